/*
 * Shows a list of job parts as rows built from job_parts_item, and opens a dialog with a part's
 * full details when the row's view button is tapped. The constructor keeps the activity, the
 * caller's list and two typefaces loaded from assets. getView reuses rows through a ViewHolder
 * stored in the view tag and reads each field from the held list on every bind. The list is kept
 * by reference, so changes the caller makes appear after notifyDataSetChanged, which
 * setContactMenuOption posts to the UI thread.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.JobPartsClass;

import java.util.ArrayList;
import java.util.Date;

public class JobPartsListAdapter extends ArrayAdapter<JobPartsClass> {

	ActionBarActivity context;
	ArrayList<JobPartsClass> items;

	boolean isOptionVisible = false;
	int mOptionCode = 0;

	private FragmentManager mManager;

	public static final String MODULE = "JobPartsListAdapter";
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Loaded once per adapter so rows and dialogs share the same Typeface objects instead of
	 * reading the asset files on every bind.
	 */
	private Typeface tf_dosis_light, tf_dosis_bold;

	public JobPartsListAdapter(ActionBarActivity context,
								   ArrayList<JobPartsClass> acitvityList) {

		// The layout id and list go to ArrayAdapter, but getCount and getItem below read the held
		// list directly, so it must not be null.
		super(context, R.layout.job_parts_item, acitvityList);

		this.context = context;
		this.items = acitvityList;
		mManager = context.getSupportFragmentManager();
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(),
				"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
				"font/Dosis-Bold.ttf");
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated;
	 * recycled rows fetch it back from the view tag.
	 */
	public static class ViewHolder {
		private TextView txtSerialNo;
		private  TextView txtItems;
		private TextView txtQuantity;
		private ImageButton btnView;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public JobPartsClass getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		LayoutInflater li = context.getLayoutInflater();

		if (convertView == null) {

			// With a null root, the layout_ attributes on the row's root element are not applied
			// against the ListView parent.
			convertView = li.inflate(R.layout.job_parts_item, null);
			holder = new ViewHolder();

			holder.txtSerialNo = (TextView) convertView
					.findViewById(R.id.serial_no);
			holder.txtItems = (TextView) convertView
					.findViewById(R.id.items);
			holder.txtQuantity = (TextView) convertView
					.findViewById(R.id.quantity);
			holder.btnView = (ImageButton) convertView
					.findViewById(R.id.btnView);
			// Typefaces are set only at inflation because they stay on the views when the row is
			// recycled for another position.
			holder.txtSerialNo.setTypeface(tf_dosis_light);
			holder.txtItems.setTypeface(tf_dosis_light);
			holder.txtQuantity.setTypeface(tf_dosis_light);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final JobPartsClass objJobPartsClass = getItem(position);

		// Rows whose part id is empty are cleared, so a recycled row does not keep the text and
		// click listener of the item it showed before.
		if (!objJobPartsClass.getJobPartId().equals("")) {

			if (holder.txtSerialNo != null) {
				holder.txtSerialNo.setText(objJobPartsClass.getSerialNo());
			}
			if (holder.txtItems != null) {
				holder.txtItems.setText(objJobPartsClass.getProductName());
			}
			if (holder.txtQuantity != null) {
				holder.txtQuantity.setText(objJobPartsClass.getQuantity());
			}

			if (holder.btnView != null){

				// A new listener is set on each bind, replacing the one from the row's previous
				// item, and it captures objJobPartsClass, so the dialog always shows the item this
				// row now displays.
				holder.btnView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A new dialog is built on every tap, and its views are looked up inside
						// the dialog's own content, not the row.
						final Dialog dialog = new Dialog(JobPartsListAdapter.this.getContext());
						// Android requires window features to be requested before setContentView,
						// so this order must stay.
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.job_part_view_dialog);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
						final Button btnClose = (Button) dialog
								.findViewById(R.id.close_dialog);

						/* Labels */
						final TextView txtLabelProductName = (TextView) dialog
								.findViewById(R.id.label_product_name);

						final TextView txtLabelProductDescription = (TextView) dialog
								.findViewById(R.id.label_product_description);

						final TextView txtLabelItemDescription = (TextView) dialog
								.findViewById(R.id.label_item_description);

						final TextView txtLabelQuantity = (TextView) dialog
								.findViewById(R.id.label_quantity);

						final TextView txtLabelSellingPrice = (TextView) dialog
								.findViewById(R.id.label_selling_price);

					/* Text Values */
						final TextView txtProductName = (TextView) dialog
								.findViewById(R.id.tv_product_name);

						final TextView txtProductDescription = (TextView) dialog
								.findViewById(R.id.tv_product_description);

						final TextView txtItemDescription = (TextView) dialog
								.findViewById(R.id.tv_item_description);

						final TextView txtQuantity = (TextView) dialog
								.findViewById(R.id.tv_quantity);

						final TextView txtSellingPrice = (TextView) dialog
								.findViewById(R.id.tv_selling_price);

						txtLabelProductName.setTypeface(tf_dosis_light);
						txtProductName.setTypeface(tf_dosis_light);

						txtLabelProductDescription.setTypeface(tf_dosis_light);
						txtProductDescription.setTypeface(tf_dosis_light);

						txtLabelItemDescription.setTypeface(tf_dosis_light);
						txtItemDescription.setTypeface(tf_dosis_light);

						txtLabelQuantity.setTypeface(tf_dosis_light);
						txtQuantity.setTypeface(tf_dosis_light);

						txtLabelSellingPrice.setTypeface(tf_dosis_light);
						txtSellingPrice.setTypeface(tf_dosis_light);

								/* Setting Values */
						txtProductName.setText(objJobPartsClass.getProductName());
						txtProductDescription.setText(objJobPartsClass.getProductDescription());
						txtItemDescription.setText(objJobPartsClass.getItemDescription());
						txtQuantity.setText(objJobPartsClass.getQuantity());
						// The selling price is appended as returned by the getter, with no number
						// formatting, after a euro sign.
						txtSellingPrice.setText("\u20AC" + objJobPartsClass.getSellingPrice());

						// Being cancelable, the dialog also closes with the back key, not only
						// through the close button.
						dialog.setCancelable(true);

						btnClose.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						dialog.show();

					}
				});

			}

		} else {
			if (holder.txtSerialNo != null) holder.txtSerialNo.setText("");
			if (holder.txtItems != null) holder.txtItems.setText("");
			if (holder.txtQuantity != null) holder.txtQuantity.setText("");
			// Clearing the listener means tapping the button on a blanked row opens nothing
			// instead of a dialog for an earlier item.
			if (holder.btnView != null) holder.btnView.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * Returns a new Date holding the current time on each call.
	 */
	public Date getDate() {
		return new Date();
	}

	/**
	 * Stores the option flag and code, then posts notifyDataSetChanged to the UI thread so a
	 * caller on another thread can trigger the redraw.
	 */
	public void setContactMenuOption(int optionCode) {

		isOptionVisible = true;
		mOptionCode = optionCode;
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				notifyDataSetChanged();

			}
		});

	}

	/**
	 * Decodes the resource into a full Bitmap on every call and wraps it with the app's Resources
	 * so the drawable gets the display density.
	 */
	public Drawable GetDrawable(int drawableId) {
		@SuppressWarnings("deprecation")
		Bitmap bmDrawble = BitmapFactory.decodeResource(context.getResources(),
				drawableId);
		Drawable drwDrawble = new BitmapDrawable(context.getResources(),
				bmDrawble);
		return drwDrawble;
	}

	/**
	 * ACTION_CALL dials immediately without a confirmation screen; Android allows it only when the
	 * app holds the CALL_PHONE permission.
	 */
	public void CallMobile(String mobileNumber) {

		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + mobileNumber));
		context.startActivity(callIntent);

	}

}

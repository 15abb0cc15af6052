/*
 * Shows timesheet entries as rows, each with a "signature required" checkbox, and keeps a
 * per-position record of ticks plus a running count. When the count reaches the number of rows,
 * the listener checks the master checkbox held in static fields of FragmentSelectiveWorkSignOff,
 * clears its signature image and typed name, and swaps the name editor for a label. Dropping below
 * that count unlocks the signature area and shows the editor again. getView restores each row's
 * tick from the record, so recycled rows keep the right state. The other helpers build call and
 * email intents, decode drawables, and refresh the list on the UI thread.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentSelectiveWorkSignOff;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.ArrayList;
import java.util.Date;

public class SelectiveWorkSignOffAdapter extends ArrayAdapter<ViewTimeSheetClass> {

	/**
	 * Number of ticked rows; the listener compares it with items.size() to decide whether every
	 * row is signed.
	 */
	int checkBoxCounts=0;
	/**
	 * Tick state keyed by row position; positions never stored read as false.
	 */
	SparseBooleanArray checkedRows = new SparseBooleanArray();
	ArrayList<ViewTimeSheetClass> items;
	ActionBarActivity context;
    boolean isOptionVisible=false;
    /**
     * Set together with isOptionVisible by setContactMenuOption.
     */
    int mOptionCode=0;
    private FragmentManager mManager;

	public static final String MODULE = "JobTaskListAdapter";
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;

	public SelectiveWorkSignOffAdapter(ActionBarActivity context, ArrayList<ViewTimeSheetClass> items) {
	    super(context, R.layout.item_child_multi_work_signoff, items);
	    this.context = context;
	    this.items = items;
	    mManager = context.getSupportFragmentManager();
	    // Fonts are read from assets once here, so rows reuse them instead of loading files on
	    // each bind; a missing asset makes construction throw.
	    tf_dosis_light=Typeface.createFromAsset(context.getAssets(),  "font/Dosis-Light.ttf"); 
		tf_dosis_bold=Typeface.createFromAsset(context.getAssets(),  "font/Dosis-Bold.ttf");
		tf_dosis_book=Typeface.createFromAsset(context.getAssets(),  "font/Dosis-Book.ttf");
	    System.out.println(items.toString());
	}
	  

	/**
	 * position is rewritten on every bind, so the single listener attached to a recycled checkbox
	 * always acts for the row currently shown.
	 */
	public static class ViewHolder {
		private TextView TxtEventCreatorName;
		private ImageButton ImgEventCreatorType;
		private TextView TxtAddDateInITS;
		private TextView TxtAddStartTimeInITS;
		private TextView TxtAddEndTimeInITS;
		private TextView TxtAddCommentsInITS;
		private TextView TxtTotalMins;
		private CheckBox ChkSignatureRequired;
		private TextView TxtTimeSheetId;
		private int position;
    }
	 
	@Override
	    public int getCount() {
		return items.size();
	    }
	 
	    @Override
	    @SuppressLint("SimpleDateFormat")
		public View getView(final int n, View view, ViewGroup parent) {
	        LayoutInflater inflater = context.getLayoutInflater();
	        final ViewHolder holder;

	        if (view == null) {
	        	view = inflater.inflate(R.layout.item_child_multi_work_signoff, null);
	        	holder = new ViewHolder();
	        	holder.ImgEventCreatorType = (ImageButton) view.findViewById(R.id.Img_MultipleWorkSignOffEventCreatorType);
	        	holder.TxtEventCreatorName = (TextView) view.findViewById(R.id.Txt_MultipleWorkSignOffEventCreatorName);
	        	holder.TxtAddDateInITS = (TextView) view.findViewById(R.id.lblAddDateInITS);
	        	holder.TxtAddStartTimeInITS = (TextView) view.findViewById(R.id.lblAddStartTimeInITS);
	        	holder.TxtAddEndTimeInITS = (TextView) view.findViewById(R.id.lblAddEndTimeInITS);
	        	holder.TxtAddCommentsInITS = (TextView) view.findViewById(R.id.txtAddCommentsInITS);
	        	holder.TxtTotalMins = (TextView) view.findViewById(R.id.lblTotalMins);
	        	holder.ChkSignatureRequired=(CheckBox)view.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
	        	holder.TxtTimeSheetId=(TextView)view.findViewById(R.id.Txt_TimeSheetId);
	        	 
	        	// Keeps the count of checked rows and syncs the fragment's "all signed" state
	        	holder.ChkSignatureRequired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Binding in getView calls setChecked, which fires this listener. This
						// guard returns when the stored state already matches, so rebinding a
						// recycled row leaves the count alone. It also stops the setChecked calls
						// below from counting twice.
						if(checkedRows.get(holder.position)==isChecked)
							return;
						checkedRows.put(holder.position, isChecked);
						// The box's current state equals isChecked here, so this branch handles a
						// new tick.
						if(holder.ChkSignatureRequired.isChecked())
						{
							holder.ChkSignatureRequired.setChecked(true);
							checkBoxCounts++;
							// Example: with 3 rows, ticking rows 0, 1 and 2 raises the count to 1,
							// 2, then 3. At 3 it equals the size, so the fragment's master box is
							// checked and its signature and name are cleared.
							if(items.size()==checkBoxCounts)
							{
								FragmentSelectiveWorkSignOff.Chk_SignatureRequired.setChecked(true);
								FragmentSelectiveWorkSignOff.bitmap=null;
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedBySignOff.setImageBitmap(null);
								FragmentSelectiveWorkSignOff.Edit_WorkSignOffAuthorisedByName.setText("");
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(false);
								FragmentSelectiveWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.VISIBLE);
							}
							else
							{
								FragmentSelectiveWorkSignOff.Chk_SignatureRequired.setChecked(false);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(true);
								FragmentSelectiveWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.GONE);
							}
							
						}
						else
						{
							holder.ChkSignatureRequired.setChecked(false);
							checkBoxCounts--;
							// Unticking uses the same comparison, but the equal case here does not
							// clear the fragment's signature bitmap or name.
							if(items.size()==checkBoxCounts)
							{
								FragmentSelectiveWorkSignOff.Chk_SignatureRequired.setChecked(true);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(false);
								FragmentSelectiveWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.VISIBLE);
							}
							else
							{
								FragmentSelectiveWorkSignOff.Chk_SignatureRequired.setChecked(false);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(true);
								FragmentSelectiveWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
								FragmentSelectiveWorkSignOff.TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.GONE);
							}
							
						}
						
					}
				});
	        	
	        	// The checkbox is also stored under its own tag key, next to the holder kept as
	        	// the plain tag.
	        	view.setTag(R.id.chkWorkSignOffOnTaskList, holder.ChkSignatureRequired);
	        	view.setTag(holder);
	        	} else {
	                holder = (ViewHolder) view.getTag();
	            }
	 
	            ViewTimeSheetClass item = getItem(n);
	            // Each view is written only if the inflated layout contains it.
	            if (holder.TxtEventCreatorName != null) {	            	
	            	holder.TxtEventCreatorName.setTypeface(tf_dosis_bold);
	            	holder.TxtEventCreatorName.setText(item.getCreatedUserName());
	            }
	            
	            if (holder.ImgEventCreatorType != null) {

	            	// A case-insensitive match on "Manager" picks the manager icon; any other type
	            	// gets the engineer icon, and a null type throws.
	            	if(item.getCreatedUserType().equalsIgnoreCase("Manager"))
	            		holder.ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
	            	else
	            		holder.ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
	            }
	            
				if (holder.TxtEventCreatorName != null) {
					holder.TxtEventCreatorName.setTypeface(tf_dosis_bold);
					holder.TxtEventCreatorName.setText(item.getCreatedUserName());
				}
				
				if (holder.TxtAddDateInITS != null) {
					holder.TxtAddDateInITS.setTypeface(tf_dosis_book);
					holder.TxtAddDateInITS.setText(item.getTSDate());
					}
				
				if (holder.TxtAddStartTimeInITS != null) {
					holder.TxtAddStartTimeInITS.setTypeface(tf_dosis_book);
					holder.TxtAddStartTimeInITS.setText(item.getStartTime());
					}
				
				if (holder.TxtAddEndTimeInITS != null) {
					holder.TxtAddEndTimeInITS.setTypeface(tf_dosis_book);
					holder.TxtAddEndTimeInITS.setText(item.getEndTime());
					}
				
				if (holder.TxtAddCommentsInITS != null) {
					holder.TxtAddCommentsInITS.setTypeface(tf_dosis_book);
					holder.TxtAddCommentsInITS.setText(item.getComments());
					}
				
				
				if (holder.TxtTotalMins != null) {
					holder.TxtTotalMins.setTypeface(tf_dosis_book);
					holder.TxtTotalMins.setText(item.getTimeSpent());
					}
				
				// The font is set and the checked state is bound from the adapter's record for
				// this position, so a recycled row shows its own tick.
				if (holder.ChkSignatureRequired != null) {
					holder.ChkSignatureRequired.setTypeface(tf_dosis_book);
					// position is updated before setChecked, so if the listener fires during
					// binding, it records the tick under this row's position.
					holder.position = n;
					holder.ChkSignatureRequired.setChecked(checkedRows.get(n));
					
					}
				if (holder.TxtTimeSheetId != null) {
					
					holder.TxtTimeSheetId.setText(item.getTSIID());
					
					}

	                    
				return view;
			}

			/**
			 * Returns a new Date holding the current time on each call.
			 */
			public Date getDate() {
				Date dt = new Date();
				return dt;
			}


			/**
			 * The refresh is posted to the UI thread, so this can be called from a background
			 * thread.
			 */
			public void setContactMenuOption(int option_code) {
				isOptionVisible=true;
				mOptionCode=option_code;
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						SelectiveWorkSignOffAdapter.this.notifyDataSetChanged();
					}
				});
			}

			/**
			 * Decodes the resource into a Bitmap and wraps it with the context's resources, so the
			 * drawable uses the device's density.
			 */
			public Drawable GetDrawable(int resource)
			{
				Drawable d;
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
				d = new BitmapDrawable(context.getResources(), bitmap);
				return d;
			}

			public void CallMobile(String phoneNumber) {
             	// ACTION_CALL places the call directly and needs the CALL_PHONE permission; unlike
             	// OpenEmail, a failure to start is not caught here.
             	Intent intent = new Intent(Intent.ACTION_CALL);
     			intent.setData(Uri.parse("tel:"+phoneNumber));
     			context.startActivity(intent);
     			
     		}

			protected void OpenEmail(String toAddress) {
				TAG = "OpenEmail";
				Log.d(MODULE, TAG);
				try {
					// The mailto URI has an empty subject and body, and the address is appended as
					// given, without encoding.
					String uri = "mailto:?subject=&body=&to="+toAddress+"";
					 Intent send = new Intent(Intent.ACTION_VIEW);
					 send.setData(Uri.parse(uri));
					 context.startActivity(send);
				} catch (Exception ex) {
					Log.d(MODULE, TAG + " Exception occured : " + ex);
				}
				
			}
   
			
		}

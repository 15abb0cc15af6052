/*
 * Binds notification records to list rows. Task rows show a title, the linked record, a child
 * count, a date, a message, and star and tick icons; rows that are not tasks are blanked. Each
 * getView call inflates a row or reuses one through the ViewHolder kept in the view's tag, then
 * fills every field from the item at that position. GetDrawable decodes a fresh icon from
 * resources on each bind. The remaining helpers start a phone call or an email client, or open one
 * of three fragments in the same content container through the activity's support FragmentManager.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.NotificationClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationListAdapter extends ArrayAdapter<NotificationClass> {

	public static final String MODULE="TaskListAdapter";
	/**
	 * Static, and each helper overwrites it before logging, so all instances share one current
	 * value.
	 */
	public static String TAG="";
	/**
	 * Used as both the fragment tag and the back-stack entry name in the Goto helpers; it is
	 * static, so setting it affects every instance.
	 */
	public static String FRAGMENT_TITLE="";

	ActionBarActivity context;
	/**
	 * Backing data for getCount and getItem; a position indexes straight into this list.
	 */
	ArrayList<NotificationClass> items;

	// for Manage Fragments
	private FragmentManager mManager;
	// define Typeface
	private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;

	/**
	 * Set only by setContactMenuOption.
	 */
	boolean isOptionVisible = false;
	int mOptionCode = 0;

	/**
	 * The three font assets are loaded once per adapter, so binding a row only assigns them. The
	 * FragmentManager comes from the same activity that the Goto helpers navigate in.
	 */
	public NotificationListAdapter(ActionBarActivity context,ArrayList<NotificationClass> items) {
		super(context, R.layout.item_view_task, items);
		this.context = context;
		this.items = items;
		// for Fragment transaction
		mManager = context.getSupportFragmentManager();
		// define Typeface
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NotificationClass getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder = null;

		// A new row is inflated and its views are looked up and styled once. A reused row takes
		// the cached holder from its tag, so scrolling does not repeat the lookups or typeface
		// setup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_notification, null);

			holder = new ViewHolder();

			holder.lbl_TaskDetail = (TextView) convertView.findViewById(R.id.textViewItemServiceVT);
			holder.lbl_CompanyName = (TextView) convertView.findViewById(R.id.textViewItemCompanyNameVT);
			holder.lbl_TaskHour = (TextView) convertView.findViewById(R.id.textViewItemTaskHourVT);
			holder.lbl_TaskDate = (TextView) convertView.findViewById(R.id.textViewItemTaskDateVT);
			holder.lbl_nmsg=(TextView) convertView.findViewById(R.id.tv_item_nmsg);

			holder.lbl_TaskDetail.setTypeface(tf_dosis_bold);
			holder.lbl_CompanyName.setTypeface(tf_dosis_book);
			holder.lbl_TaskHour.setTypeface(tf_dosis_book);
			holder.lbl_TaskDate.setTypeface(tf_dosis_book);
			holder.lbl_nmsg.setTypeface(tf_dosis_book);

			holder.Img_Tick=(ImageView) convertView.findViewById(R.id.imageViewItemTickVT);
			holder.Img_Star=(ImageView) convertView.findViewById(R.id.imageViewItemStarVT);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NotificationClass item = getItem(position);

		// Rows are filled only when the item is a task of type "1" or "2". Any other row is
		// cleared, so a recycled view does not keep the previous item's text and icons.
		if (item.getIsTask().equals("1") || item.getIsTask().equals("2")) {
			if (holder.lbl_TaskDetail != null) {
				holder.lbl_TaskDetail.setText(item.getTaskTitle());
			}

			// The parent-task icon is shown only when the parent id equals one of the two fixed
			// values; any other id, null included, gets the child-task icon.
			if(item.getParentTaskId() != null && (item.getParentTaskId().equals("00000000-0000-0000-0000-000000000000") || item.getParentTaskId().equals("")))
			{
				Drawable image = GetDrawable(R.drawable.parenttask);
				holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds(image,null,null,null);
			}
			else
			{
				Drawable image = GetDrawable(R.drawable.childtask);
				holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds(image,null,null,null);
			}
			// The badge shows only when the count parses to more than zero, so "3" makes it
			// visible and "0" or "" hides it. A non-empty count must be numeric or
			// Integer.parseInt throws.
			if ((item.getChildCount()!=null) && (!item.getChildCount().equals("")) && (Integer.parseInt(item.getChildCount())>0))
			{
				holder.lbl_TaskHour.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.lbl_TaskHour.setVisibility(View.GONE);
			}
			if (holder.lbl_CompanyName != null)
			{
				holder.lbl_CompanyName.setText(item.getRecordName());
				Drawable image =null;
				// Entity ids 1, 2, 3, 5, 8, 15, 16 and 20 each pick an icon. Any other id leaves
				// image null, which clears the left drawable so a recycled row drops its old icon.
				if(item.getEntityId().equals("1"))
				{
					image=GetDrawable(R.drawable.business_tasklist);
				}
				else if(item.getEntityId().equals("2"))
				{
					image=GetDrawable(R.drawable.contact_tasklist);
				}
				else if(item.getEntityId().equals("3"))
				{
					image=GetDrawable(R.drawable.call_tasklist);
				}
				else if(item.getEntityId().equals("5"))
				{
					image=GetDrawable(R.drawable.job_tasklist);
				}
				else if(item.getEntityId().equals("8"))
				{
					image=GetDrawable(R.drawable.case_tasklist);
				}
				else if(item.getEntityId().equals("15"))
				{
					image=GetDrawable(R.drawable.ic_videocall_list);
				}
				else if(item.getEntityId().equals("16"))
				{
					image=GetDrawable(R.drawable.ic_task_list_members);
				}
				else if(item.getEntityId().equals("20"))
				{
					image=GetDrawable(R.drawable.ic_vehicle);
				}
				holder.lbl_CompanyName.setCompoundDrawablesWithIntrinsicBounds(image,null,null,null);
			}
			if (holder.lbl_TaskHour != null) {
				// The count text and badge icon are set even when the badge was hidden above.
				holder.lbl_TaskHour.setText(item.getChildCount());

				Drawable image = GetDrawable(R.drawable.parentwithchildtask);
				holder.lbl_TaskHour.setCompoundDrawablesWithIntrinsicBounds(image,null,null,null);
			}
			if (holder.lbl_TaskDate != null)
			{
				try
				{
					// Uses the default time zone and locale, so a timestamp renders like "Jan 05"
					// in the device's zone.
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
					// Drops the first five characters and the last one, then reads the rest as
					// epoch milliseconds; for a 20-character value, characters 5 to 18 are parsed.
					// A parse failure goes to the catch below and leaves the date text as it was.
					long time = Long.parseLong(item.getCraetedOn().substring(5, item.getCraetedOn().length()-1));
					String currentDT = sdf.format(new Date(time));
					holder.lbl_TaskDate.setText(currentDT);

					Date currentDate=new Date();										
					Date taskDate=new Date(time);
					// Full timestamps are compared, so an earlier time today already counts as
					// past: a 09:00 task viewed at 10:00 turns red.
					if(taskDate.compareTo(currentDate)<0)
					{
						holder.lbl_TaskDate.setTextColor(Color.RED);
					}
					else
					{
						holder.lbl_TaskDate.setTextColor(Color.parseColor("#24223A"));
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

			}
			if(holder.lbl_nmsg !=null)
			{
				holder.lbl_nmsg.setText(item.getNotificationMessage());
			}
			if(holder.Img_Star!=null)
			{
				// The checks run in order, so a value containing both "Red" and "Orange" gets the
				// red star. Anything else, empty included, falls back to blue.
				if(item.getStarIcon().contains("Red"))
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_red);
				}
				else if(item.getStarIcon().contains("Orange"))
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_yellow);
				}
				else
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_blue);
				}
			}
			if(holder.Img_Tick!=null)
			{
				// Same ordered match as the star: "Green" wins over "Blue", and anything else
				// shows gray.
				if(item.getTickIcon().contains("Green"))
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_green);
				}
				else if(item.getTickIcon().contains("Blue"))
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_blue);
				}
				else
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_gray);
				}
			}

			// Restores visibility that the non-task branch may have removed from a recycled row.
			holder.lbl_CompanyName.setVisibility(View.VISIBLE);
			holder.lbl_TaskDate.setVisibility(View.VISIBLE);
			holder.Img_Star.setVisibility(View.VISIBLE);
			holder.Img_Tick.setVisibility(View.VISIBLE);

		} else {
			// INVISIBLE keeps the hidden views' layout space in the blank row, while the badge is
			// GONE as in the task branch.
			holder.lbl_TaskDetail.setText("");
			holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			holder.lbl_nmsg.setText("");
			holder.lbl_TaskHour.setVisibility(View.GONE);
			holder.lbl_CompanyName.setVisibility(View.INVISIBLE);
			holder.lbl_TaskDate.setVisibility(View.INVISIBLE);
			holder.Img_Star.setVisibility(View.INVISIBLE);
			holder.Img_Tick.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Holds a row's looked-up views; getView stores it in the row's tag.
	 */
	public static class ViewHolder {
		public TextView lbl_TaskDetail,lbl_CompanyName,lbl_TaskHour,lbl_TaskDate,lbl_nmsg;
		public ImageView Img_Tick,Img_Star;
	}

	/**
	 * Records the option code and posts notifyDataSetChanged to the UI thread, so this may be
	 * called from a background thread; the list then rebinds its visible rows.
	 */
	public void setContactMenuOption(int optionCode)
	{
		isOptionVisible = true;
		mOptionCode = optionCode;
		context.runOnUiThread(new Runnable() {
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Decodes the resource into a new bitmap on every call, so each bound row decodes its icons
	 * afresh.
	 */
	public Drawable GetDrawable(int res)
	{
		Drawable image=null;
		Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), res);
		image= new BitmapDrawable(context.getResources(),bMap);
		return image;
	}

	//Open Mobile Dialer.
	public void CallMobile(String number) 
	{
		// ACTION_CALL with a tel: URI asks the system to place the call directly, not just open
		// the dialer; the number is appended as given.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + number));
		context.startActivity(intent);		
	}

	//Open Email Client.
	protected void OpenEmail(String mailId) {
		TAG = "OpenEmail";
		Log.d(MODULE, TAG);
		try
		{
			// Subject and body are left empty and the address goes in the to parameter; for an id
			// x the URI becomes mailto:?subject=&body=&to=x.
			String uriText = "mailto:?subject=" + "&body=" + "&to="+mailId;
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uriText));
			context.startActivity(intent);
		}
		catch(Exception ex){
			// A failure to start an activity, such as no app handling the URI, is logged and the
			// screen stays as it is.
			Log.d(MODULE, TAG + " Exception occured : " + ex);
		}
	}

	//Open Particular Person's Details
	protected void GotoEditContactFragment(ContactClass contactClass) {
		TAG = "GotoEditContactFragment";
		Log.d(MODULE, TAG);
		try {
			// The contact is passed as a Parcelable under B_ContactObject, the same key all three
			// Goto helpers use.
			Bundle bundleContactObject = new Bundle();
			bundleContactObject.putParcelable("B_ContactObject", contactClass);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + contactClass.getCompanyID());
			FragmentEditContact fragment = new FragmentEditContact();
			fragment.setArguments(bundleContactObject);
			FragmentTransaction ft = mManager.beginTransaction();
			// Replaces whatever is in content_frame and records the step on the back stack, so
			// Back returns to the previous screen.
			ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Same flow as GotoEditContactFragment, but opens FragmentAddTask.
	 */
	protected void GotoAddTaskFragment(ContactClass contactClass) {
		TAG = "GotoAddTaskFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle bundleContactObject = new Bundle();
			bundleContactObject.putParcelable("B_ContactObject", contactClass);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + contactClass.getCompanyID());
			FragmentAddTask fragment = new FragmentAddTask();
			fragment.setArguments(bundleContactObject);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Same flow as GotoEditContactFragment, but opens FragmentViewTaskList.
	 */
	protected void GotoViewTaskFragment(ContactClass contactClass) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle bundleContactObject = new Bundle();
			bundleContactObject.putParcelable("B_ContactObject", contactClass);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + contactClass.getCompanyID());
			FragmentViewTaskList fragment = new FragmentViewTaskList();
			fragment.setArguments(bundleContactObject);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {
		}
	}
}

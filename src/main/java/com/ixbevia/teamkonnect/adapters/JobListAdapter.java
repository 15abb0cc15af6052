/*
 * Fills a list with one row per JobClass, showing its title in a bold font, its task count with a
 * time icon, a scheduled-status icon and a coloured tick. getView inflates a row only when none is
 * recycled and keeps its views in a ViewHolder tag; each call then sets every field from the job.
 * Helper methods also start a phone call or a mail app through intents launched from the host
 * activity.
 */
package com.ixbevia.teamkonnect.adapters;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.JobClass;

import java.util.ArrayList;

public class JobListAdapter extends ArrayAdapter<JobClass>{

	public static final String MODULE = "JobListAdapter";
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	
	ActionBarActivity context;
	ArrayList<JobClass> items;
	
	private FragmentManager mManager;
	
	/** TypeFace */
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	
	boolean isOptionVisible = false;
	int mOptionCode = 0;      
	
	public JobListAdapter(ActionBarActivity context, ArrayList<JobClass> contacts) {
		
		// The same list goes to the superclass and to items, so getCount and getItem read the
		// caller's list.
		super(context, R.layout.item_job_list, contacts);
		
		this.context = context;
		this.items = contacts;

		/** To Get hold of the fragments attached to this (FragmentActivity) Activity */
		mManager = context.getSupportFragmentManager();
		
		/** Font */
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		// Fonts are loaded once per adapter and set only on freshly inflated rows; a recycled row
		// keeps the typeface it was given then.
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}
	
	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public JobClass getItem(int pos) {

		return items.get(pos);
	}

	@Override
	public View getView(int pos, View itemView, ViewGroup parent) {
		
		LayoutInflater inflater = context.getLayoutInflater();
		
		JobListAdapter.ViewHolder viewHolder; 
		
		if (itemView == null)
		{
			/** Row template "item_job_list" from the layout folder */
			itemView = inflater.inflate(R.layout.item_job_list, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.lbl_JobTitle = (TextView) itemView.findViewById(R.id.textViewItemServiceVT);
			viewHolder.lbl_CommentCount = (TextView) itemView.findViewById(R.id.textViewItemCommentCountVT);
			
			viewHolder.Img_Tick = (ImageView)itemView.findViewById(R.id.imageViewItemTickVT);
			
			viewHolder.Img_ScheduledIcon = (ImageView)itemView.findViewById(R.id.imgv_ScheduledIcon);
			
			/** Set Font */
			viewHolder.lbl_JobTitle.setTypeface(tf_dosis_bold);
			viewHolder.lbl_CommentCount.setTypeface(tf_dosis_light);
						
			itemView.setTag(viewHolder);
			
			
		} else {
			viewHolder = (ViewHolder) itemView.getTag();
		}
		
		JobClass jc = getItem(pos);

		
		// The null checks allow a row layout that lacks one of these views.
		if (viewHolder.lbl_JobTitle != null) {
			viewHolder.lbl_JobTitle.setText(jc.getJobTitle());
		}
		
		if (viewHolder.lbl_CommentCount != null) {
			viewHolder.lbl_CommentCount.setText(jc.getJobTasksCount());
			
			// The time icon is placed left of the count text at the bitmap's own size.
			Drawable ImgUnread = GetDrawable(R.drawable.icon_hw_time_left);
			viewHolder.lbl_CommentCount.setCompoundDrawablesWithIntrinsicBounds(ImgUnread, null, null, null);
		}
		
		if (viewHolder.Img_ScheduledIcon != null) {
							
			// Matched by substring; a value with neither marker gets a transparent image, which
			// also clears the icon a recycled row showed before.
			if(jc.getJobScheduledIcon().contains("DueTodayIcon")){
				viewHolder.Img_ScheduledIcon.setImageResource(R.drawable.duetoday_icon);
			}else if(jc.getJobScheduledIcon().contains("OverdueIcon")){
				viewHolder.Img_ScheduledIcon.setImageResource(R.drawable.overdue_icon);
			}else{
				viewHolder.Img_ScheduledIcon.setImageResource(android.R.color.transparent);
			}
			
		}
		
		
		if (viewHolder.Img_Tick != null) {
							
			// Green is tested before Blue, so a value holding both gets the green tick; any other
			// value gets the gray one.
			if(jc.getTickIcon().contains("Green")){
				viewHolder.Img_Tick.setImageResource(R.drawable.ic_tick_green);
			}else if(jc.getTickIcon().contains("Blue")){
				viewHolder.Img_Tick.setImageResource(R.drawable.ic_tick_blue);
			}else{
				viewHolder.Img_Tick.setImageResource(R.drawable.ic_tick_gray);
			}
			
		}
		

		return itemView;
	}
	
	public void setContactMenuOption(final int option)
	{
		isOptionVisible = true;
		mOptionCode = option;
		
		// Posting the redraw to the UI thread lets this be called from a background thread.
		context.runOnUiThread(new Runnable() {
			      @Override
			      public void run() {
			    	  notifyDataSetChanged();
			      }
        });
	}
	
	public Drawable GetDrawable(int ResId){
		
		// Decodes the resource to a bitmap and wraps it with the activity's resources so the
		// drawable uses their density.
		Bitmap  myLogo = BitmapFactory.decodeResource(context.getResources(), ResId); 
		return new BitmapDrawable(context.getResources(), myLogo);
	
	}
	
	public void CallMobile(String MobileNumber) {
		
		// ACTION_CALL dials at once instead of opening the dialer, and needs the CALL_PHONE
		// permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + MobileNumber));
		context.startActivity(callIntent);		
	}
	
	protected void OpenEmail(String EmailAddress)
	{
		TAG = "OpenEmail";
		Log.d(MODULE, TAG);
		try {
			// The address is passed in the to query parameter after an empty subject and body; if
			// no app handles the intent, the exception is caught and logged.
			String uriText = "mailto:" + "?subject=" + "&body=" + "&to=" + EmailAddress;   
			Intent sendEmailIntent = new Intent(Intent.ACTION_VIEW);   
			sendEmailIntent.setData(Uri.parse(uriText));
			context.startActivity(sendEmailIntent);
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception occured : " + e);
		}
	}
	
	public static class ViewHolder  
	{
		public TextView lbl_JobTitle; 
		public TextView lbl_CommentCount;		
		
		public ImageView Img_Tick;
		public ImageView Img_ScheduledIcon;
	}
}

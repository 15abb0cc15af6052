/*
 * Renders one row per site visit, showing who created it (icon and name), the arrival date, and
 * the arrival and departure times, and links each row's two buttons to screen navigation. getView
 * reuses rows through a ViewHolder kept in the view's tag. It turns the stored date strings into
 * epoch milliseconds for formatting and attaches new click listeners bound to that row's item. The
 * direction button opens a map fragment only when AppUtils reports a network. The edit button
 * opens an edit fragment with the task-origin and all-account flags given to the constructor. Both
 * navigations replace content_frame and push a back-stack entry.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.FragmentEditJobSiteVisits;
import com.ixbevia.teamkonnect.FragmentJobDetailDirection;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SiteVisitsAdapter extends ArrayAdapter<JobSiteVisitsClass>{

	/**
	 * Static, so every instance shares it: each constructor call overwrites it, and the edit
	 * navigation sends whichever value was set last.
	 */
	public static boolean taskFrom;
	public static final String MODULE = "SiteVisitsAdapter";
	/**
	 * Rewritten by each navigation method before use; it serves as both the fragment tag and the
	 * back-stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	public static String TAG = "";
	ActionBarActivity context;
	List<JobSiteVisitsClass> items;
	private FragmentManager mManager;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    boolean isAllAccount = false;
	/**
	 * The context must really be an ActionBarActivity, because the casts below throw
	 * ClassCastException otherwise. It supplies both the support FragmentManager used for
	 * navigation and the row inflater. Both fonts are read from assets once here rather than per
	 * row.
	 */
	public SiteVisitsAdapter(Context context, List<JobSiteVisitsClass> items, boolean pFromTask , boolean pIsAllAccount) 
	{
		super(context, R.layout.site_visits_items, items);
		this.context = (ActionBarActivity) context;
		this.items = items;
		SiteVisitsAdapter.taskFrom = pFromTask;
		this.mManager = ((FragmentActivity) context).getSupportFragmentManager();
		this.isAllAccount = pIsAllAccount;
        mSharedPreferences = AppUtils.getAppPreference();
        mEditor = mSharedPreferences.edit();
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}
	
	@Override
	@SuppressLint({"SimpleDateFormat", "InflateParams"})
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder = null;

		// A null convertView means no row can be recycled, so a new one is inflated and its child
		// lookups are cached. Recycled rows return the cached holder from their tag.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.site_visits_job_task_items,null);
			holder = new ViewHolder();
			
			holder.txtDate=(TextView) convertView.findViewById(R.id.site_visits_date_textview);
			holder.txtStartTime=(TextView) convertView.findViewById(R.id.start_time_textview);
			holder.txtEndTime=(TextView) convertView.findViewById(R.id.end_time_textview);
			holder.imgBtnDirection = (Button)convertView.findViewById(R.id.busdetail_direction_id);
			holder.mBtnEdit = (Button)convertView.findViewById(R.id.site_visits_edit);
			holder.imgCreatedUserType = (ImageButton)convertView.findViewById(R.id.site_visit_owner);
			holder.txtCreatedUserName = (TextView)convertView.findViewById(R.id.site_visits_owner_name_textview);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final JobSiteVisitsClass objSiteVisitsClass = getItem(position);
		
		// Each holder field is checked because findViewById returns null when the layout lacks
		// that id, so missing views are simply skipped.
		if(holder.imgCreatedUserType != null){
			 // Only the exact word Manager, in any letter case, picks the manager drawable; every
			 // other value gets the other drawable. getCreatedUserType must not return null here.
			 if(objSiteVisitsClass.getCreatedUserType().equalsIgnoreCase("Manager")){
				 holder.imgCreatedUserType.setImageResource(R.drawable.task_sitevisit_mgr);
			 }
			 else{
				 holder.imgCreatedUserType.setImageResource(R.drawable.task_sitevisit_eng);
			 }
		}
		
		if (holder.txtCreatedUserName != null)
		{
			holder.txtCreatedUserName.setTypeface(tf_dosis_bold);
			holder.txtCreatedUserName.setText(objSiteVisitsClass.getCreatedUserName());
		}
		if (holder.txtDate != null) 
		{
			holder.txtDate.setTypeface(tf_dosis_light);

			// The string loses its first five characters and its last one, and the rest is parsed
			// as epoch milliseconds. For example, Date(1000) becomes substring(5, 9), giving 1000.
			// A non-numeric remainder throws NumberFormatException.
			if((objSiteVisitsClass.getSiteArrivalDate() != null) && !objSiteVisitsClass.getSiteArrivalDate().equals(""))
			{
				SimpleDateFormat simpleAssignedDateFormat = new SimpleDateFormat(
						"dd/MM/yyyy");
				long dateL = Long.parseLong(objSiteVisitsClass
						.getSiteArrivalDate().substring(
								5,
								objSiteVisitsClass.getSiteArrivalDate()
										.length() - 1));
				String dateString = simpleAssignedDateFormat.format(new Date(dateL));
				holder.txtDate.setText(dateString);
			}

		}

		if (holder.txtStartTime != null) 
		{
			holder.txtStartTime.setTypeface(tf_dosis_light);
			
			if((objSiteVisitsClass.getSiteArrivalDate() != null) && !objSiteVisitsClass.getSiteArrivalDate().equals("")){
			
				// Formats the full date and time, then keeps only the time. For example,
				// 05/03/2015 14:30 is always 16 characters, so substring from 11 yields 14:30.
				SimpleDateFormat simpleAssignedDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				long dateL = Long.parseLong(objSiteVisitsClass.getSiteArrivalDate().substring(5,objSiteVisitsClass.getSiteArrivalDate().length() - 1));
				String dateString = simpleAssignedDateFormat.format(new Date(dateL));

				String timeName = dateString.substring(11, dateString.length());
				holder.txtStartTime.setText(timeName);
				
			}else{
				// A missing arrival value shows 00:00 rather than leaving a recycled row's old
				// time.
				holder.txtStartTime.setText("00:00");
			}

		}

		if (holder.txtEndTime != null) 
		{
			holder.txtEndTime.setTypeface(tf_dosis_light);
			if((objSiteVisitsClass.getSiteLeftDate() != null) && !objSiteVisitsClass.getSiteLeftDate().equals("")){
				
				SimpleDateFormat simpleAssignedDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				long dateL = Long.parseLong(objSiteVisitsClass.getSiteLeftDate().substring(5,objSiteVisitsClass.getSiteLeftDate().length() - 1));
				String dateString = simpleAssignedDateFormat.format(new Date(dateL));
				
				String timeName = dateString.substring(11, dateString.length());
				holder.txtEndTime.setText(timeName);
				
			}else{
				holder.txtEndTime.setText("00:00");
			}
			
		}
		
		// Listeners are set again on every bind so a recycled row acts on its current item. The
		// final objSiteVisitsClass is what each closure captures.
		holder.imgBtnDirection.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(AppUtils.isNetworkAvail(context))
                {
					GotoMapDirectionFragment(objSiteVisitsClass);
                }else{
                    Toast.makeText(context, "Please turn on your network connection." , Toast.LENGTH_SHORT).show();
                }
			}
		});
		
		holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GotoEditSiteVisitsFragment(objSiteVisitsClass);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Opens the map directions screen for one visit. It passes the visit as a Parcelable and
	 * replaces whatever occupies content_frame.
	 */
	protected void GotoMapDirectionFragment(JobSiteVisitsClass pObjSiteVisitsClass) 
	{
		SiteVisitsAdapter.TAG = "GotoMapDirectionFragment";
		Log.d(MODULE, TAG);
		try 
		{
			FRAGMENT_TITLE = "SiteMapView";
			Bundle bundle = new Bundle();
			// Changing this key requires the same change wherever these arguments are read.
			bundle.putParcelable("SV_SiteVisitsObject",pObjSiteVisitsClass);
			FragmentJobDetailDirection frag = new FragmentJobDetailDirection();
			frag.setArguments(bundle);
			FragmentTransaction transaction = this.mManager.beginTransaction();
			transaction.replace(R.id.content_frame,frag, FRAGMENT_TITLE);
			// Adding the transaction to the back stack lets Back return to the list instead of
			// leaving the activity.
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
			
		} 
		catch (Exception e) 
		{
			// Failures are logged under MODULE and the current TAG and are not rethrown.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 
		catch (OutOfMemoryError e) 
		{
		
		}
	}
	
	/**
	 * Opens the edit screen for one visit. Along with the Parcelable visit, it passes the static
	 * taskFrom and this instance's isAllAccount flag.
	 */
	protected void GotoEditSiteVisitsFragment(JobSiteVisitsClass pObjSiteVisitsClass) 
	{
		SiteVisitsAdapter.TAG = "GotoEditSiteVisitsFragment";
		Log.d(MODULE, TAG);
		try 
		{
			FRAGMENT_TITLE = "EditSiteVisitsView";
			Bundle bundle = new Bundle();
			bundle.putParcelable("SV_SiteVisitsObject",pObjSiteVisitsClass);
			bundle.putBoolean("IsFromTaskManager", taskFrom);
			bundle.putBoolean("isAllAccount", isAllAccount);
			FragmentEditJobSiteVisits frag = new FragmentEditJobSiteVisits();
			frag.setArguments(bundle);
			FragmentTransaction transaction = this.mManager.beginTransaction();
			transaction.replace(R.id.content_frame,frag, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
			
		} 
		catch (Exception e) 
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 
		catch (OutOfMemoryError e) 
		{
		
		}
	}
	
	/**
	 * Holds the child views found once per inflated row, so later binds skip findViewById.
	 */
	public static class ViewHolder 
	{
		private TextView txtDate;
		private TextView txtStartTime;
		private TextView txtEndTime;
		private Button imgBtnDirection;
		private Button mBtnEdit;
		private TextView txtCreatedUserName;
		private ImageButton imgCreatedUserType;

	}
	
}

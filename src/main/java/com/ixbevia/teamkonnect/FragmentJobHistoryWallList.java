/*
 * Shows the history wall (a comment feed) for one job record and lets the user post comments and
 * open attached documents. onCreate reads the record id, title, entity, source screen and
 * notification fields from the arguments. onCreateView builds the views, and onStart starts a
 * LoadJobHistoryWall load whose result comes back in onJobHistoryWallLoaded. That callback fills
 * the list, or on result code 2 first pulls the offline history wall into the local database
 * through AsyncTaskToDownloadHistWall and then reloads. A sent comment goes through
 * LoadHistoryWallComments, and code "01" triggers a reload. The seletedFilterStatus and
 * checkOnlineLoading fields are shared by these paths and steer each load.
 */
package com.ixbevia.teamkonnect;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobHisotryWallListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.asyncprocesses.LoadHistoryWallComments;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobHistoryWall;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.HistoryWallCommentsListener;
import com.ixbevia.teamkonnect.listeners.JobHistoryWallListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the listener interfaces so the async loaders can call back into this fragment; the
 * two task-list callbacks have empty bodies.
 */
public class FragmentJobHistoryWallList extends Fragment implements TaskLstListener,AdapterView.OnItemClickListener
														,JobHistoryWallListener,HistoryWallCommentsListener,
														NotificationDetailListener,NotificationCountListener
{
	public static final String MODULE				= "FragJobHistoryWallList";
	/**
	 * Static and overwritten at the start of most methods, so log lines carry the name of the
	 * method entered last, across every instance of this class.
	 */
	public static String 		TAG 				= "";	
	/**
	 * Static; each navigation method sets it just before use as both the fragment tag and the
	 * back-stack entry name, and initUI shows its current value as the header text.
	 */
	public static String 		FRAGMENT_TITLE		= "";
	private InvokeWebService 	invokeWebService;
	ArrayList<MoreMenuModel> 	Lst_MoreMenu;	
	private MoreMenuAdapter 	_AdapterMoreMenu;
	private FragmentManager 	mManager;
	private ActionBarActivity 	mActivity;
	private Context 			mContext;
	Bundle 						mSavedInstanceState;
	private SharedPreferences 	mSharedPreferences;
	private SharedPreferences.Editor 	mEditor;
	private TextView 			txtHeading;
	private TextView 			lblAppHeaderView;
	private EditText 			editComments;
	private Button 				btnSend,btn_hw_user,btn_hw_all;
	private TextView 			txtEmptyComments;
	private ListView 			lstViewHistoryWall;
	private View 				TopDividerView;
	private PopupWindow 		popupWindow;
	private Button 				Btn_More;
	private int 				listviewPosition;
	private JobTaskClass 		selectedJobTask;	
	private RelativeLayout 		LytJobTaskFilter;
	/**
	 * When true, onCreate also reads title, nid, hid and nClass, and notificationStuff clears or
	 * queues the matching notification records.
	 */
	private boolean 			IsNotificationTask=false;	
	private ImageButton 		btnAttach;
	private String 				strJobId,TaskTitle,hid,nid;
	private String 				strEntityId,TaskFrom;
	/**
	 * FormUrl sends this value as FilterStatus, so it must be set before each load is started.
	 */
	private int 				seletedFilterStatus = 1;//1-User,0-All
	private Typeface 			tf_dosis_light,tf_dosis_bold,tf_dosis_book;
	private String 				Str_Title;
	private JobHisotryWallListAdapter 	jobHistoryWallListadapter;	
	Bundle 						Args;
	/**
	 * When false, initUI disables the comment box, the attach button and the send button.
	 */
	boolean 					checkEditFlag = true;
	/**
	 * Keys read from this fragment's arguments; the same keys are used in the bundles built for
	 * the fragments opened from here.
	 */
	static final String 		ARG_JOB_ID 						= "JobId";
	static final String 		ARG_JOB_TITLE 					= "JobTitle";
	static final String 		ARG_TASK_ID 					= "TaskId";
	static final String 		ARG_PARENT_TASK_TITLE			= "TaskTitle";	
	static final String 		ARG_CONTACT_LIST 				= "ContactList";
	static final String 		ARG_CONTACT_LIST_POSITION 		= "clPosition";	
	static final String 		ARG_SAVED_STATE					= "BusinessListSavedState";
	static final String 		ARG_ENTITY_ID 					= "EntityId";
	static final String 		ARG_LOAD_CHILD_TASK 			= "CanLoadChildTask";
	static final String 		ARG_TASK_FROM					= "TaskFrom";	
	/**
	 * Blocking progress dialog shown while a comment is being sent; its dismissal depends on the
	 * server response code.
	 */
	ProgressDialog 				dialog = null;
	/**
	 * Notification parcel from the arguments, set only when IsNotificationTask is true;
	 * notificationStuff reuses it to queue a local notification.
	 */
	private NotificationClass 	nClass=null;
	/**
	 * When true, loads and posts run only with network available, and loads set checkOnlineLoading
	 * so no offline download follows.
	 */
	boolean isAllAccount =false;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		  TAG="onCreate";
		   Log.d(MODULE, TAG);
		    try{
		    	// mContext and mActivity hold the same host; the cast requires an
		    	// ActionBarActivity, and any failure here is caught below.
		    	mContext 					= getActivity();
		    	mActivity = (ActionBarActivity) getActivity();
                mSharedPreferences 	= PreferenceManager.getDefaultSharedPreferences(mActivity);
                mEditor 			= mSharedPreferences.edit();
                // A missing font asset throws, which jumps to the catch and skips all the argument
                // reading that follows.
                tf_dosis_light 	= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
                  tf_dosis_bold 	= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
        	     tf_dosis_book 	= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");				
				mSavedInstanceState 	= savedInstanceState;
				mManager 				= mActivity.getSupportFragmentManager();
				// Default header text shown by initUI; setAppTitle replaces it when TaskFrom is
				// set.
				FRAGMENT_TITLE 	= "Jobs Manager";
	    	    Args = getArguments();
	    	    // Read before the saved-state check, so it applies to both a fresh start and a
	    	    // recreated fragment.
	    	    if(Args!=null){
        	    	if(Args.containsKey("isAllAccount"))
        	    		isAllAccount=Args.getBoolean("isAllAccount");
	    	    }         	    
				// Both branches read the same arguments, including "checkEditFlag".
				if (mSavedInstanceState == null) {					 				
					if (Args != null) {
						// The record id comes from JobId first, then TaskId, else the empty
						// string; for example, a bundle holding only TaskId "T1" gives strJobId
						// "T1".
						if (Args.containsKey(ARG_JOB_ID))
							strJobId = Args.getString(ARG_JOB_ID);
						else if (Args.containsKey(ARG_TASK_ID))
							strJobId = Args.getString(ARG_TASK_ID);
						else
							strJobId 		= "";
						
						if(Args.containsKey("checkEditFlag"))
   			    		      checkEditFlag = Args.getBoolean("checkEditFlag");
   			        	    	
							if (Args.containsKey(ARG_JOB_TITLE))
								Str_Title		= Args.getString(ARG_JOB_TITLE);
							else
								Str_Title ="";
						// Entity id and source stay null when absent; setAppTitle skips a null
						// TaskFrom, and FormUploadHistoryWallUrl sends whatever value is held.
						if (Args.containsKey(ARG_ENTITY_ID))
							strEntityId 	= Args.getString(ARG_ENTITY_ID);
						if (Args.containsKey(ARG_TASK_FROM))
							TaskFrom 		= Args.getString(ARG_TASK_FROM);
						if(Args.containsKey("IsNotificationTask"))
							IsNotificationTask					= Args.getBoolean("IsNotificationTask",false);
						// The string fields fall back to "" when missing, so notificationStuff can
						// call equals on hid; nClass stays null if the bundle has no parcel.
						if(IsNotificationTask){
							TaskTitle = Args.getString("title","");
							nid = Args.getString("nid","");
							hid = Args.getString("hid","");
							nClass = Args.getParcelable("nClass");
						}
					}
				}else{
					if (Args != null) {
						if(Args.containsKey("checkEditFlag"))
							checkEditFlag = Args.getBoolean("checkEditFlag");
						if (Args.containsKey(ARG_JOB_ID))
							strJobId = Args.getString(ARG_JOB_ID);
						else if (Args.containsKey(ARG_TASK_ID))
							strJobId = Args.getString(ARG_TASK_ID);
						else
							strJobId 		= "";
				
							if (Args.containsKey(ARG_JOB_TITLE))
								Str_Title		= Args.getString(ARG_JOB_TITLE);
							else
								Str_Title ="";							
						if (Args.containsKey(ARG_ENTITY_ID))
							strEntityId 	= Args.getString(ARG_ENTITY_ID);
						if (Args.containsKey(ARG_TASK_FROM))
							TaskFrom 		= Args.getString(ARG_TASK_FROM);
						if(Args.containsKey("IsNotificationTask"))
							IsNotificationTask					= Args.getBoolean("IsNotificationTask",false);
						if(IsNotificationTask){
							TaskTitle = Args.getString("title","");
							nid = Args.getString("nid","");
							hid = Args.getString("hid","");
							nClass = Args.getParcelable("nClass");
						}
					}
				}				
			  }catch(Exception e)
		        { Log.e(MODULE, TAG + " Exception Occurs : " + e);
		         e.printStackTrace();
		         Log.e(MODULE, TAG + " Exception Occurs : " + e);
		         BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		        }
			}	
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, because onCreate rebuilds all state from the arguments bundle.
        super.onSaveInstanceState(outState);
        TAG="onSaveInstanceState";
        Log.d(MODULE, TAG);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflation sits outside the try, so a layout failure propagates; only the view setup in
		// initUI is guarded.
		View rootView = inflater.inflate(R.layout.fragment_history_wall_list, container, false);
		  TAG="onCreateView";
		   Log.d(MODULE, TAG);
		    try{
			// With the options menu disabled, the framework does not call onCreateOptionsMenu or
			// onOptionsItemSelected for this fragment.
			setHasOptionsMenu(false);						
			if(rootView != null)
			{
				initUI(rootView);				
			}
			}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return rootView;		
	}
    @Override
    public void onStart() {
        super.onStart();

        try{
       	 // The fragment manager is fetched again on every start, and the navigation methods use
       	 // this copy.
       	 mManager 		= mActivity.getSupportFragmentManager();   
       	 // Cleared on each start; the work sign-off navigation methods pass whatever this field
       	 // holds.
       	 selectedJobTask = null; 
       	        	          
            // SetListeners needs the views found by initUI, so it only works after onCreateView
            // has run.
            LoadMoreMenu();
            SetListeners();
           int count = mActivity.getSupportFragmentManager().getBackStackEntryCount();
			mActivity.getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
			// The filter goes back to User on every start, so a choice of All is not kept when the
			// user returns to this screen.
			seletedFilterStatus = 1;
			// Highlights the active tab: bold black text for the chosen filter and grey
			// book-weight text for the other.
			if(seletedFilterStatus == 1){
       		btn_hw_all.setTextColor(Color.GRAY);
       		btn_hw_user.setTextColor(Color.BLACK);
      		btn_hw_user.setTypeface(tf_dosis_bold);
    		btn_hw_all.setTypeface(tf_dosis_book);
       	  }else{
       		btn_hw_user.setTextColor(Color.GRAY);
       		btn_hw_all.setTextColor(Color.BLACK); 
      		btn_hw_user.setTypeface(tf_dosis_book);
    		btn_hw_all.setTypeface(tf_dosis_bold);
       	  }
           String LoadHistoryWallUrl = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetHistorywallComments";
           // For all accounts, a load is started only with network, and checkOnlineLoading is set
           // true first so a code-2 result shows the list at once; otherwise the flag is false and
           // the loader gets the isOnline state.
           if(isAllAccount){
				if(AppUtils.isNetworkAvail(mContext)){
					checkOnlineLoading =true;
				new LoadJobHistoryWall(mActivity,
						FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}else{
					AppUtils.showAlert(mActivity,"TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
				}
			}else{
				checkOnlineLoading = false;
				new LoadJobHistoryWall(mActivity,
						FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

       // Runs right after the load is started, without waiting for its result.
       notificationStuff();
        }catch(Exception e){
              e.printStackTrace();
         Log.e(MODULE, TAG + " Exception Occurs : " + e);
         BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }
    /**
     * Acts only for screens opened from a notification: it fetches the notification detail and
     * clears the local record, or warns that the wall is not yet local and queues a follow-up
     * notification.
     */
    private void notificationStuff() {
    	AppHistoryWallHelper obj = new AppHistoryWallHelper(mContext);

    	if(IsNotificationTask){

        	// A real hid must already exist in the local history wall store; an empty or all-zero
        	// hid skips that check and goes straight to the detail fetch in the else branch.
        	if((!hid.equals("")) && (!hid.equals("00000000-0000-0000-0000-000000000000"))){
        		boolean isAvailable = obj.isHistoryWallAvailable(hid);
        		if (isAvailable) {
              		// Starts the chain LoadNotificationDetail → onNotificationDetailLoaded →
              		// LoadNotificationCount → onNotificationCountLoaded, which updates the badge
              		// in MainActivity.
              		new LoadNotificationDetail(mActivity, this, getParam_ndetail(nid), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
           			         		     
            		/* Update the notified value and delete the corresponding local notification record */       		
            		AppLocalNotificationHelper obj1 = new AppLocalNotificationHelper(mContext);
            		obj1.updateNotified(nid);
            		obj1.deleteNotification(nid);
            		                		
            	}else{
            		// The stored synclimit (default "1") is looked up in syncIntervalValues, and
            		// the label at the same index in syncInterval goes into the message, so both
            		// arrays must be parallel; a value not in the list gives index -1 and the
            		// access throws, which onStart catches.
            		SharedPreferences sPref = AppUtils.getAppPreference();
            		String[] intervalList = getResources().getStringArray(R.array.syncInterval);
            		String[] values = getResources().getStringArray(R.array.syncIntervalValues);
            		String limit= sPref.getString("synclimit", "1");
            		int pos =Arrays.asList(values).indexOf(limit);
            		AppUtils.showAlert(mActivity, "TeamKonnect", "This historywall has not downloaded from the server. Please try again after "+intervalList[pos]+" or initiate a manual sync", 2);
            		
            		if (IsNotificationTask) {
            			// A fresh random UUID becomes the id of the queued notification, and the
            			// record id, title and message are written into the nClass taken from the
            			// arguments.
            			final UUID uuid = UUID.randomUUID();
            			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            			df.setTimeZone(TimeZone.getTimeZone("GMT"));            			
            			AppLocalNotificationHelper obj1 = new AppLocalNotificationHelper(mContext);            	       		 
            			nClass.setTaskId(strJobId);
        				nClass.setTaskTitle(TaskTitle);
        				nClass.setNotificationId(uuid.toString());
        				nClass.setNotificationMessage("HistoryWall downloaded from server now.");
        				nClass.setIsTask("2");
        				// Deduplicates by record id and message text, so opening the same
        				// notification several times queues this follow-up only once.
        				boolean NAvailable = obj1.isNotificationAvailableByRecord(strJobId, "HistoryWall downloaded from server now.");
        				if(!NAvailable){     				
                			obj1.addNotification(nClass);
        				}
            		 }
            	}
        	}else{
        		// An empty or all-zero hid means no local wall check is made; the detail is
        		// fetched and the local notification is cleared straight away.
        		new LoadNotificationDetail(mActivity, this, getParam_ndetail(nid), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
       		 		
        		/* Update the notified value and delete the corresponding local notification record */
        		AppLocalNotificationHelper obj1 = new AppLocalNotificationHelper(mContext);
        		obj1.updateNotified(nid);
        		obj1.deleteNotification(nid);
        		
        	}
    		    		    		
    		
    	}
	
	}
    /**
     * The Is_Loading_Child_Task preference chooses the container, content_frame or
     * job_content_frame, and the transaction is added to the back stack so Back returns here;
     * OutOfMemoryError is swallowed without logging.
     */
    public void GotoSiteVisitsView() {
    	  TAG="GotoSiteVisits";
    	   Log.d(MODULE, TAG);
    	    try{
			FRAGMENT_TITLE 	= "Job Site Visit View";	
    	    FragmentJobSiteVisits fr = new FragmentJobSiteVisits();
    		Bundle bd = new Bundle();
    		bd.putString(ARG_JOB_ID, strJobId);
    		fr.setArguments(bd);
    		FragmentTransaction transaction = mManager.beginTransaction();
    		if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)) {
    			transaction.replace(R.id.content_frame, fr,FRAGMENT_TITLE);
    		} else {
    			transaction.replace(R.id.job_content_frame, fr,FRAGMENT_TITLE);
    		}			
    		transaction.addToBackStack(FRAGMENT_TITLE);
    		transaction.commit();
    		 }catch (Exception e) {
    				Log.e(MODULE, TAG + ", Exception Occurs " + e);
    			} catch (OutOfMemoryError ex) {
    			}
    			}
	/**
	 * Binds the views and applies fonts and edit permission; the app title text and the More
	 * button live in the action bar's custom view, not in rootView.
	 */
	private void initUI(View rootView) {
		TAG="initUI";
  	   Log.d(MODULE, TAG);
  	  try{
		txtHeading 			= (TextView) rootView.findViewById(R.id.lblHeadingInET);
		editComments 		= (EditText) rootView.findViewById(R.id.txt_comment);
		btnAttach 			= (ImageButton) rootView.findViewById(R.id.btnAttach);
		btnSend 			= (Button) rootView.findViewById(R.id.btnSendComment);
		txtEmptyComments 	= (TextView) rootView.findViewById(R.id.txt_no_comment);
		lstViewHistoryWall 	= (ListView) rootView.findViewById(R.id.history_listview);
		btn_hw_user 		= (Button) rootView.findViewById(R.id.btn_hw_user);
		btn_hw_all 			= (Button) rootView.findViewById(R.id.btn_hw_all);
		// A missing action bar or custom view throws here; the catch then leaves the remaining
		// views unstyled and possibly unassigned.
		View mCustomView 	= mActivity.getSupportActionBar().getCustomView();
		lblAppHeaderView 	= (TextView) mCustomView.findViewById(R.id.textViewAppTitle);
		lblAppHeaderView.setText(FRAGMENT_TITLE);
		Btn_More 			= (Button) mCustomView.findViewById(R.id.btnMore);	
		Btn_More.setVisibility(View.GONE);
		txtHeading.setText("History Wall - "+Str_Title);
		txtHeading.setTypeface(tf_dosis_book);
		editComments.setTypeface(tf_dosis_book);
		btnSend.setTypeface(tf_dosis_book);
		txtEmptyComments.setTypeface(tf_dosis_book);
		btn_hw_user.setTypeface(tf_dosis_book);
		btn_hw_all.setTypeface(tf_dosis_book);
		// checkEditFlag comes from the arguments and switches the whole compose row (text, attach,
		// send) on or off together.
		if (checkEditFlag) {										
			
			editComments.setEnabled(true);					
			btnAttach.setEnabled(true);
			btnSend.setEnabled(true);
		} else {									
			
			editComments.setEnabled(false);					
			btnAttach.setEnabled(false);
			btnSend.setEnabled(false);
			
		}
  	  }catch (Exception e) {
	 Log.e(MODULE, TAG + ", Exception Occurs " + e);
}
		// Runs after the try/catch, so the title is still set even if view binding failed partway.
		setAppTitle();
	}
	/**
	 * Maps the source screen to the header text: "JobsManager" becomes "Jobs Manager", the two
	 * other known names stay as they are, and any other value is shown raw; a null TaskFrom keeps
	 * the text set in initUI.
	 */
	private void setAppTitle() {
		TAG="setAppTitle";
		Log.d(MODULE, TAG);
		try {
			View mCustomView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) mCustomView.findViewById(R.id.textViewAppTitle);
			// The font is loaded again from assets here instead of reusing the tf_dosis_light
			// field.
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
			lblAppHeaderView.setTypeface(tf);
			if(TaskFrom !=null){
				if(TaskFrom.equals("Task Manager"))
					lblAppHeaderView.setText("Task Manager");
				else if(TaskFrom.equals("Business Listings"))
					lblAppHeaderView.setText("Business Listings");
				else if(TaskFrom.equals("JobsManager"))
					lblAppHeaderView.setText("Jobs Manager");
				else 					
					lblAppHeaderView.setText(TaskFrom);						
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	/**
	 * One shared click listener handles all four buttons and dispatches on view id; list taps go
	 * to onItemClick.
	 */
	public void SetListeners() {

    	btnAttach.setOnClickListener(_OnClickListener);
    	btnSend.setOnClickListener(_OnClickListener);
    	btn_hw_all.setOnClickListener(_OnClickListener);
    	btn_hw_user.setOnClickListener(_OnClickListener);
		lstViewHistoryWall.setOnItemClickListener(this);
     	
 	}
  /**
   * Builds the four-entry More menu and its adapter; the More button itself is hidden in initUI.
   */
  public void LoadMoreMenu() {
   	  TAG="LoadMoreMenu";
   	  Log.d(MODULE, TAG);
   	   try{
			
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Job Listing",R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off",R.drawable.worksignoff_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task",R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments",R.drawable.comments_drop_down_icon));
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
			
		} catch (Exception ex) {
			Log.d(MODULE, TAG + " Exception Occurs " +ex );
		} 	
	} 
  
  
	/**
	 * Builds the query for GetHistorywallComments from the current fields, so for job "J1" with
	 * the All filter it yields RecordId=J1 and FilterStatus=0; the capacity of 2 is only an
	 * initial size.
	 */
	public List<Pair<String, String>> FormUrl(){
		  TAG="FormUrl";
	      Log.d(MODULE, TAG);
		List<Pair<String, String>> urlValues = new ArrayList<Pair<String, String>>(2);
		try {
			urlValues.add(new Pair<String, String>("RecordId", strJobId));
			urlValues.add(new Pair<String, String>("FilterStatus", String.valueOf(seletedFilterStatus)));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return urlValues;
	}
	/**
	 * Four pairs for InsertHistoryWall (record, entity, trimmed comment text and the global user
	 * id); the list grows past its initial capacity of 2.
	 */
	public List<Pair<String, String>> FormUploadHistoryWallUrl(String comment){
		  TAG="FormUploadHistoryWallUrl";
	      Log.d(MODULE, TAG);
		List<Pair<String, String>> urlValues = new ArrayList<Pair<String, String>>(2);
		try {
			urlValues.add(new Pair<String, String>("RecordId", strJobId));
			urlValues.add(new Pair<String, String>("EntityId", strEntityId));
			urlValues.add(new Pair<String, String>("ActionComments", comment));
			urlValues.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return urlValues;
	}
	 /**
	  * Logs under the tag "FormUrl"; builds the notification id and user id pairs for
	  * LoadNotificationDetail.
	  */
	 public List<Pair<String, String>> getParam_ndetail(String nid) {
	     TAG="FormUrl";
	     Log.d(MODULE, TAG);
	     List<Pair<String,String>> param = new ArrayList<Pair<String,String>>(2);
	     try{
     	 param.add(new Pair<String,String>("NotificationId",nid));
     	 param.add(new Pair<String,String>("UserId",AppUtils.G_USERID));	    	
 		}catch (Exception ex) {
 			Log.d(MODULE, TAG +"-"+ ex.getMessage());
 		}
		return param;	    	
	   }	
   /**
    * Builds a new adapter on each load; an empty result hides the list and shows the no-comments
    * text without attaching the new adapter, and a non-empty result attaches it and swaps
    * visibility back.
    */
   public void 	LoadItems(ArrayList<JobHistoryWallList> 	jobHistoryWallList){
	   TAG="LoadItems";
	   Log.d(MODULE, TAG);
	   jobHistoryWallListadapter = new JobHisotryWallListAdapter(mActivity,	jobHistoryWallList);
		if(jobHistoryWallListadapter.getCount() == 0){
			lstViewHistoryWall.setVisibility(View.GONE);
			txtEmptyComments.setVisibility(View.VISIBLE);
		}				

		else if(jobHistoryWallListadapter.getCount() > 0){
			lstViewHistoryWall.setAdapter(jobHistoryWallListadapter);	
			lstViewHistoryWall.setVisibility(View.VISIBLE);
			txtEmptyComments.setVisibility(View.GONE);
		}
						
	}
    /**
     * Not reached while setHasOptionsMenu(false) from onCreateView is in effect.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {        
       
        // Marks every item as handled without acting on it.
        item.getItemId();
        return true;
    }
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
			// Only NumberFormatException from a non-numeric icon flag is caught here; other
			// exceptions propagate to the list view.
			TAG="onItemClick";
		  	   Log.d(MODULE, TAG);
		  	   try{
		  		   int IconFlagid = 0;
					JobHistoryWallList jhwl = (JobHistoryWallList) adapterView.getAdapter().getItem(position);
				    if(jhwl.getIconFlag() != null)
				    	IconFlagid = Integer.parseInt(jhwl.getIconFlag());
				    // Icon flags 32 and 34 mark history wall entries with an attached document
				    if((IconFlagid == 32) || (IconFlagid == 34) ){

				    	// The document name from the server is appended to the local history wall
				    	// folder, so the containment check below must pass before the path is
				    	// opened or written.
				    	String docPath = AppMediaUtil.APP_HW_PATH+"/"+jhwl.getDocumentName();
				    	// Stops names that resolve outside the folder; for example "../x.pdf" has
				    	// a canonical path that does not start with the folder path, so nothing is
				    	// opened or downloaded.
				    	if(!isInsideFolder(new File(AppMediaUtil.APP_HW_PATH+"/"), new File(docPath))){
				    		Log.e(MODULE, TAG + " Document path outside history wall folder : " + jhwl.getDocumentName());
				    		return;
				    	}
				    	// A file already on disk is opened directly; otherwise it is downloaded to
				    	// the same path and opened when the download ends.
				    	boolean isDownloaded = new File(docPath).exists();
				    	if(isDownloaded){
				    		try{
				    		startActivity(AppUtils.getAllFileIntent(docPath));
				    		}catch(ActivityNotFoundException e){
				    			AppUtils.showAlert(mActivity, "HistoryWall Document", "No handler for this type of file.", 0);
				    		}
				    				    		
				    	}else{
					 // The document URL combines the history wall id and the device's ANDROID_ID;
					 // startDownload switches it to https before fetching.
					 String query = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/GetHistorywallDocumentByID/"+jhwl.getHistorywallID()+"/"+Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
					 startDownload(docPath,query);
				    	}   
				    }
				    
						
					} catch (NumberFormatException e) {
						
						e.printStackTrace();
					}
	}
	
	/**
	 * Compares canonical paths, which resolves "..", "." and symlinks; the separator is appended
	 * so that for base "/hw" a file "/hw2/a" does not match "/hw/". Any IOException counts as
	 * outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath();
			if (!base.endsWith(File.separator))
				base += File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Opens the task details for this record in the container chosen by Is_Loading_Child_Task,
	 * with a back-stack entry.
	 */
	public void GotoViewTaskFragment() {
		TAG="GotoViewTaskFragment";
	    Log.d(MODULE, TAG);
	    try{
		FRAGMENT_TITLE 	= "Task List";				  
		FragmentViewJobTaskDetails fragobj = new FragmentViewJobTaskDetails();
		Bundle bd = new Bundle();
			bd.putString(ARG_JOB_ID, strJobId);
			fragobj.setArguments(bd);

		FragmentTransaction transaction = mManager.beginTransaction();		
		if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)) {
			transaction.replace(R.id.content_frame, fragobj,FRAGMENT_TITLE);
		} else {
			transaction.replace(R.id.job_content_frame, fragobj,FRAGMENT_TITLE);
		}			
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
		 }catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError ex) {
			}
	}
	/**
	 * Always replaces content_frame and passes selectedJobTask under B_objJobTask, which is null
	 * after onStart.
	 */
	public void GotoSingleWorkSignOffFragment() {
		TAG="GotoWorkSignOffFragment";
	    Log.d(MODULE, TAG);
	    try{
		FRAGMENT_TITLE 	= "Task List";				  
		FragmentSingleWorkSignOff fragobj = new FragmentSingleWorkSignOff();
		Bundle bd = new Bundle();
			bd.putString(ARG_JOB_ID, strJobId);
			bd.putParcelable("B_objJobTask", selectedJobTask);
			fragobj.setArguments(bd);

		FragmentTransaction transaction = mManager.beginTransaction();		
		transaction.replace(R.id.content_frame, fragobj,FRAGMENT_TITLE);
				
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
		 }catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError ex) {
			}
	}
	
	/**
	 * Same as the single sign-off navigation but opens the multiple work sign-off screen.
	 */
	public void GotoMultipleWorkSignOffFragment() {
		TAG="GotoMultipleWorkSignOffFragment";
	    Log.d(MODULE, TAG);
	    try{
		FRAGMENT_TITLE 	= "Task List";				  
		FragmentMultipleWorkSignOff fragobj = new FragmentMultipleWorkSignOff();
		Bundle bd = new Bundle();
			bd.putString(ARG_JOB_ID, strJobId);
			bd.putParcelable("B_objJobTask", selectedJobTask);
			fragobj.setArguments(bd);

		FragmentTransaction transaction = mManager.beginTransaction();		
		transaction.replace(R.id.content_frame, fragobj,FRAGMENT_TITLE);
				
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
		 }catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError ex) {
			}
	}
	/**
	 * Like GotoViewTaskFragment but also passes the given child task parcel, under the header
	 * "Jobs Manager".
	 */
	public void GotoViewChildTaskDetailsFragment(JobTaskClass objChild ) {
		TAG="GotoViewChildTaskDetailsFragment";
	    Log.d(MODULE, TAG);
	    try{
		FRAGMENT_TITLE 	= "Jobs Manager";				  
		FragmentViewJobTaskDetails fragobj = new FragmentViewJobTaskDetails();
		Bundle bd = new Bundle();
			bd.putString(ARG_JOB_ID, strJobId);
			bd.putParcelable("B_objJobTask", objChild);
			fragobj.setArguments(bd);

		FragmentTransaction transaction = mManager.beginTransaction();		
		if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)) {
			transaction.replace(R.id.content_frame, fragobj,FRAGMENT_TITLE);
		} else {
			transaction.replace(R.id.job_content_frame, fragobj,FRAGMENT_TITLE);
		}			
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
		 }catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError ex) {
			}
	}
	/**
	 * Opens the add-task screen for this record in content_frame.
	 */
	public void GotoAddJobTaskView() {
		TAG="GotoAddTask";
	    Log.d(MODULE, TAG);
	    try{
		FRAGMENT_TITLE 	= "Jobs Manager";				  
		FragmentAddJobTask fragobj = new FragmentAddJobTask();
		Bundle bd = new Bundle();
			bd.putString(ARG_JOB_ID, strJobId);
			fragobj.setArguments(bd);

		FragmentTransaction transaction = mManager.beginTransaction();		
		transaction.replace(R.id.content_frame, fragobj,FRAGMENT_TITLE);
				
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
		 }catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError ex) {
			}
	}
	/**
	 * Forwards the record id, title, entity id, source and isAllAccount so the attachment screen
	 * works on the same record.
	 */
	public void GotoHistoryWallImagePreviewView() {
		TAG="GotoHistoryWallImagePreviewView";
	    Log.d(MODULE, TAG);
	    try{
		FRAGMENT_TITLE 	= "History_Wall_Image_Preview";				  
		FragmentJobHistoryWallImagePreview fobj = new FragmentJobHistoryWallImagePreview();
		Bundle bd = new Bundle();
			bd.putString(ARG_JOB_ID, strJobId);
			bd.putString(ARG_JOB_TITLE, Str_Title);
			bd.putString(ARG_ENTITY_ID, strEntityId);
			bd.putString(ARG_TASK_FROM, TaskFrom);
			bd.putBoolean("isAllAccount", isAllAccount);
			fobj.setArguments(bd);

		FragmentTransaction transaction = mManager.beginTransaction();		
		transaction.replace(R.id.content_frame, fobj,FRAGMENT_TITLE);
				
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
		 }catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError ex) {
			}
	}
	/**
	 * Dispatches on the loader's result code: 1 with success shows the list, 2 goes to the offline
	 * branch, 3 or 4 asks for network, and 5 or 6 reports a failure; any other code only closes
	 * the dialog.
	 */
	@Override
	public void onJobHistoryWallLoaded(boolean isSuccess,
			ArrayList<JobHistoryWallList> jobHistoryWallList,int item) {
		TAG="onJobHistoryWallLoaded";
	    Log.d(MODULE, TAG);
	    if(isSuccess && item==1) {
	      Log.d(MODULE, TAG +" Successfully loaded Job History Wall Details");
		   LoadItems(jobHistoryWallList);
	 }else if (item == 2) {
			Log.d(MODULE, TAG + " result : " + item);

			// checkOnlineLoading stops a loop: first load gives code 2 with the flag false,
			// network is up, so the flag turns true and the offline download runs; its reload
			// returns code 2 again and now takes this branch and shows the list.
			if (checkOnlineLoading) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the History Wall Details but size is");
				LoadItems(jobHistoryWallList);
			} else {
				if (AppUtils.isNetworkAvail(mContext)) {
					checkOnlineLoading = true;
					// Uses the default serial executor, unlike the loaders, which run on
					// THREAD_POOL_EXECUTOR.
					new AsyncTaskToDownloadHistWall().execute();
				} else {
					Log.d(MODULE, TAG
							+ " Successfully loaded the History Wall Details but size is");
					LoadItems(jobHistoryWallList);
				}
			}
		}  else if (item == 3 || item == 4) {

			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
	    else if(item==5 || item==6) {
	    	Toast.makeText(mContext, " Sorry, could not load History Wall Details.", Toast.LENGTH_SHORT).show();
	    }
	    // Closes the send-comment dialog after any result, including the reload started by a saved
	    // comment.
	    if(dialog!=null){
   	    	if(dialog.isShowing())
   	    		dialog.dismiss();
   	   }
								
			}	
	/**
	 * Server codes: "01" means saved, and "02" to "05" each produce an alert; the dialog stays
	 * open only on "01", because the reload's onJobHistoryWallLoaded closes it.
	 */
	@Override
	public void onHistoryWallCommentsLoaded(boolean isSuccess, String Message, String HistoryWallId,int item) {
		// Message is read only when isSuccess is true, so a failed call just closes the dialog and
		// shows no alert.
		if (!(isSuccess && Message.equals("01")) && dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (isSuccess) {
			if (Message.equals("01")) {
		    	 // Clears the compose box and reloads the wall so the new comment appears in the
		    	 // list.
		    	 editComments.setText("");	
		    	 String LoadHistoryWallUrl = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetHistorywallComments";
				new LoadJobHistoryWall(mActivity, FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, false, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		    		
		   
		    } else if (Message.equals("04")) 	{
		    	AppUtils .showAlert(mActivity, mContext.getString(R.string.app_name),"History wall details failed to save for unknown reasons. Please contact TK administrator.", 2);
		    }	else if (Message.equals("02")) 	{
		    	AppUtils .showAlert(mActivity, mContext.getString(R.string.app_name),"Please enter Company Id", 2);		    		
		    }else if (Message.equals("03")) {
		    	AppUtils .showAlert(mActivity, mContext.getString(R.string.app_name),"Please enter User Id", 2);	
		    }else if (Message.equals("05")) {
		    	AppUtils .showAlert(mActivity, mContext.getString(R.string.app_name),"Please enter Entity Id", 2);	
		    }			
		          }
	}
	/**
	 * Created anew by showDownloadProgress for each download and closed when it finishes or fails.
	 */
	private ProgressDialog mProgressDialog;	 	
	/**
	 * True once the current load already used the server, so a code-2 result shows the list
	 * instead of starting another offline download.
	 */
	boolean checkOnlineLoading = false;
	/**
	 * Downloads one history wall document to filepath while showing percent progress, then opens
	 * it; failed carries the outcome from the background thread to onPostExecute.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		     String filepath;
		     boolean failed = false;

	        public DownloadFileAsync(String string) {
			this.filepath = string;
			}
			@Override
	        protected void onPreExecute() {
	        	TAG="onPreExecute";
	        	Log.d(MODULE, TAG);
	            super.onPreExecute();
	            showDownloadProgress();
	            mProgressDialog.setMessage("Downloading...");
	            mProgressDialog.setIndeterminate(false);
	            mProgressDialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
	        }
	        @Override
	        protected String doInBackground(String... aurl) {	         
	        	TAG="doInBackground";
	        	Log.d(MODULE, TAG);
	            try {
	            	File file = new File(filepath);
	            	// The file is created before any bytes arrive; a failed download deletes it
	            	// again so the exists() check in onItemClick does not treat it as downloaded.
	            	file.createNewFile();
	                URL url = new URL(aurl[0]);	               
					// The content length comes from this connection, while the bytes are read
					// through url.openStream, a second request to the same URL.
					URLConnection con = url.openConnection();
	                con.connect();
	                int lengthOfFile = con.getContentLength();
	                Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
	                InputStream input = new BufferedInputStream(url.openStream());
	                OutputStream output = new FileOutputStream (filepath);
	                // Copies in 1 KB chunks and publishes the running percent after each; for
	                // example, 1024 of 4096 bytes gives (1024*100)/4096 = 25.
	                byte data[] = new byte[1024];
	                long total = 0;
	                int count;
	                while ((count = input.read(data)) != -1) {
	                    total += count;
	                    publishProgress(""+(int)((total*100)/lengthOfFile));
	                    output.write(data, 0, count);
	                }
	              output.flush();
	                output.close();	               
	                input.close();
	                
	            } catch (Exception e) {e.printStackTrace();
	            	  failed = true;
	            	  new File(filepath).delete();
	            	  if (mProgressDialog != null) {
	  	          		if(mProgressDialog.isShowing())
	  	          			mProgressDialog.dismiss();
	  	          }
	             }	           
	            // Always returns null; a failed download is reported through the failed flag, so
	            // onPostExecute does not open the file.
	            return null;	            
	        }
	         
	        /**
	         * Updating progress bar
	         * */
	        @Override
	        protected void onProgressUpdate(String... progress) {
	             // The percent arrives as a string from publishProgress and is parsed back to an
	             // int for the bar.
	             Log.d("ANDRO_ASYNC",progress[0]);
	             mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	        }
	         
	        @Override
	        protected void onPostExecute(String unused) {
	        	// Closes the dialog, then either alerts on failure or opens the file with the
	        	// intent from AppUtils.getAllFileIntent.
	        	TAG="onPostExecute";
	        	Log.d(MODULE, TAG);
	        	 if (mProgressDialog != null) {
     	          		if(mProgressDialog.isShowing())
     	          			mProgressDialog.dismiss();
     	         }
					if (failed) {
						AppUtils.showAlert(mActivity, "HistoryWall Document", "Could not download the document.", 0);
						return;
					}
					try {
						startActivity(AppUtils.getAllFileIntent(filepath));
					} catch (ActivityNotFoundException e) {
		    			AppUtils.showAlert(mActivity, "HistoryWall Document", "No handler for this type of file.", 0);
					}
	        }
	         
	 }

	/**
	 * Non-cancelable, so the user waits until onPostExecute or the background catch closes it;
	 * null number and percent formats hide the counters until onPreExecute sets a percent format.
	 */
	private void showDownloadProgress() {
		TAG="showDownloadProgress";
		Log.d(MODULE, TAG);
		mProgressDialog = new ProgressDialog(mContext);
	    mProgressDialog.setMessage("Loading...");
	    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    mProgressDialog.setCancelable(false);
	    mProgressDialog.setIndeterminate(true);
	    mProgressDialog.setProgressNumberFormat(null);
	    mProgressDialog.setProgressPercentFormat(null);
	    mProgressDialog.show();
	}
	private void  startDownload(String filepath,String str_DocumentUrl) {
		TAG="startDownload";
		Log.d(MODULE, TAG);
		String temp = str_DocumentUrl.replace("http://", "https://");
			 new DownloadFileAsync(filepath).execute(temp);
	}
public 	void HideKeyBoard() {
		TAG="HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
				   Context.INPUT_METHOD_SERVICE);
		// getView() is null once the view is destroyed; the resulting exception is caught and
		// printed.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
}
	/**
	 * Handles the two filter tabs, the attach button and send; the tab cases repeat the
	 * restyle-and-reload steps from onStart with their own filter value.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				switch (v.getId()) {
				case R.id.btn_hw_all: {
					// Set before FormUrl is called below, so the reload asks for FilterStatus 0;
					// the else branch then styles All as active.
					seletedFilterStatus = 0;
					if(seletedFilterStatus == 1){
	            		btn_hw_all.setTextColor(Color.GRAY);
	            		btn_hw_user.setTextColor(Color.BLACK);
	           		btn_hw_user.setTypeface(tf_dosis_bold);
	         		btn_hw_all.setTypeface(tf_dosis_book);
	            	  }else{
	            		btn_hw_user.setTextColor(Color.GRAY);
	            		btn_hw_all.setTextColor(Color.BLACK); 
	           		btn_hw_user.setTypeface(tf_dosis_book);
	         		btn_hw_all.setTypeface(tf_dosis_bold);
	            	  }
			         String LoadHistoryWallUrl = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetHistorywallComments";
	                if(isAllAccount){
	      				if(AppUtils.isNetworkAvail(mContext)){
	      					checkOnlineLoading =true;
	      				new LoadJobHistoryWall(mActivity,
	    						FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
	    					}else{
	    						AppUtils.showAlert(mActivity,"TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
	    					}
	    				}else{
	    					checkOnlineLoading = false;
	    					 new LoadJobHistoryWall(mActivity,
	    								FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    				}
					 
					break;
				}
				case R.id.btn_hw_user: {
					// Same as the All tab but with filter 1, so User is styled as active and
					// requested.
					seletedFilterStatus =1;
					if(seletedFilterStatus == 1){
	            		btn_hw_all.setTextColor(Color.GRAY);
	            		btn_hw_user.setTextColor(Color.BLACK);
	           		btn_hw_user.setTypeface(tf_dosis_bold);
	         		btn_hw_all.setTypeface(tf_dosis_book);
	            	  }else{
	            		btn_hw_user.setTextColor(Color.GRAY);
	            		btn_hw_all.setTextColor(Color.BLACK); 
	           		btn_hw_user.setTypeface(tf_dosis_book);
	         		btn_hw_all.setTypeface(tf_dosis_bold);
	            	  }
			           String LoadHistoryWallUrl = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetHistorywallComments";	
	                    if(isAllAccount){
	          				if(AppUtils.isNetworkAvail(mContext)){
	          					checkOnlineLoading =true;
	          				 new LoadJobHistoryWall(mActivity,
	        						FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);		
	        					}else{
	        						AppUtils.showAlert(mActivity,"TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
	        					}
	        				}else{
	        					checkOnlineLoading = false;
	        					 new LoadJobHistoryWall(mActivity,
	        								FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	        				}
        				 
					break;
				}
				case R.id.btnAttach:
					GotoHistoryWallImagePreviewView();
					break;
				// Hides the keyboard, then sends the trimmed text; whitespace-only input counts as
				// empty and only shows an alert.
				case R.id.btnSendComment:
					        HideKeyBoard();
					        String str_Comment = editComments.getText().toString()
							.trim();
					        if((str_Comment!= null && str_Comment.length() > 0)) {
					        // This dialog is dismissed in onJobHistoryWallLoaded after a saved
					        // comment, otherwise in onHistoryWallCommentsLoaded or below.
					        dialog 	= ProgressDialog.show(mActivity, "", "Loading...", true);
					        String HistoryWallUrl = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/InsertHistoryWall";
					           if(isAllAccount){
								 if(AppUtils.isNetworkAvail(mContext)){
									 new LoadHistoryWallComments(mActivity, FragmentJobHistoryWallList.this,
														FormUploadHistoryWallUrl(str_Comment), HistoryWallUrl, false, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								}else{
									// For all accounts without network, the dialog shown just
									// above is closed here because no request is started.
									dialog.dismiss();
									AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
								}
				           	}else{
				           		new LoadHistoryWallComments(mActivity, FragmentJobHistoryWallList.this,
										FormUploadHistoryWallUrl(str_Comment), HistoryWallUrl, false, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				           }
					        }
					        else{
									AppUtils.showAlert(
											mActivity,
											mContext.getResources()
											.getString(R.string.app_name),
											"Please enter comments to proceed", 0);
								
									}
					
					break;

				}
		  } catch (Resources.NotFoundException e) {e.printStackTrace();
	    Log.e(MODULE, TAG+" Exception Occurs : " + e);
		BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
	}
		}

	};
	public String parseUrl(String urlString) throws Exception {
	    URL url = new URL(urlString);
	    URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), url.getRef());
	    return uri.toString();
	}
	@Override
	public void onTasksDetailLoaded(boolean isSuccess, TaskClass task_class,int flag) {	
		
	}
	@Override
	public void onTasksListLoaded(boolean isSuccess,
			ArrayList<TaskClass> task_list, int flag) {
		
		
	}
	/**
	 * Ignores the detail result and always refreshes the unread count next.
	 */
	@Override
	public void onNotificationDetailLoaded(boolean result,int deviceId, int flag) {

		new LoadNotificationCount(mActivity,FormUrl_Notification(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * The user key is spelled "UserID" here, unlike "UserId" in getParam_ndetail.
	 */
	public List<Pair<String,String>> FormUrl_Notification(){
		 TAG="FormUrl";
	     Log.d(MODULE, TAG);
		List<Pair<String,String>> param = new ArrayList<Pair<String,String>>(2);
		try{
			
			param.add(new Pair<String,String>("UserID",AppUtils.G_USERID));
				
		}catch(Exception e){
			System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
		}	    	
	    return param;
	}
	/**
	 * Pushes the count to MainActivity's static updater whatever the result flag.
	 */
	@Override
	public void onNotificationCountLoaded(boolean result, int value, int flag) {
		
		MainActivity.updateNotificationCount(value);
	}

	/**
	 * Fetches the offline history wall into local storage off the UI thread, then reloads the list
	 * on the UI thread.
	 */
	public class AsyncTaskToDownloadHistWall extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			String LoadHistoryWallUrl = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetHistorywallComments";
			new LoadJobHistoryWall(mActivity,
					FragmentJobHistoryWallList.this, FormUrl(), LoadHistoryWallUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		@Override
		protected Void doInBackground(Void... params) {

			 // Exceptions are caught inside the download, so onPostExecute and its reload always
			 // run.
			 download_HistorywallList();
			return null;
		}

	}

	/**
	 * Requests this record's offline history wall for the current user and device, and stores the
	 * result locally with addHistoryWall_fast; any failure is only printed.
	 */
	private void download_HistorywallList() {

		TAG = "download_HistorywallList-";
		Log.d(MODULE, TAG + " ");
		List<Pair<String, String>> urlValues = new ArrayList<Pair<String, String>>(2);
		try {
			urlValues.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
			urlValues.add(new Pair<String, String>("RecordID", strJobId));
			urlValues.add(new Pair<String, String>("SyncDate", ""));
			urlValues.add(new Pair<String, String>("OSType", "1"));
			urlValues.add(new Pair<String, String>("SyncType", "M"));
			urlValues.add(new Pair<String, String>("DevId", AppUtils.getAndroidId(mContext)));
								
			String Response;
				long end;
				long start_time = System.currentTimeMillis();
				ConnectionUtil con = new ConnectionUtil();
				String Str_OfflineHistoryWall = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
				System.out.println("Str_OfflineHistoryWall Url - "+ Str_OfflineHistoryWall);
				 
				// A blocking GET, which is safe here only because it runs from doInBackground.
				Response = con.makeServiceCall_upgrade(Str_OfflineHistoryWall,ConnectionUtil.GET,
															urlValues, null);
					System.out.println("OfflineTask List Response is - " + Response);
					end = System.currentTimeMillis();
					Log.d(MODULE, "Time Elapsed - After Download : " + (end - start_time));

				// A null, "UH" or "INA" response becomes a RuntimeException, which the outer catch
				// prints, so nothing is stored.
				if(Response == null || 
					Response.equals("UH") || 
					 Response.equals("INA")){
					
					if(Response.equals("UH") || 
							 Response.equals("INA")){
				    	           Log.e(MODULE, TAG+"Internet is unavailable.Check your settings.");						
							 throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Response+")");							 
					}							    			        	
			        Log.e(MODULE, TAG + " UnknownResponse");
					throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Response+")");
				}else{
					
					TAG = "OfflineHistoryWall List Response";
					JSONArray jArr = null;
					try{
						// A non-empty JSON array is stored in bulk and then synced to
						// notifications; an empty array is only logged, and a parse error is
						// caught here.
						jArr = new JSONArray(Response);
					if (jArr.length() > 0) {

						Log.d(MODULE, TAG + " Size : " + jArr.length());							
						AppHistoryWallHelper obj = new AppHistoryWallHelper(mContext);
						obj.addHistoryWall_fast(jArr);
							
						AppLocalNotificationHelper aLocalNotificationHelper = new AppLocalNotificationHelper(mContext);
						AppNotificationHelper obj1 = new AppNotificationHelper(mContext);

						// Mark pending local notifications as synced and copy them into the notification list
						for (HistoryWallClass task: obj.getHistoryWallListByLocalNotification()) {
							// Each record is marked synced before its local notification is read
							// and copied.
							aLocalNotificationHelper.updateSynced(task.getRecordId());

							NotificationClass nClass = aLocalNotificationHelper.getLocalNotification(task.getRecordId());
							if (nClass != null) {
								// Copied only when no notification with the same id is already in
								// the notification table, so repeated syncs add no duplicates.
								boolean found = obj1.isNotificationAvailable(nClass.getNotificationId());

								if (!found) {
									obj1.addNotification(nClass);
								}
							}
						}

						long end_time = System.currentTimeMillis();

						Log.d(MODULE, "Time Elapsed - After Store : " + (end_time - start_time));							

					}else if(jArr.length() == 0){
						Log.d(MODULE, TAG + " Size : " + jArr.length());
					}								
					} catch (JSONException e) {e.printStackTrace();
						  Log.e(MODULE, TAG + " Exception Occurs : " + e);						  
					}
											

				}

			} catch (Exception ex) {
				// Prints the message only; the caller's onPostExecute reloads the list whatever
				// happened here.
				System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
			}
	}
}

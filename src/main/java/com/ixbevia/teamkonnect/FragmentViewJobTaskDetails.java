/*
 * Shows one task's details, loading them from a web service when online or through local database
 * helpers when offline, and offers a drop-down menu of follow-on screens. onCreate reads the job
 * id, the entity id and the task id (the task id comes from shared preferences). onCreateView
 * binds the views, and onStart builds the menu, wires the clicks and starts the detail load. Both
 * load paths copy fields into string members and two task objects, then loadValuesToView paints
 * them and may rebuild the menu. Time-sheet rows, GPS arrival and left-site records, and
 * navigation all start requests or fragment transactions whose callbacks return to this class.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.asyncprocesses.LoadArrivedOnSiteDetailsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadLeftOnSiteDetailsAvailableProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;
import com.ixbevia.teamkonnect.service.WebServiceListener;
import com.ixbevia.teamkonnect.service.WebServiceURI;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the async loaders it starts itself: time-sheet lists, arrival and
 * left-site posts, the left-site availability check and the task detail call. Callbacks arrive on
 * the instance passed as this. The fields they read and write, such as OnSiteDetailsMode, strTime,
 * Lst_TimeSheet and the task strings, are therefore shared between the code that sends a request
 * and the code that handles its result.
 */
public class FragmentViewJobTaskDetails extends Fragment implements AddEditBusinessListener,TimeSheetListListener,LoadLeftOnSiteDetailsAvailableListener,TaskArrivedLeftOnSiteListener, WebServiceListener{

	
	public static final String MODULE = "FragViewJobTaskDetail";
	/**
	 * Static and rewritten at the start of many methods to name the step being logged. Its value
	 * therefore reflects the last method entered by any instance, which is not necessarily the one
	 * that threw.
	 */
	public static String TAG = "";
	/**
	 * SHEET_OPEN and SHEET_CLOSE are the two tag values stored on Lyt_TimeSheetToggle.
	 * ToggleTimeSheetViewList compares the tag against SHEET_CLOSE, ignoring case, to decide which
	 * way to flip.
	 */
	public static String SHEET_OPEN = "OPEN";
	public static String SHEET_CLOSE = "CLOSE";
	public static String SHEET_STATUS = "";
	public static String ALERT_TITLE = "";
	/**
	 * Serves as both the fragment tag and the back-stack entry name for whichever screen the last
	 * Goto method opened. Being static, it is shared by every instance.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Argument keys. ARG_JOB_ID and ARG_TASK_ID are also reused as keys when this fragment builds
	 * arguments for the screens it opens.
	 */
	static final String ARG_TASK_ID = "TaskId";
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_IS_FROM_TASK_MANAGER = "IsFromTaskManager";
	static final String ARG_ENTITY_ID = "EntityId";
	private ActionBarActivity mActivity;
	private FragmentManager mManager;
	private InvokeWebService invokeWebService;

	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	/**
	 * Rebuilt by each ShowMoreMenu call and dismissed by the item listener before the chosen
	 * action runs.
	 */
	private PopupWindow popupWindow;
	private AppJobsHelper appJobsHelper;
	private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;
	Button Btn_More;
	TextView Txt_Heading, Txt_TaskTitle, Txt_Category,Txt_AssignedTo, Txt_ShareWith, Txt_AssignedDateTime,Txt_Assigned_Date,Txt_Assigned_Time,Txt_Due_Date,Txt_Due_Time,Txt_DueDateTime,Txt_Priority,Txt_Status,Txt_TaskDetails,Txt_Show_Child_Tasks,Label_TotalHoursValue;
	TextView Label_TotalHours,Label_TaskTitle, Label_Category,Label_AssignedTo, Label_ShareWith, Label_AssignedDateTime,Label_DueDateTime,Label_Priority,Label_Status,Label_TaskDetails,Label_Arrived_Location,Label_Left_Location;
	ImageView Img_Flag, Img_ToggleArrow;
	LinearLayout Lyt_ShowChildTasks,LytSharedWithViewJobTask;
	TextView Txt_SubHeading;
	LinearLayout Lyt_TimeSheetToggle;
	LinearLayout Lyt_TimeSheetContainer; 
	LinearLayout Lyt_TimeSheet;
	TextView Label_timesheet;

	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;

	private Context mContext;

	

    /**
     * Display strings filled by setOfflineData or getViewJobTaskDetailsResponse and read by
     * loadValuesToView. A null value leaves the matching view untouched, so text from an earlier
     * load stays on screen.
     */
    private String strTaskTitle,strTaskHeading, strCategory,strAssignedTo, strSharedWith, strAssignedDateTime,strAssignedDate,strAssignedTime,strDueDate,strPriority,strLatestTaskDetails,strDueTime,strDueDateTime;

	/**
	 * strTaskId starts from shared preferences in onCreate and is overwritten by the TaskId that
	 * either load path returns. Every request, query and argument bundle built afterwards uses the
	 * overwritten value.
	 */
	private String strFlagged,strStatus,strTaskId,strJobId,strEntityId,strRecordName,strParentTaskId,strTotalHours;

	Bundle Args;
	Bundle mSavedInstanceState;

	private boolean IsFromTaskManager = false;
	private String TaskFrom;
    /**
     * Child-task indicator from the load. Any non-zero value shows the child-task link and hides
     * the time-sheet section. For a task without a parent, a positive value also removes the event
     * items from the menu.
     */
    private int isChildTaskExist=0;

    /**
     * Device-local copy of the timestamp last produced by getTime, shown in the confirmation
     * message when an arrival or left-site post succeeds.
     */
    private String strTime="";
	private String userType= "";
	/**
	 * Latest list from onTimeSheetListLoaded. Edit buttons look up their entry by index at click
	 * time, so the list held here must match the rows on screen.
	 */
	ArrayList<ViewTimeSheetClass> Lst_TimeSheet;
	private JobTaskClass mJobTask;

	/**
	 * Both objects are recreated on every detail load. taskObj is what the time-sheet editor
	 * receives, and taskDetailClass supplies the ids for the edit screen. Both are null until the
	 * first load finishes.
	 */
	private TaskDetailClass taskDetailClass;
	private TaskClass taskObj;

	private ViewTaskDetailClass viewTaskDetailClass;
    /**
     * Set to Arrival or Left just before each on-site post and read again in
     * onTaskArrivedLeftOnSiteDetailsLoaded to choose the message. The callback reads whatever
     * value is current when it runs, so that value must still match the request that produced the
     * result.
     */
    private String OnSiteDetailsMode="";

    /**
     * Created by UpdateArrivedLocationData or UpdateLeftLocationData and reused by
     * OverwriteExistingArrivalSiteDetails, which does not create a tracker of its own.
     */
    private GPSTracker gpsTracker;

	int mMenuType = 1;
	/**
	 * Index of the time-sheet row whose edit button was tapped last; it stays -1 until a tap.
	 */
	int TSIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			// Shared preferences supply the user type and, further down, the task id, so the
			// preference object and its editor must exist before the arguments are read.
			mSharedPreferences = AppUtils.getAppPreference();
			mEditor = mSharedPreferences.edit();
			
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			// Typefaces are loaded once here from assets. initUI applies them later, after
			// onCreate has finished.
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
			userType = mSharedPreferences.getString("Shared_UserType", "");

			Args = getArguments();
			// Arguments are read on every creation, including after a restore.
			if(Args != null)
			{
				// The parcelled job task is the only source of strEntityId. Without it the id
				// stays null, and later code falls back to the job-based URL, query helper and
				// subheading.
				if(Args.containsKey("B_objJobTask") ) {
					mJobTask = Args.getParcelable("B_objJobTask");
					strEntityId = mJobTask.getEntityId();
				}
				// The task id comes from preferences, not from the arguments. When
				// Is_Loading_Child_Task is true the stored Child_Task_Id is used, otherwise
				// Task_ID. If the JobId key is absent, strTaskId stays null and
				// callJobTasksDetailsWebService loads nothing.
				if(Args.containsKey(ARG_JOB_ID))
				{
					strJobId = Args.getString(ARG_JOB_ID);
					if(mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
						strTaskId = mSharedPreferences.getString("Child_Task_Id","");
					else
						strTaskId = mSharedPreferences.getString("Task_ID","");
				}
				if(Args.containsKey(ARG_IS_FROM_TASK_MANAGER))
				{
					IsFromTaskManager = Args.getBoolean(ARG_IS_FROM_TASK_MANAGER);
				}
				if(Args.containsKey("TaskFrom"))
				{
					TaskFrom = Args.getString("TaskFrom");
				}
			}		
		}catch (Exception e) {
			// A failure is logged and reported through BugUtils, but creation continues, so later
			// steps may find some fields still null.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, 
			@Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
		
		// The view is inflated outside the try, so it is returned even when a later step throws.
		// setHasOptionsMenu(false) keeps this fragment from adding items to the options menu.
		View rootView = inflater.inflate(R.layout.fragment_view_task, container, false);
		TAG = "CreateView";
        Log.d(MODULE, TAG);
		try{

			setHasOptionsMenu(false);			
			if(rootView != null)
		    	initUI(rootView);
		}
		catch(Exception e)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
		}
		return rootView;
	}

	@Override
	public void onStart() {

		super.onStart();
		try {
			// The order of these calls matters. LoadMoreMenu must create Lst_MoreMenu before the
			// detail load, because loadValuesToView clears and refills that list. The offline path
			// reaches loadValuesToView synchronously inside callJobTasksDetailsWebService.
			// SetListeners needs the views bound by initUI. Because this runs in onStart, the
			// details are fetched again each time the fragment becomes visible.
			mManager = mActivity.getSupportFragmentManager();
			LoadMoreMenu();
			SetListeners();
			callJobTasksDetailsWebService();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Nothing is added to outState. On restore, onCreate rebuilds the state from getArguments
		// and shared preferences.
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.i("Fragment Idel", "Onpaues Method");
		
	}

	/**
	 * All five clickable views share _OnClickListener, which dispatches on view id. initUI must
	 * have bound them first; otherwise these calls throw, and onStart's catch reports the error.
	 */
	public void SetListeners()
	{
		Btn_More.setOnClickListener(_OnClickListener);
		Lyt_TimeSheetToggle.setOnClickListener(_OnClickListener);
		Lyt_ShowChildTasks.setOnClickListener(_OnClickListener);
		Label_Arrived_Location.setOnClickListener(_OnClickListener);
		Label_Left_Location.setOnClickListener(_OnClickListener);
	}
	private void initUI(View vw)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try
		{
			Txt_Heading 						= (TextView)vw.findViewById(R.id.lblHeadingInAT);
			Txt_SubHeading 						= (TextView)vw.findViewById(R.id.lblSubHeading);
			Img_Flag        					= (ImageView)vw.findViewById(R.id.img_flagged);
			Txt_TaskTitle       				= (TextView)vw.findViewById(R.id.lblTaskTitleInVT);
			Txt_Category 						= (TextView)vw.findViewById(R.id.lblCategoryInVT);
			Txt_AssignedTo 						= (TextView)vw.findViewById(R.id.lblAssignedInVT);
			Txt_ShareWith 						= (TextView)vw.findViewById(R.id.lblSharedWithInVT);
			Txt_AssignedDateTime 				= (TextView)vw.findViewById(R.id.lblAssignedDateTimeInVT);
			Txt_Assigned_Date 					= (TextView)vw.findViewById(R.id.tv_assigned_date);
			Txt_Assigned_Time 					= (TextView)vw.findViewById(R.id.tv_assigned_time);
			Txt_Due_Date 						= (TextView)vw.findViewById(R.id.tv_due_date);
			Txt_Due_Time 						= (TextView)vw.findViewById(R.id.tv_due_time);
			Txt_DueDateTime 					= (TextView)vw.findViewById(R.id.lblDueToInVT);
			Txt_Priority 						= (TextView)vw.findViewById(R.id.lblPriorityInVT);
			Txt_Status 							= (TextView)vw.findViewById(R.id.lblStatusInVT);
			Txt_TaskDetails 					= (TextView)vw.findViewById(R.id.lblTaskDetailsInVT);
			Txt_Show_Child_Tasks				= (TextView)vw.findViewById(R.id.txt_show_child_tasks);
			Label_TotalHours 					= (TextView)vw.findViewById(R.id.label_TotalHoursInVT);
			Label_TotalHoursValue 				= (TextView)vw.findViewById(R.id.lblTotalHoursInVT);
			Label_TaskTitle       				= (TextView)vw.findViewById(R.id.label_TaskTitleInVT);
			Label_Category 						= (TextView)vw.findViewById(R.id.label_CategoryInVT);
			Label_AssignedTo 					= (TextView)vw.findViewById(R.id.label_AssignedInVT);
			Label_ShareWith 					= (TextView)vw.findViewById(R.id.label_SharedWithInVT);
			Label_AssignedDateTime 				= (TextView)vw.findViewById(R.id.label_AssignedDateTimeInVT);				
			Label_DueDateTime 					= (TextView)vw.findViewById(R.id.label_DueToInVT);
			Label_Priority 						= (TextView)vw.findViewById(R.id.label_PriorityInVT);
			Label_Status 						= (TextView)vw.findViewById(R.id.label_StatusInVT);
			Label_TaskDetails 					= (TextView)vw.findViewById(R.id.label_TaskDetailsInVT);
			Label_timesheet 					= (TextView)vw.findViewById(R.id.label_timesheet);
			Label_Arrived_Location 				= (TextView)vw.findViewById(R.id.txt_arrived_location);
			Label_Left_Location 				= (TextView)vw.findViewById(R.id.txt_left_location);
			Lyt_ShowChildTasks 					= (LinearLayout)vw.findViewById(R.id.linearLayoutShowChildTaskInVT);
			LytSharedWithViewJobTask 			= (LinearLayout)vw.findViewById(R.id.linearLayout_shared_with_view_job_task);

			Lyt_TimeSheetToggle 				= (LinearLayout)vw.findViewById(R.id.linearLayoutToggleTimeSheetInVT);
			Img_ToggleArrow 					= (ImageView)vw.findViewById(R.id.imageViewToggleArrowInVT);


			Lyt_TimeSheetContainer 				= (LinearLayout)vw.findViewById(R.id.linearLayoutTimeSheetContainerInVT);
			Lyt_TimeSheet = (LinearLayout)vw.findViewById(R.id.lyt_timeSheet);


			// The More button lives in the activity's custom action-bar view rather than in this
			// fragment's layout, so it is looked up there and made visible for this screen.
			Btn_More 							= (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);



			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_SubHeading.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_bold);
			Txt_Category.setTypeface(tf_dosis_book);
			Txt_AssignedTo.setTypeface(tf_dosis_book);
			Txt_ShareWith.setTypeface(tf_dosis_book);		
			Txt_AssignedDateTime.setTypeface(tf_dosis_book);		
			Txt_DueDateTime.setTypeface(tf_dosis_book);		
			Txt_Assigned_Date.setTypeface(tf_dosis_book);		
			Txt_Assigned_Time.setTypeface(tf_dosis_book);		
			Txt_Due_Date.setTypeface(tf_dosis_book);		
			Txt_Due_Time.setTypeface(tf_dosis_book);		
			Txt_Priority.setTypeface(tf_dosis_book);		
			Txt_Status.setTypeface(tf_dosis_book);		
			Txt_TaskDetails.setTypeface(tf_dosis_book);	
			Txt_Show_Child_Tasks.setTypeface(tf_dosis_book);		
			Label_TotalHours.setTypeface(tf_dosis_book);		
			Label_TotalHoursValue.setTypeface(tf_dosis_book);	
			Label_TaskTitle.setTypeface(tf_dosis_book);		
			Label_Category.setTypeface(tf_dosis_book);		
			Label_AssignedTo.setTypeface(tf_dosis_book);		
			Label_ShareWith.setTypeface(tf_dosis_book);		
			Label_AssignedDateTime.setTypeface(tf_dosis_book);		
			Label_DueDateTime.setTypeface(tf_dosis_book);		
			Label_Priority.setTypeface(tf_dosis_book);		
			Label_Status.setTypeface(tf_dosis_book);		
			Label_TaskDetails.setTypeface(tf_dosis_book);	
			Label_timesheet.setTypeface(tf_dosis_bold);


		}catch(Exception e)
		{
			// A binding failure is only logged, and setAppTitle still runs after the catch.
			Log.e(MODULE,TAG + ", Exception Occurs " + e);

		}
		setAppTitle();
	}


    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try{
            TextView tv_AppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tv_AppTitle.setTypeface(tf);
            // Title precedence: a non-empty TaskFrom argument wins; otherwise IsFromTaskManager
            // gives Task Manager; otherwise the title is Jobs Manager. For example, a null
            // TaskFrom with IsFromTaskManager true shows Task Manager.
            if(TaskFrom!=null && !TaskFrom.equals(""))
            	tv_AppTitle.setText(TaskFrom);
            else if(IsFromTaskManager)
            	tv_AppTitle.setText("Task Manager");
            else
            	tv_AppTitle.setText("Jobs Manager");
        }catch (Exception e)
        {
            Log.e(MODULE,TAG + ", Exception Occurs " + e);
        }
    }


	public void LoadMoreMenu()
	{
		TAG = "LoadMoreMenu";
		Log.d(MODULE,TAG);
		try
		{
			// A fresh list is built on each call, so each onStart discards any menu that
			// loadValuesToView rebuilt earlier. Titles added here must match the case labels in
			// _OnMoreItemClickListener exactly, because a selection is dispatched on its title
			// text.
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			// Child-task mode puts Add Event and View Events first. Site Visits is added only when
			// the stored user type equals "5". For a top-level task and user type "3", the menu
			// ends up with two items, Edit Task and Task Comments.
			if(mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
			{
				Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
				if(userType.equals("5"))
				Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
				Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
			}
			else
			{
				if(userType.equals("5"))
				Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
				Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
			}	

			// The adapter is built over this list instance. loadValuesToView later clears and
			// refills the same instance instead of assigning a new list.
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		}catch(Exception e)
		{
			Log.d(MODULE,TAG + " Exception Occurs " + e);
		}
	}

	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		MoreMenuModel _Item;
		// A new PopupWindow and ListView are built on every tap of the More button.
		popupWindow = new PopupWindow(mActivity);
		Drawable popUp_Default_Background = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(popUp_Default_Background);
		final ListView lv = new ListView(mActivity);
		lv.setAdapter(_AdapterMoreMenu);
		lv.setFocusable(false);

		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
		// Reading item 0 for the log needs a non-empty adapter. Every list this class builds holds
		// at least Edit Task and Task Comments.
		_Item = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + _Item.getTitle());

		// A focusable popup takes input focus, so key events such as back go to it while it shows;
		// the list inside is left unfocusable.
		popupWindow.setFocusable(true);
		popupWindow.setContentView(lv);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lv.setLayoutParams(params);
		lv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		lv.setOnItemClickListener(_OnMoreItemClickListener);
		// The width comes from the more_menu_width dimension, and the height wraps the list, which
		// was measured with unspecified specs above.
		popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		lv.setBackgroundResource(R.drawable.menu_dropdown_panel_example);


		popupWindow.showAsDropDown(Btn_More);
	}

	/**
	 * A single listener serves the More button, the time-sheet toggle, the child-task link and the
	 * two on-site labels, chosen by view id. Any exception thrown by an action is logged and
	 * reported through BugUtils.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				switch (v.getId()) { 
				case R.id.btnMore:
					ShowMoreMenu();
					break;
				case R.id.linearLayoutToggleTimeSheetInVT:

					ToggleTimeSheetViewList();
					break;
				case R.id.linearLayoutShowChildTaskInVT:

					// Opens the child-task list for the current job, passing this task along as
					// the parent.
					GotoJobTaskview(strJobId);
					break;
				case R.id.txt_arrived_location:
					UpdateArrivedLocationData();
					break;
				case R.id.txt_left_location:
					UpdateLeftLocationData();
					break;
				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, FragmentViewJobTaskDetails.TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
			}
		}

	};
	/**
	 * Dispatches on the clicked item's title. The switch has no default, so a title that matches
	 * no case does nothing. The popup is dismissed before the action runs.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

			MoreMenuModel _MenuModel;

			try {
				
				_MenuModel = (MoreMenuModel) parent.getAdapter().getItem(index);
				FragmentViewJobTaskDetails.TAG = "OnItemClickListener";
				Log.d(MODULE, FragmentViewJobTaskDetails.TAG);
				Log.d(MODULE, FragmentViewJobTaskDetails.TAG + "More item Selected");		
				
				if(popupWindow.isShowing())
					popupWindow.dismiss();
				switch(_MenuModel.getTitle())
				{
				case "Add Event":
					// Passing null leaves B_TimeSheetObject empty, unlike the edit buttons in
					// addTimeSheetLst, which pass their row's object.
					GotoAddEditTimeSheetFragment(null);
					break;
				case "View Events":
					// View Events uses the same toggle as the section header, so choosing it while
					// the list is open closes the list.
					ToggleTimeSheetViewList();
					break;
				case "Site Visits":
					GotoSiteVisitsView();
					break;
				case "Edit Task":
					GotoEditJobTaskView();
					break;
				case "Task Comments":
					GotoJobCommentsView();
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, FragmentViewJobTaskDetails.TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity,mContext, e, MyApplication.isActivityVisible());
			}
		}
	};


    /**
     * Asks the site-visits service, sending only the entity and record ids from FormUrlLeftSite,
     * whether an arrival can be recorded. The answer arrives in
     * onLeftOnSiteDetailsAvailableDetailsLoaded, which either records a new arrival or asks about
     * overwriting. When offline, it only shows an alert and sends nothing.
     */
    private void CheckLeftDataAvailable()
    {
        if(AppUtils.isOnline(mContext)) {
            String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListSiteVisitsDetails";
            LoadLeftOnSiteDetailsAvailableProcess l = new LoadLeftOnSiteDetailsAvailableProcess(mActivity, FragmentViewJobTaskDetails.this, FormUrlLeftSite(), url);
            l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
       else
        {
            String strMessage = "";
            strMessage = "Enable your Internet Connectivity to record the Arrival On Site details";
            AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
        }
    }

	// Sends the current GPS position as the arrival on site details of this task
	private void UpdateArrivedLocationData(){
		// A new tracker is created on every tap, so the position is read fresh. The GPS provider
		// is checked first. Only when it is on and the tracker reports a location is the arrival
		// posted at once.
		gpsTracker = new GPSTracker(mContext);
		String strMessage = "";
		final LatLng latLng ;

		LocationManager manager = ( LocationManager ) mContext.getSystemService( Context.LOCATION_SERVICE );
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if(gpsTracker.canGetLocation() ){
				latLng = new LatLng( gpsTracker.getLatitude(), gpsTracker.getLongitude());

				// The mode is set before the request so the callback can tell an arrival result
				// from a left-site result. FormUrlLatLon calls getTime, which also sets strTime
				// for the confirmation message.
				OnSiteDetailsMode = "Arrival";
                String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
                LoadArrivedOnSiteDetailsProcess l = new  LoadArrivedOnSiteDetailsProcess(mActivity, FragmentViewJobTaskDetails.this, FormUrlLatLon(latLng.latitude, latLng.longitude,OnSiteDetailsMode), url,OnSiteDetailsMode,AppUtils.isOnline(mContext));
                l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else
			{
				strMessage = "GPS coordinates are not captured. Please try again.";
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
			}

		}else
		{
			// With GPS off, the user chooses. YES opens the location settings and posts nothing.
			// NO builds another tracker and still tries to read a position, posting only if one is
			// available.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>" +
					"Do you want to enable your GPS?" +
					"<br>" ));
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			});
			builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					gpsTracker = new GPSTracker(mContext);
					if(gpsTracker.canGetLocation() ){
						LatLng latLng = new LatLng( gpsTracker.getLatitude(), gpsTracker.getLongitude());

						OnSiteDetailsMode = "Arrival";
                        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
                        LoadArrivedOnSiteDetailsProcess l = new  LoadArrivedOnSiteDetailsProcess(mActivity, FragmentViewJobTaskDetails.this, FormUrlLatLon(latLng.latitude, latLng.longitude,OnSiteDetailsMode), url,OnSiteDetailsMode,AppUtils.isOnline(mContext));
                        l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					}else
					{
						String strMessage = "GPS coordinates are not captured. Please try again.";
						AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
					}
				}
			});

            // The dialog cannot be cancelled, so the user must pick YES or NO. The message view
            // and the buttons are styled after show, because the dialog's views are only available
            // once it is displayed.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.show();
            TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);

            // customizing buttons in alert dialog

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null,Typeface.BOLD);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null,Typeface.BOLD);
		}
	}

    // Sends the arrival details again, telling the server whether to overwrite the open arrival record
    private void OverwriteExistingArrivalSiteDetails(boolean overwrite){
        String strMessage = "";
        final LatLng latLng ;


        // Relies on gpsTracker from an earlier UpdateArrivedLocationData or UpdateLeftLocationData
        // call; no tracker is created here, so the position comes from that earlier tracker.
        if(gpsTracker.canGetLocation() ){
            latLng = new LatLng( gpsTracker.getLatitude(), gpsTracker.getLongitude());
            OnSiteDetailsMode = "Arrival";

            String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
            // The branches differ only in the Overwrite flag that the parameter builder adds: Y
            // when the user confirmed, N when the user declined. Both post to the arrival endpoint
            // in Arrival mode.
            if(overwrite) {
                LoadArrivedOnSiteDetailsProcess l = new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentViewJobTaskDetails.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isOnline(mContext));
                l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else{
                LoadArrivedOnSiteDetailsProcess l = new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentViewJobTaskDetails.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isOnline(mContext));
                l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            }else
            {
                strMessage = "GPS coordinates are not captured. Please try again.";
                AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
            }



    }
	/**
	 * Mirrors UpdateArrivedLocationData but posts to the left-site endpoint in Left mode. In the
	 * GPS-off dialog, NO reuses the tracker created at the top of this method rather than building
	 * a new one.
	 */
	private void UpdateLeftLocationData(){
        gpsTracker = new GPSTracker(mContext);
		String strMessage = "";
		final LatLng latLng ;

		LocationManager manager = ( LocationManager ) mContext.getSystemService( Context.LOCATION_SERVICE );
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if(gpsTracker.canGetLocation() ){
				latLng = new LatLng( gpsTracker.getLatitude(), gpsTracker.getLongitude());

                OnSiteDetailsMode = "Left";
				String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
				LoadArrivedOnSiteDetailsProcess l = new  LoadArrivedOnSiteDetailsProcess(mActivity, FragmentViewJobTaskDetails.this, FormUrlLatLon(latLng.latitude, latLng.longitude,OnSiteDetailsMode), url,OnSiteDetailsMode,AppUtils.isOnline(mContext));
				l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else
			{
				strMessage = "GPS coordinates are not captured. Please try again.";
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
			}

		}else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html.fromHtml("<br>Enable your GPS to record the Left details.<br>" +
					"Do you want to enable your GPS?" +
					"<br>" ));
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			});
			builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					if(gpsTracker.canGetLocation() ){
						LatLng latLng = new LatLng( gpsTracker.getLatitude(), gpsTracker.getLongitude());

                        OnSiteDetailsMode = "Left";

                        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
                        LoadArrivedOnSiteDetailsProcess l = new  LoadArrivedOnSiteDetailsProcess(mActivity, FragmentViewJobTaskDetails.this, FormUrlLatLon(latLng.latitude, latLng.longitude,OnSiteDetailsMode), url,OnSiteDetailsMode,AppUtils.isOnline(mContext));
                        l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					}else
					{
						String strMessage = "GPS coordinates are not captured. Please try again.";
						AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
					}
				}
			});

            builder.setCancelable(false);
            AlertDialog alertDialog = builder.show();
            TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);

            // customizing buttons in alert dialog

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null,Typeface.BOLD);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null,Typeface.BOLD);
		}
	}

	/**
	 * Builds the single TaskId pair sent to the time-sheet loader; the initial capacity of 2 only
	 * sizes the list.
	 */
	public List<Pair<String, String>> FormUrlTimeSheet() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> FormQparams = new ArrayList<Pair<String, String>>(2);
		try {
			FormQparams.add(new Pair<String, String>("TaskId", strTaskId));

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - "
					+ e.getMessage());
		}
		return FormQparams;
	}


    /**
     * Builds the on-site post body: the user id, a fixed EntityId of "6" and the task as RecordId,
     * followed by three mode-specific pairs. Coordinates become text through string concatenation,
     * so 12.5 is sent as "12.5". A mode other than Arrival or Left yields only the first three
     * pairs. The date pair comes from getTime, which also updates strTime.
     */
    public List<Pair<String, String>> FormUrlLatLon(double Latitude,double Longitude, String Mode) {
        TAG = "FormUrlLatLon";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> FormQparams = new ArrayList<Pair<String, String>>(2);
        try {
            FormQparams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            FormQparams.add(new Pair<String, String>("EntityId", "6"));
            FormQparams.add(new Pair<String, String>("RecordId", strTaskId));
            if(Mode.equals("Arrival"))
            {
                FormQparams.add(new Pair<String, String>("ArrivalLatitude", Latitude+""));
                FormQparams.add(new Pair<String, String>("ArrivalLongitude", Longitude+""));
                FormQparams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
            }
            else if(Mode.equals("Left"))
            {
                FormQparams.add(new Pair<String, String>("LeftLatitude", Latitude+""));
                FormQparams.add(new Pair<String, String>("LeftLongitude", Longitude+""));
                FormQparams.add(new Pair<String, String>("SiteLeftDate", getTime()));
            }

        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - "
                    + e.getMessage());
        }
        return FormQparams;
    }


    /**
     * Sends the same arrival fields as FormUrlLatLon does in Arrival mode, plus Overwrite set to
     * Y; the Mode argument is not consulted.
     */
    public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double Latitude,double Longitude, String Mode) {
        TAG = "FormUrlLatLon";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> FormQparams = new ArrayList<Pair<String, String>>(2);
        try {
            FormQparams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            FormQparams.add(new Pair<String, String>("EntityId", "6"));
            FormQparams.add(new Pair<String, String>("RecordId", strTaskId));
                FormQparams.add(new Pair<String, String>("ArrivalLatitude", Latitude+""));
                FormQparams.add(new Pair<String, String>("ArrivalLongitude", Longitude+""));
                FormQparams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
            FormQparams.add(new Pair<String, String>("Overwrite", "Y"));


        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - "
                    + e.getMessage());
        }
        return FormQparams;
    }

    /**
     * Identical to the overwrite builder except that Overwrite is N.
     */
    public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double Latitude,double Longitude, String Mode) {
        TAG = "FormUrlLatLon";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> FormQparams = new ArrayList<Pair<String, String>>(2);
        try {
            FormQparams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            FormQparams.add(new Pair<String, String>("EntityId", "6"));
            FormQparams.add(new Pair<String, String>("RecordId", strTaskId));
            FormQparams.add(new Pair<String, String>("ArrivalLatitude", Latitude+""));
            FormQparams.add(new Pair<String, String>("ArrivalLongitude", Longitude+""));
            FormQparams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
            FormQparams.add(new Pair<String, String>("Overwrite", "N"));

        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - "
                    + e.getMessage());
        }
        return FormQparams;
    }

    /**
     * The key is spelled EntityID with a capital D here, and only the entity and record ids are
     * sent; the server receives the keys exactly as written.
     */
    public List<Pair<String, String>> FormUrlLeftSite() {
        TAG = "FormUrlLeftSite";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> FormQparams = new ArrayList<Pair<String, String>>(2);
        try {
            FormQparams.add(new Pair<String, String>("EntityID", "6"));
            FormQparams.add(new Pair<String, String>("RecordId", strTaskId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlLeftSite - "
                    + e.getMessage());
        }
        return FormQparams;
    }
	
	/**
	 * Builds the SQLite query for offline details when the entity id is "1", "2" or "11"; any
	 * other id returns an empty string. strEntityId must be non-null, since equals is called on it
	 * directly. The three branches produce the same text. Each row carries comment and child
	 * counts from grouped sub-selects, assignee names from assignto, and comma-separated category
	 * and share lists from GROUP_CONCAT. For example, the id ab'c is written as ab''c inside the
	 * literal.
	 */
	public String Form_qry_viewtaskdetails()
	{
		String qry = "";
		// Quotes are doubled so the id cannot break out of the SQL literal
		String taskIdValue = strTaskId == null ? null : strTaskId.replace("'", "''");
		if(strEntityId.equals("1"))
		{
			qry = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from assignto ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn, T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriortiyName,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T "+
					" Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"+
					" Left Join user AL On (UserID=T.AssignTo)"+
					" Left Join TaskPriority TP On (TP.ID=T.Priority)"+
					" Left Join TaskStatus TS On(TS.ID=T.Status)"+
					" Where T.TaskID= '"+taskIdValue+"'";


		}
		else if(strEntityId.equals("2"))
		{
			qry = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from assignto ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn, T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriortiyName,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T "+
					" Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"+
					" Left Join user AL On (UserID=T.AssignTo)"+
					" Left Join TaskPriority TP On (TP.ID=T.Priority)"+
					" Left Join TaskStatus TS On(TS.ID=T.Status)"+
					" Where T.TaskID= '"+taskIdValue+"'";

		}
		else if(strEntityId.equals("11"))
		{
			qry = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from assignto ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn, T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriortiyName,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T "+
					" Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"+
					" Left Join user AL On (UserID=T.AssignTo)"+
					" Left Join TaskPriority TP On (TP.ID=T.Priority)"+
					" Left Join TaskStatus TS On(TS.ID=T.Status)"+
					" Where T.TaskID= '"+taskIdValue+"'";

		}
        return qry;
	}


	protected void ToggleTimeSheetViewList() 
	{
		TAG = "ToggleTimeSheetViewList";
		Log.d(MODULE, TAG);

		try{
			// The toggle's tag records the section's state. SHEET_CLOSE opens the section: the tag
			// is set to OPEN and the arrow flips up at once, while an async load fetches the rows
			// and delivers them to onTimeSheetListLoaded. Any other tag value closes the section,
			// clearing the rows and hiding the container.
			if(Lyt_TimeSheetToggle.getTag().toString().equalsIgnoreCase(SHEET_CLOSE))
			{
				Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				LoadTaskTimeSheetList l = new LoadTaskTimeSheetList(mActivity, FragmentViewJobTaskDetails.this, FormUrlTimeSheet(), 1,AppUtils.isOnline(mContext));
				l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_down);
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
				Txt_TaskTitle.requestFocusFromTouch();

			}


		}catch(Exception e)
		{
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
		}
		//CATCH RIGHT AWAY IT IS MEMORY RELETED
		catch(OutOfMemoryError Oe)
		{
		}
	}


	/**
	 * Stores the job id under selected_job_id, then replaces content_frame with the task list. The
	 * current task's id and title go along, with CanLoadChildTask set to true; TaskTitle and
	 * ParentTaskTitle both carry strTaskTitle. The transaction is added to the back stack, so back
	 * returns to this screen.
	 */
	public void GotoJobTaskview(String JobId) {
		TAG = "GotoJobView";
		Log.d(MODULE, TAG);
		mEditor.putString("selected_job_id", JobId);
		mEditor.apply();

		try {
			Bundle _Args;

			FRAGMENT_TITLE = "Job Tasks";
			FragmentViewJobTaskList _JobTaskView = new FragmentViewJobTaskList();
			_Args = new Bundle();
			_Args.putString(ARG_JOB_ID, JobId);
			_Args.putString(ARG_TASK_ID, strTaskId);
			_Args.putBoolean("CanLoadChildTask",true);
			_Args.putString("TaskTitle",strTaskTitle);
			_Args.putString("ParentTaskTitle",strTaskTitle);
			_JobTaskView.setArguments(_Args);

            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, _JobTaskView, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
			
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			//CATCH RIGHT AWAY IT IS MEMORY RELETED
		} catch (OutOfMemoryError Oe) {
		}
	}

	public void callJobTasksDetailsWebService() {
		
		// Does nothing when no task id is known.
		if(strTaskId!=null && !strTaskId.equals("")) {
		if(AppUtils.isOnline(mContext)) {
			String url;
			// When strEntityId is null, the URL carries Entityid=5. For example, task 42 with
			// entity 1 appends TaskId=42&Entityid=1 to GET_VIEW_JOB_TASKS_DETAILS.
			if(strEntityId!=null)
				url = WebServiceURI.GET_VIEW_JOB_TASKS_DETAILS + "TaskId=" + strTaskId + "&Entityid=" +strEntityId;
			else
				url = WebServiceURI.GET_VIEW_JOB_TASKS_DETAILS + "TaskId=" + strTaskId + "&Entityid=5";
			System.out.println(url);
			// The call runs asynchronously. This fragment is passed in as the WebServiceListener,
			// and getViewJobTaskDetailsResponse is its callback that parses task details.
			invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, FragmentViewJobTaskDetails.this, "", "", "VIEW_JOB_TASKS_DETAILS").execute(url);
		} else {
			// Offline, entities 1, 2 and 11 are read through the SQL query, while entity 5 or a
			// null entity is read through the jobs helper by task and job id. Any other entity id
			// leaves the freshly constructed ViewTaskDetailClass in place, and that object is
			// still passed to setOfflineData.
			appJobsHelper = new AppJobsHelper(mContext);
			viewTaskDetailClass = new ViewTaskDetailClass();
			AppTaskHelper appTaskHelper = new AppTaskHelper(mContext);
			if(strEntityId!=null){
				if(strEntityId.equals("1"))
					viewTaskDetailClass = appTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());
				else if(strEntityId.equals("2"))
					viewTaskDetailClass = appTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());
				else if(strEntityId.equals("5"))
					viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strJobId);
				else if(strEntityId.equals("11"))
					viewTaskDetailClass = appTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());
			} else{
				viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strJobId);
			}


			if(viewTaskDetailClass != null)
				setOfflineData(viewTaskDetailClass);
		}
	}
	}

	/**
	 * Copies each non-null field of the offline record into the display strings and into new
	 * taskDetailClass and taskObj objects, then paints the screen with loadValuesToView. A null
	 * field keeps the previous display string. Unlike the JSON path, this one also copies the
	 * entity id. The child indicator is parsed from text, so a non-numeric value throws
	 * NumberFormatException out to the caller.
	 */
	public void setOfflineData(ViewTaskDetailClass viewTaskDetailClass2) {
		
		taskDetailClass = new TaskDetailClass();
		taskObj = new TaskClass();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		if(viewTaskDetailClass2.getTaskID()!=null){
			taskDetailClass.setTaskID(viewTaskDetailClass2.getTaskID());
			taskObj.setTaskId(viewTaskDetailClass2.getTaskID());
		}
		
		if(viewTaskDetailClass2.getTaskTitle()!=null){
			strTaskTitle = viewTaskDetailClass2.getTaskTitle();
			taskDetailClass.setTaskTitle(strTaskTitle);
			taskObj.setTaskTitle(strTaskTitle);
			taskObj.setRecordName(strTaskTitle);
		}
		
		if(viewTaskDetailClass2.getFlagged()!=null){
			strFlagged = viewTaskDetailClass2.getFlagged();
			taskDetailClass.setFlagged(strFlagged);
		}
		
		if(viewTaskDetailClass2.getCategoryName()!=null)
			strCategory = viewTaskDetailClass2.getCategoryName();

		if(viewTaskDetailClass2.getTaskCategoryId()!=null)
			taskDetailClass.setTaskCategoryId(viewTaskDetailClass2.getTaskCategoryId());
		
		if(viewTaskDetailClass2.getAssignedTovalue()!=null){
			strAssignedTo = viewTaskDetailClass2.getAssignedTovalue();
			taskDetailClass.setAssignedTo(strAssignedTo);
		}
		
		if(viewTaskDetailClass2.getTaskShareName()!=null)
			strSharedWith = viewTaskDetailClass2.getTaskShareName();

		if(viewTaskDetailClass2.getTaskShareUserId()!=null)
			taskDetailClass.setTaskShareUserId(viewTaskDetailClass2.getTaskShareUserId());
		
		// Dates arrive as text in which the characters from index 5 up to, but not including, the
		// last one must be a decimal count of milliseconds. If that slice is 86400000, the GMT
		// formatter gives 02/01/1970 00:00, which the split on the space turns into the date
		// 02/01/1970 and the time 00:00. An empty string skips formatting, although taskObj still
		// receives it.
		if(viewTaskDetailClass2.getCraetedOn()!=null) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String	_CraetedOn							= viewTaskDetailClass2.getCraetedOn();
            taskObj.setCraetedOn(_CraetedOn);
            if(_CraetedOn.length()>0) {
                long date_ = Long.parseLong(_CraetedOn.substring(5, _CraetedOn.length() - 1));
                String asignedDateTime = formatter.format(new Date(date_));
                String[] arrDateTime = asignedDateTime.split(" ");
                strAssignedDateTime = asignedDateTime;
                strAssignedDate = arrDateTime[0];
                strAssignedTime = arrDateTime[1];
                taskDetailClass.setCraetedOn(viewTaskDetailClass2.getCraetedOn());
            }
		}
		
		// The due date follows the same slice-and-format steps, but nothing is copied when the
		// string is empty.
		if(viewTaskDetailClass2.getDueOn()!=null) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String	_DueOn							= viewTaskDetailClass2.getDueOn();
            if(_DueOn.length()>0) {
                long date_ = Long.parseLong(_DueOn.substring(5, _DueOn.length() - 1));
                strDueDateTime = formatter.format(new Date(date_));
                String[] arrDateTime = strDueDateTime.split(" ");
                strDueDate = arrDateTime[0];
                strDueTime = arrDateTime[1];
                taskDetailClass.setDueOn(viewTaskDetailClass2.getDueOn());
            }
		}
		if(viewTaskDetailClass2.getPriortiyName()!=null)
			strPriority = viewTaskDetailClass2.getPriortiyName();

		if(viewTaskDetailClass2.getPriority()!=null)
			taskDetailClass.setPriority(viewTaskDetailClass2.getPriority());
			
		if(viewTaskDetailClass2.getStatusText()!=null)
			strStatus = viewTaskDetailClass2.getStatusText();

		if(viewTaskDetailClass2.getStatusId()!=null)
			taskDetailClass.setStatus(viewTaskDetailClass2.getStatusId());
		
		if(viewTaskDetailClass2.getTaskDescription()!=null) {
			strLatestTaskDetails = viewTaskDetailClass2.getTaskDescription();
			taskDetailClass.setDetails(viewTaskDetailClass2.getTaskDescription());
		}
			
		if (viewTaskDetailClass2.getRecordName() != null) {
			strTaskHeading = viewTaskDetailClass2.getRecordName();
			strRecordName= viewTaskDetailClass2.getRecordName();
		}
		
		if(viewTaskDetailClass2.getRecordId()!=null) {
			taskDetailClass.setRecordId(viewTaskDetailClass2.getRecordId());
			taskObj.setRecordId(viewTaskDetailClass2.getRecordId());
		}
		
		if(viewTaskDetailClass2.getIsChildTaskExist()!=null)
			isChildTaskExist = Integer.parseInt(viewTaskDetailClass2.getIsChildTaskExist());
		
		if (viewTaskDetailClass2.getParentTaskID() != null){
            strParentTaskId = viewTaskDetailClass2.getParentTaskID();

        }
		
		if(viewTaskDetailClass2.getTaskID()!=null)
        {
            // TaskID is copied into strTaskId as well, so later requests, queries and argument
            // bundles use the id the record returned rather than the one read from preferences.
            strTaskId = viewTaskDetailClass2.getTaskID();
            taskObj.setTaskId(strTaskId);
        }

		if (viewTaskDetailClass2.getTotalTimeSpentHours() != null)
			strTotalHours = viewTaskDetailClass2.getTotalTimeSpentHours();

		
		if(viewTaskDetailClass2.getEntityId()!=null){
			taskDetailClass.setEntityId(viewTaskDetailClass2.getEntityId());
			taskObj.setEntityId(viewTaskDetailClass2.getEntityId());
		}

		loadValuesToView();
	}


	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass timeSheetObj) {
		TAG = "GotoAddEditTimeSheetFragment";
		Log.d(MODULE, TAG);

		try {
			// Hides the keyboard, then opens the time-sheet editor with taskObj and the given
			// entry as parcelables. taskObj is null until a detail load finishes; in that case the
			// logging line throws, and the catch skips navigation. The container is content_frame
			// in child-task mode and job_content_frame otherwise.
			HideKeyBoard();
			Bundle _Args;
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";
			_Args = new Bundle();
			
			_Args.putParcelable("B_TaskObject",taskObj);
			
			_Args.putParcelable("B_TimeSheetObject", timeSheetObj);
			Log.d(MODULE, TAG + " Company Id is Befor Passed "+taskObj.getRecordId());
	
			FragmentJobAddEditTimeSheet _AddEditTimeSheet = new FragmentJobAddEditTimeSheet();			
			_AddEditTimeSheet.setArguments(_Args);

            FragmentTransaction transaction = mManager.beginTransaction();
            if(mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
                transaction.replace(R.id.content_frame, _AddEditTimeSheet, FRAGMENT_TITLE);
            else
                transaction.replace(R.id.job_content_frame, _AddEditTimeSheet, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			//CATCH RIGHT AWAY IT IS MEMORY RELETED
		} catch (OutOfMemoryError Oe) {
		}

	}
	
	public void GotoSiteVisitsView() {
			TAG = "GotoSiteVisits";
			Log.d(MODULE, TAG);
			try {
				FRAGMENT_TITLE = "Job Site Visit View";
				// Passes the job id, the task id and the task title under TaskName, and picks the
				// container the same way as the time-sheet editor.
				FragmentJobSiteVisits _JobSiteVisits = new FragmentJobSiteVisits();
				Bundle _Args =  new Bundle();
				_Args.putString(ARG_JOB_ID, strJobId);
				_Args.putString(ARG_TASK_ID, strTaskId);
				_Args.putString("TaskName", strTaskTitle);
				_JobSiteVisits.setArguments(_Args);
	
			FragmentTransaction transaction = mManager.beginTransaction();
	
			if(mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
				transaction.replace(R.id.content_frame, _JobSiteVisits, FRAGMENT_TITLE);
			else
				transaction.replace(R.id.job_content_frame, _JobSiteVisits, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();   
				
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
	
			//CATCH RIGHT AWAY IT IS MEMORY RELETED
			} catch (OutOfMemoryError Oe) {
			}
		}
	

	public void GotoEditJobTaskView() {
		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Job Task View";
			// The job id goes under RecordId, and the task and entity ids come from
			// taskDetailClass, so a detail load must have finished first; otherwise the null
			// object throws and the catch skips navigation. The online load sets no entity id on
			// taskDetailClass.
			FragmentEditJobTask _CompanyViewDetails = new FragmentEditJobTask();
			Bundle _Args = new Bundle();
			_Args.putString("RecordId", strJobId);
			_Args.putString("TaskId", taskDetailClass.getTaskID());
			_Args.putString("EntityId", taskDetailClass.getEntityId());
			_CompanyViewDetails.setArguments(_Args);
			
			FragmentTransaction transaction = mManager.beginTransaction();
			if(mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
				transaction.replace(R.id.content_frame, _CompanyViewDetails, FRAGMENT_TITLE);
			else
				transaction.replace(R.id.job_content_frame, _CompanyViewDetails, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			//CATCH RIGHT AWAY IT IS MEMORY RELETED
		} catch (OutOfMemoryError Oe) {
		}

	}
	public void GotoJobCommentsView()
	{
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);
		
		try {
			FRAGMENT_TITLE = "Task Comments";
			
			// Opens the comments list for this task with a fixed EntityId of "6" and the TaskFrom
			// label. Unlike the other Goto methods, it always uses content_frame.
			FragmentJobHistoryWallList _Comments = new FragmentJobHistoryWallList();
			Bundle _Args = new Bundle();
			_Args.putString("TaskId", strTaskId);
			_Args.putString("JobTitle", strTaskTitle);
			_Args.putString("EntityId", "6");
			_Args.putString("TaskFrom", TaskFrom);
			_Comments.setArguments(_Args);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, _Comments, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			//CATCH RIGHT AWAY IT IS MEMORY RELETED
		} catch (OutOfMemoryError Oe) {
		}
	}
	
	@Override
	public void onTimeSheetListLoaded(boolean success, ArrayList<ViewTimeSheetClass> lstObject, int errorCode, int category) {
		TAG = "onTimeSheetListLoaded";
		Log.d(MODULE, TAG);

		try {
			// On success, the list replaces Lst_TimeSheet and is drawn. For error codes 2 to 6, a
			// toast appears and the toggle stays OPEN with the up arrow, so the next tap takes the
			// closing branch. Any other failure code changes nothing.
			if (success) {
				Lst_TimeSheet = lstObject;
				addTimeSheetLst();
			}
			else {
				if (errorCode == 2) {
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				}
				else if (errorCode == 3 || errorCode == 4) {
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				}
				else if (errorCode == 5 || errorCode == 6) {
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			//CATCH RIGHT AWAY IT IS MEMORY RELETED
		} catch (OutOfMemoryError Oe) {
		}
	}


	private void addTimeSheetLst() {
		TAG = "addTimeSheetLst";
		Log.d(MODULE, TAG);

		try {
			// Rebuilds the container from Lst_TimeSheet, one inflated row per entry; a null or
			// empty list clears and hides the container instead. One try covers the whole loop, so
			// a failure on any row keeps the rows already added and skips the rest.
			if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {
				Lyt_TimeSheetContainer.removeAllViewsInLayout();

				boolean first = true;
				for (int i = 0; i < Lst_TimeSheet.size(); i++) {
					View _View = mActivity.getLayoutInflater().inflate(R.layout.item_job_task_view_time_sheet, null);

					TextView Txt_WorkSignOffEventCreatorNameInTS;
					ImageButton Img_WorkSignOffEventCreatorTypeInTS;
					TextView lblDateInITS;
					final Button Img_WorkSignOffEventCreatorTypeEditInTS;
					TextView lblStartTimeInITS;
					TextView lblEndTimeInITS;
					TextView txtCommentsInITS;

					Txt_WorkSignOffEventCreatorNameInTS= (TextView) _View.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS);
					Txt_WorkSignOffEventCreatorNameInTS.setTypeface(tf_dosis_bold);
					Txt_WorkSignOffEventCreatorNameInTS.setText(Lst_TimeSheet.get(i).getCreatedUserName());
					  Img_WorkSignOffEventCreatorTypeInTS= (ImageButton) _View.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
					// A creator type of Manager, in any case, picks the manager icon; every other
					// type gets the engineer icon.
					if (Lst_TimeSheet.get(i).getCreatedUserType().equalsIgnoreCase("Manager")) {
						Img_WorkSignOffEventCreatorTypeInTS.setImageResource(R.drawable.task_sitevisit_mgr);
					}else{
						Img_WorkSignOffEventCreatorTypeInTS.setImageResource(R.drawable.task_sitevisit_eng);
				} 


					lblDateInITS= (TextView) _View.findViewById(R.id.lblDateInITS);
					lblDateInITS.setTypeface(tf_dosis_book);
					// The date uses the same slice as the detail dates, from index 5 up to the
					// last character, but this formatter keeps the device's default time zone. A
					// slice of 86400000 shows 02/01/1970 when that zone is GMT.
					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
					long date_ = Long.parseLong(Lst_TimeSheet.get(i).getTSDate().substring(5,Lst_TimeSheet.get(i).getTSDate().length()-1));
					String asignedDateTime = formatter.format(new Date(date_));
					lblDateInITS.setText(asignedDateTime);

					Img_WorkSignOffEventCreatorTypeEditInTS=((Button)_View.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS));

					// Each edit button stores its row index as its tag. The click handler reads
					// the tag back into TSIndex and opens the editor with that entry; for the
					// third row the tag is 2, so Lst_TimeSheet.get(2) is edited.
					Img_WorkSignOffEventCreatorTypeEditInTS.setTag(i);
					Img_WorkSignOffEventCreatorTypeEditInTS.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TSIndex = Integer.parseInt( Img_WorkSignOffEventCreatorTypeEditInTS.getTag().toString());
							GotoAddEditTimeSheetFragment(Lst_TimeSheet.get(TSIndex));
						}
					});


					lblStartTimeInITS= (TextView) _View.findViewById(R.id.lblStartTimeInITS);
					lblStartTimeInITS.setTypeface(tf_dosis_book);
					// Only the first five characters are shown, so a start time of 09:30:00
					// displays as 09:30. A shorter string would throw and end the loop.
					lblStartTimeInITS.setText(Lst_TimeSheet.get(i).getStartTime().substring(0,5));

					lblEndTimeInITS= (TextView) _View.findViewById(R.id.lblEndTimeInITS);
					lblEndTimeInITS.setTypeface(tf_dosis_book);
					lblEndTimeInITS.setText(Lst_TimeSheet.get(i).getEndTime().substring(0,5));

					txtCommentsInITS= (TextView) _View.findViewById(R.id.txtCommentsInITS);
					txtCommentsInITS.setTypeface(tf_dosis_book);
					txtCommentsInITS.setText(Lst_TimeSheet.get(i).getComments());
					txtCommentsInITS.requestFocus();

					ImageView TxtWorkSignOffAuthorisedSignature = (ImageView) _View.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);

					TextView TxtWorkSignOffAuthorisedSignatureAvailableInServer=(TextView)_View.findViewById(R.id.TxtWorkSignOffAuthorisedSignatureAvailableInServer);
					TxtWorkSignOffAuthorisedSignatureAvailableInServer.setTypeface(tf_dosis_book);
					LinearLayout linearSignatureAvailable=(LinearLayout)_View.findViewById(R.id.linearSignatureAvailable);
					ImageButton leftimg = (ImageButton) _View.findViewById(R.id.leftimg);
					TextView lblSignatureNotAvailable=(TextView)_View.findViewById(R.id.lblSignatureNotAvailable);
					lblSignatureNotAvailable.setTypeface(tf_dosis_book);

					// Signature block: when WorkSignOffStatus is "1", a SignatureNotRequired value
					// of "1" shows a fixed note and hides the image area. A value of "0" shows the
					// authoriser's name and the signature, and any other value blanks the label. A
					// status other than "1" hides the whole block.
					if(Lst_TimeSheet.get(i).getWorkSignOffStatus().equals("1"))
					{

						if(Lst_TimeSheet.get(i).getSignatureNotRequired().equals("1")) {
							lblSignatureNotAvailable.setText("Signature not required");
							linearSignatureAvailable.setVisibility(View.GONE);
						}
						else if(Lst_TimeSheet.get(i).getSignatureNotRequired().equals("0")) {
							lblSignatureNotAvailable.setText(Lst_TimeSheet.get(i).getAuthorisedByName());
							linearSignatureAvailable.setVisibility(View.VISIBLE);
							// A web URL is downloaded in the background only when online; offline,
							// the image view is hidden and the server-available note is shown. A
							// path under external storage is decoded from disk on the UI thread.
							// Any other form leaves the image view empty.
							if (Lst_TimeSheet.get(i).getSignOffImageURL().startsWith("http://") || Lst_TimeSheet.get(i).getSignOffImageURL().startsWith("https://")) {
								if (AppUtils.isOnline(mContext))
									new ImageDownloader(TxtWorkSignOffAuthorisedSignature).execute(Lst_TimeSheet.get(i).getSignOffImageURL());
								else {
									TxtWorkSignOffAuthorisedSignatureAvailableInServer.setVisibility(View.VISIBLE);
									TxtWorkSignOffAuthorisedSignature.setVisibility(View.GONE);
								}

							} else if (Lst_TimeSheet.get(i).getSignOffImageURL().startsWith(Environment.getExternalStorageDirectory().toString())) {
								TxtWorkSignOffAuthorisedSignature.setImageBitmap(BitmapFactory.decodeFile(new File(Lst_TimeSheet.get(i).getSignOffImageURL() ).getAbsolutePath()));
							}
						}
						else
							lblSignatureNotAvailable.setText("");
					}
					else
					{
						linearSignatureAvailable.setVisibility(View.GONE);
						leftimg.setVisibility(View.GONE);
						lblSignatureNotAvailable.setVisibility(View.GONE);

					}

				Lyt_TimeSheetContainer.addView(_View);
					Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);
					// Each row's comments field requests focus, so after the first row is added,
					// focus is moved back to the task title; later rows skip this step.
					if(first)
					{
						Txt_TaskTitle.requestFocusFromTouch();
						first = false;
					}
				}
			}

			else {
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
			}
		} 
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		//CATCH RIGHT AWAY IT IS MEMORY RELETED
		} catch (OutOfMemoryError Oe) {
			Log.e(MODULE, TAG + ", Memory Exception Occurs " + Oe);
		}
	}


	
	/**
	 * Hides the soft keyboard using this fragment's window token. When the fragment has no view,
	 * getView returns null and the resulting exception is only printed.
	 */
	public void HideKeyBoard()
	{
		try 
		{
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
	}
	
	/**
	 * Parses only when the response is non-empty, carries a timeout key set to false and holds a
	 * non-empty json array; only the first object in that array is read. loadValuesToView runs in
	 * every case, so a timeout or an empty result repaints the previous values.
	 */
	@Override
	public void getViewJobTaskDetailsResponse(JSONObject json)
			throws JSONException, IOException {
		
		if (json != null && json.length() > 0 && json.has("timeout") && !json.getBoolean("timeout")) {
			if (json.has("json")) {
				JSONArray jsonArray = json.getJSONArray("json");
				if(jsonArray != null && jsonArray.length() > 0 && jsonArray.get(0)!=null) {
					JSONObject jsonObj = jsonArray.getJSONObject(0);
					taskDetailClass = new TaskDetailClass();
					taskObj = new TaskClass();

					if(jsonObj != null && jsonObj.length() > 0) {
						if(jsonObj.has("TaskId")) {
							taskDetailClass.setTaskID(jsonObj.getString("TaskId"));
							taskObj.setTaskId(jsonObj.getString("TaskId"));
						}
						if(jsonObj.has("TaskTitle")) {
							strTaskTitle = jsonObj.getString("TaskTitle");
							taskDetailClass.setTaskTitle(strTaskTitle);
							taskObj.setTaskTitle(strTaskTitle);
							taskObj.setRecordName(strTaskTitle);
						}
						if(jsonObj.has("Flagged")) {
							strFlagged = jsonObj.getString("Flagged");
							taskDetailClass.setFlagged(strFlagged);
						}
						if(jsonObj.has("CategoryName"))
							strCategory = jsonObj.getString("CategoryName");

						if(jsonObj.has("TaskCategoryId"))
							taskDetailClass.setTaskCategoryId(jsonObj.getString("TaskCategoryId"));

						if(jsonObj.has("AssignedTovalue")) {
							strAssignedTo = jsonObj.getString("AssignedTovalue");
							taskDetailClass.setAssignedTo(strAssignedTo);
						}
						if(jsonObj.has("TaskShareName"))
							strSharedWith = jsonObj.getString("TaskShareName");

						if(jsonObj.has("TaskShareUserId"))
							taskDetailClass.setTaskShareUserId(jsonObj.getString("TaskShareUserId"));

						// CraetedOn uses the same index-5 slice and GMT formatting as
						// setOfflineData. An empty string leaves the date strings unchanged.
						if(jsonObj.has("CraetedOn")) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
							String	_CraetedOn							= jsonObj.getString("CraetedOn");
							taskObj.setCraetedOn(_CraetedOn);
                            if(_CraetedOn.length()>0) {
                                long date_ = Long.parseLong(_CraetedOn.substring(5, _CraetedOn.length() - 1));
                                String asignedDateTime = formatter.format(new Date(date_));
                                String[] arrDateTime = asignedDateTime.split(" ");
                                strAssignedDateTime = asignedDateTime;
                                strAssignedDate = arrDateTime[0];
                                strAssignedTime = arrDateTime[1];
                                taskDetailClass.setCraetedOn(jsonObj.getString("CraetedOn"));
                            }
						}

						if(jsonObj.has("DueOn")) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
							String	_DueOn							= jsonObj.getString("DueOn");
                            if(_DueOn.length()>0) {
                                long date_ = Long.parseLong(_DueOn.substring(5, _DueOn.length() - 1));
                                strDueDateTime = formatter.format(new Date(date_));
                                String[] arrDateTime = strDueDateTime.split(" ");
                                strDueDate = arrDateTime[0];
                                strDueTime = arrDateTime[1];
                                taskDetailClass.setDueOn(jsonObj.getString("DueOn"));
                            }
						}

						// Priority text is read from PriorityText here, while the offline record
						// supplies it through getPriortiyName.
						if(jsonObj.has("PriorityText"))
							strPriority = jsonObj.getString("PriorityText");

						if(jsonObj.has("Priority"))
							taskDetailClass.setPriority(jsonObj.getString("Priority"));

						if(jsonObj.has("StatusText"))
							strStatus = jsonObj.getString("StatusText");

						if(jsonObj.has("StatusId"))
							taskDetailClass.setStatus(jsonObj.getString("StatusId"));

						if(jsonObj.has("TaskDescription")) {
							strLatestTaskDetails = jsonObj.getString("TaskDescription");
							taskDetailClass.setDetails(jsonObj.getString("TaskDescription"));
						}

						if (jsonObj.has("RecordName")) {
							strTaskHeading = jsonObj.getString("RecordName");
							strRecordName= jsonObj.getString("RecordName");
						}

						if(jsonObj.has("RecordId")) {
							taskDetailClass.setRecordId(jsonObj.getString("RecordId"));
							taskObj.setRecordId(jsonObj.getString("RecordId"));
						}

						// getInt throws JSONException for a non-numeric value, and this method
						// declares that exception, so it propagates to the caller.
						if(jsonObj.has("IsChildTaskExist"))
							isChildTaskExist = jsonObj.getInt("IsChildTaskExist");

						if (jsonObj.has("ParentTaskID")) 
							strParentTaskId = jsonObj.getString("ParentTaskID");

						if(jsonObj.has("TaskId")) {
							strTaskId = jsonObj.getString("TaskId");
							taskObj.setTaskId(strTaskId);
						}
						
						// Unlike setOfflineData, this path copies no entity id into
						// taskDetailClass or taskObj.
						if (jsonObj.has("TotalTimeSpentHours")) 
							strTotalHours = jsonObj.getString("TotalTimeSpentHours");
					}
				}
			}
		}
		loadValuesToView();

	}

	public void loadValuesToView() {
		// The heading's original text is cached in its tag on the first call and reused, so
		// repeated loads do not keep appending to it. With a label of Task and the title Fix pump,
		// the heading reads Task Fix pump every time. The block runs only when a record name
		// exists, even though the text appended is the task title.
		if (strTaskHeading != null) {
			if (Txt_Heading.getTag() == null)
				Txt_Heading.setTag(Txt_Heading.getText());
			Txt_Heading.setText(Txt_Heading.getTag()+" "+strTaskTitle);
		}

		// The subheading prefix follows strEntityId: null or 5 gives Job, 1 gives Business, 2
		// gives Contact and 11 gives Property. Any other id leaves the subheading unchanged.
		if(strRecordName!=null && !strRecordName.equals("")) {
			if (strEntityId == null)
				Txt_SubHeading.setText("Job - " +strRecordName);
			else if(strEntityId.equals("1"))
				Txt_SubHeading.setText("Business - " +strRecordName);
			else if(strEntityId.equals("2"))
				Txt_SubHeading.setText("Contact - " +strRecordName);
			else if(strEntityId.equals("5"))
				Txt_SubHeading.setText("Job - " +strRecordName);
			else if(strEntityId.equals("11"))
				Txt_SubHeading.setText("Property - " +strRecordName);
		}

		if (strFlagged != null && !strFlagged.equals(""))
		{
			if ((strFlagged != null) && !strFlagged.equals(""))
			{	
				// The flag shows for True, in any case, or for 1; any other non-empty value hides
				// it.
				if(strFlagged.equalsIgnoreCase("True") || strFlagged.equalsIgnoreCase("1"))
					Img_Flag.setVisibility(View.VISIBLE);
				else
					Img_Flag.setVisibility(View.GONE);
			}	
		}
			
		if (strTaskTitle != null)
			Txt_TaskTitle.setText(strTaskTitle);

		if (strSharedWith != null)
			Txt_ShareWith.setText(strSharedWith);
		
		if (strCategory != null)
			Txt_Category.setText(strCategory);
		
		if (strAssignedTo != null)
			Txt_AssignedTo.setText(strAssignedTo);
		
		if (strAssignedDateTime != null)
			Txt_AssignedDateTime.setText(strAssignedDateTime);

		if (strAssignedDate != null)
			Txt_Assigned_Date.setText(strAssignedDate);

		if (strAssignedTime != null)
			Txt_Assigned_Time.setText(strAssignedTime);

		if (strDueDate != null)
			Txt_Due_Date.setText(strDueDate);

		if (strDueTime != null)
			Txt_Due_Time.setText(strDueTime);

		if (strDueDateTime != null)
			Txt_DueDateTime.setText(strDueDateTime);

		if (strPriority != null)
			Txt_Priority.setText(strPriority);

		if (strLatestTaskDetails != null)
			Txt_TaskDetails.setText(strLatestTaskDetails);

		// A non-zero child indicator shows the child-task link and hides the time-sheet section.
		// Zero shows the time-sheet section but leaves the child link's visibility as it was.
		if(isChildTaskExist!=0) {
			Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
			Lyt_TimeSheet.setVisibility(View.GONE);
		}
		else
			Lyt_TimeSheet.setVisibility(View.VISIBLE);
		
		
		if (strTotalHours != null)
			Label_TotalHoursValue.setText(strTotalHours);

		if (strStatus != null)
			Txt_Status.setText(strStatus);
		
		// The menu is rebuilt only when a parent id was loaded. A parent id that is neither empty
		// nor 00000000-0000-0000-0000-000000000000 hides the shared-with row and gives the menu
		// its event items. Otherwise the shared-with row shows; the menu gets event items when the
		// indicator is zero and loses them when it is positive. A negative indicator keeps the
		// current menu.
		if (strParentTaskId != null){
			if(!strParentTaskId.equals("") && !strParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
				LytSharedWithViewJobTask.setVisibility(View.GONE);
				
				Lst_MoreMenu.clear();
				Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
				if(userType.equals("5"))
					Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
				Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
				Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
				
			}
			else {
				LytSharedWithViewJobTask.setVisibility(View.VISIBLE);
				if(isChildTaskExist==0) {
					Lst_MoreMenu.clear();
					Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
					if(userType.equals("5"))
					Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
					Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
				}
				else if(isChildTaskExist>0) {
					Lst_MoreMenu.clear();
					if(userType.equals("5"))
					Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
					Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
				} 
			}
		} 

	}
	/**
	 * Fetches one image URL on a background thread and sets the result on the given view in
	 * onPostExecute, on the UI thread. A download or decode failure is logged and yields null,
	 * which clears the view's image.
	 */
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> 
	{
		ImageView bmImage;
		public ImageDownloader(ImageView bmImage) 
		{
			this.bmImage = bmImage;
		}
		protected Bitmap doInBackground(String... urls) 
		{
			String url = urls[0];
			Bitmap mIcon = null;
			try 
			{
				mIcon = BitmapFactory.decodeStream(new URL(url).openStream());
			}
			catch (Exception e) 
			{
				Log.e("Error", String.valueOf(e.getMessage()));
			}
			return mIcon;
		}
		protected void onPostExecute(Bitmap result) 
		{
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Code 01 confirms the post with the device-local time saved in strTime, worded according to
	 * OnSiteDetailsMode. Codes 02 to 04 show nothing, and codes 05 and 06 ask for another GPS
	 * capture. In Left mode, code 07 reports that no arrival exists. In Arrival mode it asks
	 * whether to overwrite and resends through OverwriteExistingArrivalSiteDetails. Code 08 shows
	 * a failure notice only in Left mode. The code must be non-null.
	 */
	@Override
	public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean success, String code, int errorcode) {

		if(code.equals("01"))
		{
			if(OnSiteDetailsMode.equals("Arrival")) {
				String strMessage = "Arrived On Site details recorded at "+strTime;
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), strMessage, 0);
			}
			else if(OnSiteDetailsMode.equals("Left")) {
				String strMessage = "Left Site details recorded at "+strTime;
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), strMessage, 0);
			}
		}
		   else
		{
			if(code.equals("02"))
			{
			}
			else if(code.equals("03"))
			{
			}
			else if(code.equals("04"))
			{
			}
			else if(code.equals("05"))
			{
				 String strMessage = "GPS coordinates are not captured. Please try again.";
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
			}
			else if(code.equals("06"))
			{
				String strMessage = "GPS coordinates are not captured. Please try again.";
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
			}
            else if(code.equals("07"))
            {
                if(OnSiteDetailsMode.equals("Left"))
                {
                    String strMessage = "There are no arrived on site details found for this task";
                    AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),strMessage,0);
                }
                else {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.app_name))
                            .setMessage("There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    OverwriteExistingArrivalSiteDetails(true);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    OverwriteExistingArrivalSiteDetails(false);
                                }
                            }).setCancelable(false)
                            .show();
                }
            }
            else if(code.equals("08"))
            {
                if(OnSiteDetailsMode.equals("Left")) {
                    String strMessage = "Details submission failed for unknown reasons. Please contact TK administrator";
                    AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), strMessage, 0);
                }
            }
		}
	}


	/**
	 * Formats the same instant twice: the GMT text is returned for the request body, while the
	 * device-local text goes to strTime for the confirmation message. At 10:00 local time on a
	 * device at GMT+2, the request carries 08:00 and the message shows 10:00.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        strTime = format1.format(date);
        return format.format(date);
	}

	/**
	 * If canUpdate is true, goes straight to a normal arrival post, which checks GPS again. If
	 * false, shows the same overwrite prompt as code 07, answered through
	 * OverwriteExistingArrivalSiteDetails. The success flag and the error code are not examined.
	 */
	@Override
	public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean success, boolean canUpdate,int errocodr) {
            if(canUpdate)
                UpdateArrivedLocationData();
            else
            {
                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.app_name))
                        .setMessage("There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                OverwriteExistingArrivalSiteDetails(true);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                OverwriteExistingArrivalSiteDetails(false);
                            }
                        }).setCancelable(false)
                        .show();
            }
	}

	/**
	 * These callbacks come from the implemented listener interfaces and have empty bodies, so the
	 * events they report change nothing on this screen.
	 */
	@Override
	public void getChildTaskList(JSONObject json) throws JSONException, IOException {

	}

	@Override
	public void getJobTasksResponse(JSONObject json) throws JSONException, IOException {

	}

	@Override
	public void getTaskGroupResponse(JSONObject json) throws JSONException, IOException {

	}

	@Override
	public void onAddEditBussinessExecuted(boolean isSync, int delStatus, String res, String RecordId) {

	}

    @Override
    public void onViewTaskDetailFetched(boolean isSync, int delStatus, String resporsepath, ViewTaskDetailClass cls) {

	}

    @Override
    public void onEditTaskDetailFetched(boolean isSync, int delStatus, String resporsepath, TaskDetailClass cls) {

	}
}

/*
 * Shows the tasks of one job, or the child tasks of one parent task, in a swipeable list. It also
 * lets the user move between the active and completed views, complete a task, or open related
 * screens from a drop-down menu. Setup runs in this order: onCreate reads the arguments,
 * onCreateView builds the view, then onStart picks which list to request. The web-service
 * callbacks rebuild jobTasks and hand it to LoadItems for display. A right swipe on an active row
 * asks for confirmation, then checks child tasks, events and local checklist data before sending
 * the completion request. The chosen filter and the tapped task's id are kept in default
 * SharedPreferences between screens.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.JobTaskListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.service.InvokeWebService;
import com.ixbevia.teamkonnect.service.WebServiceListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SwipeListViewListener reports swipes on the ListView returned by getListView. WebServiceListener
 * receives the task-list responses, JobTaskCompletionListener receives the result of a completion
 * request, and OnItemClickListener opens the tapped task.
 */
public class  FragmentTaskList extends SwipeListViewListener implements TaskLstListener, WebServiceListener, JobTaskCompletionListener, AdapterView.OnItemClickListener {

	private ActionBarActivity mActivity;
	private Context mContext;
	private FragmentManager mManager;
	/**
	 * Static, so every instance shares one title. Each navigation method sets it before
	 * committing, and it becomes both the transaction tag and the back-stack name. initUI also
	 * copies the current value into the action-bar title.
	 */
	public static String FRAGMENT_TITLE = "";

	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	Bundle Args,mSavedInstanceState;
	private TextView lblAppHeaderView;
	/**
	 * Filled from the arguments in onCreate. strTaskId can later be replaced from preferences in
	 * onStart, and strJobId from preferences in initUI.
	 */
	private String strTaskId ,strJobId,strEntityId,strParentTaskId,strParentTaskTitle,Str_Job_Title,TaskFrom;

	private LinearLayout LytTaskTitleCategory;
	
	private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;

	private PopupWindow popupWindow;
	private ListView lstViewJobTasks;
	private TextView txtEmptyJobTasks;
	private TextView txtHeading;
	private Button btnMore,btnActive,btnComplete;

	ArrayList<MoreMenuModel> Lst_MoreMenu;
	private MoreMenuAdapter _AdapterMoreMenu;

	private int listviewPosition;
	
	private RelativeLayout LytJobTaskFilter;
	private View TopDividerView;
	/**
	 * 1 selects the active view and 2 the completed view, matching the two filter buttons. The
	 * value picks the empty-list message, and swipe-to-complete works only while it is 1.
	 */
	private int seletedFilterStatus = 1;

	/**
	 * Argument keys shared with the fragments this one opens and with callers that pass arguments
	 * in.
	 */
	static final String ARG_ENTITY_ID = "EntityId";
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_TASK_FROM = "TaskFrom";
	static final String ARG_TASK_ID = "TaskId";
	static final String ARG_PARENT_TASK_ID = "PTaskId";
	static final String ARG_PARENT_TASK_TITLE = "TaskTitle";
	static final String ARG_JOB_TITLE = "JobTitle";
	static final String ARG_CONTACT_LIST = "ContactList";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";

	public static final String MODULE = "FragmentViewJobTaskList";
	/**
	 * Static and overwritten at the start of most methods, so a log line shows the last method
	 * that set it, not always the one that logged.
	 */
	public static String TAG = "";

	static final String ARG_LOAD_CHILD_TASK = "CanLoadChildTask";

	static final String ARG_SAVED_STATE = "BusinessListSavedState";

	/**
	 * Rows now shown. Each response callback builds a new list and LoadItems wraps it in a new
	 * adapter.
	 */
	ArrayList<JobTaskClass> jobTasks;
	private JobTaskListAdapter			jobTaskListAdapter;
	private JobTaskClass				selectedJobTask;
    private InvokeWebService            invokeWebService;

    /**
     * Cleared when a swipe starts and set again by either confirmation button, so taps on rows are
     * ignored while the completion dialog is pending.
     */
    private boolean canLoadDetails = true;
    /**
     * Starts at 1 and is reset to 1 in initUI; it is the RecordNumber sent with each job task
     * request.
     */
    private int recordNumber = 1;
    /**
     * True only when the arguments carry ARG_LOAD_CHILD_TASK set to true. It switches onStart to
     * the child-task request and hides the filter bar.
     */
    private boolean isToLoadChildTask = false;

	/**
	 * Set by the YES handler of the confirmation dialog and read again in
	 * onJobTaskCompletionLoaded, so they describe the task most recently confirmed.
	 */
	boolean isChecklistTask = false;
    String Str_ChecklistEntryId;

	/**
	 * Signature working lists filled by isAllMandatoryFilledChecklist. Share holds placeholders
	 * for required signers with no stored signature, Sign holds stored signatures, and AllSign
	 * joins both for validation.
	 */
	ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>();

	ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
	ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();

	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();

	/**
	 * Checklist sections with their visible questions, plus the full question list that
	 * validateMandatoryChecklist walks; all are rebuilt on each completion check.
	 */
	ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
	ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();

	/**
	 * Runs before the view exists, so it only loads fonts and preferences and copies the arguments
	 * into fields; view setup happens in initUI.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			this.mContext = getActivity();
			this.mActivity = (ActionBarActivity) getActivity();
			mSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(mActivity);
			mEditor = mSharedPreferences.edit();

			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			tf_dosis_bold= Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
			// Initialize the saved state.
			mSavedInstanceState = savedInstanceState;

			mManager = mActivity.getSupportFragmentManager();

			//Initialise Task details list
			jobTasks = new ArrayList<JobTaskClass> ();
			
			selectedJobTask = new JobTaskClass();
            FRAGMENT_TITLE = "Jobs Manager";

			//get the data from calling fragment and assigning it to local variables
			Args = this.getArguments();
			// Arguments are read only on a fresh creation. When the fragment is restored from
			// saved state, the id fields stay unset here.
			if (mSavedInstanceState == null && Args != null) {
				
				strJobId = Args.getString(ARG_JOB_ID);

                // A missing key and a false value both leave child mode off.
                if(Args.containsKey(ARG_LOAD_CHILD_TASK)){
                    if(Args.getBoolean(ARG_LOAD_CHILD_TASK))
                        isToLoadChildTask = true;
                }else
                    isToLoadChildTask = false;

                if(Args.containsKey(ARG_TASK_ID))
                    strTaskId = Args.getString(ARG_TASK_ID);

                if(Args.containsKey(ARG_PARENT_TASK_ID))
                    strParentTaskId = Args.getString(ARG_PARENT_TASK_ID);
                // The parent id sent by the child-task request is the task id from the arguments,
                // which replaces any value read from ARG_PARENT_TASK_ID just above.
                strParentTaskId = strTaskId;
                if(Args.containsKey(ARG_PARENT_TASK_TITLE))
                    strParentTaskTitle = Args.getString(ARG_PARENT_TASK_TITLE);

                if(Args.containsKey(ARG_JOB_TITLE))
                    Str_Job_Title = Args.getString(ARG_JOB_TITLE);

                if(Args.containsKey(ARG_ENTITY_ID))
                    strEntityId = Args.getString(ARG_ENTITY_ID);
				
				if(Args.containsKey(ARG_TASK_FROM))
					TaskFrom = Args.getString(ARG_TASK_FROM);
			}  
			
		} catch (Exception e) {
			// Any failure here is logged and sent as an error report; the fragment keeps going
			// with whatever fields were set before the exception.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();											
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());	
		}
	}

	/**
	 * Nothing is added to outState. Together with the saved-state check in onCreate, this means a
	 * recreated fragment gets its ids only from preferences in initUI and onStart.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);		
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);

	}
	
	/**
	 * The layout is inflated outside the try, so an inflation failure is not reported here. A
	 * failure inside initUI is logged, and the possibly half-set-up view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_tasklist, container, false);

		TAG = "onCreateView";
		Log.d(MODULE, TAG);

		try {
			// With no options menu declared, the framework does not call onCreateOptionsMenu or
			// onOptionsItemSelected below for this fragment.
			setHasOptionsMenu(false);
			if (rootView != null) {
				initUI(rootView);
			}
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());	
		}

		return rootView;
	}
	
	/**
	 * Runs each time the fragment becomes visible, including on return from a screen it opened. It
	 * reads the top back-stack entry to decide whether to reopen a site-visit screen, pop a task
	 * view, or request a list.
	 */
	@Override
	public void onStart() {
		super.onStart();
		try {
			mManager = mActivity.getSupportFragmentManager();
			// Clears the selection held over from an earlier visit; the Work Sign Off menu item
			// reads its selection from JobTaskListAdapter, not from this field.
			selectedJobTask = null;
			LoadMoreMenu();
			SetListeners();

			// Needs at least one back-stack entry. With none, getBackStackEntryAt(-1) throws, the
			// catch below reports it, and no list is requested.
			int count = mActivity.getSupportFragmentManager().getBackStackEntryCount();
			String OldFragmentReload = mActivity.getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();

			// "Task List" is the back-stack name set by GotoViewTaskFragment. When it is on top,
			// the stored child task id is cleared so it does not leak into the next child lookup.
			if (OldFragmentReload.equals("Task List"))
			{
				mEditor.putString("Child_Task_Id", "");
				mEditor.apply();
			}
			// onItemClick stores the current filter before opening a task. It is applied once here
			// and reset to 0, so a later fresh start falls back to the field default of 1.
			int SeletedStatus = mSharedPreferences.getInt("SeletedFilterStatus", 0);
			if (SeletedStatus>0)
			{
				mEditor.putInt("SeletedFilterStatus",0);
				mEditor.apply();
				seletedFilterStatus=SeletedStatus;
			}

			// A stored child task id takes priority over the stored task id. The preference
			// default is "", so an absent key leaves strTaskId unchanged.
			String CTaskId = mSharedPreferences.getString("Child_Task_Id", "");
			String TaskId = mSharedPreferences.getString("Task_ID", "");
			if(CTaskId!=null && !CTaskId.equals(""))
			{
				strTaskId = CTaskId;
			}
			else if(TaskId!=null && !TaskId.equals(""))
			{
				strTaskId = TaskId;
			}

			// The site-visit entry is popped and then pushed again through GotoSiteVisitsView,
			// which rebuilds it with the current job and task ids.
			if (OldFragmentReload.equals("Job Site Visit View"))
			{
				int id = mActivity.getSupportFragmentManager().getBackStackEntryAt(count - 1).getId();
				mManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				GotoSiteVisitsView();
			}
			else if (OldFragmentReload.equals("Task List") && !isToLoadChildTask)
			{
				// Popping the task view this fragment pushed puts that screen's back-stack entry
				// off the stack. Because Is_Loading_Child_Task is reset to false first, later
				// site-visit navigation uses job_content_frame.
				TaskId = mSharedPreferences.getString("Task_ID", "");
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.apply();
				int id = mActivity.getSupportFragmentManager().getBackStackEntryAt(count - 1).getId();
				mManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			else if(!isToLoadChildTask) {
				// Parent mode shows the filter bar and requests the job's tasks with the current
				// filter, which styles the two buttons.
				LytJobTaskFilter.setVisibility(View.VISIBLE);
				TopDividerView.setVisibility(View.VISIBLE);
				callJobTasksWebService(recordNumber, seletedFilterStatus);
			}else {
				// Child mode hides the filter bar; the child list is requested by parent task id
				// only.
				LytJobTaskFilter.setVisibility(View.GONE);
				TopDividerView.setVisibility(View.GONE);
				callChildTasksWebService();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());	
		}
	}

	/**
	 * Pushes the site-visit list for the current job and task. When the stored child-task flag is
	 * set, it goes into the main content frame; otherwise it goes into the job content frame.
	 */
	public void GotoSiteVisitsView() {

		TAG = "GotoSiteVisits";
        Log.d(MODULE, TAG);
        
        try {
            FRAGMENT_TITLE = "Job Site Visit View";
            FragmentJobSiteVisits siteVisitList = new FragmentJobSiteVisits();
            Bundle Args = new Bundle();
            Args.putString("JobId", strJobId);
            Args.putString(ARG_TASK_ID, strTaskId);
            siteVisitList.setArguments(Args);
			FragmentTransaction transaction = mManager.beginTransaction();
			// Is_Loading_Child_Task is written by onItemClick and cleared by onStart, so the
			// container follows the kind of task last opened.
			if(mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)){
				transaction.replace(R.id.content_frame, siteVisitList, FRAGMENT_TITLE);
			}
			else
			transaction.replace(R.id.job_content_frame, siteVisitList, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
			
    	} catch (Exception e) {
    		Log.e(MODULE, TAG + ", Exception Occurs " + e);
    	} catch (OutOfMemoryError e) {
            
    	}
	
	}

	
	/**
	 * Looks up the views from the fragment layout and the More button and title from the action
	 * bar's custom view. That custom view must already be set by the activity, or the lookups
	 * throw and only a log line is written.
	 */
	private void initUI(View _view) {
		
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			lstViewJobTasks = (ListView) _view.findViewById(R.id.lvViewJobTaskList);
			txtEmptyJobTasks = (TextView) _view.findViewById(R.id.lblEmptyInViewJobTaskList);
			LytTaskTitleCategory = (LinearLayout) _view.findViewById(R.id.lyt_task_titlt_category);
			LytJobTaskFilter = (RelativeLayout) _view.findViewById(R.id.lyt_job_task_filter);
			TopDividerView = _view.findViewById(R.id.top_divider_view);

			txtHeading = (TextView) _view.findViewById(R.id.lblHeadingInVT);
			// The More button belongs to the activity's action bar, so this fragment makes it
			// visible and takes over its click handling while it is shown.
			btnMore = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			btnMore.setVisibility(View.VISIBLE);
			btnMore.setOnClickListener(_OnClickListener);
			
			btnActive = (Button) _view.findViewById(R.id.btn_job_tasks_active);
			btnComplete = (Button) _view.findViewById(R.id.btn_job_tasks_complete);
			lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setText(FRAGMENT_TITLE);

			// Runs after onCreate, so the job id stored in preferences replaces the one from the
			// arguments. The job task request and the navigation arguments use this value.
			strJobId = mSharedPreferences.getString("selected_job_id", "");
			recordNumber = 1;

			txtHeading.setTypeface(tf_dosis_light);
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_light);
			txtEmptyJobTasks.setTypeface(tf_dosis_light);
		} catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		setAppTitle();
	}

	/**
	 * Sets the action-bar title from where the list was opened. An explicit TaskFrom value wins;
	 * otherwise the entity id picks the title.
	 */
	private void setAppTitle(){
		TAG = "setAppTitle";
        Log.d(MODULE, TAG);

        try {
            TextView txtAppTitle = (TextView)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            txtAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			// Only the two known TaskFrom values change the title; any other non-null value leaves
			// the title as initUI set it.
			if(TaskFrom!=null) {
				if (TaskFrom.equals("TaskManager"))
					txtAppTitle.setText("Task Manager");
				else if (TaskFrom.equals("JobsManager"))
					txtAppTitle.setText("Jobs Manager");
			}else {
				// With no TaskFrom, strEntityId must be set, or equals throws; the catch then logs
				// the failure and the title stays as initUI set it. Entity ids "1" and "2" map to
				// Business Listings, "5" to Jobs Manager and "6" to Task Manager.
				if (strEntityId.equals("1") || strEntityId.equals("2")) {
					txtAppTitle.setText("Business Listings");
				} else if (strEntityId.equals("5")) {
					txtAppTitle.setText("Jobs Manager");
				} else if (strEntityId.equals("6")) {
					txtAppTitle.setText("Task Manager");
				}
			}
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
	}
	
	/**
	 * Set the OnClickListener to the active and complete filter buttons
	 * */
	public void SetListeners() {
		btnActive.setOnClickListener(_OnClickListener);
		btnComplete.setOnClickListener(_OnClickListener);

	}
	
	/**
	 * Build the entries and adapter of the more menu
	 * */
	public void LoadMoreMenu() {
		// The titles added here must match the case labels in _OnMoreItemClickListener exactly,
		// because dispatch there is by title. ShowMoreMenu also reads item 0, so the list must not
		// be empty.
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments",	R.drawable.comments_drop_down_icon));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * Called by both response callbacks, even when a request timed out, so it shows whatever
	 * jobTasks holds at that moment.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);

		listviewPosition = this.lstViewJobTasks.getFirstVisiblePosition();

		// A new adapter is built on every load instead of updating the old one, so rows always
		// match the current jobTasks.
		jobTaskListAdapter = new JobTaskListAdapter(mActivity, jobTasks);
		jobTaskListAdapter.notifyDataSetChanged();

		// On an empty result the list is only hidden, and its old adapter stays attached. The
		// message wording follows the filter: 1 gives the active message, and any other value
		// gives the completed one.
		if (jobTaskListAdapter.getCount() == 0) {
			lstViewJobTasks.setVisibility(View.GONE);

			if(seletedFilterStatus==1)
				txtEmptyJobTasks.setText("No active tasks found on selected Job");
			else
				txtEmptyJobTasks.setText("No completed tasks found on selected Job");
			txtEmptyJobTasks.setVisibility(View.VISIBLE);

		} else if (jobTaskListAdapter.getCount() > 0) {
			lstViewJobTasks.setAdapter(jobTaskListAdapter);

			txtEmptyJobTasks.setVisibility(View.GONE);
			lstViewJobTasks.setVisibility(View.VISIBLE);
			lstViewJobTasks.setOnItemClickListener(this);

			// In child mode the heading names the parent task title taken from the arguments.
			if(isToLoadChildTask){
				LytTaskTitleCategory.setVisibility(View.VISIBLE);
				txtHeading.setText("Tasks - "+ strParentTaskTitle);}
		}

	}
	
	/**
	 * On Click Listener of BTN
	 * 
	 * */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		// One handler serves the More button and both filter buttons, dispatching on view id. The
		// More path rebuilds the menu before showing it.
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
					case R.id.btnMore:
						LoadMoreMenu();
						ShowMoreMenu();
						break;
					case R.id.btn_job_tasks_active:
						// Each filter button requests the list again with recordNumber and its own
						// status: 1 for active, 2 for completed. The status is stored and styles
						// the buttons, but it is not part of the request URL.
						callJobTasksWebService(recordNumber,1);
						break;
					case R.id.btn_job_tasks_complete:
						callJobTasksWebService(recordNumber,2);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
				
			}
		}
	};

	/**
	 * Builds a new popup on every call, holding a ListView over the menu adapter. The popup is
	 * sized to the more_menu_width dimension and dropped below the More button.
	 */
	public void ShowMoreMenu() {

		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		popupWindow = new PopupWindow(mActivity);

		// Here we create our background Drawable
		Drawable d = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);

		// Here we put it as the background to the popupWindow. If you don't do this, you won't be able to dismiss the popupWindow by touching outside the
		// popupWindow.
		popupWindow.setBackgroundDrawable(d);

		// Here we put our list of menu items into the popupWindow.
		ListView _ListView = new ListView(mActivity);
		_ListView.setAdapter(_AdapterMoreMenu);

		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

		// Only used for logging. It needs the adapter to hold at least one item, which
		// LoadMoreMenu provides with its four entries.
		MoreMenuModel obj = (MoreMenuModel) _AdapterMoreMenu.getItem(0);

		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + obj.getTitle());
		// Here we tell the popupWindow that it should be focusable and touchable.
		popupWindow.setFocusable(true);
		// Here we tell the popupWindow to use the ListView as its view.

		popupWindow.setContentView(_ListView);

		// Measuring with unspecified specs makes the list compute its wrap-content size before the
		// popup is shown.
		_ListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		_ListView.measure(0, 0);

		_ListView.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));

		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		_ListView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(btnMore);
	}

	/**
	 * Handles a tap in the More popup. It closes the popup first, then branches on the tapped
	 * item's title.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adopter, final View view, int pos, final long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			
			Log.d(MODULE, TAG + "More item Selected");
			
			try {
				MoreMenuModel obj = (MoreMenuModel) adopter.getAdapter().getItem(pos);
				// Check if the popupWindow is open by asking it, or else you'll get a force close.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}

				// Matching is by display title, so renaming an entry in LoadMoreMenu without
				// changing the case label here silently disables that action.
				switch (obj.getTitle()) {
					case "Job Listing":
						// In child mode the job listing is opened as a new screen. Otherwise the
						// back stack is unwound toward the listing already beneath this screen.
						if(isToLoadChildTask) {
							FragmentJobListing siteVisitList = new FragmentJobListing();
							Bundle Args = new Bundle();
							siteVisitList.setArguments(Args);
							FragmentTransaction transaction = mManager.beginTransaction();
							transaction.replace(R.id.content_frame, siteVisitList, "JobListing");
							transaction.addToBackStack("JobListing");
							transaction.commit();
						}
                        else {
							// popBackStack is asynchronous, so the count read next still includes
							// the entry just queued for removal. Index count-2 is therefore the
							// entry below the current top, and the stack needs at least two
							// entries or the lookup throws. If that entry is SearchJobListing, it
							// is popped as well.
							FragmentManager fragment = mActivity.getSupportFragmentManager();
							fragment.popBackStack();
							int count = mActivity.getSupportFragmentManager().getBackStackEntryCount();
							String strName = mActivity.getSupportFragmentManager().getBackStackEntryAt(count - 2).getName();
							int id1 = mActivity.getSupportFragmentManager().getBackStackEntryAt(count - 2).getId();
							if (strName.equals("SearchJobListing")) {
								fragment.popBackStack(id1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
							}
						}
						break;								
					case "Work Sign Off":
						// The selection comes from JobTaskListAdapter rather than from this
						// fragment. The event count picks the screen: more than one opens the
						// multiple sign-off, exactly one opens the single sign-off, and zero opens
						// nothing.
						selectedJobTask = JobTaskListAdapter.getSelectedIds();
						if (selectedJobTask != null) {

							if(Integer.parseInt(selectedJobTask.getEventsCount()) > 1)
								GotoMultipleWorkSignOffFragment();
							else if(Integer.parseInt(selectedJobTask.getEventsCount()) == 1)
								GotoSingleWorkSignOffFragment();
							
						}
						break;
					case "Add Task":
						GotoAddJobTaskView();
						break;								
					case "Job Comments":
						GotoJobCommentsView();
						break;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
				
			}
		}
	};

	/**
	 * Form the parameters for marking a task as completed
	 * 
	 * @return List<Pair<String, String>> url params list
	 * */

	public List<Pair<String, String>> FormJobTaskCompletionUrl(JobTaskClass jtc) {
		TAG = "FormJobTaskCompletionUrl";
		Log.d(MODULE, TAG);

		// Builds four parameters for the completion request: the task id, status C, the logged-in
		// user and the local completion time from getDate.
		List<Pair<String, String>> nvps = new ArrayList<Pair<String, String>>(2);
		try {
            nvps.add(new Pair<String, String>("TaskID", jtc.getTaskId()));
            nvps.add(new Pair<String, String>("Status", "C"));
            nvps.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            nvps.add(new Pair<String, String>("CompletedOn", getDate()));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
		}
		return nvps;
	}

	/**
	 * Formats the current time in the device's default time zone with the pattern yyyy-MM-dd
	 * HH:mm:ss. This differs from the GMT Date(millis) text written into local checklist entries.
	 */
	public String getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return sdf.format(date);
	}

	/**
	 * Inflates the main menu when the framework asks for it, which onCreateView turns off with
	 * setHasOptionsMenu(false).
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Consumes every item without acting on it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return true;
	}

    //Webservice
	public void callJobTasksWebService(int intRecordNumber, int intStatus) {


		// Stores the status first, so LoadItems and getSwipeItem see the new filter even before
		// the response arrives. The chosen button is then drawn black and bold, and the other gray
		// and light.
		seletedFilterStatus = intStatus;
		
		if(seletedFilterStatus==1)
		{
			btnComplete.setTextColor(Color.GRAY);
			btnActive.setTextColor(Color.BLACK);
			btnActive.setTypeface(tf_dosis_bold);
			btnComplete.setTypeface(tf_dosis_light);
		}
		else
		{
			btnActive.setTextColor(Color.GRAY);
			btnComplete.setTextColor(Color.BLACK);
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_bold);
		}
		
		// With no logged-in user id, no request is sent and the list keeps its current contents.
		String strUserId = AppUtils.G_USERID;
		if(!strUserId.equals("")) {
			// The request carries the user, job id, page number and entity id as query parameters.
			// The InvokeWebService call is tagged JOB_TASKS.
			String strGetTasksUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ViewTasksByRecordId?UserId=" + strUserId + "&RecordId="+strJobId+"&RecordNumber=" + intRecordNumber+"&EntityId="+strEntityId;

			// Initilating InvokeWebService for getting the job's task list
			invokeWebService = (InvokeWebService) new InvokeWebService(mActivity,FragmentTaskList.this, "", "", "JOB_TASKS").execute(strGetTasksUrl);
		}
	}

    /**
     * Requests the children of strParentTaskId, which onCreate sets to the task id from the
     * arguments. The call is tagged CHILD_TASKS, and the user id check only decides whether a
     * request is sent.
     */
    public void callChildTasksWebService() {
        String strUserId = AppUtils.G_USERID;

        if(!strUserId.equals("")) {
            String strGetChildTasksUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskList?TaskId="+strParentTaskId+"&EntityId="+strEntityId;

            // Initilating InvokeWebService for getting the child task list
            invokeWebService = (InvokeWebService) new InvokeWebService(mActivity,FragmentTaskList.this, "", "", "CHILD_TASKS").execute(strGetChildTasksUrl);
        }
    }

    /**
     * Required by TaskLstListener; this screen does nothing with task groups.
     */
    @Override
    public void getTaskGroupResponse(JSONObject jsonResponse) throws JSONException, IOException {

    }

    /**
     * Rebuilds jobTasks from the "json" array of a response that is non-empty and carries a false
     * "timeout" flag. A missing "timeout" key, a true flag or a missing array leaves the old list,
     * which LoadItems then shows again.
     */
    @Override
    public void getJobTasksResponse(JSONObject jsonResponse) throws JSONException, IOException {

        if(jsonResponse != null && jsonResponse.length() > 0 &&
                jsonResponse.has("timeout") && !jsonResponse.getBoolean("timeout")) {
            if(jsonResponse.has("json")) {

                JSONArray jsonArrayObject = jsonResponse.getJSONArray("json");
                // Replaced as soon as the array key is present, so an empty array clears the list
                // and LoadItems shows the empty message.
                jobTasks = new ArrayList<>();

                if(jsonArrayObject != null && jsonArrayObject.length() > 0) {

                    jobTasks.clear();
                    for (int i = 0; i < jsonArrayObject.length(); i++) {
                        if(jsonArrayObject.get(i) != null){
                            JSONObject objJsonObject = jsonArrayObject.getJSONObject(i);

                            if(objJsonObject != null) {
                                // Every attribute defaults to "", so a missing key gives an empty
                                // string, not null. Later parseInt calls on ChildCount or
                                // EventsCount throw on such a row.
                                String Icon = "",StarIcon = "", RecordName = "", ChildCount = "", ChildTaskCompletedStatus = "", RecordId = "", EventsCount = "", TaskTitle = "", TaskId = "", CraetedOn = "", EntityId = "", Priority = "", EntityIcon = "", CommentCount = "", ParentTaskID = "";

                                if(objJsonObject.has("TickIcon")){
                                    Icon = objJsonObject.getString("TickIcon");
                                }
                                if(objJsonObject.has("StarIcon")){
                                    StarIcon = objJsonObject.getString("StarIcon");
                                }
                                if(objJsonObject.has("RecordName")){
                                    RecordName = objJsonObject.getString("RecordName");
                                }
                                if(objJsonObject.has("ChildCount")){
                                    ChildCount = objJsonObject.getString("ChildCount");
                                }
                                if(objJsonObject.has("ChildTaskCompletedStatus")){
                                    ChildTaskCompletedStatus = objJsonObject.getString("ChildTaskCompletedStatus");
                                }
                                if(objJsonObject.has("RecordId")){
                                    RecordId = objJsonObject.getString("RecordId");
                                }
                                if(objJsonObject.has("EventsCount")){
                                    EventsCount = objJsonObject.getString("EventsCount");
                                }
                                if(objJsonObject.has("TaskTitle")){
                                    TaskTitle = objJsonObject.getString("TaskTitle");
                                }
                                if(objJsonObject.has("TaskId")){
                                    TaskId = objJsonObject.getString("TaskId");
                                }
                                if(objJsonObject.has("CraetedOn")){
                                    CraetedOn = objJsonObject.getString("CraetedOn");
                                }
                                if(objJsonObject.has("EntityId")){
                                    EntityId = objJsonObject.getString("EntityId");
                                }
                                if(objJsonObject.has("Priority")){
                                    Priority = objJsonObject.getString("Priority");
                                }
                                if(objJsonObject.has("EntityIcon")){
                                    EntityIcon = objJsonObject.getString("EntityIcon");
                                }
                                if(objJsonObject.has("CommentCount")){
                                    CommentCount = objJsonObject.getString("CommentCount");
                                }
                                if(objJsonObject.has("ParentTaskId")){
                                    ParentTaskID = objJsonObject.getString("ParentTaskId");
                                }
                                // The constructor is positional. The field order here must follow
                                // JobTaskClass exactly, and the last argument is always "".
                                JobTaskClass objTaskClass = new JobTaskClass(TaskId,CraetedOn,RecordName, TaskTitle, RecordId,  EventsCount, EntityId, EntityIcon, Priority, CommentCount, ChildCount, ChildTaskCompletedStatus, StarIcon, Icon, ParentTaskID,"");

                                jobTasks.add(objTaskClass);
                            }

                        }
                    }

                }
            }
        }
        // Runs on every response, including failed or timed-out ones, so the view is refreshed in
        // all cases.
        LoadItems();
    }

    /**
     * Returns true only for the exact string "1"; "0", "true" and any other text give false, and a
     * null value throws.
     */
    public static boolean stringToBool(String value)
    {
        if (value.equals("1"))
            return true;
        else if (value.equals("0"))
            return false;
        else
            return false;
    }

    @Override
    public void getViewJobTaskDetailsResponse(JSONObject jsonResponse) throws JSONException, IOException {

    }

    /**
     * Gives SwipeListViewListener the list whose rows it tracks.
     */
    @Override
    public ListView getListView() {
        return lstViewJobTasks;
    }

    /**
     * Only a left-to-right swipe on the active view starts completion; other swipes and any swipe
     * on the completed view are ignored.
     */
    @Override
    public void getSwipeItem(boolean rightToLeft,int position) {
        if (!rightToLeft && seletedFilterStatus==1)
        {
            JobTaskClass selectedJobTask = (JobTaskClass) lstViewJobTasks.getItemAtPosition(position);
            // Blocks onItemClick until one of the dialog buttons sets the flag again, so the swipe
            // gesture cannot also open the task.
            canLoadDetails = false;
            // getChildAt counts only the visible rows, while position is an adapter position, so
            // the first visible position is subtracted.
            swipeleftAnimation(selectedJobTask, lstViewJobTasks.getChildAt(position - lstViewJobTasks.getFirstVisiblePosition()));
        }
    }

    /**
     * Slides the row out with left_to_right, then starts right_to_left 250 ms later. The
     * confirmation dialog appears only when the return animation ends.
     */
    protected void swipeleftAnimation(final JobTaskClass objJobTaskClass, final View rowView)
    {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
        final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
        rowView.startAnimation(animation);
        // The delay is fixed and does not wait for the first animation to report its end, so the
        // return slide begins after 250 ms whatever the first animation's duration.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                rowView.startAnimation(animation_right);

                animation_right.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    // The dialog is opened from the animation end callback, so the row is back in
                    // place before the user answers.
                    public void onAnimationEnd(Animation animation) {
                        confirmationDialog(objJobTaskClass);
                    }
                });
            }
        }, 250); // end of animation Handler

    }

    /**
     * Asks whether the task may be marked completed. On YES, the checks run in a fixed order and
     * at most one outcome happens: a blocking dialog, a checklist update plus a server request, or
     * just the server request.
     */
    public void  confirmationDialog(final JobTaskClass objJobTaskClass){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        alertDialogBuilder.setMessage(Html.fromHtml("<h5>Confirmation</h5>Can " + "\"" + objJobTaskClass.getTaskTitle() + "\" be set as completed?\n\n"));

        alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // Both buttons restore canLoadDetails, and the dialog cannot be cancelled, so the
                // flag is always reset once the user answers.
                canLoadDetails = true;

                AppChecklistEntryHelper objChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
                TaskDetailClass objTaskDetailClass = objChecklistEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
                // Stored in fields because onJobTaskCompletionLoaded reads isChecklistTask and
                // Str_ChecklistEntryId again after the server replies.
                isChecklistTask = stringToBool(objTaskDetailClass.getIsChecklistTask());
                boolean isCompleted = false;
                if(isChecklistTask)
                {
                    Str_ChecklistEntryId = objTaskDetailClass.getChecklistEntryId();
                    isCompleted = objChecklistEntryHelper.isChecklistCompleted(objJobTaskClass.getTaskId());
                }

                // Child tasks are checked before events, and events before the checklist. For
                // example, a task with ChildCount 2 and completed status "1" shows only the
                // child-task dialog, even if it also has unsigned events. Both counts must parse
                // as integers, or parseInt throws inside this click handler.
                if(Integer.parseInt(objJobTaskClass.getChildCount()) > 0 && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty()
                        && objJobTaskClass.getChildTaskCompletedStatus().equals("1")){
                    //Child Task Not Completed Dialog
                    ShowUncompletedChildTasksDialog();
                }else if(Integer.parseInt(objJobTaskClass.getEventsCount()) > 0)
                {
                    //Unsigned Events Dialog
                    ShowUnsignedEventsDialog();
                }
                else if(isChecklistTask && !isCompleted)
                {
                    // Mandatory checklist data is checked only for a checklist that is not already
                    // completed. Completed checklists and plain tasks go straight to the server
                    // request.
                    if(isAllMandatoryFilledChecklist(objJobTaskClass))
                    {
                        TAG = "Update Checklist If All Mandatory Checked";
                        Log.d(MODULE, TAG);
                        List<Pair<String, String>> nvps = new ArrayList<>(2);
                        try {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Long epocmillisveridue = System.currentTimeMillis();
                            String javadatesveridue = epocmillisveridue.toString();
                            String DueDateepoc = "";
                            // Local timestamps are written as Date(millis), for example Date(1234)
                            // for 1234 ms. This is the same form the checklist parsing below
                            // strips back to a number.
                            DueDateepoc = "Date(" + javadatesveridue + ")";

                            AppChecklistEntryHelper objEntryHelper = new AppChecklistEntryHelper(mActivity);
                            ChecklistEntry objChecklistEntry = new ChecklistEntry();
                            objChecklistEntry.setListStatus("1");
                            objChecklistEntry.setIsCompleted("1");
                            objChecklistEntry.setCompletedBy(AppUtils.G_USERID);
                            objChecklistEntry.setCompletedOn(DueDateepoc);
                            objChecklistEntry.setModifiedBy(AppUtils.G_USERID);
                            objChecklistEntry.setModifiedOn(DueDateepoc);
                            // The local checklist entry is marked completed before the server
                            // request is sent, so it stays completed even if the server later
                            // rejects the task.
                            objEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChecklistEntry);

                            String url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";

                            // The completion runs in the background on the thread pool. It
                            // receives the request parameters, the task, the URL and whether the
                            // device is online; the result comes back to
                            // onJobTaskCompletionLoaded.
                            LoadJobTaskCompletionProcess obj = new LoadJobTaskCompletionProcess(mActivity,FragmentTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, url, AppUtils.isOnline(mContext));
                            obj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception ex) {
                            Log.d(MODULE, TAG +"-"+ex.getMessage());
                        }
                    }
                    else
                    {
                        ShowChecklistMandatoryDialog();
                    }
                }
                else{
                    //Url For Task Completion
                    String url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";

                    // Same request as the checklist path, without the local checklist update.
                    LoadJobTaskCompletionProcess obj = new LoadJobTaskCompletionProcess(mActivity,FragmentTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, url, AppUtils.isOnline(mContext));
                    obj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        // Declining only re-enables row taps; the swiped row is already back in place.
        alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                canLoadDetails = true;
            }
        });

        // Without this, a back press could dismiss the dialog without any button, and
        // canLoadDetails would stay false so rows could no longer be opened.
        alertDialogBuilder.setCancelable(false);
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.show();

        // Styling is applied after show, because the message view and buttons exist only once the
        // dialog is created.
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);


        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);

        Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(Color.parseColor("#3579DA"));
    }

    /**
     * Loads the task's checklist from the local database into this fragment's fields, including
     * sections, questions, core fields and signatures. It then returns validateMandatoryChecklist
     * on that data. Any exception while loading returns false, so the caller shows the
     * mandatory-fields dialog instead of completing.
     */
    public Boolean isAllMandatoryFilledChecklist(JobTaskClass objTaskJobData)
    {
        AppChecklistSignaturesHelper objChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
        AppChecklistCommentsHelper objChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
        AppChecklistNotesHelper objChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
        AppChecklistFieldsHelper objChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
        AppChecklistFieldTypeValuesHelper objChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
        AppChecklistCoreMultipleHelper objChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
        AppChecklistEntryQuesMultipleHelper objChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
        AppChecklistHelper objChecklistHelper = new AppChecklistHelper(mActivity);
        AppChecklistEntryHeaderHelper objChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
        AppChecklistEntryQuesHelper objChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
        AppTaskHelper objTaskHelper = new AppTaskHelper(mActivity);
        AppTaskSharesHelper objTaskSharesHelper = new AppTaskSharesHelper(mActivity);
        AppChecklistQuestionTypeValuesHelper objChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);

        String TaskId = objTaskJobData.getTaskId();

        AppChecklistEntryHelper objChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
        // The same task lookup as in confirmationDialog, here to get the checklist id and its
        // entry id.
        TaskDetailClass objTaskDetailClass = objChecklistEntryHelper.getChecklistDetails(objTaskJobData.getTaskId());
        String Str_ChecklistId = objTaskDetailClass.getTaskChecklistId();
        String Str_ChecklistEntryId = objTaskDetailClass.getChecklistEntryId();
        // Two GMT formatters turn one stored millisecond value into two texts. utcFormat gives
        // dd/MM/yyyy HH:mm, split into date and time; utcFormat1 gives a yyyy-MM-dd date.
        String TimeZones = "dd/MM/yyyy HH:mm";
        SimpleDateFormat utcFormat = new SimpleDateFormat(TimeZones);
        utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String Timezones = "yyyy-MM-dd HH:mm";
        SimpleDateFormat utcFormat1 = new SimpleDateFormat(Timezones);
        utcFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Sections and questions are loaded separately and then joined by header id. Each question
        // is matched against every section, which costs sections times questions comparisons.
        try {
        //Get Checklist Entries
        //Create checkListHeader array
        listDataHeader = objChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(Str_ChecklistEntryId);
        //Chheck Section & create Questions Array
        ListChecklistQues = objChecklistEntryQuesHelper.getChecklistEntryQuesList(Str_ChecklistEntryId);


        //create listDataChild with HeaderId
        for (int i = 0; i < listDataHeader.size(); i++) {

            // Collects the visible questions of this section. isCollapse stays true only while
            // none of the checked questions is missing an answer.
            List<ChecklistEntryQues> QuesList = new ArrayList();
            boolean isCollapse = true;
            for (int j = 0; j < ListChecklistQues.size(); j++) {
                String FormHeader = listDataHeader.get(i).getCheckListEntryHeaderID();
                if (FormHeader.equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {

                    // The control type id decides which option lists are attached: "3" gets the
                    // shared question option list, "7" and "8" get option lists for their field,
                    // and "8" also loads its stored multi-select id and values.
                    if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")) {
                        ListChecklistQues.get(j).setLstSingleSelection(objChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                    }

                    if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("7")) {
                        ListChecklistQues.get(j).setLstSingleSelection(objChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                    }
                    if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("8")) {
                        ListChecklistQues.get(j).setLstMultiSelection(objChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));

                        // For type "8" the answer is replaced by the values stored for that
                        // question's multiple selections, so validation reads those, not the
                        // original answer text.
                        String MultiselectId = objChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID());
                        ListChecklistQues.get(j).setMultiSelectId(MultiselectId);
                        String multivalues = objChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID());
                        ListChecklistQues.get(j).setAnswer(multivalues);
                    }


                    if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("9")) {
                        if (ListChecklistQues.get(j).getAnswer() != null && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
                            // Strips the five-character "Date(" prefix and the closing ")". For
                            // Date(1234) the substring is "1234", which is then formatted twice. A
                            // value in any other form makes parseLong throw, which ends the whole
                            // check with false.
                            String substring = ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1);
                            Long timeMilliseconds = Long.parseLong(substring);
                            String DateTime = utcFormat.format(new Date(timeMilliseconds));
                            String[] items1 = DateTime.split(" ");
                            String DateTimes = utcFormat1.format(new Date(timeMilliseconds));
                            String[] items2 = DateTimes.split(" ");
                            ListChecklistQues.get(j).setDatetype(items2[0]);
                            ListChecklistQues.get(j).setFieldDate(items1[0]);
                        }
                    }
                    if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("10")) {
                        if (ListChecklistQues.get(j).getAnswer() != null && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {
                            // Same conversion as type "9", but the time part after the space in
                            // utcFormat's text is kept as well.
                            String substring = ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1);
                            Long timeMilliseconds = Long.parseLong(substring);
                            String DateTime = utcFormat.format(new Date(timeMilliseconds));
                            String[] items1 = DateTime.split(" ");

                            String DateTimes = utcFormat1.format(new Date(timeMilliseconds));
                            String[] items2 = DateTimes.split(" ");
                            ListChecklistQues.get(j).setDatetype(items2[0]);
                            ListChecklistQues.get(j).setFieldDate(items1[0]);
                            ListChecklistQues.get(j).setFieldTime(items1[1]);
                        }
                    }

                    // Only questions whose IsHidden is "false" or "0", in any case, are shown and
                    // counted for collapse. All questions, hidden or not, stay in
                    // ListChecklistQues for validation.
                    if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {
                        QuesList.add(ListChecklistQues.get(j));

                        // For types "4" to "8" a blank trimmed answer marks the section as not
                        // collapsed. The answer must not be null, or trim throws.
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("4") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("5") ||
                                ListChecklistQues.get(j).getQuestionControlTypeID().equals("6") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("7")
                                || ListChecklistQues.get(j).getQuestionControlTypeID().equals("8")) {
                            if (isCollapse && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
                                isCollapse = false;
                            }
                        }
                        else if(ListChecklistQues.get(j).getQuestionControlTypeID().equals("9") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("10"))
                        {
                            if (isCollapse && ListChecklistQues.get(j).getFieldDate() != null && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
                                isCollapse = false;
                            }
                        }
                        else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("2")) {
                            if (isCollapse && ListChecklistQues.get(j).getAnswer() != null && (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(j).getAnswer().isEmpty()))
                                isCollapse = false;
                        } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("1")) {
                            if (isCollapse && ListChecklistQues.get(j).getPhotoLocation() != null && ListChecklistQues.get(j).getEntryComments() != null && ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty())
                                isCollapse = false;
                        }
                    }
                }
            }

            // The collapse flag is stored as the text "true" or "false". The question count covers
            // only the visible questions collected for this section.
            listDataHeader.get(i).setIsCollapse(String.valueOf(isCollapse));
            listDataHeader.get(i).setQuestionCount(QuesList.size());
             listDataChild.put(listDataHeader.get(i), QuesList);


        }
        //Add Checklist Core Details Free And MCQ In 1 List
        Checklist objChecklist = objChecklistHelper.getChecklist(Str_ChecklistId);
        List<ChecklistFields> ListCoreFields = new ArrayList<ChecklistFields>();
        // Cleared so repeated checks in the same fragment do not pile up fields from earlier runs.
        ChecklistCoreList.clear();

        // Seven fixed fields with ids "1" to "7" are built from the checklist header.
        // validateMandatoryChecklist skips these ids, so their values never block completion.
        ChecklistFields checkListNumberFields = new ChecklistFields();
        checkListNumberFields.setCheckListFieldID("1");
        checkListNumberFields.setCheckListID(Str_ChecklistId);
        checkListNumberFields.setFieldLabel("List Number");
        checkListNumberFields.setIsEditable("0");
        checkListNumberFields.setIsMandatory("0");
        checkListNumberFields.setDataTypeId("2");
        checkListNumberFields.setCoreValue(objChecklist.getListNumber());

        ChecklistFields checkListNameFields = new ChecklistFields();
        checkListNameFields.setCheckListFieldID("2");
        checkListNameFields.setCheckListID(Str_ChecklistId);
        checkListNameFields.setFieldLabel("List Name");
        checkListNameFields.setIsEditable("0");
        checkListNameFields.setIsMandatory("0");
        checkListNameFields.setDataTypeId("2");
        checkListNameFields.setCoreValue(objChecklist.getListName());
        ChecklistFields checkListVersionFields = new ChecklistFields();
        checkListVersionFields.setCheckListFieldID("3");
        checkListVersionFields.setCheckListID(Str_ChecklistId);
        checkListVersionFields.setFieldLabel("Version No");
        checkListVersionFields.setIsEditable("0");
        checkListVersionFields.setIsMandatory("0");
        checkListVersionFields.setDataTypeId("2");
        checkListVersionFields.setCoreValue(objChecklist.getVersion());

        ChecklistFields checkListDescriptionFields = new ChecklistFields();
        checkListDescriptionFields.setCheckListFieldID("4");
        checkListDescriptionFields.setCheckListID(Str_ChecklistId);
        checkListDescriptionFields.setFieldLabel("Description");
        checkListDescriptionFields.setIsEditable("0");
        checkListDescriptionFields.setIsMandatory("0");
        checkListDescriptionFields.setDataTypeId("3");
        checkListDescriptionFields.setCoreValue(objChecklist.getListDescription());

        ChecklistFields checkListIssueDateFields = new ChecklistFields();
        checkListIssueDateFields.setCheckListFieldID("5");
        checkListIssueDateFields.setCheckListID(Str_ChecklistId);
        checkListIssueDateFields.setFieldLabel("Issue Date");
        checkListIssueDateFields.setIsEditable("0");
        checkListIssueDateFields.setIsMandatory("0");
        checkListIssueDateFields.setDataTypeId("6");
        // The issue and supersedes dates use the same Date(millis) parsing as the questions. Empty
        // or null values leave the field date unset.
        if (objChecklist.getIssueDate() != null && !objChecklist.getIssueDate().equals("") && objChecklist.getIssueDate().length() > 0) {
            String substring = objChecklist.getIssueDate().substring(5, objChecklist.getIssueDate().length() - 1);
            Long timeMilliseconds = Long.parseLong(substring);
            String DateTime = utcFormat.format(new Date(timeMilliseconds));
            String[] items1 = DateTime.split(" ");
            String DateTimes = utcFormat1.format(new Date(timeMilliseconds));
            String[] items2 = DateTimes.split(" ");
            checkListIssueDateFields.setFieldDate(items1[0]);
            checkListIssueDateFields.setDatetype(items2[0]);
        }

        ChecklistFields checkListSupersedesFields = new ChecklistFields();
        checkListSupersedesFields.setCheckListFieldID("6");
        checkListSupersedesFields.setCheckListID(Str_ChecklistId);
        checkListSupersedesFields.setFieldLabel("Supersedes");
        checkListSupersedesFields.setIsEditable("0");
        checkListSupersedesFields.setIsMandatory("0");
        checkListSupersedesFields.setDataTypeId("6");

        if (objChecklist.getSupersedesDate() != null && !objChecklist.getSupersedesDate().equals("") && objChecklist.getSupersedesDate().length() > 0) {
            String substring = objChecklist.getSupersedesDate().substring(5, objChecklist.getSupersedesDate().length() - 1);
            Long timeMilliseconds = Long.parseLong(substring);
            String DateTime = utcFormat.format(new Date(timeMilliseconds));
            String[] items1 = DateTime.split(" ");
            String DateTimes = utcFormat1.format(new Date(timeMilliseconds));
            String[] items2 = DateTimes.split(" ");
            checkListSupersedesFields.setDatetype(items2[0]);
            checkListSupersedesFields.setFieldDate(items1[0]);
        }

        ChecklistFields checkListRevisionFields = new ChecklistFields();
        checkListRevisionFields.setCheckListFieldID("7");
        checkListRevisionFields.setCheckListID(Str_ChecklistId);
        checkListRevisionFields.setFieldLabel("Revision");
        // Revision is the only fixed field marked editable.
        checkListRevisionFields.setIsEditable("1");
        checkListRevisionFields.setIsMandatory("0");
        checkListRevisionFields.setDataTypeId("1");
        checkListRevisionFields.setCoreValue(objChecklist.getRevision());

        // Adding child data
        ListCoreFields.add(checkListNumberFields);
        ListCoreFields.add(checkListNameFields);
        ListCoreFields.add(checkListVersionFields);
        ListCoreFields.add(checkListDescriptionFields);
        ListCoreFields.add(checkListIssueDateFields);
        ListCoreFields.add(checkListSupersedesFields);
        ListCoreFields.add(checkListRevisionFields);
        //Show All Core Data
        List<ChecklistFields> ListCorersFields = objChecklistFieldsHelper.getChecklistFieldsListForTask(Str_ChecklistId, TaskId);
        // Stored core fields for this task follow the seven fixed ones. Data types "4" and "5" get
        // option lists, and "5" also loads its stored multi-select id and values. Types "6" and
        // "7" are converted from Date(millis), with "7" also keeping the time.
        if (ListCorersFields != null) {
            try {
                for (int i = 0; i < ListCorersFields.size(); i++) {
                    ChecklistFields objFields = ListCorersFields.get(i);
                    if (objFields.getDataTypeId().equals("4")) {
                        objFields.setLstSingleSelection(objChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objFields.getCheckListFieldID()));
                    }
                    if (objFields.getDataTypeId().equals("5")) {
                        objFields.setLstMultiSelection(objChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objFields.getCheckListFieldID()));
                        objFields.setMultiSelectId(objChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objFields.getCoreId()));
                        objFields.setCoreValue(objChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objFields.getCoreId()));
                    }
                    if (objFields.getDataTypeId().equals("6")) {
                        if (objFields.getCoreValue() != null && !objFields.getCoreValue().equals("") && objFields.getCoreValue().length() > 0) {
                            String substring = objFields.getCoreValue().substring(5, objFields.getCoreValue().length() - 1);
                            Long timeMilliseconds = Long.parseLong(substring);
                            String DateTime = utcFormat.format(new Date(timeMilliseconds));
                            String[] items1 = DateTime.split(" ");
                            String DateTimes = utcFormat1.format(new Date(timeMilliseconds));
                            String[] items2 = DateTimes.split(" ");
                            objFields.setDatetype(items2[0]);
                            objFields.setFieldDate(items1[0]);
                        }
                    }
                    if (objFields.getDataTypeId().equals("7")) {
                        if (objFields.getCoreValue() != null && !objFields.getCoreValue().equals("") && objFields.getCoreValue().length() > 0) {
                            String substring = objFields.getCoreValue().substring(5, objFields.getCoreValue().length() - 1);
                            Long timeMilliseconds = Long.parseLong(substring);
                            String DateTime = utcFormat.format(new Date(timeMilliseconds));
                            String[] items1 = DateTime.split(" ");
                            String DateTimes = utcFormat1.format(new Date(timeMilliseconds));
                            String[] items2 = DateTimes.split(" ");
                            objFields.setDatetype(items2[0]);
                            objFields.setFieldDate(items1[0]);
                            objFields.setFieldTime(items1[1]);

                        }
                    }
                }
            } catch (Exception e) {

            }
            ChecklistCoreList.addAll(ListCoreFields);
            ChecklistCoreList.addAll(ListCorersFields);
        } else {
            ChecklistCoreList.addAll(ListCoreFields);
        }

        //Get CheckList Notes
        ChecklistNotesList = objChecklistNotesHelper.getCheckListNotesListChecklistId(Str_ChecklistId);
        ChecklistCommentsList = objChecklistCommentsHelper.getCheckListCommentsListTaskId(TaskId);


        /**********************Add Signature in Sign List****************************/
        ChecklistShareList.clear();
        // Both lists are cleared so placeholders from an earlier check do not remain;
        // ChecklistSignList is replaced outright below.
        ChecklistAllSignList.clear();
        TaskDetailClass objSignDetail = objTaskHelper.getTaskSignDetails(TaskId);
        // When the assigned user must sign and has no stored signature, a placeholder row with
        // sign type "1" is added. Placeholders never get a bitmap, so one left here makes
        // validation fail whenever a signature is required.
        if (objSignDetail.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || objSignDetail.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
            String SignId = objChecklistSignaturesHelper.getSignatureAvailableId(TaskId, objSignDetail.getAssignedTo());
            if (SignId == null || SignId.equals("")) {
                ChecklistSignatures objCheckListSignature = new ChecklistSignatures();
                objCheckListSignature.setCheckListID(Str_ChecklistId);
                objCheckListSignature.setTaskID(TaskId);
                objCheckListSignature.setUserID(objSignDetail.getAssignedTo());
                objCheckListSignature.setSignatureByName(objSignDetail.getAssignToName());
                objCheckListSignature.setSignTypeId("1");
                ChecklistShareList.add(objCheckListSignature);
            }
        }

        // Shared users are handled the same way, with sign type "2", each user looked up by their
        // own id.
        if (objSignDetail.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objSignDetail.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
            List<TaskSharesClass> ListTaskShares = new ArrayList<TaskSharesClass>();
            ListTaskShares = objTaskSharesHelper.getTaskSharesListSigns(TaskId);
            for (int i = 0; i < ListTaskShares.size(); i++) {
                TaskSharesClass objTaskShares = ListTaskShares.get(i);
                String SignId = objChecklistSignaturesHelper.getSignatureAvailableId(TaskId, objTaskShares.getUserID());
                if (SignId == null || SignId.equals("") && !objSignDetail.getAssignedTo().equals(objTaskShares.getUserID())) {
                    ChecklistSignatures objCheckListSignature = new ChecklistSignatures();
                    objCheckListSignature.setCheckListID(Str_ChecklistId);
                    objCheckListSignature.setTaskID(TaskId);
                    objCheckListSignature.setUserID(objTaskShares.getUserID());
                    objCheckListSignature.setSignatureByName(objTaskShares.getTaskshareName());
                    objCheckListSignature.setSignTypeId("2");
                    ChecklistShareList.add(objCheckListSignature);
                }
            }
        }
        // Stored signatures get a bitmap only when the file named in their image URL exists in the
        // ChecklistSignOff folder on external storage. A signature whose file is absent has no
        // bitmap and counts as missing.
        ChecklistSignList = objChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(TaskId, Str_ChecklistId);

        for (int i = 0; i < ChecklistSignList.size(); i++) {
            ChecklistSignatures obj = ChecklistSignList.get(i);
            if (obj.getSignatureImageURL() != null && !obj.getSignatureImageURL().equals("")) {
                String strFileName = AppUtils.getFileNameFromURL(obj.getSignatureImageURL());

                File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", strFileName);
                if (f.exists()) {
                    Bitmap Bmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                    obj.setSignBitmap(Bmap);
                } else {
                    String ImgUrl = obj.getSignatureImageURL();
                }
            }
        }

        // Placeholders come first, then stored signatures; validation only checks each row for a
        // bitmap.
        if (ChecklistShareList.size() > 0)
            ChecklistAllSignList.addAll(ChecklistShareList);

        if (ChecklistSignList.size() > 0)
            ChecklistAllSignList.addAll(ChecklistSignList);

        // The lists filled above are fields of the fragment. ChecklistCoreList, ChecklistShareList
        // and ChecklistAllSignList are cleared before they are filled, so each check starts
        // fresh.
        return validateMandatoryChecklist(Str_ChecklistId);
        }
        catch (Exception e)
        {
            // Any failure while loading, such as a bad date text or a missing record, reports the
            // checklist as incomplete.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            return false;
        }
    }

    /**
     * Returns true only when all mandatory core fields, questions, photos and comments are filled
     * and, when a signature is required, every required signer's signature has an image.
     */
    public Boolean validateMandatoryChecklist(String CheckListId) {
        // Starts true and can only turn false. The core-field loop stops at its first failure,
        // while the question loop checks every question.
        Boolean validate = true;
        for (int i = 0; i < ChecklistCoreList.size(); i++) {
            ChecklistFields objCheckListFields = ChecklistCoreList.get(i);
            // Fields with ids "1" to "7" are the fixed header fields built above and are never
            // validated.
            if (!objCheckListFields.getCheckListFieldID().equals("1") && !objCheckListFields.getCheckListFieldID().equals("2") && !objCheckListFields.getCheckListFieldID().equals("3") && !objCheckListFields.getCheckListFieldID().equals("4") && !objCheckListFields.getCheckListFieldID().equals("5") && !objCheckListFields.getCheckListFieldID().equals("6") && !objCheckListFields.getCheckListFieldID().equals("7")) {
                if (objCheckListFields.getIsMandatory().equals("1")) {
                    // Mandatory date types need their converted parts: "6" needs a date, and "7"
                    // needs both date and time. For example, a mandatory field of type "7" with a
                    // date but an empty time fails. Other types need a non-empty core value.
                    if (objCheckListFields.getDataTypeId().equals("6") && (objCheckListFields.getFieldDate() == null || objCheckListFields.getFieldDate().equals(""))) {
                        validate = false;
                        break;
                    }
                    if (objCheckListFields.getDataTypeId().equals("7") && (objCheckListFields.getFieldDate() == null || objCheckListFields.getFieldDate().equals(""))) {
                        validate = false;
                        break;
                    }
                    if (objCheckListFields.getDataTypeId().equals("7") && (objCheckListFields.getFieldTime() == null || objCheckListFields.getFieldTime().equals(""))) {
                        validate = false;
                        break;
                    }
                    if (!objCheckListFields.getDataTypeId().equals("6") && !objCheckListFields.getDataTypeId().equals("7")) {
                        if (objCheckListFields.getCoreValue() == null || objCheckListFields.getCoreValue().equals("")) {
                            validate = false;
                            break;
                        }
                    }
                }
            }
            TAG = "Validate ChecklistCoreFields:\t";
        }
        String NameList = "";
        // Walks all loaded questions, hidden ones included, so a hidden mandatory question can
        // still block completion.
        for (int i = 0; i < ListChecklistQues.size(); i++) {
            ChecklistEntryQues objCheckListFields = ListChecklistQues.get(i);
            if (objCheckListFields.getAnswerIsMandatory().equals("1")) {

                // For types "3" to "8" the answer text must be non-empty. Types "9" and "10" need
                // the date parsed earlier. Other types are not checked for an answer here.
                if (objCheckListFields.getQuestionControlTypeID().equals("3") || objCheckListFields.getQuestionControlTypeID().equals("4") || objCheckListFields.getQuestionControlTypeID().equals("5") ||
                        objCheckListFields.getQuestionControlTypeID().equals("6") || objCheckListFields.getQuestionControlTypeID().equals("7") || objCheckListFields.getQuestionControlTypeID().equals("8")) {
                    if (objCheckListFields.getAnswer() == null || objCheckListFields.getAnswer().equals("")) {
                        NameList = NameList + " " + objCheckListFields.getRowNo() + "-Answer" + ",";
                        validate = false;
                    }
                }

                else  if(objCheckListFields.getQuestionControlTypeID().equals("9") || objCheckListFields.getQuestionControlTypeID().equals("10"))
                {
                    if (objCheckListFields.getFieldDate() == null || objCheckListFields.getFieldDate().equals(""))
                    {
                        validate = false;
                        NameList = NameList + " " + objCheckListFields.getRowNo() + "-Answer" + ",";
                    }
                }
            }
            // A photo counts if either the temporary or the stored location is non-empty.
            if (objCheckListFields.getPhotoIsMandatory().equals("1")) {
                if((objCheckListFields.getTempPhotoLocation() == null || objCheckListFields.getTempPhotoLocation().equals("")) && (objCheckListFields.getPhotoLocation() == null || objCheckListFields.getPhotoLocation().equals(""))){
                    NameList = NameList + " " + objCheckListFields.getRowNo() + "-Photo" + ",";
                    validate = false;
                }
            }
            if (objCheckListFields.getCommentIsMandatory().equals("1")) {
                if (objCheckListFields.getEntryComments() == null || objCheckListFields.getEntryComments().equals("")) {
                    NameList = NameList + " " + objCheckListFields.getRowNo() + "-Comment" + ",";
                    validate = false;
                }
            }
            TAG = "Validate ChecklistDataClicked:\t";
        }

        //check isSignatureRequired
        AppChecklistHelper objChecklistHelper = new AppChecklistHelper(mActivity);
        Checklist objChecklist = objChecklistHelper.getChecklist(CheckListId);
        // The signature rule applies only when the checklist's IsSignatureRequired is exactly "1",
        // following stringToBool.
        Boolean isSignReq = stringToBool(objChecklist.getIsSignatureRequired());
        // When a signature is required, every signature row, including placeholders for required
        // signers who have not signed yet, must have a bitmap loaded from local storage.
        if (isSignReq) {
            for (int i = 0; i < ChecklistAllSignList.size(); i++) {
                ChecklistSignatures objCheckListSignature = ChecklistAllSignList.get(i);
                if (objCheckListSignature.getSignBitmap() == null) {
                    validate = false;
                }
            }
        }
        return validate;
    }

    /**
     * Informational dialogs with one OK button that does nothing else. Each is styled after show,
     * like the confirmation dialog.
     */
    public void ShowUncompletedChildTasksDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("\nThis task still has uncompleted child tasks.\nPlease complete all child tasks to\ncomplete the task.\n\n"));

        alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.show();

        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);


        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    public void ShowUnsignedEventsDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("\nThis task still has unsigned events.\nPlease sign off all events to\ncomplete the task\n\n"));

        alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.show();

        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);


        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    public void ShowChecklistMandatoryDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before complete the task"));

        alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.show();

        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);

        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Handles the server result of a completion request. Nothing happens unless isTaskCompleted is
     * true, and unknown result codes are ignored.
     */
    @Override
    public void onJobTaskCompletionLoaded(boolean isTaskCompleted, String strResult, String strResultMessage, String Details, int intTaskId) {
        if(isTaskCompleted) {
            // Code "01" means success. The local checklist entry is marked completed if it is not
            // already, then a message is shown and the active list is reloaded.
            if(strResult.equals("01")){

                //Update ChecklistEntry database if the task is checklist task
                if(isChecklistTask)
                {
                    AppChecklistEntryHelper objChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
                    boolean isCompleted = objChecklistEntryHelper.isChecklistCompleted(Details);
                    // Reads the isChecklistTask and Str_ChecklistEntryId left by the last
                    // confirmation, so a second completion started before this reply would change
                    // which entry is updated.
                    if(!isCompleted)
                    {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        Long epocmillisveridue = System.currentTimeMillis();
                        String javadatesveridue = epocmillisveridue.toString();
                        String DueDateepoc = "Date("+javadatesveridue+")";

                        ChecklistEntry objChecklistEntry = new ChecklistEntry();
                        objChecklistEntry.setListStatus("1");
                        objChecklistEntry.setIsCompleted("1");
                        objChecklistEntry.setCompletedBy(AppUtils.G_USERID);
                        objChecklistEntry.setCompletedOn(DueDateepoc);
                        objChecklistEntry.setModifiedBy(AppUtils.G_USERID);
                        objChecklistEntry.setModifiedOn(DueDateepoc);
                        objChecklistEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChecklistEntry);
                    }
                }

                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);

                // Always reloads the active view, whichever filter the user had selected.
                callJobTasksWebService(recordNumber,1);
            }

            else if(strResult.equals("07")){

                // Codes "07", "09" and "08" only show a message and leave the list as it is.
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);
                //Already Completed
            }
            else if(strResult.equals("09")){
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);
                //unsigned events
            }
            else if(strResult.equals("08")){
                //Task failed
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
            }
        }

    }

    /**
     * Required by TaskLstListener; unused by this screen.
     */
    @Override
    public void onTasksListLoaded(boolean isTasksListLoaded, ArrayList<TaskClass> taskList, int intCount) {

    }

    @Override
    public void onTasksDetailLoaded(boolean isTaskDetailLoaded, TaskClass selectedTask, int intCount) {

    }

    //For Multiple Sign
    public void GotoMultipleWorkSignOffFragment() {
        // Opens multiple-event sign-off for the selected task in the main content frame, with the
        // job id and the task as a parcelable argument.
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);

            try {

            	FRAGMENT_TITLE = "WorkSignOff";
            	FragmentMultipleWorkSignOff workSignOffFrag = new FragmentMultipleWorkSignOff();

                Bundle Args = new Bundle();
                Args.putString("JobId", strJobId);
                Args.putParcelable("B_objJobTask", selectedJobTask);
				
                workSignOffFrag.setArguments(Args);
        		
                FragmentTransaction transaction = mManager.beginTransaction();

                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.content_frame, workSignOffFrag, FRAGMENT_TITLE);
                transaction.addToBackStack(FRAGMENT_TITLE);
                // Commit the transaction
                transaction.commit();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } catch (OutOfMemoryError e) {

            }

    }

    //for single sign
    public void GotoSingleWorkSignOffFragment() {
        // Same as the multiple sign-off navigation but opens FragmentSingleWorkSignOff; the caller
        // picks one by the event count.
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);

            try {
            	FRAGMENT_TITLE = "WorkSignOff";
            	FragmentSingleWorkSignOff workSignOffFrag = new FragmentSingleWorkSignOff();

                Bundle Args = new Bundle();
                Args.putString("JobId", strJobId);
                Args.putParcelable("B_objJobTask", selectedJobTask);
				
                workSignOffFrag.setArguments(Args);
        		
                FragmentTransaction transaction = mManager.beginTransaction();

                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.content_frame, workSignOffFrag, FRAGMENT_TITLE);
                transaction.addToBackStack(FRAGMENT_TITLE);
                // Commit the transaction
                transaction.commit();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } catch (OutOfMemoryError e) {

            }
        
    }

    // Open the tapped task, remembering whether it is a parent or a child task
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (canLoadDetails) {
            JobTaskClass objTaskData = (JobTaskClass) parent.getAdapter().getItem(position);
            // A task whose parent id equals this constant is stored as Parent_Task_Id and Task_ID,
            // with child mode off. Any other task is stored as Child_Task_Id, with child mode on.
            // Both branches save the current filter, which onStart reads back once on return.
            if (objTaskData.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                mEditor.putString("Parent_Task_Id", objTaskData.getTaskId());
                mEditor.putString("Task_ID", objTaskData.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
                mEditor.apply();
                GotoViewTaskFragment(objTaskData);
            } else {
                mEditor.putString("Child_Task_Id", objTaskData.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", true);
                mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
                mEditor.apply();
                GotoViewTaskFragment(objTaskData);
            }
        }
    }

    /**
     * Opens the task view under the name "Task List". onStart looks for this name at the top of
     * the back stack to clear the child id and, in parent mode, pop this entry.
     */
    public void GotoViewTaskFragment(JobTaskClass objTaskData) {

		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Task List";
			FragmentTaskView taskViewFrag = new FragmentTaskView();

			Bundle Args = new Bundle();
			Args.putString("B_TaskId", objTaskData.getTaskId());
			Args.putString("B_RecordId", objTaskData.getRecordId());
			Args.putString("B_RecordName", objTaskData.getRecordName());
			Args.putString("B_EntityId", objTaskData.getEntityId());
            // Any non-empty TaskFrom is passed on as "TaskManager", whatever its actual value.
            if(TaskFrom!=null&&!TaskFrom.equals(""))
				Args.putString(ARG_TASK_FROM, "TaskManager");

			taskViewFrag.setArguments(Args);

			FragmentTransaction transaction = mManager.beginTransaction();

			// Replace whatever is in the fragment_container view with this fragment,
			// and add the transaction to the back stack so the user can navigate back
			transaction.replace(R.id.content_frame, taskViewFrag, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			// Commit the transaction
			transaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

    /**
     * Opens FragmentTaskView for a task, giving the task's record id as JobId under the title
     * "Jobs Manager".
     */
    public void GotoViewChildTaskDetailsFragment(JobTaskClass objTaskData) {
        TAG = "GotoViewChildTaskDetailsFragment";
        Log.d(MODULE, TAG);

            try {

            	FRAGMENT_TITLE = "Jobs Manager";
            	FragmentTaskView taskViewFrag = new FragmentTaskView();

                Bundle Args = new Bundle();
                Args.putString("JobId", objTaskData.getRecordId());
                this.Args.putParcelable("B_objTask", objTaskData);
				
                taskViewFrag.setArguments(Args);
        		
                FragmentTransaction transaction = mManager.beginTransaction();

                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.content_frame, taskViewFrag, FRAGMENT_TITLE);
                transaction.addToBackStack(FRAGMENT_TITLE);
                // Commit the transaction
                transaction.commit();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } catch (OutOfMemoryError e) {

            }
        
    }

    /**
     * Opens the add-task screen for the current job; returning runs onStart again, which requests
     * the list again.
     */
    public void GotoAddJobTaskView() {
        TAG = "GotoAddTask";
        Log.d(MODULE, TAG);

            try {

                FRAGMENT_TITLE = "Jobs Manager";
            	FragmentAddJobTask addJobTaskFrag = new FragmentAddJobTask();

                Bundle Args = new Bundle();
                Args.putString("JobId", strJobId);
                addJobTaskFrag.setArguments(Args);

                FragmentTransaction transaction = mManager.beginTransaction();

                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.content_frame, addJobTaskFrag, FRAGMENT_TITLE);
                transaction.addToBackStack(FRAGMENT_TITLE);

                // Commit the transaction
                transaction.commit();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } catch (OutOfMemoryError e) {

            }

    }

	/**
	 * Opens the job comment wall with the job id and title.
	 */
	public void GotoJobCommentsView(){
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "Job Comments";
			FragmentJobHistoryWallList jobWallFrag = new FragmentJobHistoryWallList();

			Bundle Args = new Bundle();
			Args.putString(ARG_JOB_ID, strJobId);
			Args.putString(ARG_JOB_TITLE, Str_Job_Title);
            // The entity id is always "5" here, so the comment wall is always opened for a job,
            // whatever strEntityId holds.
            Args.putString(ARG_ENTITY_ID, "5");

			jobWallFrag.setArguments(Args);

			FragmentTransaction transaction = mManager.beginTransaction();

			// Replace whatever is in the fragment_container view with this fragment,
			// and add the transaction to the back stack so the user can navigate back
			transaction.replace(R.id.content_frame, jobWallFrag, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);

			// Commit the transaction
			transaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

    /**
     * Parses the child-task response the same way as getJobTasksResponse, with one difference:
     * jobTasks is replaced only when the array has at least one entry. An empty array leaves the
     * previous rows on screen.
     */
    @Override
    public void getChildTaskList(JSONObject jsonResponse) throws JSONException, IOException {
        if(jsonResponse != null && jsonResponse.length() > 0 && jsonResponse.has("timeout") && !jsonResponse.getBoolean("timeout")) {
            if(jsonResponse.has("json")) {

                JSONArray jsonArrayObject = jsonResponse.getJSONArray("json");
                if(jsonArrayObject != null && jsonArrayObject.length() > 0) {

                    jobTasks = new ArrayList<>();
                    jobTasks.clear();

                    for (int i = 0; i < jsonArrayObject.length(); i++) {
                        if(jsonArrayObject.get(i) != null){
                            JSONObject objJsonObject = jsonArrayObject.getJSONObject(i);

                            if(objJsonObject != null) {
                                String Icon = "",StarIcon = "", RecordName = "", ChildCount = "", ChildTaskCompletedStatus = "", RecordId = "", EventsCount = "", TaskTitle = "", TaskId = "", CraetedOn = "", EntityId = "", Priority = "", EntityIcon = "", CommentCount = "", ParentTaskID = "";

                                if(objJsonObject.has("TickIcon")){
                                    Icon = objJsonObject.getString("TickIcon");
                                }
                                if(objJsonObject.has("StarIcon")){
                                    StarIcon = objJsonObject.getString("StarIcon");
                                }
                                if(objJsonObject.has("RecordName")){
                                    RecordName = objJsonObject.getString("RecordName");
                                }
                                if(objJsonObject.has("ChildCount")){
                                    ChildCount = objJsonObject.getString("ChildCount");
                                }
                                if(objJsonObject.has("ChildTaskCompletedStatus")){
                                    ChildTaskCompletedStatus = objJsonObject.getString("ChildTaskCompletedStatus");
                                }
                                if(objJsonObject.has("RecordId")){
                                    RecordId = objJsonObject.getString("RecordId");
                                }
                                if(objJsonObject.has("EventsCount")){
                                    EventsCount = objJsonObject.getString("EventsCount");
                                }
                                if(objJsonObject.has("TaskTitle")){
                                    TaskTitle = objJsonObject.getString("TaskTitle");
                                }
                                if(objJsonObject.has("TaskId")){
                                    TaskId = objJsonObject.getString("TaskId");
                                }
                                if(objJsonObject.has("CraetedOn")){
                                    CraetedOn = objJsonObject.getString("CraetedOn");
                                }
                                if(objJsonObject.has("EntityId")){
                                    EntityId = objJsonObject.getString("EntityId");
                                }
                                if(objJsonObject.has("Priority")){
                                    Priority = objJsonObject.getString("Priority");
                                }
                                if(objJsonObject.has("EntityIcon")){
                                    EntityIcon = objJsonObject.getString("EntityIcon");
                                }
                                if(objJsonObject.has("CommentCount")){
                                    CommentCount = objJsonObject.getString("CommentCount");
                                }
                                // JSON keys are case-sensitive; this parser reads ParentTaskID,
                                // while the job list parser reads ParentTaskId.
                                if(objJsonObject.has("ParentTaskID")){
                                    ParentTaskID = objJsonObject.getString("ParentTaskID");
                                }
                                JobTaskClass objTaskClass = new JobTaskClass(TaskId,CraetedOn,RecordName, TaskTitle, RecordId,  EventsCount, EntityId, EntityIcon, Priority, CommentCount, ChildCount, ChildTaskCompletedStatus, StarIcon, Icon, ParentTaskID,"");

                                jobTasks.add(objTaskClass);
                            }

                        }
                    }

                }
            }
        }
        // Called for every response, as in the job list path, so LoadItems redraws even when
        // nothing was parsed.
        LoadItems();
    }
}

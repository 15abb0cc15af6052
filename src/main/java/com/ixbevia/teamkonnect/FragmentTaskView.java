/*
 * Shows one task's details in a fragment and runs the task's site-visit, time-sheet and navigation
 * actions. onCreate copies the bundle arguments into fields, onCreateView binds the views through
 * initUI, and onStart builds the More menu, wires the clicks and then picks a load path:
 * network-only when isAllAccount is set, the web service when online, or a local database query
 * otherwise. Both setOfflineData and getViewJobTaskDetailsResponse copy values into the same
 * string fields and then call loadValuesToView, which draws them and may rebuild the More menu.
 * Arrival and left-site requests record OnSiteDetailsMode and strTime before a background process
 * starts, and onTaskArrivedLeftOnSiteDetailsLoaded reads both when the result comes back.
 * Time-sheet rows are fetched on demand by ToggleTimeSheetViewList and drawn by addTimeSheetLst.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;
import com.ixbevia.teamkonnect.service.WebServiceListener;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several listener interfaces so that the loaders and the web service started here can
 * be handed this fragment as their callback target. Some of those callbacks are left empty because
 * this screen takes no action on them.
 */
public class FragmentTaskView extends Fragment implements AddEditBusinessListener, WebServiceListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener, NotificationDetailListener, NotificationCountListener {

    /**
     * Filled from the app_name resource in onCreate and used as the title of the network alerts.
     * It is static, so every instance shares the value written last.
     */
    public static String ALERT_TITLE = "";
    /**
     * SHEET_CLOSE and SHEET_OPEN are the tag values stored on Lyt_TimeSheetToggle to record
     * whether the time-sheet list is expanded. ToggleTimeSheetViewList compares the tag with
     * SHEET_CLOSE, ignoring case, and flips it between the two values.
     */
    public static String SHEET_CLOSE = "CLOSE";
    public static String SHEET_OPEN = "OPEN";
    public static String SHEET_STATUS = "";
    public static final String MODULE = "FragmentTaskView";
    /**
     * Set just before each fragment transaction and used there both as the fragment tag and as the
     * back-stack entry name.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Bundle keys read in onCreate. A caller must use these exact strings, or the matching fields
     * stay null.
     */
    static final String ARG_ENTITY_ID = "B_EntityId";
    static final String ARG_REC_ID = "B_RecordId";
    static final String ARG_REC_NAME = "B_RecordName";
    static final String ARG_TASK_ID = "B_TaskId";
    static final String ARG_TASK_FROM = "TaskFrom";
    static final String ARG_OBJ_TASK = "B_objTask";
    /**
     * Static label for log lines. Most methods overwrite it on entry, so inside a catch block it
     * names whichever method set it last.
     */
    public static String TAG = "";
    /**
     * Set from the IsNotificationTask argument. When true, onCreate also reads title, nid and hid,
     * and the offline load path in onStart updates or queues local notifications.
     */
    private boolean IsNotificationTask = false;
    /**
     * Child-task value from the loaded details. Any non-zero value shows the child-task link and
     * hides the time-sheet section in loadValuesToView, and the value also decides which More menu
     * entries are rebuilt there.
     */
    private int isChildTaskExist = 0;
    private Typeface tf_dosis_bold, tf_dosis_book, tf_dosis_light;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    TextView Txt_Heading, Txt_SubHeading, Txt_TaskTitle, Txt_ShareWith, Txt_Category, Txt_AssignedTo, Txt_AssignedDateTime, Txt_DueDateTime, Txt_Priority, Txt_Status, Txt_TaskDetails, Txt_Show_Child_Tasks, Label_TotalHours, Label_TaskTitle, Label_ShareWith, Label_Category, Label_AssignedTo, Label_AssignedDateTime, Label_DueDateTime, Label_Priority, Label_Status, Label_TaskDetails, Label_TotalHoursValue, Label_timesheet;
    TextView Label_Left_Location, Label_Arrived_Location;
    /**
     * Values copied out of the loaded task details, from either the local record or the server
     * JSON. loadValuesToView sets text only for values that are non-null, so a field that was
     * never loaded keeps the layout's text.
     */
    private String strEntityId, strTaskId, strRecordName, strRecordId, TaskFrom, TaskTitle, nid, hid;
    private String strLatestTaskDetails, strTaskTitle;
    private String strAssignedTo, strSharedWith, strCategory, strStatus, strPriority, strAssignedDate, strAssignedTime, strAssignedDateTime, strDueDate, strDueTime, strDueDateTime, strParentTaskId, strTaskHeading, strFlagged, strTotalHours;
    /**
     * Local time of the most recent arrival or left request, written by getTime while the request
     * parameters are built and shown later in the success alert.
     */
    private String strTime = "";
    Button Btn_More;
    ImageView Img_Flag;
    ImageView Img_ToggleArrow;
    LinearLayout Lyt_TimeSheetToggle, Lyt_TimeSheet;
    LinearLayout Lyt_ShowChildTasks;
    LinearLayout Lyt_TimeSheetContainer;
    /**
     * Read from the Shared_UserType preference. LoadMoreMenu adds Site Visits for values 5 and 1,
     * while the rebuild in loadValuesToView checks only 5.
     */
    private String userType = "";
    int mMenuType = 1;

    Bundle Args, mSavedInstanceState;
    /**
     * Replaced on each ShowMoreMenu call. The item click handler dismisses whichever popup was
     * shown last.
     */
    private PopupWindow popupWindow;
    TextView Txt_Assigned_Date, Txt_Assigned_Time, Txt_Due_Date, Txt_Due_Time;
    /**
     * Lst_MoreMenu is the list object handed to MoreMenuAdapter in LoadMoreMenu. loadValuesToView
     * clears and refills the same object rather than creating a new one.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    /**
     * Entries from the last successful time-sheet load. The edit buttons created in
     * addTimeSheetLst index into this list when they are tapped.
     */
    ArrayList<ViewTimeSheetClass> Lst_TimeSheet;

    private Context mContext;
    /**
     * Cast from getActivity in onCreate, so the host must be an ActionBarActivity. Its custom
     * action-bar view holds Btn_More and the title text.
     */
    private ActionBarActivity mActivity;
    /**
     * Fragment manager used for every navigation transaction. onStart fetches it again each time
     * the fragment starts.
     */
    private FragmentManager mManager;

    /**
     * Rebuilt on every details load and passed as a parcelable to the time-sheet editor. It stays
     * null until a load has run.
     */
    private TaskClass taskObj;
    /**
     * Also rebuilt on every details load. GotoEditJobTaskView reads the task id from it.
     */
    private TaskDetailClass taskDetailClass;
    private InvokeWebService invokeWebService;
    private ViewTaskDetailClass viewTaskDetailClass;
    private AppJobsHelper appJobsHelper;
    /**
     * Created in the arrival and left handlers. OverwriteExistingArrivalSiteDetails reuses
     * whichever instance those handlers created last.
     */
    private GPSTracker gpsTracker;

    /**
     * Public no-argument constructor, which the Fragment framework needs to recreate the fragment.
     * All inputs come through the arguments bundle instead.
     */
    public FragmentTaskView() {

    }

    /**
     * Caches the context, activity, preferences and typefaces and copies the arguments into
     * fields. It runs before onCreateView, so the typefaces are ready when initUI applies them.
     */
    public void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSharedPreferences = AppUtils.getAppPreference();
            // The editor is kept so that the navigation methods can store selected_job_id before
            // they switch screens.
            mEditor = mSharedPreferences.edit();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);

            mManager = mActivity.getSupportFragmentManager();
            this.mSavedInstanceState = mSavedInstanceState;
            // The three Dosis typefaces are loaded once here and reused for every label, including
            // each time-sheet row.
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            userType = mSharedPreferences.getString("Shared_UserType", "");

            Args = getArguments();
            // Arguments are read on every create, so the string fields are filled from them again
            // after a recreation.
            if (Args != null) {
                if (Args.containsKey(ARG_ENTITY_ID)) {
                    strEntityId = Args.getString(ARG_ENTITY_ID);
                }
                if (Args.containsKey(ARG_TASK_ID)) {
                    strTaskId = Args.getString(ARG_TASK_ID);
                }
                if (Args.containsKey(ARG_REC_NAME)) {
                    strRecordName = Args.getString(ARG_REC_NAME);
                }
                if (Args.containsKey(ARG_REC_ID)) {
                    strRecordId = Args.getString(ARG_REC_ID);
                }
                if (Args.containsKey(ARG_TASK_FROM)) {
                    TaskFrom = Args.getString(ARG_TASK_FROM);
                }
                // The notification extras are read only when this flag is true; otherwise
                // TaskTitle, nid and hid stay null.
                if (Args.containsKey("IsNotificationTask")) {
                    IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                }
                if (IsNotificationTask) {
                    TaskTitle = Args.getString("title", "");
                    nid = Args.getString("nid", "");
                    hid = Args.getString("hid", "");
                }
                Log.d(MODULE, TAG + " Bundle Args : " + strEntityId + ", " + strRecordId + ", " + strRecordName);
            }
            // isAllAccount is read on every create, like the other arguments. It selects the
            // network-only code paths used throughout this class.
            if (Args != null && Args.containsKey("isAllAccount"))
                isAllAccount = Args.getBoolean("isAllAccount");

        } catch (Exception e) {
            // Any failure here is logged and sent as an error report. The fragment goes on with
            // whatever fields were set before the exception.
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated outside the try block, so an inflation error propagates to the
        // caller. Failures inside initUI are reported, and the partly bound view is still
        // returned.
        View rootView = inflater.inflate(R.layout.fragment_task_view, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {

            // This screen adds no options-menu items. Its actions come from the More button in the
            // activity's custom action bar.
            setHasOptionsMenu(false);
            if (rootView != null)
                initUI(rootView);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return rootView;
    }

    /**
     * Runs each time the fragment starts, so every return to this screen rebuilds the menu and
     * reloads the task.
     */
    public void onStart() {
        super.onStart();
        mManager = mActivity.getSupportFragmentManager();
        try {

            // LoadMoreMenu must run before any load result arrives, because loadValuesToView
            // clears and refills the list it creates. SetListeners needs the views bound in
            // initUI, which onCreateView has already run.
            LoadMoreMenu();
            SetListeners();

            // With isAllAccount set, only the live network check counts and there is no local
            // fallback; without a network just an alert is shown. Otherwise AppUtils.isOnline
            // chooses between the web service and the local database.
            if (isAllAccount) {
                if (AppUtils.isNetworkAvail(mContext)) {
                    callJobTasksDetailsWebService_Online();
                } else {
                    AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                            0);
                }
            } else if (AppUtils.isOnline(mContext))
                callJobTasksDetailsWebService();
            else {
                // Offline path: the task is read from the local database on the UI thread while a
                // blocking progress dialog is shown.
                AppTaskHelper mTaskHelper = new AppTaskHelper(mContext);
                final ProgressDialog mProgressDialog = ProgressDialog.show(mActivity, "",
                        "Loading... Please Wait", true);
                try {

                appJobsHelper = new AppJobsHelper(mContext);
                viewTaskDetailClass = new ViewTaskDetailClass();

                // The entity id picks the source. For 1, 2, 11 and 16 the SQL from
                // Form_qry_viewtaskdetails runs through AppTaskHelper, and for 5 AppJobsHelper
                // supplies the record. For any other id the freshly constructed object stays in
                // place and goes to setOfflineData as it is.
                if (strEntityId.equals("1"))
                    viewTaskDetailClass = mTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
                else if (strEntityId.equals("2"))
                    viewTaskDetailClass = mTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
                else if (strEntityId.equals("5"))
                    viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strRecordId);
                else if (strEntityId.equals("11"))
                    viewTaskDetailClass = mTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);
                else if (strEntityId.equals("16"))
                    viewTaskDetailClass = mTaskHelper.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails(), strTaskId, strRecordId);

                // A null result means the task is not in the local database yet.
                if (viewTaskDetailClass != null) {
                    setOfflineData(viewTaskDetailClass);

                    // For a task opened from a notification and found locally, when hid equals the
                    // fixed all-zero GUID string the notification detail is loaded in the
                    // background, and the local notification is marked as notified and then
                    // deleted.
                    if (IsNotificationTask) {
                        if (hid.equals("00000000-0000-0000-0000-000000000000")) {
                            new LoadNotificationDetail(mActivity, this, getParam_ndetail(nid), false)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            AppLocalNotificationHelper mAppLocalNotificationHelper = new AppLocalNotificationHelper(mContext);
                            mAppLocalNotificationHelper.updateNotified(nid);
                            mAppLocalNotificationHelper.deleteNotification(nid);
                        }
                    }
                } else {
                    // The wait time in the alert is found by position. The stored synclimit value,
                    // default 1, is located in syncIntervalValues, and the label at the same index
                    // in syncInterval is shown, so both arrays must list their entries in the same
                    // order. If the stored value is not found, indexOf returns -1, the array
                    // access throws, the finally block dismisses the dialog and the outer catch
                    // reports the error.
                    SharedPreferences syncInfo = AppUtils.getAppPreference();
                    String[] synctiempArray = getResources().getStringArray(R.array.syncInterval);
                    String[] synctimevaluesArray = getResources().getStringArray(R.array.syncIntervalValues);

                    String prefSyncIntrvl = syncInfo.getString("synclimit", "1");
                    int currgIndex = Arrays.asList(synctimevaluesArray).indexOf(prefSyncIntrvl);

                    AppUtils.showAlert(mActivity, "TeamKonnect", "This task has not downloaded from the server. Please try again after " + synctiempArray[currgIndex] + " or initiate a manual sync", 2);

                    // For a notification task that is not stored locally, one local notification
                    // is queued. isNotificationAvailableByRecord skips the add when an entry with
                    // the same task id and message already exists, so later visits add no
                    // duplicate. Each new entry gets a random UUID as its id.
                    if (IsNotificationTask) {
                        UUID uniqueKey = UUID.randomUUID();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        df.setTimeZone(TimeZone.getTimeZone("GMT"));
                        AppLocalNotificationHelper mAppLocalNotificationHelper = new AppLocalNotificationHelper(mContext);
                        NotificationClass objNoti = new NotificationClass();
                        objNoti.setTaskId(strTaskId);
                        objNoti.setTaskTitle(TaskTitle);
                        objNoti.setNotificationId(uniqueKey.toString());
                        objNoti.setNotificationMessage("Task downloaded from server now.");
                        objNoti.setIsTask("1");
                        if (!mAppLocalNotificationHelper.isNotificationAvailableByRecord(strTaskId, "Task downloaded from server now.")) {
                            mAppLocalNotificationHelper.addNotification(objNoti);

                        }
                    }
                }
                } finally {
                    // The progress dialog is dismissed on both the normal and the exception path.
                    mProgressDialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }


    /**
     * Saves nothing extra. After recreation, onCreate reads the same arguments again and onStart
     * reloads the task.
     */
    public void onSaveInstanceState(Bundle outState) {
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
     * All five clickable views share one listener that dispatches on the view id. Btn_More belongs
     * to the activity's custom action bar, so this fragment attaches a listener to a view outside
     * its own layout.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        Lyt_TimeSheetToggle.setOnClickListener(_OnClickListener);
        Lyt_ShowChildTasks.setOnClickListener(_OnClickListener);
        Label_Arrived_Location.setOnClickListener(_OnClickListener);
        Label_Left_Location.setOnClickListener(_OnClickListener);

    }

    /**
     * An exception thrown by any action is logged and sent as an error report instead of
     * propagating out of the click.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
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
                        // The child-task link opens the job task list, passing strRecordId as the
                        // job id.
                        GotoJobTaskview(strRecordId);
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
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Handles a More menu choice by its title text, so these titles must match the ones added in
     * LoadMoreMenu and loadValuesToView exactly. An unknown title does nothing. The popup is
     * dismissed before the action runs.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                MoreMenuModel mCurrentMenu = (MoreMenuModel) parent.getAdapter().getItem(position);
                TAG = "OnItemClickListener";
                Log.d(MODULE, TAG);
                Log.d(MODULE, TAG + "More item Selected");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                switch (mCurrentMenu.getTitle()) {

                    case "Edit Task":
                        GotoEditJobTaskView();
                        break;

                    case "Site Visits":
                        GotoSiteVisitsView();
                        break;
                    case "Task Comments":
                        GotoJobCommentsView();
                        break;

                    case "Add Event":
                        // Passing null opens the time-sheet editor for a new entry.
                        // addTimeSheetLst passes an existing entry so that it can be edited.
                        GotoAddEditTimeSheetFragment(null);
                        break;

                    case "View Events":
                        ToggleTimeSheetViewList();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Binds every view of the layout and applies the typefaces. Btn_More is looked up in the
     * activity's action-bar custom view, not in v, and is made visible here. A failure is only
     * logged, and setAppTitle still runs because it is called outside the try block.
     */
    private void initUI(View v) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            Txt_Heading = (TextView) v.findViewById(R.id.lblHeadingInAT);
            Txt_SubHeading = (TextView) v.findViewById(R.id.lblSubHeading);
            Img_Flag = (ImageView) v.findViewById(R.id.img_flagged);
            Txt_TaskTitle = (TextView) v.findViewById(R.id.lblTaskTitleInVT);
            Txt_Category = (TextView) v.findViewById(R.id.lblCategoryInVT);
            Txt_AssignedTo = (TextView) v.findViewById(R.id.lblAssignedInVT);
            Txt_ShareWith = (TextView) v.findViewById(R.id.lblSharedWithInVT);
            Txt_AssignedDateTime = (TextView) v.findViewById(R.id.lblAssignedDateTimeInVT);
            Txt_Assigned_Date = (TextView) v.findViewById(R.id.tv_assigned_date);
            Txt_Assigned_Time = (TextView) v.findViewById(R.id.tv_assigned_time);
            Txt_Due_Date = (TextView) v.findViewById(R.id.tv_due_date);
            Txt_Due_Time = (TextView) v.findViewById(R.id.tv_due_time);
            Txt_DueDateTime = (TextView) v.findViewById(R.id.lblDueToInVT);
            Txt_Priority = (TextView) v.findViewById(R.id.lblPriorityInVT);
            Txt_Status = (TextView) v.findViewById(R.id.lblStatusInVT);
            Txt_TaskDetails = (TextView) v.findViewById(R.id.lblTaskDetailsInVT);
            Txt_Show_Child_Tasks = (TextView) v.findViewById(R.id.txt_show_child_tasks);
            Label_TotalHours = (TextView) v.findViewById(R.id.label_TotalHoursInVT);
            Label_TotalHoursValue = (TextView) v.findViewById(R.id.lblTotalHoursInVT);
            Label_TaskTitle = (TextView) v.findViewById(R.id.label_TaskTitleInVT);
            Label_Category = (TextView) v.findViewById(R.id.label_CategoryInVT);
            Label_AssignedTo = (TextView) v.findViewById(R.id.label_AssignedInVT);
            Label_ShareWith = (TextView) v.findViewById(R.id.label_SharedWithInVT);
            Label_AssignedDateTime = (TextView) v.findViewById(R.id.label_AssignedDateTimeInVT);
            Label_DueDateTime = (TextView) v.findViewById(R.id.label_DueToInVT);
            Label_Priority = (TextView) v.findViewById(R.id.label_PriorityInVT);
            Label_Status = (TextView) v.findViewById(R.id.label_StatusInVT);
            Label_TaskDetails = (TextView) v.findViewById(R.id.label_TaskDetailsInVT);
            Label_timesheet = (TextView) v.findViewById(R.id.label_timesheet);

            Label_Arrived_Location = (TextView) v.findViewById(R.id.txt_arrived_location);
            Label_Left_Location = (TextView) v.findViewById(R.id.txt_left_location);

            Lyt_ShowChildTasks = (LinearLayout) v.findViewById(R.id.linearLayoutShowChildTaskInVT);
            Lyt_TimeSheetToggle = (LinearLayout) v.findViewById(R.id.linearLayoutToggleTimeSheetInVT);
            Img_ToggleArrow = (ImageView) v.findViewById(R.id.imageViewToggleArrowInVT);
            Lyt_TimeSheetContainer = (LinearLayout) v.findViewById(R.id.linearLayoutTimeSheetContainerInVT);
            Lyt_TimeSheet = (LinearLayout) v.findViewById(R.id.lyt_timeSheet);
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(Button.VISIBLE);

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

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
        setAppTitle();
    }

    /**
     * Sets the action-bar title text. TaskFrom takes precedence when present: Task Manager and
     * JobsManager map to their titles, and any other value leaves the title unchanged. Without
     * TaskFrom the entity id decides: 1 or 2 give Business Listings, 5 gives Jobs Manager, 6 gives
     * Task Manager, and any other id leaves the title as it was. Exceptions are only logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView appTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            appTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            if (TaskFrom != null) {
                if (TaskFrom.equals("Task Manager")) {
                    appTitle.setText("Task Manager");
                } else if (TaskFrom.equals("JobsManager")) {
                    appTitle.setText("Jobs Manager");
                }
            } else {
                if (strEntityId.equals("1") || strEntityId.equals("2")) {
                    appTitle.setText("Business Listings");
                } else if (strEntityId.equals("5")) {
                    appTitle.setText("Jobs Manager");
                } else if (strEntityId.equals("6")) {
                    appTitle.setText("Task Manager");
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Builds the initial More menu from the Is_Loading_Child_Task preference and the user type.
     * With the preference set, Add Event and View Events come first; without it the menu holds
     * only Site Visits (user types 5 and 1), Edit Task and Task Comments. Both branches add Edit
     * Task and Task Comments, so the list is never empty, which ShowMoreMenu relies on when it
     * reads item 0. A new adapter is created over the list on each call.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<>();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)) {
                Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
                Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
                if (userType.equals("5") || userType.equals("1"))
                    Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
                Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
            } else {
                if (userType.equals("5") || userType.equals("1"))
                    Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
                Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
            }
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }
    /**
     * Returns the task id and the entity id as request parameters, in that order, both taken from
     * the fields set in onCreate.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("TaskId", strTaskId));
            pairs.add(new Pair("Entityid", strEntityId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Task Groups - " + e.getMessage());
        }
        return pairs;
    }
    /**
     * Builds the local SQL for the task detail record for entity ids 1, 2, 11 and 16, and returns
     * an empty string for any other id. The first three share one query that takes RecordName from
     * the company table. For 16, RecordName comes from ProjectDetails, and T.RecordID must also
     * match strRecordId. Comment and child counts come from grouped left joins wrapped in IFNULL,
     * so a task with none yields 0, and GROUP_CONCAT joins categories and shared users into
     * comma-separated lists.
     */
    public String Form_qry_viewtaskdetails() {
        String query = "";
        // Values are inserted through DatabaseUtils.sqlEscapeString, which wraps them in single
        // quotes and doubles any quote inside them, so an id of ab'c becomes 'ab''c'.
        // String.valueOf turns a null id into the text null, which is then compared as that
        // literal text.
        if (strEntityId.equals("1")) {
            query = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= " + DatabaseUtils.sqlEscapeString(String.valueOf(strTaskId));
        } else if (strEntityId.equals("2")) {
            query = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= " + DatabaseUtils.sqlEscapeString(String.valueOf(strTaskId));
        } else if (strEntityId.equals("11")) {
            query = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= " + DatabaseUtils.sqlEscapeString(String.valueOf(strTaskId));
        } else if (strEntityId.equals("16")) {
            query = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, T.IsChildTaskExist,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from allusers ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as AssignedOn, T.DueOn as DueOn,EntityID,IFNULL(T.Flagged,0) as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriorityText,T.RecordID,(Select ProjectName From ProjectDetails Where ProjectID=T.RecordID)  as RecordName,TS.TaskStatus as StatusText, TS.ID AS StatusId,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from allusers ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= " + DatabaseUtils.sqlEscapeString(String.valueOf(strTaskId)) + " and T.RecordID=" + DatabaseUtils.sqlEscapeString(String.valueOf(strRecordId));
        }
        return query;
    }
    /**
     * Parameters for the notification detail request: the notification id given by the caller and
     * the logged-in user's id from AppUtils.
     */
    public List<Pair<String, String>> getParam_ndetail(String nid) {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<>(2);
        try {
            pairs.add(new Pair("NotificationId", nid));
            pairs.add(new Pair("UserId", AppUtils.G_USERID));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return pairs;
    }
    /**
     * Creates a new popup on each call, with a ListView over _AdapterMoreMenu, and shows it as a
     * drop-down below Btn_More. Because the popup has a background drawable and is focusable, a
     * touch outside it dismisses it.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable d = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(d);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        listView.setFocusable(false);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // The first entry is read only for the log line, and that read depends on the menu never
        // being empty.
        MoreMenuModel mMenu = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mMenu.getTitle());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The list is measured with unspecified constraints before the popup is shown. The popup's
        // width comes from the more_menu_width dimension, and its height wraps the content.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }


    /**
     * When online, asks the server for the task's site visit details, sending entity id 6 and the
     * task id. This fragment is passed as the listener, and
     * onLeftOnSiteDetailsAvailableDetailsLoaded is its callback for that listener type. When
     * offline, only an alert is shown and no request is sent.
     */
    private void CheckLeftDataAvailable() {
        if (AppUtils.isOnline(mContext)) {
            String URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListSiteVisitsDetails";
            new LoadLeftOnSiteDetailsAvailableProcess(mActivity, this, FormUrlLeftSite(), URL).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Enable your Internet Connectivity to record the Arrival On Site details", 0);
        }

    }

    /**
     * Records arrival on site. A fresh GPSTracker is created, and if the GPS provider is enabled
     * and a location is available, the coordinates and the current time are sent to
     * UpdateArrivedOnSiteDetails in the background. OnSiteDetailsMode is set to Arrival before the
     * process starts because the result handler reads it to choose its message.
     */
    private void UpdateArrivedLocationData() {
        boolean isReceivedGPS = true;
        gpsTracker = new GPSTracker(mContext);
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The state of the GPS provider picks the branch: when enabled, the tracker is used at
        // once; when disabled, the user is asked first.
        boolean isGpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsProviderEnabled) {
            if (gpsTracker.canGetLocation()) {
                LatLng lat_lon = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                OnSiteDetailsMode = "Arrival";
                String URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";

                // With isAllAccount, the request starts only when a network is available.
                // Otherwise the process always starts and is told whether AppUtils.isOnline is
                // true.
                if (isAllAccount) {
                    if (AppUtils.isNetworkAvail(mContext)) {
                        new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                0);
                    }
                } else {
                    new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            } else {
                // No location: the flag turns false and the alert below is shown instead of a
                // request.
                isReceivedGPS = false;
            }
            if (!isReceivedGPS) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
                return;
            }
        } else {
            // GPS is off. YES opens the system location settings and sends nothing. NO tries a
            // tracker anyway and sends the same arrival request if it has a location. The dialog
            // cannot be cancelled, so the user must pick one of the two.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle(mContext.getString(R.string.app_name));
            alertDialog.setMessage(Html.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>Do you want to enable your GPS?<br>"));
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // A new tracker is created when NO is pressed, so the location is read at that
                    // moment rather than when the dialog opened.
                    gpsTracker = new GPSTracker(mContext);
                    if (gpsTracker.canGetLocation()) {
                        LatLng lat_lon = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                        OnSiteDetailsMode = "Arrival";
                        String URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";

                        if (isAllAccount) {
                            if (AppUtils.isNetworkAvail(mContext)) {
                                new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                        0);
                            }
                        } else {
                            new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    } else {
                        AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
                    }
                }
            });

            alertDialog.setCancelable(false);
            AlertDialog dialog = alertDialog.show();
            // The message view and the buttons are looked up after show(), since the dialog
            // creates them when it is shown. The message is then centred and both buttons made
            // bold.
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);

        }
    }

    /**
     * Resends the arrival with an explicit Overwrite flag; the shown callers reach it after result
     * code 07 or a negative availability check. It reuses gpsTracker from the last arrival or left
     * call, so one of those must have run first. isYes true sends Overwrite Y, false sends
     * Overwrite N, and the network rules are the same as in UpdateArrivedLocationData.
     */
    private void OverwriteExistingArrivalSiteDetails(boolean isYes) {
        if (gpsTracker.canGetLocation()) {
            LatLng lat_lon = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            OnSiteDetailsMode = "Arrival";
            String URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";

            if (isYes) {
                if (isAllAccount) {
                    if (AppUtils.isNetworkAvail(mContext)) {
                        new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                0);
                    }
                } else {
                    new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            } else {
                if (isAllAccount) {
                    if (AppUtils.isNetworkAvail(mContext)) {
                        new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                0);
                    }
                } else
                    new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
        }
    }

    /**
     * Records leaving the site. It follows the arrival handler, but uses mode Left, the
     * UpdateLeftOnSiteDetails endpoint and the Left keys in FormUrlLatLon. Here the NO button of
     * the GPS dialog reuses the tracker created at the start of this method instead of making a
     * new one.
     */
    private void UpdateLeftLocationData() {
        boolean isReceivedGPS = true;
        gpsTracker = new GPSTracker(mContext);
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsProviderEnabled) {
            if (gpsTracker.canGetLocation()) {
                LatLng lat_lon = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                OnSiteDetailsMode = "Left";
                String URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

                if (isAllAccount) {
                    if (AppUtils.isNetworkAvail(mContext)) {
                        new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                0);
                    }
                } else
                    new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                isReceivedGPS = false;
            }
            if (!isReceivedGPS) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
                return;
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle(mContext.getString(R.string.app_name));
            alertDialog.setMessage(Html.fromHtml("<br>Enable your GPS to record the Left details.<br>Do you want to enable your GPS?<br>"));
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (gpsTracker.canGetLocation()) {
                        LatLng lat_lon = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                        OnSiteDetailsMode = "Left";
                        String URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

                        if (isAllAccount) {
                            if (AppUtils.isNetworkAvail(mContext)) {
                                new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                        0);
                            }
                        } else
                            new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentTaskView.this, FormUrlLatLon(lat_lon.latitude, lat_lon.longitude, OnSiteDetailsMode), URL, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
                    }
                }
            });

            alertDialog.setCancelable(false);
            AlertDialog dialog = alertDialog.show();
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Empty before any request, then Arrival or Left. The request builders and
     * onTaskArrivedLeftOnSiteDetailsLoaded share it, so a result is read according to the mode of
     * the most recent request.
     */
    private String OnSiteDetailsMode = "";

    /**
     * Only the task id is sent when the time-sheet list is requested.
     */
    public List<Pair<String, String>> FormUrlTimeSheet() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("TaskId", strTaskId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Builds the site-visit parameters: the user id, entity id 6 and the task id as RecordId,
     * followed by latitude, longitude and time under the Arrival or the Left key names.
     * Coordinates are appended as Java double text, so -33.8688 is sent as -33.8688. Any other
     * mode yields only the first three pairs.
     */
    public List<Pair<String, String>> FormUrlLatLon(double Lat, double Lon, String OnSiteDetailsMode) {
        TAG = "FormUrlLatLon";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("UserId", AppUtils.G_USERID));
            pairs.add(new Pair("EntityId", "6"));
            pairs.add(new Pair("RecordId", strTaskId));

            if (OnSiteDetailsMode.equals("Arrival")) {
                pairs.add(new Pair("ArrivalLatitude", "" + Lat));
                pairs.add(new Pair("ArrivalLongitude", "" + Lon));
                // getTime returns the GMT time for the request and also stores the local time in
                // strTime for the success message.
                pairs.add(new Pair("SiteArrivalDate", getTime()));

            } else if (OnSiteDetailsMode.equals("Left")) {
                pairs.add(new Pair("LeftLatitude", "" + Lat));
                pairs.add(new Pair("LeftLongitude", "" + Lon));
                pairs.add(new Pair("SiteLeftDate", getTime()));

            }

        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Always sends the Arrival keys, with Overwrite Y appended as the last pair.
     */
    public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double Lat, double Lon, String OnSiteDetailsMode) {
        TAG = "FormUrlLatLon";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("UserId", AppUtils.G_USERID));
            pairs.add(new Pair("EntityId", "6"));
            pairs.add(new Pair("RecordId", strTaskId));
            pairs.add(new Pair("ArrivalLatitude", "" + Lat));
            pairs.add(new Pair("ArrivalLongitude", "" + Lon));
            pairs.add(new Pair("SiteArrivalDate", getTime()));

            pairs.add(new Pair("Overwrite", "Y"));

        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Sends the same keys as the overwrite variant, but with Overwrite N, placed before the
     * coordinates rather than after them.
     */
    public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double Lat, double Lon, String OnSiteDetailsMode) {
        TAG = "FormUrlLatLon";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("UserId", AppUtils.G_USERID));
            pairs.add(new Pair("EntityId", "6"));
            pairs.add(new Pair("RecordId", strTaskId));
            pairs.add(new Pair("Overwrite", "N"));
            pairs.add(new Pair("ArrivalLatitude", "" + Lat));
            pairs.add(new Pair("ArrivalLongitude", "" + Lon));
            pairs.add(new Pair("SiteArrivalDate", getTime()));

        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Parameters for the site-visit lookup: entity id 6 under the EntityID key, and the task id as
     * RecordId.
     */
    public List<Pair<String, String>> FormUrlLeftSite() {
        TAG = "FormUrlLeftSite";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("EntityID", "6"));
            pairs.add(new Pair("RecordId", strTaskId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form FormUrlLeftSite - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Expands or collapses the time-sheet list, using the toggle's tag as its state, so the tag
     * must be non-null or getTag().toString() throws and the catch only logs it. Expanding sets
     * the tag to OPEN and turns the arrow up at once, before any data arrives, and then starts
     * LoadTaskTimeSheetList; the rows appear when onTimeSheetListLoaded calls addTimeSheetLst.
     * Collapsing removes all rows, hides the container and moves focus back to the title.
     */
    protected void ToggleTimeSheetViewList() {
        TAG = "ToggleTimeSheetViewList";
        Log.d(MODULE, TAG);

        try {
            if (Lyt_TimeSheetToggle.getTag().toString().equalsIgnoreCase(SHEET_CLOSE)) {
                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

                if (isAllAccount) {
                    if (AppUtils.isNetworkAvail(mContext)) {
                        new LoadTaskTimeSheetList(mActivity, this, FormUrlTimeSheet(), 1, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.",
                                0);
                    }
                } else {
                    new LoadTaskTimeSheetList(mActivity, this, FormUrlTimeSheet(), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_down);
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                Lyt_TimeSheetContainer.setVisibility(View.GONE);
                Txt_TaskTitle.requestFocusFromTouch();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Stores the job id under selected_job_id in the preferences, then replaces the content frame
     * with the task list in child mode and adds the change to the back stack, so Back returns to
     * this screen. The current task title is passed as both TaskTitle and ParentTaskTitle.
     */
    public void GotoChildTaskList(String strJobsTaskid) {
        TAG = "GotoJobView";
        Log.d(MODULE, TAG);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so the next screen can read the value right away.
        mEditor.putString("selected_job_id", strJobsTaskid).apply();
        try {
            FRAGMENT_TITLE = "Job Tasks";
            FragmentTaskList mFragmentComment_Child = new FragmentTaskList();
            Bundle Args = new Bundle();
            Args.putString("JobId", strJobsTaskid);
            Args.putString("EntityId", strEntityId);
            Args.putString("TaskId", strTaskId);
            Args.putBoolean("CanLoadChildTask", true);
            Args.putString("TaskTitle", strTaskTitle);
            Args.putString("ParentTaskTitle", strTaskTitle);
            Args.putString("TaskFrom", "TaskManager");
            mFragmentComment_Child.setArguments(Args);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mFragmentComment_Child, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);

            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Follows the same pattern as GotoChildTaskList but opens FragmentViewJobTaskList, passes on
     * TaskFrom and sets IsFromTaskManager. The child-task link calls it with strRecordId as the
     * job id.
     */
    public void GotoJobTaskview(String strJobsTaskid) {
        TAG = "GotoJobView";
        Log.d(MODULE, TAG);
        mEditor.putString("selected_job_id", strJobsTaskid).apply();

        try {
            FRAGMENT_TITLE = "Task Manager";
            FragmentViewJobTaskList mFragmentComment_Child = new FragmentViewJobTaskList();
            Bundle Args = new Bundle();
            Args.putString("JobId", strJobsTaskid);
            Args.putString("EntityId", strEntityId);
            Args.putString("TaskId", strTaskId);
            Args.putBoolean("CanLoadChildTask", true);
            Args.putString("TaskTitle", strTaskTitle);
            Args.putString("ParentTaskTitle", strTaskTitle);
            Args.putString("TaskFrom", TaskFrom);
            Args.putBoolean("IsFromTaskManager", true);
            mFragmentComment_Child.setArguments(Args);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mFragmentComment_Child, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);

            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Online, requests VwTaskDetailsByTaskId with TaskId and Entityid in the query string, for
     * example TaskId=abc&Entityid=5, under the VIEW_JOB_TASKS_DETAILS tag; a null or empty task id
     * sends nothing. Offline, it reads the record from AppJobsHelper whatever the entity id and
     * shows it through setOfflineData. The progress dialog is shown and dismissed on the UI thread
     * around that lookup.
     */
    public void callJobTasksDetailsWebService() {
        TAG = "callJobTasksDetailsWebService:";
        if (AppUtils.isOnline(mContext)) {
            if (strTaskId != null && !strTaskId.equals("")) {
                String urlHomeStatics = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/VwTaskDetailsByTaskId?TaskId="
                        + strTaskId + "&Entityid=" + strEntityId;

                Log.d(MODULE, TAG + urlHomeStatics);
                invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, this, "", "",
                        "VIEW_JOB_TASKS_DETAILS").execute(urlHomeStatics);
            }
        } else {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mActivity, "",
                    "Loading... Please Wait", true);
            appJobsHelper = new AppJobsHelper(mContext);
            viewTaskDetailClass = new ViewTaskDetailClass();
            viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strRecordId);
            if (viewTaskDetailClass != null) {
                setOfflineData(viewTaskDetailClass);
            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * Same as callJobTasksDetailsWebService, except that AppUtils.isNetworkAvail picks the branch.
     * onStart calls it only after that check has already passed.
     */
    public void callJobTasksDetailsWebService_Online() {
        TAG = "callJobTasksDetailsWebService_Online:";
        if (AppUtils.isNetworkAvail(mContext)) {
            if (strTaskId != null && !strTaskId.equals("")) {
                String urlHomeStatics = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/VwTaskDetailsByTaskId?TaskId="
                        + strTaskId + "&Entityid=" + strEntityId;

                Log.d(MODULE, TAG + urlHomeStatics);
                invokeWebService = (InvokeWebService) new InvokeWebService(mActivity, this, "", "",
                        "VIEW_JOB_TASKS_DETAILS").execute(urlHomeStatics);
            }
        } else {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mActivity, "",
                    "Loading... Please Wait", true);
            appJobsHelper = new AppJobsHelper(mContext);
            viewTaskDetailClass = new ViewTaskDetailClass();
            viewTaskDetailClass = appJobsHelper.getViewTaskDetailClass(strTaskId, strRecordId);
            if (viewTaskDetailClass != null) {
                setOfflineData(viewTaskDetailClass);
            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * Copies a locally stored task record into the string fields and into new TaskDetailClass and
     * TaskClass objects, skipping each null value, and then draws everything through
     * loadValuesToView. Skipped fields keep the values of any earlier load, while taskObj and
     * taskDetailClass are always replaced.
     */
    public void setOfflineData(ViewTaskDetailClass vtdc) {
        TAG = "setOfflineData:";
        Log.d(MODULE, TAG);
        taskDetailClass = new TaskDetailClass();
        taskObj = new TaskClass();
        // Dates are shown as dd/MM/yyyy HH:mm in GMT. The first five characters and the last
        // character are cut from the stored value, and the rest is parsed as milliseconds since
        // the epoch. Date(86400000) yields 86400000, one day after the epoch at 00:00, and the
        // formatted text is split at the space into its date part and its time part.
        SimpleDateFormat sm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        if (vtdc.getTaskID() != null) {
            taskDetailClass.setTaskID(vtdc.getTaskID());
            taskObj.setTaskId(vtdc.getTaskID());
        }
        if (vtdc.getTaskTitle() != null) {
            strTaskTitle = vtdc.getTaskTitle();
            taskDetailClass.setTaskTitle(strTaskTitle);
            taskObj.setTaskTitle(strTaskTitle);
            taskObj.setRecordName(strTaskTitle);
        }
        if (vtdc.getFlagged() != null) {
            strFlagged = vtdc.getFlagged();
            taskDetailClass.setFlagged(strFlagged);
        }
        if (vtdc.getCategoryName() != null) {
            strCategory = vtdc.getCategoryName();
        }
        if (vtdc.getTaskCategoryId() != null) {
            taskDetailClass.setTaskCategoryId(vtdc.getTaskCategoryId());
        }

        if (vtdc.getAssignedTovalue() != null) {
            strAssignedTo = vtdc.getAssignedTovalue();
            taskDetailClass.setAssignedTo(strAssignedTo);
        }
        if (vtdc.getTaskShareName() != null) {
            strSharedWith = vtdc.getTaskShareName();
        }
        if (vtdc.getTaskShareUserId() != null) {
            taskDetailClass.setTaskShareUserId(vtdc.getTaskShareUserId());
        }
        if (vtdc.getCraetedOn() != null) {
            sm.setTimeZone(TimeZone.getTimeZone("GMT"));
            String CreatedOn = vtdc.getCraetedOn();
            taskObj.setCraetedOn(CreatedOn);
            // An empty string skips the parsing. A value whose middle part is not a number makes
            // Long.parseLong throw, and the exception reaches the caller.
            if (CreatedOn.length() > 0) {
                String jsonDate = CreatedOn.substring(5, CreatedOn.length() - 1);
                final long time = Long.parseLong(jsonDate);
                final String strD = sm.format(new Date(time));
                String[] DateTime = strD.split(" ");
                strAssignedDateTime = strD;
                strAssignedDate = DateTime[0];
                strAssignedTime = DateTime[1];
                taskDetailClass.setCraetedOn(vtdc.getCraetedOn());
            }
        }
        if (vtdc.getDueOn() != null) {
            sm.setTimeZone(TimeZone.getTimeZone("GMT"));
            String strDueon = vtdc.getDueOn();
            if (strDueon.length() > 0) {
                String jsonDate = strDueon.substring(5, strDueon.length() - 1);
                final long time = Long.parseLong(jsonDate);
                final String strD = sm.format(new Date(time));
                String[] DateTime = strD.split(" ");
                strDueDateTime = strD;
                strDueDate = DateTime[0];
                strDueTime = DateTime[1];
                taskDetailClass.setDueOn(vtdc.getDueOn());
            }
        }
        if (vtdc.getPriortiyName() != null) {
            strPriority = vtdc.getPriortiyName();
        }
        if (vtdc.getPriority() != null) {
            taskDetailClass.setPriority(vtdc.getPriority());
        }
        if (vtdc.getStatusText() != null) {
            strStatus = vtdc.getStatusText();
        }
        if (vtdc.getStatusId() != null) {
            taskDetailClass.setStatus(vtdc.getStatusId());
        }
        if (vtdc.getTaskDescription() != null) {
            strLatestTaskDetails = vtdc.getTaskDescription();
            taskDetailClass.setDetails(vtdc.getTaskDescription());
        }
        // RecordName fills both the heading and strRecordName; loadValuesToView uses strRecordName
        // for the sub-heading.
        if (vtdc.getRecordName() != null) {
            strTaskHeading = vtdc.getRecordName();
            strRecordName = vtdc.getRecordName();

        }
        if (vtdc.getRecordName() != null) {
            strTaskHeading = vtdc.getRecordName();
        }
        if (vtdc.getRecordId() != null) {
            taskDetailClass.setRecordId(vtdc.getRecordId());
            taskObj.setRecordId(vtdc.getRecordId());
        }
        // Integer.parseInt needs a whole-number string; any other text throws to the caller.
        if (vtdc.getIsChildTaskExist() != null) {
            isChildTaskExist = Integer.parseInt(vtdc.getIsChildTaskExist());
        }
        if (vtdc.getParentTaskID() != null) {
            strParentTaskId = vtdc.getParentTaskID();
        }
        // The task id is taken from the record again at the end, so the stored id replaces the one
        // given in the arguments.
        if (vtdc.getTaskID() != null) {
            strTaskId = vtdc.getTaskID();
            taskObj.setTaskId(strTaskId);
        }
        if (vtdc.getTotalTimeSpentHours() != null) {
            strTotalHours = vtdc.getTotalTimeSpentHours();
        }
        // Runs even when every value was null, in which case the views are redrawn from the
        // earlier field values.
        loadValuesToView();
    }

    /**
     * Hides the keyboard and opens the time-sheet editor with the task object, the entry to edit
     * (null for a new one) and isAllAccount. taskObj must already be filled by a details load. If
     * it is still null, the log line throws, the catch only logs, and no screen opens.
     */
    public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass vtsc) {
        TAG = "GotoAddEditTimeSheetFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "AddEditTimeSheetFragment";
            Bundle Args = new Bundle();
            Args.putParcelable("B_TaskObject", taskObj);
            Args.putParcelable("B_TimeSheetObject", vtsc);
            Args.putBoolean("isAllAccount", isAllAccount);
            Log.d(MODULE, TAG + " Company Id is Befor Passed " + taskObj.getRecordId());
            FragmentJobAddEditTimeSheet mFragmentTimeSheet = new FragmentJobAddEditTimeSheet();
            mFragmentTimeSheet.setArguments(Args);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mFragmentTimeSheet, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the site visits screen for this task, passing the record id as JobId together with the
     * task id, title, entity id and isAllAccount.
     */
    public void GotoSiteVisitsView() {
        TAG = "GotoSiteVisits";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Site Visit View";
            FragmentJobSiteVisits mSiteVisits = new FragmentJobSiteVisits();
            Bundle Args = new Bundle();
            Args.putString("JobId", strRecordId);
            Args.putString("TaskId", strTaskId);
            Args.putString("TaskName", strTaskTitle);
            Args.putString("EntityId", strEntityId);
            Args.putBoolean("IsFromTaskManager", true);
            Args.putBoolean("isAllAccount", isAllAccount);
            mSiteVisits.setArguments(Args);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mSiteVisits, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the task editor. The task id comes from taskDetailClass, not strTaskId, so it is the
     * id from the last details load.
     */
    public void GotoEditJobTaskView() {
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            FragmentEditJobTask mFragmentEdit = new FragmentEditJobTask();
            Bundle Args = new Bundle();
            Args.putString("RecordId", strRecordId);
            Args.putString("TaskId", taskDetailClass.getTaskID());
            Args.putString("EntityId", strEntityId);
            Args.putBoolean("isAllAccount", isAllAccount);
            mFragmentEdit.setArguments(Args);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mFragmentEdit, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the comment list for this task with entity id 6, whatever strEntityId holds.
     */
    public void GotoJobCommentsView() {
        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task Comments";
            FragmentJobHistoryWallList mFragmentComment = new FragmentJobHistoryWallList();
            Bundle Args = new Bundle();
            Args.putString("TaskId", strTaskId);
            Args.putString("JobTitle", strTaskTitle);
            Args.putString("EntityId", "6");
            Args.putString("TaskFrom", TaskFrom);
            Args.putBoolean("IsFromTaskManager", true);
            Args.putBoolean("isAllAccount", isAllAccount);
            mFragmentComment.setArguments(Args);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mFragmentComment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * False unless the isAllAccount argument is true. It is passed on to the time-sheet, site
     * visit, edit and comment screens.
     */
    boolean isAllAccount = false;

    /**
     * Callback left empty; this screen loads its details through getViewJobTaskDetailsResponse and
     * setOfflineData.
     */
    public void onViewTaskDetailFetched(boolean IsFetched, int Code, String Message, ViewTaskDetailClass taskClass) {

    }

    public void onEditTaskDetailFetched(boolean IsFetched, int Code, String Message, TaskDetailClass taskClass) {

    }

    /**
     * On success, the delivered list replaces Lst_TimeSheet and is drawn. Result statuses 2 to 6
     * show the same toast and keep the toggle in the OPEN state with the arrow up, so the next tap
     * collapses it. Any other failure status changes nothing.
     */
    public void onTimeSheetListLoaded(boolean IsExecuted, ArrayList<ViewTimeSheetClass> _list, int resultSatus, int Code) {
        TAG = "onTimeSheetListLoaded";
        Log.d(MODULE, TAG);
        try {
            if (IsExecuted) {
                Lst_TimeSheet = _list;
                addTimeSheetLst();
            } else if (resultSatus == 2) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
            } else if (resultSatus == 3 || resultSatus == 4) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
            } else if (resultSatus == 5 || resultSatus == 6) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Index of the last time-sheet row whose edit button was tapped, read back from that button's
     * tag.
     */
    int TSIndex = -1;

    /**
     * Rebuilds the time-sheet container from Lst_TimeSheet, inflating one row per entry. A null or
     * empty list clears and hides the container instead.
     */
    private void addTimeSheetLst() {
        TAG = "addTimeSheetLst";
        Log.d(MODULE, TAG);
        try {
            if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                boolean isFocus = true;
                for (int i = 0; i < Lst_TimeSheet.size(); i++) {
                    View timeSheet = mActivity.getLayoutInflater().inflate(R.layout.item_job_task_view_time_sheet, null);

                    TextView Txt_EventCreatorName = (TextView) timeSheet.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS);
                    Txt_EventCreatorName.setTypeface(tf_dosis_bold);
                    Txt_EventCreatorName.setText(Lst_TimeSheet.get(i).getCreatedUserName());
                    ImageButton Img_EventCreatorType = (ImageButton) timeSheet.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
                    // A creator type of Manager, in any letter case, selects the manager icon;
                    // every other value gets the other icon.
                    if (Lst_TimeSheet.get(i).getCreatedUserType().equalsIgnoreCase("Manager")) {
                        Img_EventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
                    } else {
                        Img_EventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
                    }
                    TextView lblDate = (TextView) timeSheet.findViewById(R.id.lblDateInITS);
                    lblDate.setTypeface(tf_dosis_book);
                    // The entry date is cut and parsed the same way as the task dates, but only
                    // the date is shown, and it is formatted in the device's default time zone. A
                    // value at midnight GMT therefore shows the previous day on a device west of
                    // GMT.
                    SimpleDateFormat DateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String tempDate = Lst_TimeSheet.get(i).getTSDate();
                    long DateFromServer = Long.parseLong(tempDate.substring(5, tempDate.length() - 1));
                    lblDate.setText(DateFormat.format(new Date(DateFromServer)));

                    final Button Img_EditEfforts = (Button) timeSheet.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS);
                    // The row index is stored as the button's tag and read back on click, so each
                    // listener opens the entry of its own row.
                    Img_EditEfforts.setTag(i);
                    Img_EditEfforts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TSIndex = Integer.parseInt(Img_EditEfforts.getTag().toString());
                            GotoAddEditTimeSheetFragment(Lst_TimeSheet.get(TSIndex));
                        }
                    });
                    TextView Txt_ST = (TextView) timeSheet.findViewById(R.id.lblStartTimeInITS);
                    Txt_ST.setTypeface(tf_dosis_book);
                    // Only the first five characters of each time are shown, so 09:30:00 becomes
                    // 09:30. A time shorter than five characters makes substring throw, and the
                    // catch below stops drawing the remaining rows.
                    Txt_ST.setText(Lst_TimeSheet.get(i).getStartTime().substring(0, 5));

                    TextView Txt_ET = (TextView) timeSheet.findViewById(R.id.lblEndTimeInITS);
                    Txt_ET.setTypeface(tf_dosis_book);
                    Txt_ET.setText(Lst_TimeSheet.get(i).getEndTime().substring(0, 5));

                    TextView Txt_Comments = (TextView) timeSheet.findViewById(R.id.txtCommentsInITS);
                    Txt_Comments.setTypeface(tf_dosis_book);
                    Txt_Comments.setText(Lst_TimeSheet.get(i).getComments());
                    Txt_Comments.requestFocus();

                    ImageView Img_SignOff = (ImageView) timeSheet.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);
                    LinearLayout Img_Signature = (LinearLayout) timeSheet.findViewById(R.id.linearSignatureAvailable);

                    final ImageButton Img_ImageButton = (ImageButton) timeSheet.findViewById(R.id.leftimg);
                    TextView Txt_SignatureNotAvail = (TextView) timeSheet.findViewById(R.id.lblSignatureNotAvailable);
                    Txt_SignatureNotAvail.setTypeface(tf_dosis_book);

                    // Sign-off display. Status 1 with SignatureNotRequired 1 shows a fixed text
                    // and hides the signature. Status 1 with 0 shows the authoriser's name and
                    // downloads the signature image into the row. Status 1 with any other value
                    // clears the text. Any other status hides the signature block, its button and
                    // the text.
                    if (Lst_TimeSheet.get(i).getWorkSignOffStatus().equals("1")) {

                        if (Lst_TimeSheet.get(i).getSignatureNotRequired().equals("1")) {
                            Txt_SignatureNotAvail.setText("Signature not required");
                            Img_Signature.setVisibility(View.GONE);

                        } else if (Lst_TimeSheet.get(i).getSignatureNotRequired().equals("0")) {

                            Txt_SignatureNotAvail.setText(Lst_TimeSheet.get(i).getAuthorisedByName());

                            Img_Signature.setVisibility(View.VISIBLE);

                            // Each signed row starts its own download. The bitmap is set when that
                            // task finishes, after the row is already in the container.
                            new ImageDownloader(Img_SignOff).execute(Lst_TimeSheet.get(i).getSignOffImageURL());

                        } else {
                            Txt_SignatureNotAvail.setText("");
                        }
                    } else {

                        Img_Signature.setVisibility(View.GONE);
                        Img_ImageButton.setVisibility(View.GONE);
                        Txt_SignatureNotAvail.setVisibility(View.GONE);

                    }

                    Lyt_TimeSheetContainer.addView(timeSheet);
                    Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);
                    // Each row's comment field requests focus, so focus is moved back to the title
                    // after the first row and once more after the loop.
                    if (isFocus) {
                        Txt_TaskTitle.requestFocusFromTouch();
                        isFocus = false;
                    }
                }
                Txt_TaskTitle.requestFocusFromTouch();
            } else {
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                Lyt_TimeSheetContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Hides the soft keyboard using the window token of this fragment's root view. Before the view
     * exists, getView() returns null, and the resulting exception is swallowed.
     */
    public void HideKeyBoard() {
        try {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG);
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback left empty; this screen takes no action on it.
     */
    public void onAddEditBussinessExecuted(boolean IsExecuted, int Code, String responseMessage, String ResponseResult) {

    }

    /**
     * Parses the task detail response. Values are read only when the object is non-empty, has
     * timeout set to false, and holds a non-empty json array whose first element is an object;
     * otherwise parsing is skipped. loadValuesToView runs in every case, so a timed-out or empty
     * response redraws the earlier values.
     */
    @Override
    public void getViewJobTaskDetailsResponse(JSONObject json) throws JSONException, IOException {
        if (json != null) {
            if (json.length() > 0) {
                if (json.has("timeout")) {
                    if (!json.getBoolean("timeout")) {
                        if (json.has("json")) {
                            JSONArray responseResult = json.getJSONArray("json");
                            if (responseResult != null) {
                                if (responseResult.length() > 0) {
                                    if (responseResult.get(0) != null) {
                                        JSONObject jObj = responseResult.getJSONObject(0);
                                        // Both detail objects are replaced before any key is
                                        // checked, so a first element without keys leaves them
                                        // empty.
                                        taskDetailClass = new TaskDetailClass();
                                        taskObj = new TaskClass();
                                        if (jObj != null) {
                                            if (jObj.length() > 0) {
                                                if (jObj.has("TaskId")) {
                                                    taskDetailClass.setTaskID(jObj.getString("TaskId"));
                                                    taskObj.setTaskId(jObj.getString("TaskId"));
                                                }
                                                if (jObj.has("TaskTitle")) {
                                                    strTaskTitle = jObj.getString("TaskTitle");
                                                    taskDetailClass.setTaskTitle(strTaskTitle);
                                                    taskObj.setTaskTitle(strTaskTitle);
                                                    taskObj.setRecordName(strTaskTitle);
                                                }
                                                if (jObj.has("Flagged")) {
                                                    strFlagged = jObj.getString("Flagged");
                                                    taskDetailClass.setFlagged(strFlagged);
                                                }
                                                if (jObj.has("CategoryName")) {
                                                    strCategory = jObj.getString("CategoryName");
                                                }
                                                if (jObj.has("TaskCategoryId")) {
                                                    taskDetailClass.setTaskCategoryId(jObj.getString("TaskCategoryId"));
                                                }
                                                if (jObj.has("AssignedTovalue")) {
                                                    strAssignedTo = jObj.getString("AssignedTovalue");
                                                    taskDetailClass.setAssignedTo(strAssignedTo);
                                                }
                                                if (jObj.has("TaskShareName")) {
                                                    strSharedWith = jObj.getString("TaskShareName");
                                                }
                                                if (jObj.has("TaskShareUserId")) {
                                                    taskDetailClass.setTaskShareUserId(jObj.getString("TaskShareUserId"));
                                                }
                                                // Same date handling as setOfflineData: five leading
                                                // characters and the last one are cut off, the rest
                                                // is parsed as milliseconds, and the result is
                                                // formatted in GMT as dd/MM/yyyy HH:mm before being
                                                // split at the space.
                                                if (jObj.has("CraetedOn")) {
                                                    SimpleDateFormat sm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                                    sm.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                    String CreatedOn = jObj.getString("CraetedOn");
                                                    taskObj.setCraetedOn(CreatedOn);
                                                    if (CreatedOn.length() > 0) {
                                                        String jsonDate = CreatedOn.substring(5, CreatedOn.length() - 1);
                                                        final long time = Long.parseLong(jsonDate);
                                                        final String strD = sm.format(new Date(time));
                                                        String[] DateTime = strD.split(" ");
                                                        strAssignedDateTime = strD;
                                                        strAssignedDate = DateTime[0];
                                                        strAssignedTime = DateTime[1];
                                                        taskDetailClass.setCraetedOn(jObj.getString("CraetedOn"));
                                                    }
                                                }
                                                if (jObj.has("DueOn")) {
                                                    SimpleDateFormat sm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                                    sm.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                    String strDueon = jObj.getString("DueOn");
                                                    if (strDueon.length() > 0) {
                                                        String jsonDate = strDueon.substring(5, strDueon.length() - 1);
                                                        final long time = Long.parseLong(jsonDate);
                                                        final String strD = sm.format(new Date(time));
                                                        String[] DateTime = strD.split(" ");
                                                        strDueDateTime = strD;
                                                        strDueDate = DateTime[0];
                                                        strDueTime = DateTime[1];
                                                        taskDetailClass.setDueOn(jObj.getString("DueOn"));
                                                    }
                                                }
                                                if (jObj.has("PriorityText")) {
                                                    strPriority = jObj.getString("PriorityText");
                                                }
                                                if (jObj.has("Priority")) {
                                                    taskDetailClass.setPriority(jObj.getString("Priority"));
                                                }
                                                if (jObj.has("StatusText")) {
                                                    strStatus = jObj.getString("StatusText");
                                                }
                                                if (jObj.has("StatusId")) {
                                                    taskDetailClass.setStatus(jObj.getString("StatusId"));
                                                }
                                                if (jObj.has("TaskDescription")) {
                                                    strLatestTaskDetails = jObj.getString("TaskDescription");
                                                    taskDetailClass.setDetails(jObj.getString("TaskDescription"));
                                                }
                                                if (jObj.has("RecordName")) {
                                                    strTaskHeading = jObj.getString("RecordName");
                                                    strRecordName = jObj.getString("RecordName");
                                                }
                                                if (jObj.has("RecordName")) {
                                                    strTaskHeading = jObj.getString("RecordName");
                                                }

                                                if (jObj.has("RecordId")) {
                                                    taskDetailClass.setRecordId(jObj.getString("RecordId"));
                                                    taskObj.setRecordId(jObj.getString("RecordId"));
                                                }
                                                // Read with getInt, which accepts a number or a
                                                // numeric string; any other value throws
                                                // JSONException to the caller.
                                                if (jObj.has("IsChildTaskExist")) {
                                                    isChildTaskExist = jObj.getInt("IsChildTaskExist");
                                                }
                                                if (jObj.has("ParentTaskID")) {
                                                    strParentTaskId = jObj.getString("ParentTaskID");
                                                }
                                                if (jObj.has("TaskId")) {
                                                    strTaskId = jObj.getString("TaskId");
                                                    taskObj.setTaskId(strTaskId);
                                                }
                                                if (jObj.has("TotalTimeSpentHours")) {
                                                    strTotalHours = jObj.getString("TotalTimeSpentHours");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        loadValuesToView();
    }

    @Override
    public void getJobTasksResponse(JSONObject json) throws JSONException, IOException {

    }

    @Override
    public void getTaskGroupResponse(JSONObject json) throws JSONException, IOException {
    }

    /**
     * Pushes the string fields into the views, setting each one only when its value is non-null,
     * so an unloaded field keeps its current text. The heading and the sub-heading also need
     * non-empty values. The sub-heading prefix follows the entity id: 1 Business, 2 Contact, 5
     * Job, 11 Property; other ids leave it unchanged.
     */
    public void loadValuesToView() {
        TAG = "loadValuesToView:";
        Log.d(MODULE, TAG);
        try {
            if (strTaskTitle != null && !strTaskTitle.equals("")) {
                Txt_Heading.setText("View Task" + " - " + strTaskTitle);
            }
            if (strRecordName != null && !strRecordName.equals("")) {
                if (strEntityId.equals("1")) {
                    Txt_SubHeading.setText("Business" + " - " + strRecordName);
                } else if (strEntityId.equals("2")) {
                    Txt_SubHeading.setText("Contact" + " - " + strRecordName);
                } else if (strEntityId.equals("5")) {
                    Txt_SubHeading.setText("Job" + " - " + strRecordName);
                } else if (strEntityId.equals("11")) {
                    Txt_SubHeading.setText("Property" + " - " + strRecordName);
                }
            }
            // Flag icon: True or 1, in any letter case, shows it; any other non-empty value hides
            // it; null or empty leaves it as it was.
            if (strFlagged != null && !strFlagged.equals("")) {
                if (strFlagged.equalsIgnoreCase("True") || strFlagged.equalsIgnoreCase("1"))
                    Img_Flag.setVisibility(View.VISIBLE);
                else
                    Img_Flag.setVisibility(View.GONE);
            }
            if (strTaskTitle != null) {
                Txt_TaskTitle.setText(strTaskTitle);
            }
            if (strSharedWith != null) {
                Txt_ShareWith.setText(strSharedWith);
            }
            if (strCategory != null) {
                Txt_Category.setText(strCategory);
            }
            if (strAssignedTo != null) {
                Txt_AssignedTo.setText(strAssignedTo);
            }
            if (strAssignedDateTime != null) {
                Txt_AssignedDateTime.setText(strAssignedDateTime);
            }
            if (strAssignedDate != null) {
                Txt_Assigned_Date.setText(strAssignedDate);
            }
            if (strAssignedTime != null) {
                Txt_Assigned_Time.setText(strAssignedTime);
            }
            if (strDueDate != null) {
                Txt_Due_Date.setText(strDueDate);
            }
            if (strDueTime != null) {
                Txt_Due_Time.setText(strDueTime);
            }
            if (strDueDateTime != null) {
                Txt_DueDateTime.setText(strDueDateTime);
            }
            if (strPriority != null) {
                Txt_Priority.setText(strPriority);
            }
            if (strLatestTaskDetails != null) {
                Txt_TaskDetails.setText(strLatestTaskDetails);
            }

            // Any non-zero child value shows the child-task link and hides the time-sheet section.
            // Zero shows the time-sheet section and leaves the link as the layout set it.
            if (isChildTaskExist != 0) {
                Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
                Lyt_TimeSheet.setVisibility(View.GONE);
            } else {
                Lyt_TimeSheet.setVisibility(View.VISIBLE);
            }
            if (strTotalHours != null) {
                Label_TotalHoursValue.setText(strTotalHours);
            }
            if (strStatus != null) {
                Txt_Status.setText(strStatus);
            }


            // Rebuilds the More menu from the loaded parent and child values, replacing the
            // entries LoadMoreMenu set. With an empty or all-zero parent id, Add Event and View
            // Events are included only when isChildTaskExist is 0, left out when it is positive,
            // and a negative value keeps the current list. Any other parent id gets the full list.
            // Site Visits is added only for user type 5, and a null parent id leaves the menu
            // untouched.
            if (strParentTaskId != null) {
                if (strParentTaskId.equals("") || strParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                    if (isChildTaskExist == 0) {
                        Lst_MoreMenu.clear();
                        Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
                        Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
                        if (userType.equals("5")) {
                            Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                        }
                        Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
                        Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
                    } else if (isChildTaskExist > 0) {
                        Lst_MoreMenu.clear();
                        if (userType.equals("5")) {
                            Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                        }
                        Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
                        Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
                    }

                } else {
                    Lst_MoreMenu.clear();
                    Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
                    Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
                    if (userType.equals("5")) {
                        Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                    }
                    Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_drop_down_icon));
                    Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
                }
            }
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-Error");
            e.printStackTrace();
        }
    }

    /**
     * Maps the site-visit result code to a message, using OnSiteDetailsMode from the request that
     * started the process. 01 reports success with the local time saved in strTime, 05 and 06
     * report missing coordinates, 09 and 10 show their fixed messages, and 08 shows a failure
     * message only in Left mode. Codes not listed show nothing.
     */
    public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean IsExecuted, String resultCode, int Code) {
        if (resultCode.equals("01")) {
            if (OnSiteDetailsMode.equals("Arrival")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Arrived On Site details recorded at " + strTime, 0);

            } else if (OnSiteDetailsMode.equals("Left")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left Site details recorded at " + strTime, 0);
            }
        } else if (resultCode.equals("02") || resultCode.equals("03") || resultCode.equals("04")) {
            // No alert is shown for these result codes
        } else if (resultCode.equals("05")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
        } else if (resultCode.equals("06")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
        } else if (resultCode.equals("07")) {
            // Code 07: in Left mode, an alert says no arrival was found. In Arrival mode, the user
            // may overwrite the open arrival; Yes resends it with Overwrite Y, and No does
            // nothing.
            if (OnSiteDetailsMode.equals("Left")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "There is no arrived on site detail found for this task", 0);
            } else {
                new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name)).setMessage("There is already an Arrived On Site details without Left Site information. " +
                        "Do you want to overwrite this?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                OverwriteExistingArrivalSiteDetails(true);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setCancelable(false).show();

            }

        } else if (resultCode.equals("08")) {
            if (OnSiteDetailsMode.equals("Left"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Details submission failed for unknown reasons. Please contact TK administrator", 0);

        } else if (resultCode.equals("09")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "You have already entered the Site Visit details.", 0);
        } else if (resultCode.equals("10")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left site details has to be entered on the same date.", 0);
        }
    }


    /**
     * Formats the same instant twice as yyyy-MM-dd HH:mm: in GMT for the return value, and in the
     * device zone into strTime. At 10:15 local time in a zone two hours ahead of GMT, the returned
     * time part is 08:15 and strTime holds 10:15.
     */
    @SuppressLint("SimpleDateFormat")
    public String getTime() {

        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date mDat = new Date();
        strTime = dateFormatLocal.format(mDat);

        return dateFormatGmt.format(mDat);
    }

    /**
     * When the lookup reports a left record, a new arrival is recorded through
     * UpdateArrivedLocationData. Otherwise the user is asked whether to overwrite the open
     * arrival, and Yes calls OverwriteExistingArrivalSiteDetails(true), which reuses gpsTracker,
     * so a tracker must already exist.
     */
    public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean IsExecuted, boolean isLeftAvailable, int Code) {
        if (isLeftAvailable)
            UpdateArrivedLocationData();
        else
            new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name)).setMessage("There is already an Arrived On Site details without Left Site information. " +
                    "Do you want to overwrite this?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            OverwriteExistingArrivalSiteDetails(true);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .setCancelable(false).show();
    }

    /**
     * Once the notification detail has loaded, a background reload of the user's notification
     * count starts.
     */
    @Override
    public void onNotificationDetailLoaded(boolean IsLoaded, int Code, int extra) {
        new LoadNotificationCount(mActivity, FormUrl_Notification(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only the user id is sent when the notification count is requested.
     */
    public List<Pair<String, String>> FormUrl_Notification() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair("UserID", AppUtils.G_USERID));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Passes the received count to MainActivity's static updater.
     */
    @Override
    public void onNotificationCountLoaded(boolean IsExecuted, int NotificationCount, int Code) {
        MainActivity.updateNotificationCount(NotificationCount);

    }

    public void getChildTaskList(JSONObject json) throws JSONException, IOException {

    }

    /**
     * Downloads one image per instance off the UI thread and sets it on the ImageView given to the
     * constructor. Only the first URL passed to execute is used.
     */
    class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        public ImageDownloader(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // A failed download returns null, which clears the image.
                mIcon11 = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            return mIcon11;
        }

        /**
         * onPostExecute runs on the UI thread, where the ImageView can be updated.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }
}

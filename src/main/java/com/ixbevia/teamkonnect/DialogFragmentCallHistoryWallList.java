/*
 * Shows one job's history-wall comments in a dialog, lets the user post a new comment, switch
 * between the user and all filters, and open or download attached documents. onCreate reads the
 * job id, title, entity, recipient and notification data from the arguments. onCreateView inflates
 * the layout and binds the views, and onStart wires the listeners and starts LoadJobHistoryWall,
 * whose result comes back through onJobHistoryWallLoaded into LoadItems. Posting a comment runs
 * InsertVideoSupportCommentProcess, and a 200 or 201 reply triggers a reload. When the dialog was
 * opened from a notification, the notification is marked, removed locally and the badge count is
 * refreshed through a chain of callbacks.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobHisotryWallListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.InsertVideoSupportCommentProcess;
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
import com.ixbevia.teamkonnect.listeners.HistoryWallCommentsListener;
import com.ixbevia.teamkonnect.listeners.JobHistoryWallListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;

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

/**
 * Fragment shown as a dialog; it is also the listener for the async loaders it starts, so their
 * results arrive in the callback methods below.
 */
@SuppressLint("SimpleDateFormat")
public class DialogFragmentCallHistoryWallList extends DialogFragment implements TaskLstListener,
        AdapterView.OnItemClickListener, JobHistoryWallListener, HistoryWallCommentsListener, NotificationDetailListener,
        NotificationCountListener {

    /**
     * Tag passed to every Log call in this fragment, paired with the method name held in TAG.
     */
    public static final String MODULE = "DialogFragCallHWallList";
    /**
     * Argument keys; the same literal strings are written again by hand when this fragment builds
     * arguments for the fragments it opens.
     */
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_TASK_ID = "TaskId";
    static final String ARG_JOB_TITLE = "JobTitle";
    static final String ARG_ENTITY_ID = "EntityId";
    static final String ARG_TASK_FROM = "TaskFrom";
    /**
     * Both are static, so every instance shares them: TAG is overwritten with the current method
     * name for logging (including from the download task's background thread), and FRAGMENT_TITLE
     * becomes the transaction tag and back-stack name in the Goto methods.
     */
    public static String FRAGMENT_TITLE = "", TAG = "";
    static final String ARG_LOAD_CHILD_TASK = "CanLoadChildTask";
    static final String ARG_PARENT_TASK_TITLE = "TaskTitle";
    static final String ARG_CONTACT_LIST = "ContactList";
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    /**
     * Arguments bundle captured in onCreate; all job and notification fields are copied out of it
     * there.
     */
    Bundle Args;
    Bundle mSavedInstanceState;
    private ListView lstViewHistoryWall;
    private Button btn_hw_user, btn_hw_all;
    private TextView txtHeading;
    private EditText editComments;
    private Button btnSend;
    private TextView txtEmptyComments;
    private ImageButton btnAttach;
    private MoreMenuAdapter _AdapterMoreMenu;
    private JobHisotryWallListAdapter jobHistoryWallListadapter;
    private SharedPreferences mSharedPreferences;
    private Typeface tf_dosis_bold, tf_dosis_book;
    /**
     * Horizontal progress dialog for document downloads, created by showDownloadProgress and
     * dismissed when the download ends.
     */
    private ProgressDialog mProgressDialog;
    /**
     * strJobId is sent as RecordId on every load and post, and as JobId to each fragment this one
     * opens; strEntityId and strToUser go only into the comment post.
     */
    private String strJobId, Str_Title, TaskFrom, strEntityId, strToUser;
    /**
     * Parcelled into the work sign-off fragments; onStart resets it to null.
     */
    private JobTaskClass selectedJobTask;
    private ActionBarActivity mActivity;
    private Context mContext;
    private FragmentManager mManager;
    /**
     * True only when the arguments say the dialog was opened from a notification; it enables
     * notificationStuff.
     */
    private boolean IsNotificationTask = false;
    /**
     * Filter sent as FilterStatus: 1 for the user button, 0 for the all button; onStart always
     * returns it to 1.
     */
    private int seletedFilterStatus = 1;
    /**
     * Filled only for notification launches, where nid identifies the notification and hid the
     * history wall it refers to.
     */
    private String TaskTitle, nid, hid;
    /**
     * Blocking "Loading..." dialog shown while a comment is posted; it stays up across the reload
     * that follows a successful post and is closed in onJobHistoryWallLoaded.
     */
    ProgressDialog dialog = null;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    private NotificationClass nClass = null;
    /**
     * When true, loads require an available network and show an alert instead of falling back to
     * the offline path.
     */
    boolean isAllAccount = false;
    ImageView btnClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Context, preferences, fonts and fragment manager are captured here because later
        // callbacks and the download task use them without re-fetching.
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            FRAGMENT_TITLE = "Jobs Manager";
            Args = getArguments();
            if (Args != null) {
                // Read before the saved-state check, so it is set the same way on first creation
                // and on re-creation.
                if (Args.containsKey("isAllAccount"))
                    isAllAccount = Args.getBoolean("isAllAccount");
            }
            // Both branches read the same arguments.
            if (savedInstanceState == null) {
                if (Args != null) {
                    // The job id may arrive under JobId or TaskId; JobId wins when both exist, and
                    // an empty string is used when neither does.
                    if (Args.containsKey(ARG_JOB_ID))
                        strJobId = Args.getString(ARG_JOB_ID);
                    else if (Args.containsKey("TaskId"))
                        strJobId = Args.getString("TaskId");
                    else
                        strJobId = "";
                    if (Args.containsKey(ARG_JOB_TITLE))
                        Str_Title = Args.getString(ARG_JOB_TITLE);
                    else
                        Str_Title = "";
                    // EntityId, TaskFrom and ToUser stay null when absent;
                    // FormUploadHistoryWallUrl then sends null values for them.
                    if (Args.containsKey(ARG_ENTITY_ID))
                        strEntityId = Args.getString(ARG_ENTITY_ID);
                    if (Args.containsKey(ARG_TASK_FROM))
                        TaskFrom = Args.getString(ARG_TASK_FROM);
                    if (Args.containsKey("ToUser")) {
                        strToUser = Args.getString("ToUser");
                    }
                    if (Args.containsKey("IsNotificationTask"))
                        IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                    // Notification-only fields; notificationStuff reads hid and nClass, so they
                    // must be set whenever IsNotificationTask is true.
                    if (IsNotificationTask) {

                        TaskTitle = Args.getString("title", "");
                        nid = Args.getString("nid", "");
                        hid = Args.getString("hid", "");
                        nClass = Args.getParcelable("nClass");
                    }
                }
            } else {
                if (Args != null) {
                    if (Args.containsKey(ARG_JOB_ID))
                        strJobId = Args.getString(ARG_JOB_ID);
                    else if (Args.containsKey("TaskId"))
                        strJobId = Args.getString("TaskId");
                    else
                        strJobId = "";
                    if (Args.containsKey(ARG_JOB_TITLE))
                        Str_Title = Args.getString(ARG_JOB_TITLE);
                    else
                        Str_Title = "";
                    if (Args.containsKey(ARG_ENTITY_ID))
                        strEntityId = Args.getString(ARG_ENTITY_ID);
                    if (Args.containsKey(ARG_TASK_FROM))
                        TaskFrom = Args.getString(ARG_TASK_FROM);
                    if (Args.containsKey("ToUser")) {
                        strToUser = Args.getString("ToUser");
                    }
                    if (Args.containsKey("IsNotificationTask"))
                        IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                    if (IsNotificationTask) {

                        TaskTitle = Args.getString("title", "");
                        nid = Args.getString("nid", "");
                        hid = Args.getString("hid", "");
                        nClass = Args.getParcelable("nClass");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here is logged and reported, leaving the fields unset; later methods
            // then run with null or default values.
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the dialog's own layout; initUI must succeed here because onStart binds
        // listeners to the views it finds.
        View getView = inflater.inflate(R.layout.dialog_fragment_call_historywall, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            setHasOptionsMenu(false);
            if (getView != null) {
                initUI(getView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return getView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog content is set, which is why it
        // happens here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background so only the inflated layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetched on every start so transactions use the manager of the currently attached
        // activity.
        mManager = mActivity.getSupportFragmentManager();
        try {
            selectedJobTask = null;
            // Needs the views from initUI; if they were not found, the NullPointerException is
            // caught below and nothing loads.
            SetListeners();
            // Every start resets to the user filter and styles the user button bold and black;
            // only the first branch can run here.
            seletedFilterStatus = 1;
            if (seletedFilterStatus == 1) {
                btn_hw_all.setTextColor(Color.GRAY);
                btn_hw_user.setTextColor(Color.BLACK);
                btn_hw_user.setTypeface(tf_dosis_bold);
                btn_hw_all.setTypeface(tf_dosis_book);
            } else {
                btn_hw_user.setTextColor(Color.GRAY);
                btn_hw_all.setTextColor(Color.BLACK);
                btn_hw_user.setTypeface(tf_dosis_book);
                btn_hw_all.setTypeface(tf_dosis_bold);
            }
            String serviceUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
            // Online-only accounts need the network before loading; otherwise the loader gets the
            // isOnline result and decides for itself how to load.
            if (isAllAccount) {
                if (AppUtils.isNetworkAvail(mContext))
                    new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                            serviceUrl, true, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
            } else {
                new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                        serviceUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // Runs after the wall load is started, so notification handling does not wait for the
            // comments.
            notificationStuff();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Handles a notification launch: if the referenced history wall is known locally, or no usable
     * hid was given, it asks the server for the notification detail and marks and deletes the
     * local notification; otherwise it tells the user to wait for a sync and stores a local
     * follow-up notification.
     */
    private void notificationStuff() {
        AppHistoryWallHelper mHelper = new AppHistoryWallHelper(mContext);
        if (IsNotificationTask) {
            // When hid is empty or the all-zero identifier, the local availability check is
            // skipped and the else branch below processes the notification straight away.
            if (!hid.equals("") && !hid.equals("00000000-0000-0000-0000-000000000000")) {
                if (mHelper.isHistoryWallAvailable(hid)) {
                    // Its completion arrives in onNotificationDetailLoaded, which then refreshes
                    // the unread count.
                    new LoadNotificationDetail(mActivity, DialogFragmentCallHistoryWallList.this,
                            getParam_ndetail(nid), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    AppLocalNotificationHelper helper = new AppLocalNotificationHelper(mContext);
                    // updateNotified runs before deleteNotification, so the record is marked even
                    // though it is removed right after.
                    helper.updateNotified(nid);
                    helper.deleteNotification(nid);
                } else {
                    SharedPreferences pref = AppUtils.getAppPreference();
                    String[] freqOptions = getResources().getStringArray(R.array.syncInterval);
                    String[] freqOptionValues = getResources().getStringArray(R.array.syncIntervalValues);
                    // The stored sync interval value is matched against the values array, and the
                    // label at the same index is shown; for example, if the values array were
                    // {"1","6"} and the labels {"1 hour","6 hours"}, a stored "6" gives index 1
                    // and the text "6 hours".
                    String interval = pref.getString("synclimit", "1");
                    int indexOfInterval = Arrays.asList(freqOptionValues).indexOf(interval);
                    AppUtils.showAlert(mActivity, "TeamKonnect", "This historywall has not downloaded from the server. " +
                            "Please try again after " + freqOptions[indexOfInterval] + " or initiate a manual sync", 2);
                    // Builds a follow-up notification from the Parcelable received in the
                    // arguments, with a fresh random id and isTask "2".
                    if (IsNotificationTask) {
                        UUID mUUID = UUID.randomUUID();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        AppLocalNotificationHelper helper = new AppLocalNotificationHelper(mContext);
                        nClass.setTaskId(strJobId);
                        nClass.setTaskTitle(TaskTitle);
                        nClass.setNotificationId(mUUID.toString());
                        nClass.setNotificationMessage("HistoryWall downloaded from server now.");
                        nClass.setIsTask("2");
                        // Skips adding when a notification with the same task id and message
                        // already exists, so repeated opens before a sync add at most one.
                        if (!helper.isNotificationAvailableByRecord(strJobId, "HistoryWall downloaded from server now.")) {
                            helper.addNotification(nClass);
                        }
                    }
                }
            } else {
                new LoadNotificationDetail(mActivity, DialogFragmentCallHistoryWallList.this, getParam_ndetail(nid),
                        false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                AppLocalNotificationHelper helper = new AppLocalNotificationHelper(mContext);
                helper.updateNotified(nid);
                helper.deleteNotification(nid);
            }
        }
    }

    /**
     * Opens the site-visits fragment for this job, placing it in content_frame when the
     * Is_Loading_Child_Task preference is true and in job_content_frame otherwise, and adds it to
     * the back stack under FRAGMENT_TITLE.
     */
    public void GotoSiteVisitsView() {
        TAG = "GotoSiteVisits";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Site Visit View";
            FragmentJobSiteVisits siteVisitFragment = new FragmentJobSiteVisits();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            siteVisitFragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
                ft.replace(R.id.content_frame, siteVisitFragment, FRAGMENT_TITLE);
            else
                ft.replace(R.id.job_content_frame, siteVisitFragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Looks up every view the fragment uses and applies the fonts; any missing view stops the
     * method at that point and leaves the remaining fields null.
     */
    private void initUI(View getView) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            txtHeading = (TextView) getView.findViewById(R.id.lblHeadingInET);
            editComments = (EditText) getView.findViewById(R.id.txt_comment);
            btnAttach = (ImageButton) getView.findViewById(R.id.btnAttach);
            btnSend = (Button) getView.findViewById(R.id.btnSendComment);
            txtEmptyComments = (TextView) getView.findViewById(R.id.txt_no_comment);
            lstViewHistoryWall = (ListView) getView.findViewById(R.id.history_listview);
            btn_hw_user = (Button) getView.findViewById(R.id.btn_hw_user);
            btn_hw_all = (Button) getView.findViewById(R.id.btn_hw_all);
            btnClose = (ImageView) getView.findViewById(R.id.btn_close);
            // Str_Title comes from the arguments; when absent it is empty, giving "History Wall -
            // ".
            txtHeading.setText("History Wall - " + Str_Title);
            txtHeading.setTypeface(tf_dosis_book);
            editComments.setTypeface(tf_dosis_book);
            btnSend.setTypeface(tf_dosis_book);
            txtEmptyComments.setTypeface(tf_dosis_book);
            btn_hw_user.setTypeface(tf_dosis_book);
            btn_hw_all.setTypeface(tf_dosis_book);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Sets the action bar's custom title text from TaskFrom; an unmatched or null TaskFrom leaves
     * the existing text, and only the font is changed.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView txtAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            txtAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            if (TaskFrom != null) {
                if (TaskFrom.equals("Task Manager"))
                    txtAppTitle.setText("Task Manager");
                else if (TaskFrom.equals("Business Listings"))
                    txtAppTitle.setText("Business Listings");
                else if (TaskFrom.equals("JobsManager"))
                    txtAppTitle.setText("Jobs Manager");
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * One shared click listener handles every button by view id; the list's item clicks go to
     * onItemClick.
     */
    public void SetListeners() {
        btnAttach.setOnClickListener(_OnClickListener);
        btnSend.setOnClickListener(_OnClickListener);
        btn_hw_all.setOnClickListener(_OnClickListener);
        btn_hw_user.setOnClickListener(_OnClickListener);
        lstViewHistoryWall.setOnItemClickListener(this);
        btnClose.setOnClickListener(_OnClickListener);
    }

    /**
     * Builds the four-entry more-menu list and its adapter into fields.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
            Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Parameters for GetHistorywallComments; with job "J1" and the user filter it yields
     * RecordId=J1 and FilterStatus=1.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        // The initial capacity is only a hint; ArrayList grows as pairs are added.
        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
        try {
            param.add(new Pair<String, String>("RecordId", strJobId));
            param.add(new Pair<String, String>("FilterStatus", String.valueOf(seletedFilterStatus)));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return param;
    }

    /**
     * Parameters for posting a comment; the already-trimmed text goes in ActionComments and the
     * logged-in user id from AppUtils in UserId.
     */
    public List<Pair<String, String>> FormUploadHistoryWallUrl(String Comments) {
        TAG = "FormUploadHistoryWallUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
        try {
            param.add(new Pair<String, String>("RecordId", strJobId));
            param.add(new Pair<String, String>("EntityId", strEntityId));
            param.add(new Pair<String, String>("ActionComments", Comments));
            param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            param.add(new Pair<String, String>("ToUser", strToUser));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return param;
    }

    /**
     * Parameters for LoadNotificationDetail; the nid parameter shadows the field of the same name.
     */
    public List<Pair<String, String>> getParam_ndetail(String nid) {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
        try {
            param.add(new Pair<String, String>("NotificationId", nid));
            param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return param;
    }

    /**
     * Replaces the adapter with one built from the loaded list; an empty list hides the ListView
     * and shows the empty-comments text instead.
     */
    public void LoadItems(ArrayList<JobHistoryWallList> Lst) {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        jobHistoryWallListadapter = new JobHisotryWallListAdapter(mActivity, Lst);
        // With zero items the new adapter is not attached, so the ListView keeps its previous
        // adapter while hidden.
        if (jobHistoryWallListadapter.getCount() == 0) {
            lstViewHistoryWall.setVisibility(View.GONE);
            txtEmptyComments.setVisibility(View.VISIBLE);
        } else if (jobHistoryWallListadapter.getCount() > 0) {
            lstViewHistoryWall.setAdapter(jobHistoryWallListadapter);
            lstViewHistoryWall.setVisibility(View.VISIBLE);
            txtEmptyComments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
        return;
    }

    /**
     * Consumes every menu item by returning true without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Click handling is keyed on view id, so each button's id in the layout must match one
            // of these cases.
            switch (view.getId()) {
                case R.id.btnAttach:
                    showHistoryWallImagePreviewDialog();
                    break;
                case R.id.btnSendComment:
                    // The keyboard is hidden before validation so it is gone whether or not the
                    // post starts.
                    HideKeyBoard();
                    String comments = editComments.getText().toString().trim();
                    // Whitespace-only text trims to empty and is rejected with an alert; no
                    // request is sent.
                    if (comments != null && comments.length() > 0) {
                        // Shown before the network check so the user sees activity at once; the
                        // else branch closes it again when offline.
                        dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
                        if (AppUtils.isNetworkAvail(mContext)) {
                            String serviceUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostHistorywallForVideoSupport";
                            // The result comes back through onHistoryWallCommentsLoaded.
                            new InsertVideoSupportCommentProcess(mActivity, DialogFragmentCallHistoryWallList.this, FormUploadHistoryWallUrl(comments),
                                    serviceUrl, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            dialog.dismiss();
                            AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                        }
                    } else
                        AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Please enter comments to proceed", 0);
                    break;
                case R.id.btn_hw_user:
                    // Selects the user filter, restyles the two buttons and reloads the wall with
                    // FilterStatus=1.
                    seletedFilterStatus = 1;
                    if (seletedFilterStatus == 1) {
                        btn_hw_all.setTextColor(Color.GRAY);
                        btn_hw_user.setTextColor(Color.BLACK);
                        btn_hw_user.setTypeface(tf_dosis_bold);
                        btn_hw_all.setTypeface(tf_dosis_book);
                    } else {
                        btn_hw_user.setTextColor(Color.GRAY);
                        btn_hw_all.setTextColor(Color.BLACK);
                        btn_hw_user.setTypeface(tf_dosis_book);
                        btn_hw_all.setTypeface(tf_dosis_bold);
                    }
                    String serviceUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
                    if (isAllAccount) {
                        if (AppUtils.isNetworkAvail(mContext))
                            new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                                    serviceUrl, true, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                            AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                    } else {
                        new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                                serviceUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    break;
                case R.id.btn_hw_all:
                    // Selects the all filter (FilterStatus=0), so the else branch styles the all
                    // button bold and black before reloading.
                    seletedFilterStatus = 0;
                    if (seletedFilterStatus == 1) {
                        btn_hw_all.setTextColor(Color.GRAY);
                        btn_hw_user.setTextColor(Color.BLACK);
                        btn_hw_user.setTypeface(tf_dosis_bold);
                        btn_hw_all.setTypeface(tf_dosis_book);
                    } else {
                        btn_hw_user.setTextColor(Color.GRAY);
                        btn_hw_all.setTextColor(Color.BLACK);
                        btn_hw_user.setTypeface(tf_dosis_book);
                        btn_hw_all.setTypeface(tf_dosis_bold);
                    }
                    serviceUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
                    if (isAllAccount) {
                        if (AppUtils.isNetworkAvail(mContext))
                            new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                                    serviceUrl, true, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                            AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
                    } else {
                        new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                                serviceUrl, true, AppUtils.isOnline(mContext)).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    break;
                case R.id.btn_close:
                    // Without a break this falls into default, which only breaks, so closing has
                    // no other effect.
                    dismiss();
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
        TAG = "onItemClick";
        Log.d(MODULE, TAG);
        JobHistoryWallList jobHTList = (JobHistoryWallList) parent.getAdapter().getItem(position);
        int iconflag = 0;
        // A null flag counts as 0; a non-numeric flag throws NumberFormatException from parseInt.
        if(jobHTList.getIconFlag() != null)
            iconflag = Integer.parseInt(jobHTList.getIconFlag());
        // Flags 32 and 34 mark document attachments: open locally or download first
        if (iconflag == 32 || iconflag == 34) {
            // The local copy lives under the history-wall folder, named by the server's document
            // name.
            String filePath = AppMediaUtil.APP_HW_PATH + "/" + jobHTList.getDocumentName();
            // The check runs before any file access, so a name that resolves outside the folder is
            // never opened or written.
            if (!isInsideFolder(AppMediaUtil.APP_HW_PATH, filePath)) {
                AppUtils.showAlert(mActivity, "HistoryWall Document", "Invalid document name.", 0);
                return;
            }
            if (new File(filePath).exists()) {
                try {
                    startActivity(AppUtils.getWordFileIntent(filePath));
                } catch (ActivityNotFoundException e) {
                    AppUtils.showAlert(mActivity, "HistoryWall Document", "No handler for this type of file.", 0);
                }
            } else {
                // A missing local copy is fetched and opened when the download completes.
                startDownload(filePath, jobHTList.getDocumentDownloadURL());
            }
        }
    }

    /**
     * Resolves both paths to canonical form and requires the target to start with the base plus a
     * separator; for base "/data/hw", "/data/hw/a.doc" passes, "/data/hw/../x.doc" resolves to
     * "/data/x.doc" and fails, and "/data/hwx/a.doc" fails because of the added separator.
     */
    private static boolean isInsideFolder(String baseDir, String filePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved the file is treated as outside the folder.
            return false;
        }
    }

    /**
     * Opens the job task details fragment for this job, choosing the container from the
     * Is_Loading_Child_Task preference like GotoSiteVisitsView.
     */
    public void GotoViewTaskFragment() {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentViewJobTaskDetails viewFragment = new FragmentViewJobTaskDetails();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            viewFragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
                ft.replace(R.id.content_frame, viewFragment, FRAGMENT_TITLE);
            else
                ft.replace(R.id.job_content_frame, viewFragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Opens the single work sign-off fragment with the job id and selectedJobTask, always in
     * content_frame.
     */
    public void GotoSingleWorkSignOffFragment() {
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentSingleWorkSignOff signOffFragment = new FragmentSingleWorkSignOff();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            args.putParcelable("B_objJobTask", selectedJobTask);
            signOffFragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, signOffFragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Same as the single sign-off path but opens the multiple work sign-off fragment.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentMultipleWorkSignOff signOffFragment = new FragmentMultipleWorkSignOff();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            args.putParcelable("B_objJobTask", selectedJobTask);
            signOffFragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, signOffFragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Opens task details for the given task, choosing the container from the Is_Loading_Child_Task
     * preference.
     */
    public void GotoViewChildTaskDetailsFragment(JobTaskClass selectedTask) {
        TAG = "GotoViewChildTaskDetailsFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentViewJobTaskDetails viewFragment = new FragmentViewJobTaskDetails();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            args.putParcelable("B_objJobTask", selectedTask);
            viewFragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
                ft.replace(R.id.content_frame, viewFragment, FRAGMENT_TITLE);
            else
                ft.replace(R.id.job_content_frame, viewFragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Opens the add-task fragment for this job in content_frame.
     */
    public void GotoAddJobTaskView() {
        TAG = "GotoAddTask";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentAddJobTask addJobTask = new FragmentAddJobTask();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            addJobTask.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, addJobTask, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Opens the image preview as a full fragment in content_frame, passing the same job arguments
     * that showHistoryWallImagePreviewDialog passes to its dialog.
     */
    public void GotoHistoryWallImagePreviewView() {
        TAG = "GotoHistoryWallImagePreviewView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "History_Wall_Image_Preview";
            FragmentJobHistoryWallImagePreview fmrtHWallIPreviewFragment = new FragmentJobHistoryWallImagePreview();
            Bundle args = new Bundle();
            args.putString("JobId", strJobId);
            args.putString("JobTitle", Str_Title);
            args.putString("EntityId", strEntityId);
            args.putString("TaskFrom", TaskFrom);
            args.putBoolean("isAllAccount", isAllAccount);
            fmrtHWallIPreviewFragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fmrtHWallIPreviewFragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Shows the attachment preview as a separate dialog over this one, carrying the job id, title,
     * entity, origin and account mode it needs.
     */
    private void showHistoryWallImagePreviewDialog() {
        DialogFragmentCallHistoryWallImagePreview previewDialog = new DialogFragmentCallHistoryWallImagePreview();
        Bundle args = new Bundle();
        args.putString("JobId", strJobId);
        args.putString("JobTitle", Str_Title);
        args.putString("EntityId", strEntityId);
        args.putString("TaskFrom", TaskFrom);
        args.putBoolean("isAllAccount", isAllAccount);
        previewDialog.setArguments(args);
        previewDialog.show(mManager, "CallCommentsAttach");
    }

    /**
     * Receives the loader's result; opStatus 1 with post-execute and 2 both display the list, 3 or
     * 4 report a missing connection, 5 or 6 report a load failure.
     */
    @Override
    public void onJobHistoryWallLoaded(boolean isPostExecuteCalled, ArrayList<JobHistoryWallList> lstHistoryWall,
                                       int opStatus) {
        TAG = "onJobHistoryWallLoaded";
        Log.d(MODULE, TAG);
        if (isPostExecuteCalled && opStatus == 1) {
            Log.d(MODULE, TAG + " Successfully loaded Job History Wall Details");
            LoadItems(lstHistoryWall);
        } else if (opStatus == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the History Wall Details but size is");
            LoadItems(lstHistoryWall);
        } else if (opStatus == 3 || opStatus == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (opStatus == 5 || opStatus == 6) {
            Toast.makeText(mContext, " Sorry, could not load History Wall Details.", Toast.LENGTH_SHORT).show();
        }
        // Runs for every status, which closes the send dialog left open after a successful post.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onTasksListLoaded(boolean isPostExecuteCalled, ArrayList<TaskClass> arrTasks, int opStatus) {
    }

    @Override
    public void onTasksDetailLoaded(boolean isPostExecuteCalled, TaskClass selectedTask, int opStatus) {
    }

    /**
     * Result of posting a comment: 200 or 201 clears the input and reloads the wall, and the other
     * recognised codes show an alert.
     */
    @Override
    public void onHistoryWallCommentsLoaded(boolean isPostExecuted, String strStatusCode, String strOperation,
                                            int opStatus) {
        if (isPostExecuted) {
            // On success the dialog stays up so it covers the reload; onJobHistoryWallLoaded
            // closes it.
            if (!"200".equals(strStatusCode) && !"201".equals(strStatusCode) && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (strStatusCode.equals("200") || strStatusCode.equals("201")) {
                editComments.setText("");
                String serviceUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
                // The reload keeps the current filter because FormUrl reads seletedFilterStatus.
                new LoadJobHistoryWall(mActivity, DialogFragmentCallHistoryWallList.this, FormUrl(),
                        serviceUrl, false, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (strStatusCode.equals("301") || strStatusCode.equals("302")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "History wall details failed to save for unknown reasons. Please contact TK administrator.", 2);
            } else if (strStatusCode.equals("02")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter Company Id", 2);
            } else if (strStatusCode.equals("03")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter User Id", 2);
            } else if (strStatusCode.equals("05")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter Entity Id", 2);
            }
        }
    }

    /**
     * Creates and shows an indeterminate horizontal progress dialog with its number and percent
     * labels turned off; the download task then switches it to percent mode.
     */
    private void showDownloadProgress() {
        TAG = "showDownloadProgress";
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

    private void startDownload(String filePath, String url) {
        TAG = "startDownload";
        Log.d(MODULE, TAG);
        url = url.replace("http://", "https://");
        new DownloadFileAsync(filePath).execute(url);
    }

    /**
     * Inner task that downloads a document to a fixed path on a background thread and opens it on
     * completion; it uses the fragment's progress dialog and activity.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        String filepath;

        public DownloadFileAsync(String filePath) {
            filepath = filePath;
        }

        @Override
        protected void onPreExecute() {
            TAG = "onPreExecute";
            Log.d(MODULE, TAG);
            super.onPreExecute();
            // The dialog must exist before the first onProgressUpdate, which writes to
            // mProgressDialog without a null check.
            showDownloadProgress();
            mProgressDialog.setMessage("Downloading...");
            // Switches the dialog to a determinate bar labelled with a percent value.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
        }

        @Override
        protected String doInBackground(String... aurl) {
            TAG = "doInBackground";
            Log.d(MODULE, TAG);
            int count;
            try {
                File file = new File(filepath);
                // Creates the target file up front; the catch block deletes it on any failure.
                file.createNewFile();
                URL url = new URL(aurl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The length is read from the first connection; the bytes are read from a stream
                // opened by url.openStream().
                int lenghtOfFile = connection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(filepath);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is computed in long arithmetic before the cast; for a 2,000,000-byte
                    // file, after 500,000 bytes it is 500,000 * 100 / 2,000,000 = 25.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Removing the partial file means the next tap starts a fresh download instead of
                // opening a truncated copy.
                new File(filepath).delete();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
            // The return value is unused; onPostExecute decides success from whether the file
            // exists.
            return null;
        }

        /**
         * Runs on the UI thread with the percent string from publishProgress.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Closes the progress dialog before opening the file, so the viewer starts with the dialog
         * gone.
         */
        @Override
        protected void onPostExecute(String unused) {
            TAG = "onPostExecute";
            Log.d(MODULE, TAG);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                // A failed download leaves no file at filepath, so only a completed file is opened.
                if (new File(filepath).exists())
                    startActivity(AppUtils.getWordFileIntent(filepath));
                else
                    AppUtils.showAlert(mActivity, "HistoryWall Document", "Could not download this document.", 0);
            } catch (ActivityNotFoundException e) {
                AppUtils.showAlert(mActivity, "HistoryWall Document", "No handler for this type of file.", 0);
            }
        }
    }

    /**
     * Hides the soft keyboard using the fragment's root view window token; any failure, such as a
     * missing view, is only printed.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String parseUrl(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), url.getRef());
        return uri.toString();
    }

    /**
     * Second step of notification handling: once the detail is loaded, it requests the user's
     * notification count.
     */
    @Override
    public void onNotificationDetailLoaded(boolean isPostExecuted, int reqCode, int opStatus) {
        // The count request is given the activity and parameters only, not this fragment.
        new LoadNotificationCount(mActivity, FormUrl_Notification(), false).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Count-request parameters; the key is spelled UserID here, unlike UserId in the other
     * parameter lists.
     */
    public List<Pair<String, String>> FormUrl_Notification() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
        try {
            param.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return param;
    }

    /**
     * Forwards the loaded count to MainActivity's static updater.
     */
    @Override
    public void onNotificationCountLoaded(boolean isPostExecuted, int notCount, int opStatus) {
        MainActivity.updateNotificationCount(notCount);
    }
}

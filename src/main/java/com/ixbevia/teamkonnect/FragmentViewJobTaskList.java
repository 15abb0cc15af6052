/*
 * Shows the tasks of one job, or the child tasks of one parent task, as a swipeable list, and lets
 * the user open, add, sign off or complete them. onStart reads navigation hints from shared
 * preferences and from the top back stack entry. It then either forwards to another screen or
 * loads the list: from the web service when online, from the local database when not. Both paths
 * end in LoadItems, which rebuilds the adapter. A left swipe in the active filter animates the row
 * and asks for confirmation. Completion is then gated on child-task status, event count and, for
 * checklist tasks, isAllMandatoryFilledChecklist followed by validateMandatoryChecklist, which
 * share the checklist list fields.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import com.ixbevia.teamkonnect.database.AppJobsHelper;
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
import com.ixbevia.teamkonnect.service.WebServiceURI;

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
 * A list fragment built on the swipe listener base class. Web service results reach it through
 * WebServiceListener callbacks, and the outcome of a completion request through
 * onJobTaskCompletionLoaded. Several interface callbacks have empty bodies; only the job-task,
 * child-task and completion callbacks change what is shown.
 */
public class FragmentViewJobTaskList extends SwipeListViewListener implements TaskLstListener,
        WebServiceListener, JobTaskCompletionListener {
    /**
     * Job id. onCreate takes it from the arguments, but initUI replaces it with the
     * "selected_job_id" preference, so the preference value is what the requests and navigation
     * bundles carry.
     */
    private String strJobId;
    public static final String MODULE = "FragmentViewJobTaskList";
    Bundle Args;
    /**
     * Set to false while a left swipe is being confirmed, so a row tap cannot open the edit screen
     * at the same time. Both dialog buttons set it back to true.
     */
    private boolean canLoadDetails = true;
    private String Str_Job_Title;
    static final String ARG_JOB_TITLE = "JobTitle";

    private FragmentManager mManager;
    /**
     * Rows currently shown. The response handlers and the offline paths replace this reference,
     * and LoadItems wraps the current list in a fresh adapter.
     */
    ArrayList<JobTaskClass> jobTasks;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    private TextView txtEmptyJobTasks;
    private ListView lstViewJobTasks;
    private JobTaskListAdapter jobTaskListAdapter;
    private Button btnMore;
    private MoreMenuAdapter _AdapterMoreMenu;
    private PopupWindow popupWindow;
    private LinearLayout LytTaskTitleCategory;
    private RelativeLayout LytJobTaskFilter;
    private View TopDividerView;
    private InvokeWebService invokeWebService;
    /**
     * Static, so all instances share them. Each method overwrites TAG before logging.
     * FRAGMENT_TITLE doubles as the transaction tag and back stack name of the screen opened next,
     * and onStart compares against those names on return, e.g. "Task List".
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    private ActionBarActivity mActivity;
    /**
     * These carry navigation state between this fragment and the screens it opens, under the keys
     * Task_ID, Child_Task_Id, Parent_Task_Id, Is_Loading_Child_Task and SeletedFilterStatus.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private TextView lblAppHeaderView;
    /**
     * Set during the swipe confirmation for checklist tasks; it names the local checklist entry
     * that is marked completed before the completion request starts.
     */
    private String Str_ChecklistEntryId;
    private Context mContext;
    private AppJobsHelper appJobsHelper;
    private JobTaskClass selectedJobTask;
    private int listviewPosition;
    private TextView txtHeading;
    /**
     * Current filter sent as FilterStatus: 1 for the active button, 2 for the complete button.
     * Swipe-to-complete works only while it is 1.
     */
    private int seletedFilterStatus = 1;
    Bundle mSavedInstanceState;
    private Button btnActive;
    private Button btnComplete;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_book;
    private String strEntityId;
    private String strTaskId;
    private String strParentTaskTitle;
    /**
     * RecordNumber sent with the job task request; initUI resets it to 1 each time the view is
     * built.
     */
    private int recordNumber = 1;
    /**
     * Optional header text from the arguments. When non-empty it takes priority in setAppTitle,
     * and it is passed on to the child task details screen.
     */
    private String TaskFrom;
    /**
     * True when this instance lists the children of one parent task. In that mode the filter bar
     * is hidden, callChildTasksWebService loads the rows and the heading shows the parent title.
     */
    private boolean isToLoadChildTask = false;
    /**
     * Argument keys shared with the callers that open this screen and with the fragments it opens.
     */
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_LOAD_CHILD_TASK = "CanLoadChildTask";
    static final String ARG_ENTITY_ID = "EntityId";
    static final String ARG_TASK_ID = "TaskId";
    static final String ARG_PARENT_TASK_TITLE = "TaskTitle";
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    static final String ARG_IS_FROM_TASK_MANAGER = "IsFromTaskManager";
    static final String ARG_CONTACT_LIST = "ContactList";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    private boolean IsFromTaskManager = false;
    /**
     * First visible adapter position, kept by the scroll listener. getSwipeItem subtracts it to
     * turn an adapter position into a child index of the ListView.
     */
    int mSelectedPosition;
    /**
     * Boxed flag set from the task's checklist details in the swipe confirmation and unboxed in
     * the checks that follow.
     */
    Boolean isChecklistTask;
    /**
     * These lists are filled by isAllMandatoryFilledChecklist and read by
     * validateMandatoryChecklist, so the second must run after the first for the same task.
     * ChecklistShareList holds signers still missing a signature, ChecklistSignList the stored
     * signatures, and ChecklistAllSignList both together.
     */
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<>();
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<>();
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<>();
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<>();
    /**
     * listDataHeader and listDataChild group the visible questions by checklist header.
     * ListChecklistQues holds every question of the entry, hidden ones included, and that full
     * list is what validateMandatoryChecklist checks.
     */
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<>();

    /**
     * Caches the activity, preferences, fonts and fragment manager, then copies navigation
     * arguments into fields. Any exception is logged and sent as an error report rather than
     * thrown, so later lifecycle methods can meet fields that were never set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mActivity = (ActionBarActivity) getActivity();
            mContext = getActivity();
            mSharedPreferences = AppUtils.getAppPreference();
            mEditor = mSharedPreferences.edit();
            // Fonts are loaded once here. Light is used for list controls and the unselected
            // filter button, Bold for the selected filter button, and Book for dialog messages.
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            jobTasks = new ArrayList<JobTaskClass>();
            this.selectedJobTask = new JobTaskClass();
            FRAGMENT_TITLE = "Jobs Manager";
            Args = getArguments();
            // Arguments are read only on a fresh creation. After a restore the argument-derived
            // fields keep their defaults, because onSaveInstanceState adds nothing to the bundle.
            if (savedInstanceState == null && this.Args != null) {
                if (Args != null) {
                    strJobId = Args.getString(ARG_JOB_ID);
                    if (Args.containsKey(ARG_ENTITY_ID))
                        strEntityId = Args.getString(ARG_ENTITY_ID);

                    // The entity id falls back to "5" when the argument is absent or null;
                    // callChildTasksWebService sends this value.
                    if (strEntityId == null) {
                        strEntityId = "5";
                    }

                    if (Args.containsKey("TaskFrom"))
                        TaskFrom = Args.getString("TaskFrom");
                    // Child-task mode is switched on only when the key is present and true; a key
                    // holding false leaves the field at its initial false.
                    if (Args.containsKey(ARG_LOAD_CHILD_TASK)) {
                        if (Args.getBoolean(ARG_LOAD_CHILD_TASK))
                            isToLoadChildTask = true;
                    } else {
                        isToLoadChildTask = false;
                    }
                    // The task id is also written to the Task_ID preference.
                    // callChildTasksWebService reads that preference rather than the field, and
                    // onStart may copy it back into strTaskId.
                    if (Args.containsKey(ARG_TASK_ID)) {
                        strTaskId = Args.getString(ARG_TASK_ID);
                        mEditor.putString("Task_ID", strTaskId);
                        mEditor.apply();
                    }

                    if (Args.containsKey(ARG_PARENT_TASK_TITLE)) {
                        strParentTaskTitle = Args.getString(ARG_PARENT_TASK_TITLE);
                    }
                    if (Args.containsKey(ARG_IS_FROM_TASK_MANAGER)) {
                        IsFromTaskManager = Args.getBoolean(ARG_IS_FROM_TASK_MANAGER);
                    }

                    if (Args.containsKey(ARG_JOB_TITLE)) {
                        Str_Job_Title = Args.getString(ARG_JOB_TITLE);
                    }
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Only logs; nothing is added to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }

    /**
     * Inflates the layout and binds views through initUI. Errors are reported and the view is
     * returned even if binding stopped partway.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_job_tasklist, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With the options menu turned off, onCreateOptionsMenu is not called for this
            // fragment.
            setHasOptionsMenu(false);

            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    /**
     * Runs on each start, including the return from a screen opened here. It rebuilds the More
     * menu and listeners and reads the name of the top back stack entry. Depending on that name
     * and on the child-task flag, it either forwards to another screen or loads the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {

            mManager = mActivity.getSupportFragmentManager();
            // Clears the task picked for work sign off; the More menu handler fills it again from
            // the adapter's selection.
            this.selectedJobTask = null;
            LoadMoreMenu();
            SetListeners();

            // The top entry is at index count - 1: with 3 entries, entry 2 is read. Its name is
            // the tag of the transaction that last added a screen.
            int ParentTabBackStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
            FragmentManager fm = mActivity.getSupportFragmentManager();
            FragmentManager.BackStackEntry bse = fm.getBackStackEntryAt(ParentTabBackStackCount - 1);
            String previousName = bse.getName();
            // Returning over a "Task List" entry forgets any remembered child task, so the task id
            // fallback below uses Task_ID.
            if (previousName.equals("Task List")) {
                mEditor.putString("Child_Task_Id", "");
                mEditor.apply();
            }

            // One-shot handoff written on row tap. A stored value above 0 is reset to 0 and
            // adopted, so returning from a task restores the filter that was active, e.g. 2 for
            // completed. A stored 0 keeps the current filter.
            int selectedFilterStatus = mSharedPreferences.getInt("SeletedFilterStatus", 0);
            if (selectedFilterStatus > 0) {
                mEditor.putInt("SeletedFilterStatus", 0);
                mEditor.apply();
                seletedFilterStatus = selectedFilterStatus;
            }

            String ChildtaskId, hiddenTaskId;

            // Only when a task id is already known: a remembered child task id takes priority over
            // the Task_ID preference. Without a task id the field stays unset.
            ChildtaskId = mSharedPreferences.getString("Child_Task_Id", "");
            hiddenTaskId = mSharedPreferences.getString("Task_ID", "");
            if (strTaskId != null && !strTaskId.equals("")) {
                if (ChildtaskId != null && !ChildtaskId.equals("")) {
                    strTaskId = ChildtaskId;
                } else if (hiddenTaskId != null && !hiddenTaskId.equals("")) {
                    strTaskId = hiddenTaskId;
                }
            }

            // A "Job Site Visit View" entry on top is popped inclusively, and the site visits
            // screen is opened again in its place.
            if (previousName.equals("Job Site Visit View")) {
                int id = mActivity.getSupportFragmentManager().getBackStackEntryAt(ParentTabBackStackCount - 1).getId();
                mManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                GotoSiteVisitsView();
            } else if (previousName.equals("Task List") && isToLoadChildTask == false) {
                mSharedPreferences.getString("Task_ID", "");
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.apply();
                int id = mActivity.getSupportFragmentManager().getBackStackEntryAt(ParentTabBackStackCount - 1).getId();
                mManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                GotoViewTaskFragment();
            } else if (isToLoadChildTask == false) {
                LytJobTaskFilter.setVisibility(View.VISIBLE);
                TopDividerView.setVisibility(View.VISIBLE);
                callJobTasksWebService(recordNumber, seletedFilterStatus);
            } else {
                LytJobTaskFilter.setVisibility(View.GONE);
                TopDividerView.setVisibility(View.GONE);
                callChildTasksWebService();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Opens site visits with the job and task ids. The container follows Is_Loading_Child_Task:
     * content_frame in child mode, job_content_frame otherwise. The back stack entry is named
     * after FRAGMENT_TITLE so onStart recognises it on return. Exceptions are logged and
     * OutOfMemoryError is swallowed.
     */
    public void GotoSiteVisitsView() {
        TAG = "GotoSiteVisits";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Site Visit View";
            FragmentJobSiteVisits mFragment = new FragmentJobSiteVisits();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mBundle.putString(ARG_TASK_ID, strTaskId);
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false) == true) {
                mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            } else {
                mTak.replace(R.id.job_content_frame, mFragment, FRAGMENT_TITLE);
            }
            mTak.addToBackStack(FRAGMENT_TITLE);
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Binds the list, empty text, filter bar and heading from this layout, and the More button and
     * title from the action bar's custom view. The activity must already have set that custom
     * view. Errors are only logged, and setAppTitle runs afterwards either way.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            lstViewJobTasks = (ListView) view.findViewById(R.id.lvViewJobTaskList);
            txtEmptyJobTasks = (TextView) view.findViewById(R.id.lblEmptyInViewJobTaskList);
            LytTaskTitleCategory = (LinearLayout) view.findViewById(R.id.lyt_task_titlt_category);
            LytJobTaskFilter = (RelativeLayout) view.findViewById(R.id.lyt_job_task_filter);
            TopDividerView = view.findViewById(R.id.top_divider_view);
            txtHeading = (TextView) view.findViewById(R.id.lblHeadingInVT);
            // The More button belongs to the activity's action bar; this fragment makes it visible
            // and replaces its click handler.
            btnMore = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(_OnClickListener);
            btnActive = (Button) view.findViewById(R.id.btn_job_tasks_active);
            btnComplete = (Button) view.findViewById(R.id.btn_job_tasks_complete);
            lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setText(FRAGMENT_TITLE);
            // A missing preference gives an empty string, which is then sent as RecordId.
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
     * Header text priority: a non-empty TaskFrom, then "Task Manager" when opened from the task
     * manager, then "Jobs Manager". This overwrites the FRAGMENT_TITLE text that initUI set just
     * before.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            if (TaskFrom != null && !TaskFrom.equals("")) {
                lblAppHeaderView.setText(TaskFrom);
            } else if (IsFromTaskManager) {
                lblAppHeaderView.setText("Task Manager");
            } else {
                lblAppHeaderView.setText("Jobs Manager");
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Attaches row tap, scroll and filter button listeners. It dereferences views bound in initUI,
     * so it must run after onCreateView, as it does from onStart.
     */
    public void SetListeners() {
        lstViewJobTasks.setOnItemClickListener(_OnItemClickListener);
        lstViewJobTasks.setOnScrollListener(_OnScrollListener);
        btnActive.setOnClickListener(_OnClickListener);
        btnComplete.setOnClickListener(_OnClickListener);
    }

    /**
     * Rebuilds the More menu: one entry when opened from the task manager, four otherwise. The
     * switch in _OnMoreItemClickListener matches these titles verbatim, so a renamed title must be
     * changed there too.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            if (IsFromTaskManager) {
                Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
            } else {
                Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
                Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off", R.drawable.worksignoff_icon));
                Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
                Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
            }
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Hides the soft keyboard for this fragment's window; any failure, such as a missing view, is
     * printed and ignored.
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

    /**
     * Row tap, ignored while a swipe confirmation is pending. Otherwise it stores in preferences
     * which task was chosen and the current filter, then opens the edit screen. onStart reads
     * these values back when the user returns.
     */
    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                if (canLoadDetails) {
                    JobTaskClass selectedJobTask = (JobTaskClass) adapterView.getAdapter().getItem(position);
                    // A parent id that is empty or the all-zero identifier marks a top-level task:
                    // it becomes Parent_Task_Id and Task_ID, and child loading is switched off.
                    // Any other parent id is stored as Child_Task_Id with child loading on, which
                    // also moves the edit screen into content_frame.
                    if (selectedJobTask.getParentTaskId().equals("") || selectedJobTask.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                        mEditor.putString("Parent_Task_Id", selectedJobTask.getTaskId());
                        mEditor.putString("Task_ID", selectedJobTask.getTaskId());
                        mEditor.putBoolean("Is_Loading_Child_Task", false);
                        mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
                        mEditor.apply();
                    } else {
                        mEditor.putString("Child_Task_Id", selectedJobTask.getTaskId());
                        mEditor.putBoolean("Is_Loading_Child_Task", true);
                        mEditor.putInt("SeletedFilterStatus", seletedFilterStatus);
                        mEditor.apply();
                    }
                    GotoEditJobTaskView(selectedJobTask);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Only tracks the first visible position for getSwipeItem; scroll state changes are ignored.
     */
    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mSelectedPosition = firstVisibleItem;
        }

    };
    /**
     * Handles the More button and the two filter buttons. A filter button reloads with status 1 or
     * 2, and callJobTasksWebService stores that status and restyles both buttons.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.btnMore: {
                        // The menu is rebuilt before each display so that it matches
                        // IsFromTaskManager.
                        LoadMoreMenu();
                        ShowMoreMenu();
                        break;
                    }
                    case R.id.btn_job_tasks_active: {
                        int FilterStatus = 1;
                        callJobTasksWebService(recordNumber, FilterStatus);
                        break;
                    }
                    case R.id.btn_job_tasks_complete: {
                        int FilterStatus = 2;
                        callJobTasksWebService(recordNumber, FilterStatus);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Wraps jobTasks in a new adapter on each call. An empty list hides the ListView and shows the
     * empty text without attaching the new adapter. A non-empty list is attached and shown, and in
     * child mode the heading names the parent task.
     */
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        listviewPosition = lstViewJobTasks.getFirstVisiblePosition();
        jobTaskListAdapter = new JobTaskListAdapter(mActivity, jobTasks);
        jobTaskListAdapter.notifyDataSetChanged();
        if (jobTaskListAdapter.getCount() == 0) {
            lstViewJobTasks.setVisibility(View.GONE);
            txtEmptyJobTasks.setVisibility(View.VISIBLE);
        } else {
            if (jobTaskListAdapter.getCount() > 0) {
                lstViewJobTasks.setAdapter(jobTaskListAdapter);
                txtEmptyJobTasks.setVisibility(View.GONE);
                lstViewJobTasks.setVisibility(View.VISIBLE);
                if (isToLoadChildTask) {
                    LytTaskTitleCategory.setVisibility(View.VISIBLE);
                    // A parent titled Pump, for example, gives the heading "Tasks - Pump".
                    txtHeading.setText("Tasks - " + strParentTaskTitle);
                }
            }

        }
    }

    /**
     * Builds a focusable popup that holds a ListView over _AdapterMoreMenu and drops it below the
     * More button. LoadMoreMenu must have run first, because the adapter and its first item are
     * read here.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable popupDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(popupDrawable);
        ListView listVieww = new ListView(mActivity);
        listVieww.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // Index 0 exists because LoadMoreMenu adds at least one item in both of its branches.
        MoreMenuModel m = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + m.getTitle());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listVieww);
        listVieww.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measured unspecified so the list reports its natural size; the popup width comes from
        // the more_menu_width dimension, and its height wraps the content.
        listVieww.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listVieww.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        listVieww.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(btnMore);
    }

    /**
     * Dismisses the popup if it is showing, then acts on the title of the chosen item.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            FragmentViewJobTaskList.TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                MoreMenuModel selectedItem = (MoreMenuModel) adapterView.getAdapter().getItem(position);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                switch (selectedItem.getTitle()) {
                    case "Add Task":
                        GotoAddJobTaskView();
                        break;
                    case "Work Sign Off":
                        // The task for sign off comes from the adapter's static selection, not
                        // from this fragment's row tap.
                        selectedJobTask = JobTaskListAdapter.getSelectedIds();
                        if (selectedJobTask != null) {
                            // EventsCount picks the screen: above 1 opens multiple sign off,
                            // exactly 1 opens single sign off, and 0 opens nothing. A non-numeric
                            // count throws NumberFormatException, which is caught below.
                            if (Integer.parseInt(selectedJobTask.getEventsCount()) > 1) {
                                GotoMultipleWorkSignOffFragment();
                            } else if (Integer.parseInt(selectedJobTask.getEventsCount()) == 1) {
                                GotoSingleWorkSignOffFragment();
                            }

                        } else {
                            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
                        }
                        break;
                    case "Job Listing":
                        // In child mode a new job listing is pushed into content_frame. In job
                        // mode this screen is popped, and if the entry beneath it is
                        // "SearchJobListing", that entry is popped as well.
                        if (isToLoadChildTask) {
                            FragmentJobListing mFragment = new FragmentJobListing();
                            Bundle mBundle = new Bundle();
                            mFragment.setArguments(mBundle);
                            FragmentTransaction mTak = mManager.beginTransaction();
                            mTak.replace(R.id.content_frame, mFragment, "JobListing");
                            mTak.addToBackStack("JobListing");
                            mTak.commit();

                        } else {

                            FragmentManager fm = mActivity.getSupportFragmentManager();
                            fm.popBackStack();
                            // popBackStack() only queues the pop, so the count read here still
                            // includes the current entry, and index count - 2 is the entry
                            // directly beneath it. With 4 entries, entry 2 is checked.
                            int ParentTabBackStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
                            String previousName = mActivity.getSupportFragmentManager().getBackStackEntryAt(ParentTabBackStackCount - 2).getName();
                            int ComponentTabBackStackId = mActivity.getSupportFragmentManager().getBackStackEntryAt(ParentTabBackStackCount - 2).getId();

                            if (previousName.equals("SearchJobListing")) {
                                fm.popBackStack(ComponentTabBackStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                        }

                        break;
                    case "Job Comments":
                        GotoJobCommentsView();
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Builds the form pairs for the completion request: TaskID, Status "C", the global user id and
     * a local timestamp from getDate. If building fails partway, the list is still returned with
     * only the pairs added before the failure.
     */
    public List<Pair<String, String>> FormJobTaskCompletionUrl(JobTaskClass jbtc) {
        FragmentViewJobTaskList.TAG = "FormJobTaskCompletionUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> taskdeails = new ArrayList<Pair<String, String>>(2);
        try {

            taskdeails.add(new Pair<String, String>("TaskID", jbtc.getTaskId()));
            taskdeails.add(new Pair<String, String>("Status", "C"));
            taskdeails.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            taskdeails.add(new Pair<String, String>("CompletedOn", getDate()));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return taskdeails;
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the device's default time zone, unlike
     * the GMT formats used for checklist dates.
     */
    public String getDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Reports every options item as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    /**
     * Stores the chosen filter, bolds its button and greys the other, then loads. With no
     * Shared_UserId nothing loads and the current rows stay. Online, it starts an async request
     * with this fragment as listener. Offline, it reads the job's tasks for the filter from the
     * local database and shows them if the result is non-null.
     */
    public void callJobTasksWebService(int recordNumber, int seletedFilterStatus) {
        this.seletedFilterStatus = seletedFilterStatus;
        if (seletedFilterStatus == 1) {
            btnComplete.setTextColor(Color.GRAY);
            btnActive.setTextColor(Color.BLACK);
            btnActive.setTypeface(tf_dosis_bold);
            btnComplete.setTypeface(tf_dosis_light);
        } else {
            btnActive.setTextColor(Color.GRAY);
            btnComplete.setTextColor(Color.BLACK);
            btnActive.setTypeface(tf_dosis_light);
            btnComplete.setTypeface(tf_dosis_bold);
        }
        String userID = mSharedPreferences.getString("Shared_UserId", "");
        if (!userID.equals("")) {
            if (AppUtils.isOnline(mContext)) {
                // EntityId is fixed at 5 here rather than taken from strEntityId. Example: user
                // u1, job j1, record 1, filter 2 gives
                // UserId=u1&RecordId=j1&RecordNumber=1&EntityId=5&FilterStatus=2 after the base
                // URI.
                String strURL = WebServiceURI.GET_JOB_TASKS + "UserId=" + userID + "&RecordId=" + strJobId + "&RecordNumber=" + recordNumber
                        + "&EntityId=5&FilterStatus=" + seletedFilterStatus;
                invokeWebService = new InvokeWebService(mActivity, this, "", "", "JOB_TASKS");
                invokeWebService.execute(strURL);
            } else {
                appJobsHelper = new AppJobsHelper(mContext);
                jobTasks = new ArrayList<>();
                jobTasks = appJobsHelper.getJobTaskList(strJobId, seletedFilterStatus);
                if (jobTasks != null) {
                    LoadItems();
                }
            }
        }
    }

    /**
     * Loads the children of the task held in the Task_ID preference, not strTaskId. Online, it
     * requests them with strEntityId. Offline, it empties the current list in place, replaces it
     * with the locally stored children and shows them if non-null. With no user id, nothing
     * happens.
     */
    public void callChildTasksWebService() {
        String userID = mSharedPreferences.getString("Shared_UserId", "");
        String taskID = mSharedPreferences.getString("Task_ID", "");
        if (!userID.equals("")) {
            if (AppUtils.isOnline(mContext)) {
                String strURL = WebServiceURI.GET_CHILD_TASKS_DETAILS + "TaskId=" + taskID + "&EntityId=" + strEntityId;
                invokeWebService = new InvokeWebService(mActivity, this, "", "", "CHILD_TASKS");
                invokeWebService.execute(strURL);
            } else {
                appJobsHelper = new AppJobsHelper(mContext);
                jobTasks.clear();
                jobTasks = new ArrayList<>();
                jobTasks = appJobsHelper.getJobChildTaskList(taskID);
                if (jobTasks != null) {
                    LoadItems();
                }
            }
        }

    }

    @Override
    public void getTaskGroupResponse(JSONObject apiResResult) throws JSONException, IOException {
    }

    /**
     * Parses the job task response. Rows are rebuilt only when the result is non-null and
     * non-empty, has timeout present and false, and contains json. Otherwise LoadItems redraws the
     * previous rows.
     */
    @Override
    public void getJobTasksResponse(JSONObject apiResResult) throws JSONException, IOException {
        if (apiResResult != null) {
            if (apiResResult.length() > 0) {
                if (apiResResult.has("timeout")) {
                    if (!apiResResult.getBoolean("timeout")) {
                        if (apiResResult.has("json")) {
                            JSONArray results = apiResResult.getJSONArray("json");
                            // A new list is created even for an empty array, which LoadItems then
                            // shows as the empty state.
                            jobTasks = new ArrayList<JobTaskClass>();
                            jobTasks.clear();
                            if (results != null && results.length() > 0) {
                                for (int i = 0; i < results.length(); i++) {
                                    if (results.get(i) != null) {
                                        JSONObject obj = results.getJSONObject(i);
                                        if (obj != null) {
                                            String TickIcon = "";
                                            String StarIcon = "";
                                            String RecordName = "";
                                            String ChildCount = "";
                                            String ChildTaskCompletedStatus = "";
                                            String RecordId = "";
                                            String EventsCount = "";
                                            String TaskTitle = "";
                                            String TaskId = "";
                                            String CreatedOn = "";
                                            String EntityId = "";
                                            String Priority = "";
                                            String EntityIcon = "";
                                            String CommentCount = "";
                                            String ParentTaskId = "";
                                            JobTaskClass jbtc;
                                            // Every key is optional; a missing one leaves its
                                            // empty default, and the row is still added.
                                            if (obj.has("TickIcon")) {
                                                TickIcon = obj.getString("TickIcon");
                                            }
                                            if (obj.has("StarIcon")) {
                                                StarIcon = obj.getString("StarIcon");
                                            }
                                            if (obj.has("RecordName")) {
                                                RecordName = obj.getString("RecordName");
                                            }
                                            if (obj.has("ChildCount")) {
                                                ChildCount = obj.getString("ChildCount");
                                            }
                                            if (obj.has("ChildTaskCompletedStatus")) {
                                                ChildTaskCompletedStatus = obj.getString("ChildTaskCompletedStatus");
                                            }
                                            if (obj.has("RecordId")) {
                                                RecordId = obj.getString("RecordId");
                                            }
                                            if (obj.has("EventsCount")) {
                                                EventsCount = obj.getString("EventsCount");
                                            }
                                            if (obj.has("TaskTitle")) {
                                                TaskTitle = obj.getString("TaskTitle");
                                            }
                                            if (obj.has("TaskId")) {
                                                TaskId = obj.getString("TaskId");
                                            }
                                            // The creation date is read from the key CraetedOn
                                            // exactly as spelled; a response without that key
                                            // leaves CreatedOn empty.
                                            if (obj.has("CraetedOn")) {
                                                CreatedOn = obj.getString("CraetedOn");
                                            }
                                            if (obj.has("EntityId")) {
                                                EntityId = obj.getString("EntityId");
                                            }
                                            if (obj.has("Priority")) {
                                                Priority = obj.getString("Priority");
                                            }
                                            if (obj.has("EntityIcon")) {
                                                EntityIcon = obj.getString("EntityIcon");
                                            }
                                            if (obj.has("CommentCount")) {
                                                CommentCount = obj.getString("CommentCount");
                                            }
                                            // This handler reads ParentTaskId, while
                                            // getChildTaskList reads ParentTaskID. JSON keys are
                                            // case-sensitive, so each handler picks up only its
                                            // own spelling.
                                            if (obj.has("ParentTaskId")) {
                                                ParentTaskId = obj.getString("ParentTaskId");
                                            }
                                            // The last constructor argument is passed as an empty
                                            // string.
                                            jbtc = new JobTaskClass(TaskId, CreatedOn, RecordName, TaskTitle, RecordId, EventsCount, EntityId, EntityIcon, Priority, CommentCount, ChildCount,
                                                    ChildTaskCompletedStatus, StarIcon, TickIcon, ParentTaskId, "");
                                            jobTasks.add(jbtc);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        LoadItems();
    }

    /**
     * Opens task details for the job. In child mode the details replace content_frame and are
     * added to the back stack. In job mode they replace job_content_frame with no back stack
     * entry.
     */
    public void GotoViewTaskFragment() {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentViewJobTaskDetails mFragment = new FragmentViewJobTaskDetails();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false) == true) {
                mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
                mTak.addToBackStack(FRAGMENT_TITLE);
            } else {
                mTak.replace(R.id.job_content_frame, mFragment, FRAGMENT_TITLE);
            }
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Opens single-event sign off for selectedJobTask, which the More menu set from the adapter
     * selection. It goes into content_frame under the back stack name WorkSignOff.
     */
    public void GotoSingleWorkSignOffFragment() {
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentSingleWorkSignOff mFragment = new FragmentSingleWorkSignOff();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mBundle.putParcelable("B_objJobTask", this.selectedJobTask);
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTak.addToBackStack(FRAGMENT_TITLE);
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Like the single variant, but opens the multiple-event sign off screen; the More menu chooses
     * between the two by EventsCount.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentMultipleWorkSignOff mFragment = new FragmentMultipleWorkSignOff();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mBundle.putParcelable("B_objJobTask", this.selectedJobTask);
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTak.addToBackStack(FRAGMENT_TITLE);
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Opens details for a given task and passes TaskFrom and IsFromTaskManager on, so that screen
     * can keep the same header. Container and back stack follow Is_Loading_Child_Task as in
     * GotoViewTaskFragment.
     */
    public void GotoViewChildTaskDetailsFragment(JobTaskClass jobTask) {
        TAG = "GotoViewChildTaskDetailsFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentViewJobTaskDetails mFragment = new FragmentViewJobTaskDetails();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mBundle.putParcelable("B_objJobTask", jobTask);
            mBundle.putString("TaskFrom", TaskFrom);
            mBundle.putBoolean(ARG_IS_FROM_TASK_MANAGER, IsFromTaskManager);
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false) == true) {
                mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
                mTak.addToBackStack(FRAGMENT_TITLE);
            } else {
                mTak.replace(R.id.job_content_frame, mFragment, FRAGMENT_TITLE);
            }
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Opens the edit screen for the tapped task, with the job id under RecordId and the task's own
     * entity id. The container follows Is_Loading_Child_Task, which the row tap set just before.
     * The transaction is added to the back stack in both cases.
     */
    public void GotoEditJobTaskView(JobTaskClass jobTaskClass) {
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Task View";
            FragmentEditJobTask mFragment = new FragmentEditJobTask();
            Bundle mBundle = new Bundle();
            mBundle.putString("RecordId", strJobId);
            mBundle.putString(ARG_TASK_ID, jobTaskClass.getTaskId());
            mBundle.putString(ARG_ENTITY_ID, jobTaskClass.getEntityId());
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false) == true) {
                mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            } else {
                mTak.replace(R.id.job_content_frame, mFragment, FRAGMENT_TITLE);
            }
            mTak.addToBackStack(FRAGMENT_TITLE);
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Opens the add task screen in content_frame with the job id and the job title taken from the
     * arguments.
     */
    public void GotoAddJobTaskView() {
        TAG = "GotoAddTask";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Jobs Manager";
            FragmentAddJobTask mFragment = new FragmentAddJobTask();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mBundle.putString(ARG_JOB_TITLE, Str_Job_Title);
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTak.addToBackStack(FRAGMENT_TITLE);
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Opens job comments with the entity id fixed to "5", the same value used for job requests in
     * this class.
     */
    public void GotoJobCommentsView() {
        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Comments";
            FragmentJobHistoryWallList mFragment = new FragmentJobHistoryWallList();
            Bundle mBundle = new Bundle();
            mBundle.putString(ARG_JOB_ID, strJobId);
            mBundle.putString(ARG_JOB_TITLE, Str_Job_Title);
            mBundle.putString("EntityId", "5");
            mFragment.setArguments(mBundle);
            FragmentTransaction mTak = mManager.beginTransaction();
            mTak.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTak.addToBackStack(FRAGMENT_TITLE);
            mTak.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError err) {
        }
    }

    /**
     * Parses the child task response under the same guards as getJobTasksResponse, with one
     * difference. The list is replaced only when the json array has entries, so an empty result
     * leaves the previous rows on screen.
     */
    @Override
    public void getChildTaskList(JSONObject apiResResult) throws JSONException, IOException {
        if (apiResResult != null) {
            if (apiResResult.length() > 0) {
                if (apiResResult.has("timeout")) {
                    if (!apiResResult.getBoolean("timeout")) {
                        if (apiResResult.has("json")) {
                            JSONArray results = apiResResult.getJSONArray("json");
                            if (results != null && results.length() > 0) {
                                jobTasks = new ArrayList<JobTaskClass>();
                                jobTasks.clear();
                                for (int i = 0; i < results.length(); i++) {
                                    if (results.get(i) != null) {
                                        JSONObject obj = results.getJSONObject(i);
                                        if (obj != null) {
                                            String TickIcon = "";
                                            String StarIcon = "";
                                            String RecordName = "";
                                            String ChildCount = "";
                                            String ChildTaskCompletedStatus = "";
                                            String RecordId = "";
                                            String EventsCount = "";
                                            String TaskTitle = "";
                                            String TaskId = "";
                                            String CreatedOn = "";
                                            String EntityId = "";
                                            String Priority = "";
                                            String EntityIcon = "";
                                            String CommentCount = "";
                                            String ParentTaskId = "";
                                            JobTaskClass jbtc;
                                            if (obj.has("TickIcon")) {
                                                TickIcon = obj.getString("TickIcon");
                                            }
                                            if (obj.has("StarIcon")) {
                                                StarIcon = obj.getString("StarIcon");
                                            }
                                            if (obj.has("RecordName")) {
                                                RecordName = obj.getString("RecordName");
                                            }
                                            if (obj.has("ChildCount")) {
                                                ChildCount = obj.getString("ChildCount");
                                            }
                                            if (obj.has("ChildTaskCompletedStatus")) {
                                                ChildTaskCompletedStatus = obj.getString("ChildTaskCompletedStatus");
                                            }
                                            if (obj.has("RecordId")) {
                                                RecordId = obj.getString("RecordId");
                                            }
                                            if (obj.has("EventsCount")) {
                                                EventsCount = obj.getString("EventsCount");
                                            }
                                            if (obj.has("TaskTitle")) {
                                                TaskTitle = obj.getString("TaskTitle");
                                            }
                                            if (obj.has("TaskId")) {
                                                TaskId = obj.getString("TaskId");
                                            }
                                            if (obj.has("CraetedOn")) {
                                                CreatedOn = obj.getString("CraetedOn");
                                            }
                                            if (obj.has("EntityId")) {
                                                EntityId = obj.getString("EntityId");
                                            }
                                            if (obj.has("Priority")) {
                                                Priority = obj.getString("Priority");
                                            }
                                            if (obj.has("EntityIcon")) {
                                                EntityIcon = obj.getString("EntityIcon");
                                            }
                                            if (obj.has("CommentCount")) {
                                                CommentCount = obj.getString("CommentCount");
                                            }
                                            // Child rows carry their parent under ParentTaskID,
                                            // with a capital D.
                                            if (obj.has("ParentTaskID")) {
                                                ParentTaskId = obj.getString("ParentTaskID");
                                            }
                                            jbtc = new JobTaskClass(TaskId, CreatedOn, RecordName, TaskTitle, RecordId, EventsCount, EntityId, EntityIcon, Priority, CommentCount, ChildCount,
                                                    ChildTaskCompletedStatus, StarIcon, TickIcon, ParentTaskId, "");
                                            jobTasks.add(jbtc);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        LoadItems();
    }


    /**
     * Required by the implemented interfaces; these callbacks do nothing here.
     */
    @Override
    public void getViewJobTaskDetailsResponse(JSONObject apiResResult) throws JSONException, IOException {
    }

    @Override
    public void onTasksListLoaded(boolean isFinished, ArrayList<TaskClass> lstTask, int resultCode) {

    }

    @Override
    public void onTasksDetailLoaded(boolean isFinished, TaskClass taskClass, int resultCode) {

    }

    /**
     * Supplies the ListView that the swipe base class works on.
     */
    @Override
    public ListView getListView() {
        return lstViewJobTasks;
    }

    /**
     * Only a left swipe (isRight false) with the active filter (1) starts completion. Example: a
     * swipe at adapter position 12 with first visible position 10 uses child 2. A row scrolled off
     * screen gives a null child, and then no animation runs.
     */
    @Override
    public void getSwipeItem(boolean isRight, int position) {

        if (!isRight) {
            if (seletedFilterStatus == 1) {
                JobTaskClass objJobTaskClass = (JobTaskClass) lstViewJobTasks.getItemAtPosition(position);
                this.canLoadDetails = false;
                View view = lstViewJobTasks.getChildAt(position - mSelectedPosition);
                if (view != null) {
                    swipeleftAnimation(objJobTaskClass, view);
                }
            }

        }

    }

    /**
     * Plays left_to_right on the row and, 250 ms later, right_to_left. When the second animation
     * ends, the confirmation dialog opens. The listener is attached right after the second
     * animation starts, before it can end.
     */
    protected void swipeleftAnimation(final JobTaskClass objJobTaskClass, View view) {
        Animation ani_swipe_left = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
        final Animation ani_swipe_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
        final View rowView = view;
        rowView.startAnimation(ani_swipe_left);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rowView.startAnimation(ani_swipe_right);
                ani_swipe_right.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        confirmationDialog(objJobTaskClass);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, 250);


    }

    /**
     * Asks whether the task may be completed. YES checks, in order, for uncompleted child tasks,
     * then unsigned events, then an incomplete checklist. The first case that matches shows its
     * dialog and stops there. Only when none blocks, or the checklist passes validation, does
     * LoadJobTaskCompletionProcess start.
     */
    public void confirmationDialog(final JobTaskClass objJobTaskClass) {
        android.app.AlertDialog.Builder altdial = new android.app.AlertDialog.Builder(mContext);
        altdial.setMessage(Html
                .fromHtml("<h5>Confirmation</h5>" + "Can" + " " + "\"" + objJobTaskClass.getTaskTitle() + "\"" + " "
                        + "be set as completed?" + "\n" + "\n"))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Row taps are re-enabled before any check, so a blocked completion leaves
                        // the list usable.
                        canLoadDetails = true;
                        AppChecklistEntryHelper mAppChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
                        TaskDetailClass objTaskDetailClass = mAppChecklistEntryHelper.getChecklistDetails(objJobTaskClass.getTaskId());
                        // Through stringToBool, only "1" marks a checklist task; any other value
                        // counts as a plain task.
                        isChecklistTask = stringToBool(objTaskDetailClass.getIsChecklistTask());
                        boolean isChecklistCompleted = false;
                        if (isChecklistTask) {
                            Str_ChecklistEntryId = objTaskDetailClass.getChecklistEntryId();
                            isChecklistCompleted = mAppChecklistEntryHelper.isChecklistCompleted(objJobTaskClass.getTaskId());

                        }
                        // Order matters. A task with ChildCount 2, ChildTaskCompletedStatus "1"
                        // and EventsCount 3, for example, shows only the child tasks dialog.
                        if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0
                                && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty()
                                && objJobTaskClass.getChildTaskCompletedStatus().equals("1")) {
                            ShowUncompletedChildTasksDialog();
                        } else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {
                            ShowUnsignedEventsDialog();
                        } else if (isChecklistTask == true && isChecklistCompleted == false) {

                            // An incomplete checklist blocks completion unless all mandatory items
                            // are filled. A checklist already marked complete goes to the plain
                            // completion branch instead.
                            if (isAllMandatoryFilledChecklist(objJobTaskClass)) {
                                TAG = "Update Checklist If All Mandatory Checked";
                                Log.d(MODULE, TAG);
                                List<Pair<String, String>> targetUrl = new ArrayList<>(2);
                                try {
                                    SimpleDateFormat dateformatGMT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    dateformatGMT.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    Long date = System.currentTimeMillis();
                                    // Timestamps are stored as Date(<milliseconds>), e.g.
                                    // Date(1500000000000). This is the same shape that the date
                                    // parsing in isAllMandatoryFilledChecklist strips with
                                    // substring(5, length - 1).
                                    String TimeZoneDate = "Date(" + date.toString() + ")";
                                    AppChecklistEntryHelper mAppChecklistEntryHelper1 = new AppChecklistEntryHelper(mActivity);
                                    ChecklistEntry objChecklistEntryClass = new ChecklistEntry();
                                    objChecklistEntryClass.setListStatus("1");
                                    objChecklistEntryClass.setIsCompleted("1");
                                    objChecklistEntryClass.setCompletedBy(AppUtils.G_USERID);
                                    objChecklistEntryClass.setCompletedOn(TimeZoneDate);
                                    objChecklistEntryClass.setModifiedBy(AppUtils.G_USERID);
                                    objChecklistEntryClass.setModifiedOn(TimeZoneDate);
                                    // The local checklist entry is marked completed by the current
                                    // user before the completion request starts.
                                    mAppChecklistEntryHelper1.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChecklistEntryClass);
                                    String strGetUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                                    // Runs on the thread pool executor, and the result returns
                                    // through onJobTaskCompletionLoaded. The online flag is read
                                    // at this moment and handed to the process.
                                    LoadJobTaskCompletionProcess completionProcess = new LoadJobTaskCompletionProcess(mActivity, FragmentViewJobTaskList.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, strGetUrl, AppUtils.isOnline(mContext));
                                    completionProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } catch (Exception ex) {
                                    Log.d(MODULE, TAG + "-" + ex.getMessage());
                                }

                            } else {
                                ShowChecklistMandatoryDialog();
                            }
                        } else {
                            // Reached for tasks without a checklist and for checklists already
                            // marked complete.
                            String strURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                            LoadJobTaskCompletionProcess completionProcess = new LoadJobTaskCompletionProcess(mActivity,
                                    (FragmentViewJobTaskList.this), FormJobTaskCompletionUrl(objJobTaskClass),
                                    objJobTaskClass, strURL, AppUtils.isOnline(mContext));

                            completionProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        canLoadDetails = true;
                    }
                }).setCancelable(false);
        // The builder is not cancelable, so only YES or NO closes the dialog, and both reset
        // canLoadDetails. The message and buttons are styled after show() because the dialog's
        // views exist only once it is shown.
        android.app.AlertDialog alert = altdial.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);
        Button btnPositive = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);

        Button btnNegative = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(Color.parseColor("#3579DA"));
    }

    /**
     * Loads the task's checklist from the local database into the shared checklist fields, then
     * returns validateMandatoryChecklist for it. Questions are grouped under headers, with option
     * lists, multi-select answers and dates filled in. Seven read-only core fields are built and
     * joined with the task's own fields, and pending and stored signatures are collected. Any
     * exception yields false.
     */
    public Boolean isAllMandatoryFilledChecklist(JobTaskClass objJobTaskClass) {
        AppChecklistSignaturesHelper mAppChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
        AppChecklistCommentsHelper mAppChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
        AppChecklistNotesHelper mAppChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
        AppChecklistFieldsHelper mAppChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
        AppChecklistFieldTypeValuesHelper mAppChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
        AppChecklistCoreMultipleHelper mAppChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
        AppChecklistEntryQuesMultipleHelper mAppChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
        AppChecklistHelper mAppChecklistHelper = new AppChecklistHelper(mActivity);
        AppChecklistEntryHeaderHelper mAppChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
        AppChecklistEntryQuesHelper mAppChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
        AppTaskHelper mAppTaskHelper = new AppTaskHelper(mActivity);
        AppTaskSharesHelper mAppTaskSharesHelper = new AppTaskSharesHelper(mActivity);
        AppChecklistQuestionTypeValuesHelper mAppChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);

        // This local strTaskId shadows the field of the same name for the rest of the method.
        String strTaskId = objJobTaskClass.getTaskId();
        String strChecklistId = "";
        String strChecklistEntryId;

        AppChecklistEntryHelper mAppChecklistEntryHelper1 = new AppChecklistEntryHelper(mActivity);
        TaskDetailClass objTaskDetailClass = mAppChecklistEntryHelper1.getChecklistDetails(objJobTaskClass.getTaskId());
        strChecklistId = objTaskDetailClass.getTaskChecklistId();
        strChecklistEntryId = objTaskDetailClass.getChecklistEntryId();
        // Two GMT formats: dd/MM/yyyy HH:mm for display and yyyy-MM-dd HH:mm for storage.
        // Splitting either output on the space puts the date at index 0 and the time at index 1.
        SimpleDateFormat dateConverter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        dateConverter.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat dateDBConverter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateDBConverter.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // Headers and questions come from the checklist entry recorded on the task.
            listDataHeader = mAppChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(strChecklistEntryId);
            // get child (question) data
            ArrayList<ChecklistEntryQues> lstQuestionItems;
            ListChecklistQues = mAppChecklistEntryQuesHelper.getChecklistEntryQuesList(strChecklistEntryId);

            // For each header, every question of the entry is scanned and those with its header id
            // are kept, so the cost grows as headers times questions.
            for (int i = 0; i < listDataHeader.size(); i++) {
                lstQuestionItems = new ArrayList<>();
                boolean isAllFilled = true;
                for (int j = 0; j < ListChecklistQues.size(); j++) {
                    String strHeaderId = listDataHeader.get(i).getCheckListEntryHeaderID();
                    if (strHeaderId.equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {
                        // Each question gets extra data by control type: option lists for 3, 7 and
                        // 8, chosen ids for 8, and an answer for 8 rebuilt from the multiple-value
                        // table, replacing the stored answer.
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")) {
                            ListChecklistQues.get(j).setLstSingleSelection(mAppChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("7")) {
                            ListChecklistQues.get(j).setLstSingleSelection(mAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("8")) {
                            ListChecklistQues.get(j).setLstMultiSelection(mAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                            ListChecklistQues.get(j).setMultiSelectId(mAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
                            ListChecklistQues.get(j).setAnswer(mAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("9")) {
                            if (!(ListChecklistQues.get(j).getAnswer() == null || (ListChecklistQues.get(j).getAnswer().equals("")) || ListChecklistQues.get(j).getAnswer().length() <= 0)) {
                                // Answers shaped Date(<milliseconds>) are parsed by dropping the
                                // first five characters and the last one: "Date(1500000000000)"
                                // gives 1500000000000. Type 9 keeps only the date, type 10 the
                                // time too. Any other shape throws, lands in the outer catch and
                                // makes the result false.
                                Long strDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1));
                                String[] dateTimeValues = dateConverter.format(new Date(strDate)).split(" ");
                                String[] dateDBTimeValues = dateDBConverter.format(new Date(strDate)).split(" ");
                                ListChecklistQues.get(j).setDatetype(dateDBTimeValues[0]);
                                ListChecklistQues.get(j).setFieldDate(dateTimeValues[0]);
                            }
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("10")) {
                            if (!(ListChecklistQues.get(j).getAnswer() == null || (ListChecklistQues.get(j).getAnswer().equals("")) || ListChecklistQues.get(j).getAnswer().length() <= 0)) {
                                Long strDate = Long.parseLong(ListChecklistQues.get(j).getAnswer().substring(5, ListChecklistQues.get(j).getAnswer().length() - 1));
                                String[] dateTimeValues = dateConverter.format(new Date(strDate)).split(" ");
                                String[] dateDBTimeValues = dateDBConverter.format(new Date(strDate)).split(" ");
                                ListChecklistQues.get(j).setDatetype(dateDBTimeValues[0]);
                                ListChecklistQues.get(j).setFieldDate(dateTimeValues[0]);
                                ListChecklistQues.get(j).setFieldTime(dateTimeValues[1]);
                            }
                        }
                        // Only questions whose IsHidden is "false" or "0" are listed under the
                        // header and counted toward its filled state; hidden ones stay in
                        // ListChecklistQues.
                        if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {
                            lstQuestionItems.add(ListChecklistQues.get(j));
                            // isAllFilled becomes false at the first visible question left
                            // unanswered for its type. That means an empty trimmed answer for
                            // types 4 to 8, an answer of false, 0 or empty for type 2, and no
                            // photo and no comment for type 1.
                            if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("4") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("5") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("6") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("7") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("8")) {
                                if (isAllFilled && (ListChecklistQues.get(j).getAnswer().trim().isEmpty())) {
                                    isAllFilled = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("9") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("10")) {
                                if (isAllFilled && ListChecklistQues.get(j).getFieldDate() != null && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
                                    isAllFilled = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("2")) {
                                if (isAllFilled && ListChecklistQues.get(j).getAnswer() != null && (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(j).getAnswer().isEmpty())) {
                                    isAllFilled = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("1")) {
                                if (isAllFilled && ListChecklistQues.get(j).getPhotoLocation() != null && ListChecklistQues.get(j).getEntryComments() != null && ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty()) {
                                    isAllFilled = false;
                                }
                            }

                        }
                    }
                }
                // The header's filled state is stored as the text "true" or "false" in IsCollapse,
                // next to its count of visible questions.
                listDataHeader.get(i).setIsCollapse(String.valueOf(isAllFilled));
                listDataHeader.get(i).setQuestionCount(lstQuestionItems.size());
                listDataChild.put(listDataHeader.get(i), lstQuestionItems);
            }
            //Get Core Field data
            Checklist objCL = mAppChecklistHelper.getChecklist(strChecklistId);
            ArrayList<ChecklistFields> lstCoreFields = new ArrayList<>();

            ChecklistFields objChecklistLNoField = new ChecklistFields();
            objChecklistLNoField.setCheckListFieldID("1");
            objChecklistLNoField.setCheckListID(strChecklistId);
            objChecklistLNoField.setFieldLabel("List Number");
            objChecklistLNoField.setIsEditable("0");
            objChecklistLNoField.setIsMandatory("0");
            objChecklistLNoField.setDataTypeId("2");
            objChecklistLNoField.setCoreValue(objCL.getListNumber());

            ChecklistFields objChecklistLNameField = new ChecklistFields();
            objChecklistLNameField.setCheckListFieldID("2");
            objChecklistLNameField.setCheckListID(strChecklistId);
            objChecklistLNameField.setFieldLabel("List Name");
            objChecklistLNameField.setIsEditable("0");
            objChecklistLNameField.setIsMandatory("0");
            objChecklistLNameField.setDataTypeId("2");
            objChecklistLNameField.setCoreValue(objCL.getListName());

            ChecklistFields objChecklistVersionField = new ChecklistFields();
            objChecklistVersionField.setCheckListFieldID("3");
            objChecklistVersionField.setCheckListID(strChecklistId);
            objChecklistVersionField.setFieldLabel("Version No");
            objChecklistVersionField.setIsEditable("0");
            objChecklistVersionField.setIsMandatory("0");
            objChecklistVersionField.setDataTypeId("2");
            objChecklistVersionField.setCoreValue(objCL.getVersion());

            ChecklistFields objChecklistDescriptionField = new ChecklistFields();
            objChecklistDescriptionField.setCheckListFieldID("4");
            objChecklistDescriptionField.setCheckListID(strChecklistId);
            objChecklistDescriptionField.setFieldLabel("Description");
            objChecklistDescriptionField.setIsEditable("0");
            objChecklistDescriptionField.setIsMandatory("0");
            objChecklistDescriptionField.setDataTypeId("3");
            objChecklistDescriptionField.setCoreValue(objCL.getListDescription());

            ChecklistFields objChecklistIssueDateField = new ChecklistFields();
            objChecklistIssueDateField.setCheckListFieldID("5");
            objChecklistIssueDateField.setCheckListID(strChecklistId);
            objChecklistIssueDateField.setFieldLabel("Issue Date");
            objChecklistIssueDateField.setIsEditable("0");
            objChecklistIssueDateField.setIsMandatory("0");
            objChecklistIssueDateField.setDataTypeId("6");
            // Issue and supersedes dates use the same Date(<milliseconds>) parsing as the
            // questions; an empty value leaves the field date unset.
            if (!(objCL.getIssueDate() == null || (objCL.getIssueDate().equals("")) || objCL.getIssueDate().length() <= 0)) {
                Long strDate = Long.parseLong(objCL.getIssueDate().substring(5, objCL.getIssueDate().length() - 1));
                String[] issuedateDate = dateConverter.format(new Date(strDate)).split(" ");
                String[] dateTimeValues = dateDBConverter.format(new Date(strDate)).split(" ");
                String issueDbDate = dateTimeValues[0];
                objChecklistIssueDateField.setFieldDate(issuedateDate[0]);
                objChecklistIssueDateField.setDatetype(issueDbDate);
            }
            ChecklistFields objChecklistSupercedesField = new ChecklistFields();
            objChecklistSupercedesField.setCheckListFieldID("6");
            objChecklistSupercedesField.setCheckListID(strChecklistId);
            objChecklistSupercedesField.setFieldLabel("Supersedes");
            objChecklistSupercedesField.setIsEditable("0");
            objChecklistSupercedesField.setIsMandatory("0");
            objChecklistSupercedesField.setDataTypeId("6");
            if (!(objCL.getSupersedesDate() == null || (objCL.getSupersedesDate().equals("")) || objCL.getSupersedesDate().length() <= 0)) {
                Long strDate = Long.parseLong(objCL.getSupersedesDate().substring(5, objCL.getSupersedesDate().length() - 1));
                String[] supersedesdate = dateConverter.format(new Date(strDate)).split(" ");
                String[] suplDbDate = dateDBConverter.format(new Date(strDate)).split(" ");
                String suplDBDate = suplDbDate[0];
                objChecklistSupercedesField.setDatetype(suplDBDate);
                objChecklistSupercedesField.setFieldDate(supersedesdate[0]);
            }
            ChecklistFields objChecklistRevisionField = new ChecklistFields();
            objChecklistRevisionField.setCheckListFieldID("7");
            objChecklistRevisionField.setCheckListID(strChecklistId);
            objChecklistRevisionField.setFieldLabel("Revision");
            objChecklistRevisionField.setIsEditable("1");
            objChecklistRevisionField.setIsMandatory("0");
            objChecklistRevisionField.setDataTypeId("1");
            objChecklistRevisionField.setCoreValue(objCL.getRevision());

            // Core fields are added in display order, ahead of the task's own fields.
            lstCoreFields.add(objChecklistLNoField);
            lstCoreFields.add(objChecklistLNameField);
            lstCoreFields.add(objChecklistVersionField);
            lstCoreFields.add(objChecklistDescriptionField);
            lstCoreFields.add(objChecklistIssueDateField);
            lstCoreFields.add(objChecklistSupercedesField);
            lstCoreFields.add(objChecklistRevisionField);
            // Task-specific fields get extra data by data type: types 4 and 5 get option lists,
            // type 5 also its chosen ids and values, types 6 and 7 a date, and type 7 a time as
            // well.
            ArrayList<ChecklistFields> objChecklistFieldsClass = mAppChecklistFieldsHelper.getChecklistFieldsListForTask(strChecklistId, strTaskId);
            if (objChecklistFieldsClass != null) {
                try {
                    for (int j = 0; j < objChecklistFieldsClass.size(); j++) {
                        ChecklistFields objCF = objChecklistFieldsClass.get(j);
                        if (objCF.getDataTypeId().equals("4")) {
                            objCF.setLstSingleSelection(mAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objCF.getCheckListFieldID()));
                        }
                        if (objCF.getDataTypeId().equals("5")) {
                            objCF.setLstMultiSelection(mAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(objCF.getCheckListFieldID()));
                            objCF.setMultiSelectId(mAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(objCF.getCoreId()));
                            objCF.setCoreValue(mAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(objCF.getCoreId()));
                        }
                        if (objCF.getDataTypeId().equals("6")) {
                            if (!(objCF.getCoreValue() == null || (objCF.getCoreValue().equals("")) || objCF.getCoreValue().length() <= 0)) {
                                Long strDate = Long.parseLong(objCF.getCoreValue().substring(5, objCF.getCoreValue().length() - 1));
                                String[] dateTimeValues = dateConverter.format(new Date(strDate)).split(" ");
                                String[] dateDBTimeValues = dateDBConverter.format(new Date(strDate)).split(" ");
                                objCF.setDatetype(dateDBTimeValues[0]);
                                objCF.setFieldDate(dateTimeValues[0]);
                            }
                        }
                        if (objCF.getDataTypeId().equals("7")) {
                            if (!(objCF.getCoreValue() == null || (objCF.getCoreValue().equals("")) || objCF.getCoreValue().length() <= 0)) {
                                Long strDate = Long.parseLong(objCF.getCoreValue().substring(5, objCF.getCoreValue().length() - 1));
                                String[] dateTimeValues = dateConverter.format(new Date(strDate)).split(" ");
                                String[] dateDBTimeValues = dateDBConverter.format(new Date(strDate)).split(" ");
                                objCF.setDatetype(dateDBTimeValues[0]);
                                objCF.setFieldDate(dateTimeValues[0]);
                                objCF.setFieldTime(dateTimeValues[1]);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Unparseable date values stop the field mapping
                }
            }
            // ChecklistCoreList, ChecklistShareList and ChecklistAllSignList are fields that are
            // cleared and then filled here on each check.
            ChecklistCoreList.clear();
            ChecklistShareList.clear();
            ChecklistAllSignList.clear();
            // Core fields come first in ChecklistCoreList, followed by the task's own fields when
            // there are any.
            ChecklistCoreList.addAll(lstCoreFields);

            if (objChecklistFieldsClass != null) {
                ChecklistCoreList.addAll(objChecklistFieldsClass);

            }
            ChecklistNotesList = mAppChecklistNotesHelper.getCheckListNotesListChecklistId(strChecklistId);
            ChecklistCommentsList = mAppChecklistCommentsHelper.getCheckListCommentsListTaskId(strTaskId);

            // Pending signatures of the assigned and shared users
            TaskDetailClass objDetailClass = mAppTaskHelper.getTaskSignDetails(strTaskId);
            // The assigned user is pending when an assigned-user signature is required, given as
            // "true" or "1", and no stored signature id exists for them. They are added with sign
            // type 1.
            if (objDetailClass.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || objDetailClass.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
                String strSignatureId = mAppChecklistSignaturesHelper.getSignatureAvailableId(strTaskId, objDetailClass.getAssignedTo());
                if (strSignatureId == null || strSignatureId.equals("")) {
                    ChecklistSignatures objSignClass = new ChecklistSignatures();
                    objSignClass.setCheckListID(strChecklistId);
                    objSignClass.setTaskID(strTaskId);
                    objSignClass.setUserID(objDetailClass.getAssignedTo());
                    objSignClass.setSignatureByName(objDetailClass.getAssignToName());
                    objSignClass.setSignTypeId("1");
                    ChecklistShareList.add(objSignClass);
                }
            }
            // Shared users on the task are checked one by one when shared signatures are required;
            // those that qualify as pending are added with sign type 2.
            if (objDetailClass.getIsSharedUserSignRequired().equalsIgnoreCase("true") || objDetailClass.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
                ArrayList<TaskSharesClass> objTaskSharesClass = new ArrayList<>();
                objTaskSharesClass = mAppTaskSharesHelper.getTaskSharesListSigns(strTaskId);
                for (int i = 0; i < objTaskSharesClass.size(); i++) {
                    TaskSharesClass objClass = objTaskSharesClass.get(i);
                    String strSignatureId = mAppChecklistSignaturesHelper.getSignatureAvailableId(strTaskId, objClass.getUserID());
                    if (strSignatureId == null || strSignatureId.equals("") && !objDetailClass.getAssignedTo().equals(objClass.getUserID())) {
                        ChecklistSignatures objSignClass = new ChecklistSignatures();
                        objSignClass.setCheckListID(strChecklistId);
                        objSignClass.setTaskID(strTaskId);
                        objSignClass.setUserID(objClass.getUserID());
                        objSignClass.setSignatureByName(objClass.getTaskshareName());
                        objSignClass.setSignTypeId("2");
                        ChecklistShareList.add(objSignClass);
                    }
                }
            }
            // Each stored signature gets its bitmap from a file named after its image URL, under
            // TeamKonnect/ChecklistSignOff on external storage.
            ChecklistSignList = mAppChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(strTaskId, strChecklistId);
            for (int j = 0; j < ChecklistSignList.size(); j++) {
                ChecklistSignatures objSignClass = ChecklistSignList.get(j);
                if (!(objSignClass.getSignatureImageURL() == null || objSignClass.getSignatureImageURL().equals(""))) {
                    String signFilename = AppUtils.getFileNameFromURL(objSignClass.getSignatureImageURL());
                    File populateFile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", signFilename);
                    if (populateFile.exists()) {
                        objSignClass.setSignBitmap(BitmapFactory.decodeFile(populateFile.getAbsolutePath()));
                    } else {
                        String signURL = objSignClass.getSignatureImageURL();
                    }

                }
            }

            // Pending signers come first in the combined list, followed by the stored signatures.
            if (ChecklistShareList.size() > 0) {
                ChecklistAllSignList.addAll(ChecklistShareList);
            }
            if (ChecklistSignList.size() > 0) {
                ChecklistAllSignList.addAll(ChecklistSignList);
            }

            return validateMandatoryChecklist(strChecklistId);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
        }
        return false;
    }

    /**
     * Reads ChecklistCoreList and ListChecklistQues as isAllMandatoryFilledChecklist left them,
     * plus the checklist's signature flag. The core field loop stops at the first missing
     * mandatory value. The question loop checks every question, so Tag1 collects each missing
     * item.
     */
    public Boolean validateMandatoryChecklist(String strChecklistId) {
        Boolean isAllMandatory = true;
        for (int i = 0; i < ChecklistCoreList.size(); i++) {
            ChecklistFields objFD = ChecklistCoreList.get(i);
            // Mandatory custom fields are checked by data type: 6 needs a date, 7 needs a date and
            // a time, and any other type needs a non-empty core value.
            if (!(objFD.getCheckListFieldID().equals("1") || objFD.getCheckListFieldID().equals("2") || objFD.getCheckListFieldID().equals("3") || objFD.getCheckListFieldID().equals("4") || objFD.getCheckListFieldID().equals("5") || objFD.getCheckListFieldID().equals("6") || objFD.getCheckListFieldID().equals("7"))) {
                if (objFD.getIsMandatory().equals("1")) {
                    if (objFD.getDataTypeId().equals("6")) {
                        if (objFD.getFieldDate() == null || objFD.getFieldDate().equals("")) {
                            isAllMandatory = false;
                            break;
                        }
                    } else if (objFD.getDataTypeId().equals("7")) {
                        if (objFD.getFieldDate() == null || objFD.getFieldDate().equals("")) {
                            isAllMandatory = false;
                            break;
                        }

                        if (objFD.getFieldTime() == null || objFD.getFieldTime().equals("")) {
                            isAllMandatory = false;
                            break;
                        }
                    } else {
                        if (objFD.getCoreValue() == null || objFD.getCoreValue().equals("")) {
                            isAllMandatory = false;
                            break;
                        }
                    }
                }
            }
            FragmentViewJobTaskList.TAG = "Validate ChecklistCoreFields:\t";
        }

        //Check All Question Data
        String Tag1 = "";
        for (int j = 0; j < ListChecklistQues.size(); j++) {
            ChecklistEntryQues objFD = ListChecklistQues.get(j);
            if (objFD.getAnswerIsMandatory().equals("1")) {
                // Types 3 to 8 need a non-empty answer, and types 9 and 10 a parsed date. Other
                // types have no answer rule here, though photo and comment rules still apply.
                if (objFD.getQuestionControlTypeID().equals("3") || objFD.getQuestionControlTypeID().equals("4") || objFD.getQuestionControlTypeID().equals("5") || objFD.getQuestionControlTypeID().equals("6") || objFD.getQuestionControlTypeID().equals("7") || objFD.getQuestionControlTypeID().equals("8")) {
                    if (objFD.getAnswer() == null || objFD.getAnswer().equals("")) {
                        Tag1 = Tag1 + " " + objFD.getRowNo() + "-Answer" + ",";
                        isAllMandatory = false;
                    }
                } else if (objFD.getQuestionControlTypeID().equals("9") || objFD.getQuestionControlTypeID().equals("10")) {
                    if (objFD.getFieldDate() == null || objFD.getFieldDate().equals("")) {
                        isAllMandatory = false;
                        Tag1 = Tag1 + " " + objFD.getRowNo() + "-Answer" + ",";
                    }
                }
            }
            // A mandatory photo is satisfied by either a temporary or a stored photo location.
            if (objFD.getPhotoIsMandatory().equals("1")) {
                if (objFD.getTempPhotoLocation() == null || objFD.getTempPhotoLocation().equals("")) {
                    if (objFD.getPhotoLocation() == null || objFD.getPhotoLocation().equals("")) {
                        Tag1 = Tag1 + " " + objFD.getRowNo() + "-Photo" + ",";
                        isAllMandatory = false;
                    }
                }
            }
            // A mandatory comment needs non-empty entry comments.
            if (objFD.getCommentIsMandatory().equals("1")) {
                if (objFD.getEntryComments() == null || objFD.getEntryComments().equals("")) {
                    Tag1 = Tag1 + " " + objFD.getRowNo() + "-Comment" + ",";
                    isAllMandatory = false;
                }
            }
            FragmentViewJobTaskList.TAG = "Validate ChecklistDataClicked:\t";
        }
        AppChecklistHelper mAppChecklistHelper = new AppChecklistHelper(mActivity);
        Checklist objTask = mAppChecklistHelper.getChecklist(strChecklistId);
        // Through stringToBool, IsSignatureRequired must be exactly "1" for the signature checks
        // below to run.
        boolean isSignRequired = stringToBool(objTask.getIsSignatureRequired());

        // Signatures are checked only when the checklist requires them. Every stored signature
        // must have a decoded bitmap, which is set only when its image file exists on the device,
        // and no required signer may be pending.
        if (isSignRequired) {
            if (!ChecklistShareList.isEmpty()) {
                isAllMandatory = false;
            }
            for (int j = 0; j < ChecklistSignList.size(); j++) {
                ChecklistSignatures objSignClass = ChecklistSignList.get(j);
                if (objSignClass.getSignBitmap() == null) {
                    isAllMandatory = false;
                }
            }
        }
        return isAllMandatory;
    }

    /**
     * Informational dialog whose OK button only closes it, styled after show() like the
     * confirmation dialog.
     */
    public void ShowUncompletedChildTasksDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("\n" + "This task still has uncompleted child tasks." +
                "\n" + "Please complete all child tasks to" + "\n" + "complete the task." + "\n" + "\n"));
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = alertDialogBuilder.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);

        Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shown when EventsCount is above 0 at confirmation time.
     */
    public void ShowUnsignedEventsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("\n" + "This task still has unsigned events." +
                "\n" + "Please sign off all events to" + "\n" + "complete the task" + "\n" + "\n"));
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = alertDialogBuilder.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);

        Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Same layout as the other notices, with the unsigned checklist message.
     */
    public void ShowUnsignedChecklistDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("\n" + "This task still has unsigned checklist." +
                "\n" + "Please sign off checklist to" + "\n" + "complete the task" + "\n" + "\n"));
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = alertDialogBuilder.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);

        Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shown when a checklist task fails the mandatory checks.
     */
    public void ShowChecklistMandatoryDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before" + " "
                + "complete the task"));
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = alertDialogBuilder.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);

        Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Result codes from the completion process: 01 shows success and reloads, 07 reports already
     * completed, 09 reports unsigned events and 08 reports a failed submission. Other codes, and
     * results with isFinished false, show nothing.
     */
    @Override
    public void onJobTaskCompletionLoaded(boolean isFinished, String resultCode,
                                          String message, String _SyncStatus, int position) {
        if (isFinished) {
            if (resultCode.equals("01")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "Task Completed Successfully", 0);
                if (isToLoadChildTask == false) {
                    LytJobTaskFilter.setVisibility(View.VISIBLE);
                    TopDividerView.setVisibility(View.VISIBLE);
                    // In job mode, a successful completion reloads with filter 1 and so returns
                    // the view to active tasks.
                    callJobTasksWebService(recordNumber, 1);
                } else {
                    LytJobTaskFilter.setVisibility(View.GONE);
                    TopDividerView.setVisibility(View.GONE);
                    callChildTasksWebService();
                }
            } else if (resultCode.equals("07")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "Task you have selected is already marked as Completed", 0);
            } else if (resultCode.equals("09")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "This task still has unsigned events. Please sign off all events to complete the task", 0);
            } else if (resultCode.equals("08")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
            }
        }
    }

    /**
     * Only the exact text "1" gives true; "0", "true" and any other text give false. A null
     * argument throws NullPointerException from the equals call.
     */
    public static boolean stringToBool(String s) {
        if (s.equals("1"))
            return true;
        else if (s.equals("0"))
            return false;
        else
            return false;
    }
}

/*
 * Shows one job as a four-tab screen. Each tab swaps a matching child fragment into
 * job_content_frame through the activity's support fragment manager, and passes the job id and
 * title it read from its own arguments in onCreate. Before a tab change from the radio group,
 * removebackFragments pops a fixed chain of named back-stack entries off the top. onStart replays
 * whichever tab button is checked, so the child is rebuilt each time the fragment starts. The
 * fragment also keeps a job list with paging counters, a debounced search term and builders for
 * request parameters. Most methods overwrite the static TAG and FRAGMENT_TITLE, so that state is
 * shared by every instance.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.listeners.JobOverviewListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentJobView extends Fragment implements JobOverviewListener {
    /**
     * Fixed log tag for this class; the changing TAG is appended to it in each log line.
     */
    public static final String MODULE = "FragmentJobView";
    static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
    static final String ARG_LAST_LIST_SIZE = "lastListSize";
    static final String ARG_LAST_REC_NO = "lastRecordNo";
    /**
     * Read from this fragment's arguments in onCreate and written again into the arguments of
     * every child fragment that the Goto methods create.
     */
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_JOB_TITLE = "JobTitle";
    /**
     * Set by each Goto method just before its transaction and used as the tag of the replaced
     * child fragment. It is static, so it holds the last tab shown by any instance.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Static and overwritten at the start of most methods and listeners. An exception log
     * therefore names whichever method last set it, which may be a different method or instance.
     */
    public static String TAG = "";
    /**
     * Last non-blank search text, already trimmed by Search. The typing debounce compares against
     * it, and FormMyContactUrl sends it as SearchText.
     */
    String Str_SearchTerm = "";
    int Tab_SelectIndex = 0;
    /**
     * The activity's manager, not the child manager. Child fragments and the popped back-stack
     * entries both live on the activity's stack, and onStart fetches it again.
     */
    private FragmentManager mManager;
    PopupWindow popupWindow;
    ActionBarActivity mActivity;
    Context mContext;
    ListView LV_JobList;
    ArrayList<JobClass> Lst_Job;
    JobListAdapter _AdapterJobList;
    Bundle Args;
    Bundle mSavedInstanceState;
    RadioGroup rg_tab;
    RadioButton rb_overview, rb_details, rb_parts, rb_tasks;
    String Str_JobId;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Typeface tf_dosis_bold, tf_dosis_light;
    Button BtnLoadMore;
    TextView lbl_Empty;
    EditText Txt_Search;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    Button Btn_More;
    String Str_Job_Title;
    /**
     * First visible row reported by _OnScrollListener; LoadItems only logs it.
     */
    int mSelectedPosition;
    /**
     * Paging counters that ReInitializeValues resets to 1 and 0 for a new search.
     */
    private int LastRecordNo = 1;
    private int LastListSize = 0;
    private TextView lblAppHeaderView;
    long startTime = System.currentTimeMillis();
    /**
     * Time of the latest edit, set in beforeTextChanged; each debounce timer compares the current
     * time against it.
     */
    private Date _lastTypeTime = null;

    public FragmentJobView() {
    }


    /**
     * The keyboard's search action resets the list state and runs Search. It returns false in both
     * branches, so the event is never reported as consumed.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ReInitializeValues();
                Search();
                return false;
            }
            return false;
        }
    };

    /**
     * Only logs the fragments the manager holds after each back-stack change, and reports any
     * failure through BugUtils.
     */
    FragmentManager.OnBackStackChangedListener _OnBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        public void onBackStackChanged() {
            TAG = "onBackStackChanged:";
            Log.d(MODULE, TAG);
            try {
                List<Fragment> fragments = mManager.getFragments();
                Log.d(MODULE, TAG + fragments.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Every item click in the More popup just dismisses the popup; no item has its own action
     * here.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                // popupWindow is assigned in ShowMoreMenu before this listener is attached to the
                // popup's list, so it is set by the time a click arrives.
                if (popupWindow.isShowing())
                    popupWindow.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Only btnMore does anything: it opens the More popup. The global-search id and any other id
     * fall through with no action.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {

                    case R.id.btnGlobalSearchInCategoryList:
                        break;
                    case R.id.btnMore:
                        ShowMoreMenu();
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
     * For each tab, the keyboard is hidden and the transient back-stack entries are popped first,
     * then the content frame is replaced with that tab's child fragment.
     */
    RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            TAG = "_OnCheckedChangeListener";
            Log.d(MODULE, TAG);
            HideKeyBoard();
            try {
                switch (checkedId) {
                    case R.id.rb_overview:
                        removebackFragments();
                        GotoJobOverview(Str_JobId);
                        break;

                    case R.id.rb_details:
                        removebackFragments();
                        // A stored user type of "5" opens the editable details fragment. Any other
                        // value, or the empty default when nothing is stored, opens the read-only
                        // one; for example "3" leads to FragmentJobDetails.
                        String userTypeId = mSharedPreferences.getString("Shared_UserType", "");
                        if (userTypeId.equals("5")) { // client, so go to the editable view
                            GotoJobDetailsEditableView(Str_JobId);
                        } else {
                            GotoJobDetailsView(Str_JobId);
                        }

                        break;

                    case R.id.rb_parts:
                        removebackFragments();
                        GotoJobPartsView(Str_JobId);
                        break;

                    case R.id.rb_tasks:
                        removebackFragments();
                        GotoJobTaskview(Str_JobId);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            } catch (OutOfMemoryError e) {
            }
        }
    };

    /**
     * Only records the first visible row; the scroll state callback is empty.
     */
    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            mSelectedPosition = firstVisibleItem;
        }
    };

    // Runs the search once typing has paused for a second
    TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change starts a new one-shot Timer that fires 1000 ms later. For keys
            // typed at t=0 and t=600 ms, the first timer fires at 1000, sees 600+1000 > 1000 and
            // cancels; the second fires at 1600, sees 1600 <= 1600 and runs the search.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Date now = new Date();
                    if (_lastTypeTime.getTime() + 1000L <= now.getTime()) {
                        // The timer runs on its own background thread, so the view reads and the
                        // search are posted back to the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the search when the box still equals the last accepted
                                // term. The stored term is trimmed and this text is not, so "pump
                                // " differs from "pump" and runs again.
                                if (!Str_SearchTerm.equals(Txt_Search.getText().toString())) {
                                    Log.d("<tag>", "typing finished!!!");
                                    ReInitializeValues();
                                    Search();
                                }
                            }
                        });
                    } else {
                        Log.d("<tag>", "Canceled");
                    }
                }
            }, 1000L);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Android calls beforeTextChanged before onTextChanged for the same edit, so the
            // timestamp is always updated before that edit's timer is scheduled.
            _lastTypeTime = new Date();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Captures the host as both Context and ActionBarActivity and creates an empty job list with
     * its adapter. It reads the job id and title from the arguments; without arguments both stay
     * null and are passed on to every child fragment as null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // If the host is not an ActionBarActivity, the cast throws into the catch below,
            // mActivity stays null and the error report is sent without it.
            mActivity = (ActionBarActivity) getActivity();
            mSharedPreferences = AppUtils.getAppPreference();
            mEditor = mSharedPreferences.edit();
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            Lst_Job = new ArrayList<JobClass>();
            _AdapterJobList = new JobListAdapter(mActivity, Lst_Job);
            Args = getArguments();
            if (Args != null) {
                Str_JobId = Args.getString(ARG_JOB_ID);
                Log.d(MODULE, TAG + " JobId - " + Str_JobId);
                Str_Job_Title = Args.getString(ARG_JOB_TITLE);
                Log.d(MODULE, TAG + " Job Title - " + Str_Job_Title);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    /**
     * Inflates the layout, loads both fonts and binds the views. The fonts are loaded outside the
     * try, so a missing font asset escapes onCreateView instead of being reported.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        View rootView = inflater.inflate(R.layout.fragment_job_view, container, false);
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
        try {
            // With the options menu disabled, the framework does not call onCreateOptionsMenu for
            // this fragment.
            setHasOptionsMenu(false);
            if (rootView != null) {
                initUI(rootView);
            }
            if (savedInstanceState == null) {
                TAG = "onCreateView:";
                Log.d(MODULE, TAG + " savedInstanceState null");

                String Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/JobScheduleOverView";
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return rootView;
    }

    /**
     * Binds the list, empty label and tab buttons from the fragment's layout. It finds the More
     * button and title in the action bar's custom view and hides the More button.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            LV_JobList = (ListView) view.findViewById(R.id.lvJobList);
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInJobList);
            rg_tab = (RadioGroup) view.findViewById(R.id.rg_tab);
            rb_overview = (RadioButton) view.findViewById(R.id.rb_overview);
            rb_details = (RadioButton) view.findViewById(R.id.rb_details);
            rb_parts = (RadioButton) view.findViewById(R.id.rb_parts);
            rb_tasks = (RadioButton) view.findViewById(R.id.rb_tasks);
            // Depends on the host activity having set a custom action bar view containing btnMore.
            // If it has not, the exception skips the remaining bindings and fonts, but setAppTitle
            // still runs.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            BtnLoadMore = new Button(mActivity);
            lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            rb_overview.setTypeface(tf_dosis_light);
            rb_details.setTypeface(tf_dosis_light);
            rb_parts.setTypeface(tf_dosis_light);
            rb_tasks.setTypeface(tf_dosis_light);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        setAppTitle();
    }

    /**
     * Looks the title view up again in the action bar's custom view and sets the fixed heading
     * text with the light font. A missing view is only logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            lblAppHeaderView.setText("Jobs Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs on every start, so returning to this fragment rebuilds the More menu, attaches the
     * listeners and re-creates the child of the checked tab. Unlike the radio listener, it
     * replaces the child without popping back-stack entries first. If no tab is checked, no child
     * is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        try {
            mManager = mActivity.getSupportFragmentManager();
            LoadMoreMenu();
            SetListeners();
            if (rb_overview.isChecked()) {
                GotoJobOverview(Str_JobId);
            } else if (rb_details.isChecked()) {
                String userTypeId = mSharedPreferences.getString("Shared_UserType", "");
                if (userTypeId.equals("5")) { // client, so go to the editable view
                    GotoJobDetailsEditableView(Str_JobId);
                } else {
                    GotoJobDetailsView(Str_JobId);
                }

            } else if (rb_parts.isChecked()) {
                GotoJobPartsView(Str_JobId);
            } else if (rb_tasks.isChecked()) {
                GotoJobTaskview(Str_JobId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    /**
     * Needs initUI to have bound rg_tab and Btn_More and mManager to be set; otherwise the null
     * dereference reaches onStart's catch.
     */
    public void SetListeners() {
        rg_tab.setOnCheckedChangeListener(_OnCheckedChangeListener);
        Btn_More.setOnClickListener(_OnClickListener);
        mManager.addOnBackStackChangedListener(_OnBackStackChangedListener);
    }

    /**
     * Creates an empty list and adapter for the More popup, so the popup opens with no items.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Detaches the list view's adapter, resets paging to record 1 with size 0, clears the job list
     * and points Lst_Job at a fresh list. The list view then stays without an adapter until
     * LoadItems sets one.
     */
    public void ReInitializeValues() {
        TAG = "ReInitializeValues";
        Log.d(MODULE, TAG);
        try {
            _AdapterJobList = null;
            _AdapterJobList = new JobListAdapter(mActivity, Lst_Job);
            LV_JobList.setAdapter(null);
            LastRecordNo = 1;
            LastListSize = 0;
            Lst_Job.clear();
            Lst_Job = null;
            Lst_Job = new ArrayList<JobClass>();
        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }
    }

    private void removebackFragments() {
        String Str_AfterDeleteLoadView = AppUtils.G_JOBLIST_SEARCH;
        int backStackCount = 0;
        Str_AfterDeleteLoadView.equals("Search");
        // Needs at least one back-stack entry; with none, getBackStackEntryAt(-1) throws into the
        // radio listener's catch and the tab switch is abandoned.
        backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
        // getting the fragment title from the Stack
        boolean isFromMapView = false;
        String Str_FragmentTitle = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName();
        // getting the FragmentId from the Stack
        int Int_FragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getId();
        if (Str_FragmentTitle.equals("SiteMapView")) {
            // popBackStack only queues the pop, so the stack and backStackCount are unchanged when
            // the entry below is read next; this is why the index is counted down by hand rather
            // than re-read from the top.
            mManager.popBackStack(Int_FragmentId, mManager.POP_BACK_STACK_INCLUSIVE);
            Str_FragmentTitle = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1).getName();
            Int_FragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1).getId();
            isFromMapView = true;
        }
        // After this point mapViewFlag holds how many entries have already been popped before the
        // current one, so the next entry down is at backStackCount - 2 - mapViewFlag.
        int mapViewFlag = 0;
        if (isFromMapView) {
            mapViewFlag = 1;
        } else {
            mapViewFlag = 0;
        }

        // An EditSiteVisitsView entry adds one more level of depth, on top of any map view popped
        // before it.
        if (Str_FragmentTitle.equals("EditSiteVisitsView")) {
            mManager.popBackStack(Int_FragmentId, mManager.POP_BACK_STACK_INCLUSIVE);
            Str_FragmentTitle = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getName();
            Int_FragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getId();
            mapViewFlag++;
        }

        // Each check only sees the entry left by the previous step, so the chain pops in this
        // fixed order: map view, site-visit edit, timesheet, job task view, site visit view, then
        // task list or map. For a stack of [A, Task List, Job Site Visit View, SiteMapView] with
        // count 4: index 3 is popped, index 2 is popped with flag 1, then index 4-2-1=1 is Task
        // List. Any other order stops at the first name that does not match.
        if (Str_FragmentTitle.equals("AddEditTimeSheetFragment")) {
            mManager.popBackStack(Int_FragmentId, mManager.POP_BACK_STACK_INCLUSIVE);
            Str_FragmentTitle = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getName();
            Int_FragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getId();
            mapViewFlag++;
        }

        if (Str_FragmentTitle.equals("Job Task View")) {
            mManager.popBackStack(Int_FragmentId, mManager.POP_BACK_STACK_INCLUSIVE);
            Str_FragmentTitle = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getName();
            Int_FragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getId();
            mapViewFlag++;
        }

        if (Str_FragmentTitle.equals("Job Site Visit View")) {
            mManager.popBackStack(Int_FragmentId, mManager.POP_BACK_STACK_INCLUSIVE);
            Str_FragmentTitle = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getName();
            Int_FragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1 - 1 - mapViewFlag).getId();
            mapViewFlag++;
        }

        // This is the last level: the task or map entry is popped and Child_Task_ID is cleared
        // with apply, which writes the preference asynchronously.
        if (Str_FragmentTitle.equals("Task List") || Str_FragmentTitle.equals("Mapview")) {
            mManager.popBackStack(Int_FragmentId, mManager.POP_BACK_STACK_INCLUSIVE);
            mEditor.putString("Child_Task_ID", "");
            mEditor.apply();
        }


    }

    /**
     * Replaces the content frame with a new overview child tagged "Job Overview" and passes the
     * job id and title. No back-stack entry is added, so switching tabs never stacks tabs on top
     * of each other. A commit after the state is saved throws and is only logged.
     */
    public void GotoJobOverview(String JobId) {
        TAG = "GotoJobOverview";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Overview";
            FragmentJobOverview _FragmentOverview = new FragmentJobOverview();
            Bundle Args = new Bundle();
            Args.putString(ARG_JOB_ID, JobId);
            Args.putString(ARG_JOB_TITLE, Str_Job_Title);
            _FragmentOverview.setArguments(Args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.job_content_frame, _FragmentOverview, FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Same replace pattern as GotoJobOverview, for the read-only details child tagged "Job
     * Details".
     */
    public void GotoJobDetailsView(String JobId) {
        TAG = "GotoJobDetails";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Details";
            FragmentJobDetails _FragmentDetailsView = new FragmentJobDetails();
            Bundle Args = new Bundle();
            Args.putString(ARG_JOB_ID, JobId);
            Args.putString(ARG_JOB_TITLE, Str_Job_Title);
            _FragmentDetailsView.setArguments(Args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.job_content_frame, _FragmentDetailsView, FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Same replace pattern, for the editable details child chosen when the stored user type is
     * "5".
     */
    public void GotoJobDetailsEditableView(String JobId) {
        TAG = "GotoJobDetailsEditable";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job Details Editable";
            FragmentJobDetailsEditable _FragmentDetailsEditableView = new FragmentJobDetailsEditable();
            Bundle Args = new Bundle();
            Args.putString(ARG_JOB_ID, JobId);
            Args.putString(ARG_JOB_TITLE, Str_Job_Title);
            _FragmentDetailsEditableView.setArguments(Args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.job_content_frame, _FragmentDetailsEditableView, FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }


    /**
     * Same replace pattern, for the parts child tagged "Job parts".
     */
    public void GotoJobPartsView(String JobId) {
        TAG = "GotoJobParts";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Job parts";
            FragmentJobParts _FragmentParts = new FragmentJobParts();
            Bundle Args = new Bundle();
            Args.putString(ARG_JOB_ID, JobId);
            Args.putString(ARG_JOB_TITLE, Str_Job_Title);
            _FragmentParts.setArguments(Args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.job_content_frame, _FragmentParts, FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Writes the job id to selected_job_id with a synchronous commit before the child is created.
     * The title is passed under both "TaskTitle" and ARG_JOB_TITLE.
     */
    public void GotoJobTaskview(String JobId) {
        TAG = "GotoJobView";
        Log.d(MODULE, TAG);
        mEditor.putString("selected_job_id", JobId);
        mEditor.commit();
        try {
            FRAGMENT_TITLE = "Job Tasks";
            FragmentViewJobTaskList _FragmentTask = new FragmentViewJobTaskList();
            Bundle Args = new Bundle();
            Args.putString(ARG_JOB_ID, JobId);
            Args.putString("TaskTitle", Str_Job_Title);
            Args.putString(ARG_JOB_TITLE, Str_Job_Title);
            _FragmentTask.setArguments(Args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.job_content_frame, _FragmentTask, FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Hides the keyboard and trims the search box. Non-blank text becomes Str_SearchTerm, so "
     * pump " is stored as "pump". Blank text shows a toast and keeps the previous term. No request
     * is sent from here.
     */
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            String Str_Search = Txt_Search.getText().toString().trim();
            if (Str_Search.length() > 0) {
                Str_SearchTerm = Str_Search;
            } else {
                Toast.makeText(mActivity, "Please enter search keyword ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }
    }



    /**
     * Returns a single JobId pair; the 2 is only the list's initial capacity.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> UrlParams = new ArrayList<Pair<String, String>>(2);
        try {
            UrlParams.add(new Pair<String, String>("JobId", Str_JobId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return UrlParams;
    }


    /**
     * Always starts with UserID. CategoryId is added only when G_CATEGORYID differs from the
     * constant compared below, SearchText only when isSearching is true, and RecordNumber last as
     * a decimal string. For page 21 while searching "pump", the list ends with SearchText=pump,
     * RecordNumber=21.
     */
    public List<Pair<String, String>> FormMyContactUrl(int pRecordNumber, boolean isSearching) {
        TAG = "FormMyContactUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> UrlParams = new ArrayList<Pair<String, String>>();
        try {
            UrlParams.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            if (!AppUtils.G_CATEGORYID.equals("00000000-0000-0000-0000-000000000000")) {
                UrlParams.add(new Pair<String, String>("CategoryId", AppUtils.G_CATEGORYID));
            }
            if (isSearching) {
                UrlParams.add(new Pair<String, String>("SearchText", Str_SearchTerm));
            }
            UrlParams.add(new Pair<String, String>("RecordNumber", Integer.toString(pRecordNumber)));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return UrlParams;
    }


    /**
     * Uses the fragment's root view for the window token. Before onCreateView or after the view is
     * destroyed, getView() is null and the exception is only printed.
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
     * Does nothing until initUI has bound the list view. Otherwise it takes the caller's list as
     * Lst_Job and wraps it in a new adapter. An empty list shows the empty label and hides the
     * list without detaching the old adapter; a non-empty list is attached and shown.
     */
    public void LoadItems(ArrayList<JobClass> mJobArrayList) {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        try {
            if (LV_JobList != null) {
                Lst_Job = mJobArrayList;
                _AdapterJobList = new JobListAdapter(mActivity, mJobArrayList);
                if (_AdapterJobList.getCount() == 0) {
                    lbl_Empty.setVisibility(View.VISIBLE);
                    LV_JobList.setVisibility(View.GONE);
                } else if (_AdapterJobList.getCount() > 0) {
                    LV_JobList.setAdapter(_AdapterJobList);
                    Log.d(MODULE, TAG + " Selected List Position >>>> " + mSelectedPosition);
                    lbl_Empty.setVisibility(View.GONE);
                    LV_JobList.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Reports every item as handled without acting on any of them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return true;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }


    /**
     * Builds a new focusable popup on every call, with a list over the More adapter. Its width
     * comes from the more_menu_width dimension, its height wraps the content, and it drops down
     * under Btn_More. Its items only dismiss it, through _OnMoreItemClickListener.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        try {
            popupWindow = new PopupWindow(mActivity);
            Drawable d = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
            popupWindow.setBackgroundDrawable(d);
            ListView lv = new ListView(mActivity);
            lv.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
            popupWindow.setFocusable(true);
            popupWindow.setContentView(lv);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lv.setLayoutParams(param);
            lv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lv.setOnItemClickListener(_OnMoreItemClickListener);

            int menuWidth = (int) getResources().getDimension(R.dimen.more_menu_width);
            popupWindow.setWidth(menuWidth);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            lv.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
            popupWindow.showAsDropDown(Btn_More);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * A Status of 1 is logged only when Ack is true, and a Status of 2 is logged whatever Ack is.
     * Statuses 3 and 4 show the network toast, and 5 and 6 show the load-failure toast. Any other
     * status, or Status 1 with Ack false, does nothing.
     */
    @Override
    public void onJobOverviewLoaded(boolean Ack, JobOverviewClass _JobOverview, int Status) {
        TAG = "onJobOverviewLoaded";
        Log.d(MODULE, TAG);
        if (Ack == true && Status == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the JobOverview");
        } else if (Status == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the JobOverview but size is");
        } else if (Status == 3 || Status == 4) {
            Toast.makeText(mContext, " Turn on your network connection." , Toast.LENGTH_SHORT).show();
        } else if (Status == 5||Status==6) {
            Toast.makeText(mContext, " Sorry,could not load JobOverview." , Toast.LENGTH_SHORT).show();
        }
    }
}

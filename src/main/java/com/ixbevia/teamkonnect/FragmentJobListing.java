/*
 * Lists jobs in a fragment, filtered by status or by a search term, and pages through them with a
 * Load More footer. Every load goes through LoadJobList with parameters built by FormUrl, and its
 * result comes back to onJobListLoaded, which updates paging in AddLoadMoreButton and shows the
 * rows with LoadItems. The same class serves as both the normal listing and the search-results
 * page: a search from the listing pushes a new instance carrying the term, and onStart picks the
 * mode. Search mode, search text and chosen status are stored in static AppUtils fields before
 * navigating away, then read and reset in the next onStart.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.JobLstListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentJobListing extends Fragment implements JobLstListener{

    //Intialization
    public static final String MODULE = "FragmentJobListing";
    /**
     * Static, so it is shared by every instance; each method overwrites it on entry so that its
     * log lines and error reports carry that method's label.
     */
    public static String TAG = "";
    /**
     * Static and rewritten by each navigation method just before it is used as both the fragment
     * tag and the back stack name; onStart compares the top entry's name against the value set by
     * GotoJobSearchListing.
     */
    public static String FRAGMENT_TITLE = "Jobs Manager";
    Context mContext;
    ActionBarActivity mActivity;
    /**
     * Title of the current filter; setJobTitle shows it at once, and every branch of LoadItems
     * shows it again when rows arrive.
     */
    String selected_Title="Today's Jobs";

    /*UI Intialization*/
    ListView LV_JobList;
    TextView lbl_Empty,lbl_Selected_Title;
    RadioGroup rg_filter;
    RadioButton rb_today,rb_thisweek,rb_overdue;
    TextView tv_legend1,tv_legend2;
    EditText Txt_Search;
    Button Btn_More;

    /*Variable Declaration*/
    Bundle Args;
    Bundle mSavedInstanceState;
    /**
     * A non-empty value makes onStart run this instance as a search page; it comes from the
     * B_SearchTerm argument, can be replaced by the stored global search text, and is cleared when
     * a row is tapped.
     */
    String Str_SearchTerm="";
    /**
     * Rebuilt by ShowMoreMenu on each tap of More and kept here so the menu's item listener can
     * dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * Set by onStart; it decides whether a search reloads in place or opens a new page, and
     * whether a More menu choice reloads here or pops back to the listing beneath.
     */
    boolean isSearchedPage=false;
    private TextView lblAppHeaderView;

    /*Adapter Declaration*/
    JobListAdapter _AdapterJobList;
    MoreMenuAdapter _AdapterMoreMenu;
    /**
     * Rows currently shown; LoadItems replaces it with each loaded list, and onJobListLoaded
     * prepends it to a Load More page so rows accumulate.
     */
    ArrayList<JobClass> Lst_Job;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Position of the last tapped row; LoadItems only logs it.
     */
    int mSelectedPosition;
    /**
     * True from a Load More click until the next onJobListLoaded, which reads and clears it to
     * decide whether the new page is appended or replaces the rows.
     */
    boolean lst_upflag=false;


    /*Variable Declaration */
    Button BtnLoadMore;
    /**
     * Status code of the current filter: T, W, O, C, L, or -1 for all jobs. Callers that map it
     * send -1 as an empty Status, because FormUrl treats -1 as a search request.
     */
    private String selected_job_type="";

    //Common Variables
    int Tab_SelectIndex = 0;
    private FragmentManager mManager;


    static final String ARG_MY_ACCOUNT="BusinessListMyAccount";
    /**
     * Record number of the next page to request, starting at 1. AddLoadMoreButton advances it by a
     * full page, e.g. 1 becomes 21 after a 20-row page, and resets it to 1 after a short page.
     */
    private int LastRecordNo = 1;
    /**
     * Size of the last page received, recorded by AddLoadMoreButton.
     */
    private int LastListSize = 0;
    static final String ARG_LAST_REC_NO = "lastRecordNo";
    static final String ARG_LAST_LIST_SIZE = "lastListSize";

    /**
     * Both faces are loaded in onCreateView, before initUI applies them to the labels.
     */
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;

    /**
     * Captures the host activity and fragment manager, creates an empty job list with its adapter,
     * and reads the search term argument. The host must be an ActionBarActivity; a failed cast is
     * caught, logged and reported here, like any other exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSavedInstanceState = savedInstanceState;
            // onStart fetches the manager again, so navigation always uses the manager of the
            // current host.
            mManager = mActivity.getSupportFragmentManager();
            Lst_Job = new ArrayList<JobClass>();
            // The adapter exists before any load so LoadItems can clear it on the first result;
            // LoadItems then replaces it with a new one.
            _AdapterJobList = new JobListAdapter(mActivity, Lst_Job);
            Args = getArguments();
            // Arguments are read on first creation and again after recreation, so a search page
            // keeps its term; onStart may still replace it from the shared fields.
            if (savedInstanceState == null || Args != null) {

                if (Args != null) {
                    // A bundle without this key leaves the term empty, so the instance starts as a
                    // normal listing.
                    if (Args.containsKey("B_SearchTerm")) {
                        Str_SearchTerm = Args.getString("B_SearchTerm");
                    }
                }else {
                    Str_SearchTerm = "";
                    isSearchedPage=false;
                }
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
     * Inflates the listing layout, loads the two fonts, binds the views through initUI and returns
     * the root view; exceptions from the binding step are logged and reported.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        View rootView = null;
        rootView = inflater.inflate(R.layout.fragment_job_listing, container,false);

        // These loads sit before the try, so a missing font asset is not handled by this method's
        // catch.
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

        try{
            // With false, Android does not call this fragment's onCreateOptionsMenu.
            setHasOptionsMenu(false);
            if (rootView != null) {
                initUI(rootView);
            }

            if(savedInstanceState==null)
            {
                TAG = "onCreateView:";
                Log.d(MODULE, TAG + " savedInstanceState null");
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return rootView;
    }

    /**
     * Binds the views of the fragment layout, applies the light font to the filters, search box
     * and legends and the bold font to the title, then sets the header title.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            LV_JobList = (ListView) view.findViewById(R.id.lvJobList);
            lbl_Selected_Title=(TextView) view.findViewById(R.id.txt_selected_title);
            lbl_Empty=(TextView) view.findViewById(R.id.lblEmptyInJobList);
            rg_filter  = (RadioGroup) view.findViewById(R.id.rg_filter);
            rb_today=(RadioButton) view.findViewById(R.id.rb_today);
            rb_thisweek=(RadioButton) view.findViewById(R.id.rb_thisweek);
            rb_overdue=(RadioButton) view.findViewById(R.id.rb_overdue);

            tv_legend1=(TextView) view.findViewById(R.id.tv_legend1);
            tv_legend2=(TextView) view.findViewById(R.id.tv_legend2);

            Txt_Search=(EditText) view.findViewById(R.id.txt_CatListSearch);
            // The More button and the title label are looked up in the action bar's custom view,
            // not in the fragment layout, so the activity must have installed that custom view
            // first.
            Btn_More=(Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);
            // Created in code and attached only when AddLoadMoreButton sees a full page.
            BtnLoadMore=new Button(mActivity);

            lblAppHeaderView=(TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);

            //tf_dosis_light
            lbl_Empty.setTypeface(tf_dosis_light);
            rb_today.setTypeface(tf_dosis_light);
            rb_thisweek.setTypeface(tf_dosis_light);
            rb_overdue.setTypeface(tf_dosis_light);
            Txt_Search.setTypeface(tf_dosis_light);
            tv_legend1.setTypeface(tf_dosis_light);
            tv_legend2.setTypeface(tf_dosis_light);

            //tf_dosis_bold
            lbl_Selected_Title.setTypeface(tf_dosis_bold);

        }catch (Exception e){
            // A failed lookup is only logged, and setAppTitle below still runs.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        /*For Set APP Header Title*/
        setAppTitle();


    }


    /**
     * Writes the fixed header text and the light font into the action bar title; failures are only
     * logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try{
            TextView HeaderTitle=(TextView)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            HeaderTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
            HeaderTitle.setText("Jobs Manager");
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs on every start, including a return from the back stack, and always starts a first-page
     * load. Paging is reset, listeners are attached, and the mode is chosen: a search page reloads
     * by search text, otherwise the saved or default status is loaded. Exceptions are logged and
     * reported.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG="onStart:";
        Log.d(MODULE,TAG);

        try{
            mManager = mActivity.getSupportFragmentManager();
            // Each start asks for the first page again; AddLoadMoreButton moves these on when
            // results arrive.
            LastRecordNo = 1;
            LastListSize = 0;
            // The popup adapter is rebuilt here so ShowMoreMenu always has one after a start.
            LoadMoreMenu();
            Txt_Search.setText("");
            SetListeners();
            // The name and id are read from the top back stack entry, so at least one entry must
            // exist; otherwise the lookup throws, the catch reports it and no load starts.
            int count=mActivity.getSupportFragmentManager().getBackStackEntryCount();
            String Frg_Tag=mActivity.getSupportFragmentManager().getBackStackEntryAt(count-1).getName();
            int Listenerid = mActivity.getSupportFragmentManager().getBackStackEntryAt(count-1).getId();

            // Search mode comes either from this instance's own term or from the global flag set
            // when a row on a search page was tapped.
            if((Str_SearchTerm != null && !Str_SearchTerm.equals("")) || AppUtils.G_JOBLIST_SEARCH.equals("Search")){
                isSearchedPage=true;
                selected_Title="Search Result";
                lbl_Selected_Title.setText(selected_Title);

                // Returning from a job view opened from a search page finds Str_SearchTerm
                // cleared, so the stored text restores the term.
                if(!AppUtils.G_JOBLIST_SEARCH_TEXT.equals("")){
                    Str_SearchTerm=AppUtils.G_JOBLIST_SEARCH_TEXT;
                }

                Txt_Search.setText(Str_SearchTerm);
                // The globals are reset once read, so the next start of any listing falls back to
                // list mode unless they are set again.
                AppUtils.G_JOBLIST_SEARCH="List";
                AppUtils.G_JOBLIST_SEARCH_TEXT="";
                // Passing -1 makes FormUrl send SearchText, read from the box that was just filled
                // with the term.
                new LoadJobList(mActivity,this, FormUrl("-1",LastRecordNo),1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }else{
                // A listing that starts in list mode while a search page's entry is on top pops
                // that entry and any above it.
                if (Frg_Tag.equals("SearchJobListing")) {
                    mManager.popBackStack(Listenerid, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                selected_Title="Today's Jobs";

                selected_job_type="T";
                // A status saved before leaving (by a row tap, a new search, or a More choice on a
                // search page) overrides the default T; e.g. W sets the title to This Week Jobs
                // and is then cleared.
                if(!AppUtils.G_JOBLIST_SELECTED_JOB_TYPE.equals("")){
                    selected_job_type=AppUtils.G_JOBLIST_SELECTED_JOB_TYPE;
                    getSelectedJobType(AppUtils.G_JOBLIST_SELECTED_JOB_TYPE);
                    AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="";
                }

                isSearchedPage=false;
                AppUtils.G_JOBLIST_SEARCH="List";
                AppUtils.G_JOBLIST_SEARCH_TEXT="";

                // All jobs (-1) is sent as an empty Status; sending -1 would turn this into a
                // search.
                new LoadJobList(mActivity,this, FormUrl(selected_job_type.equals("-1") ? "" : selected_job_type,LastRecordNo),1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Maps a status code to its title, e.g. O to Overdue Jobs; an unknown code leaves the title as
     * it was.
     */
    private void getSelectedJobType(String st){
        if(st.equals("T"))
            selected_Title="Today's Jobs";
        else if(st.equals("W"))
            selected_Title="This Week Jobs";
        else if(st.equals("O"))
            selected_Title="Overdue Jobs";
        else if(st.equals("C"))
            selected_Title="Completed Jobs";
        else if(st.equals("L"))
            selected_Title="Cancelled Jobs";
        else if(st.equals("-1"))
            selected_Title="All Jobs";
    }

    /**
     * Called from each onStart, so every new view and the shared More button get this instance's
     * listeners.
     */
    public void SetListeners() {
        LV_JobList.setOnItemClickListener(_OnItemClickListener);
        rg_filter.setOnCheckedChangeListener(_OnCheckedChangeListener);
        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
        Btn_More.setOnClickListener(_OnClickListener);
    }

    /**
     * Builds the six More menu entries. Their order must match the positions 0 to 5 that
     * _OnMoreItemClickListener maps to T, W, O, C, L and -1, so both have to change together.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("  Today's Jobs", -1));
            Lst_MoreMenu.add(new MoreMenuModel("  This Week Jobs", -1));
            Lst_MoreMenu.add(new MoreMenuModel("  Overdue Jobs", -1));
            Lst_MoreMenu.add(new MoreMenuModel("  Completed Jobs", -1));
            Lst_MoreMenu.add(new MoreMenuModel("  Cancelled Jobs", -1));
            Lst_MoreMenu.add(new MoreMenuModel("  All Jobs", -1));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity,Lst_MoreMenu);
        }catch (Exception e){
            Log.d(MODULE,TAG +" Exception Occurs "+e);
        }
    }

    /**
     * Resets paging to the first record and empties the job list before a new search. The new
     * adapter is built on the old list just before that list is cleared and replaced; LoadItems
     * builds a fresh adapter when results arrive.
     */
    public void ReInitializeValues(){
        TAG = "ReInitializeValues";
        Log.d(MODULE, TAG);
        try{
            _AdapterJobList=null;
            _AdapterJobList=new JobListAdapter(mActivity,Lst_Job);
            LV_JobList.setAdapter(null);


            LastRecordNo = 1;
            LastListSize = 0;
            Lst_Job.clear();
            Lst_Job=null;
            Lst_Job=new ArrayList<JobClass>();

        }catch (Exception e){
            Log.d(MODULE, TAG+" "+e.getMessage());
        }
    }


    /*To Set Selected Title(Today, This Week, Overdue)*/
    public void setJobTitle(){
        // Only the title changes here; the rows follow when the started load reaches LoadItems.
        lbl_Selected_Title.setText(selected_Title);
    }

    /**
     * Replaces the content frame with a FragmentJobView for the given job id and title and adds it
     * to the back stack, so Back returns here and onStart runs again.
     */
    public   void GotoJobView(String jobId,String Job_title) {
        TAG = "GotoJobView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE="Jobs Manager";
            FragmentJobView nextFragment = new FragmentJobView();
            Bundle extras = new Bundle();
            extras.putString("JobId", jobId);
            extras.putString("JobTitle", Job_title);
            nextFragment.setArguments(extras);
            FragmentTransaction transaction =mManager.beginTransaction();
            transaction.replace(R.id.content_frame, nextFragment,FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens a FragmentBusinessList for the given category on the back stack, passing the category
     * id and name.
     */
    public void GotoBusinessListing(String Category_Id, String Category_Name) {
        TAG = "GotoBusinessListing";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "BusinessList";
            FragmentBusinessList nextFragment = new FragmentBusinessList();
            Bundle extras = new Bundle();

            // B_IsMyAccount is true only when the checked radio button has the radbtnMyAc id.
            if(rg_filter.getCheckedRadioButtonId()==R.id.radbtnMyAc)
                extras.putBoolean("B_IsMyAccount", true);
            else
                extras.putBoolean("B_IsMyAccount", false);
            extras.putString("B_CategoryId", Category_Id);
            extras.putString("B_CategoryName", Category_Name);
            nextFragment.setArguments(extras);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, nextFragment,FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }catch (OutOfMemoryError e) {
        }
    }

    /**
     * Hides the keyboard and opens a FragmentContactList on the back stack, passing the contact as
     * a parcelable with IsMyContact set to true.
     */
    protected void GoToContactDetail(MyContactClass contactObj){
        TAG="GoToContactDetail";
        Log.d(MODULE,TAG);
        try{
            HideKeyBoard();
            FRAGMENT_TITLE="Contacts";
            Bundle extras=new Bundle();
            extras.putParcelable("B_BusinessObject", contactObj);
            extras.putBoolean("IsMyContact", true);
            FragmentContactList _fragment = new FragmentContactList();
            _fragment.setArguments(extras);
            FragmentTransaction transaction=mManager.beginTransaction();
            transaction.replace(R.id.content_frame, _fragment,FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }catch (OutOfMemoryError e) {
        }
    }

    //------------ Event Listeners ----------------------------------

    OnEditorActionListener _onSearchTextEdit=new OnEditorActionListener() {

        // Only the keyboard's Search action starts a search; paging and rows are reset first so
        // results start from record 1.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try{
                    ReInitializeValues();
                    Search();

                }catch(Exception e){
                    e.printStackTrace();
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);

                    BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default handling of the
            // action still runs.
            return false;
        }
    };

    OnClickListener _OnClickListener=new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {

                // The btnGlobalSearchInCategoryList case does nothing; only btnMore opens the
                // popup.
                switch(v.getId()) {
                    case R.id.btnGlobalSearchInCategoryList:
                        break;
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
            }
        }
    };


    OnItemClickListener _OnItemClickListener=new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long arg3) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try {
                HideKeyBoard();
                mSelectedPosition=position;
                String JobId,Job_title;
                // Clearing the term makes the next onStart rely on the stored global values rather
                // than on this instance's term.
                Str_SearchTerm="";

                JobId=_AdapterJobList.getItem(position).getJobId();
                Job_title=_AdapterJobList.getItem(position).getJobTitle();

                if(isSearchedPage){
                    AppUtils.G_JOBLIST_SEARCH="Search";
                    AppUtils.G_JOBLIST_SEARCH_TEXT=Txt_Search.getText().toString().trim();
                }else{
                    AppUtils.G_JOBLIST_SEARCH="List";
                    AppUtils.G_JOBLIST_SEARCH_TEXT="";
                    AppUtils.G_JOBLIST_SELECTED_JOB_TYPE=selected_job_type;
                }
                GotoJobView(JobId,Job_title);


            } catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
            }catch (OutOfMemoryError e){
            }
        }
    };


    OnItemClickListener _OnMoreItemClickListener=new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            TAG="OnItemClickListener";
            Log.d(MODULE,TAG);
            Log.d(MODULE,TAG+"More item Selected");

            try {
                // The popup is dismissed before any reload or pop, since it was shown by
                // ShowMoreMenu over this page.
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                // A new filter always starts from the first record; lst_upflag stays false, so the
                // result replaces the rows.
                LastRecordNo = 1;
                switch (position) {
                    case 0:

                        if(isSearchedPage){
                            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="T";
                            mActivity.getSupportFragmentManager().popBackStack();
                        }else {

                            selected_Title="Today's Jobs";
                            selected_job_type="T";
                            setJobTitle();
                            new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;
                    case 1:
                        if(isSearchedPage){
                            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="W";
                            mActivity.getSupportFragmentManager().popBackStack();
                        }else {
                            selected_Title="This Week Jobs";
                            selected_job_type="W";
                            setJobTitle();
                            new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;
                    case 2:
                        if(isSearchedPage){
                            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="O";
                            mActivity.getSupportFragmentManager().popBackStack();
                        }else {
                            selected_Title="Overdue Jobs";
                            selected_job_type="O";
                            setJobTitle();
                            new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;
                    case 3:
                        if(isSearchedPage){
                            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="C";
                            mActivity.getSupportFragmentManager().popBackStack();
                        }else {
                            selected_Title="Completed Jobs";
                            selected_job_type="C";
                            setJobTitle();
                            new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;

                    case 4:
                        if(isSearchedPage){
                            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="L";
                            mActivity.getSupportFragmentManager().popBackStack();
                        }else {
                            selected_Title="Cancelled Jobs";
                            selected_job_type="L";
                            setJobTitle();
                            // Passes the literal L, the same code just stored in
                            // selected_job_type.
                            new LoadJobList(mActivity, FragmentJobListing.this, FormUrl("L", LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;

                    case 5:
                        if(isSearchedPage){
                            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE="-1";
                            mActivity.getSupportFragmentManager().popBackStack();
                        }else {
                            selected_Title="All Jobs";
                            selected_job_type="-1";
                            setJobTitle();
                            String userId = AppUtils.G_USERID;
                            // All jobs sends an empty Status, because FormUrl treats -1 as a
                            // search.
                            new LoadJobList(mActivity, FragmentJobListing.this, FormUrl("", LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;

                }

            }catch (Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
            }


        }
    };


    OnClickListener _OnLoadMoreClickListener=new OnClickListener() {

        @Override
        public void onClick(View v) {
            HideKeyBoard();
            try {
                if (AppUtils.isOnline(mContext)) {
                    lst_upflag = true;
                    // The listener receives the loader's result code, not this type 4; lst_upflag
                    // marks the load as Load More, so onJobListLoaded appends the page.
                    new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type.equals("-1") ? "" : selected_job_type, LastRecordNo), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
            }
        }
    };


    OnCheckedChangeListener _OnCheckedChangeListener=new  OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {

                LastRecordNo = 1;
                switch (checkedId) {
                    case R.id.rb_today:
                        selected_Title="Today's Jobs";
                        selected_job_type="T";
                        setJobTitle();
                        new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    case R.id.rb_thisweek:
                        selected_Title="This Week Jobs";
                        selected_job_type="W";
                        setJobTitle();
                        new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    case R.id.rb_overdue:
                        selected_Title="Overdue Jobs";
                        selected_job_type="O";
                        setJobTitle();
                        new LoadJobList(mActivity, FragmentJobListing.this, FormUrl(selected_job_type, LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
            } catch (OutOfMemoryError e) {

            }
        }
    };


    /*On Scroll Listener*/
    OnScrollListener _OnScrollListener=new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            mSelectedPosition=firstVisibleItem;

        }
    };

    long startTime = System.currentTimeMillis();
    private Date _lastTypeTime = null;

    TextWatcher _OnTextWatcherTextEdit= new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Date now = new Date();

                    // If enough time passed
                    if( _lastTypeTime.getTime() + 1000 <= now.getTime()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!Str_SearchTerm.equals(Txt_Search.getText().toString())){
                                    //Search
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
            }, 1000);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            _lastTypeTime = new Date();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    //------------ End Event Listeners ----------------------------------

    public  void Search(){
        // Hides the keyboard and runs a search with the trimmed box text. From a normal listing it
        // opens a separate search page; on a search page it reloads in place. Blank text only
        // shows a toast. Exceptions are only logged.
        TAG="Search";
        Log.d(MODULE,TAG);
        try {
            HideKeyBoard();
            if(Txt_Search.getText().toString().trim().length()>0){
                if(!isSearchedPage){
                    GotoJobSearchListing();
                }else {
                    // Callers reset paging first, so this asks for record 1 with the box text as
                    // SearchText.
                    new LoadJobList(mActivity, FragmentJobListing.this, FormUrl("-1", LastRecordNo), 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }else{
                Toast.makeText(mActivity, "Please enter search keyword ", Toast.LENGTH_LONG).show();
            }


        }catch (Exception e){
            Log.d(MODULE,TAG+" "+e.getMessage());
        }
    }




    //Opens a new listing fragment for the entered search term
    public void GotoJobSearchListing() {
        // Pushes a new FragmentJobListing carrying the trimmed term, tagged SearchJobListing. The
        // current status is stored first, so pressing Back brings this listing back with the same
        // filter.
        TAG = "GotoJobSearchListing";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "SearchJobListing";
            AppUtils.G_JOBLIST_SELECTED_JOB_TYPE = selected_job_type;
            FragmentJobListing nextFragment = new FragmentJobListing();
            Bundle extras = new Bundle();
            extras.putString("B_SearchTerm", Txt_Search.getText().toString().trim());
            nextFragment.setArguments(extras);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, nextFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }


    public List<Pair<String,String>> FormUrl(String Job_type,int recordNo){
        // Builds the POST parameters for LoadJobList: UserID, RecordNumber, then either Status or
        // SearchText. E.g. ("W", 21) gives UserID, RecordNumber 21 and Status W; ("", 1) gives an
        // empty Status; ("-1", 1) gives SearchText with the trimmed box text.
        TAG="FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String,String>> params=new ArrayList<Pair<String,String>>(2);
        try{

            params.add(new Pair<String,String>("UserID",AppUtils.G_USERID));
            params.add(new Pair<String,String>("RecordNumber",String.valueOf(recordNo)));
            // Any code other than "" and -1 is sent as Status unchanged.
            if(!Job_type.equals("") && !Job_type.equals("-1")){
                params.add(new Pair<String,String>("Status",Job_type));
            }else if(Job_type.equals("") && !Job_type.equals("-1")){
                params.add(new Pair<String,String>("Status",Job_type));
            }else if(Job_type.equals("-1")){
                // -1 sends no Status at all, only the search text.
                params.add(new Pair<String,String>("SearchText",Txt_Search.getText().toString().trim()));
            }

        }catch(Exception e){
            System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
        }

        return params;
    }



    /**
     * Builds contact list parameters in a fixed order: UserID, an optional CategoryId, an optional
     * SearchText taken from Str_SearchTerm when search_flag is true, then RecordNumber.
     */
    public List<Pair<String,String>> FormMyContactUrl(int record_number,boolean search_flag){
        TAG="FormMyContactUrl";
        Log.d(MODULE, TAG);
        List<Pair<String,String>> params=new ArrayList<Pair<String,String>>();
        try{

            params.add(new Pair<String,String>("UserID",AppUtils.G_USERID));
            // CategoryId is added only when the global category id differs from the fixed value
            // compared here.
            if(!AppUtils.G_CATEGORYID.equals("00000000-0000-0000-0000-000000000000")){
                params.add(new Pair<String, String>("CategoryId",AppUtils.G_CATEGORYID));
            }

            if(search_flag)
                params.add(new Pair<String, String>("SearchText",Str_SearchTerm));

            params.add(new Pair<String, String>("RecordNumber",Integer.toString(record_number)));

        }catch(Exception e){
            System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
        }

        return params;
    }

    /**
     * Hides the soft keyboard for this fragment's window; any exception, such as getView()
     * returning null before the view exists, is only printed.
     */
    public  void HideKeyBoard(){
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);

        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loaded list. The old adapter is emptied first, then a non-null list becomes Lst_Job
     * with a new adapter. An empty or null list shows the empty label and hides the list, and
     * every branch refreshes the title.
     */
    public void LoadItems(ArrayList<JobClass> lst_jobs) {
        TAG="LoadItems";
        Log.d(MODULE,TAG);
        // This runs before the try, after onJobListLoaded has already copied the shown rows for a
        // Load More page.
        _AdapterJobList.clear();
        _AdapterJobList.notifyDataSetChanged();
        try {
            // A null list, or a view not yet bound, is shown as empty.
            if (LV_JobList != null && lst_jobs!=null) {
                Lst_Job=lst_jobs;
                _AdapterJobList = new JobListAdapter(mActivity, Lst_Job);
                if (_AdapterJobList.getCount() == 0) {

                    lbl_Empty.setVisibility(View.VISIBLE);
                    LV_JobList.setVisibility(View.GONE);
                    lbl_Selected_Title.setText(selected_Title);
                } else if(_AdapterJobList.getCount()>0) {

                    LV_JobList.setAdapter(_AdapterJobList);
                    Log.d(MODULE,TAG+" Selected List Position >>>> "+mSelectedPosition);
                    lbl_Empty.setVisibility(View.GONE);
                    LV_JobList.setVisibility(View.VISIBLE);
                    lbl_Selected_Title.setText(selected_Title);

                }
            } else {
                lbl_Empty.setVisibility(View.VISIBLE);
                LV_JobList.setVisibility(View.GONE);
                lbl_Selected_Title.setText(selected_Title);
            }
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }catch (OutOfMemoryError e) {
        }
    }

    /*Load More Methods*/
    public void AddLoadMoreButton(int lastSize) {
        // Updates paging after a first-page result, using only the size of the page just received.
        // E.g. 20 rows move LastRecordNo from 1 to 21 and show the footer; another 20 move it to
        // 41; a page of 7 removes the footer and resets it to 1.
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");
        // A page of at least 20 rows keeps Load More available; a smaller one ends paging.
        if (lastSize >= 20) {
            LastListSize = lastSize;
            LastRecordNo = LastRecordNo + LastListSize;
            Log.d(MODULE, TAG + " Items are greater than  >>> " + lastSize);
            if (LV_JobList.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + LV_JobList.getFooterViewsCount());
                LV_JobList.addFooterView(BtnLoadMore);

            } else {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + LV_JobList.getFooterViewsCount());
                // Removing before re-adding keeps exactly one Load More footer.
                LV_JobList.removeFooterView(BtnLoadMore);
                LV_JobList.addFooterView(BtnLoadMore);
            }
        } else if (lastSize < 20) {
            if (LV_JobList.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Footer view count >>> " + LV_JobList.getFooterViewsCount());
                LV_JobList.removeFooterView(BtnLoadMore);
            }
            LastListSize = lastSize;
            LastRecordNo = 1;
        }

        // Style and click listener are applied on every call, so the button is ready whenever it
        // is attached.
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
    }

    /**
     * Not called for this fragment while onCreateView passes false to setHasOptionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            default:
                break;
        }
        return true;
    }
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        TAG="onSaveInstanceState";
        Log.d(MODULE,TAG);

    }

    /**
     * Builds a new dropdown holding the More menu list and shows it below the More button;
     * failures are only logged.
     */
    public void ShowMoreMenu(){
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        try{

            popupWindow = new PopupWindow(mActivity);

            Drawable _drawlable=AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
            popupWindow.setBackgroundDrawable(_drawlable);
            ListView MoreListView=new ListView(mActivity);
            MoreListView.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE,TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
            // Focusable, so the popup receives key events and touches while it is shown.
            popupWindow.setFocusable(true);
            popupWindow.setContentView(MoreListView);
            MoreListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Measures with unspecified sizes so the list computes its natural size before it is
            // shown.
            MoreListView.measure(0, 0);
            MoreListView.setOnItemClickListener(_OnMoreItemClickListener);


            // The width comes from a dimension resource, while the height wraps the list.
            int moreMenuWidth=(int)getResources().getDimension(R.dimen.more_menu_width);
            popupWindow.setWidth(moreMenuWidth);

            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            MoreListView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
            popupWindow.showAsDropDown(Btn_More);
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }catch (OutOfMemoryError e) {
        }
    }

    /**
     * Result codes: type 1 is a first page that also updates paging (after Load More it is
     * appended to the rows shown), 2 loads rows without touching paging, 3 and 4 mean offline, 5
     * and 6 mean load failure, and 0 is a failed load; each still passes its list to LoadItems.
     */
    @Override
    public void onJobListLoaded(boolean result, ArrayList<JobClass> lst_jobClass, int type) {

        // Receives every LoadJobList result. Only a successful type 1 result changes paging; the
        // other codes show a toast where needed and pass their list to LoadItems.
        TAG="onJobListLoaded";
        Log.d(MODULE,TAG);

        // The flag is read and cleared before any branch, so even a failed Load More cannot make a
        // later load append by mistake.
        boolean loadMore = lst_upflag;
        lst_upflag = false;
        try {
            if (result && type==1) {
                Log.d(MODULE, TAG + " Successfully loaded the Job list size is - " + lst_jobClass.size());
                // Paging must use the page size before the prepend: for a second page of 20 with
                // 20 rows shown, passing 40 would move LastRecordNo from 21 to 61 instead of 41.
                AddLoadMoreButton(lst_jobClass.size());
                // For Load More, the rows already shown are placed before the new page, so the
                // list grows; otherwise the page replaces them.
                if (loadMore) lst_jobClass.addAll(0, Lst_Job);
                LoadItems(lst_jobClass);
            } else if(type==2){
                Log.d(MODULE, TAG + " Successfully loaded the Job list but size is - " + lst_jobClass.size());
                LoadItems(lst_jobClass);
            } else if(type==3 || type==4){
                Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
                LoadItems(lst_jobClass);
            }else if(type==5 || type==6){
                Toast.makeText(mContext," Sorry,could not load Job list.", Toast.LENGTH_SHORT).show();
                LoadItems(lst_jobClass);
            } else if (!result && type==0) {
                LoadItems(lst_jobClass);
            }
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }catch (OutOfMemoryError e) {
        }

    }

    @Override
    public void onJobDetailLoaded(boolean result, JobClass job, int type) {



    }
}

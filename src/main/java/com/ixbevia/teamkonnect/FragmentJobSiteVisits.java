/*
 * Shows the site visits for one task in a support-library fragment. onCreate reads the job, task,
 * task name, entity and source flags from the fragment arguments. onCreateView inflates the layout
 * and binds the list, the empty label and the title. onStart clears the list and starts a
 * LoadSiteVisits task on the thread pool, passing this fragment as its SiteVisitsListener along
 * with FormUrl's parameters. Results arrive in the list overload of onSiteVisitsLoaded, which
 * appends to or replaces Lst_Site_Visits according to the operation type and then calls LoadItems
 * to rebuild the adapter and switch between the list and the empty label.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.SiteVisitsAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadSiteVisits;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.listeners.SiteVisitsListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentJobSiteVisits extends Fragment implements SiteVisitsListener ,AdapterView.OnItemClickListener{

    public static final String MODULE ="FragmentJobSiteVisits";
	public static String FRAGMENT_TITLE = "";
    /**
     * Static and reassigned by most methods to their own name, so it holds whichever method ran
     * last in any instance, and log lines and error reports are prefixed with that value.
     */
    public static String TAG = "";
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    Bundle mSavedInstanceState;
    /**
     * Backing list for the site-visit rows; onStart clears it, the list overload of
     * onSiteVisitsLoaded appends to it or swaps it out, and LoadItems wraps it in a new adapter
     * each time.
     */
    ArrayList<JobSiteVisitsClass> Lst_Site_Visits;

    ArrayList<MoreMenuModel> Lst_MoreMenu;
    ListView LV_SiteVisitsList;

    private Typeface tf_dosis_bold, tf_dosis_light;
    private JobSiteVisitsClass objSiteVisitsClass;
    SiteVisitsAdapter _AdapterSiteVisits;
    MoreMenuAdapter _AdapterMoreMenu;
    PopupWindow popupWindow;
    SiteVisitsAdapter _AdapterJobSiteVisits;
    Button Btn_More,BtnLoadMore;
    private TextView label_title;
    /**
     * Keeps the title text as inflated from the layout, so LoadItems can append the task name to
     * the same base on every call instead of stacking names.
     */
    private String Str_Title_Label = "";
    Bundle Args;  
    int ListViewPosition;

    TextView lbl_Empty;
    int mSelectedPosition;
    String Str_JobId,Str_TaskId,Str_Task_Name="",Str_Entity_Id = "";
    boolean lst_upflag =false;
    String Str_SearchTerm = "";
    private boolean IsFromTaskManager = false;

    static final String ARG_LAST_REC_NO = "lastRecordNo";
    static final String ARG_LAST_LIST_SIZE = "lastListSize";
    static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
    static final String ARG_JOB_ID="JobId";
    static final String ARG_TASK_ID="TaskId";
    static final String ARG_TASK_NAME="TaskName";
    static final String ARG_ENTITYID="EntityId";
    static final String ARG_IS_FROM_TASK_MANAGER="IsFromTaskManager";
	
    int Tab_SelectIndex = 0;

    /**
     * Paging cursor: after a successful append of 10 rows starting from 1, onSiteVisitsLoaded
     * moves it to 11; ReInitializeValues puts it back to 1.
     */
    private int LastRecordNo = 1;  // paging start record
    private int LastListSize = 0;  // initially 0

    /**
     * Set only from the "isAllAccount" argument; when true, onStart checks for a network before
     * loading and shows an alert instead of loading if none is found.
     */
    boolean isAllAccount = false;

    public FragmentJobSiteVisits() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try
        {

            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();

            Lst_Site_Visits = new ArrayList<JobSiteVisitsClass>();
            _AdapterJobSiteVisits = new SiteVisitsAdapter(mActivity,Lst_Site_Visits,IsFromTaskManager,isAllAccount);

            // The isAllAccount flag is read from the arguments before the saved-state check, so it
            // is set on both first creation and re-creation.
            Args = getArguments();

            if(Args!=null) {
                if(Args.containsKey("isAllAccount")){
                    isAllAccount = Args.getBoolean("isAllAccount");
                }
            }

            // Both branches read the same argument keys, so a re-created fragment gets its job,
            // task and flags from the arguments rather than from saved state; onSaveInstanceState
            // stores nothing extra.
            if (savedInstanceState == null) {
                if(Args!=null) {
                    Str_JobId = Args.getString(ARG_JOB_ID);
                    Log.d(MODULE,TAG + " JobId - " + Str_JobId);
                    Str_TaskId = Args.getString(ARG_TASK_ID);
                    Log.d(MODULE,TAG + " TaskId - " + Str_TaskId);
                    Str_Task_Name =  Args.getString(ARG_TASK_NAME);
                    Log.d(MODULE,TAG + " Taskname - " + Str_Task_Name);
                    // The entity id and task-manager flag are optional keys; when absent,
                    // Str_Entity_Id stays "" and IsFromTaskManager stays false.
                    if(Args.containsKey(ARG_ENTITYID))
                    {
                        Str_Entity_Id = Args.getString(ARG_ENTITYID);
                        Log.d(MODULE,TAG + " Entity ID - " + Str_Entity_Id);
                    }

                    if(Args.containsKey(ARG_IS_FROM_TASK_MANAGER))
                    {
                        IsFromTaskManager = Args.getBoolean(ARG_IS_FROM_TASK_MANAGER);
                    }
                }
            } else {

                if(Args!=null) {
                    Str_JobId = Args.getString(ARG_JOB_ID);
                    Log.d(MODULE,TAG + " JobId - " + Str_JobId);
                    Str_TaskId = Args.getString(ARG_TASK_ID);
                    Log.d(MODULE,TAG + " TaskId - " + Str_TaskId);
                    Str_Task_Name =  Args.getString(ARG_TASK_NAME);
                    Log.d(MODULE,TAG + " Taskname - " + Str_Task_Name);
                    if(Args.containsKey(ARG_ENTITYID))
                    {
                        Str_Entity_Id = Args.getString(ARG_ENTITYID);
                        Log.d(MODULE,TAG + " Entity ID - " + Str_Entity_Id);
                    }

                    if(Args.containsKey(ARG_IS_FROM_TASK_MANAGER))
                    {
                        IsFromTaskManager = Args.getBoolean(ARG_IS_FROM_TASK_MANAGER);
                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            // Any exception while reading arguments is logged and sent through BugUtils, and
            // creation continues with whatever fields were already set.
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);

        View view =  inflater.inflate(R.layout.fragment_site_visits, container, false);
        // The typefaces must be loaded before initUI, because initUI applies tf_dosis_light to the
        // title and the empty label.
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");

        try
        {
            // With false, the host does not call onCreateOptionsMenu for this fragment, so the
            // menu it inflates is not added.
            setHasOptionsMenu(false);
            if(view!=null) {
                initUI(view);
            }

            if(savedInstanceState == null)
            {
                TAG = "onCreateView:";
                Log.d(MODULE, TAG +" savedInstanceState null");
                // A fresh view starts with lst_upflag false, which lets an operation-type-2 result
                // replace Lst_Site_Visits outright.
                lst_upflag = false;
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    /**
     * Looks up the list, the empty label and the title in the fragment layout, and the More button
     * in the action bar's custom view.
     */
    private void initUI(View v) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try
        {
            LV_SiteVisitsList = (ListView) v.findViewById(R.id.site_visits_listview);
            lbl_Empty = (TextView) v.findViewById(R.id.lblEmptyInViewSiteVisitsList);
            label_title = (TextView) v.findViewById(R.id.title);
            Str_Title_Label = label_title.getText().toString();
            View action_View = mActivity.getSupportActionBar().getCustomView();
            label_title.setTypeface(tf_dosis_light);

            // The More button belongs to the activity's action bar, not to this layout, so hiding
            // it here changes the shared bar; SetListeners later attaches the click handler to
            // this same button.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            String Str_Type = AppUtils.getAppPreference().getString("Shared_UserType", "");
            lbl_Empty.setTypeface(tf_dosis_light);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Sets the action bar title to "Task Manager" when opened from the task manager, otherwise
     * "Jobs Manager", loading its own copy of the light typeface.
     */
    private void setAppTitle()
    {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try
        {
            TextView tApp = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            Typeface tF = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tApp.setTypeface(tF);
            if(IsFromTaskManager){

                tApp.setText("Task Manager");
            }
            else
            {
                tApp.setText("Jobs Manager");
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        try
        {
            // Runs on every start, so the More menu, the listeners and a fresh load are set up
            // again each time the fragment becomes visible.
            mManager = mActivity.getSupportFragmentManager();
            LoadMoreMenu();
            SetListeners();
            // The list is emptied before loading, so an operation-type-1 result appends to an
            // empty list instead of adding duplicates of rows loaded on an earlier start.
            Lst_Site_Visits.clear();
            String Str_Get_Business_Url_Prefix = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListSiteVisitsDetails";

            // Only the all-accounts path gates the request on network availability; the other path
            // always starts the task and passes the isOnline result so the loader can report the
            // offline case.
            if(isAllAccount)
            {
                if(AppUtils.isNetworkAvail(mContext)){

                    new LoadSiteVisits(mActivity, FragmentJobSiteVisits.this,
                            FormUrl(), Str_Get_Business_Url_Prefix,
                            AppUtils.isNetworkAvail(mContext)
                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                {
                    AppUtils.showAlert(mActivity,"TeamKonnect","Internet connection unavailable! Please check your settings.",0);
                }
            }
            else
            {
                new LoadSiteVisits(mActivity, FragmentJobSiteVisits.this,
                        FormUrl(), Str_Get_Business_Url_Prefix,
                        AppUtils.isOnline(mContext)
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Requires initUI to have set Btn_More; if it is null, the call throws and onStart's catch
     * reports it.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
    }

    /**
     * Builds the More-menu adapter over a newly created, empty model list; ShowMoreMenu displays
     * whatever this adapter holds.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try
        {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        }
        catch (Exception e)
        {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Resets paging to record 1, replaces the adapter with one built over the current list, and
     * then replaces Lst_Site_Visits with a new empty list.
     */
    public void ReInitializeValues() {
        TAG = "ReInitializeValues";
        Log.d(MODULE, TAG);
        try
        {
            _AdapterJobSiteVisits = null;
            _AdapterJobSiteVisits = new SiteVisitsAdapter(mActivity,Lst_Site_Visits,IsFromTaskManager,isAllAccount);

            LastRecordNo = 1;   // Re-initializing the paging variable
            LastListSize = 0;  // Re-initializing the size of the fetched records

            Lst_Site_Visits.clear();
            Lst_Site_Visits = null;
            Lst_Site_Visits = new ArrayList<JobSiteVisitsClass>();
        }
        catch (Exception e)
        {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }
    }

    /**
     * Builds the request parameters as two name/value pairs: a fixed EntityID and RecordId taken
     * from Str_TaskId, which is null if the task-id argument was missing.
     */
    public List<Pair<String, String>> FormUrl()
    {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> url_params = new ArrayList<Pair<String, String>>(2);

        try
        {
            url_params.add(new Pair<String, String>("EntityID", "6"));
            url_params.add(new Pair<String, String>("RecordId",Str_TaskId));
        }

        catch(Exception e){
            System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
        }

        return url_params;
    }

    /**
     * Hides the soft keyboard using the fragment view's window token; if the view or the service
     * is unavailable, the exception is only printed.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try
        {
            InputMethodManager _InputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            _InputManager.hideSoftInputFromWindow(getView().getWindowToken(),0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is read but not acted on, and returning true reports every menu item as
        // handled.
        item.getItemId();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }

    /**
     * Records the first visible row, builds a new adapter over Lst_Site_Visits, and retitles the
     * screen, so it must run after onCreateView has bound the list, label and title views.
     */
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        ListViewPosition = LV_SiteVisitsList.getFirstVisiblePosition();
        _AdapterSiteVisits = new SiteVisitsAdapter(mActivity, Lst_Site_Visits,IsFromTaskManager,isAllAccount);
        // Each call sets the title to the layout's original text followed by Str_Task_Name.
        String sStaticlabel = Str_Title_Label;
        label_title.setText(sStaticlabel + " " + Str_Task_Name);

        // set the list values
        if(_AdapterSiteVisits.getCount()== 0)
        {
            LV_SiteVisitsList.setVisibility(View.GONE);
            lbl_Empty.setVisibility(View.VISIBLE);
        }
        else if(_AdapterSiteVisits.getCount()> 0)
        {
            LV_SiteVisitsList.setAdapter(_AdapterSiteVisits);
            lbl_Empty.setVisibility(View.GONE);
            LV_SiteVisitsList.setVisibility(View.VISIBLE);
            LV_SiteVisitsList.setOnItemClickListener(this);
        }
    }

    /**
     * On the keyboard's search action, paging and the list are reset; returning false lets the
     * editor carry on with its default handling.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ReInitializeValues();
            }
            return false;
        }
    };

    /**
     * Closes the More popup when one of its rows is picked; an exception, for example when no
     * popup was created, is logged and sent through BugUtils.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");

            try
            {
                if(popupWindow.isShowing())
                    popupWindow.dismiss();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG+" Exception Occurs : "+e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try
            {
                int Id = view.getId();
                if (Id == R.id.btnMore) {
                    ShowMoreMenu();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG+" Exception Occurs : "+e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

            }
        }
    };

    /**
     * Keeps mSelectedPosition equal to the index of the top visible row as the list scrolls.
     */
    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mSelectedPosition = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    /**
     * Builds a new popup on each call, with a ListView over the More-menu adapter as its content,
     * and drops it down below the More button.
     */
    public void ShowMoreMenu()
    {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        try
        {
            popupWindow = new PopupWindow(mActivity);
            Drawable pwBackground = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
            popupWindow.setBackgroundDrawable(pwBackground);
            ListView ListView = new ListView(mActivity);
            ListView.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
            // Making the popup focusable lets it take touches and the back key, so tapping outside
            // or pressing back closes it.
            popupWindow.setFocusable(true);
            popupWindow.setContentView(ListView);

            ListView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Calling measure as all view are having the WRAP_CONTENT Params.
            ListView.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            ListView.setOnItemClickListener(_OnMoreItemClickListener);

            // Width from the dimension resource, height WRAP_CONTENT.
            popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            ListView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

            popupWindow.showAsDropDown(Btn_More);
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
     * The single-visit callback has an empty body; only the list overload updates the screen.
     */
    @Override
    public void onSiteVisitsLoaded(boolean status,
                                JobSiteVisitsClass siteVisit, int operation_type) {

    }

    /**
     * Chooses the action by operation type: 1 with a true status appends rows and advances paging,
     * 2 replaces the list, 3 or 4 and 5 or 6 show a toast, and each of these then calls LoadItems;
     * any other value does nothing.
     */
    @Override
    public void onSiteVisitsLoaded(boolean status,
                                      ArrayList<JobSiteVisitsClass> allSiteVisitsList,
                                      int operation_type) {
        TAG = "onSiteVisitsListLoaded";
        Log.d(MODULE, TAG);

        if (status && operation_type == 1) {
            Log.d(MODULE,TAG+" Successfully loaded the task list size is - "+allSiteVisitsList.size());

            LastListSize = allSiteVisitsList.size();

            // If the list view is not bound yet, the loaded rows are dropped and LastRecordNo
            // stays unchanged.
            if (LV_SiteVisitsList != null) {
                for (JobSiteVisitsClass LeadClass : allSiteVisitsList) {
                    Lst_Site_Visits.add(LeadClass);
                    // Str_Task_Name ends up as the last loaded row's task name; with an empty
                    // result it keeps its earlier value.
                    Str_Task_Name = LeadClass.getTaskName();
                }
                // Example: starting at 1 with 25 rows loaded gives LastListSize 25 and
                // LastRecordNo 26.
                LastRecordNo = LastRecordNo + LastListSize;
                LoadItems();
            }
        } else if (operation_type == 2) {
            Log.d(MODULE,TAG+" Successfully loaded the contact list but size is - "+allSiteVisitsList.size());
            // This branch does not check status; while lst_upflag is false the incoming list
            // becomes Lst_Site_Visits itself rather than being copied.
            if(!lst_upflag)
            {
                Lst_Site_Visits = allSiteVisitsList;
            }
            LoadItems();
            LastListSize = allSiteVisitsList.size();

        } else if (operation_type == 3 || operation_type == 4 ) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            LoadItems();
        } else if (operation_type == 5 || operation_type == 6 ){
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // iClass is read from the adapter but not used further.
        JobSiteVisitsClass iClass = (JobSiteVisitsClass) parent.getItemAtPosition(position);

        // The tapped row view is treated as a Button, and its tag is shown in a toast unless that
        // tag equals the empty string.
        Button mBtn = (Button) view;

        if(!mBtn.getTag().equals("")){
            Toast.makeText(mContext, "" + mBtn.getTag(), Toast.LENGTH_SHORT).show();
        }
    }

}

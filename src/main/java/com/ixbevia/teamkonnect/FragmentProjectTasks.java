/*
 * Shows the tasks of one project in a list and lets the user narrow it with a filter spinner, a
 * sort spinner, an order toggle, a search box, a list of filter rows and a popup menu of status
 * entries. Each change sets the shared query fields, resets the paging counters and starts
 * LoadProjectTaskList with the parameters built by FormUrl_taskmgm_TaskTypeDropDown. The result
 * comes back through onTasksListLoaded, which replaces or extends Lst_Tasks and redraws through
 * LoadItems and AddLoadMoreButton. Filter, sort and menu entries are read from local helpers
 * first, and asynchronous loaders fetch them when absent, answering through the TM*Loaded and
 * onTaskFiltersLoaded callbacks. A left swipe animates the row and opens a dialog that can post a
 * completion request, whose answer arrives in onJobTaskCompletionLoaded. Because listeners and
 * callbacks share fields such as p_FilterBy, LastRecordNo and lst_upflag, each request must be
 * built after those fields are set.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.TMMoreMenuBlueAdapter;
import com.ixbevia.teamkonnect.adapters.TaskFilterListAdapter;
import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadProjectTaskList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadProjectTaskCounts;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMFilterTypeList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMOrderByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMSortByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskFiltersList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppTaskFiltersHelper;
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TMFilterTypeListener;
import com.ixbevia.teamkonnect.listeners.TMMenuItemListener;
import com.ixbevia.teamkonnect.listeners.TMOrderByListener;
import com.ixbevia.teamkonnect.listeners.TMSortByListener;
import com.ixbevia.teamkonnect.listeners.TaskFiltersListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/* *****************************************************************************************************
 * FragmentProjectTasks lists the tasks of a project. This Class contains Order,
 * Filter,Sort Menu.By Selecting Every menu item,we can get filtered item.
 * Swiping a task to the left offers to complete it through LoadJobTaskCompletionProcess.
 *******************************************************************************************************/

public class FragmentProjectTasks extends SwipeListViewListener implements TaskLstListener,TMMenuItemListener
        ,TMFilterTypeListener,TMSortByListener,TaskFiltersListener,TMOrderByListener,JobTaskCompletionListener{
    //region Variable Declaration
    public static final String MODULE = "FragmentProjectTasks";
    /**
     * TAG is static, so all instances share it. Each method overwrites it with its own name before
     * logging, and callbacks that never set it log whichever name was written last.
     */
    public static String TAG = "";
    /**
     * Backs the task adapter. onTasksListLoaded either swaps in a fresh page or appends a further
     * page, and onSaveInstanceState and getSavedState store it as a Parcelable list.
     */
    ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
    EditText Txt_Search;
    ContactClass objContactCls;
    ViewTaskDetailClass objViewTaskDetailCls;
    BusinessListClass objBusListCls;
    String Str_CompanyId = "";
    String str_CompanyName = "";
    String Str_EntityId = "";
    String Str_searchText = "";
    /**
     * Sent as RecordId in list, add and edit requests. It keeps its initial string unless the
     * fragment arguments carry ARG_ENTITY_ID together with ARG_PROJECT_ID.
     */
    String Str_RecordId="00000000-0000-0000-0000-000000000000";
    /**
     * Sent as chatId with list requests. The more-menu handler sets it back to its initial string
     * before reloading, so a chat value taken from the arguments only shapes requests made before
     * the first menu pick.
     */
    String Str_chatID="00000000-0000-0000-0000-000000000000";
    /**
     * Filled from TaskListAdapter.getSelectedIds when the Work Sign Off menu entry is picked, then
     * passed as the B_objTask Parcelable to the single or multiple sign-off fragment.
     */
    private TaskClass selectedTask;
    private FragmentManager mManager;
    public static String FRAGMENT_TITLE = "";
    Button Btn_More;
    ActionBarActivity mActivity;
    /**
     * Index of the first visible row. The scroll listener refreshes it on every scroll callback,
     * LoadItems scrolls back to it, getSwipeItem subtracts it to find the swiped child view, and
     * the state bundles save it.
     */
    int mSelectedPosition;
    int ListViewPosition;
    Context mContext;

    Bundle mSavedInstanceState;
    TaskListAdapter _AdapterContactList;

    TextView lbl_Empty;
    TextView lbl_Heading;
    FloatingActionButton fab_add;

    //Lists and more menu
    ListView LV_TaskList;
    ListView LV_FilterList;
    /**
     * Rows of the popup shown by the More button. Both builders start it with a fixed "My Filter"
     * item and insert the loaded menu items after it, and _OnMoreItemClickListener reads it by the
     * clicked position.
     */
    ArrayList<TMMenuItemClass> Lst_MoreMenu;
    private TMMoreMenuBlueAdapter _AdapterMoreMenu;
    PopupWindow popupWindow;

    //filter type and sort by
    ArrayList<TMFilterTypeClass> Lst_Filter;
    /**
     * Filled by LoadAllFilters or onTaskFiltersLoaded from type "3" entries, or by
     * onTMSortByLoaded. The sort spinner's position indexes it directly.
     */
    ArrayList<TMSortByClass> lst_Sort;
    /**
     * Filled by onTMOrderByLoaded. It needs at least two entries: the order toggle reads index 0
     * when checked and index 1 when unchecked, and the more menu also reads index 1.
     */
    ArrayList<TMOrderByClass> lst_Order;
    Spinner spin_filter;
    Spinner spin_sort;
    ToggleButton toggle_order;
    TMFilterTypeHelper tmfilter_helper;
    TMSortByHelper tmsort_helper;
    AppTaskFiltersHelper taskFiltersHelper;

    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;

    //TaskFilter list
    TaskFilterListAdapter taskFilterListAdapter;

    Button BtnLoadMore;
    Bundle Args;

    /**
     * App-wide preferences from AppUtils. GotoEditJobTaskView writes the parent or child task ids
     * through mEditor before it opens the edit screen.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Cleared when a row is swiped left and set again by either button of the confirmation dialog.
     * While it is false, taps on task rows and on filter rows do nothing, so a swipe cannot also
     * open a task.
     */
    private boolean canLoadDetails= true;

    /**
     * Keys for the fragment arguments and for the state bundles. ARG_SAVED_STATE names a nested
     * bundle inside the arguments that holds ARG_CONTACT_LIST_POSITION and ARG_CONTACT_LIST.
     */
    static final String ARG_ENTITY_ID 				= "EntityId";
    static final String ARG_PROJECT_ID              = "ARG_PROJECT_ID";
    static final String ARG_CHAT_ID              = "chatID";
    static final String ARG_SAVED_STATE 			= "BusinessListSavedState";
    static final String ARG_CONTACT_LIST 			= "ContactList";
    static final String ARG_CONTACT_LIST_POSITION  	= "clPosition";

    //Parameters to pass the for the query string
    int p_FilterBy 	= 0;
    /**
     * Query fields sent with each list request. onStart treats the starting combination, filter 0
     * with sort 2 and order 2, as a first display and loads the filter and order lists only in
     * that case.
     */
    int p_SortBy    = 2;
    int p_MenuType 	= 0;
    int p_OrderBy   = 2;
    /**
     * Set from the id of a tapped row in LV_FilterList and sent as p_CatOwnerFilterId with every
     * later list request until another row is tapped.
     */
    String p_CatOwnerFilterId = "00000000-0000-0000-0000-000000000000";

    /**
     * LastRecordNo is the record number requested next, and LastListSize is the size of the last
     * page. After a first page of 20, LastRecordNo goes from 1 to 21, so Load More asks for
     * records from 21 on.
     */
    private int LastRecordNo = 1;
    private int LastListSize = 0;

    /**
     * True only while Load More is fetching. It makes onTasksListLoaded append to Lst_Tasks and
     * makes LoadItems only notify the existing adapter instead of building a new one.
     */
    boolean lst_upflag = false;

    //endregion
    public FragmentProjectTasks() {}

    /**
     * Captures the host activity, the fragment manager, the preference editor, the three database
     * helpers and the fonts, then reads the entity, project and chat ids from the arguments. Any
     * exception is logged and sent through BugUtils.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            mContext     = getActivity();
            // The host must be an ActionBarActivity. Otherwise the cast throws, the catch below
            // reports it, and later steps that use mActivity fail.
            mActivity    = (ActionBarActivity)getActivity();
            mSavedInstanceState = savedInstanceState;
            mManager     = mActivity.getSupportFragmentManager();

            Lst_Tasks = new ArrayList<>();

            mPreferences 	= AppUtils.getAppPreference();
            mEditor 		= mPreferences.edit();

            tmfilter_helper = new TMFilterTypeHelper(mContext);
            tmsort_helper   = new TMSortByHelper(mContext);
            taskFiltersHelper = new AppTaskFiltersHelper(mContext);

            // The three Dosis faces are read from assets once per creation and reused by the
            // search box, the empty label and every dialog this fragment shows.
            tf_dosis_light  = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
            tf_dosis_bold   = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
            tf_dosis_book   = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");

            Args 		= getArguments();
            // Both branches read the same three keys, and only when ARG_ENTITY_ID is present. The
            // ids therefore come from the arguments whether or not a saved state exists.
            if (savedInstanceState == null) {
                if (Args != null && Args.containsKey(ARG_ENTITY_ID)) {
                    Str_EntityId 	= Args.getString(ARG_ENTITY_ID);
                    Str_RecordId 	= Args.getString(ARG_PROJECT_ID);
                    Str_chatID	 	= Args.getString(ARG_CHAT_ID);
                }
            } else {
                if (Args != null && Args.containsKey(ARG_ENTITY_ID)) {
                    Str_EntityId 	= Args.getString(ARG_ENTITY_ID);
                    Str_RecordId 	= Args.getString(ARG_PROJECT_ID);
                    Str_chatID	 	= Args.getString(ARG_CHAT_ID);
                }
            }

        }
        catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            //Send Bugreport
            BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
        }
    }

    /**
     * Only logs; activity and context are captured in onCreate instead.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    /**
     * Inflates fragment_project_tasks1 and hands the root view to initUI. A failure during setup
     * is reported, but the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_tasks1, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With false, the framework never calls onCreateOptionsMenu below, so this fragment
            // adds no options-menu items.
            setHasOptionsMenu(false);
            if(rootView != null) initUI(rootView);
        } catch (Exception e) {
            Log.e(MODULE, TAG+ ", Exception Occurs "+e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            //Send Bugreport
            BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
        }
        return rootView;
    }

    /**
     * Looks up the list, spinners, toggle, search box and add button, shows the action-bar More
     * button, and wires the add button and the search text watcher. Listeners for lists and
     * spinners are attached later, in SetListeners from onStart.
     */
    private void initUI(View rootView) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            Txt_Search			= (EditText)rootView.findViewById(R.id.txt_TaskListSearch);
            LV_TaskList         = (ListView)rootView.findViewById(R.id.lvViewTaskList);
            LV_FilterList       = (ListView)rootView.findViewById(R.id.lvFilterList);
            lbl_Empty           = (TextView)rootView.findViewById(R.id.lblEmptyInViewTaskList);
            lbl_Heading         = (TextView)rootView.findViewById(R.id.lblHeadingInVT);

            spin_filter         = (Spinner)rootView.findViewById(R.id.spin_filter);
            spin_sort           = (Spinner)rootView.findViewById(R.id.spin_sort);
            toggle_order        = (ToggleButton)rootView.findViewById(R.id.toggle_order);
            fab_add             = (FloatingActionButton)rootView.findViewById(R.id.fab_addTask);

            // The More button lives in the activity's custom action-bar view, not in this layout.
            // The activity must have a support action bar whose custom view contains btnMore.
            Btn_More            = (Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);

            // Created in code rather than inflated. AddLoadMoreButton attaches it to the task list
            // as a footer only when a page is full.
            BtnLoadMore			= new Button(mActivity);

            /******* Apply the font **/
            Txt_Search.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);

            fab_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoAddTaskFragment();
                }
            });

           // The watcher only records the text. The search itself runs when the keyboard's search
           // action fires through _onSearchTextEdit.
           Txt_Search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable text) {
                    String str = text.toString();
                    // Any non-empty text is stored as is, and clearing the box resets
                    // Str_searchText to "", which is what requests send when no search is active.
                    if(str.length() > 0 && !str.isEmpty()) Str_searchText =  str;
                    else Str_searchText = "";
                }
            });

        }catch (Exception e){
            Log.e(MODULE, TAG+ ", Exception Occurs "+e);
        }

        // Called outside the try, so the title is set even if one of the view lookups above
        // failed.
        setAppTitle();
    }
    /**
     * Puts "Project Tasks" in the action bar's custom title view with the light Dosis face. A
     * missing title view is only logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE,TAG);
        try {
            TextView contactHeaderTextView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            contactHeaderTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
            contactHeaderTextView.setText("Project Tasks");
        }catch(Exception e) { Log.e(MODULE,TAG + ", Exception Occurs " + e); }
    }
    /**
     * Rebuilds the screen each time the fragment starts. It also runs again after a task is
     * completed, from onJobTaskCompletionLoaded. It clears the search, restores any saved list
     * from the arguments, either loads the filter lists or reapplies those already held, then
     * attaches the listeners.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try{
            // Clearing the box fires the text watcher, so Str_searchText is reset to "" and each
            // start begins without a search term.
            Txt_Search.setText("");
            mManager = mActivity.getSupportFragmentManager();
            // This may replace Lst_Tasks and mSavedInstanceState from the ARG_SAVED_STATE bundle
            // in the arguments. The branch below depends on that result.
            PerformOnStartOperation();

            // A saved state means a list came back from the arguments, so LoadItems shows it right
            // away. Otherwise the paging counters go back to the first page.
            if (LV_TaskList!=null ){
                if(mSavedInstanceState != null) LoadItems();
                else {
                    LastRecordNo = 1;
                    LastListSize = 0;
                }
            }
            else {
                LastRecordNo = 1;
                LastListSize = 0;
            }

            // The starting values show that nothing has been chosen yet, so filters and order
            // entries are loaded. Any other combination means the lists already exist and only
            // need their adapters and selections reapplied.
            if(p_FilterBy == 0 && p_SortBy == 2 && p_OrderBy == 2){
                LoadAllFilters();
                LoadOrderByList();
                // On the first start the toggle has no listener yet, so this starts no load. On
                // later starts it fires the listener only if the checked state actually changes.
                if(p_OrderBy == 1) toggle_order.setChecked(true);
                else toggle_order.setChecked(false);
               }
            else{
                // This reuses the lists held in fields. The sort selection is p_SortBy minus one,
                // so p_SortBy 3 selects position 2, while the filter selection is p_FilterBy
                // itself.
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,Lst_Filter));
                spin_filter.setSelection(p_FilterBy);
                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,lst_Sort));
                spin_sort.setSelection(p_SortBy-1);

                if(p_OrderBy == 1) toggle_order.setChecked(true);
                 else toggle_order.setChecked(false);
            }

            // Listeners are attached after the selections above are restored.
            SetListeners();

        } catch(Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            //Send Bugreport
            BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
        }
    }

    /**
     * Attaches the click, scroll, selection, checked-change and editor listeners held in fields.
     * initUI must have run first, or these view fields are null.
     */
    public void SetListeners() {
        // ListView Item Click Listener
        LV_TaskList.setOnItemClickListener(_OnItemClickListener);

        // ListView Filter Type Click Listener
        LV_FilterList.setOnItemClickListener(_OnFilterTypeItemClickListener);

        // ListView on scroller
        LV_TaskList.setOnScrollListener(_OnScrollListener);

        // More button in the action bar
        Btn_More.setOnClickListener(_OnClickListener);

        // Filter Spinner
        spin_filter.setOnItemSelectedListener(_OnFilterTypeSelectListener);

        // Sort Spinner
        spin_sort.setOnItemSelectedListener(_OnSortBySelectListener);

        //order change
        toggle_order.setOnCheckedChangeListener(_OnOrderCheckedChangeListener);

        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
    }
    /**
     * Restores the scroll position and task list from the ARG_SAVED_STATE bundle that was placed
     * in the fragment arguments. This bundle uses the same keys that onSaveInstanceState and
     * getSavedState write.
     */
    public void PerformOnStartOperation() {
        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);
        Args = getArguments();
        Log.d(MODULE, TAG + "Saved Instance State is " + Args);
        if (Args != null) {
            // When the arguments exist but lack this key, mSavedInstanceState becomes null and
            // overrides the value kept from onCreate, so onStart will skip LoadItems. If the
            // arguments are null, the field is left unchanged.
            mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
            if (mSavedInstanceState != null) {
                mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
                Log.d(MODULE, TAG + " Selected Business List Position " + mSelectedPosition);
                // The restored list replaces Lst_Tasks outright. LoadItems then builds a new
                // adapter over it and scrolls to mSelectedPosition.
                Lst_Tasks = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
            }
        }
    }
    /**
     * Runs Search only for the keyboard's search action. It returns false so the editor's default
     * handling still happens afterwards.
     */
    TextView.OnEditorActionListener _onSearchTextEdit 	= new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
            }
            return false;
        }
    };

    /**
     * Hides the keyboard and, when Str_searchText is not empty, requests the first page again with
     * the text included. An empty box only shows a toast and sends no request.
     */
    public void Search(){
        TAG = "Search" ; Log.d(MODULE,TAG);

        try{
            HideKeyBoard();
            Log.d(MODULE,TAG + " Serch Text " + Str_searchText);
            // A new search starts from record 1 and replaces the list, which is why the counters
            // and lst_upflag are reset before the request is built.
            if(Str_searchText.length()>0){
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;
                new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else Toast.makeText(mActivity, "Please enter search keyword ", Toast.LENGTH_LONG).show();


        } catch(Exception e){
            Log.d(MODULE,TAG + " " + e.getMessage());
        }
    }

    /**
     * Opens FragmentTaskManagerSearch in content_frame with the given text and a fixed entity
     * value. The transaction goes on the back stack so Back returns here.
     */
    public void GotoTaskListingsSearchFragment(String searchText) {
        TAG = "GotoTaskListingsSearchFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task Manager Search List";

            FragmentTaskManagerSearch objSearchFragment = new FragmentTaskManagerSearch();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ENTITY_ID, "16");
            bundle.putString("SearchText", searchText);
            objSearchFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objSearchFragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Takes filter types from the local TMFilterTypeHelper when it has any. Otherwise it starts
     * LoadTMFilterTypeList, whose result arrives in onTMFilterTypeLoaded and fills the spinner
     * there.
     */
    public void LoadFilterTypeList(){
        TAG = "LoadFilterType";
        Log.d(MODULE, TAG);
        Lst_Filter = tmfilter_helper.getFilterTypeList();
        if(Lst_Filter!=null && Lst_Filter.size() > 0){
            spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,Lst_Filter));
        }
        else{
            new LoadTMFilterTypeList(mActivity, FragmentProjectTasks.this, null,1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Does the same for sort entries: it reads TMSortByHelper first and otherwise starts
     * LoadTMSortByList, which answers through onTMSortByLoaded.
     */
    public void LoadSortByList(){
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);
        lst_Sort = tmsort_helper.getSortByList();
        if(lst_Sort != null && lst_Sort.size() > 0){
            spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,lst_Sort));
        }
        else{
            new LoadTMSortByList(mActivity, FragmentProjectTasks.this, null,1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the filter, sort and more-menu lists from one stored set of TaskFilters rows, split
     * by type: "1" filter, "3" sort, "2" menu item. If nothing is stored yet, it starts
     * LoadTaskFiltersList, and onTaskFiltersLoaded builds the same lists from the response.
     */
    public void LoadAllFilters(){
        TAG = "LoadAllFilters";
        Log.d(MODULE, TAG);
        ArrayList<TaskFilters> lstFilters = taskFiltersHelper.getAllFilters();
        if (lstFilters != null && !lstFilters.isEmpty()) {
            Lst_Filter = new ArrayList<>();
            lst_Sort 	   = new ArrayList<>();
            Lst_MoreMenu = new ArrayList<TMMenuItemClass>();
            Lst_MoreMenu.add(new TMMenuItemClass("0","My Filter","0"));
            for (TaskFilters task : lstFilters) {
                String func_type = task.getType();
                // A non-numeric sort order throws NumberFormatException out of this method, to the
                // catch in onStart.
                int order = Integer.parseInt(task.getSortOrder());
                // Filter and sort rows are inserted at their sort order minus one, so orders 1, 2
                // and 3 fill positions 0, 1 and 2. Each index must be no greater than the list's
                // current size when the row is reached, or add throws. Types other than "1", "2"
                // and "3" are skipped.
                if(func_type.equalsIgnoreCase("1")){// Filter Type
                    Lst_Filter.add(order - 1,new TMFilterTypeClass(task.getId(),task.getName(),task.getSortOrder()));
                }
                else if(func_type.equalsIgnoreCase("3")){// Sort By
                    lst_Sort.add(order - 1,new TMSortByClass(task.getId(),task.getName(),task.getSortOrder()));
                }
                else if(func_type.equalsIgnoreCase("2")){// More Item
                    // Menu rows are inserted at their sort order without subtracting one, because
                    // position 0 is already taken by the My Filter item. A row with order 1
                    // therefore lands right after it.
                    Lst_MoreMenu.add(order,new TMMenuItemClass(task.getId(),task.getName(),task.getSortOrder()));
                }
            }
            // Selections are restored from the current query fields: filter position p_FilterBy,
            // and sort position p_SortBy minus one.
            spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,lst_Sort));
            spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,Lst_Filter));
            spin_filter.setSelection(p_FilterBy);
            spin_sort.setSelection(p_SortBy-1);

            _AdapterMoreMenu   = new TMMoreMenuBlueAdapter(mActivity,Lst_MoreMenu);
        }
        else{
            // This branch uses isNetworkAvail for the loader's connectivity flag, where the other
            // loaders use isOnline.
            new LoadTaskFiltersList(mActivity, FragmentProjectTasks.this, null,1,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Has no local source and always starts LoadTMOrderByList. lst_Order is only set when
     * onTMOrderByLoaded receives a successful result.
     */
    public void LoadOrderByList(){
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);

        new LoadTMOrderByList(mActivity, FragmentProjectTasks.this, null,1,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Captures the current list and position through getSavedState, then replaces the content with
     * FragmentTaskGroups, passing Str_CompanyId as B_CompanyId, and adds it to the back stack.
     */
    public void GotoTaskGroupFragment() {
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            mSavedInstanceState = getSavedState();
            Bundle stateBundle = new Bundle();
            stateBundle.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle bundle 		  = new Bundle();
            bundle.putString("B_CompanyId",Str_CompanyId);
            FragmentTaskGroups objBusDetailFrag = new FragmentTaskGroups();
            objBusDetailFrag.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objBusDetailFrag, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens FragmentTaskView with the task, record, record name and entity ids taken from the task
     * itself, tagged as coming from the task manager.
     */
    public void GotoViewTaskFragment(TaskClass _obj_TaskCls) {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentTaskView objFragViewTask = new FragmentTaskView();
            Bundle bundle 		  = new Bundle();
            bundle.putString("B_TaskId", _obj_TaskCls.getTaskId());
            bundle.putString("B_RecordId",_obj_TaskCls.getRecordId());
            bundle.putString("B_RecordName",_obj_TaskCls.getRecordName());
            bundle.putString("B_EntityId",_obj_TaskCls.getEntityId());
            bundle.putString("TaskFrom","Task Manager");

            objFragViewTask.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objFragViewTask, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Stores the task ids the edit screen uses in preferences, then opens FragmentEditJobTask with
     * this fragment's project and entity ids and the task id.
     */
    public void GotoEditJobTaskView(TaskClass _obj_TaskCls) {
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";

            // A task whose parent id equals the all-zero string stores its own id as both
            // Parent_Task_Id and Task_ID with the child flag off. Any other task stores only
            // Child_Task_Id with the flag on, leaving the two parent keys as last written. apply
            // writes asynchronously, but the in-memory values are visible at once.
            if(_obj_TaskCls.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")){
                //Set Task ID to shared preference
                mEditor.putString("Parent_Task_Id", _obj_TaskCls.getTaskId());
                mEditor.putString("Task_ID",_obj_TaskCls.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task",false);
                mEditor.apply();
            }
            else{
                //Set Child Task ID to Shared Preference to get the child list.
                mEditor.putString("Child_Task_Id",_obj_TaskCls.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task",true);
                mEditor.apply();
            }

            FragmentEditJobTask objFragViewTask = new FragmentEditJobTask();
            Bundle bundle = new Bundle();
            // Record and entity ids come from this fragment's arguments here, not from the task as
            // in GotoViewTaskFragment.
            bundle.putString("RecordId", Str_RecordId);
            bundle.putString("TaskId",_obj_TaskCls.getTaskId());
            bundle.putString("EntityId",Str_EntityId);
            bundle.putBoolean("isAllAccount",false);
            bundle.putString("AppTitle","Project Manager");
            objFragViewTask.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objFragViewTask, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens FragmentAddJobTask for the current entity and project and puts it on the back stack.
     * The floating add button calls this.
     */
    public void GotoAddTaskFragment() {
        TAG = "GotoAddTaskFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle bundle = new Bundle();
            bundle.putString("EntityId",Str_EntityId);
            bundle.putString("RecordId",Str_RecordId);
            FragmentAddJobTask objAddFrag = new FragmentAddJobTask();
            objAddFrag.setArguments(bundle);
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objAddFrag, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the multiple-event sign-off screen for selectedTask. The more-menu handler picks this
     * screen when the task's events count is above 1.
     */
    public void GotoMultipleWorkSignOffFragment(){
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE,TAG);
        try{
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentMultipleWorkSignOff objMulFragmentTaskList = new FragmentMultipleWorkSignOff();
            Bundle bundle =new Bundle();
            bundle.putParcelable("B_objTask", selectedTask);
            objMulFragmentTaskList.setArguments(bundle);
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objMulFragmentTaskList, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE,TAG + ", Exception Occurs " + e);
        } catch(OutOfMemoryError e) { }
    }

    /**
     * Opens the single-event sign-off screen for selectedTask. It is chosen when the events count
     * is exactly 1.
     */
    public void GotoSingleWorkSignOffFragment(){
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE,TAG);
        try{
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentSingleWorkSignOff objFragmentTaskList = new FragmentSingleWorkSignOff();
            Bundle bundle =new Bundle();
            bundle.putParcelable("B_objTask", selectedTask);
            objFragmentTaskList.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, objFragmentTaskList, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE,TAG + ", Exception Occurs " + e);
        } catch(OutOfMemoryError e) { }
    }

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss in the device's default time zone and
     * locale. This value becomes CompletedOn in completion requests.
     */
    public String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        return sdf.format(date);
    }

    /**
     * Shows Lst_Tasks in the task list. A Load More page only notifies the existing adapter, while
     * any other load builds a new adapter, shows the empty label for zero tasks, or attaches the
     * adapter and scrolls back to mSelectedPosition.
     */
    public void LoadItems() {
        TAG = "LoadItems:";
        Log.d(MODULE,TAG);

        try {
            if (_AdapterContactList!= null) {
                Log.d(MODULE,TAG+ "_AdapterContactList not null");
                // When appending, the adapter already wraps this.Lst_Tasks, and new rows were
                // added to that same list object, so a notify is enough.
                if(lst_upflag == true) _AdapterContactList.notifyDataSetChanged();
                else{
                    // A new adapter is needed because onTasksListLoaded may have replaced
                    // this.Lst_Tasks with a different list object.
                    ListViewPosition = LV_TaskList.getFirstVisiblePosition();
                    _AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks);
                    // With no tasks, the adapter is not attached, and the list and the filter-row
                    // list are hidden behind the empty label.
                    if (_AdapterContactList.getCount() == 0){
                        LV_TaskList.setVisibility(View.GONE);
                        lbl_Empty.setVisibility(View.VISIBLE);
                        LV_FilterList.setVisibility(View.GONE);
                    }else if(_AdapterContactList.getCount() > 0){
                        LV_TaskList.setAdapter(_AdapterContactList);
                        lbl_Empty.setVisibility(View.GONE);
                        LV_FilterList.setVisibility(View.GONE);
                        // Restores the first visible row recorded by the scroll listener, so a
                        // reload keeps roughly the same place in the list.
                        LV_TaskList.setVisibility(View.VISIBLE);

                        // Restore the scroll position of the ListView
                        LV_TaskList.setSelectionFromTop(mSelectedPosition, 0);
                    }
                }
            } else {
                // The first load after creation takes this branch. Unlike the branch above, it
                // leaves the filter-row list's visibility unchanged.
                Log.d(MODULE,TAG+ "_AdapterContactList is null");
                ListViewPosition = LV_TaskList.getFirstVisiblePosition();

                _AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks);
                if (_AdapterContactList.getCount() == 0) {
                    LV_TaskList.setVisibility(View.GONE);
                    lbl_Empty.setVisibility(View.VISIBLE);
                }else if(_AdapterContactList.getCount() > 0){
                    LV_TaskList.setAdapter(_AdapterContactList);
                    lbl_Empty.setVisibility(View.GONE);
                    LV_TaskList.setVisibility(View.VISIBLE);

                    // Restore the scroll position of the ListView
                    LV_TaskList.setSelectionFromTop(mSelectedPosition, 0);
                }
            }
        }catch(Exception e){
            AppUtils.showAlert(mActivity, "TeamKonnect", "Error occurred! Please contact application developer.", 0);
            e.printStackTrace();
        }
    }

    /**
     * Redraws rows after items were appended. _AdapterContactList must already exist.
     */
    public void LoadMoreItems(){
        _AdapterContactList.notifyDataSetChanged();
    }
    /**
     * Builds a two-pair parameter list from Str_CompanyId and Str_EntityId. The list grows as
     * needed past its initial capacity of two.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> p_url = new ArrayList<Pair<String, String>>(2);

        try {
            p_url.add(new Pair<String, String>("RecordId", Str_CompanyId));
            p_url.add(new Pair<String, String>("EntityId", Str_EntityId));
            } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return p_url;
    }

    /**
     * Builds the same two pairs as FormUrl but sends Str_CompanyId under the name TaskId.
     */
    public List<Pair<String, String>> FormChildUrl() {

        TAG = "FormChildUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> p_url = new ArrayList<Pair<String, String>>(2);

        try {
            p_url.add(new Pair<String, String>("TaskId", Str_CompanyId));
            p_url.add(new Pair<String, String>("EntityId", Str_EntityId));
            } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return p_url;
    }

    /**
     * Builds four parameters for a first task request: user, project record, record number and
     * entity.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_InitialCall(int _RecordNumber) {
        TAG = "FormUrl_taskmgm_InitialCall";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> p_url = new ArrayList<Pair<String, String>>(2);

        try {
            p_url.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
            p_url.add(new Pair<String, String>("RecordId",Str_RecordId));
            p_url.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            p_url.add(new Pair<String, String>("EntityId", Str_EntityId));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return p_url;
    }

    /**
     * Builds the eleven parameters of every list request from the current fields: user, project,
     * chat, start record, entity, status menu, filter type, sort, order, search text and
     * filter-row id. It reads the fields when called, so callers set paging and filter values
     * first.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_TaskTypeDropDown(int _RecordNumber) {
        TAG = "FormUrl_taskmgm_TaskType";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> p_url = new ArrayList<Pair<String, String>>(2);

        try {
            p_url.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
            p_url.add(new Pair<String, String>("RecordId",Str_RecordId));
            p_url.add(new Pair<String, String>("chatId", Str_chatID));
            p_url.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            p_url.add(new Pair<String, String>("EntityId", Str_EntityId));
            p_url.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
            p_url.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
            p_url.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
            p_url.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
            // When no search is active this sends "", so the empty search box and a cleared search
            // look the same to the service.
            p_url.add(new Pair<String, String>("SearchText", Str_searchText));
            p_url.add(new Pair<String, String>("p_CatOwnerFilterId", String.valueOf(p_CatOwnerFilterId)));
            Log.d(MODULE, TAG + " Search Text " + Str_searchText);
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return p_url;
    }

    // Forming Parameters to complete Task "FormJobTaskCompletionUrl";
    public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass ObjContactCls) {
        // Builds the completion request for one task: its id, the status value "C", the current
        // user and the getDate timestamp. Failures print to standard output and return whatever
        // pairs were added.
        TAG = "FormJobTaskCompletionUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> p_url = new ArrayList<Pair<String, String>>(2);

        try {
            p_url.add(new Pair<String, String>("TaskID",ObjContactCls.getTaskId()));
            p_url.add(new Pair<String, String>("Status","C"));
            p_url.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
            p_url.add(new Pair<String, String>("CompletedOn",getDate()));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return p_url;
    }

    /**
     * Builds the same first nine parameters as FormUrl_taskmgm_TaskTypeDropDown, without search
     * text or filter-row id.
     */
    public List<Pair<String, String>> FormParam_TaskMgr(int _RecordNumber) {
        TAG = "FormParam_TaskMgr";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> p_url = new ArrayList<Pair<String, String>>(2);

        try {
            p_url.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
            p_url.add(new Pair<String, String>("RecordId",Str_RecordId));
            p_url.add(new Pair<String, String>("chatId", Str_chatID));
            p_url.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            p_url.add(new Pair<String, String>("EntityId", Str_EntityId));
            p_url.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
            p_url.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
            p_url.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
            p_url.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));

        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return p_url;
    }

    /**
     * Hides the soft keyboard using the fragment's root view. Before onCreateView or after the
     * view is gone, getView returns null and the resulting exception is only printed.
     */
    public void HideKeyBoard(){
        TAG = "HideKeyBoard";
        Log.d(MODULE,TAG);
        try{
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Walks every list position and, for each row view the adapter returns, makes the edit image
     * in its view holder visible, then notifies the adapter.
     */
    public void MakeEditOption() {
        TAG = "MakeEditOption";
        Log.d(MODULE,TAG);
        if(_AdapterContactList != null){
            if(_AdapterContactList.getCount() > 0){
                for (int i = 0; i < LV_TaskList.getCount(); i++) {
                    // Passing null as convertView makes the adapter create a new row view for each
                    // position instead of reusing one on screen.
                    View item = LV_TaskList.getAdapter().getView(i, null, LV_TaskList);
                    if(item != null){
                        // The row's tag must hold a ContactListAdapter.ViewHolder, or this cast
                        // throws.
                        ContactListAdapter.ViewHolder vh = (ContactListAdapter.ViewHolder)item.getTag();
                        vh.Img_Edit.setVisibility(View.VISIBLE);
                        Log.d(MODULE,TAG + " Items At - " +Integer.toString(i)+" is " + vh.Img_Edit.isShown());
                    }
                }
            }
        }
        _AdapterContactList.notifyDataSetChanged();
    }

    /**
     * Shared click handler; only the action-bar More button is routed here, and it opens the popup
     * menu.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try{
                int ID = view.getId();

                if (ID == R.id.btnMore) {
                    ShowMoreMenu();
                }
            }

            catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                //Send Bugreport
                BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Builds a new popup over a ListView of _AdapterMoreMenu each time the More button is pressed.
     * The adapter must already exist, which it does once LoadAllFilters or onTaskFiltersLoaded has
     * built it.
     */
    public void ShowMoreMenu(){
        TAG = "ShowMoreMenu"; Log.d(MODULE,TAG);

        popupWindow = new PopupWindow(mActivity);
        Drawable popDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(popDrawable);

        ListView lv = new ListView(mActivity);
        lv.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE,TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // Reads item 0 only to log it. An empty menu adapter would fail here.
        TMMenuItemClass objSortBy = (TMMenuItemClass) _AdapterMoreMenu.getItem(0);
        Log.d(MODULE,TAG + " Adapter First Menu >>>>> " + objSortBy.getTaskMenuName());

        // A focusable popup takes key events, and with the background set it closes when the user
        // touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(lv);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with unspecified specs lets the list compute its natural size before the popup
        // sizes itself.
        lv.measure(0, 0); //calculate height.
        lv.setOnItemClickListener(_OnMoreItemClickListener);

        // Width comes from the more_menu_width dimension, and height wraps the content. The popup
        // opens below the More button.
        int popupWidth = (int) getResources().getDimension(R.dimen.more_menu_width);
        popupWindow.setWidth(popupWidth) ;
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        lv.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);

    }

    /**
     * Handles a pick in the popup menu. It maps the item name to a status code or starts a
     * sign-off, then resets filter, sort, order and chat id and reloads the first page.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            HideKeyBoard();
            TAG = "_OnMoreItemClickListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try{

                // Closing the popup first keeps it from staying over the list or a newly opened
                // screen.
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }

                // The clicked position indexes Lst_MoreMenu, so this list must match the one the
                // popup adapter was built from.
                String Str_Id = Lst_MoreMenu.get(position).getTaskMenuId();
                String Str_Value = Lst_MoreMenu.get(position).getTaskMenuName();
                Log.d(MODULE, TAG + "menu id-" + Str_Id + ","+"menu name-" + Str_Value);

                // Names are matched case-insensitively, for example "Overdue" gives 3 and
                // "Completed" gives 7. A name not listed, such as "My Filter", leaves p_MenuType
                // at its previous value.
                if (Str_Value.equalsIgnoreCase("All Open Tasks")) {
                     p_MenuType = 0;
                } else if (Str_Value.equalsIgnoreCase("Completed")) {
                    p_MenuType = 7;
                } else if (Str_Value.equalsIgnoreCase("Due Today")) {
                    p_MenuType = 1;
                } else if (Str_Value.equalsIgnoreCase("Due this Week")) {
                    p_MenuType = 2;
                } else if (Str_Value.equalsIgnoreCase("Overdue")) {
                     p_MenuType = 3;
                } else if(Str_Value.equalsIgnoreCase("Shared")){
                    p_MenuType = 4;
                }else if(Str_Value.equalsIgnoreCase("Recent")){
                    p_MenuType = 5;
                }else if(Str_Value.equalsIgnoreCase("Flagged")){
                    p_MenuType = 6;
                }
                else if(Str_Value.equalsIgnoreCase("Pending Tasks")){
                    p_MenuType = 9;
                }
                else if(Str_Value.equalsIgnoreCase("In progress Tasks")){
                    p_MenuType = 10;
                }
                else if(Str_Value.equalsIgnoreCase("On hold/waiting Tasks")){
                    p_MenuType = 11;
                }
                else if(Str_Value.equalsIgnoreCase("Work Sign Off")){
                    // Sign off needs a selected task. An events count above 1 opens the multiple
                    // screen, exactly 1 opens the single screen, and 0 opens nothing. The code
                    // below still runs afterwards and starts a list load.
                    selectedTask = TaskListAdapter.getSelectedIds();
                    if(selectedTask != null){
                        // A non-numeric events count throws here and lands in the catch below.
                        if(Integer.parseInt(selectedTask.getEventsCount()) > 1){
                            GotoMultipleWorkSignOffFragment();
                        }
                        else if(Integer.parseInt(selectedTask.getEventsCount()) == 1){
                            GotoSingleWorkSignOffFragment();
                        }
                    }
                    else{
                        AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),
                                "Please select task for sign off!",0);
                    }
                }

                Log.d(MODULE, TAG + "menu id-" + Str_Id + ","+"menu name-" + Str_Value + " p_MenuType " + p_MenuType);
                // Both spinners go back to position 0. p_SortBy is set to 1 here, not to the
                // starting value 2.
                spin_filter.setSelection(0);
                p_FilterBy = 0;
                spin_sort.setSelection(0);
                p_SortBy = 1;
                // Clear chatId
                Str_chatID = "00000000-0000-0000-0000-000000000000";

                // Only a checked toggle is flipped back. toggle fires
                // _OnOrderCheckedChangeListener with false, which also sets p_OrderBy from
                // lst_Order index 1 and starts a load.
                if(toggle_order.isChecked()){
                    toggle_order.toggle();

                    TMOrderByClass tmobc = lst_Order.get(1);
                    if(tmobc!= null){
                        Log.d(TAG,tmobc.getOrderByName());
                        p_OrderBy = Integer.parseInt(tmobc.getOrderById());
                    }
                }

                // The reload starts at record 1 and replaces the list.
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;

                new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                //Send Bugreport
                BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Handles a tap on a row of LV_FilterList. It stores that row's id as p_CatOwnerFilterId and
     * reloads the first page, unless a swipe is pending.
     */
    AdapterView.OnItemClickListener _OnFilterTypeItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
           try {
               if(canLoadDetails) {
                   TAG = "_OnFilterTypeItemClickListener";
                   Log.d(MODULE, TAG);

                   HideKeyBoard();

                   // The filter-row list's adapter must return TaskFilterClass items, or this cast
                   // throws.
                   TaskFilterClass objSelectedList = (TaskFilterClass) adapterView.getAdapter().getItem(position);

                   p_CatOwnerFilterId = objSelectedList.get_id();
                   Log.d(MODULE, TAG + " " + objSelectedList.get_Name() + " " + objSelectedList.get_id());

                   LastRecordNo = 1;
                   LastListSize = 0;
                   lst_upflag = false;

                   new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
               }
           }catch (Exception e){
               e.printStackTrace();
               Log.e(MODULE, TAG + " Exception Occurs : " + e);
               //Send Bugreport
               BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
           }
        }
    };

    /**
     * Handles the filter spinner. Position 0 clears p_FilterBy without a request. Any other
     * position sets the filter id, resets paging and loads through one of two loaders.
     */
    AdapterView.OnItemSelectedListener _OnFilterTypeSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            TAG = "_OnFilterTypeSelectListener:"; Log.d(MODULE,TAG);
            Log.d(MODULE, TAG+ "onItemSelected");

            HideKeyBoard();

            try{

            // Spinner positions are offset by one into Lst_Filter: position 3 reads Lst_Filter[2].
            if(position != 0){
                int id_pos = position;

                String Str_Fid      = Lst_Filter.get(id_pos - 1).getFilterId();
                String Str_FilterBy     = Lst_Filter.get(id_pos-1).getFilterName();
                Log.d(MODULE, TAG + "filter id-" + Str_Fid + ", filter name - " + Str_FilterBy);
                // The id must be numeric. The catch below handles only NumberFormatException.
                p_FilterBy = Integer.parseInt(Str_Fid);
                // Page Number Is Set to One. For Loading 1st Page
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;

                // Filter ids 5 and 6 load through LoadProjectTaskCounts, with sort and order
                // disabled and the search text cleared. onTasksListLoaded enables them again on a
                // successful page load.
                if(p_FilterBy == 5 || p_FilterBy == 6){

                    spin_sort.setEnabled(false);
                    toggle_order.setEnabled(false);

                    Txt_Search.setText("");

                    new LoadProjectTaskCounts(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else{
                    // Other filters enable sort and order again before the normal list load.
                    spin_sort.setEnabled(true);
                    toggle_order.setEnabled(true);

                    new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }


            }
            else if(position == 0) {
                // Only the field changes here; the next request sends filter 0.
                Log.d(MODULE, TAG+ " Selected ->> Position----> " + position);
                p_FilterBy = 0;
            }

          } catch(NumberFormatException e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                //Send Bugreport
                BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

    /**
     * Handles the sort spinner. Every position, 0 included, sets p_SortBy from the chosen entry,
     * resets paging and reloads the first page.
     */
    AdapterView.OnItemSelectedListener _OnSortBySelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            TAG = "_OnSortBySelectListener:"; Log.d(MODULE,TAG);
            Log.d(MODULE, TAG+ "onItemSelected");

            try{
                HideKeyBoard();
                if(position != 0){
                    // The position indexes lst_Sort directly, without the offset the filter
                    // spinner uses: position 2 reads lst_Sort[2].
                    String Str_sid    = lst_Sort.get(position).getSortById();
                    String Str_SortBy = lst_Sort.get(position).getSortByName();
                    Log.d(MODULE, TAG + "sort id-" + Str_sid + ","+"sortby name-"+ Str_SortBy);

                    p_SortBy = Integer.parseInt(Str_sid);
                    // Page Number Is Set to One. For Loading 1st Page
                    LastRecordNo = 1;
                    LastListSize  = 0;
                    lst_upflag = false;

                    new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else if(position == 0){

                    // Position 0 does the same as any other position, using lst_Sort[0].
                    String Str_sid    = lst_Sort.get(position).getSortById();
                    String Str_SortBy = lst_Sort.get(position).getSortByName();

                    p_SortBy = Integer.parseInt(Str_sid);
                    // Page Number Is Set to One. For Loading 1st Page
                    LastRecordNo = 1;
                    LastListSize  = 0;
                    lst_upflag = false;

                    new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            } catch(NumberFormatException e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                //Send Bugreport
                BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

    /**
     * Handles the order toggle. Checked takes the order id at lst_Order index 0 and unchecked
     * takes index 1. Either case resets paging and reloads the first page.
     */
    CompoundButton.OnCheckedChangeListener _OnOrderCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TAG = "_OnOrderCheckedChangeListener:onCheckedChanged";
            Log.d(MODULE,TAG);

            try{
                HideKeyBoard();

                if(isChecked){
                    // lst_Order must be loaded by onTMOrderByLoaded first. Otherwise the null list
                    // throws here, and the catch below reports it.
                    TMOrderByClass tmobc = lst_Order.get(0);
                    if(tmobc!= null){
                        Log.d(TAG,tmobc.getOrderByName());
                        p_OrderBy = Integer.parseInt(tmobc.getOrderById());

                        LastRecordNo = 1;
                        LastListSize  = 0;
                        lst_upflag = false;

                        new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                else{
                    TMOrderByClass tmobc = lst_Order.get(1);
                    if(tmobc!= null){
                        Log.d(TAG,tmobc.getOrderByName());
                        p_OrderBy = Integer.parseInt(tmobc.getOrderById());

                        LastRecordNo = 1;
                        LastListSize  = 0;
                        lst_upflag = false;

                        new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

            } catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                //Send Bugreport
                BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Shows the Load More footer only when the last page had 20 or more items, taking that as a
     * sign more may follow. A page of 20 adds the footer, and a page of 15 removes it.
     */
    public void AddLoadMoreButton(int size){
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);

        BtnLoadMore.setText("Load More");
        if(size >= 20 ){
            Log.d(MODULE, TAG + " Items are greater than  >>> " + size );
            // When a footer is already present, it is removed and added again, so the list keeps
            // exactly one Load More footer at its end.
            if(LV_TaskList.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + LV_TaskList.getFooterViewsCount());
                LV_TaskList.addFooterView(BtnLoadMore);
            }
            else if(LV_TaskList.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + LV_TaskList.getFooterViewsCount());
                LV_TaskList.removeFooterView(BtnLoadMore);
                LV_TaskList.addFooterView(BtnLoadMore);
            }
        }
        else if(size < 20 && LV_TaskList.getFooterViewsCount() > 0){

            // A short page means nothing is left to fetch, so an existing footer is removed.
            Log.d(MODULE, TAG + " Footer view count >>> " + LV_TaskList.getFooterViewsCount());
            LV_TaskList.removeFooterView(BtnLoadMore);
        }

        // Style and click listener are set on every call, whether or not the footer was just
        // added.
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);

    }

    /**
     * Requests the next page from the current LastRecordNo, which onTasksListLoaded already moved
     * past the rows shown.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HideKeyBoard();
            // Load More requests the next page with FormUrl_taskmgm_TaskTypeDropDown, so the
            // SearchText and p_CatOwnerFilterId of the current list are carried along.
            lst_upflag = true;
            new LoadProjectTaskList(mActivity, FragmentProjectTasks.this, FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),4,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Never called, because onCreateView turns the options menu off with
        // setHasOptionsMenu(false).
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item is reported as handled, so no item reaches the activity or other fragments.
        return true;
    }

    /**
     * Save Important Infos to a bundle variable
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);

        // Writes the same keys PerformOnStartOperation reads, and keeps the bundle in
        // mSavedInstanceState as well.
        outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        // TaskClass must be Parcelable for the list to go into the bundle.
        outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);

        mSavedInstanceState = outState;
    }

    /**
     * Builds a fresh bundle with the scroll position and task list under the same keys
     * onSaveInstanceState uses, without waiting for the system to save state.
     */
    public Bundle getSavedState(){
        Bundle outState = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
        outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        outState.putParcelableArrayList(ARG_CONTACT_LIST,Lst_Tasks);

        return outState;
    }

    /**
     * Only logs, under the name getSavedState.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);

    }

    /**
     * Only logs.
     */
    @Override
    public void onPause() {
        super.onPause();
        TAG = "onPause";
        Log.d(MODULE, TAG);
    }

    /**
     * Keeps mSelectedPosition at the first visible row so reloads and swipe lookups can use it.
     */
    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Storing Current Position in an Integer Variable
            mSelectedPosition = firstVisibleItem;

        }
    };

    /**
     * Opens the edit screen for the tapped task while no swipe is pending. The item comes from the
     * list's own adapter, so positions stay correct when the footer is present.
     */
    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
            try {
                if(canLoadDetails) {
                    TAG = "OnItemClickListener";
                    Log.d(MODULE, TAG);
                    HideKeyBoard();
                    TaskClass objTask = (TaskClass) adapterView.getAdapter().getItem(position);
                    GotoEditJobTaskView(objTask);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                //Send Bugreport
                BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Returns the task list to the SwipeListViewListener base class.
     */
    @Override
    public ListView getListView() {
        return LV_TaskList;
    }

    /**
     * Acts only on left swipes, where isRight is false. It blocks row taps and animates the swiped
     * row, which then leads to the completion dialog.
     */
    @Override
    public void getSwipeItem(boolean isRight, int position) {

        if(!isRight){
            final TaskClass objJobTaskClass = (TaskClass) LV_TaskList.getItemAtPosition(position);
            // The block is set before the view lookup, so row taps stay ignored until a dialog
            // button sets the flag again.
            canLoadDetails = false;
            // Child views cover only the visible rows, so the adapter position is shifted by the
            // first visible row. With row 10 at the top, a swipe on position 13 uses child 3.
            final View view = LV_TaskList.getChildAt(position - mSelectedPosition);

            if(view != null) {
                swipeleftAnimation(objJobTaskClass,view);
            }
        }
    }

    /**
     * Plays left_to_right on the row and, 250 ms later, right_to_left. When the second animation
     * ends, it opens confirmationDialog for the task.
     */
    protected void swipeleftAnimation(final TaskClass objJobTaskClass,final View rowView){

        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
        final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
        rowView.startAnimation(animation);

        // The delay gives the first animation time to run before the return animation replaces it
        // on the same view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rowView.startAnimation(animation_right);
                animation_right.setAnimationListener(new Animation.AnimationListener() {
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
        },250);
    }

    /**
     * Asks whether the task may be completed. On YES it checks the task's child status and events
     * locally and sends the completion request only if neither blocks it. Both buttons clear the
     * swipe block.
     */
    public void confirmationDialog(final TaskClass objJobTaskClass){

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            // The message is passed through Html.fromHtml, so the h5 line shows as a heading. The
            // quoted task title is inserted as is.
            alertDialog.setMessage(Html.fromHtml("<h5>Confirmation</h5>"
                            + "Can \"" + objJobTaskClass.getTaskTitle() + "\" be set as completed?"
                            + "\n\n"
            ));

            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            canLoadDetails = true;
                            // A task with children of which any is still open (the child status
                            // is a count of open children) is refused locally.
                            // Otherwise, any events at all block completion. Only when both checks
                            // pass is the completion request sent.
                            if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0 &&
                                !objJobTaskClass.getChildTaskCompletedStatus().isEmpty() &&
                                    Integer.parseInt(objJobTaskClass.getChildTaskCompletedStatus()) > 0) {
                                    ShowUncompletedChildTasksDialog();
                            } else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {
                                ShowUnsignedEventsDialog();
                            } else {
                                // The endpoint is built from AppUtils.G_SITE_URL at the moment the
                                // user confirms.
                                String _TaskCompletionUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                                // The loader answers through onJobTaskCompletionLoaded, which
                                // refreshes the screen on success.
                                new LoadJobTaskCompletionProcess(mActivity, FragmentProjectTasks.this, FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, _TaskCompletionUrl, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    });

            alertDialog.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            canLoadDetails = true;
                    }
                });

            // Not cancelable, so the dialog can only be closed through YES or NO, which are the
            // only places canLoadDetails is set back to true.
            alertDialog.setCancelable(false);
            AlertDialog alertDialog1 = alertDialog.show();
            // The message view and buttons exist only once the dialog is shown, so the styling
            // comes after show.
            TextView messageView = (TextView) alertDialog1.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTypeface(tf_dosis_book);

            Button btnPositive = alertDialog1.getButton(Dialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(Color.parseColor("#3579DA"));
            btnPositive.setTypeface(null, Typeface.BOLD);

            Button btnNegative = alertDialog1.getButton(Dialog.BUTTON_NEGATIVE);
            btnNegative.setTextColor(Color.parseColor("#3579DA"));
    }

    /**
     * Shown when the child status field reports uncompleted children. It only informs; OK just
     * closes it.
     */
    public void ShowUncompletedChildTasksDialog(){

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage(Html.fromHtml("\nThis task still has uncompleted child tasks.\n" +
                    "Please complete all child tasks to\n" +
                    "complete the task.\n\n"));

            alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

            AlertDialog alertDialog1 = alertDialog.show();
            TextView messageView = (TextView) alertDialog1.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTypeface(tf_dosis_book);

            Button btnPositive = alertDialog1.getButton(Dialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(Color.parseColor("#3579DA"));
            btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shown when the task still has events. It only informs; OK just closes it.
     */
    public void ShowUnsignedEventsDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(Html.fromHtml("\nThis task still has unsigned events.\n" +
                "Please sign off all events to\n" +
                "complete the task\n\n"));

        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alertDialog1 = alertDialog.show();
        TextView messageView = (TextView) alertDialog1.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(tf_dosis_book);

        Button btnPositive = alertDialog1.getButton(Dialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#3579DA"));
        btnPositive.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Reports the result of a completion request. Status "01" shows success and reruns onStart to
     * rebuild the screen; "07", "09" and "08" each show their own alert. Any other status, or a
     * request that did not load, shows nothing.
     */
    @Override
    public void onJobTaskCompletionLoaded(boolean isLoaded, String ResultStatus, String ResultMsg, String ResultData, int whichDownload) {
        if(isLoaded){
            if (ResultStatus.equals("01")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);
                onStart();
            } else if (ResultStatus.equals("07")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);
            } else if (ResultStatus.equals("09")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);
            } else if (ResultStatus.equals("08")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
            }
        }
    }

    /**
     * Receives a page of tasks. The parameter shadows the field, so this.Lst_Tasks is the shown
     * list. Code 1 with success appends or replaces and advances paging, code 2 replaces unless
     * appending, codes 3 and 4 show a network toast, and codes 5 and 6 show a failure toast.
     */
    @Override
    public void onTasksListLoaded(boolean isLoaded, ArrayList<TaskClass> Lst_Tasks, int whichDownload) {
        TAG = "onTasksListLoaded";
        Log.d(MODULE,TAG);

        // Only this success path re-enables sort and order after a filter 5 or 6 load turned them
        // off.
        if(isLoaded && whichDownload == 1){
            spin_sort.setEnabled(true);
            toggle_order.setEnabled(true);

            Log.d(MODULE,TAG + " Successfully loaded the task list size is - " + Lst_Tasks.size());
            LastListSize  = Lst_Tasks.size();
            if(LV_TaskList!=null){
                // On Load More the page is added to the shown list object, so the adapter can
                // simply be notified. Otherwise the page becomes the new list.
                if(lst_upflag == true){
                    for (TaskClass obj : Lst_Tasks) {
                        this.Lst_Tasks.add(obj);
                    }
                }
                else this.Lst_Tasks = Lst_Tasks;

                // The next start record moves past the rows just received: a start of 21 with a
                // page of 20 becomes 41.
                LastRecordNo = LastRecordNo + LastListSize;
                // The footer is updated before LoadItems, based on this page's size alone.
                AddLoadMoreButton(LastListSize);
                LoadItems();
            }
        }
        else if(whichDownload == 2){
            Log.d(MODULE,TAG + " Successfully loaded the list but size is - " + Lst_Tasks.size());
            // Code 2 does not advance LastRecordNo, so a later Load More asks for the same start
            // record again.
            if(lst_upflag == false) this.Lst_Tasks = Lst_Tasks;
            LoadItems();

            LastListSize  = Lst_Tasks.size();
            if(LV_TaskList!=null) AddLoadMoreButton(LastListSize);
        }
        else if (whichDownload == 3 || whichDownload == 4 ){
            // Failure codes still call LoadItems, which redraws whatever list is already held.
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }
        else if(whichDownload == 5 || whichDownload == 6){
            Toast.makeText(mContext, " Sorry,could not load  list.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }

    }

    /**
     * Stores a menu list received from a loader, on success with code 1 only. The other codes only
     * log or show a toast.
     */
    @Override
    public void onTMMenuItemLoaded(boolean isLoaded, ArrayList<TMMenuItemClass> Lst_Menu, int whichDownload) {
        if(isLoaded && whichDownload == 1){
            Log.d(MODULE,TAG + " Successfully loaded the menu size is - " + Lst_Menu.size());
            try{
                this.Lst_MoreMenu = Lst_Menu;
            } catch(Exception e){
                Log.d(MODULE,TAG + " Exception Occurs " + e);
            }
        }
        else if(whichDownload == 2){
            Log.d(MODULE,TAG + " Successfully loaded the menu list but size is - " + Lst_Menu.size());
        }
        else if (whichDownload == 3 || whichDownload == 4 ){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        }
        else if(whichDownload == 5 || whichDownload == 6){
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success with code 1, it replaces Lst_Filter and rebuilds the filter spinner's adapter
     * without setting a selection. The other codes only log or show a toast.
     */
    @Override
    public void onTMFilterTypeLoaded(boolean isLoaded, ArrayList<TMFilterTypeClass> Lst_Filter, int whichDownload) {

        if(isLoaded && whichDownload == 1){
            Log.d(MODULE,TAG + " Successfully loaded the filter type size is - " + Lst_Filter.size());
            try{
                this.Lst_Filter = Lst_Filter;
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,this.Lst_Filter));

            } catch(Exception e){
                Log.d(MODULE,TAG + " Exception Occurs " + e);
            }
        }
        else if(whichDownload == 2){
            Log.d(MODULE,TAG + " Successfully loaded the filter type list but size is - " + Lst_Filter.size());
        }
        else if (whichDownload == 3 || whichDownload == 4 ){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        }
        else if(whichDownload == 5 || whichDownload == 6){
            Toast.makeText(mContext, " Sorry,could not load  list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success with code 1, it replaces lst_Sort and rebuilds the sort spinner's adapter. The
     * other codes only log or show a toast.
     */
    @Override
    public void onTMSortByLoaded(boolean isLoaded, ArrayList<TMSortByClass> lst_Sort, int whichDownload) {
        if(isLoaded && whichDownload == 1){
            Log.d(MODULE,TAG + " Successfully loaded the filter type size is - " + lst_Sort.size());
            try{
                this.lst_Sort = lst_Sort;
                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,this.lst_Sort));

            } catch(Exception e){
                Log.d(MODULE,TAG + " Exception Occurs " + e);
            }
        }
        else if(whichDownload == 2){
            Log.d(MODULE,TAG + " Successfully loaded the filter type list but size is - " + lst_Sort.size());
        }
        else if (whichDownload == 3 || whichDownload == 4 ){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        }
        else if(whichDownload == 5 || whichDownload == 6){
            Toast.makeText(mContext, " Sorry,could not load  list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success with code 1, it stores the order entries the toggle and more menu read. The other
     * codes only log or show a toast.
     */
    @Override
    public void onTMOrderByLoaded(boolean isLoaded, ArrayList<TMOrderByClass> lst_Order, int whichDownload) {

        if(isLoaded && whichDownload == 1){
            Log.d(MODULE,TAG + " Successfully loaded the order by size is - " + lst_Order.size());
            try{
                this.lst_Order = lst_Order;
            } catch(Exception e){
                Log.d(MODULE,TAG + " Exception Occurs " + e);
            }
        }
        else if(whichDownload == 2){
            Log.d(MODULE,TAG + " Successfully loaded the order by list but size is - " + lst_Order.size());
        }
        else if (whichDownload == 3 || whichDownload == 4 ){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        }
        else if(whichDownload == 5 || whichDownload == 6){
            Toast.makeText(mContext, " Sorry,could not load  list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the filter, sort and more-menu lists from downloaded TaskFilters rows, the same way
     * LoadAllFilters does from stored rows. It matches type codes exactly and does not restore
     * spinner selections. Only a successful code 1 enters this block.
     */
    @Override
    public void onTaskFiltersLoaded(boolean isLoaded, ArrayList<TaskFilters> lst_TaskFilters, int whichDownload) {
        if(isLoaded && whichDownload == 1){
            Log.d(MODULE,TAG + " Successfully loaded the order by size is - " + lst_TaskFilters.size());
            try{
                // The code 2 to 6 branches sit inside the successful code 1 block, so they take
                // effect only when this list is null or empty.
                if (lst_TaskFilters != null && !lst_TaskFilters.isEmpty()) {
                    Lst_Filter = new ArrayList<>();
                    lst_Sort = new ArrayList<>();
                    Lst_MoreMenu = new ArrayList<TMMenuItemClass>();
                    Lst_MoreMenu.add(new TMMenuItemClass("0","My Filter","0"));
                    for (TaskFilters task : lst_TaskFilters) {
                        String func_type = task.getType();
                        int order = Integer.parseInt(task.getSortOrder());
                        if(func_type.equals("1")){// Filter Type
                            Lst_Filter.add(order-1,new TMFilterTypeClass(task.getId(),task.getName(),task.getSortOrder()));
                        }
                        else if(func_type.equals("3")){// Sort By
                            lst_Sort.add(order-1,new TMSortByClass(task.getId(),task.getName(),task.getSortOrder()));
                        }
                        else if(func_type.equals("2")){// More Item
                            // As in LoadAllFilters, menu rows go in at their sort order, after the
                            // My Filter item at index 0.
                            Lst_MoreMenu.add(order,new TMMenuItemClass(task.getId(),task.getName(),task.getSortOrder()));
                        }
                    }
                    // Until this runs, _AdapterMoreMenu is null and pressing More fails in
                    // ShowMoreMenu.
                    spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity,lst_Sort));
                    spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity,Lst_Filter));
                    _AdapterMoreMenu   = new TMMoreMenuBlueAdapter(mActivity,Lst_MoreMenu);
                }
                else if(whichDownload == 2){
                    Log.d(MODULE,TAG + " Successfully loaded the filter type list but size is - " + lst_TaskFilters.size());
                }
                else if (whichDownload == 3 || whichDownload == 4 ){
                    Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                }
                else if(whichDownload == 5 || whichDownload == 6){
                    Toast.makeText(mContext, " Sorry,could not load  list.", Toast.LENGTH_SHORT).show();
                }

            } catch(Exception e){
                Log.d(MODULE,TAG + " Exception Occurs " + e);
            }
        }
    }

    /**
     * Swaps the task list for a list of filter rows when code 1 brings any, and shows the empty
     * label when it brings none. A null list with code 1 changes nothing. Codes 3 to 6 show a
     * toast and redraw the task list.
     */
    @Override
    public void onTaskFilterTypeLoaded(boolean isLoaded, ArrayList<TaskFilterClass> lst_TaskFilterType, int whichDownload) {

        if(whichDownload == 1){
            if(lst_TaskFilterType != null && !lst_TaskFilterType.isEmpty()){
                LV_TaskList.setVisibility(View.GONE);
                LV_FilterList.setVisibility(View.VISIBLE);
                lbl_Empty.setVisibility(View.GONE);
                taskFilterListAdapter = new TaskFilterListAdapter(mActivity,lst_TaskFilterType);
                LV_FilterList.setAdapter(taskFilterListAdapter);
            }
            else if(lst_TaskFilterType != null && lst_TaskFilterType.isEmpty()){
                // With zero filter rows, both lists are hidden and only the empty label stays
                // visible.
                LV_TaskList.setVisibility(View.GONE);
                LV_FilterList.setVisibility(View.GONE);
                lbl_Empty.setVisibility(View.VISIBLE);

            }
            else if(whichDownload == 2){
                Log.d(MODULE,TAG + " Successfully loaded the list but size is - " + lst_TaskFilterType.size());
            }
        }
        else if (whichDownload == 3 || whichDownload == 4 ){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            // LoadItems brings back the held task list after a failed filter-row load.
            LoadItems();
        }
        else if(whichDownload == 5 || whichDownload == 6){
            Toast.makeText(mContext, " Sorry,could not load  list.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }
    }

    /**
     * Callback required by a listener interface; it does nothing here.
     */
    @Override
    public void onTasksDetailLoaded(boolean isLoaded, TaskClass objTaskCls, int whichDownload) {

    }
}

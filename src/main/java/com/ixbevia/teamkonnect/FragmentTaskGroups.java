/*
 * A screen that lists task categories fetched from a web service and lets the user open a
 * category's tasks, search all tasks, or start adding a plain task, a checklist task or a
 * self-provision checklist task. onCreate caches the activity, fragment manager and preferences.
 * onCreateView inflates the layout and initUI binds the views. onStart then clears the search box,
 * attaches the listeners and starts LoadTaskGroups, whose result returns through
 * onTaskGroupsLoaded. Every navigation method replaces content_frame and pushes the change onto
 * the back stack. The checklist dialog reports its choice to onChecklistFinishSelect, which reads
 * the isSelfprovisionCL flag set by the tapped row to choose the next screen.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.TaskGroupListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskGroups;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.listeners.TaskGroupsListener;
import com.ixbevia.teamkonnect.service.InvokeWebService;

import java.util.ArrayList;
import java.util.List;

/**
 * The three interfaces receive the category load result, taps on category rows, and the checklist
 * chosen in the dialog started by GotoDialogChechlistListFragment.
 */
public class FragmentTaskGroups extends Fragment implements TaskGroupsListener, AdapterView.OnItemClickListener, DialogFragmentChecklistList.SelectChecklistRecordDialogListener {
    /**
     * Fixed log tag passed as the first argument of every Log call in the class.
     */
    public static final String MODULE ="FragmentTaskGroups" ;
    //Private Member Variables
    public static String FRAGMENT_TITLE = "";
    ActionBarActivity mActivity;
    private Context mContext;
    private FragmentManager mManager;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Typeface tf_dosis_book, tf_dosis_bold;

    //Private Controls
    private InvokeWebService invokeWebService;
    private ListView mListTaskGroups;
    private TextView lblTaskGroups;
    private EditText Txt_Search;
    private Button btnMore;
    private TaskGroupListAdapter taskGroupListAdapter;
    private PopupWindow popupWindow;
    private MoreMenuAdapter _AdapterMoreMenu;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Static and shared. Each method overwrites it with its own name, so listeners that log with
     * TAG without setting it print whichever method set it last.
     */
    public static String TAG = "";
    FloatingActionButton fab_add,fab_addTask,fab_addCLTask,fab_addSPCLTask;
    TextView lbl_addTask,lbl_addCLTask,lbl_addSPCLTask;
    LinearLayout ll_add_task,ll_add_checklist,ll_add_sp_checklist;
    /**
     * Tracks whether the sub-buttons are shown; openSubMenusFab sets it true and closeSubMenusFab
     * sets it false. The row click handlers also set it to false directly before they navigate.
     */
    Boolean fab_addExpanded = false;
    /**
     * Holds which checklist row started the dialog. It is read later in onChecklistFinishSelect,
     * after the dialog returns its selection.
     */
    Boolean isSelfprovisionCL = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The context and activity are cached before super.onCreate. The cast requires the host to
        // be an ActionBarActivity; any other host throws ClassCastException here.
        mContext = getActivity();
        mActivity = (ActionBarActivity) getActivity();
        mManager = mActivity.getSupportFragmentManager();
        mSharedPreferences = AppUtils.getAppPreference();
        mEditor = mSharedPreferences.edit();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_task_groups, container, false);

        // Fonts are created before initUI runs, because initUI applies them to the labels and the
        // search box.
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

        try {

            // initUI catches its own exceptions. This outer catch also sends a bug report for
            // anything thrown outside it.
            setHasOptionsMenu(false);
            if (v != null) {
                initUI(v);

            }
        } catch (Exception e) {
            Log.e(MODULE,TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());

        }

        Log.d(TAG, "AppUtils.G_USERID: " + AppUtils.G_USERID);

        return v;
    }


    /**
     * onStart runs every time the fragment becomes visible, including a return from the back
     * stack, so the search box is cleared and the categories are fetched again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";

        Log.d(MODULE, TAG);
        try {
            Txt_Search.setText("");
            SetListeners();
            String urlListTaskGroups = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskTypes";

            // The task reports back to this fragment through TaskGroupsListener. FormUrl supplies
            // the UserId parameter, and the online flag is passed so the task can report a
            // no-network status.
            LoadTaskGroups LoadTaskGroups = new LoadTaskGroups(mActivity, this, FormUrl(), urlListTaskGroups, AppUtils.isOnline(mContext));
            // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            LoadTaskGroups.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            BugUtils.sendErrorReport(mActivity,mContext,ex,MyApplication.isActivityVisible());
        }

    }

    /**
     * Binds the views, applies the fonts and wires the add-button handlers. setAppTitle is called
     * after the try block, so the title is still set if binding fails partway.
     */
    private void initUI(View v) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            mListTaskGroups = (ListView)v.findViewById(R.id.list_task_groups);
            lblTaskGroups = (TextView)v.findViewById(R.id.txt_task_group);
            Txt_Search = (EditText)v.findViewById(R.id.txt_TaskGroupSearch);

            fab_add = (FloatingActionButton)v.findViewById(R.id.fab_add);

            ll_add_task = (LinearLayout)v.findViewById(R.id.ll_add_task);
            ll_add_checklist = (LinearLayout)v.findViewById(R.id.ll_add_checklist);
            ll_add_sp_checklist = (LinearLayout)v.findViewById(R.id.ll_add_sp_checklist);

            fab_addTask = (FloatingActionButton)v.findViewById(R.id.fab_addTask);
            fab_addCLTask = (FloatingActionButton)v.findViewById(R.id.fab_addChecklistTask);
            fab_addSPCLTask = (FloatingActionButton)v.findViewById(R.id.fab_addSPChecklistTask);

            lbl_addTask = (TextView)v.findViewById(R.id.txt_add_task);
            lbl_addCLTask = (TextView)v.findViewById(R.id.txt_checklist);
            lbl_addSPCLTask = (TextView)v.findViewById(R.id.txt_selfprovisioncl);

            // btnMore belongs to the activity's action bar custom view, not to this layout, and is
            // hidden here. SetListeners in onStart relies on it having been found, or it throws
            // into onStart's catch.
            btnMore = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            btnMore.setVisibility(View.GONE);

            lblTaskGroups.setTypeface(tf_dosis_bold);
            Txt_Search.setTypeface(tf_dosis_book);
            lbl_addTask.setTypeface(tf_dosis_bold);
            lbl_addCLTask.setTypeface(tf_dosis_bold);
            lbl_addSPCLTask.setTypeface(tf_dosis_bold);

            // The main add button toggles the sub-buttons according to fab_addExpanded.
            fab_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(MODULE,TAG + "fab_addExpanded " + fab_addExpanded);
                    if(fab_addExpanded){
                        closeSubMenusFab();
                    }else{
                        openSubMenusFab();
                    }
                }
            });

            ll_add_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fab_addExpanded = false;
                    GotoAddTaskFragment();
                }
            });
            // The checklist row and the self-provision row below open the same dialog. Only the
            // isSelfprovisionCL value they set tells onChecklistFinishSelect which path to take.
            ll_add_checklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fab_addExpanded = false;
                    isSelfprovisionCL=false;
                    GotoDialogChechlistListFragment();
                }
            });
            ll_add_sp_checklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSelfprovisionCL=true;
                    fab_addExpanded = false;
                    GotoDialogChechlistListFragment();
                }
            });

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        setAppTitle();
    }

    /**
     * Uses INVISIBLE, which keeps the layout space, and restores the plus icon.
     */
    private void closeSubMenusFab(){
        fab_addTask.setVisibility(View.INVISIBLE);
        fab_addCLTask.setVisibility(View.INVISIBLE);
        fab_addSPCLTask.setVisibility(View.INVISIBLE);

        lbl_addTask.setVisibility(View.INVISIBLE);
        lbl_addCLTask.setVisibility(View.INVISIBLE);
        lbl_addSPCLTask.setVisibility(View.INVISIBLE);

        fab_add.setImageResource(R.drawable.ic_fab_plus);
        fab_addExpanded = false;
    }

    /**
     * Shows the three sub-buttons and their labels and swaps the icon to cancel, so the next tap
     * on fab_add closes them.
     */
    private void openSubMenusFab(){
        fab_addTask.setVisibility(View.VISIBLE);
        fab_addCLTask.setVisibility(View.VISIBLE);
        fab_addSPCLTask.setVisibility(View.VISIBLE);

        lbl_addTask.setVisibility(View.VISIBLE);
        lbl_addCLTask.setVisibility(View.VISIBLE);
        lbl_addSPCLTask.setVisibility(View.VISIBLE);

        fab_add.setImageResource(R.drawable.ic_fab_cancel);
        fab_addExpanded = true;
    }

    /**
     * Sets the shared action bar title text and applies the light font, which is loaded on each
     * call.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {

            TextView TxtAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            Typeface tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            TxtAppTitle.setTypeface(tf_dosis_light);
            TxtAppTitle.setText("Task Manager");


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        }
    }

    /**
     * Must run after initUI, because it dereferences btnMore and Txt_Search.
     */
    public void SetListeners() {
        btnMore.setOnClickListener(_OnClickListener);
        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);


    }

    /**
     * Rebuilds a one-entry menu list and a new adapter on every More tap. ShowMoreMenu depends on
     * this adapter existing.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {

            Lst_MoreMenu = new ArrayList<>();
            Lst_MoreMenu.add(new MoreMenuModel("Add Task", -1, true));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception ex) {
            Log.d(MODULE, TAG + " Exception Occurs " + ex);
        }

    }

    /**
     * Returns a list with only the UserId pair. The capacity of 2 is just the initial size.
     */
    public List<android.util.Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<android.util.Pair<String, String>> params = new ArrayList<>(2);
        try {
            params.add(new android.util.Pair<String, String>("UserId", AppUtils.G_USERID));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Task Groups - " + ex.getMessage());
        }
        return params;
    }

    /**
     * Builds UserId, RecordNumber and SearchText pairs. The number is converted to text, so 20
     * becomes "20". The list grows past its initial capacity of 2.
     */
    public List<android.util.Pair<String, String>> FormUrl_taskmgm_Search(int RecordNumber, String Search) {
        TAG = "FormUrl_taskmgm_Search";
        Log.d(MODULE, TAG);
        List<android.util.Pair<String, String>> params = new ArrayList<>(2);
        try {
            params.add(new android.util.Pair<String, String>("UserId", AppUtils.G_USERID));
            params.add(new android.util.Pair<String, String>("RecordNumber", String.valueOf(RecordNumber)));
            params.add(new android.util.Pair<String, String>("SearchText", Search));

        } catch (Exception ex) {
            Log.d(MODULE, TAG + "-" + ex.getMessage());
        }
        return params;
    }

    /**
     * Opens the task list for one category, passing its EntityId. Because the change is added to
     * the back stack, pressing back returns here and onStart reloads the categories.
     */
    public void GotoTaskListingsFragment(TaskCategory taskCategory) {
        TAG = "GotoTaskListingsFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task Manager List";
            FragmentTaskManager fragmentJobListingsFragment = new FragmentTaskManager();
            Bundle bundle = new Bundle();
            bundle.putString("EntityId", taskCategory.getEntityId());

            fragmentJobListingsFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, fragmentJobListingsFragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * The search list receives EntityId "0" together with the trimmed search text from Search.
     */
    public void GotoTaskListingsSearchFragment(String searchText) {
        TAG = "GotoTaskListingsSearchFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task Manager Search List";
            FragmentTaskManagerSearch fragmentJobListingsFragment = new FragmentTaskManagerSearch();
            Bundle bundle = new Bundle();
            bundle.putString("EntityId", "0");
            bundle.putString("SearchText", searchText);

            fragmentJobListingsFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, fragmentJobListingsFragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }
    }
    /**
     * Hides the keyboard before the view is replaced, because HideKeyBoard needs this fragment's
     * view for the window token. The add-task screen receives no arguments.
     */
    public void GotoAddTaskFragment(){
        TAG = "GotoAddTaskFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            FragmentAddTaskMgrTask fragmentAddTaskMgrTask = new FragmentAddTaskMgrTask();


            FragmentTransaction fragmentTransaction = mManager.beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, fragmentAddTaskMgrTask, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * The checklist picker is placed in content_frame through a replace transaction rather than
     * shown as a dialog. The target fragment with request code 12345 is how it reaches
     * onChecklistFinishSelect on this instance.
     */
    public void GotoDialogChechlistListFragment(){
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "DialogRecordListFragment";
            Bundle bundle = new Bundle();
            bundle.putString("EntityId","1");
            DialogFragmentChecklistList dialogRecordListFragment = new DialogFragmentChecklistList();
            dialogRecordListFragment.setArguments(bundle);
            dialogRecordListFragment.setTargetFragment(FragmentTaskGroups.this,12345);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, dialogRecordListFragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
    }

    @Override
    public void onChecklistFinishSelect(String checklistId, String checklistName) {
        TAG = "onChecklistFinishSelect";
        Log.d(MODULE, TAG);
        if(isSelfprovisionCL) {
            GotoAddSPChecklistTaskFragment(checklistId, checklistName);
        }else{
            GotoAddChecklistTaskFragment(checklistId,checklistName);
        }
    }

    /**
     * The task title joins the checklist name and the current user's full name with " - ". For
     * example, "Opening" with the user "Sam Lee" gives "Opening - Sam Lee".
     */
    public void GotoAddChecklistTaskFragment(String checklistId,String checklistName){
        TAG = "GotoAddChecklistTaskFragmentWithParameters";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle bundle = new Bundle();
            bundle.putString("CheckListID", checklistId);
            bundle.putString("CheckListName", checklistName);
            AppAllUsersHelper appAllUsersHelper = new AppAllUsersHelper(mContext);
            bundle.putString("TaskTitleandDetail", checklistName + " - " + appAllUsersHelper.getUserNameFull(AppUtils.G_USERID));
            FragmentAddChecklistTask fragmentAddChecklistTask = new FragmentAddChecklistTask();
            fragmentAddChecklistTask.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, fragmentAddChecklistTask, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }

    }

    public void GotoAddSPChecklistTaskFragment(String checklistId,String checklistName){
        TAG = "GotoAddSPChecklistTaskFragment";
        Log.d(MODULE, TAG);
        try {
            AppCompanyHelper appCompanyHelper = new AppCompanyHelper(mContext);
            // The company is looked up by the fixed name "Self Provision".
            String CompId = appCompanyHelper.getCompanyIDByName("Self Provision");
            Log.d(MODULE, TAG + "CompID " + CompId);
            String CompName = "";
            // CompName is filled only when a non-blank id is found, so an empty RecordName means
            // the lookup failed. RecordId may then be null or blank.
            if (CompId != null && !CompId.trim().isEmpty()) {
                CompName = "Self Provision";
            }
            Log.d(MODULE, TAG + "CompName " + CompName);

            HideKeyBoard();
            Bundle bundle = new Bundle();
            bundle.putString("EntityId","1");
            bundle.putString("RecordId",CompId);
            bundle.putString("RecordName",CompName);
            bundle.putString("AssignedId", AppUtils.G_USERID);
            bundle.putString("CheckListID", checklistId);
            bundle.putString("CheckListName", checklistName);
            AppAllUsersHelper appAllUsersHelper = new AppAllUsersHelper(mContext);
            // This title uses "- " with no space before the dash, so "Opening" becomes "Opening-
            // Self Provision".
            bundle.putString("TaskTitleandDetail", checklistName + "- Self Provision");
            FRAGMENT_TITLE = "BusinessDetailFragment";
            FragmentAddSPChecklistTask addSPChecklistTask = new FragmentAddSPChecklistTask();
            addSPChecklistTask.setArguments(bundle);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, addSPChecklistTask, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }

    }

    /**
     * Builds a new popup on every call and anchors it below btnMore. It needs LoadMoreMenu to have
     * run first, and getItem(0) needs the menu to hold at least one entry.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable d = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(d);
        ListView lstMnu = new ListView(mActivity);
        lstMnu.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        MoreMenuModel itm = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + itm.getTitle());
        // Making the popup focusable, with a background drawable set, lets a tap outside it
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(lstMnu);
        lstMnu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with 0,0 (unspecified) gives the list its natural size. The popup width is
        // then fixed from the more_menu_width dimension.
        lstMnu.measure(0, 0);
        lstMnu.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        lstMnu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(btnMore);
    }

    /**
     * Trims the input. Whitespace-only text counts as empty and shows the prompt toast instead of
     * navigating.
     */
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            String SearchValue = Txt_Search.getText().toString().trim();
            if (SearchValue.length() > 0) {
                GotoTaskListingsSearchFragment(SearchValue);
            } else {
                Toast.makeText(mActivity, "Please enter search keyword ", Toast.LENGTH_LONG).show();

            }
        } catch (Exception ex) {
            Log.d(MODULE, TAG + " " + ex.getMessage());
        }
    }

    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() returns null once the view is gone, and the resulting exception is caught
            // and printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTaskGroupsLoaded(boolean isLoaded, ArrayList<TaskCategory> TTaskCategories, int taskLoadStatus) {

        if (isLoaded == true) {
            if (taskLoadStatus == 1) {
                if (TTaskCategories != null && TTaskCategories.size()>0) {

                    //Move Checklist type entity to the third position of the list
                    for (int i = 0; i < TTaskCategories.size(); i++) {
                        TaskCategory tc = TTaskCategories.get(i);
                        if (TTaskCategories.get(i).getEntityId().equals("16")) {
                            TTaskCategories.remove(i);
                            TTaskCategories.add(Math.min(2, TTaskCategories.size()), tc);
                            break;
                        }
                    }


                    taskGroupListAdapter = new TaskGroupListAdapter(mActivity,TTaskCategories);
                    mListTaskGroups.setAdapter(taskGroupListAdapter);
                    // Row taps go to this fragment's onItemClick.
                    mListTaskGroups.setOnItemClickListener(this);
                }
            } else if (taskLoadStatus == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the Job list but size is - 0");

            } else if ((taskLoadStatus == 3) || (taskLoadStatus == 4)) {
                Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            }


        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HideKeyBoard();
        // The tapped item is cast to TaskCategory, so the adapter must hold TaskCategory objects.
        TaskCategory taskCategory = (TaskCategory) parent.getAdapter().getItem(position);
        GotoTaskListingsFragment(taskCategory);

    }


    //Listeners
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int id = view.getId();
                // Only btnMore is handled here. The menu is rebuilt and then shown.
                if (id == R.id.btnMore) {
                    LoadMoreMenu();
                    ShowMoreMenu();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                BugUtils.sendErrorReport(mActivity,mContext,ex,MyApplication.isActivityVisible());
            }
        }
    };

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id1) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            HideKeyBoard();

            try {
                MoreMenuModel objMnuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
                // The popup is dismissed before navigating. The menu action is then chosen by
                // matching the item title, and titles other than "Add Task" do nothing.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String strMenuTitle = objMnuModel.getTitle();
                switch (strMenuTitle) {
                    case "Add Task":
                        GotoAddTaskFragment();
                        break;

                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                BugUtils.sendErrorReport(mActivity,mContext,ex,MyApplication.isActivityVisible());
            }
        }
    };

    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action triggers Search. Other editor actions pass through unchanged.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {       // search key on the soft keyboard
                Search();
            }
            // Returning false leaves the event unconsumed, so the default handling still runs
            // after Search.
            return false;
        }
    };
}

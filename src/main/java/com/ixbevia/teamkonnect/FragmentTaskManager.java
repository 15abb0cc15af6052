/*
 * Shows the current user's tasks in a swipeable list, with filter, sort and order controls, a
 * popup menu of task views, a filter dialog, and a floating add button that opens task or
 * checklist creation screens. Lists arrive from asynchronous loaders that call back into the
 * listener methods here. onTasksListLoaded merges each batch into Lst_Tasks, advances LastRecordNo
 * and hands off to AddLoadMoreButton and LoadItems. Each request is built from the p_FilterBy,
 * p_SortBy, p_OrderBy and p_MenuType fields plus the Filter* values, so every control updates
 * those fields, resets paging and starts a new LoadTaskList. A left swipe asks whether to complete
 * the task; the YES path checks child tasks, events and, for checklist tasks, every mandatory
 * checklist item in the local database before calling the completion service, whose callback reads
 * the isChecklistTask and Str_ChecklistEntryId values that step stored.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.TMMoreMenuBlueAdapter;
import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMFilterTypeList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMMenuItemList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMOrderByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMSortByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.ActionEditText;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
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
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TMFilterTypeListener;
import com.ixbevia.teamkonnect.listeners.TMMenuItemListener;
import com.ixbevia.teamkonnect.listeners.TMOrderByListener;
import com.ixbevia.teamkonnect.listeners.TMSortByListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

//for task manager task listing
public class FragmentTaskManager extends SwipeListViewListener implements TaskLstListener, TMMenuItemListener,
        TMFilterTypeListener, TMSortByListener, TMOrderByListener, JobTaskCompletionListener,
        DialogFragmentChecklistList.SelectChecklistRecordDialogListener,CommonListListener {
    /**
     * Module name passed to every Log call in this class, paired with TAG to say which method
     * logged.
     */
    public static final String MODULE = "FragmentTaskManager";
    static final String ARG_CONTACT_LIST = "ContactList";
    /**
     * Key of a nested Bundle that PerformOnStartOperation reads from the arguments; it holds the
     * scroll position under ARG_CONTACT_LIST_POSITION and the task list under ARG_CONTACT_LIST.
     */
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    /**
     * Argument key for the entity id; onCreate copies it into Str_EntityId, and the task groups
     * menu item uses its presence to choose between popping the back stack and opening the groups
     * screen.
     */
    static final String ARG_ENTITY_ID = "EntityId";
    /**
     * Static and shared by every instance; each navigation method sets it and then uses it as both
     * the fragment tag and the back stack entry name of the transaction it commits.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Static and overwritten at the start of many methods, so it holds the name of the last method
     * entered and only labels log lines; it carries no state that any logic reads.
     */
    public static String TAG = "";
    /**
     * Set in the YES handler of confirmationDialog; Str_ChecklistEntryId is read again in
     * onJobTaskCompletionLoaded to mark the local checklist entry as completed.
     */
    String Str_Taskid, Str_ChecklistEntryId;
    /**
     * Set by confirmationDialog from the task's checklist details and read by
     * onJobTaskCompletionLoaded, so it describes the task most recently confirmed for completion;
     * the item click handler declares a local with the same name that does not touch this field.
     */
    boolean isChecklistTask;
    // UI References
    EditText Txt_Search;
    ImageView Img_Filter;
    /**
     * Adapter over Lst_Tasks; null until the first LoadItems call, which LoadItems and
     * MakeEditOption both test before using it.
     */
    TaskListAdapter _AdapterContactList;
    /**
     * fab_add toggles the three sub actions; the other three buttons only change visibility and
     * their clicks are handled through the surrounding LinearLayout rows.
     */
    FloatingActionButton fab_add,fab_addTask,fab_addCLTask,fab_addSPCLTask;
    LinearLayout ll_add_task, ll_add_checklist,ll_add_sp_checklist;;
    TextView lbl_Empty,lbl_Heading,lbl_addTask,lbl_addCLTask,lbl_addSPCLTask;
    Bundle Args;
    /**
     * Btn_More belongs to the action bar's custom view, not to this fragment's layout; BtnLoadMore
     * is built in code and only appears once AddLoadMoreButton adds it as a list footer.
     */
    Button Btn_More, BtnLoadMore;
    ListView LV_ContactList;
    private Typeface tf_dosis_light, tf_dosis_book, tf_dosis_bold;
    PopupWindow popupWindow;
    ToggleButton toggle_order;
    Spinner spin_filter, spin_sort;
    /**
     * Request parameters for the task list. The combination 0, 0, 2 is what onStart treats as a
     * first visit; once any control changes one of them, onStart restores the spinners from the
     * cached lists instead of reloading them.
     */
    int p_FilterBy = 0, p_SortBy = 0, p_MenuType = 0, p_OrderBy = 2;
    /**
     * Local database helpers; LoadFilterTypeList and LoadSortByList read them first and go to the
     * network loaders only when they return nothing.
     */
    TMFilterTypeHelper tmfilter_helper;
    TMSortByHelper tmsort_helper;
    private MoreMenuAdapter _AdapterMoreMenu2;
    /**
     * Rows shown by the list; replaced by a fresh batch on a new query and extended in place on
     * Load More, depending on lst_upflag.
     */
    ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
    /**
     * Spinner sources; Lst_Filter and lst_Sort come from the local database or the loaders,
     * lst_Order only from the loader, and all stay null until their source returns.
     */
    ArrayList<TMFilterTypeClass> Lst_Filter;
    ArrayList<TMSortByClass> lst_Sort;
    ArrayList<TMOrderByClass> lst_Order;
    ArrayList<TMMenuItemClass> Lst_MoreMenu;
    /**
     * Assignee choices from the LoadCommonList call started in onCreate; assignedTo holds their
     * names at the same indexes.
     */
    ArrayList<CommonClass> Lst_AssignedTo;
    ArrayList<MoreMenuModel> Lst_MoreMenu2;
    private TMMoreMenuBlueAdapter _AdapterMoreMenu;
    String Str_CompanyId = "", str_CompanyName = "", Str_EntityId = "";
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    BusinessListClass objBusListCls;
    ContactClass objContactCls;
    ViewTaskDetailClass objViewTaskDetailCls;
    /**
     * Task reported by TaskListAdapter.getSelectedIds when Work Sign Off is chosen from the popup
     * menu, then passed to the sign-off screens.
     */
    private TaskClass selectedTask;
    // Properties
    int ListViewPosition;
    /**
     * Working lists for the mandatory check of a single checklist task;
     * isAllMandatoryFilledChecklist fills them and validateMandatoryChecklist reads them, so the
     * two must run in that order.
     */
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<ChecklistSignatures>();//Signature List
    ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();//Signature List
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>();//All Signature List
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();//Comments List
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();//Notes List
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();//Core List
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();//Group List
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();//Child List
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();//Checklist Questions List
    /**
     * False from the moment a left swipe starts until either button of the completion dialog is
     * pressed, so a tap on a row cannot open the task while the swipe flow is running.
     */
    private boolean canLoadDetails = true;
    /**
     * Paging state. LastRecordNo is the 1-based record number for the next request and
     * LastListSize the size of the last batch; both are reset to 1 and 0 before every new query.
     */
    private int LastRecordNo = 1, LastListSize = 0;
    /**
     * True only while a Load More request is pending or its result has just been merged; it tells
     * onTasksListLoaded to append instead of replace and tells LoadItems to only notify the
     * adapter.
     */
    boolean lst_upflag = false;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Starts as the framework's saved state from onCreate, but PerformOnStartOperation replaces it
     * from the arguments, and onStart uses it only to decide whether to redraw a restored list.
     */
    Bundle mSavedInstanceState;
    /**
     * First visible row, updated on every scroll event; saved with the list and used both to
     * restore the scroll position and to turn a swiped adapter position into a child view index.
     */
    int mSelectedPosition;
    /**
     * Views of the filter dialog, looked up again each time showFilterDialog runs, so they always
     * point at the dialog shown most recently.
     */
    TextView headTxtTitle,lblAssignedTo,lblCompletedFrom,lblCompletedTo,lblChecklistName,TxtCompletedDateFromInAT,TxtCompletedDateToInAT,TxtAssignedToSelectInET;
    ImageView img_Close;
    Button btnClearAll,btn_Apply;
    /**
     * Filter values in two forms: the plain names and dates hold the dd/MM/yyyy text shown in the
     * dialog, while the ForData dates hold the yyyy-MM-dd HH:mm:ss form sent with each request.
     */
    String FilterAssignedToID="", FilterAssignedToName="",FilterCheckListName="",FilterCompletedDateFrom="",FilterCompletedDateFromForData="",FilterCompletedDateTo="",FilterCompletedDateToForData = "";
    ActionEditText mEdt_CheckList_Name;
    /**
     * Names for the single-choice assignee picker, index for index with Lst_AssignedTo; null until
     * onCommontListLoaded builds it.
     */
    String[] assignedTo;
    /**
     * Records which floating row opened the checklist picker, so onChecklistFinishSelect can tell
     * the self-provision flow from the normal checklist flow.
     */
    Boolean isSelfprovisionCL=false;
    /**
     * Tracks whether the three floating sub actions are showing; fab_add reads it to decide
     * between opening and closing them.
     */
    Boolean fab_addExpanded=false;

    /**
     * Runs each filter value through its setter so every new instance starts with no filter, which
     * keeps the filter icon in its plain state and sends empty filter parameters.
     */
    public FragmentTaskManager() {
        setFilterAssignedToID("");
        setFilterAssignedToName("");
        setFilterCheckListName("");
        setFilterCompletedDateFrom("");
        setFilterCompletedDateFromForData("");
        setFilterCompletedDateTo("");
        setFilterCompletedDateToForData("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // Every setup step sits in one try block; a failure is logged and reported through
        // BugUtils, and any fields not yet assigned stay null for the rest of the lifecycle.
        try {
            this.mContext = getActivity();
            // The host must be an ActionBarActivity, because initUI and setAppTitle read views
            // from its support action bar; any other host throws ClassCastException, which the
            // catch below reports.
            mActivity = (ActionBarActivity) getActivity();
            //Save State
            this.mSavedInstanceState = savedInstanceState;
            //Initialise Fragment Manager
            this.mManager = mActivity.getSupportFragmentManager();
            //Initialise List
            this.Lst_Tasks = new ArrayList<TaskClass>();
            //Initialise AppPreferences
            this.mPreferences = AppUtils.getAppPreference();
            // The editor is shared by both edit navigations, which store the chosen task's ids in
            // the app preferences before opening the edit screen.
            this.mEditor = this.mPreferences.edit();
            this.tmfilter_helper = new TMFilterTypeHelper(this.mContext);
            this.tmsort_helper = new TMSortByHelper(this.mContext);
            //Initialise Fonts
            this.tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            this.tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            this.tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            this.Args = getArguments();

            // Both branches read the entity id from the arguments the same way, so restoring from
            // saved state does not change where it comes from; without the key Str_EntityId stays
            // empty.
            if (mSavedInstanceState == null) {//New Instance
                if (this.Args != null) {
                    if (Args.containsKey(ARG_ENTITY_ID)) {
                        this.Str_EntityId = Args.getString(ARG_ENTITY_ID);
                    }
                }
            } else {//Saved Instance
                if (this.Args != null) {
                    if (Args.containsKey(ARG_ENTITY_ID)) {
                        this.Str_EntityId = Args.getString(ARG_ENTITY_ID);
                    }
                }
            }
            this.Lst_AssignedTo = new ArrayList<CommonClass>();
            // Starts the assignee list fetch with execution order 8, using the RecordId and
            // EntityId pairs from FormUrl; the result arrives in onCommontListLoaded, which acts
            // only for that same order value and builds assignedTo.
            new LoadCommonList(mActivity, this,
                    FormUrl(), 8,
                    AppUtils.isOnline(mContext))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Only logs; the activity and context are taken in onCreate instead.
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_taskmanager, container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With options menu reporting turned off, the framework does not call
            // onCreateOptionsMenu or onOptionsItemSelected for this fragment.
            setHasOptionsMenu(false);
            //Initialise And Add Functionality to View Components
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
     * Binds the layout's views, wires the floating add menu and the filter icon, and then sets the
     * action bar title; view errors are only logged, so setAppTitle still runs after a failure.
     */
    private void initUI(View v) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            this.Txt_Search = (EditText) v.findViewById(R.id.txt_TaskListSearch);
            this.Img_Filter = (ImageView) v.findViewById(R.id.img_TaskListFilter);
            this.LV_ContactList = (ListView) v.findViewById(R.id.lvViewTaskList);
            lbl_Empty = (TextView) v.findViewById(R.id.lblEmptyInViewTaskList);
            lbl_Heading = (TextView) v.findViewById(R.id.lblHeadingInVT);
            spin_filter = (Spinner) v.findViewById(R.id.spin_filter);
            spin_sort = (Spinner) v.findViewById(R.id.spin_sort);
            toggle_order = (ToggleButton) v.findViewById(R.id.toggle_order);
            fab_add = (FloatingActionButton) v.findViewById(R.id.fab_add);
            ll_add_task = (LinearLayout) v.findViewById(R.id.ll_add_task);
            ll_add_checklist = (LinearLayout) v.findViewById(R.id.ll_add_checklist);
            ll_add_sp_checklist = (LinearLayout) v.findViewById(R.id.ll_add_sp_checklist);
            fab_addTask = (FloatingActionButton) v.findViewById(R.id.fab_addTask);
            fab_addCLTask = (FloatingActionButton) v.findViewById(R.id.fab_addChecklistTask);
            fab_addSPCLTask = (FloatingActionButton) v.findViewById(R.id.fab_addSPChecklistTask);
            lbl_addTask = (TextView) v.findViewById(R.id.txt_add_task);
            lbl_addCLTask = (TextView) v.findViewById(R.id.txt_checklist);
            lbl_addSPCLTask = (TextView) v.findViewById(R.id.txt_selfprovisioncl);
            // The More button lives in the action bar's custom view shared with the host activity,
            // so it is made visible here; its click listener is attached later in SetListeners.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);
            // Created in code instead of inflated; AddLoadMoreButton later styles it and adds or
            // removes it as the list footer.
            BtnLoadMore = new Button(mActivity);
            //Set Fonts
            this.Txt_Search.setTypeface(this.tf_dosis_book);
            this.lbl_Empty.setTypeface(this.tf_dosis_book);
            lbl_addTask.setTypeface(tf_dosis_bold);
            lbl_addCLTask.setTypeface(tf_dosis_bold);
            lbl_addSPCLTask.setTypeface(tf_dosis_bold);

            // A single tap target: fab_addExpanded decides whether the tap shows or hides the
            // three sub actions and which icon fab_add takes.
            fab_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(fab_addExpanded){
                        closeSubMenusFab();
                    }else {
                        openSubMenusFab();
                    }
                }
            });
            // Clears the expanded flag before navigating away, so the next tap on fab_add opens
            // the sub actions instead of trying to close them.
            ll_add_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fab_addExpanded=false;
                    GotoAddTaskFragment();
                }
            });
            // isSelfprovisionCL must be set before the picker opens, because
            // onChecklistFinishSelect reads it only after a checklist has been chosen.
            ll_add_checklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fab_addExpanded=false;
                    isSelfprovisionCL=false;
                    GotoDialogChechlistListFragment();
                }
            });
            // Same flow as the checklist row above, but with the flag set to true so the chosen
            // checklist opens the self-provision add screen.
            ll_add_sp_checklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fab_addExpanded=false;
                    isSelfprovisionCL=true;
                    GotoDialogChechlistListFragment();
                }
            });
            Img_Filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterDialog(mActivity,"");
                }
            });
            // Chooses the filter icon from the stored values: if any of assignee id, completed
            // from, completed to or checklist name is non-blank after trimming, the applied icon
            // is shown. For example, a stored checklist name alone is enough to show it.
            if(getFilterAssignedToID().trim().isEmpty() && getFilterCompletedDateFrom().trim().isEmpty() && getFilterCompletedDateTo().trim().isEmpty() && getFilterCheckListName().trim().isEmpty()  ){
                Img_Filter.setImageResource(R.drawable.ic_filter_32_4);
            }else{
                Img_Filter.setImageResource(R.drawable.ic_filter_appliesd_32_4);
            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // Called outside the try block so the title is still set when binding the views failed.
        setAppTitle();
    }
    /**
     * Hides the three sub buttons and their labels with INVISIBLE, which keeps their layout space,
     * and restores the plus icon and the collapsed flag.
     */
    private void closeSubMenusFab(){
        fab_addTask.setVisibility(View.INVISIBLE);
        fab_addCLTask.setVisibility(View.INVISIBLE);
        fab_addSPCLTask.setVisibility(View.INVISIBLE);
        lbl_addTask.setVisibility(View.INVISIBLE);
        lbl_addCLTask.setVisibility(View.INVISIBLE);
        lbl_addSPCLTask.setVisibility(View.INVISIBLE);

        fab_add.setImageResource(R.drawable.ic_fab_plus);
        fab_addExpanded=false;
    }
    /**
     * Mirror of closeSubMenusFab: shows the sub buttons and labels, switches fab_add to the cancel
     * icon and marks the menu as expanded.
     */
    private void openSubMenusFab(){
        fab_addTask.setVisibility(View.VISIBLE);
        fab_addCLTask.setVisibility(View.VISIBLE);
        fab_addSPCLTask.setVisibility(View.VISIBLE);
        lbl_addTask.setVisibility(View.VISIBLE);
        lbl_addCLTask.setVisibility(View.VISIBLE);
        lbl_addSPCLTask.setVisibility(View.VISIBLE);

        fab_add.setImageResource(R.drawable.ic_fab_cancel);
        fab_addExpanded=true;
    }

    /**
     * Sets the shared action bar title text and typeface; failures, such as a missing custom view,
     * are only logged.
     */
    private void setAppTitle() {
        // Display Action Bar Title
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            final TextView view = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            // A new typeface is created from the asset on each call instead of reusing
            // tf_dosis_light.
            Typeface font_light = Typeface.createFromAsset(this.mContext.getAssets(), "font/Dosis-Light.ttf");
            view.setTypeface(font_light);
            view.setText("Task Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs on every start and also when onJobTaskCompletionLoaded calls it directly after a task
     * is completed, so it clears the search box, restores state from the arguments, rebuilds or
     * restores the filter controls and then reattaches the listeners.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            //Reset To Empty String
            this.Txt_Search.setText("");
            //Initialise Fragment Manager
            this.mManager = mActivity.getSupportFragmentManager();
            //Perform On Start Operation
            PerformOnStartOperation();
            //Load List Items in List View
            if (this.LV_ContactList != null) {
                // A restored bundle means Lst_Tasks already holds rows, so they are drawn without
                // a fetch; otherwise paging restarts at record 1. No request is started here;
                // fetches come from the control listeners.
                if (mSavedInstanceState != null) {
                    LoadItems();
                } else {//Make Load More Option False
                    this.LastRecordNo = 1;
                    this.LastListSize = 0;
                }
            }
            // The default triple marks a first visit, so the menu, filter, sort and order lists
            // are loaded. For example, after a popup menu choice sets p_SortBy to 1, a later start
            // takes the else branch and reuses the cached Lst_Filter and lst_Sort.
            if (p_FilterBy == 0 && p_SortBy == 0 && p_OrderBy == 2) {
                LoadMoreMenu();
                LoadFilterTypeList();
                LoadSortByList();
                LoadOrderByList();
                // Within this branch p_OrderBy is 2, so the toggle is left unchecked here.
                if (p_OrderBy == 1) {
                    this.toggle_order.setChecked(true);
                } else {
                    this.toggle_order.setChecked(false);
                }
            } else {
                // Restores the spinners from the cached lists; the sort spinner is placed at
                // p_SortBy minus one, so a p_SortBy of 3 selects row 2. A null cached list makes
                // the adapter helper fail and the catch below reports it.
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
                spin_filter.setSelection(p_FilterBy);
                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
                spin_sort.setSelection(p_SortBy - 1);
                // The toggle is checked only when p_OrderBy is 1; any other value leaves it
                // unchecked.
                if (p_OrderBy == 1) {
                    this.toggle_order.setChecked(true);
                } else {
                    this.toggle_order.setChecked(false);
                }
            }
            // Listeners are attached last, after the spinners have received their adapters and
            // selections above.
            SetListeners();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }



    /**
     * Depends on initUI having found every view; a null view throws NullPointerException, which
     * the catch in onStart reports.
     */
    public void SetListeners() {
        this.LV_ContactList.setOnItemClickListener(_OnItemClickListener);
        this.LV_ContactList.setOnScrollListener(_OnScrollListener);
        this.Btn_More.setOnClickListener(_OnClickListener);
        this.spin_filter.setOnItemSelectedListener(this._OnFilterTypeSelectListener);
        this.spin_sort.setOnItemSelectedListener(this._OnSortBySelectListener);
        this.toggle_order.setOnCheckedChangeListener(this._OnOrderCheckedChangeListener);
        this.Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
    }

    /**
     * When arguments exist, mSavedInstanceState is overwritten with the nested bundle under
     * ARG_SAVED_STATE, or with null when that key is absent, so the redraw decision in onStart
     * then depends only on the arguments. Without arguments the previous value is kept.
     */
    public void PerformOnStartOperation() {
        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);
        Args = getArguments();
        Log.d(MODULE, TAG + "Saved Instance State is " + Args);
        if (this.Args != null) {
            this.mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
            if (this.mSavedInstanceState != null) {
                // Restores the remembered first visible row, used later by LoadItems to scroll
                // back.
                this.mSelectedPosition = this.mSavedInstanceState
                        .getInt(ARG_CONTACT_LIST_POSITION);
                Log.d(MODULE, TAG + " Selected Business List Position "
                        + this.mSelectedPosition);
                // Replaces the task list with the parcelled one; if the bundle has no list under
                // that key, Lst_Tasks becomes null.
                Lst_Tasks = this.mSavedInstanceState
                        .getParcelableArrayList(ARG_CONTACT_LIST);
            }
        }
    }

    /**
     * Only the keyboard's search action triggers a search; returning false leaves the editor's
     * default handling of the action in place.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
            }
            return false;
        }
    };

    /**
     * Trims the keyword first, so text made only of spaces counts as empty and shows the prompt
     * toast instead of opening the search screen.
     */
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            String SearchText = "";
            SearchText = this.Txt_Search.getText().toString().trim();
            if (SearchText.length() > 0) {
                GotoTaskListingsSearchFragment(SearchText);
            } else {
                Toast.makeText(mActivity,
                        "Please enter search keyword ", Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception ex) {
            Log.d(MODULE, TAG + " " + ex.getMessage());
        }
    }

    /**
     * Opens the search results screen with entity "0" and the keyword; the transaction goes on the
     * back stack, so Back returns to this list.
     */
    public void GotoTaskListingsSearchFragment(String SearchText) {
        TAG = "GotoTaskListingsSearchFragment";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Task Manager Search List";
            Fragment mfrg = new FragmentTaskManagerSearch();
            Bundle mArguments = new Bundle();
            mArguments.putString(ARG_ENTITY_ID, "0");
            mArguments.putString("SearchText", SearchText);
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Builds the popup menu locally from fixed entries; the click handler routes ids 7, 8 and 10
     * by number and maps the other entries to p_MenuType by name, so a name changed here must also
     * change in that chain.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<TMMenuItemClass>();
            Lst_MoreMenu.add(new TMMenuItemClass("0", "All Task", "1"));
            Lst_MoreMenu.add(new TMMenuItemClass("1", "Due Today", "2"));
            Lst_MoreMenu.add(new TMMenuItemClass("7", "Task Groups", "9"));
            Lst_MoreMenu.add(new TMMenuItemClass("9", "Completed", "8"));
            Lst_MoreMenu.add(new TMMenuItemClass("14", "Cancelled", "8"));
            Lst_MoreMenu.add(new TMMenuItemClass("10", "Work Sign Off", "11"));
            Lst_MoreMenu.add(new TMMenuItemClass("12", "QA Signature Required", "13"));
            Lst_MoreMenu.add(new TMMenuItemClass("13", "Manager Signature Required", "14"));
            // The adapter wraps this same list object, so the click handler's positions index both
            // the adapter and Lst_MoreMenu alike.
            this._AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity,
                    Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Asks the loader for the menu instead; a successful result replaces Lst_MoreMenu and the
     * adapter in onTMMenuItemLoaded.
     */
    public void LoadMoreMenuList() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        new LoadTMMenuItemList(mActivity, this,
                null, 1,
                AppUtils.isOnline(mContext))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads filter types from the local database first; only a null or empty result starts the
     * network loader, whose callback fills the spinner.
     */
    public void LoadFilterTypeList() {
        TAG = "LoadFilterType";
        Log.d(MODULE, TAG);
        Lst_Filter = this.tmfilter_helper.getFilterTypeList();
        if (Lst_Filter != null && Lst_Filter.size() > 0) {
            this.spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
        } else {
            new LoadTMFilterTypeList(mActivity, this,
                    null, 1,
                    AppUtils.isOnline(mContext))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Same local-first pattern as LoadFilterTypeList, applied to the sort choices and the sort
     * spinner.
     */
    public void LoadSortByList() {
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);
        lst_Sort = this.tmsort_helper.getSortByList();
        if (lst_Sort != null && lst_Sort.size() > 0) {
            this.spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
        } else {
            new LoadTMSortByList(mActivity, this,
                    null, 1,
                    AppUtils.isOnline(mContext))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Order choices always come from the loader; until onTMOrderByLoaded stores them, lst_Order is
     * null, and both the order toggle and the menu reset read entries 0 and 1 from it.
     */
    public void LoadOrderByList() {
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);
        new LoadTMOrderByList(mActivity, this,
                null, 1,
                AppUtils.isOnline(mContext))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Captures the current position and list into mSavedInstanceState, then opens the task groups
     * screen with B_CompanyId and puts it on the back stack.
     */
    public void GotoTaskGroupFragment() {
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            mSavedInstanceState = getSavedState();
            Bundle mState = new Bundle();
            mState.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Fragment mfrg = new FragmentTaskGroups();
            Bundle mArguments = new Bundle();
            mArguments.putString("B_CompanyId", Str_CompanyId);
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Opens the read-only task view with the task's ids and a TaskFrom marker telling the next
     * screen which list opened it.
     */
    public void GotoViewTaskFragment(TaskClass mTask) {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            Fragment mfrg = new FragmentTaskView();
            Bundle mArguments = new Bundle();
            mArguments.putString("B_TaskId", mTask.getTaskId());
            mArguments.putString("B_RecordId", mTask.getRecordId());
            mArguments.putString("B_RecordName", mTask.getRecordName());
            mArguments.putString("B_EntityId", mTask.getEntityId());
            mArguments.putString("TaskFrom", "Task Manager");
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Writes the task ids into the app preferences before opening the edit screen. If the parent
     * id equals the all-zero id string, the task id is stored as both Parent_Task_Id and Task_ID
     * with Is_Loading_Child_Task false; otherwise it is stored as Child_Task_Id with the flag
     * true.
     */
    public void GotoEditJobTaskView(TaskClass mTask) {
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            if (mTask.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                this.mEditor.putString("Parent_Task_Id", mTask.getTaskId());
                this.mEditor.putString("Task_ID", mTask.getTaskId());
                this.mEditor.putBoolean("Is_Loading_Child_Task", false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the edit screen can read the ids as soon as it starts.
                this.mEditor.apply();
            } else {
                this.mEditor.putString("Child_Task_Id", mTask.getTaskId());
                this.mEditor.putBoolean("Is_Loading_Child_Task", true);
                this.mEditor.apply();
            }
            Fragment mfrg = new FragmentEditJobTask();
            Bundle mArguments = new Bundle();
            // Passes the whole task as a parcelable plus its record and task ids; EntityId comes
            // from this fragment, not from the task, and isAllAccount is always false from here.
            mArguments.putParcelable("B_TaskObject", mTask);
            mArguments.putString("RecordId", mTask.getRecordId());
            mArguments.putString("TaskId", mTask.getTaskId());
            mArguments.putString("EntityId", this.Str_EntityId);
            mArguments.putBoolean("isAllAccount", false);
            mfrg.setArguments(mArguments);

            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Same preference handling and arguments as GotoEditJobTaskView, but opens the self-provision
     * checklist edit screen; the item click handler chooses between the two.
     */
    public void GotoFragmentEditSpChecklistTask(TaskClass mTask) {
        TAG = "GotoFragmentEditSpChecklistTask";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            if (mTask.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                this.mEditor.putString("Parent_Task_Id", mTask.getTaskId());
                this.mEditor.putString("Task_ID", mTask.getTaskId());
                this.mEditor.putBoolean("Is_Loading_Child_Task", false);
                this.mEditor.apply();
            } else {
                this.mEditor.putString("Child_Task_Id", mTask.getTaskId());
                this.mEditor.putBoolean("Is_Loading_Child_Task", true);
                this.mEditor.apply();
            }
            Fragment mfrg = new FragmentEditSPChecklistTask();
            Bundle mArguments = new Bundle();
            mArguments.putParcelable("B_TaskObject", mTask);
            mArguments.putString("RecordId", mTask.getRecordId());
            mArguments.putString("TaskId", mTask.getTaskId());
            mArguments.putString("EntityId", this.Str_EntityId);
            mArguments.putBoolean("isAllAccount", false);
            mfrg.setArguments(mArguments);

            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Opens the plain add-task screen with only the current entity id.
     */
    public void GotoAddTaskFragment() {
        TAG = "GotoAddTaskFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Fragment mfrg = new FragmentAddTaskMgrTask();
            Bundle mArguments = new Bundle();
            mArguments.putString("EntityId", this.Str_EntityId);
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Shows the checklist picker as a full fragment replacement. This fragment is set as its
     * target with request code 12345 and implements SelectChecklistRecordDialogListener, through
     * which the chosen checklist arrives in onChecklistFinishSelect.
     */
    public void GotoDialogChechlistListFragment() {
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();

            FRAGMENT_TITLE = "DialogRecordListFragment";
            Fragment mfrg = new DialogFragmentChecklistList();
            Bundle mArguments = new Bundle();
            mArguments.putString(ARG_ENTITY_ID,"1");
            mfrg.setArguments(mArguments);
            mfrg.setTargetFragment(FragmentTaskManager.this,12345);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * The flag set by the floating row that opened the picker decides which add screen follows;
     * the picker itself is the same in both flows.
     */
    @Override
    public void onChecklistFinishSelect(String checklistId, String checklistname) {
        TAG = "onChecklistFinishSelect";
        Log.d(MODULE, TAG);
        if(isSelfprovisionCL){
          //Go To AddCheckList For SP CheckList Fragment
            GotoAddSPChecklistTaskFragment(checklistId, checklistname);
        }else {
            //Go To AddCheckList Fragment
            GotoAddChecklistTaskFragment(checklistId, checklistname);
        }

    }

    /**
     * Builds the default task title as the checklist name, a spaced dash and the full name of the
     * current user looked up by AppUtils.G_USERID, then opens the add-checklist-task screen.
     */
    public void GotoAddChecklistTaskFragment(String checklistId, String checklistname) {
        TAG = "GotoAddChecklistTaskFragmentWithParameters";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "AddChecklistTask";
            Bundle mBundle = new Bundle();
            mBundle.putString("CheckListID", checklistId);
            mBundle.putString("CheckListName", checklistname);
            String userName = new AppAllUsersHelper(this.mContext).getUserNameFull(AppUtils.G_USERID);
            String TaskTitleandDetail = checklistname + " - " + userName;
            mBundle.putString("TaskTitleandDetail", TaskTitleandDetail);
            Fragment mfrg = new FragmentAddChecklistTask();
            mfrg.setArguments(mBundle);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }
    /**
     * Self-provision flow: the record is the company named "Self Provision" in the local database.
     * RecordName is set only when that lookup returns a non-blank id, so both stay empty
     * otherwise. The task is assigned to the current user, EntityId is fixed at "1", and the title
     * is the checklist name followed by "- Self Provision" with no space before the dash.
     */
    public void GotoAddSPChecklistTaskFragment(String checklistId,String checkListName) {
        TAG = "GotoAddSPChecklistTaskFragment";
        Log.d(MODULE, TAG);
        try {
            String RecordId = "";
            String RecordName = "";
           RecordId = new AppCompanyHelper(mContext).getCompanyIDByName("Self Provision");
            if (RecordId != null && !RecordId.trim().isEmpty()) {
                RecordName = "Self Provision";
            }
            HideKeyBoard();
            Bundle mArguments = new Bundle();
            mArguments.putString("EntityId", "1");
            mArguments.putString("RecordId", RecordId);
            mArguments.putString("RecordName", RecordName);
            mArguments.putString("AssignedId", AppUtils.G_USERID);
            mArguments.putString("CheckListID", checklistId);
            mArguments.putString("CheckListName", checkListName);
            new AppAllUsersHelper(this.mContext);
            String TaskTitleandDetail = checkListName + "- Self Provision";
            mArguments.putString("TaskTitleandDetail", TaskTitleandDetail);
            FRAGMENT_TITLE = "AddSPChecklistTask";
            Fragment mfrg = new FragmentAddSPChecklistTask();
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }
    /**
     * Opens the sign-off screen for a task with several events; the popup menu handler picks this
     * or the single-event screen from selectedTask's event count.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            Fragment mfrg = new FragmentMultipleWorkSignOff();
            Bundle mArguments = new Bundle();
            mArguments.putParcelable("B_objTask", this.selectedTask);
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Same as the multiple sign-off navigation, but for a task whose event count is exactly 1.
     */
    public void GotoSingleWorkSignOffFragment() {
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            Fragment mfrg = new FragmentSingleWorkSignOff();
            Bundle mArguments = new Bundle();
            mArguments.putParcelable("B_objTask", selectedTask);
            mfrg.setArguments(mArguments);
            FragmentTransaction transaction = this.mManager.beginTransaction();
            transaction.replace(R.id.content_frame, mfrg, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Formats the current time in the device's default time zone as yyyy-MM-dd HH:mm:ss; it
     * supplies CompletedOn for the completion request, unlike the GMT formatters in the checklist
     * code.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }

    /**
     * Draws Lst_Tasks. When an adapter exists and the last fetch appended rows, it only notifies
     * the adapter; otherwise it builds a new adapter, shows the empty label for zero rows, or sets
     * the adapter and scrolls back to mSelectedPosition.
     */
    public void LoadItems() {
        TAG = "LoadItems:";
        Log.d(MODULE, TAG);
        try {
            if (this._AdapterContactList != null) {
                Log.d(MODULE, TAG + "_AdapterContactList not null");
                // On Load More, the new rows were appended to the same list object the current
                // adapter was built with, so a notify is enough and the scroll position stays
                // where it is.
                if (lst_upflag) {
                    this._AdapterContactList.notifyDataSetChanged();
                } else {
                    //Capture Index to Preserve List Position
                    this.ListViewPosition = this.LV_ContactList
                            .getFirstVisiblePosition();
                    this._AdapterContactList = new TaskListAdapter(mActivity,
                            Lst_Tasks);
                    // Zero rows hide the list and show the empty label; the footer and the old
                    // adapter are left as they were.
                    if (this._AdapterContactList.getCount() == 0) {
                        this.LV_ContactList.setVisibility(View.GONE);
                        this.lbl_Empty.setVisibility(View.VISIBLE);
                    } else if (this._AdapterContactList.getCount() > 0) {
                        this.LV_ContactList
                                .setAdapter(this._AdapterContactList);
                        this.lbl_Empty.setVisibility(View.GONE);
                        this.LV_ContactList.setVisibility(View.VISIBLE);
                        // Puts the remembered first visible row at the top edge, so a rebuilt list
                        // reopens where the user left it.
                        this.LV_ContactList.setSelectionFromTop(
                                mSelectedPosition, 0);
                    }
                }
            } else {
                Log.d(MODULE, TAG + "_AdapterContactList is null");
                this.ListViewPosition = this.LV_ContactList
                        .getFirstVisiblePosition();
                this._AdapterContactList = new TaskListAdapter(mActivity,
                        Lst_Tasks);
                if (this._AdapterContactList.getCount() == 0) {
                    this.LV_ContactList.setVisibility(View.GONE);
                    this.lbl_Empty.setVisibility(View.VISIBLE);
                } else if (this._AdapterContactList.getCount() > 0) {
                    this.LV_ContactList.setAdapter(this._AdapterContactList);
                    this.lbl_Empty.setVisibility(View.GONE);
                    this.LV_ContactList.setVisibility(View.VISIBLE);
                    this.LV_ContactList.setSelectionFromTop(mSelectedPosition,
                            0);
                }
            }

        } catch (Exception e) {
            AppUtils.showAlert(mActivity, "TeamKonnect",
                    "Error occurred! Please contact application developer.",
                    0);
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the rows through the current adapter only; it needs LoadItems to have created one
     * first.
     */
    public void LoadMoreItems() {
        this._AdapterContactList.notifyDataSetChanged();
    }

    /**
     * Pairs for the assignee list request started in onCreate: RecordId from Str_CompanyId and
     * EntityId from Str_EntityId. The 2 passed to ArrayList is only an initial capacity.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            urlPairs.add(new Pair<String, String>("RecordId", Str_CompanyId));
            urlPairs.add(new Pair<String, String>("EntityId", Str_EntityId));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return urlPairs;
    }

    /**
     * Same two-pair shape as FormUrl, but sends Str_CompanyId under the TaskId key.
     */
    public List<Pair<String, String>> FormChildUrl() {
        TAG = "FormChildUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            urlPairs.add(new Pair<String, String>("TaskId", Str_CompanyId));
            urlPairs.add(new Pair<String, String>("EntityId", Str_EntityId));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return urlPairs;
    }

    /**
     * Base task list request: current user, the all-zero RecordId string, the 1-based RecordNumber
     * to start from, and the entity id.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_InitialCall(int _RecordNumber) {
        TAG = "FormUrl_taskmgm_InitialCall";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            urlPairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            urlPairs.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
            urlPairs.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            urlPairs.add(new Pair<String, String>("EntityId", Str_EntityId));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return urlPairs;
    }

    /**
     * Base request plus FilterStatus taken from p_FilterBy.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_FilterType(int _RecordNumber) {
        TAG = "FormUrl_taskmgm_Filter";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            urlPairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            urlPairs.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
            urlPairs.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            urlPairs.add(new Pair<String, String>("EntityId", Str_EntityId));
            urlPairs.add(new Pair<String, String>("FilterStatus", String.valueOf(p_FilterBy)));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return urlPairs;
    }

    /**
     * Full request used by every new query. FilterStatus carries p_MenuType and FilterTaskType
     * carries p_FilterBy; the date filters use the ForData forms. For example, a picked from date
     * travels as the yyyy-MM-dd form ending in 00:00:00, not as the dd/MM/yyyy text shown in the
     * dialog.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_TaskTypeDropDown(int _RecordNumber) {
        TAG = "FormUrl_taskmgm_TaskType";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            urlPairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            urlPairs.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
            urlPairs.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            urlPairs.add(new Pair<String, String>("EntityId", Str_EntityId));
            urlPairs.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
            urlPairs.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
            urlPairs.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
            urlPairs.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
            urlPairs.add(new Pair<String, String>("AssignedTo", getFilterAssignedToID()));
            urlPairs.add(new Pair<String, String>("CompletedFrom", getFilterCompletedDateFromForData()));
            urlPairs.add(new Pair<String, String>("CompletedTo", getFilterCompletedDateToForData()));
            urlPairs.add(new Pair<String, String>("CheckListName", getFilterCheckListName()));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return urlPairs;
    }

    /**
     * Completion request for a single task: status "C", the current user and the local time from
     * getDate.
     */
    public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass tempTask) {
        TAG = "FormJobTaskCompletionUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            urlPairs.add(new Pair<String, String>("TaskID", tempTask
                    .getTaskId()));
            urlPairs.add(new Pair<String, String>("Status", "C"));
            urlPairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            urlPairs.add(new Pair<String, String>("CompletedOn", getDate()));
        } catch (Exception e) {
            // Unlike the other builders, a failure here is written to standard output instead of
            // Log; the pairs added before the failure are still returned.
            System.out
                    .println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return urlPairs;
    }

    /**
     * Builds the same pairs as FormUrl_taskmgm_TaskTypeDropDown; Load More uses it with the
     * current LastRecordNo so the next batch continues from where the last one ended.
     */
    public List<Pair<String, String>> FormParam_TaskMgr(int _RecordNumber) {
        TAG = "FormParam_TaskMgr";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> paramPairs = new ArrayList<Pair<String, String>>(
                2);
        try {
            paramPairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            paramPairs.add(new Pair<String, String>("RecordId", "00000000-0000-0000-0000-000000000000"));
            paramPairs.add(new Pair<String, String>("RecordNumber", String.valueOf(_RecordNumber)));
            paramPairs.add(new Pair<String, String>("EntityId", Str_EntityId));
            paramPairs.add(new Pair<String, String>("FilterStatus", String.valueOf(p_MenuType)));
            paramPairs.add(new Pair<String, String>("FilterTaskType", String.valueOf(p_FilterBy)));
            paramPairs.add(new Pair<String, String>("SortBy", String.valueOf(p_SortBy)));
            paramPairs.add(new Pair<String, String>("OrderBy", String.valueOf(p_OrderBy)));
            paramPairs.add(new Pair<String, String>("AssignedTo", getFilterAssignedToID()));
            paramPairs.add(new Pair<String, String>("CompletedFrom", getFilterCompletedDateFromForData()));
            paramPairs.add(new Pair<String, String>("CompletedTo", getFilterCompletedDateToForData()));
            paramPairs.add(new Pair<String, String>("CheckListName", getFilterCheckListName()));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }

        return paramPairs;
    }

    /**
     * Needs this fragment's root view for the window token; before the view exists, or after it is
     * destroyed, getView returns null and the resulting exception is only printed.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) this.mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the list's adapter for each row with no recycled view, makes the Img_Edit of the
     * returned holder visible, and then notifies the adapter.
     */
    public void MakeEditOption() {
        TAG = "MakeEditOption";
        Log.d(MODULE, TAG);
        if (this._AdapterContactList != null
                && this._AdapterContactList.getCount() > 0) {
            for (int i = 0; i < LV_ContactList.getCount(); i++) {
                View itemView = LV_ContactList.getAdapter().getView(i, null,
                        LV_ContactList);
                if (itemView != null) {
                    ContactListAdapter.ViewHolder vhView = (ContactListAdapter.ViewHolder) itemView
                            .getTag();
                    vhView.Img_Edit.setVisibility(View.VISIBLE);
                    Log.d(MODULE, TAG + " Items At - "
                            + Integer.toString(i) + " is "
                            + vhView.Img_Edit.isShown());
                }
            }

        }
        this._AdapterContactList.notifyDataSetChanged();
    }

    /**
     * Builds a fresh popup on each call with a ListView over _AdapterMoreMenu; LoadMoreMenu or
     * onTMMenuItemLoaded must have created that adapter first.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable menu_drawable = AppUtils.GetDrawable(
                R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(menu_drawable);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "+this._AdapterMoreMenu.getCount());
        // Reading the first item needs at least one menu entry; an empty adapter throws here, and
        // the click listener that called this reports it.
        TMMenuItemClass firstItem = (TMMenuItemClass) this._AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> "+firstItem.getTaskMenuName());
        // A focusable popup takes touch and key input, so a tap outside or Back dismisses it
        // before the list underneath reacts.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A zero measure spec means unspecified, which lets the list work out its natural size
        // before the popup is sized.
        listView.measure(0, 0);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        // The width comes from a fixed dimension resource, while the height wraps the measured
        // list.
        popupWindow.setWidth((int) getResources().getDimension(
                R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        // Anchors the popup just below the action bar's More button.
        popupWindow.showAsDropDown(Btn_More);
    }


    /**
     * Shows the Load More footer when the latest batch held 20 or more rows and removes it when it
     * held fewer. For example, a batch of 25 keeps or adds the footer, while a batch of 12 removes
     * it, so the user cannot ask past the last short batch.
     */
    public void AddLoadMoreButton(int ItemSize) {
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");
        if (ItemSize >= 20) {
            Log.d(MODULE, TAG + " Items are greater than  >>> " + ItemSize);
            if (this.LV_ContactList.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + this.LV_ContactList.getFooterViewsCount());
                this.LV_ContactList.addFooterView(BtnLoadMore);
            } else {//Remove if one exists and add a new one
                Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + this.LV_ContactList.getFooterViewsCount());
                // Removing and re-adding the same button keeps exactly one footer and leaves it at
                // the end of the list.
                this.LV_ContactList.removeFooterView(BtnLoadMore);
                this.LV_ContactList.addFooterView(BtnLoadMore);
            }
        } else {//Remove Load More Option
            if (ItemSize < 20 && this.LV_ContactList.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Footer view count >>> " + this.LV_ContactList.getFooterViewsCount());
                this.LV_ContactList.removeFooterView(BtnLoadMore);
            }
        }
        // Styling and the click listener are reapplied on every call, whether or not the footer is
        // currently attached.
        BtnLoadMore
                .setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
        return;
    }

    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        // Keeps mSelectedPosition equal to the first visible row; getSwipeItem subtracts it to
        // find the swiped row's child view, and the save methods store it.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Store Selection Position
            mSelectedPosition = firstVisibleItem;
        }
    };

    /**
     * Inflates the main menu resource; with options menu reporting turned off in onCreateView, the
     * framework does not call this.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Reports every item as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    /**
     * Saves the scroll position and the task list, and keeps the same bundle in
     * mSavedInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
        outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved "
                + mSelectedPosition);
        // The list is stored as parcelables, so TaskClass must implement Parcelable.
        outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
        this.mSavedInstanceState = outState;
    }

    /**
     * Builds the same position-and-list bundle as onSaveInstanceState, on demand, for use while
     * navigating away.
     */
    public Bundle getSavedState() {
        Bundle mState = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
        mState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved "
                + mSelectedPosition);
        mState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
        return mState;
    }

    /**
     * Only logs, under the TAG value "getSavedState".
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        TAG = "onPause";
        Log.d(MODULE, TAG);
    }

    /**
     * Opens the tapped task for editing. A self-provision record opens the self-provision
     * checklist editor, but only for a checklist task; a self-provision task without a checklist
     * does nothing. Any other record opens the job task editor.
     */
    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            try {

                // Skips the tap while a swipe confirmation is in progress.
                if (canLoadDetails) {
                    TAG = "OnItemClickListener";
                    Log.d(MODULE, TAG);
                    HideKeyBoard();
                    // The item comes from the parent's adapter, so the position lines up with the
                    // rows the user sees.
                    TaskClass item = (TaskClass) parent.getAdapter().getItem(position);
                    Log.d(MODULE, TAG+" getRecordId "+item.getRecordId()+" getRecordName "+item.getRecordName());
                    AppTaskHelper  db_task = new AppTaskHelper(mContext);
                    // Asks the local task table whether this task has a checklist; the result
                    // decides only the self-provision branch.
                    boolean isChecklistTask  = db_task.isChecklistTask(item.getTaskId());
                    if (!item.getRecordName().isEmpty() && item.getRecordName().equalsIgnoreCase("Self Provision")) {
                        if (isChecklistTask) {
                            //Go to edit self provision checklist task screen
                            GotoFragmentEditSpChecklistTask(item);
                        }
                    } else {

                        GotoEditJobTaskView(item);

                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Routes a popup menu choice. Task Groups and Add Task navigate, Work Sign Off opens a
     * sign-off screen for the selected task, and every other entry becomes a p_MenuType value,
     * resets filter, sort and order, and starts a new query from record 1.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            TAG = "_OnMoreItemClickListener:";
            Log.d(MODULE, TAG);
            try {
                HideKeyBoard();
                Log.d(MODULE, TAG + "More item Selected");
                // Dismisses the popup first, so it does not stay over the next screen or dialog.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Positions index Lst_MoreMenu directly, because the adapter was built from that
                // same list.
                String MenuId = Lst_MoreMenu.get(position).getTaskMenuId();
                String MenuName = Lst_MoreMenu.get(position).getTaskMenuName();
                Log.d(MODULE, TAG + "menu id-" + MenuId + ",menu name-" + MenuName);
                // Menu ids are parsed as integers; a non-numeric id throws NumberFormatException,
                // which the first catch below only prints.
                if (Integer.parseInt(MenuId) == 7) {//Task Groups
                    int bcount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
                    // Pops the newest back stack entry inclusively, which returns to the task
                    // groups that opened this list (with an entity); opened from the menu, the
                    // groups open anew.
                    if (getArguments() == null || !getArguments().containsKey(ARG_ENTITY_ID)) {
                        GotoTaskGroupFragment();
                    } else {
                    // The newest back stack entry is at index count minus one. With an empty back
                    // stack the index is -1, the call throws, and the general catch reports it.
                    FragmentManager.BackStackEntry backEntry = mActivity.getSupportFragmentManager().getBackStackEntryAt(bcount - 1);
                    int bId = backEntry.getId();
                    mManager.popBackStack(bId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                } else if (Integer.parseInt(MenuId) == 8) {//Add Task
                    GotoAddTaskFragment();
                } else if (Integer.parseInt(MenuId) == 10) {
                    // The selection comes from TaskListAdapter's static getSelectedIds, not from a
                    // row passed into this handler.
                    selectedTask = TaskListAdapter.getSelectedIds();
                    if (selectedTask != null) {
                        // The event count picks the sign-off screen: more than one opens the
                        // multiple screen, exactly one opens the single screen, and zero does
                        // nothing.
                        if (Integer.parseInt(selectedTask.getEventsCount()) > 1) {
                            GotoMultipleWorkSignOffFragment();
                        } else if (Integer.parseInt(selectedTask.getEventsCount()) == 1) {
                            GotoSingleWorkSignOffFragment();
                        }
                    } else {
                        AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
                    }
                } else {
                    // Maps the visible menu name to the FilterStatus value, ignoring case. For
                    // example, "Completed" gives 2 and "Cancelled" gives 14; a name not in this
                    // chain leaves p_MenuType unchanged.
                    if (MenuName.equalsIgnoreCase("All Task")) {
                        p_MenuType = 0;
                    } else if (MenuName.equalsIgnoreCase("Active")) {
                        p_MenuType = 1;
                    } else if (MenuName.equalsIgnoreCase("Completed")) {
                        p_MenuType = 2;
                    } else if (MenuName.equalsIgnoreCase("Due Today")) {
                        p_MenuType = 3;
                    } else if (MenuName.equalsIgnoreCase("Due this Week")) {
                        p_MenuType = 4;
                    } else if (MenuName.equalsIgnoreCase("Overdue")) {
                        p_MenuType = 5;
                    } else if (MenuName.equalsIgnoreCase("Shared")) {
                        p_MenuType = 6;
                    } else if (MenuName.equalsIgnoreCase("Recent")) {
                        p_MenuType = 7;
                    } else if (MenuName.equalsIgnoreCase("Flagged")) {
                        p_MenuType = 8;
                    } else if (MenuName.equalsIgnoreCase("Checklist Task")) {
                        p_MenuType = 9;
                    } else if (MenuName.equalsIgnoreCase("QA Signature Required")) {
                        p_MenuType = 12;
                    } else if (MenuName.equalsIgnoreCase("Manager Signature Required")) {
                        p_MenuType = 13;
                    }else if (MenuName.equalsIgnoreCase("Cancelled")) {
                        p_MenuType = 14;
                    }

                    //Reset Filter to AllTask
                    spin_filter.setSelection(0);
                    p_FilterBy = 0;
                    //Reset Sort To UpdatedDate
                    spin_sort.setSelection(0);
                    // The sort spinner goes back to row 0 and p_SortBy is set to 1 to match.
                    p_SortBy = 1;
                    //Reset Order to DESC
                    if (toggle_order.isChecked()) {
                        toggle_order.toggle();
                        // Entry 1 of lst_Order is the order used for an unchecked toggle, the same
                        // entry the order listener reads in that state.
                        TMOrderByClass tmobc = lst_Order.get(1);
                        if (tmobc != null) {
                            Log.d(TAG, tmobc.getOrderByName());
                            p_OrderBy = Integer.parseInt(tmobc.getOrderById());
                        }
                    }
                    // A menu choice drops any entity scope from the arguments, so every later
                    // request is sent with entity "0".
                    Str_EntityId = "0";
                    // Paging restarts at record 1 and the result replaces Lst_Tasks instead of
                    // being appended.
                    LastRecordNo = 1;
                    LastListSize = 0;
                    lst_upflag = false;
                    new LoadTaskList(mActivity, FragmentTaskManager.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                            4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Supplies the task list view for the SwipeListViewListener contract.
     */
    @Override
    public ListView getListView() {
        return LV_ContactList;
    }

    /**
     * Only a left swipe acts. It blocks row taps through canLoadDetails and animates the swiped
     * row, whose completion dialog later clears the block.
     */
    @Override
    public void getSwipeItem(boolean isSwipeRight, int swipePosition) {
        if (!isSwipeRight) {
            TaskClass objJobTaskClass = (TaskClass) LV_ContactList
                    .getItemAtPosition(swipePosition);
            canLoadDetails = false;
            // Turns the adapter position into a child index of the visible rows. For example, with
            // row 10 first visible, a swipe at position 13 maps to child 3; if no child is there,
            // nothing is animated and canLoadDetails stays false.
            View mView = LV_ContactList.getChildAt(swipePosition - mSelectedPosition);

            if (mView != null) {
                swipeleftAnimation(objJobTaskClass, mView);
            }
        }
    }

    /**
     * Plays the left-to-right animation, starts the right-to-left one after 250 ms, and opens the
     * completion dialog when that second animation ends.
     */
    protected void swipeleftAnimation(final TaskClass objJobTaskClass,
                                      final View rowView) {

        final Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.left_to_right);

        final Animation animation_right = AnimationUtils.loadAnimation(
                mContext, R.anim.right_to_left);

        rowView.startAnimation(animation);

        // The Handler is created on the calling thread, which is the UI thread for swipe events,
        // so the delayed animation also runs there.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {

                rowView.startAnimation(animation_right);

                // The end listener is what opens the dialog, so the confirmation appears only
                // after the row has animated back.
                animation_right.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        confirmationDialog(objJobTaskClass);
                    }
                });
            }

        }, 250);
    }

    /**
     * Asks whether the swiped task can be completed. YES checks, in order, uncompleted child
     * tasks, unsigned events and, for a checklist task whose entry is not yet complete, every
     * mandatory checklist item, before calling the completion service. NO only clears the tap
     * block.
     */
    public void confirmationDialog(final TaskClass objJobTaskClass) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        // The task title is inserted into HTML unescaped, so markup characters in a title are
        // rendered as HTML.
        builderSingle.setMessage(Html
                .fromHtml("<h5>Confirmation</h5>Can \""
                        + objJobTaskClass.getTaskTitle()
                        + "\" be set as completed?"
                        + "\n\n"));

        builderSingle.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the tap block first, so rows can be opened again whichever branch
                        // follows.
                        canLoadDetails = true;
                        Str_Taskid = objJobTaskClass.getTaskId();

                        //Check child task is complete or not
                        AppChecklistEntryHelper db_checklistentry = new AppChecklistEntryHelper(mActivity);
                        // Loads the checklist flag and entry id for this task from the local
                        // checklist entry table.
                        TaskDetailClass temp= db_checklistentry.getChecklistDetails(objJobTaskClass.getTaskId());

                        // Stored in the field, not a local, because onJobTaskCompletionLoaded
                        // reads it after the service answers.
                        isChecklistTask = stringToBool(temp.getIsChecklistTask());
                        boolean isallmandatoryFilled=false;
                        if (isChecklistTask){
                             // The entry id is refreshed only for checklist tasks; for other tasks
                             // the field keeps its previous value.
                             Str_ChecklistEntryId = temp.getChecklistEntryId();
                            isallmandatoryFilled=db_checklistentry.isChecklistCompleted(objJobTaskClass.getTaskId());
                        }

                        // The first matching check wins. For example, a task with ChildCount "2"
                        // and ChildTaskCompletedStatus "1" shows the child task dialog even when
                        // it also has unsigned events.
                        if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0 && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty()
                                && objJobTaskClass.getChildTaskCompletedStatus().equals("1")) {
                            //Uncomplete child tasks are there
                            ShowUncompletedChildTasksDialog();
                        } else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {
                            //Events are unsigned
                            //Show alert
                            ShowUnsignedEventsDialog();
                        }
                        else if (isChecklistTask && !isallmandatoryFilled){
                            //Check Checklist Is All Mandatory Checked Or Not
                            boolean IsAllMandatoryFilled  = isAllMandatoryFilledChecklist(objJobTaskClass);
                            // Only a fully valid checklist reaches the service; otherwise the
                            // mandatory-fields dialog is shown and nothing is saved.
                            if(IsAllMandatoryFilled){
                                //Go for checklist completion api
                                TAG  = "Update Checklist If All Mandatory Checked";
                                Log.d(MODULE, TAG);
                                List<Pair<String, String>> urlPairs = new ArrayList<Pair<String, String>>(	2);
                                try {
                                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    // The timestamp is stored as "Date(" plus the epoch
                                    // milliseconds plus ")", for example "Date(1234)", which is
                                    // the form the date parsers below strip with substring(5,
                                    // length - 1).
                                    String formattedOn = "Date("+Long.valueOf(System.currentTimeMillis()).toString()+")";
                                    AppChecklistEntryHelper dbHelper = new AppChecklistEntryHelper(mActivity);
                                    ChecklistEntry mChecklistEntry = new ChecklistEntry();
                                    mChecklistEntry.setListStatus("1");
                                    mChecklistEntry.setIsCompleted("1");
                                    mChecklistEntry.setCompletedBy(AppUtils.G_USERID);
                                    mChecklistEntry.setCompletedOn(formattedOn);
                                    mChecklistEntry.setModifiedBy(AppUtils.G_USERID);
                                    mChecklistEntry.setModifiedOn(formattedOn);
                                    // The local checklist entry is marked completed before the
                                    // service call starts, so the local row already reads as
                                    // completed while the request is running.
                                    dbHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId,mChecklistEntry);
                                    // The completion endpoint is built from AppUtils.G_SITE_URL;
                                    // the loader reports back through onJobTaskCompletionLoaded.
                                    String _SERVICE_URL_TASK = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                                    new LoadJobTaskCompletionProcess(mActivity, FragmentTaskManager.this,
                                            FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, _SERVICE_URL_TASK, AppUtils.isOnline(mContext))
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } catch (Exception e) {
                                    Log.d(MODULE, TAG + "-" + e.getMessage());
                                }

                            }else{
                                ShowChecklistMandatoryDialog();
                            }

                        } else {
                            // Reached for tasks without a checklist and for checklist tasks whose
                            // entry the database already reports as completed; they go straight to
                            // the completion service.
                            String _SERVICE_URL_TASK = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                            new LoadJobTaskCompletionProcess(mActivity, FragmentTaskManager.this,
                                    FormJobTaskCompletionUrl(objJobTaskClass), objJobTaskClass, _SERVICE_URL_TASK, AppUtils.isOnline(mContext))
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }


                    }
                });

        builderSingle.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        canLoadDetails = true;
                    }
                });
        // The dialog cannot be dismissed by Back or an outside tap, so one of the two buttons
        // always runs and clears canLoadDetails.
        builderSingle.setCancelable(false);
        // The message view and buttons exist only after show, so they are looked up and styled
        // afterwards.
        AlertDialog alertDialog = builderSingle.show();
        TextView textView = (TextView) alertDialog
                .findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);
        Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setTextColor(Color.parseColor("#3579DA"));
        btn.setTypeface(null, Typeface.BOLD);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(Color.parseColor("#3579DA"));

    }

    /**
     * Rebuilds the checklist's working lists from the local database for one task and returns
     * whether every mandatory item is filled. It groups visible questions under their headers,
     * resolves option lists and date answers, builds the core fields, works out the signatures
     * still owed and loads the stored signature images, then hands the result to
     * validateMandatoryChecklist.
     */
    public Boolean isAllMandatoryFilledChecklist( final TaskClass objJobTaskClass) {
        // Attempt to read data from the source
        AppChecklistSignaturesHelper db_signatures = new AppChecklistSignaturesHelper(mActivity);
        AppChecklistCommentsHelper db_comments = new AppChecklistCommentsHelper(mActivity);
        AppChecklistNotesHelper db_notes = new AppChecklistNotesHelper(mActivity);
        AppChecklistFieldsHelper db_corefields = new AppChecklistFieldsHelper(mActivity);
        AppChecklistFieldTypeValuesHelper db_checkfieldvalues = new AppChecklistFieldTypeValuesHelper(mActivity);
        AppChecklistCoreMultipleHelper db_checkcoreMulti = new AppChecklistCoreMultipleHelper(mActivity);
        AppChecklistEntryQuesMultipleHelper db_checkqueMulti = new AppChecklistEntryQuesMultipleHelper(mActivity);
        AppChecklistHelper db_checklist = new AppChecklistHelper(mActivity);
        AppChecklistEntryHeaderHelper db_checklistHeader = new AppChecklistEntryHeaderHelper(mActivity);
        AppChecklistEntryQuesHelper db_checklistQues = new AppChecklistEntryQuesHelper(mActivity);
        AppTaskHelper db_task = new AppTaskHelper(mActivity);
        AppTaskSharesHelper db_TasksShareselper = new AppTaskSharesHelper(mActivity);
        AppChecklistQuestionTypeValuesHelper db_questiontypeValue = new AppChecklistQuestionTypeValuesHelper(mActivity);
        String TaskId = objJobTaskClass.getTaskId();
        AppChecklistEntryHelper db_checklistEntry = new AppChecklistEntryHelper(mActivity);
        // The checklist id and entry id for the task drive every lookup below.
        TaskDetailClass temp= db_checklistEntry.getChecklistDetails(objJobTaskClass.getTaskId());
        String CheckListId = temp.getTaskChecklistId();
        String CheckListEntryId = temp.getChecklistEntryId();
        //Defining date objects
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        SimpleDateFormat fdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        fdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {

            // Replaces the header and question lists for this entry; the loop below then matches
            // each question to its header by header id.
            listDataHeader = db_checklistHeader.getChecklistEntryHeaderListbyEntryid(CheckListEntryId);
            ListChecklistQues = db_checklistQues.getChecklistEntryQuesList(CheckListEntryId);
            for (int k = 0; k < listDataHeader.size(); k++) {
                ArrayList<ChecklistEntryQues> item = new ArrayList<ChecklistEntryQues>();
                boolean isCollapse = true;
                for (int j = 0; j < ListChecklistQues.size(); j++) {
                    String headerId = listDataHeader.get(k).getCheckListEntryHeaderID();
                    if (headerId.equals(ListChecklistQues.get(j).getChecklistEntryHeaderID())) {
                        // Control types 3, 7 and 8 get their option lists before checking: type 3
                        // uses the shared values for id "3", while types 7 and 8 use the values of
                        // their own checklist field.
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("3")) {
                            ListChecklistQues.get(j).setLstSingleSelection(db_questiontypeValue.getChecklistQuestionTypeValuesListById("3"));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("7")) {
                            ListChecklistQues.get(j).setLstSingleSelection(db_checkfieldvalues.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                        }
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("8")) {
                            ListChecklistQues.get(j).setLstMultiSelection(db_checkfieldvalues.getChecklistFieldTypeValuesListById(ListChecklistQues.get(j).getCheckListFieldID()));
                            // Type 8 is a multiple choice, so both the chosen ids and the joined
                            // answer values are loaded from the multiple-answer table.
                            ListChecklistQues.get(j).setMultiSelectId(db_checkqueMulti.getChecklistFieldTypeMultipleId(ListChecklistQues.get(j).getCLEntryQuestionID()));
                            ListChecklistQues.get(j).setAnswer(db_checkqueMulti.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(j).getCLEntryQuestionID()));
                        }
                        // A type 9 answer is stored as "Date(millis)". For example, "Date(123)"
                        // loses its first five characters and its last one, leaving 123. That
                        // value is then formatted in both patterns, and only the date part before
                        // the space is kept.
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("9") && ListChecklistQues.get(j).getAnswer() != null
                                && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {

                            String dateString = ListChecklistQues.get(j).getAnswer();
                            Long msFrmJSON = Long.parseLong(dateString.substring(5, dateString.length() - 1));
                            String newdateStr = sdf.format(new Date(msFrmJSON)); //converts from ms since epoch to desired format
                            String newdateStr1 = fdf.format(new Date(msFrmJSON));//converts from ms since epoch to different desired format
                            String[] arrnewdateStr = newdateStr.split(" ");
                            String[] arrnewdateStr1 = newdateStr1.split(" ");
                            ListChecklistQues.get(j).setDatetype(arrnewdateStr1[0]);
                            ListChecklistQues.get(j).setFieldDate(arrnewdateStr[0]);
                        }

                        // Type 10 is a date with a time, so the HH:mm part after the space is also
                        // kept as the field time.
                        if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("10") && ListChecklistQues.get(j).getAnswer() != null
                                && !ListChecklistQues.get(j).getAnswer().equals("") && ListChecklistQues.get(j).getAnswer().length() > 0) {

                            String dateString = ListChecklistQues.get(j).getAnswer();
                            Long msFrmJSON = Long.parseLong(dateString.substring(5, dateString.length() - 1));
                            String newdateStr = sdf.format(new Date(msFrmJSON)); //converts from ms since epoch to desired format
                            String newdateStr1 = fdf.format(new Date(msFrmJSON));//converts from ms since epoch to different desired format
                            String[] arrnewdateStr = newdateStr.split(" ");
                            String[] arrnewdateStr1 = newdateStr1.split(" ");
                            ListChecklistQues.get(j).setDatetype(arrnewdateStr1[0]);
                            ListChecklistQues.get(j).setFieldDate(arrnewdateStr[0]);
                            ListChecklistQues.get(j).setFieldTime(arrnewdateStr[1]);
                        }
                        // Only questions whose hidden flag reads "false" or "0" are added to the
                        // header's visible group and to the collapse check; hidden ones stay in
                        // ListChecklistQues, which validateMandatoryChecklist still walks.
                        if (ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(j).getIsHidden().equalsIgnoreCase("0")) {
                            item.add(ListChecklistQues.get(j));
                            // A header stays collapsed only while each visible question has an
                            // answer; the first unanswered one of types 4 to 8 clears the flag.
                            if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("4") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("5") ||
                                    ListChecklistQues.get(j).getQuestionControlTypeID().equals("6") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("7")
                                    || ListChecklistQues.get(j).getQuestionControlTypeID().equals("8")) {
                                if (isCollapse && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
                                    isCollapse = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("9") || ListChecklistQues.get(j).getQuestionControlTypeID().equals("10")) {
                                if (isCollapse && ListChecklistQues.get(j).getFieldDate() != null && ListChecklistQues.get(j).getAnswer().trim().isEmpty()) {
                                    isCollapse = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("2")) {
                                // A type 2 answer of "false", "0" or empty counts as unanswered
                                // for the collapse flag.
                                if (isCollapse && ListChecklistQues.get(j).getAnswer() != null &&
                                        (ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(j).getAnswer().equalsIgnoreCase("0") ||
                                                ListChecklistQues.get(j).getAnswer().isEmpty())) {
                                    isCollapse = false;
                                }
                            } else if (ListChecklistQues.get(j).getQuestionControlTypeID().equals("1")) {
                                // A type 1 question counts as unanswered only when both its photo
                                // location and its comments are non-null and empty.
                                if (isCollapse && ListChecklistQues.get(j).getPhotoLocation() != null && ListChecklistQues.get(j).getEntryComments() != null &&
                                        (ListChecklistQues.get(j).getPhotoLocation().isEmpty() && ListChecklistQues.get(j).getEntryComments().isEmpty())) {
                                    isCollapse = false;
                                }
                            }
                        }
                    }

                }

                // Each header gets its collapse flag as "true" or "false" text and its visible
                // question count, and listDataChild maps the header to those visible questions.
                listDataHeader.get(k).setIsCollapse(String.valueOf(isCollapse));
                listDataHeader.get(k).setQuestionCount(item.size());
                listDataChild.put(listDataHeader.get(k), item);
            }


            // The checklist record supplies the values of the seven fixed core fields built next.
            Checklist mc = db_checklist.getChecklist(CheckListId);

            //Core Fields
            ArrayList<ChecklistFields> lstTemp = new ArrayList<ChecklistFields>();
            // Core fields 1 to 7 are built from the checklist record itself; they are not
            // mandatory, and validateMandatoryChecklist skips those ids anyway.
            ChecklistFields tempChecklistFields1 = new ChecklistFields();
            tempChecklistFields1.setCheckListFieldID("1");
            tempChecklistFields1.setCheckListID(CheckListId);
            tempChecklistFields1.setFieldLabel("List Number");
            tempChecklistFields1.setIsEditable("0");
            tempChecklistFields1.setIsMandatory("0");
            tempChecklistFields1.setDataTypeId("2");
            tempChecklistFields1.setCoreValue(mc.getListNumber());
            ChecklistFields tempChecklistFields2 = new ChecklistFields();
            tempChecklistFields2.setCheckListFieldID("2");
            tempChecklistFields2.setCheckListID(CheckListId);
            tempChecklistFields2.setFieldLabel("List Name");
            tempChecklistFields2.setIsEditable("0");
            tempChecklistFields2.setIsMandatory("0");
            tempChecklistFields2.setDataTypeId("2");
            tempChecklistFields2.setCoreValue(mc.getListName());
            ChecklistFields tempChecklistFields3 = new ChecklistFields();
            tempChecklistFields3.setCheckListFieldID("3");
            tempChecklistFields3.setCheckListID(CheckListId);
            tempChecklistFields3.setFieldLabel("Version No");
            tempChecklistFields3.setIsEditable("0");
            tempChecklistFields3.setIsMandatory("0");
            tempChecklistFields3.setDataTypeId("2");
            tempChecklistFields3.setCoreValue(mc.getVersion());
            ChecklistFields tempChecklistFields4 = new ChecklistFields();
            tempChecklistFields4.setCheckListFieldID("4");
            tempChecklistFields4.setCheckListID(CheckListId);
            tempChecklistFields4.setFieldLabel("Description");
            tempChecklistFields4.setIsEditable("0");
            tempChecklistFields4.setIsMandatory("0");
            tempChecklistFields4.setDataTypeId("3");
            tempChecklistFields4.setCoreValue(mc.getListDescription());
            ChecklistFields tempChecklistFields5 = new ChecklistFields();
            tempChecklistFields5.setCheckListFieldID("5");
            tempChecklistFields5.setCheckListID(CheckListId);
            tempChecklistFields5.setFieldLabel("Issue Date");
            tempChecklistFields5.setIsEditable("0");
            tempChecklistFields5.setIsMandatory("0");
            tempChecklistFields5.setDataTypeId("6");
            // Issue and supersedes dates are stored as "Date(millis)" and converted the same way
            // as date answers, keeping only the date parts.
            if (mc.getIssueDate() != null && !mc.getIssueDate().equals("") && mc.getIssueDate().length() > 0) {
                String dateString = mc.getIssueDate();
                Long msFrmJSON = Long.parseLong(dateString.substring(5, dateString.length() - 1));
                String newdateStr = sdf.format(new Date(msFrmJSON)); //converts from ms since epoch to desired format
                String newdateStr1 = fdf.format(new Date(msFrmJSON));//converts from ms since epoch to different desired format
                String[] arrnewdateStr = newdateStr.split(" ");
                String[] arrnewdateStr1 = newdateStr1.split(" ");
                tempChecklistFields5.setFieldDate(arrnewdateStr[0]);
                tempChecklistFields5.setDatetype(arrnewdateStr1[0]);
            }
            ChecklistFields tempChecklistFields6 = new ChecklistFields();
            tempChecklistFields6.setCheckListFieldID("6");
            tempChecklistFields6.setCheckListID(CheckListId);
            tempChecklistFields6.setFieldLabel("Supersedes");
            tempChecklistFields6.setIsEditable("0");
            tempChecklistFields6.setIsMandatory("0");
            tempChecklistFields6.setDataTypeId("6");
            if (mc.getSupersedesDate() != null && !mc.getSupersedesDate().equals("") && mc.getSupersedesDate().length() > 0) {
                String dateString = mc.getSupersedesDate();
                Long msFrmJSON = Long.parseLong(dateString.substring(5, dateString.length() - 1));
                String newdateStr = sdf.format(new Date(msFrmJSON)); //converts from ms since epoch to desired format
                String newdateStr1 = fdf.format(new Date(msFrmJSON));//converts from ms since epoch to different desired format
                String[] arrnewdateStr = newdateStr.split(" ");
                String[] arrnewdateStr1 = newdateStr1.split(" ");
                tempChecklistFields6.setDatetype(arrnewdateStr1[0]);
                tempChecklistFields6.setFieldDate(arrnewdateStr[0]);
            }
            ChecklistFields tempChecklistFields7 = new ChecklistFields();
            tempChecklistFields7.setCheckListFieldID("7");
            tempChecklistFields7.setCheckListID(CheckListId);
            tempChecklistFields7.setFieldLabel("Revision");
            tempChecklistFields7.setIsEditable("1");
            tempChecklistFields7.setIsMandatory("0");
            tempChecklistFields7.setDataTypeId("1");
            tempChecklistFields7.setCoreValue(mc.getRevision());

            lstTemp.add(tempChecklistFields1);
            lstTemp.add(tempChecklistFields2);
            lstTemp.add(tempChecklistFields3);
            lstTemp.add(tempChecklistFields4);
            lstTemp.add(tempChecklistFields5);
            lstTemp.add(tempChecklistFields6);
            lstTemp.add(tempChecklistFields7);

            List<ChecklistFields> tempCLLstCoreField = new ArrayList<ChecklistFields>();
            List<ChecklistFields> tempCLLstCoreField2 = new ArrayList<ChecklistFields>();
            // Task-specific core fields follow the seven fixed ones; a null result adds nothing.
            tempCLLstCoreField = db_corefields.getChecklistFieldsListForTask(CheckListId,TaskId);
            if (tempCLLstCoreField != null) {
                // Errors while converting these fields are swallowed; fields handled before the
                // failure keep their converted values, and the rest stay as read.
                try {
                    for (int k = 0; k < tempCLLstCoreField.size(); k++) {
                        ChecklistFields item = tempCLLstCoreField.get(k);
                        // Data type 4 gets a single-choice list and type 5 gets the multi-choice
                        // list plus its chosen ids and values; types 6 and 7 convert
                        // "Date(millis)" values, and type 7 also keeps the time.
                        if (item.getDataTypeId().equals("4")) {//signle select dropb down
                            item.setLstSingleSelection(db_checkfieldvalues.getChecklistFieldTypeValuesListById(item.getCheckListFieldID()));
                        }
                        if (item.getDataTypeId().equals("5")) {//hierarclical

                            item.setLstMultiSelection(db_checkfieldvalues.getChecklistFieldTypeValuesListById(item.getCheckListFieldID()));
                            item.setMultiSelectId(db_checkcoreMulti.getChecklistFieldTypeMultipleId(item.getCoreId()));
                            item.setCoreValue(db_checkcoreMulti.getChecklistFieldTypeMultipleValues(item.getCoreId()));
                        }
                        if (item.getDataTypeId().equals("6") && item.getCoreValue() != null &&
                                !item.getCoreValue().equals("") && item.getCoreValue().length() > 0) {
                            String dateString = item.getCoreValue();
                            Long msFrmJSON = Long.parseLong(dateString.substring(5, dateString.length() - 1));
                            String newdateStr = sdf.format(new Date(msFrmJSON)); //converts from ms since epoch to desired format
                            String newdateStr1 = fdf.format(new Date(msFrmJSON));//converts from ms since epoch to different desired format
                            String[] arrnewdateStr = newdateStr.split(" ");
                            String[] arrnewdateStr1 = newdateStr1.split(" ");

                            item.setDatetype(arrnewdateStr1[0]);
                            item.setFieldDate(arrnewdateStr[0]);
                        }
                        if (item.getDataTypeId().equals("7") && item.getCoreValue() != null &&
                                !item.getCoreValue().equals("") && item.getCoreValue().length() > 0) {
                            String dateString = item.getCoreValue();
                            Long msFrmJSON = Long.parseLong(dateString.substring(5, dateString.length() - 1));
                            String newdateStr = sdf.format(new Date(msFrmJSON)); //converts from ms since epoch to desired format
                            String newdateStr1 = fdf.format(new Date(msFrmJSON));//converts from ms since epoch to different desired format
                            String[] arrnewdateStr = newdateStr.split(" ");
                            String[] arrnewdateStr1 = newdateStr1.split(" ");
                            item.setDatetype(arrnewdateStr1[0]);
                            item.setFieldDate(arrnewdateStr[0]);
                            item.setFieldTime(arrnewdateStr[1]);
                        }

                    }
                } catch (Exception e) {

                }

            }

            //Drop core fields left over from an earlier task
            ChecklistCoreList.clear();
            // The combined core list is the seven fixed fields first and then the task-specific
            // ones.
            ChecklistCoreList.addAll(lstTemp);
            if (tempCLLstCoreField != null)
                ChecklistCoreList.addAll(tempCLLstCoreField);
            //Notes
            ChecklistNotesList = db_notes.getCheckListNotesListChecklistId(CheckListId);
            //Comment
            ChecklistCommentsList = db_comments.getCheckListCommentsListTaskId(TaskId);
            //Share
            ChecklistShareList.clear();

          // Loads who is assigned, who the task is shared with, and whether each of them must
          // sign.
          TaskDetailClass task_temp = db_task.getTaskSignDetails(TaskId);
            //Assigned person

            if (task_temp.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || task_temp.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {

                //Check for already have the user signature or not if he haven't has then add him to sign list otherwise not
                String rowId = db_signatures.getSignatureAvailableId(TaskId, task_temp.getAssignedTo());
                if (rowId == null || rowId.equals("")) {
                    //not available
                    ChecklistSignatures assignSign = new ChecklistSignatures();
                    assignSign.setCheckListID(CheckListId);
                    assignSign.setTaskID(TaskId);
                    assignSign.setUserID(task_temp.getAssignedTo());
                    assignSign.setSignatureByName(task_temp.getAssignToName());
                    assignSign.setSignTypeId("1");
                    ChecklistShareList.add(assignSign);
                }
            }

            //Shared Person
            if (task_temp.getIsSharedUserSignRequired().equalsIgnoreCase("true") || task_temp.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
                List<TaskSharesClass> lstShared = new ArrayList<TaskSharesClass>();
                lstShared = db_TasksShareselper.getTaskSharesListSigns(TaskId);
                for (int k = 0; k < lstShared.size(); k++) {
                    TaskSharesClass tempShare = lstShared.get(k);
                    String rowId = db_signatures.getSignatureAvailableId(TaskId, tempShare.getUserID());
                    if (rowId == null || rowId.equals("") && !task_temp.getAssignedTo().equals(tempShare.getUserID())) {
                        ChecklistSignatures shareSign = new ChecklistSignatures();
                        shareSign.setCheckListID(CheckListId);
                        shareSign.setTaskID(TaskId);
                        shareSign.setUserID(tempShare.getUserID());
                        shareSign.setSignatureByName(tempShare.getTaskshareName());
                        shareSign.setSignTypeId("2");
                        ChecklistShareList.add(shareSign);
                    }
                }
            }
            //Logs
            ChecklistSignList = db_signatures.getChecklistSignaturesListByTaskId(TaskId,CheckListId);
            for (int k = 0; k < ChecklistSignList.size(); k++) {
                ChecklistSignatures item = ChecklistSignList.get(k);
                if (item.getSignatureImageURL() != null && !item.getSignatureImageURL().equals("")) {
                    String name = AppUtils.getFileNameFromURL(item.getSignatureImageURL());
                    File path = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", name);
                    // Only a file that exists is decoded into the signature bitmap; otherwise the
                    // bitmap stays unset, and the sign-off check then counts that signature as
                    // missing.
                    if (path.exists()) {
                        Bitmap sign = BitmapFactory.decodeFile(path.getAbsolutePath());

                        item.setSignBitmap(sign);
                    } else {
                        item.getSignatureImageURL();
                    }

                }
            }

            // ChecklistAllSignList is never cleared here, so repeated calls accumulate entries.
            if (ChecklistShareList.size() > 0) {
                ChecklistAllSignList.addAll(ChecklistShareList);
            }
            if (ChecklistSignList.size() > 0) {
                ChecklistAllSignList.addAll(ChecklistSignList);
            }
            // The validation result is what the caller receives.
            boolean isfinished = validateMandatoryChecklist(CheckListId);
            return isfinished;

        }

        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
        return false;

    }
    /**
     * Checks the working lists built by isAllMandatoryFilledChecklist and returns whether every
     * mandatory core field, question answer, photo, comment and, when the checklist needs
     * sign-off, every signature is present.
     */
    public Boolean validateMandatoryChecklist(String CheckListID) {
        String missingItems = "";
        boolean isAllSignFilled = true;
        boolean isAllMandatory = true;


        for (int k = 0; k < ChecklistCoreList.size(); k++) {
            ChecklistFields item = ChecklistCoreList.get(k);
            // Ids 1 to 7 are the fixed core fields built from the checklist record, so only
            // task-specific fields are checked.
            if (!item.getCheckListFieldID().equals("1") && !item.getCheckListFieldID().equals("2") && !item.getCheckListFieldID().equals("3") && !item.getCheckListFieldID().equals("4") &&
                    !item.getCheckListFieldID().equals("5") && !item.getCheckListFieldID().equals("6") && !item.getCheckListFieldID().equals("7")) {
                // A mandatory date field (type 6) needs a converted field date.
                if (item.getIsMandatory().equals("1") && item.getDataTypeId().equals("6")) {//Date
                    if (item.getFieldDate() == null || item.getFieldDate().equals("")) {
                        isAllMandatory = false;
                        isAllSignFilled = false;
                        // The first missing core field ends the core loop; the question loop below
                        // still runs.
                        break;
                    }
                }
                // A mandatory date-and-time field (type 7) needs both the date and the time parts.
                if (item.getIsMandatory().equals("1") && item.getDataTypeId().equals("7")) {//Date&Time
                    if (item.getFieldDate() == null || item.getFieldDate().equals("")) {
                        isAllMandatory = false;
                        isAllSignFilled = false;
                        break;
                    }
                    if (item.getFieldTime() == null || item.getFieldTime().equals("")) {
                        isAllMandatory = false;
                        isAllSignFilled = false;
                        break;
                    }
                }
                // Every other mandatory core type needs a non-empty core value.
                if (item.getIsMandatory().equals("1") && !item.getDataTypeId().equals("6") && !item.getDataTypeId().equals("7")) {//Values Filled
                    if (item.getCoreValue() == null || item.getCoreValue().equals("")) {
                        isAllMandatory = false;
                        isAllSignFilled = false;
                        break;
                    }
                }
            }
            TAG = "Validate ChecklistCoreFields:\t";

        }


        // Every question is checked without stopping early, hidden ones included, and each gap
        // adds to missingItems. For example, row 4 missing its answer and its photo gives "
        // 4-Answer, 4-Photo,".
        for (int k = 0; k < ListChecklistQues.size(); k++) {
            ChecklistEntryQues item = ListChecklistQues.get(k);
            // Control types 3 to 8 need a non-empty answer when the answer is mandatory.
            if (item.getAnswerIsMandatory().equals("1") && ((item.getQuestionControlTypeID().equals("3")) || (item.getQuestionControlTypeID().equals("4"))
                    || (item.getQuestionControlTypeID().equals("5")) || (item.getQuestionControlTypeID().equals("6")) || (item.getQuestionControlTypeID().equals("7"))
                    || (item.getQuestionControlTypeID().equals("8")))) {
                if (item.getAnswer() == null || item.getAnswer().equals("")) {
                    missingItems = missingItems + " " + item.getRowNo() + "-Answer" + ",";
                    isAllSignFilled = false;
                    isAllMandatory = false;
                }
            }
            else if (item.getAnswerIsMandatory().equals("1") && (item.getQuestionControlTypeID().equals("9") || item.getQuestionControlTypeID().equals("10"))) {

                if (item.getFieldDate() == null || item.getFieldDate().equals("")) {
                    isAllMandatory = false;
                    missingItems = missingItems + " " + item.getRowNo() + "-Answer" + ",";
                    isAllSignFilled = false;
                }

            }

            // A mandatory photo is satisfied by either a temporary photo location or a stored one.
            if (item.getPhotoIsMandatory().equals("1") && ((item.getTempPhotoLocation() == null) || (item.getTempPhotoLocation().equals(""))) && ((item.getPhotoLocation() == null) || (item.getPhotoLocation().equals("")))) {
                missingItems = missingItems + " " + item.getRowNo() + "-Photo" + ",";
                isAllSignFilled = false;
                isAllMandatory = false;
            }
            // A mandatory comment needs non-empty entry comments.
            if (item.getCommentIsMandatory().equals("1")) {
                if (item.getEntryComments() == null || item.getEntryComments().equals("")) {
                    missingItems = missingItems + " " + item.getRowNo() + "-Comment" + ",";
                    isAllMandatory = false;
                    isAllSignFilled = false;
                }
            }
            TAG = "Validate ChecklistDataClicked:\t";

        }
        boolean isSignOffRequired = false;
        AppChecklistHelper dbchecklist = new AppChecklistHelper(mActivity);
        Checklist temp= dbchecklist.getChecklist(CheckListID);
        // Sign-off is needed only when the checklist's flag is exactly "1".
        isSignOffRequired = stringToBool(temp.getIsSignatureRequired());
        // When the checklist requires sign-off, every logged signature must have a bitmap loaded
        // from local storage. A signature with only a URL counts as missing. Any required signer
        // who has not signed yet also counts as missing.
        if (isSignOffRequired) {
            // Any required signer still in the owed list fails the check, whatever the other items
            // say.
            if (!ChecklistShareList.isEmpty()) {
                isAllMandatory = false;
                isAllSignFilled = false;
            }
            for (int j = 0; j < ChecklistSignList.size(); j++) {

                ChecklistSignatures item = ChecklistSignList.get(j);
                if (item.getSignBitmap() == null) {
                    isAllMandatory = false;
                    isAllSignFilled = false;
                }
            }

        }

        return isAllMandatory;

    }
    /**
     * Explains why completion was refused; pressing OK only closes the dialog. Html.fromHtml
     * treats the "\n" characters as plain spaces, so the text wraps to the dialog width.
     */
    public void ShowUncompletedChildTasksDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle
                .setMessage(Html
                        .fromHtml("\nThis task still has uncompleted child tasks."
                                + "\nPlease complete all child tasks to\ncomplete the task."
                                + "\n\n"));

        builderSingle.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alertDialog = builderSingle.show();
        TextView textView = (TextView) alertDialog
                .findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);
        Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setTextColor(Color.parseColor("#3579DA"));
        btn.setTypeface(null, Typeface.BOLD);

    }

    /**
     * Same style of notice as the child task dialog, used when the task's event count is above
     * zero.
     */
    public void ShowUnsignedEventsDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle
                .setMessage(Html
                        .fromHtml("\nThis task still has unsigned events."
                                + "\nPlease sign off all events to"
                                + "\ncomplete the task"
                                + "\n\n"));

        builderSingle.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alertDialog = builderSingle.show();
        TextView textView = (TextView) alertDialog
                .findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);
        Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setTextColor(Color.parseColor("#3579DA"));
        btn.setTypeface(null, Typeface.BOLD);

    }
    /**
     * Same style of notice, worded for a checklist that still needs signing.
     */
    public void ShowUnsignedChecklistDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle
                .setMessage(Html
                        .fromHtml("\nThis task still has unsigned checklist."
                                + "\nPlease sign off checklist to"
                                + "\ncomplete the task"
                                + "\n\n"));

        builderSingle.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alertDialog = builderSingle.show();
        TextView textView = (TextView) alertDialog
                .findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);
        Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setTextColor(Color.parseColor("#3579DA"));
        btn.setTypeface(null, Typeface.BOLD);

    }
    /**
     * Shown when the checklist validation fails or throws; completion does not go ahead.
     */
    public void ShowChecklistMandatoryDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle
                .setMessage(Html
                        .fromHtml("Please fill all mandatory field in checklist, before complete the task"));

        builderSingle.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alertDialog = builderSingle.show();
        TextView textView = (TextView) alertDialog
                .findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tf_dosis_book);
        Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setTextColor(Color.parseColor("#3579DA"));
        btn.setTypeface(null, Typeface.BOLD);

    }

    /**
     * Handles the completion service reply. On "01" it marks the local checklist entry completed
     * if it is not already, confirms, and reruns onStart to refresh the screen; "07", "09" and
     * "08" each show their own alert, and any other code or a failed load shows nothing.
     */
    @Override
    public void onJobTaskCompletionLoaded(boolean isLoaded, String resultCode, String result, String TaskID, int xCode) {
        if (isLoaded) {
            if (resultCode.equals("01")) {
                // Reads the flag stored by confirmationDialog, so the result applies to the task
                // most recently confirmed.
                if(isChecklistTask) {
                    //Update the checklist as completed if checklist and all fields are filled
                    AppChecklistEntryHelper db_task = new AppChecklistEntryHelper(mActivity);
                    // The validated-checklist path already marked the entry completed before
                    // calling the service, so this write happens only when the entry is still
                    // open.
                    boolean isallmandatoryFilled = db_task.isChecklistCompleted(TaskID);
                    if (!isallmandatoryFilled) {//If checklist is not completed yet
                        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm");
                        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        String formattedOn = "Date("+Long.valueOf(System.currentTimeMillis()).toString()+")";
                        ChecklistEntry mChecklistEntry = new ChecklistEntry();

                        mChecklistEntry.setListStatus("1");
                        mChecklistEntry.setIsCompleted("1");//Completed
                        mChecklistEntry.setCompletedBy(AppUtils.G_USERID);
                        mChecklistEntry.setCompletedOn(formattedOn);
                        mChecklistEntry.setModifiedBy(AppUtils.G_USERID);
                        mChecklistEntry.setModifiedOn(formattedOn);
                        db_task.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, mChecklistEntry);
                    }
                }
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);

                // Calling onStart again clears the search box, reapplies the argument state and
                // reattaches the listeners on the existing views.
                onStart();

            } else if (resultCode.equals("07")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);

            } else if (resultCode.equals("09")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);

            } else if (resultCode.equals("08")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);

            }

        }
    }

    /**
     * Merges a task batch into the list. Code 1 with canProceed replaces or appends by lst_upflag,
     * advances paging and redraws; code 2 redraws, replacing the list only on a fresh query; codes
     * 3 to 6 show a toast and redraw the current rows.
     */
    @Override
    public void onTasksListLoaded(boolean canProceed,
                                  ArrayList<TaskClass> lstTasks,
                                  int serviceCode) {
        TAG = "onTasksListLoaded";
        Log.d(MODULE, TAG);
        if (canProceed == true && serviceCode == 1) {

            Log.d(MODULE, TAG + " Successfully loaded the task list size is - " + lstTasks.size());

            // The batch size decides the Load More footer and how far LastRecordNo moves.
            LastListSize = lstTasks.size();

            if (this.LV_ContactList != null) {
                // Load More appends to the existing list; any other query replaces it with the
                // loader's list.
                if (lst_upflag) {
                    for (TaskClass eachContact : lstTasks) {
                        Lst_Tasks.add(eachContact);
                    }
                } else {
                    Lst_Tasks = lstTasks;
                }
                // Moves the start of the next page past the rows just received. For example, 1
                // plus a batch of 20 gives 21, so Load More then asks from record 21.
                LastRecordNo = LastRecordNo + LastListSize;
                //Check For Load More Option
                AddLoadMoreButton(LastListSize);
                //Load Imtes In List View
                LoadItems();
            }
        } else if (serviceCode == 2) {
            // A code 2 reply keeps the rows already shown when it answers a Load More.
            Log.d(MODULE, TAG + " Successfully loaded the contact list but size is - " + lstTasks.size());
            if (!lst_upflag) {
                Lst_Tasks = lstTasks;
            }

            LoadItems();

            LastListSize = lstTasks.size();

            if (this.LV_ContactList != null) {
                //Check For Load More Option
                AddLoadMoreButton(LastListSize);
            }
        } else if (serviceCode == 3 || serviceCode == 4) {
            // Codes 3 and 4 show the network toast; the current rows are drawn again so the screen
            // is not left blank.
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            LoadItems();
        } else if (serviceCode == 5 || serviceCode == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }
    }


    /**
     * Required by TaskLstListener; task details are not used on this screen.
     */
    @Override
    public void onTasksDetailLoaded(boolean canProceed, TaskClass objtaskcls, int serviceCode) {
    }

    /**
     * A successful menu load replaces the locally built menu list and its adapter, so the next
     * popup shows the loaded entries.
     */
    @Override
    public void onTMMenuItemLoaded(boolean canProceed,
                                   ArrayList<TMMenuItemClass> lstTMMenuItems,
                                   int serviceCode) {
        if (canProceed == true && serviceCode == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the menu size is - " + lstTMMenuItems.size());
            try {
                this.Lst_MoreMenu = lstTMMenuItems;
                this._AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity,
                        Lst_MoreMenu);
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }

        } else if (serviceCode == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the menu list but size is - " + lstTMMenuItems.size());

        } else if (serviceCode == 3 || serviceCode == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (serviceCode == 5 || serviceCode == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A successful load stores the filter types and fills the spinner; other codes leave the
     * spinner as it was.
     */
    @Override
    public void onTMFilterTypeLoaded(boolean canProceed,
                                     ArrayList<TMFilterTypeClass> lstTMFilterTypes,
                                     int serviceCode) {
        if (canProceed == true && serviceCode == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + lstTMFilterTypes.size());
            try {
                this.Lst_Filter = lstTMFilterTypes;
                this.spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (serviceCode == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + lstTMFilterTypes.size());

        } else if (serviceCode == 3 || serviceCode == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (serviceCode == 5 || serviceCode == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * A successful load stores the sort choices and fills the sort spinner.
     */
    @Override
    public void onTMSortByLoaded(boolean canProceed,
                                 ArrayList<TMSortByClass> lstTMSortBys,
                                 int serviceCode) {
        if (canProceed == true && serviceCode == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + lstTMSortBys.size());
            try {
                this.lst_Sort = lstTMSortBys;
                this.spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (serviceCode == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + lstTMSortBys.size());

        } else if (serviceCode == 3 || serviceCode == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (serviceCode == 5 || serviceCode == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Only stores the order choices; the toggle reads entries 0 and 1 of this list when it
     * changes.
     */
    @Override
    public void onTMOrderByLoaded(boolean canProceed,
                                  ArrayList<TMOrderByClass> lstTMOrderBys,
                                  int serviceCode) {
        if (canProceed == true && serviceCode == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the order by size is - " + lstTMOrderBys.size());
            try {
                this.lst_Order = lstTMOrderBys;
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (serviceCode == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the order by list but size is - " + lstTMOrderBys.size());

        } else if (serviceCode == 3 || serviceCode == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (serviceCode == 5 || serviceCode == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Applies a filter type. A position above 0 reads Lst_Filter one row earlier and starts a
     * fresh query from record 1; position 0 only resets p_FilterBy to 0 without fetching.
     */
    AdapterView.OnItemSelectedListener _OnFilterTypeSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int position, long id) {
            TAG = "_OnFilterTypeSelectListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "onItemSelected");
            HideKeyBoard();
            try {
                if (position != 0) {
                    // The spinner's first row has no Lst_Filter entry, so position n maps to entry
                    // n - 1. For example, position 2 reads entry 1.
                    String FilterId = Lst_Filter.get(position - 1).getFilterId();
                    String FilterName = Lst_Filter.get(position - 1).getFilterName();
                    Log.d(MODULE, TAG + "filter id-" + FilterId + ", filter name - " + FilterName);
                    p_FilterBy = Integer.parseInt(FilterId);
                    LastRecordNo = 1;
                    LastListSize = 0;
                    lst_upflag = false;
                    new LoadTaskList(mActivity, FragmentTaskManager.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                            4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (position == 0) {
                    Log.d(MODULE, TAG + " Selected ->> Position----> " + position);
                    p_FilterBy = 0;
                }
            } catch (java.lang.NumberFormatException x) {
                x.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

    };

    // sort by item click
    AdapterView.OnItemSelectedListener _OnSortBySelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int position, long id) {
            TAG = "_OnSortBySelectListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "onItemSelected");
            HideKeyBoard();
            try {
                if (position != 0) {
                    String SortById = lst_Sort.get(position).getSortById();
                    String SortByName = lst_Sort.get(position).getSortByName();
                    Log.d(MODULE, TAG + "sort id-" + SortById + ",sortby name-" + SortByName);
                    p_SortBy = Integer.parseInt(SortById);
                    LastRecordNo = 1;
                    LastListSize = 0;
                    lst_upflag = false;
                    new LoadTaskList(mActivity, FragmentTaskManager.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                            4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (position == 0) {
                    // Position 0 also starts a fetch, so the spinner reporting its first row can
                    // load the list without any tap from the user.
                    String SortById = lst_Sort.get(position).getSortById();
                    lst_Sort.get(position).getSortByName();
                    p_SortBy = Integer.parseInt(SortById);
                    LastRecordNo = 1;
                    LastListSize = 0;
                    lst_upflag = false;
                    new LoadTaskList(mActivity, FragmentTaskManager.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                            4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            } catch (java.lang.NumberFormatException x) {
                x.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

    };
    // order by click
    CompoundButton.OnCheckedChangeListener _OnOrderCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            TAG = "_OnOrderCheckedChangeListener:onCheckedChanged";
            Log.d(MODULE, TAG);
            HideKeyBoard();
            try {
                if (isChecked) {
                    TMOrderByClass tmobc = lst_Order.get(0);
                    if (tmobc != null) {
                        Log.d(TAG, tmobc.getOrderByName());
                        p_OrderBy = Integer.parseInt(tmobc.getOrderById());
                        LastRecordNo = 1;
                        LastListSize = 0;
                        lst_upflag = false;
                        new LoadTaskList(mActivity, FragmentTaskManager.this,
                                FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                                4,
                                AppUtils.isOnline(mContext))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    TMOrderByClass tmobc = lst_Order.get(1);
                    if (tmobc != null) {
                        Log.d(TAG, tmobc.getOrderByName());
                        p_OrderBy = Integer.parseInt(tmobc.getOrderById());
                        LastRecordNo = 1;
                        LastListSize = 0;
                        lst_upflag = false;
                        new LoadTaskList(mActivity, FragmentTaskManager.this,
                                FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                                4,
                                AppUtils.isOnline(mContext))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } catch (java.lang.NumberFormatException x) {
                x.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

    };
    /**
     * Handles only the More button's id; clicks from any other view are ignored.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                if (v.getId() == R.id.btnMore) {
                    ShowMoreMenu();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Keeps LastRecordNo as it is and sets lst_upflag, so the request continues from the next
     * record and the result is appended.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HideKeyBoard();
            try {
                lst_upflag = true;
                new LoadTaskList(mActivity, FragmentTaskManager.this,
                        FormParam_TaskMgr(LastRecordNo),
                        4,
                        AppUtils.isOnline(mContext))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Only the exact string "1" is true; "0" and any other text are false, and a null argument
     * throws NullPointerException.
     */
    public static boolean stringToBool(String str) {
        if (str.equals("1"))
            return true;
        else if (str.equals("0"))
            return false;
        else
            return false;
    }

    /**
     * Completed-from date in the request form, for example ending in " 00:00:00", set from the
     * dialog field's tag on Apply.
     */
    public String getFilterCompletedDateFromForData() {
        return FilterCompletedDateFromForData;
    }

    public void setFilterCompletedDateFromForData(String filterCompletedDateFromForData) {
        FilterCompletedDateFromForData = filterCompletedDateFromForData;
    }

    /**
     * Completed-to date in the request form, ending in " 23:59:59" when picked in the dialog.
     */
    public String getFilterCompletedDateToForData() {
        return FilterCompletedDateToForData;
    }

    public void setFilterCompletedDateToForData(String filterCompletedDateToForData) {
        FilterCompletedDateToForData = filterCompletedDateToForData;
    }

    /**
     * Assignee id sent as AssignedTo; empty means no assignee filter.
     */
    public String getFilterAssignedToID() {
        return FilterAssignedToID;
    }

    public void setFilterAssignedToID(String filterAssignedToID) {
        FilterAssignedToID = filterAssignedToID;
    }

    public String getFilterAssignedToName() {
        return FilterAssignedToName;
    }

    public void setFilterAssignedToName(String filterAssignedToName) {
        FilterAssignedToName = filterAssignedToName;
    }

    public String getFilterCheckListName() {
        return FilterCheckListName;
    }

    public void setFilterCheckListName(String filterCheckListName) {
        FilterCheckListName = filterCheckListName;
    }

    public String getFilterCompletedDateFrom() {
        return FilterCompletedDateFrom;
    }

    public void setFilterCompletedDateFrom(String filterCompletedDateFrom) {
        FilterCompletedDateFrom = filterCompletedDateFrom;
    }

    public String getFilterCompletedDateTo() {
        return FilterCompletedDateTo;
    }

    public void setFilterCompletedDateTo(String filterCompletedDateTo) {
        FilterCompletedDateTo = filterCompletedDateTo;
    }

    /**
     * Shows the filter dialog filled from the stored filter values. Clear empties only the
     * dialog's fields; nothing is stored until Apply checks the date range, saves every field,
     * updates the filter icon and starts a fresh query.
     */
    public void showFilterDialog(Activity activity, String msg){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps are ignored, so the dialog closes only through the close icon or
        // Apply.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_task_filter);

        // The window attributes are copied, widened to full width, and applied after show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        headTxtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        lblAssignedTo = (TextView) dialog.findViewById(R.id.label_assigned_to);
        lblCompletedFrom = (TextView) dialog.findViewById(R.id.label_campleted_date_from);
        lblCompletedTo = (TextView) dialog.findViewById(R.id.label_campleted_date_to);
        lblChecklistName = (TextView) dialog.findViewById(R.id.label_checklist_name);
        img_Close = (ImageView) dialog.findViewById(R.id.imgView_Close);
        btnClearAll = (Button) dialog.findViewById(R.id.btnClear);
        btn_Apply = (Button) dialog.findViewById(R.id.btApply);
        mEdt_CheckList_Name = (ActionEditText) dialog.findViewById(R.id.txtChecklistNameInAT);
        TxtCompletedDateFromInAT = (TextView) dialog.findViewById(R.id.btnCompletedDateFromInAT);
        TxtCompletedDateToInAT = (TextView) dialog.findViewById(R.id.btnCompletedDateToInAT);
        TxtAssignedToSelectInET = (TextView) dialog.findViewById(R.id.btnAssignedToSelectInET);
        headTxtTitle.setTypeface(tf_dosis_book);
        lblAssignedTo.setTypeface(tf_dosis_book);
        lblCompletedFrom.setTypeface(tf_dosis_book);
        lblCompletedTo.setTypeface(tf_dosis_book);
        lblChecklistName.setTypeface(tf_dosis_book);
        mEdt_CheckList_Name.setTypeface(tf_dosis_book);
        TxtCompletedDateFromInAT.setTypeface(tf_dosis_book);
        TxtCompletedDateToInAT.setTypeface(tf_dosis_book);
        TxtAssignedToSelectInET.setTypeface(tf_dosis_book);
        btnClearAll.setTypeface(tf_dosis_book);
        btn_Apply.setTypeface(tf_dosis_book);
        //Init data
        mEdt_CheckList_Name.setText(getFilterCheckListName());
        TxtCompletedDateFromInAT.setText(getFilterCompletedDateFrom());
        TxtCompletedDateFromInAT.setTag(getFilterCompletedDateFromForData());
        TxtCompletedDateToInAT.setText(getFilterCompletedDateTo());
        TxtCompletedDateToInAT.setTag(getFilterCompletedDateToForData());
        TxtAssignedToSelectInET.setText(getFilterAssignedToName());
        TxtAssignedToSelectInET.setTag(getFilterAssignedToID());
        TxtAssignedToSelectInET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAssignedToPopup();
            }
        });
        TxtCompletedDateFromInAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed along so the picker opens on the date already chosen.
                showDatePcikerDialog(1,TxtCompletedDateFromInAT.getText().toString());
            }
        });
        TxtCompletedDateToInAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePcikerDialog(2,TxtCompletedDateToInAT.getText().toString());
            }
        });
        img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Clearing empties both texts and tags in the dialog only; the stored filters stay until
        // Apply.
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mEdt_CheckList_Name.setText("");
                TxtCompletedDateFromInAT.setText("");
                TxtCompletedDateFromInAT.setTag("");
                TxtCompletedDateToInAT.setText("");
                TxtCompletedDateToInAT.setTag("");
                TxtAssignedToSelectInET.setText("");
                TxtAssignedToSelectInET.setTag("");
            }
        });
        btn_Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is checked only when both dates are filled; a single date is saved
                // without comparison.
                if(!TxtCompletedDateFromInAT.getText().toString().trim().isEmpty() && !TxtCompletedDateToInAT.getText().toString().trim().isEmpty() ){
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        // A from date later than the to date shows a toast and returns, leaving
                        // the dialog open with nothing saved; equal dates pass.
                        if(sdf.parse(TxtCompletedDateFromInAT.getText().toString().trim()).after(sdf.parse(TxtCompletedDateToInAT.getText().toString().trim()))){
                            Toast.makeText(mContext, "Please select valid date", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                setFilterCheckListName(mEdt_CheckList_Name.getText().toString().trim());
                setFilterCompletedDateFrom(TxtCompletedDateFromInAT.getText().toString().trim());
                // The tags were set from strings when the dialog opened or a value was picked, so
                // toString returns the stored request value.
                setFilterCompletedDateFromForData(TxtCompletedDateFromInAT.getTag().toString().trim());
                setFilterCompletedDateTo(TxtCompletedDateToInAT.getText().toString().trim());
                setFilterCompletedDateToForData(TxtCompletedDateToInAT.getTag().toString().trim());
                setFilterAssignedToName(TxtAssignedToSelectInET.getText().toString().trim());
                setFilterAssignedToID(TxtAssignedToSelectInET.getTag().toString().trim());
                // Same icon rule as initUI, now applied to the values just saved.
                if(getFilterAssignedToID().trim().isEmpty() && getFilterCompletedDateFrom().trim().isEmpty() && getFilterCompletedDateTo().trim().isEmpty() && getFilterCheckListName().trim().isEmpty()  ){
                    Img_Filter.setImageResource(R.drawable.ic_filter_32_4);
                }else{
                    Img_Filter.setImageResource(R.drawable.ic_filter_appliesd_32_4);
                }
                // A new filter restarts paging and replaces the list instead of appending.
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;
                new LoadTaskList(mActivity, FragmentTaskManager.this,
                        FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo),
                        4,
                        AppUtils.isOnline(mContext))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Single-choice assignee picker over the names in assignedTo, with no row selected at first.
     */
    public void ShowAssignedToPopup() {
        TAG = "ShowAssignedToPopup";
        Log.d(MODULE, TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select").setSingleChoiceItems(assignedTo,-1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TxtAssignedToSelectInET.setText(assignedTo[which]);
                // assignedTo and Lst_AssignedTo share indexes, so the tapped row's id is the tag
                // matching the shown name.
                TxtAssignedToSelectInET.setTag(Lst_AssignedTo.get(which).getObjectId());
            } }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel clears the shown name and sets the tag to the all-zero id string, which
                // Apply then stores as FilterAssignedToID.
                TxtAssignedToSelectInET.setText("");
                TxtAssignedToSelectInET.setTag("00000000-0000-0000-0000-000000000000");
            }
        });
        AlertDialog dialog = builder.show();

    }

    /**
     * Opens a date picker for the completed-from field when code is 1 and for the completed-to
     * field otherwise. It starts on the field's current dd/MM/yyyy date, or on today when the
     * field is empty.
     */
    protected void showDatePcikerDialog(int code, String previousDate) {
        TAG="showDatePcikerDialog";
        Log.d(MODULE,TAG);
        HideKeyBoard();
        // Today's date in the device time zone is the picker's starting date when no previous date
        // is given.
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog StartTimePicker = new DatePickerDialog(
                mContext,
                new DatePickerDialog.OnDateSetListener() {

                    // when dialog box is closed, below method will be called.
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear,
                                          int selectedMonth, int selectedDay) {

                        String year1 = String.valueOf(selectedYear);
                        String month1 = "0";
                        // The picker's month is 0-based, so one is added and single digits are
                        // zero-padded. For example, day 5 in month index 2 gives the text 05/03
                        // followed by the year.
                        month1 = selectedMonth + 1 < 10 ? "0" + String.valueOf(selectedMonth + 1) : "" + String.valueOf(selectedMonth + 1);
                        String day1 = "0";
                        day1 = selectedDay < 10 ? "0" + String.valueOf(selectedDay) : "" + String.valueOf(selectedDay);
                            if (code == 1) { //On Click Start Date
                                TxtCompletedDateFromInAT.setText(day1 + '/' + month1 + '/' + year1);
                                // The from date gets a 00:00:00 time and the to date 23:59:59, so
                                // a range from and to the same day covers that whole day.
                                TxtCompletedDateFromInAT.setTag( String.valueOf(year1) + '-' + String.valueOf(month1) + '-' + String.valueOf(day1) + " 00:00:00");
                            }
                            else {//On Click End Date
                                TxtCompletedDateToInAT.setText(day1 + '/' + month1 + '/' + year1);
                                TxtCompletedDateToInAT.setTag(String.valueOf(year1) + '-' + String.valueOf(month1) + '-' + String.valueOf(day1)+ " 23:59:59");

                            }
                        }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        String[] ary = new String[3];
        int date = 0, month = 0, year = 0;
        // Parses the shown dd/MM/yyyy text back into day, month and year, subtracting one from the
        // month for the picker's 0-based months.
        if (previousDate != null && previousDate.length() > 0) {
            ary = previousDate.split("/");
            date = Integer.parseInt(ary[0]);
            month = Integer.parseInt(ary[1]);
            month -= 1;
            year = Integer.parseInt(ary[2]);
            StartTimePicker.updateDate(year, month, date);
        } else {
            // The title is set only when there is no previous date.
            StartTimePicker.setTitle("Select Date");
        }
        // Back does not close the picker; it closes through its own buttons.
        StartTimePicker.setCancelable(false);
        StartTimePicker.show();
    }

    /**
     * Receives the assignee list requested in onCreate and turns it into the name array for the
     * assignee picker.
     */
    @Override
    public void onCommontListLoaded(boolean canProceed,
                                    ArrayList<CommonClass> objCLCommonList,
                                    int serviceCode, int executionOrder) {
        TAG = "onCommontListLoaded";
        Log.d(MODULE, TAG);
        // Order 8 is the value passed by onCreate, so replies for any other order are ignored
        // here.
        if (executionOrder == 8) {
            if (canProceed) {
                Log.d(MODULE, TAG + " Successfully loaded the AssignedTo List size is - " + objCLCommonList.size());
                Lst_AssignedTo = new ArrayList<CommonClass>();
                Lst_AssignedTo = objCLCommonList;
                if (Lst_AssignedTo != null && !Lst_AssignedTo.isEmpty()) {
                    // assignedTo is rebuilt only for a non-empty list; an empty or null result
                    // leaves the earlier array, null on a first load.
                    assignedTo = new String[Lst_AssignedTo.size()];
                    for (int i = 0; i < Lst_AssignedTo.size(); i++) {
                        CommonClass commonClass = Lst_AssignedTo.get(i);
                        assignedTo[i] = commonClass.getObjName();
                    }
                }
            } else if (serviceCode == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the Assigned To list but size is - " + objCLCommonList.size());
            }
        }

    }
}

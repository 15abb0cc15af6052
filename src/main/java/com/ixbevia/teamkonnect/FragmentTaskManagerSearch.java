/*
 * Shows a searchable, paged task list. It requests pages through LoadTaskList, using a status
 * chosen from the More menu, a filter spinner, a sort spinner, an order toggle, a search box and a
 * filter dialog; each of these resets the paging counters and asks for record 1 again. Pages
 * arrive in onTasksListLoaded, which replaces or appends Lst_Tasks depending on lst_upflag,
 * advances LastRecordNo, shows or hides a Load More footer and redraws through LoadItems. Tapping
 * a row opens an edit screen. Swiping a row left asks whether to complete the task; checklist
 * tasks are first validated against local database helpers, then LoadJobTaskCompletionProcess
 * reports back to onJobTaskCompletionLoaded. The floating button menu opens add-task screens and a
 * checklist picker whose choice returns through onChecklistFinishSelect.
 */
package com.ixbevia.teamkonnect;

import static com.ixbevia.teamkonnect.apputil.AppUtils.G_USERID;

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

/**
 * The base class SwipeListViewListener gets the list from getListView and reports gestures through
 * getSwipeItem. The interfaces are the callbacks of the async loaders and the checklist picker
 * started here. Each loader is built with this fragment as its receiver, so results come back to
 * the on...Loaded methods further down.
 */
public class FragmentTaskManagerSearch extends SwipeListViewListener implements TaskLstListener,
        TMMenuItemListener, TMFilterTypeListener, TMSortByListener, TMOrderByListener, JobTaskCompletionListener,
        DialogFragmentChecklistList.SelectChecklistRecordDialogListener, CommonListListener {
    /**
     * MODULE is the fixed log tag. TAG only adds a label to each log line and is reassigned as
     * each method starts.
     */
    public static final String MODULE = "FragmentTaskMgrSearch";
    /**
     * Argument keys read in onCreate. The search text pre-fills Txt_Search in onStart. The entity
     * id is sent by FormUrl and FormUrl_taskmgm_TaskTypeDropDown. The checklist picker and the
     * self provision add screen reuse the entity key in the bundles built for them.
     */
    static final String ARG_SEARCH_TEXT = "SearchText";
    static final String ARG_ENTITY_ID = "EntityId";
    /**
     * FRAGMENT_TITLE is static and is overwritten by each Goto method just before it is used as
     * both the transaction tag and the back stack name, so its value only means something inside
     * the method that set it.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * TAG is static, so it is shared by all instances. Callbacks that log without setting it first
     * (the loader callbacks, for example) print whatever label the method that last ran left
     * behind.
     */
    public static String TAG = "";
    /**
     * Key of a nested bundle in the arguments. PerformOnStartOperation reads the list position and
     * the task list from it, using the two keys below, the same ones written by
     * onSaveInstanceState and getSavedState.
     */
    static final String ARG_SAVED_STATE = "BusinessListSavedState";
    static final String ARG_CONTACT_LIST = "ContactList";
    static final String ARG_CONTACT_LIST_POSITION = "clPosition";
    EditText Txt_Search;
    ImageView Img_Filter;
    ListView LV_ContactList;
    int ListViewPosition;
    TextView lbl_Empty, lbl_Heading, lbl_addTask, lbl_addCLTask, lbl_addSPCLTask;
    /**
     * Rows shown in the list. A fresh load replaces the reference with the loader's list. Load
     * More appends to it. It is also written into the state bundles and restored from the nested
     * argument bundle.
     */
    ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
    Context mContext;
    FloatingActionButton fab_add, fab_addTask, fab_addCLTask, fab_addSPCLTask;
    ActionBarActivity mActivity;
    Bundle Args;
    private FragmentManager mManager;
    Button Btn_More, BtnLoadMore, btn_Apply, btnClearAll;
    ImageView img_Close;
    TextView TxtCompletedDateFromInAT, TxtCompletedDateToInAT, TxtAssignedToSelectInET, lblAssignedTo, lblCompletedFrom,
            lblCompletedTo, lblChecklistName, headTxtTitle;
    ActionEditText mEdt_CheckList_Name;
    private TMMoreMenuBlueAdapter _AdapterMoreMenu;
    private MoreMenuAdapter _AdapterMoreMenu2;
    TaskListAdapter _AdapterContactList;
    ToggleButton toggle_order;
    Spinner spin_filter, spin_sort;
    BusinessListClass objBusListCls;
    ContactClass objContactCls;
    ViewTaskDetailClass objViewTaskDetailCls;
    private TaskClass selectedTask;
    private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;
    PopupWindow popupWindow;
    TMFilterTypeHelper tmfilter_helper;
    TMSortByHelper tmsort_helper;
    /**
     * Paging counters. LastRecordNo is the first record number of the next request; LastListSize
     * is the size of the last page. Example: starting at 1, a page of 20 rows makes LastRecordNo
     * 21, and Load More then sends RecordNumber 21.
     */
    private int LastRecordNo = 1, LastListSize = 0;
    /**
     * True only while a Load More request is pending. Every other trigger clears it, and
     * onTasksListLoaded and LoadItems use it to choose between appending rows and rebuilding the
     * adapter.
     */
    boolean lst_upflag = false;
    String Str_CompanyId = "", str_CompanyName = "", Str_EntityId = "", Str_SearchText = "";
    /**
     * Whether the three sub-buttons of the floating add button are showing. The click handler of
     * fab_add reads it to decide between opening and closing them.
     */
    Boolean fab_addExpanded = false;
    /**
     * Set by whichever floating sub-button opened the checklist picker, so that
     * onChecklistFinishSelect can pick the matching add screen once a checklist is chosen.
     */
    Boolean isSelfprovisionCL = false;
    /**
     * Cleared when a left swipe starts and set back by either button of the completion dialog.
     * While it is false, row taps are ignored, so a swipe does not also open the task.
     */
    private boolean canLoadDetails = true;
    // Checklist Variables
    String Str_Taskid, Str_ChecklistEntryId;
    /**
     * Written by the completion dialog and read in onJobTaskCompletionLoaded. Because it is a
     * field, the callback uses the value from the most recent confirmation.
     */
    boolean isChecklistTask = false;

    /**
     * Filter dialog state. The plain values are what the dialog shows (dates as dd/MM/yyyy). The
     * ForData values and FilterAssignedToID are what the request builders send; dates there are
     * yyyy-MM-dd HH:mm:ss, as written by showDatePcikerDialog.
     */
    String FilterAssignedToID = "", FilterAssignedToName = "", FilterCheckListName = "",
            FilterCompletedDateFrom = "", FilterCompletedDateFromForData = "", FilterCompletedDateTo = "",
            FilterCompletedDateToForData = "";

    /**
     * Working lists for checklist validation. isAllMandatoryFilledChecklist fills them for the
     * swiped task and validateMandatoryChecklist reads them. Pending signatures go to
     * ChecklistShareList, recorded ones to ChecklistSignList, and ChecklistAllSignList receives
     * both.
     */
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<>();
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<>();
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<>();
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<>();
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<>();

    /**
     * Filled from the local helpers or by the async loaders. Lst_Filter and lst_Sort feed the
     * spinners, lst_Order gives the two order values for the toggle, and Lst_AssignedTo gives the
     * choices in the assignee picker.
     */
    ArrayList<TMFilterTypeClass> Lst_Filter;
    ArrayList<TMSortByClass> lst_Sort;
    ArrayList<TMOrderByClass> lst_Order;
    ArrayList<TMMenuItemClass> Lst_MoreMenu;
    ArrayList<MoreMenuModel> Lst_MoreMenu2;
    ArrayList<CommonClass> Lst_AssignedTo;

    SharedPreferences mPreferences;
    SharedPreferences.Editor mEditor;
    /**
     * Request parameters sent by the URL builders. onStart treats the starting combination of
     * filter 0, sort 0 and order 2 as a first start and loads the option lists. After any spinner
     * or menu has changed a value, it reuses the lists it already has.
     */
    int p_FilterBy = 0, p_SortBy = 0, p_MenuType = 0, p_OrderBy = 2, mSelectedPosition;
    Bundle mSavedInstanceState;
    /**
     * Only the keyboard's search action runs Search. Returning false leaves the event unconsumed,
     * so the editor still does its default handling.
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
     * Shared by the action bar's More button only. Any other view id passed in is ignored.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnMore) {
                ShowMoreMenu();
            }
        }
    };
    /**
     * Opens the tapped task unless a swipe confirmation is in progress. Errors are logged and sent
     * through BugUtils instead of being rethrown.
     */
    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (canLoadDetails) {
                    TAG = "OnItemClickListener";
                    Log.d(MODULE, TAG);
                    lst_upflag = false;
                    HideKeyBoard();
                    // Takes the row object from the adapter the list reports, so the position is
                    // the adapter position that the click delivered.
                    TaskClass tc = (TaskClass) (parent.getAdapter()).getItem(position);
                    AppTaskHelper helper = new AppTaskHelper(mContext);
                    // Asks the local task table whether the task has a checklist. This only
                    // matters on the Self Provision branch below.
                    boolean isClTask = helper.isChecklistTask(tc.getTaskId());
                    Log.d(MODULE, TAG + "getRecordName  " + tc.getRecordName());
                    // Rows whose record name is "Self Provision" open the self provision checklist
                    // editor, and only when the task is a checklist task. A Self Provision row
                    // without a checklist opens nothing. Every other row opens the job task
                    // editor.
                    if (!tc.getRecordName().isEmpty() && tc.getRecordName().equalsIgnoreCase("Self Provision")) {
                        if (isClTask) {
                            GotoFragmentEditSpChecklistTask(tc);
                        }
                    } else {
                        GotoEditJobTaskView(tc);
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
     * Tracks the first visible row in mSelectedPosition. LoadItems uses it to restore the scroll,
     * the state bundles save it, and getSwipeItem uses it to turn a list position into a visible
     * child index.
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
     * Handles picks from the More popup built in ShowMoreMenu. The ids come from LoadMoreMenu or
     * from the menu loader, and the names choose the status code sent as FilterStatus.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnMoreItemClickListener:";
            Log.d(MODULE, TAG);
            HideKeyBoard();
            try {
                Log.d(MODULE, TAG + "More item Selected");
                // The popup is closed first so that it does not stay on screen over the screen
                // opened or the list reloaded below.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                String menu_id = (Lst_MoreMenu.get(position)).getTaskMenuId();
                String menu_name = (Lst_MoreMenu.get(position)).getTaskMenuName();
                Log.d(MODULE, TAG + "menu id-" + menu_id + ",menu name-" + menu_name);
                // Id "7" (Task Groups in LoadMoreMenu) pops the topmost back stack entry
                // inclusively. With three entries, for example, the id of entry index 2 is looked
                // up and popping it returns to the state before that entry.
                if (Integer.parseInt(menu_id) == 7) {
                    int back_stack_cnt = mActivity.getSupportFragmentManager().getBackStackEntryCount();
                    int backStackId = mActivity.getSupportFragmentManager().getBackStackEntryAt(back_stack_cnt - 1).getId();
                    mManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (Integer.parseInt(menu_id) == 8) {
                    GotoAddTaskFragment();
                } else if (Integer.parseInt(menu_id) == 10) {

                    selectedTask = TaskListAdapter.getSelectedIds();

                    if (selectedTask != null) {
                        // The event count decides the screen: more than one opens the multiple
                        // sign off screen, exactly one opens the single one, and zero opens
                        // nothing. A count that does not parse is caught by the
                        // NumberFormatException handler below.
                        if (Integer.parseInt(selectedTask.getEventsCount()) > 1)
                            GotoMultipleWorkSignOffFragment();
                        else if (Integer.parseInt(selectedTask.getEventsCount()) == 1)
                            GotoSingleWorkSignOffFragment();
                    } else {
                        AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
                    }
                } else {
                    // Any other item maps its name to a status code. For example, "Completed" sets
                    // 2 and "Cancelled" sets 14. A name not in this chain keeps the previous
                    // p_MenuType.
                    if (menu_name.equalsIgnoreCase("All Task")) {
                        p_MenuType = 0;
                    } else if (menu_name.equalsIgnoreCase("Active")) {
                        p_MenuType = 1;
                    } else if (menu_name.equalsIgnoreCase("Completed")) {
                        p_MenuType = 2;
                    } else if (menu_name.equalsIgnoreCase("Due Today")) {
                        p_MenuType = 3;
                    } else if (menu_name.equalsIgnoreCase("Due this Week")) {
                        p_MenuType = 4;
                    } else if (menu_name.equalsIgnoreCase("Overdue")) {
                        p_MenuType = 5;
                    } else if (menu_name.equalsIgnoreCase("Shared")) {
                        p_MenuType = 6;
                    } else if (menu_name.equalsIgnoreCase("Recent")) {
                        p_MenuType = 7;
                    } else if (menu_name.equalsIgnoreCase("Flagged")) {
                        p_MenuType = 8;
                    } else if (menu_name.equalsIgnoreCase("QA Signature Required")) {
                        p_MenuType = 12;
                    } else if (menu_name.equalsIgnoreCase("Manager Signature Required")) {
                        p_MenuType = 13;
                    } else if (menu_name.equalsIgnoreCase("Cancelled")) {
                        p_MenuType = 14;
                    }

                    // Changing the status starts from a clean state: the search text is cleared
                    // and the filter and sort go back to their first entries. p_SortBy becomes 1
                    // because onStart maps sort values to positions as p_SortBy - 1.
                    Str_SearchText = "";
                    Txt_Search.setText("");
                    spin_filter.setSelection(0);
                    p_FilterBy = 0;
                    spin_sort.setSelection(0);
                    p_SortBy = 1;
                    // The order toggle is forced to its checked state and p_OrderBy takes the
                    // first order entry, the same pairing _OnOrderCheckedChangeListener uses for
                    // the checked state.
                    if (!toggle_order.isChecked()) {
                        toggle_order.toggle();
                        TMOrderByClass tmobc = lst_Order.get(0);
                        if (tmobc != null) {
                            Log.d(TAG, tmobc.getOrderByName());
                            p_OrderBy = Integer.parseInt(tmobc.getOrderById());
                        }
                    }

                    // The entity id is reset to "0" and paging restarts at record 1, so the status
                    // request replaces the list instead of appending to it.
                    Str_EntityId = "0";
                    LastRecordNo = 1;
                    LastListSize = 0;
                    lst_upflag = false;

                    // Request code 4 is the value every task list request in this class passes to
                    // LoadTaskList. The online flag is read at the time of the request.
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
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
     * The filter spinner has a leading entry that is not in Lst_Filter, so position p reads
     * Lst_Filter.get(p - 1). For example, position 3 reads index 2. Position 0 only resets
     * p_FilterBy to 0 and requests nothing.
     */
    AdapterView.OnItemSelectedListener _OnFilterTypeSelectListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnFilterTypeSelectListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "onItemSelected");
            HideKeyBoard();

            if (position != 0) {
                String filter_id = (Lst_Filter.get(position - 1)).getFilterId();
                String filter_name = (Lst_Filter.get(position - 1)).getFilterName();

                Log.d(MODULE, TAG + "filter id-" + filter_id + ", filter name - " + filter_name);

                // The filter id is parsed into the value sent as FilterTaskType. A non-numeric id
                // would throw here, and this listener has no catch around it.
                p_FilterBy = Integer.parseInt(filter_id);

                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;

                // A non-empty search text keeps the search request, so the filter narrows the
                // current search. With no text, the status-based request is used instead.
                if (!Str_SearchText.equals("")) {
                    Log.d(MODULE, TAG + " LoadTaskListifff 55");
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                            FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Log.d(MODULE, TAG + " LoadTaskListelse 66");
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (position == 0) {
                Log.d(MODULE, TAG + " Selected ->> Position----> " + position);
                p_FilterBy = 0;
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Unlike the filter spinner, sort positions map straight to lst_Sort indexes. This listener
     * always sends the search request, passing Str_SearchText even when it is empty.
     */
    AdapterView.OnItemSelectedListener _OnSortBySelectListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnSortBySelectListener:";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "onItemSelected");
            HideKeyBoard();
            try {
                String sort_id = (lst_Sort.get(position)).getSortById();
                String sort_name = (lst_Sort.get(position)).getSortByName();

                Log.d(MODULE, TAG + "sort id-" + sort_id + ",sortby name-" + sort_name);
                p_SortBy = Integer.parseInt(sort_id);

                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;

                new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                        FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                        AppUtils.isOnline(mContext))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Checked selects lst_Order index 0 and unchecked selects index 1, so the order list must hold
     * at least two entries before the toggle is used. Each change reloads from record 1.
     */
    CompoundButton.OnCheckedChangeListener _OnOrderCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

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

                        // As with the filter, the request type depends on whether a search text is
                        // active.
                        if (!Str_SearchText.equals("")) {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                                    FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                                    AppUtils.isOnline(mContext))
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                                    FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                } else {
                    TMOrderByClass tmobc = lst_Order.get(1);
                    if (tmobc != null) {
                        Log.d(TAG, tmobc.getOrderByName());
                        p_OrderBy = Integer.parseInt(tmobc.getOrderById());

                        LastRecordNo = 1;
                        LastListSize = 0;
                        lst_upflag = false;

                        if (!Str_SearchText.equals("")) {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                                    FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                                    AppUtils.isOnline(mContext))
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                                    FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4, AppUtils.isOnline(mContext))
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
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
     * Load More keeps LastRecordNo as it is, so the request asks for the page after the rows
     * already shown. lst_upflag makes onTasksListLoaded append the result.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HideKeyBoard();
            try {
                lst_upflag = true;
                if (!Str_SearchText.equals("")) {
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                            FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                            FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                            AppUtils.isOnline(mContext))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Filters start empty for each new instance, so the request builders send empty strings until
     * Apply sets them.
     */
    public FragmentTaskManagerSearch() {
        setFilterAssignedToID("");
        setFilterAssignedToName("");
        setFilterCheckListName("");
        setFilterCompletedDateFrom("");
        setFilterCompletedDateFromForData("");
        setFilterCompletedDateTo("");
        setFilterCompletedDateToForData("");
    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSavedInstanceState = aSavedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            Lst_Tasks = new ArrayList<TaskClass>();
            tmfilter_helper = new TMFilterTypeHelper(mContext);
            tmsort_helper = new TMSortByHelper(mContext);
            mPreferences = AppUtils.getAppPreference();
            mEditor = mPreferences.edit();

            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

            Args = getArguments();

            // Both branches read the same argument keys, so the entity id and search text come
            // from the arguments whether or not state is being restored.
            if (aSavedInstanceState == null) {
                if (Args != null) {

                    if (Args.containsKey(ARG_ENTITY_ID))
                        Str_EntityId = Args.getString(ARG_ENTITY_ID);

                    if (Args.containsKey(ARG_SEARCH_TEXT))
                        Str_SearchText = Args.getString(ARG_SEARCH_TEXT);

                }

            } else {
                if (Args != null) {
                    if (Args.containsKey(ARG_ENTITY_ID))
                        Str_EntityId = Args.getString(ARG_ENTITY_ID);

                    if (Args.containsKey(ARG_SEARCH_TEXT))
                        Str_SearchText = Args.getString(ARG_SEARCH_TEXT);

                }
            }
            // The assignee list is requested once per creation with request code 8.
            // onCommontListLoaded handles only that code and builds the names shown by
            // ShowAssignedToPopup.
            Lst_AssignedTo = new ArrayList<CommonClass>();
            new LoadCommonList(mActivity, this, FormUrl(), 8, AppUtils.isOnline(mContext))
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
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        // Inflates the task manager layout. If the view lookups throw, the error is reported but
        // the inflated view is still returned.
        View mRootView = aInflater.inflate(R.layout.fragment_taskmanager, aContainer, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // The menu from onCreateOptionsMenu is not requested; the More button in the custom
            // action bar is used instead.
            setHasOptionsMenu(false);

            if (mRootView != null) {
                // Initialise other UI components
                initUI(mRootView);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        return mRootView;
    }

    /**
     * Looks up every view the rest of the class uses and wires the floating buttons. The UI fields
     * are null until this runs, so onStart and the listeners depend on onCreateView having
     * completed.
     */
    private void initUI(View mRootView) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            Txt_Search = (EditText) mRootView.findViewById(R.id.txt_TaskListSearch);
            Img_Filter = (ImageView) mRootView.findViewById(R.id.img_TaskListFilter);

            LV_ContactList = (ListView) mRootView.findViewById(R.id.lvViewTaskList);
            lbl_Empty = (TextView) mRootView.findViewById(R.id.lblEmptyInViewTaskList);
            lbl_Heading = (TextView) mRootView.findViewById(R.id.lblHeadingInVT);
            spin_filter = (Spinner) mRootView.findViewById(R.id.spin_filter);
            spin_sort = (Spinner) mRootView.findViewById(R.id.spin_sort);
            toggle_order = (ToggleButton) mRootView.findViewById(R.id.toggle_order);

            fab_add = (FloatingActionButton) mRootView.findViewById(R.id.fab_add);
            fab_addTask = (FloatingActionButton) mRootView.findViewById(R.id.fab_addTask);
            fab_addCLTask = (FloatingActionButton) mRootView.findViewById(R.id.fab_addChecklistTask);
            fab_addSPCLTask = (FloatingActionButton) mRootView.findViewById(R.id.fab_addSPChecklistTask);
            lbl_addTask = (TextView) mRootView.findViewById(R.id.txt_add_task);
            lbl_addCLTask = (TextView) mRootView.findViewById(R.id.txt_checklist);
            lbl_addSPCLTask = (TextView) mRootView.findViewById(R.id.txt_selfprovisioncl);

            // The More button belongs to the activity's custom action bar view, not to this
            // layout, so it is found through getSupportActionBar().getCustomView() and made
            // visible here.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);
            // The Load More button is created in code rather than inflated. AddLoadMoreButton adds
            // it to or removes it from the list's footer as pages arrive.
            BtnLoadMore = new Button(mActivity);

            Txt_Search.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);
            lbl_addTask.setTypeface(tf_dosis_bold);
            lbl_addCLTask.setTypeface(tf_dosis_bold);
            lbl_addSPCLTask.setTypeface(tf_dosis_bold);

            // The main floating button toggles its three sub-buttons and their labels through the
            // pair of methods below, which keep fab_addExpanded in step.
            fab_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fab_addExpanded) {
                        closeSubMenusFab();
                    } else {
                        openSubMenusFab();
                    }
                }
            });

            // Each sub-button only resets fab_addExpanded before leaving the screen, without
            // hiding the sub-buttons. The checklist buttons also record which kind of add screen
            // the picker should lead to.
            fab_addTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fab_addExpanded = false;
                    GotoAddTaskFragment();
                }
            });

            fab_addCLTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fab_addExpanded = false;
                    isSelfprovisionCL = false;
                    GotoDialogChechlistListFragment();
                }
            });

            fab_addSPCLTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fab_addExpanded = false;
                    isSelfprovisionCL = true;
                    GotoDialogChechlistListFragment();
                }
            });

            // Opens the filter dialog. The message argument is passed as an empty string.
            Img_Filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterDialog(mActivity, "");
                }
            });

            // The filter icon shows the applied variant as soon as any of the four filter values
            // is non-blank. Apply in showFilterDialog repeats the same test after saving.
            if (getFilterAssignedToID().trim().isEmpty() && getFilterCompletedDateFrom().trim().isEmpty()
                    && getFilterCompletedDateTo().trim().isEmpty() && getFilterCheckListName().trim().isEmpty()) {
                Img_Filter.setImageResource(R.drawable.ic_filter_32_4);
            } else {
                Img_Filter.setImageResource(R.drawable.ic_filter_appliesd_32_4);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // Called outside the try, so the title is set even if a view lookup above failed.
        setAppTitle();
    }

    /**
     * Hides the sub-buttons with INVISIBLE rather than GONE, and restores the plus icon.
     */
    private void closeSubMenusFab() {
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
     * Shows the sub-buttons and switches the main icon to cancel, matching the next tap, which
     * closes them.
     */
    private void openSubMenusFab() {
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
     * Sets the custom action bar title text and font. Errors, such as a missing custom view, are
     * only logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView titleTv = (TextView) mActivity.getSupportActionBar().getCustomView()
                    .findViewById(R.id.textViewAppTitle);
            Typeface tv = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            titleTv.setTypeface(tv);
            titleTv.setText("Task Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs on each start and is also called directly by onJobTaskCompletionLoaded, so it has to be
     * safe to repeat. It refills the search box, restores state from the arguments, sets up the
     * option lists or spinner positions, and then attaches the listeners.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            if (!Str_SearchText.equals("")) {
                Txt_Search.setText(Str_SearchText);
            } else {
                Txt_Search.setText("");
            }
            mManager = mActivity.getSupportFragmentManager();

            // PerformOnStartOperation replaces mSavedInstanceState with the nested argument bundle
            // when arguments exist. The check below therefore depends on what another screen
            // stored in the arguments, not only on framework state.
            PerformOnStartOperation();

            if (LV_ContactList != null) {

                // With a restored bundle, the restored rows are drawn at once. Otherwise only the
                // paging counters are reset. No list request is made here; loads come from the
                // listeners, the search box, the menu and the filter dialog.
                if (mSavedInstanceState != null)
                    LoadItems();
                else {
                    LastRecordNo = 1;
                    LastListSize = 0;
                }
            }

            // The starting values (filter 0, sort 0, order 2) mean nothing has been chosen yet, so
            // the menu and the three option lists are loaded. The filter and sort lists come from
            // the local tables when they have rows, otherwise from the network.
            if (p_FilterBy == 0 && p_SortBy == 0 && p_OrderBy == 2) {
                LoadMoreMenu();
                LoadFilterTypeList();
                LoadSortByList();
                LoadOrderByList();
                // In this branch p_OrderBy is still 2, so the toggle ends up unchecked.
                if (p_OrderBy == 1) {
                    toggle_order.setChecked(true);
                } else {
                    toggle_order.setChecked(false);
                }
            } else {
                // Reuses the lists already held and restores positions from the saved values. The
                // sort spinner uses p_SortBy - 1, so p_SortBy 3 selects position 2, while the
                // filter spinner uses p_FilterBy itself as the position.
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
                spin_filter.setSelection(p_FilterBy);

                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
                spin_sort.setSelection(p_SortBy - 1);

                if (p_OrderBy == 1) {
                    toggle_order.setChecked(true);
                } else {
                    toggle_order.setChecked(false);
                }
            }
            // Listeners are attached last. On the first start after the view is created, the
            // toggle and spinner setup above therefore happens before the order listener exists.
            SetListeners();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Attaches the shared listener objects defined at the top of the class. Calling it again only
     * replaces each listener with the same object.
     */
    public void SetListeners() {
        LV_ContactList.setOnItemClickListener(_OnItemClickListener);
        LV_ContactList.setOnScrollListener(_OnScrollListener);
        Btn_More.setOnClickListener(_OnClickListener);
        spin_filter.setOnItemSelectedListener(_OnFilterTypeSelectListener);
        spin_sort.setOnItemSelectedListener(_OnSortBySelectListener);
        toggle_order.setOnCheckedChangeListener(_OnOrderCheckedChangeListener);

        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
    }

    /**
     * Reads the nested ARG_SAVED_STATE bundle from the arguments and, if present, takes the scroll
     * position and the task list from it. The list is left unchanged when there are no arguments
     * or no nested bundle.
     */
    public void PerformOnStartOperation() {
        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);
        Args = getArguments();
        Log.d(MODULE, TAG + "Saved Instance State is " + Args);
        if (Args != null) {
            mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
            if (mSavedInstanceState != null) {
                mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
                Log.d(MODULE, TAG + " Selected Business List Position " + mSelectedPosition);
                Lst_Tasks = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
            }
        }
    }

    /**
     * Reads the trimmed search text and requests record 1 of the search results. An empty box
     * shows a toast but still clears Str_SearchText, so later filter and order changes fall back
     * to the non-search request.
     */
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            Str_SearchText = Txt_Search.getText().toString().trim();
            if (Str_SearchText.length() > 0) {
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;
                new LoadTaskList(mActivity, this, FormUrl_taskmgm_Search(LastRecordNo, Str_SearchText), 4,
                        AppUtils.isOnline(mContext))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
                Toast.makeText(mActivity, "Please enter search keyword ", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }
    }

    /**
     * Builds the More menu locally. The first value of each item is the id
     * _OnMoreItemClickListener switches on ("7", "8", "10" and so on), and the name picks the
     * status code. The adapter is rebuilt on every call.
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
            _AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    public void LoadMoreMenuList() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        new LoadTMMenuItemList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses the filter types stored in the local table when there are any. Otherwise it starts the
     * network loader, whose result arrives in onTMFilterTypeLoaded and sets the spinner adapter
     * there.
     */
    public void LoadFilterTypeList() {
        TAG = "LoadFilterType";
        Log.d(MODULE, TAG);

        Lst_Filter = tmfilter_helper.getFilterTypeList();

        if (Lst_Filter != null && Lst_Filter.size() > 0) {
            spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
        } else {
            new LoadTMFilterTypeList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Same pattern for the sort options: local table first, loader otherwise, with the result
     * handled by onTMSortByLoaded.
     */
    public void LoadSortByList() {
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);

        lst_Sort = tmsort_helper.getSortByList();

        if (lst_Sort != null && lst_Sort.size() > 0) {
            spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
        } else {
            new LoadTMSortByList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Order options always come from the loader, and only onTMOrderByLoaded fills lst_Order. The
     * toggle listener needs that list before the toggle is changed.
     */
    public void LoadOrderByList() {
        TAG = "LoadSortBy";
        Log.d(MODULE, TAG);
        new LoadTMOrderByList(mActivity, this, null, 1, AppUtils.isOnline(mContext))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Replaces the content frame with the add task screen and adds the change to the back stack,
     * so Back returns to this list.
     */
    public void GotoAddTaskFragment() {
        TAG = "GotoAddTaskFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "BusinessDetailFragment";
            FragmentAddTaskMgrTask fragment = new FragmentAddTaskMgrTask();
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Opens the checklist picker in the content frame with entity id "1", and sets this fragment
     * as its target. This fragment implements the picker's SelectChecklistRecordDialogListener,
     * whose onChecklistFinishSelect follows.
     */
    public void GotoDialogChechlistListFragment() {
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "DialogRecordListFragment";
            Bundle args = new Bundle();
            args.putString(ARG_ENTITY_ID, "1");
            DialogFragmentChecklistList fragment = new DialogFragmentChecklistList();
            fragment.setArguments(args);

            fragment.setTargetFragment(this, 12345);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
    }

    @Override
    public void onChecklistFinishSelect(String checkListID, String checkListName) {
        TAG = "onChecklistFinishSelect";
        Log.d(MODULE, TAG);
        if (isSelfprovisionCL) {
            GotoAddSPChecklistTaskFragment(checkListID, checkListName);
        } else {
            GotoAddChecklistTaskFragment(checkListID, checkListName);
        }
    }

    /**
     * Opens the checklist add screen with a task title made of the checklist name, " - ", and the
     * current user's full name from the local users table.
     */
    public void GotoAddChecklistTaskFragment(String checkListID, String checkListName) {
        TAG = "GotoAddChecklistTaskFragmentWithParameters";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            FRAGMENT_TITLE = "AddChecklistTask";
            FragmentAddChecklistTask fragment;
            fragment = new FragmentAddChecklistTask();

            Bundle args = new Bundle();
            args.putString("CheckListID", checkListID);
            args.putString("CheckListName", checkListName);
            String _TaskTitle = checkListName + " - "
                    + new AppAllUsersHelper(mContext).getUserNameFull(G_USERID);
            args.putString("TaskTitleandDetail", _TaskTitle);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Looks up the company named "Self Provision" in the local table. Its name is passed on only
     * when an id was found; otherwise RecordName is empty while RecordId keeps whatever the lookup
     * returned.
     */
    public void GotoAddSPChecklistTaskFragment(String checkListID, String checkListName) {
        TAG = "GotoAddSPChecklistTaskFragment";
        Log.d(MODULE, TAG);
        try {
            AppCompanyHelper companyHelper = new AppCompanyHelper(mContext);
            String companyId = companyHelper.getCompanyIDByName("Self Provision");
            Log.d(MODULE, TAG + "CompID " + companyId);
            String companyName = "";
            if (companyId != null && !companyId.trim().isEmpty())
                companyName = "Self Provision";

            Log.d(MODULE, TAG + "CompName " + companyName);

            HideKeyBoard();

            Bundle args = new Bundle();
            args.putString(ARG_ENTITY_ID, "1");
            args.putString("RecordId", companyId);
            args.putString("RecordName", companyName);
            args.putString("AssignedId", G_USERID);
            args.putString("CheckListID", checkListID);
            args.putString("CheckListName", checkListName);
            AppAllUsersHelper allUserHelper = new AppAllUsersHelper(mContext);
            // The title is the checklist name followed by "- Self Provision" with no space before
            // the dash. For example, "Daily Check" becomes "Daily Check- Self Provision".
            String _TaskTitle = checkListName + "- Self Provision";
            args.putString("TaskTitleandDetail", _TaskTitle);

            FRAGMENT_TITLE = "BusinessDetailFragment";
            FragmentAddSPChecklistTask fragment = new FragmentAddSPChecklistTask();
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    public void GotoTaskGroupFragment() {
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
            mSavedInstanceState = getSavedState();
            Bundle business = new Bundle();
            business.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle args = new Bundle();
            args.putString("B_CompanyId", Str_CompanyId);
            FragmentTaskGroups fragment = new FragmentTaskGroups();
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    public void GotoViewTaskFragment(TaskClass tc) {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task List";
            FragmentTaskView fragment = new FragmentTaskView();
            Bundle args = new Bundle();
            args.putString("B_TaskId", tc.getTaskId());
            args.putString("B_RecordId", tc.getRecordId());
            args.putString("B_RecordName", tc.getRecordName());
            args.putString("B_EntityId", tc.getEntityId());
            args.putString("TaskFrom", "Task Manager");
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Stores the task's ids in the shared preferences before opening the editor. If the parent id
     * equals the fixed id in the check, the task id is written as both Parent_Task_Id and Task_ID
     * with Is_Loading_Child_Task false. Otherwise only Child_Task_Id is written, with the flag
     * true, and the earlier parent keys stay as they were.
     */
    public void GotoEditJobTaskView(TaskClass tc) {
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            if (tc.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                mEditor.putString("Parent_Task_Id", tc.getTaskId());
                mEditor.putString("Task_ID", tc.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.apply();
            } else {
                mEditor.putString("Child_Task_Id", tc.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", true);
                mEditor.apply();
            }

            // The editor gets the whole task object as a parcelable, plus the record id, the task
            // id and this screen's current entity id.
            FragmentEditJobTask fragment = new FragmentEditJobTask();
            Bundle args = new Bundle();
            args.putParcelable("B_TaskObject", tc);
            args.putString("RecordId", tc.getRecordId());
            args.putString("TaskId", tc.getTaskId());
            args.putString("EntityId", Str_EntityId);
            args.putBoolean("isAllAccount", false);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Same preference handling and arguments as GotoEditJobTaskView, but the self provision
     * checklist editor is opened.
     */
    public void GotoFragmentEditSpChecklistTask(TaskClass tc) {
        TAG = "GotoFragmentEditSpChecklistTask";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            if (tc.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {
                mEditor.putString("Parent_Task_Id", tc.getTaskId());
                mEditor.putString("Task_ID", tc.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", false);
                mEditor.apply();
            } else {
                mEditor.putString("Child_Task_Id", tc.getTaskId());
                mEditor.putBoolean("Is_Loading_Child_Task", true);
                mEditor.apply();
            }

            FragmentEditSPChecklistTask fragment = new FragmentEditSPChecklistTask();
            Bundle args = new Bundle();
            args.putParcelable("B_TaskObject", tc);
            args.putString("RecordId", tc.getRecordId());
            args.putString("TaskId", tc.getTaskId());
            args.putString("EntityId", Str_EntityId);
            args.putBoolean("isAllAccount", false);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Passes the task chosen through the More menu's Work Sign Off item. selectedTask must have
     * been set by that handler before this is called.
     */
    public void GotoMultipleWorkSignOffFragment() {
        TAG = "GotoMultipleWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentMultipleWorkSignOff fragment = new FragmentMultipleWorkSignOff();
            Bundle args = new Bundle();
            args.putParcelable("B_objTask", selectedTask);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    public void GotoSingleWorkSignOffFragment() {
        TAG = "GotoWorkSignOffFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "WorkSignOff";
            FragmentSingleWorkSignOff fragment = new FragmentSingleWorkSignOff();
            Bundle args = new Bundle();
            args.putParcelable("B_objTask", selectedTask);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss, sent as CompletedOn by FormJobTaskCompletionUrl.
     * Unlike the checklist timestamps, no GMT zone is set here.
     */
    public String getDate() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date todayDate = new Date();
        String sDate = dateFormatter.format(todayDate);

        return sDate;

    }

    /**
     * When appending with an existing adapter, it only notifies the adapter. Otherwise it builds a
     * new adapter over Lst_Tasks. An empty result hides the list and shows lbl_Empty without
     * setting the new adapter; a non-empty result sets it and scrolls to mSelectedPosition.
     */
    public void LoadItems() {
        TAG = "LoadItems:";
        Log.d(MODULE, TAG);

        if (_AdapterContactList != null) {
            Log.d(MODULE, TAG + "_AdapterContactList not null");
            if (lst_upflag) {
                _AdapterContactList.notifyDataSetChanged();
            } else {
                ListViewPosition = LV_ContactList.getFirstVisiblePosition();

                _AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks);

                if (_AdapterContactList.getCount() == 0) {
                    LV_ContactList.setVisibility(View.GONE);
                    lbl_Empty.setVisibility(View.VISIBLE);
                } else if (_AdapterContactList.getCount() > 0) {
                    LV_ContactList.setAdapter(_AdapterContactList);

                    lbl_Empty.setVisibility(View.GONE);
                    LV_ContactList.setVisibility(View.VISIBLE);

                    LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
                }
            }
        } else {
            Log.d(MODULE, TAG + "_AdapterContactList is null");
            ListViewPosition = LV_ContactList.getFirstVisiblePosition();

            _AdapterContactList = new TaskListAdapter(mActivity, Lst_Tasks);
            if (_AdapterContactList.getCount() == 0) {
                LV_ContactList.setVisibility(View.GONE);
                lbl_Empty.setVisibility(View.VISIBLE);
            } else if (_AdapterContactList.getCount() > 0) {
                LV_ContactList.setAdapter(_AdapterContactList);

                lbl_Empty.setVisibility(View.GONE);
                LV_ContactList.setVisibility(View.VISIBLE);

                LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
            }
        }
    }

    public void LoadMoreItems() {
        _AdapterContactList.notifyDataSetChanged();
    }

    /**
     * Parameters for the assignee list request from onCreate: the company id and entity id held at
     * that time.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> localListPair = new ArrayList<Pair<String, String>>(2);
        try {
            localListPair.add(new Pair("RecordId", Str_CompanyId));
            localListPair.add(new Pair("EntityId", Str_EntityId));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return localListPair;
    }

    /**
     * Builds the status-based list request. RecordNumber is the page start from LastRecordNo, the
     * status, filter, sort and order values come from the p_ fields, and the filter dialog adds
     * the data forms of its values. Blank filters are still sent, as empty strings.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_TaskTypeDropDown(int StartRecord) {
        TAG = "FormUrl_taskmgm_TaskType";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> localListPair = new ArrayList<Pair<String, String>>(2);
        try {

            localListPair.add(new Pair("UserId", G_USERID));
            localListPair.add(new Pair("RecordId", "00000000-0000-0000-0000-000000000000"));
            localListPair.add(new Pair("RecordNumber", String.valueOf(StartRecord)));
            localListPair.add(new Pair("EntityId", Str_EntityId));
            localListPair.add(new Pair("FilterStatus", String.valueOf(p_MenuType)));
            localListPair.add(new Pair("FilterTaskType", String.valueOf(p_FilterBy)));
            localListPair.add(new Pair("SortBy", String.valueOf(p_SortBy)));
            localListPair.add(new Pair("OrderBy", String.valueOf(p_OrderBy)));
            localListPair.add(new Pair("AssignedTo", getFilterAssignedToID()));
            localListPair.add(new Pair("CompletedFrom", getFilterCompletedDateFromForData()));
            localListPair.add(new Pair("CompletedTo", getFilterCompletedDateToForData()));
            localListPair.add(new Pair("CheckListName", getFilterCheckListName()));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return localListPair;
    }

    /**
     * Same request with SearchText added. EntityId is fixed at "0" here instead of Str_EntityId.
     */
    public List<Pair<String, String>> FormUrl_taskmgm_Search(int StartRecord, String SearchText) {
        TAG = "FormUrl_taskmgm_Search";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> localListPair = new ArrayList<Pair<String, String>>(2);
        try {

            localListPair.add(new Pair("UserId", G_USERID));
            localListPair.add(new Pair("RecordId", "00000000-0000-0000-0000-000000000000"));
            localListPair.add(new Pair("RecordNumber", String.valueOf(StartRecord)));
            localListPair.add(new Pair("EntityId", "0"));
            localListPair.add(new Pair("FilterStatus", String.valueOf(p_MenuType)));
            localListPair.add(new Pair("FilterTaskType", String.valueOf(p_FilterBy)));
            localListPair.add(new Pair("SortBy", String.valueOf(p_SortBy)));
            localListPair.add(new Pair("OrderBy", String.valueOf(p_OrderBy)));
            localListPair.add(new Pair("SearchText", SearchText));
            localListPair.add(new Pair("AssignedTo", getFilterAssignedToID()));
            localListPair.add(new Pair("CompletedFrom", getFilterCompletedDateFromForData()));
            localListPair.add(new Pair("CompletedTo", getFilterCompletedDateToForData()));
            localListPair.add(new Pair("CheckListName", getFilterCheckListName()));

        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return localListPair;
    }

    /**
     * Completion request: the task id, status "C", the current user, and the local time from
     * getDate.
     */
    public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass obj) {
        TAG = "FormJobTaskCompletionUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> localListPair = new ArrayList<Pair<String, String>>(2);
        try {
            localListPair.add(new Pair("TaskID", obj.getTaskId()));
            localListPair.add(new Pair("Status", "C"));
            localListPair.add(new Pair("UserID", G_USERID));
            localListPair.add(new Pair("CompletedOn", getDate()));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return localListPair;
    }

    /**
     * Hides the soft keyboard using the fragment's root view token. Before onCreateView, or after
     * the view is gone, getView returns null and the exception is caught here.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void MakeEditOption() {
        TAG = "MakeEditOption";
        Log.d(MODULE, TAG);
        if (_AdapterContactList != null && _AdapterContactList.getCount() > 0) {
            for (int i = 0; i < LV_ContactList.getCount(); i++) {
                View v = LV_ContactList.getAdapter().getView(i, null, LV_ContactList);
                if (v != null) {
                    ContactListAdapter.ViewHolder holder = (ContactListAdapter.ViewHolder) v.getTag();
                    holder.Img_Edit.setVisibility(View.VISIBLE);

                    Log.d(MODULE, TAG + " Items At - " + Integer.toString(i) + " is " + holder.Img_Edit.isShown());
                }
            }
        }
        _AdapterContactList.notifyDataSetChanged();
    }

    /**
     * Builds a new popup on each tap, listing _AdapterMoreMenu, and anchors it below the More
     * button. It reads item 0 of that adapter for logging, so LoadMoreMenu must have run first.
     * The popupWindow field is what the item handler dismisses.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        this.popupWindow = new PopupWindow(mActivity);
        Drawable d = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(d);
        final ListView LV_Menu = new ListView(mActivity);

        LV_Menu.setAdapter(_AdapterMoreMenu);

        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        TMMenuItemClass mi = (TMMenuItemClass) _AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mi.getTaskMenuName());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(LV_Menu);
        LV_Menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LV_Menu.measure(0, 0);

        LV_Menu.setOnItemClickListener(_OnMoreItemClickListener);

        // The popup width comes from the more_menu_width dimension; the height wraps the menu
        // list.
        int popup = (int) getResources().getDimension(R.dimen.more_menu_width);
        popupWindow.setWidth(popup);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        LV_Menu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * A page of 20 or more rows shows the footer. If the footer is already there it is removed and
     * added again, so only one copy is attached. A shorter page removes it. For example, 20 rows
     * keep Load More available and 7 rows hide it.
     */
    public void AddLoadMoreButton(int LastNoOfRecord) {
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");
        if (LastNoOfRecord >= 20) {
            Log.d(MODULE, TAG + " Items are greater than  >>> " + LastNoOfRecord);
            if (LV_ContactList.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> "
                        + LV_ContactList.getFooterViewsCount());
                LV_ContactList.addFooterView(BtnLoadMore);
            } else {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> "
                        + LV_ContactList.getFooterViewsCount());
                LV_ContactList.removeFooterView(BtnLoadMore);
                LV_ContactList.addFooterView(BtnLoadMore);
            }

        } else if (LastNoOfRecord < 20) {
            if (LV_ContactList.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
                LV_ContactList.removeFooterView(BtnLoadMore);

            }
        }

        // Styling and the click listener are set again on each call. The button object itself is
        // created only once, in initUI.
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
    }

    /*
     * ActionBar creation code
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return true;
    }

    /**
     * Saves the first visible position and the task list under the keys PerformOnStartOperation
     * reads, and keeps the bundle in mSavedInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle aSavedInstanceState) {
        super.onSaveInstanceState(aSavedInstanceState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
        aSavedInstanceState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        aSavedInstanceState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
        mSavedInstanceState = aSavedInstanceState;

    }

    // Reusable Method to save State
    public Bundle getSavedState() {

        Bundle aSavedInstanceState = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE, TAG);
        aSavedInstanceState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        aSavedInstanceState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Tasks);
        return aSavedInstanceState;
    }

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
     * Gives the swipe base class the list to watch.
     */
    @Override
    public ListView getListView() {
        return this.LV_ContactList;
    }

    @Override
    // It is use for detecting swip gesture (right to left or left to right)
    public void getSwipeItem(boolean isRight, int position) {

        if (isRight == false) {

            final TaskClass objJobTaskClass = (TaskClass) this.LV_ContactList.getItemAtPosition(position);
            // Row taps are blocked from here until a button in the completion dialog is pressed.
            canLoadDetails = false;
            final View v = LV_ContactList.getChildAt(position - mSelectedPosition);
            if (v != null) {
                swipeleftAnimation(objJobTaskClass, v);
            }
        }
    }

    // Plays the swipe animation, then asks to confirm completion
    protected void swipeleftAnimation(final TaskClass objJobTaskClass, final View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
        final Animation animation_right = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
        v.startAnimation(animation);
        // The second animation starts 250 ms after the first. Its end listener opens the
        // completion dialog, so the question appears only after the row has moved back.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.startAnimation(animation_right);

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

    public void confirmationDialog(final TaskClass objJobTaskClass) {

        // The dialog cannot be cancelled, so the user must press YES or NO, and both buttons set
        // canLoadDetails back to true.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        // message to show on alert

        builder.setMessage(Html.fromHtml("<h5>Confirmation</h5>Can " + "\"" + objJobTaskClass.getTaskTitle() + "\"" + " be set as completed?" + "\n\n"));

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                canLoadDetails = true;
                Str_Taskid = objJobTaskClass.getTaskId();
                AppChecklistEntryHelper chkls_entry_helper = new AppChecklistEntryHelper(mActivity);
                // Reads the task's checklist data from the local database. The checklist flag goes
                // into a field so that onJobTaskCompletionLoaded can see it after the server
                // replies.
                TaskDetailClass objTDC = chkls_entry_helper.getChecklistDetails(objJobTaskClass.getTaskId());

                isChecklistTask = FragmentTaskManagerSearch.stringToBool(objTDC.getIsChecklistTask());
                boolean isAllMFiledCklist = false;

                // For checklist tasks, the entry id is kept and the local entry is checked for
                // completion. An entry already marked complete skips validation below.
                if (isChecklistTask) {
                    Str_ChecklistEntryId = objTDC.getChecklistEntryId();
                    isAllMFiledCklist = chkls_entry_helper.isChecklistCompleted(objJobTaskClass.getTaskId());
                }

                // The blocking checks run in this order: a child task count above zero with status
                // "1" shows the uncompleted child tasks dialog, then any events show the unsigned
                // events dialog, and only after that is the checklist validated.
                if (Integer.parseInt(objJobTaskClass.getChildCount()) > 0
                        && !objJobTaskClass.getChildTaskCompletedStatus().isEmpty()
                        && objJobTaskClass.getChildTaskCompletedStatus().equals("1")) {
                    ShowUncompletedChildTasksDialog();
                } else if (Integer.parseInt(objJobTaskClass.getEventsCount()) > 0) {
                    ShowUnsignedEventsDialog();
                } else if (isChecklistTask && !isAllMFiledCklist) {

                    // Runs the full validation of questions, core fields and signatures against
                    // the local tables. A failure shows the mandatory fields dialog and sends
                    // nothing.
                    Boolean retVal = isAllMandatoryFilledChecklist(objJobTaskClass);
                    if (retVal) {
                        TAG = "Update Checklist If All Mandatory Checked";
                        Log.d(MODULE, TAG);
                        List<Pair<String, String>> localListPair = new ArrayList<Pair<String, String>>(2);
                        try {

                            // Date
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            TimeZone tz = TimeZone.getTimeZone("GMT");
                            dateFormatter.setTimeZone(tz);
                            Long timeInMilliSecs = System.currentTimeMillis();
                            String timeinmillisec = timeInMilliSecs.toString();

                            // Timestamps are stored as "Date(" + millis + ")", the form that
                            // isAllMandatoryFilledChecklist parses back with substring(5, length -
                            // 1). For example, 12345 milliseconds is stored as "Date(12345)" and
                            // read back as 12345.
                            String sDate = "Date(" + timeinmillisec + ")";

                            AppChecklistEntryHelper _chkls_entry_helper = new AppChecklistEntryHelper(mActivity);
                            ChecklistEntry objsave = new ChecklistEntry();
                            objsave.setListStatus("1");
                            objsave.setIsCompleted("1");
                            objsave.setCompletedBy(G_USERID);
                            objsave.setCompletedOn(sDate);
                            objsave.setModifiedBy(G_USERID);
                            objsave.setModifiedOn(sDate);
                            // The local checklist entry is marked completed before the server
                            // request is sent, so it already counts as complete locally whatever
                            // the server answers.
                            _chkls_entry_helper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objsave);

                            // The completion goes to the service path under AppUtils.G_SITE_URL.
                            // The task object is passed along, and the result comes back in
                            // onJobTaskCompletionLoaded.
                            String mCheckListcommentsWebApi = AppUtils.G_SITE_URL
                                    + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                            LoadJobTaskCompletionProcess JTCP = new LoadJobTaskCompletionProcess(mActivity,
                                    FragmentTaskManagerSearch.this, FormJobTaskCompletionUrl(objJobTaskClass),
                                    objJobTaskClass, mCheckListcommentsWebApi, AppUtils.isOnline(mContext));
                            JTCP.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception e) {
                            Log.d(MODULE, TAG + "-" + e.getMessage());
                        }
                    } else {
                        ShowChecklistMandatoryDialog();
                    }

                } else {
                    // Tasks without a checklist, or with an entry already marked complete, go
                    // straight to the same completion request.
                    String mCheckListcommentsWebApi = AppUtils.G_SITE_URL
                            + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
                    LoadJobTaskCompletionProcess JTCP = new LoadJobTaskCompletionProcess(mActivity,
                            FragmentTaskManagerSearch.this, FormJobTaskCompletionUrl(objJobTaskClass),
                            objJobTaskClass, mCheckListcommentsWebApi, AppUtils.isOnline(mContext));
                    JTCP.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                canLoadDetails = true;
            }
        });
        builder.setCancelable(false);

        AlertDialog alert = builder.show();
        // The message view and the buttons exist only once the dialog is showing, which is why
        // they are styled after builder.show().
        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        // Set font face for Alert Message
        messageText.setTypeface(tf_dosis_book);
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#3579DA"));
        positiveButton.setTypeface(null, Typeface.BOLD);
        Button neg = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        neg.setTextColor(Color.parseColor("#3579DA"));

    }

    /**
     * Rebuilds the checklist as an editor would show it: question answers with dates decoded,
     * per-header fill status, the seven fixed fields, the user fields, notes, comments, and
     * pending and recorded signatures. It then returns validateMandatoryChecklist's verdict. The
     * results are kept in the fields, not returned.
     */
    public Boolean isAllMandatoryFilledChecklist(TaskClass objTaskClass) {

        String Str_ChecklistId = "";

        AppChecklistSignaturesHelper chkls_sign_helper = new AppChecklistSignaturesHelper(mActivity);
        AppChecklistCommentsHelper chkls_comment_helper = new AppChecklistCommentsHelper(mActivity);
        AppChecklistNotesHelper chkls_notes_helper = new AppChecklistNotesHelper(mActivity);
        AppChecklistFieldsHelper chkls_fields_helper = new AppChecklistFieldsHelper(mActivity);
        AppChecklistFieldTypeValuesHelper chkls_fldtypevalue_helper = new AppChecklistFieldTypeValuesHelper(mActivity);
        AppChecklistCoreMultipleHelper chkls_core_helper = new AppChecklistCoreMultipleHelper(mActivity);
        AppChecklistEntryQuesMultipleHelper chkls_multiple_helper = new AppChecklistEntryQuesMultipleHelper(mActivity);
        AppChecklistHelper chkls_helper = new AppChecklistHelper(mActivity);
        AppChecklistEntryHeaderHelper chkls_header_helper = new AppChecklistEntryHeaderHelper(mActivity);
        AppChecklistEntryQuesHelper chkls_ques_helper = new AppChecklistEntryQuesHelper(mActivity);
        AppTaskHelper task_helper = new AppTaskHelper(mActivity);
        AppTaskSharesHelper tsh_helper = new AppTaskSharesHelper(mActivity);
        AppChecklistQuestionTypeValuesHelper fldval_helper = new AppChecklistQuestionTypeValuesHelper(mActivity);

        AppChecklistEntryHelper _chkls_entry_helper = new AppChecklistEntryHelper(mActivity);
        TaskDetailClass _objTDC = _chkls_entry_helper.getChecklistDetails(objTaskClass.getTaskId());
        // The checklist id and the entry id both come from the task's local checklist details. The
        // questions and headers below are keyed by the entry id, and the fields and notes by the
        // checklist id.
        Str_ChecklistId = _objTDC.getTaskChecklistId();
        String checklistEntryId = _objTDC.getChecklistEntryId();
        // Both formatters use GMT. date_format gives dd/MM/yyyy HH:mm and db_date_format gives
        // yyyy-MM-dd HH:mm. Splitting either on the space gives the date part at index 0 and the
        // time at index 1.
        SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // TimeZone
        TimeZone tz = TimeZone.getTimeZone("GMT");
        date_format.setTimeZone(tz);

        SimpleDateFormat db_date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        db_date_format.setTimeZone(tz);

        try {
            // Start from empty lists for this task
            ChecklistCoreList.clear();
            ChecklistShareList.clear();
            ChecklistAllSignList.clear();

            //get the list data

            listDataHeader = chkls_header_helper.getChecklistEntryHeaderListbyEntryid(checklistEntryId);
            // The headers are scanned in an outer loop and the full question list in an inner
            // loop, so each question is matched to its header by comparing header ids.
            ListChecklistQues = chkls_ques_helper.getChecklistEntryQuesList(checklistEntryId);

            for (int h = 0; h < listDataHeader.size(); h++) {
                List<ChecklistEntryQues> lstChildHeader = new ArrayList<ChecklistEntryQues>();
                boolean isallFilled = true;
                for (int i = 0; i < ListChecklistQues.size(); i++) {
                    String ChecklistEntryHeaderId = listDataHeader.get(h).getCheckListEntryHeaderID();
                    Boolean isMatch = ChecklistEntryHeaderId.equals(ListChecklistQues.get(i).getChecklistEntryHeaderID());
                    if (isMatch) {
                        // Before checking, each question is given its choice lists. Type "3" uses
                        // the shared values stored under "3", type "7" uses its field's values,
                        // and type "8" also loads its selected ids and replaces its answer with
                        // the stored multiple values.
                        if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("3")) {
                            ListChecklistQues.get(i)
                                    .setLstSingleSelection(fldval_helper.getChecklistQuestionTypeValuesListById("3"));
                        }
                        if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("7")) {
                            ListChecklistQues.get(i)
                                    .setLstSingleSelection(chkls_fldtypevalue_helper
                                            .getChecklistFieldTypeValuesListById(ListChecklistQues.get(i)
                                                    .getCheckListFieldID()));
                        }
                        if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("8")) {
                            ListChecklistQues.get(i)
                                    .setLstMultiSelection(chkls_fldtypevalue_helper
                                            .getChecklistFieldTypeValuesListById(ListChecklistQues.get(i)
                                                    .getCheckListFieldID()));
                            ListChecklistQues.get(i).setMultiSelectId(
                                    chkls_multiple_helper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(i)
                                            .getCLEntryQuestionID()));
                            ListChecklistQues.get(i).setAnswer(
                                    chkls_multiple_helper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(i)
                                            .getCLEntryQuestionID()));
                        }

                        if (ListChecklistQues
                                .get(i)
                                .getQuestionControlTypeID()
                                .equals("9")) {
                            // Type "9" answers are parsed as Date(millis) and stored as a display
                            // date and a database date. A non-numeric body throws, and the
                            // exception handler at the end returns false.
                            if (ListChecklistQues.get(i).getAnswer() != null
                                    && !ListChecklistQues.get(i).getAnswer().equals("")
                                    && ListChecklistQues.get(i).getAnswer().length() > 0) {
                                String d = ListChecklistQues.get(i).getAnswer();
                                d = d.substring(5, ListChecklistQues.get(i).getAnswer().length() - 1);
                                Long timeInMilliSecs = Long.parseLong(d);
                                String strDateSel = date_format.format(new Date(timeInMilliSecs));
                                String[] arrdt_Sel = strDateSel.split(" ");
                                String db_date = db_date_format.format(new Date(timeInMilliSecs));
                                String[] db_date_arr = db_date.split(" ");
                                ListChecklistQues.get(i).setDatetype(db_date_arr[0]);
                                ListChecklistQues.get(i).setFieldDate(arrdt_Sel[0]);
                            }
                        }

                        if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("10")
                                ) {

                            // Type "10" is parsed in the same way but also keeps the time part,
                            // which validateMandatoryChecklist does not check separately for
                            // questions.
                            if (ListChecklistQues.get(i).getAnswer() != null
                                    && !ListChecklistQues.get(i).getAnswer().equals("")
                                    && ListChecklistQues.get(i).getAnswer().length() > 0) {
                                String d = ListChecklistQues.get(i).getAnswer();
                                d = d.substring(5, ListChecklistQues.get(i).getAnswer().length() - 1);
                                Long timeInMilliSecs = Long.parseLong(d);
                                String strDateSel = date_format.format(new Date(timeInMilliSecs));
                                String[] arrdt_Sel = strDateSel.split(" ");
                                String db_date = db_date_format.format(new Date(timeInMilliSecs));
                                String[] db_date_arr = db_date.split(" ");
                                ListChecklistQues.get(i).setDatetype(db_date_arr[0]);
                                ListChecklistQues.get(i).setFieldDate(arrdt_Sel[0]);
                                ListChecklistQues.get(i).setFieldTime(arrdt_Sel[1]);
                            }
                        }

                        // Only questions whose IsHidden is "false" or "0" count toward the
                        // header's list and fill status. validateMandatoryChecklist later walks
                        // all of ListChecklistQues, hidden questions included.
                        if(ListChecklistQues.get(i).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(i).getIsHidden().equalsIgnoreCase("0") ) {

                            lstChildHeader.add(ListChecklistQues.get(i));

                            // For types "4" to "8", a blank trimmed answer marks the header as not
                            // filled. A null answer would throw here and make the whole check
                            // return false.
                            if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("4")
                                    || ListChecklistQues.get(i).getQuestionControlTypeID().equals("5")
                                    || ListChecklistQues.get(i).getQuestionControlTypeID().equals("6")
                                    || ListChecklistQues.get(i).getQuestionControlTypeID().equals("7")
                                    || ListChecklistQues.get(i).getQuestionControlTypeID().equals("8")) {
                                if (isallFilled && ListChecklistQues.get(i).getAnswer().trim().isEmpty()) {
                                    isallFilled = false;
                                }
                            } else if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("9")
                                    || ListChecklistQues.get(i).getQuestionControlTypeID().equals("10")) {
                                // For types "9" and "10", a header is marked not filled only when
                                // a field date exists and the raw answer is blank.
                                if (isallFilled && ListChecklistQues.get(i).getFieldDate() != null && ListChecklistQues.get(i).getAnswer().trim().isEmpty()) {
                                    isallFilled = false;
                                }
                            } else if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("2")) {
                                // For type "2", an answer of "false", "0" or an empty string
                                // counts as not filled.
                                if (isallFilled && ListChecklistQues.get(i).getAnswer() != null && (
                                        ListChecklistQues.get(i).getAnswer().equalsIgnoreCase("false")
                                                || ListChecklistQues.get(i).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(i).getAnswer().isEmpty())) {
                                    isallFilled = false;
                                }
                            } else if (ListChecklistQues.get(i).getQuestionControlTypeID().equals("1")) {
                                // For type "1", the header is marked not filled only when both the
                                // photo location and the comments are non-null and empty.
                                if (isallFilled && ListChecklistQues.get(i).getPhotoLocation() != null && ListChecklistQues.get(i).getEntryComments() != null &&
                                        ListChecklistQues.get(i).getPhotoLocation().isEmpty() && ListChecklistQues.get(i).getEntryComments().isEmpty()) {
                                    isallFilled = false;
                                }

                            }
                        }
                    }
                }
                // The header's collapse flag becomes "true" or "false" from the fill result, and
                // its count is the number of visible questions found for it.
                listDataHeader.get(h).setIsCollapse(String.valueOf(isallFilled));
                listDataHeader.get(h).setQuestionCount(lstChildHeader.size());
                listDataChild.put(listDataHeader.get(h), lstChildHeader);
            }

            // The checklist record supplies the seven fixed fields below, ids "1" to "7". They are
            // not mandatory, and validateMandatoryChecklist skips those ids.
            Checklist objCL = chkls_helper.getChecklist(Str_ChecklistId);

            // Checklist Fields

            ArrayList<ChecklistFields> coreCL_list = new ArrayList<ChecklistFields>();

            ChecklistFields objSet;

            // List Number
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("1");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("List Number");
            objSet.setIsEditable("0");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("2");
            objSet.setCoreValue(objCL.getListNumber());
            coreCL_list.add(objSet);

            // List Name
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("2");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("List Name");
            objSet.setIsEditable("0");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("2");
            objSet.setCoreValue(objCL.getListName());
            coreCL_list.add(objSet);

            // Version NO
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("3");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("Version No");
            objSet.setIsEditable("0");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("2");
            objSet.setCoreValue(objCL.getVersion());
            coreCL_list.add(objSet);

            // List Description
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("4");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("Description");
            objSet.setIsEditable("0");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("3");
            objSet.setCoreValue(objCL.getListDescription());
            coreCL_list.add(objSet);

            // Issue Date
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("5");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("Issue Date");
            objSet.setIsEditable("0");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("6");
            // Issue and supersedes dates use the same Date(millis) decoding as the questions and
            // keep only the date parts. An empty value leaves the field without dates.
            if (objCL.getIssueDate() != null && !objCL.getIssueDate().equals("")
                    && objCL.getIssueDate().length() > 0) {
                String d = objCL.getIssueDate();
                d = d.substring(5, objCL.getIssueDate().length() - 1);
                Long timeInMilliSecs = Long.parseLong(d);
                String strDateSel = date_format.format(new Date(timeInMilliSecs));
                String[] arrdt_Sel = strDateSel.split(" ");
                String db_date = db_date_format.format(new Date(timeInMilliSecs));
                String[] db_date_arr = db_date.split(" ");

                objSet.setFieldDate(arrdt_Sel[0]);
                objSet.setDatetype(db_date_arr[0]);
            }
            coreCL_list.add(objSet);

            // Super Sedes Date
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("6");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("Supersedes");
            objSet.setIsEditable("0");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("6");
            if (objCL.getSupersedesDate() != null && !objCL.getSupersedesDate().equals("")
                    && objCL.getSupersedesDate().length() > 0) {
                String d = objCL.getSupersedesDate();
                d = d.substring(5, objCL.getSupersedesDate().length() - 1);
                Long timeInMilliSecs = Long.parseLong(d);
                String strDateSel = date_format.format(new Date(timeInMilliSecs));
                String[] arrdt_Sel = strDateSel.split(" ");
                String db_date = db_date_format.format(new Date(timeInMilliSecs));
                String[] db_date_arr = db_date.split(" ");
                objSet.setDatetype(db_date_arr[0]);
                objSet.setFieldDate(arrdt_Sel[0]);
            }
            coreCL_list.add(objSet);

            // Revision
            objSet = new ChecklistFields();
            objSet.setCheckListFieldID("7");
            objSet.setCheckListID(Str_ChecklistId);
            objSet.setFieldLabel("Revision");
            objSet.setIsEditable("1");
            objSet.setIsMandatory("0");
            objSet.setDataTypeId("1");
            objSet.setCoreValue(objCL.getRevision());
            coreCL_list.add(objSet);

            List<ChecklistFields> userdefined_list = new ArrayList<ChecklistFields>();
            ArrayList<ChecklistFields> mLst_UDFields = new ArrayList<ChecklistFields>();

            // User-defined fields for this task get their choices and decoded values by data type:
            // "4" single choice, "5" multiple choice with its selected ids, "6" a date, and "7" a
            // date and a time.
            userdefined_list = chkls_fields_helper.getChecklistFieldsListForTask(Str_ChecklistId,
                    objTaskClass.getTaskId());

            if (userdefined_list != null) {
                try {
                    // An exception while preparing one field stops the loop and is ignored. The
                    // list is still added below, with the later fields left as loaded.
                    for (int i = 0; i < userdefined_list.size(); i++) {

                        ChecklistFields obj = userdefined_list.get(i);

                        if (obj.getDataTypeId().equals("4"))
                            obj.setLstSingleSelection(chkls_fldtypevalue_helper
                                    .getChecklistFieldTypeValuesListById(obj.getCheckListFieldID()));

                        if (obj.getDataTypeId().equals("5")) {
                            obj.setLstMultiSelection(chkls_fldtypevalue_helper
                                    .getChecklistFieldTypeValuesListById(obj.getCheckListFieldID()));
                            obj.setMultiSelectId(chkls_core_helper.getChecklistFieldTypeMultipleId(obj.getCoreId()));
                            obj.setCoreValue(chkls_core_helper.getChecklistFieldTypeMultipleValues(obj.getCoreId()));
                        }

                        if (obj.getDataTypeId().equals("6")) {

                            if (obj.getCoreValue() != null && !obj.getCoreValue().equals("")
                                    && obj.getCoreValue().length() > 0) {
                                String d = obj.getCoreValue();
                                d = d.substring(5, obj.getCoreValue().length() - 1);
                                Long timeInMilliSecs = Long.parseLong(d);

                                String strDateSel = date_format.format(new Date(timeInMilliSecs));
                                String[] arrdt_Sel = strDateSel.split(" ");
                                String db_date = db_date_format.format(new Date(timeInMilliSecs));
                                String[] db_date_arr = db_date.split(" ");

                                obj.setDatetype(db_date_arr[0]);
                                obj.setFieldDate(arrdt_Sel[0]);
                            }
                        }

                        if (obj.getDataTypeId().equals("7")) {
                            if (obj.getCoreValue() != null && !obj.getCoreValue().equals("")
                                    && obj.getCoreValue().length() > 0) {
                                String d = obj.getCoreValue();
                                d = d.substring(5, obj.getCoreValue().length() - 1);
                                Long timeInMilliSecs = Long.parseLong(d);

                                String strDateSel = date_format.format(new Date(timeInMilliSecs));
                                String[] arrdt_Sel = strDateSel.split(" ");
                                String db_date = db_date_format.format(new Date(timeInMilliSecs));
                                String[] db_date_arr = db_date.split(" ");

                                obj.setDatetype(db_date_arr[0]);
                                obj.setFieldDate(arrdt_Sel[0]);
                                obj.setFieldTime(arrdt_Sel[1]);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // The fixed fields come first, then the user fields. validateMandatoryChecklist checks
            // this combined list.
            ChecklistCoreList.addAll(coreCL_list);
            if (userdefined_list != null)
                ChecklistCoreList.addAll(userdefined_list);

            // Notes are read by checklist id and comments by task id. Neither is used by the
            // validation below.
            ChecklistNotesList = chkls_notes_helper.getCheckListNotesListChecklistId(Str_ChecklistId);
            ChecklistCommentsList = chkls_comment_helper.getCheckListCommentsListTaskId(objTaskClass.getTaskId());

            // Signatories
            TaskDetailClass objTDC = task_helper.getTaskSignDetails(objTaskClass.getTaskId());

            // If the assigned user must sign and no signature id is recorded for them, a pending
            // signature of type "1" is added. A non-empty ChecklistShareList later fails the
            // signature check.
            if (objTDC.getIsAssignedUserSignRequired().equalsIgnoreCase("true")
                    || objTDC.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
                // check 1st whether is allready singed
                String str_sign_auser = chkls_sign_helper.getSignatureAvailableId(objTaskClass.getTaskId(),
                        objTDC.getAssignedTo());

                if (str_sign_auser == null || str_sign_auser.equals("")) {
                    ChecklistSignatures csign = new ChecklistSignatures();
                    csign.setCheckListID(Str_ChecklistId);
                    csign.setTaskID(objTaskClass.getTaskId());
                    csign.setUserID(objTDC.getAssignedTo());
                    csign.setSignatureByName(objTDC.getAssignToName());
                    csign.setSignTypeId("1");
                    ChecklistShareList.add(csign);
                }
            }

            // When shared users must sign, each share is checked against the recorded signatures.
            // The condition below decides which shares become pending entries of type "2".
            if (objTDC.getIsSharedUserSignRequired().equalsIgnoreCase("true")
                    || objTDC.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
                // 2nd Signature as Shared By
                ArrayList<TaskSharesClass> _Lst_TaskShares = new ArrayList<TaskSharesClass>();
                _Lst_TaskShares = tsh_helper.getTaskSharesListSigns(objTaskClass.getTaskId());
                if (_Lst_TaskShares.size() > 0 && _Lst_TaskShares != null) {
                    for (int i = 0; i < _Lst_TaskShares.size(); i++) {
                        TaskSharesClass tsSelItem = _Lst_TaskShares.get(i);
                        // check 1st whether is allready singed
                        String str_sign_by = chkls_sign_helper.getSignatureAvailableId(objTaskClass.getTaskId(),
                                tsSelItem.getUserID());
                        if (str_sign_by == null || str_sign_by.equals("")
                                && !objTDC.getAssignedTo().equals(tsSelItem.getUserID())) {
                            ChecklistSignatures csign = new ChecklistSignatures();
                            csign.setCheckListID(Str_ChecklistId);
                            csign.setTaskID(objTaskClass.getTaskId());
                            csign.setUserID(tsSelItem.getUserID());
                            csign.setSignatureByName(tsSelItem.getTaskshareName());
                            csign.setSignTypeId("2");
                            ChecklistShareList.add(csign);
                        }
                    }
                }
            }

            // CHECK LIST SIGNATURES
            ChecklistSignList = chkls_sign_helper.getChecklistSignaturesListByTaskId(objTaskClass.getTaskId(),
                    Str_ChecklistId);

            // Recorded signatures with an image URL are matched by file name to files in
            // TeamKonnect/ChecklistSignOff on external storage. If the file is missing, the bitmap
            // stays null.
            for (int i = 0; i < ChecklistSignList.size(); i++) {
                ChecklistSignatures obj = ChecklistSignList.get(i);

                if (obj.getSignatureImageURL() != null && !obj.getSignatureImageURL().equals("")) {
                    // work offline for signature

                    String str_file = AppUtils.getFileNameFromURL(obj.getSignatureImageURL());

                    File imgFile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", str_file);

                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        obj.setSignBitmap(myBitmap);
                    } else {
                        String s = obj.getSignatureImageURL();
                    }
                }
            }

            // The combined list holds the pending signers first, followed by the recorded
            // signatures.
            if (ChecklistShareList != null) {
                if (ChecklistShareList.size() > 0)
                    ChecklistAllSignList.addAll(ChecklistShareList);
            }
            if (ChecklistSignList != null) {
                if (ChecklistSignList.size() > 0)
                    ChecklistAllSignList.addAll(ChecklistSignList);
            }

            return validateMandatoryChecklist(Str_ChecklistId);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            return false;
        }
    }

    /**
     * Validates in three passes and leaves ErrStat false if any pass fails. The field pass stops
     * at its first failure. The question pass keeps going and builds mand_error, such as "
     * 4-Photo,", which is not shown here. The signature pass follows.
     */
    public Boolean validateMandatoryChecklist(String p_CheckListId) {

        Boolean ErrStat = true;

        for (int i = 0; i < ChecklistCoreList.size(); i++) {

            ChecklistFields objSet = ChecklistCoreList.get(i);

            // The seven fixed fields are skipped, so only user-defined fields can fail this pass.
            if (!objSet.getCheckListFieldID().equals("1") && !objSet.getCheckListFieldID().equals("2")
                    && !objSet.getCheckListFieldID().equals("3") && !objSet.getCheckListFieldID().equals("4")
                    && !objSet.getCheckListFieldID().equals("5") && !objSet.getCheckListFieldID().equals("6")
                    && !objSet.getCheckListFieldID().equals("7")) {
                // Mandatory type "6" fields need the date decoded earlier. Type "7" fields need
                // both the date and the time. Other types need a non-empty core value.
                if (objSet.getIsMandatory().equals("1") && objSet.getDataTypeId().equals("6")
                        && (objSet.getFieldDate() == null || objSet.getFieldDate().equals(""))) {
                    ErrStat = false;
                    break;
                } else if (objSet.getIsMandatory().equals("1") && objSet.getDataTypeId().equals("7")
                        && (objSet.getFieldDate() == null || objSet.getFieldDate().equals(""))) {
                    ErrStat = false;
                    break;
                } else if (objSet.getIsMandatory().equals("1") && objSet.getDataTypeId().equals("7")
                        && (objSet.getFieldTime() == null || objSet.getFieldTime().equals(""))) {
                    ErrStat = false;
                    break;
                } else if (objSet.getIsMandatory().equals("1") && !objSet.getDataTypeId().equals("6")
                        && !objSet.getDataTypeId().equals("7") && (objSet.getCoreValue() == null || objSet.getCoreValue().equals(""))) {
                    ErrStat = false;
                    break;
                }
            }

            TAG = "Validate ChecklistCoreFields:\t";
        }
        String mand_error = "";
        for (int itempos = 0; itempos < ListChecklistQues.size(); itempos++) {

            ChecklistEntryQues objSet = ListChecklistQues.get(itempos);

            if (objSet.getAnswerIsMandatory().equals("1")) {

                // Mandatory answers for types "3" to "8" must be non-empty. Types "9" and "10"
                // pass as soon as a field date was decoded.
                if (objSet.getQuestionControlTypeID().equals("3") || objSet.getQuestionControlTypeID().equals("4")
                        || objSet.getQuestionControlTypeID().equals("5")
                        || objSet.getQuestionControlTypeID().equals("6")
                        || objSet.getQuestionControlTypeID().equals("7")
                        || objSet.getQuestionControlTypeID().equals("8")) {
                    if (objSet.getAnswer() == null || objSet.getAnswer().equals("")) {
                        mand_error += " " + objSet.getRowNo() + "-Answer,";
                        ErrStat = false;
                    }
                } else if (objSet.getQuestionControlTypeID().equals("9")
                        || objSet.getQuestionControlTypeID().equals("10")) {
                    if (objSet.getFieldDate() == null || objSet.getFieldDate().equals("")) {
                        ErrStat = false;
                        mand_error += " " + objSet.getRowNo() + "-Answer,";
                    }
                }
            }

            // A mandatory photo is satisfied by either a temporary or a stored photo location.
            if (objSet.getPhotoIsMandatory().equals("1")) {
                if ((objSet.getTempPhotoLocation() == null || objSet.getTempPhotoLocation().equals(""))
                        && (objSet.getPhotoLocation() == null || objSet.getPhotoLocation().equals(""))) {
                    mand_error += " " + objSet.getRowNo() + "-Photo,";
                    ErrStat = false;
                }
            }

            if (objSet.getCommentIsMandatory().equals("1")) {
                if ((objSet.getEntryComments() == null || objSet.getEntryComments().equals(""))) {
                    mand_error += " " + objSet.getRowNo() + "-Comment,";
                    ErrStat = false;
                }
            }

            TAG = "Validate ChecklistDataClicked:\t";
        }

        // The checklist record is read again to get its signature flag. stringToBool treats only
        // "1" as true, so a flag stored as "true" skips the signature pass.
        AppChecklistHelper chkls_helper = new AppChecklistHelper(mActivity);
        Checklist objCL = chkls_helper.getChecklist(p_CheckListId);
        // When the checklist requires signatures, every recorded signature must have its image
        // file on the device (see the bitmap load above), and no required signer may be pending.
        if (stringToBool(objCL.getIsSignatureRequired())) {
            if (!ChecklistShareList.isEmpty()) {
                ErrStat = false;
            }
            for (int i = 0; i < ChecklistSignList.size(); i++) {
                ChecklistSignatures obj = ChecklistSignList.get(i);
                if (obj.getSignBitmap() == null) {
                    ErrStat = false;
                }
            }
        }

        return ErrStat;
    }

    /**
     * Only explains why completion was refused. The OK button just closes the dialog.
     */
    public void ShowUncompletedChildTasksDialog() {
        // set message
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("\nThis task still has uncompleted child tasks." + "\nPlease complete all child tasks to" + "\ncomplete the task.\n\n"));

        // add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.show();
        // Must be called after show
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        // Set font face for Alert Message
        messageText.setTypeface(tf_dosis_book);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#3579DA"));
        positiveButton.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shown when the swiped task has events, before any checklist check runs.
     */
    public void ShowUnsignedEventsDialog() {
        // set message
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("\nThis task still has unsigned events." + "\nPlease sign off all events to" + "\ncomplete the task\n\n"));

        // add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.show();
        // Must be called after show
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        // Set font face for Alert Message
        messageText.setTypeface(tf_dosis_book);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#3579DA"));
        positiveButton.setTypeface(null, Typeface.BOLD);
    }

    public void ShowUnsignedChecklistDialog() {
        // set message
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("\nThis task still has unsigned checklist." + "\nPlease sign off checklist to" + "\ncomplete the task\n\n"));

        // add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.show();
        // Must be called after show
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        // Set font face for Alert Message
        messageText.setTypeface(tf_dosis_book);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#3579DA"));
        positiveButton.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shown when isAllMandatoryFilledChecklist returns false, including when it failed with an
     * exception.
     */
    public void ShowChecklistMandatoryDialog() {
        // set message
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Html.fromHtml("Please fill all mandatory field in checklist, before complete the task"));

        // add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.show();
        // Must be called after show
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        // Set font face for Alert Message
        messageText.setTypeface(tf_dosis_book);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#3579DA"));
        positiveButton.setTypeface(null, Typeface.BOLD);
    }

    // Override Methods From Listeners
    @Override
    public void onJobTaskCompletionLoaded(boolean loaded, String result_code, String RecordId, String TaskId, int requestId) {
        // Nothing happens when the request did not load. Result codes not listed here are ignored
        // as well.
        if (loaded) {
            // "01" is success. For checklist tasks whose local entry is still open, the entry is
            // marked completed using Str_ChecklistEntryId from the last confirmation. An alert is
            // then shown and onStart is run again directly.
            if (result_code.equals("01")) {
                if (isChecklistTask) {

                    AppChecklistEntryHelper _chkls_entry_helper = new AppChecklistEntryHelper(mActivity);
                    Boolean isAllMandFiledCklist = _chkls_entry_helper.isChecklistCompleted(TaskId);
                    if (!isAllMandFiledCklist) {
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        TimeZone tz = TimeZone.getTimeZone("GMT");
                        dateFormatter.setTimeZone(tz);
                        Long timeInMilliSecs = System.currentTimeMillis();
                        String timeinmillisec = timeInMilliSecs.toString();

                        String sDate = "Date(" + timeinmillisec + ")";

                        ChecklistEntry objsave = new ChecklistEntry();
                        objsave.setListStatus("1");
                        objsave.setIsCompleted("1");
                        objsave.setCompletedBy(G_USERID);
                        objsave.setCompletedOn(sDate);
                        objsave.setModifiedBy(G_USERID);
                        objsave.setModifiedOn(sDate);
                        _chkls_entry_helper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objsave);
                    }

                }
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "Task Completed Successfully", 0);

                onStart();

            } else if (result_code.equals("07")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "Task you have selected is already marked as Completed", 0);
            } else if (result_code.equals("09")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "This task still has unsigned events. Please sign off all events to complete the task", 0);
            } else if (result_code.equals("08")) {
                AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                        "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
            }
        }
    }

    @Override
    public void onTasksListLoaded(boolean loaded, ArrayList<TaskClass> Lst_Task, int result_code) {
        TAG = "onContactListLoaded";
        Log.d(MODULE, TAG);
        if (loaded && result_code == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the task list size is - " + Lst_Task.size() + " result value is"
                    + result_code);
            LastListSize = Lst_Task.size();
            if (LV_ContactList != null) {
                if (lst_upflag) {
                    for (TaskClass tc : Lst_Task) {
                        Lst_Tasks.add(tc);
                    }
                } else
                    Lst_Tasks = Lst_Task;
                LastRecordNo = LastRecordNo + LastListSize;
                AddLoadMoreButton(LastListSize);
                LoadItems();
            }
        } else if (result_code == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the contact list but size is - " + Lst_Task.size());
            if (lst_upflag == false) {
                Lst_Tasks = Lst_Task;
            }

            LoadItems();
            LastListSize = Lst_Task.size();
            if (LV_ContactList != null)
                AddLoadMoreButton(LastListSize);
        } else if (result_code == 3 || result_code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            LoadItems();
        } else if (result_code == 5 || result_code == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
            LoadItems();
        }
    }

    @Override
    public void onTasksDetailLoaded(boolean loaded, TaskClass Obj_Task, int result_code) {

    }

    /**
     * A loaded menu replaces the list and the adapter used by ShowMoreMenu and by the More item
     * handler.
     */
    @Override
    public void onTMMenuItemLoaded(boolean loaded, ArrayList<TMMenuItemClass> Lst_TMMenuItem, int result_code) {
        if (loaded && result_code == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the menu size is - " + Lst_TMMenuItem.size());
            try {
                Lst_MoreMenu = Lst_TMMenuItem;
                _AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result_code == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the menu list but size is - " + Lst_TMMenuItem.size());
        } else if (result_code == 3 || result_code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (result_code == 5 || result_code == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A loaded filter list replaces Lst_Filter and the spinner adapter. The spinner keeps its
     * leading extra entry, since the selection handler reads position - 1.
     */
    @Override
    public void onTMFilterTypeLoaded(boolean loaded, ArrayList<TMFilterTypeClass> Lst_TMFilterType, int result_code) {
        if (loaded && result_code == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + Lst_TMFilterType.size());

            try {
                Lst_Filter = Lst_TMFilterType;
                spin_filter.setAdapter(AppUtils.SetSpinnerFilterTypeClass(mActivity, Lst_Filter));
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result_code == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + Lst_TMFilterType.size());
        } else if (result_code == 3 || result_code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (result_code == 5 || result_code == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A loaded sort list replaces lst_Sort and the spinner adapter. Sort positions map directly to
     * list indexes.
     */
    @Override
    public void onTMSortByLoaded(boolean loaded, ArrayList<TMSortByClass> Lst_TMSortBy, int result_code) {
        if (loaded && result_code == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type size is - " + Lst_TMSortBy.size());

            try {
                lst_Sort = Lst_TMSortBy;
                spin_sort.setAdapter(AppUtils.SetSpinnerSortByClass(mActivity, lst_Sort));
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result_code == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the filter type list but size is - " + Lst_TMSortBy.size());
        } else if (result_code == 3 || result_code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (result_code == 5 || result_code == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only stores the list. The order toggle reads its entries 0 and 1, and the More menu handler
     * reads entry 0.
     */
    @Override
    public void onTMOrderByLoaded(boolean loaded, ArrayList<TMOrderByClass> Lst_TMOrderBy, int result_code) {
        if (loaded && result_code == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the order by size is - " + Lst_TMOrderBy.size());

            try {
                lst_Order = Lst_TMOrderBy;
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs " + e);
            }
        } else if (result_code == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the order by list but size is - " + Lst_TMOrderBy.size());
        } else if (result_code == 3 || result_code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        } else if (result_code == 5 || result_code == 6) {
            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only "1" gives true. Any other text, including "true", gives false, and a null argument
     * throws NullPointerException.
     */
    public static boolean stringToBool(String s) {
        if (s.equals("1"))
            return true;
        else if (s.equals("0"))
            return false;
        return false;
    }

    /**
     * Filter accessors. The ForData values and the assignee id feed the request builders, while
     * the display values fill the dialog and decide the filter icon.
     */
    public String getFilterAssignedToID() {
        return FilterAssignedToID;
    }

    public void setFilterAssignedToID(String assignedToID) {
        FilterAssignedToID = assignedToID;
    }

    public String getFilterAssignedToName() {
        return FilterAssignedToName;
    }

    public void setFilterAssignedToName(String assignedToName) {
        FilterAssignedToName = assignedToName;
    }

    public String getFilterCheckListName() {
        return FilterCheckListName;
    }

    public void setFilterCheckListName(String checkListName) {
        FilterCheckListName = checkListName;
    }

    public String getFilterCompletedDateFrom() {
        return FilterCompletedDateFrom;
    }

    public void setFilterCompletedDateFrom(String completedDateFrom) {
        FilterCompletedDateFrom = completedDateFrom;
    }

    public String getFilterCompletedDateFromForData() {
        return FilterCompletedDateFromForData;
    }

    public void setFilterCompletedDateFromForData(String completedDateFromForData) {
        FilterCompletedDateFromForData = completedDateFromForData;
    }

    public String getFilterCompletedDateTo() {
        return FilterCompletedDateTo;
    }

    public void setFilterCompletedDateTo(String completedDateTo) {
        FilterCompletedDateTo = completedDateTo;
    }

    public String getFilterCompletedDateToForData() {
        return FilterCompletedDateToForData;
    }

    public void setFilterCompletedDateToForData(String completedDateToForData) {
        FilterCompletedDateToForData = completedDateToForData;
    }

    /**
     * Builds a new filter dialog on each call and fills it from the current filter values. Each
     * date view's and the assignee view's tag holds its data value, and Apply copies the text and
     * tags back into the filter fields.
     */
    public void showFilterDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_task_filter);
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

        mEdt_CheckList_Name.setText(getFilterCheckListName());

        TxtCompletedDateFromInAT.setText(getFilterCompletedDateFrom());
        TxtCompletedDateFromInAT.setTag(getFilterCompletedDateFromForData());

        TxtCompletedDateToInAT.setText(getFilterCompletedDateTo());
        TxtCompletedDateToInAT.setTag(getFilterCompletedDateToForData());

        TxtAssignedToSelectInET.setText(getFilterAssignedToName());
        TxtAssignedToSelectInET.setTag(getFilterAssignedToID());

        // Picking an assignee needs the names loaded by onCommontListLoaded. Until then the picker
        // has no array to show.
        TxtAssignedToSelectInET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowAssignedToPopup();
            }
        });

        // The current dd/MM/yyyy text is passed so that the picker can open on that day. Key 1
        // writes the From view and key 2 writes the To view.
        TxtCompletedDateFromInAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Str_Date = TxtCompletedDateFromInAT.getText().toString();
                showDatePcikerDialog(1, Str_Date);
            }
        });

        TxtCompletedDateToInAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Str_Date = TxtCompletedDateToInAT.getText().toString();
                showDatePcikerDialog(2, Str_Date);
            }
        });

        img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Clears only the dialog's views and tags. The saved filters change only when Apply is
        // pressed.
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

                // When both dates are filled, a From day later than the To day shows a toast and
                // keeps the dialog open. A date that fails to parse is only printed, and the apply
                // continues.
                if (!TxtCompletedDateFromInAT.getText().toString().trim().isEmpty() &&
                        !TxtCompletedDateToInAT.getText().toString().trim().isEmpty()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        Date FromDate = simpleDateFormat.parse(TxtCompletedDateFromInAT.getText().toString().trim());
                        Date ToDate = simpleDateFormat.parse(TxtCompletedDateToInAT.getText().toString().trim());

                        if (FromDate.after(ToDate))
                        {
                            Toast.makeText(mContext, "Please select valid date", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // Copies the text and tags into the filter fields. The tags were set from non-null
                // strings when the dialog opened, so toString works on them.
                setFilterCheckListName(mEdt_CheckList_Name.getText().toString().trim());
                setFilterCompletedDateFrom(TxtCompletedDateFromInAT.getText().toString().trim());
                setFilterCompletedDateFromForData(TxtCompletedDateFromInAT.getTag().toString().trim());
                setFilterCompletedDateTo(TxtCompletedDateToInAT.getText().toString().trim());
                setFilterCompletedDateToForData(TxtCompletedDateToInAT.getTag().toString().trim());
                setFilterAssignedToName(TxtAssignedToSelectInET.getText().toString().trim());
                setFilterAssignedToID(TxtAssignedToSelectInET.getTag().toString().trim());

                if (getFilterAssignedToID().trim().isEmpty() && getFilterCompletedDateFrom().trim().isEmpty() && getFilterCompletedDateTo().trim().isEmpty() && getFilterCheckListName().trim().isEmpty()) {
                    Img_Filter.setImageResource(R.drawable.ic_filter_32_4);
                } else {
                    Img_Filter.setImageResource(R.drawable.ic_filter_appliesd_32_4);
                }

                // Applying resets paging and always sends the status-based request, which does not
                // include the search text, then closes the dialog.
                LastRecordNo = 1;
                LastListSize = 0;
                lst_upflag = false;
                new LoadTaskList(mActivity, FragmentTaskManagerSearch.this,
                        FormUrl_taskmgm_TaskTypeDropDown(LastRecordNo), 4,
                        AppUtils.isOnline(mContext))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The picker lists assignedTo, and index `which` is also used to read Lst_AssignedTo, so the
     * two must be in the same order. OK keeps the choice. Cancel clears the name and sets the tag
     * to a fixed id, which Apply copies as the assignee id.
     */
    public void ShowAssignedToPopup() {
        TAG = "ShowAssignedToPopup";
        Log.d(MODULE, TAG);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                .setSingleChoiceItems(assignedTo, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Get the dialog selected item
                        TxtAssignedToSelectInET.setText(assignedTo[which]);
                        TxtAssignedToSelectInET.setTag(Lst_AssignedTo.get(which).getObjectId());
                    }
                })

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        TxtAssignedToSelectInET.setText("");
                        TxtAssignedToSelectInET.setTag("00000000-0000-0000-0000-000000000000");
                    }
                });
        builder.show();
    }

    protected void showDatePcikerDialog(final int Key, String preSelectedDate) {
        TAG = "showDatePcikerDialog";
        Log.d(MODULE, TAG);
        HideKeyBoard();
        // The picker opens on today in the default time zone unless a preselected date is given.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Day and month are padded to two digits, and the month is shifted by one because
                // DatePicker months start at 0. For example, day 7 with month index 2 shows 07/03/
                // followed by the year.
                String web_day = "";
                if (day < 10)
                    web_day = "0" + day;
                else
                    web_day = day + "";

                int getMonth = month + 1;
                String web_month = "";
                if (getMonth < 10)
                    web_month = "0" + getMonth;
                else
                    web_month = getMonth + "";

                // The From tag starts at 00:00:00 and the To tag ends at 23:59:59, so the data
                // range covers both chosen days completely.
                if (Key == 1) {
                    TxtCompletedDateFromInAT.setText(web_day + "/" + web_month + "/" + year);
                    TxtCompletedDateFromInAT.setTag(year + "-" + web_month + "-" + web_day + " " + "00:00:00");
                } else {
                    TxtCompletedDateToInAT.setText(web_day + "/" + web_month + "/" + year);
                    TxtCompletedDateToInAT.setTag(year + "-" + web_month + "-" + web_day + " " + "23:59:59");
                }

            }
        };
        DatePickerDialog aDialog = new DatePickerDialog(mContext, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // A preselected value is split on "/" as day, month and year, with the month reduced by
        // one for updateDate. Text in any other shape would throw here.
        if (preSelectedDate == null || preSelectedDate.length() <= 0) {
            aDialog.setTitle("Select Date");
        } else {

            String date = preSelectedDate;
            String[] dtSelArr = date.split("/");

            int dSeld = Integer.parseInt(dtSelArr[0]);
            int mSeld = Integer.parseInt(dtSelArr[1]) - 1;
            int ySeld = Integer.parseInt(dtSelArr[2]);
            aDialog.updateDate(ySeld, mSeld, dSeld);

        }
        aDialog.setCancelable(false);
        aDialog.show();
    }

    /**
     * Assignee names in the same order as Lst_AssignedTo, built by onCommontListLoaded and shown
     * by ShowAssignedToPopup.
     */
    String[] assignedTo;

    @Override
    public void onCommontListLoaded(boolean loaded, ArrayList<CommonClass> Lst_Common, int result_code, int request_code) {
        TAG = "onCommontListLoaded";
        Log.d(MODULE, TAG);
        if (request_code == 8) {
            if (loaded) {
                Log.d(MODULE, TAG + " Successfully loaded the AssignedTo List size is - " + Lst_Common.size());
                Lst_AssignedTo = new ArrayList<CommonClass>();
                Lst_AssignedTo = Lst_Common;
                if (Lst_AssignedTo != null && !Lst_AssignedTo.isEmpty()) {
                    assignedTo = new String[Lst_AssignedTo.size()];
                    for (int i = 0; i < Lst_AssignedTo.size(); i++) {
                        assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
                    }
                }
            } else if (result_code == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the Assigned To list but size is - " + Lst_Common.size());
            }
        }
    }
}

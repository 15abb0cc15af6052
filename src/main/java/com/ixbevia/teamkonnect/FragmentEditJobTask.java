package com.ixbevia.teamkonnect;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edit screen for a job task; implements many listener interfaces so dialogs, async loaders and
 * notification callbacks report back to this fragment directly.
 */
public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener,CommonListListener,AddEditContactsListener
        ,AddEditBusinessListener,CompoundButton.OnCheckedChangeListener,OfflienHistoryWallListListener,
        DownloadHistoryWallListListener,TimeSheetListListener,LoadLeftOnSiteDetailsAvailableListener,TaskArrivedLeftOnSiteListener,
        NotificationDetailListener,NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection {

    /**
     * Bundle key under which the fragment's edit state is saved and restored.
     */
    static final String ARG_SAVED_STATE = "EditContactSavedState";
    public static final String MODULE = "FragmentEditJobTask";


    /**
     * Shared static field overwritten by each handler before logging; with static scope it holds
     * the last handler name across all instances, so log text can show the wrong origin.
     */
    public static String TAG = "";

    public static String ALERT_TITLE = "";
    public static String FRAGMENT_TITLE = "";
    Context mContext;
    ActionBarActivity mActivity;

    /**
     * Default button label shown before a category is picked.
     */
    public static String BTN_CAT_TEXT = "Select";
    public static String SHEET_STATUS = "";
    /**
     * SHEET_OPEN and SHEET_CLOSE are the two values compared against SHEET_STATUS.
     */
    public static String SHEET_OPEN = "OPEN";
    public static String SHEET_CLOSE = "CLOSE";
    public String syncDate = "";
    private FragmentManager mManager;

    //getting category id
    String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
    //getting category list
    ArrayList<CommonClass> Lst_Category;

    //Getting Priority id
    String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
    //getting Priority list
    ArrayList<CommonClass> Lst_Priority;

    //Getting ParentTask id
    String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
    //getting ParentTask list
    ArrayList<CommonClass> Lst_ParentTask;

    //Getting Status id
    String Str_StatusId = "00000000-0000-0000-0000-000000000000";
    //getting Status list
    ArrayList<CommonClass> Lst_Status;

    //Getting Assigned To id
    String Str_AssignedToId = "00000000-0000-0000-0000-000000000000";
    //getting Assigned To list
    ArrayList<CommonClass> Lst_AssignedTo;

    /**
     * All-zero GUID strings mark "nothing selected" for each id field until a real id is chosen.
     */
    String Str_NoId = "00000000-0000-0000-0000-000000000000";
    String Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
    String Str_NotifyToId = "00000000-0000-0000-0000-000000000000";
    String Str_SignUsersId = "00000000-0000-0000-0000-000000000000";
    String Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";
    String Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
    /**
     * Group notify selection uses "0" for none, unlike the GUID-style defaults of the other id
     * fields.
     */
    String Str_GroupNotifyToId = "0";

    //Getting Shared With list
    ArrayList<CommonClass> Lst_SharedWithTo;

    //Getting Notify To list
    ArrayList<CommonClass> Lst_NotifyTo;

    ArrayList<CommonClass> Lst_GroupNotifyTo;


    //Getting Sign Users list
    ArrayList<CommonClass> Lst_SignUsers;

    ArrayList<ViewTimeSheetClass> Lst_TimeSheet;


    TaskClass objTaskCls;

    TaskDetailClass objTaskDetailCls;

    LinearLayout Lyt_TimeSheet,Lyt_TimeSheetContainer, Lyt_TimeSheetToggle; //Data Layouts here

    ImageView Img_ToggleArrow;

    //All Buttons and TextViews Binding here
    Button Btn_Save, Btn_checklist,Btn_More;
    TextView Txt_Heading,Txt_SubHeading, Label_Latest_Task_Details,Label_Task_Title,Txt_Priority,Label_Category;
    LinearLayout Lyt_ShowChildTasks;
    TextView Label_Priority,Label_Status,Label_Parent_Task,Label_Assigned_To,
            Txt_CategorySelect,Txt_NotifyToSelect,Txt_SharedWithSelect, Txt_ParrentTaskSelect,Txt_Status,Txt_AssignedTo;
    EditText Txt_TaskTitle,Txt_TaskComments,Txt_TaskDetail;
    TextView Label_Notify_To,Label_Shared_With,Label_Due_Date_Time,Label_Completed_Date,Label_Assigned_Date_Time;
    TextView Txt_AssignedDate,Txt_AssignedTime,Txt_DueDate,Txt_DueTime,Txt_CompleteDate,Txt_CompleteTime;
    CheckBox Chk_Flagged,Chk_AssignedTo,Chk_Sharedwith;

    //Private and Public Objects and Variables Here
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;

    TextView Label_Taskcomments;

    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;


    private TextView lblAppHeaderView;

    ImageView imgView_Save;
    TextView Btn_reply;

    String Str_URLId;
    String Str_ChecklistId;
    String Str_ChecklistEntryId;
    String[] CategoryItems;
    String[] NotifyToItems;
    String[] SharedWithItems;
    String[] assignedTo;
    String[] parentTasks;
    String[] priority;
    String[] status;
    String[] SignedUserItems;
    String[] groupNotifyToItems;

    /**
     * Each boolean array pairs index-for-index with the matching String[] item list for
     * multi-select dialogs, so both must be built with the same length and order.
     */
    boolean[] checkedCategoryItems;
    boolean[] checkedNotifyToItems;
    boolean[] checkedSharedWithItems;
    boolean[] checkedGroupNotifyToItems;
    boolean[] checkedSignedUserItems;


    // Load More Menu
    private PopupWindow popupWindow;

    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;

    // Bundle argument keys
    static final String ARG_TITLE_POS = "ECTitlePos";
    static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
    static final String ARG_SharedWith_ID = "ECShareWithId";
    /**
     * Key names differ from the fields they store; ARG_Category_ID maps to "ECJobId" and
     * ARG_Status_ID to "ECCompanyId". Keep these strings unchanged so saved state from before a
     * rename still restores.
     */
    static final String ARG_Category_ID = "ECJobId";
    static final String ARG_ParentTask_ID = "ECDeptId";
    static final String ARG_AssignedTo_ID = "ECAssignedToId";
    static final String ARG_Priority_ID = "ECPriorityId";
    static final String ARG_Status_ID = "ECCompanyId";
    static final String ARG_Priority_LIST = "ECPriorityList";
    static final String ARG_Categoty_LIST = "ECJobList";
    static final String ARG_ParentTask_LIST = "ECDeptList";
    static final String ARG_Status_LIST = "ECStatusList";
    static final String ARG_AssignedTo_LIST = "ECAssignedToList";
    static final String ARG_SharedWith_LIST = "ECSahredWithList";
    static final String ARG_COMPANY_NAME = "ECCompanyName";

    String Str_Priority = "";
    String Str_Status = "";
    String Str_ParentTask = "";
    String Str_AssignedTo = "";
    String Str_CompanyName = "Select";
    String Str_TaskId = "";
    String Str_EntityId = "";
    String Str_RecordId = "";
    boolean checkEditFlag = false;
    String Str_CompleteOn = "";
    String Str_DueOn = "";
    String Str_CreatedDateOn = "";
    String Str_AssignedDate = "";
    String Str_DueDate = "";
    String Str_CompleteDate = "";
    String Str_AssignedTime = "";
    String Str_DueTime = "";
    String Str_CompleteTime = "";
    String Str_Flagged = "";
    String Str_ChkAssignedTo = "";
    String Str_ChkSharedWith = "";

    String Str_SharedWith = "";
    String Str_NotifyTo = "";
    String Str_TaskTitle = "";
    String Str_TaskDetail = "";

    private boolean IsNotificationTask=false;

    String Str_ObjectId = "";
    String Str_ObjectName = "";

    boolean isChecklistTask = false;
    private String OnSiteDetailsMode = "";

    /**
     * Created at construction so state can be written before any saved bundle exists.
     */
    Bundle Args = new Bundle();
    /**
     * Selected positions index into the matching Lst_ lists; 0 is the first entry, not "none".
     */
    int selectedParentTaskPosition = 0;
    int selectedAssignedToPosition = 0;
    int selectedPriorityPosition = 0;
    int selectedStatusPosition = 0;
    boolean IsMyContact = false;
    boolean IsTimeSheetAdded=false;
    boolean isAllAccount = false;

    private String Str_heading = null;
    private String strTime = "";
    private String userType = "";
    String taskComments = "";
    //Checklist share list
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<>();

    ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<>();
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<>();
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<>();
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<>();
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
    /**
     * Checklist questions grouped by header; keys are the ChecklistEntryHeader objects from
     * listDataHeader, so lookups depend on their equals and hashCode.
     */
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<>();

    AppAllUsersHelper appAllUsersHelper;

    ImageView imageView_arrived, imageView_left;

    private String hid;
    private String nid;

    String selectedUsersNotifyToItemsID = "";
    String selectedGroupNotifyToItemsID = "";

    /**
     * Key string identifying the notify-to-user selection.
     */
    String NotiftyTOID = "notfitytouser";

    private GPSTracker gpsTracker;

    boolean isTaskDetailFilled = false;
    LinearLayout Lyt_ViewChecklist;
    private String TaskTitle=null;

    private String strTotalHours;
    TextView Label_TotalHours,Label_TotalHoursValue;

    /**
     * Null until a load shows it; callers must check for null before dismissing.
     */
    ProgressDialog progressDialog=null;

    TextView Label_Sign_Users,Txt_SignUsers,Label_Checklist_Name;

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter item is cast to MoreMenuModel, so the list behind this listener must
            // hold only MoreMenuModel entries.
            final MoreMenuModel item = (MoreMenuModel) parent.getAdapter().getItem(position);
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                // The popup is dismissed before navigating so it does not stay over the next view;
                // popupWindow must already exist when this listener runs, or the catch below
                // reports the failure.
                if (popupWindow.isShowing()) {popupWindow.dismiss();}
                // Titles are matched as exact, case-sensitive strings; an item whose title matches
                // no case only dismisses the popup and does nothing else.
                switch (item.getTitle()){
                    case "Add Event":
                        GotoAddEditTimeSheetFragment(null);
                        break;
                    case "View Events":
                        ToggleTimeSheetViewList();
                        break;
                    case "Site Visits":
                        GotoSiteVisitsView();
                        break;
                    // The leading space is part of the match; switch on String uses equals, so
                    // this case fires only if the menu item title carries the same leading space.
                    case " Task Checklist":
                        GotoTaskChecklistView();
                        break;
                    case "Task Comments":
                        GotoJobCommentsView();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext,
                        e, MyApplication.isActivityVisible());
            }

        }
    };
    TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the Next action moves focus to the category selector; Done and other actions
            // fall through untouched.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {

                HideKeyBoard();

                TAG = "_onTaskTitleActionListener";
                Log.d(MODULE, TAG);
                try {
                    // Focus is cleared from the title before the category selector asks for it, so
                    // the title field does not keep the cursor.
                    Txt_TaskTitle.clearFocus();
                    Txt_CategorySelect.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    BugUtils.sendErrorReport(mActivity, mContext,
                            e, MyApplication.isActivityVisible());
                }

            }
            // Returning false leaves the event unconsumed, so the default IME handling still runs
            // after focus has been moved.
            return false;
        }
    };



    View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Hide the keyboard and keep focus on the touched view
            try {
                // Runs on both gaining and losing focus, so any view using this listener never
                // keeps the soft keyboard open.
                HideKeyBoard();
                // Re-requesting focus on a view that already has it gives no new change event, so
                // this does not loop; when focus is lost, it pulls focus back to the same view.
                v.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext,
                        e, MyApplication.isActivityVisible());
            }
        }
    };


}

/*
 * Edits one task: onCreate reads the launch arguments into task, record and entity ids, onStart
 * starts parallel loaders for the picker lists and the task detail, and SetData copies the detail
 * into widgets, label arrays and selection indexes. Popups, pickers and checkboxes then rewrite
 * those shared fields. Saving runs IsValid, which builds the timestamps and, for a checklist task
 * being completed, checks and marks the checklist, before FormEditTaskUrl packs the fields into
 * the request. A successful save pushes the comment into the linked time sheet event or records a
 * new entry locally. Arrival and left buttons send GPS positions and react to response codes.
 */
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
import android.os.AsyncTask;
import android.view.MotionEvent;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import android.support.v4.app.FragmentTransaction;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.Drawable;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import java.util.Calendar;
import java.util.TimeZone;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Pair;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import com.google.android.gms.maps.model.LatLng;
import com.ixbevia.teamkonnect.asyncprocesses.LoadArrivedOnSiteDetailsProcess;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.Checklist;
import java.io.File;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;
import android.database.DatabaseUtils;
import java.net.URLDecoder;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.offline.asyncprocesses.LoadOfflineHistoryWallList;
import android.widget.ImageButton;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;

/**
 * Fragment for viewing and editing a job task.
 */
/**
 * Fragment for editing a job task: time sheet list display, offline time sheet storage,
 * time sheet form building, notification selection handling and signature image download.
 */
public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener,CommonListListener,AddEditContactsListener
        ,AddEditBusinessListener,CompoundButton.OnCheckedChangeListener,OfflienHistoryWallListListener,
        DownloadHistoryWallListListener,TimeSheetListListener,LoadLeftOnSiteDetailsAvailableListener,TaskArrivedLeftOnSiteListener,
        NotificationDetailListener,NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection {

    static final String ARG_SAVED_STATE = "EditContactSavedState";
    /**
     * Log tag used by the listeners declared before onCreate; most methods further down log under
     * the class name written as a literal string instead.
     */
    public static final String MODULE = "FragmentEditJobTask";


    /**
     * Static, so every instance of this fragment shares it. Each method overwrites it on entry, so
     * log lines and error reports carry the name of whichever method last started, which is not
     * always the one that failed.
     */
    public static String TAG = "";

    /**
     * Filled in onCreate from the app name resource and used as the title of every alert this
     * fragment raises; being static, a newer instance overwrites it for all instances.
     */
    public static String ALERT_TITLE = "";
    Context mContext;
    ActionBarActivity mActivity;

    /**
     * Placeholder that the name-joining getters return when nothing is selected; IsValid compares
     * the joined names against it and turns a match into an empty string before the save request
     * is built.
     */
    public static String BTN_CAT_TEXT = "Select";
    public static String SHEET_STATUS = "";
    /**
     * GMT "yyyy-MM-dd HH:mm:ss" stamp that getCurrentDateTime writes each time FormUrl builds the
     * detail request; FormUrlWithRecordId later sends it as SyncDate.
     */
    public String syncDate = "";
    /**
     * Fragment manager used for every replace transaction on content_frame and for showing the
     * notify dialog; onStart fetches it again from the activity each time the fragment starts.
     */
    private FragmentManager mManager;

    //getting category id
    String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
    //getting category list
    ArrayList<CommonClass> Lst_Category;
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
     * The all-zero id that IsValid compares the priority, parent task and category ids against; a
     * match is replaced by an empty string before the save request is built.
     */
    String Str_NoId = "00000000-0000-0000-0000-000000000000";
    /**
     * Comma-separated ids of sign users who have already signed, copied from the task detail in
     * SetData; CheckAndSetSignUsers turns it into mSelectedSignedSignUserItems, so those rows
     * cannot be unticked in the sign users popup.
     */
    String Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
    /**
     * Comma-separated group ids to notify, read from the task detail in SetData and matched
     * against Lst_GroupNotifyTo by CheckAndSetGroupNotifyTos.
     */
    String Str_GroupNotifyToId = "0";

    //Getting Shared With list
    ArrayList<CommonClass> Lst_SharedWithTo;

    //Getting Notify To list
    ArrayList<CommonClass> Lst_NotifyTo;

    /**
     * Group list delivered for list type 16; onSelectionCompleted replaces it with the list
     * returned by the user/group notify dialog, whose items carry their own selected flags.
     */
    ArrayList<CommonClass> Lst_GroupNotifyTo;


    //Getting Sign Users list
    ArrayList<CommonClass> Lst_SignUsers;

    /**
     * Entries delivered by LoadTaskTimeSheetList; addTimeSheetLst renders one row per entry, and
     * each row's edit button keeps its index here as its view tag.
     */
    ArrayList<ViewTimeSheetClass> Lst_TimeSheet;


    /**
     * Either the parcel passed under "B_TaskObject" or a fresh object SetData builds from the task
     * detail; the time sheet and edit navigation read their ids from it.
     */
    TaskClass objTaskCls;

    /**
     * Lyt_TimeSheetToggle's view tag holds SHEET_OPEN or SHEET_CLOSE and is the only record of
     * whether the time sheet rows are shown; Lyt_TimeSheetContainer receives the inflated rows.
     */
    LinearLayout Lyt_TimeSheet,Lyt_TimeSheetContainer, Lyt_TimeSheetToggle; //Data Layouts here

    /**
     * Arrow that flips between up and down to match the toggle's tag.
     */
    ImageView Img_ToggleArrow;

    //All Buttons and TextViews Binding here
    Button Btn_Save, Btn_checklist,Btn_More;
    TextView Txt_Heading,Txt_SubHeading, Label_Latest_Task_Details,Label_Task_Title,Txt_Priority,Label_Category;
    LinearLayout Lyt_ShowChildTasks;
    TextView Label_Priority,Label_Status,Label_Parent_Task,Label_Assigned_To,
            Txt_CategorySelect,Txt_NotifyToSelect,Txt_SharedWithSelect, Txt_ParrentTaskSelect,Txt_Status,Txt_AssignedTo;
    TextView Label_Notify_To,Label_Shared_With,Label_Due_Date_Time,Label_Completed_Date,Label_Assigned_Date_Time;
    /**
     * Each box's state is mirrored into a "1"/"0" string (Str_Flagged, Str_ChkAssignedTo,
     * Str_ChkSharedWith) by onCheckedChanged, and the save request sends those strings rather than
     * reading the boxes.
     */
    CheckBox Chk_Flagged,Chk_AssignedTo,Chk_Sharedwith;

    //Private and Public Objects and Variables Here
    private SharedPreferences.Editor mEditor;
    /**
     * Obtained from AppUtils in onCreate; read for "Shared_UserType" and "Is_Loading_Child_Task",
     * and written through mEditor when the child task list is opened.
     */
    private SharedPreferences mSharedPreferences;

    TextView Label_Taskcomments;

    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;


    private TextView lblAppHeaderView;

    ImageView imgView_Save;
    TextView Btn_reply;

    /**
     * Record id taken from the "JobId" or "RecordId" argument; FormUrlWithRecordId uses it when
     * reloading the offline history wall. It stays null for the other launch shapes.
     */
    String Str_URLId;
    /**
     * Checklist id copied from the task detail by SetData; validateMandatoryChecklist looks the
     * checklist up by it to learn whether signatures are required.
     */
    String Str_ChecklistId;
    /**
     * Checklist entry id copied from the task detail; IsValid marks this entry completed and
     * FormEditTaskUrl sends it with every save.
     */
    String Str_ChecklistEntryId;
    /**
     * Label arrays for the popups. Most are built by ConverToArray; parentTasks, assignedTo,
     * priority and status are built by SetData or the parent-task callback. Index i always names
     * Lst_*.get(i) of the matching list.
     */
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
     * Checked-state arrays for the multi-choice dialogs, each as long as its label array.
     * AlertDialog writes every toggle back into the array it was given, and the CheckAndSet
     * methods set entries true for ids already stored on the task.
     */
    boolean[] checkedCategoryItems;
    boolean[] checkedNotifyToItems;
    boolean[] checkedSharedWithItems;
    boolean[] checkedGroupNotifyToItems;
    boolean[] checkedSignedUserItems;

    /**
     * Menu rows shown by ShowMoreMenu; LoadMoreMenu creates the list, and SetData later clears and
     * refills this same list object rather than assigning a new one.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Adapter built over Lst_MoreMenu in LoadMoreMenu; ShowMoreMenu reads it, so LoadMoreMenu must
     * have run first.
     */
    MoreMenuAdapter _AdapterMoreMenu;

    // Bundle argument keys
    static final String ARG_TITLE_POS = "ECTitlePos";
    static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
    static final String ARG_SharedWith_ID = "ECShareWithId";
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

    /**
     * Names picked in the popups; only Str_Status takes part in saving, through the
     * completion-date rule in FormEditTaskUrl.
     */
    String Str_Priority = "";
    String Str_Status = "";
    String Str_ParentTask = "";
    String Str_AssignedTo = "";
    String Str_CompanyName = "Select";
    String Str_EntityId = "";
    String Str_RecordId = "";
    String Str_CompleteOn = "";
    String Str_DueOn = "";
    String Str_CreatedDateOn = "";
    /**
     * Date parts held as "yyyy-MM-dd", written by the date picker and by SetData from the task
     * detail; showDatePcikerDialog splits them on "-" to reopen the picker on the stored day.
     */
    String Str_AssignedDate = "";
    String Str_DueDate = "";
    String Str_CompleteDate = "";
    /**
     * Time parts held as "HH:mm"; IsValid appends each to its date part with a space, and the time
     * pickers split them on ":" to reopen on the stored time.
     */
    String Str_AssignedTime = "";
    String Str_DueTime = "";
    String Str_CompleteTime = "";
    /**
     * "1" or "0" strings sent as Flagged, IsAssignSignRequired and IsShareSignRequired; SetData
     * seeds them from the detail and onCheckedChanged keeps them in step with the boxes.
     */
    String Str_Flagged = "";
    String Str_ChkAssignedTo = "";
    String Str_ChkSharedWith = "";

    String Str_SharedWith = "";
    String Str_NotifyTo = "";
    String Str_TaskTitle = "";
    String Str_TaskDetail = "";

    /**
     * True only when the arguments carry IsNotificationTask set to true; it gates reading the
     * title, nid and hid and loading the notification detail in onCreate.
     */
    private boolean IsNotificationTask=false;

    String Str_ObjectId = "";
    String Str_ObjectName = "";

    /**
     * Set by SetData from the detail's IsChecklistTask ("true" or "1"); it blocks parent-task
     * selection, decides how notify-to and sign users are sent, and enables the checklist
     * completion check in IsValid.
     */
    boolean isChecklistTask = false;

    /**
     * Arguments bundle; onCreate replaces this empty default with getArguments(), which is null
     * when the fragment was created without arguments.
     */
    Bundle Args = new Bundle();
    /**
     * Zero-based rows passed as the initially checked item of the single-choice popups. SetData
     * and the parent-task callback derive them from stored ids, leaving -1 for an unmatched parent
     * task and falling back to 0 for unmatched priority or status.
     */
    int selectedParentTaskPosition = 0;
    int selectedAssignedToPosition = 0;
    int selectedPriorityPosition = 0;
    int selectedStatusPosition = 0;
    boolean IsMyContact = false;
    boolean IsTimeSheetAdded=false;

    /**
     * Action bar title taken from the "AppTitle" argument in the RecordId launch shape;
     * setAppTitle leaves the current title alone when this is null.
     */
    private String Str_heading = null;
    /**
     * Device-local "yyyy-MM-dd HH:mm" stamp written by getTime next to its GMT result, so the
     * arrival and left success alerts show the user's own time while the service receives GMT.
     */
    private String strTime = "";
    /**
     * User type read from preferences in onCreate; types "1" and "5" may always edit, and type "5"
     * also gets the Site Visits menu row.
     */
    private String userType = "";
    /**
     * Trimmed text of the comment box, captured after a successful save; the time sheet insert and
     * edit requests send it as Comments.
     */
    String taskComments = "";
    //Checklist share list
    ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<>();
    /**
     * Signature rows gathered by isAllMandatoryFilledChecklist: ChecklistShareList holds pending
     * signers, ChecklistAllSignList pending signers plus stored signatures.
     */
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<>();
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<>();
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<>();
    /**
     * Checklist headers and, keyed by header object, their visible questions, both filled by
     * isAllMandatoryFilledChecklist.
     */
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();

    /**
     * Local users table helper; SetData uses it to show the assignee's full name without waiting
     * for the assigned-to list.
     */
    AppAllUsersHelper appAllUsersHelper;

    ImageView imageView_arrived, imageView_left;

    /**
     * Notification history and notification ids, read only for notification launches; when hid is
     * the all-zero id onCreate loads and clears the notification named by nid.
     */
    private String hid;
    private String nid;

    /**
     * Notify mode token, "notfitytouser" or "notfitytogroup"; SetData picks it from the detail's
     * IsGroupNotify, the notify dialog receives it, and onSelectionCompleted stores the mode the
     * dialog returns.
     */
    String NotiftyTOID = "notfitytouser";

    /**
     * Created fresh on each arrival or left press; OverwriteExistingArrivalSiteDetails reads the
     * position from whichever tracker the last press created.
     */
    private GPSTracker gpsTracker;

    /**
     * Set once SetData has filled the form from a task detail.
     */
    boolean isTaskDetailFilled = false;
    LinearLayout Lyt_ViewChecklist;
    private String TaskTitle=null;

    /**
     * Total hours text from the task detail, shown in Label_TotalHoursValue.
     */
    private String strTotalHours;
    TextView Label_TotalHours,Label_TotalHoursValue;

    /**
     * Progress dialog closed by dismissProgress; onEditTaskDetailFetched shows its own local
     * dialog of the same name instead of this one.
     */
    ProgressDialog progressDialog=null;

    TextView Label_Sign_Users,Txt_SignUsers,Label_Checklist_Name;

    /**
     * Handles taps on the more menu popup by comparing each row's title with fixed strings, so a
     * row added in LoadMoreMenu or SetData acts only if its title matches a case here character
     * for character, including the leading space of " Task Checklist".
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the row through the adapter of the tapped list, which is the ListView that
            // ShowMoreMenu built over _AdapterMoreMenu.
            final MoreMenuModel item = (MoreMenuModel) parent.getAdapter().getItem(position);
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                // Closes the menu before any navigation; popupWindow exists because ShowMoreMenu
                // had to run for a row to be tapped.
                if (popupWindow.isShowing()) {popupWindow.dismiss();}
                // A title not listed here closes the popup and does nothing else.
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
    /**
     * Moves focus from the title field to the category selector when the keyboard's Next action
     * fires.
     */
    TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Other editor actions, such as Done, fall through without any change.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {

                HideKeyBoard();

                TAG = "_onTaskTitleActionListener";
                Log.d(MODULE, TAG);
                try {
                    Txt_TaskTitle.clearFocus();
                    Txt_CategorySelect.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    BugUtils.sendErrorReport(mActivity, mContext,
                            e, MyApplication.isActivityVisible());
                }

            }
            // Returning false leaves the action unconsumed, so the platform's default handling
            // still runs after the focus change.
            return false;
        }
    };



    /**
     * Hides the soft keyboard whenever an attached view gains or loses focus and asks that view to
     * take focus; any failure is reported through BugUtils.
     */
    View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Hide the keyboard and keep focus on the touched view
            try {
                HideKeyBoard();
                v.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext,
                        e, MyApplication.isActivityVisible());
            }
        }
    };

	// Picker codes: 1 = assigned, 2 = due, 3 = complete
	View.OnClickListener _OnClickListener = new View.OnClickListener()
	{
		// Single click handler for the buttons, selectors and layouts registered in SetListeners;
		// it dispatches on the view id and routes every exception to the error reporter instead of
		// letting it escape.
		@Override
		public void onClick(final View view) 
		{
			try
			{
				switch (view.getId())
				{
				// The more button lives in the activity's action bar custom view rather than in
				// this fragment's layout, yet it is wired here like the form widgets.
				case R.id.btnMore:
					HideKeyBoard();
					ShowMoreMenu();
					break;
				case R.id.Btn_reply:
					HideKeyBoard();
					GoToTaskReplyComments();
					break;
				// The checklist layout and the checklist button lead to the same screen.
				case R.id.viewChecklist:
				case R.id.btnChecklist:
					GotoTaskChecklistView();
					break;
				case R.id.btnCategorySelectInET:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInET:
					HideKeyBoard();
					ShowSharedWithPopup();
					break;
				case R.id.btnNotifyToSelectInET:
					HideKeyBoard();
					ShowNotifyToPopup();
					break;
				case R.id.btnSignWithSelectInET:
					HideKeyBoard();
					ShowSignUsersPopup();
					break;
				// Checklist tasks may not have a parent task, so the selector only explains why
				// instead of opening.
				case R.id.btnParentTaskSelectInET:
					HideKeyBoard();
					if(isChecklistTask)
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Cannot assign parent task to a checklist task", 0);
					}
					else
					{
						ShowParentTaskPopup();
					}
					
					break;
				case R.id.btnAssignedToSelectInET:
					HideKeyBoard();
					// Once the assignee has signed ("1"), the assignee can no longer be changed.
					// The flag comes from the detail loaded in onEditTaskDetailFetched, so a tap
					// before that detail arrives throws and is only reported.
					if(objTaskDetailCls.getIsAssignSigned().equals("1"))
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by assigned user", 0);
					}
					else
					{
						ShowAssignedToPopup();
					}
					break;
				case R.id.btnPrioritySelectInET:
					HideKeyBoard();
					ShowPriorityPopup();
					break;
				case R.id.btnStatusSelectInET:
					HideKeyBoard();
					ShowStatusPopup();
					break;
				// Date and time selectors pass the stored value so the picker reopens on it; the
				// first argument picks which pair of fields receives the result.
				case R.id.btnAssignedDateInET:
					showDatePcikerDialog(1,Str_AssignedDate);
					break;
				case R.id.btnAssignedTimeInET:
					showTimePcikerDialog(1,Str_AssignedTime);
					break;
				case R.id.btnDueDateInET:
					showDatePcikerDialog(2,Str_DueDate);
					break;
				case R.id.btnDueTimeInET:
					showTimePcikerDialog(2,Str_DueTime);
					break;	
				case R.id.btnCompleteDateInET:
					showDatePcikerDialog(3,Str_CompleteDate);
					break;
				case R.id.btnCompleteTimeInET:
					showTimePcikerDialog(3,Str_CompleteTime);
					break;
				// Save from the toolbar icon. IsValid runs first because it also builds the
				// timestamp and id fields FormEditTaskUrl reads, and for checklist tasks may
				// already mark the checklist completed in the local table.
				case R.id.imgView_Save:
					HideKeyBoard();
					// When IsValid returns false it has already shown its alert, and nothing is
					// sent.
					if(IsValid())
					{
						// All-account users work online only: without a network they get an alert
						// and no request. The other branch always starts the request and passes
						// AppUtils.isOnline as its online flag.
						if(isAllAccount)
						{
							
							boolean is_networkAvailable	= AppUtils.isNetworkAvail(mContext);
							if(is_networkAvailable)
							{
							
								// Request type 4 with the form from FormEditTaskUrl; the callback
								// receives ifor 1 on success and 2 on a reported failure.
								new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
								{
									@Override
									public void onAddEditBussinessExecuted(
											boolean isSuccess, int ifor,String Message, String objectId) 
									{
										if(isSuccess)
										{
											if(ifor == 1)
											{
												// The comment is read only after the task save
												// succeeds, so a failed save never creates or edits
												// a time sheet entry.
												taskComments=Txt_TaskComments.getText().toString().trim();
												AppTaskTimeSheetHelper objTaskTimeSheetHelper= new AppTaskTimeSheetHelper(mContext);
												AppUpdateTaskTimeSheetHelper objUpTaskTimeSheetHelper= new AppUpdateTaskTimeSheetHelper(mContext);
												// A task with a linked latest event gets its comment
												// pushed into that event when the text changed; a
												// task without one gets a new time sheet entry only
												// when the text is non-empty.
												if(objTaskDetailCls.getEventId()!=null && !objTaskDetailCls.getEventId().equals("")){
													// Compares the trimmed box text with the event's
													// stored comment, so an unchanged comment sends
													// nothing.
													if(!taskComments.equals(objTaskDetailCls.getEventComments())){
														String event_id=objTaskDetailCls.getEventId();
														Log.i("taskComments change ", "" + taskComments);
							
														// Online path: the changed comment goes out as
														// request type 6 built by FormEditTimeSheetUrl; its
														// callbacks are empty, so its outcome is never shown
														// to the user.
														new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
														{
															@Override
															public void onAddEditBussinessExecuted(boolean isSuccess, int iFor,String Message, String objectId) 
															{

															}

															@Override
															public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
																
															}

															@Override
															public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
																
															}

														}, FormEditTimeSheetUrl(), 6, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
											
													}
												}
												
												else{
													if(!(taskComments==null) && !taskComments.equals("") && taskComments.length()>0){
														insertTTSOfflineSqlite();
													}
												}
												// Passes 2 as the last showAlert argument on
												// success, where failure alerts pass 0.
												AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 2);
											}
										}
										else if(ifor == 2)
										{
											// Only a failure with ifor 2 shows the service
											// message; other failure codes stay silent.
											AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
										}
									}

									@Override
									public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
										
									}

									@Override
									public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
										
									}

								}, FormEditTaskUrl(), 4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								
							}
							else
							{
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
							
						}
						
						else
						{
							
							// Non-all-account path: the same flow, except that a changed comment
							// is written into the local time sheet tables instead of being sent as
							// a separate request.
							new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
							{
								@Override
								public void onAddEditBussinessExecuted(
										boolean isSuccess, int ifor,String Message, String objectId) 
								{
									if(isSuccess)
									{
										if(ifor == 1)
										{
											taskComments=Txt_TaskComments.getText().toString().trim();
											AppTaskTimeSheetHelper objTaskTimeSheetHelper= new AppTaskTimeSheetHelper(mContext);
											AppUpdateTaskTimeSheetHelper objUpTaskTimeSheetHelper= new AppUpdateTaskTimeSheetHelper(mContext);
											// Same rule as the online path for choosing between
											// updating the linked event and creating a new entry.
											if(objTaskDetailCls.getEventId()!=null && !objTaskDetailCls.getEventId().equals("")){
												if(!taskComments.equals(objTaskDetailCls.getEventComments())){
													String event_id=objTaskDetailCls.getEventId();
													Log.i("taskComments change ", "" + taskComments);
													// Updates the comment on the stored time sheet row,
													// then either updates the pending-update row for
													// that event or, when none exists, copies the stored
													// row into the pending-update table.
													objTaskTimeSheetHelper.updateTaskTimeSheetFromEditTask(event_id, taskComments);
													if(objUpTaskTimeSheetHelper.isUpdateTaskTimeSheetAvailable(event_id)){
														objUpTaskTimeSheetHelper.updateTaskTimeSheetFromEditTask(event_id, taskComments);
													}else{
														objUpTaskTimeSheetHelper.addUpdateTaskTimeSheet(objTaskTimeSheetHelper.getTaskTimeSheet(event_id));
													}
									
												}
											}
											
											else{
												// An empty comment creates no time sheet entry.
												if(!(taskComments==null) && !taskComments.equals("") && taskComments.length()>0){
													insertTTSOfflineSqlite();
												}
											}
											AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 2);
										}
									}
									else if(ifor == 2)
									{
										AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
									}
								}

								@Override
								public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
									
								}

								@Override
								public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
									
								}

							}, FormEditTaskUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
						}
					}
					break;
				// Tapping the time sheet header toggles the list between open and closed.
				case R.id.linearLayoutToggleTimeSheetInVT:
					ToggleTimeSheetViewList();
					break;
				// Arrival and left icons record the device position against this task through the
				// on-site services.
				case R.id.imageView_arrived:
					UpdateArrivedLocationData();
					break;
				case R.id.imageView_left:
					UpdateLeftLocationData();
					break;
				// Shown only when the task has child tasks; opens the task list for the record
				// with child loading enabled.
				case R.id.linearLayoutShowChildTaskInVT:
					GotoJobTaskview(Str_RecordId);
					break;
					
				default:
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("FragmentEditJobTask",TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Touch handler registered in SetListeners for the category, notify-to and sign-user selectors
	 * and the two sign checkboxes; cases for other ids act only if this listener is attached to
	 * those views too.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() 
    {
		@Override
		public boolean onTouch(View view, MotionEvent event) 
		{
			try
			{
				// Every touch event of a gesture reaches here, so the cases that open dialogs
				// check for ACTION_DOWN to avoid opening one per move or up event; cases without
				// that check act on each event they receive.
				switch (view.getId())
				{
				// For a signed assignee the alert shows on the down event, but false is still
				// returned, so the box receives the touch; SetData has already disabled it in that
				// case.
				case R.id.chk_AssignedTo:
					if(objTaskDetailCls.getIsAssignSigned().equals("1"))
					{
						if(event.getActionMasked() == MotionEvent.ACTION_DOWN)
						{
							AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by assigned user", 0);
						}
					}
					break;
				case R.id.chk_SharedWith:
					if(objTaskDetailCls.getIsShareSigned().equals("1"))
					{
						if(event.getActionMasked() == MotionEvent.ACTION_DOWN)
						{
							AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by shared user", 0);
						}
					}
					break;
				// Status and the cases after it mirror the click handler; here they would run on
				// every touch event they receive.
				case R.id.btnStatusSelectInET:
					HideKeyBoard();
					ShowStatusPopup();
					break;
				case R.id.btnParentTaskSelectInET:
					HideKeyBoard();
					if(isChecklistTask)
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Cannot assign parent task to a checklist task", 0);
					}
					else
					{
						ShowParentTaskPopup();
					}
					
					break;
				case R.id.btnAssignedToSelectInET:
					HideKeyBoard();
					if(objTaskDetailCls.getIsAssignSigned().equals("1"))
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by assigned user", 0);
					}
					else
					{
						ShowAssignedToPopup();
					}
					break;
				case R.id.btnPrioritySelectInET:
					HideKeyBoard();
					ShowPriorityPopup();
					break;	
					
				case R.id.btnCategorySelectInET:
					// Category opens once per gesture, on ACTION_DOWN only.
					if(event.getActionMasked() != MotionEvent.ACTION_DOWN) break;
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInET:
					HideKeyBoard();
					ShowSharedWithPopup();
					break;
				case R.id.btnNotifyToSelectInET:
					// Same once-per-gesture rule for notify-to.
					if(event.getActionMasked() != MotionEvent.ACTION_DOWN) break;
					HideKeyBoard();
					// Here the notify-to selector opens the combined user/group dialog fragment,
					// whereas the click path opens the plain user popup ShowNotifyToPopup.
					GotoDialogFragmentGroupNotifySelect();
					break;
				case R.id.btnSignWithSelectInET:
					if(event.getActionMasked() != MotionEvent.ACTION_DOWN) break;
					HideKeyBoard();
					ShowSignUsersPopup();
					break;
				// This save path sends the task only and never touches the comment or the time
				// sheet tables.
				case R.id.btnSaveInET:
					HideKeyBoard();
					if(IsValid())
					{
						new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
						{
							@Override
							public void onAddEditBussinessExecuted(
									boolean isSuccess, int FOR,String Message, String objectId) 
							{
								if(isSuccess)
								{
									if(FOR == 1)
									{
										AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 2);
									}
								}
								else if(FOR == 2)
								{
									AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
								}
							}

							@Override
							public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
								
							}

							@Override
							public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
								
							}

						}, FormEditTaskUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
					}
					break;
				case R.id.btnAssignedDateInET:
					showDatePcikerDialog(1,Str_AssignedDate);
					break;
				case R.id.btnAssignedTimeInET:
					// Touch-driven time selection uses the variant that snaps the chosen minutes
					// to 00 or 30, while the click handler uses showTimePcikerDialog.
					showTimePcikerDialog1(1,Str_AssignedTime);
					break;
				case R.id.btnDueDateInET:
					showDatePcikerDialog(2,Str_DueDate);
					break;
				case R.id.btnDueTimeInET:
					showTimePcikerDialog1(2,Str_DueTime);
					break;	
				case R.id.btnCompleteDateInET:
					showDatePcikerDialog(3,Str_CompleteDate);
					break;
				case R.id.btnCompleteTimeInET:
					showTimePcikerDialog1(3,Str_CompleteTime);
					break;	
					
				default:
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("FragmentEditJobTask",TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			}
			// Returning false leaves the touch unconsumed, so the view's own handling (checkbox
			// toggling, focus, click) still follows.
			return false;
			
		}
    };
	
	/**
	 * Spinner-style status listener: position 0 is a leading entry that is not in Lst_Status, so a
	 * list index is position minus one.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() 
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View itemView, int position,long id) 
		{
			TAG	= "_OnStatusItemSelectedListener";
			Log.d("FragmentEditJobTask",TAG);
			try
			{
				if(position != 0)
				{
					Str_Status	= Lst_Status.get(position-1).getObjName();
					Str_StatusId	= Lst_Status.get(position-1).getObjectId();
					Log.d("FragmentEditJobTask",TAG+" Str_Status Title is "+Str_Status);
				}
				else if(position == 0)
				{
					// Choosing the leading entry sets the status id to "1", not to the all-zero id
					// the other listeners use.
					Str_StatusId	= "1";
					Log.d("FragmentEditJobTask",TAG+" Selected Str_StatusId Is "+Str_StatusId+"->>Position---->"+position);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("FragmentEditJobTask",TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
		
	};

    AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            HideKeyBoard();
            TAG = "_OnPriorityItemSelectedListener";
            Log.d("FragmentEditJobTask", TAG);
            // Same position-minus-one mapping as the status listener; the leading entry resets the
            // priority id to the all-zero id.
            try {
                int index = position;

                // Position 0 is the "none" entry, so list items are shifted by one
                if (index != 0) {
                    Str_PriorityId = Lst_Priority.get(index - 1).getObjectId();

                    Log.d("FragmentEditJobTask", TAG + " Selected Str_PriorityId Is " + Str_PriorityId);

                } else if (index == 0) {
                    Str_PriorityId = "00000000-0000-0000-0000-000000000000";

                    Log.d("FragmentEditJobTask", TAG + " Selected Str_PriorityId Is " + Str_PriorityId + "->>Position---->"
                            + position);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            HideKeyBoard();
            TAG = "_OnParentTaskItemSelectedListener";
            Log.d("FragmentEditJobTask", TAG);
            try {
                int index = position;

                // Position 0 clears the parent task id to the all-zero id; other positions read
                // name and id from Lst_ParentTask at position minus one.
                if (index != 0) {
                    Str_ParentTask = Lst_ParentTask.get(index - 1).getObjName();
                    Log.d("FragmentEditJobTask", TAG + " Str_ParentTask Title is " + Str_ParentTask);
                    Str_ParentTaskId = Lst_ParentTask.get(index - 1).getObjectId();
                } else if (index == 0) {

                    Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                    Log.d("FragmentEditJobTask",
                            TAG + " Selected Str_ParentTaskId Is " + Str_ParentTaskId + "->>Position---->" + position);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Same position-minus-one mapping for the assignee list, with position 0 clearing the id to
     * the all-zero id.
     */
    AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            HideKeyBoard();
            TAG = "_OnAssignedToItemSelectedListener";
            Log.d("FragmentEditJobTask", TAG);
            try {

                int index = position;

                if (index != 0) {
                    Str_AssignedTo = Lst_AssignedTo.get(index - 1).getObjName();
                    Log.d("FragmentEditJobTask", TAG + " Str_AssignedTo Title is " + Str_AssignedTo);
                    Str_AssignedToId = Lst_AssignedTo.get(index - 1).getObjectId();
                } else if (index == 0) {

                    Str_AssignedToId = "00000000-0000-0000-0000-000000000000";
                    Log.d("FragmentEditJobTask",
                            TAG + " Selected Str_AssignedToId Is " + Str_AssignedToId + "->>Position---->" + position);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }

        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Indices into Lst_Category of the ticked categories, in the order they were ticked;
     * getSelectedCategoryNames and getSelectedCategoryIds join them in this order.
     */
    ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
    /**
     * Indices of shared-with users who already signed; ShowSharedWithPopup re-ticks these rows if
     * the user tries to untick them.
     */
    ArrayList<Integer> mSelectedSignSharedWithItems = new ArrayList<Integer>();
    /**
     * Indices of ticked groups in Lst_GroupNotifyTo, filled by CheckAndSetGroupNotifyTos and read
     * by getSelectedGroupNotifyToNames.
     */
    ArrayList<Integer> mSelectedGroupNotifyToItems = new ArrayList<Integer>();
    /**
     * Indices of ticked sign users in Lst_SignUsers; the sign users popup edits it and the save
     * request sends the matching ids.
     */
    ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<Integer>();
    /**
     * Index of the time sheet row whose edit button was tapped last.
     */
    int TSIndex = -1;

    /**
     * Runs before the view exists, so it only captures the activity, shared resources and launch
     * arguments; widgets are bound later in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d("FragmentEditJobTask", TAG);
        try {
            // The fragment is attached before onCreate runs, so getActivity() is available here.
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            // The cast above assumes the host is an ActionBarActivity; initUI and setAppTitle rely
            // on its support action bar custom view.
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            // Lists start empty so getters and dialogs used before their loader returns find an
            // empty list rather than null.
            Lst_ParentTask = new ArrayList<CommonClass>();
            Lst_Category = new ArrayList<CommonClass>();
            Lst_Priority = new ArrayList<CommonClass>();
            Lst_Status = new ArrayList<CommonClass>();
            Lst_SharedWithTo = new ArrayList<CommonClass>();
            Lst_AssignedTo = new ArrayList<CommonClass>();
            Lst_NotifyTo = new ArrayList<CommonClass>();
            Lst_SignUsers = new ArrayList<CommonClass>();
            Lst_GroupNotifyTo = new ArrayList<CommonClass>();

            // Static title reused as both tag and back stack name by every navigation method, each
            // of which overwrites it.
            FRAGMENT_TITLE = "Jobs Manager";
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            mSharedPreferences = AppUtils.getAppPreference();
            appAllUsersHelper = new AppAllUsersHelper(mContext);
            mEditor = mSharedPreferences.edit();
            // A missing preference yields "", which matches neither "1" nor "5", so edit rights
            // then depend on the entity check in onEditTaskDetailFetched.
            userType = mSharedPreferences.getString("Shared_UserType", "");
            // Not retained, so a configuration change rebuilds the fragment and runs the loaders
            // again.
            setRetainInstance(false);
            // Each key below is read only when present, so a bare launch leaves the ids at their
            // empty defaults.
            Args = getArguments();
            if (Args != null) {

                // Read independently of the launch shape tested below.
                if (Args.containsKey("isAllAccount"))
                    isAllAccount = Args.getBoolean("isAllAccount");

                // Launch shapes are tested in a fixed order and only the first present key is
                // used: a task parcel, then "JobId", then "IsNotificationTask", then "RecordId".
                if (Args.containsKey("B_TaskObject")) {
                    IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
                    objTaskCls = Args.getParcelable("B_TaskObject");
                    Str_CompanyName = objTaskCls.getRecordName();
                    Str_TaskId = objTaskCls.getTaskId();
                    Str_EntityId = objTaskCls.getEntityId();
                    Str_RecordId = objTaskCls.getRecordId();

                } else if (Args.containsKey("JobId")) {
                    // A "JobId" launch always uses entity "5", which SetData later shows with the
                    // "Job - " prefix.
                    Str_URLId = Args.getString("JobId");
                    Str_RecordId = Str_URLId;
                    Str_TaskId = Args.getString("TaskId");
                    Str_EntityId = "5";

                } else if (Args.containsKey("IsNotificationTask")) {
                    // The key only needs to be present to take this branch; its value decides
                    // whether the title and notification ids are read.
                    IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                    Str_TaskId = Args.getString("TaskId");
                    Str_EntityId = Args.getString("EntityId");
                    Str_RecordId = Args.getString("RecordId");
                    Log.d("FragmentEditJobTask", TAG + " " + Str_TaskId + " " + Str_EntityId + " " + Str_RecordId);

                    // hid and nid stay null unless this flag is true, and the check below tests
                    // the flag first, so hid is never read while null.
                    if (IsNotificationTask) {
                        TaskTitle = Args.getString("title", "");
                        nid = Args.getString("nid", "");
                        hid = Args.getString("hid", "");
                    }
                    // Load the notification detail and clear the local notification when no history id is given
                    if (IsNotificationTask && hid.equals("00000000-0000-0000-0000-000000000000")) {
                        // Loads the notification detail with this fragment as listener;
                        // onNotificationDetailLoaded then refreshes the unread count.
                        new LoadNotificationDetail(mActivity, this, getParam_ndetail(nid), false)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // The local copy is marked notified and then deleted right away, without
                        // waiting for the detail load.
                        AppLocalNotificationHelper notificationHelper = new AppLocalNotificationHelper(mContext);
                        notificationHelper.updateNotified(nid);
                        notificationHelper.deleteNotification(nid);
                    }

                }

                else if (Args.containsKey("RecordId")) {
                    // Same as the "JobId" shape except that the entity id comes from the arguments
                    // and an optional "AppTitle" sets the action bar title.
                    Str_URLId = Args.getString("RecordId");
                    Str_RecordId = Str_URLId;
                    Str_TaskId = Args.getString("TaskId");
                    Str_EntityId = Args.getString("EntityId");
                    if (Args.containsKey("AppTitle")) {
                        Str_heading = Args.getString("AppTitle");
                    } else
                        Str_heading = null;

                }

            }
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d("FragmentEditJobTask", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens outside the try block, so only widget binding failures are caught and
        // reported.
        View view = inflater.inflate(R.layout.fragment_editjobtask, container, false);
        TAG = "CreateView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            // No options menu is requested, so the framework does not call onCreateOptionsMenu for
            // this fragment.
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

	/**
	 * Bound in initUI; IsValid copies the title and detail text out of these before
	 * FormEditTaskUrl sends them.
	 */
	EditText Txt_TaskDetail, Txt_TaskComments;
	EditText Txt_TaskTitle;

	/**
	 * Static and shared with every instance; each navigation method overwrites it before its
	 * transaction.
	 */
	public static String FRAGMENT_TITLE = "";

	/**
	 * Binds every widget and applies the book typeface; a failure is only logged, which leaves
	 * later fields null so that SetListeners or SetData throw when they use them.
	 */
	private void initUI(View rootview)
	{
		TAG = "initUI";

		Log.d("FragmentEditJobTask", TAG);

		try
		{

			// Findview of Widgets
			Txt_Heading = (TextView) rootview.findViewById(R.id.lblHeadingInET);
			Txt_SubHeading = (TextView) rootview.findViewById(R.id.lblSubHeading);
			Txt_ParrentTaskSelect = (TextView) rootview.findViewById(R.id.btnParentTaskSelectInET);
			Txt_CategorySelect = (TextView) rootview.findViewById(R.id.btnCategorySelectInET);
			Txt_AssignedTo = (TextView) rootview.findViewById(R.id.btnAssignedToSelectInET);
			Txt_Status = (TextView) rootview.findViewById(R.id.btnStatusSelectInET);
			Txt_SharedWithSelect = (TextView) rootview.findViewById(R.id.btnSharedWithSelectInET);
			Txt_AssignedDate = (TextView) rootview.findViewById(R.id.btnAssignedDateInET);
			Txt_AssignedTime = (TextView) rootview.findViewById(R.id.btnAssignedTimeInET);
			Txt_Priority = (TextView) rootview.findViewById(R.id.btnPrioritySelectInET);
			Txt_DueDate = (TextView) rootview.findViewById(R.id.btnDueDateInET);
			Txt_DueTime = (TextView) rootview.findViewById(R.id.btnDueTimeInET);
			Txt_NotifyToSelect = (TextView) rootview.findViewById(R.id.btnNotifyToSelectInET);
			Txt_SignUsers = (TextView) rootview.findViewById(R.id.btnSignWithSelectInET);
			Txt_TaskDetail = (EditText) rootview.findViewById(R.id.txtLatestTaskInET);
			Txt_TaskTitle = (EditText) rootview.findViewById(R.id.txtTaskTitleInET);
			Txt_CompleteDate = (TextView) rootview.findViewById(R.id.btnCompleteDateInET);
			Txt_CompleteTime = (TextView) rootview.findViewById(R.id.btnCompleteTimeInET);
			// check box
			Chk_Flagged = (CheckBox) rootview.findViewById(R.id.chk_flagged);
			Chk_AssignedTo = (CheckBox) rootview.findViewById(R.id.chk_AssignedTo);
			Chk_Sharedwith = (CheckBox) rootview.findViewById(R.id.chk_SharedWith);
			Btn_Save = (Button) rootview.findViewById(R.id.btnSaveInET);
			Btn_checklist = (Button) rootview.findViewById(R.id.btnChecklist);
			imgView_Save = (ImageView) rootview.findViewById(R.id.imgView_Save);
			// TextView
			Label_Parent_Task = (TextView) rootview.findViewById(R.id.label_parent_task);
			Label_Task_Title = (TextView) rootview.findViewById(R.id.label_task_title);
			Label_Category = (TextView) rootview.findViewById(R.id.label_category);
			Label_Assigned_To = (TextView) rootview.findViewById(R.id.label_assigned_to);
			Label_Shared_With = (TextView) rootview.findViewById(R.id.label_shared_with);
			Label_Assigned_Date_Time = (TextView) rootview.findViewById(R.id.label_assigned_date_time);
			Label_Due_Date_Time = (TextView) rootview.findViewById(R.id.label_due_date_time);
			Label_Priority = (TextView) rootview.findViewById(R.id.label_priority);
			Label_Status = (TextView) rootview.findViewById(R.id.label_status);
			Label_Completed_Date = (TextView) rootview.findViewById(R.id.label_completed_date);
			Label_Latest_Task_Details = (TextView) rootview.findViewById(R.id.label_latest_details);
			Label_TotalHours = (TextView) rootview.findViewById(R.id.label_TotalHoursInVT);
			Label_TotalHoursValue = (TextView) rootview.findViewById(R.id.lblTotalHoursInVT);
			Label_Checklist_Name = (TextView) rootview.findViewById(R.id.label_checklist_name);
			Label_Notify_To = (TextView) rootview.findViewById(R.id.label_notify_to);
			Label_Sign_Users = (TextView) rootview.findViewById(R.id.label_sign_users);
			// Time Sheet Toggle TextView..-----------------
			imageView_arrived = (ImageView) rootview.findViewById(R.id.imageView_arrived);
			imageView_left = (ImageView) rootview.findViewById(R.id.imageView_left);
			Lyt_ShowChildTasks = (LinearLayout) rootview.findViewById(R.id.linearLayoutShowChildTaskInVT);
			Lyt_ViewChecklist = (LinearLayout) rootview.findViewById(R.id.viewChecklist);
			Lyt_TimeSheetToggle = (LinearLayout) rootview.findViewById(R.id.linearLayoutToggleTimeSheetInVT);
			Img_ToggleArrow = (ImageView) rootview.findViewById(R.id.imageViewToggleArrowInVT);
			Lyt_TimeSheetContainer = (LinearLayout) rootview.findViewById(R.id.linearLayoutTimeSheetContainerInVT);
			Lyt_TimeSheet = (LinearLayout) rootview.findViewById(R.id.lyt_timeSheet);
			// The more button and the title view are looked up in the activity's action bar custom
			// view, so that view must contain R.id.btnMore and R.id.textViewAppTitle when this
			// runs.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			// Time Sheet Toggle TextView ends.................

			lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);

			// Comment box showing the latest event's text; the save handler compares its trimmed
			// text with the event's stored comment.
			Txt_TaskComments = (EditText) rootview.findViewById(R.id.txtLatestTaskComments);
			Label_Taskcomments = (TextView) rootview.findViewById(R.id.label_Taskcomments);
			Btn_reply = (TextView) rootview.findViewById(R.id.Btn_reply);

			// set font type
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_SubHeading.setTypeface(tf_dosis_book);
			Txt_ParrentTaskSelect.setTypeface(tf_dosis_book);
			Txt_CategorySelect.setTypeface(tf_dosis_book);
			Txt_SharedWithSelect.setTypeface(tf_dosis_book);
			Txt_AssignedTo.setTypeface(tf_dosis_book);
			Txt_AssignedDate.setTypeface(tf_dosis_book);
			Txt_AssignedTime.setTypeface(tf_dosis_book);
			Txt_Priority.setTypeface(tf_dosis_book);
			Txt_DueDate.setTypeface(tf_dosis_book);
			Txt_DueTime.setTypeface(tf_dosis_book);
			Txt_Status.setTypeface(tf_dosis_book);
			Txt_TaskDetail.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_book);
			Chk_Flagged.setTypeface(tf_dosis_book);
			Chk_AssignedTo.setTypeface(tf_dosis_book);
			Chk_Sharedwith.setTypeface(tf_dosis_book);
			Btn_Save.setTypeface(tf_dosis_book);
			Txt_CompleteDate.setTypeface(tf_dosis_book);
			Txt_CompleteTime.setTypeface(tf_dosis_book);
			Txt_NotifyToSelect.setTypeface(tf_dosis_book);
			Txt_SignUsers.setTypeface(tf_dosis_book);
			Btn_checklist.setTypeface(tf_dosis_book);
			Label_TotalHours.setTypeface(tf_dosis_book);
			Label_TotalHoursValue.setTypeface(tf_dosis_book);
			Label_Parent_Task.setTypeface(tf_dosis_book);
			Label_Task_Title.setTypeface(tf_dosis_book);
			Label_Category.setTypeface(tf_dosis_book);
			Label_Assigned_To.setTypeface(tf_dosis_book);
			Label_Shared_With.setTypeface(tf_dosis_book);
			Label_Assigned_Date_Time.setTypeface(tf_dosis_book);
			Label_Due_Date_Time.setTypeface(tf_dosis_book);
			Label_Priority.setTypeface(tf_dosis_book);
			Label_Status.setTypeface(tf_dosis_book);
			Label_Completed_Date.setTypeface(tf_dosis_book);
			Label_Latest_Task_Details.setTypeface(tf_dosis_book);
			Label_Taskcomments.setTypeface(tf_dosis_book);
			Txt_TaskComments.setTypeface(tf_dosis_book);
			Btn_reply.setTypeface(tf_dosis_book);
			Label_Checklist_Name.setTypeface(tf_dosis_book);
			Label_Notify_To.setTypeface(tf_dosis_book);
			Label_Sign_Users.setTypeface(tf_dosis_book);

		}
		catch (Exception Ex)
		{
			// Only logged, without the error report the other catch blocks send.
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + Ex);
		}
	}

	/**
	 * Applies the light typeface to the action bar title and replaces its text only when an
	 * "AppTitle" argument was given; otherwise the current title stays.
	 */
	private void setAppTitle()
	{
		TAG = "setAppTitle";

		Log.d("FragmentEditJobTask", TAG);

		try
		{
			// The title view is found in the activity's action bar custom view, the same one
			// initUI uses.
			TextView appTitle = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			appTitle.setTypeface(typeface);
			if (Str_heading != null)
			{
				appTitle.setText(Str_heading);

			}

		}
		catch (Exception Ex)
		{
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + Ex);
		}

	}

	/**
	 * Starts every loader each time the fragment starts, including when it returns from the back
	 * stack, so the lists and the task detail are reloaded on every return; listeners and the menu
	 * are rebuilt the same way.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		TAG = "onStart";

		Log.d("FragmentEditJobTask", TAG);

		try
		{

			// Fetched again because the fragment may be starting after a return from the back
			// stack.
			mManager = mActivity.getSupportFragmentManager();

			// Category (5), priority (6), status (7) and group notify (16) lists need no
			// parameters. All loaders run on the thread pool executor, so nothing in this file
			// orders their results relative to the task detail.
			new LoadCommonList(mActivity, this, null, 5, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			new LoadCommonList(mActivity, this, null, 6, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			new LoadCommonList(mActivity, this, null, 7, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			new LoadCommonList(mActivity, this, null, 16, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});

			// For entity "16" the assigned-to, shared-with, notify-to and sign-user lists are
			// requested with entity, record and task ids, and the parent-task list (4) is
			// requested here as well as below; each result simply overwrites its field.
			if (Str_EntityId.equals("16"))
			{
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 8, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 4, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 9, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 13, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 14, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			}
			else
			{
				// Other entities request the assigned-to, shared-with and notify-to lists without
				// parameters; only the sign-user list (14) gets the record parameters.
				new LoadCommonList(mActivity, this, null, 8, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, null, 9, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, null, 13, AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 14, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			}

			// All-account users need a live network for the parent list and the task detail;
			// without one they see an alert and the form stays empty.
			if (isAllAccount)
			{

				if (AppUtils.isNetworkAvail(mContext))
				{
					// This parent-list request also passes the task id as its last argument.
					new LoadCommonList(mActivity, this, FormParentTaskUrl(), 4, AppUtils.isNetworkAvail(mContext),
							Str_TaskId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
					// Request type 2 with TaskId and EntityId asks for the task detail; this
					// fragment is the listener, and onEditTaskDetailFetched is where the detail is
					// stored and SetData runs.
					new AddEditTaskProcess(mActivity, this, FormUrl(), 2, AppUtils.isNetworkAvail(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				}
				else
				{
					AppUtils.showAlert(mActivity, ALERT_TITLE,
							"Internet connection unavailable! Please check your settings.", 0);
				}

			}
			else
			{

				// Offline-capable mode always starts both requests, passing AppUtils.isOnline as
				// the online flag.
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 4, AppUtils.isOnline(mContext), Str_TaskId)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new AddEditTaskProcess(mActivity, this, FormUrl(), 2, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});

			}

			// The menu is built before the listeners are set so the more button has an adapter to
			// show; SetData may rebuild its rows later.
			LoadMoreMenu();

			// Called on every start; each setter replaces the listener set on the previous start,
			// so handlers are not stacked.
			SetListeners();

			/* This Method Call For To Set Title On Action Bar */
			setAppTitle();

		}
		catch (Exception Ex)
		{

			Ex.printStackTrace();

			Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + Ex);
			BugUtils.sendErrorReport(mActivity, mContext, Ex, MyApplication.isActivityVisible());

		}

	}

	/**
	 * Wires the form: click handling for buttons, pickers and layouts, touch handling for the
	 * category, notify-to and sign-user selectors, and this fragment as checked-change listener
	 * for the three checkboxes.
	 */
	public void SetListeners()
	{
		// Parent task, assignee, priority and status selectors react to clicks only; category,
		// notify-to and sign users react to touches only.
		Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
		Txt_AssignedTo.setOnClickListener(_OnClickListener);
		Txt_AssignedDate.setOnClickListener(_OnClickListener);
		Txt_AssignedTime.setOnClickListener(_OnClickListener);
		Txt_Priority.setOnClickListener(_OnClickListener);
		Txt_DueDate.setOnClickListener(_OnClickListener);
		Txt_DueTime.setOnClickListener(_OnClickListener);
		Txt_Status.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
		// The flagged box gets only a checked-change listener; the sign checkboxes also get the
		// touch listener so a signed box can explain why it will not change.
		Chk_Flagged.setOnCheckedChangeListener(this);
		Btn_Save.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);
		Btn_reply.setOnClickListener(_OnClickListener);
		imageView_left.setOnClickListener(_OnClickListener);
		imageView_arrived.setOnClickListener(_OnClickListener);
		Lyt_TimeSheetToggle.setOnClickListener(_OnClickListener);
		Lyt_ShowChildTasks.setOnClickListener(_OnClickListener);
		Lyt_ViewChecklist.setOnClickListener(_OnClickListener);
		Btn_More.setOnClickListener(_OnClickListener);
		Btn_checklist.setOnClickListener(_OnClickListener);
		
		//Edit Box On Touch Listener
		
		Txt_CategorySelect.setOnTouchListener(_OnTouchListener);
		// Notify-to and sign users open their dialogs from the touch listener only, on
		// ACTION_DOWN.
		Txt_NotifyToSelect.setOnTouchListener(_OnTouchListener);
		Txt_SignUsers.setOnTouchListener(_OnTouchListener);
		
		// The touch listener returns false, so the checkboxes still toggle normally unless SetData
		// disabled them.
		Chk_AssignedTo.setOnTouchListener(_OnTouchListener);
		Chk_Sharedwith.setOnTouchListener(_OnTouchListener);
		//oncheakListener
		Chk_AssignedTo.setOnCheckedChangeListener(this);
		Chk_Sharedwith.setOnCheckedChangeListener(this);
		
		// Only the title field has an editor action listener.
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	/**
	 * Opens the comment reply screen with the whole task detail as a parcel; objTaskDetailCls must
	 * already be loaded for the reply screen to have data.
	 */
	private void GoToTaskReplyComments()
	{

		TAG = "GoToTaskReplyComments";

		Log.d("FragmentEditJobTask", TAG);

		FragmentTaskCommentsReply fragmentTaskCommnetsReply = new FragmentTaskCommentsReply();
		Bundle args = new Bundle();
		args.putParcelable("TaskDetailClass", objTaskDetailCls);

		fragmentTaskCommnetsReply.setArguments(args);

		// Added to the back stack, so pressing back returns here and onStart reloads the form.
		FragmentTransaction ft = mManager.beginTransaction();
		ft.replace(R.id.content_frame, fragmentTaskCommnetsReply, FRAGMENT_TITLE);
		ft.addToBackStack(FRAGMENT_TITLE);
		ft.commit();
	}



	/**
	 * Opens the time sheet editor; a null entry means a new event, a non-null one edits that
	 * event. The task parcel and the all-account flag travel with it.
	 */
	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass vtsc)
	{

		TAG = "GotoAddEditTimeSheetFragment";

		Log.d("FragmentEditJobTask", TAG);

		try
		{
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";

			Bundle args = new Bundle();
			args.putParcelable("B_TaskObject", objTaskCls);
			args.putParcelable("B_TimeSheetObject", vtsc);
			args.putBoolean("isAllAccount", isAllAccount);

			// Reading objTaskCls here throws when no task object exists yet; the catch only logs,
			// so nothing opens in that case.
			Log.d("FragmentEditJobTask", TAG + " Company Id is Befor Passed " + objTaskCls.getRecordId());

			FragmentJobAddEditTimeSheet fragmentTimeSheet = new FragmentJobAddEditTimeSheet();
			fragmentTimeSheet.setArguments(args);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fragmentTimeSheet, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();

		}
		catch (Exception e)
		{
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError er)
		{
		}

	}

    /*
     * UI Elements for Popup Window
     */

    private PopupWindow popupWindow;

    /**
     * Tag values of the time sheet toggle layout; ToggleTimeSheetViewList reads the tag with
     * toString(), so the layout needs a tag before the first tap or the toggle only logs an
     * exception.
     */
    public static String SHEET_CLOSE = "CLOSE", SHEET_OPEN = "OPEN";

    /**
     * Display fields for the date and time parts, bound in initUI; they show dd/MM/yyyy and HH:mm
     * while the Str_* parts keep the request formats.
     */
    TextView Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate, Txt_DueTime, Txt_CompleteDate,
            Txt_CompleteTime;

	/**
	 * Opens site visits for this task, passing the record as "JobId" together with task id, title
	 * and entity.
	 */
	public void GotoSiteVisitsView() {
		TAG = "GotoSiteVisits";
		Log.d("FragmentEditJobTask", TAG);
		try {
			FRAGMENT_TITLE = "Job Site Visit View";
			FragmentJobSiteVisits fv = new FragmentJobSiteVisits();

			Bundle args = new Bundle();
			// Str_TaskTitle is filled by SetData and IsValid, so it is empty until the detail has
			// loaded.
			args.putString("JobId", Str_RecordId);
			args.putString("TaskId", Str_TaskId);
			args.putString("TaskName", Str_TaskTitle);
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("IsFromTaskManager", true);
            args.putBoolean("isAllAccount", isAllAccount);
            fv.setArguments(args);

			FragmentTransaction mTransaction = mManager.beginTransaction();
			mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
			mTransaction.addToBackStack(FRAGMENT_TITLE);
			mTransaction.commit();
		} catch (Exception e) {
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
    /**
     * Opens a new instance of this same screen through the RecordId launch shape; objTaskCls must
     * be set, otherwise the exception is only logged.
     */
    public void GotoEditJobTaskView() {
        TAG = "GotoEditJobTaskView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            FragmentEditJobTask fv = new FragmentEditJobTask();

            Bundle args = new Bundle();
            args.putString("RecordId", Str_RecordId);
            args.putString("TaskId", objTaskCls.getTaskId());
            args.putString("EntityId", Str_EntityId);
            args.putBoolean("isAllAccount", isAllAccount);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }
    /**
     * Opens the checklist screen with checklist id, name and title from the task detail; before
     * the detail loads these getters throw and the catch only logs.
     */
    public void GotoTaskChecklistView() {
        TAG = "GotoTaskChecklistView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            FRAGMENT_TITLE = "TaskChecklist View";
            FragmentTaskChecklist fv = new FragmentTaskChecklist();

            Bundle args = new Bundle();
            args.putString("RecordId", Str_RecordId);
            args.putString("TaskId", Str_TaskId);
            args.putString("EntityId", Str_EntityId);

            args.putString("ChecklistId", objTaskDetailCls.getTaskChecklistId());
            args.putString("ChecklistName", objTaskDetailCls.getTaskChecklistName());
            args.putString("TaskTitle", objTaskDetailCls.getTaskTitle());
            // Every opening from here is flagged as a first-time opening.
            args.putBoolean("IsFirstTime", true);
            args.putBoolean("isAllAccount", isAllAccount);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void GotoJobCommentsView() {
        TAG = "GotoJobCommentsView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            FRAGMENT_TITLE = "Task Comments";
            FragmentJobHistoryWallList fv = new FragmentJobHistoryWallList();

            // set Fragmentclass Arguments
            Bundle args = new Bundle();
            args.putString("TaskId", Str_TaskId);
            args.putString("JobTitle", Str_TaskTitle);
            // Comments are requested with entity "6" whatever this task's own entity is, and the
            // edit flag computed in onEditTaskDetailFetched is passed on.
            args.putString("EntityId", "6");
            args.putBoolean("checkEditFlag", checkEditFlag);
            args.putString("TaskFrom", "Task Manager");
            args.putBoolean("IsFromTaskManager", true);
            args.putBoolean("isAllAccount", isAllAccount);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }
    /**
     * Opens the task list for a record after storing its id in preferences under
     * "selected_job_id"; apply() writes that value asynchronously.
     */
    public void GotoJobTaskview(String JobId) {
        TAG = "GotoJobView";
        Log.d("FragmentEditJobTask", TAG);
        mEditor.putString("selected_job_id",JobId);
        mEditor.apply();
        try {
            FRAGMENT_TITLE = "Task Manager";
            FragmentViewJobTaskList fv = new FragmentViewJobTaskList();

            Bundle args = new Bundle();
            args.putString("JobId", JobId);
            args.putString("EntityId", Str_EntityId);
            args.putString("TaskId", Str_TaskId);
            
            // Asks the list screen to load child tasks; the current title is passed as both task
            // title and parent title.
            args.putBoolean("CanLoadChildTask", true);

            args.putString("TaskTitle", Str_TaskTitle);
            args.putString("ParentTaskTitle", Str_TaskTitle);
            args.putString("TaskFrom", "Task Managaer");
            args.putBoolean("IsFromTaskManager", true);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }


    /**
     * Flips the tag between open and closed. Opening only starts the fetch, and the rows appear
     * when onTimeSheetListLoaded calls addTimeSheetLst; closing removes the rows at once.
     */
    protected void ToggleTimeSheetViewList() {
        TAG = "ToggleTimeSheetViewList";
        Log.d("FragmentEditJobTask", TAG);
        try {

            if (Lyt_TimeSheetToggle.getTag().toString().equalsIgnoreCase(SHEET_CLOSE)) {

                // The tag says open before the fetch finishes, so a second tap while loading
                // closes the still-empty container.
                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

				// All-account users need a network; without one the alert shows, but the tag
				// already says open, so the next tap closes.
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskTimeSheetList(mActivity, this,
								FormUrlTimeSheet(), 1,
								AppUtils.isNetworkAvail(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(
								mActivity,
								ALERT_TITLE,
								"Internet connection unavailable! Please check your settings.",
								0);
					}
				} else {
					new LoadTaskTimeSheetList(mActivity, this,
							FormUrlTimeSheet(), 1, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);						
				}

            } else {


                Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_down);

                // removeAllViewsInLayout skips the layout request that removeAllViews would make,
                // and hiding the container follows right after.
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                Lyt_TimeSheetContainer.setVisibility(View.GONE);
                Lyt_TimeSheetToggle.requestFocus();
            }
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Opens the business list as a full content replacement with this fragment as target; the
     * choice comes back through onFinishSelectBusiness.
     */
    public void GotoDialogBusinessListFragment() {
        TAG = "GotoDialogBusinessListFragment";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        // Open the business list dialog fragment
        FRAGMENT_TITLE = "DialogBusinessListFragment";
        DialogFragmentBusinessList dF = new DialogFragmentBusinessList();
        // Request code 1234 identifies this fragment as the target for the business selection.
        dF.setTargetFragment(FragmentEditJobTask.this, 1234);
        FragmentTransaction mTransaction = mManager.beginTransaction();
        mTransaction.replace(R.id.content_frame, dF, FRAGMENT_TITLE);
        mTransaction.addToBackStack(FRAGMENT_TITLE);
        mTransaction.commit();
    }

    /**
     * Shows a date picker opened on today, or on DateValue when one is stored; the chosen day is
     * shown as dd/MM/yyyy and stored as yyyy-MM-dd in the field pair that _mPickerFor selects.
     */
    protected void showDatePcikerDialog(final int _mPickerFor, String DateValue) {
        TAG = "showDatePcikerDialog";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();

        // Today in the device time zone is only the fallback starting point.
        Calendar now = Calendar.getInstance(TimeZone.getDefault());

        DatePickerDialog picker = new DatePickerDialog(
                this.mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {

                        // Day and month are zero-padded to two digits, so day 5 becomes "05".
                        String _strDay = "";
                        if (day < 10) {
                            _strDay = "0" + day;
                        } else {
                            _strDay = "" + day;
                        }
                        String _strMonth = "";
                        // DatePicker months run from 0, so month index 2 becomes "03" after this
                        // step.
                        month = month + 1;
                        if (month < 10) {
                            _strMonth = "0" + month;
                        } else {
                            _strMonth = "" + month;
                        }

                        if (_mPickerFor == 1) {
                            Txt_AssignedDate.setText(_strDay + "/"
                                    + _strMonth + "/" + year);
                            Str_AssignedDate = year + "-" + _strMonth
                                    + "-" + _strDay;

                        } else if (_mPickerFor == 2) {
                            Txt_DueDate.setText(_strDay + "/"
                                    + _strMonth + "/" + year);
                            Str_DueDate = year + "-" + _strMonth + "-"
                                    + _strDay;
                        } else if (_mPickerFor == 3) {
                            Txt_CompleteDate.setText(_strDay + "/"
                                    + _strMonth + "/" + year);
                            Str_CompleteDate = year + "-"
                                    + _strMonth + "-" + _strDay;
                        }

                    }
                }, now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );

        // DateValue must be "yyyy-MM-dd": the parts are year, month and day, and the month is
        // reduced by one back to the picker's zero-based range. An empty value leaves the picker
        // on today and sets a title instead.
        if (DateValue.length() > 0) {
            String[] DateSplit = DateValue.split("-");

            picker.updateDate(Integer.parseInt(DateSplit[0]),
                    Integer.parseInt(DateSplit[1]) - 1,
                    Integer.parseInt(DateSplit[2]));

        } else {
            picker.setTitle("Select Date");
        }
        // Not cancelable through the back key or outside taps, so only the dialog's own buttons
        // close it.
        picker.setCancelable(false);
        picker.show();

    }

    /**
     * Click-path time picker; it opens at the current hour with minutes rounded down to the half
     * hour, so 14:47 opens at 14:30, or at TimeValue when one is stored, and writes the chosen
     * time back unrounded as "HH:mm".
     */
    protected void showTimePcikerDialog(final int _mPickerFor, String TimeValue) {
        TAG = "showTimePcikerDialog";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        Calendar now = Calendar.getInstance(TimeZone.getDefault());

        int min = now.get(Calendar.MINUTE);

        if (min < 30) {
            min = 0;
        } else {
            min = 30;
        }

        CustomTimePickerDialog picker = new CustomTimePickerDialog(this.mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hour,
                                          int minute) {

                        String _strHr = "";
                        String _strMin = "";

                        // Hours and minutes are zero-padded, so 9:05 is stored as "09:05".
                        if (hour < 10) {
                            _strHr = "0" + hour;
                        } else {
                            _strHr = "" + hour;
                        }
                        if (minute < 10) {
                            _strMin = "0" + minute;
                        } else {
                            _strMin = "" + minute;
                        }

                        if (_mPickerFor == 1) {
                            Txt_AssignedTime.setText(_strHr + ":"
                                    + _strMin);
                            Str_AssignedTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 2) {
                            Txt_DueTime.setText(_strHr + ":" + _strMin);
                            Str_DueTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 3) {
                            Txt_CompleteTime.setText(_strHr + ":" + _strMin);
                            Str_CompleteTime = _strHr + ":" + _strMin;
                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), // Initial hour selection
                min, // Initial minute selection, rounded down to the half hour
                true

        );

        // TimeValue must be "HH:mm"; its two parts set the picker's hour and minute.
        if (TimeValue.length() > 0) {
            String[] TimeSplit = TimeValue.split(":");

            picker.updateTime(Integer.parseInt(TimeSplit[0]),
                    Integer.parseInt(TimeSplit[1]));

        } else {
            picker.setTitle("Select Time");
        }
        picker.setCancelable(false);
        picker.show();

    }

    /**
     * Show TimePicker dialog whose selected minutes are rounded down to the half hour
     *
     * @param _mPickerFor which time field to fill (1 assigned, 2 due, 3 complete)
     * @param TimeValue   current value as HH:mm, or empty
     */
    protected void showTimePcikerDialog1(final int _mPickerFor, String TimeValue) {
        TAG = "showTimePcikerDialog";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        Calendar now = Calendar.getInstance(TimeZone.getDefault());

        // Opens at the exact current minute; rounding applies only to the value written back.
        TimePickerDialog picker = new TimePickerDialog(this.mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hour,
                                          int minute) {

                        String _strHr = "";
                        String _strMin = "";

                        if (hour < 10) {
                            _strHr = "0" + hour;
                        } else {
                            _strHr = "" + hour;
                        }
                        if (minute < 10) {
                            _strMin = "0" + minute;
                        } else {
                            _strMin = "" + minute;
                        }

                        // Whatever minute was picked, the stored minute is "00" below 30 and "30"
                        // otherwise, so 9:45 is stored as "09:30" and 9:29 as "09:00".
                        if (minute < 30) {
                            _strMin = "00";
                        } else {
                            _strMin = "30";
                        }

                        if (_mPickerFor == 1) {
                            Txt_AssignedTime.setText(_strHr + ":"
                                    + _strMin);
                            Str_AssignedTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 2) {
                            Txt_DueTime.setText(_strHr + ":" + _strMin);
                            Str_DueTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 3) {
                            Txt_CompleteTime.setText(_strHr + ":" + _strMin);
                            Str_CompleteTime = _strHr + ":" + _strMin;
                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), // Initial hour selection
                now.get(Calendar.MINUTE), // Initial minute selection
                true

        );

        // Same "HH:mm" parsing as in showTimePcikerDialog.
        if (TimeValue.length() > 0) {
            String[] TimeSplit = TimeValue.split(":");

            picker.updateTime(Integer.parseInt(TimeSplit[0]),
                    Integer.parseInt(TimeSplit[1]));

        } else {
            picker.setTitle("Select Time");
        }

        picker.setCancelable(false);
        picker.show();

    }

    /**
     * Opens the contact list for a business parcel, replacing this screen and adding it to the
     * back stack.
     */
    public void GotoContactListFragment(BusinessListClass
                                                _objBusiness) {
        TAG = "GotoShowContacts";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        FRAGMENT_TITLE = "ContactListFragment";
        Bundle args = new Bundle();

        args.putParcelable("B_BusinessObject", _objBusiness);

        FragmentContactList mFragment = new FragmentContactList();
        mFragment.setArguments(args);

        FragmentTransaction mTransaction = mManager.beginTransaction();
        mTransaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
        mTransaction.addToBackStack(FRAGMENT_TITLE);
        mTransaction.commit();
    }


    /**
     * Builds a new popup on every call with a ListView over _AdapterMoreMenu, so rows changed by
     * SetData appear the next time the menu opens.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d("FragmentEditJobTask", TAG);


        popupWindow = new PopupWindow(mActivity);
        Drawable mDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(mDrawable);

        // The list itself is not focusable, while the popup below is focusable and has a
        // background drawable, so touches outside it and the back key dismiss it.
        ListView customView = new ListView(mActivity);
        customView.setAdapter(_AdapterMoreMenu);
        customView.setFocusable(false);
        Log.d("FragmentEditJobTask", TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // The first row is read only for logging; every LoadMoreMenu branch and every SetData
        // rebuild ends with Task Comments, so the adapter is not empty once built.
        MoreMenuModel objModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
        Log.d("FragmentEditJobTask",TAG+" Adapter First Menu >>>>> "+ objModel.getTitle());
        // Using PopupWindow to display the more menu
        popupWindow.setFocusable(true);
        popupWindow.setContentView(customView);
        customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with unspecified bounds lets the list compute its natural size before the
        // popup gets its fixed width.
        customView.measure(0, 0);
        customView.setOnItemClickListener(_OnMoreItemClickListener);
        // Width comes from the more_menu_width dimension while the height wraps the rows.
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        customView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        // Open the more menu below its button
        popupWindow.showAsDropDown(Btn_More);

    }

    /**
     * Initial menu used before the task detail loads: event rows appear only when the
     * "Is_Loading_Child_Task" preference is true, Site Visits only for user type "5", and Task
     * Comments in every case.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d("FragmentEditJobTask", TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();

            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)) {
                Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
                Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
                if(userType.equals("5")){
                    Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                }
                Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
            } else {
                if(userType.equals("5")){
                    Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                }
                Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
            }


            // ShowMoreMenu reads this field, so it stays null until this method has run once.
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);


        } catch (Exception e) {
            Log.d("FragmentEditJobTask", TAG + " Exception Occurs " + e);
        }

    }

	/**
	 * "Arrival" or "Left", set before each on-site request and read by
	 * onTaskArrivedLeftOnSiteDetailsLoaded to pick its messages; a second press before the first
	 * answer overwrites it.
	 */
	private String OnSiteDetailsMode = "";

	/**
	 * Task id from the arguments, replaced by the detail's id in SetData; most request builders
	 * send it.
	 */
	String Str_TaskId = "";

	/**
	 * From the "isAllAccount" argument; when true, server calls run only with a live network, and
	 * the flag is passed on to each child screen.
	 */
	boolean isAllAccount = false;

	/**
	 * Records arrival on site: with GPS on and a fix it sends the position with the GMT time to
	 * the arrival service; with GPS off it asks whether to open the location settings.
	 */
	private void UpdateArrivedLocationData() {
		gpsTracker = new GPSTracker(mContext);
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked here; canGetLocation below decides whether any position
		// is available.
		boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (gps_enabled == true) {
			if (gpsTracker.canGetLocation()) {
				LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
				// The mode is set before the request so the response callback knows which messages
				// to show.
				OnSiteDetailsMode = "Arrival";
				String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
				// All-account users need a live network; the other branch always starts the
				// request with AppUtils.isOnline as its flag.
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode),
								url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				} else {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode),
							url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
			}
		} else {
			// GPS is off: YES opens the system location settings and sends nothing; NO still tries
			// a fresh tracker and sends if it reports a location.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setTitle(mContext.getString(R.string.app_name));
			alertDialog.setMessage(Html.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>Do you want to enable your GPS?<br>"));
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});

			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					gpsTracker = new GPSTracker(mContext);
					if (gpsTracker.canGetLocation()) {
						LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
						OnSiteDetailsMode = "Arrival";
						String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
										OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
						} else {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
									OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
					}
				}
			});
			alertDialog.setCancelable(false);
			// show() returns the dialog, whose message view and buttons exist only once it is
			// shown, so the styling below must follow this call.
			final AlertDialog alertDialog2 = alertDialog.show();
			// android.R.id.message is the platform message view inside AlertDialog; centring it
			// affects only this dialog.
			TextView textView = (TextView) alertDialog2.findViewById(android.R.id.message);
			textView.setGravity(Gravity.CENTER);

			// Both buttons are set bold after showing, when getButton can return them.
			alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);

		}
	}

	/**
	 * Same flow as UpdateArrivedLocationData for leaving the site, sending the left latitude,
	 * longitude and time to the left service.
	 */
	private void UpdateLeftLocationData() {
		gpsTracker = new GPSTracker(mContext);

		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (gps_enabled == true) {
			if (gpsTracker.canGetLocation()) {
				LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

				OnSiteDetailsMode = "Left";
				String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
								OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				} else {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
							OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
			}
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setTitle(mContext.getString(R.string.app_name));
			alertDialog.setMessage(Html.fromHtml("<br>Enable your GPS to record the Left details.<br>Do you want to enable your GPS?<br>"));
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});

			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Unlike the arrival dialog, NO reuses the tracker created at the top instead
					// of making a new one.
					if (gpsTracker.canGetLocation()) {
						LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

						OnSiteDetailsMode = "Left";
						String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
										OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
						} else {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
									OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
					}
				}
			});
			alertDialog.setCancelable(false);
			final AlertDialog alertDialog2 = alertDialog.show();
			TextView textView = (TextView) alertDialog2.findViewById(android.R.id.message);
			textView.setGravity(Gravity.CENTER);

			alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);

		}
	}

	/**
	 * Resends the arrival with an explicit overwrite flag, "Y" when isTrue and "N" otherwise,
	 * using the tracker from the last arrival or left press; the response-code "07" dialogs call
	 * it with true.
	 */
	private void OverwriteExistingArrivalSiteDetails(boolean isTrue) {
		if (gpsTracker.canGetLocation()) {
			LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

			OnSiteDetailsMode = "Arrival";
			String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";

			// The overwrite choice changes only the parameter builder; URL, mode and network rules
			// stay as for a normal arrival.
			if (isTrue) {
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude, latlng.longitude,
								OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				} else {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude, latlng.longitude,
							OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else if (isAllAccount) {
				if (AppUtils.isNetworkAvail(mContext)) {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude,
							latlng.longitude, OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
				}
			} else {
				new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude, latlng.longitude,
						OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
		}
	}

	/**
	 * Parameters for the time sheet list: the task id only.
	 */
	public List<Pair<String, String>> FormUrlTimeSheet() {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		// The capacity 2 is only an initial size hint; the list grows as pairs are added.
		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("TaskId", Str_TaskId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Builds the on-site request: user, fixed entity "6", the task id as record id, and for
	 * "Arrival" or "Left" the matching latitude, longitude and GMT time; any other mode sends only
	 * the first three pairs.
	 */
	public List<Pair<String, String>> FormUrlLatLon(double latitude, double longitude, String arrivalOrLeftsite) {
		TAG = "FormUrlLatLon";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			urlParams.add(new Pair<String, String>("EntityId", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));

			// getTime runs once per request and also updates strTime, which the success alert
			// shows.
			if (arrivalOrLeftsite.equals("Arrival")) {
				urlParams.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
				urlParams.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
				urlParams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
			} else if (arrivalOrLeftsite.equals("Left")) {
				urlParams.add(new Pair<String, String>("LeftLatitude", "" + latitude));
				urlParams.add(new Pair<String, String>("LeftLongitude", "" + longitude));
				urlParams.add(new Pair<String, String>("SiteLeftDate", getTime()));
			}

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * The arrival form plus Overwrite "Y"; the mode argument is not consulted, so arrival fields
	 * are sent whatever it says.
	 */
	public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude, double longitude, String arrivalOrLeftsite) {
		TAG = "FormUrlLatLon";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			urlParams.add(new Pair<String, String>("EntityId", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));

			urlParams.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			urlParams.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			urlParams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
			urlParams.add(new Pair<String, String>("Overwrite", "Y"));

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * The arrival form with Overwrite "N" placed before the coordinates; the mode argument is not
	 * consulted here either.
	 */
	public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude, double longitude, String arrivalOrLeftsite) {
		TAG = "FormUrlLatLon";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			urlParams.add(new Pair<String, String>("EntityId", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));
			urlParams.add(new Pair<String, String>("Overwrite", "N"));

			urlParams.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			urlParams.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			urlParams.add(new Pair<String, String>("SiteArrivalDate", getTime()));

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Entity and record parameters for a left-site lookup; the key is spelled "EntityID" here,
	 * unlike "EntityId" in the other builders.
	 */
	public List<Pair<String, String>> FormUrlLeftSite() {
		TAG = "FormUrlLeftSite";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("EntityID", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlLeftSite - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Formats one instant twice: it returns the GMT reading and stores the device-zone reading in
	 * strTime. With the device two hours ahead of GMT at 10:15 local time, it returns the 08:15
	 * reading while strTime holds 10:15.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		SimpleDateFormat crntGmtDtTmSF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		crntGmtDtTmSF.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat serviceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d = new Date();
		strTime = serviceDateFormat.format(d);
		return crntGmtDtTmSF.format(d).toString();
	}

	/**
	 * Hides the soft keyboard for this fragment's window; getView() is null before onCreateView or
	 * after the view is destroyed, and the resulting exception is only printed.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d("FragmentEditJobTask", TAG);
		try {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parameters for the notification detail request: notification id and current user id.
	 */
	public List<Pair<String, String>> getParam_ndetail(String Str_NotificationID) {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("NotificationId", Str_NotificationID));
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

		} catch (Exception e) {
			Log.d("FragmentEditJobTask", TAG + "-" + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Parameters for list requests: entity and record ids, plus the task id only when it is
	 * non-null and non-empty.
	 */
	public List<Pair<String, String>> FormParentTaskUrl() {
		TAG = "FormParentTaskUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("EntityId", Str_EntityId));
			urlParams.add(new Pair<String, String>("RecordId", Str_RecordId));
			if (Str_TaskId != null && (!Str_TaskId.equals("")))
				urlParams.add(new Pair<String, String>("TaskId", Str_TaskId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Parameters for the task detail request; calling it also refreshes syncDate as a side effect.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {

			urlParams.add(new Pair<String, String>("TaskId", Str_TaskId));
			urlParams.add(new Pair<String, String>("EntityId", Str_EntityId));
			getCurrentDateTime();
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Parameter for the unread notification count request.
	 */
	public List<Pair<String, String>> FormUrl_Notification() {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return urlParams;
	}

    /**
     * Builds the save request from fields IsValid has just prepared, so it must run after IsValid;
     * otherwise stale timestamps and unconverted all-zero ids are sent.
     */
    public List<Pair<String, String>> FormEditTaskUrl() {
        TAG = "FormEditTaskUrl";
        Log.d("FragmentEditJobTask", TAG = " Str_CreatedDateOnDateEdit" + Str_CreatedDateOn);
        Log.d("FragmentEditJobTask", TAG + "editStr_CategoryId" + Str_CategoryId);
        final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            Log.d("FragmentEditJobTask", TAG + "ParentTaskID" + Str_ParentTaskId);
            // Every key is a fixed string the service matches, including the spelling "CraetedOn"
            // below.
            pairs.add(new Pair<String, String>("TaskID", Str_TaskId));
            pairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            pairs.add(new Pair<String, String>("RecordID", Str_RecordId));
            pairs.add(new Pair<String, String>("EntityID", Str_EntityId));
            pairs.add(new Pair<String, String>("CategoryID", Str_CategoryId));
            pairs.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
            // if Sub task don't pass shared with parameter while save here

            if ((Str_ParentTaskId != null) && !(Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) && !(Str_ParentTaskId.equals(""))) {
                // Sub task hase some id
                pairs.add(new Pair<String, String>("Sharedwith", "00000000-0000-0000-0000-000000000000"));
            }else{
                // if sub task has no parent task id then can add any shared with value
                pairs.add(new Pair<String, String>("Sharedwith", getSelectedSharedWithIds()));
            }
            // After IsValid, no priority and no parent are empty strings rather than the all-zero
            // id, which the shared-with test above also accepts.
            pairs.add(new Pair<String, String>("Priority", Str_PriorityId));
            pairs.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
            pairs.add(new Pair<String, String>("DueOn", Str_DueOn));
            pairs.add(new Pair<String, String>("Details", Str_TaskDetail));
            pairs.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));

            // Str_Status is written only by the status popup and the status listener, so
            // CompletedOn gets the device-local "yyyy-MM-dd HH:mm:ss" time only when "completed"
            // was chosen in this session and no completion date was entered.
            if (Str_Status != null && Str_Status.equalsIgnoreCase("completed") && (Str_CompleteOn == null || Str_CompleteOn.isEmpty())) {
                Str_CompleteOn = getDate();
            }
            pairs.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));

            // The status id sent is the one SetData seeded from the detail or the status popup
            // changed.
            pairs.add(new Pair<String, String>("Status", Str_StatusId));

            pairs.add(new Pair<String, String>("AssignedTo", Str_AssignedToId));
            pairs.add(new Pair<String, String>("Flagged", Str_Flagged));

            // Checklist tasks send notify-to as users or as groups: none gives the all-zero id
            // with an empty type, groups only give type "1", users only give type "0". The code
            // that fills these strings clears one whenever it fills the other.
            if(isChecklistTask) {
                if(selectedUsersNotifyToItemsID.equals("") && selectedGroupNotifyToItemsID.equals("")){
                    pairs.add(new Pair<String, String>("NotifyTo", "00000000-0000-0000-0000-000000000000"));
                    Log.d("FragmentEditJobTask", TAG + "cond 1");

                    pairs.add(new Pair<String, String>("NotifyToType", ""));
                }else if(selectedUsersNotifyToItemsID.equals("")){
                    pairs.add(new Pair<String, String>("NotifyTo", selectedGroupNotifyToItemsID));
                    Log.d("FragmentEditJobTask", TAG + "cond 2" + selectedGroupNotifyToItemsID);
                    pairs.add(new Pair<String, String>("NotifyToType", "1"));
                }else if(selectedGroupNotifyToItemsID.equals("")){
                    pairs.add(new Pair<String, String>("NotifyTo", selectedUsersNotifyToItemsID));
                    Log.d("FragmentEditJobTask", TAG);
                    pairs.add(new Pair<String, String>("NotifyToType", "0"));
                }
            }else{
                pairs.add(new Pair<String, String>("NotifyTo", "00000000-0000-0000-0000-000000000000"));

                pairs.add(new Pair<String, String>("NotifyTo", ""));
            }


            // Sent as "true" or "false".
            pairs.add(new Pair<String, String>("isChecklistTask", String.valueOf(isChecklistTask)));
            pairs.add(new Pair<String, String>("ChecklistEntryId", Str_ChecklistEntryId));

            pairs.add(new Pair<String, String>("IsAssignSignRequired", Str_ChkAssignedTo));
            pairs.add(new Pair<String, String>("IsShareSignRequired", Str_ChkSharedWith));
            // Only checklist tasks send chosen sign-user ids; others send the all-zero id.
            if(isChecklistTask) {
                pairs.add(new Pair<String, String>("SignUsers", getSelectedSignUsersIds()));
            }else{
                pairs.add(new Pair<String, String>("SignUsers", "00000000-0000-0000-0000-000000000000"));
            }
            pairs.add(new Pair<String, String>("ChecklistId", Str_ChecklistId));

            // Names joined with ", ", or "Select" when no sign user is chosen.
            pairs.add(new Pair<String, String>("SignUsersName", getSelectedSignUserNames()));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Edit Task  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Parameters for the offline history wall reload: user, the last syncDate and the given record
     * id.
     */
    public List<Pair<String, String>> FormUrlWithRecordId(String Str_Id) {
        TAG = "FormUrlWithRecordId";
        Log.d("FragmentEditJobTask", TAG);

        final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            pairs.add(new Pair<String, String>("SyncDate", syncDate));
            pairs.add(new Pair<String, String>("RecordId", Str_Id));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return pairs;
    }


    /**
     * GMT "yyyy-MM-dd HH:mm:ss" for the current moment, also kept in syncDate.
     */
    public String getCurrentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        syncDate = df.format(new Date());
        return syncDate;
    }

    /**
     * Same pattern as getCurrentDateTime but in the device time zone.
     */
    public String getDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = df.format(new Date());
        return timeStamp;
    }

    /**
     * Prepares the save fields and returns whether saving may go ahead: true in every case except
     * a checklist task moved to completed whose checklist fails the mandatory check or throws
     * while being marked.
     */
    public boolean IsValid() {
        boolean complete = true;
        Log.d("FragmentEditJobTask", TAG + " Str_StatusId is" + Str_StatusId);

        // A date and time pair is combined only when both parts are set, so date "D" and time
        // "09:30" give "D 09:30"; when one part is empty the previously combined value is kept.
        if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0) {
            Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
        }
        // Trimmed so an untouched value stays "" rather than whitespace.
        Str_CreatedDateOn = Str_CreatedDateOn.trim();
        if (Str_DueDate.length() > 0 && Str_DueTime.length() > 0) {
            Str_DueOn = Str_DueDate + " " + Str_DueTime;
        }
        Str_DueOn = Str_DueOn.trim();

        if (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0) {
            Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
        }
        Str_CompleteOn = Str_CompleteOn.trim();

        // Title and detail are read raw from the edit boxes, without trimming.
        Str_TaskTitle = Txt_TaskTitle.getText().toString();
        Str_TaskDetail = Txt_TaskDetail.getText().toString();

        // The "Select" placeholder becomes an empty string.
        Str_SharedWith = getSelectedSharedWithNames();
        if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)) {
            Str_SharedWith = "";
        }

        // No category gives the all-zero id, which is then sent as an empty string.
        Str_CategoryId = getSelectedCategoryIds();
        if (Str_CategoryId.equalsIgnoreCase(Str_NoId)) {
            Str_CategoryId = "";
        }

        Str_NotifyTo = getSelectedNotifyToNames();
        if (Str_NotifyTo.equalsIgnoreCase(BTN_CAT_TEXT)) {
            Str_NotifyTo = "";
        }
        // Str_SignUsersId receives the joined sign-user names here, and "Select" becomes empty.
        Str_SignUsersId = getSelectedSignUserNames();
        if (Str_SignUsersId.equalsIgnoreCase(BTN_CAT_TEXT)) {
            Str_SignUsersId = "";
        }
        // From here on, the all-zero priority and parent ids are sent as empty strings.
        if (Str_PriorityId.equals(Str_NoId)) {
            Str_PriorityId = "";
        }
        if (Str_ParentTaskId.equals(Str_NoId)) {
            Str_ParentTaskId = "";
        }

        // The completion check runs only for a checklist task whose chosen status id maps to
        // "completed" in the local task table and whose checklist entry is not already completed.
        if(isChecklistTask && new AppTaskHelper(mActivity).getTaskStatusText(Str_StatusId).equalsIgnoreCase("completed") && (!new AppChecklistEntryHelper(mActivity).isChecklistCompleted(Str_TaskId) )) {
            // Loads and validates the whole checklist; on success the entry is marked completed
            // locally before the task save is even sent.
            if(isAllMandatoryFilledChecklist()){
                TAG = "Update Checklist If All Mandatory Checked";
                Log.d("FragmentEditJobTask", TAG);

                final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Long timeInMillis = System.currentTimeMillis();
                    // Stored as "Date(<millis>)", the wrapper that the parsers in this class strip
                    // with substring(5, length - 1), so "Date(123)" yields "123".
                    String dataformat = "Date(" + timeInMillis.toString() + ")";
                    AppChecklistEntryHelper listEntryHelper  = new AppChecklistEntryHelper(mActivity);

                    ChecklistEntry listEntry = new ChecklistEntry();

                    // Marks the entry listed and completed, with the current user as completer and
                    // modifier and both stamps set to now.
                    listEntry.setListStatus("1");
                    listEntry.setIsCompleted("1");
                    listEntry.setCompletedBy(AppUtils.G_USERID);
                    listEntry.setCompletedOn(dataformat);
                    listEntry.setModifiedBy(AppUtils.G_USERID);
                    listEntry.setModifiedOn(dataformat);
                    // Returning here skips nothing that matters, because every field was prepared
                    // above.
                    listEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, listEntry);
                    return true;
                } catch (Exception e) {
                    Log.d("FragmentEditJobTask", TAG + "-" + e.getMessage());
                    return  false;
                }
            }else{
                // Any mandatory gap blocks the whole save, not just the completion.
                AppUtils.showAlert(mActivity, ALERT_TITLE, "Please fill all mandatory field in checklist, before complete the task", 0);
                return  false;
            }
        }else {
            return complete;
        }
    }

    /**
     * Loads the task's checklist headers, questions, core fields, notes, comments and signatures
     * into this fragment's lists, then checks the checklist for unanswered mandatory items.
     */
    public Boolean isAllMandatoryFilledChecklist(){
            AppChecklistSignaturesHelper objAppChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
            AppChecklistCommentsHelper objAppChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
            AppChecklistNotesHelper objAppChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
            AppChecklistFieldsHelper objAppChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
            AppChecklistFieldTypeValuesHelper objAppChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
            AppChecklistCoreMultipleHelper objAppChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
            AppChecklistEntryQuesMultipleHelper objAppChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
            AppChecklistHelper objAppChecklistHelper = new AppChecklistHelper(mActivity);
            AppChecklistEntryHeaderHelper objAppChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
            AppChecklistEntryQuesHelper objAppChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
            AppTaskHelper objAppTaskHelper = new AppTaskHelper(mActivity);
            AppTaskSharesHelper objAppTaskSharesHelper = new AppTaskSharesHelper(mActivity);
            AppChecklistQuestionTypeValuesHelper objAppChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);
            // The ids below come from the loaded task detail and are read outside the try block,
            // so a missing detail throws to the click handler, which reports it, and no save is
            // sent.
            String taskId = Str_TaskId;
            String checkListID = objTaskDetailCls.getTaskChecklistId();
            String checkListEntryID = objTaskDetailCls.getChecklistEntryId();
            // Two GMT formats: dd/MM/yyyy HH:mm for display fields and yyyy-MM-dd HH:mm for
            // request fields; each formatted stamp is split at the space into date and time.
            SimpleDateFormat chNDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            chNDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat datetype = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            datetype.setTimeZone(TimeZone.getTimeZone("GMT"));

            try {
                // Headers and all questions of the entry are loaded fresh on every call, replacing
                // what earlier calls stored.
                listDataHeader = objAppChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(checkListEntryID);
                ListChecklistQues = objAppChecklistEntryQuesHelper.getChecklistEntryQuesList(checkListEntryID);
                String[] date = null;
                String[] datetype1 = null;
                // For each header, scans every question and keeps those whose header id matches,
                // so the work grows as headers times questions.
                for (int i = 0; i < listDataHeader.size(); i++) {
                    ArrayList<ChecklistEntryQues> list = new ArrayList<>();
                    Boolean isTrue = true;
                    for (int k = 0; k < ListChecklistQues.size(); k++) {
                        String id = listDataHeader.get(i).getCheckListEntryHeaderID();
                        if (id.equals(ListChecklistQues.get(k).getChecklistEntryHeaderID())) {
                            // Control type 3 gets the shared value list stored under "3"; types 7
                            // and 8 get the values of their own field, and type 8 also loads its
                            // chosen ids and joined answer from the multiple-answer table.
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("3")) {
                                ListChecklistQues.get(k).setLstSingleSelection(objAppChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                            }
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("7")) {
                                ListChecklistQues.get(k).setLstSingleSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(k).getCheckListFieldID()));
                            }

                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("8")) {
                                ListChecklistQues.get(k).setLstMultiSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(k).getCheckListFieldID()));
                                ListChecklistQues.get(k).setMultiSelectId(objAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(k).getCLEntryQuestionID()));
                                ListChecklistQues.get(k).setAnswer(objAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(k).getCLEntryQuestionID()));
                            }
                            // Types 9 and 10 keep answers as "Date(<millis>)"; non-empty ones are
                            // turned into a display date and a request date, and type 10 also
                            // keeps the time part.
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("9"))
                                if (ListChecklistQues.get(k).getAnswer() != null && !ListChecklistQues.get(k).getAnswer().equals("") && ListChecklistQues.get(k).getAnswer().length() > 0) {

                                date = chNDateFormat.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                datetype1 = datetype.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                ListChecklistQues.get(k).setDatetype(datetype1[0]);
                                ListChecklistQues.get(k).setFieldDate(date[0]);
                            }
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("10"))

                                if (ListChecklistQues.get(k).getAnswer() != null && !ListChecklistQues.get(k).getAnswer().equals("") && ListChecklistQues.get(k).getAnswer().length() > 0) {

                                date = chNDateFormat.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                datetype1 = datetype.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                ListChecklistQues.get(k).setDatetype(datetype1[0]);
                                ListChecklistQues.get(k).setFieldDate(date[0]);
                                ListChecklistQues.get(k).setFieldTime(date[1]);
                            }

                            // Only questions whose IsHidden is "false" or "0" join the header's
                            // visible list and affect its completeness flag.
                            if (ListChecklistQues.get(k).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(k).getIsHidden().equalsIgnoreCase("0")) {
                                list.add(ListChecklistQues.get(k));

                                // isTrue turns false at the first visible question of this header found unanswered
                                if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("4") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("5") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("6") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("7") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("8")) {
                                    // Types 4 to 8 need a non-blank answer; a null answer throws
                                    // here, and the outer catch turns that into a false result for
                                    // the whole check.
                                    if (isTrue && ListChecklistQues.get(k).getAnswer().trim().isEmpty()) {
                                        isTrue = false;
                                    }
                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("9") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("10")) {
                                    // For types 9 and 10 the flag changes only when a display date
                                    // was set yet the raw answer is blank.
                                    if (isTrue && ListChecklistQues.get(k).getFieldDate() != null && ListChecklistQues.get(k).getAnswer().trim().isEmpty()) {
                                        isTrue = false;
                                    }
                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("2")) {
                                    // Type 2 counts as unanswered when its answer is "false", "0"
                                    // or empty, ignoring case.
                                    if (isTrue && ListChecklistQues.get(k).getAnswer() != null && (ListChecklistQues.get(k).getAnswer().equalsIgnoreCase("false") ||
                                            ListChecklistQues.get(k).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(k).getAnswer().isEmpty())) {
                                        isTrue = false;
                                    }
                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("1")) {

                                    // Type 1 is unanswered only when photo location and comment
                                    // are both present and empty; a null in either leaves the flag
                                    // alone.
                                    if (isTrue && (ListChecklistQues.get(k).getPhotoLocation() != null && ListChecklistQues.get(k).getEntryComments() != null &&
                                            ListChecklistQues.get(k).getPhotoLocation().isEmpty() && ListChecklistQues.get(k).getEntryComments().isEmpty())) {
                                        isTrue = false;
                                    }

                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("11")) {

                                    // Type 11 is unanswered when its signature marker is an empty
                                    // string.
                                    if (isTrue && (ListChecklistQues.get(k).getIsQuesSignatureAvailable() != null && ListChecklistQues.get(k).getIsQuesSignatureAvailable().isEmpty())) {
                                        isTrue = false;
                                    }

                                }
                            }
                        }
                    }
                    // Stored as "true" when every visible question under the header passed and
                    // "false" otherwise; the count covers visible questions only.
                    listDataHeader.get(i).setIsCollapse(String.valueOf(isTrue));
                    listDataHeader.get(i).setQuestionCount(list.size());
                    // Keyed by the header object itself, so lookups need that same instance.
                    listDataChild.put(listDataHeader.get(i), list);
                }
                // The first seven core rows are built from the checklist record itself with ids
                // "1" to "7", none of them mandatory; validateMandatoryChecklist skips exactly
                // these ids.
                Checklist mChecklist = objAppChecklistHelper.getChecklist(checkListID);
                ArrayList<ChecklistFields> ChecklistListField = new ArrayList<>();

                ChecklistFields listnumber = new ChecklistFields();
                listnumber.setCheckListFieldID("1");
                listnumber.setCheckListID(checkListID);
                listnumber.setFieldLabel("List Number");
                listnumber.setIsEditable("0");
                listnumber.setIsMandatory("0");
                listnumber.setDataTypeId("2");
                listnumber.setCoreValue(mChecklist.getListNumber());

                ChecklistFields listName = new ChecklistFields();
                listName.setCheckListFieldID("2");
                listName.setCheckListID(checkListID);
                listName.setFieldLabel("List Name");
                listName.setIsEditable("0");
                listName.setIsMandatory("0");
                listName.setDataTypeId("2");
                listName.setCoreValue(mChecklist.getListName());

                ChecklistFields listVersion = new ChecklistFields();
                listVersion.setCheckListFieldID("3");
                listVersion.setCheckListID(checkListID);
                listVersion.setFieldLabel("Version No");
                listVersion.setIsEditable("0");
                listVersion.setIsMandatory("0");
                listVersion.setDataTypeId("2");
                listVersion.setCoreValue(mChecklist.getVersion());


                ChecklistFields listDescription = new ChecklistFields();
                listDescription.setCheckListFieldID("4");
                listDescription.setCheckListID(checkListID);
                listDescription.setFieldLabel("Description");
                listDescription.setIsEditable("0");
                listDescription.setIsMandatory("0");
                listDescription.setDataTypeId("3");
                listDescription.setCoreValue(mChecklist.getListDescription());


                ChecklistFields listIssueDate = new ChecklistFields();
                listIssueDate.setCheckListFieldID("5");
                listIssueDate.setCheckListID(checkListID);
                listIssueDate.setFieldLabel("Issue Date");
                listIssueDate.setIsEditable("0");
                listIssueDate.setIsMandatory("0");
                listIssueDate.setDataTypeId("6");

                // Issue and supersedes dates arrive as "Date(<millis>)" and become a display date
                // and a request date only when non-empty.
                if (mChecklist.getIssueDate() != null && !mChecklist.getIssueDate().equals("") && mChecklist.getIssueDate().length() > 0) {

                    date = chNDateFormat.format(new Date(Long.parseLong(mChecklist.getIssueDate().substring(5, mChecklist.getIssueDate().length() - 1)))).split(" ");
                    datetype1 = datetype.format(new Date(Long.parseLong(mChecklist.getIssueDate().substring(5, mChecklist.getIssueDate().length() - 1)))).split(" ");
                    listIssueDate.setFieldDate(date[0]);
                    listIssueDate.setDatetype(datetype1[0]);

                }


                ChecklistFields Supersedes = new ChecklistFields();
                Supersedes.setCheckListFieldID("6");
                Supersedes.setCheckListID(checkListID);
                Supersedes.setFieldLabel("Supersedes");
                Supersedes.setIsEditable("0");
                Supersedes.setIsMandatory("0");
                Supersedes.setDataTypeId("6");

                if (mChecklist.getSupersedesDate() != null && !mChecklist.getSupersedesDate().equals("") && mChecklist.getSupersedesDate().length() > 0) {

                    date = chNDateFormat.format(new Date(Long.parseLong(mChecklist.getSupersedesDate().substring(5, mChecklist.getSupersedesDate().length() - 1)))).split(" ");
                    datetype1 = datetype.format(new Date(Long.parseLong(mChecklist.getSupersedesDate().substring(5, mChecklist.getSupersedesDate().length() - 1)))).split(" ");
                    Supersedes.setDatetype(datetype1[0]);
                    Supersedes.setFieldDate(date[0]);

                }


                ChecklistFields Revision = new ChecklistFields();
                Revision.setCheckListFieldID("7");
                Revision.setCheckListID(checkListID);
                Revision.setFieldLabel("Revision");
                // Revision is the only built-in row marked editable.
                Revision.setIsEditable("1");
                Revision.setIsMandatory("0");
                Revision.setDataTypeId("1");
                Revision.setCoreValue(mChecklist.getRevision());


                // Built-in rows keep this fixed order at the head of the core list.
                ChecklistListField.add(listnumber);
                ChecklistListField.add(listName);
                ChecklistListField.add(listVersion);
                ChecklistListField.add(listDescription);
                ChecklistListField.add(listIssueDate);
                ChecklistListField.add(Supersedes);
                ChecklistListField.add(Revision);


                ArrayList<ChecklistFields> ChecklistListFieldrow = new ArrayList<>();


                final ArrayList<ChecklistFields> ChecklistListFieldMore;

                // Task-specific fields follow the built-in rows; data type 4 gets a single value
                // list, 5 a multi value list, 6 a date and 7 a date and time from their
                // "Date(<millis>)" core value.
                ChecklistListFieldMore = objAppChecklistFieldsHelper.getChecklistFieldsListForTask(checkListID, Str_TaskId);
                if (ChecklistListFieldMore != null) {
                    try {

                        for (int j = 0; j < ChecklistListFieldMore.size(); j++) {
                            ChecklistFields objchecklistField = ChecklistListFieldMore.get(j);
                            if (objchecklistField.getDataTypeId().equals("4")) {

                                ChecklistListFieldMore.get(j).setLstSingleSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ChecklistListFieldMore.get(j).getCheckListFieldID()));

                            }
                            // Multi-value fields take their chosen ids and joined values from the
                            // core multiple table, replacing the stored core value.
                            if (objchecklistField.getDataTypeId().equals("5")) {
                                ChecklistListFieldMore.get(j).setLstMultiSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ChecklistListFieldMore.get(j).getCheckListFieldID()));
                                ChecklistListFieldMore.get(j).setMultiSelectId(objAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(ChecklistListFieldMore.get(j).getCoreId()));
                                ChecklistListFieldMore.get(j).setCoreValue(objAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(ChecklistListFieldMore.get(j).getCoreId()));
                            }
                            if (objchecklistField.getDataTypeId().equals("6"))
                                if(objchecklistField.getCoreValue() != null && !objchecklistField.getCoreValue().equals("") && objchecklistField.getCoreValue().length() > 0) {
                                    date = chNDateFormat.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    datetype1 = datetype.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    objchecklistField.setDatetype(datetype1[0]);
                                    objchecklistField.setFieldDate(date[0]);
                                }
                            // An exception anywhere in this loop is swallowed, leaving later
                            // fields unconverted; a mandatory date field left without FieldDate
                            // then fails the mandatory check.
                            if (objchecklistField.getDataTypeId().equals("7"))
                                if (objchecklistField.getCoreValue() != null && !objchecklistField.getCoreValue().equals("") && objchecklistField.getCoreValue().length() > 0) {
                                    date = chNDateFormat.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    datetype1 = datetype.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    objchecklistField.setDatetype(datetype1[0]);
                                    objchecklistField.setFieldDate(date[0]);
                                    objchecklistField.setFieldTime(date[1]);

                                }

                        }
                    } catch (Exception e) {

                    }


                }

                // The core list is cleared and rebuilt on every call, built-in rows first.
                ChecklistCoreList.clear();
                ChecklistCoreList.addAll(ChecklistListField);
                if (ChecklistListFieldMore != null) {
                    ChecklistCoreList.addAll(ChecklistListFieldMore);
                }
                // Notes and comments are loaded into their lists but take no part in the
                // validation result.
                ChecklistNotesList = objAppChecklistNotesHelper.getCheckListNotesListChecklistId(checkListID);
                ChecklistCommentsList = objAppChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);
                TaskDetailClass taskDetailClass = objAppTaskHelper.getTaskSignDetails(Str_TaskId);
                // Sign requirements are reread from the local task table rather than taken from
                // the detail.
                if (taskDetailClass.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || taskDetailClass.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
                    String assign = objAppChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, taskDetailClass.getAssignedTo());
                    // An assignee who must sign but has no signature record gets a pending
                    // signature row with sign type "1".
                    if (assign == null || assign.equals("")) {
                        ChecklistSignatures objCrdAssign = new ChecklistSignatures();
                        objCrdAssign.setCheckListID(checkListID);
                        objCrdAssign.setTaskID(Str_TaskId);
                        objCrdAssign.setUserID(taskDetailClass.getAssignedTo());
                        objCrdAssign.setSignatureByName(taskDetailClass.getAssignToName());
                        objCrdAssign.setSignTypeId("1");
                        ChecklistShareList.add(objCrdAssign);
                    }
                }
                // Shared users who must sign are added as pending rows with sign type "2" by the
                // test below, which also compares each user with the assignee.
                if (taskDetailClass.getIsSharedUserSignRequired().equalsIgnoreCase("true") || taskDetailClass.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
                    ArrayList<TaskSharesClass> getTaskSharesListSigns = new ArrayList<>();
                    getTaskSharesListSigns = objAppTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);
                    for (int i = 0; i < getTaskSharesListSigns.size(); i++) {
                        TaskSharesClass objTask = getTaskSharesListSigns.get(i);
                        String shared = objAppChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objTask.getUserID());
                        if (shared == null || shared.equals("") && !taskDetailClass.getAssignedTo().equals(objTask.getUserID())) {
                            ChecklistSignatures objCshare = new ChecklistSignatures();
                            objCshare.setCheckListID(checkListID);
                            objCshare.setTaskID(Str_TaskId);
                            objCshare.setUserID(objTask.getUserID());
                            objCshare.setSignatureByName(objTask.getTaskshareName());
                            objCshare.setSignTypeId("2");
                            ChecklistShareList.add(objCshare);
                        }
                    }
                }
                // Stored signatures for this task and checklist replace ChecklistSignList on each
                // call.
                ChecklistSignList = objAppChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, checkListID);
                for (int i = 0; i < ChecklistSignList.size(); i++) {
                    ChecklistSignatures objSign = ChecklistSignList.get(i);
                    // Only signatures whose image file already exists in the ChecklistSignOff
                    // folder on external storage get a bitmap; validateMandatoryChecklist counts a
                    // signature without a bitmap as unsigned when signatures are required.
                    if (objSign.getSignatureImageURL() != null && !objSign.getSignatureImageURL().equals("")) {
                        String filename = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
                        File sdcardSignPath = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", filename);
                        if (sdcardSignPath.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(sdcardSignPath.getAbsolutePath());
                            objSign.setSignBitmap(myBitmap);
                        } else {
                            String url = objSign.getSignatureImageURL();
                        }
                    }
                }
                // ChecklistShareList and ChecklistAllSignList are appended to and not cleared in
                // this method, so each call adds to what earlier calls left in them.
                if (ChecklistShareList.size() > 0) {
                    ChecklistAllSignList.addAll(ChecklistShareList);
                }
                if (ChecklistSignList.size() > 0) {
                    ChecklistAllSignList.addAll(ChecklistSignList);
                }
                // The loops above only prepare data; the pass or fail answer comes from
                // validateMandatoryChecklist over the core list, every question and the stored
                // signatures.
                return validateMandatoryChecklist();
            } catch (Exception e) {
                Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG +" Exception Occurs : " + e);
            }
            // Any exception while loading or validating yields false, which IsValid reports as
            // unfilled mandatory fields.
            return false;
        }




	/**
	 * Signatures stored for the task, replaced by isAllMandatoryFilledChecklist and checked for
	 * bitmaps by validateMandatoryChecklist.
	 */
	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
	/**
	 * Built-in and task-specific core fields, rebuilt by isAllMandatoryFilledChecklist on each
	 * call.
	 */
	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();
	/**
	 * Every question of the checklist entry, hidden ones included.
	 */
	ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();



	/**
	 * Returns false at the first failing mandatory core field, after a question fails, or when a
	 * required signature lacks a bitmap; it relies on the lists isAllMandatoryFilledChecklist has
	 * just filled.
	 */
	public Boolean validateMandatoryChecklist() {

		Boolean LblnTest = true;

		// Check that the mandatory core fields are filled
		for (int i = 0; i < ChecklistCoreList.size(); i++) {
			ChecklistFields LchkField = ChecklistCoreList.get(i);

			// Built-in rows "1" to "7" are skipped since they are never mandatory.
			if (!LchkField.getCheckListFieldID().equals(
					"1") &&
					!LchkField.getCheckListFieldID().equals("2")&&
					!LchkField.getCheckListFieldID().equals("3")&&
					!LchkField.getCheckListFieldID().equals("4")&&
					!LchkField.getCheckListFieldID().equals("5")&&
					!LchkField.getCheckListFieldID().equals("6")&&
					!LchkField.getCheckListFieldID().equals("7")) {




				// Date fields (type 6) need a display date, date-time fields (type 7) need both
				// date and time, and every other type needs a non-empty core value; the first miss
				// leaves the core loop through break.
				if (LchkField.getIsMandatory().equals("1")
						&& LchkField.getDataTypeId().equals(
								"6")
						&& (LchkField.getFieldDate() == null || LchkField
								.getFieldDate().equals(""))) {

					LblnTest = false;
					break;
				} else if (LchkField.getIsMandatory().equals("1")
						&& LchkField.getDataTypeId().equals(
								"7")
						&& (LchkField.getFieldDate() == null || LchkField
								.getFieldDate().equals(""))) {

					LblnTest = false;
					break;
				} else if (LchkField.getIsMandatory().equals("1")
						&& LchkField.getDataTypeId().equals(
								"7")
						&& (LchkField.getFieldTime() == null || LchkField
								.getFieldTime().equals(""))) {

					LblnTest = false;
					break;
				} else if (LchkField.getIsMandatory().equals("1")
						&& !LchkField.getDataTypeId().equals(
								"6")
						&& !LchkField.getDataTypeId().equals(
								"7")
						&& (LchkField.getCoreValue() == null || LchkField
								.getCoreValue().equals(""))) {

					LblnTest = false;
					break;
				}
			}

			TAG = "Validate ChecklistCoreFields:\t";
		}

		// Collects row markers such as " 3-Answer, 5-Photo,"; only the boolean is returned, so
		// this text stays inside the method.
		String LstrMandatoryQuest = "";

		// Unlike the per-header pass, this walks every loaded question including hidden ones and
		// does not stop at the first miss.
		for (int i = 0; i < ListChecklistQues.size(); i++) {
			ChecklistEntryQues LchkQuest = ListChecklistQues.get(i);
			// Types 3 to 8 and 12 need a non-empty answer when the answer is mandatory.
			if (LchkQuest.getAnswerIsMandatory().equals("1")
					&& (LchkQuest.getQuestionControlTypeID().equals("3")
					|| LchkQuest.getQuestionControlTypeID().equals("4")
					|| LchkQuest.getQuestionControlTypeID().equals("5")
					|| LchkQuest.getQuestionControlTypeID().equals("6")
					|| LchkQuest.getQuestionControlTypeID().equals("7")
					|| LchkQuest.getQuestionControlTypeID().equals("8") || LchkQuest
					.getQuestionControlTypeID().equals("12"))) {
				if (LchkQuest.getAnswer() == null
						|| LchkQuest.getAnswer().equals("")) {
					LstrMandatoryQuest = LstrMandatoryQuest + " "
							+ LchkQuest.getRowNo() + "-Answer,";
					LblnTest = false;
				}
			} else if (LchkQuest.getAnswerIsMandatory().equals("1")
					&& (LchkQuest.getQuestionControlTypeID().equals("9") || LchkQuest
					.getQuestionControlTypeID().equals("10"))) {

				if (LchkQuest.getFieldDate() == null
						|| LchkQuest.getFieldDate().equals("")) {

					LblnTest = false;
					LstrMandatoryQuest = LstrMandatoryQuest + " "
							+ LchkQuest.getRowNo() + "-Answer,";
				}

			} else if (LchkQuest.getAnswerIsMandatory().equals("1")
					&& LchkQuest.getQuestionControlTypeID().equals("11")) {
				if (LchkQuest.getIsQuesSignatureAvailable() == null
						|| LchkQuest.getIsQuesSignatureAvailable().equals("")) {
					LblnTest = false;
					LstrMandatoryQuest = LstrMandatoryQuest + " "
							+ LchkQuest.getRowNo() + "-Signature,";
				}
			}

			// A mandatory photo is satisfied by either a temporary or a saved photo location.
			if (LchkQuest.getPhotoIsMandatory().equals("1")
					&& (LchkQuest.getTempPhotoLocation() == null ||
					LchkQuest.getTempPhotoLocation().equals(""))
					&& (LchkQuest.getPhotoLocation() == null
					|| LchkQuest.getPhotoLocation().equals(""))) {
				LstrMandatoryQuest = LstrMandatoryQuest + " "
						+ LchkQuest.getRowNo() + "-Photo,";
				LblnTest = false;
			}

			// A mandatory comment needs non-empty entry comments.
			if (LchkQuest.getCommentIsMandatory().equals("1")
					&& (LchkQuest.getEntryComments() == null || LchkQuest
					.getEntryComments().equals(""))) {
				LstrMandatoryQuest = LstrMandatoryQuest + " "
						+ LchkQuest.getRowNo() + "-Comment,";
				LblnTest = false;
			}

			TAG = "Validate ChecklistDataClicked:\t";
		}

		// When the checklist requires signatures, every signer must have signed
		boolean LbolSign = stringToBool(new AppChecklistHelper(mActivity).getChecklist(Str_ChecklistId).getIsSignatureRequired());
		// stringToBool accepts only "1" or "0"; any other IsSignatureRequired value throws, and
		// the caller's catch turns that into false.
		if (LbolSign) {
			for (int i = 0; i < ChecklistSignList.size(); i++) {
				ChecklistSignatures LcheckUsers = ChecklistSignList.get(i);

				// A signature counts as present only if its image was found on disk and decoded.
				if (LcheckUsers.getSignBitmap() == null) {
					LblnTest = false;
				}
			}
		}

		// Core and question failures both end in this single flag; nothing tells the caller which
		// one failed.
		return LblnTest;
	}

	/**
	 * Not reached while setHasOptionsMenu(false) is in effect; it would add the main menu
	 * resource.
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
	 * Writes the chosen company's id into Str_StatusId and its name into Str_CompanyName; the save
	 * request sends Str_StatusId as Status.
	 */
	@Override
	public void onFinishSelectBusiness(BusinessListClass selectedBusiness) {
		TAG = "onCompanySelected";

		Log.d("FragmentEditJobTask", TAG);
		Str_StatusId = selectedBusiness.getCompanyID();
		Log.d("FragmentEditJobTask", TAG + " Company Id Selected " + Str_StatusId);
		Str_CompanyName = selectedBusiness.getCompanyName();

	}

	/**
	 * Receives every list loader's result and dispatches on listType: 4 parent tasks, 5
	 * categories, 6 priorities, 7 statuses, 8 assignees, 9 shared-with users, 13 notify-to users,
	 * 14 sign users, 16 notify groups. On failure, status 2 is only logged, 3 or 4 asks for a
	 * network, 5 or 6 reports a load failure.
	 */
	@Override
	public void onCommontListLoaded(boolean isLoaded,
									ArrayList<CommonClass> results, int callingStatus,
									int listType) {
		TAG = "onCommontListLoaded";
		Log.d("FragmentEditJobTask", TAG);

		if (listType == 4) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				Lst_ParentTask = results;

				// The parent list may arrive before or after the detail; when the detail is
				// already present its parent id is applied again here so the selector shows it.
				if (objTaskDetailCls != null) {
					Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
				}

				if (Lst_ParentTask != null && Lst_ParentTask.size() > 0) {
					parentTasks = new String[Lst_ParentTask.size()];
					// The helper's result minus one is used as a zero-based index, and -1 means
					// the stored parent id was not found, which resets the selection to none.
					selectedParentTaskPosition = AppUtils
							.GetCommonClsSelectedPosition(Lst_ParentTask,
									Str_ParentTaskId) - 1;

					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}

					if (selectedParentTaskPosition == -1) {
						Txt_ParrentTaskSelect.setText("Select");
						Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					} else {
						Txt_ParrentTaskSelect
								.setText(Lst_ParentTask
										.get(selectedParentTaskPosition)
										.getObjName());
						Str_ParentTaskId = Lst_ParentTask.get(
								selectedParentTaskPosition).getObjectId();
					}
				}
			} else {
				// Failure statuses other than 2 to 6 change nothing on screen.
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 8) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the AssignedTo List size is - "
						+ results.size());
				// Assignee, priority and status lists are only stored; their label arrays and
				// positions are built in SetData, so those popups get items only when these lists
				// arrive before the detail.
				Lst_AssignedTo = results;

			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the AssignedTo list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load AssignedTo list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 5) {

			if (isLoaded) {
				// ConverToArray builds fresh all-false checked arrays, so ticks SetData placed
				// before this list arrived are not carried over, while the index list is left as
				// it is.
				Lst_Category = results;
				ConverToArray(Lst_Category, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 6) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				// Stored only; SetData builds the priority labels and position from it.
				Lst_Priority = results;

			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 7) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				Lst_Status = results;

			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 9) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				// As with categories, a fresh all-false checked array replaces any ticks placed
				// before this list arrived.
				Lst_SharedWithTo = results;
				ConverToArray(Lst_SharedWithTo, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (listType == 13) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the Notify To List size is - "
						+ results.size());
				// Notify-to users get fresh label and checked arrays; the ticks
				// CheckAndSetNotifyTos placed are rebuilt only by the next SetData.
				Lst_NotifyTo = results;
				ConverToArray(Lst_NotifyTo, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the Notify To list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load Notify To list.", Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (listType == 14) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the Sign users List size is - "
						+ results.size());
				// Sign users get fresh arrays too; CheckAndSetSignUsers needs them to exist before
				// SetData reaches it.
				Lst_SignUsers = results;
				ConverToArray(Lst_SignUsers , listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the Sign userslist but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load Sign users list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 16) {
			// Also renames TAG for the log lines of this branch.
			TAG = "Lst_GroupNotifyTo";
			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the  group Notify To List size is - "
						+ results.size());
				Lst_GroupNotifyTo = results;
				ConverToArray(Lst_GroupNotifyTo, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask",
							TAG
									+ " Successfully loaded the group Notify To list but size is - "
									+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load  group Notify To list.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Shows the message of a contact add or edit in an alert.
	 */
	@Override
	public void onAddEditContactsExecuted(boolean isPassed, int actionType,
										  String strResMessage, String Imgpath) {
		TAG = "onAddEditContactsExecuted";
		Log.d("FragmentEditJobTask", TAG);

		try {
			AppUtils.showAlert(mActivity, ALERT_TITLE, strResMessage, 0);
			if (isPassed && actionType == 1) {
				Str_StatusId.equals("");
			}
		} catch (Exception ex) {
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
		}
	}

	/**
	 * Builds the label array and an all-false checked array, both the size of the list, for the
	 * multi-select list types 5, 9, 13, 14 and 16; other types are ignored.
	 */
	public void ConverToArray(ArrayList<CommonClass> results, int listType) {

		int count = results.size();

		if (listType == 5) {
			CategoryItems = new String[count];
			checkedCategoryItems = new boolean[count];
			for (int i = 0; i < count; i++) {
				CategoryItems[i] = results.get(i).getObjName();
				checkedCategoryItems[i] = false;
			}
		} else if (listType == 9) {

			SharedWithItems = new String[count];
			checkedSharedWithItems = new boolean[count];
			for (int i = 0; i < count; i++) {
				SharedWithItems[i] = results.get(i).getObjName();
				checkedSharedWithItems[i] = false;
			}
		} else if (listType == 13) {

			NotifyToItems = new String[count];
			checkedNotifyToItems = new boolean[count];

			for (int i = 0; i < count; i++) {
				NotifyToItems[i] = results.get(i).getObjName();
				checkedNotifyToItems[i] = false;
			}
		} else if (listType == 14) {

			SignedUserItems = new String[count];
			checkedSignedUserItems = new boolean[count];

			for (int i = 0; i < count; i++) {
				SignedUserItems[i] = results.get(i).getObjName();
				checkedSignedUserItems[i] = false;
			}
		} else if (listType == 16) {

			groupNotifyToItems = new String[count];
			checkedGroupNotifyToItems = new boolean[count];

			for (int i = 0; i < count; i++) {
				groupNotifyToItems[i] = results.get(i).getObjName();
				checkedGroupNotifyToItems[i] = false;
			}
		}

	}

	/**
	 * Multi-choice category dialog over CategoryItems and checkedCategoryItems. Toggles take
	 * effect at once in mSelectedCategoryItems and the checked array; Done only refreshes the
	 * label, and Cancel undoes nothing.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d("FragmentEditJobTask", TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select Category")
				.setMultiChoiceItems(CategoryItems, checkedCategoryItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								// Ticking appends the index and unticking removes it by value;
								// Integer.valueOf makes remove take the object rather than a
								// position.
								if (isChecked) {
									mSelectedCategoryItems.add(which);

								} else if (mSelectedCategoryItems
										.contains(which)) {

									mSelectedCategoryItems.remove(Integer
											.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d("FragmentEditJobTask", TAG
										+ " Selected Items Are "
										+ mSelectedCategoryItems);
								// The selector shows names joined with ", ", or "Select" when none
								// are ticked.
								Txt_CategorySelect
										.setText(getSelectedCategoryNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		builder.show();
	}

	/**
	 * Joins names in tick order with ", " and drops the first character: "A" then "B" gives ", A,
	 * B" and returns " A, B". Nothing ticked returns "Select".
	 */
	public String getSelectedCategoryNames() {
		TAG = "getSelectedCategoryNames";
		String strResult = "", Str_Name = "";
		int mSelectedCount = mSelectedCategoryItems.size();

		if (mSelectedCount > 0) {

			for (int i = 0; i < mSelectedCount; i++) {
				Str_Name = ", "
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjName();
				strResult += Str_Name;
			}

			return strResult.substring(1, strResult.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Joins ids with "," and drops the leading comma, so ids x and y give "x,y"; nothing ticked
	 * returns the all-zero id.
	 */
	public String getSelectedCategoryIds() {
		String strResult = "", Str_CategoryID = "";
		int mSelectedCount = mSelectedCategoryItems.size();

		if (mSelectedCount > 0) {
			for (int i = 0; i < mSelectedCount; i++) {
				Str_CategoryID = ","
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjectId();
				strResult += Str_CategoryID;
			}
			return strResult.substring(1, strResult.length());
		} else {
			return "00000000-0000-0000-0000-000000000000";
		}
	}

	/**
	 * Shared-with dialog in which a user who has already signed cannot be unticked: the row is
	 * re-ticked in the list view and in checkedSharedWithItems, and it stays in the index list.
	 */
	public void ShowSharedWithPopup() {
		TAG = "ShowSharedWithPopup";
		Log.d("FragmentEditJobTask", TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								if (isChecked) {
									mSelectedSharedWithItems.add(which);
								} else if (mSelectedSignSharedWithItems
										.contains(which)) {
									// Signing users stay selected as shared-with users
									((AlertDialog) dialog).getListView()
											.setItemChecked(which, true);
									// The array must be set as well, because the dialog has
									// already written false into it for this row.
									checkedSharedWithItems[which] = true;
								} else if (mSelectedSharedWithItems
										.contains(which)) {
									mSelectedSharedWithItems.remove(Integer
											.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d("FragmentEditJobTask", TAG
										+ " Selected Items Are "
										+ mSelectedSharedWithItems);
								Txt_SharedWithSelect
										.setText(getSelectedSharedWithNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-negative Button";
							}
						});

		builder.show();
	}

    /* whether the current user is allowed to edit the task */
    boolean checkEditFlag = false;

    /**
     * Priority id, seeded from the detail and changed by the priority popup; IsValid turns the
     * all-zero id into an empty string.
     */
    String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
    /**
     * Indices of ticked shared-with and notify-to users, replaced with new lists and refilled by
     * SetData through the CheckAndSet methods.
     */
    ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<>(), mSelectedNotifyToItems = new ArrayList<>();
    /**
     * Indices of sign users who have already signed; the sign users popup keeps them ticked.
     */
    ArrayList<Integer> mSelectedSignedSignUserItems = new ArrayList<Integer>();

    /* class variables to hold value form web service */
    TaskDetailClass objTaskDetailCls ;

    /**
     * Plain multi-choice user popup from the click path. It changes mSelectedNotifyToItems and the
     * label only; the ids the save request sends come from CheckAndSetNotifyTos and
     * onSelectionCompleted.
     */
    public void ShowNotifyToPopup() {
        TAG = "ShowNotifyToPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                .setMultiChoiceItems(NotifyToItems, checkedNotifyToItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    mSelectedNotifyToItems.add(which);
                                } else if (mSelectedNotifyToItems.contains(which)) {
                                    mSelectedNotifyToItems.remove(Integer.valueOf(which));
                                }
                            }
                        })
                .setPositiveButton(R.string.btn_done,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TAG = "ShowPopup-Positive Button";
                                Log.d("FragmentEditJobTask", TAG + " Selected Items Are "
                                        + mSelectedNotifyToItems);
                                Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
                            }
                        })
                .setNegativeButton(R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        builder.show();
    }

    /**
     * Opens the combined user and group notify dialog with both lists, their checked arrays and
     * the current mode; request code 2 targets this fragment, and the result comes back through
     * onSelectionCompleted.
     */
    public void GotoDialogFragmentGroupNotifySelect() {
        TAG = "GotoDialogInterestSelect";
        Log.d("FragmentEditJobTask", TAG + " " + Lst_NotifyTo.size());
        try {
            HideKeyBoard();
            DialogFragmentGroupNotifySelect editNameDialogFragment = new DialogFragmentGroupNotifySelect();
            Bundle args = new Bundle();
            // The list items carry the selected flags that CheckAndSetNotifyTos and
            // CheckAndSetGroupNotifyTos set.
            args.putParcelableArrayList("userListData", Lst_NotifyTo);
            args.putParcelableArrayList("groupListData", Lst_GroupNotifyTo);
            args.putBooleanArray("checkedNotifyToItems", checkedNotifyToItems);
            args.putBooleanArray("checkedGroupNotifyToItems", checkedGroupNotifyToItems);
            args.putString("NotifyID", NotiftyTOID);
            editNameDialogFragment.setArguments(args);
            editNameDialogFragment.setTargetFragment(FragmentEditJobTask.this, 2);
            // Shown as a dialog over this screen rather than replacing it, so no back stack entry
            // is added here.
            editNameDialogFragment.show(mManager, "Sample Fragment");
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError outException) {
        }
    }

    /**
     * Sign users dialog; ticking adds the index, and a user who has already signed is re-ticked
     * instead of removed.
     */
    public void ShowSignUsersPopup() {
        TAG = "ShowSignUsersPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                .setMultiChoiceItems(SignedUserItems, checkedSignedUserItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    mSelectedSignedUserItems.add(which);
                                } else if (mSelectedSignedSignUserItems.contains(which)) {
                                    // Users who have already signed cannot be unchecked
                                    ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                                    checkedSignedUserItems[which] = true;
                                } else if (mSelectedSignedUserItems.contains(which)) {
                                    // Else, if the item is already in the array, remove it
                                    mSelectedSignedUserItems.remove(Integer.valueOf(which));
                                }
                            }
                        })
                .setPositiveButton(R.string.btn_done,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TAG = "ShowPopup-Positive Button";
                                Log.d("FragmentEditJobTask", TAG + " Selected Items Are "
                                        + mSelectedSignedUserItems);
                                Txt_SignUsers.setText(getSelectedSignUserNames());
                            }
                        })
                .setNegativeButton(R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        // Created explicitly and then shown, with the same effect as builder.show() used
        // elsewhere.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*show select parent task popup*/
    public void ShowParentTaskPopup() {
        // Single-choice parent task dialog: picking a row sets name and id at once; OK shows the
        // shared-with selector only when no parent is set, and Cancel clears the parent back to
        // the all-zero id.
        TAG = "ShowParentTaskPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(parentTasks, selectedParentTaskPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_ParrentTaskSelect.setText(parentTasks[which]);
                        Str_ParentTask = Lst_ParentTask.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_ParentTask Title is " + Str_ParentTask);
                        Str_ParentTaskId = Lst_ParentTask.get(which).getObjectId();
                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Sharing is only offered when no parent task is selected
                        Log.d("FragmentEditJobTask", TAG + " Str_ParentTask Title is " + Str_ParentTask + "  " + Str_ParentTaskId);
                        // A task with a parent sends the all-zero id as Sharedwith in
                        // FormEditTaskUrl, so the selector is hidden for it.
                        if (Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                            Label_Shared_With.setVisibility(View.VISIBLE);
                            Txt_SharedWithSelect.setVisibility(View.VISIBLE);
                        } else {
                            Label_Shared_With.setVisibility(View.GONE);
                            Txt_SharedWithSelect.setVisibility(View.GONE);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel clears the parent even when a row was picked before cancelling.
                        Str_ParentTask = "";
                        Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                        if (Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                            Label_Shared_With.setVisibility(View.VISIBLE);
                            Txt_SharedWithSelect.setVisibility(View.VISIBLE);
                        } else {
                            Label_Shared_With.setVisibility(View.GONE);
                            Txt_SharedWithSelect.setVisibility(View.GONE);
                        }
                        // The selector text goes back to the placeholder along with the cleared
                        // id.
                        Txt_ParrentTaskSelect.setText("Select");
                    }
                });

        builder.show();
    }

    /*show assigned to popup*/
    public void ShowAssignedToPopup() {
        // Single-choice assignee dialog; the pick takes effect as soon as a row is tapped, so OK
        // and Cancel both keep it. selectedAssignedToPosition is not updated, so reopening
        // highlights the position SetData found.
        TAG = "ShowAssignedToPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(assignedTo, selectedAssignedToPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_AssignedTo.setText(assignedTo[which]);
                        Str_AssignedTo = Lst_AssignedTo.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_AssignedTo Title is " + Str_AssignedTo);
                        Str_AssignedToId = Lst_AssignedTo.get(which).getObjectId();
                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.show();
    }

    /*show priority popup*/
    public void ShowPriorityPopup() {
        // Same immediate-pick behaviour for priority; selectedPriorityPosition keeps the loaded
        // position.
        TAG = "ShowPriorityPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(priority, selectedPriorityPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_Priority.setText(priority[which]);
                        Str_Priority = Lst_Priority.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_Priority Title is " + Str_Priority);
                        Str_PriorityId = Lst_Priority.get(which).getObjectId();
                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    /* show status popup*/
    public void ShowStatusPopup() {
        // Same for status; the chosen name also feeds the completion-date rule in FormEditTaskUrl.
        TAG = "ShowStatusPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(status, selectedStatusPosition, new DialogInterface.OnClickListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_Status.setText(status[which]);
                        Str_Status = Lst_Status.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_Status Title is " + Str_Status);
                        Str_StatusId = Lst_Status.get(which).getObjectId();

                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Joins shared-with names like getSelectedCategoryNames, giving " A, B", or "Select" when
     * nothing is ticked.
     */
    public String getSelectedSharedWithNames() {
        String Str = "";
        int cntChoice = mSelectedSharedWithItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_SharedWithTo getObjName Str " + Str);
            }
            return Str.substring(1, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Joins ids with "," after dropping the leading comma; a null or empty selection returns the
     * all-zero id.
     */
    public String getSelectedSharedWithIds() {
        String Str = "";
        if (mSelectedSharedWithItems != null) {
            if (!mSelectedSharedWithItems.isEmpty()) {
                int cntChoice = mSelectedSharedWithItems.size();
                if (cntChoice > 0) {
                    for (int i = 0; i < cntChoice; i++) {
                        Str = Str + "," + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(i)).getObjectId();
                        Log.d("FragmentEditJobTask", TAG + " Test Lst_SharedWithTo getObjectId Str " + Str);
                    }
                    return Str.substring(1, Str.length());
                } else {
                    return "00000000-0000-0000-0000-000000000000";
                }
            } else {
                return "00000000-0000-0000-0000-000000000000";
            }
        } else {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * User notify-to names joined like the other name getters, or "Select".
     */
    public String getSelectedNotifyToNames() {
        TAG = "getSelectedNotifyToNames";
        String Str = "";
        int cntChoice = mSelectedNotifyToItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_NotifyTo.get(mSelectedNotifyToItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_NotifyTo getObjName Str " + Str);
            }
            return Str.substring(1, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Group names joined the same way from mSelectedGroupNotifyToItems.
     */
    public String getSelectedGroupNotifyToNames() {
        TAG = "getSelectedGroupNotifyToNames";
        String Str = "";
        int cntChoice = mSelectedGroupNotifyToItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_GroupNotifyTo.get(mSelectedGroupNotifyToItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_NotifyTo getObjName Str " + Str);
            }
            return Str.substring(1, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * User notify-to ids joined with ",", or the all-zero id.
     */
    public String getSelectedNotifyToIds() {
        String Str = "";
        if (mSelectedNotifyToItems != null) {
            if (!mSelectedNotifyToItems.isEmpty()) {
                int cntChoice = mSelectedNotifyToItems.size();
                if (cntChoice > 0) {
                    for (int i = 0; i < cntChoice; i++) {
                        Str = Str + "," + Lst_NotifyTo.get(mSelectedNotifyToItems.get(i)).getObjectId();
                        Log.d("FragmentEditJobTask", TAG + " Test Lst_NotifyTo getObjectId Str " + Str);
                    }
                    return Str.substring(1, Str.length());
                } else {
                    return "00000000-0000-0000-0000-000000000000";
                }
            } else {
                return "00000000-0000-0000-0000-000000000000";
            }
        } else {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * Unlike the other name getters this drops two characters, so "A" then "B" give ", A, B" and
     * return "A, B".
     */
    public String getSelectedSignUserNames() {
        String Str = "";
        int cntChoice = mSelectedSignedUserItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_SignUsers.get(mSelectedSignedUserItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_SignUsers getObjName Str " + Str);
            }
            return Str.substring(2, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Sign user ids joined with ",", or the all-zero id when none are ticked.
     */
    public String getSelectedSignUsersIds() {
        String Str = "";
        if (mSelectedSignedUserItems != null) {
            if (!mSelectedSignedUserItems.isEmpty()) {
                int cntChoice = mSelectedSignedUserItems.size();
                if (cntChoice > 0) {
                    for (int i = 0; i < cntChoice; i++) {
                        Str = Str + "," + Lst_SignUsers.get(mSelectedSignedUserItems.get(i)).getObjectId();
                        Log.d("FragmentEditJobTask", TAG + " Test Lst_SignUsers getObjectId Str " + Str);
                    }
                    return Str.substring(1, Str.length());
                } else {
                    return "00000000-0000-0000-0000-000000000000";
                }
            } else {
                return "00000000-0000-0000-0000-000000000000";
            }
        } else {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * Handles the task detail result: a blocking progress dialog stays up while the edit right is
     * decided and SetData fills the form; failure codes 2 to 6 fill the form from a new empty
     * TaskDetailClass.
     */
    @Override
    public void onEditTaskDetailFetched(boolean isWalls, int Code, String message, TaskDetailClass task) {
        TAG = "onEditTaskDetailFetched";
        Log.d("FragmentEditJobTask", TAG);
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading data...Please wait...");
        progressDialog.show();
        try {
            if (isWalls) {
                Log.d("FragmentEditJobTask", TAG + " " + task.getIsGroupNotify());
                objTaskDetailCls = task;
                // User types "1" and "5" may always edit.
                if (userType.equals("1") || userType.equals("5")) {
                    checkEditFlag = true;
                } else {
                    Log.d("FragmentEditJobTask", TAG + "  Entity id " + Str_EntityId);
                    // For entity "16" other users may edit only when a local, undeleted task row
                    // for this record and task lists them as assignee or creator, or the task is
                    // shared with them.
                    if (Str_EntityId.equalsIgnoreCase("16")) {
                        Log.d("FragmentEditJobTask", TAG + "  Entity id " + Str_EntityId);
                        // Editable only if the user is assignee, creator or shared with the task
                        AppTaskHelper AppTaskHelper = new AppTaskHelper(mContext);
                        // sqlEscapeString wraps each value in single quotes and doubles any quote
                        // inside it, so each value becomes a SQL string literal in the query
                        // below.
                        String recordIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(objTaskDetailCls.getRecordId()));
                        String userIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(AppUtils.G_USERID));
                        String taskIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(objTaskDetailCls.getTaskID()));
                        String Query = "select count(*) as taskcount from Task where RecordID = " + recordIdLiteral + " and IsDeleted = 0 AND ( AssignTo = " + userIdLiteral + " OR CreatedBy = " + userIdLiteral + " OR TaskID IN (select TaskID from TaskShares where IsDeleted = 0 AND UserID = " + userIdLiteral + ")) and TaskID = " + taskIdLiteral;
                        // A positive count grants editing; zero leaves the form read-only.
                        int count = AppTaskHelper.CheckConstrainToEditTask(Query);
                        Log.d("FragmentEditJobTask", TAG + "  count" + count);
                        if (count > 0) {
                            checkEditFlag = true;
                        } else {
                            checkEditFlag = false;
                        }
                    } else {
                        // Tasks of other entities are editable by every user.
                        checkEditFlag = true;
                    }
                }
                // SetData runs after checkEditFlag is decided because it enables or disables the
                // form from that flag.
                SetData();
            } else {
                // Codes outside 2 to 6 leave the form untouched.
                if (Code == 2) {
                    Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                    objTaskDetailCls = new TaskDetailClass();
                    SetData();
                } else if (Code == 3 || Code == 4) {
                    Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                    objTaskDetailCls = new TaskDetailClass();
                    SetData();
                } else if (Code == 5 || Code == 6) {
                    Toast.makeText(mContext, " Sorry,could not load user profile.", Toast.LENGTH_SHORT).show();
                    objTaskDetailCls = new TaskDetailClass();
                    SetData();
                }
            }
            // Dismissed on both paths, once SetData has finished.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ex1) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex1);
        } catch (OutOfMemoryError outException) {
        }
    }


    /**
     * Fills the screen fields, the "more" menu and the comment entry from the task details.
     */
    private void SetData() {
        TAG = "SetData";
        Log.d("FragmentEditJobTask", TAG);
        try {
            // Ids from the detail replace those from the arguments, so every later request uses
            // the server's values.
            Str_TaskId = objTaskDetailCls.getTaskID();
            Str_EntityId = objTaskDetailCls.getEntityId();
            Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
            Str_ChecklistEntryId = objTaskDetailCls.getChecklistEntryId();
            Str_ChecklistId = objTaskDetailCls.getTaskChecklistId();
            Log.d("FragmentEditJobTask", TAG + " " + Str_ParentTaskId);
            Str_CompanyName = objTaskDetailCls.getRecordName();
            Str_RecordId = objTaskDetailCls.getRecordId();
            // A new task object is built so navigation has record and task ids even when the
            // screen was launched without a task parcel.
            objTaskCls = new TaskClass();
            objTaskCls.setRecordId(Str_RecordId);
            objTaskCls.setRecordName(Str_CompanyName);
            objTaskCls.setEntityId(Str_EntityId);
            objTaskCls.setTaskId(Str_TaskId);

            // A null flag leaves isChecklistTask at its previous value and skips all checklist
            // setup.
            if(objTaskDetailCls.getIsChecklistTask()!=null){
                if(objTaskDetailCls.getIsChecklistTask().equalsIgnoreCase("true")||
                        objTaskDetailCls.getIsChecklistTask().equalsIgnoreCase("1")){
                    isChecklistTask=true;
                }else{
                    isChecklistTask=false;
                }

                // Checklist-only fields (notify-to, sign users, sign checkboxes, checklist link)
                // are shown here and left unchanged otherwise.
                if(isChecklistTask){
                    Label_Notify_To.setVisibility(View.VISIBLE);
                    Txt_NotifyToSelect.setVisibility(View.VISIBLE);
                    Lyt_ViewChecklist.setVisibility(View.VISIBLE);
                    Label_Checklist_Name.setVisibility(View.VISIBLE);
                    Label_Sign_Users.setVisibility(View.VISIBLE);
                    Txt_SignUsers.setVisibility(View.VISIBLE);
                    Chk_AssignedTo.setVisibility(View.VISIBLE);
                    Chk_Sharedwith.setVisibility(View.VISIBLE);
                    // A signed assignee or shared user locks its checkbox; the checkEditFlag block
                    // further down calls setEnabled(true) on these boxes again for editors, while
                    // the touch listener keeps showing the signed alert.
                    if(objTaskDetailCls.getIsAssignSigned()!=null){
                        if(objTaskDetailCls.getIsAssignSigned().equalsIgnoreCase("true")||
                                objTaskDetailCls.getIsAssignSigned().equalsIgnoreCase("1")){
                            Chk_AssignedTo.setEnabled(false);
                            Chk_AssignedTo.setClickable(false);
                        }
                    }
                    if(objTaskDetailCls.getIsShareSigned()!=null){
                        if(objTaskDetailCls.getIsShareSigned().equalsIgnoreCase("true")||
                                objTaskDetailCls.getIsShareSigned().equalsIgnoreCase("1")){
                            Chk_Sharedwith.setEnabled(false);
                            Chk_Sharedwith.setClickable(false);
                        }
                    }
                    // Each id string is reset and then overwritten from the detail, and the index
                    // lists are replaced with new empty lists so the CheckAndSet calls start
                    // clean.
                    Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";
                    mSelectedSignSharedWithItems=new ArrayList<>();
                    Str_SharedWithSignId = objTaskDetailCls.getIsSignedSharedIds();
                    Str_NotifyToId = "00000000-0000-0000-0000-000000000000";
                    Str_GroupNotifyToId ="0";
                    mSelectedNotifyToItems=new ArrayList<>();
                    mSelectedGroupNotifyToItems=new ArrayList<>();
                    Str_NotifyToId = objTaskDetailCls.getTaskNotifyUserId();
                    Str_GroupNotifyToId = objTaskDetailCls.getTaskNotifyGroupId();
                    String isGroupNotify=objTaskDetailCls.getIsGroupNotify();
                    Log.e("isGroupNotify ", ""+isGroupNotify);
                    // IsGroupNotify "1" selects group mode; a null value throws here and the catch
                    // ends SetData early.
                    if(isGroupNotify.equals("1")){
                        CheckAndSetGroupNotifyTos();
                        NotiftyTOID="notfitytogroup";
                    }else{
                        NotiftyTOID="notfitytouser";
                        CheckAndSetNotifyTos();
                    }
                    // The checklist button shows the checklist name when one is given.
                    if(objTaskDetailCls.getTaskChecklistName()!=null&&objTaskDetailCls.getTaskChecklistName().length()>0&&!objTaskDetailCls.getTaskChecklistName().equals("")){
                        Btn_checklist.setText(objTaskDetailCls.getTaskChecklistName());
                    }
                    // Sign users and already-signed sign users are seeded here;
                    // CheckAndSetSignUsers needs Lst_SignUsers and checkedSignedUserItems from
                    // list type 14.
                    Str_SignUsersId = "00000000-0000-0000-0000-000000000000";
                    mSelectedSignedUserItems=new ArrayList<>();
                    Str_SignUsersId = objTaskDetailCls.getSignUserId();
                    Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
                    mSelectedSignedSignUserItems=new ArrayList<>();
                    Str_SignedUsersSignId = objTaskDetailCls.getIsSignedSignIds();
                    CheckAndSetSignUsers();
                }

            }

            // Prefixes the record name by entity id; ids not listed leave the subheading
            // unchanged.
            if(Str_CompanyName!=null&&!Str_CompanyName.equals("")){
                if(Str_EntityId.equals("1")){
                    Txt_SubHeading.setText("Business - "+Str_CompanyName);
                }else if(Str_EntityId.equals("2")){
                    Txt_SubHeading.setText("Contact - "+Str_CompanyName);
                }else if(Str_EntityId.equals("5")){
                    Txt_SubHeading.setText("Job - "+Str_CompanyName);
                }else if(Str_EntityId.equals("11")){
                    Txt_SubHeading.setText("Property - "+Str_CompanyName);
                }else if(Str_EntityId.equals("16")){
                    Txt_SubHeading.setText("Project - "+Str_CompanyName);
                }else if(Str_EntityId.equals("20")){
                    Txt_SubHeading.setText("Vehicle - "+Str_CompanyName);
                }else if(Str_EntityId.equals("8")){
                    Txt_SubHeading.setText("Case - "+Str_CompanyName);
                }
            }


            // A child count above zero hides the parent selector and the time sheet and shows the
            // child task link; an empty value leaves those views alone.
            String isChildTask = objTaskDetailCls.getIsChildTaskExist();
            if (isChildTask == null || isChildTask.equals("")
                    || isChildTask.length() <= 0) {

            } else {
                int chlidTskCont = Integer.parseInt(isChildTask);
                if (chlidTskCont > 0) {
                    Label_Parent_Task.setVisibility(View.GONE);
                    Txt_ParrentTaskSelect.setVisibility(View.GONE);
                    Str_ParentTask = "00000000-0000-0000-0000-000000000000";
                    Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
                    Lyt_TimeSheet.setVisibility(View.GONE);
                } else {
                    Label_Parent_Task.setVisibility(View.VISIBLE);
                    Txt_ParrentTaskSelect.setVisibility(View.VISIBLE);
                    Lyt_TimeSheet.setVisibility(View.VISIBLE);
                    Lyt_ShowChildTasks.setVisibility(View.GONE);
                }
            }
            // Same position lookup as the parent list callback; whichever of the two runs last
            // decides the parent shown.
            Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
            if (Lst_ParentTask != null && Lst_ParentTask.size() > 0) {
                parentTasks = new String[Lst_ParentTask.size()];
                selectedParentTaskPosition = AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask,Str_ParentTaskId) - 1;
                for (int i = 0; i < Lst_ParentTask.size(); i++) {
                    parentTasks[i] = Lst_ParentTask.get(i).getObjName();
                }

                if (selectedParentTaskPosition == -1) {
                    Txt_ParrentTaskSelect.setText("Select");
                    Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                } else {
                    Txt_ParrentTaskSelect.setText(Lst_ParentTask.get(selectedParentTaskPosition).getObjName());
                    Str_ParentTaskId = Lst_ParentTask.get(selectedParentTaskPosition).getObjectId();
                }

            }
            // The assignee name comes from the local users table, so it shows even when the
            // assignee list has not arrived.
            Str_AssignedToId = objTaskDetailCls.getAssignedTo();
            Txt_AssignedTo.setText(appAllUsersHelper.getUserNameFull(Str_AssignedToId));
            Log.i("Str_AssignedToId", " " + Str_AssignedToId + " , " + appAllUsersHelper.getUserNameFull(Str_AssignedToId));
            // assignedTo labels and position are built only when the assignee list already
            // arrived.
            if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
                assignedTo = new String[Lst_AssignedTo.size()];
                selectedAssignedToPosition = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo,Str_AssignedToId) - 1;
                for (int i = 0; i < Lst_AssignedTo.size(); i++) {
                    assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
                }
            }

            System.out.println("TaskTitle-" + objTaskDetailCls.getTaskTitle());
            Str_TaskTitle = objTaskDetailCls.getTaskTitle();
            Txt_TaskTitle.setText(Str_TaskTitle);
            // The heading is the edit label followed by the task title.
            Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_EditTask)+" "+Str_TaskTitle);
            // Category ids arrive comma-separated and each becomes a ticked index. CategoryItems
            // and checkedCategoryItems come from list type 5, so when that list has not arrived
            // the first id throws and SetData stops here.
            Str_CategoryId = objTaskDetailCls.getTaskCategoryId();
            if (Str_CategoryId != null && Str_CategoryId.length() > 0) {
                String[] sCategoryIds = Str_CategoryId.split(",");
                mSelectedCategoryItems=new ArrayList<>();
                for (int l = 0; l < sCategoryIds.length; l++) {
                    // Falls back to the first category when the id is not in the list
                    int indCat = 0;
                    for (int p = 0; p < Lst_Category.size(); p++) {
                        if (Lst_Category.get(p).getObjectId()
                                .equalsIgnoreCase(sCategoryIds[l])) {
                            indCat = p;
                            break;
                        }
                    }
                    Log.v("FragmentEditJobTask", TAG + " Test indCat " + indCat);
                    // The same index can be added more than once when several ids fall back to the
                    // first category.
                    mSelectedCategoryItems.add(indCat);
                    CategoryItems[indCat] = Lst_Category.get(indCat).getObjName();
                    checkedCategoryItems[indCat] =true;

                }
                if (Lst_Category != null && Lst_Category.size() > 0) {
                    Log.d("FragmentEditJobTask", TAG + " Selected Items Are " + mSelectedCategoryItems);
                    Txt_CategorySelect.setText(getSelectedCategoryNames());
                }
            }
            // Shared-with selection is rebuilt from the detail's share ids; CheckAndSetSharedWiths
            // also shows the selector when there is no parent.
            Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
            mSelectedSharedWithItems=new ArrayList<>();
            Str_SharedWithId = objTaskDetailCls.getTaskShareUserId();
            CheckAndSetSharedWiths();
            // The priority position falls back to the first entry when the stored id is not in the
            // list: an unknown id gives -1, which becomes 0.
            Str_PriorityId = objTaskDetailCls.getPriority();
            Str_Priority = objTaskDetailCls.getPriortiyName();
            if (Lst_Priority != null && Lst_Priority.size() > 0) {
                AppUtils.GetCommonClsSelectedPosition(Lst_Priority,
                        Str_PriorityId);

                priority = new String[Lst_Priority.size()];
                selectedPriorityPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Priority,
                        Str_PriorityId) - 1;

                for (int i = 0; i < Lst_Priority.size(); i++) {
                    priority[i] = Lst_Priority.get(i).getObjName();
                }


                if (selectedPriorityPosition == -1)
                    selectedPriorityPosition = 0;

                Txt_Priority.setText(Lst_Priority.get(selectedPriorityPosition)
                        .getObjName());
            }
            // Status follows the same rule as priority, but only when the detail carries a status.
            Str_StatusId = objTaskDetailCls.getStatus();
            if (Lst_Status != null && Lst_Status.size() > 0) {
                if(objTaskDetailCls.getStatus()!=null){
                    AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);

                    status = new String[Lst_Status.size()];
                    selectedStatusPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId) - 1;
                    for (int i = 0; i < Lst_Status.size(); i++) {
                        status[i] = Lst_Status.get(i).getObjName();
                    }

                    if (selectedStatusPosition == -1)
                        selectedStatusPosition = 0;

                    Txt_Status.setText(Lst_Status.get(selectedStatusPosition).getObjName());
                }
            }





            Str_TaskDetail = objTaskDetailCls.getDetails();
            // Details arrive URL-encoded and are decoded as UTF-8, so "a%20b+c" becomes "a b c"; a
            // null detail text throws and ends SetData here.
            Str_TaskDetail = URLDecoder.decode(Str_TaskDetail, "UTF-8");
            Txt_TaskDetail.setText(Str_TaskDetail);

            // Display format dd/MM/yyyy HH:mm and request format yyyy-MM-dd HH:mm, both in GMT, so
            // the shown and stored times agree whatever the device zone.
            final SimpleDateFormat outputExcelFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            outputExcelFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            final SimpleDateFormat inputDBFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            inputDBFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            if (objTaskDetailCls.getCraetedOn() == null||objTaskDetailCls.getCraetedOn().equals("")||objTaskDetailCls.getCraetedOn().length() <= 0) {

            } else {
                // "Date(<millis>)" is stripped to the number, formatted both ways and split at the
                // space: the request format fills Str_AssignedDate and Str_AssignedTime, the
                // display format fills the two text views.
                String insYr = objTaskDetailCls.getCraetedOn().substring(5,
                        objTaskDetailCls.getCraetedOn().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");
                String strdbDt = inputDBFormat.format(dt);

                String[] dbArr = strdbDt.split(" ");
                Str_AssignedDate = dbArr[0];
                Str_AssignedTime = dbArr[1];
                Txt_AssignedDate.setText(dtArr[0]);
                String[] dateArr = dtArr[1].split(":");
                // Only hours and minutes of the display time are shown.
                Txt_AssignedTime.setText(dateArr[0] + ":" + dateArr[1]);
            }

            if (objTaskDetailCls.getDueOn() == null||objTaskDetailCls.getDueOn().equals("")||objTaskDetailCls.getDueOn().length() <= 0) {

            } else {
                String insYr = objTaskDetailCls.getDueOn().substring(5,
                        objTaskDetailCls.getDueOn().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");
                String strdbDt = inputDBFormat.format(dt);

                String[] dbArr = strdbDt.split(" ");
                Str_DueDate = dbArr[0];
                Str_DueTime = dbArr[1];
                Txt_DueDate.setText(dtArr[0]);
                String[] dateArr = dtArr[1].split(":");
                Txt_DueTime.setText(dateArr[0] + ":" + dateArr[1]);
            }

            // Completion is handled the same way, except the time view gets the display time as it
            // is.
            if (objTaskDetailCls.getCompletedOn() == null||objTaskDetailCls.getCompletedOn().equals("")||objTaskDetailCls.getCompletedOn().length() <= 0) {

            } else {
                String insYr = objTaskDetailCls.getCompletedOn().substring(5,
                        objTaskDetailCls.getCompletedOn().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");
                String strdbDt = inputDBFormat.format(dt);

                String[] dbArr = strdbDt.split(" ");
                Str_CompleteDate = dbArr[0];
                Str_CompleteTime = dbArr[1];
                Txt_CompleteDate.setText(dtArr[0]);
                Txt_CompleteTime.setText(dtArr[1]);
            }



            // Any value other than "true" or "1" counts as unchecked; when a box changes state
            // here, onCheckedChanged, registered in onStart, writes the same string.
            if(objTaskDetailCls.getFlagged().equalsIgnoreCase("true")||objTaskDetailCls.getFlagged().equalsIgnoreCase("1")){
                Chk_Flagged.setChecked(true);
                Str_Flagged = "1";
            }else{
                Chk_Flagged.setChecked(false);
                Str_Flagged = "0";
            }
            if(objTaskDetailCls.getIsAssignedUserSignRequired().equalsIgnoreCase("true")||objTaskDetailCls.getIsAssignedUserSignRequired().equalsIgnoreCase("1")){
                Chk_AssignedTo.setChecked(true);
                Str_ChkAssignedTo = "1";
            }else{
                Chk_AssignedTo.setChecked(false);
                Str_ChkAssignedTo = "0";
            }
            if(objTaskDetailCls.getIsSharedUserSignRequired().equalsIgnoreCase("true")||objTaskDetailCls.getIsSharedUserSignRequired().equalsIgnoreCase("1")){
                Chk_Sharedwith.setChecked(true);
                Str_ChkSharedWith = "1";
            }else{
                Chk_Sharedwith.setChecked(false);
                Str_ChkSharedWith = "0";
            }
            // Marked filled even though later steps may still stop on an exception.
            isTaskDetailFilled = true;
            // The menu is rebuilt from the detail: no parent and no children gives event rows,
            // with Add Event only for editors; a task with children gives no event rows; a task
            // with a parent gives event rows again. Site Visits needs user type "5" and Task
            // Checklist a checklist task.
            if (Str_ParentTaskId != null) {
                if (Str_ParentTaskId.equals("")
                        || Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                    // isChildTask is parsed again here, so an empty child count throws and ends
                    // SetData before the remaining steps.
                    if (Integer.parseInt(isChildTask) == 0) {
                        Lst_MoreMenu.clear();
                        if (checkEditFlag) {
                            Lst_MoreMenu.add(new MoreMenuModel("Add Event",
                                    R.drawable.add_event_drop_down_icon));
                        }

                        Lst_MoreMenu.add(new MoreMenuModel("View Events",
                                R.drawable.view_event_drop_down_icon));
                        if (userType.equals("5")) {
                            Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
                                    R.drawable.sitevisits_dropdown));
                        }

                        if(isChecklistTask){
                            Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist",
                                    R.drawable.ic_chklist_menu_white));
                        }

                        Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
                                R.drawable.comments_drop_down_icon));
                    } else if (Integer.parseInt(isChildTask) > 0) {
                        Lst_MoreMenu.clear();
                        if (userType.equals("5")) {
                            Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
                                    R.drawable.sitevisits_dropdown));
                        }
                        if(isChecklistTask){
                            Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist",
                                    R.drawable.ic_chklist_menu_white));
                        }
                        Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
                                R.drawable.comments_drop_down_icon));
                    }

                } else {
                    Lst_MoreMenu.clear();
                    if (checkEditFlag) {
                        Lst_MoreMenu.add(new MoreMenuModel("Add Event",
                                R.drawable.add_event_drop_down_icon));
                    }
                    Lst_MoreMenu.add(new MoreMenuModel("View Events",
                            R.drawable.view_event_drop_down_icon));
                    if (userType.equals("5")) {
                        Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
                                R.drawable.sitevisits_dropdown));
                    }
                    if(isChecklistTask){
                        Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist",
                                R.drawable.sitevisits_dropdown));
                    }
                    Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
                            R.drawable.comments_drop_down_icon));
                }
            }

            // Total hours show only when the detail carries them.
            if(objTaskDetailCls.getTotalTimeSpentHours()!=null){
                strTotalHours = objTaskDetailCls.getTotalTimeSpentHours();
                Label_TotalHoursValue.setText(strTotalHours);
            }

            // Without a latest event the reply button is hidden; with one, the label shows the
            // event author and display date and the comment box its text.
            if (objTaskDetailCls.getEventId() == null||objTaskDetailCls.getEventId().equals("")) {
                Btn_reply.setVisibility(View.GONE);
            } else {

                String insYr = objTaskDetailCls.getEventDate().substring(5,
                        objTaskDetailCls.getEventDate().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");

                Label_Taskcomments.setText("Latest Task Comments by \n"
                        +" "+objTaskDetailCls.getEventUserName() +" - "+ dtArr[0]);

                Txt_TaskComments.setText(objTaskDetailCls.getEventComments());
                // The author of the latest event sees "Add Entry", everyone else "Reply".
                if(objTaskDetailCls.getEventUserId().equals(AppUtils.G_USERID)){
                    Btn_reply.setText("Add Entry");
                }else{
                    Btn_reply.setText("Reply");
                }

            }

            // Editors get every field enabled and the save, arrival and left icons shown; other
            // users get them disabled and hidden, with the comment box and reply button disabled
            // too.
            if (checkEditFlag) {
                Txt_ParrentTaskSelect.setEnabled(true);
                Txt_TaskTitle.setEnabled(true);
                Txt_TaskDetail.setEnabled(true);
                Txt_AssignedTo.setEnabled(true);
                Txt_AssignedTime.setEnabled(true);
                Txt_AssignedDate.setEnabled(true);
                Txt_DueDate.setEnabled(true);
                Txt_DueTime.setEnabled(true);
                Txt_Priority.setEnabled(true);
                Txt_Status.setEnabled(true);
                Txt_CategorySelect.setEnabled(true);
                Txt_SharedWithSelect.setEnabled(true);
                Txt_CompleteDate.setEnabled(true);
                Txt_CompleteTime.setEnabled(true);
                Chk_Flagged.setEnabled(true);

                Btn_checklist.setClickable(true);
                Txt_NotifyToSelect.setEnabled(true);
                Chk_AssignedTo.setEnabled(true);
                Chk_Sharedwith.setEnabled(true);
                Txt_SignUsers.setEnabled(true);

                // For editors the comment box is editable only when they wrote the latest event.
                if (objTaskDetailCls.getEventId() == null||objTaskDetailCls.getEventId().equals("")) {

                } else {
                    if (objTaskDetailCls.getEventUserId().equals(
                            AppUtils.G_USERID)) {
                        Btn_reply.setVisibility(View.VISIBLE);
                        Btn_reply.setText("Add Entry");
                        Txt_TaskComments.setEnabled(true);
                    } else {
                        Btn_reply.setVisibility(View.VISIBLE);
                        Txt_TaskComments.setEnabled(false);
                        Btn_reply.setText("Reply");
                    }

                }

                imgView_Save.setVisibility(View.VISIBLE);
                imageView_arrived.setVisibility(View.VISIBLE);
                imageView_left.setVisibility(View.VISIBLE);

            } else {
                Txt_ParrentTaskSelect.setEnabled(false);
                Txt_TaskTitle.setEnabled(false);
                Txt_TaskDetail.setEnabled(false);
                Txt_AssignedTo.setEnabled(false);
                Txt_AssignedTime.setEnabled(false);
                Txt_AssignedDate.setEnabled(false);
                Txt_DueDate.setEnabled(false);
                Txt_DueTime.setEnabled(false);
                Txt_Priority.setEnabled(false);
                Txt_Status.setEnabled(false);
                Txt_CategorySelect.setEnabled(false);
                Txt_SharedWithSelect.setEnabled(false);
                Txt_CompleteDate.setEnabled(false);
                Txt_CompleteTime.setEnabled(false);
                Chk_Flagged.setEnabled(false);
                Txt_TaskComments.setEnabled(false);
                Btn_reply.setEnabled(false);

                imgView_Save.setVisibility(View.GONE);
                imageView_arrived.setVisibility(View.GONE);
                imageView_left.setVisibility(View.GONE);

                Btn_checklist.setClickable(false);
                Txt_NotifyToSelect.setEnabled(false);
                Chk_AssignedTo.setEnabled(false);
                Chk_Sharedwith.setEnabled(false);
                Txt_SignUsers.setEnabled(false);
            }

        } catch (Exception ex) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }

    }

    /**
     * Comma-separated id strings from the detail, split and matched by the CheckAndSet methods.
     */
    String
            Str_SharedWithId = "00000000-0000-0000-0000-000000000000",
            Str_NotifyToId = "00000000-0000-0000-0000-000000000000",
            Str_SignUsersId = "00000000-0000-0000-0000-000000000000";

    String
            Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";
    /**
     * Notify-to ids as the save request sends them; at most one of the two is non-empty, and
     * values look like " id1, id2" once the leading comma is dropped.
     */
    String
            selectedUsersNotifyToItemsID = "",
            selectedGroupNotifyToItemsID = "";

    /**
     * Ticks every shared-with user whose id appears in Str_SharedWithId, comparing
     * case-insensitively and ignoring surrounding spaces, and records which of them also appear in
     * Str_SharedWithSignId. It needs checkedSharedWithItems from list type 9.
     */
    public void CheckAndSetSharedWiths() {
        TAG = "CheckAndSetSharedWiths";
        Log.d("FragmentEditJobTask", TAG + " Str_SharedWithId Are >>> " + Str_SharedWithId);
        if (Str_SharedWithId != null && Str_SharedWithId.length() > 0 && !Str_SharedWithId.equals("")) {
            String[] sharedWithArray = Str_SharedWithId.split(",");

            if (sharedWithArray.length > 0) {
                for (int jj = 0; jj < Lst_SharedWithTo.size(); jj++) {
                    String DatumId = Lst_SharedWithTo.get(jj).getObjectId().trim();

                    for (int j = 0; j < sharedWithArray.length; j++) {
                        if (DatumId.equalsIgnoreCase(sharedWithArray[j].trim())) {
                            mSelectedSharedWithItems.add(jj);
                            checkedSharedWithItems[jj] = true;

                            Log.d("FragmentEditJobTask", TAG + " Str_SharedWith Are >>> " + Lst_SharedWithTo.get(jj).getObjName());

                            // The signed-ids string is split again for each match.
                            if (Str_SharedWithSignId != null && Str_SharedWithSignId.length() > 0 && !Str_SharedWithSignId.equals("")) {
                                String[] sharedWithSignArray = Str_SharedWithSignId.split(",");
                                if (sharedWithSignArray.length > 0) {
                                    for (int m = 0; m < sharedWithSignArray.length; m++) {
                                        if (DatumId.equalsIgnoreCase(sharedWithSignArray[m].trim())) {
                                            mSelectedSignSharedWithItems.add(jj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
        }

        // The selector is made visible when the task has no parent; nothing here hides it
        // otherwise.
        if (Str_ParentTaskId == null || Str_ParentTaskId.equals("") || Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
            Label_Shared_With.setVisibility(View.VISIBLE);
            Txt_SharedWithSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ticks the notify-to users listed in Str_NotifyToId, marks their items selected for the
     * notify dialog, and builds the user id string while clearing the group one.
     */
    public void CheckAndSetNotifyTos() {
        TAG = "CheckAndSetNotifyTos";
        Log.d("FragmentEditJobTask", TAG + " Str_NotifyToId Are >>> " + Str_NotifyToId);

        selectedUsersNotifyToItemsID = "";
        selectedGroupNotifyToItemsID = "";
        if (Str_NotifyToId != null && Str_NotifyToId.length() > 0 && !Str_NotifyToId.equals("")) {
            String[] notifyToIdArray = Str_NotifyToId.split(",");

            if (notifyToIdArray.length > 0) {
                for (int ii = 0; ii < Lst_NotifyTo.size(); ii++) {
                    String DatumId = Lst_NotifyTo.get(ii).getObjectId().trim();
                    for (int i = 0; i < notifyToIdArray.length; i++) {
                        if (DatumId.equalsIgnoreCase(notifyToIdArray[i].trim())) {
                            mSelectedNotifyToItems.add(ii);
                            checkedNotifyToItems[ii] = true;
                            // Ids are appended with ", ", so two matches a and b build ", a, b",
                            // which the step below turns into " a, b".
                            selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID + ", " + Lst_NotifyTo.get(ii).getObjectId().trim();
                            selectedGroupNotifyToItemsID = "";
                            Log.d("FragmentEditJobTask", TAG + " Str_SharedWith Are >>> " + Lst_NotifyTo.get(ii).getObjName());

                            // The item's selected flag is what the notify dialog and
                            // onSelectionCompleted read.
                            Lst_NotifyTo.get(ii).setSelect(true);
                        }
                    }
                }

                if (selectedUsersNotifyToItemsID.length() > 0 && selectedUsersNotifyToItemsID.startsWith(",")) {
                    selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID.substring(1, selectedUsersNotifyToItemsID.length());
                }
            }
            // The label is refreshed whenever the stored id string is non-empty, even if no id
            // matched.
            Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
        }
    }

    /**
     * Group counterpart of CheckAndSetNotifyTos: ticks matched groups, marks them selected, and
     * builds the group id string while clearing the user one.
     */
    public void CheckAndSetGroupNotifyTos() {
        TAG = "CheckAndSetGroupNotifyTos";
        Log.d("FragmentEditJobTask", TAG + " Str_GroupNotifyToId Are >>> " + Str_GroupNotifyToId);

        selectedUsersNotifyToItemsID = "";
        selectedGroupNotifyToItemsID = "";
        if (Str_GroupNotifyToId != null && Str_GroupNotifyToId.length() > 0 && !Str_GroupNotifyToId.equals("")) {
            String[] groupNotifyToIdArray = Str_GroupNotifyToId.split(",");

            if (groupNotifyToIdArray.length > 0) {
                for (int ii = 0; ii < Lst_GroupNotifyTo.size(); ii++) {
                    String DatumId = Lst_GroupNotifyTo.get(ii).getObjectId().trim();
                    for (int i = 0; i < groupNotifyToIdArray.length; i++) {
                        if (DatumId.equalsIgnoreCase(groupNotifyToIdArray[i].trim())) {
                            mSelectedGroupNotifyToItems.add(ii);
                            checkedGroupNotifyToItems[ii] = true;
                            Lst_GroupNotifyTo.get(ii).setSelect(true);
                            selectedUsersNotifyToItemsID = "";
                            selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID + ", " + DatumId;
                            Log.d("FragmentEditJobTask", TAG + " Str_GroupNotifyToId Are >>> " + Lst_GroupNotifyTo.get(ii).getObjName());
                        }
                    }
                }

                if (selectedGroupNotifyToItemsID.length() > 0 && selectedGroupNotifyToItemsID.startsWith(",")) {
                    selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID.substring(1, selectedGroupNotifyToItemsID.length());
                }
            }
            Txt_NotifyToSelect.setText(getSelectedGroupNotifyToNames());
        }
    }

    /**
     * Ticks sign users listed in Str_SignUsersId and records those also listed in
     * Str_SignedUsersSignId as already signed, so the popup keeps them ticked. It needs
     * checkedSignedUserItems from list type 14.
     */
    public void CheckAndSetSignUsers() {
        TAG = "CheckAndSetSignUsers";
        Log.d("FragmentEditJobTask", TAG + " Str_SignUsersId Are >>> " + Str_SignUsersId);
        if (Str_SignUsersId != null && Str_SignUsersId.length() > 0 && !Str_SignUsersId.equals("")) {
            String[] signedUserArray = Str_SignUsersId.split(",");

            if (signedUserArray.length > 0) {
                for (int jj = 0; jj < Lst_SignUsers.size(); jj++) {
                    String DatumId = Lst_SignUsers.get(jj).getObjectId().trim();
                    for (int j = 0; j < signedUserArray.length; j++) {
                        if (DatumId.equalsIgnoreCase(signedUserArray[j].trim())) {
                            mSelectedSignedUserItems.add(jj);
                            checkedSignedUserItems[jj] = true;
                            Log.d("FragmentEditJobTask", TAG + " Str_SharedWith Are >>> " + Lst_SignUsers.get(jj).getObjName());

                            if (Str_SignedUsersSignId != null && Str_SignedUsersSignId.length() > 0 && !Str_SignedUsersSignId.equals("")) {
                                String[] signedUserSignArray = Str_SignedUsersSignId.split(",");
                                if (signedUserSignArray.length > 0) {
                                    for (int m = 0; m < signedUserSignArray.length; m++) {
                                        if (DatumId.equalsIgnoreCase(signedUserSignArray[m].trim())) {
                                            mSelectedSignedSignUserItems.add(jj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Txt_SignUsers.setText(getSelectedSignUserNames());
        }
    }

    /**
     * Keeps the "1"/"0" strings in step with the three checkboxes; it also runs when SetData
     * changes a box's state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.chk_AssignedTo:
                if (isChecked) {
                    Str_ChkAssignedTo = "1";
                } else {
                    Str_ChkAssignedTo = "0";
                }

                break;

            case R.id.chk_SharedWith:
                if (isChecked) {
                    Str_ChkSharedWith = "1";
                } else {
                    Str_ChkSharedWith = "0";
                }
                break;

            case R.id.chk_flagged:
                if (isChecked) {
                    Str_Flagged = "1";
                } else {
                    Str_Flagged = "0";
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDownloadHistoryWallListLoaded(boolean success) {
        TAG = "onDownloadHistoryWallListLoaded";
        Log.d("FragmentEditJobTask", TAG);
    }

    /**
     * Handles an offline history wall load of type 1: entries not yet stored are added on a
     * background thread, and the list for this record is reloaded at once.
     */
    @Override
    public void onOfflienHistoryWallListLoaded(boolean success, final ArrayList<HistoryWallClass> histroyWallList, int historyWallLoadingType) {
        TAG = "onOfflienHistoryWallListLoaded";
        Log.d("FragmentEditJobTask", TAG);
        if (success && historyWallLoadingType == 1) {
            Log.d("FragmentEditJobTask", TAG + " Successfully loaded the HistoryWall list size is - " + histroyWallList.size());

            // Store the History Wall entries that are not yet in the local DB
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each entry is checked by id before insertion, so repeated loads do not add
                    // the same row twice.
                    AppHistoryWallHelper LstHisWall = new AppHistoryWallHelper(mActivity);
                    for (int i = 0; i < histroyWallList.size(); i++) {
                        if (!LstHisWall.isHistoryWallAvailable(histroyWallList.get(i).getHistoryWallId()))
                            LstHisWall.addHistoryWall(histroyWallList.get(i));
                    }
                }
            }).start();

            // Started right away, without waiting for the insert thread to finish.
            LoadOfflineHistoryWallListForJobId();
        }
    }

    public void LoadOfflineHistoryWallListForJobId() {
        TAG = "LoadOfflineHistoryWallListForJobId";
        Log.d("FragmentEditJobTask", TAG);
        // Uses Str_URLId, which only the "JobId" and "RecordId" launch shapes set.
        new LoadOfflineHistoryWallList(mActivity, this, FormUrlWithRecordId(Str_URLId), "", 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interprets the on-site service's reply for the mode last requested; "02" to "04" and
     * unlisted codes show nothing, and a null code throws.
     */
    @Override
    public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean success, String responseCode, int requestType) {

        // "01" confirms recording and shows the device-local time kept in strTime.
        if (responseCode.equals("01")) {
            if (OnSiteDetailsMode.equals("Arrival"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Arrived On Site details recorded at " + strTime, 0);
            else if (OnSiteDetailsMode.equals("Left"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left Site details recorded at " + strTime, 0);
        } else if (responseCode.equals("02")) {

        } else if (responseCode.equals("03")) {

        } else if (responseCode.equals("04")) {

        } else if (responseCode.equals("05")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",
                    0);
        } else if (responseCode.equals("06")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",
                    0);
        } else if (responseCode.equals("07")) {
            // "07" for a departure means no arrival exists; for an arrival it offers to overwrite
            // the open arrival, and Yes resends it with Overwrite "Y".
            if (OnSiteDetailsMode.equals("Left")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "There is no arrived on site detail found for this task",
                        0);
            } else {
                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.app_name))
                        .setMessage(
                                "There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OverwriteExistingArrivalSiteDetails(true);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setCancelable(false).show();
            }
        } else if (responseCode.equals("08")) {
            // "08" is reported only for departures.
            if (OnSiteDetailsMode.equals("Left"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Details submission failed for unknown reasons. Please contact TK administrator", 0);
        } else if (responseCode.equals("09")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "You have already entered the Site Visit details.", 0);
        } else if (responseCode.equals("10")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left site details has to be entered on the same date.", 0);
        }
    }

    /**
     * When the check reports availability the arrival is recorded directly; otherwise the user is
     * asked before the open arrival is overwritten.
     */
    @Override
    public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean success, boolean availability, int responseCode) {

        if (availability) {
            UpdateArrivedLocationData();
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.app_name))
                    .setMessage(
                            "There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OverwriteExistingArrivalSiteDetails(true);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false).show();
        }
    }

    /**
     * Renders the loaded entries, or for error types 2 to 6 shows a toast and keeps the toggle
     * marked open with the up arrow; other error types change nothing.
     */
    @Override
    public void onTimeSheetListLoaded(boolean success, ArrayList<ViewTimeSheetClass> listTSheet, int errorType, int numberOfNotification) {
        TAG = "onTimeSheetListLoaded";
        Log.d("FragmentEditJobTask", TAG);
        try {

            // The list is stored before rendering so each row's edit button can look its entry up
            // by index.
            if (success == true) {
                Lst_TimeSheet = listTSheet;
                addTimeSheetLst();
            } else if (errorType == 2) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 3) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 4) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 5) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 6) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
            }
        } catch (Exception ex) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ex) {

        }
    }

    /**
     * Inflates one row per entry into the container, replacing earlier rows; an empty or null list
     * clears and hides the container.
     */
    private void addTimeSheetLst() {
        TAG = "addTimeSheetLst";
        Log.d("FragmentEditJobTask", TAG);
        View itemView;
        TextView lbl;
        ImageButton img_Btn_type;
        LinearLayout lnrSignature;
        try {
            if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                for (int j = 0; j < Lst_TimeSheet.size(); j++) {
                    // Rows are inflated without a parent, so layout parameters from the row's root
                    // are not applied when it is added.
                    itemView = mActivity.getLayoutInflater().inflate(R.layout.item_job_task_view_time_sheet, null);
                    lbl = (TextView) itemView.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS);
                    lbl.setTypeface(tf_dosis_bold);
                    lbl.setText(Lst_TimeSheet.get(j).getCreatedUserName());
                    img_Btn_type = (ImageButton) itemView.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
                    // "Manager", compared ignoring case, picks the manager icon; any other type
                    // gets the other icon.
                    if (Lst_TimeSheet.get(j).getCreatedUserType().equalsIgnoreCase("Manager")) {
                        img_Btn_type.setImageResource(R.drawable.task_sitevisit_mgr);
                    } else {
                        img_Btn_type.setImageResource(R.drawable.task_sitevisit_eng);
                    }
                    TextView lblTSDate = (TextView) itemView.findViewById(R.id.lblDateInITS);
                    lblTSDate.setTypeface(tf_dosis_book);

                    // The entry date arrives as "Date(<millis>)" and is shown as dd/MM/yyyy in the
                    // device time zone, since no zone is set on this format.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    long timeStamp = Long.parseLong(Lst_TimeSheet.get(j).getTSDate().substring(5, Lst_TimeSheet.get(j).getTSDate().length() - 1));
                    Date d = new Date(timeStamp);
                    String ts = simpleDateFormat.format(d);
                    lblTSDate.setText(ts);

                    final Button Img_EditEfforts = (Button) itemView.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS);
                    // The row index is kept as the button's tag and read back on click, because
                    // the loop variable has moved on by then.
                    Img_EditEfforts.setTag(j);
                    Img_EditEfforts.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            TSIndex = Integer.parseInt(Img_EditEfforts.getTag().toString());
                            GotoAddEditTimeSheetFragment(Lst_TimeSheet.get(TSIndex));
                        }
                    });

                    // Only editors may open an entry for editing.
                    if (checkEditFlag) {
                        Img_EditEfforts.setEnabled(true);
                    } else {
                        Img_EditEfforts.setEnabled(false);
                    }
                    TextView lblcreatedDateInTS = (TextView) itemView.findViewById(R.id.lblStartTimeInITS);
                    lblcreatedDateInTS.setTypeface(tf_dosis_book);

                    // Start and end times show their first five characters, so "09:30:00" shows as
                    // "09:30"; null or empty times leave the label blank.
                    String sTime = Lst_TimeSheet.get(j).getStartTime();

                    if (sTime != null && !sTime.equals("")) {
                        lblcreatedDateInTS.setText(sTime.substring(0, 5));
                    }
                    TextView lblEndTimeInTS = (TextView) itemView.findViewById(R.id.lblEndTimeInITS);
                    lblEndTimeInTS.setTypeface(tf_dosis_book);

                    String eTime = Lst_TimeSheet.get(j).getEndTime();
                    if (eTime != null && !eTime.equals("")) {
                        lblEndTimeInTS.setText(eTime.substring(0, 5));
                    }
                    TextView lblCommentsInTS = (TextView) itemView.findViewById(R.id.txtCommentsInITS);
                    lblCommentsInTS.setTypeface(tf_dosis_book);

                    Log.i("Comments : ", "  " + Lst_TimeSheet.get(j).getComments());
                    lblCommentsInTS.setText(Lst_TimeSheet.get(j).getComments());
                    lblCommentsInTS.requestFocus();

                    ImageView lbLCommentsInTS = (ImageView) itemView.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);
                    lnrSignature = (LinearLayout) itemView.findViewById(R.id.linearSignatureAvailable);
                    ImageButton leftImageButton = (ImageButton) itemView.findViewById(R.id.leftimg);
                    TextView signatureNotavailable = (TextView) itemView.findViewById(R.id.lblSignatureNotAvailable);
                    signatureNotavailable.setTypeface(tf_dosis_book);

                    // Sign-off status "1" shows either "Signature not required" or the
                    // authoriser's name with the signature image; any other status hides the
                    // signature area, the left icon and the label.
                    if (Lst_TimeSheet.get(j).getWorkSignOffStatus().equals("1")) {
                        //Yes
                        if (Lst_TimeSheet.get(j).getSignatureNotRequired().equals("1")) {
                            signatureNotavailable.setText("Signature not required");
                            lnrSignature.setVisibility(View.GONE);

                        } else if (Lst_TimeSheet.get(j).getSignatureNotRequired().equals("0")) {
                            signatureNotavailable.setText(Lst_TimeSheet.get(j).getAuthorisedByName());
                            lnrSignature.setVisibility(View.VISIBLE);

                            // The image is read from the WorkSignOff folder on external storage
                            // when a file with the URL's name exists; otherwise ImageDownloader
                            // fetches it into the view without saving it.
                            String fileName = AppUtils.getFileNameFromURL(Lst_TimeSheet.get(j).getSignOffImageURL());
                            File directory = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/", fileName);
                            if (directory.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(directory.getAbsolutePath());
                                lbLCommentsInTS.setImageBitmap(bitmap);
                            } else {
                                new ImageDownloader(lbLCommentsInTS).execute(Lst_TimeSheet.get(j).getSignOffImageURL());
                            }
                        } else {
                            signatureNotavailable.setText("");
                        }

                    } else {
                        //No
                        lnrSignature.setVisibility(View.GONE);
                        leftImageButton.setVisibility(View.GONE);
                        signatureNotavailable.setVisibility(View.GONE);
                    }
                    // The container becomes visible as soon as the first row is added.
                    Lyt_TimeSheetContainer.addView(itemView);
                    Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);
                    itemView.requestFocus();

                }
            } else {
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                Lyt_TimeSheetContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError oe) {

        }
    }

    @Override
    public void onNotificationCountLoaded(boolean status, int notificationCount, int otherCount) {
        // Passes the new unread count to the main activity.
        MainActivity.updateNotificationCount(notificationCount);
    }

    @Override
    public void onNotificationDetailLoaded(boolean status, int outStatus, int count) {
        // After a notification detail loads, the unread count is fetched again.
        new LoadNotificationCount(mActivity, FormUrl_Notification(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Dismisses the field dialog only when it is showing.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Records the current comment as a new zero-length time sheet entry at the current half hour:
     * a server-form copy in the time sheet table, a local-form copy in the pending-update table,
     * then the task is flagged as having a time sheet and, for all-account users with a network,
     * the entry is sent.
     */
    private void insertTTSOfflineSqlite() {
        TAG = "insertTTSOfflineSqlite:";
        Log.d("FragmentEditJobTask", TAG);
        // Uses the loaded detail's task id, so the task detail must have arrived.
        String taskID = objTaskDetailCls.getTaskID();
        String CreatedAt, UpdatedAt, CreatedBy, UpdatedBy;

        AppUpdateTaskTimeSheetHelper appUpdateTaskTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(mContext);
        SimpleDateFormat result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        result.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            result.parse(getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calender = Calendar.getInstance();
        System.out.println("Calender - Time in milliseconds : " + calender.getTimeInMillis());
        // Holds milliseconds since the epoch, used in the "Date(<millis>)" creation and update
        // stamps.
        long timestampInSec = calender.getTimeInMillis();

        CreatedAt = "Date(" + timestampInSec + ")";
        UpdatedAt = "Date(" + timestampInSec + ")";
        CreatedBy = AppUtils.G_USERID;
        UpdatedBy = AppUtils.G_USERID;
        // One new id is shared by both stored copies so they describe the same entry.
        String TSId = AppUtils.createUniqueId();

        String sTime, eTime;
        Calendar mCurrentTime = Calendar.getInstance(TimeZone.getDefault());
        // Round the current time down to the half hour
        int min = 0;
        // Rounds down to the half hour: 14:47 gives "14:30" and 14:12 gives "14:00"; start and end
        // are equal, so the duration is computed between equal times.
        if (mCurrentTime.get(Calendar.MINUTE) < 30) {
            min = 0;
        } else {
            min = 30;
        }
        int hours = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        String sHour, sminutes, sDay, sDate, sMonth;
        if (hours < 10)
            sHour = "0" + hours;
        else
            sHour = hours + "";

        if (min < 10)
            sminutes = "0" + min;
        else
            sminutes = min + "";

        int day = mCurrentTime.get(Calendar.DATE);
        if (day < 10)
            sDay = "0" + day;
        else
            sDay = day + "";

        int month = mCurrentTime.get(Calendar.MONTH) + 1;
        if (month < 10)
            sMonth = "0" + month;
        else
            sMonth = month + "";

        // Today's date in the device zone as "yyyy-MM-dd", with month and day padded.
        sDate = mCurrentTime.get(Calendar.YEAR) + "" + "-" + sMonth + "-" + sDay;
        String today = sDate;


        sTime = sHour + ":" + sminutes;
        eTime = sHour + ":" + sminutes;
        String DurationMins = "";
        if ((sTime != null && !sTime.equals("")) && (eTime != null && !eTime.equals(""))) {
            DurationMins = AppUtils.mins_between_by_bosco(today, sTime, eTime);
        }

        // TSServerDate is midnight of today in the device zone, wrapped as "Date(<millis>)".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate1 = null;
        String TSServerDate = "";
        try {
            if (!today.equals("")) {
                mDate1 = sdf.parse(today);
                long timeStamp = mDate1.getTime();
                TSServerDate = "Date(" + timeStamp + ")";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Server-form copy: server date, creation and update stamps, status "0" and the comment.
        TaskTimeSheetClass objTaskTimeSheetClass = new TaskTimeSheetClass(TSId, taskID, TSServerDate, sTime, eTime, DurationMins, CreatedAt, CreatedBy, UpdatedAt, UpdatedBy, "0", taskComments);

        AppTaskTimeSheetHelper appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
        appTaskTimeSheetHelper.addTaskTimeSheet(objTaskTimeSheetClass);
        String datenow = AppUtils.GetDateTime();
        // Local-form copy for the pending-update table: the plain date and AppUtils.GetDateTime as
        // its first stamp.
        TaskTimeSheetClass OffappTaskTimeSheet = new TaskTimeSheetClass(TSId, taskID, today, sTime, eTime, DurationMins, datenow, AppUtils.G_USERID, CreatedAt, CreatedBy, "0", taskComments);

        // Save into both tables
        appUpdateTaskTimeSheetHelper.addUpdateTaskTimeSheet(OffappTaskTimeSheet);

        //Update Task History offline

        AppTaskHelper appTaskHelper = new AppTaskHelper(mContext);

        // The task row is flagged only once; a non-zero result from that update copies the task
        // into the pending task updates, updating an existing pending row or adding a new one.
        if (!appTaskHelper.isTimeSheetExist(taskID)) {
            long status = appTaskHelper.updateIsTimeSheetExist(taskID, CreatedAt, AppUtils.G_USERID);
            Log.d("FragmentEditJobTask", TAG + status);
            if (status != 0) {
                //Now insert object to Update Task
                com.ixbevia.teamkonnect.database.classes.TaskClass update_task = appTaskHelper.getTask(taskID);
                AppUpdateTaskHelper appUpdateTaskHelper = new AppUpdateTaskHelper(mContext);
                if (appUpdateTaskHelper.isUpdateTaskAvailable(taskID)) {
                    appUpdateTaskHelper.updateUpdateTaskDetail(taskID, update_task);
                } else {
                    appUpdateTaskHelper.addUpdateTask(update_task);
                }
            }
        }

        // Only all-account users with a network send the entry now, as request type 5 with empty
        // callbacks.
        if (isAllAccount) {
            if (AppUtils.isNetworkAvail(mContext)) {
                //Call Background Process to sync this time sheet to Server
                AddEditTaskProcess process = new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
                    @Override
                    public void onAddEditBussinessExecuted(boolean status, int busAction, String message, String add_user_id) {
                    }

                    @Override
                    public void onEditTaskDetailFetched(boolean status, int errorCode, String message, TaskDetailClass taskDetailCls) {
                    }

                    @Override
                    public void onViewTaskDetailFetched(boolean status, int errorCode, String message, ViewTaskDetailClass viewtaskDetailCls) {
                    }
                }, FormInsertTimeSheetUrl(sTime, eTime), 5, AppUtils.isNetworkAvail(mContext));
                process.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Builds the event edit request from the latest event's id, date, start and end time plus the
     * new comment; the event date is parsed first, so a missing date ends the try with an empty
     * list.
     */
    public List<Pair<String, String>> FormEditTimeSheetUrl() {
        TAG = "FormEditTimeSheetUrl";
        Log.d("FragmentEditJobTask", TAG);
        List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);
        try {
            String today = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // "Date(<millis>)" becomes "yyyy-MM-dd" in the device zone.
            long timeStamp = Long.parseLong(objTaskDetailCls.getEventTSDate().substring(5, objTaskDetailCls.getEventTSDate().length() - 1));
            Date d = new Date(timeStamp);
            today = sdf.format(d);

            sdf.format(new Date());
            nameValuePairs.add(new Pair<String, String>("TSID", objTaskDetailCls.getEventId()));
            nameValuePairs.add(new Pair<String, String>("TaskId", Str_TaskId));
            nameValuePairs.add(new Pair<String, String>("TSDate", today));
            nameValuePairs.add(new Pair<String, String>("StartTime", objTaskDetailCls.getEventSTime()));
            nameValuePairs.add(new Pair<String, String>("EndTime", objTaskDetailCls.getEventETime()));
            nameValuePairs.add(new Pair<String, String>("Comments", taskComments));
            nameValuePairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairs;
    }

    /**
     * Builds the new time sheet request with today's device-zone date, the given start and end
     * times and the current comment.
     */
    public List<Pair<String, String>> FormInsertTimeSheetUrl(String stime, String etime) {

        TAG = "FormInsertTimeSheetUrl";
        Log.d("FragmentEditJobTask", TAG);
        List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);
        try {
            String today = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            today = sdf.format(new Date());
            nameValuePairs.add(new Pair<String, String>("TaskId", Str_TaskId));
            nameValuePairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            nameValuePairs.add(new Pair<String, String>("TSDate", today));
            nameValuePairs.add(new Pair<String, String>("StartTime", stime));
            nameValuePairs.add(new Pair<String, String>("EndTime", etime));
            nameValuePairs.add(new Pair<String, String>("Comments", taskComments));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairs;

    }

    /**
     * Converts "1" and "0" only; any other string throws IllegalArgumentException, and a null
     * string throws NullPointerException.
     */
    public static boolean stringToBool(String s) {
        if (s.equals("1")) {
            return true;
        } else if (s.equals("0")) {
            return false;
        } else {
            throw new IllegalArgumentException(s + " is not a bool. Only 1 and 0 are.");
        }
    }


    //================================ Notify To Selection =================================

    @Override
    public void onSelectionCompleted(ArrayList<CommonClass> nf_items, ArrayList<CommonClass> gp_items, String fragid) {
        // Handles the notify dialog's result: both lists are replaced by the dialog's copies, the
        // label lists every selected user and group, and the id strings keep users or groups but
        // not both. User A (id a) and group G (id g) selected give label "A,G", no user ids and
        // group ids " g".
        TAG = "onSelectionCompletedEdit";
        Lst_NotifyTo = nf_items;
        Lst_GroupNotifyTo = gp_items;
        String csItems = "";
        selectedUsersNotifyToItemsID = "";
        selectedGroupNotifyToItemsID = "";
        // The mode the dialog returns is kept, so the next opening starts in that mode.
        NotiftyTOID = fragid;

        Log.e("FragmentEditJobTask", TAG + " groupid=" + NotiftyTOID);
        Log.e("FragmentEditJobTask", TAG + " selectedUsersNotifyToItemsID   items " + nf_items + "  " + gp_items.size());

        for (CommonClass item : Lst_NotifyTo) {
            if (item.isSelect()) {
                csItems += "," + item.getObjName();

                // Each selected user appends ", id"; any selected group in the loop below empties
                // this string again.
                selectedUsersNotifyToItemsID += ", " + item.getObjectId();
                selectedGroupNotifyToItemsID = "";
            }
        }

        for (CommonClass item : Lst_GroupNotifyTo) {
            if (item.isSelect()) {
                // Groups win: each selected group clears the user id string.
                selectedUsersNotifyToItemsID = "";
                csItems += "," + item.getObjName();
                selectedGroupNotifyToItemsID += ", " + item.getObjectId();
            }
        }
        // Only the leading comma is dropped, so the label "A,G" has no spaces while the id strings
        // keep a leading space.
        if (csItems.length() > 0 && csItems.startsWith(",")) {
            csItems = csItems.substring(1, csItems.length());
        }

        if (selectedUsersNotifyToItemsID.length() > 0 && selectedUsersNotifyToItemsID.startsWith(",")) {
            selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID.substring(1, selectedUsersNotifyToItemsID.length());
        }

        if (selectedGroupNotifyToItemsID.length() > 0 && selectedGroupNotifyToItemsID.startsWith(",")) {
            selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID.substring(1, selectedGroupNotifyToItemsID.length());
        }
        // The checked arrays and index lists are not touched here; the items' selected flags carry
        // the state into the next dialog.
        Txt_NotifyToSelect.setText(csItems);

        Log.e("FragmentEditJobTask", TAG + " selectedUsersNotifyToItemsID  " + selectedUsersNotifyToItemsID);
        Log.e("FragmentEditJobTask", TAG + " selectedGroupNotifyToItemsID=" + selectedGroupNotifyToItemsID);

    }


    /**
     * Downloads an image on a background thread and puts it into one ImageView on the main thread.
     */
    private class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public ImageDownloader(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bmp = null;
            try {
                // Opens the URL stream directly; any failure is logged and leaves the bitmap null.
                InputStream in = new URL(urldisplay).openStream();
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result clears the view's image.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Empty: saves use anonymous listeners, and only the task detail comes back to this fragment,
     * through onEditTaskDetailFetched.
     */
    @Override
    public void onAddEditBussinessExecuted(boolean status, int busAction, String message, String add_user_id) {

    }

    /**
     * Empty; view-detail results are not used by this screen.
     */
    @Override
    public void onViewTaskDetailFetched(boolean status, int errorCode, String message, ViewTaskDetailClass viewtaskDetailCls) {
    }


}

/*
 * Screen for creating a checklist-based task. It collects a title, detail, task group and record,
 * assignee, priority, status, dates, shared-with users, notify-to users or groups and sign users,
 * then hands them to AddEditTaskProcess and pops the back stack when the save reports success with
 * an id. onCreate starts a batch of LoadCommonList loaders, and each result comes back through
 * onCommontListLoaded, keyed by loader id, which stores the list and builds the String arrays the
 * pickers show. onCreateView binds the views in initUI, and onStart puts held values back, runs
 * FillData and then attaches listeners. Choices arrive through AlertDialog callbacks and through
 * the record, checklist and notify-to dialog fragments, and the many Str_ fields are the shared
 * state that IsValid and FormAddCLTaskUrl read when the task is sent.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements the callbacks of the record list, checklist list and group-notify dialogs, the
 * LoadCommonList result listener and the checkbox listener, so every asynchronous result lands
 * back on this instance and writes its fields directly.
 */
public class FragmentAddChecklistTask extends Fragment implements
		DialogFragmentRecordList.SelectRecordDialogListener, DialogFragmentChecklistList.SelectChecklistRecordDialogListener,
		CommonListListener, CompoundButton.OnCheckedChangeListener, DialogFragmentGroupNotifySelect.onSelection {

	/**
	 * Log tag prefix. Each method sets TAG to its own name before logging, so a log line reads as
	 * module name followed by method name.
	 */
	public static final String MODULE = "FragmentAddChecklitTask";
	/**
	 * Static, so it is shared by every instance and holds whichever name was set last; catch
	 * blocks print whatever it holds at that moment.
	 */
	public static String TAG = "";
	/**
	 * Static title. onCreate sets it, and both list-fragment openers overwrite it before using it
	 * as the transaction tag and back-stack name.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Key under which the list-fragment openers nest the saved-state bundle inside Arg.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	static final String ARG_TITLE_POS = "ECTitlePos";
	/**
	 * Keys for the lists and ids written by getSavedState and onSaveInstanceState; of these, only
	 * ARG_ParentTask_ID and ARG_Priority_ID are read back, in onCreate.
	 */
	static final String ARG_Categoty_LIST = "ECJobList";
	static final String ARG_Assigned_ID = "ECAssignedId";
	static final String ARG_ParentTask_ID = "ECDeptId";

	static final String ARG_TaskGroup_ID = "ECTaskGroupId";
	static final String ARG_SharedWith_ID = "ECSharedWithId";
	static final String ARG_Category_ID = "ECJobId";
	static final String ARG_Priority_ID = "ECPriorityId";
	static final String ARG_Status_ID = "ECCompanyId";
	static final String ARG_COMPANY_NAME = "ECCompanyName";

	static final String ARG_Priority_LIST = "ECPriorityList";
	static final String ARG_Status_LIST = "ECStatusList";
	static final String ARG_SharedWith_LIST = "ECSharedWithList";
	static final String ARG_AssignedTo_LIST = "ECAssignedToList";

	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	static final String ARG_ParentTask_LIST = "ECDeptList";
	/**
	 * A non-null value puts the fragment in restore mode. It comes from onCreate's argument, from
	 * onDestroyView and from the list-fragment openers, and it gates onStart's restore branch and
	 * whether ConverToArray keeps existing category and shared-with ticks.
	 */
	Bundle mSavedInstanceState;
	/**
	 * Replaced by getArguments() in initUI. FillData branches on whether it is null and whether it
	 * holds EntityId.
	 */
	Bundle Args = new Bundle();
	Context mContext;
	/**
	 * The same object as mContext, cast so that the support action bar and support fragment
	 * manager can be reached; onCreate's catch reports the cast failure if the host is of another
	 * type.
	 */
	ActionBarActivity mActivity;
	/**
	 * Used to show the notify dialog, add the list fragments and pop the back stack after a save;
	 * onStart fetches it again.
	 */
	private FragmentManager mManager;
	/**
	 * Btn_More is found in the action bar's custom view, not in this layout, and initUI hides it.
	 */
	Button Btn_Add,Btn_More;

	/**
	 * Tick state for the multi-choice dialogs, parallel to the matching item arrays; AlertDialog
	 * writes into these arrays as the user ticks, and ConverToArray sizes them when a list
	 * arrives.
	 */
	boolean checkedCategoryItems[], checkedSharedWithItems[], checkedParentTaskItems[],
	checkedNotifyToItems[], checkedGroupNotifyToItems[], checkedSignedUserItems[];
	
	/**
	 * Display names built by ConverToArray from the loaded lists, in list order, so index i names
	 * Lst_ item i.
	 */
	String CategoryItems[], SharedWithItems[], parentTaskItems[], SignedUserItems[], NotifyToItems[], groupNotifyToItems[];

	/**
	 * Lists delivered by the loaders or the notify dialog. The selection index lists below point
	 * into them, so replacing a list without clearing its indices changes what those indices name.
	 */
	ArrayList<CommonClass> Lst_NotifyTo, Lst_GroupNotifyTo, Lst_SignUsers, Lst_Category;
	ArrayList<CommonClass> Lst_SharedWith, Lst_ParentTask, Lst_TaskGroup,
			Lst_Status, Lst_CheckList, Lst_Priority, Lst_AssignedTo;
	/**
	 * Records of the current entity, filled by loader 12.
	 */
	ArrayList<CommonClass> Lst_Business;

	/**
	 * Spinner handlers read the list item at position-1, so spinner row 0 never maps to a list
	 * entry and list item i sits at row i+1.
	 */
	Spinner Spinner_ParentTask, spin_taskgroup, Spinner_PriorityTaskSelect, Spinner_AssignedTo, Spinner_StatusTask, Spinner_ChecklistTask;
	/**
	 * Indices into the matching Lst_ list, in the order the user ticked them. The name and id
	 * getters walk them to build comma-joined strings.
	 */
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedNotifyToItems = new ArrayList<Integer>();
	/**
	 * The first list holds chosen sign users. The second holds indices that CheckAndSetSignUsers
	 * marks as already signed, which ShowSignUsersPopup refuses to untick.
	 */
	ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<Integer>(), mSelectedSignedSignUserItems = new ArrayList<Integer>();
	
	/**
	 * Tappable text views act as selector buttons; their text is either "Select" or the chosen
	 * names, dates or times.
	 */
	TextView Txt_CategorySelect, Txt_SharedWithSelect,
			Txt_NotifyToSelect, Txt_SignUsers, Txt_AssignedDate, Txt_AssignedTime,
			Txt_DueDate, Txt_DueTime;

	/**
	 * Both fields are copied into Str_TaskTitle and Str_TaskDetail by IsValid when the task is
	 * sent.
	 */
	EditText Txt_TaskDetail, Txt_TaskTitle;

	TextView Txt_CompleteDate, Txt_CompleteTime;

	
	/**
	 * Each checkbox drives a "1"/"0" flag through onCheckedChanged.
	 */
	CheckBox Chk_Flagged, Chk_AssignedTo, Chk_Sharedwith;
	ImageView Img_Flagged, imgView_Save;
	/**
	 * Selector text views for single-choice values, plus the task group and record buttons.
	 */
	TextView Txt_Heading, Txt_ParrentTaskSelect, Txt_AssignedTo, Txt_Priority,
	Txt_Status, Txt_Checklist, btn_taskgroupselect, btn_recordnameselect;
	
	TextView lbl_taskgroup,lbl_recordname;
	
	 /**
	  * Name arrays for the single-choice dialogs, rebuilt when each loader returns; an array stays
	  * null until its list first loads.
	  */
	 String[] status, priority, assignedTo, parentTasks, taskGroups, businesssRecordName, checklist;
	TextView Label_Category_Title, Label_Parent_Task, Label_Task_Title, Label_Category,
			Label_Assigned_To, Label_Shared_With, Label_Assigned_Date_Time,
			Label_Due_Date_Time, Label_Priority, Label_Status,
			Label_Date_Completed, Label_Task_Details;
	/**
	 * Display names of the current single-choice picks; onStart writes them back into the views
	 * when restoring.
	 */
	String Str_Priority = "";
	String Str_Status = "";
	String Str_ParentTask = "";
	String Str_Checklist = "";
	String Str_TaskGroup = "";
	String Str_AssignedTo = "";
	/**
	 * Ids sent with the task. They start as the all-zero id, and IsValid turns category, priority,
	 * parent task and assignee into empty strings when they still equal Str_NoId.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
	String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
	String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
	/**
	 * Set from the entity id in FillData, to "1" when loader 11 succeeds, and from the task group
	 * dialog or spinner.
	 */
	String Str_TaskGroupId = "";
	/**
	 * Str_RecordId must differ from both "" and Str_NoId before either save path sends the task;
	 * Str_NoId is the value the id fields are compared with.
	 */
	String Str_RecordId = "00000000-0000-0000-0000-000000000000", Str_NoId = "00000000-0000-0000-0000-000000000000";
	String Str_StatusId = "00000000-0000-0000-0000-000000000000";
	String Str_AssignedId = "00000000-0000-0000-0000-000000000000";
	String Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
	String Str_NotifyToId = "00000000-0000-0000-0000-000000000000";
	String Str_SignUsersId = "00000000-0000-0000-0000-000000000000";
	String Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";
	String Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
	String Str_ChecklistId = "00000000-0000-0000-0000-000000000000";

	/**
	 * Rows pre-checked when the assigned-to and task group dialogs open. Loaders 8, 11 and 12 set
	 * them from the helper's result minus one.
	 */
	int selectedAssignedToPosition=0, selectedTaskGroupPosition=0;
	
	/**
	 * Resolves user ids to full names for the assigned-to text and the default checklist title.
	 */
	AppAllUsersHelper appAllUsersHelper;
	
	/**
	 * Text copied into both title and detail when a checklist is passed in or chosen.
	 */
	String default_task_title_and_detail = "";
	/**
	 * Static dialog title, set from the app name resource in onCreate.
	 */
	public static String ALERT_TITLE = "";
	/**
	 * Shown on multi-choice selectors with no picks. IsValid compares with it to send an empty
	 * shared-with value.
	 */
	public static String BTN_CAT_TEXT = "Select";
	/**
	 * Str_EntityId defaults to "1". Str_RecordName "Select" marks that no record name was found,
	 * which onCreate's loader branch tests. The date fields hold yyyy-MM-dd and the time fields
	 * HH:mm.
	 */
	String Str_CompanyName = "Select",Str_RecordName= "Select",Str_EntityId = "1",
			 Str_CompleteOn = "", Str_DueOn = "",Str_CreatedDateOn = "",
			Str_AssignedDate = "", Str_DueDate = "", Str_CompleteDate = "",
			Str_AssignedTime = "", Str_DueTime = "", Str_CompleteTime = "";
	/**
	 * Sent as Flagged and toggled by chk_flagged.
	 */
	String Str_Flagged = "0";
	/**
	 * Sent as IsAssignSignRequired and IsShareSignRequired; FillData re-checks the assign box and
	 * sets its flag to "1" on every start.
	 */
	String Str_ChkAssignedTo = "1",Str_ChkSharedWith="0";
	String Str_SharedWith = "";
	String Str_TaskTitle = "";
	String Str_TaskDetail = "";
	/**
	 * Only the book face is applied to views here.
	 */
	private Typeface tf_dosis_bold, tf_dosis_book, tf_dosis_light;
	/**
	 * Holds the nested saved-state bundle under ARG_SAVED_STATE when a list fragment is opened.
	 */
	Bundle Arg = new Bundle();
	/**
	 * Comma-joined ids of the notify-to users or groups chosen in the notify dialog; at most one
	 * of the two is non-empty after onSelectionCompleted.
	 */
	String selectedUsersNotifyToItemsID = "";
	String selectedGroupNotifyToItemsID = "";
	/**
	 * Passed to the notify dialog as NotifyID and replaced with the group id each time the dialog
	 * returns.
	 */
	String NotiftyTOID = "notfitytouser";
	/**
	 * Passed to the task group loader 11 alongside the user id.
	 */
	String isChecklistTask = "1";

	/**
	 * Runs before the view exists. It resolves the host, creates empty lists, loads fonts, sets
	 * default priority and status ids from local tables, reads launch arguments and starts every
	 * loader. All loaders use the thread-pool executor, so their results can arrive in any order.
	 * Any failure is logged and sent through BugUtils rather than ending the screen.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			// ALERT_TITLE is static, so every instance writes the same app name into it.
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_TaskGroup = new ArrayList<CommonClass>();
			Lst_Category = new ArrayList<CommonClass>();
			Lst_Priority = new ArrayList<CommonClass>();
			Lst_Status = new ArrayList<CommonClass>();
			Lst_SharedWith = new ArrayList<CommonClass>();
			Lst_AssignedTo = new ArrayList<CommonClass>();
			Lst_NotifyTo = new ArrayList<CommonClass>();
			Lst_GroupNotifyTo = new ArrayList<CommonClass>();
			Lst_SignUsers = new ArrayList<CommonClass>();
			Lst_CheckList = new ArrayList<CommonClass>();
			Lst_Business = new ArrayList<CommonClass>();
			FRAGMENT_TITLE = "Task Manager";
			
			// Typefaces are read from assets on each creation and applied in initUI and
			// setAppTitle.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
			
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
			
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
			
			appAllUsersHelper = new AppAllUsersHelper(mContext);
			
			AppTaskPriorityHelper appTaskPriorityHelper = new AppTaskPriorityHelper(mContext);
			AppTaskStatusHelper appTaskStatusHelper = new AppTaskStatusHelper(mContext);
			
			// Defaults looked up by their text. A successful status load later replaces
			// Str_StatusId with the first loaded status, so this status default holds only if
			// loader 7 fails.
			Str_PriorityId = appTaskPriorityHelper.getTaskPriorityByText("normal");
			Str_StatusId = appTaskStatusHelper.getTaskStatusyByText("pending");
			
			Log.d(MODULE, TAG + " " + savedInstanceState);
			
			// The launch arguments decide which entity and record the loaders below ask for.
			Bundle mArgs = getArguments();
			if (mArgs != null) {
				if (mArgs.containsKey("EntityId")) {
					Str_EntityId = mArgs.getString("EntityId");
				}
				if (mArgs.containsKey("RecordId")) {
					Str_RecordId = mArgs.getString("RecordId");
					// The project name is looked up only for entity 16. For any other entity
					// Str_RecordName stays "Select", which sends the loaders below down the else
					// branch.
					if (Str_RecordId != null && Str_EntityId.equalsIgnoreCase("16")) {
						Str_RecordName = new AppProjectHelper(mContext).getProjectName(Str_RecordId);
					}
				}
			}
			// Lists are fetched on every creation. A recreated instance starts with the empty
			// lists above, so they are loaded again.

				// Loader ids: 5 category, 6 priority, 7 status, 16 group notify-to
				new LoadCommonList(mActivity, FragmentAddChecklistTask.this,
						null,
						5,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				new LoadCommonList(mActivity, FragmentAddChecklistTask.this,
						null,
						6,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				new LoadCommonList(mActivity, FragmentAddChecklistTask.this,
						null,
						7,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				new LoadCommonList(mActivity, FragmentAddChecklistTask.this,
						null,
						16,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				// Loader ids: 8 users, 9 shared with, 4 parent task, 13 notify-to, 14 sign users
				if (Str_EntityId.equalsIgnoreCase("16") && !(Str_RecordName.equalsIgnoreCase("Select"))) {

					// FormUrl is evaluated when each loader is built, so these requests carry the
					// entity and record ids as they stand now; later record changes reach the
					// server only through the reloads in onFinishSelect.
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 8, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 9, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 13, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 14, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					// Without a known project record, the users, shared-with and notify-to lists
					// load with no parameters and no parent-task list is requested, while sign
					// users still get FormUrl with the current ids.
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, null, 8, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, null, 9, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, null, 13, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
					new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 14, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				// Loader ids: 11 task groups, 12 business records
				new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl_uid(), 11, isChecklistTask, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				// FormSearchParam sends the user id, the entity id and an empty search text, so
				// loader 12 returns the record list for the current entity.
				new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormSearchParam(), 12, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			// Restoring happens after the loaders are started, so their requests were built from
			// launch arguments and not from the restored ids.
			if (savedInstanceState != null) {
				// Selected ids saved before recreation
				Str_ParentTaskId = savedInstanceState.getString(ARG_ParentTask_ID, Str_ParentTaskId);
				Str_PriorityId = savedInstanceState.getString(ARG_Priority_ID, Str_PriorityId);
				// It only logs the restored ids; onStart calls it again.
				PerformOnStartOperation();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Reports the failure with whether the activity is visible, instead of letting
			// onCreate throw.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}

	/**
	 * Logs the parent-task and category ids. It changes no state, so calling it from both onCreate
	 * and onStart is harmless.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		if (mSavedInstanceState != null) {
			Log.d(MODULE, TAG + " Str_ParentTaskId id is Inside mSavedInstanceState" + Str_ParentTaskId);
		}
		Log.d(MODULE, TAG + " Str_CategoryId id is OutSide mSavedInsatanceState" + Str_CategoryId);

			
	}
	
	/**
	 * Inflates the layout and binds it in initUI. setHasOptionsMenu(false) keeps this fragment out
	 * of the options menu, and the view is returned even if binding failed.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_checklist,container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try {
			setHasOptionsMenu(false);
			if (view != null){
				initUI(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}
	/**
	 * Looks up every view, hides the action bar More button and applies the book typeface. It then
	 * re-reads the launch arguments to fill the record name and, when a checklist is passed in,
	 * the checklist name and the default title and detail. Exceptions are only logged, so a
	 * failure part-way leaves later view fields null.
	 */
	private void initUI(View view) {
		
		TAG = "initUI";
		Log.d(MODULE, TAG);
		
		try {
			
			Txt_Heading = (TextView)view.findViewById(R.id.lblHeadingInAT);
			
			Txt_ParrentTaskSelect = (TextView)view.findViewById(R.id.btnParentTaskSelectInET);
			
			Txt_AssignedTo = (TextView)view.findViewById(R.id.btnAssignedToSelectInET);
			
			Txt_Status = (TextView)view.findViewById(R.id.btnStatusSelectInET);
			
			Txt_Checklist = (TextView)view.findViewById(R.id.btnChecklistSelectInAT);
			
			Txt_Priority = (TextView)view.findViewById(R.id.btnPrioritySelectInET);
			
			btn_taskgroupselect = (TextView)view.findViewById(R.id.btn_taskgroupselect);
			
			btn_recordnameselect = (TextView)view.findViewById(R.id.btn_recordnameselect);
			
			
			Label_Parent_Task = (TextView)view.findViewById(R.id.label_parent_task);
			
			Label_Task_Title = (TextView)view.findViewById(R.id.label_task_title);
			
			Label_Category = (TextView)view.findViewById(R.id.label_category);
			
			Label_Assigned_To = (TextView)view.findViewById(R.id.label_assigned_to);
			
			Label_Shared_With = (TextView)view.findViewById(R.id.label_shared_with);
			
			Label_Assigned_Date_Time = (TextView)view.findViewById(R.id.label_assigned_date_time);
			
			Label_Due_Date_Time = (TextView)view.findViewById(R.id.label_due_date_time);
			
			Label_Priority = (TextView)view.findViewById(R.id.label_priority);
			
			Label_Status = (TextView)view.findViewById(R.id.label_status);
			
			Label_Date_Completed = (TextView)view.findViewById(R.id.label_date_completed);
			
			Label_Task_Details = (TextView)view.findViewById(R.id.label_task_details);
			
			lbl_taskgroup = (TextView)view.findViewById(R.id.lbl_taskgroup);
			
			lbl_recordname = (TextView)view.findViewById(R.id.lbl_recordname);
			
			Img_Flagged = (ImageView)view.findViewById(R.id.img_flagged);
			
			imgView_Save = (ImageView)view.findViewById(R.id.imgView_Save);
			
			Txt_CategorySelect = (TextView)view.findViewById(R.id.btnCategorySelectInAT);
			
			Txt_SharedWithSelect = (TextView)view.findViewById(R.id.btnSharedWithSelectInAT);
			
			Chk_AssignedTo = (CheckBox)view.findViewById(R.id.chk_AssignedTo);
			
						
			Chk_Sharedwith = (CheckBox)view.findViewById(R.id.chk_SharedWith);
			
			Txt_NotifyToSelect = (TextView)view.findViewById(R.id.btnNotifyToSelectInET);
			
			Txt_SignUsers = (TextView)view.findViewById(R.id.btnSignWithSelectInET);
			
			Txt_AssignedDate = (TextView)view.findViewById(R.id.btnAssignedDateInAT);
			
			Txt_AssignedTime = (TextView)view.findViewById(R.id.btnAssignedTimeInAT);
			
			Txt_DueDate = (TextView)view.findViewById(R.id.btnDueDateInAT);
			
			Txt_DueTime = (TextView)view.findViewById(R.id.btnDueTimeInAT);
			
			Txt_TaskDetail = (EditText)view.findViewById(R.id.txtLatestTaskInAT);
			
			Txt_TaskTitle = (EditText)view.findViewById(R.id.txtTaskTitleInAT);
			
			Txt_CompleteDate = (TextView)view.findViewById(R.id.btnCompleteDateInAT);
			
			Txt_CompleteTime = (TextView)view.findViewById(R.id.btnCompleteTimeInAT);
			
			Chk_Flagged = (CheckBox)view.findViewById(R.id.chk_flagged);
			
			Btn_Add = (Button)view.findViewById(R.id.btnAddInAT);
			
			Spinner_ParentTask = (Spinner)view.findViewById(R.id.spnParentTaskSelectInAT);

			spin_taskgroup = (Spinner)view.findViewById(R.id.spin_taskgroup);
						
			Spinner_AssignedTo = (Spinner)view.findViewById(R.id.spnAssignedSelectInAT);
			
			Spinner_PriorityTaskSelect = (Spinner)view.findViewById(R.id.spnPriorityTaskSelectInAT);
						
			Spinner_StatusTask = (Spinner)view.findViewById(R.id.spnStatusTaskSelectInAT);
			
			Spinner_ChecklistTask = (Spinner)view.findViewById(R.id.spnChecklistTaskSelectInAT);
		
			// Needs the action bar to have a custom view holding btnMore. Otherwise the lookup
			// throws, and the catch below skips the rest of initUI.
			Btn_More = (Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			
			Txt_Heading.setTypeface(tf_dosis_book);
			
			Txt_ParrentTaskSelect.setTypeface(tf_dosis_book);
			
			Txt_AssignedTo.setTypeface(tf_dosis_book);
			
			Txt_Priority.setTypeface(tf_dosis_book);
			
			Txt_Status.setTypeface(tf_dosis_book);
			
			Txt_Checklist.setTypeface(tf_dosis_book);
			
			btn_taskgroupselect.setTypeface(tf_dosis_book);
			
			btn_recordnameselect.setTypeface(tf_dosis_book);
			
			Label_Parent_Task.setTypeface(tf_dosis_book);
			
			lbl_taskgroup.setTypeface(tf_dosis_book);
			
			lbl_recordname.setTypeface(tf_dosis_book);
			
			Label_Task_Title.setTypeface(tf_dosis_book);
			
			Label_Category.setTypeface(tf_dosis_book);
			
			Label_Assigned_To.setTypeface(tf_dosis_book);
			
			Label_Assigned_Date_Time.setTypeface(tf_dosis_book);
			
			Label_Shared_With.setTypeface(tf_dosis_book);
			
			Label_Due_Date_Time.setTypeface(tf_dosis_book);
			
			Label_Priority.setTypeface(tf_dosis_book);
			
			Label_Status.setTypeface(tf_dosis_book);
			
			Label_Date_Completed.setTypeface(tf_dosis_book);
			
			Label_Task_Details.setTypeface(tf_dosis_book);
			
			Txt_CategorySelect.setTypeface(tf_dosis_book);
			
			Txt_SharedWithSelect.setTypeface(tf_dosis_book);
			
			Txt_NotifyToSelect.setTypeface(tf_dosis_book);
			
			Txt_SignUsers.setTypeface(tf_dosis_book);
			
			Txt_AssignedDate.setTypeface(tf_dosis_book);
			
			Txt_AssignedTime.setTypeface(tf_dosis_book);
			
			Txt_DueDate.setTypeface(tf_dosis_book);
			
			Txt_DueTime.setTypeface(tf_dosis_book);
			
			Txt_TaskDetail.setTypeface(tf_dosis_book);
			
			Txt_TaskTitle.setTypeface(tf_dosis_book);
			
			Txt_CompleteDate.setTypeface(tf_dosis_book);
			
			Txt_CompleteTime.setTypeface(tf_dosis_book);
			
			Chk_Flagged.setTypeface(tf_dosis_book);
			
			Chk_AssignedTo.setTypeface(tf_dosis_book);
			
			Chk_Sharedwith.setTypeface(tf_dosis_book);

			Btn_Add.setTypeface(tf_dosis_book);
						
			
			// The record button gets the name onCreate looked up, or "Select"; the arguments
			// re-read below do not update the button again.
			if(!Str_RecordName.equals("")){
				btn_recordnameselect.setText(Str_RecordName);
			}
			Args = getArguments();
			
			if (Args != null) {
				if (Args.containsKey("EntityId")) {
					Str_EntityId = Args.getString("EntityId");
				}
				if (Args.containsKey("RecordId")) {
					Str_RecordId = Args.getString("RecordId");
					if(Str_RecordId!=null){
						if(Str_EntityId.equalsIgnoreCase("16")){
							AppProjectHelper appProjectHelper = new AppProjectHelper(mContext);
							Str_RecordName = appProjectHelper.getProjectName(Str_RecordId);
							Log.d(MODULE, TAG +"Str_RecordName :"+Str_RecordName);
						}
					}
				}
				// A CheckListID that is present but null resets to no checklist. A non-null id
				// fills name, title and detail only when CheckListName is also present, and
				// TaskTitleandDetail then supplies the default text.
				if(Args.containsKey("CheckListID")){
					Str_ChecklistId = Args.getString("CheckListID");
					if(Str_ChecklistId == null){
						Str_ChecklistId = "00000000-0000-0000-0000-000000000000";
						Str_Checklist = "";
					}else if(Args.containsKey("CheckListName")){
						appAllUsersHelper = new AppAllUsersHelper(mContext);
						Str_Checklist = Args.getString("CheckListName");
						default_task_title_and_detail = Args.getString("TaskTitleandDetail");
					}
				}
				// Title and detail receive the same text, so the user starts from the checklist
				// default and can edit either field.
				if(!Str_Checklist.equals("")){
					Txt_Checklist.setText(Str_Checklist);
					Log.d(MODULE, TAG +"Txt_Checklistsssss"+default_task_title_and_detail);
					Txt_TaskDetail.setText(default_task_title_and_detail);
					Txt_TaskTitle.setText(default_task_title_and_detail);
				}
			}
			// Runs after the arguments are handled, so the action bar heading is set even when no
			// arguments were passed.
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	
	}
	/**
	 * Writes the fixed heading into the action bar's custom view with the book face; a missing
	 * view is only logged.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
				TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
				textViewAppTitle.setTypeface(tf_dosis_book);
				textViewAppTitle.setText("Task Manager");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	/**
	 * Runs each time the fragment becomes visible, including on return from the record or
	 * checklist list fragments. When mSavedInstanceState is set, it puts the held names, ids and
	 * date/time strings back into the views, which would otherwise show layout defaults. FillData
	 * runs before SetListeners, so on the first start its setChecked call is not seen by
	 * onCheckedChanged, and FillData sets Str_ChkAssignedTo itself.
	 */
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG+" "+Str_Checklist);
		try {
			
			mManager = mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
			if (mSavedInstanceState != null) {
				if(!Str_Priority.equals("")){
					Txt_Priority.setText(Str_Priority);
				}
				if(!Str_Status.equals("")){
					Txt_Status.setText(Str_Status);
				}				
				if(!Str_ParentTask.equals("")){
					Txt_ParrentTaskSelect.setText(Str_ParentTask);
				}
				if(!Str_TaskGroup.equals("")){
					btn_taskgroupselect.setText(Str_TaskGroup);
				}
				// Str_AssignedId starts as the all-zero id and loader 8 sets it to the signed-in
				// user, so this name lookup runs for any non-empty id.
				if(!Str_AssignedId.equals("")){
					Txt_AssignedTo.setText(appAllUsersHelper.getUserNameFull(Str_AssignedId));
				}
				// Each getter rebuilds its text from the current index list and Lst_ list,
				// returning "Select" when nothing is picked.
				Txt_CategorySelect.setText(getSelectedCategoryNames());
				Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
				Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
				Txt_SignUsers.setText(getSelectedSignUserNames());
				if(!Str_AssignedDate.equals("")){
					Txt_AssignedDate.setText(Str_AssignedDate);
				}	
				if(!Str_AssignedTime.equals("")){
					Txt_AssignedTime.setText(Str_AssignedTime);
				}
				if(!Str_DueDate.equals("")){
					Txt_DueDate.setText(Str_DueDate);
				}
				if(!Str_DueTime.equals("")){
					Txt_DueTime.setText(Str_DueTime);
				}
				if(!Str_CompleteDate.equals("")){
					Txt_CompleteDate.setText(Str_CompleteDate);
				}
				if(!Str_CompleteTime.equals("")){
					Txt_CompleteTime.setText(Str_CompleteTime);
				}
			} 
			 
			// Both run on every start, so listeners are set again on the same views; each setter
			// keeps only the latest listener.
			FillData();
			SetListeners();
		
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}
	/**
	 * Attaches one shared click listener to the selector buttons, a touch listener to the
	 * category, notify-to and sign-user selectors, this fragment as the checkbox listener, and
	 * item and focus listeners to the spinners.
	 */
	public void SetListeners() {

		Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);
		
		btn_taskgroupselect.setOnClickListener(_OnClickListener);
		
		btn_recordnameselect.setOnClickListener(_OnClickListener);
		
		Txt_AssignedTo.setOnClickListener(_OnClickListener);
		
		Txt_Priority.setOnClickListener(_OnClickListener);
		
		Txt_Status.setOnClickListener(_OnClickListener);
		
		Txt_Checklist.setOnClickListener(_OnClickListener);
		
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
			
		Txt_AssignedDate.setOnClickListener(_OnClickListener);	

		Txt_AssignedTime.setOnClickListener(_OnClickListener);
	
		Txt_DueDate.setOnClickListener(_OnClickListener);
		
		Txt_DueTime.setOnClickListener(_OnClickListener);
		
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
	
		// These three views are given no click listener here; they open their dialogs through
		// onTouch, which returns false, so the touch still reaches the view.
		Txt_CategorySelect.setOnTouchListener(_OnTouchListener);
		
		Txt_NotifyToSelect.setOnTouchListener(_OnTouchListener);
		
		Txt_SignUsers.setOnTouchListener(_OnTouchListener);
			
		Chk_AssignedTo.setOnCheckedChangeListener(this);
		
		Chk_Sharedwith.setOnCheckedChangeListener(this);
		
		Chk_Flagged.setOnCheckedChangeListener(this);
		
		Btn_Add.setOnClickListener(_OnClickListener);
		
		imgView_Save.setOnClickListener(_OnClickListener);
		
		Spinner_StatusTask.setOnItemSelectedListener(_OnStatusItemSelectedListener);
	
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
		
		Spinner_ChecklistTask.setOnItemSelectedListener(_OnChecklisttemSelectedListener);
		
		Spinner_ChecklistTask.setOnFocusChangeListener(_OnFocusChangeListener);
		
		Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
		
		Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);
		
		Spinner_PriorityTaskSelect.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
		
		Spinner_ParentTask.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
		
		Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);
		
		spin_taskgroup.setOnItemSelectedListener(_OnTaskGroupItemSelectedListener);

		spin_taskgroup.setOnFocusChangeListener(_OnFocusChangeListener);
	
		Spinner_AssignedTo.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
		
		Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
		
		// Moves focus to the category selector when the keyboard's Next action is pressed on the
		// title.
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);
	}
	
	/**
	 * Captures ids and lists when the view is torn down. The next onStart then takes its restore
	 * branch, and ConverToArray keeps existing category and shared-with ticks.
	 */
	public void onDestroyView() {
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * Builds display arrays from the loaded lists and sets the assigned date and time to now the
	 * first time. A date or time already held is kept when the view comes back.
	 */
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG + Args);

		try {

			// Args comes from initUI. With arguments, EntityId also drives the record label and
			// the parent-task names are built; without arguments, only the date, status, checklist
			// and priority steps run.
			if (Args != null) {
				Log.d(MODULE, TAG + " Args is null");

				if (Args.containsKey("EntityId")) {
					
					Log.d(MODULE, TAG + " EntityId is avail");
					// The entity id is copied into the task group id; ShowTaskGroupPopup likewise
					// sets both from one object id, so the two use the same values.
					Str_TaskGroupId = Str_EntityId;
					
					if (!Str_TaskGroupId.equals("")) {
						Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);

						if (!Str_TaskGroup.equals("")) {
							btn_taskgroupselect.setText(Str_TaskGroup);
						}
						
						// A non-numeric entity id throws here and ends FillData in the catch; ids
						// not listed in the switch keep the label's current text.
						int EntityId = Integer.parseInt(Str_EntityId);
						switch (EntityId) {
						case 1:
							lbl_recordname.setText("Business Name");
							break;
						case 2:
							lbl_recordname.setText("Contact Name");
							break;
						case 3:
							lbl_recordname.setText("Sales Name");
							break;
						case 4:
							lbl_recordname.setText("Quotation Name");
							break;
						case 5:
							lbl_recordname.setText("Job Name");
							break;
						case 6:
							lbl_recordname.setText("Task Name");
							break;
						case 8:
							lbl_recordname.setText("Case Name");
							break;
						case 16:
							lbl_recordname.setText("Project Name");
							break;
						case 20:
							lbl_recordname.setText("Vehicle Name");
							break;		

						}
					} 
				}
				
				// These arrays may still be empty when FillData runs, because loaders finish
				// later; onCommontListLoaded builds them again when each list arrives.
				if (Lst_Status != null && !Lst_Status.isEmpty()) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					if(!Str_Status.equals("")){
						Txt_Status.setText(Str_Status);
					}

				}
				if(Lst_CheckList != null && !Lst_CheckList.isEmpty()){
					checklist = new String[Lst_CheckList.size()];
					for(int i = 0; i < Lst_CheckList.size(); i++){
						// Entries read objNo_objName; for example, number 12 and name Daily give
						// 12_Daily.
						checklist[i] = Lst_CheckList.get(i).getObjNo()+"_"+ Lst_CheckList.get(i).getObjName();
						}
					if(!Str_Checklist.equals("")){
						Txt_Checklist.setText(Str_Checklist);
					}

				}
				
				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {

					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
					if(!Str_Priority.equals("")){
						Txt_Priority.setText(Str_Priority);
					}
					
				}
				
				if (Lst_ParentTask != null && !Lst_ParentTask.isEmpty()) {
					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}
				// Runs only while no assigned date is held, so a date picked or set earlier
				// survives later starts.
				if (Str_AssignedDate.equals("")) {
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => "+ c.getTime());

				// df1 gives the shown form dd/MM/yyyy HH.mm and df the stored form yyyy-MM-dd
				// HH:mm; the dot in df1 lets the minutes be split off below.
				SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy HH.mm");
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String formattedDate1 = df1.format(c.getTime());
				String formattedDate = df.format(c.getTime());
				String strArray[] = formattedDate.split(" ");
				String strArray1[] = formattedDate1.split(" ");
				Str_AssignedDate = strArray[0];
				Str_AssignedTime = strArray[1];
				Txt_AssignedDate.setText(strArray1[0]);
				// Round the shown assigned time down to the half hour
				String strDate[] = strArray1[1].split("\\.");
				// For 14.47 the minutes 47 give 14:30, and for 09.05 the minutes 5 give 09:00.
				// Both the shown and the stored time are rounded, while the stored date keeps the
				// yyyy-MM-dd form.
				if (Integer.parseInt(strDate[1]) >= 0 && Integer.parseInt(strDate[1]) < 30) {
					Txt_AssignedTime.setText(strDate[0] + ":00");
					Str_AssignedTime = strDate[0] + ":00";
				} else if (Integer.parseInt(strDate[1]) >= 30) {
					Txt_AssignedTime.setText(strDate[0] + ":30");
					Str_AssignedTime = strDate[0] + ":30";
				}
				}

			} else {

				// Same now-based default as above, used when the fragment was opened without
				// arguments.
				if (Str_AssignedDate.equals("")) {
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => "+ c.getTime());

				SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy HH.mm");
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String formattedDate1 = df1.format(c.getTime());
				String formattedDate = df.format(c.getTime());
				String strArray[] = formattedDate.split(" ");
				String strArray1[] = formattedDate1.split(" ");
				Str_AssignedDate = strArray[0];
				Str_AssignedTime = strArray[1];
				Txt_AssignedDate.setText(strArray1[0]);
				// Splits the shown HH.mm time on the dot; for example, 09.40 gives hour 09 and
				// minutes 40, which round to 09:30.
				String strDate[] = strArray1[1].split("\\.");
				if (Integer.parseInt(strDate[1]) >= 0 && Integer.parseInt(strDate[1]) < 30) {
					Txt_AssignedTime.setText(strDate[0] + ":00");
					Str_AssignedTime = strDate[0] + ":00";
				} else if (Integer.parseInt(strDate[1]) >= 30) {
					Txt_AssignedTime.setText(strDate[0] + ":30");
					Str_AssignedTime = strDate[0] + ":30";
				}
				}
				if (Lst_Status != null && !Lst_Status.isEmpty()) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					if(!Str_Status.equals("")){
						Txt_Status.setText(Str_Status);
					}
				}
				if(Lst_CheckList != null && !Lst_CheckList.isEmpty()){
					checklist = new String[Lst_CheckList.size()];
					for(int i = 0; i < Lst_CheckList.size(); i++){
						checklist[i] = Lst_CheckList.get(i).getObjNo()+"_"+ Lst_CheckList.get(i).getObjName();
						}
					if(!Str_Checklist.equals("")){
						Txt_Checklist.setText(Str_Checklist);
					}
				}

				if (Lst_Priority != null && !Lst_Priority.isEmpty()) {
					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
					if(!Str_Priority.equals("")){
						Txt_Priority.setText(Str_Priority);
					}
				}

			}
			// Re-checked on every FillData, so the assign-sign flag returns to "1" each time the
			// fragment starts, even if the user had unchecked it.
			Chk_AssignedTo.setChecked(true);
			Str_ChkAssignedTo = "1";
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}

	}
	/**
	 * Callback from the checklist list fragment. It stores the id and name and overwrites title
	 * and detail with the checklist name, " - " and the signed-in user's full name; for example,
	 * checklist Daily and user name U give "Daily - U", replacing any typed text.
	 */
	@Override
	public void onChecklistFinishSelect(String selectedChecklistID,String Name) {
		TAG = "onChecklistFinishSelect";
		Log.d(MODULE, TAG);
		
		Str_ChecklistId = selectedChecklistID;
		Str_Checklist = Name;
		Log.d(MODULE, TAG + "Cheklist  Record Id Selected " + Str_Checklist);
		appAllUsersHelper = new AppAllUsersHelper(mContext);
		default_task_title_and_detail = Str_Checklist+" - "+appAllUsersHelper.getUserNameFull(AppUtils.G_USERID);
		Txt_Checklist.setText(Str_Checklist);
		Txt_TaskDetail.setText(default_task_title_and_detail);
		Txt_TaskTitle.setText(default_task_title_and_detail);
		
	}
	/**
	 * Callback from the record list fragment with the chosen record. The parent-task, shared-with
	 * and sign-user lists depend on the record, so they are reloaded with FormUrl built from the
	 * new ids.
	 */
	@Override
	public void onFinishSelect(String selectedRecordID, String Name) {
		TAG = "onFinishSelect";
		Log.d(MODULE, TAG);
		
		Str_RecordId = selectedRecordID;
		Str_RecordName = Name;
		Log.d(MODULE, TAG + " Record Id Selected " + Str_RecordId);
		btn_recordnameselect.setText(Str_RecordName);

		// The lists below are replaced, so selections indexed into the old lists are dropped
		mSelectedSharedWithItems.clear();
		mSelectedSignedUserItems.clear();
		mSelectedSignedSignUserItems.clear();
		// Setting these arrays to null makes ConverToArray build fresh ones even while
		// mSavedInstanceState is set.
		checkedSharedWithItems = null;
		checkedSignedUserItems = null;
		Txt_SharedWithSelect.setText(BTN_CAT_TEXT);
		Txt_SignUsers.setText(BTN_CAT_TEXT);

		// Reload parent tasks (4), shared with (9) and sign users (14) for the chosen record
		new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 9, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadCommonList(mActivity, FragmentAddChecklistTask.this, FormUrl(), 14, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Single click dispatcher keyed by view id. Both save cases run IsValid first, then require a
	 * non-empty entity id and a record id other than "" and the all-zero id; the alerts name the
	 * missing choice using the record label text.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				switch (v.getId()) {

				case R.id.btnStatusSelectInET:
					ShowStatusPopup();

					break;
					
				case R.id.btnChecklistSelectInAT:
					GotoDialogChechlistListFragment();

					break;

				case R.id.btnPrioritySelectInET:
					ShowPriorityPopup();
					break;

				case R.id.btnParentTaskSelectInET:
					// Parent tasks cannot be picked on this screen; only an alert is shown.
					AppUtils.showAlert(mActivity, ALERT_TITLE, "Cannot assign parent task to a checklist task", 0);

					break;
					
				case R.id.btn_taskgroupselect:
					ShowTaskGroupPopup();
					break;
					
				case R.id.btn_recordnameselect:
					// Str_EntityId starts as "1" and is replaced from the arguments or the task
					// group dialog, so this alert appears only if one of those leaves it null or
					// empty.
					if(Str_EntityId!=null && !Str_EntityId.equals("")){
						GotoDialogRecordListFragment();
					}else{
						AppUtils.showAlert(mActivity, "TeamKonnect","Please select a TaskGroup");
					}					
					break;
					
				case R.id.btnAssignedToSelectInET:
					ShowAssignedToPopup();
					break;

					
				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
					
				case R.id.btnSharedWithSelectInAT:
					ShowSharedWithPopup();
					break;
					
				// Picker ids: 1 assigned, 2 due, 3 completed
				case R.id.btnAssignedDateInAT:
					showDatePcikerDialog(1);
					break;
					
				case R.id.btnAssignedTimeInAT:
					showTimePcikerDialog(1, Str_AssignedTime);
					break;
					
				case R.id.btnDueDateInAT:
					showDatePcikerDialog(2);
					break;
					
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog(2, Str_DueTime);
					break;
					
				case R.id.btnCompleteDateInAT:
					showDatePcikerDialog(3);
					break;
					
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog(3, Str_CompleteTime);
					break;
					
				case R.id.btnAddInAT:
					// IsValid returns true on every path. Calling it copies the title, detail,
					// dates and ids into the fields FormAddCLTaskUrl reads, so it must run before
					// the request list is built.
					if (IsValid()) {
						if(Str_EntityId!=null && !Str_EntityId.equals("")){
							if(!Str_RecordId.equals("")&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")){
								// Sends the checklist form in request mode 7. The result alert
								// always shows, and the back stack is popped only when status is
								// true, errorcode is 1 and the returned id is non-empty.
								new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
	
									@Override
									public void onViewTaskDetailFetched(boolean status, int errorcode, String msg,
											ViewTaskDetailClass _ViewTaskDetailClass) {
										
									}
	
									@Override
									public void onEditTaskDetailFetched(boolean status, int errorcode, String msg,
											TaskDetailClass _TaskDetailClass) {
										
									}
	
									@Override
									public void onAddEditBussinessExecuted(boolean status, int errorcode,
											String errmsg, String id) {
										AppUtils.showAlert(mActivity, ALERT_TITLE,errmsg, 0);
										if(status == true && errorcode == 1){
											if(!id.equals("")){
												mManager.popBackStack();
											}
										}
										
									}
	
								},FormAddCLTaskUrl(), 7, AppUtils.isOnline(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}else{
								AppUtils.showAlert(mActivity, "TeamKonnect","Please select a "+lbl_recordname.getText().toString());
							}
						}else{
							AppUtils.showAlert(mActivity, "TeamKonnect","Please select a TaskGroup");
						}						
					}
					break;
					
				case R.id.imgView_Save:
					// The save icon follows the same validate, check and send path as the Add
					// button.
					if (IsValid()) {
						if(Str_EntityId!=null && !Str_EntityId.equals("")){
							if(!Str_RecordId.equals("")&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")){
							new AddEditTaskProcess(mActivity,	new AddEditBusinessListener() {
	
									@Override
									public void onViewTaskDetailFetched(boolean status, int errorcode, String msg,
											ViewTaskDetailClass _ViewTaskDetailClass) {						
									}
	
									@Override
									public void onEditTaskDetailFetched(boolean status, int errorcode, String msg,
											TaskDetailClass _TaskDetailClass) {						
									}
	
									@Override
									public void onAddEditBussinessExecuted(boolean status, int errorcode,
											String errmsg, String id) {
										AppUtils.showAlert(mActivity, ALERT_TITLE,errmsg, 0);
										if(status == true && errorcode == 1){
											if(!id.equals("")){
												mManager.popBackStack();
											}
										}										
									}
	
								},FormAddCLTaskUrl(), 7, AppUtils.isOnline(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}else{
								AppUtils.showAlert(mActivity, "TeamKonnect","Please select a "+lbl_recordname.getText().toString());
							}
						}else{
							AppUtils.showAlert(mActivity, "TeamKonnect","Please select a TaskGroup");
						}						
					}
					break;
				default:
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

		}

	};
	
	
	
	/**
	 * Mirrors the click dispatcher and adds the notify-to and sign-user cases. SetListeners
	 * attaches it only to the category, notify-to and sign-user selectors, and onTouch runs for
	 * every touch event those views receive.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			try {
				switch (v.getId()) {
				case R.id.btnStatusSelectInET:
					ShowStatusPopup();

					break;

				case R.id.btnChecklistSelectInAT:
					GotoDialogChechlistListFragment();

					break;

				case R.id.btnPrioritySelectInET:
					ShowPriorityPopup();
					break;

				case R.id.btnParentTaskSelectInET:
					AppUtils.showAlert(mActivity, ALERT_TITLE, "Cannot assign parent task to a checklist task", 0);

					break;
					
				case R.id.btn_taskgroupselect:
					ShowTaskGroupPopup();
					break;
					
				case R.id.btn_recordnameselect:
					if(Str_EntityId!=null && !Str_EntityId.equals("")){
						GotoDialogRecordListFragment();
					}else{
						AppUtils.showAlert(mActivity, "TeamKonnect","Please select a TaskGroup");
					}					
					break;
					
				case R.id.btnAssignedToSelectInET:
					ShowAssignedToPopup();
					break;

					
				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
					
				case R.id.btnSharedWithSelectInAT:
					ShowSharedWithPopup();
					break;
					
				case R.id.btnNotifyToSelectInET:
					HideKeyBoard();
					// Notify-to opens the group dialog fragment, which returns both users and
					// groups through onSelectionCompleted.
					GotoDialogFragmentGroupNotifySelect();
					break;
				case R.id.btnSignWithSelectInET:
					HideKeyBoard();
					ShowSignUsersPopup();
					break;
					
				case R.id.btnAssignedDateInAT:
					showDatePcikerDialog(1);
					break;
					
				case R.id.btnAssignedTimeInAT:
					showTimePcikerDialog(1, Str_AssignedTime);
					break;
					
				case R.id.btnDueDateInAT:
					showDatePcikerDialog(2);
					break;
					
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog(2, Str_DueTime);
					break;
					
				case R.id.btnCompleteDateInAT:
					showDatePcikerDialog(3);
					break;
					
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog(3, Str_CompleteTime);
					break;
					
				case R.id.btnAddInAT:
					// This branch sends FormAddTaskUrl in request mode 1, not the checklist form
					// the click path uses.
					if (IsValid()) {
						if(Str_EntityId!=null && !Str_EntityId.equals("")){
							if(!Str_RecordId.equals("")&& !Str_RecordId.equals("00000000-0000-0000-0000-000000000000")){
								new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
	
									@Override
									public void onViewTaskDetailFetched(boolean status, int errorcode, String msg,
											ViewTaskDetailClass _ViewTaskDetailClass) {
										
									}
	
									@Override
									public void onEditTaskDetailFetched(boolean status, int errorcode, String msg,
											TaskDetailClass _TaskDetailClass) {
										
									}
	
									@Override
									public void onAddEditBussinessExecuted(boolean status, int errorcode,
											String errmsg, String id) {
										AppUtils.showAlert(mActivity, ALERT_TITLE,errmsg, 0);
										if(status == true &&  errorcode == 1){
											if(!id.equals("")){
												mManager.popBackStack();
											}
										}
									}
									
								},FormAddTaskUrl(), 1, AppUtils.isOnline(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}else{
								AppUtils.showAlert(mActivity, "TeamKonnect","Please select a "+lbl_recordname.getText().toString());
							}
						}else{
							AppUtils.showAlert(mActivity, "TeamKonnect","Please select a TaskGroup");
						}						
					}
					break;
	
				default:
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

			// Returning false leaves the event unconsumed, so the view's normal touch handling
			// still runs.
			return false;
		}
	};
	
	/**
	 * Rows other than 0 map to Lst_Status at position-1. Row 0 sets the id to "1" and moves the
	 * spinner to the row the helper returns for that id.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				TAG = "_OnStatusItemSelectedListener";
				Log.d(MODULE, TAG);
				
				if (position != 0) {
					Str_Status = Lst_Status.get(position - 1).getObjName();
					Str_StatusId = Lst_Status.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is "+ Str_Status);
				} else if (position == 0) {
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is "+ Str_StatusId + "->>Position---->" + position);
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}				
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent){
		}
		
	};

	/**
	 * Rows other than 0 store the checklist as objNo_objName with its object id. Row 0 sets the id
	 * to "1" and moves the spinner to the row the helper returns.
	 */
	AdapterView.OnItemSelectedListener _OnChecklisttemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				TAG = "_OnChecklisttemSelectedListener";
				Log.d(MODULE, TAG);
				
				if (position != 0) {
					Str_Checklist = Lst_CheckList.get(position - 1).getObjNo()+"_"+Lst_CheckList.get(position - 1).getObjName();
					Str_ChecklistId = Lst_CheckList.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Checklist Title is "+ Str_Checklist);
				} else if (position == 0) {
					Str_ChecklistId = "1";
					Log.d(MODULE, TAG + " Selected Str_ChecklistId Is "+ Str_ChecklistId + "->>Position---->" + position);
					Spinner_ChecklistTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_CheckList, Str_ChecklistId));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}				
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent){
		}
		
	};
	
	/**
	 * Row 0 clears the priority: the id returns to the all-zero id and the name to "", which
	 * IsValid then sends as an empty Priority.
	 */
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnPriorityItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_PriorityId = Lst_Priority.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "+ Str_PriorityId);
					Str_Priority = Lst_Priority.get(position - 1).getObjName();
				} else if (position == 0) {
					Str_PriorityId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "+ Str_PriorityId + "->>Position---->" + position);
					Str_Priority = "";

				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}			
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	};
	
	/**
	 * Row 0 resets the parent to the all-zero id, which IsValid turns into an empty ParentTaskID.
	 */
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnParentTaskItemSelectedListener";
				Log.d(MODULE, TAG);
				
				if (position != 0) {
					Str_ParentTask = Lst_ParentTask.get(position - 1).getObjName();
					Log.d(MODULE, TAG + " Str_ParentTask Title is "+Str_ParentTask);
					Str_ParentTaskId = Lst_ParentTask.get(position - 1).getObjectId();
				} else if (position == 0) {
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is "+ Str_ParentTaskId + "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}			
			
		}
		

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		
		}
		
	};
	
	/**
	 * Row 0 sets the task group id to "0", an id the loader 11 preselection skips.
	 */
	AdapterView.OnItemSelectedListener _OnTaskGroupItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnTaskGroupItemSelectedListener";
				Log.d(MODULE, TAG);
				
				if (position != 0) {
					Str_TaskGroup = Lst_TaskGroup.get(position - 1).getObjName();
					Log.d(MODULE, TAG + " Str_TaskGroup Title is "+Str_TaskGroup);
					Str_TaskGroupId = Lst_TaskGroup.get(position - 1).getObjectId();
				} else if (position == 0) {
					Str_TaskGroupId = "0";
					Log.d(MODULE, TAG + " Selected Str_TaskGroupId Is "+ Str_TaskGroupId + "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}			
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		
		}
		
	};
	
	/**
	 * Row 0 resets the assignee to the all-zero id, which IsValid then sends as an empty
	 * AssignedTo.
	 */
	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnAssignedToItemSelectedListener";
				Log.d(MODULE, TAG);
				
				if (position != 0) {
					Str_AssignedTo = Lst_AssignedTo.get(position - 1).getObjName();
					Log.d(MODULE, TAG + " Str_AssignedId Title is "+Str_AssignedTo);
					Str_AssignedId = Lst_AssignedTo.get(position - 1).getObjectId();
				} else if (position == 0) {
					Str_AssignedId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_AssignedId Is "+ Str_AssignedId + "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}			
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		
		}
		
	};
	
	/**
	 * Shared by the spinners and the category selector. On any focus change it hides the keyboard,
	 * takes focus off the title field and asks focus for the view that changed.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener(){

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				HideKeyBoard();
				Txt_TaskTitle.clearFocus();
				v.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}			
		}
		
	};
	
	/**
	 * Handles only IME_ACTION_NEXT. Returning false lets the keyboard's default Next handling run
	 * as well.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {        
	    @Override
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	        if(actionId == EditorInfo.IME_ACTION_NEXT){
	        	
	        	try {
	        		TAG = "_onTaskTitleActionListener";
	        		Log.d(MODULE, TAG);
	        		HideKeyBoard();
	        		Txt_TaskTitle.clearFocus();
	        		Txt_CategorySelect.requestFocus();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
				}
	        	}
	        return false;
	    }
	};

	/**
	 * Multi-choice dialog over CategoryItems, with checkedCategoryItems as the live tick state.
	 * Each tick also adds or removes the index in mSelectedCategoryItems; Done only refreshes the
	 * text, and Cancel does nothing further, so ticks made before it stay in both the array and
	 * the list.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		mBuilder.setTitle("Select Category")
				.setMultiChoiceItems(CategoryItems, checkedCategoryItems,new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									// Indices are appended in tick order, so names and ids later
									// come out in that order, not in list order.
									mSelectedCategoryItems.add(which);
								} else if (mSelectedCategoryItems.contains(which)) {
									// Integer.valueOf makes remove drop the matching value rather
									// than the element at that index.
									mSelectedCategoryItems.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "+ mSelectedCategoryItems);
								
								Txt_CategorySelect.setText(getSelectedCategoryNames());

							}
						}).setNegativeButton(R.string.btn_cancel,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							}
						});
		mBuilder.show();

	}
	
	/**
	 * Builds ", A, B" and drops only the first character, so picks A and B give " A, B" with a
	 * leading space. With no picks it returns BTN_CAT_TEXT; every stored index must still be valid
	 * in Lst_Category.
	 */
	public String getSelectedCategoryNames() {
		String mSelectedCatItems = "";
		int size = mSelectedCategoryItems.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				mSelectedCatItems += ", "+Lst_Category.get(mSelectedCategoryItems.get(i).intValue()).getObjName();
			}
			mSelectedCatItems = mSelectedCatItems.substring(1, mSelectedCatItems.length());
		} else {
			return BTN_CAT_TEXT;
		}
		return mSelectedCatItems;

	}
	/**
	 * Joins object ids with plain commas: ids x and y build ",x,y", and dropping the first
	 * character leaves "x,y". With no picks it returns the all-zero id, which IsValid turns into
	 * an empty CategoryID.
	 */
	public String getSelectedCategoryIds() {
		
		String myString="";
		int size = mSelectedCategoryItems.size();
        if (size > 0) {
      	  for (int i = 0; i < size; i++) {
				myString+=","+Lst_Category.get(mSelectedCategoryItems.get(i).intValue()).getObjectId();
			}
			myString=myString.substring(1, myString.length());
        }else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		return myString;

	}
	/**
	 * Same multi-choice flow for shared-with users. checkedSharedWithItems is rebuilt by
	 * ConverToArray when loader 9 returns and set to null by onFinishSelect.
	 */
	public void ShowSharedWithPopup() {
		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		mBuilder.setTitle("Select")		
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which, boolean isChecked) {
								if (isChecked) {
									mSelectedSharedWithItems.add(which);
								} else if (mSelectedSharedWithItems.contains(which)) {
									mSelectedSharedWithItems.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "+mSelectedSharedWithItems);
								
								Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
							}
						}).setNegativeButton(R.string.btn_cancel,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							}
						});
		mBuilder.show();

	}
	
	/**
	 * Single choice over parentTasks with nothing pre-checked. A tap stores the name and id at
	 * once, and OK only shows or hides the shared-with row, which is hidden whenever a parent is
	 * set; both send forms then send Sharedwith as the all-zero id.
	 */
	public void ShowParentTaskPopup() {
		TAG = "ShowParentTaskPopup";
		Log.d(MODULE, TAG );
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(parentTasks, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A tap is ignored when the list is null or empty, since no name
								// or id could be read.
								if (Lst_ParentTask != null && !(Lst_ParentTask.isEmpty())) {
								
									Txt_ParrentTaskSelect.setText(parentTasks[which]);
									Str_ParentTask = Lst_ParentTask.get(which).getObjName();
									Log.d(MODULE, TAG + " Str_ParentTask Title is "+ Str_ParentTask);
									Str_ParentTaskId = Lst_ParentTask.get(which).getObjectId();
								}
							}
						})

				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d(MODULE, TAG + " Str_ParentTask Title is "+Str_ParentTask+"  "+Str_ParentTaskId);
						// Shared with is only offered for tasks without a parent
						if(Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")){
							Label_Shared_With.setVisibility(View.VISIBLE);
							Txt_SharedWithSelect.setVisibility(View.VISIBLE);
						}else{
							Label_Shared_With.setVisibility(View.GONE);
							Txt_SharedWithSelect.setVisibility(View.GONE);
						}
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel drops the parent, so the test below finds the all-zero
								// id, shows the shared-with row again and resets the button text.
								Str_ParentTask = "";
								Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
								if(Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")){
									Label_Shared_With.setVisibility(View.VISIBLE);
									Txt_SharedWithSelect.setVisibility(View.VISIBLE);
								}else{
									Label_Shared_With.setVisibility(View.GONE);
									Txt_SharedWithSelect.setVisibility(View.GONE);
								}
								Txt_ParrentTaskSelect.setText("Select");
							}
						});
		builder.show();
	}
	/**
	 * Picking a group sets both the task group id and Str_EntityId from the same object id and
	 * clears the record, so a record of the new entity must be picked before saving. The record
	 * label follows the entity number, and numbers not listed keep the old label.
	 */
	public void ShowTaskGroupPopup() {
		TAG = "ShowTaskGroupPopup";
		Log.d(MODULE, TAG );
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// selectedTaskGroupPosition is set by loader 11, or by loader 12 when exactly one record
		// arrives, and decides which row is checked when the dialog opens.
		builder.setTitle("Select")
				.setSingleChoiceItems(taskGroups, selectedTaskGroupPosition,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							
									btn_taskgroupselect.setText(taskGroups[which]);
									Str_TaskGroup = Lst_TaskGroup.get(which).getObjName();
									Log.d(MODULE, TAG + " Str_TaskGroup Title is "+ Str_TaskGroup);
									Str_TaskGroupId = Lst_TaskGroup.get(which).getObjectId();
									Str_EntityId = Lst_TaskGroup.get(which).getObjectId();
									Str_RecordId = "";
									Str_RecordName = "Select";
									btn_recordnameselect.setText(Str_RecordName);
									
									// The object id is parsed as an int to choose the record
									// label.
									int EntityId = Integer.parseInt(Str_EntityId);
								    switch (EntityId) {
								    case 1:
								       lbl_recordname.setText("Business Name");
								        break;
								    case 2:
								    	lbl_recordname.setText("Contact Name");
								        break;
								    case 3:
								    	lbl_recordname.setText("Sales Name");
								        break;
								    case 4:
								    	lbl_recordname.setText("Quotation Name");
								        break;
								    case 5:
								    	lbl_recordname.setText("Job Name");
								        break;
								    case 6:
								    	lbl_recordname.setText("Task Name");
								        break;
								    case 8:
								    	lbl_recordname.setText("Case Name");
								        break;
								    case 16:
								    	lbl_recordname.setText("Project Name");
								        break;
								    case 20:
								    	lbl_recordname.setText("Vehicle Name");
								        break;		
								        
									}
							}
						})
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		builder.show();
	}
	/**
	 * Single choice over assignedTo. The row checked on open is the signed-in user's position
	 * found by loader 8, and a tap stores the name and id at once.
	 */
	public void ShowAssignedToPopup() {
		TAG = "ShowAssignedToPopup";
		Log.d(MODULE, TAG );
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(assignedTo, selectedAssignedToPosition,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
						
									Txt_AssignedTo.setText(assignedTo[which]);
									Str_AssignedTo = Lst_AssignedTo.get(which).getObjName();
									Log.d(MODULE, TAG + " Str_AssignedTo Title is "+ Str_AssignedTo);
									Str_AssignedId = Lst_AssignedTo.get(which).getObjectId();

							}
						})
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		builder.show();
	}
	
	/**
	 * No row is checked on open; a tap shows the name and stores the id immediately, and OK and
	 * Cancel change nothing.
	 */
	public void ShowPriorityPopup() {
		TAG = "ShowPriorityPopup";
		Log.d(MODULE, TAG );
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(priority, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
						
									Txt_Priority.setText(priority[which]);
									Str_Priority = Lst_Priority.get(which).getObjName();
									Log.d(MODULE, TAG + " Str_Priority Title is "+ Str_AssignedTo);
									Str_PriorityId = Lst_Priority.get(which).getObjectId();

							}
						})
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		builder.show();
	}
	
	/**
	 * Row 0 is checked on open, matching the first status that loader 7 stores as the default.
	 */
	public void ShowStatusPopup() {
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG );
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(status, 0,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
									Txt_Status.setText(status[which]);
									Str_Status = Lst_Status.get(which).getObjName();
									Log.d(MODULE, TAG + " Str_Status Title is "+ Str_Status);
									Str_StatusId = Lst_Status.get(which).getObjectId();

							}
						})
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		builder.show();
	}
	
	/**
	 * Stores the checklist as objNo_objName, the same form the checklist spinner uses.
	 */
	public void ShowChecklistPopup() {
		TAG = "ShowChecklistPopup";
		Log.d(MODULE, TAG );
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(checklist, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
									Txt_Checklist.setText(checklist[which]);
									Str_Checklist = Lst_CheckList.get(which).getObjNo()+"_"+Lst_CheckList.get(which).getObjName();
									Str_ChecklistId = Lst_CheckList.get(which).getObjectId();
									Log.d(MODULE, TAG + " Str_Checklist Title is "+ Str_Checklist+" Str_ChecklistId "+Str_ChecklistId);

							}
						})
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		builder.show();
	}
	
	/**
	 * Passes the current user and group lists and the last group id to the notify dialog. It sets
	 * this fragment as the target so the dialog can call onSelectionCompleted, which reads each
	 * item's isSelect flag.
	 */
	public void GotoDialogFragmentGroupNotifySelect() {
		TAG = "GotoDialogInterestSelect";
		Log.d(MODULE, TAG +" "+Lst_NotifyTo.size());
		try {
			HideKeyBoard(); 
			Bundle bundle = new Bundle();
			DialogFragmentGroupNotifySelect ob = new DialogFragmentGroupNotifySelect();
			bundle.putParcelableArrayList("userListData",Lst_NotifyTo);
			bundle.putParcelableArrayList("groupListData", Lst_GroupNotifyTo);
			// Starts as "notfitytouser" and after that carries the group id the dialog last
			// returned.
			bundle.putString("NotifyID", NotiftyTOID);
			System.out.println("value passing "+NotiftyTOID);
			ob.setArguments(bundle);
			ob.setTargetFragment(this, 1);           
			ob.show(mManager, "Sample Fragment");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}
	/**
	 * Multi-choice over NotifyToItems and checkedNotifyToItems, which loader 13 rebuilds with
	 * every tick cleared.
	 */
	public  void ShowNotifyToPopup() {
		TAG = "ShowNotifyToPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		mBuilder.setTitle("Select")
				.setMultiChoiceItems(NotifyToItems, checkedNotifyToItems,new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									mSelectedNotifyToItems.add(which);
								} else if (mSelectedNotifyToItems.contains(which)) {
									mSelectedNotifyToItems.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "+ mSelectedNotifyToItems);
								Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
							}
						}).setNegativeButton(R.string.btn_cancel,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							}
						});
		mBuilder.show();

	}
	
	/**
	 * Same multi-choice flow for sign users, except that indices in mSelectedSignedSignUserItems
	 * cannot be unticked: the tick is put back on the dialog's list view and in
	 * checkedSignedUserItems.
	 */
	public void ShowSignUsersPopup() {
		TAG = "ShowSignUsersPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		mBuilder.setTitle("Select")
				.setMultiChoiceItems(SignedUserItems, checkedSignedUserItems,new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which, boolean isChecked) {
								if (isChecked) {
									// The signed check comes before the removal branch, so an
									// index that is already signed stays in
									// mSelectedSignedUserItems.
									mSelectedSignedUserItems.add(which);
								} else if (mSelectedSignedSignUserItems.contains(which)) {
									// Users who already signed cannot be unchecked
									((AlertDialog) dialog).getListView().setItemChecked(
											which, true);
									checkedSignedUserItems[which] = true;
								} else if (mSelectedSignedUserItems.contains(which)) {
									
									mSelectedSignedUserItems.remove(Integer.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "+ mSelectedSignedUserItems);
								
								Txt_SignUsers.setText(getSelectedSignUserNames());
							}
						}).setNegativeButton(R.string.btn_cancel,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							}
						});
		mBuilder.create().show();

	}
	

	/**
	 * Same joining as the category names: picks A and B give " A, B". IsValid compares the result
	 * with BTN_CAT_TEXT to decide whether a shared-with value is sent.
	 */
	public String getSelectedSharedWithNames() {
		String mSelectedSharedWithItms = "";
		int size = mSelectedSharedWithItems.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				mSelectedSharedWithItms += ", "+Lst_SharedWith.get(mSelectedSharedWithItems.get(i).intValue()).getObjName();
			}
			mSelectedSharedWithItms = mSelectedSharedWithItms.substring(1, mSelectedSharedWithItms.length());
		} else {
			return BTN_CAT_TEXT;
		}
		return mSelectedSharedWithItms;

	}

	/**
	 * Returns the all-zero id for a null or empty selection; otherwise ids x and y give "x,y",
	 * which both send forms use as Sharedwith when no parent task is set.
	 */
	public String getSelectedSharedWithIds() {
		
		String myString="";
		if(mSelectedSharedWithItems!=null && !mSelectedSharedWithItems.isEmpty()){
		int size = mSelectedSharedWithItems.size();
		if (size > 0) {
      	  for (int i = 0; i < size; i++) {
				myString+=","+Lst_SharedWith.get(mSelectedSharedWithItems.get(i).intValue()).getObjectId();
			}
			Log.i("Str", " "+myString);
			myString=myString.substring(1, myString.length());
        }else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		}else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		return myString;

	}
	
	/**
	 * Picks A and B give " A, B", taken from the Lst_NotifyTo names; with no picks the result is
	 * BTN_CAT_TEXT.
	 */
	public String getSelectedNotifyToNames() {
		String mSelectedNotifyToItms = "";
		int size = mSelectedNotifyToItems.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				mSelectedNotifyToItms += ", "+Lst_NotifyTo.get(mSelectedNotifyToItems.get(i).intValue()).getObjName();
				Log.d(MODULE, TAG + " Test Lst_NotifyTo getObjName Str " + mSelectedNotifyToItms);
			}
			mSelectedNotifyToItms = mSelectedNotifyToItms.substring(1,mSelectedNotifyToItms.length());
		} else {
			return BTN_CAT_TEXT;
		}
		return mSelectedNotifyToItms;

	}

	/**
	 * Ids x and y give "x,y"; a null or empty selection gives the all-zero id.
	 */
	public String getSelectedNotifyToIds() {
		
		String myString="";
		if(mSelectedNotifyToItems!=null && !mSelectedNotifyToItems.isEmpty()){
		int size = mSelectedNotifyToItems.size();
		if (size > 0) {
      	  for (int i = 0; i < size; i++) {
				myString+=","+Lst_NotifyTo.get(mSelectedNotifyToItems.get(i).intValue()).getObjectId();
				Log.d(MODULE, TAG + " Test Lst_NotifyTo getObjectId Str " + myString);
			}
			myString=myString.substring(1, myString.length());
        }else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		}else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		return myString;

	}

	/**
	 * Drops two characters rather than one, so picks A and B give "A, B" with no leading space.
	 */
	public String getSelectedSignUserNames() {
		String mSelectedSignUserItms = "";
		int size = mSelectedSignedUserItems.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				mSelectedSignUserItms += ", "+Lst_SignUsers.get(mSelectedSignedUserItems.get(i).intValue()).getObjName();
				Log.d(MODULE, TAG + " Test Lst_SignUsers getObjName Str " + mSelectedSignUserItms);
			}
			mSelectedSignUserItms = mSelectedSignUserItms.substring(2,mSelectedSignUserItms.length());
		} else {
			return BTN_CAT_TEXT;
		}
		return mSelectedSignUserItms;

	}

	/**
	 * Ids x and y give "x,y", sent as SignUsers; with no picks the all-zero id is sent instead.
	 */
	public String getSelectedSignUsersIds() {
		
		String myString="";
		if(mSelectedSignedUserItems!=null && !mSelectedSignedUserItems.isEmpty()){
		int size = mSelectedSignedUserItems.size();
		if (size > 0) {
      	  for (int i = 0; i < size; i++) {
				myString+=","+Lst_SignUsers.get(mSelectedSignedUserItems.get(i).intValue()).getObjectId();
				Log.d(MODULE, TAG + " Test Lst_SignUsers getObjectId Str " + myString);
			}
			myString=myString.substring(1, myString.length());
        }else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		}else{
        	return "00000000-0000-0000-0000-000000000000";
        }
		return myString;

	}
	/**
	 * Opens on today's date and cannot be cancelled, so the user must pick. mPickerFor 1, 2 or 3
	 * selects which field is written, and any other value writes nothing. Each field is shown as
	 * dd/MM/yyyy and stored as yyyy-MM-dd.
	 */
	protected void showDatePcikerDialog(final int mPickerFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog mDatePcikerDialog = new DatePickerDialog(mContext,new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker picker, int year, int monthOfYear,int dayOfMonth) {
						
						String mDay;
						if (dayOfMonth < 10) {
							mDay = "0" + dayOfMonth;
						} else {
							mDay = dayOfMonth + "";
						}
						// DatePicker months are zero-based: index 2 becomes 3 and is padded to 03,
						// and day 5 is padded to 05.
						monthOfYear = monthOfYear + 1;
						String mMonth;
						if (monthOfYear < 10) {
							mMonth = "0" + monthOfYear;
						} else {
							mMonth = monthOfYear + "";
						}
						if (mPickerFor == 1) {
							Txt_AssignedDate.setText(mDay + "/" + mMonth+ "/" + year);
							Str_AssignedDate = year + "-" + mMonth+ "-" + mDay;
						} else if (mPickerFor == 2) {
							Txt_DueDate.setText(mDay + "/" + mMonth	+ "/"+ year);
							Str_DueDate = year + "-" + mMonth+ "-" + mDay;
						} else if (mPickerFor == 3) {
							Txt_CompleteDate.setText(mDay + "/" + mMonth+ "/" + year);
							Str_CompleteDate = year + "-" + mMonth+ "-" + mDay;
						}
					}

				}, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH),mCal.get(Calendar.DAY_OF_MONTH));
		mDatePcikerDialog.setTitle("Select Date");
		mDatePcikerDialog.setCancelable(false);
		mDatePcikerDialog.show();
	}
	/**
	 * The picker starts at the current hour with the minute rounded down to 0 or 30; for example,
	 * 10:44 opens at 10:30. A non-empty TIMETXT moves it to that stored time instead and leaves it
	 * without a title.
	 */
	protected void showTimePcikerDialog(final int mPickerFor,String TIMETXT) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		
		HideKeyBoard();
		
		Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
		int intMin = mCal.get(Calendar.MINUTE) < 30 ? 0 : 30;
		CustomTimePickerDialog mTimePickerDialog = new CustomTimePickerDialog(mContext,new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker picker,int hourOfDay, int minute) {
						
						String mHour;
						if (hourOfDay < 10) {
							mHour = "0" + hourOfDay;
						} else {
							mHour = hourOfDay + "";
						}

						String mMinute;
						if (minute < 10) {
							mMinute = "0" + minute;
						} else {
							mMinute = minute + "";
						}

						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(mHour + ":" + mMinute);						
							Str_AssignedTime = mHour + ":" + mMinute;
						} else if (mPickerFor == 2) {
							Txt_DueTime.setText(mHour + ":" + mMinute);						
							Str_DueTime = mHour + ":" + mMinute;
						} else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(mHour + ":" + mMinute);
							Str_CompleteTime =  mHour + ":" + mMinute;
						}
					}

				}, mCal.get(Calendar.HOUR_OF_DAY), intMin, true);
		// TIMETXT must be HH:mm, for example 09:30, which gives 9 and 30; text without a colon or
		// with non-numeric parts throws.
		if (TIMETXT.length() > 0) {
			String[] temp = TIMETXT.split(":");
			mTimePickerDialog.updateTime(
					Integer.parseInt(temp[0]) 	, Integer.parseInt(temp[1]));
		} else {
			mTimePickerDialog.setTitle("Select Time");
		}
		mTimePickerDialog.setCancelable(false);
		mTimePickerDialog.show();
	}
	/**
	 * Variant that always opens at the current hour with the minute rounded down to 0 or 30,
	 * titled and not cancellable.
	 */
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
		int intMin = mCal.get(Calendar.MINUTE) < 30 ? 0 : 30;
		CustomTimePickerDialog mTimePickerDialog = new CustomTimePickerDialog(mContext,new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker picker, int hourOfDay,int minute) {
						String mHour;
						if (hourOfDay < 10) {
							mHour = "0" + hourOfDay;
						} else {
							mHour = hourOfDay + "";
						}

						String mMinute;
						if (minute < 10) {
							mMinute = "0" + minute;
						} else {
							mMinute = minute + "";
						}
						

						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(mHour + ":" + mMinute);						
							Str_AssignedTime = mHour + ":" + mMinute;
						} else if (mPickerFor == 2) {
							Txt_DueTime.setText(mHour + ":" + mMinute);						
							Str_DueTime = mHour + ":" + mMinute;
						} else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(mHour + ":" + mMinute);
							Str_CompleteTime =  mHour + ":" + mMinute;

						}
					}

				}, mCal.get(Calendar.HOUR_OF_DAY), intMin, true);
		mTimePickerDialog.setTitle("Select Time");
		mTimePickerDialog.setCancelable(false);
		mTimePickerDialog.show();
	}
	/**
	 * Uses the window token of this fragment's root view, so it needs getView() to return a view.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	/**
	 * Two pairs, EntityId and RecordId, read when called; a loader built from the result carries
	 * those values.
	 */
	public java.util.List<android.util.Pair<String, String>> FormUrl() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<android.util.Pair<String, String>> myList = new ArrayList<android.util.Pair<String, String>>(
				2);
		try {
			myList.add(new android.util.Pair<String, String>("EntityId",Str_EntityId));
			myList.add(new android.util.Pair<String, String>("RecordId",Str_RecordId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return myList;
	}
	
	/**
	 * A single UserId pair with the signed-in user's id.
	 */
	public java.util.List<android.util.Pair<String, String>> FormUrl_uid() {

		TAG = "FormUrl_uid";
		Log.d(MODULE, TAG);

		List<android.util.Pair<String, String>> myList = new ArrayList<android.util.Pair<String, String>>(
				2);
		try {
			myList.add(new android.util.Pair<String, String>("UserId",AppUtils.G_USERID));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myList;
	}
	
	/**
	 * Ordered form pairs for a non-checklist task, built from the fields IsValid just filled.
	 * Sharedwith is the all-zero id when a parent task is set, and the selected ids otherwise.
	 */
	public java.util.List<android.util.Pair<String, String>> FormAddTaskUrl() {

		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);

		List<android.util.Pair<String, String>> myList = new ArrayList<android.util.Pair<String, String>>(
				2);
		try {
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId);
			Log.d(MODULE, TAG + "AssignedTo" + Str_AssignedId + " ,"+ Str_AssignedTo);
			
			  Log.i("Str_CreatedDateOn", " "+Str_CreatedDateOn);
			  
			myList.add(new android.util.Pair<String, String>("UserID",AppUtils.G_USERID));
			myList.add(new android.util.Pair<String, String>("RecordID",Str_RecordId));
			myList.add(new android.util.Pair<String, String>("EntityID",Str_EntityId));
			myList.add(new android.util.Pair<String, String>("CategoryID",Str_CategoryId));
			myList.add(new android.util.Pair<String, String>("TaskTitle",Str_TaskTitle));

			// After IsValid, a parent id equal to Str_NoId has become "", so this test sends the
			// selected shared-with ids in that case.
			if (Str_ParentTaskId != null
					&& !Str_ParentTaskId.equals("")
					&& !Str_ParentTaskId
							.equals("00000000-0000-0000-0000-000000000000")) {
				 myList.add(new android.util.Pair<String, String>("Sharedwith","00000000-0000-0000-0000-000000000000")); 
			} else {
				 myList.add(new android.util.Pair<String, String>("Sharedwith",getSelectedSharedWithIds())); 
			}			
			
			myList.add(new android.util.Pair<String, String>("Priority",Str_PriorityId));
			myList.add(new android.util.Pair<String, String>("CraetedOn",Str_CreatedDateOn));
			myList.add(new android.util.Pair<String, String>("DueOn",Str_DueOn));
			myList.add(new android.util.Pair<String, String>("Details",Str_TaskDetail));
			myList.add(new android.util.Pair<String, String>("ParentTaskID",Str_ParentTaskId));
			myList.add(new android.util.Pair<String, String>("CompletedOn",Str_CompleteOn));
			myList.add(new android.util.Pair<String, String>("Status",Str_StatusId));
			myList.add(new android.util.Pair<String, String>("Sharedwithvalue",Str_SharedWith));
			myList.add(new android.util.Pair<String, String>("AssignedTo",Str_AssignedId));	
			myList.add(new android.util.Pair<String, String>("Flagged",Str_Flagged));
			myList.add(new android.util.Pair<String, String>("ProjectChatHistoryID","00000000-0000-0000-0000-000000000000"));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Add Task  - "+ e.getMessage());
		}
		return myList;
	}
	
	/**
	 * The same fields as FormAddTaskUrl without Sharedwithvalue, plus ChecklistId, the notify-to
	 * pair and the sign-off flags and users. Ids that IsValid set to empty are sent empty.
	 */
	public java.util.List<android.util.Pair<String, String>> FormAddCLTaskUrl() {

		TAG = "FormAddCLTaskUrl";
		Log.d(MODULE, TAG);

		List<android.util.Pair<String, String>> myList = new ArrayList<android.util.Pair<String, String>>(
				2);
		try {
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId+" Str_ChecklistId "+Str_ChecklistId+" "+Str_ChkAssignedTo);																																
			  
			myList.add(new android.util.Pair<String, String>("UserID",AppUtils.G_USERID));
			myList.add(new android.util.Pair<String, String>("RecordID",Str_RecordId));
			myList.add(new android.util.Pair<String, String>("EntityID",Str_EntityId));
			myList.add(new android.util.Pair<String, String>("CategoryID",Str_CategoryId));
			myList.add(new android.util.Pair<String, String>("TaskTitle",Str_TaskTitle));
			myList.add(new android.util.Pair<String, String>("ChecklistId",Str_ChecklistId));

			if (Str_ParentTaskId != null
					&& !Str_ParentTaskId
							.equals("00000000-0000-0000-0000-000000000000")&& !Str_ParentTaskId
							.equals("")) {
				 myList.add(new android.util.Pair<String, String>("Sharedwith","00000000-0000-0000-0000-000000000000")); 
			} else {
				 myList.add(new android.util.Pair<String, String>("Sharedwith",getSelectedSharedWithIds())); 
			}			
			
			myList.add(new android.util.Pair<String, String>("Priority",Str_PriorityId));
			myList.add(new android.util.Pair<String, String>("CraetedOn",Str_CreatedDateOn));
			myList.add(new android.util.Pair<String, String>("DueOn",Str_DueOn));
			myList.add(new android.util.Pair<String, String>("Details",Str_TaskDetail));
			myList.add(new android.util.Pair<String, String>("ParentTaskID",Str_ParentTaskId));
			myList.add(new android.util.Pair<String, String>("CompletedOn",Str_CompleteOn));
			myList.add(new android.util.Pair<String, String>("Status",Str_StatusId));
			myList.add(new android.util.Pair<String, String>("AssignedTo",Str_AssignedId));	
			myList.add(new android.util.Pair<String, String>("Flagged",Str_Flagged));
			myList.add(new android.util.Pair<String, String>("ProjectChatHistoryID","00000000-0000-0000-0000-000000000000"));
			// NotifyToType: 0 users, 1 groups
			if(selectedUsersNotifyToItemsID.equals("")&&selectedGroupNotifyToItemsID.equals("")){
				myList.add(new android.util.Pair<String, String>("NotifyTo","00000000-0000-0000-0000-000000000000"));
				myList.add(new android.util.Pair<String, String>("NotifyToType","")); 
			}else if(selectedUsersNotifyToItemsID.equals("")){
				myList.add(new android.util.Pair<String, String>("NotifyTo",selectedGroupNotifyToItemsID)); 
				myList.add(new android.util.Pair<String, String>("NotifyToType","1")); 
			}else if(selectedGroupNotifyToItemsID.equals("")){
				myList.add(new android.util.Pair<String, String>("NotifyTo",selectedUsersNotifyToItemsID));
				myList.add(new android.util.Pair<String, String>("NotifyToType","0")); 	 			 
				}
			// Checkbox states as "1"/"0". The assign flag is re-checked to "1" by FillData on
			// every start, and the share flag starts at "0".
			myList.add(new android.util.Pair<String, String>("IsAssignSignRequired",Str_ChkAssignedTo));
			myList.add(new android.util.Pair<String, String>("IsShareSignRequired",Str_ChkSharedWith));
			myList.add(new android.util.Pair<String, String>("SignUsers",getSelectedSignUsersIds()));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Edit Task  - "+ e.getMessage());
		}
		return myList;
	}

	

	/**
	 * Maps each checkbox to its "1"/"0" string flag; views with other ids are ignored.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.chk_flagged:
			if (isChecked) {
				Str_Flagged = "1";
			} else {
				Str_Flagged = "0";
			}
			break;
		case R.id.chk_AssignedTo:
			if(isChecked){
				Str_ChkAssignedTo = "1";
			}else{
				Str_ChkAssignedTo = "0"; 
			}
			break;
			
		case R.id.chk_SharedWith:
			if(isChecked){
				Str_ChkSharedWith = "1";
			}else{
				Str_ChkSharedWith = "0"; 
			}
			break;	
			
	
		default:
			break;
		}
	}

	/**
	 * Writes the same keys and values as onSaveInstanceState into a new Bundle, which callers
	 * store in mSavedInstanceState to switch on restore mode.
	 */
	public Bundle getSavedState() {

		Bundle state = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		state.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		state.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		state.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		state.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		state.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
		state.putString(ARG_Category_ID, Str_CategoryId);
		state.putString(ARG_Priority_ID, Str_PriorityId);
		state.putString(ARG_Status_ID, Str_StatusId);
		state.putString(ARG_SharedWith_ID, Str_SharedWithId);
		state.putString(ARG_Assigned_ID, Str_AssignedId);
		state.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved "
				+ Str_CompanyName);
		return state;
	}

	/**
	 * Writes three lists and the selected ids for recreation; onCreate reads back only the
	 * parent-task and priority ids.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		outState.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved "
				+ Str_CompanyName);
	}
   /**
    * Takes the dialog's user and group lists as the new lists and rebuilds the display names and
    * the id strings from the items whose isSelect is true. The group loop runs second and clears
    * the user ids when any group is selected, so groups win when both are marked.
    */
   @Override
 	public void onSelectionCompleted(ArrayList<CommonClass> userList,
 			ArrayList<CommonClass> groupList, String groupID) {
 		TAG = "onSelectionCompleted";
 		Lst_NotifyTo = userList;
 		Lst_GroupNotifyTo = groupList;
 		String name = "";
 		selectedUsersNotifyToItemsID="";
 		selectedGroupNotifyToItemsID="";
 		NotiftyTOID = groupID;
 		Log.e(MODULE, TAG + " groupid=" + NotiftyTOID);
 		// Users and groups are exclusive: selecting one clears the other
 		for (CommonClass cc : Lst_NotifyTo) {
 			if (cc.isSelect()) {
 				name  = name +","+cc.getObjName();
 				// Ids are joined with ", ", and only the first comma is stripped below; users u1
 				// and u2 give " u1, u2" with a leading space.
 				selectedUsersNotifyToItemsID =selectedUsersNotifyToItemsID+", "+cc.getObjectId();
 				selectedGroupNotifyToItemsID ="";
 				
 			}
 		}
 		for (CommonClass cc : Lst_GroupNotifyTo) {
 			if (cc.isSelect()) {
 				selectedUsersNotifyToItemsID ="";
 				name  = name +","+cc.getObjName();
 				selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID+", "+cc.getObjectId();
 			}
 		}
 		
 		// Strips the leading comma left by the loops; an empty name stays empty, so the selector
 		// then shows no text.
 		if (name.length() > 0 && name.startsWith(",")) {
 			name= name.substring(1, name.length());
 		}
 		if (selectedUsersNotifyToItemsID.length() > 0 && selectedUsersNotifyToItemsID.startsWith(",")) {
 			selectedUsersNotifyToItemsID= selectedUsersNotifyToItemsID.substring(1, selectedUsersNotifyToItemsID.length());
 		}
 		if (selectedGroupNotifyToItemsID.length() > 0 && selectedGroupNotifyToItemsID.startsWith(",")) {
 			selectedGroupNotifyToItemsID= selectedGroupNotifyToItemsID.substring(1, selectedGroupNotifyToItemsID.length());
 		}
 	
 		Txt_NotifyToSelect.setText(name);	
 		Log.e(MODULE, TAG + " selectedUsersNotifyToItemsID  " + selectedUsersNotifyToItemsID);
 		Log.e(MODULE, TAG + " selectedGroupNotifyToItemsID=" + selectedGroupNotifyToItemsID);
 	}

	/**
	 * Snapshots the state into mSavedInstanceState and adds the record list over content_frame on
	 * the back stack, so returning runs onStart's restore branch. The list gets the current entity
	 * id and reports back through onFinishSelect as this fragment's target.
	 */
	public void GotoDialogRecordListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";
			Bundle args = new Bundle();
			args.putString("EntityId", Str_EntityId);
			DialogFragmentRecordList mDialogRecordListFragment = new DialogFragmentRecordList();
			mDialogRecordListFragment.setArguments(args);
			mDialogRecordListFragment.setTargetFragment(this, 12345);
			// The list is added rather than replacing this fragment, and the back-stack entry lets
			// back return here.
			FragmentTransaction mFragmentTransaction = mManager.beginTransaction();
			mFragmentTransaction.add(R.id.content_frame,
					mDialogRecordListFragment, FRAGMENT_TITLE);
			mFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			mFragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * Same flow as the record list, for the checklist list fragment, which reports back through
	 * onChecklistFinishSelect; it uses the same tag and back-stack name as the record list.
	 */
	public void GotoDialogChechlistListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";
			Bundle args = new Bundle();
			args.putString("EntityId", Str_EntityId);
			DialogFragmentChecklistList mDialogChecklistListFragment = new DialogFragmentChecklistList();
			mDialogChecklistListFragment.setArguments(args);
			mDialogChecklistListFragment.setTargetFragment(this, 12345);
			FragmentTransaction mFragmentTransaction = mManager.beginTransaction();
			mFragmentTransaction.add(R.id.content_frame,
					mDialogChecklistListFragment, FRAGMENT_TITLE);
			mFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			mFragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Routes every loader result by LoaderId, and ids with no branch have no effect. When result
	 * is true the list is used. Otherwise Errorcode picks the reaction: 2 logs and, for some ids,
	 * stores the returned list, while 3 or 4 and 5 or 6 show toasts.
	 */
	@Override
	public void onCommontListLoaded(boolean result,
			ArrayList<CommonClass> Data, int Errorcode, int LoaderId) {
		
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);

		// Parent tasks
		if (LoaderId == 4) {

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ Data.size());
				// Replaces the list that ShowParentTaskPopup and FillData read; names are rebuilt
				// only when the list is non-empty.
				Lst_ParentTask = Data;

				if (Lst_ParentTask != null && !(Lst_ParentTask.isEmpty())) {
					parentTasks = new String[Lst_ParentTask.size()];
					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ Data.size());
					// Stores the returned list and clears the name array, so a parent-task dialog
					// would open with no items.
					Lst_ParentTask = Data;
					parentTasks=null;
				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		// Assigned to users
		if (LoaderId == 8) {

			if (result == true) {
				Log.d(MODULE, TAG + " Successfully loaded the AssignedTo List size is - " + Data.size());
				
				Lst_AssignedTo = new ArrayList<CommonClass>();
				Lst_AssignedTo = Data;

				if (Lst_AssignedTo != null && !(Lst_AssignedTo.isEmpty())) {
					assignedTo = new String[Lst_AssignedTo.size()];
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
					}
				}
				// The assignee defaults to the signed-in user on every successful load, replacing
				// any earlier pick.
				Str_AssignedId = AppUtils.G_USERID;
				Txt_AssignedTo.setText(appAllUsersHelper.getUserNameFull(Str_AssignedId));
				Log.i("Str_AssignedToId", " Str_AssignedToId , "+AppUtils.G_USERNAME);
				if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
					assignedTo = new String[Lst_AssignedTo.size()];
					// The helper's result minus one is used as a list index, so the dialog opens
					// with the signed-in user's row checked.
					selectedAssignedToPosition = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId)-1;
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
					}
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the Assigned To list but size is - "
							+ Data.size());
				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
					
					// On failure the spinner is bound to the list already held, with the current
					// assignee selected.
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo,
											Str_AssignedId));
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load assigned to list.",
							Toast.LENGTH_SHORT).show();
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo,
											Str_AssignedId));
				}
			}
		}
		// Categories
		if (LoaderId == 5) {

			if (result == true) {
				Lst_Category = Data;
				// Category names and ticks are rebuilt; ticks are kept while mSavedInstanceState
				// is set.
				ConverToArray(Lst_Category,LoaderId);

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ Data.size());
				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		
		
		// Priorities
		if (LoaderId == 6) {

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ Data.size());
				Lst_Priority = Data;

				if (Lst_Priority != null && !(Lst_Priority.isEmpty())) {
					priority = new String[Lst_Priority.size()];
					for (int i = 0; i < Lst_Priority.size(); i++) {
						priority[i] = Lst_Priority.get(i).getObjName();
					}
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ Data.size());
					
					Spinner_PriorityTaskSelect.post(new Runnable() {
						public void run() {
						}
					});
                   
				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		// Statuses
		if (LoaderId == 7) {

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Status List size is - "
						+ Data.size());
				Lst_Status = Data;

				if (Lst_Status != null && !(Lst_Status.isEmpty())) {
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++) {
						status[i] = Lst_Status.get(i).getObjName();
					}
					// The first loaded status becomes the default shown and sent, replacing the id
					// looked up in onCreate.
					Txt_Status.setText(status[0]);
					Str_Status = Lst_Status.get(0).getObjName();
					Str_StatusId = Lst_Status.get(0).getObjectId();
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ Data.size());
					Spinner_StatusTask.post(new Runnable() {
						public void run() {
						}
					});

				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
					
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Notify-to users
		if (LoaderId == 13) {

			TAG = "Lst_NotifyTo";

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Notify To List size is - "
						+ Data.size());
				// Replaces the user list and rebuilds its names with every tick cleared.
				Lst_NotifyTo = Data;
				ConverToArray(Lst_NotifyTo,LoaderId);

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the Notify To list but size is - "
							+ Data.size());

				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load Notify To list.",
							Toast.LENGTH_SHORT).show();
				}
			} 
		}
		
		// Sign users
		if (LoaderId == 14) {

			TAG = "Lst_SignUsers";

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Sign users List size is - "
						+ Data.size());
				Lst_SignUsers = Data;
				// ConverToArray always clears the sign-user ticks, matching the index lists that
				// onFinishSelect clears before this reload.
				ConverToArray(Lst_SignUsers,LoaderId);

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the Sign userslist but size is - "
							+ Data.size());

				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load Sign users list.",
							Toast.LENGTH_SHORT).show();
				}
			} 
		}
		
		// Notify-to groups
		if (LoaderId == 16) {

			TAG = "Lst_GroupNotifyTo";

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the  group Notify To List size is - "
						+ Data.size());
				// Group names and ticks are rebuilt with every tick cleared.
				Lst_GroupNotifyTo = Data;
				ConverToArray(Lst_GroupNotifyTo,LoaderId);

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the group Notify To list but size is - "
							+ Data.size());

				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load  group Notify To list.",
							Toast.LENGTH_SHORT).show();
				}
			} 
		}
		
		// Shared with users
		if (LoaderId == 9) {

			if (result == true) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Data.size());								
				Lst_SharedWith = new ArrayList<CommonClass>();
				Lst_SharedWith = Data;

				if (Lst_SharedWith != null && !(Lst_SharedWith.isEmpty())) {
					// Shared-with names are rebuilt; the tick array is kept while
					// mSavedInstanceState is set and still holds one.
					ConverToArray(Lst_SharedWith,LoaderId);
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Data.size());									

				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			
				}
			
			}
		
		// Business records
		if (LoaderId == 12) {

			TAG = "Type122";
			
			Log.i("btn_recordnameselect" , " Lst_Business size , "+Lst_Business.size());
			
			// Unlike the other branches, this one also needs Errorcode 1 before using the list.
			if (result == true && Errorcode==1) {
				Log.d(MODULE, TAG + " Successfully loaded the common list size is - " + Data.size());								
				Lst_Business = Data;
				
				Lst_Business = new ArrayList<CommonClass>();
				Lst_Business = Data;
				if (Lst_Business != null && !(Lst_Business.isEmpty())) {
	
					businesssRecordName = new String[Lst_Business.size()];
					for (int i = 0; i < Lst_Business.size(); i++) {
						businesssRecordName[i] = Lst_Business.get(i).getObjName();
					}
				}		
				Log.i("btn_recordnameselect" , " Lst_Business size , "+Lst_Business.size());
				
				// A single record is preselected
				if (Lst_Business != null && Lst_Business.size() ==1) {
					
					businesssRecordName = new String[Lst_Business.size()];
					String sObjectId = Lst_Business.get(0).getObjectId();
					// The index goes into selectedTaskGroupPosition; for a single record the
					// helper's result minus one is taken as index 0's position in the list.
					selectedTaskGroupPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Business, sObjectId)-1;
					btn_recordnameselect.setText(Lst_Business.get(selectedTaskGroupPosition).getObjName());
					
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG + " Successfully loaded the common list but size is - " + Data.size());												
					Lst_Business = Data;

				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
				}
			
				}
			
		}
		
		// Task groups
		if (LoaderId == 11) {

			if (result == true) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the TaskGroup List size is - "
						+ Data.size());
				Lst_TaskGroup = Data;

				if (Lst_TaskGroup != null && !(Lst_TaskGroup.isEmpty())) {
					taskGroups = new String[Lst_TaskGroup.size()];
					for (int i = 0; i < Lst_TaskGroup.size(); i++) {
						taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
					}
					// The spinner is bound inside a runnable posted to the view, so the block runs
					// after the current message; by then Str_TaskGroupId may already hold "1" from
					// below.
					spin_taskgroup.post(new Runnable() {
						public void run() {
							spin_taskgroup.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_TaskGroup));
							Log.d(MODULE, TAG + " Str_TaskGroupId - " + Str_TaskGroupId);
							// Preselection is skipped for an empty id, for "0", "9" or "18", and
							// for an id the helper places at row 0.
							if (!Str_TaskGroupId.equals("") && !Str_TaskGroupId.equals("0")
									&& !Str_TaskGroupId.equals("9") && !Str_TaskGroupId.equals("18")
									&& AppUtils.GetCommonClsSelectedPosition(Lst_TaskGroup, Str_TaskGroupId) != 0) {
								spin_taskgroup.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_TaskGroup, Str_TaskGroupId));
								// getSelectedItemPosition() minus one turns the spinner row back
								// into a list index.
								Str_TaskGroup = Lst_TaskGroup.get(spin_taskgroup.getSelectedItemPosition() - 1).getObjName();
								Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
								if (!Str_TaskGroup.equals("")) {
									btn_taskgroupselect.setText(Str_TaskGroup);
								}
								// The record label follows the entity number, as in FillData and
								// ShowTaskGroupPopup.
								int EntityId = Integer.parseInt(Str_EntityId);
								switch (EntityId) {
								case 1:
									lbl_recordname.setText("Business Name");
									break;
								case 2:
									lbl_recordname.setText("Contact Name");
									break;
								case 3:
									lbl_recordname.setText("Sales Name");
									break;
								case 4:
									lbl_recordname.setText("Quotation Name");
									break;
								case 5:
									lbl_recordname.setText("Job Name");
									break;
								case 6:
									lbl_recordname.setText("Task Name");
									break;
								case 8:
									lbl_recordname.setText("Case Name");
									break;
								case 16:
									lbl_recordname.setText("Project Name");
									break;
								case 20:
									lbl_recordname.setText("Vehicle Name");
									break;
								}
							}
						}
					});
				}
				// The group with id "1" is the default shown on the button when the loaded list
				// contains it.
				Str_TaskGroupId = "1";
				if (Lst_TaskGroup != null && Lst_TaskGroup.size() > 0) {
					taskGroups = new String[Lst_TaskGroup.size()];
					// A negative index leaves the button text unchanged, which happens when the
					// helper's result minus one is below zero.
					selectedTaskGroupPosition = AppUtils.GetCommonClsSelectedPosition(Lst_TaskGroup, Str_TaskGroupId)-1;
					if (selectedTaskGroupPosition >= 0)
						btn_taskgroupselect.setText(Lst_TaskGroup.get(selectedTaskGroupPosition).getObjName());
					for (int i = 0; i < Lst_TaskGroup.size(); i++) {
						taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
					}
				}

			} else {
				if (Errorcode == 2) {

					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ Data.size());
				} else if (Errorcode == 3 || Errorcode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				} else if (Errorcode == 5 || Errorcode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		
			
	}

	/**
	 * Builds the name array for loaders 5, 9, 13, 14 and 16 and sizes the tick array to match;
	 * other ids do nothing. Category and shared-with ticks are kept while mSavedInstanceState is
	 * set (shared-with only when its array is not null); the other three are always reset to all
	 * false.
	 */
	public void ConverToArray(ArrayList<CommonClass> dataList,int Loaderid) {
		int size = dataList.size();
		
		if (Loaderid == 5) {
			CategoryItems = new String[size];
			if (mSavedInstanceState == null)
				checkedCategoryItems = new boolean[size];
			for (int i = 0; i < size; i++) {
				CategoryItems[i] = dataList.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedCategoryItems[i] = false;
			}
		}else if (Loaderid == 9) {
			SharedWithItems = new String[size];
			if (mSavedInstanceState == null || checkedSharedWithItems == null)
				checkedSharedWithItems = new boolean[size];
			for (int i = 0; i < size; i++) {
				SharedWithItems[i] = dataList.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedSharedWithItems[i] = false;
			}
		}else if (Loaderid == 13) {
			NotifyToItems = new String[size];
				checkedNotifyToItems = new boolean[size];
			for (int i = 0; i < size; i++) {
				NotifyToItems[i] = dataList.get(i).getObjName();
				checkedNotifyToItems[i] = false;
			}
		}else if (Loaderid == 14) {
			SignedUserItems = new String[size];
				checkedSignedUserItems = new boolean[size];
			for (int i = 0; i < size; i++) {
				SignedUserItems[i] = dataList.get(i).getObjName();
				checkedSignedUserItems[i] = false;
			}
		}else if (Loaderid == 16) {
			groupNotifyToItems = new String[size];
				checkedGroupNotifyToItems = new boolean[size];
			for (int i = 0; i < size; i++) {
				groupNotifyToItems[i] = dataList.get(i).getObjName();
				checkedGroupNotifyToItems[i] = false;
			}
		}
	}

	/**
	 * Copies the view values into the send fields and normalises them, then returns true on every
	 * path. Each combined date-time is rebuilt only when both of its parts exist; otherwise the
	 * previous combined value stays.
	 */
	public boolean IsValid() {
		if(Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0){
			// yyyy-MM-dd and HH:mm join with one space, giving yyyy-MM-dd HH:mm as CraetedOn.
			Str_CreatedDateOn =  Str_AssignedDate+" "+Str_AssignedTime;
		}
		Log.i("Str_AssignedDate", " "+Str_AssignedDate);
		Log.i("Str_AssignedTime", " "+Str_AssignedTime);
		Str_CreatedDateOn = Str_CreatedDateOn.trim();
		if(Str_DueDate.length() > 0 && Str_DueTime.length() > 0){
			Str_DueOn =  Str_DueDate+" "+Str_DueTime;
		}
		Str_DueOn = Str_DueOn.trim();
		if(Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0){
			Str_CompleteOn =  Str_CompleteDate+" "+Str_CompleteTime;
		}
		Str_CompleteOn = Str_CompleteOn.trim();
		
		Str_TaskTitle  = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();
		Str_SharedWith = getSelectedSharedWithNames();
		// The comparison ignores case, so an empty shared-with pick, which yields "Select", is
		// sent as an empty value.
		if(Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)){
			Str_SharedWith = "";
		}
		Str_CategoryId = getSelectedCategoryIds();
		// These swaps change the fields themselves, so after IsValid these four ids hold ""
		// instead of the all-zero id until a new pick is made.
		if(Str_CategoryId.equalsIgnoreCase(Str_NoId)){
			Str_CategoryId = "";
		}
		if(Str_PriorityId.equals(Str_NoId)){
			Str_PriorityId = "";
		}
		if(Str_ParentTaskId.equals(Str_NoId)){
			Str_ParentTaskId = "";
		}
		if(Str_AssignedId.equals(Str_NoId)){
			Str_AssignedId = "";
		}
		
		Log.i("Str_CreatedDateOn", " "+Str_CreatedDateOn);

		return true;
	}
	
	/**
	 * Three pairs for the record search: the user id, the current entity id and an empty search
	 * text.
	 */
	public List<Pair<String, String>> FormSearchParam() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<android.util.Pair<String, String>> myList = new ArrayList<android.util.Pair<String, String>>(
				2);
		try {
			myList.add(new android.util.Pair<String, String>("UserId",AppUtils.G_USERID));
			myList.add(new android.util.Pair<String, String>("EntityId",Str_EntityId));	
			myList.add(new android.util.Pair<String, String>("SearchText",""));	
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return myList;
	}

	/**
	 * Ticks the sign users whose ids appear in Str_SignUsersId; for example, "a,b" against list
	 * ids b, c, a marks indices 0 and 2. Any of those also found in Str_SignedUsersSignId go into
	 * mSelectedSignedSignUserItems, which ShowSignUsersPopup refuses to untick. Comparisons trim
	 * and ignore case, and checkedSignedUserItems must already be sized to Lst_SignUsers.
	 */
	public void CheckAndSetSignUsers() {
		TAG = "CheckAndSetSignUsers";
		Log.d(MODULE, TAG + " Str_SignUsersId Are >>> " + Str_SignUsersId);
		if (Str_SignUsersId != null && Str_SignUsersId.length() > 0
				&& !Str_SignUsersId.equals(""))
		{
			String SharedUserID[] = Str_SignUsersId.split(",");
			if (SharedUserID.length > 0) {
				for (int i = 0; i < Lst_SignUsers.size(); i++) {
					String SharedId = Lst_SignUsers.get(i).getObjectId()
							.trim();
					for (int k = 0; k < SharedUserID.length; k++) {
						if (SharedId.equalsIgnoreCase(SharedUserID[k].trim())) {
							mSelectedSignedUserItems.add(i);
							checkedSignedUserItems[i] = true;
							Log.d(MODULE, TAG
									+ " Str_SharedWith Are >>> "
									+ Lst_SignUsers.get(i).getObjName());
							if (Str_SignedUsersSignId != null && Str_SignedUsersSignId.length() > 0
									&& !Str_SignedUsersSignId.equals("")) {
								String SignedId[] = Str_SignedUsersSignId.split(",");
								if (SignedId.length > 0) {
									for (int j = 0; j < SignedId.length; j++) {
										
										if (
												SharedId.equalsIgnoreCase(SignedId[j].trim())) {
											mSelectedSignedSignUserItems.add(i);
										}
									}
								}
							}
						}
					}
				}
			}
			// Shows the ticked names as "A, B", or "Select" when nothing matched.
			Txt_SignUsers.setText(getSelectedSignUserNames());
		}
	}
	}

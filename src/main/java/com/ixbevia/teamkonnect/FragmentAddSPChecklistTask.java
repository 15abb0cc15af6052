/*
 * Builds and submits a checklist task form. onCreate starts background LoadCommonList jobs, and
 * each result comes back to onCommontListLoaded tagged by a flag number. The results are kept in
 * the Lst_* lists and in name arrays that the popups and spinners read. Widget listeners and
 * dialog callbacks write the chosen names and ids into shared Str_* fields; IsValid folds those
 * fields into request values, and FormAddCLTaskUrl or FormAddTaskUrl turns them into name/value
 * pairs for AddEditTaskProcess. The order is onCreate, then onCreateView and initUI reading the
 * arguments, then onStart restoring labels, filling data and attaching listeners, while
 * onDestroyView snapshots ids for a view that is rebuilt later.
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
 * Implements the record, checklist and group-notify dialog callbacks and CommonListListener, so
 * those dialogs and background loads report back by calling methods on this instance. It is also
 * the single checked-change listener for the three checkboxes, which it tells apart by view id.
 */
public class FragmentAddSPChecklistTask extends Fragment implements
		DialogFragmentRecordList.SelectRecordDialogListener,
		CommonListListener, CompoundButton.OnCheckedChangeListener,
		DialogFragmentGroupNotifySelect.onSelection,
		DialogFragmentChecklistList.SelectChecklistRecordDialogListener {
	/**
	 * Log tag for every Log call here; log lines pair it with the mutable TAG to show which step
	 * wrote them.
	 */
	public static final String MODULE = "FragmentAddChecklitTask";

	/**
	 * Placeholder id that the form compares selections against to detect that nothing was chosen.
	 * IsValid turns matching priority, parent, assignee and category ids into empty strings before
	 * the request is built.
	 */
	private static final String NO_ID = "00000000-0000-0000-0000-000000000000";

	/**
	 * Support fragment manager of the host activity, taken in onCreate and again in onStart. It
	 * pushes the list dialogs and pops this form after a successful save.
	 */
	private FragmentManager mManager;
	/**
	 * These are static, so every instance of this class shares and overwrites them. TAG is
	 * reassigned at the start of most methods and listeners and only labels log lines. ALERT_TITLE
	 * is set from the app name in onCreate. BTN_CAT_TEXT is both the default selector label and
	 * the value the name getters return when nothing is selected.
	 */
	public static String FRAGMENT_TITLE = "",
			TAG = "",
			ALERT_TITLE = "",
			BTN_CAT_TEXT = "Select";

	/**
	 * Each spinner listener maps spinner position p to list entry p-1 and treats position 0 as no
	 * choice, so the matching Lst_* list must already hold the loaded entries when a selection
	 * fires.
	 */
	Spinner Spinner_ParentTask, spin_taskgroup, Spinner_AssignedTo,
			Spinner_PriorityTaskSelect, Spinner_StatusTask,
			Spinner_ChecklistTask;
	/**
	 * These selector TextViews act as buttons. Their text shows the current choice or 'Select',
	 * and a tap or touch opens the matching popup or dialog through the listeners attached in
	 * SetListeners.
	 */
	TextView Txt_ParrentTaskSelect, lbl_taskgroup, lbl_recordname, Txt_Priority,
			Txt_Status, Txt_Checklist, Txt_AssignedTo, Txt_CategorySelect, Txt_SharedWithSelect,
			Txt_NotifyToSelect, Txt_SignUsers, Txt_AssignedDate,
			Txt_AssignedTime, Txt_DueDate, Txt_DueTime, Txt_CompleteDate,
			Txt_CompleteTime;
	TextView Txt_Heading, Label_Parent_Task, Label_Task_Title, Label_Category,
			Label_Category_Title,
			Label_Assigned_To, Label_Shared_With, Label_Assigned_Date_Time,
			Label_Due_Date_Time, Label_Priority, Label_Status,
			Label_Date_Completed, btn_taskgroupselect, btn_recordnameselect,
			Label_Task_Details;
	/**
	 * The typed title and details are read only in IsValid, just before a request is built, so the
	 * edit fields are the source of truth until then.
	 */
	EditText Txt_TaskDetail, Txt_TaskTitle;
	CheckBox Chk_AssignedTo, Chk_Sharedwith, Chk_Flagged;
	Button Btn_Add, Btn_More;
	ImageView Img_Flagged, imgView_Save;
	/**
	 * Typefaces are loaded from assets in onCreate; initUI and setAppTitle apply only the book
	 * weight.
	 */
	private Typeface tf_dosis_book, tf_dosis_light, tf_dosis_bold;
	/**
	 * Pick lists filled from onCommontListLoaded, or from the snapshot for category, priority and
	 * status. Each load replaces the list by reference instead of appending to it, and onCreate
	 * starts them all empty so readers never meet null.
	 */
	ArrayList<CommonClass> Lst_AssignedTo, Lst_Category, Lst_ParentTask,
			Lst_Status, Lst_TaskGroup, Lst_Priority, Lst_NotifyTo,
			Lst_GroupNotifyTo, Lst_SharedWith, Lst_SignUsers, Lst_CheckList;
	/**
	 * Name arrays derived from the lists above for the AlertDialog choices. An array stays null
	 * until its list first loads non-empty, and the popups hand it straight to the dialog builder.
	 */
	String[] priority, status, assignedTo, parentTaskItems, SignedUserItems,
			SharedWithItems, CategoryItems, NotifyToItems,groupNotifyToItems, parentTasks, taskGroups,checklist;
	/**
	 * Checked flags for the multi-choice dialogs. AlertDialog updates them in place as rows are
	 * toggled, and ConverToArray recreates them when the matching list loads.
	 */
	boolean[] checkedCategoryItems, checkedGroupNotifyToItems, checkedNotifyToItems,
			checkedParentTaskItems, checkedSharedWithItems, checkedSignedUserItems;
	/**
	 * Current selection of each field. Ids start as NO_ID or empty and are overwritten by spinner
	 * listeners, popups, arguments or the restored snapshot, then read when the request pairs are
	 * built.
	 */
	String Str_Priority = "", Str_Status = "", Str_ParentTask = "",Str_Checklist="",
			Str_TaskGroup = "", Str_AssignedTo = "", Str_CategoryId = NO_ID,
			Str_PriorityId = NO_ID, Str_ParentTaskId = NO_ID,Str_TaskGroupId = "",
			Str_RecordId = NO_ID, Str_NoId = NO_ID, Str_StatusId = NO_ID,
			Str_AssignedId = NO_ID, Str_SharedWithId = NO_ID,
			Str_NotifyToId = NO_ID, Str_SignUsersId = NO_ID,
			Str_SharedWithSignId = NO_ID, Str_SignedUsersSignId = NO_ID,Str_ChecklistId=NO_ID;
			
	/**
	 * Str_RecordName starts as the 'Select' label and is replaced from the arguments or from
	 * onFinishSelect. Str_EntityId stays empty until a task group is known, and the save path
	 * refuses to post while it is empty. The three *On stamps are composed in IsValid.
	 */
	String Str_CompanyName = "Select", Str_RecordName = "Select",
			Str_EntityId = "", Str_CompleteOn = "", Str_DueOn = "",
			Str_CreatedDateOn = "";
	/**
	 * Dates are kept here as yyyy-MM-dd for the request, while the TextViews show dd/MM/yyyy.
	 */
	String Str_AssignedDate = "", Str_DueDate = "", Str_CompleteDate = "";
	/**
	 * Times are kept as HH:mm on a 24-hour clock, with minutes padded to two digits.
	 */
	String Str_AssignedTime = "", Str_DueTime = "", Str_CompleteTime = "";
	/**
	 * The flags hold the strings '0' or '1', set by onCheckedChanged and sent unchanged.
	 * Str_SharedWith holds the joined shared-with names composed in IsValid.
	 */
	String Str_Flagged = "0", Str_ChkAssignedTo = "0", Str_ChkSharedWith = "0",
			Str_SharedWith = "";
	String Str_TaskTitle = "", Str_TaskDetail = "";
	Context mContext;
	ActionBarActivity mActivity;
	/**
	 * Bundle keys shared by getSavedState, onSaveInstanceState and PerformOnStartOperation.
	 * Changing a key means changing all three places, or restored fields come back null.
	 */
	static final String ARG_Categoty_LIST = "ECJobList";
	static final String ARG_Priority_LIST = "ECPriorityList";
	static final String ARG_Status_LIST = "ECStatusList";
	static final String ARG_ParentTask_ID = "ECDeptId";
	static final String ARG_Category_ID = "ECJobId";
	static final String ARG_Priority_ID = "ECPriorityId";
	static final String ARG_Status_ID = "ECCompanyId";
	static final String ARG_Assigned_ID = "ECAssignedId";
	static final String ARG_SharedWith_ID = "ECSharedWithId";
	static final String ARG_COMPANY_NAME = "ECCompanyName";
	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	static final String ARG_ParentTask_LIST = "ECDeptList";
	static final String ARG_TaskGroup_ID = "ECTaskGroupId";
	static final String ARG_AssignedTo_LIST = "ECAssignedToList";
	static final String ARG_SharedWith_LIST = "ECSharedWithList";
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	static final String ARG_TITLE_POS = "ECTitlePos";
	/**
	 * mSavedInstanceState holds either the platform bundle passed to onCreate or the snapshot from
	 * getSavedState. When it is non-null, onStart relabels the selectors and ConverToArray keeps
	 * the existing category and shared-with checks. initUI replaces Args with getArguments, and
	 * Arg collects the snapshot before navigating to a list dialog.
	 */
	Bundle mSavedInstanceState,Args = new Bundle(),Arg = new Bundle();

	/**
	 * Comma-joined notify-to ids produced by onSelectionCompleted. That method never leaves both
	 * strings set, and FormAddCLTaskUrl picks NotifyTo and NotifyToType from whichever one is
	 * non-empty.
	 */
	String selectedUsersNotifyToItemsID = "";
	String selectedGroupNotifyToItemsID = "";
	/**
	 * Passed to the group notify dialog as NotifyID and replaced by the group id that
	 * onSelectionCompleted receives.
	 */
	String NotiftyTOID = "notfitytogroup";
	/**
	 * isChecklistTask is sent with the task group load (flag 11). default_task_title_and_detail is
	 * the title text taken from the arguments or from the last chosen checklist.
	 */
	String isChecklistTask="1",default_task_title_and_detail="";
	/**
	 * The row that is checked when the assigned-to popup opens. It is set from the loaded list
	 * (spinner position minus one) and updated as the user picks.
	 */
	int selectedAssignedToPosition = 0;
	/**
	 * Created lazily, either in initUI when checklist arguments arrive or in onStart when an
	 * assignee name has to be restored.
	 */
	AppAllUsersHelper  appAllUsersHelper;
	/**
	 * On the keyboard's Next action this hides the keyboard and moves focus from the title to the
	 * category selector. Returning false leaves the event unconsumed, so the platform's own
	 * handling still runs.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				try {
					TAG = "_onTaskTitleActionListener";
					Log.d(MODULE, TAG);
					HideKeyBoard();
					Txt_TaskTitle.clearFocus();
					Txt_CategorySelect.requestFocus();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};
	/**
	 * Runs both when a view gains focus and when it loses it. It hides the keyboard, clears focus
	 * from the title field and requests focus for the view that changed, so moving onto a spinner
	 * does not leave the soft keyboard up.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				HideKeyBoard();
				Txt_TaskTitle.clearFocus();
				v.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	/**
	 * Handles taps on the selectors, the date and time fields and the two submit controls. Any
	 * exception is logged and reported through BugUtils instead of reaching the caller.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			try {
				switch (v.getId()) {
				// A parent task cannot be set on a checklist task, so this selector only shows a
				// notice and leaves Str_ParentTaskId unchanged.
				case R.id.btnParentTaskSelectInET:

					AppUtils.showAlert(mActivity, ALERT_TITLE, "Cannot assign parent task to a checklist task",
							0);
					break;
				case R.id.btn_recordnameselect:
				case R.id.btnAssignedToSelectInET:
					ShowAssignedToPopup();
					break;
				case R.id.btnStatusSelectInET:
					ShowStatusPopup();
					break;
				case R.id.btnChecklistSelectInAT:
					GotoDialogChechlistListFragment();
					break;
				case R.id.btnPrioritySelectInET:
					ShowPriorityPopup();
					break;
				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInAT:

					ShowSharedWithPopup();

					break;
				// Picker codes 1, 2 and 3 select the assigned, due and completed fields. Both
				// picker callbacks write only for these three codes.
				case R.id.btnAssignedDateInAT:
					showDatePcikerDialog(1);
					break;
				case R.id.btnAssignedTimeInAT:
					showTimePcikerDialog1(1);
					break;
				case R.id.btnDueDateInAT:
					showDatePcikerDialog(2);
					break;
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog1(2);
					break;
				case R.id.btnCompleteDateInAT:
					showDatePcikerDialog(3);
					break;
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog1(3);
					break;
				// Save runs in this order: IsValid normalises the fields, then a task group
				// (Str_EntityId) and a real record id are required, and only then is the request
				// sent with FormAddCLTaskUrl and mode 7.
				case R.id.imgView_Save:
					if (IsValid()) {

						// The entity id is the chosen task group. Without it no record can be
						// looked up, so saving stops with a prompt to pick a task group.
						if (Str_EntityId != null
								&& Str_EntityId.equals("") == false) {
							if (Str_RecordId.equals("")
									|| Str_RecordId
											.equals(Str_NoId)) {
								// The record id must be neither empty nor the placeholder. The
								// prompt reuses the current record label, so for entity 5 it reads
								// 'Please select a Job Name'.
								AppUtils.showAlert(mActivity, "TeamKonnect",
										"Please select a "+lbl_recordname.getText().toString());
							} else {
								// Runs on the thread-pool executor, so it can proceed alongside
								// any list loads still running. The outcome comes back through
								// onAddEditBussinessExecuted on this anonymous listener.
								new AddEditTaskProcess(
										mActivity,
										new AddEditBusinessListener() {


											@Override
											public void onAddEditBussinessExecuted(
													boolean isExecuted,
													int flag, String message,
													String recordId) {
												// The returned message is always shown. The form is
												// popped off the back stack only when the call
												// succeeded, flag is 1 and a non-empty record id
												// came back, so after a failure the user stays on
												// the form with the entries intact.
												AppUtils.showAlert(mActivity,
														ALERT_TITLE, message,
														0);
												if (isExecuted && flag == 1
														&& recordId.equals("") == false)
													mManager.popBackStack();
											}

											@Override
											public void onEditTaskDetailFetched(
													boolean isExecuted,
													int flag, String message,
													TaskDetailClass taskDetailClass) {

											}

											@Override
											public void onViewTaskDetailFetched(
													boolean isDataLoaded,
													int flag, String message,
													ViewTaskDetailClass taskDetailClass) {

											}
										}, FormAddCLTaskUrl(), 7,
										AppUtils.isOnline(mContext))
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR);
							}
						}else {
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Please select a TaskGroup");
						}
					}
					break;
                    // Same submit sequence as the save image, using the checklist payload and mode
                    // 7.
                    case R.id.btnAddInAT:
				if (IsValid()) {

					if (Str_EntityId != null
							&& Str_EntityId.equals("") == false) {
						if (Str_RecordId.equals("")
								|| Str_RecordId
										.equals(Str_NoId)) {
						
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Please select a "+lbl_recordname.getText().toString());
						} else {
							new AddEditTaskProcess(mActivity,
									new AddEditBusinessListener() {


										@Override
										public void onAddEditBussinessExecuted(
												boolean isExecuted, int flag,
												String message,
												String recordId) {
											AppUtils.showAlert(mActivity,
													ALERT_TITLE, message,
													0);
											if (isExecuted && flag == 1
													&& recordId.equals("") == false)
												mManager.popBackStack();
										}


										@Override
										public void onEditTaskDetailFetched(
												boolean isExecuted, int flag,
												String message,
												TaskDetailClass taskDetailClass) {

										}

										@Override
										public void onViewTaskDetailFetched(
												boolean isDataLoaded,
												int flag, String message,
												ViewTaskDetailClass taskDetailClass) {

										}
									}, FormAddCLTaskUrl(), 7,
									AppUtils.isOnline(mContext))
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect",
								"Please select a TaskGroup");
					}
				}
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
	 * No action filter is applied, so the switch runs for every MotionEvent delivered to the view,
	 * such as the down and up of a single tap. SetListeners attaches this listener to the
	 * category, notify-to and sign-users selectors, and returning false leaves each event
	 * unconsumed.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				switch (v.getId()) {
				// A record can be chosen only once a task group is known, because the record list
				// is requested for Str_EntityId.
				case R.id.btn_recordnameselect:
					if (Str_EntityId != null
							&& Str_EntityId.equals("") == false) {
						GotoDialogRecordListFragment();

					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect",
								"Please select a TaskGroup");
					}
					break;
				case R.id.btnParentTaskSelectInET:

					AppUtils.showAlert(mActivity, ALERT_TITLE, "Cannot assign parent task to a checklist task",
							0);
					break;

				case R.id.btnAssignedToSelectInET:
					ShowAssignedToPopup();
					break;
				case R.id.btnStatusSelectInET:
					ShowStatusPopup();
					break;
				case R.id.btnChecklistSelectInAT:
					GotoDialogChechlistListFragment();
					break;
				case R.id.btnPrioritySelectInET:
					ShowPriorityPopup();
					break;
				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInAT:
					ShowSharedWithPopup();
					break;
				// The notify-to and sign-users selectors are reached only through this touch
				// listener; the click listener has no case for them.
				case R.id.btnNotifyToSelectInET:
					HideKeyBoard();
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
					showTimePcikerDialog1(1);
					break;
				case R.id.btnDueDateInAT:
					showDatePcikerDialog(2);
					break;
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog(12);
					break;
				case R.id.btnCompleteDateInAT:
					showDatePcikerDialog(3);
					break;
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog1(3);
					break;
				// This branch sends FormAddTaskUrl with mode 1. That payload carries
				// Sharedwithvalue but no checklist, notify or sign fields.
				case R.id.btnAddInAT:
					if (IsValid()) {

						if (Str_EntityId != null
								&& Str_EntityId.equals("") == false) {
							if (Str_RecordId.equals("")
									|| Str_RecordId
											.equals(Str_NoId)) {
								AppUtils.showAlert(mActivity, "TeamKonnect",
										"Please select a "+lbl_recordname.getText().toString());
							} else {
								new AddEditTaskProcess(
										mActivity,
										new AddEditBusinessListener() {


											@Override
											public void onAddEditBussinessExecuted(
													boolean isExecuted,
													int flag, String message,
													String recordId) {
												AppUtils.showAlert(mActivity,
														ALERT_TITLE, message,
														0);
												if (isExecuted && flag == 1
														&& recordId.equals("") == false)
													mManager.popBackStack();
											}


											@Override
											public void onEditTaskDetailFetched(
													boolean isExecuted,
													int flag, String message,
													TaskDetailClass taskDetailClass) {

											}

											@Override
											public void onViewTaskDetailFetched(
													boolean isDataLoaded,
													int flag, String message,
													ViewTaskDetailClass taskDetailClass) {

											}
										}, FormAddTaskUrl(), 1,
										AppUtils.isOnline(mContext))
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Please select a TaskGroup");
						}
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
			return false;
		}
	};
	/**
	 * Spinner positions are offset by one from Lst_Status, so position p maps to entry p-1. On
	 * position 0 the id is forced to '1' and the spinner is moved to whatever position
	 * GetCommonClsSelectedPosition reports for that id.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				TAG = "_OnStatusItemSelectedListener";
				Log.d(MODULE, TAG);
				if (position != 0) {
					Str_Status = Lst_Status.get(position - 1).getObjName();
					Str_StatusId = Lst_Status.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				} else if (position == 0) {
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is " + Str_StatusId +  "->>Position---->" + position);
					Spinner_StatusTask
							.setSelection(+AppUtils
									.GetCommonClsSelectedPosition(Lst_Status,
											Str_StatusId));
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	/**
	 * The checklist label is the object number, an underscore and the name, so number 12 with name
	 * Audit gives 12_Audit. Position 0 is handled the same way as in the status spinner.
	 */
	AdapterView.OnItemSelectedListener _OnChecklisttemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				TAG = "_OnChecklisttemSelectedListener";
				Log.d(MODULE, TAG);
				if (position != 0) {
					Str_Checklist = Lst_CheckList.get(position - 1).getObjNo()+"_"+Lst_CheckList.get(position - 1).getObjName();
					Str_ChecklistId = Lst_CheckList.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Checklist Title is " + Str_Checklist);
				} else if (position == 0) {
					Str_ChecklistId = "1";
					Log.d(MODULE, TAG + " Selected Str_ChecklistId Is " + Str_ChecklistId +  "->>Position---->" + position);
					Spinner_ChecklistTask
							.setSelection(+AppUtils
									.GetCommonClsSelectedPosition(Lst_CheckList,
											Str_ChecklistId));
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * Position 0 clears the priority to the placeholder id and an empty name, which IsValid later
	 * turns into an empty Priority value.
	 */
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnPriorityItemSelectedListener";
				Log.d(MODULE, TAG);
				if (position != 0) {
					Str_PriorityId = Lst_Priority.get(position - 1)
							.getObjectId();
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
							+ Str_PriorityId);
					Str_Priority = Lst_Priority.get(position - 1).getObjName();
				} else if (position == 0) {
					Str_PriorityId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
							+ Str_PriorityId +  "->>Position---->" + position);
					Str_Priority = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	/**
	 * Stores the parent task name and id for the selected position. Position 0 resets only the id,
	 * so the old name stays in Str_ParentTask.
	 */
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnParentTaskItemSelectedListener";
				Log.d(MODULE, TAG);

				if (position != 0) {
					Str_ParentTask = Lst_ParentTask.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Str_ParentTask Title is "
							+ Str_ParentTask);
					Str_ParentTaskId = Lst_ParentTask.get(position - 1)
							.getObjectId();

				} else if (position == 0) {
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is "
							+ Str_ParentTaskId +  "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	/**
	 * Position 0 sets the group id to '0', which the task group load then declines to preselect.
	 */
	AdapterView.OnItemSelectedListener _OnTaskGroupItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnTaskGroupItemSelectedListener";
				Log.d(MODULE, TAG);
				if (position != 0) {
					Str_TaskGroup = Lst_TaskGroup.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Str_TaskGroup Title is "
							+ Str_TaskGroup);
					Str_TaskGroupId = Lst_TaskGroup.get(position - 1)
							.getObjectId();
				} else if (position == 0) {
					Str_TaskGroupId = "0";
					Log.d(MODULE, TAG + " Selected Str_TaskGroupId Is "
							+ Str_TaskGroupId +  "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	/**
	 * Keeps Str_AssignedTo and Str_AssignedId in step with the spinner. Position 0 resets only the
	 * id to the placeholder.
	 */
	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				HideKeyBoard();
				TAG = "_OnAssignedToItemSelectedListener";
				Log.d(MODULE, TAG);
				if (position != 0) {
					Str_AssignedTo = Lst_AssignedTo.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Str_AssignedId Title is "
							+ Str_AssignedTo);
					Str_AssignedId = Lst_AssignedTo.get(position - 1)
							.getObjectId();
				} else if (position == 0) {
					Str_AssignedId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_AssignedId Is "
							+ Str_AssignedId +  "->>Position---->" + position);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * The public no-argument constructor lets the framework recreate the fragment. All
	 * configuration arrives later through the arguments read in initUI.
	 */
	public FragmentAddSPChecklistTask() {

	}

	/**
	 * Captures the activity, fragment manager and saved bundle, creates empty lists and seeds the
	 * priority and status ids. On a fresh start it fires every list load; with a saved bundle it
	 * restores ids and lists from the bundle and starts no loads.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The cast requires the host to be an ActionBarActivity; initUI and setAppTitle also
			// use its support action bar.
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			// This is non-null only when the platform recreates the fragment, and it decides below
			// between loading the lists and restoring them.
			mSavedInstanceState = savedInstanceState;
			// Creating empty lists up front keeps the name getters and FillData from meeting null
			// before the loads finish.
			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_TaskGroup = new ArrayList<CommonClass>();
			Lst_Category = new ArrayList<CommonClass>();
			Lst_Priority= new ArrayList<CommonClass>();
			Lst_Status= new ArrayList<CommonClass>();
			Lst_SharedWith= new ArrayList<CommonClass>();
			Lst_AssignedTo= new ArrayList<CommonClass>();
			Lst_NotifyTo= new ArrayList<CommonClass>();
			Lst_GroupNotifyTo= new ArrayList<CommonClass>();
			Lst_SignUsers= new ArrayList<CommonClass>();
			Lst_CheckList= new ArrayList<CommonClass>();

			// FRAGMENT_TITLE is static and is overwritten with the dialog tag when a list dialog
			// is pushed.
			FRAGMENT_TITLE = "Task Manager";
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");
			AppTaskPriorityHelper appTaskPriorityHelper = new AppTaskPriorityHelper(
					mContext);
			AppTaskStatusHelper appTaskStatusHelper = new AppTaskStatusHelper(
					mContext);
			// Default ids are looked up by text in the local priority and status tables. initUI
			// repeats the lookup, and a status load later replaces the status with the first
			// loaded entry.
			Str_PriorityId = appTaskPriorityHelper.getTaskPriorityByText("normal");
			Str_StatusId = appTaskStatusHelper.getTaskStatusyByText("pending");
			if (savedInstanceState == null) {
				// Flags 5, 6, 7 and 16 load the category, priority, status and group notify lists.
				// Each result arrives in onCommontListLoaded under the same flag, in whatever
				// order the tasks finish.
				new LoadCommonList(
						mActivity, this, null, 5,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity,
						this, null, 6,
						AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(
						mActivity, this, null, 7, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(
						mActivity, this, null, 16, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				// When the entity id is 16 and a record name is set, the assigned-to, shared-with,
				// parent task, notify-to and sign-user lists load scoped by FormUrl. Otherwise
				// assigned-to, shared-with and notify-to load unscoped, and only the sign users
				// get FormUrl.
				if (Str_EntityId.equalsIgnoreCase("16") && !Str_RecordName.equalsIgnoreCase("Select")) {
					new LoadCommonList(
							mActivity, this, FormUrl(), 8,
							AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(
							mActivity, this, FormUrl(), 9,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(
							mActivity, this, FormUrl(), 4,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(
							mActivity, this, FormUrl(), 13,
							AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(
							mActivity, this, FormUrl(), 14,
							AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}else {
					new LoadCommonList(
							mActivity, this, null, 8,
							AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(
							mActivity, this, null, 9,
							AppUtils.isOnline(mContext)).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity,
							this, null, 13,
							AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(
							mActivity, this, FormUrl(), 14,
							AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				// The task group list (flag 11) is scoped by the current user id and is sent the
				// checklist marker.
				new LoadCommonList(
						mActivity, this, FormUrl_uid(), 11,isChecklistTask,
						AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


			} else if (savedInstanceState != null) {
				// Restores lists and ids from the bundle; no new loads start on this path, so the
				// name arrays stay null until FillData rebuilds them from the restored lists.
				PerformOnStartOperation();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Inflates the checklist layout and wires its views through initUI; the options menu is
	 * switched off for this screen.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragment = inflater.inflate(R.layout.fragment_add_sp_checklist,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			setHasOptionsMenu(false);
			if (fragment != null)
				initUI(fragment);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return fragment;
	}

	/**
	 * Binds every view, applies the book typeface, hides the action bar's More button and reads
	 * the arguments that fix the task group, record, assignee and checklist. Exceptions are only
	 * logged, so a view missing from the layout leaves later fields null.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Txt_ParrentTaskSelect = (TextView) view
					.findViewById(R.id.btnParentTaskSelectInET);
			Txt_AssignedTo = (TextView) view
					.findViewById(R.id.btnAssignedToSelectInET);
			Txt_Status = (TextView) view.findViewById(R.id.btnStatusSelectInET);
			Txt_Checklist = (TextView) view
					.findViewById(R.id.btnChecklistSelectInAT);
			Txt_Priority = (TextView) view
					.findViewById(R.id.btnPrioritySelectInET);
			btn_taskgroupselect = (TextView) view
					.findViewById(R.id.btn_taskgroupselect);
			btn_recordnameselect = (TextView) view
					.findViewById(R.id.btn_recordnameselect);
			Label_Parent_Task = (TextView) view
					.findViewById(R.id.label_parent_task);
			Label_Task_Title = (TextView) view.findViewById(R.id.label_task_title);
			Label_Category = (TextView) view.findViewById(R.id.label_category);
			Label_Assigned_To = (TextView) view
					.findViewById(R.id.label_assigned_to);
			Label_Shared_With = (TextView) view
					.findViewById(R.id.label_shared_with);
			Label_Assigned_Date_Time = (TextView) view
					.findViewById(R.id.label_assigned_date_time);
			Label_Due_Date_Time = (TextView) view
					.findViewById(R.id.label_due_date_time);
			Label_Priority = (TextView) view.findViewById(R.id.label_priority);
			Label_Status = (TextView) view.findViewById(R.id.label_status);
			Label_Date_Completed = (TextView) view
					.findViewById(R.id.label_date_completed);
			Label_Task_Details = (TextView) view
					.findViewById(R.id.label_task_details);
			lbl_taskgroup = (TextView) view.findViewById(R.id.lbl_taskgroup);
			lbl_recordname = (TextView) view
					.findViewById(R.id.lbl_recordname);

			Img_Flagged = (ImageView) view.findViewById(R.id.img_flagged);
			imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);
			Txt_CategorySelect = (TextView) view
					.findViewById(R.id.btnCategorySelectInAT);
			Txt_SharedWithSelect = (TextView) view
					.findViewById(R.id.btnSharedWithSelectInAT);
			Chk_AssignedTo = (CheckBox) view.findViewById(R.id.chk_AssignedTo);
			Chk_Sharedwith = (CheckBox) view.findViewById(R.id.chk_SharedWith);
			Txt_NotifyToSelect = (TextView) view
					.findViewById(R.id.btnNotifyToSelectInET);
			Txt_SignUsers = (TextView) view.findViewById(R.id.btnSignWithSelectInET);
			Txt_AssignedDate = (TextView) view
					.findViewById(R.id.btnAssignedDateInAT);
			Txt_AssignedTime = (TextView) view
					.findViewById(R.id.btnAssignedTimeInAT);
			Txt_DueDate = (TextView) view.findViewById(R.id.btnDueDateInAT);
			Txt_DueTime = (TextView) view.findViewById(R.id.btnDueTimeInAT);
			Txt_TaskDetail = (EditText) view
					.findViewById(R.id.txtLatestTaskInAT);
			Txt_TaskTitle = (EditText) view.findViewById(R.id.txtTaskTitleInAT);
			Txt_CompleteDate = (TextView) view
					.findViewById(R.id.btnCompleteDateInAT);
			Txt_CompleteTime = (TextView) view
					.findViewById(R.id.btnCompleteTimeInAT);
			Chk_Flagged = (CheckBox) view.findViewById(R.id.chk_flagged);
			Btn_Add = (Button) view.findViewById(R.id.btnAddInAT);
			Spinner_ParentTask = (Spinner) view
					.findViewById(R.id.spnParentTaskSelectInAT);
			spin_taskgroup = (Spinner) view.findViewById(R.id.spin_taskgroup);
			Spinner_AssignedTo = (Spinner) view
					.findViewById(R.id.spnAssignedSelectInAT);
			Spinner_PriorityTaskSelect = (Spinner) view
					.findViewById(R.id.spnPriorityTaskSelectInAT);
			Spinner_StatusTask = (Spinner) view
					.findViewById(R.id.spnStatusTaskSelectInAT);
			Spinner_ChecklistTask = (Spinner) view
					.findViewById(R.id.spnChecklistTaskSelectInAT);

			// Reaches into the activity's custom action bar view, so the host must provide one
			// that contains btnMore.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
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

			AppTaskPriorityHelper appTaskPriorityHelper = new AppTaskPriorityHelper(
					mContext);
			AppTaskStatusHelper appTaskStatusHelper = new AppTaskStatusHelper(
					mContext);
			// The priority and status ids are seeded again here, so they overwrite any ids
			// restored earlier in onCreate.
			Str_PriorityId = appTaskPriorityHelper.getTaskPriorityByText("normal");
			Str_StatusId = appTaskStatusHelper.getTaskStatusyByText("pending");
			// The arguments replace the Args field, and FillData later reads this same bundle.
			Args = getArguments();
			if (Args != null) {
				// The entity id doubles as the task group id, so the task group spinner can
				// preselect it when its list arrives.
				if (Args.containsKey("EntityId")) {
					Str_EntityId = Args.getString("EntityId");
					Str_TaskGroupId = Str_EntityId;
				}
				// The record name is taken only for a non-blank record id. AssignedId is read
				// whenever a RecordId key exists, and it becomes null if the bundle has no
				// AssignedId.
				if (Args.containsKey("RecordId")) {
					Str_RecordId = Args.getString("RecordId");
					if (Str_RecordId != null && Str_RecordId.trim().isEmpty() == false)
						Str_RecordName = Args.getString("RecordName");
					Str_AssignedId = Args.getString("AssignedId");
				}
				// The record button shows either the passed name or the default 'Select'.
				if (!Str_RecordName.equals("")) {

					btn_recordnameselect.setText(Str_RecordName);
				}

				// A null checklist id resets both the id and the name. The name and the default
				// title are read only when a CheckListName key comes with a non-null id.
				if (Args.containsKey("CheckListID")) {
					Str_ChecklistId = Args.getString("CheckListID");
					if(Str_ChecklistId == null){
						Str_ChecklistId = "00000000-0000-0000-0000-000000000000";
						Str_Checklist = "";
					}
					else
					if (Args.containsKey("CheckListName")) {
						appAllUsersHelper = new AppAllUsersHelper(mContext);
						Str_Checklist = Args.getString("CheckListName");
						default_task_title_and_detail = Args.getString("TaskTitleandDetail");
					}
				}

				// Once a checklist is named, the title field starts with the default title taken
				// from the arguments.
				if (!Str_Checklist.equals("")) {
					Txt_Checklist.setText(Str_Checklist);
					Log.d(MODULE, TAG+ "Txt_Checklistsssss" +default_task_title_and_detail);
					Txt_TaskTitle.setText(default_task_title_and_detail);
				}
			}
			setAppTitle();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}

	/**
	 * Sets the fixed title in the action bar's custom view; any failure is only logged.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView textView = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			textView.setTypeface(tf_dosis_book);
			textView.setText("Task Manager");

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}

	/**
	 * Runs on every start, including a return from the back stack, where onCreate does not run
	 * again. It re-reads the snapshot and relabels the selectors when a snapshot exists, then runs
	 * FillData and SetListeners.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// The manager is fetched again because it is what commits and pops, and onCreate is
			// skipped when only the view is rebuilt.
			mManager = mActivity.getSupportFragmentManager();
			// Ids and lists are reloaded from the snapshot before the labels below read them.
			PerformOnStartOperation();
			// The labels are rebuilt from the fields because a recreated view shows only its
			// layout defaults.
			if (mSavedInstanceState != null) {
				if (Str_Priority.equals("") == false)
					Txt_Priority.setText(Str_Priority);
				if (Str_Status.equals("") == false)
					Txt_Status.setText(Str_Status);
				if (Str_ParentTask.equals("") == false)
					Txt_ParrentTaskSelect.setText(Str_ParentTask);
				if (Str_TaskGroup.equals("") == false)
					btn_taskgroupselect.setText(Str_TaskGroup);
				// The assignee name comes from the local users table by id.
				if (Str_AssignedId.equals("") == false) {
					if (appAllUsersHelper == null)
						appAllUsersHelper = new AppAllUsersHelper(mContext);
					Txt_AssignedTo.setText(appAllUsersHelper.getUserNameFull(Str_AssignedId));
				}

				// Each getter returns BTN_CAT_TEXT when its selection list is empty, so an
				// unselected field shows 'Select'.
				Txt_CategorySelect.setText(getSelectedCategoryNames());
				Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
				Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
				Txt_SignUsers.setText(getSelectedSignUserNames());
				if (Str_AssignedDate.equals("") == false)
					Txt_AssignedDate.setText(Str_AssignedDate);
				if (Str_AssignedTime.equals("") == false)
					Txt_AssignedTime.setText(Str_AssignedTime);
				if (Str_DueDate.equals("") == false)
					Txt_DueDate.setText(Str_DueDate);
				if (Str_DueTime.equals("") == false)
					Txt_DueTime.setText(Str_DueTime);
				if (Str_CompleteDate.equals("") == false)
					Txt_CompleteDate.setText(Str_CompleteDate);
				if (Str_CompleteTime.equals("") == false)
					Txt_CompleteTime.setText(Str_CompleteTime);
			}
			// FillData runs after the restored labels, so its date and time stamp and its array
			// rebuilds take effect last.
			FillData();
			// Listeners are attached on every start. Setting the same listener objects again
			// replaces the earlier registration rather than adding a second one.
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Attaches click handling to the selectors and submit controls, touch handling to the
	 * category, notify-to and sign-users selectors, and selection and focus handling to every
	 * spinner. It must run after initUI, since every view field is dereferenced here.
	 */
	public void SetListeners() {
		Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);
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
		// These three selectors receive touch events instead of clicks, so their actions run in
		// _OnTouchListener.
		Txt_CategorySelect.setOnTouchListener(_OnTouchListener);
		Txt_NotifyToSelect.setOnTouchListener(_OnTouchListener);
		Txt_SignUsers.setOnTouchListener(_OnTouchListener);
		// This fragment is the single checked-change listener for all three boxes, and
		// onCheckedChanged tells them apart by view id.
		Chk_AssignedTo.setOnCheckedChangeListener(this);
		Chk_Sharedwith.setOnCheckedChangeListener(this);
		Chk_Flagged.setOnCheckedChangeListener(this);
		Btn_Add.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);
		// Each spinner gets both a selection listener and the shared focus listener.
		Spinner_StatusTask
				.setOnItemSelectedListener(_OnStatusItemSelectedListener);
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_ChecklistTask.setOnItemSelectedListener(_OnChecklisttemSelectedListener);
		Spinner_ChecklistTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect
				.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
		Spinner_ParentTask
				.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
		Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);

		spin_taskgroup
				.setOnItemSelectedListener(_OnTaskGroupItemSelectedListener);
		spin_taskgroup.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_AssignedTo
				.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
		Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);
	}

	/**
	 * Snapshots ids and lists before the view is destroyed so that onStart can relabel the new
	 * view. The fragment instance and its fields survive while it sits on the back stack.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * Rebuilds the name arrays from whatever lists are loaded and stamps the assigned date and
	 * time with the current time. The Args branch also sets the record label, the parent task
	 * names and the assigned-to spinner; without Args only status, checklist and priority are
	 * refreshed. Errors are logged, and an OutOfMemoryError is swallowed.
	 */
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);
		try {
			if (Args != null) {
                Log.d(MODULE, TAG + " Args is null");
                if (Args.containsKey("EntityId")) {
					Log.d(MODULE, TAG + " EntityId is avail");
					Str_TaskGroupId = Str_EntityId;
					if (Str_TaskGroupId.equals("") == false) {
						Log.d(MODULE, TAG + " selected - " + Str_TaskGroup);
						if (Str_TaskGroup.equals("") == false) {
							btn_taskgroupselect.setText(Str_TaskGroup);
						}
						// Integer.parseInt throws for a non-numeric entity id; the outer catch
						// logs it and the rest of FillData is skipped. Ids not listed here leave
						// the label as the layout set it.
						switch (Integer.parseInt(Str_EntityId)) {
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

				// Names are rebuilt only for non-empty lists, so an empty load leaves the previous
				// array in place.
				if (Lst_Status != null) {
					if (!Lst_Status.isEmpty()) {
						status = new String[Lst_Status.size()];
						for (int i = 0; i < Lst_Status.size(); i++) {
							status[i] = Lst_Status.get(i).getObjName();
						}
						if (Str_Status.equals("") == false)
							Txt_Status.setText(Str_Status);
					}
				}
				if (Lst_CheckList != null) {
					if (!Lst_CheckList.isEmpty()) {
						checklist = new String[Lst_CheckList.size()];
						for (int i = 0; i < Lst_CheckList.size(); i++) {
							checklist[i] = Lst_CheckList.get(i).getObjNo()+"_"+Lst_CheckList.get(i).getObjName();
						}
						if (Str_Checklist.equals("") == false) {
							Txt_Checklist.setText(Str_Checklist);
							// The title becomes the checklist label plus '- Self Provision', so
							// 12_Audit gives '12_Audit- Self Provision', replacing any text typed
							// earlier.
							Str_TaskTitle = Str_Checklist+"- Self Provision";
							Txt_TaskTitle.setText(Str_TaskTitle);
						}
					}
				}

				if (Lst_Priority != null) {
					if (!Lst_Priority.isEmpty()) {
						priority = new String[Lst_Priority.size()];
						for (int i = 0; i < Lst_Priority.size(); i++) {
							priority[i] = Lst_Priority.get(i).getObjName();
						}
						if (Str_Priority.equals("") == false)
							Txt_Priority.setText(Str_Priority);
					}
				}
				// The parent task names are kept for ShowParentTaskPopup; no label is set here.
				if (Lst_ParentTask != null) {
					if (!Lst_ParentTask.isEmpty()) {
						parentTasks = new String[Lst_ParentTask.size()];
						for (int i = 0; i < Lst_ParentTask.size(); i++) {
							parentTasks[i] = Lst_ParentTask.get(i)
									.getObjName();
						}

					}
				}
				// The assigned-to data is rebuilt only in this Args branch.
				if (Lst_AssignedTo != null) {
					if (!Lst_AssignedTo.isEmpty()) {

						assignedTo = new String[Lst_AssignedTo.size()];
						for (int i = 0; i < Lst_AssignedTo.size(); i++) {
							assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
						}
						// Posting defers the adapter swap to the spinner's UI-thread queue, after
						// the current pass. Setting the adapter and selection can fire
						// _OnAssignedToItemSelectedListener, which writes the same fields.
						Spinner_AssignedTo.post(new Runnable() {
							@Override
							public void run() {
								int actualPosition = AppUtils
										.GetCommonClsSelectedPosition(
												Lst_AssignedTo, Str_AssignedId);
								Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(
										mActivity, Lst_AssignedTo));
								Spinner_AssignedTo
										.setSelection(actualPosition);
								// Spinner position p maps to list entry p-1. If the assignee id is
								// the third entry, the spinner shows position 3 and the name comes
								// from index 2; no match gives position 0 and resets the id.
								if (actualPosition != 0) {
									Str_AssignedTo = Lst_AssignedTo.get(actualPosition - 1)
											.getObjName();
									Txt_AssignedTo.setText(Str_AssignedTo);
									Log.d(MODULE, TAG
											+ " Str_AssignedId Title is "
											+ Str_AssignedTo);

									Str_AssignedId = Lst_AssignedTo.get(
                                            actualPosition - 1)
											.getObjectId();
								} else if (actualPosition == 0) {
									Str_AssignedId = "00000000-0000-0000-0000-000000000000";
									Log.d(MODULE, TAG
											+ " Selected Str_AssignedId Is "
											+ Str_AssignedId +  "->>Position---->" + actualPosition);
								}
							}
						});
					}
				}

				// df and df1 format the same instant, df for display and df1 for the request
				// value.
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH.mm");
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String formattedDate = df.format(c.getTime());
				String abcDT = df1.format(c.getTime());
				String[] date_items = abcDT.split(" ");
				String[] items = formattedDate.split(" ");
				// This overwrites any previously picked assigned date and time, because FillData
				// runs on every onStart.
				Str_AssignedDate = date_items[0];
				Str_AssignedTime = date_items[1];
				Txt_AssignedDate.setText(items[0]);
				// Minutes are rounded down to the half hour: '14.47' splits into 14 and 47 and
				// becomes 14:30, and '09.05' becomes 09:00. The request value takes the same
				// rounded time.
				String[] time_items = items[1].split("\\.");
				if (Integer.parseInt(time_items[1]) >= 0
						&& Integer.parseInt(time_items[1]) < 30) {
					Txt_AssignedTime.setText(time_items[0] + ":00");
					Str_AssignedTime = time_items[0] + ":00";
				} else if (Integer.parseInt(time_items[1]) >= 30) {
					Txt_AssignedTime.setText(time_items[0] + ":30");

					Str_AssignedTime = time_items[0] + ":30";
				}

			} else {
				// Without arguments the same current-time stamping runs before the status,
				// checklist and priority arrays are rebuilt.
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH.mm");
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String formattedDate = df.format(c.getTime());
				String abcDT = df1.format(c.getTime());
				String[] date_items = abcDT.split(" ");
				String[] items = formattedDate.split(" ");
				Str_AssignedDate = date_items[0];
				Str_AssignedTime = date_items[1];
				Txt_AssignedDate.setText(items[0]);
				String[] time_items = items[1].split("\\.");
				if (Integer.parseInt(time_items[1]) >= 0
						&& Integer.parseInt(time_items[1]) < 30) {
					Txt_AssignedTime.setText(time_items[0] + ":00");
					Str_AssignedTime = time_items[0] + ":00";
				} else if (Integer.parseInt(time_items[1]) >= 30) {
					Txt_AssignedTime.setText(time_items[0] + ":30");
					Str_AssignedTime = time_items[0] + ":30";
				}

				if (Lst_Status != null) {
					if (!Lst_Status.isEmpty()) {
						status = new String[Lst_Status.size()];
						for (int i = 0; i < Lst_Status.size(); i++) {
							status[i] = Lst_Status.get(i).getObjName();
						}
						if (Str_Status.equals("") == false)
							Txt_Status.setText(Str_Status);
					}
				}

				if (Lst_CheckList != null) {
					if (!Lst_CheckList.isEmpty()) {
						checklist = new String[Lst_CheckList.size()];
						for (int i = 0; i < Lst_CheckList.size(); i++) {
							checklist[i] = Lst_CheckList.get(i).getObjNo()+"_"+Lst_CheckList.get(i).getObjName();
						}
						if (Str_Checklist.equals("") == false) {
							Txt_Checklist.setText(Str_Checklist);
							Str_TaskTitle = Str_Checklist+"- Self Provision";
							Txt_TaskTitle.setText(Str_TaskTitle);
						}
					}
				}

				if (Lst_Priority != null) {
					if (!Lst_Priority.isEmpty()) {
						priority = new String[Lst_Priority.size()];
						for (int i = 0; i < Lst_Priority.size(); i++) {
							priority[i] = Lst_Priority.get(i).getObjName();
						}
						if (Str_Priority.equals("") == false)
							Txt_Priority.setText(Str_Priority);
					}
				}

			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Called when a record is picked in the record list dialog. It stores the record and reloads
	 * the parent task, assigned-to, shared-with and sign-user lists scoped by FormUrl's entity and
	 * record ids.
	 */
	@Override
	public void onFinishSelect(String recordId1, String recordname) {
		TAG = "onFinishSelect";
		Log.d(MODULE, TAG);
		Str_RecordId = recordId1;
		Str_RecordName = recordname;
		Log.d(MODULE, TAG + " Record Id Selected " + Str_RecordId);
		btn_recordnameselect.setText(Str_RecordName);
		// The four loads run concurrently, and each result replaces its list when it arrives, in
		// any order.
		new LoadCommonList(mActivity, this,
				FormUrl(), 4, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadCommonList(mActivity, this,
				FormUrl(), 8, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadCommonList(mActivity, this,
				FormUrl(), 9, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new LoadCommonList(mActivity, this,
				FormUrl(), 14, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Multi-choice dialog over CategoryItems. Checking a row adds its position to
	 * mSelectedCategoryItems and unchecking removes it, so the list holds positions into
	 * Lst_Category in the order they were checked. Done writes the joined names; Cancel keeps the
	 * toggles, because each one was applied as the row changed.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select Category")
				.setMultiChoiceItems(CategoryItems, checkedCategoryItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									mSelectedCategoryItems.add(which);

								} else if (mSelectedCategoryItems
										.contains(which)) {
									// Integer.valueOf forces remove(Object); remove(int) would
									// drop the element at that index instead.
									mSelectedCategoryItems
											.remove(Integer.valueOf(which));

								}
							}
						}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
					// Only the label is refreshed here; the ids are read from the same selection
					// later in IsValid.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TAG = "ShowPopup-Positive Button";
						Log.d(MODULE, TAG + " Selected Items Are "
								+ mSelectedCategoryItems);
						Txt_CategorySelect
								.setText(getSelectedCategoryNames());
					}
				}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	/**
	 * Each list holds row positions into the matching Lst_* list, not ids. A reload that reorders
	 * or shrinks that list changes which entries the positions name.
	 */
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedNotifyToItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<Integer>();
	/**
	 * Positions listed here cannot be unchecked in the sign-users dialog.
	 */
	ArrayList<Integer> mSelectedSignedSignUserItems = new ArrayList<Integer>();

	/**
	 * Joins the names as ', A, B' and drops only the first character, so the result keeps a
	 * leading space: ' A, B'. An empty selection returns BTN_CAT_TEXT.
	 */
	public String getSelectedCategoryNames() {
		String str = "";
		int len = mSelectedCategoryItems.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				str += ", " + Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjName();
			}
			return str.substring(1, str.length());

		} else {
			return BTN_CAT_TEXT;
		}

	}

	/**
	 * Joins ids with ',' and drops the leading comma, so ids a and b give 'a,b'. No selection
	 * gives NO_ID, which IsValid maps to an empty category id.
	 */
	public String getSelectedCategoryIds() {
		String str = "";
		int len = mSelectedCategoryItems.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				str += "," + Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjectId();
			}
			return str.substring(1, str.length());
		} else {
			return NO_ID;
		}
	}

	/**
	 * Same toggle and Cancel rules as the category dialog, over SharedWithItems and
	 * Lst_SharedWith.
	 */
	public void ShowSharedWithPopup() {
		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									mSelectedSharedWithItems.add(which);

								} else if (mSelectedSharedWithItems
										.contains(which)) {
									mSelectedSharedWithItems
											.remove(Integer.valueOf(which));

								}
							}
						}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TAG = "ShowPopup-Positive Button";
						Log.d(MODULE, TAG + " Selected Items Are "
								+ mSelectedSharedWithItems);
						Txt_SharedWithSelect
								.setText(getSelectedSharedWithNames());
					}
				}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}
	/**
	 * Single-choice dialog over parentTasks. Tapping a row stores the name and id at once; OK
	 * keeps them, and Cancel resets them to empty, the placeholder and 'Select'. Both outcomes
	 * hide the shared-with label and selector.
	 */
	public void ShowParentTaskPopup() {
		TAG = "ShowParentTaskPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(parentTasks, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// A tap before the parent list has loaded non-empty changes
								// nothing.
								if (Lst_ParentTask != null) {
									if (!Lst_ParentTask.isEmpty()) {
										Txt_ParrentTaskSelect
												.setText(parentTasks[which]);
										Str_ParentTask = Lst_ParentTask.get(
												which).getObjName();
										Log.d(MODULE, TAG
												+ " Str_ParentTask Title is "
												+ Str_ParentTask);
										Str_ParentTaskId = Lst_ParentTask
												.get(which).getObjectId();
									}
								}
							}
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d(MODULE, TAG
								+ " Str_ParentTask Title is "
								+ Str_ParentTask + "  " + Str_ParentTaskId);

						if (Str_ParentTaskId
								.equals("00000000-0000-0000-0000-000000000000")) {

							Label_Shared_With.setVisibility(View.GONE);
							Txt_SharedWithSelect.setVisibility(View.GONE);

						} else {
							Label_Shared_With.setVisibility(View.GONE);
							Txt_SharedWithSelect.setVisibility(View.GONE);
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Str_ParentTask = "";
						Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";

						if (Str_ParentTaskId
								.equals("00000000-0000-0000-0000-000000000000")) {
							Label_Shared_With.setVisibility(View.GONE);
							Txt_SharedWithSelect.setVisibility(View.GONE);

						} else {
							Label_Shared_With.setVisibility(View.GONE);
							Txt_SharedWithSelect.setVisibility(View.GONE);
						}

						Txt_ParrentTaskSelect.setText("Select");
					}
				});
		builder.show();
	}

	/**
	 * Tapping a row sets the task group name and id and also makes that id the entity id, so later
	 * record and list requests use it. The record label follows the same id-to-label mapping as in
	 * FillData.
	 */
	public void ShowTaskGroupPopup() {
		TAG = "ShowTaskGroupPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(taskGroups, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								btn_taskgroupselect.setText(taskGroups[which]);
								Str_TaskGroup = Lst_TaskGroup.get(which).getObjName();
								Log.d(MODULE, TAG
										+ " Str_TaskGroup Title is "
										+ Str_TaskGroup);
								Str_TaskGroupId = Lst_TaskGroup.get(which)
										.getObjectId();
								Str_EntityId = Lst_TaskGroup.get(which)
										.getObjectId();
								switch (Integer.parseInt(Str_EntityId)) {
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
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	/**
	 * Opens with selectedAssignedToPosition checked, where -1 leaves no row checked. Each tap
	 * applies at once, and OK and Cancel only close the dialog.
	 */
	public void ShowAssignedToPopup() {
		TAG = "ShowAssignedToPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(assignedTo, selectedAssignedToPosition,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichItem) {

								selectedAssignedToPosition = whichItem;
								Txt_AssignedTo.setText(assignedTo[whichItem]);
								Str_AssignedTo = Lst_AssignedTo.get(whichItem)
										.getObjName();
								Log.d(MODULE, TAG
										+ " Str_AssignedTo Title is "
										+ Str_AssignedTo);
								Str_AssignedId = Lst_AssignedTo.get(whichItem)
										.getObjectId();

							}
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}
	/**
	 * A tap applies the priority at once. Cancel clears it back to the placeholder id and
	 * 'Select', even after a row was tapped.
	 */
	public void ShowPriorityPopup() {
		TAG = "ShowPriorityPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(priority, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Txt_Priority.setText(priority[which]);
								Str_Priority = Lst_Priority.get(which)
										.getObjName();
								Log.d(MODULE, TAG + " Str_Priority Title is "
										+ Str_AssignedTo);
								Str_PriorityId = Lst_Priority.get(which)
										.getObjectId();
							}
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Str_PriorityId = "00000000-0000-0000-0000-000000000000";
						Str_Priority = "";
						Txt_Priority.setText("Select");
					}
				});
		builder.show();
	}
	/**
	 * Opens with the first row checked. Cancel restores the first status and moves the spinner to
	 * its position. status and Lst_Status must be loaded, because index 0 is read on Cancel.
	 */
	public void ShowStatusPopup() {
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(status, 0,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Txt_Status.setText(status[which]);
								Str_Status = Lst_Status.get(which).getObjName();
								Log.d(MODULE, TAG + " Str_Status Title is "
										+ Str_Status);
								Str_StatusId = Lst_Status.get(which)
										.getObjectId();
							}
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Txt_Status.setText(status[0]);
						Str_Status = Lst_Status.get(0).getObjName();
						Str_StatusId = Lst_Status.get(0).getObjectId();
						Spinner_StatusTask.post(new Runnable() {
							@Override
							public void run() {
								Spinner_StatusTask
										.setSelection(+AppUtils
												.GetCommonClsSelectedPosition(
														Lst_Status,
														Str_StatusId));
							}
						});
					}
				});
		builder.show();
	}
	/**
	 * Single-choice list of checklists. A tap sets the label, the id and the derived title
	 * '<label>- Self Provision' together.
	 */
	public void ShowChecklistPopup() {
		TAG = "ShowChecklistPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(checklist, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Txt_Checklist.setText(checklist[which]);
								Str_Checklist = Lst_CheckList.get(which).getObjNo()+"_"+Lst_CheckList.get(which).getObjName();
								Str_TaskTitle=Str_Checklist+"- Self Provision";
								Txt_TaskTitle.setText(Str_TaskTitle);
								Str_ChecklistId = Lst_CheckList.get(which).getObjectId();
								Log.d(MODULE, TAG + " Str_Checklist Title is "
										+ Str_Checklist+" Str_ChecklistId " + Str_ChecklistId);
							}
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}
	/**
	 * Opens the group notify dialog with the current user and group lists and NotiftyTOID. This
	 * fragment is its target and implements onSelection, whose onSelectionCompleted receives the
	 * result.
	 */
	public void GotoDialogFragmentGroupNotifySelect() {
		TAG = "GotoDialogInterestSelect";
		Log.d(MODULE, TAG+" "+Lst_NotifyTo.size());
		try {
			HideKeyBoard();
			DialogFragmentGroupNotifySelect tempFrag = new DialogFragmentGroupNotifySelect();
			Bundle b = new Bundle();
			// The lists travel in the bundle, and onSelectionCompleted later replaces both fields
			// with the lists it is given.
			b.putParcelableArrayList("userListData", Lst_NotifyTo);
			b.putParcelableArrayList("groupListData", Lst_GroupNotifyTo);
			b.putString("NotifyID", NotiftyTOID);
			System.out.println("value passing "+NotiftyTOID);
			tempFrag.setArguments(b);
			tempFrag.setTargetFragment(this, 1);

			tempFrag.show(mManager, "Sample Fragment");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Multi-choice dialog over NotifyToItems with the same toggle rules as the category dialog.
	 */
	public void ShowNotifyToPopup() {
		TAG = "ShowNotifyToPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(NotifyToItems, checkedNotifyToItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									mSelectedNotifyToItems.add(which);

								} else if (mSelectedNotifyToItems
										.contains(which)) {
									mSelectedNotifyToItems
											.remove(Integer.valueOf(which));

								}
							}
						}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TAG = "ShowPopup-Positive Button";
						Log.d(MODULE, TAG + " Selected Items Are "
								+ mSelectedNotifyToItems);
						Txt_NotifyToSelect
								.setText(getSelectedNotifyToNames());
					}
				}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	/**
	 * Like the other multi-choice dialogs, except that a row whose position is in
	 * mSelectedSignedSignUserItems cannot be unchecked: its list row and checkedSignedUserItems
	 * entry are set back to checked.
	 */
	public void ShowSignUsersPopup() {
		TAG = "ShowSignUsersPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(SignedUserItems, checkedSignedUserItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {

									mSelectedSignedUserItems.add(which);

								} else if (mSelectedSignedSignUserItems
										.contains(which)) {
									// The dialog argument is the AlertDialog itself, so its
									// ListView can be re-checked directly.
									AlertDialog alert = ((AlertDialog) dialog);
									alert.getListView()
											.setItemChecked(which, true);

									checkedSignedUserItems[which] = true;
								} else if (mSelectedSignedUserItems
										.contains(which)) {
									mSelectedSignedUserItems
											.remove(Integer.valueOf(which));

								}
							}
						}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TAG = "ShowPopup-Positive Button";
						Log.d(MODULE, TAG + " Selected Items Are "
								+ mSelectedSignedUserItems);
						Txt_SignUsers
								.setText(getSelectedSignUserNames());
					}
				}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	/**
	 * Same join as the category names: ', ' separators with only the comma stripped, so a leading
	 * space remains.
	 */
	public String getSelectedSharedWithNames() {
		String str = "";
		int len = mSelectedSharedWithItems.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				str += ", " + Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
						.getObjName();
			}
			return str.substring(1, str.length());

		} else {
			return BTN_CAT_TEXT;
		}

	}

	/**
	 * Ids joined with ','; NO_ID when nothing is selected or the list is null.
	 */
	public String getSelectedSharedWithIds() {
		String str = "";

		if (mSelectedSharedWithItems != null
				&& !mSelectedSharedWithItems.isEmpty()) {
			int len = mSelectedSharedWithItems.size();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					str += "," + Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
							.getObjectId();
				}
				Log.i("Str", " " + str);
				return str.substring(1, str.length());
			} else {
				return NO_ID;
			}
		}
		return NO_ID;
	}

	/**
	 * Names joined like the category names, keeping the leading space.
	 */
	public String getSelectedNotifyToNames() {
		String str = "";
		int len = mSelectedNotifyToItems.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				str += ", " + Lst_NotifyTo.get(mSelectedNotifyToItems.get(i))
						.getObjName();
				Log.d(MODULE,TAG+" Test Lst_NotifyTo getObjName Str "+str);
			}
			return str.substring(1, str.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Ids of the selected notify-to rows joined with ','; NO_ID when none are selected.
	 */
	public String getSelectedNotifyToIds() {
		String str = "";

		if (mSelectedNotifyToItems != null && !mSelectedNotifyToItems.isEmpty()) {
			int len = mSelectedNotifyToItems.size();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					str += "," + Lst_NotifyTo.get(mSelectedNotifyToItems.get(i))
							.getObjectId();
					Log.d(MODULE,TAG+" Test Lst_NotifyTo getObjectId Str "+str);
				}
				return str.substring(1, str.length());
			}
		} else {
			return NO_ID;
		}
		return NO_ID;
	}

	/**
	 * Strips two characters, so ', A, B' becomes 'A, B' with no leading space.
	 */
	public String getSelectedSignUserNames() {
		String str = "";
		int len = mSelectedSignedUserItems.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				str += ", " + Lst_SignUsers.get(mSelectedSignedUserItems.get(i))
						.getObjName();
				Log.d(MODULE,TAG+" Test Lst_SignUsers getObjName Str "+str);
			}
			return str.substring(2, str.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * Comma-joined sign-user ids sent as SignUsers; NO_ID when none are selected.
	 */
	public String getSelectedSignUsersIds() {
		String str = "";
		if (mSelectedSignedUserItems != null
				&& !mSelectedSignedUserItems.isEmpty()) {
			int len = mSelectedSignedUserItems.size();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					str += "," + Lst_SignUsers.get(mSelectedSignedUserItems.get(i))
							.getObjectId();
					Log.d(MODULE,TAG+" Test Lst_SignUsers getObjectId Str "+str);
				}
				return str.substring(1, str.length());
			}
		} else {
			return NO_ID;
		}
		return NO_ID;
	}

	/**
	 * The date dialog opens on today in the default time zone and is not cancelable, so only its
	 * buttons close it. mPickerFor 1, 2 or 3 selects the assigned, due or completed date, and any
	 * other code leaves every field unchanged.
	 */
	protected void showDatePcikerDialog(final int mPickerFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		final DatePickerDialog dialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year,
							int month, int day) {
						// Pads the day and month to two digits and shifts the zero-based month, so
						// day 5 and month 2 give '05' and '03'.
						String strDate = "", strMonth = "";
						if (day < 10) {
							strDate = "0" + day;
						} else
							strDate = "" + day;
						month += 1;
						if (month < 10)
							strMonth = "0" + month;
						else
							strMonth = "" + month;

						// The view shows dd/MM/yyyy, and the field keeps yyyy-MM-dd for IsValid to
						// combine with the time.
						if (mPickerFor == 1) {
							Txt_AssignedDate.setText(strDate + "/" + strMonth
									+ "/" + year);
							Str_AssignedDate = year + "-" + strMonth + "-"
									+ strDate;
						} else if (mPickerFor == 2) {
							Txt_DueDate.setText(strDate + "/" + strMonth + "/"
									+ year);
							Str_DueDate = year + "-" + strMonth + "-" + strDate;
						} else if (mPickerFor == 3) {
							Txt_CompleteDate.setText(strDate + "/" + strMonth
									+ "/" + year);
							Str_CompleteDate = year + "-" + strMonth + "-"
									+ strDate;
						}
					}

				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle("Select Date");
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The 24-hour time dialog opens at the current time. The chosen minute is rounded down before
	 * it is stored, and the dialog is not cancelable.
	 */
	protected void showTimePcikerDialog1(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		final TimePickerDialog dialog = new TimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int h1, int m1) {
						// Pads the hour to two digits, so 9 becomes '09'. The padded minute is
						// then replaced by the rounding below: 9:47 gives 09:30 and 9:05 gives
						// 09:00.
						String strHour = "", strMin = "";
						if (h1 < 10) {
							strHour = "0" + h1;
						} else
							strHour = "" + h1;
						if (m1 < 10)
							strMin = "0" + m1;
						else
							strMin = "" + m1;

						// minutes are rounded down to the half hour
						if (m1 < 30)
							strMin = "00";
						else
							strMin = "30";

						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(strHour + ":" + strMin);
							Str_AssignedTime = strHour + ":" + strMin;
						} else if (mPickerFor == 2) {
							Txt_DueTime.setText(strHour + ":" + strMin);
							Str_DueTime = strHour + ":" + strMin;
						} else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(strHour + ":" + strMin);
							Str_CompleteTime = strHour + ":" + strMin;
						}
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		dialog.setTitle("Select Time");
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Variant built on CustomTimePickerDialog. Its initial minute is snapped to 30 when the clock
	 * shows 30 or later and to 0 otherwise, so 12:47 opens at 12:30.
	 */
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		Calendar c = Calendar.getInstance(TimeZone.getDefault());

		int min = (c.get(Calendar.MINUTE)>=30)?30:0;
		final CustomTimePickerDialog dialog = new CustomTimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int h1, int m1) {
						String strHour = "", strMin = "";
						if (h1 < 10) {
							strHour = "0" + h1;
						} else
							strHour = "" + h1;
						if (m1 < 10)
							strMin = "0" + m1;
						else
							strMin = "" + m1;



						// The minute received here is stored as delivered, only zero-padded, with
						// the same picker codes as the other dialogs.
						if (mPickerFor == 1) {
							Txt_AssignedTime.setText(strHour + ":" + strMin);
							Str_AssignedTime = strHour + ":" + strMin;
						} else if (mPickerFor == 2) {
							Txt_DueTime.setText(strHour + ":" + strMin);
							Str_DueTime = strHour + ":" + strMin;
						} else if (mPickerFor == 3) {
							Txt_CompleteTime.setText(strHour + ":" + strMin);
							Str_CompleteTime = strHour + ":" + strMin;
						}
					}
				}, c.get(Calendar.HOUR_OF_DAY), min, true);
		dialog.setTitle("Select Time");
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Copies lists and ids back from mSavedInstanceState when it is present; a missing key yields
	 * null. It is called from onCreate on recreation and from every onStart.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		if (mSavedInstanceState != null) {
			Lst_Category = mSavedInstanceState
					.getParcelableArrayList(ARG_Categoty_LIST);
			Lst_Priority = mSavedInstanceState
					.getParcelableArrayList(ARG_Priority_LIST);
			Lst_Status = mSavedInstanceState
					.getParcelableArrayList(ARG_Status_LIST);
			Str_ParentTaskId = mSavedInstanceState.getString(ARG_ParentTask_ID);
			Str_TaskGroupId = mSavedInstanceState.getString(ARG_TaskGroup_ID);
			Str_CategoryId = mSavedInstanceState.getString(ARG_Category_ID);
			Str_PriorityId = mSavedInstanceState.getString(ARG_Priority_ID);
			Str_StatusId = mSavedInstanceState.getString(ARG_Status_ID);
			Str_SharedWithId = mSavedInstanceState
					.getString(ARG_SharedWith_ID);
			Str_AssignedId = mSavedInstanceState.getString(ARG_Assigned_ID);
			Str_CompanyName = mSavedInstanceState.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG
					+ " Str_ParentTaskId id is Inside mSavedInstanceState"
					+ Str_ParentTaskId);
		}

		Log.d(MODULE, TAG + " Str_CategoryId id is OutSide mSavedInsatanceState"
				+ Str_CategoryId);

	}

	/**
	 * getView() must be non-null, so call this only while the view exists.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Scopes the record-dependent list loads by entity and record id; the values are sent as they
	 * stand, even when they are empty or the placeholder.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		// Initial capacity 2 is only a sizing hint; the list grows as pairs are added.
		final List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(
				2);
		try {

			nameValuePairs.add(new Pair<String, String>("EntityId", Str_EntityId));
			nameValuePairs.add(new Pair<String, String>("RecordId", Str_RecordId));
		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ ex.getMessage());
		}
		return nameValuePairs;
	}
/**
 * Pairs the current user id, read from AppUtils.G_USERID, for the task group load.
 */
public List<Pair<String, String>> FormUrl_uid() {
		TAG = "FormUrl_uid";
		Log.d(MODULE, TAG);
		final List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return nameValuePairs;
	}
	/**
	 * Request for the plain task mode. IsValid must run first so that the stamps, title, details
	 * and normalised ids are current. Shared-with ids are sent only when no parent task id is set;
	 * otherwise the placeholder goes out.
	 */
	public List<Pair<String, String>> FormAddTaskUrl() {
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);
		final List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(
				2);
		try {
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId);
			Log.d(MODULE, TAG+"AssignedTo"+Str_AssignedId+" ,"+Str_AssignedTo);

			Log.i("Str_CreatedDateOn"," "+Str_CreatedDateOn);

			// Keys are sent exactly as spelled here, CraetedOn included, in this insertion order.
			nameValuePairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePairs.add(new Pair<String, String>("RecordID", Str_RecordId));
			nameValuePairs.add(new Pair<String, String>("EntityID", Str_EntityId));
			nameValuePairs.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			nameValuePairs.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));

			if(Str_ParentTaskId != null && Str_ParentTaskId.equals("") == false && Str_ParentTaskId.equals(Str_NoId) == false)
				nameValuePairs.add(new Pair<String, String>("Sharedwith", NO_ID));
			else
				nameValuePairs.add(new Pair<String, String>("Sharedwith", getSelectedSharedWithIds()));
			nameValuePairs.add(new Pair<String, String>("Priority", Str_PriorityId));
			nameValuePairs.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
			nameValuePairs.add(new Pair<String, String>("DueOn", Str_DueOn));
			nameValuePairs.add(new Pair<String, String>("Details", Str_TaskDetail));
			nameValuePairs.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));
			nameValuePairs.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));
			nameValuePairs.add(new Pair<String, String>("Status", Str_StatusId));
			nameValuePairs.add(new Pair<String, String>("Sharedwithvalue", Str_SharedWith));
			nameValuePairs.add(new Pair<String, String>("AssignedTo", Str_AssignedId));
			nameValuePairs.add(new Pair<String, String>("Flagged", Str_Flagged));
			// ProjectChatHistoryID is always sent as the placeholder id.
			nameValuePairs.add(new Pair<String, String>("ProjectChatHistoryID", "00000000-0000-0000-0000-000000000000"));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Add Task  - "
					+ ex.getMessage());

		}
		return nameValuePairs;
	}
		/**
		 * Checklist task request: the same base fields as FormAddTaskUrl plus ChecklistId,
		 * notify-to, the sign-required flags and the sign users, without Sharedwithvalue. IsValid
		 * must run first.
		 */
		public List<Pair<String, String>> FormAddCLTaskUrl() {
		TAG = "FormAddCLTaskUrl";
		Log.d(MODULE, TAG);
		final List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(
				2);
		try {
			Log.d(MODULE, TAG + "ParentTaskID" + Str_ParentTaskId+" Str_ChecklistId "+Str_ChecklistId+" "+Str_ChkAssignedTo);



			nameValuePairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			nameValuePairs.add(new Pair<String, String>("RecordID", Str_RecordId));
			nameValuePairs.add(new Pair<String, String>("EntityID", Str_EntityId));
			nameValuePairs.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			nameValuePairs.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
			nameValuePairs.add(new Pair<String, String>("ChecklistId", Str_ChecklistId));

			// After IsValid a placeholder parent id has become empty, so the else branch sends the
			// shared-with ids unless a real parent task id is set.
			if(Str_ParentTaskId != null && Str_ParentTaskId.equals(Str_NoId) == false
					&& Str_ParentTaskId.equals("") == false)
				nameValuePairs
						.add(new Pair<String, String>("Sharedwith", NO_ID));
			else
				nameValuePairs
						.add(new Pair<String, String>("Sharedwith", getSelectedSharedWithIds()));

			nameValuePairs.add(new Pair<String, String>("Priority", Str_PriorityId));
			nameValuePairs.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
			nameValuePairs.add(new Pair<String, String>("DueOn", Str_DueOn));
			nameValuePairs.add(new Pair<String, String>("Details", Str_TaskDetail));
			nameValuePairs.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));
			nameValuePairs.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));
			nameValuePairs.add(new Pair<String, String>("Status", Str_StatusId));
			nameValuePairs.add(new Pair<String, String>("AssignedTo", Str_AssignedId));
			nameValuePairs.add(new Pair<String, String>("Flagged", Str_Flagged));
			nameValuePairs.add(new Pair<String, String>("ProjectChatHistoryID", "00000000-0000-0000-0000-000000000000"));

			// If both strings are empty, the placeholder goes out with an empty type. If only
			// groups are set, type '1' is sent; if only users are set, type '0'.
			// onSelectionCompleted never leaves both set, so one of these three branches applies.
			if (selectedUsersNotifyToItemsID.equals("") && selectedGroupNotifyToItemsID.equals("") )  {
				nameValuePairs.add(new Pair<String, String>("NotifyTo", NO_ID));
				nameValuePairs.add(new Pair<String, String>("NotifyToType", ""));
			}
			else if (selectedUsersNotifyToItemsID.equals("") )  {
				nameValuePairs.add(new Pair<String, String>("NotifyTo", selectedGroupNotifyToItemsID));
				nameValuePairs.add(new Pair<String, String>("NotifyToType", "1"));
			}
			else if (selectedGroupNotifyToItemsID.equals("") )  {
				nameValuePairs.add(new Pair<String, String>("NotifyTo", selectedUsersNotifyToItemsID));
				nameValuePairs.add(new Pair<String, String>("NotifyToType", "0"));
			}
			// The sign flags come from the checkboxes through onCheckedChanged.
			nameValuePairs.add(new Pair<String, String>("IsAssignSignRequired", Str_ChkAssignedTo));
			nameValuePairs.add(new Pair<String, String>("IsShareSignRequired", Str_ChkSharedWith));
			nameValuePairs.add(new Pair<String, String>("SignUsers", getSelectedSignUsersIds()));

		} catch (Exception ex) {
			System.out.println("Error Occured At Form Url Edit Task  - "
					+ ex.getMessage());
		}
		return nameValuePairs;
	}
	/**
	 * Maps each checkbox to '1' or '0': the flagged box to Flagged, the assigned-to box to
	 * IsAssignSignRequired and the shared-with box to IsShareSignRequired.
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

		default:
			break;
		}

	}

	/**
	 * Snapshots the state, then adds the checklist list fragment over content_frame and pushes it
	 * onto the back stack. add keeps this fragment's view alive underneath, unlike the record
	 * list, which uses replace.
	 */
	public void GotoDialogChechlistListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {

			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			// Arg keeps the snapshot under ARG_SAVED_STATE, and mSavedInstanceState holds it too
			// so that onStart can relabel.
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";


			Bundle mArg = new Bundle();
			mArg.putString("EntityId", Str_EntityId);
			DialogFragmentChecklistList myFragment = new DialogFragmentChecklistList();
			myFragment.setArguments(mArg);
			// Request code 12345 comes with the target. This fragment implements
			// SelectChecklistRecordDialogListener, whose onChecklistFinishSelect receives the
			// chosen checklist.
			myFragment.setTargetFragment(this, 12345);

			FragmentTransaction fragmentTransaction = mManager
					.beginTransaction();
			fragmentTransaction.add(R.id.content_frame, myFragment, FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Uses replace, so this view is destroyed, onDestroyView snapshots the state, and the view is
	 * rebuilt on back, where onStart restores labels from the snapshot. The picked record arrives
	 * in onFinishSelect.
	 */
	public void GotoDialogRecordListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {

			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Arg.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogRecordListFragment";


			Bundle mArg = new Bundle();
			mArg.putString("EntityId", Str_EntityId);
            DialogFragmentRecordList myFragment = new DialogFragmentRecordList();
			myFragment.setArguments(mArg);
			myFragment.setTargetFragment(this, 12345);

			FragmentTransaction fragmentTransaction = mManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, myFragment,
					FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {

		}
	}



	/**
	 * Single sink for every LoadCommonList result, dispatched by flag: 4 parent tasks, 5
	 * categories, 6 priorities, 7 statuses, 8 assigned-to, 9 shared-with, 11 task groups, 13
	 * notify-to, 14 sign users, 15 checklists and 16 group notify-to. When a load is not executed,
	 * outMessageId 2 is only logged, 3 or 4 shows a network toast, and 5 or 6 shows a load-failure
	 * toast.
	 */
	@Override
	public void onCommontListLoaded(boolean isExecuted,
									ArrayList<CommonClass> commonClasses, int outMessageId,
									int flag) {
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);

		if (flag == 4) {
			if (isExecuted) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonClasses.size());
				// The result list replaces the old one by reference.
				Lst_ParentTask = commonClasses;
				if (Lst_ParentTask != null) {
					if (!Lst_ParentTask.isEmpty()) {
						parentTasks = new String[Lst_ParentTask.size()];
						for (int i = 0; i < Lst_ParentTask.size(); i++) {
							parentTasks[i] = Lst_ParentTask.get(i).getObjName();
						}
					}
				}

			} else if ((outMessageId == 2)) {

				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
						+ commonClasses.size());
				Lst_ParentTask = commonClasses;
				// On outMessageId 2 the list is kept but parentTasks is cleared, so the parent
				// popup has no rows.
				parentTasks = null;
			} else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			} else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}

		if (flag == 8) {

			if (isExecuted) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the AssignedTo List size is - "
						+ commonClasses.size());
				// The new empty list is replaced at once by the loaded one, and the loaded list is
				// what the adapter binds.
				Lst_AssignedTo = new ArrayList<>();
				Lst_AssignedTo = commonClasses;
				if (Lst_AssignedTo != null) {
					if (!Lst_AssignedTo.isEmpty()) {
						assignedTo = new String[Lst_AssignedTo.size()];
						for (int i = 0; i < Lst_AssignedTo.size(); i++) {
							assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
						}

						// The same deferred bind as in FillData: find the assignee's position,
						// bind the adapter, select that position, then sync the name and id from
						// it.
						Spinner_AssignedTo.post(new Runnable() {
							@Override
							public void run() {
								int actualPosition = AppUtils
										.GetCommonClsSelectedPosition(
												Lst_AssignedTo, Str_AssignedId);
								Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(
										mActivity, Lst_AssignedTo));
								Spinner_AssignedTo
										.setSelection(actualPosition);
								if (actualPosition != 0) {
									Str_AssignedTo = Lst_AssignedTo.get(actualPosition - 1)
											.getObjName();
									Txt_AssignedTo.setText(Str_AssignedTo);
									Log.d(MODULE, TAG
											+ " Str_AssignedId Title is "
											+ Str_AssignedTo);

									Str_AssignedId = Lst_AssignedTo.get(
											actualPosition - 1)
											.getObjectId();
								} else if (actualPosition == 0) {
									Str_AssignedId = "00000000-0000-0000-0000-000000000000";
									Log.d(MODULE, TAG
											+ " Selected Str_AssignedId Is "
											+ Str_AssignedId+  "->>Position---->" + actualPosition);
								}
							}
						});
					}
				}

				if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
					assignedTo = new String[Lst_AssignedTo.size()];
					// Spinner position minus one gives the popup row, so an assignee at spinner
					// position 3 is row 2, and no match at position 0 gives -1.
					selectedAssignedToPosition = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId) - 1;
					for (int i = 0; i < Lst_AssignedTo.size(); i++) {
						assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
					}
				}

			}
			else if (outMessageId == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the Assigned To list but size is - "
								+ commonClasses.size());

			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				// On a network or load failure the spinner is still bound to whatever assigned-to
				// list is held, with the current assignee selected if it is found.
				Spinner_AssignedTo
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
								Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_AssignedTo,
								Str_AssignedId));

			} else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load assigned to list.",
						Toast.LENGTH_SHORT).show();
				Spinner_AssignedTo
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
								Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_AssignedTo,
								Str_AssignedId));
			}
		}
		if (flag == 5) {
			if (isExecuted) {
				// ConverToArray builds CategoryItems and, on a fresh start only, a cleared check
				// array.
				Lst_Category = commonClasses;
				ConverToArray(commonClasses, flag);
			}
			else if (outMessageId == 2) {

				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
						+ commonClasses.size());
			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
			else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}

		if (flag == 6) {
			if (isExecuted) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonClasses.size());
				// The names feed ShowPriorityPopup; a failed load leaves the previous array.
				Lst_Priority = commonClasses;
				if (Lst_Priority != null) {
					if (!Lst_Priority.isEmpty()) {
						priority = new String[Lst_Priority.size()];

						for (int i = 0; i < Lst_Priority.size(); i++) {
							priority[i] = Lst_Priority.get(i).getObjName();
						}
					}
				}

			}
			else if (outMessageId == 2) {

				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
						+ commonClasses.size());
				Spinner_PriorityTaskSelect.post(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
			else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (flag == 7) {
			if (isExecuted) {
				Log.d(MODULE, TAG + " Successfully loaded the Status List size is - "
						+ commonClasses.size());
				Lst_Status = commonClasses;
				if (Lst_Status != null) {
					if (!Lst_Status.isEmpty()) {
						status = new String[Lst_Status.size()];
						for (int i = 0; i < Lst_Status.size(); i++) {
							status[i] = Lst_Status.get(i).getObjName();
						}
						// The first loaded status becomes the current one, replacing the id seeded
						// from the local table.
						Txt_Status.setText(status[0]);

						Str_Status = Lst_Status.get(0).getObjName();

						Str_StatusId = Lst_Status.get(0).getObjectId();
					}
				}

			}
			else if (outMessageId == 2) {

				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
						+ commonClasses.size());
				Spinner_StatusTask.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
			else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (flag == 9) {


			if (isExecuted) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonClasses.size());
				// The shared-with names and a fresh check array come from ConverToArray only when
				// the list is non-empty.
				Lst_SharedWith = new ArrayList<>();
				Lst_SharedWith = commonClasses;
				if (Lst_SharedWith != null) {
					if (!Lst_SharedWith.isEmpty()) {
						ConverToArray(Lst_SharedWith, flag);
					}
				}

			} else if ((outMessageId == 2)) {

				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
						+ commonClasses.size());
			} else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			} else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (flag == 11) {
			if (isExecuted) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the TaskGroup List size is - "
						+ commonClasses.size());
				// The task group names feed ShowTaskGroupPopup, and the list feeds the spinner
				// adapter below.
				Lst_TaskGroup = commonClasses;
				if (Lst_TaskGroup != null) {
					if (!Lst_TaskGroup.isEmpty()) {
						taskGroups = new String[Lst_TaskGroup.size()];
						for (int i = 0; i < Lst_TaskGroup.size(); i++) {
							taskGroups[i] = Lst_TaskGroup.get(i).getObjName();
						}

						// Posted so the adapter swap runs on the UI thread after the current pass.
						// Preselection depends on Str_TaskGroupId, which initUI sets from the
						// EntityId argument.
						spin_taskgroup.post(new Runnable() {
								@Override
								public void run() {

									spin_taskgroup
											.setAdapter(AppUtils.SetSpinnerCommonClass(
													mActivity, Lst_TaskGroup));

									Log.d(MODULE, TAG
											+ " Str_TaskGroupId - "
											+ Str_TaskGroupId);
									// groups "0", "9" and "18" are never preselected
									int groupPosition = AppUtils
											.GetCommonClsSelectedPosition(
													Lst_TaskGroup, Str_TaskGroupId);
									// Preselection also needs a real match: position 0 means the
									// id was not found, and then the spinner, label and
									// Str_TaskGroup all stay unchanged.
									if (Str_TaskGroupId.equals("") == false
											&& Str_TaskGroupId.equals("0") == false
											&& Str_TaskGroupId.equals("9") == false
											&& Str_TaskGroupId.equals("18") == false
											&& groupPosition != 0) {

										spin_taskgroup
												.setSelection(+AppUtils
														.GetCommonClsSelectedPosition(
																Lst_TaskGroup, Str_TaskGroupId));
										// getSelectedItemPosition returns the position just set,
										// so subtracting one indexes Lst_TaskGroup.
										Str_TaskGroup = Lst_TaskGroup.get(spin_taskgroup.getSelectedItemPosition() - 1)
												.getObjName();
										Log.d(MODULE, TAG + " selected - "
												+ Str_TaskGroup);
										if (Str_TaskGroup.equals("") == false)
											btn_taskgroupselect
													.setText(Str_TaskGroup);
										// Parses Str_EntityId rather than Str_TaskGroupId; initUI
										// sets both from the same argument.
										switch (Integer
												.parseInt(Str_EntityId)) {
											case 1:
												lbl_recordname
														.setText("Business Name");
												break;
											case 2:
												lbl_recordname
														.setText("Contact Name");
												break;
											case 3:
												lbl_recordname
														.setText("Sales Name");
												break;
											case 4:
												lbl_recordname
												.setText("Quotation Name");
												break;
											case 5:
												lbl_recordname
														.setText("Job Name");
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
							}
						);
					}
				}

			} else if ((outMessageId == 2)) {

				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - "
						+ commonClasses.size());
			} else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			} else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}

		if (flag == 15) {
			if (isExecuted) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the checklist List size is - "
						+ commonClasses.size());
				// Builds number_name labels, as the checklist spinner listener does.
				Lst_CheckList = commonClasses;
				if (Lst_CheckList != null) {
					if (!Lst_CheckList.isEmpty()) {
						checklist = new String[Lst_CheckList.size()];
						for (int i = 0; i < Lst_CheckList.size(); i++) {
							checklist[i] = Lst_CheckList.get(i).getObjNo()+"_"+Lst_CheckList.get(i).getObjName();
						}
					}
				}

			} else if ((outMessageId == 2)) {

				Log.d(MODULE, TAG + " Successfully loaded the checklist list but size is - "
						+ commonClasses.size());
				Spinner_ChecklistTask.post(new Runnable() {
					@Override
					public void run() {

					}
				});
			} else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			} else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
			}
		}



		if (flag == 13) {
			// TAG is reassigned here and in the next two branches, so later log lines from this
			// call carry the list name.
			TAG = "Lst_NotifyTo";
			if (isExecuted) {

				Log.d(MODULE, TAG + " Successfully loaded the Notify To List size is - "
						+ commonClasses.size());
				// The notify-to users are also what GotoDialogFragmentGroupNotifySelect hands to
				// the dialog.
				Lst_NotifyTo = commonClasses;
				ConverToArray(Lst_NotifyTo, flag);
			}
			else if (outMessageId == 2) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Notify To list but size is - "
						+ commonClasses.size());
			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
			else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load Notify To list.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (flag == 14) {
			TAG = "Lst_SignUsers";
			if (isExecuted) {

				Log.d(MODULE, TAG + " Successfully loaded the Sign users List size is - "
						+ commonClasses.size());
				Lst_SignUsers = commonClasses;
				ConverToArray(Lst_SignUsers, flag);
			}
			else if (outMessageId == 2) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Sign userslist but size is - "
						+ commonClasses.size());
			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
			else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load Sign users list.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (flag == 16) {
			TAG = "Lst_GroupNotifyTo";
			if (isExecuted) {

				Log.d(MODULE, TAG + " Successfully loaded the  group Notify To List size is - "
						+ commonClasses.size());
				Lst_GroupNotifyTo = commonClasses;
				ConverToArray(Lst_GroupNotifyTo, flag);
			}
			else if (outMessageId == 2) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the group Notify To list but size is - "
						+ commonClasses.size());
			}
			else if (outMessageId == 3 || outMessageId == 4) {
				Toast.makeText(mContext,
						" Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			}
			else if (outMessageId == 5 || outMessageId == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load  group Notify To list.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Builds the dialog name array and a matching check array for flags 5, 9, 13, 14 and 16; any
	 * other flag does nothing.
	 */
	public void ConverToArray(ArrayList<CommonClass> commonClasses, int flag) {
		int len = commonClasses.size();
		if (flag == 5) {
			CategoryItems = new String[len];
			// Category and shared-with check arrays are rebuilt only while mSavedInstanceState is
			// null, so after a snapshot the earlier checks are kept.
			if (mSavedInstanceState == null)
				checkedCategoryItems = new boolean[len];
			for (int i = 0; i < len; i++) {
				CategoryItems[i] = commonClasses.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedCategoryItems[i] = false;
			}

		} else if (flag == 9) {
			SharedWithItems = new String[len];
			if (mSavedInstanceState == null)
				checkedSharedWithItems = new boolean[len];
			for (int i = 0; i < len; i++) {
				SharedWithItems[i] = commonClasses.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedSharedWithItems[i] = false;
			}
		} else if (flag == 13) {
			NotifyToItems = new String[len];
			// Notify-to, group and sign-user checks are cleared on every load, whether or not a
			// snapshot exists.
			checkedNotifyToItems = new boolean[len];
			for (int i = 0; i < len; i++) {
				NotifyToItems[i] = commonClasses.get(i).getObjName();
				checkedNotifyToItems[i] = false;
			}
		} else if (flag == 16) {
			groupNotifyToItems = new String[len];
			checkedGroupNotifyToItems = new boolean[len];
			for (int i = 0; i < len; i++) {
				groupNotifyToItems[i] = commonClasses.get(i).getObjName();
				checkedGroupNotifyToItems[i] = false;
			}
		} else if (flag == 14) {
			SignedUserItems = new String[len];
			checkedSignedUserItems = new boolean[len];
			for (int i = 0; i < len; i++) {
				SignedUserItems[i] = commonClasses.get(i).getObjName();
				checkedSignedUserItems[i] = false;
			}
		}
	}

	/**
	 * Prepares the request fields and returns true in every case. It composes date-and-time
	 * stamps, reads the title and details, and turns placeholder ids into empty strings. A stamp
	 * is rebuilt only when both its halves are set; otherwise its previous value stays.
	 */
	public boolean IsValid() {
		if(Str_AssignedDate.length()>0 && Str_AssignedTime.length()>0) {
			// A date of yyyy-MM-dd form joined with '14:30' gives 'yyyy-MM-dd 14:30' with a single
			// space between them.
			Str_CreatedDateOn = Str_AssignedDate+" "+Str_AssignedTime;
		}
		Log.i("Str_AssignedDate"," "+Str_AssignedDate);
		Log.i("Str_AssignedTime"," "+Str_AssignedTime);

		Str_CreatedDateOn = Str_CreatedDateOn.trim();

		if(Str_DueDate.length()>0 && Str_DueTime.length()>0) {
			Str_DueOn = Str_DueDate+" "+Str_DueTime;
		}
		Str_DueOn = Str_DueOn.trim();

		if(Str_CompleteDate.length()>0 && Str_CompleteTime.length()>0) {
			Str_CompleteOn = Str_CompleteDate+" "+Str_CompleteTime;
		}
		Str_CompleteOn = Str_CompleteOn.trim();
		// The title and details are read from the edit fields here, which is why IsValid must run
		// before either Form*Url method.
		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();

		// The shared-with names go out as Sharedwithvalue from FormAddTaskUrl, and the default
		// label, meaning none, becomes empty.
		Str_SharedWith = getSelectedSharedWithNames();
		if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)) {
			Str_SharedWith = "";
		}
		Str_CategoryId = getSelectedCategoryIds();
		if (Str_CategoryId.equalsIgnoreCase(Str_NoId)) {
			Str_CategoryId = "";
		}
		// These rewrites persist in the fields, so after a save attempt these ids read as empty
		// instead of the placeholder, and they are saved that way by the next snapshot.
		if(Str_PriorityId.equals(Str_NoId)){
			Str_PriorityId = "";
		}
		if(Str_ParentTaskId.equals(Str_NoId)){
			Str_ParentTaskId = "";
		}
		if(Str_AssignedId.equals(Str_NoId)){
			Str_AssignedId = "";
		}




		Log.i("Str_CreatedDateOn"," "+Str_CreatedDateOn);

		// The only gates before sending are the callers' own checks on the entity and record ids.
		return true;
	}

	/**
	 * Builds the same bundle as onSaveInstanceState for in-app navigation. Names, dates, notify-to
	 * and sign selections are not included; they survive only in this instance's fields.
	 */
	public Bundle getSavedState() {
		Bundle bundle = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		bundle.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		bundle.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		bundle.putParcelableArrayList(ARG_Status_LIST, Lst_Status);

		bundle.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		bundle.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
		bundle.putString(ARG_Category_ID, Str_CategoryId);
		bundle.putString(ARG_Priority_ID, Str_PriorityId);
		bundle.putString(ARG_Status_ID, Str_StatusId);
		bundle.putString(ARG_SharedWith_ID, Str_SharedWithId);
		bundle.putString(ARG_Assigned_ID, Str_AssignedId);
		bundle.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);

		return bundle;
	}

	/**
	 * Writes the platform bundle with the same keys as getSavedState; onCreate reads it back
	 * through PerformOnStartOperation.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		bundle.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		bundle.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		bundle.putParcelableArrayList(ARG_Status_LIST, Lst_Status);

		bundle.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		bundle.putString(ARG_TaskGroup_ID, Str_TaskGroupId);
		bundle.putString(ARG_Category_ID, Str_CategoryId);
		bundle.putString(ARG_Priority_ID, Str_PriorityId);
		bundle.putString(ARG_Status_ID, Str_StatusId);
		bundle.putString(ARG_SharedWith_ID, Str_SharedWithId);
		bundle.putString(ARG_Assigned_ID, Str_AssignedId);
		bundle.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
	}

	/**
	 * Receives the notify dialog result, replaces both lists and rebuilds the label and id strings
	 * from the items marked selected. A selected group clears any user ids, so groups take
	 * precedence: with user u and group g both marked, only g's id is kept while the label shows
	 * both names.
	 */
	@Override
	public void onSelectionCompleted(ArrayList<CommonClass> lst_users,
									 ArrayList<CommonClass> lst_groups, String groupid) {
		TAG = "onSelectionCompleted";
		String selectedNotifyToItems = "";
		Lst_NotifyTo = lst_users;
		Lst_GroupNotifyTo = lst_groups;
		// Both id strings restart empty, so each call reflects only the latest dialog result.
		selectedUsersNotifyToItemsID = "";
		selectedGroupNotifyToItemsID = "";
		// The returned group id is passed back to the dialog next time as NotifyID.
		NotiftyTOID = groupid;
		Log.e(MODULE,TAG+" groupid="+NotiftyTOID);
		for(CommonClass item : Lst_NotifyTo){
			if(item.isSelect()){
				selectedNotifyToItems = selectedNotifyToItems + "," + item.getObjName();
				// Ids are joined with ', ', and only the leading comma is removed later, so ids a
				// and b become ' a, b' with a leading space.
				selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID + ", " +item.getObjectId();
				selectedGroupNotifyToItemsID = "";
			}
		}
		for(CommonClass item : Lst_GroupNotifyTo){
			if(item.isSelect()){
				selectedUsersNotifyToItemsID = "" ;
				selectedNotifyToItems = selectedNotifyToItems + "," + item.getObjName();
				selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID + ", " +item.getObjectId();
			}
		}
		// Names use ',' without a space, so A and B give 'A,B'.
		if (selectedNotifyToItems.length()>0 && selectedNotifyToItems.startsWith(",")) {
			selectedNotifyToItems = selectedNotifyToItems.substring(1, selectedNotifyToItems.length());
		}
		if (selectedUsersNotifyToItemsID.length()>0 && selectedUsersNotifyToItemsID.startsWith(",")) {
			selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID.substring(1, selectedUsersNotifyToItemsID.length());
		}
		if (selectedGroupNotifyToItemsID.length()>0 && selectedGroupNotifyToItemsID.startsWith(",")) {
			selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID.substring(1, selectedGroupNotifyToItemsID.length());
		}
		// The selector shows the joined names, or empty text when nothing is marked.
		Txt_NotifyToSelect.setText(selectedNotifyToItems);
		Log.e(MODULE,TAG+" selectedUsersNotifyToItemsID  "+selectedUsersNotifyToItemsID);
		Log.e(MODULE,TAG+" selectedGroupNotifyToItemsID="+selectedGroupNotifyToItemsID);
	}
	/**
	 * Receives the checklist pick, stores its id and name, and rewrites the title to '<name>- Self
	 * Provision', so Audit gives 'Audit- Self Provision'.
	 */
	@Override
	public void onChecklistFinishSelect(String checklistid, String checklistname) {
		TAG = "onChecklistFinishSelect";
		Log.d(MODULE, TAG);
		Str_ChecklistId = checklistid;
		Str_Checklist = checklistname;
		Log.d(MODULE, TAG + "Cheklist  Record Id Selected " + Str_Checklist);
		// The name also becomes the default title text kept in default_task_title_and_detail.
		default_task_title_and_detail = Str_Checklist;

		Txt_Checklist.setText(Str_Checklist);
		Str_TaskTitle=Str_Checklist+"- Self Provision";
		Txt_TaskTitle.setText(Str_TaskTitle);

	}
}

/*
 * Builds a form that creates a task for a record (a business, contact, job or project) and sends
 * it through AddEditTaskProcess. onCreate reads the record from the arguments and starts
 * LoadCommonList tasks for the pick lists. Their results arrive in onCommontListLoaded, which
 * stores each list and the parallel name array that the selection dialogs show. Dialog, picker and
 * check box callbacks write the chosen names and ids into the Str_ fields. On save, IsValid joins
 * and normalises those fields and FormAddTaskUrl packs them into name/value pairs. getSavedState
 * and onSaveInstanceState write the same keys that PerformOnStartOperation reads back.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.offline.asyncprocesses.LoadOfflineHistoryWallList;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serves as its own callback target: LoadCommonList reports to onCommontListLoaded, the flag check
 * box to onCheckedChanged, and LoadOfflineHistoryWallList is handed this instance as its listener.
 */
public class FragmentAddJobTask extends Fragment implements
		DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener,
		AddEditContactsListener, AddEditBusinessListener,
		CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener,
		DownloadHistoryWallListListener {
	public static final String MODULE = "FragmentAddJobTask";
	/**
	 * Static and reassigned at the top of nearly every method as a log label, so it holds the name
	 * of the most recently entered method across all instances; a catch block can therefore log a
	 * label set by a nested call such as HideKeyBoard.
	 */
	public static String TAG = "";

	/**
	 * Filled only by getCurrentDateTime with a GMT "yyyy-MM-dd HH:mm:ss" stamp and read by
	 * FormUrlWithRecordId; it stays empty until a save has built its request data.
	 */
	public String syncDate="";
	/**
	 * Placeholder text returned by getSelectedCategoryNames and getSelectedSharedWithNames when
	 * nothing is picked; IsValid compares the shared-with names against it to send an empty value
	 * instead.
	 */
	public static String BTN_CAT_TEXT = "Select";
	/**
	 * Static, so every instance shares it: onCreate sets it as the header text that initUI shows,
	 * and each navigation method overwrites it with the tag and back stack name of the fragment it
	 * opens.
	 */
	public static String FRAGMENT_TITLE = "";
	public static String ALERT_TITLE = "";
	/**
	 * Bundle keys shared by getSavedState, onSaveInstanceState and PerformOnStartOperation; since
	 * all three use these constants, the saving and restoring sides stay matched whatever the key
	 * strings are.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	static final String ARG_TITLE_POS = "ECTitlePos";
	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	static final String ARG_ParentTask_LIST = "ECDeptList";
	static final String ARG_Categoty_LIST = "ECJobList";
	static final String ARG_Priority_LIST = "ECPriorityList";
	static final String ARG_Status_LIST = "ECStatusList";
	static final String ARG_SharedWith_LIST = "ECSharedWithList";
	static final String ARG_AssignedTo_LIST = "ECAssignedToList";

	static final String ARG_SharedWith_ID = "ECSharedWithId";
	static final String ARG_Assigned_ID = "ECAssignedId";

	static final String ARG_ParentTask_ID = "ECDeptId";
	static final String ARG_Category_ID = "ECJobId";
	static final String ARG_Priority_ID = "ECPriorityId";
	static final String ARG_Status_ID = "ECCompanyId";
	static final String ARG_COMPANY_NAME = "ECCompanyName";
	static final String ARG_URL_ID = "ECURLId";
	static final String ARG_ENTITY_ID = "ECEntityId";
	static final String ARG_RECORD_NAME = "ECRecordName";
	static final String ARG_ALL_ACCOUNT = "ECAllAccount";

	/**
	 * Taken from the host activity in onCreate and again in each onStart; used for every fragment
	 * transaction and for popBackStack after a successful save.
	 */
	private FragmentManager mManager;
	ActionBarActivity mActivity;
	Context mContext;

	// UI Elements
	TextView Txt_Heading, Txt_SubHeading, Txt_ParrentTaskSelect, Txt_AssignedTo,
			Txt_Priority, Txt_Status;

	Button Btn_Add, Btn_More;

	TextView Label_Parent_Task, Label_Task_Title, Label_Category,
			Label_Assigned_To, Label_Shared_With, Label_Assigned_Date_Time,
			Label_Due_Date_Time, Label_Priority, Label_Status,
			Label_Date_Completed, Label_Task_Details;

	ImageView Img_Flagged;

	TextView Txt_CategorySelect, Txt_SharedWithSelect, Txt_AssignedDate,
			Txt_AssignedTime, Txt_DueDate, Txt_DueTime,
			Txt_CompleteDate, Txt_CompleteTime;

	EditText Txt_TaskDetail, Txt_TaskTitle;

	CheckBox Chk_Flagged;

	/**
	 * Holds either the system bundle passed to onCreate or one built by getSavedState in
	 * onDestroyView and before navigation. PerformOnStartOperation restores from it, and
	 * ConverToArray resets the dialog check arrays only while it is null.
	 */
	Bundle mSavedInstanceState;
	/**
	 * Set once onStart has filled the current view; onDestroyView clears it for the next view.
	 */
	boolean isViewFilled = false;

	String[] parentTasks;
	String[] CategoryItems;
	String[] SharedWithItems;
	String[] assignedTo;
	String[] priority;
	String[] status;
	/**
	 * Passed as the checked-items arrays of the multi-choice dialogs; the platform AlertDialog
	 * updates the array as items are toggled, so earlier checks show again the next time the
	 * dialog opens.
	 */
	boolean[] checkedCategoryItems;
	boolean[] checkedSharedWithItems;
	boolean[] checkedParentTaskItems;
	String[] parentTaskItems;

	Spinner Spinner_ParentTask, Spinner_AssignedTo, Spinner_PriorityTaskSelect,
			Spinner_StatusTask;

	int selectedParentTaskPosition = 0;
	int selectedAssignedToPosition = 0;
	int selectedPriorityPosition = 0;
	int selectedStatusPosition = 0;

	String Str_Status = "";
	String Str_Priority = "";
	String Str_ParentTask = "";
	String Str_AssignedTo = "";

	/**
	 * Every id starts as the same placeholder that Str_NoId holds; IsValid replaces that exact
	 * value with an empty string before sending, so any new default id must use the same value to
	 * get that treatment.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
	String Str_PriorityId = "00000000-0000-0000-0000-000000000000";

	String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
	/**
	 * Compared against, never sent on purpose: it is the reference value IsValid uses to blank the
	 * category, priority, parent task and assigned-to ids.
	 */
	String Str_NoId = "00000000-0000-0000-0000-000000000000";
	String Str_StatusId = "00000000-0000-0000-0000-000000000000";
	String Str_AssignedId = "00000000-0000-0000-0000-000000000000";
	String Str_SharedWithId = "00000000-0000-0000-0000-000000000000";

	// Data Holders
	ArrayList<CommonClass> Lst_ParentTask;
	/**
	 * Each list starts empty in onCreate, is replaced with the loaded list in onCommontListLoaded,
	 * and may be replaced again from a saved bundle in PerformOnStartOperation. A position
	 * reported by a dialog indexes both a list and its parallel name array.
	 */
	ArrayList<CommonClass> Lst_Category;
	ArrayList<CommonClass> Lst_Priority;
	ArrayList<CommonClass> Lst_Status;
	ArrayList<CommonClass> Lst_SharedWith;
	ArrayList<CommonClass> Lst_AssignedTo;

	String Str_CompanyName = "Select";
	/**
	 * Identity of the record the task belongs to; FormUrl sends them as EntityId and RecordId and
	 * FormAddTaskUrl as RecordID and EntityID. Both stay empty when the arguments match none of
	 * onCreate's branches.
	 */
	String Str_URLId = "";
	String Str_EntityId = "";
	/**
	 * Combined "date time" strings that IsValid builds from the separate date and time fields
	 * below; they start empty and keep their last value when one part is missing.
	 */
	String Str_CompleteOn = "";
	String Str_DueOn = "";
	String Str_CreatedDateOn = "";

	/**
	 * Dates are kept as "yyyy-MM-dd" and times as "HH:mm", separate from the "dd/MM/yyyy" text
	 * shown to the user, so IsValid can join them with one space into the sent form.
	 */
	String Str_AssignedDate = "";
	String Str_DueDate = "";
	String Str_CompleteDate = "";
	String Str_AssignedTime = "";
	String Str_DueTime = "";
	String Str_CompleteTime = "";
	String Str_RecordName = "";

	/**
	 * Sent as Flagged; onCheckedChanged switches it between "1" and "0", and it starts at "0" to
	 * match an unchecked box.
	 */
	String Str_Flagged = "0";
	/**
	 * Comma-separated names of the picked shared-with entries, set by IsValid and sent as
	 * Sharedwithvalue; the matching ids are computed separately by getSelectedSharedWithIds.
	 */
	String Str_SharedWith = "";

	String Str_TaskTitle = "";
	String Str_TaskDetail = "";

	String Str_ObjectId = "";
	String Str_ObjectName = "";

	ImageView imgView_Save;

	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_light;
	/**
	 * onCreate replaces this empty bundle with getArguments(), so it is null when the fragment was
	 * created without arguments; onCreate checks for that before reading any key.
	 */
	Bundle Args = new Bundle();

	private TextView lblAppHeaderView;

	ContactClass objContactCls;
	BusinessListClass objBusinessCls;
	private AppUserHelper usrHelperObj = null;
	/**
	 * When true, a save first checks AppUtils.isNetworkAvail and shows an alert instead of sending
	 * when there is no connection.
	 */
	boolean isAllAccount = false;

	public FragmentAddJobTask() {
	}

	/**
	 * Sets up data only; views do not exist yet. A fresh creation starts the list loads and reads
	 * the record from the arguments, while a recreation restores from the saved bundle. Any
	 * exception is logged and sent through BugUtils, leaving later fields at their defaults.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {

			mContext = getActivity();

			// The cast requires the host to be an ActionBarActivity; initUI and setAppTitle also
			// rely on its support action bar having a custom view.
			mActivity = (ActionBarActivity) getActivity();

			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;

			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_Category = new ArrayList<CommonClass>();
			Lst_Priority = new ArrayList<CommonClass>();
			Lst_Status = new ArrayList<CommonClass>();
			Lst_SharedWith = new ArrayList<CommonClass>();
			Lst_AssignedTo = new ArrayList<CommonClass>();

			AppTaskPriorityHelper appTaskPriorityHelperObj = new AppTaskPriorityHelper(
					mContext);
			AppTaskStatusHelper appTaskStatusHelperObj = new AppTaskStatusHelper(
					mContext);

			// Default ids looked up by text in the local tables; they are sent if the user never
			// picks a priority or status. onCommontListLoaded later replaces the status id with
			// the first loaded status.
			Str_PriorityId = appTaskPriorityHelperObj
					.getTaskPriorityByText("normal");
			Str_StatusId = appTaskStatusHelperObj
					.getTaskStatusyByText("pending");

			FRAGMENT_TITLE = "Jobs Manager";
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");

			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");

			// Not retained, so the fragment is rebuilt with its activity on a configuration change
			// and relies on onSaveInstanceState and PerformOnStartOperation to keep its data.
			this.setRetainInstance(false);
			Args = getArguments();

			// Lists are fetched only on a fresh creation; a recreated fragment takes them from the
			// saved bundle instead of loading them again.
			if (savedInstanceState == null) {
				// List types: 4 parent task, 5 category, 6 priority,
				// 7 status, 8 assigned to, 9 shared with
				new LoadCommonList(mActivity, this, null,
						5, AppUtils
								.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				// All loads run in parallel on AsyncTask.THREAD_POOL_EXECUTOR, so their callbacks
				// can arrive in any order and onCommontListLoaded handles each tag on its own.
				// These general lists pass null request data.
				new LoadCommonList(mActivity, this, null,
						6, AppUtils
								.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null,
						7, AppUtils
								.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null,
						8, AppUtils
								.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				
				new LoadCommonList(mActivity, this, null,
						9, AppUtils
								.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				// Read before the record branches so it is set whichever kind of record the
				// arguments carry.
				if (Args != null && Args.containsKey("isAllAccount")) {
					isAllAccount = Args.getBoolean("isAllAccount");
				}
				
				// The first matching key wins: contact, then business, then JobId, then EntityId.
				// Each branch must set Str_EntityId and Str_URLId before calling FormUrl, since
				// FormUrl reads those fields when it builds the request.
				if (Args != null) {
					if (Args.containsKey("B_ContactObject")) {
						objContactCls = Args
								.getParcelable("B_ContactObject");

						Str_CompanyName = objContactCls.getCompanyName();
						Str_URLId = objContactCls.getContactID();
						Str_EntityId = "2";
						// The name from the parcel is a fallback; the lookup below overwrites it
						// with the name stored in the local contact table, and any failure there,
						// including a missing row, leaves the parcel name.
						Str_RecordName = objContactCls.getFirstName() + " "
								+ objContactCls.getSurName();

						try {
							AppContactHelper _accountContactHelper = new AppContactHelper(mContext);
							com.ixbevia.teamkonnect.database.classes.ContactClass _appcontactobj = _accountContactHelper.getContact(Str_URLId);	
								Str_RecordName = _appcontactobj.getFName() + " "
										+ _appcontactobj.getSurName();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Parent tasks depend on the record, so they are fetched with FormUrl's
						// EntityId and RecordId pairs rather than with null.
						new LoadCommonList(mActivity, this, FormUrl(),
								4, AppUtils
										.isOnline(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					} else if (Args.containsKey("B_BusinessObject")) {
						objBusinessCls = Args
								.getParcelable("B_BusinessObject");

						Str_CompanyName = objBusinessCls.getCompanyName();
						Str_URLId = objBusinessCls.getCompanyID();
						Str_EntityId = "1";
						Str_RecordName = Str_CompanyName;

						new LoadCommonList(mActivity, this, FormUrl(),
								4, AppUtils
										.isOnline(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else if(Args.containsKey("JobId"))
					{
						// A job record carries its id and title as plain strings instead of a
						// parcel.
						Str_URLId = Args.getString("JobId");
						Str_EntityId = "5";
						Str_RecordName = Args.getString("JobTitle");
						
						new LoadCommonList(mActivity, this, FormUrl(),
								4, AppUtils
										.isOnline(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						
					} else if (Args.containsKey("EntityId") ) {
						// Only the value "16" triggers loading; for any other value Str_EntityId
						// is kept but Str_URLId and the record name stay empty and no
						// record-specific list is requested.
						Str_EntityId = Args.getString("EntityId");
						// 16 for project
						if (Str_EntityId.equalsIgnoreCase("16")) {
							Str_URLId = Args.getString("RecordId");
							
							// The record name comes from the local project table by id and drives
							// both the subheading in FillData and nothing sent to the server.
							if(Str_URLId!=null && Str_EntityId.equalsIgnoreCase("16"))
							{
								AppProjectHelper _appProjectHelper = new AppProjectHelper(mContext);
								Str_RecordName =_appProjectHelper.getProjectName(Str_URLId);
								Log.d(MODULE,TAG+"Str_RecordName :"+Str_RecordName);

							}
							// Assigned-to and shared-with are requested a second time with the
							// project's request data; both results use tags 8 and 9, so whichever
							// callback arrives last sets the list.
							new LoadCommonList(mActivity, this, FormUrl(),
									8,
									AppUtils.isOnline(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							new LoadCommonList(mActivity, this, FormUrl(),
									9,
									AppUtils.isOnline(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							new LoadCommonList(mActivity, this, FormUrl(),
									4,
									AppUtils.isOnline(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
				}

			}

			else if (savedInstanceState != null) {
				// The recreation path restores the bundle here; onStart restores it again because
				// isViewFilled starts false on a new instance.
				PerformOnStartOperation();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

	}
	
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		TAG = "onAttach";
		Log.d(MODULE, TAG);

	}

	/**
	 * Inflates the form and binds its views; listeners and data are applied later, in onStart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_addjobtask, container,
				false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try {

			// Options menu is switched off, so onCreateOptionsMenu and onOptionsItemSelected are
			// not invoked for this fragment.
			setHasOptionsMenu(false);

			if (view != null) {
				initUI(view);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

		return view;
	}

	/**
	 * Binds every form view to its field and applies the light Dosis typeface. An exception is
	 * only logged, so a missing view leaves the following fields null and later calls on them fail
	 * in their own catch blocks.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {

			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Txt_SubHeading = (TextView) view.findViewById(R.id.lblSubHeading);
			Txt_ParrentTaskSelect = (TextView) view
					.findViewById(R.id.btnParentTaskSelectInET);
			Txt_AssignedTo = (TextView) view
					.findViewById(R.id.btnAssignedToSelectInET);

			Txt_Status = (TextView) view.findViewById(R.id.btnStatusSelectInET);

			Txt_Priority = (TextView) view
					.findViewById(R.id.btnPrioritySelectInET);

			Label_Parent_Task = (TextView) view
					.findViewById(R.id.label_parent_task);

			Label_Task_Title = (TextView) view
					.findViewById(R.id.label_task_title);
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

			Img_Flagged = (ImageView) view.findViewById(R.id.img_flagged);

			Txt_CategorySelect = (TextView) view
					.findViewById(R.id.btnCategorySelectInAT);
			Txt_SharedWithSelect = (TextView) view
					.findViewById(R.id.btnSharedWithSelectInAT);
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

			Spinner_AssignedTo = (Spinner) view
					.findViewById(R.id.spnAssignedSelectInAT);

			Spinner_PriorityTaskSelect = (Spinner) view
					.findViewById(R.id.spnPriorityTaskSelectInAT);

			Spinner_StatusTask = (Spinner) view
					.findViewById(R.id.spnStatusTaskSelectInAT);

			imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);

			// Reaches into the activity's action bar custom view, which must contain btnMore and
			// textViewAppTitle; the more button is hidden while this form shows.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);

			lblAppHeaderView = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);

			// Shows the static title set in onCreate; setAppTitle replaces it in onStart according
			// to the entity type.
			lblAppHeaderView.setText(FRAGMENT_TITLE);

			/*
			 * Add typeface functionality
			 */

			Txt_Heading.setTypeface(tf_dosis_light);
			Txt_SubHeading.setTypeface(tf_dosis_light);
			Txt_ParrentTaskSelect.setTypeface(tf_dosis_light);
			Txt_AssignedTo.setTypeface(tf_dosis_light);
			Txt_Priority.setTypeface(tf_dosis_light);
			Txt_Status.setTypeface(tf_dosis_light);
			Label_Parent_Task.setTypeface(tf_dosis_light);
			Label_Task_Title.setTypeface(tf_dosis_light);
			Label_Category.setTypeface(tf_dosis_light);
			Label_Assigned_To.setTypeface(tf_dosis_light);
			Label_Assigned_Date_Time.setTypeface(tf_dosis_light);
			Label_Shared_With.setTypeface(tf_dosis_light);
			Label_Due_Date_Time.setTypeface(tf_dosis_light);
			Label_Priority.setTypeface(tf_dosis_light);
			Label_Status.setTypeface(tf_dosis_light);
			Label_Date_Completed.setTypeface(tf_dosis_light);
			Label_Task_Details.setTypeface(tf_dosis_light);
			Txt_CategorySelect.setTypeface(tf_dosis_light);
			Txt_SharedWithSelect.setTypeface(tf_dosis_light);
			Txt_AssignedDate.setTypeface(tf_dosis_light);
			Txt_AssignedTime.setTypeface(tf_dosis_light);
			Txt_DueDate.setTypeface(tf_dosis_light);
			Txt_DueTime.setTypeface(tf_dosis_light);
			Txt_TaskDetail.setTypeface(tf_dosis_light);
			Txt_TaskTitle.setTypeface(tf_dosis_light);
			Txt_CompleteDate.setTypeface(tf_dosis_light);
			Txt_CompleteTime.setTypeface(tf_dosis_light);
			Chk_Flagged.setTypeface(tf_dosis_light);
			Btn_Add.setTypeface(tf_dosis_light);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	/**
	 * Runs on every start. Restoring and FillData come first so the arrays FillData builds reflect
	 * restored lists; listeners are attached on every start, each setter replacing the previous
	 * listener.
	 */
	@Override
	public void onStart() {
		super.onStart();

		TAG = "onStart";
		Log.d(MODULE, TAG);

		try {
			// Refreshed because the host activity may have been recreated since onCreate.
			mManager = mActivity.getSupportFragmentManager();

			// Load the previous dynamic data. This is very important if user
			// save any data before navigating away from this fragment
			// Only a new view is filled: a restart over the same view (the user back from
			// another app) keeps the choices made on it.
			if (!isViewFilled) {
				PerformOnStartOperation();

				Bundle savedInstanceState = mSavedInstanceState;

				// Fill the task fields
				FillData();
				isViewFilled = true;
			}

			SetListeners();

			setAppTitle();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

	}

	/**
	 * Chooses the header text from the entity id: "1" and "2" give Business Listings, "5" Jobs,
	 * "6" Task, "16" Project. Any other value, such as "11" or empty, keeps the text initUI set.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblTitle = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf"));

			if (Str_EntityId.equals("1") || Str_EntityId.equals("2")) {
				lblTitle.setText("Business Listings");
			} else if (Str_EntityId.equals("5")) {
				lblTitle.setText("Jobs Manager");
			} else if (Str_EntityId.equals("6")) {
				lblTitle.setText("Task Manager");
			}

			else if (Str_EntityId.equals("16")) {
				lblTitle.setText("Project Manager");
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * One shared click listener dispatches by view id. The category selector instead gets touch
	 * and focus listeners, and the task title an editor action listener that moves focus on to it.
	 */
	public void SetListeners() {

		Txt_ParrentTaskSelect.setOnClickListener(_OnClickListener);

		Txt_AssignedTo.setOnClickListener(_OnClickListener);

		Txt_Priority.setOnClickListener(_OnClickListener);
		Txt_Status.setOnClickListener(_OnClickListener);
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
		Txt_AssignedDate.setOnClickListener(_OnClickListener);
		Txt_AssignedTime.setOnClickListener(_OnClickListener);
		Txt_DueDate.setOnClickListener(_OnClickListener);
		Txt_DueTime.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);

		Chk_Flagged.setOnCheckedChangeListener(this);
		Btn_Add.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);

		Txt_CategorySelect.setOnTouchListener(_OnTouchListener);
		Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);

	}

	/**
	 * Snapshots lists, ids and record identity while the fields are still current, so the next
	 * onStart over a new view, such as a return from the back stack, restores them; clearing the
	 * flag makes that onStart fill the new view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		mSavedInstanceState = this.getSavedState();
		isViewFilled = false;
	}

	/**
	 * Perform on start operation.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		// Restores only what the savers write: the six lists, the six ids, the record identity and
		// isAllAccount. A key absent from the bundle gives null, so callers depend on both savers
		// always writing every key.
		if (mSavedInstanceState != null) {
			Lst_ParentTask = mSavedInstanceState
					.getParcelableArrayList(ARG_ParentTask_LIST);
			Lst_Category = mSavedInstanceState
					.getParcelableArrayList(ARG_Categoty_LIST);
			Lst_Priority = mSavedInstanceState
					.getParcelableArrayList(ARG_Priority_LIST);
			Lst_Status = mSavedInstanceState
					.getParcelableArrayList(ARG_Status_LIST);
			Lst_SharedWith = mSavedInstanceState
					.getParcelableArrayList(ARG_SharedWith_LIST);
			Lst_AssignedTo = mSavedInstanceState
					.getParcelableArrayList(ARG_AssignedTo_LIST);

			Str_ParentTaskId = mSavedInstanceState
					.getString(ARG_ParentTask_ID);

			Str_CategoryId = mSavedInstanceState.getString(ARG_Category_ID);
			Str_PriorityId = mSavedInstanceState.getString(ARG_Priority_ID);
			Str_StatusId = mSavedInstanceState.getString(ARG_Status_ID);
			Str_SharedWithId = mSavedInstanceState
					.getString(ARG_SharedWith_ID);
			Str_AssignedId = mSavedInstanceState.getString(ARG_Assigned_ID);

			Str_CompanyName = mSavedInstanceState
					.getString(ARG_COMPANY_NAME);
			Str_URLId = mSavedInstanceState.getString(ARG_URL_ID);
			Str_EntityId = mSavedInstanceState.getString(ARG_ENTITY_ID);
			Str_RecordName = mSavedInstanceState.getString(ARG_RECORD_NAME);
			isAllAccount = mSavedInstanceState.getBoolean(ARG_ALL_ACCOUNT);

			Log.d(MODULE, TAG
					+ " Str_ParentTaskId id is Inside mSavedInstanceState"
					+ Str_ParentTaskId);

		}

		Log.d(MODULE, TAG
				+ " Str_CategoryId id is OutSide mSavedInsatanceState"
				+ Str_CategoryId);

	}

	/**
	 * Puts data into a new view: the subheading, the name arrays from whatever lists are loaded,
	 * the current user as default assignee, and the current date with the time rounded down to the
	 * half hour. Exceptions are logged and the rest of the method is skipped.
	 */
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);
		Calendar c;
		try {

			// The subheading is set only for a non-empty record name and a known entity id; "11"
			// is handled here although no onCreate branch sets it.
			if (Str_RecordName != null && !Str_RecordName.equals("")) {
				if (Str_EntityId.equals("1")) {
					Txt_SubHeading.setText("Business - " + Str_RecordName);
				} else if (Str_EntityId.equals("2")) {
					Txt_SubHeading.setText("Contact - " + Str_RecordName);
				} else if (Str_EntityId.equals("5")) {
					Txt_SubHeading.setText("Job - " + Str_RecordName);
				} else if (Str_EntityId.equals("11")) {
					Txt_SubHeading.setText("Property - " + Str_RecordName);
				} else if (Str_EntityId.equals("16")) {
					Txt_SubHeading.setText("Project - " + Str_RecordName);
				}
			}

			// Each array is rebuilt only for a non-empty list; otherwise the array from
			// onCommontListLoaded, if any, is kept.
			if (Lst_Status != null && Lst_Status.size() > 0) {
				status = new String[Lst_Status.size()];
				for (int i = 0; i < Lst_Status.size(); i++) {
					status[i] = Lst_Status.get(i).getObjName();
				}
			}

			if (Lst_Priority != null && Lst_Priority.size() > 0) {
				priority = new String[Lst_Priority.size()];
				for (int i = 0; i < Lst_Priority.size(); i++) {
					priority[i] = Lst_Priority.get(i).getObjName();
				}
			}

			if (Lst_ParentTask != null && Lst_ParentTask.size() > 0) {
				parentTasks = new String[Lst_ParentTask.size()];
				for (int i = 0; i < Lst_ParentTask.size(); i++) {
					parentTasks[i] = Lst_ParentTask.get(i).getObjName();
				}
			}

			Log.d(MODULE, TAG + " Str_StatusId is" + Str_StatusId);
			Log.d(MODULE, TAG + " Str_CategoryId is" + Str_CategoryId);

			// Starts as the user id so something is set even when the assigned-to list has not
			// loaded yet.
			Str_AssignedTo = AppUtils.G_USERID;
			if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
				assignedTo = new String[Lst_AssignedTo.size()];
				for (int i = 0; i < Lst_AssignedTo.size(); i++) {
					assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
				}
				// GetCommonClsSelectedPosition is used as a one-based position, so subtracting one
				// gives the list index: a user third in the list gives 3 and index 2. The same
				// lookup runs three times to set the id, the name and the shown text.
				Str_AssignedId = Lst_AssignedTo.get(
						AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo,
								AppUtils.G_USERID) - 1).getObjectId();
				Str_AssignedTo = Lst_AssignedTo.get(
						AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo,
								AppUtils.G_USERID) - 1).getObjName();
				Txt_AssignedTo
						.setText(assignedTo[AppUtils.GetCommonClsSelectedPosition(
								Lst_AssignedTo, AppUtils.G_USERID) - 1]);

				Log.d(MODULE, TAG + " Str_AssignedTo Title is "
						+ Str_AssignedTo);
			}

			c = Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());

			// Now is formatted twice: once for display with a dot between hour and minute, so the
			// time can be split on the dot, and once in the sent "yyyy-MM-dd HH:mm" form.
			SimpleDateFormat displayFormat = new SimpleDateFormat(
					"dd/MM/yyyy HH.mm");
			SimpleDateFormat sysFormatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");

			String date = displayFormat.format(c.getTime());
			String sysDate = sysFormatter.format(c.getTime());

			String[] sysStr = sysDate.split(" ");

			String[] displayStr = date.split(" ");

			// The sent date uses the system form while the shown date below uses the display form;
			// the sent time is replaced right after by the rounded value.
			Str_AssignedDate = sysStr[0];

			Str_AssignedTime = sysStr[1];

			Txt_AssignedDate.setText(displayStr[0]);
			// Current Time with best match (00 - 30);
			String[] b = displayStr[1].split("\\.");

			// Minutes 0 to 29 become "00" and 30 to 59 become "30": 14.47 gives "14:30" and 09.05
			// gives "09:00"; the shown and the sent time get the same text.
			if (Integer.parseInt(b[1]) >= 0 && Integer.parseInt(b[1]) < 30) {
				Txt_AssignedTime.setText(b[0] + ":" + "00");
				Str_AssignedTime = b[0] + ":" + "00";
			} else if (Integer.parseInt(b[1]) >= 30) {
				Txt_AssignedTime.setText(b[0] + ":" + "30");
				Str_AssignedTime = b[0] + ":" + "30";
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError OEM) {

		}

	}

	/**
	 * Keeps Str_Flagged in step with the check box; only the flagged box is handled, matched by
	 * its id.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.chk_flagged) {
			if (isChecked) {
				Str_Flagged="1";
			} else {
				Str_Flagged="0";
			}

		}

	}

	/**
	 * Opens the task view fragment for a task object, passing the contact or business this form
	 * was opened for; when neither object is set, the new fragment gets an empty bundle. The
	 * transaction is added to the back stack so Back returns here.
	 */
	public void GotoViewTaskFragment(TaskClass tc) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();

			// State is saved into Args under ARG_SAVED_STATE before the view is replaced, in
			// addition to the snapshot onDestroyView takes.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

			FRAGMENT_TITLE = "AddContactFragment";
			Bundle dataBundle = new Bundle();

			if (objContactCls != null) {
				dataBundle.putBoolean("IsMyContact", true);
				dataBundle.putParcelable("B_TaskObject", tc);
				dataBundle.putParcelable("B_ContactObject", objContactCls);
				Log.d(MODULE, TAG + " Company Id is Befor Passed "
						+ tc.getRecordId());
			} else if (objBusinessCls != null) {
				dataBundle.putBoolean("IsMyContact", false);
				dataBundle.putParcelable("B_TaskObject", tc);
				dataBundle.putParcelable("B_BusinessObject", objBusinessCls);
				Log.d(MODULE, TAG + " Company Id is Befor Passed "
						+ tc.getRecordId());
			}

			FragmentViewTask objFragment = new FragmentViewTask();
			objFragment.setArguments(dataBundle);

			FragmentTransaction fragmentTransaction = mManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, objFragment,
					FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError OEM) {

		}
	}

	/**
	 * Opens the business list dialog fragment in place of this form and adds it to the back stack;
	 * the target fragment with request code 1234 lets that fragment reach this one through
	 * getTargetFragment.
	 */
	public void GotoDialogBusinessListFragment() {
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		FRAGMENT_TITLE = "DialogBusinessListFragment";

		DialogFragmentBusinessList objFragment = new DialogFragmentBusinessList();

		objFragment.setTargetFragment(this, 1234);
		FragmentTransaction fragmentTransaction = mManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, objFragment,
				FRAGMENT_TITLE);
		fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
		fragmentTransaction.commit();
	}

	/**
	 * Shows a date picker starting at today. pickerDialogFor selects the field: 1 assigned, 2 due,
	 * 3 completed; any other value makes the choice do nothing.
	 */
	protected void showDatePcikerDialog(final int pickerDialogFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();

		Calendar c = Calendar.getInstance(TimeZone.getDefault());

		DatePickerDialog datePickerDialog = new DatePickerDialog(
				mContext,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int selectedYear,
							int selectedMonth, int selectedDay) {

						// The picker's month is zero-based, so one is added; day and month are
						// zero-padded so March 5 gives "05/03/yyyy" on screen and "yyyy-03-05" in
						// the sent field.
						String iDay = selectedDay + "";
						String iMonth = (selectedMonth + 1) + "";

						if (selectedDay < 10)
							iDay = "0" + selectedDay;

						if ((selectedMonth + 1) < 10)
							iMonth = "0" + (selectedMonth + 1);

						if (pickerDialogFor == 1) {
							Txt_AssignedDate.setText(iDay + "/" + iMonth + "/"
									+ selectedYear);
							Str_AssignedDate = selectedYear + "-" + iMonth
									+ "-" + iDay;
						} else if (pickerDialogFor == 2) {
							Txt_DueDate.setText(iDay + "/" + iMonth + "/"
									+ selectedYear);
							Str_DueDate = selectedYear + "-" + iMonth + "-"
									+ iDay;
						}

						else if (pickerDialogFor == 3) {
							Txt_CompleteDate.setText(iDay + "/" + iMonth + "/"
									+ selectedYear);
							Str_CompleteDate = selectedYear + "-" + iMonth
									+ "-" + iDay;
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

		datePickerDialog.setTitle("Select Date");
		// Not cancelable, so the Back key and taps outside do not close the dialog; the user must
		// use its buttons.
		datePickerDialog.setCancelable(false);
		datePickerDialog.show();
	}

	/**
	 * The time picker the click handlers use: it opens at the current time in 24-hour mode and
	 * stores the chosen time rounded down to the half hour in the field chosen by pickerDialogFor
	 * (1, 2 or 3).
	 */
	protected void showTimePcikerDialog1(final int pickerDialogFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();

		Calendar c = Calendar.getInstance(TimeZone.getDefault());

		TimePickerDialog timePickerDialog = new TimePickerDialog(
				mContext,

				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int selectedHour,
							int selectedMinute) {

						// Hours are zero-padded so 9:47 becomes "09"; the minute padding below is
						// then replaced by the rounding, so 9:47 is stored as "09:30" and 14:05 as
						// "14:00".
						String iHours = selectedHour + "";
						String iMin = selectedMinute + "";

						if (selectedHour < 10)
							iHours = "0" + selectedHour;

						if ((selectedMinute) < 10)
							iMin = "0" + selectedMinute;

						// Round the minutes down to the half hour
						if (selectedMinute >= 30) {
							iMin = "30";
						} else
							iMin = "00";

						if (pickerDialogFor == 1) {
							Txt_AssignedTime.setText(iHours + ":" + iMin);
							Str_AssignedTime = iHours + ":" + iMin;
						} else if (pickerDialogFor == 2) {
							Txt_DueTime.setText(iHours + ":" + iMin);
							Str_DueTime = iHours + ":" + iMin;
						}

						else if (pickerDialogFor == 3) {
							Txt_CompleteTime.setText(iHours + ":" + iMin);
							Str_CompleteTime = iHours + ":" + iMin;
						}
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
				true);
		timePickerDialog.setTitle("Select Time");
		timePickerDialog.setCancelable(false);
		timePickerDialog.show();
	}

	/**
	 * Variant using CustomTimePickerDialog: the starting minute is rounded to 0 or 30, and the
	 * chosen minute is stored as reported, only zero-padded, without rounding in this callback.
	 */
	protected void showTimePcikerDialog(final int pickerDialogFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();

		Calendar c = Calendar.getInstance(TimeZone.getDefault());

		// Rounds the opening minute down to the half hour: 14:47 opens at 14:30 and 14:05 at
		// 14:00.
		int minute = c.get(Calendar.MINUTE);

		if (minute < 30) {
			minute = 0;
		} else {
			minute = 30;
		}

		CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
				mContext,

				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int selectedHour,
							int selectedMinute) {

						String iHours = selectedHour + "";
						String iMin = selectedMinute + "";

						if (selectedHour < 10)
							iHours = "0" + selectedHour;

						if ((selectedMinute) < 10)
							iMin = "0" + selectedMinute;

						if (pickerDialogFor == 1) {
							Txt_AssignedTime.setText(iHours + ":" + iMin);
							Str_AssignedTime = iHours + ":" + iMin;
						} else if (pickerDialogFor == 2) {
							Txt_DueTime.setText(iHours + ":" + iMin);
							Str_DueTime = iHours + ":" + iMin;
						}

						else if (pickerDialogFor == 3) {
							Txt_CompleteTime.setText(iHours + ":" + iMin);
							Str_CompleteTime = iHours + ":" + iMin;
						}
					}

				}, c.get(Calendar.HOUR_OF_DAY), minute,
				true);

		timePickerDialog.setTitle("Select Time");
		timePickerDialog.setCancelable(false);
		timePickerDialog.show();
	}

	/**
	 * Opens the contact list for a business and adds the transaction to the back stack; unlike the
	 * other navigation methods it saves no state into Args first.
	 */
	public void GotoContactListFragment(BusinessListClass blc) {
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		FRAGMENT_TITLE = "ContactListFragment";
		Bundle dataBundle = new Bundle();
		dataBundle.putParcelable("B_BusinessObject", blc);
		FragmentContactList objFragment = new FragmentContactList();
		objFragment.setArguments(dataBundle);

		FragmentTransaction fragmentTransaction = mManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, objFragment,
				FRAGMENT_TITLE);
		fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
		fragmentTransaction.commit();
	}

	/**
	 * When the keyboard's Next action is pressed on the task title, hides the keyboard and moves
	 * focus to the category selector. Returning false lets the default handling of the action
	 * continue as well.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onTaskTitleActionListener";
				Log.d(MODULE, TAG);

				try {

					HideKeyBoard();
					Txt_TaskTitle.clearFocus();

					Txt_CategorySelect.requestFocus();
				} catch (Exception e) {

					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e,
							MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};
	/**
	 * Attached to the category selector; on both gaining and losing focus it hides the keyboard,
	 * clears the title's focus and requests focus for the selector.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {

				HideKeyBoard();
				 
				Txt_TaskTitle.clearFocus();

				v.requestFocus();

			} catch (Exception e) {

				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

		}

	};

	/**
	 * One listener for every clickable field; it dispatches by view id, so a view given this
	 * listener without a matching case does nothing.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				switch (v.getId()) {

				case R.id.btnParentTaskSelectInET:

					ShowParentTaskPopup();

					break;

				case R.id.btnAssignedToSelectInET:

					ShowAssignedToPopup();

					break;

				case R.id.btnPrioritySelectInET:

					ShowPriorityPopup();

					break;

				case R.id.btnStatusSelectInET:

					ShowStatusPopup();

					break;

				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();

					break;

				case R.id.btnSharedWithSelectInAT:

					ShowSharedWithPopup();

					break;

				// Date picker codes: 1 assigned, 2 due, 3 completed. The time cases below use the
				// same codes with showTimePcikerDialog1.
				case R.id.btnAssignedDateInAT:

					showDatePcikerDialog(1);

					break;

				case R.id.btnDueDateInAT:

					showDatePcikerDialog(2);

					break;

				case R.id.btnCompleteDateInAT:

					showDatePcikerDialog(3);

					break;

				case R.id.btnAssignedTimeInAT:

					showTimePcikerDialog1(1);

					break;

				case R.id.btnDueTimeInAT:

					showTimePcikerDialog1(2);

					break;

				case R.id.btnCompleteTimeInAT:

					showTimePcikerDialog1(3);

					break;

				// The add button and the save icon share one path. IsValid must run first because
				// it builds the combined dates, title, details and normalised ids that
				// FormAddTaskUrl reads.
				case R.id.btnAddInAT:
				case R.id.imgView_Save:
					if (IsValid()) {
						// In all-account mode the network is checked before anything is sent;
						// otherwise AddEditTaskProcess is started regardless and receives the
						// AppUtils.isOnline result as its last argument.
						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								// Request code 1 marks an add; the callback shows the returned
								// message and, on success with a non-empty id, pops the back stack
								// to close this form.
								new AddEditTaskProcess(mActivity,
										new AddEditBusinessListener() {

											@Override
											public void onEditTaskDetailFetched(
													boolean isSuccess,
													int requestCode,
													String errorMsg,
													TaskDetailClass objCls) {

											}

											@Override
											public void onAddEditBussinessExecuted(
													boolean isSuccess,
													int requestCode,
													String errorMsg, String id) {
												AppUtils.showAlert(mActivity,
														ALERT_TITLE, errorMsg,
														0);

												if (isSuccess
														&& requestCode == 1
														&& !id.equals("")) {
													mManager.popBackStack();
												}
											}

											@Override
											public void onViewTaskDetailFetched(
													boolean isSuccess,
													int requestCode,
													String errorMsg,
													ViewTaskDetailClass objCls) {

											}
										}, FormAddTaskUrl(),
										1, AppUtils
												.isNetworkAvail(mContext))
										.executeOnExecutor(

												AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(
										mActivity,
										ALERT_TITLE,
										"Internet connection unavailable! Please check your settings.",
										0);
							}
						} else {
							// Same request and callback as the all-account path, started without
							// the network check.
							new AddEditTaskProcess(mActivity,
									new AddEditBusinessListener() {

										@Override
										public void onEditTaskDetailFetched(
												boolean isSuccess,
												int requestCode,
												String errorMsg,
												TaskDetailClass objCls) {

										}

										@Override
										public void onAddEditBussinessExecuted(
												boolean isSuccess,
												int requestCode,
												String errorMsg, String id) {
											AppUtils.showAlert(mActivity,
													ALERT_TITLE, errorMsg, 0);

											if (isSuccess
													&& requestCode == 1
													&& !id.equals("")) {
												mManager.popBackStack();
											}
										}

										@Override
										public void onViewTaskDetailFetched(
												boolean isSuccess,
												int requestCode,
												String errorMsg,
												ViewTaskDetailClass objCls) {

										}
									}, FormAddTaskUrl(), 1,
									AppUtils.isOnline(mContext))
									.executeOnExecutor(

									AsyncTask.THREAD_POOL_EXECUTOR);

						}

					}
					break;

				default:
					break;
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
	 * SetListeners attaches this listener only to Txt_CategorySelect, so in practice only its case
	 * runs. It returns false, so the touch still reaches focus and click handling.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {

				switch (v.getId()) {

				case R.id.btnParentTaskSelectInET:

					ShowParentTaskPopup();

					break;

				case R.id.btnAssignedToSelectInET:

					ShowAssignedToPopup();

					break;

				case R.id.btnPrioritySelectInET:

					ShowPriorityPopup();

					break;

				case R.id.btnStatusSelectInET:

					ShowStatusPopup();

					break;

				case R.id.btnCategorySelectInAT:
					// Only ACTION_DOWN opens the dialog; without this check the move and up events
					// of the same gesture would each open another one.
					if(event.getActionMasked() != MotionEvent.ACTION_DOWN) break;

					HideKeyBoard();
					ShowCategoryPopup();

					break;

				case R.id.btnSharedWithSelectInAT:

					ShowSharedWithPopup();

					break;

				case R.id.btnAssignedDateInAT:

					showDatePcikerDialog(1);

					break;

				case R.id.btnDueDateInAT:

					showDatePcikerDialog(2);

					break;

				case R.id.btnCompleteDateInAT:

					showDatePcikerDialog(3);

					break;

				case R.id.btnAssignedTimeInAT:

					showTimePcikerDialog1(1);

					break;

				case R.id.btnDueTimeInAT:

					showTimePcikerDialog1(2);

					break;

				case R.id.btnCompleteTimeInAT:

					showTimePcikerDialog1(3);

					break;

				// Reached only if the add button is registered for touch; its click saves as the
				// save icon does. The save runs without the network check used for all-account mode.
				case R.id.btnAddInAT:
					if (IsValid()) {

						new AddEditTaskProcess(mActivity,
								new AddEditBusinessListener() {

									@Override
									public void onEditTaskDetailFetched(
											boolean isSuccess,
											int requestCode, String errorMsg,
											TaskDetailClass objCls) {

									}

									@Override
									public void onAddEditBussinessExecuted(
											boolean isSuccess, int requestCode,
											String errorMsg, String id) {
										AppUtils.showAlert(mActivity,
												ALERT_TITLE, errorMsg, 0);

										if (isSuccess
												&& requestCode == 1
												&& !id.equals("")) {
											mManager.popBackStack();
										}
									}

									@Override
									public void onViewTaskDetailFetched(
											boolean isSuccess, int requestCode,
											String errorMsg,
											ViewTaskDetailClass objCls) {

									}
								}, FormAddTaskUrl(), 1,
								AppUtils.isOnline(mContext))
								.executeOnExecutor(

								AsyncTask.THREAD_POOL_EXECUTOR);

					}
					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
			return false;
		}
	};

	/**
	 * Listeners for spinners whose first row comes before the list, so position n maps to list
	 * index n - 1: position 3 reads Lst_Status index 2.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			TAG = "_OnStatusItemSelectedListener";
			Log.d(MODULE, TAG);

			try {

				if (position != 0) {

					Str_Status = (Lst_Status.get(position - 1).getObjName());
					Str_StatusId = (Lst_Status.get(position - 1).getObjectId());

					Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				}

				else if (position == 0) {
					// Unlike the other spinner listeners, the first row here sets the status id to
					// "1" rather than to the placeholder id.
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is "
							+ Str_StatusId + "->>Position---->" + position);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	};

	/**
	 * Position 0 restores the placeholder priority id, which IsValid later turns into an empty
	 * string.
	 */
	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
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
				} else if (position == 0) {
					Str_PriorityId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is "
							+ Str_PriorityId + "->>Position---->" + position);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	};

	/**
	 * Row 0 resets the parent task id to the placeholder; other rows take name and id from
	 * Lst_ParentTask at position - 1.
	 */
	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			TAG = "_OnParentTaskItemSelectedListener";
			Log.d(MODULE, TAG);

			try {
				HideKeyBoard();
				if (position != 0) {

					Str_ParentTask = (Lst_ParentTask.get(position - 1)
							.getObjName());

					Log.d(MODULE, TAG + " Str_ParentTask Title is "
							+ Str_ParentTask);
					Str_ParentTaskId = (Lst_ParentTask.get(position - 1)
							.getObjectId());
				} else if (position == 0) {
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is "
							+ Str_ParentTaskId + "->>Position---->" + position);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	};

	/**
	 * Same mapping for the assignee; this listener has no try block, so an index outside
	 * Lst_AssignedTo throws out of the callback.
	 */
	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			HideKeyBoard();
			TAG = "_OnAssignedToItemSelectedListener";
			Log.d(MODULE, TAG);

			if (position != 0) {

				Str_AssignedTo = (Lst_AssignedTo.get(position - 1)
						.getObjName());

				Log.d(MODULE, TAG + " Str_AssignedId Title is "
						+ Str_AssignedTo);
				Str_AssignedId = (Lst_AssignedTo.get(position - 1)
						.getObjectId());
			} else if (position == 0) {
				Str_AssignedId = "00000000-0000-0000-0000-000000000000";
				Log.d(MODULE, TAG + " Selected Str_AssignedId Is "
						+ Str_AssignedId + "->>Position---->" + position);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	};

	/**
	 * Closes the soft keyboard using the window token of this fragment's root view, so it needs
	 * the view to exist; it also overwrites TAG as a side effect of every caller.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);

		InputMethodManager inputManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getView() is null before onCreateView and after onDestroyView, so callers must only run
		// while the form is shown.
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	/**
	 * Form the common list request data.
	 * 
	 * @return the entity and record id pairs
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// Request data for list loads tied to the record: two pairs, EntityId then RecordId, taken
		// from the fields at call time.
		List<Pair<String, String>> postData = new ArrayList<Pair<String, String>>(
				2);
		try {

			postData.add(new Pair<String, String>("EntityId", Str_EntityId));
			postData.add(new Pair<String, String>("RecordId", Str_URLId));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return postData;

	}

	/**
	 * Packs the task into name/value pairs in a fixed order. Values come from fields that IsValid
	 * has just set, so calling this without IsValid sends the placeholder ids and stale date
	 * strings.
	 */
	public List<Pair<String, String>> FormAddTaskUrl() {
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> postData2 = new ArrayList<Pair<String, String>>(
				2);

		try {

			postData2.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			postData2.add(new Pair<String, String>("RecordID", Str_URLId));
			postData2.add(new Pair<String, String>("EntityID", Str_EntityId));
			postData2.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			postData2.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
			// The ids come straight from the current selection, so with nothing picked this sends
			// the placeholder id, while the names sent as Sharedwithvalue are blanked by IsValid.
			postData2.add(new Pair<String, String>("Sharedwith", getSelectedSharedWithIds()));
			
			postData2.add(new Pair<String, String>("Priority", Str_PriorityId));
			postData2
					.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
			postData2.add(new Pair<String, String>("DueOn", Str_DueOn));

			postData2.add(new Pair<String, String>("Details", Str_TaskDetail));
			postData2
					.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));
			postData2
					.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));
			postData2.add(new Pair<String, String>("Status", Str_StatusId));

			postData2.add(new Pair<String, String>("Sharedwithvalue", Str_SharedWith));
			postData2
					.add(new Pair<String, String>("AssignedTo", Str_AssignedId));
			postData2.add(new Pair<String, String>("Flagged", Str_Flagged));

			// Refreshes syncDate as a side effect; the returned stamp is not added to this request
			// but is used later by FormUrlWithRecordId.
			getCurrentDateTime();

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Add Task  - "
					+ e.getMessage());
		}

		return postData2;

	}

	/**
	 * Request data for the offline history wall load: user id, the last stamp in syncDate (empty
	 * if no save has run) and the given record id.
	 */
	public List<Pair<String, String>> FormUrlWithRecordId(String recordId) {
		TAG = "FormUrlWithRecordId";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> postData = new ArrayList<Pair<String, String>>(
				2);

		try {

			postData.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			postData.add(new Pair<String, String>("SyncDate", syncDate));
			postData.add(new Pair<String, String>("RecordId", recordId));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return postData;

	}

	public String getCurrentDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatted in GMT rather than the device time zone, unlike the dates the pickers produce.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		syncDate = sdf.format(new Date());
		return syncDate;

	}

	/**
	 * Prepares the request fields and always returns true. It joins date and time only when both
	 * are set, reads title and details from the view, and turns each placeholder id into an empty
	 * string. The fields are changed in place, so later saves of state store the empty values.
	 */
	public boolean IsValid() {

		HideKeyBoard();

		// Joined with one space, giving "yyyy-MM-dd HH:mm"; the assigned pair has defaults from
		// FillData, while due and completed stay empty unless both date and time were picked.
		if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0) {
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		}

		// Trimming changes nothing here since neither part carries spaces; an empty value stays
		// empty.
		Str_CreatedDateOn = Str_CreatedDateOn.trim();

		if (Str_DueDate.length() > 0 && Str_DueTime.length() > 0) {
			Str_DueOn = Str_DueDate + " " + Str_DueTime;
		}

		Str_DueOn = Str_DueOn.trim();

		if (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0) {
			Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
		}

		Str_CompleteOn = Str_CompleteOn.trim();

		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();

		// With nothing picked the names equal BTN_CAT_TEXT, which is then replaced by an empty
		// string.
		Str_SharedWith = getSelectedSharedWithNames();
		
		if(Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT))
			Str_SharedWith = "";
		
		// Selected category ids joined by commas; with nothing picked the placeholder id comes
		// back and is blanked just below.
		Str_CategoryId = getSelectedCategoryIds();

		if(Str_CategoryId.equalsIgnoreCase(Str_NoId))
			Str_CategoryId = "";
		
		if (Str_PriorityId.equals(Str_NoId)) {
			Str_PriorityId = "";

		}

		if (Str_ParentTaskId.equals(Str_NoId)) {
			Str_ParentTaskId = "";
		}

		if (Str_AssignedId.equals(Str_NoId)) {
			Str_AssignedId = "";
		}

		// All fields are optional
		return true;

	}

	/**
	 * Inflates the main menu; not invoked while onCreateView turns the options menu off.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Consumes every item without acting on it, so no item reaches other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return true;
	}

	/**
	 * Builds by hand the same bundle onSaveInstanceState writes, for use when the view goes away
	 * without the system saving state, such as going onto the back stack. Selections, dates and
	 * text fields are not part of it.
	 */
	public Bundle getSavedState() {
		Bundle dataBundle = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		dataBundle.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		dataBundle.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		dataBundle.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		dataBundle.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		dataBundle.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWith);
		dataBundle.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);
		dataBundle.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		dataBundle.putString(ARG_Category_ID, Str_CategoryId);
		dataBundle.putString(ARG_Priority_ID, Str_PriorityId);
		dataBundle.putString(ARG_Status_ID, Str_StatusId);
		dataBundle.putString(ARG_SharedWith_ID, Str_SharedWithId);
		dataBundle.putString(ARG_Assigned_ID, Str_AssignedId);
		dataBundle.putString(ARG_COMPANY_NAME, Str_CompanyName);
		dataBundle.putString(ARG_URL_ID, Str_URLId);
		dataBundle.putString(ARG_ENTITY_ID, Str_EntityId);
		dataBundle.putString(ARG_RECORD_NAME, Str_RecordName);
		dataBundle.putBoolean(ARG_ALL_ACCOUNT, isAllAccount);
		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " +Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " +Str_CompanyName);
		return dataBundle;
	}

	/**
	 * System save path; the bundle comes back in onCreate and is applied by
	 * PerformOnStartOperation. Keys and values mirror getSavedState, so a new field must be added
	 * to both.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWith);
		outState.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);

		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);
		outState.putString(ARG_URL_ID, Str_URLId);
		outState.putString(ARG_ENTITY_ID, Str_EntityId);
		outState.putString(ARG_RECORD_NAME, Str_RecordName);
		outState.putBoolean(ARG_ALL_ACCOUNT, isAllAccount);
		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " +Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " +Str_CompanyName);
	}

	@Override
	public void onFinishSelectBusiness(BusinessListClass blc) {
		TAG = "onCompanySelected";
		Log.d(MODULE, TAG);
		Str_StatusId = blc.getCompanyID();
		Log.d(MODULE, TAG + " Company Id Selected " + Str_StatusId);
		mSavedInstanceState.putString(ARG_Status_ID, Str_StatusId);
		mSavedInstanceState.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Str_CompanyName = blc.getCompanyName();
	}

	/**
	 * Receives each LoadCommonList result; tag is the list type passed when the load started, and
	 * each tag is handled by its own block. On failure, errorType 3 or 4 shows a network message,
	 * 5 or 6 a load failure message, 2 only logs, and other values do nothing.
	 */
	@Override
	public void onCommontListLoaded(boolean isSuccess,
			ArrayList<CommonClass> commonList, int errorType, int tag) {

		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);

		// Parent task list
		if (tag == 4) {

			if (isSuccess) {

				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonList.size());

				// The name array is built in the same order as the list so that a dialog's index
				// picks the matching entry from both.
				Lst_ParentTask = commonList;
				parentTasks = new String[Lst_ParentTask.size()];
				for (int i = 0; i < Lst_ParentTask.size(); i++) {
					parentTasks[i] = Lst_ParentTask.get(i).getObjName();
				}

			} else {

				if (errorType == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ commonList.size());
				}

				else if (errorType == 3
						|| errorType == 4) {
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				}

				else if (errorType == 5
						|| errorType == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

		// Assigned to list
		if (tag == 8) {

			if (isSuccess) {

				Log.d(MODULE, TAG
						+ " Successfully loaded the AssignedTo List size is - "
						+ commonList.size());

				// Only the list and names are replaced here; the default assignee is chosen in
				// FillData, which uses whatever Lst_AssignedTo holds when onStart runs.
				Lst_AssignedTo = commonList;
				assignedTo = new String[Lst_AssignedTo.size()];
				for (int i = 0; i < Lst_AssignedTo.size(); i++) {
					assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
				}

			} else {

				if (errorType == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the Assigned To list but size is - "
							+ commonList.size());
				}

				else if (errorType == 3
						|| errorType == 4) {
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				}

				else if (errorType == 5
						|| errorType == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load assigned to list.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

		// Category list
		if (tag == 5) {

			if (isSuccess) {

				// Store the list to retain data
				Lst_Category = commonList;

				// Category and shared-with are multi-choice lists, so ConverToArray also prepares
				// their checked arrays.
				ConverToArray(Lst_Category, tag);

			} else {

				if (errorType == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ commonList.size());
				}

				else if (errorType == 3
						|| errorType == 4) {
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				}

				else if (errorType == 5
						|| errorType == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

		// Priority list
		if (tag == 6) {

			if (isSuccess) {

				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonList.size());

				// Str_PriorityId at this moment is the id looked up for "normal" in onCreate,
				// unless a restore or a pick has replaced it.
				Lst_Priority = commonList;
				priority = new String[Lst_Priority.size()];
				for (int i = 0; i < Lst_Priority.size(); i++) {
					priority[i] = Lst_Priority.get(i).getObjName();
				}
				
				// Shows the name of the default priority. The lookup is one-based; an id missing
				// from the list (0) shows the placeholder instead.
				int defaultPriorityPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Priority,Str_PriorityId);
				Txt_Priority.setText(defaultPriorityPosition > 0 ? priority[defaultPriorityPosition-1] : BTN_CAT_TEXT);

			} else {

				if (errorType == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ commonList.size());
				}

				else if (errorType == 3
						|| errorType == 4) {
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				}

				else if (errorType == 5
						|| errorType == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

		// Status list
		if (tag == 7) {

			if (isSuccess) {

				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonList.size());
				// Store the list to retain data
				Lst_Status = commonList;

				// Each status load makes the first status the current one, shown and sent,
				// replacing the "pending" id from onCreate and any earlier pick.
				status = new String[Lst_Status.size()];
				for (int i = 0; i < Lst_Status.size(); i++) {
					status[i] = Lst_Status.get(i).getObjName();
				}
				
				Txt_Status.setText(status[0]);
				
				Str_Status = (Lst_Status.get(0).getObjName());
				Str_StatusId = Lst_Status.get(0).getObjectId();

			} else {

				if (errorType == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ commonList.size());
				}

				else if (errorType == 3
						|| errorType == 4) {
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				}

				else if (errorType == 5
						|| errorType == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

		// Shared with list
		if (tag == 9) {

			if (isSuccess) {

				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ commonList.size());

				// Stored so the dialog's positions and getSelectedSharedWithIds can index it;
				// ConverToArray builds the names and check array.
				Lst_SharedWith = commonList;

				ConverToArray(Lst_SharedWith, tag);

			} else {

				if (errorType == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ commonList.size());
				}

				else if (errorType == 3
						|| errorType == 4) {
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				}

				else if (errorType == 5
						|| errorType == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

	}

	/**
	 * Shows the returned message in an alert; no other action follows.
	 */
	@Override
	public void onAddEditContactsExecuted(boolean isSuccess, int errorType,
			String msg, String postalCode) {
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);

		try {

			AppUtils.showAlert(mActivity, ALERT_TITLE, msg, 0);

			if (isSuccess && errorType == 1) {

				if (Str_StatusId.equals("")) {

				}

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	/**
	 * Builds the names shown by a multi-choice dialog for tag 5 (category) or 9 (shared with);
	 * other tags do nothing. The checked array is created, all false, only while
	 * mSavedInstanceState is null, so existing checks are kept when a saved bundle exists.
	 */
	public void ConverToArray(ArrayList<CommonClass> list, int tag) {
		int i;
		int count = list.size();

		// Category list
		if (tag == 5) {
			CategoryItems = new String[count];
			if (mSavedInstanceState == null) {
				checkedCategoryItems = new boolean[count];
			}
			
			for (i = 0; i < count; i++) {
				CategoryItems[i] = list.get(i).getObjName();

				if (mSavedInstanceState == null) {
					checkedCategoryItems[i] = false;
				}
			}
		// Shared with list
		} else if (tag == 9) {
			SharedWithItems = new String[count];
			if (mSavedInstanceState == null) {
				checkedSharedWithItems = new boolean[count];
			}
			for (i = 0; i < count; i++) {
				SharedWithItems[i] = list.get(i).getObjName();

				if (mSavedInstanceState == null) {
					checkedSharedWithItems[i] = false;
				}
			}
		}
	}

	/**
	 * Positions checked in the category dialog, in the order they were checked; they index
	 * Lst_Category.
	 */
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();

	/**
	 * Opens the category multi-choice dialog over CategoryItems and checkedCategoryItems. Toggles
	 * change mSelectedCategoryItems immediately and Done only refreshes the shown names, so Cancel
	 * does not undo toggles made before it.
	 */
	public void ShowCategoryPopup() {

		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Set the dialog title
		builder.setTitle("Select Category")
				.setMultiChoiceItems(CategoryItems, checkedCategoryItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								// remove(Integer.valueOf(which)) removes the value, not the index:
								// with selections [5, 2], unchecking 2 removes the entry 2,
								// whereas remove(2) would address index 2.
								if (isChecked) {
									// If the user checked the item, add it to
									// the selected items
									mSelectedCategoryItems.add(which);
								} else if (mSelectedCategoryItems
										.contains(which)) {
									// Else, if the item is already in the array,
									// remove it
									mSelectedCategoryItems
											.remove(Integer.valueOf(which));
								}
							}

						})
				// Set the action buttons
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedCategoryItems);
								
								// The shown text lists names in click order, not in list order.
								Txt_CategorySelect
										.setText(getSelectedCategoryNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		builder.show();

	}

	/**
	 * Joins the names of the checked categories. The loop yields ", A, B" and substring(1) drops
	 * only the comma, so the result is " A, B" with a leading space; with nothing picked it
	 * returns BTN_CAT_TEXT.
	 */
	public String getSelectedCategoryNames() {
		String accessArray = "";
		int t = mSelectedCategoryItems.size();
		if (t > 0) {
			for (int i = 0; i < t; i++) {
				accessArray = accessArray
						+ ", "
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
								.getObjName();
			}
			accessArray = accessArray.substring(1, accessArray.length());
		} else {
			accessArray = BTN_CAT_TEXT;
		}
		return accessArray;
	}

	/**
	 * Same join for ids, with "," and no space: picking entries 2 then 0 gives "id2,id0". With
	 * nothing picked it returns the placeholder id, which IsValid blanks.
	 */
	public String getSelectedCategoryIds() {
		String accessArray = "";
		int t = mSelectedCategoryItems.size();
		if (t > 0) {
			for (int i = 0; i < t; i++) {
				accessArray = accessArray
						+ ","
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
								.getObjectId();
			}
			accessArray = accessArray.substring(1, accessArray.length());
		} else {
			accessArray = "00000000-0000-0000-0000-000000000000";
		}
		return accessArray;
	}

	/**
	 * Positions checked in the shared-with dialog, in click order; they index Lst_SharedWith.
	 */
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();

	/**
	 * Same pattern as the category dialog, over SharedWithItems and checkedSharedWithItems; Cancel
	 * keeps any toggles made before it.
	 */
	public void ShowSharedWithPopup() {

		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Set the dialog title
		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								if (isChecked) {
									// If the user checked the item, add it to
									// the selected items
									mSelectedSharedWithItems.add(which);
								} else if (mSelectedSharedWithItems
										.contains(which)) {
									// Else, if the item is already in the array,
									// remove it
									mSelectedSharedWithItems
											.remove(Integer.valueOf(which));
								}
							}
						})
				// Set the action buttons
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d(MODULE, TAG + " Selected Items Are "
										+ mSelectedSharedWithItems);
								Txt_SharedWithSelect
										.setText(getSelectedSharedWithNames());
							}

						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		builder.show();

	}

	/**
	 * Single-choice dialog with no row preselected. Tapping a row applies it at once, updating the
	 * text, name and id, so Cancel after a tap keeps the choice.
	 */
	public void ShowParentTaskPopup() {

		TAG = "ShowParentTaskPopup";
		Log.d(MODULE, TAG);

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());

		builder.setTitle("Select").setSingleChoiceItems(parentTasks, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Txt_ParrentTaskSelect.setText(parentTasks[which]);
						Str_ParentTask = (Lst_ParentTask.get(which)
								.getObjName());
						Log.d(MODULE, TAG + " Str_ParentTask Title is "
								+ Str_ParentTask);
						Str_ParentTaskId = (Lst_ParentTask.get(which)
								.getObjectId());

					}
				})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					// OK only reads the id a row tap stored; hiding the shared-with row does not
					// clear mSelectedSharedWithItems, so earlier picks are still sent.
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Shared with is only offered when no parent task is chosen
						if (Str_ParentTaskId
								.equals("00000000-0000-0000-0000-000000000000")
								|| Str_ParentTaskId.equals("")) 
						{
						Label_Shared_With.setVisibility(View.VISIBLE);
						Txt_SharedWithSelect.setVisibility(View.VISIBLE);

							}
						 else {
							Label_Shared_With.setVisibility(View.GONE);
							Txt_SharedWithSelect.setVisibility(View.GONE);

						}

					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
		builder.show();

	}

	/**
	 * Same immediate-apply pattern for the assignee; both buttons only close the dialog.
	 */
	public void ShowAssignedToPopup() {

		TAG = "ShowAssignedToPopup";
		Log.d(MODULE, TAG);

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());

		builder.setTitle("Select").setSingleChoiceItems(assignedTo, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Txt_AssignedTo.setText(assignedTo[which]);
						Str_AssignedTo = (Lst_AssignedTo.get(which)
								.getObjName());
						Log.d(MODULE, TAG + " Str_AssignedTo Title is "
								+ Str_AssignedTo);
						Str_AssignedId = (Lst_AssignedTo.get(which)
								.getObjectId());

					}
				})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
		builder.show();

	}

	/**
	 * Same pattern for priority; the chosen id replaces the default from onCreate.
	 */
	public void ShowPriorityPopup() {

		TAG = "ShowPriorityPopup";
		Log.d(MODULE, TAG);

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());

		builder.setTitle("Select").setSingleChoiceItems(priority, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Txt_Priority.setText(priority[which]);
						Str_Priority = (Lst_Priority.get(which).getObjName());
						Log.d(MODULE, TAG + " Str_Priority Title is "
								+ Str_Priority);
						Str_PriorityId = (Lst_Priority.get(which).getObjectId());

					}
				})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
		builder.show();

	}

	/**
	 * The status dialog always marks the first row as checked, whatever status is currently
	 * chosen; a row tap applies at once as in the other dialogs.
	 */
	public void ShowStatusPopup() {

		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());

		builder.setTitle("Select").setSingleChoiceItems(status, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Txt_Status.setText(status[which]);
						Str_Status = (Lst_Status.get(which).getObjName());
						Log.d(MODULE, TAG + " Str_Status Title is "
								+ Str_Status);
						Str_StatusId = (Lst_Status.get(which).getObjectId());

					}
				})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
		builder.show();

	}

	/**
	 * Same join as getSelectedCategoryNames over the shared-with selection: " A, B" with a leading
	 * space, or BTN_CAT_TEXT when nothing is picked.
	 */
	public String getSelectedSharedWithNames() {
		String accessArray = "";
		int t = mSelectedSharedWithItems.size();
		if (t > 0) {
			for (int i = 0; i < t; i++) {
				accessArray = accessArray
						+ ", "
						+ Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
								.getObjName();
			}
			accessArray = accessArray.substring(1, accessArray.length());
		} else {
			accessArray = BTN_CAT_TEXT;
		}
		return accessArray;
	}

	/**
	 * Comma-separated ids of the shared-with picks, sent as Sharedwith; returns the placeholder id
	 * when nothing is picked, and IsValid does not blank it.
	 */
	public String getSelectedSharedWithIds() {
		String accessArray = "";
		int t = mSelectedSharedWithItems.size();
		if (t > 0) {
			for (int i = 0; i < t; i++) {
				accessArray = accessArray
						+ ","
						+ Lst_SharedWith.get(mSelectedSharedWithItems.get(i))
								.getObjectId();
			}
			accessArray = accessArray.substring(1, accessArray.length());
		} else {
			accessArray = "00000000-0000-0000-0000-000000000000";
		}
		return accessArray;
	}

	@Override
	public void onViewTaskDetailFetched(boolean isSuccess, int requestCode,
			String errorMsg, ViewTaskDetailClass objCls) {

	}
	
	@Override
	public void onAddEditBussinessExecuted(boolean isSuccess, int requestCode,
			String msg,String id) {
		
	}

	/**
	 * Acts only when a list came back with errorType 1. Entries whose id is not yet stored locally
	 * are added on a new thread, and the next load starts without waiting for that thread.
	 */
	@Override
	public void onOfflienHistoryWallListLoaded(boolean hasList,
			final ArrayList<HistoryWallClass> GetList, int errorType) {
		TAG = "onOfflienHistoryWallListLoaded";
		Log.d(MODULE, TAG);
		if (hasList && errorType == 1) {
			Log.d(MODULE, TAG
					+ " Successfully loaded the HistoryWall list size is - "
					+ GetList.size());

			// Store entries that are not yet in the local database
			new Thread(new Runnable() {
				// Runs off the main thread with its own helper; the final list captured from the
				// callback is only read here.
				public void run() {
					AppHistoryWallHelper helper = new AppHistoryWallHelper(
							mActivity);
					for (int i = 0; i < GetList.size(); i++) {
						if (!helper.isHistoryWallAvailable(GetList.get(i)
								.getHistoryWallId())) {
							helper.addHistoryWall(GetList.get(i));
						}
					}

				}
			}).start();

			LoadOfflineHistoryWallListForJobId();

		}

	}

	@Override
	public void onDownloadHistoryWallListLoaded(boolean isSuccess) {
		TAG = "onDownloadHistoryWallListLoaded";
		Log.d(MODULE, TAG);
	}

	
	/**
	 * Starts the offline history wall load for the current record id, passing this fragment as
	 * listener and the request data built by FormUrlWithRecordId.
	 */
	public void LoadOfflineHistoryWallListForJobId() {
		TAG = "LoadOfflineHistoryWallListForJobId";
		Log.d(MODULE, TAG);

		new LoadOfflineHistoryWallList(mActivity, this,
				FormUrlWithRecordId(Str_URLId), "", 1)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onEditTaskDetailFetched(boolean isSuccess, int requestCode,
			String errorMsg, TaskDetailClass objCls) {

	}
	
}

/*
 * Builds a new task for a business or contact passed in the fragment arguments and saves it either
 * through a server request or straight into local SQLite tables. LoadCommonList tasks fetch the
 * lookup lists and report back through onCommontListLoaded, keyed by list id; the results fill the
 * spinners and the multi-choice dialog arrays. Choices are held in the Str_ fields and in the
 * selected-index lists. IsValid copies them into the submit values and must run before
 * FormAddTaskUrl or either local save method. Lists and ids travel in a Bundle across rotation and
 * back-stack view teardown, and after a successful save the screen pops itself and opens
 * FragmentViewTask for the new task.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements four listener interfaces so the business picker dialog, LoadCommonList and the
 * add/edit processes can call back into this instance. Only onCommontListLoaded,
 * onFinishSelectBusiness and onAddEditContactsExecuted have bodies; the other callbacks are empty.
 * The add-task result goes to an anonymous listener instead.
 */
public class FragmentAddTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener, AddEditContactsListener, AddEditBusinessListener {

	public static final String MODULE = "FragmentAddTask";
	/**
	 * TAG is static and each method overwrites it before logging, so it names the last method
	 * entered by any instance. Catch blocks that do not set it log whatever method ran before
	 * them.
	 */
	public static String ALERT_TITLE = "", TAG = "";
	/**
	 * Keys for the six lookup lists inside a saved-state Bundle. getSavedState and
	 * onSaveInstanceState write with these keys and PerformOnStartOperation reads with them, so
	 * renaming one must keep both sides in step.
	 */
	static final String ARG_ParentTask_LIST = "ECDeptList", ARG_Categoty_LIST = "ECJobList", ARG_Priority_LIST = "ECPriorityList", ARG_Status_LIST = "ECStatusList", ARG_SharedWith_LIST = "ECSharedWithList", ARG_AssignedTo_LIST = "ECAssignedToList";
	/**
	 * Keys for the selected ids and the company name in the same bundle. ARG_SAVED_STATE instead
	 * nests a whole saved-state bundle inside this fragment's arguments before navigating away.
	 */
	static final String ARG_ParentTask_ID = "ECDeptId", ARG_Category_ID = "ECJobId", ARG_Priority_ID = "ECPriorityId", ARG_Status_ID = "ECCompanyId", ARG_SharedWith_ID = "ECSharedWithId", ARG_Assigned_ID = "ECAssignedId", ARG_FIRST_NAME_TEXT = "ECFirstNameText", ARG_COMPANY_NAME = "ECCompanyName", ARG_TITLE_POS = "ECTitlePos", ARG_SAVED_STATE = "EditContactSavedState";
	/**
	 * BTN_CAT_TEXT is what the name getters return when nothing is picked. IsValid compares the
	 * shared-with names against it to detect an empty choice.
	 */
	public static String FRAGMENT_TITLE = "", BTN_CAT_TEXT = "Select";
	Spinner Spinner_PriorityTaskSelect, Spinner_StatusTask, Spinner_ParentTask, Spinner_AssignedTo;
	Context mContext;
	Button Btn_Add;
	ActionBarActivity mActivity;
	TextView lbl_ptask, lbl_title, lbl_assigndate, lbl_assignto, lbl_category, lbl_duedate, lbl_priority, lbl_sharedwith, lbl_cdate, lbl_status, lbl_taskdetails;
	BusinessListClass objBusinessCls;
	ContactClass objContactCls;
	/**
	 * Str_EntityId is set in FillData to "1" for a business and "2" for a contact. It then feeds
	 * FormUrl, FormAddTaskUrl and the stored task row.
	 */
	String Str_EntityId = "", Str_Priority = "", Str_Status = "", Str_ParentTask = "", Str_AssignedTo = "";
	/**
	 * The all-zero id, also kept as Str_NoId, is the code's "nothing selected" marker for the id
	 * fields, and IsValid turns any field still equal to Str_NoId into an empty string.
	 * Str_StatusId starts with a fixed id instead, which FillData and the status load pass to
	 * GetCommonClsSelectedPosition to preselect the status spinner.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000", Str_PriorityId = "00000000-0000-0000-0000-000000000000", Str_ParentTaskId = "00000000-0000-0000-0000-000000000000", Str_NoId = "00000000-0000-0000-0000-000000000000", Str_StatusId = "214e74b5-ff67-44eb-bd9f-19e5a9f80fd0", Str_AssignedId = "00000000-0000-0000-0000-000000000000", Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
	/**
	 * These lists are replaced as whole objects by onCommontListLoaded and by
	 * PerformOnStartOperation. Code must therefore read the field each time rather than keep an
	 * older reference.
	 */
	ArrayList<CommonClass> Lst_ParentTask, Lst_Category, Lst_Priority, Lst_SharedWith, Lst_Status, Lst_AssignedTo;
	private FragmentManager mManager;
	/**
	 * Str_URLId is the id of the business or contact that the task belongs to. Each *Date field
	 * holds yyyy-MM-dd and each *Time field holds HH:mm. IsValid joins each pair with a space into
	 * the matching *On value, so Str_DueDate plus Str_DueTime becomes Str_DueOn.
	 */
	String Str_URLId = "", Str_CompanyName = "Select", Str_CompleteOn = "", Str_DueOn = "", Str_CreatedDateOn = "", Str_AssignedDate="", Str_DueDate = "", Str_CompleteDate="", Str_AssignedTime = "", Str_DueTime= "", Str_CompleteTime = "", Str_SharedWith = "", Str_TaskTitle = "", Str_TaskDetail = "", Str_ObjectId = "", Str_ObjectName = "";
	/**
	 * Args is replaced by getArguments in onCreate. mSavedInstanceState starts as the framework's
	 * bundle and is later replaced by getSavedState in onDestroyView and before navigating to
	 * another screen.
	 */
	Bundle Args = new Bundle(), mSavedInstanceState;
	TextView Txt_Heading, Txt_CategorySelect, Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate, Txt_DueTime,Txt_SharedWithSelect, Txt_CompleteTime, Txt_CompleteDate;
	EditText Txt_TaskTitle, Txt_TaskDetail;
	private Typeface tf_dosis_bold, tf_dosis_book, tf_dosis_light;
	Button Btn_More;
	String[] parentTaskItems;
	boolean[] checkedParentTaskItems;


	/**
	 * The framework recreates fragments through a public no-argument constructor, so all inputs
	 * arrive through setArguments rather than constructor parameters.
	 */
	public FragmentAddTask() {

	}

	/**
	 * Being called Fragment is attached onto Activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	/**
	 * Being called when Fragment is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			// Both context fields come from getActivity here, and the cast needs the host to be an
			// ActionBarActivity. A failing cast lands in the catch below and leaves the later
			// fields unset.
			mContext = getActivity();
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
			// With retain-instance off, the instance is rebuilt on a configuration change, which
			// is why lists and selections must pass through the saved bundle.
			setRetainInstance(false);
			Args = getArguments();

			// On a fresh start five loads run in parallel on the thread pool, for list ids 5 to 9.
			// onCommontListLoaded maps these to category, priority, status, assigned-to and
			// shared-with, and each result returns there because this fragment is passed as the
			// listener. The parent-task list, id 4, is loaded from FillData instead, because it
			// needs the entity and record ids.
			if (savedInstanceState == null) {

				// For Loading Data Asynchronously From Combo Dialog
				(new LoadCommonList(mActivity, FragmentAddTask.this, null, 5, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				(new LoadCommonList(mActivity, FragmentAddTask.this, null, 6, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				(new LoadCommonList(mActivity, FragmentAddTask.this, null, 7, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				(new LoadCommonList(mActivity, FragmentAddTask.this, null, 8, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				(new LoadCommonList(mActivity, FragmentAddTask.this, null, 9, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else if (savedInstanceState != null) {

				// On recreation the lists and ids are first read back from the bundle.
				// ConverToArray then rebuilds the dialog name arrays but leaves the checked arrays
				// alone when saved state exists, so restoreSelection has to supply them.
				PerformOnStartOperation();
				ConverToArray(Lst_Category, 5);
				// The saved category value is the comma-joined id string written by
				// onSaveInstanceState. For example, "a,c" against list ids a, b, c yields checked
				// {true, false, true} and adds indices 0 and 2 to mSelectedCategoryItems.
				checkedCategoryItems = restoreSelection(Lst_Category, Str_CategoryId, mSelectedCategoryItems);
				ConverToArray(Lst_SharedWith, 9);
				checkedSharedWithItems = restoreSelection(Lst_SharedWith, Str_SharedWithId, mSelectedSharedWithItems);

			}
		} catch (Exception e) {
			// A failure anywhere above is logged and sent through BugUtils. The fragment then goes
			// on with whatever fields were set before the exception.
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Being called when fragment creates view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Fonts are read from assets through mContext, which onCreate sets, so onCreate must have
		// completed successfully before the view is built.
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

		View rootView = inflater.inflate(R.layout.fragment_addtask, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {

			// With the options-menu flag off, onCreateOptionsMenu is not invoked for this
			// fragment, so R.menu.main is not added by it.
			setHasOptionsMenu(false);
			if (rootView != null) {
				// initUI binds the views only when inflation produced a root view. Otherwise the
				// view fields stay null.
				initUI(rootView);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

		return rootView;
	}

	/**
	 * Binds the views of the layout and applies fonts.
	 * 
	 * @param view
	 */
	private void initUI(View view) {

		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			// Each lookup depends on an id in R.layout.fragment_addtask. A missing id leaves a
			// null field, and the first setTypeface on it throws into the catch at the end,
			// skipping every later line including setAppTitle.
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Txt_CategorySelect = (TextView) view.findViewById(R.id.btnCategorySelectInAT);
			Txt_SharedWithSelect = (TextView) view.findViewById(R.id.btnSharedWithSelectInAT);
			Txt_AssignedDate = (TextView) view.findViewById(R.id.btnAssignedDateInAT);
			Txt_AssignedTime = (TextView) view.findViewById(R.id.btnAssignedTimeInAT);
			Txt_DueDate = (TextView) view.findViewById(R.id.btnDueDateInAT);
			Txt_DueTime = (TextView) view.findViewById(R.id.btnDueTimeInAT);
			Txt_TaskDetail = (EditText) view.findViewById(R.id.txtLatestTaskInAT);
			Txt_TaskTitle = (EditText) view.findViewById(R.id.txtTaskTitleInAT);
			Txt_CompleteDate = (TextView) view.findViewById(R.id.btnCompleteDateInAT);
			Txt_CompleteTime = (TextView) view.findViewById(R.id.btnCompleteTimeInAT);
			Btn_Add = (Button) view.findViewById(R.id.btnAddInAT);
			Spinner_ParentTask = (Spinner) view.findViewById(R.id.spnParentTaskSelectInAT);
			Spinner_AssignedTo = (Spinner) view.findViewById(R.id.spnAssignedSelectInAT);
			Spinner_PriorityTaskSelect = (Spinner) view.findViewById(R.id.spnPriorityTaskSelectInAT);
			Spinner_StatusTask = (Spinner) view.findViewById(R.id.spnStatusTaskSelectInAT);
			// Btn_More comes from the action bar's custom view, not from this layout. It is hidden
			// while this screen is shown, and this requires the activity to have installed a
			// custom action bar view.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			lbl_ptask = (TextView) view.findViewById(R.id.lbl_ptask);
			lbl_title = (TextView) view.findViewById(R.id.lbl_title);
			lbl_assigndate = (TextView) view.findViewById(R.id.lbl_assigndate);
			lbl_assignto = (TextView) view.findViewById(R.id.lbl_assignto);
			lbl_category = (TextView) view.findViewById(R.id.lbl_cat);
			lbl_duedate = (TextView) view.findViewById(R.id.lbl_duedate);
			lbl_priority = (TextView) view.findViewById(R.id.lbl_priority);
			lbl_sharedwith = (TextView) view.findViewById(R.id.lbl_sharedwith);
			lbl_cdate = (TextView) view.findViewById(R.id.lbl_completedate);
			lbl_status = (TextView) view.findViewById(R.id.lbl_status);
			lbl_taskdetails = (TextView) view.findViewById(R.id.lbl_taskdetails);
			lbl_ptask.setTypeface(tf_dosis_book);
			lbl_assigndate.setTypeface(tf_dosis_book);
			lbl_assignto.setTypeface(tf_dosis_book);
			lbl_category.setTypeface(tf_dosis_book);
			lbl_priority.setTypeface(tf_dosis_book);
			lbl_duedate.setTypeface(tf_dosis_book);
			lbl_sharedwith.setTypeface(tf_dosis_book);
			lbl_cdate.setTypeface(tf_dosis_book);
			lbl_status.setTypeface(tf_dosis_book);
			lbl_taskdetails.setTypeface(tf_dosis_book);
			lbl_title.setTypeface(tf_dosis_book);
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_book);
			Txt_CategorySelect.setTypeface(tf_dosis_book);
			Txt_SharedWithSelect.setTypeface(tf_dosis_book);
			Txt_AssignedDate.setTypeface(tf_dosis_book);
			Txt_AssignedTime.setTypeface(tf_dosis_book);
			Txt_DueDate.setTypeface(tf_dosis_book);
			Txt_DueTime.setTypeface(tf_dosis_book);
			Txt_TaskDetail.setTypeface(tf_dosis_book);
			Txt_CompleteDate.setTypeface(tf_dosis_book);
			Txt_CompleteTime.setTypeface(tf_dosis_book);
			Btn_Add.setTypeface(tf_dosis_book);

			setAppTitle();

		} catch (Exception e) {
			// Failures here are only logged, with no bug report, unlike the lifecycle methods.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Sets the text of the title view in the action bar's custom view. It loads the light font
	 * from assets again rather than reusing tf_dosis_light.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView headerTitle = (TextView) mActivity
					.getSupportActionBar()
					.getCustomView()
					.findViewById(R.id.textViewAppTitle);
			headerTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			headerTitle.setText("Business Listings");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Being called when fragment is visible to user
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// The fragment manager is fetched again on every start, so the transactions below use
			// the current host's manager.
			mManager = mActivity.getSupportFragmentManager();

			// PerformOnStartOperation runs on every start. When the view returns from the back
			// stack, onCreate does not run again, so this is where the lists and ids that
			// onDestroyView saved are restored.
			PerformOnStartOperation();
			// When saved state exists, each spinner gets an adapter built from its restored list
			// and a selection taken from its restored id. Without this, a rebuilt view would show
			// empty spinners until a fresh load returned.
			if(mSavedInstanceState!=null){
				Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
				Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
				Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
				Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
				Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
				Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
			}

			// FillData runs on every start, so it restarts the parent-task load and recomputes the
			// assigned date each time. The listeners are attached after it.
			FillData();
			SetListeners();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}

	/**
	 * Method to set listener
	 */
	public void SetListeners() {

		// A single click listener and a single focus listener are shared across views. The click
		// listener dispatches on the view id, and the focus listener works on whatever view it is
		// given.
		Txt_CategorySelect.setOnClickListener(_OnClickListener);
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
		Txt_AssignedDate.setOnClickListener(_OnClickListener);
		Txt_AssignedTime.setOnClickListener(_OnClickListener);
		Txt_DueDate.setOnClickListener(_OnClickListener);
		Txt_DueTime.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
		Btn_Add.setOnClickListener(_OnClickListener);
		Spinner_StatusTask.setOnItemSelectedListener(_OnStatusItemSelectedListener);
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_CategorySelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
		Spinner_ParentTask.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
		Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_AssignedTo.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
		Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);

	}
	
	
	/**
	 * On the keyboard's Next action, the keyboard is hidden and focus moves to the category
	 * selector. Returning false leaves the event unconsumed, so the default editor handling still
	 * runs.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) { // For Move to Next
				// Control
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

	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {

		public void onFocusChange(View v, boolean hasFocus) {

			try {

				// The keyboard is hidden and focus is pulled off the title field whenever one of
				// the spinners or the category selector reports a focus change. The hasFocus flag
				// is not consulted.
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


	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			try {


				// The date and time buttons pass 1 for assigned, 2 for due and 3 for complete. The
				// picker callbacks use that number to choose which TextView and which Str_ field
				// to fill.
				switch (v.getId()) {

				case R.id.btnCategorySelectInAT:
					HideKeyBoard();
					ShowCategoryPopup();
					break;

				case R.id.btnAddInAT:

					// IsValid must run before FormAddTaskUrl is evaluated below. It is what copies
					// the title, details, composed dates and joined selections into the Str_
					// fields that the request reads.
					if (IsValid()) {
						// With a network connection the task goes to the server through
						// AddEditTaskProcess with operation code 1. Without one it is written only
						// to local tables under a locally generated id.
						if (AppUtils.isOnline(mContext)) {
							(new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {

								@Override
								public void onAddEditBussinessExecuted(boolean IsOperationSuccess, int errorcode, String Message, String Id) {
									// The server message is always shown. The local copy and the
									// navigation run only when the call succeeded, errorcode is 1
									// and a non-empty id came back. That id becomes the local row
									// key, so the local row and the server record share it.
									AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
									if (IsOperationSuccess && errorcode == 1 && !Id.equals("")) {
										addTaskOnlineSqlite(Id);
										// The add screen is popped before the view-task fragment
										// is opened, so going back from the task view does not
										// return to this form.
										mManager.popBackStack();
										TaskClass tc = new TaskClass();
										tc.setRecordName(Str_CompanyName);
										tc.setTaskId(Id); 
										tc.setEntityId(Str_EntityId);
										GotoViewTaskFragment(tc);
									}
								}

								@Override
								public void onViewTaskDetailFetched(boolean IsOperationSuccess, int errorcode, String Message, ViewTaskDetailClass Objvt) {

								}

								

								@Override
								public void onEditTaskDetailFetched(boolean IsOperationSuccess, int errorcode, String Message, TaskDetailClass Objtd) {

								}

							}, FormAddTaskUrl(), 1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {							
							// The offline path generates its own id and also fills the update
							// tables, which the online path leaves empty.
							addTaskOfflineSqlite();
							
						}

					}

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
					showTimePcikerDialog(1);
					break;
				case R.id.btnDueTimeInAT:
					showTimePcikerDialog(2);
					break;
				case R.id.btnCompleteTimeInAT:
					showTimePcikerDialog(3);
					break;
				case R.id.btnSharedWithSelectInAT:
					ShowSharedWithPopup();
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}
	};

	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			try {
				TAG = "_OnStatusItemSelectedListener";
				Log.d(MODULE, TAG);
				// List Non Selected Position zero of spinner(combo) is not null
				// we have to take care...
				if (position != 0) {
					// Spinner position p maps to list index p - 1, because the code treats
					// position 0 as a leading row that is not in the list. For example, position 3
					// reads Lst_Status.get(2).
					Str_Status = Lst_Status.get(position - 1).getObjName();
					Str_StatusId = Lst_Status.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				} else if (position == 0) {
					// Position 0 sets the id to "1" and asks the spinner to select whatever
					// position GetCommonClsSelectedPosition reports for that id in Lst_Status.
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is " + Str_StatusId + "->>Position---->" + position);
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			try {
				HideKeyBoard();
				TAG = "_OnPriorityItemSelectedListener";
				Log.d(MODULE, TAG);
				// List Non Selected Position zero of spinner(combo) is not null
				// we have to take care...
				if (position != 0) {
					// Any non-zero position takes the id at index position - 1. Position 0 below
					// restores the all-zero marker, which IsValid later turns into an empty
					// string.
					Str_PriorityId = Lst_Priority.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is " + Str_PriorityId);
				} else if (position == 0) {
					Str_PriorityId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is " + Str_PriorityId + "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			try {
				HideKeyBoard();
				TAG = "_OnParentTaskItemSelectedListener";
				Log.d(MODULE, TAG);
				// List Non Selected Position zero of spinner(combo) is not null
				// we have to take care...
				if (position != 0) {
					// The parent task's name and id come from index position - 1. Position 0
					// resets the id to the all-zero marker.
					Str_ParentTask = Lst_ParentTask.get(position - 1).getObjName();
					Log.d(MODULE, TAG + " Str_ParentTask Title is " + Str_ParentTask);
					Str_ParentTaskId = Lst_ParentTask.get(position - 1).getObjectId();
				} else if (position == 0) {
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is " + Str_ParentTaskId + "->>Position---->" + position);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			try {
				HideKeyBoard();
				TAG = "_OnAssignedToItemSelectedListener";
				Log.d(MODULE, TAG);
				// List Non Selected Position zero of spinner(combo) is not null
				// we have to take care...
				if (position != 0) {
					// The assigned person comes from index position - 1. Position 0 puts back the
					// all-zero marker, which IsValid empties. Both local save methods then refuse
					// to save and show the "Please select Assigned to" alert.
					Str_AssignedTo = Lst_AssignedTo.get(position - 1).getObjName();
					Log.d(MODULE, TAG + " Str_AssignedId Title is " + Str_AssignedTo);
					Str_AssignedId = Lst_AssignedTo.get(position - 1).getObjectId();
				} else if (position == 0) {
					Str_AssignedId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_AssignedId Is " + Str_AssignedId + "->>Position---->" + position);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	@Override
	public void onDestroyView() {
		// The view is torn down while the instance can stay alive on the back stack. Capturing the
		// lists and ids here lets PerformOnStartOperation restore them when onStart runs for the
		// rebuilt view.
		super.onDestroyView();
		mSavedInstanceState = getSavedState();
	}

	/**
	 * If fragment is attached, Get list from saved state also fill data
	 * according to it.
	 */
	public void PerformOnStartOperation() {

		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		// Every list and id is overwritten from the bundle. A key absent from it yields null from
		// the Bundle getters, and that null replaces the current value.
		if (mSavedInstanceState != null) {
			// If Applications Comes from Background Data will be call
			Lst_ParentTask = mSavedInstanceState.getParcelableArrayList(ARG_ParentTask_LIST);
			Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_Categoty_LIST);
			Lst_Priority = mSavedInstanceState.getParcelableArrayList(ARG_Priority_LIST);
			Lst_Status = mSavedInstanceState.getParcelableArrayList(ARG_Status_LIST);
			Lst_SharedWith = mSavedInstanceState.getParcelableArrayList(ARG_SharedWith_LIST);
			Lst_AssignedTo = mSavedInstanceState.getParcelableArrayList(ARG_AssignedTo_LIST);
			Str_ParentTaskId = mSavedInstanceState.getString(ARG_ParentTask_ID);
			Str_CategoryId = mSavedInstanceState.getString(ARG_Category_ID);
			Str_PriorityId = mSavedInstanceState.getString(ARG_Priority_ID);
			Str_StatusId = mSavedInstanceState.getString(ARG_Status_ID);
			Str_SharedWithId = mSavedInstanceState.getString(ARG_SharedWith_ID);
			Str_AssignedId = mSavedInstanceState.getString(ARG_Assigned_ID);
			Str_CompanyName = mSavedInstanceState.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG + " Str_ParentTaskId id is Inside mSavedInstanceState" + Str_ParentTaskId);

		}
		Log.d(MODULE, TAG + " Str_CategoryId id is OutSide mSavedInsatanceState" + Str_CategoryId);

	}

	/**
	 * Method to fill data on screen
	 */
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);
		try {

			// The contact key is checked before the business key, so if both are present the
			// contact wins. FormUrl reads Str_EntityId and Str_URLId, which is why both are
			// assigned just before each parent-task load (list id 4) is started.
			if (Args != null) {

				if (Args.containsKey("B_ContactObject")) {
					objContactCls = (ContactClass) Args.getParcelable("B_ContactObject");
					Str_CompanyName = objContactCls.getCompanyName();
					Str_URLId = objContactCls.getContactID();
					// Entity id "2" marks a contact. The business branch below uses "1".
					Str_EntityId = "2";
					(new LoadCommonList(mActivity, FragmentAddTask.this, FormUrl(), 4, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else if (Args.containsKey("B_BusinessObject")) {
					objBusinessCls = (BusinessListClass) Args.getParcelable("B_BusinessObject");
					Str_CompanyName = objBusinessCls.getCompanyName();
					Str_URLId = objBusinessCls.getCompanyID();
					Str_EntityId = "1";
					(new LoadCommonList(mActivity, FragmentAddTask.this, FormUrl(), 4, AppUtils.isOnline(mContext))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				// The heading is the lbl_AddTask string resource followed directly by the company
				// name.
				Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_AddTask) + Str_CompanyName);

				// For Loading Status if available
				if (Lst_Status != null && Lst_Status.size() > 0) {
					// Each spinner here is filled only when its list already holds items, which is
					// the case after a restore. Otherwise onCommontListLoaded fills it when the
					// load returns.
					Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
				}

				// For Loading Priority if Available
				if (Lst_Priority != null && Lst_Priority.size() > 0) {
					Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
					Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
				}

				// For Loading ParentTask if Available
				if (Lst_ParentTask != null && Lst_ParentTask.size() > 0) {
					Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
					Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
				}
				Log.d(MODULE, TAG + " Str_StatusId is" + Str_StatusId);
				Log.d(MODULE, TAG + " Str_CategoryId is" + Str_CategoryId);

				// For Loading Assigned To if Available
				if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
				}

				// The assigned moment defaults to now. It is replaced only when both
				// Str_AssignedDate and Str_AssignedTime already hold values, which are then parsed
				// with the yyyy-MM-dd HH:mm pattern.
				Calendar calendar = Calendar.getInstance();
				System.out.println("Current time => " + calendar.getTime());

				// df produces the on-screen dd/MM/yyyy HH:mm form. success produces the stored
				// yyyy-MM-dd HH:mm form, which split on the space gives the date and time parts.
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				SimpleDateFormat success = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0) {
					calendar.setTime(success.parse(Str_AssignedDate + " " + Str_AssignedTime));
				}
				String formattedDate = df.format(calendar.getTime());
				String[] splitResult = success.format(calendar.getTime()).split(" ");
				String[] names = formattedDate.split(" ");
				// The stored fields keep the exact minute while only the displayed time is
				// rounded. For example, 14:47 keeps Str_AssignedTime "14:47" but shows "14:30",
				// and 09:12 shows "09:00".
				Str_AssignedDate = splitResult[0];
				Str_AssignedTime = splitResult[1];
				Txt_AssignedDate.setText(names[0]);

				// Shown time is rounded down to the half hour
				String[] word = names[1].split(":");
				if(Integer.parseInt(word[1])>=30){
					String pm=word[0]+":30";
					Txt_AssignedTime.setText(pm);
				}
				else if(Integer.parseInt(word[1])>=0)
				{
					String am=word[0]+":00";
					Txt_AssignedTime.setText(am);
				}
				
			}

		} catch (Exception e) {
			// A parse failure or malformed split is logged and leaves the fields as they stood. An
			// OutOfMemoryError is swallowed without any logging.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e){
			
		}
	}

	/**
	 * Saves the task offline with a new id from AppUtils.createUniqueId. It writes a row to the
	 * task table and a matching row to the update task table, then share and category rows into
	 * both table pairs, and finally pops and opens the task view. IsValid must have run first.
	 */
	private void addTaskOfflineSqlite() {

		TAG = "addTaskOfflineSqlite : ";

		// Title, assigned person and created date are the required values. If one is missing, the
		// else branch alerts only for the first gap, checking in the order title, assigned, date.
		if (!Str_TaskTitle.equals("") && !Str_AssignedId.equals("") && !Str_CreatedDateOn.equals("")) {

			String Id = AppUtils.createUniqueId();
			// Modification time is stored as "Date(" plus epoch milliseconds plus ")", the same
			// wrapping used for the parsed dates below.
			String DateModified = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String C_CreatedOn = "";
			String DueOn = "";
			String C_CompletedOn = "";
			// Each non-empty yyyy-MM-dd HH:mm value is parsed to epoch milliseconds and wrapped as
			// Date(<millis>). A parse failure stops the remaining conversions and leaves those
			// values empty, while the row is still written.
			try {

				if (!Str_CreatedDateOn.equals("")) {
					C_CreatedOn = "Date(" + formatter.parse(Str_CreatedDateOn).getTime() + ")";
				}
				if (!Str_DueOn.equals("")) {
					DueOn = "Date(" + formatter.parse(Str_DueOn).getTime() + ")";
				}
				if (!Str_CompleteOn.equals("")) {
					C_CompletedOn = "Date(" + formatter.parse(Str_CompleteOn).getTime() + ")";
				}
			} catch (ParseException e) {
				e.printStackTrace();

			}

			// The main task row gets the Date(...) values, the fixed "0" flags and
			// AppUtils.G_USERID as the creating user.
			new AppTaskHelper(mContext).addTask(new com.ixbevia.teamkonnect.database.classes.TaskClass(Id, Str_URLId, Str_EntityId, Str_TaskTitle, C_CreatedOn, Str_AssignedId, DueOn, Str_TaskDetail, Str_ParentTaskId, "0", "0", C_CompletedOn, "", DateModified, AppUtils.G_USERID, "", "", "0", Str_PriorityId, Str_StatusId, "0"));

			String DateModified_local = AppUtils.GetDateTime();
			// Unlike the row above, the update-table row keeps the raw yyyy-MM-dd HH:mm strings
			// and takes its modified time from AppUtils.GetDateTime.
			new AppUpdateTaskHelper(mContext).addUpdateTask(new com.ixbevia.teamkonnect.database.classes.TaskClass(Id, Str_URLId, Str_EntityId, Str_TaskTitle, Str_CreatedDateOn, Str_AssignedId, Str_DueOn, Str_TaskDetail, Str_ParentTaskId, "0", "0", Str_CompleteOn, "", DateModified_local, AppUtils.G_USERID, "", "", "0", Str_PriorityId, Str_StatusId, "0"));

			// For adding shares details in db
			if (!Str_SharedWithId.equals("")) {

				// Str_SharedWithId is the comma-joined id list that IsValid produced, so "a,b"
				// gives one share row for a and one for b. Each insert is guarded by an existence
				// check on the task id and member id, so a repeated id yields a single row per
				// table.
				if (Str_SharedWithId.contains(",")) {
					List<String> items = Arrays.asList(Str_SharedWithId.split(","));
					for (int i = 0; i < items.size(); i++) {
						
						AppTaskSharesHelper appTaskSharesHelper = new AppTaskSharesHelper(mContext);
					
						// A fresh helper is built for every id and every table. The existence
						// check runs per table, so one table can gain a row even when the other
						// already has it.
						if(!appTaskSharesHelper.isTaskSharesAvailable(Id,items.get(i)))
						{
							appTaskSharesHelper.addTaskShares(new TaskSharesClass(AppUtils.createUniqueId(), Id, items.get(i), C_CreatedOn, AppUtils.G_USERID, "0"));
						}
						
					AppUpdateTaskSharesHelper appUpdateTaskSharesHelper = new AppUpdateTaskSharesHelper(mContext);
						
						if(!appUpdateTaskSharesHelper.isUpdateTaskSharesAvailable(Id,items.get(i)))
						{
							appUpdateTaskSharesHelper.addUpdateTaskShares(new TaskSharesClass(AppUtils.createUniqueId(), Id, items.get(i), DateModified_local, AppUtils.G_USERID, "0"));
						}
					}
				} else {
					
				AppTaskSharesHelper TaskSharesHelper	= new AppTaskSharesHelper(mContext);
					
					if(!TaskSharesHelper.isTaskSharesAvailable(Id,Str_SharedWithId))
					{
						TaskSharesHelper.addTaskShares(new TaskSharesClass(AppUtils.createUniqueId(), Id, Str_SharedWithId, C_CreatedOn, AppUtils.G_USERID, "0"));
					}

					AppUpdateTaskSharesHelper appUpdateTaskSharesHelper = new AppUpdateTaskSharesHelper(mContext);
					
					if(!appUpdateTaskSharesHelper.isUpdateTaskSharesAvailable(Id,Str_SharedWithId))
					{
						appUpdateTaskSharesHelper.addUpdateTaskShares(new TaskSharesClass(AppUtils.createUniqueId(), Id, Str_SharedWithId, DateModified_local, AppUtils.G_USERID, "0"));
					}
				}
			}
			// End

			// For adding categories details in db
			if (!Str_CategoryId.equals("")) {

				// Categories follow the same split-and-guard pattern as shares.
				// TaskCategoriesClass takes the category id, user id, date and task id, in that
				// order.
				if (Str_CategoryId.contains(",")) {
					List<String> items = Arrays.asList(Str_CategoryId.split(","));
					for (int i = 0; i < items.size(); i++) {

						AppTaskCategoriesHelper appTaskCategoriesHelper = new AppTaskCategoriesHelper(mContext);
					
						if(!appTaskCategoriesHelper.isTaskCategoriesAvailable(Id,items.get(i)))
						{
							appTaskCategoriesHelper.addTaskCategories(new TaskCategoriesClass(items.get(i), AppUtils.G_USERID, C_CreatedOn, Id));
						}
						
						AppUpdateTaskCategoriesHelper appUpdateTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(mContext);
						
						if(!appUpdateTaskCategoriesHelper.isUpdateTaskCategoriesAvailable(Id,items.get(i)))
						{
							appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(items.get(i), AppUtils.G_USERID, DateModified_local, Id));
						}
					}
				} else {

					AppTaskCategoriesHelper appTaskCategoriesHelper = new AppTaskCategoriesHelper(mContext);
				
					if(!appTaskCategoriesHelper.isTaskCategoriesAvailable(Id,Str_CategoryId))
					{
						appTaskCategoriesHelper.addTaskCategories(new TaskCategoriesClass(Str_CategoryId, AppUtils.G_USERID, C_CreatedOn, Id));
					}

					AppUpdateTaskCategoriesHelper appUpdateTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(mContext);
					
					if(!appUpdateTaskCategoriesHelper.isUpdateTaskCategoriesAvailable(Id,Str_CategoryId))
					{
						appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(Str_CategoryId, AppUtils.G_USERID, DateModified_local, Id));
					}
				}
			}
			// End
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Task Added Successfully", 0);
			// Popping and then opening the task view mirrors the online success path, so the user
			// lands on the new task either way.
			mManager.popBackStack();
			TaskClass tc = new TaskClass();
			tc.setRecordName(Str_CompanyName);
			tc.setTaskId(Id); 
			tc.setEntityId(Str_EntityId);
			GotoViewTaskFragment(tc);

		} else {
			// These alerts mirror the required-field check above and name only the first missing
			// value.
			if (Str_TaskTitle.equals("")) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Task title", 0);
			} else if (Str_AssignedId.equals("")) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select Assigned to", 0);
			} else if (Str_CreatedDateOn.equals("")) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Date", 0);
			}
		}
	}

	/**
	 * Mirrors a task the server has already accepted, using the server's id. It writes only to the
	 * main task, share and category tables; unlike the offline path, nothing goes into the update
	 * tables. It is called from the AddEditTaskProcess callback.
	 */
	private void addTaskOnlineSqlite(String Id) {

		TAG = "addTaskOfflineSqlite : ";

		// The same required-field test as the offline path. When it fails, the server save has
		// still happened but no local copy is made.
		if (!Str_TaskTitle.equals("") && !Str_AssignedId.equals("") && !Str_CreatedDateOn.equals("")) {

			String DateModified = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String C_CreatedOn = "";
			String DueOn = "";
			String C_CompletedOn = "";
			try {

				if (!Str_CreatedDateOn.equals("")) {
					C_CreatedOn = "Date(" + formatter.parse(Str_CreatedDateOn).getTime() + ")";
				}
				if (!Str_DueOn.equals("")) {
					DueOn = "Date(" + formatter.parse(Str_DueOn).getTime() + ")";
				}
				if (!Str_CompleteOn.equals("")) {
					C_CompletedOn = "Date(" + formatter.parse(Str_CompleteOn).getTime() + ")";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The row layout and flag values match the offline insert, differing only in where the
			// id came from.
			new AppTaskHelper(mContext).addTask(new com.ixbevia.teamkonnect.database.classes.TaskClass(Id, Str_URLId, Str_EntityId, Str_TaskTitle, C_CreatedOn, Str_AssignedId, DueOn, Str_TaskDetail, Str_ParentTaskId, "0", "0", C_CompletedOn, "", DateModified, AppUtils.G_USERID, "", "", "0", Str_PriorityId, Str_StatusId, "0"));

			// For adding shares details in db
			if (!Str_SharedWithId.equals("")) {
				// Shares are split on commas and inserted with an existence guard, as in the
				// offline path, but only into the main share table.
				if (Str_SharedWithId.contains(",")) {
					List<String> items = Arrays.asList(Str_SharedWithId.split(","));
					for (int i = 0; i < items.size(); i++) {
						
						AppTaskSharesHelper appTaskSharesHelper = new AppTaskSharesHelper(mContext);
					
						if(!appTaskSharesHelper.isTaskSharesAvailable(Id,items.get(i)))
						{
							appTaskSharesHelper.addTaskShares(new TaskSharesClass(AppUtils.createUniqueId(), Id, items.get(i), C_CreatedOn, AppUtils.G_USERID, "0"));
						}
					}
				} else {
					
					AppTaskSharesHelper appTaskSharesHelper = new AppTaskSharesHelper(mContext);
					
					if(!appTaskSharesHelper.isTaskSharesAvailable(Id,Str_SharedWithId))
					{
						appTaskSharesHelper.addTaskShares(new TaskSharesClass(AppUtils.createUniqueId(), Id, Str_SharedWithId, C_CreatedOn, AppUtils.G_USERID, "0"));
					}
				}
			}
			// End

			// For adding categories details in db
			if (!Str_CategoryId.equals("")) {

				if (Str_CategoryId.contains(",")) {
					List<String> items = Arrays.asList(Str_CategoryId.split(","));
					for (int i = 0; i < items.size(); i++) {

						AppTaskCategoriesHelper appTaskCategoriesHelper = new AppTaskCategoriesHelper(mContext);
					
						if(!appTaskCategoriesHelper.isTaskCategoriesAvailable(Id,items.get(i)))
						{
							appTaskCategoriesHelper.addTaskCategories(new TaskCategoriesClass(items.get(i), AppUtils.G_USERID, C_CreatedOn, Id));
						}
					}
				} else {

					AppTaskCategoriesHelper appTaskCategoriesHelper = new AppTaskCategoriesHelper(mContext);
				
					if(!appTaskCategoriesHelper.isTaskCategoriesAvailable(Id,Str_CategoryId))
					{
						appTaskCategoriesHelper.addTaskCategories(new TaskCategoriesClass(Str_CategoryId, AppUtils.G_USERID, C_CreatedOn, Id));
					}
				}
			}
			// End
		} else {
			if (Str_TaskTitle.equals("")) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Task title", 0);
			} else if (Str_AssignedId.equals("")) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select Assigned to", 0);
			} else if (Str_CreatedDateOn.equals("")) {
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Date", 0);
			}
		}
	}

	

	

	/**
	 * Method to show ViewTask Fragment
	 * 
	 * @param tc
	 */
	public void GotoViewTaskFragment(TaskClass tc) {

		// Opens FragmentViewTask for the given task. It passes the business or contact object
		// along with an IsMyContact flag, true for a contact and false for a business.
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			// A snapshot of the current lists and ids is nested into this fragment's own arguments
			// under ARG_SAVED_STATE before the screen is replaced.
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

			FRAGMENT_TITLE = "AddContactFragment";
			Bundle args = new Bundle();
			// The contact object is checked first, matching FillData's precedence. If neither
			// object is set, the new fragment gets an empty argument bundle.
			if (objContactCls != null) {
				args.putBoolean("IsMyContact", true);
				args.putParcelable("B_TaskObject", tc);
				args.putParcelable("B_ContactObject", objContactCls);
				Log.d(MODULE, TAG + " Company Id is Befor Passed "+tc.getRecordId());


			} else if (objBusinessCls != null) {
				args.putBoolean("IsMyContact", false);
				args.putParcelable("B_TaskObject", tc);
				args.putParcelable("B_BusinessObject", objBusinessCls);
				Log.d(MODULE, TAG + " Company Id is Befor Passed "+tc.getRecordId());

			}
			Fragment newContent = new FragmentViewTask();
			newContent.setArguments(args);
			FragmentTransaction fragmentTransaction = mManager.beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, newContent, FRAGMENT_TITLE);
			// The same string serves as both the fragment tag and the back-stack entry name.
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e){
			
		}
	}

	/**
	 * Method to launch dialog fragment to show company list
	 */
	public void GotoDialogBusinessListFragment() {
		// Opens the business picker with this fragment as its target and request code 1234, so the
		// picker can deliver onFinishSelectBusiness back here.
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);

		HideKeyBoard();
		// mSavedInstanceState is refreshed here before the picker opens. onFinishSelectBusiness
		// writes into this bundle, so it must not be null when the result arrives.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		FRAGMENT_TITLE = "DialogBusinessListFragment";
		Fragment newContent = new DialogFragmentBusinessList();
		newContent.setTargetFragment(FragmentAddTask.this, 1234);
		FragmentTransaction fragmentTransaction = mManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, newContent, FRAGMENT_TITLE);
		fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
		fragmentTransaction.commit();
	}

	/**
	 * Opens a non-cancelable date picker that starts on today. mPickerFor, 1, 2 or 3, decides
	 * whether the assigned, due or complete date is filled.
	 */
	protected void showDatePcikerDialog(final int mPickerFor) {
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog mDateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker dialog, int Year, int Month, int day) {
				String strDay = "", strMonth = "", strYear = "";

				// Day and month are zero-padded to two digits and the year is left as given. For
				// example, day 5 and month index 2 give "05" and "03", shown as dd/MM/yyyy and
				// stored as yyyy-MM-dd.
				if (day < 10) {
					strDay = "0" + day;
				} else {
					strDay = day + "";
				}

				// DatePicker months are zero-based, so one is added before formatting.
				int mnth = Month + 1;
				if (mnth < 10) {
					strMonth = "0" + mnth;
				} else {
					strMonth = mnth + "";
				}
				strYear = Year + "";

				if (mPickerFor == 1) {
					Txt_AssignedDate.setText(strDay + "/" + strMonth + "/" + strYear);
					Str_AssignedDate = Year + "-" + strMonth + "-" + strDay;
				} else if (mPickerFor == 2) {
					Txt_DueDate.setText(strDay + "/" + strMonth + "/" + strYear);
					Str_DueDate = Year + "-" + strMonth + "-" + strDay;
				} else if (mPickerFor == 3) {
					Txt_CompleteDate.setText(strDay + "/" + strMonth + "/" + strYear);
					Str_CompleteDate=Year + "-" + strMonth + "-" + strDay;
				}

			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		mDateDialog.setTitle("Select Date");
		mDateDialog.setCancelable(false);
		mDateDialog.show();
	}

	/**
	 * Opens a standard 24-hour TimePickerDialog at the current hour and minute. Its callback
	 * formats and stores the picked time in the same way as showTimePcikerDialog.
	 */
	protected void showTimePcikerDialog1(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

		TimePickerDialog mTimeDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker picker, int Hour, int Minute) {

				String HH = "", MM = "";

				// Hour and minute are zero-padded separately. For example, hour 9 and minute 5
				// give "09:05", which is both displayed and stored in the field chosen by
				// mPickerFor.
				if (Hour < 10) {
					HH = "0" + Hour;
				} else {
					HH = Hour + "";
				}

				if (Minute < 10) {
					MM = "0" + Minute;
				} else {
					MM = Minute + "";
				}

				if (mPickerFor == 1) {
					Txt_AssignedTime.setText(HH + ":" + MM);
					Str_AssignedTime = HH + ":" + MM;
					
				} else if (mPickerFor == 2) {
					Txt_DueTime.setText(HH + ":" + MM);
					Str_DueTime = HH + ":" + MM;
				} else if (mPickerFor == 3) {
					Txt_CompleteTime.setText(HH + ":" + MM);
					Str_CompleteTime = HH + ":" + MM;
				}

			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
		mTimeDialog.setTitle("Select Time");
		mTimeDialog.setCancelable(false);
		mTimeDialog.show();
	}
	
	/**
	 * Opens CustomTimePickerDialog in 24-hour mode at the current hour, with the minute rounded
	 * down to 0 or 30. For example, 14:47 opens at 14:30 and 14:12 opens at 14:00.
	 */
	protected void showTimePcikerDialog(final int mPickerFor) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		int minut=0;
		if(calendar.get(Calendar.MINUTE)>=30){
			minut=30;
		}else{
			minut=0;
		}
		
		CustomTimePickerDialog mTimeDialog = new CustomTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker picker, int Hour, int Minute) {

				String HH = "", MM = "";

				if (Hour < 10) {
					HH = "0" + Hour;
				} else {
					HH = Hour + "";
				}

				if (Minute < 10) {
					MM = "0" + Minute;
				} else {
					MM = Minute + "";
				}

				// The same 1/2/3 mapping as the date picker: assigned, due and complete time.
				if (mPickerFor == 1) {
					Txt_AssignedTime.setText(HH + ":" + MM);
					Str_AssignedTime = HH + ":" + MM;
					
				} else if (mPickerFor == 2) {
					Txt_DueTime.setText(HH + ":" + MM);
					Str_DueTime = HH + ":" + MM;
				} else if (mPickerFor == 3) {
					Txt_CompleteTime.setText(HH + ":" + MM);
					Str_CompleteTime = HH + ":" + MM;
				}

			}
		}, calendar.get(Calendar.HOUR_OF_DAY), minut, true);
		mTimeDialog.setTitle("Select Time");
		mTimeDialog.setCancelable(false);
		mTimeDialog.show();
	}

	/**
	 * Method to launch fragment to show contact list
	 */
	public void GotoContactListFragment(BusinessListClass blcToSend) {
		// Opens FragmentContactList for the given business, passed under B_BusinessObject, and
		// adds it to the back stack.
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		FRAGMENT_TITLE = "ContactListFragment";
		Bundle args = new Bundle();
		args.putParcelable("B_BusinessObject", blcToSend);
		Fragment newContent = new FragmentContactList();
		newContent.setArguments(args);
		FragmentTransaction fragmentTransaction = mManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, newContent, FRAGMENT_TITLE);
		fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
		fragmentTransaction.commit();
	}
	
	/**
	 * Needs the fragment's view to exist, since the window token comes from getView(). Calling it
	 * before onCreateView or after onDestroyView therefore fails.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Get operation URL for ParentTask
	 */
	public List<Pair<String, String>> FormUrl() {
		// Request parameters for the parent-task list: the entity type and the record id. Both
		// must be set before the call, as FillData does.
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> KeyValue = new ArrayList<Pair<String, String>>(2);
		try {

			KeyValue.add(new Pair<String, String>("EntityId", Str_EntityId));
			KeyValue.add(new Pair<String, String>("RecordId", Str_URLId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return KeyValue;
	}

	/**
	 * Get operation URL for AddTask
	 */
	public List<Pair<String, String>> FormAddTaskUrl() {
		// Builds the add-task request from the Str_ fields that IsValid prepared. Key names are
		// sent exactly as written here.
		TAG = "FormAddTaskUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> KeyValue = new ArrayList<Pair<String, String>>(2);
		try {
			String UserId = AppUtils.G_USERID;

			KeyValue.add(new Pair<String, String>("UserID", UserId));
			KeyValue.add(new Pair<String, String>("RecordID", Str_URLId));
			KeyValue.add(new Pair<String, String>("EntityID", Str_EntityId));
			KeyValue.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			KeyValue.add(new Pair<String, String>("TaskTitle",  Str_TaskTitle));
			// Sharedwith is recomputed from the current selection and carries the all-zero marker
			// when nothing is picked. Sharedwithvalue below carries Str_SharedWithId as IsValid
			// left it, which is empty in that case.
			KeyValue.add(new Pair<String, String>("Sharedwith", getSelectedSharedWithIds()));
			KeyValue.add(new Pair<String, String>("Priority", Str_PriorityId));
			KeyValue.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
			KeyValue.add(new Pair<String, String>("DueOn", Str_DueOn));
			KeyValue.add(new Pair<String, String>("Details", Str_TaskDetail));
			KeyValue.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));
			KeyValue.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));
			KeyValue.add(new Pair<String, String>("Status", Str_StatusId));
			KeyValue.add(new Pair<String, String>("Sharedwithvalue", Str_SharedWithId));
			KeyValue.add(new Pair<String, String>("AssignedTo", Str_AssignedId));
			
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Add Task  - " + e.getMessage());
		}
		return KeyValue;
	}

	/**
	 * Method to Check Validations on Data
	 * 
	 * @return boolean valid
	 */
	public boolean IsValid() {

		// Each *On value is rebuilt only when both its date and time parts are set; otherwise the
		// earlier value is kept, which starts as empty. For example, "yyyy-MM-dd" plus "10:30"
		// becomes "yyyy-MM-dd 10:30".
		if (Str_AssignedDate.length()>0 && Str_AssignedTime.length()>0 ) {
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		}
		Str_CreatedDateOn = Str_CreatedDateOn.trim();
		if (Str_DueDate.length()>0 && Str_DueTime.length()>0 ) {
			Str_DueOn = Str_DueDate + " " + Str_DueTime;
		}
		Str_DueOn = Str_DueOn.trim();
		if (Str_CompleteDate.length()>0 && Str_CompleteTime.length()>0 ) {
			Str_CompleteOn =Str_CompleteDate + " " + Str_CompleteTime;
		}
		Str_CompleteOn = Str_CompleteOn.trim();
		// Title and details are read straight from the edit fields, untrimmed.
		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();

		// Shared-with and category ids are rebuilt from the dialog selections as comma-joined
		// strings. The "Select" text and the all-zero marker both become empty strings.
		Str_SharedWith = getSelectedSharedWithNames();
		if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)) {
			Str_SharedWith = "";
		}
		
		Str_SharedWithId = getSelectedSharedWithIds();
		if (Str_SharedWithId.equalsIgnoreCase(Str_NoId)) {
			Str_SharedWithId = "";
		}

		Str_CategoryId = getSelectedCategoryIds();
		if (Str_CategoryId.equalsIgnoreCase(Str_NoId)) {
			Str_CategoryId = "";
		}
		
		// Spinner ids still at the all-zero marker become empty. The required-field check on
		// Str_AssignedId depends on this conversion.
		if (Str_PriorityId.equals(Str_NoId)) {
			Str_PriorityId = "";
		}
		
		if (Str_ParentTaskId.equals(Str_NoId)) {
			Str_ParentTaskId = "";
		}
		
		if (Str_AssignedId.equals(Str_NoId)) {
			Str_AssignedId = "";
		}

		
		// The result is true in every case. The required-field checks take place inside
		// addTaskOfflineSqlite and addTaskOnlineSqlite.
		return true;

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled by returning true, whatever its id.
		item.getItemId();

		return true;
	}

	/**
	 * Method to get current saved state of fragment
	 * 
	 * @return Bundle saved bundle
	 */
	@SuppressWarnings("unchecked")
	public Bundle getSavedState() {
		// Uses the same keys as onSaveInstanceState. Unlike that method, it stores the category
		// and shared-with id fields as they stand rather than recomputing them from the dialog
		// selections.
		Bundle savedState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		savedState.putParcelableArrayList(ARG_ParentTask_LIST, (ArrayList) Lst_ParentTask);
		savedState.putParcelableArrayList(ARG_Categoty_LIST, (ArrayList) Lst_Category);
		savedState.putParcelableArrayList(ARG_Priority_LIST, (ArrayList) Lst_Priority);
		savedState.putParcelableArrayList(ARG_Status_LIST, (ArrayList) Lst_Status);
		savedState.putParcelableArrayList(ARG_SharedWith_LIST, (ArrayList) Lst_SharedWith);
		savedState.putParcelableArrayList(ARG_AssignedTo_LIST, (ArrayList) Lst_AssignedTo);
		savedState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		savedState.putString(ARG_Category_ID, Str_CategoryId);
		savedState.putString(ARG_Priority_ID, Str_PriorityId);
		savedState.putString(ARG_Status_ID, Str_StatusId);
		savedState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		savedState.putString(ARG_Assigned_ID, Str_AssignedId);
		savedState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
		return savedState;
	}

	/**
	 * On Device Rotation OR Come from background
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		// Lists are saved so spinner data persists after rotation
		outState.putParcelableArrayList(ARG_ParentTask_LIST, (ArrayList) Lst_ParentTask);
		outState.putParcelableArrayList(ARG_Categoty_LIST, (ArrayList) Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, (ArrayList) Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, (ArrayList) Lst_Status);
		outState.putParcelableArrayList(ARG_SharedWith_LIST, (ArrayList) Lst_SharedWith);
		outState.putParcelableArrayList(ARG_AssignedTo_LIST, (ArrayList) Lst_AssignedTo);
		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		// Category and shared-with ids are taken from the live dialog selections as comma-joined
		// strings, which onCreate passes to restoreSelection to tick the rows again.
		outState.putString(ARG_Category_ID, getSelectedCategoryIds());
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, getSelectedSharedWithIds());
		outState.putString(ARG_Assigned_ID, Str_AssignedId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Str_AssignedId Saved " + Str_AssignedId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
	}

	@Override
	public void onFinishSelectBusiness(BusinessListClass blc) {
		// Writes into mSavedInstanceState, which GotoDialogBusinessListFragment set before opening
		// the picker.
		TAG = "onCompanySelected";
		Log.d(MODULE, TAG);
		// For Company Name Selection
		Str_StatusId = blc.getCompanyID();
		Log.d(MODULE, TAG + " Company Id Selected " + Str_StatusId);
		// The company id is stored under ARG_Status_ID. The bundle receives the company name held
		// before this call, because Str_CompanyName is reassigned only after the put.
		mSavedInstanceState.putString(ARG_Status_ID, Str_StatusId);
		mSavedInstanceState.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Str_CompanyName = blc.getCompanyName();
		

	}



	/**
	 * For Loading Items in combo dialog when loaded
	 */
	@Override
	public void onCommontListLoaded(boolean bIsSuccess, ArrayList<CommonClass> Lst, int Type, int ListId) {
		// Dispatches on ListId: 4 parent task, 8 assigned to, 5 category, 6 priority, 7 status, 9
		// shared with. On success the list field is replaced and the spinner is updated through
		// post. On failure the current list is kept; Type 2 only reapplies it, while 3 or 4 and 5
		// or 6 show a toast first.
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);

		// For Parent Task List Operation Handling
		if (ListId == 4) {
			// The spinner update is posted to the spinner's message queue, so the adapter is set
			// on the UI thread whichever thread delivered the callback.
			if (bIsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Lst.size());
				Lst_ParentTask = Lst;
				Spinner_ParentTask.post(new Runnable() {
					
					public void run() {
						Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
						// Selecting from Str_ParentTaskId keeps a restored parent-task choice
						// after the fresh list arrives.
						Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
					}
					
				});
				
			} else {
				if (Type == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
					
					
					Spinner_ParentTask.post(new Runnable() {
						
						public void run() {
							// The selected position is looked up in the current list before the
							// adapter is rebuilt from that same list.
							int selPos = AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId);
							Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
							Spinner_ParentTask.setSelection(selPos);
						}
						
					});
					
				} else if (Type == 3 || Type == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					// Check Here When No Network Is Present But There are some
					// data in Saved state and noch loading from web
					Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
					Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
				} else if (Type == 5 || Type == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
					Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
					Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
				}
			}
		}

		// For AssignedTo List Operation Handling
		if (ListId == 8) {
			if (bIsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the AssignedTo List size is - " + Lst.size());
				// Only the adapter is set on success here. Unlike the parent-task and status
				// loads, no selection is applied from Str_AssignedId.
				Lst_AssignedTo = Lst;
				Spinner_AssignedTo.post(new Runnable() {

					@Override
					public void run() {
						
						Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));

					}
				});
				
			} else {
				if (Type == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the Assigned To list but size is - " + Lst.size());
					Spinner_AssignedTo.post(new Runnable() {

						@Override
						public void run() {
							int selPos = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId);
							Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
							Spinner_AssignedTo.setSelection(selPos);

						}
					});
					
				} else if (Type == 3 || Type == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
				} else if (Type == 5 || Type == 6) {
					Toast.makeText(mContext, " Sorry,could not load assigned to list.", Toast.LENGTH_SHORT).show();
					Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedId));
				}
			}
		}

		// For Category List Operation Handling
		if (ListId == 5) {
			// Category and shared-with lists feed multi-choice dialogs, not spinners. Success only
			// rebuilds the dialog arrays through ConverToArray, and failure leaves the previous
			// arrays in place.
			if (bIsSuccess) {
				Lst_Category = Lst;
				ConverToArray(Lst_Category,ListId);
			} else {
				if (Type == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
				} else if (Type == 3 || Type == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (Type == 5 || Type == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// For Priority List Operation Handling
		if (ListId == 6) {
			if (bIsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Lst.size());
				// As with assigned-to, the priority success path sets the adapter without applying
				// Str_PriorityId.
				Lst_Priority = Lst;
				Spinner_PriorityTaskSelect.post(new Runnable() {
					
					public void run() {
						Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));

					}
				});
				
			} else {
				if (Type == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
					Spinner_PriorityTaskSelect.post(new Runnable() {
						
						public void run() {
							int selPos = AppUtils.GetCommonClsSelectedPosition(Lst_Priority,Str_PriorityId);
							Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
							Spinner_PriorityTaskSelect.setSelection(selPos);
						}
						
					});
					
					
				} else if (Type == 3 || Type == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
					Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
				} else if (Type == 5 || Type == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
					Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
					Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
				}
			}
		}

		// For Status List Operation Handling
		if (ListId == 7) {
			if (bIsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Lst.size());
				Lst_Status = Lst;
				Spinner_StatusTask.post(new Runnable() {

					@Override
					public void run() {
				
						Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
						// The status spinner is preselected from Str_StatusId, which starts with
						// the fixed id given in its field declaration.
						Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId));

					}
				});
				
			} else {
				if (Type == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
					Spinner_StatusTask.post(new Runnable() {

						@Override
						public void run() {

							int selPos = AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId);
							Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
							Spinner_StatusTask.setSelection(selPos);
						}
					});
					
				} else if (Type == 3 || Type == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId));
				} else if (Type == 5 || Type == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
					Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId));
				}
			}
		}

		// For SharedWith List Operation Handling
		if (ListId == 9) {
			if (bIsSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Lst.size());
				Lst_SharedWith = Lst;
				// ListId 9 makes ConverToArray rebuild SharedWithItems and, when there is no saved
				// state, a cleared checked array.
				ConverToArray(Lst_SharedWith,ListId);
				
			} else {
				if (Type == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
					
				} else if (Type == 3 || Type == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					
				} else if (Type == 5 || Type == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				
				}
			}
		}

	}

	@Override
	public void onAddEditContactsExecuted(boolean IsOperationSuccess, int errorcode, String Message, String Id) {
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		// Only shows the returned message. This callback does not change the form or navigate.
		try {
						
			AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
			if (IsOperationSuccess && errorcode == 1) {
				Str_StatusId.equals("");
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public void ConverToArray(ArrayList<CommonClass> list,int listId) {
		

		// Handles only ids 5 (category) and 9 (shared with); any other id is ignored.
		int cnt = list.size();
		if(listId==5){
			// Category Items String Array Making
			CategoryItems = new String[cnt];
			// The checked arrays are replaced with all-false arrays only when there is no saved
			// state, so ticks restored by restoreSelection survive. For example, 4 categories on a
			// fresh start give four names and four false entries.
			if (mSavedInstanceState == null) {
				checkedCategoryItems = new boolean[cnt];
			}
			for (int i = 0; i < cnt; i++) {
				CategoryItems[i] = list.get(i).getObjName();
				if (mSavedInstanceState == null) {
					checkedCategoryItems[i] = false;
				}

			}
		}else if(listId==9){
			// SharedWith Items String Array Making
			SharedWithItems = new String[cnt];
			if (mSavedInstanceState == null) {
				checkedSharedWithItems = new boolean[cnt];
			}
			for (int i = 0; i < cnt; i++) {
				SharedWithItems[i] = list.get(i).getObjName();
				if (mSavedInstanceState == null) {
					checkedSharedWithItems[i] = false;
				}

			}
		}
		
	}

	private boolean[] restoreSelection(ArrayList<CommonClass> list, String ids, ArrayList<Integer> selected) {
		// The result has one entry per list item, true where that item's object id appears among
		// the comma-separated ids.
		boolean[] checked = new boolean[list.size()];
		// Matching indices are appended to the given selection list without clearing it first.
		List<String> idList = Arrays.asList(ids.split(","));
		for (int i = 0; i < list.size(); i++) {
			if (idList.contains(list.get(i).getObjectId())) {
				checked[i] = true;
				selected.add(i);
			}
		}
		return checked;
	}

	// Arrays of String and boolean for Category Selected

	String[] CategoryItems;
	/**
	 * The checked array is the dialog's starting state. mSelectedCategoryItems holds the picked
	 * indices in click order, and only that list is read by the name and id getters.
	 */
	boolean[] checkedCategoryItems;

	// list of items selected
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();

	/**
	 * CategoryItems and checkedCategoryItems must already have been built by ConverToArray from
	 * the loaded or restored category list.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// set the dialog title
		builder.setTitle("Select Category").setMultiChoiceItems(CategoryItems, checkedCategoryItems, new DialogInterface.OnMultiChoiceClickListener() {

			// indexSelected contains the index of item (of which
			// checkbox checked)

			public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {

				// Ticking appends the index. Unticking removes one occurrence by value, using
				// Integer.valueOf, so that remove(Object) is called rather than remove(int index).
				if (isChecked) {
					// If the user checked the item, add it to the selected
					// items

					mSelectedCategoryItems.add(indexSelected);
				} else if (mSelectedCategoryItems.contains(indexSelected)) {
					// Else, if the item is already in the array, remove it
					mSelectedCategoryItems.remove(Integer.valueOf(indexSelected));
				}

			}
		}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				TAG = "ShowPopup-Positive Button";
				Log.d(MODULE, TAG + " Selected Items Are " + mSelectedCategoryItems);
				// Done writes the joined names onto the selector. Cancel does not change the
				// selector text.
				Txt_CategorySelect.setText(getSelectedCategoryNames());
			}
		}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.show();
	}

	// Method to get full display name of selected categories
	public String getSelectedCategoryNames() {

		// Builds the display names in selection order. For example, indices 2 then 0 over names A,
		// B, C give ", C, A", and dropping the first character leaves " C, A". With nothing picked
		// it returns BTN_CAT_TEXT.
		String job_title = "";
		int jobCount = mSelectedCategoryItems.size();
		if (jobCount > 0) {
			for (int i = 0; i < jobCount; i++) {

				job_title = job_title + ", " + Lst_Category.get(mSelectedCategoryItems.get(i)).getObjName();

			}

			job_title = job_title.substring(1, job_title.length());

			return job_title;
		} else {
			return BTN_CAT_TEXT;
		}

	}

	// Method to get full id of selecetd categories
	public String getSelectedCategoryIds() {

		// Joins the selected category ids in click order. For example, indices 2 then 0 over ids
		// a, b, c build ",c,a", which becomes "c,a" once the leading comma is dropped. With
		// nothing picked it returns the all-zero marker, which IsValid maps to empty.
		String job_Id = "";
		int jobCount = mSelectedCategoryItems.size();
		if (jobCount > 0) {
			for (int i = 0; i < jobCount; i++) {

				job_Id = job_Id + "," + Lst_Category.get(mSelectedCategoryItems.get(i)).getObjectId();

			}

			job_Id = job_Id.substring(1, job_Id.length());

			return job_Id;
		} else {
			return "00000000-0000-0000-0000-000000000000";
		}

	}

	// Arrays of String and boolean for SharedWith Selected

	String[] SharedWithItems;
	/**
	 * Same roles as the category arrays: the dialog's starting checks, and separately the picked
	 * indices in click order.
	 */
	boolean[] checkedSharedWithItems;

	// list of items selected
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();

	/**
	 * SharedWithItems and checkedSharedWithItems come from ConverToArray for list id 9 and must
	 * exist before this dialog opens.
	 */
	public void ShowSharedWithPopup() {
		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// set the dialog title
		builder.setTitle("Select").setMultiChoiceItems(SharedWithItems, checkedSharedWithItems, new DialogInterface.OnMultiChoiceClickListener() {

			// indexSelected contains the index of item (of which
			// checkbox checked)

			public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {

				// Toggling follows the category dialog: add on tick, remove one occurrence by
				// value on untick.
				if (isChecked) {
					// If the user checked the item, add it to the selected
					// items

					mSelectedSharedWithItems.add(indexSelected);
				} else if (mSelectedSharedWithItems.contains(indexSelected)) {
					// Else, if the item is already in the array, remove it
					mSelectedSharedWithItems.remove(Integer.valueOf(indexSelected));
				}

			}
		}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				TAG = "ShowPopup-Positive Button";
				Log.d(MODULE, TAG + " Selected Items Are " + mSelectedSharedWithItems);
				// Done shows the joined names. Cancel leaves the selector text unchanged.
				Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
			}
		}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	// Method to get full display name of selected shared with entries
	public String getSelectedSharedWithNames() {

		// Works like getSelectedCategoryNames but over Lst_SharedWith, returning BTN_CAT_TEXT when
		// nothing is picked, which IsValid then treats as empty.
		String SharedWith_sk = "";
		int skSCount = mSelectedSharedWithItems.size();
		if (skSCount > 0) {
			for (int i = 0; i < skSCount; i++) {

				SharedWith_sk = SharedWith_sk + ", " + Lst_SharedWith.get(mSelectedSharedWithItems.get(i)).getObjName();

			}

			SharedWith_sk = SharedWith_sk.substring(1, SharedWith_sk.length());

			return SharedWith_sk;
		} else {
			return BTN_CAT_TEXT;
		}

	}

	// Method to get full id of selected shared with entries
	public String getSelectedSharedWithIds() {

		// Works like getSelectedCategoryIds over Lst_SharedWith, and its output is split on commas
		// by both local save methods. For example, two picks with ids a and b give "a,b".
		String skill_Id = "";
		int SharedWithCount = mSelectedSharedWithItems.size();
		if (SharedWithCount > 0) {
			for (int i = 0; i < SharedWithCount; i++) {

				skill_Id = skill_Id + "," + Lst_SharedWith.get(mSelectedSharedWithItems.get(i)).getObjectId();

			}

			skill_Id = skill_Id.substring(1, skill_Id.length());

			return skill_Id;
		} else {
			return "00000000-0000-0000-0000-000000000000";
		}

	}


	/**
	 * These callbacks do nothing; the add-task result is handled by the anonymous listener created
	 * in the Add button's click handler.
	 */
	@Override
	public void onAddEditBussinessExecuted(boolean IsOperationSuccess, int errorcode, String Message, String Id) {
	 
		
	}

	@Override
	public void onViewTaskDetailFetched(boolean IsOperationSuccess, int errorcode, String Message, ViewTaskDetailClass objTaskdetail) {
		
		
	}

	@Override
	public void onEditTaskDetailFetched(boolean IsOperationSuccess, int errorcode, String Message, TaskDetailClass objViewTaskdetail) {
		
		
	}

}

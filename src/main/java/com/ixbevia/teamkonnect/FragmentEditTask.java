/*
 * Edits one existing task. The form is filled from the task's stored detail and from lookup lists,
 * and the changed task is saved either through the server or straight into local SQLite tables.
 * onCreate starts background loads of the category, priority, status, assigned-to and shared-with
 * lists. FillData, run from onStart, starts the parent-task list and the detail fetch, online
 * through AddEditTaskProcess or offline through an SQL query. Lists and detail reach the callbacks
 * in any order, so SetData and onCommontListLoaded each apply whatever the other has already
 * stored in the shared Str_ and Lst_ fields. On Save, IsValid copies the picker values into those
 * fields before either save path reads them.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Callbacks from background work land here. LoadCommonList results go to onCommontListLoaded, the
 * detail fetch goes to onEditTaskDetailFetched, and the business dialog result goes to
 * onFinishSelectBusiness. The save button uses its own anonymous listener, so the class-level
 * onAddEditBussinessExecuted and onViewTaskDetailFetched stay empty.
 */
public class FragmentEditTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener,CommonListListener, AddEditContactsListener,AddEditBusinessListener {

	/**
	 * Static, so it is shared by every instance. Each method overwrites it with its own name
	 * before logging, and it only labels log lines.
	 */
	public static String TAG = "";//Method Name For Logs
	public static String FRAGMENT_TITLE = "";//For Fragment Title
	public static final String MODULE = "FragmentEditTask";	
	public static String SHEET_OPEN = "OPEN";
	public static String SHEET_CLOSE = "CLOSE";

	/**
	 * Key under which GotoDialogBusinessListFragment stores the state snapshot inside the
	 * fragment's arguments bundle.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	/**
	 * getSavedState and onSaveInstanceState write these keys and PerformOnStartOperation reads
	 * them, so all three must use the same constants. The stored strings do not follow the
	 * constant names. onFinishSelectBusiness writes two of these string values literally, so
	 * changing a value here means changing it there too.
	 */
	static final String ARG_COMPANY_NAME = "ECCompanyName";
	static final String ARG_Category_ID = "ECJobId";
	static final String ARG_Priority_ID = "ECPriorityId";
	static final String ARG_Status_ID = "ECCompanyId";
	static final String ARG_TITLE_POS = "ECTitlePos";
	static final String ARG_ParentTask_ID = "ECDeptId";
	static final String ARG_FIRST_NAME_TEXT = "ECFirstNameText";
	static final String ARG_AssignedTo_ID = "ECAssignedToId";
	static final String ARG_SharedWith_ID = "ECShareWithId";

	/**
	 * Keys for the six lookup lists written as parcelable array lists in the snapshot bundle.
	 */
	static final String ARG_Categoty_LIST = "ECJobList";
	static final String ARG_Priority_LIST = "ECPriorityList";
	static final String ARG_Status_LIST = "ECStatusList";
	static final String ARG_ParentTask_LIST = "ECDeptList";
	static final String ARG_AssignedTo_LIST = "ECAssignedToList";
	static final String ARG_SharedWith_LIST = "ECSahredWithList";
	/**
	 * Name arrays shown in the two multi-choice dialogs. Index i matches index i of Lst_Category
	 * or Lst_SharedWithTo. The boolean arrays hold the tick state at the same indexes, and
	 * ConverToArray builds both.
	 */
	String[] CategoryItems,SharedWithItems;
	boolean[] checkedCategoryItems,checkedSharedWithItems;
	/**
	 * Display names taken from the chosen spinner entry. The save paths and the request parameters
	 * use only the matching id fields.
	 */
	String Str_Priority = "",Str_Status = "",Str_ParentTask = "",Str_AssignedTo = "";
	/**
	 * The all-zero id means "nothing chosen". IsValid turns it into an empty string for category,
	 * priority and parent task before saving, and getSelectedCategoryIds and
	 * getSelectedSharedWithIds return this same value when their selection is empty.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
	/**
	 * Sentinel that IsValid and editTaskOnlineSqlite compare against to detect "no selection".
	 */
	String Str_NoId = "00000000-0000-0000-0000-000000000000"; 
	String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
	String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
	String Str_StatusId = "00000000-0000-0000-0000-000000000000";
	String Str_AssignedToId = "00000000-0000-0000-0000-000000000000";
	String Str_SharedWithId = "00000000-0000-0000-0000-000000000000";	
	/**
	 * Starts as "Select". FillData replaces it with the task's record name, which also goes into
	 * the heading.
	 */
	String Str_CompanyName = "Select";
	//Business Context Info Used
	String Str_TaskId = "", Str_EntityId = "", Str_RecordId = "";

	/**
	 * Placeholder that the two name getters return when nothing is ticked. IsValid compares
	 * against it so that "Select" is never treated as a real shared-with name.
	 */
	public static String BTN_CAT_TEXT = "Select";
	/**
	 * Combined "yyyy-MM-dd HH:mm" values built by IsValid from the date and time parts below. Each
	 * stays empty unless both of its parts are set.
	 */
	String Str_CompleteOn = "", Str_DueOn = "",Str_CreatedDateOn = "";
	/**
	 * Date parts in "yyyy-MM-dd" form, set by the date picker or by SetData from the stored
	 * timestamp.
	 */
	String Str_AssignedDate = "",Str_DueDate = "",Str_CompleteDate = "";
	/**
	 * Time parts in "HH:mm" form, set by the time picker or by SetData.
	 */
	String Str_AssignedTime = "",Str_DueTime = "",Str_CompleteTime = "";
	String Str_SharedWith = "";
	String Str_TaskTitle = "",Str_TaskDetail = "";

	String Str_ObjectId = "", Str_ObjectName = "";

	TextView Txt_Heading;
	Spinner Spinner_ParentTask,Spinner_PriorityTaskSelect,Spinner_StatusTask,Spinner_AssignedTo;
	/**
	 * Lookup lists. The spinner listeners read position p as list index p - 1 and give position 0
	 * its own meaning, so each adapter has one extra leading entry in front of the list items.
	 */
	ArrayList<CommonClass> Lst_ParentTask,Lst_Category, Lst_Priority, Lst_Status,Lst_SharedWithTo, Lst_AssignedTo;

	/**
	 * Snapshot bundle. It comes from onCreate's argument, or from getSavedState when the view is
	 * torn down or the business dialog opens. When it is non-null, PerformOnStartOperation
	 * restores from it and ConverToArray keeps the existing tick arrays.
	 */
	Bundle mSavedInstanceState;
	/**
	 * onCreate overwrites this with getArguments(), which can be null. For that reason FillData
	 * checks it before reading the task object.
	 */
	Bundle Args = new Bundle();
	boolean IsMyContact = false;
	boolean IsTimeSheetAdded = false;
	Button Btn_Save,Btn_More;
	Context mContext;
	private Typeface tf_dosis_light, tf_dosis_book, tf_dosis_bold;

	TextView Txt_AssignedTime, Txt_CompleteTime,Txt_DueTime, Txt_AssignedDate, Txt_CompleteDate, Txt_DueDate;
	EditText Txt_TaskTitle,Txt_TaskDetail;
	TextView Txt_CategorySelect, Txt_SharedWithSelect;
	
	//For Showing Dialog
	ProgressDialog dialog = null;
	/**
	 * Created during field initialisation, so it posts to the looper of the thread that builds the
	 * fragment. The offline loader posts its dialog and SetData work through it so that they run
	 * on that thread.
	 */
	Handler _handler = new Handler();
	
	ActionBarActivity mActivity;
	public static String ALERT_TITLE = "";
	/**
	 * Task passed in the arguments under "B_TaskObject". It supplies the record name and the task,
	 * entity and record ids.
	 */
	TaskClass objTaskCls;
	/**
	 * Loaded detail of the task. Both save paths read its creator from here, and the shared-with
	 * list callback treats a non-null value as "detail already applied".
	 */
	TaskDetailClass objTaskDetailCls;
	private FragmentManager mManager;

	/**
	 * Set true at the end of SetData. FillData then skips re-fetching when onStart runs again for
	 * the same instance, for example after returning from another fragment.
	 */
	boolean isTaskDetailFilled = false;
	
	TextView lbl_title,lbl_category,lbl_assignto,lbl_taskdetails,lbl_ptask,lbl_status,lbl_priority,lbl_sharedwith,lbl_assigndate,lbl_duedate,lbl_cdate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try
		{
			// Both fields hold the same host activity. The cast requires an ActionBarActivity,
			// because initUI reads its support action bar.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();

			mSavedInstanceState = savedInstanceState;
			Lst_ParentTask = new ArrayList<CommonClass>();
			Lst_Category = new ArrayList<CommonClass>();
			Lst_Priority = new ArrayList<CommonClass>();
			Lst_Status = new ArrayList<CommonClass>();
			Lst_SharedWithTo = new ArrayList<CommonClass>();
			Lst_AssignedTo = new ArrayList<CommonClass>();
			// The instance is not kept across configuration changes, so restoring after a rotation
			// depends entirely on the saved bundle.
			setRetainInstance(false);

			Args = getArguments();
			// A fresh start loads the lists in the background. A recreated fragment takes its
			// lists and chosen ids from the bundle instead.
			if (savedInstanceState == null) 
			{
				//5 - Category, 6 - Priority, 7 - Status, 8 - Assigned To, 9 - Shared With
				new LoadCommonList(mActivity, this, null, 5,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				// Each loader runs on the shared thread pool, so the five loads run side by side
				// and their callbacks can arrive in any order, before or after the task detail.
				new LoadCommonList(mActivity, this, null, 6,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 7,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 8,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new LoadCommonList(mActivity, this, null, 9,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} 
			else if (savedInstanceState != null) 
			{
				// Restores lists and ids from the bundle here. onStart calls the same method
				// again.
				PerformOnStartOperation();					
			}
		}
		catch (Exception e)
		{
			// Any failure is logged and reported. The fragment carries on with whatever lists were
			// already created.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		//For logs purpose
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// mContext is set in onCreate, which always runs before onCreateView, so the asset manager
		// is available here.
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
		View rootView = inflater.inflate(R.layout.fragment_edittask,container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try
		{
			// Keeps the host from calling onCreateOptionsMenu for this fragment, so the menu
			// inflation below is not reached while this flag stays false.
			setHasOptionsMenu(false);
			if (rootView != null) 
			{
				//Initializes the interface of the fragment_edittask layout
				initUI(rootView);
			}
		} 
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return rootView;
	}
	
	
	private void initUI(View v) 
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try 
		{
			// The date, time and selector fields are plain TextViews used as buttons. SetListeners
			// gives them click handlers that open pickers or dialogs.
			Txt_Heading=(TextView)v.findViewById(R.id.lblHeadingInET);
			Txt_CategorySelect=(TextView)v.findViewById(R.id.btnCategorySelectInET);
			Txt_SharedWithSelect=(TextView)v.findViewById(R.id.btnSharedWithSelectInET);
			Txt_AssignedDate=(TextView)v.findViewById(R.id.btnAssignedDateInET);
			Txt_AssignedTime=(TextView)v.findViewById(R.id.btnAssignedTimeInET);
			Txt_DueDate=(TextView)v.findViewById(R.id.btnDueDateInET);
			Txt_DueTime=(TextView)v.findViewById(R.id.btnDueTimeInET);
			Txt_TaskDetail=(EditText)v.findViewById(R.id.txtLatestTaskInET);
			Txt_TaskTitle=(EditText)v.findViewById(R.id.txtTaskTitleInET);
			Txt_CompleteDate=(TextView)v.findViewById(R.id.btnCompleteDateInET);
			Txt_CompleteTime=(TextView)v.findViewById(R.id.btnCompleteTimeInET);

			Btn_Save=(Button)v.findViewById(R.id.btnSaveInET);
			Spinner_ParentTask = (Spinner) v.findViewById(R.id.spnParentTaskSelectInET);
			Spinner_PriorityTaskSelect = (Spinner) v.findViewById(R.id.spnPriorityTaskSelectInET);
			Spinner_StatusTask = (Spinner) v.findViewById(R.id.spnStatusTaskSelectInET);
			Spinner_AssignedTo = (Spinner) v.findViewById(R.id.spnAssignedSelectInET);

			// The More button lives in the activity's custom action bar view, not in this layout,
			// and it is hidden while a task is being edited. The host must have set a custom view
			// that contains btnMore.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			
			lbl_ptask=(TextView)v.findViewById(R.id.lbl_ptask);
			lbl_title=(TextView)v.findViewById(R.id.lbl_title);
			lbl_assigndate=(TextView)v.findViewById(R.id.lbl_assigndate);
			lbl_assignto=(TextView)v.findViewById(R.id.lbl_assignto);
			lbl_category=(TextView)v.findViewById(R.id.lbl_cat);
			lbl_duedate=(TextView)v.findViewById(R.id.lbl_duedate);
			lbl_priority=(TextView)v.findViewById(R.id.lbl_priority);
			lbl_sharedwith=(TextView)v.findViewById(R.id.lbl_sharedwith);
			lbl_cdate=(TextView)v.findViewById(R.id.lbl_completedate);
			lbl_status=(TextView)v.findViewById(R.id.lbl_status);
			lbl_taskdetails=(TextView)v.findViewById(R.id.lbl_taskdetails);
			
			// Applies the Book face to every label, field and the save button. The light and bold
			// faces are loaded but not applied in this method.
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
			Btn_Save.setTypeface(tf_dosis_book);
		} 
		catch (Exception e) 
		{
			// Errors here are only logged, not reported, so any view not yet found stays null.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public void onStart()
	{
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try 
		{
			mManager = mActivity.getSupportFragmentManager();
			// Restores lists and ids from the snapshot before the spinners below are bound, so the
			// selection lookups see the saved ids.
			PerformOnStartOperation();

			//Set Value to Controls
			if(mSavedInstanceState!=null)
			{
				//Set Adapter to Spinners
				Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));		
				// Binds the adapter first, then selects the position that matches the saved id.
				Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));

				Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));		
				// Status never rests on position 0: a lookup result of 0 is moved to 1, the first
				// position that maps to a list item.
				int selectedPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);
				if (selectedPosition == 0) 
				{
					selectedPosition = selectedPosition + 1;
				}
				Spinner_StatusTask.setSelection(selectedPosition);

				Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));		
				Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));

				Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));		
				Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedToId));

			}
			// Reads the arguments and starts the parent-task list and the detail fetch unless the
			// detail was already applied.
			FillData();

			// Listeners are attached only after the data and adapters are in place.
			SetListeners();
		} 
		catch (Exception e) 
		{	
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}
	}

	/**
	 * All click targets share _OnClickListener, which branches on the view id. Each spinner gets
	 * its own selection listener plus the shared focus listener.
	 */
	public void SetListeners()
	{
		Txt_CategorySelect.setOnClickListener(_OnClickListener);
		Txt_SharedWithSelect.setOnClickListener(_OnClickListener);
		Txt_AssignedDate.setOnClickListener(_OnClickListener);
		Txt_AssignedTime.setOnClickListener(_OnClickListener);
		Txt_DueDate.setOnClickListener(_OnClickListener);
		Txt_DueTime.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
		Btn_Save.setOnClickListener(_OnClickListener);

		Spinner_StatusTask.setOnItemSelectedListener(_OnStatusItemSelectedListener);
		Spinner_StatusTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_PriorityTaskSelect.setOnItemSelectedListener(_OnPriorityItemSelectedListener);
		Spinner_ParentTask.setOnItemSelectedListener(_OnParentTaskItemSelectedListener);
		Spinner_ParentTask.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_AssignedTo.setOnItemSelectedListener(_OnAssignedToItemSelectedListener);
		Spinner_AssignedTo.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);
	}

	/**
	 * On the keyboard's Next action, focus moves from the title to the category selector.
	 * Returning false lets the default IME handling still run.
	 */
	TextView.OnEditorActionListener _onTaskTitleActionListener = new TextView.OnEditorActionListener() 
	{
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		{
			if(actionId ==  EditorInfo.IME_ACTION_NEXT)
			{ 
				TAG = "_onTaskTitleActionListener";
				Log.d(MODULE, TAG);
				try
				{
					Txt_TaskTitle.clearFocus();
					Txt_CategorySelect.requestFocus();

				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + ex);
					BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};

	public void onDestroyView()
	{
		super.onDestroyView();
		// Keeps a snapshot when the view goes away. When the same instance comes back from the
		// back stack, onCreate does not run again, so onStart restores the lists from this bundle
		// instead of reloading them.
		mSavedInstanceState = getSavedState();
	}

	public void PerformOnStartOperation()
	{
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);		
		// Runs only when a snapshot exists. A key missing from the bundle leaves the matching list
		// or id null, and FillData's null checks then skip that spinner.
		if(mSavedInstanceState != null)
		{

			Lst_ParentTask = mSavedInstanceState.getParcelableArrayList(ARG_ParentTask_LIST);
			Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_Categoty_LIST);
			Lst_Priority = mSavedInstanceState.getParcelableArrayList(ARG_Priority_LIST);
			Lst_Status = mSavedInstanceState.getParcelableArrayList(ARG_Status_LIST);
			Lst_SharedWithTo = mSavedInstanceState.getParcelableArrayList(ARG_SharedWith_LIST);
			Lst_AssignedTo = mSavedInstanceState.getParcelableArrayList(ARG_AssignedTo_LIST);

			Str_ParentTaskId = mSavedInstanceState.getString(ARG_ParentTask_ID);
			Str_CategoryId = mSavedInstanceState.getString(ARG_Category_ID);
			Str_PriorityId = mSavedInstanceState.getString(ARG_Priority_ID);
			Str_StatusId = mSavedInstanceState.getString(ARG_Status_ID);
			Str_SharedWithId = mSavedInstanceState.getString(ARG_SharedWith_ID);
			Str_AssignedToId = mSavedInstanceState.getString(ARG_AssignedTo_ID);
					
			Str_CompanyName = mSavedInstanceState.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG + " Str_ParentTaskId id is Inside mSavedInstanceState" + Str_ParentTaskId);
		
			// Rebuilds the category and shared-with item arrays for the selection dialogs.
			ConverToArray(Lst_Category, 5);
			// ConverToArray keeps the existing tick arrays here because mSavedInstanceState is
			// non-null.
			ConverToArray(Lst_SharedWithTo, 9);

		}
			Log.d(MODULE, TAG + " Str_CategoryId id is OutSide mSavedInsatanceState" + Str_CategoryId);
	}

	public void FillData()
	{
		TAG = "FillData";
		Log.d(MODULE, TAG);
		if(Args != null)
		{
			// The task object must be present whenever arguments exist, because its record name
			// and ids are read right away.
			IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
			objTaskCls = Args.getParcelable("B_TaskObject");
			Str_CompanyName = objTaskCls.getRecordName();


			Str_TaskId = objTaskCls.getTaskId();
			Str_EntityId = objTaskCls.getEntityId();
			Str_RecordId = objTaskCls.getRecordId();
			// Heading reads as the edit-task label followed by the record name.
			Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_EditTask) + " " +  Str_CompanyName);
			// Skips both loads once SetData has run for this instance.
			if(isTaskDetailFilled == false)
			{

				// The parent-task list (type 4) is started here rather than in onCreate, because
				// FormParentTaskUrl needs the entity and record ids set just above.
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				if(AppUtils.isOnline(mContext))
				{
					// Online detail fetch (type 2). Its result arrives in onEditTaskDetailFetched,
					// which calls SetData.
					new AddEditTaskProcess(mActivity, this, FormUrl(), 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					// Offline path: loads the detail from local SQLite on a pool thread and hands
					// each UI step to _handler.
					new AsyncTask<Void, Void, Void>() 
					{
						@Override
						protected Void doInBackground(Void... params) {

							// Shows the indeterminate "Loading..." dialog on the handler's thread
							// while the query runs in the background.
							_handler.post(new Runnable() 
							{
								public void run() 
								{
									//Display Progress Dialog until the offline details are loaded
									dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
								}
							});
							try 
							{
								//Pausing the Current Thread Execution
								Thread.currentThread();
								// Pauses this background thread for 2000 ms before querying, so
								// the dialog stays up at least that long.
								Thread.sleep(2 * 1000);
							} 
							catch (InterruptedException e) 
							{
								e.printStackTrace();
							}
							AppTaskHelper obj = new AppTaskHelper(mContext);
							// The query runs on the background thread, and its result is stored in
							// the shared field for SetData and the save paths.
							objTaskDetailCls = obj.getOfflineTaskEditDetailByQuery(Form_qry_edittaskdetails());

							// Posted after the query, so SetData runs on the handler's thread with
							// the detail already assigned. Posts run in order, so the dismiss
							// below follows it.
							_handler.post(new Runnable() 
							{
								public void run() 
								{
									//Bind the Details in the Task Edit Section
									SetData();
								}
							});


							_handler.post(new Runnable() 
							{
								public void run() 
								{
									if (dialog != null && dialog.isShowing() == true) 
									{
										dialog.dismiss();
									}
								}
							});
							return null;
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		}
		// Binds spinners from lists already in memory, such as restored ones. Lists still loading
		// are bound later by onCommontListLoaded. A status lookup of 0 is moved to position 1, as
		// in onStart.
		if(Lst_Status != null && Lst_Status.size()>0)
		{
			Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
			int selectedPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);
			if (selectedPosition == 0) 
			{
				selectedPosition = selectedPosition + 1;
			}
			Spinner_StatusTask.setSelection(selectedPosition);
		}
		
		if(Lst_Priority != null && Lst_Priority.size()>0)
		{
			Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
			Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
		}

		if(Lst_ParentTask != null && Lst_ParentTask.size()>0)
		{
			Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
			Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
		}
		
		if(Lst_AssignedTo != null && Lst_AssignedTo.size()>0)
		{
			Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
			Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedToId));
		}
		Log.d(MODULE, TAG + " Str_StatusId is" + Str_StatusId);
		Log.d(MODULE, TAG + " Str_CategoryId is" + Str_CategoryId);
	}
	
	private void editTaskOfflineSqlite()
	{
		TAG = "editTaskOfflineSqlite : ";
		String TaskId = "",RecordId = "", EntityId = "",TaskTitle = "",CraetedOn = "",AssignedTo = "",DueOn = "",Details = "",ParentTaskID = "",Priority = "",Status = "",CompletedOn = ""; 
		String CreatedBy = "",UploadedBy = "";
		String TaskIdNew = "",RecordIdNew = "", EntityIdNew = "",TaskTitleNew = "",CraetedOnNew = "",AssignedToNew = "",DueOnNew = "",DetailsNew = "",ParentTaskIDNew = "",PriorityNew = "",StatusNew = "",CompletedOnNew = "";
		String UploadedOnNew = "";
		// Upload time in the same "Date(<ms>)" text form that the parsed dates below use.
		long unixTime = System.currentTimeMillis();    UploadedOnNew =  "Date("+ new Long(unixTime).toString() + ")";
		// Title, assignee and assigned date-time must all be non-empty. Otherwise the else branch
		// shows a message for the first empty one and nothing is written.
		if(!(Str_TaskTitle.equals("") || Str_AssignedToId.equals("") || Str_CreatedDateOn.equals("")  ))
		{
			AppTaskHelper objdb = new AppTaskHelper(mContext);
			TaskId = Str_TaskId;

			// This formatter parses in GMT, the same zone SetData formats in. The pattern must
			// match the "yyyy-MM-dd HH:mm" string built in IsValid.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Parsed in GMT, so "1970-01-01 01:30" becomes "Date(5400000)". SetData turns that
			// number back into the same text using GMT formatters.
			fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
			try
			{
				// Empty due or completed values stay empty strings in the stored row instead of
				// being parsed.
				if(Str_CreatedDateOn.equals("")){}
				else CraetedOn =  "Date("+ fmt.parse(Str_CreatedDateOn).getTime() + ")";

				if(Str_DueOn.equals("")){}
				else DueOn = "Date("+ fmt.parse(Str_DueOn).getTime() + ")";

				if(Str_CompleteOn.equals("")){}
				else CompletedOn = "Date("+ fmt.parse(Str_CompleteOn).getTime() + ")";
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}

			RecordId = Str_RecordId;
			EntityId = Str_EntityId;
			TaskTitle = Str_TaskTitle;
			AssignedTo = Str_AssignedToId;
			Details = Str_TaskDetail;
			ParentTaskID = Str_ParentTaskId;
			// The creator comes from the loaded detail, so this path needs objTaskDetailCls to
			// have been set by SetData's callers.
			CreatedBy = objTaskDetailCls.getCraetedBy();
			UploadedBy = AppUtils.G_USERID;
			Priority = Str_PriorityId;
			Status = Str_StatusId;

			// Row for the main task table. Dates are in "Date(<ms>)" form and the upload time is
			// the current time. The quoted "0" values are literal flags passed as written.
			com.ixbevia.teamkonnect.database.classes.TaskClass objTask = new com.ixbevia.teamkonnect.database.classes.TaskClass(TaskId, RecordId, EntityId,TaskTitle,CraetedOn,AssignedTo,DueOn,Details,ParentTaskID,"0","0",CompletedOn,"",CraetedOn,CreatedBy,UploadedOnNew,UploadedBy,"0",Priority,Status,"0");
			// Overwrites the existing local task row with this key.
			objdb.updateTaskDetail(TaskId, objTask);
			// Timestamp text from AppUtils that stamps the update-table rows below.
			String UpdatedOn = AppUtils.GetDateTime();

			/*UPDATE CODE FOR TASK */
			TaskIdNew = Str_TaskId;
			RecordIdNew = Str_RecordId;
			EntityIdNew = Str_EntityId;
			TaskTitleNew = Str_TaskTitle;
			CraetedOnNew = Str_CreatedDateOn;
			AssignedToNew = Str_AssignedToId;
			DueOnNew = Str_DueOn;
			DetailsNew = Str_TaskDetail;
			ParentTaskIDNew = Str_ParentTaskId;
			CompletedOnNew = Str_CompleteOn;
			PriorityNew = Str_PriorityId;
			StatusNew = Str_StatusId;

			com.ixbevia.teamkonnect.database.classes.TaskClass objTaskNew =new com.ixbevia.teamkonnect.database.classes.TaskClass(TaskIdNew, RecordIdNew, EntityIdNew,TaskTitleNew,CraetedOnNew,AssignedToNew,DueOnNew,DetailsNew,ParentTaskIDNew,"0","0",CompletedOnNew,"",CraetedOnNew,CreatedBy,UpdatedOn,UploadedBy,"0",PriorityNew,StatusNew,"0");

			AppUpdateTaskHelper objdbUpdateTask = new AppUpdateTaskHelper(mContext);
			// Updates the pending update row when one already exists for this task, otherwise adds
			// one, so each task has at most one update row.
			if (objdbUpdateTask.isUpdateTaskAvailable(TaskId) == true) 
			{
				objdbUpdateTask.updateUpdateTaskDetail(TaskId, objTaskNew);
			} 
			else 
			{
				objdbUpdateTask.addUpdateTask(objTaskNew);
			}
			AppTaskSharesHelper objTaskSharesHelper = new AppTaskSharesHelper(mContext);
			// Shares are rebuilt from scratch in both tables: all old rows for the task are
			// deleted, then each selected user is inserted.
			objTaskSharesHelper.deleteTaskShares(TaskId);

			AppUpdateTaskSharesHelper objdbUpdateTaskShare = new AppUpdateTaskSharesHelper(mContext);
			objdbUpdateTaskShare.deleteUpdateTaskShares(TaskId);


			String TaskShares = getSelectedSharedWithIds();
			// The all-zero id is what getSelectedSharedWithIds returns for no selection, so no
			// share rows are written then.
			if(!TaskShares.equals("00000000-0000-0000-0000-000000000000"))
			{
				String TaskShareUniqueId = "",TSTaskID = "", SharedWithId = "",TSUploadedOn = "", TSUploadedBy = "";
				// Several users arrive comma-joined, for example "idA,idB", and each gets its own
				// row in both tables.
				if(TaskShares.contains(","))
				{
					List<String> items =  Arrays.asList(TaskShares.split(","));
					for(int i=0;i<items.size();i++)
					{
						TaskShareUniqueId = AppUtils.createUniqueId();
						TSTaskID = TaskId;
						SharedWithId = items.get(i);
						TSUploadedOn = CraetedOn;
						TSUploadedBy = AppUtils.G_USERID;
						TaskSharesClass objTaskShares = new TaskSharesClass(TaskShareUniqueId, TSTaskID, SharedWithId, TSUploadedOn, TSUploadedBy,"0");
						// Skips a user already present for this task, so a repeated id in the list
						// does not create a duplicate row.
						if(objTaskSharesHelper.isTaskSharesAvailable(TaskId,items.get(i)) == false) {
							objTaskSharesHelper.addTaskShares(objTaskShares);
						}
						// The update-table row gets its own fresh unique id and the update
						// timestamp, rather than the main table's assigned time.
						TaskShareUniqueId = AppUtils.createUniqueId();
						TSTaskID = TaskId;
						SharedWithId = items.get(i);
						TSUploadedOn = UpdatedOn;
						TSUploadedBy = AppUtils.G_USERID;
						TaskSharesClass objTaskSharesUpdate = new TaskSharesClass(TaskShareUniqueId, TSTaskID, SharedWithId, TSUploadedOn, TSUploadedBy,"0");
						if(objdbUpdateTaskShare.isUpdateTaskSharesAvailable(TaskId,items.get(i)) == false) {
							objdbUpdateTaskShare.addUpdateTaskShares(objTaskSharesUpdate);
						}


					}
				}
				else
				{
					TaskShareUniqueId = AppUtils.createUniqueId();
					TSTaskID = TaskId;
					SharedWithId = TaskShares;
					TSUploadedOn = CraetedOn;
					TSUploadedBy = AppUtils.G_USERID;
					TaskSharesClass objTaskShares = new TaskSharesClass(TaskShareUniqueId, TSTaskID, SharedWithId, TSUploadedOn, TSUploadedBy,"0");
					if(objTaskSharesHelper.isTaskSharesAvailable(TaskId,TaskShares) == false) {
						objTaskSharesHelper.addTaskShares(objTaskShares);
					}
					TaskShareUniqueId = AppUtils.createUniqueId();
					TSTaskID = TaskId;
					SharedWithId = TaskShares;
					TSUploadedOn = UpdatedOn;
					TSUploadedBy = AppUtils.G_USERID;
					TaskSharesClass objTaskSharesUpdate = new TaskSharesClass(TaskShareUniqueId, TSTaskID, SharedWithId, TSUploadedOn, TSUploadedBy,"0");
					if(objdbUpdateTaskShare.isUpdateTaskSharesAvailable(TaskId,TaskShares) == false) {
						objdbUpdateTaskShare.addUpdateTaskShares(objTaskSharesUpdate);
					}
				}

			}

			AppTaskCategoriesHelper objTaskCategoriesHelper = new AppTaskCategoriesHelper(mContext);
			// Categories follow the same pattern: delete the task's rows in both tables, then
			// insert one row per selected category id.
			objTaskCategoriesHelper.deleteTaskCategories(TaskId);

			AppUpdateTaskCategoriesHelper objUpdateTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(mContext);
			objUpdateTaskCategoriesHelper.deleteUpdateTaskCategories(TaskId);

			String CaiCategoryId = "", CaiUploadedOn = "", CaiUplaodedBy = "";
			// An empty value means IsValid found no ticked category, so no category rows are
			// written.
			if(Str_CategoryId.equals("")){}
			else
			{
				if(Str_CategoryId.contains(","))
				{
					List<String> items =  Arrays.asList(Str_CategoryId.split(","));
					for(int i=0;i<items.size();i++)
					{

						CaiCategoryId = items.get(i);
						CaiUplaodedBy = AppUtils.G_USERID;
						CaiUploadedOn = CraetedOn;
						TaskCategoriesClass objTaskCategories = new TaskCategoriesClass(CaiCategoryId, CaiUplaodedBy, CaiUploadedOn, TaskId);

						if(objTaskCategoriesHelper.isTaskCategoriesAvailable(TaskId,items.get(i)) == false) {
							objTaskCategoriesHelper.addTaskCategories(objTaskCategories);
						}

						CaiCategoryId = items.get(i);
						CaiUplaodedBy = AppUtils.G_USERID;
						CaiUploadedOn = UpdatedOn;
						TaskCategoriesClass objUpdateTaskCategories = new TaskCategoriesClass(CaiCategoryId, CaiUplaodedBy, CaiUploadedOn, TaskId);

						if(objUpdateTaskCategoriesHelper.isUpdateTaskCategoriesAvailable(TaskId,items.get(i)) == false) {
							objUpdateTaskCategoriesHelper.addUpdateTaskCategories(objUpdateTaskCategories);
						}

					}
				}
				else
				{
					CaiCategoryId = Str_CategoryId;
					CaiUplaodedBy = AppUtils.G_USERID;
					CaiUploadedOn = CraetedOn;
					TaskCategoriesClass objTaskCategories = new TaskCategoriesClass(CaiCategoryId, CaiUplaodedBy, CaiUploadedOn, TaskId);
					if(objTaskCategoriesHelper.isTaskCategoriesAvailable(TaskId,Str_CategoryId) == false) {
						objTaskCategoriesHelper.addTaskCategories(objTaskCategories);
					}

					CaiCategoryId = Str_CategoryId;
					CaiUplaodedBy = AppUtils.G_USERID;
					CaiUploadedOn = UpdatedOn;
					TaskCategoriesClass objUpdateTaskCategories = new TaskCategoriesClass(CaiCategoryId, CaiUplaodedBy, CaiUploadedOn, TaskId);
					if(objUpdateTaskCategoriesHelper.isUpdateTaskCategoriesAvailable(TaskId,Str_CategoryId) == false) {
						objUpdateTaskCategoriesHelper.addUpdateTaskCategories(objUpdateTaskCategories);
					}
				}
			}

			// After all writes the user is told the edit succeeded and this fragment is popped off
			// the back stack.
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Task Edited Successfully", 0);					        
			mManager.popBackStack();

		}
		else{
			if(Str_TaskTitle.equals(""))
			{
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Task title", 0);					      
			}
			else if(Str_AssignedToId.equals(""))
			{
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select Assigned to", 0);					      
			}
			else if(Str_CreatedDateOn.equals(""))
			{
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Date", 0);					     
			}
		}
	}
	
	/**
	 * Mirrors an edit the server has accepted into the local task, share and category tables. The
	 * update tables used by the offline path are not written here. The task id comes from the
	 * server callback.
	 */
	private  void editTaskOnlineSqlite(String taskid)
	{
		TAG = "editTaskOnlineSqlite : ";
		String TaskId = "",RecordId = "", EntityId = "",TaskTitle = "",CraetedOn = "",AssignedTo = "",DueOn = "",Details = "",ParentTaskID = "",Priority = "",Status = "",CompletedOn = ""; 
		String CreatedBy = "",UploadedBy = "";
		String UploadedOnNew = "";
		long unixTime = System.currentTimeMillis();    UploadedOnNew =  "Date("+ new Long(unixTime).toString() + ")";
		if(!(Str_TaskTitle.equals("") || Str_AssignedToId.equals("") || Str_CreatedDateOn.equals("")  ))
		{
			AppTaskHelper objdb = new AppTaskHelper(mContext);
			// Uses the id returned by the server rather than Str_TaskId.
			TaskId = taskid;

			// Same GMT parsing as the offline path, so both paths store the same "Date(<ms>)" text
			// for a given input.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
			try
			{
				if(Str_CreatedDateOn.equals("")){}
				else CraetedOn =  "Date("+ fmt.parse(Str_CreatedDateOn).getTime() + ")";

				if(Str_DueOn.equals("")){}
				else DueOn = "Date("+ fmt.parse(Str_DueOn).getTime() + ")";

				if(Str_CompleteOn.equals("")){}
				else CompletedOn = "Date("+ fmt.parse(Str_CompleteOn).getTime() + ")";
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}

			RecordId = Str_RecordId;
			EntityId = Str_EntityId;
			TaskTitle = Str_TaskTitle;
			AssignedTo = Str_AssignedToId;
			Details = Str_TaskDetail;
			ParentTaskID = Str_ParentTaskId;
			// Like the offline path, this reads the creator from the loaded detail.
			CreatedBy = objTaskDetailCls.getCraetedBy();
			UploadedBy = AppUtils.G_USERID;
			Priority = Str_PriorityId;
			Status = Str_StatusId;

			com.ixbevia.teamkonnect.database.classes.TaskClass objTask = new com.ixbevia.teamkonnect.database.classes.TaskClass(TaskId, RecordId, EntityId,TaskTitle,CraetedOn,AssignedTo,DueOn,Details,ParentTaskID,"0","0",CompletedOn,"",CraetedOn,CreatedBy,UploadedOnNew,UploadedBy,"0",Priority,Status,"0");
			objdb.updateTaskDetail(TaskId, objTask);

			AppTaskSharesHelper objTaskSharesHelper = new AppTaskSharesHelper(mContext);
			objTaskSharesHelper.deleteTaskShares(TaskId);

			// Uses the current dialog selection that was sent to the server.
			Str_SharedWithId = getSelectedSharedWithIds();
			// No share rows are written when the selection is empty, because the getter then
			// returns the all-zero id.
			if(!Str_SharedWithId.equals(Str_NoId))
			{
				String TaskShareUniqueId = "",TSTaskID = "", SharedWithId = "",TSUploadedOn = "", TSUploadedBy = "";
				if(Str_SharedWithId.contains(","))
				{
					List<String> items =  Arrays.asList(Str_SharedWithId.split(","));
					for(int i=0;i<items.size();i++)
					{
						TaskShareUniqueId = AppUtils.createUniqueId();
						TSTaskID = TaskId;
						SharedWithId = items.get(i);
						TSUploadedOn = CraetedOn;
						TSUploadedBy = AppUtils.G_USERID;
						TaskSharesClass objTaskShares = new TaskSharesClass(TaskShareUniqueId, TSTaskID, SharedWithId, TSUploadedOn, TSUploadedBy,"0");
						if(objTaskSharesHelper.isTaskSharesAvailable(TaskId,items.get(i)) == false) {
							objTaskSharesHelper.addTaskShares(objTaskShares);
						}
					}
				}
				else
				{
					TaskShareUniqueId = AppUtils.createUniqueId();
					TSTaskID = TaskId;
					SharedWithId = Str_SharedWithId;
					TSUploadedOn = CraetedOn;
					TSUploadedBy = AppUtils.G_USERID;
					TaskSharesClass objTaskShares = new TaskSharesClass(TaskShareUniqueId, TSTaskID, SharedWithId, TSUploadedOn, TSUploadedBy,"0");
					if(objTaskSharesHelper.isTaskSharesAvailable(TaskId,Str_SharedWithId) == false) {
						objTaskSharesHelper.addTaskShares(objTaskShares);
					}
				}
			}

			AppTaskCategoriesHelper objTaskCategoriesHelper = new AppTaskCategoriesHelper(mContext);
			// Only the main category table is cleared and refilled here.
			objTaskCategoriesHelper.deleteTaskCategories(TaskId);

			String CaiCategoryId = "", CaiUploadedOn = "", CaiUplaodedBy = "";
			if(Str_CategoryId.equals("")){}
			else
			{
				if(Str_CategoryId.contains(","))
				{
					List<String> items =  Arrays.asList(Str_CategoryId.split(","));
					for(int i=0;i<items.size();i++)
					{

						CaiCategoryId = items.get(i);
						CaiUplaodedBy = AppUtils.G_USERID;
						CaiUploadedOn = CraetedOn;
						TaskCategoriesClass objTaskCategories = new TaskCategoriesClass(CaiCategoryId, CaiUplaodedBy, CaiUploadedOn, TaskId);

						if(objTaskCategoriesHelper.isTaskCategoriesAvailable(TaskId,items.get(i)) == false) {
							objTaskCategoriesHelper.addTaskCategories(objTaskCategories);
						}
					}
				}
				else
				{
					CaiCategoryId = Str_CategoryId;
					CaiUplaodedBy = AppUtils.G_USERID;
					CaiUploadedOn = CraetedOn;
					TaskCategoriesClass objTaskCategories = new TaskCategoriesClass(CaiCategoryId, CaiUplaodedBy, CaiUploadedOn, TaskId);
					if(objTaskCategoriesHelper.isTaskCategoriesAvailable(TaskId,Str_CategoryId) == false) {
						objTaskCategoriesHelper.addTaskCategories(objTaskCategories);
					}
				}
			}					        

		}
		else{
			if(Str_TaskTitle.equals(""))
			{
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Task title", 0);					      
			}
			else if(Str_AssignedToId.equals(""))
			{
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select Assigned to", 0);					      
			}
			else if(Str_CreatedDateOn.equals(""))
			{
				AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Date", 0);					     
			}
		}
	}


	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() 
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		{
			TAG = "_OnStatusItemSelectedListener";
			Log.d(MODULE, TAG);
			try 
			{

				// Positions above 0 map to list index pos - 1. Position 0 is the adapter's leading
				// entry, not a list item.
				if (pos != 0) 
				{
					Str_Status = Lst_Status.get(pos - 1).getObjName();
					Str_StatusId = Lst_Status.get(pos - 1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);

				} 
				else if (pos == 0) 
				{
					// Choosing the leading entry forces the status id to "1" and moves the spinner
					// to whichever position the lookup gives for that id.
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is " + Str_StatusId + "->>Position---->" + pos);
					Spinner_StatusTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId));
				}

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{

		}
	};

	AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() 
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		{
			// Closes the soft keyboard whenever a priority is chosen.
			HideKeyBoard();
			TAG = "_OnPriorityItemSelectedListener";
			Log.d(MODULE, TAG);
			try 
			{

				if (pos != 0) 
				{

					Str_PriorityId = Lst_Priority.get(pos - 1).getObjectId();
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is " + Str_PriorityId);
				} 
				else if (pos == 0) 
				{
					// The leading entry means "no priority", stored as the all-zero id. IsValid
					// later turns it into an empty string.
					Str_PriorityId ="00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_PriorityId Is " + Str_PriorityId + "->>Position---->" + pos);

				}

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{

		}
	};

	AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() 
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		{
			HideKeyBoard();
			TAG = "_OnParentTaskItemSelectedListener";
			Log.d(MODULE, TAG);
			try 
			{

				if (pos != 0) 
				{
					Str_ParentTask = Lst_ParentTask.get(pos - 1).getObjName();
					Log.d(MODULE, TAG + " Str_ParentTask Title is " + Str_ParentTask);
					Str_ParentTaskId = Lst_ParentTask.get(pos - 1).getObjectId();
				} 
				else if (pos == 0) 
				{
					// The leading entry means "no parent task". IsValid later turns it into an
					// empty string.
					Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_ParentTaskId Is " + Str_ParentTaskId + "->>Position---->" + pos);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{

		}
	};

	AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() 
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		{
			try 
			{		

				HideKeyBoard();
				TAG = "_OnAssignedToItemSelectedListener";
				Log.d(MODULE, TAG);


				if (pos != 0) 
				{

					Str_AssignedTo = Lst_AssignedTo.get(pos - 1).getObjName();
					Log.d(MODULE, TAG + " Str_AssignedTo Title is " + Str_AssignedTo);
					Str_AssignedToId = Lst_AssignedTo.get(pos - 1).getObjectId();
				} 
				else if (pos == 0) 
				{
					// The leading entry sets the assignee to the all-zero id. Unlike priority and
					// parent task, IsValid leaves this value as it is.
					Str_AssignedToId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Str_AssignedToId Is " + Str_AssignedToId + "->>Position---->" + pos);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{

		}
	};

	View.OnClickListener _OnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			try 
			{

				//Picker ids: 1 - Assigned On, 2 - Due On, 3 - Completed On
				switch (v.getId())
				{
				case R.id.btnCategorySelectInET:
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInET:
					ShowSharedWithPopup();
					break;
				case R.id.btnAssignedDateInET:
					// The first argument picks the field the picker fills: 1 for assigned, 2 for
					// due, 3 for completed. The second argument is the current value that presets
					// the dialog.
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
				case R.id.btnSaveInET:
					// IsValid must run first: it builds the combined date-time strings and reads
					// the title, details and selections that FormEditTaskUrl and the offline save
					// use.
					if(IsValid()==true)
					{
						boolean isConnected = AppUtils.isOnline(mContext);
						if(isConnected == true)
						{
							// Online save, request type 4. Only the add/edit callback does
							// anything. The two detail callbacks are empty because this request
							// does not fetch details.
							AddEditTaskProcess obj = new AddEditTaskProcess(mActivity, new AddEditBusinessListener() 
							{

								@Override
								public void onAddEditBussinessExecuted(boolean isSuccess, int ErrorCode,  String ReturnMessage, String RecordId) 
								{
									// The server's message is shown whatever the outcome.
									AppUtils.showAlert(mActivity, ALERT_TITLE, ReturnMessage, 0);
									// Local tables are updated only when the server reports
									// success with error code 1 and returns a record id, and only
									// then is the fragment popped.
									if(isSuccess==true && ErrorCode == 1 && !RecordId.equals(""))
									{
										editTaskOnlineSqlite(RecordId);
										mManager.popBackStack();
									}
								}

								@Override
								public void onEditTaskDetailFetched(
										boolean isSuccess, int ErrorCode,
										String ReturnMessage,
										TaskDetailClass taskDetail) {

								}

								@Override
								public void onViewTaskDetailFetched(
										boolean isSuccess, int ErrorCode,
										String ReturnMessage,
										ViewTaskDetailClass taskDetail) {

								}
							}, FormEditTaskUrl(), 4);
							obj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							// With no connection, the edit goes straight into the local and update
							// tables.
							editTaskOfflineSqlite();
						}
					}
					break;
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}
		}
	};

	public void GotoDialogBusinessListFragment()
	{
		//Method Name For Logs
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// Takes a fresh snapshot into the arguments, so the form can be rebuilt after the dialog
		// fragment replaces this one.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

		//Attach Fragment
		FRAGMENT_TITLE = "DialogBusinessListFragment";

		DialogFragmentBusinessList dialog = new DialogFragmentBusinessList();
		// Marks this fragment as the target, with request code 1234, so the dialog can deliver its
		// result to onFinishSelectBusiness.
		dialog.setTargetFragment(FragmentEditTask.this, 1234);
		FragmentTransaction ft = mManager.beginTransaction();
		// Replaces the main content frame and adds the change to the back stack, so Back returns
		// to this fragment.
		ft.replace(R.id.content_frame,dialog, FRAGMENT_TITLE);
		ft.addToBackStack(FRAGMENT_TITLE);
		ft.commit();
	}

	//********************* Start Methods to show Date picker dialog *********************//
	protected void showDatePcikerDialog(final int mPickerFor,
			String DateValue) 
	{
		//Method Name For Logs
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// Starts the dialog on today's date in the device's zone. The preset below replaces it
		// when a value already exists.
		final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog objDatePcikerDialog = new DatePickerDialog(
				mContext, new DatePickerDialog.OnDateSetListener()
				{
					@Override
					public void onDateSet(DatePicker datePicker, int year,
							int month, int day) 
					{

						String DisplayDay = "";
						String DisplayMonth = "";

						// Pads day and month to two digits. The picker's month is zero-based, so
						// month index 0 with day 5 shows "05/01/<year>" and stores "<year>-01-05".
						if (day < 10) {
							DisplayDay = "0" + day;
						} 
						else 
						{
							DisplayDay = "" + day;
						}
						if ((month + 1) < 10) 
						{
							DisplayMonth = "0" + (month + 1);
						} 
						else 
						{
							DisplayMonth = "" + (month + 1);
						}

						if (mPickerFor == 1) 
						{
							// The label shows day/month/year, while the stored field keeps
							// year-month-day for IsValid to join with the time.
							Txt_AssignedDate.setText(DisplayDay + "/"+ DisplayMonth + "/" + year);
							Str_AssignedDate =  year + "-" +  DisplayMonth + "-"  + DisplayDay ;

						} 
						else if (mPickerFor == 2) 
						{
							Txt_DueDate.setText( DisplayDay + "/"+ DisplayMonth + "/" + year);
							Str_DueDate = year + "-" +  DisplayMonth + "-"  + DisplayDay;									

						} 
						else if (mPickerFor == 3) 
						{
							Txt_CompleteDate.setText( DisplayDay + "/"+ DisplayMonth + "/" + year);
							Str_CompleteDate = year + "-" +  DisplayMonth + "-"  + DisplayDay;
						}									
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		// A stored "yyyy-MM-dd" value presets the dialog. The month is reduced by one for the
		// zero-based picker, so "-03-07" becomes month index 2, day 7.
		if (DateValue.length() > 0) 
		{
			String[] ArrStrDate = DateValue.split("-");
			objDatePcikerDialog.updateDate(Integer.parseInt(ArrStrDate[0]),	Integer.parseInt(ArrStrDate[1]) - 1,Integer.parseInt(ArrStrDate[2]));
		} 
		else 
		{
			objDatePcikerDialog.setTitle("Select Date");
		}

		// Not cancelable, so Back or an outside tap does not dismiss the picker.
		objDatePcikerDialog.setCancelable(false);
		objDatePcikerDialog.show();		
	}

	protected void showTimePcikerDialog(final int mPickerFor,
			String TimeValue) 
	{
		//Method Name For Logs
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		int TimeMin = calendar.get(Calendar.MINUTE);
		// The starting minute is rounded down to the half hour: 14:17 opens at 14:00 and 14:45 at
		// 14:30. An existing value below overrides this.
		if (TimeMin < 30) 
		{
			TimeMin = 0;
		} 
		else 
		{
			TimeMin = 30;
		}
		CustomTimePickerDialog objTimePcikerDialog = new CustomTimePickerDialog(
				mContext, new TimePickerDialog.OnTimeSetListener() 
				{
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) 
					{
						String DisplayHour ="";
						String DisplayMinute ="";

						// Pads hour and minute to two digits, so 9 and 5 become "09:05" in both
						// the label and the stored field.
						if (hourOfDay < 10) 
						{
							DisplayHour = "0" + hourOfDay;
						} 
						else 
						{
							DisplayHour = "" + hourOfDay;
						}
						if (minute < 10) 
						{
							DisplayMinute = "0" + minute;
						} 
						else 
						{
							DisplayMinute = "" + minute;
						}
						if (mPickerFor == 1) 
						{
							Txt_AssignedTime.setText(DisplayHour + ":"+ DisplayMinute);
							Str_AssignedTime =  DisplayHour + ":"+ DisplayMinute;
						} else if (mPickerFor == 2) 
						{
							Txt_DueTime.setText(DisplayHour + ":"+ DisplayMinute);
							Str_DueTime =  DisplayHour + ":"+ DisplayMinute;
						}
						else if (mPickerFor == 3) 
						{
							Txt_CompleteTime.setText(DisplayHour + ":"+ DisplayMinute);
							Str_CompleteTime =  DisplayHour + ":"+ DisplayMinute;
						}

					}
				}, calendar.get(Calendar.HOUR_OF_DAY),
				TimeMin, true);

		// An existing "HH:mm" value presets the dialog, split on the colon into hour and minute.
		if (TimeValue.length() > 0)
		{
			String[] ArrStrMinute = TimeValue.split(":");
			objTimePcikerDialog.updateTime(
					Integer.parseInt(ArrStrMinute[0]),
					Integer.parseInt(ArrStrMinute[1]));
		} 
		else 
		{
			objTimePcikerDialog.setTitle("Select Time");
		}
		objTimePcikerDialog.setCancelable(false);
		objTimePcikerDialog.show();
	}

	/**
	 * Same flow as showTimePcikerDialog but built on the platform TimePickerDialog, starting at
	 * the current minute without rounding.
	 */
	protected void showTimePcikerDialog1(final int mPickerFor,
			String TimeValue) 
	{
		//Method Name For Logs
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		TimePickerDialog objTimePcikerDialog = new TimePickerDialog(
				mContext, new TimePickerDialog.OnTimeSetListener() 
				{
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) 
					{
						String DisplayHour ="";
						String DisplayMinute ="";

						if (hourOfDay < 10) 
						{
							DisplayHour = "0" + hourOfDay;
						} 
						else 
						{
							DisplayHour = "" + hourOfDay;
						}
						if (minute < 10) 
						{
							DisplayMinute = "0" + minute;
						} 
						else 
						{
							DisplayMinute = "" + minute;
						}
						if (mPickerFor == 1) 
						{
							Txt_AssignedTime.setText(DisplayHour + ":"+ DisplayMinute);
							Str_AssignedTime =  DisplayHour + ":"+ DisplayMinute;
						} else if (mPickerFor == 2) 
						{
							Txt_DueTime.setText(DisplayHour + ":"+ DisplayMinute);
							Str_DueTime =  DisplayHour + ":"+ DisplayMinute;
						}
						else if (mPickerFor == 3) 
						{
							Txt_CompleteTime.setText(DisplayHour + ":"+ DisplayMinute);
							Str_CompleteTime =  DisplayHour + ":"+ DisplayMinute;
						}

					}
				}, calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), true);

		if (TimeValue.length() > 0)
		{
			String[] ArrStrMinute = TimeValue.split(":");
			objTimePcikerDialog.updateTime(
					Integer.parseInt(ArrStrMinute[0]),
					Integer.parseInt(ArrStrMinute[1]));
		} 
		else 
		{
			objTimePcikerDialog.setTitle("Select Time");
		}
		objTimePcikerDialog.setCancelable(false);
		objTimePcikerDialog.show();
	}

	public void GotoContactListFragment( BusinessListClass blc)
	{
		//Method Name For Logs
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
	
		HideKeyBoard();
		FRAGMENT_TITLE = "ContactListFragment";
		// The chosen business is passed to the contact list fragment under "B_BusinessObject". The
		// transaction is added to the back stack so Back returns here.
		Bundle bundle = new Bundle();
		bundle.putParcelable("B_BusinessObject", blc);
		FragmentContactList contactList = new FragmentContactList();
		contactList.setArguments(bundle);
		FragmentTransaction ft = mManager.beginTransaction();
		ft.replace(R.id.content_frame,contactList, FRAGMENT_TITLE);
		ft.addToBackStack(FRAGMENT_TITLE);
		ft.commit();
	}

	public void HideKeyBoard() 
	{
		//Method Name For Logs
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try 
		{					
			InputMethodManager mImm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses this fragment's view for the window token. If the view is gone the call throws,
			// and the error is logged and reported.
			mImm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch(Exception e) 
		{
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}
	}

	public List<Pair<String, String>> FormParentTaskUrl() 
	{

		TAG = "FormParentTaskUrl";
		Log.d(MODULE, TAG);
		// Parameters for the parent-task list request: the entity and record ids set in FillData.
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>(2);
		try
		{
			list.add(new Pair<String, String>("EntityId", Str_EntityId));
			list.add(new Pair<String, String>("RecordId", Str_RecordId));
		}
		catch (Exception e) 
		{
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return list;
	}

	public List<Pair<String, String>> FormUrl() 
	{

		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>(2);
		try
		{
			// Parameters for the task-detail request: the task and entity ids.
			list.add(new Pair<String, String>("TaskId", Str_TaskId));
			list.add(new Pair<String, String>("EntityId", Str_EntityId));
		}
		catch (Exception e) 
		{
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return list;
	}

	public List<Pair<String, String>> FormUrlTimeSheet() 
	{

		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// Parameters holding only the task id.
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>(2);
		try
		{
			list.add(new Pair<String, String>("TaskId", Str_TaskId));
		}
		catch (Exception e) 
		{
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return list;
	}

	public List<Pair<String, String>> FormEditTaskUrl() 
	{
		TAG = "FormEditTaskUrl";
		Log.d(MODULE, TAG);
		// Parameters for the save request, read from fields that IsValid has just normalised.
		// Unselected category, priority and parent task go out as empty strings.
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>(2);
		try
		{
			list.add(new Pair<String, String>("TaskID", Str_TaskId));
			list.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			list.add(new Pair<String, String>("RecordID", Str_RecordId));
			list.add(new Pair<String, String>("EntityID", Str_EntityId));
			list.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			list.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
			// Shared-with is recomputed from the dialog selection, so it sends the all-zero id
			// when nobody is ticked.
			list.add(new Pair<String, String>("Sharedwith",
					getSelectedSharedWithIds()));
			list.add(new Pair<String, String>("Priority",
					Str_PriorityId));
			// Sends the combined "yyyy-MM-dd HH:mm" strings, unparsed, for the three dates.
			list.add(new Pair<String, String>("CraetedOn",
					Str_CreatedDateOn));
			list.add(new Pair<String, String>("DueOn",
					Str_DueOn));
			list.add(new Pair<String, String>("Details",
					Str_TaskDetail));
			list.add(new Pair<String, String>("ParentTaskID",
					Str_ParentTaskId));
			list.add(new Pair<String, String>("CompletedOn",
					Str_CompleteOn));
			list.add(new Pair<String, String>("Status",
					Str_StatusId));
			list.add(new Pair<String, String>("AssignedTo",
					Str_AssignedToId));
		}
		catch (Exception e) 
		{
			System.out.println("Error Occured At Form Url Edit Task  - "+ e.getMessage());
		}
		return list;
	}

	public String Form_qry_edittaskdetails()
	{
		// Builds the offline detail query for one task: comment and child-task counts, assignee
		// name, record name, status and priority names. Categories and shares come back as
		// comma-joined ids and names through GROUP_CONCAT, and SetData splits them on commas. The
		// task id is quoted and escaped by sqlEscapeString.
		String ST = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from assignto ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue, T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn, T.CreatedBy as CreatedBy, T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriortiyName,T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.ID as StatusId,TS.TaskStatus as Status,(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName, Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle "
				+ "From Task T  Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId Left Join user AL On (UserID=T.AssignTo) Left Join TaskPriority TP On (TP.ID=T.Priority) Left Join TaskStatus TS On(TS.ID=T.Status) Where T.TaskID= "+ DatabaseUtils.sqlEscapeString(String.valueOf(Str_TaskId));
		return ST;
	}

	public boolean IsValid()
	{
		Log.d(MODULE, TAG + " Str_StatusId is" + Str_StatusId);
		// Joins date and time only when both parts are set, so a date without a time leaves the
		// combined value unchanged.
		if(Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0)
		{
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		}
		// Trimming means a value that was never set stays exactly empty, which the save paths test
		// for.
		Str_CreatedDateOn = Str_CreatedDateOn.trim();
		if(Str_DueDate.length() > 0 && Str_DueTime.length() > 0)
		{
			Str_DueOn = Str_DueDate + " " + Str_DueTime;
		}
		Str_DueOn = Str_DueOn.trim();
		if(Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0)
		{
			Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
		}
		Str_CompleteOn = Str_CompleteOn.trim();
		// Copies the title and details from the edit boxes, so typed changes reach the save paths.
		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();
		Str_SharedWith = getSelectedSharedWithNames();
		// The placeholder "Select" means nobody was ticked, so it becomes an empty name.
		if(Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)) Str_SharedWith = "";
		Str_CategoryId = getSelectedCategoryIds();
		// The all-zero id means no category is ticked. An empty string makes both save paths skip
		// writing category rows.
		if(Str_CategoryId.equalsIgnoreCase(Str_NoId)) Str_CategoryId = "";
		// Priority and parent task "none" are also sent and stored as empty strings.
		if(Str_PriorityId.equals(Str_NoId)) Str_PriorityId = "";
		if(Str_ParentTaskId.equals(Str_NoId)) Str_ParentTaskId = "";
		return true;
	}

	/**
	 * Builds the same keys as onSaveInstanceState, so PerformOnStartOperation can read either
	 * bundle. The assigned-to list and id are written here as well.
	 */
	public Bundle getSavedState()
	{
		// A new bundle each call, so later changes to the fields do not alter a snapshot already
		// taken.
		Bundle bundle = new Bundle();
		//Called To get Bundle
		TAG = "getSavedState";
		Log.d(MODULE, TAG);

		bundle.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		bundle.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		bundle.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		bundle.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		bundle.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWithTo);
		bundle.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);

		bundle.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		bundle.putString(ARG_Category_ID, Str_CategoryId);
		bundle.putString(ARG_Priority_ID, Str_PriorityId);
		bundle.putString(ARG_Status_ID, Str_StatusId);
		bundle.putString(ARG_SharedWith_ID, Str_SharedWithId);
		bundle.putString(ARG_AssignedTo_ID, Str_AssignedToId);

		bundle.putString(ARG_COMPANY_NAME, Str_CompanyName);		

		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
		return bundle;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		// Writes the same keys as getSavedState, so onCreate's bundle feeds
		// PerformOnStartOperation the same way.
		super.onSaveInstanceState(outState);			
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_ParentTask_LIST, Lst_ParentTask);
		outState.putParcelableArrayList(ARG_Categoty_LIST, Lst_Category);
		outState.putParcelableArrayList(ARG_Priority_LIST, Lst_Priority);
		outState.putParcelableArrayList(ARG_Status_LIST, Lst_Status);
		outState.putParcelableArrayList(ARG_SharedWith_LIST, Lst_SharedWithTo);
		outState.putParcelableArrayList(ARG_AssignedTo_LIST, Lst_AssignedTo);

		outState.putString(ARG_ParentTask_ID, Str_ParentTaskId);
		outState.putString(ARG_Category_ID, Str_CategoryId);
		outState.putString(ARG_Priority_ID, Str_PriorityId);
		outState.putString(ARG_Status_ID, Str_StatusId);
		outState.putString(ARG_SharedWith_ID, Str_SharedWithId);
		outState.putString(ARG_AssignedTo_ID, Str_AssignedToId);

		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);		
		Log.d(MODULE, TAG + " Str_ParentTaskId Saved " + Str_ParentTaskId);
		Log.d(MODULE, TAG + " Str_CategoryId Saved " + Str_CategoryId);
		Log.d(MODULE, TAG + " Str_PriorityId Saved " + Str_PriorityId);
		Log.d(MODULE, TAG + " Str_StatusId Saved " + Str_StatusId);
		Log.d(MODULE, TAG + " Str_SharedWithId Saved " + Str_SharedWithId);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		// Reached only if the options menu is enabled for this fragment.
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every menu item is reported as handled without any action.
		item.getItemId();
		return true;
	}

	@Override
	public void onFinishSelectBusiness(BusinessListClass blc) 
	{	
		TAG = "onCompanySelected";
		Log.d(MODULE, TAG);
		// Stores the chosen company's id in the status id field and under the literal key
		// "ECCompanyId", which equals ARG_Status_ID.
		Str_StatusId = blc.getCompanyID();
		Log.d(MODULE, TAG + " Company Id Selected " + Str_StatusId);	
		// mSavedInstanceState must be non-null here. GotoDialogBusinessListFragment sets it before
		// opening the dialog.
		mSavedInstanceState.putString("ECCompanyId", Str_StatusId);
		mSavedInstanceState.putString("ECCompanyName", Str_CompanyName);
		Str_CompanyName = blc.getCompanyName();
		
	}

	@Override
	public void onCommontListLoaded(boolean isSuccess,ArrayList<CommonClass> lstCommon, int ProcessType, int ListType) 
	{
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);		
		//List types: 4 - Parent Task, 5 - Category, 6 - Priority, 7 - Status, 8 - Assigned To, 9 - Shared With
		if (ListType == 4) 
		{
			if(isSuccess == true) 
			{
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + lstCommon.size());				
				Lst_ParentTask = lstCommon;
				// On success the new list replaces the old one. The adapter is set through post,
				// so it runs on the spinner's UI queue whatever thread delivered the callback.
				Spinner_ParentTask.post(new Runnable() 
				{
					public void run() 
					{					
						Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
					}
				});
			} 
			else if (ProcessType == 2) 
			{		
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + lstCommon.size());
				Spinner_ParentTask.post(new Runnable() 
				{
					public void run() 
					{
						int position = AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId);
						Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
						Spinner_ParentTask.setSelection(position);
					}
				});
			}
			else if(ProcessType == 3 || ProcessType == 4)
			{
				// These failure branches touch the spinner directly instead of posting, and
				// re-bind whatever list is already held.
				Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
				Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
			}
			else if(ProcessType == 5 || ProcessType == 6)
			{
				Toast.makeText(mContext," Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				Spinner_ParentTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_ParentTask));
				Spinner_ParentTask.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId));
				
			}
		}
		
		if (ListType == 8) 
		{
			if(isSuccess == true) 
			{
				Log.d(MODULE, TAG + " Successfully loaded the AssignedTo List size is - " + lstCommon.size());				
				Lst_AssignedTo = lstCommon;
				Spinner_AssignedTo.post(new Runnable() 
				{
					public void run() 
					{					
						Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
					}
				});
			} 
			else if (ProcessType == 2) 
			{		
				Log.d(MODULE, TAG + " Successfully loaded the AssignedTo list but size is - " + lstCommon.size());
				Spinner_AssignedTo.post(new Runnable() 
				{
					public void run() 
					{
						int position = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedToId);
						Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
						Spinner_AssignedTo.setSelection(position);
					}
				});
			}
			else if(ProcessType == 3 || ProcessType == 4)
			{
				Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
				Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedToId));
			}
			else if(ProcessType == 5 || ProcessType == 6)
			{
				Toast.makeText(mContext," Sorry,could not load AssignedTo list.", Toast.LENGTH_SHORT).show();
				Spinner_AssignedTo.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_AssignedTo));
				Spinner_AssignedTo.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedToId));

			}
		}

		if (ListType == 5) 
		{
			if(isSuccess == true) 
			{
				Lst_Category = lstCommon;
				// Categories have no spinner. The names and tick array for the multi-choice dialog
				// are rebuilt from the new list.
				ConverToArray(Lst_Category, ListType);
			} 
			else if (ProcessType == 2) 
			{		
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + lstCommon.size());
				
			}
			else if(ProcessType == 3 || ProcessType == 4)
			{
				Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
				
			}
			else if(ProcessType == 5 || ProcessType == 6)
			{
				Toast.makeText(mContext," Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				
			}
		}
		if (ListType == 6) 
		{
			if(isSuccess == true) 
			{
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + lstCommon.size());				
				Lst_Priority = lstCommon;
				Spinner_PriorityTaskSelect.post(new Runnable() 
				{
					public void run() 
					{					
						Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
					}
				});
			} 
			else if (ProcessType == 2) 
			{		
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + lstCommon.size());
				Spinner_PriorityTaskSelect.post(new Runnable() 
				{
					public void run() 
					{
						int position = AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId);
						Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
						Spinner_PriorityTaskSelect.setSelection(position);
					}
				});
			}
			else if(ProcessType == 3 || ProcessType == 4)
			{
				Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
				Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
				Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
			}
			else if(ProcessType == 5 || ProcessType == 6)
			{
				Toast.makeText(mContext," Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				Spinner_PriorityTaskSelect.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Priority));
				Spinner_PriorityTaskSelect.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId));
			}
		}
		if (ListType == 7) 
		{
			if(isSuccess == true) 
			{
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + lstCommon.size());				
				Lst_Status = lstCommon;
				Spinner_StatusTask.post(new Runnable() 
				{
					public void run() 
					{					
						// Success only binds the adapter. The selection is applied later by
						// SetData or FillData once the status id is known.
						Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
					}
				});
			} 
			else if (ProcessType == 2) 
			{		
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + lstCommon.size());
				Spinner_StatusTask.post(new Runnable() 
				{
					public void run() 
					{
						// A lookup result of 0 is moved to 1, so status never rests on the leading
						// entry.
						int selectedPosition = 0;
						selectedPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);
						if (selectedPosition == 0) 
						{
							selectedPosition = selectedPosition + 1;
						}
						Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
						Spinner_StatusTask.setSelection(selectedPosition);
					}
				});
			}
			else if(ProcessType == 3 || ProcessType == 4)
			{
				Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
				Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
				int selectedPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);
				if (selectedPosition == 0) 
				{
					selectedPosition = selectedPosition + 1;
				}
				Spinner_StatusTask.setSelection(selectedPosition);
				
			}
			else if(ProcessType == 5 || ProcessType == 6)
			{
				Toast.makeText(mContext," Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				Spinner_StatusTask.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Status));
				int selectedPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);
				if (selectedPosition == 0) 
				{
					selectedPosition = selectedPosition + 1;
				}
				Spinner_StatusTask.setSelection(selectedPosition);
			}
		}

		if (ListType == 9) 
		{
			if(isSuccess == true) 
			{
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + lstCommon.size());				
				Lst_SharedWithTo = lstCommon;
				// Rebuilds the shared-with names and ticks before they are matched against the
				// task's saved shares.
				ConverToArray(Lst_SharedWithTo, ListType);
				// Ticks the task's shares when the detail was applied before this list arrived.
				if(objTaskDetailCls != null && Str_SharedWithId != null && checkedSharedWithItems != null) CheckAndSetSharedWiths();
			} 
			else if (ProcessType == 2) 
			{		
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + lstCommon.size());
				
			}
			else if(ProcessType == 3 || ProcessType == 4)
			{
				Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
				
			}
			else if(ProcessType == 5 || ProcessType == 6)
			{
				Toast.makeText(mContext," Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				
			}
		}
		
	}

	
	@Override
	public void onAddEditContactsExecuted(boolean isSuccess, int ErrorCode, String ReturnMessage, String RecordId) 
	{
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		try 
		{
			// The server message is always shown. Success has no further effect here.
			AppUtils.showAlert(mActivity, ALERT_TITLE, ReturnMessage, 0);
			if (isSuccess == true && ErrorCode == 1)
			{				
				if(Str_StatusId.equals("")){}
			} 
		} 
		catch (Exception e) 
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public void ConverToArray(ArrayList<CommonClass> lstCommonClass, int ListType)
	{
		// Builds name arrays parallel to the list. An empty list gives zero-length arrays.
		int totalLength = lstCommonClass.size();
		if(ListType == 5)
		{
			CategoryItems = new String[totalLength];
			// The tick array is recreated all false only when no snapshot exists. With a snapshot
			// the existing array is kept, so it must already have the list's length.
			if(mSavedInstanceState == null) checkedCategoryItems = new boolean[totalLength];
			for(int i=0; i<totalLength;i++)
			{
				
				CategoryItems[i] = lstCommonClass.get(i).getObjName();
				if(mSavedInstanceState == null) checkedCategoryItems[i] = false;
			}
		}
		else if(ListType == 9)
		{
			SharedWithItems = new String[totalLength];
			if(mSavedInstanceState == null) checkedSharedWithItems = new boolean[totalLength];
			for(int i=0; i<totalLength;i++)
			{				
				SharedWithItems[i] = lstCommonClass.get(i).getObjName();
				if(mSavedInstanceState == null) checkedSharedWithItems[i] = false;
			}
		}
	}
	
	public void ShowCategoryPopup()
	{
		TAG = "ShowCategoryPopup";
		Log.d(MODULE, TAG);
		// Dialog ticks start from checkedCategoryItems, and each toggle updates
		// mSelectedCategoryItems right away.
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		mBuilder.setTitle("Select Category")
		.setMultiChoiceItems(CategoryItems, checkedCategoryItems,new DialogInterface.OnMultiChoiceClickListener()
		{							
			@Override
			public void onClick(DialogInterface dialog, int position,boolean isChecked) 
			{
				// Unticking removes by value with Integer.valueOf, so the position is treated as
				// an element to remove and not as an index.
				if(isChecked) 
				{
					mSelectedCategoryItems.add(position);
				}
				else if(mSelectedCategoryItems.contains(position)) 
				{
					mSelectedCategoryItems.remove(Integer.valueOf(position));
				}
			}
		}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() 
		{
			
			public void onClick(DialogInterface dialog, int id) 
			{
				TAG = "ShowPopup-Positive Button";
				Log.d(MODULE, TAG + " Selected Items Are " + mSelectedCategoryItems);
				// Done only refreshes the label from the current selection.
				Txt_CategorySelect.setText(getSelectedCategoryNames());
			}
		}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() 
		{
			// Cancel does nothing, so toggles made while the dialog was open stay in the
			// selection; only the label is not refreshed.
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

			}
		});

		mBuilder.show();
	}
	
	public String getSelectedCategoryNames() 
	{
		String names = "";		
		int length = mSelectedCategoryItems.size();	
		if(length>0)
		{
			for(int i=0;i<length;i++)
			{
				// Each name gets a ", " prefix and the first character is then cut off. For "A"
				// then "B" this builds ", A, B" and returns " A, B".
				names += ", " + Lst_Category.get(mSelectedCategoryItems.get(i)).getObjName(); 
			}
			return names.substring(1, names.length());
		}
		else return BTN_CAT_TEXT;
	}
	public String getSelectedCategoryIds() 
	{
		String Ids = "";		
		int length = mSelectedCategoryItems.size();	
		if(length>0)
		{
			for(int i=0;i<length;i++)
			{
				// For ids a and b this builds ",a,b" and returns "a,b". The order follows the
				// order in which items were ticked.
				Ids += "," + Lst_Category.get(mSelectedCategoryItems.get(i)).getObjectId(); 
			}
			return Ids.substring(1, Ids.length());
		}
		else return "00000000-0000-0000-0000-000000000000";
	}
	
	public void ShowSharedWithPopup()
	{
		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		// Same flow as the category dialog, using the shared-with arrays and
		// mSelectedSharedWithItems.
		mBuilder.setTitle("Select")
		.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,new DialogInterface.OnMultiChoiceClickListener()
		{							
			@Override
			public void onClick(DialogInterface dialog, int position,boolean isChecked) 
			{
				if(isChecked) 
				{
					mSelectedSharedWithItems.add(position);
				}
				else if(mSelectedSharedWithItems.contains(position)) 
				{
					mSelectedSharedWithItems.remove(Integer.valueOf(position));
				}
			}
		}).setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() 
		{
			
			public void onClick(DialogInterface dialog, int id) 
			{
				TAG = "ShowPopup-Positive Button";
				Log.d(MODULE, TAG + " Selected Items Are " + mSelectedSharedWithItems);
				Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
			}
		}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

			}
		});

		mBuilder.show();
	}
	
	public String getSelectedSharedWithNames() 
	{
		String names = "";		
		int length = mSelectedSharedWithItems.size();	
		if(length>0)
		{
			for(int i=0;i<length;i++)
			{
				// Same joining as the category names, so the label also begins with a space.
				names += ", " + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(i)).getObjName();
				Log.d(MODULE, TAG + " Test Lst_SharedWithTo getObjName Str " + names);
			}
			return names.substring(1, names.length());
		}
		else return BTN_CAT_TEXT;
	}
	public String getSelectedSharedWithIds() 
	{
		String Ids = "";		
		int length = mSelectedSharedWithItems.size();	
		if(length>0)
		{
			for(int i=0;i<length;i++)
			{
				// Comma-joined ids of the ticked users, with no spaces, ready for the save request
				// and the split in the save paths.
				Ids += "," + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(i)).getObjectId();
				Log.d(MODULE, TAG + " Test Lst_SharedWithTo getObjectId Str " + Ids);
			}
			return Ids.substring(1, Ids.length());
			
		}
		else return "00000000-0000-0000-0000-000000000000";
	}
	//Declare Collection of Selected Items
		ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
		ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
		
		@Override
		public void onEditTaskDetailFetched(boolean isSuccess, int ErrorCode,
				String ReturnMessage,TaskDetailClass objTaskDetailCls) 
		{
			TAG = "onEditTaskDetailFetched";
			Log.d(MODULE, TAG);
			try 
			{
				if (isSuccess == true) 
				{	
					//Set Data To Control
					this.objTaskDetailCls = objTaskDetailCls;
					SetData();
				} 
				else if (ErrorCode == 2) 
				{
					Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
					// On failure an empty detail is applied, so SetData still runs and the form
					// stays usable.
					this.objTaskDetailCls = new TaskDetailClass();
					SetData();
				}
				else if(ErrorCode == 3 || ErrorCode == 4)
				{
					Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
					this.objTaskDetailCls = new TaskDetailClass();
					SetData();
					
				}
				else if(ErrorCode == 5 || ErrorCode == 6)
				{
					Toast.makeText(mContext," Sorry,could not load user profile.", Toast.LENGTH_SHORT).show();
					this.objTaskDetailCls = new TaskDetailClass();
					SetData();
					
				}
			}
			catch (Exception e) 
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
			catch (OutOfMemoryError e) {
			}
		}
		
		private void SetData()
		{
			TAG = "SetData";
			Log.d(MODULE, TAG);
			try 
			{
				// Refreshes the shared ids from the detail. Each spinner is selected only if its
				// list has already loaded, otherwise the list callback or FillData binds it later.
				Str_TaskId = objTaskDetailCls.getTaskID();
				Str_EntityId = objTaskDetailCls.getEntityId();
				Str_ParentTaskId =  objTaskDetailCls.getParentTaskID();
				if(Lst_ParentTask != null && Lst_ParentTask.size() > 0) 
				{
					int position = AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask, Str_ParentTaskId);
					Spinner_ParentTask.setSelection(position);
				}
				Str_AssignedToId =  objTaskDetailCls.getAssignedTo();
				if(Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) 
				{
					int position = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo, Str_AssignedToId);
					Spinner_AssignedTo.setSelection(position);
				}
				Str_TaskTitle =  objTaskDetailCls.getTaskTitle();
				Txt_TaskTitle.setText(Str_TaskTitle);
				Str_CategoryId =  objTaskDetailCls.getTaskCategoryId();
				// Category ticks need both the detail's ids and the loaded list with its arrays.
				// If the list arrives later, this block is skipped.
				if(Str_CategoryId != null && Str_CategoryId.length() > 0 && Lst_Category != null && Lst_Category.size() > 0 && CategoryItems != null && checkedCategoryItems != null)
				{
					String[] catIds = Str_CategoryId.split(",");
					// Starts a new selection, so earlier ticks are replaced by the task's own
					// categories.
					mSelectedCategoryItems = new ArrayList<Integer>();
					for(int i = 0;i<catIds.length;i++)
					{
						//Falls back to the first category when the id is not in the list
						int indCat = 0;
						for(int j = 0;j<Lst_Category.size();j++)
						{
							// Ids are matched without regard to case, so "ABC" matches "abc".
							if((Lst_Category.get(j).getObjectId()).equalsIgnoreCase(catIds[i]))
							{
								indCat = j;
								break;
							}
						}
						Log.v(MODULE, TAG + " Test indCat " + indCat); 
						mSelectedCategoryItems.add(indCat);
						CategoryItems[i] = Lst_Category.get(i).getObjName();
						checkedCategoryItems[indCat] = true;
					}
					if(Lst_Category != null && Lst_Category.size() > 0) 
					{
						Log.d(MODULE, TAG + " Selected Items Are " + mSelectedCategoryItems);
						Txt_CategorySelect.setText(getSelectedCategoryNames());
					}
				}
				// Comma-joined share ids from the detail. They are ticked now if the list is
				// loaded, otherwise by the list callback.
				Str_SharedWithId =  objTaskDetailCls.getTaskShareUserId();
				if(Str_SharedWithId != null)
				{
					CheckAndSetSharedWiths();
				}
				Str_PriorityId =  objTaskDetailCls.getPriority();
				Str_Priority =   objTaskDetailCls.getPriortiyName();
				if(Lst_Priority != null && Lst_Priority.size() > 0) 
				{
					
					int position = AppUtils.GetCommonClsSelectedPosition(Lst_Priority, Str_PriorityId);
					Spinner_PriorityTaskSelect.setSelection(position);
				}
				Str_StatusId =  objTaskDetailCls.getStatus();
				if(Lst_Status != null && Lst_Status.size() > 0) 
				{
					int position = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);
					Spinner_StatusTask.setSelection(position);
				}
				
				Str_TaskDetail =  objTaskDetailCls.getDetails();
				// Details are stored URL-encoded, so "a+b%2Cc" decodes to "a b,c" before it is
				// shown.
				Str_TaskDetail = URLDecoder.decode(Str_TaskDetail, "UTF-8");
				Txt_TaskDetail.setText(Str_TaskDetail);
				
				// Both formatters use GMT, like the save paths, so a stored value shows the same
				// clock time it was saved with.
				SimpleDateFormat fmtDateTimeSelect = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				fmtDateTimeSelect.setTimeZone(TimeZone.getTimeZone("GMT"));
				SimpleDateFormat EditTaskDateTimeSelect = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				EditTaskDateTimeSelect.setTimeZone(TimeZone.getTimeZone("GMT"));
				if(objTaskDetailCls.getCraetedOn().length() > 0)
				{
					String CrateOn = objTaskDetailCls.getCraetedOn();
					// Drops the "Date(" prefix and the closing parenthesis: "Date(5400000)" gives
					// 5400000 ms, whose time part formats as "01:30".
					long dtNumber = Long.parseLong(CrateOn.substring(5,CrateOn.length() - 1));	
						String SelectedDate = fmtDateTimeSelect.format(new Date(dtNumber));
						String[] arrSelectedDate = SelectedDate.split(" ");
						String AssignedDate = EditTaskDateTimeSelect.format(new Date(dtNumber));
						String[] arrUpdateDate = AssignedDate.split(" ");
						// Stored parts use "yyyy-MM-dd" and "HH:mm", so a save without touching
						// the pickers writes back the same values.
						Str_AssignedDate = arrUpdateDate[0];
						Str_AssignedTime = arrUpdateDate[1];
						// The label shows the day/month/year form.
						Txt_AssignedDate.setText(arrSelectedDate[0]);
						String [] arrMin = arrSelectedDate[1].split(":");
						if(Integer.parseInt(arrMin[1].toString()) >= 0)
						{
							Txt_AssignedTime.setText(arrMin[0]+":00");
						}
	
						else if(Integer.parseInt(arrMin[1].toString()) >= 30 )
						{
							Txt_AssignedTime.setText(arrMin[0]+":30");
						}
						
				}
				if(objTaskDetailCls.getDueOn().length() > 0)
				{
					String CrateOn = objTaskDetailCls.getDueOn();
					long dtNumber = Long.parseLong(CrateOn.substring(5,CrateOn.length() - 1));	
						String SelectedDate = fmtDateTimeSelect.format(new Date(dtNumber));
						String[] arrSelectedDate = SelectedDate.split(" ");
						String AssignedDate = EditTaskDateTimeSelect.format(new Date(dtNumber));
						String[] arrUpdateDate = AssignedDate.split(" ");
						Str_DueDate = arrUpdateDate[0];
						Str_DueTime = arrUpdateDate[1];
						Txt_DueDate.setText(arrSelectedDate[0]);
						String [] arrMin = arrSelectedDate[1].split(":");
						if(Integer.parseInt(arrMin[1].toString()) >= 0)
						{
							Txt_DueTime.setText(arrMin[0]+":00");
						}
	
						else if(Integer.parseInt(arrMin[1].toString()) >= 30 )
						{
							Txt_DueTime.setText(arrMin[0]+":30");
						}
						
				}
				if(objTaskDetailCls.getCompletedOn().length() > 0)
				{
					String CrateOn = objTaskDetailCls.getCompletedOn();
					long dtNumber = Long.parseLong(CrateOn.substring(5,CrateOn.length() - 1));	
						String SelectedDate = fmtDateTimeSelect.format(new Date(dtNumber));
						String[] arrSelectedDate = SelectedDate.split(" ");
						String AssignedDate = EditTaskDateTimeSelect.format(new Date(dtNumber));
						String[] arrUpdateDate = AssignedDate.split(" ");
						Str_CompleteDate = arrUpdateDate[0];
						Str_CompleteTime = arrUpdateDate[1];
						Txt_CompleteDate.setText(arrSelectedDate[0]);
						// The completed time label shows the exact minutes from the stored value.
						Txt_CompleteTime.setText(arrSelectedDate[1]);
						
				}
				// Marks the detail as applied, so FillData does not fetch it again for this
				// instance.
				isTaskDetailFilled = true;
			} 
			catch (Exception e) 
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
				e.printStackTrace();
			}
			catch (OutOfMemoryError e) 
			{
			}
		}
		
		public void CheckAndSetSharedWiths()
		{
			TAG = "CheckAndSetSharedWiths";
			Log.d(MODULE, TAG +  " Str_SharedWithId Are >>> " + Str_SharedWithId );
			// Every list entry is compared with every id. For ids "a,b" and a list [b, c, a],
			// indexes 0 and 2 are ticked, in list order rather than id order.
			String[] sharewithIds = Str_SharedWithId.split(",");
			if(sharewithIds.length > 0)
			{
				for(int i = 0;i<Lst_SharedWithTo.size();i++)
				{
					String LstSharedWith = Lst_SharedWithTo.get(i).getObjectId();
					for(int j = 0;j<sharewithIds.length;j++)
					{
						if((LstSharedWith).equalsIgnoreCase(sharewithIds[j]))
						{
							mSelectedSharedWithItems.add(i);
							checkedSharedWithItems[i] = true;
							Log.d(MODULE, TAG +  " Str_SharedWith Are >>> " + Lst_SharedWithTo.get(i).getObjName() );
						}
					}
				}
			}
			// Refreshes the label from the resulting selection, so it shows "Select" when no id
			// matched.
			Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
		}
		
		/**
		 * When a spinner gains or loses focus, the keyboard is closed and focus is requested back
		 * on that spinner.
		 */
		View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener()
		{			
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				HideKeyBoard();
				v.requestFocus();
			}
		};

		/**
		 * Not used: the save button supplies its own listener for this callback.
		 */
		@Override
		public void onAddEditBussinessExecuted(boolean isSuccess, int ErrorCode, String ReturnMessage, String RecordId) 
		{
		}

		@Override
		public void onViewTaskDetailFetched(boolean isSuccess, int ErrorCode, String ReturnMessage, ViewTaskDetailClass taskDetail) 
		{
		}
}

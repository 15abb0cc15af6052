/*
 * Shows the details of one task and offers the actions reachable from it. FillData takes the task
 * and either a contact or a business object from the fragment arguments and shows the title and
 * priority at once. It then gets the full detail from a background request when online, or from a
 * local database query when offline, and SetData draws that detail and decides which actions the
 * more menu lists. The action bar's more button opens a popup whose items lead to the time sheet
 * editor, the inline time sheet list, the task editor and the comments, and a separate row opens
 * the child task list. Time sheet rows load in the background and are drawn into a container by
 * onTimeSheetListLoaded and addTimeSheetLst. The task, its fetched detail and the menu type are
 * shared fields that every step reads, and getSavedState packs the first two so onStart can redraw
 * them when the view is rebuilt.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FragmentViewTask extends Fragment implements AddEditBusinessListener, TimeSheetListListener {

	public static final String MODULE = "FragmentViewTask";
	/**
	 * Static, so every instance shares it; each method overwrites it with its own name before
	 * logging, so its value only serves as the log prefix of the method that last ran.
	 */
	public static String TAG = "";
	/**
	 * Bundle key under which the fetched ViewTaskDetailClass is saved and read back in onStart.
	 */
	static final String ARG_ViewTaskDetail = "EViewTaskList";
	/**
	 * Bundle key that holds objTask in the saved state.
	 */
	static final String ARG_TaskDetail = "ECDeptList";
	/**
	 * Key under which the navigation methods store a saved-state bundle inside Args before leaving
	 * this screen.
	 */
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	ActionBarActivity mActivity;
	Context mContext;
	private Typeface tf_dosis_book;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;

	/**
	 * Full task detail from the server or the local database; null until one of those returns or a
	 * saved bundle is restored, and read by SetData and the child task navigation.
	 */
	ViewTaskDetailClass objViewTaskDetailCls;
	/**
	 * Task passed in the arguments; its id and entity id drive both the request parameters and the
	 * offline query, and it is handed on to the edit, time sheet and comments screens.
	 */
	TaskClass objTask;
	/**
	 * Only one of this and objBusListCls is read from the arguments, chosen by IsMyContact.
	 */
	ContactClass objContactCls;
	BusinessListClass objBusListCls;

	private FragmentManager mManager;
	/**
	 * Static name used as both the tag and the back stack entry for each replacement; the edit and
	 * time sheet navigations set it, while the comments and child task navigations reuse whatever
	 * value it holds at that moment.
	 */
	public static String FRAGMENT_TITLE = "";

	public static String ALERT_TITLE = "";

	String Str_CompanyName = "Select";
	String Str_URLId = "", Str_EntityId = "";

	TextView Txt_Heading;
	TextView Txt_TaskTitle, Txt_Category, Txt_AssignedTo, Txt_ShareWith,
			Txt_AssignedDateTime, Txt_DueDateTime, Txt_Priority, Txt_Status,
			Txt_TaskDetails;

	TextView lbl_title, lbl_assigndate, lbl_assignto, lbl_category,
			lbl_duedate, lbl_priority, lbl_sharedwith, lbl_showchildtask,
			lbl_status, lbl_taskdetails, lbl_timesheet;

	String Str_TaskTitle = "", Str_Category = "", Str_AssignedTo = "",
			Str_ShareWith = "", Str_AssignedDateTime = "", Str_DueDateTime = "",
			Str_Priority = "", Str_Status = "", Str_TaskDetails = "";

	LinearLayout Lyt_ShowChildTasks, Lyt_TimeSheetToggle,
			Lyt_TimeSheetContainer;
	ImageView Img_ToggleArrow;
	/**
	 * Replaced in onCreate by the fragment arguments, which may be null; FillData reads and
	 * fetches nothing in that case.
	 */
	Bundle Args = new Bundle();
	/**
	 * True when the task belongs to a contact rather than a business listing; decides which parent
	 * object is read and forwarded.
	 */
	boolean IsMyContact = false;

	public static String SHEET_OPEN = "OPEN";
	public static String SHEET_CLOSE = "CLOSE";
	public static String BTN_CAT_TEXT = "Select Categories";

	Button Btn_More;
	PopupWindow popupWindow;
	/**
	 * Selects the more menu content: 1 lists four actions, 2 lists edit and comments, 3 lists
	 * comments only. SetData moves it to 2 or 3, and the item click handler maps positions by it.
	 */
	int mMenuType = 1;
	MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;

	ArrayList<ViewTimeSheetClass> Lst_TimeSheet;

	/**
	 * Holds either the system bundle from onCreate or the bundle built by getSavedState when the
	 * view is destroyed, so onStart can redraw the last detail.
	 */
	Bundle mSavedInstanceState;

	public static String SHEET_STATUS = "";

	/**
	 * Caches the activity, context, fragment manager and arguments that the other methods use, and
	 * turns off instance retention so the fragment is not kept across activity recreation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);

		// The activity is cast to ActionBarActivity inside the try, so a failed cast or resource
		// lookup is logged and reported instead of crashing.
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			this.setRetainInstance(false);
			Args = getArguments();
			// PerformOnStartOperation only logs, so a restored state changes nothing here beyond
			// being kept in mSavedInstanceState for onStart.
			if (savedInstanceState != null) {
				if (mSavedInstanceState != null)
					PerformOnStartOperation();
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TAG = "CreateView";
		View addContactLayoutView = inflater.inflate(
				R.layout.fragment_viewtask, container, false);
		Log.d(MODULE, TAG);
		// Fonts are loaded before initUI because initUI applies them to every label and value
		// view.
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Bold.ttf");

		try {
			// With no options menu requested, the framework does not call the menu callbacks
			// further down for this fragment.
			setHasOptionsMenu(false);
			if (addContactLayoutView != null) {
				initUI(addContactLayoutView);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return addContactLayoutView;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {

			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Txt_TaskTitle = (TextView) view
					.findViewById(R.id.lblTaskTitleInVT);
			Txt_Category = (TextView) view.findViewById(R.id.lblCategoryInVT);
			Txt_AssignedTo = (TextView) view.findViewById(R.id.lblAssignedInVT);
			Txt_ShareWith = (TextView) view.findViewById(R.id.lblSharedWithInVT);
			Txt_AssignedDateTime = (TextView) view.findViewById(R.id.lblAssignedDateTimeInVT);
			Txt_DueDateTime = (TextView) view.findViewById(R.id.lblDueToInVT);
			Txt_Priority = (TextView) view.findViewById(R.id.lblPriorityInVT);
			Txt_Status = (TextView) view.findViewById(R.id.lblStatusInVT);
			Txt_TaskDetails = (TextView) view.findViewById(R.id.lblTaskDetailsInVT);
			
			lbl_title = (TextView) view.findViewById(R.id.lbl_title);
			lbl_assigndate = (TextView) view.findViewById(R.id.lbl_assigndate);
			lbl_assignto = (TextView) view.findViewById(R.id.lbl_assignto);
			lbl_category = (TextView) view.findViewById(R.id.lbl_category);
			lbl_duedate = (TextView) view.findViewById(R.id.lbl_duedate);
			lbl_priority = (TextView) view.findViewById(R.id.lbl_priority);
			lbl_sharedwith = (TextView) view.findViewById(R.id.lbl_sharedwith);
			lbl_showchildtask = (TextView) view.findViewById(R.id.lbl_showchildtask);
			lbl_status = (TextView) view.findViewById(R.id.lbl_status);
			lbl_taskdetails = (TextView) view.findViewById(R.id.lbl_taskdetails);
			lbl_timesheet = (TextView) view.findViewById(R.id.lbl_timesheet);
			
			

			Lyt_ShowChildTasks = (LinearLayout) view.findViewById(R.id.linearLayoutShowChildTaskInVT);
			Lyt_TimeSheetToggle = (LinearLayout) view.findViewById(R.id.linearLayoutToggleTimeSheetInVT);
			Img_ToggleArrow = (ImageView) view.findViewById(R.id.imageViewToggleArrowInVT);
			Lyt_TimeSheetContainer = (LinearLayout) view.findViewById(R.id.linearLayoutTimeSheetContainerInVT);

			// The more button lives in the action bar's custom view owned by the activity, not in
			// this fragment's layout, so it is made visible here and gets its click listener later
			// in SetListeners.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			
			lbl_assigndate.setTypeface(tf_dosis_book);
			lbl_assignto.setTypeface(tf_dosis_book);
			lbl_category.setTypeface(tf_dosis_book);
			lbl_priority.setTypeface(tf_dosis_book);
			lbl_duedate.setTypeface(tf_dosis_book);
			lbl_sharedwith.setTypeface(tf_dosis_book);
			lbl_showchildtask.setTypeface(tf_dosis_book);
			lbl_status.setTypeface(tf_dosis_book);
			lbl_taskdetails.setTypeface(tf_dosis_book);
			lbl_timesheet.setTypeface(tf_dosis_book);
			lbl_title.setTypeface(tf_dosis_book);
			
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_book);
			Txt_Category.setTypeface(tf_dosis_book);
			Txt_AssignedTo.setTypeface(tf_dosis_book);
			Txt_ShareWith.setTypeface(tf_dosis_book);
			Txt_AssignedDateTime.setTypeface(tf_dosis_book);
			Txt_DueDateTime.setTypeface(tf_dosis_book);
			Txt_Priority.setTypeface(tf_dosis_book);
			Txt_Status.setTypeface(tf_dosis_book);
			Txt_TaskDetails.setTypeface(tf_dosis_book);

			// Overwrites the title text in the action bar shared with the activity.
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);

		try {
			TextView lblAppName;
			lblAppName = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppName.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppName.setText("Business Listings");

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);

		try {
			// Runs on every start, including a return from the back stack, so the detail is
			// fetched again each time the screen comes back.
			mManager = mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
			// When a bundle was kept, the last detail is drawn first so the screen is filled
			// before FillData's fresh fetch finishes.
			if (mSavedInstanceState != null) {
				objViewTaskDetailCls = mSavedInstanceState
						.getParcelable(ARG_ViewTaskDetail);
				SetData();
			}
			FillData();
			// Listeners and the menu come after FillData; the offline path there may already have
			// run SetData and changed mMenuType, and LoadMoreMenu then builds the list for that
			// type.
			SetListeners();
			LoadMoreMenu();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());

		}
	}

	/**
	 * Routes all three clickable views to the one shared listener, which dispatches on view id.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		Lyt_TimeSheetToggle.setOnClickListener(_OnClickListener);
		Lyt_ShowChildTasks.setOnClickListener(_OnClickListener);
	}

	/**
	 * Rebuilds the list and a new adapter from mMenuType on each call; ShowMoreMenu reads
	 * _AdapterMoreMenu when it opens, so a type change takes effect at the next popup. Any other
	 * type value leaves the list empty.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try {

			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			// Item order here must match the positions the item click handler switches on, e.g.
			// type 1 position 2 is Edit Task and position 3 is Comments.
			if (mMenuType == 1) {
				Lst_MoreMenu.add(new MoreMenuModel("Add Event",
						R.drawable.mn_addevent_640));
				Lst_MoreMenu.add(new MoreMenuModel("View Events",
						R.drawable.mn_viewtasks_nor_640));
				Lst_MoreMenu.add(new MoreMenuModel(" Edit Task",
						R.drawable.mn_edit_task_640));
				Lst_MoreMenu.add(new MoreMenuModel(" Comments",
						R.drawable.mn_comments_640));
			} else if (mMenuType == 2) {
				Lst_MoreMenu.add(new MoreMenuModel(" Edit Task",
						R.drawable.mn_edit_task_640));
				Lst_MoreMenu.add(new MoreMenuModel(" Comments",
						R.drawable.mn_comments_640));
			} else if (mMenuType == 3) {
				Lst_MoreMenu.add(new MoreMenuModel(" Comments",
						R.drawable.mn_comments_640));
			}

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	// Called when the Fragment's View is destroyed; keeps the state for the next start
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The bundle holds the task under ARG_TaskDetail and the detail under ARG_ViewTaskDetail;
		// onStart reads only the detail and redraws it before FillData runs.
		mSavedInstanceState = getSavedState();

	}

	/**
	 * Only logs; onCreate and onStart both call it.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
	}

	// Reads the task passed in the arguments and shows it
	public void FillData() {

		TAG = "FillData";
		Log.d(MODULE, TAG);
		// Without arguments nothing is read or fetched, and the views keep their layout text.
		if (Args != null) {

			IsMyContact = Args.getBoolean("IsMyContact",IsMyContact);
			if(IsMyContact)
			{
				objContactCls = (ContactClass) Args.getParcelable("B_ContactObject");
			}
			else
			{
				objBusListCls = (BusinessListClass) Args.getParcelable("B_BusinessObject");
			}
			
			
			// Record name, task id, entity id, title and priority are taken from this object; the
			// id and entity id feed FormUrl, FormUrlTimeSheet and the offline query.
			objTask = (TaskClass) Args.getParcelable("B_TaskObject");

			Str_CompanyName = objTask.getRecordName();
			Str_URLId = objTask.getTaskId();
			Str_EntityId = objTask.getEntityId();
			Str_TaskTitle = objTask.getTaskTitle();
			// Category, people, dates, status and details are cleared here, so their checks below
			// skip and those views keep their current text until SetData fills them from the
			// fetched detail.
			Str_Category = "";

			Str_AssignedTo = "";
			Str_ShareWith = "";

			Str_AssignedDateTime = "";
			Str_DueDateTime = "";

			String priority = objTask.getPriority();
			Str_Status = "";
			Str_TaskDetails = "";

			// Heading is the localized view-task label, a space, then the record name, e.g. label
			// X and record name Y give "X Y".
			Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_ViewTask)+" "+ Str_CompanyName);

			if (!Str_TaskTitle.equals("")) {
				Txt_TaskTitle.setText(Str_TaskTitle);
			}
			if (!Str_Category.equals("")) {
				Txt_Category.setText(Str_Category);
			}
			if (!Str_AssignedTo.equals("")) {
				Txt_AssignedTo.setText(Str_AssignedTo);
			}
			if (!Str_ShareWith.equals("")) {
				Txt_ShareWith.setText(Str_ShareWith);
			}
			if (!Str_AssignedDateTime.equals("")) {
				Txt_AssignedDateTime.setText(Str_AssignedDateTime);
			}
			if (!Str_DueDateTime.equals("")) {
				Txt_DueDateTime.setText(Str_DueDateTime);
			}
			if (!priority.equals("")) {
				Txt_Priority.setText(priority);
			}

			if (!Str_Status.equals("")) {
				Txt_Status.setText(Str_Status);
			}
			if (!Str_TaskDetails.equals("")) {
				Txt_TaskDetails.setText(Str_TaskDetails);
			}
			// Online, AddEditTaskProcess runs on the thread pool with mode 3 and FormUrl's
			// parameters, and this fragment is passed as its listener, whose callbacks below get
			// the outcome; offline, the detail is read synchronously from the local database and
			// drawn at once.
			if (AppUtils.isOnline(mContext)) {
				new AddEditTaskProcess(mActivity, this, FormUrl(), 3)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				AppTaskHelper objAppTaskHelper = new AppTaskHelper(mContext);
				objViewTaskDetailCls = objAppTaskHelper
						.getOfflineTaskViewDetailByQuery(Form_qry_viewtaskdetails());
				SetData();
			}
		}
	}

	// To perform action on click event
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				// Dispatches on the clicked view's id; the handler reports exceptions so a failing
				// click does not crash the activity.
				switch (view.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;
				case R.id.linearLayoutToggleTimeSheetInVT:
					ToggleTimeSheetViewList();
					break;
				case R.id.linearLayoutShowChildTaskInVT:
					GotoViewChildTasListkFragment();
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
	 * Forwards the fetched detail rather than objTask, together with the contact or business
	 * object chosen by IsMyContact, and replaces the content frame with FragmentViewTaskList on
	 * the back stack.
	 */
	protected void GotoViewChildTasListkFragment() {
		TAG = "GotoViewChildTasListkFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle bundle = new Bundle();
			bundle.putParcelable("B_ViewTaskDetail", objViewTaskDetailCls);
			bundle.putBoolean("IsMyContact", IsMyContact);
			if(IsMyContact)
			{
				bundle.putParcelable("B_ContactObject", objContactCls);
			}
			else
			{
				bundle.putParcelable("B_BusinessObject", objBusListCls);
			}
			
			Log.d(MODULE,TAG + " getParentTaskID is  "+objViewTaskDetailCls.getParentTaskID());
			Log.d(MODULE,TAG + " getTaskID is  "+objViewTaskDetailCls.getTaskID());

			FragmentViewTaskList objViewTaskListFragment = new FragmentViewTaskList();
			objViewTaskListFragment.setArguments(bundle);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, objViewTaskListFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	// To show more menu
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		try {
			// A new popup is built on each tap; its width comes from the more_menu_width dimension
			// and its height wraps the list.
			popupWindow = new PopupWindow(mActivity);
			Drawable lDrawable = AppUtils.GetDrawable(
					R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(lDrawable);

			ListView listViewMore = new ListView(mActivity);

			listViewMore.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE,TAG +" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
			// Focusable with a background drawable, so the popup takes key events and can be
			// dismissed by back or by touching outside it.
			popupWindow.setFocusable(true);
			popupWindow.setContentView(listViewMore);
			listViewMore.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measures the list with unspecified size so it has dimensions before the popup is
			// shown.
			listViewMore.measure(0, 0);
			listViewMore.setOnItemClickListener(_OnMoreItemClickListener);

			popupWindow.setWidth((int) getResources().getDimension(
					R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			listViewMore
					.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			// Anchors the popup below the action bar's more button.
			popupWindow.showAsDropDown(Btn_More);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	// show hide time sheet listing
	protected void ToggleTimeSheetViewList() {
		TAG = "ToggleTimeSheetViewList";
		Log.d(MODULE, TAG);
		try {
			// The toggle row's tag holds the open or closed state: a tag equal to CLOSE, ignoring
			// case, opens the list and starts loading; any other value closes it.
			if (Lyt_TimeSheetToggle.getTag().toString()
					.equalsIgnoreCase(SHEET_CLOSE)) {
				Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				// Tag and arrow switch to open before the load finishes; rows appear only when
				// onTimeSheetListLoaded delivers them. The loader gets the task id parameters,
				// mode 1 and the current connectivity result.
				new LoadTaskTimeSheetList(mActivity, this,
						FormUrlTimeSheet(),
						1, AppUtils
								.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else {
				// Closing removes the rows, hides the container and moves focus to the title.
				Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_down);
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
				Txt_TaskTitle.requestFocusFromTouch();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	// To perform action on more menu item click
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
				Log.d(MODULE, TAG + "More item Selected");

				// Dismisses the popup first, then maps the tapped position according to mMenuType.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Type 1 maps 0 to the time sheet editor with no entry, 1 to the time sheet list
				// toggle, 2 to edit and 3 to comments; type 2 maps 0 to edit and 1 to comments;
				// type 3 maps 0 to comments. Positions 2 and 3 occur only in the four-item list.
				switch (position) {
				case 0:
					if (mMenuType == 1)
						GotoAddEditTimeSheetFragment(null);
					else if (mMenuType == 2) {
						GotoEditTaskFragment();
					} else if (mMenuType == 3) {
						GotoCommentsFragment();
					}
					break;
				case 1:
					if (mMenuType == 1)
						ToggleTimeSheetViewList();
					else if (mMenuType == 2)
						GotoCommentsFragment();
					break;
				case 2:
					GotoEditTaskFragment();
					break;
				case 3:
					GotoCommentsFragment();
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

	// Goto Edit Task Fragment
	public void GotoEditTaskFragment() {
		TAG = "GotoEditTaskFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			// Before leaving, the task and detail are stored in Args under ARG_SAVED_STATE.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "AddContactFragment";

			Bundle lBundle = new Bundle();
			lBundle.putBoolean("IsMyContact", IsMyContact);
			// Sets the record id on objTask from the contact id or the company id, whichever
			// parent is present; this also changes the task this fragment keeps.
			if(IsMyContact)
			{
				if (objContactCls != null)
					objTask.setRecordId(objContactCls.getContactID());
			}
			else
			{
				if (objBusListCls != null)
					objTask.setRecordId(objBusListCls.getCompanyID());
			}
			
			
			lBundle.putParcelable("B_TaskObject", objTask);
			Log.d(MODULE,TAG + " Company Id is Befor Passed "+objTask.getRecordId());

			FragmentEditTask objEditTaskFragment = new FragmentEditTask();
			objEditTaskFragment.setArguments(lBundle);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, objEditTaskFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	// Goto Add/Edit Time Sheet Fragment
	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass sObjTmSheet) {
		TAG = "GotoAddEditTimeSheetFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			// Same state handoff as the edit navigation; the entry passed is null from the more
			// menu, or the tapped row's entry from addTimeSheetLst.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";

			Bundle lBundle = new Bundle();
			lBundle.putParcelable("B_TaskObject", objTask);
			lBundle.putParcelable("B_TimeSheetObject", sObjTmSheet);
			Log.d(MODULE,TAG + " Company Id is Befor Passed "+objTask.getRecordId());

			FragmentAddEditTimeSheet objEditTimeSheetFragment = new FragmentAddEditTimeSheet();
			objEditTimeSheetFragment.setArguments(lBundle);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame,
					objEditTimeSheetFragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Opens the comment list for objTask with a fixed EntityId of 6 and the IsMyContact flag; it
	 * does not set FRAGMENT_TITLE, so the back stack entry takes the name left by the previous
	 * navigation.
	 */
	protected void GotoCommentsFragment() {
		TAG = "GotoCommentsFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle bundle = new Bundle();
			bundle.putParcelable("B_TaskObject", objTask);
			bundle.putBoolean("IsMyContact", IsMyContact);
			bundle.putInt("EntityId", 6);
			Log.d(MODULE,TAG + " Company Id is Befor Passed "+ objTask.getRecordId());

			FragmentCommentList objViewTaskListFragment = new FragmentCommentList();
			objViewTaskListFragment.setArguments(bundle);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, objViewTaskListFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Hides the soft keyboard for this fragment's window; any failure, such as having no view yet,
	 * is only printed.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		try {
			Log.d(MODULE, TAG);
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the detail request parameters from the task id and entity id set in FillData; both
	 * are empty strings if FillData has not run.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> lLstPair = new ArrayList<Pair<String, String>>(
				2);
		try {

			lLstPair.add(new Pair<String, String>("Taskid", Str_URLId));
			lLstPair.add(new Pair<String, String>("EntityId", Str_EntityId));

		} catch (Exception e) {
			System.out.println("Error Occured At FormUrl - " + e.getMessage());
		}
		return lLstPair;
	}

	/**
	 * Time sheet request parameters: only the task id, under the key TaskId, which differs in case
	 * from the Taskid key in FormUrl.
	 */
	public List<Pair<String, String>> FormUrlTimeSheet() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> lLstPair = new ArrayList<Pair<String, String>>(
				2);
		try {

			lLstPair.add(new Pair<String, String>("TaskId", Str_URLId));

		} catch (Exception e) {
			System.out
					.println("Error Occured At Form FormUrlTimeSheet  - "
							+ e.getMessage());
		}
		return lLstPair;
	}

	/**
	 * Returns the local query for the task's detail. Only entity ids "1" and "2" produce a query,
	 * both branches build the same text, and any other id returns an empty string. The comment
	 * count comes from Historywall rows whose RecordId is this task and the child count from tasks
	 * whose ParentTaskID is this task, both defaulting to 0 through IFNULL.
	 */
	public String Form_qry_viewtaskdetails() {
		String str = "";
		// Quotes are doubled so the id stays a single SQL string literal
		String taskId = Str_URLId == null ? null : Str_URLId.replace("'", "''");
		if (Str_EntityId.equals("1")) {
			str = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from assignto ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue,"
					+ " T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn, T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriortiyName,"
					+ "T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as Status,"
					+ "(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,"
					+ "(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName,"
					+ " Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,"
					+ "(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle"
					+ " From Task T "
					+ " Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
					+ " Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
					+ " Left Join user AL On (UserID=T.AssignTo)"
					+ " Left Join TaskPriority TP On (TP.ID=T.Priority)"
					+ " Left Join TaskStatus TS On(TS.ID=T.Status)"
					+ " Where T.TaskID= '" + taskId + "'";

		} else if (Str_EntityId.equals("2")) {
			str = "SELECT IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,T.AssignTo as AssignedToId,(Select ALLU.FirstName || ' '|| ALLU.Surname as value from assignto ALLU Where ALLU.UserID=T.AssignTo) as AssignedTovalue,"
					+ " T.CompletedOn as CompletedOn, T.AssignedOn as CraetedOn, T.DueOn as DueOn,EntityID,T.Flagged as Flagged,T.ParentTaskID,T.Priority,TP.Priority as PriortiyName,"
					+ "T.RecordID,(Select CompanyName From company Where CompanyID=T.RecordID)  as RecordName,TS.TaskStatus as Status,"
					+ "(Select GROUP_CONCAT(ID) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as TaskCategoryId,"
					+ "(Select GROUP_CONCAT(TC.CategoryName) as CategoryID From TaskCategories TCS Left Join TaskCategory TC On (TCS.CategoryID=TC.ID) Where TaskID=T.TaskID) as CategoryName,"
					+ " Details as TaskDescription,T.TaskID,(Select GROUP_CONCAT(ALLU.UserID) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID) as TaskShareUserId,"
					+ "(Select GROUP_CONCAT(ALLU.FirstName || ' '|| ALLU.Surname) as ID from assignto ALLU left join TaskShares TS on ALLU.UserID=TS.UserID Where taskid=T.TaskID ) AS TaskShareName,TaskTitle"
					+ " From Task T "
					+ " Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId"
					+ " Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId"
					+ " Left Join user AL On (UserID=T.AssignTo)"
					+ " Left Join TaskPriority TP On (TP.ID=T.Priority)"
					+ " Left Join TaskStatus TS On(TS.ID=T.Status)"
					+ " Where T.TaskID= '" + taskId + "'";
		}
		return str;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Consumes every item by returning true, with no item handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			break;
		}
		return true;
	}

	/**
	 * Builds a new bundle with the task and current detail under the same keys that
	 * onSaveInstanceState uses, so onStart reads either kind of bundle the same way.
	 */
	public Bundle getSavedState() {

		Bundle savedValues = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);

		savedValues.putParcelable(ARG_TaskDetail, objTask);
		savedValues.putParcelable(ARG_ViewTaskDetail, objViewTaskDetailCls);
		return savedValues;

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);

		savedInstanceState.putParcelable(ARG_TaskDetail, objTask);
		savedInstanceState.putParcelable(ARG_ViewTaskDetail, objViewTaskDetailCls);
	}

	/**
	 * On success the fetched detail replaces the current one and is drawn. Error codes 2 through 6
	 * show a toast and draw an empty ViewTaskDetailClass instead; any other code changes nothing
	 * on screen, and errMsg is never shown.
	 */
	@Override
	public void onViewTaskDetailFetched(boolean isSuccess, int errCode,
			String errMsg, ViewTaskDetailClass objTaskDetail) {
		TAG = "onViewTaskDetailFetched";
		Log.d(MODULE, TAG);
		if (isSuccess) {
			objViewTaskDetailCls = objTaskDetail;
			SetData();
		} else {
			if (errCode == 2) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				objViewTaskDetailCls = new ViewTaskDetailClass();
				SetData();

			} else if (errCode == 3 || errCode == 4) {

				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				objViewTaskDetailCls = new ViewTaskDetailClass();
				SetData();

			} else if (errCode == 5 || errCode == 6) {

				Toast.makeText(mContext, " Sorry,could not load user profile.",
						Toast.LENGTH_SHORT).show();
				objViewTaskDetailCls = new ViewTaskDetailClass();
				SetData();

			}
		}
	}

	/**
	 * Draws objViewTaskDetailCls into the views, then adjusts the menu type and the child task
	 * row. Each text is set only when non-empty, so an empty value keeps what was shown before.
	 * Any exception ends the pass in the catch, so fields after the failing one keep their
	 * previous text.
	 */
	private void SetData() {
		TAG = "SetData";
		Log.d(MODULE, TAG);
		try {
			if (!objViewTaskDetailCls.getTaskTitle().equals("")) {
				Txt_TaskTitle.setText(objViewTaskDetailCls.getTaskTitle());
			}

			if (objViewTaskDetailCls.getCategoryName() != null
					&& !objViewTaskDetailCls.getCategoryName().equals("")) {
				Txt_Category.setText(objViewTaskDetailCls.getCategoryName());
			}
			if (objViewTaskDetailCls.getAssignedTovalue() != null
					&& !objViewTaskDetailCls.getAssignedTovalue().equals("")) {
				Txt_AssignedTo
						.setText(objViewTaskDetailCls.getAssignedTovalue());
			}
			if (objViewTaskDetailCls.getTaskShareName() != null
					&& !objViewTaskDetailCls.getTaskShareName().equals("")) {
				Txt_ShareWith
						.setText(objViewTaskDetailCls.getTaskShareName());
			}

			// Dates are shown in GMT as day/month/year hours:minutes.
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			// The stored value's first five characters and its last character are dropped, and the
			// rest is parsed as milliseconds since the epoch; e.g. a 20-character value has
			// characters 5 through 18 parsed, 14 in all. A non-numeric remainder throws and ends
			// SetData.
			if (objViewTaskDetailCls.getCraetedOn().length() > 0) {
				long milliSeconds = Long.parseLong(objViewTaskDetailCls
						.getCraetedOn().substring(
								5,
								objViewTaskDetailCls.getCraetedOn().length() - 1));

				String CreatedDate = df.format(new Date(milliSeconds));

				Txt_AssignedDateTime.setText(CreatedDate);
			}

			// The due date uses the same trimming and GMT format as the created date.
			if (objViewTaskDetailCls.getDueOn().length() > 0) {
				long milliSeconds = Long.parseLong(objViewTaskDetailCls
						.getDueOn().substring(5,
								objViewTaskDetailCls.getDueOn().length() - 1));

				String DueDate = df.format(new Date(milliSeconds));

				Txt_DueDateTime.setText(DueDate);
			}

			if (!objViewTaskDetailCls.getPriortiyName().equals("")) {
				Txt_Priority.setText(objViewTaskDetailCls.getPriortiyName());
			}
			if (!objViewTaskDetailCls.getStatusText().equals("")) {
				Txt_Status.setText(objViewTaskDetailCls.getStatusText());
			}
			if (objViewTaskDetailCls.getTaskDescription() != null
					&& !objViewTaskDetailCls.getTaskDescription().equals("")) {
				Txt_TaskDetails.setText(objViewTaskDetailCls
						.getTaskDescription());
			}

			// A status containing "Complet" covers both Complete and Completed; it limits the menu
			// to comments and rebuilds it.
			if (objViewTaskDetailCls.getStatusText().contains("Complet")) {
				mMenuType = 3;
				LoadMoreMenu();

			}

			// A child flag of "0" hides the child task row. Otherwise only a top-level task with
			// an empty parent id shows the row and gets the edit-and-comments menu, unless it is
			// already completed; a task with a parent leaves the row and menu as they were.
			if (objViewTaskDetailCls.getIsChildTaskExist().equals("0")) {
				Lyt_ShowChildTasks.setVisibility(View.GONE);
			} else {

				if (objViewTaskDetailCls.getParentTaskID().equals("")) {
					if (mMenuType != 3)
						mMenuType = 2;
					LoadMoreMenu();
					Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
				} 

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {

		}

	}

	@Override
	public void onEditTaskDetailFetched(boolean isSuccess, int errCode,
			String errMsg, TaskDetailClass tskDetailClass) {

	}

	@Override
	public void onAddEditBussinessExecuted(boolean isSuccess, int errorCode,
			String errMsg, String sTaskId) {

	}

	/**
	 * Success hands the list to addTimeSheetLst, which also hides the container when the list is
	 * empty or null. Error codes 2 through 6 show the same toast and keep the toggle open, so the
	 * next tap closes it; other codes do nothing.
	 */
	@Override
	public void onTimeSheetListLoaded(boolean issuccess,
			ArrayList<ViewTimeSheetClass> lstTimeSheet, int ErrCode, int ProID) {
		TAG = "onTimeSheetListLoaded";
		Log.d(MODULE, TAG);
		try {

			if (issuccess) {
				Lst_TimeSheet = lstTimeSheet;
				addTimeSheetLst();
			} else {
				if (ErrCode == 2) {
					Toast.makeText(mContext,
							"Currently No TimeSheet Available.",
							Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

				} else if (ErrCode == 3 || ErrCode == 4) {

					Toast.makeText(mContext,
							"Currently No TimeSheet Available.",
							Toast.LENGTH_SHORT).show();

					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

				} else if (ErrCode == 5 || ErrCode == 6) {

					Toast.makeText(mContext,
							"Currently No TimeSheet Available.",
							Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Index of the row whose edit icon was last tapped; -1 until then.
	 */
	int TSIndex = -1;

	/**
	 * Rebuilds the time sheet container from Lst_TimeSheet, one inflated row per entry, removing
	 * old rows first so repeated loads do not duplicate them.
	 */
	private void addTimeSheetLst() {
		TAG = "addTimeSheetLst";
		Log.d(MODULE, TAG);
		try {
			if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {

				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				for (int i = 0; i < Lst_TimeSheet.size(); i++) {
					View itemTS = mActivity.getLayoutInflater().inflate(
							R.layout.item_view_time_sheet, null);
					TextView txt = (TextView) itemTS
							.findViewById(R.id.lblDateInITS);
					txt.setTypeface(tf_dosis_book);

					// Unlike SetData, this format uses the device's default time zone; the stored
					// date is trimmed the same way, dropping five leading characters and the last
					// one.
					SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
					long milliSeconds = Long.parseLong(Lst_TimeSheet.get(i)
							.getTSDate()
							.substring(5, Lst_TimeSheet.get(i).getTSDate().length() - 1));

					String TSDate = df.format(new Date(milliSeconds));

					txt.setText(TSDate);

					final ImageView Img_EditEfforts = (ImageView) itemTS
							.findViewById(R.id.imageViewEditEffortsInITS);
					// The row's position is stored in the icon's tag and read back on click to
					// pick the entry handed to the time sheet editor.
					Img_EditEfforts.setTag(i);
					Img_EditEfforts.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							TSIndex = Integer.parseInt(Img_EditEfforts.getTag()
									.toString());
							GotoAddEditTimeSheetFragment(Lst_TimeSheet
									.get(TSIndex));

						}
					});

					txt = (TextView) itemTS.findViewById(R.id.lblStartTimeInITS);
					txt.setTypeface(tf_dosis_book);
					// Start and end times keep their first five characters, e.g. 09:30:00 becomes
					// 09:30; a shorter string throws and stops the loop, and rows added before it
					// stay.
					txt.setText(Lst_TimeSheet.get(i).getStartTime()
							.substring(0, 5));
					txt = (TextView) itemTS.findViewById(R.id.lblEndTimeInITS);
					txt.setTypeface(tf_dosis_book);
					txt.setText(Lst_TimeSheet.get(i).getEndTime()
							.substring(0, 5));
					txt = (TextView) itemTS.findViewById(R.id.lblCommentsInITS);
					txt.setTypeface(tf_dosis_book);
					txt.setText(Lst_TimeSheet.get(i).getComments());
					txt.requestFocus();

					Lyt_TimeSheetContainer.addView(itemTS);

					Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);

				}

			} else {

				// An empty or null list clears and hides the container.
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}

}

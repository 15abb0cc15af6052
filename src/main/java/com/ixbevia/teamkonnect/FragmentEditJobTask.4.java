package com.ixbevia.teamkonnect;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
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

/**
 * Fragment for editing a job task. It implements many listener interfaces so the async loaders and
 * dialogs it starts can report back to it. The widget fields are filled by initUI and used by
 * SetListeners, so initUI must run first.
 */
public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener,
		AddEditContactsListener, AddEditBusinessListener, CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener,
		DownloadHistoryWallListListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener,
		TaskArrivedLeftOnSiteListener, NotificationDetailListener, NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection
{

	//Widgets
		TextView Btn_reply,Label_Checklist_Name, Label_Parent_Task, Label_Task_Title,Label_Category, Label_Assigned_To, Label_Shared_With,
		Label_Assigned_Date_Time, Label_Due_Date_Time, Label_TotalHours, Label_Priority, Label_Status,
		Label_Completed_Date, Label_Latest_Task_Details, Label_TotalHoursValue,Label_Notify_To,Label_Sign_Users, Label_Taskcomments;
	private TextView lblAppHeaderView;
	
	TextView Txt_Heading, Txt_SubHeading, Txt_ParrentTaskSelect,Txt_NotifyToSelect,Txt_SignUsers,
	Txt_CategorySelect, Txt_AssignedTo, Txt_SharedWithSelect, Txt_AssignedDate, Txt_AssignedTime,
	Txt_Priority, Txt_DueDate, Txt_DueTime, Txt_Status, Txt_CompleteDate, Txt_CompleteTime;

	EditText Txt_TaskDetail, Txt_TaskComments;
	EditText Txt_TaskTitle;
	CheckBox Chk_Flagged, Chk_AssignedTo, Chk_Sharedwith;

	Button Btn_Save, Btn_checklist;
	ImageView imgView_Save;
	ImageView imageView_arrived, imageView_left, Img_ToggleArrow;
	LinearLayout Lyt_ShowChildTasks, Lyt_ViewChecklist, Lyt_TimeSheetToggle, Lyt_TimeSheetContainer, Lyt_TimeSheet;
	
	Button Btn_More;
	ActionBarActivity mActivity;
	private Typeface tf_dosis_book;
	Context mContext;
	private FragmentManager mManager;

	/**
	 * These static fields are shared by every instance of this fragment. FRAGMENT_TITLE keeps the
	 * last value assigned anywhere and is used as both the transaction tag and the back stack
	 * name.
	 */
	public static String FRAGMENT_TITLE = "";
	private String Str_heading = null;
	public static String TAG = "";
	
	public static String ALERT_TITLE = "";
	
	String Str_TaskId = "", Str_EntityId = "";

	TaskClass objTaskCls;
	TaskDetailClass objTaskDetailCls;

	boolean isAllAccount = false;

	/**
	 * Looks up every widget and applies the Dosis Book typeface. mActivity and tf_dosis_book must
	 * already be set, because the action bar lookup goes through mActivity.
	 */
	private void initUI(View rootview)
	{
		// TAG is static and every method overwrites it. A log line shows the most recently entered
		// method, which may belong to another instance or thread.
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
			// The More button lives in the activity's action bar custom view, not in this
			// fragment's layout. Making it visible here changes the shared action bar.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			// Time Sheet Toggle TextView ends.................

			lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);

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
			// A single missing view makes the rest of initUI stop here, leaving later fields null.
			// SetListeners would then throw, and onStart catches and reports that.
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + Ex);
		}
	}

	/**
	 * Applies the Dosis Light typeface to the action bar title and sets the heading text.
	 */
	private void setAppTitle()
	{
		TAG = "setAppTitle";

		Log.d("FragmentEditJobTask", TAG);

		try
		{
			TextView appTitle = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			// The typeface is created from assets on every call instead of being cached.
			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			appTitle.setTypeface(typeface);
			// With a null heading only the typeface changes and the title keeps its current text.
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

	@Override
	public void onStart()
	{
		super.onStart();
		TAG = "onStart";

		Log.d("FragmentEditJobTask", TAG);

		try
		{

			mManager = mActivity.getSupportFragmentManager();

			// Each list loads on the thread pool executor, so the requests run in parallel instead
			// of queuing behind each other. Results can reach the CommonListListener callbacks in
			// any order, so no callback may assume another list has already arrived.
			new LoadCommonList(mActivity, this, null, 5, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			new LoadCommonList(mActivity, this, null, 6, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			new LoadCommonList(mActivity, this, null, 7, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			new LoadCommonList(mActivity, this, null, 16, AppUtils.isOnline(mContext)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});

			// When the entity id is "16", lists 8, 4, 9, 13 and 14 get the parent task URL.
			// Otherwise 8, 9 and 13 get null and only 14 gets the URL, and list 4 is loaded only
			// by the account branch below.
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
				new LoadCommonList(mActivity, this, null, 8, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, null, 9, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, null, 13, AppUtils.isOnline(mContext)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 14, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			}

			// In all-account mode the task and its list need a live network. When it is
			// unavailable the user gets an alert and neither request starts, so the form stays
			// unfilled.
			if (isAllAccount)
			{

				if (AppUtils.isNetworkAvail(mContext))
				{
					new LoadCommonList(mActivity, this, FormParentTaskUrl(), 4, AppUtils.isNetworkAvail(mContext),
							Str_TaskId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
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

				// Outside all-account mode the isOnline flag goes to the loaders, which run
				// whether or not the device is online.
				new LoadCommonList(mActivity, this, FormParentTaskUrl(), 4, AppUtils.isOnline(mContext), Str_TaskId)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
				new AddEditTaskProcess(mActivity, this, FormUrl(), 2, AppUtils.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});

			}

			// The more menu and the listeners are set up after the loads have only been started,
			// not finished. Handlers can therefore fire before the lists or task details have
			// arrived.
			LoadMoreMenu();

			SetListeners();

			/* This Method Call For To Set Title On Action Bar */
			setAppTitle();

		}
		catch (Exception Ex)
		{

			// Any failure in onStart is logged and sent as a bug report. Whatever steps came after
			// the failing one are skipped, which can include SetListeners and the title.
			Ex.printStackTrace();

			Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + Ex);
			BugUtils.sendErrorReport(mActivity, mContext, Ex, MyApplication.isActivityVisible());

		}

	}

	/**
	 * Needs every widget field filled by initUI. A null field throws before the later listeners
	 * are attached.
	 */
	public void SetListeners()
	{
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
		Txt_NotifyToSelect.setOnTouchListener(_OnTouchListener);
		Txt_SignUsers.setOnTouchListener(_OnTouchListener);
		
		// The two checkboxes get both a touch listener and a checked-change listener, so a tap can
		// reach both handlers.
		Chk_AssignedTo.setOnTouchListener(_OnTouchListener);
		Chk_Sharedwith.setOnTouchListener(_OnTouchListener);
		//oncheakListener
		Chk_AssignedTo.setOnCheckedChangeListener(this);
		Chk_Sharedwith.setOnCheckedChangeListener(this);
		
		// The title field reacts to keyboard editor actions, such as done or next, through its own
		// listener.
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	/**
	 * Opens the comments reply screen with the current task details. It reuses whatever
	 * FRAGMENT_TITLE holds at that moment as tag and back stack name.
	 */
	private void GoToTaskReplyComments()
	{

		TAG = "GoToTaskReplyComments";

		Log.d("FragmentEditJobTask", TAG);

		FragmentTaskCommentsReply fragmentTaskCommnetsReply = new FragmentTaskCommentsReply();
		Bundle args = new Bundle();
		args.putParcelable("TaskDetailClass", objTaskDetailCls);

		fragmentTaskCommnetsReply.setArguments(args);

		// mManager is assigned in onStart. Navigating before onStart has run throws, and this
		// method has no catch.
		FragmentTransaction ft = mManager.beginTransaction();
		ft.replace(R.id.content_frame, fragmentTaskCommnetsReply, FRAGMENT_TITLE);
		ft.addToBackStack(FRAGMENT_TITLE);
		ft.commit();
	}



	/**
	 * Opens the time sheet editor for the given entry, together with the current task and the
	 * account mode.
	 */
	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass vtsc)
	{

		TAG = "GotoAddEditTimeSheetFragment";

		Log.d("FragmentEditJobTask", TAG);

		try
		{
			// Sets the shared title first so the tag and back stack entry below use this screen's
			// name.
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";

			Bundle args = new Bundle();
			args.putParcelable("B_TaskObject", objTaskCls);
			args.putParcelable("B_TimeSheetObject", vtsc);
			args.putBoolean("isAllAccount", isAllAccount);

			// A null objTaskCls throws here, and the catch below logs it without navigating.
			Log.d("FragmentEditJobTask", TAG + " Company Id is Befor Passed " + objTaskCls.getRecordId());

			FragmentJobAddEditTimeSheet fragmentTimeSheet = new FragmentJobAddEditTimeSheet();
			fragmentTimeSheet.setArguments(args);
			FragmentTransaction ft = mManager.beginTransaction();
			// replace plus addToBackStack lets the back button return to this edit screen.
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

}

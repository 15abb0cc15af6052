/*
 * Android support-library fragment that shows the latest comment on a task and lets the user save
 * a reply to local SQLite tables. onCreate caches the host activity, fragment manager and
 * arguments. onCreateView loads the Dosis fonts and wires the views in initUI. onStart reads the
 * TaskDetailClass parcelable from the arguments and fills the labels. Tapping save with a
 * non-empty reply builds a zero-length time sheet entry carrying the comment, writes it through
 * two helpers, may flag the task and queue a task update, then pops the back stack.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FragmentTaskCommentsReply extends Fragment {
	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them after a
	 * configuration change; data arrives only through the arguments bundle.
	 */
	public FragmentTaskCommentsReply() {

	}

	public static final String MODULE = "FragTaskCommenReply";
	/**
	 * These fields are static, so all instances share them; each method reassigns TAG before
	 * logging, so the logged name is whichever method set it last.
	 */
	public static String TAG = "", ALERT_TITLE = "";
	Context mContext;
	ActionBarActivity mActivity;
	/**
	 * onCreate replaces this with getArguments(), which may be null; onStart checks for that.
	 */
	Bundle Args = new Bundle();
	private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;
	private FragmentManager mManager;
	TaskDetailClass taskDetailClass;

	TextView label_reply, label_Taskcomments, Txt_TaskComments,Txt_Heading,Txt_SubHeading;
	String Str_Comments="";

	EditText EditText_TaskComments;
	ImageView imgView_Save;
	Button Btn_More;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		// If the host is not an ActionBarActivity, the cast throws ClassCastException, which is
		// reported here and leaves mActivity null.
		try {

			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();

			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			taskDetailClass = new TaskDetailClass();
			Args = getArguments();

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
		View view;
		view = inflater.inflate(R.layout.fragment_taskcomments_reply,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		/** Set Type Face **/
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Bold.ttf");
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Book.ttf");
		try {
			setHasOptionsMenu(false);

			if (view != null) {
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {

			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInET);
			Txt_SubHeading = (TextView) view.findViewById(R.id.lblSubHeading);
			label_Taskcomments = (TextView) view
					.findViewById(R.id.label_Taskcomments);
			Txt_TaskComments = (TextView) view
					.findViewById(R.id.Txt_TaskComments);
			label_reply = (TextView) view.findViewById(R.id.label_reply);

			EditText_TaskComments = (EditText) view
					.findViewById(R.id.EditText_TaskComments);
			imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);

			// The More button belongs to the activity's action bar custom view, not to this
			// layout; nothing in this class makes it visible again.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);

			Btn_More.setVisibility(View.GONE);
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_SubHeading.setTypeface(tf_dosis_book);
			label_Taskcomments.setTypeface(tf_dosis_book);
			Txt_TaskComments.setTypeface(tf_dosis_book);
			label_reply.setTypeface(tf_dosis_book);
			EditText_TaskComments.setTypeface(tf_dosis_book);
			imgView_Save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// getText().toString() gives "" for an empty field, which gets the alert; a
					// reply of only spaces has length above zero and is saved.
					Str_Comments = EditText_TaskComments.getText().toString();
					if (Str_Comments != null && Str_Comments.length() > 0
							&& !Str_Comments.equals("")) {
						insertTTSOfflineSqlite();

					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE,
								"Please enter Comment.", 0);
					}
				}
			});

		} catch (Exception e) {
			// Unlike onCreate and onCreateView, a failure here is only logged, not sent as a bug
			// report.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	@Override
	public void onStart() {

		TAG = "onStart";
		Log.d(MODULE, TAG);
		super.onStart();

		try {

			// This runs on every onStart, so the labels are refilled each time the fragment
			// starts. Without the "TaskDetailClass" key, taskDetailClass stays the empty instance
			// made in onCreate.
			if (Args != null) {
				if (Args.containsKey("TaskDetailClass")) {

					taskDetailClass = (TaskDetailClass) Args
							.getParcelable("TaskDetailClass");

					fillData();

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	private void fillData() {
		if (taskDetailClass != null) {

			Txt_Heading
					.setText(mContext.getResources()
							.getString(R.string.lbl_EditTask)
							+ " "
							+ taskDetailClass.getTaskTitle());

			String RecordName=taskDetailClass.getRecordName();
			String EntityId=taskDetailClass.getEntityId();
			// The sub-heading is set only for a non-empty record name and one of the five listed
			// entity ids; any other id leaves the layout's text.
			if(RecordName!=null && !RecordName.equals("")){
				
				if(EntityId.equals("1")){
					Txt_SubHeading.setText("Business - "+RecordName);
				}else if(EntityId.equals("2")){
					Txt_SubHeading.setText("Contact - "+RecordName);
				}else if(EntityId.equals("5")){
					Txt_SubHeading.setText("Job - "+RecordName);
				}else if(EntityId.equals("11")){
					Txt_SubHeading.setText("Property - "+RecordName);
				}else if(EntityId.equals("16")){
					Txt_SubHeading.setText("Project - "+RecordName);
				}
				
			}


			try {

				// Both formats use the device time zone, so the value is only reshaped, with the
				// seconds dropped. On a parse failure the label keeps its old text, but the
				// comment text below is still set because it sits outside the try.
				SimpleDateFormat parseSDF = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				String showDate = sdf.format(parseSDF.parse(taskDetailClass
						.getEventDate()));

				label_Taskcomments.setText("Latest Task Comments by "
						+ taskDetailClass.getEventUserName() + " - "
						+ showDate);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			Txt_TaskComments.setText(taskDetailClass.getEventComments());
		}

	}

	/** Insert time sheet **/
	private void insertTTSOfflineSqlite() {
		TAG = "insertTTSOfflineSqlite:";
		Log.d(MODULE, TAG);

		String TaskId = taskDetailClass.getTaskID();

		AppUpdateTaskTimeSheetHelper timeSheetHelper = new AppUpdateTaskTimeSheetHelper(
				mContext);
		timeSheetHelper.getTaskStatus(TaskId);

		// NewUpdate takes the GMT text from getTime and parses it back with the same GMT pattern,
		// so it holds epoch milliseconds cut to whole seconds, wrapped as "Date(...)". For
		// example, 1234567000 ms gives "Date(1234567000)".
		SimpleDateFormat stz = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		stz.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date myDate = null;

		try {
			String time = getTime();
			myDate = stz.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long time = 0;
		time = myDate.getTime();
		String NewUpdate = "Date(" + time + ")";

		String unique_id = AppUtils.createUniqueId();
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		// Examples: 14:47 gives "14:30", and 9:05 gives "09:00" once padded.
		int mins = c.get(Calendar.MINUTE);
		// Round down to the half hour
		if (mins < 30) {
			mins = 0;
		} else {
			mins = 30;
		}
		int hr = c.get(Calendar.HOUR_OF_DAY);

		// Hour, minute, day and month are each zero-padded to two digits, so an hour of 9 becomes
		// "09" and 10 stays "10".
		String Str_hr = "";
		if (hr < 10) {
			Str_hr = "0" + hr;
		} else {
			Str_hr = "" + hr;
		}

		String Str_mins = "";
		if (mins < 10) {
			Str_mins = "0" + mins;
		} else {
			Str_mins = "" + mins;
		}

		int date = c.get(Calendar.DAY_OF_MONTH);
		String Str_date = "";
		if (date < 10) {
			Str_date = "0" + date;
		} else {
			Str_date = "" + date;
		}

		// Calendar.MONTH counts from zero, so 1 is added to give 01 to 12.
		int month = c.get(Calendar.MONTH) + 1;
		String Str_month = "";
		if (month < 10) {
			Str_month = "0" + month;
		} else {
			Str_month = "" + month;
		}

		// TS_Date is "yyyy-MM-dd" in the device time zone, taken from the same Calendar as the
		// rounded time.
		int year = c.get(Calendar.YEAR);

		/** Date **/
		String TS_Date = "" + year + "-" + Str_month + "-" + Str_date;

		// Start and end are the same string, so the entry spans no time. The checks below always
		// pass because both strings come from concatenation. TotalMinStr is whatever
		// mins_between_by_bosco returns for that pair.
		String StartTimeStr = Str_hr + ":" + Str_mins;
		String EndTimeStr = Str_hr + ":" + Str_mins;
		String TotalMinStr = "";
		if (StartTimeStr != null && !StartTimeStr.equals("")) {
			if (EndTimeStr != null && !EndTimeStr.equals("")) {
				TotalMinStr = AppUtils.mins_between_by_bosco(TS_Date,
						StartTimeStr, EndTimeStr);

			}
		}

		String evtdt = "";
		if (!TS_Date.equals("")) {

			// This parses TS_Date as midnight in the device time zone and reuses time, so evtdt is
			// "Date(<ms at local midnight>)".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			try {
				time = sdf.parse(TS_Date).getTime();
				evtdt = "Date(" + time + ")";
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		// Both records share the unique id, task id, times, total, user and comment. This one
		// carries the "Date(...)" event date and NewUpdate twice. The second carries the plain
		// TS_Date and AppUtils.GetDateTime() in the first timestamp position.
		TaskTimeSheetClass timeSheetClass = new TaskTimeSheetClass(unique_id,
				TaskId, evtdt, StartTimeStr, EndTimeStr, TotalMinStr, NewUpdate,
				AppUtils.G_USERID, NewUpdate, AppUtils.G_USERID, "0",
				Str_Comments);
		AppTaskTimeSheetHelper taskTimeSheetHelper = new AppTaskTimeSheetHelper(
				mContext);
		taskTimeSheetHelper.addTaskTimeSheet(timeSheetClass);

		/** Taskupdate time sheet **/
		String Str_Date_Time = AppUtils.GetDateTime();

		TaskTimeSheetClass timeSheetClass1 = new TaskTimeSheetClass(unique_id,
				TaskId, TS_Date, StartTimeStr, EndTimeStr, TotalMinStr,
				Str_Date_Time, AppUtils.G_USERID, NewUpdate, AppUtils.G_USERID,
				"0", Str_Comments);
		timeSheetHelper.addUpdateTaskTimeSheet(timeSheetClass1);

		/** Update task status **/
		AppTaskHelper taskHelper = new AppTaskHelper(mContext);
		// The task flag, the queued task update and the success alert happen only when the task
		// has no time sheet yet. If Ret is 0, the task is not re-read or queued, but the alert
		// still shows.
		if (!taskHelper.isTimeSheetExist(TaskId)) {

			long Ret = taskHelper
					.updateIsTimeSheetExist(TaskId, NewUpdate, AppUtils.G_USERID);
			Log.d(MODULE, TAG + Ret);
			if (Ret != 0) {
				TaskClass task = null;
				task = taskHelper.getTask(TaskId);

				AppUpdateTaskHelper taskUpHelper = new AppUpdateTaskHelper(
						mContext);
				if (taskUpHelper.isUpdateTaskAvailable(TaskId)) {
					taskUpHelper.updateUpdateTaskDetail(TaskId,
							task);
				} else {
					taskUpHelper.addUpdateTask(task);
				}

			}

			// Whether or not this alert shows, the back stack is popped next, which closes this
			// screen.
			AppUtils.showAlert(mActivity, ALERT_TITLE,"Task comments added successfully",0);
		}
		/** Screen kill **/
		mManager.popBackStack();

	}

	/** Get current date time in GMT **/
	public String getTime() {
		// The text has whole-second precision, and insertTTSOfflineSqlite parses it back with the
		// same GMT pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		return sdf.format(new Date());
	}

	/**
	 * This override and the ones below only call super and add no behaviour.
	 */
	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

	}

}

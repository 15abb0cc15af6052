/*
 * Form screen that adds a timesheet entry to a task, or edits one, and saves it to the server or
 * to local SQLite tables. The task and an optional existing entry arrive in the fragment's
 * arguments, and FillData and fillTimeSheetData copy them into the Str_TS* fields and the labels.
 * The date and time pickers overwrite those same fields, and the submit click reads them. On
 * submit, isTimeSheetValid runs first. Online, an AddEditTaskProcess sends the parameter list, and
 * its callback writes the local row and pops the back stack. Offline, the entry goes into both
 * timesheet tables when the task's stored status allows it.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Lifecycle order matters: onCreate captures the activity and arguments, onCreateView builds the
 * views and clears isDataFilled, and onStart fills the form, attaches listeners and builds the
 * more-menu adapter.
 */
public class FragmentAddEditTimeSheet extends Fragment {
	public static final String MODULE = "FAddEditTimeSheet";

	/**
	 * Static and overwritten by nearly every method, so it is shared by all instances, and
	 * exception logs show whichever method last set it.
	 */
	public static String TAG = "";
	public static String ALERT_TITLE = "";
	/**
	 * Replaced in onCreate by getArguments(), so it can become null; FillData then leaves the form
	 * empty in add mode.
	 */
	Bundle Args = new Bundle();
	ActionBarActivity mActivity;
	Context mContext;
	private FragmentManager mManager;
	private Typeface tf_dosis_light, tf_dosis_bold;
	LinearLayout Lyt_TimeSheetAdd;
	TextView Txt_TSDate, Txt_TSStartTime, Txt_TSEndTime, Txt_Heading;
	Button Btn_TSAdd, Btn_More;
	EditText Txt_TSDetail;	
	
	TaskClass objTask;
	/**
	 * Str_TSDate holds yyyy-MM-dd and both times hold HH:mm; the labels show the date as
	 * dd/MM/yyyy instead, and these strings are what get validated, sent and stored.
	 */
	String Str_TSDate = "", Str_TSStartTime = "", Str_TSEndTime = "";
	/**
	 * Str_TSID is set only in edit mode, and Str_TSComment is re-read from the comment box on
	 * every validation.
	 */
	String Str_TSID = "", Str_TSComment = "";
	boolean isDataFilled = false;
	
	/**
	 * Stays -1 for a new entry; fillTimeSheetData sets it to 0, which the submit click treats as
	 * edit mode.
	 */
	int TSIndex = -1;	
	String Str_CompanyName = "Select";
	String Str_TaskId = "", Str_EntityId = "";
	/**
	 * Non-null only when the arguments carry an existing entry, which switches the form to edit
	 * mode.
	 */
	ViewTimeSheetClass mTimeSheetClass;
	
	PopupWindow popupWindow;
	MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	
	public FragmentAddEditTimeSheet() { }

	/**
	 * The host must be an ActionBarActivity; a failed cast or lookup is caught, logged and sent
	 * through BugUtils, which leaves mManager or Args unset for later steps.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		
		try{
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
		    mManager = mActivity.getSupportFragmentManager();			
		    Args = this.getArguments();
		    
		}catch(Exception e){
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	/**
	 * The fonts load outside the try block, so a missing asset propagates out of this method
	 * instead of being reported.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View rootView = inflater.inflate(R.layout.fragment_add_edit_timesheet, container, false);
		
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
	    tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
			
		try{
			// With no options menu, the framework does not call onCreateOptionsMenu or
			// onOptionsItemSelected for this fragment.
			setHasOptionsMenu(false);
			if(rootView!=null){
				initUI(rootView);
				// Reset on each new view so that onStart fills the new widgets from the arguments
				// once.
				isDataFilled = false;
			}			
		}catch(Exception e){
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return rootView;
	}
	
	/**
	 * Initialize all UI Controls
	 */
	private void initUI(View rootview){
		// A failure here is only logged; any widget it leaves null makes SetListeners throw later
		// in onStart, where the error is reported.
		TAG = "initUI";
		Log.d(MODULE, TAG);
	    
		try{
		    Txt_Heading = (TextView) rootview.findViewById(R.id.lblHeadingInAT);		    
		    Lyt_TimeSheetAdd = (LinearLayout) rootview.findViewById(R.id.linearLayoutAddUpdateTimeSheetInET);
		    Txt_TSDate = (TextView) rootview.findViewById(R.id.lblAddDateInITS);
		    Txt_TSStartTime = (TextView) rootview.findViewById(R.id.lblAddStartTimeInITS);
		    Txt_TSEndTime = (TextView) rootview.findViewById(R.id.lblAddEndTimeInITS);
		    Txt_TSDetail = (EditText) rootview.findViewById(R.id.txtAddCommentsInITS);
		    Btn_TSAdd = (Button) rootview.findViewById(R.id.btnAddInET);
		    Btn_TSAdd.setText(mContext.getResources().getString(R.string.btn_add));
	    
			// The More button lives in the activity's custom action bar view, not in this layout,
			// and is hidden here although SetListeners still attaches the click handler.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.INVISIBLE);
		    
		    Txt_Heading.setTypeface(tf_dosis_light);
		    Txt_TSDate.setTypeface(tf_dosis_light);
		    Txt_TSStartTime.setTypeface(tf_dosis_light);
		    Txt_TSEndTime.setTypeface(tf_dosis_light);
		    Txt_TSDetail.setTypeface(tf_dosis_light);
		    Btn_TSAdd.setTypeface(tf_dosis_light);
		    
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	
	/**
	 * Sets the action bar title text and its light font from the custom view; failures are only
	 * logged.
	 */
	private void setAppTitle(){
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		
		try{			
			TextView textViewAppTitle;
			textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			Typeface tf_dosis_light = null;
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
			textViewAppTitle.setTypeface(tf_dosis_light);
			textViewAppTitle.setText("Business Listings");
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		
		try{		
			mManager = mActivity.getSupportFragmentManager();
			
		    // The fields are filled from the arguments once per created view, so unsaved
		    // picker choices survive the fragment becoming visible again.
		    if (!isDataFilled) {
		    	FillData();
		    	isDataFilled = true;
		    }
		    SetListeners();		    
		    
		    LoadMoreMenu();
		}catch(Exception e){
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Every clickable control shares _OnClickListener, which dispatches on the view id, so a new
	 * control needs a case in that switch.
	 */
	public void SetListeners(){
		Btn_More.setOnClickListener(_OnClickListener);
		
		Txt_TSDate.setOnClickListener(_OnClickListener);
		Txt_TSStartTime.setOnClickListener(_OnClickListener);
		Txt_TSEndTime.setOnClickListener(_OnClickListener);
		
		Btn_TSAdd.setOnClickListener(_OnClickListener);
	}

	/**
	 * Rebuilt on each onStart; ShowMoreMenu depends on _AdapterMoreMenu existing, so this must run
	 * before the More button is used.
	 */
	public void LoadMoreMenu(){
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try{
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			
			Lst_MoreMenu.add(new MoreMenuModel("Add Event",R.drawable.addevent_640));
			Lst_MoreMenu.add(new MoreMenuModel("View Events",R.drawable.viewtasks_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Edit Task",R.drawable.edit_task_640));
			Lst_MoreMenu.add(new MoreMenuModel("Comments",R.drawable.comments_640));
			
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		}catch(Exception e){
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}
	
	/**
	 * Requires B_TaskObject whenever arguments exist: a null task throws here, and onStart catches
	 * and reports it, leaving the form unfilled.
	 */
	public void FillData(){
		TAG = "FillData";
		Log.d(MODULE, TAG);
		
		if(Args != null){						
			objTask = (TaskClass) Args.getParcelable("B_TaskObject");
			mTimeSheetClass = (ViewTimeSheetClass) Args.getParcelable("B_TimeSheetObject");
			
			Str_CompanyName = objTask.getRecordName();
			Str_TaskId = objTask.getTaskId();
			Str_EntityId = objTask.getEntityId();
							
			// Written in add form first; fillTimeSheetData overwrites it with the edit heading
			// when an entry is present.
			Txt_Heading.setText("Add Event - " + Str_CompanyName);
			
			if (mTimeSheetClass != null){
				fillTimeSheetData();
			}

		}
	}

	/**
	 * Offline insert: a null task status falls into the else branch with the completed message,
	 * just like a Completed status. Either way the back stack is popped, so the form closes
	 * whether or not a row was written.
	 */
	private void insertTTSOfflineSqlite() {
		AppUpdateTaskTimeSheetHelper mUpdateTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(mContext);
    	String TaskStatus = mUpdateTimeSheetHelper.getTaskStatus(Str_TaskId);
    	
    	if (TaskStatus != null && !TaskStatus.equalsIgnoreCase("Completed")){
    		// Timestamp in the same Date(milliseconds) text form that fillTimeSheetData strips
    		// back to a number.
    		String TTS_CreatedDate = "Date(" + (Long.valueOf(System.currentTimeMillis())).toString() + ")";
    		String Tsid = AppUtils.createUniqueId();
    		// Unlike the other writers, this passes the date as well as both times.
    		String TimeDiff = AppUtils.mins_between_by_bosco(this.Str_TSDate,this.Str_TSStartTime,this.Str_TSEndTime);
    		// Parses the yyyy-MM-dd date at local midnight and wraps its milliseconds as Date(n);
    		// an empty or unparsable date leaves Date2 empty.
    		SimpleDateFormat formDate = new SimpleDateFormat("yyyy-MM-dd");
    		String Date2="";
    		try {
    			if (!this.Str_TSDate.equals(""))
    			Date2 = "Date(" + formDate.parse(this.Str_TSDate).getTime() + ")";
    		} catch (ParseException e1) {
    			e1.printStackTrace();
    			
    		}
    		
    		// Insert rows fill the seventh and eighth constructor arguments with the timestamp and
    		// user id, leaving the ninth and tenth empty; the edit paths fill them the other way
    		// round.
    		TaskTimeSheetClass mTaskTimeSheetClass = new TaskTimeSheetClass( 
    				Tsid, this.Str_TaskId, Date2, 
    				this.Str_TSStartTime, this.Str_TSEndTime, TimeDiff,
    				TTS_CreatedDate, AppUtils.G_USERID, "", "", "0", 
    				this.Str_TSComment);
    		AppTaskTimeSheetHelper mTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
    		mTaskTimeSheetHelper.addTaskTimeSheet(mTaskTimeSheetClass);
    		
    		// The second row gets the AppUtils.GetDateTime() form of the timestamp and the plain
    		// yyyy-MM-dd date, not the Date(n) forms used above.
    		TTS_CreatedDate = AppUtils.GetDateTime();
    		
    		TaskTimeSheetClass mUpdateTaskTimeSheetClass = new TaskTimeSheetClass( 
    				Tsid, this.Str_TaskId, this.Str_TSDate,
    				this.Str_TSStartTime, this.Str_TSEndTime, TimeDiff,
    				TTS_CreatedDate, AppUtils.G_USERID, "",
    				"", "0", this.Str_TSComment);
    		
    		// The same generated id keys both rows, linking the local TaskTimeSheet entry to its
    		// pending UpdateTaskTimeSheet record.
    		mUpdateTimeSheetHelper.addUpdateTaskTimeSheet(mUpdateTaskTimeSheetClass);
    		    	    		
    		AppUtils.showAlert(mActivity,ALERT_TITLE, "Task TimeSheet Inserted Successfully", 0);
    	}else {
    		AppUtils.showAlert(mActivity,ALERT_TITLE, "Task you have selected is already completed. You cannot add timesheet entries.", 0);
    	}
    	mManager.popBackStack();
	}

	/**
	 * Called only after the server accepts an insert; the id the server returned becomes the local
	 * row id, and no pending-update row is written because the server already has the entry.
	 */
	private void insertTTSOnlineSqlite(String RecordID) {
		String TTS_CreatedDate = "Date(" + (Long.valueOf(System.currentTimeMillis())).toString() + ")";
		String Tsid = RecordID;
		// This path and both edit paths compute the minutes from the two times alone.
		String TimeDiff = AppUtils.mins_between(this.Str_TSStartTime,this.Str_TSEndTime);
		SimpleDateFormat formDate = new SimpleDateFormat("yyyy-MM-dd");
		String Date2="";
		try {
			if (!this.Str_TSDate.equals(""))
				Date2 = "Date(" + formDate.parse(this.Str_TSDate).getTime() + ")";
		} catch (ParseException e1) {
			e1.printStackTrace();
			
		}
		TaskTimeSheetClass mTaskTimeSheetClass = new TaskTimeSheetClass( 
				Tsid, this.Str_TaskId, Date2, 
				this.Str_TSStartTime, this.Str_TSEndTime, TimeDiff,
				TTS_CreatedDate, AppUtils.G_USERID, "", "", "0", 
				this.Str_TSComment);
		AppTaskTimeSheetHelper mTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
		mTaskTimeSheetHelper.addTaskTimeSheet(mTaskTimeSheetClass);
	}
	
	/**
	 * Offline edit of the entry identified by Str_TSID. The status check and the unconditional
	 * popBackStack match the offline insert.
	 */
	private void editTTSOfflineSqlite() {
		AppUpdateTaskTimeSheetHelper mUpdateTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(mContext);
    	String TaskStatus = mUpdateTimeSheetHelper.getTaskStatus(Str_TaskId);
    	
    	if (TaskStatus != null && !TaskStatus.equalsIgnoreCase("Completed")){
    		String TTS_UpdatedDate = "Date(" + (Long.valueOf(System.currentTimeMillis())).toString() + ")";
    		String Tsid = Str_TSID;
    		String TimeDiff = AppUtils.mins_between(this.Str_TSStartTime,this.Str_TSEndTime);
    		SimpleDateFormat formDate = new SimpleDateFormat("yyyy-MM-dd");
    		String Date2="";
    		try {
    			if (!this.Str_TSDate.equals(""))
    				Date2 = "Date(" + formDate.parse(this.Str_TSDate).getTime() + ")";
    		} catch (ParseException e1) {
    			e1.printStackTrace();    			
    		}
    		
    		// Update the TaskTimeSheet table
    		TaskTimeSheetClass mTaskTimeSheetClass = new TaskTimeSheetClass(
					Tsid, this.Str_TaskId, Date2,
					this.Str_TSStartTime, this.Str_TSEndTime, TimeDiff, "", "", TTS_UpdatedDate, AppUtils.G_USERID, "0", this.Str_TSComment);
			
			AppTaskTimeSheetHelper mTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
			mTaskTimeSheetHelper.updateTaskTimeSheet(Tsid, mTaskTimeSheetClass);  
	    	
	    	// Record the change in the UpdateTaskTimeSheet table
	    	TTS_UpdatedDate = AppUtils.GetDateTime();
			TaskTimeSheetClass mUpdateTaskTimeSheetClass = new TaskTimeSheetClass(
					Tsid, this.Str_TaskId, this.Str_TSDate,
					this.Str_TSStartTime, this.Str_TSEndTime, TimeDiff, "", "", TTS_UpdatedDate, AppUtils.G_USERID, "0", this.Str_TSComment);
			
	    	// Keeps at most one pending-update row per entry id: a second offline edit overwrites
	    	// the first pending record instead of adding another.
	    	if (mUpdateTimeSheetHelper
					.isUpdateTaskTimeSheetAvailable(Tsid))
				mUpdateTimeSheetHelper.updateUpdateTaskTimeSheet(
						Tsid, mUpdateTaskTimeSheetClass);
			else
				mUpdateTimeSheetHelper.addUpdateTaskTimeSheet(mUpdateTaskTimeSheetClass);
	    	
			
			AppUtils.showAlert(mActivity,ALERT_TITLE, "Task TimeSheet Edited Successfully", 0);
    	}else {
    		AppUtils.showAlert(mActivity,ALERT_TITLE, "Task you have selected is already completed. You cannot update timesheet entries.", 0);
    	}
    	mManager.popBackStack();
	}
	
	/**
	 * Runs after a successful online edit, and it updates the local row whose id the server
	 * returned.
	 */
	private void editTTSOnlineSqlite(String TSID) {
		String TTS_UpdatedDate = "Date(" + (Long.valueOf(System.currentTimeMillis())).toString() + ")";
		String Tsid = TSID;
		String TimeDiff = AppUtils.mins_between(this.Str_TSStartTime,this.Str_TSEndTime);
		SimpleDateFormat formDate = new SimpleDateFormat("yyyy-MM-dd");
		String Date2="";
		try {
			if (!this.Str_TSDate.equals(""))
				Date2 = "Date(" + formDate.parse(this.Str_TSDate).getTime() + ")";
		} catch (ParseException e1) {
			e1.printStackTrace();    			
		}
		
		// Update the TaskTimeSheet table
		TaskTimeSheetClass mTaskTimeSheetClass = new TaskTimeSheetClass(
				Tsid, this.Str_TaskId, Date2,
				this.Str_TSStartTime, this.Str_TSEndTime, TimeDiff, "", "", TTS_UpdatedDate, AppUtils.G_USERID, "0", this.Str_TSComment);
		
		AppTaskTimeSheetHelper mTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
		mTaskTimeSheetHelper.updateTaskTimeSheet(Tsid, mTaskTimeSheetClass);  
	}
	
	/**
	 * Copies an existing entry into both the labels and the Str_TS* fields, so resubmitting
	 * unchanged values still passes validation.
	 */
	protected void fillTimeSheetData()
	{
		TAG = "fillTimeSheetData";
		Log.d(MODULE, TAG);

		try{
			// Any value other than -1 marks edit mode for the submit handler.
			TSIndex = 0;

			Str_TSID = mTimeSheetClass.getTSIID();			
			SimpleDateFormat formDate = new SimpleDateFormat("dd/MM/yyyy");
			// Drops the first five characters and the last one, turning Date(86400000) into
			// 86400000. The value is then formatted as dd/MM/yyyy for the label and yyyy-MM-dd for
			// the stored field, both in the default time zone.
			long mMilliSecond = Long.parseLong(this.mTimeSheetClass.getTSDate().substring(5, this.mTimeSheetClass.getTSDate().length()-1));
			String Date1 = formDate.format(new Date(mMilliSecond));
			Txt_TSDate.setText(Date1);
			formDate = new SimpleDateFormat("yyyy-MM-dd");
			Date1 = formDate.format(new Date(mMilliSecond));
			Str_TSDate = Date1;
			
			// Keeps the first five characters, so 09:30:00 becomes 09:30, matching what the time
			// pickers produce.
			Txt_TSStartTime.setText(this.mTimeSheetClass.getStartTime().substring(0, 5));
			Str_TSStartTime = this.mTimeSheetClass.getStartTime().substring(0, 5);
			
			Txt_TSEndTime.setText(this.mTimeSheetClass.getEndTime().substring(0, 5));
			Str_TSEndTime = this.mTimeSheetClass.getEndTime().substring(0, 5);
			
			Txt_TSDetail.setText(this.mTimeSheetClass.getComments());
			Str_TSComment = this.mTimeSheetClass.getComments();
			
			// A failure part way through leaves the earlier fields filled, and an OutOfMemoryError
			// is swallowed silently.
			Btn_TSAdd.setText((mContext.getResources().getString(R.string.btn_update)));
			Txt_Heading.setText("Edit Event - " + Str_CompanyName);

		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);				
		}catch (OutOfMemoryError e) { 	}
	}

	/**
	 * Checks run in a fixed order, and only the first missing value is alerted before returning
	 * false, so the user fixes one field at a time.
	 */
	protected boolean isTimeSheetValid(){		
		
		// Copied here because the comment box has no listener; the text must be read at submit
		// time before the empty check and before any parameter list is built.
		this.Str_TSComment = Txt_TSDetail.getText().toString();
		
		if(this.Str_TSDate.equals("")){
			AppUtils.showAlert(mActivity, ALERT_TITLE,"Please select the date",0);
			return false;
		}
		
		if(this.Str_TSStartTime.equals("")){
			AppUtils.showAlert(mActivity, ALERT_TITLE,"Please select the start time",0);
			return false;
		}
		
		if(this.Str_TSEndTime.equals("")){
			AppUtils.showAlert(mActivity, ALERT_TITLE,"Please select the end time",0);
			return false;
		}
		
		if(this.Str_TSComment.equals("")){
			AppUtils.showAlert(mActivity, ALERT_TITLE,"Please enter Comment.", 0);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Sends seven pairs in this order, with TSID first identifying the entry to change; the values
	 * are the yyyy-MM-dd date and HH:mm times.
	 */
	public List<Pair<String, String>> FormEditTimeSheetUrl(){
		TAG = "FormEditTimeSheetUrl";
		Log.d(MODULE, TAG);
		
		List<Pair<String,String>> Parameters=new ArrayList<Pair<String,String>>(2);		
		try{
			Parameters.add(new Pair<String, String>("TSID", Str_TSID));
			Parameters.add(new Pair<String, String>("TaskId", Str_TaskId));
			Parameters.add(new Pair<String, String>("TSDate", Str_TSDate));
			Parameters.add(new Pair<String, String>("StartTime", Str_TSStartTime));
			Parameters.add(new Pair<String, String>("EndTime", Str_TSEndTime));
			Parameters.add(new Pair<String, String>("Comments", Str_TSComment));
			Parameters.add(new Pair<String,String>("UserId", AppUtils.G_USERID));
		}catch(Exception ex){
			System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());
		}
		return Parameters;
	}

	/**
	 * Same fields as the edit list minus TSID, with UserId placed second; the server returns the
	 * new entry's id in the callback.
	 */
	public List<Pair<String, String>> FormInsertTimeSheetUrl(){
		TAG = "FormInsertTimeSheetUrl";
		Log.d(MODULE, TAG);
		
		List<Pair<String,String>> Parameters=new ArrayList<Pair<String,String>>(2);
	    try{  
	    	Parameters.add(new Pair<String, String>("TaskId", Str_TaskId));
			Parameters.add(new Pair<String, String>("UserId", AppUtils.G_USERID));			
			Parameters.add(new Pair<String, String>("TSDate", Str_TSDate));
			Parameters.add(new Pair<String, String>("StartTime", Str_TSStartTime));
			Parameters.add(new Pair<String, String>("EndTime", Str_TSEndTime));		
			
			Parameters.add(new Pair<String, String>("Comments", Str_TSComment));
	    }catch(Exception ex){
	    	System.out.println("Error Occured At Form Url Registration  - "+ex.getMessage());
	    }
	    return Parameters;
	}
	
	/**
	 * Builds a new focusable popup each time, showing the list made by LoadMoreMenu below the More
	 * button. If the adapter is still null, getCount throws, and the error is only logged.
	 */
	public void ShowMoreMenu(){
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		
		try{
			popupWindow = new PopupWindow(mActivity);
			 
			Drawable mDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(mDrawable);
			
			ListView mListView = new ListView(mActivity); 
			 
			mListView.setAdapter(_AdapterMoreMenu);
			 
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
			
			// make the popup window focusable
			popupWindow.setFocusable(true);
			 
			// set the list view as pop up window content
			popupWindow.setContentView(mListView);
			mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measuring with unspecified bounds lets the list compute its natural size before the
			// popup gets its fixed width and wrap-content height.
			mListView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
			 			
			mListView.setOnItemClickListener(_OnMoreItemClickListener);
			
			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			
			mListView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);				
		}catch (OutOfMemoryError e) { 	}
	}
	
	public void HideKeyBoard(){
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the fragment's root view token, so it needs the view to exist; each picker calls it
        // first so the keyboard does not cover the dialog.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is read but unused; every item is reported as handled by returning true.
		item.getItemId();

		return true;
	}

	// mPickerFor: 4 = timesheet date
	protected void showDatePcikerDialog(final int mPickerFor, String SelectDate){
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		
		HideKeyBoard();
			
		// The dialog opens on today's date unless a stored date is passed in.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog dlg=new DatePickerDialog(
			    mContext, 
			    new DatePickerDialog.OnDateSetListener() {				
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {					    			    	
				    	// Zero-pads day and month, so day 7 with month index 2 gives 07 and 03.
				    	// The label then reads 07/03/Y and the stored field Y-03-07 for year Y.
				    	String SDay = "", SMonth = "";
						if (dayOfMonth < 10)
							SDay = "0" + dayOfMonth;
						else
							SDay = dayOfMonth + "";
						if (monthOfYear + 1 < 10)
							SMonth = "0" + (monthOfYear + 1);
						else
							SMonth = (monthOfYear + 1) + "";
				    		                		            
			             // Only code 4 writes the date; any other code closes the dialog without
			             // changing the form.
			             if (mPickerFor==4)
			             {
			            	 Txt_TSDate.setText(SDay + "/" + SMonth + "/" + year);
			            	 Str_TSDate = year + "-" + SMonth + "-" + SDay;
			             }
			        }
			    }, 
			    cal.get(Calendar.YEAR), 
			    cal.get(Calendar.MONTH), 
			    cal.get(Calendar.DAY_OF_MONTH));			
		
		if (SelectDate.length() > 0){
	    	String[] arrSelectDate = SelectDate.split("-");
	    	// Splits the stored yyyy-MM-dd value and subtracts one from the month because the
	    	// picker's months start at zero, so month 03 reopens as index 2.
	    	dlg.updateDate(Integer.parseInt(arrSelectDate[0]), Integer.parseInt(arrSelectDate[1]) - 1, Integer.parseInt(arrSelectDate[2]));
		}else
			dlg.setTitle("Select Date");
	    
	    // Not cancelable, so the user must choose Set or the negative button to close it.
	    dlg.setCancelable(false);
	    dlg.show();
		     
	}
	
	// mPickerFor: 4 = start time, 5 = end time
	protected void showTimePcikerDialog1(final int mPickerFor, String SelectTime){
		// Plain 24-hour picker starting at the current time; the click handler opens
		// showTimePcikerDialog instead.
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();
			
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		TimePickerDialog dlg=new TimePickerDialog(
			    mContext, 
			    new TimePickerDialog.OnTimeSetListener(){
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						// Zero-pads both parts, so hour 9 and minute 5 become 09:05, the HH:mm
						// form validation and storage expect.
						String SHour = "", SMinute = "";
						if (hourOfDay < 10)
							SHour = "0" + hourOfDay;
						else
							SHour = hourOfDay + "";
						
						if (minute < 10)
			            	SMinute = "0"+minute;
			            else
			            	SMinute = minute+"";
						
						if (mPickerFor==4)
				             {
				            	 Txt_TSStartTime.setText(SHour + ":" + SMinute);
				            	 Str_TSStartTime = SHour + ":" + SMinute;
				             }else if (mPickerFor==5)
				             {
				            	 Txt_TSEndTime.setText(SHour + ":" + SMinute);
				            	 Str_TSEndTime = SHour + ":" + SMinute;
				             }
					}				             
			    }, 
			    cal.get(Calendar.HOUR_OF_DAY), 
			    cal.get(Calendar.MINUTE), 
			    true);			
		// A stored HH:mm value reopens the dialog at that time; an empty value keeps the current
		// time and sets a title.
		if (SelectTime.length() > 0){
	    	String[] arrSelectDate = SelectTime.split(":");
	    	dlg.updateTime(Integer.parseInt(arrSelectDate[0]), Integer.parseInt(arrSelectDate[1]));
		}else
			dlg.setTitle("Select Time");
	    
	    dlg.setCancelable(false);
	    dlg.show();
		     
	}
	
	// mPickerFor: 4 = start time, 5 = end time
	protected void showTimePcikerDialog(final int mPickerFor, String SelectTime){
		// Picker used by both time labels; it goes through CustomTimePickerDialog with the 24-hour
		// view.
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		HideKeyBoard();
			
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		
		// start at the current half hour
		int mMinute = 0;
		// Rounds the current minute down to the half hour, so 14:47 opens at 14:30 and 14:12 at
		// 14:00.
		if (cal.get(Calendar.MINUTE) < 30)
			mMinute = 0;
		else
			mMinute = 30;
		
		// Code 4 fills the start time and code 5 the end time; any other code changes nothing.
		CustomTimePickerDialog dlg=new CustomTimePickerDialog(
			    mContext, 
			    new TimePickerDialog.OnTimeSetListener(){
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String SHour = "", SMinute = "";
						if (hourOfDay < 10)
							SHour = "0" + hourOfDay;
						else
							SHour = hourOfDay + "";
						
						if (minute < 10)
			            	SMinute = "0"+minute;
			            else
			            	SMinute = minute+"";
						
						if (mPickerFor==4)
				             {
				            	 Txt_TSStartTime.setText(SHour + ":" + SMinute);
				            	 Str_TSStartTime = SHour + ":" + SMinute;
				             }else if (mPickerFor==5)
				             {
				            	 Txt_TSEndTime.setText(SHour + ":" + SMinute);
				            	 Str_TSEndTime = SHour + ":" + SMinute;
				             }
					}				             
			    }, 
			    cal.get(Calendar.HOUR_OF_DAY), 
			    mMinute, 
			    true);			
		// Reopening on a stored value such as 09:45 splits it into hour 9 and minute 45 for
		// updateTime.
		if (SelectTime.length() > 0){
	    	String[] arrSelectDate = SelectTime.split(":");
	    	dlg.updateTime(Integer.parseInt(arrSelectDate[0]), Integer.parseInt(arrSelectDate[1]));
		}else
			dlg.setTitle("Select Time");
	    
	    dlg.setCancelable(false);
	    dlg.show();
		     
	}

	/**
	 * Single click handler for the More button, the three picker labels and the submit button; any
	 * exception is logged and sent through BugUtils.
	 */
	View.OnClickListener _OnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			try{
				// Each label opens its picker seeded with its current stored value, so an edit
				// resumes from the prefilled time or date.
				switch (view.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;
				case R.id.lblAddStartTimeInITS:
					showTimePcikerDialog(4,Str_TSStartTime);
					break;
				case R.id.lblAddEndTimeInITS:
					showTimePcikerDialog(5,Str_TSEndTime);
					break;
				case R.id.lblAddDateInITS:
					showDatePcikerDialog(4,Str_TSDate);
					break;
					
				// Submit splits four ways: edit or insert by TSIndex, then online or offline by
				// AppUtils.isOnline.
				case R.id.btnAddInET:
					if(isTimeSheetValid()) {
						if(TSIndex!=-1) {
							//edit task timesheet details
							if (AppUtils.isOnline(mContext)){
								// Code 6 with the edit parameter list; the server's message is
								// always shown, but the local update and leaving the screen happen
								// only on success with Status 1 and a non-empty ReturnID.
								AddEditTaskProcess mAddEditTaskProcess = new AddEditTaskProcess(mActivity,
										new AddEditBusinessListener() {

											@Override
											public void onAddEditBussinessExecuted(
													boolean isSuccesful, int Status,
													String Message, String ReturnID) {

												AppUtils.showAlert(mActivity,
														ALERT_TITLE, Message, 0);

												if (isSuccesful) {
													if (Status == 1) {

														if (!ReturnID.equals("")) {
															editTTSOnlineSqlite(ReturnID);
															mManager.popBackStack();
														}
													}
												}
											}

											@Override
											public void onEditTaskDetailFetched(
													boolean isSuccesful, int Status,
													String Message,
													TaskDetailClass mTaskDetailClass) {
											}

											// Both detail callbacks are left empty; this screen
											// acts only on the add/edit result.
											@Override
											public void onViewTaskDetailFetched(
													boolean isSuccesful, int Status,
													String Message,
													ViewTaskDetailClass mViewTaskDetailClass) {
											}
											
										},
										FormEditTimeSheetUrl(), 6);
						         // Runs on the thread pool executor, so it does not wait behind
						         // other AsyncTasks queued on the serial executor.
						         mAddEditTaskProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
					        } else {
					        	// Offline edit writes locally and closes the form itself.
					        	editTTSOfflineSqlite();
							}
												
						}					
						else {
							//insert new timesheet						
							if (AppUtils.isOnline(mContext)){
								// Code 5 with the insert list; on failure the form stays open with
								// the user's values so they can retry.
								AddEditTaskProcess _AddEditTaskProcess = new AddEditTaskProcess(mActivity,
										new AddEditBusinessListener() {

											@Override
											public void onAddEditBussinessExecuted(
													boolean isSuccesful, int Status,
													String Message, String ReturnID) {

												AppUtils.showAlert(mActivity,
														ALERT_TITLE, Message, 0);

												if (isSuccesful) {
													if (Status == 1) {
														// The returned id becomes the local row id, so an
														// empty id writes nothing and keeps the form open.
														if (!ReturnID.equals(""))
														{
															insertTTSOnlineSqlite(ReturnID);
															mManager.popBackStack();
														}													
													}
												}
											}

											@Override
											public void onEditTaskDetailFetched(
													boolean isSuccesful, int Status,
													String Message,
													TaskDetailClass mTaskDetailClass) {
											}

											@Override
											public void onViewTaskDetailFetched(
													boolean isSuccesful, int Status,
													String Message,
													ViewTaskDetailClass mViewTaskDetailClass) {
											}
										},
										FormInsertTimeSheetUrl(),
										5);
								_AddEditTaskProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
							} else { 
								// Offline insert generates its own id and always closes the form.
								insertTTSOfflineSqlite();
							}						
						}	    				    		
					}
					break;

				default:
					break;
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Every more-menu item only dismisses the popup; the position is not read, so no item triggers
	 * any other action.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
        	TAG = "OnItemClickListener";
        	Log.d(MODULE, TAG);

        	try {
				Log.d(MODULE, TAG + "More item Selected");
				if (popupWindow.isShowing())
					popupWindow.dismiss();
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
        }
        
    };

}

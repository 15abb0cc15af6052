/*
 * Edits one task that may carry a checklist. onCreate takes the task, record and entity ids from
 * the fragment arguments, and onStart starts two loads in parallel: the status list and the task
 * detail. Their callbacks, onCommontListLoaded and onEditTaskDetailFetched, fill the form through
 * SetData. Saving runs IsValid, which joins the picked date and time parts into request fields
 * and, when a checklist task is moved to the completed status, checks every mandatory checklist
 * item in the local database before marking the checklist entry complete. FormEditTaskUrl then
 * builds the save request from the same shared Str_* fields, and a successful save may also edit
 * or create a time sheet entry, locally and on the server. Other methods open related screens from
 * the More menu, list time sheet rows and send arrived or left on-site GPS details.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadArrivedOnSiteDetailsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.offline.asyncprocesses.LoadOfflineHistoryWallList;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * The fragment implements the listener interface of each async loader it starts, so each loader
 * reports back through one of the callback methods below. Most state lives in the Str_* fields;
 * onCreate, SetData, the pickers and IsValid write them in that order.
 */
public class FragmentEditSPChecklistTask extends Fragment implements CommonListListener, AddEditContactsListener,
		AddEditBusinessListener, OnCheckedChangeListener, OfflienHistoryWallListListener, DownloadHistoryWallListListener,
		TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener, NotificationDetailListener,
		NotificationCountListener
{
	/**
	 * Fixed log tag passed as the first argument of every Log call in this class.
	 */
	public static final String			MODULE									= "FragmentEditSPCLTask";
	/**
	 * Static and overwritten at the start of most methods, so a log line names the last method
	 * that set it. Because the field is static, every instance of this fragment and every
	 * anonymous listener inside it share one value.
	 */
	public static String			    TAG										= "";
	/**
	 * Each Goto method sets this before navigating and uses it both as the fragment tag and as the
	 * back stack entry name.
	 */
	public static String			    FRAGMENT_TITLE							= "";
	/**
	 * Set in onCreate from the app_name string resource and used as the title of most alerts shown
	 * here.
	 */
	public static String			    ALERT_TITLE								= "";		
	/**
	 * IsValid clears the shared-with, notify-to and sign-user values when they still hold this
	 * button text, so the request sends an empty string instead.
	 */
	public static String			    BTN_CAT_TEXT							= "Select";

	/**
	 * SHEET_OPEN and SHEET_CLOSE are the tag values ToggleTimeSheetViewList and
	 * onTimeSheetListLoaded put on Lyt_TimeSheetToggle to record whether the time sheet list is
	 * expanded.
	 */
	public static String SHEET_OPEN = "OPEN", SHEET_CLOSE = "CLOSE", SHEET_STATUS = "";
	
	/**
	 * GMT timestamp written by getCurrentDateTime. FormUrl calls that method as a side effect, and
	 * FormUrlWithRecordId sends the value as SyncDate, so it stays empty until FormUrl has run
	 * once.
	 */
	public String	                    syncDate								= "";
	/**
	 * Set in onEditTaskDetailFetched from the user type and, for entity id 16, from a local
	 * ownership query. SetData uses it to enable or lock the form and the save icon,
	 * addTimeSheetLst uses it to enable the edit buttons, and GotoJobCommentsView passes it on.
	 */
	boolean                             checkEditFlag                           = false;
	/**
	 * Set by SetData when the detail's IsChecklistTask is "true" or "1". It controls whether the
	 * checklist views and menu entry appear and whether IsValid runs the completion check, and
	 * FormEditTaskUrl sends it as the text "true" or "false".
	 */
	boolean                             isChecklistTask                         = false;
	/**
	 * Holds "Arrival" or "Left". It is set just before each on-site request, and
	 * onTaskArrivedLeftOnSiteDetailsLoaded reads it to pick the message for a response code.
	 */
	private String                      OnSiteDetailsMode                       = "";   

	ActionBarActivity					mActivity;
	private FragmentManager			    mManager;
	Context								mContext;

	private SharedPreferences			mSharedPreferences;
	private Editor						mEditor;

	private Typeface					tf_dosis_bold, tf_dosis_book, tf_dosis_light;

	/**
	 * Taken from the AppTitle argument in the RecordId branch of onCreate. When it is null,
	 * setAppTitle leaves the action bar title as it was.
	 */
	private String                      Str_heading                             = null;
	/**
	 * Local-time copy of the timestamp last made by getTime. The success alerts for arrival and
	 * leaving show it, and it is written when the on-site parameters are built, before the request
	 * is sent.
	 */
	private String strTime ="";
	/**
	 * Read from the Shared_UserType preference. Types "1" and "5" skip the edit restriction in
	 * onEditTaskDetailFetched.
	 */
	private String                      userType                                = "";
	/* Task edit controls */
	EditText								Txt_TaskDetail, Txt_TaskComments, Txt_TaskTitle;
	TextView								Txt_CompleteDate, Txt_CompleteTime, Txt_Heading, Txt_SubHeading;
	TextView Label_Task_Title,Label_Status,Label_Completed_Date,Label_Latest_Task_Details,Label_Checklist_Name;
	/**
	 * SetData loads it from the detail's event comments, or "" when those are null. After a
	 * successful save it is compared with the stored event comments to decide whether a time sheet
	 * entry is edited or created.
	 */
	String                                 taskComments = "";
	
	/**
	 * True only when the arguments came from a notification. Together with hid it decides whether
	 * onCreate loads the notification detail and removes the local notification.
	 */
	private boolean                     IsNotificationTask                      = false;
	private String hid,nid;
	/**
	 * Dismissed by dismissProgress. onEditTaskDetailFetched shows its own local dialog instead of
	 * this field.
	 */
	ProgressDialog                      progressDialog                          = null;
	
	TextView								Txt_Status;
	CheckBox								Chk_AssignedTo, Chk_Flagged, Chk_Sharedwith;
	Button									Btn_More, Btn_checklist;
	ImageView								imageView_left, imageView_arrived, imgView_Save;

	String									Str_Priority							= "", Str_Status = "", Str_ParentTask = "",
																Str_AssignedTo			= "";
	/**
	 * These ids start equal to Str_NoId. IsValid compares the category, priority and parent task
	 * ids with Str_NoId and clears the ones that still match, so both must keep the same text
	 * until a real id replaces them.
	 */
	String									Str_CategoryId							= "00000000-0000-0000-0000-000000000000",
																Str_NoId				= "00000000-0000-0000-0000-000000000000",
																Str_PriorityId			= "00000000-0000-0000-0000-000000000000",
																Str_ParentTaskId		= "00000000-0000-0000-0000-000000000000",
																Str_StatusId			= "00000000-0000-0000-0000-000000000000",
																Str_AssignedToId		= "00000000-0000-0000-0000-000000000000",
																Str_SharedWithId		= "00000000-0000-0000-0000-000000000000",
																Str_NotifyToId			= "00000000-0000-0000-0000-000000000000",
																Str_SignUsersId			= "00000000-0000-0000-0000-000000000000",
																Str_SharedWithSignId	= "00000000-0000-0000-0000-000000000000",
																Str_SignedUsersSignId	= "00000000-0000-0000-0000-000000000000",
																Str_GroupNotifyToId		= "0", Str_CompanyName = "Select",
																Str_TaskId				= "", Str_EntityId = "", Str_RecordId = "";
/**
 * Date parts use yyyy-MM-dd and time parts HH:mm. IsValid joins a pair with a space into
 * Str_CreatedDateOn, Str_DueOn or Str_CompleteOn only when both parts are non-empty; otherwise the
 * combined value keeps its earlier content.
 */
String Str_CompleteOn									= "", Str_DueOn = "",
																Str_CreatedDateOn		= "", Str_AssignedDate = "", Str_DueDate = "",
																Str_CompleteDate		= "", Str_AssignedTime = "", Str_DueTime = "",
																Str_CompleteTime		= "";

	/* Flags */
	String									Str_Flagged								= "0",
																Str_ChkAssignedTo		= "", Str_ChkSharedWith = "",
																Str_SharedWith			= "", Str_NotifyTo = "", Str_TaskTitle = "",
																Str_TaskDetail			= "";

	/* Job Id,Task Id ....etc for filter */
	String									Str_URLId, Str_ObjectId = "", Str_ObjectName = "";

	/* Checklist ids of the task */
	String									Str_ChecklistEntryId, Str_ChecklistId;

	/**
	 * onCreate replaces this with getArguments(), which may be null; each branch there is guarded
	 * for that.
	 */
	Bundle									Args									= new Bundle();

	/**
	 * Zero-based indexes into the loaded lists. selectedStatusPosition is the item checked when
	 * ShowStatusPopup opens, and it is refreshed only when the status list or the task detail is
	 * applied.
	 */
	int									    selectedParentTaskPosition				= 0, selectedAssignedToPosition = 0,
												selectedPriorityPosition			= 0, selectedStatusPosition = 0;
	
	/**
	 * Replaced in isAllMandatoryFilledChecklist with the comments stored locally for this task.
	 */
	ArrayList<CheckListComments>ChecklistCommentsList = new ArrayList<CheckListComments>();
	
	boolean									IsMyContact								= false;

	boolean									IsTimeSheetAdded						= false;
	boolean         isAllAccount                            = false;  
	private String strTotalHours;
	
	TaskClass								objTaskCls;
	String TaskTitle = "";
	/** Task Detail for edit */
	TaskDetailClass							objTaskDetailCls;
	/**
	 * Pending signers built in isAllMandatoryFilledChecklist: the assignee with sign type "1" and
	 * each sharer with type "2", added only when no stored signature exists yet. Entries are
	 * appended on each call; the method does not clear the list first.
	 */
	ArrayList<ChecklistSignatures> ChecklistShareList  = new ArrayList<ChecklistSignatures>(); 
	/**
	 * Replaced in isAllMandatoryFilledChecklist with the stored signatures of this task and
	 * checklist. A bitmap is attached only when the image file exists locally, and
	 * validateMandatoryChecklist treats a missing bitmap as unsigned.
	 */
	ArrayList<ChecklistSignatures>ChecklistSignList  = new ArrayList<ChecklistSignatures>();   
    ArrayList<ChecklistSignatures> ChecklistAllSignList  = new ArrayList<ChecklistSignatures>();//to add both share sign list and sign list 

	
	ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();
	
	/**
	 * Cleared and rebuilt in isAllMandatoryFilledChecklist: first the seven fixed header fields
	 * made from the checklist record, then the task's own core fields. validateMandatoryChecklist
	 * walks it in that order.
	 */
	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>(); 

	
	/**
	 * listDataHeader holds the section headers of the checklist entry. listDataChild maps each
	 * header to its visible questions.
	 */
	ArrayList<ChecklistEntryHeader>	listDataHeader			= new ArrayList<ChecklistEntryHeader>();   
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
	/**
	 * Every question of the checklist entry, hidden ones included. The per-header pass decorates
	 * these objects, and validateMandatoryChecklist checks them all.
	 */
	ArrayList<ChecklistEntryQues>ListChecklistQues = new ArrayList<ChecklistEntryQues>();
	
	
	
	/**
	 * Set to true by SetData once the detail has been applied to the form.
	 */
	boolean isTaskDetailFilled = false;
	
	/* Click Listeners */
	
	 /** More Objects */
	MoreMenuAdapter							_AdapterMoreMenu;
	
	
	/** PopUpWindow */
	private PopupWindow					popupWindow;
	 /** List */ 
	ArrayList<MoreMenuModel>						Lst_MoreMenu;
	/**
	 * Created in UpdateArrivedLocationData and UpdateLeftLocationData.
	 * OverwriteExistingArrivalSiteDetails reuses it, so one of those two methods must have run
	 * first.
	 */
	private GPSTracker gpsTracker;

	

	/** All Lists */
	ArrayList<CommonClass>					Lst_Status;
	/**
	 * Replaced by onTimeSheetListLoaded. The edit buttons built in addTimeSheetLst index into it
	 * by row position.
	 */
	ArrayList<ViewTimeSheetClass>			Lst_TimeSheet;

	/** Index of the time sheet selected for editing */
	int										TSIndex									= -1;

	/** Containers */
	LinearLayout							Lyt_TimeSheet, Lyt_TimeSheetToggle,
												Lyt_TimeSheetContainer,Lyt_ViewChecklist;
	/** ToggleImage */
	ImageView								Img_ToggleArrow;
	
	/** String Array */
	String[]								status;
	/**
	 * Only status is filled here, by onCommontListLoaded and SetData, as the item labels for
	 * ShowStatusPopup.
	 */
	String[]								priority, parentTasks, assignedTo;
	private TextView lblAppHeaderView;

	AppAllUsersHelper		appAllUsersHelper;
	
	/** On MoreItemClick Listener */

	OnItemClickListener						_OnMoreItemClickListener				= new OnItemClickListener() {

																						@Override
																						public void onItemClick(
																								AdapterView<?> parent,
																								View view,
																								int position,
																								long id)
																						{
																							MoreMenuModel item = (MoreMenuModel) parent
																									.getAdapter()
																									.getItem(
																											position);
																							TAG = "OnItemClickListener";
																							Log.d(MODULE, TAG);
																							Log.d(MODULE, TAG
																									+ "More item Selected");
																							try
																							{
																								// Closes the popup before the chosen action runs, so
																								// it does not stay open on top of the next screen.
																								if (popupWindow
																										.isShowing())
																								{
																									popupWindow
																											.dismiss();
																								}
																								// Matches on the item title text, so titles must
																								// equal the strings added in LoadMoreMenu and
																								// SetData exactly, including the leading space in "
																								// Task Checklist".
																								switch (item.getTitle())
																								{
																								case "Add Event":
																									GotoAddEditTimeSheetFragment(null);
																									break;
																								case "Site Visits":
																									GotoSiteVisitsView();
																									break;
																								case " Task Checklist":
																									GotoTaskChecklistView();
																									break;
																								case  "Task Comments":
																									GotoJobCommentsView();
																									break;
																								case "View Events":
																									ToggleTimeSheetViewList();
																									break;
																								default:
																									break;
																								}
																							}
																							catch (Exception e)
																							{
																								// Any failure in the chosen action is logged and
																								// sent through BugUtils, and the menu stays closed.
																								e.printStackTrace();
																								Log.e(MODULE, TAG
																										+ " Exception Occurs : "
																										+ e);
																								BugUtils.sendErrorReport(
																										mActivity,
																										mContext,
																										e,
																										MyApplication
																												.isActivityVisible());
																							}
																						}
																					};

	
	/*Goto Add/EditTimeSheet Fragment*/

	public void GotoAddEditTimeSheetFragment(ViewTimeSheetClass item)
	{
		// A null item opens the time sheet screen to add a new entry; addTimeSheetLst passes the
		// tapped entry to edit it. objTaskCls must exist already, from the arguments or from
		// SetData, because the log line below reads its record id. If it is null, the exception is
		// caught and no screen opens.
		TAG = "GotoAddEditTimeSheetFragment";
		Log.d(MODULE, TAG);
		try
		{
			FRAGMENT_TITLE = "AddEditTimeSheetFragment";
			Bundle args = new Bundle();
			args.putParcelable("B_TaskObject", objTaskCls);
			args.putParcelable("B_TimeSheetObject", item);
			args.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE, TAG + " Company Id is Befor Passed "+objTaskCls.getRecordId());
			FragmentJobAddEditTimeSheet fragmentJobAddEditTimeSheet = new FragmentJobAddEditTimeSheet();
			fragmentJobAddEditTimeSheet.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			// replace plus addToBackStack means Back pops this transaction and recreates this
			// fragment's view, so onStart runs again and reloads the task. The same pattern is
			// used by every Goto method below.
			transaction.replace(R.id.content_frame, fragmentJobAddEditTimeSheet, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
		catch (OutOfMemoryError e)
		{

		}

	}
	
	/* Goto SiteVisit List Fragment */
	public void GotoSiteVisitsView()
	{
		TAG = "GotoSiteVisits";
		Log.d(MODULE, TAG);
		FragmentJobSiteVisits fJobSiteVisitsView;
		try
		{
			// The site visit screen gets the record id under the key JobId, together with the task
			// id, title and entity id.
			FRAGMENT_TITLE = "Job Site Visit View";
			fJobSiteVisitsView = new FragmentJobSiteVisits();
			Bundle args = new Bundle();
			args.putString("JobId", Str_RecordId);
			args.putString("TaskId", Str_TaskId);
			args.putString("TaskName", Str_TaskTitle);
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("IsFromTaskManager", true);
			args.putBoolean("isAllAccount", isAllAccount);
			fJobSiteVisitsView.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fJobSiteVisitsView, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{

		}
	}
	
	/* Goto EditJobTask view from Editjobtask view*/
	public void GotoEditJobTaskView()
	{
		TAG = "GotoEditJobTaskView";
		Log.d(MODULE, TAG);
		FragmentEditSPChecklistTask fJobSiteVisitsView;
		try
		{
			// Opens a fresh instance of this same fragment. Its arguments carry RecordId but no
			// B_TaskObject or JobId, so the new instance's onCreate takes the RecordId branch. The
			// task id is read from objTaskCls, not from Str_TaskId.
			FRAGMENT_TITLE = "TaskEdit View";
			fJobSiteVisitsView = new FragmentEditSPChecklistTask();
			Bundle args = new Bundle();
			args.putString("RecordId", Str_RecordId);
			args.putString("TaskId", objTaskCls.getTaskId());
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("isAllAccount", isAllAccount);
			fJobSiteVisitsView.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fJobSiteVisitsView, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{
		}
	}
	
	/* Goto Checklist view*/
	public void GotoTaskChecklistView()
	{
		TAG = "GotoTaskChecklistView";
		Log.d(MODULE, TAG);
		FragmentTaskChecklist fTaskChecklist;
		try
		{
			FRAGMENT_TITLE = "TaskChecklist View";
			// Reads the checklist id, name and title from objTaskDetailCls. Before the detail has
			// loaded that object is null, and the NullPointerException is caught below, so the
			// screen does not open.
			Log.d(MODULE, TAG + " Str_RecordId " + Str_RecordId+"  Str_TaskId  "+Str_TaskId + " Str_EntityId " + Str_EntityId+" ChecklistId "+objTaskDetailCls.getTaskChecklistId());
			fTaskChecklist = new FragmentTaskChecklist();
			Bundle args = new Bundle();
			args.putString("RecordId", Str_RecordId);
			args.putString("TaskId",Str_TaskId);
			args.putString("EntityId",Str_EntityId);
			args.putString("ChecklistId", objTaskDetailCls.getTaskChecklistId());
			args.putString("ChecklistName", objTaskDetailCls.getTaskChecklistName());
			args.putString("TaskTitle", objTaskDetailCls.getTaskTitle());
			// The checklist screen always receives IsFirstTime set to true from here.
			args.putBoolean("IsFirstTime",true);
			args.putBoolean("isAllAccount", isAllAccount);
			fTaskChecklist.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fTaskChecklist, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{
		}
	}
	
	/*Goto Task Comments (history wall). */
	
	public void GotoJobCommentsView()
	{
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);
		FragmentJobHistoryWallList fJobHistoryWallList;
		try
		{
			FRAGMENT_TITLE = "Task Comments";
			fJobHistoryWallList = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			args.putString("TaskId",Str_TaskId);
			args.putString("JobTitle", Str_TaskTitle);
			// The entity id is the fixed "6", whatever Str_EntityId holds, as in FormUrlLatLon.
			args.putString("EntityId", "6");
			args.putBoolean("checkEditFlag", checkEditFlag);
			args.putString("TaskFrom", "Task Manager");
			args.putBoolean("IsFromTaskManager", true);
			args.putBoolean("isAllAccount", isAllAccount);
			fJobHistoryWallList.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fJobHistoryWallList, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{

		}
	}
	/*Goto Job Task view.*/
	public void GotoJobTaskview(String jobId)
	{
		TAG = "GotoJobView";
		Log.d(MODULE, TAG);
		// The job id is saved in the app preferences before the list screen is built; apply()
		// writes it in the background.
		mEditor.putString("selected_job_id", jobId);
		mEditor.apply();

		FragmentViewJobTaskList fJobTaskList;
		
		try
		{
			FRAGMENT_TITLE = "Task Manager";
			fJobTaskList = new FragmentViewJobTaskList();
			Bundle args = new Bundle();
			args.putString("JobId", jobId);
			args.putString("EntityId", Str_EntityId);
			args.putString("TaskId",Str_TaskId);
			args.putBoolean("CanLoadChildTask", true);
			args.putString("TaskTitle", Str_TaskTitle);
			args.putString("ParentTaskTitle", Str_TaskTitle);
			args.putString("TaskFrom", "Task Managaer");
			args.putBoolean("IsFromTaskManager", true);
			fJobTaskList.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fJobTaskList, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{

		}
	}

	/*Goto Contact List Fragment*/
	public void GotoContactListFragment(BusinessListClass item)
	{
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		// This method has no try block, so a failure here propagates to its caller.
		HideKeyBoard();
		FRAGMENT_TITLE = "ContactListFragment";
		Bundle args = new Bundle();
		args.putParcelable("B_BusinessObject", item);
		FragmentContactList fContactList = new FragmentContactList();
		fContactList.setArguments(args);
		FragmentTransaction transaction = mManager.beginTransaction();
		transaction.replace(R.id.content_frame, fContactList, FRAGMENT_TITLE);
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try
		{
			// Both references come from the host activity. The cast requires the host to be an
			// ActionBarActivity, and a failure is reported through BugUtils below.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			/** Declare StatusList Here From Which it will Be Used In ShowStatus Dialog **/
			Lst_Status = new ArrayList<CommonClass>();
			FRAGMENT_TITLE = "Jobs Manager";
			// The three Dosis typefaces are loaded once here and applied in initUI and
			// addTimeSheetLst.
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
			// The same preferences object is used for the user type here, the child-task flag in
			// LoadMoreMenu and the selected job id in GotoJobTaskview.
			mSharedPreferences = AppUtils.getAppPreference();
			appAllUsersHelper = new AppAllUsersHelper(mContext);
			mEditor = mSharedPreferences.edit();
			userType = mSharedPreferences.getString("Shared_UserType", "");
			// Not retained, so after a configuration change the fragment is rebuilt and onCreate
			// reads its arguments again.
			setRetainInstance(false);


			Args = getArguments();
			if (Args != null)
			{
				// isAllAccount is read on its own. Of the keys below, only the first one present
				// is used, in the order B_TaskObject, JobId, IsNotificationTask, RecordId. With
				// none of them present, Str_TaskId stays "" and the detail request carries an
				// empty TaskId.
				if (Args.containsKey("isAllAccount"))
				{
					isAllAccount = Args.getBoolean("isAllAccount");
				}
				
				/** Checking Args Have TaskObject For Edit Task */
				if (Args.containsKey("B_TaskObject"))
				{
					IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
					// The passed TaskClass gives the record name, task id, entity id and record
					// id. SetData later replaces objTaskCls with one rebuilt from the loaded
					// detail.
					objTaskCls = (TaskClass) Args.getParcelable("B_TaskObject");
					Str_CompanyName = objTaskCls.getRecordName();
					Str_TaskId = objTaskCls.getTaskId();
					Str_EntityId = objTaskCls.getEntityId();
					Str_RecordId = objTaskCls.getRecordId();
					
				}
				// Condition For Getting Data From Task List Filter
				else if (Args.containsKey("JobId"))
				{
					// The filter path gives only a job id and a task id, so the entity id is fixed
					// to "5" and the job id doubles as the record id.
					Str_URLId = Args.getString("JobId");
					Str_RecordId = Str_URLId;
					Str_TaskId = Args.getString("TaskId");
					Str_EntityId = "5";

				}
				else if (Args.containsKey("IsNotificationTask"))
				{
					// hid, nid and the title are read only when the flag is true. Otherwise hid
					// stays null, and the && in the next test stops before hid.equals is reached.
					IsNotificationTask=Args.getBoolean("IsNotificationTask", false);
					Str_TaskId = Args.getString("TaskId");
					Str_EntityId = Args.getString("EntityId");
					Str_RecordId = Args.getString("RecordId");
					Log.d(MODULE, TAG + " "+Str_TaskId+" "+Str_EntityId+" "+Str_RecordId);
					if(IsNotificationTask)
					{
						TaskTitle =Args.getString("title", "");
						nid =Args.getString("nid", "");
						hid =Args.getString("hid", "");
					}
					
					if(IsNotificationTask&& hid.equals("00000000-0000-0000-0000-000000000000"))
					{
						// For a matching hid the notification detail is loaded and the local
						// notification is marked notified and then deleted. The detail callback,
						// onNotificationDetailLoaded, then refreshes the notification count.
						new LoadNotificationDetail(mActivity,this,getParam_ndetail(nid),false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						
						AppLocalNotificationHelper anHelper =new AppLocalNotificationHelper(mContext);
						anHelper.updateNotified(nid);
						
						anHelper.deleteNotification(nid);//deleted from local notification database
						
					}
					
					
				}
				/** If Args having Business/.. object to get its Details */
				else if (Args.containsKey("RecordId"))
				{
					// Str_URLId is set only here and in the JobId branch;
					// LoadOfflineHistoryWallListForJobId sends it as the record id.
					Str_URLId = Args.getString("RecordId");
					Str_RecordId = Str_URLId;
					Str_TaskId = Args.getString("TaskId");
					Str_EntityId = Args.getString("EntityId");
					if (Args.containsKey("AppTitle"))
					{
						Str_heading = Args.getString("AppTitle");
					}
					else
					{
						Str_heading = null;
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}

	/** Called when a fragment is first attached to its activity. */

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_edit_sp_checklist, container, false);
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		try
		{
			// With false, the fragment does not take part in the options menu, so
			// onCreateOptionsMenu below is not called for it.
			setHasOptionsMenu(false);

			if (rootView != null)
			{
				// initUI runs only when the layout inflated to a non-null view.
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
	/* UI Declaration*/
	private void initUI(View rootView)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try
		{
			// AddEdit Task Details

			Txt_Heading = (TextView) rootView.findViewById(R.id.lblHeadingInAT);

			Txt_SubHeading = (TextView) rootView.findViewById(R.id.lblSubHeading);
			Txt_Status = (TextView) rootView.findViewById(R.id.btnStatusSelectInET);
			Txt_TaskDetail = (EditText) rootView.findViewById(R.id.txtLatestTaskInET);
			Txt_TaskTitle = (EditText) rootView.findViewById(R.id.txtTaskTitleInET);
			Txt_CompleteDate = (TextView) rootView.findViewById(R.id.btnCompleteDateInET);
			Txt_CompleteTime = (TextView) rootView.findViewById(R.id.btnCompleteTimeInET);
			Btn_checklist = (Button) rootView.findViewById(R.id.btnChecklist);
			imgView_Save = (ImageView) rootView.findViewById(R.id.imgView_Save);
			Label_Task_Title=(TextView)rootView.findViewById(R.id.label_task_title);
			Label_Status=(TextView)rootView.findViewById(R.id.label_status);
			Label_Completed_Date=(TextView)rootView.findViewById(R.id.label_completed_date);
			Label_Latest_Task_Details=(TextView)rootView.findViewById(R.id.label_latest_details);
			Label_Checklist_Name=(TextView)rootView.findViewById(R.id.label_checklist_name);
			Lyt_ViewChecklist = (LinearLayout) rootView.findViewById(R.id.viewChecklist);
			// Set More Button
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			lblAppHeaderView		= (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);

			// Every label and input in this screen uses the Dosis Book typeface loaded in
			// onCreate.
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_SubHeading.setTypeface(tf_dosis_book);
			Txt_Status.setTypeface(tf_dosis_book);
			Txt_TaskDetail.setTypeface(tf_dosis_book);
			Txt_TaskTitle.setTypeface(tf_dosis_book);
			Txt_CompleteDate.setTypeface(tf_dosis_book);
			Txt_CompleteTime.setTypeface(tf_dosis_book);
			Btn_checklist.setTypeface(tf_dosis_book);
			Label_Task_Title.setTypeface(tf_dosis_book);
			Label_Status.setTypeface(tf_dosis_book);
			Label_Completed_Date.setTypeface(tf_dosis_book);
			Label_Latest_Task_Details.setTypeface(tf_dosis_book);
			Label_Checklist_Name.setTypeface(tf_dosis_book);

			}
		catch (Exception e)
		{
			Log.e(MODULE,  TAG + ", 2 Exception Occurs " + e.getStackTrace());


		}
	}
	/*set Title in Activity*/
	private void setAppTitle() 
	{
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try
		{

			// The title view is looked up again and Dosis Light is loaded from assets on each
			// call, instead of reusing the fields set earlier.
			TextView lblAppHeaderView	= (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			Typeface tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			lblAppHeaderView.setTypeface(tf_dosis_light);
			// The title changes only when the AppTitle argument was given; otherwise it keeps
			// whatever the previous screen set.
			if (Str_heading != null) 
			{
				lblAppHeaderView.setText(Str_heading);
			}

		}
		catch(Exception e)
		{
			Log.e(MODULE,  TAG + ", Exception Occurs " + e);
		}
	}

	/** Fragment OnStart */

	@Override
	public void onStart()
	{
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try
		{
			// The manager is fetched again on each start, after onCreate has already set it.
			mManager = mActivity.getSupportFragmentManager();
			 
			// Starts the status list load. onCommontListLoaded handles only ResultType 7 and fills
			// Lst_Status and the status label from it.
			new LoadCommonList(mActivity, this, null,7,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);  			
			// All-account mode requires a live network and shows an alert without one. Otherwise
			// the detail load always runs, with the isOnline result passed as its last argument.
			if(isAllAccount)
			 {	if(AppUtils.isNetworkAvail(mContext))
			 {
			 new AddEditTaskProcess(mActivity,this,FormUrl(), 2,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			 }
			 else
			 {
			    AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
			 }
			}
			else
			 {
			  // The detail and status loads run in parallel on the thread pool.
			  // onCommontListLoaded and SetData each fill the status label only when the other's
			  // data is present, so whichever finishes last sets it.
			  new AddEditTaskProcess(mActivity,this,FormUrl(), 2,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);   
			 }
			
			// Creates Lst_MoreMenu and its adapter; SetData later clears and refills that list
			// once the detail arrives.
			LoadMoreMenu(); 
			// Listeners are attached again on every start. The touch, focus and status-spinner
			// listeners defined below are not attached here.
			SetListeners();
			setAppTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/** Set onClick listeners for the UI elements */

	public void SetListeners()
	{
		// Date, time, status, save, More and checklist controls all share _OnClickListener, which
		// switches on the view id.
		Txt_Status.setOnClickListener(_OnClickListener);
		Txt_CompleteDate.setOnClickListener(_OnClickListener);
		Txt_CompleteTime.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);
		Btn_More.setOnClickListener(_OnClickListener);
		Btn_checklist.setOnClickListener(_OnClickListener);
		Txt_TaskTitle.setOnEditorActionListener(_onTaskTitleActionListener);
	

	}

	/** Fragment onDestroyView when the view hierarchy associated with the fragment is being removed. */

	@Override
	public void onDestroyView()
	{
		// Only calls the framework method; no views or loaders are released here.
		super.onDestroyView();
	}

	/*list of TimeSheets showing */
	
	protected void ToggleTimeSheetViewList()
	{
		TAG = "ToggleTimeSheetViewList";
		Log.d(MODULE, TAG);
		try
		{
			// The toggle's tag records whether the list is open. Opening starts a load whose rows
			// are added by onTimeSheetListLoaded through addTimeSheetLst; closing removes the rows
			// and hides the container. If these views are null, the exception is caught and
			// nothing changes.
			if (Lyt_TimeSheetToggle.getTag().toString().equalsIgnoreCase(SHEET_CLOSE))
			{
				Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
			
				if(isAllAccount){
					 if(AppUtils.isNetworkAvail(mContext))
				       {
				       	// The tag switches to open before the load returns, and
				       	// onTimeSheetListLoaded keeps it open even when no rows arrive.
				       	new LoadTaskTimeSheetList(mActivity,this,FormUrlTimeSheet(),1, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				          
					   }else{
						 AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  
					    }	
				  }else {
				       	new LoadTaskTimeSheetList(mActivity,this,FormUrlTimeSheet(),1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				  }  				
			}
			else
			{
				// Closing discards the row views; the next open loads the list from the source
				// again.
				Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
				Img_ToggleArrow.setImageResource(R.drawable.arrow_down);
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
				Lyt_TimeSheetToggle.requestFocus();
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
		catch (OutOfMemoryError e)
		{

		}
	}

	
	
	
	
	/*Date picker for CompleteDate click event*/
	
	protected void showDatePcikerDialog(final int mPickerFor, String FieldName)
	{
		TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		// Hides Keyboard
		HideKeyBoard();
		// When no date is stored yet, the picker opens on today in the device time zone.
		Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog mDatePicker_Dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
			{
				String day = "", month = "";
				// Pads day and month to two digits; the picker's month is zero-based, so month
				// index 8 becomes "09" and day 5 becomes "05".
				if (selectedDay < 10)
				{
					day = "0" + (selectedDay);
				}
				else
				{
					day = "" + selectedDay;
				}
				if ((selectedMonth + 1) < 10)
				{
					month = "0" + (selectedMonth + 1);
				}
				else
				{
					month = "" + (selectedMonth + 1);
				}
				
				// Only picker id 3, the completion date, is handled; any other id leaves the
				// fields unchanged.
				if (mPickerFor ==3)//Complete Date
				{
					// Shown as dd/MM/yyyy but stored as yyyy-MM-dd. For day 5 of month index 8 the
					// label reads "05/09/" plus the year, and Str_CompleteDate becomes the year
					// plus "-09-05".
					Txt_CompleteDate.setText(day + "/" + month + "/" + selectedYear);
					Str_CompleteDate = selectedYear + "-" + month + "-" + day;
				}
			}
		}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

		// A stored yyyy-MM-dd value is split on "-" and its month is reduced by 1 for the
		// zero-based picker. A value with fewer than three parts or non-numeric parts throws, and
		// the click listener's catch reports it.
		if (FieldName.length() > 0)
		{
			String[] date = FieldName.split("-");
			mDatePicker_Dialog.updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
		}
		else
		{
			mDatePicker_Dialog.setTitle("Select Date");
		}
		// The dialog cannot be dismissed by tapping outside it, only by its own buttons.
		mDatePicker_Dialog.setCancelable(false);
		mDatePicker_Dialog.show();
	}

	/*Time Picker for Completed Time, initial minute rounded to the half hour*/
	protected void showTimePcikerDialog(final int mPickerFor, String FieldName)

	{
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		// Hides Keyboard
		HideKeyBoard();

		Calendar mcurrentTime = Calendar.getInstance(TimeZone.getDefault());
		// The opening minute is rounded down to the half hour while the hour stays current, so at
		// 10:47 the picker opens on 10:30. The minute the user then chooses is stored without
		// rounding.
		int mCurrentMin = mcurrentTime.get(Calendar.MINUTE);
		int mTimePickerMin = 00;
		if(mCurrentMin<30)
		{
			mTimePickerMin = 00;
		}else
		{
			mTimePickerMin = 30;
		}
		final CustomTimePickerDialog mTimePicker_Dialog = new CustomTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener()
		{

			@Override
			public void onTimeSet(TimePicker view, int hour, int min)
			{
				String shour = "", smin = "";

				// Hour and minute are padded to two digits, so 9:05 becomes "09:05", in both the
				// label and Str_CompleteTime.
				if (hour < 10)
					shour = "0" + hour;
				else
					shour = "" + hour;

				if (min < 10)
					smin = "0" + min;
				else
					smin = "" + min;

				if (mPickerFor == 3) //Complete Time
				{
					Txt_CompleteTime.setText(shour + ":" + smin);
					Str_CompleteTime = shour + ":" + smin;
				}
			}
		}, mcurrentTime.get(Calendar.HOUR_OF_DAY), mTimePickerMin, true);

		// A stored HH:mm value overrides the initial time, so the picker reopens at the saved
		// completion time.
		if (FieldName.length() > 0)
		{
			String[] date = FieldName.split(":");
			mTimePicker_Dialog.updateTime(Integer.parseInt(date[0]), Integer.parseInt(date[1]));

		}

		else
		{
			mTimePicker_Dialog.setTitle("Select Time");
		}
		mTimePicker_Dialog.setCancelable(false);
		mTimePicker_Dialog.show();

	}
	/*Time Picker for CompleteTime, selected minute rounded down to the half hour*/
	protected void showTimePcikerDialog1(final int mPickerFor, String FieldName)
	{
		
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);

		// Hides Keyboard
		HideKeyBoard();

		Calendar mcurrentTime = Calendar.getInstance(TimeZone.getDefault());
		
		// Unlike the method above, this picker opens on the exact current minute and rounds the
		// chosen one instead.
		TimePickerDialog mTimePicker_Dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener()
		{

			@Override
			public void onTimeSet(TimePicker view, int hour, int min)
			{
				String shour = "", smin = "";

				if (hour < 10)
					shour = "0" + hour;
				else
					shour = "" + hour;
				// The padding above is always replaced by the switch, because NewMin is only ever
				// 0 or 30. A chosen 14:47 is stored as "14:30", and 9:05 as "09:00".
				int NewMin =0;
				
				if (min < 10)
					smin = "0" + min;
				else
					smin = "" + min;
				if (min < 30)
					NewMin = 0;
				else
					NewMin = 30;
				
				switch(NewMin)
				{
				case 0:
					smin="00";
					break;
				case 30:
					smin="30";
					break;
				default:
					break;

				}

				if (mPickerFor ==3) //CompleteTime
				{	
					Txt_CompleteTime.setText(shour + ":" + smin);
					Str_CompleteTime = shour + ":" + smin;
				}			
				
			}
		}, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true);

		if (FieldName.length() > 0)
		{
			String[] date = FieldName.split(":");
			mTimePicker_Dialog.updateTime(Integer.parseInt(date[0]), Integer.parseInt(date[1]));

		}

		else
		{
			mTimePicker_Dialog.setTitle("Select Time");
		}
		mTimePicker_Dialog.setCancelable(false);
		mTimePicker_Dialog.show();
	}
	
	
	/**  
	 * @func        : OnClickListener
	 * @purpose     : Click listener for the date, time, status, checklist, more and save controls
	 **/
	OnClickListener							_OnClickListener						= new OnClickListener()
																					{
																						@Override
																						public void onClick(
																								View view)
																						{
																							try
																							{
																								// Each control passes its current stored value to
																								// its picker, so a picker reopens on the date or
																								// time already saved.
																								switch (view
																										.getId())
																								{
																								case R.id.btnMore:
																									HideKeyBoard();
																									/** More */
																									ShowMoreMenu();
																									break;
																								
																								case R.id.btnCompleteDateInET:
																									showDatePcikerDialog(3,Str_CompleteDate);
																									break;

																								// The click path uses showTimePcikerDialog, which
																								// keeps the chosen minute; the touch listener below
																								// uses the rounding variant.
																								case R.id.btnCompleteTimeInET:
																									showTimePcikerDialog(3,Str_CompleteTime);
																									break;

																								case R.id.btnStatusSelectInET:
																									HideKeyBoard();
																									ShowStatusPopup();
																									break;

																								
																								// Both the button and the viewChecklist layout open
																								// the checklist screen; it cannot open until
																								// objTaskDetailCls has loaded.
																								case R.id.btnChecklist:
																									GotoTaskChecklistView();
																									break;
																								case R.id.viewChecklist:
																									GotoTaskChecklistView();
																									break;
																								case R.id.imgView_Save:
																									HideKeyBoard();
																									// IsValid must run first. It joins the date and time
																									// parts, reads the title and details, and may block
																									// a completion; FormEditTaskUrl is built only after
																									// it returns true.
																									if (IsValid())
																									{
																									  // In all-account mode the save needs a live network
																									  // and shows an alert instead of sending. The else
																									  // branch below sends with the isOnline flag.
																									  if(isAllAccount){
																										  if(AppUtils.isNetworkAvail(mContext))
																									       {
																											// Request type 8 carries the edit parameters. The
																											// anonymous listener replaces this fragment as the
																											// callback, so only onAddEditBussinessExecuted
																											// reacts.
																											new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
																											{
																												@Override
																												public void onViewTaskDetailFetched(
																														boolean success,
																														int code,
																														String message,
																														ViewTaskDetailClass obj)
																												{

																												}

																												@Override
																												public void onEditTaskDetailFetched(
																														boolean success,
																														int code,
																														String message,
																														TaskDetailClass obj)
																												{
																												}

																												@Override
																												public void onAddEditBussinessExecuted(
																														boolean success,
																														int requestCode,
																														String requestResult,
																														String msgInfo)
																												{
																													// The time sheet follow-up runs only for success
																													// with requestCode 1. The requestCode 2 alert
																													// belongs to the not-success branch.
																													if (success)
																													{
																														/*
																														 * 1 -
																														 * Successfully Added
																														 */
																														if (requestCode == 1)
																														{
																														  // taskComments is read again from Txt_TaskComments
																														  // only when that field is bound; otherwise it keeps
																														  // the value SetData loaded.
																														  if (Txt_TaskComments != null) taskComments = Txt_TaskComments.getText().toString().trim();
																														  AppTaskTimeSheetHelper aTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
																														  AppUpdateTaskTimeSheetHelper aUpdateTaskTimeSheetHelper  = new AppUpdateTaskTimeSheetHelper(mContext);
																														  // When the task already has an event, changed
																														  // comments are sent as a time sheet edit (request
																														  // type 6) and its result is ignored. When there is
																														  // no event, non-empty comments create a new entry
																														  // through insertTTSOfflineSqlite.
																														  if(objTaskDetailCls.getEventId()!=null && !objTaskDetailCls.getEventId().equals("")){
																															  if(!taskComments.equals(objTaskDetailCls.getEventComments()))
																															  {
																																  final String eventId = objTaskDetailCls.getEventId();
																													  		  
																																  Log.i("taskComments change ",""+taskComments);
																													  		  new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
																																{
																																	@Override
																																	public void onViewTaskDetailFetched(
																																			boolean success,
																																			int code,
																																			String message,
																																			ViewTaskDetailClass obj)
																																	{

																																	}

																																	@Override
																																	public void onEditTaskDetailFetched(
																																			boolean success,
																																			int code,
																																			String message,
																																			TaskDetailClass obj)
																																	{
																																	}

																																	@Override
																																	public void onAddEditBussinessExecuted(
																																			boolean success,
																																			int requestCode,
																																			String requestResult,
																																			String msgInfo)
																																	{
																													  		  		
																																}}, FormEditTimeSheetUrl(), 6, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
																																
																															  }	  
																														  }else
																														  {
																															  if(taskComments!=null && !taskComments.equals("") && taskComments.length() > 0)
																															  {
																																  insertTTSOfflineSqlite();
																															  }	  
																														  }
																														  
																													  	 // The success alert is shown right after the
																													  	 // follow-up request starts, without waiting for its
																													  	 // result.
																													  	 AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult,2);
																														}
																													}
																													/*
																													 * 2 -
																													 * Not Success
																													 */
																													else if (requestCode == 2)
																													{
																														AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult, 0);
																													}
																												}
																												
																											}, FormEditTaskUrl(),
																													8, AppUtils.isNetworkAvail(mContext))
																													.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
																											
																									          }else
																									          {
																												    AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
																									          }
																									     }else
																									     {
																									    	 // Same save as above, but sent with the isOnline
																									    	 // flag; its follow-up edits the stored time sheet
																									    	 // locally instead of calling the server.
																									    	 new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
																												{
																													@Override
																													public void onViewTaskDetailFetched(
																															boolean success,
																															int code,
																															String message,
																															ViewTaskDetailClass obj)
																													{

																													}

																													@Override
																													public void onEditTaskDetailFetched(
																															boolean success,
																															int code,
																															String message,
																															TaskDetailClass obj)
																													{
																													}

																													@Override
																													public void onAddEditBussinessExecuted(
																															boolean success,
																															int requestCode,
																															String requestResult,
																															String msgInfo)
																													{
																														if (success)
																														{
																															/*
																															 * 1 -
																															 * Successfully Added
																															 */
																															if (requestCode == 1)
																															{
																															  AppTaskTimeSheetHelper aTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
																															  AppUpdateTaskTimeSheetHelper aUpdateTaskTimeSheetHelper  = new AppUpdateTaskTimeSheetHelper(mContext);
																															  // When the event comments differ, the stored time
																															  // sheet row gets the new comments. The row is then
																															  // queued for sync: a row already in the update table
																															  // is updated, otherwise the whole local row is
																															  // copied into it.
																															  if(objTaskDetailCls.getEventId()!=null && !objTaskDetailCls.getEventId().equals("")){
																																  if(!taskComments.equals(objTaskDetailCls.getEventComments()))
																																  {
																																	 String eventId = objTaskDetailCls.getEventId();
																														  		  Log.i("taskComments change ",""+taskComments);
																														  		  
																														  		  aTaskTimeSheetHelper.updateTaskTimeSheetFromEditTask(eventId,taskComments);
																														  		  
																														  		  if(aUpdateTaskTimeSheetHelper.isUpdateTaskTimeSheetAvailable(eventId))
																														  		  { 
																														  			  aUpdateTaskTimeSheetHelper.updateTaskTimeSheetFromEditTask(eventId,taskComments);
																														  		  }else
																														  		  {
																														  			  TaskTimeSheetClass aTaskTimeSheetClass  = aTaskTimeSheetHelper.getTaskTimeSheet(eventId);
																														  			  aUpdateTaskTimeSheetHelper.addUpdateTaskTimeSheet(aTaskTimeSheetClass);
																														  		  }
																																	
																																  }	  
																															  }else
																															  {
																																  if(taskComments!=null && !taskComments.equals("") && taskComments.length() > 0)
																																  {
																																	  insertTTSOfflineSqlite();
																																  }	  
																															  }
																															  
																														  	 AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult,2);
																															}
																														}
																														/*
																														 * 2 -
																														 * Not Success
																														 */
																														else if (requestCode == 2)
																														{
																															AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult, 0);
																														}
																													}
																													
																												}, FormEditTaskUrl(),
																														8, AppUtils.isOnline(mContext))
																														.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
																										
																									      
																									     }  
																									}
																									break;

																								default:
																									break;
																								}
																							}
																							catch (Exception e)
																							{
																								e.printStackTrace();
																								Log.e(MODULE, TAG
																										+ " Exception Occurs : "
																										+ e);
																								BugUtils.sendErrorReport(
																										mActivity,
																										mContext,
																										e,
																										MyApplication
																												.isActivityVisible());
																							}
																						}


																					};

	
	/** For Short Touch Click Listener */

	OnTouchListener							_OnTouchListener								= new OnTouchListener()
																							{

																								@Override
																								public boolean onTouch(View view, MotionEvent event)
																								{
																									try
																									{
																										// Same actions as the click listener, except that
																										// time uses the rounding picker and the save case
																										// uses btnSaveInET with the isOnline flag and no
																										// time sheet follow-up.
																										switch (view.getId())
																										{
																										case R.id.btnCompleteDateInET:
																											showDatePcikerDialog(3,Str_CompleteDate);
																											break;

																										case R.id.btnCompleteTimeInET:
																											showTimePcikerDialog1(3,Str_CompleteTime);
																											break;

																										case R.id.btnStatusSelectInET:
																											HideKeyBoard();
																											ShowStatusPopup();
																											break;

																										case R.id.btnSaveInET:
																											HideKeyBoard();
																											if (IsValid())
																											{
																												new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
																												{
																													@Override
																													public void onViewTaskDetailFetched(
																															boolean success,
																															int code,
																															String message,
																															ViewTaskDetailClass obj)
																													{

																													}

																													@Override
																													public void onEditTaskDetailFetched(
																															boolean success,
																															int code,
																															String message,
																															TaskDetailClass obj)
																													{
																													}

																													@Override
																													public void onAddEditBussinessExecuted(
																															boolean success,
																															int requestCode,
																															String requestResult,
																															String msgInfo)
																													{
																														if (success)
																														{
																															/*
																															 * 1 -
																															 * Successfully Added
																															 */
																															if (requestCode == 1)
																															{
																														  	 AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult,2);
																															}
																														}
																														/*
																														 * 2 -
																														 * Not Success
																														 */
																														else if (requestCode == 2)
																														{
																															AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult, 0);
																														}
																													}

																													
																												}, FormEditTaskUrl(),
																														8, AppUtils.isOnline(mContext))
																														.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
																											}
																											break;

																										default:
																											break;
																										}

																									}
																									catch (Exception e)
																									{
																										e.printStackTrace();
																										Log.e(MODULE, TAG
																												+ " Exception Occurs : "
																												+ e);
																										BugUtils.sendErrorReport(
																												mActivity,
																												mContext,
																												e,
																												MyApplication
																														.isActivityVisible());
																									}
																									// Returns false so the touch is not consumed and the
																									// view still handles it normally.
																									return false;
																								}
																							};

	public List<Pair<String, String>> FormParentTaskUrl()
	{

		TAG = "FormParentTaskUrl";
		Log.d(MODULE, TAG);

		// The capacity 2 is only an initial size; the list grows as pairs are added.
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{

			Param.add(new Pair<String, String>("EntityId", Str_EntityId));
			Param.add(new Pair<String, String>("RecordId", Str_RecordId));
			// TaskId is added only when it is set, so for a new task the request carries just the
			// entity and record ids.
			if (Str_TaskId != null && !Str_TaskId.equals(""))
			{
				Param.add(new Pair<String, String>("TaskId", Str_TaskId));
			}
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return Param;
	}

	/** Current time in GMT for the server; the local time is kept in strTime */
	@SuppressLint("SimpleDateFormat")
	public String getTime()
	{
		// One instant is formatted twice. The GMT text is returned for the server and the local
		// text goes to strTime; with a device zone two hours ahead of GMT, strTime reads two hours
		// later than the returned value.
		SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = new Date();
		strTime = localFormat.format(now);
		return gmtFormat.format(now);
	}

	public void HideKeyBoard()
	{
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try
		{
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView() is null before onCreateView and after the view is destroyed. The resulting
			// exception is caught and printed, and the keyboard stays as it is.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public List<Pair<String, String>> getParam_ndetail(String notificationId)
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			Param.add(new Pair<String, String>("NotificationId", notificationId));
			Param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		}
		catch (Exception e)
		{
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}
		return Param;
	}

	/** Parameters for fetching the task detail */

	public List<Pair<String, String>> FormUrl()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{

			Param.add(new Pair<String, String>("TaskId", Str_TaskId));
			Param.add(new Pair<String, String>("EntityId", Str_EntityId));
			// Also refreshes syncDate through getCurrentDateTime, so later history wall requests
			// carry the time of the last detail request.
			getCurrentDateTime();
		}
		catch (Exception e)
		{

			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}

		return Param;
	}
	public List<Pair<String, String>> FormUrl_Notification()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			// The only parameter is the global user id, under the key UserID.
			Param.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		}
		catch (Exception e)
		{

			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}

		return Param;
	}
	public List<Pair<String, String>> FormEditTaskUrl()
	{
		TAG = "FormEditTaskUrl";
		// Must run after IsValid, which sets Str_TaskTitle, Str_TaskDetail and the combined date
		// fields this list reads.
		Log.d(MODULE, TAG+"ParentTaskID"+Str_ParentTaskId+" Str_TaskTitle  "+Str_TaskTitle+" Str_CompleteOn"+Str_CompleteOn+" Str_StatusId "+Str_StatusId);

		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			Log.d(MODULE, TAG+"ParentTaskID"+Str_ParentTaskId);
			Param.add(new Pair<String, String>("TaskID", Str_TaskId));
			Param.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			Param.add(new Pair<String, String>("RecordID", Str_RecordId));
			Param.add(new Pair<String, String>("EntityID", Str_EntityId));
			Param.add(new Pair<String, String>("CategoryID", Str_CategoryId));
			Param.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
			Param.add(new Pair<String, String>("Sharedwith", Str_NoId));

			// IsValid clears a priority equal to Str_NoId, and this branch sends Str_NoId again
			// for an empty priority. The parent task id is sent as "" in that case.
			if (Str_PriorityId != null && !Str_PriorityId.equals(""))
			{
				Param.add(new Pair<String, String>("Priority", Str_PriorityId));
			}
			else
			{
				Param.add(new Pair<String, String>("Priority", Str_NoId));
			}

			Param.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
			Param.add(new Pair<String, String>("DueOn", Str_DueOn));
			Param.add(new Pair<String, String>("Details", Str_TaskDetail));
			Param.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));
			/*
			 * Updating completeon to current date and time if status is Complete and completeon is empty
			 */
			if (Str_Status != null && (Str_Status.equalsIgnoreCase("completed") && (Str_CompleteOn == null || Str_CompleteOn.isEmpty())))  
			{
				// Str_Status is set only by a status pick (ShowStatusPopup or the status spinner
				// listener), never by SetData, so this stamp applies only after the user picks
				// completed on this screen. getDate uses local time with seconds, unlike the
				// pickers' yyyy-MM-dd HH:mm.
				Str_CompleteOn = getDate();
			}

			Param.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));
			Param.add(new Pair<String, String>("Status", Str_StatusId));
			Param.add(new Pair<String, String>("AssignedTo", Str_AssignedToId));
			Param.add(new Pair<String, String>("Flagged", Str_Flagged));
			Param.add(new Pair<String, String>("NotifyTo", Str_NoId));

			Param.add(new Pair<String, String>("NotifyToType", ""));
			// The flag and ids come from SetData. The two sign-required values stay "" unless
			// onCheckedChanged has set them to "1" or "0".
			Param.add(new Pair<String, String>("isChecklistTask",String.valueOf(isChecklistTask )));
			Param.add(new Pair<String, String>("ChecklistEntryId",Str_ChecklistEntryId));
			Param.add(new Pair<String, String>("IsAssignSignRequired",Str_ChkAssignedTo ));
			Param.add(new Pair<String, String>("IsShareSignRequired",Str_ChkSharedWith ));
			Param.add(new Pair<String, String>("SignUsers",Str_NoId ));
			Param.add(new Pair<String, String>("ChecklistId",Str_ChecklistId));
			Param.add(new Pair<String, String>("SignUsersName", ""));
			
			
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form Url Edit Task  - " + e.getMessage());

		}

		return Param;
	}

	public List<Pair<String, String>> FormUrlWithRecordId(String RecordId)
	{
		TAG = "FormUrlWithRecordId";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{

			// SyncDate is "" until FormUrl has run and stamped syncDate through
			// getCurrentDateTime.
			Param.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			Param.add(new Pair<String, String>("SyncDate", syncDate));
			Param.add(new Pair<String, String>("RecordId", RecordId));

		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return Param;
	}

	public String getCurrentDateTime()
	{
		// Formatted in GMT with seconds, for example "yyyy-MM-dd HH:mm:ss" of the current instant,
		// and also stored in syncDate.
		String DateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormat);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		Date dateobj = new Date();
		syncDate = dateFormat.format(dateobj);

		return syncDate;
	}

	/*Get Current Date*/
	public String getDate()
	{
		// Uses the same pattern as getCurrentDateTime but sets no time zone, so the result is in
		// the device's local zone.
		String DateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormat);

		Date dateobj = new Date();

		return dateFormat.format(dateobj);
	}

	/**
	 * @func        : IsValid
	 * @purpose     : For Checking Valid Form
	 **/
	
	public boolean IsValid()
	{
	
		Log.d(MODULE, TAG);
		
		// Stays true unless the checklist completion branch below returns false.
		boolean result = true;

		/** Check Assigned Date and Time If Filled Append to CreatedDateOn */
		if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0)
		{
			// Example: Str_AssignedDate in yyyy-MM-dd plus a space plus Str_AssignedTime "09:30"
			// gives the created-on value. If either part is empty, the previous combined value is
			// kept.
			Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
		}

		// trim turns a combined value that never got both parts back into "" instead of leaving
		// stray spaces.
		Str_CreatedDateOn = Str_CreatedDateOn.trim();

		if (Str_DueDate.length() > 0 && Str_DueTime.length() > 0)
		{
			Str_DueOn = Str_DueDate + " " + Str_DueTime;

		}

		Str_DueOn = Str_DueOn.trim();
		if (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0)
		{
			Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;

		}
		Str_CompleteOn = Str_CompleteOn.trim();

		// Title and details are read as typed; SetData URL-decoded the details before showing
		// them.
		Str_TaskTitle = Txt_TaskTitle.getText().toString();
		Str_TaskDetail = Txt_TaskDetail.getText().toString();
		// Values that still equal the button text or Str_NoId are cleared, so FormEditTaskUrl
		// sends "" for them.
		if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT))
		{
			Str_SharedWith = "";
		}
		if (Str_CategoryId.equalsIgnoreCase(Str_NoId))
		{
			Str_CategoryId = "";
		}
		if (Str_NotifyTo.equalsIgnoreCase(BTN_CAT_TEXT))
		{
			Str_NotifyTo = "";
		}
		if (Str_SignUsersId.equalsIgnoreCase(BTN_CAT_TEXT))
		{
			Str_SignUsersId = "";
		}

		if (Str_PriorityId.equals(Str_NoId))
		{
			Str_PriorityId = "";
		}

		if (Str_ParentTaskId.equals(Str_NoId))
		{
			Str_ParentTaskId = "";
		}
		
		// The gate applies only to checklist tasks. The status text is looked up from
		// Str_StatusId, so the check reacts to the id as chosen, whether or not Str_Status was
		// set.
		if(isChecklistTask)
		{
			
			AppTaskHelper TaskHelper= new AppTaskHelper(mActivity);
			Log.d(MODULE, TAG+" isChecklistCompleted completed");
         if(TaskHelper.getTaskStatusText(Str_StatusId).equalsIgnoreCase("completed"))
         {
        	 AppChecklistEntryHelper anChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
        	 // A checklist entry that is already complete skips the mandatory check, and the save
        	 // goes ahead.
        	 boolean isChecklistCompleted = anChecklistEntryHelper.isChecklistCompleted(Str_TaskId);
            	Log.d(MODULE, TAG+" isChecklistCompleted "+  isChecklistCompleted);
        	 if(!isChecklistCompleted)
        	 {

					// isAllMandatoryFilledChecklist reloads the whole checklist from the local
					// database and returns false on any exception, which lands in the alert branch
					// below.
					if (isAllMandatoryFilledChecklist())
					{
						TAG = "Update Checklist If All Mandatory Checked";
						Log.d(MODULE, TAG);

						List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
						try
						{
							SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
							 Long tsLong = System.currentTimeMillis();  
							 // Builds the same "Date(millis)" text that the substring(5, length -
							 // 1) parsing elsewhere reads back. For example "Date(86400000)"
							 // parses to 86400000.
							 String jsonval = "Date(" + tsLong.toString() + ")";
							AppChecklistEntryHelper anChecklistEntryHelper2 = new AppChecklistEntryHelper(mActivity);
							ChecklistEntry objChecklistEntry = new ChecklistEntry();
							objChecklistEntry.setListStatus("1");
							objChecklistEntry.setIsCompleted("1");
							objChecklistEntry.setCompletedBy(AppUtils.G_USERID);
							objChecklistEntry.setCompletedOn(jsonval);
							objChecklistEntry.setModifiedBy(AppUtils.G_USERID);
							objChecklistEntry.setModifiedOn(jsonval);
							// The entry is marked completed locally before the task save request
							// is built, so this change stands whatever that request returns.
							anChecklistEntryHelper2.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, objChecklistEntry);
						}

						catch (Exception e)
						{
							Log.d(MODULE, TAG + "-" + e.getMessage());
							// A failure while marking the entry stops the save; no request is
							// sent.
							return  false;
						}

					}
					else
					{
						// With any mandatory item missing, the alert appears and the save is
						// blocked.
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Please fill all mandatory field in checklist, before complete the task",0);
						return false;
						
					}
				}
				
    		 
        	 }
        	  
		}
		
		return result;
	}
	
	
	/*Function for Mandatory checklist checking*/
	public Boolean isAllMandatoryFilledChecklist(){
		 
		 // All helpers wrap local database tables and are created on each call.
		 AppChecklistSignaturesHelper anAppChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
		 AppChecklistCommentsHelper anAppChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
		 AppChecklistNotesHelper anAppChecklistNotesHelper =new AppChecklistNotesHelper(mActivity);
		 AppChecklistFieldsHelper anAppChecklistFieldsHelper =new AppChecklistFieldsHelper(mActivity);
		 AppChecklistFieldTypeValuesHelper anAppChecklistFieldTypeValuesHelper = new  AppChecklistFieldTypeValuesHelper(mActivity);
		 AppChecklistCoreMultipleHelper anAppChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
		 AppChecklistEntryQuesMultipleHelper anAppChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
		 AppChecklistHelper anAppChecklistHelper = new AppChecklistHelper(mActivity);
		 AppChecklistEntryHeaderHelper anAppChecklistEntryHeaderHelper =new AppChecklistEntryHeaderHelper(mActivity);
		 AppChecklistEntryQuesHelper anAppChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
		 AppTaskHelper anAppTaskHelper =new AppTaskHelper(mActivity);
		 AppTaskSharesHelper anAppTaskSharesHelper =new AppTaskSharesHelper(mActivity);
		 AppChecklistQuestionTypeValuesHelper anAppChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);
		
		String taskID=Str_TaskId;
		// These two reads come before the try block. If objTaskDetailCls is null, the exception
		// leaves this method and reaches IsValid's caller, the click handler, which reports it.
		String checklistID= objTaskDetailCls.getTaskChecklistId();
		String checkListEntryID = objTaskDetailCls.getChecklistEntryId();
		// Both formats use GMT. Splitting on the space gives the date at index 0 and the time at
		// index 1: dd/MM/yyyy and HH:mm for display, yyyy-MM-dd for the Datetype value.
		SimpleDateFormat TimeStampFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		TimeStampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	
		try
		{
			// The headers and questions belong to the task's checklist entry. Every question is
			// scanned once per header, so the pass grows with headers times questions.
			listDataHeader = anAppChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(checkListEntryID);
			ListChecklistQues = anAppChecklistEntryQuesHelper.getChecklistEntryQuesList(checkListEntryID);
			for (int i = 0; i < listDataHeader.size(); i++)
			{
				List<ChecklistEntryQues> filteredDataChild = new ArrayList<ChecklistEntryQues>();
			 	boolean IsMandatoryFilled= true;
				for (int x = 0; x < ListChecklistQues.size(); x++)
				{
					String headerid = listDataHeader.get(i).getCheckListEntryHeaderID();
					String Quesheaderid = ListChecklistQues.get(x).getChecklistEntryHeaderID();
					
					// A question belongs to a header when its header id equals the header's id.
					if (headerid.equals(Quesheaderid))
					{
					
						// Control types 3, 7 and 8 get their selectable values attached. For type
						// 8 the answer is replaced with the stored multiple values, so the later
						// checks see those values.
						if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("3"))
						{
							ListChecklistQues.get(x).setLstSingleSelection(anAppChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
						}
						if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("7"))
						{
							ListChecklistQues.get(x).setLstSingleSelection(anAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(x).getCheckListFieldID()));
						}
						if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("8"))
						{
							ListChecklistQues.get(x).setLstMultiSelection(anAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(x).getCheckListFieldID()));
							ListChecklistQues.get(x).setMultiSelectId(anAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(x).getCLEntryQuestionID()));	
							ListChecklistQues.get(x).setAnswer(anAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(x).getCLEntryQuestionID()));
						}
						
						// For types 9 and 10, an answer such as "Date(86400000)" loses its first
						// five characters and its last one, giving 86400000 millis. Those millis
						// are split into a GMT date, and for type 10 also a time.
						if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("9"))
						{
							if(ListChecklistQues.get(x).getAnswer()!=null && ! ListChecklistQues.get(x).getAnswer().equals("") 
									&& ListChecklistQues.get(x).getAnswer().length() > 0)
							{
							Long time = Long.parseLong(ListChecklistQues.get(x).getAnswer().substring(5, ListChecklistQues.get(x).getAnswer().length() - 1));
							String localDateTime = TimeStampFormat.format(new Date(time));	
							String[] DateTimeSplit = localDateTime.split(" ");
							String serverDateTime=formatter.format(new Date(time));
							String[] ServerDateTimeSplit = serverDateTime.split(" ");
							ListChecklistQues.get(x).setDatetype(ServerDateTimeSplit[0]);
							ListChecklistQues.get(x).setFieldDate(DateTimeSplit[0]);
							
							}
							
						}
						if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("10"))
						{
							if(ListChecklistQues.get(x).getAnswer()!=null && ! ListChecklistQues.get(x).getAnswer().equals("") 
									&& ListChecklistQues.get(x).getAnswer().length() > 0)
							{
							Long time = Long.parseLong(ListChecklistQues.get(x).getAnswer().substring(5, ListChecklistQues.get(x).getAnswer().length() - 1));
							String localDateTime =  TimeStampFormat.format(new Date(time));	
							String[] DateTimeSplit = localDateTime.split(" ");
							String serverDateTime=formatter.format(new Date(time));
							String[] ServerDateTimeSplit = serverDateTime.split(" ");
							ListChecklistQues.get(x).setDatetype(ServerDateTimeSplit[0]);
							ListChecklistQues.get(x).setFieldDate(DateTimeSplit[0]);
							ListChecklistQues.get(x).setFieldTime(DateTimeSplit[1]);
							
							}
							
							
						}
						// Only questions whose IsHidden is "false" or "0" count toward the
						// header's flag and question count. Hidden ones stay in ListChecklistQues
						// and are still checked in validateMandatoryChecklist.
						if (ListChecklistQues.get(x).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(x).getIsHidden().equalsIgnoreCase("0"))
						{
							filteredDataChild.add(ListChecklistQues.get(x));
							if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("4") || ListChecklistQues.get(x).getQuestionControlTypeID().equals("5") 
								||	ListChecklistQues.get(x).getQuestionControlTypeID().equals("6")|| ListChecklistQues.get(x).getQuestionControlTypeID().equals("7")
								||	ListChecklistQues.get(x).getQuestionControlTypeID().equals("8") )
							     {	
								 	// The flag starts true and only flips to false. Types 4 to 8
								 	// need a non-blank answer.
								 	if (IsMandatoryFilled && (ListChecklistQues.get(x).getAnswer() == null || ListChecklistQues.get(x).getAnswer().trim().isEmpty()))
								 	{
								 		IsMandatoryFilled = false;
								 	}
							      }
							else if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("9") || ListChecklistQues.get(x).getQuestionControlTypeID().equals("10"))
							   {
										// Types 9 and 10 fail only when a field date was set but
										// the answer is blank; a null field date passes.
										if (IsMandatoryFilled && ListChecklistQues.get(x).getFieldDate()!=null && ListChecklistQues.get(x).getAnswer().trim().isEmpty())
										{
											IsMandatoryFilled = false;
										}
							   }		 
								else if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("2"))
						           {
								 
									 if(IsMandatoryFilled)
										{
										 // Type 2 fails on an answer of "false", "0" or "". A null
										 // answer passes.
										 if(ListChecklistQues.get(x).getAnswer()!=null && (ListChecklistQues.get(x).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(x).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(x).getAnswer().isEmpty()))
										 IsMandatoryFilled = false;
						           		}
						          }
						          
						          else if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("1"))
						          {
						        	   if(IsMandatoryFilled )
						        	   {			        		   
						        	  // Type 1 fails only when both the photo location and the
						        	  // comments are present but empty. A null in either one
						        	  // passes.
						        	  if (ListChecklistQues.get(x).getPhotoLocation() != null && ListChecklistQues.get(x).getEntryComments() != null && ListChecklistQues.get(x).getPhotoLocation().isEmpty() && ListChecklistQues.get(x).getEntryComments().isEmpty())
						        		  IsMandatoryFilled = false;
						        	   } 
						           }
						           else if (ListChecklistQues.get(x).getQuestionControlTypeID().equals("11"))
						           {
						        	   if(IsMandatoryFilled)
							        	 {  														        		   
							        	  // Type 11 fails when the signature marker is present but
							        	  // empty.
							        	  if (ListChecklistQues.get(x).getIsQuesSignatureAvailable() != null && ListChecklistQues.get(x).getIsQuesSignatureAvailable().isEmpty())
							        		  IsMandatoryFilled = false;
							        	 }
							      }
							 
						}
					}
				}
				// The header's result is stored as "true" or "false" through setIsCollapse. It
				// does not feed the value this method returns.
				listDataHeader.get(i).setIsCollapse(String.valueOf(IsMandatoryFilled));
				listDataHeader.get(i).setQuestionCount(filteredDataChild.size());
				listDataChild.put(listDataHeader.get(i), filteredDataChild);
			
			}
			  
			//Default core fields taken from the checklist itself
				Checklist mChecklist = anAppChecklistHelper.getChecklist(checklistID);
				// Seven fixed header fields with ids "1" to "7" are built from the checklist
				// record. Only Revision is editable and none is mandatory. A null checklist record
				// throws here and is caught as false.
				ArrayList<ChecklistFields> DefaultChecklist = new ArrayList<ChecklistFields>();
				ChecklistFields DefListNumber = new ChecklistFields();
				DefListNumber.setCheckListFieldID("1");
				DefListNumber.setCheckListID(checklistID);
				DefListNumber.setFieldLabel("List Number");
				DefListNumber.setIsEditable("0");
				DefListNumber.setIsMandatory("0");
				DefListNumber.setDataTypeId("2");
				DefListNumber.setCoreValue(mChecklist.getListNumber());
				
				
				ChecklistFields DefListName = new ChecklistFields();
				DefListName.setCheckListFieldID("2");
				DefListName.setCheckListID(checklistID);
				DefListName.setFieldLabel("List Name");
				DefListName.setIsEditable("0");
				DefListName.setIsMandatory("0");
				DefListName.setDataTypeId("2");
				DefListName.setCoreValue(mChecklist.getListName());
				
				
				ChecklistFields DefVersionNo = new ChecklistFields();
				DefVersionNo.setCheckListFieldID("3");
				DefVersionNo.setCheckListID(checklistID);
				DefVersionNo.setFieldLabel("Version No");
				DefVersionNo.setIsEditable("0");
				DefVersionNo.setIsMandatory("0");
				DefVersionNo.setDataTypeId("2");
				DefVersionNo.setCoreValue(mChecklist.getVersion());
				
				ChecklistFields DefDescription = new ChecklistFields();
				DefDescription.setCheckListFieldID("4");
				DefDescription.setCheckListID(checklistID);
				DefDescription.setFieldLabel("Description");
				DefDescription.setIsEditable("0");
				DefDescription.setIsMandatory("0");
				DefDescription.setDataTypeId("3");
				DefDescription.setCoreValue(mChecklist.getListDescription());
				
				
				
				ChecklistFields DefIssueDate = new ChecklistFields();
				DefIssueDate.setCheckListFieldID("5");
				DefIssueDate.setCheckListID(checklistID);
				DefIssueDate.setFieldLabel("Issue Date");
				DefIssueDate.setIsEditable("0");
				DefIssueDate.setIsMandatory("0");
				DefIssueDate.setDataTypeId("6");
				// The issue and supersedes dates use the same "Date(millis)" parsing and GMT split
				// as the questions, and are filled only when present.
				if(mChecklist.getIssueDate()!=null && ! mChecklist.getIssueDate().equals("") && mChecklist.getIssueDate().length() > 0){
				Long time = Long.parseLong(mChecklist.getIssueDate().substring(5, mChecklist.getIssueDate().length() - 1));
				
				String localDateTime = TimeStampFormat.format(new Date(time));	
				String[] DateTimeSplit = localDateTime.split(" ");
				String serverDateTime=formatter.format(new Date(time));
				String[] ServerDateTimeSplit = serverDateTime.split(" ");
				DefIssueDate.setFieldDate(DateTimeSplit[0]);
				DefIssueDate.setDatetype(ServerDateTimeSplit[0]);
				}
			
				
				ChecklistFields DefSupersedes = new ChecklistFields();
				DefSupersedes.setCheckListFieldID("6");
				DefSupersedes.setCheckListID(checklistID);
				DefSupersedes.setFieldLabel("Supersedes");
				DefSupersedes.setIsEditable("0");
				DefSupersedes.setIsMandatory("0");
				DefSupersedes.setDataTypeId("6");
				if(mChecklist.getSupersedesDate()!=null && ! mChecklist.getSupersedesDate().equals("") && mChecklist.getSupersedesDate().length() > 0){
				Long time = Long.parseLong(mChecklist.getSupersedesDate().substring(5, mChecklist.getSupersedesDate().length() - 1));
				String localDateTime = TimeStampFormat.format(new Date(time));	
				String[] DateTimeSplit = localDateTime.split(" ");
				String serverDateTime=formatter.format(new Date(time));
				String[] ServerDateTimeSplit = serverDateTime.split(" ");
				DefSupersedes.setDatetype(ServerDateTimeSplit[0]);
				DefSupersedes.setFieldDate(DateTimeSplit[0]);
				}
				
				ChecklistFields DefRevision = new ChecklistFields();
				DefRevision.setCheckListFieldID("7");
				DefRevision.setCheckListID(checklistID);
				DefRevision.setFieldLabel("Revision");
				DefRevision.setIsEditable("1");
				DefRevision.setIsMandatory("0");
				DefRevision.setDataTypeId("1");
				DefRevision.setCoreValue(mChecklist.getRevision());
				
				DefaultChecklist.add(DefListNumber);
				DefaultChecklist.add(DefListName);
				DefaultChecklist.add(DefVersionNo);
				DefaultChecklist.add(DefDescription);
				DefaultChecklist.add(DefIssueDate);
				DefaultChecklist.add(DefSupersedes);
				DefaultChecklist.add(DefRevision);
				
				
			ArrayList<ChecklistFields>ChecklistCoreFields = new ArrayList<ChecklistFields>();
			ArrayList<ChecklistFields>SelectionCheckListCore = new ArrayList<ChecklistFields>();
			// Core fields stored for this checklist and task. They follow the seven fixed ones in
			// ChecklistCoreList.
			List<ChecklistFields> CheckListCore = anAppChecklistFieldsHelper.getChecklistFieldsListForTask(checklistID,Str_TaskId);
			
			//Load selection values and split timestamp values of the task's core fields
			
			if(CheckListCore!=null){
			// The inner catch ignores errors, so one malformed timestamp stops conversion for that
			// field and all later fields, with nothing logged.
			try{	
			for(int i=0;i<CheckListCore.size();i++)
			{
				ChecklistFields	anChecklistField = CheckListCore.get(i);
				// Data type 4 gets single-selection values and 5 gets multi-selection values plus
				// stored values. 6 is split into a date, and 7 into a date and a time.
				if (anChecklistField.getDataTypeId().equals("4"))
			    {	
				anChecklistField.setLstSingleSelection(anAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(anChecklistField.getCheckListFieldID()));
			    }

				else if (anChecklistField.getDataTypeId().equals("5"))
				{
					anChecklistField.setLstMultiSelection(anAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(anChecklistField.getCheckListFieldID()));
					anChecklistField.setMultiSelectId(anAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(anChecklistField.getCoreId()));	
					anChecklistField.setCoreValue(anAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(anChecklistField.getCoreId()));
				}
					
				else if (anChecklistField.getDataTypeId().equals("6"))
				{	
					if(anChecklistField.getCoreValue()!=null && ! anChecklistField.getCoreValue().equals("") && anChecklistField.getCoreValue().length() > 0)
					{
					Long time = Long.parseLong(anChecklistField.getCoreValue().substring(5, anChecklistField.getCoreValue().length() - 1));
					String localDateTime = TimeStampFormat.format(new Date(time));	
					String[] DateTimeSplit = localDateTime.split(" ");
					String serverDateTime=formatter.format(new Date(time));
					String[] ServerDateTimeSplit = serverDateTime.split(" ");
					anChecklistField.setDatetype(ServerDateTimeSplit[0]);
					anChecklistField.setFieldDate(DateTimeSplit[0]);
					}
					
				}
				
				else if (anChecklistField.getDataTypeId().equals("7"))
				{  	
					if(anChecklistField.getCoreValue()!=null && ! anChecklistField.getCoreValue().equals("") && anChecklistField.getCoreValue().length() > 0){

					Long time = Long.parseLong(anChecklistField.getCoreValue().substring(5, anChecklistField.getCoreValue().length() - 1));
					String localDateTime =  TimeStampFormat.format(new Date(time));	
					
					String[] DateTimeSplit = localDateTime.split(" ");
					String serverDateTime=formatter.format(new Date(time));
					String[] ServerDateTimeSplit = serverDateTime.split(" ");
					anChecklistField.setDatetype(ServerDateTimeSplit[0]);
					anChecklistField.setFieldDate(DateTimeSplit[0]);
					anChecklistField.setFieldTime(DateTimeSplit[1]);
					
					}
				}		
			}
			}catch(Exception e)
				{
				}
			}
			// Rebuilt from scratch on each call: fixed fields first, then the task's fields when
			// the lookup returned a list.
			ChecklistCoreList.clear();
			
			ChecklistCoreList.addAll(DefaultChecklist);
			if(CheckListCore!=null)
			{
				ChecklistCoreList.addAll(CheckListCore);
			}	
			
			
			// Notes are loaded per checklist and comments per task; neither affects the validation
			// result.
			ChecklistNotesList = anAppChecklistNotesHelper.getCheckListNotesListChecklistId(checklistID);
			ChecklistCommentsList = anAppChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);
			
			//added in share and sign
			 TaskDetailClass TaskBasicDetails = anAppTaskHelper.getTaskSignDetails(Str_TaskId);
			 // The assignee is added as a pending signer of type "1" when signing is required
			 // ("true" or "1") and no signature id is stored for that user.
			 if((TaskBasicDetails.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || TaskBasicDetails.getIsAssignedUserSignRequired().equalsIgnoreCase("1")))
			 {
				 String signid = anAppChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, TaskBasicDetails.getAssignedTo() );
				 if(signid==null || signid.equals(""))
				 {
				 ChecklistSignatures anChecklistSignatures = new ChecklistSignatures();
				 anChecklistSignatures.setCheckListID(checklistID);
				 anChecklistSignatures.setTaskID(Str_TaskId);
				 anChecklistSignatures.setUserID(TaskBasicDetails.getAssignedTo());
				 anChecklistSignatures.setSignatureByName(TaskBasicDetails.getAssignToName());
				 anChecklistSignatures.setSignTypeId("1");
				 ChecklistShareList.add(anChecklistSignatures);
				 }
			 }
			 // When sharers must sign, each sharer from the task's shares becomes a pending signer
			 // of type "2".
			 if(( TaskBasicDetails.getIsSharedUserSignRequired().equalsIgnoreCase("true") || TaskBasicDetails.getIsSharedUserSignRequired().equalsIgnoreCase("1")))
			 {
				 ArrayList<TaskSharesClass> TaskShareslist = new ArrayList<TaskSharesClass>();
				 TaskShareslist =anAppTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);
				 for(int i =0;i<TaskShareslist.size();i++)
				 {
					 TaskSharesClass TaskSharesObj= TaskShareslist.get(i);
					 String signid = anAppChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, TaskSharesObj.getUserID() );
			   		 // && binds tighter than ||, so a null signid always adds the sharer, while an
			   		 // empty signid adds them only when they are not the assignee.
			   		 if(signid == null || signid.equals("") && !TaskBasicDetails.getAssignedTo().equals(TaskSharesObj.getUserID()))
					 {
						 ChecklistSignatures anChecklistSignatures = new ChecklistSignatures();
						 anChecklistSignatures.setCheckListID(checklistID);
						 anChecklistSignatures.setTaskID(Str_TaskId);
						 anChecklistSignatures.setUserID(TaskSharesObj.getUserID()	);
						 anChecklistSignatures.setSignatureByName(TaskSharesObj.getTaskshareName());
						 anChecklistSignatures.setSignTypeId("2");
						 ChecklistShareList.add(anChecklistSignatures);
					 }
					 
				 }
				 
			 }
			 
			 // The stored signatures replace the list. Each bitmap is read from ChecklistSignOff
			 // on external storage, under the file name taken from its URL.
			 ChecklistSignList = anAppChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId,checklistID);
			 //added Signature
				for(int i=0;i<ChecklistSignList.size();i++){
						
					ChecklistSignatures objChecklistSignatures = ChecklistSignList.get(i);
					
					if(objChecklistSignatures.getSignatureImageURL()!=null && !objChecklistSignatures.getSignatureImageURL().equals(""))
					{	
						String filename = AppUtils.getFileNameFromURL(objChecklistSignatures.getSignatureImageURL());
					
						// A missing local file leaves the bitmap null, and
						// validateMandatoryChecklist counts that as unsigned when the checklist
						// requires signatures.
						File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", filename);
						if (file.exists())
							objChecklistSignatures.setSignBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
						else
						{
							objChecklistSignatures.getSignatureImageURL();
						}
					  }
					
					
				}
			 // ChecklistAllSignList gets the pending signers first and then the stored signatures,
			 // appended to whatever it held before.
			 if(ChecklistShareList.size()>0)
			 {
				 ChecklistAllSignList.addAll(ChecklistShareList);
			 }
			 if(ChecklistSignList.size()>0)
			 ChecklistAllSignList.addAll(ChecklistSignList);
			 
		// The result comes from validateMandatoryChecklist over the lists just built, not from the
		// per-header flags.
		return	validateMandatoryChecklist();
		
		}
			
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Any exception in the loading above makes the check fail, which IsValid reports as
			// missing mandatory fields.
			return false;

		}	
		
	}
	
	
	
	
	/*Checklist Mandatory validation*/
	
	public Boolean validateMandatoryChecklist(){
		
		TAG="validateMandatoryChecklist";
		Log.d(MODULE,TAG);
		
		// Starts true and is set to false by any failed rule below; the value is returned at the
		// end.
		Boolean IsMandatoryFilled = true;
	
				
		//Validating Core Fields(Header)
		for(int i=0;i<ChecklistCoreList.size();i++){
		ChecklistFields anChecklistField = ChecklistCoreList.get(i);
		
		// Fields "1" to "4" are skipped, and the fixed fields are never mandatory, so in practice
		// only the task's own core fields with IsMandatory "1" can fail.
		if(	 !(anChecklistField.getCheckListFieldID().equals("1")||
			anChecklistField.getCheckListFieldID().equals("2")||
			anChecklistField.getCheckListFieldID().equals("3")||
			anChecklistField.getCheckListFieldID().equals("4")))
		{	
		
		// A mandatory date field (type 6) needs FieldDate, which isAllMandatoryFilledChecklist set
		// from the stored timestamp.
		if(anChecklistField.getIsMandatory().equals("1") && anChecklistField.getDataTypeId().equals("6"))
		{
			if(anChecklistField.getFieldDate()==null||anChecklistField.getFieldDate().equals(""))
			{
				IsMandatoryFilled= false;
				break;
			}
			
			}
		
		// A mandatory date-time field (type 7) needs both FieldDate and FieldTime. The first
		// failing core field ends this loop through break.
		if(anChecklistField.getIsMandatory().equals("1") && anChecklistField.getDataTypeId().equals("7"))
		{
			if(anChecklistField.getFieldDate()==null||anChecklistField.getFieldDate().equals(""))
			{
				IsMandatoryFilled = false;
				break;
			}

			} 
		
		if(anChecklistField.getIsMandatory().equals("1") && anChecklistField.getDataTypeId().equals("7"))
		{
			if(anChecklistField.getFieldTime()==null||anChecklistField.getFieldTime().equals(""))
			{
				IsMandatoryFilled = false;
				break;
			}

			} 
		
		// Mandatory fields of other data types need a non-empty CoreValue.
		if(anChecklistField.getIsMandatory().equals("1") && !anChecklistField.getDataTypeId().equals("6") && !anChecklistField.getDataTypeId().equals("7") )
		{
			if(anChecklistField.getCoreValue()==null||anChecklistField.getCoreValue().equals(""))
			{
				IsMandatoryFilled = false;
				break;
			}
				
		}
		
	}
		TAG = "Validate ChecklistCoreFields:\t";

		}
	      //Validate Checklist Question
		Log.d(MODULE,TAG+" ListChecklistQues "+ListChecklistQues.size());
		// Values collects tags such as " 3-Answer," or " 5-Photo," from each question's row
		// number. The question loop does not stop early, so every missing item is tagged.
		String Values = "";
		for(int i=0;i<ListChecklistQues.size();i++)
		{
			ChecklistEntryQues objChecklistEntryQues = ListChecklistQues.get(i);
		    
		    // A mandatory answer for control types 3 to 8 must be non-empty.
		    if(objChecklistEntryQues.getAnswerIsMandatory().equals("1")&&
		    		( objChecklistEntryQues.getQuestionControlTypeID().equals("3")||
		    		objChecklistEntryQues.getQuestionControlTypeID().equals("4")||
		    		objChecklistEntryQues.getQuestionControlTypeID().equals("5")||
		    		objChecklistEntryQues.getQuestionControlTypeID().equals("6")||
		    		objChecklistEntryQues.getQuestionControlTypeID().equals("7")||
		    		objChecklistEntryQues.getQuestionControlTypeID().equals("8")
		    				))
		    {
		  if(	objChecklistEntryQues.getAnswer()==null||objChecklistEntryQues.getAnswer().equals("")  )
		     {
			   Values = Values+" "+objChecklistEntryQues.getRowNo()+"-Answer,";
			 IsMandatoryFilled= false;
		      }
		    }
		    
		    
		    else if(objChecklistEntryQues.getAnswerIsMandatory().equals("1")&&
		    		(objChecklistEntryQues.getQuestionControlTypeID().equals("9") ||
		    				objChecklistEntryQues.getQuestionControlTypeID().equals("10"))
		    				)
		    {
		    	// Types 9 and 10 are checked on FieldDate, which is set only when the stored
		    	// answer parsed.
		    	if(	objChecklistEntryQues.getFieldDate()==null||objChecklistEntryQues.getFieldDate().equals("")  )
			     {
				 IsMandatoryFilled= false;
				 Values = Values+" "+objChecklistEntryQues.getRowNo()+"-Answer,";
			      }	 
		    	
		    }
		    
            else if(objChecklistEntryQues.getAnswerIsMandatory().equals("1")&&
            		objChecklistEntryQues.getQuestionControlTypeID().equals("11"))
	            {
		    	   // Type 11 needs a non-empty signature marker.
		    	   if(	objChecklistEntryQues.getIsQuesSignatureAvailable()==null||objChecklistEntryQues.getIsQuesSignatureAvailable().equals("")  )
		   		    {
		   			  IsMandatoryFilled= false;
		   			  Values = Values+" "+objChecklistEntryQues.getRowNo()+"-Signature,";
		    	     }
	            	
	             }
		    
		    // A mandatory photo is satisfied by either the temporary or the stored photo location.
		    if(objChecklistEntryQues.getPhotoIsMandatory().equals("1")){
		    	if ((objChecklistEntryQues.getTempPhotoLocation()==null ||objChecklistEntryQues.getTempPhotoLocation().equals(""))&& 
		    		(objChecklistEntryQues.getPhotoLocation()==null ||objChecklistEntryQues.getPhotoLocation().equals("")	))
		    	{
		    	Values = Values+" "+objChecklistEntryQues.getRowNo()+"-Photo,";
		    	IsMandatoryFilled= false;
		    	}		    	
		     }
		    // A mandatory comment needs non-empty entry comments.
		    if(objChecklistEntryQues.getCommentIsMandatory().equals("1")){
		    	
		    	if(objChecklistEntryQues.getEntryComments()==null||objChecklistEntryQues.getEntryComments().equals(""))
		    	{
		    	Log.d(MODULE,TAG+" getCommentIsMandatory"+objChecklistEntryQues.getCommentIsMandatory());
		    	Values = Values+" "+objChecklistEntryQues.getRowNo()+"-Comment,";
		    	IsMandatoryFilled= false;
		    	}
		     }
		    
			TAG= "Validate ChecklistDataClicked:\t";
		
		}
		AppChecklistHelper anChecklistHelper = new AppChecklistHelper(mActivity);
		Checklist mChecklist  = anChecklistHelper.getChecklist(Str_ChecklistId);
		// stringToBool accepts only "1" and "0". Any other value throws, and
		// isAllMandatoryFilledChecklist's catch turns that into false.
		if(stringToBool(mChecklist.getIsSignatureRequired()))
		{
		for(int i=0;i<ChecklistSignList.size();i++)	{
		
		ChecklistSignatures checklistSignatures = ChecklistSignList.get(i);
		// Every stored signature needs a loaded bitmap. The pending signers in ChecklistShareList
		// are not checked here.
		if(checklistSignatures.getSignBitmap()==null)
		{
		IsMandatoryFilled= false;
			
		}}}
		
		
		return IsMandatoryFilled;
		
	}
	
	/**  Optional Menus .. (title..Etc......)   */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// Returns true for every item, which reports each selection as consumed.
		return true;
	}

	@Override
	public void onCommontListLoaded(boolean result,ArrayList<CommonClass> listData, int RequestCode, int ResultType)
	{

		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);
		// Only ResultType 7 results are handled; all others are ignored.
		if (ResultType == 7)
		{
			if (result)
			{
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + listData.size());
				Lst_Status = listData;
				// The label is filled only when the detail has arrived too; otherwise SetData
				// fills it later from this list.
				if (objTaskDetailCls != null && objTaskDetailCls.getStatus() != null && Lst_Status.size() > 0)
				{
					status = new String[Lst_Status.size()];
					for (int i = 0; i < Lst_Status.size(); i++)
					{
						status[i] = Lst_Status.get(i).getObjName();
					}
					// The helper's position is one-based. A result of 3 selects index 2, and a
					// result of 0 gives -1, which falls back to the first status.
					selectedStatusPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId) - 1;
					if (selectedStatusPosition == -1)
					{
						selectedStatusPosition = 0;
					}
					Txt_Status.setText(Lst_Status.get(selectedStatusPosition).getObjName());
				}
			}
			else
			{
				// SUCCESS_WITHOUT_DATA
				if (RequestCode == 2)
				{
					/** Successfully get the list but size is 0 */
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + listData.size());
				}
				// NETWORK_ERROR..
				else if (RequestCode == 3 || RequestCode == 4)
				{
					/** Intimate user about network is not avail to load the list */
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				}
				// NOT_SUCCESS ..........
				else if (RequestCode == 5 || RequestCode == 6)
				{
					/** Not Successfull in web, unable to get the list */
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	@Override
	public void onAddEditContactsExecuted(boolean result, int requestCode, String requestResult, String msgInfo)
	{

		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		try
		{
			// The result message is shown before the result is checked, on success and on failure
			// alike.
			AppUtils.showAlert(mActivity, ALERT_TITLE, requestResult,0);
			if (result)
			{
				if (requestCode == 1)
				{
					if (Str_StatusId.equals(""))
					{

					}

				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onAddEditBussinessExecuted(boolean result, int requestCode, String requestResult, String msgInfo)
	{

	}

	@Override
	public void onViewTaskDetailFetched(boolean result, int requestCode, String requestResult, ViewTaskDetailClass obj)
	{

	}
	
	/** Showing Status PopUp */
	public void ShowStatusPopup()
	{
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Uses the status array and checked position from the last fill by onCommontListLoaded or
		// SetData.
		builder.setTitle("Select").setSingleChoiceItems(status, selectedStatusPosition, new DialogInterface.OnClickListener()
		{
			@Override
			@SuppressLint("SimpleDateFormat")
			public void onClick(DialogInterface dialog, int item)
			{
				// A tap applies the status at once. OK and Cancel only close the dialog, so Cancel
				// does not undo the pick, and selectedStatusPosition is not updated for the next
				// opening.
				Txt_Status.setText(status[item]);
				Str_Status = Lst_Status.get(item).getObjName();
				Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				Str_StatusId = Lst_Status.get(item).getObjectId();
			}
		}).setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		});
		builder.show();
	}

	@Override
	public void onEditTaskDetailFetched(boolean result, int requestCode, String requestResult, TaskDetailClass obj)
	{

		TAG = "onEditTaskDetailFetched";
		Log.d(MODULE, TAG);
		// This dialog is local to the callback; it is shown and dismissed within this call and is
		// separate from the progressDialog field.
		ProgressDialog progressDialog = new ProgressDialog(mContext);	
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Loading data...Please wait...");
		progressDialog.show();
		try
		{
			if (result)
			{
				Log.d(MODULE, TAG + " " + obj.getIsGroupNotify());
				// The loaded detail becomes the source for SetData, the checklist checks and the
				// time sheet requests.
				objTaskDetailCls = obj;

				// Users other than types 1 and 5 may edit project tasks only when assigned, creator or shared
				if (!userType.equals("1") && !userType.equals("5"))
				{
					Log.d(MODULE, TAG + "  Entity id " + Str_EntityId);
					if (Str_EntityId.equalsIgnoreCase("16"))
					{
						Log.d(MODULE, TAG + "  Entity id " + Str_EntityId);
						AppTaskHelper anAppTaskHelper = new AppTaskHelper(mContext);
						// Only project records (entity "16") are restricted for these users. The
						// query counts this task in its record, not deleted, where the user is the
						// assignee or the creator or has a share row; a count above zero allows
						// editing.
						int count = anAppTaskHelper.CheckConstrainToEditTask("select count(*) as taskcount from Task where RecordID = '" + objTaskDetailCls.getRecordId() + "' and IsDeleted = 0 AND ( AssignTo = '" + AppUtils.G_USERID + "' OR CreatedBy = '" + AppUtils.G_USERID + "'" + " OR TaskID IN (select TaskID from TaskShares where IsDeleted = 0 AND UserID = '"
								+ AppUtils.G_USERID + "')) and TaskID = '" + objTaskDetailCls.getTaskID() + "'");
						Log.d(MODULE, TAG + "  count" + count);
						if (count > 0)
						{
							checkEditFlag = true;
						}
						else
						{
							checkEditFlag = false;
						}
					}
					else
					{
						checkEditFlag = true;
					}

				}
				else
				{
					checkEditFlag = true;
				}
				SetData();
			}
			else
			{
				// SUCCESS_WITHOUT_DATA
				if (requestCode == 2)
				{
					/** Successfully get the list but size is 0 */
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					// Failure codes 2 to 6 fill the form from an empty TaskDetailClass. Any other
					// code leaves objTaskDetailCls unchanged and the form unfilled.
					objTaskDetailCls = new TaskDetailClass();
					SetData();
				}
				// NETWORK_ERROR..
				else if (requestCode == 3 || requestCode == 4)
				{
					/** Intimate user about network is not avail to load the list */
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					objTaskDetailCls = new TaskDetailClass();
					SetData();
				}
				// NOT_SUCCESS ..........
				else if (requestCode == 5 || requestCode == 6)
				{
					/** Not Successfull in web, unable to get the list */
					Toast.makeText(mContext, " Sorry,could not load user profile.", Toast.LENGTH_SHORT).show();
					objTaskDetailCls = new TaskDetailClass();
					SetData();
				}
			}
			// The dialog is dismissed on the normal path here and in the catch block below.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

		}
		catch (Exception e)
		{
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{

		}

	}

	/* Set Data in controls */

	private void SetData()
	{
		TAG = "SetData";
		Log.d(MODULE, TAG);
		try
		{
		   
			// Copies the ids from the detail into the shared fields used by the requests and the
			// navigation methods.
			Str_TaskId = objTaskDetailCls.getTaskID();
			Str_EntityId = objTaskDetailCls.getEntityId();
			Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
			Str_ChecklistEntryId = objTaskDetailCls.getChecklistEntryId();
			Str_ChecklistId = objTaskDetailCls.getTaskChecklistId();
			taskComments = objTaskDetailCls.getEventComments() != null ? objTaskDetailCls.getEventComments() : "";
			Log.d(MODULE, TAG + " " + Str_ParentTaskId);

			Str_CompanyName = objTaskDetailCls.getRecordName();
			Str_RecordId = objTaskDetailCls.getRecordId();
			// objTaskCls is rebuilt from the detail, replacing any object passed in the arguments,
			// so the time sheet and edit screens receive the loaded ids.
			objTaskCls = new TaskClass();
			objTaskCls.setRecordId(Str_RecordId);
			objTaskCls.setRecordName(Str_CompanyName);
			objTaskCls.setEntityId(Str_EntityId);
			objTaskCls.setTaskId(Str_TaskId);

	       // A null IsChecklistTask leaves isChecklistTask at its previous value and keeps the
	       // checklist views in their layout state.
	       if(objTaskDetailCls.getIsChecklistTask()!=null)
	       {		
	    	  if(objTaskDetailCls.getIsChecklistTask().equalsIgnoreCase("true") || objTaskDetailCls.getIsChecklistTask().equalsIgnoreCase("1"))
	    	  { 
             isChecklistTask=true;}
	    	  else 
	    	  { isChecklistTask=false;}
	    	  
	    	if(isChecklistTask) 
	    	{
	    	 Lyt_ViewChecklist.setVisibility(View.VISIBLE);
	    	 Label_Checklist_Name.setVisibility(View.VISIBLE);
	    	 // The button shows the checklist name only when one is present; otherwise it keeps
	    	 // its layout text.
	    	 if(objTaskDetailCls.getTaskChecklistName()!=null && objTaskDetailCls.getTaskChecklistName().length() > 0 && ! objTaskDetailCls.getTaskChecklistName().equals(""))
	    	 Btn_checklist.setText(objTaskDetailCls.getTaskChecklistName());
	    	}
	       }	
				
		   // The subheading prefix depends on the entity id. Ids not listed here leave the
		   // subheading unchanged.
		   if (Str_CompanyName != null && ! Str_CompanyName.equals(""))
			{
				if (Str_EntityId.equals("1"))
				{
					Txt_SubHeading.setText("Business - " + Str_CompanyName);
				}
				else if (Str_EntityId.equals("2"))
				{
					Txt_SubHeading.setText("Contact - " + Str_CompanyName);
				}
				else if (Str_EntityId.equals("5"))
				{
					Txt_SubHeading.setText("Job - " + Str_CompanyName);
				}
				else if (Str_EntityId.equals("11"))
				{
					Txt_SubHeading.setText("Property - " + Str_CompanyName);
				}
				else if (Str_EntityId.equals("16"))
				{
					Txt_SubHeading.setText("Project - " + Str_CompanyName);
				}
				else if (Str_EntityId.equals("20"))
				{
					Txt_SubHeading.setText("Vehicle - " + Str_CompanyName);
				}
				else if (Str_EntityId.equals("8"))
					Txt_SubHeading.setText("Case - " + Str_CompanyName);
			}
			
			String isChildTaskExist = objTaskDetailCls.getIsChildTaskExist();
			// The child task count must be numeric. Non-numeric text throws, and the outer catch
			// skips the rest of the setup, including the edit flags.
			if (isChildTaskExist != null && ! isChildTaskExist.equals("") && isChildTaskExist.length() > 0 && Integer.parseInt(isChildTaskExist) > 0)
			{
				Str_ParentTask = "00000000-0000-0000-0000-000000000000";
			}

			// A null parent id is replaced so that the menu checks below can compare strings.
			if (Str_ParentTaskId == null) Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
			
			System.out.println("TaskTitle-" + objTaskDetailCls.getTaskTitle());
			Str_TaskTitle = objTaskDetailCls.getTaskTitle();
			Txt_TaskTitle.setText(Str_TaskTitle);
			Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_EditTask) + " " + Str_TaskTitle);
			Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
			Str_StatusId = objTaskDetailCls.getStatus();

			// The status label is set only when the status list has loaded; otherwise
			// onCommontListLoaded sets it later.
			if (Lst_Status != null && Lst_Status.size() > 0 && objTaskDetailCls.getStatus() != null)
			{
				AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);

				status = new String[Lst_Status.size()];
				selectedStatusPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId) - 1;
				for (int i = 0; i < Lst_Status.size(); i++)
				{
					status[i] = Lst_Status.get(i).getObjName();
				}

				if (selectedStatusPosition == -1)
				{
					selectedStatusPosition = 0;
				}
				Txt_Status.setText(Lst_Status.get(selectedStatusPosition).getObjName());
			}		

			Str_TaskDetail = objTaskDetailCls.getDetails();	
			
			  
			SimpleDateFormat TimeStampFormat = null;
			SimpleDateFormat formatter = null;
			
			// The date formats are prepared before the detail text is decoded
			TimeStampFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			TimeStampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			try{
				// The details are stored URL-encoded: "+" and "%20" both decode to a space. A null
				// or malformed value throws, is ignored, and leaves the details box unchanged.
				Str_TaskDetail = URLDecoder.decode(Str_TaskDetail, "UTF-8");
				Txt_TaskDetail.setText(Str_TaskDetail);
			}catch(Exception e){};
			
			
			if (objTaskDetailCls.getCraetedOn() != null && !objTaskDetailCls.getCraetedOn().equals(""))
			{
				
				Log.d(MODULE, TAG + " objTaskDetailClsgetCraetedOn" + objTaskDetailCls.getCraetedOn());
				
				if (objTaskDetailCls.getCraetedOn().length() > 0) 
				{
					// The created time, for example "Date(86400000)", gives 86400000 millis, which
					// are split in GMT into Str_AssignedDate (yyyy-MM-dd) and Str_AssignedTime
					// (HH:mm). IsValid joins the two back into Str_CreatedDateOn.
					Long time = Long.parseLong(objTaskDetailCls.getCraetedOn().substring(5, objTaskDetailCls.getCraetedOn().length() - 1));
					String localDateTime = TimeStampFormat.format(new Date(time));
					String[] DateTimeSplit = localDateTime.split(" ");
					String serverDateTime=formatter.format(new Date(time));
					String[] ServerDateTimeSplit = serverDateTime.split(" ");
					Str_AssignedDate = ServerDateTimeSplit[0];
					Log.d(MODULE, TAG + " objTaskDetailClsgetCraetedOnddddd" + Str_AssignedDate);
					Str_AssignedTime = ServerDateTimeSplit[1];
				}
				
			}
			// Set Complete Date
			if (objTaskDetailCls.getCompletedOn() != null && !objTaskDetailCls.getCompletedOn().equals("") && objTaskDetailCls.getCompletedOn().length() > 0)
			{
				// The completion time is kept as yyyy-MM-dd and HH:mm for the request and shown as
				// dd/MM/yyyy and HH:mm. Both are in GMT, so the label shows GMT time.
				Long time = Long.parseLong(objTaskDetailCls.getCompletedOn().substring(5, objTaskDetailCls.getCompletedOn().length() - 1));
				String localDateTime = TimeStampFormat.format(new Date(time));
				String[] DateTimeSplit = localDateTime.split(" ");
				String serverDateTime=formatter.format(new Date(time));
				String[] ServerDateTimeSplit = serverDateTime.split(" ");
				Str_CompleteDate = ServerDateTimeSplit[0];
				Str_CompleteTime = ServerDateTimeSplit[1];
				Txt_CompleteDate.setText(DateTimeSplit[0]);
				Txt_CompleteTime.setText(DateTimeSplit[1]);
			}

			Str_PriorityId = objTaskDetailCls.getPriority();
			
			// "true" or "1" maps to "1", anything else to "0". A null flag throws and is caught by
			// the outer catch.
			if(objTaskDetailCls.getFlagged().equalsIgnoreCase("true") || objTaskDetailCls.getFlagged().equalsIgnoreCase("1") )
			{
				Str_Flagged = "1";
			}	
			else
			{
				Str_Flagged = "0";
			}
			
			Str_AssignedToId = objTaskDetailCls.getAssignedTo();	
			
			isTaskDetailFilled = true;
			
			/* Rebuild the More menu */
			if (Str_ParentTaskId != null)
			{
				// Every branch leaves "Task Comments", preceded by " Task Checklist" for checklist
				// tasks. The checklist icon differs when the task has a parent, and a negative
				// child count leaves the menu as LoadMoreMenu built it.
				if (!Str_ParentTaskId.equals("") && ! Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000"))
				{
					Lst_MoreMenu.clear();
					if(isChecklistTask)
					{
						Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist", R.drawable.sitevisits_dropdown));
						
					}
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
					
				}
				else
				{
					if (isChildTaskExist == null || isChildTaskExist.isEmpty() || Integer.parseInt(isChildTaskExist) == 0)
					{
						Lst_MoreMenu.clear();
						
						if(isChecklistTask)
						{
							Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist", R.drawable.ic_chklist_menu_white));
						}
						Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
						
					}
					else if (Integer.parseInt(isChildTaskExist) > 0)
					{
						Lst_MoreMenu.clear();
						
						if(isChecklistTask)
						{
							Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist", R.drawable.ic_chklist_menu_white));
						}
						Lst_MoreMenu.add(new MoreMenuModel( "Task Comments", R.drawable.comments_drop_down_icon));
						
					}

				}

			}
			// The form is editable and the save icon visible only when checkEditFlag allows it;
			// otherwise inputs are disabled and the save icon is hidden.
			if(checkEditFlag)
			{

				Txt_TaskTitle.setEnabled(true);
				Txt_TaskDetail.setEnabled(true);
			    Txt_Status.setEnabled(true);
			    Txt_CompleteDate.setEnabled(true);
			    Txt_CompleteTime.setEnabled(true);
			    Btn_checklist.setClickable(true);
			    if (objTaskDetailCls.getEventId() != null && ! objTaskDetailCls.getEventId().equals(""))
				{
					objTaskDetailCls.getEventUserId().equals(AppUtils.G_USERID);
				}
			    imgView_Save.setVisibility(View.VISIBLE);
				
			}else
			{

				Txt_TaskTitle.setEnabled(false);
				Txt_TaskDetail.setEnabled(false);
			    Txt_Status.setEnabled(false);
			    Txt_CompleteDate.setEnabled(false);
			    Txt_CompleteTime.setEnabled(false);
			    imgView_Save.setVisibility(View.GONE);
			    Btn_checklist.setClickable(false);

			}
			Log.e(MODULE, TAG + ",beforeException Occurs ");
		}

		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
		catch (OutOfMemoryError e)
		{

		}
	}

	/**
	 * Click listener
	 */

	OnEditorActionListener						_onTaskTitleActionListener			= new OnEditorActionListener()
																					{

																						@Override
																						public boolean onEditorAction(
																								TextView v,
																								int actionId,
																								KeyEvent event)
																						{
																							// On the Next action, the keyboard is hidden and the
																							// title loses focus. Returning false leaves the
																							// default action handling in place.
																							if (actionId == EditorInfo.IME_ACTION_NEXT)
																							{
																								HideKeyBoard();
																								TAG = "_onTaskTitleActionListener";
																								Log.d(MODULE, TAG);
																								try
																								{
																									Txt_TaskTitle.clearFocus();
																								}
																								catch (Exception e)
																								{
																									e.printStackTrace();
																									Log.e(MODULE, TAG
																											+ " Exception Occurs : "
																											+ e);
																									BugUtils.sendErrorReport(
																											mActivity,
																											mContext,
																											e,
																											MyApplication
																													.isActivityVisible());
																								}
																							}
																							return false;
																						}
																					};

	OnItemSelectedListener						_OnStatusItemSelectedListener		= new OnItemSelectedListener()
																					{

																						@Override
																						public void onItemSelected(
																								AdapterView<?> parent,
																								View view,
																								int position, long id)
																						{
																							TAG = "_OnStatusItemSelectedListener";
																							Log.d(MODULE, TAG);
																							try
																							{
																								// Position 0 is an entry that has no item in
																								// Lst_Status and maps to status id "1". Later
																								// positions are offset by one, so position 3 reads
																								// Lst_Status item 2.
																								if (position != 0)
																								{
																									Str_Status = Lst_Status.get(position - 1).getObjName();
																									Str_StatusId = Lst_Status.get(position - 1).getObjectId();
																									Log.d(MODULE, TAG
																											+ " Str_Status Title is "
																											+ Str_Status);
																								}
																								else if (position == 0)
																								{
																									Str_StatusId = "1";
																									Log.d(MODULE, TAG
																											+ " Selected Str_StatusId Is "
																											+ Str_StatusId
																											+ "->>Position---->"
																											+ position);
																								}
																							}
																							catch (Exception e)
																							{
																								e.printStackTrace();
																								Log.e(MODULE, TAG
																										+ " Exception Occurs : "
																										+ e);
																								BugUtils.sendErrorReport(
																										mActivity,
																										mContext,
																										e,
																										MyApplication
																												.isActivityVisible());
																							}
																						}

																						@Override
																						public void onNothingSelected(
																								AdapterView<?> parent)
																						{

																						}
																					};

	OnFocusChangeListener						_OnFocusChangeListener				= new OnFocusChangeListener()
																					{

																						@Override
																						public void onFocusChange(
																								View view, boolean isFocus)
																						{
																							try
																							{
																								// Runs on both gaining and losing focus: it hides
																								// the keyboard and asks focus back onto the same
																								// view.
																								HideKeyBoard();
																								view.requestFocus();
																							}
																							catch (Exception e)
																							{
																								e.printStackTrace();
																								Log.e(MODULE, TAG
																										+ " Exception Occurs : "
																										+ e);
																								BugUtils.sendErrorReport(
																										mActivity,
																										mContext,
																										e,
																										MyApplication.isActivityVisible());
																							}
																						}
																					};

	@Override
	public void onCheckedChanged(CompoundButton view, boolean IsChecked)
	{

		// Each checkbox maps to "1" or "0". FormEditTaskUrl sends the assigned-to and shared-with
		// values as the sign-required flags, and the flagged value as Flagged.
		switch (view.getId())
		{
		case R.id.chk_SharedWith:
			if (IsChecked)
			{
				Str_ChkSharedWith = "1";
			}
			else
			{
				Str_ChkSharedWith = "0";
			}

			break;
		case R.id.chk_AssignedTo:
			if (IsChecked)
			{
				Str_ChkAssignedTo = "1";
			}
			else
			{
				Str_ChkAssignedTo = "0";
			}

			break;

		case R.id.chk_flagged:
			if (IsChecked)
			{
				Str_Flagged = "1";
			}
			else
			{
				Str_Flagged = "0";
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onDownloadHistoryWallListLoaded(boolean result)
	{
		// The download callback only logs.
		TAG = "onDownloadHistoryWallListLoaded";
		Log.d(MODULE, TAG);
	}

	@Override
	public void onOfflienHistoryWallListLoaded(boolean result,final ArrayList<HistoryWallClass> historyWallList, int resultType)
	{
		TAG = "onOfflienHistoryWallListLoaded";
		Log.d(MODULE, TAG);

		if (result)
		{
			// Only result type 1 is handled.
			if (resultType == 1)
			{
				Log.d(MODULE, TAG + " Successfully loaded the HistoryWall list size is - " + historyWallList.size());

				// The insert runs on a plain thread and skips history wall ids already stored, so
				// a repeated delivery does not duplicate rows.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						AppHistoryWallHelper anAppHistoryWallHelper = new AppHistoryWallHelper(mActivity);
						for (int i = 0; i < historyWallList.size(); i++)
						{
							HistoryWallClass objHistoryWallClass = historyWallList.get(i);
							if (!anAppHistoryWallHelper.isHistoryWallAvailable(objHistoryWallClass.getHistoryWallId()))
							{
								anAppHistoryWallHelper.addHistoryWall(objHistoryWallClass);
							}
						}
					}
				}).start();

				// The offline list is reloaded right after the insert thread starts.
				LoadOfflineHistoryWallListForJobId();

			}
		}
	}

	/* Load HistoryList Offline */

	public void LoadOfflineHistoryWallListForJobId()
	{
		TAG = "LoadOfflineHistoryWallListForJobId";
		Log.d(MODULE, TAG);
		// Str_URLId is set only when onCreate received JobId or RecordId arguments.
		new LoadOfflineHistoryWallList(mActivity, this, FormUrlWithRecordId(Str_URLId), "", 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean result, String responseCode, int requestType)
	{
		// Response codes "02" to "04" show nothing. A null response code throws here.
		if (responseCode.equals("01"))
		{
			if (OnSiteDetailsMode.equals("Arrival"))
			{
				// strTime was set by getTime while the request parameters were built, so the alert
				// shows the local time that was sent.
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Arrived On Site details recorded at " + strTime, 0);
			}
			else if (OnSiteDetailsMode.equals("Left"))
			{
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left Site details recorded at " + strTime, 0);
			}
		}
		else if (responseCode.equals("02"))
		{
		}
		else if (responseCode.equals("03"))
		{
		}
		else if (responseCode.equals("04"))
		{
		}
		else if (responseCode.equals("05"))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
		}
		else if (responseCode.equals("06"))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
		}
		else if (responseCode.equals("07"))
		{
			// Code "07" means different things by mode: for Left it reports no prior arrival, for
			// Arrival it offers to overwrite the open arrival.
			if (OnSiteDetailsMode.equals("Left"))
			{
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "There is no arrived on site detail found for this task", 0);
			}
			else
			{
				// Yes sends the arrival again with Overwrite set to "Y"; No does nothing.
				new AlertDialog.Builder(mContext)
				  .setTitle(mContext.getString(R.string.app_name))
				  .setMessage("There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
				  .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				  {
				      @Override
				      public void onClick(DialogInterface dialog, int whichButton) 
				      {
				    	  OverwriteExistingArrivalSiteDetails(true);
				      }
				  })
				  .setNegativeButton("No", new DialogInterface.OnClickListener() 
				  {
				      @Override
				      public void onClick(DialogInterface dialog, int which) 
				      {

				      }
				  }).setCancelable(false).show();				
			}
		}

		else if (responseCode.equals("08"))
		{
			if (OnSiteDetailsMode.equals("Left"))
			{
				// Code "08" shows a message only in Left mode.
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Details submission failed for unknown reasons. Please contact TK administrator", 0);
			}
		}
		else if (responseCode.equals("09"))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "You have already entered the Site Visit details.", 0);
		}
		else if (responseCode.equals("10"))
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left site details has to be entered on the same date.", 0);
		}
	}

	@Override
	public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean result,boolean isArrivedOnSiteDetailsAvailble, int requestType)
	{
		// True records the arrival straight away; false asks before overwriting.
		if (isArrivedOnSiteDetailsAvailble)
		{
			UpdateArrivedLocationData();
		}
		else
		{
			new AlertDialog.Builder(mContext)
			  .setTitle(mContext.getString(R.string.app_name))
			  .setMessage("There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
			  .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			  {
			      @Override
			      public void onClick(DialogInterface dialog, int whichButton) 
			      {
			    	  OverwriteExistingArrivalSiteDetails(true);
			      }
			  })
			  .setNegativeButton("No", new DialogInterface.OnClickListener() 
			  {
			      @Override
			      public void onClick(DialogInterface dialog, int which) 
			      {

			      }
			  }).setCancelable(false).show();		
		}
	}

	/* - - - GPS - - - */
	private void UpdateArrivedLocationData()
	{
		// The tracker is created first because OverwriteExistingArrivalSiteDetails reuses it after
		// the overwrite prompt.
		gpsTracker = new GPSTracker(mContext);
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Check if GPS enabled
		boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (gps_enabled)
		{

			// check if GPS location can get
			if (gpsTracker.canGetLocation())
			{
				LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
				OnSiteDetailsMode = "Arrival";
				// The endpoint is built from the global site URL plus the arrival service path.
				String strUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
				if(isAllAccount){
				  if(AppUtils.isNetworkAvail(mContext))
				  {
					new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				  }else
				  {
					  AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  
				  }
				}else
				{
				new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
			else
			{
				// can't get location
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);

			}
		}

		else
		{
			// With the GPS provider off, YES opens the location settings and sends nothing. NO
			// builds a new tracker and still sends when that tracker can give a location.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>Do you want to enable your GPS?<br>"));
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					FragmentEditSPChecklistTask.this.startActivity(intent);
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					gpsTracker = new GPSTracker(mContext);
					if (gpsTracker.canGetLocation())
					{
						LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
						OnSiteDetailsMode = "Arrival";
						String strUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
						if(isAllAccount){
						  if(AppUtils.isNetworkAvail(mContext))
						  {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditSPChecklistTask.this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						  }else
						  {
							  AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  
						  }
						}else
						{
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditSPChecklistTask.this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
					else
					{
						// can't get location
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
					}
				}
			});

			builder.setCancelable(false);
			AlertDialog alert = builder.show();
			((TextView) alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
			alert.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
		}
	}

	private void UpdateLeftLocationData()
	{
		// Mirrors UpdateArrivedLocationData with mode Left and the left-site endpoint.
		gpsTracker = new GPSTracker(mContext);
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Check if GPS enabled
		boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (gps_enabled)
		{
			// check if GPS location can get
			if (gpsTracker.canGetLocation())
			{
				LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
				OnSiteDetailsMode = "Left";
				String strUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";
				if(isAllAccount){
					  if(AppUtils.isNetworkAvail(mContext))
					  {
						new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
					  }else
					  {
						  AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  
					  }
					}else
					{
					new LoadArrivedOnSiteDetailsProcess(mActivity, this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
			}
			else
			{
				// can't get location
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
			}

		}

		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.app_name));
			builder.setMessage(Html.fromHtml("<br>Enable your GPS to record the Left details.<br>Do you want to enable your GPS?<br>"));
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					FragmentEditSPChecklistTask.this.startActivity(intent);
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Unlike the arrival method, NO here reuses the tracker built at the start of
					// this method.
					if (gpsTracker.canGetLocation())
					{
						LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
						OnSiteDetailsMode = "Left";
						String strUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

						if(isAllAccount){
							  if(AppUtils.isNetworkAvail(mContext))
							  {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditSPChecklistTask.this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
							  }else
							  {
								  AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  
							  }
							}else
							{
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditSPChecklistTask.this, FormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
							}

					}
					else
					{
						// can't get location
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
					}
				}
			});

			builder.setCancelable(false);
			AlertDialog alert = builder.show();
			((TextView) alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
			alert.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
		}
	}

	private void OverwriteExistingArrivalSiteDetails(boolean canupdate)
	{
		// gpsTracker must already exist from an Update…LocationData call. This method has no try
		// block, so a null tracker throws into the dialog's click handling.
		if (gpsTracker.canGetLocation())
		{

			LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
			OnSiteDetailsMode = "Arrival";
			String strUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
			// true sends Overwrite "Y" and false sends "N"; both callers shown pass true.
			if (canupdate)
			{
				if(isAllAccount){
					  if(AppUtils.isNetworkAvail(mContext))
					  {
						new LoadArrivedOnSiteDetailsProcess(mActivity, this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					  }else
					  {
						  AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  
					  }
					}else
					{
					new LoadArrivedOnSiteDetailsProcess(mActivity, this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
			}
			else
			{
				if(isAllAccount){
					  if(AppUtils.isNetworkAvail(mContext))
					  {
						new LoadArrivedOnSiteDetailsProcess(mActivity, this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					  }else
					  {
						  AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);  	
					  }
					}else
					{
					new LoadArrivedOnSiteDetailsProcess(mActivity, this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latLng.latitude, latLng.longitude, OnSiteDetailsMode), strUrl, OnSiteDetailsMode,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
			}
		}

		else
		{
			// can't get location
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
		}
	}

	public List<Pair<String, String>> FormUrlLatLon(double latitude, double longitude, String mode)
	{
		TAG = "FormUrlLatLon";
		Log.d(MODULE, TAG);
		// The task id is sent as RecordId under the fixed entity id "6". A mode other than Arrival
		// or Left sends only these three pairs.
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			Param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			Param.add(new Pair<String, String>("EntityId", "6"));
			Param.add(new Pair<String, String>("RecordId", Str_TaskId));
			// Arrival sends ArrivalLatitude, ArrivalLongitude and SiteArrivalDate, and Left sends
			// the Left variants. Calling getTime also sets strTime for the success alert.
			if (mode.equals("Arrival"))
			{
				Param.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
				Param.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
				Param.add(new Pair<String, String>("SiteArrivalDate", getTime()));
			}
			else if (mode.equals("Left"))
			{
				Param.add(new Pair<String, String>("LeftLatitude", "" + latitude));
				Param.add(new Pair<String, String>("LeftLongitude", "" + longitude));
				Param.add(new Pair<String, String>("SiteLeftDate", getTime()));
			}
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return Param;
	}

	public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude, double longitude, String mode)
	{
		TAG = "FormUrlLatLon";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			Param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			Param.add(new Pair<String, String>("EntityId", "6"));
			Param.add(new Pair<String, String>("RecordId", Str_TaskId));
			Param.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			Param.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			Param.add(new Pair<String, String>("SiteArrivalDate", getTime()));
			// Same pairs as the Arrival case of FormUrlLatLon, plus Overwrite "Y".
			Param.add(new Pair<String, String>("Overwrite", "Y"));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return Param;
	}

	public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude, double longitude, String mode)
	{
		TAG = "FormUrlLatLon";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			Param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			Param.add(new Pair<String, String>("EntityId", "6"));
			Param.add(new Pair<String, String>("RecordId", Str_TaskId));
			// Same arrival pairs with Overwrite "N", placed before the coordinates.
			Param.add(new Pair<String, String>("Overwrite", "N"));
			Param.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			Param.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			Param.add(new Pair<String, String>("SiteArrivalDate", getTime()));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return Param;
	}

	public List<Pair<String, String>> FormUrlLeftSite()
	{
		TAG = "FormUrlLeftSite";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			// The key here is spelled EntityID, while FormUrlLatLon uses EntityId.
			Param.add(new Pair<String, String>("EntityID", "6"));
			Param.add(new Pair<String, String>("RecordId", Str_TaskId));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form FormUrlLeftSite - " + e.getMessage());
		}
		return Param;
	}

	@Override
	public void onTimeSheetListLoaded(boolean result,ArrayList<ViewTimeSheetClass> listData, int RequestCode, int ResultType)
	{
		TAG = "onTimeSheetListLoaded";
		Log.d(MODULE, TAG);

		try
		{
			if (result)
			{
				// A successful load replaces the list and rebuilds every row.
				Lst_TimeSheet = listData;
				addTimeSheetLst();
			}
			else
			{
				// All failure codes show the same toast and keep the toggle marked open with the
				// up arrow.
				if (RequestCode == 2)
				{
					/** Successfully get the list but size is 0 */
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				}
				else if (RequestCode == 3 || RequestCode == 4)
				{
					/** Intimate user about network is not avail to load the list */
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				}
				else if (RequestCode == 5 || RequestCode == 6)
				{
					/** Not Successfull in web, unable to get the list */
					Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();
					Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
					Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e) {

		}

	}

	/*Adding Time Sheets to Containers*/
	
	private void addTimeSheetLst()
	{
		TAG = "addTimeSheetLst";
		Log.d(MODULE, TAG);

		try
		{
			/** If List Have more than 0 show it if not hide the container */
			if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0)
			{
				// The container is emptied before rows are added, so loading again does not
				// duplicate them.
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				for (int n = 0; n < Lst_TimeSheet.size(); n++)
				{
					// Each row is inflated without a parent and added to the container at the end
					// of this iteration.
					View Item = mActivity.getLayoutInflater().inflate(R.layout.item_job_task_view_time_sheet, null);
					TextView Txt_TSCreatorName = (TextView) Item.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS); //Creator's Name
					Txt_TSCreatorName.setTypeface(tf_dosis_bold);
					Txt_TSCreatorName.setText(Lst_TimeSheet.get(n).getCreatedUserName());
					
					/* Creator type icon */
					
					ImageButton Img_TSCreatorTypeName = (ImageButton) Item.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
					// A creator type of "Manager", in any letter case, gets the manager icon;
					// every other type gets the other icon.
					if (Lst_TimeSheet.get(n).getCreatedUserType().equalsIgnoreCase("Manager"))
					{
						Img_TSCreatorTypeName.setImageResource(R.drawable.task_sitevisit_mgr);
					
					}
					else
					{
						Img_TSCreatorTypeName.setImageResource(R.drawable.task_sitevisit_eng);
					}					
					
					TextView Txt_TSDate = (TextView) Item.findViewById(R.id.lblDateInITS); // Date
					Txt_TSDate.setTypeface(tf_dosis_book);
					SimpleDateFormat TimeStampFormat = new SimpleDateFormat("dd/MM/yyyy");
					// TSDate must be "Date(millis)". Other text throws, and the outer catch stops
					// adding the remaining rows. The date is shown as dd/MM/yyyy in the device
					// zone.
					Long time = Long.parseLong(Lst_TimeSheet.get(n).getTSDate().substring(5, Lst_TimeSheet.get(n).getTSDate().length() - 1));
					String localDateTime = TimeStampFormat.format(new Date(time));
					Txt_TSDate.setText(localDateTime);
					
					/* EditButton Icon */
					
					final Button Img_EditEfforts = (Button) Item.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS);
					// The row index is stored as the button's tag and read back on click, so each
					// button opens its own entry.
					Img_EditEfforts.setTag(n);
					Img_EditEfforts.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
						// TSIndex keeps the index of the entry last opened for editing.
						TSIndex = Integer.parseInt(Img_EditEfforts.getTag().toString());
						GotoAddEditTimeSheetFragment(Lst_TimeSheet.get(TSIndex));
							
						}
					});
					
					if (checkEditFlag)
					{
						Img_EditEfforts.setEnabled(true);
					}
					else
					{
						Img_EditEfforts.setEnabled(false);
					}
					
					TextView Txt_TSStartTime = (TextView) Item.findViewById(R.id.lblStartTimeInITS);
					Txt_TSStartTime.setTypeface(tf_dosis_book);
					String StartTime = Lst_TimeSheet.get(n).getStartTime();
					if(StartTime!=null && !StartTime.equals("")){
					// Only the first five characters are kept, so "08:30:00" shows as "08:30". A
					// value shorter than five characters throws.
					StartTime = StartTime.substring(0, 5);
					Txt_TSStartTime.setText(StartTime);}
					
					TextView Txt_TSEndTime = (TextView) Item.findViewById(R.id.lblEndTimeInITS);
					Txt_TSEndTime.setTypeface(tf_dosis_book);
					String EndTime = Lst_TimeSheet.get(n).getEndTime();
					if(EndTime!=null && !EndTime.equals("")){
					EndTime = EndTime.substring(0, 5);
					Txt_TSEndTime.setText(EndTime);}

					TextView Txt_TSComments = (TextView) Item.findViewById(R.id.txtCommentsInITS); // Comments
					Txt_TSComments.setTypeface(tf_dosis_book);
					Log.i("Comments : ", "  " + Lst_TimeSheet.get(n).getComments());
					Txt_TSComments.setText(Lst_TimeSheet.get(n).getComments());
					Txt_TSComments.requestFocus();
					
					
					/*added for Signature*/
					ImageView SignImage = (ImageView)Item.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);
					LinearLayout SignImageLayout = (LinearLayout)Item.findViewById(R.id.linearSignatureAvailable);
					ImageButton SignImageIcon = (ImageButton)Item.findViewById(R.id.leftimg);
					TextView SignNotavaliable = (TextView)Item.findViewById(R.id.lblSignatureNotAvailable);
					SignNotavaliable.setTypeface(tf_dosis_book);
					// A signed-off entry (status "1") shows "Signature not required", or the
					// signer's name with the signature image, depending on SignatureNotRequired.
					if(Lst_TimeSheet.get(n).getWorkSignOffStatus().equals("1")){
					if(Lst_TimeSheet.get(n).getSignatureNotRequired().equals("1"))
					{
						SignNotavaliable.setText("Signature not required");
						SignImageLayout.setVisibility(View.GONE);
						
					}else if(Lst_TimeSheet.get(n).getSignatureNotRequired().equals("0"))
					{
						
						SignNotavaliable.setText(Lst_TimeSheet.get(n).getAuthorisedByName());
						SignImageLayout.setVisibility(View.VISIBLE);
						// The image is read from WorkSignOff on external storage when the file
						// exists; otherwise ImageDownloader fetches it from the URL.
						String filename = AppUtils.getFileNameFromURL(Lst_TimeSheet.get(n).getSignOffImageURL());
						File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/", filename);
						if (file.exists())
							SignImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
						else
							new ImageDownloader(SignImage).execute(Lst_TimeSheet.get(n).getSignOffImageURL());
						
			        }	
					else
					{
						SignNotavaliable.setText("");
					}
					}				
					else
					{
						// Entries that are not signed off hide the whole signature area.
						SignImageLayout.setVisibility(View.GONE);
						SignImageIcon.setVisibility(View.GONE);
						SignNotavaliable.setVisibility(View.GONE);
					}
					
					
					
					
					// The container is made visible as soon as the first row is added.
					Lyt_TimeSheetContainer.addView(Item);
					Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);
					Item.requestFocus();
				}
			}
			else
			{
				Lyt_TimeSheetContainer.removeAllViewsInLayout();
				Lyt_TimeSheetContainer.setVisibility(View.GONE);
			}

		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		catch (OutOfMemoryError e)
		{

		}
	}

	public List<Pair<String, String>> FormUrlTimeSheet()
	{
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
		try
		{
			// The time sheet load needs only the task id.
			Param.add(new Pair<String, String>("TaskId", Str_TaskId));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return Param;
	}

	/** ImageDownloader Loads images from urls async and sets it to the ImageView... */
	private class ImageDownloader extends AsyncTask<String, Void, Bitmap>
	{
		ImageView	bmImage;

		public ImageDownloader(ImageView bmImage)
		{
			this.bmImage = bmImage;
		}

		@Override
		protected Bitmap doInBackground(String... urls)
		{
			// Only the first URL is used. A failed download returns null.
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			try
			{
				InputStream in = new URL(urldisplay).openStream();
				bitmap = BitmapFactory.decodeStream(in);
			}
			catch (Exception e)
			{
				Log.e("Error", String.valueOf(e.getMessage()));
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			// A null bitmap from a failed download clears the image view.
			bmImage.setImageBitmap(result);
		}
	}

	@Override
	public void onNotificationDetailLoaded(boolean result, int requestCode,
			int notifid) {
		
		// The result is ignored; the notification count is always refreshed afterwards.
		new LoadNotificationCount(mActivity, FormUrl_Notification(),false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);  
		
	}

	@Override
	public void onNotificationCountLoaded(boolean result, int rcount, int requestType) {

		// The count goes to a static method on MainActivity, which updates the badge from any
		// screen.
		MainActivity.updateNotificationCount(rcount);
		
	}
	
	  /** Build the More menu items and its adapter */
	  public void LoadMoreMenu()
		{
			TAG = "LoadMoreMenu";
			Log.d(MODULE, TAG);
			try
			{
				// Both branches add the same single "Task Comments" item, so until SetData
				// rebuilds it the menu has exactly one entry.
				Lst_MoreMenu = new ArrayList<MoreMenuModel>();
				
				if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false))
				{
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
				}
				else
				{
					//Task Comments
					Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
				}

				
				// The adapter is built over Lst_MoreMenu, the same list SetData clears and
				// refills.
				_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
			}
			catch (Exception e)
			{
				Log.d(MODULE, TAG + " Exception Occurs " + e);
			}
		}
	  
	  /** Show the More menu popup below the More button */
		public void ShowMoreMenu()
		{
			TAG = "ShowMoreMenu";
			Log.d(MODULE, TAG);
			// A new popup is made on each open and stored in popupWindow, so the item listener
			// dismisses this one.
			popupWindow = new PopupWindow(mActivity);
			Drawable background = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(background);
			ListView listViewMatches = new ListView(mActivity);
			listViewMatches.setAdapter(_AdapterMoreMenu);
			listViewMatches.setFocusable(false);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
			// getItem(0) needs at least one item. LoadMoreMenu and every SetData branch add "Task
			// Comments".
			MoreMenuModel objMenu = (MoreMenuModel) _AdapterMoreMenu.getItem(0);

			Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + objMenu.getTitle());

			popupWindow.setFocusable(true);
			popupWindow.setContentView(listViewMatches);
			listViewMatches.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			listViewMatches.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			listViewMatches.setOnItemClickListener(_OnMoreItemClickListener);
			// The width comes from the more_menu_width dimension and the height wraps the measured
			// list.
			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			listViewMatches.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			// The popup opens just below the More button in the action bar.
			popupWindow.showAsDropDown(Btn_More);
		}

		private void dismissProgress()
		{
			// Dismisses only the progressDialog field, and only while it is showing.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}

		private void insertTTSOfflineSqlite()
		{
			TAG= "insertTTSOfflineSqlite:";
			Log.d(MODULE,TAG);
			
			/** insert into local.TaskTimeSheet */
			String TaskId = objTaskDetailCls.getTaskID();
			AppUpdateTaskTimeSheetHelper aTaskTimeSheetHelper  = new AppUpdateTaskTimeSheetHelper(mContext); 
			SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeformat.setTimeZone(TimeZone.getTimeZone("GMT"));
				try{dateTimeformat.parse(getTime());}catch(ParseException e1){e1.printStackTrace();}
			Calendar c = Calendar.getInstance(); 
			System.out.println("Calender - Time in milliseconds : " + c.getTimeInMillis()); 
			// The created and modified stamps use the "Date(millis)" form, which the substring
			// parsing elsewhere reads back.
			String jsondate = "Date("+ c.getTimeInMillis() + ")";
			
			// A new unique id keys the entry in both local tables and in the queue.
			String TimeSheetId = AppUtils.createUniqueId();
			
			Calendar mcurrentTime = Calendar.getInstance(TimeZone.getDefault());
			
			int mCurrentMin = mcurrentTime.get(Calendar.MINUTE);
			// Rounds down to the half hour, so 14:47 gives "14:30" and 9:05 gives "09:00".
			int mTimePickerMin = 30;
			if(mCurrentMin<30)
			{
				mTimePickerMin = 0;
			}
			int Hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
			String shour = "", smin = "";

			if (Hour < 10)
				shour = "0" + Hour;
			else
				shour = "" + Hour;
			
			if (mTimePickerMin < 10)
				smin = "0" + mTimePickerMin;
			else
				smin = "" + mTimePickerMin;
			
			String Day = "";
			int day =mcurrentTime.get(Calendar.DAY_OF_MONTH);
			if(day<10)
			{
			  Day="0"+day;
			}else
			{
				Day=""+day;
			}
			
			String Month = "";
			int month=mcurrentTime.get(Calendar.MONTH)+1;
			if (month < 10) {
				Month = "0" + (month);
			} else {
				Month = "" + month;
			}
			// Today's date in yyyy-MM-dd, zero-padded the same way as the date picker.
			String SelectedDate= mcurrentTime.get(Calendar.YEAR)+"-"+Month+"-"+Day  ;
			// Start and end hold the same rounded time, and the total hours are computed from that
			// pair.
			String ISTime = shour + ":" + smin;
			String IETime = shour + ":" + smin;
			
			String TotalHours="";
			
			if (ISTime != null && !ISTime.equals("") && IETime != null && ! IETime.equals(""))
			{
			 TotalHours = AppUtils.mins_between_by_bosco(SelectedDate, ISTime,IETime);
			}
			
			SimpleDateFormat tsDateformat = new SimpleDateFormat("yyyy-MM-dd");
			
			String TSDate="";
			
			try{
				if (! SelectedDate.equals("")){
					// Parsed in the device zone, so TSDate holds the millis of local midnight for
					// today in "Date(millis)" form.
					Date dt = tsDateformat.parse(SelectedDate);
					TSDate = "Date(" + dt.getTime() + ")";	
				}
				}catch(ParseException e){e.printStackTrace();}
			
			// The main table gets TSDate in "Date(millis)" form, while the queue row below gets
			// the plain yyyy-MM-dd date and a created date from GetDateTime.
			TaskTimeSheetClass taskTimeSheet = new TaskTimeSheetClass(
					TimeSheetId, TaskId, TSDate, ISTime, IETime, TotalHours, jsondate, AppUtils.G_USERID, jsondate, AppUtils.G_USERID, "0", taskComments);
			AppTaskTimeSheetHelper aTaskHelper = new AppTaskTimeSheetHelper(mContext);
			aTaskHelper.addTaskTimeSheet(taskTimeSheet);
			// Queue the time sheet for sync
			String createdDate = AppUtils.GetDateTime();
			taskTimeSheet = new TaskTimeSheetClass(
					TimeSheetId, TaskId, SelectedDate, ISTime, IETime, TotalHours, createdDate, AppUtils.G_USERID, jsondate, AppUtils.G_USERID, "0", taskComments);
			aTaskTimeSheetHelper.addUpdateTaskTimeSheet(taskTimeSheet);
			/* Changing IsTimeSheetExistStatus in Task Table */
			AppTaskHelper aTaskHelper1 = new AppTaskHelper(mContext);
			
			// The first time sheet for a task sets the task's time-sheet flag and copies the task
			// into the update queue, updating an existing queued row or adding a new one.
			if(! aTaskHelper1.isTimeSheetExist(TaskId))
			{
				long result=aTaskHelper1.updateIsTimeSheetExist(TaskId,jsondate,AppUtils.G_USERID);
			    Log.d(MODULE, TAG+result);
			    if(result!=0)
			    {
			    	com.ixbevia.teamkonnect.database.classes.TaskClass bTask = aTaskHelper1.getTask(TaskId);
			    	AppUpdateTaskHelper aUpdateTaskHelper = new AppUpdateTaskHelper(mContext);
			    	
			    	if(aUpdateTaskHelper.isUpdateTaskAvailable(TaskId))
			    		aUpdateTaskHelper.updateUpdateTaskDetail(TaskId, bTask);
			    	else
			    		aUpdateTaskHelper.addUpdateTask(bTask);
			    }	
			}	
			 ////update server
			if(isAllAccount && AppUtils.isNetworkAvail(mContext))
	    	{
				// Only all-account mode with a live network sends the new entry to the server, as
				// request type 5; the callback ignores the reply.
				new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
				{

					@Override
					public void onViewTaskDetailFetched(boolean failure,
							int code, String message, ViewTaskDetailClass obj) {
						
					}

					@Override
					public void onEditTaskDetailFetched(boolean failure,
							int code, String message, TaskDetailClass obj) {
						
					}

					@Override
					public void onAddEditBussinessExecuted(boolean failure,
							int code, String message, String info) {
					}	
					
					
				}, FormInsertTimeSheetUrl(ISTime,IETime), 5,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		
		}
		
		public List<Pair<String, String>> FormEditTimeSheetUrl()
		{
			TAG = "FormEditTimeSheetUrl";
			Log.d(MODULE, TAG);
			List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
				try{
			SimpleDateFormat TimeStampFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The event's "Date(millis)" date becomes yyyy-MM-dd in the device zone. A missing or
			// malformed date throws before any pair is added, so an empty list is returned.
			Long time = Long.parseLong(objTaskDetailCls.getEventTSDate().substring(5,objTaskDetailCls.getEventTSDate().length() - 1));
			String localDateTime = TimeStampFormat.format(new Date(time));
			String curlocalDateTime = TimeStampFormat.format(new Date());
			// The existing event id, start and end times go back unchanged; only the comments
			// carry the new taskComments.
			Param.add(new Pair<String, String>("TSID",objTaskDetailCls.getEventId()));
			Param.add(new Pair<String, String>("TaskId", Str_TaskId));
			Param.add(new Pair<String, String>("TSDate", localDateTime));
			Param.add(new Pair<String, String>("StartTime",objTaskDetailCls.getEventSTime()));
			Param.add(new Pair<String, String>("EndTime",objTaskDetailCls.getEventETime()));
			Param.add(new Pair<String, String>("Comments", taskComments));
			Param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
				}catch(Exception e){
					System.out.println("Error Occured At Form Url Registration  - "+ e.getMessage());
				}
			return Param;
		}
		
		
		public List<Pair<String, String>> FormInsertTimeSheetUrl(String startTime,String endTime)
		{
			TAG = "FormInsertTimeSheetUrl";
			Log.d(MODULE, TAG);

			List<Pair<String, String>> Param = new ArrayList<Pair<String, String>>(2);
				try{
			SimpleDateFormat TimeStampFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			// The entry is dated today in the device zone, with the start and end times given by
			// insertTTSOfflineSqlite.
			String localDateTime = TimeStampFormat.format(new Date());
			
			Param.add(new Pair<String, String>("TaskId", Str_TaskId));
			Param.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			Param.add(new Pair<String, String>("TSDate", localDateTime));
			Param.add(new Pair<String, String>("StartTime",startTime));
			Param.add(new Pair<String, String>("EndTime",endTime));
			Param.add(new Pair<String, String>("Comments", taskComments));
				}catch(Exception e){
					System.out.println("Error Occured At Form Url Registration  - "+ e.getMessage());
				}
			return Param;
		}
		
		public static boolean stringToBool(String b) {
	        // Only "1" and "0" are accepted. "true" throws IllegalArgumentException, and null
	        // throws NullPointerException.
	        if(b.equals("1"))
	        	return true;
	        else if (b.equals("0"))
	        	return false;
	        else throw new IllegalArgumentException(b + " is not a bool. Only 1 and 0 are.");      
	    }

		
}

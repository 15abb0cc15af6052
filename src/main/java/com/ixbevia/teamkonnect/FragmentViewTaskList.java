package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuBlueAdapter;
import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBLSortByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobTaskCompletionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTMOrderByList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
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
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;
import com.ixbevia.teamkonnect.listeners.SwipeListViewListener;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.service.InvokeWebService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class FragmentViewTaskList extends SwipeListViewListener implements TaskLstListener,JobTaskCompletionListener{

	/**
	 * Prefix for every log line; TAG below supplies the method name that follows it.
	 */
	public static final String		MODULE								= "FragmentViewTaskList";
	/**
	 * Bundle key under which Lst_Tasks is stored, both in the system saved state and in the nested
	 * bundle kept in the arguments.
	 */
	static final String				ARG_CONTACT_LIST					="ContactList";
	/**
	 * Bundle key for mSelectedPosition, the first visible list row, which is saved alongside the
	 * list.
	 */
	static final String				ARG_CONTACT_LIST_POSITION			="clPosition";
	/**
	 * Key of the nested bundle that onPause, onDestroyView and GotoAddContactFragment put into the
	 * arguments, and that PerformOnStartOperation reads back.
	 */
	static final String				ARG_SAVED_STATE						="BusinessListSavedState";
 	/**
 	 * Argument key read into Str_JobId by load_StartUp.
 	 */
 	static final String				ARG_JOB_ID							="JobId";
	/**
	 * Static and overwritten at the start of most methods, so it holds the name of the last method
	 * entered by any instance; log lines and error reports use whatever value it has at that
	 * moment.
	 */
	public static String			TAG									= "";
	/**
	 * Set just before each fragment transaction and used both as the fragment tag and as the back
	 * stack entry name.
	 */
	public static String			FRAGMENT_TITLE						= "";
	
	/**
	 * The list of tasks; SetListeners attaches the click and scroll listeners, and the swipe
	 * handling inherited from SwipeListViewListener reaches it through getListView.
	 */
	ListView						LV_ContactList;
	TextView 						lbl_Empty,lbl_Heading;
	/**
	 * initUI builds BtnLoadMore in code, and AddLoadMoreButton attaches it as the list footer.
	 * Btn_More lives in the action bar's custom view and opens the popup menu.
	 */
	Button							 BtnLoadMore, Btn_More;
	private Button					btnActive,btnComplete;
	PopupWindow						popupWindow;
	
	/**
	 * mSelectedPosition tracks the first visible row as reported by onScroll. It is saved with the
	 * list and restored by PerformOnStartOperation. LoadItems uses it to scroll back, and
	 * getSwipeItem uses it to turn an adapter position into a child index.
	 */
	int 							mSelectedPosition,ListViewPosition;
	Context                			mContext;
	private ActionBarActivity 		mActivity;
	/**
	 * Args is the fragment's argument bundle. Besides the navigation values it carries the nested
	 * saved-state bundle, so several lifecycle methods write into it and need it to be non-null.
	 */
	Bundle 							mSavedInstanceState, Args;
	/**
	 * Backing data for the list adapter; load results either replace this reference or, in append
	 * mode, are added to it.
	 */
	ArrayList<TaskClass> 			Lst_Tasks=new ArrayList<TaskClass>();
	ArrayList<MoreMenuModel> 		Lst_MoreMenu;
	private MoreMenuBlueAdapter  	_AdapterMoreMenu;
	TaskListAdapter               	_AdapterContactList;
	BusinessListClass 				objBusListCls;
	ViewTaskDetailClass 			objViewTaskDetailCls;
	ContactClass 					objContactCls;
	/**
	 * Str_CompanyId holds whichever id the current branch of load_StartUp selects: a company id, a
	 * contact id, or a task id when child tasks are listed. It is escaped into every offline query
	 * and sent online as RecordId or TaskId. str_CompanyName feeds the heading.
	 */
	String 							Str_CompanyId="",str_CompanyName="";
	/**
	 * Str_EntityId is "1" in the business branches and "2" in the contact branches, and it is sent
	 * with each list request.
	 */
	String                          Str_EntityId="",Str_JobId;
	private InvokeWebService 		invokeWebService;
	/**
	 * Sort column code and direction, used by the queries and by FormChildUrl. With the defaults,
	 * p_SortBy 0 orders by T.ModifiedOn, and since p_OrderBy 2 is not 1 the queries end in " Order
	 * by T.ModifiedOn desc".
	 */
	int                         	p_SortBy	=0,p_OrderBy	=2;
	private SharedPreferences 		mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	private FragmentManager 		mManager;
	private Typeface				tf_dosis_light,tf_dosis_bold,tf_dosis_book;
	/**
	 * 1 means the Active filter and any other value means the Completed filter. It is sent as
	 * FilterStatus and chooses the status clause in the record-level queries. Left swipes are
	 * honoured only while it is 1.
	 */
	private int selectedFilterStatus = 1;
	
	// Load More
	private int						LastRecordNo					=1;
	/**
	 * LastRecordNo is the 1-based record number sent with the next page request, and LastListSize
	 * is the row count of the last page. After a 20-row first page, LastRecordNo moves from 1 to
	 * 21; each new load from the top resets them to 1 and 0.
	 */
	private int						LastListSize					=0;
	/**
	 * When true, the next type-1 result is appended to Lst_Tasks and LoadItems only refreshes the
	 * adapter. The Load More button sets it, and it is cleared whenever loading starts from the
	 * top.
	 */
	boolean                        lst_upflag						=false;
	
	/**
	 * Task picked in the adapter; it is read when the Work Sign Off menu entry is chosen and
	 * passed on to the sign-off screens.
	 */
	private TaskClass selectedTask;
	/**
	 * Cleared when a swipe starts, so row taps do not open the edit screen while the animation and
	 * confirmation dialog are showing; either dialog button sets it back.
	 */
	private boolean canLoadDetails =true;
	/**
	 * When true, every request checks AppUtils.isNetworkAvail and shows an alert when it fails,
	 * with no offline fallback. When false, AppUtils.isOnline decides between a request and the
	 * local queries.
	 */
	boolean isAllAccount=false;
	Boolean isChecklistTask;
	String Str_ChecklistEntryId="";
	/**
	 * Checklist state filled by isAllMandatoryFilledChecklist and read by
	 * validateMandatoryChecklist. ChecklistShareList holds required signers who have no stored
	 * signature, ChecklistSignList holds the stored signatures, and ChecklistAllSignList holds
	 * both together.
	 */
	ArrayList<ChecklistSignatures> ChecklistShareList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
	ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();
	/**
	 * Seven fixed core fields built from the checklist record, followed by the custom fields of
	 * the task.
	 */
	ArrayList<ChecklistFields>	ChecklistCoreList	=	new ArrayList<ChecklistFields>();
	/**
	 * Question headers of the checklist entry and, for each header object, its visible questions;
	 * ListChecklistQues holds every question of the entry, hidden ones included.
	 */
	ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
	HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
	ArrayList<ChecklistEntryQues> ListChecklistQues=new ArrayList<ChecklistEntryQues>();
	
	/**
	 * Read from the "IsMyContact" argument; it chooses the contact branches of load_StartUp and
	 * load_ListFilter over the business branches.
	 */
	boolean IsMyContact=false;
	
	
	
	/**
	 * Caches the activity, preferences, fragment manager and arguments that later methods use
	 * without checks. The activity must be an ActionBarActivity, or the cast fails and the error
	 * is reported through BugUtils. Lst_Tasks starts empty here and is filled later from saved
	 * state or a load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    TAG="onCreate";
	    Log.d(MODULE, TAG);
	    try{
		mContext					=			getActivity();
		mActivity               	=			(ActionBarActivity) getActivity();
	    mSharedPreferences			=			AppUtils.getAppPreference();
		mEditor						=			mSharedPreferences.edit();
		mSavedInstanceState			=			savedInstanceState;
		mManager					=			mActivity.getSupportFragmentManager();
		Lst_Tasks		            =			new ArrayList<TaskClass>();
		Args						=			getArguments();
	    }catch(Exception e){
	    	Log.e(MODULE, TAG	+ " Exception Occurs : " +e);
	    	e.printStackTrace();
	    	Log.e(MODULE, TAG	+ " Exception Occurs : " +e);	
	    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
	    }
	}
	
	/**
	 * Only logs; the activity reference is taken in onCreate instead.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG	="onAttach";
		Log.d(MODULE, TAG);
		
		
	}
	
	/**
	 * Inflates the list layout and wires the views. The three typefaces are loaded before initUI
	 * because initUI applies them, and mContext must already have been set by onCreate.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_viewtasklist, container, false);
		tf_dosis_light	=	Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold	=	Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
		tf_dosis_book	=	Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
		
		TAG="onCreateView";
		Log.d(MODULE, TAG);
		try{
			// With options-menu participation turned off, onCreateOptionsMenu below is not
			// requested for this fragment.
			setHasOptionsMenu(false);
			if(rootView!=null)
				initUI(rootView);
		}catch(Exception e){
			Log.e(MODULE, TAG	+ ", Exception Occurs " +e);
			e.printStackTrace();
	    	Log.e(MODULE, TAG	+ " Exception Occurs : " +e);
	    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		}
		
		// Runs only when the system recreates the fragment with saved state. The list is then
		// taken from the nested bundle in the arguments rather than from savedInstanceState
		// itself.
		if(savedInstanceState!=null){
			if (savedInstanceState != null) {
				PerformOnStartOperation();
			}
		}

		
		return rootView;
	}
	
	
	/**
	 * Looks up the list, labels and filter buttons in the inflated layout, and the More button
	 * inside the action bar's custom view, which must exist. An exception stops the lookups at
	 * that point and is only logged, so the later fields stay null.
	 */
	private void initUI(View rootView){
		TAG="initUI";
		Log.d(MODULE, TAG);
		try{
			LV_ContactList	=	(ListView) rootView.findViewById(R.id.lvViewTaskList);
			lbl_Empty		=	(TextView) rootView.findViewById(R.id.lblEmptyInViewTaskList);
			lbl_Heading		=	(TextView) rootView.findViewById(R.id.lblHeadingInVT);
			btnActive	= (Button) rootView.findViewById(R.id.btn_job_tasks_active);
			btnComplete = (Button) rootView.findViewById(R.id.btn_job_tasks_complete);
			
			
			Btn_More	=	(Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			
			// Not part of the layout; AddLoadMoreButton adds and removes it as the list footer.
			BtnLoadMore	= new Button(mActivity);
			
			lbl_Empty.setTypeface(tf_dosis_book);
			
			btnActive.setTypeface(tf_dosis_light);
			btnComplete.setTypeface(tf_dosis_light);
			
		}catch(Exception e){
			Log.e(MODULE, TAG	+ ", Exception Occurs " +e);
		}
	}

	
	
	
	
	/**
	 * Runs on every start and again after a task is completed. The arguments are read back first
	 * so a saved list can be bound at once. Then the filter buttons are styled and load_StartUp
	 * sets the record name and starts a fresh load, which is why the heading is written after it.
	 * Listeners and the More menu adapter are set last.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG	=	"onStart";
		Log.d(MODULE, TAG);
		try{			
			mManager				=		mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
			// Binds the restored list immediately, before the fresh load replaces it.
			if (LV_ContactList!=null && mSavedInstanceState!=null)
				LoadItems();
			update_FilterUI();
			
				load_StartUp();
			// str_CompanyName is only known after load_StartUp has read the arguments.
			lbl_Heading.setText("View Task - " +str_CompanyName);
			SetListeners();			
			LoadMoreMenu();
		}catch (Exception e) {
			e.printStackTrace();
	    	Log.e(MODULE, TAG	+ " Exception Occurs : " +e);	
	    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
	    }
		
	}
	
	/**
	 * Picks the record and the data source from the arguments, in four branches. IsMyContact
	 * chooses contact or business, and the presence of "B_ViewTaskDetail" chooses the child tasks
	 * of a task or the tasks of the record itself. Child task lists use FormChildUrl and the child
	 * queries; record lists are paged through FormUrl_btask and use the record-level queries.
	 * Nothing happens when there are no arguments.
	 */
	private void load_StartUp(){
		TAG="load_StartUp";
		Log.d(MODULE, TAG);
		
		
		
		if(Args!=null){
			if(Args!=null && Args.containsKey("isAllAccount"))
				isAllAccount=Args.getBoolean("isAllAccount");
			
			Str_JobId=Args.getString(ARG_JOB_ID); 
			// The current IsMyContact value is the default, so it stays false when the key is
			// absent.
			IsMyContact=Args.getBoolean("IsMyContact",IsMyContact);
			if(IsMyContact){
				if(Args.containsKey("B_ViewTaskDetail")){
					objViewTaskDetailCls	=	Args.getParcelable("B_ViewTaskDetail");
					objContactCls			=	Args.getParcelable("B_ContactObject");
					// In this branch the id is a task id; the child queries match it against
					// T.ParentTaskID.
					Str_CompanyId			=	objViewTaskDetailCls.getTaskID();
					str_CompanyName			=	objContactCls.getCompanyName();
					Log.d(MODULE, TAG + " Company Id Is >>> " +Str_CompanyId);
					Str_EntityId="2";
					// Across all accounts only the network check applies, and an alert replaces
					// the local query. Otherwise isOnline chooses between the request and the
					// offline query below.
					if(isAllAccount){
						if (AppUtils.isNetworkAvail(mContext)) {
							// FormChildUrl carries no start record, and the child branches leave
							// the paging fields as they are.
							new LoadTaskList(mActivity, this,FormChildUrl(), 2, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}else{
							AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
						}
					}else if(AppUtils.isOnline(mContext)){
						new LoadTaskList(mActivity, this,FormChildUrl(), 2, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				      }else{
						// Offline child tasks of the task, through getOfflineTaskListByQuery with
						// the contact child query.
						AppTaskHelper objTaskHelper =  new AppTaskHelper(mContext);
						ArrayList<TaskClass>	lst_task	=	objTaskHelper.getOfflineTaskListByQuery(FormQuery_childctask());
						  // A null or empty result shows the empty label, hides the list, and
						  // drops the Load More footer so none is left over from an earlier page.
						  if ((lst_task != null) && (lst_task.size() > 0)) {
							  if (LV_ContactList!=null){
									Log.d(MODULE, TAG +" Successfully loaded the contact task list in offline Mode :: size is - " +lst_task.size());
									Lst_Tasks = lst_task;
									LoadItems();
								}
							} else {
								lbl_Empty.setVisibility(View.VISIBLE);
								LV_ContactList.setVisibility(View.GONE);
								if (LV_ContactList.getFooterViewsCount()>0){
									Log.d(MODULE, TAG+" Footer view count >>> " +LV_ContactList.getFooterViewsCount());
									LV_ContactList.removeFooterView(BtnLoadMore);
								}
							}
						}
				}else{
					objContactCls			=	Args.getParcelable("B_ContactObject");
					// Here the contact id itself is the record, and the heading shows the
					// contact's first name and surname.
					Str_CompanyId			=	objContactCls.getContactID();
					str_CompanyName			=	objContactCls.getFirstName()+" "+objContactCls.getSurName();
					Log.d(MODULE, TAG + " Company Id Is >>> " +Str_CompanyId);
					Str_EntityId="2";
					// Paging restarts from the first record in replace mode.
					LastRecordNo						=	1;
					LastListSize						=	0;
					lst_upflag							=	false;
					if(isAllAccount){
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadTaskList(mActivity, this, FormUrl_btask(LastRecordNo), 4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}else{
							AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
						}
					}else if(AppUtils.isOnline(mContext)){
						              new LoadTaskList(mActivity, this, FormUrl_btask(LastRecordNo), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else{
						AppTaskHelper objTaskHelper =  new AppTaskHelper(mContext);
						// The record-level offline load uses getOfflineNewTaskListByQuery with
						// FormQuery_ctask, which also applies the Active or Completed filter.
						ArrayList<TaskClass>	lst_task	=	objTaskHelper.getOfflineNewTaskListByQuery(FormQuery_ctask());
						  if ((lst_task != null) && (lst_task.size() > 0)) {
							  if (LV_ContactList!=null){
									Log.d(MODULE, TAG +" Successfully loaded the contact task list in offline Mode :: size is - " +lst_task.size());
									Lst_Tasks = lst_task;
									LoadItems();
								}
							} else {
								lbl_Empty.setVisibility(View.VISIBLE);
								LV_ContactList.setVisibility(View.GONE);
								if (LV_ContactList.getFooterViewsCount()>0){
									Log.d(MODULE, TAG+" Footer view count >>> " +LV_ContactList.getFooterViewsCount());
									LV_ContactList.removeFooterView(BtnLoadMore);
								}
							}
						}
					
				}
			}else{
				
			// Business child-task branch: same flow as the contact one, with entity id "1" and
			// FormQuery_childbtask offline.
			if (Args.containsKey("B_ViewTaskDetail")) {
				objViewTaskDetailCls = Args.getParcelable("B_ViewTaskDetail");
				objBusListCls = Args.getParcelable("B_BusinessObject");
				Str_CompanyId = objViewTaskDetailCls.getTaskID();
				str_CompanyName = objBusListCls.getCompanyName();
				Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
				Str_EntityId = "1";
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(), 2, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.",0);
					}
				} else if (AppUtils.isOnline(mContext)) {
					new LoadTaskList(mActivity, this, FormChildUrl(), 2,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					AppTaskHelper objTaskHelper = new AppTaskHelper(mContext);
					ArrayList<TaskClass> lst_task = objTaskHelper.getOfflineTaskListByQuery(FormQuery_childbtask());
					if ((lst_task != null) && (lst_task.size() > 0)) {
						if (LV_ContactList != null) {
							Log.d(MODULE, TAG	+ " Successfully loaded the business task list in offline Mode :: size is - " + lst_task.size());
							Lst_Tasks = lst_task;
							LoadItems();
						}
					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
						LV_ContactList.setVisibility(View.GONE);
						if (LV_ContactList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG	+ " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
							LV_ContactList.removeFooterView(BtnLoadMore);
						}
					}
				}
			} else {
				// Business record branch: the company id from the business object is the record;
				// it is paged through FormUrl_btask and queried offline with FormQuery_btask.
				objBusListCls = Args.getParcelable("B_BusinessObject");
				Str_CompanyId = objBusListCls.getCompanyID();
				str_CompanyName = objBusListCls.getCompanyName();
				Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
				Str_EntityId = "1";
				
				LastRecordNo						=	1;
				LastListSize						=	0;
				lst_upflag							=	false;
				
				if(isAllAccount){
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo), 4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}else{
						AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
					}
				}else if(AppUtils.isOnline(mContext)){
					        new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else {
					
					AppTaskHelper objTaskHelper = new AppTaskHelper(mContext);
					ArrayList<TaskClass> lst_task = objTaskHelper.getOfflineNewTaskListByQuery(FormQuery_btask());
					if ((lst_task != null) && (lst_task.size() > 0)) {
						if (LV_ContactList != null) {
							Log.d(MODULE, TAG + " Successfully loaded the business task list in offline Mode :: size is - "+ lst_task.size());
							Lst_Tasks = lst_task;
							LoadItems();
						}
					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
						LV_ContactList.setVisibility(View.GONE);
						if (LV_ContactList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG	+ " Footer view count >>> "	+ LV_ContactList.getFooterViewsCount());
							LV_ContactList.removeFooterView(BtnLoadMore);
						}
					}
				}
			}
		  }
		}
	}
	
	/**
	 * Called from onStart, so the listeners are set again on each start; setting a listener
	 * replaces the previous one. It needs initUI to have found all the views.
	 */
	public void SetListeners(){
		LV_ContactList.setOnItemClickListener(_OnItemClickListener);	
		LV_ContactList.setOnScrollListener(_OnScrollListener);
		Btn_More.setOnClickListener(_OnClickListener);
		
		btnActive.setOnClickListener(_OnClickListener);
		btnComplete.setOnClickListener(_OnClickListener);
	}
	
	
	/**
	 * Handles the More button and the two filter buttons. A filter tap stores the new status,
	 * restyles the buttons and reloads from the first page. The status reaches the server through
	 * FormUrl_btask and the local database through the record-level queries.
	 */
	View.OnClickListener 				_OnClickListener                 						= new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			try{
			switch (view.getId()) {
				case R.id.btnMore:		ShowMoreMenu();
										break;
				case R.id.btn_job_tasks_active:selectedFilterStatus=1;
										update_FilterUI();
										load_ListFilter();
										break;
				case R.id.btn_job_tasks_complete:selectedFilterStatus=2;
										 update_FilterUI();
										 load_ListFilter();
										 break;
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e(MODULE, TAG							+ " Exception Occurs : " +e);	
		    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Replaces mSavedInstanceState with the nested bundle kept in the arguments, or with null when
	 * there is none; onStart then tests that value before binding. When the bundle exists,
	 * Lst_Tasks and mSelectedPosition take its values.
	 */
	public void PerformOnStartOperation(){
		TAG="PerformOnStartOperation";
		Log.d(MODULE, TAG);
		Args  = getArguments();
		Log.d(MODULE, TAG+"Saved Instance State is "+Args);
		if(Args != null){
			mSavedInstanceState  	  = Args.getBundle(ARG_SAVED_STATE);
			if(mSavedInstanceState!=null){
				mSelectedPosition	  = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE, TAG + " Selected Business List Position " +mSelectedPosition);
				Lst_Tasks  = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
			}
		}
	}
	/**
	 * Builds a fresh one-entry menu adapter. ShowMoreMenu reads entry 0, and
	 * _OnMoreItemClickListener treats position 0 as Work Sign Off, so adding entries means
	 * extending both.
	 */
	public void LoadMoreMenu(){
		TAG="LoadMoreMenu";
		Log.d(MODULE, TAG);
		try{
		Lst_MoreMenu=new ArrayList<MoreMenuModel>();
		Lst_MoreMenu.add(new MoreMenuModel("Work Sign Off",R.drawable.worksignoff_icon));
		_AdapterMoreMenu= new MoreMenuBlueAdapter(mActivity, Lst_MoreMenu);
		}catch(Exception e){
			Log.d(MODULE, TAG + " Exception Occurs "+e);
		}
	}
	
	
	 /**
	  * Opens the edit screen for the tapped task unless a swipe has cleared canLoadDetails. The
	  * item comes from the view's adapter at the clicked position.
	  */
	 AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3){
			TAG="OnItemClickListener";
			Log.d(MODULE, TAG);
			try{
				if (canLoadDetails)
				{
				HideKeyBoard();
				TaskClass objJobTaskClass = (TaskClass)arg0.getAdapter().getItem(pos);
				GotoEditJobTaskView(objJobTaskClass);
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e(MODULE, TAG							+ " Exception Occurs : " +e);	
		    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		    }
		}
	};
	
	
	/**
	 * Only onScroll matters: it records the first visible position, which later restores the
	 * scroll and turns swipe positions into row indexes.
	 */
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView arg0, int arg1) {

		}

		@Override
		public void onScroll(AbsListView arg0, int pos, int arg2, int arg3) {
			mSelectedPosition = pos;

		}
	};
	
	
	/**
	 * Dismisses the popup, then, for the Work Sign Off entry, chooses a sign-off screen by the
	 * selected task's EventsCount. A count above 1 goes to the multiple-event screen, exactly 1
	 * goes to the single-event screen, and 0 does nothing. Only the NumberFormatException from
	 * parsing that count is caught and reported.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3){
			TAG="OnItemClickListener";
			try{
				Log.d(MODULE, TAG);
				
				Log.d(MODULE, TAG+"More item Selected");
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				if (pos == 0){
					selectedTask = TaskListAdapter.getSelectedIds();
					if (selectedTask != null) {
						if (Integer.parseInt(selectedTask.getEventsCount()) > 1) {
							GotoMultipleWorkSignOffFragment();
						}
						else if (Integer.parseInt(selectedTask.getEventsCount()) == 1) {
							GotoSingleWorkSignOffFragment();
						}
					} else {
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select task for sign off!", 0);
					}
				}
			}catch(NumberFormatException e){
				e.printStackTrace();
				Log.e(MODULE, TAG							+ " Exception Occurs : " +e);	
		    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		    }
		}
	};
	
	/**
	 * Requests the next page, starting at LastRecordNo. In all-accounts mode it needs a network
	 * and alerts otherwise; in the other mode it sends only when isOnline is true and does nothing
	 * offline.
	 */
	View.OnClickListener                 _OnLoadMoreClickListener                  = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			HideKeyBoard();
			try{
				if(isAllAccount){
					if (AppUtils.isNetworkAvail(mContext)) {
						lst_upflag	= true;
						new LoadTaskList(mActivity, FragmentViewTaskList.this,FormUrl_btask(LastRecordNo), 4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}else{
						AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
					}
				}else if (AppUtils.isOnline(mContext)) {
					// Append mode is set before each page request, so the next page extends the
					// list.
					lst_upflag	= true;
					new LoadTaskList(mActivity, FragmentViewTaskList.this,FormUrl_btask(LastRecordNo), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e(MODULE, TAG							+ " Exception Occurs : " +e);	
		    	BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}
		}
	};	
	
	/**
	 * Fetches the sort options for the current entity id, with this fragment as the listener.
	 */
	public void LoadSortByList(){
		 TAG="LoadSortBy";
		 Log.d(MODULE, TAG);
		 new LoadBLSortByList(mActivity, this, FormUrl_SortBy(),1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	 }
	
	/**
	 * Fetches the order-by options with no request parameters.
	 */
	public void LoadOrderByList() {
		 TAG="LoadSortBy";
		 Log.d(MODULE, TAG);
		 new LoadTMOrderByList(mActivity, this,null, 1, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	 }
	 
	
		/** To Goto the Add Contact screen */
		public void GotoAddContactFragment(){
			TAG="GotoAddContactFragment";
			Log.d(MODULE, TAG);
			try{
				HideKeyBoard();
				// The current list and position are saved into the arguments before the screen is
				// replaced. Coming back through the back stack can then restore them through
				// PerformOnStartOperation.
				mSavedInstanceState	 	=	getSavedState();
		     	Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		     	FRAGMENT_TITLE	=	"AddContactFragment";
		     	Bundle b = new Bundle();
		     	if(IsMyContact){
		     		b.putBoolean("IsMyContact",true);
		     		// The contact object travels under the same B_BusinessObject key that is used
		     		// for business objects.
		     		b.putParcelable("B_BusinessObject", objContactCls);
		     		Log.d(MODULE, TAG + " Company Id is Befor Passed " +objContactCls.getCompanyID());
		     	}else{
		     		b.putParcelable("B_BusinessObject", objBusListCls);
		     		Log.d(MODULE, TAG + " Company Id is Befor Passed " +objBusListCls.getCompanyID());
		     	}
				FragmentAddContact objAddFragment 	= 	new FragmentAddContact();
				objAddFragment.setArguments(b);
				FragmentTransaction transaction = mManager.beginTransaction();
				transaction.replace(R.id.content_frame, objAddFragment,FRAGMENT_TITLE);
				transaction.addToBackStack(FRAGMENT_TITLE);
				transaction.commit();
			}catch(Exception e){
				Log.e(MODULE, (TAG	+ ", Exception Occurs " +e));
				
			}catch(OutOfMemoryError error){
				
			}
		}
		
		

		/** To Goto the View Task screen */
		public void GotoViewTaskView(){
			TAG="GotoJobView";
			Log.d(MODULE, TAG);
			try{
				FRAGMENT_TITLE="Business Listings";
				FragmentViewTask objViewJob= new FragmentViewTask();
				Bundle b = new Bundle();
				objViewJob.setArguments(b);
				FragmentTransaction transaction = mManager.beginTransaction();
				// Unlike the other navigation methods, this one replaces the job_content_frame
				// container and passes an empty bundle.
				transaction.replace(R.id.job_content_frame, objViewJob,FRAGMENT_TITLE);
				transaction.addToBackStack(FRAGMENT_TITLE);
				transaction.commit();
			}catch(Exception e){
				Log.e(MODULE, (TAG	+ ", Exception Occurs " +e));
				
			}catch(OutOfMemoryError error){
				
			}
			
		}
		
		/**
		 * Opens the task view with the ids it needs as separate strings. The isAllAccount flag is
		 * passed on so the next screen follows the same connectivity rule.
		 */
		public void GotoViewTaskFragment(TaskClass tc){
			TAG="GotoViewTaskFragment";
			Log.d(MODULE, TAG);
			try{
				FRAGMENT_TITLE="Task List";
				FragmentTaskView objViewTask= new FragmentTaskView();
				Bundle b = new Bundle();
				b.putString("B_TaskId", tc.getTaskId());
				b.putString("B_RecordId", tc.getRecordId());
				b.putString("B_RecordName", tc.getRecordName());
				b.putString("B_EntityId",tc.getEntityId());
				b.putString("TaskFrom", "Business Listings");
				b.putBoolean("isAllAccount", isAllAccount);
				objViewTask.setArguments(b);
				FragmentTransaction transaction = mManager.beginTransaction();
				transaction.replace(R.id.content_frame, objViewTask,FRAGMENT_TITLE);
				transaction.addToBackStack(FRAGMENT_TITLE);
				transaction.commit();
			}catch(Exception e){
				Log.e(MODULE, (TAG	+ ", Exception Occurs " +e));
				
			}catch(OutOfMemoryError error){
				
			}
			
		}
		
		
		/**
		 * Target of list taps. It passes the whole task as a parcelable, plus its ids and record
		 * name; TaskFrom is "Business Listings" in both business and contact modes.
		 */
		public void GotoEditJobTaskView(TaskClass tc){
			TAG="GotoEditJobTaskView";
			Log.d(MODULE, TAG);
			try{
				FRAGMENT_TITLE="TaskEdit View";
				FragmentEditJobTask objEditJobTask= new FragmentEditJobTask();
				Bundle b = new Bundle();
				b.putParcelable("B_TaskObject", tc);
				b.putString("RecordId",tc.getRecordId());
				b.putString("TaskId",tc.getTaskId());
				b.putString("EntityId",tc.getEntityId());
				b.putString("B_RecordName", tc.getRecordName());
				b.putString("TaskFrom", "Business Listings");
				b.putBoolean("isAllAccount", isAllAccount);
				objEditJobTask.setArguments(b);
				FragmentTransaction transaction = mManager.beginTransaction();
				transaction.replace(R.id.content_frame, objEditJobTask,FRAGMENT_TITLE);
				transaction.addToBackStack(FRAGMENT_TITLE);
				transaction.commit();
			}catch(Exception e){
				Log.e(MODULE, (TAG	+ ", Exception Occurs " +e));
				
			}catch(OutOfMemoryError error){
				
			}
		}
		
		/**
		 * Used for tasks with more than one unsigned event; selectedTask must already have been
		 * set by the More menu handler.
		 */
		public void GotoMultipleWorkSignOffFragment(){
			TAG="GotoMultipleWorkSignOffFragment";
			Log.d(MODULE, TAG);
			try{
				FRAGMENT_TITLE="WorkSignOff";
				FragmentMultipleWorkSignOff objMultipleWorkSignOff = new FragmentMultipleWorkSignOff();
				Bundle b = new Bundle();
				b.putParcelable("B_objTask", selectedTask);
				b.putString("TaskFrom","Business Listings");
				b.putBoolean("isAllAccount", isAllAccount);
				objMultipleWorkSignOff.setArguments(b);
				FragmentTransaction transaction = mManager.beginTransaction();
				transaction.replace(R.id.content_frame, objMultipleWorkSignOff,FRAGMENT_TITLE);
				transaction.addToBackStack(FRAGMENT_TITLE);
				transaction.commit();
			}catch(Exception e){
				Log.e(MODULE, (TAG	+ ", Exception Occurs " +e));
				
			}catch(OutOfMemoryError error){
				
			}
		}
		
		/**
		 * Used for tasks with exactly one unsigned event; otherwise it is identical to
		 * GotoMultipleWorkSignOffFragment.
		 */
		public void GotoSingleWorkSignOffFragment(){
			TAG="GotoWorkSignOffFragment";
			Log.d(MODULE, TAG);
			try{
				FRAGMENT_TITLE="WorkSignOff";
				FragmentSingleWorkSignOff objSingleWorkSignOff = new FragmentSingleWorkSignOff();
				Bundle b = new Bundle();
				b.putParcelable("B_objTask", selectedTask);
				b.putString("TaskFrom","Business Listings");
				b.putBoolean("isAllAccount", isAllAccount);
				objSingleWorkSignOff.setArguments(b);
				FragmentTransaction transaction = mManager.beginTransaction();
				transaction.replace(R.id.content_frame, objSingleWorkSignOff,FRAGMENT_TITLE);
				transaction.addToBackStack(FRAGMENT_TITLE);
				transaction.commit();
			}catch(Exception e){
				Log.e(MODULE, (TAG	+ ", Exception Occurs " +e));
				
			}catch(OutOfMemoryError error){
				
			}
		}
		

		
		
		/** Current date and time in the format yyyy-MM-dd HH:mm:ss */
		public String getDate(){
			// Uses the device's default time zone, unlike the GMT formats in the checklist code;
			// the result becomes CompletedOn in the completion request.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String formattedCurrentDate = formatter.format(new Date());
			return formattedCurrentDate;
		}
	
	  /**
	   * Binds Lst_Tasks to the list. In append mode with an existing adapter it only calls
	   * notifyDataSetChanged, which shows the new rows only if that adapter reads the same
	   * Lst_Tasks instance it was built with. Otherwise a new adapter is built, the empty label
	   * and the list swap visibility by row count, and the list scrolls back to mSelectedPosition.
	   */
	  public void LoadItems(){
		  TAG="LoadItems:";
		  Log.d(MODULE, TAG);
		  if(_AdapterContactList!=null){
		  Log.d(MODULE, TAG+"_AdapterContactList not null");
		    if(lst_upflag){
		    	_AdapterContactList.notifyDataSetChanged();
		     }else{
		     Log.d(MODULE, TAG+"_AdapterContactList not null-upflg:false");
			  ListViewPosition		=		LV_ContactList.getFirstVisiblePosition();
		      _AdapterContactList = new TaskListAdapter(mActivity,Lst_Tasks,true);
	          LV_ContactList.setAdapter(_AdapterContactList);
	          _AdapterContactList.notifyDataSetChanged();	   				          
	          if(_AdapterContactList.getCount()==0){
					LV_ContactList.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
	            }else if(_AdapterContactList.getCount()>0){
			     lbl_Empty.setVisibility(View.GONE);
			     LV_ContactList.setVisibility(View.VISIBLE);	
			     LV_ContactList.setSelectionFromTop(mSelectedPosition, 0); 
	            } 
	        }
		  }else{
			  // First bind: the same steps as the replace path above.
			  Log.d(MODULE, TAG+"_AdapterContactList is null");
			  ListViewPosition		=		LV_ContactList.getFirstVisiblePosition();
		      _AdapterContactList = new TaskListAdapter(mActivity,Lst_Tasks,true);
	          LV_ContactList.setAdapter(_AdapterContactList);
	          _AdapterContactList.notifyDataSetChanged();	   				          
	          if(_AdapterContactList.getCount()==0){
					LV_ContactList.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
	            }else if(_AdapterContactList.getCount()>0){
			     lbl_Empty.setVisibility(View.GONE);
			     LV_ContactList.setVisibility(View.VISIBLE);	
			     LV_ContactList.setSelectionFromTop(mSelectedPosition, 0); 
	            }  
		  }

	  }
	  
	  
		/**
		 * Shows the Load More footer when the last page held at least 20 rows and removes it
		 * otherwise. With 20 rows, an existing footer is removed and added again, leaving a single
		 * copy at the bottom; with 7 rows the footer goes. The button's style and click listener
		 * are applied again on every call.
		 */
		public void AddLoadMoreButton(int lstcnt){
			TAG="LoadMoreButton";
			Log.d(MODULE, TAG);
			BtnLoadMore.setText("Load More");
			if(lstcnt>=20){
				 Log.d(MODULE, TAG+" Items are greater than  >>> " +lstcnt);
				  if (LV_ContactList.getFooterViewsCount()==0) {
					  Log.d(MODULE, TAG+" IF Count 0 Executed Footer View Count Is  >>> " +LV_ContactList.getFooterViewsCount());
					  LV_ContactList.addFooterView(BtnLoadMore);
				    } else {
				    	Log.d(MODULE, TAG+" Else If Count > 0 Executed.Footer View Count Is  >>> " +LV_ContactList.getFooterViewsCount());
				    	LV_ContactList.removeFooterView(BtnLoadMore);
				    	LV_ContactList.addFooterView(BtnLoadMore);
					}
				}	else  if ((lstcnt<20) && (LV_ContactList.getFooterViewsCount() > 0)) {
					Log.d(MODULE, TAG+" Footer view count >>> " +LV_ContactList.getFooterViewsCount());
					LV_ContactList.removeFooterView(BtnLoadMore);
				}
			BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
			BtnLoadMore.setTextColor(Color.WHITE);
			BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
		}
	
	 /**
	  * Builds the paged list request from the user id, start record, record id, entity id and
	  * filter status. The initial capacity of 2 is only a sizing hint; the list holds five pairs.
	  */
	 public List<Pair<String, String>> FormUrl_btask(int lstrecno){
			TAG="FormUrl";
			Log.d(MODULE, TAG);
			List<Pair <String, String>>		Url		=	    new ArrayList<Pair <String, String>>(2);
			try{
			  Url.add(new Pair <String, String> ("UserId", AppUtils.G_USERID));	
			  Url.add(new Pair <String, String> ("RecordNumber", String.valueOf(lstrecno)));
			  Url.add(new Pair <String, String> ("RecordId", Str_CompanyId));
			  Url.add(new Pair <String, String> ("EntityId", Str_EntityId));
			  Url.add(new Pair <String, String> ("FilterStatus", String.valueOf(selectedFilterStatus)));
			}catch(Exception e){
				Log.d(MODULE, TAG	+"-"+e.getMessage());
			}
			return Url;
		}
	 
	 /**
	  * Parameters for the sort-options request: only the entity id.
	  */
	 public List<Pair<String, String>> FormUrl_SortBy(){
		    TAG="FormUrl";
			Log.d(MODULE, TAG);
			List<Pair <String, String>>		Url		=	    new ArrayList<Pair <String, String>>(2);
			try{
			  Url.add(new Pair <String, String> ("EntityId", Str_EntityId));
			}catch(Exception e){
				Log.d(MODULE, TAG	+"-"+e.getMessage());
			}
			return Url;
		}
	 
	    /**
	     * Record id and entity id only.
	     */
	    public List<Pair<String, String>> FormUrl(){
		    TAG="FormUrl";
			Log.d(MODULE, TAG);
			List<Pair <String, String>>		Url		=	    new ArrayList<Pair <String, String>>(2);
			try{
			  Url.add(new Pair <String, String> ("RecordId", Str_CompanyId));
			  Url.add(new Pair <String, String> ("EntityId", Str_EntityId));
			}catch(Exception e){
				Log.d(MODULE, TAG	+"-"+e.getMessage());
			}
			return Url;
		}
	  
	    /**
	     * Parameters for a child-task request: the user, the parent task id from Str_CompanyId,
	     * the entity id, and the sort column and direction codes. It carries no start record and
	     * no filter status.
	     */
	    public List<Pair<String, String>> FormChildUrl(){
		    TAG="FormChildUrl";
			Log.d(MODULE, TAG);
			List<Pair <String, String>>		Url		=	    new ArrayList<Pair <String, String>>(2);
			try{
			  Url.add(new Pair <String, String> ("UserId", AppUtils.G_USERID)); 
			  Url.add(new Pair <String, String> ("TaskId", Str_CompanyId));
			  Url.add(new Pair <String, String> ("EntityId", Str_EntityId));
			  Url.add(new Pair <String, String> ("SortBy", String.valueOf(p_SortBy)));
			  Url.add(new Pair <String, String> ("OrderBy", String.valueOf(p_OrderBy)));
			}catch(Exception e){
				Log.d(MODULE, TAG	+"-"+e.getMessage());
			}
			return Url;
		}
	    
	    /**
	     * Completion request for one task: its id, status "C", the user, and the local time from
	     * getDate.
	     */
	    public List<Pair<String, String>> FormJobTaskCompletionUrl(TaskClass tc){
			TAG="FormJobTaskCompletionUrl";
			Log.d(MODULE, TAG);
			List<Pair <String, String>> Url_JobINcomplete =	    new ArrayList<Pair <String, String>>(2);
			
			try{
				Url_JobINcomplete.add(new Pair <String, String> ("TaskID", tc.getTaskId()));	
				Url_JobINcomplete.add(new Pair <String, String> ("Status", "C"));	
				Url_JobINcomplete.add(new Pair <String, String> ("UserID", AppUtils.G_USERID));	
				Url_JobINcomplete.add(new Pair <String, String> ("CompletedOn",getDate()));	}
			
			catch(Exception e){
				System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
			}
			return Url_JobINcomplete;
			
		}
	    
	    // Doubles single quotes so a value can sit inside an SQL string literal
	    private static String sqlEscape(String value){
	    	// Example: it's becomes it''s. A null value stays null, and concatenating it into a
	    	// query writes the word null between the quotes.
	    	return value == null ? null : value.replace("'", "''");
	    }
	  
	    /**
	     * Offline query for the tasks of a business record. User types "1" and "5" see every
	     * undeleted task of the record; other users see only tasks they created, are assigned to,
	     * share, or are notified of. Computed columns give the checklist entry count, the number
	     * of child tasks not yet completed, and EventsCount, the number of timesheet entries not
	     * signed off. SignedOffStatus is '1' when EventsCount is 0, and icon names come from
	     * priority and status. The filter clause and the ORDER BY are appended after the WHERE.
	     */
	    public String FormQuery_btask(){
			String sql = "";
			if(!AppUtils.G_USERTYPE.equals("1")&&!AppUtils.G_USERTYPE.equals("5")){
				sql = "SELECT 'Business Icon' as EntityIcon, T.AssignedBy, (SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount , IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordId," 
			             + "Cl.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, " 
			             +" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon," 
			     	 +" Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, Sms.TaskStatus AS StatusDescription from Task T "
			             + "Inner Join Company Cl on Cl.CompanyId = T.RecordId  "
			             +"Inner Join TaskStatus Sms on Sms.ID = T.Status "
			             +"Inner Join TaskPriority Sm on Sm.ID = T.Priority "
			             + "Left Join " 
			             + " (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " 
			             + "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " 
			             + "WHERE T.IsDeleted = 0 AND T.RecordId ='"+ sqlEscape(Str_CompanyId) +"' and T.EntityId='1' and T.TaskId in (select TaskId from Task T where T.CreatedBy ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.AssignTo ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.taskid in(Select TaskId from TaskShares where UserId = '"+ sqlEscape(AppUtils.G_USERID)+"') OR T.TaskId IN (SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserID = '" + sqlEscape(AppUtils.G_USERID) + "'))";
			}else{
				sql = "SELECT 'Business Icon' as EntityIcon, T.AssignedBy, (SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount , IFNULL(T.Flagged, 0) AS Flagged,  IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordId," 
			             + "Cl.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, " 
			             +" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon," 
					   + " Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, Sms.TaskStatus AS StatusDescription from Task T "
			             + "Inner Join Company Cl on Cl.CompanyId = T.RecordId  "
			             +"Inner Join TaskStatus Sms on Sms.ID = T.Status "
			             +"Inner Join TaskPriority Sm on Sm.ID = T.Priority "
			             + "Left Join " 
			             + " (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " 
			             + "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " 
			             + "WHERE T.IsDeleted = 0 AND T.RecordId ='"+ sqlEscape(Str_CompanyId) +"' and T.EntityId='1'";
			}
					  
			// Active (1) drops Completed and Cancelled tasks, and Completed keeps only Completed
			// ones, so Cancelled tasks appear under neither filter.
			if(selectedFilterStatus==1){
				sql=sql+" AND T.Status NOT IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed' OR TS.TaskStatus = 'Cancelled')";
			}else{
				sql=sql+" AND T.Status IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed')";
			}
			
			// Codes 0 and 2 both sort by T.ModifiedOn. The direction is appended separately: only
			// p_OrderBy 1 gives asc, and every other value gives desc.
			if (p_SortBy==0) {
				sql		=			sql+" Order by T.ModifiedOn";		
			}
			else if (p_SortBy==1) {
				sql		=			sql+" Order by T.CreatedOn";	
			}
			else if (p_SortBy==2) {
				sql		=			sql+" Order by T.ModifiedOn";
			}
			else if (p_SortBy==4) {
				sql		=			sql+" Order by T.CreatedBy";
			}
			else if (p_SortBy==5) {
				sql		=			sql+" Order by T.DueOn";
			}
			else if (p_SortBy==6) {
				sql		=			sql+" Order by Sm.Priority";
			}
			else if (p_SortBy==7) {
				sql		=			sql+" Order by T.TaskTitle";
			}
			if (p_OrderBy == 1) {				
				sql		=		sql + " asc";
			}
			else	{			
				sql		=		sql + " desc";
			}
			return sql;
		}
	    
	    /**
	     * Offline query for the child tasks of the business task whose id is in Str_CompanyId. It
	     * has no user-type variant and no TaskNotify condition, so the creator, assignee and share
	     * checks always apply. It has no status filter and no ChecklistCount column.
	     */
	    public String FormQuery_childbtask(){
			String sql = "";
			sql = "SELECT 'Business Icon' as EntityIcon, T.AssignedBy, IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordId," 
			             + "Cl.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, " 
			             +" Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon," 
			     		 +" Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, Sms.TaskStatus AS StatusDescription from Task T "
			             + "Inner Join Company Cl on Cl.CompanyId = T.RecordId  "
			             +"Inner Join TaskStatus Sms on Sms.ID = T.Status "
			             +"Inner Join TaskPriority Sm on Sm.ID = T.Priority "
			             + "Left Join " 
			             + " (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " 
			             + "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " 
					  + "WHERE T.IsDeleted = 0 AND T.ParentTaskID ='"+ sqlEscape(Str_CompanyId) +"' and T.TaskId in (select TaskId from Task T where T.CreatedBy ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.AssignTo ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.taskid in(Select TaskId from TaskShares where UserId = '"+ sqlEscape(AppUtils.G_USERID)+"'))";
					  
			if (p_SortBy==0) {
				sql		=			sql+" Order by T.ModifiedOn";		
			}
			else if (p_SortBy==1) {
				sql		=			sql+" Order by T.CreatedOn";	
			}
			else if (p_SortBy==2) {
				sql		=			sql+" Order by T.ModifiedOn";
			}
			else if (p_SortBy==4) {
				sql		=			sql+" Order by T.CreatedBy";
			}
			else if (p_SortBy==5) {
				sql		=			sql+" Order by T.DueOn";
			}
			else if (p_SortBy==6) {
				sql		=			sql+" Order by Sm.Priority";
			}
			else if (p_SortBy==7) {
				sql		=			sql+" Order by T.TaskTitle";
			}
			if (p_OrderBy == 1) {				
				 sql		=		sql + " asc";
			}
			else	{			
				 sql		=		sql + " desc";
			}
			return sql;
		}
	    
	    
	    /**
	     * Offline query for the tasks of a contact record. It has the same shape as
	     * FormQuery_btask, but it joins Contact and builds RecordName from the first name, a space
	     * and the surname.
	     */
	    public String FormQuery_ctask(){	
	    	
	    	String sql="";
	    	if(!AppUtils.G_USERTYPE.equals("1")&&!AppUtils.G_USERTYPE.equals("5")){
	    		sql = "SELECT 'Contact Icon' as EntityIcon,  T.AssignedBy, (SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,T.TaskId as TaskId,T.EntityId as EntityId,T.TaskTitle,T.Priority as Priority, T.CreatedOn as CraetedOn,T.RecordId as RecordId, " 
		        +  "Cl.FirstName || ' '|| Cl.Surname as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
		        +  "Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
		        +  "Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' " 
				+  "ELse 'Gray Tick' End TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, Sms.TaskStatus AS StatusDescription from Task T " 
		        +  "Inner Join Contact Cl on Cl.ContactId = T.RecordId "
		        +  "Inner Join TaskStatus Sms on Sms.ID = T.Status "
		        +  "Inner Join TaskPriority Sm on Sm.ID = T.Priority "
		        +  "Left Join " 
		        +  " (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " 
		        +  "Left Join ( Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " 
		        +  "WHERE T.IsDeleted = 0 AND T.RecordId = '"+ sqlEscape(Str_CompanyId) +"' and T.TaskId in (select TaskId from Task T where T.CreatedBy ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.AssignTo ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.taskid in(Select TaskId from TaskShares where UserId = '"+ sqlEscape(AppUtils.G_USERID)+"') OR T.TaskId IN (SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserID = '" + sqlEscape(AppUtils.G_USERID) + "') )";
	    	}else{
	    		sql = "SELECT 'Contact Icon' as EntityIcon, T.AssignedBy, (SELECT COUNT(*)  FROM ChecklistEntry AS CE WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,T.TaskId as TaskId,T.EntityId as EntityId,T.TaskTitle,T.Priority as Priority, T.CreatedOn as CraetedOn,T.RecordId as RecordId, " 
		    	    +  "Cl.FirstName || ' '|| Cl.Surname as RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount,ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, "
		    	    +  "Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, "
		            +  "Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' " 
				    +  "ELse 'Gray Tick' End TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, Sms.TaskStatus AS StatusDescription from Task T " 
		    	    +  "Inner Join Contact Cl on Cl.ContactId = T.RecordId "
			        +  "Inner Join TaskStatus Sms on Sms.ID = T.Status "
			        +  "Inner Join TaskPriority Sm on Sm.ID = T.Priority "
		    	    +  "Left Join " 
			        +  " (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " 
			        +  "Left Join ( Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " 
			        +  "WHERE T.IsDeleted = 0 AND T.RecordId = '"+ sqlEscape(Str_CompanyId) +"'";
	    	}
	                
	                  
	         
	     // Same Active/Completed rule as in FormQuery_btask.
	     if(selectedFilterStatus==1){
		    sql=sql+" AND T.Status NOT IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed' OR TS.TaskStatus = 'Cancelled')";
	     }else{
	    	sql=sql+" AND T.Status IN (SELECT ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed')";
	     }
	     
			if (p_SortBy==0) {
				sql		=		sql+" Order by T.ModifiedOn";		
			}
			else if (p_SortBy==1) {
				sql		=		sql+" Order by T.CreatedOn";	
			}
			else if (p_SortBy==2) {
				sql		=		sql+" Order by T.ModifiedOn";
			}
			else if (p_SortBy==4) {
				sql		=		sql+" Order by T.CreatedBy";
			}
			else if (p_SortBy==5) {
				sql		=		sql+" Order by T.DueOn";
			}
			else if (p_SortBy==6) {
				sql		=		sql+" Order by Sm.Priority";
			}
			else if (p_SortBy==7) {
				sql		=		sql+" Order by T.TaskTitle";
			}
			if (p_OrderBy == 1) {			
				 sql		=		sql + " asc";
			}
			else	{			
				 sql		=		sql + " desc";
			}
			return sql;
		}
	    
	    /**
	     * Offline query for the child tasks of a contact's task. Here the IsDeleted = 0 test sits
	     * inside the subquery that picks visible tasks rather than on the outer rows, and there is
	     * no status filter.
	     */
	    public String FormQuery_childctask(){
			String sql = "SELECT 'Contact Icon' as EntityIcon, T.AssignedBy, IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId, (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN" +
					" (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus,(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS" +
					" WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus,T.TaskId as TaskId,T.EntityId as EntityId," +
					"T.TaskTitle,T.Priority as Priority, T.CreatedOn as CraetedOn,T.RecordId as RecordId, Cl.FirstName || ' '|| Cl.Surname as " +
					 "RecordName,IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, ifnull(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskID, " +
					 "Case when Sm.Priority ='High' Then 'Red Star' When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, " +
			         "Case when Sms.TaskStatus ='In Progress' Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End TickIcon," +
			         "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(TTS.WorkSignOffStatus, 0) = 0 OR TTS.WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount, Sms.TaskStatus AS StatusDescription" +
			         " from Task T " +
					 "Inner Join Contact Cl on Cl.ContactId = T.RecordId " +
					 "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
		             "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
					 "Left Join " +
					 " (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
					 "Left Join ( Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID" +
					 " Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
					 "WHERE T.ParentTaskID ='"+ sqlEscape(Str_CompanyId) +"' and T.TaskId in (select TaskId from Task T where T.IsDeleted = 0 AND T.CreatedBy ='"+ sqlEscape(AppUtils.G_USERID)+"'" +
					 " Or T.AssignTo ='"+ sqlEscape(AppUtils.G_USERID)+"' Or T.taskid in(Select TaskId from TaskShares where UserId = '"+ sqlEscape(AppUtils.G_USERID)+"'))";
					 
					  
					  if (p_SortBy==0) {
							sql		=			sql+" Order by T.ModifiedOn";		
						}
						else if (p_SortBy==1) {
							sql		=			sql+" Order by T.CreatedOn";	
						}
						else if (p_SortBy==2) {
							sql		=			sql+" Order by T.ModifiedOn";
						}
						else if (p_SortBy==4) {
							sql		=			sql+" Order by T.CreatedBy";
						}
						else if (p_SortBy==5) {
							sql		=			sql+" Order by T.DueOn";
						}
						else if (p_SortBy==6) {
							sql		=			sql+" Order by Sm.Priority";
						}
						else if (p_SortBy==7) {
							sql		=			sql+" Order by T.TaskTitle";
						}
						if (p_OrderBy == 1) {				
							 sql		=		sql + " asc";
						}
						else	{			
							 sql		=		sql + " desc";
						}
					return sql;
		}
	    

		/**
		 * Hides the soft keyboard for the fragment's window. When the view is gone, getView
		 * returns null and the resulting exception is only printed.
		 */
		public void HideKeyBoard(){
			TAG="HideKeyBoard";
			Log.d(MODULE, TAG);
			try
			{
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * For each position it asks the adapter for a new row view, with no recycled view, and
		 * makes the edit image on that view's holder visible; then it refreshes the adapter. The
		 * holder is cast to ContactListAdapter.ViewHolder.
		 */
		public void MakeEditOption(){
			TAG="MakeEditOption";
			Log.d(MODULE, TAG);
			ContactListAdapter.ViewHolder  tag=null;
			if(_AdapterContactList!=null){
				if(_AdapterContactList.getCount()>0){
					for(int f=0;f<LV_ContactList.getCount();f++){
						View item=LV_ContactList.getAdapter().getView(f, null, LV_ContactList);
						if(item!=null){
							tag= (ContactListAdapter.ViewHolder) item.getTag();
							
								tag.Img_Edit.setVisibility(View.VISIBLE);
								Log.d(MODULE, TAG + " Items At - "  + Integer.toString(f)+ " is "+tag.Img_Edit.isShown());
							
						}
								}
					
				}
	           }
			_AdapterContactList.notifyDataSetChanged();
			
		}
		
		 
		 	/**
		 	 * Builds a new popup on every call, using the More menu adapter from LoadMoreMenu,
		 	 * which must have run first. The popup takes the more_menu_width dimension with
		 	 * wrap-content height and is anchored under the More button. popupWindow keeps the
		 	 * latest instance so the item handler can dismiss it.
		 	 */
		 	public void ShowMoreMenu(){
				TAG="ShowMoreMenu";
				Log.d(MODULE, TAG);
				popupWindow = new PopupWindow(mActivity);

				Drawable Mn_drawable=AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
				popupWindow.setBackgroundDrawable(Mn_drawable);

				ListView listView = new ListView(mActivity);
				
				listView.setAdapter(_AdapterMoreMenu);
				Log.d(MODULE, TAG+" Adapter More menu Size >>>>> " +_AdapterMoreMenu.getCount());
				MoreMenuModel tk=(MoreMenuModel)_AdapterMoreMenu.getItem(0);
				Log.d(MODULE, TAG+" Adapter First Menu >>>>> " +tk.getTitle());
				popupWindow.setFocusable(true);
				popupWindow.setContentView(listView);
				listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT));
				listView.measure(0, 0);

				listView.setOnItemClickListener(_OnMoreItemClickListener);
				float w =getResources().getDimension(R.dimen.more_menu_width);
				popupWindow.setWidth((int)w);

				popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
				popupWindow.showAsDropDown(Btn_More);
			}
		 
	
		/**
		 * Inflates the main menu if the host asks; this fragment turns options-menu participation
		 * off in onCreateView.
		 */
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			super.onCreateOptionsMenu(menu, inflater);
			inflater.inflate(R.menu.main, menu);
		}
		
		
		/**
		 * Reports every item as handled without acting on it.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			item.getItemId();

			return true;
		}
		

        
		/**
		 * Stores the scroll position and the task list, whose items must be parcelable TaskClass
		 * objects, and keeps the same bundle in mSavedInstanceState.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		    TAG="onSaveInstanceState";
		    Log.d(MODULE, TAG);
			outState.putInt(ARG_CONTACT_LIST_POSITION	,mSelectedPosition);
			Log.d(MODULE, TAG + " Business List Position Saved " +mSelectedPosition);
		    outState.putParcelableArrayList(ARG_CONTACT_LIST,Lst_Tasks);
		    mSavedInstanceState = outState;
		
		}
		
		
		/**
		 * Same content as onSaveInstanceState but in a fresh bundle, which callers nest in the
		 * arguments under ARG_SAVED_STATE.
		 */
		public Bundle getSavedState(){
			Bundle BusBundle=new Bundle();
			TAG="getSavedState";
		    Log.d(MODULE, TAG);
		    BusBundle.putInt(ARG_CONTACT_LIST_POSITION	,mSelectedPosition);
			Log.d(MODULE, TAG + " Business List Position Saved " +mSelectedPosition);
		    BusBundle.putParcelableArrayList(ARG_CONTACT_LIST,Lst_Tasks);
		    return BusBundle;
		}
		
		
		/**
		 * Keeps the list and position in the arguments when the view goes away, so a return from
		 * the back stack rebuilds the list without waiting for a load.
		 */
		@Override
		public void onDestroyView() {
			super.onDestroyView();
		    TAG="getSavedState";
			Log.d(MODULE, TAG);
			mSavedInstanceState = getSavedState();
	     	Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		}
		
		
		/**
		 * Refreshes the same nested bundle on every pause; a null Args here throws.
		 */
		@Override
		public void onPause() {
			super.onPause();
		    TAG="onPause";
			Log.d(MODULE, TAG);
			mSavedInstanceState = getSavedState();
	     	Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		}
		
		/**
		 * Handler for TaskLstListener results. Type 1 with success stores the page size, appends
		 * or replaces, advances LastRecordNo and sets the footer. A 20-row page at record 1 moves
		 * it to 21 and shows Load More, and a following 12-row page moves it to 33 and hides the
		 * footer. Type 2 is taken whatever success says. Types 3 to 6 only show a toast and rebind
		 * the current list.
		 */
		@Override
		public void onTasksListLoaded(final boolean success, final ArrayList<TaskClass> tkclslst,final int type) {
			TAG="onContactListLoaded";
			Log.d(MODULE, TAG);
            if(success && type==1){
            	Log.d(MODULE, TAG +" Successfully loaded the task list size is - " +tkclslst.size());
            	LastListSize				=				tkclslst.size();
            	if(LV_ContactList!=null){
            	   // Only the assignment depends on lst_upflag; advancing, the footer and binding
            	   // run in both modes.
            	   if(lst_upflag){
            		   for(TaskClass cl:tkclslst)
            		   Lst_Tasks.add(cl);
            	   }else
            		   Lst_Tasks =	tkclslst;
					   // Advances by the number of rows just received, so the next request starts
					   // right after them.
					   LastRecordNo+=LastListSize;	
					   AddLoadMoreButton(LastListSize);
					   LoadItems();
            	}
            }else if(type==2){            	
            	Log.d(MODULE, TAG +" Successfully loaded the contact list but size is - " +tkclslst.size());
            	// Replaces the list unless append mode is on. The rows are bound before
            	// LastListSize is updated, and the footer follows the new size.
            	if(!lst_upflag)
            	Lst_Tasks  =  tkclslst;
            	LoadItems();	
                LastListSize	=	tkclslst.size();
            	if (LV_ContactList!=null){
				AddLoadMoreButton(LastListSize);          		
            	}
            }else if (type==3 || type==4)
            {
            	// Types 3 and 4 are reported as a missing connection, and the current list is
            	// rebound as it is.
            	Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();      
            	LoadItems();
            }
            else if(type==5 || type==6){
          	  // Types 5 and 6 are reported as a failed load, with the same rebind.
          	  Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
                LoadItems();
            }
           
		}
		
	@Override
	public ListView getListView() {
		return LV_ContactList;
	}

	/**
	 * Handles a left swipe only under the Active filter. getChildAt counts visible rows, so the
	 * adapter position is reduced by the first visible position: position 12 with row 10 at the
	 * top is child 2. A row outside the visible range gives null, and nothing animates.
	 */
	@Override
	public void getSwipeItem(boolean isRight, int position) {
		if (!isRight && selectedFilterStatus==1) {
			TaskClass objTasks = (TaskClass) LV_ContactList.getItemAtPosition(position);
			// Cleared before the animation, so a tap during it does not also open the edit screen.
			canLoadDetails = false;
			int visiblePosition = position - mSelectedPosition;
			View rowView = LV_ContactList.getChildAt(visiblePosition);
			if (rowView != null) {
				swipeleftAnimation(objTasks, rowView);
			}
		}
	}
	
	/**
	 * Slides the row one way, plays the return animation after 250 ms, and opens the confirmation
	 * dialog when that second animation ends; the end listener is attached inside the delayed
	 * runnable right after starting it.
	 */
	protected void swipeleftAnimation(final TaskClass objJobTaskClass, final View rowView) {

		final Animation left_to_right = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
		final Animation right_to_left = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
		
		rowView.startAnimation(left_to_right);
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				rowView.startAnimation(right_to_left);
				right_to_left.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						confirmationDialog(objJobTaskClass);
					}
				});
				
			}
		}, 250);

		

	}
	
	/**
	 * Asks whether the task can be completed. On YES the checks run in order and the first that
	 * applies wins: unfinished child tasks, then unsigned events, then an incomplete checklist.
	 * For that checklist, its mandatory items decide between marking the entry complete and
	 * showing a warning; a task that passes all checks goes straight to completeJobTast. Back and
	 * outside taps cannot dismiss the dialog, so one of the two buttons always restores
	 * canLoadDetails.
	 */
	public void confirmationDialog(final TaskClass item) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html.fromHtml("<h5>" + "Confirmation" + "</h5>Can \"" + item.getTaskTitle() + "\" "	+ "be set as completed?" + "\n\n"));
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				canLoadDetails = true;
				AppChecklistEntryHelper chkEntry = new AppChecklistEntryHelper(mActivity);
				TaskDetailClass taskdetail = chkEntry.getChecklistDetails(item.getTaskId());
				// stringToBool accepts only "1" as true, so an IsChecklistTask of "true" counts as
				// false here.
				isChecklistTask = stringToBool(taskdetail.getIsChecklistTask());
				Boolean isAllFilled = false;
				if (isChecklistTask) {
					Str_ChecklistEntryId = taskdetail.getChecklistEntryId();
					isAllFilled = chkEntry.isChecklistCompleted(item.getTaskId());
				}
				// Needs ChildCount as an integer and a non-empty ChildTaskCompletedStatus; the
				// queries fill that column with the number of child tasks not yet completed.
				if (Integer.parseInt(item.getChildCount()) > 0 && !item.getChildTaskCompletedStatus().isEmpty() && Integer.parseInt(item.getChildTaskCompletedStatus()) > 0) {
					ShowUncompletedChildTasksDialog();
				} else if (Integer.parseInt(item.getEventsCount()) > 0) { 
					ShowUnsignedEventsDialog();
				} else if (isChecklistTask && !isAllFilled) {
						// When all mandatory items are filled, the local checklist entry is marked
						// completed with list status 1 before the completion request is sent.
						if (isAllMandatoryFilledChecklist(item)) {
							TAG = "Update Checklist If All Mandatory Checked";
							Log.d(MODULE, TAG);
							ArrayList<Pair<String, String>> UpChecklist = new ArrayList<Pair<String, String>>(2);
							try {
								SimpleDateFormat UploadDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
								UploadDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
								Long currntDateTime = System.currentTimeMillis();
								// Wraps the epoch milliseconds as Date(...): 1500 becomes
								// Date(1500), the same shape the checklist parsing code unwraps
								// with substring(5, length - 1).
								String uploadDateTime = "Date(" + currntDateTime.toString() + ")";
								AppChecklistEntryHelper helper = new AppChecklistEntryHelper(mActivity);
								ChecklistEntry CheckEntryObj = new ChecklistEntry();
								CheckEntryObj.setListStatus("1");
								CheckEntryObj.setIsCompleted("1");
								CheckEntryObj.setCompletedBy(AppUtils.G_USERID);
								CheckEntryObj.setCompletedOn(uploadDateTime);
								CheckEntryObj.setModifiedBy(AppUtils.G_USERID);
								CheckEntryObj.setModifiedOn(uploadDateTime);
								// Updates the entry whose id was set above from the task details.
								helper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, CheckEntryObj);
								completeJobTast(item);
							} catch (Exception e) {
								Log.d(MODULE, TAG + "-" + e.getMessage());
							}
						} else {
							ShowChecklistMandatoryDialog();
						}
					 } else {
					completeJobTast(item);
				}
			}
				});

		// NO only re-enables row taps.
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				canLoadDetails = true;
			}
		});
		builder.setCancelable(false);
		// The dialog's message view and buttons can only be found after show, so the styling
		// follows it.
		AlertDialog dialog = builder.show();
		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		
		Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		theButton.setTextColor(Color.parseColor("#3579DA"));
		theButton.setTypeface(null, Typeface.BOLD);
		
		Button theButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		theButton1.setTextColor(Color.parseColor("#3579DA"));
		
	}
	
	/**
	 * Sends the completion request built by FormJobTaskCompletionUrl to a service path under
	 * AppUtils.G_SITE_URL; the reply reaches onJobTaskCompletionLoaded. In all-accounts mode a
	 * missing network shows an alert; otherwise the isOnline flag is passed to the loader.
	 */
	public void completeJobTast(TaskClass tc){
		String CompleteTaskUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateCompletedTaskStatusByID";
		if (isAllAccount) {
			if (AppUtils.isNetworkAvail(mContext)) {
				new LoadJobTaskCompletionProcess(mActivity, this, FormJobTaskCompletionUrl(tc), tc, CompleteTaskUrl, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.",0);
			}
		} else{
		new LoadJobTaskCompletionProcess(mActivity,this, FormJobTaskCompletionUrl(tc),tc,CompleteTaskUrl,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	  }
	}
	
	/**
	 * Rebuilds the checklist state (questions grouped by header, core and custom fields, required
	 * and existing signatures) into the fragment's lists, then validates it. Any exception returns
	 * false. The combined signature list accumulates across calls because it is appended to, not
	 * cleared.
	 */
	public Boolean isAllMandatoryFilledChecklist(TaskClass item) {
		AppChecklistSignaturesHelper dbSignHandler = new AppChecklistSignaturesHelper(mActivity);
		AppChecklistCommentsHelper dbCommentsHandler = new AppChecklistCommentsHelper(mActivity);
		AppChecklistNotesHelper dbNotesHandler = new AppChecklistNotesHelper(mActivity);
		AppChecklistFieldsHelper dbFieldsHandler = new AppChecklistFieldsHelper(mActivity);
		AppChecklistFieldTypeValuesHelper dbFieldsTypeValues = new AppChecklistFieldTypeValuesHelper(mActivity);
		AppChecklistCoreMultipleHelper dbCoreFieldsTypeMultiple = new AppChecklistCoreMultipleHelper(mActivity);
		AppChecklistEntryQuesMultipleHelper dbQuesTypeMultiple = new AppChecklistEntryQuesMultipleHelper(mActivity);
		AppChecklistHelper dbChecklistHandler = new AppChecklistHelper(mActivity);
		AppChecklistEntryHeaderHelper dbEntryHeader = new AppChecklistEntryHeaderHelper(mActivity);
		AppChecklistEntryQuesHelper dbEntryQues = new AppChecklistEntryQuesHelper(mActivity);
		AppTaskHelper dbTaskHandler = new AppTaskHelper(mActivity);
		AppTaskSharesHelper dbTaskShareHandler = new AppTaskSharesHelper(mActivity);
		AppChecklistQuestionTypeValuesHelper dbQues = new AppChecklistQuestionTypeValuesHelper(mActivity);
		Checklist obj_Checklist;
		String Str_Checkid = "";
		String Str_Taskid = item.getTaskId();
		String Str_Entryid;
		AppChecklistEntryHelper chkEntry = new AppChecklistEntryHelper(mActivity);
		// The same task detail lookup as in confirmationDialog supplies the checklist id and entry
		// id that drive every query below.
		TaskDetailClass taskdetail = chkEntry.getChecklistDetails(item.getTaskId());
		Str_Checkid = taskdetail.getTaskChecklistId();
		Str_Entryid = taskdetail.getChecklistEntryId();
		// Stored dates arrive as Date(milliseconds). They are formatted in GMT twice: as
		// dd/MM/yyyy for display and as yyyy-MM-dd for the date type value.
		SimpleDateFormat defaultDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		SimpleDateFormat requiredDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		defaultDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		requiredDateTime.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {

			// Start * Checklist Questions Data

			listDataHeader = dbEntryHeader.getChecklistEntryHeaderListbyEntryid(Str_Entryid);
			// The entry's questions are read once, and each header filters this list by header id.
			// A question with no matching header is never listed, but it is still validated.
			ListChecklistQues = dbEntryQues.getChecklistEntryQuesList(Str_Entryid);
			String[] CLDateRaw;
            Long cl_Date;
			// For each header, the questions carrying that header's id are enriched by control
			// type. The visible ones are gathered into ListQues, which also decides whether the
			// header starts collapsed.
			for (int i = 0; i < listDataHeader.size(); i++) {

				ArrayList<ChecklistEntryQues> ListQues = new ArrayList<ChecklistEntryQues>();
				Boolean IsCollapse = true;

				for (int m = 0; m < ListChecklistQues.size(); m++) {
					String HeaderId = listDataHeader.get(i)
							.getCheckListEntryHeaderID();
					if(HeaderId.equals(ListChecklistQues.get(m).getChecklistEntryHeaderID())){
					
					String QuesControlTypeId = ListChecklistQues.get(m)
							.getQuestionControlTypeID();
					
					// Control type 3 takes its choices from the question-type values stored under
					// id "3". Types 7 and 8 take them from the question's checklist field, and
					// type 8 also loads its chosen ids and answer text.
					if (QuesControlTypeId.equals("3")) {
						ListChecklistQues.get(m).setLstSingleSelection(dbQues.getChecklistQuestionTypeValuesListById("3"));
					}
					if (QuesControlTypeId.equals("7")) {
						ListChecklistQues.get(m).setLstSingleSelection(dbFieldsTypeValues.getChecklistFieldTypeValuesListById(ListChecklistQues.get(m).getCheckListFieldID()));
					}
					if(QuesControlTypeId.equals("8")){
						ListChecklistQues.get(m).setLstMultiSelection(dbFieldsTypeValues.getChecklistFieldTypeValuesListById(ListChecklistQues.get(m).getCheckListFieldID()));
						ListChecklistQues.get(m).setMultiSelectId(dbQuesTypeMultiple.getChecklistFieldTypeMultipleId(ListChecklistQues.get(m).getCLEntryQuestionID()));
						ListChecklistQues.get(m).setAnswer(dbQuesTypeMultiple.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(m).getCLEntryQuestionID()));
					}
					if (QuesControlTypeId.equals("9")) {
					if(ListChecklistQues.get(m).getAnswer()!=null && !ListChecklistQues.get(m).getAnswer().equals("") && ListChecklistQues.get(m).getAnswer().length()>0){
						// Unwraps the milliseconds: Date(1500) gives 1500. Splitting on (?!^)
						// yields single characters, which are joined back into the same digit
						// string before parsing.
						CLDateRaw = ListChecklistQues.get(m).getAnswer().substring(5, ListChecklistQues.get(m).getAnswer().length() - 1).split("(?!^)");
						StringBuilder numbersBuilder1 = new StringBuilder();
						for (String str : CLDateRaw) {
							numbersBuilder1.append(str);
						}
						cl_Date = Long.parseLong(numbersBuilder1.toString());
						String[] CLDateTime = defaultDateFormat.format(
								new Date(cl_Date)).split(" ");
						String[] CLDateTimeFormat = requiredDateTime.format(
								new Date(cl_Date)).split(" ");
						ListChecklistQues.get(m).setDatetype(CLDateTimeFormat[0]);
						ListChecklistQues.get(m).setFieldDate(CLDateTime[0]);
					   }
					 }
					 // Type 10 also keeps the time part, the HH:mm piece of the display format.
					 if (QuesControlTypeId.equals("10")) {
						if(ListChecklistQues.get(m).getAnswer()!=null && !ListChecklistQues.get(m).getAnswer().equals("") && ListChecklistQues.get(m).getAnswer().length()>0){
						CLDateRaw = ListChecklistQues.get(m).getAnswer().substring(5,ListChecklistQues.get(m).getAnswer().length() - 1).split("(?!^)");
						StringBuilder numbersBuilder = new StringBuilder();
						for (String str : CLDateRaw) {
							numbersBuilder.append(str);
						}
						cl_Date = Long.parseLong(numbersBuilder.toString());
						String[] CLDateTime = defaultDateFormat.format(new Date(cl_Date)).split(" ");
						String[] CLDateTimeFormat = requiredDateTime.format(new Date(cl_Date)).split(" ");
						ListChecklistQues.get(m).setDatetype(CLDateTimeFormat[0]);
						ListChecklistQues.get(m).setFieldDate(CLDateTime[0]);
						ListChecklistQues.get(m).setFieldTime(CLDateTime[1]);
					    }
					 }

					// Only questions whose IsHidden is false or 0 are listed under the header.
					// ListChecklistQues still holds the hidden ones, and
					// validateMandatoryChecklist walks that full list.
					if (ListChecklistQues.get(m).getIsHidden().equalsIgnoreCase("false")||ListChecklistQues.get(m).getIsHidden().equalsIgnoreCase("0")) {
					ListQues.add(ListChecklistQues.get(m));

					// A visible question without an answer keeps the header expanded
					if (!QuesControlTypeId.equals("4")
							&& !QuesControlTypeId.equals("5")
							&& !QuesControlTypeId.equals("6")
							&& !QuesControlTypeId.equals("7")
							&& !QuesControlTypeId.equals("8")) {

						// For date types, the header opens when a date was parsed but the answer
						// text is blank.
						if(QuesControlTypeId.equals("9") || QuesControlTypeId.equals("10")){
							if (IsCollapse
									&& ListChecklistQues.get(m)
											.getFieldDate() != null
									&& ListChecklistQues.get(m).getAnswer().trim().isEmpty())
								IsCollapse = false;
						}else{

						// Type 2 opens the header on a false, 0 or empty answer. Type 1 opens it
						// when the photo location and the comments are both present but empty.
						if (QuesControlTypeId.equals("2")) {
							if (IsCollapse
									&& ListChecklistQues.get(m).getAnswer() != null
									&& (ListChecklistQues.get(m).getAnswer().equalsIgnoreCase("false") || ListChecklistQues.get(m).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(m).getAnswer().isEmpty()))
								IsCollapse = false;
						} 
						else if (QuesControlTypeId.equals("1")) {
							if (IsCollapse
									&& ListChecklistQues.get(m)
											.getPhotoLocation() != null
									&& ListChecklistQues.get(m).getEntryComments() != null
									&& ListChecklistQues.get(m)
											.getPhotoLocation().isEmpty()
									&& ListChecklistQues.get(m)
											.getEntryComments().isEmpty())
								IsCollapse = false;
						} 
						}
					} else {
						// Types 4 to 8 open the header on a blank answer.
						if (IsCollapse
								&& ListChecklistQues.get(m).getAnswer().trim()
										.isEmpty())
							IsCollapse = false;
					}
				
					}
					
				}
				}

				// The header stores its state as the text true or false, along with its visible
				// question count; listDataChild is keyed by the header object itself.
				listDataHeader.get(i).setIsCollapse(String.valueOf(IsCollapse));
				listDataHeader.get(i).setQuestionCount(ListQues.size());
				listDataChild.put(listDataHeader.get(i), ListQues);
			}

			// End * Checklist Questions Data

			// Start * Updating Checklist Core Fields Data

			obj_Checklist = dbChecklistHandler.getChecklist(Str_Checkid); // Get Checklist Info

			ArrayList<ChecklistFields> clfLst = new ArrayList<ChecklistFields>();

			// -- For Adding Core Fields to Listview

			ChecklistFields obj_clf = new ChecklistFields();
			obj_clf.setCheckListFieldID("1");
			obj_clf.setCheckListID(Str_Checkid);
			obj_clf.setFieldLabel("List Number");
			obj_clf.setIsEditable("0");
			obj_clf.setIsMandatory("0");
			obj_clf.setDataTypeId("2");
			obj_clf.setCoreValue(obj_Checklist.getListNumber());

			ChecklistFields obj_clf1 = new ChecklistFields();
			obj_clf1.setCheckListFieldID("2");
			obj_clf1.setCheckListID(Str_Checkid);
			obj_clf1.setFieldLabel("List Name");
			obj_clf1.setIsEditable("0");
			obj_clf1.setIsMandatory("0");
			obj_clf1.setDataTypeId("2");
			obj_clf1.setCoreValue(obj_Checklist.getListName());

			ChecklistFields obj_clf2 = new ChecklistFields();
			obj_clf2.setCheckListFieldID("3");
			obj_clf2.setCheckListID(Str_Checkid);
			obj_clf2.setFieldLabel("Version No");
			obj_clf2.setIsEditable("0");
			obj_clf2.setIsMandatory("0");
			obj_clf2.setDataTypeId("2");
			obj_clf2.setCoreValue(obj_Checklist.getVersion());
			
			ChecklistFields obj_clf3 = new ChecklistFields();
			obj_clf3.setCheckListFieldID("4");
			obj_clf3.setCheckListID(Str_Checkid);
			obj_clf3.setFieldLabel("Description");
			obj_clf3.setIsEditable("0");
			obj_clf3.setIsMandatory("0");
			obj_clf3.setDataTypeId("3");
			obj_clf3.setCoreValue(obj_Checklist.getListDescription());

			ChecklistFields obj_clf4 = new ChecklistFields();
			obj_clf4.setCheckListFieldID("5");
			obj_clf4.setCheckListID(Str_Checkid);
			obj_clf4.setFieldLabel("Issue Date");
			obj_clf4.setIsEditable("0");
			obj_clf4.setIsMandatory("0");
			obj_clf4.setDataTypeId("6");

			// Issue and supersedes dates are unwrapped the same way; an empty value leaves the
			// field date unset.
			if (obj_Checklist.getIssueDate() != null
					&& !obj_Checklist.getIssueDate().equals("")
					&& obj_Checklist.getIssueDate().length() > 0) {
				CLDateRaw = obj_Checklist.getIssueDate()
						.substring(5,
								obj_Checklist.getIssueDate().length() - 1)
						.split("(?!^)");
				StringBuilder numbersBuilder = new StringBuilder();
				for (String str : CLDateRaw) {
					numbersBuilder.append(str);
				}
				cl_Date = Long.parseLong(numbersBuilder.toString());
				String[] CLDateTime = defaultDateFormat.format(
						new Date(cl_Date)).split(" ");
				String[] CLDateTimeFormat = requiredDateTime.format(
						new Date(cl_Date)).split(" ");
				obj_clf4.setFieldDate(CLDateTime[0]);
				obj_clf4.setDatetype(CLDateTimeFormat[0]);

			}

			ChecklistFields obj_clf5 = new ChecklistFields();
			obj_clf5.setCheckListFieldID("6");
			obj_clf5.setCheckListID(Str_Checkid);
			obj_clf5.setFieldLabel("Supersedes");
			obj_clf5.setIsEditable("0");
			obj_clf5.setIsMandatory("0");
			obj_clf5.setDataTypeId("6");

			if (obj_Checklist.getSupersedesDate() != null
					&& !obj_Checklist.getSupersedesDate().equals("")
					&& obj_Checklist.getSupersedesDate().length() > 0) {
				CLDateRaw = obj_Checklist.getSupersedesDate()
						.substring(5,
								obj_Checklist.getSupersedesDate().length() - 1)
						.split("(?!^)");
				StringBuilder numbersBuilder1 = new StringBuilder();
				for (String str : CLDateRaw) {
					numbersBuilder1.append(str);
				}
				cl_Date = Long.parseLong(numbersBuilder1.toString());
				String[] CLDateTime = defaultDateFormat.format(
						new Date(cl_Date)).split(" ");
				String[] CLDateTimeFormat = requiredDateTime.format(
						new Date(cl_Date)).split(" ");
				obj_clf5.setDatetype(CLDateTimeFormat[0]);
				obj_clf5.setFieldDate(CLDateTime[0]);
			}

			ChecklistFields obj_clf6 = new ChecklistFields();
			obj_clf6.setCheckListFieldID("7");
			obj_clf6.setCheckListID(Str_Checkid);
			obj_clf6.setFieldLabel("Revision");
			obj_clf6.setIsEditable("1");
			obj_clf6.setIsMandatory("0");
			obj_clf6.setDataTypeId("1");
			obj_clf6.setCoreValue(obj_Checklist.getRevision());


			clfLst.add(obj_clf);
			clfLst.add(obj_clf1);
			clfLst.add(obj_clf2);
			clfLst.add(obj_clf3);		
			clfLst.add(obj_clf4);//date
			clfLst.add(obj_clf5);//date
			clfLst.add(obj_clf6);
			
			
			// <<>>--For Adding Core Fields to Listview--<<>>
			
			//--- For Adding Dynamic/Custom Fields to Listview----
			
			ArrayList<ChecklistFields> dynamicFldLst = new ArrayList<ChecklistFields>();
			ArrayList<String> multiselectedList = new ArrayList<String>();
			// Custom fields for this checklist and task. Data type 4 loads single choices, 5 loads
			// multiple choices with their chosen ids and values, 6 a date, and 7 a date and time.
			// An exception in this loop ends it silently, and the method carries on with the
			// fields as they are.
			List<ChecklistFields> objFields = dbFieldsHandler.getChecklistFieldsListForTask(Str_Checkid, Str_Taskid);
				
			if (objFields != null) {
				try {

					for (int i = 0; i < objFields.size(); i++) {
						ChecklistFields obj_CF = objFields.get(i);
						
						if(obj_CF.getDataTypeId().equals("4")){
							obj_CF.setLstSingleSelection(dbFieldsTypeValues.getChecklistFieldTypeValuesListById(obj_CF.getCheckListFieldID()));
						}
						if(obj_CF.getDataTypeId().equals("5")){
							obj_CF.setLstMultiSelection(dbFieldsTypeValues.getChecklistFieldTypeValuesListById(obj_CF.getCheckListFieldID()));
							obj_CF.setMultiSelectId(dbCoreFieldsTypeMultiple.getChecklistFieldTypeMultipleId(obj_CF.getCoreId()));
							obj_CF.setCoreValue(dbCoreFieldsTypeMultiple.getChecklistFieldTypeMultipleValues(obj_CF.getCoreId()));
						}
						if (obj_CF.getDataTypeId().equals("6")) {
							if(obj_CF.getCoreValue()!=null && !obj_CF.getCoreValue().equals("") && obj_CF.getCoreValue().length()>0){
							CLDateRaw = obj_CF.getCoreValue().substring(5, obj_CF.getCoreValue().length() - 1).split("(?!^)");
							StringBuilder numbersBuilder1 = new StringBuilder();
							for (String str : CLDateRaw) {
								numbersBuilder1.append(str);
							}
							cl_Date = Long.parseLong(numbersBuilder1.toString());
							String[] CLDateTime = defaultDateFormat.format(new Date(cl_Date)).split(" ");
							String[] CLDateTimeFormat = requiredDateTime.format(new Date(cl_Date)).split(" ");
							obj_CF.setDatetype(CLDateTimeFormat[0]);
							obj_CF.setFieldDate(CLDateTime[0]);
							}
						}
						if (obj_CF.getDataTypeId().equals("7")) {
							if(obj_CF.getCoreValue()!=null && !obj_CF.getCoreValue().equals("") && obj_CF.getCoreValue().length()>0){
							CLDateRaw = obj_CF.getCoreValue().substring(5, obj_CF.getCoreValue().length() - 1).split("(?!^)");
							StringBuilder numbersBuilder = new StringBuilder();
							for (String str : CLDateRaw) {
								numbersBuilder.append(str);
							}
							cl_Date = Long.parseLong(numbersBuilder.toString());
							String[] CLDateTime = defaultDateFormat.format(new Date(cl_Date)).split(" ");
							String[] CLDateTimeFormat = requiredDateTime.format(new Date(cl_Date)).split(" ");
							obj_CF.setDatetype(CLDateTimeFormat[0]);
							obj_CF.setFieldDate(CLDateTime[0]);
							obj_CF.setFieldTime(CLDateTime[1]);
							}
						}
						

					}
				} catch (Exception e) {
				}
			}
			
			// <<>>--For Adding Dynamic/Custom Fields to Listview--<<>>
			
			ChecklistCoreList.clear();
			// Core fields go first, then custom ones; the pending-signer list is rebuilt from
			// empty on each call.
			ChecklistShareList.clear();
			ChecklistCoreList.addAll(clfLst);
			if (objFields != null) {
				ChecklistCoreList.addAll(objFields);
			}

			ChecklistNotesList = dbNotesHandler.getCheckListNotesListChecklistId(Str_Checkid);
			ChecklistCommentsList = dbCommentsHandler.getCheckListCommentsListTaskId(Str_Taskid);
			TaskDetailClass obj_task = dbTaskHandler.getTaskSignDetails(Str_Taskid);

			// The assigned user must sign when the flag is true or 1 and no stored signature id
			// exists; such a signer is added with sign type 1.
			if (obj_task.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || obj_task.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
				String chk = dbSignHandler.getSignatureAvailableId(Str_Taskid,obj_task.getAssignedTo());
				if (chk == null || chk.equals("")) {
						ChecklistSignatures obj_cs = new ChecklistSignatures();
						obj_cs.setCheckListID(Str_Checkid);
						obj_cs.setTaskID(Str_Taskid);
						obj_cs.setUserID(obj_task.getAssignedTo());
						obj_cs.setSignatureByName(obj_task.getAssignToName());
						obj_cs.setSignTypeId("1");
						ChecklistShareList.add(obj_cs);
				}
			}

			// Shared users get sign type 2. Because && binds tighter than ||, a null signature id
			// adds the user even if they are the assignee; the assignee exclusion applies only
			// when the id is an empty string.
			if (obj_task.getIsSharedUserSignRequired().equalsIgnoreCase("true") || obj_task.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
				ArrayList<TaskSharesClass> selected_resources = dbTaskShareHandler.getTaskSharesListSigns(Str_Taskid);
				for (int Ii = 0; Ii < selected_resources.size(); Ii++) {
					TaskSharesClass tClass = selected_resources.get(Ii);
					String chk = dbSignHandler.getSignatureAvailableId(Str_Taskid, tClass.getUserID());
					if (chk == null || chk.equals("") && !obj_task.getAssignedTo().equals(tClass.getUserID())) {
							ChecklistSignatures obj_cs = new ChecklistSignatures();
							obj_cs.setCheckListID(Str_Checkid);
							obj_cs.setTaskID(Str_Taskid);
							obj_cs.setUserID(tClass.getUserID());
							obj_cs.setSignatureByName(tClass.getTaskshareName());
							obj_cs.setSignTypeId("2");
							ChecklistShareList.add(obj_cs);
					}
				}
			}
			// <<<<<<<<<<<<<<<<<<<<<<< -- Get Checklist Signature Images List From Sqlite -- >>>>>>>>>>>>>>>>>>>>>>>>>>>
			ChecklistSignList = dbSignHandler
					.getChecklistSignaturesListByTaskId(Str_Taskid,
							Str_Checkid);
			// Each stored signature with an image URL is matched by file name in the sign-off
			// folder on external storage. A missing file leaves SignBitmap null, which validation
			// counts as unsigned when the checklist requires signatures.
			for (int p = 0; p < ChecklistSignList.size(); p++) {
				ChecklistSignatures obj = ChecklistSignList.get(p);
				if (obj.getSignatureImageURL() != null
						&& !obj.getSignatureImageURL().equals("")) {
					String fName = AppUtils.getFileNameFromURL(obj
							.getSignatureImageURL());
					File f = new File(Environment
							.getExternalStorageDirectory()
							+ "/TeamKonnect/ChecklistSignOff/", fName);
					if (f.exists()) {
						Bitmap bp = BitmapFactory.decodeFile(f
								.getAbsolutePath());
						obj.setSignBitmap(bp);
					} else {
						obj.getSignatureImageURL();
					}
				}
			}
			if (ChecklistShareList.size() > 0)
				ChecklistAllSignList.addAll(ChecklistShareList);
			if (ChecklistSignList.size() > 0)
				ChecklistAllSignList.addAll(ChecklistSignList);

		     // //******************************************* <<< Validate Mandatory Fields >>> ******************************************* //

			Boolean isMandatory = validateMandatoryChecklist(Str_Checkid);
			return isMandatory;
			
		} catch (Exception e) {
			Log.e(MODULE, (TAG + ", Exception Occurs " + e));
			e.printStackTrace();
			Log.e(MODULE, TAG	+ " Exception Occurs : " +e);	
		}
		return false;
	}
	
	
	// *************************************** Validating Mandatory Core Fields,Json Questions and Signatures ***************************************//
			public Boolean validateMandatoryChecklist(String Str_Checklistid) {

				// IsMandatory is the only value returned; the other flags record which part
				// failed.
				Boolean IsMandatory = true;
				Boolean IsCFMandatory = true;
				Boolean IsJsonMandatory = true;
				Boolean IsSignMandatory = true;
				String validateQuesErrMsg = "";
				
				// Check Core Fields Mandatory or Not
				for (int m = 0; m < ChecklistCoreList.size(); m++) {
					ChecklistFields clf = ChecklistCoreList.get(m);
					// Fields with ids 1 to 4 are never checked. A mandatory date field needs a
					// date, a mandatory date-time field needs a date and a time, and any other
					// mandatory field needs a core value; the first failure ends the loop.
					if (!clf.getCheckListFieldID().equals("1") && !clf.getCheckListFieldID().equals("2") && !clf.getCheckListFieldID().equals("3") && !clf.getCheckListFieldID().equals("4")){
					if (clf.getIsMandatory().equals("1")
							&& clf.getDataTypeId().equals("6")
							&& (clf.getFieldDate() == null || clf.getFieldDate()
									.equals(""))) {
						IsMandatory = false;
						IsCFMandatory = false;
						break;
					}

					if (clf.getIsMandatory().equals("1")
							&& clf.getDataTypeId().equals("7")
							&& (clf.getFieldDate() == null || clf.getFieldDate()
									.equals(""))) {
						IsMandatory = false;
						IsCFMandatory = false;
						break;
					}

					if (clf.getIsMandatory().equals("1")
							&& clf.getDataTypeId().equals("7")
							&& (clf.getFieldTime() == null || clf.getFieldTime()
									.equals(""))) {
						IsMandatory = false;
						IsCFMandatory = false;
						break;
					}

					if (clf.getIsMandatory().equals("1")
							&& (!clf.getDataTypeId().equals("6") && !clf
									.getDataTypeId().equals("7"))
							&& (clf.getCoreValue() == null || clf.getCoreValue()
									.equals(""))) {
						IsMandatory = false;
						IsCFMandatory = false;
						break;
					}
					}
					TAG = "Validate ChecklistCoreFields:\t";
				}

				// Check Json Fields Mandatory or Not
				for (int n = 0; n < ListChecklistQues.size(); n++) {
					// Every question, hidden or not, is checked. Control types 3 to 8 need a
					// mandatory answer, types 9 and 10 need a date, and mandatory photos and
					// comments must be present. Each failure adds a row-number note to
					// validateQuesErrMsg, and the loop keeps going.
					ChecklistEntryQues clEQ = ListChecklistQues.get(n);

					if (clEQ.getAnswerIsMandatory().equals("1")
							&& (clEQ.getQuestionControlTypeID().equals("3")
									|| clEQ.getQuestionControlTypeID().equals(
											"4")
									|| clEQ.getQuestionControlTypeID().equals(
											"5")
									|| clEQ.getQuestionControlTypeID().equals(
											"6")
									|| clEQ.getQuestionControlTypeID().equals(
											"7") || clEQ
									.getQuestionControlTypeID().equals("8"))
							&& (clEQ.getAnswer() == null || clEQ.getAnswer()
									.equals(""))) {
						IsMandatory = false;
						IsJsonMandatory = false;
						validateQuesErrMsg = validateQuesErrMsg + " "
								+ clEQ.getRowNo() + "-Answer,";
				   } 
					else if (clEQ.getAnswerIsMandatory().equals("1")
							&& (clEQ.getQuestionControlTypeID().equals("9") || clEQ.getQuestionControlTypeID().equals("10"))
							&& (clEQ.getFieldDate() == null || clEQ
									.getFieldDate().equals(""))) {
						IsMandatory = false;
						IsJsonMandatory = false;
						validateQuesErrMsg = validateQuesErrMsg + " "
								+ clEQ.getRowNo() + "-Answer,";
					}

					// A photo counts as present when either the temporary or the saved location is
					// non-empty.
					if (clEQ.getPhotoIsMandatory().equals("1")
							&& (clEQ.getTempPhotoLocation() == null || clEQ
									.getTempPhotoLocation().equals("")) && (clEQ.getPhotoLocation() == null || clEQ
									.getPhotoLocation().equals(""))) {
						validateQuesErrMsg = validateQuesErrMsg + " "
								+ clEQ.getRowNo() + "-Photo,";
						IsMandatory = false;
						IsJsonMandatory = false;
					}
					if (clEQ.getCommentIsMandatory().equals("1")
							&& (clEQ.getEntryComments() == null || clEQ
									.getEntryComments().equals(""))) {
						validateQuesErrMsg = validateQuesErrMsg + " "
								+ clEQ.getRowNo() + "-Comment,";
						IsJsonMandatory = false;
						IsMandatory = false;
					}
					TAG = "Validate ChecklistDataClicked:\t";
				}

				AppChecklistHelper dbChecklist = new AppChecklistHelper(mActivity);
				// When the checklist needs signatures, any pending signer, or any stored signature
				// without a loaded bitmap, fails validation; because of stringToBool, only "1"
				// switches this check on.
				Checklist obj_CL = dbChecklist.getChecklist(Str_Checklistid);
				if (stringToBool(obj_CL.getIsSignatureRequired())) {
					if (ChecklistShareList.size() > 0) {
						IsSignMandatory = false;
						IsMandatory = false;
					}
					for (int s = 0; s < ChecklistSignList.size(); s++) {
						ChecklistSignatures objCS = ChecklistSignList.get(s);
						if (objCS.getSignBitmap() == null) {
							IsSignMandatory = false;
							IsMandatory = false;
						}
					}
				}
				return IsMandatory;
			}
	
	/**
	 * Tells the user that child tasks are still open. Html.fromHtml treats the newlines as plain
	 * whitespace, so the message renders as one paragraph.
	 */
	public void ShowUncompletedChildTasksDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				mContext);
		builder.setMessage(Html.fromHtml("\n"
				+ "This task still has uncompleted child tasks.\n"
				+ "Please complete all child tasks to\n"
				+ "complete the task." + "\n\n"));

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// User clicked OK button
			}
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView) dialog
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		
		Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		theButton.setTextColor(Color.parseColor("#3579DA"));
		theButton.setTypeface(null, Typeface.BOLD);
	}
	/**
	 * Same layout and styling, for tasks with unsigned events.
	 */
	public void ShowUnsignedEventsDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				mContext);
		builder.setMessage(Html.fromHtml("\n"
				+ "This task still has unsigned events.\n"
				+ "Please sign off all events to\n"
				+ "complete the task" + "\n\n"));

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// User clicked OK button
			}
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView) dialog
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		
		Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		theButton.setTextColor(Color.parseColor("#3579DA"));
		theButton.setTypeface(null, Typeface.BOLD);
	}
	
	/**
	 * Same layout and styling, for an unsigned checklist.
	 */
	public void ShowUnsignedChecklistDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				mContext);
		builder.setMessage(Html.fromHtml("\n"
				+ "This task still has unsigned checklist.\n"
				+ "Please sign off checklist to\n"
				+ "complete the task" + "\n\n"));

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// User clicked OK button
			}
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView) dialog
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		
		Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		theButton.setTextColor(Color.parseColor("#3579DA"));
		theButton.setTypeface(null, Typeface.BOLD);
	}
	
	/**
	 * Shown by confirmationDialog when a checklist task still has mandatory items left empty.
	 */
	public void ShowChecklistMandatoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(Html
				.fromHtml("Please fill all mandatory field in checklist, before complete the task"));

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// User clicked OK button
			}
		});

		AlertDialog dialog = builder.show();
		TextView messageText = (TextView) dialog
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTypeface(tf_dosis_book);
		
		Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		theButton.setTextColor(Color.parseColor("#3579DA"));
		theButton.setTypeface(null, Typeface.BOLD);

	}
	
		/**
		 * Required by TaskLstListener; task detail results are ignored here.
		 */
		@Override
		public void onTasksDetailLoaded(boolean success, TaskClass tk, int type) {

		}

		/**
		 * Maps the completion status to a message: 01 is success, after which onStart reloads the
		 * list; 07 means already completed; 09 means unsigned events; 08 means the submission
		 * failed. Other codes and failed calls show nothing.
		 */
		@Override
		public void onJobTaskCompletionLoaded(boolean success,String status,String statusmsg,String jobid, int type) {
			if (success) {
				if (status.equals("01")){
					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task Completed Successfully", 0);
			 		onStart();
				}else if(status.equals("07")){
 					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Task you have selected is already marked as Completed", 0);
 				}else if(status.equals("09")){
 					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "This task still has unsigned events. Please sign off all events to complete the task", 0);
 				}else if(status.equals("08")){
 					AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Details submission failed for unknown reasons. Please Contact TK administrator", 0);
 				}
		    }
			
		}

		
		/**
		 * Reloads from the first page in replace mode after a filter change. It follows the same
		 * four branches as load_StartUp but reuses the ids stored there instead of reading the
		 * parcelables again. Args must be non-null.
		 */
		private void load_ListFilter() {
			LastRecordNo = 1;
			LastListSize = 0;
			lst_upflag = false;

			if (IsMyContact) {
				if (Args.containsKey("B_ViewTaskDetail")) {
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadTaskList(mActivity, this, FormChildUrl(), 2, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
						}
					} else if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(), 2,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppTaskHelper objTaskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> lst_task = objTaskHelper.getOfflineTaskListByQuery(FormQuery_childctask());
						if ((lst_task != null) && (lst_task.size() > 0)) {
							if (LV_ContactList != null) {
								Log.d(MODULE, TAG + " Successfully loaded the contact task list in offline Mode :: size is - "+ lst_task.size());
								Lst_Tasks = lst_task;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG + " Footer view count >>> "+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				} else {
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadTaskList(mActivity, this, FormUrl_btask(LastRecordNo), 4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.",0);
						}
					} else if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this,FormUrl_btask(LastRecordNo), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}

					else {
						AppTaskHelper objTaskHelper = new AppTaskHelper(
								mContext);
						ArrayList<TaskClass> lst_task = objTaskHelper
								.getOfflineNewTaskListByQuery(FormQuery_ctask());
						if ((lst_task != null) && (lst_task.size() > 0)) {
							if (LV_ContactList != null) {
								Log.d(MODULE, TAG
										+ " Successfully loaded the contact task list in offline Mode :: size is - "
										+ lst_task.size());
								Lst_Tasks = lst_task;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG	+ " Footer view count >>> "
										+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				}
			} else {
				if (Args.containsKey("B_ViewTaskDetail")) {
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadTaskList(mActivity, this, FormChildUrl(), 2,AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect","Internet connection unavailable! Please check your settings.",0);
						}
					} else if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this, FormChildUrl(), 2,AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppTaskHelper objTaskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> lst_task = objTaskHelper.getOfflineTaskListByQuery(FormQuery_childbtask());
						if ((lst_task != null) && (lst_task.size() > 0)) {
							if (LV_ContactList != null) {
								Log.d(MODULE, TAG	+ " Successfully loaded the business task list in offline Mode :: size is - " + lst_task.size());
								Lst_Tasks = lst_task;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG	+ " Footer view count >>> " + LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				} else {
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadTaskList(mActivity, this,
									FormUrl_btask(LastRecordNo), 4,
									AppUtils.isNetworkAvail(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect",
									"Internet connection unavailable! Please check your settings.",
									0);
						}
					} else if (AppUtils.isOnline(mContext)) {
						new LoadTaskList(mActivity, this,
								FormUrl_btask(LastRecordNo), 4,
								AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {

						AppTaskHelper objTaskHelper = new AppTaskHelper(mContext);
						ArrayList<TaskClass> lst_task = objTaskHelper.getOfflineNewTaskListByQuery(FormQuery_btask());
						if ((lst_task != null) && (lst_task.size() > 0)) {
							if (LV_ContactList != null) {
								Log.d(MODULE, TAG + " Successfully loaded the business task list in offline Mode :: size is - "+ lst_task.size());
								Lst_Tasks = lst_task;
								LoadItems();
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_ContactList.setVisibility(View.GONE);
							if (LV_ContactList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG + " Footer view count >>> "+ LV_ContactList.getFooterViewsCount());
								LV_ContactList.removeFooterView(BtnLoadMore);
							}
						}
					}
				}
			}
		}
		
		
		/**
		 * The selected filter button is black and bold, and the other is gray and light.
		 */
		private void update_FilterUI() {
			if (selectedFilterStatus==1) {
				btnComplete.setTextColor(Color.GRAY);
				btnActive.setTextColor(Color.BLACK);
				btnActive.setTypeface(tf_dosis_bold);
				btnComplete.setTypeface(tf_dosis_light);				
			}else{
				btnActive.setTextColor(Color.GRAY);
				btnComplete.setTextColor(Color.BLACK);
				btnActive.setTypeface(tf_dosis_light);
				btnComplete.setTypeface(tf_dosis_bold);
			}
		}
		
		/**
		 * Only "1" returns true. "0" and every other string, including "true", return false, and a
		 * null argument throws NullPointerException.
		 */
		public static boolean stringToBool(String var) {
			if(var.equals("1"))
				return  true;
			if(var.equals("0"))
				return  false;
				return false;
		}
		

	
}

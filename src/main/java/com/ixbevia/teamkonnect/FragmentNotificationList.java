/*
 * Shows the signed-in user's notifications in a paged list that LoadNotificationList fetches, and
 * opens the matching screen when a row is tapped. onStart first restores any list and scroll
 * position kept in the fragment arguments, then reloads from record 1, wires the listeners and
 * builds the popup menu. Results arrive in onNotificationListLoaded, which replaces or appends to
 * Lst_Tasks and redraws through LoadItems. A tap is routed by entity id, message text and the
 * IsTask flag, either straight to a task, comments or business-detail fragment or first through
 * SyncProcess, whose onSyncProcessCompleted repeats the routing for mSelectedTask. onPause,
 * onDestroyView and GotoBusinessDetailFragment copy the list and scroll position into the
 * arguments bundle, so a return from the back stack can restore them.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.NotificationListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.ClearAllNotificationsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationList;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.ClearNotificationsListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.NotificationListListener;
import com.ixbevia.teamkonnect.listeners.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class is used to list the notifications
 * 
 *
 */
public class FragmentNotificationList extends Fragment implements NotificationListListener, NotificationDetailListener,SyncListener,ClearNotificationsListener{
	
	/**
	 * Host activity, cast once in onCreate; it supplies the support fragment manager and the
	 * action bar custom view, and it is the context for dialogs and async tasks.
	 */
	private ActionBarActivity mActivity;
	private FragmentManager mManager;
	public static final String MODULE = "FragNotificationList";
	/**
	 * Static, so every instance shares it; nearly every method overwrites it before logging, so
	 * its value names whichever method ran last.
	 */
	public static String TAG = "";
	/**
	 * Each Goto method sets this and then uses it both as the fragment tag and as the back-stack
	 * entry name of the transaction it commits.
	 */
	public static String FRAGMENT_TITLE = "";
	int ListViewPosition;
		
	private Typeface tf_dosis_book, tf_dosis_light,tf_dosis_bold;
	TextView lbl_Heading, lbl_Empty;
	Context mContext;
	ListView lv_nlist;
	Button Btn_More;
	ImageView img_clear;
	NotificationListAdapter _AdapterContactList;
	/**
	 * Backing list for the notification adapter. A fresh load replaces it, a Load More page is
	 * appended to it, and PerformOnStartOperation may replace it from the saved-state bundle.
	 */
	ArrayList<NotificationClass> Lst_Tasks = new ArrayList<NotificationClass>();
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	private MoreMenuAdapter _AdapterMoreMenu;
	PopupWindow popupWindow;
	
	String Str_CompanyId = "", str_CompanyName = "", Str_EntityId = "";
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
		
	/**
	 * Key under which the fragment's own arguments bundle holds the nested state bundle that
	 * getSavedState builds.
	 */
	static final String ARG_SAVED_STATE = "BusinessListSavedState";
	/**
	 * Keys inside that nested bundle: ARG_CONTACT_LIST holds Lst_Tasks and
	 * ARG_CONTACT_LIST_POSITION holds the first visible row.
	 */
	static final String ARG_CONTACT_LIST = "ContactList";
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	
	/**
	 * First visible row as last reported by the scroll listener; it is saved with the list and
	 * LoadItems uses it to scroll back.
	 */
	int mSelectedPosition;
	/**
	 * Latest state bundle, either taken from the arguments by PerformOnStartOperation or built by
	 * getSavedState; onStart shows the cached list only when this is non-null.
	 */
	Bundle mSavedInstanceState;
	/**
	 * Result of getArguments(); the save paths write into it, so they need the fragment to have
	 * been created with arguments.
	 */
	Bundle Args;
	/**
	 * Footer button, created in initUI and attached or removed by AddLoadMoreButton.
	 */
	Button BtnLoadMore;
	/**
	 * 1-based record number sent as RecordNumber. load_StartUp resets it to 1, and each successful
	 * page adds its size, so a first page of 20 makes the next Load More request record 21.
	 */
	private int LastRecordNo = 1;
	private int LastListSize = 0;	
	/**
	 * True once Load More has started a request. onNotificationListLoaded then appends to
	 * Lst_Tasks instead of replacing it, and LoadItems only notifies the existing adapter;
	 * load_StartUp sets it back to false.
	 */
	boolean lst_upflag = false;
	
	
	/**
	 * Notification most recently tapped, kept so onSyncProcessCompleted can finish navigating to
	 * it after a sync.
	 */
	NotificationClass mSelectedTask = null;
	/**
	 * On Click Listeners
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {				
				// The same listener is set on the action bar More button and on the clear icon in
				// SetListeners, so it dispatches on the view id.
				switch (v.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;
					
				case R.id.img_clear:
					// Nothing is cleared here; only the dialog's Yes button starts the clear
					// request.
					confirmDialog_ClearNotifications(mActivity, mContext,
							"Are you sure you want to clear all notifications?");
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				// Failures in the click handling are logged and sent through BugUtils instead of
				// propagating to the framework.
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		
		
		
	};
	
	/**
	 * Notification item click listener
	 */
	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		/**
		 * Click listener
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long arg3) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			
			// remove software keyboard...
			HideKeyBoard();
			// The item comes from the adapter, so it is the same NotificationClass object held in
			// Lst_Tasks at that position.
			mSelectedTask = (NotificationClass) parent.getAdapter().getItem(
					position);
			// The checks below run in a fixed order and the first match wins: entity id "15", then
			// task-update text, then comment, document, photo or history-wall text, then IsTask
			// "2", then the property-upload text, then IsTask "1". A row that matches none opens
			// nothing, though its system notification is still cancelled further down.
			Log.d(MODULE, TAG +"  getEntityId"+ mSelectedTask.getEntityId());
			
			
			
			//1) Visit Assist
			//2) Task
			//3) Photo
			//4) Document
			if(mSelectedTask.getEntityId().equals("15"))
			{
				// For entity "15" the comments open directly only when the history wall id is
				// neither empty nor the zero id below and the history wall is already stored
				// locally; in every other case a sync runs first.
				AppHistoryWallHelper phelper = new AppHistoryWallHelper(mContext);
				boolean isHWavailable=false;
				if(!mSelectedTask.getHistoryWallID().equals("")  && !mSelectedTask.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000"))
				{
					isHWavailable= phelper.isHistoryWallAvailable(mSelectedTask.getHistoryWallID());
					if(!isHWavailable)
					{
						//call Sync
						SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
						SPObj.execute();
					}
					else
					{
						//else show History wall
						GotoCallCommentsView(mSelectedTask);
					}
					
				}
				else{
					//call Sync
					SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
					SPObj.execute();
				}
				
			}
			else
		    if((mSelectedTask.getNotificationMessage().contains("Task") && mSelectedTask.getNotificationMessage().contains("updated")) || mSelectedTask.getNotificationMessage().contains("completed by"))
			{
				
				// Reached when the message contains both "Task" and "updated", or contains
				// "completed by". prevSyncDate stays empty when there is no user row for
				// AppUtils.G_USERID.
				String prevSyncDate = "";
				AppUserHelper helper = new AppUserHelper(mContext);
				UserClass mDSR = helper.getUserDetail(AppUtils.G_USERID);
				
				if (mDSR != null) {
					prevSyncDate = mDSR.getPrevSyncDt();
					Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
				}
				
				Log.d(MODULE, TAG + "- NotiDate -"+mSelectedTask.getNotificationCreatedDate());
				Log.d(MODULE, TAG + "- prevSyncDate -"+prevSyncDate);
				
				// When AppUtils.compareModifiedDates returns true for the notification's creation
				// date against prevSyncDate, the task opens from local data; when it returns
				// false, a sync runs first.
				if(AppUtils.compareModifiedDates(mSelectedTask
						.getNotificationCreatedDate(), prevSyncDate))
				{
					// A record named "Self Provision" (case ignored) opens only if its task is a
					// checklist task, and then in the checklist editor, so a non-checklist one
					// opens nothing; any other record name opens the job task editor.
					boolean isChecklist = false;
					AppTaskHelper thelper = new AppTaskHelper(mContext);
					isChecklist = thelper.isChecklistTask(mSelectedTask.getTaskId());
					if (!mSelectedTask.getRecordName().isEmpty()
							&& mSelectedTask.getRecordName().equalsIgnoreCase(
									"Self Provision")) {
						if (isChecklist) {						
							GotoFragmentEditSpChecklistTask(mSelectedTask);							
						}
					} else {			
						
						GotoEditJobTaskView(mSelectedTask);	
					}
							
				} else {
					
					SyncProcess SPObj = new SyncProcess(mContext, false, true,
							FragmentNotificationList.this, false);
					SPObj.execute();
				}	
	
			}
			else if(mSelectedTask.getNotificationMessage().contains("has commented") || mSelectedTask.getNotificationMessage().contains("New document has been uploaded by") || mSelectedTask.getNotificationMessage().contains("New photo has been posted by")|| mSelectedTask.getNotificationMessage().contains("HistoryWall downloaded from server"))
			{
				// Comment, document, photo and history-wall messages need the same history wall
				// checks as entity "15"; when they pass, the task editor opens and the comments
				// list is opened on top of it.
				AppHistoryWallHelper phelper = new AppHistoryWallHelper(mContext);
				boolean isHWavailable=false;
				if(!mSelectedTask.getHistoryWallID().equals("")  && !mSelectedTask.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000"))
				{
					isHWavailable= phelper.isHistoryWallAvailable(mSelectedTask.getHistoryWallID());
					if(!isHWavailable)
					{
						//call Sync
						SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
						SPObj.execute();
					}
					else
					{	
						boolean isChecklist = false;
						AppTaskHelper thelper = new AppTaskHelper(mContext);
						isChecklist = thelper.isChecklistTask(mSelectedTask.getTaskId());
						if (!mSelectedTask.getRecordName().isEmpty()
								&& mSelectedTask.getRecordName().equalsIgnoreCase(
										"Self Provision")) {
							if (isChecklist) {							
								// These are two separate transactions, each added to the back
								// stack, so the comments list ends up visible and Back returns to
								// the task editor.
								GotoFragmentEditSpChecklistTask(mSelectedTask);
								GotoJobCommentsView(mSelectedTask);
							}
						} else {
							
							GotoEditJobTaskView(mSelectedTask);
							GotoJobCommentsView(mSelectedTask);
						}	
					}
					
				}
				else{
					//call Sync
					SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
					SPObj.execute();
				}
				
				
			}
			else
			if(mSelectedTask.getIsTask().equals("2"))
			{
				//need to fetch the history wall detail 
				AppHistoryWallHelper phelper = new AppHistoryWallHelper(mContext);
				// Reached only for IsTask "2" rows whose text matched none of the earlier checks;
				// it follows the same history-wall-then-task-then-comments path as the branch
				// above.
				boolean isHWavailable=false;
				if(!mSelectedTask.getHistoryWallID().equals("")  && !mSelectedTask.getHistoryWallID().equals("00000000-0000-0000-0000-000000000000"))
				{
					isHWavailable= phelper.isHistoryWallAvailable(mSelectedTask.getHistoryWallID());
					if(!isHWavailable)
					{
						//call Sync
						SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
						SPObj.execute();
					}
					else
					{
						//Goto Task Edit then navigate to history wall detail
						boolean isChecklist = false;
						AppTaskHelper thelper = new AppTaskHelper(mContext);
						isChecklist = thelper.isChecklistTask(mSelectedTask.getTaskId());
						if (!mSelectedTask.getRecordName().isEmpty()
								&& mSelectedTask.getRecordName().equalsIgnoreCase(
										"Self Provision")) {
							if (isChecklist) {							
								GotoFragmentEditSpChecklistTask(mSelectedTask);
								GotoJobCommentsView(mSelectedTask);
							}
						} else {
							
							GotoEditJobTaskView(mSelectedTask);
							GotoJobCommentsView(mSelectedTask);
						}					
					}
					
				}
				else{
					//call Sync
					SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
					SPObj.execute();
				}
				
			}	
			else if(mSelectedTask.getNotificationMessage().contains("Property uploaded to server now"))
			{
				// The notification's task id is passed as the company id for the business detail
				// screen.
				GotoBusinessDetailFragment(mSelectedTask.getTaskId(), false);
				
				//remove in App Local Notification table
				AppLocalNotificationHelper alnhelper=new AppLocalNotificationHelper(mContext);
				// The row in the local notification table is marked as notified and then deleted,
				// so this kind of notification is removed once it has been opened.
				alnhelper.updateNotified(mSelectedTask.getNotificationId());
				alnhelper.deleteNotification(mSelectedTask.getNotificationId());
			}
			else 
			if(mSelectedTask.getIsTask().equals("1"))
			{
				// For IsTask "1" a task missing from the local database always syncs first; a
				// stored task goes through the same date comparison as the task-update branch.
				Log.d(MODULE, TAG +"  getEntityId"+ mSelectedTask.getEntityId());
				AppTaskHelper thelper=new AppTaskHelper(mContext);
				boolean isTaskAvailable=false;
				isTaskAvailable=thelper.isTaskAvailable(mSelectedTask.getTaskId());
				if(isTaskAvailable)
				{
					String prevSyncDate = "";
					AppUserHelper helper = new AppUserHelper(mContext);
					UserClass mDSR = helper.getUserDetail(AppUtils.G_USERID);
					
					if (mDSR != null) {
						prevSyncDate = mDSR.getPrevSyncDt();
						Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
					}
					
					Log.d(MODULE, TAG + "- NotiDate -"+mSelectedTask.getNotificationCreatedDate());
					Log.d(MODULE, TAG + "- prevSyncDate -"+prevSyncDate);
					
					if(AppUtils.compareModifiedDates(mSelectedTask
							.getNotificationCreatedDate(), prevSyncDate))
					{
					boolean isChecklist = false;
					AppTaskHelper aTaskhelper = new AppTaskHelper(
							mContext);
					isChecklist = aTaskhelper
							.isChecklistTask(mSelectedTask.getTaskId());
					if (!mSelectedTask.getRecordName().isEmpty()
							&& mSelectedTask.getRecordName()
									.equalsIgnoreCase("Self Provision")) {
						if (isChecklist) {						
							GotoFragmentEditSpChecklistTask(mSelectedTask);							
						}
					} else {		
						GotoEditJobTaskView(mSelectedTask);						
					}
					}
				else
				{
					SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
					SPObj.execute();
				}
					
				}
				else
				{
					//call Sync
					SyncProcess SPObj=new SyncProcess(mContext, false, true, FragmentNotificationList.this,false);
					SPObj.execute();
				}
				
			}
			
			// remove the local notification when user clicks on Notification item
			try
			{
				// This runs after every branch, including those that only started a sync. The
				// stored notification's _Id is parsed as an int and used as the system
				// notification id to cancel; a non-numeric _Id throws NumberFormatException, which
				// this try only prints.
				AppNotificationHelper ahelper = new AppNotificationHelper(mActivity);
			NotificationClass nclass = ahelper.getNotification(mSelectedTask
					.getNotificationId());
			if (nclass != null) {
				int id = Integer.parseInt(nclass.get_Id());
				cancelNotification(id);
			} else {
				Log.d(MODULE, TAG + "-null");
			}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			
			
						
		}
	};
	
	
	
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
			
			
			// Only the first visible row is kept; getSavedState and onSaveInstanceState save it,
			// and LoadItems scrolls back to it.
			mSelectedPosition=firstVisibleItem;
		}
	};
	
	/**
	 * Removes the status bar notification posted under this id through the system
	 * NotificationManager.
	 */
	private void cancelNotification(int id)
	{
		if("notification"!=null)
		{
			NotificationManager notificationManager =(NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(id);			
			
		}
	}
	
	/**
	 * More option menu Item listener
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");

			try {
				// popupWindow is created in ShowMoreMenu, which is the only place this listener is
				// attached.
				if (popupWindow.isShowing())
					popupWindow.dismiss();

				// Positions 1 to 4 pass the same number to the notification adapter's menu option;
				// position 0 ("Add Contact") and any other position only dismiss the popup.
				switch (position) {
					case 1:
						_AdapterContactList.setContactMenuOption(1);
					break;
				case 2:
					_AdapterContactList.setContactMenuOption(2);
				break;
				case 3:
					_AdapterContactList.setContactMenuOption(3);
				break;
				case 4:
					_AdapterContactList.setContactMenuOption(4);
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
	 * OnLoadMoreClickListener used to perform action for loading more
	 * notifications
	 */
	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// remove software keyboard...
				HideKeyBoard();
				// Load More requests nothing without a network. lst_upflag is set before the
				// request so its result is appended, and the request starts at LastRecordNo, the
				// record after those already loaded.
				if (AppUtils.isNetworkAvail(mContext)) {
					lst_upflag=true;

					LoadNotificationList taskprocess = new LoadNotificationList(
							mActivity, FragmentNotificationList.this,
							getParam_notification(LastRecordNo),
							AppUtils.isNetworkAvail(mContext));
					// THREAD_POOL_EXECUTOR lets the load run in parallel with other AsyncTasks
					// instead of waiting on the serial default executor.
					taskprocess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
	 * OnCreate() method override.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {
			// Context and activity are the same object; the ActionBarActivity cast gives access to
			// the support action bar and the support fragment manager.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();

			// create fonts...
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");
			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();

			Lst_Tasks = new ArrayList<NotificationClass>();
						
			// The editor is kept and reused by the Goto methods that store parent or child task
			// ids before opening a task screen.
			mPreferences = AppUtils.getAppPreference();
			mEditor = mPreferences.edit();
		
			Args = getArguments();


		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

			// print Stack trace...
			e.printStackTrace();

			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * OnAttach() method override.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView;
		mView = inflater.inflate(R.layout.fragment_notificationlist, container,
				false);
		TAG = "onCreateView";
		Log.d(MODULE, TAG);

		try {
			// no options menu for this fragment
			setHasOptionsMenu(false);

			// instantiate main components here...
			if (mView != null) {
				initUI(mView);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			// Print Stack Trace...
			e.printStackTrace();

			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

		// When the fragment is recreated by the system, state is read from the arguments bundle
		// here as well as again in onStart.
		if (savedInstanceState != null) {
			if (savedInstanceState != null) {
				PerformOnStartOperation();
			}
		}

		return mView;
	}

	/**
	 * Instantiate all main components here...
	 * 
	 * @param mView
	 */
	private void initUI(View mView) {
		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {
			// The list, empty label, heading and clear icon come from this fragment's layout;
			// initUI runs only when inflation returned a view.
			lv_nlist = (ListView) mView
					.findViewById(R.id.lvViewNotificationsList);
			lbl_Empty = (TextView) mView
					.findViewById(R.id.lblEmptyInNotificationsList);
			lbl_Heading = (TextView) mView.findViewById(R.id.lblHeadingInVT);
			img_clear=(ImageView) mView.findViewById(R.id.img_clear);

			lbl_Empty.setTypeface(tf_dosis_book);
			lbl_Heading.setTypeface(tf_dosis_book);

			// The More button belongs to the activity's action bar custom view rather than to this
			// layout, and it is hidden while this fragment is shown.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);

			// The footer button is only created here; AddLoadMoreButton decides whether the list
			// shows it.
			BtnLoadMore = new Button(mActivity);
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Set the title of the activity.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);

		try {
			// The title shares the action bar custom view with the More button, so this screen's
			// title replaces whatever the previous fragment set there.
			TextView mAppTitle = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			mAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf"));

			// set title text here...
			mAppTitle.setText("Notifications");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * onStart() method override.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			mManager = mActivity.getSupportFragmentManager();

			// The restore must come before LoadItems, because it fills Lst_Tasks and
			// mSelectedPosition from the arguments.
			PerformOnStartOperation();

			// Load the Loadstartup data
			if (lv_nlist != null) {
				// The cached list is shown at once only when a saved bundle was found; the load
				// started by load_StartUp then replaces it when it returns.
				if (mSavedInstanceState != null) {
					LoadItems();
				}
			}

			// SetListeners needs the views found in initUI, and LoadMoreMenu builds the adapter
			// that ShowMoreMenu reads, so both must run before any click is handled.
			load_StartUp();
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
	 * Always restarts paging at record 1 in replace mode. Without a network nothing is requested
	 * and the current list stays on screen.
	 */
	private void load_StartUp() {
		TAG = "load_StartUp";
		Log.d(MODULE, TAG);
		LastRecordNo = 1;
		LastListSize = 0;
		lst_upflag = false;

		if (AppUtils.isNetworkAvail(mContext)) {

			// The network check is evaluated again here and passed to the task as its last
			// argument.
			LoadNotificationList taskprocess = new LoadNotificationList(
					mActivity, this, getParam_notification(LastRecordNo),
					AppUtils.isNetworkAvail(mContext));
			taskprocess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Set listeners for pages.
	 */
	public void SetListeners() {
		// set list view listeners...
		lv_nlist.setOnItemClickListener(_OnItemClickListener);
		lv_nlist.setOnScrollListener(_OnScrollListener);

		// menu listeners...
		Btn_More.setOnClickListener(_OnClickListener);
		img_clear.setOnClickListener(_OnClickListener);
	}
	
	/**
	 * When the arguments hold a nested state bundle, both the scroll position and Lst_Tasks are
	 * replaced from it; with no arguments, or no nested bundle, both stay as they are.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);


		Args = getArguments();
	
		Log.d(MODULE, TAG + "Saved Instance State is " + Args);
		if (Args != null) {
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
		if (mSavedInstanceState != null) {
				mSelectedPosition = mSavedInstanceState
						.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE, TAG + " Selected Business List Position "
						+ mSelectedPosition);
				Lst_Tasks = mSavedInstanceState
						.getParcelableArrayList(ARG_CONTACT_LIST);
				
				
			}
		}
	}
	
	/**
	 * Five entries, shown by ShowMoreMenu in this order, so their positions 0 to 4 are the numbers
	 * _OnMoreItemClickListener switches on.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Add Contact",
					R.drawable.addbusiness_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Edit Contact",
					R.drawable.addbusiness_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task",
					R.drawable.addtask_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("View Tasks",
					R.drawable.viewtasks_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Comments",
					R.drawable.comments_640));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}
	
	/**
	 * Confirmation dialog before clearing all notifications
	 * 
	 * @param context
	 * @param string
	 */
	private void confirmDialog_ClearNotifications(final Activity mActivity,
			final Context context, String string) {
	
	
		
		// The title is a custom inflated layout, and the message is the question passed in by the
		// click handler.
		AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(context);

		LayoutInflater mInflater = mActivity.getLayoutInflater();
		View mLayout = mInflater.inflate(
				R.layout.alert_dialog_custom, null);

		mAlertBuilder.setCustomTitle(mLayout);
		mAlertBuilder.setTitle(context.getString(R.string.app_name));

		mAlertBuilder.setMessage(string);
		mAlertBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// The network is checked when Yes is pressed, not when the dialog opened;
						// the clear process reports back to onNotificationsCleared.
						if (AppUtils.isNetworkAvail(mContext)) {
							ClearAllNotificationsProcess deleteAsyncTask = new ClearAllNotificationsProcess(
									mActivity,
									FragmentNotificationList.this,
									getParam_clear(),
									AppUtils.isNetworkAvail(mContext));
							deleteAsyncTask
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(
									mContext,
									mContext.getString(R.string.app_name),
									"Internet is unavailable. Check your settings.");
						}
					}
				});
		mAlertBuilder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		// Styling happens after show() because the dialog's buttons and message view exist only
		// once it is shown; before that getButton returns null.
		AlertDialog mAlertDialog = mAlertBuilder.create();
		mAlertDialog.show();

		// Center Align the Message
		TextView messageText = (TextView) mAlertDialog
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);

		messageText.setTypeface(tf_dosis_book);

		// Change the Button Color
		Button mButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		mButton.setTextColor(Color.parseColor("#3579DA"));
		mButton.setTypeface(null, Typeface.BOLD);

		mButton = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		mButton.setTextColor(Color.parseColor("#3579DA"));

	
		
	}
	
	
	/**
	 * This method called when notifications cleared
	 */
	@Override
	public void onNotificationsCleared(boolean status, int responseStatus) {
		
		// The list reloads from record 1 whatever status and responseStatus report.
		load_StartUp();
	}

	/**
	 * Builds the request parameters for clearing all notifications
	 * 
	 * @return
	 */
	public List<Pair<String, String>> getParam_clear() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		// The capacity of 2 is only an initial size; the list grows to hold all four pairs.
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);

		try {	
				//Add user id 
				params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			
				params.add(new Pair<String, String>("OSType", "1")); // Android
				// SyncType is "M" for clearing and "A" for the list and detail requests; DevId is
				// the device's Settings.Secure.ANDROID_ID.
				params.add(new Pair<String, String>("SyncType", "M"));
				String android_id = Settings.Secure.getString(mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				params.add(new Pair<String, String>("DevId", android_id));

			}
			
		 catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}

		return params;
	}
	
	
	
	/**
	 * Opens FragmentTaskView with the notification's task, record, entity and history-wall ids,
	 * replacing the content frame and adding the step to the back stack under "Task List". An
	 * OutOfMemoryError is swallowed and the current screen stays.
	 */
	public void GotoViewTaskFragment(NotificationClass requestObj) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Task List";

			FragmentTaskView taskviewFragment = new FragmentTaskView();

			Bundle taskBundle = new Bundle();
			taskBundle.putString("B_TaskId", requestObj.getTaskId());
			taskBundle.putString("B_RecordId", requestObj.getRecordId());
			taskBundle.putString("B_RecordName", requestObj.getRecordName());
			taskBundle.putString("B_EntityId", requestObj.getEntityId());
			taskBundle.putString("TaskFrom", "Task Manager");
			taskBundle.putBoolean("IsNotificationTask", true);
			taskBundle.putString("title", requestObj.getTaskTitle());
			taskBundle.putString("nid", requestObj.getNotificationId());
			taskBundle.putString("hid", requestObj.getHistoryWallID());
			taskviewFragment.setArguments(taskBundle);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, taskviewFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError oom) {
			
		}
	}
	/**
	 * Opens the checklist editor for a task. The task id is first stored in preferences as either
	 * a parent or a child task, so the keys are written before the new fragment is created.
	 */
	public void GotoFragmentEditSpChecklistTask(NotificationClass requestObj) {
		TAG = "GotoFragmentEditSpChecklistTask";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "TaskEdit View";

			FragmentEditSPChecklistTask taskeditFragment = new FragmentEditSPChecklistTask();

			Bundle taskBundle = new Bundle();
			
			// If the parent task id equals the zero id, the task is stored under Parent_Task_Id
			// and Task_ID with Is_Loading_Child_Task false; otherwise it is stored under
			// Child_Task_Id with the flag true. apply() updates the in-memory preferences at once
			// and writes to disk in the background.
			if (requestObj.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {				
				mEditor.putString("Parent_Task_Id", requestObj.getTaskId());
				mEditor.putString("Task_ID", requestObj.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", false);
				mEditor.apply();
			} else {
				mEditor.putString("Child_Task_Id", requestObj.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", true);
				mEditor.apply();
			}

			// The bundle reads mSelectedTask rather than requestObj; every caller in this class
			// passes mSelectedTask, so the two agree.
			taskBundle.putString("RecordId", mSelectedTask.getRecordId());
			taskBundle.putString("TaskId", mSelectedTask.getTaskId());
			taskBundle.putString("EntityId", mSelectedTask.getEntityId());
			taskBundle.putBoolean("isAllAccount", false);
			taskBundle.putString("TaskFrom", "Task Manager");
			taskBundle.putBoolean("IsNotificationTask", true);
			taskBundle.putString("title", mSelectedTask.getTaskTitle());
			taskBundle.putString("nid", mSelectedTask.getNotificationId());
			taskBundle.putString("hid", mSelectedTask.getHistoryWallID());
			taskeditFragment.setArguments(taskBundle);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, taskeditFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError oom) {
		}

	}
	
	/**
	 * Same parent or child preference writes as the checklist path, then opens
	 * FragmentEditJobTask; unlike the checklist and task-view bundles, this one has no TaskFrom
	 * key.
	 */
	public void GotoEditJobTaskView(NotificationClass requestObj) {
		TAG = "GotoEditJobTaskView";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "TaskEdit View";

			if (requestObj.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")) {				
				mEditor.putString("Parent_Task_Id", requestObj.getTaskId());
				mEditor.putString("Task_ID", requestObj.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", false);
				mEditor.apply();
			} else {
				mEditor.putString("Child_Task_Id", requestObj.getTaskId());
				mEditor.putBoolean("Is_Loading_Child_Task", true);
				mEditor.apply();
			}

			FragmentEditJobTask taskeditFragment = new FragmentEditJobTask();

			Bundle taskBundle = new Bundle();
			taskBundle.putString("RecordId", requestObj.getRecordId());
			taskBundle.putString("TaskId", requestObj.getTaskId());
			taskBundle.putString("EntityId", requestObj.getEntityId());
			taskBundle.putBoolean("isAllAccount", false);
			taskBundle.putBoolean("IsNotificationTask", true);
			taskBundle.putString("title", requestObj.getTaskTitle());
			taskBundle.putString("nid", requestObj.getNotificationId());
			taskBundle.putString("hid", requestObj.getHistoryWallID());
			taskeditFragment.setArguments(taskBundle);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, taskeditFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError oom) {
		}

	}
	public void GotoBusinessDetailFragment(String CompanyId,boolean isFromAllBusinessFrag) {
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE, TAG);

		try {
			// remove keyboard...
			HideKeyBoard();

			// Before leaving, the current list and scroll position are stored in Args so that
			// returning can restore them; if Args is null the exception lands in the catch below
			// and no navigation happens.
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "BusinessDetailFragment";

			Bundle mInstanceBundle = new Bundle();
			mInstanceBundle.putString("B_CompanyId", CompanyId);
			mInstanceBundle.putBoolean("isAllAccount", isFromAllBusinessFrag);

			FragmentBusinessDetail mBusinessDetailFragment = new FragmentBusinessDetail();
			mBusinessDetailFragment.setArguments(mInstanceBundle);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mBusinessDetailFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError oom) {
		}
	}
	
	/**
	 * Opens the task comments list with entity id fixed at "6" and TaskFrom "TaskManager", and
	 * passes the whole notification as a Parcelable under "nClass".
	 */
	public void GotoJobCommentsView(NotificationClass requestObj) {
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Task Comments";

			FragmentJobHistoryWallList newFragment = new FragmentJobHistoryWallList();
			String selJob = requestObj.getTaskId();

			Bundle bundle = new Bundle();
			bundle.putString("TaskId", selJob);
			bundle.putString("JobTitle", requestObj.getTaskTitle());
			bundle.putString("EntityId", "6");
			bundle.putString("TaskFrom", "TaskManager");
			bundle.putBoolean("IsFromTaskManager", true);
			bundle.putBoolean("IsNotificationTask", true);
			bundle.putString("title", requestObj.getTaskTitle());
			bundle.putString("nid", requestObj.getNotificationId());
			bundle.putString("hid", requestObj.getHistoryWallID());
			bundle.putParcelable("nClass", requestObj);
			newFragment.setArguments(bundle);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, newFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError oom) {
		}
	}


	
	/**
	 * Same comments fragment as GotoJobCommentsView but with entity id "15", TaskFrom "Video
	 * Assist", IsFromTaskManager false and isAllAccount false.
	 */
	public void GotoCallCommentsView(NotificationClass requestObj) {
		TAG = "GotoCallCommentsView";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Task Comments";

			FragmentJobHistoryWallList newFragment = new FragmentJobHistoryWallList();
			String selJob = requestObj.getTaskId();

			Bundle bundle = new Bundle();
			bundle.putString("TaskId", selJob);
			bundle.putString("JobTitle", requestObj.getTaskTitle());
			bundle.putString("EntityId", "15");
			bundle.putString("TaskFrom", "Video Assist");
			bundle.putBoolean("IsFromTaskManager", false);
			bundle.putBoolean("isAllAccount", false);
			bundle.putBoolean("IsNotificationTask", true);
			bundle.putString("title", requestObj.getTaskTitle());
			bundle.putString("nid", requestObj.getNotificationId());
			bundle.putString("hid", requestObj.getHistoryWallID());
			bundle.putParcelable("nClass", requestObj);
			newFragment.setArguments(bundle);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, newFragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError oom) {
		}
	}


	
	
	/**
	 * Load items to the list view...
	 */
	public void LoadItems() {
		// Builds or refreshes the adapter over Lst_Tasks and switches between the list and the
		// empty label.
		TAG = "LoadItems:";
		Log.d(MODULE, TAG);

		if (_AdapterContactList != null) {
			Log.d(MODULE, TAG + "_AdapterContactList not null");
			// During paging the existing adapter is only notified. On any other path a new adapter
			// is built over the current Lst_Tasks, which matters because a fresh load assigns a
			// new list object to Lst_Tasks.
			if (lst_upflag) {
				_AdapterContactList.notifyDataSetChanged();
			} else {
				Log.d(MODULE, TAG + "_AdapterContactList not null-upflg:false");
				ListViewPosition = lv_nlist.getFirstVisiblePosition();
				_AdapterContactList = new NotificationListAdapter(mActivity,
						Lst_Tasks);
				lv_nlist.setAdapter(_AdapterContactList);
				_AdapterContactList.notifyDataSetChanged();
				// An empty result hides the list and shows the empty label; otherwise the list is
				// shown and scrolled to mSelectedPosition with no top offset.
				if (_AdapterContactList.getCount() == 0) {
					lv_nlist.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
				} else if (_AdapterContactList.getCount() > 0) {
					lbl_Empty.setVisibility(View.GONE);
					lv_nlist.setVisibility(View.VISIBLE);
					lv_nlist.setSelectionFromTop(mSelectedPosition, 0);
				}
			}
		} else {
			Log.d(MODULE, TAG + "_AdapterContactList is null");
			ListViewPosition = lv_nlist.getFirstVisiblePosition();
			_AdapterContactList = new NotificationListAdapter(mActivity,
					Lst_Tasks);
			lv_nlist.setAdapter(_AdapterContactList);
			_AdapterContactList.notifyDataSetChanged();
			if (_AdapterContactList.getCount() == 0) {
				lv_nlist.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);
			} else if (_AdapterContactList.getCount() > 0) {
				lbl_Empty.setVisibility(View.GONE);
				lv_nlist.setVisibility(View.VISIBLE);
				lv_nlist.setSelectionFromTop(mSelectedPosition, 0);
			}
		}

	}
	
	/**
	 * Shows the Load More footer only when Count is at least 20. For example, 25 removes any
	 * existing footer and adds it again, so only one copy stays attached; 12 removes the footer if
	 * one is present. The click listener is attached again on every call.
	 */
	public void AddLoadMoreButton(int Count) {
		TAG = "LoadMoreButton";
		Log.d(MODULE, TAG);
		BtnLoadMore.setText("Load More");
		if (Count >= 20) {

			Log.d(MODULE, TAG + " Items are greater than  >>> " + Count);
			if (lv_nlist.getFooterViewsCount() == 0) {
				Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " 
			+ lv_nlist.getFooterViewsCount());
				
				lv_nlist.addFooterView(BtnLoadMore);
			} else {
				
				Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + lv_nlist.getFooterViewsCount());
				lv_nlist.removeFooterView(BtnLoadMore);
				lv_nlist.addFooterView(BtnLoadMore);
			}

		} else if ((Count < 20) && lv_nlist.getFooterViewsCount() > 0) {

			Log.d(MODULE, TAG + " Footer view count >>> "
					+ lv_nlist.getFooterViewsCount());
			lv_nlist.removeFooterView(BtnLoadMore);
		}

		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		BtnLoadMore.setTextColor(Color.WHITE);

		// Attach Listener...
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	}
	
	/**
	 * Request for one page of notifications: user id, starting RecordNumber, OSType "1", SyncType
	 * "A" and the device id. A failure while building the list is only logged, and the pairs added
	 * so far are returned.
	 */
	public List<Pair<String, String>> getParam_notification(int RecordNo) {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);

		try {
				//Add user id 
				params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
				//Add Record Number
				params.add(new Pair<String, String>("RecordNumber",String.valueOf(RecordNo)));
				//Next Number is OSType	
				params.add(new Pair<String, String>("OSType", "1")); // Android
				params.add(new Pair<String, String>("SyncType", "A"));
				String android_id = Settings.Secure.getString(mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				params.add(new Pair<String, String>("DevId", android_id));

			}
			
		 catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}

		return params;
	}
	
	/**
	 * Request for a single notification's detail, keyed by NotificationId, with the same user, OS,
	 * sync type and device fields as the list request.
	 */
	public List<Pair<String, String>> getParam_ndetail(String NId) {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);

		try {
			//Add NotificationId
			params.add(new Pair<String, String>("NotificationId", NId));
			//Add User Id
			params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			//OSType	
			params.add(new Pair<String, String>("OSType", "1")); // Android
			
			params.add(new Pair<String, String>("SyncType", "A"));
			
			String android_id = Settings.Secure.getString(mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				params.add(new Pair<String, String>("DevId", android_id));

			}
			
		 catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}

		return params;
	}
	
	
	/**
	 * getView() is null before onCreateView or after the view is destroyed; the resulting
	 * exception is caught and printed, and the keyboard stays as it is.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks the list's adapter for a new view for every row, takes its tag as a
	 * ContactListAdapter.ViewHolder, makes its Img_Edit visible, and then notifies the adapter.
	 */
	public void MakeEditOption() {
		TAG = "MakeEditOption";
		Log.d(MODULE, TAG);

		ContactListAdapter.ViewHolder current_contact;
		View view = null;

		if (_AdapterContactList != null && _AdapterContactList.getCount() > 0) {
			for (int i = 0; i < lv_nlist.getCount(); i++) {
				view = lv_nlist.getAdapter().getView(i, null, lv_nlist);
				if (view != null) {
					current_contact = (ContactListAdapter.ViewHolder) view.getTag();
					current_contact.Img_Edit.setVisibility(View.VISIBLE);
					Log.d(MODULE,
							TAG + " Items At - " + Integer.toString(i)
									+ " is "
									+ current_contact.Img_Edit.isShown());
				}
			}
		}
		_AdapterContactList.notifyDataSetChanged();
	}


	
	/**
	 * Show more menu
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		// A new PopupWindow is built on each call over the adapter that LoadMoreMenu created.
		popupWindow = new PopupWindow(mActivity);

		Drawable dr = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(dr);

		ListView list = new ListView(mActivity);
		list.setAdapter(_AdapterMoreMenu);

		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
				+ _AdapterMoreMenu.getCount());
		// Reading item 0 needs LoadMoreMenu to have run; it is used only for the log line.
		MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + mModel.getTitle());

		// Together with the background drawable set above, a focusable popup is dismissed by an
		// outside touch or Back.
		popupWindow.setFocusable(true);
		popupWindow.setContentView(list);
		list.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		list.setOnItemClickListener(_OnMoreItemClickListener);

		// use resources instead of dp...
		int width = (int) getResources().getDimension(R.dimen.more_menu_width);
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		list.setBackgroundResource(R.drawable.menu_dropdown_panel_example);


		// show the popup
		popupWindow.showAsDropDown(Btn_More);
	}
	
	/**
	 * onCreateOptionsMenu() method override.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * onOptionsItemSelected() method override. get called when user select
	 * options from menu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		switch (item.getItemId()) {
		// Every item is reported as handled, so no other handler receives it.
		default:
			break;
		}

		return true;
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Stores the scroll position and Lst_Tasks in the system's bundle and keeps that bundle as
		// mSavedInstanceState.
		super.onSaveInstanceState(savedInstanceState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);

		// Store the current scroll position...
		savedInstanceState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE,
				TAG + " Business List Position Saved " + mSelectedPosition);
		savedInstanceState.putParcelableArrayList(ARG_CONTACT_LIST,Lst_Tasks);
		mSavedInstanceState = savedInstanceState;
	}
	
	/**
	 * Returns a new bundle on each call with the same two keys as onSaveInstanceState, for the
	 * save paths that write it into Args.
	 */
	public Bundle getSavedState() {
		Bundle savedInstanceState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);

		// Store the current scroll position...
		savedInstanceState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE,
				TAG + " Business List Position Saved " + mSelectedPosition);
		savedInstanceState.putParcelableArrayList(ARG_CONTACT_LIST,Lst_Tasks);
		return savedInstanceState;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Saved when the view is torn down, for example when a Goto method replaces this fragment,
		// so that popping the back stack brings back the same list and position.
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
	}

	
	@Override
	public void onPause(){
		super.onPause();
		TAG = "onPause";
		Log.d(MODULE, TAG);
		// Saving here as well keeps Args current even when the view is not destroyed.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
	}

	
	@Override
	public void onNotificationListLoaded(boolean status,
			ArrayList<NotificationClass> lst_notification, int LoadStatus) {

		// LoadStatus 1 with status true is a page of data, 2 an empty response, 3 or 4 a network
		// problem, and 5 or 6 a load failure. Status false with LoadStatus 1 matches no branch and
		// changes nothing.
		TAG = "onContactListLoaded";
		Log.d(MODULE, TAG);
		//Normal load of Notification
				
				
		if (status && LoadStatus==1) {

			Log.d(MODULE, TAG	+ " Successfully loaded the Notification list size is - "+ lst_notification.size());

			// The page size is used both to advance LastRecordNo and as the last page size.
			LastListSize = lst_notification.size();

			if (this.lv_nlist != null) {

				// A Load More page is added to the end of the current list; a fresh load replaces
				// the list object itself.
				if (lst_upflag) {
					for (NotificationClass item : lst_notification) {
						Lst_Tasks.add(item);
					}
				} else {
					Lst_Tasks = lst_notification;
				}

				// Advances past the received rows: from record 21 a page of 15 makes the next
				// request start at 36.
				LastRecordNo = LastRecordNo + LastListSize;
				LoadItems();
			}

		} 
		//Need to process the empty response
		else if(LoadStatus==2)
		{
			// For a fresh load the empty result clears the list; during paging the existing rows
			// stay and LastRecordNo is left unchanged.
			Log.d(MODULE, TAG	+ "Successfully loaded the Notification list but size is - "+ lst_notification.size());
			if (!lst_upflag) {
				Lst_Tasks = lst_notification;
			}
			LoadItems();
			LastListSize = lst_notification.size();
			
			
		}
		//Need to process the error info
		else if (LoadStatus==3 || LoadStatus==4) {
			// On network errors the list is redrawn from whatever Lst_Tasks already holds.
			Toast.makeText(mContext, "Turn on your network connection.", Toast.LENGTH_SHORT)
					.show();
			LoadItems();
		} 
		//Need to process the error info
		else if (LoadStatus==5 || LoadStatus==6) {
			// On load failures the list is redrawn from whatever Lst_Tasks already holds, after
			// the error toast.
			Toast.makeText(mContext, " Sorry,could not load notification list.", Toast.LENGTH_SHORT)
					.show();
			LoadItems();
		}
		
		

	}

	/**
	 * Detail results are accepted as a listener callback but not acted on.
	 */
	@Override
	public void onNotificationDetailLoaded(boolean status, int ReqStatus,
			int RequestId) {
	}

	@Override
	public void onSyncProcessCompleted(boolean status, String message) {
		TAG = "onSyncProcessCompleted:";
		Log.d(MODULE, TAG + "- Sync completed");

		if (status) {
			// Repeats the tap routing without the date and local-availability checks, because the
			// sync has just run. The task branch here tests only "Task" plus "updated", and a
			// "Task downloaded from server" branch is checked before IsTask "1".
			if(mSelectedTask!=null)
			{
				if(mSelectedTask.getEntityId().equals("15"))
				{					
					
					GotoCallCommentsView(mSelectedTask);
				}
				else
					if((mSelectedTask.getNotificationMessage().contains("Task") && mSelectedTask.getNotificationMessage().contains("updated")))
					{
						boolean isChecklist = false;
						AppTaskHelper helper = new AppTaskHelper(mContext);
						isChecklist = helper.isChecklistTask(mSelectedTask.getTaskId());
						if (!mSelectedTask.getRecordName().isEmpty()
								&& mSelectedTask.getRecordName().equalsIgnoreCase(
										"Self Provision")) {
							if (isChecklist) {						
								GotoFragmentEditSpChecklistTask(mSelectedTask);							
							}
						} else {			
							
							GotoEditJobTaskView(mSelectedTask);	
						}
						
					}
					else if(mSelectedTask.getNotificationMessage().contains("has commented") || mSelectedTask.getNotificationMessage().contains("New document has been uploaded by") || mSelectedTask.getNotificationMessage().contains("New photo has been posted by")|| mSelectedTask.getNotificationMessage().contains("HistoryWall downloaded from server"))
					{
						
							{	
								boolean isChecklist = false;
								AppTaskHelper helper = new AppTaskHelper(mContext);
								isChecklist = helper.isChecklistTask(mSelectedTask.getTaskId());
								if (!mSelectedTask.getRecordName().isEmpty()
										&& mSelectedTask.getRecordName().equalsIgnoreCase(
												"Self Provision")) {
									if (isChecklist) {							
										GotoFragmentEditSpChecklistTask(mSelectedTask);
										GotoJobCommentsView(mSelectedTask);
									}
								} else {
									
									GotoEditJobTaskView(mSelectedTask);
									GotoJobCommentsView(mSelectedTask);
								}	
							}
							
						
						
					}
					else if(mSelectedTask.getIsTask().equals("2"))
					{
						
						boolean isChecklist = false;
						AppTaskHelper helper = new AppTaskHelper(mContext);
						isChecklist = helper.isChecklistTask(mSelectedTask.getTaskId());
						if (!mSelectedTask.getRecordName().isEmpty()
								&& mSelectedTask.getRecordName().equalsIgnoreCase(
										"Self Provision")) {
							if (isChecklist) {							
								GotoFragmentEditSpChecklistTask(mSelectedTask);
								GotoJobCommentsView(mSelectedTask);
							}
						} else {
							
							GotoEditJobTaskView(mSelectedTask);
							GotoJobCommentsView(mSelectedTask);
						}
						
					
						
					}	
					else if(mSelectedTask.getNotificationMessage().contains("Property uploaded to server now"))
					{
						// Same property handling as the tap handler: open the business detail,
						// then mark the local notification row and delete it.
						GotoBusinessDetailFragment(mSelectedTask.getTaskId(), false);
						
						//remove in App Local Notification table
						AppLocalNotificationHelper alnhelper=new AppLocalNotificationHelper(mContext);
						alnhelper.updateNotified(mSelectedTask.getNotificationId());
						alnhelper.deleteNotification(mSelectedTask.getNotificationId());
					}
					else
						if(mSelectedTask.getNotificationMessage().contains("Task downloaded from server"))
						{
							// Opens the task the same way as the task-update branch once the sync
							// reports the task as downloaded.
							boolean isChecklist = false;
							AppTaskHelper helper = new AppTaskHelper(mContext);
							isChecklist = helper.isChecklistTask(mSelectedTask.getTaskId());
							if (!mSelectedTask.getRecordName().isEmpty()
									&& mSelectedTask.getRecordName().equalsIgnoreCase(
											"Self Provision")) {
								if (isChecklist) {						
									GotoFragmentEditSpChecklistTask(mSelectedTask);							
								}
							} else {			
								
								GotoEditJobTaskView(mSelectedTask);	
							}
						}
					else
					if(mSelectedTask.getIsTask().equals("1"))
					{
						boolean isChecklist = false;
						AppTaskHelper helper = new AppTaskHelper(mContext);
						isChecklist = helper.isChecklistTask(mSelectedTask.getTaskId());
						if (!mSelectedTask.getRecordName().isEmpty()
								&& mSelectedTask.getRecordName().equalsIgnoreCase(
										"Self Provision")) {
							if (isChecklist) {						
								GotoFragmentEditSpChecklistTask(mSelectedTask);							
							}
						} else {			
							
							GotoEditJobTaskView(mSelectedTask);	
						}
					}

			}

		} else {
			// A failed sync opens no screen; it shows the sync message in an alert instead.
			AppUtils.showAlert(mActivity, "Synchronizing...", message, 0);
		}
	
	}
		
}

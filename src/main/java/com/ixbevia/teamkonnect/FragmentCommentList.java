/*
 * Shows the comment thread for one record (a contact, a business entry or a task) as chat-style
 * bubbles grouped under date dividers, and lets the user post a new comment. onCreate reads the
 * record from the fragment arguments and starts a LoadCommentList request; results come back
 * through onCommentListLoaded and onCommentAdded, which replace Lst_Comments and redraw it with
 * LoadItems and addCommentInLst. Sending goes to the server when online, or into two local
 * history-wall tables when offline, followed by a reload. The list survives view re-creation by
 * being stored back into the arguments bundle in onPause and onDestroyView, then read again by
 * PerformOnStartOperation.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommentList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommentClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.CommentLstListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentCommentList extends Fragment implements CommentLstListener {

	public static final String MODULE = "FragmentCommentList";
	/**
	 * Static and shared by every instance; each method overwrites it with its own name just before
	 * logging, so it only labels the most recent log lines.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	public static String ALERT_TITLE = "";
	/**
	 * Comments currently shown; every redraw reads from this list, and it is replaced as a whole
	 * when a load with request id 1 succeeds or when the stored bundle is read back.
	 */
	ArrayList<CommentClass> Lst_Comments = new ArrayList<CommentClass>();
	/**
	 * Key under which onPause and onDestroyView store a nested bundle inside the fragment
	 * arguments; PerformOnStartOperation reads it back.
	 */
	static final String ARG_SAVED_STATE = "BusinessListSavedState";
	static final String ARG_COMMENT_LIST = "CommentList";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	ActionBarActivity mActivity;
	Context mContext;
	private FragmentManager mManager;
	/**
	 * Args is the arguments bundle and is also written to, so the fragment must be created with
	 * arguments or onPause and onDestroyView fail on null.
	 */
	Bundle Args,mSavedInstanceState;
	Button Btn_More, Btn_Comment;
	LinearLayout LV_CommentList;
	/**
	 * Str_CompanyId and Str_EntityId are sent as RecordId and EntityId in every request and in
	 * offline inserts; Str_Comment holds the last input accepted by IsValid.
	 */
	String Str_CompanyId = "", str_CompanyName = "", Str_Comment = "",Str_EntityId="";
	TextView lbl_Empty, lbl_Heading;
	EditText Edt_Comment;
	/**
	 * Selects which argument key holds the record object when no task object is present:
	 * B_ContactObject when true, B_BusinessObject when false.
	 */
	boolean IsMyContact = false;
	ContactClass objContactCls;
	BusinessListClass objBusListCls;
	TaskClass objTask;
    PopupWindow popupWindow;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {

			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			this.mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			Lst_Comments = new ArrayList<CommentClass>();

			Args = getArguments();
			// Arguments are read on every start, but the list is fetched only on a fresh start. On
			// re-creation the comment list comes from the bundle stored in the arguments by
			// onPause/onDestroyView instead of being fetched again.
			if (savedInstanceState == null || Args != null) {
				if (Args != null) {
					IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
					
					if (IsMyContact) {
						// A task object takes precedence over the contact object; with an extra
						// EntityId key the task id itself becomes the record and the entity id is
						// fixed to "6", otherwise the task's linked record and entity are used.
						if(Args.containsKey("B_TaskObject")){
							objTask = Args.getParcelable("B_TaskObject");
							str_CompanyName = objTask.getRecordName();
							if(Args.containsKey("EntityId")){
								Str_CompanyId = objTask.getTaskId();
								Str_EntityId = "6";
							}else{
								Str_CompanyId = objTask.getRecordId();
								Str_EntityId = objTask.getEntityId();
							}
						}else{
							objContactCls = Args.getParcelable("B_ContactObject");
							Str_CompanyId = objContactCls.getContactID();
							str_CompanyName = objContactCls.getCompanyName();
							Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
							Str_EntityId = "2";
						}
						// Request for my contact Comment list
						if (savedInstanceState == null) {
							// Request id 1 means "load list"; the answer arrives in
							// onCommentListLoaded.
							LoadCommentList mAsync = new LoadCommentList(
									mActivity, this, FormUrl(), 1,
									AppUtils.isOnline(mContext));
							mAsync.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
						}
					} else {
						if(Args.containsKey("B_TaskObject")){
							objTask = Args.getParcelable("B_TaskObject");
							str_CompanyName = objTask.getRecordName();
							if(Args.containsKey("EntityId")){
								Str_CompanyId = objTask.getTaskId();
								Str_EntityId = "6";
							}else{
								Str_CompanyId = objTask.getRecordId();
								Str_EntityId = objTask.getEntityId();
							}
						}else{
							// The business branch repeats the task handling above and otherwise
							// uses the company id with entity id "1".
							objBusListCls = Args.getParcelable("B_BusinessObject");
							Str_CompanyId = objBusListCls.getCompanyID();
							str_CompanyName = objBusListCls.getCompanyName();
							Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
							Str_EntityId = "1";
						}

						// Request for Business list
						if (savedInstanceState == null) {
							LoadCommentList mAsync = new LoadCommentList(
									mActivity, this, FormUrl(), 1,
									AppUtils.isOnline(mContext));
							mAsync.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
						}
					}
				}
				// On re-creation the list stored in the arguments is restored here, so
				// onCreateView can draw it without a new request.
				if (savedInstanceState != null) {
					PerformOnStartOperation();
				}
			} else {
				if (savedInstanceState != null) {
					PerformOnStartOperation();
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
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
		
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_commentlist,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try {

			// With no options menu requested, onCreateOptionsMenu below is not called for this
			// fragment.
			setHasOptionsMenu(false);
			if (rootView != null) {
				initUI(rootView);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
		}
		return rootView;
	}

	/**
	 * Finds the views, hides the shared action-bar More button and draws whatever Lst_Comments
	 * holds; on a fresh start that list is still empty, so the empty label shows until the load
	 * returns.
	 */
	private void initUI(View v) {

		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {

			 LV_CommentList = (LinearLayout) v
					.findViewById(R.id.linearLayoutCommentContatiner);
            lbl_Empty = (TextView) v.findViewById(R.id.lblEmptyInCommentList);
			lbl_Heading = (TextView) v.findViewById(R.id.lblHeadingInCM);
			
			Edt_Comment = (EditText) v.findViewById(R.id.txtWriteCommentInCM);
			Btn_Comment = (Button) v.findViewById(R.id.btnSendInCM);

			// Btn_More lives in the activity's action-bar custom view, not in this fragment's
			// layout, so hiding it affects the shared bar.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);

			SetListeners();

			LoadItems();
			setAppTitle();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**** Set app title **********/

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppTitle = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			// The font is loaded from assets on every call; a missing asset throws and is only
			// logged, leaving the title unchanged.
			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			lblAppTitle.setTypeface(typeface);
			lblAppTitle.setText("Business Listings");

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
			mManager = mActivity.getSupportFragmentManager();
			// Re-reads the list from the arguments; this also resets mSavedInstanceState to the
			// stored bundle, or to null when none was stored.
			PerformOnStartOperation();

			// Redraws only when a stored bundle was found, that is after the fragment has been
			// paused or its view destroyed once.
			if (LV_CommentList != null && mSavedInstanceState != null) {
				LoadItems();
			}
			
			lbl_Heading.setText("Tasks - "+str_CompanyName);

		} catch (Exception e) {

			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
		}
	}

	/*********** ---Listener Area---- ************/

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				switch (v.getId()) {

				// Btn_More is also wired to this listener but falls through to default and does
				// nothing.
				case R.id.btnSendInCM:

					// IsValid must run first because it fills Str_Comment, which both the online
					// request and the offline insert read.
					if (IsValid()) {
						if (AppUtils.isOnline(mContext)) {
							// Insert comment online
							LoadCommentList mAsync = new LoadCommentList(
									mActivity, FragmentCommentList.this,
									FormAddCommentUrl(), 2,
									AppUtils.isOnline(mContext));
							mAsync.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);

						} else {
							// Offline path writes locally and then reloads the list itself; the
							// keyboard is hidden on both paths.
							insertCommentOfflineSqlite();
						}

						HideKeyBoard();

					}

					break;

				default:

					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
			}

		}
	};

	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		Btn_Comment.setOnClickListener(_OnClickListener);
	}

	/**
	 * Reads the bundle saved by onPause or onDestroyView from the arguments and, if present, takes
	 * its comment list as Lst_Comments; with no arguments or no stored bundle the current list is
	 * left as is.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		Args = getArguments();
		Log.d(MODULE, TAG + "Saved Instance State is " + Args);
		if (Args != null) {
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
			if (mSavedInstanceState != null) {

				 Lst_Comments = mSavedInstanceState
						.getParcelableArrayList(ARG_COMMENT_LIST);
			}
		}

	}

	/********** --Operation Area-- ********/

	public boolean IsValid() {

		// Trimming means input of only spaces is rejected like an empty field; the trimmed text is
		// what gets sent.
		Str_Comment = Edt_Comment.getText().toString().trim();

		if (Str_Comment.equals("")) {

			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the comment.", 0);
			Edt_Comment.requestFocus();
			return false;
		} 

		return true;
	}

	/**
	 * Requires initUI to have run, since it touches the container and empty label directly; an
	 * empty list shows the empty label and hides the container.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);

		if (Lst_Comments.size() == 0) {
			LV_CommentList.setVisibility(View.GONE);
			lbl_Empty.setVisibility(View.VISIBLE);

		} else if (Lst_Comments.size() > 0) {
			lbl_Empty.setVisibility(View.GONE);
			LV_CommentList.setVisibility(View.VISIBLE);
			addCommentInLst();
		}
	}

	/**
	 * Query pairs for loading comments: RecordId and EntityId taken from the fields set in
	 * onCreate.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> nvpairs = new ArrayList<Pair<String, String>>(
				2);

		try {
			nvpairs.add(new Pair<String, String>("RecordId", Str_CompanyId));
			nvpairs.add(new Pair<String, String>("EntityId",Str_EntityId));
		} catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());

		}

		return nvpairs;

	}

	/**
	 * Same record keys as FormUrl plus the trimmed comment text and the current user id; the list
	 * grows past its initial capacity of 2 to hold four pairs.
	 */
	public List<Pair<String, String>> FormAddCommentUrl() {
		TAG = "FormAddCommentUrl";
		Log.d(MODULE, TAG);


		List<Pair<String, String>> nvpairs = new ArrayList<Pair<String, String>>(
				2);

		try {
			nvpairs.add(new Pair<String, String>("RecordId", Str_CompanyId));
			nvpairs.add(new Pair<String, String>("EntityId",Str_EntityId));
			nvpairs.add(new Pair<String, String>("ActionComments", Str_Comment));
			nvpairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

		} catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}

		return nvpairs;

	}

	/**
	 * Writes the same new record, under one generated id, into two helpers so both tables refer to
	 * the same comment.
	 */
	private void insertCommentOfflineSqlite() {
		TAG = "insertCommentOfflineSqlite:";
		Log.d(MODULE, TAG);

		 // Stored in the same "Date(<millis>)" form that addCommentInLst parses; a clock value of
		 // 5000 gives "Date(5000)".
		 String String_Updatedate="Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
		 String String_id = AppUtils.createUniqueId();
		 HistoryWallClass hw =new HistoryWallClass(String_id, Str_EntityId, Str_CompanyId,"00000000-0000-0000-0000-000000000000","31", Str_Comment, "", AppUtils.G_USERID, String_Updatedate, "", "", String.valueOf(0), 1);
		 AppHistoryWallHelper myDbHelper = new AppHistoryWallHelper(mContext);
		 myDbHelper.addHistoryWall(hw);
				
		 String getDateTime = AppUtils.GetDateTime();
		 // The second copy differs only in its date value, which comes from AppUtils.GetDateTime
		 // instead of the millisecond form.
		 HistoryWallClass hw_update=new HistoryWallClass(String_id, Str_EntityId, Str_CompanyId,"00000000-0000-0000-0000-000000000000","31", Str_Comment, "", AppUtils.G_USERID, getDateTime, "", "", String.valueOf(0), 1);
		 AppUpdateHistoryWallHelper myDbHelper_update = new AppUpdateHistoryWallHelper(mContext);
		 myDbHelper_update.addUpdateHistoryWall(hw_update);
		
		AppUtils.showAlert(mActivity, ALERT_TITLE, "Comment Inserted Successfully",0);
		Edt_Comment.setText("");
		
		// Reloads with request id 1 so the list view reflects the insert.
		LoadCommentList mAsync = new LoadCommentList(
				mActivity, this, FormUrl(), 1,
				AppUtils.isOnline(mContext));
		mAsync.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);

	}

	private void insertCommentOnlineSqlite(String String_id) {
		TAG = "insertCommentOnlineSqlite:";
		Log.d(MODULE, TAG);
		 String String_Updatedate="Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
			
		 HistoryWallClass hw =new HistoryWallClass(String_id, Str_EntityId, Str_CompanyId, "00000000-0000-0000-0000-000000000000","31", Str_Comment, "", AppUtils.G_USERID, String_Updatedate, "", "", String.valueOf(0), 1);
		 AppHistoryWallHelper myDbHelper = new AppHistoryWallHelper(mContext);
		 myDbHelper.addHistoryWall(hw);
		
	}
	
	/***************--- Helper Area---*****************/
	
	public void HideKeyBoard(){
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager inputManager = (InputMethodManager) mContext
		        .getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0); 
	}

	/****
	 * Option Menu Handler
	 **********/

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, so selections never reach the activity's own handler.
		item.getItemId();

		return true;
	}

	/*******
	 * Option Menu Handler Ends Here
	 *************/

	/*************
	 * Handler to save the state when we leave the fragment
	 * 
	 * @param savedInstanceState
	 ***********/

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
		// Puts the list into the system's outgoing bundle and keeps a reference to that same
		// bundle.
		savedInstanceState.putParcelableArrayList(ARG_COMMENT_LIST, Lst_Comments);
		mSavedInstanceState = savedInstanceState;
	}

	/**
	 * Builds a new bundle holding only the current comment list under ARG_COMMENT_LIST.
	 */
	public Bundle getSavedState() {
		Bundle savedState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		savedState.putParcelableArrayList(ARG_COMMENT_LIST, Lst_Comments);
		return savedState;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		mSavedInstanceState = getSavedState();
		// Storing the state inside the arguments lets it outlive the view; onCreate and onStart
		// read it back through PerformOnStartOperation.
		this.Args.putBundle(ARG_SAVED_STATE, this.mSavedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		TAG = "onPause";
		Log.d(MODULE, TAG);
		// Same storing step as onDestroyView, so the latest list is saved even if the view is not
		// destroyed afterwards.
		mSavedInstanceState = getSavedState();
		this.Args.putBundle(ARG_SAVED_STATE, this.mSavedInstanceState);
	}

	/***************** Listener For Loading Comment List **************************/
	@Override
	public void onCommentListLoaded(boolean IsSuccess,
			ArrayList<CommentClass> _arrContain, int RequestId) {
		TAG = "onContactListLoaded";
		Log.d(MODULE, TAG);

		// A failed load with request id 1 matches no branch, so the screen keeps its current
		// content.
		if (IsSuccess && RequestId == 1) {
			Log.d(MODULE, TAG + " Successfully loaded the comment list size is - "
					+ _arrContain.size());
			this.Lst_Comments = _arrContain;
			LoadItems();

		} else if (RequestId == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the comment list but size is - "
					+ _arrContain.size());

			LoadItems();

		} else if (RequestId == 3 || RequestId == 4) {

			Toast.makeText(mContext, " Turn on your network connection.",Toast.LENGTH_SHORT).show();
			LoadItems();

		} else if (RequestId == 5 || RequestId == 6) {

			Toast.makeText(mContext, " Sorry,could not load business list.",Toast.LENGTH_SHORT).show();
			LoadItems();

		}
	}
	
	private void addCommentInLst(){
		TAG = "addCommentInLst";
		Log.d(MODULE, TAG);
		  try {	
		  if (Lst_Comments != null && Lst_Comments.size() > 0) {
		  
		  // Clears previous bubbles first so repeated calls do not append duplicates.
		  LV_CommentList.removeAllViewsInLayout();
		  
		  // Tracks the day of the previous comment; a divider is added only when the day changes,
		  // so same-day comments must be adjacent in the list to share one divider.
		  String lastDate = "";
		 
		  for (int i = 0; i < Lst_Comments.size(); i++) {

			  // The pattern has a single "-" between day and time, which the split below relies
			  // on; formatting uses the device's default locale and time zone.
			  SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy - HH:mm");
            		  // Created date has the form "Date(<millis>)"
            		  String Str_dateTime1=Lst_Comments.get(i).getCreateddate();
            		  // Strips the five-character "Date(" prefix and the closing parenthesis, so
            		  // "Date(5000)" yields "5000"; a date in any other form throws and stops the
            		  // whole redraw.
            		  String Str_date1=Str_dateTime1.substring(5, Str_dateTime1.length()-1);
            		  long l= Long.parseLong(Str_date1);
            		        Date resultdate = new Date(l);
  			  String Str_FinalDate = sdf.format(resultdate);
                      
                      Log.v(MODULE,TAG+" Lst_Comments Section Date "+Str_FinalDate);
                      
                      // For "05 Mar 2021 - 14:30"-style output, part 0 trimmed is the day shown in
                      // the divider and part 1 trimmed is the time shown after the name.
                      String[] SplittedDate = Str_FinalDate.split("-");
                      String Str_Date = SplittedDate[0].trim();
                      String Str_Time = SplittedDate[1].trim();
                      
                      if (!lastDate.equals( Str_Date)) {
  						final View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_bubble_divider, null);
  						 TextView lblAddress = (TextView) itemView.findViewById(R.id.lblAddressInSBD);
  						lblAddress.setText(Str_Date);
  						LV_CommentList.addView(itemView);
  						lastDate = Str_Date;
  					}

                // User names containing "Team" get the team bubble layout with right-side icons;
                // all others get the user bubble with left-side icons.
                if (Lst_Comments.get(i).getUserName().contains("Team")) {

                    // addView code(sender)
                      final View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_bubble_team, null);

                      ImageView iWorkFlow=(ImageView)itemView.findViewById(R.id.imageViewFlagInBT);
                       // Icon flag picks one of three icons by range: 11 to 20, 21 to 30 and 31 to
                       // 40; for example "25" selects the time icon, while values outside 11 to 40
                       // leave the layout's default image.
                       if (Integer.parseInt(Lst_Comments.get(i).getIconFlag())>10&&Integer.parseInt(Lst_Comments.get(i).getIconFlag())<=20){
                           iWorkFlow.setImageResource(R.drawable.icon_hw_pro_right);
                       }else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag())>20&&Integer.parseInt(Lst_Comments.get(i).getIconFlag())<=30){
                           iWorkFlow.setImageResource(R.drawable.icon_hw_time_right);
                       }else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag())>30&&Integer.parseInt(Lst_Comments.get(i).getIconFlag())<=40){
                           iWorkFlow.setImageResource(R.drawable.icon_hw_cmnt_right);
                       }

						 TextView lblName = (TextView) itemView.findViewById(R.id.lblNameInBT);
						 // Label reads as the user name, the time in brackets and a colon, e.g.
						 // "Team A(14:30) : ".
						 lblName.setText(Lst_Comments.get(i).getUserName()+"("+Str_Time+") : ");

						 TextView lblMessage = (TextView) itemView.findViewById(R.id.lblMessageInBT);
						 lblMessage.setText(Lst_Comments.get(i).getActionComments());
						
						 LV_CommentList.addView(itemView);

				}else{
					
				final View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_bubble_user, null);

                    ImageView iWorkFlow=(ImageView)itemView.findViewById(R.id.imageViewFlagInBU);
                    if (Integer.parseInt(Lst_Comments.get(i).getIconFlag())>10&&Integer.parseInt(Lst_Comments.get(i).getIconFlag())<=20){
                        iWorkFlow.setImageResource(R.drawable.icon_hw_pro_left);
                    }else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag())>20&&Integer.parseInt(Lst_Comments.get(i).getIconFlag())<=30){
                        iWorkFlow.setImageResource(R.drawable.icon_hw_time_left);
                    }else if (Integer.parseInt(Lst_Comments.get(i).getIconFlag())>30&&Integer.parseInt(Lst_Comments.get(i).getIconFlag())<=40){
                        iWorkFlow.setImageResource(R.drawable.icon_hw_cmnt_left);
                    }

					 TextView lblName = (TextView) itemView.findViewById(R.id.lblNameInBU);
					 lblName.setText(Lst_Comments.get(i).getUserName()+"("+Str_Time+") : ");
					
					 TextView lblMessage = (TextView) itemView.findViewById(R.id.lblMessageInBU);
					 lblMessage.setText(Lst_Comments.get(i).getActionComments());
					
					 LV_CommentList.addView(itemView);

				}

		  
		  // Runs on every iteration; the container is already visible after the first comment.
		  LV_CommentList.setVisibility(View.VISIBLE);
		  
		  }// EOOPFOR
		  
		  }// EOOPIF
		  
		  else {
		 
			  LV_CommentList.removeAllViewsInLayout();
			  LV_CommentList.setVisibility(View.GONE);

		  	}
		 
		  }
		  catch (Exception e) {
			  // Any parse or view error is logged and the list is left partly drawn; an
			  // OutOfMemoryError from inflating many bubbles is caught and ignored.
			  Log.e(MODULE, TAG + ", Exception Occurs " + e); }
		  	catch (OutOfMemoryError e){}
		 }
	@Override
	public void onCommentAdded(boolean IsSuccess, int RequestId, String Message) {
		TAG = "onCommentAdded";
		Log.d(MODULE, TAG);

		if (IsSuccess && RequestId == 1) {
			Toast.makeText(mContext, Message,Toast.LENGTH_SHORT).show();
			Edt_Comment.setText("");
			
			LoadCommentList mAsync = new LoadCommentList(
					mActivity, this, FormUrl(), 1,
					AppUtils.isOnline(mContext));
			mAsync.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);

		} else if (RequestId == 2) {
			Toast.makeText(mContext, Message,Toast.LENGTH_SHORT).show();

		} else if (RequestId == 3 || RequestId == 4) {

			Toast.makeText(mContext, " Turn on your network connection.",Toast.LENGTH_SHORT).show();
			LoadItems();

		} else if (RequestId == 5 || RequestId == 6) {

			Toast.makeText(mContext, " Sorry,could not load business list.",Toast.LENGTH_SHORT).show();
			LoadItems();

		}

	}

}

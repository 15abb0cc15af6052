/*
 * Shows one job's details in an editable form, loading them from the web service when online or
 * from the local job table when offline, and sends the user's edits back in an upload request.
 * Loading is asynchronous: LoadJobDetails calls onJobDetailsLoaded, which fills the views through
 * LoadItems. LoadItems then requests the status and shared-with lists, whose results arrive in
 * onCommontListLoaded and flow into CheckAndSetSharedWiths. The date and time pickers, the
 * selection dialogs and the estimated-time editor write into the Str_ fields and the views, and
 * uploadJobStatus reads them back into the request built by FormUploadJobDetailsUrl. Touching the
 * quotation row finds, downloads if needed, and opens the job's associated quotation file.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAssociatedQuotationProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobDetails;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobDetailsSaveAndSync;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AssociatedQuotationClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AssociatedQuotationHelper;
import com.ixbevia.teamkonnect.listeners.AssociatedQuotationListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.JobDetailsListener;
import com.ixbevia.teamkonnect.listeners.JobDetailsSaveAndSyncListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements the four loader callback interfaces so that the async loaders started here can hand
 * their results straight back to this fragment.
 */
public class FragmentJobDetailsEditable extends Fragment implements JobDetailsListener, JobDetailsSaveAndSyncListener,
CommonListListener, AssociatedQuotationListener {
	
	ActionBarActivity mActivity;
	Context mContext;
	private FragmentManager mManager;
	public static final String MODULE = "FragtJobDetailsEdit";
	/**
	 * Static and reassigned at the start of most methods, so log lines and error reports carry the
	 * name of the last method entered in any instance, not the method that is running.
	 */
	public static String TAG = "";
	private ProgressDialog mProgressDialog;

	public static String FRAGMENT_TITLE = "";
	/**
	 * Text shown in the shared-with field when no person is selected, returned by
	 * getSelectedSharedWithNames for an empty selection.
	 */
	public static String BTN_CAT_TEXT = "Select";
	public static String ALERT_TITLE = "";

	static final String ARG_JOB_ID = "JobId";
	static final String ARG_LAST_LIST_SIZE = "lastListSize";
	static final String ARG_LAST_REC_NO = "lastRecordNo";
	static final String ARG_JOB_TITLE = "JobTitle";
	static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";

	private LinearLayout lytDetailsMain, lytTaggedAssociatedQuotation;
	private EditText tv_job_description, tv_job_title;
	private TextView tv_job_reference, tv_schedule_date, tv_schedule_time,
			tv_work_performed_to_date, tv_job_status, tv_shared_with,
			tv_estimated_time, tv_hours_to_date;
	private TextView label_job_title, label_job_reference,
			label_job_description, label_schedule_date_time,
			label_work_performed_to_date, label_job_status, label_shared_with,
			label_estimated_time, label_hours_to_date, label_tagimg,
			label_associatquot;
	private TableRow tr1_tagimg, tr2_assoc;
	private EditText edit_estimated_time;

	private String Str_JobId = "", Str_Job_Title = "", Str_ScheduledDate = "";
	/**
	 * Str_Scheduled_Date is first set by the date picker as "yyyy-MM-dd", then rebuilt by
	 * uploadJobStatus from the date and time views as a full "yyyy-MM-dd HH:mm:00" timestamp
	 * before it is sent.
	 */
	private String Str_Scheduled_Date, Str_Scheduled_Time, Str_SharedWith = "", Str_EstimatedTime = "", Str_Status;
	private String Str_JobDescription = "";
	private String Str_StatusId = "00000000-0000-0000-0000-000000000000", Str_SharedWithId = "00000000-0000-0000-0000-000000000000";

	/**
	 * Static, so a list loaded by one instance is reused by later instances; LoadItems requests a
	 * list again only while its name array is null or empty.
	 */
	public static ArrayList<CommonClass> Lst_Status, Lst_SharedWithTo;
	/**
	 * Each name array is built from its list in the same order, so index i names Lst_Status.get(i)
	 * or Lst_SharedWithTo.get(i); the status lookups in LoadItems and the click handler rely on
	 * this shared order.
	 */
	public static String[] Str_Lst_Status, Str_SharedWithItems;
	AppJobsHelper appJobsHelper;
	/**
	 * Index into Str_Lst_Status that the status dialog opens with as its checked item.
	 */
	int selectedStatusPosition = 0;

	/**
	 * Sized by ConverToArray from Lst_SharedWithTo; CheckAndSetSharedWiths writes one flag per
	 * list entry, so the flag array must be at least as long as the list.
	 */
	public static String[] SharedWithItems ;
	public static boolean[] checkedSharedWithItems;
	/**
	 * Indexes into Lst_SharedWithTo in the order they were chosen; the names and ids strings are
	 * joined in this same order, so the two strings line up entry by entry.
	 */
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
	String[] CategoryItems;
	boolean[] checkedCategoryItems;

    String Str_SearchTerm = "";
    PopupWindow popupWindow;
    String[] status;
	MoreMenuAdapter _AdapterMoreMenu;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    
    int Tab_SelectIndex = 0, mSelectedPosition;
    private int LastRecordNo = 1, LastListSize = 0;
    
    Button Btn_More, BtnLoadMore;
    private Button btnSaveAndSync, btnMap;
    JobDetailsClass objJobDetails;
    private Typeface tf_dosis_light, tf_dosis_bold;
    /**
     * On the keyboard's search action it calls ReInitializeValues, which only logs; returning
     * false leaves the editor's default handling of the action in place.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {  
        	if(actionId == EditorInfo.IME_ACTION_SEARCH){
            	ReInitializeValues();
            } 
        	return false; 
        }
    };


    /**
     * Dispatches taps in the More popup by the tapped item's title text.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
	    
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try{
				Log.d(MODULE, TAG + "More item Selected" );
				MoreMenuModel _ObjMoreMenuModel = (MoreMenuModel) parent.getAdapter().getItem(position);
				 
				// The popup is closed before any navigation so it does not stay over the next
				// screen.
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}
				
				// The case labels must match the titles added in LoadMoreMenu exactly; a title
				// without a case only closes the popup.
				switch (_ObjMoreMenuModel.getTitle()) {
				case "Job Listing":
					FragmentManager _FragManager = mActivity.getSupportFragmentManager();
					// popBackStack only queues the pop, so the count read next still includes the
					// current entry and index _count - 2 is the entry just beneath it, the screen
					// the pop will reveal. With fewer than two entries getBackStackEntryAt throws
					// and the catch below logs and reports it.
					_FragManager.popBackStack();
					
					int _count = mActivity.getSupportFragmentManager().getBackStackEntryCount();
					String _baktrack_Name = mActivity.getSupportFragmentManager().getBackStackEntryAt(_count - 2).getName();
					int _basktk_ID = mActivity.getSupportFragmentManager().getBackStackEntryAt(_count - 2).getId();
					
					// When the revealed screen is the search listing, the inclusive pop by its id
					// removes that entry as well, so Back lands one screen further down.
					if(_baktrack_Name.equals("SearchJobListing")){
						_FragManager.popBackStack(_basktk_ID, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					} 
					break;
				case "Job Comments":
					GotoJobCommentsView();
					break;
				case "Add Task":
					GotoAddJobTaskView();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
		
	}; 

	/**
	 * One listener serves every clickable view set in SetListeners and picks its action from the
	 * clicked view's id.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		public void onClick(View A_view) {
			try {
				switch (A_view.getId()) {
				case R.id.tv_shared_with:
					ShowSharedWithPopup();
					break;
				case R.id.tv_schedule_date:
					String date = tv_schedule_date.getText().toString();
					showDatePcikerDialog(1, date);
					break;
				case R.id.tv_schedule_time:
					// HideKeyBoard also commits any hours typed into the estimated-time box before
					// the picker opens.
					HideKeyBoard();
					String time = tv_schedule_time.getText().toString().trim();
					showTimePcikerDialog(1, time);
					break;
				case R.id.txtStatus:
					String text = tv_job_status.getText().toString();
					// Finds the displayed status among the loaded names so the dialog opens with
					// it checked; if no name matches, the previous position is kept.
					if (Str_Lst_Status != null) {
						for(int i=0; i< Str_Lst_Status.length; i++) {
							if(Str_Lst_Status[i].equalsIgnoreCase(text)) {
								selectedStatusPosition = i;
								String name = Str_Lst_Status[i];
								break;
							}
						}
					}
					ShowStatusPopup();
					break;
				case R.id.btnSaveAndSync2:
					HideKeyBoard();
					// HideKeyBoard runs first because it copies any typed estimated hours into
					// tv_estimated_time, which uploadJobStatus reads.
					uploadJobStatus();
					break;
				case R.id.tv_estimated_time: {
					if(tv_estimated_time.getText() != null && !tv_estimated_time.getText().equals("")) {
						// The displayed value such as "03:00 Hours" splits on ":" into "03" and
						// "00 Hours", so only the hour part "03" is put into the edit box.
						String array[] = tv_estimated_time.getText().toString().trim().split(":");
						if(array.length > 0)
							edit_estimated_time.setText(array[0]);
						// Swaps the read-only label for the edit box, focuses it and asks for the
						// soft keyboard so the user can type the hours at once.
						tv_estimated_time.setVisibility(View.GONE);
						edit_estimated_time.setVisibility(View.VISIBLE);
						edit_estimated_time.setFocusableInTouchMode(true);
						edit_estimated_time.requestFocus();
						InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.showSoftInput(edit_estimated_time, InputMethodManager.SHOW_IMPLICIT);
						// A new editor listener is set on each tap, replacing the one from the
						// previous tap.
						edit_estimated_time.setOnEditorActionListener(new TextView.OnEditorActionListener() {
							
							@Override
							public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
								   // Masking with IME_MASK_ACTION keeps only the action bits, so
								   // Done is recognised even when extra flag bits are set in
								   // actionId.
								   switch ((actionId & EditorInfo.IME_MASK_ACTION)) {
							        case EditorInfo.IME_ACTION_DONE:
							        	tv_estimated_time.setVisibility(View.VISIBLE);
										edit_estimated_time.setVisibility(View.GONE);
										if(edit_estimated_time.getText().toString() != null && !edit_estimated_time.getText().toString().trim().equals("")) {
											String time = edit_estimated_time.getText().toString();
											// A single digit is padded: "5" becomes "05:00 Hours",
											// while "12" becomes "12:00 Hours"; an empty box shows
											// "00:00 Hours".
											if(time.length() < 2)
												time = "0" + time;
											tv_estimated_time.setText(time + ":00 Hours");
											// Clearing the box matters because HideKeyBoard
											// applies the box's text again whenever it is not
											// empty.
											edit_estimated_time.setText("");
										}else {
											tv_estimated_time.setText("00:00 Hours");
										}
										HideKeyBoard();
							     			            
							            break;
							        default:
							            break;
							    }
								// Returning false leaves the editor's own Done handling in place.
								return false;
							}
						});
					}
				}
					
					break;
				case R.id.btnMore:
					HideKeyBoard();
					ShowMoreMenu();
					break;
				case R.id.btn_map_job_details:
					// The map screen is opened only with a network connection; otherwise a toast
					// is shown and nothing changes.
					if (AppUtils.isNetworkAvail(mContext))
						GotoMapDirectionFragment();
					else
						Toast.makeText(mContext, "Please turn on your network connection.", Toast.LENGTH_SHORT).show();
					break;
				default :
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				
				Log.e(MODULE, TAG+ " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	 
	/**
	 * Spinner positions are shifted by one against Lst_Status because position 0 is not a list
	 * entry: position 3 reads Lst_Status.get(2).
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	TAG = "_OnStatusItemSelectedListener";
			Log.d(MODULE, TAG);
        	if (position != 0)
        	{
        		Str_Status = Lst_Status.get(position -1).getObjName();
  
        		Str_StatusId = Lst_Status.get(position-1).getObjectId();
       
        		Log.d(MODULE, TAG + " Str_Status Title is "+ Str_Status);
        		  
        	 } else if(position == 0) {
        		// For position 0 a fixed status id is stored and the spinner is moved to the
        		// position the helper finds for that id.
        		Str_StatusId = "1";
         		Log.d(MODULE, TAG + " Selected Str_StatusId Is "+ Str_StatusId + "->>Position---->" +position );

        		Spinner_Job_Status.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId));
        	 }
        }

        public void onNothingSelected(AdapterView<?> parent) {
         
        }

    };
    
	private Spinner Spinner_Job_Status;

	/**
	 * Hides the soft keyboard whenever the focus of a view changes.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener()
	{
		public void onFocusChange(View view, boolean hasFocus)
		{
			// Hides the keyboard on every focus change, gained or lost, then asks focus back for
			// the same view.
			HideKeyBoard();

			view.requestFocus();
		}
	};

    RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
    	public void onCheckedChanged(RadioGroup group, int checkedId) {
            // No checked id has a case, so checking a radio button has no effect here.
            switch (checkedId)
            {
                default:
                	break;
            }
        }
    };

    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener()
    {
    	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    	{
    		// Keeps the index of the first visible row of the scrolled list.
    		mSelectedPosition = firstVisibleItem;
    	}
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};
    
	public FragmentJobDetailsEditable() {

	}

	/**
	 * mSavedInstanceState is null on first creation; ConverToArray allocates fresh checked-item
	 * arrays only then.
	 */
	Bundle Args, mSavedInstanceState;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try
		{
			// Both fields hold the host activity; the cast requires the host to be an
			// ActionBarActivity, and a ClassCastException is caught and reported below.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
	        mSavedInstanceState = savedInstanceState;
	        
	        mManager = mActivity.getSupportFragmentManager();
            
	        // The static lists are created on first use so later size() calls have a list to work
	        // on; lists left by an earlier instance are kept.
	        if(Lst_Status == null) {
	        	Lst_Status  = new ArrayList<>();
	        }
	        
	        if(Lst_SharedWithTo == null) {
	        	Lst_SharedWithTo  = new ArrayList<>();
	        }
	        
			Args = this.getArguments();
			
			// The job id taken here is the key for every service request and database lookup in
			// this fragment.
			if (Args != null) {
				Str_JobId = Args.getString(ARG_JOB_ID);
				Str_Job_Title = Args.getString(ARG_JOB_TITLE);
				
				Log.d(MODULE, TAG + " JobId - " + Str_JobId);
			}
		} catch (Exception e) {
			
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			
			Log.e(MODULE, TAG+ " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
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

		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		View rootView = inflater.inflate(R.layout.fragment_job_details_editable, container, false);

		// The typefaces are created before initUI because initUI applies them to the views.
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
			
		try {
			setHasOptionsMenu(false);
			if(rootView != null)
				initUI(rootView);
			
			// Details are fetched only on first creation; a recreated fragment does not start a
			// new load.
			if(savedInstanceState == null) {
				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");
				
				if(AppUtils.isOnline(mContext)) {
					String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/JobScheduleDetails";
					// Runs on the thread pool; the result comes back through onJobDetailsLoaded.
					new LoadJobDetails(mActivity, this, FormUrl(), url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else {
					// Offline, the job is read from the local job table, and the views are filled
					// only when a record for this job id exists.
					appJobsHelper = new AppJobsHelper(mContext);

					objJobDetails = appJobsHelper.getJobDetails(Str_JobId);
					
					if (objJobDetails != null) {
						LoadItems(objJobDetails);
					}
				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			e.printStackTrace();
			
			Log.e(MODULE, TAG+ " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

		return rootView;
	}

	/**
	 * This call is to Initialize all UI controls of Fragment
	 * ***/
	private void initUI(View _rootView)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {
			label_job_title = (TextView) _rootView.findViewById(R.id.label_job_title);
			tv_job_title = (EditText) _rootView.findViewById(R.id.tv_job_title);
			
			label_job_reference = (TextView) _rootView.findViewById(R.id.label_job_reference);
			tv_job_reference = (TextView) _rootView.findViewById(R.id.tv_job_reference);

			label_job_description = (TextView) _rootView.findViewById(R.id.label_job_description);
			tv_job_description = (EditText) _rootView.findViewById(R.id.tv_job_description);

			label_schedule_date_time = (TextView) _rootView.findViewById(R.id.label_schedule_date_time);
			tv_schedule_date = (TextView) _rootView.findViewById(R.id.tv_schedule_date);
			tv_schedule_time = (TextView) _rootView.findViewById(R.id.tv_schedule_time);
			
			label_work_performed_to_date = (TextView) _rootView.findViewById(R.id.label_work_performed_to_date);
			tv_work_performed_to_date = (TextView) _rootView.findViewById(R.id.tv_work_performed_to_date);
			
			label_job_status = (TextView) _rootView.findViewById(R.id.label_job_status);

			label_shared_with = (TextView) _rootView.findViewById(R.id.label_shared_with);
			tv_shared_with = (TextView) _rootView.findViewById(R.id.tv_shared_with);
			
			label_estimated_time = (TextView) _rootView.findViewById(R.id.label_estimated_time);
			tv_estimated_time = (TextView) _rootView.findViewById(R.id.tv_estimated_time);
			edit_estimated_time = (EditText) _rootView.findViewById(R.id.edit_estimated_time);
						
			label_hours_to_date = (TextView) _rootView.findViewById(R.id.label_hours_to_date);
			tv_hours_to_date = (TextView) _rootView.findViewById(R.id.tv_hours_to_date);
			
			lytDetailsMain = (LinearLayout) _rootView.findViewById(R.id.lyt_details_main);
			lytTaggedAssociatedQuotation = (LinearLayout) _rootView.findViewById(R.id.lyt_tagged_associated_quotation_job_details);
			 
			label_tagimg = (TextView) _rootView.findViewById(R.id.label_tagimg);
			label_associatquot = (TextView) _rootView.findViewById(R.id.label_associatquot);
			tv_job_status = (TextView) _rootView.findViewById(R.id.txtStatus);
			
			btnSaveAndSync = (Button) _rootView.findViewById(R.id.btnSaveAndSync2);
			btnMap = (Button) _rootView.findViewById(R.id.btn_map_job_details);

			// The More button lives in the activity's custom action bar view, not in this
			// fragment's layout, so it is found there and made visible for this screen.
			Btn_More = (Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			tr1_tagimg = (TableRow) _rootView.findViewById(R.id.tableRow1);
			tr2_assoc = (TableRow) _rootView.findViewById(R.id.tableRow2);
			
			BtnLoadMore = new Button(mActivity);
		
			mActivity.getSupportActionBar().getCustomView();
			 
			label_job_title.setTypeface(tf_dosis_light);
			tv_job_title.setTypeface(tf_dosis_bold);
			
			label_job_reference.setTypeface(tf_dosis_light);
			tv_job_reference.setTypeface(tf_dosis_light);
			
			label_job_description.setTypeface(tf_dosis_light);
			tv_job_description.setTypeface(tf_dosis_light);
			
			label_schedule_date_time.setTypeface(tf_dosis_light);
			tv_schedule_date.setTypeface(tf_dosis_light);
			tv_schedule_time.setTypeface(tf_dosis_light);
			
			label_work_performed_to_date.setTypeface(tf_dosis_light);
			tv_work_performed_to_date.setTypeface(tf_dosis_light);
			
			label_job_status.setTypeface(tf_dosis_light);
			tv_job_status.setTypeface(tf_dosis_light);
			
			label_shared_with.setTypeface(tf_dosis_light);
			tv_shared_with.setTypeface(tf_dosis_light);
			
			label_estimated_time.setTypeface(tf_dosis_light);
			tv_estimated_time.setTypeface(tf_dosis_light);
			edit_estimated_time.setTypeface(tf_dosis_light);
			
			label_hours_to_date.setTypeface(tf_dosis_light);
			tv_hours_to_date.setTypeface(tf_dosis_light);
			
			label_tagimg.setTypeface(tf_dosis_light);
			label_associatquot.setTypeface(tf_dosis_light);
			
			btnSaveAndSync.setTypeface(tf_dosis_light);
			btnSaveAndSync.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		// Called outside the try, so the title is set even when a view lookup above failed.
		setAppTitle();
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			// The title label is found in the activity's custom action bar view and always set to
			// the same fixed text.
			View Actionbar = mActivity.getSupportActionBar().getCustomView();
			TextView lbl_tiltie = (TextView) Actionbar.findViewById(R.id.textViewAppTitle);
			
			Typeface tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			lbl_tiltie.setTypeface(tf_dosis_light);
			lbl_tiltie.setText("Jobs Manager");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		 
	}
	 
	@Override
	public void onStart()
	{
		super.onStart();
		TAG = "onStart:";
		Log.d(MODULE, TAG);

		try {

			// onStart runs again each time the fragment becomes visible, so the menu adapter is
			// rebuilt and all listeners are set again.
			mManager = mActivity.getSupportFragmentManager();
			LoadMoreMenu();
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();
			
			Log.e(MODULE, TAG+ " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

	}

	/**
	 * Set all the Listeners for view
	 * 
	 */
	public void SetListeners() 
	{
		// All clicks go to _OnClickListener, which tells the views apart by id.
		Btn_More.setOnClickListener(_OnClickListener);
		btnSaveAndSync.setOnClickListener(_OnClickListener);
		tv_shared_with.setOnClickListener(_OnClickListener);
		tv_estimated_time.setOnClickListener(_OnClickListener);
		tv_schedule_date.setOnClickListener(_OnClickListener);
		tv_schedule_time.setOnClickListener(_OnClickListener);
		tv_job_status.setOnClickListener(_OnClickListener);
		btnMap.setOnClickListener(_OnClickListener);
		
		// Returning false leaves the touch event unconsumed, so the row keeps its normal handling.
		tr1_tagimg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GotoTaggedImages();
				
				return false;
			}
		});
		
		tr2_assoc.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AssociatedQuotationHelper helper = new AssociatedQuotationHelper(mContext);
				// A stored quotation record gives the file name; the file is opened only if the
				// name stays inside the Quotation folder and the file is present on disk.
				if(helper.isAssociatedQuotationAvailable(Str_JobId)) {
					String fileName = helper.getAssociatedQuotation(Str_JobId).getFilename();
					_quotationPath = AppMediaUtil.APP_PATH+"/Quotation/" + fileName;
					// isInQuotationFolder resolves the path first, so a name that would lead
					// outside the folder fails this test and takes the download path instead.
					if (isInQuotationFolder(AppMediaUtil.APP_PATH+"/Quotation/", fileName) && new File(_quotationPath).exists()) {
						
						if (mProgressDialog != null)
							if (mProgressDialog.isShowing())
								mProgressDialog.dismiss();
						
						try {
							// Opening the file requires an installed app that handles the intent;
							// without one an alert is shown.
							startActivity(AppUtils.getWordFileIntent(_quotationPath));
						} catch (ActivityNotFoundException e) {
							AppUtils.showAlert(mActivity, "Associted Quotation", "No handler for this type of file.", 0);
						}
					}
					else {
						// The progress dialog is shown before the request because
						// onAssociatedQuotationLoaded and DownloadFileAsync both expect
						// mProgressDialog to exist and dismiss or update it.
						showDownloadProgress();
						new LoadAssociatedQuotationProcess(mActivity, FragmentJobDetailsEditable.this, FormUrl_associatQuot(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
				else {
					showDownloadProgress();
					new LoadAssociatedQuotationProcess(mActivity, FragmentJobDetailsEditable.this, FormUrl_associatQuot(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				
				return false;
			}
		});
	}

	/*
	 * Builds the items of the More menu
	 */
    public void LoadMoreMenu() {
    	TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		
		try {
			// Dispatch in _OnMoreItemClickListener compares these titles as text, so renaming one
			// here needs the same change in its case label.
			Lst_MoreMenu = new ArrayList<>();
			Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
			
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity,  Lst_MoreMenu);
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}
    
    /**
     * Only logs; it is the target of the keyboard's search action.
     */
    public void ReInitializeValues() {
    	TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);
    }
    
    protected void showDatePcikerDialog(final int mPickerFor, String currDate) {
    	TAG = "showDatePcikerDialog";
		Log.d(MODULE, TAG);
		
		HideKeyBoard();
		// The picker opens on today's date unless currDate holds a date.
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		
		DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String vDay = "", vMonth = "";
				// Day and month are zero-padded; the picker's month is zero-based, so monthOfYear
				// 2 on day 5 of 2024 shows "05/03/2024" and stores "2024-03-05".
				if(dayOfMonth < 10)
					vDay = "0" + dayOfMonth;
				else
					vDay = dayOfMonth + "";
				
				if((monthOfYear + 1) < 10)
					vMonth = "0" + (monthOfYear + 1);
				else
					vMonth = (monthOfYear + 1) + "";
				
				// Only mPickerFor 1 writes a result; other values close the dialog without
				// changing anything.
				if(mPickerFor == 1) {
					tv_schedule_date.setText(vDay + "/" + vMonth + "/" + year);
					Str_Scheduled_Date = year + "-" + vMonth + "-" + vDay;
					
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

		// currDate is expected as "dd/MM/yyyy": "05/03/2024" gives updateDate(2024, 2, 5), the
		// month reduced by one for the zero-based picker. Text in any other form makes the split
		// or parseInt throw, which the click handler catches and reports.
		if (currDate.length() > 0) {
			String[] date = currDate.split("/");
			mDatePickerDialog.updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[1])-1, Integer.parseInt(date[0]));
		} else {
			mDatePickerDialog.setTitle("Select Date");
		}
		mDatePickerDialog.setCancelable(false);
		mDatePickerDialog.show();
	}
	
	protected void showTimePcikerDialog(final int mPickerFor, String currentTime) {
		TAG = "showTimePcikerDialog";
		Log.d(MODULE, TAG);
		
		HideKeyBoard();
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		// The default minute is rounded down to the half hour: at 10:47 the picker starts at
		// 10:30, at 10:12 at 10:00.
		int minute = c.get(Calendar.MINUTE) < 30 ? 0 : 30;
		CustomTimePickerDialog mTimePickerDialog = new CustomTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
			
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String vHour = "", vMin = "";
				if (hourOfDay < 10)
					vHour = "0" + hourOfDay;
				else
					vHour = hourOfDay + "";
				if (minute < 10)
					vMin = "0" + minute;
				else
					vMin = minute + "";
				
				// mPickerFor 1 sets the schedule time, 2 sets the estimated time with a " Hours"
				// suffix; both store zero-padded "HH:mm", so 9 and 5 become "09:05".
				if(mPickerFor == 1) {
					tv_schedule_time.setText(vHour + ":" + vMin);
					Str_Scheduled_Time = vHour + ":" + vMin;
				} else if(mPickerFor == 2) {
					tv_estimated_time.setText(vHour + ":" + vMin + " Hours");
					Str_EstimatedTime = vHour + ":" + vMin;
				}
				
			}
		}, c.get(Calendar.HOUR_OF_DAY), minute, true);

		// currentTime is expected as "HH:mm": "14:30" gives updateTime(14, 30) and replaces the
		// rounded default.
		if (currentTime.length() > 0) {
			String[] time = currentTime.split(":");
			mTimePickerDialog.updateTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
		} else {
			mTimePickerDialog.setTitle("Select Time");
		}
		mTimePickerDialog.setCancelable(false);
		mTimePickerDialog.show();
	}

    public void ShowStatusPopup ()
	{
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		// The dialog lists Str_Lst_Status with selectedStatusPosition checked; a tap takes effect
		// at once, and OK and Cancel only close the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(Str_Lst_Status, selectedStatusPosition, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						tv_job_status.setText(Str_Lst_Status[which]);
						// Name and id are read from Lst_Status at the tapped index, which works
						// because Str_Lst_Status was built from that list in the same order.
						Str_Status =  Lst_Status.get(which).getObjName();
		        		Log.d(MODULE, TAG + " Str_Status Title is "+ Str_Status);
		        		Str_StatusId = Lst_Status.get(which).getObjectId();
						// Stores the position the helper reports for the new id, less one, as the
						// item to check next time.
						selectedStatusPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId) - 1;

					}
				})

				// Set the action buttons
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

			           }
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		builder.show();
	}

	/**
	 * Rebuilds the selection from the comma-separated ids in Str_SharedWithId: all flags and
	 * indexes are cleared, then each list entry whose trimmed id matches one of the ids, ignoring
	 * case, is added and flagged.
	 */
	public void CheckAndSetSharedWiths() {
    	TAG = "CheckAndSetSharedWiths";
		Log.d(MODULE, TAG + " Str_SharedWithId Are >>> "+Str_SharedWithId);
		
		// For "a,b" against a list holding b at index 0 and a at index 2, the result is indexes
		// [0, 2] in list order, not in id order.
		String[] tempShared = Str_SharedWithId.split(",");
		
		if (tempShared.length > 0) {
			mSelectedSharedWithItems.clear();
			// Writes a flag for every list entry, so checkedSharedWithItems must already be sized
			// from Lst_SharedWithTo, which ConverToArray does.
			for (int j = 0; j<Lst_SharedWithTo.size(); j++) {
				checkedSharedWithItems[j] = false;
			}
			
			for (int i = 0; i < Lst_SharedWithTo.size(); i++) {
				 String tempWith = Lst_SharedWithTo.get(i).getObjectId().trim();
				 for(int k = 0; k < tempShared.length; k++) {
					 if (tempWith.equalsIgnoreCase(tempShared[k].trim())) {
						 // The list is cleared above, so running this again for the same ids
						 // adds no duplicate entries.
						 mSelectedSharedWithItems.add(i);
						 checkedSharedWithItems[i] = true;
						 Log.d(MODULE, TAG + " Str_SharedWith Are >>> "+Lst_SharedWithTo.get(i).getObjName());
					 } 
				 }
			}
		}
		tv_shared_with.setText(getSelectedSharedWithNames());
	}
	
	/**
	 * A multi-choice dialog over SharedWithItems with checkedSharedWithItems as the starting
	 * checks; each toggle updates mSelectedSharedWithItems at once.
	 */
	public void ShowSharedWithPopup ()
	{
		TAG = "ShowSharedWithPopup";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int which, boolean isChecked) {
			               if (isChecked) {
			                   // If the user checked the item, add it to the selected items
			                   mSelectedSharedWithItems.add(which);
			               } else if (mSelectedSharedWithItems.contains(which)) {
			                   // Else, if the item is already in the array, remove it 
			                   mSelectedSharedWithItems.remove(Integer.valueOf(which));
			               }

			           }
		           })
			       .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
			           // Done only refreshes the displayed names from the current selection; ids
			           // are read again in uploadJobStatus.
			           public void onClick(DialogInterface dialog, int id) {
			               TAG = "ShowPopup-Positive Button";
			               Log.d(MODULE, TAG + " Selected Items Are "+mSelectedSharedWithItems);
			               tv_shared_with.setText(getSelectedSharedWithNames());
			           }
			       })
			       .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
			           // Cancel only closes the dialog; toggles already applied to
			           // mSelectedSharedWithItems stay.
			           public void onClick(DialogInterface dialog, int id) {

			   }
		           });
		builder.show();
	}
	
    /**
	 * Returns CSV string of selected shared-with names
	 */
	public String getSelectedSharedWithNames() {
		// Each selected name is appended with a ", " prefix, then the first character is dropped:
		// selections [2, 0] over names A, B, C build ", C, A" and return " C, A".
		String return_str = "";
		int size = mSelectedSharedWithItems.size();
		if (size > 0) {
			for (int ix = 0; ix < size; ix++) {
				return_str += ", " + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(ix)).getObjName();
				Log.d(MODULE, TAG + " Test Lst_SharedWithTo getObjName Str " + return_str);
			}
			return_str = return_str.substring(1, return_str.length());
		} else {
			return_str = BTN_CAT_TEXT;
		}
		
		return return_str;
	}

	/**
	 * Returns CSV string of selected shared-with IDs
	 */
	public String getSelectedSharedWithIds() {
		// Each selected id is appended with a "," prefix, then the leading comma is dropped:
		// selections [2, 0] over ids x, y, z build ",z,x" and return "z,x". With no selection a
		// fixed id string is returned.
		String return_str = "";
		int size = mSelectedSharedWithItems.size();
		if (size > 0) {
			for (int ix = 0; ix < size; ix++) {
				return_str += "," + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(ix)).getObjectId();
				Log.d(MODULE, TAG + " Test Lst_SharedWithTo getObjectId Str " + return_str);
			}
			return_str = return_str.substring(1, return_str.length());
		} else {
			return_str = "00000000-0000-0000-0000-000000000000";
		}
		
		return return_str;
	}
	
	/**
	 * Builds the request parameters for loading the job details
	 */
    public List<Pair<String, String>> FormUrl()
    {
    	TAG = "FormUrl";
		Log.d(MODULE, TAG);

    	// The single parameter is the job id; LoadJobDetails sends the list to the details
    	// endpoint.
    	List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);

        try
        {
        	nameValuePairs.add(new Pair<>("JobId", Str_JobId));
		}
        catch (Exception e)
        {
			System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
		}
        
        return nameValuePairs;
    }
    
	/**
	 * Builds the request parameters for loading the associated quotation
	 */
    public List<Pair<String, String>> FormUrl_associatQuot()
    {
    	TAG = "FormUrl";
		Log.d(MODULE, TAG);

    	List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);

        try
        {
        	// The quotation lookup is keyed by the job id as record id together with a fixed
        	// entity id.
        	nameValuePairs.add(new Pair<>("RecordID", Str_JobId));
        	nameValuePairs.add(new Pair<>("EntityID", "5"));
		}
        catch (Exception e)
        {
			System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
		}
        
        return nameValuePairs;
    }
    
	public List<Pair<String, String>> FormUploadJobDetailsUrl()
	    {
	    	TAG = "FormUploadJobStatusUrl";
			Log.d(MODULE, TAG);
	
	    	List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);
	
	        try
	        {
	        	// Reads the fields uploadJobStatus has just filled, so it must be called after
	        	// them, as uploadJobStatus does.
	        	nameValuePairs.add(new Pair<>("UserID", AppUtils.G_USERID));
	        	nameValuePairs.add(new Pair<>("JobID", Str_JobId));
	        	nameValuePairs.add(new Pair<>("StatusId", Str_StatusId));
	        	nameValuePairs.add(new Pair<>("JobTitle", Str_Job_Title));
	        	nameValuePairs.add(new Pair<>("ScheduledDate", Str_Scheduled_Date));
	        	nameValuePairs.add(new Pair<>("SharedWith", Str_SharedWithId));
	        	nameValuePairs.add(new Pair<>("EstimatedTime", Str_EstimatedTime));
	        	nameValuePairs.add(new Pair<>("JobDescription", Str_JobDescription));
			}
	        catch (Exception e)
	        {
				System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
			}
	        
	        return nameValuePairs;
	    }
	
	/**
	 * Form Url for MyContacts
	 */
    public List<Pair<String, String>> FormMyContactUrl(int RowNum, boolean _UseSearchTerm)
    {
    	TAG = "FormMyContactUrl";
		Log.d(MODULE, TAG);

    	List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>();

        try
        {
        	nameValuePairs.add(new Pair<>("UserID", AppUtils.G_USERID));
            
            if (!AppUtils.G_CATEGORYID.equals("00000000-0000-0000-0000-000000000000"))
            	nameValuePairs.add(new Pair<>("CategoryId", AppUtils.G_CATEGORYID));
            
            if (_UseSearchTerm)
            	nameValuePairs.add(new Pair<>("SearchText",Str_SearchTerm));
            
            nameValuePairs.add(new Pair<>("RecordNumber", Integer.toString(RowNum)));
		}
        catch (Exception e)
        {
			System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
		}
        
        return nameValuePairs;
    }
    
    public void uploadJobStatus() {
    	// Every upload field is read from the views here rather than relying on values stored
    	// earlier, so edits typed since loading are sent.
    	Str_Job_Title = tv_job_title.getText().toString().trim();

    	String tempDate = tv_schedule_date.getText().toString().trim();
    	String tempTime = tv_schedule_time.getText().toString().trim();
    	String[] tempArr = tempDate.split("/");
    	// Turns the displayed "dd/MM/yyyy" date and "HH:mm" time into "yyyy-MM-dd HH:mm:00". For
    	// example, "05/03/2024" and "14:30" give "2024-03-05 14:30:00". An empty or differently
    	// formatted date is reported to the user and nothing is uploaded.
    	if (tempArr.length < 3) {
    		Toast.makeText(mContext, "Please select a schedule date.", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	Str_Scheduled_Date = tempArr[2]+"-"+tempArr[1]+"-"+tempArr[0]+" "+tempTime+":00";
    	
    	// The shared-with ids come from the current selection order, joined as built by
    	// getSelectedSharedWithIds.
    	Str_SharedWithId = getSelectedSharedWithIds();
    	
    	tempDate = tv_estimated_time.getText().toString().trim();
    	// The estimated time is shown as "05:00 Hours"; splitting on a space keeps "05:00" as the
    	// value sent.
    	tempArr = tempDate.split(" ");
    	
    	Str_EstimatedTime = tempArr[0];
    	
    	Str_JobDescription = tv_job_description.getText().toString().trim();
    	
    	String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateJobFromEditDetails";
    	// The service reply returns through onJobDetailsSaveAndSyncLoaded.
    	new LoadJobDetailsSaveAndSync(mActivity, this, FormUploadJobDetailsUrl(), url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);

		try	{
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the fragment's root view for the window token; before the view exists getView()
			// is null and the exception is caught below.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

			// Any hours still in the estimated-time edit box are committed the same way as the
			// Done action: "7" becomes "07:00 Hours", the box is cleared and the label shown
			// again.
			if(edit_estimated_time.getText().toString() != null && !edit_estimated_time.getText().toString().trim().equals("")) {
				tv_estimated_time.setVisibility(View.VISIBLE);
				edit_estimated_time.setVisibility(View.GONE);
				if(edit_estimated_time.getText().toString() != null && !edit_estimated_time.getText().toString().trim().equals("")) {
					String time = edit_estimated_time.getText().toString();
					if(time.length() < 2)
						time = "0" + time;
					tv_estimated_time.setText(time + ":00 Hours");
					edit_estimated_time.setText("");
				}else {
					tv_estimated_time.setText("00:00 Hours");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    
    public void GotoAddJobTaskView() {
		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Jobs Manager";
			FragmentAddJobTask _FragmentJobAddTask = new FragmentAddJobTask();

			Bundle Args = new Bundle();
			Args.putString(ARG_JOB_ID, Str_JobId);
			Args.putString(ARG_JOB_TITLE, Str_Job_Title);

			_FragmentJobAddTask.setArguments(Args);
			
			// Replaces the main content frame and adds the step to the back stack under
			// FRAGMENT_TITLE, so Back returns to these details.
			mManager.beginTransaction().replace(R.id.content_frame, _FragmentJobAddTask, FRAGMENT_TITLE).addToBackStack(FRAGMENT_TITLE).commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}

	}
    
    public void GotoJobCommentsView() {
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Job Comments";
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();

			Bundle Args = new Bundle();
			Args.putString(ARG_JOB_ID, Str_JobId);
			Args.putString(ARG_JOB_TITLE, Str_Job_Title);
			// The comments screen is told the entity id and the source screen alongside the job id
			// and title.
			Args.putString("EntityId", "5");
			Args.putString("TaskFrom", "JobsManager");

			_FragmentJobHistoryWallList.setArguments(Args);
			
			mManager.beginTransaction().replace(R.id.content_frame, _FragmentJobHistoryWallList, FRAGMENT_TITLE).addToBackStack(FRAGMENT_TITLE).commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}

	}

    
    protected void GotoMapDirectionFragment() {
    	TAG = "GotoMapDirectionFragment";
		Log.d(MODULE, TAG);
		
		try {
			FRAGMENT_TITLE = "Mapview";
			Bundle Args = new Bundle();
			// Passes the whole loaded details object, set in onJobDetailsLoaded or the offline
			// read in onCreateView.
			Args.putParcelable("J_JobDetailsObject", objJobDetails);
			
			FragmentJobDetailDirection _FragmentMapViewDirection = new FragmentJobDetailDirection();
			
			_FragmentMapViewDirection.setArguments(Args);

			// This screen goes into job_content_frame, not content_frame as the other navigation
			// methods use.
			mManager.beginTransaction().replace(R.id.job_content_frame, _FragmentMapViewDirection, FRAGMENT_TITLE).addToBackStack(FRAGMENT_TITLE).commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
		
	}
    
    public void GotoTaggedImages() {
		TAG = "GotoTaggedImages";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Jobs Manager";
		
			FragmentJobTagImages _FragmentJobTagImages = new FragmentJobTagImages();

			Bundle Args = new Bundle();
			Args.putString(ARG_JOB_ID, Str_JobId);
			Args.putString(ARG_JOB_TITLE, Str_Job_Title);

			_FragmentJobTagImages.setArguments(Args);
			
			// Same back-stack pattern as the other navigation methods, with the job id and title
			// as arguments.
			mManager.beginTransaction().replace(R.id.content_frame, _FragmentJobTagImages, FRAGMENT_TITLE).addToBackStack(FRAGMENT_TITLE).commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}

	}
    
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// With setHasOptionsMenu(false) in onCreateView, the framework does not call this for the
		// fragment.
		inflater.inflate(R.menu.main, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) 
		{
			default:
				break;
		}
		// Returns true for every item, reporting each as handled.
		return true;
	}
	
    /**
     * Shows the job status list as a plain selection dialog
     */
	public void ShowStatusPopup (int position) 
	{
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setItems(Str_Lst_Status, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						tv_job_status.setText(Str_Lst_Status[which]);
						// Index 0 only changes the displayed text; name and id are updated for the
						// other indexes.
						if (which != 0) {
			        		Str_Status =  Lst_Status.get(which).getObjName();
			        		Str_StatusId = Lst_Status.get(which).getObjectId();
						}

					}
				}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		builder.show();
	}
	
	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}
	
	@SuppressLint("SimpleDateFormat")
	public void LoadItems(JobDetailsClass Job_Details) {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		
		try {
			 if(Job_Details.getJobTitle() != null && !Job_Details.getJobTitle().equals("")) {
				label_job_title.setVisibility(View.VISIBLE);
				tv_job_title.setVisibility(View.VISIBLE);
				tv_job_title.setText(Job_Details.getJobTitle());
			} else {
				tv_job_title.setText("");
			}
			
			 if(Job_Details.getJobRefNo() != null && !Job_Details.getJobRefNo().equals("")) {
				label_job_reference.setVisibility(View.VISIBLE);
				tv_job_reference.setVisibility(View.VISIBLE);
				tv_job_reference.setText(Job_Details.getJobRefNo());
			} else {
				tv_job_reference.setText("");
			}
			 
			 if(Job_Details.getJobDescription() != null && !Job_Details.getJobDescription().equals("")) {
				 label_job_description.setVisibility(View.VISIBLE);
				 tv_job_description.setVisibility(View.VISIBLE);
				 tv_job_description.setText(Job_Details.getJobDescription());
			} else {
				tv_job_description.setText("");
			}
			 
			 if(Job_Details.getScheduleDateTime() != null && !Job_Details.getScheduleDateTime().equals("")) {
				label_schedule_date_time.setVisibility(View.VISIBLE);
				 tv_schedule_date.setVisibility(View.VISIBLE);
				 
				 	// The pattern "dd/MM/yyyy HH:mm" always yields 16 characters, so the date is
				 	// characters 0 to 9 and the time starts at index 11. The "HH" field is the
				 	// 24-hour clock, and the time is rendered in GMT.
				 	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				 	sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				 	// The schedule value is expected as text wrapping epoch milliseconds: five
				 	// leading characters and one trailing character are cut off and the middle is
				 	// parsed as a long. For "Date(1700000000000)" the substring from index 5 to
				 	// length-1 gives "1700000000000"; the cut offsets must match the exact format
				 	// the server sends.
				 	long value = Long.parseLong(Job_Details.getScheduleDateTime().substring(5, Job_Details.getScheduleDateTime().length() - 1)) ;
				 	String tempDate = sdf.format(new Date(value));
				 	String tempDat = tempDate.substring(0, 10);
				 	String tempTim = tempDate.substring(11, tempDate.length());
				 	tv_schedule_date.setText(tempDat);
					tv_schedule_time.setText(tempTim);
			} else {
				tv_schedule_date.setText("");
			}
			 
			 if(Job_Details.getWorkPerformedToDate() != null && !Job_Details.getWorkPerformedToDate().equals("")) {
					// Only the first five characters are compared: "02:30 Hours" is shown as is,
					// while "00:00" or an empty value shows "00:00 Hours".
					if(!Job_Details.getWorkPerformedToDate().substring(0, 5).equals("00:00")) {
						label_work_performed_to_date.setVisibility(View.VISIBLE);
						tv_work_performed_to_date.setVisibility(View.VISIBLE);
						tv_work_performed_to_date.setText(Job_Details.getWorkPerformedToDate());
					}
					else {
						tv_work_performed_to_date.setText("00:00 Hours");
					}
			} else {
				tv_work_performed_to_date.setText("00:00 Hours");
			}
			
			 if(Job_Details.getJobStatus() != null && !Job_Details.getJobStatus().equals("")) {
				label_job_status.setVisibility(View.VISIBLE);
				tv_job_status.setVisibility(View.VISIBLE);
				tv_job_status.setText(Job_Details.getJobStatus());
				// When the status list is loaded, the job's status name is matched against it,
				// ignoring case, to set the dialog's checked position and the matching id.
				if (Str_Lst_Status != null) {
					for(int i=0; i< Str_Lst_Status.length; i++) {
						if(Str_Lst_Status[i].equalsIgnoreCase(Job_Details.getJobStatus())) {
							selectedStatusPosition = i;
							String name = Str_Lst_Status[i];
							Str_StatusId = Lst_Status.get(selectedStatusPosition).getObjectId();
							break;
						}
					}
				} 
				else if (Str_Lst_Status == null && selectedStatusPosition == 0) {
					Str_StatusId = Job_Details.getJobStatusId();
				}
			} else {
				tv_job_status.setText("");
			}
			
			if(Job_Details.getEstimatedTimeHours() != null && !Job_Details.getEstimatedTimeHours().equals("")) {
				label_estimated_time.setVisibility(View.VISIBLE);
				tv_estimated_time.setVisibility(View.VISIBLE);

				tv_estimated_time.setText(Job_Details.getEstimatedTimeHours());
			} else {
				tv_estimated_time.setText("");
			}
			
			if(Job_Details.getJobSharedUserName() != null && !Job_Details.getJobSharedUserName().equals("")) {
				label_shared_with.setVisibility(View.VISIBLE);
				tv_shared_with.setVisibility(View.VISIBLE);
				tv_shared_with.setText(Job_Details.getJobSharedUserName());
			} else {
				tv_shared_with.setText("Select");
			}
			
			if(Job_Details.getJobSharedUserId() != null && !Job_Details.getJobSharedUserId().equals("")) {
				// The job's shared ids are kept for CheckAndSetSharedWiths, which turns them into
				// selected list indexes.
				Str_SharedWithId = Job_Details.getJobSharedUserId();
			}
			
			if(Job_Details.getWorkPerformedToDate() != null && !Job_Details.getWorkPerformedToDate().equals("")) {
				label_hours_to_date.setVisibility(View.VISIBLE);
				tv_hours_to_date.setVisibility(View.VISIBLE);
				tv_hours_to_date.setText(Job_Details.getWorkPerformedToDate());
				
			} else {
				tv_hours_to_date.setText("");
			}
			
			lytTaggedAssociatedQuotation.setVisibility(View.VISIBLE);
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
		
		// Each list is requested only when its static name array is empty; results return through
		// onCommontListLoaded with the same load type.
		if (Str_SharedWithItems == null || Str_SharedWithItems.length == 0)
			new LoadCommonList(mActivity, this, null, 9, AppUtils.isOnline(mContext), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		if (Str_Lst_Status == null || Str_Lst_Status.length == 0)
			new LoadCommonList(mActivity, this, null, 10, AppUtils.isOnline(mContext), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
		// Marks the job's shared users in whatever list is already loaded; when the shared-with
		// list arrives later, onCommontListLoaded calls this again.
		CheckAndSetSharedWiths();
	}

	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		
		try {
			// A new popup is built on each call and kept in popupWindow so the item listener can
			// dismiss it.
			popupWindow = new PopupWindow(mActivity);
			Drawable _DrawableBackground = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(_DrawableBackground);
			
			ListView viewExpenseList = new ListView(mActivity);
			// Uses the adapter from LoadMoreMenu, which onStart builds before this can be tapped.
			viewExpenseList.setAdapter(_AdapterMoreMenu);

			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " +  _AdapterMoreMenu.getCount());
        	
			// A focusable popup with a background drawable takes key events and is dismissed by a
			// touch outside it.
			popupWindow.setFocusable(true);
			popupWindow.setContentView(viewExpenseList);
			viewExpenseList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measuring with UNSPECIFIED lets the list size itself before the popup shows it.
			viewExpenseList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			viewExpenseList.setOnItemClickListener(_OnMoreItemClickListener);
			 
			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			 
			viewExpenseList.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			
			// The popup appears below the action bar's More button with the fixed width set from
			// resources.
			popupWindow.showAsDropDown(Btn_More);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}  catch (OutOfMemoryError e) {
		}
	}

	@Override
	public void onJobDetailsLoaded(boolean success, JobDetailsClass JobDetails,	int errorCode) {
		TAG = "onJobDetailsLoaded";
		Log.d(MODULE, TAG);
		
		// Only success with code 1 shows and fills the details; the object is kept so the map
		// screen can receive it.
		if(success  && errorCode == 1) {
			Log.d(MODULE, TAG + " Successfully loaded the JobDetails");
			
			lytDetailsMain.setVisibility(View.VISIBLE);
			
			this.objJobDetails = JobDetails;
			LoadItems(JobDetails);
			
		} else if(errorCode == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the JobDetails but size is");
			
		} else if (errorCode == 3 || errorCode == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		} else if (errorCode == 5 || errorCode == 6) {
			Toast.makeText(mContext, " Sorry,could not load JobDetails.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCommontListLoaded(boolean success, ArrayList<CommonClass> Lst_Common, int errorCode, int loadType) {
		// Load types 7 and 10 fill the status list and its name array in the same order.
		if(loadType == 7 || loadType == 10) {
			if(success) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Lst_Common.size());
				Lst_Status = Lst_Common;
				Str_Lst_Status = new String[Lst_Status.size()];
				
				for(int i = 0; i < Lst_Status.size();i++) {
					Str_Lst_Status[i] = Lst_Status.get(i).getObjName();
				}
				
			} else if(errorCode == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst_Common.size());
				
			} else if (errorCode == 3 || errorCode == 4) {
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			} else if (errorCode == 5 || errorCode == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
			}
		}
		
		// Load type 9 fills the shared-with list; ConverToArray sizes the dialog arrays before
		// CheckAndSetSharedWiths writes the checked flags into them.
		if(loadType == 9) {
			if(success) {
				Log.d(MODULE, TAG + " Successfully loaded the ParentTask List size is - " + Lst_Common.size());
				Lst_SharedWithTo = Lst_Common;
				ConverToArray(Lst_SharedWithTo, loadType);
				Str_SharedWithItems = new String[Lst_SharedWithTo.size()];
				
				for(int i = 0; i < Lst_SharedWithTo.size();i++) {
					Str_SharedWithItems[i] = Lst_SharedWithTo.get(i).getObjName();
				}
				
				// Re-applies the job's shared ids now that the list exists, refreshing the
				// displayed names.
				CheckAndSetSharedWiths();
				
			} else if(errorCode == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst_Common.size());
				
			} else if (errorCode == 3 || errorCode == 4) {
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			} else if (errorCode == 5 || errorCode == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Copies the names of Lst_Common into the item array for load type 5 or 9; the checked flags
	 * are allocated and cleared only when there is no saved state, otherwise the existing array is
	 * kept.
	 */
	public void ConverToArray(ArrayList<CommonClass> Lst_Common, int loadType) {
		
		int cc_size =  Lst_Common.size();
			
		if(loadType == 5) {
			CategoryItems = new String[cc_size];
			if (mSavedInstanceState == null)
				checkedCategoryItems = new boolean[cc_size];
			for(int i = 0; i < cc_size; i++) {
				CategoryItems [i] = Lst_Common.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedCategoryItems[i] = false;
			}
		} else if(loadType == 9 ) {
			SharedWithItems = new String[cc_size];
			if (mSavedInstanceState == null)
				checkedSharedWithItems = new boolean[cc_size];
			for(int i = 0; i < cc_size; i++) {
				SharedWithItems[i] = Lst_Common.get(i).getObjName();
				if (mSavedInstanceState == null)
					checkedSharedWithItems[i] = false;
			}
		}
	}

	@Override
	public void onJobDetailsSaveAndSyncLoaded(boolean success, String title, String message1, String message2, int errorCode) {
		
		if(success) {
			// On success the reply title is a result code: "01", "07" and "08" each show their
			// alert, and any other code or a failed call shows nothing.
			if(title.equals("01")) {
				AppUtils.showAlert(mActivity, "Job Details", "Job Details Updated Successfully", 0);
			} else if(title.equals("07")) {
				AppUtils.showAlert(mActivity, "Job Details", "Logged user type cannot have the rights to change this.",
						0);
			} else if(title.equals("08")) {
				AppUtils.showAlert(mActivity, "Job Details", "Job details submission failed for unknown reasons. Please contact TK administrator.",
						0);
			}
		}
	}
	
	/**
	 * Path of the quotation file, set by the touch handler or onAssociatedQuotationLoaded and then
	 * written and opened by DownloadFileAsync.
	 */
	String _quotationPath = "";
    /**
	 * Show Downloading progress
	 */
	private void showDownloadProgress() {
		TAG = "showDownloadProgress";
		Log.d(MODULE, TAG);
		
		// Starts indeterminate with no count or percent text; DownloadFileAsync.onPreExecute later
		// switches it to a percentage bar.
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressNumberFormat(null);
		mProgressDialog.setProgressPercentFormat(null);
		mProgressDialog.show();
	}
	
	/**
	 * Downloads the URL given as its first argument into _quotationPath, updates the progress
	 * dialog, and opens the file when done.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			TAG = "onPreExecute";
			Log.d(MODULE, TAG);
			
			super.onPreExecute();
			
			// Relies on mProgressDialog already created by showDownloadProgress, which is shown
			// before the quotation lookup that leads here.
			mProgressDialog.setMessage("Downloading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
		}

		@Override
		protected String doInBackground(String... aurl) {
			TAG = "doInBackground";
			Log.d(MODULE, TAG);
			
			try {
		        int count;
	
				// The target file is created before the connection opens; on any failure the catch
				// deletes it.
				new File(_quotationPath).createNewFile();
	            
	            URL url = new URL(aurl[0]);
	            URLConnection conection = url.openConnection();
	            conection.connect();
	            // getting file length
	            int lenghtOfFile = conection.getContentLength();
	            Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
	
	            // input stream to read file
	            InputStream input = new BufferedInputStream(url.openStream());
	
	            // Output stream to write file
	            OutputStream output = new FileOutputStream(_quotationPath);
	            
	            byte data[] = new byte[1024];
	
	            // total is a long, so total * 100 stays exact for large files: 524288 of 2097152
	            // bytes gives 25.
	            long total = 0;
	            
	            while ((count = input.read(data)) != -1) {
	                total += count;
	                // publishing the progress....
	                // After this onProgressUpdate will be called
	                publishProgress("" + (int)((total*100)/lenghtOfFile));
	                
	                // writing data to file
	                output.write(data, 0, count);
	            }
	
	            // flushing output
	            output.flush();
	
	            // closing streams
	            output.close();
	            input.close();
	            return _quotationPath;
			} catch (Exception e) {
				e.printStackTrace();
				// Deleting the partial file matters because the next tap opens any file found at
				// this path without downloading it again.
				new File(_quotationPath).delete();
				if (mProgressDialog != null)
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();
			} 
	
			// The result is null when the download failed; onPostExecute then opens nothing.
			return null;
		}
		
		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			 // setting progress percentage
			Log.d("ANDRO_ASYNC", progress[0]);
			// The percentage text published from doInBackground is parsed back to set the bar.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}
		
		@Override
		protected void onPostExecute(String unused) {
			TAG = "onPostExecute";
			Log.d(MODULE, TAG);
			// A null result means the download failed, so an alert is shown instead of opening a
			// file.
			if (unused == null) {
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "Could not download the quotation.", 0);
				return;
			}
			
			if (mProgressDialog != null)
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			
			try {
				startActivity(AppUtils.getWordFileIntent(_quotationPath));
			} catch (ActivityNotFoundException e) {
				AppUtils.showAlert(mActivity, "Associted Quotation", "No handler for this type of file.", 0);
			}
		}
	}
	
	/**
	 * Builds the service URL from the site URL with its scheme switched to https and the job id
	 * appended, then downloads from it.
	 */
	private void startDownload() {
		TAG = "startDownload";
		Log.d(MODULE, TAG);
		
        String url = AppUtils.G_SITE_URL.replace("http://", "https://") + "/api/Services/ProspectorService.svc//GetAssociatedQuotationByJobID/" + Str_JobId;
        
        new DownloadFileAsync().execute(url);
    }
	
	/**
	 * Downloads from a URL the caller already has, such as the document URL given with the
	 * quotation.
	 */
	private void startDownload(String url) {
		TAG = "startDownload";
		Log.d(MODULE, TAG);
        
        new DownloadFileAsync().execute(url);
    }

	/**
	 * Resolves both paths to canonical form and requires the file to lie under the folder:
	 * "q.docx" passes, while "../q.docx" resolves outside the folder and fails; a null name or an
	 * IOException also fails.
	 */
	private boolean isInQuotationFolder(String folder, String fileName) {
		if (fileName == null)
			return false;
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(folder, fileName).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	public void onAssociatedQuotationLoaded(boolean success, AssociatedQuotationClass aQuotation, int errorCode) {
		TAG = "onAssociatedQuotationLoaded";
		Log.d(MODULE, TAG);
		
		if(success) {
			if(errorCode == 1) {
				// Goes on only with a non-empty document name that stays inside the Quotation
				// folder; any other case ends with the "No quotation available" alert.
				if(aQuotation != null && aQuotation.getDocumentName() != null && !aQuotation.getDocumentName().equals("")
						&& isInQuotationFolder(AppMediaUtil.APP_PATH+"/Quotation/", aQuotation.getDocumentName())) {
					String docName = aQuotation.getDocumentName();
					
					String path = AppMediaUtil.APP_PATH+"/Quotation/";
					
					_quotationPath = path + docName;
					
					AssociatedQuotationHelper helper = new AssociatedQuotationHelper(mContext);
					// The name is stored against the job id so the next touch on the quotation row
					// can find the file without asking the service.
					helper.addAssociatedQuotation(new com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass(Str_JobId, docName), Str_JobId);
					
					// The folder is created before the existence check and before any download
					// writes into it.
					new File(path).mkdirs();
					if (new File(_quotationPath).exists()) {
						
						if (mProgressDialog != null)
							if (mProgressDialog.isShowing())
								mProgressDialog.dismiss();
						
						try {
							startActivity(AppUtils.getWordFileIntent(_quotationPath));
						} catch (ActivityNotFoundException e) {
							AppUtils.showAlert(mActivity, "Associted Quotation", "No handler for this type of file.", 0);
						}
					}
					else {
						// When the storage location matches the name checked here, the quotation's
						// own document URL is downloaded; otherwise the job-id service URL is
						// used.
						if (aQuotation.getStorageLocation().equalsIgnoreCase("Azure"))
							startDownload(aQuotation.getDocumentURL());
						else
							startDownload();
					}
				}
				else {
					if (mProgressDialog != null)
						if (mProgressDialog.isShowing())
							mProgressDialog.dismiss();
					
					AppUtils.showAlert(mActivity, "Associted Quotation Download", "No quotation available", 0);
				}
			} else if(errorCode == 2) {
				// Code 2 reports that no quotation exists; code 4 and every other code report a
				// network problem, each after dismissing the progress dialog.
				if (mProgressDialog != null)
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();
				
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "No quotation available", 0);
			} else if(errorCode == 4) {
				if (mProgressDialog != null)
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();
				
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "Internet is unavailable.Check your settings.", 0);
			} else {
				if (mProgressDialog != null)
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();
				
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "Internet is unavailable.Check your settings.", 0);
			}
		}
	}
}

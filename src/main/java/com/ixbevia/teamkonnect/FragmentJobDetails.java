/*
 * Shows one job's details and lets the user change the job's status, open its tasks, comments,
 * tagged images and map screens, and open the job's associated quotation file. onCreate reads the
 * job id and title from the arguments, and onCreateView binds the views and starts the load.
 * Online, the load runs as an async task that reports to onJobDetailsLoaded; offline, it reads
 * from the local jobs database. Both paths fill the views through LoadItems, which also starts a
 * status-list load while the static status arrays are empty; those arrays feed the status picker.
 * For the quotation, the code first tries a local record and the file on disk, then asks the
 * server, then downloads the file into the app's quotation folder and opens it with a document
 * intent.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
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
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements the four listener interfaces so that each async loader, built with this fragment as
 * its listener, reports its result to one of the on...Loaded methods below.
 */
public class FragmentJobDetails extends Fragment implements
		JobDetailsListener, JobDetailsSaveAndSyncListener, CommonListListener,
		AssociatedQuotationListener {
	/**
	 * Argument keys: onCreate reads ARG_JOB_ID and ARG_JOB_TITLE, and the child screens opened
	 * here receive the same keys.
	 */
	static final String ARG_JOB_ID = "JobId";
	static final String ARG_JOB_TITLE = "JobTitle";
	static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
	static final String ARG_LAST_REC_NO = "lastRecordNo",
			ARG_LAST_LIST_SIZE = "lastListSize";
	/**
	 * Log tag passed to every Log call in this class; the changing method name goes in TAG
	 * instead.
	 */
	public static final String MODULE = "FragmentJobDetails";
	private Spinner Spinner_Job_Status;
	/**
	 * Name of the last chosen status, set together with Str_StatusId by the status pickers and the
	 * spinner listener.
	 */
	private String Str_Status;
	/**
	 * Status id that uploadJobStatus sends as StatusId. LoadItems replaces it with the job's own
	 * status id when one is present, and the pickers replace it with the chosen entry's id.
	 */
	private String Str_StatusId = "00000000-0000-0000-0000-000000000000";;
	/**
	 * Job id from the arguments; it keys every request, the local database lookups and the
	 * quotation record.
	 */
	String Str_JobId, Str_Job_Title;
	Context mContext;
	ActionBarActivity mActivity;
	private FragmentManager mManager;
	Bundle Args, mSavedInstanceState;
	// MoreMenuADAPTER
	PopupWindow popupWindow;
	MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	/**
	 * Last loaded job details, set by the offline path in onCreateView and by onJobDetailsLoaded,
	 * and handed to the map screen as a parcelable.
	 */
	JobDetailsClass objJobDetails;
	/**
	 * Row checked when the single-choice status dialog opens; the status text click handler sets
	 * it by matching the displayed text.
	 */
	int selectedStatusPosition = 0;
	// Views
	Button Btn_More;
	String Str_SearchTerm = "";
	int Tab_SelectIndex = 0;
	private int LastRecordNo = 1, LastListSize = 0;
	Button BtnLoadMore;
	private Button btnSaveAndSync, btnMap;
	private TextView label_job_title, tv_job_title, label_job_reference,
			tv_job_reference, label_job_description, tv_job_description,
			label_schedule_date_time, tv_schedule_date, tv_schedule_time,
			label_work_performed_to_date, tv_work_performed_to_date,
			label_job_status, tv_job_status, label_shared_with, tv_shared_with,
			label_estimated_time, tv_estimated_time, label_hours_to_date,
			tv_hours_to_date, label_tagimg, label_associatquot;
	private LinearLayout lytDetailsMain, lytTaggedAssociatedQuotation;
	private Typeface tf_dosis_light, tf_dosis_bold;
	/**
	 * Rows that act as touch targets: the first opens the tagged images, the second starts the
	 * quotation lookup.
	 */
	private TableRow tr1_tagimg, tr2_assoc;
	/**
	 * Shared by the quotation lookup and DownloadFileAsync. DownloadFileAsync.onPreExecute uses it
	 * without a null check, so showDownloadProgress must have created it before any download
	 * starts.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Local file for the job's quotation, under AppMediaUtil.APP_PATH + "/Quotation/". The touch
	 * handler and onAssociatedQuotationLoaded set it, and DownloadFileAsync writes to it and opens
	 * it.
	 */
	String _quotationPath = "";
	/**
	 * Static, so the loaded status list outlives this fragment and is reused by later instances.
	 * Its indices line up with Str_Lst_Status, because onCommontListLoaded builds both from the
	 * same list in one loop.
	 */
	public static ArrayList<CommonClass> Lst_Status;
	/**
	 * Status names shown in the picker dialogs; entry i is the name of Lst_Status entry i.
	 */
	public static String[] Str_Lst_Status;

	/**
	 * On the keyboard's search action, calls ReInitializeValues, which only logs. Returning false
	 * leaves the event unconsumed, so the default editor handling still runs.
	 */
	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				ReInitializeValues();
			}
			return false;
		}
	};

	/**
	 * TAG is static and each method overwrites it before logging, so it names the method that ran
	 * last in any instance. Callbacks that don't set TAG, such as onCommontListLoaded, log under
	 * another method's name. FRAGMENT_TITLE is used as both the fragment tag and the back-stack
	 * name in the Goto... methods.
	 */
	public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";
	AppJobsHelper appJobsHelper;
	/**
	 * First visible row index, recorded by _OnScrollListener.
	 */
	int mSelectedPosition;

	/**
	 * Handles a tap in the more-menu popup. It dismisses the popup first, then dispatches on the
	 * item title. The titles must match the strings built in LoadMoreMenu exactly, or the tap does
	 * nothing.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int pos,
				long arg3) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");
			try {
				MoreMenuModel item;
				item = ((MoreMenuModel) parent.getAdapter().getItem(pos));

				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				switch (item.getTitle()) {
				case "Job Listing":
					FragmentManager fragmentManager = mActivity
							.getSupportFragmentManager();
					// popBackStack only queues the pop, so the entry count read next still
					// includes this screen's entry.
					fragmentManager.popBackStack();
					int count = mActivity.getSupportFragmentManager()
							.getBackStackEntryCount();
					// Index count - 2 is the entry just below this screen; for example, count 3
					// reads index 1. With fewer than two entries, getBackStackEntryAt throws, and
					// the catch below logs and reports it.
					String TagName = mActivity.getSupportFragmentManager()
							.getBackStackEntryAt(count - 2).getName();
					int fragmentId = mActivity.getSupportFragmentManager()
							.getBackStackEntryAt(count - 2).getId();
					// If the screen below is the job search, that entry and every entry above it
					// are popped as well, so the user lands before the search.
					if (TagName.equals("SearchJobListing")) {
						fragmentManager.popBackStack(fragmentId,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
					break;
				case "Add Task":
					GotoAddJobTaskView();
					break;
				case "Job Comments":
					GotoJobCommentsView();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Common Info
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * One click handler for the more button, the save button, the map button and the status text,
	 * told apart by view id. Any exception is logged and sent as a bug report rather than thrown.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;
				case R.id.btnSaveAndSync2:
					uploadJobStatus();
					break;
				case R.id.btn_map_new_details:
					// The map screen opens only with a network connection; otherwise a toast asks
					// the user to turn one on.
					if (AppUtils.isNetworkAvail(mContext))
						GotoMapDirectionFragment();
					else
						Toast.makeText(mContext,
								"Please turn on your network connection.",
								Toast.LENGTH_SHORT).show();
					break;
				case R.id.txtStatus:
					// Finds the index of the displayed status in Str_Lst_Status, ignoring case, so
					// the dialog opens with that row checked. With no match, the previous
					// selectedStatusPosition stays. If the status list hasn't loaded,
					// Str_Lst_Status is null, its length throws, and the catch handles it.
					String curStatus = tv_job_status.getText().toString();
					for (int index = 0; index < Str_Lst_Status.length; index++) {
						if (Str_Lst_Status[index]
								.equalsIgnoreCase(curStatus)) {
							selectedStatusPosition = index;
							curStatus = Str_Lst_Status[index];
							break;
						}
					}
					ShowStatusPopup();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Common Info
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};
	/**
	 * Spinner position 0 is a leading row that has no Lst_Status entry, so position p maps to
	 * Lst_Status entry p - 1; for example, position 3 reads Lst_Status.get(2). Choosing position 0
	 * sets the id to "1" and moves the spinner to the position the helper finds for that id.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "_OnStatusItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				if (position != 0) {					
					Str_Status = Lst_Status.get(position-1).getObjName();
					Str_StatusId = Lst_Status.get(position-1).getObjectId();
					Log.d(MODULE, TAG + " Str_Status Title is " + Str_Status);
				} else if (position == 0) {
					Str_StatusId = "1";
					Log.d(MODULE, TAG + " Selected Str_StatusId Is "
							+ Str_StatusId + "->>Position---->" + position);
					Spinner_Job_Status
							.setSelection(AppUtils.GetCommonClsSelectedPosition(
									Lst_Status, Str_StatusId));

				}
			} catch (Exception e) {
				e.printStackTrace();
				// Common Info
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * Hides the soft keyboard whenever focus moves, then gives focus back to the view that
	 * triggered the change.
	 */
	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {

		// ~~~~~~~FOR HIDING SOFT KEYS
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			HideKeyBoard();
			v.requestFocus();
		}
	};

	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			switch (checkedId) {
			}

		}
	};

	/**
	 * Only the first visible row is recorded; scroll state changes are ignored.
	 */
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			mSelectedPosition = firstVisibleItem;
		}
	};

	/**
	 * Stores the host activity both as a Context and as an ActionBarActivity. If the host is not
	 * an ActionBarActivity, the cast throws, and the exception is logged and reported.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = ((ActionBarActivity) getActivity());
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);

			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			// Allocates the shared status list only while it is null, so a list loaded by an
			// earlier instance is kept.
			if (Lst_Status == null) {
				Lst_Status = new ArrayList<>();
			}

			// Arguments may be absent; the job id and title then stay null, and every request
			// sends a null JobId.
			Args = getArguments();
			if (Args != null) {
				Str_JobId = Args.getString(ARG_JOB_ID);
				Str_Job_Title = Args.getString(ARG_JOB_TITLE);
				Log.d(MODULE, TAG + " JobId - " + Str_JobId);
			}
		} catch (Exception e) {
			// Exception Info
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			// Common Info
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
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_job_details, container,
				false);
		// The fonts are created before initUI, which applies them to the labels and values.
		tf_dosis_light = Typeface.createFromAsset(
				mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(
				mContext.getAssets(), "font/Dosis-Bold.ttf");
		try {
			// With the options menu off, onCreateOptionsMenu below is not called for this
			// fragment.
			setHasOptionsMenu(false);
			if (view != null)
				initUI(view);

			// Details load only on first creation. When the fragment is re-created with saved
			// state, no load starts, because onSaveInstanceState stores nothing of its own.
			if (savedInstanceState == null) {
				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");
				// Check Connectivity
				if (AppUtils.isOnline(mContext)) {
					String REQUEST_URL = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/"
							+ "JobScheduleDetails";
					LoadJobDetails objLoadCallList = new LoadJobDetails(
							mActivity, this, FormUrl(), REQUEST_URL);
					// The thread-pool executor lets this task run alongside other AsyncTasks
					// instead of queuing behind them on the default serial executor.
					objLoadCallList.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				} else {
					appJobsHelper = new AppJobsHelper(mContext);
					objJobDetails = appJobsHelper
							.getJobDetails(Str_JobId);
					if (objJobDetails != null)
						LoadItems(objJobDetails);
				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
			e.printStackTrace();
			// Common Info
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return view;
	}

	/**
	 * Looks up the views and applies the light and bold typefaces. Btn_More sits in the action
	 * bar's custom view, not in this layout, so it is found through the activity and made visible
	 * here. A failure is only logged, and setAppTitle still runs.
	 */
	private void initUI(View v) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			label_job_title = (TextView) v.findViewById(R.id.label_job_title);
			tv_job_title = (TextView) v.findViewById(R.id.tv_job_title);
			label_job_reference = (TextView) v
					.findViewById(R.id.label_job_reference);
			tv_job_reference = (TextView) v
					.findViewById(R.id.tv_job_reference);
			label_job_description = (TextView) v
					.findViewById(R.id.label_job_description);
			tv_job_description = (TextView) v
					.findViewById(R.id.tv_job_description);

			label_schedule_date_time = (TextView) v
					.findViewById(R.id.label_schedule_date_time);
			tv_schedule_date = (TextView) v
					.findViewById(R.id.tv_schedule_date);
			tv_schedule_time = (TextView) v
					.findViewById(R.id.tv_schedule_time);

			label_work_performed_to_date = (TextView) v
					.findViewById(R.id.label_work_performed_to_date);
			tv_work_performed_to_date = (TextView) v
					.findViewById(R.id.tv_work_performed_to_date);

			label_job_status = (TextView) v.findViewById(R.id.label_job_status);
			label_shared_with = (TextView) v
					.findViewById(R.id.label_shared_with);
			tv_shared_with = (TextView) v.findViewById(R.id.tv_shared_with);

			label_estimated_time = (TextView) v
					.findViewById(R.id.label_estimated_time);
			tv_estimated_time = (TextView) v
					.findViewById(R.id.tv_estimated_time);

			label_hours_to_date = (TextView) v
					.findViewById(R.id.label_hours_to_date);
			tv_hours_to_date = (TextView) v.findViewById(R.id.tv_hours_to_date);

			lytDetailsMain = (LinearLayout) v
					.findViewById(R.id.lyt_details_main);
			lytTaggedAssociatedQuotation = (LinearLayout) v
					.findViewById(R.id.lyt_tagged_associated_quotation_job_details);

			
			
			label_tagimg = (TextView) v.findViewById(R.id.label_tagimg);
			label_associatquot = (TextView) v
					.findViewById(R.id.label_associatquot);
			tv_job_status = (TextView) v.findViewById(R.id.txtStatus);
			btnSaveAndSync = (Button) v.findViewById(R.id.btnSaveAndSync2);
			btnMap = (Button) v.findViewById(R.id.btn_map_new_details);
			Btn_More = (Button) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			
			tr1_tagimg = (TableRow) v.findViewById(R.id.tableRow1);
			tr2_assoc = (TableRow) v.findViewById(R.id.tableRow2);

			BtnLoadMore = new Button(mActivity);
			mActivity
					.getSupportActionBar().getCustomView();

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
			label_shared_with.setTypeface(tf_dosis_light);
			tv_shared_with.setTypeface(tf_dosis_light);

			label_estimated_time.setTypeface(tf_dosis_light);
			tv_estimated_time.setTypeface(tf_dosis_light);

			label_hours_to_date.setTypeface(tf_dosis_light);
			tv_hours_to_date.setTypeface(tf_dosis_light);

			label_tagimg.setTypeface(tf_dosis_light);
			label_associatquot.setTypeface(tf_dosis_light);
			tv_job_status.setTypeface(tf_dosis_light);
			btnSaveAndSync.setTypeface(tf_dosis_light);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		}
		setAppTitle();
	}

	/**
	 * Sets the title text and font in the action bar's custom view; if that view or its title is
	 * missing, the exception is only logged.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			ActionBar actionBar = mActivity.getSupportActionBar();
			TextView textview = (TextView) actionBar.getCustomView().findViewById(R.id.textViewAppTitle);
					Typeface typeface = Typeface.createFromAsset(
							mContext.getAssets(), "font/Dosis-Light.ttf");
			textview.setTypeface(typeface);
			textview.setText("Jobs Manager");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		}
	}

	/**
	 * Runs on every start, so the more menu adapter and all listeners are rebuilt each time.
	 * LoadMoreMenu runs before SetListeners because the more button's handler, ShowMoreMenu, uses
	 * the adapter it builds.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart:";
		Log.d(MODULE, TAG);
		try {
			mManager = mActivity.getSupportFragmentManager();

			LoadMoreMenu();
			SetListeners();
		} catch (Exception e) {
			// Common Info
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * Relies on the views that initUI bound. If one is null, the exception reaches onStart's
	 * catch, and the listeners after it are not set.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		btnSaveAndSync.setOnClickListener(_OnClickListener);
		tv_job_status.setOnClickListener(_OnClickListener);
		btnMap.setOnClickListener(_OnClickListener);
		// Both touch listeners return false and act only on the down event, so a single touch
		// starts the action once.
		tr1_tagimg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					GotoTaggedImages();
				return false;
			}
		});
		// Opens the job's quotation. If the local database has a record and the named file exists
		// inside the quotation folder, it is opened at once. Otherwise a progress dialog appears
		// and the quotation record is requested from the server; that response arrives in
		// onAssociatedQuotationLoaded.
		tr2_assoc.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() != MotionEvent.ACTION_DOWN)
					return false;
				TAG = "onTouch:";
				Log.d(MODULE, TAG);
				AssociatedQuotationHelper helper = new AssociatedQuotationHelper(
						mContext);
				if (helper.isAssociatedQuotationAvailable(Str_JobId)) {
					com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass quotation = helper
							.getAssociatedQuotation(Str_JobId);
					String qName = quotation.getFilename();
					_quotationPath = AppMediaUtil.APP_PATH + "/Quotation/"
							+ qName;
					File mFile = new File(_quotationPath);
					// isInsideFolder rejects a stored file name whose canonical path leaves the
					// quotation folder. Such a name is treated like a missing file and triggers a
					// server request.
					if (isInsideFolder(AppMediaUtil.APP_PATH + "/Quotation/",
							_quotationPath) && mFile.exists()) {
						// Any progress dialog left from an earlier download is closed before the
						// viewer opens.
						if (mProgressDialog != null
								&& mProgressDialog.isShowing())
							mProgressDialog.dismiss();
						try {
							startActivity(AppUtils
									.getWordFileIntent(_quotationPath));
						} catch (ActivityNotFoundException e) {
							// No installed app can handle the document intent, so the user sees an
							// alert instead of a crash.
							AppUtils.showAlert(mActivity,
									"Associted Quotation",
									"No handler for this type of file.",
									Toast.LENGTH_SHORT);
						}
					} else {
						 showDownloadProgress();
						LoadAssociatedQuotationProcess loadAssociatQuot = new LoadAssociatedQuotationProcess(
								mActivity, FragmentJobDetails.this,
								FormUrl_associatQuot(), false);
						loadAssociatQuot.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

					}
				} else {
					 showDownloadProgress();
					LoadAssociatedQuotationProcess loadAssociatQuot = new LoadAssociatedQuotationProcess(
							mActivity, FragmentJobDetails.this,
							FormUrl_associatQuot(), false);
					loadAssociatQuot.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

				}

				// Returning false leaves the touch unconsumed, so the row's normal touch handling
				// still runs.
				return false;
			}
		});
	}

	/**
	 * Builds the three more-menu entries. Their titles are the keys that _OnMoreItemClickListener
	 * switches on, so renaming one here requires the same change there.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<>();
			Lst_MoreMenu.add(new MoreMenuModel("Job Listing",
					R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task",
					R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments",
					R.drawable.comments_drop_down_icon));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity,
					Lst_MoreMenu);
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * Does nothing besides setting TAG and logging.
	 */
	public void ReInitializeValues() {
		TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);
	}

	/**
	 * Name/value pairs for LoadJobDetails; only the job id is sent.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValue = new ArrayList<>(2);
		try {
			nameValue.add(new Pair<>("JobId", Str_JobId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return nameValue;
	}

	/**
	 * Pairs for the status update: the user id from AppUtils, this job's id and the current
	 * Str_StatusId. The key is spelled "JobID" here but "JobId" in FormUrl.
	 */
	public List<Pair<String, String>> FormUploadJobStatusUrl() {
		TAG = "FormUploadJobStatusUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValue = new ArrayList<>(2);
		try {
			nameValue.add(new Pair<>("UserID", AppUtils.G_USERID));
			nameValue.add(new Pair<>("JobID", Str_JobId));
			nameValue.add(new Pair<>("StatusId", Str_StatusId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return nameValue;
	}

	/**
	 * Pairs for the quotation lookup: the job id as RecordID, and as EntityID the same "5" that
	 * GotoJobCommentsView passes as EntityId.
	 */
	public List<Pair<String, String>> FormUrl_associatQuot() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValue = new ArrayList<>(2);
		try {
			nameValue.add(new Pair<>("RecordID", Str_JobId));
			nameValue.add(new Pair<String, String>("EntityID", 5 + ""));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return nameValue;
	}

	/**
	 * Sends whatever Str_StatusId holds at this moment: the job's own status after LoadItems, or
	 * the last picker choice. The reply goes to onJobDetailsSaveAndSyncLoaded.
	 */
	public void uploadJobStatus() {
		String REQUEST_URL = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/"
				+ "UpdateJobStatusByJobId";
		LoadJobDetailsSaveAndSync objLoadCallList = new LoadJobDetailsSaveAndSync(
				mActivity, this, FormUploadJobStatusUrl(), REQUEST_URL);
		objLoadCallList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);
	}

	// ~~~~~~~FOR HIDING SOFT KEYS
	public void HideKeyBoard() {
		// Uses the window token of this fragment's root view. Before onCreateView, or after the
		// view is destroyed, getView returns null, and the exception is only printed.
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			// ------ERROR INFO
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the main content frame with the add-task screen and pushes the change on the back
	 * stack, so Back returns here. An OutOfMemoryError is swallowed without any log.
	 */
	public void GotoAddJobTaskView() {
		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Jobs Manager";
			FragmentAddJobTask fragment = new FragmentAddJobTask();
			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			fragment.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	/**
	 * Same pattern as GotoAddJobTaskView, with two extra arguments: EntityId "5" and TaskFrom
	 * "JobsManager".
	 */
	public void GotoJobCommentsView() {
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Job Comments";
			FragmentJobHistoryWallList fragment = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			args.putString("EntityId", "5");
			args.putString("TaskFrom", "JobsManager");
			fragment.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	/**
	 * Replaces job_content_frame, not content_frame. The screen receives objJobDetails, which is
	 * still null if the details never loaded.
	 */
	protected void GotoMapDirectionFragment() {
		TAG = "GotoMapDirectionFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Mapview";
			Bundle args = new Bundle();
			args.putParcelable("J_JobDetailsObject", objJobDetails);
			FragmentJobDetailDirection fragment=new FragmentJobDetailDirection();
			fragment.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.job_content_frame, fragment,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Opens the tagged images screen in the main content frame with this job's id and title, on
	 * the back stack.
	 */
	public void GotoTaggedImages() {
		TAG = "GotoTaggedImages";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Jobs Manager";
			FragmentJobTagImages fragment = new FragmentJobTagImages();
			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			fragment.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Not reached while setHasOptionsMenu(false) from onCreateView is in effect.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		}
		return true;
	}

	/**
	 * Opens a single-choice list of status names with selectedStatusPosition checked. A tap stores
	 * the status at once; OK and Cancel only close the dialog, so Cancel does not undo a tap.
	 * Str_Lst_Status must be loaded, and each tapped index must exist in Lst_Status.
	 */
	public void ShowStatusPopup() {
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select")
				.setSingleChoiceItems(Str_Lst_Status, selectedStatusPosition,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								tv_job_status.setText(Str_Lst_Status[which]);
								Str_Status = Lst_Status.get(which).getObjName();
								Log.d(MODULE, TAG + " Str_Status Title is "
										+ Str_Status);
								Str_StatusId = Lst_Status.get(which)
										.getObjectId();
								// The helper's position is reduced by one, the same offset the
								// spinner listener applies with position - 1.
								selectedStatusPosition = AppUtils
										.GetCommonClsSelectedPosition(
												Lst_Status, Str_StatusId) - 1;
							}
						}).setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});

		builder.show();
	}

	/**
	 * A plain list variant; the selectedPosition argument is not read. Row 0 sets the id to "1"
	 * without reading Lst_Status; any other row reads Lst_Status at the same index, with no
	 * offset.
	 */
	public void ShowStatusPopup(int selectedPosition) {
		TAG = "ShowStatusPopup";
		Log.d(MODULE, TAG);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select").setItems(Str_Lst_Status,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						tv_job_status.setText(Str_Lst_Status[item]);
						if (item != 0) {
							Str_Status = Lst_Status.get(item).getObjName();
							Str_StatusId = Lst_Status.get(item).getObjectId();
						} else {
							Str_StatusId = "1";
						}
					}
				}).setNegativeButton(R.string.btn_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		builder.show();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}

	/**
	 * Fills each field from the details. A non-empty value makes its label and value visible; an
	 * empty or null value clears the text but leaves visibility unchanged. Everything runs in one
	 * try, so an exception on one field leaves all later fields unfilled, but the status-list load
	 * after the try still starts.
	 */
	@SuppressLint("SimpleDateFormat")
	public void LoadItems(JobDetailsClass objJobDetails) {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		try {

			if (objJobDetails.getJobTitle() != null
					&& !objJobDetails.getJobTitle().equals("")) {
				label_job_title.setVisibility(View.VISIBLE);
				tv_job_title.setVisibility(View.VISIBLE);
				tv_job_title.setText(objJobDetails.getJobTitle());
			} else
				tv_job_title.setText("");

			if (objJobDetails.getJobRefNo() != null
					&& !objJobDetails.getJobRefNo().equals("")) {
				label_job_reference.setVisibility(View.VISIBLE);
				tv_job_reference.setVisibility(View.VISIBLE);
				tv_job_reference.setText(objJobDetails.getJobRefNo());
			} else
				tv_job_reference.setText("");

			if (objJobDetails.getJobDescription() != null
					&& !objJobDetails.getJobDescription().equals("")) {
				label_job_description.setVisibility(View.VISIBLE);
				tv_job_description.setVisibility(View.VISIBLE);
				tv_job_description.setText(objJobDetails.getJobDescription());
			} else
				tv_job_description.setText("");

			if (objJobDetails.getScheduleDateTime() != null
					&& !objJobDetails.getScheduleDateTime().equals("")) {
				label_schedule_date_time.setVisibility(View.VISIBLE);
				tv_schedule_date.setVisibility(View.VISIBLE);
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				// Drops the first five characters and the last one, then parses the rest as epoch
				// milliseconds and formats them in GMT; a middle of "0" gives "01/01/1970 00:00".
				// A non-numeric middle throws NumberFormatException, which the catch below only
				// logs.
				long longVal = Long.parseLong(objJobDetails
						.getScheduleDateTime().substring(
								5,
								objJobDetails.getScheduleDateTime().length() - 1));
				String weekday = sdf.format(new Date(longVal));
				// The format "dd/MM/yyyy HH:mm" always yields 16 characters. Characters 0 to 9
				// hold the date, and the text after the space at index 10 holds the 24-hour time,
				// so 14:30 GMT shows as "14:30", as the editable details show it.
				String day = weekday.substring(0, 10);
				String time = weekday.substring(11, weekday.length());
				tv_schedule_date.setText(day);
				tv_schedule_time.setText(time);
			} else
				tv_schedule_date.setText("");

			if (objJobDetails.getWorkPerformedToDate() != null
					&& !objJobDetails.getWorkPerformedToDate().equals("")) {
				// Compares the first five characters with "00:00"; a value shorter than five
				// characters throws here. For example, "00:00:00" shows "00:00 Hours", while
				// "02:30" shows as given.
				String tmpTime = objJobDetails
						.getWorkPerformedToDate().substring(0, 5);
				if (!tmpTime.equals("00:00")) {
					label_work_performed_to_date.setVisibility(View.VISIBLE);
					tv_work_performed_to_date.setVisibility(View.VISIBLE);
					tv_work_performed_to_date.setText(objJobDetails
							.getWorkPerformedToDate());
				} else {
					tv_work_performed_to_date.setText("00:00 Hours");
				}
			} else
				tv_work_performed_to_date.setText("00:00 Hours");

			if (objJobDetails.getJobStatus() != null
					&& !objJobDetails.getJobStatus().equals("")) {
				label_job_status.setVisibility(View.VISIBLE);
				tv_job_status.setVisibility(View.VISIBLE);
				tv_job_status.setText(objJobDetails.getJobStatus());
			} else
				tv_job_status.setText("");

			if (objJobDetails.getEstimatedTimeHours() != null
					&& !objJobDetails.getEstimatedTimeHours().equals("")) {
				label_estimated_time.setVisibility(View.VISIBLE);
				tv_estimated_time.setVisibility(View.VISIBLE);
				tv_estimated_time.setText(objJobDetails.getEstimatedTimeHours()
						+ "");
			} else
				tv_estimated_time.setText("");

			if (objJobDetails.getJobSharedUserName() != null
					&& !objJobDetails.getJobSharedUserName().equals("")) {
				label_shared_with.setVisibility(View.VISIBLE);
				tv_shared_with.setVisibility(View.VISIBLE);
				tv_shared_with.setText(objJobDetails.getJobSharedUserName());
			} else
				tv_shared_with.setText("");

			// Hours to date shows the same work-performed value as above, without the "00:00"
			// check.
			if (objJobDetails.getWorkPerformedToDate() != null
					&& !objJobDetails.getWorkPerformedToDate().equals("")) {
				label_hours_to_date.setVisibility(View.VISIBLE);
				tv_hours_to_date.setVisibility(View.VISIBLE);
				tv_hours_to_date.setText(objJobDetails.getWorkPerformedToDate()
						+ "");
			} else
				tv_hours_to_date.setText("");
			// Adopts the job's current status id, so saving without using the picker sends the
			// status the job already has.
			if (objJobDetails.getJobStatusId() != null
					&& !objJobDetails.getJobStatusId().equals(""))
				this.Str_StatusId = objJobDetails.getJobStatusId();

			lytTaggedAssociatedQuotation.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
		// The status list loads only while the shared array is null or empty, so a list loaded
		// once is reused by later instances. The 10 passed here is one of the two status values
		// that onCommontListLoaded accepts.
		if (Str_Lst_Status == null || Str_Lst_Status.length==0) {
			LoadCommonList mTask = new LoadCommonList(
					mActivity, this, null, 10,
					AppUtils.isOnline(mContext), false);
			mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);
		}
	}

	/**
	 * Builds a new popup on each call, with the shared adapter and a fixed width from resources,
	 * anchored below the more button. It is focusable and has a background drawable, so Back or a
	 * touch outside closes it. Item taps go to _OnMoreItemClickListener.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		try {
			popupWindow = new PopupWindow(mActivity);
			Drawable background = AppUtils.GetDrawable(
					R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(background);
			ListView listView = new ListView(mActivity);
			listView.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
					+ _AdapterMoreMenu.getCount());
			popupWindow.setFocusable(true);
			popupWindow.setContentView(listView);
			listView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			listView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			listView.setOnItemClickListener(_OnMoreItemClickListener);
			popupWindow.setWidth((int) getResources().getDimension(
					R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", " + "Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix check. The target must
	 * start with the base plus a separator, so the folder itself and a sibling such as
	 * ".../Quotation2/x" fail. For example, ".../Quotation/../a.doc" resolves outside the base and
	 * returns false. An IOException also returns false.
	 */
	private static boolean isInsideFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Creates a new non-cancelable dialog that shows an indeterminate bar with no number or
	 * percent text. DownloadFileAsync later reuses this same dialog, switching it to a determinate
	 * bar with a percent.
	 */
	private void showDownloadProgress() {
		TAG = "showDownloadProgress";
		Log.d(MODULE, TAG);
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressNumberFormat(null);
		mProgressDialog.setProgressPercentFormat(null);
		mProgressDialog.show();
	}

   private void startDownload() {
		TAG = "startDownload";
		Log.d(MODULE, TAG);
		String srcrul = AppUtils.G_SITE_URL.replace("http://", "https://")
				+ "/api/Services/ProspectorService.svc//GetAssociatedQuotationByJobID/"
				+ Str_JobId;
		new DownloadFileAsync().execute(srcrul);
	}

	/**
	 * Downloads from a URL given by the quotation record.
	 */
	private void startDownload(String url) {
		TAG = "startDownload";
		Log.d(MODULE, TAG);
		new DownloadFileAsync().execute(url);
	}

	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			TAG = "onPreExecute";
			Log.d(MODULE, TAG);
			super.onPreExecute();
			mProgressDialog.setMessage("Downloading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setProgressPercentFormat(NumberFormat
					.getPercentInstance());
		}

		@Override
		protected String doInBackground(String... f_url) {
			TAG = "doInBackground";
			Log.d(MODULE, TAG);
			int count;
			try {
				// The target file is created before connecting. A failed download deletes it
				// again.
				new File(_quotationPath).createNewFile();
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				
				// getting file length
				int lenghtOfFile = conection.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				// input stream to read file - with 8k buffer
				InputStream input = new BufferedInputStream(url.openStream());

				// Output stream to write file
				OutputStream output = new FileOutputStream(_quotationPath);

				byte data[] = new byte[1024];

				long total = 0;
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();
				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				e.printStackTrace();
				// This runs on the background thread. The partial file is removed and the error
				// is returned, so onPostExecute does not open it.
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				new File(_quotationPath).delete();
				return e.toString();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			TAG = "onPostExecute";
			Log.d(MODULE, TAG);
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			if (unused != null) {
				AppUtils.showAlert(mActivity, "Associted Quotation Download",
						"Could not download the quotation.", Toast.LENGTH_SHORT);
				return;
			}
			try {
				startActivity(AppUtils
						.getWordFileIntent(_quotationPath));
			} catch (ActivityNotFoundException e) {
				AppUtils.showAlert(mActivity, "Associted Quotation",
						"No handler for this type of file.",
						Toast.LENGTH_SHORT);
			}

		}
	}

	@Override
	public void onJobDetailsLoaded(boolean isSuccess,
			JobDetailsClass objJobDetails, int ResultCode) {
		TAG = "onJobDetailsLoaded";
		Log.d(MODULE, TAG);
		if (isSuccess && ResultCode == 1) {
			Log.d(MODULE, TAG + " Successfully loaded the JobDetails");
			lytDetailsMain.setVisibility(View.VISIBLE);
			// Kept for the map screen, which receives this object. Offline loads set it from the
			// local copy.
			this.objJobDetails = objJobDetails;
			LoadItems(objJobDetails);
		} else if (ResultCode == 2) {
			Log.d(MODULE, TAG
					+ " Successfully loaded the JobDetails but size is");
		} else if (ResultCode == 3 || ResultCode == 4)
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
		else if (ResultCode == 5 || ResultCode == 6)
			Toast.makeText(mContext, " Sorry,could not load JobDetails.",
					Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCommontListLoaded(boolean isSuccess,
			ArrayList<CommonClass> objSyncMessageList, int ResultCode, int status) {
		if ((status == 7 ||  status == 10)) {
			if (isSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ objSyncMessageList.size());
				Lst_Status = objSyncMessageList;
				Str_Lst_Status = new String[Lst_Status.size()];
				for (int i = 0; i < Lst_Status.size(); i++)
					Str_Lst_Status[i] = Lst_Status.get(i).getObjName();
			} else {
				if (ResultCode == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ objSyncMessageList.size());
				} else if (ResultCode == 3 || ResultCode == 4)
					Toast.makeText(mContext, " Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
				else if (ResultCode == 5 || ResultCode == 6)
					Toast.makeText(mContext, " Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onJobDetailsSaveAndSyncLoaded(boolean isSuccess,
			String Str_StatusCode, String Str_StatusValue,
			String Str_StatusDetails, int ResultCode) {
		if (isSuccess) {
			if (Str_StatusCode.equals("01")) {
				AppUtils.showAlert(mActivity, "Job Details",
						"Job Status Saved Successfully", Toast.LENGTH_SHORT);
				lytTaggedAssociatedQuotation.setVisibility(View.VISIBLE);
			} else if (Str_StatusCode.equals("02")) {
				Toast.makeText(mContext,
						" Please Select Job Status from dropdown. ",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onAssociatedQuotationLoaded(boolean isSuccess,
			AssociatedQuotationClass objAssociatedQuotation, int ResultCode) {
		TAG = "onAssociatedQuotationLoaded";
		Log.d(MODULE, TAG);
		if (isSuccess) {
			if (ResultCode == 1) {
				if (objAssociatedQuotation != null
						&& objAssociatedQuotation.getDocumentName() != null
						&& !objAssociatedQuotation.getDocumentName().equals("")
						&& isInsideFolder(AppMediaUtil.APP_PATH + "/Quotation/",
								AppMediaUtil.APP_PATH + "/Quotation/"
										+ objAssociatedQuotation.getDocumentName())) {
					String qName = objAssociatedQuotation.getDocumentName();
					String qPath = AppMediaUtil.APP_PATH + "/Quotation/";
					_quotationPath = AppMediaUtil.APP_PATH + "/Quotation/"
							+ qName;
					AssociatedQuotationHelper helper = new AssociatedQuotationHelper(
							mContext);
					com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass quotation = new com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass(
							Str_JobId, qName);
					helper.addAssociatedQuotation(quotation, Str_JobId);
					// Creates the quotation folder before any download, so FileOutputStream in
					// DownloadFileAsync can create the file.
					new File(qPath).mkdirs();
					File mFile = new File(_quotationPath);
					if (mFile.exists()) {
						if (mProgressDialog != null
								&& mProgressDialog.isShowing())
							mProgressDialog.dismiss();
						try {
							startActivity(AppUtils
									.getWordFileIntent(_quotationPath));
						} catch (ActivityNotFoundException e) {
							AppUtils.showAlert(mActivity,
									"Associted Quotation",
									"No handler for this type of file.",
									Toast.LENGTH_SHORT);
						}
					} else {
						// When the record's storage location equals the string checked here,
						// ignoring case, the file comes from the record's own document URL;
						// otherwise it comes from the job-based address that startDownload()
						// builds.
						if (objAssociatedQuotation.getStorageLocation().equalsIgnoreCase("Azure"))
							startDownload(objAssociatedQuotation.getDocumentURL());
						else	 	
							startDownload();
					}
				} else {
					if (mProgressDialog != null && mProgressDialog.isShowing())
						mProgressDialog.dismiss();
					AppUtils.showAlert(mActivity, "Associted Quotation Download",
							"No quotation available", Toast.LENGTH_SHORT);
				}
			} else if (ResultCode == 2) {
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download",
						"No quotation available", Toast.LENGTH_SHORT);
			} else if (ResultCode == 4) {
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download",
						"Internet is unavailable.Check your settings.",
						Toast.LENGTH_SHORT);
			} else {
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download",
						"Internet is unavailable.Check your settings.",
						Toast.LENGTH_SHORT);
			}
		}
	}

}

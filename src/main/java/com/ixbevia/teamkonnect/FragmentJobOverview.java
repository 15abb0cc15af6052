/*
 * Shows one job's overview (customer, PO number, address, requester, contact number, description)
 * and lets the user open the job's associated quotation, tagged images, comments, add-task screen
 * or map. On first creation the overview comes from the server through LoadJobOverview when
 * online, or from AppJobsHelper's local store when offline; either way the data reaches the views
 * through LoadItems. Users whose stored type is "5" get an editable description that is posted
 * back through LoadJobOverviewSaveAndSync. The quotation row looks for a file already recorded and
 * saved under the app's Quotation folder, otherwise asks the server through
 * LoadAssociatedQuotationProcess and then fetches the file with DownloadFileAsync into the shared
 * path _quotationPath. Call order matters: onCreate captures the host activity and job arguments,
 * onCreateView builds the views and starts the load, and onStart builds the more-menu adapter and
 * attaches the listeners that depend on both.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAssociatedQuotationProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobOverview;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobOverviewSaveAndSync;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AssociatedQuotationClass;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AssociatedQuotationHelper;
import com.ixbevia.teamkonnect.listeners.AssociatedQuotationListener;
import com.ixbevia.teamkonnect.listeners.JobOverviewListener;
import com.ixbevia.teamkonnect.listeners.JobOverviewSaveAndSyncListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The three listener interfaces are the callback targets of the async processes started here; each
 * callback runs after its process finishes and updates the views or opens a file.
 */
public class FragmentJobOverview extends Fragment implements JobOverviewListener, JobOverviewSaveAndSyncListener, AssociatedQuotationListener {

	/**
	 * Bundle keys; ARG_JOB_ID and ARG_JOB_TITLE are read from this fragment's own arguments and
	 * written into the arguments of every child fragment it opens.
	 */
	final static String ARG_MY_ACCOUNT = "BusinessListMyAccount";
	final static String ARG_JOB_ID = "JobId";
	final static String ARG_JOB_TITLE = "JobTitle";
	final static String ARG_LAST_REC_NO = "lastRecordNo";
	final static String ARG_LAST_LIST_SIZE = "lastListSize";

	private TextView label_cname, tv_cname, label_ponum, tv_ponum, label_addr, tv_addr;
	private TextView label_reqby, tv_reqby, label_reqcont, tv_reqcont, label_jobdes, txt_jobdes,
			label_tagimg, label_associatquot, label_contact_name, tv_contact_name;
	private EditText edit_jobdes;
	Button Btn_More;
	private Button btnSaveAndSyncOverview, btnMap;
	Button BtnLoadMore;
	private TextView tv_loading;

	private LinearLayout lytMain, lytTaggedAssociatedQuotation;

	/**
	 * Assigned only in onJobOverviewLoaded on a successful server load; it is the object parcelled
	 * to the map fragment.
	 */
	private JobOverviewClass objJobOverview;

	JobListAdapter _AdapterJobList;
	MoreMenuAdapter _AdapterMoreMenu;

	ArrayList<JobClass> Lst_Job;
	ArrayList<MoreMenuModel> Lst_MoreMenu;

	Context mContext;
	ActionBarActivity mActivity;
	PopupWindow popupWindow;
	private FragmentManager mManager;
	Bundle Args;

	public static final String MODULE = "FragmentJobOverview";
	/**
	 * Static, so it is shared by every instance; each method overwrites it, so log and error lines
	 * carry the name of the most recently entered method.
	 */
	public static String TAG = "";
	/**
	 * Static tag and back-stack name, set just before each fragment transaction this class
	 * commits.
	 */
	public static String FRAGMENT_TITLE = "";

	String Str_Job_Title, Str_JobId;
	Bundle mSavedInstanceState;
	/**
	 * Written by _OnScrollListener with the first visible row index.
	 */
	int mSelectedPosition;

	public final static int DIALOG_DOWNLOAD_PROGRESS = 0;
	private ProgressDialog mProgressDialog;

	private String dest_file_path = "Team Konnect";
	private int totalsize;
	private int downloadedSize = 0;

	String Str_SearchTerm = "";
	int Tab_SelectIndex = 0;
	/**
	 * Paging counters; ReInitializeValues puts them back to the first page (record 1, size 0).
	 */
	private int LastRecordNo = 1;
	private int LastListSize = 0;

	/**
	 * Shared between the UI thread and DownloadFileAsync's background thread: set by the quotation
	 * row handler or onAssociatedQuotationLoaded, then read by the download task as its target
	 * file and as the file to open.
	 */
	String _quotationPath = "";
	private AppJobsHelper appJobsHelper;
	private JobOverviewClass jobOverviewClass;
	private Typeface tf_dosis_light, tf_dosis_bold;
	private LinearLayout lyt_save_and_sync;
	private ImageView imgv_tagimg, imgv_associatquot;
	private TableRow tr1_tagimg, tr2_assoc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {
			// The host must be an ActionBarActivity; the cast fails otherwise, and the failure is
			// logged and sent through BugUtils like any other exception here.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			Lst_Job = new ArrayList<JobClass>();
			_AdapterJobList = new JobListAdapter(mActivity, Lst_Job);
			// Without arguments Str_JobId stays null, and every request and child bundle built
			// later carries that null id.
			Args = getArguments();
			if (Args != null) {
				Str_JobId = Args.getString(ARG_JOB_ID);
				Str_Job_Title = Args.getString(ARG_JOB_TITLE);
				Log.d(MODULE, TAG + " JobId - " + Str_JobId + " JobTitle - " + Str_Job_Title);
			}
		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + " Exception Occurs : " + ex);
			ex.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		TAG = "onCreateView:";
		Log.d(MODULE, TAG);

		View view = inflater.inflate(R.layout.fragment_job_overview, container, false);

		// Typefaces are loaded before initUI because initUI applies them; this relies on mContext
		// having been set in onCreate.
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
		try {

			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);
			}
			// The load starts only on a fresh creation; a recreated fragment gets no load here,
			// and onSaveInstanceState stores nothing to restore from.
			if (savedInstanceState == null) {

				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");

				if (AppUtils.isOnline(mContext)) {
					String Loadmore_url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/JobScheduleOverView";

					// Runs on the thread pool rather than AsyncTask's default serial executor, so
					// it is not queued behind other tasks; the result arrives in
					// onJobOverviewLoaded.
					new LoadJobOverview(mActivity, this, FormUrl(), Loadmore_url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					appJobsHelper = new AppJobsHelper(mContext);
					// Offline path reads the cached overview for this job id and fills the views
					// at once; if nothing is cached, the exception raised inside LoadItems is
					// caught and logged there.
					jobOverviewClass = appJobsHelper.getJobOverView(Str_JobId);
					LoadItems(jobOverviewClass);
				}

			}

		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			ex.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
		}
		return view;
	}

	private void initUI(View view) {

		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {

			label_cname = (TextView) view.findViewById(R.id.label_cname);
			tv_cname = (TextView) view.findViewById(R.id.tv_cname);

			label_ponum = (TextView) view.findViewById(R.id.label_ponum);
			tv_ponum = (TextView) view.findViewById(R.id.tv_ponum);

			label_addr = (TextView) view.findViewById(R.id.label_addr);
			tv_addr = (TextView) view.findViewById(R.id.tv_addr);

			label_reqby = (TextView) view.findViewById(R.id.label_reqby);
			tv_reqby = (TextView) view.findViewById(R.id.tv_reqby);

			label_reqcont = (TextView) view.findViewById(R.id.label_reqcont);
			tv_reqcont = (TextView) view.findViewById(R.id.tv_reqcont);

			label_jobdes = (TextView) view.findViewById(R.id.label_jobdes);
			txt_jobdes = (TextView) view.findViewById(R.id.txt_jobdes);
			edit_jobdes = (EditText) view.findViewById(R.id.tv_jobdes);

			label_tagimg = (TextView) view.findViewById(R.id.label_tagimg);
			label_associatquot = (TextView) view.findViewById(R.id.label_associatquot);

			label_contact_name = (TextView) view.findViewById(R.id.label_contact_name);
			tv_contact_name = (TextView) view.findViewById(R.id.tv_contact_name);

			lytMain = (LinearLayout) view.findViewById(R.id.lyt_main);
			lytTaggedAssociatedQuotation = (LinearLayout) view.findViewById(R.id.lyt_tagged_associated_quotation);
			tr1_tagimg = (TableRow) view.findViewById(R.id.tableRow1);
			tr2_assoc = (TableRow) view.findViewById(R.id.tableRow2);
			lyt_save_and_sync = (LinearLayout) view.findViewById(R.id.save_and_sync_lyt);
			btnSaveAndSyncOverview = (Button) view.findViewById(R.id.btnSaveAndSync_overview);
			imgv_tagimg = (ImageView) view.findViewById(R.id.imgv_tagimg);
			imgv_associatquot = (ImageView) view.findViewById(R.id.imgv_associatquot);

			btnMap = (Button) view.findViewById(R.id.btn_map_job_overview);

			// The More button belongs to the activity's action bar custom view, not to this
			// fragment's layout, so it must be made visible here and gets its listener in
			// SetListeners.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(view.VISIBLE);

			BtnLoadMore = new Button(mActivity);

			mActivity.getSupportActionBar().getCustomView();

			label_cname.setTypeface(tf_dosis_light);
			tv_cname.setTypeface(tf_dosis_bold);
			label_ponum.setTypeface(tf_dosis_light);
			tv_ponum.setTypeface(tf_dosis_light);
			label_addr.setTypeface(tf_dosis_light);
			tv_addr.setTypeface(tf_dosis_light);
			label_reqby.setTypeface(tf_dosis_light);
			label_reqcont.setTypeface(tf_dosis_light);
			label_jobdes.setTypeface(tf_dosis_light);
			txt_jobdes.setTypeface(tf_dosis_light);
			edit_jobdes.setTypeface(tf_dosis_light);
			label_tagimg.setTypeface(tf_dosis_light);
			label_associatquot.setTypeface(tf_dosis_light);
			label_contact_name.setTypeface(tf_dosis_light);
			tv_contact_name.setTypeface(tf_dosis_light);
			tv_reqby.setTypeface(tf_dosis_light);
			tv_reqcont.setTypeface(tf_dosis_light);

			// A missing preference defaults to an empty string, which falls into the read-only
			// branch.
			String userType = AppUtils.getAppPreference().getString("Shared_UserType", "");

			// User type "5" may edit and sync the job description
			if (userType.equals("5")) {
				edit_jobdes.setVisibility(View.VISIBLE);
				txt_jobdes.setVisibility(view.GONE);
				lyt_save_and_sync.setVisibility(View.VISIBLE);
			} else {
				edit_jobdes.setVisibility(view.GONE);
				txt_jobdes.setVisibility(view.VISIBLE);
				lyt_save_and_sync.setVisibility(View.GONE);
			}
		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		// Called outside the try so the title is still attempted if any lookup above failed.
		setAppTitle();
	}

	/**
	 * Looks up the title view in the action bar custom view, sets the light Dosis font, and always
	 * writes the same title text whatever the job.
	 */
	private void setAppTitle() {

		TAG = "setAppTitle";
		Log.d(MODULE, TAG);

		TextView textViewAppTitle = null;
		Typeface tf = null;
		try {
			textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
			textViewAppTitle.setTypeface(tf);
			textViewAppTitle.setText("Jobs Manager");
		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		TAG = "onStart:";
		Log.d(MODULE, TAG);

		try {
			// The fragment manager is fetched again on every start so the transactions below use
			// the host's current manager.
			mManager = mActivity.getSupportFragmentManager();
			// Must run before the More button can be used, because ShowMoreMenu binds the adapter
			// built here.
			LoadMoreMenu();
			SetListeners();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Requires initUI to have run, since every listener target is a view found there; all buttons
	 * share _OnClickListener, which dispatches on view id.
	 */
	public void SetListeners() {

		Btn_More.setOnClickListener(_OnClickListener);
		tv_reqcont.setOnClickListener(_OnClickListener);
		btnSaveAndSyncOverview.setOnClickListener(_OnClickListener);
		btnMap.setOnClickListener(_OnClickListener);
		tr1_tagimg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GotoTaggedImages();
				// Returning false leaves the touch event unconsumed, so the row's normal touch
				// handling still proceeds.
				return false;
			}
		});
		tr2_assoc.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AssociatedQuotationHelper databaseAssociatedQuotation = new AssociatedQuotationHelper(mContext);
				// A quotation already recorded in the local database is opened from disk when its
				// file is present; otherwise the server is asked for the quotation details again.
				if (databaseAssociatedQuotation.isAssociatedQuotationAvailable(Str_JobId)) {
					String fileName = databaseAssociatedQuotation.getAssociatedQuotation(Str_JobId).getFilename();
					_quotationPath = AppMediaUtil.APP_PATH + "/Quotation/" + fileName;
					File file = new File(_quotationPath);
					// The stored file name is joined onto the Quotation folder, and isInsideFolder
					// rejects names that resolve outside it; such files take the server path below
					// instead of being opened.
					if (file.exists() && isInsideFolder(new File(AppMediaUtil.APP_PATH + "/Quotation/"), file)) {
						// Closes any dialog left from an earlier download before leaving for the
						// viewer.
						if (mProgressDialog != null && mProgressDialog.isShowing())
							mProgressDialog.dismiss();
						Intent intent = AppUtils.getWordFileIntent(_quotationPath);
						try {

							startActivity(intent);
						}
						catch (ActivityNotFoundException e) {
							AppUtils.showAlert(mActivity, "Associted Quotation", "No handler for this type of file.", Toast.LENGTH_SHORT);
						}

					} else {
						// The dialog shown here is later dismissed by onAssociatedQuotationLoaded
						// or by DownloadFileAsync, and DownloadFileAsync.onPreExecute reuses it,
						// so it must exist before that task starts.
						showDownloadProgress();
						new LoadAssociatedQuotationProcess(mActivity, FragmentJobOverview.this, FormUrl_associatQuot(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				} else {
					showDownloadProgress();
					new LoadAssociatedQuotationProcess(mActivity, FragmentJobOverview.this, FormUrl_associatQuot(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				return false;
			}
		});
	}

	/**
	 * Builds the adapter that ShowMoreMenu shows; the titles must match the case labels in
	 * _OnMoreItemClickListener exactly, because that listener dispatches on the title string.
	 */
	public void LoadMoreMenu() {

		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try {

			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		}
		catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	/**
	 * Puts the job list back to its first-page state: record counter 1, list size 0 and an empty
	 * list.
	 */
	public void ReInitializeValues() {

		TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);

		try {

			_AdapterJobList = null;
			_AdapterJobList = new JobListAdapter(mActivity, Lst_Job);
			LastRecordNo = 1;
			LastListSize = 0;
			Lst_Job.clear();
			Lst_Job = null;
			Lst_Job = new ArrayList<JobClass>();
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG + " " + ex.getMessage());
		}

	}

	/**
	 * Posts the edited description to the UpdateJobFromOverview service; the reply code is handled
	 * in onJobOverviewSaveAndSyncLoaded.
	 */
	public void UpdateJobFromOverview() {
		String save_and_sync_url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "UpdateJobFromOverview";

		new LoadJobOverviewSaveAndSync(mActivity, this, FormJobOverviewUrl(), save_and_sync_url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Request parameters for the overview service: a single JobId pair, so the initial capacity of
	 * 2 is only a size hint. The list is returned even if building it fails.
	 */
	public List<Pair<String, String>> FormUrl() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Lst_Param = new ArrayList<Pair<String, String>>(2);
		try {

			Lst_Param.add(new Pair<String, String>("JobId", Str_JobId));
		}

		catch (Exception Ex) {
			System.out.println("Error Occured At Form Url Registration  - " + Ex.getMessage());
		}
		return Lst_Param;
	}

	/**
	 * Parameters for the associated-quotation lookup: the job id goes as RecordID, and EntityID is
	 * the same "5" passed as EntityId to the comments fragment.
	 */
	public List<Pair<String, String>> FormUrl_associatQuot() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Lst_Param = new ArrayList<Pair<String, String>>(2);
		try {

			Lst_Param.add(new Pair<String, String>("RecordID", Str_JobId));
			Lst_Param.add(new Pair<String, String>("EntityID", "5"));

		}

		catch (Exception Ex) {
			System.out.println("Error Occured At Form Url Registration  - " + Ex.getMessage());
		}
		return Lst_Param;
	}

	/**
	 * The description is trimmed before sending, so "  Fix roof  " goes as "Fix roof"; an
	 * all-space entry goes as an empty string.
	 */
	public List<Pair<String, String>> FormJobOverviewUrl() {
		TAG = "FormJobOverviewUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> lst = new ArrayList<Pair<String, String>>(2);
		try {
			lst.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			lst.add(new Pair<String, String>("JobID", Str_JobId));
			lst.add(new Pair<String, String>("JobDescription", edit_jobdes.getText().toString().trim()));

		}

		catch (Exception Ex) {
			System.out.println("Error Occured At Form Url Registration  - " + Ex.getMessage());
		}
		return lst;
	}

	/**
	 * Builds paged list parameters: CategoryId is added only when G_CATEGORYID differs from the
	 * constant it is compared with, and SearchText only when IsSearch is set. For RecordNumber 21
	 * with a search, the list is UserID, optionally CategoryId, SearchText, then RecordNumber
	 * "21".
	 */
	public List<Pair<String, String>> FormMyContactUrl(int RecordNumber, boolean IsSearch) {

		TAG = "FormMyContactUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Lst_Param = new ArrayList<Pair<String, String>>();
		try {
			Lst_Param.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			if (!AppUtils.G_CATEGORYID.equals("00000000-0000-0000-0000-000000000000"))
				Lst_Param.add(new Pair<String, String>("CategoryId", AppUtils.G_CATEGORYID));
			if (IsSearch)
				Lst_Param.add(new Pair<String, String>("SearchText", Str_SearchTerm));
			Lst_Param.add(new Pair<String, String>("RecordNumber", Integer.toString(RecordNumber)));
		}

		catch (Exception Ex) {
			System.out.println("Error Occured At Form Url Registration  - " + Ex.getMessage());
		}
		return Lst_Param;
	}

	/**
	 * Replaces the main content frame with the add-task screen and records the transaction on the
	 * back stack, so Back returns to this overview.
	 */
	public void GotoAddJobTaskView() {

		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "Jobs Manager";
			FragmentAddJobTask DashFrag = new FragmentAddJobTask();

			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			DashFrag.setArguments(args);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, DashFrag, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception ex) {
			// An OutOfMemoryError during the transaction is caught and ignored, as in the other
			// navigation methods, so the user simply stays on this screen.
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Same navigation pattern as GotoAddJobTaskView, with two extra arguments, EntityId and
	 * TaskFrom, for the comments screen.
	 */
	public void GotoJobCommentsView() {

		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);

		try {

			FRAGMENT_TITLE = "Job Comments";
			FragmentJobHistoryWallList DashFrag = new FragmentJobHistoryWallList();

			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			args.putString("EntityId", "5");
			args.putString("TaskFrom", "JobsManager");

			DashFrag.setArguments(args);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, DashFrag, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Unlike the other navigation methods, this one replaces job_content_frame, and it hands over
	 * the parcelled overview object rather than the job id.
	 */
	protected void GotoMapDirectionFragment() {
		TAG = "GotoMapDirectionFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Mapview";
			Bundle bundle = new Bundle();
			bundle.putParcelable("J_JobOverviewObject", objJobOverview);
			FragmentJobDetailDirection DashFrag = new FragmentJobDetailDirection();
			DashFrag.setArguments(bundle);
			FragmentTransaction fragmentTransaction = mManager.beginTransaction();
			fragmentTransaction.replace(R.id.job_content_frame, DashFrag, FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();
		}
		catch (Exception exp) {
			Log.e(MODULE, TAG + ", Exception Occurs " + exp);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Opened from the tagged-images row; passes job id and title the same way as the add-task
	 * screen.
	 */
	public void GotoTaggedImages() {
		TAG = "GotoTaggedImages";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Jobs Manager";
			FragmentJobTagImages DashFrag = new FragmentJobTagImages();

			Bundle args = new Bundle();
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			DashFrag.setArguments(args);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, DashFrag, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * ACTION_CALL places the call directly and needs the CALL_PHONE permission; any exception
	 * propagates to _OnClickListener's handler, which logs and reports it.
	 */
	public void CallMobile(String mobilenumber) {

		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + mobilenumber));
		mContext.startActivity(callIntent);
	}

	public void HideKeyBoard() {
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView() is null before the view exists; the resulting exception is caught and
			// printed.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Has no effect while setHasOptionsMenu(false) in onCreateView stays in place, since the
	 * framework only calls this for fragments that opt in.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reports every item as handled, so no item reaches other handlers.
		item.getItemId();
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);

	}

	/**
	 * Fills the views from one overview object. Each optional field is made visible and set only
	 * when it is non-null and non-empty; otherwise its text is cleared and its visibility is left
	 * as it was.
	 */
	public void LoadItems(JobOverviewClass objJobOverview) {

		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		try {

			tv_cname.setText(objJobOverview.getCustomerName());

			if (objJobOverview.getPONumber() != null && !objJobOverview.getPONumber().equals("")) {
				label_ponum.setVisibility(View.VISIBLE);
				tv_ponum.setVisibility(View.VISIBLE);
				tv_ponum.setText(objJobOverview.getPONumber());
			} else {
				tv_ponum.setText("");
			}

			if (objJobOverview.getAddress() != null && !objJobOverview.getAddress().equals("")) {
				label_addr.setVisibility(View.VISIBLE);
				tv_addr.setVisibility(View.VISIBLE);
				tv_addr.setText(objJobOverview.getAddress());
			} else {
				tv_addr.setText("");
			}

			if (objJobOverview.getRequestedBy() != null && !objJobOverview.getRequestedBy().equals("")) {
				label_reqby.setVisibility(View.VISIBLE);
				tv_reqby.setVisibility(View.VISIBLE);
				tv_reqby.setText(objJobOverview.getRequestedBy());
			} else {
				tv_reqby.setText("");
			}

			if (objJobOverview.getRequestedContactNo() != null && !objJobOverview.getRequestedContactNo().equals("")) {
				label_reqcont.setVisibility(View.VISIBLE);
				tv_reqcont.setVisibility(View.VISIBLE);
				tv_reqcont.setText(objJobOverview.getRequestedContactNo());
			} else {
				tv_reqcont.setText("");
			}

			if (objJobOverview.getJobDescription() != null && !objJobOverview.getJobDescription().equals("")) {
				label_jobdes.setVisibility(View.VISIBLE);
				txt_jobdes.setText(objJobOverview.getJobDescription());
				// Both views get the description because initUI shows only one of them, depending
				// on user type.
				edit_jobdes.setText(objJobOverview.getJobDescription());
			} else {
				edit_jobdes.setText("");
				txt_jobdes.setText("");
			}

			// This row is gated on the customer name but filled with the requester's name.
			if (objJobOverview.getCustomerName() != null && !objJobOverview.getCustomerName().equals("")) {
				label_jobdes.setVisibility(View.VISIBLE);
				tv_contact_name.setVisibility(View.VISIBLE);
				tv_contact_name.setText(objJobOverview.getRequestedBy());
			} else {
				tv_contact_name.setText("");
			}

			lytTaggedAssociatedQuotation.setVisibility(View.VISIBLE);

		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Builds a new popup each time it is shown, listing the adapter from LoadMoreMenu and anchored
	 * below the action bar More button.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		try {

			popupWindow = new PopupWindow(mActivity);
			Drawable drawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(drawable);
			ListView listView = new ListView(mActivity);

			listView.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
			// A focusable popup takes key and outside-touch input, so Back or a tap outside closes
			// it.
			popupWindow.setFocusable(true);

			popupWindow.setContentView(listView);
			listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measuring with unspecified size lets the list report its natural size before the
			// popup's width is fixed from the dimension resource.
			listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			listView.setOnItemClickListener(_OnMoreItemClickListener);
			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);
		}
		catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError e) {

		}
	}

	// Resets the job list when the search action is pressed
	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == 3) {
				ReInitializeValues();
			}
			// Returning false lets the keyboard's default action handling continue after the
			// reset.
			return false;
		}
	};

	// More menu item listener
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> Parent, View view, int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");
			try {
				MoreMenuModel _Temp = (MoreMenuModel) Parent.getAdapter().getItem(position);

				// The popup is closed before navigating so it does not outlive the transaction.
				if (popupWindow.isShowing())
					popupWindow.dismiss();

				switch (_Temp.getTitle()) {
					case "Add Task":
						GotoAddJobTaskView();
						break;

					case "Job Listing":
						// popBackStack is asynchronous, so the count read next still includes this
						// overview's entry: the last entry is this screen and count-2 is the one
						// beneath it. With entries [JobList, SearchJobListing, Overview], the
						// count is 3, index 1 is SearchJobListing, and that entry is popped
						// inclusively too. With fewer than two entries, getBackStackEntryAt
						// throws, and the error is reported below.
						FragmentManager manager = mActivity.getSupportFragmentManager();
						manager.popBackStack();
						int backstackentryCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
						String currentFragmentName = mActivity.getSupportFragmentManager().getBackStackEntryAt(backstackentryCount - 2).getName();
						int currentFragmentId = mActivity.getSupportFragmentManager().getBackStackEntryAt(backstackentryCount - 2).getId();

						if (currentFragmentName.equals("SearchJobListing")) {
							manager.popBackStack(currentFragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
						}
						break;

					case "Job Comments":
						GotoJobCommentsView();
						break;
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
			}

		}
	};

	// Click listener for the action bar and overview buttons
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				switch (view.getId()) {
					case R.id.tv_reqcont:
						CallMobile(tv_reqcont.getText().toString());
						break;
					case R.id.btnSaveAndSync_overview:
						UpdateJobFromOverview();
						break;
					case R.id.btnMore:
						ShowMoreMenu();
						break;

					case R.id.btn_map_job_overview:
						// The map screen is opened only with a network connection; otherwise only
						// a toast is shown.
						if (AppUtils.isNetworkAvail(mContext)) {
							GotoMapDirectionFragment();
						} else {
							Toast.makeText(mContext, "Please turn on your network connection.", Toast.LENGTH_SHORT).show();
						}
						break;
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
			}
		}
	};

	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int i) {
			switch (i) {
			}
		}
	};

	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView arg0, int arg1) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Stores the index of the first visible row on every scroll callback.
			mSelectedPosition = firstVisibleItem;
		}
	};

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. The separator added
	 * to the folder's path stops a sibling folder such as "Quotation2" from matching "Quotation".
	 * A name like "../x" resolves outside and returns false, as does any I/O error.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		}
		catch (IOException e) {
			return false;
		}
	}

	/**
	 * Starts as an indeterminate bar with the count and percent text hidden; it cannot be
	 * cancelled by the user, so only the code paths that call dismiss() close it.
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

		String url = AppUtils.G_SITE_URL.replace("http://", "https://")
				+ "/api/Services/ProspectorService.svc/"
				+ "/GetAssociatedQuotationByJobID/" + Str_JobId;

		new DownloadFileAsync().execute(url);

	}

	/**
	 * Used when the quotation's storage location is Azure: the document URL from the server is
	 * downloaded as given.
	 */
	private void startDownload(String url) {
		TAG = "startDownload";
		Log.d(MODULE, TAG);
		new DownloadFileAsync().execute(url);

	}

	/**
	 * Runs with execute(), so it uses AsyncTask's serial executor. It relies on mProgressDialog
	 * from showDownloadProgress and on _quotationPath already naming the target file.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			TAG = "onPreExecute";
			Log.d(MODULE, TAG);
			super.onPreExecute();
			// Turns the dialog opened by showDownloadProgress into a determinate percentage bar
			// for the download.
			mProgressDialog.setMessage("Downloading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setProgressPercentFormat(NumberFormat.getPercentInstance());

		}

		@Override
		protected String doInBackground(String... aurl) {
			TAG = "doInBackground";
			Log.d(MODULE, TAG);
			int count;
			try {
				File filepath = new File(_quotationPath);
				// Creates the empty target file first; the quotation folder was created in
				// onAssociatedQuotationLoaded.
				filepath.createNewFile();
				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				// The content length from the response header is the divisor for the percentage
				// below.
				int lenghtOfFile = conexion.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(_quotationPath);
				byte data[] = new byte[1024];
				long total = 0;
				while ((count = input.read(data)) != -1) {
					total += count;
					// The percentage uses the running byte total: for a 4096-byte file, after
					// three 1024-byte chunks the total is 3072 and 3072*100/4096 publishes "75".
					// The multiplication is done in long, so large files do not overflow int.
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
			}
			catch (Exception e) {
				e.printStackTrace();
				// A failed download deletes the partial file, so the quotation row will not later
				// find and open a truncated file, and returns "error".
				new File(_quotationPath).delete();
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				return "error";
			}
			return null;
		}

		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			// The progress string is the integer percentage published from doInBackground.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			TAG = "onPostExecute";
			Log.d(MODULE, TAG);
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			// A non-null result is the "error" marker from doInBackground; null means the file was
			// written and can be opened.
			if (unused != null) {
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "Sorry, could not download the quotation.", Toast.LENGTH_SHORT);
				return;
			}
			Intent intent = AppUtils.getWordFileIntent(_quotationPath);
			try {

				startActivity(intent);
			}
			catch (ActivityNotFoundException e) {
				AppUtils.showAlert(mActivity, "Associted Quotation", "No handler for this type of file.", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onJobOverviewLoaded(boolean IsShow, JobOverviewClass objJobOverview, int status) {

		TAG = "onJobOverviewLoaded";
		Log.d(MODULE, TAG);

		// Status 1 with IsShow fills the views. Status 2 only logs, 3 or 4 shows a network
		// message, and 5 or 6 a failure message. Statuses 2 to 6 are checked regardless of IsShow,
		// and any other combination does nothing.
		if (IsShow && status == 1) {
			Log.d(MODULE, TAG + " Successfully loaded the JobOverview");
			lytMain.setVisibility(View.VISIBLE);
			lytTaggedAssociatedQuotation.setVisibility(View.VISIBLE);
			// Kept for the map screen, which is given this object in GotoMapDirectionFragment.
			this.objJobOverview = objJobOverview;
			LoadItems(objJobOverview);

		} else if (status == 2) {
			Log.d(MODULE, TAG + " Successfully loaded the JobOverview but size is");

		} else if (status == 3 || status == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

		} else if (status == 5 || status == 6) {
			Toast.makeText(mContext, " Sorry,could not load JobOverview.", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public void onJobOverviewSaveAndSyncLoaded(boolean IsShow, String code, String desc1, String desc2, int status) {
		// Only reply codes "01", "02" and "04" produce a message; any other code, and the status
		// argument, are ignored.
		if (IsShow) {
			if (code.equals("01")) {
				AppUtils.showAlert(mActivity, "Job Overview", "Job Description Updated Successfully", Toast.LENGTH_SHORT);
			} else if (code.equals("04")) {
				AppUtils.showAlert(mActivity, "Job Overview", "Submission failed for unknown reasons. Please contact TK administrator.", Toast.LENGTH_SHORT);
			} else if (code.equals("02")) {
				AppUtils.showAlert(mActivity, "Job Overview", "Please enter Job Description ", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onAssociatedQuotationLoaded(boolean IsShow, AssociatedQuotationClass objAssociatedQuotation, int status) {
		TAG = "onAssociatedQuotationLoaded";
		Log.d(MODULE, TAG);

		if (IsShow) {

			if (status == 1) {
				String quotationFileName, quotationFolderPath;

				// A usable reply needs a non-empty document name; everything else falls to the "No
				// quotation available" branch.
				if (objAssociatedQuotation != null && objAssociatedQuotation.getDocumentName() != null && !objAssociatedQuotation.getDocumentName().equals("")) {

					quotationFileName = objAssociatedQuotation.getDocumentName();
					quotationFolderPath = AppMediaUtil.APP_PATH + "/Quotation/";
					_quotationPath = AppMediaUtil.APP_PATH + "/Quotation/" + quotationFileName;

					// Rejects a document name that resolves outside the Quotation folder before
					// anything is recorded or written.
					if (!isInsideFolder(new File(quotationFolderPath), new File(_quotationPath))) {
						if (mProgressDialog != null && mProgressDialog.isShowing())
							mProgressDialog.dismiss();
						AppUtils.showAlert(mActivity, "Associted Quotation Download", "No quotation available", Toast.LENGTH_SHORT);
						return;
					}

					AssociatedQuotationHelper databaseAssociatedQuotation = new AssociatedQuotationHelper(mContext);
					// Fully qualified because this database model shares its simple name with the
					// listener's AssociatedQuotationClass imported above.
					com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass quotation = new com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass(
							Str_JobId, quotationFileName);
					// The quotation is recorded locally before the file exists, so the row handler
					// will find the record next time and open the file directly if the download
					// completed.
					databaseAssociatedQuotation.addAssociatedQuotation(quotation, Str_JobId);

					// Ensures the folder exists before DownloadFileAsync creates the file in it.
					new File(quotationFolderPath).mkdirs();

					File file = new File(_quotationPath);
					if (file.exists()) {
						if (mProgressDialog != null && mProgressDialog.isShowing())
							mProgressDialog.dismiss();
						Intent intent = AppUtils.getWordFileIntent(_quotationPath);
						try {

							startActivity(intent);
						}
						catch (ActivityNotFoundException e) {
							AppUtils.showAlert(mActivity, "Associted Quotation", "No handler for this type of file.", Toast.LENGTH_SHORT);
						}
					} else {
						// The storage location selects the source: Azure documents come from their
						// own URL, and all others from the job-id service URL built in
						// startDownload().
						if (objAssociatedQuotation.getStorageLocation().equalsIgnoreCase("Azure")) {
							startDownload(objAssociatedQuotation.getDocumentURL());
						} else {
							startDownload();
						}
					}
				} else {
					if (mProgressDialog != null && mProgressDialog.isShowing())
						mProgressDialog.dismiss();
					AppUtils.showAlert(mActivity, "Associted Quotation Download", "No quotation available", Toast.LENGTH_SHORT);

				}
			} else if (status == 2) {
				// Every branch that ends without a download dismisses the dialog from
				// showDownloadProgress, since it cannot be cancelled by the user.
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "No quotation available", Toast.LENGTH_SHORT);
			}
			else if (status == 4) {
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "Internet is unavailable.Check your settings.", Toast.LENGTH_SHORT);

			}
			else {
				// Any status other than 1, 2 or 4 gets the same connectivity message as status 4.
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				AppUtils.showAlert(mActivity, "Associted Quotation Download", "Internet is unavailable.Check your settings.", Toast.LENGTH_SHORT);

			}
		}
	}
}

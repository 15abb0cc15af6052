/*
 * Shows the parts recorded for one job and lets the user save a "work completed" note for it.
 * onCreate reads the job id and title from the arguments, onCreateView inflates the layout and
 * binds the views, and onStart builds the more-menu, wires the buttons and then loads the parts.
 * When online it fetches them with LoadJobParts, which answers through onJobPartsLoaded; when
 * offline it reads them from AppJobsHelper. Both paths end in LoadItems, which fills the list and
 * the note field. The save button posts the note through LoadJobPartsSaveAndSync, whose result
 * comes back in onJobPartsSaveAndSyncLoaded.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.JobPartsListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobParts;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobPartsSaveAndSync;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import com.ixbevia.teamkonnect.listeners.JobPartsListener;
import com.ixbevia.teamkonnect.listeners.JobPartsSaveAndSyncListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadJobPartsListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadProductsListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadQuotationItemsListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienJobPartsListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienProductsListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienQuotationItemsListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentJobParts extends Fragment implements JobPartsListener,JobPartsSaveAndSyncListener, AdapterView.OnItemClickListener, 
OfflienJobPartsListener,DownloadJobPartsListener,OfflienQuotationItemsListener,
DownloadQuotationItemsListener,OfflienProductsListener ,DownloadProductsListener
{
	/**
	 * Bundle keys for the job id and title; GotoAddJobTaskView and GotoJobCommentsView reuse them,
	 * and FormUrl also uses ARG_JOB_ID as the request parameter name.
	 */
	static final String ARG_JOB_ID 	 = "JobId";
	static final String ARG_JOB_TITLE = "JobTitle";
	static final String ARG_LAST_LIST_SIZE = "lastListSize";
	static final String ARG_LAST_REC_NO = "lastRecordNo";
	
	static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
	
	
	String Str_Job_Title,Str_JobId;
	
	public static final String MODULE = "FragmentJobParts";
	/**
	 * Every method overwrites this static before logging, so it holds whichever method ran last in
	 * any instance.
	 */
	public static String TAG = "";
	/**
	 * Static, and set by the navigation methods just before it becomes the tag and back-stack name
	 * of the next transaction.
	 */
	public static String FRAGMENT_TITLE = "";
	
	ActionBarActivity mActivity;
	Context mContext;
	
	PopupWindow popupWindow;
	
	/**
	 * Lst_Job_Parts is the list that is actually displayed; onStart and onJobPartsLoaded replace
	 * it wholesale.
	 */
	private List<JobPartsClass> jobPartsClasses;
	
	MoreMenuAdapter	   	 _AdapterMoreMenu;
	JobPartsListAdapter _AdapterPartsAdapter;
	
	ArrayList<MoreMenuModel> 	  Lst_MoreMenu;
	ArrayList<JobPartsClass>  Lst_Job_Parts;
	
	Bundle mSavedInstanceState,Args;
	
	int mSelectedPosition;
	
	private ListView listJobParts;  
	Button Btn_More,BtnLoadMore;
	private Button btnSaveAndSync;
	
	private TextView label_job_parts_title,
	topic_serial_no,topic_items,tpoic_qty,topic_view,
	txt_work_completed,
	work_completed,txt_no_job_parts;
	
	AppJobsHelper appJobsHelper;
	private RelativeLayout lytJobParts;
	
	private FragmentManager mManager;
	
	private Typeface tf_dosis_light,tf_dosis_bold;

	private int listviewPosition;
	
	String Str_SearchTerm = "";
	int Tab_SelectIndex = 0;
	/**
	 * Paging counters; ReInitializeValues puts them back to 1 and 0.
	 */
	private int LastRecordNo   = 1;
	private int LastListSize   = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try
		{
			mContext  		   = getActivity();
			// The host must be an ActionBarActivity; a failed cast is caught below and sent as an
			// error report.
			mActivity		   = (ActionBarActivity) getActivity();
			mSavedInstanceState = savedInstanceState;
			
			mManager = mActivity.getSupportFragmentManager();
			
			Lst_Job_Parts = new ArrayList<JobPartsClass>();
			_AdapterPartsAdapter = new JobPartsListAdapter(mActivity, Lst_Job_Parts);
			
			Args = getArguments();
			
			// Without arguments Str_JobId stays null, and that null then goes into every request
			// and local lookup.
			if (Args != null)
			{
				Str_JobId 			   = Args.getString(ARG_JOB_ID);
				Str_Job_Title 	   = Args.getString(ARG_JOB_TITLE);
				
				Log.d(MODULE, TAG+" JobId - "+Str_JobId);
			}
		}
		catch (Exception e) 
		{
			Log.e(MODULE, TAG+" Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG+" Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		
		View v = inflater.inflate(R.layout.fragment_job_parts, container, false);
		
		// The fonts are loaded before initUI because initUI applies them to the views; this relies
		// on mContext having been set in onCreate.
		tf_dosis_light =  Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold =  Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
		
		try 
		{
			// With false, the fragment adds no items to the options menu, so onCreateOptionsMenu
			// below is not called for it.
			setHasOptionsMenu(false);
			
			if (v != null) 
			{
				initUI(v);
			} 
			if (savedInstanceState == null) 
			{
				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");
				
			}
		} 
		catch (Exception e) 
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG+" Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}
		return v;
	}
	
	
	
	/**
	 * The fragment is passed as the listener, so the server's reply arrives in
	 * onJobPartsSaveAndSyncLoaded.
	 */
	public void uploadJobPartsWorkComplete(String Str_WorkCompleted)
	{
		String url; 
		url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkCompletedFromJobPartsByJobId";
		new LoadJobPartsSaveAndSync(mActivity, this, FormUploadPartsWorkCompletedUrl(Str_WorkCompleted), url).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void initUI(View v) 
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try 
		{
			label_job_parts_title = (TextView) v.findViewById(R.id.label_job_parts_title);
			topic_serial_no = (TextView) v.findViewById(R.id.topic_serial_no);
			topic_items = (TextView) v.findViewById(R.id.topic_items);
			tpoic_qty = (TextView) v.findViewById(R.id.tpoic_qty);
			topic_view = (TextView) v.findViewById(R.id.topic_view);
			work_completed = (TextView) v.findViewById(R.id.work_completed);
			txt_work_completed = (TextView) v.findViewById(R.id.txt_work_completed);
			txt_no_job_parts = (TextView) v.findViewById(R.id.txt_no_job_parts);
			
			lytJobParts = (RelativeLayout) v.findViewById(R.id.lyt_job_parts);
			listJobParts = (ListView) v.findViewById(R.id.list_job_parts);
			btnSaveAndSync = (Button) v.findViewById(R.id.btnSaveAndSync);
			
			// The more button belongs to the activity's action-bar custom view rather than to this
			// fragment's layout, so it is looked up there and made visible here.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			BtnLoadMore = new Button(mActivity);
			
			View Actionbar_View = mActivity.getSupportActionBar().getCustomView();
		
			
			label_job_parts_title.setTypeface(tf_dosis_light);
			topic_serial_no.setTypeface(tf_dosis_light);
			topic_items.setTypeface(tf_dosis_light);
			tpoic_qty.setTypeface(tf_dosis_light);
			topic_view.setTypeface(tf_dosis_light);
			work_completed.setTypeface(tf_dosis_light);
			txt_work_completed.setTypeface(tf_dosis_light);
			txt_no_job_parts.setTypeface(tf_dosis_light);
			
			btnSaveAndSync.setTypeface(tf_dosis_light);
			
		} 
		catch (Exception e) 
		{
			// Failures here are only logged, and setAppTitle still runs afterwards.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		
		setAppTitle();
		
	}
	
	private void setAppTitle()
	{
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try 
		{
			// Sets the shared action-bar title text and font each time the view is built.
			View Actionbar_View = mActivity.getSupportActionBar().getCustomView();
			TextView textViewAppTitle = (TextView) Actionbar_View.findViewById(R.id.textViewAppTitle);
			textViewAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			textViewAppTitle.setText("Jobs Manager");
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
		try 
		{
			// onStart runs every time the fragment becomes visible again, so the menu, the
			// listeners and the parts are all rebuilt and reloaded on each return.
			mManager = mActivity.getSupportFragmentManager();
			
			LoadMoreMenu();
			SetListeners();
			if(AppUtils.isOnline(mContext))
			{
				String url;
				url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/JobScheduleParts";
				new LoadJobParts(mActivity, this, FormUrl(), url).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				appJobsHelper = new AppJobsHelper(mContext);
				// Offline, the helper's result replaces the list; a null result hides the list and
				// shows the no-parts text instead of calling LoadItems.
				Lst_Job_Parts = appJobsHelper.getJobParts(Str_JobId);
				if(Lst_Job_Parts != null)
				{
					LoadItems();
				}
				else
				{
					listJobParts.setVisibility(View.GONE);
					txt_no_job_parts.setVisibility(View.VISIBLE);
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(MODULE, TAG+" Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * One shared click listener serves both buttons and dispatches on the view id; initUI must
	 * already have found them, otherwise the resulting exception is caught in onStart.
	 */
	public void SetListeners()
	{
		Btn_More.setOnClickListener(_OnClickListener);
		btnSaveAndSync.setOnClickListener(_OnClickListener);
	}
	
	public void LoadMoreMenu()
	{
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try 
		{
			// The titles must match the case strings in _OnMoreItemClickListener exactly, because
			// the click handler dispatches on the title text.
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.add_task_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("Job Comments", R.drawable.comments_drop_down_icon));
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		} 
		catch (Exception e) 
		{
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}
	
	public void ReInitializeValues()
	{
		TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);
		try
		{
			// The adapter is rebuilt, the counters are reset to their first-page values, and the
			// list is replaced with a new empty one.
			_AdapterPartsAdapter = null;
			_AdapterPartsAdapter = new JobPartsListAdapter(mActivity, Lst_Job_Parts);
			
			LastRecordNo   = 1;
			LastListSize   = 0;
			
			Lst_Job_Parts.clear();
			
			Lst_Job_Parts = null;
			Lst_Job_Parts = new ArrayList<JobPartsClass>();
			
		}
		catch (Exception e) 
		{
			Log.d(MODULE, TAG + " " + e.getMessage());

		}
	}
	
	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the search action resets the values; returning false leaves the editor's own
			// handling of the key to run.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				ReInitializeValues();
			}
			return false;
		}
	};

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View convertView, int position, long id)
		{
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");
			try 
			{
				MoreMenuModel mModelMore   = (MoreMenuModel) parent.getAdapter().getItem(position);
				
				// popupWindow is only assigned in ShowMoreMenu, which must therefore have run
				// before any item in this menu is clicked.
				if (popupWindow.isShowing()) 
					popupWindow.dismiss();
				
				switch (mModelMore.getTitle()) 
				{
				
					// Pops the top back-stack entry, then reads the entry second from the top; if
					// that entry is named "SearchJobListing", it pops back through that entry as
					// well (inclusive).
					case "Job Listing":
						
						  FragmentManager mManager = mActivity.getSupportFragmentManager(); 
						  mManager.popBackStack(); 
						  int fragmentsCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
						  String Str_TagName = mActivity.getSupportFragmentManager().getBackStackEntryAt((fragmentsCount-2)).getName();

						  int Int_EntryId = mActivity.getSupportFragmentManager().getBackStackEntryAt((fragmentsCount-2)).getId();
						 
						  if(Str_TagName.equals("SearchJobListing"))
						  {
							  mManager.popBackStack(Int_EntryId,
									    FragmentManager.POP_BACK_STACK_INCLUSIVE); 
						  }
				    	
						break;
						
					case "Add Task":
						GotoAddJobTaskView();
						break;
					case "Job Comments":
						
						GotoJobCommentsView();
						break;
						
					default:
						break;
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(MODULE, TAG+" Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	View.OnClickListener _OnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			try 
			{
				switch (v.getId()) 
				{
					case R.id.btnMore:
					
						ShowMoreMenu();
						break;
			
					case R.id.btnGlobalSearchInCategoryList:
						break;
						
					case R.id.btnSaveAndSync:
						HideKeyBoard();
						// The note is trimmed before sending, so "  replaced pump  " is sent as
						// "replaced pump", and an all-space note becomes an empty string.
						String Str_WorkCompleted = txt_work_completed.getText().toString().trim();
						uploadJobPartsWorkComplete(Str_WorkCompleted);
						
						break;
						
					default:
						break;
				}  
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(MODULE, TAG+" Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			switch(checkedId){
			default:
				break;
			}
		}
	};
	
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) 
		{
			// Records the first visible row each time the list scrolls.
			mSelectedPosition = firstVisibleItem;
		}
	};

	/**
	 * Sizes the ListView to the full height of its rows, so that it shows every row without
	 * scrolling.
	 */
	private void setListViewHeight(ListView listView,
			int group, int position) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;

		// Each row is built and measured with the list's width as an upper bound and no height
		// limit, and the measured heights are summed.
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			view = listAdapter.getView(i, null, listView);
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider per row plus 3 pixels for each unit of position; for example, 3 rows of
		// 50 px, a 2 px divider and position 3 give 150 + 6 + 9 = 165.
		int revaluatedHeight = (totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()))) + (position * 3);
		
		// A near-zero result, such as an empty adapter with no dividers, falls back to a fixed 200
		// pixels.
		if(revaluatedHeight < 10){
			revaluatedHeight = 200;
		}
		
		params.height = revaluatedHeight;

		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
	/**
	 * Sends a single pair whose key is the "JobId" constant and whose value is this fragment's job
	 * id.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> input = new ArrayList<Pair<String, String>>(2);

		try {
			 
			input.add(new Pair<String, String>(ARG_JOB_ID, Str_JobId));

		} catch (Exception e) {
			System.out
					.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return input;
	}
	
	/**
	 * Builds the save request's parameters in the order UserID, JobID, WorkCompleted, from the
	 * global user id, the job id and the trimmed note.
	 */
	public List<Pair<String, String>> FormUploadPartsWorkCompletedUrl(String Str_WorkCompleted)
	{
		TAG = "FormUploadJobStatusUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> input = new ArrayList<Pair<String, String>>(2);

		try 
		{
			input.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			input.add(new Pair<String, String>("JobID", Str_JobId));
			input.add(new Pair<String, String>("WorkCompleted",Str_WorkCompleted));
			
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return input;
	}
	
	/**
	 * Replaces the content frame with the add-task screen and puts it on the back stack, so back
	 * returns to this list; the job id and title are passed on under the same keys.
	 */
	public void GotoAddJobTaskView() {
		TAG = "GotoAddTask";
		Log.d(MODULE, TAG);
		try {

			FRAGMENT_TITLE = "Jobs Manager";

			FragmentAddJobTask JobTask_Fragment = new FragmentAddJobTask();

			Bundle args = new Bundle();
			args.putString(FragmentJobParts.ARG_JOB_ID, Str_JobId);
			args.putString(FragmentJobParts.ARG_JOB_TITLE, Str_Job_Title);
			JobTask_Fragment.setArguments(args);

			FragmentTransaction fragmentTransaction = mManager.beginTransaction();

			fragmentTransaction.replace(R.id.content_frame,JobTask_Fragment, FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	/**
	 * Works like GotoAddJobTaskView but opens the job history wall, passing the fixed EntityId and
	 * TaskFrom strings alongside the job id and title.
	 */
	public void GotoJobCommentsView()
	{
		TAG = "GotoJobCommentsView";
		Log.d(MODULE, TAG);
		try {

			FRAGMENT_TITLE = "Job Comments";

			FragmentJobHistoryWallList jobHistoryWallListFragment = new FragmentJobHistoryWallList();
			
			Bundle bundle = new Bundle();
			bundle.putString(FragmentJobParts.ARG_JOB_ID, Str_JobId);
			bundle.putString(FragmentJobParts.ARG_JOB_TITLE, Str_Job_Title);
			bundle.putString("EntityId", "5");
			bundle.putString("TaskFrom", "JobsManager");
			
			jobHistoryWallListFragment.setArguments(bundle);

			FragmentTransaction fragmentTransaction = mManager.beginTransaction();

			fragmentTransaction.replace(R.id.content_frame,jobHistoryWallListFragment, FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	/**
	 * Builds paged query parameters: the user id first, the category only under the condition
	 * below, the search term only when Is_Add_SearchText is true, and finally the record number as
	 * a decimal string, so 21 is sent as "21".
	 */
	public List<Pair<String, String>> FormMyContactUrl(int Int_Record_No,boolean Is_Add_SearchText) 
	{
		TAG = "FormMyContactUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> input = new ArrayList<Pair<String, String>>();

		try 
		{
			input.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			
			if(!AppUtils.G_CATEGORYID.equals("00000000-0000-0000-0000-000000000000"))
			{
				input.add(new Pair<String, String>("CategoryId", AppUtils.G_CATEGORYID));
			}
			if(Is_Add_SearchText)
			{
				input.add(new Pair<String, String>("SearchText", Str_SearchTerm));
			}
			input.add(new Pair<String, String>("RecordNumber",
					Integer.toString(Int_Record_No)));

		} catch (Exception e) {
			System.out
					.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return input;
	}
	
	public void HideKeyBoard()
	{
		try
		{
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			// Uses the window token of the fragment's root view; if there is no view yet, the
			// exception is caught and only printed.
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		// Every item is reported as handled, so the activity never gets a selection forwarded from
		// here.
		return true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
	}


	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		
		TAG = "LoadItems";
		Log.d(MODULE, TAG);

		// Reads the first visible row, then rebuilds the adapter over the current list, whether
		// that list came from the server or from local storage.
		listviewPosition = listJobParts.getFirstVisiblePosition();
		_AdapterPartsAdapter = new JobPartsListAdapter(mActivity,Lst_Job_Parts);
		
		// The work-completed note is taken from the first part only, and is empty when there are
		// no parts.
		String str_work_completed = (Lst_Job_Parts.size() > 0 ) ? Lst_Job_Parts.get(0).getWorkCompleted(): "";
		txt_work_completed.setText(str_work_completed);
		
		// A single part with a null or empty description counts as no parts; for example, one row
		// with description "" shows the no-parts text and never sets the adapter.
		if(_AdapterPartsAdapter.getCount() == 0 || (_AdapterPartsAdapter.getCount()  == 1 && (Lst_Job_Parts.get(0).getItemDescription() == null
				|| Lst_Job_Parts.get(0).getItemDescription().equals(""))))
		{
			txt_no_job_parts.setVisibility(View.VISIBLE);
		}
		else
		{
			if (_AdapterPartsAdapter.getCount() > 0) 
			{ 
				// The adapter is attached only when the first part has a non-empty part id; the
				// list is made visible either way.
				if(Lst_Job_Parts.size() > 0 && !Lst_Job_Parts.get(0).getJobPartId().equals("")){
					listJobParts.setAdapter(_AdapterPartsAdapter);
				}
				
				txt_no_job_parts.setVisibility(View.GONE);
				listJobParts.setVisibility(View.VISIBLE);
				listJobParts.setOnItemClickListener(this);
			}
		}
		
		// Always resizes the list to fit its rows, passing the part count as the position
		// argument.
		setListViewHeight(listJobParts, 0, Lst_Job_Parts.size());
	}
	
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		try {
			// A new popup is created on every tap over the adapter built by LoadMoreMenu; item
			// clicks go to _OnMoreItemClickListener, which dismisses it.
			popupWindow = new PopupWindow(mActivity);

			Drawable mDrawable = AppUtils.GetDrawable(	R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(mDrawable);

			ListView lv = new ListView(mActivity);
			lv.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "+ _AdapterMoreMenu.getCount());
			popupWindow.setFocusable(true);
			popupWindow.setContentView(lv);
			lv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measures with zero specs, which is the unspecified mode, so the list takes its
			// natural size before the popup is given a fixed width and wrap-content height.
			lv.measure(0, 0);
			lv.setOnItemClickListener(_OnMoreItemClickListener);
			popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

			lv.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

			popupWindow.showAsDropDown(Btn_More);

		} 
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} 
		catch (OutOfMemoryError e) {
			
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	public void parseJsonData()
	{
		
	}

	/**
	 * These interface callbacks, like the others below with empty bodies, do nothing, so the
	 * events they report are ignored by this fragment.
	 */
	@Override
	public void onOfflienQuotationItemsLoaded(boolean status,
			ArrayList<QuotationItemsClass> data, int id) {
		
	}

	@Override
	public void onDownloadQuotationItemsList(boolean status) {
		
	}

	@Override
	public void onJobPartsLoaded(boolean status, ArrayList<JobPartsClass> data,int id) 
	{
		TAG = "onJobPartsLoaded";
		Log.d(MODULE, TAG);
		// The id reports the outcome, as the messages show: 1 with status true replaces the list
		// and redraws it, 2 shows the empty text, 3 or 4 asks for a network connection, and 5 or 6
		// reports a failed load.
		if (status && id == 1) 
		{
			Log.d(MODULE, TAG+" Successfully loaded the JobParts");
			Lst_Job_Parts = data;
			LoadItems();
		}
		else if(id == 2)
		{
			Log.d(MODULE, TAG+" Successfully loaded the JobParts but size is");
			txt_no_job_parts.setVisibility(View.VISIBLE);
		}
		else if(id == 3 || id ==4)
		{
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
		}
		else if(id == 5 || id == 6)
		{
			Toast.makeText(mContext, " Sorry,could not load JobParts.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onJobPartsSaveAndSyncLoaded(boolean status,String updatedByJobPartsId, String statusDesc,String data, int id) 
	{
		// "01" confirms that the note was saved, and "02" asks the user to enter one; any other
		// code, or a false status, shows nothing.
		if (status)
		{
			if(updatedByJobPartsId.equals("01"))
			{
				AppUtils.showAlert(mActivity, "Job Parts", " Work Completed Details Updated Successfully. ", 0);
			}
			else if(updatedByJobPartsId.equals("02"))
			{
				Toast.makeText(mContext, " Please enter Work Completed. ", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDownloadProducts(boolean status) {
		
	}

	@Override
	public void onOfflienProductsLoaded(boolean status,
			ArrayList<ProductsClass> data, int id) {
		
	}

	@Override
	public void onDownloadJobPartsLoaded(boolean status) {
		
	}

	@Override
	public void onOfflienJobPartsLoaded(boolean status,
			ArrayList<JobParts> data, int id) {
		
	}

}

/*
 * Shows a dialog that lists records of one entity type, lets the user narrow them with a search
 * term, and hands the picked record's id and name back to the fragment that opened it. onCreate
 * takes the target fragment as the SelectRecordDialogListener and reads the EntityId argument.
 * onStart wires the listeners and starts a LoadCommonList with the UserId, EntityId and SearchText
 * parameters. LoadCommonList reports back through onCommontListLoaded, which stores the list in
 * Lst_Business and calls LoadItems to rebuild the adapter. A keyboard search empties the list,
 * cancels the running load and starts a new one; tapping a row calls onFinishSelect, then
 * dismisses the dialog and pops the back stack.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.CommonListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogFragmentRecordList extends DialogFragment implements CommonListListener {

	public static final String MODULE = "DialogFragRecordList";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Each method writes its own name here before logging, so a catch block reports whichever name
	 * was set last. Because it is static, every instance of this class and every listener below
	 * share it.
	 */
	public static String TAG = "";

	ActionBarActivity mActivity;
	Context mContext;

	private FragmentManager mManager;
	CommonListAdapter _AdapterBsList;
	/**
	 * Holds the records shown now. Each load result replaces it whole, and LoadItems copies it
	 * into a fresh adapter.
	 */
	ArrayList<CommonClass> Lst_Business;
	ArrayList<CommonClass> Lst_TotalBusiness;
	
	
    String Str_SearchTerm = "", Str_EntityId = "", Str_BusinessId = "";
	/**
	 * mSelectedPosition follows the first visible row through the scroll listener. LoadItems
	 * scrolls back to it after rebuilding the adapter.
	 */
	int ListViewPosition,mSelectedPosition;

	Fragment thisFragment;
	Bundle Args,mSavedInstanceState;
	SelectRecordDialogListener mCallBack;

	ListView LV_Alphabets, LV_BusinessList;
	TextView lbl_Empty;
	EditText Txt_Search;

	AsyncTask<Void, Void, Integer> _LoadBusinessList;
	/**
	 * Holds the load in flight, so that a new start or search can cancel it first.
	 */
	private LoadCommonList mLoadCommonList;

	String Str_Url = AppUtils.G_SITE_URL
			+ "/api/Services/ProspectorService.svc/ListParentCompanies";

	/**
	 * The target fragment set on this dialog must implement this; it receives the picked record's
	 * id and name.
	 */
	public static interface SelectRecordDialogListener {
		void onFinishSelect(String recordId, String recordName);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {

			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			thisFragment = getTargetFragment();
			// If the target fragment does not implement the listener, this cast throws
			// ClassCastException, which the catch below logs and sends as an error report.
			mCallBack = (SelectRecordDialogListener) thisFragment;
			mSavedInstanceState=savedInstanceState;
			_AdapterBsList = new CommonListAdapter(mActivity);
			Lst_Business = new ArrayList<CommonClass>();

			Args = getArguments();
			// Without an EntityId argument, Str_EntityId stays empty, so the title is Business
			// Listings and the load sends an empty EntityId.
			if(Args.containsKey("EntityId"))
				Str_EntityId=Args.getString("EntityId");


		} catch (Exception e) {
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.dialog_fragment_recordlist, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			// The dialog adds no items to the options menu.
			setHasOptionsMenu(false);
			if (view != null) {

				initUI(view);

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		    BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {

			LV_BusinessList = (ListView) view.findViewById(R.id.lvInDialogBusinessList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInDialogBusinessList);
			Txt_Search = (EditText) view.findViewById(R.id.txtSearchInDialogFragment);
			setAppTitle();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {

			TextView appTitle = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			appTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf"));
			
			 // The comparison ignores case. EntityId 16 gives Project Listings; any other value,
			 // including an empty one, gives Business Listings.
			 if(Str_EntityId.equalsIgnoreCase("16"))
			       appTitle.setText("Project Listings");
			  else
			    appTitle.setText("Business Listings");
			  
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
			// GotoSearchBusinessListing needs this to begin its transaction.
			mManager = mActivity.getSupportFragmentManager();
			if(LV_BusinessList !=null )
			{					
					Lst_Business=Lst_TotalBusiness;
					if(mSavedInstanceState !=null)
					{
						
					}
			}
			// Only the box is cleared; Str_SearchTerm keeps the last searched term. The load below
			// therefore repeats that search, or sends an empty term on the first start.
			Txt_Search.setText("");
			Txt_Search.requestFocus();
			HideKeyBoard();
			SetListeners();
			// Cancelling the previous load first keeps its late result from replacing this one's.
			if (mLoadCommonList != null)
				mLoadCommonList.cancel(true);
			LoadCommonList _loadBS = new LoadCommonList(mActivity, this,
					FormSearchParam(), 12, AppUtils.isOnline(mContext));
			mLoadCommonList = _loadBS;
			// Runs on the thread pool so it does not queue behind other AsyncTasks on the default
			// serial executor.
			_loadBS.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		    BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Needs the views found in initUI, so it can only run after onCreateView.
	 */
	public void SetListeners() {

		LV_BusinessList.setOnItemClickListener(_OnItemClickListener);
		LV_BusinessList.setOnScrollListener(_OnScrollListener);
		Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
	}

	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false lets the editor carry on with its default handling of the action.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				ReInitializeValues();
				Search();
			}
			return false;
		}
	};

	/**
	 * Replaces content_frame with a FragmentSearchBusinessList for Str_SearchTerm and adds it to
	 * the back stack under the same tag, so Back returns here. mManager must already be set by
	 * onStart, and any failure is only logged.
	 */
	public void GotoSearchBusinessListing() {
		TAG = "GotoSearchBusinessListing";
		Log.d(MODULE, TAG);
		try {

			FRAGMENT_TITLE = "SearchBusinessList";

			FragmentSearchBusinessList _BSListFrag = new FragmentSearchBusinessList();
			Bundle mArgs = new Bundle();
			mArgs.putString("B_SearchTerm", Str_SearchTerm);
			mArgs.putBoolean("B_IsAdvancedSearch", false);
			Log.d(MODULE, TAG + " Search Term is " + Str_SearchTerm);
			_BSListFrag.setArguments(mArgs);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, _BSListFrag,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			TAG = "GotoSearchBusinessListing";
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	public void Search() {
		TAG = "Search";
		Log.d(MODULE, TAG);
		try {
			
			HideKeyBoard();
			String searchTerm = Txt_Search.getText().toString();
			searchTerm = searchTerm.trim();
			// An empty or all-space term shows a toast and starts no load. A search from the
			// keyboard has already had its list emptied by ReInitializeValues.
			if (searchTerm.length() > 0) {
				Str_SearchTerm = searchTerm;
				// The load below is kept so that the next search or start cancels it before its
				// late results can overwrite newer ones.
				if (_LoadBusinessList != null)
					_LoadBusinessList.cancel(true);
				if (mLoadCommonList != null)
					mLoadCommonList.cancel(true);
				
				LoadCommonList _loadBS = new LoadCommonList(mActivity, this,
						FormSearchParam(), 12, AppUtils.isOnline(mContext));
				mLoadCommonList = _loadBS;
				_loadBS.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				if (AppUtils.isOnline(mContext)) {

				} else {

				}

			} else {
				Toast.makeText(mActivity, "Please enter search term ",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.d(MODULE, TAG + " " + e.getMessage());
		}

	}
	
	public void CloseThis()
	{					
		// Dismisses the dialog, then pops the top back-stack entry of the activity's fragment
		// manager.
		this.dismiss();
		mActivity.getSupportFragmentManager().popBackStack();
			
	}

	public void ReInitializeValues() {
		TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);
		try {
			// Starts again from an empty adapter and list, so LoadItems shows the empty label
			// until the next load result arrives.
			_AdapterBsList = null;
			_AdapterBsList = new CommonListAdapter(mActivity);
			LV_BusinessList.setAdapter(null);
				Lst_Business.clear();
				Lst_Business = null;
				Lst_Business = new ArrayList<CommonClass>();
			LoadItems();
		} catch (Exception e) {
			Log.d(MODULE, TAG + " " + e.getMessage());
		}
	}

	public Drawable GetDrawable(int R_ID) {
		TAG = "GetDrawable";
		Log.d(MODULE, TAG);
		// Decodes the resource into a bitmap, then wraps it in a drawable that uses this
		// fragment's resources for density.
		Bitmap src = BitmapFactory.decodeResource(getResources(), R_ID);
		Drawable d = new BitmapDrawable(getResources(), src);
		return d;

	}

	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
			    // The record is read from the list's own adapter, so the id and name match the
			    // tapped row. The listener is called before CloseThis, while the dialog is still
			    // attached.
			    CommonClass SelectedBS=(CommonClass)parent.getAdapter().getItem(position);
				String BusinessId =SelectedBS.getObjectId();
				String BusinessName=SelectedBS.getObjName();
				mCallBack.onFinishSelect(BusinessId,BusinessName);
				CloseThis();
			} catch (Exception e) {
				Log.d(MODULE, TAG + " Exception Occurs");
			}
		}

	};

	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		int size = 0;
		ListViewPosition = LV_BusinessList.getFirstVisiblePosition();
		_AdapterBsList = null;
		_AdapterBsList = new CommonListAdapter(mContext);

		size = Lst_Business.size();

		for (int i = 0; i < size; i++) {
			_AdapterBsList.addItem(Lst_Business.get(i));
		}

		// An empty list hides the ListView and shows the empty label. Otherwise the new adapter is
		// set and the list scrolls so that the row last seen at the top, for example row 7, is at
		// the top again.
		if (_AdapterBsList.getCount() == 0) {
			lbl_Empty.setVisibility(View.VISIBLE);
			LV_BusinessList.setVisibility(View.GONE);
		} else if (_AdapterBsList.getCount() > 0) {
			LV_BusinessList.setAdapter(_AdapterBsList);
			Log.d(MODULE, TAG + " Selected Business List Position >>>> "
					+ mSelectedPosition);
			LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);
			lbl_Empty.setVisibility(View.GONE);
			LV_BusinessList.setVisibility(View.VISIBLE);
		}

	}
	
	
	/**
	 * Builds two parameters: SearchText, and RecordNumber as decimal text. For example, RNumber 20
	 * gives RecordNumber "20".
	 */
	public List<Pair<String, String>> FormParentCompanyUrl(int RNumber) {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Lst_Param = new ArrayList<Pair<String, String>>(
				2);

		try {			
				Lst_Param.add(new Pair<String, String>("SearchText",
						Str_SearchTerm));
				Lst_Param.add(new Pair<String, String>("RecordNumber",Integer.toString(RNumber)));		
			
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return Lst_Param;
	}
	
	
	/**
	 * Every LoadCommonList started here gets these three parameters. SearchText is Str_SearchTerm,
	 * which stays empty until a search has been made.
	 */
	public List<Pair<String, String>> FormSearchParam() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> Lst_Param = new ArrayList<Pair<String, String>>(
				2);

		try {			
				Lst_Param.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
				Lst_Param.add(new Pair<String, String>("EntityId",Str_EntityId));
				Lst_Param.add(new Pair<String, String>("SearchText",Str_SearchTerm));		
			
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return Lst_Param;
	}

	/**
	 * getView must be non-null, so this only works while the fragment's view exists. It hides the
	 * keyboard using that view's window token.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// Set on every scroll callback, so it holds the current first visible row.
			mSelectedPosition =firstVisibleItem;

		}
	};
	
	/**
	 * Copies only the adapter rows of view type 0 into a new Lst_TotalBusiness, which onStart
	 * takes as the starting list.
	 */
	public void SetTotalBusinessList(){
		TAG = "SetTotalBusinessList";
		Log.d(MODULE, TAG);
	    Lst_TotalBusiness=new ArrayList<CommonClass>();
		for(int i=0;i<_AdapterBsList.getCount();i++)
		{		
			if(_AdapterBsList.getItemViewType(i)==0)
				 Lst_TotalBusiness.add((CommonClass) _AdapterBsList.getItem(i));
		}
	}

	long startTime = System.currentTimeMillis();

	private Date _lastTypeTime = null;

	// Starts a search once no key has been typed for one second
	TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

			// Each change schedules its own one-shot check one second later, after
			// beforeTextChanged has stamped the time. With keys at 0 ms and 600 ms, the first
			// check runs at 1000 ms and sees 600 + 1000 > 1000, so it does not search. The second
			// check runs at 1600 ms and searches.
			new Timer().schedule(new TimerTask() {

				@Override
				public void run() {
					Date currentTime = new Date();

					if ((_lastTypeTime.getTime() + 1000) <= currentTime
							.getTime()) {
						// Timer tasks run on a background thread, so the view work is posted to
						// the UI thread.
						mActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Log.d("<tag>", "typing finished!!!");
								ReInitializeValues();
								Search();
							}
						});

					} else {
						Log.d("<tag>", "Canceled");
						if (_LoadBusinessList != null) {
							_LoadBusinessList.cancel(true);
							_LoadBusinessList = null;
						}

					}

				}
			}, 1000);

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Stamped before each change, so every timer check measures from the latest keystroke.
			_lastTypeTime = new Date();

		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:

		default:

		}
		// Returns true for any item without acting on it.
		return true;
	}

	@Override
	public void onCommontListLoaded(boolean Logged, ArrayList<CommonClass> CLlist,
			int SearchMode, int SequenceKey) {
		TAG="onCommontListLoaded";
		Log.d(MODULE, TAG);		
		// SearchMode chooses the outcome. Mode 1 with Logged true shows the list if the views
		// exist, and mode 2 shows it whatever Logged is. Modes 3 or 4 ask for a network
		// connection, modes 5 or 6 report a failed load, and any other mode changes nothing.
		if (Logged && SearchMode == 1) {		
			Log.d(MODULE, TAG+" Successfully loaded the common list size is - "+CLlist.size());
			if(LV_BusinessList !=null)
			{			
				Lst_Business=CLlist;
				LoadItems();
			}
			

		} else if (SearchMode == 2) {
			Log.d(MODULE, TAG+" Successfully loaded the common list but size is - "+CLlist.size());			
			Lst_Business=CLlist;
			LoadItems();
			
		} else if (SearchMode == 3 || SearchMode == 4) {
			Toast.makeText(mContext,
					" Turn on your network connection.", Toast.LENGTH_SHORT)
					.show();
		} else if (SearchMode == 5 || SearchMode == 6) {
			Toast.makeText(mContext,
					" Sorry,could not load business list.",
					Toast.LENGTH_SHORT).show();
		}
		
	}

}

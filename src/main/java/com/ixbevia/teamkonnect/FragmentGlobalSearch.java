/*
 * Shows a search form with a keyword box and category and location spinners, and on search opens a
 * results fragment carrying the chosen ids and the trimmed keyword. Category and county lists come
 * from the local database; if a table is empty, a background loader fetches it and reports back
 * through onCatListLoaded or onCountyListLoaded. The spinner listeners keep Str_CategoryId and
 * Str_LocationId in step with the selections. When the view is torn down, onDestroyView snapshots
 * these fields into mSavedInstanceState, and onStart reads them back through
 * PerformOnStartOperation before it re-binds the spinners, the selections and the listeners. A
 * More button in the action bar opens a dropdown whose one entry opens the add-business screen.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.CategoryListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCategoryList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCountyList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCountyHelper;
import com.ixbevia.teamkonnect.listeners.CatListListener;
import com.ixbevia.teamkonnect.listeners.CountyListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both loader listener interfaces so the background list loads can hand their results
 * straight to this fragment's spinners; onContListLoaded is required by one of them and does
 * nothing here.
 */
public class FragmentGlobalSearch extends Fragment implements CatListListener, CountyListListener

{
	public static final String MODULE = "FragmentGlobalSearch";
	/**
	 * Static and shared by every instance, and reassigned at the start of most methods, so it
	 * holds the label of whichever method logged last.
	 */
	public static String TAG ="";
	ActionBarActivity mActivity;
	Context mContext;
	
	// Search Fields
	String Str_SearchTerm="";
	
	//Below array list used for asking business categories 
	ArrayList<CategoryClass> Lst_Category;
	CategoryListAdapter _AdapterCatList;
	
	/**
	 * Starts empty rather than null, so the spinners can be bound before any loader returns.
	 */
	ArrayList<County> Lst_County;
	
	// UI Elements
	EditText Txt_Keyword;
	Spinner Spinner_Location;
	Spinner Spinner_Category;
	Button Btn_Search;
	
	/**
	 * Comes from the activity's action bar custom view, not from this fragment's layout, so it
	 * outlives this fragment's view.
	 */
	Button Btn_More;
	/**
	 * Replaced on each ShowMoreMenu call; the item click listener dismisses whichever popup was
	 * created last.
	 */
	PopupWindow popupWindow;
	
	//Backstack Fields;
	public static String FRAGMENT_TITLE="";
	/**
	 * Fetched again in onStart so navigation uses the manager of the activity the fragment is
	 * currently attached to.
	 */
	private FragmentManager mManager;
	//Saved Instance State
   Bundle mSavedInstanceState;
	
	
	
	static final String ARG_SAVED_STATE="AdvancedSearchSavedState";
	/**
	 * These keys are written by both getSavedState and onSaveInstanceState and read by
	 * PerformOnStartOperation, so a renamed key must change in all three places.
	 */
	static final String ARG_SEARCH_TEXT = "AdvancedSearchSearchText";
	static final String ARG_CAT_ID = "AdvancedSearchCategoryId";
	static final String ARG_COUNTY_ID = "AdvancedSearchCountyId";
	static final String ARG_CAT_LIST = "AdvancedSearchCategoryList";
	static final String ARG_COUNTY_LIST = "AdvancedSearchCountyList";
	
	
	//Keep Track Of Filter search
	ArrayList <Integer > mSelectedItems = new  ArrayList<Integer>();
	
	/**
	 * Both ids start at this value, and selecting spinner position 0 resets them to it.
	 */
	String Str_CategoryId="00000000-0000-0000-0000-000000000000";
	String Str_LocationId="00000000-0000-0000-0000-000000000000";

	/**
	 * Replaced in onCreate by the fragment arguments, which may be null; it is read only for a log
	 * line.
	 */
	Bundle Args = new Bundle();

	/**
	 * Built in LoadMoreMenu during onStart and shown by ShowMoreMenu.
	 */
	private MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;

	/**
	 * Rebuilt as all false by every ConverToArray call; it is the initial check state of the
	 * filter dialog.
	 */
	boolean checkedItems[];

	@Override
	
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	TAG ="onCreate";
	Log.d(MODULE,TAG);
	
		try
		{
			mContext = getActivity();
			// The cast requires the host to be an ActionBarActivity; any other host throws here,
			// and the catch below logs and reports it, leaving mManager unset.
			mActivity = (ActionBarActivity) getActivity();
			mManager = mActivity.getSupportFragmentManager();
			// Kept so onCreateView and onStart can tell a re-created fragment from a fresh one;
			// onDestroyView later replaces it with its own snapshot.
			mSavedInstanceState = savedInstanceState;

			
			// Initial Category & County List
			Lst_Category = new ArrayList<CategoryClass>();
			Lst_County = new ArrayList<County>();
			
		
			
			Args = getArguments();
			
		
			
		}
		
		catch (Exception e) {
			
			Log.e(MODULE, TAG +" Exception Occurs : "+ e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : "+ e);
			// Errors here are logged and reported but not rethrown, so the fragment goes on with
			// whatever fields were set before the failure.
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		}
	
		
		
	}
	
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_globalsearch, container,
				false);

		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try {

			
			// has option menu
			setHasOptionsMenu(false);

			// initUI leaves fields null if a lookup fails, which is why the spinner binding below
			// checks for null.
			if (view != null) {
				// initialise the ui
				initUI(view);

			}

			// Set The Adapters
			if (savedInstanceState == null) {

				// A fresh start reads the cached category table; a restored start skips this and
				// uses the lists saved in the bundle instead.
				ArrayList<CategoryClass> Lst_Temp = new AppCategoryHelper(mContext).getCategoryListForSpinner("Select * from category");
				// An empty or null result starts LoadCategoryList on the thread pool, and the
				// spinner is filled later when it calls onCatListLoaded.
				if ((Lst_Temp != null)&& (Lst_Temp.size() > 0)) {
					if (Spinner_Category != null) {

						Lst_Category = Lst_Temp;

						Spinner_Category.setAdapter(AppUtils.SetSpinnerCategoryClass(mActivity, Lst_Category));

					}
				} else {

					// Nothing cached locally, load the categories in the background

					new LoadCategoryList(mActivity, this, false, true, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						

				}
				// Counties follow the same pattern: the cached table first, otherwise
				// LoadCountyList calls onCountyListLoaded when it finishes.
				ArrayList<County> Lst_TempCounty = new AppCountyHelper(mContext).getCountyList("Select * from county");
				if ((Lst_TempCounty != null)&& (Lst_TempCounty.size() > 0)) {
					if (Spinner_Location != null) {

						Lst_County = Lst_TempCounty;

						Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));

					}
				} else {

					// Nothing cached locally, load the counties in the background

					new LoadCountyList(mActivity, this, null, "Loading categories & locations...Please wait...").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						

				}

				
				
			
				
			}
			
			// Retrieve The saved State
			
			else if (savedInstanceState != null) {
				
				// Restores the lists, ids and term from the bundle; onStart runs the same restore
				// again and then binds the restored data.
				PerformOnStartOperation();
				
			}
		
			
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : "+ e);
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		}

		return view;

	}

	

	private void initUI(View view) {

		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {

			 // The spinners, keyword box and Search button are looked up in this fragment's
			 // inflated layout.
			 Spinner_Location = (Spinner) view
					.findViewById(R.id.spinnerLocationInAdvancedSearch);
			 Txt_Keyword = (EditText) view.findViewById(R.id.txtKeywordInAdvancedSearch);
			 Spinner_Category = (Spinner) view.findViewById(R.id.spinnerCategoryInAdvancedSearch);
			 Btn_Search = (Button) view.findViewById(R.id.btnSearchInAdvancedSearch);
			 // Fails if the action bar has no custom view; the catch only logs, so Btn_More stays
			 // null and SetListeners would then throw inside onStart's catch.
			 Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			 Btn_More.setVisibility(View.VISIBLE);
			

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
			
		
			// Runs before the adapters are bound so that any saved lists replace the ones loaded
			// in onCreateView.
			PerformOnStartOperation();

			
			
			// Non-null either after re-creation or after onDestroyView took a snapshot, such as on
			// return from the results screen through the back stack; in both cases the keyword and
			// the saved spinner positions are put back.
			if (mSavedInstanceState != null) {
				
			
				Txt_Keyword.setText(Str_SearchTerm);
				
				Spinner_Category.setAdapter(AppUtils.SetSpinnerCategoryClass(mActivity, Lst_Category));	
				Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
				// The saved id is turned back into an adapter position, so the ids and the lists
				// must come from the same snapshot.
				Spinner_Category.setSelection(AppUtils.GetCategorySelectedPosition(Lst_Category,Str_CategoryId));
				Spinner_Location.setSelection(AppUtils.GetCountySelectedPosition(Lst_County,Str_LocationId));
				
			} else
				
			{
				
				
				// A fresh start binds whatever lists onCreateView set, which may still be empty
				// while a loader runs.
				Spinner_Category.setAdapter(AppUtils.SetSpinnerCategoryClass(mActivity, Lst_Category));
				
				Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
				
			}
			
		

			// Must run before SetListeners wires Btn_More, so the More menu adapter already exists
			// when the first click reaches ShowMoreMenu.
			LoadMoreMenu();
			// Set the listeners

			SetListeners();

		
			
			
		}

		catch (Exception e) {
			
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : "+ e);
			BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
		}

	}

	
	
/**
 * The Search and More buttons share one click listener that tells them apart by view id.
 */
public void SetListeners(){
	
	// Search Button
	
	Btn_Search.setOnClickListener(_OnClickListener);
	
	// Set Listener For category
	
	Spinner_Category.setOnItemSelectedListener(_OnCategoryItemSelectedListener);
	
	// Set Listener for location
	
	Spinner_Location.setOnItemSelectedListener(_OnLocationItemSelectedListener);
	
	// Editor Action Listener
	
	Txt_Keyword.setOnEditorActionListener(_onSearchTextEdit);
	
	Btn_More.setOnClickListener(_OnClickListener);
	
	
	
	
	
}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu, inflater);
		// With setHasOptionsMenu(false) set in onCreateView, the framework does not call this or
		// onOptionsItemSelected for this fragment.
		inflater.inflate(R.menu.main, menu);
		

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

	 // Consumes every item without acting on it.
	 return true;
	}

	@Override
	public void onDestroyView() {
		// Takes the snapshot here because, on a back-stack replace, the fragment instance survives
		// but its view does not, and onSaveInstanceState is not guaranteed to run before return.
		super.onDestroyView();
	// Save State
		
		mSavedInstanceState = getSavedState();
		
		
		
	}
	
	/**
	 * Rebuilt on every onStart, so the menu always has exactly this one entry.
	 */
	public void LoadMoreMenu() {

		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try {

			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			// This entry sits at position 0, which is what _OnItemClickListener checks to open the
			// add-business screen.
			Lst_MoreMenu.add(new MoreMenuModel("Add Business",
					R.drawable.addbusiness_nor_640));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		}

		catch (Exception e) {

			Log.d(MODULE, TAG + " Exception Occurs " + e);

		}

	}


	/**
	 * Does nothing when no snapshot exists; otherwise it overwrites the lists, both ids and the
	 * search term from the bundle.
	 */
	public void PerformOnStartOperation(){
		
		
		TAG="PerformOnStartOperation";
		Log.d(MODULE,TAG);
		
		// Restore the saved search state
		
		if (mSavedInstanceState != null) {
			
		
			Log.d(MODULE, TAG + "Saved Instance State is " + Args);
			// If a key is absent the field becomes null, and later binding or saving would carry
			// that null along.
			Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_CAT_LIST);
			Lst_County = mSavedInstanceState.getParcelableArrayList(ARG_COUNTY_LIST);
			Str_CategoryId = mSavedInstanceState.getString(ARG_CAT_ID);
			Str_LocationId = mSavedInstanceState.getString(ARG_COUNTY_ID);
			
			Str_SearchTerm=mSavedInstanceState.getString(ARG_SEARCH_TEXT);
			
			
			
			Log.d(MODULE, TAG + " Saved Location Id Is"
					+ Str_LocationId);
		}
		
			
		
	}
	
	
    
    /**
     * Hides the keyboard before leaving so it does not stay open over the next screen.
     */
    public void GotoAddBusinessFragment() {

		TAG = "GotoAddBusinessFragment";
		Log.d(MODULE, TAG);

		HideKeyBoard();

		// The static title doubles as the fragment tag and the back-stack entry name.
		FRAGMENT_TITLE = "AddBusinessFragment";

		FragmentAddBusiness _FragAddBusiness = new FragmentAddBusiness();

		FragmentTransaction transaction = mManager.beginTransaction();

		// Replacing and adding to the back stack tears down this view, which triggers the
		// onDestroyView snapshot that onStart restores on Back.
		transaction.replace(R.id.content_frame, _FragAddBusiness,
				FRAGMENT_TITLE);

		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();

	}

	/**
	 * Called only from Search, after Str_SearchTerm has been checked as non-empty.
	 */
	public void GotoSearchBusinessListing() {

		TAG = "GotoSearchBusinessListing";
		Log.d(MODULE, TAG);

		FRAGMENT_TITLE = "SearchBusinessList";

		FragmentSearchBusinessList _FragSearchBusinessListing = new FragmentSearchBusinessList();

		// A local bundle that shadows the Args field; the results fragment reads these four keys.
		Bundle Args = new Bundle();
		Args.putString("B_CategoryId", Str_CategoryId);
		Args.putString("B_CountyId", Str_LocationId);
		Args.putString("B_SearchTerm", Str_SearchTerm);
		// Keep the Advanced Search Switch ON
		Args.putBoolean("B_IsAdvancedSearch", true);

		Log.d(MODULE, TAG + " Search Term is " + Str_SearchTerm);

		_FragSearchBusinessListing.setArguments(Args);
		
		
		FragmentTransaction transaction = mManager.beginTransaction();

		transaction.replace(R.id.content_frame,
				_FragSearchBusinessListing, FRAGMENT_TITLE);

		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();

	}

	
	public void HideKeyBoard() {

		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);

		try {

			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(mContext.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

		} catch (Exception e) {

			e.printStackTrace();
			
		}

	}
 
	/**
	 * Builds request parameters holding only the user id pair, despite the initial capacity of
	 * two.
	 */
	public List<Pair<String, String>> FormUrl() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Parameters = new ArrayList<Pair<String, String>>(
				2);

		try {

			Parameters.add(new Pair<String, String>("UserID", AppUtils.G_USERID));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return Parameters;

	}

	
	// Filter Popup
	
	
    public void ShowPopup(){
    	  
		  // Builds a multi-choice dialog over the category names; choices build up in
		  // mSelectedItems as list indices.
		  TAG="ShowPopup";
		  Log.d(MODULE,TAG);
		  
		  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		  // Java evaluates arguments left to right, so ConverToArray resets checkedItems before
		  // the dialog reads it, and every box starts unchecked.
		  builder.setTitle(R.string.app_name)
		  .setMultiChoiceItems(ConverToArray(Lst_Category), checkedItems,new DialogInterface.OnMultiChoiceClickListener()
					{  
		  
		         @Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked)
		         {
		                 if(isChecked)
		                 {
		                        // For example, ticking the third row adds 2.
		                        mSelectedItems.add(which);
		                 }
		                 else if(mSelectedItems.contains(which))
		                 {
		                        // Boxing with Integer.valueOf makes remove delete the value, not
		                        // the element at that index; remove(2) on a list such as [5, 2]
		                        // would drop the wrong entry.
		                        mSelectedItems.remove(Integer.valueOf(which));
		                 }
		         } 
		  } )
		  								 // Set the action buttons
					     .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
					         @Override
					public void onClick(DialogInterface dialog, int id) {
					          
						    	  TAG="ShowPopup-Positive Button";
						    	  // Only logs the indices; nothing in this fragment reads
						    	  // mSelectedItems afterwards.
						    	  Log.d(MODULE,TAG +" Selected Items Are " + mSelectedItems);
					        
					     }
					 })
					 .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					     @Override
					    public void onClick(DialogInterface dialog, int id) {
					    	

					    	 
					    	 
					    }
		  
		     }); 
		
		  AlertDialog dialog = builder.show();
		 
		 
			  }

    /**
     * Any other view id falls to the default and is ignored; exceptions are logged and reported,
     * not rethrown.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			try{
				
				int id = view.getId();
				switch (id)
				
				{
				
				case R.id.btnSearchInAdvancedSearch:
					
					// Search with the entered keyword and the selected category and location
					
					Search();
					
					break;
					
				case R.id.btnMore:
				
					ShowMoreMenu();
					break;
				
				
				default:
					
					break;
					
				}
				
			}
			
	
			catch (Exception e) {
				
				e.printStackTrace();
				Log.e(MODULE,TAG +" Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}
			
		}
	};
	
	
	// Search for the business
	
	public void Search(){


		// Hide the Keyboard
		HideKeyBoard();
			// Trimming means an input of only spaces becomes empty and gets the toast instead of a
			// search.
			Str_SearchTerm = Txt_Keyword.getText().toString().trim();
		
		if (Str_SearchTerm.length() > 0) {

			// open the Search Business Listing Fragment
			
			GotoSearchBusinessListing();
		} else {

			Toast.makeText(mActivity,
					"Please enter search keyword", Toast.LENGTH_LONG)
					.show();
		}
		
	}
	
	
	 /**
	  * Returning false leaves the editor's own handling of the action in place after Search runs.
	  */
	 TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				
				Search();
				

			}
			return false;
		}
	};
	
	
	
	/**
	 * Position 0 resets the id to its initial value; any other position maps to list index minus
	 * one, so position 3 selects Lst_Category.get(2).
	 */
	AdapterView.OnItemSelectedListener _OnCategoryItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View view, int position,
				long id) {
			
			TAG="OnItemClickListener";
			Log.d(MODULE,TAG);

			try
			{
				
				HideKeyBoard();
				
				if (position!=0)
				{
					
				// A position past the list's end throws, and the catch logs and reports it while
				// Str_CategoryId keeps its old value.
				Str_CategoryId = Lst_Category.get(position-1).getCategoryId();
				
					
				}
				
				else
				{
					
					
					Str_CategoryId="00000000-0000-0000-0000-000000000000";
					
				}
				
			}
			
			catch (Exception e) {
				
				e.printStackTrace();
				Log.e(MODULE,TAG +" Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}
			
		}

		

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
	};
	
	
	/**
	 * Same mapping as the category listener, over Lst_County: position 0 resets the id, position n
	 * reads Lst_County.get(n - 1).
	 */
	AdapterView.OnItemSelectedListener _OnLocationItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View view, int position,
				long id) {
			
			TAG="OnItemClickListener";
			Log.d(MODULE,TAG);

			try
			{
				
				HideKeyBoard();
				
				if (position!=0)
				{
					
				Str_LocationId = Lst_County.get(position-1).getCountyId();
					
				}
				
				else
				{
					
					
					Str_LocationId="00000000-0000-0000-0000-000000000000";
					
				}
				
			}
			
			catch (Exception e) {
				
				e.printStackTrace();
				Log.e(MODULE,TAG +" Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	};
	
    
    /**
     * Returns the category names in list order and, as a side effect, resizes checkedItems to
     * match and clears it, so the two arrays stay index-aligned.
     */
    public String[] ConverToArray(ArrayList<CategoryClass> _Lst_Cat){
    	
    	 
		  String[] Str_Scan = new String[_Lst_Cat.size()];
		  
		  checkedItems = new boolean[_Lst_Cat.size()];
		  
		  for (int i=0;i<_Lst_Cat.size();i++){
			  
			  Str_Scan[i] = _Lst_Cat.get(i).getCategoryName();
		  
		  checkedItems[i] = false;
			  
		  }
		  
		  return Str_Scan;
		  	
    }
    

   /**
    * Packs the same five values as onSaveInstanceState into a new bundle so the state survives a
    * view teardown without a system save.
    */
   public Bundle getSavedState(){
        	
	   	
	   	 Bundle Args = new Bundle();
	   	
	   	 TAG="getSavedState";
	   	 Log.d(MODULE,TAG);
		
		// Search Term
		Args.putString(ARG_SEARCH_TEXT,Str_SearchTerm);
		// Category Id
		Args.putString(ARG_CAT_ID,Str_CategoryId);
		// County Id
		Args.putString(ARG_COUNTY_ID,Str_LocationId);
		// Category List
		Args.putParcelableArrayList(ARG_CAT_LIST,Lst_Category);
		// County List
		Args.putParcelableArrayList(ARG_COUNTY_LIST,Lst_County);
		
		
		Log.d(MODULE,TAG + " Category Id Saved " + Str_CategoryId);
		Log.d(MODULE,TAG + " County Id Saved " + Str_LocationId);
		Log.d(MODULE,TAG + " Category List Saved " + Lst_Category);
		Log.d(MODULE,TAG + " County List Saved " + Lst_County);
		Log.d(MODULE,TAG + " Search Text Saved " + Str_SearchTerm);
		
		
		return Args;
   }

	/***************************************************************************
	 * Method Name - onCatListLoaded
	 * 
	 * Description - Notify the UI that category list load
	 * 
	 * Where Called - Override
	 **************************************************************************/

	@Override
	public void onCatListLoaded(boolean success, ArrayList<CategoryClass> output,
			int errorCode) {
		// Runs when LoadCategoryList finishes; only the outcome decides which branch updates the
		// spinner or shows a toast.
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);

		if (success) {
			

			Log.d(MODULE, TAG
					+ " Successfully loaded the Category list size is - "
					+ output.size());

			
			Lst_Category = output;
			Spinner_Category.setAdapter(AppUtils.SetSpinnerCategoryClass(mActivity, Lst_Category));

			

		} else {
			// Code 2 keeps the current list and only re-binds the spinner; codes 3 and 4 and codes
			// 5 and 6 show toasts, and any other code does nothing.
			if (errorCode == 2) {
				
			
				
				

				Log.d(MODULE, TAG
						+ " Successfully loaded the Category list but size is - "
						+ output.size());

				
				Spinner_Category.setAdapter(AppUtils.SetSpinnerCategoryClass(mActivity, Lst_Category));

			}

			else if ((errorCode == 3) || (errorCode == 4)) {
				
				
				Toast.makeText(mContext,

				" Turn on your network connection.", Toast.LENGTH_SHORT).show();
			}

			else if ((errorCode == 5) || (errorCode == 6))

			{
				Toast.makeText(
						mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
				
				

			}

		}

	}
	
	
	

	@Override
	public void onContListLoaded(boolean success, ArrayList<MyContactClass> output,
			int errorCode) {
		
		
	}

	/**
	 * Writes the same keys getSavedState uses, so PerformOnStartOperation can restore from either
	 * bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);

		savedInstanceState.putString(ARG_SEARCH_TEXT,Str_SearchTerm);
		// Category Id
		savedInstanceState.putString(ARG_CAT_ID,Str_CategoryId);
		// County Id
		savedInstanceState.putString(ARG_COUNTY_ID,Str_LocationId);
		// Category List
		savedInstanceState.putParcelableArrayList(ARG_CAT_LIST,Lst_Category);
		// County List
		savedInstanceState.putParcelableArrayList(ARG_COUNTY_LIST,Lst_County);
		
		
		Log.d(MODULE,TAG + " Category Id Saved " + Str_CategoryId);
		Log.d(MODULE,TAG + " County Id Saved " + Str_LocationId);
		Log.d(MODULE,TAG + " Category List Saved " + Lst_Category);
		Log.d(MODULE,TAG + " County List Saved " + Lst_County);
		Log.d(MODULE,TAG + " Search Text Saved " + Str_SearchTerm);
	}
	
	
	
	
	
	/**
	 * Unlike the category callback, every handled failure code also replaces Lst_County with
	 * output and re-binds the spinner.
	 */
	@Override
	public void onCountyListLoaded(boolean success, ArrayList<County> output,
			int errorCode) {
		
		TAG = "onCountyListLoaded";
		Log.d(MODULE, TAG);

		if (success) {

			Log.d(MODULE, TAG
					+ " Successfully loaded the County list size is - "
					+ output.size());

			
			Lst_County = output;
			Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,Lst_County));

			

		} else {
			if (errorCode == 2) {
				
				
				
				Log.d(MODULE, TAG
						+ " Successfully loaded the County list but size is - "
						+ output.size());

				
				Lst_County = output;
				Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,Lst_County));

			} else if ((errorCode == 3) || (errorCode == 4)) {
				
				
				
				Toast.makeText(mContext,

				" Turn on your network connection.", Toast.LENGTH_SHORT).show();
				

				// Here output replaces the list and is bound right away, so the spinner shows
				// whatever the loader returned with the error code.
				Lst_County = output;
				Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,Lst_County));

			}

			else if ((errorCode == 5) || (errorCode == 6))

			{
				
				
				
				Toast.makeText(
						mContext,
						" Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
				
				

				Lst_County = output;
				Spinner_Location.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity,Lst_County));
				

			}

		}

	}
	
	
	

/**
 * Builds a fresh popup each call, containing a ListView over the More menu adapter and anchored
 * below Btn_More.
 */
public void ShowMoreMenu() {

		
		TAG="ShowMoreMenu";
		  Log.d(MODULE,TAG);
		  

		  popupWindow = new PopupWindow(mActivity);

			Drawable drawbale = AppUtils.GetDrawable(
					R.drawable.menu_dropdown_panel_example, mActivity);

			popupWindow.setBackgroundDrawable(drawbale);


	 
			ListView _MoreMenuList = new ListView(mActivity);

			

			_MoreMenuList.setAdapter(_AdapterMoreMenu);
			
			Log.d(MODULE,TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
			

			// Focusable so the popup takes input focus; the background drawable set above lets it
			// be dismissed by touches outside.
			popupWindow.setFocusable(true);
			popupWindow.setContentView(_MoreMenuList);

			// get the width of the More Menu view.
			int width = (int) getResources().getDimension(R.dimen.more_menu_width); 

			// to get the measurements, measure it
	   		_MoreMenuList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)); 
	   		// Measuring with zero specs, which are unspecified, computes the list's natural size,
	   		// but the popup width comes from the dimension resource instead.
	   		_MoreMenuList.measure(0,0);
	   		
	   		// Set On ItemClickListener 
	   	_MoreMenuList.setOnItemClickListener(_OnItemClickListener);
	   		
	   		
			// Set the width and height properties

			popupWindow.setWidth(width);

			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

			// Set the list background

			_MoreMenuList.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

			// Anchors to Btn_More, so the button must have been laid out on screen.
			popupWindow.showAsDropDown(Btn_More);
	
	}
	
	
	/**
	 * Dismisses the popup first, then acts on the position; only position 0, the add-business
	 * entry, leads anywhere.
	 */
	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			
              TAG="OnItemClickListener";
			  Log.d(MODULE,TAG);
			  Log.d(MODULE,TAG +"More item Selected");

			try
			{
				
				// Dismiss the popup window
				
				if(popupWindow.isShowing())
				{
					popupWindow.dismiss();
					
				}
				
				// Handle the selected menu item
				
				if (position == 0) {

					GotoAddBusinessFragment();
				}
				
				}

			catch (Exception e) {
				
				e.printStackTrace();
				Log.e(MODULE,TAG +" Exception Occurs : "+ e);
				BugUtils.sendErrorReport(mActivity,mContext,e,MyApplication.isActivityVisible());
			}
			
			
	}
		
		
		
	};
	
	
}

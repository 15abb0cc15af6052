/*
 * Shows the contacts of one company, or one matching contact, in a list, and leads from them to
 * add, edit, task and comment screens. onCreateView picks a source from its arguments. It either
 * starts a LoadContactList task on the thread pool, whose result returns through
 * onContactListLoaded, or queries the local contact tables when offline. Both paths fill
 * Lst_Contacts and call LoadItems, which needs initUI to have bound the views first. The More
 * button opens a popup built from the menu that LoadMoreMenu prepares in onStart, and scroll
 * position and list are written back into the arguments bundle on pause, view teardown and
 * navigation.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadContactList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.listeners.ContactLstListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each LoadContactList started here gets this fragment as its ContactLstListener, so list results
 * arrive in onContactListLoaded while onContactDetailLoaded is left empty.
 */
public class FragmentContactList extends Fragment implements ContactLstListener{

	public static final String MODULE = "FragmentContactList";

	/**
	 * Static and overwritten at the start of most methods, so it holds the name of whichever
	 * method logged last, across all instances.
	 */
	public static String TAG = "";
	static final String ARG_CONTACT_LIST = "ContactList"; 
	static final String ARG_CONTACT_LIST_POSITION = "clPosition"; 
	/**
	 * Key under which the getSavedState bundle is stored inside the fragment's own arguments, so
	 * the state stays with the instance while it sits on the back stack.
	 */
	static final String ARG_SAVED_STATE = "BusinessListSavedState"; 

	Context mContext;
	ActionBarActivity mActivity;
	/**
	 * Index of the first visible row. The scroll listener updates it, getSavedState and
	 * onSaveInstanceState persist it, and LoadItems restores it as the top row.
	 */
	int mSelectedPosition;
	int ListViewPosition;
	/**
	 * Non-null once onCreate receives a saved state or once onPause, onDestroyView,
	 * onSaveInstanceState or GotoAddContactFragment has run, and onStart reloads the list only in
	 * that case.
	 */
	Bundle mSavedInstanceState;
	/**
	 * Static, so the tag and back-stack name set by one navigation method is reused by
	 * GotoEditContactFragment, GotoViewTaskFragment and GotoCommentsFragment, which do not set it.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Holds the same reference getArguments returns, so the state bundles put into it later stay
	 * attached to this fragment.
	 */
	Bundle Args;
	private FragmentManager mManager;

	ArrayList<ContactClass> Lst_Contacts = new ArrayList<ContactClass>();
	ListView LV_ContactList;
	TextView lbl_Empty;
	TextView lbl_Heading;
	Button Btn_More;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	ContactListAdapter _AdapterContactList;
	private MoreMenuAdapter _AdapterMoreMenu;

	String Str_CompanyId = "";
	String str_CompanyName = "";
	String Str_Url = "";
	/**
	 * When true, only a network check gates the remote load and there is no fallback to the local
	 * database.
	 */
	boolean isAllAccount = false;
	
	/**
	 * Either flag makes the loaded list be narrowed to a single contact through
	 * GetContactFromList.
	 */
	boolean IsMyContact = false;
	boolean IsPrimaryContact=false;
	/**
	 * onCreateView sets objContListCls when the arguments hold the IsMyContact key and
	 * objBusListCls otherwise; GetContactFromList tries objContListCls first.
	 */
	MyContactClass objContListCls;
	BusinessListClass objBusListCls;
	PopupWindow popupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		TAG ="onCreate";
		Log.d(MODULE,TAG);
		try{
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			// Endpoint handed to every LoadContactList started here, together with the parameter
			// pairs from FormUrl or FormMyContactUrl.
			Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/GetContactDetails";
			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			// Kept as a field because onPause, onDestroyView and GotoAddContactFragment write
			// saved state into this bundle.
			Args = getArguments();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			Log.e(MODULE,TAG+" Exception Occurs : "+e);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG ="onAttach";
		Log.d(MODULE,TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Starts empty on every view creation, so a recreated view shows nothing until a loading
		// path below or onStart fills it.
		Lst_Contacts = new ArrayList<ContactClass>();
		View mLayout = inflater.inflate(R.layout.fragment_contactslist, container, false);
		TAG ="CreateView";
		Log.d(MODULE,TAG);
		try{
			setHasOptionsMenu(false);
			if(mLayout != null){
				// Binds the views before any branch below can call LoadItems or touch
				// LV_ContactList.
				initUI(mLayout);
			}
			if(Args!=null){
				if(Args.containsKey("isAllAccount")){
					isAllAccount=Args.getBoolean("isAllAccount");
				}
			}
			if(Args!=null){
				// The branch depends on the key being present, not on its value: an IsMyContact of
				// false still takes the MyContactClass path, with the flag left false.
				if (Args.containsKey("IsMyContact")) {
					IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
					objContListCls = Args.getParcelable("B_BusinessObject");
					Str_CompanyId = objContListCls.getCompanyID();
					str_CompanyName = objContListCls.getCompanyName();
					Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
					// For all accounts only isNetworkAvail is checked, and on failure the user
					// gets an alert and the list stays unloaded; otherwise isOnline decides
					// between the remote task and the local database.
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadContactList(mActivity, FragmentContactList.this, FormMyContactUrl(), Str_Url).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
						}
					} else {
						if (AppUtils.isOnline(mContext)) {
							new LoadContactList(mActivity, FragmentContactList.this, FormMyContactUrl(), Str_Url).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							// Offline, the single contact whose ID objContListCls holds is read
							// from the local tables, with the ID quoted through EscapeSqlValue.
							ContactClass objBusDetail = new AppContactHelper(mContext).getContactDetail("Select C.userID," +
									"ContactID,Title,Firstname,Surname as [SurName],C.EmailID,MobileNo,C.PhoneNo, " +
									" IsPrimaryContact, C.JobTitleID, JT.JobTitle, CT.CompanyID, CT.CompanyName,C.FaxNo," +
									"C.DepartmentID, D.DepartmentName from Contact C" +
									" Left Join Company CT on CT.CompanyID = C.CompanyId" +
									" Left Join JobTitle JT on JT.JobTitleID=C.JobTitleID" +
									" Left Join Department D on D.DepartmentID=C.DepartmentID" +
									" Where C.ContactID='" + EscapeSqlValue(objContListCls.getContactID()) + "'");

							// IsPrimaryContact is only assigned in the business-list branch, so
							// here it keeps its field value; with IsMyContact false the found
							// contact is not added and LoadItems shows the empty label.
							if (objBusDetail!=null) {
								if (IsMyContact) {
									Lst_Contacts.add(objBusDetail);
								} else if(IsPrimaryContact){
									Lst_Contacts.add(objBusDetail);
								}
								LoadItems();
							} else {
								LV_ContactList.setVisibility(View.GONE);
								lbl_Empty.setVisibility(View.VISIBLE);
							}
						}
					}

				} else {
					// Business-list path: the parcelable under B_BusinessObject is read as
					// BusinessListClass here, while the branch above reads the same key as
					// MyContactClass.
					objBusListCls = Args.getParcelable("B_BusinessObject");
					Str_CompanyId = objBusListCls.getCompanyID();
					str_CompanyName = objBusListCls.getCompanyName();

					// When true, loaded lists are reduced by GetContactFromList to the contact
					// whose ID equals the business's primary contact ID.
					IsPrimaryContact=Args.getBoolean("IsPrimaryContact",IsPrimaryContact);
					Log.d(MODULE,TAG + " Company Id Is >>> "+Str_CompanyId);
					if(isAllAccount){
						if(AppUtils.isNetworkAvail(mContext)){
							new LoadContactList(mActivity,FragmentContactList.this, FormUrl(), Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}else{
							AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings.", 0);
						}
					}else{
						if(AppUtils.isOnline(mContext)){
							new LoadContactList(mActivity,FragmentContactList.this, FormUrl(), Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}else{
							// Offline, every contact of the company is read from the local tables,
							// the company ID passing through EscapeSqlValue before it is quoted.
							ArrayList<ContactClass> arrBusDetail = new AppContactHelper(mContext).getContactDetailBYQuery("Select C.userID," +
									"ContactID,Title,Firstname,Surname as [SurName],C.EmailID,MobileNo,C.PhoneNo, " +
									" IsPrimaryContact, C.JobTitleID, JT.JobTitle, CT.CompanyID, CT.CompanyName,C.FaxNo," +
									"C.DepartmentID, D.DepartmentName from Contact C" +
									" Left Join Company CT on CT.CompanyID = C.CompanyId" +
									" Left Join JobTitle JT on JT.JobTitleID=C.JobTitleID" +
									" Left Join Department D on D.DepartmentID=C.DepartmentID" +
									" Where C.CompanyID='" + EscapeSqlValue(Str_CompanyId) + "'");

							// A null result hides the list; otherwise the list is kept whole or
							// narrowed, and GetContactFromList returns null on no match, which
							// LoadItems also shows as empty.
							if (arrBusDetail!=null) {
								if (IsMyContact) {
									Lst_Contacts = GetContactFromList(arrBusDetail);
								} else if(IsPrimaryContact){
									Lst_Contacts =  GetContactFromList(arrBusDetail);
								}else{
									Lst_Contacts = arrBusDetail;
								}
								LoadItems();
							} else {
								LV_ContactList.setVisibility(View.GONE);
								lbl_Empty.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		} catch(Exception ex){
			// Errors in any loading path are logged and sent through BugUtils, and the inflated
			// layout is still returned.
			ex.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+ex);
			BugUtils.sendErrorReport(mActivity, mContext,ex,MyApplication.isActivityVisible());
			Log.e(MODULE,TAG+", Exception Occurs "+ex);
		}
		return mLayout;
	}

	/**
	 * Escapes single quotes so a value can be placed inside a quoted SQL literal
	 */
	private static String EscapeSqlValue(String value){
		// Doubles each single quote, e.g. it's becomes it''s, so the quote is read as part of the
		// quoted value; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Initialize UI objects
	 * @param mView
	 */
	private void initUI(View mView){

		TAG ="initUI";
		Log.d(MODULE,TAG);
		try{
			LV_ContactList = (ListView) mView.findViewById(R.id.lvContactList);
			lbl_Empty = (TextView) mView.findViewById(R.id.lblEmptyInContactList);
			lbl_Heading = (TextView) mView.findViewById(R.id.lblHeadingInCL);
			// The More button belongs to the activity's custom action bar view, not to this
			// fragment's layout, so the activity must have set that custom view first.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			setAppTitle();
		}catch(Exception ex){
			// Failures are only logged, leaving the view fields null; later uses such as the
			// setText in onStart then throw into their own handlers.
			Log.e(MODULE,TAG+", Exception Occurs "+ex);
		}
	}
	
	/**
	 * Set ActionBar Title
	 */
	private void setAppTitle(){
		
		TAG = "setAppTitle";
		Log.d(MODULE,TAG);
		
		try{
			TextView txtViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			// Loads the font from assets on each call.
			txtViewAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
			txtViewAppTitle.setText("Business Listings");
		}catch(Exception ex){
			Log.e(MODULE,TAG+", Exception Occurs "+ex);
		}		
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG ="onStart";
		Log.d(MODULE,TAG);
		try{
			mManager = mActivity.getSupportFragmentManager();
			// Reloads from Lst_Contacts only when some saved state exists; on a first start the
			// loading paths in onCreateView fill the list instead.
			if(LV_ContactList!=null && mSavedInstanceState != null){
				LoadItems();
			}
			// Requires initUI to have set lbl_Heading; a null here is caught below and reported.
			lbl_Heading.setText(str_CompanyName);
			SetListeners();
			// Builds the adapter ShowMoreMenu needs, so the More popup can only open after onStart
			// has run.
			LoadMoreMenu();
		}catch(Exception ex){
			ex.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+ex);
			BugUtils.sendErrorReport(mActivity,mContext,ex,MyApplication.isActivityVisible());
		}
	}
	
	/**
	 * Set Listeners on UI elements
	 */
	public void SetListeners(){	
		// Assumes initUI succeeded; a null view here throws to the handler in onStart.
		LV_ContactList.setOnItemClickListener(_OnItemClickListener);
		LV_ContactList.setOnScrollListener(_OnScrollListener);
		Btn_More.setOnClickListener(_OnClickListener);
		
	}
	
	/**
	 * Hides the keyboard on click of a list item
	 */
	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

			TAG="OnItemClickListener";
			Log.d(MODULE,TAG);

			// Row clicks in this fragment only hide the keyboard.
			HideKeyBoard();
		}        	                                      
	};
	
	/**
	 * Perform Appropriate action on click of button
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try{

				int Id = v.getId();
				// Only the More button is handled; clicks from any other view are ignored.
				if(Id==R.id.btnMore){
					ShowMoreMenu();			
				}			
			}catch(Exception ex){
				ex.printStackTrace();
				Log.e(MODULE,TAG+" Exception Occurs : "+ex);
				BugUtils.sendErrorReport(mActivity, mContext,ex,MyApplication.isActivityVisible());    			
			}
		}
	};
	
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener(){


		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
			// Example: scrolling until row 7 is the first visible row stores 7, and a later
			// LoadItems puts row 7 back at the top.
			mSelectedPosition = firstVisibleItem;		
		}
	};
	
	/**
	 * Restores the list, position and company from the bundle that onPause and onDestroyView store
	 * in the arguments under ARG_SAVED_STATE. That bundle is built by getSavedState, which does
	 * not write B_BusinessObject, so the company is only taken from it when the object is present.
	 */
	public void PerformOnStartOperation(){

		TAG = "PerformOnStartOperation";
		Log.d(MODULE,TAG);

		// Re-reads the arguments because onPause, onDestroyView and GotoAddContactFragment put the
		// saved bundle into them after onCreate ran.
		Args = getArguments();

		Log.d(MODULE,TAG+"Saved Instance State is "+Args);
		if(Args != null){
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
			if(mSavedInstanceState!=null){
				mSelectedPosition = mSavedInstanceState.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE,TAG+" Selected Business List Position "+mSelectedPosition);
				// May be null if the bundle was saved with a null list; LoadItems treats null as
				// empty.
				Lst_Contacts = mSavedInstanceState.getParcelableArrayList(ARG_CONTACT_LIST);
				MyContactClass savedContListCls = mSavedInstanceState.getParcelable("B_BusinessObject");
				if(savedContListCls != null){
					objContListCls = savedContListCls;
					Str_CompanyId = objContListCls.getCompanyID();
					str_CompanyName = objContListCls.getCompanyName();
				}
			}
		}
	}
	
	
	/**
	 * Load Menu Items in More
	 */
	public void LoadMoreMenu(){
		
		TAG="LoadMoreMenu";
		Log.d(MODULE,TAG);
		
		try{						
			// Order matters: the positions 0 to 4 of these entries are the switch cases in
			// _OnMoreItemClickListener.
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();			
			Lst_MoreMenu.add(new MoreMenuModel("Add Contact", R.drawable.addbusiness_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Edit Contact", R.drawable.addbusiness_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.addtask_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("View Tasks", R.drawable.viewtasks_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.comments_640));

			// Needs mActivity, which onCreate sets.
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		}catch(Exception ex){
			Log.d(MODULE,TAG+" Exception Occurs "+ex);
		}
	}
	
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> p, View v, int position, long arg3) {

			TAG = "OnItemClickListener";
			Log.d(MODULE ,TAG);
			Log.d(MODULE ,TAG+"More item Selected");
			try{

				// popupWindow is the one ShowMoreMenu created along with the list this listener is
				// attached to.
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}

				// With exactly one contact each action opens its screen for that contact;
				// otherwise the same index goes to the adapter through setContactMenuOption, e.g.
				// View Tasks at position 3 with two contacts calls setContactMenuOption(3).
				switch (position) {

				case 0:	
					GotoAddContactFragment();
					break;
				case 1:	
					if(Lst_Contacts!=null && Lst_Contacts.size()==1) {
						GotoEditContactFragment(Lst_Contacts.get(0));
					} else{
						if(_AdapterContactList!=null){
							_AdapterContactList.setContactMenuOption(1);
						}
					}
					break;
				case 2:
					if(Lst_Contacts!=null && Lst_Contacts.size()==1) {
						GotoAddJobTaskView(Lst_Contacts.get(0));
					} else{
						if(_AdapterContactList!=null){
							_AdapterContactList.setContactMenuOption(2);
						}
					}
					break;
				case 3:
					if(Lst_Contacts!=null && Lst_Contacts.size()==1) {
						GotoViewTaskFragment(Lst_Contacts.get(0));
					} else{
						if(_AdapterContactList!=null){
							_AdapterContactList.setContactMenuOption(3);
						}
					}
					break;
				case 4:
					// The Comments entry opens GotoHWCommentsFragment, not GotoCommentsFragment.
					if(Lst_Contacts!=null && Lst_Contacts.size()==1) {
						GotoHWCommentsFragment(Lst_Contacts.get(0));
					} else{
						if(_AdapterContactList!=null){
							_AdapterContactList.setContactMenuOption(4);
						}
					}
					break;
				default:
					break;
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Log.e(MODULE,TAG+" Exception Occurs : "+ex);
				BugUtils.sendErrorReport(mActivity, mContext,ex,MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Opens the add-contact screen for the company this list was built from.
	 */
	public void GotoAddContactFragment(){

		TAG = "GotoAddContactFragment";
		Log.d(MODULE,TAG);

		HideKeyBoard();

		// Stored in the arguments before the replace, so list and position stay with this fragment
		// on the back stack for PerformOnStartOperation to read.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

		FRAGMENT_TITLE = "AddContactFragment";

		Bundle arguments = new Bundle();

		// The new screen receives whichever business object this fragment was built from, and
		// IsMyContact is only passed when true.
		if(IsMyContact){
			arguments.putBoolean("IsMyContact", true);
			arguments.putParcelable("B_BusinessObject", objContListCls);

			Log.d(MODULE,TAG +" Company Id is Befor Passed "+objContListCls.getCompanyID());
		}else{
			arguments.putParcelable("B_BusinessObject", objBusListCls);

			Log.d(MODULE,TAG +" Company Id is Befor Passed "+objBusListCls.getCompanyID());
		}

		arguments.putBoolean("isAllAccount", isAllAccount);
		FragmentAddContact mFragment = new FragmentAddContact();
		mFragment.setArguments(arguments);

		// Replace plus addToBackStack keeps this fragment on the back stack so Back returns to it;
		// each Goto method uses the same pattern on content_frame.
		FragmentTransaction transaction =  mManager.beginTransaction();
		transaction.replace(R.id.content_frame, mFragment,FRAGMENT_TITLE);
		transaction.addToBackStack(FRAGMENT_TITLE);
		transaction.commit();
	}
	
	/**
	 * Load list items
	 */
	public void LoadItems(){


		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		try{

			int itemCount = 0;
			// A null list, as from GetContactFromList with no match, and an empty list both show
			// the empty label.
			if (Lst_Contacts != null && Lst_Contacts.size() > 0) {

				ListViewPosition = LV_ContactList.getFirstVisiblePosition();

				_AdapterContactList = new ContactListAdapter(mActivity, Lst_Contacts, IsMyContact, IsPrimaryContact,isAllAccount);
				// A new adapter is built on every call, and its count, not the list size, decides
				// which view is shown.
				itemCount = _AdapterContactList.getCount();

				if (itemCount == 0) {

					LV_ContactList.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);

				} else if (itemCount > 0) {

					LV_ContactList.setAdapter(_AdapterContactList);
					lbl_Empty.setVisibility(View.GONE);
					LV_ContactList.setVisibility(View.VISIBLE);
					// Puts the row remembered by the scroll listener at the top edge.
					LV_ContactList.setSelectionFromTop(mSelectedPosition,0);
				}
			}else {

				LV_ContactList.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}catch (OutOfMemoryError e) {
		}
	}
	
	/**
	 * Builds the two request pairs for LoadContactList: CompanyID from Str_CompanyId and UserID
	 * from AppUtils.G_USERID.
	 */
	public List<Pair<String, String>> FormUrl() {

		TAG = "FormUrl";
		Log.d(MODULE,TAG);

		// Setup the parameters
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);

		try {

			params.add(new Pair<String, String>("CompanyID", Str_CompanyId));
			params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));

		} catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}
		return params;
	}
	
	/**
	 * Builds the same two pairs as FormUrl from the same fields; the my-contact paths in
	 * onCreateView use it.
	 */
	private List<Pair<String, String>> FormMyContactUrl() {

		TAG = "FormMyContactUrl";
		Log.d(MODULE,TAG);

		// Setup the parameters
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);

		try {

			params.add(new Pair<String, String>("CompanyID", Str_CompanyId));
			params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));

		} catch (Exception e) {
			Log.d(MODULE, TAG + "-" + e.getMessage());
		}
		return params;
	}
	/**
	 * Hide Keyboard
	 */
	public void HideKeyBoard(){

		try{
			TAG = "HideKeyBoard";
			Log.d(MODULE,TAG);
			
			InputMethodManager mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the window token of this fragment's root view; if the view is gone, the
			// exception is caught and only printed.
			mImm.hideSoftInputFromWindow(getView().getWindowToken(), 0);	

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Shows the edit icon on each row by building the row through the adapter and reaching its
	 * icon through the row's tag.
	 */
	public void MakeEditOption(){

		TAG = "MakeEditOption";
		Log.d(MODULE,TAG);

		if(_AdapterContactList!=null && _AdapterContactList.getCount()>0){
			for(int i=0; i < LV_ContactList.getCount(); i++){

				// Each row is built with no recycled view, and its tag is cast to
				// ContactListAdapter.ViewHolder to reach Img_Edit.
				View mView = LV_ContactList.getAdapter().getView(i, null, LV_ContactList);

				if(mView!=null){
					ContactListAdapter.ViewHolder holder =  (ContactListAdapter.ViewHolder) mView.getTag();
					holder.Img_Edit.setVisibility(View.VISIBLE);
					Log.d(MODULE,TAG +" Items At - "+Integer.toString(i)+" is "+holder.Img_Edit.isShown());
				}
			}
		}	
		// Asks the list to redraw its rows from the adapter.
		_AdapterContactList.notifyDataSetChanged();
	}
	
	public void ShowMoreMenu(){

		TAG="ShowMoreMenu";
		Log.d(MODULE,TAG);

		// A new popup is built on every tap, and the field keeps the latest one so the menu
		// listener can dismiss it.
		popupWindow = new PopupWindow(mActivity);
		Drawable bg = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(bg);

		ListView listViewMore = new ListView(mActivity);
		listViewMore.setAdapter(_AdapterMoreMenu);

		Log.d(MODULE,TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
		// The first entry is read only for logging.
		MoreMenuModel newsData = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE,TAG+" Adapter First Menu >>>>> "+newsData.getTitle());

		// Set the ListView to the PopupWindow
		popupWindow.setFocusable(true);
		popupWindow.setContentView(listViewMore);

		listViewMore.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)); 
		// Measuring with zero specs, which means unspecified, lets the list compute its natural
		// size before the popup is shown.
		listViewMore.measure(0, 0);
		listViewMore.setOnItemClickListener(_OnMoreItemClickListener);

		// Width comes from the more_menu_width dimension and height wraps the list.
		popupWindow.setWidth((int)getResources().getDimension(R.dimen.more_menu_width));
		popupWindow.setHeight(ListView.LayoutParams.WRAP_CONTENT);
		listViewMore.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

		// Set the location to display in relation to the more button
		popupWindow.showAsDropDown(Btn_More);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Only runs if the host requests this fragment's menu; onCreateView calls
		// setHasOptionsMenu(false).
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Every item is reported as handled, with no action taken.
		return true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		TAG = "onSaveInstanceState";
		Log.d(MODULE,TAG);
		// Framework saved state carries the position, the list and objContListCls under
		// B_BusinessObject; onCreate keeps that bundle so onStart calls LoadItems.
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Contacts);
		outState.putParcelable("B_BusinessObject", objContListCls);
		// Keeping outState also makes the LoadItems check in onStart true for this same instance.
		mSavedInstanceState = outState;		
	}

	/**
	 * Snapshot of scroll position and current list that onPause, onDestroyView and
	 * GotoAddContactFragment write into the arguments.
	 */
	public Bundle getSavedState() {

		Bundle bundle = new Bundle();

		TAG ="getSavedState";
		Log.d(MODULE,TAG);

		bundle.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
		bundle.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Contacts);
		return bundle;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		TAG ="getSavedState";
		Log.d(MODULE,TAG);

		// Runs after onPause has stored the same data, so the arguments hold the list as it was at
		// view teardown.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

	}
	
	@Override
	public void onPause() {
		super.onPause();

		TAG ="onPause";
		Log.d(MODULE,TAG);

		mSavedInstanceState = getSavedState();
		// Args must be non-null here; a fragment created without arguments would throw.
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
	}
	
	/**
	 * Receives the result of LoadContactList on the listener interface, with OperationStatus
	 * choosing what the user sees.
	 */
	@Override
	public void onContactListLoaded(boolean Status, ArrayList<ContactClass> Lst_Contacts, int OperationStatus) {

		TAG = "onContactListLoaded";
		Log.d(MODULE,TAG);

		try{
			// Only status 1 with Status true replaces the list; codes 2 to 6 redraw whatever list
			// the fragment already holds, and any other code does nothing.
			if(Status && OperationStatus==1){
				Log.d(MODULE,TAG+" Successfully loaded the contact list size is - "+Lst_Contacts.size());
				if(IsMyContact){
					// this is needed because the parameter shadows the field of the same name.
					this.Lst_Contacts = GetContactFromList(Lst_Contacts);
				}else if(IsPrimaryContact){
					this.Lst_Contacts = GetContactFromList(Lst_Contacts);
				}else{
					this.Lst_Contacts = Lst_Contacts;
				}

				LoadItems();
			}else if(OperationStatus==2){

				// In this method Lst_Contacts is the parameter, while LoadItems reads the field.
				Log.d(MODULE,TAG+" Successfully loaded the contact list but size is - "+Lst_Contacts.size());
				LoadItems();
			}else if(OperationStatus==3 || OperationStatus==4){

				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				LoadItems();
			}else if(OperationStatus==5 || OperationStatus==6){

				Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
				LoadItems();
			}		
		}catch(Exception ex){
			Log.e(MODULE,TAG+", Exception Occurs "+ex);
		}catch(OutOfMemoryError ex1){
		}
	}
	
	@Override
	public void onContactDetailLoaded(boolean Status, ContactClass objCont, int OperationStatus) {}
	
	/**
	 * Returns a new one-element list holding the first match, or null when nothing matches,
	 * neither business object is set, or an error is caught.
	 */
	private ArrayList<ContactClass> GetContactFromList(ArrayList<ContactClass> contactLst){

		TAG = "GetContactFromList";
		Log.d(MODULE,TAG);
		ArrayList<ContactClass> list = null;
		try {
			if (objContListCls != null) {
				// The match target is objContListCls.getContactName(); each candidate key is first
				// name, a space and surname, compared ignoring case, so first name X and surname Y
				// match the name x y.
				String contactId = objContListCls.getContactName();
				ContactClass objCont = null;

				for (int cnt = 0; cnt < contactLst.size(); cnt++) {
					objCont = contactLst.get(cnt);
					String key = objCont.getFirstName() + " " + objCont.getSurName();
					if (contactId.equalsIgnoreCase(key)) {
						list = new ArrayList<ContactClass>();
						list.add(contactLst.get(cnt));
						objCont = null;
						// Stops at the first match, so later duplicates are ignored.
						break;
					}
				}
			}else if(objBusListCls!=null){
				// For business lists the match is on contact ID against the business's primary
				// contact ID, ignoring case.
				String primaryCntctId = objBusListCls.getPrimaryContactId();
				ContactClass objCont = null;

				for (int cnt = 0; cnt < contactLst.size(); cnt++) {
					objCont = contactLst.get(cnt);
					String key = objCont.getContactID();
					if (primaryCntctId.equalsIgnoreCase(key)) {
						list = new ArrayList<ContactClass>();
						list.add(contactLst.get(cnt));
						objCont = null;
						break;
					}
				}
			}
		}catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}catch (OutOfMemoryError ex1) {
		}
		return list;
	}
	
	/**
	 * Passes the chosen contact together with the current IsMyContact, IsPrimaryContact and
	 * isAllAccount flags.
	 */
	public void GotoEditContactFragment(ContactClass objSelCnt) {

		TAG = "GotoEditContactFragment";
		Log.d(MODULE, TAG);

		try {

			Bundle arguments = new Bundle();

			arguments.putParcelable("B_ContactObject", objSelCnt);

			arguments.putBoolean("IsMyContact", this.IsMyContact);
			arguments.putBoolean("IsPrimaryContact", this.IsPrimaryContact);
			arguments.putBoolean("isAllAccount", isAllAccount);

			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "
					+ objSelCnt.getCompanyID());

			FragmentEditContact mFragment = new FragmentEditContact();
			mFragment.setArguments(arguments);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError ex1) {
		}
	}
	
	public void GotoAddJobTaskView(ContactClass objSelCnt) {

		TAG = "GotoAddJobTaskView";
		Log.d(MODULE, TAG);
		try {
			// Sets the shared title before the transaction so it names this entry on the back
			// stack.
			FRAGMENT_TITLE = "Business Listings";
			FragmentAddJobTask mFragment = new FragmentAddJobTask();
			Bundle arguments = new Bundle();
			arguments.putParcelable("B_ContactObject", objSelCnt);
			arguments.putBoolean("isAllAccount", isAllAccount);
			mFragment.setArguments(arguments);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError ex1) {
		}
	}
	
	/**
	 * Go to View Task View
	 */
	protected void GotoViewTaskFragment(ContactClass objSelCnt) {

		TAG="GotoViewTaskFragment";
		Log.d(MODULE,TAG);
		try {
			Bundle arguments = new Bundle();
			arguments.putParcelable("B_ContactObject", objSelCnt);
			// IsMyContact is passed as true here whatever this fragment's own flag is.
			arguments.putBoolean("IsMyContact", true);
			arguments.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE,	TAG + " Company Id is Befor Passed In Adapter "+ objSelCnt.getCompanyID());

			FragmentViewTaskList mFragment = new FragmentViewTaskList();
			mFragment.setArguments(arguments);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mFragment,FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError ex1) {
		}
	}
	
	/**
	 * Go to Comment View
	 */
	protected void GotoCommentsFragment(ContactClass objSelCnt) {

		TAG="GotoCommentsFragment";
		Log.d(MODULE,TAG);
		try {
			// Unlike the other navigation methods, this one does not pass isAllAccount.
			Bundle arguments = new Bundle();
			arguments.putParcelable("B_ContactObject", objSelCnt);
			arguments.putBoolean("IsMyContact", true);

			Log.d(MODULE,	TAG + " Company Id is Befor Passed In Adapter "
					+ objSelCnt.getCompanyID());

			FragmentCommentList mFragment = new FragmentCommentList();
			mFragment.setArguments(arguments);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mFragment,FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError ex1) {
		}
	}
	
	protected void GotoHWCommentsFragment(ContactClass objSelCnt) {

		TAG = "GotoHWCommentsFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task Comments";
			FragmentJobHistoryWallList mFragment = new FragmentJobHistoryWallList();

			Bundle arguments = new Bundle();
			// The contact's ID goes under TaskId and its full name, first name plus space plus
			// surname, under JobTitle, alongside a fixed EntityId and the label of the source
			// screen.
			arguments.putString("TaskId", objSelCnt.getContactID());
			arguments.putString("JobTitle", objSelCnt.getFirstName() + " " + objSelCnt.getSurName());
			arguments.putString("EntityId","2");
			arguments.putString("TaskFrom", "Business Listings");
			arguments.putBoolean("isAllAccount", isAllAccount);
			mFragment.setArguments(arguments);

			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} catch (OutOfMemoryError ex1) {
		}
	}
}

/*
 * Edits one existing contact that arrives in the fragment arguments under "B_ContactObject", then
 * saves it and moves on to a contact list screen. onCreateView binds the department and job title
 * spinners from local tables, or starts a LoadCommonList task when a table is empty;
 * onCommontListLoaded then rebinds the spinner. onStart restores ids from mSavedInstanceState,
 * fills the form and attaches listeners. Saving runs IsValid, which copies the form into the Str_
 * fields, and then either posts those fields through AddEditContactsProcess or, when offline,
 * writes the local contact table plus an update queue. Both save paths then pop the back stack and
 * open FragmentContactList.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ValidationUtil;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditContactsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppDepartmntHelper;
import com.ixbevia.teamkonnect.database.AppJobTTLHelper;
import com.ixbevia.teamkonnect.database.AppUpdateContactHelper;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentEditContact extends Fragment implements
		DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener,
		AddEditContactsListener {
	/**
	 * Fixed log tag used by every Log call in this class; the changing part of each message comes
	 * from TAG.
	 */
	public static final String MODULE = "FragmentEditContact";
	Context mContext;
	ActionBarActivity mActivity;
	/**
	 * Static, so it is shared by every instance. Each navigation method sets it just before using
	 * it as both the fragment tag and the back-stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Static label that nearly every method and listener overwrites before logging, so it only
	 * tells which method logged most recently.
	 */
	public static String TAG = "";
	/**
	 * Title for every alert shown here; onCreate sets it from the app_name string resource.
	 */
	public static String ALERT_TITLE = "";

	private FragmentManager mManager;
	/**
	 * Holds either the bundle the system passed to onCreate or a snapshot from getSavedState,
	 * taken in onDestroyView and before opening the company picker. PerformOnStartOperation reads
	 * it, and FillData uses its absence to mean a first fill from the contact object.
	 */
	android.os.Bundle mSavedInstanceState;
	/**
	 * Keys for the six values stored by getSavedState and onSaveInstanceState. ARG_SAVED_STATE is
	 * the key under which the whole snapshot is put into Args.
	 */
	static final String ARG_COMPANY_NAME = "ECCompanyName";
	static final String ARG_COMPANY_ID = "ECCompanyId";
	static final String ARG_DEPT_LIST = "ECDeptList";
	static final String ARG_JOB_LIST = "ECJobList";
	static final String ARG_SAVED_STATE = "EditContactSavedState";
	static final String ARG_DEPT_ID = "ECDeptId";
	static final String ARG_JOB_ID = "ECJobId";
	static final String ARG_FIRST_NAME_TEXT="ECFirstNameText";
	static final String ARG_TITLE_POS="ECTitlePos";
    	public static String BTN_CAT_TEXT = "Select Categories";
	com.ixbevia.teamkonnect.classes.ContactClass objContactCls;
	/*
	 * ---- TextView Buttons ---- Btn_Company -> btnCompanyInEC
	 */
	TextView Btn_Company, Btn_CategorySelect, Txt_Country;
	/*
	 * ----- Spinners ----- Spinner_Title -> spnTitleInEC , Spinner_Department ->
	 * spnDepartmentInEC , Spinner_JobTitle -> spnJobTitleInEC
	 */
	Spinner Spinner_Title, Spinner_Department, Spinner_JobTitle;
	/*
	 * ---- EditTexts ----- Txt_FirstName -> txtFirstNameInEC , Txt_LastName ->
	 * txtLastNameInEC , Txt_MobileNo -> txtMobileNoInEC , Txt_PhoneNo ->
	 * txtPhoneNoInEC , Txt_FaxNo -> txtFaxNoInEC , Txt_Email -> txtEmailInEC
	 */
	EditText Txt_FirstName, Txt_LastName, Txt_MobileNo, Txt_PhoneNo,
			Txt_FaxNo, Txt_Email, Txt_Address, Txt_PostCode, Txt_WebAddress;
	Button Btn_Save;
	Button Btn_More;//hide button
	ToggleButton TBtn_PrimaryContact;
	/**
	 * The all-zero GUID marks "nothing chosen". IsValid rejects it for the company; it is sent
	 * as-is for an unselected department or job title. Spinner position 0 and an empty id from the
	 * contact both map back to it.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000",
			Str_JobTitleId = "00000000-0000-0000-0000-000000000000",
			Str_DepartmentId = "00000000-0000-0000-0000-000000000000",
			Str_CompanyId = "00000000-0000-0000-0000-000000000000",
			Str_ContactId = "", Str_CompanyName = "Select",
			Str_Address = "", Str_PostCode = "",
			Str_Country = "", Str_MobileNo = "",
			Str_TelePhoneNo = "", Str_FaxNo = "", Str_Email = "",
			Str_BusinessName = "", Str_FirstName = "", Str_LastName = "",
			Str_Title = "", Str_JobTitleNm, Str_DepartmentNm;

	/**
	 * 1 when the primary-contact toggle is checked and 0 otherwise, set in IsValid. Online it is
	 * sent as "1" or "0"; the offline path turns it into "true" or "false".
	 */
	int Primary = 0;
	String Str_ObjectId = "", Str_ObjectName = "";
	/**
	 * Replaced in onCreate with the fragment's own arguments object, so the putBundle in
	 * GotoDialogBusinessListFragment writes into those arguments. It is null when the fragment was
	 * created without arguments, and then FillData does nothing.
	 */
	Bundle Args = new Bundle();
	String Str_ParentCompanyUrl = AppUtils.G_SITE_URL
			+ "/api/Services/ProspectorService.svc/ListParentCompanies";
	/**
	 * Refilled with eight fixed titles by LoadSalutation, which runs on every onStart. The Title
	 * spinner position indexes straight into this list, with no placeholder row.
	 */
	ArrayList<String> Lst_Salutation = new ArrayList<String>();
	/**
	 * Bound to spinners whose position 0 is a placeholder. The selection listeners read spinner
	 * position p as list index p - 1.
	 */
	ArrayList<CommonClass> Lst_Department, Lst_JobTitle;
	/**
	 * All three come from the arguments. IsMyContact picks which object is handed to the contact
	 * list after a save; isAllAccount picks which network check guards an online save.
	 */
	boolean IsMyContact = false,IsPrimaryContact = false,isAllAccount = false;
	/**
	 * Set once FillData has copied the contact's names and numbers into the EditTexts, so later
	 * onStart calls do not overwrite what the user typed.
	 */
	private boolean IsContactFilled = false;
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// setRetainInstance(false) means the fragment is rebuilt on a configuration change. Its
		// ids and lists then come back only through the bundle passed here.
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources()
					.getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;
			Lst_Department = new ArrayList<CommonClass>();
			Lst_JobTitle = new ArrayList<CommonClass>();
			setRetainInstance(false);
			// Reading isAllAccount here is its only assignment; it keeps its default of false when
			// the key is absent.
			Args = this.getArguments();
			if (Args != null && Args.containsKey("isAllAccount")) {
				isAllAccount=Args.getBoolean("isAllAccount");
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Any failure above, such as getActivity() not being an ActionBarActivity, is logged
			// and reported instead of thrown, so later code may see null fields.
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
			android.os.Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself.
		View view = inflater.inflate(R.layout.fragment_editcontact, container,
				false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			// Passing false means the framework does not call onCreateOptionsMenu for this
			// fragment.
			setHasOptionsMenu(false);
			if (view != null) {
				// Init the UI
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		// Without a system bundle the spinner lists come from the local tables. With one,
		// PerformOnStartOperation restores them, and onStart binds them to the spinners.
		if (savedInstanceState == null) {
			ArrayList<CommonClass> mLstDepartment = new AppDepartmntHelper(
					mContext).getDeptmntListForSpinner();
			if (mLstDepartment != null && mLstDepartment.size() > 0) {
				Lst_Department = mLstDepartment;
				Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(
						mActivity, Lst_Department));						
			} else {
				// Type 1 asks for departments; the result arrives in onCommontListLoaded with
				// ObjectType 1. The current online state is passed in, and the task runs on the
				// thread pool so it does not wait behind other AsyncTasks.
				new LoadCommonList(mActivity, this, null, 1, AppUtils
						.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			// Same flow as the departments: the local table first, then LoadCommonList with type 2
			// only when the table is null or empty.
			ArrayList<CommonClass> mLstJob = new AppJobTTLHelper(mContext)
					.getJobTTlListForSpinner();
			if (mLstJob != null && mLstJob.size() > 0) {
				Lst_JobTitle = mLstJob;
				Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(
						mActivity, Lst_JobTitle));
			} else {
				new LoadCommonList(mActivity, this, null, 2, AppUtils
						.isOnline(mContext))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else if (savedInstanceState != null) {
			// Restores the lists and ids early. onStart calls PerformOnStartOperation again with
			// the same bundle, which writes the same values.
			PerformOnStartOperation();
		}

		return view;
	}

	/*
	 * Initialize the fields
	 */
	private void initUI(View view) {
		// Looks up every view used later. A failure is only logged, so a missing id shows up later
		// as a NullPointerException in onStart or in a listener.
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			Btn_Company = (TextView) view.findViewById(R.id.btnCompanyInEC);			
			Spinner_Title = (Spinner) view.findViewById(R.id.spnTitleInEC);
			Txt_FirstName = (EditText) view.findViewById(R.id.txtFirstNameInEC);
			Txt_LastName = (EditText) view.findViewById(R.id.txtLastNameInEC);
			Spinner_Department = (Spinner) view
					.findViewById(R.id.spnDepartmentInEC);
			Spinner_JobTitle = (Spinner) view.findViewById(R.id.spnJobTitleInEC);
			Txt_MobileNo = (EditText) view.findViewById(R.id.txtMobileNoInEC);
			Txt_PhoneNo = (EditText) view.findViewById(R.id.txtPhoneNoInEC);
			Txt_FaxNo = (EditText) view.findViewById(R.id.txtFaxNoInEC);
			Txt_Email = (EditText) view.findViewById(R.id.txtEmailInEC);		
			Btn_Save = (Button) view.findViewById(R.id.btnSaveInEC);
			TBtn_PrimaryContact = (ToggleButton) view
					.findViewById(R.id.togglebuttonInEC);
			// The More button lives in the activity's custom action bar view, not in this layout.
			// It is hidden while this screen is shown, and nothing here shows it again.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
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
			// Fetched again because the activity may have changed since onCreate, and the
			// navigation methods use this manager.
			mManager = mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
			// The adapters are bound again only when restoring, because PerformOnStartOperation
			// has just replaced both lists with the copies held in the bundle.
			if (mSavedInstanceState != null) {
				Spinner_Department
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
								Lst_Department));
				Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(
						mActivity, Lst_JobTitle));
			
			}
			// Must run before FillData, which binds Lst_Salutation to the Title spinner and looks
			// up the contact's title in it.
			LoadSalutation();
			// FillData runs after the adapters are bound, so its setSelection calls resolve ids
			// against the current lists.
			FillData();

			// Listeners are attached after the form is filled and the adapters are in place.
			SetListeners();
			// Starts with focus on the company field rather than an EditText, so the keyboard does
			// not open on its own.
			Btn_Company.requestFocusFromTouch();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/*
	 * Set Listeners
	 */
	public void SetListeners() {
		// One shared click handler tells the company button and the save button apart by view id.
		Btn_Company.setOnClickListener(_OnClickListener);
		Btn_Save.setOnClickListener(_OnClickListener);
		Spinner_Title.setOnItemSelectedListener(_OnSalItemSelectedListener);
		Spinner_Department.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_JobTitle.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_JobTitle.setOnItemSelectedListener(_OnJobItemSelectedListener);
		Spinner_Department.setOnItemSelectedListener(_OnDepItemSelectedListener);
		Txt_LastName.setOnEditorActionListener(_onLastNameActionListener);
	}

	/*
	 * Load the salutation in list
	 */
	public void LoadSalutation() {
		// Cleared first because onStart calls this on every start; without the clear the titles
		// would be added again each time.
		Lst_Salutation.clear();
		Lst_Salutation.add("Mr.");
		Lst_Salutation.add("Mrs.");
		Lst_Salutation.add("Miss.");
		Lst_Salutation.add("Ms.");
		Lst_Salutation.add("Dr.");
		Lst_Salutation.add("Prof.");
		Lst_Salutation.add("Rev.");
		Lst_Salutation.add("Other");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Snapshots the ids and lists as the view is torn down. When the view is rebuilt from the
		// back stack, onStart restores from this copy, since the framework then passes no bundle
		// to onCreateView.
		mSavedInstanceState = getSavedState();
	}

	/*
	 * Perform onstart operation if the bundle available
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		// Copies the two lists and four ids out of whichever bundle mSavedInstanceState holds.
		// Without a bundle the fields keep their current values.
		if (mSavedInstanceState != null) {
			// Both lists must have been stored with putParcelableArrayList under these keys, as
			// getSavedState and onSaveInstanceState do. A missing key would leave the list null.
			Lst_Department = mSavedInstanceState
					.getParcelableArrayList(ARG_DEPT_LIST);
			Lst_JobTitle = mSavedInstanceState
					.getParcelableArrayList(ARG_JOB_LIST);
			Str_DepartmentId = mSavedInstanceState.getString(ARG_DEPT_ID);
			Str_JobTitleId = mSavedInstanceState.getString(ARG_JOB_ID);
			Str_CompanyId = mSavedInstanceState.getString(ARG_COMPANY_ID);
			Str_CompanyName = mSavedInstanceState.getString(ARG_COMPANY_NAME);
			Log.d(MODULE, TAG + " JobTitleId id is Inside mSavedInstanceState"
					+ Str_JobTitleId);
		}
		Log.d(MODULE, TAG + " JobTitleId id is OutSide mSavedInsatanceState"
				+ Str_JobTitleId);
	}

	/*
	 * Load and Fill the data in EditTexts and other views
	 */
	public void FillData() {
		// Called on every onStart. It reads the contact from Args each time but copies names and
		// ids only on the first fill without a saved bundle; after that the ids come from the
		// restored snapshot.
		TAG = "FillData";
		Log.d(MODULE, TAG);
		if (Args != null) {
			// The current value is the default, so a missing key keeps whatever flag is already
			// set.
			IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
			IsPrimaryContact = Args.getBoolean("IsPrimaryContact", IsPrimaryContact);

			// The contact object is required: with Args present but no "B_ContactObject", the next
			// line throws.
			objContactCls = Args.getParcelable("B_ContactObject");
			Str_ContactId = objContactCls.getContactID();
			// Company, names, department, job title and title come from the contact only once.
			// After a restore the ids from the bundle win, so a company picked in the dialog is
			// not replaced by the original one.
			if (mSavedInstanceState == null && !IsContactFilled) {
				Str_CompanyId = objContactCls.getCompanyID();
				Str_CompanyName = objContactCls.getCompanyName();
				Str_FirstName = objContactCls.getFirstName();
				Str_LastName = objContactCls.getSurName();
				Str_DepartmentId = objContactCls.getDepartmentID();
				Str_JobTitleId = objContactCls.getJobTitleID();
				Str_Title = objContactCls.getTitle();
			}
			// The toggle is reset from the contact's stored flag, a string such as "true", on
			// every call. parseBoolean treats null or any other text as false.
			if (Boolean.parseBoolean(objContactCls.getIsPrimaryContact())) {
				TBtn_PrimaryContact.setChecked(true);
			} else {
				TBtn_PrimaryContact.setChecked(false);
			}
			// An empty id from the contact becomes the zero GUID, so spinner lookup, validation
			// and the saved record all see one "none" value. A null id would throw here.
			if (Str_DepartmentId.equals("")) {
				Str_DepartmentId = "00000000-0000-0000-0000-000000000000";
			}

			if (Str_JobTitleId.equals("")) {
				Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
			}
			// These four are reread from the contact on every call. The EditTexts only receive
			// them on the first fill, and IsValid later replaces them with the EditText contents.
			Str_MobileNo = objContactCls.getMobileNo();
			Str_TelePhoneNo = objContactCls.getPhoneNo();
			Str_FaxNo = objContactCls.getFaxNo();
			Str_Email = objContactCls.getEmailID();
			
			// The company label is always refreshed, so a name restored from the bundle or picked
			// in the dialog is shown.
			Btn_Company.setText(Str_CompanyName);
			
			// Writing the EditTexts only once keeps the user's edits when onStart runs again, for
			// example after returning from the company picker.
			if (mSavedInstanceState == null && !IsContactFilled) {
				Txt_FirstName.setText(Str_FirstName);
				Txt_LastName.setText(Str_LastName);
				Txt_MobileNo.setText(Str_MobileNo);
				Txt_PhoneNo.setText(Str_TelePhoneNo);
				Txt_FaxNo.setText(Str_FaxNo);
				Txt_Email.setText(Str_Email);
				IsContactFilled = true;
			}

			// If the stored title is in the list, its index is selected; for example "Dr." gives
			// index 4. Any other title, including an empty one, leaves the spinner on the
			// adapter's default position.
			Spinner_Title.setAdapter(AppUtils.SetSpinnerAdapter(mActivity,
					Lst_Salutation));
			if (Lst_Salutation.contains(Str_Title)) {
				Spinner_Title.setSelection(Lst_Salutation.indexOf(Str_Title));
			}
			// GetCommonClsSelectedPosition maps the stored id to a spinner position in the current
			// list. With the zero GUID or an empty list it lands on whatever position that helper
			// returns.
			Spinner_JobTitle.setSelection(AppUtils.GetCommonClsSelectedPosition(
					Lst_JobTitle, Str_JobTitleId));
			Spinner_Department.setSelection(AppUtils
					.GetCommonClsSelectedPosition(Lst_Department,
							Str_DepartmentId));

			Log.d(MODULE, TAG + " Company id is" + Str_CompanyId);
			Log.d(MODULE, TAG + " JobTitleId id is" + Str_JobTitleId);
		}
	}

	/*
	 * Show the DialogBusinessListFragment
	 */
	public void GotoDialogBusinessListFragment() {
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		try {
			// The keyboard is hidden before the fragment is replaced, while this fragment's view
			// still supplies the window token.
			HideKeyBoard();
			// The snapshot is taken before the transaction, so onFinishSelectBusiness has a
			// non-null bundle to write the picked company into.
			mSavedInstanceState = getSavedState();
			// The same snapshot is also stored in the fragment arguments under ARG_SAVED_STATE.
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "DialogBusinessListFragment";
			DialogFragmentBusinessList _businessListFrag = new DialogFragmentBusinessList();
			// Targeting this fragment lets the picker hand its choice back through
			// onFinishSelectBusiness. The request code is only a tag for that link.
			_businessListFrag.setTargetFragment(this, 1234);
			FragmentTransaction mTransaction = mManager.beginTransaction();
			mTransaction.replace(R.id.content_frame, _businessListFrag,
					FRAGMENT_TITLE);
			// Because the replace is on the back stack, going back from the picker rebuilds this
			// fragment's view, which is why state is restored in onStart.
			mTransaction.addToBackStack(FRAGMENT_TITLE);
			mTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError ex) {
		}

	}

	/*
	 * Go to the contact list fragment
	 */
	public void GotoContactListFragment(BusinessListClass _blc) {
		TAG = "GotoContactListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "ContactListFragment";
			// This overload is chosen for a BusinessListClass argument. It forwards
			// IsPrimaryContact, while the MyContactClass overload below forwards isAllAccount and,
			// when true, IsMyContact.
			Bundle bundle = new Bundle();
			bundle.putParcelable("B_BusinessObject", _blc);
			bundle.putBoolean("IsPrimaryContact", IsPrimaryContact);
			FragmentContactList _contactListFrag = new FragmentContactList();
			_contactListFrag.setArguments(bundle);
			FragmentTransaction mTransaction = mManager.beginTransaction();
			mTransaction.replace(R.id.content_frame, _contactListFrag,
					FRAGMENT_TITLE);
			mTransaction.addToBackStack(FRAGMENT_TITLE);
			mTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError ex) {
		}
	}

	public void HideKeyBoard() {
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView() is null when the view is gone, and the resulting exception is only
			// printed. The flag 0 hides the keyboard however it was opened.
			imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a single UserID parameter from the global user id. The capacity of 2 is only an
	 * initial size.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);
		try {
			params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return params;
	}

	/**
	 * Sends the values that IsValid last copied from the form, so IsValid must run first or stale
	 * values from FillData are sent. The list holds 13 name/value pairs, and unselected department
	 * or job title ids go out as the zero GUID.
	 */
	public List<Pair<String, String>> FormEditContactsUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(
				2);
		try {
			params.add(new Pair<String, String>("ContactID", objContactCls
					.getContactID()));
			params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			params.add(new Pair<String, String>("CompanyID", Str_CompanyId));
			params.add(new Pair<String, String>("Title", Str_Title));
			params.add(new Pair<String, String>("FirstName", Str_FirstName));
			params.add(new Pair<String, String>("Surname", Str_LastName));
			params.add(new Pair<String, String>("DepartmentID", Str_DepartmentId));
			params.add(new Pair<String, String>("PhoneNo", Str_TelePhoneNo));
			params.add(new Pair<String, String>("FaxNo", Str_FaxNo));
			params.add(new Pair<String, String>("MobileNo", Str_MobileNo));
			params.add(new Pair<String, String>("EmailID", Str_Email));
			// Sent as "1" or "0" from the Primary field that IsValid set from the toggle.
			params.add(new Pair<String, String>("IsPrimaryContact", Integer
					.toString(Primary)));
			params.add(new Pair<String, String>("JobTitleID", Str_JobTitleId));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return params;
	}

	/**
	 * Does two jobs: it copies the trimmed EditText values and the toggle into the fields used for
	 * saving, then checks them in a fixed order. The first failing check shows an alert, focuses
	 * that field and returns false. For example, a name filled in with "x@y" as email passes the
	 * empty check and then depends on ValidationUtil.isValidEmailId.
	 */
	public boolean IsValid() {
		Log.d(MODULE, TAG + " Company id is" + Str_CompanyId);
		Str_FirstName = Txt_FirstName.getText().toString().trim();
		Str_LastName = Txt_LastName.getText().toString().trim();
		Str_MobileNo = Txt_MobileNo.getText().toString().trim();
		Str_TelePhoneNo = Txt_PhoneNo.getText().toString().trim();
		Str_FaxNo = Txt_FaxNo.getText().toString().trim();
		Str_Email = Txt_Email.getText().toString().trim();		
		// Primary is updated even when validation fails later, so the save paths always see the
		// toggle's current state.
		if (TBtn_PrimaryContact.isChecked()) {
			Primary = 1;
		} else {
			Primary = 0;
		}
		
		// The company is checked first and nothing is focused, because the company is picked in a
		// dialog, not typed. A contact whose company id is the zero GUID can only be saved after
		// one is picked.
		if (Str_CompanyId.equals("00000000-0000-0000-0000-000000000000")) {			
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please select the company.", 0);
			return false;
		} else if (Str_FirstName.equals("")) {
			// Trimming above means a first name of only spaces counts as empty here.
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter first name.", 0);
			Txt_FirstName.requestFocus();
			return false;
		} else if (Str_LastName.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter last name.", 0);
			Txt_LastName.requestFocus();
			return false;
		} else if (Str_Email.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the email", 0);
			Txt_Email.requestFocus();
			return false;
		} else if (!ValidationUtil.isValidEmailId(Str_Email)) {
			// Reached only for non-empty email text; the format rule belongs to ValidationUtil.
			AppUtils.showAlert(mActivity, ALERT_TITLE,
					"Please enter the valid email", 0);
			Txt_Email.requestFocus();
			return false;
		} else {
			return true;
		}
	}	

	/*
	 * Button Click Listener
	 */
	OnClickListener _OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// Only the company button and the save button use this listener; any other id
				// falls through to default.
				switch (v.getId()) {
				/* Open the Dialog Box Business List Fragment */
				case R.id.btnCompanyInEC:
					GotoDialogBusinessListFragment();
					break;
				/* Save the edited contact */
				case R.id.btnSaveInEC:
					// Nothing is sent or written unless IsValid passes, and IsValid also refreshes
					// every field used below.
					if (IsValid()) {
						// For all-account mode, only AppUtils.isNetworkAvail is checked. Without a
						// connection an alert is shown and no local copy is written, so the
						// offline path below applies only to the other mode.
						if (isAllAccount){
							if (AppUtils.isNetworkAvail(mContext))
							new AddEditContactsProcess(mActivity, FragmentEditContact.this, FormEditContactsUrl(), true)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else
							AppUtils.showAlert(mActivity, ALERT_TITLE,
								"Internet connection unavailable! Please check your settings.",0);
						} else {
							// When AppUtils.isOnline is true, the server call runs and
							// onAddEditContactsExecuted later handles the navigation.
							if(AppUtils.isOnline(mContext)) {
								new AddEditContactsProcess(mActivity, FragmentEditContact.this, FormEditContactsUrl(), true)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								// Offline: update the local contact and queue the change for later upload
								String mLastUpdatedDate = "Date("+ System.currentTimeMillis()+ ")";
								// The offline records store the primary flag as "true" or "false",
								// while the server request uses "1" or "0".
								String editPrimary = Primary == 1 ? "true" : "false";
								// The local contact row gets a "Date(<millis>)" timestamp built
								// from the current time, with the current user as both creator and
								// updater.
								ContactClass contacts = new ContactClass(objContactCls.getContactID(), AppUtils.G_USERID, Str_CompanyId, Str_Title, Str_FirstName, Str_LastName, Str_DepartmentId, Str_TelePhoneNo, Str_JobTitleId,
									Str_Email, Str_FaxNo, editPrimary, Str_MobileNo, "0", AppUtils.G_USERID, mLastUpdatedDate, AppUtils.G_USERID, mLastUpdatedDate, "", "", "0");
									// The local contact is overwritten by id, so lists read from
									// the local table show the edit straight away.
									new AppContactHelper(mContext).updateContact(objContactCls.getContactID(), contacts);
									// The queued copy differs from the local row only in its
									// timestamp, which comes from AppUtils.GetDateTime instead of
									// the millisecond form.
									mLastUpdatedDate = AppUtils.GetDateTime();
									ContactClass updatecontacts = new ContactClass(objContactCls.getContactID(), AppUtils.G_USERID, Str_CompanyId, Str_Title, Str_FirstName, Str_LastName, Str_DepartmentId, Str_TelePhoneNo, Str_JobTitleId,
										Str_Email, Str_FaxNo, editPrimary, Str_MobileNo, "0", AppUtils.G_USERID, mLastUpdatedDate, AppUtils.G_USERID, mLastUpdatedDate, "", "", "0");	
									AppUpdateContactHelper helper = new AppUpdateContactHelper(mContext);
									// Keeps at most one queued update per contact id: a second
									// offline edit of the same contact replaces the queued one
									// instead of adding another.
									if(helper.isUpdateContactAvailable(objContactCls.getContactID())) {
										helper.updateUpdateContact(objContactCls.getContactID(), updatecontacts);
									} else {
										helper.addUpdateContact(updatecontacts);
									}			
									// Same navigation as a successful online save in
									// onAddEditContactsExecuted, so both paths leave the screen
									// the same way.
									if (!Str_CompanyId.equals("")) {
										// Pops this edit screen before pushing a fresh contact
										// list.
										mManager.popBackStack();
										if (IsMyContact) {											
											MyContactClass _mcc = new MyContactClass();
											_mcc.setCompanyID(Str_CompanyId);
											_mcc.setCompanyName(Str_CompanyName);
											_mcc.setContactName(Str_FirstName + " "
												+ Str_LastName);
											_mcc.setCategoryID(Str_CategoryId);
											_mcc.setContactID(Str_ContactId);
											GotoContactListFragment(_mcc);
										} else {											
											// In this branch a second entry is popped before the
											// contact list is pushed, so two back-stack entries
											// are removed in total.
											mManager.popBackStack();
											BusinessListClass _blc = new BusinessListClass();
											_blc.setCompanyID(Str_CompanyId);
											_blc.setCompanyName(Str_CompanyName);
											// The title is joined straight onto the first name
											// with no space; for example "Dr." and "Ann" give
											// "Dr.Ann Lee".
											_blc.setPrimaryContactFirstName(Str_Title
												+ Str_FirstName + " " + Str_LastName);
											GotoContactListFragment(_blc);
										}
								} 
							}
						}
					}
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
	 * Builds a new bundle with the same six keys that onSaveInstanceState writes, so
	 * PerformOnStartOperation can read either one.
	 */
	public Bundle getSavedState() {
		Bundle bundle = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		// The lists go in as they are; if either list is null, a null is stored and later
		// restored.
		bundle.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		bundle.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);
		bundle.putString(ARG_DEPT_ID, Str_DepartmentId);
		bundle.putString(ARG_JOB_ID, Str_JobTitleId);
		bundle.putString(ARG_COMPANY_ID, Str_CompanyId);
		bundle.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Log.d(MODULE, TAG + " Company Id Saved " + Str_CompanyId);
		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);
		Log.d(MODULE, TAG + " Department Id Saved " + Str_DepartmentId);
		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
		return bundle;
	}

	@Override
	public void onSaveInstanceState(android.os.Bundle outState) {
		// Stores the same six values as getSavedState, for the system to hand back to onCreate and
		// onCreateView after a rebuild.
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		outState.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		outState.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);
		outState.putString(ARG_DEPT_ID, Str_DepartmentId);
		outState.putString(ARG_JOB_ID, Str_JobTitleId);
		outState.putString(ARG_COMPANY_ID, Str_CompanyId);
		outState.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Log.d(MODULE, TAG + " Company Id Saved " + Str_CompanyId);
		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);
		Log.d(MODULE, TAG + " Department Id Saved " + Str_DepartmentId);
		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);
	}

	/*
	 * Dialog Fragment Callback method from DialogBusinessList Fragment called
	 */
	@Override
	public void onFinishSelectBusiness(BusinessListClass _businessObject) {
		TAG = "onCompanySelected";
		Log.d(MODULE, TAG);
		// Takes the picked company's id and name, then writes them into the snapshot so
		// PerformOnStartOperation restores them when onStart runs after returning from the picker.
		Str_CompanyId = _businessObject.getCompanyID();
		Log.d(MODULE, TAG + " Company Id Selected " + Str_CompanyId);
		Str_CompanyName = _businessObject.getCompanyName();
		// Relies on mSavedInstanceState having been set by GotoDialogBusinessListFragment before
		// the picker opened.
		mSavedInstanceState.putString(ARG_COMPANY_ID, Str_CompanyId);
		mSavedInstanceState.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Btn_Company.setText(Str_CompanyName);
	}

	/**
	 * Handles the loaded object list for the given object type
	 * 
	 */
	@Override
	public void onCommontListLoaded(boolean IsSuccess,
			ArrayList<CommonClass> lst, int ErrorCode, int ObjectType) {
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);
		// ObjectType matches the number passed to LoadCommonList: 1 for departments, 2 for job
		// titles.
		if (ObjectType == 1) {
			if (IsSuccess) {
				Log.d(MODULE, TAG
						+ " Successfully loaded the Department List size is - "
						+ lst.size());
				// Replaces the list that the selection listener indexes, so positions line up with
				// the adapter bound just after.
				Lst_Department = lst;
				// The adapter change is posted to a view, which runs it on the UI thread. The
				// position is looked up inside run(), so it uses the department id current at that
				// moment.
				Spinner_JobTitle.post(new Runnable() {
					@Override
					public void run() {
						int Position = AppUtils.GetCommonClsSelectedPosition(
								Lst_Department, Str_DepartmentId);
						Spinner_Department.setAdapter(AppUtils
								.SetSpinnerCommonClass(mActivity,
										Lst_Department));
						Spinner_Department.setSelection(Position);
					}
				});
			} else {
				// On failure the list is not replaced; the spinner is rebound to the current list
				// and the stored id selected again. Codes 3 and 4 add a network toast, codes 5 and
				// 6 add a load-failure toast, and any other code leaves the spinner alone.
				if (ErrorCode == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ lst.size());
					Spinner_Department.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_Department));
					Spinner_Department
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(
											Lst_Department, Str_DepartmentId));
				} else if (ErrorCode == 3 || ErrorCode == 4) {
					// Unlike the success branch, these failure branches touch the spinner directly
					// without posting.
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
					Spinner_Department.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_Department));
					Spinner_Department
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(
											Lst_Department, Str_DepartmentId));
				} else if (ErrorCode == 5 || ErrorCode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
					Spinner_Department.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_Department));
					Spinner_Department
							.setSelection(AppUtils
									.GetCommonClsSelectedPosition(
											Lst_Department, Str_DepartmentId));
				}
			}
		}
		if (ObjectType == 2) {
			if (IsSuccess) {
				// The job title list follows the same flow as departments: replace and post on
				// success, or rebind the old list for error codes 2 to 6.
				Lst_JobTitle = lst;
				Spinner_JobTitle.post(new Runnable() {
					@Override
					public void run() {
						int Position = AppUtils.GetCommonClsSelectedPosition(
								Lst_JobTitle, Str_JobTitleId);
						Spinner_JobTitle.setAdapter(AppUtils
								.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
						Spinner_JobTitle.setSelection(Position);
					}
				});
			} else {
				// Codes outside 2 to 6 change nothing, so the job title spinner keeps whatever
				// adapter it had.
				if (ErrorCode == 2) {
					Log.d(MODULE, TAG
							+ " Successfully loaded the County list but size is - "
							+ lst.size());
					Spinner_JobTitle.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
					Spinner_JobTitle.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_JobTitle,
									Str_JobTitleId));
				} else if (ErrorCode == 3 || ErrorCode == 4) {
					Toast.makeText(mContext,
							" Turn on your network connection.",
							Toast.LENGTH_SHORT).show();
					Spinner_JobTitle.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
					Spinner_JobTitle.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_JobTitle,
									Str_JobTitleId));
				} else if (ErrorCode == 5 || ErrorCode == 6) {
					Toast.makeText(mContext,
							" Sorry,could not load category list.",
							Toast.LENGTH_SHORT).show();
					Spinner_JobTitle.setAdapter(AppUtils
							.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
					Spinner_JobTitle.setSelection(AppUtils
							.GetCommonClsSelectedPosition(Lst_JobTitle,
									Str_JobTitleId));
				}
			}
		}
	}

	/* Save Contacts Data Callback */
	@Override
	public void onAddEditContactsExecuted(boolean IsSuccess, int ResultCode,
			String Message, String SubscriptionKey) {
		// Callback from AddEditContactsProcess after an online save. The message is always shown,
		// and navigation happens only when IsSuccess is true and ResultCode is 1.
		TAG = "onAddEditContactsExecuted";
		Log.d(MODULE, TAG);
		try {
			AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
			if (IsSuccess && ResultCode == 1) {
				// Str_CompanyId passed IsValid before the request, so this check only skips
				// navigation for an empty id.
				if (!Str_CompanyId.equals("")) {
					// First pop removes this screen. The else branch pops a second entry, matching
					// the offline save path.
					mManager.popBackStack();
					if (IsMyContact) {						
						MyContactClass _mcc = new MyContactClass();
						_mcc.setCompanyID(Str_CompanyId);
						_mcc.setCompanyName(Str_CompanyName);
						_mcc.setContactName(Str_FirstName + " " + Str_LastName);
						_mcc.setCategoryID(Str_CategoryId);
						_mcc.setContactID(Str_ContactId);
						GotoContactListFragment(_mcc);
					} else {						
						// Two entries are popped in total before a business-based contact list is
						// pushed.
						mManager.popBackStack();
						BusinessListClass _blc = new BusinessListClass();
						_blc.setCompanyID(Str_CompanyId);
						_blc.setCompanyName(Str_CompanyName);
						_blc.setPrimaryContactFirstName(Str_Title + Str_FirstName
							+ " " + Str_LastName);
						GotoContactListFragment(_blc);
					}
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Java picks this private overload at compile time when the argument's static type is
	 * MyContactClass, which it passes as a Parcelable under the same "B_BusinessObject" key.
	 */
	private void GotoContactListFragment(MyContactClass _mcc) {
		TAG = "GotoContactListFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "ContactListFragment";
			Bundle bundle = new Bundle();
			bundle.putParcelable("B_BusinessObject", _mcc);
			// IsMyContact is only written when true, so the receiving fragment sees the key
			// missing rather than false.
			if(IsMyContact) {
				bundle.putBoolean("IsMyContact", IsMyContact);
			}
			// isAllAccount is always forwarded, so the next screen keeps the same account mode.
			bundle.putBoolean("isAllAccount", isAllAccount);
			FragmentContactList _contactListFrag = new FragmentContactList();
			_contactListFrag.setArguments(bundle);
			FragmentTransaction mTransaction = mManager.beginTransaction();
			mTransaction.replace(R.id.content_frame, _contactListFrag,
					FRAGMENT_TITLE);
			mTransaction.addToBackStack(FRAGMENT_TITLE);
			mTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError ex) {
		}

	}

	/* When the Next action is pressed in the post code EditText */
	OnEditorActionListener _onPostCodeActionListener = new OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onPostCodeActionListener";
				Log.d(MODULE, TAG);
				try {					
					Txt_MobileNo.requestFocus(View.FOCUS_DOWN);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e,
							MyApplication.isActivityVisible());
				}
			}
			return false;
		}
	};

	/*
	 * Listener to Move to Specific Control from last name
	 */
	OnEditorActionListener _onLastNameActionListener = new OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// On Next from the last name field, focus jumps to the job title spinner and the
			// keyboard is closed, since spinners take no typed input.
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onLastNameActionListener";
				Log.d(MODULE, TAG);
				try {
					HideKeyBoard();
					Spinner_JobTitle.requestFocusFromTouch();					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e,
							MyApplication.isActivityVisible());
				}
			}
			// Returning false lets the default Next handling run as well.
			return false;
		}
	};

	/* Salution Spinner - Title */
	OnItemSelectedListener _OnSalItemSelectedListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			TAG = "_OnCustomerItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				// The position indexes Lst_Salutation directly because this spinner has no
				// placeholder row; for example position 2 sets Str_Title to "Miss.".
				Str_Title = Lst_Salutation.get(position);
				Log.d(MODULE, TAG + " Salution Title is " + Str_Title);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/* Job Title Spinner */
	OnItemSelectedListener _OnJobItemSelectedListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The keyboard is hidden on every selection, including the ones made by setSelection
			// in FillData.
			HideKeyBoard();
			TAG = "_OnJobItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				// Position 0 is the placeholder and maps to the zero GUID. Any other position p
				// reads list item p - 1; for example position 3 takes Lst_JobTitle.get(2).
				if (position != 0) {
					Str_JobTitleId = Lst_JobTitle.get(position - 1)
							.getObjectId();
					Str_JobTitleNm = Lst_JobTitle.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Selected Job Title Id Is "
							+ Str_JobTitleId);
				} else if (position == 0) {
					// Str_JobTitleNm keeps its previous value here; only the id is reset.
					Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
					Log.d(MODULE, TAG + " Selected Job Title Id Is "
							+ Str_JobTitleId + "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/* Department Spinner */
	OnItemSelectedListener _OnDepItemSelectedListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			HideKeyBoard();
			TAG = "_OnDepItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				// Same placeholder rule as the job title: position 0 gives the zero GUID, and
				// position p reads Lst_Department.get(p - 1). A list shorter than the adapter
				// would throw, and the exception is reported.
				if (position != 0) {
					Str_DepartmentId = Lst_Department.get(position - 1)
							.getObjectId();
					Str_DepartmentNm = Lst_Department.get(position - 1)
							.getObjName();
					Log.d(MODULE, TAG + " Selcted Department Id Is"
							+ Str_DepartmentId);					
				} else if (position == 0) {
					Str_DepartmentId = "00000000-0000-0000-0000-000000000000";
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/* Focus Change Listener for Spinners */
	OnFocusChangeListener _OnFocusChangeListener = new OnFocusChangeListener() {
		// Runs on both gaining and losing focus for the department and job title spinners. It
		// closes the keyboard, takes focus off the last name field and requests focus for the
		// spinner, so the keyboard does not stay open over a spinner.
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				HideKeyBoard();
				Txt_LastName.clearFocus();
				v.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Because setHasOptionsMenu(false) is set in onCreateView, the framework does not call
		// this method as things stand.
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		default:
			break;
		}
		// Every item is reported as handled, since the switch has no cases that act.
		return true;
	}
}

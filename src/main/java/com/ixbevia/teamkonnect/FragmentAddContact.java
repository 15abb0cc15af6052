/*
 * Shows a form for adding a contact to a company and sends it to the server through
 * AddEditContactsProcess. When offline and not in all-accounts mode, it writes the contact into
 * two local helpers instead. The company comes from the fragment arguments or from
 * DialogFragmentBusinessList, and the department and job-title lists come from local helpers or
 * from LoadCommonList, whose results return through onCommontListLoaded. getSavedState copies the
 * selected ids, both lists and the company into mSavedInstanceState when the view is torn down or
 * the picker opens, and onStart reads them back through PerformOnStartOperation before rebuilding
 * the spinners. On save, IsValid must run first because it copies the text boxes into the fields
 * that FormAddContactsUrl and the local inserts read.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.Spinner;
import android.widget.TextView;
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

public class FragmentAddContact extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener
,AddEditContactsListener
{
	/**
	 * Static, so it is shared by every instance; each navigation method overwrites it and then
	 * uses it as both the transaction tag and the back-stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	public static final String MODULE = "FragmentAddContact";
	/**
	 * Static label that each method overwrites before logging, so a catch block logs whichever
	 * label was set last; _OnFocusChangeListener never sets it and logs the previous one.
	 */
	public static String TAG = "";
	/**
	 * Replaced in onCreate by the app_name string resource and used as the title of every alert
	 * this form shows.
	 */
	public static String ALERT_TITLE = "TeamKonnect";
	ActionBarActivity mActivity;
	Context mContext;

	TextView Btn_Company, Btn_CategorySelect, Txt_Country;
	Spinner Spinner_Title, Spinner_JobTitle, Spinner_Department;
	EditText Txt_FirstName, Txt_LastName, Txt_PhoneNo, Txt_FaxNo,
			 Txt_Email, Txt_MobileNo, Txt_WebAddress;
	Button Btn_Save, Btn_More;

	/**
	 * These lists back the department and job-title spinners and are replaced as whole objects
	 * (from a helper, from LoadCommonList or from a snapshot), never edited in place.
	 */
	ArrayList<CommonClass> Lst_JobTitle, Lst_Department;
	ToggleButton TBtn_PrimaryContact;
	public static String BTN_CAT_TEXT = "Select Categories";

	/**
	 * All four ids start at the same placeholder. The spinner listeners write it back for position
	 * 0, and IsValid refuses to save while Str_CompanyId still holds it.
	 */
	String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
	String Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
	String str_DepartmentId = "00000000-0000-0000-0000-000000000000";
	String Str_CompanyId = "00000000-0000-0000-0000-000000000000";
	String Str_CompanyName = "Select";
	String Str_Address = "", Str_PostCode = "", Str_Country = "",
			Str_MobileNo = "", Str_TelePhoneNo = "", Str_FaxNo = "",
	Str_Email = "", Str_BusinessName = "", Str_FirstName = "", Str_LastName = "",
			Str_Title = "";
	/**
	 * Set only by IsValid from the toggle: 1 when checked, 0 otherwise. It is sent to the server
	 * as "1"/"0" and stored locally as "true"/"false".
	 */
	int Primary = 0;

	BusinessListClass objBusListCls;

	String Str_ObjectId = "", Str_ObjectName = "";
	/**
	 * Replaced in onCreate by getArguments(), so it is null when the fragment was created without
	 * arguments.
	 */
	Bundle Args = new Bundle();

	// Parent Company Details.
	String Str_ParentCompanyUrl = AppUtils.G_SITE_URL
			+ "/api/Services/ProspectorService.svc/ListParentCompanies";
	/**
	 * Bundle keys shared by getSavedState, onSaveInstanceState, PerformOnStartOperation and
	 * onFinishSelectBusiness. Changing one means changing it in all of them, or restore will read
	 * null.
	 */
	static final String ARG_SAVED_STATE = "AddContactSavedState";
	static final String ARG_JOB_LIST = "ACJobList";
	static final String ARG_DEPT_LIST = "ACDeptList";
	static final String ARG_COMPANY_NAME = "ACCompanyName";
	static final String ARG_COMPANY_ID = "ACCompanyId";
	static final String ARG_JOB_ID = "ACJobId";
	static final String ARG_DEPT_ID = "ACDeptId";
	static final String ARG_FIRST_NAME_TEXT = "ACFirstNameText";
	static final String ARG_TITLE_POS = "ACTitlePos";

	/**
	 * Starts as the system bundle from onCreate and is later replaced by getSavedState snapshots
	 * in onDestroyView and GotoDialogBusinessListFragment. onStart restores the form from whatever
	 * this holds.
	 */
	Bundle mSavedInstanceState ;

	/**
	 * Refilled by LoadSalutation on every onStart. The title spinner's position indexes this list
	 * directly, with no offset.
	 */
	ArrayList<String> Lst_Salutation = new ArrayList<String>();
	/**
	 * Both flags come from the arguments. isAllAccount picks the save path and is passed on to the
	 * contact list; IsMyContact picks which parcelable type onCreate reads.
	 */
	boolean isAllAccount = false,IsMyContact=false;
	MyContactClass objContListCls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The host activity must be an ActionBarActivity, or this cast throws and the catch
			// below reports it.
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			this.mSavedInstanceState = savedInstanceState;
			Lst_Department = new ArrayList<CommonClass>();
			Lst_JobTitle = new ArrayList<CommonClass>();
			// The instance is not retained, so a configuration change rebuilds it and state comes
			// back only through onSaveInstanceState.
			setRetainInstance(false);

			Args = getArguments();
			if(Args!=null)
			{
				if (Args.containsKey("isAllAccount")) {

					isAllAccount = Args.getBoolean("isAllAccount");
				}
			}
			if (Args != null) {
				
				// The presence of the IsMyContact key, not its value, decides the branch. With the
				// key, B_BusinessObject is read as MyContactClass; without it, as
				// BusinessListClass. Either way only the company id and name are kept.
				if (Args.containsKey("IsMyContact")) {
					IsMyContact = Args.getBoolean("IsMyContact",IsMyContact);
					objContListCls = Args
							.getParcelable("B_BusinessObject");

					Str_CompanyId = objContListCls.getCompanyID();
					Str_CompanyName = objContListCls.getCompanyName();
					Log.d(MODULE, TAG + " Company Id Is >>> " + Str_CompanyId);
				} else {
					objBusListCls = Args
							.getParcelable("B_BusinessObject");
					Str_CompanyId = objBusListCls.getCompanyID();
					Str_CompanyName = objBusListCls.getCompanyName();
					Log.d(MODULE, TAG + " Company id is" + Str_CompanyId);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
					.isActivityVisible());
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
		View rootView = inflater.inflate(R.layout.fragment_addcontact,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			// The fragment contributes no options menu, so the menu callbacks below are not
			// reached for this form.
			setHasOptionsMenu(false);
			if (rootView != null)
				initUI(rootView);

			// On a fresh start each list is read from its local helper. Only when a list is null
			// or empty is LoadCommonList started, with 1 for departments and 2 for job titles; the
			// result comes back through onCommontListLoaded. When the system passed a bundle, the
			// snapshot is restored here instead.
			if (savedInstanceState == null) {
				ArrayList<CommonClass> deptmntLst = new AppDepartmntHelper(
						mContext).getDeptmntListForSpinner();

				if (deptmntLst != null && deptmntLst.size() > 0) {
					Lst_Department = deptmntLst;
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_Department));
				} else {
					// 1 = department list
					new LoadCommonList(mActivity, this, null,
							1, AppUtils
							.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				}

				ArrayList<CommonClass> jobTTlLst = new AppJobTTLHelper(mContext)
				.getJobTTlListForSpinner();

				if (jobTTlLst != null && jobTTlLst.size() > 0) {
					Lst_JobTitle = jobTTlLst;

					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_JobTitle));
				} else {
					// 2 = job title list
					new LoadCommonList(mActivity, this, null,
							2, AppUtils
							.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				}

			} else if (savedInstanceState != null)
				PerformOnStartOperation();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
					.isActivityVisible());
		}
		return rootView;
	}

	private void initUI(View rootView) {

		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {


			Btn_Company = (TextView) rootView
					.findViewById(R.id.btnCompanyInAC);
			
			Spinner_Title = (Spinner) rootView
					.findViewById(R.id.spnTitleInAC);
			Txt_FirstName = (EditText) rootView
					.findViewById(R.id.txtFirstNameInAC);
			Txt_LastName = (EditText) rootView
					.findViewById(R.id.txtLastNameInAC);
			Spinner_Department = (Spinner) rootView
					.findViewById(R.id.spnDepartmentInAC);
			Spinner_JobTitle = (Spinner) rootView
					.findViewById(R.id.spnJobTitleInAC);
			Txt_MobileNo = (EditText) rootView
					.findViewById(R.id.txtMobileNoInAC);
			Txt_PhoneNo = (EditText) rootView
					.findViewById(R.id.txtPhoneNoInAC);
			Txt_FaxNo = (EditText) rootView.findViewById(R.id.txtFaxNoInAC);
			Txt_Email = (EditText) rootView.findViewById(R.id.txtEmailInAC);
			Btn_Save = (Button) rootView.findViewById(R.id.btnSaveInAC);

			TBtn_PrimaryContact = (ToggleButton) rootView
					.findViewById(R.id.togglebuttonInAC);
			// The More button belongs to the activity's action-bar custom view, not to this
			// layout. It is hidden while this form is shown.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			setAppTitle();
		} catch (Exception e) {
			// Failures while finding views are only logged, with no error report, so a missing
			// view surfaces later as a null field.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView title = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			title.setTypeface(tf);
			// The title is fixed text and is set on the shared action-bar view each time initUI
			// runs.
			title.setText("Business Listings");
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
			// This has to run before the adapters below are set, because it swaps Lst_Department
			// and Lst_JobTitle for the snapshot copies. onStart runs after onCreateView, so the
			// snapshot lists override those just read from the helpers.
			PerformOnStartOperation();

			// With a snapshot, each spinner is re-selected by looking up the saved id in its list.
			// Without one, the spinners keep the adapter's default position.
			if (mSavedInstanceState != null) {

				Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
						Lst_Department));
				Spinner_Department.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_Department,
								str_DepartmentId));

				Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
						Lst_JobTitle));
				Spinner_JobTitle.setSelection(AppUtils
						.GetCommonClsSelectedPosition(Lst_JobTitle,
								Str_JobTitleId));
			} else {
				Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
						Lst_Department));

				Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
						Lst_JobTitle));
			}

			// The salutation list is rebuilt and rebound on every start, which drops the previous
			// title choice until the listener fires again.
			LoadSalutation();
			Spinner_Title.setAdapter(AppUtils.SetSpinnerAdapter(mActivity,
					Lst_Salutation));

			Btn_Company.setText(Str_CompanyName);
			Log.d(MODULE, TAG + " Company id is" + Str_CompanyId);
			// Listeners are attached only after every adapter is in place, so selection events see
			// populated lists.
			SetListeners();

			// Moves focus to the company field, so the form does not open with focus in a text
			// box.
			Btn_Company.requestFocusFromTouch();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
					.isActivityVisible());
		}

	}

	public void SetListeners() {

		Btn_Company.setOnClickListener(_OnClickListener);
		Btn_Save.setOnClickListener(_OnClickListener);
		Spinner_Title.setOnItemSelectedListener(_OnSalItemSelectedListener);
		Spinner_Department.setOnItemSelectedListener(_OnDepItemSelectedListener);
		Spinner_Department.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_JobTitle.setOnItemSelectedListener(_OnJobItemSelectedListener);
		Spinner_JobTitle.setOnFocusChangeListener(_OnFocusChangeListener);
		Txt_LastName.setOnEditorActionListener(_onLastNameActionListener);

	}

	public void LoadSalutation() {
		// Cleared first because onStart calls this on every start; without it the titles would be
		// appended again each time.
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
		// A fragment replaced and kept on the back stack is not re-created when it returns, so
		// this snapshot is what onStart restores the lists, ids and company from.
		mSavedInstanceState = getSavedState();

	}

	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		// Null only before any snapshot exists and when the system passed none; in that case the
		// defaults and the argument company stay as they are.
		if (mSavedInstanceState != null) {


			// Both lists and all four values are overwritten together. If the snapshot held null
			// lists, the spinners would later be bound to null.
			Lst_Department = mSavedInstanceState
					.getParcelableArrayList(ARG_DEPT_LIST);
			Lst_JobTitle = mSavedInstanceState
					.getParcelableArrayList(ARG_JOB_LIST);
			str_DepartmentId = mSavedInstanceState.getString(ARG_DEPT_ID);
			Str_JobTitleId = mSavedInstanceState
					.getString(ARG_JOB_ID);

			Str_CompanyId = mSavedInstanceState.getString(ARG_COMPANY_ID);
			Str_CompanyName = mSavedInstanceState.getString(ARG_COMPANY_NAME);

		}

	}

	// Goto Business List
	public void GotoDialogBusinessListFragment() {
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		// Snapshots the form before the replace below destroys this view. onDestroyView then takes
		// a fresh snapshot, which onFinishSelectBusiness later updates.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

		FRAGMENT_TITLE = "DialogBusinessListFragment";

		DialogFragmentBusinessList companyListDialog = new DialogFragmentBusinessList();
		// The picker reports the chosen company back through
		// SelectBusinessDialogListener.onFinishSelectBusiness; 1234 is the request code passed
		// with the target.
		companyListDialog.setTargetFragment(FragmentAddContact.this,
				1234);
		FragmentTransaction ft = mManager.beginTransaction();
		// The picker replaces this fragment in content_frame rather than being shown as a dialog,
		// so this view is destroyed and rebuilt on return.
		ft.replace(R.id.content_frame, companyListDialog, FRAGMENT_TITLE);
		ft.addToBackStack(FRAGMENT_TITLE);
		ft.commit();

	}

	// Goto Contact list
	public void GotoContactListFragment(BusinessListClass i_objBusinessList) {
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();

		FRAGMENT_TITLE = "ContactListFragment";

		// The contact list gets only the company and isAllAccount. No IsMyContact flag is passed.
		Bundle args = new Bundle();
		args.putParcelable("B_BusinessObject", i_objBusinessList);
		args.putBoolean("isAllAccount", isAllAccount);
		FragmentContactList fragment = new FragmentContactList();
		fragment.setArguments(args);
		FragmentTransaction ft = mManager.beginTransaction();
		ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
		ft.addToBackStack(FRAGMENT_TITLE);
		ft.commit();

	}

	AdapterView.OnItemSelectedListener _OnSalItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			TAG = "_OnCustomerItemSelectedListener";
			Log.d(MODULE, TAG);
			try {

				// The position is used as the index directly. For example, position 4 gives "Dr."
				// and position 7 gives "Other".
				Str_Title = Lst_Salutation.get(pos);
				Log.d(MODULE, TAG + " Salution Title is " + Str_Title);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
						.isActivityVisible());
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};


	AdapterView.OnItemSelectedListener _OnJobItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			TAG = "_OnJobItemSelectedListener";
			Log.d(MODULE, TAG);
			try {

				HideKeyBoard();
				// Position 0 maps to the placeholder id. Any other position is shifted by one, so
				// position 3 reads Lst_JobTitle.get(2). Focus then moves to the mobile number.
				if (pos == 0)
					Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
				else {
					Str_JobTitleId = Lst_JobTitle.get(pos - 1)
							.getObjectId();
					Log.d(MODULE, TAG + " Selected Job Title Id Is"
							+ Str_JobTitleId);
                    Txt_MobileNo.requestFocus();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
						.isActivityVisible());
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	AdapterView.OnItemSelectedListener _OnDepItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			TAG = "_OnDepItemSelectedListener";
			Log.d(MODULE, TAG);
			try {

				HideKeyBoard();
				// Same mapping as the job-title listener: position 0 clears the id, and position 2
				// reads Lst_Department.get(1). Focus then moves to the mobile number.
				if (pos == 0)
					str_DepartmentId = "00000000-0000-0000-0000-000000000000";
				else {
					str_DepartmentId = Lst_Department.get(pos - 1)
							.getObjectId();
					Log.d(MODULE, TAG + " Selcted Department Id Is"
							+ str_DepartmentId);
                    Txt_MobileNo.requestFocus();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
						.isActivityVisible());
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses this fragment's view for the window token, so it may only be called while the view
		// exists, between onCreateView and onDestroyView.
		imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
	}

	TextView.OnEditorActionListener _onPostCodeActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onPostCodeActionListener";
				Log.d(MODULE, TAG);
				try {

					Txt_MobileNo
							.requestFocus(View.FOCUS_DOWN);

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
							.isActivityVisible());
				}

			}
			return false;
		}

	};

	TextView.OnEditorActionListener _onLastNameActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// On the Next action from the last-name box, the keyboard is hidden and focus jumps to
			// the job-title spinner. It returns false, so the editor's own Next handling still
			// runs.
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onLastNameActionListener";
				Log.d(MODULE, TAG);
				try {

					HideKeyBoard();
					Spinner_JobTitle.requestFocusFromTouch();

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
							.isActivityVisible());
				}

			}
			return false;
		}

	};


	// Form data holding the user id.
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// Holds the user id as its only pair; the capacity of 2 is just the initial size.
		List<Pair<String, String>> lFormDataDetails = new ArrayList<Pair<String, String>>(
				2);
		try {
			lFormDataDetails.add(new Pair<String, String>( "UserID",AppUtils.G_USERID));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return lFormDataDetails;
	}


	// Add Contacts
	public List<Pair<String, String>> FormAddContactsUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> lFormDataDetails = new ArrayList<Pair<String, String>>(
				2);
		try {


            // Sends twelve pairs in this order. The text values are the trimmed copies made by
            // IsValid, so this must be called after IsValid. Str_Title is whatever the title
            // listener last stored, and Primary is sent as "1" or "0".
            lFormDataDetails.add(new Pair<String, String>( "UserID",AppUtils.G_USERID));
            lFormDataDetails.add(new Pair<String, String>( "CompanyID", Str_CompanyId));
			lFormDataDetails.add(new Pair<String, String>( "Title", Str_Title));
			lFormDataDetails.add(new Pair<String, String>( "FirstName", Str_FirstName));
			lFormDataDetails.add(new Pair<String, String>( "Surname", Str_LastName));
			lFormDataDetails.add(new Pair<String, String>( "DepartmentID", str_DepartmentId));
			lFormDataDetails.add(new Pair<String, String>( "PhoneNo", Str_TelePhoneNo));
			lFormDataDetails.add(new Pair<String, String>( "FaxNo", Str_FaxNo));
			lFormDataDetails.add(new Pair<String, String>( "MobileNo", Str_MobileNo));
			lFormDataDetails.add(new Pair<String, String>( "EmailID", Str_Email));
			lFormDataDetails.add(new Pair<String, String>( "JobTitleID", Str_JobTitleId));
			lFormDataDetails.add(new Pair<String, String>( "IsPrimary", Integer.toString(Primary)));


		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		return lFormDataDetails;
	}

	/***************************************************************************************
	 *
	 * Function   		: 	IsValid
	 *
	 * Description 		: 	Used to Contact details are valid or not.
	 *					   	This Takes no Parameter
	 * Return Type 		: 	boolean
	 **************************************************************************************/
	public boolean IsValid() {
		// Copies every text box, trimmed, into its field and sets Primary. This happens before any
		// check, so the fields are refreshed even when validation fails.
		Log.d(MODULE, TAG + " Company id is" + Str_CompanyId);
		Str_FirstName = Txt_FirstName.getText().toString().trim();
		Str_LastName = Txt_LastName.getText().toString().trim();
		Str_MobileNo = Txt_MobileNo.getText().toString().trim();
		Str_TelePhoneNo = Txt_PhoneNo.getText().toString().trim();
		Str_FaxNo = Txt_FaxNo.getText().toString().trim();
		Str_Email = Txt_Email.getText().toString().trim();

		if (TBtn_PrimaryContact.isChecked()) {
			Primary = 1;
		} else {
			Primary = 0;
		}

		// Checks run in this order: company, first name, last name, empty email, email format. The
		// first failure shows an alert, focuses its box and returns false. For example, a first
		// name of "  " trims to empty and stops here even if the email is also bad. Phone, mobile,
		// fax, department and job title are never checked.
		if (Str_CompanyId
				.equals("00000000-0000-0000-0000-000000000000")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select the company.",
					0);

			return false;
		} else if (Str_FirstName.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter first name.",
					0);
			Txt_FirstName.requestFocus();

			return false;
		} else if (Str_LastName.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter last name.",
					0);
			Txt_LastName.requestFocus();

			return false;
		}else if (Str_Email.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the email",
					0);
			Txt_Email.requestFocus();

			return false;
		}
		else if(!ValidationUtil.isValidEmailId(Str_Email))
		{
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the valid email",
					0);
			Txt_Email.requestFocus();
			return false;
		}

		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return true;
	}

	/**
	 * Builds a new bundle on each call with the same six keys that onSaveInstanceState writes, so
	 * PerformOnStartOperation can read either source.
	 */
	public Bundle getSavedState() {
		Bundle state = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);


		state.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		state.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);
		state.putString(ARG_DEPT_ID, str_DepartmentId);
		state.putString(ARG_JOB_ID, Str_JobTitleId);
		state.putString(ARG_COMPANY_ID, Str_CompanyId);
		state.putString(ARG_COMPANY_NAME, Str_CompanyName);

		Log.d(MODULE, TAG + " Company Id Saved " + Str_CompanyId);

		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);

		Log.d(MODULE, TAG + " Department Id Saved " + str_DepartmentId);

		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);

		return state;
	}

	@Override
	public void onSaveInstanceState(Bundle i_objBundle) {
		// Writes the same six entries into the system bundle. After re-creation it reaches
		// onCreate and onCreateView and is restored through PerformOnStartOperation.
		super.onSaveInstanceState(i_objBundle);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);


		i_objBundle.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		i_objBundle.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);
		i_objBundle.putString(ARG_DEPT_ID, str_DepartmentId);
		i_objBundle.putString(ARG_JOB_ID, Str_JobTitleId);
		i_objBundle.putString(ARG_COMPANY_ID, Str_CompanyId);
		i_objBundle.putString(ARG_COMPANY_NAME, Str_CompanyName);


		Log.d(MODULE, TAG + " Company Id Saved " + Str_CompanyId);

		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);

		Log.d(MODULE, TAG + " Department Id Saved " + str_DepartmentId);

		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);
		Log.d(MODULE, TAG + " Company Name Saved " + Str_CompanyName);

	}


	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			// hasFocus is not consulted, so the same steps run whether the spinner gains or loses
			// focus. The keyboard is hidden, focus is cleared from the last name, and the spinner
			// asks for focus again.
			try {

				HideKeyBoard();
				Txt_LastName.clearFocus();
				v.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
						.isActivityVisible());
			}
		}
	};

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			TAG = "onClick";
			Log.d(MODULE, TAG);
			try {
				// Only the company field and the Save button use this listener; any other id falls
				// through without action.
				switch (v.getId()) {
					case R.id.btnCompanyInAC:

						GotoDialogBusinessListFragment();

						break;

					case R.id.btnSaveInAC:
                        System.out.println("str_DepartmentId"+str_DepartmentId);
                        System.out.println("Str_JobTitleId"+Str_JobTitleId);

						// In all-accounts mode there is no offline path: without a network the
						// user only sees an alert. Otherwise, when offline, the contact is stored
						// locally under a new id made here.
						if (IsValid()) {
                            if(isAllAccount)
                            {
                                if (AppUtils.isNetworkAvail(mContext)) {
                                    new AddEditContactsProcess(mActivity,
                                            FragmentAddContact.this,
                                            FormAddContactsUrl(),
                                            false)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }

                                else {
                                    AppUtils.showAlert(mActivity, ALERT_TITLE,
                                            "Internet connection unavailable! Please check your settings.",
                                            0);

                                }
                            }
                            else {
                                if (AppUtils.isOnline(mContext)) {

                                    new AddEditContactsProcess(mActivity,
                                            FragmentAddContact.this,
                                            FormAddContactsUrl(),
                                            false)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                } else {

                                // Offline: store the contact locally
                                String ContactId = AppUtils.createUniqueId();

                                // Seconds since the epoch wrapped as text. For example, 123456789
                                // ms becomes 123456 and then "Date(123456)".
                                long systemDate = System.currentTimeMillis()/ 1000L;
                                String DateVal = "Date(" + Long.valueOf(systemDate).toString()+ ")";
                                String Str_IsPrimary = "false";
                                if(Primary==1)
                                    Str_IsPrimary="true";
                                Log.d(MODULE, TAG + "-Is Primary contact:" +Primary+","+Str_IsPrimary);


                                // The first record goes to AppContactHelper with the "Date(...)"
                                // stamp in both of its date slots.
                                ContactClass objContact = new ContactClass(
                                        ContactId, AppUtils.G_USERID,
                                        Str_CompanyId, Str_Title, Str_FirstName,
                                        Str_LastName, str_DepartmentId,
                                        Str_TelePhoneNo, Str_JobTitleId,
                                        Str_Email, Str_FaxNo, Str_IsPrimary,
                                        Str_MobileNo, "0",AppUtils.G_USERID,
                                        DateVal,AppUtils.G_USERID, DateVal, "", "", "0");

                                AppContactHelper contact = new AppContactHelper(
                                        mContext);
                                contact.addContact(objContact);

                                // The second record repeats the same ContactId and values for
                                // AppUpdateContactHelper, but stamped with AppUtils.GetDateTime()
                                // instead of the "Date(...)" form. The shared id ties the two rows
                                // together.
                                String DateString = AppUtils.GetDateTime();
                                ContactClass objContact1 = new ContactClass(
                                        ContactId, AppUtils.G_USERID,
                                        Str_CompanyId, Str_Title, Str_FirstName,
                                        Str_LastName, str_DepartmentId,
                                        Str_TelePhoneNo, Str_JobTitleId,
                                        Str_Email, Str_FaxNo, Str_IsPrimary,
                                        Str_MobileNo, "0",AppUtils.G_USERID,
                                        DateString,AppUtils.G_USERID, DateString, "", "", "0");
                                AppUpdateContactHelper addContact = new AppUpdateContactHelper(
                                        mContext);
                                addContact.addUpdateContact(objContact1);

                                BusinessListClass objBusinessClass = new BusinessListClass();
                                objBusinessClass.setCompanyID(Str_CompanyId);
                                objBusinessClass.setCompanyName(Str_CompanyName);

                                // go to previous Screen
                                mManager.popBackStack();

                                // One pop removes this form's entry; the contact list for the same
                                // company is then pushed and a success alert is shown.
                                GotoContactListFragment(objBusinessClass);
                                AppUtils.showAlert(mActivity, ALERT_TITLE,
                                        "Contact details saved sucessfully", 0);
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
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication
						.isActivityVisible());
			}

		}
	};

	/**
	 * Assigned in onCreate and fetched again in onStart; every navigation in this fragment goes
	 * through it.
	 */
	private FragmentManager mManager;

	@Override
	public void onFinishSelectBusiness(BusinessListClass selcedBusinessList) {

		TAG = "onCompanySelected";
		Log.d(MODULE, TAG);

		// The new company is also written into mSavedInstanceState because onStart's
		// PerformOnStartOperation reloads the company from that bundle when this view returns, and
		// would otherwise restore the old one.
		Str_CompanyId = selcedBusinessList.getCompanyID();
		Log.d(MODULE, TAG + " Company Id Selected " + Str_CompanyId);
		Str_CompanyName = selcedBusinessList.getCompanyName();
		mSavedInstanceState.putString(ARG_COMPANY_ID, Str_CompanyId);
		mSavedInstanceState.putString(ARG_COMPANY_NAME, Str_CompanyName);
		Btn_Company.setText(Str_CompanyName);
	}

	@Override
	public void onCommontListLoaded(boolean isSuccess,
			ArrayList<CommonClass> tmpCountlst, int StatusCode
			, int LoadList
	) {
		// LoadList: 1 = department list, 2 = job title list
		if(LoadList==1)
		{
			// On success the downloaded list replaces the department list and the spinner is
			// rebound. The lists are kept apart by LoadList, 1 for departments and 2 for job
			// titles, matching the codes passed in onCreateView.
			if (isSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the Department List size is - " + tmpCountlst.size());
				Lst_Department = tmpCountlst;
				Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
						Lst_Department));
			} else {
				// On failure the previous department list is kept and rebound. Codes 3 and 4 show
				// a network toast, 5 and 6 show a load-failure toast, and 2 only logs. Any other
				// code leaves the spinner untouched.
				if (StatusCode == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + tmpCountlst.size());
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_Department));

				} else if (StatusCode == 3 || StatusCode == 4) {
					Toast.makeText(
							mContext,
							" Turn on your network connection.",
							(Toast.LENGTH_SHORT)).show();
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_Department));

				} else if (StatusCode == 5
						|| StatusCode == 6) {

					Toast.makeText(
							mContext,
							" Sorry,could not load category list.",
							(Toast.LENGTH_SHORT)).show();
					Spinner_Department.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_Department));

				}
			}
		}
		else if(LoadList==2)
		{
			// Same handling as the department branch, applied to Lst_JobTitle and its spinner.
			if (isSuccess) {
				Log.d(MODULE, TAG + " Successfully loaded the JobTitles List size is - " + tmpCountlst.size());
				Lst_JobTitle = tmpCountlst;
				Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
						Lst_JobTitle));
			} else {
				if (StatusCode == 2) {
					Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + tmpCountlst.size());
					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_JobTitle));

				} else if (StatusCode == 3 || StatusCode == 4) {
					Toast.makeText(
							mContext,
							" Turn on your network connection.",
							(Toast.LENGTH_SHORT)).show();
					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_JobTitle));

				} else if (StatusCode == 5
						|| StatusCode == 6) {

					Toast.makeText(
							mContext,
							" Sorry,could not load category list.",
							(Toast.LENGTH_SHORT)).show();
					Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity,
							Lst_JobTitle));

				}
			}
		}
	}
	@Override
	public void onAddEditContactsExecuted(boolean isSuccess,
			int StatusCode,
			String Status, String ContactID) {
		TAG = "onAddEditContactsExecuted";
        Log.d(MODULE, TAG);
        try {
            // The server's Status text is shown for every outcome; the steps below run only when
            // isSuccess is true and StatusCode is 1.
            AppUtils.showAlert(mActivity, ALERT_TITLE, Status, 0);
            if (isSuccess) {
                if (StatusCode == 1) {

                    if (!Str_CompanyId.equals("")) {

                        // The local copy uses the id returned by the server, not one made on the
                        // device as in the offline branch.
                        online_addContactSQlite(ContactID);
                        // Three pops happen here before the contact list is pushed, whereas the
                        // offline save path pops once.
                        mManager.popBackStack();
                        mManager.popBackStack();
                        BusinessListClass objBusListClass = new BusinessListClass();
                        objBusListClass.setCompanyID(Str_CompanyId);
                        objBusListClass.setCompanyName(Str_CompanyName);
                        mManager.popBackStack();
                        GotoContactListFragment(objBusListClass);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Failures here are only logged, with no error report.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    /**
     * Stores the saved contact in both local helpers, the same way the offline branch of the Save
     * click does. It reads the fields that IsValid filled before the upload, so they must not
     * change between the request and its callback.
     */
    private void online_addContactSQlite(String ContactId) {
	
		// Same stamp as the offline branch: milliseconds divided by 1000 inside "Date(...)", for
		// example 123456789 gives "Date(123456)".
		long systemDate = System.currentTimeMillis()/ 1000L;
		String DateVal = "Date(" + Long.valueOf(systemDate).toString()+ ")";

		String Str_IsPrimary = "false";
		
		if(Primary==1)
			Str_IsPrimary="true";

		ContactClass objContact = new ContactClass(
				ContactId, AppUtils.G_USERID,
				Str_CompanyId, Str_Title, Str_FirstName,
				Str_LastName, str_DepartmentId,
				Str_TelePhoneNo, Str_JobTitleId,
				Str_Email, Str_FaxNo, Str_IsPrimary,
				Str_MobileNo, "0",AppUtils.G_USERID,
				DateVal,AppUtils.G_USERID, DateVal, "", "", "0");

		AppContactHelper contact = new AppContactHelper(
				mContext);
		contact.addContact(objContact);

		
		// The update-helper row gets AppUtils.GetDateTime() instead and shares ContactId with the
		// row above.
		String DateString = AppUtils.GetDateTime();
		ContactClass objContact1 = new ContactClass(
				ContactId, AppUtils.G_USERID,
				Str_CompanyId, Str_Title, Str_FirstName,
				Str_LastName, str_DepartmentId,
				Str_TelePhoneNo, Str_JobTitleId,
				Str_Email, Str_FaxNo, Str_IsPrimary,
				Str_MobileNo, "0",AppUtils.G_USERID,
				DateString,AppUtils.G_USERID, DateString, "", "", "0");
		AppUpdateContactHelper addContact = new AppUpdateContactHelper(
				mContext);
		addContact.addUpdateContact(objContact1);

		BusinessListClass objBusinessClass = new BusinessListClass();
		objBusinessClass.setCompanyID(Str_CompanyId);
		objBusinessClass.setCompanyName(Str_CompanyName);


	}


}

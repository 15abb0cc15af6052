/*
 * Shows the profile of the user whose id is in AppUtils.G_USERID as an editable form and sends
 * edits back. On first creation, with a network, onCreate starts three LoadCommonList tasks and a
 * GetUserProcess. Their callbacks store the department and job-title lists and ObjUser, then bind
 * the spinners and fields. The lists and chosen ids outlive view and fragment re-creation through
 * a bundle, written by onSaveInstanceState or getSavedState and read by PerformOnStartOperation;
 * onStart then rebinds and refills the form. Save copies the fields in IsValid and posts them
 * through EditUserProcess. A task-list callback stores downloaded tasks and links pending local
 * notifications.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.apputil.ValidationUtil;
import com.ixbevia.teamkonnect.asyncprocesses.EditUserProcess;
import com.ixbevia.teamkonnect.asyncprocesses.GetUserProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.ResponseUser;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.EditProfileListener;
import com.ixbevia.teamkonnect.listeners.GetProfileListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadTaskListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienTaskListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each implemented listener interface is a result path for one async process. Each callback writes
 * the shared fields below and then redraws the affected part of the form.
 */
public class FragmentEditUserProfile extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener,
		EditProfileListener, GetProfileListener, OfflienTaskListListener, DownloadTaskListListener {

	ActionBarActivity mActivity;
	Context mContext;
	/**
	 * These are static, so every instance of this fragment shares them. ALERT_TITLE is set from
	 * the app name in onCreate and used as the title of every alert.
	 */
	public static String ALERT_TITLE = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Each method overwrites TAG with its own name before logging, so a log line names the method
	 * that last ran on any instance.
	 */
	public static String TAG = "";
	public static final String MODULE = "FragmentEditUserProfile";
	SharedPreferences mPreferences;

	Button Btn_Save, Btn_Cancel, Btn_More;

	Spinner Spinner_Salutation, Spinner_Department, Spinner_JobTitle;
	EditText Txt_FirstName, Txt_SurName, Txt_PhoneNo, Txt_Email, Txt_UserNameInEp, Txt_PasswordInEP,
			Txt_CPasswordInEP;
	TextView Txt_SiteUrl;

	ArrayList<CommonClass> Lst_Department, Lst_JobTitle;
	ArrayList<String> Lst_Salutation = new ArrayList<String>();
	/**
	 * Both ids take this fallback again in FillData whenever the user record gives an empty
	 * string. The spinner listeners set them to "0" when the first position is picked.
	 */
	String Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
	String Str_DepartmentId = "00000000-0000-0000-0000-000000000000";
	/**
	 * The working copy of the form. FillData fills it from ObjUser, IsValid refreshes it from the
	 * views on Save, and FormEditContactsUrl reads it to build the request.
	 */
	String Str_PhoneNo = "", Str_FirstName = "", Str_SurName = "", Str_Title = "", Str_Email = "", Str_UserName = "",
			Str_Password = "", Str_CPassword = "", Str_ObjectId = "", Str_ObjectName = "";
	/**
	 * Null until the user callback stores a result or FillData creates an empty ResponseUser.
	 * After the first onStart it is never null.
	 */
	ResponseUser ObjUser;

	/**
	 * Replaced in onCreate by the fragment's arguments. GotoDialogBusinessListFragment stores a
	 * state snapshot in it under ARG_SAVED_STATE.
	 */
	Bundle Args = new Bundle();
	private FragmentManager mManager;

	static final String ARG_SAVED_STATE = "EditProfileSavedState";
	/**
	 * This is the framework bundle from onCreate, or the bundle getSavedState builds in
	 * onDestroyView or before navigating away. Non-null means restore: PerformOnStartOperation
	 * reads from it, and FillData then keeps the restored ids instead of the user's.
	 */
	Bundle mSavedInstanceState;

	/* Bundle Argument Key Name List */
	static final String ARG_DEPT_LIST = "EUPDeptList";
	static final String ARG_JOB_LIST = "EUPJobList";
	static final String ARG_DEPT_ID = "EUPDeptId";
	static final String ARG_JOB_ID = "EUPJobId";
	static final String ARG_USERNAME = "EUPUserName";
	static final String ARG_COMPANY_NAME = "EUPompanyName";
	static final String ARG_FIRST_NAME_TEXT = "EUPFirstNameText";
	static final String ARG_TITLE_POS = "EUPTitlePos";
	static final String ARG_USERTYPE_ID = "EUPUserTypeId";
	static final String ARG_USERTYPE_LIST = "EUPUserTypeList";

	/**
	 * Set once in onCreate and read by the Save click. A connection that comes back later is not
	 * noticed until the fragment is created again.
	 */
	boolean IsOnline = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			mSavedInstanceState = savedInstanceState;

			Lst_Department = new ArrayList<CommonClass>();
			Lst_JobTitle = new ArrayList<CommonClass>();
			setRetainInstance(false);

			// Everything below runs inside one try. Any failure, in the network check or in a task
			// start, is logged and reported through BugUtils.
			Args = getArguments();
			// The list loads run only on first creation. On re-creation the lists and ids come
			// back from the saved bundle instead; only the user is requested again.
			if (savedInstanceState == null) {
				// IsOnline is decided here, or in the re-creation branch below.
				if (!AppUtils.isNetworkAvail(mActivity)) {
					IsOnline = false;
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else {
					IsOnline = true;
					// list types: 1 = department, 2 = job title, 3 = county
					new LoadCommonList(mActivity, this, null, 1, AppUtils.isNetworkAvail(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, null, 2, AppUtils.isNetworkAvail(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					new LoadCommonList(mActivity, this, null, 3, AppUtils.isNetworkAvail(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					// FormUrl sends only the UserId pair. The reply arrives in
					// onGetProfileExecuted, which fills the form.
					new GetUserProcess(mActivity, this, FormUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				}
			} else if (savedInstanceState != null) {
				// On re-creation the lists and ids come from the bundle and not from the network.
				// Only the user record is fetched again, and only if a connection is available
				// now.
				PerformOnStartOperation();
				IsOnline = AppUtils.isNetworkAvail(mActivity);
				if (IsOnline)
					new GetUserProcess(mActivity, this, FormUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Views are looked up here. Callbacks that arrive earlier have no spinners to bind.
		View v = inflater.inflate(R.layout.fragment_edituserprofile_new, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);

		try {
			setHasOptionsMenu(false);
			// setHasOptionsMenu(false) keeps onCreateOptionsMenu from being called for this
			// fragment.
			if (v != null)
				initUI(v);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return v;
	}

	private void initUI(View v) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			Spinner_Salutation = (Spinner) v.findViewById(R.id.spnTitleInEP);
			Txt_FirstName = (EditText) v.findViewById(R.id.txtFirstNameInEP);
			Txt_SurName = (EditText) v.findViewById(R.id.txtLastNameInEP);
			Txt_SiteUrl = (TextView) v.findViewById(R.id.txtSiteUrl);
			Spinner_Department = (Spinner) v.findViewById(R.id.spnDepartmentInEP);
			Spinner_JobTitle = (Spinner) v.findViewById(R.id.spnJobTitleInEP);
			Txt_PhoneNo = (EditText) v.findViewById(R.id.txtPhoneNoInEP);
			Txt_Email = (EditText) v.findViewById(R.id.txtEmailInEP);
			Txt_UserNameInEp = (EditText) v.findViewById(R.id.txtUserNameInEP);
			// Not focusable, so the user cannot type here. Its text, set by FillData, is still
			// read back by IsValid.
			Txt_UserNameInEp.setFocusable(false);
			Txt_PasswordInEP = (EditText) v.findViewById(R.id.txtPasswordInEP);
			Txt_CPasswordInEP = (EditText) v.findViewById(R.id.txtConfirmPasswordInEP);

			Btn_Save = (Button) v.findViewById(R.id.btnSaveInEP);
			Btn_Cancel = (Button) v.findViewById(R.id.btnCancelInEP);
			// The More button sits in the activity's action bar custom view and is hidden while
			// this screen shows. Any lookup failure in this method is only logged, and later views
			// stay unset.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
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
			mManager = mActivity.getSupportFragmentManager();

			// When the view is rebuilt after a back-stack return, this reloads the lists and ids
			// from the bundle onDestroyView stored. It must run before the spinners are rebound.
			PerformOnStartOperation();
			// With restored state the adapters are rebuilt from the restored lists, and selections
			// come from the restored ids.
			if (mSavedInstanceState != null) {
				Spinner_Department
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
				Spinner_Department.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));

				Spinner_JobTitle
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
				Spinner_JobTitle.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));
			}

			// LoadSalutation has to come before FillData, which binds Lst_Salutation. SetListeners
			// runs last, once the adapters and selections are set. A NullPointerException here,
			// for example from a view initUI could not find, is printed and not reported.
			try {
				LoadSalutation();
				FillData();
				SetListeners();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	/**
	 * Needs every view from initUI. Save and Cancel share one click listener that branches on the
	 * view id.
	 */
	public void SetListeners() {
		Btn_Save.setOnClickListener(_OnClickListener);
		Btn_Cancel.setOnClickListener(_OnClickListener);
		Spinner_Salutation.setOnItemSelectedListener(_OnSalItemSelectedListener);

		Spinner_Department.setOnFocusChangeListener(_OnFocusChangeListener);
		Spinner_JobTitle.setOnFocusChangeListener(_OnFocusChangeListener);

		Spinner_JobTitle.setOnItemSelectedListener(_OnJobItemSelectedListener);
		Spinner_Department.setOnItemSelectedListener(_OnDepItemSelectedListener);

		Txt_SurName.setOnEditorActionListener(_onSurNameActionListener);
	}

	/**
	 * Each call clears Lst_Salutation and then adds all eight entries.
	 */
	public void LoadSalutation() {
		// onStart calls this each time the view starts, so clearing first keeps the list at eight
		// entries instead of growing on every return.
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
		// The fragment instance can outlive its view while it is on the back stack. This snapshot
		// lets the next onStart restore the lists and ids without fetching them again.
		mSavedInstanceState = getSavedState();
	}

	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);

		if (mSavedInstanceState != null) {
			// Reads the keys that getSavedState and onSaveInstanceState both write. A bundle
			// without a key sets that field to null.
			Lst_Department = mSavedInstanceState.getParcelableArrayList(ARG_DEPT_LIST);
			Lst_JobTitle = mSavedInstanceState.getParcelableArrayList(ARG_JOB_LIST);

			Str_DepartmentId = mSavedInstanceState.getString(ARG_DEPT_ID);
			Str_JobTitleId = mSavedInstanceState.getString(ARG_JOB_ID);
			Str_UserName = mSavedInstanceState.getString(ARG_USERNAME);
			Log.d(MODULE, TAG + " JobTitleId id is Inside mSavedInstanceState" + Str_JobTitleId);

		}
		Log.d(MODULE, TAG + " JobTitleId id is OutSide mSavedInsatanceState" + Str_JobTitleId);

	}

	/**
	 * Pushes ObjUser into the form. If no user has arrived yet, an empty ResponseUser is used, so
	 * the text fields get that object's default values. Ids restored from saved state are
	 * kept; the user's ids are taken only when no saved state exists.
	 */
	public void FillData() {
		TAG = "FillData";
		Log.d(MODULE, TAG);

		if(ObjUser==null)
			ObjUser = new ResponseUser();
		Str_FirstName = ObjUser.getFirstName();
		Str_SurName = ObjUser.getSurname();
		Str_UserName = ObjUser.getUserName();
		// Restored ids win over the ones from the server, so a choice the user made survives a
		// return from another screen.
		if (mSavedInstanceState == null) {
			Str_DepartmentId = ObjUser.getDepartmentID();
			Str_JobTitleId = ObjUser.getJobTitleID();
		}
		Str_PhoneNo = ObjUser.getPhoneNo();
		Str_Email = ObjUser.getEmailID();

		try {
			mPreferences = AppUtils.getAppPreference();
			// The site URL comes from app preferences and is empty when none is stored. Failures
			// are printed and the rest of the fill goes on.
			String url=mPreferences.getString("Shared_SiteURL", "");
			Txt_SiteUrl.setText(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		Txt_FirstName.setText(Str_FirstName);
		Txt_SurName.setText(Str_SurName);
		Txt_UserNameInEp.setText(Str_UserName);
		Txt_PhoneNo.setText(Str_PhoneNo);
		Txt_Email.setText(Str_Email);

		Spinner_Salutation.setAdapter(AppUtils.SetSpinnerAdapter(mActivity, Lst_Salutation));

		if (mSavedInstanceState == null) {
			Str_DepartmentId = ObjUser.getDepartmentID();
			Str_JobTitleId = ObjUser.getJobTitleID();
		}

		// Example: a user with no department gives "", which becomes the fallback id before the
		// position lookup below.
		if ("".equals(Str_DepartmentId))
			Str_DepartmentId = "00000000-0000-0000-0000-000000000000";
		if ("".equals(Str_JobTitleId))
			Str_JobTitleId = "00000000-0000-0000-0000-000000000000";
		
		
		// Department
		if (Lst_Department != null && Lst_Department.size() > 0) {
			Spinner_Department
					.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
			int selectedpos = AppUtils.GetCommonClsSelectedPosition(Lst_Department,	Str_DepartmentId);
			Spinner_Department.setSelection(selectedpos);
		}

		// Job Title
		if (Lst_JobTitle != null && Lst_JobTitle.size() > 0) {
			Spinner_JobTitle.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
			int selectedpos = AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle,	Str_JobTitleId);
			Spinner_JobTitle.setSelection(selectedpos);
		}
		Log.d(MODULE, TAG + " Department id is" + Str_DepartmentId);
		Log.d(MODULE, TAG + " JobTitleId id is" + Str_JobTitleId);

	}

	public void GotoDialogBusinessListFragment() {
		TAG = "GotoDialogBusinessListFragment";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// Takes the state snapshot before the replace, while the view fields still hold the
		// current ids.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		FRAGMENT_TITLE = "DialogBusinessListFragment";
		DialogFragmentBusinessList listFragment = new DialogFragmentBusinessList();
		// The target fragment lets the list dialog call back into this instance through
		// onFinishSelectBusiness, which does nothing here.
		listFragment.setTargetFragment(this, 1234);

		FragmentTransaction t = mManager.beginTransaction();

		// The fragment is replaced and the transaction added to the back stack. Back returns here
		// with a new view, restored from the onDestroyView bundle.
		t.replace(R.id.content_frame, listFragment, FRAGMENT_TITLE);
		t.addToBackStack(FRAGMENT_TITLE);
		t.commit();
	}

	public void GotoContactListFragment(BusinessListClass blc) {
		TAG = "GotoShowContacts";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		FRAGMENT_TITLE = "ContactListFragment";
		Bundle b = new Bundle();

		// The chosen business goes to FragmentContactList as a parcelable under
		// "B_BusinessObject".
		b.putParcelable("B_BusinessObject", blc);

		FragmentContactList listFragment = new FragmentContactList();
		listFragment.setArguments(b);
		FragmentTransaction t = mManager.beginTransaction();

		t.replace(R.id.content_frame, listFragment, FRAGMENT_TITLE);
		t.addToBackStack(FRAGMENT_TITLE);
		t.commit();
	}

	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			// getView is null before onCreateView or after onDestroyView. The resulting exception
			// is printed and the keyboard is left as it is.
			View view = getView();
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/********************************************************
	 * 
	 * Action Listener for Postcode Edit Text
	 * 
	 ********************************************************/

	TextView.OnEditorActionListener _onPostCodeActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onPostCodeActionListener";
				Log.d(MODULE, TAG);

			}
			return false;
		}
	};

	/********************************************************
	 * 
	 * Action Listener for SurName Edit Text
	 * 
	 ********************************************************/

	TextView.OnEditorActionListener _onSurNameActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the Next action is handled. The keyboard is hidden and focus jumps to the
			// department spinner, since a spinner takes no typed input.
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				TAG = "_onSurNameActionListener";
				Log.d(MODULE, TAG);
				HideKeyBoard();
				Spinner_Department.requestFocusFromTouch();

			}
			// Returning false leaves the editor action unconsumed, so the system still gets it
			// after this handler.
			return false;
		}
	};

	/********************************************************
	 * 
	 * Focus Change Listener for Job Title and Department
	 * 
	 ********************************************************/

	View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			// Runs on focus gain and on focus loss of either spinner. The keyboard is hidden, the
			// surname field is cleared of focus and the spinner asks for focus.
			HideKeyBoard();
			Txt_SurName.clearFocus();

			v.requestFocus();

		}
	};

	/********************************************************
	 * 
	 * Click Listener for Save and Cancel buttons
	 * 
	 ********************************************************/

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			try {
				int id = v.getId();
				switch (id) {
				case R.id.btnCancelInEP:
					break;
				case R.id.btnSaveInEP:
					// IsValid also copies the fields into the Str_ values, so it has to run before
					// FormEditContactsUrl. On failure it has already shown an alert and moved
					// focus.
					if (IsValid()) {
						if (IsOnline) {
							// The result comes back in onEditProfileExecuted, which shows the
							// server's message as an alert.
							new EditUserProcess(mActivity, FragmentEditUserProfile.this, FormEditContactsUrl())
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
						}

					}

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	/********************************************************
	 * 
	 * OnItemSelected Listeners for Spinners
	 * 
	 ********************************************************/

	AdapterView.OnItemSelectedListener _OnSalItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View v, int position, long Id) {

			TAG = "_OnCustomerItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				// The position indexes Lst_Salutation directly. Example: position 4 gives "Dr.".
				Str_Title = Lst_Salutation.get(position);
				Log.d(MODULE, TAG + " Salution Title is " + Str_Title);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	AdapterView.OnItemSelectedListener _OnJobItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View v, int position, long Id) {

			HideKeyBoard();
			TAG = "_OnJobItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				// Position 0 means no choice and stores "0". Any other position maps to the list
				// entry one before it. Example: position 3 reads Lst_JobTitle.get(2). A list
				// shorter than the adapter throws, and that is reported through BugUtils.
				if (position != 0) {
					Str_JobTitleId = Lst_JobTitle.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Selected Job Title Id Is " + Str_JobTitleId);
				} else if (position == 0) {
					Str_JobTitleId = "0";
					Log.d(MODULE, TAG + " Selected Job Title Id Is " + Str_JobTitleId + "->>Position---->" + position);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	AdapterView.OnItemSelectedListener _OnDepItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View v, int position, long Id) {
			HideKeyBoard();
			TAG = "_OnDepItemSelectedListener";
			Log.d(MODULE, TAG);
			try {
				if (position != 0) {

					Str_DepartmentId = Lst_Department.get(position - 1).getObjectId();
					Log.d(MODULE, TAG + " Selcted Department Id Is" + Str_DepartmentId);
				} else if (position == 0) {
					// Same mapping as the job title spinner. Position 0 stores "0" and position n
					// reads Lst_Department.get(n - 1).
					Str_DepartmentId = "0";
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	AdapterView.OnItemSelectedListener _OnUserTypeItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View v, int position, long Id) {
			HideKeyBoard();
			TAG = "_OnUserTypeItemSelectedListener";
			Log.d(MODULE, TAG);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Parameters for GetUserProcess, holding only the current user id from AppUtils.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> blockParams = new ArrayList<Pair<String, String>>(2);
		try {
			blockParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return blockParams;

	}

	/**
	 * Builds the save request from the Str_ fields that IsValid filled. UserID comes from ObjUser.
	 * The password is the one typed on screen, or ObjUser's stored one when left empty. It is encrypted with
	 * Crypto before it is added. Any exception is printed and whatever has been added so far is
	 * still returned.
	 */
	public List<Pair<String, String>> FormEditContactsUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		// ObjUser is not null here, because Save is only reachable after onStart has run FillData,
		// which creates an empty ResponseUser if none has arrived.
		String UserId = ObjUser.getUserID();
		// Example: an empty password box sends the stored ObjUser password, so an edit that leaves
		// the password alone still sends one.
		String PasswordDec = Str_Password.equals("") ? ObjUser.getPassword() : Str_Password;
		List<Pair<String, String>> blockParams = new ArrayList<Pair<String, String>>(2);
		try {
			blockParams.add(new Pair<String, String>("UserID", UserId));

			blockParams.add(new Pair<String, String>("Title", Str_Title));
			blockParams.add(new Pair<String, String>("FirstName", Str_FirstName));
			blockParams.add(new Pair<String, String>("Surname", Str_SurName));
			blockParams.add(new Pair<String, String>("Deptid", Str_DepartmentId));
			blockParams.add(new Pair<String, String>("Jobtitleid", Str_JobTitleId));
			blockParams.add(new Pair<String, String>("phone", Str_PhoneNo));
			blockParams.add(new Pair<String, String>("Email", Str_Email));
			blockParams.add(new Pair<String, String>("Username", Str_UserName));
			Crypto crypto = new Crypto();
			String EnryPassword = crypto.encrypt(PasswordDec, "YOUR_16_CHAR_KEY");
			blockParams.add(new Pair<String, String>("NewPassword", EnryPassword));
			blockParams.add(new Pair<String, String>("MobType", "1"));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Edit Profile  - " + e.getMessage());
		}
		return blockParams;

	}

	/**
	 * The checks run in a fixed order and stop at the first failure: first name, surname, user
	 * name, email present, then email format. Each failure shows an alert and moves focus.
	 */
	public boolean IsValid() {
		Str_FirstName = Txt_FirstName.getText().toString().trim();
		Str_SurName = Txt_SurName.getText().toString().trim();
		Str_PhoneNo = Txt_PhoneNo.getText().toString().trim();
		Str_Email = Txt_Email.getText().toString().trim();
		Str_UserName = Txt_UserNameInEp.getText().toString().trim();
		// The password is not trimmed, so leading and trailing spaces are part of the value that
		// gets sent.
		Str_Password = Txt_PasswordInEP.getText().toString();

		if (Str_FirstName.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter first name.", Toast.LENGTH_SHORT);
			Txt_FirstName.requestFocus();
			return false;
		} else if (Str_SurName.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter last name.", Toast.LENGTH_SHORT);
			Txt_SurName.requestFocus();
			return false;
		} else if (Str_UserName.equals("")) {			
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the username", Toast.LENGTH_SHORT);
			Txt_Email.requestFocus();
			return false;
		} else if (Str_Email.equals("")) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the email", Toast.LENGTH_SHORT);
			Txt_Email.requestFocus();
			return false;
		} else if (!ValidationUtil.isValidEmailId(Str_Email)) {
			AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the valid email", Toast.LENGTH_SHORT);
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
		// Returns true for every item, so any menu selection counts as handled.
		item.getItemId();
		return true;

	}

	/**
	 * Writes the same keys and values as onSaveInstanceState, so PerformOnStartOperation can read
	 * either bundle.
	 */
	public Bundle getSavedState() {
		Bundle mBundle = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);

		mBundle.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		mBundle.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);

		/* Put all Arguments to the Bundler */
		mBundle.putString(ARG_DEPT_ID, Str_DepartmentId);
		mBundle.putString(ARG_JOB_ID, Str_JobTitleId);
		mBundle.putString(ARG_USERNAME, Str_UserName);

		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);
		Log.d(MODULE, TAG + " Department Id Saved " + Str_DepartmentId);
		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);

		return mBundle;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The lists and ids are saved so that re-creation can skip the list downloads.
		// PerformOnStartOperation reads them back through mSavedInstanceState.
		super.onSaveInstanceState(outState);
		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);

		outState.putParcelableArrayList(ARG_DEPT_LIST, Lst_Department);
		outState.putParcelableArrayList(ARG_JOB_LIST, Lst_JobTitle);

		/* Put all Arguments to the Bundler */
		outState.putString(ARG_DEPT_ID, Str_DepartmentId);
		outState.putString(ARG_JOB_ID, Str_JobTitleId);
		outState.putString(ARG_USERNAME, Str_UserName);

		Log.d(MODULE, TAG + " Job Id Id Saved " + Str_JobTitleId);
		Log.d(MODULE, TAG + " Department Id Saved " + Str_DepartmentId);
		Log.d(MODULE, TAG + " Department List Saved " + Lst_Department);
		Log.d(MODULE, TAG + " Job Title List Saved " + Lst_JobTitle);
	}

	@Override
	public void onFinishSelectBusiness(BusinessListClass blc) {
	}

	@Override
	public void onCommontListLoaded(boolean success, ArrayList<CommonClass> GetList, int errorCode, int listType) {
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG);
		/** Department List **/
		if (listType == 1) {
			if (success) {
				Log.d(MODULE, TAG + " Successfully loaded the Department List size is - " + GetList.size());
				Lst_Department = GetList;
				// Both list types post to Spinner_JobTitle's queue. The adapter and selection
				// change then runs on the UI thread, after the message already being handled.
				Spinner_JobTitle.post(new Runnable() {
					@Override
					public void run() {
						int selectedpos = AppUtils.GetCommonClsSelectedPosition(Lst_Department,
								Str_DepartmentId);
						Spinner_Department.setAdapter(
								AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
						Spinner_Department.setSelection(selectedpos);

					}
				});

			} else if (errorCode == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());

				Spinner_Department
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
				Spinner_Department.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));

			} else if (errorCode == 3 || errorCode == 4) {
				// Codes 3 and 4 show the network message, and codes 5 and 6 show the load failure.
				// Both redraw the spinner from the list held before.
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				Spinner_Department
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
				Spinner_Department.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));

			} else if (errorCode == 5 || errorCode == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				Spinner_Department
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_Department));
				Spinner_Department.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_Department, Str_DepartmentId));

			}
		}

		/** Job List **/
		if (listType == 2) {
			if (success) {
				// The list is stored before the post, so the Runnable binds the new list. The
				// position is computed from the job title id current when the Runnable runs.
				Lst_JobTitle = GetList;
				Spinner_JobTitle.post(new Runnable() {
					@Override
					public void run() {
						int selectedpos = AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle,
								Str_JobTitleId);
						Spinner_JobTitle
								.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
						Spinner_JobTitle.setSelection(selectedpos);

					}
				});

			} else if (errorCode == 2) {
				Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + GetList.size());

				Spinner_JobTitle
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
				Spinner_JobTitle.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));

			} else if (errorCode == 3 || errorCode == 4) {
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				Spinner_JobTitle
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
				Spinner_JobTitle.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));

			} else if (errorCode == 5 || errorCode == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				Spinner_JobTitle
						.setAdapter(AppUtils.SetSpinnerCommonClass(mActivity, Lst_JobTitle));
				Spinner_JobTitle.setSelection(
						AppUtils.GetCommonClsSelectedPosition(Lst_JobTitle, Str_JobTitleId));

			}
		}

	}

	/*** Edit User Callback ***/
	@Override
	public void onEditProfileExecuted(boolean isSuccess, int ErrorCode, String Message) {
		AppUtils.showAlert(mActivity, ALERT_TITLE, Message, Toast.LENGTH_SHORT);
	}

	/**** GET USER Callback *****/

	@Override
	public void onGetProfileExecuted(boolean isSuccess, int ErrorCode, ResponseUser Obj, String Message) {
		TAG = "onGetProfileExecuted";
		Log.d(MODULE, TAG);
		if (isSuccess) {
			// FillData keeps restored ids when mSavedInstanceState is set, so a fetch after
			// re-creation does not undo the user's spinner choices.
			ObjUser = Obj;
			FillData();
		} else if (ErrorCode == 2) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			ObjUser = new ResponseUser();
			FillData();
		} else if (ErrorCode == 3 || ErrorCode == 4) {
			Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			ObjUser = new ResponseUser();
			FillData();

		} else if (ErrorCode == 5 || ErrorCode == 6) {
			Toast.makeText(mContext, " Sorry,could not load user profile.", Toast.LENGTH_SHORT).show();
			ObjUser = new ResponseUser();
			FillData();

		}

	}

	public List<Pair<String, String>> FormUrlWithUID() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> blockParams = new ArrayList<Pair<String, String>>(2);
		try {
			blockParams.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
			blockParams.add(new Pair<String, String>("SyncDate", ""));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return blockParams;

	}

	@Override
	public void onOfflienTaskListLoaded(boolean success, ArrayList<TaskClass> GetList, int listType) {
		// Acts only on a successful load of list type 1. Other types and failures are ignored.
		TAG = "onOfflienTaskListLoaded";
		Log.d(MODULE, TAG);

		// Task
		if (success) {
			if (listType == 1) {
				Log.d(MODULE, TAG + " Successfully loaded the Task list size is - " + GetList.size());
				// The database work runs on a new plain thread so the callback returns at once.
				// Nothing reports back when it ends.
				new Thread(new Runnable() {
					@Override
					public void run() {
						AppTaskHelper appTask = new AppTaskHelper(mActivity);
						appTask.addTask_bulk(GetList);

						AppLocalNotificationHelper appLocalNotification = new AppLocalNotificationHelper(mContext);
						AppNotificationHelper appNotification = new AppNotificationHelper(mContext);
						// Each task here has a pending local notification. That notification is
						// marked synced and given the task's record and entity ids before it is
						// copied across.
						ArrayList<TaskClass> tcList = appTask.getTaskListByLocalNotification();
						for (TaskClass tc : tcList) {
							appLocalNotification.updateSynced(tc.getTaskId());
							NotificationClass nc = appLocalNotification.getLocalNotification(tc.getTaskId());
							if (nc != null) {
								nc.setRecordId(tc.getRecordId());
								nc.setEntityId(tc.getEntityId());
								// A notification is added only if its id is not stored yet, so a
								// repeated download creates no duplicates.
								boolean IsAvl = appNotification.isNotificationAvailable(nc.getNotificationId());
								if (!IsAvl)
									appNotification.addNotification(nc);
							}
						}

					}
				}).start();

			}

		}
	}

	@Override
	public void onDownloadTaskListLoaded(boolean success) {
		
	}
}

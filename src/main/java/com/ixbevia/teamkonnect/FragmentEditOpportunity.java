/*
 * Shows a form for adding or editing one opportunity (a CompanyCall row), its selected product
 * interests and, when editing, the calls logged against it. onCreate reads the CompanyCall id from
 * the arguments, and an empty id means add mode. onCreateView builds the views. onStart loads the
 * spinner lists and interests, fills the form from the stored record, then renders the call
 * details. Saving checks the company, writes the CompanyCall row, replaces its interest rows and
 * pops the back stack once the user confirms. Company and interest choices come back through the
 * two listener interfaces this fragment implements, and the More popup leads to adding a call or
 * scrolling to the call list.
 */
package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppBusinessProject;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.ItemInterest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Receives the picked company through onFinishSelect and the edited interest list through
 * onSelectionCompleted. Both update fields that saveDetails reads later.
 */
public class FragmentEditOpportunity extends Fragment
		implements
		DialogFragmentRecordList.SelectRecordDialogListener,
		DialogFragInterestSelect.onSelection {
	/**
	 * Bundle keys. ARG_COMPANYCALL_ID is read in onCreate and, with ARG_CALL_ID, written into the
	 * arguments handed to FragmentAddEditCall.
	 */
	static final String ARG_CALL_ID = "ARG_CALL_ID";
	static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	private TextView label_Company, label_Contact, label_Phone, label_Mobile,
			label_Email, label_Owner, label_BusinessProject, label_Interest,
			label_CallDate, label_Value;
	private TextView txt_Company, txt_CallDate, txt_CallTime, txt_Interest;
	private EditText txt_Phone, txt_Mobile, txt_Email, txt_Value;

	private Spinner spinner_Contact, spinner_Owner, spinner_BusinessProject;
	private ImageView imgView_Save;
	private Typeface tf_dosis_book, tf_dosis_bold;
	/**
	 * Backs _AdapterMoreMenu. The order items are added in LoadMoreMenu is the order the position
	 * switch in _OnMoreItemClickListener relies on.
	 */
	ArrayList<MoreMenuModel> Lst_MoreMenu;                  // List Of More Menu Items
	/**
	 * Calls logged against this opportunity, newest first as ordered by the query in onStart.
	 * addCallDetailsList renders one row per entry, and each row's Edit button indexes back into
	 * this list.
	 */
	ArrayList<CallDetails> Lst_CallDetails;
	TextView header_CallDetails;
	LinearLayout layout_ToggleCallDetails, layout_CallDetailsContainer, layout_CallDetails;
	ImageView Img_ToggleArrow;
	private SimpleDateFormat dateFormatter;

	private DatePickerDialog callDatePickerDialog;
	private TimePickerDialog callTimePickerDialog;

	MoreMenuAdapter _AdapterMoreMenu;                     /*   Adapter for Show More Menu  */


	// list and pagination variables
	private int LastRecordNo = 1;
	private int LastListSize = 0;
	boolean lst_upflag = false;
	Button Btn_More, BtnLoadMore;
	private ImageView chatAnim;
	PopupWindow popupWindow;
	private FragmentManager mManager;
	/**
	 * Contacts of the current company in spinner order, so a spinner position indexes this list
	 * directly. It stays null until onStart runs with a non-empty Str_CompanyId or fillData loads
	 * it in edit mode.
	 */
	ArrayList<CommonClass> Lst_Contact;
	ArrayList<CommonClass> Lst_CommonUsers;
	ArrayList<CommonClass> Lst_BusinessProject;
	/**
	 * Every product the interest dialog offers, each with its own selected flag, value and
	 * quantity. It is loaded in onStart for the current CompanyCall id and replaced wholesale by
	 * onSelectionCompleted.
	 */
	ArrayList<ItemInterest> Lst_Interests;
	ActionBarActivity mActivity;
	Context mContext;
	/**
	 * An empty Str_CompanyCallId means add mode, and setDefaults, fillData and saveDetails all
	 * branch on it. The company id and name come from the stored record in edit mode, or from
	 * onFinishSelect.
	 */
	String Str_CompanyId = "", Str_CompanyName = "", Str_CompanyCallId = "";
	public static final String MODULE = "FragEditOpportunity";
	/**
	 * Static and overwritten by most methods before logging, so one value is shared by every
	 * instance and reflects only the last method that set it.
	 */
	public static String TAG = "";

	public static String FRAGMENT_TITLE = "";
	/**
	 * Set in fillData: false in add mode, true in edit mode.
	 */
	boolean mIsUpdateFlag = false;
	static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";

	/**
	 * One listener serves the More button, the save icon, the date and time fields and the
	 * interest field, and dispatches on the view id. An exception from the chosen action is logged
	 * and sent through BugUtils instead of propagating.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() { // Click event
																// of the more button
																// and the form
																// controls

		@Override
		public void onClick(View arg0) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);

			try {
				switch (arg0.getId()) {

				case R.id.btnMore:
					ShowMoreMenu();                                       /*  Shows the more menu popup. */
					break;

				case R.id.imgView_Save:
					// saveDetails runs only when isValid passes, which requires text in the
					// company field.
					if (isValid()) {
						saveDetails();
					}
					break;
				case R.id.txt_CallDate:
					// The pickers are created by initDatePickers during onStart, so these clicks
					// depend on onStart having run first.
					callDatePickerDialog.show();
					break;
				case R.id.txt_CallTime:
					callTimePickerDialog.show();
					break;
				case R.id.txt_Interest:
					GotoDialogInterestSelect();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	// Selected click event for More Menu.....
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");

			try {
				// popupWindow is the instance ShowMoreMenu created before attaching this listener,
				// so it is set whenever an item click arrives here.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Position 0 is Add Call and 1 is View Call Details, matching the order in
				// LoadMoreMenu.
				switch (position) {
				case 0:
					// An empty call id means the Add/Edit Call screen receives only this
					// opportunity's id.
					GotoFragmentAddEditCall(Str_CompanyCallId, "");
					break;
				case 1:
					// Scrolls this form to the call details block instead of opening another
					// screen.
					focusOnAttachView();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	private Bundle Args;

	private ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {
			// The host must be an ActionBarActivity. The cast activity and its support fragment
			// manager are used by the navigation, dialog and popup methods below.
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			mManager = mActivity.getSupportFragmentManager();

			Args = getArguments();
			Log.d(MODULE, TAG + "getArgumentsCompanyCallId - " + Args);
			if (Args != null) {
				// Without this key Str_CompanyCallId stays empty, which puts the form in add mode.
				if (Args.containsKey(ARG_COMPANYCALL_ID)) {
					Str_CompanyCallId = Args.getString(ARG_COMPANYCALL_ID);
				}
				Log.d(MODULE, TAG + " CompanyCallId - " + Str_CompanyCallId);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated before the try, so a view is still returned if font loading or
		// initUI throws.
		View v = inflater.inflate(R.layout.fragment_edit_opportunity,
				container, false);

		TAG = "onCreateView:";
		try {
			// Fonts are loaded before initUI because initUI applies them to each label and field.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Bold.ttf");

			setHasOptionsMenu(false);
			if (v != null) {
				initUI(v);
			}

			// Only the company name survives recreation, stored under the same key by
			// onSaveInstanceState.
			if (savedInstanceState != null) {
				Str_CompanyName = savedInstanceState
						.getString("Str_CompanyName");
			}
			Log.d(MODULE, TAG + " Str_CompanyId - " + Str_CompanyId);
			Log.d(MODULE, TAG + " Str_CompanyName - " + Str_CompanyName);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}

		return v;

	}

	private TextView lblHeader;

	// This method is used to create view object and add data to it.
	private void initUI(View v) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			// Views are looked up once and kept in fields. Later methods write through these
			// fields rather than searching the view tree again.
			lblHeader = (TextView) v.findViewById(R.id.lblHeader);
			label_Company = (TextView) v.findViewById(R.id.label_Company);
			label_Contact = (TextView) v.findViewById(R.id.label_Contact);
			label_Phone = (TextView) v.findViewById(R.id.label_Phone);
			label_Mobile = (TextView) v.findViewById(R.id.label_Mobile);
			label_Email = (TextView) v.findViewById(R.id.label_Email);
			label_Owner = (TextView) v.findViewById(R.id.label_Owner);
			label_BusinessProject = (TextView) v
					.findViewById(R.id.label_BusinessProject);
			label_Interest = (TextView) v.findViewById(R.id.label_Interest);
			label_CallDate = (TextView) v.findViewById(R.id.label_CallDate);
			label_Value = (TextView) v.findViewById(R.id.label_Value);
			txt_Company = (TextView) v.findViewById(R.id.txt_Company);
			txt_CallDate = (TextView) v.findViewById(R.id.txt_CallDate);
			txt_CallTime = (TextView) v.findViewById(R.id.txt_CallTime);
			txt_Interest = (TextView) v.findViewById(R.id.txt_Interest);
			txt_Phone = (EditText) v.findViewById(R.id.txt_Phone);
			txt_Mobile = (EditText) v.findViewById(R.id.txt_Mobile);
			txt_Email = (EditText) v.findViewById(R.id.txt_Email);
			txt_Value = (EditText) v.findViewById(R.id.txt_Value);
			spinner_Contact = (Spinner) v.findViewById(R.id.spinner_Contact);
			spinner_Owner = (Spinner) v.findViewById(R.id.spinner_Owner);
			spinner_BusinessProject = (Spinner) v
					.findViewById(R.id.spinner_BusinessProject);
			imgView_Save = (ImageView) v.findViewById(R.id.imgView_Save);
			header_CallDetails = (TextView) v
					.findViewById(R.id.header_CallDetails);
			layout_ToggleCallDetails = (LinearLayout) v
					.findViewById(R.id.layout_ToggleCallDetails);
			Img_ToggleArrow = (ImageView) v
					.findViewById(R.id.imageViewToggleArrow);
			layout_CallDetailsContainer = (LinearLayout) v
					.findViewById(R.id.layout_CallDetailsContainer);
			layout_CallDetails = (LinearLayout) v
					.findViewById(R.id.layout_CallDetails);
			scrollView = (ScrollView) v.findViewById(R.id.scrollView);

			lblHeader.setTypeface(tf_dosis_book);
			label_Company.setTypeface(tf_dosis_book);
			label_Contact.setTypeface(tf_dosis_book);
			label_Phone.setTypeface(tf_dosis_book);
			label_Mobile.setTypeface(tf_dosis_book);
			label_Email.setTypeface(tf_dosis_book);
			label_Owner.setTypeface(tf_dosis_book);
			label_BusinessProject.setTypeface(tf_dosis_book);
			label_Interest.setTypeface(tf_dosis_book);
			label_CallDate.setTypeface(tf_dosis_book);
			label_Value.setTypeface(tf_dosis_book);
			txt_Company.setTypeface(tf_dosis_book);
			txt_CallDate.setTypeface(tf_dosis_book);
			txt_CallTime.setTypeface(tf_dosis_book);
			txt_Interest.setTypeface(tf_dosis_book);
			txt_Phone.setTypeface(tf_dosis_book);
			txt_Mobile.setTypeface(tf_dosis_book);
			txt_Email.setTypeface(tf_dosis_book);
			txt_Value.setTypeface(tf_dosis_book);
			header_CallDetails.setTypeface(tf_dosis_bold);

			// The More button and the animation icon come from the activity's action bar custom
			// view, not from this fragment's layout.
			View mCustomView = mActivity.getSupportActionBar().getCustomView();
			Btn_More = (Button) mCustomView.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			chatAnim = (ImageView) mCustomView.findViewById(R.id.chatAnim);
			chatAnim.setImageResource(R.drawable.chat_anim);
			((AnimationDrawable) chatAnim.getDrawable()).start();
			chatAnim.setVisibility(View.GONE);

			BtnLoadMore = new Button(mActivity);
			BtnLoadMore.setTypeface(tf_dosis_book);

			chatAnim.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GotoFragmentProjectListing();
				}
			});
			setAppTitle();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
	}

	/**
	 * Writes fixed title text in the light font into the action bar. The add or edit wording is
	 * carried by lblHeader instead, in setDefaults.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView appTitle = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			Typeface typeFont = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf");
			appTitle.setTypeface(typeFont);
			appTitle.setText("Opportunity Listing");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
	}

	// This method is used to Set Event Listener to the views.
	@Override
	public void onStart() {
		super.onStart();

		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// onStart runs again each time the fragment becomes visible, for example after Back
			// from the Add/Edit Call screen. Lists, defaults and the stored values are therefore
			// reloaded into the fields each time.
			dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			initDatePickers();

			// The owner spinner defaults to the logged-in user. fillData moves it to the stored
			// manager in edit mode.
			AppAllUsersHelper objAllUsersHelper = new AppAllUsersHelper(
					mActivity);
			Lst_CommonUsers = objAllUsersHelper.getAllUsersListForSpinner();
			spinner_Owner.setAdapter(AppUtils.SetNewSpinnerCommonClass(
					mActivity, Lst_CommonUsers));
			spinner_Owner.setSelection(AppUtils
					.GetCommonClsSelectedPositionNew(Lst_CommonUsers,
							AppUtils.G_USERID));

			// Contacts can only be loaded once a company id is known. In edit mode that id comes
			// from the stored record, so fillData repeats this load after reading it.
			if (!TextUtils.isEmpty(Str_CompanyId)) {
				AppContactHelper objAppContactHelper = new AppContactHelper(
						mActivity);
				Lst_Contact = objAppContactHelper
						.getContactsByCompany4Spinner(Str_CompanyId);
				spinner_Contact.setAdapter(AppUtils.SetNewSpinnerCommonClass(
						mActivity, Lst_Contact));

			}
			// Only business projects not flagged deleted, sorted by name. Spinner positions
			// therefore follow this list's order.
			Lst_BusinessProject = new AppBusinessProject(mContext)
					.getSpinnerListByQuery("SELECT * FROM BusinessProject WHERE IsDeleted = '0' ORDER BY BusinessProjectName ASC");
			spinner_BusinessProject.setAdapter(AppUtils
					.SetNewSpinnerCommonClass(mActivity, Lst_BusinessProject));

			// Loaded before fillData, which reads the selected flags to build the interest label.
			Lst_Interests = new AppCompanyCallInterest(mContext)
					.getProductsList(Str_CompanyCallId);

			// Order matters. setDefaults writes today's date before fillData can replace it with
			// the stored one. SetListeners attaches the contact listener after the spinners have
			// adapters. initDatePickers above must come before fillData, because fillData calls
			// updateDate on the date dialog.
			setDefaults();
			LoadMoreMenu();
			SetListeners();
			fillData();

			if (!TextUtils.isEmpty(Str_CompanyCallId)) {
				AppCallDetails objStatus = new AppCallDetails(mContext);
				// The id is embedded in the SQL with each single quote doubled, so a quote inside
				// the id cannot end the string literal. CallDateTime is stored as Date(<millis>).
				// SQLite's substr is 1-based, so substr(...,6,13) skips the five characters of
				// Date( and takes 13 digits. Dividing by 1000 gives Unix seconds for the
				// newest-first ordering: Date(1400000000000) yields 1400000000.
				Lst_CallDetails = objStatus
						.getCallDetailsListByQuery("SELECT * FROM CallDetails WHERE CompanyCallID = '"
								+ Str_CompanyCallId.replace("'", "''")
								+ "' AND DeletedFlag='0' ORDER BY datetime(substr(CallDateTime,6,13)/1000,'unixepoch') DESC");
				addCallDetailsList();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		TAG = "onDestroy:\t";
		Log.d(MODULE, TAG);
		super.onDestroy();
	}

	// This method is used to set the click and selection listeners of the
	// controls of this fragment.
	public void SetListeners() {
		// Every click listener here is the shared _OnClickListener, which dispatches on the view
		// id.
		Btn_More.setOnClickListener(_OnClickListener);
		txt_CallDate.setOnClickListener(_OnClickListener);
		txt_CallTime.setOnClickListener(_OnClickListener);
		txt_Interest.setOnClickListener(_OnClickListener);

		imgView_Save.setOnClickListener(_OnClickListener);
		// On each contact selection the email, mobile and phone fields are overwritten from that
		// contact, and an empty contact value clears its field. fillData, by contrast, only writes
		// non-empty values.
		spinner_Contact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The contact is fetched by the object id at the spinner's current position, so
				// Lst_Contact must be in the same order as the adapter built from it.
				if (Lst_Contact.size() > 0) {
					ContactClass Contact = new AppContactHelper(mContext)
							.getContact(Lst_Contact.get(
									spinner_Contact.getSelectedItemPosition())
									.getObjectId());
					if (!TextUtils.isEmpty(Contact.getEmail())) {
						txt_Email.setText(Contact.getEmail());
					} else {
						txt_Email.setText("");
					}
					if (!TextUtils.isEmpty(Contact.getMblNo())) {
						txt_Mobile.setText(Contact.getMblNo());
					} else {
						txt_Mobile.setText("");
					}
					if (!TextUtils.isEmpty(Contact.getPhone())) {
						txt_Phone.setText(Contact.getPhone());
					} else {
						txt_Phone.setText("");
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * Runs before fillData. The call date therefore shows today in add mode, and in edit mode it
	 * is later replaced by the stored date when one exists.
	 */
	private void setDefaults() {

		Calendar callDate = Calendar.getInstance();
		txt_CallDate.setText(dateFormatter.format(callDate.getTime()));

		if (TextUtils.isEmpty(Str_CompanyCallId)) {
			lblHeader.setText("Add Opportunity");
		} else {
			lblHeader.setText("Edit Opportunity");
		}

	}

	/**
	 * In edit mode, fills the form from the stored CompanyCall. In add mode, fills it from the
	 * chosen company and the currently selected contact. In edit mode the company's email and
	 * phone are written first and then overwritten by the selected contact's non-empty values, so
	 * contact details win where both exist.
	 */
	private void fillData() {
		TAG = "fillData: ";
		Log.d(MODULE, TAG);

		if (TextUtils.isEmpty(Str_CompanyCallId)) {
			mIsUpdateFlag = false;
			if (!TextUtils.isEmpty(Str_CompanyName)) {
				txt_Company.setText(Str_CompanyName);
			}

			// Contact fields are filled only when a company is known and the spinner has a
			// selection. Empty contact values leave the field as it was.
			if (!TextUtils.isEmpty(Str_CompanyId)) {
				if (Lst_Contact != null && Lst_Contact.size() > 0) {
					if (spinner_Contact.getSelectedItemPosition() != -1) {
						ContactClass Contact = new AppContactHelper(mContext)
								.getContact(Lst_Contact.get(
										spinner_Contact
												.getSelectedItemPosition())
										.getObjectId());

						if (!TextUtils.isEmpty(Contact.getEmail())) {
							txt_Email.setText(Contact.getEmail());
						}
						if (!TextUtils.isEmpty(Contact.getMblNo())) {
							txt_Mobile.setText(Contact.getMblNo());
						}
						if (!TextUtils.isEmpty(Contact.getPhone())) {
							txt_Phone.setText(Contact.getPhone());
						}
					}
				}
			}
		} else {
			mIsUpdateFlag = true;

			// Str_CompanyId is taken from the stored record here, replacing any earlier value, and
			// the contact list is rebuilt for it below.
			CompanyCall objCompanyCall = new AppCompanyCall(mContext)
					.getCompanyCall(Str_CompanyCallId);
			if (objCompanyCall != null) {
				Str_CompanyId = objCompanyCall.getCompanyID();
				AppCompanyHelper objAppCompanyHelper = new AppCompanyHelper(
						mContext);
				CompanyClass Company = objAppCompanyHelper
						.getCompany(Str_CompanyId);
				// An unknown company id leaves the name, email and phone as they were.
				if (Company != null) {
					Str_CompanyName = Company.getCompName();

					if (!TextUtils.isEmpty(Company.getEmail()))
						txt_Email.setText(Company.getEmail());
					if (!TextUtils.isEmpty(Company.getPhone())) {
						txt_Phone.setText(Company.getPhone());
					}
				}

				if (!TextUtils.isEmpty(Str_CompanyId)) {
					AppContactHelper objAppContactHelper = new AppContactHelper(
							mActivity);
					Lst_Contact = objAppContactHelper
							.getContactsByCompany4Spinner(Str_CompanyId);
					spinner_Contact.setAdapter(AppUtils
							.SetNewSpinnerCommonClass(mActivity, Lst_Contact));

				}

				CommonClass Contactcc = new CommonClass();
				Contactcc.setObjectId(objCompanyCall.getContactID());

				if (Lst_Contact != null && Lst_Contact.indexOf(Contactcc) >= 0) {
					// CommonClass lookups rely on its equals matching by object id. If indexOf
					// finds nothing, the spinner keeps its first contact.
					spinner_Contact
							.setSelection(Lst_Contact.indexOf(Contactcc));
				}
				Log.e("spinner_Contact", Lst_Contact.indexOf(Contactcc) + " "
						+ Contactcc);
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd/MM/yyyy HH:mm");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				// The null and empty checks keep substring and parseLong from running on a missing
				// date. In that case the date field keeps today's date from setDefaults.
				if (objCompanyCall.getInitialCallDateTime() != null
						&& !objCompanyCall.getInitialCallDateTime().equals("")
						&& objCompanyCall.getInitialCallDateTime().length() > 0) {
					// InitialCallDateTime is stored as Date(<millis>), and substring(5, length-1)
					// drops the five-character prefix and the closing parenthesis. For example,
					// Date(1000) gives substring(5, 9), which is 1000 milliseconds. The value is
					// formatted in GMT and split at the space, so strTime[0] is the dd/MM/yyyy
					// part and strTime[1] the HH:mm part.
					long dif = Long.parseLong(objCompanyCall
							.getInitialCallDateTime().substring(
									5,
									objCompanyCall.getInitialCallDateTime()
											.length() - 1));
					Date HiredDate = new Date(dif);
					String[] strTime = sdf.format(HiredDate).split(" ");
					Calendar initDate = AppUtils
							.dateToCalendar(HiredDate);

					// Moves the picker's starting day to the stored date, so opening the dialog
					// starts there rather than at today.
					callDatePickerDialog.updateDate(initDate.get(Calendar.YEAR),
							initDate.get(Calendar.MONTH),
							initDate.get(Calendar.DAY_OF_MONTH));

					txt_CallDate.setText(strTime[0]);
					txt_CallTime.setText(strTime[1]);

				}

				// A null business project id becomes an empty id for the lookup.
				CommonClass BusinessProjectcc = new CommonClass();
				BusinessProjectcc
						.setObjectId(objCompanyCall.getBusinessProjectID() != null ? objCompanyCall
								.getBusinessProjectID() : "");
				Log.e("Lst_BusinessProject", Lst_BusinessProject
						.indexOf(BusinessProjectcc)
						+ " "
						+ BusinessProjectcc);
				Log.e("Lst_BusinessProject",
						objCompanyCall.getBusinessProjectID() + "");
				// The spinner moves to whatever index indexOf returns for the stored project id.
				if (Lst_BusinessProject != null && Lst_BusinessProject.size() > 0) {
					if (BusinessProjectcc != null) {
						spinner_BusinessProject.setSelection(Lst_BusinessProject
								.indexOf(BusinessProjectcc));
					}
				}

				// Owner selection follows the stored manager id, matched by object id in
				// Lst_CommonUsers.
				CommonClass Managercc = new CommonClass();
				Managercc.setObjectId(objCompanyCall.getManagerID());

				if (Lst_CommonUsers != null && Lst_CommonUsers.size() > 0) {
					spinner_Owner.setSelection(Lst_CommonUsers
							.indexOf(Managercc));
				}

				// Shown with two decimals in US format: an empty stored value shows 0.00, and a
				// stored 12.5 shows 12.50.
				if (TextUtils.isEmpty(objCompanyCall.getValue())) {
					txt_Value.setText(String.format(Locale.US, "%.2f", Double
							.parseDouble("0")));
				} else {
					txt_Value.setText(String.format(Locale.US, "%.2f", Double
							.parseDouble(objCompanyCall.getValue())));
				}

			}
			// Written after the company lookup, so edit mode shows the stored company's name.
			if (!TextUtils.isEmpty(Str_CompanyName)) {
				txt_Company.setText(Str_CompanyName);
			}
			if (!TextUtils.isEmpty(Str_CompanyId)) {
				if (Lst_Contact != null && Lst_Contact.size() > 0) {
					AppContactHelper objAppContactHelper = new AppContactHelper(
							mContext);
					if (spinner_Contact.getSelectedItemPosition() != -1) {
						ContactClass Contact = objAppContactHelper
								.getContact(Lst_Contact.get(
										spinner_Contact
												.getSelectedItemPosition())
										.getObjectId());
						if (!TextUtils.isEmpty(Contact.getEmail())) {
							txt_Email.setText(Contact.getEmail());

						}
						if (!TextUtils.isEmpty(Contact.getMblNo())) {
							txt_Mobile.setText(Contact.getMblNo());
						}
						if (!TextUtils.isEmpty(Contact.getPhone())) {
							txt_Phone.setText(Contact.getPhone());
						}
					}
				}
			}

			// Builds the comma-separated label of selected product names shown in the interest
			// field.
			if (Lst_Interests.size() > 0) {

				// for product(interest) list
				String selection = "";
				for (ItemInterest objObject : Lst_Interests) {
					Log.e("txt_Interest",
							Lst_Interests.size() + " item " + objObject.getValue() + " " + objObject.getProductName());

					if (objObject.isSelect()) {
						selection += "," + objObject.getProductName();
						double interestValue = Double.parseDouble(TextUtils
								.isEmpty(objObject.getValue()) ? "0"
								: objObject.getValue());
						double QtyVal = Double
								.parseDouble(TextUtils.isEmpty(objObject
										.getQtyValue()) ? "1" : objObject
										.getQtyValue());
					}
				}
				// Each name was prefixed with a comma, so the first comma is dropped: selecting A
				// and C builds ,A,C, which becomes A,C.
				if (selection.length() > 0 && selection.startsWith(",")) {
					selection = selection.substring(1, selection.length());
				}
				txt_Interest.setText(selection);
			}

		}

	}

	/**
	 * Only the company text is required. Contact, owner and project come from spinners, and the
	 * date has a default.
	 */
	public boolean isValid() {

		if (txt_Company.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please select company");
			txt_Company.requestFocus();
			return false;
		}

		return true;
	}

	// This method is used to add data into List of More Menu..
	public void LoadMoreMenu() {

		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			// A new list and adapter are built on each onStart. Every popup that ShowMoreMenu
			// creates reuses this adapter.
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			Lst_MoreMenu
					.add(new MoreMenuModel("Add Call",
							R.drawable.add_event_drop_down_icon));
			Lst_MoreMenu.add(new MoreMenuModel("View Call Details",
					R.drawable.view_event_drop_down_icon));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	/**
	 * Both dialogs start at the current date and time. Their callbacks only write display text,
	 * which saveDetails later parses.
	 */
	private void initDatePickers() {
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

		Calendar c = Calendar.getInstance();
		// monthOfYear is zero-based like Calendar.set, so it is passed through unchanged before
		// formatting as dd/MM/yyyy.
		callDatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);
						txt_CallDate.setText(dateFormatter.format(newDate
								.getTime()));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

		callTimePickerDialog = new TimePickerDialog(mContext,
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker timePicker, int hourOfDay,
							int minute) {
						// Hours and minutes are padded to two digits so the text matches the HH:mm
						// part saveDetails parses: 9 and 5 become 09:05. The final true argument
						// selects a 24-hour picker.
						String strHour = String.format(
								Locale.getDefault(), "%02d", hourOfDay);
						String strMin = String.format(
								Locale.getDefault(), "%02d", minute);

						txt_CallTime.setText(strHour + ":" + strMin);
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
	}

	/**
	 * Posting defers the scroll until pending layout is done, so getTop reflects the call details
	 * block's laid-out position.
	 */
	private void focusOnAttachView() {

		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(0, layout_CallDetails.getTop());
			}
		});
	}

	// This method is used to open the project listing.
	public void GotoFragmentProjectListing() {

		// Replaces the content frame with the project listing and adds the transaction to the back
		// stack, so Back returns to this form. The tag and back stack name come from the static
		// FRAGMENT_TITLE.
		TAG = "GotoFragmentProjectListing";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "GotoFragmentProjectListing";
			FragmentProjects fragment = new FragmentProjects();
			Bundle args = new Bundle();
			fragment.setArguments(args);

			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError mMemoryError) {

		}

	}

	/**
	 * Opens the Add/Edit Call screen in the content frame and puts this form on the back stack.
	 * ARG_CALL_ID is added only when CallId is non-empty. The More menu therefore passes just the
	 * opportunity id, while a call row's Edit button passes both ids.
	 */
	public void GotoFragmentAddEditCall(String CompanyCallId, String CallId) {

		TAG = "GotoFragmentAddEditCall";
		Log.d(MODULE, TAG);
		try {

			FRAGMENT_TITLE = "FragmentAddEditCall";
			FragmentAddEditCall fragment = new FragmentAddEditCall();
			Bundle args = new Bundle();

			args.putString(ARG_COMPANYCALL_ID, CompanyCallId);
			if (!TextUtils.isEmpty(CallId))
				args.putString(ARG_CALL_ID, CallId);

			fragment.setArguments(args);

			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError mMemoryError) {

		}
	}

	/**
	 * Builds a new popup on each call, reusing _AdapterMoreMenu from LoadMoreMenu, and anchors it
	 * below the action bar's More button.
	 */
	public void ShowMoreMenu() {

		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

		popupWindow = new PopupWindow(mActivity);

		Drawable mDrawable = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(mDrawable);

		ListView listView = new ListView(mActivity);

		listView.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
				+ _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(listView);
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// An unspecified measure pass lets the list compute its size before showing. The popup's
		// width comes from the more_menu_width dimension, and its height wraps the content.
		listView.measure(0, 0);

		listView.setOnItemClickListener(_OnMoreItemClickListener);

		popupWindow.setWidth((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
	}

	// This Method Is Used To Hide The Softkeyboard Forcefully.........
	public void HideKeyBoard() {
		// Uses the window token of the fragment's root view. If that view is gone, the exception
		// is printed and nothing else happens.
		try {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	// This method saves the opportunity and its interests in the local db
	private void saveDetails() {

		// Writes the same full row whether adding or editing. It uses the existing id in edit mode
		// or a fresh UUID otherwise. Each save marks the row updated and stamps both the created
		// and modified fields with the current time.
		TAG = "saveDetails: ";
		Log.d(MODULE, TAG);

		try {

			AppCompanyCall objDB = new AppCompanyCall(mContext);
			// A new UUID is made on every save but used only when Str_CompanyCallId is empty.
			// Holding it in this local lets the CompanyCall row and its interest rows share the
			// same id.
			UUID CompanyCallID = UUID.randomUUID();
			CompanyCall objItem = new CompanyCall();
			objItem.setCompanyCallID(TextUtils.isEmpty(Str_CompanyCallId) ? CompanyCallID
					.toString() : Str_CompanyCallId);
			objItem.setCompanyID(Str_CompanyId);
			objItem.setUserID(AppUtils.G_USERID);
			// Contact, owner and project ids are read by spinner position, which assumes each list
			// is in adapter order. An empty contact list writes the fixed id below instead of
			// indexing.
			if (Lst_Contact.size() > 0) {
				objItem.setContactID(Lst_Contact.get(
						spinner_Contact.getSelectedItemPosition()).getObjectId());
			} else {
				objItem.setContactID("00000000-0000-0000-0000-000000000000");
			}
			objItem.setIsShared("0");

			objItem.setManagerID(Lst_CommonUsers.get(
					spinner_Owner.getSelectedItemPosition()).getObjectId());
			objItem.setIsActiveStatus("1");
			// The date text plus the time text, or 00:00 when no time was picked, is parsed as
			// dd/MM/yyyy HH:mm in GMT. It is stored as Date(<millis>), the same form fillData
			// reads back. If parsing fails, the exception is printed and the initial call date is
			// left unset on objItem.
			if (txt_CallDate.getText().toString().length() > 0) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					String strTime = TextUtils.isEmpty(txt_CallTime.getText()
							.toString()) ? "00:00" : txt_CallTime.getText()
							.toString();
					String strToDateTime = txt_CallDate.getText().toString()
							+ " " + strTime;
					Date dateToServer = sdf.parse(strToDateTime);
					objItem.setInitialCallDateTime("Date("
							+ dateToServer.getTime() + ")");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				objItem.setInitialCallDateTime("");
			}

			objItem.setInterest("0");

			objItem.setRefCompanyCallID("");

			// An empty value field stores 0.0. Otherwise the text is stored as typed, and fillData
			// later reads it with Double.parseDouble.
			objItem.setValue(TextUtils.isEmpty(txt_Value.getText().toString()) ? "0.0"
					: txt_Value.getText().toString());
			objItem.setSourceFieldID("00000000-0000-0000-0000-000000000000");
			objItem.setCompetitorID("00000000-0000-0000-0000-000000000000");
			objItem.setContractExpirydate("");
			objItem.setDeletedFlag("0");
			objItem.setCreatedBy(AppUtils.G_USERID);
			objItem.setCreatedOn(AppUtils.GetDateTime_Sqlite());
			objItem.setModifiedBy(AppUtils.G_USERID);
			objItem.setModifiedOn(AppUtils.GetDateTime_Sqlite());
			objItem.setIsUpdated("1");
			if (Lst_BusinessProject.size() > 0) {
				objItem.setBusinessProjectID(Lst_BusinessProject.get(
						spinner_BusinessProject.getSelectedItemPosition()).getObjectId());
			} else {
				objItem.setBusinessProjectID("00000000-0000-0000-0000-000000000000");
			}
			Log.e("spinner_BusinessProject", " save Selectedpos "
					+ spinner_BusinessProject.getSelectedItemPosition()
					+ " getObjectId "
					+ objItem.getBusinessProjectID());

			objDB.updateCompanyCall(objItem);

			// create list for save interests
			ArrayList<CompanyCallInterest> lstInterests = new ArrayList<CompanyCallInterest>();

			// Only selected interests become rows. Each gets a new unique id and copies the
			// product id, value and quantity from the dialog's item.
			for (ItemInterest objInterest : Lst_Interests) {
				if (objInterest.isSelect()) {
					CompanyCallInterest objCompanyCallInterest = new CompanyCallInterest();
					objCompanyCallInterest.setInterestID(AppUtils.createUniqueId());
					objCompanyCallInterest
							.setCompanyCallID(TextUtils
									.isEmpty(Str_CompanyCallId) ? CompanyCallID
									.toString() : Str_CompanyCallId);
					objCompanyCallInterest.setProductID(objInterest
							.getProductID());
					objCompanyCallInterest.setInterestValue(objInterest
							.getValue());
					objCompanyCallInterest
							.setCreatedOn(AppUtils.GetDateTime_Sqlite());
					objCompanyCallInterest.setCreatedBy(AppUtils.G_USERID);
					objCompanyCallInterest
							.setModifiedOn(AppUtils.GetDateTime_Sqlite());
					objCompanyCallInterest.setModifiedBy(AppUtils.G_USERID);
					objCompanyCallInterest.setIsDeleted("0");
					objCompanyCallInterest.setIsUpdated("1");
					objCompanyCallInterest.setQty(objInterest.getQtyValue());

					lstInterests.add(objCompanyCallInterest);
				}
			}

			AppCompanyCallInterest objCompanyCallInterest = new AppCompanyCallInterest(
					mContext);
			// The delete for this opportunity's id runs before the bulk add. The stored interests
			// are therefore replaced by the current selection rather than added to, and saving
			// twice does not duplicate them.
			objCompanyCallInterest
					.deleteCompanyCallInterests(!TextUtils.isEmpty(Str_CompanyCallId) ? Str_CompanyCallId
									: CompanyCallID.toString());
			objCompanyCallInterest.addCompanyCallInterest_bulk(lstInterests);

			// The back stack is popped only when the user confirms the success dialog. An
			// exception from any step above skips this and shows an Error dialog instead.
			AppUtils.showDialogOKOnly(mContext,
					"Opportunity saved successfully", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mManager.popBackStack();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showDialog(mContext, "Error");

		}
	}

	private ProgressDialog pDialog = null;

	private void dismissDialog() {
		try {
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the record list in the content frame with EntityId 1 and this fragment as its target
	 * under request code 1234. The chosen record returns through onFinishSelect. The keyboard is
	 * hidden first so it does not cover the list.
	 */
	public void GotoDialogRecordListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);

		try {

			HideKeyBoard();
			/* Show the record list fragment in the content frame */
			Bundle args = new Bundle();
			args.putString("EntityId", "1");

			DialogFragmentRecordList templateObj = new DialogFragmentRecordList();
			templateObj.setArguments(args);
			templateObj.setTargetFragment(this, 1234);

			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, templateObj, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Stores the picked company's id and name and shows the name. The contact spinner is reloaded
	 * for the new id only when onStart runs again.
	 */
	@Override
	public void onFinishSelect(String recordId, String recordName) {
		TAG = "onFinishSelect";
		Log.d(MODULE, TAG);

		Log.d(MODULE, TAG + " Record Id Selected " + recordId);
		Log.d(MODULE, TAG + " Record Name Selected " + recordName);

		Str_CompanyId = recordId;
		Str_CompanyName = recordName;

		txt_Company.setText(recordName);

	}

	/**
	 * Only the company name is saved. onCreateView reads it back when a state bundle is present.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("Str_CompanyName", Str_CompanyName);

	}

	/**
	 * Index of the call row whose Edit button was last pressed. Each button carries its own index
	 * as a tag, so the handler can find its entry in Lst_CallDetails.
	 */
	int TSIndex = -1;

	/**
	 * Rebuilds the call list from Lst_CallDetails with one inflated row per call, showing the
	 * user, call time, stage, next call time and comments. When the list is null or empty, the
	 * container is cleared and hidden instead.
	 */
	private void addCallDetailsList() {
		TAG = "addCallDetailsList:\t";
		Log.d(MODULE, TAG);

		try {
			if (Lst_CallDetails != null && Lst_CallDetails.size() > 0) {
				// Old rows are removed first, so a rerun of onStart does not append a second copy
				// of the list.
				layout_CallDetailsContainer.removeAllViewsInLayout();

				AppAllUsersHelper objHelper = new AppAllUsersHelper(
						mContext);
				AppCallStages ObjAppCallStages = new AppCallStages(mContext);
				for (int i = 0; i < Lst_CallDetails.size(); i++) {

					View v = mActivity.getLayoutInflater().inflate(
							R.layout.item_view_call_details, null);

					// Each call's user id is looked up for the name and type. A type id of 5
					// selects one icon, and any other type selects the other.
					AllUsersClass objContact = objHelper
							.getAllUsers(Lst_CallDetails.get(i).getUserID());

					ImageButton imgView_Engineer = (ImageButton) v
							.findViewById(R.id.imgView_Engineer);

					if (objContact.getuTypeId().equalsIgnoreCase("5")) {
						imgView_Engineer
								.setImageResource(R.drawable.task_sitevisit_mgr);
					} else {
						imgView_Engineer
								.setImageResource(R.drawable.task_sitevisit_eng);
					}

					TextView txt_Engineer = (TextView) v
							.findViewById(R.id.txt_Engineer);
					txt_Engineer.setTypeface(tf_dosis_bold);
					txt_Engineer.setText(objContact.getfName() + " "
							+ objContact.getSurName());

					final Button imgView_Edit = (Button) v
							.findViewById(R.id.imgView_Edit);
					// The row index is stored as the view tag and read back on click, so each
					// button opens its own call.
					imgView_Edit.setTag(i);
					imgView_Edit.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							TSIndex = Integer.parseInt(imgView_Edit.getTag()
									.toString());
							GotoFragmentAddEditCall(
									Lst_CallDetails.get(TSIndex)
											.getCompanyCallID(),
									Lst_CallDetails.get(TSIndex).getCallID());

						}
					});

					TextView txt_CallDateTime = (TextView) v
							.findViewById(R.id.txt_CallDateTime);
					txt_CallDateTime.setTypeface(tf_dosis_book);

					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					// CallDateTime and NextCallDateTime use the Date(<millis>) form. substring(5,
					// length-1) strips the prefix and closing parenthesis, and both values are
					// shown in GMT as dd/MM/yyyy HH:mm, like the initial call time in fillData.
					long dif = Long.parseLong(Lst_CallDetails.get(i)
							.getCallDateTime()
							.substring(
									5,
									Lst_CallDetails.get(i).getCallDateTime()
											.length() - 1));
					Date HiredDate = new Date(dif);
					txt_CallDateTime.setText(sdf.format(HiredDate));

					TextView txt_Stage = (TextView) v
							.findViewById(R.id.txt_Stage);
					txt_Stage.setTypeface(tf_dosis_bold);
					txt_Stage.setText(ObjAppCallStages
							.getStageName(Lst_CallDetails.get(i).getStageID()));
					TextView txt_NextCallDue = (TextView) v
							.findViewById(R.id.txt_NextCallDue);
					txt_NextCallDue.setTypeface(tf_dosis_book);

					SimpleDateFormat sdf_next = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					sdf_next.setTimeZone(TimeZone.getTimeZone("GMT"));
					long dif_next = Long
							.parseLong(Lst_CallDetails
									.get(i)
									.getNextCallDateTime()
									.substring(
											5,
											Lst_CallDetails.get(i)
													.getNextCallDateTime()
													.length() - 1));
					Date HiredDate_next = new Date(dif_next);
					txt_NextCallDue.setText(sdf_next.format(HiredDate_next));
					TextView txtCommentsInITS = (TextView) v
							.findViewById(R.id.txtCommentsInITS);
					txtCommentsInITS.setTypeface(tf_dosis_book);
					Log.i("Comments : ",
							"  " + Lst_CallDetails.get(i).getComments());
					txtCommentsInITS.setText(Lst_CallDetails.get(i)
							.getComments());
					txtCommentsInITS.requestFocus();
					// The container is made visible as rows are added. The else branch hides it
					// when there is nothing to show.
					layout_CallDetailsContainer.addView(v);
					layout_CallDetailsContainer.setVisibility(View.VISIBLE);
					v.requestFocus();
				}
			} else {
				layout_CallDetailsContainer.removeAllViewsInLayout();
				layout_CallDetailsContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError mMemoryError) {

		}
	}

	/**
	 * Passes the whole interest list, with its current selections, as a parcelable list and shows
	 * the dialog with this fragment as target. The edited list comes back through
	 * onSelectionCompleted.
	 */
	public void GotoDialogInterestSelect() {
		TAG = "GotoDialogInterestSelect";
		Log.d(MODULE, TAG);

		try {

			HideKeyBoard();
			/* Display the interest selection dialog */

			DialogFragInterestSelect templateObj = new DialogFragInterestSelect();

			Bundle bundle = new Bundle();

			bundle.putParcelableArrayList("ListData", Lst_Interests);
			templateObj.setArguments(bundle);
			templateObj.setTargetFragment(this, 1);
			templateObj.show(mManager, "Sample Fragment");

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Replaces Lst_Interests with the dialog's list, rebuilds the label of selected names and sets
	 * the value field to the sum of value times quantity over selected items. An empty value
	 * counts as 0 and an empty quantity as 1. For example, items valued 10 with quantity 3 and 5
	 * with no quantity total 10*3 + 5*1 = 35.00, replacing any value typed by hand.
	 */
	@Override
	public void onSelectionCompleted(ArrayList<ItemInterest> _ListData) {
		Lst_Interests = _ListData;
		String selection = "";
		double total_value = 0;

		for (ItemInterest objObject : Lst_Interests) {
			if (objObject.isSelect()) {
				selection += "," + objObject.getProductName();
				double interestValue = Double.parseDouble(TextUtils
						.isEmpty(objObject.getValue()) ? "0" : objObject
						.getValue());
				double QtyVal = Double.parseDouble(TextUtils.isEmpty(objObject
						.getQtyValue()) ? "1" : objObject.getQtyValue());
				total_value = total_value + (interestValue * QtyVal);
				Log.d(TAG, "new_value - " + total_value + " "
						+ objObject.getQtyValue());
			}
		}

		Log.d(TAG, "selection - " + selection);
		// Drops the leading comma, so ,A,B becomes A,B.
		if (selection.length() > 0 && selection.startsWith(","))
			selection = selection.substring(1, selection.length());

		txt_Interest.setText(selection);
		// The total is formatted with a decimal point, whatever the locale, because saveDetails
		// stores the text as it appears and fillData parses it back.
		txt_Value.setText(String.format(Locale.US, "%.2f", total_value));
	}

}

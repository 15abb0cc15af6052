/*
 * Adds a new call to a company call or edits an existing one, storing it through AppCallDetails
 * and, for new calls, also updating the company call's opportunity time through AppCompanyCall.
 * onCreate reads the company call id and call id from the arguments, and an empty call id selects
 * add mode. onCreateView inflates the layout and wires the views. onStart then builds the date and
 * time pickers, fills the owner and stage spinners, applies defaults and, once per view, loads
 * stored values in fillData. Pressing save runs isValid and then saveDetails, which turns the
 * entered dd/MM/yyyy HH:mm text (read in GMT) into the stored Date(milliseconds) form that
 * fillData reads back, and pops the back stack once the user confirms.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CompanyCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class FragmentAddEditCall extends Fragment {

	public static final String MODULE = "FragmentAddEditCall";
	/**
	 * Static and reused as both the transaction tag and the back-stack name.
	 * GotoFragmentProjectListing sets it, while GotoDialogRecordListFragment uses whatever value
	 * it holds at that moment, which is empty until the first set.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Static, so every instance shares it; each method overwrites it with its own name and uses it
	 * as the log prefix.
	 */
	public static String TAG = "";

	Context mContext;
	ActionBarActivity mActivity;
	private FragmentManager mManager;
	private Bundle Args;

	final static String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
	final static String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	/**
	 * Bundle keys read in onCreate: the company call id ties a new call to its parent record, and
	 * a non-empty call id switches the screen to edit mode.
	 */
	final static String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
	final static String ARG_CALL_ID = "ARG_CALL_ID";
	
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;

	PopupWindow popupWindow;
	private Typeface tf_dosis_book;
	private TextView lblHeader;
	private ImageView chatAnim;
	private TextView label_CallDate;
	private TextView label_Stage;
	private TextView label_Comments;
	private TextView label_Owner;
	private TextView label_NextCallDue;
	private TextView txt_CallDate;
	private TextView txt_CallTime;

	private TextView txt_NextCallDueDate;
	private TextView txt_NextCallDueTime;

	private EditText txt_Comments;
	private Spinner spinner_Stage;
	private Spinner spinner_Owner;
	private ImageView imgView_Save;
	private TextView label_LastComments;
	private TextView txt_LastComments;

	private int LastRecordNo = 1;
	private int LastListSize = 0;
	boolean lst_upflag = false;
	Button BtnLoadMore;
	ArrayList<CommonClass> Lst_CommonUsers;
	ArrayList<CommonClass> Lst_Stages;
	/**
	 * Both ids default to empty strings, so with no arguments the screen runs in add mode with an
	 * empty company call id.
	 */
	String Str_CompanyCallId = "";
	String Str_CallId = "";
	boolean mIsUpdateFlag = false;
	Button Btn_More;

	/**
	 * Display formats for the date and time fields. The text must keep these shapes because
	 * isValid and saveDetails parse the date and time joined by a space as dd/MM/yyyy HH:mm.
	 */
	private SimpleDateFormat dateFormatter;
	private SimpleDateFormat timeFormatter;
	private DatePickerDialog callDatePickerDialog;
	private TimePickerDialog callTimePickerDialog;
	private DatePickerDialog nextCallDatePickerDialog;
	private TimePickerDialog nextCallTimePickerDialog;

	private ProgressDialog pDialog = null;
	/**
	 * Set after the first complete fillData and reset in onCreateView, so a later onStart on the
	 * same view keeps the user's edits instead of reloading defaults and stored values.
	 */
	private boolean mFieldsFilled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {

			mContext = getActivity();
			// The cast requires an ActionBarActivity host; a ClassCastException here is caught
			// below and sent through BugUtils.
			mActivity = (ActionBarActivity) getActivity();
			mManager = mActivity.getSupportFragmentManager();
			Args = getArguments();
			// A missing key leaves the matching id as its empty default.
			if (Args != null) {
				if (Args.containsKey(ARG_COMPANYCALL_ID)) {
					Str_CompanyCallId = Args.getString(ARG_COMPANYCALL_ID);
				}
				if (Args.containsKey(ARG_CALL_ID)) {
					Str_CallId = Args.getString(ARG_CALL_ID);
				}
				Log.d(MODULE, TAG + " CompanyCallId - " + Str_CompanyCallId);
				Log.d(MODULE, TAG + " CallId - " + Str_CallId);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_edit_call,
				container, false);

		TAG = "onCreateView:";
		// A freshly inflated view has empty fields, so the next onStart must fill them again.
		mFieldsFilled = false;
		try {
			// Loaded before initUI because initUI applies this typeface to every label and field.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			setHasOptionsMenu(false);
			if (rootView != null) {
				initUI(rootView);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return rootView;
	}

	private void initUI(View v) {

		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {

			lblHeader = (TextView) v.findViewById(R.id.lblHeader);
			label_CallDate = (TextView) v.findViewById(R.id.label_CallDate);
			label_Stage = (TextView) v.findViewById(R.id.label_Stage);
			label_Comments = (TextView) v.findViewById(R.id.label_Comments);
			label_Owner = (TextView) v.findViewById(R.id.label_Owner);
			label_NextCallDue = (TextView) v
					.findViewById(R.id.label_NextCallDue);
			txt_CallDate = (TextView) v.findViewById(R.id.txt_CallDate);
			txt_CallTime = (TextView) v.findViewById(R.id.txt_CallTime);
			txt_NextCallDueDate = (TextView) v
					.findViewById(R.id.txt_NextCallDueDate);
			txt_NextCallDueTime = (TextView) v
					.findViewById(R.id.txt_NextCallDueTime);
			txt_Comments = (EditText) v.findViewById(R.id.txt_Comments);
			spinner_Stage = (Spinner) v.findViewById(R.id.spinner_Stage);
			spinner_Owner = (Spinner) v.findViewById(R.id.spinner_Owner);
			imgView_Save = (ImageView) v.findViewById(R.id.imgView_Save);
			label_LastComments = (TextView) v
					.findViewById(R.id.label_LastComments);
			txt_LastComments = (TextView) v.findViewById(R.id.txt_LastComments);

			lblHeader.setTypeface(tf_dosis_book);
			label_CallDate.setTypeface(tf_dosis_book);
			label_Stage.setTypeface(tf_dosis_book);
			label_Comments.setTypeface(tf_dosis_book);
			label_Owner.setTypeface(tf_dosis_book);
			label_NextCallDue.setTypeface(tf_dosis_book);
			txt_CallDate.setTypeface(tf_dosis_book);
			txt_CallTime.setTypeface(tf_dosis_book);
			txt_NextCallDueDate.setTypeface(tf_dosis_book);
			txt_NextCallDueTime.setTypeface(tf_dosis_book);
			txt_Comments.setTypeface(tf_dosis_book);
			label_LastComments.setTypeface(tf_dosis_book);
			txt_LastComments.setTypeface(tf_dosis_book);
			
			
			// The action bar's custom view belongs to the host activity. The more button is
			// hidden, and the chat animation is started and then hidden; its click handler
			// replaces this screen with the project list.
			final View actionBar = mActivity.getSupportActionBar()
					.getCustomView();
			Btn_More = (Button) actionBar.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			
			chatAnim = (ImageView) actionBar.findViewById(R.id.chatAnim);
			chatAnim.setImageResource(R.drawable.chat_anim);
			AnimationDrawable chatAnimation = (AnimationDrawable) chatAnim
					.getDrawable();
			chatAnimation.start();
			chatAnim.setVisibility(View.GONE);
			
			BtnLoadMore = new Button(mActivity);
			BtnLoadMore.setTypeface(tf_dosis_book);
			chatAnim.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					GotoFragmentProjectListing();
				}
			});
			
			setAppTitle();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView tvAppTitle = (TextView) mActivity.getSupportActionBar()
					.getCustomView()
					.findViewById(R.id.textViewAppTitle);
			tvAppTitle.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf"));
			// The title text is fixed here rather than taken from FRAGMENT_TITLE.
			tvAppTitle.setText("Opportunity Listing");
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

			// Format for display the date
			dateFormatter = new SimpleDateFormat("dd/MM/yyyy",
					Locale.getDefault());
			// Rebuilt on every start; initDatePickers rebuilds dateFormatter again with the same
			// pattern.
			timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

			// The pickers, spinners and fields are set up once per view, so a restart keeps what
			// the user picked.
			if (!mFieldsFilled) {
				// Init the date picker dialog
				initDatePickers();

				// The owner spinner starts on the entry that AppUtils picks for G_USERID; in edit
				// mode fillData later replaces this selection with the stored owner.
				Lst_CommonUsers = new AppAllUsersHelper(mActivity)
						.getAllUsersListForSpinner();
				spinner_Owner.setAdapter(AppUtils.SetNewSpinnerCommonClass(
						mActivity, Lst_CommonUsers));
				spinner_Owner.setSelection(AppUtils.GetCommonClsSelectedPositionNew(
						Lst_CommonUsers, AppUtils.G_USERID));

				// Only stages not flagged as deleted, in SortOrder. isValid treats position 0 as
				// no stage chosen, and saveDetails indexes this list by spinner position, so the
				// adapter must keep the list's order.
				Lst_Stages = new AppCallStages(mContext)
						.getSpinnerListByQuery("SELECT * FROM CallStages WHERE DeletedFlag = '0' ORDER BY SortOrder ASC");
				spinner_Stage.setAdapter(AppUtils.SetNewSpinnerCommonClass(
						mActivity, Lst_Stages));

				// setDefaults needs dateFormatter and timeFormatter, which are set just above.
				setDefaults();
			}
			// Runs on every start, unlike the guarded block above; SetListeners needs the views
			// found in initUI.
			LoadMoreMenu();

			SetListeners();
			// fillData must come after initDatePickers and the spinner setup, because it updates
			// the picker dialogs and selects spinner positions. If it throws, mFieldsFilled stays
			// false and the next start repeats the whole setup.
			if (!mFieldsFilled) {
				fillData();
				mFieldsFilled = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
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

	/**
	 * Every clickable view shares one listener, which dispatches on the view id.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		txt_CallDate.setOnClickListener(_OnClickListener);
		txt_CallTime.setOnClickListener(_OnClickListener);
		txt_NextCallDueDate.setOnClickListener(_OnClickListener);
		txt_NextCallDueTime.setOnClickListener(_OnClickListener);
		imgView_Save.setOnClickListener(_OnClickListener);
	}

	/**
	 * The call and next-call fields both start at the current date and time, and the header reads
	 * Add or Edit depending on whether a call id was passed.
	 */
	private void setDefaults() {

		Calendar newCalendar = Calendar.getInstance();
		txt_CallDate.setText(dateFormatter.format(newCalendar.getTime()));
		txt_CallTime.setText(timeFormatter.format(newCalendar.getTime()));
		txt_NextCallDueDate
				.setText(dateFormatter.format(newCalendar.getTime()));
		txt_NextCallDueTime
				.setText(timeFormatter.format(newCalendar.getTime()));

		if (TextUtils.isEmpty(Str_CallId)) {
			lblHeader.setText("Add Call");
		} else {
			lblHeader.setText("Edit Call");
		}

	}

	private void fillData() {
		TAG = "fillData: ";
		Log.d(MODULE, TAG);

		// Add mode shows the comments of the company call's latest stored call for reference. The
		// text stays as laid out when there is no earlier call or its comments are empty.
		if (TextUtils.isEmpty(Str_CallId)) {

			mIsUpdateFlag = false;
			label_LastComments.setVisibility(View.VISIBLE);
			txt_LastComments.setVisibility(View.VISIBLE);

			CallDetails mCallDetails = (new AppCallDetails(mContext))
					.getLatestCall(Str_CompanyCallId);
			if (mCallDetails != null) {
				if (!TextUtils.isEmpty(mCallDetails.getComments())) {
					txt_LastComments.setText(mCallDetails.getComments());
				}
			}

		} else {

			mIsUpdateFlag = true;
			label_LastComments.setVisibility(View.GONE);
			txt_LastComments.setVisibility(View.GONE);

			CallDetails mCallDetails = (new AppCallDetails(mContext))
					.getCallDetail(Str_CallId);
			if (mCallDetails != null) {

				// indexOf relies on CommonClass.equals to match a probe that carries only the
				// object id; a -1 result is passed to setSelection unchanged.
				CommonClass obj = new CommonClass();
				obj.setObjectId(mCallDetails.getUserID());
				if (Lst_CommonUsers != null && Lst_CommonUsers.size() > 0) {
					spinner_Owner.setSelection(Lst_CommonUsers.indexOf(obj));
				}

				CommonClass objStatus = new CommonClass();
				objStatus.setObjectId(mCallDetails.getStageID());
				if (Lst_Stages != null && Lst_Stages.size() > 0) {
					spinner_Stage.setSelection(Lst_Stages.indexOf(objStatus));
				}

				// GMT matches the zone saveDetails parses in, so a saved value reads back as the
				// same text whatever the device zone is.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));

				if (mCallDetails.getCallDateTime() != null
						&& !mCallDetails.getCallDateTime().equals("")
						&& mCallDetails.getCallDateTime().length() > 0) {
					// Stored values look like Date(milliseconds). Taking the substring from index
					// 5 drops the five characters of "Date(" and the closing ")", so Date(3600000)
					// gives 3600000, whose GMT time part formats as 01:00. Text that is not a
					// number makes parseLong throw out to onStart's catch.
					String mStartDate =
							mCallDetails
									.getCallDateTime()
									.substring(
											5,
											mCallDetails.getCallDateTime()
													.length() - 1);
					long timeInMS = Long.parseLong(mStartDate);
					Date mstartDate = new Date(timeInMS);
					
					String sStartDateTime = sdf.format(mstartDate);
					// Splits on the single space in the pattern: element 0 is the date text and
					// element 1 the time text.
					String[] sStartDateTimeArray = sStartDateTime.split(" ");

					Calendar newCalendar = AppUtils
							.dateToCalendar(mstartDate);
					// Moves the picker dialogs to the stored value so they open on it instead of
					// on today.
					callDatePickerDialog.updateDate(
							newCalendar.get(Calendar.YEAR),
							newCalendar.get(Calendar.MONTH),
							newCalendar.get(Calendar.DAY_OF_MONTH));
					callTimePickerDialog.updateTime(
							newCalendar.get(Calendar.HOUR_OF_DAY),
							newCalendar.get(Calendar.MINUTE));
					
					txt_CallDate.setText(sStartDateTimeArray[0]);
					txt_CallTime.setText(sStartDateTimeArray[1]);
				}

				if (mCallDetails.getNextCallDateTime() != null
						&& !mCallDetails.getNextCallDateTime().equals("")
						&& mCallDetails.getNextCallDateTime().length() > 0) {
					// Same Date(milliseconds) decoding, applied to the next call due value.
					String mStartDate =
							mCallDetails
									.getNextCallDateTime()
									.substring(
											5,
											mCallDetails
													.getNextCallDateTime()
													.length() - 1);
					long timeInMS = Long.parseLong(mStartDate);
					Date mstartDate = new Date(timeInMS);
					
					String sStartDateTime = sdf.format(mstartDate);
					String[] sStartDateTimeArray = sStartDateTime.split(" ");

					Calendar newCalendar = AppUtils
							.dateToCalendar(mstartDate);
					nextCallDatePickerDialog.updateDate(
							newCalendar.get(Calendar.YEAR),
							newCalendar.get(Calendar.MONTH),
							newCalendar.get(Calendar.DAY_OF_MONTH));
					nextCallTimePickerDialog.updateTime(
							newCalendar.get(Calendar.HOUR_OF_DAY),
							newCalendar.get(Calendar.MINUTE));
					
					txt_NextCallDueDate.setText(sStartDateTimeArray[0]);
					txt_NextCallDueTime.setText(sStartDateTimeArray[1]);
				}
				
				// Clears the comments field when the stored comments are empty, otherwise shows
				// them for editing.
				if (TextUtils.isEmpty(mCallDetails.getComments())) {
					txt_Comments.setText("");
				} else {
					txt_Comments.setText(mCallDetails.getComments());
				}
			}

		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a message, focuses
	 * that field and returns false.
	 */
	public boolean isValid() {

		if (txt_CallDate.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please select call date time.");
			txt_CallDate.requestFocus();
			return false;
		}
		
		if (txt_CallTime.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please select call date time.");
			txt_CallTime.requestFocus();
			return false;
		}

		if (txt_Comments.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please enter comments");
			txt_Comments.requestFocus();
			return false;
		}

		if (txt_NextCallDueDate.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please select next call due.");
			txt_NextCallDueDate.requestFocus();
			return false;
		}

		if (txt_NextCallDueTime.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please select next call due.");
			txt_NextCallDueTime.requestFocus();
			return false;
		}

		// Position 0 of the stage spinner counts as no stage chosen and is rejected.
		if (spinner_Stage.getSelectedItemPosition() == 0) {
			AppUtils.showDialog(mContext, "Please select stage.");
			spinner_Stage.requestFocus();
			return false;
		}

		// Both texts are parsed in the same default zone, so the comparison is consistent. Only a
		// strictly later call time is rejected: a call at 10:00 with the next one due at 09:00 the
		// same day fails, while equal times pass. A parse failure is swallowed, and validation
		// then succeeds.
		try {
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			Date date1 = sdf2.parse(txt_CallDate.getText().toString() +" "+txt_CallTime.getText().toString());
			Date date2 = sdf2.parse(txt_NextCallDueDate.getText().toString() +" "+txt_NextCallDueTime.getText().toString());
			System.out.println("date1 : " + sdf2.format(date1));
			System.out.println("date2 : " + sdf2.format(date2));

			if (date1.compareTo(date2) > 0) {
				AppUtils.showDialog(mContext,
						"Start date cannot be greater than end date.");
				txt_CallDate.requestFocus();
				return false;
			}
		} catch (Exception e) {
		}
		
		return true;
	}

	/**
	 * No entries are added here, so the more-menu adapter starts with an empty list; ShowMoreMenu
	 * reuses this adapter.
	 */
	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);

		try {

			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	/**
	 * Exceptions from any branch are logged and reported through BugUtils rather than passed to
	 * the framework.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);

			try {

				switch (v.getId()) {

				case R.id.btnMore:
					ShowMoreMenu();
					break;

				case R.id.txt_CallDate:
					callDatePickerDialog.show();
					break;
					
				case R.id.txt_CallTime:
					callTimePickerDialog.show();
					break;

				case R.id.txt_NextCallDueDate:
					nextCallDatePickerDialog.show();
					break;
				
				case R.id.txt_NextCallDueTime:
					nextCallTimePickerDialog.show();
					break;

				case R.id.imgView_Save:
					// saveDetails runs only after isValid passes.
					if (isValid()) {
						saveDetails();
					}
					break;

				case R.id.txt_Company:
					// Opens the record list fragment in place of this screen.
					GotoDialogRecordListFragment();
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
	 * Any item click only closes the popup. popupWindow is created in ShowMoreMenu, and this
	 * listener is attached only to the list inside that popup.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");

			try {

				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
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
	 * Replaces the content frame with the project list and records the step on the back stack, so
	 * Back returns here. FRAGMENT_TITLE is set first because it names both the fragment tag and
	 * the back-stack entry.
	 */
	public void GotoFragmentProjectListing() {
		TAG = "GotoFragmentProjectListing";
		Log.d(MODULE, TAG);
		try {

			FRAGMENT_TITLE = "GotoFragmentProjectListing";
			FragmentProjects mFragment = new FragmentProjects();
			Bundle BArgs = new Bundle();
			mFragment.setArguments(BArgs);

			// create a FragmentTransaction to begin the transaction and replace
			// the Fragment
			FragmentTransaction fragmentTransaction = mManager.beginTransaction();
			// replace the FrameLayout with new Fragment
			fragmentTransaction.replace(R.id.content_frame, mFragment,
					FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit(); // save the changes

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Builds a new popup on each call and anchors it below Btn_More. The width comes from the
	 * more_menu_width dimension, and the height wraps the list.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

		popupWindow = new PopupWindow(mActivity);
		final Drawable background = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(background);

		ListView listViewMenu = new ListView(mActivity);
		listViewMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
				+ _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(listViewMenu);

		listViewMenu.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		listViewMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		listViewMenu.setOnItemClickListener(_OnMoreItemClickListener);
		int nPopupWindowsWidth = ((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setWidth(nPopupWindowsWidth);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		listViewMenu
				.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
	}

	/**
	 * Needs the fragment's view for the window token. Before the view exists, getView returns
	 * null, and the resulting exception is caught and printed.
	 */
	public void HideKeyBoard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void saveDetails() {

		TAG = "saveDetails: ";
		Log.d(MODULE, TAG);
		String genID = "";

		try {

			// The random id is used only in add mode; edits keep Str_CallId so that
			// updateCallDetails targets the existing record.
			genID = UUID.randomUUID().toString();
			
			AppCallDetails objSaveDetails = new AppCallDetails(mContext);
			CallDetails obj = new CallDetails();
			obj.setCallID(!TextUtils.isEmpty(Str_CallId) ? Str_CallId : genID);
			obj.setCompanyCallID(Str_CompanyCallId);

			if (txt_CallDate.getText().toString().length() > 0) {
				try {
					// Parsed in GMT to mirror fillData. An empty time falls back to 00:00, and the
					// result is stored as Date(milliseconds); for example, 01:00 on the epoch day
					// becomes Date(3600000). On a ParseException the call time is left unset on
					// obj.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

					String mTime = TextUtils.isEmpty(txt_CallTime.getText().toString()) ? "00:00":txt_CallTime.getText().toString();
					Date convertedDate = sdf.parse(txt_CallDate.getText().toString() +" "+mTime);
					long timeInMS = convertedDate.getTime();
					obj.setCallDateTime("Date(" + timeInMS + ")");
				} catch (ParseException e) {
					e.printStackTrace();
				}

			} else {
				obj.setCallDateTime("");
			}
			
			obj.setComments(txt_Comments.getText().toString());

			// Same GMT conversion and 00:00 fallback, applied to the next call due fields.
			if (txt_NextCallDueDate.getText().toString().length() > 0) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

					String mTime = TextUtils.isEmpty(txt_NextCallDueTime.getText().toString()) ? "00:00":txt_NextCallDueTime.getText().toString();
					Date convertedDate = sdf.parse(txt_NextCallDueDate.getText().toString() +" "+mTime);
					long timeInMS = convertedDate.getTime();
					obj.setNextCallDateTime("Date(" + timeInMS + ")");
				} catch (ParseException e) {
					e.printStackTrace();
				}

			} else {
				obj.setNextCallDateTime("");
			}

			// Indexes Lst_Stages by spinner position, which assumes the adapter lists stages in
			// the same order as Lst_Stages.
			obj.setStageID(Lst_Stages.get(spinner_Stage
					.getSelectedItemPosition()).getObjectId());
			obj.setIsReScheduled("0");
			// A new call is marked latest and an edit is marked not latest. Both are flagged as
			// updated and stamped with the current user and the SQLite-format time.
			obj.setIsLatestCall(TextUtils.isEmpty(Str_CallId) ? "1" : "0");
			obj.setUserID(AppUtils.G_USERID);
			obj.setDeletedFlag("0");
			obj.setCreatedBy(AppUtils.G_USERID);
			obj.setCreatedOn(AppUtils.GetDateTime_Sqlite());
			obj.setModifiedBy(AppUtils.G_USERID);
			obj.setModifiedOn(AppUtils.GetDateTime_Sqlite());
			obj.setIsUpdated("1");

			// Runs before addCallDetails, so whatever the reset changes for this company call is
			// done before the new row, marked latest, is written.
			if (TextUtils.isEmpty(Str_CallId)) {
				objSaveDetails.resetCallDetailsLatestCall(Str_CompanyCallId);
			}
			
			if (TextUtils.isEmpty(Str_CallId)) {
				objSaveDetails.addCallDetails(obj);
			} else {
				objSaveDetails.updateCallDetails(obj);
			}

			// Only new calls update the company call's opportunity time.
			if (TextUtils.isEmpty(Str_CallId)) {
				CompanyCall mCompanyCall = new CompanyCall();
				mCompanyCall.setCompanyCallID(Str_CompanyCallId);

				// The guard checks the call date field, but the stored value is built from the
				// next call due date and time, in the same GMT Date(milliseconds) form.
				if (txt_CallDate.getText().toString().length() > 0) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

						String mTime = TextUtils.isEmpty(txt_NextCallDueTime.getText().toString()) ? "00:00":txt_NextCallDueTime.getText().toString();
						Date convertedDate = sdf.parse(txt_NextCallDueDate.getText().toString() +" "+mTime);
						long timeInMS = convertedDate.getTime();
						mCompanyCall.setOpportunityDateTime("Date(" + timeInMS + ")");
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				} else {
					mCompanyCall.setOpportunityDateTime("");
				}
				
				mCompanyCall.setModifiedBy(AppUtils.G_USERID);
				mCompanyCall.setModifiedOn(AppUtils.GetDateTime_Sqlite());
				mCompanyCall.setIsUpdated("1");

				AppCompanyCall objCompanyCall = new AppCompanyCall(mContext);
				objCompanyCall.updateCompanyCall_OpportunityDateTime(mCompanyCall);
			}

			// The back stack is popped only when the user presses OK, which returns to the
			// previous screen.
			AppUtils.showDialogOKOnly(mContext, "Call details saved successfully", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mManager.popBackStack();
				}
			});

		} catch (Exception e) {
			// Any exception, such as a null stage list, shows a generic error and leaves the
			// screen open.
			e.printStackTrace();
			AppUtils.showDialog(mContext, "Error");
		}

	}

	/**
	 * Does nothing when pDialog is null or not showing; any exception from dismiss is only
	 * printed.
	 */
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
	 * Every picker starts at the current date and time; fillData may later move them to stored
	 * values.
	 */
	private void initDatePickers() {
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		Calendar newCalendar = Calendar.getInstance();

		callDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				// The picker's month is zero-based, as Calendar.set expects, and only the date
				// part is formatted into the field.
				newDate.set(year, monthOfYear, dayOfMonth);
				txt_CallDate.setText(dateFormatter.format(newDate.getTime()));
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

		callTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour,
					int selectedMinute) {
				// Pads to two digits so the text matches HH:mm; hour 9 and minute 5 give 09:05.
				// The final true argument makes the picker 24-hour.
				String hourAsInt = String.format(Locale.getDefault(), "%02d", selectedHour);
				String minuteAsInt = String.format(Locale.getDefault(), "%02d", selectedMinute);
				txt_CallTime.setText(hourAsInt + ":" + minuteAsInt);
			}

		}, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);

		// Mirrors the call pickers, but writes to the next call due fields.
		nextCallDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				txt_NextCallDueDate.setText(dateFormatter.format(newDate
						.getTime()));
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

		nextCallTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour,
					int selectedMinute) {
				String hourAsInt = String.format(Locale.getDefault(), "%02d", selectedHour);
				String minuteAsInt = String.format(Locale.getDefault(), "%02d", selectedMinute);
				txt_NextCallDueTime.setText(hourAsInt + ":" + minuteAsInt);
			}

		}, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);
	
	}

	/**
	 * Hides the keyboard, then replaces the content frame with the record list fragment. It passes
	 * EntityId 1 and registers this fragment as the target with request code 1234, so the new
	 * fragment can reach back through getTargetFragment. The tag and back-stack name reuse the
	 * current FRAGMENT_TITLE.
	 */
	public void GotoDialogRecordListFragment() {
		TAG = "GotoDialogRecordListFragment";
		Log.d(MODULE, TAG);
		try {

			HideKeyBoard();

			DialogFragmentRecordList mFragment = new DialogFragmentRecordList();
			Bundle BArgs = new Bundle();
			BArgs.putString("EntityId", "1");
			mFragment.setArguments(BArgs);
			mFragment.setTargetFragment(FragmentAddEditCall.this, 1234);

			// create a FragmentTransaction to begin the transaction and replace
			// the Fragment
			FragmentTransaction fragmentTransaction = mManager.beginTransaction();
			// replace the FrameLayout with new Fragment
			fragmentTransaction.replace(R.id.content_frame, mFragment,
					FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit(); // save the changes

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
	}

	
}

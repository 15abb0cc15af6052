/*
 * Presents a form for recording a new sales opportunity and saves it to the local database.
 * onCreate reads the arguments, onCreateView inflates the layout and restores the chosen company,
 * and onStart loads the spinner lists from database helpers, wires the listeners and fills in the
 * contact details. Picking a company goes through a record-list fragment that answers through
 * onFinishSelect, and picking interests goes through a dialog that answers through
 * onSelectionCompleted; both update fields that later lifecycle calls and the save read. Saving
 * validates the form and then writes a company call, its selected interest rows and a call details
 * row, all linked by one generated company call id, and pops the back stack once the user confirms
 * the success dialog.
 */
package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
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
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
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
 * Implements both listener interfaces so the company list and the interest dialog, each given this
 * fragment through setTargetFragment, can hand their results back.
 */
public class FragmentAddOpportunity extends Fragment implements DialogFragmentRecordList.SelectRecordDialogListener, DialogFragInterestSelect.onSelection
{

    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    public static final String MODULE = "FragAddEditOpportunity";
    /**
     * Static and shared by every instance. Each method overwrites it with its own name before
     * logging, so after a call it holds the name of whichever method logged last.
     */
    public static String TAG = "";
    private Typeface tf_dosis_book;
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    /**
     * Read in onCreate into Str_CompanyCallId; the shown code uses that value only for logging.
     */
    static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
    private TextView lblHeader;
    private TextView label_Company;
    private TextView label_Contact;
    private TextView label_Phone;
    private TextView label_Mobile;
    private TextView label_Email;
    private TextView label_Owner;
    private TextView label_BusinessProject;
    private TextView label_Interest;
    private TextView label_NextCallDue;
    private TextView label_Stage;
    private TextView label_Comments;
    private TextView label_Value;
    private TextView txt_Company;
    private TextView txt_NextCallDue;
    private TextView txt_Interest;
    private EditText txt_Phone;
    private EditText txt_Mobile;
    private EditText txt_Email;
    private EditText txt_Value;
    private EditText txt_Comments;
    private Spinner spinner_Contact;
    private Spinner spinner_Owner;
    private Spinner spinner_BusinessProject;
    private Spinner spinner_Stage;
    private ImageView imgView_Save;

    private ImageView chatAnim;
    /**
     * Created empty in LoadMoreMenu and handed to _AdapterMoreMenu, which is the adapter
     * ShowMoreMenu puts in its popup list.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    /**
     * These lists back the spinners of the same name, and each spinner's selected position is used
     * directly as an index into its list when saving or reading a contact.
     */
    ArrayList<CommonClass> Lst_CommonUsers;
    ArrayList<CommonClass> Lst_BusinessProject;
    ArrayList<CommonClass> Lst_Stages;
    ArrayList<CommonClass> Lst_Contact;
    /**
     * Stays null until the first onStart loads the product list, and is then kept across later
     * onStart calls so the user's selections survive. onSelectionCompleted replaces it with the
     * dialog's result.
     */
    ArrayList<ItemInterest> Lst_Interests;

    private Bundle Args;

    /**
     * onStart first builds it with dashes, but initDatePickers then replaces it with a dd/MM/yyyy
     * formatter. Both setDefaults and the date picker therefore show slashes, which is the pattern
     * saveDetails parses.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog startDatePickerDialog;
    private DatePickerDialog endDatePickerDialog;

    Button Btn_More;
    Button BtnLoadMore;

    ActionBarActivity mActivity;
    Context mContext;
    private FragmentManager mManager;

    public static String FRAGMENT_TITLE = "";
    PopupWindow popupWindow;

    private int LastRecordNo = 1;
    private int LastListSize = 0;
    boolean lst_upflag = false;

    /**
     * Empty until a company is chosen. onStart loads contacts only when it is non-empty, and
     * saveDetails stores it as the company of the new call.
     */
    String Str_CompanyId = "";
    String Str_CompanyName = "";
    String Str_CompanyCallId = "";
    /**
     * Empty until the user picks a date; setDefaults then falls back to today's date.
     */
    String Str_NextCallDue = "";
    boolean mIsUpdateFlag = false;

    public FragmentAddOpportunity() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            mContext = getActivity();
            // The host must be an ActionBarActivity. Any other host throws here, and the catch
            // below logs the error and sends a report.
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();

            // When there are no arguments, Str_CompanyCallId keeps its empty default.
            Args = this.getArguments();
            if (Args != null) {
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
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_opportunity, container, false);

        TAG = "onCreateView:";

        try {
            // The font has to be loaded before initUI, because initUI applies it to every label
            // and text field.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

            setHasOptionsMenu(false);

            if (view != null) {
                initUI(view);
            }

            // The company id and name are restored from saved state, so contacts reload for that
            // company.
            if (savedInstanceState != null) {
                Str_CompanyId = savedInstanceState.getString("Str_CompanyId", "");
                // No default is given, so this can be null. fillData checks it with
                // TextUtils.isEmpty, which treats null the same as an empty string.
                Str_CompanyName = savedInstanceState.getString("Str_CompanyName");
            }

            Log.d(MODULE, TAG + " Str_CompanyId - " + Str_CompanyId);
            Log.d(MODULE, TAG + " Str_CompanyName - " + Str_CompanyName);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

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
            lblHeader = (TextView) view.findViewById(R.id.lblHeader);
            label_Company = (TextView) view.findViewById(R.id.label_Company);
            label_Contact = (TextView) view.findViewById(R.id.label_Contact);
            label_Phone = (TextView) view.findViewById(R.id.label_Phone);
            label_Mobile = (TextView) view.findViewById(R.id.label_Mobile);
            label_Email = (TextView) view.findViewById(R.id.label_Email);
            label_Owner = (TextView) view.findViewById(R.id.label_Owner);
            label_BusinessProject = (TextView) view.findViewById(R.id.label_BusinessProject);
            label_Interest = (TextView) view.findViewById(R.id.label_Interest);
            label_NextCallDue = (TextView) view.findViewById(R.id.label_NextCallDue);
            label_Stage = (TextView) view.findViewById(R.id.label_Stage);
            label_Comments = (TextView) view.findViewById(R.id.label_Comments);
            label_Value = (TextView) view.findViewById(R.id.label_Value);

            txt_Company = (TextView) view.findViewById(R.id.txt_Company);
            txt_NextCallDue = (TextView) view.findViewById(R.id.txt_NextCallDue);
            txt_Interest = (TextView) view.findViewById(R.id.txt_Interest);
            txt_Phone = (EditText) view.findViewById(R.id.txt_Phone);
            txt_Mobile = (EditText) view.findViewById(R.id.txt_Mobile);
            txt_Email = (EditText) view.findViewById(R.id.txt_Email);
            txt_Value = (EditText) view.findViewById(R.id.txt_Value);
            txt_Comments = (EditText) view.findViewById(R.id.txt_Comments);
            spinner_Contact = (Spinner) view.findViewById(R.id.spinner_Contact);
            spinner_Owner = (Spinner) view.findViewById(R.id.spinner_Owner);
            spinner_BusinessProject = (Spinner) view.findViewById(R.id.spinner_BusinessProject);
            spinner_Stage = (Spinner) view.findViewById(R.id.spinner_Stage);

            imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);


            lblHeader.setTypeface(tf_dosis_book);
            label_Company.setTypeface(tf_dosis_book);
            label_Contact.setTypeface(tf_dosis_book);
            label_Phone.setTypeface(tf_dosis_book);
            label_Mobile.setTypeface(tf_dosis_book);
            label_Email.setTypeface(tf_dosis_book);
            label_Owner.setTypeface(tf_dosis_book);
            label_BusinessProject.setTypeface(tf_dosis_book);
            label_Interest.setTypeface(tf_dosis_book);
            label_NextCallDue.setTypeface(tf_dosis_book);
            label_Stage.setTypeface(tf_dosis_book);
            label_Comments.setTypeface(tf_dosis_book);
            label_Value.setTypeface(tf_dosis_book);
            txt_Company.setTypeface(tf_dosis_book);
            txt_NextCallDue.setTypeface(tf_dosis_book);
            txt_Phone.setTypeface(tf_dosis_book);
            txt_Mobile.setTypeface(tf_dosis_book);
            txt_Email.setTypeface(tf_dosis_book);
            txt_Value.setTypeface(tf_dosis_book);
            txt_Comments.setTypeface(tf_dosis_book);



            // The action bar's custom view belongs to the host activity. This fragment hides its
            // More button and chat animation, and it retitles the bar in setAppTitle.
            ActionBar mActionBar = mActivity.getSupportActionBar();
            View mCustomView = mActionBar.getCustomView();


            Btn_More = (Button) mCustomView.findViewById(R.id.btnMore);
            // Hidden, although SetListeners still attaches the shared click listener to it, and
            // ShowMoreMenu anchors its popup to it.
            Btn_More.setVisibility(View.GONE);

            chatAnim = (ImageView) mCustomView.findViewById(R.id.chatAnim);
            chatAnim.setImageResource(R.drawable.chat_anim);
            // The image resource is a frame animation
            AnimationDrawable frameAnimation = (AnimationDrawable) chatAnim.getDrawable();

            // The animation is started and then hidden straight away, so it only becomes visible
            // if something else shows the view again.
            frameAnimation.start();

            chatAnim.setVisibility(View.GONE);

            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setTypeface(tf_dosis_book);

            // Tapping the animation opens the project listing in place of this form.
            chatAnim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            ActionBar mActionBar = mActivity.getSupportActionBar();
            View mCustomView = mActionBar.getCustomView();

            TextView TextViewAppTitle = (TextView) mCustomView.findViewById(R.id.textViewAppTitle);

            // This local variable hides the field of the same name and holds the light font, which
            // is used only for the title.
            Typeface tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            TextViewAppTitle.setTypeface(tf_dosis_book);

            TextViewAppTitle.setText("Opportunity Listing");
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
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            // Must run after the line above, because it swaps in the slash-separated formatter
            // that setDefaults, a few lines down, relies on.
            initDatePickers();

            AppAllUsersHelper _AppAllUserHelper = new AppAllUsersHelper(mActivity);

            // The owner spinner starts on the entry whose object id matches the logged-in user in
            // AppUtils.G_USERID.
            Lst_CommonUsers = _AppAllUserHelper.getAllUsersListForSpinner();
            spinner_Owner.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_CommonUsers));
            spinner_Owner.setSelection(AppUtils.GetCommonClsSelectedPositionNew(Lst_CommonUsers, AppUtils.G_USERID));

            // onStart runs each time the fragment becomes visible, for example after coming back
            // from the company list. The contacts are therefore reloaded here for whatever company
            // onFinishSelect stored last.
            if (!TextUtils.isEmpty(Str_CompanyId)) {
                AppContactHelper _AppContactHelper = new AppContactHelper(mActivity);
                Lst_Contact = _AppContactHelper.getContactsByCompany4Spinner(Str_CompanyId);
                spinner_Contact.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Contact));
            }

            AppBusinessProject _AppBussinessProjectHelper = new AppBusinessProject(mContext);
            // Leaves out deleted business projects and sorts the rest by name, so spinner
            // positions follow that order.
            String Query = "SELECT * FROM BusinessProject WHERE IsDeleted = '0' ORDER BY BusinessProjectName ASC";
            Lst_BusinessProject = _AppBussinessProjectHelper.getSpinnerListByQuery(Query);
            spinner_BusinessProject.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_BusinessProject));

            AppCallStages _AppCallStagesHelper = new AppCallStages(mContext);
            // Stages come in SortOrder order. isValid rejects position 0, so the first row of this
            // list counts as "no stage".
            Query = "SELECT * FROM CallStages WHERE DeletedFlag = '0' ORDER BY SortOrder ASC";
            Lst_Stages = _AppCallStagesHelper.getSpinnerListByQuery(Query);
            spinner_Stage.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Stages));

            AppCompanyCallInterest _appCompanyCallInterestHelper = new AppCompanyCallInterest(mContext);
            // The null check keeps an earlier selection when onStart runs again, instead of
            // reloading a fresh product list.
            if (Lst_Interests == null) {
                Lst_Interests = _appCompanyCallInterestHelper.getProductsList();
            }

            // The order matters: setDefaults needs the formatter from initDatePickers,
            // SetListeners needs the adapters already in place, and fillData reads the contact
            // list loaded above.
            setDefaults();
            LoadMoreMenu();
            SetListeners();

            fillData();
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

    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        txt_Company.setOnClickListener(_OnClickListener);
        txt_NextCallDue.setOnClickListener(_OnClickListener);
        txt_Interest.setOnClickListener(_OnClickListener);
        imgView_Save.setOnClickListener(_OnClickListener);

        // A spinner reports its first selection once its adapter is set, so this runs for the
        // first contact without the user touching it, as well as on every later pick.
        spinner_Contact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Protects the lookup from an empty contact list. The selected position is used as
                // an index into Lst_Contact, which is the list the adapter was built from.
                if (Lst_Contact.size() > 0) {
                    AppContactHelper _AppContactHelper = new AppContactHelper(mContext);
                    ContactClass _Contact = _AppContactHelper.getContact(Lst_Contact.get(spinner_Contact.getSelectedItemPosition()).getObjectId());

                    // Only non-empty contact values replace the text fields, so anything already
                    // typed stays when the contact has no email, mobile or phone.
                    if (!TextUtils.isEmpty(_Contact.getEmail())) {
                        txt_Email.setText(_Contact.getEmail());
                    }
                    if (!TextUtils.isEmpty(_Contact.getMblNo())) {
                        txt_Mobile.setText(_Contact.getMblNo());
                    }
                    if (!TextUtils.isEmpty(_Contact.getPhone())) {
                        txt_Phone.setText(_Contact.getPhone());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the picked next call due date, or defaults it to today, formatted with the current
     * dateFormatter.
     */
    private void setDefaults() {
        Calendar calendar = Calendar.getInstance();
        txt_NextCallDue.setText(TextUtils.isEmpty(Str_NextCallDue) ? dateFormatter.format(calendar.getTime()) : Str_NextCallDue);
    }

    private void fillData() {
        TAG = "fillData: ";
        Log.d(MODULE, TAG);

        AppProjectHelper _AppProjectHelper = new AppProjectHelper(mContext);

        // Reset on every fill. The shown code does not read it again.
        mIsUpdateFlag = false;

        if (!TextUtils.isEmpty(Str_CompanyName)) {
            txt_Company.setText(Str_CompanyName);
        }
        // Does the same fill as the contact spinner listener, for whatever contact is currently
        // selected, so the fields are populated even before the listener fires.
        if (!TextUtils.isEmpty(Str_CompanyId)) {
            if (Lst_Contact.size() > 0) {
                AppContactHelper _AppContactHelper = new AppContactHelper(mContext);
                ContactClass _Contact = _AppContactHelper.getContact(Lst_Contact.get(spinner_Contact.getSelectedItemPosition()).getObjectId());

                if (!TextUtils.isEmpty(_Contact.getEmail())) {
                    txt_Email.setText(_Contact.getEmail());
                }
                if (!TextUtils.isEmpty(_Contact.getMblNo())) {
                    txt_Mobile.setText(_Contact.getMblNo());
                }
                if (!TextUtils.isEmpty(_Contact.getPhone())) {
                    txt_Phone.setText(_Contact.getPhone());
                }
            }
        }
    }

    public boolean isValid() {
        // The checks run in order and stop at the first failure, which shows a dialog and moves
        // focus to the field at fault. The company text is filled only through onFinishSelect or
        // restored state.
        if (txt_Company.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please select company");
            txt_Company.requestFocus();
            return false;
        }

        if (txt_Comments.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please enter comments");
            txt_Comments.requestFocus();
            return false;
        }

        // Position 0 is the first stage row from onStart's query, and here it counts as "not
        // selected".
        if (spinner_Stage.getSelectedItemPosition() == 0) {
            AppUtils.showDialog(mContext, "Please select stage.");
            spinner_Stage.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * One listener serves every clickable view and chooses its action from the view id. Any
     * exception is logged and reported instead of reaching the click dispatcher.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TAG = "onClickListener";

            Log.d(MODULE, TAG);

            try {
                switch (v.getId()) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;

                    case R.id.imgView_Save:
                        // Nothing is written unless all of the checks in isValid pass.
                        if (isValid()) {
                            saveDetails();
                        }
                        break;

                    case R.id.txt_Company:
                        GotoDialogRecordListFragment();
                        break;

                    case R.id.txt_NextCallDue:
                        // The dialog was created once in initDatePickers with today's date, and
                        // the same instance is reused on every tap.
                        startDatePickerDialog.show();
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

    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try {
            // No items are ever added, so the More popup shows an empty list.
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();


            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    private void initDatePickers() {
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();

        startDatePickerDialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        Calendar newDate = Calendar.getInstance();
                        // DatePicker months are zero-based, the same as Calendar.set, so no
                        // adjustment is needed. For example, monthOfYear 2 with dayOfMonth 5 is
                        // formatted as 05/03/ followed by the year.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        // The text is stored in Str_NextCallDue as well as shown, so a later
                        // setDefaults call shows the picked date rather than today.
                        Str_NextCallDue = dateFormatter.format(newDate.getTime());
                        txt_NextCallDue.setText(Str_NextCallDue);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
    }

    public void GotoFragmentProjectListing() {
        TAG = "GotoFragmentProjectListing";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "GotoFragmentProjectListing";

            FragmentProjects myFrag = new FragmentProjects();

            Bundle Data = new Bundle();
            myFrag.setArguments(Data);

            FragmentTransaction transaction = mManager.beginTransaction();
            // Replaces this form in content_frame and adds the change to the back stack, so
            // pressing back brings the form back.
            transaction.replace(R.id.content_frame, myFrag, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);

            // Commit the transaction
            transaction.commit();
        } catch (java.lang.OutOfMemoryError e) {
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        popupWindow = new PopupWindow(mActivity);

        Drawable _drw_MoreMenuPanel = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(_drw_MoreMenuPanel);

        ListView lstview_moremenu;

        lstview_moremenu = new ListView(mActivity);

        lstview_moremenu.setAdapter(_AdapterMoreMenu);

        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

        // A focusable popup takes key events, so pressing back closes the popup before it reaches
        // the activity.
        popupWindow.setFocusable(true);

        popupWindow.setContentView(lstview_moremenu);

        android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lstview_moremenu.setLayoutParams(lp);
        // Measuring with zero specs, which means unspecified, lets the list work out its natural
        // size before the popup is given its fixed width.
        lstview_moremenu.measure(0, 0);

        lstview_moremenu.setOnItemClickListener(_OnMoreItemClickListener);

        // The width comes from a dimension resource and the height wraps the list content. The
        // popup then opens below the More button.
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        lstview_moremenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

        popupWindow.showAsDropDown(Btn_More);
    }

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";

            Log.d(MODULE, TAG);

            Log.d(MODULE, TAG + "More item Selected");

            try {
                // Picking any item only closes the popup; no item triggers any other action.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView returns null once the view is gone. The resulting exception is caught and
            // printed, so hiding the keyboard simply does nothing then.
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveDetails() {
        TAG = "saveDetails: ";
        Log.d(MODULE, TAG);

        try {
            AppCompanyCall _AppCompanyCall = new AppCompanyCall(mContext);

            // The same id goes on the company call, on every interest row and on the call details
            // row, which is how the three are linked.
            String CompanyCallID = UUID.randomUUID().toString();

            String CallDetailsID = UUID.randomUUID().toString();

            CompanyCall _CompanyCall = new CompanyCall();
            _CompanyCall.setCompanyCallID(CompanyCallID);
            _CompanyCall.setCompanyID(Str_CompanyId);
            _CompanyCall.setUserID(AppUtils.G_USERID);

            // Reads the contact at the spinner's position, which is valid because the adapter was
            // built from Lst_Contact.
            if (Lst_Contact.size() > 0) {
                _CompanyCall.setContactID(Lst_Contact.get(spinner_Contact.getSelectedItemPosition()).getObjectId());
            } else {
                _CompanyCall.setContactID("00000000-0000-0000-0000-000000000000");
            }

            _CompanyCall.setIsShared("0");
            // The owner chosen in the spinner is stored as the manager id, while the logged-in
            // user is stored as the user and creator.
            _CompanyCall.setManagerID(Lst_CommonUsers.get(spinner_Owner.getSelectedItemPosition()).getObjectId());
            _CompanyCall.setIsActiveStatus("1");
            String InitialCallDateTime = AppUtils.GetDateTime_Sqlite();
            _CompanyCall.setInitialCallDateTime(InitialCallDateTime);

            if (txt_NextCallDue.getText().toString().length() > 0) {
                // Parses the shown dd/MM/yyyy text as midnight GMT of that day and wraps the epoch
                // milliseconds as "Date(millis)", so consecutive days differ by 86400000. If
                // parsing fails, the trace is printed and the field is left unset.
                try {
                    SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                    f.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date d = f.parse(txt_NextCallDue.getText().toString());
                    long epoch = d.getTime();
                    String JsonDate = "Date(" + epoch + ")";
                    _CompanyCall.setOpportunityDateTime(JsonDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                };
            } else {
                _CompanyCall.setOpportunityDateTime("");
            }

            _CompanyCall.setInterest("0");
            _CompanyCall.setRefCompanyCallID("");
            // An empty value box is stored as "0.0". Otherwise the text is stored exactly as
            // shown, which may be the two-decimal total from onSelectionCompleted.
            _CompanyCall.setValue(TextUtils.isEmpty(txt_Value.getText().toString()) ? "0.0" : txt_Value.getText().toString());
            _CompanyCall.setSourceFieldID("00000000-0000-0000-0000-000000000000");
            _CompanyCall.setCompetitorID("00000000-0000-0000-0000-000000000000");
            _CompanyCall.setContractExpirydate("");
            _CompanyCall.setDeletedFlag("0");
            _CompanyCall.setCreatedBy(AppUtils.G_USERID);
            _CompanyCall.setCreatedOn(AppUtils.GetDateTime_Sqlite());
            _CompanyCall.setModifiedBy(AppUtils.G_USERID);
            _CompanyCall.setModifiedOn(AppUtils.GetDateTime_Sqlite());
            _CompanyCall.setIsUpdated("1");

            // When the list is non-empty, the selected position indexes it the same way as the
            // contact spinner.
            if (Lst_BusinessProject.size() > 0) {
                _CompanyCall.setBusinessProjectID(Lst_BusinessProject.get(spinner_BusinessProject.getSelectedItemPosition()).getObjectId());
            } else {
                _CompanyCall.setBusinessProjectID("00000000-0000-0000-0000-000000000000");
            }

            // The company call is written first, and then the interest rows and call details that
            // point to its id.
            _AppCompanyCall.addCompanyCall(_CompanyCall);

            ArrayList<CompanyCallInterest> companyCallIntrestList = new ArrayList<>();
            // Only interests flagged as selected become rows. Each row gets its own id and copies
            // the value and quantity held on the item.
            for(ItemInterest mItemIntrest :Lst_Interests){

                if(mItemIntrest.isSelect()){
                    CompanyCallInterest companyCallInterest = new CompanyCallInterest();
                    companyCallInterest.setInterestID(AppUtils.createUniqueId());
                    companyCallInterest.setCompanyCallID(CompanyCallID);
                    companyCallInterest.setProductID(mItemIntrest.getProductID());
                    companyCallInterest.setInterestValue(mItemIntrest.getValue());
                    companyCallInterest.setCreatedOn(AppUtils.GetDateTime_Sqlite());
                    companyCallInterest.setCreatedBy(AppUtils.G_USERID);
                    companyCallInterest.setModifiedOn(AppUtils.GetDateTime_Sqlite());
                    companyCallInterest.setModifiedBy(AppUtils.G_USERID);
                    companyCallInterest.setIsDeleted("0");
                    companyCallInterest.setIsUpdated("1");
                    companyCallInterest.setQty(mItemIntrest.getQtyValue());
                    companyCallIntrestList.add(companyCallInterest);
                }
            }

            AppCompanyCallInterest mAppCompanyCallInterest = new AppCompanyCallInterest(mContext);
            // Receives an empty list when no interest was selected.
            mAppCompanyCallInterest.addCompanyCallInterest_bulk(companyCallIntrestList);

            AppCallDetails _AppCallDetails = new AppCallDetails(mContext);
            CallDetails _CallDetails = new CallDetails();
            _CallDetails.setCallID(CallDetailsID);
            _CallDetails.setCompanyCallID(CompanyCallID);
            _CallDetails.setCallDateTime(AppUtils.GetDateTime_Sqlite());
            _CallDetails.setComments(txt_Comments.getText().toString());

            // The same GMT parse as above, this time stored as the next call date on the call
            // details.
            if (txt_NextCallDue.getText().toString().length() > 0) {
                try {
                    SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                    f.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date d = f.parse(txt_NextCallDue.getText().toString());
                    long epoch = d.getTime();
                    String JsonDate = "Date(" + epoch + ")";
                    _CallDetails.setNextCallDateTime(JsonDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                };
            } else {
                _CallDetails.setNextCallDateTime("");
            }

            // The stage comes from the spinner position that isValid has already checked is not 0.
            _CallDetails.setStageID(Lst_Stages.get(spinner_Stage.getSelectedItemPosition()).getObjectId());
            _CallDetails.setIsReScheduled("0");
            _CallDetails.setIsLatestCall("1");
            _CallDetails.setUserID(AppUtils.G_USERID);
            _CallDetails.setDeletedFlag("0");
            _CallDetails.setCreatedBy(AppUtils.G_USERID);
            _CallDetails.setCreatedOn(AppUtils.GetDateTime_Sqlite());
            _CallDetails.setModifiedBy(AppUtils.G_USERID);
            _CallDetails.setModifiedOn(AppUtils.GetDateTime_Sqlite());
            _CallDetails.setIsUpdated("1");

            _AppCallDetails.addCallDetails(_CallDetails);

            // The back stack is popped only after the user presses OK, which returns to the screen
            // that opened this form.
            AppUtils.showDialogOKOnly(mContext, "Opportunity saved successfully", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mManager.popBackStack();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProgressDialog pDialog = null;

    // Dismisses the progress dialog if it is showing
    private void dismissDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishSelect(String Id, String Name) {
        TAG = "onFinishSelect";

        Log.d(MODULE, TAG);

        // This is like call back function which gets called when user returns from the dialog page back with id and value in args.
        Log.d(MODULE, TAG + " Record Id Selected " + Id);
        Log.d(MODULE, TAG + " Record Name Selected " + Name);

        // Kept so that the next onStart loads this company's contacts and so that saveDetails can
        // store the id.
        Str_CompanyId = Id;
        Str_CompanyName = Name;

        txt_Company.setText(Name);
    }

    public void GotoDialogRecordListFragment() {
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);

        try
        {
            HideKeyBoard();

            Bundle bundle = new Bundle();
            // Sent to the record list as an argument. This code does not interpret its value.
            bundle.putString("EntityId", "1");

            DialogFragmentRecordList newFragment = new DialogFragmentRecordList();
            newFragment.setArguments(bundle);

            // Registers this fragment as the target so the list can deliver its choice through
            // onFinishSelect. The request code is not checked anywhere in the shown code.
            newFragment.setTargetFragment(FragmentAddOpportunity.this, 1234);

            FragmentTransaction transaction = mManager.beginTransaction();
            // The list replaces this form in the container rather than showing as a dialog. The
            // form's view is therefore rebuilt, and onStart runs again, when the user comes back.
            transaction.replace(R.id.content_frame, newFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);

            // Commit the transaction
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {}
    }

    public void GotoDialogInterestSelect() {
        TAG = "GotoDialogInterestSelect";
        Log.d(MODULE, TAG);

        try
        {
            HideKeyBoard();

            DialogFragInterestSelect newFragment = new DialogFragInterestSelect();

            Bundle args = new Bundle();
            // The current list is passed, so items already selected show up as selected in the
            // dialog.
            args.putParcelableArrayList("ListData", Lst_Interests);
            newFragment.setArguments(args);

            newFragment.setTargetFragment(this, 1);

            // Shown as a dialog over the form, so this fragment stays started and onStart does not
            // run again when the dialog closes.
            newFragment.show(mManager, "Sample Fragment");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {}
    }

    // This callback gets executed before activity gets destroyed..
    // here i am preserving the data input by user against fields to prevent the loss of info..
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only these two strings are saved here. The interest list and the picked date are not put
        // in the bundle.
        outState.putString("Str_CompanyId", Str_CompanyId);
        outState.putString("Str_CompanyName", Str_CompanyName);
    }

    @Override
    public void onSelectionCompleted(ArrayList<ItemInterest> items) {
        // Adopts the dialog's list, so saveDetails later reads these selection flags, values and
        // quantities.
        Lst_Interests = items;
        String selectedString = "";
        double total = 0;
        for(ItemInterest item : Lst_Interests){
            if(item.isSelect()){
                // Adds a comma before every name, giving a string like ",A,B", and the line after
                // the loop strips the leading comma.
                selectedString = selectedString + "," + item.getProductName();
                // Adds value times quantity for each selected item, counting an empty value as 0
                // and an empty quantity as 1. For example, value 100 with no quantity plus value
                // 2.5 with quantity 4 gives 100 + 10 = 110.
                total = total
                        + (Double.parseDouble(TextUtils.isEmpty(item.getValue()) ? "0" : item.getValue()) * Double.parseDouble(TextUtils.isEmpty(item.getQtyValue()) ? "1" : item.getQtyValue()));
            }
        }

        // Removes only the first character when it is a comma, so ",A,B" becomes "A,B", and an
        // empty string stays empty.
        selectedString = selectedString.length() > 0 && selectedString.startsWith(",") ? selectedString.substring(1, selectedString.length()) : selectedString;
        txt_Interest.setText(selectedString);
        // Formats with two decimals and a decimal point, whatever the locale. This overwrites any
        // value typed by hand, and saveDetails stores the text as it appears.
        txt_Value.setText(String.format (Locale.US, "%.2f", total));
    }
}

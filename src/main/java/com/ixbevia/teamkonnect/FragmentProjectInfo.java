/*
 * Shows a form for creating a new project or editing an existing one, stores it in the local
 * database, and then uploads the project and its member rows when a network is available. The
 * project id comes from the fragment arguments: an empty id means a new project, while a non-empty
 * one loads that project and applies edit permissions. onStart rebuilds the spinners, date pickers
 * and form contents on every start. The Save button validates the form and writes it locally, then
 * postProject and postProjectMember run as a chained pair of asynchronous calls. The parent
 * fragment is cast to OnProjectSave and is told the id and mode once a save is confirmed, while a
 * local broadcast receiver, active between onResume and onPause, lights the action-bar chat icon
 * for incoming messages.
 */
package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.PostServiceResponse;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectList;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.retrofit.RestInterface;
import com.ixbevia.teamkonnect.retrofit.RetrofitUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs a parent fragment that implements OnProjectSave. It also needs an ActionBarActivity whose
 * action bar has a custom view with btnMore, chatAnim and textViewAppTitle, because onCreate and
 * initUI cast to these types and look these views up.
 */
public class FragmentProjectInfo extends Fragment {
    /**
     * Static, so it is shared by every instance. It is overwritten before each fragment
     * transaction and serves as both the transaction tag and the back-stack name.
     */
    public static String FRAGMENT_TITLE = "";
    public static final String MODULE = "FragmentProjectInfo";
    /**
     * Static and reassigned at the start of most methods only for logging. With several instances
     * or asynchronous callbacks, a log line carries the tag of whichever method set it last.
     */
    public static String TAG = "";
    // TypeFaces
    private Typeface tf_dosis_book;
    // Global Variables
    ActionBarActivity mActivity;
    Context mContext;
    /**
     * Argument key for the project id. If the key is absent or the value is empty the form is in
     * create mode; any other value puts it in edit mode.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    private Bundle Args;
    private int LastRecordNo = 1;
    private int LastListSize = 0;

    private FragmentManager mManager;
    private TextView label_Category;
    private Spinner spinner_Category;
    private TextView label_ProjectName;
    private EditText txt_ProjectName;
    private TextView label_ProjectDesc;
    private EditText txt_ProjectDesc;
    ImageView imgView_ProjCategoryView;
    private TextView label_ProjectOwner;
    private Spinner spinner_ProjectOwner;
    private TextView label_DateStarted;
    private TextView txt_DateStarted;
    private TextView label_ScheduledEnd;
    private TextView txt_ScheduledEnd;
    private Button btn_Save;
    private ImageView chatAnim;
    /**
     * Backing lists for the category and owner spinners, filled in onStart. Spinner positions
     * index these lists directly when reading or selecting values.
     */
    ArrayList<CommonClass> Lst_CommonCategory;
    ArrayList<CommonClass> Lst_CommonUsers;
    private CheckBox chkBox_IsPrivate;

    private DatePickerDialog startDatePickerDialog;
    private DatePickerDialog endDatePickerDialog;
    /**
     * Device-time-zone dd-MM-yyyy formatter used for the date text fields and the pickers. Stored
     * dates are read and written with separate GMT formatters.
     */
    private SimpleDateFormat dateFormatter;

    boolean lst_upflag = false;
    /**
     * Stays empty until an id arrives in the arguments or a first save assigns one. Its length
     * decides between edit and create in fillData, and between update and insert in
     * saveProjectDetails.
     */
    String Str_ProjectId = "";
    /**
     * Set from the parent fragment in onAttachFragment and used only after a save has been
     * confirmed to the user.
     */
    OnProjectSave _OnProjectSave = null;
    /**
     * True only when the fragment opened an existing project. It stays false after the first save
     * of a new project, so the callback keeps reporting "2" even though Str_ProjectId is now set.
     */
    boolean mIsUpdateFlag = false;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Reacts to local message broadcasts while the fragment is resumed. User types "1" and "5"
     * always get the chat icon, but hear a sound only if the message's project is stored locally.
     * Other users get the icon and the sound only when getMyProjectList returns rows for that
     * project.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // onResume registers the receiver with the same action string, so the two must be
            // changed together.
            if (intent.getAction().equals("tkproject.action.message")) {
                // The project id of this parcelable message drives both branches below.
                ItemMessage message = (ItemMessage) intent.getParcelableExtra(ARGUMENT_MESSAGE);

                if (AppUtils.G_USERTYPE.equals("1") ||
                        AppUtils.G_USERTYPE.equals("5")) {
                    chatAnim.setVisibility(View.VISIBLE);
                    AppProjectHelper prjObj = new AppProjectHelper(mContext);
                    boolean projectAvail = prjObj.isProjectAvailable(message.getProjectID());
                    if(projectAvail){
                        try {
                            SharedPreferences prefs = AppUtils.getAppPreference();
                            // The notification_alert preference defaults to true, so the sound
                            // plays until the user turns it off. Any failure while getting or
                            // playing the ringtone is printed and ignored.
                            if (prefs.getBoolean("notification_alert", true)) {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(mContext, notification);
                                r.play();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For users who are not type "1" or "5", the icon stays as it was unless the
                    // message belongs to one of the user's own projects.
                    AppProjectHelper prjObj = new AppProjectHelper(mContext);
                    ArrayList<ProjectList> lstProjects = prjObj.getMyProjectList(message.getProjectID());
                    if (lstProjects.size() > 0) {
                        chatAnim.setVisibility(View.VISIBLE);
                        try {
                            SharedPreferences prefs = AppUtils.getAppPreference();
                            if (prefs.getBoolean("notification_alert", true)) {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(mContext, notification);
                                r.play();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    Button Btn_More;
    Button BtnLoadMore;
    PopupWindow popupWindow;
    MoreMenuAdapter _AdapterMoreMenu;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Extra key under which the broadcast carries its ItemMessage.
     */
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    /**
     * Progress dialog shared by both sync callbacks. It is created in postProject and closed
     * through dismissDialog.
     */
    private ProgressDialog pDialog = null;

    /**
     * Captures the hosting activity and its fragment manager, binds the parent fragment as the
     * save callback, and reads the project id. Any exception is caught here, logged and sent as a
     * bug report instead of crashing. That includes the ClassCastException that onAttachFragment
     * raises for a parent that lacks OnProjectSave.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = ((ActionBarActivity) getActivity());
            mManager = mActivity.getSupportFragmentManager();
            // Called directly with the parent fragment, which must implement OnProjectSave.
            onAttachFragment(getParentFragment());

            Args = getArguments();
            if (Args != null) {
                if (Args.containsKey(ARG_PROJECT_ID)) {
                    Str_ProjectId = Args.getString(ARG_PROJECT_ID);
                }
                Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Casts the given fragment to OnProjectSave and keeps it as the save callback. A fragment of
     * any other type produces a ClassCastException whose message names the required interface.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        TAG = "onAttachFragment:";
        Log.d(MODULE, TAG);

        try {
            _OnProjectSave = (OnProjectSave) childFragment;
        } catch (ClassCastException castException) {
            throw new ClassCastException(childFragment.toString() + " must implement "
                    + MODULE + ".OnProjectSave");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the try, so the view is still returned even if font loading or initUI
        // fails.
        View mView = inflater.inflate(R.layout.fragment_project_info, container, false);
        TAG = "onCreateView:";
        try {
            // typefaces
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (mView != null) {
                initUI(mView);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return mView;
    }

    /**
     * Binds the form views and applies the Dosis Book font. It then wires the shared action bar:
     * the More button is hidden, and the chat icon starts its frame animation and opens the
     * project list when tapped. Failures here are only logged.
     */
    private void initUI(View V) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            label_Category = (TextView) V.findViewById(R.id.label_Category);
            label_ProjectName = (TextView) V.findViewById(R.id.label_ProjectName);
            label_ProjectDesc = (TextView) V.findViewById(R.id.label_ProjectDesc);
            label_ProjectOwner = (TextView) V.findViewById(R.id.label_ProjectOwner);
            label_DateStarted = (TextView) V.findViewById(R.id.label_DateStarted);
            label_ScheduledEnd = (TextView) V.findViewById(R.id.label_ScheduledEnd);

            txt_DateStarted = (TextView) V.findViewById(R.id.txt_DateStarted);
            txt_ScheduledEnd = (TextView) V.findViewById(R.id.txt_ScheduledEnd);
            txt_ProjectName = (EditText) V.findViewById(R.id.txt_ProjectName);
            txt_ProjectDesc = (EditText) V.findViewById(R.id.txt_ProjectDesc);

            spinner_Category = (Spinner) V.findViewById(R.id.spinner_Category);
            spinner_ProjectOwner = (Spinner) V.findViewById(R.id.spinner_ProjectOwner);
            chkBox_IsPrivate = (CheckBox) V.findViewById(R.id.chkBox_IsPrivate);

            imgView_ProjCategoryView = (ImageView) V.findViewById(R.id.imgView_ProjCategoryView);
            btn_Save = (Button) V.findViewById(R.id.btn_Save);

            label_Category.setTypeface(tf_dosis_book);
            label_ProjectName.setTypeface(tf_dosis_book);
            label_ProjectDesc.setTypeface(tf_dosis_book);
            label_ProjectOwner.setTypeface(tf_dosis_book);
            label_DateStarted.setTypeface(tf_dosis_book);
            label_ScheduledEnd.setTypeface(tf_dosis_book);

            txt_DateStarted.setTypeface(tf_dosis_book);
            txt_ScheduledEnd.setTypeface(tf_dosis_book);
            txt_ProjectName.setTypeface(tf_dosis_book);
            txt_ProjectDesc.setTypeface(tf_dosis_book);

            btn_Save.setTypeface(tf_dosis_book);

            // The custom action-bar view belongs to the activity, so these views are shared with
            // other screens. This fragment hides the More button and replaces the chat icon's
            // click handler.
            View action_bar = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) action_bar.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            chatAnim = (ImageView) action_bar.findViewById(R.id.chatAnim);
            chatAnim.setImageResource(R.drawable.chat_anim);
            // The cast requires chat_anim to be an animation-list drawable.
            AnimationDrawable frameAnimation = (AnimationDrawable) chatAnim.getDrawable();
            frameAnimation.start();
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
     * Puts "Project Detail" in the action-bar title using the Dosis Light font. Errors are only
     * logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            View action_bar = mActivity.getSupportActionBar().getCustomView();
            TextView txtViewAppTitle = (TextView) action_bar.findViewById(R.id.textViewAppTitle);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            txtViewAppTitle.setTypeface(tf);
            txtViewAppTitle.setText("Project Detail");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs on every start, not only the first. Returning to this fragment therefore rebuilds both
     * spinner adapters, recreates the date pickers, resets the start date to today and reloads
     * stored values. The order matters: dateFormatter must exist before setDefaults, and the lists
     * and adapters must be in place before fillData selects spinner positions.
     */
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            initDatePickers();

            AppProjectCategory aCatHelper = new AppProjectCategory(mContext);
            Lst_CommonCategory = aCatHelper.getCategoriesForSpinner();
            ArrayAdapter adapterCategory = AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_CommonCategory);
            spinner_Category.setAdapter(adapterCategory);

            AppAllUsersHelper allUsersHelper = new AppAllUsersHelper(mActivity);
            Lst_CommonUsers = allUsersHelper.getAllUsersListForSpinner();
            ArrayAdapter adapterUsers = AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_CommonUsers);
            spinner_ProjectOwner.setAdapter(adapterUsers);
            // The owner defaults to the signed-in user; in edit mode fillData replaces this with
            // the stored owner.
            spinner_ProjectOwner.setSelection(AppUtils.GetCommonClsSelectedPositionNew
                    (Lst_CommonUsers, AppUtils.G_USERID));

            setDefaults();
            LoadMoreMenu();
            SetListeners();
            fillData();
            checkOtherProjectHasUnread();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }


    /**
     * Reads stored chat history instead of broadcasts, so unread messages that arrived while no
     * receiver was registered still light the icon. It can only show the icon, never hide it.
     */
    private void checkOtherProjectHasUnread() {
        // show the chat animation if an unread chat is available under my projects
        AppChatHistoryProjects appChatHistoryProjects = new AppChatHistoryProjects(mContext);
        if (appChatHistoryProjects.isUnReadChatInMyProjects()) {
            chatAnim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so broadcasts only reach the views while
        // the fragment is in the foreground.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tkproject.action.message");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            // Unregister errors are printed and swallowed so that super.onPause still runs.
            if (mBroadcastReceiver != null) {
                mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    public void onDestroy() {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    /**
     * One shared click listener serves five views and dispatches on view id. The owner spinner
     * enables the private checkbox only when a type "5" user selects themself as owner, which is
     * the same rule fillData applies.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        txt_DateStarted.setOnClickListener(_OnClickListener);
        txt_ScheduledEnd.setOnClickListener(_OnClickListener);
        btn_Save.setOnClickListener(_OnClickListener);
        imgView_ProjCategoryView.setOnClickListener(_OnClickListener);

        spinner_ProjectOwner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's current position; it indexes Lst_CommonUsers, the list
                // behind the owner adapter.
                String key = Lst_CommonUsers.get(spinner_ProjectOwner.getSelectedItemPosition()).getObjectId();
                if (AppUtils.G_USERTYPE.equals("5") && AppUtils.G_USERID.equalsIgnoreCase(key)) {
                    chkBox_IsPrivate.setEnabled(true);
                } else {
                    chkBox_IsPrivate.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Any exception thrown from a branch is printed, logged and reported through BugUtils.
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
                    case R.id.btn_Save:
                        // Nothing is written unless both the name and the description are
                        // non-empty.
                        if (isValid()) {
                            saveProjectDetails();
                        }
                        break;
                    case R.id.txt_DateStarted:
                        startDatePickerDialog.show();
                        break;
                    case R.id.txt_ScheduledEnd:
                        endDatePickerDialog.show();
                        break;
                    // Replaces this fragment with the category screen and adds the change to the
                    // back stack. Pressing Back returns here, which runs onStart again and reloads
                    // the form.
                    case R.id.imgView_ProjCategoryView:
                        TAG = "GotoFragmentProjectCategoryView";
                        Log.d(MODULE, TAG);
                        try {
                            FRAGMENT_TITLE = "FragmentProjectCategoryView";

                            FragmentProjectCategoryView fragment = new FragmentProjectCategoryView();

                            FragmentTransaction ft = mManager.beginTransaction();
                            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
                            ft.addToBackStack(FRAGMENT_TITLE);
                            ft.commit();
                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        } catch (OutOfMemoryError e) {
                        }
                        break;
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

    /**
     * Prefills the start field with today's date in dd-MM-yyyy, in the device time zone. For a
     * project with a stored start date, fillData later replaces it.
     */
    private void setDefaults() {
        Calendar newCalendar = Calendar.getInstance();
        String initialSystemDate = dateFormatter.format(newCalendar.getTime());
        txt_DateStarted.setText(initialSystemDate);
    }

    /**
     * Chooses the mode from Str_ProjectId. A non-empty id switches to edit mode and copies the
     * stored project into the form; an empty id leaves the form ready for a new entry and asks for
     * the keyboard. If the id is set but getProject returns null, mIsUpdateFlag is still true and
     * the form keeps its defaults.
     */
    private void fillData() {
        TAG = "fillData: ";
        Log.d(MODULE, TAG);

        AppProjectHelper prjObj = new AppProjectHelper(mContext);
        if (Str_ProjectId.length() > 0) {
            mIsUpdateFlag = true;
            Project project = prjObj.getProject(Str_ProjectId);
            if (project != null) {
                txt_ProjectName.setText(project.getProjectName());
                txt_ProjectDesc.setText(project.getProjectDescription());
                // The project name cannot change once the project exists.
                txt_ProjectName.setEnabled(false);
                // Uses GMT to match saveProjectDetails, which stores midnight GMT. The day shown
                // is therefore the day that was saved, whatever the device time zone.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                // Stored dates have the form Date(millis). substring(5, length-1) drops the
                // five-character "Date(" prefix and the closing parenthesis, so Date(86400000)
                // yields 86400000, which is one day after the epoch.
                if (project.getStartedDate() != null && project.getStartedDate().length() > 0) {
                    Date startedDate = new Date(Long.parseLong(project.getStartedDate().
                            substring(5, (project.getStartedDate().length() - 1))));
                    txt_DateStarted.setText(dateFormatter.format(startedDate));
                }
                if (project.getScheduledEndDate() != null && project.getScheduledEndDate().length() > 0) {
                    Date scheduledEndDate = new Date(Long.parseLong(project.getScheduledEndDate().
                            substring(5, (project.getScheduledEndDate().length() - 1))));
                    txt_ScheduledEnd.setText(dateFormatter.format(scheduledEndDate));
                }
                // An empty category id leaves the spinner on its current entry.
                if (TextUtils.isEmpty(project.getProjectCategoryID()) == false) {
                    spinner_Category.setSelection(AppUtils.GetCommonClsSelectedPositionNew
                            (Lst_CommonCategory, project.getProjectCategoryID()));
                }
                spinner_ProjectOwner.setSelection(AppUtils.GetCommonClsSelectedPositionNew
                        (Lst_CommonUsers, project.getProjectOwnerID()));

                // "1" means private; any other value leaves the box unchecked.
                if (project.getIsPrivate().equals("1")) {
                    chkBox_IsPrivate.setChecked(true);
                } else {
                    chkBox_IsPrivate.setChecked(false);
                }
                // Only a type "5" user can toggle privacy, and only on a project they own.
                if (AppUtils.G_USERTYPE.equals("5") && AppUtils.G_USERID.equalsIgnoreCase(project.getProjectOwnerID())) {
                    chkBox_IsPrivate.setEnabled(true);
                } else {
                    chkBox_IsPrivate.setEnabled(false);
                }
                // Types "1" and "5", the owner and the creator can edit. Everyone else sees a
                // read-only form without the Save button. The name field stays disabled in both
                // cases.
                if (AppUtils.G_USERTYPE.equals("1")
                        || AppUtils.G_USERTYPE.equals("5")
                        || AppUtils.G_USERID.equalsIgnoreCase(project.getProjectOwnerID())
                        || AppUtils.G_USERID.equalsIgnoreCase(project.getCreatedBy())) {
                    spinner_Category.setEnabled(true);
                    txt_ProjectDesc.setEnabled(true);
                    spinner_ProjectOwner.setEnabled(true);
                    txt_DateStarted.setEnabled(true);
                    txt_ScheduledEnd.setEnabled(true);
                    btn_Save.setVisibility(View.VISIBLE);
                } else {
                    spinner_Category.setEnabled(false);
                    txt_ProjectName.setEnabled(false);
                    txt_ProjectDesc.setEnabled(false);
                    spinner_ProjectOwner.setEnabled(false);
                    txt_DateStarted.setEnabled(false);
                    txt_ScheduledEnd.setEnabled(false);
                    btn_Save.setVisibility(View.GONE);
                }
            }

        } else {
            mIsUpdateFlag = false;
            // A new project starts with an editable name, and the soft keyboard is requested for
            // that field.
            txt_ProjectName.setEnabled(true);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(txt_ProjectName, InputMethodManager.SHOW_IMPLICIT);

            // Same privacy rule as in edit mode but without the ownership test. The owner spinner
            // starts on the current user, and its listener re-applies the full rule when the
            // selection changes.
            if (AppUtils.G_USERTYPE.equals("5")) {
                chkBox_IsPrivate.setEnabled(true);
            } else {
                chkBox_IsPrivate.setEnabled(false);
            }
        }
    }

    /**
     * Checks the name and then the description. It shows a dialog for the first empty field and
     * moves focus there. Only the raw, untrimmed text is tested.
     */
    public boolean isValid() {

        if (txt_ProjectName.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please enter project name");
            txt_ProjectName.requestFocus();
            return false;
        }

        if (txt_ProjectDesc.getText().toString().isEmpty()) {
            AppUtils.showDialog(mContext, "Please enter project description");
            txt_ProjectDesc.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * No menu actions are wired up; selecting any item only dismisses the popup.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Creates the More menu adapter over a new empty list. Nothing in this class adds entries to
     * that list.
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
     * Creates both date dialogs opened on today. Picking a start date rewrites the start field and
     * clears an end date that now falls before it. It then replaces the end dialog with one that
     * opens on the kept end date, or on the new start, and cannot go earlier than the chosen
     * start. Before any start is picked, the end dialog's minimum is today at midnight.
     */
    private void initDatePickers() {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar newCalendar = Calendar.getInstance();
        startDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txt_DateStarted.setText(dateFormatter.format(newDate.getTime()));
                Calendar endCal = Calendar.getInstance();
                endCal.set(year, monthOfYear, dayOfMonth);
                if (txt_ScheduledEnd.getText().toString().length() > 0) {
                    Date endDate;
                    try {
                        // The end text is parsed in the device time zone, the same zone as the
                        // start Calendar. If parsing fails, the end field is left untouched and
                        // endCal stays on the chosen start date.
                        endDate = new SimpleDateFormat("dd-MM-yyyy").
                                parse(txt_ScheduledEnd.getText().toString());
                        if (newDate.getTime().compareTo(endDate) > 0) {
                            txt_ScheduledEnd.setText("");
                        } else {
                            endCal = AppUtils.dateToCalendar(endDate);
                        }
                    } catch (Exception e) {
                    }
                }
                // A new dialog is built after each start pick, because both its initial date and
                // its minimum depend on that pick.
                endDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        txt_ScheduledEnd.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH));
                // newDate keeps the current time of day from Calendar.getInstance, so the minimum
                // is that moment on the chosen day rather than midnight.
                endDatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        endDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txt_ScheduledEnd.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The dialogs above already took only year, month and day, so resetting these fields
        // changes nothing but the end dialog's minimum, which becomes today at 00:00:00.000.
        newCalendar.set(Calendar.HOUR_OF_DAY, newCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        newCalendar.set(Calendar.MINUTE, newCalendar.getMinimum(Calendar.MINUTE));
        newCalendar.set(Calendar.SECOND, newCalendar.getMinimum(Calendar.SECOND));
        newCalendar.set(Calendar.MILLISECOND, newCalendar.getMinimum(Calendar.MILLISECOND));
        endDatePickerDialog.getDatePicker().setMinDate(newCalendar.getTimeInMillis());
    }

    /**
     * Replaces this fragment with the project list, passing an empty argument bundle, and adds the
     * change to the back stack. Exceptions are logged and OutOfMemoryError is swallowed.
     */
    public void GotoFragmentProjectListing() {
        TAG = "GotoFragmentProjectListing";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "GotoFragmentProjectListing";
            FragmentProjects fragment = new FragmentProjects();
            Bundle bndlanimation = new Bundle();
            fragment.setArguments(bndlanimation);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Builds a new focusable popup on each call, holding a ListView over the More menu adapter.
     * The width comes from more_menu_width, the height wraps its content, and the popup drops
     * below the More button. popupWindow is replaced each time, so the item listener dismisses
     * only the latest popup.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable drawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(drawable);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        listView.setLayoutParams(parms);
        // measure(0, 0) passes unspecified measure specs, so the list computes its natural size
        // before the popup is shown.
        listView.measure(0, 0);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * Hides the soft keyboard using this fragment's window token. If the view is gone, the
     * exception is printed and ignored.
     */
    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the parent fragment. act receives the project id; update_flag is "1" after
     * editing an existing project and "2" after creating one.
     */
    public interface OnProjectSave {
        void onSave(String act, String update_flag);
    }

    /**
     * Builds a Project from the form and writes it locally. It then makes sure the chosen owner is
     * an accepted member, and finally either syncs online or confirms offline. Any unexpected
     * exception shows a generic Error dialog and skips the remaining steps.
     */
    private void saveProjectDetails() {
        TAG = "saveProjectDetails: ";
        Log.d(MODULE, TAG);
        try {
            AppProjectHelper prjObj = new AppProjectHelper(mContext);
            Project project = new Project();
            // The random UUID is kept only for new projects; in edit mode it is replaced with
            // Str_ProjectId below.
            project.setProjectID(UUID.randomUUID().toString());
            project.setProjectName(txt_ProjectName.getText().toString().trim());
            project.setProjectDescription(txt_ProjectDesc.getText().toString().trim());
            // Spinner positions index the same lists that back the adapters built in onStart.
            project.setProjectCategoryID(Lst_CommonCategory.get(spinner_Category.
                    getSelectedItemPosition()).getObjectId());
            project.setProjectOwnerID(Lst_CommonUsers.get(spinner_ProjectOwner.
                    getSelectedItemPosition()).getObjectId());
            if (txt_DateStarted.getText().toString().length() > 0) {
                try {
                    // Parsing dd-MM-yyyy in GMT gives midnight GMT of that day, which is saved as
                    // Date(millis), the form fillData reads back. On a parse failure the field
                    // keeps whatever a new Project holds by default.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                    dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date startDate = dateFormatter.parse(txt_DateStarted.getText().toString());
                    project.setStartedDate("Date(" + startDate.getTime() + ")");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty field is stored as an empty string, which fillData skips.
                project.setStartedDate("");
            }
            if (txt_ScheduledEnd.getText().toString().length() > 0) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                    dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date endDate = dateFormatter.parse(txt_ScheduledEnd.getText().toString());
                    project.setScheduledEndDate("Date(" + endDate.getTime() + ")");

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                project.setScheduledEndDate("");
            }
            project.setCreatedBy(AppUtils.G_USERID);
            project.setCreatedDate(AppUtils.GetDateTime_Sqlite());
            project.setModifiedBy(AppUtils.G_USERID);
            project.setModifiedDate(AppUtils.GetDateTime_Sqlite());
            project.setIsDeleted("0");
            if (chkBox_IsPrivate.isChecked()) {
                project.setIsPrivate("1");
            } else {
                project.setIsPrivate("0");
            }

            // In edit mode the row is updated only if it still exists. Member handling and the
            // sync run either way.
            if (Str_ProjectId.length() > 0) {
                project.setProjectID(Str_ProjectId);
                boolean projectAvail = prjObj.isProjectAvailable(Str_ProjectId);
                if (projectAvail == true) {
                    prjObj.updateProjectDetail(Str_ProjectId, project);
                }
            } else {
                // After the first insert the new id is kept, so pressing Save again updates this
                // row instead of inserting another.
                prjObj.addProject(project);
                Str_ProjectId = project.getProjectID();
                txt_ProjectName.setEnabled(false);
            }
            /* Check if the selected owner is already a member of this project */
            AppProjectMembers projectMembersObj = new AppProjectMembers(mContext);
            // Makes sure the owner chosen in the spinner appears in this project's member list.
            Boolean projectmemberAvail = projectMembersObj.getProjectMembersAvailableForProject(Str_ProjectId, Lst_CommonUsers.get(spinner_ProjectOwner.
                    getSelectedItemPosition()).getObjectId());

            // If the owner is already a member that has not accepted yet, mark the membership as accepted
            if (projectmemberAvail == false) {
                // A missing owner is added as invited and already accepted, with no decline
                // recorded.
                String projectMemberID = UUID.randomUUID().toString();
                ProjectMembers projectMembers = new ProjectMembers();
                projectMembers.setProjectMemberID(projectMemberID);
                projectMembers.setProjectID(Str_ProjectId);
                projectMembers.setUserID(Lst_CommonUsers.get(spinner_ProjectOwner.
                        getSelectedItemPosition()).getObjectId());
                projectMembers.setIsInvited("1");
                projectMembers.setIsAccepted("1");
                projectMembers.setAcceptedDate(AppUtils.GetDateTime_Sqlite());
                projectMembers.setIsDeclined("0");
                projectMembers.setDeclinedDate("");
                projectMembers.setIsDeleted("0");
                projectMembers.setCreatedBy(AppUtils.G_USERID);
                projectMembers.setCreatedDate(AppUtils.GetDateTime_Sqlite());
                projectMembers.setModifiedBy("");
                projectMembers.setModifiedDate(AppUtils.GetDateTime_Sqlite());
                projectMembersObj.addProjectMembers(projectMembers);
            } else {
                ProjectMembers PmObj = projectMembersObj.getProjectMembersIsAcceptedProject(Str_ProjectId,
                        Lst_CommonUsers.get(spinner_ProjectOwner.getSelectedItemPosition()).getObjectId());
                // An existing membership that is not yet accepted is passed to the helper by its
                // member id; accepted memberships are left alone.
                if (PmObj.getIsAccepted().equals("0")) {
                    projectMembersObj.updateProjectMembersDetailAcceptedInvitedDeclined(PmObj.getProjectMemberID());
                }
            }

            // Online, the confirmation and the callback wait until both uploads have finished.
            // Offline, they come right away and nothing is uploaded here.
            if (AppUtils.isNetworkAvail(mContext)) {
                postProject(Str_ProjectId);
            } else {
                AppUtils.showDialogOKOnly(mContext, "Project details saved successfully", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends "1" when an existing project was edited and "2" when a new one was
                        // created.
                        if (mIsUpdateFlag) {
                            _OnProjectSave.onSave(Str_ProjectId, "1");
                        } else {
                            _OnProjectSave.onSave(Str_ProjectId, "2");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showDialog(mContext, "Error");
        }
    }

    /**
     * Accepts a null or already-closed dialog. Errors during dismissal are printed and ignored.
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
     * Shows a blocking progress dialog and uploads the project rows that getUpdatedProjectList
     * returns for this id. On success it continues with postProjectMember, which keeps the dialog
     * open until it finishes. Both failure paths close the dialog and show Sync failed without
     * notifying the parent.
     */
    private void postProject(final String projectId) {
        TAG = "postProject:\t";
        Log.d(MODULE, TAG);

        RestInterface myWebService = RetrofitUtil.getRetrofit().create(RestInterface.class);
        // Shows an indeterminate progress indicator. It is closed by dismissDialog, either on a
        // failure path or at the end of postProjectMember.
        pDialog = ProgressDialog.show(mContext, "",
                "Please wait...", true);

        final AppProjectHelper updtHelperObj = new AppProjectHelper(mContext);
        // Read before the request so that exactly this list can be marked synced after a
        // successful response.
        final ArrayList<Project> unSynchedProjectList = updtHelperObj.getUpdatedProjectList(projectId);

        // Sends the list together with the user id, the fixed values "1" and "M", and the device's
        // Android id.
        myWebService.postProject(unSynchedProjectList, AppUtils.G_USERID, "1", "M",
                AppUtils.getAndroidId(mContext)).enqueue(new Callback<PostServiceResponse>() {
            @Override
            public void onResponse(Call<PostServiceResponse> call, Response<PostServiceResponse> response) {
                // An error status leaves the rows unsynced and ends the chain; any other reply
                // counts as delivered and the rows are marked synced.
                int srStatusCode = response.code();
                PostServiceResponse postServiceResponse = response.body();
                Log.d("PostServiceResponse", response.raw().toString());
                if (!response.isSuccessful()) {
                    dismissDialog();
                    AppUtils.showDialog(mContext, "Sync failed.");
                    return;
                }
                if (unSynchedProjectList != null && unSynchedProjectList.size() > 0) {
                    updtHelperObj.updateSynchedProjectDetails(unSynchedProjectList);
                }
                postProjectMember(projectId);
            }

            @Override
            public void onFailure(Call<PostServiceResponse> call, Throwable t) {
                // Network or conversion failures end the chain without marking anything synced.
                Log.e(TAG, t.toString());
                dismissDialog();
                AppUtils.showDialog(mContext, "Sync failed.");
            }
        });
    }

    /**
     * Second step of the sync. It uploads this project's changed member rows, marks them synced on
     * success, closes the progress dialog and shows the confirmation whose OK notifies the parent.
     * It runs only after postProject has succeeded.
     */
    private void postProjectMember(final String projectId) {
        TAG = "postProjectMember:\t";
        Log.d(MODULE, TAG);
        RestInterface myWebService = RetrofitUtil.getRetrofit().create(RestInterface.class);

        final AppProjectMembers updtMemberHelperObj = new AppProjectMembers(mContext);
        final ArrayList<ProjectMembers> unSynchedProjectMembersList = updtMemberHelperObj.getUpdatedProjectMembersByProject(projectId);

        myWebService.postProjectMembers(unSynchedProjectMembersList, AppUtils.G_USERID, "1", "M",
                AppUtils.getAndroidId(mContext)).enqueue(new Callback<PostServiceResponse>() {
            @Override
            public void onResponse(Call<PostServiceResponse> call, Response<PostServiceResponse> response) {
                int srStatusCode = response.code();
                PostServiceResponse postServiceResponse = response.body();
                Log.d("PostServiceResponse", response.raw().toString());
                // A failure here leaves the project marked synced but its members not, and the
                // parent is not notified.
                if (!response.isSuccessful()) {
                    dismissDialog();
                    AppUtils.showDialog(mContext, "Sync failed.");
                    return;
                }
                if (unSynchedProjectMembersList != null && unSynchedProjectMembersList.size() > 0) {
                    updtMemberHelperObj.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);
                }
                // This is the only success-path dismissal, so the dialog stays up across both
                // requests.
                dismissDialog();
                AppUtils.showDialogOKOnly(mContext, "Project details saved successfully", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mIsUpdateFlag) {
                            _OnProjectSave.onSave(Str_ProjectId, "1");
                        } else {
                            _OnProjectSave.onSave(Str_ProjectId, "2");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<PostServiceResponse> call, Throwable t) {
                // As in postProject, a transport failure closes the dialog and leaves the member
                // rows unsynced.
                Log.e(TAG, t.toString());
                dismissDialog();
                AppUtils.showDialog(mContext, "Sync failed.");
            }
        });
    }
}

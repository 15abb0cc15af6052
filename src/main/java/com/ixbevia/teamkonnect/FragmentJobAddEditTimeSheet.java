/*
 * Lets the user add or edit one timesheet entry (date, start time, end time and comment) for a
 * task passed in the fragment's arguments. onCreate takes the host activity, fragment manager and
 * argument bundle, onCreateView inflates and binds the views, and onStart fills the fields and
 * wires the click listeners. The date and time pickers write each value twice: a display form into
 * the text views and a storage form into the Str_ fields. The save click validates, then either
 * sends the Str_ fields as name/value pairs through AddEditTaskProcess or writes rows through the
 * local SQLite helpers, and finally pops the back stack. TSIndex decides between edit and insert,
 * and isAllAccount decides whether an offline save is allowed.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FragmentJobAddEditTimeSheet extends Fragment {
    /**
     * Fixed log tag that every Log call in this class uses together with the changing TAG.
     */
    public static final String MODULE = "FragAddEditTimeSheet";
    /**
     * Both fields are static, so every instance shares them. Most methods overwrite TAG on entry
     * so log lines name the current step. ALERT_TITLE is set from the app name in onCreate and
     * titles most alerts.
     */
    public static String TAG = "", ALERT_TITLE = "";
    // ==========================================================//
    // ===================== ANDROID VIEWS =====================//
    TextView Txt_Heading, Txt_TSDate, Txt_TSStartTime, Txt_TSEndTime;
    /**
     * Free-text comment field. Its text is copied into Str_TSComment only inside isTimeSheetValid.
     */
    EditText Txt_TSDetail;
    ImageView imgView_Save;
    LinearLayout Lyt_TimeSheetAdd;
    /**
     * Btn_More is looked up in the activity's action bar custom view, not in this fragment's
     * layout. initUI hides it, yet SetListeners still gives it the shared click listener.
     */
    Button Btn_More, Btn_TSAdd;
    // ================ ANDROID VIEWS (END) ===================//
    // ==========================================================//

    // ==========================================================//
    // ================== M.O.R.E MENU ==========================//
    PopupWindow popupWindow;
    /**
     * Rebuilt from scratch by LoadMoreMenu on every onStart.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    // ================ M.O.R.E MENU (END) =====================//
    // ==========================================================//

    // ==========================================================//
    // ========================== DATA ==========================//
    ActionBarActivity mActivity;
    Context mContext;
    /**
     * Used to pop this screen off the back stack after a save or an offline write.
     */
    private FragmentManager mManager;

    /**
     * Comes from the "B_TaskObject" argument. It supplies the task id, the entity id and the
     * record name shown in the heading.
     */
    TaskClass objTask;
    /**
     * Comes from the "B_TimeSheetObject" argument. When it is non-null the screen edits that
     * entry; when it is null the screen creates a new one.
     */
    ViewTimeSheetClass mTimeSheetClass;

    /**
     * These values are sent or stored, and they are kept apart from the view text because the
     * formats differ. Str_TSDate is yyyy-MM-dd while Txt_TSDate shows dd/MM/yyyy. Both times are
     * HH:mm.
     */
    String Str_TSDate = "", Str_TSStartTime = "", Str_TSEndTime = "", Str_TSID = "", Str_TSComment = "";
    // ================ DATA (END) =============================//
    // ==========================================================//

    // ==========================================================//
    // ============= INTENT BUNDLE ==============================//
    Bundle Args = new Bundle();
    // ================ INTENT BUNDLE (END) ====================//
    // ==========================================================//

    private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;

    /**
     * Read from the "isAllAccount" argument. When true, saving needs AppUtils.isNetworkAvail and
     * has no offline fallback. When false, saving checks AppUtils.isOnline and falls back to the
     * SQLite writers.
     */
    boolean isAllAccount = false;
    /**
     * -1 means insert. fillTimeSheetData sets it to 0, which makes the save click take the edit
     * branches.
     */
    int TSIndex = -1;
    /**
     * Replaced in FillData by the task's record name for the heading text.
     */
    String Str_CompanyName = "Select";
    /**
     * Guards FillData in onStart. onCreateView resets it, so each new view gets filled exactly
     * once.
     */
    boolean isDataFilled = false;
    String Str_TaskId = "", Str_EntityId = "";


    // ************************************** ON CREATE ************************************************ /
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() may return null, and FillData checks for that before reading anything.
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // The host must be an ActionBarActivity. A failed cast lands in the catch below and is
            // logged and reported.
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            // This replaces the empty default Bundle. With no arguments set, Args becomes null and
            // FillData leaves every field blank.
            Args = getArguments();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    // ************************************* ON ATTACH **************************************************** //


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    // ************************************* ON CREATE VIEW ************************************************ //


    @Override
    public View onCreateView(LayoutInflater myInflatter, ViewGroup container, Bundle savedInstanceState) {
        View resView;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        resView = myInflatter.inflate(R.layout.fragment_job_add_edit_timesheet, container, false);

        TAG = "CreateView";
        Log.d(MODULE, TAG);

        // The fonts use mContext, which onCreate set before this callback runs. They must load
        // before initUI applies them to the views.
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

        try {
            // With the options menu turned off, onCreateOptionsMenu and onOptionsItemSelected are
            // not called for this fragment.
            setHasOptionsMenu(false);
            if (resView != null) {
                initUI(resView);
                // Cleared so the next onStart fills this freshly inflated view.
                isDataFilled = false;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        return resView;
    }

    // *********************************** INIT UI *************************************** /

    private void initUI(View myInflatter) {
        // Binds the layout views and applies fonts. Any exception is only logged, so the views
        // after the failing step stay unbound.
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try {
            Txt_Heading = (TextView) myInflatter.findViewById(R.id.lblHeadingInAT);

            Lyt_TimeSheetAdd = (LinearLayout) myInflatter.findViewById(R.id.linearLayoutAddUpdateTimeSheetInET);
            Txt_TSDate = (TextView) myInflatter.findViewById(R.id.lblAddDateInITS);
            Txt_TSStartTime = (TextView) myInflatter.findViewById(R.id.lblAddStartTimeInITS);
            Txt_TSEndTime = (TextView) myInflatter.findViewById(R.id.lblAddEndTimeInITS);
            Txt_TSDetail = (EditText) myInflatter.findViewById(R.id.txtAddCommentsInITS);

            imgView_Save = (ImageView) myInflatter.findViewById(R.id.imgView_Save);

            Btn_TSAdd = (Button) myInflatter.findViewById(R.id.btnAddInET);

            // The button starts with the add label. fillTimeSheetData swaps it to the update label
            // when an existing entry is loaded.
            Btn_TSAdd.setText(mContext.getResources().getString(R.string.btn_add));

            // This depends on the action bar having a custom view that contains btnMore. If it
            // does not, the lookup throws and the rest of this try block is skipped.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            Txt_Heading.setTypeface(tf_dosis_book);

            Txt_TSDate.setTypeface(tf_dosis_book);
            Txt_TSStartTime.setTypeface(tf_dosis_book);
            Txt_TSEndTime.setTypeface(tf_dosis_book);
            Txt_TSDetail.setTypeface(tf_dosis_book);

            Btn_TSAdd.setTypeface(tf_dosis_book);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Sets the action bar's title text view to a fixed string in the light Dosis font. Failures
     * are only logged.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);

        try {
            TextView text = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            Typeface myTypeFace = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            text.setTypeface(myTypeFace);
            String title = "Business Listings";
            text.setText(title);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    // ************************************* ON START ************************************************ //

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            // FillData runs once for each created view, so returning to this screen keeps any
            // edits still in the text fields.
            mManager = mActivity.getSupportFragmentManager();
            if (!isDataFilled) {
                FillData();
                isDataFilled = true;
            }
            // Both calls run on every start. Re-setting the same listener replaces the old one,
            // and the menu list and its adapter are recreated.
            SetListeners();
            LoadMoreMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    // **************************************** SET LISTENERS ****************************************** //

    public void SetListeners() {
        // One shared listener handles every clickable view and dispatches on the view id.
        Btn_More.setOnClickListener(_OnClickListener);

        Txt_TSDate.setOnClickListener(_OnClickListener);
        Txt_TSStartTime.setOnClickListener(_OnClickListener);
        Txt_TSEndTime.setOnClickListener(_OnClickListener);
        Btn_TSAdd.setOnClickListener(_OnClickListener);
        imgView_Save.setOnClickListener(_OnClickListener);
    }

    /**
     * Dispatches clicks by view id. The integer passed to each picker tells its callback which
     * field to fill.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;


                    case R.id.lblAddDateInITS:
                        // 4 is the only code the date picker's callback acts on. The current
                        // Str_TSDate presets the dialog.
                        showDatePcikerDialog(4, Str_TSDate);
                        break;
                    case R.id.lblAddStartTimeInITS:
                        // In the time picker, 4 fills the start time and 5 fills the end time. The
                        // current stored value presets the dialog.
                        showTimePcikerDialog1(4, Str_TSStartTime);
                        break;
                    case R.id.lblAddEndTimeInITS:
                        showTimePcikerDialog1(5, Str_TSEndTime);
                        break;
                    // The bottom button and the save icon both run the same save path.
                    case R.id.btnAddInET:
                    case R.id.imgView_Save:

                        HideKeyBoard();
                        // These strings are built from the displayed text, so each has the form
                        // "dd/MM/yyyy HH:mm", not the stored yyyy-MM-dd form.
                        String start = Txt_TSDate.getText().toString() + " " + Txt_TSStartTime.getText().toString();
                        String end = Txt_TSDate.getText().toString() + " " + Txt_TSEndTime.getText().toString();

                        Date start_time = null, end_time = null;

                        try {
                            // This uses java.util.Date's string constructor. If parsing throws,
                            // the exception is printed and both dates stay null. The comparison
                            // below then throws, and the outer catch logs and reports it.
                            start_time = new Date(start);
                            end_time = new Date(end);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        // Only an end strictly before the start is rejected. Equal times pass,
                        // which is why the default fill, with start and end set to the same half
                        // hour, can be saved unchanged.
                        if (start_time.after(end_time)) {

                            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "End Time you have entered is less than the Start Time.\nPlease enter a valid End Time.", 0);
                            break;
                        }


                        // isTimeSheetValid also copies the comment text into Str_TSComment. It
                        // must run before FormEditTimeSheetUrl or FormInsertTimeSheetUrl, or the
                        // previous comment would be sent.
                        if (isTimeSheetValid()) {
                            // Edit branch: TSIndex is not -1 only after fillTimeSheetData has
                            // loaded an existing entry.
                            if (TSIndex != -1) {

                                // In all-account mode only the network path exists. Without a
                                // network the user just gets an alert and nothing is saved.
                                if (isAllAccount) {
                                    if (AppUtils.isNetworkAvail(mContext)) {
                                        // Runs the request on the thread-pool executor. The
                                        // integer argument is 6 with the edit pairs here and 5
                                        // with the insert pairs below.
                                        new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
                                            @Override
                                            public void onAddEditBussinessExecuted(boolean isAdded, int cnt, String message, String BusinessIds) {
                                                // The server message is always shown. The screen
                                                // closes only when isAdded is true, cnt is exactly 1
                                                // and BusinessIds is non-empty.
                                                AppUtils.showAlert(mActivity, ALERT_TITLE, message, 0);
                                                if (isAdded && cnt == 1) {
                                                    if (!BusinessIds.equals("")) {
                                                        mManager.popBackStack();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onViewTaskDetailFetched(boolean isAdded, int cnt, String message, ViewTaskDetailClass mViewTask) {

                                            }

                                            @Override
                                            public void onEditTaskDetailFetched(boolean isAdded, int cnt, String message, TaskDetailClass mTask) {

                                            }
                                        }, FormEditTimeSheetUrl(), 6, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // Nothing is queued or stored here, so the entered values
                                        // stay on screen for another try.
                                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
                                    }
                                } else {
                                    // The non-all-account branches check AppUtils.isOnline rather
                                    // than isNetworkAvail, and they pass that same result to the
                                    // process.
                                    if (AppUtils.isOnline(mContext)) {
                                        new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
                                            @Override
                                            public void onAddEditBussinessExecuted(boolean isAdded, int cnt, String message, String BusinessIds) {
                                                AppUtils.showAlert(mActivity, ALERT_TITLE, message, 0);
                                                if (isAdded && cnt == 1) {
                                                    if (!BusinessIds.equals("")) {
                                                        mManager.popBackStack();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onViewTaskDetailFetched(boolean isAdded, int cnt, String message, ViewTaskDetailClass mViewTask) {

                                            }

                                            @Override
                                            public void onEditTaskDetailFetched(boolean isAdded, int cnt, String message, TaskDetailClass mTask) {

                                            }
                                        }, FormEditTimeSheetUrl(), 6, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // Offline edit: writes to the local tables and closes the
                                        // screen.
                                        editTTSOfflineSqlite();
                                    }
                                }
                            } else {
                                // Insert branch, taken when no existing entry was loaded. It
                                // mirrors the edit branch but uses the insert pairs.
                                if (isAllAccount) {
                                    if (AppUtils.isNetworkAvail(mContext)) {
                                        new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
                                            @Override
                                            public void onAddEditBussinessExecuted(boolean isAdded, int cnt, String message, String BusinessIds) {
                                                AppUtils.showAlert(mActivity, ALERT_TITLE, message, 0);
                                                if (isAdded && cnt == 1) {
                                                    if (!BusinessIds.equals("")) {
                                                        mManager.popBackStack();
                                                    }
                                                }
                                            }

                                            @Override

                                            public void onViewTaskDetailFetched(boolean isAdded, int cnt, String message, ViewTaskDetailClass mViewTask) {

                                            }

                                            @Override
                                            public void onEditTaskDetailFetched(boolean isAdded, int cnt, String message, TaskDetailClass mTask) {

                                            }
                                        }, FormInsertTimeSheetUrl(), 5, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
                                    }
                                } else {
                                    if (AppUtils.isOnline(mContext)) {
                                        new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
                                            @Override
                                            public void onAddEditBussinessExecuted(boolean isAdded, int cnt, String message, String BusinessIds) {
                                                AppUtils.showAlert(mActivity, ALERT_TITLE, message, 0);
                                                if (isAdded && cnt == 1) {
                                                    if (!BusinessIds.equals("")) {
                                                        mManager.popBackStack();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onViewTaskDetailFetched(boolean isAdded, int cnt, String message, ViewTaskDetailClass mViewTask) {

                                            }

                                            @Override
                                            public void onEditTaskDetailFetched(boolean isAdded, int cnt, String message, TaskDetailClass mTask) {

                                            }

                                        }, FormInsertTimeSheetUrl(), 5, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // Offline insert: creates a new local row with a fresh id
                                        // and closes the screen.
                                        insertTTSOfflineSqlite();
                                    }
                                }
                            }
                        }
                        // This break is also reached after the validation alerts, because
                        // isTimeSheetValid shows its own message.
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                // Any exception from the handlers above is logged and sent through BugUtils with
                // the activity's visibility.
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Builds four menu entries for the popup. Selecting any entry only dismisses the popup.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.addevent_640));
            Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.viewtasks_nor_640));
            Lst_MoreMenu.add(new MoreMenuModel("Edit Task", R.drawable.edit_task_640));
            Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.comments_640));

            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Reads isAllAccount first, then the task and timesheet objects. Whether the screen is in add
     * or edit mode follows from mTimeSheetClass.
     */
    public void FillData() {
        TAG = "FillData";
        Log.d(MODULE, TAG);

        if (Args != null) {
            // containsKey keeps the false default when the key is missing.
            if (Args.containsKey("isAllAccount")) {
                isAllAccount = Args.getBoolean("isAllAccount");
            }
        }

        if (Args != null) {
            // A bundle without "B_TaskObject" gives a null objTask, so the next line throws. That
            // exception reaches the catch in onStart, which reports it.
            objTask = Args.getParcelable("B_TaskObject");
            mTimeSheetClass = Args.getParcelable("B_TimeSheetObject");

            Str_CompanyName = objTask.getRecordName();
            Str_TaskId = objTask.getTaskId();
            Str_EntityId = objTask.getEntityId();

            // The heading starts as "Add Event". fillTimeSheetData overwrites it with "Edit Event"
            // for an existing entry.
            Txt_Heading.setText("Add Event" + " - " + Str_CompanyName);

            if (mTimeSheetClass != null) {
                fillTimeSheetData();
            } else {
                // New entry: the date defaults to today, in dd/MM/yyyy for display and yyyy-MM-dd
                // for storage.
                SimpleDateFormat _CurrentDateformat = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat _DateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date converted = new java.util.Date();
                String currentdate = _CurrentDateformat.format(converted);
                String enddate = _DateFormat.format(converted);

                Txt_TSDate.setText(currentdate);
                Str_TSDate = enddate;

                HideKeyBoard();
                // The current minute is rounded down to the half hour, so 14:47 becomes 14:30 and
                // 09:12 becomes 09:00.
                Calendar currentTime = Calendar.getInstance(TimeZone.getDefault());
                int min = currentTime.get(Calendar.MINUTE);
                if (min < 30) min = 0;
                else
                    min = 30;

                int hr = currentTime.get(Calendar.HOUR_OF_DAY);
                String _Str_hour = "", _Str_minute = "";
                _Str_hour = "" + hr;
                _Str_minute = "" + min;

                // Zero-pads the hour, so 9 becomes "09". The minute is always 0 or 30, so padding
                // turns 0 into "00".
                if (hr < 10)
                    _Str_hour = "0" + hr;

                if (min < 10)
                    _Str_minute = "0" + min;


                // Start and end are both set to the same rounded time. That passes the after()
                // check on save, and the user adjusts one or both before saving.
                Txt_TSStartTime.setText(_Str_hour + ":" + _Str_minute);
                Str_TSStartTime = _Str_hour + ":" + _Str_minute;
                Txt_TSEndTime.setText(_Str_hour + ":" + _Str_minute);
                Str_TSEndTime = _Str_hour + ":" + _Str_minute;
            }
        }
    }

    /**
     * Loads an existing entry into the fields and switches the screen into edit mode. The date,
     * start and end follow the formats the save path expects.
     */
    protected void fillTimeSheetData() {
        TAG = "fillTimeSheetData";
        Log.d(MODULE, TAG);

        try {
            // Setting TSIndex to 0 makes the next save take the edit branches instead of insert.
            TSIndex = 0;
            Str_TSID = mTimeSheetClass.getTSIID();
            SimpleDateFormat _DateFormatFrom = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat _DateFormatTo = new SimpleDateFormat("yyyy-MM-dd");
            // strip the "Date(" prefix and ")" suffix to get the epoch millis
            String com = mTimeSheetClass.getTSDate().substring(5, mTimeSheetClass.getTSDate().length() - 1);
            // For a value such as "Date(123)", the substring from index 5 to length minus 1 is
            // "123", which parses to the long 123. Input shorter than that prefix or suffix throws
            // and is logged.
            long result = Long.parseLong(com);
            Date converted = new java.util.Date(result);

            String ASA = _DateFormatFrom.format(converted);

            Txt_TSDate.setText(ASA);
            // Both formatters use the device's default time zone, so the displayed and stored
            // dates are the same local calendar day.
            Str_TSDate = _DateFormatTo.format(converted);
            // substring(0, 5) keeps the HH:mm part of a longer time such as "09:30:00". A value
            // shorter than five characters throws and leaves the later fields unset.
            Txt_TSStartTime.setText(mTimeSheetClass.getStartTime().substring(0, 5));
            Str_TSStartTime = mTimeSheetClass.getStartTime().substring(0, 5);

            Txt_TSEndTime.setText(mTimeSheetClass.getEndTime().substring(0, 5));
            Str_TSEndTime = mTimeSheetClass.getEndTime().substring(0, 5);

            Txt_TSDetail.setText(mTimeSheetClass.getComments());
            Str_TSComment = mTimeSheetClass.getComments();

            // The button label switches to update so the user can see they are editing.
            Btn_TSAdd.setText(mContext.getResources().getString(R.string.btn_update));

            Txt_Heading.setText("Edit Event" + " - " + Str_CompanyName);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Writes an edit locally, but only when the local task status is present and not "Completed"
     * (compared case-insensitively). Both outcomes close the screen.
     */
    private void editTTSOfflineSqlite() {
        TAG = "editTTSOfflineSqlite:";
        Log.d(MODULE, TAG);
        final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        AppUpdateTaskTimeSheetHelper objATUTSH = new AppUpdateTaskTimeSheetHelper(mContext);
        String task_id = objATUTSH.getTaskStatus(Str_TaskId);
        if (task_id != null && !task_id.equalsIgnoreCase("Completed")) {
            SimpleDateFormat formater = new SimpleDateFormat(dateTimeFormat);
            formater.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date cdate = null;
            try {
                // getTime formats now in GMT, and this formatter parses it back in GMT. cdate is
                // therefore the current instant cut to whole seconds.
                cdate = formater.parse(getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String TaskTimeSheet_CreatedDate = "Date(" + cdate.getTime() + ")";
            String TastTimeSheet_TSIID = Str_TSID;
            // The edit path computes the duration without checking for empty times, unlike the
            // insert path.
            String TaskTime = AppUtils.mins_between_by_bosco(Str_TSDate, Str_TSStartTime, Str_TSEndTime);
            String Date = "";
            SimpleDateFormat _DateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Str_TSDate is parsed as local midnight and wrapped as "Date(millis)", the same
                // form fillTimeSheetData unwraps. An empty date leaves the value as "".
                if (!Str_TSDate.equals(""))
                    Date = "Date(" + _DateFormat.parse(Str_TSDate).getTime() + ")";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            TaskTimeSheetClass objATTSC = new TaskTimeSheetClass(TastTimeSheet_TSIID, Str_TaskId, Date, Str_TSStartTime, Str_TSEndTime,
                    TaskTime, "", "", TaskTimeSheet_CreatedDate, AppUtils.G_USERID, "0", Str_TSComment);
            AppTaskTimeSheetHelper objATTSH = new AppTaskTimeSheetHelper(mContext);
            // Overwrites the local timesheet row with the same TSIID.
            objATTSH.updateTaskTimeSheet(TastTimeSheet_TSIID, objATTSC);
            // The second record, for the update table, uses the plain yyyy-MM-dd date and an
            // AppUtils.GetDateTime stamp instead of the "Date(...)" forms.
            TaskTimeSheet_CreatedDate = AppUtils.GetDateTime();
            TaskTimeSheetClass objUpdateATUTSC = new TaskTimeSheetClass(TastTimeSheet_TSIID, Str_TaskId, Str_TSDate,
                    Str_TSStartTime, Str_TSEndTime, TaskTime, "", "", TaskTimeSheet_CreatedDate, AppUtils.G_USERID, "0", Str_TSComment);
            // Updates the pending-update row if one already exists for this TSIID, and adds one
            // otherwise.
            if (objATUTSH.isUpdateTaskTimeSheetAvailable(TastTimeSheet_TSIID))
                objATUTSH.updateUpdateTaskTimeSheet(TastTimeSheet_TSIID, objUpdateATUTSC);
            else
                objATUTSH.addUpdateTaskTimeSheet(objUpdateATUTSC);
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Task TimeSheet Edited Successfully", 0);
        } else
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Task you have selected is already completed. You cannot update timesheet entries.", 0);
        // Runs whether the write happened or the completed-task alert was shown.
        mManager.popBackStack();
    }

    /**
     * Creates a new local timesheet row with an id from AppUtils.createUniqueId, records a
     * matching row in the update table and marks the task as having a timesheet.
     */
    private void insertTTSOfflineSqlite() {
        TAG = "insertTTSOfflineSqlite:";
        Log.d(MODULE, TAG);
        final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        AppUpdateTaskTimeSheetHelper objATUTSH = new AppUpdateTaskTimeSheetHelper(mContext);
        String task_id = objATUTSH.getTaskStatus(Str_TaskId);
        if (task_id != null && !task_id.equalsIgnoreCase("Completed")) {


            SimpleDateFormat formater = new SimpleDateFormat(dateTimeFormat);
            formater.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date cdate = null;
            try {
                cdate = formater.parse(getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String TaskTimeSheet_CreatedDate = "Date(" + cdate.getTime() + ")";
            String TastTimeSheet_TSIID = AppUtils.createUniqueId();
            String TaskTime = "";
            // The duration is computed only when both times are non-empty. Otherwise it is stored
            // as "".
            if (Str_TSStartTime != null && !Str_TSStartTime.equals("") && Str_TSEndTime != null && !Str_TSEndTime.equals(""))
                TaskTime = AppUtils.mins_between_by_bosco(Str_TSDate, Str_TSStartTime, Str_TSEndTime);
            String Date = "";
            SimpleDateFormat _DateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                if (!Str_TSDate.equals(""))
                    Date = "Date(" + _DateFormat.parse(Str_TSDate).getTime() + ")";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Unlike the edit path, this passes the created stamp and the user id twice, filling
            // the two slots that the edit path leaves blank.
            TaskTimeSheetClass objATTSC = new TaskTimeSheetClass(TastTimeSheet_TSIID, Str_TaskId, Date, Str_TSStartTime, Str_TSEndTime,
                    TaskTime, TaskTimeSheet_CreatedDate, AppUtils.G_USERID, TaskTimeSheet_CreatedDate, AppUtils.G_USERID, "0", Str_TSComment);
            AppTaskTimeSheetHelper objATTSH = new AppTaskTimeSheetHelper(mContext);
            objATTSH.addTaskTimeSheet(objATTSC);
            String CurrentDateTime = AppUtils.GetDateTime();
            TaskTimeSheetClass objUpdateATUTSC = new TaskTimeSheetClass(TastTimeSheet_TSIID, Str_TaskId, Str_TSDate,
                    Str_TSStartTime, Str_TSEndTime, TaskTime, CurrentDateTime, AppUtils.G_USERID, TaskTimeSheet_CreatedDate, AppUtils.G_USERID, "0", Str_TSComment);
            // The new row is always added, never updated, because its TSIID was just generated.
            objATUTSH.addUpdateTaskTimeSheet(objUpdateATUTSC);
            AppTaskHelper objATH = new AppTaskHelper(mContext);
            // Sets the task's timesheet flag only when it is not already set.
            if (objATH.isTimeSheetExist(Str_TaskId) == false) {
                long res = objATH.updateIsTimeSheetExist(Str_TaskId, TaskTimeSheet_CreatedDate, AppUtils.G_USERID);
                Log.d(MODULE, TAG + res);
            }
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Task TimeSheet Inserted Successfully", 0);
        } else
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Task you have selected is already completed. You cannot add timesheet entries.", 0);
        mManager.popBackStack();

    }

    /**
     * Returns false and shows an alert on the first failed rule. A comment is required only when
     * both times are set, so an entry with a blank time passes with an empty comment.
     */
    protected boolean isTimeSheetValid() {
        Str_TSComment = Txt_TSDetail.getText().toString();

        if (Str_TSDate.equals("")) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select the date", 0);
            return false;
        }
        // With the default fill both times are non-empty, so in practice a comment is needed
        // unless a time was cleared.
        if (!Str_TSStartTime.equals("") && !Str_TSEndTime.equals("")) {
            if (Str_TSComment.equals("")) {
                AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter Comment.", 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the seven edit parameters from the Str_ fields and the global user id. The 2 is only
     * an initial capacity, and the list grows as needed.
     */
    public List<Pair<String, String>> FormEditTimeSheetUrl() {
        TAG = "FormEditTimeSheetUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair<String, String>("TSID", Str_TSID));
            pairs.add(new Pair<String, String>("TaskId", Str_TaskId));
            pairs.add(new Pair<String, String>("TSDate", Str_TSDate));
            pairs.add(new Pair<String, String>("StartTime", Str_TSStartTime));
            pairs.add(new Pair<String, String>("EndTime", Str_TSEndTime));
            pairs.add(new Pair<String, String>("Comments", Str_TSComment));
            pairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
        } catch (Exception e) {
            // An exception here is only printed, and the pairs added so far are still returned.
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Builds the six insert parameters. No TSID is sent, unlike the edit form.
     */
    public List<Pair<String, String>> FormInsertTimeSheetUrl() {
        TAG = "FormInsertTimeSheetUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair<String, String>("TaskId", Str_TaskId));
            pairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            pairs.add(new Pair<String, String>("TSDate", Str_TSDate));
            pairs.add(new Pair<String, String>("StartTime", Str_TSStartTime));
            pairs.add(new Pair<String, String>("EndTime", Str_TSEndTime));
            pairs.add(new Pair<String, String>("Comments", Str_TSComment));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return pairs;
    }

    // ------------------------------------- SHOW MORE MENU -----------------------------------//

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        // Any item selection only dismisses the popup. The position and the view are ignored.
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position,
                                long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }

    };

    // ------------------------------------- SHOW MORE MENU (END) -----------------------------------//

    // ------------------------------------- SHOW MORE MENU -----------------------------------//

    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        try {
            // A new PopupWindow is created on every call. Being focusable and having a background
            // lets a touch outside dismiss it.
            popupWindow = new PopupWindow(mActivity);
            Drawable background = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
            popupWindow.setBackgroundDrawable(background);
            ListView list = new ListView(mActivity);
            list.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
            popupWindow.setFocusable(true);
            popupWindow.setContentView(list);
            list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measures the list with unspecified width and height specs, since 0 is
            // MeasureSpec.UNSPECIFIED with size 0.
            list.measure(0, 0);
            list.setOnItemClickListener(_OnMoreItemClickListener);
            // The width comes from the more_menu_width dimension, and the height wraps the list's
            // content.
            popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            list.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
            // The popup is anchored below Btn_More in the action bar.
            popupWindow.showAsDropDown(Btn_More);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    // ------------------------------------- SHOW MORE MENU (END) -----------------------------------//

    // HIDE KEY BOARD
    public void HideKeyBoard() {
        // Hides the soft keyboard for this fragment's window. Before the view exists getView() is
        // null, and the exception is only printed.
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------- OPTIONS MENU -----------------------------------//

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        // Only called when the options menu is enabled, which onCreateView turns off.
        MenuInflater inflater1 = inflater;
        inflater1.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled without any action taken.
        int id = item.getItemId();
        return true;
    }

    // ------------------------------------- OPTIONS MENU -----------------------------------//

    // ****************************** SHOW DATE PICKER DIALOG ***************************************** /

    protected void showDatePcikerDialog(final int mPickerFor, String c_date) {

        // Opens a date picker that is preset from a stored yyyy-MM-dd value, or from today's date
        // when that value is empty.
        TAG = "showDatePcikerDialog";
        Log.d(MODULE, TAG);

        HideKeyBoard();

        Calendar currentTime = Calendar.getInstance(TimeZone.getDefault());

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int date) {
                String _date = "", _month = "", _year = "";

                _date = "" + date;
                if (date < 10)
                    _date = "" + "0" + date;

                // DatePicker months are zero-based, so month 2 with day 5 becomes "03" and "05".
                // The display is then 05/03/<year> and the stored value <year>-03-05.
                _month = "" + (month + 1);
                if (month + 1 < 10)
                    _month = "0" + (month + 1);
                _year = "" + year;

                // Only code 4 writes a result, and it writes both the displayed date and
                // Str_TSDate.
                if (mPickerFor == 4) {
                    Txt_TSDate.setText(_date + "/" + _month + "/" + year);
                    Str_TSDate = _year + "-" + _month + "-" + _date;
                }


            }

        }, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
        // Splits the stored yyyy-MM-dd value and subtracts 1 from the month, so "-03-05" gives
        // month index 2 and day 5. The title is set only when there is no preset.
        if (c_date.length() > 0) {
            // yyyy-MM-dd
            String[] c_dates = c_date.split("-");
            datePickerDialog.updateDate(Integer.parseInt(c_dates[0]), Integer.parseInt(c_dates[1]) - 1, Integer.parseInt(c_dates[2]));
        } else {
            datePickerDialog.setTitle("Select Date");
        }
        // Back presses and outside touches do not close the dialog, so it closes through its own
        // buttons.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    // ********************************* SHOW TIME PICKER FOR TIME SHEET *************************************** /

    protected void showTimePcikerDialog1(final int mPickerFor, String c_date) {
        // Opens a 24-hour time picker that starts at the current time, or at the stored HH:mm
        // value when one is given.
        TAG = "showTimePcikerDialog";
        Log.d(MODULE, TAG);

        HideKeyBoard();
        Calendar currentTime = Calendar.getInstance(TimeZone.getDefault());

        TimePickerDialog datePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hour, int min) {
                String _hr = "", _min = "";

                _hr = "" + hour;
                _min = "" + min;

                if (hour < 10)
                    _hr = "0" + hour;

                // This padding is overwritten below. The minute always ends up as "00" or "30", so
                // 9:47 becomes "09:30" and 9:05 becomes "09:00".
                if (min < 10)
                    _min = "0" + min;

                // minutes are snapped down to the half hour
                if (min >=30 ){
                    _min="30";
                }else {
                    _min="00";
                }

                // Code 4 writes the start time, code 5 writes the end time, and any other code
                // leaves both unchanged.
                if (mPickerFor == 4) {
                    Txt_TSStartTime.setText(_hr + ":" + _min);
                    Str_TSStartTime = _hr + ":" + _min;
                } else if (mPickerFor == 5) {
                    Txt_TSEndTime.setText(_hr + ":" + _min);
                    Str_TSEndTime = _hr + ":" + _min;
                }
            }
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), true);
        // Splits the stored HH:mm value, so "09:30" parses to hour 9 and minute 30.
        if (c_date.length() > 0) {
            // HH:mm
            String[] c_dates = c_date.split(":");
            datePickerDialog.updateTime(Integer.parseInt(c_dates[0]), Integer.parseInt(c_dates[1]));
        } else {
            datePickerDialog.setTitle("Select Time");
        }
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();

    }

    /**
     * Does the same as showTimePcikerDialog1 but uses CustomTimePickerDialog. With no preset, it
     * starts at the current hour with the minute rounded down to 0 or 30.
     */
    protected void showTimePcikerDialog(final int mPickerFor, String c_date) {
        TAG = "showTimePcikerDialog";
        Log.d(MODULE, TAG);

        HideKeyBoard();
        Calendar currentTime = Calendar.getInstance(TimeZone.getDefault());
        int min = currentTime.get(Calendar.MINUTE);
        if (min < 30) min = 0;
        else
            min = 30;


        CustomTimePickerDialog datePickerDialog = new CustomTimePickerDialog(mContext, new CustomTimePickerDialog.OnTimeSetListener() {

            @Override


            public void onTimeSet(TimePicker view, int hour, int minu) {
                String _hr = "", _min = "";
                Log.i("minute :", " " + minu);
                _hr = "" + hour;
                _min = "" + minu;
                if (hour < 10)
                    _hr = "0" + hour;

                if (minu < 10)
                    _min = "0" + minu;

                // Same half-hour rounding as showTimePcikerDialog1: any minute from 30 to 59 gives
                // "30", and any lower minute gives "00".
                if (minu >=30 ){
                    _min="30";
                }else {
                    _min="00";
                }

                Log.i("Str_minute :", " "+_min);


                // Writes to the same fields as showTimePcikerDialog1, so whichever dialog saves
                // last sets the value.
                if (mPickerFor == 4) {
                    Txt_TSStartTime.setText(_hr + ":" + _min);
                    Str_TSStartTime = _hr + ":" + _min;
                } else if (mPickerFor == 5) {
                    Txt_TSEndTime.setText(_hr + ":" + _min);
                    Str_TSEndTime = _hr + ":" + _min;
                }
            }
        }, currentTime.get(Calendar.HOUR_OF_DAY), min, true);
        if (c_date.length() > 0) {
            // HH:mm

            String[] c_dates = c_date.split(":");
            datePickerDialog.updateTime(Integer.parseInt(c_dates[0]), Integer.parseInt(c_dates[1]));

        } else {
            datePickerDialog.setTitle("Select Time");
        }
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();

    }


    /**
     * Returns the current instant as a GMT "yyyy-MM-dd HH:mm:ss" string. The offline writers parse
     * it back with a GMT formatter to get the creation time in milliseconds.
     */
    public String getTime() {
        final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formater = new SimpleDateFormat(dateTimeFormat);
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        String result = formater.format(new Date());
        return result;
    }


}

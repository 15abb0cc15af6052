/*
 * Builds the settings screen: it shows and stores the sync, notification, sound and automatic
 * error report switches and the sync and notification intervals, and it turns the matching
 * JobScheduler jobs on and off. The shared state is the app preference object taken from
 * AppUtils.getAppPreference in onCreate, together with the context, activity and database helper
 * set there, so onCreate has to finish before onCreateView and initUI use them. initUI also shows
 * the last sync times and the sync log file. Clearing offline data runs clearDataTask: it posts
 * the device details built by CreateUserDeviceDetailJson, clears the database and returns to the
 * login activity. Exporting runs ExportDBTask: it zips the copied database, local images and log
 * files and hands the zip to BugUtils.sendEmail_DB.
 */
package com.ixbevia.teamkonnect;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.broadcast.receiver.AlarmReceiver;
import com.ixbevia.teamkonnect.broadcast.receiver.NotificationAlertReceiver;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.compress.Compress;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.service.NotificationJobService;
import com.ixbevia.teamkonnect.service.SyncJobService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Host activities must be ActionBarActivity instances that also implement SignalRMessageListener,
 * because onCreate casts getActivity() to both types.
 */
public class FragmentSettingsClassic extends Fragment {

    // Constant Variables
    public static final String MODULE = "FragmentSettingsClassic";
    /**
     * TAG is static, so every instance shares it. Most methods overwrite it on entry so that their
     * log lines carry the current step, and a listener that fires later logs with whatever value
     * was set last.
     */
    public static String FRAGMENT_TITLE = "", TAG = "";
    /**
     * Filled from the app_name string resource in onCreate.
     */
    public static String ALERT_TITLE = "";
    //Intent Data
    Bundle Args = new Bundle();
    // Object Declaration
    ActionBarActivity mActivity;
    Button Btn_More;
    /**
     * Each switch mirrors one boolean preference: autosync, notification, notification_alert, and
     * the inverse of show_errorreport.
     */
    Switch sync_switch,notification_switch,notification_sound_switch,auto_errorreport_switch;
    TextView sync_val, noti_val,sync_datetime,sync_datetime1,Txt_SiteUrl;
    /**
     * Tapping these rows opens the interval pickers, the clear data dialog and the export dialog.
     */
    RelativeLayout cleardata_layout, synclimit_layout, notilimit_layout,exportdb_layout;
    LinearLayout errorreport_layout;
    Context mContext;
    Bundle mSavedInstanceState;
    private TextView lblAppHeaderView;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Button clear_log;
    /**
     * The hosting activity, cast in onCreate. It is assigned here but no call on it appears in
     * this class.
     */
    SignalRMessageListener signalRMessageListener;
    public interface SignalRMessageListener {
        public void sendLogoutUser(String userId);
    }
    /**
     * Set in onStart from the TK_Pref file, which is a different preference source from
     * mpreferences.
     */
    boolean autosync_flag = false;
    SharedPreferences pref = null;
    /**
     * The app-wide preferences from AppUtils.getAppPreference. Every setting on this screen is
     * read from and written to this object.
     */
    SharedPreferences mpreferences;
    EditText txt_SyncLog;
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    /**
     * Used by clearDataTask to wipe local data.
     */
    DatabaseHelper dbhelper;
    private AppUserHelper usrHelperObj = null;
    /**
     * Holds the formatted previous sync date shown in the sync time label. If formatting fails, it
     * keeps the raw stored value.
     */
    private String prevSyncDate = "";
    /**
     * Permissions needed to export files to external storage.
     */
    private static final String[] requiredPermissions;

    static {
        // The only permission that hasPermissions checks before a database export.
        requiredPermissions = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
    /**
     * Sets up the fields that every later callback uses. The cast to SignalRMessageListener comes
     * before the fragment manager, database helper and preferences are set, so a host without that
     * interface leaves those three fields null once the catch has reported the error.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG ="onCreate"; Log.d(MODULE, TAG);

        try {
            // mContext and mActivity refer to the same activity object, once as a Context and once
            // cast to ActionBarActivity.
            mContext = getActivity();
            mActivity =  (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            signalRMessageListener = (SignalRMessageListener) getActivity();

            mManager = mActivity.getSupportFragmentManager();
            mSavedInstanceState = savedInstanceState;

            // The fragment is rebuilt on configuration changes, so these fields are set up again
            // each time.
            setRetainInstance(false);
            // Getting Intent Data
            Args = this.getArguments();
            dbhelper = new DatabaseHelper(mContext);
            // Same source as AppUtils.getAppPreference() in scheduleSyncJob and
            // scheduleNotificationJob, so the switches and the schedulers read the same values.
            mpreferences = AppUtils.getAppPreference();

        } catch(Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e); e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        TAG = "onAttach"; Log.d(MODULE, TAG);
    }

    /**
     * Inflates the settings layout and hands it to initUI. Any exception in initUI is caught there
     * or here, so a view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_settings_classic, container, false);

        TAG = "CreateView"; Log.d(MODULE, TAG);

        // This runs outside the try block and needs mContext from onCreate. The font is later
        // applied to confirmationDialog's message.
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
        try {
            // With the menu turned off, onCreateOptionsMenu and onOptionsItemSelected are not
            // called for this fragment.
            setHasOptionsMenu(false);
            if (v != null)
                initUI(v);

        } catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e); e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return v;
    }

    /**
     * Looks up every view, fills in the current values and only then attaches the listeners. A
     * single outer catch covers the whole body, so any exception stops setup at that point: the
     * handlers below it are never attached and the title is never set.
     */
    private void initUI(View view) {
        TAG = "initUI"; Log.d(MODULE, TAG);

        try {
            // Hide the header's More button
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            // The button lives in the activity's action bar custom view, so hiding it affects the
            // shared header as well as this screen.
            Btn_More.setVisibility(View.GONE);

            // switches
            sync_switch  = (Switch)view.findViewById(R.id.sync_switch );
            // If a layout id is missing, findViewById returns null and the first setChecked in
            // setCurrentValue throws, which ends initUI.
            notification_switch = (Switch)view.findViewById(R.id.notification_switch );
            notification_sound_switch = (Switch)view.findViewById(R.id.notification_sound_switch );
            auto_errorreport_switch = (Switch)view.findViewById(R.id.auto_errorreport_switch );


            // Runs before the change listeners are attached. As a result, setting the switches
            // from stored values writes no preferences and schedules or cancels no jobs.
            setCurrentValue();
            // relative layouts
            synclimit_layout = (RelativeLayout) view.findViewById(R.id.synclimit_layout);
            notilimit_layout = (RelativeLayout) view.findViewById(R.id.notilimit_layout);
            cleardata_layout = (RelativeLayout) view.findViewById(R.id.cleardata_layout);
            errorreport_layout = (LinearLayout) view.findViewById(R.id.errorreport_layout);
            exportdb_layout = (RelativeLayout) view.findViewById(R.id.exportdb_layout);
            // interval values
            sync_val = (TextView) view.findViewById(R.id.sync_val);
            noti_val = (TextView) view.findViewById(R.id.noti_val);

            // The site URL label shows the stored Shared_SiteURL value. Tapping it copies the app
            // database to external storage.
            Txt_SiteUrl = (TextView) view.findViewById(R.id.txtSiteUrl);
            try {
                // This has its own try block, so a preference failure here does not abort the rest
                // of initUI.
                SharedPreferences prefs=AppUtils.getAppPreference();					// Shared_SiteURL
                String siteURL = prefs.getString("Shared_SiteURL", "");
                Txt_SiteUrl.setText(siteURL);
            }catch (Exception e){e.printStackTrace();}

            sync_datetime=(TextView)view.findViewById(R.id.sync_datetime);
            sync_datetime1=(TextView)view.findViewById(R.id.sync_datetime1);
            // The previous sync date comes from the stored user record for AppUtils.G_USERID.
            usrHelperObj=new AppUserHelper(mContext);
            UserClass usObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
            // With no user record, the label reads "Not yet!". sync_datetime1 below has no such
            // fallback.
            if (usObj != null) {
                //Convert Format
                prevSyncDate = usObj.getPrevSyncDt();
                Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
                try {
                    // If the conversion throws, the empty catch keeps the raw stored date.
                    prevSyncDate = AppUtils.GetViewFormatDateTime(prevSyncDate);
                } catch (Exception e) {
                }

                try {
                    // The label is built as local time, then " UTC-", then the formatted previous
                    // sync date.
                    String localDateTime=AppUtils.GetViewFormatDateTimeLocal(usObj.getPrevSyncDt());
                    SpannableString syncTxt=new SpannableString(localDateTime+" UTC-"+prevSyncDate);
                    // The span covers the first 18 characters at normal size. A local time text
                    // shorter than 19 characters makes one of these setSpan calls throw, and the
                    // catch then empties the label.
                    syncTxt.setSpan(new RelativeSizeSpan(1), 0, 18, 0);
                    // Characters from index 19 to the end are drawn at 40% size. For example, with
                    // an 18-character local time, index 18 is the space before "UTC-", which gets
                    // no span, and "UTC-" plus the date shrinks.
                    syncTxt.setSpan(new RelativeSizeSpan(0.4f), 19, (localDateTime+" UTC-"+prevSyncDate).length(), 0);
                    sync_datetime.setText(syncTxt);
                }catch (Exception e){sync_datetime.setText("");
                    e.printStackTrace();}
            }else {
                sync_datetime.setText("Not yet!");
            }

            try {
                // The same layout as above, but based on the SyncRunDateTime preference. Its
                // default is an empty string.
                String localDateTime=AppUtils.GetViewFormatDateTimeLocal(mpreferences.getString("SyncRunDateTime", ""));
                SpannableString syncTxt=new SpannableString(
                        localDateTime+" UTC-"
                                +AppUtils.GetViewFormatDateTime(mpreferences.getString("SyncRunDateTime", "")));
                // The same 18 and 19 character boundaries as the first label apply here.
                syncTxt.setSpan(new RelativeSizeSpan(1), 0, 18, 0);
                syncTxt.setSpan(new RelativeSizeSpan(0.4f), 19, (
                                localDateTime+" UTC-"
                                        +AppUtils.GetViewFormatDateTime(mpreferences.getString("SyncRunDateTime", "")))
                        .length(), 0);

                sync_datetime1.setText(syncTxt);
            }catch (Exception e){
                try {
                    // The inner try protects the catch itself, so a failure here cannot escape
                    // into the outer catch and stop initUI.
                    sync_datetime1.setText("");
                    e.printStackTrace();
                }catch (Exception ee){}
            }

            // loadSynclog reads the log file off the main thread and fills this field when it
            // finishes.
            txt_SyncLog=(EditText)view.findViewById(R.id.txt_SyncLog);
            // THREAD_POOL_EXECUTOR lets this task run at the same time as other AsyncTasks instead
            // of queueing behind them on the serial executor.
            new loadSynclog().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            clear_log=(Button)view.findViewById(R.id.clear_log);
            // Show the names of the currently selected intervals
            String[] arr_names=getResources().getStringArray(R.array.syncInterval);
            // The names and values arrays are parallel, so the index of a stored value selects its
            // display name.
            String[] arr_values=getResources().getStringArray(R.array.syncIntervalValues);
            // The default "1" has to exist in the values array. If the stored value is missing
            // from the array, indexOf returns -1, the array access throws and initUI stops before
            // any listener is attached.
            String cur_sel_val = mpreferences.getString("synclimit","1");
            int sel_idx = Arrays.asList(arr_values).indexOf(cur_sel_val);
            sync_val.setText(arr_names[sel_idx]);
            String[] nt_arr_names=getResources().getStringArray(R.array.notificatiionInterval);
            String[] nt_arr_values=getResources().getStringArray(R.array.notificatiionIntervalValues);
            String n_cur_sel_val = mpreferences.getString("notilimit","1");
            // The notification interval follows the same lookup, with the same -1 outcome for a
            // value not in the array.
            int n_sel_idx = Arrays.asList(nt_arr_values).indexOf(n_cur_sel_val);
            noti_val.setText(nt_arr_names[n_sel_idx]);
            //// Event Handling
            Txt_SiteUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only IOException is caught here, so any other exception from the copy leaves
                    // the click handler.
                    try{
                        // Copy Local database to external storage
                        String fName = AppUtils.copyAppDbToExternalStorage(mContext);
                        Log.d(MODULE, TAG +" " + fName);

                    }catch (IOException e){e.printStackTrace();}
                }
            });

            // Saves the switch state first and then schedules or cancels job id 0, so the
            // preference and the scheduler agree.
            sync_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v("Switch State=", ""+isChecked);
                    // apply() writes to disk asynchronously, but the in-memory value is visible at
                    // once, so the getString below already sees current data.
                    SharedPreferences.Editor prefsEditor = mpreferences.edit();
                    prefsEditor.putBoolean("autosync", isChecked);
                    prefsEditor.apply();
                    if(isChecked) {
                        // The stored interval is in minutes. A non-numeric stored value makes
                        // parseInt throw out of this listener.
                        int synclimit = Integer.parseInt(mpreferences.getString("synclimit","1"));

                        ComponentName serviceComponent = new ComponentName(mContext, SyncJobService.class);
                        // Job id 0 is the sync job. Scheduling again with the same id replaces the
                        // existing job, so repeated toggles never stack jobs.
                        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        builder.setRequiresDeviceIdle(false);
                        builder.setRequiresCharging(false);
                        // A persisted job survives a device reboot, which requires the app to hold
                        // the boot-completed permission.
                        builder.setPersisted(true);
                        // Converts minutes to milliseconds, for example "15" gives 15*60*1000 =
                        // 900000 ms. Newer platform versions raise periods below their minimum up
                        // to that minimum.
                        builder.setPeriodic(synclimit*60*1000);
                        // Schedule the job
                        Log.d(TAG,"Scheduling notification job");
                        JobScheduler jobScheduler = (JobScheduler)mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        jobScheduler.schedule(builder.build());
                    }else {
                        JobScheduler jobScheduler = (JobScheduler)mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        // Cancels by id alone, so it removes the job whether it came from this
                        // switch or from scheduleSyncJob.
                        jobScheduler.cancel(0);
                    }
                }
            });

            // Works like the sync switch, but for the notification preference and job id 1.
            notification_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v("Switch State=", ""+isChecked);
                    SharedPreferences.Editor prefsEditor = mpreferences.edit();
                    prefsEditor.putBoolean("notification", isChecked);
                    prefsEditor.apply();
                    if(isChecked) {
                        int notilimit = Integer.parseInt(mpreferences.getString("notilimit","1"));

                        ComponentName serviceComponent = new ComponentName(mContext, NotificationJobService.class);
                        // Job id 1 belongs to NotificationJobService. It must stay distinct from
                        // id 0, or the two jobs would replace each other.
                        JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        builder.setRequiresDeviceIdle(false);
                        builder.setRequiresCharging(false);
                        builder.setPersisted(true);
                        // Interval in minutes converted to milliseconds, for example "5" gives
                        // 300000 ms.
                        builder.setPeriodic(notilimit*60*1000);
                        // Schedule the job
                        Log.d(TAG,"Scheduling sync job");
                        JobScheduler jobScheduler = (JobScheduler)mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        jobScheduler.schedule(builder.build());
                    }else {
                        JobScheduler jobScheduler = (JobScheduler)mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        // Cancels only job id 1 and leaves the sync job running.
                        jobScheduler.cancel(1);
                    }
                }
            });

            // Only stores the preference. Nothing is rescheduled.
            notification_sound_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v("Switch State=", ""+isChecked);
                    SharedPreferences.Editor prefsEditor = mpreferences.edit();
                    // Sent to the server as IsNotificationSound by CreateUserDeviceDetailJson.
                    prefsEditor.putBoolean("notification_alert", isChecked);
                    prefsEditor.apply();
                }
            });

            // The preference is stored inverted: turning automatic reports on writes
            // show_errorreport = false.
            auto_errorreport_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v("Switch State=", ""+isChecked);
                    SharedPreferences.Editor prefsEditor = mpreferences.edit();
                    // Negated so that setCurrentValue's !getBoolean read puts the switch back in
                    // the same position.
                    prefsEditor.putBoolean("show_errorreport", !isChecked);
                    prefsEditor.apply();
                }
            });

            // The row and the value label both open the same picker, so either one can be tapped.
            synclimit_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAutoSyncPopup();
                }
            });
            sync_val.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAutoSyncPopup();
                }
            });

            // Both the notification row and its value label open the notification interval picker.
            notilimit_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showNotificationSyncPopup();
                }
            });
            noti_val.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotificationSyncPopup();
                }
            });

            // The network is checked here and checked again when Yes is pressed, because clearing
            // also posts device details to the server.
            cleardata_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection no dialog opens, only a toast.
                    if(AppUtils.isNetworkAvail(mContext)) {
                        showConfirmationAlertDialog(mContext);
                    }else{
                        Toast.makeText(mContext," Turn on your network connection.",Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Exceptions from building the dialog are reported through BugUtils instead of
            // reaching the caller.
            exportdb_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Passes the fragment's activity and context. The method parameters shadow
                        // the fields of the same names.
                        confirmExportDBDialog(mActivity, mContext);
                    }catch(Exception e){
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                    }
                }
            });

            // Deletes the log file and then reloads it. Because the file is gone, the reload finds
            // nothing and leaves the field empty.
            clear_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TAG = "clear_log-OnClickListener:"; Log.d(MODULE, TAG);
                    // Deleting log text file
                    deleteLogFile();
                    // Reload the sync log view
                    new loadSynclog().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            // Runs last, so an exception earlier in initUI leaves the header title unchanged.
            setAppTitle();
        } catch (Exception e) {
            // Only logged. Unlike onCreate, no error report is sent from here.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }
    /**
     * Reads all four switch preferences and sets the switches. Called from initUI before the
     * listeners are attached.
     */
    private void setCurrentValue(){
        // Every setting defaults to true when nothing is stored, but automatic error reports:
        // BugUtils asks first ("show_errorreport") until they are turned on. onStart reads
        // "autosync" from "TK_Pref" with a default of false instead.
        boolean autosync=mpreferences.getBoolean("autosync", true);
        boolean notification=mpreferences.getBoolean("notification", true);
        boolean notificationAlert=mpreferences.getBoolean("notification_alert", true);
        boolean autoErrorReport=!mpreferences.getBoolean("show_errorreport", true);
        // setChecked triggers no listener here only because none is attached yet. Calling this
        // after initUI would write the preferences and reschedule the jobs.
        sync_switch.setChecked(autosync);
        notification_switch.setChecked(notification);
        notification_sound_switch.setChecked(notificationAlert);
        auto_errorreport_switch.setChecked(autoErrorReport);
    }
    /**
     * Sets the shared action bar title text to "Settings". A missing custom view is caught and
     * only logged.
     */
    private void setAppTitle(){
        TAG = "setAppTitle"; Log.d(MODULE, TAG);

        try {
            lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setText("Settings");
        }
        catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Refreshes the fragment manager and reads autosync from TK_Pref, where a missing key defaults
     * to false. The rest of this screen defaults autosync to true.
     */
    @Override
    public void onStart() {
        super.onStart();

        TAG = "onStart"; Log.d(MODULE, TAG);
        // mActivity comes from onCreate. If onCreate failed before setting it, this line throws a
        // NullPointerException outside the try below.
        mManager = mActivity.getSupportFragmentManager();
        Bundle mSavedInstanceState = this.mSavedInstanceState;

        try {

			/* Get the Autosync value */
            pref = mContext.getSharedPreferences("TK_Pref",Context.MODE_PRIVATE);

            // Only NullPointerException is caught around this block.
            autosync_flag = pref.getBoolean("autosync", false);

            SetListeners();

        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Opens FragmentContactList for the given business in the activity's content_frame and adds it
     * to the back stack, so Back returns to this settings screen.
     */
    public void GotoContactListFragment(BusinessListClass blc){

        TAG = "GotoShowContacts"; Log.d(MODULE, TAG );
        // Hides the keyboard while this fragment's view still exists, before the replacement
        // removes it.
        HideKeyBoard();
        FRAGMENT_TITLE = "ContactListFragment";
        Bundle mDataBundle = new Bundle();
        mDataBundle.putParcelable("B_BusinessObject", blc);
        // The business object reaches the new fragment under the key B_BusinessObject, so the
        // receiver has to read that same key.
        Fragment mFragment = new FragmentContactList();
        ((FragmentContactList)mFragment).setArguments(mDataBundle);
        FragmentTransaction fragmentTransaction = mManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,mFragment, FRAGMENT_TITLE);
        // The back stack entry and the fragment tag both use FRAGMENT_TITLE, which lets the
        // transaction be found or popped by that name.
        fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
        fragmentTransaction.commit();
    }
    /**
     * Hides the soft keyboard using this fragment's window token. If the view is gone, getView()
     * returns null and the resulting exception is caught.
     */
    public void HideKeyBoard() {
        try {
            TAG="HideKeyBoard"; Log.d(MODULE, TAG);
            InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns a list with one UserId parameter, built from AppUtils.G_USERID. On failure the list
     * is returned empty.
     */
    public List<Pair<String,String>> FormUrl(){
        TAG = "FormUrl"; Log.d(MODULE, TAG );
        // The initial capacity of 2 only sizes the list. One entry is added.
        List<Pair<String,String>> params=new ArrayList<Pair<String,String>>(2);
        try {
            params.add(new Pair<String,String>("UserId",AppUtils.G_USERID));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
        }
        return params;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();
        return true;
    }
    public void confirmationDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(
                Html.fromHtml("<h5>Confirmation</h5>Do you want to clear offline data?\n"));
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do Nothing
            }
        });
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.show();
        TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTypeface(tf_dosis_book);
        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton.setTextColor(Color.parseColor("#3579DA"));
        nbutton.setTypeface(null, Typeface.BOLD);
        Button pbutton=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        pbutton.setTextColor(Color.parseColor("#3579DA"));

    }
    /**
     * Shows a custom dialog with a checkbox. On Yes, with a network connection, it clears the
     * remember-me flag and starts clearDataTask, passing the checkbox state.
     */
    public void showConfirmationAlertDialog(final Context mContext) {
        TAG = "showConfirmationAlertDialog"; Log.d(MODULE, TAG);

        try {
            // A plain Dialog with the dialog_cleardata layout instead of AlertDialog, so the
            // title, message, checkbox and buttons all come from that layout.
            final Dialog alertDialog = new Dialog(mContext);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.dialog_cleardata);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            // Width is set to MATCH_PARENT after the content view is set, so the dialog spans the
            // screen width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);

            // Setting Dialog Title
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            TextView atitle = (TextView) alertDialog.findViewById(R.id.textViewATitle);
            atitle.setText("TeamKonnect");
            atitle.setTypeface(tf);

            // Setting Dialog Message
            TextView amsg = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
            amsg.setText("Do you want to clear all offline data?");
            amsg.setTypeface(tf);

            // The checked state is read when Yes is pressed. It picks between clearData and
            // clearDataAll inside clearDataTask.
            final CheckBox cb_tagimg = (CheckBox) alertDialog.findViewById(R.id.cb_tagimg);
            cb_tagimg.setTypeface(tf);

            // Setting Positive "Yes" Button
            Button btnYes = (Button) alertDialog.findViewById(R.id.btnYes);
            btnYes.setTypeface(tf);
            btnYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d(MODULE, TAG+", checkbox checked:"+cb_tagimg.isChecked());
                    // Dismissed before the network check, so the dialog closes in both cases.
                    alertDialog.dismiss();
                    if(AppUtils.isNetworkAvail(mContext)) {
                        //get shared preferences
                        SharedPreferences.Editor prefsEditor = mpreferences.edit();
						/* Save login status in shared preference */
                        prefsEditor.putBoolean("Shared_RememberMe", false);
                        // The remember-me flag is saved before the background clearing starts, so
                        // the login screen will not restore the old login.
                        prefsEditor.apply();

                        // The context passed in is used for the progress dialog. onPostExecute
                        // still uses the mContext field for its toast.
                        new clearDataTask(mContext,cb_tagimg.isChecked()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        Toast.makeText(mContext,"Turn on your network connection.",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Setting Negative "NO" Button
            Button btnNo = (Button) alertDialog.findViewById(R.id.btnNo);
            btnNo.setTypeface(tf);
            btnNo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // Showing Alert Message
            alertDialog.show();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError from inflating the layout or loading the font is logged, and the
            // dialog is not shown.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
    }
    /**
     * Clears local data with a blocking progress dialog. It marks the user logged out, posts
     * device details, clears the database and then logs out. The order matters: the device details
     * are built from the preferences and user record before the database is cleared.
     */
    class clearDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd = null;
        Context contxt;
        /**
         * True when the dialog checkbox was ticked. In that case clearData runs instead of
         * clearDataAll.
         */
        boolean wo_tagimg;
        public clearDataTask(Context ctxt,boolean cb_tagimg){
            contxt=ctxt;
            wo_tagimg=cb_tagimg;
        }
        @Override
        protected void onPreExecute() {
            // The progress dialog is indeterminate and stays up until onPostExecute dismisses it.
            pd = ProgressDialog.show(contxt, "","Loading...", true);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The network post runs on the background thread. A failure is printed, and the
            // database is still cleared afterwards.
            try {
                //get shared preferences
                SharedPreferences.Editor prefsEditor = mpreferences.edit();
						/* Save login status in shared preference */
                prefsEditor.putBoolean("UserLoggedIn", false);
                prefsEditor.apply();
                // CreateUserDeviceDetailJson reports IsLoggedIn as "0", which matches the
                // logged-out state written just above.
                uploadData_UserDeviceDetails();
            }catch (Exception e){e.printStackTrace();}
            // The clearing runs outside the try block, so an exception here escapes
            // doInBackground.
            if(wo_tagimg)
                dbhelper.clearData();
            else dbhelper.clearDataAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is checked for null and isShowing before dismissal, so it is only
            // dismissed when still visible.
            if (pd != null && pd.isShowing())
                pd.dismiss();
            // This toast is shown before the activity finishes in logoutUser.
            Toast.makeText(mContext, "Offline data cleared.\nLogin again!", Toast.LENGTH_LONG).show();
            // Always runs after the clearing, even when the device details upload failed.
            logoutUser();
            super.onPostExecute(result);
        }
    }
    /**
     * Replaces the stored user and company ids with "NA" and then opens the login activity.
     */
    private void logoutUser(){
        SharedPreferences.Editor prefsEditor = mpreferences.edit();
        prefsEditor.putString("Shared_UserId", "NA");
        prefsEditor.putString("Shared_CompanyId", "NA");
        prefsEditor.apply();
        GotoActivityLogin();
    }
    /**
     * Starts ActivityLogin and finishes the hosting activity, so Back cannot return to the
     * settings screen.
     */
    private void GotoActivityLogin(){
        Intent intent_home=new Intent(mActivity,ActivityLogin.class);
        startActivity(intent_home);
        mActivity.finish();
    }
    /**
     * Reads SyncLog.txt in the background into a StringBuilder and then shows the text in
     * txt_SyncLog, behind a progress dialog.
     */
    class loadSynclog extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdiag = null;
        /**
         * A new task instance is created for each load, so the text never carries over from an
         * earlier read.
         */
        StringBuilder text = new StringBuilder();

        @Override
        protected void onPreExecute() {
            // Uses mContext, so the task must start while the fragment is attached.
            pdiag = ProgressDialog.show(mContext, "","Loading...", true);

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The log is read from AppMediaUtil.APP_PATH. ExportDBTask zips the same file and
            // deleteLogFile removes it.
            File file = new File(AppMediaUtil.APP_PATH, "SyncLog.txt");
            try {
                // A missing file throws FileNotFoundException, an IOException, so the text stays
                // empty and the field is cleared.
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                // readLine drops line endings, so each line is joined back with '\n'. A file
                // without a trailing newline gains one.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                // If readLine throws, close is skipped and the reader stays open until it is
                // garbage collected.
                br.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pdiag != null && pdiag.isShowing())
                pdiag.dismiss();
            // Runs on the main thread, so it can set the field directly.
            txt_SyncLog.setText(text.toString());
            super.onPostExecute(result);
        }
    }

    /**
     * Opens a single-choice list of sync intervals with the stored value preselected. Each tap
     * saves the value at once, and OK reschedules job 0.
     */
    public void showAutoSyncPopup() {
        TAG = "showAutoSyncPopup"; Log.d(MODULE, TAG);
        final String[] arr_names=getResources().getStringArray(R.array.syncInterval);
        final String[] arr_values=getResources().getStringArray(R.array.syncIntervalValues);
        // Read here, so the preselection matches what the last tap stored.
        String cur_sel_val = mpreferences.getString("synclimit","1");
        // A stored value missing from the array gives -1, which the dialog shows as no item
        // selected.
        int sel_idx = Arrays.asList(arr_values).indexOf(cur_sel_val);
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog only closes through OK, which always calls
        // scheduleSyncJob.
        builder.setCancelable(false);
        builder.setTitle("Select")
                .setSingleChoiceItems(arr_names, sel_idx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into the parallel name and value arrays. For example,
                        // index 2 stores arr_values[2] and shows arr_names[2].
                        Log.d(MODULE, TAG + " selected " + arr_names[which] + " value " + arr_values[which]);
                        SharedPreferences.Editor prefsEditor = mpreferences.edit();
                        // Stored on every tap, before OK, so the interval is already saved even
                        // though the job is only rescheduled on OK.
                        prefsEditor.putString("synclimit", arr_values[which]);
                        prefsEditor.apply();
                        sync_val.setText(arr_names[which]);
                    }
                })

                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Reschedules with the newly stored interval only while autosync is on.
                        // With autosync off, the value waits until the switch is turned on.
                        scheduleSyncJob();

                        dialog.dismiss();
                    }
                });


        builder.show();
    }

    /**
     * The same flow as showAutoSyncPopup, but for the notilimit preference and the notification
     * job.
     */
    public void showNotificationSyncPopup() {
        TAG = "showNotificationSyncPopup"; Log.d(MODULE, TAG);
        final String[] arr_names=getResources().getStringArray(R.array.notificatiionInterval);
        final String[] arr_values=getResources().getStringArray(R.array.notificatiionIntervalValues);
        // The default "1" has to be one of notificatiionIntervalValues, or no item appears
        // selected.
        String cur_sel_val = mpreferences.getString("notilimit","1");
        int sel_idx = Arrays.asList(arr_values).indexOf(cur_sel_val);
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Select")
                .setSingleChoiceItems(arr_names, sel_idx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(MODULE, TAG + " selected " + arr_names[which] + " value " + arr_values[which]);
                        SharedPreferences.Editor prefsEditor = mpreferences.edit();
                        // Saved on tap. OK only reschedules the job.
                        prefsEditor.putString("notilimit", arr_values[which]);
                        prefsEditor.apply();
                        noti_val.setText(arr_names[which]);
                    }
                })

                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Reschedules job id 1 with the new interval when notifications are on.
                        scheduleNotificationJob();

                        dialog.dismiss();
                    }
                });


        builder.show();
    }

    private void startNotificationService() {
        try{
            SharedPreferences prefs = AppUtils.getAppPreference();
            boolean notification_switch_value = prefs.getBoolean("notification", true);
            if (notification_switch_value) {
                int notilimit = Integer.parseInt(prefs.getString("notilimit", "1"));
                //Setting a new Alarm

                AlarmManager alarmMgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, NotificationAlertReceiver.class);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, notificationIntent, 0);

                alarmMgr.cancel(alarmIntent);

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, (notilimit * 60 * 1000), (notilimit * 60 * 1000), alarmIntent);
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmMgr.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (notilimit * 60 * 1000), alarmIntent);
                } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (notilimit * 60 * 1000), alarmIntent);
                }

            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void startSyncService() {
        try{
            SharedPreferences prefs = AppUtils.getAppPreference();
            boolean sync_switch_value = prefs.getBoolean("autosync", true);
            if (sync_switch_value) {
                int synclimit= Integer.parseInt(prefs.getString("synclimit", "1"));
                AlarmManager alarmMgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, AlarmReceiver.class);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 123, notificationIntent, 0);

                alarmMgr.cancel(alarmIntent);

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, (synclimit * 60 * 1000), (synclimit * 60 * 1000), alarmIntent);
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmMgr.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (synclimit * 60 * 1000), alarmIntent);
                } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (synclimit * 60 * 1000), alarmIntent);
                }

            }
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Schedules job id 0 with the stored interval if autosync is on. It never cancels, so with the
     * switch off any existing job is left as it is.
     */
    public void scheduleSyncJob(){
        SharedPreferences prefs = AppUtils.getAppPreference();
        // Defaults to true, which matches setCurrentValue, so a missing key counts as on.
        boolean sync_switch_value = prefs.getBoolean("autosync", true);
        if(sync_switch_value) {
            // Minutes from preferences. A non-numeric value makes parseInt throw to the caller,
            // the OK button handler.
            int synclimit = Integer.parseInt(prefs.getString("synclimit","1"));

            ComponentName serviceComponent = new ComponentName(mContext, SyncJobService.class);
            // Uses the same id 0 as the sync switch, so this replaces the job that switch
            // scheduled.
            JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiresCharging(false);
            builder.setPersisted(true);
            // For example, a synclimit of "30" gives a period of 1800000 ms.
            builder.setPeriodic(synclimit*60*1000);
            // Schedule the job
            Log.d(TAG,"Scheduling notification job");
            JobScheduler jobScheduler = (JobScheduler)mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }

    }
    /**
     * The notification counterpart of scheduleSyncJob. It schedules job id 1 only while the
     * notification preference is on.
     */
    public void scheduleNotificationJob(){
        SharedPreferences prefs = AppUtils.getAppPreference();
        // A missing key counts as on, as in setCurrentValue.
        boolean notification_switch_value = prefs.getBoolean("notification", true);
        if(notification_switch_value) {
            int notilimit = Integer.parseInt(prefs.getString("notilimit","1"));
            ComponentName serviceComponent = new ComponentName(mContext, NotificationJobService.class);
            // Id 1 matches the notification switch, so this replaces that job instead of adding a
            // second one.
            JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiresCharging(false);
            builder.setPersisted(true);
            builder.setPeriodic(notilimit*60*1000);
            // Schedule the job
            Log.d(TAG,"Scheduling sync job");
            JobScheduler jobScheduler = (JobScheduler)mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }
    }
    /**
     * Removes the sync log file if it exists. A missing file is skipped without a log line.
     */
    private void deleteLogFile(){
        File file = new File(AppMediaUtil.APP_PATH, "SyncLog.txt");
        if(file.exists()){
            // The result of delete() is not checked, and the log line below is written either way.
            file.delete();
            Log.d(MODULE, TAG+ " File Deleted " );
        }
    }
    /**
     * Posts the user's device details and settings to the PostAppUserDeviceDetails service.
     */
    private void uploadData_UserDeviceDetails() throws Exception {
        // Called from clearDataTask on its background thread. Network I/O here must stay off the
        // main thread.
        TAG = "uploadData_UserDeviceDetails:"; Log.d(MODULE, TAG);
        try {
            // A new connection helper is created on each call. It holds no state between uploads.
            ConnectionUtil WS=new ConnectionUtil();
            // To get the Json URL
            String Str_PostAppUserDeviceDetails= "/api/Services/ProspectorService.svc/PostAppUserDeviceDetails";
            // The site URL prefix comes from AppUtils.G_SITE_URL. An empty prefix leaves only the
            // relative path.
            Str_PostAppUserDeviceDetails = AppUtils.G_SITE_URL + "" + Str_PostAppUserDeviceDetails;
            System.out.println("Str_PostAppUserDeviceDetails Url - "+Str_PostAppUserDeviceDetails);
            // Calling WebService Call

            List<Pair<String,String>> post_params =null;
            // Device details payload
            JSONObject alObj = CreateUserDeviceDetailJson(1);
            // The JSON object is the request body, and post_params is passed as null.
            String res=WS.postServiceCallJSONObject(mContext, Str_PostAppUserDeviceDetails, 2, post_params, alObj);
            System.out.println("PostUserDeviceDetails List Response is - " + res);
            // The thrown RuntimeException is caught by this method's own catch below, so callers
            // never receive it despite the throws clause.
            if (res == null  || res.equals("")) {
                Log.e(MODULE, TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t" + "error response received from the server("+res+")");
            }
            TAG = "uploadData_PostAppUserDeviceDetails Response"; Log.d(MODULE, TAG + " - " + res);

            // The response must be a JSON object. Other text throws JSONException, which the catch
            // prints.
            JSONObject nodeObj =new JSONObject(res);
            // getString throws if StatusCode is absent. A numeric 200 is converted to the string
            // "200" and still matches.
            String str_StatusCode = nodeObj.getString("StatusCode");
            // Only the status is logged. A non-200 response changes nothing else, and
            // clearDataTask goes on to clear the data anyway.
            if (str_StatusCode.equals("200")) {
                // Log the Response
                Log.d(MODULE, TAG + " Status : " + str_StatusCode);
            }else {
                Log.e(MODULE, TAG + " ErrorResponse");
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for confirmation, then checks the storage permission and the network before starting
     * ExportDBTask. When the permission is missing, it offers to open the app's settings screen
     * instead of requesting the permission at runtime.
     */
    public void confirmExportDBDialog(final Activity mActivity, final Context contxt){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contxt);
        alertDialogBuilder.setTitle("Export & Send Database to ERS");
        alertDialogBuilder.setMessage("Are you sure want to send the database to ERS?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // With WRITE_EXTERNAL_STORAGE missing, the export never starts, because it writes
                // the database copy and the zip to external storage.
                if(hasPermissions(requiredPermissions)) {
                    // The network is checked before the task starts, and ExportDBTask checks it
                    // again on its background thread.
                    if (AppUtils.isNetworkAvail(contxt)) {
                        // Runs on the thread pool so that it does not wait behind other
                        // AsyncTasks.
                        new ExportDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppUtils.showAlert(mActivity, contxt.getString(R.string.app_name), "Internet connection unavailable. please turn on your Network Connection.", 0);
                    }
                }else{
                    // One listener serves both buttons and branches on which button was pressed.
                    showDialogYesNo(
                            "Permission to access your photos and files has been denied. Acme TK requires access to photos and files to export photos and files. Do you want to allow Acme TK to access your photos and files?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // BUTTON_NEGATIVE only closes the dialog. BUTTON_POSITIVE
                                    // leaves the app for the system settings screen.
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            goToSettings();
                                            break;
                                    }
                                }
                            });
                }
            }
        });

        // The No button has an empty handler. AlertDialog closes itself after any button click.
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        // create() and then show() has the same effect as builder.show().
        alert.show();
    }

    /**
     * Builds the device details JSON object.
     * For a type other than 1 the previous sync date is sent as the last updated date.
     */
    public JSONObject CreateUserDeviceDetailJson(int type) {
        // Every value is gathered before any key is put into the JSON. An exception before the
        // first put therefore returns an empty object.
        TAG = "CreateUserDeviceDetailJson"; Log.d(MODULE, TAG);
        // The start time is passed to execTimeLog at the end, which logs how long building the
        // JSON took.
        long logTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();

        try {
            // ANDROID_ID identifies the device in the upload.
            String deviceID = Settings.Secure.getString((mContext).getContentResolver(), Settings.Secure.ANDROID_ID);
            // Always "1" in this code.
            String OSType = "1"; // Android
            String OSVersion = Build.VERSION.RELEASE;
            String appVersion = mContext.getResources().getString(R.string.app_version);
            // For type 1 the current time from AppUtils.GetDateTime is sent. For other types it is
            // replaced below.
            String lastUpdatedDateTime = AppUtils.GetDateTime();
            String cur_deviceModel = Build.MANUFACTURER+" "+Build.MODEL;

            // Auto sync interval value
            final String[] arr_values=mContext.getResources().getStringArray(R.array.syncIntervalValues);
            // Both arrays come from syncIntervalValues, so the lookup returns the stored value
            // itself. For example, a stored "15" is found and "15" is sent.
            final String[] arr_names=mContext.getResources().getStringArray(R.array.syncIntervalValues);
            String autoSyncVal = mpreferences.getString("synclimit","1");
            // -1 when the stored value is not in the array. The next line then throws, and the
            // method returns an empty object.
            int sel_idx = Arrays.asList(arr_names).indexOf(autoSyncVal);
            // This is the interval value from the values array, not a display name from
            // syncInterval.
            String autoSyncInterval = arr_values[sel_idx];
            // Notification interval value
            final String[] arr_values_n=mContext.getResources().getStringArray(R.array.notificatiionIntervalValues);
            // Same self-lookup on notificatiionIntervalValues, so notiInterval equals the stored
            // notilimit when it is present.
            final String[] arr_names_n=mContext.getResources().getStringArray(R.array.notificatiionIntervalValues);
            String notiVal = mpreferences.getString("notilimit","1");
            int sel_idx_n = Arrays.asList(arr_names_n).indexOf(notiVal);
            // -1 from indexOf throws here, with the same empty-object result.
            String notiInterval = arr_values_n[sel_idx_n];

            // Read even for type 1, where it is not used, so a failure here still empties the
            // result.
            UserClass usObj = new AppUserHelper(mContext).getUserDetail(AppUtils.G_USERID);

            // clearDataTask passes 1, so the current time is sent from that path.
            if (type != 1){
                if (usObj != null) {
                    //Convert Format
                    lastUpdatedDateTime = usObj.getPrevSyncDt();
                    Log.d(MODULE, TAG + "- prevSyncDate -" + lastUpdatedDateTime);
                    try {
                        // If formatting throws, the raw stored date is sent instead.
                        lastUpdatedDateTime = AppUtils.GetViewFormatDateTime(lastUpdatedDateTime);
                    } catch (Exception e) {
                    }
                }else{
                    // For other types with no stored user record, an empty date is sent.
                    lastUpdatedDateTime = "";
                }
            }

            String SyncRunDateTime ="";
            try {
                // An empty string is sent when no sync has been recorded.
                SyncRunDateTime = mpreferences.getString("SyncRunDateTime", "");
            }catch (Exception e){e.printStackTrace();}
            // getToken() returns null until Firebase has a token. A null put into org.json removes
            // the key, so PushTokenID is then left out.
            String PushTokenID = FirebaseInstanceId.getInstance().getToken();
            Log.d("FirebasePush-Token", "Token [" + PushTokenID + "]");
            // Format Json
            json.put("UserID", AppUtils.G_USERID);
            json.put("DeviceID", deviceID);
            json.put("OSVersion", "Android " + OSVersion);
            json.put("OSType", OSType);
            json.put("PushTokenID", PushTokenID);
            json.put("DeviceModel", cur_deviceModel);
            json.put("AppVersion", appVersion);
            // The boolean flags are sent as the strings "1" and "0". autosync defaults to on, as
            // in setCurrentValue.
            json.put("IsEnabledAutoSync", (mpreferences.getBoolean("autosync", true) == true) ? "1" : "0");
            json.put("AutoSyncInterval", autoSyncInterval);
            // Holds the current time for type 1, or the formatted previous sync date otherwise.
            json.put("LastUpdatedDateTime", lastUpdatedDateTime);
            json.put("LastSyncDateTime", SyncRunDateTime);
            json.put("IsEnabledNotification", (mpreferences.getBoolean("notification", true) == true) ? "1" : "0");
            json.put("IsNotificationSound", (mpreferences.getBoolean("notification_alert", true) == true) ? "1" : "0");
            json.put("CheckForNotificationInterval", notiInterval);
            // Reports the app as in the foreground or background, based on
            // MyApplication.isActivityVisible() at the time of building.
            json.put("AppStatus", (MyApplication.isActivityVisible()) ? "Foreground" : "Background");
            // Fixed at "0". The only caller shown runs it right after writing UserLoggedIn as
            // false.
            json.put("IsLoggedIn", "0");
            json.put("IsConsecutiveSync", "0");
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        // Runs even after an exception, so the time is logged in every case.
        execTimeLog(logTime);
        return json;
    }

    /**
     * Logs the milliseconds since logTime and returns the current time, which could serve as the
     * start of the next measurement.
     */
    private long execTimeLog(long logTime){
        long elapsed =   System.currentTimeMillis() - logTime;
        Log.d(TAG, "Time Elapsed : " + elapsed);
        // Reassigning the parameter has no effect on the caller. Only the returned value carries
        // the new time.
        logTime =  System.currentTimeMillis();
        return logTime ;
    }

    /**
     * Returns false at the first permission that is not granted, and true when all are granted. An
     * empty list gives true.
     */
    public boolean hasPermissions(@NonNull String... requiredPermissions) {
        for (String permission : requiredPermissions) {
            // ContextCompat handles platforms without runtime permissions, where install-time
            // grants already count as granted.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A Yes/No dialog where one listener receives both buttons and branches on the button
     * constant.
     */
    private void showDialogYesNo(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mContext).setMessage(message)
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .create().show();
    }

    /**
     * Opens this app's details page in system settings, where the user can grant the storage
     * permission by hand.
     */
    private void goToSettings() {
        // The package: URI selects this app's own details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed in case mContext is not an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void SetListeners() {
    }

    /**
     * Exports in the background: it copies the database, collects local image and log file paths,
     * zips them and sends the zip. Its result string is shown in an alert when it finishes, and
     * onProgressUpdate changes the dialog message between steps.
     */
    class ExportDBTask extends AsyncTask<Void, String, String> {
        ProgressDialog pdiag = null;
        StringBuilder text = new StringBuilder();
        @Override
        protected void onPreExecute() {
            // Created on the main thread before doInBackground starts, so onProgressUpdate always
            // finds it set.
            pdiag = ProgressDialog.show(mContext, "","Loading...", true);

            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Void... params) {
            // Checked again here, since the connection can drop between the click and the start of
            // the task.
            if(AppUtils.isNetworkAvail(mContext)) {
                try {
                    List<String> FilePaths = new ArrayList<>();
                    // The zip is written to a fixed name under APP_PATH, so each export overwrites
                    // the previous archive.
                    String zipFilePath = AppMediaUtil.APP_PATH + "/ExportData.zip";
                    // Checking for External storage is available or not if available creating required photos folder
                    AppMediaUtil.createPhotoFolders();
                    // Sends "Exporting..." to onProgressUpdate, which runs on the main thread and
                    // updates the dialog.
                    publishProgress("Exporting...");

                    //Copy App DB into External Storage
                    AppUtils.copyAppDbToExternalStorage(mContext);
                    // The database path is built from the external storage root and the app name.
                    // It has to name the file that the copy call above writes, or the zip will not
                    // hold the database.
                    File DBFilepath=Environment.getExternalStorageDirectory();
                    // For example, an app name of "X" gives X_TeamKonnect.sqlite at the storage
                    // root.
                    String dbName= mContext.getResources().getString(R.string.app_name)+"_TeamKonnect.sqlite";
                    FilePaths.add(DBFilepath+"/"+dbName);

                    try {
                        // Each image source has its own try block, so a failure reading task
                        // images still lets history wall images and logs go into the zip.
                        AppUpdateTaskTimeSheetHelper udtHelperObj = new AppUpdateTaskTimeSheetHelper(mContext);
                        ArrayList<AzureUploadImage> imgsTaskList = udtHelperObj.getUpdateTaskTimeSheetImagesList();
                        if(imgsTaskList != null && imgsTaskList.size()>0) {
                            Log.d(MODULE, TAG + " Size : " + imgsTaskList.size());
                            for (AzureUploadImage uploadImage : imgsTaskList){
                                // Only local paths are kept. Null, empty and http-prefixed URLs
                                // are skipped because they are not files on the device.
                                if(uploadImage.getImageURL() != null && !uploadImage.getImageURL().equals("") && !uploadImage.getImageURL().startsWith("http")) {
                                    FilePaths.add(uploadImage.getImageURL());
                                }
                            }
                        }
                    }catch (Exception e){e.printStackTrace();}

                    try {
                        // History wall images are stored by document name. The full path is
                        // rebuilt under TeamKonnect/HistoryWall on external storage.
                        AppUpdateHistoryWallHelper udtHistoryWallHelperObj = new AppUpdateHistoryWallHelper(mContext);
                        ArrayList<HistoryWallUploadImage> imgsHistoryWallList = udtHistoryWallHelperObj.getUpdateHistoryWallImagesList();
                        if(imgsHistoryWallList != null && imgsHistoryWallList.size()>0) {
                            Log.d(MODULE, TAG + " Size : " + imgsHistoryWallList.size());
                            for (HistoryWallUploadImage uploadImage : imgsHistoryWallList){
                                // Same filter as for task images: names that are empty or start
                                // with http are skipped.
                                if(uploadImage.getDocumentName() != null && !uploadImage.getDocumentName().equals("") && !uploadImage.getDocumentName().startsWith("http")) {
                                    FilePaths.add(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/"+uploadImage.getDocumentName());
                                }
                            }
                        }
                    }catch (Exception e){e.printStackTrace();}

                    //Log Text File added to zip folder
                    FilePaths.add(AppMediaUtil.APP_PATH + "/SyncLog.txt");
                    // Both log files are added whether or not they exist.
                    FilePaths.add(AppMediaUtil.APP_PATH + "/signalR.txt");

                    // Zip all the files which have to be send until here
                    String[] paths = FilePaths.toArray(new String[FilePaths.size()]);
                    // The paths go to Compress in the order they were collected: database, task
                    // images, history wall images, then logs.
                    Compress comp = new Compress(paths, zipFilePath);
                    comp.zip();
                    // Shown once zipping has finished, before the send.
                    publishProgress("Sending email...");
                    File pinfo = new File(zipFilePath);
                    // Sends the finished zip file through BugUtils.sendEmail_DB.
                    BugUtils.sendEmail_DB(mContext, pinfo, MyApplication.isActivityVisible());

                    // Returned only when every step above completed without an exception.
                    return "Database sent successfully.";

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from copying, zipping or sending becomes the alert text, with
                    // its localized message appended.
                    return "Export DB failed - " + e.getLocalizedMessage();
                }
            }else{
                // This message matches the one confirmExportDBDialog shows when there is no
                // network before starting.
                return "Internet connection unavailable. please turn on your Network Connection.";
            }
        }

        @Override
        protected void onProgressUpdate(String... msg) {
            // Only the first message of each publishProgress call is shown.
            pdiag.setMessage(msg[0]);
            super.onProgressUpdate(msg);
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the alert, so the result is never hidden behind the
            // progress dialog.
            if (pdiag != null && pdiag.isShowing())
                pdiag.dismiss();
            // Shows the result string from doInBackground, whether success or failure, in an alert
            // titled TeamKonnect.
            AppUtils.showAlert(mActivity,"TeamKonnect", result, 0);
            super.onPostExecute(result);
        }
    }

}

/*
 * Marks one task as completed, either through the service or, when offline, directly in the local
 * database with the change queued for later upload. The networkAvail flag from the constructor
 * picks the path in doInBackground. The online path sends a GET request, reads TaskId, UserID and
 * StatusCode, and on "01" sets the local task's status to the completed status. The offline path
 * checks the current status, updates the task, upserts it into the update-task table, marks its
 * notify row as updated and writes a paired history-wall entry. All database writes run on the
 * background thread, and onPostExecute only hands the status code, ids and result code to the
 * listener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.JobTaskCompletionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes: 1 when the task was completed, 0 otherwise, 3 for an unknown response, 4 when no
 * internet is reported, 5 for malformed JSON, 6 for any other exception on the online path.
 */
public class LoadJobTaskCompletionProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadJobTaskCompletion";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    /**
     * TaskID is the local id from the constructor and keys every database write, while TaskId
     * holds the id echoed by the server and stays "" on the offline path.
     */
    String TaskID = "";
    List<Pair<String, String>> params;
    JobDetailsClass objJobDetailsCls;
    Activity mActivity;
    Fragment mFragment;
    JobTaskCompletionListener mCallBack;
    /**
     * Starts true, so the three-argument constructor always takes the online path.
     */
    private boolean network_flag = true;
    private AppTaskHelper appTaskHelper;
    private AppUpdateTaskHelper appUpdateTaskHelper;
    private AppHistoryWallHelper appHistoryWallHelper;
    private AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
    private AppTaskNotifyHelper appAppTaskNotifyHelper;
    String StatusCode = "";
    String UserID = "";
    String TaskId = "";

    public LoadJobTaskCompletionProcess(Activity activity, Fragment fragment, List<Pair<String, String>> params, JobTaskClass jobTaskClass, String url, boolean networkAvail) {
        objJobDetailsCls = new JobDetailsClass();
        this.params = new ArrayList<Pair<String, String>>(2);
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        Str_Url = url;
        this.network_flag = networkAvail;
        // The task object must be non-null, because its id is read here.
        TaskID = jobTaskClass.getTaskId();
        appTaskHelper = new AppTaskHelper(mActivity);
        appUpdateTaskHelper = new AppUpdateTaskHelper(mActivity);
        appHistoryWallHelper = new AppHistoryWallHelper(activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(activity);
        appAppTaskNotifyHelper = new AppTaskNotifyHelper(activity);
        mCallBack = (JobTaskCompletionListener) mFragment;
    }

    /**
     * Same as the JobTaskClass form, with the id taken from a TaskClass.
     */
    public LoadJobTaskCompletionProcess(Activity activity, Fragment fragment, List<Pair<String, String>> params, TaskClass uploadJobStartTimeClass, String url, boolean networkAvail) {
        objJobDetailsCls = new JobDetailsClass();
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        Str_Url = url;
        this.network_flag = networkAvail;
        TaskID = uploadJobStartTimeClass.getTaskId();
        appAppTaskNotifyHelper = new AppTaskNotifyHelper(activity);
        appTaskHelper = new AppTaskHelper(mActivity);
        appUpdateTaskHelper = new AppUpdateTaskHelper(mActivity);
        appHistoryWallHelper = new AppHistoryWallHelper(activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(activity);
        mCallBack = (JobTaskCompletionListener) mFragment;
    }

    /**
     * This form leaves network_flag true and leaves appUpdateTaskHelper null, and TaskID
     * stays "".
     */
    public LoadJobTaskCompletionProcess(Activity activity, List<Pair<String, String>> params, String url) {
        objJobDetailsCls = new JobDetailsClass();
        this.params = new ArrayList<Pair<String, String>>(2);
        this.mActivity = activity;
        this.params = params;
        Str_Url = url;
        // The cast throws ClassCastException at construction if the activity does not implement
        // JobTaskCompletionListener.
        mCallBack = (JobTaskCompletionListener) mActivity;
        appTaskHelper = new AppTaskHelper(mActivity);
        appHistoryWallHelper = new AppHistoryWallHelper(activity);
        appAppTaskNotifyHelper = new AppTaskNotifyHelper(activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(activity);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int result = 0;
        TAG = "doInBackground";
        if (network_flag) {
            try {
                ConnectionUtil connUtil = new ConnectionUtil();
                System.out.println("Job Task Completion Url - " + Str_Url);
                Str_Response = connUtil.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
                System.out.println("Job Task Completion is - " + Str_Response);
                // The connection helper reports a missing connection with "UH" or "INA", and a
                // null response reaches the else branch, where equals throws and the catch gives
                // 6.
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "Job Task Completion";
                        JSONObject jsonObject = new JSONObject(Str_Response);
                        if (jsonObject.has("TaskId"))
                            TaskId = jsonObject.getString("TaskId");
                        if (jsonObject.has("UserID"))
                            UserID = jsonObject.getString("UserID");
                        if (jsonObject.has("StatusCode"))
                            StatusCode = jsonObject.getString("StatusCode");
                        // Only "01" triggers the local update, and any other code leaves result at
                        // 0 with StatusCode passed through.
                        if (StatusCode != null && StatusCode.equals("01")) {
                            result = 1;
                            String completedDateString = "";
                            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            timeFormat.setTimeZone(TimeZone.getDefault());
                            Date dateString = null;
                            try {
                                // getTime formats in local time with no seconds, and this parser
                                // reads it as local time. The stored instant is therefore
                                // truncated to the minute.
                                dateString = timeFormat.parse(getTime());
                                completedDateString = "Date(" + dateString.getTime() + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The completed status id is looked up by its name, and the same
                            // timestamp is passed for both date arguments.
                            String completedStatusId = appTaskHelper.getCompletedStatusId("Completed");
                            // The local TaskID is used here, not the TaskId returned by the
                            // server.
                            appTaskHelper.updateTaskStatusOnSwipe(TaskID, completedStatusId, completedDateString, completedDateString, AppUtils.G_USERID);
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + je);
                        result = 5;
                    }

                } else {

                    if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                        Str_Msg = "Internet is unavailable.Check your settings.";
                        Log.e(MODULE, TAG + Str_Status);
                        result = 4;
                    } else {
                        Log.e(MODULE, TAG + " UnknownResponse");
                        Str_Msg = "Unknown Response";
                        result = 3;
                    }
                }

            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                result = 6;
            }
        } else {

            // Offline: mark the task completed locally and queue it for upload

            String completedDateString = "";
            String task_status_id = "";
            // Reading the current status first stops a task that is already completed from being
            // completed again.
            task_status_id = appTaskHelper.getTaskStatusId(TaskID);
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeFormat.setTimeZone(TimeZone.getDefault());
            Date dateString = null;
            try {
                dateString = timeFormat.parse(getTime());
                completedDateString = "Date(" + dateString.getTime() + ")";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String completedStatusId = appTaskHelper.getCompletedStatusId("Completed");

            // An already-completed task yields "07" with result 0, and nothing is written.
            if (task_status_id.equalsIgnoreCase(completedStatusId)) {
                StatusCode = "07";
            } else {
                // A return of 0 is treated as no row updated, and in that case no queue or history
                // rows are written.
                long result_update = appTaskHelper.updateTaskStatusOnSwipe(TaskID, completedStatusId, completedDateString, completedDateString, AppUtils.G_USERID);
                if (result_update != 0) {
                    result = 1;
                    // This is the database TaskClass, fully qualified because the imported
                    // TaskClass belongs to another package.
                    com.ixbevia.teamkonnect.database.classes.TaskClass taskClass = appTaskHelper.getTask(TaskID);
                    if (result_update != 0) {
                        // Updates the queued row if one exists and adds it otherwise, so each task
                        // has at most one pending upload row.
                        if (appUpdateTaskHelper.isUpdateTaskAvailable(TaskID)) {
                            long val = appUpdateTaskHelper.updateUpdateTaskDetail(TaskID, taskClass);
                            if (val != 0) {
                                StatusCode = "01";
                            } else {
                                result = 0;
                            }
                        } else {
                            // The code treats -1 from the insert as failure and any other value as
                            // success.
                            long addUpdate = appUpdateTaskHelper.addUpdateTask(taskClass);
                            if (addUpdate != -1) {
                                StatusCode = "01";
                            } else {
                                // A failed queue write sets result to 0, but the notify update and
                                // the history rows below are still written.
                                result = 0;
                            }
                        }
                    } else {
                        result = 0;
                    }
                    // The modified date uses GMT with seconds, unlike the minute-precision local
                    // completion date above.
                    SimpleDateFormat timeFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    timeFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date modifiedDateDate = null;
                    try {
                        modifiedDateDate = timeFormat2.parse(getTimePlusOneSecond(0));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Parsing the GMT string back in GMT gives the current instant truncated to
                    // the second, stored as "Date(millis)".
                    String modifiedDate = "Date(" + modifiedDateDate.getTime() + ")";
                    String Str_HistoryWall_Guid = AppUtils.createUniqueId(); // HistoryWall Guid
                    appAppTaskNotifyHelper.updateAsUpdatedTaskNotify(TaskID);
                    // Both objects share one Guid, so the displayed entry and its queued upload
                    // copy describe the same change.
                    HistoryWallClass historyWallClass = new HistoryWallClass(Str_HistoryWall_Guid + "", "6", TaskID, "", "12", "Task status changed to Completed", "", AppUtils.G_USERID, modifiedDate, "", "", 0 + "", 0);
                    appHistoryWallHelper.addHistoryWall(historyWallClass);
                    HistoryWallClass updateHistoryWallClass = new HistoryWallClass(Str_HistoryWall_Guid + "", "6", TaskID, "", "12", "Task status changed to Completed", "", AppUtils.G_USERID, modifiedDate, "", "", 0 + "", 0);
                    appUpdateHistoryWallHelper.addUpdateHistoryWall(updateHistoryWallClass);
                } else {
                    result = 0;
                }
            }
        }
        return result;

    }

    @SuppressLint("SimpleDateFormat")
    public String getTime() {
        // Formats in the default zone to the minute, which matches the parsers that read it back
        // and drops the seconds.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return timeFormat.format(new Date());
    }

    /**
     * Adds secondsToBeAdded seconds to now and formats in GMT, e.g. 0 gives the current second;
     * the int product overflows above 2147483 seconds.
     */
    public String getTimePlusOneSecond(int secondsToBeAdded) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        long mseconds = (new Date().getTime());
        return timeFormat.format((new Date(mseconds + (secondsToBeAdded * 1000))));
    }

    /**
     * Formats in the device's default time zone with seconds.
     */
    public String getTimeWithSeconds() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timeFormat.format(new Date());
    }

    @Override
    protected void onPostExecute(Integer bool) {
        super.onPostExecute(bool);
        System.out.println("result : " + bool);
        // Both branches make the same call with true as the first argument, passing the server's
        // TaskId, which is "" after an offline run.
        if (bool == 1) {
            mCallBack.onJobTaskCompletionLoaded(true, StatusCode, UserID, TaskId, bool);
        } else {
            mCallBack.onJobTaskCompletionLoaded(true, StatusCode, UserID, TaskId, bool);
        }
    }
}

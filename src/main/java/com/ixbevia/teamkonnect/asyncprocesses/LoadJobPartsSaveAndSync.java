/*
 * Uploads a job's parts-completed state with a GET request on a background thread, then records
 * the outcome in the local database on the UI thread. doInBackground calls the service and stores
 * JobId, UserID, StatusCode and an optional HistoryWallDetails array in fields. onPostExecute
 * reads those fields while the progress dialog opened in onPreExecute is still showing, marks the
 * job parts completed, queues the job in the update-jobs table, and writes history-wall rows,
 * either from the server array or as one locally built entry. The listener, taken from the
 * fragment or the activity, is called last with the status code, ids and result code.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobPartsHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateJobsHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.UpdateJobClass;
import com.ixbevia.teamkonnect.listeners.JobPartsSaveAndSyncListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes from doInBackground: 0 when the response parsed, 3 for an unknown response, 4 when
 * no internet is reported, 5 for malformed JSON, 6 for any other exception.
 */
public class LoadJobPartsSaveAndSync extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadJobPartsSaveAndSyncAsynClass";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    List<Pair<String, String>> params;
    Activity mActivity;
    Fragment mFragment;
    JobPartsSaveAndSyncListener mCallBack;
    ArrayList<JobPartsClass> jobPartsObjects;
    ProgressDialog dialog;
    private AppUpdateJobsHelper appUpdateJobsHelper;
    private AppJobPartsHelper appJobPartsHelper;
    AppHistoryWallHelper appHistoryWallHelper;
    AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
    /**
     * Stays null unless the response carried HistoryWallDetails, and that choice picks the
     * history-wall branch in onPostExecute.
     */
    JSONArray historyWallJsonArray;
    /**
     * Holds the server's code until onPostExecute overwrites it with "01".
     */
    String StatusCode = "";
    String UserID = "";
    String JobID = "";

    public LoadJobPartsSaveAndSync(Activity activity, Fragment fragment, List<Pair<String, String>> params, String url) {

        dialog = null;
        this.params = new ArrayList<Pair<String, String>>(2);
        jobPartsObjects = new ArrayList<JobPartsClass>();
        historyWallJsonArray = null;
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        appUpdateJobsHelper = new AppUpdateJobsHelper(mActivity);
        appJobPartsHelper = new AppJobPartsHelper(mActivity);
        Str_Url = url;
        // The cast throws ClassCastException at construction if the fragment does not implement
        // JobPartsSaveAndSyncListener.
        mCallBack = (JobPartsSaveAndSyncListener) mFragment;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
    }

    public LoadJobPartsSaveAndSync(Activity activity, List<Pair<String, String>> params, String url) {

        dialog = null;
        this.params = new ArrayList<Pair<String, String>>(2);
        jobPartsObjects = new ArrayList<JobPartsClass>();
        historyWallJsonArray = null;
        this.mActivity = activity;
        this.params = params;
        Str_Url = url;
        appUpdateJobsHelper = new AppUpdateJobsHelper(mActivity);
        appJobPartsHelper = new AppJobPartsHelper(mActivity);
        // Same cast as the fragment form, but the activity must implement the listener.
        mCallBack = (JobPartsSaveAndSyncListener) mActivity;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
    }

    @Override
    protected void onPreExecute() {
        // The database work in onPostExecute runs only while this dialog is still showing.
        dialog = ProgressDialog.show(mActivity, "", "Uploading Job Parts Work Completed... Please Wait", true);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int result = 0;
        TAG = "doInBackground";
        try {
            ConnectionUtil connUtil = new ConnectionUtil();
            System.out.println("Str_Job Parts Url - " + Str_Url);
            // The connection helper reports a missing connection by returning "UH" or "INA"
            // instead of a body, and both are checked below.
            Str_Response = connUtil.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
            System.out.println("Login Response is - " + Str_Response);
            // A null response falls to the else branch, where the equals call throws and the outer
            // catch turns it into result 6.
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "Job Parts Save and Sync Response";
                    JSONObject jsonObject = new JSONObject(Str_Response);
                    // Every key is optional, and a missing one leaves its field at "".
                    if (jsonObject.has("JobId"))
                        JobID = jsonObject.getString("JobId");
                    if (jsonObject.has("UserID"))
                        UserID = jsonObject.getString("UserID");
                    if (jsonObject.has("StatusCode"))
                        StatusCode = jsonObject.getString("StatusCode");
                    if (jsonObject.has("HistoryWallDetails")) {
                        historyWallJsonArray = jsonObject.getJSONArray("HistoryWallDetails");
                    }
                    // A parsed response gives 0 whatever StatusCode says, so the listener has to
                    // judge success by the status code.
                    result = 0;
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
            // Any other failure, including network errors thrown by the call, ends here with
            // result 6.
            result = 6;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // The block dismisses the dialog at its end, so the local writes happen at most once per
        // run.
        if (dialog.isShowing()) {
            // Job and user ids come from the request parameters, not from the response, so params
            // needs at least three entries or get throws IndexOutOfBoundsException.
            Pair<String, String> Param1 = params.get(1); //JobId
            String ParamName = Param1.first;
            String jobId = Param1.second;
            Pair<String, String> Param2 = params.get(2); //userId
            String ParamName1 = Param2.first;
            String userId = Param2.second;
            // This uses the server's StatusCode, because the field is only forced to "01" further
            // down.
            appJobPartsHelper.updateJobPartsworkCompleted(jobId, userId, StatusCode);
            // Updates the row when one already exists and inserts otherwise, which keeps one
            // pending update entry per job.
            if (appUpdateJobsHelper.isUpdateJobAvailable(jobId)) {
                appUpdateJobsHelper.updateUpdateJobClass(new UpdateJobClass(jobId, userId));
            } else {
                appUpdateJobsHelper.addUpdateJob(new UpdateJobClass(jobId, userId));
            }
            // With no history array from the server, one local "Job Updated" entry is written to
            // both the history wall and its upload table.
            if (historyWallJsonArray == null) {
                String Str_HistoryWall_Guid = AppUtils.createUniqueId(); // HistoryWall Guid
                String createdDate = "";
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Long tsLong = System.currentTimeMillis();
                String ts = tsLong.toString();
                Date dateString = null;
                try {
                    // getTimePlusOneSecond(0) formats now in GMT to whole seconds, and parsing it
                    // back in GMT gives the instant truncated to the second, e.g. ...12345 ms
                    // becomes ...12000 and is stored as "Date(...12000)".
                    dateString = timeFormat.parse(getTimePlusOneSecond(0));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                createdDate = "Date(" + dateString.getTime() + ")";
                // The two objects are identical and share one Guid, so the displayed row and the
                // queued upload row describe the same entry; the last argument is 1 here and 0 for
                // rows taken from the server.
                HistoryWallClass historyWallClass = new HistoryWallClass(Str_HistoryWall_Guid + "", "5", jobId, "", "12", "Job Updated", "", AppUtils.G_USERID, createdDate, "", "", 0 + "",
                        1);
                appHistoryWallHelper.addHistoryWall(historyWallClass);
                HistoryWallClass updateHistoryWallClass = new HistoryWallClass(Str_HistoryWall_Guid + "", "5", jobId, "", "12", "Job Updated", "", AppUtils.G_USERID, createdDate, "", "", 0 + "",
                        1);
                appUpdateHistoryWallHelper.addUpdateHistoryWall(updateHistoryWallClass);
            } else {
                try {
                    int historyWallLength = 0;
                    if (historyWallJsonArray.length() > 0) {
                        for (historyWallLength = 0; historyWallLength < historyWallJsonArray.length(); historyWallLength++) {
                            JSONObject historyDetailsObject = historyWallJsonArray.getJSONObject(historyWallLength);
                            // Empty objects are skipped, and getString throws on a missing key,
                            // which ends the loop through the catch and keeps rows added so far.
                            if (historyDetailsObject != null && historyDetailsObject.length() > 0) {
                                String Str_ActionComments = historyDetailsObject.getString("ActionComments");
                                String Str_ActionType = historyDetailsObject.getString("ActionType");
                                String Str_CreatedBy = historyDetailsObject.getString("CreatedBy");
                                String Str_CreatedDate = historyDetailsObject.getString("CreatedDate");
                                String Str_DocumentName = historyDetailsObject.getString("DocumentName");
                                String Str_EntityID = historyDetailsObject.getString("EntityID");
                                String Str_HistoryWallID = historyDetailsObject.getString("HistoryWallID");
                                String Str_IsDeleted = historyDetailsObject.getString("IsDeleted");
                                String Str_ModifiedBy = historyDetailsObject.getString("ModifiedBy");
                                String Str_ModifiedDate = historyDetailsObject.getString("ModifiedDate");
                                String Str_RecordID = historyDetailsObject.getString("RecordID");
                                String Str_TOUser = historyDetailsObject.getString("TOUser");
                                HistoryWallClass historyWallClass = new HistoryWallClass(Str_HistoryWallID + "", Str_EntityID + "", Str_RecordID + "", Str_TOUser + "", Str_ActionType + "", Str_ActionComments, Str_DocumentName, Str_CreatedBy + "", Str_CreatedDate,
                                        Str_ModifiedBy + "", Str_ModifiedDate, Str_IsDeleted + "",
                                        0);
                                // Server rows go only to the history wall, not to the upload
                                // table.
                                appHistoryWallHelper.addHistoryWall(historyWallClass);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // Whenever the local block ran, the listener receives "01" regardless of the code the
            // server sent.
            StatusCode = "01";
            dialog.dismiss();
        }
        // Both branches make the same call with true as the first argument, and only result
        // differs.
        if (result == 1) {
            mCallBack.onJobPartsSaveAndSyncLoaded(true, StatusCode, UserID, JobID, result);
        } else {
            mCallBack.onJobPartsSaveAndSyncLoaded(true, StatusCode, UserID, JobID, result);
        }
    }

    /**
     * Adds secondsToBeAdded seconds to now and formats in GMT, e.g. 5 gives now plus 5000 ms; the
     * int product overflows above 2147483 seconds.
     */
    public String getTimePlusOneSecond(int secondsToBeAdded) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        long mseconds = (new Date().getTime());
        return timeFormat.format((new Date(mseconds + (secondsToBeAdded * 1000))));
    }

    /**
     * Formats in the device's default time zone, unlike getTimePlusOneSecond, which uses GMT.
     */
    public String getTimeWithSeconds() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timeFormat.format(new Date());
    }

}

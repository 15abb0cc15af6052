/*
 * Signs off work for one or more task time sheets. When online it calls the web service with a GET
 * request; when offline it marks the local rows directly and queues them in the update table for
 * later sync. The constructor stores the request parameters, URL and mode, and casts the host
 * fragment or activity to the listener. onPreExecute shows a blocking progress dialog,
 * doInBackground does the network or database work and fills the status fields, and onPostExecute
 * dismisses the dialog and hands those fields plus an integer result code to the listener. Request
 * parameters are read by position, so callers must keep the expected order.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.WorkSignOffListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Convert2Diamond")
public class LoadWorkSignOffProcess extends AsyncTask<Void, Void, Integer> {

    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    /**
     * Replaced by the caller's list in both constructors; doInBackground reads it by index up to
     * 4, so it needs at least five pairs whenever those reads happen.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    public static final String MODULE = "LoadWorkSignOffProcess";
    /**
     * Static, so one value is shared by every instance; it only prefixes log messages with the
     * current stage.
     */
    public static String TAG = "";
    WorkSignOffListener mCallBack;
    AppTaskTimeSheetHelper appTaskTimeSheetHelper;
    AppUpdateTaskTimeSheetHelper appUpdateTaskTimeSheetHelper;
    /**
     * Filled from the server JSON in online mode, while offline mode sets only StatusCode; all
     * four go to the listener and stay empty when not set.
     */
    String StatusCode = "", UserID = "", TaskID = "", TimeSheetID = "";
    /**
     * True selects the network path in doInBackground; the second constructor never sets it, so it
     * keeps its default false and that task runs offline.
     */
    boolean network_flag;

    /**
     * The fragment must implement WorkSignOffListener, otherwise the cast throws
     * ClassCastException here; the activity is the context for the dialog, the network call and
     * both database helpers.
     */
    public LoadWorkSignOffProcess(Activity activity, Fragment mFragment,
                                  List<Pair<String, String>> listParams, String StrUrl,
                                  boolean onLineoffLine) {
        this.mActivity = activity;
        this.mFragment = mFragment;
        this.params = listParams;
        this.Str_Url = StrUrl;
        this.network_flag = onLineoffLine;
        mCallBack = (WorkSignOffListener) mFragment;
        appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
        appUpdateTaskTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(mActivity);
    }

    /**
     * Activity-only variant: the activity itself must implement WorkSignOffListener, and
     * network_flag stays false, so only the offline database update runs.
     */
    public LoadWorkSignOffProcess(Activity activity, List<Pair<String, String>> listParams, String StrUrl) {
        this.mActivity = activity;
        this.params = listParams;
        this.Str_Url = StrUrl;
        mCallBack = (WorkSignOffListener) mActivity;
        appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
        appUpdateTaskTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(mActivity);
    }


    @Override
    protected void onPreExecute() {
        // Indeterminate dialog that stays up for the whole background run and is dismissed in
        // onPostExecute.
        dialog = ProgressDialog.show(mActivity, "",
                "Uploading Work SignOff... Please Wait", true);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        int result = 0;

        if (network_flag) {
            try {
                ConnectionUtil cutil = new ConnectionUtil();
                System.out.println("Work SignOff Url - " + Str_Url);
                // GET request carrying the caller's parameter pairs; the helper returns the body,
                // or the marker strings UH or INA, which the branches below treat as no
                // connection.
                Str_Response = cutil.makeServiceCall(Str_Url, ConnectionUtil.GET,
                        this.params, mActivity);
                System.out.println("Work SignOff Response is - " + Str_Response);
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                    try {
                        TAG = "Work SignOff Response";
                        JSONObject jobj = new JSONObject(Str_Response);
                        // Each key is optional; a missing key leaves the field at its previous
                        // value, which is empty for a fresh task.
                        if (jobj.has("TaskID")) {
                            TaskID = jobj.getString("TaskID");
                        }
                        if (jobj.has("TimeSheetID")) {
                            TimeSheetID = jobj.getString("TimeSheetID");
                        }
                        if (jobj.has("UserID")) {
                            UserID = jobj.getString("UserID");
                        }
                        if (jobj.has("StatusCode")) {
                            StatusCode = jobj.getString("StatusCode");
                        }
                        /*
                        * Update Work SignOff status to local DB ...*/
                        if (StatusCode.equals("01")) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                            Date date = null;
                            try {
                                // Formats the current GMT time and parses it back with the same
                                // pattern, which gives a Date truncated to whole seconds; for
                                // example, a time 12.345 s past the minute becomes 12.000 s.
                                date = dateFormat.parse(getTime());
                            } catch (ParseException err) {
                                err.printStackTrace();
                            }
                            // Stored in the time sheet row as the text Date(<epoch milliseconds>).
                            String date1 = "Date(" + date.getTime() + ")";
                            // Online parameter layout: index 2 holds the task/project list, 3 the
                            // time sheet date and 4 the user id; TaskID and UserID from the
                            // response are passed alongside them.
                            String Str_TimeSheetDate = this.params.get(3).second;
                            String Str_UserId = this.params.get(4).second;
                            String Str_TaskId_ProjectID = this.params.get(2).second;
                            // The list is comma-separated taskId:projectId pairs; for example,
                            // "T10:4,T11:5" yields updates for T10 with project 4 and T11 with
                            // project 5, and empty pieces are skipped by the length check.
                            String[] Arr_TaskIdProjectId = Str_TaskId_ProjectID.split(",");
                            if (Arr_TaskIdProjectId != null) {
                                if (Arr_TaskIdProjectId.length > 0) {
                                    for (int i = 0; i < Arr_TaskIdProjectId.length; i++) {
                                        if (Arr_TaskIdProjectId[i] != null) {
                                            if (Arr_TaskIdProjectId[i].length() > 0) {

                                                String[] Arr_obj = Arr_TaskIdProjectId[i].split(":");
                                                // Entries whose task part is empty or a single
                                                // character are skipped; the project part must parse
                                                // as an integer after trimming.
                                                if (Arr_obj[0].length() > 1) {
                                                    String Str_TaskID = Arr_obj[0];
                                                    int Int_ProjectID = Integer.parseInt(Arr_obj[1].trim());
                                                    appTaskTimeSheetHelper.updateTaskTimeSheetForSignleWorkSignOffStatus(Str_TaskID, TaskID, date1, UserID, Str_UserId, Str_TimeSheetDate, Int_ProjectID);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // Reached for any parsed response, whether or not the status was 01.
                        result = 0;
                    } catch (JSONException je) {
                        je.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + je);
                        result = 5;
                    }
                } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    Log.e(MODULE, TAG + Str_Status);
                    result = 4;
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    result = 3;
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                result = 6;
            }
        } else {

            /*
            * FOR OFFINE MODE UPDATE THE LOCAL DB USER DATA*/

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date date = null;

            try {
                date = dateFormat.parse(getTime());
            } catch (ParseException err) {
                err.printStackTrace();
            }
            String date1 = "Date(" + date.getTime() + ")";
            // Offline parameter layout: 0 user id, 1 task id, 2 the same taskId:projectId list as
            // online, 3 time sheet date, 4 email id.
            String Str_UserId = this.params.get(0).second;
            String Str_TaskID = this.params.get(1).second;
            String Str_TimeSheetDate = this.params.get(3).second;
            String Str_EmailId = this.params.get(4).second;
            String Str_TaskId_ProjectID = this.params.get(2).second;
            String[] Arr_TaskIdProjectId = Str_TaskId_ProjectID.split(",");
            if (Arr_TaskIdProjectId != null) {
                if (Arr_TaskIdProjectId.length > 0) {
                    for (int i = 0; i < Arr_TaskIdProjectId.length; i++) {
                        if (Arr_TaskIdProjectId[i] != null) {
                            if (Arr_TaskIdProjectId[i].length() > 0) {

                                String[] Arr_obj = Arr_TaskIdProjectId[i].split(":");
                                if (Arr_obj[0].length() > 1) {
                                    String Str_TaskID1 = Arr_obj[0];
                                    int Int_ProjectID = Integer.parseInt(Arr_obj[1].trim());

                                    // Marks the local time sheet as signed off; a return of 0 is
                                    // treated as nothing updated and stops the loop with result 3.
                                    long res = appTaskTimeSheetHelper.updateTaskTimeSheetForSignleWorkSignOffStatus(Str_TaskID1, Str_TaskID, date1, Str_UserId, Str_EmailId, Str_TimeSheetDate, Int_ProjectID);

                                    if (res != 0) {
                                        long res1 = 0;
                                        // Re-reads the updated row and copies it into the update
                                        // table, overwriting an existing queued entry for the task
                                        // or adding a new one, so the sign-off can be sent later.
                                        TaskTimeSheetClass taskTimeSheetClass = appTaskTimeSheetHelper.getTaskTimeSheet(Str_TaskID1);
                                        if (appUpdateTaskTimeSheetHelper.isUpdateTaskTimeSheetAvailable(Str_TaskID1)) {
                                            res1 = appUpdateTaskTimeSheetHelper.updateUpdateTaskTimeSheet(Str_TaskID1, taskTimeSheetClass);
                                        } else {
                                            res1 = appUpdateTaskTimeSheetHelper.addUpdateTaskTimeSheet(taskTimeSheetClass);
                                        }

                                        /*
                                        * Stop at the first time sheet that could not be queued for sync*/

                                        if (res1 != -1) {
                                            StatusCode = "01";
                                            result = 1;
                                        } else {
                                            StatusCode = "";
                                            result = 3;
                                            break;
                                        }
                                    } else {
                                        StatusCode = "";
                                        result = 3;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // Guarded by isShowing so a dialog that is already closed is not dismissed again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Both branches pass true as the first argument, so the listener tells outcomes apart by
        // the result code and StatusCode.
        if (result == 1) {
            mCallBack.onWorkSignOffLoaded(true, StatusCode, UserID, TaskID, TimeSheetID, result);
        } else {
            mCallBack.onWorkSignOffLoaded(true, StatusCode, UserID, TaskID, TimeSheetID, result);
        }
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss in GMT; doInBackground parses this back with the same
     * pattern and zone.
     */
    public String getTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        String date1 = dateFormat.format(date);
        return date1;
    }
}

/*
 * Background task that fetches history-wall records with a GET request, parses the JSON array
 * reply into HistoryWallClass objects and reports them to the caller. Every constructor casts its
 * fragment, activity or context to both listener interfaces, so the caller must implement both.
 * Before work starts the status listener is told false. doInBackground then fills the list and
 * picks a result code, and onPostExecute tells the status listener true before handing over the
 * list and code.
 */
package com.ixbevia.teamkonnect.offline.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadOfflineHistoryWallList extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadOfflineHistoryWallListAsynClass";

    /**
     * Static, so all instances share it; doInBackground overwrites it to label log lines by stage.
     */
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_DialogMsg = "";
    int connectionType = 0;
    /**
     * Default request parameters; each constructor replaces them with its argument.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    OfflienHistoryWallListListener mCallBack;
    DownloadHistoryWallListListener mCallBackStatus;
    /**
     * Filled on the background thread and only read in onPostExecute, after the work has finished.
     */
    ArrayList<HistoryWallClass> Lst_OfflineHistoryWall = new ArrayList<HistoryWallClass>();

    /**
     * Only this constructor sets connectionType; the other two leave it at 0.
     */
    public LoadOfflineHistoryWallList(Activity activity, Fragment fragment, List<Pair<String, String>> parameters, String dialogmsg, int connectionType) {
        mActivity = activity;
        mFragment = fragment;
        // The field is non-null at this point, so the argument is always assigned, null included.
        if (params != null) {
            params = parameters;
        }
        // Throws ClassCastException here if the fragment lacks either listener interface.
        mCallBack = (OfflienHistoryWallListListener) mFragment;
        mCallBackStatus = (DownloadHistoryWallListListener) mFragment;
        Str_DialogMsg = dialogmsg;
        this.connectionType = connectionType;
    }

    public LoadOfflineHistoryWallList(Activity activity, List<Pair<String, String>> parameters, String dialogmsg) {
        mActivity = activity;
        if (params != null) {
            params = parameters;
        }
        mCallBack = (OfflienHistoryWallListListener) mActivity;
        mCallBackStatus = (DownloadHistoryWallListListener) mActivity;
        Str_DialogMsg = dialogmsg;
    }

    /**
     * mActivity stays null on this path and is passed as-is to makeServiceCall.
     */
    public LoadOfflineHistoryWallList(Context context, List<Pair<String, String>> parameters, String dialogmsg) {
        if (params != null) {
            params = parameters;
        }
        mCallBack = (OfflienHistoryWallListListener) context;
        mCallBackStatus = (DownloadHistoryWallListListener) context;
        Str_DialogMsg = dialogmsg;
    }


    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; false marks the download as in progress.
        mCallBackStatus.onDownloadHistoryWallListLoaded(false);
    }

    // Result codes: 1 = loaded, 2 = empty list, 3 = unknown response, 4 = no connection, 5 = parse error, 6 = request failed
    @Override
    protected Integer doInBackground(Void... arg0) {
        int result = 0;
        long StartTime, EndTime;
        TAG = "doInBackground";
        try {
            StartTime = System.currentTimeMillis();
            ConnectionUtil util = new ConnectionUtil();

            String Str_OfflineTaskList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
            // Type 1 reassigns the same address, so both connection types hit one endpoint.
            if (connectionType == 1) {
                Str_OfflineTaskList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
            }

            System.out.println("Str_OfflineTaskList Url - " + Str_OfflineTaskList);
            // Blocking call on the worker thread; a reply of "UH" or "INA" is treated below as no
            // connection (code 4).
            Str_Response = util.makeServiceCall(Str_OfflineTaskList, ConnectionUtil.GET, params, mActivity);
            System.out.println("OfflineTask List Response is - " + Str_Response);

            // Logs request time, then restarts the clock so the second log covers parsing.
            EndTime = System.currentTimeMillis() - StartTime;
            Log.d(MODULE, TAG + "-" + EndTime);
            StartTime = System.currentTimeMillis();

            // A null reply fails this test and then throws in equals below, so it lands in the
            // outer catch with code 6.
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {

                    TAG = "OfflineHistoryWall List Response";
                    // The reply must be a top-level JSON array; any other text throws
                    // JSONException and yields code 5.
                    JSONArray array = new JSONArray(Str_Response);
                    Log.d(MODULE, TAG + "- Data Count - " + array.length());

                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // getString throws if a key is missing, ending the loop with code 5
                            // while records parsed before it stay in the list. Values are read as
                            // strings whatever their JSON type.
                            HistoryWallClass hwc = new HistoryWallClass(
                                    object.getString("HistoryWallID"),
                                    object.getString("EntityID"),
                                    object.getString("RecordID"),
                                    object.getString("TOUser"),
                                    object.getString("ActionType"),
                                    object.getString("ActionComments"),
                                    object.getString("DocumentName"),
                                    object.getString("CreatedBy"),
                                    object.getString("CreatedDate"),
                                    object.getString("ModifiedBy"),
                                    object.getString("ModifiedDate"),
                                    object.getString("IsDeleted"),
                                    0);
                            Lst_OfflineHistoryWall.add(hwc);
                        }
                        result = 1;
                    } else if (array.length() == 0) {
                        result = 2;
                        Str_Msg = Str_Status;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = 5;
                    Str_Msg = "Unknown Response";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                }
            } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                result = 4;
                Str_Msg = "Internet is unavailable.Check your settings.";
                Log.e(MODULE, TAG + Str_Status);
            } else {
                result = 3;
                Str_Msg = "Unknown Response";
                Log.e(MODULE, TAG + " UnknownResponse");
            }

            EndTime = System.currentTimeMillis() - StartTime;
            Log.d(MODULE, TAG + "-" + EndTime);
        } catch (Exception e) {
            result = 6;
            Str_Msg = "Internet is unavailable.";
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // Sent for every result code, before the list is delivered, so the status listener cannot
        // tell success from failure.
        mCallBackStatus.onDownloadHistoryWallListLoaded(true);
        // isLoaded is true only for result 1. On failure the list may be empty or partly filled.
        if (result == 1)
            mCallBack.onOfflienHistoryWallListLoaded(true, Lst_OfflineHistoryWall, result);
        else
            mCallBack.onOfflienHistoryWallListLoaded(false, Lst_OfflineHistoryWall, result);
    }
}

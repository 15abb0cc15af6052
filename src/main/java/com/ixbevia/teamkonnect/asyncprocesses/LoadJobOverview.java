/*
 * Fetches one job's overview details from a web service on a background thread and passes them to
 * a JobOverviewListener, which is the fragment or the activity depending on the constructor. The
 * response must be a JSON array of objects with ten required fields, and each object is copied
 * into a fresh JobOverviewClass held in objJobOverviewCls. onPreExecute always shows a progress
 * dialog, and onPostExecute dismisses it and reports a success flag plus the result code: 1
 * loaded, 2 empty array, 3 unknown, 4 no connection, 5 bad JSON, 6 other exception.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import com.ixbevia.teamkonnect.listeners.JobOverviewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobOverview extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadJobOAsynClass";
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
            Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    JobOverviewListener mCallBack;
    /**
     * Initialized so the listener never receives null, even when nothing is parsed.
     */
    JobOverviewClass objJobOverviewCls = new JobOverviewClass();
    ProgressDialog mProgressDialog;

    /**
     * The fragment must implement JobOverviewListener, or the cast throws ClassCastException.
     */
    public LoadJobOverview(Activity activity, Fragment fragment,
                           List<Pair<String, String>> params, String url) {

        mActivity = activity;
        mFragment = fragment;
        this.params = params;
        Str_Url = url;
        mCallBack = (JobOverviewListener) fragment;
    }

    /**
     * Here the activity itself must implement JobOverviewListener.
     */
    public LoadJobOverview(Activity activity,
                           List<Pair<String, String>> params, String url) {

        mActivity = activity;
        this.params = params;
        Str_Url = url;
        mCallBack = (JobOverviewListener) activity;
    }

    @Override
    protected void onPreExecute() {

        // Shown unconditionally, so mActivity must be a live activity.
        dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);

    }

    @Override
    protected Integer doInBackground(Void... arg0) {
        TAG = "doInBackground";
        int i = 0;
        try {

            ConnectionUtil util = new ConnectionUtil();
            System.out.println("Str_Job Overview Url - " + Str_Url);

            Str_Response = util.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);
            i = 1;

            System.out.println("Login Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH")
                    && !Str_Response.equals("INA")) {
                try {
                    TAG = "Job Overview Response";
                    // UH and INA were already excluded above. Any other text that is not a JSON
                    // array goes to the catch with code 5.
                    JSONArray jarray = new JSONArray(Str_Response);

                    if (jarray.length() > 0) {

                        // Each element replaces objJobOverviewCls, so when there are several
                        // objects only the last one reaches the listener. A three-element array
                        // reports the third.
                        for (int j = 0; j < jarray.length(); j++) {
                            JSONObject jsonObject = jarray.getJSONObject(j);

                            objJobOverviewCls = new JobOverviewClass();
                            // getString throws on any missing key, which sends control to the
                            // catch with code 5. objJobOverviewCls then holds the partly filled
                            // object created just above.
                            objJobOverviewCls.setJobId(jsonObject
                                    .getString("JobId"));
                            objJobOverviewCls.setCustomerName(jsonObject
                                    .getString("CustomerName"));
                            objJobOverviewCls.setPONumber(jsonObject
                                    .getString("PONumber"));
                            objJobOverviewCls.setJobRefNo(jsonObject
                                    .getString("JobRefNo"));
                            objJobOverviewCls.setAddress(jsonObject
                                    .getString("Address"));
                            objJobOverviewCls.setRequestedBy(jsonObject
                                    .getString("RequestedBy"));
                            objJobOverviewCls.setRequestedContactNo(jsonObject
                                    .getString("RequestedContactNo"));
                            objJobOverviewCls.setJobDescription(jsonObject
                                    .getString("JobDescription"));
                            objJobOverviewCls.setLatitude(jsonObject
                                    .getString("Latitude"));
                            objJobOverviewCls.setLongitude(jsonObject
                                    .getString("Longitude"));
                        }
                        i = 1;
                    } else if (jarray.length() == 0) {
                        i = 2;
                        // An empty array gives code 2 and copies Str_Status into the message.
                        Str_Msg = Str_Status;

                    } else {
                        i = 0;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Unknown Response";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    i = 5;
                }
            } else {
                // A null response reaches this check and throws, which the outer catch reports as
                // code 6.
                if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    i = 4;
                    Log.e(MODULE, TAG + Str_Status);

                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    i = 3;
                    Str_Msg = "Unknown Response";

                }

            }
        } catch (Exception e) {
            // Catches whatever escapes the inner handler, including failures inside
            // makeServiceCall, and maps it to code 6.
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 6;
        }
        return i;

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // On failure the listener receives false and the initial empty
        // JobOverviewClass.
        if (result == 1) {
            mCallBack.onJobOverviewLoaded(true, objJobOverviewCls, result);

        } else
            mCallBack.onJobOverviewLoaded(false, objJobOverviewCls, result);

    }

}

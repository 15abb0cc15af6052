/*
 * Uploads tagged image details as a JSON array in a POST to the service's PostAssetsJsonDetails
 * endpoint and reports the outcome to a listener. The constructor stores the JSON body, the extra
 * parameter pairs and the host, which must implement PostTaggedImagesDataListener. doInBackground
 * makes the call and maps the response's StatusCode to an integer, and onPostExecute passes a
 * success flag and that integer to the listener. No progress dialog appears, since onPreExecute is
 * empty.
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
import com.ixbevia.teamkonnect.listeners.PostTaggedImagesDataListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostTaggedImagesData extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "PostTaggedImagesDataAsynClass";
    /**
     * Static, so one value is shared by every instance; it only prefixes log messages.
     */
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_DialogMsg = "";
    List<Pair<String, String>> params;
    Activity mActivity;
    Fragment mFragment;
    PostTaggedImagesDataListener mCallBack;
    /**
     * Request body sent with the POST; it stays null when the constructor receives null.
     */
    JSONArray jsonparams;

    /**
     * The target fragment must implement PostTaggedImagesDataListener, or the cast throws
     * ClassCastException here.
     */
    public PostTaggedImagesData(Activity activity, Fragment mTargetFragment, JSONArray TimeSheetParams, String Msg, List<Pair<String, String>> listParams) {
        this.mActivity = activity;
        this.mFragment = mTargetFragment;
        if (TimeSheetParams != null)
            this.jsonparams = TimeSheetParams;
        this.params = listParams;
        mCallBack = (PostTaggedImagesDataListener) mTargetFragment;
        Str_DialogMsg = Msg;
    }

    /**
     * Activity-only variant in which the activity itself receives the callback.
     */
    public PostTaggedImagesData(Activity mActivityPhoneNormal, JSONArray TimeSheetParams, String Msg, List<Pair<String, String>> listParams) {
        this.mActivity = mActivityPhoneNormal;
        if (TimeSheetParams != null)
            this.jsonparams = TimeSheetParams;
        this.params = listParams;
        mCallBack = (PostTaggedImagesDataListener) mActivityPhoneNormal;
        Str_DialogMsg = Msg;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        int result = 0;

        try {
            ConnectionUtil cutil = new ConnectionUtil();
            String StringUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostAssetsJsonDetails?";
            System.out.println("Str_PostTaggedImagesData Url - " + StringUrl);
            // Sends the parameter pairs and the JSON array through the helper's JSON POST call,
            // using the application context.
            Str_Response = cutil.postServiceCallJSON(mActivity.getApplicationContext(), StringUrl,
                    2, this.params, jsonparams);
            System.out.println("PostTaggedImagesData List Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("")) {
                JSONObject jobj = new JSONObject(Str_Response);
                // Str_Response is reused to hold just the status code; getString throws when the
                // key is missing, which lands in the catch with result 5.
                Str_Response = jobj.getString("StatusCode");
                if (Str_Response.equals("01")) {
                    result = 1;
                } else if (Str_Response.equals("02")) {
                    result = 2;
                } else if (Str_Response.equals("03")) {
                    result = 3;
                }
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Unknown Response";
                result = 4;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            result = 5;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // Only code 1 counts as success; every other code, including 2 and 3, is reported with
        // false.
        if (result == 1) {
            mCallBack.onPostTaggedImagesDataUpload(true, result);
        } else {
            mCallBack.onPostTaggedImagesDataUpload(false, result);
        }
    }

    @Override
    protected void onPreExecute() {
    }
}

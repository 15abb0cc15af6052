/*
 * Posts a video-assist call request to the server on a background thread and hands the parsed call
 * details back to a listener. The constructor stores the caller's parameters and casts the
 * fragment to CallRequestListener. AsyncTask then runs onPreExecute on the UI thread to show an
 * optional progress dialog, and doInBackground off that thread to post the request and parse the
 * reply. Finally onPostExecute runs on the UI thread to close the dialog and report. The integer
 * from doInBackground goes to the listener: 1 for a fully parsed reply, 4 when the connection
 * helper returns UH or INA, 5 for a reply that cannot be parsed, 6 for any other exception.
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
import com.ixbevia.teamkonnect.listeners.CallRequestListener;
import com.ixbevia.teamkonnect.pojo.CallRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Set from the fragment passed to the constructor, so that fragment must implement
     * CallRequestListener or the cast throws ClassCastException.
     */
    CallRequestListener mCallBack;
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "";
    String Str_Response = "", Str_Url = "";
    Activity mActivity;
    Fragment mFragment;
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    /**
     * Static, so every instance of this task writes to the same tag; it only labels the current
     * stage in error log lines.
     */
    public static String TAG = "";
    public static final String MODULE = "CallRequestProcess";
    CallRequest obj = null;
    /**
     * Starts true and nothing in this class clears it, so doInBackground always attempts the
     * request.
     */
    boolean network_flag = true;
    boolean progressFlag = true;

    // ======================================================================================================

    public CallRequestProcess(Activity mActivity, Fragment fback, List<Pair<String, String>> params, boolean progressFlag) {
        this.mActivity = mActivity;
        this.mFragment = fback;
        this.params = params;
        this.progressFlag = progressFlag;
        mCallBack = (CallRequestListener) fback;
    }

    // ======================================================================================================

    @Override
    protected void onPreExecute() {
        if (progressFlag) {
            // The dialog is created only when progressFlag is true, which is why onPostExecute
            // checks the same flag before touching it.
            dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
        }
    }

    // ======================================================================================================

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        int result_status = 0;
        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostVideoAssistCallToServer";

                ConnectionUtil jp = new ConnectionUtil();
                System.out.println("CallRequestProcess Url - " + Str_Url);
                // The method's varargs parameter shadows the field, so this.params is needed to
                // send the list given to the constructor.
                Str_Response = jp.postServiceCall(mActivity, Str_Url, this.params);
                System.out.println("CallRequestProcess Response is - " + Str_Response);
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "CallRequestProcess Response";
                        JSONObject jObj_Json = new JSONObject(Str_Response);
                        // obj is assigned before any key is read, so if a later getString throws,
                        // the listener still receives this partly filled object, with success
                        // false and status 5.
                        obj = new CallRequest();
                        // Each getString throws JSONException when its key is absent, so all eight
                        // keys must be present to reach status 1.
                        obj.setCallID(jObj_Json.getString("CallID"));
                        obj.setCallRequestedBy(jObj_Json.getString("CallRequestedBy"));
                        obj.setCallRequestedTo(jObj_Json.getString("CallRequestedTo"));
                        obj.setTokBoxAPIKey(jObj_Json.getString("TokBoxAPIKey"));
                        obj.setSessionID(jObj_Json.getString("SessionID"));
                        obj.setTokenID(jObj_Json.getString("TokenID"));
                        obj.setStatusCode(jObj_Json.getString("StatusCode"));
                        obj.setStatusDescription(jObj_Json.getString("StatusDescription"));
                        result_status = 1;
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Str_Msg = "Unknown Response";
                        result_status = 5;
                        Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                    }
                } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    result_status = 4;
                    Log.e(MODULE, TAG + Str_Status);
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    result_status = 3;
                }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + " Exception Occurs - " + ex);
                Str_Msg = "Internet is unavailable.";
                result_status = 6;
            }
        }
        return result_status;
    }

    // ======================================================================================================

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (progressFlag) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (result == 1) {
            // result unboxes from Integer for the comparison; obj is still null here when the
            // reply never reached parsing, as with status 4 or 6.
            mCallBack.onCallRequestLoaded(true, obj, result);
        } else {
            mCallBack.onCallRequestLoaded(false, obj, result);
        }
    }

    // ======================================================================================================
}

/*
 * Marks a user's unread notifications as read on the server with a GET request on a background
 * thread. It then reports success or a failure code to a ClearNotificationsListener taken from the
 * constructor's fragment. The caller may supply bg_url to replace the default endpoint, and may
 * switch off the progress dialog. doInBackground returns 1 when the reply's StatusCode is 200, 2
 * when StatusCode has another value or is absent, 4 for UH or INA or when network_flag is false, 5
 * for unparseable JSON, and 6 for other exceptions. onPostExecute closes any dialog on the UI
 * thread and forwards that code.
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
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.listeners.ClearNotificationsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearNotificationsProcess extends AsyncTask<Void, Void, Integer> {

    ClearNotificationsListener mCallBack;
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "";
    String Str_Response = "", Str_Url = "";
    Activity mActivity;
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    public static String TAG = "";
    ArrayList<NotificationClass> Lst_Notification = new ArrayList<NotificationClass>();
    /**
     * An empty value means the default endpoint is used; any other value replaces the whole
     * request URL.
     */
    String bg_url = "";
    boolean network_flag, progress_flag = true;
    public static final String MODULE = "ClearNotificationsProcess";

    // ======================================================================================================

    public ClearNotificationsProcess(Fragment fback, String bg_url, List<Pair<String, String>> params, boolean network_flag, boolean progress_flag) {
        this.bg_url = bg_url;
        this.params = params;
        this.network_flag = network_flag;
        this.progress_flag = progress_flag;
        mCallBack = (ClearNotificationsListener) fback;
        mActivity = fback.getActivity();
    }

    // ======================================================================================================

    @Override
    protected void onPreExecute() {
        if (progress_flag) {
            dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
        }
    }

    // ======================================================================================================

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        // 4 is what the listener receives if network_flag is false and no request is made.
        int result_status = 4;
        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateAllUnreadNotificationsForUser";
                // For example, an empty bg_url keeps the default path under G_SITE_URL, while a
                // non-empty bg_url is used as given and G_SITE_URL plays no part.
                if (!bg_url.equals("")) {
                    Str_Url = bg_url;
                }
                ConnectionUtil jp = new ConnectionUtil();
                System.out.println("ClearNotifications Url - " + Str_Url);
                // Uses GET, unlike the POST in ClearAllNotificationsProcess; this.params is the
                // constructor's list, not the varargs parameter that shadows it.
                Str_Response = jp.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
                System.out.println("ClearNotifications Service Response is - " + Str_Response);
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "ClearNotifications Response";
                        JSONObject jObj_Json = new JSONObject(Str_Response);
                        // has() guards the key, so a reply without StatusCode counts as status 2
                        // instead of a parse failure with status 5.
                        if (jObj_Json.has("StatusCode") && jObj_Json.getString("StatusCode").equalsIgnoreCase("200")) {
                            result_status = 1;
                        } else {
                            result_status = 2;
                            Str_Msg = Str_Status;
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        result_status = 5;
                        Str_Msg = "Unknown Response";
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
        // dialog is null when progress_flag was false, because onPreExecute then shows nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        System.out.println("result : " + result);
        if (result == 1) {
            mCallBack.onNotificationsCleared(true, result);
        } else {
            mCallBack.onNotificationsCleared(false, result);
        }
    }

    // ======================================================================================================
}

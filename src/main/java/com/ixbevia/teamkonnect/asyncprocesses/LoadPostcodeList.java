/*
 * Fetches the postcode list from the site's ListPostCodeDetails service in the background while an
 * indeterminate progress dialog is shown, then reports the outcome to a PostcodeListListener.
 * onPreExecute shows the dialog, and doInBackground makes the GET call and parses the JSON array
 * into Postcode objects. It returns an integer status code. onPostExecute dismisses the dialog and
 * passes the success flag, the collected list and that code to the callback.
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
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.listeners.PostcodeListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadPostcodeList extends AsyncTask<Void, Void, Integer> {
    public final static String MODULE = "PostcodeListAsynClass";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_DialogMsg = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    ArrayList<Postcode> Lst_Postcode = new ArrayList<Postcode>();
    /**
     * Receives the result. It is set by casting the fragment or activity given to the constructor.
     */
    PostcodeListListener mCallBack;

    /**
     * The fragment must implement PostcodeListListener, or the cast below throws
     * ClassCastException during construction. The activity is still needed because the progress
     * dialog and the service call use it as their Context.
     */
    public LoadPostcodeList(Activity mActivity, Fragment mFragment, List<Pair<String, String>> param, String Str_Msg) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        if (params != null) {
            this.params = param;
        }
        mCallBack = (PostcodeListListener) mFragment;
        this.Str_DialogMsg = Str_Msg;
    }

    /**
     * Use this form when the activity itself implements PostcodeListListener. mFragment stays null
     * here.
     */
    public LoadPostcodeList(Activity mActivity, List<Pair<String, String>> param, String Str_Msg) {
        this.mActivity = mActivity;
        if (params != null) {
            this.params = param;
        }
        mCallBack = (PostcodeListListener) mActivity;
        this.Str_DialogMsg = Str_Msg;
    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(mActivity, "", Str_DialogMsg,
                true);

    }

    @Override
    protected Integer doInBackground(Void... voids) {
        TAG = "doInBackground";
        int flag = 0; // status flag
        try {
            ConnectionUtil mConnectionUtil = new ConnectionUtil();
            String Str_PostcodeList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListPostCodeDetails?";
            System.out.println("Str_PostcodeList Url - " + Str_PostcodeList);
            Str_Response = mConnectionUtil.makeServiceCall(Str_PostcodeList, ConnectionUtil.GET, null, mActivity);
            System.out.println("Postcode List Response is - " + Str_Response);
            // The strings "UH" and "INA" returned by makeServiceCall are both treated as no
            // connectivity and lead to status 4. Any other non-null text is parsed as JSON.
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {
                    TAG = "Postcode List Response";
                    // The response must be a top-level JSON array whose elements have "ID" and
                    // "PostCode" fields. A missing field throws JSONException, which gives status
                    // 5 and leaves the list holding only the entries added before that element.
                    JSONArray jsonArray = new JSONArray(Str_Response);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject Obj = jsonArray.getJSONObject(i);
                            // Only the id and postcode come from the server. The other constructor
                            // arguments are fixed defaults.
                            Postcode mEmails = new Postcode(Obj.getString("ID"), Obj.getString("PostCode"), "", "", "0", "", "");
                            Lst_Postcode.add(mEmails);
                        }
                        flag = 1;
                    } else if (jsonArray.length() == 0) {
                        // An empty array is not an error. It yields status 2 with an empty list.
                        flag = 2;
                        Str_Msg = Str_Status;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Unknown Response"; // Unknown Response
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    flag = 5;
                }
            } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Str_Msg = "Internet is unavailable.Check your settings.";
                Log.e(MODULE, TAG + Str_Status);
                flag = 4;
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "Unknown Response";
                flag = 3;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            flag = 6;
        }
        return flag;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only status 1 is reported as success. The list and the raw code are passed in every
        // case, so the listener can tell an empty result (2) from a parse error (5) or a
        // connection failure (4 or 6).
        if (result == 1) {
            mCallBack.onPostcodeListLoaded(true, Lst_Postcode, result);
        } else {
            mCallBack.onPostcodeListLoaded(false, Lst_Postcode, result);
        }
    }

}

/*
 * Fetches the quotation linked to a job from the ProspectorService ListAssociatedQuotationByJob
 * endpoint on a background thread and hands it to a listener. onPreExecute can show a loading
 * dialog. doInBackground makes a GET call with the caller's query pairs and copies the first JSON
 * array element into an AssociatedQuotationClass. onPostExecute dismisses the dialog and reports
 * back. The two background and UI steps share instance fields (_associatQuot, Str_Response,
 * Str_Msg) and an integer result code, which AsyncTask delivers on the UI thread. The listener is
 * the fragment or activity given to the constructor, so it must implement
 * AssociatedQuotationListener.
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
import com.ixbevia.teamkonnect.classes.AssociatedQuotationClass;
import com.ixbevia.teamkonnect.listeners.AssociatedQuotationListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Result codes from doInBackground are: 1 a quotation was parsed, 2 the array was empty, 3 a
 * response matched none of the other cases, 4 the UH or INA sentinel, 5 a JSON parse failure, and
 * 6 any other exception.
 */
public class LoadAssociatedQuotationProcess extends
        AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadAssociatedQuotationProcess";
    /**
     * Static, so one value is shared by every instance of this task; doInBackground overwrites it
     * to label later log lines.
     */
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    AssociatedQuotationClass _associatQuot;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "",
            Str_Msg = "";
    String Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    /**
     * Query pairs for the GET request; every constructor replaces this default list with the
     * caller's list.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

    /**
     * Defaults to true, so the two constructors without the flag always show the loading dialog.
     */
    private boolean progress_flag = true;
    AssociatedQuotationListener mCallBack;
    Activity mActivity;
    Fragment mFragment;

    /**
     * Fragment-hosted form: the fragment is cast to the listener here, so a fragment that does not
     * implement AssociatedQuotationListener throws ClassCastException at construction, not when
     * the result arrives.
     */
    public LoadAssociatedQuotationProcess(Activity activity,
                                          Fragment mFragment, List<Pair<String, String>> params) {
        this.mActivity = activity;
        this.mFragment = mFragment;
        this.params = params;
        this.Str_Url = this.Str_Url;
        this.mCallBack = (AssociatedQuotationListener) mFragment;
    }

    public LoadAssociatedQuotationProcess(Activity activity,
                                          Fragment mFragment, List<Pair<String, String>> params,
                                          boolean progress_flag) {
        this.mActivity = activity;
        this.mFragment = mFragment;
        this.params = params;
        this.Str_Url = this.Str_Url;
        this.progress_flag = progress_flag;
        this.mCallBack = (AssociatedQuotationListener) mFragment;
    }

    /**
     * Activity-hosted form: mFragment stays null and the activity itself must implement the
     * listener.
     */
    public LoadAssociatedQuotationProcess(Activity activity,
                                          List<Pair<String, String>> params) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = this.Str_Url;
        this.mCallBack = (AssociatedQuotationListener) activity;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; the dialog created here is the one
        // onPostExecute dismisses.
        if (progress_flag) {
            dialog = ProgressDialog
                    .show(mActivity, "", "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";

        try {
            // The endpoint is rebuilt from AppUtils.G_SITE_URL on every run, so any earlier value
            // of Str_Url is replaced.
            this.Str_Url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/ListAssociatedQuotationByJob";

            ConnectionUtil json = new ConnectionUtil();

            System.out
                    .println("Str_Job LoadAssociatedQuotationProcess Url - " + Str_Url);
            Str_Response = json.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params,
                    mActivity);
            System.out
                    .println("LoadAssociatedQuotationProcess Response is - " + Str_Response);
            // The UH and INA sentinels are not JSON, so they are filtered out before parsing and
            // answered with the connectivity message below.
            if (Str_Response != null && !(Str_Response.equals("UH"))
                    && !(Str_Response.equals("INA"))) {

                try {
                    TAG = "Job LoadAssociatedQuotationProcess Response";
                    JSONArray _LoginArry = new JSONArray(Str_Response);

                    if (_LoginArry != null) {

                        // Only element 0 is read; with a three-object array the other two are
                        // ignored. A missing key makes getString throw JSONException, which
                        // returns 5 with _associatQuot possibly only partly filled.
                        if (_LoginArry.length() > 0) {
                            _associatQuot = new AssociatedQuotationClass();

                            _associatQuot
                                    .setDocumentName(_LoginArry.getJSONObject(0)
                                            .getString("DocumentName"));
                            _associatQuot.setDocumentURL(_LoginArry
                                    .getJSONObject(0).getString("DocumentURL"));
                            _associatQuot.setRecordName(_LoginArry
                                    .getJSONObject(0).getString("RecordName"));
                            _associatQuot.setStorageLocation(_LoginArry
                                    .getJSONObject(0).getString(
                                            "StorageLocation"));

                        } else if (_LoginArry.length() == 0) {

                            Str_Msg = Str_Status;
                            return 2;

                        }
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Unknown Response";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    return 5;
                }
            } else {
                // A null response also reaches this branch; calling equals on it throws
                // NullPointerException, which the outer catch turns into result 6.
                if ((Str_Response.equals("UH"))
                        || (Str_Response.equals("INA"))) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    Log.e(MODULE, TAG + Str_Status);
                    return 4;
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    return 3;
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            return 6;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // dialog is null when progress_flag was false, so dismissal is skipped in that case.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Both branches pass true as the first argument, so the listener has to read result, and
        // allow for a null quotation, to tell success from failure.
        if (result == 1) {

            mCallBack.onAssociatedQuotationLoaded(true, _associatQuot, result);

        } else {
            mCallBack.onAssociatedQuotationLoaded(true, _associatQuot, result);
        }

    }

}

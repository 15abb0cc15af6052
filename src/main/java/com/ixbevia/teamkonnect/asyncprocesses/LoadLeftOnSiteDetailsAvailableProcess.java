/*
 * Asks a web service whether left-on-site details exist and reports the answer to a listener as a
 * flag plus a numeric result code. The constructor takes the caller's parameters and URL and binds
 * the listener by casting the fragment or activity. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground makes the GET call, parses the first JSON object and sets
 * isLeftDataAvailable together with a result code. onPostExecute dismisses the dialog and hands
 * both values to the listener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadLeftOnSiteDetailsAvailableProcess extends
        AsyncTask<Void, Void, Integer> {
    /*****************
     * Class Variables
     *****************/
    public static final String MODULE = "LoadLeftOnSiteDetailsAvailableProcess";
    /**
     * Static, so every instance shares it; doInBackground overwrites it only to label log lines.
     */
    public static String TAG = "";

    String Str_Response = "";
    String Str_Url = "";
    String Str_LeftLatitude = "";
    String Str_LeftLongitude = "";
    String Str_LeftDate = "";
    /**
     * Written in doInBackground and read in onPostExecute; it stays false only on the paths that
     * never assign it (codes 3 to 6).
     */
    boolean isLeftDataAvailable = false;

    ProgressDialog dialog = null;
    /**
     * This default list is always replaced by the constructor argument.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

    Activity mActivity;
    Fragment mFragment;
    ProgressDialog mProgressDialog;
    LoadLeftOnSiteDetailsAvailableListener mCallBack;

    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Status_Code = "";

    /**********************************************
     * Constructor to initialize values
     **********************************************/
    public LoadLeftOnSiteDetailsAvailableProcess(Activity activity,
                                                 Fragment f, List<Pair<String, String>> params, String Str_url) {
        this.mActivity = activity;
        this.mFragment = f;
        this.params = params;
        this.Str_Url = Str_url;
        // The fragment must implement the listener, otherwise this cast throws ClassCastException
        // while the task is being built.
        this.mCallBack = (LoadLeftOnSiteDetailsAvailableListener) mFragment;
    }

    public LoadLeftOnSiteDetailsAvailableProcess(Activity activity,
                                                 List<Pair<String, String>> params, String Str_url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_url;
        // mFragment stays null here, and the activity itself must implement the listener.
        this.mCallBack = (LoadLeftOnSiteDetailsAvailableListener) mActivity;
    }

    /********************************************
     * Progress Dialog box will be shown until process completes
     ********************************************/
    protected void onPreExecute() {
        // AsyncTask runs this before doInBackground, so dialog is set by the time onPostExecute
        // dereferences it without a null check.
        dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
    }

    /*******************************************
     * Checking in background whether the left-on-site details are available
     ********************************************/
    @Override
    protected Integer doInBackground(Void... arg0) {
        TAG = "doInBackground";
        int result;
        try {
            ConnectionUtil servicehandler = new ConnectionUtil();

            System.out.println("LoadLeftOnSiteDetailsAvailableProcess Url - " + Str_Url);
            // To get Response from the service

            Str_Response = servicehandler.makeServiceCall(Str_Url,
                    ConnectionUtil.GET, params, mActivity);
            System.out.println("LoadLeftOnSiteDetailsAvailableProcess Response is - " + Str_Response);

            // Only a non-null response other than the two marker strings is parsed; everything
            // else goes to the error branch below.
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                try {
                    TAG = "LoadLeftOnSiteDetailsAvailableProcess Response";
                    JSONArray mJsontimesheet = new JSONArray(Str_Response);

                    // Only element 0 of the array is examined, and any further elements are
                    // ignored.
                    if (mJsontimesheet != null && mJsontimesheet.length() > 0) {
                        JSONObject jsonobject = mJsontimesheet.getJSONObject(0);
                        if (jsonobject != null && jsonobject.length() > 0) {
                            if (jsonobject.has("LeftLatitude")) {
                                Str_LeftLatitude = jsonobject.getString("LeftLatitude");
                            }
                            if (jsonobject.has("LeftLongitude")) {
                                Str_LeftLongitude = jsonobject.getString("LeftLongitude");
                            }
                            if (jsonobject.has("SiteLeftDate")) {
                                Str_LeftDate = jsonobject.getString("SiteLeftDate");
                            }

                            // Example: LeftLatitude "0.0000000", LeftLongitude "0.0000000" and no
                            // SiteLeftDate key gives false. A non-zero coordinate such as
                            // "51.5000000" gives true. A missing coordinate key keeps its field's
                            // initial value, which never equals "0.0000000", so the result is
                            // true.
                            if (Str_LeftLatitude.equals("0.0000000") && Str_LeftLongitude.equals("0.0000000") && Str_LeftDate.equals("")) {
                                isLeftDataAvailable = false;
                            } else {
                                isLeftDataAvailable = true;
                            }
                        } else {
                            // A non-empty array whose first object has no keys is treated as
                            // available, still with result 1.
                            isLeftDataAvailable = true;
                        }
                        result = 1;
                    } else {
                        // An empty array is also reported as available, but with result 0 so the
                        // listener can tell it apart.
                        isLeftDataAvailable = true;
                        result = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Unknown Response";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    // Code 5 means the body was not a JSON array, or getString failed on a value.
                    result = 5;
                }
            } else {
                // Reached for null or for a marker string. For null, equals throws
                // NullPointerException, which the outer catch turns into code 6. Either marker
                // string gives code 4.
                if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    result = 3;
                } else {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    Log.e(MODULE, TAG + Str_Status);
                    result = 4;
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            // Code 6 covers any other exception, including failures inside makeServiceCall.
            result = 6;
            Str_Msg = "Internet is unavailable.";
        }
        return result;

    }

    /********************************************
     * Dismisses the progress dialog and passes the result to the listener.
     ********************************************/
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first listener argument is true in both branches, so callers must use the result
        // code to tell success from failure.
        if (result == 1) {
            mCallBack.onLeftOnSiteDetailsAvailableDetailsLoaded(true, isLeftDataAvailable,result);
        } else {
            mCallBack.onLeftOnSiteDetailsAvailableDetailsLoaded(true, isLeftDataAvailable,result);
        }
    }
}

/*
 * Loads a job's history-wall entries on a background thread, either from a web service or from the
 * local history-wall table, and hands them to a listener on the UI thread. The caller builds the
 * task with a URL and parameter pairs, then executes it. onPreExecute may show a blocking progress
 * dialog, doInBackground fills HistoryWallList and returns a numeric result code, and
 * onPostExecute dismisses the dialog and reports the list and code. The listener is the fragment
 * or activity passed in, cast to JobHistoryWallListener, so that object must implement the
 * interface. Result codes are 1 loaded, 2 empty, 3 unknown response, 4 no connection, 5
 * unparseable JSON and 6 any other exception.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.listeners.JobHistoryWallListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobHistoryWall extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadJobHistoryWall";
    /**
     * Static, so every instance of this task writes the same field, and tasks running at the same
     * time can overwrite each other's log prefix.
     */
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
            Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    private boolean network_flag = true;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    JobHistoryWallListener mCallBack;
    ProgressDialog mProgressDialog;
    /**
     * Starts empty and is replaced only when the service returns a non-empty array or the local
     * query runs, so a failed online load reports an empty list rather than null.
     */
    ArrayList<JobHistoryWallList> HistoryWallList = new ArrayList<JobHistoryWallList>();
    boolean progress_flag = true;
    AppHistoryWallHelper appHistoryWallHelper, mAppHistoryWallHelper;
    AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;

    /**
     * flag decides whether a progress dialog is shown, and network_flag chooses the web service
     * over the local table. The fragment must implement JobHistoryWallListener, or the cast throws
     * ClassCastException.
     */
    public LoadJobHistoryWall(Activity activity, Fragment fragment,
                              List<Pair<String, String>> params, String url, boolean flag,
                              boolean network_flag) {

        mActivity = activity;
        mFragment = fragment;
        this.params = params;
        Str_Url = url;
        progress_flag = flag;
        this.network_flag = network_flag;
        mCallBack = (JobHistoryWallListener) fragment;

        mAppHistoryWallHelper = new AppHistoryWallHelper(
                activity);
        appHistoryWallHelper = new AppHistoryWallHelper(
                activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(
                activity);

    }

    /**
     * Leaves progress_flag and network_flag at their true defaults, so this form always shows the
     * dialog and always fetches online, and the activity itself receives the callback.
     */
    public LoadJobHistoryWall(Activity activity,
                              List<Pair<String, String>> params, String url) {

        mActivity = activity;
        this.params = params;
        Str_Url = url;
        mCallBack = (JobHistoryWallListener) activity;
        mAppHistoryWallHelper = new AppHistoryWallHelper(
                activity);
        appHistoryWallHelper = new AppHistoryWallHelper(
                activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(
                activity);

    }

    @Override
    protected void onPreExecute() {
        // The dialog needs a window, so it is skipped when no activity was given, even if progress
        // was requested.
        if (progress_flag && (mActivity != null)) {
            dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... arg0) {
        TAG = "doInBackground";
        // Starts at 2, the nothing-found code, which the offline branch keeps when the local query
        // returns no rows.
        int i = 2;
        if (network_flag) {
            try {

                ConnectionUtil util = new ConnectionUtil();
                System.out.println("History Wall Url - " + Str_Url);

                Str_Response = util.makeServiceCall(Str_Url, ConnectionUtil.GET, params,
                        this.mActivity);

                System.out.println("History Wall Response - " + Str_Response);
                // UH and INA are sentinel strings returned by makeServiceCall that this code
                // reports as no connectivity. Any other non-null text is parsed as a JSON array.
                if (Str_Response != null && !Str_Response.equals("UH")
                        && !Str_Response.equals("INA")) {
                    try {
                        TAG = "History Wall Response";
                        JSONArray jarray = new JSONArray(Str_Response);

                        if (jarray != null && jarray.length() > 0) {
                            // A fresh list is built per load, so entries from any earlier state of
                            // the field are dropped before the rows are added.
                            HistoryWallList = new ArrayList<JobHistoryWallList>();
                            HistoryWallList.clear();

                            for (int j = 0; j < jarray.length(); j++) {
                                if (jarray.get(j) != null) {
                                    JSONObject jsonObject = jarray
                                            .getJSONObject(j);
                                    if (jsonObject != null) {

                                        // Every key is optional: a missing key leaves its value as
                                        // an empty string instead of failing the parse, so partial
                                        // objects still produce an entry.
                                        String ActionColorCode = "", ActionComments = "", AlignText = "",
                                                AssignedToUserName = "", CreatedUserName = "", Createddate = "",
                                                EntityId = "", FormattedTimeMessage = "", IconFlag = "",
                                                UserId = "", DocumentDownloadURL = "", DocumentName = "";

                                        if (jsonObject.has("ActionColorCode")) {
                                            ActionColorCode = jsonObject
                                                    .getString("ActionColorCode");
                                        }

                                        if (jsonObject.has("ActionComments")) {
                                            ActionComments = jsonObject
                                                    .getString("ActionComments");
                                        }
                                        if (jsonObject.has("AlignText")) {
                                            AlignText = jsonObject
                                                    .getString("AlignText");
                                        }
                                        if (jsonObject.has("AssignedToUserName")) {
                                            AssignedToUserName = jsonObject
                                                    .getString("AssignedToUserName");
                                        }

                                        if (jsonObject.has("CreatedUserName")) {
                                            CreatedUserName = jsonObject
                                                    .getString("CreatedUserName");
                                        }
                                        if (jsonObject.has("Createddate")) {
                                            Createddate = jsonObject
                                                    .getString("Createddate");
                                        }
                                        if (jsonObject.has("EntityId")) {
                                            EntityId = jsonObject
                                                    .getString("EntityId");
                                        }
                                        if (jsonObject
                                                .has("FormattedTimeMessage")) {
                                            FormattedTimeMessage = jsonObject
                                                    .getString("FormattedTimeMessage");
                                        }
                                        if (jsonObject.has("IconFlag")) {
                                            IconFlag = jsonObject
                                                    .getString("IconFlag");
                                        }

                                        if (jsonObject.has("UserId")) {
                                            UserId = jsonObject
                                                    .getString("UserId");
                                        }

                                        if (jsonObject
                                                .has("DocumentDownloadURL")) {
                                            DocumentDownloadURL = jsonObject
                                                    .getString("DocumentDownloadURL");
                                        }

                                        if (jsonObject.has("DocumentName")) {
                                            DocumentName = jsonObject
                                                    .getString("DocumentName");
                                        }

                                        // The last constructor argument is false for every entry
                                        // built from the service response.
                                        JobHistoryWallList ci = new JobHistoryWallList(
                                                ActionColorCode,
                                                ActionComments, AlignText,
                                                AssignedToUserName,
                                                CreatedUserName,
                                                Createddate, EntityId,
                                                FormattedTimeMessage,
                                                IconFlag, UserId,
                                                DocumentDownloadURL,
                                                DocumentName, false);
                                        HistoryWallList.add(ci);

                                    }
                                }
                            }
                            // Set only after the whole array has been walked, so a JSON error on a
                            // later element still ends as code 5.
                            i = 1;
                        } else {
                            if (jarray.length() == 0) {
                                // An empty array gives code 2 and copies Str_Status into the
                                // message.
                                Str_Msg = Str_Status;
                                i = 2;
                            } else {
                                i = 0;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        i = 5;
                    }
                } else {
                    // A null response also reaches this branch. Calling equals on it throws, so
                    // the outer catch turns it into code 6.
                    if (Str_Response.equals("UH")
                            || Str_Response.equals("INA")) {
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
                // Any exception not handled by the JSON catch, thrown while calling the service or
                // checking the response, ends as code 6.
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                i = 6;
            }

        } else {
            // Offline path: reads the local table with a new helper instead of calling the
            // service, and never touches the network.
            AppHistoryWallHelper helper = new AppHistoryWallHelper(this.mActivity);

            // Expects at least two pairs. The second element of the first pair is the record id
            // and the second element of the second pair is the entity id. Fewer pairs throw
            // IndexOutOfBoundsException.
            Pair<String, String> p1 = params.get(0);
            Pair<String, String> p2 = params.get(1);

            String RecId = p1.second;
            String EntityId = p2.second;

            // TAG still reads doInBackground here, since only the online path changes it.
            Log.d(MODULE, TAG + " : rec id " + RecId);
            Log.d(MODULE, TAG + " : enty id " + EntityId);
            HistoryWallList = helper
                    .getOfflineHistoryWallList(RecId, EntityId);

            // An empty local result keeps code 2 and sets the message, and any rows give 1.
            if (HistoryWallList.size() == 0)
                Str_Msg = "List empty";
            else
                i = 1;
        }
        return i;

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // Checked for null because the dialog exists only when onPreExecute created it.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Both branches pass true, so the listener must read the result code to tell success (1)
        // from the other outcomes.
        if (result == 1) {
            mCallBack.onJobHistoryWallLoaded(true, HistoryWallList, result);

        } else
            mCallBack.onJobHistoryWallLoaded(true, HistoryWallList, result);

    }

}

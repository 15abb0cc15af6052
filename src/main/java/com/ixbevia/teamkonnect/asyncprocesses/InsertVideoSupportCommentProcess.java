/*
 * Posts a video support comment as JSON to a URL given by the caller and reports the server's
 * status code and description to a HistoryWallCommentsListener. createCallCommentJson turns the
 * first five values of the ordered params list into a one-element JSON array body.
 * formParam_PostService adds user, OS type, sync type and device id form parameters.
 * doInBackground sends both through ConnectionUtil.postServiceCallJSON, and onPostExecute
 * dismisses the optional progress dialog and notifies the listener. The listener is the fragment
 * or the activity passed in, cast when the task is constructed.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.listeners.HistoryWallCommentsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsertVideoSupportCommentProcess extends AsyncTask<Void, Void, Integer> {
    Activity mActivity;
    Fragment mFragment;
    HistoryWallCommentsListener mCallBack;
    ProgressDialog mProgressDialog;
    public static final String MODULE="LoadWorkSignOffProcess";
    public static String TAG="";
    /**
     * Left empty; used only in a log line.
     */
    String Str_Status="";
    String Str_Code="";
    String Str_ErrorMsg="";
    String Str_Msg="";
    String Str_Response="";
    String Str_Url="";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    AppHistoryWallHelper appHistoryWallHelper;
    /**
     * StatusCode and Str_Message are what the listener receives; they stay empty when the reply
     * lacks those keys.
     */
    String StatusCode="";
    String Str_Message="";
    /**
     * Only the five-argument constructor can turn the dialog off; the other two keep the default
     * of true.
     */
    private boolean progress_flag = true;


    /**
     * constructure of class
     * @param mActivity object of activity
     */
    public InsertVideoSupportCommentProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, String Url){
        this.mActivity=mActivity;
        this.mFragment=mFragment;
        this.params=params;
        this.Str_Url=Url;
        // The fragment must implement HistoryWallCommentsListener, or this cast throws
        // ClassCastException.
        this.mCallBack = (HistoryWallCommentsListener) mFragment;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
    }

    /**
     * constructure of class
     * @param mActivity object of activity
     */
    public InsertVideoSupportCommentProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, String Url, boolean progress_flag){
        this.mActivity=mActivity;
        this.mFragment=mFragment;
        this.params=params;
        this.Str_Url=Url;
        this.progress_flag = progress_flag;
        this.mCallBack = (HistoryWallCommentsListener) mFragment;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
    }

    /**
     * constructure of class
     * @param mActivity object of activity
     */
    public InsertVideoSupportCommentProcess(Activity mActivity, List<Pair<String, String>> params, String Url){
        this.mActivity=mActivity;
        this.params=params;
        this.Str_Url=Url;
        this.mCallBack = (HistoryWallCommentsListener) mActivity;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
    }

    /**
     * pre execute process executed on preparing for foreground process
     */
    @Override
    protected void onPreExecute() {
        // When progress_flag is false the dialog stays null, which is why onPostExecute checks for
        // null before dismissing.
        if(progress_flag)
            dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true); // Showing progress dialog before calling the POST service
    }

    /**
     * background process execute
     * @param voids
     * @return result code
     */
    @Override
    protected Integer doInBackground(Void... voids) {
        TAG="doInBackground";
        // Result codes: 1 = reply parsed as JSON, 3 = unrecognised reply, 4 = no connectivity, 5 =
        // JSON parse error, 6 = any other exception.
        int Int_Data = 3;

        try {
            ConnectionUtil connUtil=new ConnectionUtil();

            System.out.println("InsertVideoSupportComment Url - " + Str_Url);
            // Both the form parameters and the JSON body are built here on the background thread;
            // a params list shorter than five entries throws inside createCallCommentJson and ends
            // in code 6.
            String response = connUtil.postServiceCallJSON(mActivity, Str_Url, 2, formParam_PostService(), createCallCommentJson(params));

            System.out.println("InsertVideoSupportComment Response is - " + response);
            if (response != null && response.equals("UH") == false && response.equals("INA") == false) {
                try {
                    TAG="InsertVideoSupportComment Response";
                    JSONObject mainSOObject = new JSONObject(response);
                    // Both keys are optional; any JSON object that parses yields code 1, whatever
                    // its StatusCode value.
                    if(mainSOObject.has("StatusDescription")){
                        Str_Message=mainSOObject.getString("StatusDescription");
                    }
                    if(mainSOObject.has("StatusCode")){
                        StatusCode=mainSOObject.getString("StatusCode");
                    }
                    Int_Data = 1;

                }
                catch(JSONException ex)
                {
                    ex.printStackTrace();
                    Int_Data=5;
                    Str_Msg="Unknown Response";
                    Log.e(MODULE, TAG+ " Exception Occurs : " + ex);
                }
            }
            else if(response.equals("UH") || response.equals("INA"))
            {
                Str_Msg="Internet is unavailable.Check your settings.";
                Int_Data=4;
                Log.e(MODULE,TAG+Str_Status);
            }
            else
            {
                Int_Data=3;
                Str_Msg="Unknown Response";
                Log.e(MODULE, TAG+ " UnknownResponse");
            }
        } catch (Exception ex) {
            // Reached by failures in the post call, in building the request, or by a null response
            // in the sentinel test.
            Int_Data=6;
            Str_Msg="Internet is unavailable.";
            Log.e(MODULE, TAG + " Exception Occurs - " + ex);
        }
        return Int_Data;
    }

    /**
     * post execute process executed once after completed background process
     * @param result result will in integer
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : "+ result);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Str_Msg is not passed on; the listener sees only the server's StatusCode and description
        // plus the numeric result.
        if(result == 1)
            mCallBack.onHistoryWallCommentsLoaded(true, StatusCode, Str_Message, result);
        else
            mCallBack.onHistoryWallCommentsLoaded(true, StatusCode, Str_Message, result);

    }


    /**
     * Returns the current time plus i seconds in GMT as "yyyy-MM-dd HH:mm:ss"; for example i = 1
     * gives the current time one second ahead. i * 1000 is computed as an int, so it stays exact
     * only for i up to 2147483.
     */
    public String getTimePlusOneSecond(int i) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long t = new Date().getTime();
        Date afterAddingSecs=new Date(t + (i * 1000));
        return format.format(afterAddingSecs);
    }

    /**
     * CREATING JSON ARRAY FOR COMMENTS DETAILS
     * @return JSONARRAY OF COMMENTS
     */
    private JSONArray createCallCommentJson(List<Pair<String, String>> params) {
        // Expects params in this order: 0 record id, 1 entity id, 2 comment, 3 creator, 4 parent
        // id (sent as TOUser). Fewer than five entries throws IndexOutOfBoundsException, which
        // this method does not catch.
        TAG="createCallCommentJson";
        Log.d(MODULE, TAG);
        JSONArray jsonArr = new JSONArray();
        String Str_RecordId = params.get(0).second;
        String Str_EntityId = params.get(1).second;
        String Str_Comment = params.get(2).second;
        String Str_CreatedBy = params.get(3).second;
        String Str_ParentId = params.get(4).second;

        JSONObject json_obj = new JSONObject();
        try {

            json_obj.put("EntityID", Str_EntityId);
            json_obj.put("RecordID", Str_RecordId);
            json_obj.put("TOUser", Str_ParentId);
            json_obj.put("ActionType", "31");
            json_obj.put("ActionComments", Str_Comment);
            json_obj.put("DocumentName", "");
            json_obj.put("CreatedBy", Str_CreatedBy);

            // The object is added only after every put succeeds, so a JSONException leaves the
            // returned array empty.
            jsonArr.put(json_obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArr;
    }

    /**
     * Creates the list object.<br>
     * Builds the form parameters sent with the request.
     */
    public List<Pair<String, String>> formParam_PostService() {
        TAG = "formParam_PostService";
        Log.d(MODULE, TAG);

        // The capacity of 2 is only an initial size; the list grows to four entries.
        List<Pair<String, String>> postParameters = new ArrayList<Pair<String, String>>(2);


        try {
            // Post Parameters are - UserId, OSType, SyncType, DevId .
            postParameters.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            postParameters.add(new Pair<String, String>("OSType", "1"));
            postParameters.add(new Pair<String, String>("SyncType", "M"));
            // The device id is read from the ANDROID_ID secure setting; if anything here throws,
            // the entries added so far are still returned.
            String deviceId = Settings.Secure.getString(mActivity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            postParameters.add(new Pair<String, String>("DevId", deviceId));


        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return postParameters;
    }
}

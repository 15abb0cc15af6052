/*
 * Fetches the video call support notification count from the web service in the background and
 * passes it to a VideoCallNotificationCountListener. onPreExecute shows a progress dialog only
 * when progress_flag is set, and doInBackground requests the count URL with the caller's params
 * and reads NCount from the first element of the returned JSON array. onPostExecute dismisses any
 * dialog and calls the listener with a success flag, the count and the result code. Count and the
 * result travel between the callbacks through instance fields.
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
import com.ixbevia.teamkonnect.listeners.VideoCallNotificationCountListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadVideoCallNotificationCount extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE="LoadVideoCallNotificationCountAsynClass";
    public static String TAG="";
    String Str_Status="";
    String Str_Code="";
    String Str_ErrorMsg="";
    String Str_Msg="";
    String Str_Response="";
    String Str_Url="";


    Activity mActivity;
    Fragment mFragment;

    ProgressDialog dialog = null;
    List<Pair<String, String>> params =new ArrayList<>(2);

    VideoCallNotificationCountListener mCallBack;

    /**
     * Stays 0 unless a reply supplies NCount, so the listener gets 0 on every failure.
     */
    int Count=0;
    /**
     * When false no dialog is created and dialog stays null.
     */
    boolean progress_flag=true;

    /**
     * Keeps the calling Activity and Fragment, the request parameters and whether to show progress.
     * The Fragment receives the result and must implement VideoCallNotificationCountListener.
     */
    public LoadVideoCallNotificationCount(Activity activity, Fragment fragment, List<Pair<String, String>> params_list, boolean flag) {
        mActivity = activity;
        mFragment = fragment;
        // Stored as given; the list is sent to the service unchanged.
        params = params_list;
        progress_flag=flag;

        // A fragment that does not implement VideoCallNotificationCountListener fails this cast at
        // construction.
        mCallBack = (VideoCallNotificationCountListener) fragment;

    }

    /**
     * Activity-only variant: the activity must implement the listener, and mFragment stays null.
     */
    public LoadVideoCallNotificationCount(Activity activity,List<Pair<String, String>> params_list, boolean flag) {
        mActivity = activity;

        params = params_list;
        progress_flag=flag;

        mCallBack = (VideoCallNotificationCountListener) activity;

    }

    /**
     * Before starting background thread
     * Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {

        if(progress_flag) {
            dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
        }
    }

    /**
     * Fetches the video call notification count from the service
     * */
    @Override
    protected Integer doInBackground(Void... voids) {
        TAG="doInBackground";
        int result;
        try {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetVideoCallSupportNotificationCount";
            ConnectionUtil serviceCalls = new ConnectionUtil();
            System.out.println("GetVideoCallSupportNotificationCount Url - " + Str_Url);

            Str_Response = serviceCalls.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);

            System.out.println("GetVideoCallSupportNotificationCount Service Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                try {

                    TAG="GetVideoCallSupportNotificationCount Response";
                    // A reply that is not a JSON array throws JSONException and gives result 5.
                    JSONArray mJsonArray = new JSONArray(Str_Response);
                    // 2 is the code for a parsed reply that has no NCount, including an empty
                    // array.
                    result=2;
                    if (mJsonArray.length() > 0) {

                        // Only the first element is read; any further elements are ignored.
                        JSONObject mJsonObject = mJsonArray.getJSONObject(0);
                        if (mJsonObject != null) {
                            if (mJsonObject.has("NCount")) {
                                // getInt also accepts a numeric string, so "3" gives 3, while a
                                // non-numeric value throws and gives result 5.
                                Count = mJsonObject.getInt("NCount");
                                result=1;
                            }else
                            {
                                Str_Msg =Str_Status;
                            }
                        }else
                        {
                            Str_Msg =Str_Status;
                        }

                    } else {
                        Str_Msg =Str_Status;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg ="Unknown Response";
                    result=5;

                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                }

            } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

                Str_Msg ="Internet is unavailable.Check your settings.";
                result=4;

                Log.e(MODULE, TAG + Str_Status);
            } else {
                Str_Msg ="Unknown Response";
                result=3;

                Log.e(MODULE, TAG + " UnknownResponse");
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG +" Exception Occurs - "+e);
            Str_Msg ="Internet is unavailable.";
            result=6;
        }
        return result;
    }

    /**
     * Dismisses the Progress Dialog and passes the count to the listener
     * */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // The null check covers the case where progress_flag was false and onPreExecute created no
        // dialog.
        if(dialog!=null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only result 1 is reported as success; Count and the code are passed in both cases.
        if (result == 1) {
            mCallBack.onCallNotificationCountLoaded(true, Count, result);
        } else {

            mCallBack.onCallNotificationCountLoaded(false, Count, result);
        }
    }


}

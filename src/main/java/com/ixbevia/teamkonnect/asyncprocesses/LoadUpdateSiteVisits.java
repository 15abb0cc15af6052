/*
 * Sends an edit of a site visit to the web service in the background and then records the edit in
 * the local database. onPreExecute always shows a blocking dialog, and doInBackground calls the
 * given URL with params and keeps UserID and StatusCode from the JSON reply. onPostExecute turns
 * the start, end and current times into "Date(millis)" strings, writes them with the job id
 * through AppCompanyVisitsHelper and reports a local status code to the listener. params is read
 * by position, so callers must supply at least five entries: user id, job id, an entry this class
 * does not read, start time and end time.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.listeners.EditSiteVisitsListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadUpdateSiteVisits extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "LoadUpdateSiteVisits";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_Url = "";

    Activity mActivity;
    Fragment mFragment;

    ProgressDialog dialog = null;
    List<Pair<String, String>> params =new ArrayList<>(2);

    EditSiteVisitsListener mCallBack;

    /**
     * Holds the code from the service until onPostExecute replaces it with "01" or "11".
     */
    String StatusCode = "";
    String UserID = "";
    String JobID = "";
    int Type;
    boolean network_flag;
    AppCompanyVisitsHelper appCompanyVisitsHelper;

    /**
     * Keeps the calling Activity and Fragment, the request parameters and the service Url.
     * The Fragment receives the result and must implement EditSiteVisitsListener.
     */
    public LoadUpdateSiteVisits(Activity activity, Fragment fragment, List<Pair<String, String>> params, String Url, boolean network_flag) {
        mActivity = activity;
        mFragment = fragment;
        // The caller's list is kept by reference and indexed from 0 to 4 in onPostExecute.
        this.params = params;
        Str_Url = Url;
        this.network_flag=network_flag;
        appCompanyVisitsHelper=new AppCompanyVisitsHelper(mActivity);

        // A fragment that does not implement EditSiteVisitsListener fails this cast at
        // construction.
        mCallBack = (EditSiteVisitsListener) fragment;
    }

    /**
     * Before starting background thread
     * Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {

        // Always created here, which is why onPostExecute can call isShowing without a null check.
        dialog = ProgressDialog.show(mActivity, "", "Updating Site Visit...Please Wait", true);

    }

    /**
     * Sends the site visit update to the service
     * and reads the returned UserID and StatusCode
     * */
    @Override
    protected Integer doInBackground(Void... voids) {
        TAG="doInBackground";
        int result;
        try
        {

            ConnectionUtil serviceCalls = new ConnectionUtil();
            System.out.println("LoadUpdateSiteVisits Url - "+Str_Url);
            Str_Response= serviceCalls.makeServiceCall(Str_Url, ConnectionUtil.GET, params,mActivity);
            System.out.println("LoadUpdateSiteVisits Service Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                try {

                    TAG="LoadUpdateSiteVisits Response";
                    JSONObject jResponse = new JSONObject(Str_Response);
                    // Missing keys leave the fields as empty strings, so any parsable JSON object
                    // yields result 1.
                    if (jResponse.has("UserID")) {
                        UserID = jResponse.getString("UserID");
                    }

                    if (jResponse.has("StatusCode")) {
                        StatusCode = jResponse.getString("StatusCode");
                    }
                    result=1;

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
     * Stores the edited site visit in the local database,
     * dismisses the Progress Dialog and reports the status code
     * */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);

        String Str_JobId="",Str_UserId="",Str_StartDateTime="",Str_EndDateTime="",Str_CurrDateTime="";

        // Positional reads: 0 is the user id, 1 the job id, 3 the start and 4 the end time.
        Str_UserId=params.get(0).second;
        Str_JobId=params.get(1).second;

        Str_StartDateTime=params.get(3).second;
        Str_EndDateTime=params.get(4).second;

        // Parses minute-precision text as GMT, so "1970-01-01 00:01" becomes 60000 ms and then
        // "Date(60000)".
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date mFormattedDate = null,mFormattedDateEndDT=null;
        try
        {
            mFormattedDate =  sdf1.parse(Str_StartDateTime);
            mFormattedDateEndDT =  sdf1.parse(Str_EndDateTime);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        Str_StartDateTime ="Date("+mFormattedDate.getTime()+")";
        Str_EndDateTime ="Date("+mFormattedDateEndDT.getTime()+")";

        SimpleDateFormat sdfCurrentDT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfCurrentDT.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date mFormattedCurrentDate = null;
        try
        {
            // Formatting the current time and parsing it back drops the milliseconds, so the
            // stored value always ends in 000.
            mFormattedCurrentDate =  sdfCurrentDT.parse(getTime());

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        Str_CurrDateTime ="Date("+mFormattedCurrentDate.getTime()+")";

        // The service's StatusCode is written with the row, and a count of -1 marks a failed local
        // update.
        long count = appCompanyVisitsHelper.UpdateSiteVisitOnEdit(Str_JobId, Str_StartDateTime, Str_EndDateTime,Str_CurrDateTime,StatusCode);
        if (count != -1)
        {
            StatusCode="01";
        }else
        {
            StatusCode="11";

        }

        // Forcing result to 1 means the listener always receives true; the outcome is carried by
        // StatusCode ("01" stored, "11" not stored).
        result=1;

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (result == 1) {
            mCallBack.onEditSiteVisitsLoaded(true, StatusCode, result);
        } else {

            mCallBack.onEditSiteVisitsLoaded(false, StatusCode, result);
        }
    }


    /**
     * Current time as GMT text with seconds, in the pattern that onPostExecute parses back.
     */
    public String getTime()
    {
        SimpleDateFormat sdfCurrentDT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfCurrentDT.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfCurrentDT.format(new Date());
    }
}

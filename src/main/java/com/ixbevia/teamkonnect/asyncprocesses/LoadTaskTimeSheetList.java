/*
 * Loads the time sheet entries of one task in the background and hands them to a
 * TimeSheetListListener on the UI thread. onPreExecute may show a blocking progress dialog.
 * doInBackground either calls the web service and parses its JSON array or, when network_flag is
 * false, queries the local database through AppTaskTimeSheetHelper. onPostExecute dismisses the
 * dialog and reports the list, the result code and Type. The list, result and message live in
 * fields shared by these callbacks, and setShowDialog must be called before execute so both dialog
 * steps read the same flag.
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
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaskTimeSheetList extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE="TaskTimeSheetListAsynClass";
    /**
     * Static, so every instance shares it and each doInBackground overwrites it; it only prefixes
     * log lines.
     */
    public static String TAG="";
    ProgressDialog mProgressDialog;
    /**
     * Never assigned in this class, so copying it into Str_Msg leaves an empty message.
     */
    String Str_Status="";
    String Str_Code="";
    String Str_ErrorMsg="";
    String Str_Msg="";
    String Str_Response="";



    Activity mActivity;
    Fragment mFragment;

    ProgressDialog dialog = null;
    /**
     * Empty default that the constructors replace with the caller's list.
     */
    List<Pair<String, String>> params =new ArrayList<>(2);

    TimeSheetListListener mCallBack;
    /**
     * Filled by the service path or replaced by the database path, and handed to the listener
     * whether or not loading succeeded.
     */
    ArrayList<ViewTimeSheetClass> Lst_TimeSheet=new ArrayList<>();
    /**
     * Selects the service URL in doInBackground and is passed back unchanged to the listener.
     */
    int Type=0;
    boolean network_flag;
    AppTaskTimeSheetHelper taskTS_helper;
    boolean showDialog=true;

    /**
     * Keeps the calling Activity and Fragment, the request parameters and the list type.
     * The Fragment receives the result and must implement TimeSheetListListener.
     */
    public LoadTaskTimeSheetList(Activity activity, Fragment fragment, List<Pair<String, String>> params_list, int type, boolean network_flag) {
        mActivity = activity;
        mFragment = fragment;
        this.network_flag=network_flag;
        if(params!=null){
            params =params_list;
        }
        // The cast runs at construction, so a fragment that does not implement
        // TimeSheetListListener throws ClassCastException here rather than when results arrive.
        mCallBack = (TimeSheetListListener) fragment;
        Type=type;
        // Built on the calling thread but only used by the offline branch of doInBackground.
        taskTS_helper=new AppTaskTimeSheetHelper(mActivity);
    }

    /**
     * Activity-only variant: the activity itself must implement TimeSheetListListener, and
     * mFragment stays null.
     */
    public LoadTaskTimeSheetList(Activity activity,List<Pair<String, String>> params_list,int type, boolean network_flag) {
        mActivity = activity;
        this.network_flag=network_flag;

        if(params!=null){
            params =params_list;
        }

        mCallBack = (TimeSheetListListener) activity;
        Type=type;

        taskTS_helper=new AppTaskTimeSheetHelper(mActivity);
    }

    public void setShowDialog(boolean showDialog)
    {
        this.showDialog = showDialog;
    }

    @Override
    protected void onPreExecute() {

        // The dialog is only created under this flag, and onPostExecute checks the same flag
        // before touching it.
        if(showDialog) {
            dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
        }

    }

    /**
     * Loads the time sheets from the service when online,
     * otherwise from the local database
     **/
    @Override
    protected Integer doInBackground(Void... voids) {
        TAG="doInBackground";
        // Result codes: 2 (the default) means no entries, 1 at least one entry, 4 a "UH" or "INA"
        // reply, 5 a JSON parse error and 6 any other exception.
        int result=2;
        String Str_Url="";

        if(network_flag) {
            try {
                ConnectionUtil serviceCalls=new ConnectionUtil();
                // Only Type 1 sets a URL; any other value calls the service with an empty URL.
                if (Type==1) {
                    Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetViewTaskTimeSheetDetails";
                }
                System.out.println("Str_CategoryList Url - " + Str_Url);
                if(params!=null) {
                    Str_Response = serviceCalls.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);
                }else
                {
                    Str_Response = serviceCalls.makeServiceCall(Str_Url, ConnectionUtil.GET, null, mActivity);
                }

                System.out.println("Common List Response is - " + Str_Response);

                // The replies "UH" and "INA" are handled as having no connection and get result 4
                // below.
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                    try {
                        TAG="Common List Response";
                        // The reply must be a JSON array; an object or plain text throws
                        // JSONException and gives result 5.
                        JSONArray jResponse = new JSONArray(Str_Response);
                        if (jResponse.length() > 0) {
                            result=1;

                            // Each getString throws if its key is missing, which ends the loop
                            // with result 5 while the entries added so far stay in Lst_TimeSheet
                            // and still reach the listener.
                            for (int k = 0; k < jResponse.length(); k++) {
                                JSONObject jerrpObj =jResponse.getJSONObject(k);
                                ViewTimeSheetClass objTS = new ViewTimeSheetClass();
                                objTS.setComments(jerrpObj.getString("Comments"));
                                objTS.setEndTime(jerrpObj.getString("EndTime"));
                                objTS.setStartTime(jerrpObj.getString("StartTime"));
                                objTS.setTSDate(jerrpObj.getString("TSDate"));
                                objTS.setTSIID(jerrpObj.getString("TSIID"));
                                objTS.setTaskID(jerrpObj.getString("TaskID"));
                                objTS.setTimeSpent(jerrpObj.getString("TimeSpent"));
                                objTS.setCreatedUserName(jerrpObj.getString("CreatedUserName"));
                                objTS.setCreatedUserType(jerrpObj.getString("CreatedUserType"));
                                objTS.setSignatureNotRequired(jerrpObj.getString("SignatureNotRequired"));
                                objTS.setAuthorisedByName(jerrpObj.getString("AuthorisedByName"));
                                objTS.setSignOffImageURL(jerrpObj.getString("SignOffImageURL"));
                                objTS.setWorkSignOffStatus(jerrpObj.getString("WorkSignOffStatus"));
                                Lst_TimeSheet.add(objTS);
                            }
                        }else
                        {
                            // An empty array leaves result at 2 with an empty message.
                            if (jResponse.length()==0)
                            {
                                Str_Msg=Str_Status;
                            }else
                            {
                                result=0;
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg ="Unknown Response";
                        result=5;
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    }

                } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    result=4;
                    Str_Msg ="Turn on you network connection.";
                    Log.e(MODULE, TAG + Str_Status);
                } else {
                    result=3;
                    Str_Msg ="Unknown Response";
                    Log.e(MODULE, TAG + " UnknownResponse");
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG +" Exception Occurs - " + e);
                result=6;
                Str_Msg="Sorry, Could not load User type list.";
            }
        }else
        {
            String Str_TaskId="";
            // Precondition: the first pair of params holds the task id; an empty list throws here,
            // outside any try block.
            Str_TaskId=params.get(0).second;
            Log.d(MODULE, TAG +" : task id " + Str_TaskId);
            // quotes are doubled so the id stays inside the SQL string literal
            String Str_TaskIdSql = Str_TaskId == null ? null : Str_TaskId.replace("'", "''");

            // The creator name is FirstName plus a space and Surname only when FirstName is
            // non-empty, so FirstName 'X' with no Surname gives 'X ' and a missing FirstName gives
            // ''. Rows are ordered by ten characters of CreatedOn, starting at the sixth, read as
            // Unix seconds.
            String Str_Qry_GetTTS="SELECT t2.AuthorisedByName, " +
                    " t2.Comments, " +
                    " t2.CreatedOn, " +
                    " (IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName," +
                    " IFNULL(t5.UserTypeName,'') AS CreatedUserType," +
                    " t2.EndTime," +
                    " t2.SignOffImageURL, " +
                    " t2.SignatureNotRequired, " +
                    " t2.StartTime, " +
                    " t2.TSDate, " +
                    " t2.TSIID, " +
                    " t1.TaskID, " +
                    " t2.TimeSpent," +
                    " t2.WorkSignOffStatus," +
                    " datetime(SUBSTR( t2.CreatedOn, 6, 10), 'unixepoch') AS CreatedDateTime" +
                    " FROM Task t1 " +
                    " INNER JOIN TaskTimeSheet t2 ON t1.TaskId = t2.TaskId AND t2.IsDeleted = 0 " +
                    " LEFT JOIN allusers t4 ON t2.CreatedBy = t4.UserID " +
                    " LEFT JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID" +
                    " WHERE t1.IsDeleted = 0 AND t1.TaskId = '"+Str_TaskIdSql+"' ORDER BY CreatedDateTime";
            // Replaces the list field with the helper's result instead of appending to it.
            Lst_TimeSheet= taskTS_helper.getTimeSheets(Str_Qry_GetTTS);
            // No rows keeps result at 2, the same code the service path uses for an empty array.
            if (Lst_TimeSheet.size()==0)
            {
                Str_Msg=Str_Status;
            }else
            {
                result=1;

            }

        }

        return result;
    }

    /**
     * Dismisses the Progress Dialog and passes the list to the listener
     **/
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if(showDialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only code 1 counts as success; the list and the code are passed either way so the
        // listener can tell failures apart.
        if(result==1)
        {
            mCallBack.onTimeSheetListLoaded(true,Lst_TimeSheet,result,Type);
        }else
        {
            mCallBack.onTimeSheetListLoaded(false,Lst_TimeSheet,result,Type);
        }

    }


}

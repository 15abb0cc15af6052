/*
 * Fetches a user profile with a GET call on a background thread and hands it to a
 * GetProfileListener. onPreExecute shows a blocking progress dialog. doInBackground calls the
 * GetUserProfile endpoint with the caller's parameters and copies twelve string fields of the JSON
 * reply into a ResponseUser. onPostExecute dismisses the dialog and passes a result code, the user
 * and a message to the listener. The listener is the fragment or the activity, depending on the
 * constructor used, and that object must implement GetProfileListener or the constructor's cast
 * throws ClassCastException.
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
import com.ixbevia.teamkonnect.classes.ResponseUser;
import com.ixbevia.teamkonnect.listeners.GetProfileListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user profile from the server
 */
public class GetUserProcess extends AsyncTask<Void, Void, Integer>{

    Activity mActivity;
    Fragment mFragment;
    GetProfileListener mCallBack;
    ProgressDialog mProgressDialog;
    public static final String MODULE="GetUserProcessAsynClass";
    public static String TAG="";
    /**
     * Starts as "01" and is never reassigned in this class, so this value alone picks the branch
     * of the status chain in doInBackground.
     */
    String Str_Status="01";
    String Str_Code="";
    String Str_ErrorMsg="";
    String Str_Msg="";
    String Str_Response="";
    ProgressDialog dialog = null;
    /**
     * Default list that both constructors replace with the caller's list.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    ResponseUser mUser;
    String Str_ContactId="";
    String Str_CompanyId="";


    public GetUserProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params){
        this.mActivity=mActivity;
        this.mFragment=mFragment;
        this.params=params;
        // The fragment itself must implement GetProfileListener; otherwise this cast fails at
        // construction time.
        this.mCallBack = (GetProfileListener)mFragment;
    }

    /**
     * With this constructor mFragment stays null and the activity receives the callback.
     */
    public GetUserProcess(Activity mActivity, List<Pair<String, String>> params){
        this.mActivity=mActivity;
        this.params=params;
        this.mCallBack = (GetProfileListener)mActivity;
    }

    /**
     * method will start before background process of service calling
     */
    @Override
    protected void onPreExecute() {
        // Always created here, which is why onPostExecute can call isShowing on it without a null
        // check.
        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true); // Showing progress dialog before calling the service
    }

    /**
     * Method will executed the process in background
     * @param voids parameter void
     * @return integer value
     */
    @Override
    protected Integer doInBackground(Void...voids) {
        TAG="doInBackground";
        // Result codes: 1 = parsed and status "01", 2 = parsed with another status, 3 = unusable
        // reply or JSON error, 4 = no connectivity, 5 = exception during the call.
        int Int_Data=3;
        try {
            // The full URL is AppUtils.G_SITE_URL plus the fixed service path, and the params list
            // is sent with the GET request.
            Str_Response = new ConnectionUtil().makeServiceCall(AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetUserProfile", ConnectionUtil.GET, params,mActivity);
            System.out.println("Edit Profile Response received - " + (Str_Response != null ? Str_Response.length() : 0) + " chars");
            // "UH" and "INA" are sentinel replies from ConnectionUtil; the branch below reports
            // them as no internet connection.
            if (Str_Response != null && Str_Response.equals("UH") == false && Str_Response.equals("INA") == false) {
                try
                {
                    TAG="ResponseEditProfile";

                    JSONObject mainSOObject = new JSONObject(Str_Response);

                    // The user object is created before the fields are read, so if a key is
                    // missing a partly filled user still reaches the listener.
                    mUser = new ResponseUser();
                    // getString throws JSONException when a key is absent, so all twelve keys must
                    // be present for the parse to succeed.
                    mUser.setCreatedBy(mainSOObject.getString("CreatedBy"));
                    mUser.setDepartmentID(mainSOObject.getString("DepartmentID"));
                    mUser.setEmailID(mainSOObject.getString("EmailID"));
                    mUser.setFirstName(mainSOObject.getString("FirstName"));
                    mUser.setJobTitleID(mainSOObject.getString("JobTitleID"));
                    mUser.setPassword(mainSOObject.getString("Password"));
                    mUser.setPhoneNo(mainSOObject.getString("PhoneNo"));
                    mUser.setSurname(mainSOObject.getString("Surname"));
                    mUser.setTitle(mainSOObject.getString("Title"));
                    mUser.setUserID(mainSOObject.getString("UserID"));
                    mUser.setUserName(mainSOObject.getString("UserName"));
                    mUser.setUserTypeID(mainSOObject.getString("UserTypeID"));

                    if(Str_Status.equals("01")) {
                        Str_Msg="User profile saved successfully";
                        Int_Data=1;

                    } else if(Str_Status.equals("02")) {
                        Str_Msg="Sorry could not save contact details. Please try again.";
                        Int_Data=2;

                    } else if(Str_Status.equals("03")) {
                        Str_Msg="Enter the email id";
                        Int_Data=2;

                    } else if(Str_Status.equals("04")) {
                        Str_Msg="Enter the last name";
                        Int_Data=2;

                    } else if(Str_Status.equals("05")) {
                        Str_Msg="Enter the first name";
                        Int_Data=2;

                    } else {
                        Str_Msg="Sorry could not save profile details. Please try again.";
                        Int_Data=2;
                    }

                }
                catch(JSONException ex)
                {
                    // Int_Data is not changed here, so a malformed reply returns 3 with the
                    // generic failure message.
                    ex.printStackTrace();
                    Str_Msg="Sorry could not save profile details. Please try again.";
                    Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                }
            }
            else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
            {
                Str_Msg="No internet connection.";
                Int_Data=4;
                Log.e(MODULE,TAG+Str_Status);
            }
            else
            {
                Str_Msg="Sorry could not save profile details. Please try again.";
                Int_Data=3;
                Log.e(MODULE, TAG+ " UnknownResponse");
            }
        }
        catch (Exception ex) {
            // Covers failures from makeServiceCall and any other runtime error, giving 5.
            Int_Data=5;
            Str_Msg="Sorry could not save profile details. Please try again.";
            Log.e(MODULE, TAG + " Exception Occurs - " + ex);
        }
        return Int_Data;
    }

    /**
     * method will get execute after background process has completed the execution
     * @param result value returned from background process
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : "+ result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Only code 1 counts as success; on every other code mUser may be null or partly filled.
        if(result == 1)
            mCallBack.onGetProfileExecuted(true,result,mUser,Str_Msg);
        else
            mCallBack.onGetProfileExecuted(false,result,mUser,Str_Msg);

    }
}

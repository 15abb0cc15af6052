/*
 * Runs the login request on a background thread and reports the outcome to a LoginListener. It
 * shows a progress dialog, calls the site's OfflineUserLogin service with the given parameters,
 * and maps the reply to a numeric result and a user message. On a success status it saves the user
 * to the local database, sets the global user fields in AppUtils and writes login details to the
 * app preferences. onPostExecute then closes the dialog and passes success or failure with the
 * message to the listener. The message written in doInBackground is read in onPostExecute, which
 * relies on AsyncTask running those steps in order.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.LoginListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes: 1 is success, 2 is a rejected status, 0 is an unrecognised status, 3 is an
 * unparsable reply, 4 is a UH, INA or 301 marker, and 5 is any other exception.
 */
public class LoginProcess extends AsyncTask<Void, Void, Integer> {

    ProgressDialog mProgressDialog;
    /**
     * Str_Msg carries the text handed to the listener, while Str_Response and Str_Status hold the
     * raw reply and its StatusCode.
     */
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "";
    ProgressDialog dialog = null;
    /**
     * Both constructors replace this list. Index 0 is stored as the e-mail and index 1 is
     * decrypted into the password, so status 91 needs at least two entries.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    Activity mActivity;
    Fragment mFragment;
    public static final String MODULE = "LoginProcessAsynClass";
    /**
     * Static, so every instance writes the same field; it only prefixes log lines with the current
     * step name.
     */
    public static String TAG = "";
    SharedPreferences mpreferences;
    boolean IsRememberMeChecked = false;
    LoginListener mCallBack;
    String Str_SiteURL = "";
    /**
     * Filled from IsSharePointLoginEnabled, where optInt gives 0 when the key is absent, so only 1
     * selects the SharePoint wording.
     */
    int isSharePointLoginEnabled = 0;

    /**
     * The activity must implement LoginListener, or the cast throws ClassCastException here at
     * construction.
     */
    public LoginProcess(Activity activity, List<Pair<String, String>> listParams, boolean RememberMeChecked, String SiteURL) {
        this.mActivity = activity;
        this.params = listParams;
        this.IsRememberMeChecked = RememberMeChecked;
        this.Str_SiteURL = SiteURL;
        mCallBack = (LoginListener) mActivity;
    }

    /**
     * Leaves remember-me false and the site URL empty, so the request goes to the bare service
     * path. The fragment is used as callback when it implements LoginListener; otherwise its
     * activity is cast.
     */
    public LoginProcess(Fragment mCurrentFragment, List<Pair<String, String>> listParams) {
        this.mFragment = mCurrentFragment;
        this.params = listParams;
        this.mActivity = mCurrentFragment.getActivity();
        mCallBack = (LoginListener) (mCurrentFragment instanceof LoginListener ? mCurrentFragment : mActivity);
    }

    @Override
    protected void onPreExecute() {
        // Indeterminate dialog shown on the UI thread before the request starts; onPostExecute
        // closes it.
        dialog = ProgressDialog
                .show(mActivity, "", "Validating User...", true);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        int result = 0;

        try {
            ConnectionUtil cutil = new ConnectionUtil();
            String Str_Login = Str_SiteURL + "/api/Services/ProspectorService.svc/OfflineUserLogin";
            System.out.println("Str_Login Url - " + Str_Login);
            // makeServiceCall returns the body, or one of the markers UH, INA or 301 that the
            // branches below test for.
            Str_Response = cutil.makeServiceCall(Str_Login, ConnectionUtil.GET,
                    this.params, mActivity);
            System.out.println("Login Response is - " + Str_Response);
            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA") && !Str_Response.equals("301")) {

                try {
                    TAG = "LoginResponse";
                    JSONObject jobj = new JSONObject(Str_Response);
                    // getString throws JSONException when StatusCode is missing, which lands in
                    // the inner catch and gives result 3.
                    Str_Status = jobj.getString("StatusCode");
                    isSharePointLoginEnabled = jobj.optInt("IsSharePointLoginEnabled");
                    // Status 91 is the only one that logs the user in. Every getString below must
                    // find its key, or the login falls to result 3 before anything is saved.
                    if (Str_Status.equals("91")) {
                        String Str_UserID = jobj.getString("UserID");
                        String Str_Title = jobj.getString("Title");
                        String Str_FirstName = jobj.getString("FirstName");
                        String Str_SurName = jobj.getString("Surname");
                        String Str_UserName = jobj.getString("UserName");
                        String Str_EmailID = jobj.getString("EmailID");

                        Crypto obj = new Crypto();
                        // The password is not read from the reply. The second request parameter's
                        // value is decrypted with Crypto, and that value is stored in the database
                        // and, with remember-me, in preferences.
                        String Str_Password = obj.decrypt(this.params.get(1).second, "CHANGE_ME_16CHAR");

                        String Str_UserType = jobj.getString("UserTypeID");
                        String Str_PhoneNo = jobj.getString("PhoneNo");
                        String Str_DepartmentId = jobj.getString("DepartmentID");
                        String Str_JobTitleId = jobj.getString("JobTitleID");
                        String IsProjectRights = jobj.getString("IsProjectRights");

                        // Kept as a string flag, "1" or "0", because UserClass takes it as text.
                        String Str_RememberMe = "0";
                        if (IsRememberMeChecked) {
                            Str_RememberMe = "1";
                        } else {
                            Str_RememberMe = "0";
                        }
                        String Str_CreatedDate = jobj.getString("CreatedDate");
                        String Str_ModifiedDate = jobj.getString("ModifiedDate");
                        // Remarks is filled with the created date from the reply.
                        String Str_Remarks = Str_CreatedDate;
                        String Str_Designation = "";
                        String Str_UserImage = "";

                      /*
                      * FOR ADDING THE USERS DATA TO THE LOCAL DB*/
                        final UserClass userClsObj = new UserClass(Str_UserID, Str_Title, Str_FirstName, Str_SurName, Str_UserName,
                                Str_Password, Str_PhoneNo, Str_EmailID, Str_UserImage, Str_UserType, Str_DepartmentId,
                                Str_JobTitleId, Str_Status, Str_RememberMe, Str_CreatedDate, Str_ModifiedDate, Str_Remarks, "", Str_Designation);

                        // Inserts when the ID is new and updates otherwise, so repeated logins
                        // keep one row per user ID.
                        AppUserHelper appUserHelper = new AppUserHelper(mActivity);
                        // Check whether the user already exists in the local DB
                        if (!appUserHelper.checkUserByIDAvailable(userClsObj.getId())) {
                            // Calling a Function : Registered User Into Local DataBase
                            appUserHelper.addUser(userClsObj);
                        } else {
                            // Calling a Function : Updaing User Into Local DataBase
                            appUserHelper.updateUser(Str_UserID, userClsObj);
                        }

                        // Globals that the rest of the app reads after the callback; they are set
                        // only on status 91.
                        AppUtils.G_USERID = Str_UserID;
                        AppUtils.G_USERTYPE = Str_UserType;
                        AppUtils.G_SITE_URL = Str_SiteURL;

                        Log.e(MODULE, TAG + " UserID : " + Str_UserID);
                        AppUtils.G_USERNAME = Str_UserName;

                        // The user name is saved under uname whether or not remember-me is
                        // checked.
                        mpreferences = AppUtils.getAppPreference();
                        SharedPreferences.Editor meditor = mpreferences.edit();
                        meditor.putString("uname", AppUtils.G_USERNAME);
                        meditor.apply();

                        Log.e(MODULE, TAG + " UserName : " + Str_UserName);
                        Log.e(MODULE, TAG + " UserEmail : " + Str_EmailID);
                        Log.e(MODULE, TAG + " UserType : " + Str_UserType);
                        Str_Msg = "Login Successful";
                        // Both branches write the same ID, e-mail (request parameter 0), site URL,
                        // user type and project-rights flag. Only the checked branch keeps the
                        // password; the other removes any saved one.
                        if (IsRememberMeChecked) {
                            mpreferences = AppUtils.getAppPreference();
                            SharedPreferences.Editor editor = mpreferences.edit();
                            editor.putBoolean("Shared_RememberMe", true);
                            editor.putString("Shared_UserId", Str_UserID);
                            editor.putString("Shared_Email", this.params.get(0).second);
                            editor.putString("Shared_Password", Str_Password);
                            editor.putString("Shared_CompanyId", "NA");
                            editor.putString("Shared_SiteURL", Str_SiteURL);
                            editor.putString("Shared_UserType", Str_UserType);
                            editor.putString("Shared_IsProjectRights", IsProjectRights);
                            editor.apply();
                        } else {
                            mpreferences = AppUtils.getAppPreference();
                            SharedPreferences.Editor editor = mpreferences.edit();
                            editor.putBoolean("Shared_RememberMe", false);
                            editor.putString("Shared_SiteURL", Str_SiteURL);
                            editor.putString("Shared_UserId", Str_UserID);
                            editor.putString("Shared_Email", this.params.get(0).second);
                            editor.remove("Shared_Password");
                            editor.putString("Shared_CompanyId", "NA");
                            editor.putString("Shared_UserType", Str_UserType);
                            editor.putString("Shared_IsProjectRights", IsProjectRights);
                            editor.apply();
                        }
                        result = 1;
                    } else if (Str_Status.equals("28")) {
                        // Statuses 28, 37 and 36 share this message, with SharePoint wording when
                        // the flag is 1, and all give result 2.
                        if (isSharePointLoginEnabled == 1)
                            Str_Msg = "Please enter your valid SharePoint credentials.";
                        else
                            Str_Msg = "Please enter your valid credentials.";

                        result = 2;
                    } else if (Str_Status.equals("37")) {
                        if (isSharePointLoginEnabled == 1)
                            Str_Msg = "Please enter your valid SharePoint credentials.";
                        else
                            Str_Msg = "Please enter your valid credentials.";

                        result = 2;
                    } else if (Str_Status.equals("29")) {
                        // Status 29 gets a fixed administrator message regardless of the
                        // SharePoint flag.
                        Str_Msg = "Your login attempt failed for unknown reasons. Please contact Team Konnect Administrator.!";
                        result = 2;
                    } else if (Str_Status.equals("36")) {
                        if (isSharePointLoginEnabled == 1)
                            Str_Msg = "Please enter your valid SharePoint credentials.";
                        else
                            Str_Msg = "Please enter your valid credentials.";
                        result = 2;
                    } else {
                        // Any other status leaves Str_Msg empty, so the listener gets failure with
                        // an empty message.
                        result = 0;
                    }
                } catch (JSONException je) {
                    // Also reached when a status-91 reply lacks one of the user fields; in that
                    // case nothing is stored.
                    je.printStackTrace();
                    Str_Msg = "Sorry Couldn't Log You In. Please try again.";
                    Log.e(MODULE, TAG + " Exception Occurs : " + je);
                    result = 3;
                }
            } else if (Str_Response.equals("UH")) {
                // Marker replies from makeServiceCall give result 4, each with its own message.
                Str_Msg = "The URL you have entered is invalid. Please check the URL!";
                Log.e(MODULE, TAG + Str_Status);
                result = 4;
            } else if (Str_Response.equals("INA")) {
                Str_Msg = "Internet connection unavailable. please turn on your Network Connection.";
                Log.e(MODULE, TAG + Str_Status);
                result = 4;
            } else if (Str_Response.equals("301")) {
                Str_Msg = "The site is permanently moved to https.";
                Log.e(MODULE, TAG + Str_Status);
                result = 4;
            } else {
                Log.e(MODULE, TAG + " UnknownResponse");
                Str_Msg = "The URL you have entered is invalid. Please check the URL";
                result = 3;
            }
        } catch (Exception e) {
            // Failures outside JSON parsing, whether from the service call, the database or the
            // preferences, end here with result 5 and the invalid-URL message.
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "The URL you have entered is invalid. Please check the URL";
            result = 5;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // Dismisses only a dialog that was created and is still on screen.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only 1 counts as success; codes 0 and 2 to 5 all report false and differ only in
        // Str_Msg.
        if (result == 1) {
            mCallBack.onUserLoginResult(true, Str_Msg);
        } else {
            mCallBack.onUserLoginResult(false, Str_Msg);
        }
    }
}

/*
 * Runs a password-change request off the UI thread and reports the outcome to a LoginListener. The
 * constructor stores the request parameters, the URL and the listener, which is taken from the
 * fragment or the activity. onPreExecute shows a progress dialog. doInBackground sends a GET and
 * turns the JSON reply into a numeric result code and a user message. onPostExecute dismisses the
 * dialog and reports success only for code 1. On success the returned user ID goes into
 * AppUtils.G_USERID, and the stored password preference is rewritten when remember-me is on.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.listeners.LoginListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AsyncTask<Void, Void, Integer> {

	LoginListener mCallBack;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "";
	String Str_Response = "", Str_LoginUrl = "";
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog dialog = null;
	/**
	 * Both constructors replace this default list with the caller's list.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Static, so every instance shares it. doInBackground reassigns it so log lines name the
	 * current phase.
	 */
	public static String TAG = "";
	public static final String MODULE = "ChangePassAsynClass";
	SharedPreferences mpreferences;

	// ======================================================================================================

	public ChangePassword(Activity mActivity, Fragment fback,List<Pair<String, String>> params, String Str_LoginUrl)
	{
		this.mActivity = mActivity;
		this.mFragment = fback;
		this.params = params;
		// The fragment must implement LoginListener, or this cast throws ClassCastException during
		// construction.
		mCallBack = (LoginListener) fback;
		this.Str_LoginUrl = Str_LoginUrl;
	}
	public ChangePassword(Activity mActivity, List<Pair<String, String>> params, String Str_LoginUrl)
	{
		this.mActivity = mActivity;
		this.params = params;
		// The activity must implement LoginListener, or construction throws ClassCastException.
		mCallBack = (LoginListener) mActivity;
		this.Str_LoginUrl = Str_LoginUrl;
	}

	// ======================================================================================================

	@Override protected void onPreExecute()
	{
		// Indeterminate dialog, kept in a field so onPostExecute can dismiss it.
		dialog = ProgressDialog.show(mActivity, "","Processing Your Request...Please Wait...", true);
	}

	// ======================================================================================================

	@Override
	protected Integer doInBackground(Void... params)
	{
		TAG = "doInBackground";
		// Stays 0 when StatusCode is none of 01, 02 or 03, and onPostExecute then reports failure
		// with an empty message.
		int result_status = 0;
		try
		{
			ConnectionUtil jp = new ConnectionUtil();
			// Only spaces are encoded, so "a b" becomes "a%20b" and other characters pass through
			// unchanged.
			Str_LoginUrl = Str_LoginUrl.replace(" ", "%20");
			System.out.println("Str_Login Url - " + Str_LoginUrl);
			Str_Response = jp.makeServiceCall(Str_LoginUrl, ConnectionUtil.GET, this.params,mActivity);
			System.out.println("ChangePassword Response is - " + Str_Response);
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
			{
				try
				{
					TAG = "Change Password Response ";
					JSONObject jObj_Json = new JSONObject(Str_Response);
					// getString throws JSONException when the key is absent, which the inner catch
					// turns into result 4.
					Str_Status = jObj_Json.getString("StatusCode");

					if (Str_Status.equals("01"))							
					{
						mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
						SharedPreferences.Editor editor = mpreferences.edit();
						
						String Str_UserId= jObj_Json.getString("UserID");
						
						// An empty UserID skips the global and preference updates, yet the result
						// is still 1.
						if (!Str_UserId.equals("")) {
							AppUtils.G_USERID = Str_UserId;
							// The list must hold at least four entries, because index 3 is read.
							// Its value goes through Crypto.decrypt before it is stored.
							if (mpreferences.getBoolean("Shared_RememberMe", false))
								editor.putString("Shared_Password", new Crypto().decrypt(this.params.get(3).second, "YOUR_AES_KEY_16B"));
						}
						
						// apply writes the preferences asynchronously and does not report errors.
						editor.apply();
						result_status = 1;
						Log.e(MODULE, TAG+" UserID : " +AppUtils.G_USERID);
						Str_Msg = " Password changed successfully.";						
					}
					
					else if(Str_Status.equals("02"))
					{
						result_status=2;
						Str_Msg = "Password updation failed. Please contact Team Konnect administrator.";
					}
					
					else if(Str_Status.equals("03"))
					{
						result_status=3;
						Str_Msg = " Old password didn't match.";
					}
				}
				
				catch (JSONException ex)
				{
					ex.printStackTrace();
					result_status = 4;
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG+" Exception Occurs : " +ex);
				}
			}
			
			else if (Str_Response.equals("UH") || Str_Response.equals("INA"))
			{
				// Either marker string from makeServiceCall gives code 5 with the connectivity
				// message.
				result_status = 5;
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG+Str_Status);
			}
			
			else 
			{
				result_status = 6;
				Str_Msg = "Unknown Response";
				Log.e(MODULE, TAG+" UnknownResponse");
			}
		}
		
		catch (Exception ex)
		{
			// Any other exception, including one from the preference or Crypto steps, gives code
			// 7.
			result_status = 7;
			Str_Msg = "Unknown Response";
			Log.e(MODULE, TAG+" Exception Occurs - " +ex);
		}
		
		return result_status;
	}

	// ======================================================================================================

	@Override
	protected void onPostExecute(Integer result)
	{
		super.onPostExecute(result);
		System.out.println("result : " + result);

		if (dialog.isShowing())
			dialog.dismiss();
		
		// Only 1 counts as success, so codes 0 and 2 through 7 all pass false with Str_Msg.
		if (result == 1)
			mCallBack.onUserPasswordChangedResult(true, Str_Msg);
		
		else
			mCallBack.onUserPasswordChangedResult(false, Str_Msg);
	}

	// ======================================================================================================
}

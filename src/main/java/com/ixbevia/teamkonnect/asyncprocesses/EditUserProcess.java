/*
 * Sends profile edits to the server off the UI thread and reports the outcome, with a message for
 * the user, to an EditProfileListener. One constructor takes the listener from a fragment, the
 * other from the activity itself. In both cases a progress dialog is shown in onPreExecute and
 * dismissed in onPostExecute. doInBackground maps the server's StatusCode to 1 for 01 and 2 for
 * every other code, with Str_Msg naming the field or failure. It returns 3 for replies that cannot
 * be parsed, 4 for UH or INA, and 5 for other exceptions.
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
import com.ixbevia.teamkonnect.listeners.EditProfileListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserProcess extends AsyncTask<Void, Void, Integer> {

	EditProfileListener mCallBack;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "";
	String Str_Response = "";
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	public static String TAG = "";
	public static final String MODULE = "EditUserProcessAsynClass";
	String Str_ContactId = "", Str_CompanyId = "";

	public EditUserProcess (Activity mActivity, Fragment fback, List<Pair<String, String>> params)
	{
		this.mActivity = mActivity;
		this.mFragment = fback;
		this.params = params;
		mCallBack = (EditProfileListener) fback;
	}
	
	/**
	 * Used when the activity itself implements EditProfileListener; mFragment stays null with this
	 * constructor.
	 */
	public EditUserProcess (Activity mActivity, List<Pair<String, String>> params)
	{
		this.mActivity = mActivity;
		this.params = params;
		mCallBack = (EditProfileListener) mActivity;
	}

	@Override 
	protected void onPreExecute() 
	{
		// Shown unconditionally, which onPostExecute depends on when it calls isShowing without a
		// null check.
		dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
	}

	@Override
	protected Integer doInBackground(Void... params) 
	{
		TAG = "doInBackground";
		int result_status = 0;
		try 
		{
			// Sends the constructor's parameters by GET; the varargs parameter of this method
			// shadows the field, hence this.params.
			Str_Response = new ConnectionUtil().makeServiceCall(AppUtils.G_SITE_URL	+ "/api/Services/ProspectorService.svc/UpdateProfile", ConnectionUtil.GET,	this.params, mActivity);
			System.out.println("Edit Profile Response is - " + Str_Response);
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) 
			{
				try
				{
					TAG = "ResponseEditProfile";
					JSONObject jObj_Json = new JSONObject(Str_Response);
					// getString throws JSONException when StatusCode is missing, which lands in
					// the catch below with status 3.
					Str_Status = jObj_Json.getString("StatusCode");
										
					// Codes are matched as exact strings, so a StatusCode of 1 without the leading
					// zero falls through to the final else with status 2.
					if (Str_Status.equals("01")) 							
					{
						result_status = 1;
						Str_Msg = "User profile saved successfully";
					}
					
					else if (Str_Status.equals("02"))
					{
						result_status = 2;
						Str_Msg = "Sorry could not save contact details. Please try again.";
					}
					
					else if(Str_Status.equals("03"))
					{
						result_status = 2;
						// Codes 03 to 05 each name a missing required field; the listener receives
						// that text through Str_Msg.
						Str_Msg = "Enter the email id";
					}
					
					else if(Str_Status.equals("04"))
					{
						result_status = 2;
						Str_Msg = "Enter the last name";
					}
					
					else if(Str_Status.equals("05"))
					{
						result_status = 2;
						Str_Msg = "Enter the first name";
					}
					
					else 
					{
						result_status = 2;
						Str_Msg = "Sorry could not save profile details. Please try again.";
					}
				} 
				
				catch (JSONException ex) 
				{
					ex.printStackTrace();
					result_status = 3;
					Str_Msg = "Sorry could not save profile details. Please try again.";
					Log.e(MODULE, TAG + " Exception Occurs : " + ex);
				}
			} 
			
			else 
			{
				// Default message for both branches below; the UH or INA branch overwrites it with
				// the no-connection text.
				Str_Msg = "Sorry could not save profile details. Please try again.";
				
				if (Str_Response.equals("UH") || Str_Response.equals("INA")) 
				{
					result_status = 4;
					Str_Msg = "No internet connection.";
					Log.e(MODULE, TAG + Str_Status);
				} 
				
				else 
				{
					result_status = 3;
					Log.e(MODULE, TAG + " UnknownResponse");
				}
			}
		} 
		catch (Exception ex) 
		{
			Str_Msg = "Sorry could not save profile details. Please try again.";
			result_status = 5;
			Log.e(MODULE, TAG + " Exception Occurs - " + ex);
		}
		return result_status;
	}

	@Override
	protected void onPostExecute(Integer result) 
	{
		super.onPostExecute(result);
		System.out.println("result : " + result);

		if (dialog.isShowing())
			dialog.dismiss();

		// Str_Msg is passed in both outcomes, so the listener can show either the success text or
		// the failure reason.
		if (result == 1) 
			mCallBack.onEditProfileExecuted(true, result, Str_Msg);
		
		else
			mCallBack.onEditProfileExecuted(false, result, Str_Msg);
		
	}

}

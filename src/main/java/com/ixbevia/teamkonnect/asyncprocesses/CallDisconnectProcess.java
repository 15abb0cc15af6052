/*
 * Tells the remote prospector service, by POST, that a call was disconnected from the mobile side,
 * and reports the outcome to a fragment through ServiceResponseListener. The constructor casts the
 * fragment, so it must implement that interface. progressFlag controls both showing the progress
 * dialog before the call and dismissing it afterwards. doInBackground reduces the JSON StatusCode
 * to a numeric result and a message.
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
import com.ixbevia.teamkonnect.listeners.ServiceResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallDisconnectProcess extends AsyncTask<Void, Void, Integer> {
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;

	/**
	 * Static, shared by all instances, and overwritten with the stage name before logging.
	 */
	public static String TAG = "";
	ServiceResponseListener mCallBack;
	public static final String MODULE = "CallDisconnectProcess";

	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	boolean network_flag = true;
	/**
	 * If false, dialog is never created and stays null.
	 */
	boolean progressFlag = true;

	public CallDisconnectProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, boolean progressFlag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.progressFlag = progressFlag;
		mCallBack = (ServiceResponseListener) mFragment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		if (progressFlag)
			dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Result codes: 1 accepted, 5 rejected status or unreadable JSON, 4 no connection, 6 for
		// status 202 or any other exception; 0 is returned only when network_flag is false.
		int result = 0;
		if (network_flag) {
			try {
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostUserDisconnectedStatusFromMobile";
				ConnectionUtil mConUtil = new ConnectionUtil();
				Log.d(MODULE, "CallDisconnectProcess Url - " + Str_Url);
				Str_Response = mConUtil.postServiceCall(mActivity, Str_Url, this.params);

				Log.d(MODULE, "CallDisconnectProcess Response is - " + Str_Response);
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "CallDisconnectProcess Response";

						JSONObject jObject = new JSONObject(Str_Response);
						if (jObject.getString("StatusCode").equals("200")) {
							result = 1;
						} else if (jObject.getString("StatusCode").equals("201")) {
							result = 5;
							Str_Msg = "User not exists / disabled by administrator";
						} else if (jObject.getString("StatusCode").equals("202")) {
							// Status 202 yields 6, the same code the outer catch uses, so the
							// listener must read Str_Msg to tell an empty call id from an
							// exception.
							result = 6;
							Str_Msg = "CallID cannot be empty";
						} else {
							result = 5;
							Str_Msg = "Error in Inputs. Please contact TK Administrator";
						}
					} catch (JSONException e) {
						e.printStackTrace();
						result = 5;
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
					}
				} else {
					// A null response reaches this branch too; equals then throws
					// NullPointerException, and the outer catch returns 6.
					if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
						result = 4;
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e(MODULE, TAG + Str_Status);
					} else {
						result = 3;
						Log.e(MODULE, TAG + " UnknownResponse");
						Str_Msg = "Unknown Response";
					}
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				result = 6;
				Str_Msg = "Internet is unavailable.";
			}
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		// Checking the flag first avoids calling isShowing() on a dialog that was never created.
		if (progressFlag) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		// Str_Msg stays empty on success, since only the failure paths assign it.
		if (result == 1) {
			mCallBack.onResponseLoaded(true, result, Str_Msg);
		} else {
			mCallBack.onResponseLoaded(false, result, Str_Msg);
		}

	}

}

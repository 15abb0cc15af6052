/*
 * Asks the remote prospector service, by POST, for the state of a call and returns it to a
 * fragment as a VideoAssistSupport object. The fragment must implement CallConnectListener because
 * the constructor casts it. progressFlag decides whether onPreExecute shows a progress dialog and
 * whether onPostExecute tries to dismiss it, so the same flag guards both ends. doInBackground
 * maps the JSON StatusCode to a numeric result and a message, and fills obj only for status 200.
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
import com.ixbevia.teamkonnect.listeners.CallConnectListener;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallConnectionStatusProcess extends AsyncTask<Void, Void, Integer> {
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;

	/**
	 * Static and so shared across instances; it names the current stage in log lines.
	 */
	public static String TAG = "";
	CallConnectListener mCallBack;
	public static final String MODULE = "CallConnectionStatusProcess";

	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	/**
	 * Stays null unless StatusCode 200 was read; it is passed to the listener on failure too.
	 */
	VideoAssistSupport obj = null;
	boolean network_flag = true;
	/**
	 * When false, no dialog is created and dialog remains null, which is why onPostExecute checks
	 * this flag first.
	 */
	boolean progressFlag = true;

	public CallConnectionStatusProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, boolean progressFlag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.progressFlag = progressFlag;
		mCallBack = (CallConnectListener) mFragment;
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
		// Result codes: 1 status loaded, 5 error status or unreadable JSON, 4 no connection, 6 any
		// other exception; 0 is returned only if network_flag is false.
		int result = 0;
		if (network_flag) {
			try {
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostUserForCallConnectionStatus";
				ConnectionUtil mConUtil = new ConnectionUtil();
				Log.d(MODULE, "CallConnectionStatus Url - " + Str_Url);
				Str_Response = mConUtil.postServiceCall(mActivity, Str_Url, this.params);

				Log.d(MODULE, "CallConnectionStatus Response is - " + Str_Response);
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "CallConnectionStatus Response";

						JSONObject jObject = new JSONObject(Str_Response);
						// Every listed field must be present; a missing one throws JSONException,
						// which makes the result 5 even though obj was already created.
						if (jObject.getString("StatusCode").equals("200")) {
							result = 1;
							obj = new VideoAssistSupport();

							obj.setCallID(jObject.getString("CallID"));
							obj.setCallRequestedBy(jObject.getString("CallRequestedBy"));
							obj.setCallAcceptedBy(jObject.getString("CallAcceptedBy"));
							obj.setServerStatus(jObject.getString("ServerStatus"));
							obj.setAppStatus(jObject.getString("AppStatus"));
							obj.setIsVideo(jObject.getString("IsVideo"));
							obj.setIsAudio(jObject.getString("IsAudio"));
						} else if (jObject.getString("StatusCode").equals("201")) {
							result = 5;
							Str_Msg = "User not exists / disabled by administrator";
						} else if (jObject.getString("StatusCode").equals("202")) {
							result = 5;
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
					// A null response also lands here; equals then throws NullPointerException,
					// and the outer catch gives result 6.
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
		if (progressFlag) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		// Only 1 is reported as success; the listener also receives the code so it can tell
		// failures apart.
		if (result == 1) {
			mCallBack.onCallStatusLoaded(true, obj,result);
		} else {
			mCallBack.onCallStatusLoaded(false, obj,result);
		}

	}

}

package com.ixbevia.teamkonnect.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one service URL (GET) in the background and hands the reply to the WebServiceListener
 * method picked by the request tag. The reply is wrapped as {"timeout": false, "json": [...]};
 * "UH", "INA" or an unreadable reply gives {"timeout": true}. Tags: "JOB_TASKS",
 * "CHILD_TASKS", "VIEW_JOB_TASKS_DETAILS". The two strings are the progress dialog's title and
 * message.
 */
public class InvokeWebService extends AsyncTask<String, Void, JSONObject> {

	public static final String MODULE = "InvokeWebService";
	public static String TAG = "";

	Activity mActivity;
	WebServiceListener mCallBack;
	String Str_Title = "", Str_Message = "", Str_Tag = "";
	ProgressDialog dialog = null;

	public InvokeWebService(Activity mActivity, WebServiceListener mCallBack, String title, String message, String tag) {
		this.mActivity = mActivity;
		this.mCallBack = mCallBack;
		this.Str_Title = title;
		this.Str_Message = message;
		this.Str_Tag = tag;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the fetch, so mActivity must still be able to show a
		// dialog.
		dialog = ProgressDialog.show(mActivity, Str_Title, Str_Message, true);
	}

	@Override
	protected JSONObject doInBackground(String... urls) {
		TAG = "doInBackground";
		JSONObject result = new JSONObject();
		try {
			// Set true first, so any failure below, including a parse exception, leaves the result
			// marked as timed out.
			result.put("timeout", true);
			String Str_Response = new ConnectionUtil().makeServiceCall(urls[0], ConnectionUtil.GET, null, mActivity);
			Log.d(MODULE, TAG + " " + Str_Tag + " Response - " + Str_Response);
			// "UH" and "INA" are not parsed; they give the same result as no reply.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				// The reply must be a JSON array; an object or plain text throws here and the
				// result stays a timeout.
				result.put("json", new JSONArray(Str_Response));
				result.put("timeout", false);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// The dialog goes before the listener runs, so the listener can show its own dialog.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		try {
			// An unknown tag calls no listener method, so the caller never hears back.
			if (Str_Tag.equals("JOB_TASKS")) {
				mCallBack.getJobTasksResponse(result);
			} else if (Str_Tag.equals("CHILD_TASKS")) {
				mCallBack.getChildTaskList(result);
			} else if (Str_Tag.equals("VIEW_JOB_TASKS_DETAILS")) {
				mCallBack.getViewJobTaskDetailsResponse(result);
			}
		} catch (Exception e) {
			Log.e(MODULE, "onPostExecute Exception Occurs : " + e);
		}
	}
}

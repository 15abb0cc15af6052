/*
 * Fetches job details from a server URL on a background thread and hands one JobDetailsClass to a
 * JobDetailsListener. onPreExecute always shows a loading dialog. doInBackground makes a GET call,
 * parses the reply as a JSON array and copies each element's fields into objJobDetailsCls.
 * onPostExecute closes the dialog and passes that object with an integer result code, so the
 * object field is state shared between the background step and the callback.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.listeners.JobDetailsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobDetails extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadJobDetailsAsynClass";
	/**
	 * Static, so every instance of this task shares it; it tags each error log line with the
	 * current step.
	 */
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	JobDetailsListener mCallBack;
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	/**
	 * Starts as an empty object, so the listener gets an empty object rather than null when the
	 * array is empty or the request fails.
	 */
	JobDetailsClass objJobDetailsCls = new JobDetailsClass();

	public LoadJobDetails(Activity act, Fragment frag,
			List<Pair<String, String>> params1, String url) {
		mActivity = act;
		mFragment = frag;
		params = params1;
		Str_Url = url;
		// The fragment must implement JobDetailsListener, or this cast throws ClassCastException
		// when the task is built.
		mCallBack = (JobDetailsListener) frag;
	}

	public LoadJobDetails(Activity act, List<Pair<String, String>> params1,
			String url) {
		mActivity = act;
		params = params1;
		Str_Url = url;
		// With no fragment given, the activity must implement JobDetailsListener, and mFragment
		// stays null.
		mCallBack = (JobDetailsListener) act;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "",
				"Loading... Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Result codes: 1 means at least one job was parsed, 2 means an empty array, 3 means an
		// unrecognised reply, 4 means a "UH" or "INA" reply, 5 means bad JSON, and 6 means any
		// other exception.
		Integer Result = 0;

		TAG = "doInBackground";

		try {

			ConnectionUtil mConnectionUtil = new ConnectionUtil();

			System.out.println("Str_Job Details Url - " + Str_Url);

			Str_Response = mConnectionUtil.makeServiceCall(
					Str_Url, ConnectionUtil.GET,
					this.params, mActivity);

			System.out.println("Login Response is - " + Str_Response);

			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {
				try {

					TAG = "Job Details Response";

					// The reply must be a top-level JSON array; an object or other text throws
					// JSONException and gives result 5.
					JSONArray objJAdTblArray = new JSONArray(Str_Response);

					if (objJAdTblArray.length() > 0) {
						for (int i = 0; i < objJAdTblArray.length(); i++) {
							JSONObject jobj = objJAdTblArray.getJSONObject(i);

							// Each pass replaces the previous object, so only the last element is
							// delivered; for example, a three-job array yields the third job.
							objJobDetailsCls = new JobDetailsClass();

							// Every key here is read with getString, so a missing key throws
							// JSONException partway through; the result becomes 5 and the partly
							// filled object still reaches the listener.
							objJobDetailsCls
									.setJobId(jobj.getString("JobId"));

							objJobDetailsCls
									.setJobTitle(jobj.getString("JobTitle"));

							objJobDetailsCls
									.setJobRefNo(jobj.getString("JobRefNo"));

							objJobDetailsCls
									.setJobDescription(jobj.getString("JobDescription"));

							
							objJobDetailsCls
									.setScheduleDateTime(jobj.getString("ScheduledDate"));
							
							objJobDetailsCls
									.setWorkPerformedToDate(jobj.getString("WorkPerformedHours"));

							objJobDetailsCls
									.setJobStatus(jobj.getString("JobStatus"));
							
							objJobDetailsCls
							.setJobStatusId(jobj.getString("StatusId"));

							objJobDetailsCls
									.setEstimatedTimeHours(jobj
											.getString("EstimatedTimeHours"));
							objJobDetailsCls
									.setJobSharedUserId(jobj
											.getString("JobSharedUserID"));
							objJobDetailsCls
									.setJobSharedUserName(jobj
											.getString("JobSharedUserName"));
							
							objJobDetailsCls.setLatitude(jobj.getString("Latitude"));
							objJobDetailsCls.setLongitude(jobj.getString("Longitude"));

							Result = 1;

						}

					} else if (objJAdTblArray.length() == 0) {
						Result = 2;
						// Str_Status keeps its initial empty string here, so Str_Msg becomes
						// empty.
						Str_Msg = Str_Status;
					}

				} catch (JSONException jSEx) {
					jSEx.printStackTrace();
					Str_Msg = "Unknown Response";
					Result = 5;
					Log.e(MODULE, TAG + " Exception Occurs : " + jSEx);
				}
			} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Str_Msg = "Internet is unavailable.Check your settings.";
				Result = 4;
				Log.e(MODULE, TAG + Str_Status);
			} else {
				Log.e(MODULE, TAG + " UnknownResponse");
				Str_Msg = "Unknown Response";
				Result = 3;
			}

		} catch (Exception ex) {
			Result = 6;
			Str_Msg = "Internet is unavailable.";
			Log.e(MODULE, TAG + " Exception Occurs - " + ex);
		}
		return Result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);

		// onPreExecute always creates the dialog before this runs, so it is non-null here.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Both branches make the same call, so the listener always receives true and the current
		// object and must check the result code for the outcome.
		if (result == 1) {
			mCallBack.onJobDetailsLoaded(true, objJobDetailsCls, result);
		} else {
			mCallBack.onJobDetailsLoaded(true, objJobDetailsCls, result);
		}
	}

}

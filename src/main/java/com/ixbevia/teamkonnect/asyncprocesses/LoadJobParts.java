/*
 * Fetches a job's parts list from the server on a background thread and hands it to a listener.
 * doInBackground calls makeServiceCall, parses the reply as a JSON array and turns each element
 * into a JobPartsClass in jobPartsObjects. onPostExecute then closes the progress dialog opened in
 * onPreExecute and passes the list and a result code to JobPartsListener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.listeners.JobPartsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobParts extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadJobPartsAsynClass";
	public static String TAG = "";
	Activity mActivity;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_Url = "";

	Fragment mFragment;
	JobPartsListener mCallBack;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<>(2);
	/**
	 * Filled only in doInBackground and passed to the listener even on failure, where it may be
	 * empty or partly filled.
	 */
	ArrayList<JobPartsClass> jobPartsObjects = new ArrayList<JobPartsClass>();
	JobPartsClass objJobPartsCls = new JobPartsClass();

	/**
	 * The fragment must implement JobPartsListener or the cast throws ClassCastException.
	 */
	public LoadJobParts(Activity mActivity,
			Fragment mFragment,
			List<Pair<String, String>> params2, String Str_Url) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params2;
		this.Str_Url = Str_Url;
		this.mCallBack = (JobPartsListener) mFragment;
	}

	/**
	 * Here the activity itself must implement JobPartsListener.
	 */
	public LoadJobParts(Activity mActivity,
			List<Pair<String, String>> params2, String Str_Url) {
		this.mActivity = mActivity;
		this.params = params2;
		this.Str_Url = Str_Url;
		this.mCallBack = (JobPartsListener) mActivity;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "",
				"Loading... Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {

		// 1 = parts loaded, 2 = empty list
		int result = 1;
		TAG = "doInBackground";
		try {
			ConnectionUtil connectionUtil = new ConnectionUtil();
			System.out.println("Str_Job Parts Url - " + Str_Url);
			Str_Response = connectionUtil
					.makeServiceCall(Str_Url, ConnectionUtil.GET,
							params, mActivity);
			System.out.println("Login Response is - " + Str_Response);

			// Besides 1 and 2, result becomes 5 for bad JSON, 4 for the "UH"/"INA" no-connection
			// replies, 3 for any other reply and 6 for an exception outside the JSON parsing.
			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {

				try {

					TAG = "Job Parts Response";

					// The reply must be a top-level JSON array; an object or plain text throws and
					// gives result 5.
					JSONArray jsonArray = new JSONArray(Str_Response);

					if (jsonArray.length() > 0) {

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject row_data = jsonArray.getJSONObject(i);

							// A new instance per element keeps each list entry a separate object
							// rather than one object added many times.
							objJobPartsCls = new JobPartsClass();
							objJobPartsCls.setJobId(row_data
									.getString("JobId"));
							// The serial number is the 1-based position in the reply, for example
							// "3" for the third element, not a value sent by the server.
							objJobPartsCls.setSerialNo("" + (i + 1));
							objJobPartsCls.setItemDescription(row_data
									.getString("ItemDescription"));
							objJobPartsCls.setJobPartId(row_data
									.getString("JobPartId"));
							objJobPartsCls.setProductCode(row_data
									.getString("ProductCode"));
							objJobPartsCls.setProductDescription(row_data
									.getString("ProductDescription"));
							objJobPartsCls.setProductName(row_data
									.getString("ProductName"));
							objJobPartsCls.setQuantity(row_data
									.getString("Quantity"));
							objJobPartsCls.setRowID(row_data
									.getString("RowID"));
							objJobPartsCls.setSellingPrice(row_data
									.getString("SellingPrice"));
							objJobPartsCls.setWorkCompleted(row_data
									.getString("WorkCompleted"));
							jobPartsObjects.add(objJobPartsCls);

						}
					} else if (jsonArray.length() == 0) {
						Str_Msg = Str_Status;
						result = 2;
					} else {
						result = 0;
					}

				} catch (JSONException e) {

					// A missing key in any element aborts here, but parts added before it stay in
					// the list that is still handed to the listener.
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					result = 5;
				}

			} else if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {

				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG + Str_Status);
				result = 4;

			} else {
				Log.e(MODULE, TAG + " UnknownResponse");
				Str_Msg = "Unknown Response";
				result = 3;
			}

		} catch (Exception e) {

			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			Str_Msg = "Internet is unavailable.";
			result = 6;
		}

		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		System.out.println("result : " + result);

		// Closes the dialog before the callback, whether or not loading succeeded.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		// Both branches make the same call with true, so the listener tells success from failure
		// only by result.
		if (result == 1) {
			mCallBack.onJobPartsLoaded(true, jobPartsObjects, result);
		} else {
			mCallBack.onJobPartsLoaded(true, jobPartsObjects, result);

		}
	}

}

/*
 * Loads the list of site visits for a task and passes it to a SiteVisitsListener, the fragment
 * given to the constructor. The constructor may rewrite the request params from the stored task id
 * before any work starts. doInBackground either fetches a JSON array from the web service and maps
 * each element to a JobSiteVisitsClass, or, when network_flag is false, asks
 * AppCompanyVisitsHelper for the visits of the task id in the second param. onPostExecute
 * dismisses the dialog opened in onPreExecute and flags success only for result 1, always passing
 * a non-null list.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.listeners.SiteVisitsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadSiteVisits extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadSiteVisitsAsynClass";
	/**
	 * Static, so all instances share it; doInBackground reassigns it as a log prefix.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;

	SiteVisitsListener mCallBack;

	ProgressDialog mProgressDialog;

	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;

	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Accumulates parsed visits; it starts empty and is never null when handed to the listener.
	 */
	ArrayList<JobSiteVisitsClass> Lst_Site_Visits = new ArrayList<JobSiteVisitsClass>();

	AppCompanyVisitsHelper appCompanyVisitsHelper = null;
	private SharedPreferences mSharedPreferences;

	boolean network_flag = true;

	
	
	int Type;

	public LoadSiteVisits(Activity activity, Fragment fragment,
			List<Pair<String, String>> params, String Str_Url,
			boolean network_flag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Str_Url = Str_Url;
		this.network_flag = network_flag;
		// The fragment must implement SiteVisitsListener, otherwise the cast throws.
		mCallBack = (SiteVisitsListener) fragment;
		appCompanyVisitsHelper = new AppCompanyVisitsHelper(mActivity);

		mSharedPreferences = AppUtils.getAppPreference();

		// params must contain at least two pairs; the second is read here and again, in offline
		// mode, as the task id.
		Pair<String, String> param_pair = this.params.get(1);

		// When the second value is null or empty, the whole list is replaced with EntityID "6" and
		// RecordId from the Task_ID preference, which falls back to an empty string if unset. The
		// caller's list itself is not modified.
		if (param_pair.second == null || param_pair.second.equals("")) {
			List<Pair<String, String>> new_params = new ArrayList<Pair<String, String>>(2);
			new_params.add(new Pair<String, String>("EntityID", "6"));
			new_params.add(new Pair<String, String>("RecordId", mSharedPreferences.getString("Task_ID", "")));
			this.params = new_params;
		}
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "",
				"Loading Site Visits...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... params) {

		TAG = "doInBackground";
		// Starts at 2 so an empty offline lookup reports the same code as an empty JSON array. 1
		// means visits loaded, 3 a null response, 4 the "UH"/"INA" marker, 5 malformed JSON and 6
		// any other exception.
		int result = 2;
		if (network_flag) {
			try {

				ConnectionUtil serviceAccess = new ConnectionUtil();

				System.out.println("SiteVisitsList Url - " + Str_Url);
				Str_Response = serviceAccess.makeServiceCall(Str_Url,
						ConnectionUtil.GET, this.params,
						mActivity);

				System.out.println("SiteVisitsList Service Response is - "
						+ Str_Response);

				if (Str_Response == null || Str_Response.equals("UH")
						|| Str_Response.equals("INA")) {

					if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e(MODULE, TAG + Str_Status);
						result = 4;
					} else {
						Str_Msg = "Unknown Response";
						result = 3;
						Log.e(MODULE, TAG + " " + "UnknownResponse");
					}

				} else {
					// -----------Response------------------
					try {

						TAG = "SiteVisitsList Response";

						// A missing key throws JSONException partway through the loop.
						// Lst_Site_Visits then keeps the visits added before that point, and
						// result becomes 5.
						JSONArray resArray = new JSONArray(Str_Response);

						if (resArray.length() > 0) {

							for (int i1 = 0; i1 < resArray.length(); i1++) {

								JSONObject job_visit_details = resArray
										.getJSONObject(i1);

								// ------------------Individual JSON
								JobSiteVisitsClass jobSiteVisitsClass = new JobSiteVisitsClass();

								jobSiteVisitsClass
										.setTaskId(job_visit_details
												.getString("TaskId"));
								jobSiteVisitsClass
										.setTaskName(job_visit_details
												.getString("TaskName"));
								jobSiteVisitsClass
										.setEntityId(job_visit_details
												.getString("EntityId"));
								jobSiteVisitsClass
										.setSiteVisitId(job_visit_details
												.getString("SiteVisitID"));
								jobSiteVisitsClass
										.setSiteArrivalDate(job_visit_details
												.getString("SiteArrivalDate"));
								jobSiteVisitsClass
										.setCreatedUserName(job_visit_details
												.getString("CreatedUserName"));
								jobSiteVisitsClass
										.setCreatedUserType(job_visit_details
												.getString("CreatedUserType"));
								jobSiteVisitsClass
										.setSiteLeftDate(job_visit_details
												.getString("SiteLeftDate"));
								jobSiteVisitsClass
										.setArrivalLatitude(job_visit_details
												.getString("ArrivalLatitude"));
								jobSiteVisitsClass
										.setArrivalLongitude(job_visit_details
												.getString("ArrivalLongitude"));
								jobSiteVisitsClass
										.setLeftLatitude(job_visit_details
												.getString("LeftLatitude"));
								jobSiteVisitsClass
										.setLeftLongitude(job_visit_details
												.getString("LeftLongitude"));

								Lst_Site_Visits.add(jobSiteVisitsClass);
							}

							// Reached only after every element parsed and was appended.
							result = 1;

						} else if (resArray.length() == 0) {
							Str_Msg = Str_Status;
							result = 2;
						} else {
							result = 0;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						result = 5;
					}
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}

		} else {

			// Only the second pair's value serves as the task id for the database lookup.
			Pair<String, String> param_pair = this.params.get(1);

			String Pair_Param = param_pair.first;
			String Str_TaskId = param_pair.second;
			Lst_Site_Visits = appCompanyVisitsHelper
					.getSiteVisitsList(Str_TaskId);

			// A null or empty lookup keeps result 2 and swaps in a fresh empty list, so the
			// listener never receives null.
			if (Lst_Site_Visits != null && Lst_Site_Visits.size() > 0) {
				result = 1;
			} else {
				Lst_Site_Visits = new ArrayList<JobSiteVisitsClass>();
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		System.out.println("result : " + result);
		// dialog is assigned in onPreExecute, which AsyncTask runs before this method.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		// The boolean is true only for result 1; other codes pass false with the empty or partly
		// filled list.
		if (result == 1) {
			mCallBack.onSiteVisitsLoaded(true, Lst_Site_Visits, result);
		} else {
			mCallBack.onSiteVisitsLoaded(false, Lst_Site_Visits, result);
		}
	}
}

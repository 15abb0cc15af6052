/*
 * Sends a job overview update to the server with a GET request on a background thread, then
 * records the outcome in local database tables and reports it to a listener. doInBackground calls
 * ConnectionUtil.makeServiceCall and copies JobId, UserID, StatusCode and HistoryWallDetails from
 * the JSON reply into fields. onPostExecute runs on the UI thread and reads those fields together
 * with the request parameters to update the job's description. It then writes either locally built
 * history-wall and pending-update rows, when no history array came back, or each history-wall row
 * the server returned. A progress dialog opened in onPreExecute stays up until those local writes
 * finish.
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
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateJobsHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.UpdateJobClass;
import com.ixbevia.teamkonnect.listeners.JobOverviewSaveAndSyncListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobOverviewSaveAndSync extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadJobDetailsSaveAndSyncAsynClass";
	public static String TAG = "";
	Activity mActivity;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_Url = "";
	Fragment mFragment;
	JobOverviewSaveAndSyncListener mCallBack;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<>(2);
	JobDetailsClass objJobDetailsCls = new JobDetailsClass();
	AppUpdateJobsHelper appUpdateJobsHelper;
	AppJobsHelper appJobsHelper;
	AppHistoryWallHelper appHistoryWallHelper;
	AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
	/**
	 * Filled from the server reply in doInBackground and read later in onPostExecute; a key
	 * missing from the reply leaves the empty-string default.
	 */
	String StatusCode = "", UserID = "", JobID = "";
	/**
	 * Stays null unless the reply carries HistoryWallDetails; null selects the branch that builds
	 * history rows locally.
	 */
	JSONArray historyWallJsonArray = null;

	/**
	 * The fragment must implement JobOverviewSaveAndSyncListener or the cast throws
	 * ClassCastException; the database helpers are all bound to the activity.
	 */
	public LoadJobOverviewSaveAndSync(Activity mActivity,
			Fragment mFragment,
			List<Pair<String, String>> params2, String Str_Url) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params2;
		this.Str_Url = Str_Url;
		this.appUpdateJobsHelper = new AppUpdateJobsHelper(mActivity);
		this.appJobsHelper = new AppJobsHelper(mActivity);

		this.mCallBack = (JobOverviewSaveAndSyncListener) mFragment;
		this.appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
		this.appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(
				mActivity);
	}

	/**
	 * Same setup as the fragment constructor, but the activity itself must implement
	 * JobOverviewSaveAndSyncListener.
	 */
	public LoadJobOverviewSaveAndSync(Activity mActivity,
			List<Pair<String, String>> params2, String Str_Url) {
		this.mActivity = mActivity;
		this.params = params2;
		this.Str_Url = Str_Url;
		this.appUpdateJobsHelper = new AppUpdateJobsHelper(mActivity);
		this.appJobsHelper = new AppJobsHelper(mActivity);
		this.mCallBack = (JobOverviewSaveAndSyncListener) mActivity;
		this.appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
		this.appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(
				mActivity);
	}

	@Override
	protected void onPreExecute() {
		// Indeterminate dialog shown before the background work; onPostExecute only does its local
		// writes while it is still showing.
		dialog = ProgressDialog.show(mActivity, "",
				"Uploading Job Overview... Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {

		// Stays 0 when the reply parses; 5 means bad JSON, 4 a no-connection sentinel, 3 any other
		// reply, 6 an exception outside the JSON parsing.
		int result = 0;
		TAG = "doInBackground";
		try {
			ConnectionUtil connectionUtil = new ConnectionUtil();
			System.out.println("Str_Job Details Url - " + Str_Url);
			Str_Response = connectionUtil
					.makeServiceCall(Str_Url, ConnectionUtil.GET,
							params, mActivity);
			System.out.println("Login Response is - " + Str_Response);

			// "UH" and "INA" are the replies treated as no connection; any other non-null reply is
			// parsed as a JSON object.
			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {

				try {

					TAG = "Job Overview Save and Sync Response";

					JSONObject jsonObject = new JSONObject(Str_Response);

					if (jsonObject.has("JobId")) {
						JobID = jsonObject.getString("JobId");
					}
					if (jsonObject.has("UserID")) {
						UserID = jsonObject.getString("UserID");
					}
					if (jsonObject.has("StatusCode")) {
						StatusCode = jsonObject.getString("StatusCode");
					}
					if (jsonObject.has("HistoryWallDetails")) {

						historyWallJsonArray = jsonObject
								.getJSONArray("HistoryWallDetails");
					}

				} catch (JSONException e) {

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

		if (dialog.isShowing()) {
			// Parameters are read by position: the value at index 1 keys the job update and the
			// local rows, and index 2 gives the pending-update name and the second
			// updateJobDescription argument, so params needs at least three entries in this order.
			Pair<String, String> isClosedPair = params.get(1);
			String isClosedName = isClosedPair.first;
			String isClosedValue = isClosedPair.second;

			Pair<String, String> ItemDescriptionPair = params.get(2);
			String ItemDescriptionName = ItemDescriptionPair.first;
			String isJobIdValue = ItemDescriptionPair.second;

			appJobsHelper.updateJobDescription(isClosedValue, isJobIdValue,
					StatusCode);

			// One generated id is used for both locally built rows, so the history wall and
			// update-history copies share the same id.
			String m_szDevIDShort = AppUtils.createUniqueId();

			Date date = null;
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			Long timestamp = System.currentTimeMillis();
			String date_str1 = timestamp.toString();
			try {
				// The current GMT time is formatted to whole seconds and parsed back, which drops
				// the milliseconds; for example, 12:00:05.678 becomes 12:00:05.000, so the
				// timestamp ends in 000.
				date = simpleDateFormat.parse(getTimePlusOneSecond(0));
			} catch (ParseException exception) {
				exception.printStackTrace();
			}
			timestamp = date.getTime();
			// Stored as text of the form Date(<milliseconds>), for example Date(1000) for one
			// second after the epoch.
			String date_str = "Date(" + timestamp + ")";

			// With no server history, the same row goes into both the history wall and the
			// update-history tables, with last flag 1, unlike the server rows below, which use 0.
			if (historyWallJsonArray == null) {
				appHistoryWallHelper
						.addHistoryWall(new HistoryWallClass(""
								+ m_szDevIDShort, "5", isClosedValue, "", "12",
								"Job Updated", "", AppUtils.G_USERID,
								date_str, "", "", "0", 1));
				appUpdateHistoryWallHelper
						.addUpdateHistoryWall(new HistoryWallClass(""
								+ m_szDevIDShort, "5", isClosedValue, "", "12",
								"Job Updated", "", AppUtils.G_USERID,
								date_str, "", "", "0", 1));

				// Updates an existing pending update for this key or inserts one, so repeated
				// saves do not add a second pending row for the same key.
				if (appUpdateJobsHelper
						.isUpdateJobAvailable(isClosedValue)) {
					appUpdateJobsHelper
							.updateUpdateJobClass(new UpdateJobClass(
									isClosedValue, ItemDescriptionName,
									"", "", "", "", "", ""));
				} else {
					appUpdateJobsHelper
							.addUpdateJob(new UpdateJobClass(
									isClosedValue, ItemDescriptionName, "",
									"", "", "", "", ""));
				}

			} else {

				try {

					// Every non-empty row must have all twelve keys; getString throws on a missing
					// one, the catch below ends the loop, and rows already stored stay stored.
					if (historyWallJsonArray.length() > 0) {
						for (int i = 0; i < historyWallJsonArray.length(); i++) {

							JSONObject row_data = historyWallJsonArray
									.getJSONObject(i);

							if (row_data != null && row_data.length() > 0) {
								String ActionComments = row_data
										.getString("ActionComments");
								String ActionType = row_data
										.getString("ActionType");
								String CreatedBy = row_data
										.getString("CreatedBy");
								String CreatedDate = row_data
										.getString("CreatedDate");
								String DocumentName = row_data
										.getString("DocumentName");
								String EntityID = row_data
										.getString("EntityID");
								String HistoryWallID = row_data
										.getString("HistoryWallID");
								String IsDeleted = row_data
										.getString("IsDeleted");
								String ModifiedBy = row_data
										.getString("ModifiedBy");
								String ModifiedDate = row_data
										.getString("ModifiedDate");
								String RecordID = row_data
										.getString("RecordID");
								String TOUser = row_data.getString("TOUser");

								// Server rows go only into the history wall table, with last flag
								// 0, and not into the update-history table.
								appHistoryWallHelper
										.addHistoryWall(new HistoryWallClass(
												HistoryWallID, EntityID,
												RecordID, TOUser, ActionType,
												ActionComments, DocumentName,
												CreatedBy, CreatedDate,
												ModifiedBy, ModifiedDate,
												IsDeleted, 0));

							}

						}

					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			// Overwrites the server's code, so the listener receives "01" whenever this block ran.
			StatusCode = "01";

			dialog.dismiss();
		}

		// Both branches make the same call with true; callers have to use result, StatusCode,
		// UserID and JobID to tell the outcomes apart.
		if (result == 1) {
			mCallBack.onJobOverviewSaveAndSyncLoaded(true, StatusCode, UserID,
					JobID, result);
		} else {
			mCallBack.onJobOverviewSaveAndSyncLoaded(true, StatusCode, UserID,
					JobID, result);

		}
	}

	/**
	 * Formats now plus secToAdd seconds in GMT, for example 2 adds 2000 ms; secToAdd * 1000 is int
	 * arithmetic, so inputs above 2147483 seconds overflow before the addition.
	 */
	public String getTimePlusOneSecond(int secToAdd) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		long timeInMilliSecond = new Date().getTime();
		Date dd = new Date(timeInMilliSecond + (secToAdd * 1000));
		return simpleDateFormat.format(dd);
	}

	/**
	 * Unlike getTimePlusOneSecond, this formats in the device's default time zone.
	 */
	public String getTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		return currentDateandTime;
	}
}

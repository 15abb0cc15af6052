/*
 * Loads one task's work sign-off timesheet entry into a ViewTimeSheetClass and hands it to a
 * WorkSignOffTimeSheetListener, which is the fragment or activity given to the constructor. A
 * progress dialog opens in onPreExecute and closes in onPostExecute. doInBackground takes one of
 * two paths. It either calls the web service with the given URL and params and parses a JSON
 * array, or, when network_flag is false, runs a SQLite query for the task id in the first param
 * and keeps the first row. The integer it returns reaches the listener unchanged as a status code.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.listeners.WorkSignOffTimeSheetListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadSingleWorkSignOffTimeSheetDetailsProcess extends
		AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadSingleWorkSignOff";
	/**
	 * Static and reassigned inside doInBackground, so all instances of this task share one value;
	 * it only prefixes log messages.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;

	WorkSignOffTimeSheetListener mCallBack;

	ProgressDialog mProgressDialog;

	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;

	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Holds what the listener receives. It starts as an empty instance, so the network path always
	 * delivers a non-null object, but the offline path may replace it with a null list element.
	 */
	ViewTimeSheetClass viewTimeSheetClass = new ViewTimeSheetClass();

	/**
	 * Selects the web service (true) or the local database (false).
	 */
	boolean network_flag;

	AppTaskTimeSheetHelper appTaskTimeSheetHelper;

	/**
	 * The fragment must implement WorkSignOffTimeSheetListener or the cast throws
	 * ClassCastException here; the database helper is built from the activity.
	 */
	public LoadSingleWorkSignOffTimeSheetDetailsProcess(Activity activity,
			Fragment fragment, List<Pair<String, String>> params, String Str_Url,
			boolean network_flag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Str_Url = Str_Url;
		this.network_flag = network_flag;
		mCallBack = (WorkSignOffTimeSheetListener) fragment;
		
		appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
	}

	
	/**
	 * Activity variant: the activity is the listener, mFragment stays null and network_flag keeps
	 * its default false, so a task built this way always reads from the local database.
	 */
	public LoadSingleWorkSignOffTimeSheetDetailsProcess(Activity activity,
			List<Pair<String, String>> params, String Str_Url) {
		this.mActivity = activity;
		this.params = params;
		this.Str_Url = Str_Url;
		mCallBack = (WorkSignOffTimeSheetListener) activity;
		appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
	}
	
	@Override
	protected void onPreExecute() {
		// Indeterminate dialog created on the UI thread before the background work starts;
		// onPostExecute dismisses it.
		dialog = ProgressDialog.show(mActivity, "",
				"Loading Work SignOff Details...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... params) {

		TAG = "doInBackground";
		// Result codes: 1 loaded, 2 empty JSON array, 3 null response, 4 the "UH" or "INA" marker
		// from makeServiceCall, 5 malformed JSON, 6 any other exception, 0 nothing found offline.
		// Starting at 1 means a parsed non-empty array needs no explicit success assignment.
		int result = 1;
		if (network_flag) {
			try {

				ConnectionUtil serviceAccess = new ConnectionUtil();

				System.out.println("Str_Job Overview Url - " + Str_Url);
				Str_Response = serviceAccess.makeServiceCall(Str_Url,
						ConnectionUtil.GET, this.params,
						mActivity);

				System.out.println("Login Response is - " + Str_Response);

				// Null and the two marker strings are handled before parsing; the inner test
				// separates the markers (result 4) from null (result 3).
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

						TAG = "Job Overview Response";

						// The body must be a JSON array; an object or plain text throws
						// JSONException and gives result 5.
						JSONArray resArray = new JSONArray(Str_Response);

						if (resArray.length() > 0) {
							
							// Each pass builds a new object and overwrites viewTimeSheetClass, so
							// after the loop it holds the last array element. getString throws
							// JSONException if any listed key is absent.
							for (int i1 = 0; i1 < resArray.length(); i1++) {

								JSONObject job_details = resArray
										.getJSONObject(i1);

								// ------------------Individual JSON
								viewTimeSheetClass = new ViewTimeSheetClass();

								viewTimeSheetClass.setComments(job_details
										.getString("Comments"));
								viewTimeSheetClass.setCreatedUserName(job_details
										.getString("CreatedUserName"));
								viewTimeSheetClass.setCreatedUserType(job_details
										.getString("CreatedUserType"));
								viewTimeSheetClass.setEndTime(job_details
										.getString("EndTime"));
								viewTimeSheetClass.setStartTime(job_details
										.getString("StartTime"));
								viewTimeSheetClass.setTSDate(job_details
										.getString("TSDate"));
								viewTimeSheetClass.setTaskID(job_details
										.getString("TaskID"));
								viewTimeSheetClass.setTSIID(job_details
										.getString("TaskTimeSheetID"));
								viewTimeSheetClass.setTimeSpent(job_details
										.getString("TimeSpentMinutes"));
								viewTimeSheetClass
										.setTotalHoursApplicable(job_details
												.getString("TotalHoursApplicable"));

							}

						} else if (resArray.length() == 0) {
							// Str_Status is never assigned in this class, so Str_Msg becomes its
							// initial empty string.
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
				// Catches failures from ConnectionUtil and any non-JSON exception, such as a
				// RuntimeException raised while parsing.
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}

		} else {
			
			// Escape quotes so the task id cannot break out of the SQL literal
			String task_id = this.params.get(0).second;
			// A null task id skips the escaping and is concatenated as the text null.
			if (task_id != null) {
				task_id = task_id.replace("'", "''");
			}

			// Joins the task to its non-deleted timesheet rows, their creator and user type, and a
			// per-task sum of TimeSpent for rows not yet signed off. Minutes become zero-padded
			// hours and minutes. For example, TimeSpent 125 gives 125/60 = 2, padded to "02", and
			// 125%60 = 5, padded to "05", so HoursApplicable is "02:05" and TimeSpentMinutes is
			// "125 mins". A total of 600 gives TotalHoursApplicable "10:00 hrs". CreatedUserName
			// gets a space and surname only when a first name exists.
			String work_signoff_query = "SELECT t1.TaskID, t1.RecordId AS RecordId, "
					+ "t1.EntityId AS EntityId, t1.TaskTitle, "
					+ "strftime('%d/%m/%Y', date(SUBSTR(t2.TSDate, 6, 10),"
					+ " 'unixepoch')) AS TSDate, "
					+ "t2.TSIID AS TaskTimeSheetID,t1.CreatedOn,t2.StartTime, t2.EndTime, (IFNULL(t2.TimeSpent, 0)"
					+ " || ' mins') AS TimeSpentMinutes, (CASE WHEN (IFNULL(t2.TimeSpent,0) / 60) > 9 "
					+ "THEN (IFNULL(t2.TimeSpent,0) / 60) ELSE '0' || "
					+ "(IFNULL(t2.TimeSpent,0) / 60) END) || ':' || "
					+ "(CASE WHEN (IFNULL(t2.TimeSpent,0) % 60) > 9 THEN"
					+ " (IFNULL(t2.TimeSpent,0) % 60) ELSE '0' || (IFNULL"
					+ "(t2.TimeSpent,0) % 60) END) AS HoursApplicable, "
					+ "(CASE WHEN (IFNULL(AA.TotalTimeSpent,0) / 60) > 9 "
					+ "THEN (IFNULL(AA.TotalTimeSpent,0) / 60) ELSE '0' || "
					+ "(IFNULL(AA.TotalTimeSpent,0) / 60) END) || ':' || "
					+ "(CASE WHEN (IFNULL(AA.TotalTimeSpent,0) % 60) > 9 "
					+ "THEN (IFNULL(AA.TotalTimeSpent,0) % 60) ELSE '0' || "
					+ "(IFNULL(AA.TotalTimeSpent,0) % 60) END || ' hrs') "
					+ "AS TotalHoursApplicable,(IFNULL(t4.FirstName,'') || "
					+ "(CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' "
					+ "|| IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName,"
					+ "t2.Comments, IFNULL(t5.UserTypeName,'') AS CreatedUserType "
					+ "FROM Task t1 LEFT JOIN TaskTimeSheet t2 ON t1.TaskId = t2.TaskId AND t2.IsDeleted = 0 "
					+ "LEFT JOIN allusers t4 ON t2.CreatedBy = "
					+ "t4.UserID LEFT JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID "
					+ "LEFT JOIN (SELECT TaskId, SUM(TimeSpent) AS TotalTimeSpent "
					+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND "
					+ "(IFNULL(WorkSignOffStatus,0) = 0 OR WorkSignOffStatus = '') GROUP BY TaskId)AS AA "
					+ "ON t1.TaskId = AA.TaskId WHERE t1.IsDeleted = 0 AND "
					+ "(IFNULL(WorkSignOffStatus,0) = 0 OR WorkSignOffStatus= '') "
					+ "AND t1.TaskId ='"+task_id+"'";
			
			
			// The helper runs the raw query; only the first returned row is used.
			List<Object> mList = appTaskTimeSheetHelper.getWorkSignOffDetails(work_signoff_query);
			
			// An empty query result ends the task with result 0.
			if (mList.isEmpty()) {
				result = 0;
			} else {
				viewTimeSheetClass = (ViewTimeSheetClass) mList.get(0);
			
				// A null first element also gives 0, and the listener then receives null.
				if(viewTimeSheetClass==null)
					result =0;
			}
			
		}

		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		System.out.println("result : " + result);
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		// Both branches pass true as the first argument, so the listener must read result to tell
		// success from failure.
		if (result == 1) {
			mCallBack.onSingleWorkSignOffTimeSheetLoaded(true, viewTimeSheetClass, result);
		} else {
			mCallBack.onSingleWorkSignOffTimeSheetLoaded(true, viewTimeSheetClass, result);
		}
	}
}

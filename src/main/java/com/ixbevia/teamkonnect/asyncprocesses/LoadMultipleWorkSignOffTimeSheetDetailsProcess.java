/*
 * Loads the task time sheets that are not yet work-signed-off and hands them to a listener. When
 * network_flag is true, doInBackground fetches a JSON array from the service and maps each element
 * to a ViewTimeSheetClass. Otherwise it runs a local SQL query through AppTaskTimeSheetHelper,
 * using the task id in the first parameter pair. A progress dialog is shown in onPreExecute and
 * dismissed in onPostExecute, which passes the list and the result code to the listener.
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

public class LoadMultipleWorkSignOffTimeSheetDetailsProcess extends
		AsyncTask<Void, Void, Integer> {

	

	/*****************
	 * Class Variables
	 *****************/
	public static final String MODULE = "LoadMultipleWorkSignOffTimeSheetDetailsProcess";
	public static String TAG = "";
	/**
	 * Only the five-argument constructor sets this; the three-argument one leaves it false, so
	 * that form always takes the local database path.
	 */
	boolean network_flag;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	WorkSignOffTimeSheetListener mCallBack;
	/**
	 * Created by both constructors; the offline branch in doInBackground relies on it.
	 */
	AppTaskTimeSheetHelper appTaskTimeSheetHelper;

	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	/**
	 * Filled row by row on the network path; on the offline path it is replaced wholesale by the
	 * helper's list.
	 */
	List<ViewTimeSheetClass> timeSheets = new ArrayList<ViewTimeSheetClass>();
	ViewTimeSheetClass viewTimeSheetClass = new ViewTimeSheetClass();

	/**********************************************
	 * Constructor to initialize values
	 **********************************************/
	public LoadMultipleWorkSignOffTimeSheetDetailsProcess(Activity activity,
			Fragment f, List<Pair<String, String>> params, String Str_url,
			boolean network_flag) {
		this.mActivity = activity;
		this.mFragment = f;
		this.params = params;
		this.Str_Url = Str_url;
		this.network_flag = network_flag;
		// The fragment must implement WorkSignOffTimeSheetListener, otherwise construction throws
		// ClassCastException.
		this.mCallBack = (WorkSignOffTimeSheetListener) mFragment;
		appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
	}

	public LoadMultipleWorkSignOffTimeSheetDetailsProcess(Activity activity,
			List<Pair<String, String>> params, String Str_url) {
		this.mActivity = activity;
		this.params = params;
		this.Str_Url = Str_url;
		this.mCallBack = (WorkSignOffTimeSheetListener) mActivity;
		appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mActivity);
	}

	/********************************************
	 * Progress Dialog box will be shown until process completes
	 ********************************************/
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "",
				"Loading Work SignOff Details...Please Wait", true);
	}

	/*******************************************
	 * Loading the work sign-off time sheets in background, from the service
	 * when online or from the local database otherwise
	 ********************************************/
	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";

		// Starts at 1 because the offline branch never assigns it, so a local query always reports
		// success.
		int result = 1;
		if (network_flag) {
			try {
				ConnectionUtil servicehandler = new ConnectionUtil();

				System.out.println("Str_Job Multiple Work Sign Off - "
						+ Str_Url);
				// To get Response from the service

				Str_Response = servicehandler.makeServiceCall(Str_Url,
						ConnectionUtil.GET, params, mActivity);
				System.out.println("Login Response is - " + Str_Response);

				if (Str_Response != null && !Str_Response.equals("UH")
						&& !Str_Response.equals("INA")) {

					try {
						TAG = "Multiple Work Sign Off Response";
						JSONArray mJsondepartment = new JSONArray(Str_Response);

						if (mJsondepartment.length() > 0) {
							result = 1;
							for (int i = 0; i < mJsondepartment.length(); i++) {

								JSONObject jsonobject = mJsondepartment
										.getJSONObject(i);

								// A fresh object per element keeps each list entry distinct;
								// reusing one instance would make every entry the last row.
								viewTimeSheetClass = new ViewTimeSheetClass();
								// getString throws JSONException when a key is absent, which gives
								// code 5 while timeSheets keeps the rows added before the failing
								// element.
								viewTimeSheetClass.setComments(jsonobject
										.getString("Comments"));
								viewTimeSheetClass.setCreatedUserName(jsonobject
										.getString("CreatedUserName"));
								viewTimeSheetClass.setCreatedUserType(jsonobject
										.getString("CreatedUserType"));
								viewTimeSheetClass.setEndTime(jsonobject
										.getString("EndTime"));
								viewTimeSheetClass.setStartTime(jsonobject
										.getString("StartTime"));
								viewTimeSheetClass.setHoursApplicable(jsonobject
										.getString("HoursApplicable"));
								viewTimeSheetClass.setTSDate(jsonobject
										.getString("TSDate"));
								viewTimeSheetClass.setTaskID(jsonobject
										.getString("TaskID"));
								viewTimeSheetClass.setTSIID(jsonobject
										.getString("TaskTimeSheetID"));
								viewTimeSheetClass
										.setTimeSpent(jsonobject
												.getString("TimeSpentMinutes"));
								viewTimeSheetClass
										.setTotalHoursApplicable(jsonobject
												.getString("TotalHoursApplicable"));
								timeSheets.add(viewTimeSheetClass);
							}
						} else if (mJsondepartment.length() == 0) {
							result = 2;
							Str_Msg = Str_Status;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						result = 5;
					}
				} else {
					// A null response makes this equals throw, which the outer catch turns into
					// code 6. The marker strings give code 4, and this branch sets no other code.
					if (!Str_Response.equals("UH")
							&& !Str_Response.equals("INA")) {
						Log.e(MODULE, TAG + " UnknownResponse");
						Str_Msg = "Unknown Response";
						result = 3;
					} else {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e(MODULE, TAG + Str_Status);
						result = 4;
					}
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				result = 6;
				Str_Msg = "Internet is unavailable.";
			}
		} else {

			// Task id is quoted into the query, so single quotes are escaped
			String strQuery = "SELECT t1.TaskID, t1.RecordId AS RecordId, t1.EntityId AS EntityId, t1.TaskTitle, "
					+ "strftime('%d/%m/%Y', date(SUBSTR(t2.TSDate, 6, 10), 'unixepoch')) AS TSDate, t2.TSIID AS TaskTimeSheetID,t1.CreatedOn,"
					+ "t2.StartTime, t2.EndTime, "
					+ "(IFNULL(t2.TimeSpent, 0) || ' mins') AS TimeSpentMinutes, "
					+ "(CASE WHEN (IFNULL(t2.TimeSpent,0) / 60) > 9 THEN (IFNULL(t2.TimeSpent,0) / 60) ELSE '0' || (IFNULL(t2.TimeSpent,0) / 60) END) || ':' || (CASE WHEN (IFNULL(t2.TimeSpent,0) % 60) > 9 THEN (IFNULL(t2.TimeSpent,0) % 60) ELSE '0' || (IFNULL(t2.TimeSpent,0) % 60) END) AS HoursApplicable, "
					+ "(CASE WHEN (IFNULL(AA.TotalTimeSpent,0) / 60) > 9 THEN (IFNULL(AA.TotalTimeSpent,0) / 60) ELSE '0' || (IFNULL(AA.TotalTimeSpent,0) / 60) END) || ':' || (CASE WHEN (IFNULL(AA.TotalTimeSpent,0) % 60) > 9 THEN (IFNULL(AA.TotalTimeSpent,0) % 60) ELSE '0' || (IFNULL(AA.TotalTimeSpent,0) % 60) END || ' hrs') AS TotalHoursApplicable,"
					+ "(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) "
					+ "AS CreatedUserName,t2.Comments, "
					+ "IFNULL(t5.UserTypeName,'') AS CreatedUserType "
					+ "FROM Task t1 INNER JOIN TaskTimeSheet t2 ON t1.TaskId = t2.TaskId AND t2.IsDeleted = 0 "
					+ "LEFT JOIN allusers t4 ON t2.CreatedBy = t4.UserID "
					+ "LEFT JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID "
					+ "LEFT JOIN (SELECT TaskId, SUM(TimeSpent) AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND (IFNULL(WorkSignOffStatus,0) = 0 OR WorkSignOffStatus = '') GROUP BY TaskId)AS AA ON t1.TaskId = AA.TaskId "
					+ "WHERE t1.IsDeleted = 0 AND (IFNULL(WorkSignOffStatus,0) = 0 OR WorkSignOffStatus= '') "
					+ "AND t1.TaskId ='" + String.valueOf(params.get(0).second).replace("'", "''") + "'";

			// The query joins each undeleted timesheet row to its task, its creator and the
			// creator's user type, and keeps tasks not yet signed off. It turns minutes into
			// zero-padded hours and minutes: TimeSpent 75 gives 75/60 = 1, written "01", and 75%60
			// = 15, giving HoursApplicable "01:15". A task total of 605 gives "10:05 hrs". TSDate
			// takes the ten characters starting at position 6 as Unix seconds and formats them as
			// dd/mm/YYYY. params.get(0) must exist, or this throws before the query runs.
			timeSheets = appTaskTimeSheetHelper
					.getWorkSignOffDetails(strQuery);
		}
		return result;

	}

	/********************************************
	 * Dismisses the progress dialog and passes the loaded time sheets to the
	 * listener.
	 ********************************************/
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Both branches pass true and the current list, so the listener has to check the result
		// code; on codes 3 to 6 the list is still empty.
		if (result == 1) {
			mCallBack.onMultipleWorkSignOffTimeSheetLoaded(true, timeSheets,
					result);
		} else {
			mCallBack.onMultipleWorkSignOffTimeSheetLoaded(true, timeSheets,
					result);
		}
	}
}

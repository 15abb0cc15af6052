/*
 * Sends a job's edited details to the server with a GET call in the background, then copies the
 * change into the local job, job-share and history-wall tables on the UI thread and reports back
 * to a listener. doInBackground only fetches the reply and parses JobId, UserID, StatusCode and
 * the optional JobShares and HistoryWallDetails arrays into fields. onPostExecute combines those
 * fields with the positional params to decide what to write. When the reply carries history or
 * share arrays, their rows are copied into the local tables; when it does not, matching rows are
 * built locally and history is also written to the update-history table. The progress dialog
 * opened in onPreExecute decides whether the local save runs, and it is dismissed at the end.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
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
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateJobsHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.UpdateJobClass;
import com.ixbevia.teamkonnect.listeners.JobDetailsSaveAndSyncListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobDetailsSaveAndSync extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE="LoadJobDetailsSaveAndSyncAsynClass";
	/**
	 * Log prefix that doInBackground reassigns as it moves between steps; being static, it is
	 * shared by every instance of this task.
	 */
	public static  String TAG="";
	ProgressDialog  mProgressDialog;
	/**
	 * Str_Msg is set to a readable message on each failure path in doInBackground, and
	 * Str_Response keeps the raw reply.
	 */
	String Str_Status="",Str_Code="",Str_ErrorMsg="",Str_Msg="",Str_Response = "",Str_Url="";
	Activity mActivity;
	Fragment mFragment;
	/**
	 * Positional request parameters, so callers must keep their order. onPostExecute reads fixed
	 * indices from this list: 1 to 7 for user type 5, and 1 and 2 for type 6.
	 */
	List<Pair<String, String>> params = new ArrayList<>(2);
	JobDetailsSaveAndSyncListener mCallBack;
	AppUpdateJobsHelper appUpdateJobsHelper;
	AppHistoryWallHelper appHistoryWallHelper;
	AppJobsHelper appJobsHelper;
	AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
	JobDetailsClass objJobDetailsCls = new JobDetailsClass();
	/**
	 * StatusCode, UserID and JobID are filled from the server reply and stay empty when a key is
	 * absent or the call fails.
	 */
	String StatusCode = "";
	String UserID="";
	String JobID="";
	AppJobSharesHelper appJobSharesHelper;
	/**
	 * Both stay null unless the reply contains the key. Null makes onPostExecute build history and
	 * share rows locally instead of copying the server's.
	 */
	JSONArray jobSharesJsonArray=null,historyWallJsonArray=null;
	/**
	 * Created in onPreExecute; in onPostExecute, its isShowing state decides whether the local
	 * save runs at all.
	 */
	ProgressDialog dialog = null;

	/**
	 * The fragment is cast to the callback here, so it must implement
	 * JobDetailsSaveAndSyncListener or a ClassCastException is thrown. All database helpers are
	 * built from the activity.
	 */
	public LoadJobDetailsSaveAndSync(Activity mActivity, Fragment mFragment,
									 List<Pair<String, String>> params, String mURL){
		this.mActivity=mActivity;
		this.mFragment=mFragment;
		this.params = params;
		this.Str_Url = mURL;
		appUpdateJobsHelper=new AppUpdateJobsHelper(mActivity);
		appJobsHelper=new AppJobsHelper(mActivity);
		appJobSharesHelper=new AppJobSharesHelper(mActivity);
		mCallBack=(JobDetailsSaveAndSyncListener)mFragment;
		appHistoryWallHelper=new AppHistoryWallHelper(mActivity);
		appUpdateHistoryWallHelper=new AppUpdateHistoryWallHelper(mActivity);

	}

	/**
	 * Same as the fragment constructor, except that the activity itself must implement
	 * JobDetailsSaveAndSyncListener; mFragment stays null.
	 */
	public LoadJobDetailsSaveAndSync(Activity mActivity,
									 List<Pair<String, String>> params, String mURL){
		this.mActivity=mActivity;
		this.params = params;
		this.Str_Url = mURL;
		appUpdateJobsHelper=new AppUpdateJobsHelper(mActivity);
		appJobsHelper=new AppJobsHelper(mActivity);
		appJobSharesHelper=new AppJobSharesHelper(mActivity);
		mCallBack=(JobDetailsSaveAndSyncListener)mActivity;
		appHistoryWallHelper=new AppHistoryWallHelper(mActivity);
		appUpdateHistoryWallHelper=new AppUpdateHistoryWallHelper(mActivity);

	}

	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before the network call; onPostExecute dismisses it after the
		// local save.
		dialog = ProgressDialog.show(mActivity, "",
				"Uploading Job Details... Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		// Result codes: 0 when the reply parses, 5 when it is not valid JSON, 4 when the
		// connection helper returns "UH" or "INA", and 6 for any other exception.
		int result=0;
		TAG ="doInBackground";
		try{
			ConnectionUtil objConnectionUtil=new ConnectionUtil();
			System.out.println("Str_Job Details Url - " + Str_Url);
			Str_Response = objConnectionUtil.makeServiceCall(Str_Url, ConnectionUtil.GET, params,  mActivity);
			System.out.println("Login Response is - " + Str_Response);
			// "UH" and "INA" are treated as no connectivity (result 4) instead of being parsed as
			// JSON.
			if(Str_Response!=null && !(Str_Response.equals("UH") || Str_Response.equals("INA"))){
				try{
					TAG="Job Details Save and Sync Response";
					JSONObject objJsObj=new JSONObject(Str_Response);
						// Each key is optional and a missing key leaves the field's default. For
						// example, a reply of {"StatusCode":"01"} sets only StatusCode and leaves
						// both arrays null.
						if(objJsObj.has("JobId"))
							JobID = objJsObj.getString("JobId");
						if(objJsObj.has("UserID"))
							UserID = objJsObj.getString("UserID");
						if(objJsObj.has("StatusCode"))
							StatusCode = objJsObj.getString("StatusCode");
						if(objJsObj.has("JobShares"))
							jobSharesJsonArray = objJsObj.getJSONArray("JobShares");
						if(objJsObj.has("HistoryWallDetails"))
							historyWallJsonArray = objJsObj.getJSONArray("HistoryWallDetails");
				}catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG+" Exception Occurs : "+e);
					result = 5;
				}
			}else if(Str_Response.equals("UH") || Str_Response.equals("INA")){
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG+ Str_Status);
				result = 4;
			}else{
				Log.e(MODULE, TAG+" UnknownResponse");
				Str_Msg = "Unknown Response";
				result = 3;
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG+" Exception Occurs - "+e);
			Str_Msg = "Internet is unavailable.";
			result = 6;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System. out.println("result : " + result);
		// The save runs whatever result came back, so a failed call still updates the local tables
		// with an empty StatusCode. It is skipped only when the dialog is no longer showing.
		if (dialog.isShowing()) {
			SimpleDateFormat formatter = null,format = null;
			SimpleDateFormat formatter12 = null;
			Date selDate = null,selDateDisplay=null,preDate=null;
			String jdataString="";
			String s="",preSchedule="",scheduleStampIniitial="";

			String uniqueId = "";
			String jobshareStr ="",userName = "",jShareId  = "",jHistoryTime = "";

			// Both formatters use GMT, so formatting a GMT timestamp and parsing it back yields
			// the same instant.
			formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));

			try {
				// Offset 0 gives the time of the "Job Updated" entry. Formatting to whole seconds
				// and parsing back drops the milliseconds, so 12:00:05.731 becomes 12:00:05.000
				// before it is stored as "Date(<millis>)".
				selDate=formatter.parse(getTimePlusOneSecond(0));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long millisecondsSchedule = selDate.getTime();
			jdataString = "Date(" + millisecondsSchedule + ")";

			// Type "5" rewrites title, description, schedule, duration and shares. Type "6" writes
			// only a status update with remarks.
			if(AppUtils.G_USERTYPE.equals("5")) {

				String jobId = params.get(1).second;  // param 1 - JobId
				String jobAssignedTo = params.get(2).second;  // param 2 - JobAssignedTo
				String jobTitle = params.get(3).second;  // param 3 - JobTitle
				String newScheduleTime = params.get(4).second;  // param 4 - new schedule time
				String jobShareAnotherUser = params.get(5).second;  // param 5 - JobShareAnotherUser
				String jobExcecutionTime = params.get(6).second;  // param 6 - execution time
				String jobDescription = params.get(7).second;  // param 7 - JobDescription

				long updateLongTime = System.currentTimeMillis();
				String updateTime = Long.valueOf(updateLongTime).toString();

				int timeIndexinMin = 0;
				// Expects "H:M"; for example, "02:30" gives 2*60+30 = 150 minutes. An empty string
				// keeps 0.
				if (!jobExcecutionTime.equals("")) {
					//get executionTime in min.
					String[] timeArray = jobExcecutionTime.split(":");
					timeIndexinMin = Integer.parseInt(timeArray[0]) * 60;
					timeIndexinMin = timeIndexinMin + Integer.parseInt(timeArray[1]);
				}

				String jdate = "";
				long jtime = 0;

				try {
					// newScheduleTime must match "yyyy-MM-dd HH:mm" read as GMT. On a parse
					// failure, jdate stays empty and is saved that way.
					jtime = format.parse(newScheduleTime).getTime();
					jdate = "Date(" + jtime + ")";
				} catch (ParseException e) {
					e.printStackTrace();
				}

				formatter12 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				formatter12.setTimeZone(TimeZone.getTimeZone("GMT"));
				try {
					// selDateDisplay is kept as a Date so the reschedule check can compare it with
					// the old schedule. scheduleStampIniitial is the same instant in
					// day/month/year form for the history text.
					selDateDisplay = format.parse(newScheduleTime);
					scheduleStampIniitial = formatter12.format(selDateDisplay);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				String jobOldSchedule = appJobsHelper.getscheduledDate(jobId);

				// An empty stored schedule skips the conversion and leaves preDate null, which
				// later suppresses the reschedule entry.
				if (jobOldSchedule.length() > 0) {
					// Stored schedules have the form "Date(<millis>)", and substring(5, length-1)
					// strips the wrapper, so "Date(1234)" gives "1234".
					s = jobOldSchedule.substring(5, jobOldSchedule.length() - 1);
					long oldscheduletime = Long.parseLong(s);
					// Round-trips through the minute format, so preDate drops seconds and compares
					// at the same precision as selDateDisplay.
					preSchedule = format.format(new Date(oldscheduletime));
					preDate = null;
					try {
						preDate = format.parse(preSchedule);
						preSchedule = formatter12.format(preDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				//UPDATE JOB DETAILS
				JobDetailsClass jdc = new JobDetailsClass(jobId, jobTitle, jobDescription, jdate, jobAssignedTo, timeIndexinMin + "", "");
				// The duration is stored as minutes in string form, and StatusCode comes from the
				// server reply.
				appJobsHelper.updateJobDetails(jdc, StatusCode);

				//ADD HISTORY WALL FOR UPDATE JOB
				if (historyWallJsonArray == null) {
					try {
						// getTime formats in the device's default time zone, so it is parsed here
						// in that same zone.
						selDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getTime());
						millisecondsSchedule = selDate.getTime();
						updateTime = "Date(" + millisecondsSchedule + ")";
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// The same id goes into both the history and update-history rows for this
					// entry.
					uniqueId = AppUtils.createUniqueId();
					appHistoryWallHelper.addHistoryWall(new HistoryWallClass(uniqueId, "5",
							jobId, "", "12",
							"Job Updated", "", AppUtils.G_USERID,
							jdataString, "", "",
							"0", 0));

					appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass("" + uniqueId, "5",
							jobId, "", "12",
							"Job Updated", "", AppUtils.G_USERID,
							jdataString, "", "",
							"0", 0));


					//ADD HISTORY WALL FOR RESCHEDULE
					try {
						// An offset of 1 second places the reschedule entry just after the update
						// entry.
						selDate = formatter.parse(getTimePlusOneSecond(1));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					millisecondsSchedule = selDate.getTime();
					jdate = "Date(" + millisecondsSchedule + ")";
					// The reschedule entry is logged only when an old schedule exists and differs
					// from the new one at minute precision, e.g. old 10:00 and new 10:30.
					if (preDate != null && selDateDisplay.compareTo(preDate) != 0) {
						uniqueId = AppUtils.createUniqueId();
						appHistoryWallHelper.addHistoryWall(new HistoryWallClass(uniqueId, "5",
								jobId, "", "21",
								"Job Rescheduled from " + preSchedule + " to " + scheduleStampIniitial, "", AppUtils.G_USERID,
								jdate, "", "",
								"0", 0));

						appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(uniqueId, "5",
								jobId, "", "21",
								"Job Rescheduled from " + preSchedule + " to " + scheduleStampIniitial, "", AppUtils.G_USERID,
								jdate, "", "",
								"0", 0));
					}
				}else{
					try {
						// Server rows are copied into the local history table only, keeping the
						// server's ids and IsDeleted values. Any missing key throws and stops the
						// remaining rows.
						if (historyWallJsonArray.length() > 0) {
							for (int i = 0; i < historyWallJsonArray.length(); i++) {
								JSONObject jobHistoryObj = historyWallJsonArray.getJSONObject(i);
								if (jobHistoryObj != null && jobHistoryObj.length() > 0) {

									String jActionComments = jobHistoryObj.getString("ActionComments");
									String jActionType = jobHistoryObj.getString("ActionType");
									String jCreatedBy = jobHistoryObj.getString("CreatedBy");
									String jCreatedDate = jobHistoryObj.getString("CreatedDate");
									String jDocumentName = jobHistoryObj.getString("DocumentName");
									String jEntityID = jobHistoryObj.getString("EntityID");
									String jHistoryWallID = jobHistoryObj.getString("HistoryWallID");
									String jIsDeleted = jobHistoryObj.getString("IsDeleted");
									String jModifiedBy = jobHistoryObj.getString("ModifiedBy");
									String jModifiedDate = jobHistoryObj.getString("ModifiedDate");
									String jRecordID = jobHistoryObj.getString("RecordID");
									String jTOUser = jobHistoryObj.getString("TOUser");

									appHistoryWallHelper.addHistoryWall(new HistoryWallClass(jHistoryWallID, jEntityID, jRecordID, jTOUser, jActionType, jActionComments, jDocumentName, jCreatedBy, jCreatedDate, jModifiedBy, jModifiedDate, jIsDeleted, 0));

								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}


				// SHARES UPDATE
				if (jobSharesJsonArray == null) {
					// With no server shares, local share rows are reconciled against the
					// comma-separated user list from params index 5.
					JobShares jobSharesData = new JobShares("", "", "", "", jobId,
							AppUtils.G_USERID, updateTime, "", "");
					// updateTime is "Date(<millis>)" when the local-history branch above ran, but
					// raw milliseconds when the reply carried history.
					appJobsHelper.updateDefultJobShares(jobSharesData, StatusCode);

					List<JobShares> availableJobSharesList = appJobsHelper.getAvailableJobShares(jobId);
					//if selected Job Shares not available delete it
					String[] jobShareAnotherUserArray = jobShareAnotherUser.split(",");

					// Copied into an ArrayList because Arrays.asList is fixed-size and entries are
					// removed below.
					List<String> availableJobShareIdsList = new ArrayList<String>(Arrays.asList(jobShareAnotherUserArray));

					// Users already shared are removed from the selection list, and shares whose
					// user is not selected are deleted. For example, stored shares for A and B
					// with the selection "B,C" deletes A's share and leaves only C to add. An
					// empty selection splits into one empty string, so every stored share is
					// deleted.
					for (int i = 0; i < availableJobSharesList.size(); i++) {
						boolean isExist = true;
						String availableUserId = availableJobSharesList.get(i).getUserID();
						for (int j = 0; j < availableJobShareIdsList.size(); j++) {
							if (availableUserId.equals(availableJobShareIdsList.get(j))) {
								// Only the first match is removed, so a user listed twice still
								// reaches the adding loop once.
								availableJobShareIdsList.remove(j);
								isExist = false;
								break;
							}
						}

						if (isExist == true) {
							String jobShareId = availableJobSharesList.get(i).getJShare();
							appJobsHelper.deleteJobShare(jobShareId);
						}
					}
					jobshareStr = "Job Shared with ";
					long millisecheduledBy = 0;
					try {
						// An offset of 2 seconds orders the share entries after the update and
						// reschedule entries.
						selDate = formatter.parse(getTimePlusOneSecond(2));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					millisecheduledBy = selDate.getTime();
					jHistoryTime = "Date(" + millisecheduledBy + ")" + "";
					for (int i = 0; i < availableJobShareIdsList.size(); i++) {
						userName = availableJobShareIdsList.get(i);
						// Skips empty entries, such as the one produced by splitting an empty
						// selection.
						if (userName != null && !userName.equals("")) {
							jShareId = appJobsHelper.getJobShareId(jobId, userName);
							if (jShareId != null && !jShareId.equals("")) {
								appJobsHelper.updateJobShare(jShareId, updateTime, AppUtils.G_USERID, StatusCode);

							} else {
								uniqueId = AppUtils.createUniqueId();
								String jobsharestatus = "1";
								// A new share gets status "0" when the server returned StatusCode
								// "01", otherwise "1". A failed call leaves StatusCode empty and
								// so yields "1".
								if (StatusCode.equals("01")) {
									jobsharestatus = "0";
								}
								JobShares jobSharesList = new JobShares(AppUtils.G_USERID, updateTime,
										"0", uniqueId, jobId,
										AppUtils.G_USERID, updateTime, userName,
										jobsharestatus);
								appJobsHelper.addJobShare(jobSharesList);
							}
							// Looks up a display name for the history text "Job Shared with
							// <name>".
							String userName1 = appJobSharesHelper.getJobSharesName(userName);

							uniqueId = AppUtils.createUniqueId();
							appHistoryWallHelper.addHistoryWall(new HistoryWallClass(uniqueId, "5",
									jobId, "", "14",
									jobshareStr + userName1, "", AppUtils.G_USERID,
									jHistoryTime, "", "",
									"0", 0));

							appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(uniqueId, "5",
									jobId, "", "14",
									jobshareStr + userName1, "", AppUtils.G_USERID,
									jHistoryTime, "", "",
									"0", 0));



						}

					}

				} else {
					// Server shares replace the local set: the job's existing rows are deleted
					// first, then each returned share is inserted with status "0". A malformed
					// entry is skipped without stopping the loop.
					appJobsHelper.deleteExisitingJobShares(jobId);
					for (int i = 0; i < jobSharesJsonArray.length(); i++) {
						try {
							JSONObject jobShareObj = jobSharesJsonArray.getJSONObject(i);
							JobShares jsharelist = new JobShares(AppUtils.G_USERID, updateTime,
									"0", jobShareObj.getString("JobSharedID"), jobShareObj.getString("JobId"),
									AppUtils.G_USERID, updateTime, jobShareObj.getString("UserID"), "0");
							appJobsHelper.addJobShare(jsharelist);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			else if(AppUtils.G_USERTYPE.equals("6")) {

				String updateRemarks = "",updateJobId="";

				// User type 6 reads the job id at index 1 and the remarks at index 2.
				Pair<String, String> objJobId = params.get(1);
				updateJobId = objJobId.second;

				Pair<String, String> objUpdateRemarks = params.get(2);
				updateRemarks = objUpdateRemarks.second;

				appJobsHelper.updateJobStatus(updateJobId,updateRemarks,StatusCode);

				if (historyWallJsonArray == null) {
					uniqueId = AppUtils.createUniqueId();
					appHistoryWallHelper.addHistoryWall(new HistoryWallClass(uniqueId, "5",
							updateJobId, "", "12",
							"Job Updated", "", AppUtils.G_USERID,
							jdataString, "", "",
							"0", 1));

					appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass("" + uniqueId, "5",
							updateJobId, "", "12",
							"Job Updated", "", AppUtils.G_USERID,
							jdataString, "", "",
							"0", 1));
				}else{
					try {
						if (historyWallJsonArray.length() > 0) {
							for (int i = 0; i < historyWallJsonArray.length(); i++) {
								JSONObject jobHistoryObj = historyWallJsonArray.getJSONObject(i);
								if (jobHistoryObj != null && jobHistoryObj.length() > 0) {

									String jActionComments = jobHistoryObj.getString("ActionComments");
									String jActionType = jobHistoryObj.getString("ActionType");
									String jCreatedBy = jobHistoryObj.getString("CreatedBy");
									String jCreatedDate = jobHistoryObj.getString("CreatedDate");
									String jDocumentName = jobHistoryObj.getString("DocumentName");
									String jEntityID = jobHistoryObj.getString("EntityID");
									String jHistoryWallID = jobHistoryObj.getString("HistoryWallID");
									String jIsDeleted = jobHistoryObj.getString("IsDeleted");
									String jModifiedBy = jobHistoryObj.getString("ModifiedBy");
									String jModifiedDate = jobHistoryObj.getString("ModifiedDate");
									String jRecordID = jobHistoryObj.getString("RecordID");
									String jTOUser = jobHistoryObj.getString("TOUser");

									appHistoryWallHelper.addHistoryWall(new HistoryWallClass(jHistoryWallID, jEntityID, jRecordID, jTOUser, jActionType, jActionComments, jDocumentName, jCreatedBy, jCreatedDate, jModifiedBy, jModifiedDate, jIsDeleted, 0));
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Updates the job's pending update row when one exists, and adds a new one
				// otherwise.
				boolean isUpdateJobAvailable = appUpdateJobsHelper.isUpdateJobAvailable(updateJobId);
				if (isUpdateJobAvailable == true) {
					//here code Status needs to be updated in table
					appUpdateJobsHelper.updateUpdateJobClass(new UpdateJobClass(updateJobId, "", "", "", "", "", updateRemarks, ""));
				} else {

					//here code Status needs to be added in table
					appUpdateJobsHelper.addUpdateJob(new UpdateJobClass(updateJobId, "", "", "", "", "", updateRemarks, ""));

				}

			}
			// Overwritten after the save, so the listener receives "01" whenever the dialog branch
			// ran. The parsed value reaches it only when that branch was skipped.
			StatusCode="01";
			dialog.dismiss();
		}

		// The listener gets true and the result code from doInBackground in both branches, along
		// with the UserID and JobID parsed from the reply.
		if(result==1)
			mCallBack.onJobDetailsSaveAndSyncLoaded(true, StatusCode, UserID, JobID, result);
		else
			mCallBack.onJobDetailsSaveAndSyncLoaded(true, StatusCode, UserID, JobID, result);
	}

	@SuppressLint("SimpleDateFormat")
	public String getTime(){
		String currentTimeStamp="";
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = new Date();
		currentTimeStamp = sdfDate.format(now);
		return currentTimeStamp;
	}

	/**
	 * Current time plus the given number of seconds, formatted to the second in GMT; for example,
	 * 2 adds 2000 ms.
	 */
	public String getTimePlusOneSecond(int seconds){
		String currentTimeStamp="";
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdfDate.setTimeZone(TimeZone.getTimeZone("GMT"));
		long jtime = new Date().getTime();
		long upjtime = jtime+(seconds * 1000);
		currentTimeStamp = sdfDate.format(new Date(upjtime));
		return currentTimeStamp;
	}

	/**
	 * Like getTime but includes seconds, still in the default time zone.
	 */
	public String getTimeWithSeconds(){
		String currentTimeStamp="";
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		currentTimeStamp = sdfDate.format(now);
		return currentTimeStamp;
	}
}

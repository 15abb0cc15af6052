package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Builds JSON payloads for sync data (tasks, history, company visits, jobs,
 * calls, projects) and the user device details sent during a sync.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	public static String TAG = "";
	private String androidId = "";
	private String currentSyncDate = "";
	private Context contxt;
	private SharedPreferences mpreferences;

	/**
	 * Each task category becomes one JSON object; a record whose put fails is logged and left out,
	 * so the array can be shorter than the input list.
	 */
	private JSONArray createTaskCatDataJson(ArrayList<TaskCategoriesClass> tcCategArr) {
		TAG = "createTaskCatDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray taskCatJsonArray = new JSONArray();
		for (int i = 0; i < tcCategArr.size(); i++) {
			JSONObject taskCatJson = new JSONObject();
			try {
				taskCatJson.put("TaskId", tcCategArr.get(i).getTaskId());
				// An empty or null category is sent as "1" so the server always receives a
				// category.
				taskCatJson.put(
						"CategoryId",
						(tcCategArr.get(i).getCategoryId() != null && !tcCategArr
								.get(i).getCategoryId().equals("")) ? tcCategArr
								.get(i).getCategoryId() : "1");
				taskCatJson.put("CreatedBy", tcCategArr.get(i).getCreatedBy());
				taskCatJson
						.put("CreatedDate", tcCategArr.get(i).getCreatedDate());
				taskCatJsonArray.put(taskCatJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return taskCatJsonArray;
	}

	/**
	 * Builds one JSON object per timesheet entry, filling blank audit fields with defaults;
	 * entries whose put throws are skipped.
	 */
	private JSONArray createTaskTimeSheetDataJson(ArrayList<TaskTimeSheetClass> tts) {
		TAG = "createTaskTimeSheetDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray tskTimeJsonArray = new JSONArray();
		for (int i = 0; i < tts.size(); i++) {
			JSONObject taskTimeJson = new JSONObject();
			try {
				taskTimeJson.put("TSIID",
						tts.get(i).getTSIID());
				taskTimeJson.put("TaskID",
						tts.get(i).getTaskID());
				taskTimeJson.put("TSDate",
						tts.get(i).getTSDate());
				taskTimeJson.put("StartTime",
						tts.get(i).getStartTime());
				taskTimeJson.put("EndTime",
						tts.get(i).getEndTime());
				taskTimeJson.put("TimeSpent",
						tts.get(i).getTimeSpent());
				taskTimeJson.put("CreatedOn",
						tts.get(i).getCreatedOn());
				taskTimeJson.put(
						"CreatedBy",
						(tts.get(i).getCreatedBy() != null && !tts.get(i).getCreatedBy().equals("")) ? tts
								.get(i).getCreatedBy() : AppUtils.G_USERID);
				taskTimeJson.put(
						"ModifiedOn",
						(tts.get(i).getModifiedOn() != null && !tts.get(i).getModifiedOn().equals("")) ? tts
								.get(i).getModifiedOn() : tts.get(i).getCreatedOn());
				taskTimeJson.put(
						"ModifiedBy",
						(tts.get(i).getModifiedBy() != null && !tts.get(i).getModifiedBy().equals("")) ? tts
								.get(i).getModifiedBy() : AppUtils.G_USERID);
				taskTimeJson.put("IsDeleted",
						tts.get(i).getIsDeleted());
				taskTimeJson.put("Comments",
						tts.get(i).getComments());
				// Sign-off fields are sent as empty strings when null, so each key is always
				// present in the record.
				taskTimeJson
						.put("AuthorisedByName",
								(tts.get(i).getAuthorisedByName() != null) ? tts
										.get(i).getAuthorisedByName() : "");
				taskTimeJson.put("SignOffImageURL",
						(tts.get(i).getSignOffImageURL() != null) ? tts.get(i)
								.getSignOffImageURL() : "");
				taskTimeJson
						.put("SignatureNotRequired",
								(tts.get(i).getSignatureNotRequired() != null) ? tts
										.get(i).getSignatureNotRequired() : "");
				taskTimeJson.put("WorkSignOffStatus",
						(tts.get(i).getWorkSignOffStatus() != null) ? tts.get(i)
								.getWorkSignOffStatus() : "");

				tskTimeJsonArray.put(taskTimeJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tskTimeJsonArray;
	}

	/**
	 * Builds history wall records; blank recipient and modifier ids and a blank modified date are
	 * replaced before sending.
	 */
	private JSONArray createHWDataJson(ArrayList<HistoryWallClass> commentsArr) {
		TAG = "createHWDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray hwJsonArray = new JSONArray();
		for (int i = 0; i < commentsArr.size(); i++) {
			JSONObject hwJson = new JSONObject();
			try {
				hwJson.put("HistoryWallID",
						commentsArr.get(i).getHistoryWallId());
				hwJson.put("EntityID", commentsArr.get(i).getEntityId());
				hwJson.put("RecordID", commentsArr.get(i).getRecordId());
				// An empty or null recipient or modifier is replaced by the all-zero GUID text so
				// the field still holds a GUID-shaped value.
				hwJson.put(
						"TOUser",
						(commentsArr.get(i).getToUser() != null && !commentsArr
								.get(i).getToUser().equals("")) ? commentsArr
								.get(i).getToUser()
								: "00000000-0000-0000-0000-000000000000");
				hwJson.put("ActionType", commentsArr.get(i).getActionTypes());
				hwJson.put("ActionComments",
						commentsArr.get(i).getActionComments());
				hwJson.put("CreatedBy", commentsArr.get(i).getCreatedBy());
				hwJson.put("CreatedDate", commentsArr.get(i).getCreatedDate());
				hwJson.put("DocumentName", commentsArr.get(i).getDocumentName());
				hwJson.put(
						"ModifiedBy",
						(commentsArr.get(i).getModifiedBy() != null && !commentsArr
								.get(i).getModifiedBy().equals("")) ? commentsArr
								.get(i).getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");
				// With no modification date the creation date is sent in its place.
				hwJson.put(
						"ModifiedDate",
						(commentsArr.get(i).getModifiedDate() != null && !commentsArr
								.get(i).getModifiedDate().equals("")) ? commentsArr
								.get(i).getModifiedDate()
								: commentsArr.get(i).getCreatedDate());
				hwJson.put("IsDeleted", commentsArr.get(i).getIsDeleted());

				hwJsonArray.put(hwJson);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return hwJsonArray;
	}

	/**
	 * Company visit dates are stored as wrapped epoch-millisecond text and are sent as "yyyy-MM-dd
	 * HH:mm:ss" in GMT; blank dates are sent as empty strings.
	 */
	private JSONArray createCompanyVisitsDataJson(ArrayList<CompanyVisits> cvarray) {
		TAG = "createCompanyVisitsDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray CVObjasArray = new JSONArray();
		for (int i = 0; i < cvarray.size(); i++) {
			JSONObject CVObj = new JSONObject();
			try {
				CVObj.put("CVId", cvarray.get(i).getCVId());
				CVObj.put("EntityID", cvarray.get(i).getEntityID());
				CVObj.put("RecordId", cvarray.get(i).getRecordID());
				// A new formatter is made per record and pinned to GMT, so the output text does
				// not depend on the device time zone; the same instant always formats to the same
				// string.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				if (cvarray.get(i).getCreatedDate() != null
						&& !cvarray.get(i).getCreatedDate().trim().equals("")) {
					// The stored date is cut from index 5 up to, but not including, the last
					// character, and the rest must parse as epoch milliseconds; any other shape
					// throws NumberFormatException, which the JSONException catch does not handle,
					// so it leaves the whole method. A value shorter than six characters throws
					// StringIndexOutOfBoundsException instead.
					long millis = Long.parseLong(cvarray.get(i)
							.getCreatedDate()
							.substring(
									5,
									cvarray.get(i).getCreatedDate().length() - 1));

					CVObj.put("CreatedDate", sdf.format(new Date(millis)));
				} else {
					CVObj.put("CreatedDate", "");
				}
				// Missing creator and modifier ids are sent as the all-zero GUID text, as in the
				// history wall records.
				CVObj.put(
						"CreatedBy",
						(cvarray.get(i).getCreatedBy() != null && !cvarray
								.get(i).getCreatedBy().equals("")) ? cvarray
								.get(i).getCreatedBy()
								: "00000000-0000-0000-0000-000000000000");

				if (cvarray.get(i).getModifiedDate() != null
						&& !cvarray.get(i).getModifiedDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getModifiedDate()
							.substring(
									5,
									cvarray.get(i).getModifiedDate().length() - 1));

					CVObj.put("ModifiedDate", sdf.format(new Date(millis)));
				} else {
					CVObj.put("ModifiedDate", "");
				}
				CVObj.put(
						"ModifiedBy",
						(cvarray.get(i).getModifiedBy() != null && !cvarray
								.get(i).getModifiedBy().equals("")) ? cvarray
								.get(i).getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");

				CVObjasArray.put(CVObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return CVObjasArray;
	}

	/**
	 * Visit detail records convert arrival, leave, created and modified dates with the same
	 * unwrap-and-format rule as company visits.
	 */
	private JSONArray createCompanyVisitDetailsDataJson(ArrayList<CompanyVisitDetailsClass> cvarray) {
		TAG = "createCompanyVisitDetailsDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray CVDObjasArray = new JSONArray();
		for (int i = 0; i < cvarray.size(); i++) {
			JSONObject CVDObj = new JSONObject();
			try {
				CVDObj.put("CVTId", cvarray.get(i).getCVTId());
				CVDObj.put("CVId", cvarray.get(i).getCVId());
				CVDObj.put("ArrivalLatitude", cvarray.get(i)
						.getArrivalLatitude());
				CVDObj.put("ArrivalLongitude", cvarray.get(i)
						.getArrivalLongitude());
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				if (cvarray.get(i).getSiteArrivalDate() != null
						&& !cvarray.get(i).getSiteArrivalDate().trim()
						.equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getSiteArrivalDate()
							.substring(
									5,
									cvarray.get(i).getSiteArrivalDate()
											.length() - 1));

					CVDObj.put("SiteArrivalDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("SiteArrivalDate", "");
				}
				CVDObj.put("LeftLatitude", cvarray.get(i).getLeftLatitude());
				CVDObj.put("LeftLongitude", cvarray.get(i).getLeftLongitude());
				if (cvarray.get(i).getSiteLeftDate() != null
						&& !cvarray.get(i).getSiteLeftDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getSiteLeftDate()
							.substring(
									5,
									cvarray.get(i).getSiteLeftDate().length() - 1));

					CVDObj.put("SiteLeftDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("SiteLeftDate", "");
				}

				if (cvarray.get(i).getCreatedDate() != null
						&& !cvarray.get(i).getCreatedDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getCreatedDate()
							.substring(
									5,
									cvarray.get(i).getCreatedDate().length() - 1));

					CVDObj.put("CreatedDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("CreatedDate", "");
				}
				CVDObj.put(
						"CreatedBy",
						(cvarray.get(i).getCreatedBy() != null && !cvarray
								.get(i).getCreatedBy().equals("")) ? cvarray
								.get(i).getCreatedBy()
								: "00000000-0000-0000-0000-000000000000");
				CVDObj.put(
						"ModifiedBy",
						(cvarray.get(i).getModifiedBy() != null && !cvarray
								.get(i).getModifiedBy().equals("")) ? cvarray
								.get(i).getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");

				if (cvarray.get(i).getModifiedDate() != null
						&& !cvarray.get(i).getModifiedDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getModifiedDate()
							.substring(
									5,
									cvarray.get(i).getModifiedDate().length() - 1));

					CVDObj.put("ModifiedDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("ModifiedDate", "");
				}

				CVDObjasArray.put(CVDObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return CVDObjasArray;
	}

	/**
	 * Job fields are copied as stored, with no defaults; null getters drop their keys from the
	 * object.
	 */
	private JSONArray createJobDataJson(ArrayList<Jobs> job) {
		TAG = "createTaskDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jobJsonArray = new JSONArray();
		for (int i = 0; i < job.size(); i++) {
			JSONObject jobsJson = new JSONObject();
			try {
				jobsJson.put("JobId", job.get(i).getJobId());
				jobsJson.put("PoNumber", job.get(i).getPoNumber());
				jobsJson.put("JobRefNo", job.get(i).getJobRefNo());
				jobsJson.put("ScheduledDate", job.get(i).getScheduledDate());
				jobsJson.put("JobDescription", job.get(i).getJobDescription());
				jobsJson.put("Engineer", job.get(i).getEngineer());
				jobsJson.put("CompletedOn", job.get(i).getCompletedOn());
				jobsJson.put("WorkCompleted", job.get(i).getWorkCompleted());
				jobsJson.put("CompanyID", job.get(i).getCompanyID());
				jobsJson.put("ContactID", job.get(i).getContactID());
				jobsJson.put("CreatedBy", job.get(i).getCreatedBy());
				jobsJson.put("CreatedDate", job.get(i).getCreatedDate());
				jobsJson.put("ModifiedBy", job.get(i).getModifiedBy());
				jobsJson.put("ModifiedDate", job.get(i).getModifiedDate());
				jobsJson.put("DeletedFlag", job.get(i).getDeletedFlag());
				jobsJson.put("JobRunningNo", job.get(i).getJobRunningNo());
				jobsJson.put("EstimatedTime", job.get(i).getEstimatedTime());
				jobsJson.put("TimeSpent", job.get(i).getTimeSpent());
				jobsJson.put("Jobtitle", job.get(i).getJobtitle());
				jobsJson.put("QuotationID", job.get(i).getQuotationID());
				jobsJson.put("Status", job.get(i).getStatus());
				jobsJson.put("EstimationType", job.get(i).getEstimationType());

				jobJsonArray.put(jobsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jobJsonArray;
	}

	/**
	 * Only ModifiedBy gets a default here; other null fields are left out of the object.
	 */
	private JSONArray createJobSharesDataJson(ArrayList<JobShares> js) {
		TAG = "createTaskDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jobSharesJsonArray = new JSONArray();
		for (int i = 0; i < js.size(); i++) {
			JSONObject jobshrsJson = new JSONObject();
			try {
				jobshrsJson.put("JShare", js.get(i).getJShare());
				jobshrsJson.put("JobID", js.get(i).getJobID());
				jobshrsJson.put("UserID", js.get(i).getUserID());
				jobshrsJson.put("CreatedOn", js.get(i).getCreatedOn());
				jobshrsJson.put("CreatedBy", js.get(i).getCreatedBy());
				jobshrsJson.put("ModifiedOn", js.get(i).getModifiedOn());
				jobshrsJson.put(
						"ModifiedBy",
						(js.get(i).getModifiedBy() != null && !js.get(i)
								.getModifiedBy().equals("")) ? js.get(i)
								.getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");
				jobshrsJson.put("IsDeleted", js.get(i).getIsDeleted());

				jobSharesJsonArray.put(jobshrsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jobSharesJsonArray;
	}

	/**
	 * Sends only the call id, title, customer comments and modification stamp for each call.
	 */
	private JSONArray createCallDataJson(ArrayList<VideoAssistSupport> vas) {
		TAG = "createCallDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray callJsonArray = new JSONArray();
		for (int i = 0; i < vas.size(); i++) {
			JSONObject callObj = new JSONObject();
			try {
				callObj.put("CallID", vas.get(i).getCallID());
				callObj.put("CallTitle", vas.get(i).getCallTitle());
				callObj.put("CustomerComments", vas.get(i)
						.getCustomerComments());
				callObj.put("ModifiedBy", vas.get(i)
						.getModifiedBy());
				callObj.put("ModifiedDate", vas.get(i)
						.getModifiedDate());

				callJsonArray.put(callObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return callJsonArray;
	}

	/**
	 * Builds the device and settings record sent with a sync. Any exception inside the try is
	 * printed and the object is returned as far as it was filled, so callers may receive fewer
	 * keys than listed below.
	 */
	public JSONObject CreateUserDeviceDetailJson(int syncstats, Boolean IsConsSync) {
		TAG = "CreateUserDeviceDetailJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		long stime = System.currentTimeMillis();
		String IsEnabledAutoSync = "";
		String IsNotificationSound = "";
		String AppStatus = "";
		String IsEnabledNotification = "";
		String IsConsecutiveSync = "";

		JSONObject userDevice = new JSONObject();
		try {
			String OSType = "1";
			String OSVersion = "Android ";
			String pushTokenID = "";
			String deviceModel;
			String appVersion;
			String defaultAutoSyncInt, syncInt;
			String CheckForNotificationInterval;
			String notiInt;
			String SyncRunDateTime = "";

			deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
			OSVersion = OSVersion + Build.VERSION.RELEASE;
			String[] autosyncIntArray = contxt.getResources().getStringArray(
					R.array.syncIntervalValues);
			defaultAutoSyncInt = mpreferences.getString("synclimit", "1");
			// indexOf returns -1 when the stored "synclimit" value is not in syncIntervalValues,
			// and indexing with -1 throws; the outer catch then returns userDevice with only the
			// keys put so far, which at this point is none.
			syncInt = autosyncIntArray[Arrays.asList(autosyncIntArray).indexOf(
					defaultAutoSyncInt)];
			String[] notiIntArray = contxt.getResources().getStringArray(
					R.array.notificatiionIntervalValues);
			notiInt = mpreferences.getString("notilimit", "1");
			// Same lookup rule as the sync interval: a stored "notilimit" missing from
			// notificatiionIntervalValues throws here and the device JSON comes back empty.
			CheckForNotificationInterval = notiIntArray[Arrays.asList(
					notiIntArray).indexOf(notiInt)];

			appVersion = contxt.getResources().getString(R.string.app_version);
			AppUserHelper auhelper = new AppUserHelper(contxt);
			String previousSyncDate = "";
			UserClass userDetail = auhelper.getUserDetail(AppUtils.G_USERID);
			// A status of 1 reports the date held in this task's currentSyncDate; any other status
			// reports the stored previous sync date of the current user, and stays empty if no
			// user row is found.
			if (syncstats == 1) {
				previousSyncDate = currentSyncDate;
			} else {
				if (userDetail != null) {
					previousSyncDate = userDetail.getPrevSyncDt();
					Log.d(SyncProcess.class.getSimpleName(), TAG + "- prevSyncDate -"
							+ previousSyncDate);
				}
			}

			// A failure reading this preference leaves SyncRunDateTime empty instead of failing
			// the whole record.
			try {
				SyncRunDateTime = mpreferences.getString("SyncRunDateTime",
						"");
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The token may be null; JSONObject.put with a null value removes the key, so
			// PushTokenID is then absent from the payload rather than sent as null.
			pushTokenID = FirebaseInstanceId.getInstance().getToken();
			// Only report whether a token is present; the token itself stays out of the log
			Log.d("FirebasePush-Token", "Token [" + (pushTokenID != null ? "set" : "null") + "]");

			// Boolean preferences are sent as "1" or "0" strings; the first three default to
			// enabled, the logged-in flag to false.
			IsEnabledAutoSync = (mpreferences.getBoolean("autosync", true)) ? "1"
					: "0";
			IsNotificationSound = (mpreferences.getBoolean("notification_alert", true)) ? "1"
					: "0";
			IsEnabledNotification = (mpreferences.getBoolean("notification", true)) ? "1"
					: "0";

			AppStatus = (MyApplication.isActivityVisible()) ? "Foreground"
					: "Background";

			IsConsecutiveSync = (IsConsSync) ? "1" : "0";

			userDevice.put("UserID", AppUtils.G_USERID);
			userDevice.put("DeviceID", androidId);
			userDevice.put("OSVersion", OSVersion);
			userDevice.put("OSType", OSType);
			userDevice.put("PushTokenID", pushTokenID);
			userDevice.put("DeviceModel", deviceModel);
			userDevice.put("AppVersion", appVersion);
			userDevice.put("IsEnabledAutoSync", IsEnabledAutoSync);
			userDevice.put("AutoSyncInterval", syncInt);
			userDevice.put("LastUpdatedDateTime", previousSyncDate);
			userDevice.put("LastSyncDateTime", SyncRunDateTime);
			userDevice.put("IsEnabledNotification", IsEnabledNotification);
			userDevice.put("IsNotificationSound", IsNotificationSound);
			userDevice.put("CheckForNotificationInterval",
					CheckForNotificationInterval);
			userDevice.put("AppStatus", AppStatus);
			userDevice.put("IsLoggedIn", (mpreferences.getBoolean("UserLoggedIn", false)) ? "1" : "0");
			userDevice.put("IsConsecutiveSync", IsConsecutiveSync);
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		// Runs on both the normal and the failed path, since the catch does not return.
		execTimeLog(stime);
		return userDevice;
	}

	/**
	 * One object per project member; members whose put throws are left out.
	 */
	private JSONArray createProjectMembersJson(ArrayList<ProjectMembers> projmemlist) {
		TAG = "createProjectMembersJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jProjectGroupsMembersJsonArray = new JSONArray();

		for (int i = 0; i < projmemlist.size(); i++) {
			JSONObject projectMembersJson = new JSONObject();
			try {
				projectMembersJson.put("ProjectMemberID", projmemlist.get(i)
						.getProjectMemberID());
				projectMembersJson.put("ProjectID", projmemlist.get(i)
						.getProjectID());
				projectMembersJson.put("UserID", projmemlist.get(i).getUserID());
				projectMembersJson.put("IsInvited", projmemlist.get(i)
						.getIsInvited());
				projectMembersJson.put("IsAccepted", projmemlist.get(i)
						.getIsAccepted());
				projectMembersJson.put("AcceptedDate", projmemlist.get(i)
						.getAcceptedDate());
				projectMembersJson.put("IsDeclined", projmemlist.get(i)
						.getIsDeclined());
				projectMembersJson.put("DeclinedDate", projmemlist.get(i)
						.getDeclinedDate());
				projectMembersJson
						.put("IsDeleted", projmemlist.get(i).getIsDeleted());
				projectMembersJson.put("CreatedBy", projmemlist.get(i)
						.getCreatedBy());
				projectMembersJson.put("CreatedDate", projmemlist.get(i)
						.getCreatedDate());
				projectMembersJson.put("ModifiedBy", projmemlist.get(i)
						.getModifiedBy());
				projectMembersJson.put("ModifiedDate", projmemlist.get(i)
						.getModifiedDate());

				jProjectGroupsMembersJsonArray.put(projectMembersJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jProjectGroupsMembersJsonArray;
	}

	/**
	 * One object per project group link; a failed put skips that group.
	 */
	private JSONArray createProjectGroupsJson(ArrayList<ProjectGroups> projgrplist) {
		TAG = "createProjectGroupsJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jProjectGroupsJsonArray = new JSONArray();
		for (int i = 0; i < projgrplist.size(); i++) {
			JSONObject projectGroupsJson = new JSONObject();
			try {
				projectGroupsJson.put("ProjectUserGroupID", projgrplist.get(i)
						.getProjectUserGroupID());
				projectGroupsJson.put("ProjectID", projgrplist.get(i)
						.getProjectID());
				projectGroupsJson.put("GroupID", projgrplist.get(i)
						.getGroupID());
				projectGroupsJson.put("IsDeleted", projgrplist.get(i)
						.getIsDeleted());
				projectGroupsJson.put("CreatedBy", projgrplist.get(i)
						.getCreatedBy());
				projectGroupsJson.put("CreatedDate", projgrplist.get(i)
						.getCreatedDate());
				projectGroupsJson.put("ModifiedBy", projgrplist.get(i)
						.getModifiedBy());
				projectGroupsJson.put("ModifiedDate", projgrplist.get(i)
						.getModifiedDate());

				jProjectGroupsJsonArray.put(projectGroupsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jProjectGroupsJsonArray;
	}

	/**
	 * One object per project; a failed put skips that project.
	 */
	private JSONArray createProjectInfoJson(ArrayList<Project> projlist) {
		TAG = "createProjectInfoJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jProjectJsonArray = new JSONArray();
		for (int i = 0; i < projlist.size(); i++) {
			JSONObject projectJson = new JSONObject();
			try {
				projectJson.put("ProjectID", projlist.get(i).getProjectID());
				projectJson.put("ProjectName", projlist.get(i).getProjectName());
				projectJson.put("ProjectDescription", projlist.get(i)
						.getProjectDescription());
				projectJson.put("ProjectOwnerID", projlist.get(i)
						.getProjectOwnerID());
				projectJson.put("StartedDate", projlist.get(i).getStartedDate());
				projectJson.put("ScheduledEndDate", projlist.get(i)
						.getScheduledEndDate());
				projectJson.put("IsDeleted", projlist.get(i).getIsDeleted());
				projectJson.put("CreatedBy", projlist.get(i).getCreatedBy());
				projectJson.put("CreatedDate", projlist.get(i).getCreatedDate());
				projectJson.put("ModifiedBy", projlist.get(i).getModifiedBy());
				projectJson
						.put("ModifiedDate", projlist.get(i).getModifiedDate());
				projectJson.put("IsPrivate", projlist.get(i).getIsPrivate());
				projectJson.put("ProjectCategoryID",
						projlist.get(i).getProjectCategoryID());

				jProjectJsonArray.put(projectJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jProjectJsonArray;
	}
}

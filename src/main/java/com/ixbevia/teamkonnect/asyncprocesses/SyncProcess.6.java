package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobPartsHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess  extends AsyncTask<Void, Void,Integer> {
	/**
	 * Shared by every step and overwritten at the start of each method and again before parsing.
	 * Log lines therefore carry the name of whichever step last set it, not necessarily the step
	 * that wrote the line.
	 */
	public static String TAG = "";
	private Context contxt;

    /**
     * Fetches the job parts list and stores it. A missing key in any element raises JSONException
     * before the bulk add runs, so that failure stores no part at all from this response.
     */
    private void service27_JobPartsList(List<Pair<String, String>> urlParams) throws Exception {
		TAG = "service27_JobPartsList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<JobParts> jobpartsList = new ArrayList<JobParts>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineJobParts = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineJobParts";
		System.out
				.println("Str_OfflineJobParts Url - " + Str_OfflineJobParts);
		String Str_OfflineJobpartsListResponse = ajt.makeServiceCall_upgrade(
				Str_OfflineJobParts, 1, urlParams, null);
		System.out.println("OfflineJobParts List Response is - "
				+ Str_OfflineJobpartsListResponse);
		// "UH" and "INA" are replies that ConnectionUtil returns in place of a body. Both are
		// routed to the unknown-host branch below, so only other non-null text reaches the JSON
		// parser.
		if ((Str_OfflineJobpartsListResponse != null)
				&& !(Str_OfflineJobpartsListResponse
						.equals("UH"))
				&& !(Str_OfflineJobpartsListResponse
						.equals("INA"))) {
			// A JSONException ends the step quietly. It is logged, the method returns normally,
			// and later steps still run. Only the connection branches below stop the caller.
			try {
				TAG = "OfflineJobParts List Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(Str_OfflineJobpartsListResponse);

				// An empty array is a valid reply. It is logged with size 0, nothing is written
				// and no exception is thrown.
				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						// getString throws when a key is absent, so every listed field is required
						// in every element.
						jobpartsList.add(new JobParts(e.getString("CreatedBy"),
								e.getString("CreatedDate"), e
										.getString("DeletedFlag"), e
										.getString("JobID"), e
										.getString("JobPartID"), e
										.getString("ModifiedBy"), e
										.getString("ModifiedDate"), e
										.getString("Quantity"), e
										.getString("QuotationItemID")));
					}
                    (new AppJobPartsHelper(contxt)).addAllJobParts_bulk(jobpartsList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			// UH and INA are reported as an unreachable host. Any other reply reaching this branch
			// is reported as an unknown server response. Both are thrown as RuntimeException, so
			// the failure passes to the caller instead of being swallowed here.
			if ((Str_OfflineJobpartsListResponse
					.equals("UH"))
					|| (Str_OfflineJobpartsListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineJobpartsListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineJobpartsListResponse + ")");
			}
		}
	}

	// OfflineTask List
    private void service28_TaskList(List<Pair<String, String>> urlParams) throws Exception {
		TAG = "service28_TaskList-";
        Log.d("SyncProcess", TAG + " ");
		ArrayList<TaskClass> offlinetaskList = new ArrayList<TaskClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineTaskList;
		Str_OfflineTaskList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineTaskDetails";
		System.out
				.println("Str_OfflineTaskList Url - " + Str_OfflineTaskList);
		System.out.println("Str_OfflineTaskList " + urlParams);
		String Str_OfflineTasklistListResponse = ajt.makeServiceCall_upgrade(
				Str_OfflineTaskList, 1, urlParams, null);
		System.out.println("OfflineTask List Response is - "
				+ Str_OfflineTasklistListResponse);
		if ((Str_OfflineTasklistListResponse != null)
				&& !(Str_OfflineTasklistListResponse
						.equals("UH"))
				&& !(Str_OfflineTasklistListResponse
						.equals("INA"))) {
				try {

				JSONArray jsonarray;
				TAG = "OfflineTask List Response";
				jsonarray = new JSONArray(Str_OfflineTasklistListResponse);
				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						offlinetaskList.add(new TaskClass(e
								.getString("TaskID"), e.getString("RecordID"),
								e.getString("EntityID"), e
										.getString("TaskTitle"), e
										.getString("AssignedOn"), e
										.getString("AssignTo"), e
										.getString("DueOn"), e
										.getString("Details"), e
										.getString("ParentTaskID"), e
										.getString("IsChildTaskExist"), e
										.getString("IsTimeSheetExist"), e
										.getString("CompletedOn"), e
										.getString("TimeSpent"), e
										.getString("CreatedOn"), e
										.getString("CreatedBy"), e
										.getString("ModifiedOn"), e
										.getString("ModifiedBy"), e
										.getString("IsDeleted"), e
										.getString("Priority"), e
										.getString("Status"), e
										.getString("Flagged"), e
										.getString("AssignedBy"), e
										.getString("AssignedByDate"), e
										.getString("IsRecurringParent"), e
										.getString("RecurringTaskID"), e
										.getString("ProjectChatHistoryID"), e
										.getString("IsAssignedUserSignRequired"), e
										.getString("IsSharedUserSignRequired"),
										e.getString("IsGroupNotify")));

					}

                    // Tasks must be stored before getTaskListByLocalNotification runs. That lookup
                    // reads the local task table, so reversing the order would miss tasks that
                    // arrived in this response.
                    AppTaskHelper ath = new AppTaskHelper(contxt);
					ath.addTask_bulk(offlinetaskList);

					// Closed the Unanswered answered local notification on Task
                    AppLocalNotificationHelper lnh = new AppLocalNotificationHelper(contxt);
                    AppNotificationHelper nh = new AppNotificationHelper(contxt);

					List<TaskClass> taskdetailsList = ath
							.getTaskListByLocalNotification();
					// For each task tied to a local notification, the notification is marked
					// synced. A server copy is then added unless one with the same id already
					// exists.
					for (TaskClass e : taskdetailsList) {
						lnh.updateSynced(e.getTaskId());
						NotificationClass sclass = lnh.getLocalNotification(e
								.getTaskId());
						// Record and entity ids are copied from the synced task before the
						// notification is saved. The stored notification then points at the task's
						// record.
						if (sclass != null) {
							sclass.setRecordId(e.getRecordId());
							sclass.setEntityId(e.getEntityId());
						}
						// isNotificationAvailable guards against duplicates, so running the sync
						// again does not add a second copy of the same notification.
						if ((sclass != null)
								&& (nh.isNotificationAvailable(sclass
										.getNotificationId()) == false)) {
							nh.addNotification(sclass);
						}
					}
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineTasklistListResponse
					.equals("UH"))
					|| (Str_OfflineTasklistListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineTasklistListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineTasklistListResponse + ")");
			}
		}
	}

	/********** Service - 29 OfflineTaskShares List - Start ***********/
	private void service29_TaskSharesList(
			List<Pair<String, String>> urlParams)
			throws Exception {
		TAG = "service29_TaskSharesList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<TaskSharesClass> offlineTSList = new ArrayList<TaskSharesClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineTaskSharesList = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineTaskShares";
		System.out.println("Str_OfflineTaskSharesList Url - "
				+ Str_OfflineTaskSharesList);
		String Str_OfflineTaskSharesListResponse = ajt.makeServiceCall_upgrade(
				Str_OfflineTaskSharesList, 1, urlParams,
				null);
		System.out.println("OfflineTaskShares List Response is - "
				+ Str_OfflineTaskSharesListResponse);
		if ((Str_OfflineTaskSharesListResponse != null)
				&& !(Str_OfflineTaskSharesListResponse
						.equals("UH"))
				&& !(Str_OfflineTaskSharesListResponse
						.equals("INA"))) {
			try {
				TAG = "OfflineTaskShares List Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(Str_OfflineTaskSharesListResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						offlineTSList.add(new TaskSharesClass(e
								.getString("TShare"), e.getString("TaskID"), e
								.getString("UserID"), e.getString("CreatedOn"),
								e.getString("CreatedBy"), e
										.getString("IsDeleted")));

					}
                    AppTaskSharesHelper tsh =new AppTaskSharesHelper(contxt);
					tsh.addTaskShares_bulk(offlineTSList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineTaskSharesListResponse
					.equals("UH"))
					|| (Str_OfflineTaskSharesListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineTaskSharesListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineTaskSharesListResponse + ")");
			}
		}
	}

	/********** Service - 29 OfflineTaskShares List - Ends **************/

	/********** Service - 30 OfflineTaskTimeSheet List - Start ***********/
	private void service30_TaskTimeSheetList(List<Pair<String, String>> urlParams)throws Exception {
		TAG = "service30_TaskTimeSheetList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<TaskTimeSheetClass> tstList = new ArrayList<TaskTimeSheetClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineTaskTimeSheetList = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineTaskTimeSheet";
		System.out.println("Str_OfflineTaskTimeSheetList Url - "
				+ Str_OfflineTaskTimeSheetList);
		String Str_OfflineTaskTimeSheetListResponse = ajt
				.makeServiceCall_upgrade(Str_OfflineTaskTimeSheetList,
						1, urlParams, null);
		System.out.println("OfflineTaskTimeSheet List Response is - "
				+ Str_OfflineTaskTimeSheetListResponse);
		if ((Str_OfflineTaskTimeSheetListResponse != null)
				&& !(Str_OfflineTaskTimeSheetListResponse
						.equals("UH"))
				&& !(Str_OfflineTaskTimeSheetListResponse
						.equals("INA"))) {
			try {
				TAG = "OfflineTaskTimeSheet List Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(Str_OfflineTaskTimeSheetListResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						// ModifiedBy may arrive empty. In that case the row records CreatedBy as
						// the modifier. For example, ModifiedBy "" with CreatedBy "u7" stores "u7"
						// in that field, while a non-empty ModifiedBy is kept as is.
						String modify = e.getString("ModifiedBy");
						Log.d("SyncProcess", TAG + " modify : " + modify);
						if (modify == null || modify.equals("")) {
							modify = e.getString("CreatedBy");
						}
						Log.d("SyncProcess", TAG + " modify : " + modify);
						// The resolved modify value replaces ModifiedBy in the constructor. The
						// other fields are passed straight from the JSON element.
						tstList.add(new TaskTimeSheetClass(e.getString("TSIID"),
								e.getString("TaskID"), e.getString("TSDate"),
								e.getString("StartTime"), e
										.getString("EndTime"), e.getString("TimeSpent"),
								e.getString("CreatedOn"), e
										.getString("CreatedBy"), e
										.getString("ModifiedOn"), modify,
								e.getString("IsDeleted"), e
										.getString("Comments"), e
										.getString("AuthorisedByName"), e
										.getString("SignOffImageURL"), e
										.getString("SignatureNotRequired"), e
										.getString("WorkSignOffStatus")));
					}
                    AppTaskTimeSheetHelper atst =new AppTaskTimeSheetHelper(contxt);
					atst.addTaskTimeSheet_bulk(tstList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineTaskTimeSheetListResponse
					.equals("UH"))
					|| (Str_OfflineTaskTimeSheetListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineTaskTimeSheetListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineTaskTimeSheetListResponse + ")");
			}
		}
	}

	/********** Service - 30 OfflineTaskTimeSheet List - Ends **************/

	/********** Service - 31 SiteVisits List - Start ***********/
	private void service31_SiteVisitsList(List<Pair<String, String>> urlParams)
			throws Exception {
		TAG = "service31_SiteVisitsList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<CompanyVisits> siteVisitsList = new ArrayList<CompanyVisits>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_ListOfflineSiteVisitDetails = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineSiteVisits";
		System.out.println("Str_ListOfflineSiteVisitDetails Url - "
				+ Str_ListOfflineSiteVisitDetails);
		String Str_ListOfflineSiteVisitDetailsResponse = ajt
				.makeServiceCall_upgrade(Str_ListOfflineSiteVisitDetails,
						1, urlParams, null);
		System.out.println("ListOfflineSiteVisitDetails Response is - "
				+ Str_ListOfflineSiteVisitDetailsResponse);
		if ((Str_ListOfflineSiteVisitDetailsResponse != null)
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("UH"))
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("INA"))) {
			try {
				TAG = "ListOfflineSiteVisitDetails Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(
						Str_ListOfflineSiteVisitDetailsResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						siteVisitsList.add(new CompanyVisits(e
								.getString("CVId"), e.getString("EntityID"), e
								.getString("RecordId"), e
								.getString("CreatedDate"), e
								.getString("CreatedBy"), e
								.getString("ModifiedDate"), e
								.getString("ModifiedBy")));
					}

                    (new AppCompanyVisitsHelper(contxt)).addSiteVisits_bulk(siteVisitsList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_ListOfflineSiteVisitDetailsResponse
					.equals("UH"))
					|| (Str_ListOfflineSiteVisitDetailsResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			}
		}
	}

	/********** Service - 31 SiteVisits List - Ends **************/

	/********** Service - 32 SiteVisitDetails List - Start ***********/
	private void service32_SiteVisitDetailsList(
			List<Pair<String, String>> urlParams)
			throws Exception {
		TAG = "service32_SiteVisitDetailsList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<CompanyVisitDetailsClass> cvdList = new ArrayList<CompanyVisitDetailsClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_ListOfflineSiteVisitDetails = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineSiteVisitDetails";
		System.out.println("Str_ListOfflineSiteVisitDetails Url - "
				+ Str_ListOfflineSiteVisitDetails);
		String Str_ListOfflineSiteVisitDetailsResponse = ajt
				.makeServiceCall_upgrade(Str_ListOfflineSiteVisitDetails,
						1, urlParams, null);
		System.out.println("ListOfflineSiteVisitDetails Response is - "
				+ Str_ListOfflineSiteVisitDetailsResponse);
		if ((Str_ListOfflineSiteVisitDetailsResponse != null)
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("UH"))
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("INA"))) {
			try {
				TAG = "ListOfflineSiteVisitDetails Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(
						Str_ListOfflineSiteVisitDetailsResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						cvdList.add(new CompanyVisitDetailsClass(e
								.getString("CVTId"), e.getString("CVId"), e
								.getString("ArrivalLatitude"), e
								.getString("ArrivalLongitude"), e
								.getString("SiteArrivalDate"), e
								.getString("LeftLatitude"), e
								.getString("LeftLongitude"), e
								.getString("SiteLeftDate"), e
								.getString("CreatedDate"), e
								.getString("CreatedBy"), e
								.getString("ModifiedDate"), e
								.getString("ModifiedBy")));
					}

                    (new AppCompanyVisitDetailsHelper(contxt)).addCompanyVisitDetails_bulk(cvdList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_ListOfflineSiteVisitDetailsResponse
					.equals("UH"))
					|| (Str_ListOfflineSiteVisitDetailsResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			}
		}
	}

	/********** Service - 32 SiteVisitDetails List - Ends **************/

	/********** Service - 33 OfflineHistoryWall List - Start ***********/
	// OfflineHistoryWall List
	private void service33_HistorywallList(List<Pair<String, String>> urlParams)throws Exception {
		TAG = "service33_HistorywallList-";
		Log.d("SyncProcess", TAG + " ");
		// Both elapsed-time logs measure from this point, before the download. If the download
		// takes 1200 ms and storing takes 800 ms, the logs show 1200 and then 2000, so the store
		// time alone is the difference.
		long startTimeMillis = System.currentTimeMillis();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineHistoryWall;
		Str_OfflineHistoryWall = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
		System.out.println("Str_OfflineHistoryWall Url - "
				+ Str_OfflineHistoryWall);
		String Str_OfflineHistoryWalllistListResponse = ajt
				.makeServiceCall_upgrade(Str_OfflineHistoryWall,
						1, urlParams, null);
		System.out.println("OfflineTask List Response is - "
				+ Str_OfflineHistoryWalllistListResponse);
		long endTimeMillis = System.currentTimeMillis();
		Log.d("SyncProcess", "Time Elapsed - After Download : "+ (endTimeMillis-startTimeMillis));
		if ((Str_OfflineHistoryWalllistListResponse != null)
				&& !(Str_OfflineHistoryWalllistListResponse
						.equals("UH"))
				&& !(Str_OfflineHistoryWalllistListResponse
						.equals("INA"))) {
			try {

				JSONArray jsonarray;
				TAG = "OfflineHistoryWall List Response";
				jsonarray = new JSONArray(
						Str_OfflineHistoryWalllistListResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());

                	AppHistoryWallHelper hwh =new AppHistoryWallHelper(contxt);

					// The raw JSONArray is handed to the helper without building objects here. Any
					// missing-key checks therefore happen inside addHistoryWall_fast, not in this
					// loop.
					hwh.addHistoryWall_fast(jsonarray);

					// Closed the Unanswered answered local notification on
					// HistoryWall
                    AppLocalNotificationHelper lnh = new AppLocalNotificationHelper(contxt);
                    AppNotificationHelper nh = new AppNotificationHelper(contxt);

					// Runs after the store so that entries just written are included in the
					// lookup.
					List<HistoryWallClass> hwlist = hwh.getHistoryWallListByLocalNotification();

					for (HistoryWallClass e : hwlist) {
						// History wall entries are matched to local notifications by record id,
						// whereas tasks are matched by task id.
						lnh.updateSynced(e.getRecordId());
						NotificationClass sclass = lnh.getLocalNotification(e.getRecordId());
						// Unlike the task step, the notification is added without overwriting its
						// record or entity id. It also adds only when no notification with that id
						// exists yet.
						if ((sclass != null) && (nh.isNotificationAvailable(sclass.getNotificationId()) == false)) {
							nh.addNotification(sclass);
						}
					}
					endTimeMillis = System.currentTimeMillis();
					Log.d("SyncProcess","Time Elapsed - After Store : "+ (endTimeMillis-startTimeMillis));
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());

				}
			} catch (JSONException e) {
				// Only JSONException is caught here. An error from the database helpers or from
				// the notification loop escapes to the caller.
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineHistoryWalllistListResponse
					.equals("UH"))
					|| (Str_OfflineHistoryWalllistListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineHistoryWalllistListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineHistoryWalllistListResponse + ")");
			}
		}
	}




}

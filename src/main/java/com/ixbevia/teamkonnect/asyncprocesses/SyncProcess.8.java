package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CaseDetails;
import com.ixbevia.teamkonnect.database.AppCaseDetailsHelper;
import com.ixbevia.teamkonnect.database.AppGroupsHelper;
import com.ixbevia.teamkonnect.database.AppUserGroupsHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AppVideoCallStatusHelper;
import com.ixbevia.teamkonnect.database.TMMenuItemHelper;
import com.ixbevia.teamkonnect.database.TMOrderByHelper;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.pojo.Groups;
import com.ixbevia.teamkonnect.pojo.UserGroups;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import com.ixbevia.teamkonnect.pojo.VideoCallStatus;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	public static String TAG = "";
	private Context contxt;

	/**
	 * Load taskmanager Menu Items List
	 */
	private void service_TaskMgrMenuItemsList(List<Pair<String, String>> prmParams) throws Exception 
	{
		// TAG is static, so every SyncProcess instance shares it and each method overwrites it;
		// log prefixes show whichever step last set it.
		TAG = "service_TaskMgrMenuItemsList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<TMMenuItemClass> arr_TMMenuItems = new ArrayList<TMMenuItemClass>();
		String Str_LoginURL = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListTaskManagerMenuItems";
		ConnectionUtil ServiceCall = new ConnectionUtil();
		Log.d(TAG,"Url - "+Str_LoginURL);
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_LoginURL,1,prmParams,null);
		Log.d(TAG,"Service Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "MoreMenuItemList Response";
				// Any parse failure below lands in the JSONException handler, which only logs, so
				// the method returns normally and the stored menu items stay as they were.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					// getString throws JSONException when a key is missing, so one incomplete
					// entry discards the whole batch before anything reaches the database.
					for (int i = 0; i < arr.length(); i++) 
					{
						JSONObject parentObj = arr.getJSONObject(i);
						TMMenuItemClass obj = new TMMenuItemClass();
						obj.setTaskMenuId(parentObj.getString("TaskMenuId"));
						obj.setTaskMenuName(parentObj.getString("TaskMenuName"));
						obj.setTaskMenuSortOrder(parentObj.getString("TaskMenuSortOrder"));
						arr_TMMenuItems.add(obj);
					}
					
					// The database is touched only after every entry has parsed, so a partly read
					// list is never stored.
					TMMenuItemHelper db = new TMMenuItemHelper(contxt);
					// Existing rows are cleared first so the table ends up holding exactly the
					// server's list; with an empty array this branch is skipped and the old rows
					// are kept.
					db.removeTableRecords("tmmenuitems");
					db.addMenuItemList(arr_TMMenuItems);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			// Reached for "UH" and "INA", which the code logs as the internet being unavailable;
			// any other response has already passed the first check.
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}

	/**
	 * Load taskmanager Order By Types List
	 */
	private void service_TaskMgrOrderByList(List<Pair<String, String>> prmParams) throws Exception 
	{
		// Shares the static TAG with the other steps, so it is reset here to mark this step in the
		// log.
		TAG = "service_TaskMgrOrderByList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<TMOrderByClass> arr_TMMenuItems = new ArrayList<TMOrderByClass>();
		String Str_LoginURL = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOrderByTypes";
		ConnectionUtil ServiceCall = new ConnectionUtil();
		Log.d(TAG,"Url - "+Str_LoginURL);
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_LoginURL,1,prmParams,null);
		Log.d(TAG,"Service Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "LoadTMOrderByList Response";
				// A body that is not a JSON array is only logged by the handler below, leaving the
				// stored order-by types unchanged.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					// Every entry needs OrderById, OrderByName and SortOrder; one missing key
					// drops the whole response.
					for (int i = 0; i < arr.length(); i++) 
					{
						JSONObject parentObj = arr.getJSONObject(i);
						TMOrderByClass obj = new TMOrderByClass();
						obj.setOrderById(parentObj.getString("OrderById"));
						obj.setOrderByName(parentObj.getString("OrderByName"));
						obj.setSortOrder(parentObj.getString("SortOrder"));
						arr_TMMenuItems.add(obj);
					}
					
					// Written only after the full list has parsed, so the table is never left half
					// replaced by a parse error.
					TMOrderByHelper db = new TMOrderByHelper(contxt);
					// Clearing before adding makes the table mirror the server list; an empty
					// response skips this and keeps the old rows.
					db.removeTableRecords("tmorderby");
					db.addOrderByList(arr_TMMenuItems);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
		}
	}

	/**
	 * Offline Download Case Details 
	 */
	private void service_CaseDetailsList(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_service_CaseDetailsList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<CaseDetails> arr_CaseDetails = new ArrayList<CaseDetails>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_OfflineCaseDetailsList = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCaseDetails";
		System.out.println("Str_OfflineCaseDetailsList Url - "+Str_OfflineCaseDetailsList);
		// This call passes 2 as the second argument where the menu, order-by and video lists pass
		// 1.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_OfflineCaseDetailsList,2,prmParams,null);
		System.out.println("OfflineCaseDetailsList List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "OfflineCaseDetails List Response";
				JSONArray arr = new JSONArray(responseStr);
				// An empty array leaves the stored case details untouched.
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						JSONObject parentObj = arr.getJSONObject(i);
						// All twelve fields are read as strings; org.json getString turns numbers
						// and booleans into their text form, and a missing key throws
						// JSONException, which drops every case in this response.
						CaseDetails obj = new CaseDetails(
								parentObj.getString("CaseID"),
								parentObj.getString("CaseNumber"),
								parentObj.getString("CompanyID"),
								parentObj.getString("ContactID"),
								parentObj.getString("CaseTitle"), 
								parentObj.getString("CaseDescription"),
								parentObj.getString("AssignedTo"),
								parentObj.getString("DeletedFlag"),
								parentObj.getString("CreatedBy"), 
								parentObj.getString("CreatedDate"), 
								parentObj.getString("ModifiedBy"), 
								parentObj.getString("ModifiedDate")); 
						arr_CaseDetails.add(obj);
					}
					
					// The table is not cleared first, so this bulk add goes on top of whatever
					// case rows are already stored.
					AppCaseDetailsHelper  db = new AppCaseDetailsHelper(contxt);
					if(arr_CaseDetails != null)
					{
						db.addCaseDetails_bulk(arr_CaseDetails);
					}
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 * Video Call Status List
	 */
	private void service_VideoCallStatusList(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_VideoCallStatusList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<VideoCallStatus> arr_VideoCallStatus = new ArrayList<VideoCallStatus>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineVideoCallStatus = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineVideoCallStatus";
		System.out.println("Str_ListOfflineVideoCallStatus Url - "+Str_ListOfflineVideoCallStatus);
		// Uses 1 as the second argument, like the menu and order-by lists.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineVideoCallStatus,1,prmParams,null);
		System.out.println("ListOfflineVideoCallStatus List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineVideoCallStatus List Response";
				// Parse failures are only logged; the method then returns normally and the caller
				// carries on with the next step.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// The key read here is "ModifedOn", spelled as the server sends it, and it
						// must match that spelling or the whole batch fails.
						JSONObject parentObj = arr.getJSONObject(i);
						VideoCallStatus obj = new VideoCallStatus();
						obj.setVideoCallStatusId(parentObj.getString("VideoCallStatusId"));
						obj.setVideoCallStatusDescription(parentObj.getString("VideoCallStatusDescription"));
						obj.setSortOrder(parentObj.getString("SortOrder"));
						obj.setCreatedOn(parentObj.getString("CreatedOn"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setModifedOn(parentObj.getString("ModifedOn"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setIsDeleted(parentObj.getString("IsDeleted"));
						arr_VideoCallStatus.add(obj);
					}
					// No clearing step here: the bulk add goes on top of any rows already stored.
					AppVideoCallStatusHelper db = new AppVideoCallStatusHelper(contxt);
					db.addVideoCallStatus_bulk(arr_VideoCallStatus);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 *  Video Assist Support List
	 */
	private void service_VideoAssistSupportList(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_VideoAssistSupportList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<VideoAssistSupport> arr_VideoAssistSupport = new ArrayList<VideoAssistSupport>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineVideoAssistSupport = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineVideoAssistSupport";
		System.out.println("Str_ListOfflineVideoAssistSupport Url - "+Str_ListOfflineVideoAssistSupport);
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineVideoAssistSupport,1,prmParams,null);
		System.out.println("ListOfflineVideoAssistSupport List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineVideoAssistSupport List Response";
				// Parse failures are only logged, so stored video assist rows stay as they were
				// and the caller is not told.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// Twenty-five keys are required per entry; the JSON key is "CallStatusID"
						// although the setter is setCallStatusId, and any missing key drops the
						// whole batch.
						JSONObject parentObj = arr.getJSONObject(i);
						VideoAssistSupport obj = new VideoAssistSupport();
						obj.setCallID(parentObj.getString("CallID"));
						obj.setCallRequestedBy(parentObj.getString("CallRequestedBy"));
						obj.setCallAcceptedBy(parentObj.getString("CallAcceptedBy"));
						obj.setCallEstablishedOn(parentObj.getString("CallEstablishedOn"));
						obj.setSessionID(parentObj.getString("SessionID"));
						obj.setTokenID(parentObj.getString("TokenID"));
						obj.setCallConnectedOn(parentObj.getString("CallConnectedOn"));
						obj.setCallEndedOn(parentObj.getString("CallEndedOn"));
						obj.setCallStatusId(parentObj.getString("CallStatusID"));
						obj.setAppStatus(parentObj.getString("AppStatus"));
						obj.setServerStatus(parentObj.getString("ServerStatus"));
						obj.setIsVideo(parentObj.getString("IsVideo"));
						obj.setIsAudio(parentObj.getString("IsAudio"));
						obj.setIsLatestCall(parentObj.getString("IsLatestCall"));
						obj.setCallTitle(parentObj.getString("CallTitle"));
						obj.setEngineerComments(parentObj.getString("EngineerComments"));
						obj.setCustomerComments(parentObj.getString("CustomerComments"));
						obj.setArchiveID(parentObj.getString("ArchiveID"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setCreatedDate(parentObj.getString("CreatedDate"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setModifiedDate(parentObj.getString("ModifiedDate"));
						obj.setDeletedBy(parentObj.getString("DeletedBy"));
						obj.setDeletedDate(parentObj.getString("DeletedDate"));
						obj.setIsDeleted(parentObj.getString("IsDeleted"));
						arr_VideoAssistSupport.add(obj);
					}
					// Added to the existing rows without clearing the table first.
					AppVideoAssistSupportHelper db = new AppVideoAssistSupportHelper(contxt);
					db.addVideoAssistSupport_bulk(arr_VideoAssistSupport);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 *  Upload user device details
	 */
	private void uploadData_UserDeviceDetails(int pParamInt,Boolean isLogin) throws Exception {
		// Unlike the download steps, this one never lets an exception reach the caller, because
		// the catch below takes every Exception.
		TAG = "uploadData_UserDeviceDetails:";
		Log.d("SyncProcess", TAG);
		try {			
			ConnectionUtil ServiceCall = new ConnectionUtil();

			String Str_PostAppUserDeviceDetails = AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/PostAppUserDeviceDetails";
			System.out.println("Str_PostAppUserDeviceDetails Url - "+ Str_PostAppUserDeviceDetails);

		
			// The JSON body is built by CreateUserDeviceDetailJson from pParamInt and isLogin, and
			// is sent as a POST.
			String responseStr = ServiceCall.postServiceCallJSONObject(contxt, Str_PostAppUserDeviceDetails, 2, null,
					CreateUserDeviceDetailJson(pParamInt,isLogin)
					);// Post Request
			System.out.println("PostUserDeviceDetails List Response is - "+ responseStr);
			// Here a response counts as usable when it is non-null and non-empty; "UH" and "INA"
			// are not singled out as in the download steps.
			if (responseStr != null && !responseStr.equals("")) 
			{
				TAG = "uploadData_PostAppUserDeviceDetails Response";
				Log.d("SyncProcess", TAG + " - " + responseStr);
				JSONObject json_data_objectheader = null;
				// A body that is not a JSON object, or has no StatusCode, throws JSONException,
				// which the outer catch prints and swallows.
				json_data_objectheader = new JSONObject(responseStr);
				String post_status = json_data_objectheader
						.getString("StatusCode");
				// StatusCode is compared as the text "200"; any other value is only logged and the
				// method still returns normally.
				if (post_status.equals("200")) {
					Log.d("SyncProcess", TAG + " Status : " + post_status);
				} else {
					Log.e("SyncProcess", TAG + " ErrorResponse");
				}
			} else {
				Log.e("SyncProcess", TAG+ " UnknownResponse");
				// This RuntimeException is caught by the catch below in the same method, so it
				// only ends up as a printed stack trace.
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
		} 
		catch (Exception _e) 
		{
			_e.printStackTrace();
		}
	}
	/**
	 * Offline Download Groups
	 */
	private void service_Groups(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_Groups: ";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<Groups> arr_Groups = new ArrayList<Groups>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineGroups = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineGroups";
		System.out.println("Str_ListOfflineGroups Url - "+Str_ListOfflineGroups);
		// Uses 2 as the second argument, like the case details and user groups lists.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineGroups,2,prmParams,null);
		System.out.println("ListOfflineGroups List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineGroups List Response";
				JSONArray arr = new JSONArray(responseStr);
				// An empty array leaves the stored groups unchanged.
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// Nine keys are required per group; one missing key drops the whole
						// response and nothing is written.
						JSONObject parentObj = arr.getJSONObject(i);
						Groups obj = new Groups(); 
						obj.setGroupID(parentObj.getString("GroupID"));
						obj.setGroupName(parentObj.getString("GroupName"));
						obj.setShareCalls(parentObj.getString("ShareCalls"));
						obj.setManagerID(parentObj.getString("ManagerID"));
						obj.setDeletedFlag(parentObj.getString("DeletedFlag"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setCreatedDate(parentObj.getString("CreatedDate"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setModifiedDate(parentObj.getString("ModifiedDate"));
						arr_Groups.add(obj);
					}
					
					// The bulk add goes on top of existing group rows; the table is not cleared
					// first.
					AppGroupsHelper db = new AppGroupsHelper(contxt);
					db.addGroups_bulk(arr_Groups);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 * Offline Download User Groups
	 */
	private void service_UserGroups(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_UserGroups: ";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<UserGroups> arr_UserGroups = new ArrayList<UserGroups>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineUserGroups = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineUserGroups";
		System.out.println("Str_ListOfflineUserGroups Url - "+Str_ListOfflineUserGroups);
		// Uses 2 as the second argument, matching the groups list that these rows refer to through
		// GroupID.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineUserGroups,2,prmParams,null);
		System.out.println("ListOfflineUserGroups List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineUserGroups List Response";
				// A body that is not a JSON array is only logged; stored user-group links stay as
				// they were.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// Eight keys are required per entry; a missing one drops the whole batch
						// before the database write.
						JSONObject parentObj = arr.getJSONObject(i);
						UserGroups obj = new UserGroups();
						obj.setID(parentObj.getString("ID"));
						obj.setUserID(parentObj.getString("UserID"));
						obj.setGroupID(parentObj.getString("GroupID"));
						obj.setDeletedFlag(parentObj.getString("DeletedFlag"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setCreatedDate(parentObj.getString("CreatedDate"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setModifiedDate(parentObj.getString("ModifiedDate"));
						arr_UserGroups.add(obj);
					}
					// The bulk add goes on top of existing rows; the table is not cleared first.
					AppUserGroupsHelper db = new AppUserGroupsHelper(contxt);
					db.addUserGroups_bulk(arr_UserGroups);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			// Reached for "UH" and "INA", which the code logs as the internet being unavailable;
			// the thrown exception leaves the method, so the caller sees this as a failed step.
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	
}

/*
 * Loads a list of id and name entries, for one of several list kinds chosen by the integer Type,
 * on a background thread. The entries come either from a web service as a JSON array or from local
 * SQLite tables through the database helpers, and are handed to a CommonListListener. A
 * constructor captures the activity, an optional fragment that must implement the listener, the
 * request parameters and Type. onPreExecute may show a progress dialog, and doInBackground fills
 * Lst_Common and returns a status code. onPostExecute closes the dialog and reports the outcome,
 * the list, the code and the Type to the listener. The params list is read by position, and what
 * each position means depends on Type and on the branch taken.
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
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppCommonHelper;
import com.ixbevia.teamkonnect.database.AppJobStatusHelper;
import com.ixbevia.teamkonnect.database.AppNotifyGroup;
import com.ixbevia.teamkonnect.database.AppStringMap;
import com.ixbevia.teamkonnect.database.AppTaskCategoryHelper;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is an AsyncTask, so it runs once: doInBackground runs off the main thread, while
 * onPreExecute, onPostExecute and onCancelled run on the main thread and touch the dialog and the
 * listener.
 */
public class LoadCommonList extends AsyncTask<Void, Void, Integer> {

	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg ="", Str_Response = "", SelectedTaskId = "";
	ProgressDialog dialog = null;
	/**
	 * Starts as an empty list with capacity 2, and every constructor then assigns the caller's
	 * list to it. The offline branches read entries by index, so the caller must supply as many
	 * pairs as the chosen Type reads.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Filled entry by entry while a service response is parsed, or replaced outright by the list a
	 * database helper returns. It is passed to the listener for every outcome, so after a JSON
	 * failure it can still hold the entries parsed before the failing element.
	 */
	ArrayList<CommonClass> Lst_Common = new ArrayList<CommonClass>();
	Activity mActivity;
	Fragment mFragment;
	/**
	 * Selects both the service endpoint with its JSON keys and, on the local path, the query or
	 * helper to use. Types 14, 16 and 17 never use the network, and Types 1 to 3 have no local
	 * source.
	 */
	int Type = 0;
	CommonListListener mCallBack;
	/**
	 * network_flag chooses the service over local tables. showDialog and progress_flag must both
	 * be true for onPreExecute to show the dialog.
	 */
	boolean network_flag, showDialog = true, progress_flag = true;
	String IsChecklist = "";

	public LoadCommonList(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> parms, int Type, String Chklst, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		// this.params is already non-null from its initializer, so this test always passes and
		// parms replaces the default list even when parms is null. The service call and the Type
		// 8, 9, 13 and 14 branches check for a null list.
		if (this.params != null) {
			this.params = parms;
		}
		this.IsChecklist = Chklst;
		// The cast throws ClassCastException at construction if the fragment does not implement
		// CommonListListener, and a null fragment gives a null callback that fails in
		// onPostExecute. The same holds in the other fragment constructors.
		this.mCallBack = (CommonListListener) mFragment;
		this.Type = Type;
	}

	/**
	 * Leaves IsChecklist at its initial value, so a Type 11 load built this way always takes the
	 * non-checklist task type query.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
						  List<Pair<String, String>> parms, int Type, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		if (this.params != null) {
			this.params = parms;
		}

		this.mCallBack = (CommonListListener) mFragment;
		this.Type = Type;
	}

	/**
	 * TskID is stored in SelectedTaskId, which only the Type 4 local query reads. There it
	 * excludes that task from the candidate parent list.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
						  List<Pair<String, String>> parms, int Type, boolean network_flag, String TskID) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		if (this.params != null) {
			this.params = parms;
		}
		this.SelectedTaskId = TskID;
		this.mCallBack = (CommonListListener) mFragment;
		this.Type = Type;
	}

	/**
	 * Passing false for progress_flag suppresses the dialog even while showDialog stays true.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
						  List<Pair<String, String>> parms, int Type, boolean network_flag, boolean progress_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		if (this.params != null) {
			this.params = parms;
		}
		this.progress_flag = progress_flag;
		this.mCallBack = (CommonListListener) mFragment;
		this.Type = Type;
	}

	/**
	 * Must be called before execute, because onPreExecute reads the flag once when the task
	 * starts. onPostExecute reads it again when deciding whether to dismiss.
	 */
	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal; for
	 * example O'Neil becomes O''Neil. A null input returns null, which string concatenation turns
	 * into the text null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * network_flag keeps its default of false, so a load built this way always reads local tables.
	 * The activity itself must implement CommonListListener, or the cast throws.
	 */
	public LoadCommonList(Activity mActivity, List<Pair<String, String>> parms, int Type) {
		this.mActivity = mActivity;
		if (this.params != null) {
			this.params = parms;
		}
		this.mCallBack = (CommonListListener) mActivity;
		this.Type = Type;
	}

	/**
	 * Log tag used for every Log call in this class.
	 */
	public static final String MODULE = "CommonListAsynClass";
	/**
	 * The dialog shows only when showDialog and progress_flag are both true. onPostExecute checks
	 * only showDialog and a non-null dialog before dismissing it; a cancelled load closes it in onCancelled.
	 */
	protected void onPreExecute() {
		if(showDialog) {
			if (progress_flag) {
				dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
			}
		}
	}

	/**
	 * Static, so every instance shares it, and each doInBackground run overwrites it. It only
	 * prefixes log messages.
	 */
	public static String TAG = "";
	@Override
	protected Integer doInBackground(Void... voids) {
		TAG = "doInBackground";
		// Every path below assigns result. The codes the listener receives are 1 for a loaded
		// list, 2 for an empty list, 0 for a Type with no source on the chosen path, 3 for an
		// unrecognised service response, 4 for a UH or INA response, 5 for a JSON parse failure
		// and 6 for any other exception on the network path.
		int result = 2;
		// Types 14, 16 and 17 have no service; they are read from the local tables.
		if (network_flag && Type != 14 && Type != 16 && Type != 17) {
			try {
				ConnectionUtil cu = new ConnectionUtil();
				// set service url
				String Str_CategoryList = "";
				// Types 8, 9 and 13 call the same endpoint.
				if(Type==1) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListDept";
				}else if(Type==2) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListJobtitles";
				}else if(Type==3) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListUsertypes";
				}else if(Type==4) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListParentTasks";
				}else if(Type==5) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskCategory";
				}else if(Type==6) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListPriorityDetails";
				}else if(Type==7) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListStatusDetails";
				}else if(Type==8) {
					Str_CategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListAccManagerDetails";
				}else if(Type==9) {
					Str_CategoryList = AppUtils.G_SITE_URL +  "/api/Services/ProspectorService.svc/ListAccManagerDetails";
				}else if(Type==10) {
					Str_CategoryList = AppUtils.G_SITE_URL +  "/api/Services/ProspectorService.svc/ListJobStatus";
				}else if(Type==11) {
					Str_CategoryList = AppUtils.G_SITE_URL +  "/api/Services/ProspectorService.svc/ListDDLTaskTypes";
				}else if(Type==12) {
					Str_CategoryList = AppUtils.G_SITE_URL +  "/api/Services/ProspectorService.svc/ListTaskGroupTypes";
				}else if(Type==13) {
					Str_CategoryList = AppUtils.G_SITE_URL +  "/api/Services/ProspectorService.svc/ListAccManagerDetails";
				}else if(Type==15){
					Str_CategoryList = AppUtils.G_SITE_URL +  "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckList";
				}

				// make service call
				System.out.println("Str_CategoryList Url - "+Str_CategoryList);
				// When params is null, the request is sent without query parameters.
				if (params != null) {
					Str_Response = cu.makeServiceCall(Str_CategoryList, ConnectionUtil.GET, params,mActivity);
				}else{
					Str_Response = cu.makeServiceCall(Str_CategoryList, ConnectionUtil.GET, null,mActivity);
				}
				System.out.println("Common List Response is - "+Str_Response);	
				// check service call response.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

					TAG = "Common List Response";
					try {
						JSONArray Array_Response = new JSONArray(Str_Response);
						String idTag = "", nameTag = "",checklistnumber ="";

						// Chooses the JSON keys for id and name per Type. For example, a Type 6
						// element {"ID":"3","Value":"High"} becomes an entry with object id 3 and
						// name High. Type 15 also reads ListNumber into the entry's number.
						if(Type==1) {
							idTag = "DepartmentID";
							nameTag = "DepartmentName";
						}else if(Type==2) {
							idTag = "JobTitleID";
							nameTag = "JobTitle";
						}else if(Type==3) {
							idTag = "UserTypeID";
							nameTag = "UserTypeName";
						}else if(Type==4) {
							idTag = "TaskID";
							nameTag = "ParentTaskName";
						}else if(Type==5) {
							idTag = "ID";
							nameTag = "Name";
						}else if (Type==6 || Type==7 || Type==10) {
							idTag = "ID";
							nameTag = "Value";
						}else if (Type==8 || Type==9 || Type==13) {
							idTag = "UserId";
							nameTag = "AccManagerName";
						}else if (Type==11) {
							idTag = "EntityId";
							nameTag = "TaskType";
						}else if (Type==12) {
							idTag = "RecordId";
							nameTag = "RecordName";
						}else if (Type==15) {
							idTag = "CheckListID";
							nameTag = "ListName";
							checklistnumber = "ListNumber";
						}

						if (Array_Response.length() > 0) {
							for (int i = 0; i < Array_Response.length(); i++) {
								JSONObject Object_Response = Array_Response.getJSONObject(i);
								CommonClass mCommon = new CommonClass();
								// getString throws JSONException when the key is absent, which
								// ends the loop and yields result 5.
								mCommon.setObjectId(Object_Response.getString(idTag));
								mCommon.setObjName(Object_Response.getString(nameTag));
								if(Type==15){
									mCommon.setObjNo(Object_Response.getString(checklistnumber));
								}
								Lst_Common.add(mCommon);
							}
							result = 1;
						} else if (Array_Response.length() == 0) {
							Str_Msg = Str_Status;
							result = 2;
						}else{
							result = 0;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG+" Exception Occurs : "+e);
						result = 5;
					}

				} else {
					// Reached for UH, INA or a null response. The two sentinel strings map to
					// result 4.
					if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
						Str_Msg = "Turn on you network connection.";
						Log.e(MODULE, TAG+Str_Status);
						result = 4;
					} else {
						Log.e(MODULE, TAG+" UnknownResponse");
						Str_Msg = "Unknown Response";
						result = 3;
					}
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG+" Exception Occurs - "+e);
				result = 6;
				Str_Msg = "Sorry, Could not load User type list.";
			}
		} else {
			// Types 1 to 3 exist only as service lists, so without the network they report 0 and
			// an empty list.
			if(Type==1 || Type==2 || Type==3) {
				result = 0;
			}else{
				if(Type==4){
					AppTaskHelper mAppTaskHelper = new AppTaskHelper(mActivity);
					String Str_Query ="";
					// For Type 4, index 0 holds the entity id and index 1 the record id. The
					// entity id must be integer text after trimming, because it is parsed into the
					// query unquoted.
					Pair<String, String> pair = params.get(0);
					Pair<String, String> pair1 = params.get(1);
					String Str_RecordId = pair1.second;
					String Str_EntityId = pair.second;
					Log.d(MODULE, TAG + " : enty id " + Str_EntityId);
					Log.d(MODULE, TAG + " : rec id " +  Str_RecordId);
					if(SelectedTaskId.equals("")){
						// Picks tasks for this entity and record, matching the record id
						// case-insensitively. It excludes deleted tasks, tasks whose status is the
						// one named Completed, and tasks with any undeleted timesheet row, since
						// EventCount must be 0. ParentTaskID and RecurringTaskID must also match
						// the listed values, and results are sorted by title.
						Str_Query = "SELECT TaskID,TaskTitle as ParentTaskName,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND TTS.TaskID IN(T.TaskId)) AS EventCount from Task AS T " +
								"WHERE EntityID = "+Integer.parseInt(Str_EntityId.trim())+" and RecordId = '"+sqlLiteral(Str_RecordId)+"' COLLATE NOCASE  AND (ParentTaskID = '' OR ParentTaskID = '00000000-0000-0000-0000-000000000000') AND IsDeleted = 0 " +
								"AND Status != (SELECT TS.ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed') AND EventCount = 0 AND (RecurringTaskID IS NULL OR RecurringTaskID = '' OR RecurringTaskID = '00000000-0000-0000-0000-000000000000') " +
								"ORDER BY ParentTaskName";
					}else{
						// Same filters as the query above, but the currently selected task is left
						// out of the results.
						Str_Query = "SELECT TaskID,TaskTitle as ParentTaskName,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND TTS.TaskID IN(T.TaskId)) AS EventCount from Task AS T " +
								"WHERE EntityID = "+Integer.parseInt(Str_EntityId.trim())+" and RecordId = '"+sqlLiteral(Str_RecordId)+"' COLLATE NOCASE  AND TaskID != '"+sqlLiteral(SelectedTaskId)+"' AND (ParentTaskID = '' OR ParentTaskID = '00000000-0000-0000-0000-000000000000') AND IsDeleted = 0 " +
								"AND Status != (SELECT TS.ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed') AND EventCount = 0 AND (RecurringTaskID IS NULL OR RecurringTaskID = '' OR RecurringTaskID = '00000000-0000-0000-0000-000000000000') " +
								"ORDER BY ParentTaskName";
					}
					Lst_Common = mAppTaskHelper.getOfflineParenTaskListByQuery(Str_Query);
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if(Type==5){
					// Types 5, 6 and 7 each list every undeleted row of one lookup table through
					// its own helper, in table order.
					String Str_Query = "SELECT ID, CategoryName from TaskCategory where IsDeleted = 0";
					Lst_Common = new AppTaskCategoryHelper(mActivity).getOfflineTaskCatListByQuery(Str_Query);
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 6) {
					String Str_Query = "SELECT ID, Priority from TaskPriority where IsDeleted = 0";
					Lst_Common = new AppTaskPriorityHelper(mActivity).getOfflineTaskPListByQuery(Str_Query);
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 7) {
					String Str_Query = "SELECT ID, TaskStatus from TaskStatus where IsDeleted = 0";
					Lst_Common = new AppTaskStatusHelper(mActivity).getOfflineTaskSListByQuery(Str_Query);
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 8) {
					AppAllUsersHelper mAppAllUsersHelper = new AppAllUsersHelper(mActivity);
					if (params==null || params.isEmpty()) {
						// With no params, lists every undeleted user whose UserTypeID is in 1, 5,
						// 6, 10 or 12, as first name plus surname, sorted by that name.
						String Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC";
						Lst_Common = mAppAllUsersHelper.getOfflineAllUsersListByQuery(Str_Que);
					} else {
						Pair<String, String> pair = params.get(0);
						Pair<String, String> pair1 = params.get(1);
						String Str_RecordId = pair1.second;
						String Str_EntityId = pair.second;
						String Str_Que;
						// Index 0 is the entity id and index 1 the record id. Only entity 16
						// narrows the users, to accepted, undeleted members of the project whose
						// id is in index 1. Any other entity id falls back to the full user list.
						if(Str_EntityId.equalsIgnoreCase("16")){
							// project members, plus the task's assignee and sharers when a task id is passed
							if(params.size()>2){
								String u = params.get(2).second;
								Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
										+ " AND UserTypeID IN (1,5,6,10,12) "
										+" AND (UserID IN (Select UserID from ProjectMembers where  ProjectID = '"+sqlLiteral(Str_RecordId)+"' COLLATE NOCASE  AND IsAccepted=1 and IsDeleted=0)"
										+" OR UserID IN  (Select AssignTo from Task WHERE TaskID = '"+sqlLiteral(u)+"') "
										+" OR UserID IN  (Select UserID from TaskShares WHERE TaskID = '"+sqlLiteral(u)+"' )) "
										+ "ORDER BY UserName ASC ";
							}else{
								Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
										+ "AND UserTypeID IN (1,5,6,10,12)  "
										+ "AND UserID IN (Select UserID from ProjectMembers where ProjectID = '"+sqlLiteral(Str_RecordId)+"'  COLLATE NOCASE  AND IsAccepted=1 and IsDeleted=0) "
										+ " ORDER BY UserName ASC";
							}

						}else{
							Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
									+ "AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC";
						}
						Lst_Common = mAppAllUsersHelper.getOfflineAllUsersListByQuery(Str_Que);
					}

					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}
				else if (Type == 9 || Type == 13) {
					AppAllUsersHelper mAppAllUsersHelper = new AppAllUsersHelper(mActivity);
					if (params==null || params.isEmpty()) {
						String Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC";
						Lst_Common = mAppAllUsersHelper.getOfflineAllUsersListByQuery(Str_Que);
					} else {
						Pair<String, String> pair = params.get(0);
						Pair<String, String> pair1 = params.get(1);
						String Str_RecordId = pair1.second;
						String Str_EntityId = pair.second;
						String Str_Que;
						if(Str_EntityId.equalsIgnoreCase("16")){
							// project members, plus the task's assignee and sharers when a task id is passed
							if(params.size()>2){
								String u = params.get(2).second;
								Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
										+ " AND UserTypeID IN (1,5,6,10,12) "
										+" AND (UserID IN (Select UserID from ProjectMembers where  ProjectID = '"+sqlLiteral(Str_RecordId)+"' "
										+ " COLLATE NOCASE  AND IsAccepted=1 and IsDeleted=0)"
										+" OR UserID IN  (Select AssignTo from Task WHERE TaskID = '"+sqlLiteral(u)+"') "
										+" OR UserID IN  (Select UserID from TaskShares WHERE TaskID = '"+sqlLiteral(u)+"' )) "
										+ "ORDER BY UserName ASC ";
							}else{
								Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
										+ "AND UserTypeID IN (1,5,6,10,12)  "
										+ "AND UserID IN (Select UserID from ProjectMembers where ProjectID = '"+sqlLiteral(Str_RecordId)+"' " +
										" COLLATE NOCASE  AND IsAccepted=1 and IsDeleted=0) "
										+ " ORDER BY UserName ASC";
							}

						}else{
							Str_Que = "SELECT UserID AS UserID,FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
									+ "AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC";
						}

						Lst_Common = mAppAllUsersHelper.getOfflineAllUsersListByQuery(Str_Que);
					}
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 10) {
					// The helper returns the full job status list, and no params are read.
					Lst_Common = new AppJobStatusHelper(mActivity).getAllJobStatusList();
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 11) {
					AppTaskGroupHelper mAppTGHelper = new AppTaskGroupHelper(mActivity);
					// Only the first constructor sets IsChecklist. Every other construction leaves
					// it empty, so the non-checklist task types are loaded.
					if(IsChecklist.equalsIgnoreCase("1")){
						Lst_Common = mAppTGHelper.getDDLTaskTypesForChecklist();
					}else{
						Lst_Common = mAppTGHelper.getDDLTaskTypes();
					}
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 12) {
					AppTaskHelper mAppTskHelper = new AppTaskHelper(mActivity);
					String Str_Query ="";
					// For Type 12, index 0 is the user id, which is only logged; index 1 is the
					// entity id and index 2 the search text. All three pairs must be present.
					Pair<String, String> pair = params.get(0);
					Pair<String, String> pair1 = params.get(1);
					Pair<String, String> pair2 = params.get(2);
					String Str_UserId = pair.second;
					Log.d(MODULE, TAG + " : usr id " + Str_UserId);
					String Str_EntityId = pair1.second;
					Log.d(MODULE, TAG + " : entity id " + Str_EntityId);
					String Str_SearchText = pair2.second;
					Log.d(MODULE, TAG + " : stxt " + Str_SearchText);

					AppCommonHelper mAppCommonHelper = new AppCommonHelper(mActivity);
					// Parsed as an int, and it selects the record table: 1 Company, 2 Contact, 5
					// Job, 8 CaseDetails, 16 ProjectDetails, 20 ChecklistAsset. Each query returns
					// RecordId and RecordName columns for the helper.
					int Int_EntityId = Integer.parseInt(Str_EntityId);
					if (Int_EntityId == 1) {
						// For companies, user types 1 and 5 get every undeleted company and their
						// search text is not applied. Other user types get the company name filter
						// when search text is given.
						if(AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
							Str_Query = "SELECT distinct CompanyID as RecordId, CompanyName AS RecordName  FROM Company " +
									"WHERE DeletedFlag=0";
						}else{
							// Search text is trimmed and its single quotes doubled before it is
							// wrapped in a LIKE pattern with a percent sign on each side, so it
							// matches anywhere in the name.
							if(pair2.second!=null && !pair2.second.equals("")){
								Str_Query = "SELECT distinct CompanyID as RecordId, CompanyName AS RecordName  FROM Company " +
										"WHERE DeletedFlag=0 AND CompanyName LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
							}else{
								Str_Query = "SELECT distinct CompanyID as RecordId, CompanyName AS RecordName  FROM Company " +
										"WHERE DeletedFlag=0";
							}
						}
						Str_Query = Str_Query + " ORDER BY RecordName ASC";
					} else if (Int_EntityId == 2) {
						Str_Query = "SELECT distinct ContactID as RecordId,Firstname || ' ' || Surname as RecordName " +
								"FROM  Contact where DeletedFlag = 0 AND CompanyID in(SELECT CompanyID FROM Company " +
								"WHERE  DeletedFlag = 0";
						// Closes the company subquery opened above, so the contact name filter
						// applies to the outer Contact query.
						Str_Query = Str_Query + ")";
						if(pair2.second!=null && !pair2.second.equals("")){
							Str_Query = Str_Query + " AND (Firstname || ' ' || Surname) LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
						}
						Str_Query = Str_Query + " ORDER BY RecordName ASC";
					} else if (Int_EntityId == 5) {
						Str_Query = "SELECT distinct t1.JobId AS RecordId, IFNULL(t1.JobTitle,'') AS RecordName FROM Job t1";
						Str_Query = Str_Query + " WHERE";
						Str_Query = Str_Query + " t1.DeletedFlag = 0";
						// User types 1 and 5 see every undeleted job. Anyone else sees only jobs
						// they created, are engineer on or share, jobs with a task assigned to or
						// shared with them, and jobs of their own company.
						if(AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
							if(pair2.second!=null && !pair2.second.equals("")){
								Str_Query = Str_Query + " AND t1.JobTitle LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
							}
						}else{
							String Str_CurUserId = sqlLiteral(AppUtils.G_USERID);
							Str_Query = Str_Query + " AND ((t1.CreatedBy ='"+Str_CurUserId+"'" +
									" OR t1.Engineer ='"+Str_CurUserId+"'" +
									" OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='"+Str_CurUserId+"'))" +
									" OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='"+Str_CurUserId+"'))" +
									" OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND" +
									" TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND UserID='"+Str_CurUserId+"')))" +
									" OR t1.CompanyId IN (Select CompanyID from allusers Where DeletedFlag=0 AND UserID = '"+Str_CurUserId+"')))";

							if(pair2.second!=null && !pair2.second.equals("")){
								Str_Query = Str_Query + " AND t1.JobTitle LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
							}
						}
						Str_Query = Str_Query + " ORDER BY RecordName ASC";
					}  else if (Int_EntityId == 20) {
						if(pair2.second!=null && !pair2.second.equals("")){
							// SQLite resolves the RecordName alias in this WHERE clause to
							// CLAssetName. The project and case queries below rely on the same
							// alias lookup.
							Str_Query = "SELECT distinct CLAssetID as RecordId,CLAssetName as RecordName FROM  ChecklistAsset where IsDeleted = 0 "
									+ " AND RecordName LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
						}else{
							Str_Query = "SELECT distinct CLAssetID as RecordId,CLAssetName as RecordName FROM  ChecklistAsset where IsDeleted = 0 ";
						}
						Str_Query = Str_Query + " ORDER BY RecordName ASC";

					} else if (Int_EntityId == 16) {
						if(pair2.second!=null && !pair2.second.equals("")){
							Str_Query = "SELECT distinct ProjectID as RecordId,ProjectName as RecordName FROM  ProjectDetails where IsDeleted = 0 "
									+ " AND RecordName LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
						}else{
							Str_Query = "SELECT distinct ProjectID as RecordId,ProjectName as RecordName FROM  ProjectDetails where IsDeleted = 0 ";
						}
						Str_Query = Str_Query + " ORDER BY RecordName ASC";
					}else if (Int_EntityId == 8) {
						if(pair2.second!=null && !pair2.second.equals("")){
							Str_Query = "SELECT distinct CaseID as RecordId,CaseTitle as RecordName FROM  CaseDetails where DeletedFlag = 0 "
									+ " AND RecordName LIKE '%"+pair2.second.trim().replace("'", "''")+"%'";
						} else{
							Str_Query = "SELECT distinct CaseID as RecordId,CaseTitle as RecordName FROM  CaseDetails where DeletedFlag = 0 ";
						}
						Str_Query = Str_Query + " ORDER BY RecordName ASC";
					}


					Lst_Common = mAppCommonHelper.getOfflineTaskRecorNameByQuery(Str_Query);
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 14) {
					AppAllUsersHelper mHelper = new AppAllUsersHelper(mActivity);
					String Str_Que ="";
					// For Type 14, index 0 is the entity id and index 1 the record id. Entity 1
					// lists the company's contacts, 2 the one contact, and 5 the contacts of the
					// job's company.
					if (params!=null && !params.isEmpty()) {
						Pair<String, String> pair = params.get(0);
						Pair<String, String> pair1 = params.get(1);
						String Str_EntityId = pair.second;
						String Str_EntityRecId = pair1.second;
						if(Str_EntityId.equalsIgnoreCase("1")){
							Str_Que = "SELECT ContactID as UserID, FirstName || ' ' || SurName as UserName FROM Contact " +
									"WHERE DeletedFlag=0 and CompanyID IN(SELECT CompanyID FROM Company " +
									" WHERE DeletedFlag=0 and CompanyID = '"+sqlLiteral(Str_EntityRecId)+"')";
							Lst_Common = mHelper.getOfflineAllUsersListByQuery(Str_Que);
						}else if(Str_EntityId.equalsIgnoreCase("2")){
							Str_Que = "SELECT ContactID as UserID, FirstName || ' ' || SurName as UserName FROM Contact  " +
									" WHERE DeletedFlag=0 and ContactID = '"+sqlLiteral(Str_EntityRecId)+"'";
							Lst_Common = mHelper.getOfflineAllUsersListByQuery(Str_Que);
						}else if(Str_EntityId.equalsIgnoreCase("5")){
							Str_Que = " SELECT ContactID as UserID, FirstName || ' ' || SurName as UserName FROM Contact " +
									"WHERE  DeletedFlag=0 and CompanyID IN(SELECT CompanyId FROM Job  " +
									" WHERE DeletedFlag=0 and JobId = '"+sqlLiteral(Str_EntityRecId)+"')";
							Lst_Common = mHelper.getOfflineAllUsersListByQuery(Str_Que);
						}
					}

					// With no params or another entity id, Lst_Common keeps its initial empty
					// list, so the result is 2.
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				}else if (Type == 15) {
					String Str_Query ="";
					// For Type 15, index 3 holds the checklist category id, and all four pairs
					// must be present. Only index 2, the search text, changes the query beyond the
					// category.
					Pair<String, String> pair = params.get(0);
					Pair<String, String> pair1 = params.get(1);
					Pair<String, String> pair2 = params.get(2);
					Pair<String, String> pair3 = params.get(3);

					String Str_UserId = pair.second;
					Log.d(MODULE, TAG + " : usr id " + Str_UserId);
					String Str_EntityId = pair1.second;
					Log.d(MODULE, TAG + " : entity id " + Str_EntityId);
					String Str_SearchText = pair2.second;
					Log.d(MODULE, TAG + " : stxt " + Str_SearchText);
					String Str_ChkId = pair3.second;

					AppChecklistHelper mAppChecklistHelper = new AppChecklistHelper(mActivity);
					// Keeps undeleted, unarchived checklists in the category. After the optional
					// name filter, the newest modified entries come first.
					Str_Query = "SELECT CheckListID , ListName ,ListNumber FROM Checklist where  IsDeleted = 0 " +
							" AND ChecklistCategoryID = '"+sqlLiteral(Str_ChkId)+"' AND isArchived = 0 " ;



					if(Str_SearchText!=null && !Str_SearchText.equals("")){
						Str_Query = Str_Query + " AND ListName LIKE '%"+Str_SearchText.trim().replace("'", "''")+"%'";
					}


					Str_Query = Str_Query + " ORDER BY ModifiedOn DESC";

					Lst_Common = mAppChecklistHelper.getOfflineChecklistListByQuery(Str_Query);
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				} else if (Type == 16) {
					AppNotifyGroup mAppNotify = new AppNotifyGroup(mActivity);

					// The helper supplies its own query, and no params are read.
					Lst_Common = mAppNotify.getOfflineNotifyGroupByQuery();
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				} else if (Type == 17) {
					AppStringMap mAppStringMap = new AppStringMap(mActivity);

					// FieldName  = 18 and EntityID = 201
					Lst_Common =  mAppStringMap.getStringMapByFieldAndEntityId("18","201");
					if (Lst_Common.size() != 0) {
						result = 1;
					} else {
						result = 2;
						Str_Msg = "List empty";
					}
				} else {
					// Any Type outside 4 to 17 on the local path reports 0 with an empty list.
					result = 0;
				}
			}
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		// Closes the dialog whether or not showDialog is set, because onPostExecute does not run
		// for a cancelled task.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : "+result);
		if(showDialog) {
			// Dismisses only a dialog that is still showing, so a dialog already closed elsewhere
			// is left alone.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		// Success is reported only for result 1. Every other code is passed with false and the
		// same list, so the listener can tell empty (2) apart from failures by the code.
		if(result==1){
			mCallBack.onCommontListLoaded(true, Lst_Common, result, Type);
		}else{
			mCallBack.onCommontListLoaded(false, Lst_Common, result, Type);
		}
	}
}

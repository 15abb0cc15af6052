/*
 * Builds the task group list with a count of open tasks per group, either from a web service or
 * from a local SQLite query, and hands it to a TaskGroupsListener. The network path parses a JSON
 * array of group objects into TaskCategory items. The offline path chooses one of three SQL
 * statements by the global user type and user id in AppUtils and passes it to AppTaskGroupHelper.
 * A progress dialog is shown before the work and dismissed in onPostExecute, which always calls
 * onTaskGroupsLoaded with the result code: 1 for success and 2 to 6 for the failure cases.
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
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.listeners.TaskGroupsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaskGroups extends AsyncTask<Void, Void, Integer>
{
	Activity mActivity;
	Fragment mFragment;
	public final static String MODULE = "LoadTaskGroups";
	/**
	 * Static and shared across all instances; doInBackground reassigns it as a log label.
	 */
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TaskCategory> objTaskCategories = new ArrayList<>();
	/**
	 * Defaults to true, so the activity constructor, which takes no flag, always uses the network
	 * path.
	 */
	boolean network_flag = true;
	TaskGroupsListener mCallBack;

	public LoadTaskGroups(Activity mActivity,Fragment mFragment,List<Pair<String, String>> params,String Url,boolean network_flag)
	{
		this.mActivity = mActivity;
		this.mFragment=mFragment;
		this.params = params;
		this.Str_Url = Url;
		this.network_flag = network_flag;
		// The fragment must implement TaskGroupsListener or this cast throws ClassCastException.
		this.mCallBack=(TaskGroupsListener)mFragment;
	}

	public LoadTaskGroups(Activity mActivity,List<Pair<String, String>> params,String Url)
	{
		this.mActivity = mActivity;
		this.params = params;
		this.Str_Url = Url;
		this.mCallBack=(TaskGroupsListener)mActivity;
	}

	@Override
	protected void onPreExecute() 
	{
		// Always shows a dialog on mActivity, so both constructors must be given a non-null
		// activity.
		dialog = ProgressDialog.show(mActivity,"","Loading... Please Wait",true);
	}

	@Override
	protected Integer doInBackground(Void... args0) 
	{
		TAG = "doInBackground";
		// Network path codes: 1 when at least one group was parsed, 2 for an empty array, 3 for a
		// null response, 4 for the "UH" or "INA" markers, 5 for malformed JSON and 6 for any other
		// exception.
		if(network_flag)
		{
			try 
			{

				ConnectionUtil httpClient = new ConnectionUtil();
				System.out.println("Str_Task Groups Url - "+Str_Url);
				Str_Response = httpClient.makeServiceCall(Str_Url, ConnectionUtil.GET, params,mActivity);
				// service response from a URL
				System.out.println("Task Groups Response is - "+ Str_Response );
				if (Str_Response == null || Str_Response.equals("UH")|| Str_Response.equals("INA"))
				{
					if (Str_Response.equals("UH")|| Str_Response.equals("INA"))
					{
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e(MODULE, TAG + Str_Status);
						return 4;
					} else
					{
						Log.e(MODULE, TAG + " UnknownResponse");
						Str_Msg = "Unknown Response";
						return 3;
					}
				} 
				else 
				{
					try
					{
						TAG = "Job Overview Response";

						// The body must be a top-level JSON array; an object body throws
						// JSONException and gives 5.
						JSONArray objJsonArray = new JSONArray(Str_Response);
						if (objJsonArray.length() > 0) 
						{
							for (int i = 0; i < objJsonArray.length(); i++) {

								// Each element must carry EntityId, TaskCnt and TaskType as
								// string-readable values; a missing key aborts the whole parse
								// with code 5.
								JSONObject c = objJsonArray.getJSONObject(i);
								TaskCategory objTaskCategory = new TaskCategory();
								objTaskCategory.setEntityId(c.getString("EntityId"));
								objTaskCategory.setTaskCnt(c.getString("TaskCnt"));
								objTaskCategory.setTaskType(c.getString("TaskType"));
								objTaskCategories.add(objTaskCategory);
							}
							return 1;
						} 
						else 
						{
							// An empty array leaves Str_Msg at Str_Status and drops to the final
							// return 2.
							if (objJsonArray.length() == 0) {

								Str_Msg = Str_Status;
							} 
							else 
							{
								return 0;
							}
						}
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e("LoadTaskGroups", TAG + " Exception Occurs : " + e);
						return 5;
					}
				}
			} 
			catch (Exception e) 
			{
				// Catches anything other than the JSON errors handled above, including failures
				// from makeServiceCall, and reports code 6.
				Log.e("LoadTaskGroups", TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				return 6;
			}
		}
		else
		{
			String Str_Query = "";
			try 
			{
				// Offline path: one query per user type. Each query LEFT OUTER JOINs TaskGroup to
				// a derived table of open-task counts. A task counts as open when IsDeleted is 0
				// and its status is not Completed or Cancelled. The derived table UNIONs
				// per-entity counts with two synthetic rows keyed 9 (flagged tasks) and 18 (tasks
				// with live checklist entries). IFNULL turns groups without a matching row into 0;
				// for example, group 5 with no open tasks still appears with TaskCount 0.
				AppTaskGroupHelper mHelper = new AppTaskGroupHelper(mActivity);
				// User type "1" counts every open task in the listed entities, with no per-user
				// filter. Entity 3 is counted in the per-entity rows but not in the flagged or
				// checklist rows.
				if (AppUtils.G_USERTYPE.equals("1"))
				{
					Str_Query = "SELECT t1.EntityId, t1.TaskType AS TaskType, IFNULL(t2.TaskCount,0) AS TaskCount "
							+ "FROM TaskGroup t1 LEFT OUTER JOIN ("
							+ "SELECT count(*) as TaskCount, EntityID FROM Task "
							+ "WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') GROUP BY EntityID "
							+ "UNION " // flagged group
							+ " select count(*) as TaskCount, 9 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Flagged = 1 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') "
							+ "UNION " // checklist group
							+ " select count(*) as TaskCount, 18 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') AND TaskID IN (SELECT TaskID FROM ChecklistEntry WHERE IsDeleted = '0')"
							+ ") AS t2 ON t1.EntityId = t2.EntityId "
							+ "WHERE t1.EntityID IN(1,2,3,5,8,9,16,18,20) AND t1.IsChecklist='0'";
				} else if (AppUtils.G_USERTYPE.equals("5")) 
				{
					// User type "5" counts tasks in entities 1, 2, 3, 5, 8 and 20 directly.
					// Project tasks (entity 16) count only if the project is not deleted and is
					// either public or private with an accepted, non-declined membership for
					// G_USERID. The same rule is repeated inside the flagged and checklist rows.
					Str_Query = "SELECT t1.EntityId, t1.TaskType AS TaskType, IFNULL(t2.TaskCount,0) AS TaskCount "
							+ "FROM TaskGroup t1 LEFT OUTER JOIN ("
							+ "SELECT count(*) as TaskCount, EntityID FROM Task "
							+ "WHERE IsDeleted = 0 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') AND (EntityId IN (1,2,3,5,8,20) "
							+ "OR TaskID IN (Select TaskID From Task WHERE EntityID = 16 AND RecordId IN (select ProjectID from ProjectDetails WHERE IsDeleted = 0 "
							+ "AND (IsPrivate = 0 OR (IsPrivate = 1 AND ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID = '"
							+ AppUtils.G_USERID
							+ "')))))"
							+ ") GROUP BY EntityID "
							+ "UNION "
							// flagged group
							+ " select count(*) as TaskCount, 9 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Flagged = 1 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') AND (EntityId IN (1,2,3,5,8,20) "
							+ "OR TaskID IN (Select TaskID From Task WHERE EntityID = 16 AND RecordId IN (select ProjectID from ProjectDetails WHERE IsDeleted = 0 "
							+ "AND (IsPrivate = 0 OR (IsPrivate = 1 AND ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID = '"
							+ AppUtils.G_USERID
							+ "'))))))"
							+ "UNION "
							// checklist group
							+ " select count(*) as TaskCount, 18 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled')"
							+ "AND TaskID IN (SELECT TaskID FROM ChecklistEntry WHERE IsDeleted = '0') AND (EntityId IN (1,2,3,5,8,20) "
							+ "OR TaskID IN (Select TaskID From Task WHERE EntityID = 16 AND RecordId IN (select ProjectID from ProjectDetails WHERE IsDeleted = 0 "
							+ "AND (IsPrivate = 0 OR (IsPrivate = 1 AND ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID = '"
							+ AppUtils.G_USERID
							+ "')))))"
							+ "))"
							+ "AS t2 ON t1.EntityId = t2.EntityId " + "WHERE t1.EntityID IN(1,2,3,5,8,9,16,18,20) AND t1.IsChecklist='0'";
				} else 
				{
					// Any other user type counts only tasks linked to G_USERID. The link can be
					// created by, assigned to, shared with or notifying the user, or the task can
					// belong to a job the user is engineer on or shares, or to a project the user
					// owns or is an accepted member of. The same conditions are repeated for the
					// flagged and checklist rows.
					Str_Query = "SELECT t1.EntityId, t1.TaskType AS TaskType, IFNULL(t2.TaskCount,0) AS TaskCount "
							+ "FROM TaskGroup t1 LEFT OUTER JOIN ("
							+ "SELECT count(*) as TaskCount, EntityID FROM Task "
							+ "WHERE IsDeleted = 0 AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') AND (CreatedBy = '"
							+ AppUtils.G_USERID // all user id comparisons use COLLATE NOCASE
							+ "' COLLATE NOCASE OR AssignTo = '"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE OR TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId = '"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE) "
							+ "OR TaskId IN(SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserId = '"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE) "
							+ "OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN(SELECT JobID FROM Job WHERE DeletedFlag = 0 AND Engineer= '"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE)) "
							+ "OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN(SELECT JobID FROM JobShares WHERE IsDeleted = 0 AND UserID='"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE)) "
							+ "OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN(SELECT ProjectID FROM ProjectDetails WHERE IsDeleted = 0 AND ProjectOwnerID= '"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE)) "
							+ "OR TaskID IN(SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN(SELECT ProjectID FROM ProjectMembers WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID='"
							+ AppUtils.G_USERID
							+ "' COLLATE NOCASE)))"
							+ " group by EntityID "
							+ "UNION " 
				+ "select count(*) as TaskCount, 9 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Flagged = 1  AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled') AND (CreatedBy = '"
				+ AppUtils.G_USERID 
				+ "' COLLATE NOCASE OR AssignTo = '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE OR  TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId = '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE) "
				+ "OR TaskId IN(SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserId = '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE) "
				+ " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN (SELECT JobID FROM Job WHERE DeletedFlag = 0 AND Engineer= '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE)) "
				+ "OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN (SELECT JobID FROM JobShares WHERE IsDeleted = 0 AND UserID='"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE)) "
				+ "OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN (SELECT ProjectID FROM ProjectDetails WHERE IsDeleted = 0 AND ProjectOwnerID= '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE)) "
				+ "OR RecordID IN (SELECT ProjectID FROM ProjectMembers WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID='"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE))"
				+ " UNION "
				// checklist group
				+ "select count(*) as TaskCount, 18 from Task WHERE IsDeleted = 0 AND EntityId in(1,2,5,8,16,20) AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed' OR TaskStatus = 'Cancelled')"
				+ " AND TaskID IN (SELECT TaskID FROM ChecklistEntry WHERE IsDeleted = '0') AND (CreatedBy = '"
				+ AppUtils.G_USERID 
				+ "' COLLATE NOCASE OR AssignTo = '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE OR  TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId = '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE) "
				+ "OR TaskId IN(SELECT TaskId FROM TaskNotify WHERE IsDeleted = 0 AND UserId = '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE) "
				+ " OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN (SELECT JobID FROM Job WHERE DeletedFlag = 0 AND Engineer= '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE)) "
				+ "OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=5 AND T.RecordID IN (SELECT JobID FROM JobShares WHERE IsDeleted = 0 AND UserID='"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE)) "
				+ "OR TaskID IN (SELECT TaskId FROM Task T WHERE T.EntityID=16 AND T.RecordID IN (SELECT ProjectID FROM ProjectDetails WHERE IsDeleted = 0 AND ProjectOwnerID= '"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE)) "
				+ "OR RecordID IN (SELECT ProjectID FROM ProjectMembers WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 AND UserID='"
				+ AppUtils.G_USERID
				+ "' COLLATE NOCASE))"
				+ " )"
				+ "AS t2 ON t1.EntityId = t2.EntityId " + "WHERE t1.EntityID IN(1,2,3,5,8,9,16,18,20) AND t1.IsChecklist='0'";
			}
				
				Log.e("LoadTaskGroups", TAG + " objTaskCategoriesQuery"+Str_Query);
				// Returns 1 whatever number of rows the query yields, so an empty list is still
				// reported as success.
				objTaskCategories = mHelper.getOfflineTaskGroupListByQuery(Str_Query);
				return 1;

			} 
			catch (Exception e) 
			{
				// Any failure while building or running the query is logged and falls through to
				// return 2.
				Log.e("LoadTaskGroups", TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
			}
		}

		return 2;
	}

	@Override
	protected void onPostExecute(Integer result) 
	{
		super.onPostExecute(result);
		System.out.println("result : "+result);

		// The dialog is always created in onPreExecute, so it is non-null here.
		if (dialog.isShowing())
			dialog.dismiss();
		// The listener receives the result code alongside the list, and it tells success (1) apart
		// from the failure codes by that code.
		if (result == 1) 
		{
			mCallBack.onTaskGroupsLoaded(true, objTaskCategories,result);
		} 
		else 
		{
			mCallBack.onTaskGroupsLoaded(true, objTaskCategories,result);
		}
	}
}

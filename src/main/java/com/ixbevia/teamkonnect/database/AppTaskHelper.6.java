package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;

public class AppTaskHelper extends DatabaseHelper {

	// LogCat
	public static String TAG = "";

	/**
	 * Loads one task with its linked record name, categories, shares, notify targets, checklist
	 * signing state, time totals and latest timesheet event; each lookup is independent, so a
	 * failure only logs and leaves that part of the returned object unset.
	 */
	public TaskDetailClass getEditTaskDetailClass(String taskID, String entityId){
		Cursor c;
		String selectQuery = "";

		TAG= "getEditTaskDetailClass";
		Log.d("AppTaskHelper",TAG);

		TaskDetailClass taskDetail = new TaskDetailClass();

		// taskID is bound as a query argument instead of being pasted into the SQL
		String[] taskArgs = new String[]{String.valueOf(taskID)};

		// entityId selects which table RecordId points at; an id with no branch here skips the
		// core task fields but still runs the category, share, notify and time lookups below.
		if(entityId.equals("5")){
			try {

				// The INNER JOIN drops the task entirely when the linked record is missing, while
				// the LEFT JOINs keep it with null assignee name, status or priority text.
				selectQuery = "SELECT " +
						"T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, " +
						"TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription," +
						"T.ParentTaskID,T.IsChildTaskExist," +
						"J.JobTitle AS RecordName, " +
						"T.CreatedOn, " +
						"T.AssignedOn, " +
						"T.DueOn," +
						"T.CompletedOn, " +
						"TP.Priority AS PriorityText, " +
						"TS.TaskStatus AS StatusText, " +
						"TS.ID AS StatusId," +
						"IFNULL(T.Flagged,0) as Flagged," +
						"IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired," +
						"IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, " +
						"IsGroupNotify " +
						"FROM Task AS T " +
						"INNER JOIN Job AS J ON J.JobId = T.RecordId " +
						"LEFT JOIN allusers AS U ON U.UserId = T.AssignTo " +
						"LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
						"LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
						"WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE "
						+"  AND T.EntityID = '" + entityId + "'";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				// Only the first row is read; TaskId is compared without case, so ids differing
				// only in case could match more than one row.
				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						// CreatedOn is selected but the created date is filled from AssignedOn.
						taskDetail.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
						taskDetail.setDueOn(c.getString(c.getColumnIndex("DueOn")));
						taskDetail.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						taskDetail.setFlagged(c.getString(c.getColumnIndex("Flagged")));
						taskDetail.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
						taskDetail.setPriority(c.getString(c.getColumnIndex("Priority")));
						taskDetail.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
						taskDetail.setRecordId(c.getString(c.getColumnIndex("RecordID")));
						taskDetail.setRecordName(c.getString(c.getColumnIndex("RecordName")));
						taskDetail.setStatus(c.getString(c.getColumnIndex("StatusId")));
						taskDetail.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
						taskDetail.setDetails(c.getString(c.getColumnIndex("TaskDescription")));
						taskDetail.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						taskDetail.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
						taskDetail.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
						taskDetail.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
						taskDetail.setIsGroupNotify(c.getString(c.getColumnIndex("IsGroupNotify")));

					}
					// The cursor is closed only when rows were returned; the check for null
					// follows a dereference and so never decides anything.
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}else if(entityId.equals("1")){
			try {

				selectQuery = "SELECT "
						+ "T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, "
						+ "TaskId,T.EntityId,T.TaskTitle,T.Priority,"
						+ "T.RecordId,T.Details as TaskDescription,T.ParentTaskID," +
						"T.IsChildTaskExist,"
						+ "J.CompanyName AS RecordName, "
						+ "T.CreatedOn, "
						+ "T.AssignedOn, "
						+ "T.DueOn,"
						+ "T.CompletedOn, "
						+ "TP.Priority AS PriorityText, "
						+ "TS.TaskStatus AS StatusText, "
						+ "TS.ID AS StatusId,"
						+ "IFNULL(T.Flagged,0) as Flagged ,"
						+ "IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,"
						+ "IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired ,IsGroupNotify "
						+ "FROM Task AS T "
						+ "INNER JOIN Company AS J ON J.CompanyId = T.RecordId "
						+ "LEFT JOIN allusers AS U ON U.UserId = T.AssignTo "
						+ "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID "
						+ "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
						+ "WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE "
						+" AND T.EntityID = '" + entityId + "'";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						taskDetail.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
						taskDetail.setDueOn(c.getString(c.getColumnIndex("DueOn")));
						taskDetail.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						taskDetail.setFlagged(c.getString(c.getColumnIndex("Flagged")));
						taskDetail.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
						taskDetail.setPriority(c.getString(c.getColumnIndex("Priority")));
						taskDetail.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
						taskDetail.setRecordId(c.getString(c.getColumnIndex("RecordID")));
						taskDetail.setRecordName(c.getString(c.getColumnIndex("RecordName")));
						taskDetail.setStatus(c.getString(c.getColumnIndex("StatusId")));
						taskDetail.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
						taskDetail.setDetails(c.getString(c.getColumnIndex("TaskDescription")));
						taskDetail.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						taskDetail.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
						taskDetail.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
						taskDetail.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
						taskDetail.setIsGroupNotify(c.getString(c.getColumnIndex("IsGroupNotify")));

					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}else if(entityId.equals("2")){
			try {

				selectQuery = "SELECT "
						+ "T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, "
						+ "TaskId,T.EntityId,T.TaskTitle,T.Priority,"
						+ "T.RecordId,T.Details as TaskDescription,T.ParentTaskID," +
						"T.IsChildTaskExist,"
						+ "(J.FirstName||' '|| J.SurName) AS RecordName, "
						+ "T.CreatedOn, "
						+ "T.AssignedOn, "
						+ "T.DueOn,"
						+ "T.CompletedOn, "
						+ "TP.Priority AS PriorityText, "
						+ "TS.TaskStatus AS StatusText, "
						+ "TS.ID AS StatusId,"
						+ "IFNULL(T.Flagged,0) as Flagged ,"
						+ "IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,"
						+ "IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired , IsGroupNotify "
						+ "FROM Task AS T "
						+ "INNER JOIN Contact AS J ON J.ContactId = T.RecordId "
						+ "LEFT JOIN allusers AS U ON U.UserId = T.AssignTo "
						+ "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID "
						+ "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
						+ "WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE "
						+" AND T.EntityID = '" + entityId + "'";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						taskDetail.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
						taskDetail.setDueOn(c.getString(c.getColumnIndex("DueOn")));
						taskDetail.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						taskDetail.setFlagged(c.getString(c.getColumnIndex("Flagged")));
						taskDetail.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
						taskDetail.setPriority(c.getString(c.getColumnIndex("Priority")));
						taskDetail.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
						taskDetail.setRecordId(c.getString(c.getColumnIndex("RecordID")));
						taskDetail.setRecordName(c.getString(c.getColumnIndex("RecordName")));
						taskDetail.setStatus(c.getString(c.getColumnIndex("StatusId")));
						taskDetail.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
						taskDetail.setDetails(c.getString(c.getColumnIndex("TaskDescription")));
						taskDetail.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						taskDetail.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
						taskDetail.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
						taskDetail.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
						taskDetail.setIsGroupNotify(c.getString(c.getColumnIndex("IsGroupNotify")));

					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}else if(entityId.equals("16")){
			try {

				selectQuery = "SELECT "
						+ "T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, "
						+ " TaskId,T.EntityId,T.TaskTitle,T.Priority,"
						+ "T.RecordId,T.Details as TaskDescription,T.ParentTaskID," +
						"T.IsChildTaskExist,"
						+ "J.ProjectName AS RecordName, "
						+ "T.CreatedOn, "
						+ "T.AssignedOn, "
						+ "T.DueOn,"
						+ "T.CompletedOn,"
						+ "TP.Priority AS  PriorityText, "
						+ "TS.TaskStatus AS StatusText, "
						+ " TS.ID AS StatusId,"
						+ "IFNULL(T.Flagged,0) as Flagged ,"
						+ "IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,"
						+ "IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify "
						+ "FROM Task T "
						+ "INNER JOIN ProjectDetails J on J.ProjectId = T.RecordId "
						+ "LEFT JOIN allusers AS U ON U.UserId = T.AssignTo "
						+ " LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID "
						+ "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
						+ "WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE "
						+ " AND T.EntityID = '" + entityId + "'";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						taskDetail.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
						taskDetail.setDueOn(c.getString(c.getColumnIndex("DueOn")));
						taskDetail.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						taskDetail.setFlagged(c.getString(c.getColumnIndex("Flagged")));
						taskDetail.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
						taskDetail.setPriority(c.getString(c.getColumnIndex("Priority")));
						taskDetail.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
						taskDetail.setRecordId(c.getString(c.getColumnIndex("RecordID")));
						taskDetail.setRecordName(c.getString(c.getColumnIndex("RecordName")));
						taskDetail.setStatus(c.getString(c.getColumnIndex("StatusId")));
						taskDetail.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
						taskDetail.setDetails(c.getString(c.getColumnIndex("TaskDescription")));
						taskDetail.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						taskDetail.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
						taskDetail.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
						taskDetail.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
						taskDetail.setIsGroupNotify(c.getString(c.getColumnIndex("IsGroupNotify")));

					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}else if(entityId.equals("20")){
			try {

				selectQuery = "SELECT "
						+ "T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, "
						+ "TaskId,T.EntityId,T.TaskTitle,T.Priority,"
						+ "T.RecordId,T.Details as TaskDescription,T.ParentTaskID," +
						"T.IsChildTaskExist,"
						+ "J.CLAssetName AS RecordName, "
						+ "T.CreatedOn, "
						+ "T.AssignedOn, "
						+ "T.DueOn,"
						+ "T.CompletedOn, "
						+ "TP.Priority AS PriorityText, "
						+ "TS.TaskStatus AS StatusText, "
						+ "TS.ID AS StatusId,"
						+ "IFNULL(T.Flagged,0) as Flagged ,"
						+ "IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,"
						+ "IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify "
						+ "FROM Task AS T "
						+ "INNER JOIN ChecklistAsset AS J ON J.CLAssetID = T.RecordId "
						+ "LEFT JOIN allusers AS U ON U.UserId = T.AssignTo "
						+ "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID "
						+ "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
						+ "WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE "
						+" AND T.EntityID = '" + entityId + "'";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						taskDetail.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
						taskDetail.setDueOn(c.getString(c.getColumnIndex("DueOn")));
						taskDetail.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						taskDetail.setFlagged(c.getString(c.getColumnIndex("Flagged")));
						taskDetail.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
						taskDetail.setPriority(c.getString(c.getColumnIndex("Priority")));
						taskDetail.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
						taskDetail.setRecordId(c.getString(c.getColumnIndex("RecordID")));
						taskDetail.setRecordName(c.getString(c.getColumnIndex("RecordName")));
						taskDetail.setStatus(c.getString(c.getColumnIndex("StatusId")));
						taskDetail.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
						taskDetail.setDetails(c.getString(c.getColumnIndex("TaskDescription")));
						taskDetail.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						taskDetail.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
						taskDetail.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
						taskDetail.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
						taskDetail.setIsGroupNotify(c.getString(c.getColumnIndex("IsGroupNotify")));

					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}else if(entityId.equals("8")){
			try {

				selectQuery = "SELECT "
						+ "T.AssignTo AS AssignedToId, (U.FirstName||' '|| U.SurName) AS AssignedTovalue, "
						+ "TaskId,T.EntityId,T.TaskTitle,T.Priority,"
						+ "T.RecordId,T.Details as TaskDescription,T.ParentTaskID,"
						+ "T.IsChildTaskExist,"
						+ "J.CaseTitle AS RecordName, "
						+ "T.CreatedOn, "
						+ "T.AssignedOn, "
						+ "T.DueOn,"
						+ "T.CompletedOn, "
						+ "TP.Priority AS PriorityText, "
						+ "TS.TaskStatus AS StatusText, "
						+ "TS.ID AS StatusId,"
						+ "IFNULL(T.Flagged,0) as Flagged ,"
						+ "IFNULL(T.IsAssignedUserSignRequired,0) as IsAssignedUserSignRequired,"
						+ "IFNULL(T.IsSharedUserSignRequired,0) as IsSharedUserSignRequired, IsGroupNotify "
						+ " FROM Task AS T "
						+ "INNER JOIN CaseDetails AS J ON J.CaseID = T.RecordId "
						+ "LEFT JOIN allusers AS U ON U.UserId = T.AssignTo "
						+ "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID "
						+ "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID "
						+ "WHERE T.IsDeleted = 0 AND T.TaskId = ? COLLATE NOCASE "
						+" AND T.EntityID = '" + entityId + "'";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						taskDetail.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
						taskDetail.setDueOn(c.getString(c.getColumnIndex("DueOn")));
						taskDetail.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						taskDetail.setFlagged(c.getString(c.getColumnIndex("Flagged")));
						taskDetail.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
						taskDetail.setPriority(c.getString(c.getColumnIndex("Priority")));
						taskDetail.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
						taskDetail.setRecordId(c.getString(c.getColumnIndex("RecordID")));
						taskDetail.setRecordName(c.getString(c.getColumnIndex("RecordName")));
						taskDetail.setStatus(c.getString(c.getColumnIndex("StatusId")));
						taskDetail.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
						taskDetail.setDetails(c.getString(c.getColumnIndex("TaskDescription")));
						taskDetail.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						taskDetail.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
						taskDetail.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
						taskDetail.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
						taskDetail.setIsGroupNotify(c.getString(c.getColumnIndex("IsGroupNotify")));
					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}


		try {
			// GROUP_CONCAT returns one comma-separated row even when nothing matches, so getCount
			// is 1 and the category id is set to null rather than left untouched.
			selectQuery = "SELECT "
					+ "GROUP_CONCAT(TC.ID) AS TaskCategoryId "
					+ "FROM TaskCategories AS TCS "
					+ "LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 "
					+ "WHERE TCS.TaskId= ? COLLATE NOCASE ;";

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			if(c.getCount()>0){
				if (c.moveToFirst()) {
					taskDetail.setTaskCategoryId(c.getString(c.getColumnIndex("TaskCategoryId")));
				}
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
		}

		try {
			// Deleted share rows are excluded; the result is a comma-separated list of user ids,
			// or null when none remain.
			selectQuery = "SELECT "
					+ "GROUP_CONCAT( UserId) AS TaskShareUserId "
					+ "FROM TaskShares "
					+ " WHERE TaskId = ? COLLATE NOCASE AND IsDeleted = 0 ;";

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			if(c.getCount()>0){
				if (c.moveToFirst()) {
					Log.i("TaskShareUserId", "  "+c.getString(c.getColumnIndex("TaskShareUserId")));
					taskDetail.setTaskShareUserId(c.getString(c.getColumnIndex("TaskShareUserId")));
				}
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
		}
		// TAG is static and reassigned here, so every later log line in this call and any
		// concurrent call reports this name instead of the method name.
		TAG= "TaskNotifyToUserId";
		try {
			// Two separate lists are built from the same rows, so their positions need not line up
			// because GROUP_CONCAT skips nulls in each column independently.
			selectQuery = "SELECT "
					+ "GROUP_CONCAT( UserId) AS TaskNotifyUserId, GROUP_CONCAT( NotifyGroupID) AS TaskNotifyGroupId FROM TaskNotify "
					+ " WHERE TaskId = ? COLLATE NOCASE AND IsDeleted = 0;";

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			if(c.getCount()>0){
				if (c.moveToFirst()) {
					Log.i("TaskNotifyUserId", "  "+c.getString(c.getColumnIndex("TaskNotifyUserId"))+"  "+c.getString(c.getColumnIndex("TaskNotifyGroupId")));
					taskDetail.setTaskNotifyUserId(c.getString(c.getColumnIndex("TaskNotifyUserId")));
					taskDetail.setTaskNotifyGroupId(c.getString(c.getColumnIndex("TaskNotifyGroupId")));
				}
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
		}

		try {
			selectQuery = "SELECT "
					+ "CheckListID,CheckListEntryID "
					+ "FROM ChecklistEntry "
					+ " WHERE TaskID = ? COLLATE NOCASE AND IsDeleted = 0;";

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			// Only the first checklist entry row supplies the checklist ids; any further rows are
			// ignored, but any row at all marks the task as a checklist task.
			if(c.getCount()>0){
				taskDetail.setIsChecklistTask("1");
				if (c.moveToFirst()) {
					Log.i("TaskNotifyUserId", "  "+c.getString(c.getColumnIndex("CheckListID")));
					taskDetail.setTaskChecklistId(c.getString(c.getColumnIndex("CheckListID")));
					taskDetail.setChecklistEntryId(c.getString(c.getColumnIndex("CheckListEntryID")));
				}
				if (c != null) {
					c.close();
				}
			}else{
				// A task with no live checklist entry is flagged "0", which skips every signature
				// lookup below.
				taskDetail.setIsChecklistTask("0");
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
		}

		// IsChecklistTask is set by the ChecklistEntry lookup above, so that lookup must run
		// first; if it threw, the flag is never assigned and this equals call depends on the
		// default held by TaskDetailClass.
		if(taskDetail.getIsChecklistTask().equals("1")){

			try {
				// All non-deleted signature rows are listed, whether or not an image has been
				// saved yet.
				selectQuery = "SELECT "
						+ "GROUP_CONCAT( UserID) AS SignUsers "
						+ "FROM CheckListSignatures "
						+ " WHERE TaskId = ? COLLATE NOCASE AND IsDeleted = 0 ;";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						Log.i("SignUsersId", "  "+c.getString(c.getColumnIndex("SignUsers")));
						taskDetail.setSignUserId(c.getString(c.getColumnIndex("SignUsers")));
					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}

			try {
				// SignTypeId 3 rows with a non-empty image are counted as signed by the assigned
				// side; the next query does the same for SignTypeId 2 and the shared side.
				selectQuery = "SELECT "
						+ "GROUP_CONCAT( UserId) AS SignedUsers "
						+ "FROM CheckListSignatures "
						+ " WHERE TaskId = ? COLLATE NOCASE AND IsDeleted = 0 and SignTypeId ='3' and SignatureImageUrl IS Not NULL and  SignatureImageUrl !='';";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						Log.i("TaskShareUserId", "  "+c.getString(c.getColumnIndex("SignedUsers")));
						taskDetail.setIsSignedSignIds(c.getString(c.getColumnIndex("SignedUsers")));
					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}

			try {
				selectQuery = "SELECT "
						+ "GROUP_CONCAT( UserId) AS SignedUsers "
						+ "FROM CheckListSignatures "
						+ " WHERE TaskId = ? COLLATE NOCASE AND IsDeleted = 0 and SignTypeId ='2' and SignatureImageUrl IS Not NULL and  SignatureImageUrl !='';";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						Log.i("TaskShareUserId", "  "+c.getString(c.getColumnIndex("SignedUsers")));
						taskDetail.setIsSignedSharedIds(c.getString(c.getColumnIndex("SignedUsers")));
					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}

			try {
				selectQuery = "SELECT  * FROM CheckListSignatures where TaskID = ?  "
						+ "and UserID = ? and  IsDeleted = 0";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				// The assignee id comes from the entity query, so it is only meaningful after one
				// of the entity branches matched; with no match, String.valueOf turns a null
				// assignee into the text "null" and the count will normally be zero.
				c = db.rawQuery(selectQuery, new String[]{taskArgs[0], String.valueOf(taskDetail.getAssignedTo())});

				if(c.getCount()>0){
					// Any non-deleted signature row for the assignee counts as signed here, with
					// no check on the image column.
					taskDetail.setIsAssignSigned("1");
				}else{
					taskDetail.setIsAssignSigned("0");
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}

			try {
				// ?1 binds the task id at both places
				selectQuery = "select * "
						+ "FROM TaskShares WHERE TaskID = ?1 "
						+ "AND UserID IN(SELECT UserID FROM CheckListSignatures "
						+ "WHERE IsDeleted = 0 AND TaskID = ?1  ) and IsDeleted = 0";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				// A share counts as signed when any live sharee also has a live signature row for
				// this task.
				if(c.getCount()>0){
					taskDetail.setIsShareSigned("1");
				}else{
					taskDetail.setIsShareSigned("0");
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}

			try {
				// The inner select yields at most one CheckListID; when a task has several
				// checklist entries only the first one SQLite returns is used for the name.
				selectQuery = "SELECT "
						+ "ListName "
						+ "From Checklist where ChecklistID = (SELECT CheckListID "
						+ "FROM ChecklistEntry "
						+ " WHERE TaskID = ? COLLATE NOCASE AND IsDeleted = 0) COLLATE NOCASE AND IsDeleted = 0;";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setTaskChecklistName(c.getString(c.getColumnIndex("ListName")));
					}
					if (c != null) {
						c.close();
					}
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}
		}

		try {
			// Total minutes are formatted as HH:MM with a zero pad below ten, e.g. 125 minutes
			// gives 2 and 5, printed as "02:05 Hours"; hours above 99 simply widen the first
			// field.
			selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || "
					+ "(CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
					+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories "
					+ "WHERE TaskID = ? COLLATE NOCASE   AND CategoryID IN "
					+ "(SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed')))";

			// A null, empty or all-zero ParentTaskID marks a top-level task, so the query is
			// widened to sum time over the task and every non-deleted child whose ParentTaskID is
			// this id, counting both Timed and Billable categories; a child task only counts its
			// own Timed entries.
			if(taskDetail.getParentTaskID() == null || taskDetail.getParentTaskID().equals("")
					|| taskDetail.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")){
				// ?1 binds the task id at both places
				selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || "
						+ "(CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
						+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE "
						+ "IsDeleted = 0 AND (ParentTaskID = ?1 COLLATE NOCASE  OR TaskId = ?1 COLLATE NOCASE )) AND CategoryID IN "
						+ "(SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
			}

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			// An aggregate without GROUP BY always returns one row, so the total is set even with
			// no timesheet entries, as "00:00 Hours".
			if(c.getCount()>0){
				if (c.moveToFirst()) {
					taskDetail.setTotalTimeSpentHours(c.getString(c.getColumnIndex("TotalTimeSpent")));
				}
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
		}
		try {
			// Max in the select list makes SQLite return the other bare columns from the row
			// holding the largest ModifiedOn substring, so the event fields describe the most
			// recently modified timesheet row; the substring skips the first five characters and
			// compares the next thirteen.
			selectQuery = "SELECT TS.TSIID ,TS.ModifiedOn as ModifiedDateTime, (IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL (t4.Surname,'') ELSE '' END)) AS CreatedUserName,"
					+ "TS.ModifiedBy,TS.Comments, "
					+ " Max(substr(TS.ModifiedOn,6,13)) as latest "
					+ "from TaskTimesheet TS INNER JOIN allusers t4 ON TS.ModifiedBy = t4.UserID WHERE TS.TaskID = ? COLLATE NOCASE "
					+ "  AND TS.IsDeleted=0";

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			if(c.getCount()>0){
				if (c.moveToFirst()) {
					taskDetail.setEventId(c.getString(c.getColumnIndex("TSIID")));
					taskDetail.setEventDate(c.getString(c.getColumnIndex("ModifiedDateTime")));
					taskDetail.setEventUserName(c.getString(c.getColumnIndex("CreatedUserName")));
					taskDetail.setEventUserId(c.getString(c.getColumnIndex("ModifiedBy")));
					taskDetail.setEventComments(c.getString(c.getColumnIndex("Comments")));
				}
				if (c != null) {
					c.close();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		return taskDetail;
	}

}

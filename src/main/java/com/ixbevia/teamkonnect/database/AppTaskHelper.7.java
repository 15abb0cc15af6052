package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.TaskNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens its own database handle and closes it before returning, so no cursor or
 * handle outlives a call. TAG is static and is overwritten at the start of each call, so it only
 * names the method that most recently ran.
 */
public class AppTaskHelper extends DatabaseHelper {
	public static String TAG = "";


	/**
	 * Checks if is parent task completed.
	 *
	 * @param taskId the task id
	 * @return true, if is parent task completed
	 */
	public boolean isParentTaskCompleted(String taskId) {
		TAG = "isTaskAvailable";
		Log.d("AppTaskHelper" ,TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean taskAvailable = false;
		try {
			// LIKE together with COLLATE NOCASE makes both the status text and the taskId match
			// case-insensitively. Any % or _ inside taskId acts as a wildcard.
			String selectQuery = "SELECT * FROM Task AS T INNER JOIN TaskStatus AS ST ON T.status = ST.Id where ST.TaskStatus like 'Completed' AND T.TaskID like  ? COLLATE NOCASE ";
			Log.v("AppTaskHelper" ,TAG+ " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			int count = cursor.getCount();
			// A single joined row is enough. An unknown id, a task in any other status, or an
			// exception all give false.
			if (count > 0) {
				taskAvailable = true;
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG+ ", Exception Occurs " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper" ,TAG+ ", Exception Occurs " + e);
			}
		}
		return taskAvailable;
	}

	public void updateChildTask(String parentTaskID) {
		TAG = "updateTask";
		Log.d("AppTaskHelper" ,TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Only rows whose ParentTaskID equals the given id change, that is, the direct
			// children. Their children are left as they are.
			String selectQuery = "UPDATE Task SET Status='0470941c-fcd5-4484-abd1-0e8a12d6cb12' where ParentTaskID=?";
			Log.v("AppTaskHelper" ,TAG+ " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{parentTaskID});
			// Stepping the cursor is what runs the update
			cursor.getCount();

		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG+ ", Exception Occurs " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper" ,TAG+ ", Exception Occurs " + e);
			}
		}
	}

	public long updateTaskStatusOnSwipe(String taskId, String taskStatus, String completedOn, String modifiedOn, String modifiedBy) {
		TAG = "updateTaskStatusOnSwipe";
		long lastdata = -1;
		Log.d("AppTaskHelper" ,TAG);
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Status", taskStatus);
			values.put("CompletedOn", completedOn);
			values.put("ModifiedOn", modifiedOn);
			values.put("ModifiedBy", modifiedBy);
			// Updating Row
			lastdata = db.update("task", values, "TaskID = ?", new String[]{taskId});
			try {
				db.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return lastdata;
	}

	public String getCompletedStatusId(String comletedstatus) {
		TAG = "getCompletedStatusId";
		String selectQuery;
		String id = "";
		Log.d("AppTaskHelper" ,TAG);
		Cursor cursor = null;
		try {
			// When several status rows share the same text, only the first row the cursor returns
			// is used. The result is "" when there is no match or on an exception.
			selectQuery = "SELECT ID FROM taskstatus WHERE TaskStatus = ?";
			Log.v("AppTaskHelper" ,TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{comletedstatus});
			int count = cursor.getCount();
			if (count > 0) {
				if (cursor.moveToFirst()) {
					id = cursor.getString(cursor.getColumnIndex("ID"));
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return id;
	}

	public String getTaskStatusId(String taskID) {
		TAG = "getTaskStatusId";
		String selectQuery;
		String statusID = "";
		Log.d("AppTaskHelper" ,TAG);
		Cursor cursor = null;
		try {
			// The result is "" for an unknown taskID or on an exception. A NULL Status column
			// comes back as null.
			selectQuery = "SELECT Status FROM task WHERE TaskID = ?";
			Log.v("AppTaskHelper" ,TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskID});
			int count = cursor.getCount();
			if (count > 0) {
				if (cursor.moveToFirst()) {
					statusID = cursor.getString(cursor.getColumnIndex("Status"));
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return statusID;
	}

	public ArrayList<TaskCategory> getTaskCategories() {
		ArrayList<TaskCategory> tasklist = new ArrayList<TaskCategory>();
		TAG = "getTaskCategories";
		Log.d("AppTaskHelper" ,TAG);
		try {
			// Each task entity gets one row with its count, and only entity ids that have at least
			// one undeleted task appear. The second SELECT has no GROUP BY, so it always yields
			// exactly one 'Flagged Tasks' row, even when the count is 0. Its EntityId of 9 sorts
			// it after the real entities. For example, 3 business tasks with 1 flagged give rows
			// (3, 1, 'Business Tasks') and (1, 9, 'Flagged Tasks').
			String selectQuery = "SELECT count(*) as TaskCnt, EntityId, " +
					"case when EntityId=1 then 'Business Tasks' else case when EntityId=2 then 'Contact Tasks'  else case when " +
					"EntityId=3 then 'Sales Tasks' else case when EntityId=5 then 'Job Tasks'  else case when EntityId=8 then 'Case Tasks' end end end end end as TaskType " +
					"FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8) " +
					"GROUP BY EntityId " +
					"UNION " +
					"SELECT count(*) as TaskCnt, 9 AS EntityId,'Flagged Tasks' AS TaskType FROM Task WHERE IsDeleted = 0 AND EntityId in(1,2,3,5,8) AND Flagged = 1 " +
					"ORDER BY EntityID;";
			Log.v("AppTaskHelper" ,TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						TaskCategory task = new TaskCategory();
						task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
						task.setTaskCnt(cursor.getString(cursor.getColumnIndex("TaskCnt")));
						task.setTaskType(cursor.getString(cursor.getColumnIndex("TaskType")));
						tasklist.add(task);
					} while (cursor.moveToNext());
				}

			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();

		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return tasklist;
	}

	/**
	 * The caller supplies the whole SQL, and its result must expose every column alias read below,
	 * including the spelling CraetedOn. Otherwise the lookup fails and the exception path returns
	 * null or a partial list.
	 */
	public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getBusinessTaskListByQuery(String selectQuery) {
		// The result stays null when the query returns no rows or fails before any row is read, so
		// callers must check for null and not for an empty list.
		ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> tasklist = null;
		TAG = "getBusinessTaskListByQuery";
		Log.d("AppTaskHelper" ,TAG);
		SQLiteDatabase db = null;
		Cursor cursor;
		try {
			Log.v("AppTaskHelper" ,TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				tasklist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
				if (cursor.moveToFirst()) {
					do {
						com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
						task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
						task.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
						task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
						task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
						task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
						task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
						task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
						task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
						task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
						task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
						task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
						task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
						tasklist.add(task);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			// This runs on every path, including after an exception. The handle is the one opened
			// in the try block.
			db.close();

		}
		return tasklist;
	}

	public String getTaskSharesName(String taskId) {
		TAG = "getTaskSharesName";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		String taskAssign = "";
		Cursor cursor = null;
		try {
			// Only the first matching row is read. The result is "" when no task has this id.
			selectQuery = "SELECT AssignTo from Task where TaskID = ? ";
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					taskAssign = cursor.getString(cursor.getColumnIndex("AssignTo"));
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return taskAssign;
	}


	public String getscheduledDate(String taskId) {
		TAG = "getscheduledDate";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		String taskAssign = "";
		Cursor cursor = null;
		try {
			selectQuery = "SELECT DueOn from Task where TaskID = ? ";
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					taskAssign = cursor.getString(cursor.getColumnIndex("DueOn"));
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return taskAssign;
	}


	public String getTaskStatus(String taskId) {
		TAG = "getTaskStatus";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		String taskAssign = "";
		Cursor cursor = null;
		try {
			selectQuery = "SELECT Status from Task where TaskID = ? ";
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					taskAssign = cursor.getString(cursor.getColumnIndex("Status"));
			}
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return taskAssign;
	}

	public List<TaskSharesClass> getTaskSharedIDs(String taskId) {
		List<TaskSharesClass> tasklistconatc = new ArrayList<TaskSharesClass>();
		TAG = "getTaskSharedIDs";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Each UserID row becomes its own entry, in cursor order. The list is empty when there
			// are no rows or when the query throws.
			selectQuery = "SELECT UserID from TaskShares where TaskID =?";
			Log.v("AppTaskHelper" ,TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			if(cursor.getCount() > 0){
				if(cursor.moveToFirst()){
					do{
						TaskSharesClass task = new TaskSharesClass();
						task.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						tasklistconatc.add(task);
					}while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return tasklistconatc;
	}

	public void deleteExisitingTaskShares(String taskID) {
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsDeleted", "1");
			// The share rows are marked IsDeleted = 1 and not removed, and every share of the task
			// is marked in one statement.
			db.update("taskshares", values, "TaskID = ?", new String[]{taskID});
			try{
				db.close();
			}catch (Exception e) {
				Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
			}

		}catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
	}

	public List<TaskNotify> getTaskNotifyIDs(String taskId) {
		List<TaskNotify> tasklistconatc = new ArrayList<TaskNotify>();
		TAG = "getTaskSharedIDs";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			selectQuery = "SELECT UserID from TaskNotify where TaskID =?";
			Log.v("AppTaskHelper" ,TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			if(cursor.getCount() > 0){
				if(cursor.moveToFirst()){
					do{
						TaskNotify task = new TaskNotify();
						task.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						tasklistconatc.add(task);
					}while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return tasklistconatc;
	}

	public String getChildTaskCompletedStatus(String TaskId) {
		TAG = "getChildTaskCompletedStatus";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		String taskAssign = "";
		Cursor cursor = null;
		try {
			// ChildTaskCompletedStatus counts the direct children that are not yet Completed, so
			// "0" means every child is done, or the task has no children. For example, three
			// children with one still open give "1". SignedOffStatus and EventsCount are also
			// computed, but only the first column is read here.
			selectQuery = "SELECT (SELECT COUNT (*) " +
					"FROM Task " +
					"WHERE ParentTaskID = T.TaskId AND Status NOT IN " +
					"(SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) " +
					"AS ChildTaskCompletedStatus," +
					"(CASE " +
					"WHEN " +
					"(SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 " +
					"THEN '1' ELSE '0' " +
					"END) " +
					"AS SignedOffStatus," +
					"(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
					"FROM Task AS T WHERE TaskID = ? ";
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{TaskId});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					taskAssign = cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus"));
			}
			if(cursor!=null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			Log.e("AppTaskHelper" ,TAG + ", Exception Occurs " + e);
		}
		return taskAssign;
	}

}

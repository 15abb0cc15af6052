package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;

import java.util.ArrayList;

/**
 * Read helpers for the offline task tables. Each method opens its own database handle, maps cursor
 * rows into task classes and logs any failure rather than throwing it, so callers always get a
 * value back.
 */
public class AppTaskHelper extends DatabaseHelper {

    /**
     * This is shared by all instances and overwritten at the start of every method, so a log line
     * can carry another method's name when calls overlap.
     */
    public static String TAG = "";

    /**
     * The caller supplies the whole SQL text, and it runs with no bind arguments. Its result must
     * contain every column read below under these exact names; a missing name makes getColumnIndex
     * return -1, and the whole read fails into the catch.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineProjectTaskListByEntityIdByQuery(String selectQuery) {
        TAG = "getOfflineTaskListByQuery";
        Log.d("AppTaskHelper", TAG);

        ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> _TaskList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            // The getCount check and moveToFirst guard against the same thing. An empty result
            // returns an empty list, not null.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                            // One object is built per row, and rows keep the order the query
                            // returned them in.
                            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
                            task.setTaskId(c.getString(c.getColumnIndex("TaskId")));
                            task.setCraetedOn(c.getString(c.getColumnIndex("CraetedOn")));
                            task.setRecordName(c.getString(c.getColumnIndex("RecordName")));
                            task.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
                            task.setRecordId(c.getString(c.getColumnIndex("RecordID")));
                            task.setEntityId(c.getString(c.getColumnIndex("EntityId")));
                            task.setPriority(c.getString(c.getColumnIndex("Priority")));
                            task.setCommentCount(c.getString(c.getColumnIndex("CommentCount")));
                            task.setChildCount(c.getString(c.getColumnIndex("ChildCount")));
                            task.setStarIcon(c.getString(c.getColumnIndex("StarIcon")));
                            task.setTickIcon(c.getString(c.getColumnIndex("TickIcon")));
                            task.setParentTaskId(c.getString(c.getColumnIndex("ParentTaskId")));
                            task.setAssignedBy(c.getString(c.getColumnIndex("AssignedBy")));
                            task.setChildTaskCompletedStatus(c.getString(c.getColumnIndex("ChildTaskCompletedStatus")));
                            task.setEventsCount(c.getString(c.getColumnIndex("EventsCount")));
                            task.setFlagged(c.getString(c.getColumnIndex("Flagged")));
                            task.setSignedOffStatus(c.getString(c.getColumnIndex("SignedOffStatus")));
                            task.setStatusDescription(c.getString(c.getColumnIndex("StatusDescription")));
                            task.setStatusId(c.getString(c.getColumnIndex("StatusId")));
                            _TaskList.add(task);
                    } while (c.moveToNext());
                }
            }
            // Close is only reached when no exception is thrown, so a failure partway through
            // leaves the cursor open. The rows read before the failure are still returned.
            if (c != null)
                c.close();

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            // If getWritableDatabase itself fails, db is still null here and this line throws
            // NullPointerException out of finally.
            db.close();
        }
        return _TaskList;
    }

    /**
     * The result columns are read by position, not by name. Column 0 must be the count, column 1
     * the id and column 2 the name, so the caller's SELECT list has to keep that order. filterType
     * is copied onto every row so that callers can tell which filter built the row.
     */
    public ArrayList<TaskFilterClass> getOfflineTaskListBFilterTypeByQuery(String selectQuery, int filterType) {
        TAG = "getOfflineTaskListBFilterTypeByQuery";
        Log.d("AppTaskHelper", TAG);

        ArrayList<TaskFilterClass> _TaskList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        TaskFilterClass task = new  TaskFilterClass();
                        task.set_id(c.getString(1));
                        task.set_Name(c.getString(2));
                        task.setCount(c.getInt(0));
                        task.set_FilterId(filterType);
                        _TaskList.add(task);
                    } while (c.moveToNext());
                }
            }
            if (c != null)
                c.close();

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            db.close();
        }
        return _TaskList;
    }

    /**
     * Returns null when the query finds no rows or when it fails before the first row is read.
     * Only the first row is used, and it must use these column names. Note that ChildCount fills
     * the child-exists flag and Status fills the status text.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String selectTaskQuery) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);

        ViewTaskDetailClass task = null;
        SQLiteDatabase db = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectTaskQuery, null);
            if (c.getCount() > 0) {
                task = new ViewTaskDetailClass();
                if (c.moveToFirst()) {
                    task.setAssignedToId(c.getString(c.getColumnIndex("AssignedToId")));
                    task.setAssignedTovalue(c.getString(c.getColumnIndex("AssignedTovalue")));
                    task.setCategoryName(c.getString(c.getColumnIndex("CategoryName")));
                    task.setCraetedOn(c.getString(c.getColumnIndex("CraetedOn")));
                    task.setDueOn(c.getString(c.getColumnIndex("DueOn")));
                    task.setEntityId(c.getString(c.getColumnIndex("EntityID")));
                    task.setFlagged(c.getString(c.getColumnIndex("Flagged")));
                    task.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
                    task.setPriority(c.getString(c.getColumnIndex("Priority")));
                    task.setPriortiyName(c.getString(c.getColumnIndex("PriortiyName")));
                    task.setRecordId(c.getString(c.getColumnIndex("RecordID")));
                    task.setRecordName(c.getString(c.getColumnIndex("RecordName")));
                    task.setIsChildTaskExist(c.getString(c.getColumnIndex("ChildCount")));
                    task.setStatusText(c.getString(c.getColumnIndex("Status")));
                    task.setTaskDescription(c.getString(c.getColumnIndex("TaskDescription")));
                    task.setTaskID(c.getString(c.getColumnIndex("TaskID")));
                    task.setTaskShareName(c.getString(c.getColumnIndex("TaskShareName")));
                    task.setTaskShareUserId(c.getString(c.getColumnIndex("TaskShareUserId")));
                    task.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
                }
            }
            if (c != null)
                c.close();

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            // Unlike the list methods, a failing close is caught here. A null db still ends up in
            // this catch and is only logged.
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return task;
    }

    /**
     * Always returns an object, never null. Its fields stay unset when the task is not found or
     * the query fails. TAG here repeats the name of the view-detail method, so log lines from this
     * method appear under that name.
     */
    public TaskDetailClass getTaskSignDetails(String taskId) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);

        TaskDetailClass task = new TaskDetailClass();
        SQLiteDatabase db = null;
        try {
            // The subquery returns NULL for AssignToName when the assigned user is missing or has
            // DeletedFlag other than '0'. The task row itself is still returned.
            String selectTaskQuery = "select  T.AssignTo, (select FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' and UserID = T.AssignTo) as AssignToName, T.IsAssignedUserSignRequired,T.IsSharedUserSignRequired from Task as T where T.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectTaskQuery, new String[]{String.valueOf(taskId)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    task.setAssignedTo(c.getString(c.getColumnIndex("AssignTo")));
                    task.setIsAssignedUserSignRequired(c.getString(c.getColumnIndex("IsAssignedUserSignRequired")));
                    task.setIsSharedUserSignRequired(c.getString(c.getColumnIndex("IsSharedUserSignRequired")));
                    task.setAssignToName(c.getString(c.getColumnIndex("AssignToName")));
                }
            }
            if (c != null)
                c.close();

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return task;
    }

    /**
     * This version builds the detail from five separate queries. Each one has its own try block,
     * so a failure in a later one leaves the earlier fields filled. timeSheetQuery is not read.
     * None of these handles is closed here.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String selectTaskQuery, String taskId, String timeSheetQuery) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);

        // If the first query returns no row, task stays null. Every later block then throws
        // NullPointerException, logs it and moves on, and the method returns null.
        ViewTaskDetailClass task = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskQuery);
            Cursor c = this.getWritableDatabase().rawQuery(selectTaskQuery, null);
            if (c.getCount() > 0) {
                task = new ViewTaskDetailClass();
                if (c.moveToFirst()) {
                    task.setAssignedToId(c.getString(c.getColumnIndex("AssignedToId")));
                    task.setAssignedTovalue(c.getString(c.getColumnIndex("AssignedTovalue")));
                    task.setTaskID(c.getString(c.getColumnIndex("TaskID")));
                    task.setEntityId(c.getString(c.getColumnIndex("EntityID")));
                    task.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
                    task.setPriority(c.getString(c.getColumnIndex("Priority")));
                    task.setRecordId(c.getString(c.getColumnIndex("RecordID")));
                    task.setTaskDescription(c.getString(c.getColumnIndex("TaskDescription")));
                    task.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
                    task.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
                    task.setRecordName(c.getString(c.getColumnIndex("RecordName")));
                    task.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
                    task.setDueOn(c.getString(c.getColumnIndex("DueOn")));
                    task.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
                    task.setStatusText(c.getString(c.getColumnIndex("StatusText")));
                    task.setStatusId(c.getString(c.getColumnIndex("StatusId")));
                    task.setFlagged(c.getString(c.getColumnIndex("Flagged")));
                }
            }
            if (c != null)
                c.close();

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }

        try {
            // This query aggregates with no GROUP BY, so it always yields exactly one row. When
            // the task has no shares, both values are NULL.
            String selectTaskShareQuery = "SELECT GROUP_CONCAT(JS.UserId) AS TaskShareUserId, GROUP_CONCAT(US.FirstName || ' ' || US.SurName) AS TaskShareUserName FROM TaskShares AS JS INNER JOIN allusers AS US ON JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskShareQuery);
            Cursor c = this.getWritableDatabase().rawQuery(selectTaskShareQuery, new String[]{String.valueOf(taskId)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    task.setTaskShareUserId(c.getString(c.getColumnIndex("TaskShareUserId")));
                    task.setTaskShareName(c.getString(c.getColumnIndex("TaskShareUserName")));
                }
                // Because this close sits inside the count check and the catch, a cursor is left
                // open whenever the read throws. The same pattern is used in the blocks below.
                if (c != null)
                    c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // TimeSpent is summed as minutes and formatted as zero-padded "HH:MM Hours". For
            // example, 125 gives 125/60 = 2 and 125%60 = 5, which becomes "02:05 Hours". No rows
            // gives "00:00 Hours". Only tasks in a non-deleted 'Timed' or 'Billable' category
            // count toward the total.
            String selectTaskTimeSheetQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
            String[] timeSheetArgs = new String[]{String.valueOf(taskId)};
            // A top-level task also sums the time booked on its subtasks
            if (task.getParentTaskID() == null || task.getParentTaskID().equals("") || task.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")) {
                selectTaskTimeSheetQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                // The query above has two placeholders, and both are bound to the same task id.
                timeSheetArgs = new String[]{String.valueOf(taskId), String.valueOf(taskId)};
            }

            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskTimeSheetQuery);
            Cursor c = this.getWritableDatabase().rawQuery(selectTaskTimeSheetQuery, timeSheetArgs);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    task.setTotalTimeSpentHours(c.getString(c.getColumnIndex("TotalTimeSpent")));
                }
                if (c != null)
                    c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // The LEFT JOIN keeps category links whose category is deleted or missing. Because
            // GROUP_CONCAT skips NULLs, those links add nothing to the id list or the name list.
            String selectTaskCategoryQuery = "SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId, GROUP_CONCAT(TC.CategoryName) AS CategoryName FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 WHERE TCS.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskCategoryQuery);
            Cursor c = this.getWritableDatabase().rawQuery(selectTaskCategoryQuery, new String[]{String.valueOf(taskId)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    task.setTaskCategoryId(c.getString(c.getColumnIndex("TaskCategoryId")));
                    task.setCategoryName(c.getString(c.getColumnIndex("CategoryName")));
                }
                if (c != null)
                    c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // This yields "1" when at least one linked category is a non-deleted 'Timed' or
            // 'Billable' one, and "0" otherwise, including when the task has no category links at
            // all.
            String selectiIsBillableQuery = "SELECT (CASE WHEN IFNULL(GROUP_CONCAT(TC.CategoryName), '') <> '' THEN 1 ELSE 0 END) AS IsBillable FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable') WHERE TCS.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectiIsBillableQuery);
            Cursor c = this.getWritableDatabase().rawQuery(selectiIsBillableQuery, new String[]{String.valueOf(taskId)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    task.setIsBillable(c.getString(c.getColumnIndex("IsBillable")));
                }
                if (c != null)
                    c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        return task;
    }

}

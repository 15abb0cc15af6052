package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

/**
 * Data access for the task table. Each method opens its own database handle and closes it before
 * returning, so callers never hold a connection between calls.
 */
public class AppTaskHelper extends DatabaseHelper {

    // Name of the method currently running, used in log messages
    public static String TAG = "";

    /**
     * Reads every row of the task table into TaskClass objects, in the order SQLite returns them.
     * Returns null, not an empty list, when the table has no rows or the query throws, so callers
     * must check for null.
     */
    public ArrayList<TaskClass> getTaskList() {
        TAG = "getTaskList";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> result = null;
        SQLiteDatabase db = null;
        String selectQuery = "SELECT  * FROM task";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                // The list is created only once at least one row exists. This is why an empty
                // table yields null.
                result = new ArrayList<>();
                if (c.moveToFirst()) {
                    do {
                        String taskId = c.getString(c.getColumnIndex("TaskID"));
                        String recordId = c.getString(c.getColumnIndex("RecordID"));
                        String entityId = c.getString(c.getColumnIndex("EntityID"));
                        String taskTitle = c.getString(c.getColumnIndex("TaskTitle"));
                        String assignedOn = c.getString(c.getColumnIndex("AssignedOn"));
                        String assignTo = c.getString(c.getColumnIndex("AssignTo"));
                        String dueOn = c.getString(c.getColumnIndex("DueOn"));
                        String details = c.getString(c.getColumnIndex("Details"));
                        String parentId = c.getString(c.getColumnIndex("ParentTaskID"));
                        String isChildTaskExist = c.getString(c.getColumnIndex("IsChildTaskExist"));
                        String isTimeSheetExist = c.getString(c.getColumnIndex("IsTimeSheetExist"));
                        String completedOn = c.getString(c.getColumnIndex("CompletedOn"));
                        String timeSpent = c.getString(c.getColumnIndex("TimeSpent"));
                        String createdOn = c.getString(c.getColumnIndex("CreatedOn"));
                        String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                        String modifiedOn = c.getString(c.getColumnIndex("ModifiedOn"));
                        String modifiedBy = c.getString(c.getColumnIndex("ModifiedBy"));
                        String isDeleted = c.getString(c.getColumnIndex("IsDeleted"));
                        String priority = c.getString(c.getColumnIndex("Priority"));
                        String status = c.getString(c.getColumnIndex("Status"));
                        String flagged = c.getString(c.getColumnIndex("Flagged"));
                        String assignedBy = c.getString(c.getColumnIndex("AssignedBy"));
                        String assignedByDate = c.getString(c.getColumnIndex("AssignedByDate"));
                        String isRecurringParent = c.getString(c.getColumnIndex("IsRecurringParent"));
                        String recurringTaskId = c.getString(c.getColumnIndex("RecurringTaskID"));
                        String projectChatHistoryId = c.getString(c.getColumnIndex("ProjectChatHistoryID"));
                        String isAssignedUserSignRequired = c.getString(c.getColumnIndex("IsAssignedUserSignRequired"));
                        String isSharedUserSignRequired = c.getString(c.getColumnIndex("IsSharedUserSignRequired"));
                        String isGroupNotify = c.getString(c.getColumnIndex("IsGroupNotify"));
                        // The argument order must match the TaskClass constructor exactly. Every
                        // column is passed as a String, so numeric flags such as IsDeleted arrive
                        // as text like "1".
                        result.add(new TaskClass(taskId, recordId, entityId, taskTitle, assignedOn, assignTo,
                                dueOn, details, parentId, isChildTaskExist, isTimeSheetExist, completedOn,
                                timeSpent, createdOn, createdBy, modifiedOn, modifiedBy, isDeleted, priority,
                                status, flagged, assignedBy, assignedByDate, isRecurringParent, recurringTaskId,
                                projectChatHistoryId, isAssignedUserSignRequired, isSharedUserSignRequired,
                                isGroupNotify));
                    } while (c.moveToNext());
                }
            }
            // This check always passes, because rawQuery either returns a cursor or throws. If an
            // exception occurs before this point, the close is skipped.
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db stays null if getWritableDatabase throws. The resulting exception is caught
                // here and logged instead of escaping from finally.
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Returns only tasks whose TaskID appears in LocalNotification. Unlike getTaskList, the list
     * is created up front, so a query with no rows or a caught exception gives an empty list
     * rather than null.
     */
    public ArrayList<TaskClass> getTaskListByLocalNotification() {
        TAG = "getTaskListByLocalNotification";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> result = new ArrayList<>();
        SQLiteDatabase db = null;
        String selectQuery = "SELECT  * FROM task WHERE TaskID IN (SELECT TaskId FROM LocalNotification)";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            // Rows are read only when the count is positive. moveToFirst is checked again so the
            // loop never reads from an empty cursor.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String taskId = c.getString(c.getColumnIndex("TaskID"));
                        String recordId = c.getString(c.getColumnIndex("RecordID"));
                        String entityId = c.getString(c.getColumnIndex("EntityID"));
                        String taskTitle = c.getString(c.getColumnIndex("TaskTitle"));
                        String assignedOn = c.getString(c.getColumnIndex("AssignedOn"));
                        String assignTo = c.getString(c.getColumnIndex("AssignTo"));
                        String dueOn = c.getString(c.getColumnIndex("DueOn"));
                        String details = c.getString(c.getColumnIndex("Details"));
                        String parentId = c.getString(c.getColumnIndex("ParentTaskID"));
                        String isChildTaskExist = c.getString(c.getColumnIndex("IsChildTaskExist"));
                        String isTimeSheetExist = c.getString(c.getColumnIndex("IsTimeSheetExist"));
                        String completedOn = c.getString(c.getColumnIndex("CompletedOn"));
                        String timeSpent = c.getString(c.getColumnIndex("TimeSpent"));
                        String createdOn = c.getString(c.getColumnIndex("CreatedOn"));
                        String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                        String modifiedOn = c.getString(c.getColumnIndex("ModifiedOn"));
                        String modifiedBy = c.getString(c.getColumnIndex("ModifiedBy"));
                        String isDeleted = c.getString(c.getColumnIndex("IsDeleted"));
                        String priority = c.getString(c.getColumnIndex("Priority"));
                        String status = c.getString(c.getColumnIndex("Status"));
                        String flagged = c.getString(c.getColumnIndex("Flagged"));
                        String assignedBy = c.getString(c.getColumnIndex("AssignedBy"));
                        String assignedByDate = c.getString(c.getColumnIndex("AssignedByDate"));
                        String isRecurringParent = c.getString(c.getColumnIndex("IsRecurringParent"));
                        String recurringTaskId = c.getString(c.getColumnIndex("RecurringTaskID"));
                        String projectChatHistoryId = c.getString(c.getColumnIndex("ProjectChatHistoryID"));
                        String isAssignedUserSignRequired = c.getString(c.getColumnIndex("IsAssignedUserSignRequired"));
                        String isSharedUserSignRequired = c.getString(c.getColumnIndex("IsSharedUserSignRequired"));
                        String isGroupNotify = c.getString(c.getColumnIndex("IsGroupNotify"));
                        result.add(new TaskClass(taskId, recordId, entityId, taskTitle, assignedOn, assignTo,
                                dueOn, details, parentId, isChildTaskExist, isTimeSheetExist, completedOn,
                                timeSpent, createdOn, createdBy, modifiedOn, modifiedBy, isDeleted, priority,
                                status, flagged, assignedBy, assignedByDate, isRecurringParent, recurringTaskId,
                                projectChatHistoryId, isAssignedUserSignRequired, isSharedUserSignRequired,
                                isGroupNotify));
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Builds id and title pairs from every task for a spinner. Like getTaskList, it returns null
     * when there are no tasks or the query fails.
     */
    public ArrayList<CommonClass> getTaskListForSpinner() {
        TAG = "getTaskListForSpinner";
        Log.d("AppTaskHelper", TAG);
        ArrayList<CommonClass> result = null;
        SQLiteDatabase db = null;
        String selectQuery = "SELECT  * FROM task";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                result = new ArrayList<>();
                if (c.moveToFirst()) {
                    do {
                        String taskId = c.getString(c.getColumnIndex("TaskID"));
                        String taskTitle = c.getString(c.getColumnIndex("TaskTitle"));
                        result.add(new CommonClass(taskId, taskTitle));
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Returns true when at least one row has this TaskID. Any exception is logged and reported as
     * false, so "missing" and "read failed" look the same to the caller.
     */
    public boolean isTaskAvailable(String id) {
        TAG = "isTaskAvailable";
        Log.d("AppTaskHelper", TAG);
        boolean result = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        String selectQuery = "SELECT  * FROM task where TaskID = ?";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null". That text is bound as the
            // parameter, so the lookup matches nothing.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            if (c.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is closed in finally here, so it is released even when the count check
            // throws.
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Returns true only when the first row with this TaskID has IsTimeSheetExist equal to the
     * string "1". Other values, no matching row, or any exception give false.
     */
    public boolean isTimeSheetExist(String taskId) {
        TAG = "isTimeSheetExist";
        Log.d("AppTaskHelper", TAG);
        boolean result = false;
        Cursor c = null;
        SQLiteDatabase db = null;
        String selectQuery = "SELECT * FROM task where TaskID = ?";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            // Only the first matching row is read. Any later rows with the same TaskID are
            // ignored.
            if (c.getCount() > 0 && c.moveToFirst()) {
                String isTimeSheetExist = c.getString(c.getColumnIndex("IsTimeSheetExist"));
                // The comparison is on text, so a stored "1.0" or " 1" does not count as true.
                if (isTimeSheetExist.equals("1"))
                    result = true;
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Marks the task as having a timesheet and stamps who changed it and when. Returns the number
     * of rows updated, 0 when no row has this TaskID, or -1 when an exception is caught.
     */
    public long updateIsTimeSheetExist(String taskId, String timeOfTaskSync, String userId) {
        TAG = "updateIsTimeSheetExist";
        Log.d("AppTaskHelper", TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues newValues = new ContentValues();
            newValues.put("IsTimeSheetExist", "1");
            newValues.put("ModifiedOn", timeOfTaskSync);
            newValues.put("ModifiedBy", userId);
            String whereClause1 = "TaskID=?";
            // Every row with this TaskID is updated. If duplicate IDs exist, the result can exceed
            // 1.
            result = db.update("task", newValues, whereClause1, new String[]{String.valueOf(taskId)});
            // The close failure is logged separately so it cannot replace the update count already
            // stored in result.
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Overwrites a task row with the values from result1, matched on the id argument rather than
     * on result1's own TaskID. Returns rows affected, or -1 on exception.
     */
    public long updateTaskDetail(String id, TaskClass result1) {
        TAG = "updateTaskDetailLog";
        Log.d("AppTaskHelper", TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues newValues = new ContentValues();

            // TaskID is written too, so passing an id different from result1.getTaskId() re-keys
            // the matched row to the new TaskID.
            newValues.put("TaskID", result1.getTaskId());
            newValues.put("RecordID", result1.getRecordId());
            newValues.put("EntityID", result1.getEntityId());
            newValues.put("TaskTitle", result1.getTaskTitle());
            newValues.put("AssignedOn", result1.getAssignedOn());
            newValues.put("AssignTo", result1.getAssignTo());
            newValues.put("DueOn", result1.getDueOn());
            newValues.put("Details", result1.getDetails());
            newValues.put("ParentTaskID", result1.getParentTaskId());
            // Only these columns are written. IsChildTaskExist, IsTimeSheetExist, TimeSpent,
            // CreatedBy, IsDeleted, AssignedBy, AssignedByDate and the recurring and chat fields
            // keep their stored values.
            newValues.put("CompletedOn", result1.getCompletedOn());
            newValues.put("ModifiedOn", result1.getModifiedOn());
            newValues.put("ModifiedBy", result1.getModifiedBy());
            // CreatedOn is overwritten with result1's value on every update, not only at insert.
            newValues.put("CreatedOn", result1.getCreatedOn());
            newValues.put("Priority", result1.getPriority());
            newValues.put("Status", result1.getStatus());
            newValues.put("Flagged", result1.getFlagged());
            newValues.put("IsAssignedUserSignRequired", result1.getIsAssignedUserSignRequired());
            newValues.put("IsSharedUserSignRequired", result1.getIsSharedUserSignRequired());
            newValues.put("IsGroupNotify", result1.getIsGroupNotify());

            String whereClause1 = "TaskID=?";
            // If result1 is null, the getter calls above throw first. The exception is logged and
            // -1 is returned without touching the table.
            result = db.update("task", newValues, whereClause1, new String[]{String.valueOf(id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }
        return result;
    }
}

package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

/**
 * Reads and writes the "task" table. It also holds helpers for task shares, notifications,
 * categories and checklist signatures, so a bulk sync can clear a task's dependent rows before it
 * stores the task again.
 */
public class AppTaskHelper extends DatabaseHelper {
    public static final String MODULE = "AppTaskHelper";
    /**
     * This is static, so every instance shares it. Each public method overwrites it on entry, so
     * log lines from calls running at the same time can carry another method's name.
     */
    public static String TAG = "";

    AppTaskSharesHelper obj_tshare = null;
    AppTaskNotifyHelper obj_tnotify = null;
    AppTaskCategoriesHelper obj_tcat = null;
    AppChecklistSignaturesHelper obj_tSign = null;

    /**
     * The four dependent-table helpers are built here with the same context, so addTask_bulk can
     * use them without creating its own.
     */
    public AppTaskHelper(Context context) {

        super(context);
        obj_tshare = new AppTaskSharesHelper(context);
        obj_tnotify = new AppTaskNotifyHelper(context);
        obj_tcat = new AppTaskCategoriesHelper(context);
        obj_tSign = new AppChecklistSignaturesHelper(context);

    }

    /**
     * Plain insert for each task, with no transaction and no check for an existing row. If a
     * TaskID is already stored, insert returns -1 and the loop carries on with the next item.
     * ProjectChatHistoryID and IsGroupNotify are not written here, so those columns keep their
     * table defaults.
     */
    public void addTask(ArrayList<TaskClass> arrayList) {
        TAG = "addTaskList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < arrayList.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("TaskID", arrayList.get(i).getTaskId());
                values.put("RecordID", arrayList.get(i).getRecordId());
                values.put("EntityID", arrayList.get(i).getEntityId());
                values.put("TaskTitle", arrayList.get(i).getTaskTitle());
                values.put("AssignedOn", arrayList.get(i).getAssignedOn());
                values.put("AssignTo", arrayList.get(i).getAssignTo());
                values.put("DueOn", arrayList.get(i).getDueOn());
                values.put("Details", arrayList.get(i).getDetails());
                values.put("ParentTaskID", arrayList.get(i).getParentTaskId());
                values.put("IsChildTaskExist", arrayList.get(i).getIsCTaskExist());
                values.put("IsTimeSheetExist", arrayList.get(i).getIsTSheetExist());
                values.put("CompletedOn", arrayList.get(i).getCompletedOn());
                values.put("TimeSpent", arrayList.get(i).getTimeSpent());
                values.put("CreatedOn", arrayList.get(i).getCreatedOn());
                values.put("CreatedBy", arrayList.get(i).getCreatedBy());
                values.put("ModifiedOn", arrayList.get(i).getModifiedOn());
                values.put("ModifiedBy", arrayList.get(i).getModifiedBy());
                values.put("IsDeleted", arrayList.get(i).getIsDeleted());
                values.put("Priority", arrayList.get(i).getPriority());
                values.put("Status", arrayList.get(i).getStatus());
                values.put("Flagged", arrayList.get(i).getFlagged());
                values.put("AssignedBy", arrayList.get(i).getAssignedBy());
                values.put("AssignedByDate", arrayList.get(i).getAssignedByDate());
                values.put("IsRecurringParent", arrayList.get(i).getIsRecurringParent());
                values.put("RecurringTaskID", arrayList.get(i).getRecurringTaskID());
                values.put("IsAssignedUserSignRequired", arrayList.get(i).getIsAssignedUserSignRequired());
                values.put("IsSharedUserSignRequired", arrayList.get(i).getIsSharedUserSignRequired());
                // Each insert commits on its own. An exception part way through the list leaves
                // the earlier rows stored.
                db.insert("task", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here. The resulting exception is
                // caught and logged just below.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Sync path: clears each task's shares, notifications, categories and signatures, then upserts
     * all task rows in one transaction. The two timings logged are the preparation loop and the
     * upsert, in milliseconds.
     */
    public void addTask_bulk(ArrayList<TaskClass> arrayList) {
        TAG = "addTask_bulk:";
        long start = System.currentTimeMillis();
        // Sized to the list, so each index i holds exactly the values for arrayList.get(i). An
        // empty list gives an empty array, and bulkInsert then stores nothing.
        ContentValues[] mValues = new ContentValues[arrayList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < arrayList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("TaskID", arrayList.get(i).getTaskId());
                values.put("RecordID", arrayList.get(i).getRecordId());
                values.put("EntityID", arrayList.get(i).getEntityId());
                values.put("TaskTitle", arrayList.get(i).getTaskTitle());
                values.put("AssignedOn", arrayList.get(i).getAssignedOn());
                values.put("AssignTo", arrayList.get(i).getAssignTo());
                values.put("DueOn", arrayList.get(i).getDueOn());
                values.put("Details", arrayList.get(i).getDetails());
                values.put("ParentTaskID", arrayList.get(i).getParentTaskId());
                values.put("IsChildTaskExist", arrayList.get(i).getIsCTaskExist());
                values.put("IsTimeSheetExist", arrayList.get(i).getIsTSheetExist());
                values.put("CompletedOn", arrayList.get(i).getCompletedOn());
                values.put("TimeSpent", arrayList.get(i).getTimeSpent());
                values.put("CreatedOn", arrayList.get(i).getCreatedOn());
                values.put("CreatedBy", arrayList.get(i).getCreatedBy());
                values.put("ModifiedOn", arrayList.get(i).getModifiedOn());
                values.put("ModifiedBy", arrayList.get(i).getModifiedBy());
                values.put("IsDeleted", arrayList.get(i).getIsDeleted());
                values.put("Priority", arrayList.get(i).getPriority());
                values.put("Status", arrayList.get(i).getStatus());
                values.put("Flagged", arrayList.get(i).getFlagged());
                values.put("AssignedBy", arrayList.get(i).getAssignedBy());
                values.put("AssignedByDate", arrayList.get(i).getAssignedByDate());
                values.put("IsRecurringParent", arrayList.get(i).getIsRecurringParent());
                values.put("RecurringTaskID", arrayList.get(i).getRecurringTaskID());
                values.put("ProjectChatHistoryID", arrayList.get(i).getChatID());
                values.put("IsAssignedUserSignRequired", arrayList.get(i).getIsAssignedUserSignRequired());
                values.put("IsSharedUserSignRequired", arrayList.get(i).getIsSharedUserSignRequired());
                values.put("IsGroupNotify", arrayList.get(i).getIsGroupNotify());
                mValues[i] = values;
                // These deletes run right away, each outside the bulkInsert transaction. If the
                // upsert fails later, the dependent rows stay removed. A null task id throws here;
                // the exception is caught below, and no task rows are written.
                obj_tshare.deleteTaskShares(arrayList.get(i).getTaskId());
                obj_tnotify.deleteTaskNotify(arrayList.get(i).getTaskId());
                obj_tcat.deleteTaskCategories(arrayList.get(i).getTaskId());
                // Signatures are looked up by the lowercased task id, while the other three
                // helpers get the id exactly as given.
                obj_tSign.deleteChecklistSignatures(arrayList.get(i).getTaskId().toLowerCase());
            }
            long end = System.currentTimeMillis() - start;
            Log.d(MODULE, TAG + "-" + end);

            start = System.currentTimeMillis();
            bulkInsert(mValues);
            end = System.currentTimeMillis() - start;
            Log.d(MODULE, TAG + "-" + end);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upsert keyed on TaskID, all in one transaction. The return value counts only newly inserted
     * rows; updated rows are not counted. For example, 5 values where 3 ids already exist returns
     * 2.
     */
    public int bulkInsert(ContentValues[] values) {
        String TABLE = "task";
        String primaryKey = "TaskID";
        SQLiteDatabase db = this.getWritableDatabase();
        int returnCount = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // update the existing row; insert only when no row matched
                int rows = db.update(TABLE, value, primaryKey+"=?",
                        new String[]{value.getAsString(primaryKey)});
                // insert returns the new row id, or -1 on failure, so only a positive result is
                // counted.
                if (rows == 0) {
                    if (db.insert(TABLE, null, value) > 0)
                        returnCount++;
                }
            }
            // Only reached if every row went through. An SQLException skips it, so endTransaction
            // rolls back every row in this call. Any other exception type is not caught here and
            // reaches the caller after the rollback.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return returnCount;
    }

    /**
     * Inserts one task. Unlike the list version, it also writes ProjectChatHistoryID and
     * IsGroupNotify. An existing TaskID makes the insert return -1 without an exception.
     */
    public void addTask(TaskClass tc) {
        TAG = "addTask";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TaskID", tc.getTaskId());
            values.put("RecordID", tc.getRecordId());
            values.put("EntityID", tc.getEntityId());
            values.put("TaskTitle", tc.getTaskTitle());
            values.put("AssignedOn", tc.getAssignedOn());
            values.put("AssignTo", tc.getAssignTo());
            values.put("DueOn", tc.getDueOn());
            values.put("Details", tc.getDetails());
            values.put("ParentTaskID", tc.getParentTaskId());
            values.put("IsChildTaskExist", tc.getIsCTaskExist());
            values.put("IsTimeSheetExist", tc.getIsTSheetExist());
            values.put("CompletedOn", tc.getCompletedOn());
            values.put("TimeSpent", tc.getTimeSpent());
            values.put("CreatedOn", tc.getCreatedOn());
            values.put("CreatedBy", tc.getCreatedBy());
            values.put("ModifiedOn", tc.getModifiedOn());
            values.put("ModifiedBy", tc.getModifiedBy());
            values.put("IsDeleted", tc.getIsDeleted());
            values.put("Priority", tc.getPriority());
            values.put("Status", tc.getStatus());
            values.put("Flagged", tc.getFlagged());
            values.put("AssignedBy", tc.getAssignedBy());
            values.put("AssignedByDate", tc.getAssignedByDate());
            values.put("ProjectChatHistoryID", tc.getChatID());
            values.put("IsRecurringParent", tc.getIsRecurringParent());
            values.put("RecurringTaskID", tc.getRecurringTaskID());
            values.put("IsAssignedUserSignRequired", tc.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired", tc.getIsSharedUserSignRequired());
            values.put("IsGroupNotify", tc.getIsGroupNotify());
            Log.i("getChatID" , " " + tc.getChatID());
            db.insert("task", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns null when no row has this TaskID, or when any exception occurs. A null TaskId is
     * bound as the text "null" by String.valueOf.
     */
    public TaskClass getTask(String TaskId) {
        TAG = "getTask";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        TaskClass tc = null;
        try {
            String selectQuery = "SELECT  * FROM task where TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
            // If more than one row matched, each pass replaces tc, so the last row read is the one
            // returned.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String RecordID = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String EntityID = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String TaskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String AssignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String AssignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String DueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String Details = cursor.getString(cursor.getColumnIndex("Details"));
                        String ParentTaskID = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String IsChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String IsTimeSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String CompletedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String TimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String CreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String ModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String IsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String Priority = cursor.getString(cursor.getColumnIndex("Priority"));
                        String Status = cursor.getString(cursor.getColumnIndex("Status"));
                        String Flagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String AssignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String AssignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        String IsRecurringParent = cursor.getString(cursor.getColumnIndex("IsRecurringParent"));
                        String RecurringTaskID = cursor.getString(cursor.getColumnIndex("RecurringTaskID"));
                        // The column order read here must match the TaskClass constructor's
                        // parameter order below, because every field is passed by position.
                        String ProjectChatHistoryID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        String IsAssignedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        String IsSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        String IsGroupNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                        tc = new TaskClass(TaskID, RecordID, EntityID, TaskTitle, AssignedOn, AssignTo, DueOn, Details, ParentTaskID, IsChildTaskExist, IsTimeSheetExist,
                                CompletedOn, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy, IsDeleted, Priority, Status, Flagged, AssignedBy, AssignedByDate, IsRecurringParent, RecurringTaskID, ProjectChatHistoryID, IsAssignedUserSignRequired, IsSharedUserSignRequired, IsGroupNotify);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor and database are closed only on the normal path. The outer catch below
            // only logs.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        }
        return tc;
    }



}

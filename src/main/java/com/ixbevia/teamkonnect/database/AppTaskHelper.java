/*
 * Stores and reads tasks in the local SQLite database. Tasks are inserted from the database
 * TaskClass, upserted in bulk, patched column by column, and read back into several view and
 * detail objects, often from SQL strings the caller builds. Most methods open the database with
 * getWritableDatabase, log under the static TAG they first overwrite, and catch and log failures,
 * so a failure usually yields null, an empty value, -1 or a partly filled object instead of an
 * exception. addTask_bulk is the only path that uses the four child-table helpers: for each
 * incoming task it clears that task's shares, notify rows, categories and checklist signatures,
 * then passes every row to bulkInsert, which updates by TaskID and inserts the rest in one
 * transaction. The detail readers chain many single-row queries and fill one result object step by
 * step, so one step can fail while the others still fill their fields.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import java.util.List;

/**
 * Description : This is the database helper class for the Task / ToDo
 */
public class AppTaskHelper extends DatabaseHelper {
    /**
     * Fixed log tag that the insert methods and getTask pass as the first Log argument; most other
     * methods pass the literal "AppTaskHelper" instead, and bulkInsert logs under TAG.
     */
    public static final String MODULE = "AppTaskHelper";
    /**
     * Static and mutable. Each method overwrites it with its own label on entry, and every
     * instance and thread shares it, so a log line carries the label of whichever method set it
     * last. bulkInsert and deleteExisitingTaskShares never set it and log under the previous
     * value.
     */
    public static String TAG = "";

    /**
     * Helpers for the task's child tables, built once per AppTaskHelper in the constructor. Only
     * addTask_bulk uses them, to clear a task's share rows before the task row is rewritten.
     */
    AppTaskSharesHelper obj_tshare = null;
    /**
     * Clears the task's notify rows in addTask_bulk, keyed by the task id exactly as received.
     */
    AppTaskNotifyHelper obj_tnotify = null;
    /**
     * Clears the task's category links in addTask_bulk, so categories sent with the batch can be
     * stored again without duplicates from earlier syncs.
     */
    AppTaskCategoriesHelper obj_tcat = null;
    /**
     * Checklist signature helper; unlike the other three it receives the task id lower-cased in
     * addTask_bulk.
     */
    AppChecklistSignaturesHelper obj_tSign = null;

    /**
     * Passes the context to the superclass and builds all four child-table helpers with the same
     * context, so they exist before any method of this class runs.
     */
    public AppTaskHelper(Context context) {

        super(context);
        obj_tshare = new AppTaskSharesHelper(context);
        obj_tnotify = new AppTaskNotifyHelper(context);
        obj_tcat = new AppTaskCategoriesHelper(context);
        obj_tSign = new AppChecklistSignaturesHelper(context);

    }

    /**
     * Inserts each task of the list as a new row, one insert call per element and no transaction
     * around them. This variant does not write ProjectChatHistoryID or IsGroupNotify, so those
     * columns are left out of each row. An empty list opens and closes the database and writes
     * nothing; a null list throws on size(), and the catch logs it.
     */
    public void addTask(ArrayList<TaskClass> arrayList) {
        TAG = "addTaskList";
        Log.d(MODULE, TAG);

        // Starts as null so the finally block knows whether a database was ever opened. If
        // getWritableDatabase throws, the close call in the finally throws as well, and the inner
        // catch logs it.
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < arrayList.size(); i++) {
                ContentValues values = new ContentValues();

                // Column names are string literals here and in every reader below; renaming a
                // column means changing every literal that names it in this class.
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
                // insert reports a rejected row by returning -1 instead of throwing, and the
                // result is ignored, so a failed row is skipped and the loop goes on. An exception
                // from a getter or the database ends the loop instead, and the rows already
                // inserted stay, because no transaction wraps them.
                db.insert("task", null, values);
            }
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
     * Upserts a batch of tasks. It builds one ContentValues per task, clears that task's child
     * rows through the four helpers, then hands the whole array to bulkInsert. Unlike
     * addTask(ArrayList), it also writes ProjectChatHistoryID and IsGroupNotify, so both insert
     * paths must be kept in step when a column is added.
     */
    public void addTask_bulk(ArrayList<TaskClass> arrayList) {
        TAG = "addTask_bulk:";
        // Start time of the first measurement, which covers building the values and the child-row
        // deletes. It is reset before bulkInsert so that call is timed on its own.
        long start = System.currentTimeMillis();
        // Sized to the list up front and filled by index, so it holds one entry per task before
        // bulkInsert runs. If the loop stops early, the exception jumps to the catch and
        // bulkInsert is never reached, so no task of the batch is upserted.
        ContentValues[] mValues = new ContentValues[arrayList.size()];
        SQLiteDatabase db = null;
        try {
            // The finally block closes this handle after bulkInsert has finished, and bulkInsert
            // makes its own call to getWritableDatabase.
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
                // Child rows are removed one task at a time while the loop runs, before bulkInsert
                // starts its transaction and outside it. A rollback of the task rows later does
                // not bring these rows back.
                obj_tshare.deleteTaskShares(arrayList.get(i).getTaskId());
                obj_tnotify.deleteTaskNotify(arrayList.get(i).getTaskId());
                obj_tcat.deleteTaskCategories(arrayList.get(i).getTaskId());
                // Only the checklist signature helper gets the id lower-cased. A null task id
                // throws here, which skips bulkInsert for the whole batch.
                obj_tSign.deleteChecklistSignatures(arrayList.get(i).getTaskId().toLowerCase());
            }
            // Elapsed milliseconds for the preparation phase, logged with the TAG label. The
            // second log below reports the upsert time alone.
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
     * Writes each ContentValues to the task table inside one transaction. It updates by TaskID
     * first and inserts only when the update matched no row. It returns how many rows were
     * inserted; updated rows are not counted, so for three values of which two already exist it
     * returns 1. An empty array commits an empty transaction and returns 0.
     */
    public int bulkInsert(ContentValues[] values) {
        String TABLE = "task";
        // The key column used in the update's WHERE clause; every ContentValues passed in must
        // carry it, or the update has no id to bind.
        String primaryKey = "TaskID";
        SQLiteDatabase db = this.getWritableDatabase();
        int returnCount = 0;
        // Everything up to setTransactionSuccessful is one unit. endTransaction in the finally
        // commits only when that flag was set, so an SQLException midway rolls back every update
        // and insert of this call.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // update the existing row; insert only when no row matched
                int rows = db.update(TABLE, value, primaryKey+"=?",
                        new String[]{value.getAsString(primaryKey)});
                // update returns the number of matched rows. Zero means no task with this TaskID
                // exists yet, so the values are inserted as a new row.
                if (rows == 0) {
                    // insert returns the new row id, or -1 on failure, so only a positive id
                    // counts as inserted.
                    if (db.insert(TABLE, null, value) > 0)
                        returnCount++;
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only SQLException is caught here. Other runtime exceptions still pass through the
            // finally, which ends the transaction without commit so everything rolls back, and
            // then reach the caller.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return returnCount;
    }

    /**
     * Inserts a single task with a plain insert and no update fallback, writing the same columns
     * as addTask_bulk, ProjectChatHistoryID and IsGroupNotify included.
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
            // A rejected insert returns -1 instead of throwing, and the result is discarded, so
            // the caller cannot tell whether the row was stored.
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
     * Loads one task row by TaskID into a database TaskClass, or returns null when no row matches
     * or a read fails. Every column is read by name. A column the table lacks makes getColumnIndex
     * return -1 and getString throw, the catch logs it, and null comes back because tc is assigned
     * only at the end of an iteration.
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
            // String.valueOf turns a null id into the text "null", so a null argument looks up a
            // task with that literal id instead of failing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The loop keeps only the last row read, so if several rows share the TaskID
                    // the returned task is the last one the cursor yields.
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
                        String ProjectChatHistoryID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                        String IsAssignedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        String IsSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        String IsGroupNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                        tc = new TaskClass(TaskID, RecordID, EntityID, TaskTitle, AssignedOn, AssignTo, DueOn, Details, ParentTaskID, IsChildTaskExist, IsTimeSheetExist,
                                CompletedOn, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy, IsDeleted, Priority, Status, Flagged, AssignedBy, AssignedByDate, IsRecurringParent, RecurringTaskID, ProjectChatHistoryID, IsAssignedUserSignRequired, IsSharedUserSignRequired, IsGroupNotify);
                    } while (cursor.moveToNext());
                }
            }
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

    /**
     * Reads every task row, deleted ones included since IsDeleted is not filtered, into database
     * TaskClass objects. It returns null, not an empty list, when the table is empty or the query
     * fails, so callers must check for null before iterating.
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
                // The list is created only after a row is found, which is what makes an empty
                // table return null.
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
     * Returns the tasks whose TaskID appears in the LocalNotification table. Unlike getTaskList,
     * the list exists from the start, so no match or a failure gives an empty list, never null.
     */
    public ArrayList<TaskClass> getTaskListByLocalNotification() {
        TAG = "getTaskListByLocalNotification";
        Log.d("AppTaskHelper", TAG);
        ArrayList<TaskClass> result = new ArrayList<>();
        SQLiteDatabase db = null;
        // IN with a subquery returns each task row at most once, even when LocalNotification holds
        // several rows for the same TaskId.
        String selectQuery = "SELECT  * FROM task WHERE TaskID IN (SELECT TaskId FROM LocalNotification)";
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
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
     * Builds id and title pairs from every task row, deleted or not. Like getTaskList, it returns
     * null when the table has no rows or the query fails.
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
                        // CommonClass receives the id first and the title second; only these two
                        // columns are read from the full row.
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
     * True when at least one task row has this TaskID, deleted rows included since IsDeleted is
     * not checked. Any failure returns false, the same as an absent task.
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
            // String.valueOf makes a null id the text "null". The cursor is closed in the finally
            // block, so it is released whether the query succeeds or throws.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            if (c.getCount() > 0) {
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
     * True only when the task's IsTimeSheetExist column reads exactly "1". No row, any other
     * value, or a NULL value all give false; a NULL makes the equals call throw, and the catch
     * leaves result false.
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
            // moveToFirst is checked together with the count so the column read happens only on a
            // positioned cursor.
            if (c.getCount() > 0 && c.moveToFirst()) {
                String isTimeSheetExist = c.getString(c.getColumnIndex("IsTimeSheetExist"));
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
     * Marks a task as having timesheet entries by setting IsTimeSheetExist to "1" and stamping
     * ModifiedOn and ModifiedBy with the given sync time and user. Returns the number of updated
     * rows: 0 when no task has the id, -1 when the update could not run.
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
            result = db.update("task", newValues, whereClause1, new String[]{String.valueOf(taskId)});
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
     * Overwrites the editable columns of the row whose TaskID equals id with values from result1.
     * IsChildTaskExist, IsTimeSheetExist, TimeSpent, CreatedBy, IsDeleted, AssignedBy,
     * AssignedByDate, IsRecurringParent, RecurringTaskID and ProjectChatHistoryID are not in the
     * values, so they keep their stored contents.
     */
    public long updateTaskDetail(String id, TaskClass result1) {
        TAG = "updateTaskDetailLog";
        Log.d("AppTaskHelper", TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues newValues = new ContentValues();

            // TaskID is written too. If result1 carries a different id than the id argument, the
            // row's key becomes result1's id and later lookups by the old id find nothing.
            newValues.put("TaskID", result1.getTaskId());
            newValues.put("RecordID", result1.getRecordId());
            newValues.put("EntityID", result1.getEntityId());
            newValues.put("TaskTitle", result1.getTaskTitle());
            newValues.put("AssignedOn", result1.getAssignedOn());
            newValues.put("AssignTo", result1.getAssignTo());
            newValues.put("DueOn", result1.getDueOn());
            newValues.put("Details", result1.getDetails());
            newValues.put("ParentTaskID", result1.getParentTaskId());
            newValues.put("CompletedOn", result1.getCompletedOn());
            newValues.put("ModifiedOn", result1.getModifiedOn());
            newValues.put("ModifiedBy", result1.getModifiedBy());
            newValues.put("CreatedOn", result1.getCreatedOn());
            newValues.put("Priority", result1.getPriority());
            newValues.put("Status", result1.getStatus());
            newValues.put("Flagged", result1.getFlagged());
            newValues.put("IsAssignedUserSignRequired", result1.getIsAssignedUserSignRequired());
            newValues.put("IsSharedUserSignRequired", result1.getIsSharedUserSignRequired());
            newValues.put("IsGroupNotify", result1.getIsGroupNotify());

            String whereClause1 = "TaskID=?";
            // Returns rows matched: 0 when id is absent, -1 if opening or updating threw before
            // this assignment.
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

  // Update Sync Task Checklist Data by task id
  public long updateSpChecklistTaskDetail(String taskId, TaskClass taskclass) {
    // Writes only the identifying, text, date and status columns of a synced checklist task;
    // assignment, due date, priority, flag and signature columns stay as stored. The row is found
    // by the taskId argument while TaskID itself is replaced by taskclass's id. Returns rows
    // updated, or -1 on failure.
    TAG = "updateSpChecklistTaskDetailgetCompletedOn";
    Log.d("AppTaskHelper", TAG + "taskclass.getIsDeleted(" + taskclass.getCompletedOn());
    long numRowsAffected = -1;
    try {

      SQLiteDatabase db = this.getWritableDatabase();

      ContentValues values = new ContentValues();
      values.put("TaskID", taskclass.getTaskId());
      values.put("RecordID", taskclass.getRecordId());
      values.put("EntityID", taskclass.getEntityId());
      values.put("TaskTitle", taskclass.getTaskTitle());
      values.put("Details", taskclass.getDetails());
      values.put("ParentTaskID", taskclass.getParentTaskId());
      values.put("CompletedOn", taskclass.getCompletedOn());
      values.put("ModifiedOn", taskclass.getModifiedOn());
      values.put("ModifiedBy", taskclass.getModifiedBy());
      values.put("CreatedOn", taskclass.getCreatedOn());
      values.put("Status", taskclass.getStatus());
      // taskId is passed to the where clause as is, and the update matches the id exactly as
      // stored, without case folding.
      numRowsAffected = db.update("task", values, "TaskID=?", new String[]{taskId});
      try {
        db.close();
      } catch (Exception e) {
        Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
    }
    return numRowsAffected;
  }


  //get Bulk Task
  public ArrayList<TaskClass> getTaskListByQuery(String strQuery) {

    // Runs a caller-built SQL string and maps each row into the full database TaskClass, reading
    // all twenty-nine task columns by name. The query must return every one of them, as a select
    // of all columns from the task table does. It returns null when no row comes back or the query
    // fails.
    TAG = "getTaskListByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<TaskClass> objectlist = null;
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
        // Created only once a row exists, so callers receive null rather than an empty list for no
        // matches.
        objectlist = new ArrayList<TaskClass>();
        if (cursor.moveToFirst()) {
          do {

            String mTaskId = cursor.getString(cursor.getColumnIndex("TaskID"));
            String mRecordId = cursor.getString(cursor.getColumnIndex("RecordID"));
            String mEntityId = cursor.getString(cursor.getColumnIndex("EntityID"));
            String mTaskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
            String mAssignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
            String mAssignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
            String mDueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
            String MDetails = cursor.getString(cursor.getColumnIndex("Details"));
            String mParentTaskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
            String mIsChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
            String mIsTimeSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
            String mCompletedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
            String mTimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
            String mCreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
            String mCreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
            String mModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
            String mModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
            String mIsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
            String mPriority = cursor.getString(cursor.getColumnIndex("Priority"));
            String mStatus = cursor.getString(cursor.getColumnIndex("Status"));
            String mFlagged = cursor.getString(cursor.getColumnIndex("Flagged"));
            String mAssignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
            String mAssignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
            String mIsRecurringParent = cursor.getString(cursor.getColumnIndex("IsRecurringParent"));
            String mRecurringTaskId = cursor.getString(cursor.getColumnIndex("RecurringTaskID"));
            String mProjectChatHistoryId = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
            String mIsAssignedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
            String mIsSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
            String mIsGroupNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

            objectlist.add(new TaskClass(mTaskId, mRecordId, mEntityId, mTaskTitle, mAssignedOn, mAssignTo,
              mDueOn, MDetails, mParentTaskId, mIsChildTaskExist, mIsTimeSheetExist,
              mCompletedOn, mTimeSpent, mCreatedOn, mCreatedBy, mModifiedOn,
              mModifiedBy, mIsDeleted, mPriority, mStatus, mFlagged, mAssignedBy, mAssignedByDate,
              mIsRecurringParent, mRecurringTaskId, mProjectChatHistoryId,
              mIsAssignedUserSignRequired, mIsSharedUserSignRequired, mIsGroupNotify
            ));
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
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
    return objectlist;
  }

  /**
   * Maps rows of a caller-built list query into the view TaskClass from the classes package, not
   * the database TaskClass imported above. The query must alias its columns to the names read
   * here, such as TaskId, CraetedOn, RecordName, StarIcon, TickIcon and StatusId. An alias the
   * query lacks throws on the first row, leaving the list empty. The result is never null.
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery(String strQuery) {

    TAG = "getOfflineTaskListByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            // The view class is filled through setters, one per aliased column. CraetedOn is the
            // spelling both the alias and the setter use, so the caller's query must use it too.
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
            task.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
            task.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
            task.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
            task.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
            task.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
            task.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
            task.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
            task.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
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
    return objectlist;
  }

  /**
   * Same mapping as getOfflineTaskListByQuery plus ChecklistCount, so the caller's query must also
   * return that column. It logs under the same TAG label as that method.
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineNewTaskListByQuery(String strQuery) {

    TAG = "getOfflineTaskListByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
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
            task.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
            task.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
            task.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
            task.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
            task.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
            task.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
            task.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
            task.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
            task.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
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
    return objectlist;
  }

  /**
   * Narrower mapping of twelve fields. The task's CraetedOn is filled from an AssignedOn column
   * and RecordId from a RecordID alias, so a query written for the other list readers does not fit
   * here unchanged.
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery_TMgr(String strQuery) {

    TAG = "getOfflineTaskListByQuery_TMgr";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
            task.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
            task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
            task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
            task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
            task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
            task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
            task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
            task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
            task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
            task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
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
    return objectlist;
  }

  /**
   * Builds a list of view TaskClass objects from the caller's query; an empty list is returned
   * when nothing matches or the query fails. It reads the same fields as
   * getOfflineNewTaskListByQuery except EntityIcon, and it takes ParentTaskId and RecordID
   * aliases.
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> IsRecordAvailable(String strQuery) {

    TAG = "getOfflineTaskListByEntityIdByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      // For a 2,500-character query the loop below runs for i = 0, 1 and 2 and logs characters 0
      // to 999, 1000 to 1999 and 2000 to 2499. A length that is an exact multiple of 1000 ends
      // with one empty chunk.
      int maxLogSize = 1000;

      // Log the query in chunks of maxLogSize characters
      for (int i = 0; i <= strQuery.length() / maxLogSize; i++) {
        int start = i * maxLogSize;
        int end = (i + 1) * maxLogSize;
        end = end > strQuery.length() ? strQuery.length() : end;
        Log.v(TAG, strQuery.substring(start, end));
      }
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      // The row count is logged before mapping, so the log shows how many rows the query returned
      // even if mapping a row fails.
      Log.v("AppTaskHelper", TAG + " selectQuery count " + cursor.getCount());
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
            task.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
            task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
            task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
            task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
            task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
            task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
            task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
            task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
            task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
            task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
            task.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
            task.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
            task.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
            task.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
            task.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
            task.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
            task.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
            task.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      e.printStackTrace();
    } finally {
      db.close();
    }
    return objectlist;
  }

    /**
     * Maps the caller's query into view TaskClass objects with nineteen fields: the set
     * IsRecordAvailable reads, without ChecklistCount. It logs under the getOfflineTaskListByQuery
     * label and returns an empty list when nothing matches.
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
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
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
     * Reads rows by position, not by name: column 0 must be an integer count, column 1 an id and
     * column 2 a display name, in that order. Every row is tagged with the same filterType. A row
     * (4, "abc", "High") with filterType 2 gives count 4, id "abc", name "High" and filter id 2.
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
     * Fills one ViewTaskDetailClass from the first row of a caller-built detail query and ignores
     * any further rows. It returns null when no row comes back. The query must provide aliases
     * such as AssignedToId, AssignedTovalue, PriortiyName, ChildCount, TaskShareName and
     * TaskShareUserId.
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
                // The object is created only when a row exists; this is what turns an empty result
                // into a null return.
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
                    // This setter receives the query's ChildCount column, not an IsChildTaskExist
                    // column.
                    task.setIsChildTaskExist(c.getString(c.getColumnIndex("ChildCount")));
                    // setStatusText receives whatever the query returns under the Status alias.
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
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return task;
    }

    /**
     * Always returns a TaskDetailClass, whose fields stay unset when the task is absent or the
     * query fails. It reads the task's assignee id, both sign-required flags and the assignee's
     * full name. It logs under the getOfflineTaskViewDetailByQuery label.
     */
    public TaskDetailClass getTaskSignDetails(String taskId) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);

        TaskDetailClass task = new TaskDetailClass();
        SQLiteDatabase db = null;
        try {
            // The scalar subquery gives AssignToName NULL when no allusers row with DeletedFlag
            // '0' matches the assignee, and also when either name part is NULL, because
            // concatenating NULL yields NULL. If several users match, the first row found is used.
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
     * Builds a task detail from five queries in sequence. The caller's task query creates the
     * object; then shares, total time, categories and a billable flag are read by taskId and set
     * on it. Each step has its own try, so a failing query leaves only its fields unset. If the
     * first query returns no row, task stays null, each later step throws when it touches it, and
     * null is returned.
     */
    public ViewTaskDetailClass getOfflineTaskViewDetailByQuery(String selectTaskQuery, String taskId, String timeSheetQuery) {
        TAG = "getOfflineTaskViewDetailByQuery";
        Log.d("AppTaskHelper", TAG);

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
                    // The creation date is filled from the AssignedOn column and the priority name
                    // from PriorityText, so the caller's query must expose those aliases, unlike
                    // the single-argument overload.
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
            // Without GROUP BY this aggregate always returns one row, holding NULLs when the task
            // has no live shares. A user whose first name or surname is NULL produces a NULL name,
            // which GROUP_CONCAT skips, so the name list can be shorter than the id list.
            String selectTaskShareQuery = "SELECT GROUP_CONCAT(JS.UserId) AS TaskShareUserId, GROUP_CONCAT(US.FirstName || ' ' || US.SurName) AS TaskShareUserName FROM TaskShares AS JS INNER JOIN allusers AS US ON JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.TaskId = ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectTaskShareQuery);
            Cursor c = this.getWritableDatabase().rawQuery(selectTaskShareQuery, new String[]{String.valueOf(taskId)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    task.setTaskShareUserId(c.getString(c.getColumnIndex("TaskShareUserId")));
                    task.setTaskShareName(c.getString(c.getColumnIndex("TaskShareUserName")));
                }
                if (c != null)
                    c.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        }

        try {
            // Sums TimeSpent over the task's undeleted timesheet rows, but only when the task has
            // a live 'Timed' or 'Billable' category, and formats the sum with integer division. A
            // sum of 135 gives 135/60 = 2, padded to "02", and 135 % 60 = 15, so "02:15 Hours". No
            // rows give "00:00 Hours". Values above 9 are not padded, so 605 gives "10:05 Hours".
            String selectTaskTimeSheetQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
            // Starts with the one argument the subtask form binds; it is replaced below when the
            // wider query needs the id twice.
            String[] timeSheetArgs = new String[]{String.valueOf(taskId)};
            // A top-level task also sums the time booked on its subtasks
            if (task.getParentTaskID() == null || task.getParentTaskID().equals("") || task.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")) {
                // The wider query sums the timesheets of the task itself and of every undeleted
                // task whose ParentTaskID is this id, each still gated by its own Timed or
                // Billable category. Both placeholders take the task id, so timeSheetArgs grows to
                // two entries.
                selectTaskTimeSheetQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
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
            // The LEFT JOIN keeps links whose category is deleted or absent, but their TC columns
            // come back NULL and GROUP_CONCAT skips them, so only live category ids and names
            // appear, as comma-separated text.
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
            // IsBillable is 1 when at least one of the task's categories is a live 'Timed' or
            // 'Billable' category, else 0. With no matching category every joined name is NULL,
            // GROUP_CONCAT yields NULL, IFNULL turns it into '', and the CASE gives 0; a task with
            // no category links gets 0 the same way.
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


    /**
     Task Edit details from Offline
     */

    public TaskDetailClass getOfflineTaskEditDetailByQuery(String selectQuery) {
        // Maps the first row of a caller-built edit query into a TaskDetailClass, or returns null
        // when the query returns no row. StatusId goes to setStatus and TaskDescription to
        // setDetails, so the query must supply those aliases alongside TaskCategoryId,
        // TaskShareUserId, CreatedBy and IsGroupNotify.
        TAG = "getOfflineTaskEditDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        TaskDetailClass rtrnValue = null;
        SQLiteDatabase db = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                // Created only after a row is found; further rows after the first are never read.
                rtrnValue = new TaskDetailClass();
                if (cursor.moveToFirst()) {

                    rtrnValue.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    rtrnValue.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));
                    rtrnValue.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                    rtrnValue.setCraetedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    rtrnValue.setDueOn(cursor.getString(cursor.getColumnIndex("DueOn")));
                    rtrnValue.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                    rtrnValue.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                    rtrnValue.setParentTaskID(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
                    rtrnValue.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                    rtrnValue.setPriortiyName(cursor.getString(cursor.getColumnIndex("PriortiyName")));
                    rtrnValue.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                    rtrnValue.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                    rtrnValue.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                    rtrnValue.setStatus(cursor.getString(cursor.getColumnIndex("StatusId")));
                    rtrnValue.setDetails(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    rtrnValue.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                    rtrnValue.setTaskShareUserId(cursor.getString(cursor.getColumnIndex("TaskShareUserId")));
                    rtrnValue.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                    rtrnValue.setIsGroupNotify(cursor.getString(cursor.getColumnIndex("IsGroupNotify")));


                }
            }
            if (cursor != null) {
                cursor.close();
            }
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
        return rtrnValue;
    }


    /**
     Offline Parent Task List
     */
    public ArrayList<CommonClass> getOfflineParenTaskListByQuery(String selectQuery) {
        // Collects id and name pairs from a caller query that returns TaskID and ParentTaskName
        // columns. The list is returned empty, never null, when nothing matches or the query
        // fails.
        TAG = "getOfflineParenTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        ArrayList<CommonClass> rtrnValue = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass item = new CommonClass();
                        item.setObjectId(cursor.getString(cursor.getColumnIndex("TaskID")));
                        item.setObjName(cursor.getString(cursor.getColumnIndex("ParentTaskName")));
                        rtrnValue.add(item);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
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
        return rtrnValue;
    }

    /**
     * Checks whether the task is flagged as having child tasks.
     */
    public boolean getIsChildTaskExistValue(String TaskID){
        // True only for the text "1". An absent row, any other value, or NULL returns false; a
        // NULL makes the equals call throw, and the catch leaves the result false.
        TAG = "getIsChildTaskExistValue";

        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        boolean rtrnValue = false;
        try {

            String selectQuery = "SELECT IsChildTaskExist FROM Task WHERE TaskID=?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null TaskID is bound as the text "null" through String.valueOf.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    if (cursor.getString(cursor.getColumnIndex("IsChildTaskExist")).equals("1")) {
                        rtrnValue = true;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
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
        return rtrnValue;
    }

    /**
     Updates the IsChildTaskExist flag of a task
     */

    public void updateIsChildTaskExists(String taskID, String ModifiedOn, int IsChildTaskExist) {
        // ModifiedBy is taken from AppUtils.G_USERID, not from an argument, so that global must
        // hold the current user before this runs. The int flag is concatenated into the SQL while
        // ModifiedOn, the user id and taskID are bound. The log label reads updateTask.
        TAG = "updateTask";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "UPDATE Task SET IsChildTaskExist=" + IsChildTaskExist + ", ModifiedOn = ?, " +
                    "ModifiedBy=? where TaskID= ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ModifiedOn),
                    String.valueOf(AppUtils.G_USERID), String.valueOf(taskID)});
            // rawQuery is lazy; reading the count runs the statement
            cursor.getCount();

        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Counts the child tasks of a parent task.
     */

    public int getChildCount(String TaskID) {
        // Counts every task row whose ParentTaskID equals the argument, with no IsDeleted or
        // status filter. COUNT without GROUP BY always returns one row, so a task without children
        // gives 0. The log label reuses getIsChildTaskExistValue.
        TAG = "getIsChildTaskExistValue";

        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        int rtrnValue = 0;
        try {

            String query2 = "SELECT COUNT(*) AS ChildCount FROM Task WHERE ParentTaskID =?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + query2);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query2, new String[]{String.valueOf(TaskID)});


            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    rtrnValue = cursor.getInt(cursor.getColumnIndex("ChildCount"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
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
        return rtrnValue;
    }

	/**
	 * Assembles the edit view of a task in steps. An entity-specific query picks the record table
	 * by entityId; then categories, shares, notify users and groups, checklist membership,
	 * signature state, total time and the latest timesheet event are read and set on one
	 * TaskDetailClass. Each step catches its own failure, so the object comes back with unset
	 * fields where a step found nothing or failed. An entityId other than "5", "1", "2", "16",
	 * "20" or "8" skips the base query.
	 */
	public TaskDetailClass getEditTaskDetailClass(String taskID, String entityId){
		Cursor c;
		String selectQuery = "";

		TAG= "getEditTaskDetailClass";
		Log.d("AppTaskHelper",TAG);

		// Created up front and returned in every case, so callers get an object even when the task
		// is not found.
		TaskDetailClass taskDetail = new TaskDetailClass();

		// taskID is bound as a query argument instead of being pasted into the SQL
		String[] taskArgs = new String[]{String.valueOf(taskID)};

		// The branches differ only in the joined record table and the column used as RecordName;
		// here the Job table supplies JobTitle. entityId is concatenated into the SQL, but inside
		// this branch it can only be "5". Because of the INNER JOIN, a task whose record is absent
		// from that table returns no row and the base fields stay unset.
		if(entityId.equals("5")){
			try {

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
				// T.TaskId = ? COLLATE NOCASE compares the bound id without regard to letter case,
				// so an id in a different case still finds the task.
				c = db.rawQuery(selectQuery, taskArgs);

				if(c.getCount()>0){
					if (c.moveToFirst()) {
						taskDetail.setAssignedTo(c.getString(c.getColumnIndex("AssignedToId")));
						taskDetail.setCompletedOn(c.getString(c.getColumnIndex("CompletedOn")));
						// The creation date slot is filled from AssignedOn, not CreatedOn; every
						// branch does the same.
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
		}else if(entityId.equals("1")){
			try {

				// The Company table supplies CompanyName as RecordName for entity "1".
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

				// The Contact table supplies RecordName as first name, a space and surname; if
				// either part is NULL the whole RecordName is NULL.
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

				// The ProjectDetails table supplies ProjectName as RecordName for entity "16";
				// this branch joins without AS but the aliases are the same.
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

				// The ChecklistAsset table supplies CLAssetName as RecordName, joined on
				// CLAssetID.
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

				// The CaseDetails table supplies CaseTitle as RecordName, joined on CaseID.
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
			// Without GROUP BY the aggregate returns one row. The LEFT JOIN leaves ids of deleted
			// categories NULL and GROUP_CONCAT drops them, so the value is a comma list of live
			// category ids, or NULL.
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
			// Non-deleted share user ids as one comma-separated string; NULL when the task has no
			// live shares, matched case-insensitively on TaskId.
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
		// From here on the log label is TaskNotifyToUserId, including the checklist, signature and
		// time queries that follow.
		TAG= "TaskNotifyToUserId";
		try {
			// User ids and group ids are concatenated separately, and GROUP_CONCAT skips NULLs. A
			// notify row with only a group id adds nothing to the user list and the reverse, so
			// the two lists need not line up position by position.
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
			// Any live ChecklistEntry row marks the task as a checklist task; only the first row's
			// checklist and entry ids are kept.
			selectQuery = "SELECT "
					+ "CheckListID,CheckListEntryID "
					+ "FROM ChecklistEntry "
					+ " WHERE TaskID = ? COLLATE NOCASE AND IsDeleted = 0;";

			Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, taskArgs);

			if(c.getCount()>0){
				// Set before the first row is read, so the flag holds even if the column reads
				// below throw.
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
				taskDetail.setIsChecklistTask("0");
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
		}

		// The signature and checklist-name queries run only for checklist tasks; for other tasks
		// those fields keep their defaults.
		if(taskDetail.getIsChecklistTask().equals("1")){

			try {
				// All live signature rows of the task, whatever their sign type and whether or not
				// an image is stored.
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
				// Users with sign type '3' whose SignatureImageUrl is neither NULL nor empty;
				// these ids go to setIsSignedSignIds.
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
				// Same rule for sign type '2', whose ids go to setIsSignedSharedIds.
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
				// The assignee id from the base query is bound as the second argument;
				// String.valueOf turns a null assignee into the text "null". Any live signature
				// row for that user, signed or not, sets IsAssignSigned to "1".
				selectQuery = "SELECT  * FROM CheckListSignatures where TaskID = ?  "
						+ "and UserID = ? and  IsDeleted = 0";

				Log.v("AppTaskHelper", TAG+" selectQuery "+ selectQuery);

				SQLiteDatabase db = this.getWritableDatabase();
				c = db.rawQuery(selectQuery, new String[]{taskArgs[0], String.valueOf(taskDetail.getAssignedTo())});

				if(c.getCount()>0){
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
				// taskArgs supplies one value, and both ?1 placeholders read it.
				c = db.rawQuery(selectQuery, taskArgs);

				// IsShareSigned is "1" when at least one live share of the task belongs to a user
				// who also has a live signature row for it, whatever that row's image state.
				if(c.getCount()>0){
					taskDetail.setIsShareSigned("1");
				}else{
					taskDetail.setIsShareSigned("0");
				}
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG+", Exception Occurs "+e);
			}

			try {
				// The inner select is a scalar subquery, so when the task has several live
				// checklist entries only the first one found decides which checklist name is read.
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
			// For a subtask the total counts only 'Timed' categories, while the top-level query
			// below also accepts 'Billable'. Both format the minute sum the same way: a sum of 75
			// gives 75/60 = 1, padded to "01", and 75 % 60 = 15, so "01:15 Hours".
			selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || "
					+ "(CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent "
					+ "FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories "
					+ "WHERE TaskID = ? COLLATE NOCASE   AND CategoryID IN "
					+ "(SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed')))";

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
			// Picks one timesheet event. In SQLite, bare columns next to a single max() aggregate
			// come from the row holding the maximum, here the row whose ModifiedOn characters 6 to
			// 18 compare highest as text. Rows whose ModifiedBy has no allusers match are dropped
			// by the INNER JOIN. With no rows the aggregate still returns one row of NULLs, so the
			// event fields are set to null.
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


	/**
	 * Checks if is parent task completed.
	 *
	 * @param taskId the task id
	 * @return true, if is parent task completed
	 */
	public boolean isParentTaskCompleted(String taskId) {
		// True when the given task's Status links to a TaskStatus row whose text matches
		// 'Completed' under LIKE, which ignores ASCII letter case. The task id is also compared
		// with LIKE, so '%' or '_' inside it act as wildcards. The log label reuses
		// isTaskAvailable.
		TAG = "isTaskAvailable";
		Log.d("AppTaskHelper" ,TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean taskAvailable = false;
		try {
			String selectQuery = "SELECT * FROM Task AS T INNER JOIN TaskStatus AS ST ON T.status = ST.Id where ST.TaskStatus like 'Completed' AND T.TaskID like  ? COLLATE NOCASE ";
			Log.v("AppTaskHelper" ,TAG+ " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{taskId});
			int count = cursor.getCount();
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

	/**
	 * Sets Status, on every row whose ParentTaskID equals the argument, to the fixed status id
	 * written into the statement, deleted children included; ModifiedOn and ModifiedBy stay as
	 * they were. Logs under the updateTask label.
	 */
	public void updateChildTask(String parentTaskID) {
		TAG = "updateTask";
		Log.d("AppTaskHelper" ,TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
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

	/**
	 * Sets status, completion time and modification stamp of one task. It returns the number of
	 * rows updated: 0 for an unknown id, -1 on failure. A null completedOn stores NULL in
	 * CompletedOn.
	 */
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

	/**
	 * Looks up the ID of the TaskStatus row whose text equals the given name. It returns "" when
	 * none matches and the first row's ID when several do.
	 */
	public String getCompletedStatusId(String comletedstatus) {
		TAG = "getCompletedStatusId";
		String selectQuery;
		String id = "";
		Log.d("AppTaskHelper" ,TAG);
		Cursor cursor = null;
		try {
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

	/**
	 * Returns the task's Status value: "" when the task is absent or the read fails, null when the
	 * column itself is NULL.
	 */
	public String getTaskStatusId(String taskID) {
		TAG = "getTaskStatusId";
		String selectQuery;
		String statusID = "";
		Log.d("AppTaskHelper" ,TAG);
		Cursor cursor = null;
		try {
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

	/**
	 * Builds a task-count summary. There is one row per EntityId among 1, 2, 3, 5 and 8 that has
	 * undeleted tasks, labelled by the CASE, plus one 'Flagged Tasks' row under the constant
	 * EntityId 9. Example: four undeleted tasks with EntityId 5, two of them flagged, and no
	 * others give (5, 4, 'Job Tasks') and (9, 2, 'Flagged Tasks'), ordered by EntityId. The
	 * flagged row appears even with a count of 0.
	 */
	public ArrayList<TaskCategory> getTaskCategories() {
		ArrayList<TaskCategory> tasklist = new ArrayList<TaskCategory>();
		TAG = "getTaskCategories";
		Log.d("AppTaskHelper" ,TAG);
		try {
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
						// TaskCnt and EntityId are read as strings, so callers receive text such
						// as "4" and "9".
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
	 * Same twelve-field mapping as getOfflineTaskListByQuery_TMgr, but it reads CraetedOn and
	 * RecordId aliases.
	 */
	public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getBusinessTaskListByQuery(String selectQuery) {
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
				// Created only when a row exists, so an empty result is null here but an empty
				// list in most of the other offline list readers.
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
			db.close();

		}
		return tasklist;
	}

	/**
	 * Returns the task's AssignTo value, not share names: "" when the task is absent or the read
	 * fails, null when AssignTo is NULL.
	 */
	public String getTaskSharesName(String taskId) {
		TAG = "getTaskSharesName";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		String taskAssign = "";
		Cursor cursor = null;
		try {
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


	/**
	 * Returns the task's DueOn text: "" when the task is absent or the read fails, null when DueOn
	 * is NULL.
	 */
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


	/**
	 * Same lookup as getTaskStatusId, returning the raw Status column of the task.
	 */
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

	/**
	 * Lists every TaskShares user of the task. Soft-deleted shares are included, since IsDeleted
	 * is not filtered. The list is empty when there are no rows or the read fails.
	 */
	public List<TaskSharesClass> getTaskSharedIDs(String taskId) {
		List<TaskSharesClass> tasklistconatc = new ArrayList<TaskSharesClass>();
		TAG = "getTaskSharedIDs";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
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

	/**
	 * Soft-deletes all shares of the task by setting IsDeleted to "1". The rows stay in the table,
	 * and readers that filter on IsDeleted = 0 stop seeing them. The number of affected rows is
	 * not returned.
	 */
	public void deleteExisitingTaskShares(String taskID) {
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsDeleted", "1");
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

	/**
	 * Same as getTaskSharedIDs but against TaskNotify, reading only UserID. Rows whose UserID is
	 * NULL come back as entries with a null user id, and soft-deleted rows are included. The log
	 * label reuses getTaskSharedIDs.
	 */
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

	/**
	 * Returns, as text, how many child tasks of this task have a Status outside the 'Completed'
	 * status ids; "0" means every child is completed or there are none. A child whose Status is
	 * NULL is not counted when a 'Completed' status exists, because NULL NOT IN a non-empty list
	 * is not true.
	 */
	public String getChildTaskCompletedStatus(String TaskId) {
		TAG = "getChildTaskCompletedStatus";
		Log.d("AppTaskHelper" ,TAG);
		String selectQuery;
		SQLiteDatabase db = null;
		String taskAssign = "";
		Cursor cursor = null;
		try {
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


    /**
     * Get the number of time sheet entries of a task that are not signed off
     */
    public String getSignedOffStatus(String TaskId) {

        // The value returned is EventsCount, the number of undeleted timesheet rows of this task
        // whose WorkSignOffStatus is NULL, 0 or empty, as text. "" comes back only when the task
        // row is absent or the query fails.
        TAG = "getSignedOffStatus";
        Log.d("AppTaskHelper", TAG);
        String SignedOffCount = "";

        try {


            String selectQuery = "SELECT (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount" +
                    " FROM Task AS T " +
                    "WHERE TaskID = ? ";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{TaskId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    SignedOffCount = cursor.getString(cursor
                            .getColumnIndex("EventsCount"));

                }
            }
            if (cursor != null)
                cursor.close();
            db.close();
        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        return SignedOffCount;
    }

    /**
     * Get Status Text by passing TaskStatusId
     */
    public String getTaskStatusText(String TaskStatusId) {

        // Maps a TaskStatus ID to its text; "" when the id is unknown or the read fails.
        TAG = "getTaskStatusText";
        Log.d("AppTaskHelper", TAG);
        String TaskStatusName = "";

        try {

            String selectQuery = "SELECT TaskStatus FROM TaskStatus " +
                    "WHERE ID = ?";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{TaskStatusId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    TaskStatusName = cursor.getString(cursor
                            .getColumnIndex("TaskStatus"));

                }
            }
            if (cursor != null)
                cursor.close();
            db.close();
        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        return TaskStatusName;
    }

    /**
     * Counts undeleted tasks linked to the given ProjectChatHistoryID. COUNT always yields one
     * row, so an unknown id gives 0, and a failed query also leaves 0.
     */
    public int getTaskCountByChatId(String historyWallId) {
        TAG = "getTaskCountByChatId";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        int taskCount = 0;

        try {

            String selectQuery = "select count(TaskId) as taskcount from Task WHERE ProjectChatHistoryID =? AND IsDeleted=0";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{historyWallId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    taskCount = cursor.getInt(cursor
                            .getColumnIndex("taskcount"));
                }
            }
            if (cursor != null)
                cursor.close();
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
        return taskCount;
    }

    /**
     * Builds one list item for a single task. It runs a union of four entity-specific selects and
     * filters the combined result by TaskId. Each branch joins the task to its record table and
     * computes icon labels, comment and child counts, and sign-off state. The TaskClass returned
     * is never null; its fields stay null when no branch holds that task.
     */
    public com.ixbevia.teamkonnect.classes.TaskClass getOfflineTaskListItemByQuery(String TaskId) {

        TAG = "getOfflineTaskListItemByQuery";
        Log.d("AppTaskHelper", TAG);
        com.ixbevia.teamkonnect.classes.TaskClass TaskData = new com.ixbevia.teamkonnect.classes.TaskClass();
        SQLiteDatabase db = null;


        try {


            // EntityIcon is a fixed label per branch: 'Contact Icon' for EntityId 2, 'Business
            // Icon' for 1, 'Job Icon' for 5 and 'Property Icon' for 11, which also joins Company
            // for its RecordName. StarIcon follows the priority text (High red, Low blue, Medium
            // orange, anything else 'Nothing'). TickIcon follows the status text, and any other
            // status shows 'Gray Tick'. Tasks of other entities never appear.
            String selectQuery = "SELECT * FROM (SELECT 'Contact Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID," +
                    "T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    " TP.Priority AS Priority,IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                    "(IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END)) as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, " +
                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "FROM Task AS T " +
                    "INNER JOIN Contact AS J ON J.ContactID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId )" +
                    " AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  " +
                    "WHERE T.EntityId = 2 " +
                    "UNION " +
                    "SELECT 'Business Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, J.CompanyName as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T " +
                    "INNER JOIN Company AS J ON J.CompanyID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 1 " +
                    "UNION " +
                    "SELECT 'Job Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId,T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority,IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, J.JobTitle as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T " +
                    "INNER JOIN Job AS J ON J.JobId = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 5 " +
                    "UNION " +
                    "SELECT 'Property Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, J.CompanyName as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T " +
                    "INNER JOIN Company AS J ON J.CompanyID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  " +
                    "WHERE T.EntityId = 11) AS ResultTasks " +
                    "WHERE (ResultTasks.TaskId = ?) ";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{TaskId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    TaskData.setTaskId(cursor
                            .getString(cursor.getColumnIndex("TaskId")));
                    TaskData.setCraetedOn(cursor
                            .getString(cursor.getColumnIndex("CraetedOn")));
                    TaskData.setRecordName(cursor
                            .getString(cursor
                                    .getColumnIndex("RecordName")));
                    TaskData.setTaskTitle(cursor
                            .getString(cursor
                                    .getColumnIndex("TaskTitle")));
                    TaskData.setRecordId(cursor
                            .getString(cursor.getColumnIndex("RecordID")));
                    TaskData.setEntityId(cursor
                            .getString(cursor.getColumnIndex("EntityId")));
                    TaskData.setPriority(cursor
                            .getString(cursor.getColumnIndex("Priority")));
                    // CommentCount counts HistoryWall rows whose RecordId equals the task id. The
                    // LEFT JOIN to Task inside that subquery keeps every wall row, and IFNULL
                    // gives 0 for tasks without comments.
                    TaskData.setCommentCount(cursor
                            .getString(cursor.getColumnIndex("CommentCount")));
                    // ChildCount comes from a self-join grouped by ParentTaskID. Each child adds 1
                    // when it has no children of its own and otherwise adds its own child count. A
                    // task with two children, one of which has three children, gets 1 + 3 = 4; a
                    // task with none has no CT row and IFNULL gives 0.
                    TaskData.setChildCount(cursor
                            .getString(cursor.getColumnIndex("ChildCount")));
                    TaskData.setStarIcon(cursor
                            .getString(cursor
                                    .getColumnIndex("StarIcon")));
                    TaskData.setTickIcon(cursor
                            .getString(cursor
                                    .getColumnIndex("TickIcon")));
                    // IFNULL in the query replaces a NULL ParentTaskID with the all-zero id
                    // string, so this field is not null for a found task; StatusId is filled the
                    // same way.
                    TaskData.setParentTaskId(cursor
                            .getString(cursor.getColumnIndex("ParentTaskId")));
                    TaskData.setAssignedBy(cursor
                            .getString(cursor.getColumnIndex("AssignedBy")));
                    TaskData.setChildTaskCompletedStatus(cursor
                            .getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                    TaskData.setEntityIcon(cursor
                            .getString(cursor
                                    .getColumnIndex("EntityIcon")));
                    // EventsCount counts the undeleted timesheet rows of the task whose
                    // WorkSignOffStatus is NULL, 0 or empty.
                    TaskData.setEventsCount(cursor
                            .getString(cursor.getColumnIndex("EventsCount")));
                    TaskData.setFlagged(cursor
                            .getString(cursor.getColumnIndex("Flagged")));
                    // "1" when that count is zero, else "0"; a task with no timesheet rows at all
                    // is therefore "1".
                    TaskData.setSignedOffStatus(cursor
                            .getString(cursor.getColumnIndex("SignedOffStatus")));
                    TaskData.setStatusDescription(cursor
                            .getString(cursor
                                    .getColumnIndex("StatusDescription")));
                    TaskData.setStatusId(cursor
                            .getString(cursor.getColumnIndex("StatusId")));

                    Log.d("AppTaskHelper", TAG + ", Task Occurs " + cursor.getString(cursor.getColumnIndex("TaskId")));
                }
            }
            if (cursor != null)
                cursor.close();


        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            db.close();
        }

        return TaskData;
    }

	/**
	 * Runs a caller-built count query and returns the integer in its taskcount column from the
	 * first row, so the query must alias its count as taskcount. No row or a failed read returns
	 * 0, so a failure cannot be told apart from a zero count.
	 */
	public int CheckConstrainToEditTask(String query) {
		TAG = "CheckConstrainToEditTask";
		Log.d("AppTaskHelper", TAG);
		SQLiteDatabase database = null;
		int count = 0;
		String selectQuery = query;
		try {

			Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
			database = this.getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				count = cursor.getInt(cursor
						.getColumnIndex("taskcount"));
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			}
		}

		return count;
	}

	/*
	 * Verifies whether the given task has any checklist entries that are not deleted.
	 */
	public boolean isChecklistTask(String taskId) {
		// Returns false on any failure, the same as for a task with no live entries. The count is
		// logged before it is tested.
		TAG = "isChecklistTask";
		Log.d("AppTaskHelper", TAG);
		SQLiteDatabase database = null;
		boolean flag = false;
		Cursor cursor = null;
		try {
			String checkListQuery = "SELECT  * FROM ChecklistEntry where TaskID = ? AND IsDeleted = '0'";
			database = this.getWritableDatabase();
			cursor = database.rawQuery(checkListQuery, new String[] { String.valueOf(taskId) });
			Log.v("AppTaskHelper",
					TAG + " selectQueryCount " + checkListQuery + " count  "
							+ cursor.getCount());
			if (cursor.getCount() > 0) {
				flag = true;
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null) {
				if (cursor != null) {
					cursor.close();
				}
			}
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			}
		}

		return flag;
	}

	/*
	 * Returns the TaskID of the first row of the given query.
	 */
	public String getTaskIdFromChat(String query) {
		// The caller's query must return a TaskID column. Only the first row is read, so the
		// query's ordering decides which id is returned when several match. Returns "" when
		// nothing matches or the read fails, and logs under the getTaskId label.
		TAG = "getTaskId";
		Log.d("AppTaskHelper", TAG);
		SQLiteDatabase database = null;
		String taskId = "";
		try {
			String selectQuery = query;
			Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
			database = this.getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				taskId = cursor.getString(cursor
						.getColumnIndex("TaskID"));
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			}
		}

		return taskId;
	}

	/* Runs the given query and maps each row to a task */

	public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByEntityIdByQuery(String query) {
		// Reads the same twenty fields as IsRecordAvailable, ChecklistCount included, with
		// RecordID and ParentTaskId aliases. It always returns a list, empty when nothing matches
		// or the query fails.
		TAG = "getOfflineTaskListByEntityIdByQuery";
		Log.d("AppTaskHelper", TAG);
		ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> taskList = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
		SQLiteDatabase database = null;

		// Declared outside the loop but replaced with a new object for every row, so each list
		// element is a distinct instance.
		com.ixbevia.teamkonnect.classes.TaskClass taskClass = null;
		// Same chunked logging as IsRecordAvailable: a 1,500-character query is logged as two
		// lines of 1,000 and 500 characters.
		int log_length = 1000;
		try {
			// Log the query in chunks so long queries are not truncated
			for (int i = 0; i <= query.length() / log_length; i++) {
				int start = i * log_length;
				int end = (i + 1) * log_length;
				end = end > query.length() ? query.length() : end;
				Log.v(TAG, query.substring(start, end));
			}

			String selectQuery = query;
			Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
			database = this.getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				Log.v("AppTaskHelper", TAG + " selectQuery count "
						+ cursor.getCount());
				if (cursor.moveToFirst()) {
					do {
						taskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
						taskClass.setTaskId(cursor.getString(cursor
								.getColumnIndex("TaskId")));
						taskClass.setCraetedOn(cursor.getString(cursor
								.getColumnIndex("CraetedOn")));
						taskClass.setRecordName(cursor.getString(cursor
								.getColumnIndex("RecordName")));
						taskClass.setTaskTitle(cursor.getString(cursor
								.getColumnIndex("TaskTitle")));
						taskClass.setRecordId(cursor.getString(cursor
								.getColumnIndex("RecordID")));
						taskClass.setEntityId(cursor.getString(cursor
								.getColumnIndex("EntityId")));
						taskClass.setPriority(cursor.getString(cursor
								.getColumnIndex("Priority")));
						taskClass.setCommentCount(cursor.getString(cursor
								.getColumnIndex("CommentCount")));
						taskClass.setChildCount(cursor.getString(cursor
								.getColumnIndex("ChildCount")));
						taskClass.setStarIcon(cursor.getString(cursor
								.getColumnIndex("StarIcon")));
						taskClass.setTickIcon(cursor.getString(cursor
								.getColumnIndex("TickIcon")));
						taskClass.setParentTaskId(cursor.getString(cursor
								.getColumnIndex("ParentTaskId")));
						taskClass.setAssignedBy(cursor.getString(cursor
								.getColumnIndex("AssignedBy")));
						taskClass
								.setChildTaskCompletedStatus(cursor
										.getString(cursor
												.getColumnIndex("ChildTaskCompletedStatus")));
						taskClass.setEventsCount(cursor.getString(cursor
								.getColumnIndex("EventsCount")));
						taskClass.setFlagged(cursor.getString(cursor
								.getColumnIndex("Flagged")));
						taskClass.setSignedOffStatus(cursor.getString(cursor
								.getColumnIndex("SignedOffStatus")));
						taskClass.setStatusDescription(cursor
								.getString(cursor
										.getColumnIndex("StatusDescription")));
						taskClass.setStatusId(cursor.getString(cursor
								.getColumnIndex("StatusId")));
						taskClass.setChecklistCount(cursor.getString(cursor
								.getColumnIndex("ChecklistCount")));
						taskList.add(taskClass);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			database.close();
		}
		return taskList;
	}



}

/*
 * Stores TaskClass records in a local SQLite table named UpdateTask and reads them back as
 * TaskClass objects. Insert methods copy getter values into named columns. Update methods rewrite
 * rows matched by TaskID, and two raw UPDATE statements set a single flag column each. The readers
 * pull every column by name. The two list readers also turn "Date(millis)" text into GMT
 * "yyyy-MM-dd HH:mm:ss" strings and fill blank creator fields from the separate task table through
 * getCreatedOnByTaskId. Each method opens the writable database itself and logs under the shared
 * static TAG. Exceptions raised during the database work are caught and logged, so callers learn
 * of failure only through the return value.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each method gets its connection from getWritableDatabase, inherited through DatabaseHelper, and
 * closes it again before returning on the normal path.
 */
public class AppUpdateTaskHelper extends DatabaseHelper {
    /**
     * Each method overwrites this with its own label before logging. Because the field is static,
     * the label seen in any log line is the one set by the most recent call on any instance.
     */
    public static String TAG = "";
    /**
     * Constant log tag passed as the first argument to every Log call here.
     */
    public static final String MODULE = "AppUpdateTaskHelper";

    public AppUpdateTaskHelper(Context ctxt) {
        super(ctxt);
    }

    /**
     * Inserts one UpdateTask row per list element, in list order, using a single opened database.
     * It writes 25 columns and leaves out ProjectChatHistoryID and IsGroupNotify, which the
     * single-task insert does write. Insert results are ignored. An exception midway stops the
     * loop, and rows already inserted stay in the table. An empty list opens and closes the
     * database without inserting anything. A null list fails at size() and is only logged.
     */
    public void addUpdateTask(ArrayList<TaskClass> updateChklst) {
        TAG = "addUpdateTaskList";
        Log.d(MODULE, TAG);
        SQLiteDatabase DB = null;
        try {
            // Opened once, before the loop, so all rows share one connection, which the finally
            // block closes.
            DB = this.getWritableDatabase();
            for (int i = 0; i < updateChklst.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("TaskID", updateChklst.get(i).getTaskId());
                values.put("RecordID", updateChklst.get(i).getRecordId());
                values.put("EntityID", updateChklst.get(i).getEntityId());
                values.put("TaskTitle", updateChklst.get(i).getTaskTitle());
                values.put("AssignedOn", updateChklst.get(i).getAssignedOn());
                values.put("AssignTo", updateChklst.get(i).getAssignTo());
                values.put("DueOn", updateChklst.get(i).getDueOn());

                values.put("Details", updateChklst.get(i).getDetails());
                values.put("ParentTaskID", updateChklst.get(i).getParentTaskId());
                values.put("IsChildTaskExist", updateChklst.get(i).getIsCTaskExist());
                values.put("IsTimeSheetExist", updateChklst.get(i).getIsTSheetExist());
                values.put("CompletedOn", updateChklst.get(i).getCompletedOn());
                values.put("TimeSpent", updateChklst.get(i).getTimeSpent());
                values.put("CreatedOn", updateChklst.get(i).getCreatedOn());
                values.put("CreatedBy", updateChklst.get(i).getCreatedBy());
                values.put("ModifiedOn", updateChklst.get(i).getModifiedOn());
                values.put("ModifiedBy", updateChklst.get(i).getModifiedBy());
                values.put("IsDeleted", updateChklst.get(i).getIsDeleted());
                values.put("Priority", updateChklst.get(i).getPriority());
                values.put("Status", updateChklst.get(i).getStatus());
                values.put("Flagged", updateChklst.get(i).getFlagged());
                values.put("AssignedBy", updateChklst.get(i).getAssignedBy());
                values.put("AssignedByDate", updateChklst.get(i).getAssignedByDate());
                values.put("IsAssignedUserSignRequired", updateChklst.get(i).getIsAssignedUserSignRequired());
                values.put("IsSharedUserSignRequired", updateChklst.get(i).getIsSharedUserSignRequired());
                // No check for an existing TaskID is made here. Callers that must avoid duplicates
                // can test first with isUpdateTaskAvailable or use updateUpdateTaskDetail.
                DB.insert("UpdateTask", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, DB is still null here, and the resulting
                // NullPointerException is caught and logged by the inner handler.
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Inserts a single task with all 27 columns, including ProjectChatHistoryID taken from
     * getChatID and IsGroupNotify. It returns the row ID that insert produces, which is -1 when
     * the insert fails. It also returns -1 after any caught exception. The return inside try still
     * runs the finally block, so the database is closed after the row ID has been obtained.
     */
    public long addUpdateTask(TaskClass updateChklst) {
        TAG = "addUpdateTask";
        // Runs before the try block, so a null argument throws NullPointerException to the caller
        // instead of being logged.
        Log.e(MODULE, TAG + ", Exception Occurs " + updateChklst.getIsGroupNotify());
        Log.d(MODULE, TAG);
        SQLiteDatabase DB = null;
        try {
            DB = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TaskID", updateChklst.getTaskId());
            values.put("RecordID", updateChklst.getRecordId());
            values.put("EntityID", updateChklst.getEntityId());
            values.put("TaskTitle", updateChklst.getTaskTitle());
            values.put("AssignedOn", updateChklst.getAssignedOn());
            values.put("AssignTo", updateChklst.getAssignTo());
            values.put("DueOn", updateChklst.getDueOn());
            values.put("Details", updateChklst.getDetails());
            values.put("ParentTaskID", updateChklst.getParentTaskId());
            values.put("IsChildTaskExist", updateChklst.getIsCTaskExist());
            values.put("IsTimeSheetExist", updateChklst.getIsTSheetExist());
            values.put("CompletedOn", updateChklst.getCompletedOn());
            values.put("TimeSpent", updateChklst.getTimeSpent());
            values.put("CreatedOn", updateChklst.getCreatedOn());
            values.put("CreatedBy", updateChklst.getCreatedBy());
            values.put("ModifiedOn", updateChklst.getModifiedOn());
            values.put("ModifiedBy", updateChklst.getModifiedBy());
            values.put("IsDeleted", updateChklst.getIsDeleted());
            values.put("Priority", updateChklst.getPriority());
            values.put("Status", updateChklst.getStatus());
            values.put("Flagged", updateChklst.getFlagged());
            values.put("AssignedBy", updateChklst.getAssignedBy());
            values.put("AssignedByDate", updateChklst.getAssignedByDate());
            values.put("ProjectChatHistoryID", updateChklst.getChatID());
            values.put("IsAssignedUserSignRequired", updateChklst.getIsAssignedUserSignRequired());
            values.put("IsSharedUserSignRequired", updateChklst.getIsSharedUserSignRequired());
            values.put("IsGroupNotify", updateChklst.getIsGroupNotify());
            return DB.insert("UpdateTask", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return -1;
    }

    /**
     * Inserts a task using a reduced column set. DueOn is always stored as an empty string.
     * ProjectChatHistoryID, both sign-required flags and IsGroupNotify are not written. The return
     * value is the insert row ID, or -1 on failure or exception.
     */
    public long addUpdateSPCheckListTask(TaskClass updateChklst) {
        TAG = "addUpdateSPCheckListTask";
        Log.d(MODULE, TAG);

        // Evaluated outside the try block, so a null argument throws to the caller.
        Log.e(MODULE, TAG + ",  " + updateChklst.getStatus() + " " + updateChklst.getCompletedOn() + "  " + updateChklst.getAssignedByDate());
        SQLiteDatabase DB = null;
        try {
            DB = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TaskID", updateChklst.getTaskId());
            values.put("RecordID", updateChklst.getRecordId());
            values.put("EntityID", updateChklst.getEntityId());
            values.put("TaskTitle", updateChklst.getTaskTitle());
            values.put("AssignedOn", updateChklst.getAssignedOn());
            values.put("AssignTo", updateChklst.getAssignTo());
            // Forced empty whatever the argument holds; the list readers then see length 0 and
            // skip date conversion for DueOn.
            values.put("DueOn", "");
            values.put("Details", updateChklst.getDetails());
            values.put("ParentTaskID", updateChklst.getParentTaskId());
            values.put("IsChildTaskExist", updateChklst.getIsCTaskExist());
            values.put("IsTimeSheetExist", updateChklst.getIsTSheetExist());
            values.put("CompletedOn", updateChklst.getCompletedOn());
            values.put("TimeSpent", updateChklst.getTimeSpent());
            values.put("CreatedOn", updateChklst.getCreatedOn());
            values.put("CreatedBy", updateChklst.getCreatedBy());
            values.put("ModifiedOn", updateChklst.getModifiedOn());
            values.put("ModifiedBy", updateChklst.getModifiedBy());
            values.put("IsDeleted", updateChklst.getIsDeleted());
            values.put("Priority", updateChklst.getPriority());
            values.put("Status", updateChklst.getStatus());
            values.put("Flagged", updateChklst.getFlagged());
            values.put("AssignedBy", updateChklst.getAssignedBy());
            values.put("AssignedByDate", updateChklst.getAssignedByDate());
            return DB.insert("UpdateTask", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return -1;
    }

    /**
     * Returns a TaskClass built from the UpdateTask row whose TaskID matches. It returns null when
     * no row matches or an exception occurs. Each matching row replaces chklstUp, so when several
     * rows share the TaskID the last one the cursor yields is returned. Unlike the list readers,
     * it returns date columns exactly as stored and does not fill blank creator fields.
     */
    public TaskClass getUpdateTask(String tskId) {
        TAG = "getUpdateTask";
        Log.d(MODULE, TAG);
        // Select All Query
        TaskClass chklstUp = null;
        SQLiteDatabase DB = null;
        Cursor cursor = null;
        // The TaskID is bound through the placeholder, so its text is never spliced into the SQL
        // string.
        String selectQuery = "SELECT  * FROM UpdateTask where TaskID = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            DB = this.getWritableDatabase();
            // String.valueOf on a null id yields the four-letter text "null", so a null argument
            // searches for that literal instead of failing.
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(tskId)});
            // Move to first row
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name on every row. If a column is missing from the
                    // result, getString fails and the outer handler logs it, leaving whatever
                    // chklstUp held at that point.
                    String taskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                    String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                    String entityId = cursor.getString(cursor.getColumnIndex("EntityID"));
                    String taskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                    String assignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                    String assignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                    String dueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                    String details = cursor.getString(cursor.getColumnIndex("Details"));
                    String parentTskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                    String isCTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                    String isTSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                    String completedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                    String timeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                    String createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                    String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String modifyOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                    String modifyBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    String priority = cursor.getString(cursor.getColumnIndex("Priority"));
                    String status = cursor.getString(cursor.getColumnIndex("Status"));
                    String flagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                    String assignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                    String assignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                    String projectChatHistoryID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                    String isAssignedUseSingRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                    String isSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                    String gNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));
                    chklstUp = new TaskClass(taskId, recordId, entityId, taskTitle, assignedOn, assignTo, dueOn, details, parentTskId,
                            isCTaskExist, isTSheetExist, completedOn, timeSpent, createdOn, createdBy, modifyOn, modifyBy, isDeleted, priority,
                            status, flagged, assignedBy, assignedByDate,projectChatHistoryID,isAssignedUseSingRequired,
                            isSharedUserSignRequired, gNotify);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return chklstUp;
    }


    /**
     * Reads every UpdateTask row into a list. For each row it converts "Date(millis)" values to
     * GMT text and fills a blank CreatedBy or CreatedOn from the task table, then from the
     * modification fields. With no rows the list is empty, never null. If any row throws, for
     * example a null date column reaching length(), the loop stops and the rows gathered so far
     * are returned.
     */
    public ArrayList<TaskClass> getUpdateTaskList() {
        TAG = "getUpdateTaskList";
        Log.d(MODULE, TAG);
        // Select All Query
        String selectQuery = "SELECT  * FROM UpdateTask";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        ArrayList<TaskClass> updateChklst = new ArrayList<>();
        TaskClass chklstUp;
        SQLiteDatabase DB = null;
        Cursor cursor = null;
        try {
            DB = this.getWritableDatabase();
            cursor = DB.rawQuery(selectQuery, null);
            // Declared outside the loop but reassigned from the cursor on every row, so no value
            // carries over from one row to the next.
            String createdOn = "";
            // Move to first row
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String taskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                    String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                    String entityId = cursor.getString(cursor.getColumnIndex("EntityID"));
                    String taskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                    String assignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                    String assignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                    String dueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                    String details = cursor.getString(cursor.getColumnIndex("Details"));
                    String parentTskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                    String isCTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                    String isTSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                    String completedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                    String timeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                    createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                    String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String modifyOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                    String modifyBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    String priority = cursor.getString(cursor.getColumnIndex("Priority"));
                    String status = cursor.getString(cursor.getColumnIndex("Status"));
                    String flagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                    String assignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                    String assignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                    String projectChatHistoryID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                    String isAssignedUseSingRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                    String isSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                    String gNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));
                    // A fresh formatter fixed to GMT is created for each row, so the output text
                    // does not depend on the device's time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Log.e("crtby",createdBy+createdOn);
                    Log.e("abydt",assignedByDate+assignedByDate);
                    Log.e("assinon",assignedOn+assignedOn);
                    // Values starting with "Date(" are parsed as epoch milliseconds. For
                    // "Date(1500)", substring(5, length - 1) drops the five-character prefix and
                    // the last character, which leaves "1500", read as 1500 ms and then formatted.
                    // Any other text passes through unchanged.
                    if (assignedByDate.length() > 0) {
                        if (assignedByDate.startsWith("Date(")) {
                            long milisec = Long.parseLong(assignedByDate.substring(5, assignedByDate.length() - 1));
                            Date date = new Date(milisec);
                            assignedByDate = sdf.format(date);
                        }
                    }
                    if (assignedOn.length() > 0) {
                        if (assignedOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(assignedOn.substring(5, assignedOn.length() - 1));
                            Date date = new Date(milisec);
                            assignedOn = sdf.format(date);
                        }
                    }
                    if (modifyOn.length() > 0) {
                        if (modifyOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(modifyOn.substring(5, modifyOn.length() - 1));
                            Date date = new Date(milisec);
                            modifyOn = sdf.format(date);
                        }
                    }
                    // Of the converted dates, only CompletedOn is null-checked, so a null
                    // completion date passes through; a null in the other date columns throws at
                    // length().
                    if (completedOn != null && completedOn.length() > 0) {
                        if (completedOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(completedOn.substring(5, completedOn.length() - 1));
                            Date date = new Date(milisec);
                            completedOn = sdf.format(date);
                        }
                    }
                    // Looks up the same TaskID in the task table for the fallbacks below. The
                    // result is null when that table has no such row.
                    TaskClass task=getCreatedOnByTaskId(taskId);
                    // Fallback chain for the creator. The stored value is used first, then the
                    // task table's CreatedBy, then this row's ModifiedBy. For example, an empty
                    // value here plus an empty one in the task table yields modifyBy.
                    if(createdBy==null || createdBy.equals("") ) {
                        if (task!=null)
                            createdBy = task.getCreatedBy();
                        else
                            createdBy = "";
                        if (createdBy==null || createdBy.equals("") )
                        createdBy = modifyBy;
                    }if(createdOn==null || createdOn.equals("") ) {
                        if (task!=null)
                            createdOn = task.getCreatedOn();
                        else
                            createdOn = "";
                        if (createdOn==null || createdOn.equals("") )
                            createdOn = modifyOn;
                    }


                    // Converted after the fallback so that a "Date(...)" value taken from the task
                    // table is formatted as well.
                    if (createdOn.length() > 0) {
                        if (createdOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(createdOn.substring(5, createdOn.length() - 1));
                            Date date = new Date(milisec);
                            createdOn = sdf.format(date);
                        }
                    }
                    if (dueOn.length() > 0) {
                        if (dueOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(dueOn.substring(5, dueOn.length() - 1));
                            Date date = new Date(milisec);
                            dueOn = sdf.format(date);
                        }
                    }
                    // Uses the 27-argument TaskClass constructor; the argument order must match
                    // the columns read above, ending with the chat ID, both sign flags and
                    // IsGroupNotify.
                    chklstUp = new TaskClass(taskId, recordId, entityId, taskTitle, assignedOn, assignTo, dueOn, details, parentTskId,
                            isCTaskExist, isTSheetExist, completedOn, timeSpent, createdOn, createdBy, modifyOn, modifyBy, isDeleted,
                            priority, status, flagged, assignedBy, assignedByDate, projectChatHistoryID,isAssignedUseSingRequired,isSharedUserSignRequired, gNotify);
                    updateChklst.add(chklstUp);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateChklst;
    }


    /**
     * Same conversions and creator fallbacks as the unfiltered reader, but restricted to rows with
     * the given TaskID, and without the extra value logging. It returns an empty list when nothing
     * matches.
     */
    public ArrayList<TaskClass> getUpdateTaskList(String id) {
        TAG = "getUpdateTaskList";
        Log.d(MODULE, TAG);
        // Select All Query
        String selectQuery = "SELECT  * FROM UpdateTask WHERE TaskID = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        ArrayList<TaskClass> updateChklst = new ArrayList<>();
        TaskClass chklstUp;
        SQLiteDatabase DB = null;
        Cursor cursor = null;
        try {
            DB = this.getWritableDatabase();
            // A null id is bound as the text "null", which matches only a row holding that
            // literal.
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            String createdOn = "";
            // Move to first row
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String taskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                    String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                    String entityId = cursor.getString(cursor.getColumnIndex("EntityID"));
                    String taskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                    String assignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                    String assignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                    String dueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                    String details = cursor.getString(cursor.getColumnIndex("Details"));
                    String parentTskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                    String isCTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                    String isTSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                    String completedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                    String timeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                     createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                    String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String modifyOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                    String modifyBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    String priority = cursor.getString(cursor.getColumnIndex("Priority"));
                    String status = cursor.getString(cursor.getColumnIndex("Status"));
                    String flagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                    String assignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                    String assignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                    String projectChatHistoryID = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
                    String isAssignedUseSingRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                    String isSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                    String gNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    if (assignedByDate.length() > 0) {
                        if (assignedByDate.startsWith("Date(")) {
                            long milisec = Long.parseLong(assignedByDate.substring(5, assignedByDate.length() - 1));
                            Date date = new Date(milisec);
                            assignedByDate = sdf.format(date);
                        }
                    }
                    if (assignedOn.length() > 0) {
                        if (assignedOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(assignedOn.substring(5, assignedOn.length() - 1));
                            Date date = new Date(milisec);
                            assignedOn = sdf.format(date);
                        }
                    }
                    if (modifyOn.length() > 0) {
                        if (modifyOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(modifyOn.substring(5, modifyOn.length() - 1));
                            Date date = new Date(milisec);
                            modifyOn = sdf.format(date);
                        }
                    }
                    if (completedOn != null && completedOn.length() > 0) {
                        if (completedOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(completedOn.substring(5, completedOn.length() - 1));
                            Date date = new Date(milisec);
                            completedOn = sdf.format(date);
                        }
                    }
                    // Per-row lookup in the task table feeding the same CreatedBy and CreatedOn
                    // fallback chain used by the unfiltered reader.
                    TaskClass task=getCreatedOnByTaskId(taskId);
                    if(createdBy==null || createdBy.equals("") ) {
                        if (task!=null)
                        createdBy = task.getCreatedBy();
                        else
                        createdBy = "";
                        if (createdBy==null || createdBy.equals("") )
                            createdBy = modifyBy;
                    }
                    if(createdOn==null || createdOn.equals("") ) {
                        if (task!=null)
                            createdOn = task.getCreatedOn();
                        else
                            createdOn = "";
                        if (createdOn==null || createdOn.equals("") )
                            createdOn = modifyOn;
                    }

                    // Runs after the fallback, so a creation time copied from the task table in
                    // "Date(...)" form is formatted too.
                    if (createdOn.length() > 0) {
                        if (createdOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(createdOn.substring(5, createdOn.length() - 1));
                            Date date = new Date(milisec);
                            createdOn = sdf.format(date);
                        }
                    }
                    if (dueOn.length() > 0) {
                        if (dueOn.startsWith("Date(")) {
                            long milisec = Long.parseLong(dueOn.substring(5, dueOn.length() - 1));
                            Date date = new Date(milisec);
                            dueOn = sdf.format(date);
                        }
                    }
                    chklstUp = new TaskClass(taskId, recordId, entityId, taskTitle, assignedOn, assignTo, dueOn, details, parentTskId,
                            isCTaskExist, isTSheetExist, completedOn, timeSpent, createdOn, createdBy, modifyOn, modifyBy, isDeleted,
                            priority, status, flagged, assignedBy, assignedByDate, projectChatHistoryID,isAssignedUseSingRequired,isSharedUserSignRequired, gNotify);

                    updateChklst.add(chklstUp);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateChklst;
    }


    /**
     * Returns true when at least one UpdateTask row has the TaskID. It returns false when none
     * does or the query throws. Only the row count is used; no columns are read.
     */
    public boolean isUpdateTaskAvailable(String taskId) {
        TAG = "isUpdateTaskAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase DB = null;
        Cursor cursor = null;
        boolean exist = false;
        String selectQuery = "SELECT  * FROM UpdateTask where TaskID = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            DB = this.getWritableDatabase();
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            int rowCount = cursor.getCount();
            if (rowCount > 0) {
                exist = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is closed in finally here, so it is released even when counting fails.
            if (cursor != null) {
                cursor.close();
            }
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return exist;
    }


    /**
     * Overwrites all 27 columns of every row whose TaskID equals the taskId argument, using values
     * from tk. TaskID itself is also rewritten from tk, so a differing tk.getTaskId() changes the
     * row's key. It returns the number of rows changed, for example 0 when none match or 2 when
     * two rows share the ID, and -1 after a caught exception.
     */
    public long updateUpdateTaskDetail(String taskId, TaskClass tk) {
        TAG = "updateUpdateTaskDetailLog";
        Log.d(MODULE, TAG);
        long value = -1;
        SQLiteDatabase DB = null;
        try {
            DB = this.getWritableDatabase();
            ContentValues dbFiller = new ContentValues();
            dbFiller.put("TaskID", tk.getTaskId());
            dbFiller.put("RecordID", tk.getRecordId());
            dbFiller.put("EntityID", tk.getEntityId());
            dbFiller.put("TaskTitle", tk.getTaskTitle());
            dbFiller.put("AssignedOn", tk.getAssignedOn());
            dbFiller.put("AssignTo", tk.getAssignTo());
            dbFiller.put("DueOn", tk.getDueOn());
            dbFiller.put("Details", tk.getDetails());
            dbFiller.put("ParentTaskID", tk.getParentTaskId());
            dbFiller.put("IsChildTaskExist", tk.getIsCTaskExist());
            dbFiller.put("IsTimeSheetExist", tk.getIsTSheetExist());
            dbFiller.put("CompletedOn", tk.getCompletedOn());
            dbFiller.put("TimeSpent", tk.getTimeSpent());
            dbFiller.put("CreatedOn", tk.getCreatedOn());
            dbFiller.put("CreatedBy", tk.getCreatedBy());
            dbFiller.put("ModifiedOn", tk.getModifiedOn());
            dbFiller.put("ModifiedBy", tk.getModifiedBy());
            dbFiller.put("IsDeleted", tk.getIsDeleted());
            dbFiller.put("Priority", tk.getPriority());
            dbFiller.put("Status", tk.getStatus());
            dbFiller.put("Flagged", tk.getFlagged());
            dbFiller.put("AssignedBy", tk.getAssignedBy());
            dbFiller.put("AssignedByDate", tk.getAssignedByDate());
            dbFiller.put("ProjectChatHistoryID", tk.getChatID());
            dbFiller.put("IsAssignedUserSignRequired", tk.getIsAssignedUserSignRequired());
            dbFiller.put("IsSharedUserSignRequired", tk.getIsSharedUserSignRequired());
            dbFiller.put("IsGroupNotify", tk.getIsGroupNotify());
            // The match uses the taskId parameter, not tk.getTaskId().
            value = DB.update("UpdateTask", dbFiller, "TaskID=?", new String[]{String.valueOf(taskId)});
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return value;
    }


    /**
     * Rewrites only 14 columns on rows matching taskId. AssignedOn, AssignTo, DueOn,
     * IsTimeSheetExist, TimeSpent, Priority, Flagged, AssignedBy, AssignedByDate,
     * ProjectChatHistoryID, the sign-required flags and IsGroupNotify keep their stored values. It
     * returns the affected row count, or -1 after an exception.
     */
    public long updateUpdateSPChecklistTaskDetail(String taskId, TaskClass tk) {
        TAG = "updateUpdateSPChecklistTaskDetail";
        // tk is dereferenced here, before the try block, so a null argument throws to the caller.
        Log.d(MODULE, TAG + " taskclass.getIsDeleted()" + tk.getIsDeleted());
        long value = -1;
        SQLiteDatabase DB = null;
        try {
            DB = this.getWritableDatabase();
            ContentValues dbFiller = new ContentValues();
            dbFiller.put("TaskID", tk.getTaskId());
            dbFiller.put("RecordID", tk.getRecordId());
            dbFiller.put("EntityID", tk.getEntityId());
            dbFiller.put("TaskTitle", tk.getTaskTitle());
            dbFiller.put("Details", tk.getDetails());
            dbFiller.put("ParentTaskID", tk.getParentTaskId());
            dbFiller.put("IsChildTaskExist", tk.getIsCTaskExist());
            dbFiller.put("CompletedOn", tk.getCompletedOn());
            dbFiller.put("CreatedOn", tk.getCreatedOn());
            dbFiller.put("CreatedBy", tk.getCreatedBy());
            dbFiller.put("ModifiedOn", tk.getModifiedOn());
            dbFiller.put("ModifiedBy", tk.getModifiedBy());
            dbFiller.put("IsDeleted", tk.getIsDeleted());
            dbFiller.put("Status", tk.getStatus());
            value = DB.update("UpdateTask", dbFiller, "TaskID=?", new String[]{String.valueOf(taskId)});
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return value;
    }

    /**
     * Runs the caller's SQL text exactly as given, with no bound arguments. The result must expose
     * every column read below. ProjectChatHistoryID and IsGroupNotify are not read, so the
     * group-notify argument is passed as an empty string. Dates are returned unconverted.
     */
    public ArrayList<TaskClass> getUpdateTaskListByQuery(String query) {
        TAG = "getUpdateTaskListByQuery";
        Log.d(MODULE, TAG);
        String selectQuery = query;
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        ArrayList<TaskClass> updateChklst = null;
        TaskClass chklstUp;
        SQLiteDatabase DB = null;
        Cursor cursor = null;

        try {
            DB = this.getWritableDatabase();
            cursor = DB.rawQuery(selectQuery, null);
            // Move to first row
            if (cursor.getCount() > 0) {
                updateChklst = new ArrayList<TaskClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String taskId = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String entityId = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String taskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                        String assignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
                        String assignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
                        String dueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
                        String details = cursor.getString(cursor.getColumnIndex("Details"));
                        String parentTskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
                        String isCTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
                        String isTSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                        String completedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
                        String timeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modifyOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String modifyBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String priority = cursor.getString(cursor.getColumnIndex("Priority"));
                        String status = cursor.getString(cursor.getColumnIndex("Status"));
                        String flagged = cursor.getString(cursor.getColumnIndex("Flagged"));
                        String assignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
                        String assignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
                        String isAssignedUseSingRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
                        String isSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
                        // Uses the 26-argument constructor, which has no chat ID position; the
                        // sign-required flags come directly after assignedByDate.
                        chklstUp = new TaskClass(taskId, recordId, entityId, taskTitle, assignedOn, assignTo, dueOn, details, parentTskId,
                                isCTaskExist, isTSheetExist, completedOn, timeSpent, createdOn, createdBy, modifyOn, modifyBy, isDeleted,
                                priority, status, flagged, assignedBy, assignedByDate,isAssignedUseSingRequired,isSharedUserSignRequired, "");
                        updateChklst.add(chklstUp);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateChklst;
    }

    /**
     * Deletes all UpdateTask rows by passing no where clause. The result of delete is returned, or
     * 0 if an exception is caught.
     */
    public int removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        int value = 0;
        try {
            value = this.getWritableDatabase().delete("UpdateTask", null, null);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return value;
    }


    /**
     * Marks the row for parentTaskId as having child tasks by setting IsChildTaskExist to 1. It
     * also stamps ModifiedOn with the given value and ModifiedBy with AppUtils.G_USERID. Nothing
     * is returned, so callers cannot tell whether a row matched.
     */
    public void updateIsChildTaskExists(String parentTaskId, String modifiedOn) {
        TAG = "updateTask";
        Log.d(MODULE, TAG);
        SQLiteDatabase DB = null;
        Cursor cursor = null;

        String selectQuery = "UPDATE UpdateTask SET IsChildTaskExist=1, ModifiedOn = ?, ModifiedBy=? where TaskID= ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        try {
            DB = this.getWritableDatabase();
            // Arguments are bound by position and must follow the placeholder order: ModifiedOn,
            // then the user ID, then the TaskID.
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(modifiedOn),
                    String.valueOf(AppUtils.G_USERID), String.valueOf(parentTaskId)});
            // getCount() makes the statement execute
            cursor.getCount();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Reads CreatedOn and CreatedBy for a TaskID from the separate task table, not from
     * UpdateTask. If several rows match, the last one's values are kept. It returns null when none
     * match or on exception. The list readers call it once per row, and each call opens and closes
     * the database on its own.
     */
    public TaskClass getCreatedOnByTaskId(String taskId) {
        TAG = "getCreatedOnByTaskIdTAsk";
        Log.d(MODULE, TAG);
        // Select All Query
        TaskClass chklstUp = null;
        SQLiteDatabase DB = null;
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM task where TaskID = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            DB = this.getWritableDatabase();
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            // Move to first row
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                    String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));

                    // Only the creation time (14th argument) and creator (15th) are filled; every
                    // other field of the 26-argument constructor is an empty string, so callers
                    // should read just getCreatedOn and getCreatedBy.
                    chklstUp = new TaskClass("", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", createdOn,
                            createdBy, "", "", "",
                            "", "", "", "",
                            "","","","");
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return chklstUp;
    }

    /**
     * Returns true only when the first UpdateTask row with this TaskID holds exactly "1" in
     * IsTimeSheetExist. Any other text, no matching row, or a null column value gives false. A
     * null value throws at equals, and the exception is logged.
     */
    public boolean isTimeSheetExist(String parentTskId) {
        TAG = "isTimeSheetExist";
        Log.d(MODULE, TAG);
        SQLiteDatabase DB = null;
        Cursor cursor = null;
        boolean exist = false;
        String selectQuery = "SELECT * FROM UpdateTask where TaskID = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            DB = this.getWritableDatabase();
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(parentTskId)});
            int rowCount = cursor.getCount();
            // Only the first matching row is inspected, even if several share the TaskID.
            if (rowCount > 0 && cursor.moveToFirst()) {
                String flag = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
                if (flag.equals("1")) {
                    exist = true;
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return exist;
    }

    /**
     * Sets IsTimeSheetExist to the text '1' on rows with this TaskID, which is the exact value
     * isTimeSheetExist compares against. No result or row count is reported.
     */
    public void updateIsTimeSheetExist(String parentTaskIdTime) {
        TAG = "updateIsTimeSheetExist";
        Log.d(MODULE, TAG);
        SQLiteDatabase DB = null;
        Cursor cursor = null;

        String selectQuery = "UPDATE UpdateTask SET IsTimeSheetExist = '1' where TaskID = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        try {
            DB = this.getWritableDatabase();
            cursor = DB.rawQuery(selectQuery, new String[]{String.valueOf(parentTaskIdTime)});
            // getCount() makes the statement execute
            cursor.getCount();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                DB.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
}

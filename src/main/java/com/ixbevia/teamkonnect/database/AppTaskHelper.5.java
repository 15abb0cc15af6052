package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;

import java.util.ArrayList;

/**
 * Description : This is the database helper class for the Task / ToDo
 */

public class AppTaskHelper extends DatabaseHelper {

    /**
     * TAG is a shared static that each method overwrites on entry, so log lines from concurrent
     * calls can carry another method's name.
     */
    public static String TAG = "";


    /**
     Task Edit details from Offline
     */

    public TaskDetailClass getOfflineTaskEditDetailByQuery(String selectQuery) {
        TAG = "getOfflineTaskEditDetailByQuery";
        Log.d("AppTaskHelper", TAG);
        TaskDetailClass rtrnValue = null;
        SQLiteDatabase db = null;
        try {
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // When the query matches no rows the method returns null rather than an empty object,
            // so callers must check for null. With several rows only the first is read.
            if (cursor.getCount() > 0) {
                rtrnValue = new TaskDetailClass();
                if (cursor.moveToFirst()) {

                    // Every column named here must be present in the caller's query. A missing one
                    // gives index -1, the getString call throws, the exception is caught, and the
                    // method returns the object as filled so far or null.
                    rtrnValue.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedToId")));
                    rtrnValue.setTaskCategoryId(cursor.getString(cursor.getColumnIndex("TaskCategoryId")));
                    // The column is read as "CraetedOn", spelled this way, so the query must
                    // expose it under that exact name.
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
            // This close is skipped when a read above throws, because the finally block only
            // closes the database.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            // If getWritableDatabase throws, db is still null and db.close() throws; this inner
            // catch keeps that from escaping so the method still returns its default.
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
        TAG = "getOfflineParenTaskListByQuery";
        Log.d("AppTaskHelper", TAG);
        // Callers always get a list, never null; it is empty when nothing matches or when an error
        // is caught.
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
                        // Each row needs both a TaskID and a ParentTaskName column, so the query
                        // must alias the parent name to ParentTaskName.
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
        TAG = "getIsChildTaskExistValue";

        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        boolean rtrnValue = false;
        try {

            String selectQuery = "SELECT IsChildTaskExist FROM Task WHERE TaskID=?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaskID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // A row with a NULL IsChildTaskExist makes getString return null and equals
                    // throw; the catch then logs it and the method reports false. Only the exact
                    // text "1" counts as true.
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
        TAG = "updateTask";
        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // IsChildTaskExist is an int, so concatenating it into the SQL cannot inject text; the
            // string values go through bound ? arguments instead.
            String selectQuery = "UPDATE Task SET IsChildTaskExist=" + IsChildTaskExist + ", ModifiedOn = ?, " +
                    "ModifiedBy=? where TaskID= ?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The bind order must match the placeholders: ModifiedOn, then the current user from
            // AppUtils.G_USERID as ModifiedBy, then taskID for the WHERE clause.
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
        // This method reuses the tag of getIsChildTaskExistValue, so its log lines show that
        // method's name.
        TAG = "getIsChildTaskExistValue";

        Log.d("AppTaskHelper", TAG);
        SQLiteDatabase db = null;
        int rtrnValue = 0;
        try {

            String query2 = "SELECT COUNT(*) AS ChildCount FROM Task WHERE ParentTaskID =?";
            Log.v("AppTaskHelper", TAG + " selectQuery " + query2);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query2, new String[]{String.valueOf(TaskID)});


            // COUNT(*) always returns one row, so the result is 0 when there are no children and
            // also when an error is caught.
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






}

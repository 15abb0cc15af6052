/*
 * Stores and reads rows of the UpdateTaskCategories SQLite table, each holding the strings
 * CategoryId, CreatedBy, CreatedDate and TaskId, through the database opened by the DatabaseHelper
 * superclass. Every method gets a writable database from getWritableDatabase and runs one insert,
 * query or delete on it; all methods except removeTableRecords then close it before returning.
 * Exceptions are caught and logged under MODULE and the shared static TAG rather than thrown, so
 * callers get null, an empty list, false, -1 or 0 instead. The query methods turn each cursor row
 * into a TaskCategoriesClass built from the four column values.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;

import java.util.ArrayList;

public class AppUpdateTaskCategoriesHelper extends DatabaseHelper {

    public static final String MODULE = "AppUpdTaskCatHelper";
    /**
     * TAG is static and set at the start of each method, so every instance shares it and log lines
     * carry the name of whichever method set it last.
     */
    public static String TAG = "";

    public AppUpdateTaskCategoriesHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one row per list element, in list order, over a single connection.
     * SQLiteDatabase.insert reports a failed row by returning -1, which is ignored here, so the
     * loop goes on to the next element. An exception, for example from a null list, ends the loop
     * but keeps any rows already inserted.
     */
    public void addUpdateTaskCategories(ArrayList<TaskCategoriesClass> updateTaskCategories) {
        TAG = "appUpdateTaskCategoriesList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            // Elements are inserted exactly as given, so the same TaskId and CategoryId pair can
            // end up stored more than once; isUpdateTaskCategoriesAvailable(taskId, categoryId) is
            // the check for an existing pair.
            for (int i = 0; i < updateTaskCategories.size(); i++) {

                ContentValues values = new ContentValues();

                values.put("CategoryId", updateTaskCategories.get(i).getCategoryId());
                values.put("CreatedBy", updateTaskCategories.get(i).getCreatedBy());
                values.put("CreatedDate", updateTaskCategories.get(i).getCreatedDate());
                values.put("TaskId", updateTaskCategories.get(i).getTaskId());

                // insert row
                db.insert("UpdateTaskCategories", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, db is still null here, and the NullPointerException
            // from close is caught and logged by this inner catch.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Single-row form of the list insert, with the same column mapping; a null argument throws
     * inside the try and is only logged.
     */
    public void addUpdateTaskCategories(TaskCategoriesClass updateTaskCategories) {
        TAG = "appUpdateTaskCategories";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("CategoryId", updateTaskCategories.getCategoryId());
            values.put("CreatedBy", updateTaskCategories.getCreatedBy());
            values.put("CreatedDate", updateTaskCategories.getCreatedDate());
            values.put("TaskId", updateTaskCategories.getTaskId());

            // insert row
            db.insert("UpdateTaskCategories", null, values);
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
     * Returns null when no row has this TaskId or when the query fails;
     * getUpdateTaskCategoriesList(String) is the call that returns every matching row.
     */
    public TaskCategoriesClass getUpdateTaskCategories(String taskId) {
        TAG = "getUpdateTaskCategories";
        Log.d(MODULE, TAG);

        TaskCategoriesClass updateTaskCategories = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskCategories where TaskId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null taskId into the text "null", so the query then matches
            // only rows whose TaskId is that text, never SQL NULL rows.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            // looping through all rows, the last matching row is kept
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    String categoryId = c.getString(c.getColumnIndex("CategoryId"));
                    String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                    String createdDate = c.getString(c.getColumnIndex("CreatedDate"));
                    String taskId1 = c.getString(c.getColumnIndex("TaskId"));

                    updateTaskCategories = new TaskCategoriesClass(categoryId, createdBy, createdDate, taskId1);
                } while (c.moveToNext());
            }
            // This close and the database close below sit inside the try, not in a finally, so an
            // exception thrown earlier skips both.
            if (c != null) c.close();

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return updateTaskCategories;
    }

    /**
     * Returns every row in cursor order and never returns null. The list is empty for an empty
     * table, and after an exception it holds only the rows read before the failure.
     */
    public ArrayList<TaskCategoriesClass> getUpdateTaskCategoriesList() {
        TAG = "getUpdateTaskCategoriesList";
        Log.d(MODULE, TAG);

        ArrayList<TaskCategoriesClass> updateTaskCategories = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskCategories";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    TaskCategoriesClass taskCategories;

                    String categoryId = c.getString(c.getColumnIndex("CategoryId"));
                    String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                    String createdDate = c.getString(c.getColumnIndex("CreatedDate"));
                    String taskId = c.getString(c.getColumnIndex("TaskId"));

                    taskCategories = new TaskCategoriesClass(categoryId, createdBy, createdDate, taskId);

                    updateTaskCategories.add(taskCategories);
                } while (c.moveToNext());
            }
            if (c != null) c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateTaskCategories;
    }

    /**
     * Same mapping as the method above, filtered by TaskId, with one element per matching row;
     * three rows for one task give a list of three.
     */
    public ArrayList<TaskCategoriesClass> getUpdateTaskCategoriesList(String taskId) {
        TAG = "getUpdateTaskCategoriesList";
        Log.d(MODULE, TAG);

        ArrayList<TaskCategoriesClass> updateTaskCategories = new ArrayList<TaskCategoriesClass>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskCategories where TaskId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            // looping through all rows and adding to list
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    TaskCategoriesClass taskCategories;

                    String categoryId = c.getString(c.getColumnIndex("CategoryId"));
                    String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                    String createdDate = c.getString(c.getColumnIndex("CreatedDate"));
                    String taskId1 = c.getString(c.getColumnIndex("TaskId"));

                    taskCategories = new TaskCategoriesClass(categoryId, createdBy, createdDate, taskId1);

                    updateTaskCategories.add(taskCategories);
                } while (c.moveToNext());
            }
            if (c != null) c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateTaskCategories;
    }

    /**
     * True when at least one row has this CategoryId, for any TaskId. Only the row count is used,
     * so none of the selected columns are read.
     */
    public boolean isUpdateTaskCategoriesAvailable(String categoryId) {
        TAG = "isUpdateTaskCategoriesAvailable";
        Log.d(MODULE, TAG);

        boolean isAssigned = false;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskCategories where CategoryId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});

            if (c.getCount() > 0)
                isAssigned = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor is closed in finally here, so it is released even when the count check
            // throws.
            if (c != null) c.close();

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAssigned;
    }

    /**
     * True only when a single row matches both TaskId and CategoryId, which makes it the check for
     * a pair before inserting it.
     */
    public boolean isUpdateTaskCategoriesAvailable(String taskId, String categoryId) {
        TAG = "isTaskCategoriesAvailable";
        Log.d(MODULE, TAG);

        boolean isAssigned = false;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskCategories where TaskId = ? and CategoryId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(categoryId)});

            if (c.getCount() > 0)
                isAssigned = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (c != null) c.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAssigned;
    }

    /**
     * Returns the count from SQLiteDatabase.delete, which is 0 when no row has this TaskId; for
     * example, three rows with TaskId "7" give 3. The value stays -1 only when an exception is
     * thrown before delete returns.
     */
    public long deleteUpdateTaskCategories(String taskId) {
        TAG = "deleteUpdateTaskCategories";
        Log.d(MODULE, TAG);

        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // delete row
            status = db.delete("UpdateTaskCategories", "TaskId=?", new String[]{String.valueOf(taskId)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return status;
    }

    /**
     * A null where clause makes delete remove every row and return how many were removed. Status
     * is 0 both for an already empty table and after an exception. This method does not close the
     * connection.
     */
    public int removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);

        int status = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // delete all rows
            status = db.delete("UpdateTaskCategories", null, null);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return status;
    }
}

package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;

import java.util.ArrayList;

/**
 * Helper for the taskcategories table (TaskId, CategoryId, CreatedBy, CreatedDate): which
 * taskcategory rows each task is filed under. The pair TaskId and CategoryId identifies a row.
 * AppUpdateTaskCategoriesHelper keeps the same rows in UpdateTaskCategories until they are synced.
 */
public class AppTaskCategoriesHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskCategoriesHelper";
    /**
     * Shared by every instance and overwritten at the start of each method.
     */
    public static String TAG = "";

    public AppTaskCategoriesHelper(Context context) {
        super(context);
    }

    /**
     * Single-row insert, with no check for an existing row; callers test
     * isTaskCategoriesAvailable first.
     */
    public void addTaskCategories(TaskCategoriesClass taskCategories) {
        TAG = "addTaskCategories";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            // Nothing stops a second row for the same TaskId and CategoryId; calling this twice
            // stores two rows.
            ContentValues values = new ContentValues();

            values.put("CategoryId", taskCategories.getCategoryId());
            values.put("CreatedBy", taskCategories.getCreatedBy());
            values.put("CreatedDate", taskCategories.getCreatedDate());
            values.put("TaskId", taskCategories.getTaskId());

            // insert row
            db.insert("taskcategories", null, values);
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
     * Builds one ContentValues per row and hands the whole array to bulkInsert, so a row already
     * stored for the same task and category is overwritten instead of duplicated.
     */
    public void addTaskCategories_bulk(ArrayList<TaskCategoriesClass> taskCategoriesList) {
        TAG = "addTaskCategories_bulk";
        Log.d(MODULE, TAG);
        long currentTime = System.currentTimeMillis();
        // An empty list gives an empty array; bulkInsert then commits an empty transaction.
        ContentValues[] values = new ContentValues[taskCategoriesList.size()];

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < taskCategoriesList.size(); i++) {
                values[i] = new ContentValues();
                values[i].put("CategoryId", taskCategoriesList.get(i).getCategoryId());
                values[i].put("CreatedBy", taskCategoriesList.get(i).getCreatedBy());
                values[i].put("CreatedDate", taskCategoriesList.get(i).getCreatedDate());
                values[i].put("TaskId", taskCategoriesList.get(i).getTaskId());
            }
            bulkInsert(values);
            long processingTime = System.currentTimeMillis() - currentTime;
            Log.d(MODULE, TAG + processingTime);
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
     * Upserts each row by TaskId and CategoryId inside one transaction and returns the number of
     * rows inserted.
     */
    public int bulkInsert(ContentValues[] values) {
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); // begin the transaction
        try {
            // Each row is matched on TaskId and CategoryId together. On a match only CreatedBy and
            // CreatedDate really change, since the key columns are rewritten with their own
            // values.
            for (ContentValues cv : values) {
                // First try an update
                long rowID = db.update("taskcategories", cv, "TaskId = ? AND CategoryId = ?",
                        new String[]{cv.getAsString("TaskId"), cv.getAsString("CategoryId")});
                if (rowID == 0) {
                    // If no row was updated, insert
                    rowID = db.insert("taskcategories", null, cv);
                    // insert returns -1 on failure; updated rows are not counted.
                    if (rowID > 0) count++;
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // No row of this call survives a SQLException, because the transaction ends without
            // being marked successful.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * True only when one row matches both TaskId and CategoryId together.
     */
    public boolean isTaskCategoriesAvailable(String taskId, String categoryId) {
        TAG = "isTaskCategoriesAvailable";
        Log.d(MODULE, TAG);

        // A failed query also returns false, which cannot be told apart from no match.
        boolean isAssigned = false;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM taskcategories where TaskId = ? and CategoryId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf turns null ids into the text "null", so a null task or category
            // normally gives false.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(categoryId)});

            // Any positive count gives true, including duplicates stored by addTaskCategories.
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
     * Removes every category row of the task and returns the number removed, or -1 when the delete
     * throws.
     */
    public long deleteTaskCategories(String taskId) {
        TAG = "deleteTaskCategories";
        Log.d(MODULE, TAG);

        // The -1 is kept only when getWritableDatabase or delete throws. A task with no rows
        // returns 0.
        long status = -1;
        try {
            // Removes every category of the task in one statement. A null taskId is passed as
            // "null" and normally removes nothing.
            SQLiteDatabase db = this.getWritableDatabase();

            // delete rows
            status = db.delete("taskcategories", "TaskId=?", new String[]{String.valueOf(taskId)});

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
}

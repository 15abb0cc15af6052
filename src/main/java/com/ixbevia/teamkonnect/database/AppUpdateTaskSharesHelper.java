/*
 * Stores and reads task-share rows in the UpdateTaskShares SQLite table, using the connection that
 * DatabaseHelper provides. Each method opens the writable database, runs one insert, query or
 * delete, closes the database and logs any exception instead of throwing it. Failures therefore
 * surface only as defaults: an empty string, null, false, an empty list, -1 or 0. Queries copy
 * cursor columns into TaskSharesClass objects, and their column names must match those written by
 * the insert methods. One delete reads CheckListSignatures, so that table must exist in the same
 * database.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;

import java.util.ArrayList;

/**
 * The AppUpdateTaskSharesHelper is used to Add, Delete and Fetch task share data from the UpdateTaskShares table
 */

public class AppUpdateTaskSharesHelper extends DatabaseHelper {
    /**
     * Fixed log tag passed as the first argument to every Log call in this class.
     */
    public static final String MODULE = "AppUpdaTaskSharesHelper";
    /**
     * Static and shared by all instances. Each method overwrites it on entry and appends it to its
     * log messages, so concurrent calls can log under each other's labels.
     */
    public static String TAG = "";

    public AppUpdateTaskSharesHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one row per list element, each as its own insert with no enclosing transaction. An
     * empty list opens and closes the database without writing anything. A null list or a null
     * element throws inside the try, is logged, and leaves earlier rows in place.
     */
    public void addUpdateTaskShares(ArrayList<TaskSharesClass> appUpdateTaskSharesList) {
        TAG = "appUpdateTaskSharesList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < appUpdateTaskSharesList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("TShare", appUpdateTaskSharesList.get(i).getTShare());
                values.put("TaskID", appUpdateTaskSharesList.get(i).getTaskID());
                values.put("UserID", appUpdateTaskSharesList.get(i).getUserID());
                values.put("CreatedOn", appUpdateTaskSharesList.get(i).getCreatedOn());
                values.put("CreatedBy", appUpdateTaskSharesList.get(i).getCreatedBy());
                values.put("IsDeleted", appUpdateTaskSharesList.get(i).getIsDeleted());

                // The row id returned by insert is discarded, so callers cannot tell which rows
                // were written.
                db.insert("UpdateTaskShares", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // The inner try keeps an exception from close, including one from a null db after
                // a failed open, out of the caller's way.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Writes the same six columns as the list version for a single share. ModifiedOn and
     * ModifiedBy are left for the table's defaults.
     */
    public void addUpdateTaskShares(TaskSharesClass appUpdateTaskShares) {
        TAG = "appUpdateTaskShares";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TShare", appUpdateTaskShares.getTShare());
            values.put("TaskID", appUpdateTaskShares.getTaskID());
            values.put("UserID", appUpdateTaskShares.getUserID());
            values.put("CreatedOn", appUpdateTaskShares.getCreatedOn());
            values.put("CreatedBy", appUpdateTaskShares.getCreatedBy());
            values.put("IsDeleted", appUpdateTaskShares.getIsDeleted());

            db.insert("UpdateTaskShares", null, values);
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
     * Same as the single-row insert, but also writes ModifiedOn and ModifiedBy from the object.
     */
    public void addUpdateTaskSharesDetails(TaskSharesClass appUpdateTaskShares) {
        TAG = "appUpdateTaskShares";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TShare", appUpdateTaskShares.getTShare());
            values.put("TaskID", appUpdateTaskShares.getTaskID());
            values.put("UserID", appUpdateTaskShares.getUserID());
            values.put("CreatedOn", appUpdateTaskShares.getCreatedOn());
            values.put("CreatedBy", appUpdateTaskShares.getCreatedBy());
            values.put("ModifiedOn", appUpdateTaskShares.getModifiedOn());
            values.put("ModifiedBy", appUpdateTaskShares.getModifiedBy());
            values.put("IsDeleted", appUpdateTaskShares.getIsDeleted());

            db.insert("UpdateTaskShares", null, values);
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
     * Returns the TShare of a live share (IsDeleted = 0) for the given task and user. It returns
     * an empty string when nothing matches or the query fails.
     */
    public String getUpdateTaskShareAvailableId(String taskID, String userID) {
        TAG = "getSignatureAvailableId";
        Log.d(MODULE, TAG);
        String mTShareID = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            String selectQuery = "SELECT  * FROM UpdateTaskShares where TaskID = ?  and UserID = ? and  IsDeleted = 0";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{taskID, userID});

            // The loop overwrites mTShareID on each row, so with several matches the last one in
            // cursor order wins. For example, if rows S1 then S2 match, the method returns S2.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    mTShareID = cursor.getString(cursor.getColumnIndex("TShare"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return mTShareID;
    }

    /**
     * Looks up a share by its TShare key whatever its IsDeleted value. It returns null when no row
     * matches or an exception occurs. Only six columns are read, so the ModifiedOn and ModifiedBy
     * values from addUpdateTaskSharesDetails are not carried into the result.
     */
    public TaskSharesClass getUpdateTaskShares(String tShareId) {
        TAG = "getUpdateTaskShares";
        Log.d(MODULE, TAG);
        TaskSharesClass mTaskShares = null;

        try {

            String selectQuery = "SELECT  * FROM UpdateTaskShares where TShare = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{tShareId});

            // With duplicate TShare values, each row replaces the previous object and the last row
            // is returned.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String mTShareID = cursor.getString(cursor.getColumnIndex("TShare"));
                    String taskID = cursor.getString(cursor.getColumnIndex("TaskID"));
                    String userID = cursor.getString(cursor.getColumnIndex("UserID"));
                    String createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                    String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    mTaskShares = new TaskSharesClass(mTShareID, taskID, userID, createdOn, createdBy, isDeleted);
                } while (cursor.moveToNext());
            }
            // The cursor and database are closed inside the try, so this cleanup runs only when
            // nothing before it threw.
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
        return mTaskShares;
    }

    /**
     * Getting all the UpdateTaskShares with a non-empty UserID
     */
    public ArrayList<TaskSharesClass> getUpdateTaskSharesList() {
        TAG = "getUpdateTaskSharesList";
        Log.d(MODULE, TAG);
        ArrayList<TaskSharesClass> mUpdateList = new ArrayList<TaskSharesClass>();
        SQLiteDatabase db = null;
        try {
            // Rows whose UserID equals this literal are excluded. Rows with a NULL UserID also
            // drop out, because a <> comparison with NULL is never true in SQLite. IsDeleted is
            // not filtered.
            String selectQuery = "SELECT  * FROM UpdateTaskShares WHERE UserID <> '00000000-0000-0000-0000-000000000000'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            // Logs the row count before iterating, which helps compare it with the size of the
            // returned list.
            Log.v(MODULE, TAG + " selectQuerycOUNT " + c.getCount());
            // Both checks must pass before reading. An empty result returns the empty list created
            // above rather than null.
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    String mTShareID = c.getString(c.getColumnIndex("TShare"));
                    String taskID = c.getString(c.getColumnIndex("TaskID"));
                    String userID = c.getString(c.getColumnIndex("UserID"));
                    String createdOn = c.getString(c.getColumnIndex("CreatedOn"));
                    String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                    String isDeleted = c.getString(c.getColumnIndex("IsDeleted"));

                    TaskSharesClass mUpdateDetails = new TaskSharesClass(mTShareID, taskID, userID, createdOn, createdBy, isDeleted);
                    mUpdateList.add(mUpdateDetails);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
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
        return mUpdateList;
    }

    /**
     * Getting all the UpdateTaskShares based on Task ID
     */
    public ArrayList<TaskSharesClass> getUpdateTaskSharesList(String mTaskID) {
        TAG = "getUpdTaskShareList";
        Log.d(MODULE, TAG);
        ArrayList<TaskSharesClass> mUpdTaskShareList = new ArrayList<TaskSharesClass>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskShares WHERE TaskID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The task id is bound as a parameter, so the value is never spliced into the SQL
            // text.
            Cursor c = db.rawQuery(selectQuery, new String[]{mTaskID});

            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    String mTShareID = c.getString(c.getColumnIndex("TShare"));
                    String taskID = c.getString(c.getColumnIndex("TaskID"));
                    String userID = c.getString(c.getColumnIndex("UserID"));
                    String createdOn = c.getString(c.getColumnIndex("CreatedOn"));
                    String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                    String isDeleted = c.getString(c.getColumnIndex("IsDeleted"));
                    TaskSharesClass mUpdTaskSharesDetails = new TaskSharesClass(mTShareID, taskID, userID, createdOn, createdBy, isDeleted);
                    mUpdTaskShareList.add(mUpdTaskSharesDetails);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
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
        return mUpdTaskShareList;
    }

    /**
     * True when at least one row has this TShare, whether or not it is marked deleted. Any
     * exception yields false, so callers cannot tell a failure from a missing row.
     */
    public boolean isUpdateTaskSharesAvailable(String tShareID) {
        TAG = "isUpdateTaskSharesAvailable";
        Log.d(MODULE, TAG);
        boolean isOrderExist = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {

            String selectQuery = "SELECT  * FROM UpdateTaskShares where TShare = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{tShareID});
            // The count alone decides the result. No columns are read.
            if (c.getCount() > 0) {
                isOrderExist = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isOrderExist;
    }

    /**
     * Unlike the single-argument overload, this check counts only rows for the task and user whose
     * IsDeleted equals '0'. Soft-deleted shares therefore report false.
     */
    public boolean isUpdateTaskSharesAvailable(String taskId, String userID) {
        TAG = "isUpdateTaskSharesAvailable";
        Log.d(MODULE, TAG);
        boolean isUpdateUserExist = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskShares where TaskID = ? and UserID = ? and IsDeleted='0'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{taskId, userID});
            if (cursor.getCount() > 0) {
                isUpdateUserExist = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isUpdateUserExist;
    }

    /**
     * Deletes every row whose TaskID equals the argument, despite the parameter's name. It returns
     * the number of rows removed, 0 when none match, and -1 if an exception occurred.
     */
    public long deleteUpdateTaskShares(String signatureID) {
        TAG = "deleteUpdateTaskShares";
        Log.d(MODULE, TAG);
        long deleteCount = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            deleteCount = db.delete("UpdateTaskShares", "TaskID=?", new String[]{signatureID});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return deleteCount;
    }

    /**
     * Deletes a task's shares except for users who have a signature on that task in
     * CheckListSignatures. That signature row must not be deleted, must have SignTypeId '2' and
     * must have a non-empty, non-null SignatureImageUrl. For example, if users A, B and C share
     * the task and only B has such a signature, the rows for A and C are removed and 2 is
     * returned.
     */
    public long deleteUpdateTaskSharesExcluedSigns(String mTaskID) {
        TAG = "deleteTaskShares:";
        Log.d(MODULE, TAG);
        long deleteUpdateTaskShCount = -1;
        try {
            String whereClause = "TaskID = ? AND UserID NOT IN" +
                    "(SELECT UserID FROM CheckListSignatures WHERE IsDeleted = 0 " +
                    "AND TaskID = ? AND SignTypeId = '2' " +
                    "AND (SignatureImageUrl !='' AND  SignatureImageUrl IS NOT NULL))";
            SQLiteDatabase db = this.getWritableDatabase();
            // The two placeholders are filled in order, first the outer TaskID and then the
            // subquery's TaskID, so both receive the same task id.
            deleteUpdateTaskShCount = db.delete("UpdateTaskShares", whereClause, new String[]{mTaskID, mTaskID});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            // Logged only after a successful delete. On an exception the method returns -1 without
            // this message.
            Log.d(MODULE, TAG + " completed " + deleteUpdateTaskShCount);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return deleteUpdateTaskShCount;
    }


    /**
     * Deletes every row in UpdateTaskShares; the null where clause means all rows. It returns the
     * number removed, which is 0 for an empty table and also 0 when an exception occurs.
     */
    public int removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        int isRemoved = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            isRemoved = db.delete("UpdateTaskShares", null, null);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return isRemoved;
    }
}

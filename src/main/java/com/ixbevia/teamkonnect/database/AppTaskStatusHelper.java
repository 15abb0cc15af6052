package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;

import java.util.ArrayList;

/**
 * Helper for the taskstatus table (ID, TaskStatus, CreatedOn, ModifiedBy, ModifiedOn, IsDeleted):
 * the task statuses that SyncProcess downloads and the task screens pick from.
 */
public class AppTaskStatusHelper extends DatabaseHelper {

    /**
     * Shared by every instance and overwritten at the start of each method.
     */
    public static String TAG = "";
    public static final String MODULE = "AppTaskStatusHelper";

    public AppTaskStatusHelper(Context context) {
        super(context);
    }

    /**
     * Rows whose ID already exists are updated instead of added again, and all rows are written in
     * one transaction.
     */
    public void addTaskStatus_bulk(ArrayList<TaskStatusClass> tsc) {
        TAG = "addTaskStatus_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // An empty list gives an empty array. bulkInsert then writes nothing but still opens and
        // commits a transaction.
        ContentValues[] vls = new ContentValues[tsc.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < tsc.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ID", tsc.get(i).getId());
                values.put("TaskStatus", tsc.get(i).getTaskStatus());
                values.put("CreatedOn", tsc.get(i).getCreatedOn());
                values.put("ModifiedBy", tsc.get(i).getModifiedBy());
                values.put("ModifiedOn", tsc.get(i).getModifiedOn());
                values.put("IsDeleted", tsc.get(i).getIsDeleted());
                vls[i] = values;
            }
            // bulkInsert matches on ID row by row, so when the list holds the same ID twice the
            // first entry is inserted and the later one overwrites it. The last entry wins.
            bulkInsert(vls);
            long endTime = System.currentTimeMillis();
            Log.d(MODULE, TAG + (endTime - startTime));
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Upserts every entry into taskstatus inside one transaction, matching on ID, and returns the
     * number of newly inserted rows.
     */
    public int bulkInsert(ContentValues[] bulkValues) {
        int rowsAdded = 0;
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            // update existing rows by ID, insert the ones not present yet
            for (ContentValues cv : bulkValues) {
                // update returns the number of rows it changed. A result of 0 means no row has
                // this ID yet, which is what triggers the insert below.
                long rowId = db.update("taskstatus", cv, "ID=?", new String[]{cv.getAsString("ID")});
                if (rowId == 0) {
                    rowId = db.insert("taskstatus", null, cv);
                    // insert returns -1 when it fails, so only successful inserts are counted.
                    // Rows that were updated never add to the count.
                    if (rowId > 0)
                        rowsAdded++;
                }
            }

            // If an SQLException is thrown, this call is skipped and endTransaction rolls back
            // every row of the batch, not just the failing one.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            Log.w(TAG, ex);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Runs the caller's SQL unchanged, so the query must return ID and TaskStatus columns. The
     * result is never null; it is empty when there are no rows or the query fails.
     */
    public ArrayList<CommonClass> getOfflineTaskSListByQuery(String selectQuery) {
        TAG = "getOfflineTaskSListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        ArrayList<CommonClass> tsl = new ArrayList<CommonClass>();
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        CommonClass ts = new CommonClass();
                        // getColumnIndex returns -1 when the query lacks the column, and the read
                        // then throws. The catch logs it, and the list keeps the rows already
                        // added.
                        ts.setObjectId(c.getString((c.getColumnIndex("ID"))));
                        ts.setObjName(c.getString(c.getColumnIndex("TaskStatus")));
                        tsl.add(ts);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return tsl;
    }

    /**
     * Returns the ID of the status whose text matches, ignoring case, or the all-zero id when none
     * matches or the query fails.
     */
    public String getTaskStatusyByText(String text) {
        TAG = "getTaskStatusyByText";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        String statusId = "00000000-0000-0000-0000-000000000000";
        try {

            // NOCASE folds only ASCII letters, so statuses that differ only in the case of
            // non-ASCII letters will not match.
            String selectQuery = "SELECT  * FROM taskstatus where TaskStatus = ? COLLATE NOCASE";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf turns a null text into the literal "null", so a null argument looks
            // for a status named "null".
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(text)});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Each matching row overwrites statusId, so when several statuses match
                    // ignoring case, the ID of the last row read is returned.
                    do {
                        statusId = c.getString((c.getColumnIndex("ID")));
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
            return statusId;

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return statusId;
    }

}

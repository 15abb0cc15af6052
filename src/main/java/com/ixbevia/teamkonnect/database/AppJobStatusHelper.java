package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.JobStatusClass;

import java.util.ArrayList;

/**
 * Helper for the JobStatus table (ID, JobStatus, CreatedOn, IsDeleted, ModifedOn, ModifiedBy):
 * the job statuses that SyncProcess downloads and that the job lists join on Job.Status.
 */
public class AppJobStatusHelper extends DatabaseHelper {

    /**
     * Shared by every instance and overwritten at the start of each method.
     */
    public static String TAG = "";
    public static final String MODULE = "AppJobStatusHelper";

    public AppJobStatusHelper(Context context) {
        super(context);
    }

    /**
     * Rows whose ID already exists are updated instead of added again, and all rows are written in
     * one transaction.
     */
    public void addJobStatus_bulk(ArrayList<JobStatusClass> jsc) {
        // The trailing colon makes the timing log read the tag followed by the milliseconds, for
        // example "addJobStatus_bulk:42".
        TAG = "addJobStatus_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // An empty list gives an empty array and an empty, committed transaction; nothing is
        // written.
        ContentValues[] vls = new ContentValues[jsc.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < jsc.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ID", jsc.get(i).getID());
                values.put("JobStatus", jsc.get(i).getJobStatus());
                values.put("CreatedOn", jsc.get(i).getCreatedOn());
                values.put("IsDeleted", jsc.get(i).getIsDeleted());
                // ModifedOn is the column's name as spelled here. A key that names no column makes
                // both the update and the insert throw.
                values.put("ModifedOn", jsc.get(i).getModifedOn());
                values.put("ModifiedBy", jsc.get(i).getModifiedBy());
                vls[i] = values;
            }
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
     * Upserts every entry into JobStatus inside one transaction, matching on ID, and returns the
     * number of newly inserted rows.
     */
    public int bulkInsert(ContentValues[] bulkValues) {
        int rowsAdded = 0;
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            // update existing rows by ID, insert the ones not present yet
            for (ContentValues cv : bulkValues) {
                // A match rewrites all columns, ID included. update returns the number of rows
                // changed, so 0 means the ID is new.
                long rowId = db.update("JobStatus", cv, "ID=?", new String[]{cv.getAsString("ID")});
                if (rowId == 0) {
                    rowId = db.insert("JobStatus", null, cv);
                    // insert returns -1 on failure, so only rows really added are counted; updated
                    // rows are not.
                    if (rowId > 0)
                        rowsAdded++;
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // On a SQLException nothing from this call is kept, because the transaction ends
            // without being marked successful.
            Log.w(TAG, ex);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    /**
     * Returns the ID and JobStatus text of every job status not deleted, for the pick lists. The
     * result is never null; it is empty when there are no rows or the query fails.
     */
    public ArrayList<CommonClass> getAllJobStatusList() {
        TAG = "getAllJobStatusList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        ArrayList<CommonClass> jsl = new ArrayList<CommonClass>();
        try {
            // There is no ORDER BY, so the list follows the table's own row order. Rows whose
            // IsDeleted is anything other than 0 are left out.
            String selectQuery = "SELECT ID, JobStatus FROM JobStatus WHERE IsDeleted = 0";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        CommonClass js = new CommonClass();
                        js.setObjectId(c.getString((c.getColumnIndex("ID"))));
                        js.setObjName(c.getString(c.getColumnIndex("JobStatus")));
                        jsl.add(js);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return jsl;
    }
}

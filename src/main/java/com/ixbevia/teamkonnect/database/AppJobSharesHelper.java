package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.JobShares;

import java.util.ArrayList;

/**
 * Helper for the JobShares table (JShare, JobId, UserID, CreatedBy, CreatedOn, ModifiedBy,
 * ModifiedOn, IsDeleted, IsUpdated): which users a job is shared with. Rows changed on the device
 * carry IsUpdated = '1' until SyncProcess has posted them. AppJobsHelper adds and edits single
 * shares; this helper stores the downloaded ones, hands the changed ones to the upload and names
 * the users and statuses that the history wall entries mention.
 */
public class AppJobSharesHelper extends DatabaseHelper {

    public static final String MODULE = "AppJobSharesHelper";
    /**
     * Shared by every instance and overwritten at the start of each method.
     */
    public static String TAG = "";

    public AppJobSharesHelper(Context context) {
        super(context);
    }

    /**
     * Builds one ContentValues per share and hands the whole array to bulkInsert, so a share whose
     * JShare is already stored is overwritten instead of duplicated.
     */
    public void addJobShares_bulk(ArrayList<JobShares> jobSharesList) {
        // TAG is static, so a call on another instance or thread can change it before this
        // method's later log lines use it.
        TAG = "addJobShares_bulk";
        Log.d(MODULE, TAG);
        long currentTime = System.currentTimeMillis();
        // An empty list gives an empty array; bulkInsert then commits an empty transaction and
        // nothing is written.
        ContentValues[] values = new ContentValues[jobSharesList.size()];

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < jobSharesList.size(); i++) {
                values[i] = new ContentValues();
                values[i].put("JShare", jobSharesList.get(i).getJShare());
                values[i].put("JobId", jobSharesList.get(i).getJobID());
                values[i].put("UserID", jobSharesList.get(i).getUserID());
                values[i].put("CreatedBy", jobSharesList.get(i).getCreatedBy());
                values[i].put("CreatedOn", jobSharesList.get(i).getCreatedOn());
                values[i].put("ModifiedBy", jobSharesList.get(i).getModifiedBy());
                values[i].put("ModifiedOn", jobSharesList.get(i).getModifiedOn());
                values[i].put("IsDeleted", jobSharesList.get(i).getIsDeleted());
                // IsUpdated comes from the downloaded share, so an upserted row keeps whatever
                // flag the server sent.
                values[i].put("IsUpdated", jobSharesList.get(i).getIsUpdated());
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
     * Upserts each row by JShare inside one transaction and returns the number of rows inserted.
     */
    public int bulkInsert(ContentValues[] values) {
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); // begin the transaction
        try {
            // A match rewrites every column, IsUpdated included. A downloaded share therefore
            // replaces a local row with the same JShare even while that row still waits for
            // upload.
            for (ContentValues cv : values) {
                // First try an update
                long rowID = db.update("JobShares", cv, "JShare=?", new String[]{cv.getAsString("JShare")});
                if (rowID == 0) {
                    // If no row was updated, insert
                    rowID = db.insert("JobShares", null, cv);
                    // insert returns -1 on failure, and updated rows are not counted, so the
                    // result is the number of new shares only.
                    if (rowID > 0) count++;
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // A SQLException leaves the transaction unmarked, so endTransaction rolls back every
            // row of this call. Any other exception propagates after endTransaction.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return count;
    }

    //Getting the details of updated job shares
    public ArrayList<JobShares> getUpdatedJobSharesDetails() {
        TAG = "getUpdatedJobSharesDetails";
        Log.d(MODULE, TAG);

        // Never null; empty when nothing waits for upload or the query fails.
        ArrayList<JobShares> jobSharesList = new ArrayList<JobShares>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM JobShares WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        // The arguments follow the JobShares constructor's order, not the table's
                        // column order. All are strings, so a swap would still compile and
                        // silently mix up fields.
                        JobShares jobShares = new JobShares(
                                c.getString(c.getColumnIndex("CreatedBy")),
                                c.getString(c.getColumnIndex("CreatedOn")),
                                c.getString(c.getColumnIndex("IsDeleted")),
                                c.getString(c.getColumnIndex("JShare")),
                                c.getString(c.getColumnIndex("JobId")),
                                c.getString(c.getColumnIndex("ModifiedBy")),
                                c.getString(c.getColumnIndex("ModifiedOn")),
                                c.getString(c.getColumnIndex("UserID")),
                                c.getString(c.getColumnIndex("IsUpdated")));
                        jobSharesList.add(jobShares);
                    } while (c.moveToNext());
                }
            }

            if (c != null)
                c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobSharesList;
    }

    //Getting the ids of updated job shares
    public ArrayList<JobShares> updatedJobSharesDetails() {
        TAG = "updatedJobSharesDetails";
        Log.d(MODULE, TAG);

        // Only JShare is filled: the list is meant for updateSynchedJobShareDetails.
        ArrayList<JobShares> jobSharesList = new ArrayList<JobShares>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT JShare FROM JobShares WHERE IsUpdated = '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        JobShares jobShares = new JobShares();
                        jobShares.setJShare(c.getString(c.getColumnIndex("JShare")));
                        jobSharesList.add(jobShares);
                    } while (c.moveToNext());
                }
            }

            if (c != null)
                c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobSharesList;
    }

    //mark synced job shares as no longer updated
    public void updateSynchedJobShareDetails(ArrayList<JobShares> jobSharesList) {
        TAG = "updateSynchedJobShareDetails";
        Log.d(MODULE, TAG);
        // A failure on one share is logged and does not stop the rest.
        for (JobShares js : jobSharesList) {
            SQLiteDatabase db = null;
            try {
                // Each share opens and closes its own database handle, so the loop holds no
                // transaction. Shares cleared before a failure stay cleared.
                db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("IsUpdated", "0");
                // Writes the text "0", the counterpart of the '1' that both upload queries select
                // on. A JShare that matches no row updates nothing and raises no error.
                db.update("JobShares", cv, "JShare = ?", new String[]{js.getJShare()});
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns the full name (first name and surname) of the user with this id, as the history wall
     * entries show it, or "" when no user matches or the query fails.
     */
    public String getJobSharesName(String userId) {
        TAG = "getJobSharesName";
        Log.d(MODULE, TAG);

        String userName = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // IFNULL stops a missing part from turning the whole name into NULL. FirstName "Ann"
            // with Surname NULL gives "Ann ", and both NULL gives " ", not "".
            String selectQuery = "SELECT IFNULL(FirstName, '') || ' ' || IFNULL(Surname, '') AS USER_NAME FROM allusers WHERE UserID = ? COLLATE NOCASE";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", so the query still runs and
            // normally matches nothing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId)});
            if (cursor.getCount() > 0) {
                // When several users match, only the first row returned is used.
                if (cursor.moveToFirst()) {
                    userName = cursor.getString(cursor.getColumnIndex("USER_NAME"));
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return userName;
    }

    /**
     * Returns the text of the task status with this id, or "" when none matches or the query
     * fails.
     */
    public String getStatusName(String statusId) {
        TAG = "getStatusName";
        Log.d(MODULE, TAG);

        String statusName = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // COLLATE NOCASE makes the ID match ignore letter case, so "ABC" and "abc" find the
            // same status.
            String selectQuery = "SELECT TaskStatus FROM taskstatus WHERE ID = ? COLLATE NOCASE";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // A null id is passed as the text "null", as in getJobSharesName.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(statusId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    statusName = cursor.getString(cursor.getColumnIndex("TaskStatus"));
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return statusName;
    }
}

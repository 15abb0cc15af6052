/*
 * Stores and reads job-title rows in the SQLite table jobtitle, using the database handed out by
 * DatabaseHelper. Writes come in three shapes: a plain insert of one row, plain inserts of a list,
 * and a batched path where addJobTTL_bulk turns JobTTLClass objects into ContentValues and passes
 * them to bulkInsert, which updates or inserts each row inside one transaction. Reads rebuild
 * JobTTLClass objects from every column, reduce rows to id/title CommonClass pairs, or only test
 * whether an id exists. Each method except bulkInsert first writes its own name into the static
 * TAG, which its later log lines reuse, and closes the database it opened; most errors are logged
 * rather than thrown.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.JobTTLClass;

import java.util.ArrayList;

public class AppJobTTLHelper extends DatabaseHelper {
    public static final String MODULE = "appJobTTLHelper";
    /**
     * Static, so it is shared by all instances and threads and holds the name set by whichever
     * method ran last; bulkInsert logs under it, so its warnings carry the caller's name, such as
     * "addJobTTL_bulk:".
     */
    public static String TAG = "";

    public AppJobTTLHelper(Context context) {
        super(context);
    }

    /**
     * Inserts each row on its own, with no transaction and no check for an existing JobTitleID, so
     * each row commits alone; a row the table rejects makes insert return -1 and the loop simply
     * continues. An empty list opens and closes the database without writing; a null list throws a
     * NullPointerException that the catch below logs.
     */
    public void addJobTTL(ArrayList<JobTTLClass> jobTTLList) {
        TAG = "appJobTTLList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();
            for (int i = 0; i < jobTTLList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("JobTitleID", jobTTLList.get(i).getId());
                values.put("JobTitle", jobTTLList.get(i).getJobttlName());
                values.put("CreatedBy", jobTTLList.get(i).getCrtedBy());
                values.put("CreatedDate", jobTTLList.get(i).getCrtedDate());
                values.put("ModifiedBy", jobTTLList.get(i).getModiBy());
                values.put("ModifiedDate", jobTTLList.get(i).getModiDate());
                values.put("DeletedBy", jobTTLList.get(i).getDletedBy());
                values.put("DeletedDate", jobTTLList.get(i).getDletedDate());
                values.put("DeletedFlag", jobTTLList.get(i).getDletedFlag());
                db.insert("jobtitle", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {

            try {
                // If getWritableDatabase failed, db is still null here, and the resulting
                // NullPointerException is caught by this inner handler, so the first error is
                // still the one logged.
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }
        }
    }

    /**
     * Batched upsert path: each JobTTLClass becomes one ContentValues with the same nine columns
     * as addJobTTL, and the whole array goes to bulkInsert to be written in one transaction.
     */
    public void addJobTTL_bulk(ArrayList<JobTTLClass> joTTLbList) {
        TAG = "addJobTTL_bulk:";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        long startTime = System.currentTimeMillis();
        long current_time;
        // Sized from the list before the try block, so a null list throws a NullPointerException
        // to the caller instead of being logged.
        ContentValues[] contentValues = new ContentValues[joTTLbList.size()];

        try {


            // This handle is used only for the close in finally; bulkInsert asks for its own
            // writable database.
            db = this.getWritableDatabase();
            for (int i = 0; i < joTTLbList.size(); i++) {


                ContentValues values = new ContentValues();
                values.put("JobTitleID", joTTLbList.get(i).getId());
                values.put("JobTitle", joTTLbList.get(i).getJobttlName());
                values.put("CreatedBy", joTTLbList.get(i).getCrtedBy());
                values.put("CreatedDate", joTTLbList.get(i).getCrtedDate());
                values.put("ModifiedBy", joTTLbList.get(i).getModiBy());
                values.put("ModifiedDate", joTTLbList.get(i).getModiDate());
                values.put("DeletedBy", joTTLbList.get(i).getDletedBy());
                values.put("DeletedDate", joTTLbList.get(i).getDletedDate());
                values.put("DeletedFlag", joTTLbList.get(i).getDletedFlag());
                contentValues[i] = values;
            }

            // The count bulkInsert returns is discarded here.
            bulkInsert(contentValues);
            // Elapsed milliseconds for building and writing the batch, appended to the tag in the
            // debug log, for example "addJobTTL_bulk:42".
            current_time = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + current_time);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {

            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }
        }
    }

    /**
     * Upserts every row keyed on JobTitleID: an update is tried first, and the row is inserted
     * only when the update touches zero rows. The return value counts inserts only, so for three
     * rows of which two ids already exist it returns 1. The database is left open; closing it is
     * up to the caller.
     */
    public int bulkInsert(ContentValues[] cvArray) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        int numInserted = 0;
        sqLiteDatabase.beginTransaction(); // 开始事务 ,

        try {
            for (ContentValues cv : cvArray) {
                // The id is read back as a string because whereArgs are strings, so a numeric id
                // is bound as its text form.
                int numUpdated = sqLiteDatabase.update("jobtitle", cv,
                        "JobTitleID=?", new String[]{cv.getAsString("JobTitleID")});

                if (numUpdated == 0) {
                    long result = sqLiteDatabase.insert("jobtitle", null, cv);
                    if (result > 0)
                        numInserted++;
                }
            }
            // Success is marked only after the whole loop, so a single SQLException makes
            // endTransaction roll back every row of the batch, even though numInserted still
            // reports the inserts made before the failure.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return numInserted;
    }

    /**
     * Single-row insert with the same nine columns as the list version and no check for an
     * existing JobTitleID.
     */
    public void addJobTTL(JobTTLClass jobTTLClass) {
        TAG = "appJobTTL";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("JobTitleID", jobTTLClass.getId());
            values.put("JobTitle", jobTTLClass.getJobttlName());
            values.put("CreatedBy", jobTTLClass.getCrtedBy());
            values.put("CreatedDate", jobTTLClass.getCrtedDate());
            values.put("ModifiedBy", jobTTLClass.getModiBy());
            values.put("ModifiedDate", jobTTLClass.getModiDate());
            values.put("DeletedBy", jobTTLClass.getDletedBy());
            values.put("DeletedDate", jobTTLClass.getDletedDate());
            values.put("DeletedFlag", jobTTLClass.getDletedFlag());
            db.insert("jobtitle", null, values);


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {

            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }
        }
    }

    /**
     * Looks up a row by JobTitleID and returns it with every column read as a string, or null when
     * no row matches or anything fails. If several rows share the id, each pass overwrites the
     * result, so the last row the cursor returns wins.
     */
    public JobTTLClass getJobTTL(String jobTTL) {
        TAG = "getJobTTL";
        Log.d(MODULE, TAG);

        JobTTLClass jobTTLClass = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            String selectQuery = "SELECT  * FROM jobtitle where JobTitleID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf keeps a null argument out of the bind array; it becomes the text
            // "null" instead.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobTTL)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a missing column and getString then
                        // throws, which the outer catch turns into a null result.
                        String jobTTLID = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String jobTTLName = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        jobTTLClass = new JobTTLClass(jobTTLID, jobTTLName, crtedBy, crtedDate, modiBy, modiDate, dletedBy, dletedDate, dletedFlag);

                    } while (cursor.moveToNext());
                }
            }

            // Cursor and database are closed inside the try, so they are closed only when the read
            // succeeded.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        }
        return jobTTLClass;
    }

    /**
     * Returns null rather than an empty list when the table is empty or an error occurs, so
     * callers must check for null; otherwise it holds one JobTTLClass per row in cursor order.
     */
    public ArrayList<JobTTLClass> getJobTTlList() {
        TAG = "getJobTTlList";
        Log.d(MODULE, TAG);

        ArrayList<JobTTLClass> jobTTLClassList = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        String selectQuery;
        try {

            selectQuery = "SELECT  * FROM jobtitle";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                // Created only once at least one row exists, which is why an empty table yields
                // null.
                jobTTLClassList = new ArrayList<JobTTLClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String jobTTLID = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String jobTTLName = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        JobTTLClass jobTTLClass = new JobTTLClass(jobTTLID, jobTTLName, crtedBy, crtedDate, modiBy, modiDate, dletedBy, dletedDate, dletedFlag);
                        jobTTLClassList.add(jobTTLClass);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {
            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }

        }
        return jobTTLClassList;
    }

    /**
     * Same full-table scan as getJobTTlList but keeps only JobTitleID and JobTitle, as id/name
     * CommonClass pairs; it also returns null when the table is empty or the read fails.
     */
    public ArrayList<CommonClass> getJobTTlListForSpinner() {
        TAG = "getJobTTlListForSpinner";
        Log.d(MODULE, TAG);

        ArrayList<CommonClass> jobTTLClassList = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        String selectQuery;
        try {

            selectQuery = "SELECT  * FROM jobtitle";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                jobTTLClassList = new ArrayList<CommonClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String jobTTLID = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String jobTTLName = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        CommonClass jobTTLClass = new CommonClass(jobTTLID, jobTTLName);
                        jobTTLClassList.add(jobTTLClass);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {
            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }

        }
        return jobTTLClassList;
    }

    /**
     * Reports whether at least one row has the given id; it also returns false when the query
     * fails, because the flag is set only after a successful count.
     */
    public boolean isJobTTLAvailable(String jobTTLIdC) {

        TAG = "isJobTTLAvailable";
        Log.d(MODULE, TAG);
        boolean jobTTlIsExist = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        String selectQuery;
        try {

            selectQuery = "SELECT  * FROM jobtitle where JobTitleID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobTTLIdC)});
            if (cursor.getCount() > 0) {
                jobTTlIsExist = true;
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        } finally {

            // Unlike the lookups above, closing happens in finally, so the cursor is released
            // whether or not the query threw.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);

            }
        }
        return jobTTlIsExist;
    }
}

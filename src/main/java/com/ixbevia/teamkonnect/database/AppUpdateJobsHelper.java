/*
 * Stores, lists, edits and checks rows of the local SQLite table UpdateJob, mapping its eight text
 * columns to and from UpdateJobClass objects. Each method opens its own database through the
 * inherited getWritableDatabase, logs any exception instead of throwing it, and closes the
 * database before returning, so callers need no call order. Results signal trouble only through
 * their return values: a null list, -1 or false.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.UpdateJobClass;

import java.util.ArrayList;

public class AppUpdateJobsHelper extends DatabaseHelper {
    public static final String MODULE = "AppUpdateJobsHelper";
    /**
     * Static and shared by every instance; each method overwrites it on entry so that its later
     * log lines carry the method's name.
     */
    public static String TAG = "";

    public AppUpdateJobsHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one row holding all eight fields, using the same column names that
     * getAllUpdateJobClasses reads back.
     */
    public void addUpdateJob(UpdateJobClass ujc){
        TAG = "addUpdateJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("JobId", ujc.getJobId());
            values.put("JobDescription", ujc.getJobDescription());
            values.put("JobTitle", ujc.getJobTitle());
            values.put("ScheduledDate", ujc.getScheduledDate());
            values.put("SharedUserIds", ujc.getSharedUserIds());
            values.put("EstimatedTime", ujc.getEstimatedTime());
            values.put("Status", ujc.getJobStatus());
            values.put("WorkCompleted", ujc.getWorkComplete());
            // The row id or -1 that insert returns is discarded, so the caller cannot tell whether
            // the row was added; a failure shows up only in the log.
            db.insert("UpdateJob", null, values);
        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }finally {
            try{
                db.close();
            }catch (Exception ex){
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Returns every row in cursor order; if an exception occurs mid-loop, it is logged and the
     * partly filled list built so far is returned.
     */
    public ArrayList<UpdateJobClass> getAllUpdateJobClasses() {
        TAG = "getAllUpdateJobClasses";
        Log.d(MODULE, TAG);
        ArrayList<UpdateJobClass> ujList = null;
        UpdateJobClass ujc;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String sel_Query = "SELECT * FROM UpdateJob";
            Log.v(MODULE, TAG + " selectQuery " + sel_Query);

            db = this.getWritableDatabase();
            // A writable handle is used here even though the query only reads.
            cursor = db.rawQuery(sel_Query, null);

            // The list stays null when the table is empty
            if (cursor.getCount() > 0) {
                ujList = new ArrayList<UpdateJobClass>();

                if (cursor.moveToFirst()) {
                    do {
                        // Columns are looked up by name, so their order in the table does not
                        // matter, but the arguments must follow the constructor's order: id,
                        // description, title, date, shared ids, estimated time, status, work
                        // completed.
                        ujc = new UpdateJobClass(
                                cursor.getString((cursor.getColumnIndex("JobId"))),
                                cursor.getString((cursor.getColumnIndex("JobDescription"))),
                                cursor.getString((cursor.getColumnIndex("JobTitle"))),
                                cursor.getString((cursor.getColumnIndex("ScheduledDate"))),
                                cursor.getString((cursor.getColumnIndex("SharedUserIds"))),
                                cursor.getString((cursor.getColumnIndex("EstimatedTime"))),
                                cursor.getString((cursor.getColumnIndex("Status"))),
                                cursor.getString((cursor.getColumnIndex("WorkCompleted"))));

                        ujList.add(ujc);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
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
        return ujList;
    }

    /**
     * Updates the row whose JobId matches and returns the count of changed rows from update, 0
     * when no row matches, or -1 after an exception; JobId itself is only the key and is never
     * changed.
     */
    public long updateUpdateJobClass(UpdateJobClass ujc) {
        TAG = "updateUpdateJobClass";
        Log.d(MODULE, TAG);
        long response = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            // Empty fields are left unchanged
            if (!ujc.getJobDescription().equals("")) {
                contentValues.put("JobDescription", ujc.getJobDescription());
            }
            if (!ujc.getJobTitle().equals("")) {
                contentValues.put("JobTitle", ujc.getJobTitle());
            }
            if (!ujc.getScheduledDate().equals("")) {
                contentValues.put("ScheduledDate", ujc.getScheduledDate());
            }
            if (!ujc.getSharedUserIds().equals("")) {
                contentValues.put("SharedUserIds", ujc.getSharedUserIds());
            }
            if (!ujc.getEstimatedTime().equals("")) {
                contentValues.put("EstimatedTime", ujc.getEstimatedTime());
            }
            if (!ujc.getJobStatus().equals("")) {
                contentValues.put("Status", ujc.getJobStatus());
            }
            if (!ujc.getWorkComplete().equals("")) {
                contentValues.put("WorkCompleted", ujc.getWorkComplete());
            }

            // If only the title was non-empty, contentValues holds just JobTitle and only that
            // column changes; if every field was empty, contentValues is empty, update rejects it
            // with an exception, and -1 is returned.
            response = db.update("UpdateJob", contentValues, "JobId = ?", new String[]{String.valueOf(ujc.getJobId())});

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return response;
    }

    /**
     * Reports whether at least one row has the given JobId; false means no match or a logged
     * exception.
     */
    public boolean isUpdateJobAvailable(String jobId) {
        TAG = "isUpdateJobAvailable";
        Log.d(MODULE, TAG);
        boolean response = false;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String sel_Query = "SELECT  * FROM UpdateJob WHERE JobId = ?";
            Log.v(MODULE, TAG + " selectQuery " + sel_Query);

            db = this.getWritableDatabase();
            // The id is bound as a parameter rather than joined into the SQL; a null jobId becomes
            // the text "null" through String.valueOf and is searched for literally.
            cursor = db.rawQuery(sel_Query, new String[]{String.valueOf(jobId)});
            // The cursor and the database are closed in the finally block.
            if (cursor.getCount() > 0) {
                response = true;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return response;
    }
}

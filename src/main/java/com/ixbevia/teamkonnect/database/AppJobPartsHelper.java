/*
 * Stores and reads job part records in the local SQLite table "JobParts" and marks work completion
 * on the "Job" table. Each JobParts object maps to nine columns, keyed by JobPartId. Most methods
 * open the database through the inherited getWritableDatabase, do their work, close it, and log
 * any exception instead of throwing it, so callers see null, -1, false or no effect on failure.
 * addAllJobParts_bulk builds a ContentValues array and passes it to bulkInsert, which updates or
 * inserts each row inside one transaction. The static TAG is shared by every instance and call,
 * and updateJobPartsworkCompleted stamps its change through getTime, which reads getDate.
 */
package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.classes.JobParts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AppJobPartsHelper extends DatabaseHelper {
    /**
     * Used as the log tag for all Log.d, Log.v and Log.e calls in this class.
     */
    public static final String MODULE = "AppJobPartsHelper";
    /**
     * Each method overwrites this static value before logging, so calls running at the same time
     * on any instance can log under another method's name.
     */
    public static String TAG="";

    public AppJobPartsHelper(Context context) {
        super(context);
    }

    public void addJobParts(JobParts joPartsList) {
        TAG="appJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The same nine column names are written in addAllJobParts and addAllJobParts_bulk, so
            // a schema change must be made in all three places.
            values.put("JobPartId", joPartsList.getJobPartID());
            values.put("JobId", joPartsList.getJobID());
            values.put("CreatedBy", joPartsList.getCreatedBy());
            values.put("CreatedDate", joPartsList.getCreatedDate());
            values.put("ModifiedBy", joPartsList.getModifiedBy());
            values.put("ModifiedDate", joPartsList.getModifiedDate());
            values.put("DeletedFlag", joPartsList.getDeletedFlag());
            values.put("QuotationItemId", joPartsList.getQuotationItemID());
            values.put("Quantity", joPartsList.getQuantity());

            // Inserting Row
            db.insert("JobParts", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
    /**
     * Returns the number of rows changed, 0 when no row has this JobPartId, or -1 when an
     * exception was caught.
     */
    public long updateJobParts(String jobpartid,JobParts joPartsList) {
        long i = -1;
        TAG = "updateJobParts";
        Log.d(MODULE, TAG);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // JobPartId is not put here, so the row keeps the id given in jobpartid, and the value
            // in joPartsList is ignored.
            values.put("JobId", joPartsList.getJobID());
            values.put("CreatedBy", joPartsList.getCreatedBy());
            values.put("CreatedDate", joPartsList.getCreatedDate());
            values.put("ModifiedBy", joPartsList.getModifiedBy());
            values.put("ModifiedDate", joPartsList.getModifiedDate());
            values.put("DeletedFlag", joPartsList.getDeletedFlag());
            values.put("QuotationItemId", joPartsList.getQuotationItemID());
            values.put("Quantity", joPartsList.getQuantity());
            // it's a good practice to use parameter ?, instead of concatenate string
            i = db.update("JobParts", values, "JobPartId=?", new String[]{jobpartid});
            try {
                if (db != null)
                    db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return i;

    }

    /**
     * Each insert runs on its own with no enclosing transaction, so if an exception stops the
     * loop, the rows inserted before it stay in the table.
     */
    public void addAllJobParts(ArrayList<JobParts> joPartsList) {
        TAG = "addAllJobParts";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            // A null list throws on size() inside the try, so it is only logged, and an empty list
            // inserts nothing.
            for (int i=0;i<joPartsList.size();i++) {
                ContentValues values = new ContentValues();
                values.put("JobPartId", joPartsList.get(i).getJobPartID());
                values.put("JobId", joPartsList.get(i).getJobID());
                values.put("CreatedBy", joPartsList.get(i).getCreatedBy());
                values.put("CreatedDate", joPartsList.get(i).getCreatedDate());
                values.put("ModifiedBy", joPartsList.get(i).getModifiedBy());
                values.put("ModifiedDate", joPartsList.get(i).getModifiedDate());
                values.put("DeletedFlag", joPartsList.get(i).getDeletedFlag());
                values.put("QuotationItemId", joPartsList.get(i).getQuotationItemID());
                values.put("Quantity", joPartsList.get(i).getQuantity());

                // Inserting Row
                db.insert("JobParts", null, values);

            }


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    public JobParts getJobPartsByPartId(String jobpartID) {

        TAG = "getJobPartsByPartId";
        Log.d(MODULE, TAG);
        JobParts jobparts = null;
        try {
            // The query filters on JobPartId. When several rows match, the loop keeps only the
            // last one. The result is null if no row matches.
            String selectQuery = "SELECT  * FROM JobParts where JobPartId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{jobpartID});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // The nine column values are passed in alphabetical column order
                        // (CreatedBy, CreatedDate, DeletedFlag, JobId, JobPartId, ModifiedBy,
                        // ModifiedDate, Quantity, QuotationItemId), and getAllJobPartsList uses
                        // the same order, so a change to the JobParts constructor must be applied
                        // in both places.
                        jobparts = new JobParts(cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate")),
                                cursor.getString(cursor.getColumnIndex("DeletedFlag")), cursor.getString(cursor.getColumnIndex("JobId")), cursor.getString(cursor.getColumnIndex("JobPartId")),
                                cursor.getString(cursor.getColumnIndex("ModifiedBy")), cursor.getString(cursor.getColumnIndex("ModifiedDate")), cursor.getString(cursor.getColumnIndex("Quantity")),
                                cursor.getString(cursor.getColumnIndex("QuotationItemId")));

                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return jobparts;
    }

    /**
     * Returns null, not an empty list, when the table has no rows or an exception is caught, so
     * callers must check for null before iterating.
     */
    public ArrayList<JobParts> getAllJobPartsList() {
        TAG = "getAllJobPartsList";
        Log.d(MODULE, TAG);
        ArrayList<JobParts> jobPartsList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM JobParts";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // The list is created only once at least one row exists, which is why an empty table
            // yields null.
            if (cursor.getCount() > 0) {
                jobPartsList = new ArrayList<JobParts>();
                if (cursor.moveToFirst()) {
                    do {
                        jobPartsList.add(new JobParts(cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate")),
                                cursor.getString(cursor.getColumnIndex("DeletedFlag")), cursor.getString(cursor.getColumnIndex("JobId")),cursor.getString(cursor.getColumnIndex("JobPartId")),
                                cursor.getString(cursor.getColumnIndex("ModifiedBy")), cursor.getString(cursor.getColumnIndex("ModifiedDate")),
                                cursor.getString(cursor.getColumnIndex("Quantity")), cursor.getString(cursor.getColumnIndex("QuotationItemId"))));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if (db != null)
                    db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return jobPartsList;
    }

    /**
     * The elapsed time in milliseconds is logged with TAG as its prefix. For example, a 42 ms run
     * logs "addAllJobParts_bulk:42".
     */
    public void addAllJobParts_bulk(ArrayList<JobParts> joPartsList) {
        TAG = "addAllJobParts_bulk:";
        Log.d(MODULE, TAG);
        long startlongime = System.currentTimeMillis();
        // The array is sized before the try, so a null list throws here and the exception reaches
        // the caller instead of being logged.
        ContentValues[] values = new ContentValues[joPartsList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < joPartsList.size(); i++) {
                ContentValues val = new ContentValues();
                val.put("JobPartId", joPartsList.get(i).getJobPartID());
                val.put("JobId", joPartsList.get(i).getJobID());
                val.put("CreatedBy", joPartsList.get(i).getCreatedBy());
                val.put("CreatedDate", joPartsList.get(i).getCreatedDate());
                val.put("ModifiedBy", joPartsList.get(i).getModifiedBy());
                val.put("ModifiedDate", joPartsList.get(i).getModifiedDate());
                val.put("DeletedFlag", joPartsList.get(i).getDeletedFlag());
                val.put("QuotationItemId", joPartsList.get(i).getQuotationItemID());
                val.put("Quantity", joPartsList.get(i).getQuantity());


                values[i] = val;

            }
            // The return value, which counts only newly inserted rows, is not used here.
            // bulkInsert gets its own database from getWritableDatabase, and this method's finally
            // block closes the one opened above.
            this.bulkInsert(values);
            long afterVisitedUpdate = System.currentTimeMillis();
            long quoteCreateTime = afterVisitedUpdate - startlongime;

            Log.d(MODULE, TAG +quoteCreateTime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Works as an upsert keyed by JobPartId. Each value first updates any matching row, and only
     * when no row matches is it inserted. The result counts inserts only. For example, with three
     * values where one JobPartId already exists, one row is updated, two are inserted, and the
     * method returns 2. This method does not close the database.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();
        int rowsInserted = 0;
        db.beginTransaction();
        try {
            // update existing rows, insert the ones not yet present
            for (ContentValues value : values) {
                int result = db.update("JobParts", value, "JobPartId=?",
                        new String[]{value.getAsString("JobPartId")});
                // An update count of 0 means no row with this JobPartId exists yet. Any count
                // above 0 means the row was already overwritten, so it is not inserted again.
                if (result == 0) {
                    // insert returns the new rowid on success and -1 on failure, so only
                    // successful inserts are counted.
                    if (db.insert("JobParts", null, value) > 0) {
                        ++rowsInserted;
                    }
                }
            }
            // This is reached only if every value was processed. A caught SQLException skips it,
            // so endTransaction rolls back the whole batch, even though rowsInserted may already
            // be above 0.
            db.setTransactionSuccessful();
        } catch (SQLException x) {
            // Any exception other than SQLException is not caught here. It still passes through
            // the finally block, which rolls back, and then reaches the caller.
            Log.w(TAG, x);
        } finally {
            db.endTransaction();
        }
        return rowsInserted;
    }

    /**
     * Updates the "Job" table, not "JobParts", and returns the number of rows changed, or -1 when
     * an exception was caught.
     */
    public long updateJobPartsworkCompleted(String jobId,String jobStatus,String previousJobStatusId) {
        long i = -1;
        TAG = "updateJobPartsworkCompleted";
        Log.d(MODULE, TAG);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("WorkCompleted", jobStatus);
            values.put("ModifiedBy", AppUtils.G_USERID);
            // getTime supplies the text "Date(<epoch millis>)", or an empty string if parsing
            // failed.
            values.put("ModifiedDate", getTime());
            // When the previous status is "01", IsUpdated is set to "0", and for any other status
            // it is set to "1". A null previousJobStatusId throws here, and the method then
            // returns -1.
            if (previousJobStatusId.equals("01"))
            values.put("IsUpdated", "0");
            else
                values.put("IsUpdated", "1");

            // it's a good practice to use parameter ?, instead of concatenate string
            i = db.update("Job", values, "JobId = ?", new String[]{jobId});
            try {
                if (db != null)
                    db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return i;

    }

    /****
     * This function is used to check whether the data already exists or not
     ***/
    public boolean isJobPartAvailable(String jobId,String jobPartId) {
        // Returns true only when at least one row matches both jobId and jobPartId. It returns
        // false when no row matches or when the query throws.
        TAG = "isJobPartAvailable";
        Log.d(MODULE, TAG);
        int count = 0;
        boolean isDataAvailable = false;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM JobParts where JobId = ? AND JobPartId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{jobId, jobPartId});
            count = cursor.getCount();
            if (count > 0) {
                isDataAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (cursor!=null)
                    cursor.close();
                if (db != null)
                    db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isDataAvailable;
    }

    @SuppressLint("SimpleDateFormat")
    public String getTime() {
        // This pattern and time zone must match the ones in getDate, or the parse below fails and
        // an empty string is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // getDate formats in GMT and this parser reads the text as GMT. Seconds are lost; for
            // example "2020-01-01 00:00" becomes "Date(1577836800000)". An empty string is
            // returned if parsing fails.
            Date date = format.parse(getDate());
            long epoch = date.getTime();
            return "Date(" + epoch + ")";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    @SuppressLint("SimpleDateFormat")
    public String getDate() {
        // Gives the current time in GMT at minute precision, for example "2020-01-01 00:00". A new
        // formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        return dateFormat.format(date);
    }


}

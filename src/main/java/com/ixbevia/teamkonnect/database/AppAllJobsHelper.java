/*
 * Stores and reads job rows in the local SQLite table Job. Jobs objects become ContentValues for
 * single inserts, list inserts, an update by id and an update-or-insert batch, and cursor rows
 * come back either as full Jobs objects or as lighter JobClass list items. Most methods open a
 * handle through getWritableDatabase and close it before returning; bulkInsert leaves closing to
 * addAllJobs_bulk. The JobClass readers differ only in their WHERE clause (today, this week,
 * overdue, completed, cancelled or none), and, like getAllJobsList, they return null rather than
 * an empty list when no row matches. Errors are logged, not thrown, under MODULE and the shared
 * static TAG, which every method except bulkInsert overwrites with its own name on entry.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Inherits getWritableDatabase from DatabaseHelper and keeps no instance state of its own, so
 * separate instances share the two static fields below.
 */
public class AppAllJobsHelper extends DatabaseHelper {

    /**
     * Log tag for every message of this class except bulkInsert's warning; TAG only adds the
     * method name to the message text.
     */
    public static final String MODULE = "appAllJobsHelper";
    /**
     * Static and reassigned on each call, so it is shared by every instance and thread. A log line
     * carries the name of whichever method set it last, and bulkInsert's warning is logged under
     * its caller's value.
     */
    public static String TAG = "";

    public AppAllJobsHelper(Context context) {
        super(context);
    }


    /**
     * Inserts one job as a new row, copying JobId and every other field of jobs, and is the only
     * writer here that sets IsUpdated. Nothing is returned, so the caller cannot tell whether the
     * row was stored.
     */
    public void addAllJob(Jobs jobs) {

        TAG = "appJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase(); // Write Data

            ContentValues values = new ContentValues();
            // JobId is the key that getJob, isJobAvailable, updateJob and bulkInsert all match on.
            values.put("JobId", jobs.getJobId());
            values.put("PONumber", jobs.getPoNumber());
            values.put("JobRefNo", jobs.getJobRefNo());
            values.put("ScheduledDate", jobs.getScheduledDate());
            values.put("JobDescription", jobs.getJobDescription());
            values.put("Engineer", jobs.getEngineer());
            values.put("CompletedOn", jobs.getCompletedOn());
            values.put("WorkCompleted", jobs.getWorkCompleted());
            values.put("NameOfPerson", jobs.getNameOfPerson());
            values.put("Signature", jobs.getSignature());
            values.put("CompanyId", jobs.getCompanyID());
            values.put("ContactId", jobs.getContactID());

            values.put("CreatedBy", jobs.getCreatedBy());
            values.put("CreatedDate", jobs.getCreatedDate());
            values.put("ModifiedBy", jobs.getModifiedBy());
            values.put("ModifiedDate", jobs.getModifiedDate());
            values.put("DeletedFlag", jobs.getDeletedFlag());
            values.put("JobRunningNo", jobs.getJobRunningNo());
            values.put("EstimatedTime", jobs.getEstimatedTime());
            values.put("TimeSpent", jobs.getTimeSpent());
            values.put("JobTitle", jobs.getJobtitle());
            values.put("QuotationId", jobs.getQuotationID());
            values.put("Status", jobs.getStatus());
            // updateJob and the two list writers leave IsUpdated out of their values, so updateJob
            // keeps whatever flag a row already has.
            values.put("IsUpdated", "0");


            // insert reports an error by returning -1 rather than throwing, and that result is
            // discarded, so a rejected row leaves no trace in this class's log.
            db.insert("Job", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // When getWritableDatabase throws, db is still null here; the NullPointerException
            // from close is caught and logged by the inner catch.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }



    /**
     * Overwrites the stored fields of the row whose JobId equals jobId with the fields of jobs,
     * leaving JobId and IsUpdated as they were. Returns the number of rows changed: 0 when no row
     * has that id, and -1 when opening the database or the update throws.
     */
    public long updateJob(String jobId, Jobs jobs) {

        TAG = "updateJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long count = -1;
        try {
            db = this.getWritableDatabase(); // Write Data
            {
                ContentValues values = new ContentValues();

                values.put("PONumber", jobs.getPoNumber());
                values.put("JobRefNo", jobs.getJobRefNo());
                values.put("ScheduledDate", jobs.getScheduledDate());
                values.put("JobDescription", jobs.getJobDescription());
                values.put("Engineer", jobs.getEngineer());
                values.put("CompletedOn", jobs.getCompletedOn());
                values.put("WorkCompleted", jobs.getWorkCompleted());
                values.put("NameOfPerson", jobs.getNameOfPerson());
                values.put("Signature", jobs.getSignature());
                values.put("CompanyId", jobs.getCompanyID());
                values.put("ContactId", jobs.getContactID());
                values.put("CreatedBy", jobs.getCreatedBy());
                values.put("CreatedDate", jobs.getCreatedDate());
                values.put("ModifiedBy", jobs.getModifiedBy());
                values.put("ModifiedDate", jobs.getModifiedDate());
                values.put("DeletedFlag", jobs.getDeletedFlag());
                values.put("JobRunningNo", jobs.getJobRunningNo());
                values.put("EstimatedTime", jobs.getEstimatedTime());
                values.put("TimeSpent", jobs.getTimeSpent());
                values.put("JobTitle", jobs.getJobtitle());
                values.put("QuotationId", jobs.getQuotationID());
                values.put("Status", jobs.getStatus());

                // The row is chosen by the jobId argument, not by jobs.getJobId(), which this
                // method never reads.
                String whereClause = "JobId=?";
                String whereArgs[] = {jobId};
                count = db.update("Job", values, whereClause, whereArgs);
            }
            // This close sits inside the outer try rather than a finally, so it runs only when
            // update returns normally; an exception from update skips it and goes straight to the
            // outer catch.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return count;
    }

    /**
     * Inserts each job of the list as its own statement, with no surrounding transaction and no
     * update of existing rows. An exception from a getter ends the loop, so jobs before the
     * failing one stay written and jobs after it are not. Unlike addAllJob it writes no IsUpdated
     * value, and each insert's -1 on error is discarded.
     */
    public void addAllJobs(ArrayList<Jobs> jobsArrayList) {

        TAG = "addAllJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase(); // Write Data

            for (int i = 0; i < jobsArrayList.size(); i++) {
                {

                    ContentValues values = new ContentValues();
                    values.put("JobId", jobsArrayList.get(i).getJobId());
                    values.put("PONumber", jobsArrayList.get(i).getPoNumber());
                    values.put("JobRefNo", jobsArrayList.get(i).getJobRefNo());
                    values.put("ScheduledDate", jobsArrayList.get(i).getScheduledDate());
                    values.put("JobDescription", jobsArrayList.get(i).getJobDescription());
                    values.put("Engineer", jobsArrayList.get(i).getEngineer());
                    values.put("CompletedOn", jobsArrayList.get(i).getCompletedOn());
                    values.put("WorkCompleted", jobsArrayList.get(i).getWorkCompleted());
                    values.put("NameOfPerson", jobsArrayList.get(i).getNameOfPerson());
                    values.put("Signature", jobsArrayList.get(i).getSignature());
                    values.put("CompanyId", jobsArrayList.get(i).getCompanyID());
                    values.put("ContactId", jobsArrayList.get(i).getContactID());
                    values.put("CreatedBy", jobsArrayList.get(i).getCreatedBy());
                    values.put("CreatedDate", jobsArrayList.get(i).getCreatedDate());
                    values.put("ModifiedBy", jobsArrayList.get(i).getModifiedBy());
                    values.put("ModifiedDate", jobsArrayList.get(i).getModifiedDate());
                    values.put("DeletedFlag", jobsArrayList.get(i).getDeletedFlag());
                    values.put("JobRunningNo", jobsArrayList.get(i).getJobRunningNo());
                    values.put("EstimatedTime", jobsArrayList.get(i).getEstimatedTime());
                    values.put("TimeSpent", jobsArrayList.get(i).getTimeSpent());
                    values.put("JobTitle", jobsArrayList.get(i).getJobtitle());
                    values.put("QuotationId", jobsArrayList.get(i).getQuotationID());
                    values.put("Status", jobsArrayList.get(i).getStatus());

                    db.insert("Job", null, values);
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }


    /**
     * Converts the whole list to ContentValues first, then hands the array to bulkInsert, which
     * updates rows whose JobId already exists and inserts the rest in one transaction. The count
     * bulkInsert returns is discarded; only the elapsed time is logged.
     */
    public void addAllJobs_bulk(ArrayList<Jobs> jobsArrayList) {

        TAG = "addAllJobs_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // One slot per job, at the same index as in the list. An empty list gives a zero-length
        // array, for which bulkInsert commits an empty transaction and returns 0.
        ContentValues values_bulk[] = new ContentValues[jobsArrayList.size()];
        SQLiteDatabase db = null;
        try {
            // This handle is not used for writing, because bulkInsert fetches its own through
            // getWritableDatabase; it is kept so the finally block can close the database once the
            // batch is done.
            db = this.getWritableDatabase(); // Write Data

            for (int i = 0; i < jobsArrayList.size(); i++) {
                {
                    ContentValues values = new ContentValues();
                    values.put("JobId", jobsArrayList.get(i).getJobId());
                    values.put("PONumber", jobsArrayList.get(i).getPoNumber());
                    values.put("JobRefNo", jobsArrayList.get(i).getJobRefNo());
                    values.put("ScheduledDate", jobsArrayList.get(i).getScheduledDate());
                    values.put("JobDescription", jobsArrayList.get(i).getJobDescription());
                    values.put("Engineer", jobsArrayList.get(i).getEngineer());
                    values.put("CompletedOn", jobsArrayList.get(i).getCompletedOn());
                    values.put("WorkCompleted", jobsArrayList.get(i).getWorkCompleted());
                    values.put("NameOfPerson", jobsArrayList.get(i).getNameOfPerson());
                    values.put("Signature", jobsArrayList.get(i).getSignature());
                    values.put("CompanyId", jobsArrayList.get(i).getCompanyID());
                    values.put("ContactId", jobsArrayList.get(i).getContactID());
                    values.put("CreatedBy", jobsArrayList.get(i).getCreatedBy());
                    values.put("CreatedDate", jobsArrayList.get(i).getCreatedDate());
                    values.put("ModifiedBy", jobsArrayList.get(i).getModifiedBy());
                    values.put("ModifiedDate", jobsArrayList.get(i).getModifiedDate());
                    values.put("DeletedFlag", jobsArrayList.get(i).getDeletedFlag());
                    values.put("JobRunningNo", jobsArrayList.get(i).getJobRunningNo());
                    values.put("EstimatedTime", jobsArrayList.get(i).getEstimatedTime());
                    values.put("TimeSpent", jobsArrayList.get(i).getTimeSpent());
                    values.put("JobTitle", jobsArrayList.get(i).getJobtitle());
                    values.put("QuotationId", jobsArrayList.get(i).getQuotationID());
                    values.put("Status", jobsArrayList.get(i).getStatus());

                    // If any getter throws before the loop ends, bulkInsert is never reached, so
                    // no job from the list is written.
                    values_bulk[i] = values;
                }
            }
            bulkInsert(values_bulk);
            long now2 = System.currentTimeMillis() - startTime;
            // TAG ends in a colon, so a run taking 250 ms logs as addAllJobs_bulk:250.
            Log.d(MODULE, TAG + now2);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Writes each ContentValues as an update-or-insert keyed on its JobId inside one transaction,
     * and returns only how many rows were newly inserted. For example, three values of which two
     * match stored JobIds give two updates, one insert and a result of 1. The database is left
     * open for the caller to close.
     */
    public int bulkInsert(ContentValues[] values) {

        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Declared once and overwritten by each insert; only its sign is checked.
        long rowId = -1;

        db.beginTransaction();

        try {

            for (ContentValues cv : values) {
                {
                    // try to update the job
                    String whereClause = "JobId=?";
                    String whereArgs[] = {cv.getAsString("JobId")};
                    // update returns the number of rows that matched. Because cv also carries
                    // JobId, the matched row's JobId is rewritten with the same value.
                    long i = db.update("Job", cv, whereClause, whereArgs);
                    if (i == 0) {
                        // no existing row was updated, insert the job instead
                        rowId = db.insert("Job", null, cv);
                        // insert returns -1 on an error instead of throwing, so a rejected row is
                        // left out of the count but does not reach the SQLException handler or
                        // roll back the batch.
                        if (rowId > 0) {
                            ++result;
                        }
                    }
                }
            }

            // Reached only if every row went through without an SQLException. Without this call,
            // endTransaction below rolls back every update and insert made in the loop, and the
            // method returns 0.
            db.setTransactionSuccessful();
        } catch (SQLException dbE) {
            // An SQLException is logged and the count is reset to 0, because the whole batch is
            // rolled back. Other exception types skip this handler,
            // roll back in the finally block and propagate to the caller.
            Log.w(TAG, dbE);
            result = 0;
        } finally {
            db.endTransaction();
        }
        return result;
    }


    /**
     * Looks up one job by JobId and returns it as a Jobs built from all of its columns. Returns
     * null when no row matches or an exception is caught.
     */
    public Jobs getJob(String _jobID) {

        // This is the same tag getAllJobs sets, so log lines from the two methods carry the same
        // name.
        TAG = "getAllJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Jobs appJob = null;
        try {
            String selectQuery = "SELECT  * FROM Job where JobId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            // A null _jobID becomes the text "null" through String.valueOf, so the query looks for
            // a JobId equal to that text instead of failing the bind.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_jobID)});
            // looping through all rows, keeping the last one
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Arguments follow the column names in alphabetical order, from CompanyId
                        // to WorkCompleted, and must match the parameter order of the Jobs
                        // constructor. EstimatedType is read here but none of this class's writers
                        // set it. getColumnIndex returns -1 for a column the table lacks.
                        appJob = new Jobs(cursor.getString(cursor.getColumnIndex("CompanyId")), cursor.getString(cursor.getColumnIndex("CompletedOn")), cursor.getString(cursor.getColumnIndex("ContactId")), cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate")), cursor.getString(cursor.getColumnIndex("DeletedFlag")), cursor.getString(cursor.getColumnIndex("Engineer")), cursor.getString(cursor.getColumnIndex("EstimatedTime")), cursor.getString(cursor.getColumnIndex("EstimatedType")), cursor.getString(cursor.getColumnIndex("JobDescription")), cursor.getString(cursor.getColumnIndex("JobId")), cursor.getString(cursor.getColumnIndex("JobRefNo")), cursor.getString(cursor.getColumnIndex("JobRunningNo")), cursor.getString(cursor.getColumnIndex("JobTitle")), cursor.getString(cursor.getColumnIndex("ModifiedBy")), cursor.getString(cursor.getColumnIndex("ModifiedDate")), cursor.getString(cursor.getColumnIndex("NameOfPerson")), cursor.getString(cursor.getColumnIndex("PONumber")), cursor.getString(cursor.getColumnIndex("QuotationId")), cursor.getString(cursor.getColumnIndex("ScheduledDate")), cursor.getString(cursor.getColumnIndex("Signature")), cursor.getString(cursor.getColumnIndex("Status")), cursor.getString(cursor.getColumnIndex("TimeSpent")), cursor.getString(cursor.getColumnIndex("WorkCompleted")));
                    } while (cursor.moveToNext());
                }
            }

            // The cursor and database are closed only on the normal path; an exception while
            // reading goes to the catch, which only logs.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return appJob;
    }

    /**
     * Returns every Job row as a full Jobs object, using the same column-to-argument order as
     * getJob. Row order is whatever SQLite yields, because the query has no ORDER BY.
     */
    public ArrayList<Jobs> getAllJobsList() {

        TAG = "getAllJobsList";
        Log.d(MODULE, TAG);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList<Jobs> appJobsList = null;
        try {
            String selectQuery = "SELECT  * FROM Job";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                // The list is created only when at least one row exists, so an empty table returns
                // null rather than an empty list.
                appJobsList = new ArrayList<Jobs>();
                if (cursor.moveToFirst()) {
                    do {

                        appJobsList.add(new Jobs(cursor.getString(cursor.getColumnIndex("CompanyId")), cursor.getString(cursor.getColumnIndex("CompletedOn")), cursor.getString(cursor.getColumnIndex("ContactId")), cursor.getString(cursor.getColumnIndex("CreatedBy")), cursor.getString(cursor.getColumnIndex("CreatedDate")), cursor.getString(cursor.getColumnIndex("DeletedFlag")), cursor.getString(cursor.getColumnIndex("Engineer")), cursor.getString(cursor.getColumnIndex("EstimatedTime")), cursor.getString(cursor.getColumnIndex("EstimatedType")), cursor.getString(cursor.getColumnIndex("JobDescription")), cursor.getString(cursor.getColumnIndex("JobId")), cursor.getString(cursor.getColumnIndex("JobRefNo")), cursor.getString(cursor.getColumnIndex("JobRunningNo")), cursor.getString(cursor.getColumnIndex("JobTitle")), cursor.getString(cursor.getColumnIndex("ModifiedBy")), cursor.getString(cursor.getColumnIndex("ModifiedDate")), cursor.getString(cursor.getColumnIndex("NameOfPerson")), cursor.getString(cursor.getColumnIndex("PONumber")), cursor.getString(cursor.getColumnIndex("QuotationId")), cursor.getString(cursor.getColumnIndex("ScheduledDate")), cursor.getString(cursor.getColumnIndex("Signature")), cursor.getString(cursor.getColumnIndex("Status")), cursor.getString(cursor.getColumnIndex("TimeSpent")), cursor.getString(cursor.getColumnIndex("WorkCompleted"))));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return appJobsList;
    }

    /**
     * Returns true when at least one row has this JobId. It returns false both when none does and
     * when the query throws, so a caller cannot tell a missing job from a failed read. A null id
     * is looked up as the text "null", as in getJob.
     */
    public boolean isJobAvailable(String _jobId) {

        TAG = "isJobAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isJobAvailable = false;
        try {
            String selectQuery = "SELECT  * FROM Job where JobId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_jobId)});
            if (cursor.getCount() > 0) {
                isJobAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // The null check is needed because the cursor stays null when opening the database
                // or running the query throws. A null db then makes close throw, which the catch
                // below logs.
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return isJobAvailable;
    }

    /**
     * Reads the jobs scheduled today, with the same mapping as the other list readers. Returns null
     * when there are none or an error occurs.
     */
    public ArrayList<JobClass> getTodaysJobs() {

        TAG = "getTodaysJobs";
        Log.d(MODULE, TAG);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList<JobClass> jobList = null;
        try {
            // SUBSTR takes the 10 characters starting at the 6th (SQLite counts from 1), and
            // 'unixepoch' reads them as Unix seconds; for a stored value like abcde1234567890xyz
            // the digits 1234567890 are used. A substring that is not a number yields NULL, so
            // that row never matches. Both sides are UTC dates, so "today" ends at UTC midnight,
            // not local midnight.
            String selectQuery = "SELECT * FROM Job WHERE date(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') = date('now')";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                // Null rather than an empty list when no job falls on today.
                jobList = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        // JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon and
                        // JobStatusDescription are read from the Job row itself; none of this
                        // class's writers set them.
                        jobList.add(new JobClass(jobId, cursor.getString(cursor.getColumnIndex("JobTitle")),
                                cursor.getString(cursor.getColumnIndex("ScheduledDate")),
                                cursor.getString(cursor.getColumnIndex("JobScheduledStatus")),
                                cursor.getString(cursor.getColumnIndex("JobScheduledIcon")),
                                cursor.getString(cursor.getColumnIndex("JobTasksCount")),
                                cursor.getString(cursor.getColumnIndex("TickIcon")),
                                cursor.getString(cursor.getColumnIndex("JobStatusDescription"))));
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return jobList;
    }

    /**
     * Reads the jobs scheduled in the current week, which starts on the locale's first day of the
     * week as the job list's week does, returning one JobClass per row, or null when there are no
     * rows.
     */
    public ArrayList<JobClass> getThisWeekJobs() {

        TAG = "getThisWeekJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<JobClass> jobList = null;
        try {
            // Uses the same seconds-in-the-string conversion as getTodaysJobs. BETWEEN compares
            // YYYY-MM-DD text, so both ends of the week are included, and 'now' makes the week a
            // UTC one.
            String selectQuery = "SELECT  * FROM Job WHERE date(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') "
                    + "BETWEEN date('now', '-6 days', ?) AND date('now', '-6 days', ?, '+6 days')";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            // Calendar numbers Sunday 1 and Monday 2, while SQLite's weekday modifier numbers
            // Sunday 0, hence the -1; a Monday-first locale gives "weekday 1". Going back 6 days
            // and then forward to that weekday lands on the latest week start on or before today.
            // On a Wednesday that is the Monday two days earlier, and '+6 days' ends the range on
            // the following Sunday.
            String weekStart = "weekday " + (Calendar.getInstance().getFirstDayOfWeek() - 1);
            // The same modifier string fills both placeholders. SQLite accepts a date modifier as
            // a bound parameter, so the query text stays fixed across locales.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{weekStart, weekStart});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                jobList = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));
                        jobList.add(new JobClass(jobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon,
                                jobTasksCount, tickIcon, jobStatusDescription));
                    } while (cursor.moveToNext());
                }
            }
            // Declared inside the try, this cursor is closed only here, on the normal path; the
            // finally block closes only the database.
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        }

        return jobList;
    }

    /**
     * Same mapping as getThisWeekJobs, for the jobs scheduled before now whose status is still
     * open, as AppJobsHelper.getOverdueJobs counts overdue.
     */
    public ArrayList<JobClass> getOverdueJobs() {

        TAG = "getOverdueJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<JobClass> jobList = null;
        try {
            // datetime keeps the time of day, so a job scheduled earlier today already counts as
            // overdue, unlike the date-only tests of the today and week readers. Status holds a
            // JobStatus ID, so the subquery turns the status names into IDs, and a row with a NULL
            // or unparsable ScheduledDate never qualifies.
            String selectQuery = "SELECT  * FROM Job WHERE datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') < datetime('now') "
                    + "AND Status IN (SELECT ID FROM JobStatus WHERE JobStatus IN (?, ?, ?))";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            // The three names are bound as parameters and must match the JobStatus text as stored;
            // a status with other wording is not treated as open.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"In Progress", "Pending", "On Hold / Waiting"});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                jobList = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {

                        String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        jobList.add(new JobClass(jobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon,
                                jobTasksCount, tickIcon, jobStatusDescription));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        }

        return jobList;
    }

    /**
     * Same mapping as the other list readers, for the jobs whose status is Completed, as
     * AppJobsHelper.getCompletedJobs lists them.
     */
    public ArrayList<JobClass> getCompletedJobs() {

        TAG = "getCompletedJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<JobClass> jobList = null;
        try {
            // Unlike getCancelledJobs, the stored name is not upper-cased before comparing, so the
            // bound text must equal the JobStatus name as written.
            String selectQuery = "SELECT  * FROM Job WHERE Status IN (SELECT ID FROM JobStatus WHERE JobStatus = ?)";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"Completed"});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                jobList = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {

                        String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        jobList.add(new JobClass(jobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon,
                                jobTasksCount, tickIcon, jobStatusDescription));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        }

        return jobList;
    }

    /**
     * Same mapping as the other list readers, for the jobs whose status is Cancelled, as
     * AppJobsHelper.getCancelledJobs lists them.
     */
    public ArrayList<JobClass> getCancelledJobs() {

        TAG = "getCancelledJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<JobClass> jobList = null;
        try {
            // UPPER on the stored name makes the match ignore case for ASCII letters, so Cancelled
            // and CANCELLED both qualify; the bound text is spelled with two Ls, so a one-L status
            // name does not.
            String selectQuery = "SELECT  * FROM Job WHERE Status IN (SELECT ID FROM JobStatus WHERE UPPER(JobStatus) = ?)";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"CANCELLED"});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                jobList = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {

                        String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        jobList.add(new JobClass(jobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon,
                                jobTasksCount, tickIcon, jobStatusDescription));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        }

        return jobList;
    }

    /**
     * Maps every Job row to a JobClass the same way the filtered readers do, but with no WHERE
     * clause. getAllJobsList is the counterpart that returns full Jobs objects. Returns null when
     * the table is empty.
     */
    public ArrayList<JobClass> getAllJobs() {

        TAG = "getAllJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<JobClass> jobList = null;
        try {
            String selectQuery = "SELECT  * FROM Job";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase(); // Read Data
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                jobList = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String jobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        jobList.add(new JobClass(jobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon,
                                jobTasksCount, tickIcon, jobStatusDescription));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        }

        return jobList;
    }

}

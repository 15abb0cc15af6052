/*
 * Reads and writes the app's local SQLite job data. It has list queries that label each job by
 * schedule and status for dashboard buckets, single-job lookups for overview, details, parts,
 * tasks and child tasks, and writes for job edits and job shares. Each method gets a handle from
 * the inherited getWritableDatabase, maps cursor columns into model objects and logs any exception
 * instead of throwing, so a failure shows up as a null, -1, empty or half-filled result. Edits set
 * IsUpdated to '1' unless the flag is "01"; getUpdatedJobDetails and updatedJobDetails collect
 * those rows, and updateSynchedJobDetails resets them to '0'.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import android.annotation.SuppressLint;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class AppJobsHelper extends DatabaseHelper {

    /**
     * Log tag used by addJobs, addJob, getJob and getTodaysJobs. The other methods pass the
     * literal "AppJobsHelper", which is the same text, so every log line in the class carries one
     * tag and the method is told apart by the TAG text that follows it.
     */
    public static final String MODULE = "AppJobsHelper";

    /**
     * Passes the context up to DatabaseHelper. This class holds no connection of its own: every
     * method asks the inherited getWritableDatabase for a handle each time it runs, including the
     * read-only queries.
     */
    public AppJobsHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one Job row per list element, filling only the eight display columns that getJob and
     * updateJob also use. No transaction wraps the loop, so each insert commits on its own. An
     * exception part-way through ends the loop in the catch and leaves the rows inserted before it
     * in place. A null list throws on size() and is only logged.
     */
    public void addJobs(ArrayList<JobClass> appJobs) {
        // TAG is a static field shared by every instance and method. Each method overwrites it on
        // entry so its log lines carry a name. Methods that never set it log under whatever name
        // was set last.
        TAG = "addJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Each put reads through appJobs.get(i). A null element throws NullPointerException on
            // its first getter, and the catch then ends the whole batch at that index.
            for (int i = 0; i < appJobs.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("JobId", appJobs.get(i).getJobId());
                values.put("JobScheduledIcon", appJobs.get(i).getJobScheduledIcon());
                values.put("JobScheduledStatus", appJobs.get(i).getJobScheduledStatus());
                values.put("JobStatusDescription", appJobs.get(i).getJobStatusDescription());
                values.put("JobTasksCount", appJobs.get(i).getJobTasksCount());
                values.put("JobTitle", appJobs.get(i).getJobTitle());
                values.put("ScheduledDate", appJobs.get(i).getScheduledDate());
                values.put("TickIcon", appJobs.get(i).getTickIcon());

                // SQLiteDatabase.insert returns -1 for a row it cannot store instead of throwing,
                // and that value is ignored here. A rejected row is therefore skipped without a
                // log line, and the loop carries on with the next element.
                db.insert("Job", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here, so close throws. The inner
                // catch logs that second exception too, so the method always returns normally to
                // its caller.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Single-row form of addJobs with the same eight-column mapping; keep the two in step when the
     * Job display columns change. Its log name is "appJobTTL", not the method name. A null
     * argument throws on its first getter and nothing is inserted.
     */
    public void addJob(JobClass appJobTTL) {
        TAG = "appJobTTL";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("JobId", appJobTTL.getJobId());
            values.put("JobScheduledIcon", appJobTTL.getJobScheduledIcon());
            values.put("JobScheduledStatus", appJobTTL.getJobScheduledStatus());
            values.put("JobStatusDescription", appJobTTL.getJobStatusDescription());
            values.put("JobTasksCount", appJobTTL.getJobTasksCount());
            values.put("JobTitle", appJobTTL.getJobTitle());
            values.put("ScheduledDate", appJobTTL.getScheduledDate());
            values.put("TickIcon", appJobTTL.getTickIcon());

            // The row id, or -1, that insert returns is not passed back because the method is
            // void. A caller that needs to know whether the job landed can check isJobAvailable
            // afterwards.
            db.insert("Job", null, values);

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
     * Looks up one job by JobId and builds a JobClass from the display columns stored by addJob or
     * updateJob, not from the labels the list queries compute. The method returns null when no row
     * matches or when any step throws. If several rows share the id, the loop overwrites appJobTTL
     * on each pass, so the last row read wins.
     */
    public JobClass getJob(String jobId) {
        TAG = "getJob";
        Log.d(MODULE, TAG);
        JobClass appJobTTL = null;
        try {
            // SELECT * has no DeletedFlag test, so a job marked deleted is still returned here,
            // unlike in the list queries below.
            String selectQuery = "SELECT  * FROM Job WHERE JobId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null". That text is bound as an
            // ordinary value, so the lookup simply finds nothing instead of rawQuery rejecting a
            // null bind argument.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});

            // With zero rows the block is skipped and appJobTTL stays null. That null is the only
            // signal a caller gets for an unknown id, and it is also what it gets after an
            // exception.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String cJobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        // JobClass takes id, title, date, status, icon, task count, tick and
                        // description in that order. Every list method below passes its columns in
                        // this same order, so a change to the constructor has to be mirrored in
                        // all of them.
                        appJobTTL = new JobClass(cJobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon, jobTasksCount, tickIcon, jobStatusDescription);

                    } while (cursor.moveToNext());
                }
            }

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
        return appJobTTL;
    }

    /**
     * Lists the jobs whose computed JobScheduledStatus is 'DueToday', most recently modified
     * first. The three arguments are spliced into the SQL as text and compared with datetime()
     * output, so they must use the same 'YYYY-MM-DD HH:MM:SS' layout for the string comparisons to
     * order correctly. The method returns null, never an empty list, both when nothing matches and
     * when the query fails.
     */
    public ArrayList<JobClass> getTodaysJobs(String currentDB, String Week_Start, String Week_End){
        TAG = "getTodaysJobs";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<JobClass> arrayList = null;
        try {
            String selectQuery = "";
            // User types 1 and 5 see every job; all others only jobs linked to them
            if (!AppUtils.G_USERTYPE.equals ("1") && !AppUtils.G_USERTYPE.equals ("5")){

                // SUBSTR(ScheduledDate, 6, 10) skips five leading characters and reads ten digits
                // as Unix seconds. For Date(1234567890123), the form getTime writes, it yields
                // 1234567890, which datetime(...,'unixepoch') turns into UTC text. The CASE takes
                // the first WHEN that matches: date('now') is the UTC day, so a job scheduled
                // today is DueToday even when it is also open and past currentDB. SQLite lets
                // WHERE use the output alias JobScheduledStatus, which is how the filter at the
                // end sees the computed label.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_End + "' THEN 'PreviousWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN 'NextWeek' END) AS JobScheduledStatus, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_Start + "' THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN '' END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, t3.JobStatus AS JobStatusDescription FROM Job AS t1 INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task AS s1 INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 " +
                        "AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR   s1.AssignTo ='" + AppUtils.G_USERID + "'OR s2.Engineer ='" + AppUtils.G_USERID + "' OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))) GROUP BY s1.RecordID ) " +
                        " AS TT on t1.JobId = TT.RecordId WHERE  t1.DeletedFlag = 0 AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR t1.Engineer ='" + AppUtils.G_USERID +
                        "' OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "')) OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "')) OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))" +
                        "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "'))) AND JobScheduledStatus = 'DueToday' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

            }else {
                // Used for user types "1" and "5". It has the same labels and icons as the branch
                // above but no per-user filter. The TT subquery counts every non-deleted task with
                // EntityID 5 on each non-deleted job, not only the caller's tasks. A job with no
                // such task misses the LEFT JOIN, so IFNULL(TT.JobTasksCount, 0) reports 0 for it.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_End + "' THEN 'PreviousWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN 'NextWeek' END) AS JobScheduledStatus, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_Start + "' THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN '' END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, t3.JobStatus AS JobStatusDescription FROM Job AS t1 INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                        " FROM  Task s1 " +
                        " INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        " WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 GROUP BY s1.RecordID ) " +
                        " AS TT on t1.JobId = TT.RecordId WHERE  t1.DeletedFlag = 0 AND JobScheduledStatus = 'DueToday' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            // Logs the full statement with the user id and dates spliced in. It is the quickest
            // way to replay the exact SQL against a copy of the database when a bucket shows
            // unexpected jobs.
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // No bind arguments are passed, because every value is already inside the string. A
            // single quote in currentDB, Week_Start, Week_End or G_USERID ends its SQL literal
            // early; the resulting syntax error is caught and the method returns null.
            Cursor cursor = db.rawQuery(selectQuery, null);

            // The list is created only when rows exist. Callers must therefore handle null as "no
            // jobs due today" as well as "query failed"; the two cases look the same from outside.
            if (cursor.getCount() > 0) {
                arrayList = new ArrayList<>( );
                if (cursor.moveToFirst()) {
                    do {
                        String cJobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        // The JobScheduledStatus read here is always 'DueToday' because of the
                        // WHERE filter. The icon column goes through the same first-match order,
                        // so it is always 'DueTodayIcon'.
                        JobClass appDueTodayJob = new JobClass(cJobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon, jobTasksCount, tickIcon, jobStatusDescription);
                        arrayList.add(appDueTodayJob);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closes the handle in finally so it is released on both the success and the exception
            // path. The cursor is closed only on the success path above.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return arrayList;
    }

    /* This Week Jobs */
    public ArrayList<JobClass> getThisWeekJobs(String CurrentDate, String MondayDateTime, String SundayDate) {
        // Lists jobs labelled 'DueThisWeek' or 'DueToday', newest-modified first. CurrentDate
        // marks the overdue cut-off, and MondayDateTime to SundayDate is the week window. Like the
        // other list methods, it returns null when nothing matches or the query throws, and the
        // date text must match datetime() output for the comparisons to work.
        TAG = "getThisWeekJobs";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobClass> jobArrayList = null;
        Cursor cursor = null;

        SQLiteDatabase db = null;
        String query;

        try {

            // quotes are doubled so the values cannot leave their SQL string literals
            String userId = String.valueOf(AppUtils.G_USERID).replace("'", "''");
            // Escaping runs before the branch choice, so both queries below get the doubled-quote
            // values. String.valueOf turns a null argument into the text "null", which compares as
            // ordinary text in the CASE tests instead of throwing.
            CurrentDate = String.valueOf(CurrentDate).replace("'", "''");
            MondayDateTime = String.valueOf(MondayDateTime).replace("'", "''");
            SundayDate = String.valueOf(SundayDate).replace("'", "''");

            // user types 1 and 5 see all jobs, other users only their own, assigned or shared ones
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // Non-admin branch. The CASE order is DueToday, then Overdue, then PreviousWeek,
                // DueThisWeek and NextWeek. An open job (In Progress, Pending or On Hold /
                // Waiting) scheduled after Monday but before CurrentDate is labelled Overdue
                // first, so the IN filter drops it. A Completed job at the same time falls through
                // to DueThisWeek and is listed. Visibility is limited to jobs the user created,
                // engineers, shares, holds an assigned or shared task on, or manages the company
                // of.
                query = "SELECT " +
                        " t1.JobId         , " +
                        " t1.JobTitle      , " +
                        " t2.CompanyName   , " +
                        " t1.JobRefNo      , " +
                        " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        " ( CASE  " +
                        "   WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND " +
                        "   (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + MondayDateTime + "' THEN 'PreviousWeek' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + MondayDateTime + "' AND " +
                        "   (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + MondayDateTime + "' AND '" + SundayDate + "') THEN 'DueThisWeek'  " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + SundayDate + "' THEN 'NextWeek'  " +
                        " END ) AS JobScheduledStatus, " +
                        " ( CASE  " +
                        "   WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND " +
                        "   (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + MondayDateTime + "' THEN ''" +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + MondayDateTime + "' AND " +
                        "   (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + MondayDateTime + "' AND '" + SundayDate + "') THEN 'DueThisWeekIcon'  " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + SundayDate + "' THEN ''  " +
                        " END ) AS JobScheduledIcon, " +
                        " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        " ( CASE  " +
                        "   WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick'   " +
                        "   WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick'  " +
                        "   WHEN t3.JobStatus ='Completed' THEN 'Green Tick'  " +
                        "   ELSE 'Gray Tick'  " +
                        " END ) AS TickIcon, " +
                        " t3.JobStatus AS JobStatusDescription " +
                        " FROM Job AS t1 " +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId  " +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID  " +
                        " LEFT JOIN ( SELECT s1.RecordID, " +
                        " IFNULL(Count(*),0) AS JobTasksCount  FROM Task AS s1 " +
                        " INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        " WHERE s1.IsDeleted = 0 " +
                        " AND s1.EntityID = 5 AND " +
                        " (s1.CreatedBy ='" + userId + "' OR   " +
                        " s1.AssignTo ='" + userId + "'" +
                        "OR s2.Engineer ='" + userId + "' " +
                        "OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + userId + "') " +
                        "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + userId + "'))) " +
                        "GROUP BY s1.RecordID " +
                        ") AS TT on t1.JobId = TT.RecordId " +
                        "WHERE  t1.DeletedFlag = 0 AND " +
                        "((t1.CreatedBy ='" + userId + "' OR t1.Engineer ='" + userId + "' OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + userId + "')) " +
                        "OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + userId + "'))  OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND UserID='" + userId + "')))" +
                        " OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + userId + "'))) " +
                        "AND JobScheduledStatus IN('DueThisWeek', 'DueToday') ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            } else {

                // Admin branch. Here the DueThisWeek test comes straight after DueToday and ahead
                // of Overdue. Any job scheduled between MondayDateTime and SundayDate is therefore
                // labelled DueThisWeek and kept whatever its status; only jobs outside that window
                // can become Overdue. The icon CASE keeps the older order, so a job can carry the
                // DueThisWeek label with an OverdueIcon.
                query = "SELECT " +
                        " t1.JobId         , " +
                        " t1.JobTitle      , " +
                        " t2.CompanyName   , " +
                        " t1.JobRefNo      , " +
                        " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        " ( CASE  " +
                        "   WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                                                                                                                           "   WHEN (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+ MondayDateTime +"' AND '" + SundayDate + "')  THEN 'DueThisWeek' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND " +
                        "   (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + MondayDateTime + "' THEN 'PreviousWeek' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + SundayDate + "' THEN 'NextWeek'  " +
                        " END ) AS JobScheduledStatus, " +
                        " ( CASE  " +
                        "   WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + CurrentDate + "' AND " +
                        "   (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + MondayDateTime + "' THEN ''" +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + MondayDateTime + "' AND " +
                        "   (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + MondayDateTime + "' AND '" + SundayDate + "') THEN 'DueThisWeekIcon'  " +
                        "   WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + SundayDate + "' THEN ''  " +
                        " END ) AS JobScheduledIcon, " +
                        " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        " ( CASE  " +
                        "   WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick'   " +
                        "   WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick'  " +
                        "   WHEN t3.JobStatus ='Completed' THEN 'Green Tick'  " +
                        "   ELSE 'Gray Tick'  " +
                        " END ) AS TickIcon, " +
                        " t3.JobStatus AS JobStatusDescription " +
                        " FROM Job AS t1 " +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId  " +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID  " +
                        " LEFT JOIN ( SELECT s1.RecordID, " +
                        " IFNULL(Count(*),0) AS JobTasksCount " +
                        " FROM Task AS s1 " +
                        " INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        " WHERE s1.IsDeleted = 0 " +
                        " AND s1.EntityID = 5 " +
                        " GROUP BY s1.RecordID " +
                        ") AS TT on t1.JobId = TT.RecordId " +
                        "WHERE  t1.DeletedFlag = 0 " +
                         "AND JobScheduledStatus IN('DueThisWeek', 'DueToday') " +
                        "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

            }

            Log.v("AppJobsHelper", TAG + " selectQuery " + query);

            db = getWritableDatabase();

            // rawQuery gets no arguments: the escaped values are already part of the string, and
            // userId is used only in the non-admin text.
            cursor = db.rawQuery(query, null);

            // Zero rows leave jobArrayList null. Callers treat null as an empty week as well as a
            // failed query.
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {

                        String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));



                        JobClass objJobClass = new JobClass(JobId,JobTitle,ScheduledDate,JobScheduledStatus,JobScheduledIcon,JobTasksCount,TickIcon,JobStatusDescription);

                        jobArrayList.add(objJobClass);
                    }
                    while (cursor.moveToNext());
                }
            }

            // The cursor is closed only when the code gets this far. An exception while reading
            // rows skips this line and goes straight to the catch and finally.
            if (cursor != null) cursor.close();

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {

            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        }

        // Returns the list in query order, which is ModifiedDate newest first, not schedule order.
        return jobArrayList;
    }

    /**
     * SQL query to view overdue job list.
     * <p/>
     * <p/>
     * day status define as per their value:<br>
     * if due date is today then value is "DueToday", <br>
     * if any job is already allocated but delay then value is "Overdue", <br>
     * if job due date is in previous week then value is "PreviousWeek",<br>
     * if a job needs to be perform on the current week except today then value is "DueThisWeek",<br>
     * if a job needs to be perform later except current week then value is "NextWeek",<br>
     *
     * @return ArrayList<JobClass>
     */
    public ArrayList<JobClass> getOverdueJobs(String current_date,String week_start,String week_end) 
    {
		// The list stays null unless the query returns at least one row. A null G_USERTYPE throws
		// on equals inside the try, is logged, and also yields null.
		ArrayList<JobClass> jobsList = null;
		String selectQuery = "";
		TAG = "getOverdueJobs";
		Log.d("AppJobsHelper", TAG);
		SQLiteDatabase db = null;
		try 
        {
			// User types "1" and "5" get the unrestricted query. Every other type is limited to
			// jobs linked to G_USERID, under the same six-way rule that getTodaysJobs uses.
			if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5"))
            {
				// A row is kept only when its first matching WHEN is Overdue. That needs a
				// schedule before current_date, an open status, and a UTC date other than today.
				// Example: a Pending job from two days ago is Overdue and listed; the same job
				// once Completed falls to the next WHEN (before week_end), becomes PreviousWeek
				// and drops out.
				selectQuery = "SELECT t1.JobId, "
						+ "t1.JobTitle, "
						+ "t2.CompanyName, "
						+ "t1.JobRefNo, "
						+ "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, "
						+ "(CASE "
						+ "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ current_date+ "' "
						+ "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ week_end+ "' THEN 'PreviousWeek' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_start+ "' "
						+ "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"
						+ week_start
						+ "' AND '"
						+ week_end
						+ "') THEN 'DueThisWeek' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_end+ "' THEN 'NextWeek' "
						+ "END) AS JobScheduledStatus, "
						+ "(CASE "
						+ "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ current_date+ "' "
						+ "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ week_start+ "' THEN '' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_start+ "' "
						+ "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"
						+ week_start
						+ "' AND '"
						+ week_end
						+ "') THEN 'DueThisWeekIcon' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_end+ "' THEN '' "
						+ "END) AS JobScheduledIcon, "
						+ "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, "
						+ "(CASE "
						+ "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' "
						+ "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' "
						+ "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' "
						+ "ELSE 'Gray Tick' "
						+ "END) AS TickIcon, "
						+ "t3.JobStatus AS JobStatusDescription "
						+ "FROM Job AS t1 "
						+ "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId "
						+ "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID "
						+ "LEFT JOIN ( "
						+ "SELECT s1.RecordID, "
						+ "IFNULL(Count(*),0) AS JobTasksCount "
						+ "FROM Task AS s1 "
						+ "INNER JOIN Job AS s2 "
						+ "ON s1.RecordId = s2.JobId "
						+ "AND s2.DeletedFlag = 0 "
						+ "WHERE s1.IsDeleted = 0 "
						+ "AND s1.EntityID = 5 "
						+ "AND (s1.CreatedBy ='"
						+ AppUtils.G_USERID
						+ "' OR "
						+ "  s1.AssignTo ='"
						+ AppUtils.G_USERID
						+ "'"
						+ "OR s2.Engineer ='"
						+ AppUtils.G_USERID
						+ "' "
						+ "OR s1.TaskID "
						+ "IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='"
						+ AppUtils.G_USERID
						+ "') "
						+ "OR s1.TaskID "
						+ "IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId "
						+ "IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '"
						+ AppUtils.G_USERID 
						+ "'))) "
						+ "GROUP BY s1.RecordID "
						+ ") AS TT "
						+ "on t1.JobId = TT.RecordId "
						+ "WHERE  t1.DeletedFlag = 0 "
						+ "AND ((t1.CreatedBy ='"
						+ AppUtils.G_USERID
						+ "' "
						+ "OR t1.Engineer ='"
						+ AppUtils.G_USERID
						+ "' "
						+ "OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='"
						+ AppUtils.G_USERID
						+ "')) "
						+ "OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='"
						+ AppUtils.G_USERID
						+ "')) "
						+ "OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='"
						+ AppUtils.G_USERID
						+ "')))"
						+ "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '"
						+ AppUtils.G_USERID + "'))) "
						+ "AND JobScheduledStatus = 'Overdue' "
						+ "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') "
						+ "DESC;";
			} else
            {
				// Admin form of the overdue query. The labels and filter are the same, but the TT
				// task count covers all live tasks with EntityID 5 on each job instead of only
				// those linked to the user.
				selectQuery = "SELECT t1.JobId, "
						+ "t1.JobTitle, "
						+ "t2.CompanyName, "
						+ "t1.JobRefNo, "
						+ "datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, "
						+ "(CASE "
						+ "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ current_date+ "' "
						+ "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ week_end +"' THEN 'PreviousWeek' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_start+"' "
						+ "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"
						+ week_start + "' AND '" + week_end + "') THEN 'DueThisWeek' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_end+"' THEN 'NextWeek' "
						+ "END) AS JobScheduledStatus, "
						+ "(CASE "
						+ "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ current_date+"' "
						+ "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ week_start+"' THEN '' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_start +"' "
						+ "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"
						+ week_start + "' AND '" + week_end + "') THEN 'DueThisWeekIcon' "
						+ "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ week_end+"' THEN '' "
						+ "END) AS JobScheduledIcon, "
						+ "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, "
						+ "(CASE "
						+ "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' "
						+ "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' "
						+ "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' "
						+ "ELSE 'Gray Tick' "
						+ "END) AS TickIcon, t3.JobStatus AS JobStatusDescription "
						+ "FROM Job AS t1 "
						+ "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId "
						+ "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID "
						+ "LEFT JOIN ( "
						+ "SELECT s1.RecordID, "
						+ "IFNULL(Count(*),0) AS JobTasksCount "
						+ " FROM  Task s1 "
						+ " INNER JOIN  "
						+ "Job s2 "
						+ "ON s1.RecordId = s2.JobId "
						+ "AND s2.DeletedFlag = 0 "
						+ " WHERE  s1.IsDeleted = 0 "
						+ "AND  s1.EntityID = 5 "
						+ "GROUP BY s1.RecordID "
						+ ") AS TT "
						+ "on t1.JobId = TT.RecordId "
						+ "WHERE  t1.DeletedFlag = 0 "
						+ "AND JobScheduledStatus = 'Overdue' "
						+ "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

			}
			Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
			// The statement carries no placeholders, so the argument array is null; the dates and
			// user id were concatenated into the text above.
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.getCount() > 0) {
				jobsList = new ArrayList<JobClass>();
				// store each record
				if (c.moveToFirst()) {
					// Each row is mapped straight into the constructor in its fixed argument order
					// (id, title, date, status, icon, count, tick, description). The trailing
					// comments name those slots.
					do {
						// Add record in array list
						jobsList.add(new JobClass(c.getString(c.getColumnIndex("JobId")),// JobId
								c.getString(c.getColumnIndex("JobTitle")),// JobTitle
								c.getString(c.getColumnIndex("ScheduledDate")),// ScheduledDate
								c.getString(c.getColumnIndex("JobScheduledStatus")),// appointstage
								c.getString(c.getColumnIndex("JobScheduledIcon")),// appointIcon
								c.getString(c.getColumnIndex("JobTasksCount")),// tasksCount
								c.getString(c.getColumnIndex("TickIcon")),// tickIcon
								c.getString(c.getColumnIndex("JobStatusDescription"))));// Job
																						// Status

					} while (c.moveToNext());
				}
			}
			if (c != null) {
				c.close();
			}
			
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
		}
		catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);

			}
		}
		// Null means no overdue jobs or a failure. A non-null list always has at least one
		// element.
		return jobsList;
	}

    /**
     * Lists jobs whose JobStatus text is exactly 'Completed', newest-modified first. The three
     * date arguments only shape the JobScheduledStatus and JobScheduledIcon labels; they never
     * decide which rows come back. The method returns null when no job matches or the query fails.
     */
    public ArrayList<JobClass> getCompletedJobs(String todaysdate, String StartDate, String EndDate){
        ArrayList<JobClass> jobsListData = null;
        TAG = "getCompletedJobs";
        SQLiteDatabase db = null;
        String selectQuery = "";
        Log.d("AppJobsHelper", TAG);

        try
        {
        // Both branches filter on the alias JobStatusDescription, which is t3.JobStatus. SQLite's
        // '=' is case-sensitive by default, so only the exact spelling 'Completed' matches, unlike
        // the UPPER comparison used for cancelled jobs.
        if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5"))
        {
            // only jobs the user created, works on, shares or manages
            selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                    "(CASE " +
                    "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" +todaysdate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ EndDate +"' THEN 'PreviousWeek' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ StartDate+"' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+StartDate+"' AND '"+EndDate+"') THEN 'DueThisWeek' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+EndDate+"' THEN 'NextWeek' END) AS JobScheduledStatus, " +


                    "(CASE " +
                    "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" +todaysdate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ StartDate +"' THEN '' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+StartDate+"' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+StartDate+"' AND '"+EndDate+"') THEN 'DueThisWeekIcon' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+EndDate+"' THEN '' END) AS JobScheduledIcon, " +

                    "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                    "(CASE " +
                    "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                    "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                    "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                    "ELSE 'Gray Tick' END) AS TickIcon, " +
                    "t3.JobStatus AS JobStatusDescription " +

                    "FROM Job AS t1 " +
                    "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                    "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +

                    "LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                    "FROM Task AS s1 " +
                    "INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                    "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR  " +
                    " s1.AssignTo ='" + AppUtils.G_USERID + "'OR s2.Engineer ='" + AppUtils.G_USERID + "' " +
                    "OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') " +
                    "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '"+  AppUtils.G_USERID   +"'))) " +  //GetTaskList with Job & Shares condition
                    "GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId " +

                    "WHERE " +
                    " t1.DeletedFlag = 0 AND " +

                    "((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR  " +
                    "  t1.Engineer ='" + AppUtils.G_USERID + "' OR " +  //GetJobList
                    "(t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='"+  AppUtils.G_USERID   +"')) OR " +
                    "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "')) OR " +
                    "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='"+  AppUtils.G_USERID +"')))" +
                    "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "'))) " +

                    "AND JobStatusDescription = 'Completed' " +
                    "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
        } else {
            // all jobs
            selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                    "(CASE " +
                    "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" +todaysdate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ EndDate +"' THEN 'PreviousWeek' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+ StartDate+"' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+StartDate+"' AND '"+EndDate+"') THEN 'DueThisWeek' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+EndDate+"' THEN 'NextWeek' END) AS JobScheduledStatus, " +


                    "(CASE " +
                    "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" +todaysdate + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '"+ StartDate +"' THEN '' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+StartDate+"' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '"+StartDate+"' AND '"+EndDate+"') THEN 'DueThisWeekIcon' " +
                    "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '"+EndDate+"' THEN '' END) AS JobScheduledIcon, " +

                    "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                    "(CASE " +
                    "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                    "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                    "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                    "ELSE 'Gray Tick' END) AS TickIcon, " +
                    "t3.JobStatus AS JobStatusDescription " +

                    "FROM Job AS t1 " +
                    "INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                    "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +

                    "LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                    " FROM  Task s1 " +
                    " INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                    " WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId " +

                    "WHERE " +
                    " t1.DeletedFlag = 0  AND JobStatusDescription = 'Completed' " +
                    "ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

        }
        // The query is built outside any handle work. If G_USERTYPE is null, the equals call above
        // throws before db is opened, and the finally then meets a null db.
        Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // A bad date or id value breaks only the label text or the filter. The SQL still runs,
            // because the values sit inside quoted literals, unless one of them contains a quote.
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0){
                jobsListData = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {

                        String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        String JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        JobClass jobsdata = new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus,JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription);
                        jobsListData.add(jobsdata);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        catch(Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs "+e);
        }
        finally {
            try {
                db.close();
            }
            catch(Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs "+e);
            }
        }
        // Returned in ModifiedDate order, newest first, or null.
        return jobsListData;
    }

    //region Public Methods
    /**
     * This method retrieves list of all cancelled jobs
     *
     * @return list of cancelled jobs
     */
    public ArrayList<JobClass> getCancelledJobs(String stringCurrentDate, String monday, String stringWeekEndDate) {

        // Lists jobs whose status text is 'Cancelled' in any letter case, newest-modified first.
        // monday and stringWeekEndDate set the week window and stringCurrentDate the overdue
        // cut-off, but, as with completed jobs, they only affect the labels. The method returns
        // null for no rows or a failure.
        TAG = "getCancelledJobs";
        Log.d("AppJobsHelper", TAG);

        Cursor cursor;
        ArrayList<JobClass> arrayCancelledJobs = null;
        SQLiteDatabase database = null;
        String selectQuery;
        JobClass jobClass;

        try {
            // User types "1" and "5" see all cancelled jobs; other users only their own or shared ones
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // UPPER(JobStatusDescription) = 'CANCELLED' matches 'Cancelled', 'cancelled' or
                // 'CANCELLED'. A cancelled job never gets a Blue or Green Tick, because only In
                // Progress and Completed map to those, so TickIcon is always 'Gray Tick' in this
                // list.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo," +
                        " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + stringCurrentDate + "'" +
                        " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + stringWeekEndDate + "' THEN 'PreviousWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + monday + "'" +
                        " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + monday + "' AND '" + stringWeekEndDate + "') THEN 'DueThisWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + stringWeekEndDate + "' THEN 'NextWeek' END) AS JobScheduledStatus," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + stringCurrentDate + "'" +
                        " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + monday + "' THEN ''" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + monday + "'" +
                        " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + monday + "' AND '" + stringWeekEndDate + "') THEN 'DueThisWeekIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + stringWeekEndDate + "' THEN '' END) AS JobScheduledIcon," +
                        " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount," +
                        " (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick'" +
                        " WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick'" +
                        " WHEN t3.JobStatus ='Completed' THEN 'Green Tick'" +
                        " ELSE 'Gray Tick' END) AS TickIcon," +
                        " t3.JobStatus AS JobStatusDescription FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task AS s1" +
                        " INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5" +
                        " AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR " +
                        "  s1.AssignTo ='" + AppUtils.G_USERID + "'" +
                        "OR s2.Engineer ='" + AppUtils.G_USERID + "'" +
                        " OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "')" +
                        " OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN" +
                        " (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" +
                        AppUtils.G_USERID + "'))) GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId" +
                        " WHERE" +
                        "  t1.DeletedFlag = 0" +
                        " AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "'" +
                        " OR " +
                        "   t1.Engineer ='" + AppUtils.G_USERID + "'" +
                        " OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "'))" +
                        " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "'))" +
                        " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares" +
                        " Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))" +
                        "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "')))" +
                        " AND UPPER(JobStatusDescription) = 'CANCELLED'" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

            } else {
                // Admin form. There is no per-user restriction on the jobs or on the TT task
                // count; only DeletedFlag = 0 and the cancelled status filter apply.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo," +
                        " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + stringCurrentDate + "'" +
                        " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + stringWeekEndDate + "' THEN 'PreviousWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + monday + "'" +
                        " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + monday + "' AND '" + stringWeekEndDate + "') THEN 'DueThisWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + stringWeekEndDate + "' THEN 'NextWeek' END) AS JobScheduledStatus," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + stringCurrentDate + "'" +
                        " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + monday + "' THEN ''" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + monday + "'" +
                        " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + monday + "' AND '" + stringWeekEndDate + "') THEN 'DueThisWeekIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + stringWeekEndDate + "' THEN '' END) AS JobScheduledIcon," +
                        " IFNULL (TT.JobTasksCount, 0) AS JobTasksCount," +
                        " (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick'" +
                        " WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick'" +
                        " WHEN t3.JobStatus ='Completed' THEN 'Green Tick'" +
                        " ELSE 'Gray Tick' END) AS TickIcon," +
                        " t3.JobStatus AS JobStatusDescription FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task s1" +
                        " INNER JOIN Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId" +
                        " WHERE t1.DeletedFlag = 0" +
                        " AND UPPER(JobStatusDescription) = 'CANCELLED'" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                arrayCancelledJobs = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        // A single index variable is reused for each column lookup. getColumnIndex
                        // returns -1 for a name missing from the result, and getString(-1) would
                        // then throw, which the outer catch turns into a null result.
                        int index = cursor.getColumnIndex("JobId");
                        String jobId = cursor.getString(index);

                        index = cursor.getColumnIndex("JobScheduledIcon");
                        String jobIcon = cursor.getString(index);

                        index = cursor.getColumnIndex("JobScheduledStatus");
                        String jobScheduleStatus = cursor.getString(index);

                        index = cursor.getColumnIndex("JobStatusDescription");
                        String jobStatusDescription = cursor.getString(index);

                        index = cursor.getColumnIndex("JobTasksCount");
                        String jobTaskCount = cursor.getString(index);

                        index = cursor.getColumnIndex("JobTitle");
                        String jobTitle = cursor.getString(index);

                        index = cursor.getColumnIndex("ScheduledDate");
                        String scheduledDate = cursor.getString(index);

                        index = cursor.getColumnIndex("TickIcon");
                        String tickIcon = cursor.getString(index);

                        jobClass = new JobClass(jobId, jobTitle, scheduledDate, jobScheduleStatus, jobIcon,
                                jobTaskCount, tickIcon, jobStatusDescription);

                        arrayCancelledJobs.add(jobClass);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);

        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }

        // Null when no cancelled jobs are visible to the user or when the query throws.
        return arrayCancelledJobs;
    }

    /**
     * Lists every non-deleted job visible to the user, labelled relative to yesterdayDateTime,
     * today and nextTwoWeeks and ordered newest-modified first. Unlike the other list methods, all
     * values are bound as ? arguments, so quotes in them cannot change the SQL. The label CASEs
     * decide only JobScheduledStatus and JobScheduledIcon; no status filter applies. The method
     * returns null for no rows or a failure.
     */
    public ArrayList<JobClass> getAllJobs(String oldestAllowed, String yesterdayDateTime, String today, String nextTwoWeeks) {
        TAG = "getAllJobs";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobClass> JobsArrayList = null;
        String selectQuery;
        String[] selectionArgs;
        SQLiteDatabase DB = null;
        Cursor cursor = null;

        String JobID, JobScheduledIcon, JobScheduledStatus, JobStatusDescription, JobTasksCount, JobTitle, ScheduledDate, TickIcon;

        try {
            // Values are bound as text; a null value is bound as the text "null"
            String yesterdayArg = String.valueOf(yesterdayDateTime);
            String todayArg = String.valueOf(today);
            String nextTwoWeeksArg = String.valueOf(nextTwoWeeks);

            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
                String userId = String.valueOf(AppUtils.G_USERID);
                // Placeholder order matters because arguments bind by position. The status CASE
                // uses 1 < yesterday (Overdue), 2 < nextTwoWeeks (PreviousWeek), 3 > today, 4 and
                // 5 BETWEEN today AND nextTwoWeeks (DueThisWeek), and 6 > nextTwoWeeks (NextWeek).
                // The icon CASE uses 7 < yesterday, 8 < today, 9 > today, 10 and 11 for its
                // BETWEEN, and 12 > nextTwoWeeks. After those come five user-id slots in the TT
                // subquery and six in the visibility WHERE, 23 in all.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo," +
                        " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?" +
                        " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? THEN 'PreviousWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? AND" +
                        " (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ? AND ?) THEN 'DueThisWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? THEN 'NextWeek' END)" +
                        " AS JobScheduledStatus," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now')" +
                        " THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch')" +
                        " < ? AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?" +
                        " THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?" +
                        " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch')" +
                        " BETWEEN ? AND ?) THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch')" +
                        " > ? THEN '' END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        " (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END)" +
                        " AS TickIcon, t3.JobStatus AS JobStatusDescription FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount" +
                        " FROM Task AS s1 INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0" +
                        " WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 AND (s1.CreatedBy = ? OR" +
                        " s1.AssignTo = ?" +
                        " OR s2.Engineer = ? OR s1.TaskID IN(SELECT TaskId FROM TaskShares" +
                        " WHERE IsDeleted = 0 AND UserId = ?) OR s1.TaskID IN (SELECT TaskID FROM Task AS t" +
                        " WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares" +
                        " WHERE IsDeleted = 0 AND UserId = ?) ) )" +
                        " GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId" +
                        " WHERE  t1.DeletedFlag = 0 " +
                        " AND ((t1.CreatedBy = ? OR" +
                        "    t1.Engineer = ?" +
                        " OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID= ?))" +
                        " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo = ?))" +
                        " OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID= ?)))" +
                        " OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = ?)))" +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                // Built to line up with the 23 placeholders above: six status values, six icon
                // values, then eleven copies of userId. Adding or moving a ? in the SQL without
                // editing this array shifts every later binding; a count that no longer matches
                // makes rawQuery throw, and the method returns null.
                selectionArgs = new String[]{
                        yesterdayArg, nextTwoWeeksArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg,
                        yesterdayArg, todayArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg,
                        userId, userId, userId, userId, userId,
                        userId, userId, userId, userId, userId, userId};
            }else {

                // The admin statement has only the twelve date placeholders. The user-id
                // conditions are dropped from both the task count and the WHERE clause.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo," +
                        " datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?" +
                        " AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ? THEN 'PreviousWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? AND" +
                        " (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN ? AND ?) THEN 'DueThisWeek'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ? THEN 'NextWeek' END)" +
                        " AS JobScheduledStatus," +
                        " (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now')" +
                        " THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch')" +
                        " < ? AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon'" +
                        " WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < ?" +
                        " THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > ?" +
                        " AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch')" +
                        " BETWEEN ? AND ?) THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch')" +
                        " > ? THEN '' END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        " (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END)" +
                        " AS TickIcon, t3.JobStatus AS JobStatusDescription FROM Job AS t1" +
                        " INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId" +
                        " INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID" +
                        " LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                        " FROM  Task s1 " +
                        " INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        " WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 " +
                        " GROUP BY s1.RecordID )  AS TT on t1.JobId = TT.RecordId " +
                        " WHERE  t1.DeletedFlag = 0 " +
                        " ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
                // Twelve values for the twelve date placeholders, in the same order as the first
                // half of the non-admin array.
                selectionArgs = new String[]{
                        yesterdayArg, nextTwoWeeksArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg,
                        yesterdayArg, todayArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg};
            }

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            DB = this.getWritableDatabase();

            // Binds selectionArgs as text. The values are compared as strings with datetime()
            // output, so they must use its 'YYYY-MM-DD HH:MM:SS' layout.
            cursor = DB.rawQuery(selectQuery, selectionArgs);

            if (cursor.getCount() > 0) {
                JobsArrayList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        JobID = cursor.getString(cursor.getColumnIndex("JobId"));
                        JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        JobsArrayList.add(new JobClass(JobID, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);

        } finally {
            try {

                DB.close();

            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }

        // Null when no job is visible or the query fails; otherwise the list is in ModifiedDate
        // order.
        return JobsArrayList;
    }

    /**
     * Finds visible, non-deleted jobs whose title contains searchQuery, newest-modified first.
     * overdue, startWeek and endWeek are spliced into the labels exactly as in the bucket queries,
     * while the search text itself is bound as a parameter. The method returns null when nothing
     * matches or the query fails.
     */
    public ArrayList<JobClass> searchJobs(String overdue, String startWeek, String endWeek, String searchQuery) {
        TAG = "searchJobs";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobClass> jobsDataList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "";
            // Users of other types only see the jobs linked to them
            if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // The search term reaches the SQL only through the single ? in LIKE '%' || ? ||
                // '%'. It never ends a literal, but % and _ inside it still act as LIKE wildcards.
                // SQLite's LIKE ignores case for ASCII letters, so "pump" matches "Pump repair".
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + overdue + "' " +
                        "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + startWeek + "' THEN 'PreviousWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + startWeek + "' " +
                        "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') " +
                        "BETWEEN '" +startWeek+"' AND '"+ endWeek + "') THEN 'DueThisWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + endWeek + "' THEN 'NextWeek' " +
                        "END) AS JobScheduledStatus, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + overdue + "' " +
                        "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + startWeek + "' THEN '' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + startWeek + "' " +
                        "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') " +
                        "BETWEEN '" +startWeek+"' AND '"+ endWeek + "') THEN 'DueThisWeekIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + endWeek + "' THEN '' " +
                        "END) AS JobScheduledIcon, " +
                        "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE " +
                        "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                        "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                        "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                        "ELSE 'Gray Tick' " +
                        "END) AS TickIcon, " +
                        "t3.JobStatus AS JobStatusDescription " +
                        "FROM Job AS t1 INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                        "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                        "LEFT JOIN ( " +
                        "SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task AS s1 INNER JOIN Job AS s2 " +
                        "ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR " +
                        "  s1.AssignTo ='" + AppUtils.G_USERID + "'" +
                        "OR s2.Engineer ='" + AppUtils.G_USERID + "' OR s1.TaskID IN" +
                        "(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') " +
                        "OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN " +
                        "(SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))) " +
                        "GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId WHERE  t1.DeletedFlag = 0 AND" +
                        " ((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR   " +
                        " t1.Engineer ='" + AppUtils.G_USERID + "' OR " +
                        "(t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "')) OR " +
                        "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "')) OR " +
                        "(t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND " +
                        "TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))OR " +
                        "t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '"+ AppUtils.G_USERID + "'))) AND t1.JobTitle LIKE '%' || ? || '%' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            } else {
                // The admin form keeps the same single placeholder for the search term, so one
                // bind array serves both branches.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + overdue + "' " +
                        "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + startWeek + "' THEN 'PreviousWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + startWeek + "' " +
                        "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') " +
                        "BETWEEN '" +startWeek+"' AND '"+ endWeek + "') THEN 'DueThisWeek' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + endWeek + "' THEN 'NextWeek' " +
                        "END) AS JobScheduledStatus, " +
                        "(CASE " +
                        "WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + overdue + "' " +
                        "AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + startWeek + "' THEN '' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + startWeek + "' " +
                        "AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') " +
                        "BETWEEN '" +startWeek+"' AND '"+ endWeek + "') THEN 'DueThisWeekIcon' " +
                        "WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + endWeek + "' THEN '' " +
                        "END) AS JobScheduledIcon, " +
                        "IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, " +
                        "(CASE " +
                        "WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' " +
                        "WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' " +
                        "WHEN t3.JobStatus ='Completed' THEN 'Green Tick' " +
                        "ELSE 'Gray Tick' " +
                        "END) AS TickIcon, " +
                        "t3.JobStatus AS JobStatusDescription " +
                        "FROM Job AS t1 INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId " +
                        "INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID " +
                        "LEFT JOIN ( " +
                        "SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task s1 INNER JOIN Job s2 " +
                        "ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5  " +
                        "GROUP BY s1.RecordID ) AS TT on t1.JobId = TT.RecordId WHERE t1.DeletedFlag = 0 AND " +
                        "t1.JobTitle LIKE '%' || ? || '%' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }
            Log.v("AppJobsHelper", TAG+" selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            // String.valueOf makes a null search term the text "null". The search then looks for
            // titles containing that word rather than failing on a null bind argument.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(searchQuery)});
            if (c.getCount() > 0) {
                jobsDataList = new ArrayList<>();
                if (c.moveToFirst()) {
                    do {
                        String JobId = c.getString(c.getColumnIndex("JobId"));
                        String JobScheduledIcon = c.getString(c.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = c.getString(c.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = c.getString(c.getColumnIndex("JobStatusDescription"));
                        String JobTasksCount = c.getString(c.getColumnIndex("JobTasksCount"));
                        String JobTitle = c.getString(c.getColumnIndex("JobTitle"));
                        String ScheduledDate = c.getString(c.getColumnIndex("ScheduledDate"));
                        String TickIcon = c.getString(c.getColumnIndex("TickIcon"));
                        jobsDataList.add(new JobClass(JobId, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription));
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper",TAG+", Exception Occurs "+e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper",TAG+", Exception Occurs "+e);
            }
        }
        // Null for no match or failure; otherwise the list is sorted by ModifiedDate, newest
        // first.
        return jobsDataList;
    }

    /**
     * Loads the header data for one job into a JobOverviewClass. It reads customer name,
     * coordinates, PO number, reference, a joined address, the requester's name, the company phone
     * number and the description. It returns null when the job is deleted, missing, or belongs to
     * a company row that is deleted or absent, because of the inner join.
     */
    public JobOverviewClass getJobOverView(String jobId) {
        TAG = "getJobOverView";
        Log.d("AppJobsHelper", TAG);
        JobOverviewClass jobObject = null;
        // The address is Address1, plus a space and Address2 only when Address2 is non-empty.
        // Likewise RequestedBy is FirstName, plus a space and SurName only when SurName is
        // non-empty, so a contact with first name "A" and surname "B" gives "A B". Contact is a
        // LEFT JOIN, so a job without a live contact gets ''. QuotationManager accepts DeletedFlag
        // stored as 0 or as the text 'False'.
        String selectQuery = "SELECT J.JobId, " +
                "C.CompanyName AS CustomerName, " +
                "IFNULL(C.Latitude,0) AS Latitude, " +
                "IFNULL(C.Longitude,0) AS Longitude, " +
                "J.PONumber, " +
                "J.JobRefNo,(IFNULL(C.Address1,'') || " +
                "(CASE WHEN IFNULL(C.Address2,'') <> '' THEN ' ' || IFNULL (C.Address2,'') " +
                "ELSE '' END))AS Address, " +
                "J.ContactId,(IFNULL(Ct.FirstName,'') || " +
                "(CASE WHEN IFNULL(Ct.SurName,'') <> '' THEN ' ' || IFNULL(Ct.SurName,'') " +
                "ELSE '' END))AS RequestedBy, " +
                "IFNULL(C.PhoneNo,'') as RequestedContactNo, " +
                "IFNULL(J.JobDescription,'') AS JobDescription, " +
                "IFNULL(J.QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId, " +
                "IFNULL(QM.QuotationNo,'') AS QuotationNo, " +
                "((CASE WHEN (IFNULL(J.EstimatedTime,0) / 60) > 9 THEN (IFNULL(J.EstimatedTime,0) / 60) " +
                "ELSE '0' || (IFNULL(J.EstimatedTime,0) / 60) END) || ':' ||" +
                "(CASE WHEN (IFNULL(J.EstimatedTime,0) % 60) > 9 THEN (IFNULL(J.EstimatedTime,0) % 60) " +
                "ELSE '0' ||(IFNULL(J.EstimatedTime,0) % 60) END) || ' Hours') AS EstimatedTimeHours," +
                "((CASE WHEN(IFNULL(J.TimeSpent,0) / 60) > 9 THEN (IFNULL(J.TimeSpent,0) / 60) " +
                "ELSE '0' ||(IFNULL(J.TimeSpent,0) / 60) END) || ':' || " +
                "(CASE WHEN (IFNULL(J.TimeSpent,0) % 60) > 9 THEN(IFNULL(J.TimeSpent,0) % 60) " +
                "ELSE '0' || (IFNULL(J.TimeSpent,0) % 60) END) || ' Hours') AS TimeSpentHours " +
                "FROM Job J " +
                "INNER JOIN Company AS C ON J.CompanyId = C.CompanyID AND C.DeletedFlag = 0 " +
                "LEFT JOIN Contact AS Ct ON J.CompanyId= " +
                "Ct.CompanyID AND J.ContactId = Ct.ContactId AND Ct.DeletedFlag= 0 " +
                "LEFT JOIN QuotationManager AS QM ON J.QuotationID = QM.QuotationID AND (QM.DeletedFlag = 0 OR QM.DeletedFlag = 'False') " +
                "WHERE J.DeletedFlag = 0 AND J.JobId = ?";
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The job id is bound as text, and String.valueOf sends "null" for a null id, which
            // matches no row.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String JobID = c.getString(c.getColumnIndex("JobId"));
                        String customerName = c.getString(c.getColumnIndex("CustomerName"));
                        String latitude = c.getString(c.getColumnIndex("Latitude"));
                        String longitude = c.getString(c.getColumnIndex("Longitude"));
                        String contractID = c.getString(c.getColumnIndex("PONumber"));
                        String jobRefNo = c.getString(c.getColumnIndex("JobRefNo"));
                        String address = c.getString(c.getColumnIndex("Address"));
                        String requestedBy = c.getString(c.getColumnIndex("RequestedBy"));
                        String requestedContactNo = c.getString(c.getColumnIndex("RequestedContactNo"));
                        String jobDescription = c.getString(c.getColumnIndex("JobDescription"));
                        // If several rows come back, for example when more than one contact row
                        // joins, each pass replaces jobObject and the last row is kept. Latitude
                        // and Longitude read as "0" when the company has none, because of the
                        // IFNULL.
                        jobObject = new JobOverviewClass(JobID, customerName, contractID, jobRefNo, address, requestedBy, requestedContactNo, jobDescription, latitude, longitude);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // Null here covers a missing job, a filtered-out company and an exception alike.
        return jobObject;
    }

    /**
     * Builds a JobDetailsClass from three independent queries: core job fields, shared users, and
     * time logged so far. Each query has its own try, so a failure in one leaves only its fields
     * unset while the others still fill. The object returned is never null, even for an unknown
     * id.
     */
    public JobDetailsClass getJobDetails(String jobId) {
        TAG = "getJobDetails";
        Log.d("AppJobsHelper", TAG);
        // EstimatedTime is treated as whole minutes and shown as HH:MM plus " Hours". For example,
        // 125 gives 125/60 = 2 padded to "02" and 125%60 = 5 padded to "05", so "02:05 Hours".
        // Values of 10 or more are left unpadded, so 6005 gives "100:05 Hours". The inner joins
        // drop the job when its company is deleted or its status id has no JobStatus row.
        String selectQuery = "SELECT J.JobId, IFNULL(J.JobDescription,'') AS JobDescription, J.JobTitle, J.ScheduledDate, J.Status AS StatusId, JS.JobStatus,IFNULL(C.Latitude,0) AS Latitude, IFNULL(C.Longitude,0) AS Longitude,J.JobRefNo," +
                "((CASE WHEN (IFNULL(J.EstimatedTime,0) / 60) > 9 THEN (IFNULL(J.EstimatedTime,0) / 60) ELSE '0' || (IFNULL(J.EstimatedTime,0) / 60) END) || ':' || (CASE WHEN (IFNULL(J.EstimatedTime,0) % 60) > 9 THEN (IFNULL(J.EstimatedTime,0) % 60) ELSE '0' || (IFNULL(J.EstimatedTime,0) % 60) END) || ' Hours') AS EstimatedTimeHours " +
                "FROM Job J INNER JOIN Company AS C ON J.CompanyId = C.CompanyID AND C.DeletedFlag = 0 " +
                "INNER JOIN JobStatus AS JS ON J.Status = JS.ID WHERE J.DeletedFlag = 0 AND J.JobId = ?";
        SQLiteDatabase db;
        Cursor c;
        // The object is created before any query, so every caller gets an instance; unknown or
        // failed fields stay at whatever JobDetailsClass starts with.
        JobDetailsClass jobDetailsObject = new JobDetailsClass();
        try {
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            // Only the first row is mapped. The query selects one job by id, so later rows are
            // ignored.
            if (c.getCount() > 0 && c.moveToFirst()) {
                jobDetailsObject.setJobId(c.getString(c.getColumnIndex("JobId")));
                jobDetailsObject.setJobDescription(c.getString(c.getColumnIndex("JobDescription")));
                jobDetailsObject.setJobTitle(c.getString(c.getColumnIndex("JobTitle")));
                jobDetailsObject.setScheduleDateTime(c.getString(c.getColumnIndex("ScheduledDate")));
                jobDetailsObject.setJobStatusId(c.getString(c.getColumnIndex("StatusId")));
                jobDetailsObject.setJobStatus(c.getString(c.getColumnIndex("JobStatus")));
                jobDetailsObject.setLatitude(c.getString(c.getColumnIndex("Latitude")));
                jobDetailsObject.setLongitude(c.getString(c.getColumnIndex("Longitude")));
                jobDetailsObject.setJobRefNo(c.getString(c.getColumnIndex("JobRefNo")));
                jobDetailsObject.setEstimatedTimeHours(c.getString(c.getColumnIndex("EstimatedTimeHours")));
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // GROUP_CONCAT with DISTINCT gives comma-separated user ids and names, for example two
        // shares give "id1,id2". Being an aggregate, the query returns one row even with no live
        // shares, and both values then read as null.
        selectQuery = "SELECT GROUP_CONCAT(DISTINCT JS.UserId) AS JobShareId, GROUP_CONCAT(DISTINCT US.FirstName || ' ' || US.SurName) AS JobShareUserName " +
                "FROM JobShares AS JS INNER JOIN allusers AS US ON JS.UserId = US.UserId " +
                "WHERE JS.IsDeleted = 0 AND JS.JobId = ?;";
        try {
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            if (c.getCount() > 0 && c.moveToFirst()) {
                jobDetailsObject.setJobSharedUserId(c.getString(c.getColumnIndex("JobShareId")));
                jobDetailsObject.setJobSharedUserName(c.getString(c.getColumnIndex("JobShareUserName")));
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // Sums TimeSpent from live timesheet rows whose task is a live task on this job and
        // carries a category named 'Timed' or 'Billable'. The total is formatted like
        // EstimatedTimeHours, so 75 minutes gives "01:15 Hours" and no entries give "00:00 Hours".
        selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) " +
                "ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent " +
                "FROM TaskTimeSheet WHERE IsDeleted = 0 AND " +
                "TaskID IN (SELECT TaskID FROM TaskCategories WHERE " +
                "TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND RecordId = ?) " +
                "AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')));";
        try {
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            if (c.getCount() > 0 && c.moveToFirst()) {
                jobDetailsObject.setWorkPerformedToDate(c.getString(c.getColumnIndex("TotalTimeSpent")));
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // Returned after all three queries. Fields whose query threw keep their default values,
        // and only the log shows which part failed.
        return jobDetailsObject;
    }

    /**
     * Returns true when at least one Job row has this JobId, including rows marked deleted, since
     * there is no DeletedFlag test. It returns false for no match or on any exception.
     */
    public boolean isJobAvailable(String jobid){
        TAG = "isJobAvailable";
        Log.d("AppJobsHelper", TAG);

        boolean result = false;

        // Select All Query
        String selectQuery = "SELECT  * FROM Job WHERE JobId = ?";
        Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobid)});

            // Only the count is read; no row data is fetched. Any count of one or more gives true.
            if (cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /*------ Jobs Details Module Methods [Start]---------*/

    /*------ Job Parts Methods [Start]*/
    //get Jobs Parts Items from JobPart table
    public ArrayList<JobPartsClass> getJobParts(String JobID) {
        TAG = "getJobParts";
        Log.d("AppJobsHelper", TAG);

        // Returns the billable parts of a job as JobPartsClass rows numbered from 1. When the job
        // has no parts, it returns a single row carrying only the job's WorkCompleted text
        // instead. The result is null when the job id is unknown or a query throws.
        ArrayList<JobPartsClass> jobItemList = null;
        // Select All Query
        String selectQuery = "SELECT t4.JobId, t1.JobPartId," +
                "IFNULL(t2.ProductId,'00000000-0000-0000-0000-000000000000') AS ProductId, " +
                "IFNULL(t2.ProductCode,'') AS ProductCode, " +
                "(CASE WHEN IFNULL(t3.ProductName,'') = '' THEN IFNULL(t2.ProductName,'') ELSE IFNULL(t3.ProductName,'') END)AS ProductName, " +
                "(CASE WHEN ((CASE WHEN IFNULL(t3.ProductDescription,'') = '' THEN IFNULL(t2.ItemDescription,'') ELSE IFNULL(t3.ProductName,'') END) != IFNULL(t2.ItemDescription,'')) THEN IFNULL(t2.ItemDescription,'') ELSE IFNULL(t2.ItemDescription,'') END) AS ProductDescription," +
                " IFNULL(t1.Quantity,0)AS Quantity, " +
                "IFNULL(t2.ItemDescription,'') AS ItemDescription, " +
                "IFNULL(t2.SellingPrice,0) AS SellingPrice," +
                "IFNULL(t4.WorkCompleted,'') AS WorkCompleted " +
                "FROM JobParts AS t1 " +
                "INNER JOIN QuotationItems AS t2 on t1.QuotationItemID = t2.QuotationTransID AND t2.DeletedFlag = 0 " +
                "LEFT JOIN Products AS t3 ON t2.ProductId = t3.ProductId AND t3.DeletedFlag = 0 " +
                "INNER JOIN Job t4 ON t1.JobId = t4.JobId AND t4.DeletedFlag = 0 " +
                "WHERE t1.DeletedFlag = 0 AND t4.JobId = ?;";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // JobParts joins QuotationItems by QuotationItemID, and both JobParts and the Job must
            // be undeleted, so a part without a live quotation item is left out. ProductName
            // prefers the Products name and falls back to the quotation item's name. Both branches
            // of the ProductDescription CASE yield IFNULL(t2.ItemDescription,''), so that column
            // always equals ItemDescription.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(JobID)});

            if (cursor.getCount() > 0) {
                jobItemList = new ArrayList<JobPartsClass>();

                if (cursor.moveToFirst()) {
                    // num counts rows already mapped, so the first part gets serial and row id
                    // "1", the second "2", and so on. Both numbers follow the query's row order,
                    // not any stored value.
                    int num = 0;
                    do {
                        JobPartsClass jobPartsClass = new JobPartsClass();
                        jobPartsClass.setJobId(cursor.getString(cursor.getColumnIndex("JobId")));
                        jobPartsClass.setSerialNo("" + (num + 1));
                        jobPartsClass.setItemDescription(cursor.getString(cursor.getColumnIndex("ItemDescription")));
                        jobPartsClass.setJobPartId(cursor.getString(cursor.getColumnIndex("JobPartId")));
                        jobPartsClass.setProductCode(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        jobPartsClass.setProductDescription(cursor.getString(cursor.getColumnIndex("ProductDescription")));
                        jobPartsClass.setProductName(cursor.getString(cursor.getColumnIndex("ProductName")));
                        jobPartsClass.setQuantity(cursor.getString(cursor.getColumnIndex("Quantity")));
                        jobPartsClass.setRowID("" + (num + 1));
                        jobPartsClass.setSellingPrice(cursor.getString(cursor.getColumnIndex("SellingPrice")));
                        jobPartsClass.setWorkCompleted(cursor.getString(cursor.getColumnIndex("WorkCompleted")));
                        jobItemList.add(jobPartsClass);
                        num++;
                    } while (cursor.moveToNext());
                }
            } else {
                // Set explicitly so that the empty-result test below takes the fallback path
                // whenever the join found nothing.
                jobItemList = null;
            }

            // No parts: fall back to a single row carrying the job's completed work
            if(jobItemList == null || jobItemList.size() == 0){
                // Reuses the open db handle and reads WorkCompleted for the job even when
                // DeletedFlag is set, since this query has no DeletedFlag test. A job id with no
                // Job row at all leaves jobItemList null.
                String sqlProductDescription = "Select IFNULL(WorkCompleted,'') AS WorkCompleted  from Job where JobId = ?;";
                cursor = db.rawQuery(sqlProductDescription, new String[]{String.valueOf(JobID)});
                if (cursor.getCount() > 0) {
                    jobItemList = new ArrayList<JobPartsClass>();

                    if (cursor.moveToFirst()) {
                        JobPartsClass jobPartsClass = new JobPartsClass();
                        jobPartsClass.setJobId(JobID);
                        jobPartsClass.setRowID("1");
                        // The fallback row has no product fields, and ItemDescription is set to
                        // null on purpose. RowID "1" is its only numbering; the serial number is
                        // not set.
                        jobPartsClass.setItemDescription(null);
                        jobPartsClass.setWorkCompleted(cursor.getString(cursor.getColumnIndex("WorkCompleted")));
                        jobItemList.add(jobPartsClass);
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // Null for an unknown job or an exception. Otherwise the list holds at least one row,
        // either real parts or the single WorkCompleted row.
        return jobItemList;
    }

    /**
     * Writes the JobClass display fields (title, icon, status label, status text, task count,
     * date, tick) onto the Job row with this id. It returns the number of rows updated, 0 when no
     * row has the id, or -1 when an exception occurred. IsUpdated and ModifiedDate are not
     * touched, so this change is not picked up by getUpdatedJobDetails.
     */
    public long updateJob(String jobID, JobClass jobDetailsObj){
        TAG = "updateJob";
        Log.d("AppJobsHelper", TAG);

        long iUpdatedStatus = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put("JobTitle", jobDetailsObj.getJobTitle());
            updateValues.put("JobScheduledIcon", jobDetailsObj.getJobScheduledIcon());
            updateValues.put("JobScheduledStatus", jobDetailsObj.getJobScheduledStatus());
            updateValues.put("JobStatusDescription", jobDetailsObj.getJobStatusDescription());
            updateValues.put("JobTasksCount", jobDetailsObj.getJobTasksCount());
            updateValues.put("ScheduledDate", jobDetailsObj.getScheduledDate());
            updateValues.put("TickIcon", jobDetailsObj.getTickIcon());

            // update's return value is the count of matched rows, so 0 is the normal result for an
            // id that does not exist.
            iUpdatedStatus = db.update("Job", updateValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // -1 can only come from the initial value, meaning the update never completed.
        return iUpdatedStatus;
    }

    /**
     * Sets JobDescription and stamps ModifiedBy with G_USERID and ModifiedDate with getTime(). It
     * returns rows updated, or -1 on an exception. updateFlag "01" stores IsUpdated '0' so the
     * change stays local; any other value stores '1' so getUpdatedJobDetails will pick the job up.
     */
    public long updateJobDescription(String jobID, String jobDescription, String updateFlag){
        TAG = "updateJobDescription";
        Log.d("AppJobsHelper", TAG);

        long iUpdatedStatus = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put("JobDescription", jobDescription);
            updateValues.put("ModifiedBy", AppUtils.G_USERID);
            // getTime returns Date(millis), the form whose digits the list queries read back with
            // substr from position 6 for ordering. When parsing fails, getTime returns "" and that
            // empty text is stored.
            updateValues.put("ModifiedDate", getTime());

            // updateFlag.equals is called on the argument, so a null flag throws here, the update
            // is skipped, and the method returns -1.
            if(updateFlag.equals("01")){
                updateValues.put("IsUpdated", "0");
            } else {
                updateValues.put("IsUpdated", "1");
            }

            iUpdatedStatus = db.update("Job", updateValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return iUpdatedStatus;
    }

    /**
     * Same pattern as updateJobDescription but writes the Status column. The value goes into the
     * column that the list queries join to JobStatus.ID, so it must be a JobStatus id, not a
     * status name, or those inner joins will drop the job.
     */
    public long updateJobStatus(String jobID, String jobStatus, String updateFlag){
        TAG = "updateJobStatus";
        Log.d("AppJobsHelper", TAG);

        long iUpdatedStatus = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            // Only Status changes here. The display columns stored by addJob and updateJob, such
            // as JobStatusDescription, keep their old values until updateJob is called.
            updateValues.put("Status", jobStatus);
            updateValues.put("ModifiedBy", AppUtils.G_USERID);
            updateValues.put("ModifiedDate", getTime());
            if(updateFlag.equals("01")){
                updateValues.put("IsUpdated", "0");
            } else {
                updateValues.put("IsUpdated", "1");
            }

            iUpdatedStatus = db.update("Job", updateValues, "JobId = ?", new String[]{String.valueOf(jobID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return iUpdatedStatus;
    }

    /**
     * Writes the editable detail fields from a JobDetailsClass back to its Job row, stamps
     * modifier and time, and sets IsUpdated from updateFlag as the other edit methods do. It
     * returns rows updated, or -1 on an exception. The row is chosen by
     * jobDetailsClass.getJobId(), and String.valueOf turns a null id into "null", which matches
     * nothing.
     */
    public long updateJobDetails(JobDetailsClass jobDetailsClass, String updateFlag) {

        TAG = "updateJobDetails";
        Log.d("AppJobsHelper", TAG);
        long iUpdatedStatus = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("JobTitle", jobDetailsClass.getJobTitle());
            values.put("ScheduledDate", jobDetailsClass.getScheduleDateTime());
            values.put("JobDescription", jobDetailsClass.getJobDescription());
            // EstimatedTime receives getEstimatedTimeHours(), whereas the read side in
            // getJobDetails formats the column as an HH:MM Hours string. Whatever text is passed
            // here is stored as given.
            values.put("EstimatedTime", jobDetailsClass.getEstimatedTimeHours());
            values.put("Status", jobDetailsClass.getJobStatusId());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", getTime());
            if(updateFlag.equals("01")){
                values.put("IsUpdated", "0");
            } else {
                values.put("IsUpdated", "1");
            }

            // The three-line call is a plain single-row update keyed by JobId, with no other
            // condition.
            iUpdatedStatus = db.update("Job", values,
                    "JobId = ?",
                    new String[]{String.valueOf(jobDetailsClass.getJobId())});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return iUpdatedStatus;
    }

    /**
     * Soft-deletes every share of the job by setting IsDeleted to '1' on all its JobShares rows,
     * live or not. IsUpdated is not touched by this method. A failure is only logged, under
     * whatever TAG was last set.
     */
    public void deleteExisitingJobShares(String jobId){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsDeleted", "1");
            db.update("JobShares", values, "JobId = ?", new String[]{String.valueOf(jobId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Stamps ModifiedOn, ModifiedBy and IsUpdated on all live shares of the job; rows with
     * IsDeleted 1 are left alone. The same "01" rule applies: "01" gives IsUpdated '0', anything
     * else '1'.
     */
    public void updateDefultJobShares (JobShares jobShareClass, String updateFlag) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            if(updateFlag.equals("01")){
                values.put("IsUpdated", "0");
            } else {
                values.put("IsUpdated", "1");
            }
            values.put("ModifiedOn", jobShareClass.getModifiedOn());
            values.put("ModifiedBy", jobShareClass.getModifiedBy());
            // The job id comes from the JobShares object. A null getJobID becomes "null" and
            // updates no rows.
            db.update("JobShares", values, "JobId = ? AND IsDeleted = 0",
                    new String[]{String.valueOf(jobShareClass.getJobID())});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Soft-deletes the single share whose JShare key matches, leaving the row in place.
     * getJobShareId can later find it, and updateJobShare can bring it back.
     */
    public void deleteJobShare(String JShare){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsDeleted", "1");

            db.update("JobShares", values,
                    "JShare = ?", new String[]{String.valueOf(JShare)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Brings a share back to life: IsDeleted becomes '0', ModifiedOn and ModifiedBy take the given
     * values, and IsUpdated follows the "01" rule. The row is chosen by its JShare key, so it
     * reverses deleteJobShare for that one row.
     */
    public void updateJobShare(String JShare, String modifiedDate, String userId, String updateFlag){

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            if(updateFlag.equals("01")){
                values.put("IsUpdated", "0");
            } else {
                values.put("IsUpdated", "1");
            }
            // Sets IsDeleted to '0' whatever the row's current state, so calling this on a live
            // share only refreshes its modified fields.
            values.put("IsDeleted", "0");
            values.put("ModifiedOn", modifiedDate);
            values.put("ModifiedBy", userId);

            db.update("JobShares", values, "JShare = ?", new String[]{String.valueOf(JShare)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Returns the JShare key of a deleted share for this job and user, or "" when there is none or
     * the query fails. When several deleted rows match, the first one the cursor returns is used.
     */
    public String getJobShareId(String jobId, String userId){
        TAG = "getJobShareId";
        Log.d("AppJobsHelper", TAG);

        String jShareID = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;

        // The IsDeleted = 1 test looks only for removed shares. The key found is the one
        // updateJobShare expects when reviving a share instead of inserting a second row for the
        // same pair.
        String selectQuery = "SELECT JShare FROM JobShares"
                + " WHERE JobId = ?"
                + " AND UserID = ?"
                + " AND IsDeleted = 1";

        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId), String.valueOf(userId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    jShareID = cursor.getString(cursor.getColumnIndex("JShare"));
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        return jShareID;
    }

    /**
     * Inserts one JobShares row copied field by field from the given object. IsDeleted and
     * IsUpdated are stored exactly as the object holds them, with no defaults applied here.
     */
    public void addJobShare(JobShares jobShareClass) {
        TAG = "addJobShare";
        Log.d("AppJobsHelper", TAG);

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("JShare", jobShareClass.getJShare());
            values.put("JobId", jobShareClass.getJobID());
            values.put("UserID", jobShareClass.getUserID());
            values.put("CreatedBy", jobShareClass.getCreatedBy());
            values.put("CreatedOn", jobShareClass.getCreatedOn());
            values.put("ModifiedBy", jobShareClass.getModifiedBy());
            values.put("ModifiedOn", jobShareClass.getModifiedOn());
            // No check for an existing row with the same JobId and UserID is made; duplicates are
            // avoided only if callers use getJobShareId and updateJobShare first.
            values.put("IsDeleted", jobShareClass.getIsDeleted());
            values.put("IsUpdated", jobShareClass.getIsUpdated());


            db.insert("JobShares", null, values);

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Lists the live shares of a job, filling only JShare and UserID on each JobShares object. It
     * returns an empty list, never null, when there are none or when the query throws.
     */
    public ArrayList<JobShares> getAvailableJobShares(String jobId) {
        TAG = "getAvailableJobShares";
        Log.d("AppJobsHelper", TAG);

        // Created up front, so callers can iterate the result without a null check, unlike the job
        // list methods above.
        ArrayList<JobShares> jobShareClasses = new ArrayList<JobShares>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        String selectQuery = "SELECT JShare, UserID FROM JobShares"
                + " WHERE JobId = ?"
                + " AND IsDeleted = 0";
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        JobShares jobShareClass = new JobShares();
                        jobShareClass.setJShare(cursor.getString(cursor.getColumnIndex("JShare")));
                        jobShareClass.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        jobShareClasses.add(jobShareClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        // return the list
        return jobShareClasses;
    }

    //getJobTaskList
    public ArrayList<JobTaskClass> getJobTaskList(String jobId, int pendingStatus) {

        // Lists the tasks of one job: pendingStatus 1 gives tasks not Completed or Cancelled, and
        // 2 gives Completed tasks. Both are ordered by ModifiedOn, newest first. Only 1 and 2
        // build a query. The result is an empty list, not null, when nothing matches or the query
        // fails.
        TAG = "getJobTaskList";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobTaskClass> jobTskArrList = new ArrayList<>();
        JobTaskClass jobTskModel = null;
        String taskQuery = "";

        try {

            // Get all job accordingly
            if (pendingStatus == 1) {   //Pending Task

                // TS is a LEFT JOIN, but the WHERE compares TS.TaskStatus, so a task whose Status
                // has no TaskStatus row gives NULL there and is filtered out. EventsCount counts
                // live timesheet rows whose WorkSignOffStatus is null, 0 or ''. ChildCount comes
                // from Task grouped by ParentTaskID: each child of T adds one row, or one per
                // grandchild when it has some. For example, two children, one with three children
                // of its own, gives 1 + 3 = 4.
                taskQuery =
                        "SELECT 'Job Icon' as EntityIcon," +
                                "T.TaskId AS TaskId," +
                                "T.EntityId AS EntityId, " +

                                "(SELECT COUNT(*) " +
                                " FROM ChecklistEntry AS CE" +
                                " WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, " +

                                "T.TaskTitle," +
                                "TS.TaskStatus AS ChildTaskCompletedStatus, " +
                                "TS.TaskStatus AS StatusDescription , " +
                                "T.RecordID," +
                                "T.CreatedOn AS CraetedOn, " +
                                "TP.Priority," +
                                "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                "J.JobTitle as RecordName," +
                                "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                "IFNULL(CT.ChdCnt,0) as ChildCount," +

                                "IFNULL(T.Flagged, 0) AS Flagged, " +
                                "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                "CASE " +
                                "WHEN TP.Priority ='High' THEN 'Red Star'" +
                                "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                "WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, " +
                                "CASE " +
                                "WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon," +
                                "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +

                                "FROM Task AS T " +

                                "INNER JOIN Job AS J ON J.JobId = T.RecordId " +

                                "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +

                                "LEFT JOIN " +
                                "(SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                "LEFT JOIN" +
                                "(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                "WHERE T.IsDeleted = 0 AND J.JobId = ?" +
                                " AND TS.TaskStatus != 'Completed' AND TS.TaskStatus != 'Cancelled' ORDER BY T.ModifiedOn DESC";

            } else if (pendingStatus == 2) { //Completed Task

                // Same columns and joins as the pending query; only the final status test differs,
                // keeping TaskStatus 'Completed'. A mapping change for one query has to be copied
                // to the other, because the loop below reads the same column names from both.
                taskQuery =
                        "SELECT 'Job Icon' as EntityIcon," +
                                "T.TaskId AS TaskId," +
                                "T.EntityId AS EntityId, " +

                                "(SELECT COUNT(*) " +
                                " FROM ChecklistEntry AS CE" +
                                " WHERE CE.IsDeleted = 0 AND CE.TaskId  = T.TaskId) AS ChecklistCount, " +

                                "T.TaskTitle," +
                                "TS.TaskStatus AS ChildTaskCompletedStatus, " +
                                "TS.TaskStatus AS StatusDescription , " +
                                "T.RecordID," +
                                "T.CreatedOn AS CraetedOn, " +
                                "TP.Priority," +
                                "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                "J.JobTitle as RecordName," +
                                "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                "IFNULL(CT.ChdCnt,0) as ChildCount," +

                                "IFNULL(T.Flagged, 0) AS Flagged, " +
                                "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                "CASE " +
                                "WHEN TP.Priority ='High' THEN 'Red Star'" +
                                "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                "WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, " +
                                "CASE " +
                                "WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon," +
                                "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +

                                "FROM Task AS T " +

                                "INNER JOIN Job AS J ON J.JobId = T.RecordId " +

                                "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +

                                "LEFT JOIN " +
                                "(SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                "LEFT JOIN" +
                                "(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                "WHERE T.IsDeleted = 0 AND J.JobId = ? AND TS.TaskStatus = 'Completed' ORDER BY T.ModifiedOn DESC";
            }

            // A handle from getWritableDatabase is used for the read. It is closed after the
            // cursor below; an exception before that point skips both closes.
            SQLiteDatabase readDb = getWritableDatabase();

            // The job id is the statement's only placeholder, and String.valueOf sends "null" for
            // a null id.
            Cursor cursor = readDb.rawQuery(taskQuery, new String[]{String.valueOf(jobId)});

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {

                        // Init class object
                        jobTskModel = new JobTaskClass();

                        jobTskModel = new JobTaskClass();
                        jobTskModel.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        jobTskModel.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        jobTskModel.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        jobTskModel.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        jobTskModel.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        jobTskModel.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        jobTskModel.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        jobTskModel.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        jobTskModel.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        jobTskModel.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        jobTskModel.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        jobTskModel.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        jobTskModel.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        jobTskModel.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        jobTskModel.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
                        jobTskModel.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
                        jobTskModel.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));

                        // Adding
                        jobTskArrList.add(jobTskModel);

                    } while (cursor.moveToNext());
                }
            }

            //close Cursor
            if (cursor != null) {
                cursor.close();
            }

            //close database connection
            try {
                readDb.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        // Returns the list filled above, or an empty one. Rows keep the query's ModifiedOn order.
        return jobTskArrList;
    }

    //getJobChildTaskList
    public ArrayList<JobTaskClass> getJobChildTaskList(String parentTaskId) {

        // Lists the direct children of one task across six kinds of parent record: job, company,
        // contact, case, project and checklist asset. Each kind supplies its own RecordName. The
        // result is an empty list when there are no children or the query fails.
        TAG = "getJobChildTaskList";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobTaskClass> jobChildTaskArrList = new ArrayList<>();
        JobTaskClass jobChildTskModel = null;

        try {
            // UNION, not UNION ALL, so identical rows from different branches collapse into one.
            // TaskStatus and TaskPriority are inner joins here, so a child without a matching
            // status or priority row is left out. For contacts, RecordName is FirstName plus a
            // space and Surname only when FirstName is non-empty, so "A" and "B" give "A B", while
            // an empty first name gives ''. The outer SELECT * FROM (...) AS CTASK only wraps the
            // union.
            String JobChildTaskListQuery = "SELECT * FROM(SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID," +
                    "J.JobTitle as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' " +
                    "When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, Case when Sms.TaskStatus ='On Progress' " +
                    "Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon, " +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "from Task T " +
                    "Inner Join Job J on J.JobId = T.RecordId " +
                    "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
                    "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
                    "Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
                    "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
                    "WHERE T.ParentTaskID =? " +
                    "UNION " +
                    "SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID," +
                    "J.CompanyName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' " +
                    "When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, Case when Sms.TaskStatus ='On Progress' " +
                    "Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon, " +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "from Task T " +
                    "Inner Join Company J on J.CompanyId = T.RecordId " +
                    "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
                    "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
                    "Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
                    "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
                    "WHERE T.ParentTaskID =? " +
                    "UNION " +
                    " SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID," +
                    "(IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END)) as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' " +
                    "When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, Case when Sms.TaskStatus ='On Progress' " +
                    "Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon, " +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "from Task T " +
                    "Inner Join Contact J on J.ContactID = T.RecordId " +
                    "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
                    "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
                    "Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
                    "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
                    "WHERE T.IsDeleted = 0 AND T.ParentTaskID =? " +
                    "UNION " +
                    " SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID," +
                    "J.CaseTitle as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' " +
                    "When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, Case when Sms.TaskStatus ='On Progress' " +
                    "Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon, " +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "from Task T " +
                    "Inner Join CaseDetails J on J.CaseID = T.RecordId " +
                    "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
                    "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
                    "Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
                    "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
                    "WHERE T.IsDeleted = 0 AND T.ParentTaskID =? " +
                    "UNION " +
                    " SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID," +
                    "J.ProjectName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' " +
                    "When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, Case when Sms.TaskStatus ='On Progress' " +
                    "Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon, " +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "from Task T " +
                    "Inner Join ProjectDetails J on J.ProjectID = T.RecordId " +
                    "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
                    "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
                    "Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
                    "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
                    "WHERE T.IsDeleted = 0 AND T.ParentTaskID =? " +
                    "UNION " +
                    "SELECT T.TaskId as TaskId, T.EntityId as EntityId, T.TaskTitle, T.Priority as Priority, T.CreatedOn as CraetedOn, T.RecordId as RecordID," +
                    "J.CLAssetName as RecordName, IFNULL(ST.CommentCnt,0) as CommentCount,IFNULL(CT.ChdCnt,0) as ChildCount, Case when Sm.Priority ='High' Then 'Red Star' " +
                    "When Sm.Priority='Low' Then 'Blue Star' When Sm.Priority = 'Medium' then 'Orange Star' ELse 'Nothing' End as StarIcon, Case when Sms.TaskStatus ='On Progress' " +
                    "Then 'Blue Tick' When Sms.TaskStatus='On Hold / Waiting' Then 'Gray Tick' When Sms.TaskStatus = 'Completed' then 'Green Tick' ELse 'Gray Tick' End as TickIcon, " +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "from Task T " +
                    "Inner Join ChecklistAsset J on J.CLAssetID = T.RecordId " +
                    "Inner Join TaskStatus Sms on Sms.ID = T.Status " +
                    "Inner Join TaskPriority Sm on Sm.ID = T.Priority " +
                    "Left Join (Select Count(Hw.HistorywallId) as CommentCnt,Hw.RecordId from Historywall Hw Left join Task Tk on Tk.TasKid = Hw.RecordId Group By Hw.RecordId) as ST on ST.RecordId = T.TaskId " +
                    "Left Join (Select Count(t1.ParentTaskID) as ChdCnt,T1.ParentTaskID from task t1 Left outer join task t2 ON t2.ParentTaskID=t1.TaskID Group by t1.ParentTaskID) as CT on Ct.ParentTaskID = T.taskId " +
                    "WHERE T.ParentTaskID =?)" +
                    "AS CTASK";

            SQLiteDatabase readDb = getWritableDatabase();

            // One bound value for each of the six parent task placeholders
            String parentArg = String.valueOf(parentTaskId);
            Cursor cursor = readDb.rawQuery(JobChildTaskListQuery,
                    new String[]{parentArg, parentArg, parentArg, parentArg, parentArg, parentArg});

            if (cursor.getCount() > 0) {

                // Replaces the list created at the top with a fresh one only when rows exist; both
                // are empty until rows are added, so the result is the same.
                jobChildTaskArrList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        // Init class object
                        jobChildTskModel = new JobTaskClass();

                        jobChildTskModel = new JobTaskClass();
                        jobChildTskModel.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        jobChildTskModel.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        jobChildTskModel.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        jobChildTskModel.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        jobChildTskModel.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        jobChildTskModel.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        // ParentTaskID is not among the selected columns, so the argument itself
                        // is stored on every child.
                        jobChildTskModel.setParentTaskId(parentTaskId);
                        jobChildTskModel.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        jobChildTskModel.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        jobChildTskModel.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        jobChildTskModel.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        jobChildTskModel.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        jobChildTskModel.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));

                        // Adding
                        jobChildTaskArrList.add(jobChildTskModel);
                    }
                    while (cursor.moveToNext());
                }
            }

            //close Cursor
            try {
                if (cursor != null) {
                    cursor.close();
                }

                readDb.close();

            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        // An empty list means no children or a failure; the log tells which.
        return jobChildTaskArrList;
    }


    /**
     * Shared, mutable log label. It is static, so every AppJobsHelper instance writes to the same
     * field, and its value at any moment is the name set by the most recent method entry.
     */
    public static String TAG = "";

    //get the task details
    public ViewTaskDetailClass getViewTaskDetailClass(String TaskId, String JobID) {
        // Assembles a ViewTaskDetailClass for one task on a job from five separate queries: core
        // fields, shares, total time, categories and the billable flag. Each runs in its own try,
        // so any one can fail alone. The time query depends on the ParentTaskID set by the first
        // query, so their order must stay as it is. The object returned is never null.
        TAG = "getJob";
        Log.d("AppJobsHelper",TAG);
        ViewTaskDetailClass vivitask = new ViewTaskDetailClass();
        try
        {
            // group_concat makes this an aggregate query with no GROUP BY. SQLite therefore
            // returns one row even when no task matches or the task's RecordId is not a job, and
            // the other columns then read as null. TaskId is bound directly, without
            // String.valueOf, so a null id makes rawQuery throw IllegalArgumentException, which
            // the catch logs.
            String selectQuery = "SELECT T.AssignTo AS AssignedToId, group_concat (AU.FirstName||' '||AU.SurName)  AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.JobTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged FROM Task AS T INNER JOIN Job AS J ON J.JobId = T.RecordId LEFT JOIN allusers AS AU ON AU.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ?";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{TaskId});
            // getCount is at least 1 for this aggregate, so the close inside the if always runs
            // when the query itself succeeded.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    vivitask.setAssignedToId(c.getString(c.getColumnIndex("AssignedToId")));
                    vivitask.setAssignedTovalue(c.getString(c.getColumnIndex("AssignedTovalue")));
                    vivitask.setTaskID(c.getString(c.getColumnIndex("TaskID")));
                    vivitask.setEntityId(c.getString(c.getColumnIndex("EntityID")));
                    vivitask.setTaskTitle(c.getString(c.getColumnIndex("TaskTitle")));
                    vivitask.setPriority(c.getString(c.getColumnIndex("Priority")));
                    vivitask.setRecordId(c.getString(c.getColumnIndex("RecordID")));
                    vivitask.setTaskDescription(c.getString(c.getColumnIndex("TaskDescription")));
                    vivitask.setParentTaskID(c.getString(c.getColumnIndex("ParentTaskID")));
                    vivitask.setIsChildTaskExist(c.getString(c.getColumnIndex("IsChildTaskExist")));
                    vivitask.setRecordName(c.getString(c.getColumnIndex("RecordName")));
                    vivitask.setCraetedOn(c.getString(c.getColumnIndex("AssignedOn")));
                    vivitask.setDueOn(c.getString(c.getColumnIndex("DueOn")));
                    vivitask.setPriortiyName(c.getString(c.getColumnIndex("PriorityText")));
                    vivitask.setStatusText(c.getString(c.getColumnIndex("StatusText")));
                    vivitask.setStatusId(c.getString(c.getColumnIndex("StatusId")));
                    vivitask.setFlagged(c.getString(c.getColumnIndex("Flagged")));
                }

                if (c != null)
                    c.close();
            }
        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        try
        {
            // Task shares as comma-separated user ids and names. Without DISTINCT, a user who has
            // more than one live share row for the task appears once per row in both lists.
            String selectQuery = "SELECT GROUP_CONCAT(JS.UserId) AS TaskShareUserId, GROUP_CONCAT(US.FirstName || ' ' || US.SurName) AS TaskShareUserName FROM TaskShares AS JS INNER JOIN allusers AS US ON JS.UserId = US.UserId WHERE JS.IsDeleted = 0 AND JS.TaskId =?";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{TaskId});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    vivitask.setTaskShareUserId(c.getString(c.getColumnIndex("TaskShareUserId")));
                    vivitask.setTaskShareName(c.getString(c.getColumnIndex("TaskShareUserName")));
                }

                if (c != null)
                    c.close();
            }
        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        try
        {
            // Non-parent form: it sums only this task's own live timesheet minutes, and only if
            // the task has a category named 'Timed' or 'Billable'. The total is formatted as HH:MM
            // Hours, for example 45 minutes gives "00:45 Hours".
            String selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
            String[] selectArgs = new String[]{TaskId};
            // a parent task sums the time of its child tasks too
            if (vivitask.getParentTaskID() == null || vivitask.getParentTaskID().equals("") || vivitask.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")) {
                // The parent form binds the task id twice, once for ParentTaskID = ? and once for
                // TaskId = ?. Example: a parent with 30 minutes and one child with 45, both in a
                // Timed or Billable category, gives 75 minutes, shown as "01:15 Hours". If the
                // first query failed, ParentTaskID is still null, so this wider form is chosen.
                selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                selectArgs = new String[]{TaskId, TaskId};
            }
            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, selectArgs);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    vivitask.setTotalTimeSpentHours(c.getString(c.getColumnIndex("TotalTimeSpent")));
                }

                if (c != null)
                    c.close();
            }
        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        try
        {
            // Category ids and names as two comma-separated lists. The IsDeleted test sits in the
            // LEFT JOIN's ON clause, so a deleted category yields nulls that GROUP_CONCAT skips,
            // rather than removing the TaskCategories row.
            String selectQuery = "SELECT GROUP_CONCAT(TC.ID) AS TaskCategoryId, GROUP_CONCAT(TC.CategoryName) AS CategoryName FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 WHERE TCS.TaskId= ?";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{TaskId});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    vivitask.setTaskCategoryId(c.getString(c.getColumnIndex("TaskCategoryId")));
                    vivitask.setCategoryName(c.getString(c.getColumnIndex("CategoryName")));
                }

                if (c != null)
                    c.close();
            }
        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        try
        {
            // '1' when the task has at least one live category named 'Timed' or 'Billable',
            // otherwise '0'. For example, categories Billable and Other concatenate to "Billable",
            // giving 1. Other names fail the ON clause, give null and are skipped, so a task with
            // only those gets '', and so 0.
            String selectQuery = "SELECT (CASE WHEN IFNULL(GROUP_CONCAT(TC.CategoryName), '') <> '' THEN 1 ELSE 0 END) AS IsBillable FROM TaskCategories AS TCS LEFT JOIN TaskCategory AS TC on TC.ID = TCS.CategoryID AND TC.IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable') WHERE TCS.TaskId= ?";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{TaskId});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    vivitask.setIsBillable(c.getString(c.getColumnIndex("IsBillable")));
                }

                if (c != null)
                    c.close();
            }
        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        // Fields from any query that failed are left unset. Callers must allow for nulls in any
        // getter.
        return vivitask;
    }

    //Getting the details of updated jobs
    public ArrayList<Jobs> getUpdatedJobDetails() {
        // Collects every Job row with IsUpdated '1', meaning edited locally by an update method
        // whose flag was not "01", as full Jobs objects for upload. The method returns an empty
        // list when nothing is pending or on failure.
        TAG = "getTodaysJobs";
        Log.d("AppJobsHelper",TAG);
        ArrayList<Jobs> Jobslst = new ArrayList<Jobs>();
        SQLiteDatabase db = null;
        try
        {
            // Stored Date(...) values are decoded with SUBSTR(...,6,10) and datetime(), and IFNULL
            // turns a null or undecodable date into ''. EstimationType is the constant 0 for every
            // row. The filter compares with the text '1', matching the string the update methods
            // store.
            String selectQuery = "SELECT JobId AS JobID, PONumber, JobRefNo, IFNULL (datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch'),'') AS ScheduledDate, IFNULL (JobDescription,'') AS JobDescription, IFNULL (Engineer,'') AS Engineer, IFNULL (IsLinkToSharepoint,'0') AS IsLinkToSharepoint, IFNULL (datetime(SUBSTR(CompletedOn,6,10),'unixepoch'),'') AS CompletedOn, WorkCompleted, CompanyId AS CompanyID, ContactId AS ContactID, CreatedBy, IFNULL ( datetime(SUBSTR(CreatedDate,6,10),'unixepoch'),'') AS CreatedDate, ModifiedBy, IFNULL ( datetime(SUBSTR(ModifiedDate,6,10),'unixepoch'),'') AS ModifiedDate, DeletedFlag, JobRunningNo, EstimatedTime, TimeSpent, JobTitle, IFNULL (QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId , Status, 0 As EstimationType FROM Job WHERE IsUpdated =  '1'";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String jobId = c.getString(c.getColumnIndex("JobID"));
                        String poNumber = c.getString(c.getColumnIndex("PONumber"));
                        String jobRefNo = c.getString(c.getColumnIndex("JobRefNo"));
                        String scheduledDate = c.getString(c.getColumnIndex("ScheduledDate"));
                        String jobDescription = c.getString(c.getColumnIndex("JobDescription"));
                        String engineer = c.getString(c.getColumnIndex("Engineer"));
                        c.getString(c.getColumnIndex("IsLinkToSharepoint"));
                        String completedOn = c.getString(c.getColumnIndex("CompletedOn"));
                        String workCompleted = c.getString(c.getColumnIndex("WorkCompleted"));
                        String companyId = c.getString(c.getColumnIndex("CompanyID"));
                        String contactId = c.getString(c.getColumnIndex("ContactID"));
                        String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
                        String createdDate = c.getString(c.getColumnIndex("CreatedDate"));
                        String modifiedBy = c.getString(c.getColumnIndex("ModifiedBy"));
                        String modifiedDate = c.getString(c.getColumnIndex("ModifiedDate"));
                        String deletedFlag = c.getString(c.getColumnIndex("DeletedFlag"));
                        String jobRunningNo = c.getString(c.getColumnIndex("JobRunningNo"));
                        String estimatedTime = c.getString(c.getColumnIndex("EstimatedTime"));
                        String timeSpent = c.getString(c.getColumnIndex("TimeSpent"));
                        String jobTitle = c.getString(c.getColumnIndex("JobTitle"));
                        String quotationId = c.getString(c.getColumnIndex("QuotationId"));
                        String status = c.getString(c.getColumnIndex("Status"));
                        String estimationType = c.getString(c.getColumnIndex("EstimationType"));

                        // Arguments are positional, so their order here must follow the Jobs
                        // constructor exactly. The three "" values fill slots for which this query
                        // selects no column.
                        Jobs jblobj = new Jobs(companyId, completedOn, contactId, createdBy, createdDate, deletedFlag, engineer,
                                estimatedTime, estimationType, jobDescription, jobId, jobRefNo, jobRunningNo, jobTitle, modifiedBy,
                                modifiedDate, "", poNumber, quotationId, scheduledDate, "", status, timeSpent, workCompleted,
                                "");
                        Jobslst.add(jblobj);
                    } while (c.moveToNext());
                }
            }

            if(c != null)
                c.close();

        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        finally {
            try
            {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }

        // The list is created up front, so it is never null.
        return Jobslst;
    }

    //Getting the ids of updated jobs
    public ArrayList<Jobs> updatedJobDetails() {
        // Same pending-row query as getUpdatedJobDetails, but only the JobID is copied out. The
        // resulting Jobs objects carry nothing but the id and suit updateSynchedJobDetails, which
        // needs only getJobId.
        ArrayList<Jobs> Jobslst = new ArrayList<Jobs>();
        SQLiteDatabase db = null;
        TAG = "getTodaysJobs";
        Log.d("AppJobsHelper", TAG);
        try {
        String selectQuery = "SELECT JobId AS JobID, PONumber, JobRefNo, IFNULL (datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch'),'') AS ScheduledDate, IFNULL (JobDescription,'') AS JobDescription, IFNULL (Engineer,'') AS Engineer, IFNULL (IsLinkToSharepoint,'0') AS IsLinkToSharepoint, IFNULL (datetime(SUBSTR(CompletedOn,6,10),'unixepoch'),'') AS CompletedOn, WorkCompleted, CompanyId AS CompanyID, ContactId AS ContactID, CreatedBy, IFNULL ( datetime(SUBSTR(CreatedDate,6,10),'unixepoch'),'') AS CreatedDate, ModifiedBy, IFNULL ( datetime(SUBSTR(ModifiedDate,6,10),'unixepoch'),'') AS ModifiedDate, DeletedFlag, JobRunningNo, EstimatedTime, TimeSpent, JobTitle, IFNULL (QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId , Status, 0 As EstimationType FROM Job WHERE IsUpdated =  '1'";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    String JobId = c.getString(c.getColumnIndex("JobID"));

                    // Uses the 21-argument Jobs constructor with JobId in the eleventh slot and ""
                    // everywhere else.
                    Jobs jblobj = new Jobs("", "", "", "", "", "", "", "", "", "", JobId, "", "", "", "", "", "", "", "", "", "");
                    Jobslst.add(jblobj);
                } while (c.moveToNext());
            }
        }
        if (c != null) {
            c.close();
        }
    }catch(Exception e){
        Log.e("AppJobsHelper", TAG+", Exception Occurs " + e);
    }finally {
        try
        {
            db.close();
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
    }
        return Jobslst;
    }

    //mark synced jobs as no longer updated
    public void updateSynchedJobDetails(ArrayList<Jobs> Jobslst) {
        // Clears IsUpdated to '0' for each job in the list so that the next getUpdatedJobDetails
        // call skips them. Each job opens and closes its own handle with no shared transaction, so
        // a failure on one job is logged and the loop goes on with the rest.
        for (Jobs j : Jobslst){

            SQLiteDatabase db = null;
            try
            {
            db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("IsUpdated", "0");
                // getJobId is bound without String.valueOf. A null id makes the update throw
                // IllegalArgumentException before any write, and that job keeps IsUpdated '1'.
                db.update("Job", cv ,"JobId" + " = ?", new String[]{j.getJobId()});
                if (db != null)
                    db.close();
            }
            catch (Exception e)
            {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        }
    }


    //Getting Scheduled Date of Job
    public String getscheduledDate(String JobId) {
        // Returns the raw stored ScheduledDate text, not the datetime() form the list queries
        // produce. It returns "" when the id is unknown or the query fails, and null when the
        // column itself is null.
        String scheduledDate = "";
        TAG = "getscheduledDate";
        Log.d("AppJobsHelper",TAG);
        try
        {

            String selectQuery = "SELECT ScheduledDate from Job where JobId = ? ";
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, new String[]{JobId});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Only the first row is read; JobId is expected to select a single job.
                    scheduledDate = c.getString(c.getColumnIndex("ScheduledDate"));
                }
            }
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        catch (Exception e)
        {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return scheduledDate;
    }

    @SuppressLint("SimpleDateFormat")
    public String getTime(){

        // getTime parses the text from getDate back into epoch milliseconds and wraps it as
        // Date(millis). The five characters "Date(" are why the queries start their SUBSTR at
        // position 6: for Date(1234567860000), substr(...,6,13)/1000 gives 1234567860. Because
        // seconds were dropped, the result is always a multiple of 60000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getDate formats in GMT and the text is read back here as GMT. Seconds are dropped by
        // the minute-precision pattern, so the result is always a whole minute.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // A ParseException returns "", and the update methods then store that empty text as
            // ModifiedDate.
            return "Date("+sdf.parse(getDate()).getTime()+")";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public  String getDate(){
        // Current time as GMT "yyyy-MM-dd HH:mm". This text is the one input getTime parses, so
        // both patterns and time zones must stay identical.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());

    }

}

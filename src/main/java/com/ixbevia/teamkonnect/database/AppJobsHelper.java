package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

/**
 * Job table access: bulk and single inserts, lookup by JobId, and the list of jobs due today.
 * Every method catches and logs its own exceptions, so callers see no exception and only a null
 * result or missing rows when something fails.
 */
public class AppJobsHelper extends DatabaseHelper {

    public static final String MODULE = "AppJobsHelper";
    public static String TAG = "";

    public AppJobsHelper(Context context) {
        super(context);
    }

    /**
     * Rows are inserted one at a time with no transaction. If an exception stops the loop, rows
     * already written stay in the table. A row that SQLite rejects makes insert return -1, which
     * is ignored, and the loop goes on. An empty list opens and closes the database and writes
     * nothing.
     */
    public void addJobs(ArrayList<JobClass> appJobs) {
        TAG = "addJob";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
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

                db.insert("Job", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // When getWritableDatabase itself threw, db is still null here. The resulting
                // NullPointerException is caught and logged just below.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Same column mapping as addJobs, for a single job. Keep the two in step when the Job columns
     * change.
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
     * Returns null when no row matches or any error occurs. If several rows share the JobId, the
     * loop leaves the last one read.
     */
    public JobClass getJob(String jobId) {
        TAG = "getJob";
        Log.d(MODULE, TAG);
        JobClass appJobTTL = null;
        try {
            String selectQuery = "SELECT  * FROM Job WHERE JobId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});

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

                        // The constructor's argument order differs from the order the columns are
                        // read in, so match arguments by name when editing.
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
     * Returns null, not an empty list, when nothing matches or the query fails. currentDB,
     * Week_Start and Week_End are compared as text against SQLite datetime() output, so they must
     * use the same "YYYY-MM-DD HH:MM:SS" layout for the ordering to hold.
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

                // ScheduledDate is read as characters 6 to 15, taken as ten digits of Unix
                // seconds. CASE branches are tested in order and the first match wins. DueToday
                // therefore beats Overdue, and Overdue also needs an open status (In Progress,
                // Pending or On Hold / Waiting). date('now') is UTC. The outer WHERE keeps only
                // rows labelled DueToday. ModifiedDate is read as characters 6 to 18, thirteen
                // digits of milliseconds, divided by 1000 into seconds for the newest-first sort.
                // The task subquery counts only undeleted tasks with EntityID 5 on undeleted jobs
                // that this user created, is assigned, engineers or has shared to them. The job
                // filter admits jobs the user created or engineers, jobs shared with them, jobs
                // holding tasks assigned or shared to them, and jobs of companies they manage.
                // Jobs without visible tasks get a count of 0 through the LEFT JOIN and IFNULL.
                // Any status not listed falls back to Gray Tick.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_End + "' THEN 'PreviousWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN 'NextWeek' END) AS JobScheduledStatus, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_Start + "' THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN '' END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, t3.JobStatus AS JobStatusDescription FROM Job AS t1 INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount FROM Task AS s1 INNER JOIN Job AS s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        "WHERE s1.IsDeleted = 0 AND s1.EntityID = 5 " +
                        "AND (s1.CreatedBy ='" + AppUtils.G_USERID + "' OR   s1.AssignTo ='" + AppUtils.G_USERID + "'OR s2.Engineer ='" + AppUtils.G_USERID + "' OR s1.TaskID IN(SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserId ='" + AppUtils.G_USERID + "') OR s1.TaskID IN (SELECT TaskID FROM Task AS t WHERE t.EntityId = 5 AND t.RecordId IN (SELECT JobId FROM JobShares WHERE IsDeleted = 0 AND UserId = '" + AppUtils.G_USERID + "'))) GROUP BY s1.RecordID ) " +
                        " AS TT on t1.JobId = TT.RecordId WHERE  t1.DeletedFlag = 0 AND ((t1.CreatedBy ='" + AppUtils.G_USERID + "' OR t1.Engineer ='" + AppUtils.G_USERID +
                        "' OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + AppUtils.G_USERID + "')) OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + AppUtils.G_USERID + "')) OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID IN(Select TaskID from TaskShares Where IsDeleted=0 AND  UserID='" + AppUtils.G_USERID + "')))" +
                        "OR t1.CompanyId IN (SELECT CompanyID FROM Company WHERE AccountManagerID = '" + AppUtils.G_USERID + "'))) AND JobScheduledStatus = 'DueToday' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";

            }else {
                // Same labels, icons and ordering as the per-user query, but without the user
                // filter, so tasks are counted on every undeleted job. Keep the two CASE blocks
                // identical so both user groups classify jobs the same way.
                selectQuery = "SELECT t1.JobId, t1.JobTitle, t2.CompanyName, t1.JobRefNo, datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch') AS ScheduledDate, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueToday' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'Overdue' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_End + "' THEN 'PreviousWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeek' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN 'NextWeek' END) AS JobScheduledStatus, (CASE WHEN date(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') = date ('now') THEN 'DueTodayIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + currentDB + "' AND (t3.JobStatus ='In Progress' OR t3.JobStatus ='Pending' OR t3.JobStatus ='On Hold / Waiting') THEN 'OverdueIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') < '" + Week_Start + "' THEN '' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_Start + "' AND (datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') BETWEEN '" + Week_Start + "' AND '" + Week_End + "') THEN 'DueThisWeekIcon' WHEN datetime(SUBSTR(t1.ScheduledDate, 6, 10), 'unixepoch') > '" + Week_End + "' THEN '' END) AS JobScheduledIcon, IFNULL (TT.JobTasksCount, 0) AS JobTasksCount, (CASE WHEN t3.JobStatus ='In Progress' THEN 'Blue Tick' WHEN t3.JobStatus ='On Hold / Waiting' THEN 'Gray Tick' WHEN t3.JobStatus ='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END) AS TickIcon, t3.JobStatus AS JobStatusDescription FROM Job AS t1 INNER JOIN Company AS t2 ON t1.CompanyId = t2.CompanyId INNER JOIN JobStatus AS t3 ON t1.Status = t3.ID LEFT JOIN ( SELECT s1.RecordID, IFNULL(Count(*),0) AS JobTasksCount " +
                        " FROM  Task s1 " +
                        " INNER JOIN  Job s2 ON s1.RecordId = s2.JobId AND s2.DeletedFlag = 0 " +
                        " WHERE  s1.IsDeleted = 0 AND  s1.EntityID = 5 GROUP BY s1.RecordID ) " +
                        " AS TT on t1.JobId = TT.RecordId WHERE  t1.DeletedFlag = 0 AND JobScheduledStatus = 'DueToday' ORDER BY datetime(substr(t1.ModifiedDate,6,13)/1000,'unixepoch') DESC;";
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // The query has no bound arguments, so every value is already inlined into the SQL
            // text.
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                arrayList = new ArrayList<>( );
                if (cursor.moveToFirst()) {
                    do {
                        String cJobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String jobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String jobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String jobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        // JobTasksCount comes from COUNT or IFNULL as an integer. getString
                        // returns it as text, for example "3".
                        String jobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        String jobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        String scheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        String tickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        JobClass appDueTodayJob = new JobClass(cJobId, jobTitle, scheduledDate, jobScheduledStatus, jobScheduledIcon, jobTasksCount, tickIcon, jobStatusDescription);
                        arrayList.add(appDueTodayJob);

                    } while (cursor.moveToNext());
                }
            }

            // The cursor is closed only on the normal path. When an exception is thrown before
            // this line, it is left for the database close in finally.
            if (cursor != null) {
                cursor.close();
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
        return arrayList;
    }

}

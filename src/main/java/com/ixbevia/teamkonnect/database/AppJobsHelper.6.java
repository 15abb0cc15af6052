package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

/**
 * Reads the job list from the local database, with each job's due-date bucket, icon name, task
 * count and tick colour worked out in SQL.
 */
public class AppJobsHelper extends DatabaseHelper {

    /**
     * Shared by every call on every instance, so log lines from calls running at the same time can
     * show the wrong method name.
     */
    public static String TAG = "";

    /**
     * The three date strings are compared as text against SQLite datetime() output, so they must
     * use the same "YYYY-MM-DD HH:MM:SS" form for the less-than, greater-than and BETWEEN tests to
     * order correctly.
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

            // Only user types "1" and "5" see every job that is not deleted. Every other user sees
            // only jobs they created, are the engineer on, are shared on, hold or share a task on,
            // or manage the company for.
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")){
                String userId = String.valueOf(AppUtils.G_USERID);
                // SUBSTR(ScheduledDate, 6, 10) takes ten characters from position 6 and reads them
                // as Unix seconds. ModifiedDate takes thirteen characters, reads them as
                // milliseconds and divides by 1000. A CASE that matches no branch yields NULL for
                // the status or icon.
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
                // The order must follow the placeholders exactly. The first six fill the status
                // CASE: yesterday, nextTwoWeeks, today, today, nextTwoWeeks, nextTwoWeeks. The
                // next six fill the icon CASE the same way. Then come five user ids for the
                // task-count subquery and six for the WHERE filter, 23 in all.
                selectionArgs = new String[]{
                        yesterdayArg, nextTwoWeeksArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg,
                        yesterdayArg, todayArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg,
                        userId, userId, userId, userId, userId,
                        userId, userId, userId, userId, userId, userId};
            }else {

                // Same columns as the filtered query, but the task count covers every task that is
                // not deleted, and there is no user filter.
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
                // Only the twelve date placeholders appear here, so no user id is bound. Adding a
                // user placeholder to this query needs a matching argument.
                selectionArgs = new String[]{
                        yesterdayArg, nextTwoWeeksArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg,
                        yesterdayArg, todayArg, todayArg, todayArg, nextTwoWeeksArg, nextTwoWeeksArg};
            }

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            // Only reads are run, yet a writable handle is opened, and it is closed in the finally
            // block below.
            DB = this.getWritableDatabase();

            cursor = DB.rawQuery(selectQuery, selectionArgs);

            // With no rows, the list is never created, so the method returns null rather than an
            // empty list.
            if (cursor.getCount() > 0) {
                JobsArrayList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are looked up by alias, so renaming an AS alias in either query
                        // breaks this lookup.
                        JobID = cursor.getString(cursor.getColumnIndex("JobId"));
                        JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        // The count comes back as text. Jobs with no matching tasks get "0"
                        // through IFNULL.
                        JobTasksCount = cursor.getString(cursor.getColumnIndex("JobTasksCount"));
                        JobTitle = cursor.getString(cursor.getColumnIndex("JobTitle"));
                        ScheduledDate = cursor.getString(cursor.getColumnIndex("ScheduledDate"));
                        TickIcon = cursor.getString(cursor.getColumnIndex("TickIcon"));

                        // List order follows ModifiedDate, newest first, as set by the ORDER BY.
                        JobsArrayList.add(new JobClass(JobID, JobTitle, ScheduledDate, JobScheduledStatus, JobScheduledIcon, JobTasksCount, TickIcon, JobStatusDescription));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure is only logged. The caller gets null, or no list at all if the failure
            // came before the list was made.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);

        } finally {
            try {

                // If getWritableDatabase failed, DB is still null here. The resulting exception is
                // caught and logged just below.
                DB.close();

            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }

        // Null means no rows or a failure. Callers must check for null before using the list.
        return JobsArrayList;
    }

}

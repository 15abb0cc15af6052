package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

/**
 * Query helper over the app's local job tables; each public method opens the database, runs one
 * raw query and closes the database before returning.
 */
public class AppJobsHelper extends DatabaseHelper {
    public static String TAG = "";

    //region Public Methods
    /**
     * This method retrieves list of all cancelled jobs
     *
     * @return list of cancelled jobs
     */
    public ArrayList<JobClass> getCancelledJobs(String stringCurrentDate, String monday, String stringWeekEndDate) {

        // TAG is a static shared by the whole class, so it holds the name of whichever method ran
        // last and only labels the log lines.
        TAG = "getCancelledJobs";
        Log.d("AppJobsHelper", TAG);

        Cursor cursor;
        // Stays null when the query fails or returns no rows, so callers get null rather than an
        // empty list in both cases.
        ArrayList<JobClass> arrayCancelledJobs = null;
        SQLiteDatabase database = null;
        String selectQuery;
        JobClass jobClass;

        try {
            // User types "1" and "5" see all cancelled jobs; other users only their own or shared ones
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // Restricted view: a job is listed only when it is not deleted and the current
                // user created it, is its Engineer, has an undeleted share on it, is assigned or
                // shared a task on it, or is AccountManagerID of its company. The task count
                // subquery applies the same user filter, so counted tasks can differ from the
                // admin branch.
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
                // Unrestricted view for user types "1" and "5": every undeleted cancelled job,
                // counting every undeleted task whose EntityID is 5 and whose job is not deleted.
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

            // Both query variants return the same columns under the same aliases, so the cursor
            // reading below works for either branch.
            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            // The connection opened here is closed in the finally block whether or not the query
            // succeeds.
            database = this.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);

            // The list is created only when at least one row exists; zero rows leave
            // arrayCancelledJobs null.
            if (cursor.getCount() > 0) {
                arrayCancelledJobs = new ArrayList<>();

                // Columns are looked up by their SELECT alias, so renaming an alias in either
                // query variant requires changing it here too.
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex("JobId");
                        String jobId = cursor.getString(index);

                        index = cursor.getColumnIndex("JobScheduledIcon");
                        String jobIcon = cursor.getString(index);

                        index = cursor.getColumnIndex("JobScheduledStatus");
                        String jobScheduleStatus = cursor.getString(index);

                        index = cursor.getColumnIndex("JobStatusDescription");
                        String jobStatusDescription = cursor.getString(index);

                        index = cursor.getColumnIndex("JobTasksCount");
                        // The count is read as text; IFNULL in the query turns jobs without
                        // matching tasks into 0 instead of null.
                        String jobTaskCount = cursor.getString(index);

                        index = cursor.getColumnIndex("JobTitle");
                        String jobTitle = cursor.getString(index);

                        index = cursor.getColumnIndex("ScheduledDate");
                        // This is the SQL-formatted datetime from the ScheduledDate alias, not the
                        // stored raw value, because the alias replaces the column name in the
                        // result.
                        String scheduledDate = cursor.getString(index);

                        index = cursor.getColumnIndex("TickIcon");
                        String tickIcon = cursor.getString(index);

                        // JobClass receives the fields in this order: id, title, scheduled date,
                        // schedule status, schedule icon, task count, tick icon and status
                        // description; CompanyName and JobRefNo are selected but not passed.
                        jobClass = new JobClass(jobId, jobTitle, scheduledDate, jobScheduleStatus, jobIcon,
                                jobTaskCount, tickIcon, jobStatusDescription);

                        arrayCancelledJobs.add(jobClass);

                    } while (cursor.moveToNext());
                }
            }

            // The cursor is closed only on the normal path; if reading a row throws, control jumps
            // to the catch and this close is skipped.
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            // Any exception is logged and swallowed, so a failed query looks the same to the
            // caller as an empty result: null, or the rows added before the failure.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);

        } finally {
            try {
                // Runs on every exit path; the inner try keeps a failing close from hiding the
                // returned value.
                database.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }

        // Null when nothing matched or the query failed, otherwise rows ordered by ModifiedDate
        // with the newest first.
        return arrayCancelledJobs;
    }
}

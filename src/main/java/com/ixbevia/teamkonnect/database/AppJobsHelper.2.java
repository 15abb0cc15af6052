package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {


    public static String TAG = "";

    /* This Week Jobs */
    public ArrayList<JobClass> getThisWeekJobs(String CurrentDate, String MondayDateTime, String SundayDate) {
        TAG = "getThisWeekJobs";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobClass> jobArrayList = null;
        Cursor cursor = null;

        SQLiteDatabase db = null;
        String query;

        try {

            // quotes are doubled so the values cannot leave their SQL string literals
            String userId = String.valueOf(AppUtils.G_USERID).replace("'", "''");
            // String.valueOf turns a null argument into the text "null", which then takes part in
            // the comparisons below instead of failing.
            CurrentDate = String.valueOf(CurrentDate).replace("'", "''");
            MondayDateTime = String.valueOf(MondayDateTime).replace("'", "''");
            SundayDate = String.valueOf(SundayDate).replace("'", "''");

            // user types 1 and 5 see all jobs, other users only their own, assigned or shared ones
            if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // The date arguments are compared as text against datetime() output, so they must
                // use the same "YYYY-MM-DD HH:MM:SS" layout. For example, "2024-03-04 00:00:00"
                // sorts correctly against "2024-03-05 09:30:00", but a different layout would not.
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

                // Unlike the other branch, this one tests the Monday-to-Sunday range before
                // Overdue. An unfinished job earlier this week is therefore listed as DueThisWeek
                // rather than dropped.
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

            // Read access is enough for this query. The handle is closed in the finally block
            // whatever happens.
            db = getWritableDatabase();

            cursor = db.rawQuery(query, null);

            // The list is created only when rows exist, which is why an empty result comes back as
            // null.
            if (cursor.getCount() > 0) {
                jobArrayList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {

                        String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        // getString on the numeric count returns its text form, for example "3".
                        // JobClass receives it as a String.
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

            if (cursor != null) cursor.close();

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {

            try {
                // If getWritableDatabase threw, db is still null here. The resulting exception is
                // caught and logged by the catch below.
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        }

        return jobArrayList;
    }
}

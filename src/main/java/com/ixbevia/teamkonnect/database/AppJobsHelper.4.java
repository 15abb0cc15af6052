package com.ixbevia.teamkonnect.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {
    public static String TAG = "";
    /**
     * Returns the completed jobs visible to the current user, newest change first. The result is
     * null, not an empty list, when no rows match or any exception occurs. The date arguments are
     * compared as text against SQLite datetime() output, so they must use the same 'YYYY-MM-DD
     * HH:MM:SS' layout to order correctly.
     */
    public ArrayList<JobClass> getCompletedJobs(String todaysdate, String StartDate, String EndDate){
        ArrayList<JobClass> jobsListData = null;
        TAG = "getCompletedJobs";
        SQLiteDatabase db = null;
        String selectQuery = "";
        Log.d("AppJobsHelper", TAG);

        try
        {
        // User types "1" and "5" get every non-deleted job; any other type only sees jobs it
        // created, is engineer on, has shared to it, holds tasks on, or manages the company of. A
        // null G_USERTYPE throws here and ends in the catch, returning null.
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
        // Logs the full SQL text, including the user id and the date arguments, at verbose level.
        Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // With zero rows the list is never created, so callers must handle null.
            if (cursor.getCount() > 0){
                jobsListData = new ArrayList<JobClass>();
                if (cursor.moveToFirst()) {
                    do {

                        // Columns are looked up by name, so the order of the SELECT list does not
                        // matter, but every alias read here must exist in both queries.
                        String JobId = cursor.getString(cursor.getColumnIndex("JobId"));
                        String JobScheduledIcon = cursor.getString(cursor.getColumnIndex("JobScheduledIcon"));
                        String JobScheduledStatus = cursor.getString(cursor.getColumnIndex("JobScheduledStatus"));
                        String JobStatusDescription = cursor.getString(cursor.getColumnIndex("JobStatusDescription"));
                        // Read as text, so the count reaches JobClass as a string such as "0".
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
            // Closing runs on every path. Any exception raised while closing is only logged, and
            // the method still returns whatever list was built.
            try {
                db.close();
            }
            catch(Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs "+e);
            }
        }
        return jobsListData;
    }
}

package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class AppJobsHelper extends DatabaseHelper
{

    public static String TAG = "";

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
		ArrayList<JobClass> jobsList = null;
		String selectQuery = "";
		TAG = "getOverdueJobs";
		Log.d("AppJobsHelper", TAG);
		SQLiteDatabase db = null;
		try 
        {
			if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5"))
            {
				// Other user types only see jobs they created, are engineer on, have shared with
				// them, have tasks assigned or shared with them on, or whose company they manage;
				// the task count is narrowed by the same user rules.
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
				// User types "1" and "5" get this unfiltered query: every non-deleted overdue job,
				// with task counts over all non-deleted job tasks rather than only the current
				// user's.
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
			Cursor c = db.rawQuery(selectQuery, null);
			// jobsList stays null when no rows match or the query throws, so callers must handle
			// null as well as a filled list.
			if (c.getCount() > 0) {
				jobsList = new ArrayList<JobClass>();
				// store each record
				if (c.moveToFirst()) {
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
			// The cursor is only closed on the success path; if an exception is thrown after
			// rawQuery it is left for the finally block, which only closes the database.
			if (c != null) {
				c.close();
			}
			
		} catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
		} finally {
			// db is still null if getWritableDatabase throws; the nested catch absorbs the
			// resulting exception so the method still returns.
			try {
				db.close();
		}
		catch (Exception e) {
			Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);

			}
		}
		return jobsList;
	}
}

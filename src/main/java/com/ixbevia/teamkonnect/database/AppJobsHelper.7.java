package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {
    public static String TAG = "";

    public ArrayList<JobClass> searchJobs(String overdue, String startWeek, String endWeek, String searchQuery) {
        TAG = "searchJobs";
        Log.d("AppJobsHelper", TAG);
        ArrayList<JobClass> jobsDataList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "";
            // Users of other types only see the jobs linked to them
            if(!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                // ScheduledDate is stored as text whose characters 6 to 15 hold a ten-digit Unix
                // time in seconds, which SUBSTR extracts before datetime() converts it;
                // ModifiedDate in the ORDER BY takes thirteen digits instead, read as milliseconds
                // and divided by 1000.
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
                // User types "1" and "5" see every non-deleted job, and the task count covers all
                // non-deleted tasks of entity 5 on each job.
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
            // The search text is bound as the only parameter and matched anywhere in JobTitle via
            // LIKE '%' || ? || '%', so an empty string matches every job; String.valueOf turns a
            // null search into the literal text "null".
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(searchQuery)});
            // The list is created only when the cursor has rows, so the caller gets null both for
            // no matches and for an exception, never an empty list.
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
        return jobsDataList;
    }

    /**
     * Returns null when no non-deleted job with this id exists or its company is deleted; the
     * Contact and QuotationManager joins are LEFT joins so a missing contact or quotation does not
     * drop the row.
     */
    public JobOverviewClass getJobOverView(String jobId) {
        TAG = "getJobOverView";
        Log.d("AppJobsHelper", TAG);
        JobOverviewClass jobObject = null;
        // EstimatedTime and TimeSpent are minutes formatted as zero-padded "HH:MM Hours", for
        // example 125 becomes "02:05 Hours" and 600 becomes "10:00 Hours"; hours above 99 are not
        // truncated.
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
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            // JobId is matched exactly, so at most one row is expected; if several came back, the
            // last one would overwrite jobObject.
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
                        jobObject = new JobOverviewClass(JobID, customerName, contractID, jobRefNo, address, requestedBy, requestedContactNo, jobDescription, latitude, longitude);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            // Closing the database sits inside the outer try, so any exception thrown before it
            // skips the close.
            try {
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }
        return jobObject;
    }

    /**
     * Builds the details from three separate queries; each has its own try so a failure in one
     * still lets the others fill their fields, and the method never returns null, only an object
     * with unset fields.
     */
    public JobDetailsClass getJobDetails(String jobId) {
        TAG = "getJobDetails";
        Log.d("AppJobsHelper", TAG);
        // ScheduledDate is returned here in its raw stored form, unlike searchJobs which converts
        // it with datetime().
        String selectQuery = "SELECT J.JobId, IFNULL(J.JobDescription,'') AS JobDescription, J.JobTitle, J.ScheduledDate, J.Status AS StatusId, JS.JobStatus,IFNULL(C.Latitude,0) AS Latitude, IFNULL(C.Longitude,0) AS Longitude,J.JobRefNo," +
                "((CASE WHEN (IFNULL(J.EstimatedTime,0) / 60) > 9 THEN (IFNULL(J.EstimatedTime,0) / 60) ELSE '0' || (IFNULL(J.EstimatedTime,0) / 60) END) || ':' || (CASE WHEN (IFNULL(J.EstimatedTime,0) % 60) > 9 THEN (IFNULL(J.EstimatedTime,0) % 60) ELSE '0' || (IFNULL(J.EstimatedTime,0) % 60) END) || ' Hours') AS EstimatedTimeHours " +
                "FROM Job J INNER JOIN Company AS C ON J.CompanyId = C.CompanyID AND C.DeletedFlag = 0 " +
                "INNER JOIN JobStatus AS JS ON J.Status = JS.ID WHERE J.DeletedFlag = 0 AND J.JobId = ?";
        SQLiteDatabase db;
        Cursor c;
        JobDetailsClass jobDetailsObject = new JobDetailsClass();
        try {
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(jobId)});
            // The Company and JobStatus joins are inner joins, so a job whose company is deleted
            // or whose status id has no JobStatus row leaves the first group of fields unset.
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
        // Aggregates with no GROUP BY always yield one row; with no shares both columns are NULL.
        // The two GROUP_CONCAT lists are deduplicated independently, so positions in the id list
        // and the name list need not line up when two users share a name.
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
        // Sums time sheet minutes only for non-deleted tasks of this job that carry a non-deleted
        // 'Timed' or 'Billable' category, and formats the total like EstimatedTimeHours; with no
        // entries IFNULL makes it "00:00 Hours".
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
        return jobDetailsObject;
    }

}

package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AppJobsHelper extends DatabaseHelper {


    /**
     * This is shared by all instances and overwritten by each method before logging. Methods that
     * never set it, such as updateSynchedJobDetails, log whatever name was set last.
     */
    public static String TAG = "";

    //get the task details
    public ViewTaskDetailClass getViewTaskDetailClass(String TaskId, String JobID) {
        TAG = "getJob";
        Log.d("AppJobsHelper",TAG);
        // Every lookup below fills this one object, and each runs in its own try block. If one
        // query fails, it is logged and the remaining fields are still filled; the failed fields
        // keep their defaults.
        ViewTaskDetailClass vivitask = new ViewTaskDetailClass();
        try
        {
            // group_concat makes this an aggregate query, so it returns one row even when no task
            // matches. In that case every column is null, ParentTaskID ends up null, and the time
            // query below takes the parent branch. AssignTo is joined once per user row, so
            // several matches collapse into one space-joined name list.
            String selectQuery = "SELECT T.AssignTo AS AssignedToId, group_concat (AU.FirstName||' '||AU.SurName)  AS AssignedTovalue, TaskId,T.EntityId,T.TaskTitle,T.Priority,T.RecordId,T.Details as TaskDescription,T.ParentTaskID,T.IsChildTaskExist,J.JobTitle AS RecordName, T.CreatedOn, T.AssignedOn, T.DueOn, TP.Priority AS PriorityText, TS.TaskStatus AS StatusText, TS.ID AS StatusId,IFNULL(T.Flagged,0) as Flagged FROM Task AS T INNER JOIN Job AS J ON J.JobId = T.RecordId LEFT JOIN allusers AS AU ON AU.UserId = T.AssignTo LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID WHERE T.IsDeleted = 0 AND T.TaskId = ?";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{TaskId});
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
            // This aggregate always yields one row. With no live shares both columns are null, not
            // missing. The ids and names are comma-separated lists built from the same joined
            // rows.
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
            // TimeSpent is summed as minutes and rendered as zero-padded hours and minutes. For
            // example, 135 gives 135 / 60 = 2 and 135 % 60 = 15, which produces "02:15 Hours". An
            // empty sum becomes 0, giving "00:00 Hours". Only time on tasks in a live 'Timed' or
            // 'Billable' category counts.
            String selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID = ? AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
            String[] selectArgs = new String[]{TaskId};
            // a parent task sums the time of its child tasks too
            if (vivitask.getParentTaskID() == null || vivitask.getParentTaskID().equals("") || vivitask.getParentTaskID().equals("00000000-0000-0000-0000-000000000000")) {
                selectQuery = "SELECT ((CASE WHEN (IFNULL(SUM(TimeSpent),0) / 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) / 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) / 60) END) || ':' || (CASE WHEN (IFNULL(SUM(TimeSpent),0) % 60) > 9 THEN (IFNULL(SUM(TimeSpent),0) % 60) ELSE '0' || (IFNULL(SUM(TimeSpent),0) % 60) END) || ' Hours') AS TotalTimeSpent FROM TaskTimeSheet WHERE IsDeleted = 0 AND TaskID IN (SELECT TaskID FROM TaskCategories WHERE TaskID IN (SELECT TaskID FROM Task WHERE IsDeleted = 0 AND (ParentTaskID = ? OR TaskId = ?)) AND CategoryID IN (SELECT ID FROM TaskCategory WHERE IsDeleted = 0 AND CategoryName IN ('Timed', 'Billable')))";
                // The same id fills both placeholders, ParentTaskID = ? and TaskId = ?.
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
            // The category condition sits in the ON clause, so a deleted category gives a null row
            // that group_concat skips. The lists can then be shorter than the task's link rows, or
            // null when all of them are skipped.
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
            // Only 'Timed' and 'Billable' names survive the join condition, and the others become
            // null. The task counts as billable (1) if at least one such live category is linked,
            // otherwise 0. This includes when the task has no category links at all, because the
            // aggregate still returns one row.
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
        return vivitask;
    }

    //Getting the details of updated jobs
    public ArrayList<Jobs> getUpdatedJobDetails() {
        TAG = "getTodaysJobs";
        Log.d("AppJobsHelper",TAG);
        ArrayList<Jobs> Jobslst = new ArrayList<Jobs>();
        SQLiteDatabase db = null;
        try
        {
            // Stored dates are read from character 6 for 10 characters as Unix seconds. For
            // example, "Date(1700000000000)" gives "1700000000", which datetime renders as UTC
            // text. A null or unparsable value becomes ''. This matches the "Date(ms)" text
            // produced by getTime below.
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
                        // This value is read but not passed on; Jobs receives an empty string in
                        // that position instead.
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

                        // Argument order must match the Jobs constructor exactly. The empty
                        // strings fill positions this query does not select.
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
                // The connection is closed even when the query fails. If getWritableDatabase
                // itself threw, db is still null here, and that error is caught and logged.
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }

        return Jobslst;
    }

    //Getting the ids of updated jobs
    public ArrayList<Jobs> updatedJobDetails() {
        ArrayList<Jobs> Jobslst = new ArrayList<Jobs>();
        SQLiteDatabase db = null;
        TAG = "getTodaysJobs";
        Log.d("AppJobsHelper", TAG);
        try {
        // This is the same selection as getUpdatedJobDetails, but only JobID is used from it.
        String selectQuery = "SELECT JobId AS JobID, PONumber, JobRefNo, IFNULL (datetime(SUBSTR(ScheduledDate, 6, 10), 'unixepoch'),'') AS ScheduledDate, IFNULL (JobDescription,'') AS JobDescription, IFNULL (Engineer,'') AS Engineer, IFNULL (IsLinkToSharepoint,'0') AS IsLinkToSharepoint, IFNULL (datetime(SUBSTR(CompletedOn,6,10),'unixepoch'),'') AS CompletedOn, WorkCompleted, CompanyId AS CompanyID, ContactId AS ContactID, CreatedBy, IFNULL ( datetime(SUBSTR(CreatedDate,6,10),'unixepoch'),'') AS CreatedDate, ModifiedBy, IFNULL ( datetime(SUBSTR(ModifiedDate,6,10),'unixepoch'),'') AS ModifiedDate, DeletedFlag, JobRunningNo, EstimatedTime, TimeSpent, JobTitle, IFNULL (QuotationId,'00000000-0000-0000-0000-000000000000') AS QuotationId , Status, 0 As EstimationType FROM Job WHERE IsUpdated =  '1'";

            Log.v("AppJobsHelper", TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    String JobId = c.getString(c.getColumnIndex("JobID"));

                    // Only the job id is filled. This list is meant for callers such as
                    // updateSynchedJobDetails that need nothing else.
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
        // Each job gets its own open, update and close. A failure on one job is logged and does
        // not stop the rest. An empty list does nothing.
        for (Jobs j : Jobslst){

            SQLiteDatabase db = null;
            try
            {
            db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();
                // Clearing the flag removes the job from the IsUpdated = '1' selections above, so
                // it is not picked up again until something sets the flag back.
                cv.put("IsUpdated", "0");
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
        String scheduledDate = "";
        TAG = "getscheduledDate";
        Log.d("AppJobsHelper",TAG);
        try
        {

            // This returns the raw stored text, not the converted datetime used in the job
            // queries. It is "" when no job matches, and null if the column is null.
            String selectQuery = "SELECT ScheduledDate from Job where JobId = ? ";
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, new String[]{JobId});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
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

    /**
     * This returns "Date(<milliseconds>)", the same shape the job queries cut Unix seconds from.
     * It returns "" if parsing fails.
     */
    @SuppressLint("SimpleDateFormat")
    public String getTime(){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getDate formats in the device's default zone, but the text is read back here as GMT. The
        // milliseconds are therefore the local wall-clock minute taken as if it were GMT. Seconds
        // are dropped by the minute-precision pattern, so the result is always a whole minute.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return "Date("+sdf.parse(getDate()).getTime()+")";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public  String getDate(){
        // The pattern here must stay identical to the one getTime parses with, or the parse throws
        // and getTime returns "".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

    }



}

package com.ixbevia.teamkonnect.database;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobPartsClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import java.util.ArrayList;

public class AppJobsHelper extends DatabaseHelper {

    /**
     * A single static TAG is shared by every method and instance. Each traced method overwrites it
     * on entry, so with concurrent calls a log line can carry another method's name.
     */
    public static String TAG = "";

    /**
     * Returns true only if at least one Job row has this id, whatever its DeletedFlag. Any
     * database error is logged and reported as false.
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
            // The id is passed as a bound argument. String.valueOf turns a null id into the text
            // "null" rather than throwing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobid)});

            if (cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // db is null here if getWritableDatabase threw. The inner catch absorbs the
            // NullPointerException that results.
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
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(JobID)});

            if (cursor.getCount() > 0) {
                jobItemList = new ArrayList<JobPartsClass>();

                if (cursor.moveToFirst()) {
                    // Serial number and row id are both 1-based positions in this result, for
                    // example 1, 2, 3 for three parts. They are not database keys.
                    int num = 0;
                    do {
                        JobPartsClass jobPartsClass = new JobPartsClass();
                        jobPartsClass.setJobId(cursor.getString(cursor.getColumnIndex("JobId")));
                        jobPartsClass.setSerialNo("" + (num + 1));
                        jobPartsClass.setItemDescription(cursor.getString(cursor.getColumnIndex("ItemDescription")));
                        jobPartsClass.setJobPartId(cursor.getString(cursor.getColumnIndex("JobPartId")));
                        jobPartsClass.setProductCode(cursor.getString(cursor.getColumnIndex("ProductName")));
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
                jobItemList = null;
            }

            // No parts: fall back to a single row carrying the job's completed work
            if(jobItemList == null || jobItemList.size() == 0){
                String sqlProductDescription = "Select IFNULL(WorkCompleted,'') AS WorkCompleted  from Job where JobId = ?;";
                // The first cursor is not closed before being replaced here. Only this second
                // cursor is closed further down.
                cursor = db.rawQuery(sqlProductDescription, new String[]{String.valueOf(JobID)});
                // If the job itself does not exist, this finds no row and the method returns null.
                if (cursor.getCount() > 0) {
                    jobItemList = new ArrayList<JobPartsClass>();

                    if (cursor.moveToFirst()) {
                        JobPartsClass jobPartsClass = new JobPartsClass();
                        jobPartsClass.setJobId(JobID);
                        jobPartsClass.setRowID("1");
                        jobPartsClass.setItemDescription(null);
                        jobPartsClass.setWorkCompleted(cursor.getString(cursor.getColumnIndex("WorkCompleted")));
                        jobItemList.add(jobPartsClass);
                    }
                }
            }

            // Cleanup happens only on the success path. If a query throws, the cursor and database
            // stay open and only the exception is logged.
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
        return jobItemList;
    }

    public long updateJob(String jobID, JobClass jobDetailsObj){
        TAG = "updateJob";
        Log.d("AppJobsHelper", TAG);

        // Callers get -1 when an exception occurs. Otherwise they get the number of rows changed,
        // which is 0 when no row has this id.
        long iUpdatedStatus = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put("JobTitle", jobDetailsObj.getTickIcon());
            updateValues.put("JobScheduledIcon", jobDetailsObj.getJobScheduledIcon());
            updateValues.put("JobScheduledStatus", jobDetailsObj.getJobScheduledStatus());
            updateValues.put("JobStatusDescription", jobDetailsObj.getJobStatusDescription());
            updateValues.put("JobTasksCount", jobDetailsObj.getJobTasksCount());
            updateValues.put("ScheduledDate", jobDetailsObj.getScheduledDate());
            updateValues.put("TickIcon", jobDetailsObj.getTickIcon());

            iUpdatedStatus = db.update("UpdateCompany", updateValues, "JobId = ?", new String[]{String.valueOf(jobID)});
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
     * Writes the description and stamps the current user and time. updateFlag "01" sets IsUpdated
     * to 0; any other value sets it to 1. A null flag throws, which is logged and yields -1.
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
            updateValues.put("ModifiedDate", getTime());

            // This "01" test is repeated in every writer here: "01" leaves the row marked as not
            // updated, and anything else marks it as updated.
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
     * Works the same way as updateJobDescription, but writes Status instead of JobDescription.
     */
    public long updateJobStatus(String jobID, String jobStatus, String updateFlag){
        TAG = "updateJobStatus";
        Log.d("AppJobsHelper", TAG);

        long iUpdatedStatus = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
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
     * Overwrites title, schedule, description, estimated time and status from the object in one
     * update. It stamps the current user and time, and uses the same "01" rule for IsUpdated.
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
            values.put("EstimatedTime", jobDetailsClass.getEstimatedTimeHours());
            values.put("Status", jobDetailsClass.getJobStatusId());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", getTime());
            if(updateFlag.equals("01")){
                values.put("IsUpdated", "0");
            } else {
                values.put("IsUpdated", "1");
            }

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
     * Soft-deletes every share of the job by setting IsDeleted to 1. No rows are removed. Errors
     * are logged with whatever TAG the last traced method left, because this method does not set
     * TAG.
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
     * Touches only the job's shares that are not deleted. It sets IsUpdated and the modified
     * fields and leaves the set of sharing users unchanged.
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
     * Soft-deletes a single share, found by its JShare key.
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
     * Restores a single share by clearing IsDeleted. It also stamps it as modified and sets
     * IsUpdated by the "01" rule. This pairs with getJobShareId, which finds shares that are
     * already deleted.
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
     * Looks only among soft-deleted shares for this job and user. It returns the first JShare
     * found, or an empty string if there is none or on error. A non-empty result lets the caller
     * revive that share instead of inserting a duplicate.
     */
    public String getJobShareId(String jobId, String userId){
        TAG = "getJobShareId";
        Log.d("AppJobsHelper", TAG);

        String jShareID = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;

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
     * Inserts one share row exactly as given, including its IsDeleted and IsUpdated values. insert
     * reports failure by return value, and that value is ignored here, so a failed insert goes
     * unnoticed.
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
            values.put("IsDeleted", jobShareClass.getIsDeleted());
            values.put("IsUpdated", jobShareClass.getIsUpdated());


            db.insert("JobShares", null, values);

        } catch (Exception e) {
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here. The resulting exception is
                // caught and logged.
                db.close();
            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns the JShare and UserID of each non-deleted share of the job. The list is never null:
     * it is empty when there are no shares or an error occurs. Only these two fields are filled
     * in.
     */
    public ArrayList<JobShares> getAvailableJobShares(String jobId) {
        TAG = "getAvailableJobShares";
        Log.d("AppJobsHelper", TAG);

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

}

package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import java.util.ArrayList;

/**
 * Task list queries for jobs. Each call opens the database, reads the rows into JobTaskClass
 * objects, closes the database and returns a list that is never null.
 */
public class AppJobsHelper extends DatabaseHelper {

    //Tag
    public static String TAG = "";

    //getJobTaskList
    public ArrayList<JobTaskClass> getJobTaskList(String jobId, int pendingStatus) {

        // TAG is a static field shared by every instance and method, so it holds the name of the
        // most recently entered method. Log lines from concurrent calls can carry the other
        // method's name.
        TAG = "getJobTaskList";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobTaskClass> jobTskArrList = new ArrayList<>();
        JobTaskClass jobTskModel = null;
        String taskQuery = "";

        try {

            // Get all job accordingly
            if (pendingStatus == 1) {   //Pending Task

                // Pending tasks are those whose status is neither Completed nor Cancelled. Because
                // the WHERE clause compares TS.TaskStatus, a task with no matching TaskStatus row
                // gives NULL in both comparisons and is dropped, even though TaskStatus is a LEFT
                // JOIN. Results are newest-modified first.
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

                // Completed tasks only, newest-modified first. Apart from the status filter, the
                // column list and joins match the pending query, so both branches feed the same
                // reader below. Any pendingStatus other than 1 or 2 leaves taskQuery as the empty
                // string.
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

            // The writable handle is used only for reading here, and it is closed before the
            // method returns normally.
            SQLiteDatabase readDb = getWritableDatabase();

            // The query has exactly one placeholder, for J.JobId. String.valueOf on a null jobId
            // binds the text "null" rather than SQL NULL.
            Cursor cursor = readDb.rawQuery(taskQuery, new String[]{String.valueOf(jobId)});

            // With no rows the loop is skipped and the caller gets an empty list.
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {

                        // Init class object
                        jobTskModel = new JobTaskClass();

                        jobTskModel = new JobTaskClass();
                        // Every name passed to getColumnIndex must match an alias in both queries,
                        // including the spelling "CraetedOn". A missing column gives index -1, the
                        // read then throws, and the outer catch returns only the rows added so
                        // far.
                        jobTskModel.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        jobTskModel.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        jobTskModel.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
                        jobTskModel.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                        // ChildTaskCompletedStatus and StatusDescription are both copies of
                        // TS.TaskStatus, so this holds the text status name, not an id.
                        jobTskModel.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                        jobTskModel.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
                        jobTskModel.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
                        // Here Priority is the TaskPriority text, such as 'High'. In
                        // getJobChildTaskList the same setter receives T.Priority instead.
                        jobTskModel.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
                        jobTskModel.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
                        jobTskModel.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        jobTskModel.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        // The count columns and Flagged are read as strings. IFNULL in the query
                        // turns a missing comment or child count into "0" rather than null.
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
                // The cursor is closed before the database, because the cursor reads through that
                // connection.
                cursor.close();
            }

            //close database connection
            try {
                readDb.close();
            } catch (Exception e) {
                // A failure while closing is logged on its own, so the already-built list is still
                // returned.
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            // Any failure is logged and whatever was collected so far is returned. Callers cannot
            // tell an error apart from a job with fewer tasks.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        return jobTskArrList;
    }

    //getJobChildTaskList
    public ArrayList<JobTaskClass> getJobChildTaskList(String parentTaskId) {

        TAG = "getJobChildTaskList";
        Log.d("AppJobsHelper", TAG);

        ArrayList<JobTaskClass> jobChildTaskArrList = new ArrayList<>();
        JobTaskClass jobChildTskModel = null;

        try {
            // The child tasks of one parent are gathered from six branches, one per record type
            // the task's RecordId can point to: Job, Company, Contact, CaseDetails, ProjectDetails
            // and ChecklistAsset. RecordName is taken from that record's own title or name column.
            // Every branch must keep the same column count and order for UNION to work. UNION also
            // removes duplicate rows. Each branch INNER JOINs TaskStatus and TaskPriority, so a
            // child without both is left out. Only the Contact, CaseDetails and ProjectDetails
            // branches filter on T.IsDeleted = 0. The outer SELECT has no ORDER BY, so row order
            // is not fixed. Here Priority is the raw T.Priority value.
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

            // The writable handle is used only for reading, as in getJobTaskList.
            SQLiteDatabase readDb = getWritableDatabase();

            // One bound value for each of the six parent task placeholders
            String parentArg = String.valueOf(parentTaskId);
            // The query has six "?" placeholders, one per UNION branch, all bound to the same
            // parent id. Adding or removing a branch means changing this array to match. A null
            // parentTaskId binds the text "null".
            Cursor cursor = readDb.rawQuery(JobChildTaskListQuery,
                    new String[]{parentArg, parentArg, parentArg, parentArg, parentArg, parentArg});

            // The list is already empty when there are no rows, so this branch only matters when
            // rows exist.
            if (cursor.getCount() > 0) {

                // This replaces the list created earlier with a new empty one. Nothing has been
                // added yet, so no rows are lost.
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
                        // The query does not select ParentTaskId, so the id passed in is stored
                        // instead. Every child in the result shares it.
                        jobChildTskModel.setParentTaskId(parentTaskId);
                        jobChildTskModel.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        jobChildTskModel.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
                        jobChildTskModel.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
                        jobChildTskModel.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
                        jobChildTskModel.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
                        // Flagged and ChecklistCount are not selected by this query. Those fields
                        // are left at the JobTaskClass defaults for child tasks.
                        jobChildTskModel.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));

                        // Adding
                        jobChildTaskArrList.add(jobChildTskModel);
                    }
                    while (cursor.moveToNext());
                }
            }

            //close Cursor
            try {
                // The cursor and the database are closed together. If closing the cursor throws,
                // readDb.close() is skipped.
                if (cursor != null) {
                    cursor.close();
                }

                readDb.close();

            } catch (Exception e) {
                Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            // Errors are logged and the list built so far is returned, never null.
            Log.e("AppJobsHelper", TAG + ", Exception Occurs " + e);
        }

        return jobChildTaskArrList;
    }

}

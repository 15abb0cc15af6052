package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

public class AppTaskHelper extends DatabaseHelper {

    public static String TAG = "";


    /**
     * Get the number of time sheet entries of a task that are not signed off
     */
    public String getSignedOffStatus(String TaskId) {

        // TAG is a shared static that every method overwrites before logging, so it only labels
        // log lines and holds no state between calls.
        TAG = "getSignedOffStatus";
        Log.d("AppTaskHelper", TAG);
        // Stays empty when no Task row matches TaskId or the query throws, so callers get ""
        // rather than a count in those cases.
        String SignedOffCount = "";

        try {


            // EventsCount counts the task's time sheet rows that are not deleted and whose
            // WorkSignOffStatus is null, 0 or ''. For example, with 3 live entries of which 1 is
            // signed off, it is "2". Only this column is read here; SignedOffStatus and
            // ChildTaskCompletedStatus are computed but ignored.
            String selectQuery = "SELECT (SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount" +
                    " FROM Task AS T " +
                    "WHERE TaskID = ? ";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{TaskId});

            // Only the first row is used. TaskID is bound as the single parameter, so at most one
            // task's counts are returned.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    SignedOffCount = cursor.getString(cursor
                            .getColumnIndex("EventsCount"));

                }
            }
            // The cursor and database are closed only on the success path; an exception thrown
            // before here skips both closes.
            if (cursor != null)
                cursor.close();
            db.close();
        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        return SignedOffCount;
    }

    /**
     * Get Status Text by passing TaskStatusId
     */
    public String getTaskStatusText(String TaskStatusId) {

        TAG = "getTaskStatusText";
        Log.d("AppTaskHelper", TAG);
        // Stays empty when no TaskStatus row has this ID or the query throws.
        String TaskStatusName = "";

        try {

            // The ID is passed as a bound argument, not concatenated, so quotes in TaskStatusId
            // cannot alter the SQL.
            String selectQuery = "SELECT TaskStatus FROM TaskStatus " +
                    "WHERE ID = ?";

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{TaskStatusId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    TaskStatusName = cursor.getString(cursor
                            .getColumnIndex("TaskStatus"));

                }
            }
            if (cursor != null)
                cursor.close();
            db.close();
        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

        }

        return TaskStatusName;
    }

    /**
     * Counts tasks that are not deleted and are linked to the given ProjectChatHistoryID. It
     * returns 0 when none match or the query fails.
     */
    public int getTaskCountByChatId(String historyWallId) {
        TAG = "getTaskCountByChatId";
        Log.d("AppTaskHelper", TAG);
        // Declared outside the try so the finally block can close it whatever path the query
        // takes.
        SQLiteDatabase db = null;
        int taskCount = 0;

        try {

            // count() always yields exactly one row, so the count check below only guards an empty
            // cursor.
            String selectQuery = "select count(TaskId) as taskcount from Task WHERE ProjectChatHistoryID =? AND IsDeleted=0";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);

            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{historyWallId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    taskCount = cursor.getInt(cursor
                            .getColumnIndex("taskcount"));
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            // Any exception from closing is logged and swallowed, so this method never throws to
            // its caller.
            try {
                db.close();
            } catch (Exception e) {

                Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);

            }
        }
        return taskCount;
    }

    /**
     * Builds one task list item for TaskId. If no row matches, the returned TaskClass is the
     * freshly constructed object with none of its setters called, never null.
     */
    public com.ixbevia.teamkonnect.classes.TaskClass getOfflineTaskListItemByQuery(String TaskId) {

        TAG = "getOfflineTaskListItemByQuery";
        Log.d("AppTaskHelper", TAG);
        com.ixbevia.teamkonnect.classes.TaskClass TaskData = new com.ixbevia.teamkonnect.classes.TaskClass();
        SQLiteDatabase db = null;


        try {


            // Four branches are joined by UNION, one per entity kind: EntityId 2 joins Contact, 1
            // joins Company, 5 joins Job and 11 joins Company under 'Property Icon'. Each uses an
            // INNER JOIN on RecordId, so a task whose linked record row is absent from that table
            // appears in no branch and yields the empty result. UNION also drops rows that are
            // identical across all columns.
            String selectQuery = "SELECT * FROM (SELECT 'Contact Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID," +
                    "T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy," +
                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus," +
                    " TP.Priority AS Priority,IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                    "(IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> '' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END)) as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, " +
                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon," +
                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                    "FROM Task AS T " +
                    "INNER JOIN Contact AS J ON J.ContactID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId )" +
                    " AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  " +
                    "WHERE T.EntityId = 2 " +
                    "UNION " +
                    "SELECT 'Business Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, J.CompanyName as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T " +
                    "INNER JOIN Company AS J ON J.CompanyID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 1 " +
                    "UNION " +
                    "SELECT 'Job Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId,T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority,IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, J.JobTitle as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T " +
                    "INNER JOIN Job AS J ON J.JobId = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  WHERE T.EntityId = 5 " +
                    "UNION " +
                    "SELECT 'Property Icon' as EntityIcon, TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, T.ModifiedOn, T.CreatedBy, T.AssignTo,  T.EntityId AS EntityId, T.TaskTitle AS TaskTitle,(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, TS.TaskStatus AS StatusDescription , T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, T.AssignedBy AS AssignedBy,(CASE WHEN (SELECT IFNULL(COUNT(*),0) " +
                    "FROM TaskTimeSheet AS TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, TP.Priority AS Priority, IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, J.CompanyName as RecordName," +
                    "IFNULL(ST.CommentCnt,0) as CommentCount, IFNULL(CT.ChdCnt,0) as ChildCount,IFNULL(T.Flagged, 0) AS Flagged, IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId,CASE WHEN TP.Priority ='High' THEN 'Red Star'WHEN TP.Priority ='Low' THEN 'Blue Star' WHEN TP.Priority ='Medium' THEN 'Orange Star' ELSE 'Nothing' End StarIcon, CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' WHEN TS.TaskStatus='Completed' THEN 'Green Tick' ELSE 'Gray Tick' END TickIcon,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') AND TTS.TaskID IN(T.TaskId)) AS EventsCount FROM Task AS T " +
                    "INNER JOIN Company AS J ON J.CompanyID = T.RecordId LEFT JOIN User AS U ON T.CreatedBy = U.UserID LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 5 GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId  " +
                    "WHERE T.EntityId = 11) AS ResultTasks " +
                    "WHERE (ResultTasks.TaskId = ?) ";
            Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{TaskId});

            // Only the first result row is mapped; any further rows for the same TaskId are
            // ignored.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    // Each column name here must match an alias in the query exactly. A mismatch
                    // makes getColumnIndex return -1, and the following getString throws, which
                    // lands in the catch below and leaves TaskData partly filled.
                    TaskData.setTaskId(cursor
                            .getString(cursor.getColumnIndex("TaskId")));
                    TaskData.setCraetedOn(cursor
                            .getString(cursor.getColumnIndex("CraetedOn")));
                    TaskData.setRecordName(cursor
                            .getString(cursor
                                    .getColumnIndex("RecordName")));
                    TaskData.setTaskTitle(cursor
                            .getString(cursor
                                    .getColumnIndex("TaskTitle")));
                    // The query aliases this column as RecordID. SQLite column name lookup through
                    // the cursor matches it here.
                    TaskData.setRecordId(cursor
                            .getString(cursor.getColumnIndex("RecordID")));
                    TaskData.setEntityId(cursor
                            .getString(cursor.getColumnIndex("EntityId")));
                    TaskData.setPriority(cursor
                            .getString(cursor.getColumnIndex("Priority")));
                    TaskData.setCommentCount(cursor
                            .getString(cursor.getColumnIndex("CommentCount")));
                    TaskData.setChildCount(cursor
                            .getString(cursor.getColumnIndex("ChildCount")));
                    TaskData.setStarIcon(cursor
                            .getString(cursor
                                    .getColumnIndex("StarIcon")));
                    TaskData.setTickIcon(cursor
                            .getString(cursor
                                    .getColumnIndex("TickIcon")));
                    TaskData.setParentTaskId(cursor
                            .getString(cursor.getColumnIndex("ParentTaskId")));
                    TaskData.setAssignedBy(cursor
                            .getString(cursor.getColumnIndex("AssignedBy")));
                    TaskData.setChildTaskCompletedStatus(cursor
                            .getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
                    TaskData.setEntityIcon(cursor
                            .getString(cursor
                                    .getColumnIndex("EntityIcon")));
                    TaskData.setEventsCount(cursor
                            .getString(cursor.getColumnIndex("EventsCount")));
                    TaskData.setFlagged(cursor
                            .getString(cursor.getColumnIndex("Flagged")));
                    TaskData.setSignedOffStatus(cursor
                            .getString(cursor.getColumnIndex("SignedOffStatus")));
                    TaskData.setStatusDescription(cursor
                            .getString(cursor
                                    .getColumnIndex("StatusDescription")));
                    TaskData.setStatusId(cursor
                            .getString(cursor.getColumnIndex("StatusId")));

                    Log.d("AppTaskHelper", TAG + ", Task Occurs " + cursor.getString(cursor.getColumnIndex("TaskId")));
                }
            }
            if (cursor != null)
                cursor.close();


        } catch (Exception e) {

            Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            // Runs even after an exception. If getWritableDatabase itself threw, db is still null
            // at this point.
            db.close();
        }

        return TaskData;
    }


}

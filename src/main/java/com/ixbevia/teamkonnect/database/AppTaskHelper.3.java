package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

public class AppTaskHelper extends DatabaseHelper {

  /**
   * Shared by every call and reassigned at the start of each method, so the log label names
   * whichever method ran last.
   */
  public static String TAG = "";

  // Update Sync Task Checklist Data by task id
  public long updateSpChecklistTaskDetail(String taskId, TaskClass taskclass) {
    TAG = "updateSpChecklistTaskDetailgetCompletedOn";
    Log.d("AppTaskHelper", TAG + "taskclass.getIsDeleted(" + taskclass.getCompletedOn());
    long numRowsAffected = -1;
    try {

      SQLiteDatabase db = this.getWritableDatabase();

      ContentValues values = new ContentValues();
      values.put("TaskID", taskclass.getTaskId());
      values.put("RecordID", taskclass.getRecordId());
      values.put("EntityID", taskclass.getEntityId());
      values.put("TaskTitle", taskclass.getTaskTitle());
      values.put("Details", taskclass.getDetails());
      values.put("ParentTaskID", taskclass.getParentTaskId());
      values.put("CompletedOn", taskclass.getCompletedOn());
      values.put("ModifiedOn", taskclass.getModifiedOn());
      values.put("ModifiedBy", taskclass.getModifiedBy());
      values.put("CreatedOn", taskclass.getCreatedOn());
      values.put("Status", taskclass.getStatus());
      // The match uses the taskId argument, not taskclass.getTaskId(), so the two may differ.
      numRowsAffected = db.update("task", values, "TaskID=?", new String[]{taskId});
      try {
        db.close();
      } catch (Exception e) {
        Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
    }
    return numRowsAffected;
  }


  //get Bulk Task
  public ArrayList<TaskClass> getTaskListByQuery(String strQuery) {

    TAG = "getTaskListByQuery";
    Log.d("AppTaskHelper", TAG);
    // Stays null unless at least one row comes back. Callers must null-check.
    ArrayList<TaskClass> objectlist = null;
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      // A writable handle is opened even for reads. It is closed in finally, so the cursor must be
      // fully consumed before returning.
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      // The list is created only here, which is why an empty result gives null rather than an
      // empty list.
      if (cursor.getCount() > 0) {
        objectlist = new ArrayList<TaskClass>();
        if (cursor.moveToFirst()) {
          do {

            String mTaskId = cursor.getString(cursor.getColumnIndex("TaskID"));
            String mRecordId = cursor.getString(cursor.getColumnIndex("RecordID"));
            String mEntityId = cursor.getString(cursor.getColumnIndex("EntityID"));
            String mTaskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
            String mAssignedOn = cursor.getString(cursor.getColumnIndex("AssignedOn"));
            String mAssignTo = cursor.getString(cursor.getColumnIndex("AssignTo"));
            String mDueOn = cursor.getString(cursor.getColumnIndex("DueOn"));
            String MDetails = cursor.getString(cursor.getColumnIndex("Details"));
            String mParentTaskId = cursor.getString(cursor.getColumnIndex("ParentTaskID"));
            String mIsChildTaskExist = cursor.getString(cursor.getColumnIndex("IsChildTaskExist"));
            String mIsTimeSheetExist = cursor.getString(cursor.getColumnIndex("IsTimeSheetExist"));
            String mCompletedOn = cursor.getString(cursor.getColumnIndex("CompletedOn"));
            String mTimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
            String mCreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
            String mCreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
            String mModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
            String mModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
            String mIsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
            String mPriority = cursor.getString(cursor.getColumnIndex("Priority"));
            String mStatus = cursor.getString(cursor.getColumnIndex("Status"));
            String mFlagged = cursor.getString(cursor.getColumnIndex("Flagged"));
            String mAssignedBy = cursor.getString(cursor.getColumnIndex("AssignedBy"));
            String mAssignedByDate = cursor.getString(cursor.getColumnIndex("AssignedByDate"));
            String mIsRecurringParent = cursor.getString(cursor.getColumnIndex("IsRecurringParent"));
            String mRecurringTaskId = cursor.getString(cursor.getColumnIndex("RecurringTaskID"));
            String mProjectChatHistoryId = cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID"));
            String mIsAssignedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsAssignedUserSignRequired"));
            String mIsSharedUserSignRequired = cursor.getString(cursor.getColumnIndex("IsSharedUserSignRequired"));
            String mIsGroupNotify = cursor.getString(cursor.getColumnIndex("IsGroupNotify"));

            // Argument order must match the TaskClass constructor exactly. All values are passed
            // as strings, including flags and dates.
            objectlist.add(new TaskClass(mTaskId, mRecordId, mEntityId, mTaskTitle, mAssignedOn, mAssignTo,
              mDueOn, MDetails, mParentTaskId, mIsChildTaskExist, mIsTimeSheetExist,
              mCompletedOn, mTimeSpent, mCreatedOn, mCreatedBy, mModifiedOn,
              mModifiedBy, mIsDeleted, mPriority, mStatus, mFlagged, mAssignedBy, mAssignedByDate,
              mIsRecurringParent, mRecurringTaskId, mProjectChatHistoryId,
              mIsAssignedUserSignRequired, mIsSharedUserSignRequired, mIsGroupNotify
            ));
          } while (cursor.moveToNext());
        }
      }
      // The cursor is closed only on the normal path. If mapping throws, the handle is released
      // only through db.close() in finally.
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
    } finally {
      try {
        db.close();
      } catch (Exception e) {
        Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      }
    }
    return objectlist;
  }

  /**
   * Maps each row of a caller-built query to the classes.TaskClass view model, not the database
   * TaskClass. Unlike getTaskListByQuery, this always returns a list: empty on no rows or on an
   * exception before the first row, partial if a later row fails. The query must alias its columns
   * to the exact names read below, including "CraetedOn".
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery(String strQuery) {

    TAG = "getOfflineTaskListByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
            // The column alias and setter are both spelled "CraetedOn", so the query must produce
            // that exact alias.
            task.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
            task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
            task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
            task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
            task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
            task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
            task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
            task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
            task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
            task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
            task.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
            task.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
            task.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
            task.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
            task.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
            task.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
            task.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
            task.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      e.printStackTrace();
    } finally {
      try {
        db.close();
      } catch (Exception e) {
        Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      }
    }
    return objectlist;
  }

  /**
   * Same mapping as getOfflineTaskListByQuery plus ChecklistCount. The query must therefore also
   * select a ChecklistCount column, or reading it throws and the list stops at the rows already
   * added.
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineNewTaskListByQuery(String strQuery) {

    TAG = "getOfflineTaskListByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
            task.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
            task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
            task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordId")));
            task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
            task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
            task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
            task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
            task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
            task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
            task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
            task.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
            task.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
            task.setEntityIcon(cursor.getString(cursor.getColumnIndex("EntityIcon")));
            task.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
            task.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
            task.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
            task.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
            task.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
            task.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      e.printStackTrace();
    } finally {
      try {
        db.close();
      } catch (Exception e) {
        Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      }
    }
    return objectlist;
  }

  /**
   * Reduced mapping that reads only twelve columns. The status, flag, sign-off and count fields of
   * each task are left at their defaults. Returns an empty list when nothing matches.
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByQuery_TMgr(String strQuery) {

    TAG = "getOfflineTaskListByQuery_TMgr";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
            // Fills the created-on field from the AssignedOn column, so this list shows the
            // assignment time in that field.
            task.setCraetedOn(cursor.getString(cursor.getColumnIndex("AssignedOn")));
            task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
            task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            // Reads "RecordID" and "ParentTaskID" here, where the other offline mappers read
            // "RecordId". The query aliases must match the names used in this method.
            task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
            task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
            task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
            task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
            task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
            task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
            task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
            task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskID")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      e.printStackTrace();
    } finally {
      try {
        db.close();
      } catch (Exception e) {
        Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      }
    }
    return objectlist;
  }

  /**
   * Returns the matching tasks, so an empty list means no record matched. Reads the same columns
   * as getOfflineNewTaskListByQuery except EntityIcon, and reads the parent id from
   * "ParentTaskId".
   */
  public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> IsRecordAvailable(String strQuery) {

    TAG = "getOfflineTaskListByEntityIdByQuery";
    Log.d("AppTaskHelper", TAG);
    ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> objectlist = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
    SQLiteDatabase db = null;
    try {
      // Logcat truncates very long single messages, so the query is logged in pieces of this size
      // before the full-length line below.
      int maxLogSize = 1000;

      // Log the query in chunks of maxLogSize characters
      for (int i = 0; i <= strQuery.length() / maxLogSize; i++) {
        int start = i * maxLogSize;
        int end = (i + 1) * maxLogSize;
        // Clamps the last chunk to the string end so substring never goes past the length.
        end = end > strQuery.length() ? strQuery.length() : end;
        Log.v(TAG, strQuery.substring(start, end));
      }
      Log.v("AppTaskHelper", TAG + " selectQuery " + strQuery);
      db = this.getWritableDatabase();
      Cursor cursor = db.rawQuery(strQuery, null);
      // Logging the count here makes an empty result visible before any mapping is attempted.
      Log.v("AppTaskHelper", TAG + " selectQuery count " + cursor.getCount());
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {

            com.ixbevia.teamkonnect.classes.TaskClass task = new com.ixbevia.teamkonnect.classes.TaskClass();
            task.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
            task.setCraetedOn(cursor.getString(cursor.getColumnIndex("CraetedOn")));
            task.setRecordName(cursor.getString(cursor.getColumnIndex("RecordName")));
            task.setTaskTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            task.setRecordId(cursor.getString(cursor.getColumnIndex("RecordID")));
            task.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
            task.setPriority(cursor.getString(cursor.getColumnIndex("Priority")));
            task.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
            task.setChildCount(cursor.getString(cursor.getColumnIndex("ChildCount")));
            task.setStarIcon(cursor.getString(cursor.getColumnIndex("StarIcon")));
            task.setTickIcon(cursor.getString(cursor.getColumnIndex("TickIcon")));
            task.setParentTaskId(cursor.getString(cursor.getColumnIndex("ParentTaskId")));
            task.setAssignedBy(cursor.getString(cursor.getColumnIndex("AssignedBy")));
            task.setChildTaskCompletedStatus(cursor.getString(cursor.getColumnIndex("ChildTaskCompletedStatus")));
            task.setEventsCount(cursor.getString(cursor.getColumnIndex("EventsCount")));
            task.setFlagged(cursor.getString(cursor.getColumnIndex("Flagged")));
            task.setSignedOffStatus(cursor.getString(cursor.getColumnIndex("SignedOffStatus")));
            task.setStatusDescription(cursor.getString(cursor.getColumnIndex("StatusDescription")));
            task.setStatusId(cursor.getString(cursor.getColumnIndex("StatusId")));
            task.setChecklistCount(cursor.getString(cursor.getColumnIndex("ChecklistCount")));
            objectlist.add(task);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
      e.printStackTrace();
    } finally {
      db.close();
    }
    return objectlist;
  }
}

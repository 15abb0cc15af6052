/*
 * Reads and writes rows of the SQLite TaskNotify table, which link a task to a user along with
 * audit columns and the flags IsDeleted, TempDeletion and IsUpdated. Incoming lists are written
 * either by plain inserts or by an update-then-insert pass inside a single transaction. IsUpdated
 * works as a change marker: updateTaskNotifyTempDeletion and updateAsUpdatedTaskNotify set it to
 * '1', getUpdatedTaskNotifyList returns the rows that have it set, and updateSynchedTaskNotify
 * clears it by TaskNotifyID. Nearly every method opens the writable database, closes it itself,
 * and logs and swallows exceptions, so callers receive a default result (null, an empty list, an
 * empty object or -1) instead of an error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.TaskNotify;

import java.util.ArrayList;

public class AppTaskNotifyHelper extends DatabaseHelper {

    public static final String MODULE = "AppTaskNotifyHelper";
    /**
     * Every instance shares this static tag, and each method overwrites it before logging, so
     * methods that do not set it, such as bulkInsert and updateSynchedTaskNotify, log under the
     * tag of whichever method ran last.
     */
    public static String TAG = "";

    public AppTaskNotifyHelper(Context context) {
        super(context);
    }

    /**
     * Inserts each item as a new row with no existence check and no transaction, so rows inserted
     * before a failure stay in the table. NotifyGroupID, IsUpdated and TempDeletion are not
     * written here.
     */
    public void addTaskNotify(ArrayList<TaskNotify> taskNotifyList) {
        TAG = "addTaskNotify";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < taskNotifyList.size(); i++) {
                ContentValues values = new ContentValues();
                // The ID and user columns are lowercased before storage; a null getter value
                // throws here, and that exception ends the loop for the rest of the list.
                values.put("TaskNotifyID", taskNotifyList.get(i).getTaskNotifyID().toLowerCase());
                values.put("TaskID", taskNotifyList.get(i).getTaskID().toLowerCase());
                values.put("UserID", taskNotifyList.get(i).getUserID().toLowerCase());
                values.put("CreatedBy", taskNotifyList.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", taskNotifyList.get(i).getCreatedOn());
                values.put("ModifiedBy", taskNotifyList.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", taskNotifyList.get(i).getModifiedOn());
                values.put("IsDeleted", AppUtils.parseBooleanString(taskNotifyList.get(i).getIsDeleted()));

                db.insert("TaskNotify", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null, and the resulting exception is
                // caught by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
    }

    /**
     * Upserts a list through bulkInsert and logs the elapsed milliseconds after TAG. Unlike
     * addTaskNotify, every row is built first, so a null field in any item throws before anything
     * is written.
     */
    public void addTaskNotify_bulk(ArrayList<TaskNotify> taskNotifyList) {
        TAG = "addTaskNotify_bulk:";
        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();

        ContentValues[] valueArray = new ContentValues[taskNotifyList.size()];

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < taskNotifyList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("TaskNotifyID", taskNotifyList.get(i).getTaskNotifyID().toLowerCase());
                values.put("TaskID", taskNotifyList.get(i).getTaskID().toLowerCase());
                values.put("UserID", taskNotifyList.get(i).getUserID().toLowerCase());
                values.put("CreatedBy", taskNotifyList.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", taskNotifyList.get(i).getCreatedOn());
                values.put("ModifiedBy", taskNotifyList.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", taskNotifyList.get(i).getModifiedOn());
                values.put("IsDeleted", AppUtils.parseBooleanString(taskNotifyList.get(i).getIsDeleted()));
                // NotifyGroupID is included here, and it is lowercased like the IDs, so a null
                // group ID also aborts the whole batch.
                values.put("NotifyGroupID", taskNotifyList.get(i).getNotifyGroupID().toLowerCase());

                valueArray[i] = values;
            }

            // bulkInsert never closes the database, so the finally block below is the only place
            // that closes it for this call.
            bulkInsert(valueArray);


            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;

            Log.d(MODULE, TAG + totalTime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
    }

    /**
     * Returns how many new rows were inserted, which does not count rows that were updated. For
     * example, with 3 values of which 1 already matches on TaskID and TaskNotifyID, the result is
     * 2. The whole pass runs in one transaction, and the caller is responsible for closing the
     * database.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int numInserted = 0;
        try {
            // Update the matching row; insert only when no row was updated
            for (ContentValues cv : values) {
                // The match uses exact equality with no COLLATE clause, unlike the NOCASE filters
                // used elsewhere in this class. The values stored are lowercased, so IDs that were
                // not lowercased will not match them.
                if (db.update("TaskNotify", cv, "TaskID=? AND TaskNotifyID=?", new String[]{cv.getAsString("TaskID"), cv.getAsString("TaskNotifyID")}) == 0) {
                    long newID = db.insert("TaskNotify", null, cv);
                    // SQLiteDatabase.insert returns -1 instead of throwing on a failed insert, so
                    // a rejected row is skipped silently and does not roll back the transaction.
                    if (newID > 0) {
                        numInserted++;
                    }

                }

            }
            // This line is reached only if no SQLException was thrown. Otherwise endTransaction
            // rolls back every update and insert made in this pass, and the count built so far is
            // still returned.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            Log.w(TAG, ex);
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }


    /**
     * Stores the object's values as given, with no lowercasing and no boolean parsing, and it is
     * the only insert that also writes IsUpdated, TempDeletion and NotifyGroupID from the object.
     */
    public void addTaskNotifyClass(TaskNotify taskNotifyList) {
        TAG = "addTaskNotifyClass";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TaskNotifyID", taskNotifyList.getTaskNotifyID());
            values.put("TaskID", taskNotifyList.getTaskID());
            values.put("UserID", taskNotifyList.getUserID());
            values.put("CreatedBy", taskNotifyList.getCreatedBy());
            values.put("CreatedOn", taskNotifyList.getCreatedOn());
            values.put("ModifiedBy", taskNotifyList.getModifiedBy());
            values.put("ModifiedOn", taskNotifyList.getModifiedOn());
            values.put("IsDeleted", taskNotifyList.getIsDeleted());
            values.put("IsUpdated", taskNotifyList.getIsUpdated());
            values.put("TempDeletion", taskNotifyList.getTempDeletion());
            values.put("NotifyGroupID", taskNotifyList.getNotifyGroupID());


            db.insert("TaskNotify", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns a TaskNotify whose fields are left at their defaults when no row matches or an error
     * occurs. A null id is bound as the text "null" by String.valueOf. NotifyGroupID is not read
     * into the result.
     */
    public TaskNotify getTaskNotify(String taskNotifyId) {
        TAG = "getChecklistAssets";
        Log.d(MODULE, TAG);

        TaskNotify taskNotify = new TaskNotify();
        try {
            String selectQuery = "SELECT  * FROM TaskNotify where TaskNotifyID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(taskNotifyId)});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Each matching row overwrites the same object, so if several rows share the
                    // ID, the last row the cursor returns is the one kept.
                    do {
                        taskNotify.setTaskNotifyID(c.getString(c.getColumnIndex("TaskNotifyID")));
                        taskNotify.setTaskID(c.getString(c.getColumnIndex("TaskID")));
                        taskNotify.setUserID(c.getString(c.getColumnIndex("UserID")));
                        taskNotify.setCreatedBy(((c.getString(c.getColumnIndex("CreatedBy")))));
                        taskNotify.setCreatedOn((c.getString(c.getColumnIndex("CreatedOn"))));
                        taskNotify.setModifiedBy(((c.getString(c.getColumnIndex("ModifiedBy")))));
                        taskNotify.setModifiedOn((c.getString(c.getColumnIndex("ModifiedOn"))));
                        taskNotify.setIsDeleted((c.getString(c.getColumnIndex("IsDeleted"))));
                        taskNotify.setIsUpdated((c.getString(c.getColumnIndex("IsUpdated"))));
                        taskNotify.setTempDeletion((c.getString(c.getColumnIndex("TempDeletion"))));
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return taskNotify;
    }

    /**
     * Returns null, not an empty list, when the table has no rows or when the query fails before
     * the list is created.
     */
    public ArrayList<TaskNotify> getTaskNotifyList() {
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);

        ArrayList<TaskNotify> taskNotifyList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM TaskNotify";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                taskNotifyList = new ArrayList<>();
                if (c.moveToFirst()) {
                    do {
                        TaskNotify taskNotify = new TaskNotify();
                        taskNotify.setTaskNotifyID(c.getString(c.getColumnIndex("TaskNotifyID")));
                        taskNotify.setTaskID(c.getString(c.getColumnIndex("TaskID")));
                        taskNotify.setUserID(c.getString(c.getColumnIndex("UserID")));
                        taskNotify.setCreatedBy(((c.getString(c.getColumnIndex("CreatedBy")))));
                        taskNotify.setCreatedOn((c.getString(c.getColumnIndex("CreatedOn"))));
                        taskNotify.setModifiedBy(((c.getString(c.getColumnIndex("ModifiedBy")))));
                        taskNotify.setModifiedOn((c.getString(c.getColumnIndex("ModifiedOn"))));
                        taskNotify.setIsDeleted((c.getString(c.getColumnIndex("IsDeleted"))));
                        taskNotify.setIsUpdated((c.getString(c.getColumnIndex("IsUpdated"))));
                        taskNotify.setTempDeletion((c.getString(c.getColumnIndex("TempDeletion"))));


                        taskNotifyList.add(taskNotify);
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return taskNotifyList;
    }

    /**
     * Removes rows for good, unlike the flag-based deletion in updateTaskNotifyTempDeletion. The
     * result is the number of rows deleted for the TaskID, or -1 if an exception occurs. The match
     * has no COLLATE clause.
     */
    public long deleteTaskNotify(String taskID) {
        long deletedItemPosition = -1;
        TAG = "deleteTaskNotify";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String strFilter = "TaskID=?";

            deletedItemPosition = db.delete("TaskNotify", strFilter, new String[]{String.valueOf(taskID)});

            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return deletedItemPosition;
    }

    /**
     * Turns the rows of one task that are pending temporary deletion into deleted rows. It sets
     * IsDeleted to '1', clears TempDeletion, records the current user and time, and sets IsUpdated
     * to '1' so that getUpdatedTaskNotifyList picks them up. It returns the affected row count, or
     * -1 on error.
     */
    public long updateTaskNotifyTempDeletion(String taskId) {
        long updatedItemPosition = -1;
        TAG = "updateTaskNotifyTempDeletion:";
        Log.d(MODULE, TAG);

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("ModifiedOn", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("IsDeleted", "1");
            values.put("TempDeletion", "0");
            values.put("IsUpdated", "1");

            // TaskID is compared case-insensitively, and only rows whose TempDeletion is exactly
            // '1' are changed.
            String strFilter = "TaskID=? " +
                    "COLLATE NOCASE AND TempDeletion='1'";

            updatedItemPosition = db.update("TaskNotify", values, strFilter, new String[]{String.valueOf(taskId)});

            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

            Log.d(MODULE, TAG + " completed " + updatedItemPosition);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return updatedItemPosition;
    }

    /**
     * Upserts one task-user link. An active row, meaning one with IsDeleted '0' and matching
     * TaskID and UserID in any letter case, is updated with the incoming flags and modifier.
     * Passing a deleted state therefore deactivates that row.
     */
    public void addTaskNotifyDetails(TaskNotify taskNotifyDetails) {
        TAG = "addTaskNotifyDetails";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            long newID = 0;
            boolean blnRecExists = false;
            String strCondition;
            String[] strFilterArgument;

            ContentValues values = new ContentValues();
            values.put("TaskID", taskNotifyDetails.getTaskID().toLowerCase());
            values.put("UserID", taskNotifyDetails.getUserID().toLowerCase());
            values.put("IsDeleted", AppUtils.parseBooleanString(taskNotifyDetails.getIsDeleted()));
            values.put("ModifiedBy", taskNotifyDetails.getModifiedBy().toLowerCase());
            values.put("ModifiedOn", taskNotifyDetails.getModifiedOn());
            values.put("TempDeletion", AppUtils.parseBooleanString(taskNotifyDetails.getTempDeletion()));
            values.put("IsUpdated", taskNotifyDetails.getIsUpdated());
            strCondition = "TaskID=? COLLATE NOCASE AND UserID=? COLLATE NOCASE AND IsDeleted=?";
            strFilterArgument = new String[]{values.getAsString("TaskID"), values.getAsString("UserID"), "0"};

            // Insert a new row only when no active row for this task and user exists
            if (db.update("TaskNotify", values, strCondition, strFilterArgument) == 0) {
                // The ID and creation columns are added only on this insert path, so an update
                // never changes TaskNotifyID, CreatedBy or CreatedOn. If the input is already
                // marked deleted, the new row is inserted as deleted.
                values.put("TaskNotifyID", taskNotifyDetails.getTaskNotifyID().toLowerCase());
                values.put("CreatedBy", taskNotifyDetails.getCreatedBy().toLowerCase());
                values.put("CreatedOn", taskNotifyDetails.getCreatedOn());
                newID = db.insert("TaskNotify", null, values);
                blnRecExists = (newID != 0);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Always returns a list, which is empty when nothing is flagged or the query fails. CreatedOn
     * and ModifiedOn in the returned objects hold the converted values described below, not the
     * raw stored text.
     */
    public ArrayList<TaskNotify> getUpdatedTaskNotifyList() {
        TAG = "getUpdatedTaskNotifyList";
        Log.d(MODULE, TAG);

        ArrayList<TaskNotify> updatedTaskNotifyList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            // Takes 13 characters starting at the sixth character, divides them by 1000 and
            // formats the result as a UTC datetime. For example, a substring of 1700000000123
            // becomes 1700000000 seconds. A null or empty value yields ''.
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate " +
                    "FROM TaskNotify WHERE IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        TaskNotify taskNotify = new TaskNotify();
                        taskNotify.setTaskNotifyID(c.getString(c.getColumnIndex("TaskNotifyID")));
                        taskNotify.setTaskID(c.getString(c.getColumnIndex("TaskID")));
                        taskNotify.setUserID(c.getString(c.getColumnIndex("UserID")));
                        taskNotify.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        taskNotify.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        taskNotify.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn_FineDate")));
                        taskNotify.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        taskNotify.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn_FineDate")));
                        taskNotify.setTempDeletion(c.getString(c.getColumnIndex("TempDeletion")));
                        taskNotify.setIsUpdated(c.getString(c.getColumnIndex("IsUpdated")));
                        taskNotify.setNotifyGroupID(c.getString(c.getColumnIndex("NotifyGroupID")));
                        updatedTaskNotifyList.add(taskNotify);
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        return updatedTaskNotifyList;
    }

    /**
     * Sets IsUpdated back to '0' for each given TaskNotifyID, so those rows stop appearing in
     * getUpdatedTaskNotifyList. The database is opened and closed once per item with no
     * transaction, so a failure on one item does not stop the rest.
     */
    public void updateSynchedTaskNotify(ArrayList<TaskNotify> lstTaskNotify) {
        // The loop is outside any try, so a null list throws to the caller.
        for (TaskNotify updatedTaskNotify : lstTaskNotify) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");

                db.update("TaskNotify", values, "TaskNotifyID = ?", new String[]{String.valueOf(updatedTaskNotify.getTaskNotifyID())});

                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * The argument is matched against the TaskID column, so every row of that task is flagged with
     * IsUpdated '1' and becomes eligible for getUpdatedTaskNotifyList.
     */
    public void updateAsUpdatedTaskNotify(String taskNotifyID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsUpdated", "1");

            db.update("TaskNotify", values, "TaskID = ?", new String[]{String.valueOf(taskNotifyID)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }
}

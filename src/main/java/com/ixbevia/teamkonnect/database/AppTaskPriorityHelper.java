/*
 * Stores and reads task priority rows in a local SQLite table named TaskPriority, through the
 * database opened by the DatabaseHelper parent. The writers turn each TaskPriorityClass into
 * ContentValues with the same six columns. addTaskPriority only inserts, while
 * addTaskPriority_bulk hands the whole batch to bulkInsert, which updates rows with a matching ID
 * and inserts the rest inside one transaction. The readers walk a cursor and build either full
 * TaskPriorityClass objects or ID/Priority pairs as CommonClass. Every public method except
 * bulkInsert opens the database itself and closes it before returning normally, and errors are
 * logged instead of reaching the caller.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.TaskPriorityClass;

import java.util.ArrayList;

public class AppTaskPriorityHelper extends DatabaseHelper {

    /**
     * Static and not final, so every method overwrites it with its own name on entry, and all
     * instances share it. Log lines therefore show whichever method set it last.
     */
    public static String TAG = "";
    public static final String MODULE = "AppTaskPriorityHelper";

    public AppTaskPriorityHelper(Context context) {
        super(context);
    }

    public void addTaskPriority(ArrayList<TaskPriorityClass> ttlc) {
        TAG = "appTaskPriorityList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();

            // Rows are inserted one at a time without a transaction, so each insert commits on its
            // own. SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected, so
            // one rejected row does not stop the loop.
            for (int i = 0; i < ttlc.size(); i++) {

                ContentValues values = new ContentValues();

                values.put("ID", ttlc.get(i).getId());
                values.put("Priority", ttlc.get(i).getPriority());
                values.put("CreatedOn", ttlc.get(i).getCreatedOn());
                values.put("ModifiedBy", ttlc.get(i).getModifiedBy());
                values.put("ModifiedOn", ttlc.get(i).getModifiedOn());
                values.put("IsDeleted", ttlc.get(i).getIsDeleted());

                db.insert("TaskPriority", null, values);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Unlike addTaskPriority, a row whose ID already exists is updated instead of inserted again,
     * and the whole batch runs in one transaction inside bulkInsert.
     */
    public void addTaskPriority_bulk(ArrayList<TaskPriorityClass> ttlc) {
        TAG = "addTaskPriority_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // Sized to the list, so index i holds the values of element i. An empty list gives an
        // empty array, and bulkInsert then commits an empty transaction.
        ContentValues[] vls = new ContentValues[ttlc.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < ttlc.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ID", ttlc.get(i).getId());
                values.put("Priority", ttlc.get(i).getPriority());
                values.put("CreatedOn", ttlc.get(i).getCreatedOn());
                values.put("ModifiedBy", ttlc.get(i).getModifiedBy());
                values.put("ModifiedOn", ttlc.get(i).getModifiedOn());
                values.put("IsDeleted", ttlc.get(i).getIsDeleted());
                vls[i] = values;
            }
            // bulkInsert gets its own handle through getWritableDatabase and does not close it.
            // The finally block below closes the database once the batch has finished.
            bulkInsert(vls);
            long endTime = System.currentTimeMillis();
            // Appends the elapsed milliseconds straight after the TAG, giving for example
            // "addTaskPriority_bulk:42".
            Log.d(MODULE, TAG + (endTime - startTime));
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Returns how many rows were newly inserted, not counting updates. For example, three values
     * where two IDs already exist give two updates, one insert and a result of 1.
     */
    public int bulkInsert(ContentValues[] bulkValues) {
        int rowsAdded = 0;
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            // update existing rows by ID, insert the ones not present yet
            for (ContentValues cv : bulkValues) {
                // update returns the number of rows changed, so 0 means no row has this ID yet.
                // The ID is read back as a String for the bind argument.
                long rowId = db.update("TaskPriority", cv, "ID=?", new String[]{cv.getAsString("ID")});
                if (rowId == 0) {
                    rowId = db.insert("TaskPriority", null, cv);
                    // insert returns -1 on failure, so only inserts that succeeded are counted.
                    if (rowId > 0)
                        rowsAdded++;
                }
            }

            // Reached only when no SQLException was thrown. Without this mark, endTransaction
            // rolls back every update and insert made in this call.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Logged under TAG, which still holds the name set by the calling method, not under
            // MODULE.
            Log.w(TAG, ex);
        } finally {
            db.endTransaction();
        }
        return rowsAdded;
    }

    public void addTaskPriority(TaskPriorityClass ttlc) {
        TAG = "appTaskPriority";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("ID", ttlc.getId());
            values.put("Priority", ttlc.getPriority());
            values.put("CreatedOn", ttlc.getCreatedOn());
            values.put("ModifiedBy", ttlc.getModifiedBy());
            values.put("ModifiedOn", ttlc.getModifiedOn());
            values.put("IsDeleted", ttlc.getIsDeleted());

            db.insert("TaskPriority", null, values);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Returns null when no row has this ID. If several rows share the ID, the loop overwrites ttl
     * each time and the last row wins.
     */
    public TaskPriorityClass getTaskPriority(String id) {
        TAG = "getTaskPriority";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        TaskPriorityClass ttl = null;
        String taskId = "", taskPriority = "", createdOn = "", modifiedBy = "", modifiedOn = "", isDeleted = "";
        try {

            String selectQuery = "SELECT  * FROM TaskPriority where ID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            // The getCount check and the moveToFirst check both guard the same empty-result case,
            // and ttl stays null when there are no rows.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        taskId = c.getString((c.getColumnIndex("ID")));
                        taskPriority = c.getString(c.getColumnIndex("Priority"));
                        createdOn = c.getString(c.getColumnIndex("CreatedOn"));
                        modifiedBy = c.getString((c.getColumnIndex("ModifiedBy")));
                        modifiedOn = c.getString(c.getColumnIndex("ModifiedOn"));
                        isDeleted = c.getString((c.getColumnIndex("IsDeleted")));

                        ttl = new TaskPriorityClass(taskId, taskPriority, createdOn, modifiedBy, modifiedOn, isDeleted);

                    } while (c.moveToNext());
                }
            }

            // The cursor and database are closed on the normal path only, because the return below
            // sits inside the try.
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
            return ttl;

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        // Reached only after a caught exception, returning null or a row built before the failure.
        return ttl;
    }


    /**
     * Returns null, not an empty list, when the table has no rows, so callers must check for null.
     * Items follow the cursor's order.
     */
    public ArrayList<TaskPriorityClass> getTaskPriorityList() {
        TAG = "getTaskPriorityList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        ArrayList<TaskPriorityClass> ttll = null;
        try {

            String selectQuery = "SELECT  * FROM TaskPriority";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                ttll = new ArrayList<TaskPriorityClass>();
                if (c.moveToFirst()) {
                    do {
                        String taskId = c.getString((c.getColumnIndex("ID")));
                        String taskPriority = c.getString(c.getColumnIndex("Priority"));
                        String createdOn = c.getString(c.getColumnIndex("CreatedOn"));
                        String modifiedBy = c.getString((c.getColumnIndex("ModifiedBy")));
                        String modifiedOn = c.getString(c.getColumnIndex("ModifiedOn"));
                        String isDeleted = c.getString((c.getColumnIndex("IsDeleted")));

                        TaskPriorityClass ttl = new TaskPriorityClass(taskId, taskPriority, createdOn, modifiedBy, modifiedOn, isDeleted);
                        ttll.add(ttl);
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }
            // The finally block still runs after this return and closes the database.
            return ttll;

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return ttll;
    }

    /**
     * Builds only ID and Priority pairs through CommonClass's two-argument constructor. It returns
     * null when the table is empty, as getTaskPriorityList does.
     */
    public ArrayList<CommonClass> getTaskPriorityListForSpinner() {
        TAG = "getTaskPriorityListForSpinner";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        ArrayList<CommonClass> ttll = null;
        try {

            String selectQuery = "SELECT  * FROM TaskPriority";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.getCount() > 0) {
                ttll = new ArrayList<CommonClass>();
                if (c.moveToFirst()) {
                    do {
                        String taskId = c.getString((c.getColumnIndex("ID")));
                        String taskPriority = c.getString(c.getColumnIndex("Priority"));

                        CommonClass ttl = new CommonClass(taskId, taskPriority);
                        ttll.add(ttl);
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }
            return ttll;

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return ttll;
    }

    /**
     * Returns false both when no row has the ID and when the query throws, so the two cases cannot
     * be told apart.
     */
    public boolean isTaskPriorityAvailable(String id) {
        TAG = "isTaskPriorityAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        boolean isAvailable = false;
        Cursor c = null;
        try {

            String selectQuery = "SELECT  * FROM TaskPriority where ID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            // Any positive count, including duplicates of the same ID, gives true.
            int count = c.getCount();
            if (count > 0) {
                isAvailable = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return isAvailable;
    }

    /**
     * Runs a complete SQL string from the caller with no bind arguments, and its result must
     * contain ID and Priority columns. Unlike the other list readers, it returns an empty list
     * rather than null when there are no rows.
     */
    public ArrayList<CommonClass> getOfflineTaskPListByQuery(String selectQuery) {
        TAG = "getOfflineTaskPListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        ArrayList<CommonClass> ttll = new ArrayList<CommonClass>();
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        // Uses the no-argument constructor and setters, filling the same two
                        // fields the spinner list fills through its constructor.
                        CommonClass ttl = new CommonClass();
                        // If a column is missing, getColumnIndex gives -1, the read throws, and
                        // the catch keeps only the rows added before the failure.
                        ttl.setObjectId(c.getString((c.getColumnIndex("ID"))));
                        ttl.setObjName(c.getString(c.getColumnIndex("Priority")));
                        ttll.add(ttl);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception ex) {
            // This is the only method here that also prints the stack trace.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return ttll;
    }

    /**
     * Looks up an ID by its Priority text. COLLATE NOCASE makes "high" match a stored "High",
     * though SQLite folds case for ASCII letters only. When several rows match, the last ID read
     * is returned.
     */
    public String getTaskPriorityByText(String text) {
        TAG = "getTaskPriorityByText";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        // Returned unchanged when no row matches or when the query throws.
        String taskId = "00000000-0000-0000-0000-000000000000";
        try {

            String selectQuery = "SELECT  * FROM TaskPriority where Priority = ? COLLATE NOCASE";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(text)});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        taskId = c.getString((c.getColumnIndex("ID")));
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }
            // The database is closed here rather than in a finally block, so it is closed on the
            // normal path only.
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
            return taskId;

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return taskId;
    }

}

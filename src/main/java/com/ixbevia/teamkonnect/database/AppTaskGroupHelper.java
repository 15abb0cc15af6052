/*
 * Stores task groups in the local SQLite "TaskGroup" table and reads them back as TaskCategory or
 * CommonClass lists. The database comes from the inherited getWritableDatabase() and is closed
 * again before each method returns, so no connection outlives a call. Every method catches its own
 * exceptions and only logs them, so callers see a failure only through a null, empty or false
 * result. The two dropdown queries skip the same three task type names, compared
 * case-insensitively.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskCategory;

import java.util.ArrayList;

public class AppTaskGroupHelper extends DatabaseHelper {
    public static  final String MODULE = "AppTaskGroupHelper";
    /**
     * Static and reassigned at the start of every method, so all instances share it and it holds
     * the name of whichever method ran last.
     */
    public static String TAG = "";
    public AppTaskGroupHelper(Context context) {
        super(context);
    }
    /**
     * Inserts EntityId and TaskType for each element, leaving IsChecklist unset. The rows are not
     * wrapped in a transaction, so an exception partway through stops the loop and keeps the rows
     * already inserted.
     */
    public void addTaskGroup(ArrayList<TaskCategory> taskGroup) {
        TAG = "appTaskGroupList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int index = 0; index < taskGroup.size(); index++) {
                ContentValues values = new ContentValues();
                values.put("EntityId", taskGroup.get(index).getEntityId());
                values.put("TaskType", taskGroup.get(index).getTaskType());
                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // and the return value is not checked.
                db.insert("TaskGroup", null, values);
            }
         } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // The close runs whether or not the inserts succeeded, and any exception it throws is
            // logged rather than passed on.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }
    /**
     * Inserts one row and, unlike the list overload, also fills IsChecklist.
     */
    public void addTaskGroup(TaskCategory taskGroup) {
        TAG = "appTaskGroup";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("EntityId", taskGroup.getEntityId());
            values.put("TaskType", taskGroup.getTaskType());
            // The task count value is what lands in IsChecklist; getDDLTaskTypes later selects
            // only rows where this column equals '0'.
            values.put("IsChecklist", taskGroup.getTaskCnt());
            db.insert("TaskGroup", null, values);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
    /**
     * Returns null when no row matches or an exception occurs.
     */
    public TaskCategory getTaskGroup(String entityId) {
        TAG = "getTaskGroup";
        Log.d(MODULE, TAG);
        TaskCategory taskCategoryItems = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM TaskGroup where EntityId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{entityId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Every matching row is visited, but each pass replaces the previous object,
                    // so with rows A then B for the same EntityId the result is built from B.
                    do {
                        String EntityId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String TaskType = cursor.getString(cursor.getColumnIndex("TaskType"));
                        taskCategoryItems = new TaskCategory(EntityId,TaskType);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return taskCategoryItems;
    }
    /**
     * Returns every row as a TaskCategory, in the order SQLite yields them.
     */
    public ArrayList<TaskCategory> getTaskGroupList() {
        TAG = "getTaskGroupList";
        Log.d(MODULE, TAG);
        ArrayList<TaskCategory> taskGroup = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM TaskGroup";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // The list is created only when rows exist, so an empty table gives null rather than
            // an empty list.
            if (cursor.getCount() > 0) {
                taskGroup = new ArrayList<TaskCategory>();
                if (cursor.moveToFirst()) {
                    do {
                        String EntityId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String TaskType = cursor.getString(cursor.getColumnIndex("TaskType"));
                        taskGroup.add(new TaskCategory(EntityId,TaskType));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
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
        return taskGroup;
    }
    /**
     * Returns null for an empty result; TAG here is set to the same name getTaskGroupList uses.
     */
    public ArrayList<CommonClass> getDDLTaskTypes() {
        TAG = "getTaskGroupList";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> commonClass = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            // IsChecklist is compared against the text '0'; under SQLite type affinity a numeric 0
            // stored in an integer column also matches.
            String selectQuery = "SELECT  * FROM TaskGroup where IsChecklist = '0'";
            Log.v(MODULE, TAG + " " + "selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                commonClass = new ArrayList<CommonClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String EntityId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String TaskType = cursor.getString(cursor.getColumnIndex("TaskType"));
                        // Rows whose TaskType is "Flagged Tasks", "Sales Tasks" or "Checklist
                        // Tasks" in any letter case are skipped, so "sales tasks" is left out as
                        // well.
                        if (!TaskType.equalsIgnoreCase("Flagged Tasks")) {
                            if (!TaskType.equalsIgnoreCase("Sales Tasks")) {
                                if (!TaskType.equalsIgnoreCase("Checklist Tasks")) {
                                    // If every row is skipped, the caller gets an empty list, not
                                    // null, because the list was already created.
                                    commonClass.add(new CommonClass(EntityId, TaskType));
                                }
                               }
                        }
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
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
        return commonClass;
    }
    /**
     * Like getDDLTaskTypes but without the IsChecklist filter, so rows of either IsChecklist value
     * are offered.
     */
    public ArrayList<CommonClass> getDDLTaskTypesForChecklist() {
        TAG = "getDDLTaskTypesForChecklist";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> commonClass = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            // DISTINCT applies to all columns, so two rows with the same EntityId and TaskType but
            // a different IsChecklist both come back.
            String selectQuery = "SELECT  Distinct * FROM TaskGroup";
            Log.v(MODULE, TAG + " " + "selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // An empty table returns null; a table holding only the three excluded types returns
            // an empty list.
            if (cursor.getCount() > 0) {

                commonClass = new ArrayList<CommonClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String EntityId = cursor.getString(cursor.getColumnIndex("EntityId"));
                        String TaskType = cursor.getString(cursor.getColumnIndex("TaskType"));
                        if (!TaskType.equalsIgnoreCase("Flagged Tasks")) {
                            if (!TaskType.equalsIgnoreCase("Sales Tasks")) {
                                if (!TaskType.equalsIgnoreCase("Checklist Tasks")) {
                            commonClass.add(new CommonClass(EntityId,TaskType));
                        }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null){
                cursor.close();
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
        return commonClass;
    }
    /**
     * True when at least one row has this EntityId, whatever its other columns hold; false when
     * none match or the query throws.
     */
    public boolean isTaskGroupAvailable(String entityId) {
        TAG = "isTaskGroupAvailable";
        Log.d(MODULE, TAG);
        Cursor cursor = null;
        boolean status = false;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM TaskGroup where EntityId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{entityId});
            // Only the row count is read, so the cursor is never moved.
            if (cursor.getCount() > 0) {
                status = true;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return status;
    }
    /**
     * Runs caller-supplied SQL exactly as given. The result must expose EntityId, TaskType and
     * TaskCount columns, since getColumnIndex gives -1 for a name that is absent.
     */
    public ArrayList<TaskCategory> getOfflineTaskGroupListByQuery(String Query) {

       TAG = "getOfflineTaskCatListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<TaskCategory> taskCategoriesList = new ArrayList<TaskCategory>();
        TaskCategory taskCategoryItems;
        SQLiteDatabase db = null;
        try {
            String selectQuery = Query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // This cursor is local to the try block and so cannot be closed in finally.
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        taskCategoryItems = new TaskCategory();
                        taskCategoryItems.setEntityId(cursor.getString(cursor.getColumnIndex("EntityId")));
                        taskCategoryItems.setTaskType(cursor.getString(cursor.getColumnIndex("TaskType")));
                        taskCategoryItems.setTaskCnt(cursor.getString(cursor.getColumnIndex("TaskCount")));
                        // A row whose EntityId is exactly "3" has its count replaced by "0"
                        // whatever the query returned, for example "7" becomes "0".
                        if (taskCategoryItems.getEntityId().equals("3")) {
                            taskCategoryItems.setTaskCnt("0");
                        }
                        taskCategoriesList.add(taskCategoryItems);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Always non-null: an empty result or an exception yields an empty list, or the rows read
        // before the exception.
        return taskCategoriesList;
    }
}

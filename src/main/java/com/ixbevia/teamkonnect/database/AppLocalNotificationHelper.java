/*
 * Stores notification rows in a local SQLite table named LocalNotification through the connection
 * inherited from DatabaseHelper, and reads them back as NotificationClass objects. New rows start
 * with IsNotified and IsSync set to "0"; updateNotified and updateSynced later set those flags to
 * "1", and the two readers filter on them. getLocalNotifications returns only rows with IsSync =
 * 1, while getLocalNotification returns a row for a task whose IsNotified is still 0. Each method
 * opens a writable database for the one operation and logs exceptions instead of rethrowing, so
 * callers see failure only as -1, false, null or an empty list.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.TaskClass;

import java.util.ArrayList;

public class AppLocalNotificationHelper extends DatabaseHelper {
    /**
     * Rewritten at the start of every method with that method's name and used as a log prefix;
     * being static, it is shared by all instances and holds whichever method was entered last.
     */
    public static String TAG = "";
    public static final String MODULE = "AppLocalNotification";

    public AppLocalNotificationHelper(Context context) {
        super(context);
    }

    /**
     * Copies the notification's fields into one new row, but IsNotified and IsSync are forced to
     * "0" whatever the object holds. A fresh row is therefore visible to getLocalNotification at
     * once, but not to getLocalNotifications until updateSynced runs for its task. The insert's
     * return value is discarded, so a failed insert is not reported to the caller.
     */
    public void addNotification(NotificationClass notification) {
        TAG = "addNotification";
        Log.d(MODULE, TAG);
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NotificationId", notification.getNotificationId());
            values.put("TaskId", notification.getTaskId());
            values.put("UserId", notification.getUserId());
            values.put("TaskTitle", notification.getTaskTitle());
            values.put("NotificationMessage", notification.getNotificationMessage());
            values.put("NotificationUserName", notification.getNotificationUserName());
            values.put("NotificationCreatedDate", notification.getNotificationCreatedDate());
            values.put("IsNotified", "0");
            values.put("IsTask", notification.getIsTask());
            values.put("IsSync", "0");
            values.put("RecordId", notification.getRecordId());
            values.put("EntityId", notification.getEntityId());
            values.put("HistoryWallId", notification.getHistoryWallID());
            database.insert("LocalNotification", null, values);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, database is still null here; the resulting
                // NullPointerException is caught and logged by the inner handler.
                database.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Returns true when at least one row matches both the task id and the exact message text.
     * Returns false when nothing matches and also when any exception occurs, so an error reads the
     * same as no match.
     */
    public boolean isNotificationAvailableByRecord(String strTaskID, String notificationMessage) {
        TAG = "isNotificationAvailableByRecord";
        Log.d(MODULE, TAG);
        boolean isNotificationAvailable = false;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM LocalNotification where TaskId = ? and NotificationMessage = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            // Both values are bound through ? placeholders, so quotes or other special characters
            // in the message need no escaping.
            cursor = database.rawQuery(selectQuery, new String[]{strTaskID, notificationMessage});
            int cnt = cursor.getCount();
            if (cnt > 0) {
                isNotificationAvailable = true;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                database.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return isNotificationAvailable;
    }

    /**
     * Sets IsNotified to "1" on every row with this NotificationId, which removes them from
     * getLocalNotification's results. Returns the number of rows changed, 0 when the id is
     * unknown, or -1 if an exception is thrown first.
     */
    public long updateNotified(String notificationId) {
        TAG = "updateNotified";
        Log.d(MODULE, TAG);
        long status = -1;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsNotified", "1");
            status = database.update("LocalNotification", values, "NotificationId=?", new String[]{notificationId});
            try {
                database.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return status;
    }

    /**
     * Matches on TaskId rather than NotificationId, so every notification row for the task is
     * flagged as synced at once and becomes visible to getLocalNotifications. Returns the count of
     * updated rows, or -1 on exception.
     */
    public long updateSynced(String taskId) {
        TAG = "updateSynced";
        Log.d(MODULE, TAG);
        long status = -1;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Replaces the stored creation date with the text "Date(" + current epoch milliseconds
            // + ")"; for example, a clock reading of 5000 ms stores "Date(5000)".
            values.put("NotificationCreatedDate", "Date(" + System.currentTimeMillis() + ")");
            values.put("IsSync", "1");
            status = database.update("LocalNotification", values, "TaskId=?", new String[]{taskId});
            try {
                database.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return status;
    }

    /**
     * Removes every row with the given NotificationId and returns how many were deleted, 0 if none
     * matched, or -1 if an exception occurred.
     */
    public long deleteNotification(String notificationID) {
        TAG = "deleteNotification";
        Log.d(MODULE, TAG);
        long status = -1;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            status = database.delete("LocalNotification", "NotificationId=?", new String[]{notificationID});

            try {
                database.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return status;
    }

    /**
     * Builds one NotificationClass per synced row, marks each as local with setIsLocal("1"), and
     * fills in task details from AppTaskHelper. The list is created before the query, so the
     * result is never null: it is empty when no rows match, and if an exception stops the loop,
     * the rows already added are still returned.
     */
    public ArrayList<NotificationClass> getLocalNotifications() {
        TAG = "getLocalNotifications";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<NotificationClass> notifications = new ArrayList<NotificationClass>();
        try {
            String selectQuery = "SELECT * FROM LocalNotification where IsSync = 1";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            int cnt = cursor.getCount();

            // Both checks guard the do-while, which would otherwise read a row before testing
            // whether one exists; moveToFirst also returns false on an empty cursor.
            if (cnt > 0 && cursor.moveToFirst()) {
                do {
                    String _Id = cursor.getString(cursor.getColumnIndex("_Id"));
                    String notificationId = cursor.getString(cursor.getColumnIndex("NotificationId"));
                    String taskId = cursor.getString(cursor.getColumnIndex("TaskId"));
                    String userId = cursor.getString(cursor.getColumnIndex("UserId"));
                    String taskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                    String message = cursor.getString(cursor.getColumnIndex("NotificationMessage"));
                    String userName = cursor.getString(cursor.getColumnIndex("NotificationUserName"));
                    String createdDate = cursor.getString(cursor.getColumnIndex("NotificationCreatedDate"));
                    String isNotified = cursor.getString(cursor.getColumnIndex("IsNotified"));
                    String isTask = cursor.getString(cursor.getColumnIndex("IsTask"));
                    String isSync = cursor.getString(cursor.getColumnIndex("IsSync"));
                    // RecordId, EntityId and HistoryWallId written by addNotification are not read
                    // from the row; the record and entity values come from the task lookup below
                    // instead.
                    NotificationClass notificationClass = new NotificationClass(_Id, taskId, taskTitle,
                            notificationId, message, userName, createdDate, userId, isNotified);
                    notificationClass.setIsTask(isTask);
                    notificationClass.setIsSync(isSync);
                    notificationClass.setIsLocal("1");
                    // The task lookup has its own handler so that if it throws, including when it
                    // yields null and a getter is then called on it, this notification is still
                    // added with only the columns read from its own row.
                    try {
                        // A fresh AppTaskHelper is made for each row, using the context held by
                        // the superclass.
                        AppTaskHelper appTaskHelper = new AppTaskHelper(context);
                        TaskClass taskClass = appTaskHelper.getOfflineTaskListItemByQuery(taskId);
                        notificationClass.setRecordId(taskClass.getRecordId());
                        notificationClass.setRecordName(taskClass.getRecordName());
                        notificationClass.setParentTaskId(taskClass.getParentTaskId());
                        notificationClass.setEntityId(taskClass.getEntityId());
                        notificationClass.setPriority(taskClass.getPriority());
                        notificationClass.setStarIcon(taskClass.getStarIcon());
                        notificationClass.setTickIcon(taskClass.getTickIcon());
                        notificationClass.setCraetedOn(taskClass.getCraetedOn());
                        notificationClass.setChildCount(taskClass.getChildCount());
                        notificationClass.setCommentCount(taskClass.getCommentCount());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    notifications.add(notificationClass);
                } while (cursor.moveToNext());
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
        return notifications;
    }

    /**
     * Returns a row for the given task whose IsNotified is still 0, or null when no such row
     * exists or an exception occurs. Unlike getLocalNotifications it ignores IsSync and adds no
     * task details. The query has no ORDER BY, so when several rows match, SQLite decides which
     * one comes first.
     */
    public NotificationClass getLocalNotification(String TaskId) {
        TAG = "getLocalNotification";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        NotificationClass notificationClass = null;
        try {
            String selectQuery = "SELECT * FROM LocalNotification where TaskId = ? AND IsNotified=0";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{TaskId});
            int cnt = cursor.getCount();

            // Only the first matching row is read; the remaining matches are ignored.
            if (cnt > 0 && cursor.moveToFirst()) {
                    String _Id = cursor.getString(cursor.getColumnIndex("_Id"));
                    String notificationId = cursor.getString(cursor.getColumnIndex("NotificationId"));
                    String taskId = cursor.getString(cursor.getColumnIndex("TaskId"));
                    String userId = cursor.getString(cursor.getColumnIndex("UserId"));
                    String taskTitle = cursor.getString(cursor.getColumnIndex("TaskTitle"));
                    String message = cursor.getString(cursor.getColumnIndex("NotificationMessage"));
                    String userName = cursor.getString(cursor.getColumnIndex("NotificationUserName"));
                    String createdDate = cursor.getString(cursor.getColumnIndex("NotificationCreatedDate"));
                    String isNotified = cursor.getString(cursor.getColumnIndex("IsNotified"));
                    String isTask = cursor.getString(cursor.getColumnIndex("IsTask"));
                    String isSync = cursor.getString(cursor.getColumnIndex("IsSync"));
                    notificationClass = new NotificationClass(_Id, taskId, taskTitle, notificationId, message,
                            userName, createdDate, userId, isNotified);
                    notificationClass.setIsTask(isTask);
                    notificationClass.setIsSync(isSync);
                    notificationClass.setIsLocal("1");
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
        return notificationClass;
    }
}

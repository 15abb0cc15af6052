/*
 * Stores, reads and flags notification records in a local SQLite table named Notification, using
 * the database handle that DatabaseHelper provides. Incoming NotificationClass objects are turned
 * into ContentValues with IsNotified set to "0". They are written one at a time with a plain
 * insert, or in batches through a transaction that updates a row by NotificationId or inserts it
 * when none matches. Readers turn cursor rows back into NotificationClass objects.
 * getAlertNotifications returns only rows still at IsNotified 0, and updateNotified and
 * updateNotifiedAll set that flag to "1", so the expected cycle is store, fetch pending, then
 * mark. Every method except bulkInsert catches any Exception, logs it and returns a default
 * (false, -1, an empty list or null) instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.NotificationClass;

import java.util.ArrayList;

/**
 * Column names are written as string literals in each method, so renaming a column of the
 * Notification table means changing every method here.
 */
public class AppNotificationHelper extends  DatabaseHelper {

    /**
     * Constant log tag; each message joins it with the method name held in TAG.
     */
    public static final String MODULE = "AppNotificationHelper";


    /**
     * Static and reassigned at the start of most methods, so every instance shares one value.
     * Concurrent calls overwrite each other's label, and bulkInsert logs under whatever value is
     * current.
     */
    public static String TAG = "";




    /**
     * Holds no state of its own; everything is reached through the superclass.
     */
    public AppNotificationHelper(Context applicationcontext) {
        super(applicationcontext);

    }



    /**
     * Builds one ContentValues per list item, in the same order and into an array of the same
     * size, and hands them to bulkInsert, whose insert count is not kept. An empty list gives a
     * zero-length array, so bulkInsert commits an empty transaction.
     */
    public void addNotification_bulk(ArrayList<NotificationClass> alertDetails_array) {

        TAG = "addNotification_bulk:";
        Log.d(MODULE, TAG);

        // Start time for the elapsed-milliseconds log line below.
        long ltimehelp = System.currentTimeMillis();

        SQLiteDatabase db = null;

        ContentValues[] initialValues_array = new  ContentValues[alertDetails_array.size()];

        try {

            // bulkInsert asks for a writable database again on its own, and this handle is closed
            // only after bulkInsert has returned.
            db = this.getWritableDatabase();

            for (int i = 0; i < alertDetails_array.size(); i++) {

                ContentValues initialValues = new ContentValues();

                initialValues.put("NotificationId", alertDetails_array.get(i).getNotificationId());
                initialValues.put("TaskId", alertDetails_array.get(i).getTaskId());
                initialValues.put("UserId", alertDetails_array.get(i).getUserId());
                initialValues.put("TaskTitle", alertDetails_array.get(i).getTaskTitle());
                initialValues.put("NotificationMessage", alertDetails_array.get(i).getNotificationMessage());
                initialValues.put("NotificationUserName", alertDetails_array.get(i).getNotificationUserName());
                initialValues.put("NotificationCreatedDate", alertDetails_array.get(i).getNotificationCreatedDate());
                // Every stored row starts as not notified. bulkInsert also updates existing rows
                // with these values, so a notification already marked "1" that is sent again goes
                // back to "0" and shows up again in getAlertNotifications.
                initialValues.put("IsNotified", "0");


                // These three columns are written on insert, but updateNotificationDetail never
                // changes them.
                initialValues.put("RecordId", alertDetails_array.get(i).getRecordId());
                initialValues.put("EntityId", alertDetails_array.get(i).getEntityId());
                initialValues.put("HistoryWallId", alertDetails_array.get(i).getHistoryWallID());


                initialValues_array[i] = initialValues;
            }

            // Example: for ids A (already stored) and B (new), A's row is overwritten, B is
            // inserted and bulkInsert returns 1.
            bulkInsert(initialValues_array);

            // Example: a start of 1000 ms and an end of 1250 ms log "addNotification_bulk:250".
            long ltime = System.currentTimeMillis() - ltimehelp;
            Log.d(MODULE, TAG + ltime);

        } catch (Exception e) {
            // Also catches runtime exceptions that escape bulkInsert, which handles only
            // SQLException.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null; the NullPointerException is
                // caught and logged just below.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    // Updates each row matched by NotificationId, inserting it when none exists; returns the number of inserts.
    public int bulkInsert(ContentValues[] values) {
        // Counts inserted rows only; rows changed by the update branch add nothing.
        int done = 0;
        SQLiteDatabase db = getWritableDatabase();
        // The whole batch runs in a single transaction, so rows are committed together or not at
        // all.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // Tries an update first and matches on NotificationId; a result of 0 means no row
                // exists yet for that id.
                int updated = db.update("Notification", cv, "NotificationId=?", new String[]{cv.getAsString("NotificationId")});
                if (updated == 0) {
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only
                    // successful inserts pass this test.
                    if (db.insert("Notification", null, cv) > 0) {
                        done++;
                    }
                }
            }
            // Reached only if no SQLException was thrown; without this mark, endTransaction rolls
            // back every change in the batch.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // Uses TAG, not MODULE, as the log tag, so it carries the label of whichever method
            // last set TAG.
            Log.w(TAG, ex);
        } finally {
            // Runs whether or not an exception occurred. It commits when the transaction was
            // marked successful and rolls back otherwise.
            db.endTransaction();
        }
        return done;
    }


    /**
     * Inserts a single row without checking whether the NotificationId already exists, unlike the
     * update-first path of bulkInsert.
     */
    public void addNotification(NotificationClass alertDetails) {

        TAG = "addNotification";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            ContentValues initialValues = new ContentValues();

            initialValues.put("NotificationId", alertDetails.getNotificationId());
            initialValues.put("TaskId", alertDetails.getTaskId());
            initialValues.put("UserId", alertDetails.getUserId());
            initialValues.put("TaskTitle", alertDetails.getTaskTitle());
            initialValues.put("NotificationMessage", alertDetails.getNotificationMessage());
            initialValues.put("NotificationUserName", alertDetails.getNotificationUserName());
            initialValues.put("NotificationCreatedDate", alertDetails.getNotificationCreatedDate());
            // Matches the bulk path: new rows are unnotified until updateNotified or
            // updateNotifiedAll runs.
            initialValues.put("IsNotified", "0");

            initialValues.put("RecordId", alertDetails.getRecordId());
            initialValues.put("EntityId", alertDetails.getEntityId());
            initialValues.put("HistoryWallId", alertDetails.getHistoryWallID());



            // The row id returned by insert, or -1, is ignored, so callers cannot tell whether the
            // write worked.
            db.insert("Notification", null, initialValues);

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
     * Returns true when at least one row has this NotificationId, including when there are
     * duplicates. Returns false when nothing matches or any error occurs. Since String.valueOf
     * turns a null reference into the text "null", a null id is looked up as that literal text.
     */
    public boolean isNotificationAvailable(String NotificationId) {

        TAG = "isNotificationAvailable";
        Log.d(MODULE, TAG);

        Cursor crsr = null;
        SQLiteDatabase db = null;
        boolean bAvaialble = false;
        String selectQuery = "";
        try {

            selectQuery = "SELECT  * FROM Notification where NotificationId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // A writable handle is opened even though this method only reads.
            db = this.getWritableDatabase();

            crsr = db.rawQuery(selectQuery, new String[]{String.valueOf(NotificationId)});

            if (crsr.getCount() > 0)
                bAvaialble = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {

            // The cursor is closed before the database it came from.
            if (crsr != null)
                crsr.close();

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        return bAvaialble;
    }



    /**
     * Rows are found by the NotificationId parameter, while the NotificationId column is rewritten
     * from alertDetails, so the two may differ and the row's id changes. Returns the number of
     * rows changed: 0 when nothing matches, -1 after an exception.
     */
    public long updateNotificationDetail(String NotificationId, NotificationClass alertDetails) {

        TAG = "updateNotificationDetail";
        Log.d(MODULE, TAG);

        long j = -1;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("NotificationId", alertDetails.getNotificationId());
            contentValues.put("TaskId", alertDetails.getTaskId());
            contentValues.put("UserId", alertDetails.getUserId());
            contentValues.put("TaskTitle", alertDetails.getTaskTitle());
            contentValues.put("NotificationMessage", alertDetails.getNotificationMessage());
            contentValues.put("NotificationUserName", alertDetails.getNotificationUserName());
            contentValues.put("NotificationCreatedDate", alertDetails.getNotificationCreatedDate());
            // Takes the flag from the object instead of forcing "0", so a caller can set either
            // state here.
            contentValues.put("IsNotified", alertDetails.getIsNotified());

            j = db.update("Notification", contentValues, "NotificationId=?", new String[]{String.valueOf(NotificationId)});

            // The close runs only after a successful update.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return j;
    }



    /**
     * A null where clause updates every row in the table, whatever its current flag. With 5 stored
     * rows it returns 5, or -1 after an exception.
     */
    public long updateNotifiedAll() {

        TAG = "updateNotifiedAll";
        Log.d(MODULE, TAG);

        long j = -1;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();

            contentValues.put("IsNotified", "1");


            // The null arguments apply to the whole table; passing a clause here would limit which
            // rows are marked.
            j = db.update("Notification", contentValues, null, null);

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return j;
    }



    /**
     * Marks a single notification as notified. Returns 1 for one matching row, 0 when the id is
     * absent, and -1 on error.
     */
    public long updateNotified(String NotificationId) {

        TAG = "updateNotified";
        Log.d(MODULE, TAG);

        long j = -1;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();

            contentValues.put("IsNotified", "1");


            j = db.update("Notification", contentValues, "NotificationId=?", new String[]{String.valueOf(NotificationId)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return j;
    }


    /**
     * Returns the rows whose IsNotified equals 0, that is, those not yet marked by updateNotified
     * or updateNotifiedAll. The list is empty, never null, when there are no rows or an error
     * occurs.
     */
    public ArrayList<NotificationClass> getAlertNotifications() {

        TAG = "getAlertNotifications";
        Log.d(MODULE, TAG);

        Cursor crsr = null;
        SQLiteDatabase db = null;
        ArrayList<NotificationClass> notificationlist = new ArrayList<>();
        String selectQuery = "";
        try {

            selectQuery = "SELECT * FROM Notification where IsNotified = 0";


            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            crsr = db.rawQuery(selectQuery, null);

            // The getCount check skips the loop for an empty result; moveToFirst then places the
            // cursor on the first row for the do-while.
            if (crsr.getCount() > 0) {
                if (crsr.moveToFirst()) {
                    do {

                        // The "_Id" column is passed as the first constructor argument, which is
                        // named roomId here.
                        String roomId = crsr.getString(crsr.getColumnIndex("_Id"));
                        String notificationId = crsr.getString(crsr.getColumnIndex("NotificationId"));
                        String taskID = crsr.getString(crsr.getColumnIndex("TaskId"));
                        String userId = crsr.getString(crsr.getColumnIndex("UserId"));
                        String taskTitle = crsr.getString(crsr.getColumnIndex("TaskTitle"));
                        String notificationMessage = crsr.getString(crsr.getColumnIndex("NotificationMessage"));
                        String notificationUserName = crsr.getString(crsr.getColumnIndex("NotificationUserName"));
                        String notificationCreatedDate = crsr.getString(crsr.getColumnIndex("NotificationCreatedDate"));
                        String isNotified = crsr.getString(crsr.getColumnIndex("IsNotified"));

                        String recordId = crsr.getString(crsr.getColumnIndex("RecordId"));
                        String entityId = crsr.getString(crsr.getColumnIndex("EntityId"));
                        String historyWallId = crsr.getString(crsr.getColumnIndex("HistoryWallId"));



                        // The constructor takes its arguments in a different order from the column
                        // reads above (row id, TaskId, TaskTitle, NotificationId, message, user
                        // name, date, UserId, flag, RecordId, EntityId, HistoryWallId), so a new
                        // field must be added in the right position.
                        NotificationClass notificationObj = new NotificationClass(roomId,taskID,taskTitle,notificationId, notificationMessage,
                                notificationUserName, notificationCreatedDate,
                                userId, isNotified,recordId,entityId,historyWallId
                        );

                        notificationlist.add(notificationObj);



                    } while (crsr.moveToNext());
                }
            }

            // The cursor is closed here, only on the normal path.
            if (crsr != null)
                crsr.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {

            try {
                // A null db, left when getWritableDatabase failed, ends up in the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        return notificationlist;
    }


    /**
     * Same row-to-object mapping as getAlertNotifications, but without a filter, so both notified
     * and pending rows are returned.
     */
    public ArrayList<NotificationClass> getAllNotifications() {

        TAG = "getAlertNotifications";
        Log.d(MODULE, TAG);

        Cursor crsr = null;
        SQLiteDatabase db = null;
        ArrayList<NotificationClass> notificationlist = new ArrayList<>();
        String selectQuery = "";
        try {

            selectQuery = "SELECT * FROM Notification";


            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            crsr = db.rawQuery(selectQuery, null);

            if (crsr.getCount() > 0) {
                if (crsr.moveToFirst()) {
                    do {

                        String roomId = crsr.getString(crsr.getColumnIndex("_Id"));
                        String notificationId = crsr.getString(crsr.getColumnIndex("NotificationId"));
                        String taskID = crsr.getString(crsr.getColumnIndex("TaskId"));
                        String userId = crsr.getString(crsr.getColumnIndex("UserId"));
                        String taskTitle = crsr.getString(crsr.getColumnIndex("TaskTitle"));
                        String notificationMessage = crsr.getString(crsr.getColumnIndex("NotificationMessage"));
                        String notificationUserName = crsr.getString(crsr.getColumnIndex("NotificationUserName"));
                        String notificationCreatedDate = crsr.getString(crsr.getColumnIndex("NotificationCreatedDate"));
                        String isNotified = crsr.getString(crsr.getColumnIndex("IsNotified"));


                        String recordId = crsr.getString(crsr.getColumnIndex("RecordId"));
                        String entityId = crsr.getString(crsr.getColumnIndex("EntityId"));
                        String historyWallId = crsr.getString(crsr.getColumnIndex("HistoryWallId"));


                        NotificationClass notificationObj = new NotificationClass(roomId,taskID,taskTitle,notificationId, notificationMessage,
                                notificationUserName, notificationCreatedDate, userId,
                                isNotified,recordId,entityId,historyWallId);

                        notificationlist.add(notificationObj);

                    } while (crsr.moveToNext());
                }
            }

            if (crsr != null)
                crsr.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        return notificationlist;
    }


    /**
     * Returns the row with this NotificationId, or null when there is none or an error occurs. If
     * the id matches more than one row, the loop keeps overwriting the result, so the last row the
     * cursor visits is returned.
     */
    public NotificationClass getNotification(String NotificationId) {

        TAG = "getAlertNotifications";
        Log.d(MODULE, TAG);

        Cursor crsr = null;
        SQLiteDatabase db = null;
        NotificationClass notification = null;
        String selectQuery = "";
        try {

            selectQuery = "SELECT * FROM Notification where NotificationId = ?";


            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            crsr = db.rawQuery(selectQuery, new String[]{String.valueOf(NotificationId)});

            if (crsr.getCount() > 0) {
                if (crsr.moveToFirst()) {
                    do {

                        String roomId = crsr.getString(crsr.getColumnIndex("_Id"));
                        String notificationId = crsr.getString(crsr.getColumnIndex("NotificationId"));
                        String taskID = crsr.getString(crsr.getColumnIndex("TaskId"));
                        String userId = crsr.getString(crsr.getColumnIndex("UserId"));
                        String taskTitle = crsr.getString(crsr.getColumnIndex("TaskTitle"));
                        String notificationMessage = crsr.getString(crsr.getColumnIndex("NotificationMessage"));
                        String notificationUserName = crsr.getString(crsr.getColumnIndex("NotificationUserName"));
                        String notificationCreatedDate = crsr.getString(crsr.getColumnIndex("NotificationCreatedDate"));
                        String isNotified = crsr.getString(crsr.getColumnIndex("IsNotified"));

                        String recordId = crsr.getString(crsr.getColumnIndex("RecordId"));
                        String entityId = crsr.getString(crsr.getColumnIndex("EntityId"));
                        String historyWallId = crsr.getString(crsr.getColumnIndex("HistoryWallId"));

                        // Reassigned on every pass, so only the last matching row survives the
                        // loop.
                        notification = new NotificationClass(roomId,taskID,taskTitle,notificationId, notificationMessage,
                                notificationUserName, notificationCreatedDate, userId,
                                isNotified,recordId,entityId,historyWallId);


                    } while (crsr.moveToNext());
                }
            }

            if (crsr != null)
                crsr.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        // Null tells callers that nothing was found or that the read failed; the two cases are not
        // distinguished.
        return notification;
    }


}

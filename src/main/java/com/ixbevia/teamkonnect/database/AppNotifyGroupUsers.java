/*
 * Stores notify group memberships, each row linking a UserID to a NotifyGroupID, in the local
 * SQLite table NotifyGroupUsers. addNotifyUsersGroup_bulk builds one ContentValues per
 * NotifyGroupUsers, lowercasing the ID and user fields, then passes the array to bulkInsert.
 * bulkInsert upserts the rows by NotifyGroupUsersID in a single transaction.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.NotifyGroupUsers;

import java.util.ArrayList;

public class AppNotifyGroupUsers extends DatabaseHelper {

    /**
     * Module Class ID
     */
    public static final String MODULE = "AppNotifyGrpUserDetails";
    public static String TAG = "";

    public AppNotifyGroupUsers(Context context) {
        super(context);
    }

    /**
     * Add Notify Users Group List
     * @param notifyUsersGroup {@link ArrayList}
     */
    public void addNotifyUsersGroup_bulk(ArrayList<NotifyGroupUsers> notifyUsersGroup){
        TAG = "addNotifyUsersGroup_bulk";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        ContentValues[] cValue = new ContentValues[notifyUsersGroup.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < notifyUsersGroup.size(); i++) {
                ContentValues values = new ContentValues();
                // Lowercased because bulkInsert matches on the exact NotifyGroupUsersID string;
                // NotifyGroupID is lowercased the same way AppNotifyGroup stores it, so the two
                // tables hold equal strings. A null field throws NullPointerException, the catch
                // below logs it, and nothing is written.
                values.put("NotifyGroupUsersID", notifyUsersGroup.get(i).getNotifyGroupUsersID().toLowerCase());
                values.put("UserID", notifyUsersGroup.get(i).getUserID().toLowerCase());
                values.put("NotifyGroupID", notifyUsersGroup.get(i).getNotifyGroupID().toLowerCase());
                values.put("IsDeleted", AppUtils.parseBooleanString(notifyUsersGroup.get(i).getIsDeleted()));
                values.put("CreatedBy", notifyUsersGroup.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", notifyUsersGroup.get(i).getCreatedOn());
                values.put("ModifiedBy", notifyUsersGroup.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", notifyUsersGroup.get(i).getModifiedOn());
                values.put("IsUpdated", notifyUsersGroup.get(i).getIsUpdated());
                cValue[i] = values;
            }
            // bulkInsert opens its own writable handle; its count of inserted rows is not used
            // here.
            this.bulkInsert(cValue);

            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            Log.d(MODULE, TAG + timeTaken);
        } catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
            try {
                // db is still null if getWritableDatabase threw; the inner catch logs the
                // resulting exception.
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);
            }
        }
    }

    /**
     * Insert NotifyGroupUsers bulk values
     * @param values {@link ContentValues}
     * @return {@link Integer}
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int numInserted = 0;
        try {
            for (ContentValues cv : values) {
                // Each row is updated first by NotifyGroupUsersID and inserted only when no row
                // matched.
                int numRowsUpdated = db.update("NotifyGroupUsers", cv, "NotifyGroupUsersID=?", new String[]{cv.getAsString("NotifyGroupUsersID")});

                if (numRowsUpdated == 0) {
                    long rowId = db.insert("NotifyGroupUsers", null, cv);
                    if (rowId > 0) {
                        numInserted++;
                    }
                }
            }
            // Skipped after an SQLException, so endTransaction rolls back the whole batch.
            db.setTransactionSuccessful();
        } catch (SQLException except) {
            Log.w(TAG, except);
        } finally {
            db.endTransaction();
        }
        // Counts only new inserts, not updates; for example, three rows of which two already exist
        // return 1.
        return numInserted;
    }
}

/*
 * Keeps notify groups in the local SQLite table NotifyGroups and reads back the ones not flagged
 * as deleted. addNotifyUsersGroup_bulk turns each NotifyGroup into one ContentValues row,
 * lowercasing the ID, name and user fields, then hands the whole array to bulkInsert. bulkInsert
 * upserts the rows by NotifyGroupID inside a single transaction. getOfflineNotifyGroupByQuery maps
 * each row with IsDeleted = 0 to a CommonClass holding an id and a name. Both logging methods
 * overwrite the shared static TAG with their own name before they log.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.NotifyGroup;

import java.util.ArrayList;

public class AppNotifyGroup extends DatabaseHelper{

    /**
     * Module Class ID
     */
    public static final String MODULE = "AppNotifyGroup";
    /**
     * TAG is static, so every instance shares it; it holds the name of whichever method set it
     * last, and bulkInsert also uses it as its log tag.
     */
    public static String TAG = "";

    public AppNotifyGroup(Context context) {
        super(context);
    }

    /**
     * Add Notify Users Group List
     * @param notifyUsersGroup {@link ArrayList}
     */
    public void addNotifyUsersGroup_bulk(ArrayList<NotifyGroup> notifyUsersGroup){
        TAG = "addNotifyUsersGroup_bulk";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // Slot i of the array holds the row for list element i. An empty list gives an empty
        // array, so bulkInsert commits a transaction that writes no rows.
        ContentValues[] cValue = new ContentValues[notifyUsersGroup.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < notifyUsersGroup.size(); i++) {
                ContentValues values = new ContentValues();
                // The ID is lowercased because bulkInsert matches existing rows on the exact
                // NotifyGroupID string; for example "AB12" and "ab12" both become "ab12" and so
                // update one row. A null getter result throws NullPointerException, which the
                // catch below logs, and then nothing is written for the list.
                values.put("NotifyGroupID", notifyUsersGroup.get(i).getNotifyGroupID().toLowerCase());
                values.put("NotifyGroupName", notifyUsersGroup.get(i).getGroupName().toLowerCase());
                // The read query filters on IsDeleted = 0 against whatever value this conversion
                // stores.
                values.put("IsDeleted", AppUtils.parseBooleanString(notifyUsersGroup.get(i).getIsDeleted()));
                values.put("CreatedBy", notifyUsersGroup.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", notifyUsersGroup.get(i).getCreatedOn());
                values.put("ModifiedBy", notifyUsersGroup.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", notifyUsersGroup.get(i).getModifiedOn());
                values.put("IsUpdated", notifyUsersGroup.get(i).getIsUpdated());
                cValue[i] = values;
            }
            // bulkInsert opens its own writable handle; the handle opened above is only used for
            // the close in finally.
            this.bulkInsert(cValue);

            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            Log.d(MODULE, TAG + timeTaken);
        } catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
            try {
                // If getWritableDatabase threw, db is still null and this close throws, which the
                // inner catch logs.
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);
            }
        }
    }

    /**
     * Insert NotifyGroup bulk values
     * @param values {@link ContentValues}
     * @return {@link Integer}
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int numInserted = 0;
        try {
            for (ContentValues cv : values) {
                // Update comes first, keyed on NotifyGroupID; a count of zero means no row has
                // that ID, so the row is inserted. For example, with ids "a" (already stored) and
                // "b", "a" is updated, "b" is inserted, and the method returns 1.
                int numRowsUpdated = db.update("NotifyGroups", cv, "NotifyGroupID=?", new String[]{cv.getAsString("NotifyGroupID")});

                if (numRowsUpdated == 0) {
                    long rowId = db.insert("NotifyGroups", null, cv);
                    // insert returns -1 on failure, so only positive row ids count toward the
                    // result.
                    if (rowId > 0) {
                        numInserted++;
                    }
                }
            }
            // This is reached only if the loop finishes; after an SQLException it is skipped, and
            // endTransaction then rolls back every row in the batch.
            db.setTransactionSuccessful();
        } catch (SQLException except) {
            // Only SQLException is caught here; other exceptions propagate after the finally block
            // ends the transaction.
            Log.w(TAG, except);
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    /**
     * get Offline NotifyGroup By Query.
     * @return {@link ArrayList}
     */
    public ArrayList<CommonClass> getOfflineNotifyGroupByQuery() {
        TAG = "getOfflineNotifyGroupByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> notifyGroupsArrayList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT NotifyGroupID , NotifyGroupName FROM NotifyGroups where  IsDeleted = 0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            //Open Writable Database
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // An empty result, or a failed moveToFirst, leaves the list empty.
            if(cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CommonClass objCommon = new CommonClass();
                        int idNotifyGroupID = cursor.getColumnIndex("NotifyGroupID");
                        int idNotifyGroupName = cursor.getColumnIndex("NotifyGroupName");
                        objCommon.setObjectId(cursor.getString(idNotifyGroupID));
                        objCommon.setObjName(cursor.getString(idNotifyGroupName));
                        notifyGroupsArrayList.add(objCommon);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally{
            try {
                db.close();
            } catch (Exception et) {
                Log.e(MODULE, TAG + ", Exception Occurs " + et);
            }
        }
        // On an exception, this returns whatever rows were added before it, possibly none.
        return notifyGroupsArrayList;
    }

}

/*
 * Saves checklist assets to the ChecklistAsset table of the app's SQLite database and reads them
 * back as ChecklistAssets objects. There are two write paths. addChecklistAssets inserts each item
 * on its own. addChecklistAssets_bulk builds a ContentValues array and passes it to bulkInsert,
 * which updates rows by CLAssetID and inserts only where no row matched, all inside one
 * transaction. Before writing, CLAssetID, CreatedBy and ModifiedBy are lowercased, so a caller
 * looking up an asset by ID should pass it in lowercase.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistAssets;

import java.util.ArrayList;

public class AppChecklistAssetsHelper extends DatabaseHelper {
    /**
     * Log tag used by every message from this class.
     */
    public static final String MODULE = "AppChecklistAssets";
    /**
     * Static, so all instances share it. Each method sets it to its own name before logging, and
     * bulkInsert logs its warning under whatever value its caller left there.
     */
    public static String TAG = "";

    public AppChecklistAssetsHelper(Context context) {
        super(context);

    }

    /**
     * Adds the checklist assets, one insert per row.
     */
    public void addChecklistAssets(ArrayList<ChecklistAssets> checklistAssets) {
        TAG = "addChecklistAssets";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistAssets.size(); i++) {
                ContentValues values = new ContentValues();

                // A null ID, CreatedBy or ModifiedBy throws here and is caught below. No
                // transaction is open, so rows already inserted by earlier iterations stay in the
                // table.
                values.put("CLAssetID", checklistAssets.get(i).getCLAssetID().toLowerCase());
                values.put("CLAssetName", checklistAssets.get(i).getCLAssetName());
                values.put("CLAssetNo", checklistAssets.get(i).getCLAssetNo());
                values.put("CLAssetDescription", checklistAssets.get(i).getCLAssetDescription());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistAssets.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistAssets.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistAssets.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistAssets.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistAssets.get(i).getModifiedOn());

                // Inserting Row
                long id = db.insert("ChecklistAsset",             // table
                        null,       //nullColumnHack
                        values);    // key/value -> keys = column names/ values = column values
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null and this throws a
                // NullPointerException, which is caught and logged below.
                db.close();
            } catch (Exception e2) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e2);
            }
        }
    }

    /**
     * Converts every item to ContentValues before anything is written, so bulkInsert can apply the
     * whole batch in one transaction. The row count that bulkInsert returns is discarded.
     */
    public void addChecklistAssets_bulk(final ArrayList<ChecklistAssets> checklistAssets) {
        TAG = "addChecklistAssets_bulk:";
        Log.d(MODULE, TAG);
        long startedTime = System.currentTimeMillis();
        // Sized to the list. An empty list gives an empty array, and bulkInsert then commits an
        // empty transaction.
        ContentValues [] contentValues = new ContentValues[checklistAssets.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistAssets.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("CLAssetID", checklistAssets.get(i).getCLAssetID().toLowerCase());
                values.put("CLAssetName", checklistAssets.get(i).getCLAssetName());
                values.put("CLAssetNo", checklistAssets.get(i).getCLAssetNo());
                values.put("CLAssetDescription", checklistAssets.get(i).getCLAssetDescription());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistAssets.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistAssets.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistAssets.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistAssets.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistAssets.get(i).getModifiedOn());

                // Slot i holds list item i, so the batch keeps the list's order.
                contentValues[i] = values;

            }
            bulkInsert(contentValues);
            // Despite its name, this is the elapsed time in milliseconds. For example, a start at
            // 1000 and an end at 1250 logs 250.
            long endTime = System.currentTimeMillis() - startedTime;
            Log.d(MODULE, TAG + endTime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e2) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e2);
            }
        }
    }

    /**
     * Upserts each row, keyed on CLAssetID. The return value counts only new inserts, never
     * updates. For example, with 3 values of which 2 IDs already exist, it returns 1.
     */
    public int bulkInsert(ContentValues [] values) {
        int noOfRowsInserted = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // setTransactionSuccessful is reached only after the loop finishes. Any failure therefore
        // rolls back every row in the batch, not just the failing one.
        db.beginTransaction();
        try {
            final int numValues = values.length;
            for (int i = 0; i < numValues; i++) {
                // Update the existing row, or insert it if none matched.
                ContentValues contentValues = values[i];
                // Writes every column in the values, including CLAssetID itself with the same
                // value it is matched on.
                int updated = db.update("ChecklistAsset", contentValues, "CLAssetID=?", new String[]{contentValues.getAsString("CLAssetID")});
                if ( updated == 0  ) {
                    long newID = db.insert("ChecklistAsset", null, contentValues);
                    // insert returns -1 on failure, so a failed row is not counted.
                    if (newID > 0) {
                        noOfRowsInserted++;
                    }

                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            // The count is reset because endTransaction rolls back all writes. Exceptions other
            // than SQLException are not caught here; they still roll back through finally and then
            // reach the caller.
            noOfRowsInserted = 0;
            Log.w(TAG, ex);
        } finally {
            // The database is not closed here; the caller closes it.
            db.endTransaction();
        }
        return noOfRowsInserted;
    }

    //// returns the checklistAsset based on CLAssetID
    public ChecklistAssets getChecklistAssets(String CLAssetID){
        TAG = "getChecklistAssets";
        Log.d(MODULE, TAG);
        ChecklistAssets checklistAssets = new ChecklistAssets();
        try {

            String selectQuery = "SELECT  * FROM ChecklistAsset where CLAssetID = ?";
            Log.v(MODULE,TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null ID into the text "null", which only matches a row whose
            // ID is literally that text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CLAssetID)});

            if (cursor.getCount() > 0)  {
                if (cursor.moveToFirst()) {
                    // If several rows share the ID, each pass overwrites the fields, so the last
                    // row read wins.
                    do {
                        checklistAssets.setCLAssetID(cursor.getString(cursor.getColumnIndex("CLAssetID")));
                        checklistAssets.setCLAssetName(cursor.getString(cursor.getColumnIndex("CLAssetName")));
                        checklistAssets.setCLAssetNo(cursor.getString(cursor.getColumnIndex("CLAssetNo")));
                        checklistAssets.setCLAssetDescription(cursor.getString(cursor.getColumnIndex("CLAssetDescription")));
                        checklistAssets.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            try{
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return checklistAssets;
    }

    ///// returns the array list of checklistAssets;

    public ArrayList<ChecklistAssets> getChecklistAssetsList(){
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistAssets> checklistAssetsArrayList=null;
        SQLiteDatabase db = null;

        try {

            String selectQuery = "SELECT  * FROM ChecklistAsset";

            Log.v(MODULE,TAG + " selectQuery "+selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // The list is created only when at least one row exists. This is the source of the
            // null return for an empty table.
            if (cursor.getCount() > 0)  {
                checklistAssetsArrayList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistAssets checklistAssets = new ChecklistAssets();
                        checklistAssets.setCLAssetID(cursor.getString(cursor.getColumnIndex("CLAssetID")));
                        checklistAssets.setCLAssetName(cursor.getString(cursor.getColumnIndex("CLAssetName")));
                        checklistAssets.setCLAssetNo(cursor.getString(cursor.getColumnIndex("CLAssetNo")));
                        checklistAssets.setCLAssetDescription(cursor.getString(cursor.getColumnIndex("CLAssetDescription")));
                        checklistAssets.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));

                        // If an exception is thrown partway through, the rows added so far are
                        // still returned.
                        checklistAssetsArrayList.add(checklistAssets);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {

            try{
                // If the database never opened, db is null and the resulting NullPointerException
                // is caught below.
                db.close();
            }catch (Exception e2){
                Log.e(MODULE, TAG + ", Exception Occurs " + e2);
            }
        }

        return checklistAssetsArrayList;
    }

}

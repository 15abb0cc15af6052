/*
 * Stores and reads rows of the CheckListTaskCoreMultiple SQLite table through the database opened
 * by the DatabaseHelper superclass; each row holds a core value and description tied to a parent
 * CheckListTaskCoreID. Rows come in as lists of CheckListTaskCoreMultiple objects and are either
 * inserted one by one or turned into ContentValues and upserted in one transaction by bulkInsert.
 * Reads return one object, the whole table, the rows flagged IsUpdated = '1', or the values of one
 * parent joined into a string. updateSynchedChecklistTaskCoreMultiple then clears that flag on
 * rows that were sent. Most methods overwrite the shared static TAG on entry and close the
 * database they opened, while bulkInsert leaves closing to its caller.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;

import java.util.ArrayList;

public class AppChecklistCoreMultipleHelper extends DatabaseHelper {
    /**
     * Log tag that every method here except bulkInsert passes to Log.
     */
    public static final String MODULE = "AppChecklistCorevalues";
    /**
     * Static and shared by all instances: each method that sets it overwrites the last value, and
     * updateSynchedChecklistTaskCoreMultiple logs with whatever value an earlier call left.
     */
    public static String TAG = "";

    public AppChecklistCoreMultipleHelper(Context context) {
        super(context);
    }

    /**
     * Inserts each object as a new row with no transaction, so rows inserted before a failure stay
     * written. The key columns, CoreValue and CreatedBy are lowercased, so "ABC" is stored as
     * "abc". A null in any of those fields throws inside the try; the exception is logged and the
     * remaining rows are skipped.
     */
    public void addCheckListTaskCoreMultiple(ArrayList<CheckListTaskCoreMultiple> mScopeModuleFields){
        TAG = "addCheckListTaskCoreMultiple";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for(int i=0; i< mScopeModuleFields.size(); i++){
                ContentValues initialValues = new ContentValues();

                initialValues.put("CheckListTaskCoreMultipleID", mScopeModuleFields.get(i).getCheckListTaskCoreMultipleID().toLowerCase());
                initialValues.put("CheckListTaskCoreID", mScopeModuleFields.get(i).getCheckListTaskCoreID().toLowerCase());
                initialValues.put("CoreValue", mScopeModuleFields.get(i).getCoreValue().toLowerCase());
                initialValues.put("CoreValueDescription", mScopeModuleFields.get(i).getCoreValueDescription());
                initialValues.put("CreatedBy", mScopeModuleFields.get(i).getCreatedBy().toLowerCase());
                initialValues.put("CreatedOn", mScopeModuleFields.get(i).getCreatedOn());
                // The flag strings are stored in the form AppUtils.parseBooleanString returns, so
                // later queries can test IsUpdated = '1' and IsDeleted = 0.
                initialValues.put("IsDeleted", AppUtils.parseBooleanString(mScopeModuleFields.get(i).getIsDeleted()));
                initialValues.put("IsUpdated", AppUtils.parseBooleanString(mScopeModuleFields.get(i).getIsUpdated()));

                // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
                // a duplicate key here is skipped silently.
                db.insert("CheckListTaskCoreMultiple", null, initialValues);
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
     * Builds every ContentValues first and only then writes them, so an exception while reading
     * any object (for example a null ID) means nothing at all is written. The time from entry to
     * the end of bulkInsert is logged in milliseconds after TAG.
     */
    public void addCheckListTaskCoreMultiple_bulk(ArrayList<CheckListTaskCoreMultiple> mScopeModuleFields){
        TAG = "addCheckListTaskCoreMultiple_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long startTime = System.currentTimeMillis();
        ContentValues[] values = new ContentValues[mScopeModuleFields.size()];
        try {
            db = this.getWritableDatabase();
            for(int i=0; i< mScopeModuleFields.size(); i++){
                ContentValues initialValues = new ContentValues();

                // Lowercased exactly as in addCheckListTaskCoreMultiple, so bulkInsert's lookup by
                // CheckListTaskCoreMultipleID compares against keys stored the same way.
                initialValues.put("CheckListTaskCoreMultipleID", mScopeModuleFields.get(i).getCheckListTaskCoreMultipleID().toLowerCase());
                initialValues.put("CheckListTaskCoreID", mScopeModuleFields.get(i).getCheckListTaskCoreID().toLowerCase());
                initialValues.put("CoreValue", mScopeModuleFields.get(i).getCoreValue().toLowerCase());
                initialValues.put("CoreValueDescription", mScopeModuleFields.get(i).getCoreValueDescription());
                initialValues.put("CreatedBy", mScopeModuleFields.get(i).getCreatedBy().toLowerCase());
                initialValues.put("CreatedOn", mScopeModuleFields.get(i).getCreatedOn());
                initialValues.put("IsDeleted", AppUtils.parseBooleanString(mScopeModuleFields.get(i).getIsDeleted()));
                initialValues.put("IsUpdated", AppUtils.parseBooleanString(mScopeModuleFields.get(i).getIsUpdated()));

                values[i] = initialValues;
            }
            // bulkInsert obtains its own writable database from this helper and does not close it;
            // the finally block below does the closing.
            bulkInsert(values);
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            Log.d(MODULE, TAG + diff);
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
     * Upserts each row inside one transaction: it first tries an update keyed on
     * CheckListTaskCoreMultipleID and inserts only when no row changed. The returned count covers
     * inserts only. With three values where one key already exists, one row is updated, two are
     * inserted, and the method returns 2. A SQLException skips setTransactionSuccessful, so
     * endTransaction rolls back every row from this call and the count returned is whatever was
     * reached.
     */
    public int bulkInsert(ContentValues[] values) {
        int rowCount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // See if a record with this id already exists
                int updated = db.update("CheckListTaskCoreMultiple", value, "CheckListTaskCoreMultipleID=?",
                        new String[]{
                                value.getAsString("CheckListTaskCoreMultipleID")
                        });

                // An update count of zero means no row has this key yet; the update also rewrites
                // the key column with its own value.
                boolean success = (updated != 0);

                // Not there, insert
                if (!success) {
                    long result = db.insert("CheckListTaskCoreMultiple", null, value);
                    // insert returns the new row id, or -1 on failure, so only positive ids are
                    // counted.
                    if (result > 0) {
                        rowCount++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Logs under the current TAG value rather than MODULE.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return rowCount;
    }

    /**
     * Looks up one row by CheckListTaskCoreMultipleID using the argument, whatever its name. It
     * always returns an object: with no match every field stays at the default of a new instance,
     * and with several matches the loop overwrites the fields so the last row read wins.
     * String.valueOf turns a null argument into the text "null".
     */
    public CheckListTaskCoreMultiple getCheckListTaskCoreMultiple(String currentUserId){
        TAG = "getChecklistCoreValues";
        Log.d(MODULE, TAG);
        CheckListTaskCoreMultiple mScopeModuleFields = new CheckListTaskCoreMultiple();
        try {

            String selectQuery = "SELECT  * FROM CheckListTaskCoreMultiple where CheckListTaskCoreMultipleID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // This db is local to the try block, so it is closed only on the normal path below.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(currentUserId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        mScopeModuleFields.setCheckListTaskCoreMultipleID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreMultipleID")));
                        mScopeModuleFields.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        mScopeModuleFields.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        mScopeModuleFields.setCoreValueDescription(cursor.getString(cursor.getColumnIndex("CoreValueDescription")));
                        mScopeModuleFields.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        mScopeModuleFields.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        mScopeModuleFields.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        mScopeModuleFields.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null){
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return mScopeModuleFields;
    }

    /**
     * Reads every row of the table. It returns null, not an empty list, when the table is empty or
     * the query fails, so callers must check for null.
     */
    public ArrayList<CheckListTaskCoreMultiple> getCheckListTaskCoreMultipleList(){
        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListTaskCoreMultiple> mScopeModule = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM CheckListTaskCoreMultiple";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                mScopeModule = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        CheckListTaskCoreMultiple mScopeModuleFields = new CheckListTaskCoreMultiple();
                        mScopeModuleFields.setCheckListTaskCoreMultipleID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreMultipleID")));
                        mScopeModuleFields.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        mScopeModuleFields.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        mScopeModuleFields.setCoreValueDescription(cursor.getString(cursor.getColumnIndex("CoreValueDescription")));
                        mScopeModuleFields.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        mScopeModuleFields.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        mScopeModuleFields.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        mScopeModuleFields.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

                        mScopeModule.add(mScopeModuleFields);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null){
                cursor.close();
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
        // Non-null only when at least one row was read.
        return mScopeModule;
    }

    /**
     * Returns the rows marked IsUpdated = '1', meaning they are waiting to be sent. Unlike the
     * full list, this returns an empty list when nothing matches. IsDeleted and IsUpdated are not
     * copied into the objects.
     */
    public ArrayList<CheckListTaskCoreMultiple> getUpdatedChecklistTaskCoreMultipleList(){
        TAG = "getUpdatedChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListTaskCoreMultiple> mScopeModule = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // CreatedOn_FineDate takes 13 characters starting at the sixth (1-based) of CreatedOn,
            // treats them as milliseconds, divides by 1000 and formats the seconds as a UTC
            // datetime text. For example, if those characters are "1500000000123", the division
            // gives 1500000000 seconds. A NULL or empty CreatedOn gives ''.
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate FROM CheckListTaskCoreMultiple WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CheckListTaskCoreMultiple mScopeModuleFields = new CheckListTaskCoreMultiple();
                        mScopeModuleFields.setCheckListTaskCoreMultipleID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreMultipleID")));
                        mScopeModuleFields.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        mScopeModuleFields.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        mScopeModuleFields.setCoreValueDescription(cursor.getString(cursor.getColumnIndex("CoreValueDescription")));
                        mScopeModuleFields.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // CreatedOn gets the formatted text from the query, not the raw stored
                        // value.
                        mScopeModuleFields.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        mScopeModule.add(mScopeModuleFields);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor!= null){
                cursor.close();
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
        return mScopeModule;
    }

    /**
     * Sets IsUpdated to "0" for each given row so getUpdatedChecklistTaskCoreMultipleList no
     * longer returns it. Each row opens and closes the database on its own with no transaction, so
     * a failure on one row is logged and the rest still get cleared.
     */
    public void updateSynchedChecklistTaskCoreMultiple(ArrayList<CheckListTaskCoreMultiple> mInsertFields) {
        for (CheckListTaskCoreMultiple row : mInsertFields) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");
                db.update("CheckListTaskCoreMultiple", values, "CheckListTaskCoreMultipleID = ?",
                        new String[]{String.valueOf(row.getCheckListTaskCoreMultipleID())});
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
     * Deletes by the parent CheckListTaskCoreID, so every child row of that parent goes. It
     * returns the number of rows deleted, 0 when none match, or -1 when an exception was caught.
     */
    public long deleteCoreMultiple(String id){
        long result = -1;
        SQLiteDatabase db = null;
        TAG = "deleteCoreMultiple";
        try {

            db = this.getWritableDatabase();
            result = db.delete("CheckListTaskCoreMultiple", "CheckListTaskCoreID=?",
                    new String[]{String.valueOf(id)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Joins the CoreValue of every row that is not deleted under the given parent id into a
     * comma-separated string. The rows are read in SQLite's default order because the query has no
     * ORDER BY.
     */
    public String getChecklistFieldTypeMultipleId(String categoryId){
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        String resultValue = "";
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "select * from CheckListTaskCoreMultiple where CheckListTaskCoreID =  ? and IsDeleted =0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do{
                        String result = cursor.getString(cursor.getColumnIndex("CoreValue"));
                        // Each value is appended after a comma, so two rows "a" and "b" build
                        // ",a,b"; a NULL column is appended as the text "null".
                        resultValue = resultValue +","+result;
                    }while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            // The cursor is closed here even when reading failed, and a failed close of the
            // database is only logged.
            if(cursor!=null && cursor != null){
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Removes the single leading comma, turning ",a,b" into "a,b"; with no rows the result
        // stays "".
        if(!resultValue.equals("")){
            resultValue = resultValue.substring(1,resultValue.length());
        }
        return resultValue;
    }

    /**
     * Same query as getChecklistFieldTypeMultipleId, but joins CoreValueDescription with a comma
     * and a space, for display.
     */
    public String getChecklistFieldTypeMultipleValues(String categoryId){
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        String resultValue = "";
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "select * from CheckListTaskCoreMultiple where CheckListTaskCoreID =  ? and IsDeleted =0 ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do{
                        String result = cursor.getString(cursor.getColumnIndex("CoreValueDescription"));
                        // Two rows "x" and "y" build ", x, y".
                        resultValue = resultValue +", "+result;
                    }while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            if(cursor!=null && cursor != null){
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Removes the two-character leading ", ", turning ", x, y" into "x, y"; with no rows the
        // result stays "".
        if(resultValue.length() > 0){
            resultValue = resultValue.substring(2,resultValue.length());
        }
        return resultValue;
    }
}

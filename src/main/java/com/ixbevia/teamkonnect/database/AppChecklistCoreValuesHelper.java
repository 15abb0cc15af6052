/*
 * Stores and reads rows of the CheckListTaskCoreValues SQLite table through the DatabaseHelper it
 * extends, converting between ChecklistCoreValues objects and table rows. The insert paths
 * lowercase the ID and user columns and convert the IsDeleted and IsUpdated strings with
 * AppUtils.parseBooleanString before storing them. The bulk path first clears the related
 * multiple-value rows through AppChecklistCoreMultipleHelper, then upserts every row inside one
 * transaction. Rows flagged IsUpdated = '1' are read out with reformatted timestamps, and
 * updateSynchedChecklistCoreValues resets that flag, so a caller can fetch the flagged rows and
 * then clear them. Most methods open the writable database, do their work and close it, and they
 * log exceptions rather than rethrow them, so on failure callers get defaults such as an empty
 * object, null or an empty list, -1 or an empty string.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;

import java.util.ArrayList;

/***
 * Application data base file for CheckList Core values
 * */

public class AppChecklistCoreValuesHelper extends DatabaseHelper{
    /**
     * Fixed log tag, passed as the first argument of every Log call except the warning in
     * bulkInsert.
     */
    public static final String MODULE = "AppChecklistCorevalues";
    /**
     * Static and mutable, so every instance shares it and it holds the name of whichever method
     * set it last; updateSynchedChecklistCoreValues never sets it, so its log lines carry the
     * previous method's name.
     */
    public static String TAG = "";
    /**
     * Helper for the related multiple-value rows; only the bulk save uses it, to delete those rows
     * before each core value is rewritten.
     */
    AppChecklistCoreMultipleHelper obj_tmultiple=null;

    /**
     * Each instance builds its own multiple-values helper with the same context.
     */
    public AppChecklistCoreValuesHelper(Context context) {
        super(context);
        obj_tmultiple=new AppChecklistCoreMultipleHelper(context);
    }
    /***
     * Save list of CheckList Core values
     *
     */
    public void addChecklistTaskCoreValues(ArrayList<ChecklistCoreValues> listOfChecklistTaskCoreValues)
    {
        TAG = "addChecklistTaskCoreValues";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        try {
            // Each item is inserted separately with no transaction, so a failure partway through
            // leaves the earlier rows in the table; the catch logs the error and ends the loop.
            db = this.getWritableDatabase();
            //insert
            for (int i = 0;i< listOfChecklistTaskCoreValues.size();i++){

                ContentValues values = new ContentValues();
                // ID and user columns are stored lowercased; if a getter returns null, toLowerCase
                // throws and the loop ends through the catch.
                values.put("CheckListTaskCoreID", listOfChecklistTaskCoreValues.get(i).getCheckListTaskCoreID().toLowerCase());
                values.put("CheckListID", listOfChecklistTaskCoreValues.get(i).getCheckListID().toLowerCase());
                values.put("CheckListFieldID", listOfChecklistTaskCoreValues.get(i).getCheckListFieldID().toLowerCase());
                values.put("CoreValue", listOfChecklistTaskCoreValues.get(i).getCoreValue());
                values.put("TaskID", listOfChecklistTaskCoreValues.get(i).getTaskID().toLowerCase());
                // IsDeleted and IsUpdated arrive as strings and are converted by
                // AppUtils.parseBooleanString before they are stored.
                values.put("IsDeleted", AppUtils.parseBooleanString(listOfChecklistTaskCoreValues.get(i).getIsDeleted()));
                values.put("CreatedBy", listOfChecklistTaskCoreValues.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", listOfChecklistTaskCoreValues.get(i).getCreatedOn());
                values.put("ModifiedBy", listOfChecklistTaskCoreValues.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", listOfChecklistTaskCoreValues.get(i).getModifiedOn());
                values.put("IsUpdated", AppUtils.parseBooleanString(listOfChecklistTaskCoreValues.get(i).getIsUpdated()));
                values.put("FieldDataTypeID",listOfChecklistTaskCoreValues.get(i).getFieldDataTypeID());


                // Plain insert: unlike bulkInsert, this never updates an existing row with the
                // same core ID first.
                db.insert("CheckListTaskCoreValues", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is still null if getWritableDatabase threw, so this close can throw too; the
                // inner catch keeps that from escaping.
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
    }
    /***
     * Save list of CheckList Core values
     *
     */
    public void addChecklistTaskCoreValues_bulk(ArrayList<ChecklistCoreValues> listOfChecklistTaskCoreValues)
    {
        TAG = "addChecklistTaskCoreValues_bulk:";
        Log.d(MODULE, TAG);
        long current_time;
        long time_elapsed;
        SQLiteDatabase db = null;
        // Start time for the elapsed milliseconds logged after bulkInsert.
        current_time = System.currentTimeMillis();

        // Sized to the list so that array index i matches item i; an empty list gives a
        // zero-length array, and bulkInsert then changes nothing.
        ContentValues[] values_Array = new ContentValues[listOfChecklistTaskCoreValues.size()];


        try {
            db = this.getWritableDatabase();
            //insert
            for (int i = 0; i< listOfChecklistTaskCoreValues.size(); i++){

                ContentValues values = new ContentValues();
                values.put("CheckListTaskCoreID", listOfChecklistTaskCoreValues.get(i).getCheckListTaskCoreID().toLowerCase());
                values.put("CheckListID", listOfChecklistTaskCoreValues.get(i).getCheckListID().toLowerCase());
                values.put("CheckListFieldID", listOfChecklistTaskCoreValues.get(i).getCheckListFieldID().toLowerCase());
                values.put("CoreValue", listOfChecklistTaskCoreValues.get(i).getCoreValue());
                values.put("TaskID", listOfChecklistTaskCoreValues.get(i).getTaskID().toLowerCase());
                values.put("IsDeleted", AppUtils.parseBooleanString(listOfChecklistTaskCoreValues.get(i).getIsDeleted()));
                values.put("CreatedBy", listOfChecklistTaskCoreValues.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", listOfChecklistTaskCoreValues.get(i).getCreatedOn());
                values.put("ModifiedBy", listOfChecklistTaskCoreValues.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", listOfChecklistTaskCoreValues.get(i).getModifiedOn());
                values.put("IsUpdated", AppUtils.parseBooleanString(listOfChecklistTaskCoreValues.get(i).getIsUpdated()));
                values.put("FieldDataTypeID",listOfChecklistTaskCoreValues.get(i).getFieldDataTypeID());

                // Rows are only collected here and are written later by bulkInsert. The
                // deleteCoreMultiple call below runs for each item before anything is written, and
                // outside bulkInsert's transaction. If a later item throws, the earlier deletions
                // stay done while no core row is saved.
                values_Array[i] = values;

                //Delete the multiple values stored for this core value
                obj_tmultiple.deleteCoreMultiple(listOfChecklistTaskCoreValues.get(i).getCheckListTaskCoreID().toLowerCase());
            }

            // Upserts all collected rows in one transaction; the count of inserted rows it returns
            // is not used here.
            bulkInsert(values_Array);
            time_elapsed = System.currentTimeMillis() - current_time;
            Log.d(MODULE, TAG + time_elapsed);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
    }
    /**
     * Upserts each row keyed on CheckListTaskCoreID inside one transaction: it tries an update
     * first and inserts only when the update matched no row. The result counts inserts only, so
     * for three values of which two already exist it returns 1. An SQLException skips
     * setTransactionSuccessful, so endTransaction rolls back the whole batch, yet the count
     * reached before the failure is still returned.
     */
    public int bulkInsert(final ContentValues[] values)
    {
        int rowsAdded = 0;
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try
        {
            for (ContentValues value : values)
            {
                // update the existing row first; no row matched when zero rows are affected
                if((db.update("CheckListTaskCoreValues"   , value, "CheckListTaskCoreID" +"=?",
                        new String[]{value.getAsString("CheckListTaskCoreID")}) == 0)){
                    // row is not available in the DB, so insert it
                    if (db.insert("CheckListTaskCoreValues"  , null, value) > 0)
                    {
                        // The number of rows inserted in the database
                        rowsAdded++;
                    }


                }
            }
            // Reached only when every row went through; without this call endTransaction discards
            // the whole batch.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            Log.w(TAG, e);
        }


        finally
        {
            // Also runs for exceptions other than SQLException, which reach the caller after the
            // rollback.
            db.endTransaction();
        }
        return rowsAdded;
    }

    /***
     * Add checklist core values
     */
    public void addChecklistTaskCoreValue(ChecklistCoreValues values)
    {
        TAG = "addChecklistTaskCoreValues";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            // Same column mapping and lowercasing as the list insert, applied to one row with a
            // plain insert and no prior update.
            ContentValues contentValues = new ContentValues();
            contentValues.put("CheckListTaskCoreID", values.getCheckListTaskCoreID().toLowerCase());
            contentValues.put("CheckListID", values.getCheckListID().toLowerCase());
            contentValues.put("CheckListFieldID", values.getCheckListFieldID().toLowerCase());
            contentValues.put("CoreValue", values.getCoreValue());
            contentValues.put("TaskID", values.getTaskID().toLowerCase());
            contentValues.put("IsDeleted", AppUtils.parseBooleanString(values.getIsDeleted()));
            contentValues.put("CreatedBy", values.getCreatedBy().toLowerCase());
            contentValues.put("CreatedOn", values.getCreatedOn());
            contentValues.put("ModifiedBy", values.getModifiedBy().toLowerCase());
            contentValues.put("ModifiedOn", values.getModifiedOn());
            contentValues.put("IsUpdated", AppUtils.parseBooleanString(values.getIsUpdated()));
            contentValues.put("FieldDataTypeID",values.getFieldDataTypeID());

            db.insert("CheckListTaskCoreValues", null, contentValues);


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
    /***
     * Get the core values of checklist
     *
     * @param taskCoreValueID core id of fields
     * @return the core values
     */
    public ChecklistCoreValues getChecklistCoreValues(String taskCoreValueID) {

        TAG = "getChecklistCoreValues";
        Log.d(MODULE, TAG );

        // Returned even when nothing matches, so callers get an object with unset fields rather
        // than null.
        ChecklistCoreValues values = new ChecklistCoreValues();

        try{
            // The insert methods store this column lowercased, so the argument is compared against
            // lowercase IDs.
            String selectQuery = "SELECT  * FROM " + "CheckListTaskCoreValues" + " where " +
                    "CheckListTaskCoreID" + " = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskCoreValueID)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // If several rows match, each pass overwrites the same object, so the fields
                    // of the last row read win; IsUpdated is not read back.
                    do {
                        values.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        values.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        values.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        values.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        values.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        values.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        values.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        values.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        values.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        values.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        values.setFieldDataTypeID(cursor.getString(cursor.getColumnIndex("FieldDataTypeID")));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            try {
                // This close is inside the outer try, so it runs only when the query and the reads
                // succeeded.
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return values;
    }
    /****
     * This method is used to retrieve all checklist core values from database
     * ****/

    public ArrayList<ChecklistCoreValues> getChecklistCoreValuesList() {

        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG );
        SQLiteDatabase db = null;
        // Stays null unless the query returns at least one row, so an empty table or a failure
        // returns null; the updated-list method returns an empty list instead.
        ArrayList<ChecklistCoreValues> checklistCoreValuesList = null;

        try {
            String selectQuery = "SELECT  * FROM " + "CheckListTaskCoreValues" ;

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

           db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                checklistCoreValuesList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        // A new object for each row, so the list entries do not share state.
                        ChecklistCoreValues checklistCoreValues = new ChecklistCoreValues();

                        checklistCoreValues.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        checklistCoreValues.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistCoreValues.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        checklistCoreValues.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        checklistCoreValues.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        checklistCoreValues.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistCoreValues.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistCoreValues.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistCoreValues.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistCoreValues.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistCoreValues.setFieldDataTypeID(cursor.getString(cursor.getColumnIndex("FieldDataTypeID")));

                        checklistCoreValuesList.add(checklistCoreValues);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return checklistCoreValuesList;
    }

    /***
     * Get the list of updated Checklist values
     * @return a list of updated Checklist fields values.
     */
    public ArrayList<ChecklistCoreValues> getUpdatedChecklistCoreValuesList() {

        TAG = "getUpdatedChecklistCoreValuesList";
        Log.d(MODULE, TAG );
        SQLiteDatabase db = null;
        // Created up front, so no match or a failure returns an empty list, never null.
        ArrayList<ChecklistCoreValues> checklistCoreValuesList = new ArrayList<>();

        try {
            // The two computed columns turn the stored timestamps into SQLite datetime text:
            // substr takes 13 characters from the sixth onward, integer division by 1000 turns
            // milliseconds into whole seconds, and 'unixepoch' formats them as UTC 'YYYY-MM-DD
            // HH:MM:SS'. For example, 1234567890123 becomes 1234567890 seconds. A null or empty
            // timestamp gives an empty string, and only rows with IsUpdated equal to '1' are
            // selected.
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate " +
                    "FROM " + "CheckListTaskCoreValues" + " WHERE " +
                    "IsUpdated" + " =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistCoreValues checklistCoreValues = new ChecklistCoreValues();

                        checklistCoreValues.setCheckListTaskCoreID(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        checklistCoreValues.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistCoreValues.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        checklistCoreValues.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        checklistCoreValues.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        checklistCoreValues.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistCoreValues.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // CreatedOn and ModifiedOn are filled from the computed columns, so these
                        // objects carry formatted dates rather than the raw stored strings that
                        // getChecklistCoreValuesList returns.
                        checklistCoreValues.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        checklistCoreValues.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistCoreValues.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        checklistCoreValues.setFieldDataTypeID(cursor.getString(cursor.getColumnIndex("FieldDataTypeID")));

                        checklistCoreValuesList.add(checklistCoreValues);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return checklistCoreValuesList;
    }
    /**
     * Sets IsUpdated to '0' on each given row, matched by core ID, so those rows drop out of
     * getUpdatedChecklistCoreValuesList. Each item opens and closes the database on its own with
     * no shared transaction; a failing item is logged and the loop moves on to the next.
     */
    public void updateSynchedChecklistCoreValues(ArrayList<ChecklistCoreValues> checkListFields) {

        for(ChecklistCoreValues checkListField_obj: checkListFields){
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("IsUpdated", "0");

                // The ID is matched as given, with no lowercasing.
                db.update("CheckListTaskCoreValues", contentValues, "CheckListTaskCoreID" + " = ?", new String[]{String.valueOf(checkListField_obj.getCheckListTaskCoreID())});

                try {
                    db.close();
                }catch (Exception e){
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }
    /**
     * Looks up the core ID of a row for the given task and checklist field. Only rows with
     * IsDeleted equal to 0 count. When several rows match, the loop keeps the last one read; when
     * none match or the query fails, the empty string is returned.
     */
    public String getCoreFieldAvailableId(String taskId,String checkListFieldId) {
        TAG = "isUpdateTaskAvailable";
        Log.d(MODULE, TAG );
        String checklistTaskCoreId = "";

        Cursor cursor=null;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT  * FROM " + "CheckListTaskCoreValues" + " where " +
                    "TaskID" + " = ?" +
                    "  and " + "CheckListFieldID" + " = ? "
                    + "and " + " " + "IsDeleted" + " = 0";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // Both arguments pass through String.valueOf, so a null becomes the text "null" rather
            // than a null binding.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(checkListFieldId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        checklistTaskCoreId = cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID"));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // Closes the cursor when the failure came after the query had opened it.
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return checklistTaskCoreId;
    }
    /**
     * Rewrites only the CoreValue, ModifiedBy, ModifiedOn and IsUpdated columns of one row; taskId
     * is compared against CheckListTaskCoreID, not TaskID. Returns the number of rows changed, 0
     * when no row has that ID, or -1 if an exception occurred before the update returned.
     */
    public long UpdateCoreFieldDetail(String taskId, ChecklistCoreValues values) {
        TAG = "UpdateCoreFieldDetail";
        Log.d(MODULE, TAG );
        long rowvalue_cnt = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("CoreValue", values.getCoreValue());
            // Unlike the insert paths, ModifiedBy is not lowercased here, and IsUpdated below is
            // stored as the raw string without parseBooleanString.
            contentValues.put("ModifiedBy", values.getModifiedBy());
            contentValues.put("ModifiedOn", values.getModifiedOn());
            contentValues.put("IsUpdated", values.getIsUpdated());

            String selection = "CheckListTaskCoreID"+"=?";
            rowvalue_cnt = db.update("CheckListTaskCoreValues", contentValues, selection, new String[]{String.valueOf(taskId)});

            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowvalue_cnt;
    }
}

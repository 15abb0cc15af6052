/*
 * Stores and reads checklist field type records in the CheckListFieldType table of the app's
 * SQLite database. Lists of ChecklistFieldType objects are turned into ContentValues, either
 * inserted row by row or handed as an array to bulkInsert, which updates or inserts each row
 * inside one transaction. Both write paths lowercase the id and user columns, so lookups by
 * FieldTypeID are expected to use lowercase ids. The two read methods map every column back into
 * ChecklistFieldType as strings. Each public method except bulkInsert writes its own name into the
 * shared static TAG before logging.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;

import java.util.ArrayList;

public class AppChecklistFieldTypeHelper extends DatabaseHelper {
    public static final String MODULE = "AppChecklistFieldType";
    /**
     * Shared by all instances and overwritten at the start of most methods, so it holds the name
     * of whichever method ran last; bulkInsert uses it as its log tag without setting it.
     */
    public static String TAG = "";

    public AppChecklistFieldTypeHelper(Context context) {
        super(context);
    }

    /**
     * Plain inserts with no update step and no transaction: each row is committed on its own, and
     * an existing FieldTypeID is not updated here.
     */
    public void addChecklistType( ArrayList<ChecklistFieldType> checkListTypeFiled) {
        TAG = "addChecklistType";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null  ;
        try {

            db = this.getWritableDatabase();

            // If any element throws, for example a null id or user field reaching toLowerCase, the
            // catch ends the loop and rows already inserted stay in the table.
            for (int i = 0; i < checkListTypeFiled.size(); i++){
                ContentValues values = new ContentValues();
                // Ids are stored lowercased, so "AB12" and "ab12" end up as the same key, which is
                // the value bulkInsert later matches on.
                values.put("FieldTypeID", checkListTypeFiled.get(i).getFieldTypeID().toLowerCase());
                values.put("FieldTypeName", checkListTypeFiled.get(i).getFieldTypeName());
                values.put("SortOrder", checkListTypeFiled.get(i).getSortOrder());
                // IsDeleted arrives as a string and is converted through
                // AppUtils.parseBooleanString before storage; reads return it as a string again.
                values.put("IsDeleted", AppUtils.parseBooleanString(checkListTypeFiled.get(i).getIsDeleted()));
                values.put("CreatedBy", checkListTypeFiled.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checkListTypeFiled.get(i).getCreatedOn());
                values.put("ModifiedBy", checkListTypeFiled.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checkListTypeFiled.get(i).getModifiedOn());
                values.put("DataTypeID", checkListTypeFiled.get(i).getDataTypeID());

                db.insert("CheckListFieldType", null, values);
            }


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            // Closing is wrapped separately so a failure here is only logged.
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Same column mapping as addChecklistType, but all rows are built first and then written
     * through bulkInsert, so existing ids are updated instead of duplicated.
     */
    public void addChecklistFieldType_bulk(ArrayList<ChecklistFieldType> checkListTypeFiled) {
        TAG = "addChecklistFieldType_bulk:";
        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();
        // One slot per input element; every slot is filled before bulkInsert runs, unless an
        // exception skips the write entirely.
        ContentValues[] values = new ContentValues[checkListTypeFiled.size()];
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checkListTypeFiled.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("FieldTypeID", checkListTypeFiled.get(i).getFieldTypeID().toLowerCase());
                cv.put("FieldTypeName", checkListTypeFiled.get(i).getFieldTypeName());
                cv.put("SortOrder", checkListTypeFiled.get(i).getSortOrder());
                cv.put("IsDeleted", AppUtils.parseBooleanString(checkListTypeFiled.get(i).getIsDeleted()));
                cv.put("CreatedBy", checkListTypeFiled.get(i).getCreatedBy().toLowerCase());
                cv.put("CreatedOn", checkListTypeFiled.get(i).getCreatedOn());
                cv.put("ModifiedBy", checkListTypeFiled.get(i).getModifiedBy().toLowerCase());
                cv.put("ModifiedOn", checkListTypeFiled.get(i).getModifiedOn());
                cv.put("DataTypeID", checkListTypeFiled.get(i).getDataTypeID());
                values[i] = cv;
            }

           // The inserted-row count returned here is not used; only the elapsed time is logged.
           this.bulkInsert(values);

            long endTime = System.currentTimeMillis();
            // Elapsed wall-clock milliseconds covering both building the values and the
            // transaction, appended to the log tag.
            long result = endTime - startTime;


            Log.d(MODULE, TAG + result);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally {
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }


    // Updates rows with a matching FieldTypeID and inserts the rest; returns the number of inserted rows.
    public int bulkInsert(ContentValues[] checklistField) {
        int count = 0;

        SQLiteDatabase db =   this.getWritableDatabase();
        // All updates and inserts share this transaction, so they commit together or not at all.
        db.beginTransaction();

        try {
            int size = checklistField.length;
            for (int i = 0; i < size; i++) {
                ContentValues checklistValues = checklistField[i];
                // The update runs first, keyed on the already lowercased FieldTypeID; it returns
                // how many rows matched.
                int record = db.update("CheckListFieldType", checklistValues,
                        "FieldTypeID=?",
                        new String[]{checklistValues.getAsString("FieldTypeID")});

                // Insert only when no row had that id. Example: three values where one id already
                // exists gives one update and two inserts, and the method returns 2.
                if(record == 0){
                    long successId = db.insert("CheckListFieldType", null, checklistValues);
                    if(successId > 0){
                        count++;
                    }
                }

            }
            // Reached only when no SQLException was thrown; endTransaction then commits.
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            // A SQLException skips setTransactionSuccessful, so endTransaction rolls back every
            // row of the batch.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return count;
    }


    /**
     * Returns a new, empty ChecklistFieldType when no row matches or an exception occurs, never
     * null.
     */
    public ChecklistFieldType getChecklistFieldType(String fieldTypeId) {
        TAG = "getChecklistFieldType";
        Log.d(MODULE, TAG);

        ChecklistFieldType checklistFieldType = new ChecklistFieldType();

        try {

            String selectQuery = "SELECT  * FROM CheckListFieldType where FieldTypeID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The id is bound as a query argument; since stored ids are lowercase, callers should
            // pass the lowercase form.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fieldTypeId)});

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    // Every matching row is written into the same object, so with several rows the
                    // last one read wins.
                    do {
                        checklistFieldType.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));
                        checklistFieldType.setFieldTypeName(cursor.getString(cursor.getColumnIndex("FieldTypeName")));
                        checklistFieldType.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                        checklistFieldType.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistFieldType.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistFieldType.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistFieldType.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistFieldType.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistFieldType.setDataTypeID(cursor.getString(cursor.getColumnIndex("DataTypeID")));

                    } while (cursor.moveToNext());
                }

            }

            if (cursor != null) {
                cursor.close();
            }

            // The database is closed only on the success path; if the query throws, the outer
            // catch logs and the close is skipped.
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        }
        return checklistFieldType;
    }


    /**
     * Returns null when the table is empty or when an exception occurs before the list is created,
     * otherwise a list with one object per row in the order the query returns them.
     */
    public ArrayList<ChecklistFieldType> getChecklistFieldTypeList() {
        TAG = "getChecklistFieldTypeList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistFieldType> checklistFieldTypeArrayList = null;
        SQLiteDatabase db = null;

        try {

            String selectQuery = "SELECT  * FROM CheckListFieldType";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {

                // The list is created only once at least one row exists, which is why an empty
                // table yields null instead of an empty list.
                checklistFieldTypeArrayList = new ArrayList<ChecklistFieldType>();

                if (cursor.moveToFirst()) {
                    do {
                        ChecklistFieldType checklistFieldType = new ChecklistFieldType();
                        checklistFieldType.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));
                        checklistFieldType.setFieldTypeName(cursor.getString(cursor.getColumnIndex("FieldTypeName")));
                        checklistFieldType.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                        checklistFieldType.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistFieldType.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistFieldType.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistFieldType.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistFieldType.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistFieldType.setDataTypeID(cursor.getString(cursor.getColumnIndex("DataTypeID")));
                        checklistFieldTypeArrayList.add(checklistFieldType);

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
                db.close();
            }catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // If a failure occurs partway through the cursor loop, the partly filled list is still
        // returned.
        return checklistFieldTypeArrayList;
    }
}

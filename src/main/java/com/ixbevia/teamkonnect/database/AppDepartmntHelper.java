/*
 * Reads and writes rows of the department table through the database handle inherited from
 * DatabaseHelper. Three insert paths copy DepartmentClass fields into ContentValues under the same
 * nine column names that the read methods later pull back out as strings. Rows are written one at
 * a time, as a single object, or gathered into an array that bulkInsert writes inside one
 * transaction. Queries rebuild full DepartmentClass objects, reduce each row to an id and name
 * pair in a CommonClass, or only test whether an id exists. Most methods open the writable
 * database, then close it in a finally block, and log exceptions instead of throwing them, so
 * callers get null, false or nothing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.DepartmentClass;

import java.util.ArrayList;

/**
 * Each method works on the table named "department", whose column names appear only as string
 * literals here and must stay in step between the insert and read methods.
 */
public class AppDepartmntHelper extends DatabaseHelper{

    /**
     * Used as the Android log tag for all messages from this helper except the warning in
     * bulkInsert.
     */
    public static final String MODULE = "appDepartmntHelper";

    /**
     * Static and reassigned at the start of most methods, so its value is shared by every instance
     * and holds the name of whichever method ran last; bulkInsert logs under it without setting
     * it.
     */
    public static String TAG = "";

    public AppDepartmntHelper(Context context) {
        super(context);
    }

    // Inserting department details
    public void addDepartmnt(ArrayList<DepartmentClass> appDepartmntList) {

        TAG = "appDepartmntList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            // Each row below is inserted on its own with no surrounding transaction, so if a later
            // step throws, the rows inserted before it stay written.
            db = this.getWritableDatabase();

            // inserting department details with needed string one by one.
            for (int i = 0; i < appDepartmntList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("DepartmentID", appDepartmntList.get(i).getId());
                values.put("DepartmentName", appDepartmntList.get(i).getDeptName());
                values.put("CreatedBy", appDepartmntList.get(i).getCrtedBy());
                values.put("CreatedDate", appDepartmntList.get(i).getCrtedDate());
                values.put("ModifiedBy", appDepartmntList.get(i).getModiBy());
                values.put("ModifiedDate", appDepartmntList.get(i).getModiDate());
                values.put("DeletedBy", appDepartmntList.get(i).getDletedBy());
                values.put("DeletedDate", appDepartmntList.get(i).getDletedDate());
                values.put("DeletedFlag", appDepartmntList.get(i).getDletedFlag());
                // department details table insert row.
                db.insert("department", null, values);
            }
        } catch ( Exception e) {
            // A null list also ends up here, because size() throws after the database is already
            // open; the finally block still closes it.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase itself threw, db is still null and close() throws here; that
            // is caught and logged in turn.
            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        }
    }

    // Inserting department details
    public void addDepartmnt_bulk(ArrayList<DepartmentClass> appDepartmntList) {

        TAG = "addDepartmnt_bulk:";
        Log.d(MODULE, TAG);

        // Start time for the elapsed-milliseconds figure logged after the insert.
        final long startTime = System.currentTimeMillis();
        ContentValues[] valuesArray;
        valuesArray = new ContentValues[appDepartmntList.size()];

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            // collecting department details with needed string one by one.
            for (int i = 0; i < appDepartmntList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("DepartmentID", appDepartmntList.get(i).getId());
                values.put("DepartmentName", appDepartmntList.get(i).getDeptName());
                values.put("CreatedBy", appDepartmntList.get(i).getCrtedBy());
                values.put("CreatedDate", appDepartmntList.get(i).getCrtedDate());
                values.put("ModifiedBy", appDepartmntList.get(i).getModiBy());
                values.put("ModifiedDate", appDepartmntList.get(i).getModiDate());
                values.put("DeletedBy", appDepartmntList.get(i).getDletedBy());
                values.put("DeletedDate", appDepartmntList.get(i).getDletedDate());
                values.put("DeletedFlag", appDepartmntList.get(i).getDletedFlag());
                // row kept for the bulk insert below.
                valuesArray[i] = values;
            }

            // bulkInsert obtains its own writable handle and does not close it; the close in this
            // method's finally block ends the work.
            this.bulkInsert(valuesArray);

            // Despite the name, this is the elapsed time in milliseconds; for example 42 is logged
            // as "addDepartmnt_bulk:42".
            final long endTime = System.currentTimeMillis() - startTime;

            Log.d(MODULE, TAG + endTime);

        } catch ( Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        }

    }

    /**
     * Inserts every row inside one transaction and returns how many inserts reported a positive
     * row id. For example, three rows where one insert returns -1 give a count of 2. An empty
     * array commits an empty transaction and returns 0.
     */
    public int bulkInsert(ContentValues[] values) {
        int returnCount = 0;
        SQLiteDatabase db = null;

        // Taken outside the try, so a failure to open the database propagates to the caller
        // instead of being logged.
        db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            try {
                for (ContentValues value : values) {
                    long _id = db.insert("department", null, value);
                    // SQLiteDatabase.insert returns -1 when a row cannot be written rather than
                    // throwing, so a failed row is skipped in the count and the remaining rows
                    // still commit.
                    if (_id > 0) {
                        returnCount++;
                    }
                }
                // Marked successful only after the loop finishes; if a SQLException escapes a row,
                // this is skipped and endTransaction rolls back every row in the batch.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                // Logs under the shared TAG, which here holds whatever name the last caller set.
                Log.w(TAG, e);
            }

        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran, and always
            // runs so the transaction is never left open.
            db.endTransaction();
        }

        return returnCount;
    }

    // Inserting department details
    public void addDepartmnt(DepartmentClass appDepartmntList) {

        TAG = "appDepartmnt";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            // inserting department details with needed string one by one.

            ContentValues values = new ContentValues();
            values.put("DepartmentID", appDepartmntList.getId());
            values.put("DepartmentName", appDepartmntList.getDeptName());
            values.put("CreatedBy", appDepartmntList.getCrtedBy());
            values.put("CreatedDate", appDepartmntList.getCrtedDate());
            values.put("ModifiedBy", appDepartmntList.getModiBy());
            values.put("ModifiedDate", appDepartmntList.getModiDate());
            values.put("DeletedBy", appDepartmntList.getDletedBy());
            values.put("DeletedDate", appDepartmntList.getDletedDate());
            values.put("DeletedFlag", appDepartmntList.getDletedFlag());
            // department details table insert row.
            db.insert("department", null, values);

        } catch ( Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        }
    }

    // Getting single department
    public DepartmentClass getDepartment(String id) {

        TAG = "getDepartment";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        DepartmentClass appDepartmntListClass = null;

        try {
            // Select department by id
            String selectQuery = "SELECT  * FROM department where DepartmentID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf on a null id yields the text "null", so a null id searches for that
            // literal value and normally finds nothing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            // looping through all rows, the last one is kept
            if (cursor.getCount() > 0) {
                // When several rows share the same id, each pass overwrites the result, so the
                // last row the cursor returns is the one kept.
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a missing column and getString(-1) throws,
                        // which lands in the catch block below.
                        String value_DEPARTMENTID = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String value_DEPARTMENTNAME = cursor.getString(cursor.getColumnIndex("DepartmentName"));
                        String value_CREATEDBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String value_CREATEDDATE = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String value_MODIFIEDBY = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String value_MODIFIEDDATE = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String value_DELETEDBY = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String value_DELETEDDATE = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String value_DELETEDFLAG = cursor.getString(cursor.getColumnIndex("DeletedFlag"));


                        appDepartmntListClass = new DepartmentClass(value_DEPARTMENTID, value_DEPARTMENTNAME,
                                value_CREATEDBY, value_CREATEDDATE, value_MODIFIEDBY, value_MODIFIEDDATE,
                                value_DELETEDBY, value_DELETEDDATE, value_DELETEDFLAG);
                    } while (cursor.moveToNext());
                }
            }
        } catch ( Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // This early return skips the closing steps after the try block.
            return appDepartmntListClass;
        }
        // Cleanup runs only on the normal path, after the try block has completed without an
        // exception.
        try {
            if (cursor != null)
                cursor.close();

            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return appDepartmntListClass;
    }


    // Getting All department
    public ArrayList<DepartmentClass> getDeptmntList() {

        TAG = "getDeptmntList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Stays null unless the query returns at least one row, so an empty table gives null
        // rather than an empty list and callers must check for it.
        ArrayList<DepartmentClass> appDepartmntList = null;

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM department";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            DepartmentClass objDepartment;
            if (cursor.getCount() > 0) {
                appDepartmntList = new ArrayList<DepartmentClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String value_DEPARTMENTID = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String value_DEPARTMENTNAME = cursor.getString(cursor.getColumnIndex("DepartmentName"));
                        String value_CREATEDBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String value_CREATEDDATE = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String value_MODIFIEDBY = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String value_MODIFIEDDATE = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String value_DELETEDBY = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String value_DELETEDDATE = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String value_DELETEDFLAG = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

                        // Adding department to list
                        objDepartment = new DepartmentClass(value_DEPARTMENTID, value_DEPARTMENTNAME,
                                value_CREATEDBY, value_CREATEDDATE, value_MODIFIEDBY, value_MODIFIEDDATE,
                                value_DELETEDBY, value_DELETEDDATE, value_DELETEDFLAG);

                        appDepartmntList.add(objDepartment);
                    } while (cursor.moveToNext());
                }
            }
            // cursor is always non-null here, since rawQuery succeeded or the catch was taken; an
            // exception before this line leaves the cursor for the catch path.
            if (cursor != null)
                cursor.close();
        } catch ( Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        }
        // Also null when an exception occurred before the list was created; if it occurred
        // part-way through the loop, the rows read so far are returned.
        return appDepartmntList;
    }

    // Getting All department
    public ArrayList<CommonClass> getDeptmntListForSpinner() {

        TAG = "getDeptmntListForSpinner";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        // As in getDeptmntList, remains null for an empty table or an early exception.
        ArrayList<CommonClass> deptmnt_list = null;

        try {
            // Select All Query
            String selectQuery = "SELECT * FROM department";


            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            CommonClass objdeptmnt;
            if (cursor.getCount() > 0) {
                deptmnt_list = new ArrayList<CommonClass>();
                if (cursor.moveToFirst()) {
                    do {
                        String str_id = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String str_country = cursor.getString(cursor.getColumnIndex("DepartmentName"));
                        // Only the id and name columns are read; the audit and deletion columns
                        // are ignored.
                        objdeptmnt = new CommonClass(str_id, str_country);
                        // Adding department to list
                        deptmnt_list.add(objdeptmnt);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch ( Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        }
        return deptmnt_list;
    }

    // Check whether the department is available or not
    public boolean isDeptmntAvailable(String id) {

        TAG = "isCountryAvailable";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isAvailable = false;

        try {
            // Select department by id
            String selectQuery = "SELECT  * FROM department where DepartmentID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // The row count alone decides the answer; no column values are read.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
        } catch ( Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing the cursor here in finally releases it on both the success and the exception
            // paths.
            if (cursor != null)
                cursor.close();

            try {
                // Closing database connection
                db.close();
            } catch (Exception eClsDB) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClsDB);
            }
        }
        return isAvailable;
    }


}

/*
 * Stores and reads assignee user records in the local SQLite table assignto. It translates between
 * AssignToClass objects and rows of 17 columns keyed by UserID. Writes come as a single insert, a
 * per-item insert loop, an update by UserID, or a batch through bulkInsert, which updates each row
 * by UserID and inserts it when nothing matched, all in one transaction. Reads return full
 * AssignToClass objects, a presence check, or CommonClass pairs of UserID and a name for pick
 * lists. Most methods log exceptions rather than throwing, and all of them share the static TAG
 * for log text.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.AssignToClass;

import java.util.ArrayList;

public class AppAssignToHelper extends DatabaseHelper
{
    /**
     * Log tag used by every message here except the warning in bulkInsert, which logs under TAG
     * instead.
     */
    public static final String MODULE = "appAssignToHelper";
    /**
     * Static, so one value is shared by all instances; each method overwrites it on entry with its
     * own name, and that name is then prefixed to the method's log lines.
     */
    public static String TAG = "";
    public AppAssignToHelper(Context context)
    {
        super(context);
    }

    /**
     * Inserts one record as a new row. The row id returned by insert is dropped and any exception
     * is only logged, so callers get no signal of success or failure.
     */
    public void addAssignTo(AssignToClass obj)
    {
        TAG = "appAssignTo";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try
        {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", obj.getId());
            values.put("Title", obj.getTtl());
            values.put("FirstName", obj.getfName());
            values.put("Surname", obj.getSurName());
            // UserTypeID is stored lower-cased, so a type of "Manager" becomes "manager". A null
            // type throws here, before insert, so no row is written and the exception is logged.
            values.put("UserTypeID", obj.getuTypeId().toLowerCase());
            values.put("UserName", obj.getuName());
            values.put("EmailID", obj.getEmail());
            values.put("JobTitleID", obj.getJobTtlId());
            values.put("DepartmentID", obj.getDeptId());
            values.put("PhoneNo", obj.getPhoneno());
            values.put("CreatedDate", obj.getCrtdDate());
            values.put("CreatedBy", obj.getCrtBy());
            values.put("ModifiedDate", obj.getModiDate());
            values.put("ModifiedBy", obj.getModiBy());
            values.put("DeletedFlag", obj.getDelFlag());
            values.put("DeletedDate", obj.getDelDate());
            values.put("DeletedBy", obj.getDelBy());
            db.insert("assignto", null, values);
        }catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            // Runs whether or not the insert succeeded. If getWritableDatabase itself failed, db
            // is still null, and the exception from close is caught and logged by this inner
            // block.
            try
            {
                db.close(); // Closing database connection
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
    /**
     * updating a single AssignTo
     */
    public long updateAssignTo(String AssignToId,AssignToClass obj) {
        // Overwrites every column of the rows whose UserID equals AssignToId. It returns the count
        // of rows changed: 1 when one row matched, 0 when none matched, and -1 when an exception
        // occurred before the update ran.
        TAG = "updateAssignTo";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long row = -1;
        try
        {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", obj.getId());
            values.put("Title", obj.getTtl());
            values.put("FirstName", obj.getfName());
            values.put("Surname", obj.getSurName());
            values.put("UserTypeID", obj.getuTypeId().toLowerCase());
            values.put("UserName", obj.getuName());
            values.put("EmailID", obj.getEmail());
            values.put("JobTitleID", obj.getJobTtlId());
            values.put("DepartmentID", obj.getDeptId());
            values.put("PhoneNo", obj.getPhoneno());
            values.put("CreatedDate", obj.getCrtdDate());
            values.put("CreatedBy", obj.getCrtBy());
            values.put("ModifiedDate", obj.getModiDate());
            values.put("ModifiedBy", obj.getModiBy());
            values.put("DeletedFlag", obj.getDelFlag());
            values.put("DeletedDate", obj.getDelDate());
            values.put("DeletedBy", obj.getDelBy());
            // Because UserID is also in values, an obj whose getId differs from AssignToId moves
            // the matched row to the new id.
            row = db.update("assignto", values,
                    "UserID=?",
                    new String[] {AssignToId});
            try
            {
                db.close(); // Closing database connection
            } catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return row;
    }

    /**
     * Inserts each list item as its own row over one open connection but without a transaction. An
     * exception part-way, such as a null user type on the third item, leaves the first two rows
     * written and skips the rest. An empty list just opens and closes the database.
     */
    public void addAssignTo(ArrayList<AssignToClass> obj)
    {
        TAG = "appAssignToList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try
        {
            db = this.getWritableDatabase();

            for(int i =0;i<obj.size();i++)
            {
                ContentValues values = new ContentValues();
                values.put("UserID", obj.get(i).getId());
                values.put("Title", obj.get(i).getTtl());
                values.put("FirstName", obj.get(i).getfName());
                values.put("Surname", obj.get(i).getSurName());
                values.put("UserTypeID", obj.get(i).getuTypeId().toLowerCase());
                values.put("UserName", obj.get(i).getuName());
                values.put("EmailID", obj.get(i).getEmail());
                values.put("JobTitleID", obj.get(i).getJobTtlId());
                values.put("DepartmentID", obj.get(i).getDeptId());
                values.put("PhoneNo", obj.get(i).getPhoneno());
                values.put("CreatedDate", obj.get(i).getCrtdDate());
                values.put("CreatedBy", obj.get(i).getCrtBy());
                values.put("ModifiedDate", obj.get(i).getModiDate());
                values.put("ModifiedBy", obj.get(i).getModiBy());
                values.put("DeletedFlag", obj.get(i).getDelFlag());
                values.put("DeletedDate", obj.get(i).getDelDate());
                values.put("DeletedBy", obj.get(i).getDelBy());
                // A failed insert returns -1 rather than throwing, so one rejected item does not
                // stop the loop, and its result is ignored.
                db.insert("assignto", null, values);
            }

        }catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close(); // Closing database connection
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /*
   * Add Bulk database entry of Assign to
   * */
    public void addAssignTo_bulk(ArrayList<AssignToClass> obj)
    {

        // Builds one ContentValues per item with the same column mapping as the other writers. It
        // then hands the whole array to bulkInsert, so all rows are written as update-or-insert in
        // one transaction, and it logs the elapsed time.
        TAG="addAssignTo_bulk:";
        Log.d(MODULE, TAG);
        long timeStarted = System.currentTimeMillis();
        // The array is sized up front and filled completely before bulkInsert runs. An exception
        // while building, for example a null user type, aborts before any database write happens.
        ContentValues[] cv = new ContentValues[obj.size()];
        try
        {
            for(int i =0;i<obj.size();i++)
            {
                ContentValues values = new ContentValues();
                values.put("UserID", obj.get(i).getId());
                values.put("Title", obj.get(i).getTtl());
                values.put("FirstName", obj.get(i).getfName());
                values.put("Surname", obj.get(i).getSurName());
                values.put("UserTypeID", obj.get(i).getuTypeId().toLowerCase());
                values.put("UserName", obj.get(i).getuName());
                values.put("EmailID", obj.get(i).getEmail());
                values.put("JobTitleID", obj.get(i).getJobTtlId());
                values.put("DepartmentID", obj.get(i).getDeptId());
                values.put("PhoneNo", obj.get(i).getPhoneno());
                values.put("CreatedDate", obj.get(i).getCrtdDate());
                values.put("CreatedBy", obj.get(i).getCrtBy());
                values.put("ModifiedDate", obj.get(i).getModiDate());
                values.put("ModifiedBy", obj.get(i).getModiBy());
                values.put("DeletedFlag", obj.get(i).getDelFlag());
                values.put("DeletedDate", obj.get(i).getDelDate());
                values.put("DeletedBy", obj.get(i).getDelBy());
                cv[i] = values;
            }
            // The count of inserted rows returned by bulkInsert is not used here. Non-SQL
            // exceptions that bulkInsert lets through are caught below.
            bulkInsert(cv);

            // Elapsed time covers both building the values and the database work. It is logged as
            // TAG followed by the milliseconds, e.g. "addAssignTo_bulk:42".
            long time = System.currentTimeMillis() - timeStarted;
            Log.d(MODULE, TAG + time);
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }
    /**
     * Updates each row by UserID, inserting it when no row was updated.
     * Returns the number of inserted rows.
     */
    public int bulkInsert(ContentValues[] values) {
        // Only inserts are counted. With three values where one UserID already exists, update
        // returns 1 for that value and it is not counted; the other two get 0 from update, are
        // inserted, and numInserted ends at 2.
        int numInserted = 0;
        SQLiteDatabase db = getWritableDatabase();

        // All updates and inserts share one transaction, which commits only if
        // setTransactionSuccessful is reached. An exception from any step skips that call, so
        // endTransaction rolls back every row written in this batch.
        db.beginTransaction();
        try {
            for (ContentValues v: values) {
                // update returns the number of rows it changed, not a row id. Matching uses each
                // value's own UserID entry.
                long rowID = db.update("assignto", v,
                        "UserID=?",
                        new String[] {v.getAsString("UserID")});
                // The && short-circuit means insert runs only when update changed 0 rows. insert
                // returns the new row id, or -1 on failure, so only a successful insert is
                // counted.
                if (rowID == 0 && db.insert("assignto", null, v) > 0) {
                    numInserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch(SQLException err) {
            // Only SQLException is caught here; other exceptions pass through after the rollback
            // in finally. The tag is the shared TAG, so it holds whichever name the last method
            // set, e.g. "addAssignTo_bulk:" when called from there.
            Log.w(TAG, err);
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }
    /**
     * to get a single AssignTo from the database
     */
    public AssignToClass getAssignTo(String id)
    {
        // Looks up the row with the given UserID and returns it as an AssignToClass. It returns
        // null when no row matches or when anything throws.
        TAG = "getAssignTo";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        AssignToClass obj = null;
        Cursor cursor = null;
        try
        {
            String selectQuery = "SELECT  * FROM assignto where UserID = ?";

            Log.v(MODULE, TAG +" selectQuery " +selectQuery);
            db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", which is then matched literally
            // against UserID.
            cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(id)});
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    // The loop visits every matching row and rebuilds obj each time, so with
                    // duplicate UserIDs the last row returned by the cursor wins.
                    do
                    {
                        // Retrieve the query here
                        String userId = cursor.getString(cursor.getColumnIndex("UserID"));
                        String title = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String sName = cursor.getString(cursor.getColumnIndex("Surname"));
                        String uTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                        String uName = cursor.getString(cursor.getColumnIndex("UserName"));
                        String email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String jobTtlId =  cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String depId =  cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String phoneNo =  cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String CDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String CBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String MDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String MBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String DFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String DDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String DBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        obj = new AssignToClass(userId,title,fName,sName,uTypeId,uName,email,jobTtlId,depId,
                        phoneNo,CDate,CBy,MDate,MBy,DFlag,DDate,DBy);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
            try
            {
                db.close(); // Closing database connection
            } catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return obj;
    }
    /*
        * get All assign to list
        * */
    public ArrayList<AssignToClass> getAssignToList()
    {
        // Reads the whole table into AssignToClass objects in cursor order. It returns null, not
        // an empty list, when the table has no rows or the query throws.
        TAG = "getAssignToList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<AssignToClass> list = null;
        try
        {
            String selectQuery = "SELECT  * FROM assignto";
            Log.v(MODULE, TAG +" selectQuery " +selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            AssignToClass obj = null;
            if (cursor.getCount() > 0)
            {
                // The list is created only once at least one row exists, which is why an empty
                // table yields null.
                list = new ArrayList<AssignToClass>();
                if (cursor.moveToFirst())
                {
                    // looping through all rows and adding to list
                    do
                    {
                        // Retrieve the query here
                        String userId = cursor.getString(cursor.getColumnIndex("UserID"));
                        String title = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String sName = cursor.getString(cursor.getColumnIndex("Surname"));
                        String uTypeId = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                        String uName = cursor.getString(cursor.getColumnIndex("UserName"));
                        String email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String jobTtlId =  cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String depId =  cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String phoneNo =  cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String CDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String CBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String MDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String MBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String DFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String DDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String DBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        obj = new AssignToClass(userId,title,fName,sName,uTypeId,uName,email,jobTtlId,depId,
                                phoneNo,CDate,CBy,MDate,MBy,DFlag,DDate,DBy);
                        // adding to user list
                        list.add(obj);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try {
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return list;
    }

    /**
     * Get All Assign to and return as common class object list for spinner
     */
    public ArrayList<CommonClass> getAssignToListForSpinner()
    {
        // Builds UserID and UserName pairs from every row for a selection list, with the same
        // null-on-empty rule as getAssignToList. The other columns are fetched by the query but
        // not read.
        TAG = "getAssignToListForSpinner";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CommonClass> list = null;
        try
        {
            String selectQuery = "SELECT  * FROM assignto";
            Log.v(MODULE, TAG +" selectQuery " +selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            CommonClass obj = null;
            if (cursor.getCount() > 0)
            {
                list = new ArrayList<CommonClass>();
                if (cursor.moveToFirst())
                {
                    // looping through all rows and adding to list
                    do
                    {
                        // Retrieve the query here
                        String objectId = cursor.getString(cursor.getColumnIndex("UserID"));
                        String objName = cursor.getString(cursor.getColumnIndex("UserName"));
                        obj = new CommonClass(objectId,objName);
                        // adding to user list
                        list.add(obj);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try {
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return list;
    }
    /**
     * Reports whether at least one row has this UserID. false covers both no match and any
     * exception, so the caller cannot tell the two apart.
     */
    public boolean isAssignToAvailable(String id)
    {
        TAG = "isAssignToAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        boolean result = false;
        Cursor cursor = null;
        try
        {
            String selectQuery;
            selectQuery = "SELECT  * FROM assignto where UserID = ?";

            Log.v(MODULE, TAG +" selectQuery " +selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(id)});
            // Only the row count is used and no column is read, so any number of matches above
            // zero gives true.
            if(cursor.getCount() > 0 ){
                result = true;
            }
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            // Cursor and connection are both released in finally, so they are closed on the
            // failure path as well.
            if(cursor != null)
                cursor.close();
            try
            {
                db.close(); // Closing database connection
            } catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Runs the caller's SQL text as given and maps each result row to a CommonClass from the
     * columns UserID and Name, so the query must select or alias both. Unlike the other list
     * readers, it returns an empty list, never null, when nothing matches or on error.
     */
    public ArrayList<CommonClass> getOfflineAssignToListByQuery(String selectQuery)
    {
        TAG = "getOfflineAssignToListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CommonClass> list = new ArrayList<CommonClass>();
        try
        {
            Log.v(MODULE, TAG +" selectQuery " +selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // If reading fails part-way through the rows, for example because a column is missing,
            // the rows already added stay in the returned list.
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    // looping through all rows and adding to list
                    do
                    {
                        // Retrieve the query here
                        CommonClass cc = new CommonClass();
                        cc.setObjectId(cursor.getString(cursor.getColumnIndex("UserID")));
                        cc.setObjName(cursor.getString(cursor.getColumnIndex("Name")));
                        // adding to user list
                        list.add(cc);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
        } catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
        finally
        {
            try
            {
                db.close(); // Closing database connection
            } catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return list;
    }
}

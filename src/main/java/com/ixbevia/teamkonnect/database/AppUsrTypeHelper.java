/*
 * Stores and reads user-type rows (ID, name and a manage-projects flag) in the "usertype" table of
 * the app's SQLite database. Rows arrive as UserTypeClass objects and are written either one
 * insert at a time or through bulkInsert, which updates a row by ID and inserts it only when no
 * row matched. The lookups query by UserTypeID and either build a UserTypeClass or report whether
 * a match exists. Every method except bulkInsert first overwrites the shared static TAG, so log
 * lines carry the name of the most recently started method.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.UserTypeClass;

import java.util.ArrayList;

public class AppUsrTypeHelper extends DatabaseHelper
{
    /**
     * Shared by all instances and reassigned at the start of each public method except bulkInsert,
     * so its value reflects whichever method ran last.
     */
    public static String TAG = "";
    public static final String MODULE = "appUsrTypeHelper";

    public AppUsrTypeHelper(Context context)
    {
        super(context);
    }

    /**
     * Plain insert of one row; SQLiteDatabase.insert returns -1 instead of throwing on a
     * constraint conflict, and that result is discarded here, so a rejected row leaves no trace in
     * the log.
     */
    public void addUserType(UserTypeClass usrTypeCls)
    {
        TAG = "appUsrType";
        Log.d(MODULE, TAG);

        SQLiteDatabase appUsrTypeHelper = null;
        try
        {
            appUsrTypeHelper = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("UserTypeID", usrTypeCls.getUsrTypeId());
            values.put("UserTypeName", usrTypeCls.getUsrTypeNm());
            values.put("IsManageProjects", usrTypeCls.getIsMngePros());

            // Inserting Row
            appUsrTypeHelper.insert("usertype", null, values);
        }
        catch (Exception excp)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + excp);
        }
        finally
        {
            try
            {
                appUsrTypeHelper.close();
            }
            catch (Exception excp)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + excp);
            }
        }
    }

    /**
     * Inserts the list row by row on one open database without a transaction, so each insert
     * commits on its own and an exception mid-list keeps the rows already written.
     */
    public void addUserType(ArrayList<UserTypeClass> usrTypeList)
    {
        TAG = "appUsrTypeList";
        Log.d(MODULE, TAG);

        SQLiteDatabase appUsrTypeHelper = null;
        try
        {
            appUsrTypeHelper = this.getWritableDatabase();

            for (int i = 0; i < usrTypeList.size(); i++)
            {
                ContentValues ins_values = new ContentValues();

                ins_values.put("UserTypeID", usrTypeList.get(i).getUsrTypeId());
                ins_values.put("UserTypeName", usrTypeList.get(i).getUsrTypeNm());
                ins_values.put("IsManageProjects", usrTypeList.get(i).getIsMngePros());

                // Inserting Row
                appUsrTypeHelper.insert("usertype", null, ins_values);
            }
        }
        catch (Exception excp)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + excp);
        }
        finally
        {
            try
            {
                appUsrTypeHelper.close();
            }
            catch (Exception excp)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + excp);
            }
        }
    }

    /**
     * Converts the list into a ContentValues array and hands it to bulkInsert, so existing IDs are
     * updated and new ones inserted inside a single transaction, then logs the elapsed
     * milliseconds after TAG.
     */
    public void addUserType_bulk(ArrayList<UserTypeClass> usrTypeList)
    {
        TAG = "addUserType_bulk:";
        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();
        // Sized from the list so index i maps one-to-one to list element i; an empty list yields
        // an empty array and bulkInsert commits an empty transaction.
        ContentValues[] contentValues = new ContentValues[usrTypeList.size()];

        SQLiteDatabase appUsrTypeHelper = null;
        try
        {
            appUsrTypeHelper = this.getWritableDatabase();

            for (int i = 0; i < usrTypeList.size(); i++)
            {
                ContentValues ins_values = new ContentValues();

                ins_values.put("UserTypeID", usrTypeList.get(i).getUsrTypeId());
                ins_values.put("UserTypeName", usrTypeList.get(i).getUsrTypeNm());
                ins_values.put("IsManageProjects", usrTypeList.get(i).getIsMngePros());

                contentValues[i] = ins_values;
            }

            bulkInsert(contentValues);

            long endTime = System.currentTimeMillis();
            long difference_time = endTime - startTime;

            Log.d(MODULE, TAG + difference_time);
        }
        catch (Exception excp)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + excp);
        }
        finally
        {
            try
            {
                appUsrTypeHelper.close();
            }
            catch (Exception excp)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + excp);
            }
        }
    }

    /**
     * Returns only the number of newly inserted rows; updated rows are not counted. For example,
     * three values where two IDs already exist give two updates, one insert and a result of 1.
     */
    public int bulkInsert(ContentValues[] contentValues)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int iRowsInserted = 0;
        try
        {
            for (ContentValues cv : contentValues)
            {

                // The ID is read back as a string to bind the WHERE argument, so matching relies
                // on SQLite comparing that text with the stored UserTypeID.
                int affected = db.update("usertype", cv, "UserTypeID=?", new String[]{cv.getAsString("UserTypeID")});
                // Zero affected rows means no row with this ID exists yet, so the same values are
                // inserted as a new row.
                if (affected == 0)
                {
                    long id = db.insert("usertype", null, cv);
                    // insert returns -1 on failure, so only a positive row ID counts toward the
                    // result.
                    if (id > 0)
                    {
                        iRowsInserted++;
                    }
                }

            }
            // Skipped when an SQLException is thrown, so endTransaction then rolls back every
            // update and insert made in this call and the method returns the count reached before
            // the failure.
            db.setTransactionSuccessful();
        }
        catch (SQLException se)
        {
            // Uses TAG as the log tag, which holds whatever the last caller set.
            Log.w(TAG, se);
        }
        finally
        {
            db.endTransaction();
        }

        return iRowsInserted;
    }

    /**
     * Returns null when no row matches or when any exception occurs.
     */
    public UserTypeClass getUserType(String usrTypeID)
    {
        TAG = "getUserType";
        Log.d(MODULE, TAG);

        UserTypeClass usrTypeCls = null;
        String selectQuery = "SELECT  * FROM usertype where UserTypeID = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        Cursor c = null;
        SQLiteDatabase appUsrTypeHelper = null;

        try
        {
            appUsrTypeHelper = this.getWritableDatabase();
            // String.valueOf turns a null ID into the text "null", which is then bound as the
            // query argument.
            c = appUsrTypeHelper.rawQuery(selectQuery, new String[]{String.valueOf(usrTypeID)});

            if (c.getCount() > 0)
            {
                if (c.moveToFirst())
                {
                    // If several rows share the ID, each pass replaces usrTypeCls, so the last row
                    // read is the one returned.
                    do
                    {
                        String usrTpID = c.getString(c.getColumnIndex("UserTypeID"));
                        String usrTpNm = c.getString(c.getColumnIndex("UserTypeName"));
                        String isMngePros = c.getString(c.getColumnIndex("IsManageProjects"));

                        usrTypeCls = new UserTypeClass(usrTpID, usrTpNm, isMngePros);
                    }
                    while (c.moveToNext());
                }
            }

            if (c != null)
            {
                c.close();
            }

            try
            {
                appUsrTypeHelper.close();
            }
            catch (Exception excp)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + excp);
            }
        }
        catch (Exception excp)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + excp);
        }

        return usrTypeCls;
    }

    //check whether requested user type exist in usertype table or not
    public boolean isUsrTypeAvailable(String usrTypeID)
    {
        TAG = "isUsrTypeAvailable";
        Log.d(MODULE, TAG);

        Cursor c = null;
        SQLiteDatabase appUsrTypeHelper = null;
        boolean tblExst = false;
        int count = 0;

        String selectQuery = "SELECT  * FROM usertype where UserTypeID = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try
        {
            appUsrTypeHelper = this.getWritableDatabase();

            c = appUsrTypeHelper.rawQuery(selectQuery, new String[]{String.valueOf(usrTypeID)});
            count = c.getCount();

            // Any number of matching rows, one or more, counts as available.
            if (count > 0)
            {
                tblExst = true;
            }

        }
        catch (Exception excp)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + excp);
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }

            try
            {
                appUsrTypeHelper.close();
            }
            catch (Exception excp)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + excp);
            }
        }

        // Stays false when the query throws, so an error is reported the same way as a missing
        // user type.
        return tblExst;
    }
}

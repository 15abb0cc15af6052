/*
 * Stores, reads and deletes error report rows in the ErrorReport table of the SQLite database
 * opened through DatabaseHelper. addErrorReport copies each field of an ErrorReportClass into one
 * inserted row, getErrorReportList rebuilds one ErrorReportClass per row, and
 * removeTableRecordsUsingId deletes rows by _id. Each method opens its own database handle and
 * closes it before returning, and each logs exceptions instead of throwing them. Callers therefore
 * see a failure only as a row that was not stored, an empty or short list, or a count of -1.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.bugreport.ErrorReportClass;

import java.util.ArrayList;

public class AppErrorReportHelper extends DatabaseHelper
{
    public static final String MODULE ="AppErrorReportHelper";
    /**
     * Shared by all instances and rewritten at the start of every method, so it holds the name of
     * the last method entered and prefixes that method's log lines; overlapping calls on different
     * threads can log under each other's names.
     */
    public static String TAG = "";

    public AppErrorReportHelper(Context context) {
        super(context);
    }
    public void addErrorReport(ErrorReportClass errorReportClass)
    {
        TAG = "addErrorReport";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try
        {
            // If opening fails, db stays null, and the db.close() in finally throws a
            // NullPointerException that the inner catch only logs.
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // These column names must match the ErrorReport table and the names read back in
            // getErrorReportList, or the row cannot be stored or read as expected.
            values.put("DeviceBrandModel", errorReportClass.getDeviceBrandModel()); //Device brand and model information
            values.put("AndroidVersion", errorReportClass.getAndroidVersion()); //Android version information
            values.put("DeviceID", errorReportClass.getDeviceID()); //Device ID
            values.put("AppVersion", errorReportClass.getAppVersion()); //App version information
            values.put("SiteURL", errorReportClass.getSiteURL()); //Site url information
            values.put("LoggedinUsername", errorReportClass.getLoggedinUsername()); //Logged in username
            values.put("Enableautosync", errorReportClass.getEnableautosync()); // Enable autosync
            values.put("Autosyncinterval", errorReportClass.getAutosyncinterval()); // Autosync interval
            values.put("LastUpdatedDateTime", errorReportClass.getLastUpdatedDateTime()); //Last updated datetime information
            values.put("LastSyncDateTime", errorReportClass.getLastSyncDateTime()); //Last sync datetime information
            values.put("EnableNotification", errorReportClass.getEnableNotification()); //Enable notification
            values.put("NotificationSound", errorReportClass.getNotificationSound()); //Notification sound
            values.put("Checkfornotification", errorReportClass.getCheckfornotification()); //Check for notification
            values.put("AppStatus", errorReportClass.getAppStatus()); //App Status
            values.put("ErrorMsg", errorReportClass.getErrorMsg()); //Error Message
            values.put("UserMsg", errorReportClass.getUserMsg()); //User Message
            values.put("ErrorDateTime", errorReportClass.getErrorDateTime()); //Error DateTime
            values.put("SyncErrorURL", errorReportClass.getSyncErrorURL()); //Sync Error URL
            values.put("Scrn",errorReportClass.getScrn());
            values.put("Scrn1",errorReportClass.getScrn1());
            // The row id returned by insert, which is -1 when SQLite rejects the row, is not kept,
            // so the caller cannot tell whether the report was saved.
            db.insert("ErrorReport", null, values);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    public ArrayList<ErrorReportClass> getErrorReportList()
    {
        TAG = "getErrorReportList";
        Log.d(MODULE, TAG);
        ArrayList<ErrorReportClass> errReportList = new ArrayList<ErrorReportClass>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery = "SELECT  * FROM ErrorReport";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // An empty table skips the loop and returns an empty list.
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        // Every column is read as text, so a stored number such as an
                        // Autosyncinterval of 15 comes back as "15". A missing column gives index
                        // -1, getString then throws, and the catch below returns only the rows
                        // collected so far.
                        String id = cursor.getString(cursor.getColumnIndex("_id"));
                        String devicebrandmodel = cursor.getString(cursor.getColumnIndex("DeviceBrandModel"));
                        String androidversion = cursor.getString(cursor.getColumnIndex("AndroidVersion"));
                        String deviceid = cursor.getString(cursor.getColumnIndex("DeviceID"));
                        String appversion = cursor.getString(cursor.getColumnIndex("AppVersion"));
                        String siteurl = cursor.getString(cursor.getColumnIndex("SiteURL"));
                        String loggedinusername = cursor.getString(cursor.getColumnIndex("LoggedinUsername"));
                        String enableautosync = cursor.getString(cursor.getColumnIndex("Enableautosync"));
                        String autosyncinterval = cursor.getString(cursor.getColumnIndex("Autosyncinterval"));
                        String lastupdateddatetime = cursor.getString(cursor.getColumnIndex("LastUpdatedDateTime"));
                        String lastsyncdatetime = cursor.getString(cursor.getColumnIndex("LastSyncDateTime"));
                        String enableNotification = cursor.getString(cursor.getColumnIndex("EnableNotification"));
                        String notificationsound = cursor.getString(cursor.getColumnIndex("NotificationSound"));
                        String checkfornotification = cursor.getString(cursor.getColumnIndex("Checkfornotification"));
                        String appstatus = cursor.getString(cursor.getColumnIndex("AppStatus"));
                        String errormsg = cursor.getString(cursor.getColumnIndex("ErrorMsg"));
                        String usermsg = cursor.getString(cursor.getColumnIndex("UserMsg"));
                        String errordatetime = cursor.getString(cursor.getColumnIndex("ErrorDateTime"));
                        String syncerrorurl = cursor.getString(cursor.getColumnIndex("SyncErrorURL"));
                        String scrn = cursor.getString(cursor.getColumnIndex("Scrn"));
                        String scrn1 = cursor.getString(cursor.getColumnIndex("Scrn1"));
                        // Arguments are positional and must stay in the ErrorReportClass
                        // constructor's parameter order; swapping two String values would still
                        // compile but would put data in the wrong fields.
                        ErrorReportClass errorReportClass = new ErrorReportClass(id,
                                devicebrandmodel,
                                androidversion,
                                deviceid,
                                appversion ,
                                siteurl ,
                                loggedinusername ,
                                enableautosync,
                                autosyncinterval,
                                lastupdateddatetime,
                                lastsyncdatetime,
                                enableNotification,
                                notificationsound,
                                checkfornotification,
                                appstatus,
                                errormsg,
                                usermsg,
                                errordatetime,
                                syncerrorurl,
                                scrn,scrn1);
                        errReportList.add(errorReportClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                // Reached only when every row was read without an exception.
                cursor.close();
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Returned even after an exception, so it may hold only part of the table.
        return errReportList;
    }

    /**
     * Returns the number of deleted rows: 0 when no row has this _id, or -1 when an exception
     * occurs before delete returns.
     */
    public long removeTableRecordsUsingId(String deleteID)
    {
        TAG = "removeTableRecordsUsingId";
        Log.d(MODULE, TAG);
        long RowsDeleted = -1;
        try
        {
            // This string is only logged; the delete itself passes deleteID as a bound argument
            // instead of splicing it into SQL. For deleteID "7", the log shows _id='7' while
            // delete runs _id=? with "7".
            String selectQuery = "DELETE FROM ErrorReport where _id='" + deleteID + "'";
            Log.v(MODULE, TAG + " selectQuery removed " + selectQuery);
            // SQLiteOpenHelper normally hands back the same writable handle here, which is why
            // delete can succeed on a database opened this way.
            SQLiteDatabase db = this.getReadableDatabase();
            // String.valueOf turns a null deleteID into the text "null", so a null id matches no
            // numeric _id and the method returns 0 rather than throwing.
            RowsDeleted = db.delete("ErrorReport", "_id=?", new String[]{String.valueOf(deleteID)});
            try
            {
                // Closed inside the outer try, so an exception from delete skips this close.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return RowsDeleted;
    }
}

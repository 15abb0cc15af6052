/*
 * Stores and reads per-user app settings (user id, site URL, last sync time) in the "settings"
 * SQLite table through the connection inherited from DatabaseHelper. addSetting inserts one row
 * built from a SettingClass, and getSetting looks rows up by user id and rebuilds a SettingClass
 * from them. Both methods log exceptions rather than throw them, and close the database
 * afterwards.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.SettingClass;

public class AppSettingHelper extends DatabaseHelper {
    /**
     * Static and reassigned at the start of each method, so every instance shares it and log lines
     * carry the name of the method most recently entered.
     */
    public static String TAG = "";
    public static final String MODULE = "appSettingHelper";

    public AppSettingHelper(Context context) {
        super(context);
    }

    public void addSetting(SettingClass settingClass) {
        TAG = "appSetting";
        Log.d(MODULE, TAG);

        // 1. get reference to writable DB
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            // 2. create ContentValues to add key "column"/value
            ContentValues values = new ContentValues();
            values.put("UserID", settingClass.getUsrId());
            values.put("SiteURL", settingClass.getSiteUrl());
            values.put("LastSyncTime", settingClass.getLstSyncTime());
            // 3. insert
            db.insert("settings", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // 4. close
            try {
                // If getWritableDatabase threw, db is still null here; the resulting exception is
                // caught and logged by the handler below.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    public SettingClass getSetting(String userId) {
        TAG = "getSetting";
        Log.d(MODULE, TAG);

        SettingClass settingClasses = null;
        String selectQuery = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            selectQuery = "SELECT  * FROM settings where UserID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(userId)});

            // Each matching row replaces the previous result, so the last matching row is
            // returned; with no match the result stays null.
            if (c.getCount() > 0 && c.moveToFirst()) {
                boolean next;
                do {
                    String userIdCursor = c.getString(c.getColumnIndex("UserID"));
                    String siteUrl = c.getString(c.getColumnIndex("SiteURL"));
                    String lstSyncTime = c.getString(c.getColumnIndex("LastSyncTime"));

                    settingClasses = new SettingClass(userIdCursor, siteUrl, lstSyncTime);
                    next = c.moveToNext();
                } while (next);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // Returns null if the failure came before any row was read.
            return settingClasses;
        }
        try {
            if (c != null) {
                c.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return settingClasses;
    }
}

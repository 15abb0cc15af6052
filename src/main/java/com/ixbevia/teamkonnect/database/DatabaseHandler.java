/*
 * Opens the app's SQLite file TeamKonnect.sqlite at schema version 2 and offers table-wide
 * helpers: counting rows, deleting every row, reading the largest value of an id column and
 * closing the connection. Each helper gets its connection from the inherited getReadableDatabase,
 * which opens and caches one on first use. Table and column names are passed as raw strings and
 * concatenated into SQL, so they must be valid identifiers. Failures are logged rather than
 * thrown, and the method then returns 0. The static TAG holds the name of whichever method ran
 * last.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String MODULE="DatabaseHandler";
    public static String TAG = "";

    public DatabaseHandler(Context context) {
        // The file name and version 2 match DatabaseHelper, so both helpers open the same database
        // file.
        super(context, "TeamKonnect.sqlite", null, 2);
    }

    /**
     * Creates no tables, so a file newly made by this helper contains none.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * SQLiteOpenHelper calls this when the file's stored version is below 2. It drops these 25
     * tables and then calls the empty onCreate, so nothing here rebuilds them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS category");
        db.execSQL("DROP TABLE IF EXISTS company");
        db.execSQL("DROP TABLE IF EXISTS companycategory");
        db.execSQL("DROP TABLE IF EXISTS contact");
        db.execSQL("DROP TABLE IF EXISTS country");
        db.execSQL("DROP TABLE IF EXISTS county");
        db.execSQL("DROP TABLE IF EXISTS customertype");
        db.execSQL("DROP TABLE IF EXISTS department");
        db.execSQL("DROP TABLE IF EXISTS historywall");
        db.execSQL("DROP TABLE IF EXISTS jobtitle");
        db.execSQL("DROP TABLE IF EXISTS postcode");
        db.execSQL("DROP TABLE IF EXISTS settings");
        db.execSQL("DROP TABLE IF EXISTS task");
        db.execSQL("DROP TABLE IF EXISTS taskcategories");
        db.execSQL("DROP TABLE IF EXISTS taskcategory");
        db.execSQL("DROP TABLE IF EXISTS TaskPriority");
        db.execSQL("DROP TABLE IF EXISTS taskshares");
        db.execSQL("DROP TABLE IF EXISTS taskstatus");
        db.execSQL("DROP TABLE IF EXISTS tasktimesheet");
        db.execSQL("DROP TABLE IF EXISTS UpdateCompany");
        db.execSQL("DROP TABLE IF EXISTS updatecompanycategory");
        db.execSQL("DROP TABLE IF EXISTS updatecontact");
        db.execSQL("DROP TABLE IF EXISTS User");
        db.execSQL("DROP TABLE IF EXISTS usertype");
        db.execSQL("DROP TABLE IF EXISTS tmmenuitems");
        onCreate(db);
    }

    public SQLiteDatabase getSQLiteDatabase()
    {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        return sqLiteDatabase;
    }

    public int getRecordCount(String table_name) {
        TAG="getRecordCount";
        Log.d(MODULE,TAG);
        int icount = 0;
        try {
            // The count is the cursor's row count after every row is selected. A missing table
            // throws, and 0 is returned.
            String countQuery = "SELECT  * FROM " + table_name;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            icount = cursor.getCount();
            if (cursor != null) {
                cursor.close();
            }
            return icount;
        } catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }
        return icount;
    }

    public int removeTableRecords(String TABLE_NAME) {
        TAG="removeTableRecords";
        Log.d(MODULE,TAG);
        int v=0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // A null where clause deletes all rows, and the result is the number deleted. If the
            // delete throws, 0 is returned.
            v=db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        return v;
    }

    public int getLastCreatedId(String TABLE_NAME,String COLUMN_ID) {
        TAG="getLastCreatedId";
        Log.d(MODULE,TAG);
        int lastid=0;

        try
        {
            // Example: ids 3, 7 and 5 give 7. On an empty table max() is NULL, so the outer query
            // returns no row, moveToFirst is false and 0 comes back.
            String countQuery="select "+COLUMN_ID+" from "+TABLE_NAME+ " where "+COLUMN_ID+" = (select max("+
                    COLUMN_ID+") from "+TABLE_NAME+")";

            SQLiteDatabase db=this.getReadableDatabase();
            Cursor cursor=db.rawQuery(countQuery,null);

            if(cursor.moveToFirst())
            {
                lastid =cursor.getInt(0);
            }

            if(cursor !=null)
            {
                cursor.close();
            }

        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        return lastid;
    }

    public void closeDatabase() {
        TAG="closeDatabase";
        Log.d(MODULE,TAG);
        try {
            // getReadableDatabase returns the helper's cached connection and opens one if none is
            // open, so this call may open the file only to close it.
            SQLiteDatabase myDB =this.getReadableDatabase();
            if (myDB != null && myDB.isOpen()) {

                try {
                    myDB.close();
                } catch (Exception ex) {
                    Log.e(MODULE,TAG+", Exception Occurs "+ex);
                }
            }
        } catch (Exception ex) {
            Log.e(MODULE,TAG+", Exception Occurs "+ex);
        }
    }

}

/*
 * Opens the TeamKonnect.sqlite database at version 2 and offers generic table helpers that take
 * table and column names as strings. onCreate creates nothing, so the task tables exist only after
 * a caller runs createTable. onUpgrade drops five of those tables and calls the empty onCreate,
 * which means createTable must run again after an upgrade. The count, delete-all and max-value
 * helpers log and swallow exceptions and return 0. TAG is static and is shared by every method and
 * every instance.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * A base class for classes which contains the logic to manage the database
 * version and initial creation of the database
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String MODULE = "MySQLiteHelper";
    /**
     * Each method overwrites this static TAG before logging.
     */
    public static String TAG = "";

    /*************************
     * Task Table
     ******************************/
    protected static final String TABLE_TASK_MENU_ITEMS = "tmmenuitems";
    protected static final String TABLE_TASK_FILTER_TYPE = "tmfiltertype";
    protected static final String TABLE_TASK_SORTBY = "tmsortby";
    protected static final String TABLE_TASK_ORDERBY = "tmorderby";
    protected static final String TABLE_TASK_FILTERS = "TaskFilters";

    /**
     * blsortby is created by createTable with the task sort-by column names, but onUpgrade does
     * not drop it.
     */
    protected static final String TABLE_PROJ_SORTBY = "blsortby";


    /**
     * These constants are column names. The three SortOrder constants share the text "SortOrder",
     * and each is used in its own table.
     */
    protected static final String KEY_TASK_MENU_ID = "TaskMenuId";
    protected static final String KEY_TASK_MENU_NAME = "TaskMenuName";
    protected static final String KEY_TASK_MENU_SORTORDER = "TaskMenuSortOrder";

    protected static final String KEY_TASK_FILTER_ID = "FilterId";
    protected static final String KEY_TASK_FILTER_NAME = "FilterName";
    protected static final String KEY_TASK_FILTER_SORTORDER = "SortOrder";

    protected static final String KEY_TASK_SORTBY_ID = "SortById";
    protected static final String KEY_TASK_SORTBY_NAME = "SortByName";
    protected static final String KEY_TASK_SORTBY_SORTORDER = "SortOrder";

    protected static final String KEY_TASK_ORDERBY_ID = "OrderById";
    protected static final String KEY_TASK_ORDERBY_NAME = "OrderByName";
    protected static final String KEY_TASK_ORDERBY_SORTORDER = "SortOrder";

    protected static final String KEY_TASK_FILTERS_ID = "Id";
    protected static final String KEY_TASK_FILTERS_NAME = "Name";
    protected static final String KEY_TASK_FILTERS_SORTORDER = "SortOrder";
    protected static final String KEY_TASK_FILTERS_TYPE = "Type";

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "TeamKonnect.sqlite";

    /**
     * Initializes a newly created {@code SQLiteOpenHelper} object. The database
     * is not actually created or opened until one of
     * {@link #getWritableDatabase} or {@link #getReadableDatabase} is called.
     *
     * @param context to use to open or create the database
     */
    public MySQLiteHelper(Context context) {
        // The file is opened or created only on the first getWritableDatabase or
        // getReadableDatabase call. A stored version lower than 2 then runs onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty, so a fresh database file has no tables until createTable runs.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * The version arguments are ignored, and the same five tables are dropped for any upgrade.
     * Their rows are lost, and they come back empty only when createTable is called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_MENU_ITEMS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_FILTER_TYPE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_SORTBY);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_ORDERBY);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_FILTERS);

        // Create tables again
        onCreate(sqLiteDatabase);
    }

    /**
     * create table
     */
    public void createTable() {
        TAG = ("createTable");
        Log.d(MODULE, TAG);

        // This call is outside any try, so an open or SQL failure reaches the caller, unlike the
        // other methods. The handle is also left open.
        SQLiteDatabase db = this.getWritableDatabase();

        // The columns have no primary key, so nothing stops duplicate rows.
        String CREATE_TASK_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_TASK_MENU_ITEMS + "(" + KEY_TASK_MENU_ID + " int,"
                + KEY_TASK_MENU_NAME + " text,"
                + KEY_TASK_MENU_SORTORDER + " int)";
        db.execSQL(CREATE_TASK_MENU_ITEMS_TABLE);

        String CREATE_TASK_FILTER_TYPE_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_TASK_FILTER_TYPE + "(" + KEY_TASK_FILTER_ID + " int,"
                + KEY_TASK_FILTER_NAME + " text,"
                + KEY_TASK_FILTER_SORTORDER + " int)";
        db.execSQL(CREATE_TASK_FILTER_TYPE_TABLE);

        String CREATE_TASK_SORTBY_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_TASK_SORTBY + "(" + KEY_TASK_SORTBY_ID + " int,"
                + KEY_TASK_SORTBY_NAME + " text,"
                + KEY_TASK_SORTBY_SORTORDER + " int)";
        db.execSQL(CREATE_TASK_SORTBY_TABLE);

        String CREATE_TASK_ORDERBY_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_TASK_ORDERBY + "(" + KEY_TASK_ORDERBY_ID + " int,"
                + KEY_TASK_ORDERBY_NAME + " text,"
                + KEY_TASK_ORDERBY_SORTORDER + " int)";
        db.execSQL(CREATE_TASK_ORDERBY_TABLE);

        String CREATE_TASK_FILTERS_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_TASK_FILTERS + "(" + KEY_TASK_FILTERS_ID + " int,"
                + KEY_TASK_FILTERS_NAME + " text,"
                + KEY_TASK_FILTERS_SORTORDER + " int,"
                + KEY_TASK_FILTERS_TYPE + " int)";
        db.execSQL(CREATE_TASK_FILTERS_TABLE);


        // blsortby reuses the task sort-by column names. IF NOT EXISTS keeps any existing table
        // and its rows.
        String CREATE_PB_LITE_SORT_BY_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_PROJ_SORTBY + "(" + KEY_TASK_SORTBY_ID + " int,"
                + KEY_TASK_SORTBY_NAME + " text,"
                + KEY_TASK_SORTBY_SORTORDER + " int)";
        db.execSQL(CREATE_PB_LITE_SORT_BY_TABLE);

    }

    /**
     * get number of records
     */

    public int getRecordCount(String mTable) {
        TAG = ("getRecordCount");
        Log.d(MODULE, TAG);

        int count = 0;
        try {

            // The count is taken by loading every row and calling getCount, not COUNT(*). A
            // failure also yields 0, which looks the same as an empty table.
            String countQuery = "SELECT  * FROM " + mTable;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            count = cursor.getCount();
            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return count;
    }


    /**
     * Remove all rows from table
     */

    public int removeTableRecords(String mTable) {
        TAG = ("removeTableRecords");
        Log.d(MODULE, TAG);

        int mResult = 0;
        try {
            // A null where clause removes every row, and delete returns how many rows were
            // removed. The handle comes from getReadableDatabase and is not closed here.
            SQLiteDatabase db = this.getReadableDatabase();

            mResult = db.delete(mTable, null, null);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mResult;
    }


    public int getLastCreatedId(String ptabelName, String pfieldName) {
        TAG = ("getLastCreatedId");
        Log.d(MODULE, TAG);

        int mLastCreatedId = 0;

        try {
            // This selects the field where it equals its own maximum, which returns that maximum.
            // For example, values 3, 8 and 5 give 8. On an empty table max is NULL, no row
            // matches, and 0 is returned.
            String selectQuery = "select " + pfieldName + " from "
                    + ptabelName + " where " + pfieldName + " = (select max(" + pfieldName + ") from " + ptabelName + ")";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                mLastCreatedId = cursor.getInt(0);
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mLastCreatedId;
    }

    /**
     * This returns the helper's writable handle to callers who run their own statements.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return this.getWritableDatabase();
    }

    public void closeDatabase() {
        TAG = ("closeDatabase");
        Log.d(MODULE, TAG);

        try {
            // getReadableDatabase opens the database if it is closed, so calling this on a closed
            // helper opens it and then closes it.
            SQLiteDatabase db = this.getReadableDatabase();
            if (db != null) {
                if (db.isOpen()) {
                    // Closing database connection
                    try {
                        db.close();
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }
}

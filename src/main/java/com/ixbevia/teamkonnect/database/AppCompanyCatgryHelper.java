/*
 * Stores and reads company–category links in the companycategory table, where each row pairs a
 * CompanyID with a CategoryID, using the database handle from DatabaseHelper. Single adds first
 * check whether the pair already exists. Bulk adds turn the list into ContentValues and pass them
 * to bulkInsert, which updates or inserts each pair inside one transaction. Readers return
 * CompanyCategoryClass objects or null, and the existence checks return booleans. Update and
 * delete report affected row counts, and most methods catch and log their own exceptions, so
 * callers see null, false or -1 instead of a throw.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;

import java.util.ArrayList;

public class AppCompanyCatgryHelper extends DatabaseHelper {

    /**
     * Constant log tag that every message in this class is written under.
     */
    public static final String MODULE = "appCompanyCatgryHelper";
    /**
     * Each method overwrites this with its own name before logging, and because it is static every
     * instance shares the last value written.
     */
    public static String TAG = "";

    public AppCompanyCatgryHelper(Context context) {
        super(context);
    }

    /**
     * add Company Catgry
     */
    public void addCompanyCatgry(CompanyCategoryClass objComCatgry) {
        TAG = "appCompanyCatgry";
        Log.d(MODULE, TAG);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("CompanyID", objComCatgry.getCompId());
            values.put("CategoryID", objComCatgry.getCatgryId());

            // The row is inserted only when the exact CompanyID and CategoryID pair is absent, so
            // calling this twice with the same pair leaves a single row.
            boolean isCompanyCatgryAval = false;
            isCompanyCatgryAval = isCompCatgryAvailable(objComCatgry.getCompId(),objComCatgry.getCatgryId());
            if (!isCompanyCatgryAval) {
                db.insert("companycategory", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * add Company Catgry
     */
    public void addCompanyCatgry_bulk(ArrayList<CompanyCategoryClass> cmpArr) {
        TAG = "addCompanyCatgry_bulk";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // The array is sized to the list, so an empty list yields an empty array and bulkInsert
        // commits an empty transaction.
        ContentValues[] valuesArr = new ContentValues[cmpArr.size()];
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (int i = 0; i < cmpArr.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CompanyID", cmpArr.get(i).getCompId());
                values.put("CategoryID", cmpArr.get(i).getCatgryId());

                valuesArr[i] = values;
            }

            // The count of new rows returned by bulkInsert is ignored here; only the elapsed time
            // is logged.
            bulkInsert(valuesArr);

            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            // The elapsed milliseconds are appended directly to the method name with no separator.
            Log.d(MODULE, TAG + timeTaken);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Upserts each pair in one transaction: it tries an update on the matching pair first and
     * inserts only when no row matched, returning the number of inserted rows. For example, three
     * values where one pair already exists give one update and two inserts, so it returns 2.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int numInserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // The update writes the same two values back, so an existing pair is left as it
                // was and only blocks the insert.
                int rowID = db.update("companycategory", cv, "CompanyID=? AND CategoryID=?", new String[]{cv.getAsString("CompanyID"), cv.getAsString("CategoryID")});
                if (rowID == 0) {
                    long _id = db.insert("companycategory", null, cv);
                    // insert returns -1 on failure, so only rows that were actually created are
                    // counted.
                    if (_id > 0) {
                        numInserted++;
                    }
                }
            }
            // When a SQLException skips this line, endTransaction rolls back every row from this
            // call, while the count already reached is still returned.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            Log.w(TAG, ex);

        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    /**
     * getting all company categories
     */
    public ArrayList<CompanyCategoryClass> getCompCatgryList() {
        TAG = "getCompCatgryList";
        Log.d(MODULE, TAG);
        // Stays null when the table is empty or the query throws, so callers must test for null
        // rather than for an empty list.
        ArrayList<CompanyCategoryClass> catgryList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM companycategory";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                catgryList = new ArrayList<CompanyCategoryClass>();
                // looping through all rows and adding to list
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex("CompanyID"));
                        // Despite the variable name, this holds the CategoryID, which becomes the
                        // second constructor argument.
                        String name = c.getString(c.getColumnIndex("CategoryID"));
                        CompanyCategoryClass cmpCatgry = new CompanyCategoryClass(id, name);
                        catgryList.add(cmpCatgry);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return catgryList;
    }

    /**
     * getting a single company category
     */
    public CompanyCategoryClass getCompCatgry(String compId, String catgryId) {
        TAG = "getCompCatgryList";
        Log.d(MODULE, TAG);
        CompanyCategoryClass cmpCatgry = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM companycategory where "
                    + "CompanyID = ? and "
                    + "CategoryID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{compId, catgryId});
            // When several rows match, each loop pass replaces the object, so the last row read is
            // the one returned; no match returns null.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex("CompanyID"));
                        String name = c.getString(c.getColumnIndex("CategoryID"));
                        cmpCatgry = new CompanyCategoryClass(id, name);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return cmpCatgry;
    }


    /**
     * check if CompanyCatgry is already Available
     */
    public boolean isCompCatgryAvailable(String compID, String catgryId) {
        TAG = "isCompCatgryAvailable";
        Log.d(MODULE, TAG);
        boolean isAvailable = false;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM companycategory where "
                    + "CompanyID = ? and "
                    + "CategoryID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{compID, catgryId});
            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return isAvailable;
    }

    /**
     * check if CompanyCatgry is already Available
     */
    public boolean isCompCatgryAvailable(String compID) {
        TAG = "isCompCatgryAvailable";
        Log.d(MODULE, TAG);
        boolean isAvailable = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM companycategory where "
                    + "CompanyID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{compID});
            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isAvailable;
    }

    /**
     * updating the category rows of a company
     *
     * @param compId    - company whose rows are updated
     * @param objCmpCgy - new values
     * @return On Success Returns the number of rows updated else -1.
     */
    public long updateCompanyCatgry(String compId, CompanyCategoryClass objCmpCgy) {
        TAG = "updateCompanyCatgry";
        Log.d(MODULE, TAG);
        long rowsUpdated = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // CompanyID is taken from the object, not from compId, so a different ID moves the
            // row. For example, compId "5" with an object of ("7","2") turns row (5,2) into (7,2)
            // and returns 1.
            values.put("CompanyID", objCmpCgy.getCompId());
            values.put("CategoryID", objCmpCgy.getCatgryId());

            // Only the row of this company and category is rewritten; the company's other category
            // rows stay. When no row matches, the result is 0, not -1.
            rowsUpdated = db.update("companycategory", values, "CompanyID=? AND CategoryID=?", new String[]{compId, objCmpCgy.getCatgryId()});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowsUpdated;
    }

    /**
     * delete All Records using Id
     */
    public long removeTableRecordsUsingId(String compId) {
        TAG = "removeTableRecordsUsingId";
        Log.d(MODULE, TAG);
        long rowsDeleted = -1;
        try {
            // This string is only logged; the delete below binds compId as an argument instead of
            // using it.
            String deleteQuery = "DELETE FROM companycategory where " + "CompanyID" + "='" + compId + "'";
            Log.v(MODULE, TAG + " deleteQuery :: " + deleteQuery);
            SQLiteDatabase db = this.getReadableDatabase();
            // Returns the number of rows removed, which is 0 when the company has none, or -1 if
            // an exception occurs first.
            rowsDeleted = db.delete("companycategory", "CompanyID" + " = ?", new String[]{compId});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowsDeleted;
    }
}

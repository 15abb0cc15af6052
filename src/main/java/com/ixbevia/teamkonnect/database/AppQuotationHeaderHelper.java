/*
 * Reads and writes rows of the QuotationHeaders table (QuotationHeaderId, QuotationId,
 * QuotationHeaderName, SortOrder, DeletedFlag) through the database opened by the parent helper.
 * Write methods copy each QuotationHeadersClass into ContentValues with those five keys, and read
 * methods rebuild objects or id/name pairs from a cursor. The bulk path builds an array of values
 * and hands it to bulkInsert, which updates or inserts inside one transaction and leaves closing
 * the database to its caller. Other methods open the database themselves and close it before
 * returning, and all of them catch and log errors instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;

import java.util.ArrayList;

public class AppQuotationHeaderHelper extends DatabaseHelper {

    /**
     * Static and reassigned at the start of most methods, so its value is the name of whichever
     * method set it last; bulkInsert never sets it and logs under that leftover value, or the
     * empty string if nothing has run yet.
     */
    public static String TAG = "";
    public static final String MODULE = "appQuotationHeaderHelper";

    public AppQuotationHeaderHelper(final Context context) {
        super(context);
    }


    /**
     * Plain insert of one row; the result of insert is not checked, so a failed insert is not
     * reported to the caller.
     */
    public void addQuotationHeader(final QuotationHeadersClass quotationHeadersObj) {
        SQLiteDatabase db = null;
        TAG = "appQuotationHeader";
        Log.d(MODULE, TAG);
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("QuotationHeaderId", quotationHeadersObj.getQuotationHeaderId());
            values.put("QuotationId", quotationHeadersObj.getQuotationId());
            values.put("QuotationHeaderName", quotationHeadersObj.getQuotationHeaderName());
            values.put("SortOrder", quotationHeadersObj.getSortOrder());
            values.put("DeletedFlag", quotationHeadersObj.getDeletedFlag());
            db.insert("QuotationHeaders", null, values);
        } catch (final Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here, and the
                // NullPointerException from close is absorbed by the inner catch.
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts every header in one transaction via bulkInsert and logs the elapsed time in
     * milliseconds.
     */
    public void addQuotationHeader_bulk(ArrayList<QuotationHeadersClass> quotationHeadersObj) {
        SQLiteDatabase db = null;
        TAG = "addQuotationHeader_bulk:";

        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();
        // Sized before the try, so a null list throws out of this method instead of being logged;
        // an empty list gives a zero-length array and an empty transaction.
        ContentValues[] contentValueses = new ContentValues[quotationHeadersObj.size()];

        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < quotationHeadersObj.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("QuotationHeaderId", quotationHeadersObj.get(i).getQuotationHeaderId());
                values.put("QuotationId", quotationHeadersObj.get(i).getQuotationId());
                values.put("QuotationHeaderName", quotationHeadersObj.get(i).getQuotationHeaderName());
                values.put("SortOrder", quotationHeadersObj.get(i).getSortOrder());
                values.put("DeletedFlag", quotationHeadersObj.get(i).getDeletedFlag());
                contentValueses[i] = values;

            }
            // bulkInsert opens its own handle and ends its transaction before returning, so the
            // close in the finally block below runs after the commit or rollback.
            bulkInsert(contentValueses);
            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);

        } catch (final Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updates rows matching by QuotationHeaderId and inserts the rest; returns the number of inserted rows.
    public int bulkInsert(ContentValues[] contentValueses) {
        // The database is not closed here; addQuotationHeader_bulk closes it after this returns,
        // and any other caller has to do the same.
        SQLiteDatabase db = this.getWritableDatabase();
        int total = 0;
        // One transaction around the loop: unless setTransactionSuccessful is reached,
        // endTransaction rolls back every update and insert made in it.
        db.beginTransaction();
        try {
            for (ContentValues cv : contentValueses) {
                // An update that matches no existing QuotationHeaderId returns 0 and falls through
                // to an insert. For example, with ids A (already stored), B and C (new), A is
                // updated and B and C are inserted, so the method returns 2.
                if (0 == db.update("QuotationHeaders", cv, "QuotationHeaderId=?", new String[]{cv.getAsString("QuotationHeaderId")})) {
                    // insert returns the new row id, or -1 when it fails, so only successful
                    // inserts are counted; updated rows never add to total.
                    if (db.insert("QuotationHeaders", null, cv) > 0) {
                        total++;
                    }
                }

            }
            db.setTransactionSuccessful();
        } catch (SQLException localSQLException) {
            // A SQLException skips setTransactionSuccessful, so the whole batch is rolled back.
            // Other exception types still run endTransaction in finally and then reach the caller.
            Log.w(TAG, localSQLException);
        } finally {
            db.endTransaction();
        }
        return total;
    }

    /**
     * whereClause is not a SQL fragment but the QuotationHeaderId value bound to the placeholder.
     * Returns the number of rows changed, 0 when nothing matches, or -1 when an exception was
     * caught.
     */
    public long updateQuotationHeader(String whereClause, QuotationHeadersClass quotationHeadersObj) {
        TAG = "updateQuotationHeader";
        Log.d(MODULE, TAG);
        long row = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // All five columns are rewritten, including QuotationHeaderId itself, so the matched
            // row takes on the id carried by the object.
            values.put("QuotationHeaderId", quotationHeadersObj.getQuotationHeaderId());
            values.put("QuotationId", quotationHeadersObj.getQuotationId());
            values.put("QuotationHeaderName", quotationHeadersObj.getQuotationHeaderName());
            values.put("SortOrder", quotationHeadersObj.getSortOrder());
            values.put("DeletedFlag", quotationHeadersObj.getDeletedFlag());
            row = db.update("QuotationHeaders", values, "QuotationHeaderId=?", new String[]{whereClause});
            try {
                // The close sits inside the outer try, so it runs only when the update step did
                // not throw.
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (final Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return row;
    }

    /**
     * Inserts each header with its own insert call and no transaction; an exception stops the
     * loop, and rows inserted before it stay stored.
     */
    public void appQuotationHeader(final ArrayList<QuotationHeadersClass> quotationHeadersList) {
        SQLiteDatabase db = null;
        TAG = "appQuotationHeaderList";
        Log.d(MODULE, TAG);
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < quotationHeadersList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("QuotationHeaderId", quotationHeadersList.get(i).getQuotationHeaderId());
                values.put("QuotationId", quotationHeadersList.get(i).getQuotationId());
                values.put("QuotationHeaderName", quotationHeadersList.get(i).getQuotationHeaderName());
                values.put("SortOrder", quotationHeadersList.get(i).getSortOrder());
                values.put("DeletedFlag", quotationHeadersList.get(i).getDeletedFlag());
                db.insert("QuotationHeaders", null, values);
            }
        } catch (final Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    public QuotationHeadersClass getQuotationHeader(String quotationHeadersId) {
        SQLiteDatabase db = null;
        TAG = "getQuotationHeader";
        Log.d(MODULE, TAG);
        Cursor c = null;
        QuotationHeadersClass quotationHeadersObj = null;
        try {
            String selectQuery = "SELECT  * FROM QuotationHeaders where QuotationHeaderId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{quotationHeadersId});
            // Every matching row is read, but each pass overwrites quotationHeadersObj, so only
            // the last match is returned; null means no row had this id.
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    // getColumnIndex gives -1 for a column the query did not return, and getString
                    // then throws into the catch below.
                    String quotationHeadersIdDB = c.getString(c.getColumnIndex("QuotationHeaderId"));
                    String quotationIdDB = c.getString(c.getColumnIndex("QuotationId"));
                    String quotationHeaderNameDB = c.getString(c.getColumnIndex("QuotationHeaderName"));
                    String sortOrderDB = c.getString(c.getColumnIndex("SortOrder"));
                    String deletedFlagDB = c.getString(c.getColumnIndex("DeletedFlag"));
                    quotationHeadersObj = new QuotationHeadersClass(quotationHeadersIdDB, quotationIdDB, quotationHeaderNameDB, sortOrderDB, deletedFlagDB);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // The early return skips the close block that follows, which runs only when the read
            // succeeded.
            return quotationHeadersObj;
        }
        try {
            if (c != null) {
                c.close();
            }
            db.close();
        } catch (final Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return quotationHeadersObj;
    }

    public ArrayList<QuotationHeadersClass> getQuotationHeaderList() {
        SQLiteDatabase db = null;
        TAG = "getQuotationHeaderList";
        Log.d(MODULE, TAG);
        Cursor c = null;
        // Stays null unless the query finds at least one row, so callers get null, not an empty
        // list, for an empty table or a failed read.
        ArrayList<QuotationHeadersClass> appQuotationHeaderList = null;
        QuotationHeadersClass quotationHeadersObj = null;
        try {
            String selectQuery = "SELECT  * FROM QuotationHeaders";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                appQuotationHeaderList = new ArrayList<QuotationHeadersClass>();
                if (c.moveToFirst()) {
                    do {
                        String quotationHeadersIdDB = c.getString(c.getColumnIndex("QuotationHeaderId"));
                        String quotationIdDB = c.getString(c.getColumnIndex("QuotationId"));
                        String quotationHeaderNameDB = c.getString(c.getColumnIndex("QuotationHeaderName"));
                        String sortOrderDB = c.getString(c.getColumnIndex("SortOrder"));
                        String deletedFlagDB = c.getString(c.getColumnIndex("DeletedFlag"));
                        quotationHeadersObj = new QuotationHeadersClass(quotationHeadersIdDB, quotationIdDB, quotationHeaderNameDB, sortOrderDB, deletedFlagDB);
                        appQuotationHeaderList.add(quotationHeadersObj);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                // Closed only on the success path; an exception while reading leaves the cursor to
                // the catch branch, which does not close it.
                c.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return appQuotationHeaderList;
    }

    /**
     * Pairs each QuotationHeaderId with the QuotationHeaderName column for a spinner. Returns null when the
     * table is empty or the read fails.
     */
    public ArrayList<CommonClass> getQuotationHeaderListForSpinner() {
        SQLiteDatabase db = null;
        TAG = "getQuotationHeaderListForSpinner";
        Log.d(MODULE, TAG);
        Cursor c = null;
        ArrayList<CommonClass> commonsList = null;
        CommonClass commonClass;
        try {
            String selectQuery = "SELECT  * FROM QuotationHeaders";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                commonsList = new ArrayList<CommonClass>();
                if (c.moveToFirst()) {
                    do {
                        // The first constructor argument takes the id and the second the display
                        // name; the other columns are not read.
                        String objectId = c.getString(c.getColumnIndex("QuotationHeaderId"));
                        String ObjectName = c.getString(c.getColumnIndex("QuotationHeaderName"));

                        commonClass = new CommonClass(objectId, ObjectName);
                        commonsList.add(commonClass);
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
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return commonsList;
    }

    /**
     * Answers by counting the rows that match the id. A caught exception also leaves the result
     * false, so a failed query cannot be told apart from a missing row.
     */
    public boolean isQuotationHeadersAvailable(String quotationHeadersId) {
        SQLiteDatabase db = null;
        TAG = "isQuotationHeadersAvailable";
        Log.d(MODULE, TAG);
        Cursor c = null;
        boolean hasObject = false;
        try {
            String selectQuery = "SELECT  * FROM QuotationHeaders where QuotationHeaderId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{quotationHeadersId});
            int count = c.getCount();
            hasObject = (count > 0);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing the cursor before the database keeps the cursor from being used against a
            // closed handle.
            if (c != null)
                c.close();

            try {
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return hasObject;
    }


    /**
     * Runs the caller's SQL exactly as given, with no bind arguments, so the caller must build the
     * full statement. The result set must supply UserID and Name columns and need not come from
     * QuotationHeaders.
     */
    public ArrayList<CommonClass> getOfflineQuotationManagerListByQuery(String selectQuery) {
        TAG = "getOfflineQuotationManagerListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        // Created up front, so this method returns an empty list rather than null when nothing
        // matches. If reading fails partway through, it returns the rows added before the failure.
        ArrayList<CommonClass> assignedByList = new ArrayList<CommonClass>();
        CommonClass commonClassObj = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        commonClassObj = new CommonClass();
                        // Filled through setters on a no-argument CommonClass, unlike the
                        // two-argument constructor used for the spinner list above.
                        commonClassObj.setObjectId(cursor.getString(cursor.getColumnIndex("UserID")));
                        commonClassObj.setObjName(cursor.getString(cursor.getColumnIndex("Name")));
                        assignedByList.add(commonClassObj);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (final Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return assignedByList;
    }
}

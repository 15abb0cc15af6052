/*
 * Stores and reads company visit rows in the local SQLite table CompanyVisitDetails: arrival and
 * departure coordinates and times plus audit fields, looked up by CVTId. Rows go in through plain
 * inserts, or through the bulk path, which updates any row with the same CVTId and inserts the
 * rest inside one transaction. An upload cycle reads the rows flagged IsUpdated = 1 with
 * getCompanyvisitDetailsList, then passes that same list to
 * SetUpdateFinishedCompanyVisitDetailsData to clear the flag on just those rows. Most failures are
 * logged and swallowed, so callers get null, false, an empty list or -1 instead of an exception;
 * bulkInsert catches only SQLException.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;

import java.util.ArrayList;

/**
 * Gets getWritableDatabase from DatabaseHelper; most methods open the handle themselves and close
 * it before returning, while bulkInsert leaves closing to its caller.
 */
public class AppCompanyVisitDetailsHelper extends DatabaseHelper {
    /**
     * Fixed log tag for every message from this helper.
     */
    public static final String MODULE = "AppCompanyVisitDetailsHelper";

    public AppCompanyVisitDetailsHelper(Context context) {
        super(context);
    }
    /**
     * Static, so one value is shared by all instances; each method overwrites it on entry, so a
     * log line carries the label of the most recent call on any instance.
     */
    public static String TAG = "";

    /**
     * Inserts one row and reports nothing back; errors are only logged.
     */
    public void addCompanyVisitDetails(CompanyVisitDetailsClass mCompanyVisitDetailsClass) {
        TAG = "addCompanyVisitDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("CVTId", mCompanyVisitDetailsClass.getCVTId());
            values.put("CVId", mCompanyVisitDetailsClass.getCVId());
            values.put("ArrivalLatitude", mCompanyVisitDetailsClass.getArrivalLatitude());
            values.put("ArrivalLongitude", mCompanyVisitDetailsClass.getArrivalLongitude());
            values.put("SiteArrivalDate", mCompanyVisitDetailsClass.getSiteArrivalDate());
            values.put("LeftLatitude", mCompanyVisitDetailsClass.getLeftLatitude());
            values.put("LeftLongitude", mCompanyVisitDetailsClass.getLeftLongitude());
            values.put("SiteLeftDate", mCompanyVisitDetailsClass.getSiteLeftDate());
            values.put("CreatedDate", mCompanyVisitDetailsClass.getCreatedDate());
            values.put("CreatedBy", mCompanyVisitDetailsClass.getCreatedBy());
            values.put("ModifiedDate", mCompanyVisitDetailsClass.getModifiedDate());
            values.put("ModifiedBy", mCompanyVisitDetailsClass.getModifiedBy());
            // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected, and
            // that value is dropped here, so a rejected row leaves no trace besides the
            // framework's own log.
            db.insert("CompanyVisitDetails", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here, and the resulting exception
                // lands in the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Inserts each list entry as its own statement with no enclosing transaction, so a failure
     * partway keeps the earlier rows and skips the rest. Unlike the bulk path, a CVTId already
     * present is not updated. An empty list opens and closes the database without writing.
     */
    public void addCompanyVisitDetails(ArrayList<CompanyVisitDetailsClass> mCompanyVisitDetailsClass) {
        TAG = "addCompanyVisitDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            for (int i = 0; i < mCompanyVisitDetailsClass.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CVTId", mCompanyVisitDetailsClass.get(i).getCVTId());
                values.put("CVId", mCompanyVisitDetailsClass.get(i).getCVId());
                values.put("ArrivalLatitude", mCompanyVisitDetailsClass.get(i).getArrivalLatitude());
                values.put("ArrivalLongitude", mCompanyVisitDetailsClass.get(i).getArrivalLongitude());
                values.put("SiteArrivalDate", mCompanyVisitDetailsClass.get(i).getSiteArrivalDate());
                values.put("LeftLatitude", mCompanyVisitDetailsClass.get(i).getLeftLatitude());
                values.put("LeftLongitude", mCompanyVisitDetailsClass.get(i).getLeftLongitude());
                values.put("SiteLeftDate", mCompanyVisitDetailsClass.get(i).getSiteLeftDate());
                values.put("CreatedDate", mCompanyVisitDetailsClass.get(i).getCreatedDate());
                values.put("CreatedBy", mCompanyVisitDetailsClass.get(i).getCreatedBy());
                values.put("ModifiedDate", mCompanyVisitDetailsClass.get(i).getModifiedDate());
                values.put("ModifiedBy", mCompanyVisitDetailsClass.get(i).getModifiedBy());
                db.insert("CompanyVisitDetails", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Converts the list into one ContentValues per entry, in list order, and hands the array to
     * bulkInsert, which upserts by CVTId in a single transaction; a list of two entries gives an
     * array of length two.
     */
    public void addCompanyVisitDetails_bulk(ArrayList<CompanyVisitDetailsClass> mCompanyVisitDetailsClass) {
        TAG = "addCompanyVisitDetails_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // Sized from the list so the loop fills every slot before bulkInsert reads the array.
        ContentValues[] ctcArray1 = new ContentValues[mCompanyVisitDetailsClass.size()];
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            for (int i = 0; i < mCompanyVisitDetailsClass.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CVTId", mCompanyVisitDetailsClass.get(i).getCVTId());
                values.put("CVId", mCompanyVisitDetailsClass.get(i).getCVId());
                values.put("ArrivalLatitude", mCompanyVisitDetailsClass.get(i).getArrivalLatitude());
                values.put("ArrivalLongitude", mCompanyVisitDetailsClass.get(i).getArrivalLongitude());
                values.put("SiteArrivalDate", mCompanyVisitDetailsClass.get(i).getSiteArrivalDate());
                values.put("LeftLatitude", mCompanyVisitDetailsClass.get(i).getLeftLatitude());
                values.put("LeftLongitude", mCompanyVisitDetailsClass.get(i).getLeftLongitude());
                values.put("SiteLeftDate", mCompanyVisitDetailsClass.get(i).getSiteLeftDate());
                values.put("CreatedDate", mCompanyVisitDetailsClass.get(i).getCreatedDate());
                values.put("CreatedBy", mCompanyVisitDetailsClass.get(i).getCreatedBy());
                values.put("ModifiedDate", mCompanyVisitDetailsClass.get(i).getModifiedDate());
                values.put("ModifiedBy", mCompanyVisitDetailsClass.get(i).getModifiedBy());
                ctcArray1[i] = values;
            }

            // The count of inserted rows is discarded; any non-SQL exception bulkInsert lets
            // through is caught and logged below.
            bulkInsert(ctcArray1);
            long timeTaken = System.currentTimeMillis() - startTime;

            // Elapsed milliseconds are appended straight to the tag, giving a message such as
            // addCompanyVisitDetails_bulk:42.
            Log.d(MODULE, TAG + timeTaken);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns the number of rows newly inserted, not counting rows updated in place. With three
     * entries where only the first CVTId already exists, the first is updated and the other two
     * inserted, so it returns 2.
     */
    public int bulkInsert(ContentValues[] contentValuesArray) {
        SQLiteDatabase db = getWritableDatabase();
        // The transaction is committed only if the whole loop finishes and
        // setTransactionSuccessful runs; otherwise endTransaction rolls back every row of this
        // call.
        db.beginTransaction();
        int inserted = 0;
        try {
            // Update the row with the same CVTId, or insert it when none matched; only inserts are counted
            for (ContentValues cv : contentValuesArray) {
                if (db.update("CompanyVisitDetails", cv, "CVTId=?", new String[]{cv.getAsString("CVTId")}) == 0
                        && db.insert("CompanyVisitDetails", null, cv) > 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Uses the shared TAG as the log tag. The transaction is not marked successful on this
            // path, yet inserted keeps whatever it counted before the failure and is still
            // returned.
            Log.w(TAG, e);
        } finally {
            // Always runs, committing or rolling back; the database handle itself stays open for
            // the caller to close.
            db.endTransaction();
        }
        return inserted;
    }

    /**
     * Returns the row matching CVTId, or null when none matches. If several rows share the id,
     * each one is built in turn and the last read wins.
     */
    public CompanyVisitDetailsClass getCompanyvisitDetails(String CVTId) {
        TAG = "getCompanyvisitDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        CompanyVisitDetailsClass mCompanyVisitDetailsClass = null;
        try {
            String selectQuery = "SELECT  * FROM CompanyVisitDetails where CVTId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null id becomes the text "null" through String.valueOf, so it matches only a row
            // stored with that literal id.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CVTId)});
            // The getCount check skips the loop on an empty result; moveToFirst then positions the
            // cursor on the first match.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String CVTId_ = cursor.getString(cursor.getColumnIndex("CVTId"));
                    String CVId = cursor.getString(cursor.getColumnIndex("CVId"));
                    String ArrivalLatitude = cursor.getString(cursor.getColumnIndex("ArrivalLatitude"));
                    String ArrivalLongitude = cursor.getString(cursor.getColumnIndex("ArrivalLongitude"));
                    String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
                    String LeftLatitude = cursor.getString(cursor.getColumnIndex("LeftLatitude"));
                    String LeftLongitude = cursor.getString(cursor.getColumnIndex("LeftLongitude"));
                    String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
                    String CreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String ModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                    String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    mCompanyVisitDetailsClass = new CompanyVisitDetailsClass(CVTId_, CVId, ArrivalLatitude, ArrivalLongitude, SiteArrivalDate, LeftLatitude,
                            LeftLongitude, SiteLeftDate, CreatedDate, CreatedBy, ModifiedDate, ModifiedBy);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // Returns whatever was built before the failure, possibly null, without reaching the
            // closing block below.
            return mCompanyVisitDetailsClass;
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return mCompanyVisitDetailsClass;
    }

    /**
     * Returns the rows waiting for upload; the list is empty, never null, when nothing is pending
     * or the query fails.
     */
    public ArrayList<CompanyVisitDetailsClass> getCompanyvisitDetailsList() {
        TAG = "getCompanyvisitDetailsList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<CompanyVisitDetailsClass> mCompanyVisitDetailsClasslist = new ArrayList<>();
        try {
            // IsUpdated = 1 marks a row as pending; SetUpdateFinishedCompanyVisitDetailsData sets
            // it back to 0 after upload.
            String selectQuery = "SELECT  * FROM CompanyVisitDetails WHERE IsUpdated = 1";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String CVTId = cursor.getString(cursor.getColumnIndex("CVTId"));
                    String CVId = cursor.getString(cursor.getColumnIndex("CVId"));
                    String ArrivalLatitude = cursor.getString(cursor.getColumnIndex("ArrivalLatitude"));
                    String ArrivalLongitude = cursor.getString(cursor.getColumnIndex("ArrivalLongitude"));
                    String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
                    String LeftLatitude = cursor.getString(cursor.getColumnIndex("LeftLatitude"));
                    String LeftLongitude = cursor.getString(cursor.getColumnIndex("LeftLongitude"));
                    String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
                    String CreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                    String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                    String ModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                    String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                    CompanyVisitDetailsClass mCompanyVisitDetailsClass = new CompanyVisitDetailsClass(CVTId, CVId, ArrivalLatitude, ArrivalLongitude, SiteArrivalDate, LeftLatitude,
                            LeftLongitude, SiteLeftDate, CreatedDate, CreatedBy, ModifiedDate, ModifiedBy);
                    mCompanyVisitDetailsClasslist.add(mCompanyVisitDetailsClass);
                } while (cursor.moveToNext());
            }
            // Closed only on the success path, inside the try.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return mCompanyVisitDetailsClasslist;
    }

    /**
     * True when at least one row has this CVTId; false when none does or the query fails.
     */
    public boolean isCompanyVisitDetailAvailable(String CVTId) {
        TAG = "isCompanyVisitDetailAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int count = 0;
        boolean result = false;
        try {
            String selectQuery = "SELECT  * FROM CompanyVisitDetails where CVTId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CVTId)});
            // Every matching row is counted, but only whether the count exceeds zero matters.
            count = cursor.getCount();
            if (count > 0) {
                result = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return result;
    }

    /**
     * Clears IsUpdated on the uploaded rows only, those returned by getCompanyvisitDetailsList;
     * rows flagged between that read and this call stay pending.
     */
    public long SetUpdateFinishedCompanyVisitDetailsData(ArrayList<CompanyVisitDetailsClass> uploaded) {
        TAG = "SetUpdateFinishedCompanyVisitDetailsData";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        // Stays -1 when the database cannot be opened or an update throws, so callers can tell
        // failure apart from zero rows changed.
        long rowsAffected = -1;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("IsUpdated", 0);
            long changed = 0;
            // One update per uploaded entry; an id no longer in the table adds 0, and a duplicate
            // entry is counted each time it matches. For three entries of which one is gone, the
            // result is 2; an empty list returns 0.
            for (CompanyVisitDetailsClass row : uploaded)
                changed += db.update("CompanyVisitDetails", cv, "CVTId = ?", new String[]{row.getCVTId()});
            rowsAffected = changed;
            // The close sits inside the outer try, so it runs only when every update succeeded.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowsAffected;
    }
}

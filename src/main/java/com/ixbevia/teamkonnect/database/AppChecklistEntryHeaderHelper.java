/*
 * Stores and reads checklist entry header rows in the local SQLite table ChecklistEntryHeader
 * through the DatabaseHelper base class. Rows arrive either by plain insert, each flagged
 * IsUpdated "1", or by an upsert pass keyed on CheckListEntryHeaderID that runs in one
 * transaction; ids and user fields are lowercased on the way in. Reads return one header by id,
 * the non-deleted headers of one entry ordered by the joined ChecklistHeader's ROWNO, or every row
 * still flagged IsUpdated '1' with its dates rendered as text. After those pending rows are
 * handled, updateSynchedChecklistEntryHeader sets their flag to "0". Most methods log failures
 * instead of throwing, and all share the static TAG for log labels.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;

import java.util.ArrayList;

/**
 * Each public method obtains its own writable handle from the base class rather than keeping one
 * open between calls.
 */
public class AppChecklistEntryHeaderHelper extends DatabaseHelper {
    public static final String MODULE = "AppChecklistEntryHeader";
    /**
     * Static and mutable, so it is shared by every instance and holds the name of whichever method
     * last set it; bulkInsert and updateSynchedChecklistEntryHeader never set it and log under
     * that leftover value.
     */
    public static String TAG = "";

    public AppChecklistEntryHeaderHelper(Context context) {
        super(context);
    }

    /*Adding ChecklistEntryHeader start*/
    public void addChecklistEntryHeader(ArrayList<ChecklistEntryHeader> checklistEntryHeader) {
        TAG = "addChecklistEntryHeader";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // No transaction wraps this loop, so if a getter returns null the toLowerCase call
            // throws, the catch below logs it, and the rows inserted before that item stay in the
            // table.
            for (int i = 0; i < checklistEntryHeader.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CheckListEntryHeaderID", checklistEntryHeader.get(i).getCheckListEntryHeaderID().toLowerCase());
                values.put("CheckListEntryID", checklistEntryHeader.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListHeaderID", checklistEntryHeader.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListHeaderName", checklistEntryHeader.get(i).getCheckListHeaderName());
                values.put("CreatedBy", checklistEntryHeader.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistEntryHeader.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistEntryHeader.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistEntryHeader.get(i).getModifiedOn());
                values.put("IsDeleted", checklistEntryHeader.get(i).getIsDeleted());
                // Hard-coded "1" marks every row added here as pending, so
                // getChecklisEntryHeaderList will return it until
                // updateSynchedChecklistEntryHeader clears the flag.
                values.put("IsUpdated", "1");
                // The insert result is not checked; a row the database rejects gives -1 and the
                // loop moves on to the next item.
                db.insert("ChecklistEntryHeader", null, values);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here and the NullPointerException
                // is caught and logged by the inner catch.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /*Bulk Adding ChecklistEntryHeader start*/
    public void addChecklistEntryHeader_bulk(ArrayList<ChecklistEntryHeader> checklistEntryHeader) {
        TAG = "addChecklistEntryHeader_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long delete_Start = System.currentTimeMillis();
        ContentValues[] contentvalues;
        // Sized to the list, so an empty list yields an empty array and bulkInsert commits a
        // transaction that changes nothing.
        contentvalues = new ContentValues[checklistEntryHeader.size()];
        try {
            db = getWritableDatabase();
            for (int i = 0; i < checklistEntryHeader.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CheckListEntryHeaderID", checklistEntryHeader.get(i).getCheckListEntryHeaderID().toLowerCase());
                values.put("CheckListEntryID", checklistEntryHeader.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListHeaderID", checklistEntryHeader.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListHeaderName", checklistEntryHeader.get(i).getCheckListHeaderName());
                values.put("CreatedBy", checklistEntryHeader.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistEntryHeader.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistEntryHeader.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistEntryHeader.get(i).getModifiedOn());
                // Unlike the single-row method, both flags pass through
                // AppUtils.parseBooleanString and IsUpdated is taken from the object rather than
                // forced to "1".
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistEntryHeader.get(i).getIsDeleted()));
                values.put("IsUpdated", AppUtils.parseBooleanString(checklistEntryHeader.get(i).getIsUpdated()));
                contentvalues[i] = values;
            }
            // bulkInsert obtains its own handle through getWritableDatabase; SQLiteOpenHelper
            // returns the cached open database, so the close in the finally block below releases
            // the one both calls used.
            bulkInsert(contentvalues);
            // Time since the method started, in milliseconds, logged after the TAG text.
            long delete_DiffTime = System.currentTimeMillis() - delete_Start;
            Log.d(MODULE, TAG + delete_DiffTime);

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
    /*Bulk Adding ChecklistEntryHeader end*/

    /* Updates existing rows by id, inserts the rest; returns the number of inserted rows */
    public int bulkInsert(ContentValues[] contentvalues) {
        SQLiteDatabase db = this.getWritableDatabase();
        int insertCount = 0;
        db.beginTransaction();
        try {
            for (ContentValues cv : contentvalues) {
                // Matches on the already lowercased id; when at least one row changes, the row is
                // treated as updated and nothing is inserted, e.g. three values where one id
                // exists give one update and two inserts, and the method returns 2.
                if (0 < db.update("ChecklistEntryHeader", cv, "CheckListEntryHeaderID" + "=?", new String[]{cv.getAsString("CheckListEntryHeaderID")})) {
                } else {
                    // insert returns the new row id, or -1 on failure, so only positive results
                    // are counted.
                    long result = db.insert("ChecklistEntryHeader", null, cv);
                    if (0 < result) {
                        insertCount++;
                    }
                }
            }
            // Reached only when the whole loop completes; after a SQLException this is skipped and
            // endTransaction rolls back every update and insert of the batch.
            db.setTransactionSuccessful();
        } catch (SQLException se) {
            // Logs under the shared TAG, i.e. the name of the calling method.
            Log.w(TAG, se);
        } finally {
            db.endTransaction();
        }
        return insertCount;
    }

    /*get ChecklistEntryHeaderby id start*/
    public ChecklistEntryHeader getChecklistEntryHeader(String id) {
        TAG = "getChecklistEntryHeader";
        Log.d(MODULE, TAG);
        ChecklistEntryHeader checklistEntryHeader = new ChecklistEntryHeader();
        SQLiteDatabase db = null;
        try {

            // The id is bound as a parameter and used as given, with no lowercasing here.
            String selectQuery = "SELECT  * FROM ChecklistEntryHeader where CheckListEntryHeaderID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            // When no row matches, the returned object is a fresh ChecklistEntryHeader with
            // nothing set, never null; when several match, each pass overwrites the same object
            // and the last row wins.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    checklistEntryHeader.setCheckListEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                    checklistEntryHeader.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                    checklistEntryHeader.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                    checklistEntryHeader.setCheckListHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                    checklistEntryHeader.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    checklistEntryHeader.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    checklistEntryHeader.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    checklistEntryHeader.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    // IsUpdated is not read here, so the returned object carries only the columns
                    // set above.
                    checklistEntryHeader.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return checklistEntryHeader;
    }
    /*get ChecklistEntryHeader by id end*/

    /*get List of ChecklistEntryHeader start*/
    public ArrayList<ChecklistEntryHeader> getChecklistEntryHeaderListbyEntryid(String id) {
        TAG = "getChecklistEntryHeaderListbyEntryid";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryHeader> checklistEntryHeader = new ArrayList<ChecklistEntryHeader>();
        SQLiteDatabase db = null;
        try {
            // The inner JOIN drops entry headers whose CheckListHeaderID has no ChecklistHeader
            // row, the IsDeleted filter drops deleted ones, and ROWNO of the joined header fixes
            // the order; only the three selected columns are filled in on each object.
            String selectQuery = "SELECT CHD.CHECKLISTENTRYID, CHD.CHECKLISTENTRYHEADERID, CHD.CHECKLISTHEADERNAME FROM CHECKLISTENTRYHEADER CHD JOIN CHECKLISTHEADER HDR ON HDR.CHECKLISTHEADERID = CHD.CHECKLISTHEADERID WHERE CHD.CHECKLISTENTRYID= ?  AND CHD.IsDeleted='0' ORDER BY HDR.ROWNO";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ChecklistEntryHeader chDetail = new ChecklistEntryHeader();
                    chDetail.setCheckListEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                    chDetail.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                    chDetail.setCheckListHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                    checklistEntryHeader.add(chDetail);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        // Returns an empty list, never null, when nothing matches or the query fails.
        return checklistEntryHeader;
    }

    /*get List of ChecklistEntryHeader end*/

    /*get List of ChecklistEntryHeader start*/
    public ArrayList<ChecklistEntryHeader> getChecklisEntryHeaderList() {
        TAG = "getChecklisEntryHeaderList";
        Log.d(MODULE, TAG);
        // Stays null when no row is pending or the query fails, so callers get null rather than an
        // empty list in those cases.
        ArrayList<ChecklistEntryHeader> checklistEntryHeader = null;
        SQLiteDatabase db = null;
        try {
           // For each date, NULL or empty text gives ''; otherwise the 13 characters starting at
           // position 6 are read as milliseconds, divided by 1000 into whole seconds and formatted
           // by datetime with 'unixepoch' as UTC text 'YYYY-MM-DD HH:MM:SS'.
           String selectQuery = "SELECT  * , " +
                   "(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE " +
                   "datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS " +
                   "CreatedOn_FineDate, " +
                   "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE " +
                   "datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS " +
                   "ModifiedOn_FineDate FROM ChecklistEntryHeader WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                checklistEntryHeader = new ArrayList<ChecklistEntryHeader>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryHeader chDetail = new ChecklistEntryHeader();
                        chDetail.setCheckListEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                        chDetail.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        chDetail.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        chDetail.setCheckListHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                        chDetail.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // The object receives the converted text from the computed column, not the
                        // raw stored value that getChecklistEntryHeader returns.
                        chDetail.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        chDetail.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        chDetail.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        chDetail.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        // IsUpdated is always '1' here because of the WHERE clause.
                        chDetail.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        checklistEntryHeader.add(chDetail);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return checklistEntryHeader;
    }
    /*get List of ChecklistEntryHeader end*/

    public void updateSynchedChecklistEntryHeader(ArrayList<ChecklistEntryHeader> checklistEntry) {
        SQLiteDatabase db = null;
        // Each item gets its own handle, update and close, and a failure on one item is logged
        // while the loop continues with the next.
        for (ChecklistEntryHeader chlEntry : checklistEntry) {
            try {
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");
                // Only IsUpdated is changed, to "0", which keeps the row out of
                // getChecklisEntryHeaderList until it is inserted again by addChecklistEntryHeader
                // or saved by bulkInsert with an IsUpdated that marks it pending; String.valueOf
                // turns a null id into the text "null".
                db.update("ChecklistEntryHeader", values, "CheckListEntryHeaderID" + " = ?", new String[]{String.valueOf(chlEntry.getCheckListEntryHeaderID())});
                try {
                    db.close();
                } catch (Exception ex) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + ex);
                }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}

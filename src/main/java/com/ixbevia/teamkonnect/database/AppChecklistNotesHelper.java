/*
 * Stores and reads checklist notes in a local SQLite table called CheckListNotes, using the
 * connection supplied by the DatabaseHelper base class. Incoming note objects become
 * ContentValues, with note, checklist and user IDs lower-cased and the deleted flag converted by
 * AppUtils. One write path inserts row by row; the other collects all rows and upserts them in a
 * single transaction through bulkInsert. The three readers run raw queries and copy each cursor
 * row into a new CheckListNotes object. Errors are logged and swallowed rather than thrown, so
 * callers see an empty or null result instead of an exception.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;

import java.util.ArrayList;

public class AppChecklistNotesHelper extends DatabaseHelper {

    /**
     * Log tag for every message from this class; the per-method label goes in TAG.
     */
    public static final String MODULE = "AppChecklistCorevalues";
    /**
     * Static and shared by all instances: each public method except bulkInsert overwrites it on
     * entry, so a log line carries the label of whichever method set it last.
     */
    public static String TAG    = "";

    public AppChecklistNotesHelper(Context context) {
        super(context);
    }


    /**
     * Plain per-row insert with no transaction: rows inserted before a failure stay in the table,
     * and the loop stops at the first exception.
     */
    public void addCheckListNotes(ArrayList<CheckListNotes> checkListNotesArrayList) {
        TAG = "addCHECKLISTNOTES";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < checkListNotesArrayList.size(); i++) {
                ContentValues values = new ContentValues();
                // toLowerCase throws NullPointerException on a null ID, and the outer catch logs
                // it; the same applies to CreatedBy and ModifiedBy below.
                values.put("CheckListNotesID", checkListNotesArrayList.get(i).getCheckListNotesID().toLowerCase());
                values.put("CheckListID", checkListNotesArrayList.get(i).getCheckListID().toLowerCase());
                values.put("Notes", checkListNotesArrayList.get(i).getNotes());
                values.put("IsDeleted", AppUtils.parseBooleanString(checkListNotesArrayList.get(i).getIsDeleted()));
                values.put("CreatedBy", checkListNotesArrayList.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checkListNotesArrayList.get(i).getCreatedOn());
                values.put("ModifiedBy", checkListNotesArrayList.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checkListNotesArrayList.get(i).getModifiedOn());
                // insert's return value is ignored, so a row the database rejects is skipped
                // without notice.
                db.insert("CheckListNotes", null, values);

            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here, and the resulting exception
                // is logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
    }


    /**
     * Builds one ContentValues per note, using the same column mapping as addCheckListNotes, and
     * hands the whole array to bulkInsert. Rows already present are therefore updated rather than
     * duplicated.
     */
    public void addCheckListNotes_bulk(ArrayList<CheckListNotes> checkListNotesArrayList) {
        TAG = "addCheckListNotes_bulk:";
        Log.d(MODULE, TAG);
        long timeStart = System.currentTimeMillis();
        // Sized from the list up front so values[i] lines up with item i; an exception part way
        // through leaves later slots null, but bulkInsert is then never reached.
        ContentValues[] values = new ContentValues[checkListNotesArrayList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checkListNotesArrayList.size(); i++) {
                ContentValues value = new ContentValues();
                value.put("CheckListNotesID", checkListNotesArrayList.get(i).getCheckListNotesID().toLowerCase());
                value.put("CheckListID", checkListNotesArrayList.get(i).getCheckListID().toLowerCase());
                value.put("Notes", checkListNotesArrayList.get(i).getNotes());
                value.put("IsDeleted", AppUtils.parseBooleanString(checkListNotesArrayList.get(i).getIsDeleted()));
                value.put("CreatedBy", checkListNotesArrayList.get(i).getCreatedBy().toLowerCase());
                value.put("CreatedOn", checkListNotesArrayList.get(i).getCreatedOn());
                value.put("ModifiedBy", checkListNotesArrayList.get(i).getModifiedBy().toLowerCase());
                value.put("ModifiedOn", checkListNotesArrayList.get(i).getModifiedOn());
                values[i] = value;

            }
            // Any SQLException is handled inside bulkInsert, and its insert count is discarded
            // here.
            this.bulkInsert(values);
            long timeEnd = System.currentTimeMillis();
            // Logs the elapsed milliseconds for building and writing all rows.
            Log.d(MODULE, TAG + (timeEnd - timeStart));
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
     * Upsert keyed on CheckListNotesID: update first and insert only when no row matched. For
     * example, three rows of which one already exists give one update and two inserts, and the
     * method returns 2. The whole batch runs in one transaction, so an SQLException rolls it all
     * back.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase database = this.getWritableDatabase();
        int numInserted = 0;
        database.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // Matches on the ID exactly as stored in cv, which the callers here have already
                // lower-cased.
                int numUpdated = database.update("CheckListNotes", cv,
                        "CheckListNotesID" + "=?", new String[]{
                                cv.getAsString("CheckListNotesID")
                        }); //number of rows updated, should be 0 or 1 here
                if (numUpdated == 0) { // no existing row, so insert it
                    long newID = database.insert("CheckListNotes", null, cv);
                    // insert returns -1 on failure, so only rows that were actually created are
                    // counted; updated rows are never counted.
                    if (newID > 0) numInserted++;
                }
            }
            // Reached only if no row threw; without it, endTransaction rolls back every change in
            // the batch.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            database.endTransaction();
        }
        // number of newly inserted rows
        return numInserted;
    }


    /**
     * Returns a new, empty CheckListNotes object, never null, when no row matches or an error
     * occurs. The add methods store IDs lower-cased, so the argument should be lower-case to find
     * a match unless the column collation ignores case.
     */
    public CheckListNotes getCheckListNotes(String ChecklistNotesID) {
        TAG = "getChecklistCoreValues";
        Log.d(MODULE, TAG);
        CheckListNotes checkListNotes = new CheckListNotes();
        try {
            String selectQuery = "SELECT  * FROM CheckListNotes where CheckListNotesID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{ChecklistNotesID});
            // read the matching row into the result object
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each pass overwrites the same object, so if several rows share the ID, the
                    // last row read wins.
                    do {
                        checkListNotes.setCheckListNotesID(cursor.getString(cursor.getColumnIndex("CheckListNotesID")));
                        checkListNotes.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checkListNotes.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
                        checkListNotes.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checkListNotes.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checkListNotes.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checkListNotes.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checkListNotes.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));

                    } while (cursor.moveToNext());
                }
            }
            // Close the cursor
            if (cursor != null)
                cursor.close();
            try {
                // Here the database is closed inside the try, on the success path only.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checkListNotes;
    }


    /**
     * Returns null when the table is empty or the query fails, and a non-empty list otherwise. The
     * checklist-specific reader returns an empty list in those cases instead.
     */
    public ArrayList<CheckListNotes> getCheckListNotesList() {
        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListNotes> listCheckListNotes = null;
        SQLiteDatabase db = null;
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM CheckListNotes";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through the table and inserting rows in list
            if (cursor.getCount() > 0) {
                // The list is created only once at least one row exists, which is what makes the
                // empty case return null.
                listCheckListNotes = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        CheckListNotes checkListNotes = new CheckListNotes();
                        checkListNotes.setCheckListNotesID(cursor.getString(cursor.getColumnIndex("CheckListNotesID")));
                        checkListNotes.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checkListNotes.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
                        checkListNotes.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checkListNotes.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checkListNotes.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checkListNotes.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checkListNotes.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));

                        // Adding note to list
                        listCheckListNotes.add(checkListNotes);
                    } while (cursor.moveToNext());
                }
            }
            // Close the cursor
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }


        }
        return listCheckListNotes;
    }

    /**
     * Returns the non-deleted notes of one checklist in ascending CreatedOn order, each carrying
     * its creator's display name. On no match or on error, the result is an empty list.
     */
    public ArrayList<CheckListNotes> getCheckListNotesListChecklistId(String checkListID) {
        TAG = "getChecklistCoreValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CheckListNotes> listCheckListNotes = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            // notes of one checklist, joined with the creator's full name
            String selectQuery = "select  a.*, b.FirstName || ' '||b.SurName as UserName from ChecklistNotes a "
            +"LEFT JOIN  allusers"
            +" b on a.CreatedBy = b.UserID where a.CheckListID = ?"
            +" and a.IsDeleted = 0 Order by a.CreatedOn";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, new String[]{checkListID});
            // looping through the table and inserting rows in list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CheckListNotes checkListNotes = new CheckListNotes();
                        checkListNotes.setCheckListNotesID(cursor.getString(cursor.getColumnIndex("CheckListNotesID")));
                        checkListNotes.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checkListNotes.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
                        checkListNotes.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checkListNotes.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checkListNotes.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checkListNotes.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checkListNotes.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        // UserName exists only in this query's result columns, which is why just
                        // this reader sets it.
                        checkListNotes.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
                        // Adding note to list
                        listCheckListNotes.add(checkListNotes);
                    } while (cursor.moveToNext());
                }
            }
            // Close the cursor
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // As in the other readers, a null db after a failed open makes close throw, and
                // the inner catch logs it.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }


        }
        return listCheckListNotes;
    }

}

/*
 * Stores and reads checklist entry rows in the ChecklistEntry table of the app's SQLite database,
 * converting between ChecklistEntry objects and ContentValues or cursor rows. Rows arrive through
 * addChecklistEntry, which does plain inserts, or through addChecklistEntry_bulk, which builds
 * every row first and hands the array to bulkInsert to update-or-insert in one transaction. Local
 * edits go through the updateChecklistEntryDetails family, which set IsUpdated to "1".
 * getUpdatedChecklistEntryList collects rows carrying that flag, with readable dates, and
 * updateSynchedChecklistEntry sets the flag back to "0" for the entries it is given. Most methods
 * open the writable database, close it before returning, log exceptions instead of throwing them,
 * and write their label into the shared static TAG for log lines.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;

import java.util.ArrayList;

/**
 * Inherits getWritableDatabase from DatabaseHelper and keeps no per-instance state, so every
 * method reads or writes only the ChecklistEntry table.
 */
public class AppChecklistEntryHelper extends DatabaseHelper {

    /**
     * Fixed log tag passed as the first argument of most Log calls in this class.
     */
    public static final String MODULE = "AppChecklistEntryHelper";
    /**
     * Static and mutable, so one value is shared by all instances; most methods overwrite it on
     * entry so later log lines carry their label, and methods that do not set it, such as
     * updateSynchedChecklistEntry and bulkInsert, log under whatever label was written last.
     */
    public static String TAG = "";

    /**
     * Only forwards the context to DatabaseHelper, which opens the database on demand.
     */
    public AppChecklistEntryHelper(Context context) {
        super(context);
    }

    /**
     * Inserts each entry as a new row with db.insert, without a transaction and without checking
     * for an existing row with the same id. Ids and user names are lower-cased, boolean-like
     * fields pass through AppUtils.parseBooleanString, and IsUpdated is built from "1". A null
     * value in any field that gets toLowerCase throws a NullPointerException, which the outer
     * catch logs; this stops the loop, and rows inserted before it stay in the table. An empty
     * list writes nothing.
     */
    public void addChecklistEntry(ArrayList<ChecklistEntry> al) {
        TAG = "addChecklistEntry";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < al.size(); i++) {
                ContentValues values = new ContentValues();

                // This log line also dereferences CreatedBy and ModifiedBy, so a null in either
                // aborts the loop before the current row is inserted.
                Log.d(MODULE, TAG + " " + al.get(i).getCreatedBy().toLowerCase() + "  " + al.get(i).getModifiedBy().toLowerCase());
                // Insert Row into Table
                values.put("CheckListEntryID", al.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListID", al.get(i).getCheckListID().toLowerCase());
                values.put("TaskID", al.get(i).getTaskID().toLowerCase());
                values.put("IsDeleted", AppUtils.parseBooleanString(al.get(i).getIsDeleted()));
                values.put("IsCompleted", AppUtils.parseBooleanString(al.get(i).getIsCompleted()));
                values.put("CreatedBy", al.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", al.get(i).getCreatedOn());
                values.put("ListStatus", al.get(i).getListStatus());
                values.put("CompletedBy", al.get(i).getCompletedBy().toLowerCase());
                values.put("CompletedOn", al.get(i).getCompletedOn());
                values.put("ModifiedBy", al.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", al.get(i).getModifiedOn());
                values.put("DeletedBy", al.get(i).getDeletedBy().toLowerCase());
                values.put("DeletedOn", al.get(i).getDeletedOn());
                values.put("SignOffComments", al.get(i).getSignOffComments());
                values.put("SignatureImageURL", al.get(i).getSignatureImageURL());
                values.put("SignatureByName", al.get(i).getSignatureByName());
                values.put("IsNotesAccepted", AppUtils.parseBooleanString(al.get(i).getIsNotesAccepted()));

                // Built from "1", whereas the bulk path uses "0"; getUpdatedChecklistEntryList
                // selects only rows whose IsUpdated equals '1', so the two insert paths place rows
                // differently with respect to that query.
                values.put("IsUpdated", AppUtils.parseBooleanString("1"));

                values.put("IssueDate", al.get(i).getIssueDate());
                values.put("SupersedesDate", al.get(i).getSupersedesDate());
                values.put("Revision", al.get(i).getRevision());
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and
                // that result is ignored here, so a row the database rejects is skipped and the
                // loop continues with the next entry.
                db.insert("ChecklistEntry", null, values);

            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null; close then throws a
                // NullPointerException, which this inner catch logs.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Builds the rows for the given entries and stores them through {@link #bulkInsert(ContentValues[])}.
     *
     * @param al
     */

    public void addChecklistEntry_bulk(ArrayList<ChecklistEntry> al) {
        // Ends with a colon because the elapsed milliseconds are appended to it at the end,
        // producing log text such as "addChecklistEntry_bulk:42".
        TAG = "addChecklistEntry_bulk:";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        // Start time
        long startTime = System.currentTimeMillis();
        // Sized to the list before any row is built; if building fails part way, bulkInsert is
        // never called and nothing is written. An empty list gives a zero-length array, and
        // bulkInsert then commits an empty transaction.
        ContentValues[] values = new ContentValues[al.size()];
        try {
            // Opened here so the finally block has a handle to close. bulkInsert calls
            // getWritableDatabase itself, and SQLiteOpenHelper returns its cached open instance,
            // so this close happens only after bulkInsert has finished with the database.
            db = this.getWritableDatabase();

            for (int i = 0; i < al.size(); i++) {
                ContentValues value = new ContentValues();
                // Insert Row into Table
                value.put("CheckListEntryID", al.get(i).getCheckListEntryID().toLowerCase());
                value.put("CheckListID", al.get(i).getCheckListID().toLowerCase());
                value.put("TaskID", al.get(i).getTaskID().toLowerCase());
                value.put("IsDeleted", AppUtils.parseBooleanString(al.get(i).getIsDeleted()));
                value.put("IsCompleted", AppUtils.parseBooleanString(al.get(i).getIsCompleted()));
                value.put("CreatedBy", al.get(i).getCreatedBy().toLowerCase());
                value.put("CreatedOn", al.get(i).getCreatedOn());
                value.put("ListStatus", al.get(i).getListStatus());
                value.put("CompletedBy", al.get(i).getCompletedBy().toLowerCase());
                value.put("CompletedOn", al.get(i).getCompletedOn());
                value.put("ModifiedBy", al.get(i).getModifiedBy().toLowerCase());
                value.put("ModifiedOn", al.get(i).getModifiedOn());
                value.put("DeletedBy", al.get(i).getDeletedBy().toLowerCase());
                value.put("DeletedOn", al.get(i).getDeletedOn());
                value.put("SignOffComments", al.get(i).getSignOffComments());
                value.put("SignatureImageURL", al.get(i).getSignatureImageURL());
                value.put("SignatureByName", al.get(i).getSignatureByName());
                value.put("IsNotesAccepted", AppUtils.parseBooleanString(al.get(i).getIsNotesAccepted()));

                // Built from "0", so rows stored through this path are not returned by
                // getUpdatedChecklistEntryList. Because bulkInsert's update writes every key in
                // the ContentValues, an existing row also has its IsUpdated value replaced by this
                // one.
                value.put("IsUpdated", AppUtils.parseBooleanString("0"));

                value.put("IssueDate", al.get(i).getIssueDate());
                value.put("SupersedesDate", al.get(i).getSupersedesDate());
                value.put("Revision", al.get(i).getRevision());
                values[i] = value;
            }
            // The inserted-row count that bulkInsert returns is discarded; only the elapsed time
            // is logged.
            bulkInsert(values);
            // End time
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            Log.d(MODULE, TAG + diff);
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

    /***
     * Updates or inserts the given rows in a single transaction
     * @param _values: ContentValues[]
     * @return number of newly inserted rows
     */
    public int bulkInsert(ContentValues[] _values) {
        // Not closed here; addChecklistEntry_bulk closes the database after this call returns, so
        // callers that use bulkInsert directly own the close.
        SQLiteDatabase _db = this.getWritableDatabase();
        int retResult = 0;

        // Every update and insert in the loop commits together when setTransactionSuccessful is
        // reached, and all of them are rolled back when endTransaction runs without it.
        _db.beginTransaction();
        try {
            for (ContentValues value : _values) {
                // Update an existing row first; insert only when no row matched
                int _rowUpdated = _db.update("ChecklistEntry",
                        value,
                        ("CheckListEntryID" + "=?"),
                        new String[]{value.getAsString("CheckListEntryID")});

                // The update matches on CheckListEntryID taken from the same ContentValues, so a
                // zero count means that id is not yet in the table and the row is inserted
                // instead.
                if (_rowUpdated == 0) {
                    long _id = _db.insert("ChecklistEntry", null, value);
                    // insert returns -1 on failure, so only rows that got a positive row id are
                    // counted, and rows changed by the update are not counted at all. For example,
                    // five values of which two ids already exist give two updates and three
                    // inserts, and the method returns 3.
                    if (_id > 0) {
                        retResult++;
                    }
                }
            }
            _db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Logs under TAG as last set by the caller, not under MODULE.
            Log.w(TAG, e);
        } finally {
            _db.endTransaction();
        }
        return retResult;
    }

    /**
     * method getChecklistEntry: used to get Checklist Entry
     *
     * @param checklistId
     */

    public ChecklistEntry getChecklistEntry(String checklistId) {
        // Returns a new ChecklistEntry even when no row matches, so the result is never null and
        // its fields keep their defaults. The id comparison carries no COLLATE NOCASE clause,
        // unlike the TaskID lookups. A null argument binds the text "null" through String.valueOf.
        TAG = "getChecklistEntry";
        Log.d(MODULE, TAG);

        ChecklistEntry chkListEntry = new ChecklistEntry();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + "ChecklistEntry" + " where " + "CheckListEntryID" + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each pass writes into the same object, so when several rows share the id the
                    // fields end up from the last row the cursor returns.
                    do {
                        chkListEntry.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        chkListEntry.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        chkListEntry.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        chkListEntry.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        chkListEntry.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
                        chkListEntry.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        chkListEntry.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        chkListEntry.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
                        chkListEntry.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
                        chkListEntry.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        chkListEntry.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        chkListEntry.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        chkListEntry.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        chkListEntry.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        chkListEntry.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
                        chkListEntry.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        chkListEntry.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
                        chkListEntry.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));
                        // The date fields are copied as stored, without the datetime conversion
                        // that getUpdatedChecklistEntryList applies.
                        chkListEntry.setIssueDate(cursor.getString(cursor.getColumnIndex("IssueDate")));
                        chkListEntry.setSupersedesDate(cursor.getString(cursor.getColumnIndex("SupersedesDate")));
                        chkListEntry.setRevision(cursor.getString(cursor.getColumnIndex("Revision")));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // If an exception hits part way through copying, the object is returned with only the
        // fields set before the failure.
        return chkListEntry;
    }

    /**
     * method getChecklistEntryByTask: used to get Checklist Entry of a task
     *
     * @param taskId
     */

    public ChecklistEntry getChecklistEntryByTask(String taskId) {
        // Logs under the same label as getChecklistEntry. Matches TaskID case-insensitively and
        // skips rows with IsDeleted other than 0; when no row qualifies, an empty ChecklistEntry
        // is returned, never null.
        TAG = "getChecklistEntry";
        Log.d(MODULE, TAG);

        ChecklistEntry chkListEntry = new ChecklistEntry();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + "ChecklistEntry" + " where " + "TaskID" + " = ?  COLLATE NOCASE AND IsDeleted = 0";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // When a task has several non-deleted entries, the values from the last row
                    // returned overwrite those from earlier rows.
                    do {
                        chkListEntry.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        chkListEntry.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        chkListEntry.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        chkListEntry.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        chkListEntry.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
                        chkListEntry.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        chkListEntry.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        chkListEntry.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
                        chkListEntry.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
                        chkListEntry.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        chkListEntry.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        chkListEntry.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        chkListEntry.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        chkListEntry.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        chkListEntry.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
                        chkListEntry.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        chkListEntry.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
                        chkListEntry.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));
                        chkListEntry.setIssueDate(cursor.getString(cursor.getColumnIndex("IssueDate")));
                        chkListEntry.setSupersedesDate(cursor.getString(cursor.getColumnIndex("SupersedesDate")));
                        chkListEntry.setRevision(cursor.getString(cursor.getColumnIndex("Revision")));

                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return chkListEntry;
    }

    /**
     * method getUpdatedChecklistEntryList : used to get Updated Checklist Entry List
     */

    public ArrayList<ChecklistEntry> getUpdatedChecklistEntryList() {
        // Returns every row queued for sync, meaning IsUpdated equal to '1', each as its own
        // ChecklistEntry. The list is never null; it is empty when no row matches or when an error
        // occurs before the first row is added.
        TAG = "getUpdatedChecklisEntryQuesList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntry> alUpdatedChecklistList = new ArrayList<ChecklistEntry>();
        SQLiteDatabase db = null;
        // Each CASE yields '' for a NULL or empty date column. Otherwise substr takes 13
        // characters starting at the sixth, SQLite converts that text to a number, and dividing by
        // 1000 turns milliseconds into seconds for datetime with 'unixepoch'. For example, 13
        // digits reading 1000000000000 become 1000000000 seconds before formatting.
        try {
            // Select All Query
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(CreatedOn, '')= '' THEN ''" +
                    " ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
                    "(CASE WHEN IFNULL(CompletedOn, '')= '' THEN ''" +
                    " ELSE datetime(substr(CompletedOn,6,13)/1000,'unixepoch') END) AS CompletedOn_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN ''" +
                    " ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate, " +
                    "(CASE WHEN IFNULL(IssueDate, '')= '' THEN ''" +
                    " ELSE datetime(substr(IssueDate,6,13)/1000,'unixepoch') END) AS IssueDate_FineDate, " +
                    "(CASE WHEN IFNULL(SupersedesDate, '')= '' THEN ''" +
                    " ELSE datetime(substr(SupersedesDate,6,13)/1000,'unixepoch') END) AS SupersedesDate_FineDate " +
                    "FROM " + "ChecklistEntry" + " WHERE " + "IsUpdated" + " =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = null;

            // No selection arguments are passed because the query has no placeholders.
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntry checklistEntry = new ChecklistEntry();
                        checklistEntry.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID"))); // 1
                        checklistEntry.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus"))); //2
                        checklistEntry.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted"))); //3
                        checklistEntry.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));//4
                        // The formatted alias is stored in place of the raw value, so CreatedOn,
                        // CompletedOn, ModifiedOn, IssueDate and SupersedesDate in these objects
                        // hold datetime text or ''.
                        checklistEntry.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn_FineDate")));//5
                        checklistEntry.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));//6
                        checklistEntry.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));//7
                        checklistEntry.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));//8
                        checklistEntry.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));//9
                        checklistEntry.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));//10
                        checklistEntry.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));//11
                        checklistEntry.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));//12
                        checklistEntry.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));//13
                        checklistEntry.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));//14
                        checklistEntry.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));//15
                        checklistEntry.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));//16
                        checklistEntry.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));//17
                        // DeletedOn has no formatted alias in the query and is copied as stored.
                        checklistEntry.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));//18
                        checklistEntry.setIssueDate(cursor.getString(cursor.getColumnIndex("IssueDate_FineDate")));//19
                        checklistEntry.setSupersedesDate(cursor.getString(cursor.getColumnIndex("SupersedesDate_FineDate")));//20
                        checklistEntry.setRevision(cursor.getString(cursor.getColumnIndex("Revision")));//21
                        alUpdatedChecklistList.add(checklistEntry);
                    } while (cursor.moveToNext());
                }
            }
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
        return alUpdatedChecklistList;
    }

    /**
     * method updateSynchedChecklistEntry : used to update IsUpdated Field to 0 for Synched Checklist Entries
     *
     * @param updatedChecklistList :
     */

    public void updateSynchedChecklistEntry(ArrayList<ChecklistEntry> updatedChecklistList) {
        // Opens and closes the database once per entry, and each update stands alone, so an
        // exception for one entry is logged and the loop goes on to the next. TAG is not set here,
        // and nothing reports how many rows were reset; an id with no row simply updates nothing.
        for (ChecklistEntry addEntry : updatedChecklistList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues updateGroupsValues = new ContentValues();
                // Stored as the string "0", which no longer equals '1', so the row drops out of
                // getUpdatedChecklistEntryList until an update method sets the flag again.
                updateGroupsValues.put("IsUpdated", "0");
                db.update("ChecklistEntry", updateGroupsValues, "CheckListEntryID" + " = ?", new String[]{String.valueOf(addEntry.getCheckListEntryID())});
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * method getChecklisEntryList : used to get Checklist Entry List
     */

    public ArrayList<ChecklistEntry> getChecklisEntryList() {
        // Logs under the label "getTaskSharesList". Returns null, not an empty list, when the
        // table has no rows or when the query fails before the list is created. Deleted rows are
        // included because the query has no filter.
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntry> checklistEntries = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM " + "ChecklistEntry";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = null;
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                // The list exists only when the cursor has rows, which is what separates a null
                // result from a filled one.
                checklistEntries = new ArrayList<ChecklistEntry>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntry checklistEntry = new ChecklistEntry();
                        checklistEntry.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        checklistEntry.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistEntry.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        checklistEntry.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistEntry.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
                        checklistEntry.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistEntry.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistEntry.setListStatus(cursor.getString(cursor.getColumnIndex("ListStatus")));
                        checklistEntry.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
                        checklistEntry.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
                        checklistEntry.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistEntry.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistEntry.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        checklistEntry.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        checklistEntry.setSignOffComments(cursor.getString(cursor.getColumnIndex("SignOffComments")));
                        checklistEntry.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        checklistEntry.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
                        // IssueDate, SupersedesDate and Revision are not copied here, so those
                        // fields keep their defaults in the returned objects, and the date fields
                        // that are copied stay as stored.
                        checklistEntry.setIsNotesAccepted(cursor.getString(cursor.getColumnIndex("IsNotesAccepted")));
                        checklistEntries.add(checklistEntry);
                    } while (cursor.moveToNext());
                }
            }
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
        return checklistEntries;
    }

    /**
     * method updateChecklistEntryDetails : used to update Checklist Entry Summary for Synch
     *
     * @param CheckListEntryID checkListEntry
     */

    public long updateChecklistEntryDetails(String CheckListEntryID, ChecklistEntry chklistEntry) {
        // Writes only the revision fields and the modifier fields, stored as given without
        // lower-casing, and sets IsUpdated to "1" so getUpdatedChecklistEntryList picks the row
        // up. Returns the number of rows changed: 0 when no row has the id and -1 when an
        // exception occurs before the update.
        TAG = "updateChecklistEntryDetails";
        Log.d(MODULE, TAG + " ");

        long recordIndex = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateChklistValues = new ContentValues();
            Log.d(MODULE, TAG + "getRevision " + chklistEntry.getRevision() + " " + chklistEntry.getIssueDate());
            updateChklistValues.put("IssueDate", chklistEntry.getIssueDate());
            updateChklistValues.put("SupersedesDate", chklistEntry.getSupersedesDate());
            updateChklistValues.put("Revision", chklistEntry.getRevision());
            updateChklistValues.put("ModifiedBy", chklistEntry.getModifiedBy());
            updateChklistValues.put("ModifiedOn", chklistEntry.getModifiedOn());
            updateChklistValues.put("IsUpdated", "1");

            // update returns an int row count, widened to long for the return value.
            recordIndex = db.update("ChecklistEntry", updateChklistValues, "CheckListEntryID" + "=?", new String[]{String.valueOf(CheckListEntryID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return recordIndex;
    }

    /**
     * method updateChecklistEntryDetailsCompleted : used to udpate Checklist Entry Summary details after view and complete
     *
     * @param CheckListEntryID
     * @param chklistEntry
     */

    public long updateChecklistEntryDetailsCompleted(String CheckListEntryID, ChecklistEntry chklistEntry) {
        // Writes the completion fields as given. Unlike the insert paths, IsCompleted is not
        // passed through AppUtils.parseBooleanString, and isChecklistCompleted later tests
        // IsCompleted = 1. Marks the row for sync and returns the changed-row count, or -1 when an
        // exception occurs before the update.
        TAG = "updateChecklistEntryDetails";
        Log.d(MODULE, TAG);

        long recordIndex = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateChklistValues = new ContentValues();
            updateChklistValues.put("ListStatus", chklistEntry.getListStatus()); //2
            updateChklistValues.put("IsCompleted", chklistEntry.getIsCompleted()); //3
            updateChklistValues.put("CompletedBy", chklistEntry.getCompletedBy()); //4
            updateChklistValues.put("CompletedOn", chklistEntry.getCompletedOn()); //5
            updateChklistValues.put("ModifiedBy", chklistEntry.getModifiedBy());
            updateChklistValues.put("ModifiedOn", chklistEntry.getModifiedOn());
            updateChklistValues.put("IsUpdated", "1");

            recordIndex = db.update("ChecklistEntry", updateChklistValues, "CheckListEntryID" + "=?", new String[]{String.valueOf(CheckListEntryID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return recordIndex;
    }

    /**
     * method updateChecklistEntryDetailsIsNotesAccepted : used to udpate Checklist Entry Summary details after view and complete
     *
     * @param CheckListEntryID
     * @param chklistEntry
     */

    public long updateChecklistEntryDetailsIsNotesAccepted(String CheckListEntryID, ChecklistEntry chklistEntry) {
        // Changes only IsNotesAccepted and the modifier fields, marks the row for sync with
        // IsUpdated "1", and returns the count from update, or -1 when an exception occurs before
        // it.
        TAG = "updateChecklistEntryDetails";
        Log.d(MODULE, TAG);

        long recordIndex = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateChklistValues = new ContentValues();
            updateChklistValues.put("IsNotesAccepted", chklistEntry.getIsNotesAccepted());
            updateChklistValues.put("ModifiedBy", chklistEntry.getModifiedBy());
            updateChklistValues.put("ModifiedOn", chklistEntry.getModifiedOn());
            updateChklistValues.put("IsUpdated", "1");

            recordIndex = db.update("ChecklistEntry", updateChklistValues, "CheckListEntryID" + "=?", new String[]{String.valueOf(CheckListEntryID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return recordIndex;
    }

    /**
     * method getUpdateChecklistEntryImagesList: uses to get Checklist Entries whose signature image is still stored locally
     *
     * @return ArrayList
     */

    public ArrayList<ChecklistEntry> getUpdateChecklistEntryImagesList() {
        // Only CheckListEntryID and SignatureImageURL are filled in each returned object. Deleted
        // rows are not filtered out. The list is empty rather than null when no row matches.
        TAG = "getUpdateTaskTimeSheetImagesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntry> alChecklistEntryImageList = new ArrayList<ChecklistEntry>();

        SQLiteDatabase db = null;
        try {
            String selectQuery =
                    "SELECT * FROM " + "ChecklistEntry" +
                            " WHERE (" + "SignatureImageURL" + " LIKE '%" + "sdcard" + "%'" +
                            " OR " + "SignatureImageURL" + " LIKE '%" + "storage" + "%') " +
                            "AND " + "SignatureImageURL" + " NOT LIKE " + "'http://%' " +
                            "AND " + "SignatureImageURL" + " NOT LIKE " + "'https://%'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntry chklstEntry = new ChecklistEntry();
                        chklstEntry.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        chklstEntry.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        alChecklistEntryImageList.add(chklstEntry);
                    } while (cursor.moveToNext());
                }
            }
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
        return alChecklistEntryImageList;
    }

    /**
     * method updateChecklistEntrySignatureImageURL : used to update updateChecklistEntrySignatureImageURL Image URL
     *
     * @param CheckListEntryID
     * @param value
     */

    public long updateChecklistEntrySignatureImageURL(String CheckListEntryID, String value) {
        // Changes SignatureImageURL alone; IsUpdated and the modifier fields are left as they are,
        // so this call does not queue the row for getUpdatedChecklistEntryList. Returns the
        // changed-row count, or -1 when an exception occurs before the update.
        TAG = "updateChecklistEntrySignatureImageURL";
        Log.d(MODULE, TAG);

        long recordIndex = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateChklistValues = new ContentValues();
            updateChklistValues.put("SignatureImageURL", value);

            recordIndex = db.update("ChecklistEntry", updateChklistValues, "CheckListEntryID" + "=?", new String[]{String.valueOf(CheckListEntryID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return recordIndex;
    }

    /**
     * method getSignatrueImageURL: used to Get Signature Image URL
     *
     * @param chklistEntryId
     * @return SignatrureURL
     **/
    public String getSignatrueImageURL(String chklistEntryId) {
        // Returns "" when no non-deleted row matches or when an exception occurs before the read,
        // and returns null when the matching row's column is NULL, because Cursor.getString yields
        // null for SQL NULL.
        TAG = "getTaskStatusyByText";
        Log.d(MODULE, TAG);

        String SignatrureURL = "";
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + "ChecklistEntry" + " where " + "CheckListEntryID" + " = ?  COLLATE NOCASE AND IsDeleted = 0";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chklistEntryId)});
            // the last matching row wins
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        SignatrureURL = cursor.getString(cursor.getColumnIndex("SignatureImageURL"));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return SignatrureURL;
    }

    /**
     * Method getChecklistDetails: used to get Checklist Details
     *
     * @param taskId
     */

    public TaskDetailClass getChecklistDetails(String taskId) {
        // Reads only the first non-deleted row for the task, matched case-insensitively, and
        // copies its two ids into a new TaskDetailClass. If an exception occurs before either
        // branch runs, IsChecklistTask keeps whatever default TaskDetailClass gives it.
        TAG = "getTaskStatusyByText";
        Log.d(MODULE, TAG);

        TaskDetailClass tdClass = new TaskDetailClass();

        try {
            String selectQuery = "SELECT CheckListID,CheckListEntryID FROM " + "ChecklistEntry" + " " +
                    " WHERE " + "TaskID" + " = ? COLLATE NOCASE AND IsDeleted = 0;";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});

            if (cursor.getCount() > 0) {
                // Set from the row count before moveToFirst, so any matching row marks the task as
                // a checklist task; "0" is set only when the count is zero.
                tdClass.setIsChecklistTask("1");
                if (cursor.moveToFirst()) {
                    Log.i("TaskNotifyUserId", "  " + cursor.getString(cursor.getColumnIndex("CheckListID")));
                    tdClass.setTaskChecklistId(cursor.getString(cursor.getColumnIndex("CheckListID")));
                    // When a task has several non-deleted entries, only the first row the cursor
                    // returns is used, and any others are ignored.
                    tdClass.setChecklistEntryId(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                }
                if (cursor != null) {
                    cursor.close();
                }

            } else {
                tdClass.setIsChecklistTask("0");
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return tdClass;
    }

    public boolean isChecklistCompleted(String taskId) {
        // Returns true when at least one non-deleted row for the task, matched case-insensitively,
        // has IsCompleted equal to 1; it returns false when there is no such row or when an error
        // occurs first. Logs under the label "isTaskAvailable".
        TAG = "isTaskAvailable";
        Log.d(MODULE, TAG);

        boolean isChecklistCompleted = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            String selectQuery = "SELECT CheckListID,CheckListEntryID FROM " + "ChecklistEntry" + " " +
                    " WHERE " + "TaskID" + " = ? COLLATE NOCASE AND IsDeleted = 0 AND " + "IsCompleted" + " = " + "1" + ";";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
            // Only the row count matters; the selected columns are never read.
            int n = cursor.getCount();

            if (n > 0) {
                isChecklistCompleted = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closes the cursor when an exception skipped the close inside the try block, so the
            // cursor is released on the error path as well.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isChecklistCompleted;
    }
}

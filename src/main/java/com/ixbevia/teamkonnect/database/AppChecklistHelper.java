/*
 * Stores checklist records in the local SQLite table Checklist and reads them back. There are two
 * write paths. addChecklist inserts each list item directly. addChecklist_bulk first converts
 * every item into ContentValues and hands the array to bulkInsert, which upserts by CheckListID
 * inside one transaction. The reads either rebuild one Checklist from the row matching an id, or
 * map the rows of a caller-supplied query to CommonClass entries; every method except bulkInsert
 * resets the shared static TAG on entry and ends by closing the writable database it opened
 * through the parent helper.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.Checklist;

import java.util.ArrayList;

public class AppChecklistHelper extends DatabaseHelper {

    /**
     * Static and reassigned at the start of most methods, so it is shared by every instance and
     * thread. bulkInsert never sets it, so its warning carries the name of whichever method ran
     * last, such as "addChecklist_bulk:" when called from there.
     */
    public static String TAG = "";//variable to appear in logs
    public static final String MODULE = "AppChecklistHelper";

    /**
     * Passes the context to DatabaseHelper; this class keeps no instance fields of its own, only
     * the two static log fields.
     */
    public AppChecklistHelper(Context contxt) {
        super(contxt);
    }

    /*
     * Function to add checklist in offline db
     * */
    public void addChecklist(ArrayList<Checklist> mCheckList) {
        TAG = "addChecklist";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {

            // Inserting all checklist data into database
            db = this.getWritableDatabase();
            // Items are processed in list order and each insert commits on its own. Unlike
            // addChecklist_bulk, this path never writes ChecklistEntityID and never updates a row
            // that already exists.
            for (int i = 0; i < mCheckList.size(); i++) {
                //add to checklist db
                ContentValues cVChecklist = new ContentValues();

                // Ids and user fields are lowercased so that later lookups by CheckListID match
                // what is stored. A null in any of these fields, except DeletedBy which is kept
                // as null, throws and stops the loop, but
                // rows inserted before that point stay, because there is no transaction here.
                cVChecklist.put("CheckListID", mCheckList.get(i).getCheckListID().toLowerCase());
                cVChecklist.put("ListName", mCheckList.get(i).getListName());
                cVChecklist.put("ListNumber", mCheckList.get(i).getListNumber());
                cVChecklist.put("CreatedBy", mCheckList.get(i).getCreatedBy().toLowerCase());
                cVChecklist.put("CreatedOn", mCheckList.get(i).getCreatedOn());
                cVChecklist.put("Version", mCheckList.get(i).getVersion());
                cVChecklist.put("ListDescription", mCheckList.get(i).getListDescription());
                // Flag strings go through AppUtils.parseBooleanString before storage, while
                // isArchived below is stored exactly as its getter returns it; both readers hand
                // every one of these columns back as a string.
                cVChecklist.put("IsAllMandatory", AppUtils.parseBooleanString(mCheckList.get(i).getIsAllMandatory()));
                cVChecklist.put("IsPhotoRequired", AppUtils.parseBooleanString(mCheckList.get(i).getIsPhotoRequired()));
                cVChecklist.put("IsSignatureRequired", AppUtils.parseBooleanString(mCheckList.get(i).getIsSignatureRequired()));
                cVChecklist.put("IsCommentsRequired", AppUtils.parseBooleanString(mCheckList.get(i).getIsCommentsRequired()));
                cVChecklist.put("ModifiedBy", mCheckList.get(i).getModifiedBy().toLowerCase());
                cVChecklist.put("ModifiedOn", mCheckList.get(i).getModifiedOn());
                cVChecklist.put("IsDeleted", AppUtils.parseBooleanString(mCheckList.get(i).getIsDeleted()));
                cVChecklist.put("DeletedBy", mCheckList.get(i).getDeletedBy() == null ? null : mCheckList.get(i).getDeletedBy().toLowerCase());
                cVChecklist.put("DeletedOn", mCheckList.get(i).getDeletedOn());
                cVChecklist.put("ChecklistCategoryID", mCheckList.get(i).getChecklistCategoryID());
                cVChecklist.put("isArchived", mCheckList.get(i).getIsArchived());
                cVChecklist.put("IssueDate", mCheckList.get(i).getIssueDate());
                cVChecklist.put("SupersedesDate", mCheckList.get(i).getSupersedesDate());
                cVChecklist.put("Revision", mCheckList.get(i).getRevision());

                // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected by
                // the schema. That result is ignored, so the loop simply moves on to the next
                // item.
                db.insert("Checklist", null, cVChecklist);
            }

        } catch (Exception e) {
            // Any exception, including a null id field, ends the loop here; the remaining items
            // are not retried.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing database connection
            try {
                // If getWritableDatabase threw, db is still null; the resulting
                // NullPointerException is caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /*
     * Function to add Checklist in offline db in bulkInsert
     * */
    public void addChecklist_bulk(ArrayList<Checklist> mChecklist) {
        TAG = "addChecklist_bulk:";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        // Timing starts before the database is opened, so the logged figure covers the conversion
        // loop plus the whole upsert transaction.
        long startTime = System.currentTimeMillis();
        // Sized to the list so index i holds item i. An empty list yields an empty array, and
        // bulkInsert then commits an empty transaction.
        ContentValues[] cVChecklist = new ContentValues[mChecklist.size()];
        try {
            // Inserting all checklist data into database
            db = this.getWritableDatabase();
            for (int i = 0; i < mChecklist.size(); i++) {
                ContentValues cVTemp = new ContentValues();
                // Calling toLowerCase on a null id or user field throws, and the catch then drops
                // the whole batch, since bulkInsert is never reached. Every list item therefore
                // needs non-null CheckListID, CreatedBy, ModifiedBy and ChecklistEntityID;
                // a null DeletedBy is stored as null.
                cVTemp.put("CheckListID", mChecklist.get(i).getCheckListID().toLowerCase());
                cVTemp.put("ListName", mChecklist.get(i).getListName());
                cVTemp.put("ListNumber", mChecklist.get(i).getListNumber());
                cVTemp.put("CreatedBy", mChecklist.get(i).getCreatedBy().toLowerCase());
                cVTemp.put("CreatedOn", mChecklist.get(i).getCreatedOn());
                cVTemp.put("Version", mChecklist.get(i).getVersion());
                cVTemp.put("ListDescription", mChecklist.get(i).getListDescription());
                cVTemp.put("IsAllMandatory", AppUtils.parseBooleanString(mChecklist.get(i).getIsAllMandatory()));
                cVTemp.put("IsPhotoRequired", AppUtils.parseBooleanString(mChecklist.get(i).getIsPhotoRequired()));
                cVTemp.put("IsSignatureRequired", AppUtils.parseBooleanString(mChecklist.get(i).getIsSignatureRequired()));
                cVTemp.put("IsCommentsRequired", AppUtils.parseBooleanString(mChecklist.get(i).getIsCommentsRequired()));
                cVTemp.put("ModifiedBy", mChecklist.get(i).getModifiedBy().toLowerCase());
                cVTemp.put("ModifiedOn", mChecklist.get(i).getModifiedOn());
                cVTemp.put("IsDeleted", AppUtils.parseBooleanString(mChecklist.get(i).getIsDeleted()));
                cVTemp.put("DeletedBy", mChecklist.get(i).getDeletedBy() == null ? null : mChecklist.get(i).getDeletedBy().toLowerCase());
                cVTemp.put("DeletedOn", mChecklist.get(i).getDeletedOn());
                // Only this write path fills ChecklistEntityID; rows added through addChecklist
                // leave the column at whatever the table gives it when it is omitted.
                cVTemp.put("ChecklistEntityID", mChecklist.get(i).getChecklistEntityID().toLowerCase());
                cVTemp.put("ChecklistCategoryID", mChecklist.get(i).getChecklistCategoryID());
                cVTemp.put("isArchived", mChecklist.get(i).getIsArchived());
                cVTemp.put("IssueDate", mChecklist.get(i).getIssueDate());
                cVTemp.put("SupersedesDate", mChecklist.get(i).getSupersedesDate());
                cVTemp.put("Revision", mChecklist.get(i).getRevision());

                cVChecklist[i] = cVTemp;
            }
            // The returned insert count is discarded. bulkInsert swallows SQLException itself, so
            // reaching the timing log below does not prove the rows were stored.
            bulkInsert(cVChecklist);
            long queryTime = System.currentTimeMillis() - startTime;
            // Logs the elapsed milliseconds appended to TAG, for example "addChecklist_bulk:42".
            Log.d(MODULE, TAG + queryTime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing database connection
            try {
                // bulkInsert does not close the database it opened, so this close in the caller is
                // what follows the whole batch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /*
    * Bulk Insert for ContentValues array: updates existing rows, inserts the rest
    * */
    public int bulkInsert(ContentValues[] values) {
        // Counts only newly inserted rows: an item whose CheckListID already exists is updated in
        // place and not counted. For three items where one id is already stored, the first update
        // returns 1 and the other two are inserted, so 2 is returned.
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction wraps all the updates and inserts. If an SQLException stops the loop
        // before setTransactionSuccessful, endTransaction rolls back every change made for the
        // array.
        db.beginTransaction();
        try {

            for (ContentValues value : values) {
                // The bulk caller always supplies a lowercased, non-null id; a null here would
                // fail when bound as a selection argument.
                String entityId = value.getAsString("CheckListID");
                // Updates first with the full row, including the same CheckListID, so a checklist
                // that is sent again overwrites the stored copy instead of adding a duplicate.
                int update = db.update("Checklist",
                        value,
                        "CheckListID=?",
                        new String[]{entityId});
                if (update == 0) {
                    long insert = db.insert("Checklist", null, value);
                    // insert returns the new row id or -1 on failure, so only a positive id is
                    // counted.
                    if (insert > 0)
                        result++;
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Exceptions other than SQLException are not caught here; they reach the caller after
            // the finally block has ended the transaction.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /*
   * Function to get a checklist by its id
   * */
    public Checklist getChecklist(String checkListID) {
        TAG = "getChecklist";
        Log.d(MODULE, TAG);

        // Created before the query so the method never returns null. With no matching row, or
        // after an exception, the caller gets an empty Checklist whose fields are unset.
        Checklist checklist = new Checklist();
        try {
            String selectQuery = "SELECT  * FROM Checklist where CheckListID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // Select All Query
            SQLiteDatabase db = this.getWritableDatabase();
            // The id is bound exactly as given. The add methods store CheckListID lowercased, so a
            // match depends on the caller passing the id in the same form.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{checkListID});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each row overwrites the same object, so if several rows share the id, the
                    // fields of the last row win.
                    do {
                        checklist.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklist.setListName(cursor.getString(cursor.getColumnIndex("ListName")));
                        checklist.setListNumber(cursor.getString(cursor.getColumnIndex("ListNumber")));
                        checklist.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklist.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklist.setVersion(cursor.getString(cursor.getColumnIndex("Version")));
                        checklist.setListDescription(cursor.getString(cursor.getColumnIndex("ListDescription")));
                        checklist.setIsAllMandatory(cursor.getString(cursor.getColumnIndex("IsAllMandatory")));
                        checklist.setIsPhotoRequired(cursor.getString(cursor.getColumnIndex("IsPhotoRequired")));
                        checklist.setIsSignatureRequired(cursor.getString(cursor.getColumnIndex("IsSignatureRequired")));
                        checklist.setIsCommentsRequired(cursor.getString(cursor.getColumnIndex("IsCommentsRequired")));
                        checklist.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklist.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklist.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklist.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        checklist.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        // Unlike getCheckListByChecklistId, this reader also fills
                        // ChecklistEntityID.
                        checklist.setChecklistEntityID(cursor.getString(cursor.getColumnIndex("ChecklistEntityID")));
                        checklist.setChecklistCategoryID(cursor.getString(cursor.getColumnIndex("ChecklistCategoryID")));
                        checklist.setIsArchived(cursor.getString(cursor.getColumnIndex("isArchived")));
                        checklist.setIssueDate(cursor.getString(cursor.getColumnIndex("IssueDate")));
                        checklist.setSupersedesDate(cursor.getString(cursor.getColumnIndex("SupersedesDate")));
                        checklist.setRevision(cursor.getString(cursor.getColumnIndex("Revision")));

                    } while (cursor.moveToNext());
                }
            }
            //Close the cursor
            if (cursor != null) {
                cursor.close();
            }
            try {
                // The cursor and database are closed only on the normal path. An exception from
                // the query skips both closes and goes straight to the outer catch.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklist;
    }

    /**
     * Runs a complete SQL statement from the caller, with no bind arguments, and maps each result
     * row to a CommonClass. The query must return CheckListID, ListNumber and ListName. If one is
     * missing, getColumnIndex gives -1, reading that column throws, and the list built so far is
     * returned.
     */
    public ArrayList<CommonClass> getOfflineChecklistListByQuery(String query) {
        TAG = "getOfflineChecklistListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> categoriesArray = new ArrayList<>();
        SQLiteDatabase db = null;
        try {

            // Run the passed checklist query
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            CommonClass mCategory;
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        mCategory = new CommonClass();
                        mCategory.setObjectId(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        // The display name joins number and name with an underscore. For example,
                        // ListNumber "CL-7" and ListName "Site Safety" give "CL-7_Site Safety"; a
                        // null part appears as the text "null".
                        mCategory.setObjName(cursor.getString(cursor.getColumnIndex("ListNumber")) + "_" + cursor.getString(cursor.getColumnIndex("ListName")));
                        mCategory.setObjNo(cursor.getString(cursor.getColumnIndex("ListNumber")));
                        categoriesArray.add(mCategory);
                    } while (cursor.moveToNext());
                }
            }
            //Close the cursor
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                // Runs on both the normal and the error path; a null db after a failed open is
                // caught and logged.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        // Returns an empty list, not null, when no rows match or an error occurs before the first
        // row is added.
        return categoriesArray;
    }

    /**
     * Performs the same lookup as getChecklist but leaves ChecklistEntityID unset, and it closes
     * the database in a finally block, so the close also happens after a query error. An unmatched
     * id returns an empty Checklist; with duplicate ids, the last row's values win.
     */
    public Checklist getCheckListByChecklistId(String checkListID) {
        TAG = "getCheckliList";
        Log.d(MODULE, TAG);
        Checklist checklistObj = new Checklist();
        SQLiteDatabase db = null;
        try {

            // Select Checklist with the given id
            String selectQuery = "SELECT  * FROM Checklist where CheckListID = ?";
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{checkListID});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        checklistObj.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistObj.setListName(cursor.getString(cursor.getColumnIndex("ListName")));
                        checklistObj.setListNumber(cursor.getString(cursor.getColumnIndex("ListNumber")));
                        checklistObj.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistObj.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistObj.setVersion(cursor.getString(cursor.getColumnIndex("Version")));
                        checklistObj.setListDescription(cursor.getString(cursor.getColumnIndex("ListDescription")));
                        checklistObj.setIsAllMandatory(cursor.getString(cursor.getColumnIndex("IsAllMandatory")));
                        checklistObj.setIsPhotoRequired(cursor.getString(cursor.getColumnIndex("IsPhotoRequired")));
                        checklistObj.setIsSignatureRequired(cursor.getString(cursor.getColumnIndex("IsSignatureRequired")));
                        checklistObj.setIsCommentsRequired(cursor.getString(cursor.getColumnIndex("IsCommentsRequired")));
                        checklistObj.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistObj.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistObj.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistObj.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        checklistObj.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        checklistObj.setIsArchived(cursor.getString(cursor.getColumnIndex("isArchived")));
                        checklistObj.setIssueDate(cursor.getString(cursor.getColumnIndex("IssueDate")));
                        checklistObj.setSupersedesDate(cursor.getString(cursor.getColumnIndex("SupersedesDate")));
                        checklistObj.setRevision(cursor.getString(cursor.getColumnIndex("Revision")));
                    } while (cursor.moveToNext());
                }
            }
            //Close the cursor
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return checklistObj;
    }

}

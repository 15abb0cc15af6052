/*
 * Keeps signature records for checklist entry questions in the SQLite table
 * ChecklistEntryQuesSignatures, with ChecklistEntryQuesSignID matched as the row key by every
 * update. The insert paths lowercase the ID and user columns before storing them, and the bulk
 * path upserts all rows in one transaction through bulkInsert. Three flag columns drive the reads.
 * Rows with IsSaved 0 can be purged. Rows with IsSaved and IsUpdated both 1 are listed either with
 * readable dates or as local image paths. Clearing IsUpdated or storing an http(s) URL drops a row
 * from those lists. Most methods open the database, close it when done, and turn any exception
 * into a log line plus an empty list, false or -1.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;

import java.util.ArrayList;

public class AppChecklistEntryQuesSignaturesHelper extends DatabaseHelper {
    public static final String MODULE = "AppCLtEntryQueSigHelper";
    /**
     * Static and mutable, so every instance shares it; most methods overwrite it on entry, and
     * methods that don't set it log under whatever name the previous call left here.
     */
    public static String TAG = "";

    public AppChecklistEntryQuesSignaturesHelper(Context context) {
        super(context);
    }

    /**
     * Builds one ContentValues per signature, then hands the whole array to bulkInsert, so either
     * every row is written in one transaction or, if building fails, nothing is written at all.
     */
    public void addCHECKLISTENTERYQUESSIGNATURES_bulk(ArrayList<ChecklistEntryQuestionSignatures> checklistEntryQuestionSignaturesArrayList) {

        TAG = "addChecklistEntryQuesSignatures_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        SQLiteDatabase db = null;
        // The array is sized from the list up front; an empty list gives a zero-length array, and
        // bulkInsert then commits an empty transaction.
        ContentValues[] contentValuesList = new ContentValues[checklistEntryQuestionSignaturesArrayList.size()];

        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < checklistEntryQuestionSignaturesArrayList.size(); i++) {
                ContentValues values = new ContentValues();

                // IDs and user columns are lowercased so stored keys have one case; a null getter
                // result throws here, the catch below logs it, and bulkInsert is never reached for
                // any item in the list.
                values.put("ChecklistEntryQuesSignID", checklistEntryQuestionSignaturesArrayList.get(i).getChecklistEntryQuesSignID().toLowerCase());
                values.put("CheckListID", checklistEntryQuestionSignaturesArrayList.get(i).getCheckListID().toLowerCase());
                values.put("TaskID", checklistEntryQuestionSignaturesArrayList.get(i).getTaskID().toLowerCase());
                values.put("CheckListEntryQuesID", checklistEntryQuestionSignaturesArrayList.get(i).getCheckListEntryQuesID().toLowerCase());
                values.put("CheckListQuestionID", checklistEntryQuestionSignaturesArrayList.get(i).getCheckListQuestionID().toLowerCase());
                values.put("SignatureImageURL", checklistEntryQuestionSignaturesArrayList.get(i).getSignatureImageURL());
                // IsDeleted and IsUpdated go through AppUtils.parseBooleanString on this path,
                // while IsSaved is stored as returned by the getter.
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistEntryQuestionSignaturesArrayList.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistEntryQuestionSignaturesArrayList.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistEntryQuestionSignaturesArrayList.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistEntryQuestionSignaturesArrayList.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistEntryQuestionSignaturesArrayList.get(i).getModifiedOn());
                values.put("SignatureName", checklistEntryQuestionSignaturesArrayList.get(i).getSignatureName());
                values.put("IsUpdated", AppUtils.parseBooleanString(checklistEntryQuestionSignaturesArrayList.get(i).getIsUpdated()));
                values.put("IsSaved", checklistEntryQuestionSignaturesArrayList.get(i).getIsSaved());
                contentValuesList[i] = values;
            }

            bulkInsert(contentValuesList);

            // Despite the name, this holds the elapsed milliseconds since startTime, logged after
            // the bulk write finishes.
            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here; the resulting
                // NullPointerException is caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Upserts each row by ChecklistEntryQuesSignID inside one transaction and returns how many
     * rows were newly inserted, not counting those that were updated. Example: five values, three
     * already stored, gives three updates, two inserts, and a return of 2.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int numInserted = 0;
        // The transaction makes the whole array one unit. An SQLException in any row skips
        // setTransactionSuccessful, so endTransaction rolls back every row, including those
        // already updated or inserted.
        db.beginTransaction();
        try {
            // Update existing rows; insert only rows that did not exist yet
            for (ContentValues cv : values) {

                // The update runs first, and its affected-row count decides whether the row
                // already exists, so an existing record is overwritten column by column instead of
                // raising a key conflict.
                int count = db.update("ChecklistEntryQuesSignatures", cv,
                        "ChecklistEntryQuesSignID=?", new String[]{cv.getAsString("ChecklistEntryQuesSignID")});

                if (count == 0) {
                    // insert returns -1 on failure instead of throwing, so the newID > 0 check
                    // keeps failed inserts out of the count.
                    long newID = db.insert("ChecklistEntryQuesSignatures", null, cv);

                    if (newID > 0) {
                        numInserted++;
                    }

                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Logs under the shared TAG field rather than MODULE; the exception is swallowed, so
            // the caller sees only the count accumulated before the failure, even though those
            // rows were rolled back.
            Log.w(TAG, e);
        } finally {
            // Runs on every path, so the transaction is always ended; without a successful mark it
            // rolls back.
            db.endTransaction();
        }

        return numInserted;
    }

    /**
     * Inserts a single signature row with no existence check, so inserting an ID that is already
     * stored depends on the table's constraints. Any failure, including a null ID or user field,
     * is only logged.
     */
    public void addChecklistEntryQuesSignature(ChecklistEntryQuestionSignatures checklistEntryQuestionSignatures) {

        TAG = "addCHECKLISTQUESSIGNATURES";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("ChecklistEntryQuesSignID", checklistEntryQuestionSignatures.getChecklistEntryQuesSignID().toLowerCase());
            values.put("CheckListID", checklistEntryQuestionSignatures.getCheckListID().toLowerCase());
            values.put("TaskID", checklistEntryQuestionSignatures.getTaskID().toLowerCase());
            values.put("CheckListEntryQuesID", checklistEntryQuestionSignatures.getCheckListEntryQuesID().toLowerCase());
            values.put("CheckListQuestionID", checklistEntryQuestionSignatures.getCheckListQuestionID().toLowerCase());
            values.put("SignatureImageURL", checklistEntryQuestionSignatures.getSignatureImageURL());
            values.put("IsDeleted", AppUtils.parseBooleanString(checklistEntryQuestionSignatures.getIsDeleted()));
            values.put("CreatedBy", checklistEntryQuestionSignatures.getCreatedBy().toLowerCase());
            values.put("CreatedOn", checklistEntryQuestionSignatures.getCreatedOn());
            values.put("ModifiedBy", checklistEntryQuestionSignatures.getModifiedBy().toLowerCase());
            values.put("ModifiedOn", checklistEntryQuestionSignatures.getModifiedOn());
            values.put("IsSaved", checklistEntryQuestionSignatures.getIsSaved());
            values.put("SignatureName", checklistEntryQuestionSignatures.getSignatureName());
            // IsUpdated is stored here as the getter returns it, without the parseBooleanString
            // conversion used by the bulk path.
            values.put("IsUpdated", checklistEntryQuestionSignatures.getIsUpdated());

            // The row ID or -1 from insert is discarded, so callers cannot tell whether the row
            // was written.
            db.insert("ChecklistEntryQuesSignatures", null, values);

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
     * Returns the non-deleted signatures for one entry question, newest CreatedOn first. Because
     * CreatedOn is ordered as stored, the order follows the stored value rather than a parsed
     * date. The result is empty when nothing matches or on any error.
     */
    public ArrayList<ChecklistEntryQuestionSignatures> getChecklistQuesSignaturesList(String checklistEntryQuesId) {

        TAG = "getChecklistQuesSignaturesList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntryQuestionSignatures> arrayList = new ArrayList<ChecklistEntryQuestionSignatures>();

        SQLiteDatabase database = null;
        ChecklistEntryQuestionSignatures checklistEntryQuestionSignature;

        try {
            String selectQuery = "SELECT  * FROM ChecklistEntryQuesSignatures WHERE CheckListEntryQuesID = ? AND IsDeleted = 0 " + " ORDER BY CreatedOn DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            // String.valueOf turns a null argument into the text "null", so a null ID matches only
            // rows whose CheckListEntryQuesID is literally that text.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(checklistEntryQuesId)});
            Log.v(MODULE, TAG + " cursorCount " + cursor.getCount());
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {

                        checklistEntryQuestionSignature = new ChecklistEntryQuestionSignatures();

                        checklistEntryQuestionSignature.setChecklistEntryQuesSignID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesSignID")));
                        checklistEntryQuestionSignature.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistEntryQuestionSignature.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        checklistEntryQuestionSignature.setCheckListEntryQuesID(cursor.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
                        checklistEntryQuestionSignature.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        checklistEntryQuestionSignature.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        checklistEntryQuestionSignature.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistEntryQuestionSignature.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistEntryQuestionSignature.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistEntryQuestionSignature.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistEntryQuestionSignature.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        // IsSaved is read as an int, while IsDeleted and IsUpdated are read as
                        // strings, matching the setter types on ChecklistEntryQuestionSignatures.
                        checklistEntryQuestionSignature.setIsSaved(cursor.getInt(cursor.getColumnIndex("IsSaved")));
                        checklistEntryQuestionSignature.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        checklistEntryQuestionSignature.setSignatureName(cursor.getString(cursor.getColumnIndex("SignatureName")));

                        arrayList.add(checklistEntryQuestionSignature);

                    } while (cursor.moveToNext());

                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return arrayList;
    }

    /**
     * Same row-to-object mapping as getChecklistQuesSignaturesList, but with no IsDeleted filter
     * and no ORDER BY. Soft-deleted rows are included, and row order is whatever SQLite returns.
     */
    public ArrayList<ChecklistEntryQuestionSignatures> getChecklistQuestionSignList(String checklistEntryQuesId) {

        TAG = "getChecklistQuestionSignList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntryQuestionSignatures> signatureList = new ArrayList<>();

        SQLiteDatabase database = null;
        ChecklistEntryQuestionSignatures checklistEntryQuestionSignature;

        try {
            String selectQuery = "SELECT  * FROM ChecklistEntryQuesSignatures WHERE CheckListEntryQuesID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(checklistEntryQuesId)});
            Log.v(MODULE, TAG + " cursorCount " + cursor.getCount());
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        checklistEntryQuestionSignature = new ChecklistEntryQuestionSignatures();
                        checklistEntryQuestionSignature.setChecklistEntryQuesSignID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesSignID")));
                        checklistEntryQuestionSignature.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistEntryQuestionSignature.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        checklistEntryQuestionSignature.setCheckListEntryQuesID(cursor.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
                        checklistEntryQuestionSignature.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        checklistEntryQuestionSignature.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        checklistEntryQuestionSignature.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistEntryQuestionSignature.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistEntryQuestionSignature.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistEntryQuestionSignature.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistEntryQuestionSignature.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistEntryQuestionSignature.setIsSaved(cursor.getInt(cursor.getColumnIndex("IsSaved")));
                        checklistEntryQuestionSignature.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        checklistEntryQuestionSignature.setSignatureName(cursor.getString(cursor.getColumnIndex("SignatureName")));

                        signatureList.add(checklistEntryQuestionSignature);

                    } while (cursor.moveToNext());

                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return signatureList;
    }

    /**
     * Sets IsUpdated, ModifiedOn, ModifiedBy and IsDeleted on one row, storing the strings exactly
     * as passed with no lowercasing or boolean parsing. Returns the number of rows changed, which
     * is 0 when the ID is unknown and -1 when an exception occurred.
     */
    public long updateChecklistQuestionsSignature(String checkListEntryQuesSignId, String modifiedOn, String modifiedBy, String isDeleted, String isUpdated) {

        TAG = "updateChecklistQuestionsSignature";
        Log.d(MODULE, TAG);

        long result = -1;

        try {

            // Writes to standard output in addition to the Log call above.
            System.out.println(TAG + " " + isDeleted + " " + isUpdated + " " + checkListEntryQuesSignId);

            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("IsUpdated", isUpdated);
            values.put("ModifiedOn", modifiedOn);
            values.put("ModifiedBy", modifiedBy);
            values.put("IsDeleted", isDeleted);

            result = database.update("ChecklistEntryQuesSignatures", values, "ChecklistEntryQuesSignID=?", new String[]{String.valueOf(checkListEntryQuesSignId)});

            try {
                // Closing happens inside the try, so if update throws, this close is skipped and
                // only the outer catch logs.
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return result;

    }

    /**
     * Sets only IsSaved on one row, which controls whether deleteSignature purges the row and
     * whether the sync queries pick it up. Returns the affected-row count, or -1 on error.
     */
    public long updateChecklistQuestionsSignatureOnFinalSaveBtn(String checkListEntryQuesSignId, int isSaved) {

        TAG = "updateChecklistQuestionsSignatureOnFinalSaveBtn";
        Log.d(MODULE, TAG);

        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("IsSaved", isSaved);

            result = db.update("ChecklistEntryQuesSignatures", values, "ChecklistEntryQuesSignID=?", new String[]{String.valueOf(checkListEntryQuesSignId)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return result;

    }

    /**
     * Deletes every row whose IsSaved is 0, across all checklists and tasks, and returns nothing.
     * Failures are only logged, using whatever TAG the last method set.
     */
    public void deleteSignature() {

        try {
            SQLiteDatabase database = this.getWritableDatabase();

            database.delete("ChecklistEntryQuesSignatures", "IsSaved = 0", null);

            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    /**
     * Returns true when at least one row has this ChecklistEntryQuesSignID. An error yields false,
     * which is indistinguishable from "not found".
     */
    public boolean checkAlreadyExist(String checklistEntryQuesSignID) {
        TAG = "checkAlreadyExist";
        boolean flag = false;
        SQLiteDatabase database = null;

        try {

            String selectQuery = "SELECT ChecklistEntryQuesSignID FROM ChecklistEntryQuesSignatures WHERE ChecklistEntryQuesSignID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(checklistEntryQuesSignID)});
            // Logged at error level, although it reports a normal row count.
            Log.e(MODULE, TAG + ",getCount " + cursor.getCount());
            if (cursor.getCount() > 0) {
                flag = true;
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return flag;
    }

    /**
     * Lists rows that are both saved and flagged as updated, with CreatedOn and ModifiedOn
     * replaced by readable UTC datetimes. IsSaved and IsUpdated are not copied into the returned
     * objects.
     */
    public ArrayList<ChecklistEntryQuestionSignatures> getUpdatedChecklistEntryQuesSignaturesList() {

        TAG = "getUpdatedChecklistEntryQuesSignaturesList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntryQuestionSignatures> arrayList = new ArrayList<ChecklistEntryQuestionSignatures>();

        SQLiteDatabase database = null;
        ChecklistEntryQuestionSignatures checklistEntryQuestionSignature;

        try {
            // Epoch millis embedded in the stored date strings are converted to readable datetimes
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate FROM ChecklistEntryQuesSignatures WHERE IsSaved = '1'  AND IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {

                        checklistEntryQuestionSignature = new ChecklistEntryQuestionSignatures();

                        checklistEntryQuestionSignature.setChecklistEntryQuesSignID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesSignID")));
                        checklistEntryQuestionSignature.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistEntryQuestionSignature.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        checklistEntryQuestionSignature.setCheckListEntryQuesID(cursor.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
                        checklistEntryQuestionSignature.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        checklistEntryQuestionSignature.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                        checklistEntryQuestionSignature.setSignatureName(cursor.getString(cursor.getColumnIndex("SignatureName")));
                        checklistEntryQuestionSignature.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistEntryQuestionSignature.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // The object's CreatedOn comes from the computed CreatedOn_FineDate alias,
                        // not the raw column, so it differs in form from what the other getters
                        // return.
                        checklistEntryQuestionSignature.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        checklistEntryQuestionSignature.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistEntryQuestionSignature.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));

                        arrayList.add(checklistEntryQuestionSignature);

                    } while (cursor.moveToNext());

                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return arrayList;

    }

    /**
     * Clears IsUpdated for each listed signature, which removes those rows from
     * getUpdatedChecklistEntryQuesSignaturesList and
     * getUpdateChecklistQuestionSignaturesImagesList.
     */
    public void updateSynchedChecklistEntryQuesSignatures(ArrayList<ChecklistEntryQuestionSignatures> list) {

        // Each item opens and closes the database on its own with no transaction, so a failure on
        // one item is logged and the loop goes on. Items processed earlier stay updated. An empty
        // list does nothing.
        for (ChecklistEntryQuestionSignatures checklistEntryQuestionSignature : list) {
            try {

                SQLiteDatabase database = this.getWritableDatabase();
                ContentValues values = new ContentValues();

                // The value is stored as the text "0", and the '1' comparisons in the sync queries
                // no longer match it.
                values.put("IsUpdated", "0");

                database.update("ChecklistEntryQuesSignatures", values, "ChecklistEntryQuesSignID = ?", new String[]{String.valueOf(checklistEntryQuestionSignature.getChecklistEntryQuesSignID())});

                try {
                    database.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }

    }

    public ArrayList<ChecklistEntryQuestionSignatures> getUpdateChecklistQuestionSignaturesImagesList() {

        TAG = "getUpdateChecklistQuestionSignaturesImagesList";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntryQuestionSignatures> arrayList = new ArrayList<ChecklistEntryQuestionSignatures>();

        SQLiteDatabase database = null;
        ChecklistEntryQuestionSignatures checklistEntryQuestionSignature;

        try {

            // Saved, updated signatures whose image is still a local file
            String selectQuery = "SELECT * FROM ChecklistEntryQuesSignatures WHERE (SignatureImageURL LIKE '%sdcard%' OR SignatureImageURL LIKE '%storage%')" +
                    " AND SignatureImageURL NOT LIKE 'http://%'" +
                    " AND SignatureImageURL NOT LIKE 'https://%'" +
                    " AND IsUpdated = 1 AND IsSaved = 1";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            // The query has no placeholders, so null is passed for the selection arguments.
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {
                        checklistEntryQuestionSignature = new ChecklistEntryQuestionSignatures();
                        checklistEntryQuestionSignature.setChecklistEntryQuesSignID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesSignID")));
                        checklistEntryQuestionSignature.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));

                        arrayList.add(checklistEntryQuestionSignature);

                    } while (cursor.moveToNext());

                }
            }

            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return arrayList;

    }

    public long updateChecklistQuestionsSignatureImageURL(String checkListEntryQuesSignId, String imageURL) {

        TAG = "updateChecklistQuestionsSignatureImageURL";
        Log.d(MODULE, TAG);

        long result = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // The URL is stored exactly as given, with no lowercasing, unlike the ID columns
            // written by the insert methods.
            values.put("SignatureImageURL", imageURL);

            result = db.update("ChecklistEntryQuesSignatures", values, "ChecklistEntryQuesSignID=?", new String[]{String.valueOf(checkListEntryQuesSignId)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return result;

    }
}

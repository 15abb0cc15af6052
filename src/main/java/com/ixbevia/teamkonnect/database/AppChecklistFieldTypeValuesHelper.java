/*
 * Stores and reads checklist field type value records in the CheckListFieldTypeValues SQLite
 * table, copying each ChecklistFieldTypeValues object to and from the table column by column.
 * Writes take one of two paths: a plain insert loop, or a bulk path that first builds every
 * ContentValues and then hands the array to bulkInsert. bulkInsert updates rows by ID and inserts
 * only the rows not yet present, all in one transaction. Every ID and user column is lowercased on
 * write. Each method logs exceptions instead of throwing them; the readers then return an empty
 * object, an empty string or a null list.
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
import com.ixbevia.teamkonnect.pojo.ChecklistFieldTypeValues;

import java.util.ArrayList;

public class AppChecklistFieldTypeValuesHelper extends DatabaseHelper {

    /**
     * Log tag shared by every method; the per-method detail goes into TAG.
     */
    public static final String MODULE  = "AppChecklistFieldTypes";
    /**
     * Static, so every instance shares it. Each public method overwrites it on entry, and later
     * log lines read the most recent value.
     */
    public static String TAG = "";

    public AppChecklistFieldTypeValuesHelper(Context context) {
        super(context);
    }

    /**
     * Inserts each value as a new row with no update check and no transaction. A row already
     * inserted stays if a later row fails. SQLiteDatabase.insert reports a failed row (such as a
     * key clash) by returning -1, not by throwing, so the loop just goes on to the next row.
     */
    public void addChecklistTypeValues(ArrayList<ChecklistFieldTypeValues> checklistFieldTypeValues) {
        TAG = "addChecklistTypeValues";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();

            for (int j = 0; j < checklistFieldTypeValues.size(); j++) {

                ContentValues content = new ContentValues();
                // The three IDs and the CreatedBy and ModifiedBy user fields are lowercased before
                // storage. If any of these getters returns null, toLowerCase throws, the catch
                // below ends the loop, and the rows already written stay.
                content.put("CheckListFieldTypeValueID", checklistFieldTypeValues.get(j).getCheckListFieldTypeValueID().toLowerCase());
                content.put("CheckListID", checklistFieldTypeValues.get(j).getCheckListID().toLowerCase());
                content.put("CheckListFieldID", checklistFieldTypeValues.get(j).getCheckListFieldID().toLowerCase());
                content.put("CLFieldTypeValueDescription", checklistFieldTypeValues.get(j).getCLFieldTypeValueDescription());
                // IsDeleted is stored as whatever AppUtils.parseBooleanString returns for the raw
                // string. The readers below filter on IsDeleted = 0.
                content.put("IsDeleted", AppUtils.parseBooleanString(checklistFieldTypeValues.get(j).getIsDeleted()));
                content.put("CreatedBy", checklistFieldTypeValues.get(j).getCreatedBy().toLowerCase());
                content.put("CreatedOn", checklistFieldTypeValues.get(j).getCreatedOn());
                content.put("ModifiedBy", checklistFieldTypeValues.get(j).getModifiedBy().toLowerCase());
                content.put("ModifiedOn", checklistFieldTypeValues.get(j).getModifiedOn());

                db.insert("CheckListFieldTypeValues", null, content);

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
     * Builds the same column mapping as addChecklistTypeValues, but does no writing until the
     * whole array is filled. So a null field part-way through means nothing is written at all.
     */
    public void addChecklistFieldTypeValues_bulk(ArrayList<ChecklistFieldTypeValues> checklistFieldTypeValues) {
        TAG = "addChecklistFieldType_bulk:";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        long start = System.currentTimeMillis();
        // Sized to the input list, so every slot is filled before bulkInsert walks the array. An
        // empty list gives a zero-length array and no writes.
        ContentValues assestContent [] = new ContentValues[checklistFieldTypeValues.size()];
        try {

                db = this.getWritableDatabase();
                for(int i=0; i < checklistFieldTypeValues.size(); i++){
                    ContentValues content = new ContentValues();
                    content.put("CheckListFieldTypeValueID", checklistFieldTypeValues.get(i).getCheckListFieldTypeValueID().toLowerCase());
                    content.put("CheckListID", checklistFieldTypeValues.get(i).getCheckListID().toLowerCase());
                    content.put("CheckListFieldID", checklistFieldTypeValues.get(i).getCheckListFieldID().toLowerCase());
                    content.put("CLFieldTypeValueDescription", checklistFieldTypeValues.get(i).getCLFieldTypeValueDescription());
                    content.put("IsDeleted", AppUtils.parseBooleanString(checklistFieldTypeValues.get(i).getIsDeleted()));
                    content.put("CreatedBy", checklistFieldTypeValues.get(i).getCreatedBy().toLowerCase());
                    content.put("CreatedOn", checklistFieldTypeValues.get(i).getCreatedOn());
                    content.put("ModifiedBy", checklistFieldTypeValues.get(i).getModifiedBy().toLowerCase());
                    content.put("ModifiedOn", checklistFieldTypeValues.get(i).getModifiedOn());
                    assestContent[i] =content;
                }

                // The count that bulkInsert returns is discarded here. Only the elapsed time in
                // milliseconds is logged, appended to TAG.
                bulkInsert(assestContent);
                long end = System.currentTimeMillis();
                long timeTaken = end - start;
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
     * Upserts each ContentValues and returns how many rows were newly inserted; rows that were
     * updated are not counted. Example: with 3 values of which 2 IDs already exist, there are 2
     * updates and 1 insert, so the result is 1. It does not set TAG, so its warning is logged
     * under whatever TAG the last method set.
     */
    public int bulkInsert(ContentValues[] content) {

        SQLiteDatabase db = this.getWritableDatabase();
        // A single transaction makes the batch all-or-nothing. It also avoids a separate commit
        // for each row.
        db.beginTransaction();
        int i = 0;

        try {
            // Update existing rows by ID; insert only when nothing was updated
            for (ContentValues c : content) {
                // The update's WHERE clause uses the ID taken from the same ContentValues. When
                // the caller has lowercased it, the match is against the stored lowercase form,
                // and the ID column is rewritten to its same value.
                int valueId = db.update("CheckListFieldTypeValues", c, "CheckListFieldTypeValueID=?",
                        new String[]{c.getAsString("CheckListFieldTypeValueID")});

                if (valueId == 0) {
                    long rowId = db.insert("CheckListFieldTypeValues", null, c);
                    // insert returns -1 on failure, so only real new row IDs raise the count.
                    if (rowId > 0) i++;
                }
            }
            // This line is reached only if every row went through without an SQLException. If it
            // is skipped, endTransaction rolls the whole batch back, so the return value then
            // counts inserts that were undone.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return i;
    }

    /**
     * Always returns a non-null object. If no row matches, every field stays at the object's
     * default. The argument is matched exactly, so it must be in the lowercase form the writers
     * store. String.valueOf turns a null argument into the text "null".
     */
    public ChecklistFieldTypeValues getChecklistFieldTypeValues(String checkListFieldTypeValueID) {
        TAG = "getChecklistFieldTypeValues";
        Log.d(MODULE, TAG);
        ChecklistFieldTypeValues checklistFieldTypeValues = new ChecklistFieldTypeValues();

        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            selectQuery = "SELECT  * FROM " + "CheckListFieldTypeValues" + " where CheckListFieldTypeValueID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checkListFieldTypeValueID)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Writes into one shared object on each pass, so if several rows match, the
                    // fields of the last row win.
                    do {
                        checklistFieldTypeValues.setCheckListFieldTypeValueID(cursor.getString(cursor
                                .getColumnIndex("CheckListFieldTypeValueID")));
                        checklistFieldTypeValues.setCheckListID(cursor.getString(cursor
                                .getColumnIndex("CheckListID")));
                        checklistFieldTypeValues.setCheckListFieldID(cursor.getString(cursor
                                .getColumnIndex("CheckListFieldID")));
                        checklistFieldTypeValues.setCLFieldTypeValueDescription(cursor.getString(cursor
                                .getColumnIndex("CLFieldTypeValueDescription")));
                        checklistFieldTypeValues.setIsDeleted(cursor.getString(cursor
                                .getColumnIndex("IsDeleted")));
                        checklistFieldTypeValues.setCreatedBy(cursor.getString(cursor
                                .getColumnIndex("CreatedBy")));
                        checklistFieldTypeValues.setCreatedOn(cursor.getString(cursor
                                .getColumnIndex("CreatedOn")));
                        checklistFieldTypeValues.setModifiedBy(cursor.getString(cursor
                                .getColumnIndex("ModifiedBy")));
                        checklistFieldTypeValues.setModifiedOn(cursor.getString(cursor
                                .getColumnIndex("ModifiedOn")));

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
        return checklistFieldTypeValues;
    }

    /**
     * Returns every row, deleted ones included. It returns null, not an empty list, when the table
     * is empty or the query fails.
     */
    public ArrayList<ChecklistFieldTypeValues> getChecklistFieldTypeValuesList() {
        TAG = "getChecklistFieldTypeValuesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistFieldTypeValues> checklistFieldTypeValuesList = null;

        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            selectQuery = "SELECT  * FROM " + "CheckListFieldTypeValues";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                // The list is created only once the cursor has rows. This is why callers see null
                // for "no rows".
                checklistFieldTypeValuesList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        ChecklistFieldTypeValues checklistFieldTypeValues = new ChecklistFieldTypeValues();
                        checklistFieldTypeValues.setCheckListFieldTypeValueID(cursor.getString(cursor
                                .getColumnIndex("CheckListFieldTypeValueID")));
                        checklistFieldTypeValues.setCheckListID(cursor.getString(cursor
                                .getColumnIndex("CheckListID")));
                        checklistFieldTypeValues.setCheckListFieldID(cursor.getString(cursor
                                .getColumnIndex("CheckListFieldID")));
                        checklistFieldTypeValues.setCLFieldTypeValueDescription(cursor.getString(cursor
                                .getColumnIndex("CLFieldTypeValueDescription")));
                        checklistFieldTypeValues.setIsDeleted(cursor.getString(cursor
                                .getColumnIndex("IsDeleted")));
                        checklistFieldTypeValues.setCreatedBy(cursor.getString(cursor
                                .getColumnIndex("CreatedBy")));
                        checklistFieldTypeValues.setCreatedOn(cursor.getString(cursor
                                .getColumnIndex("CreatedOn")));
                        checklistFieldTypeValues.setModifiedBy(cursor.getString(cursor
                                .getColumnIndex("ModifiedBy")));
                        checklistFieldTypeValues.setModifiedOn(cursor.getString(cursor
                                .getColumnIndex("ModifiedOn")));

                        checklistFieldTypeValuesList.add(checklistFieldTypeValues);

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
        return checklistFieldTypeValuesList;
    }

    /**
     * Despite the parameter name, it filters on CheckListFieldID, returning the non-deleted values
     * of one checklist field as CommonClass pairs. Returns null when none match.
     */
    public ArrayList<CommonClass> getChecklistFieldTypeValuesListById(String fieldTypeId) {
        TAG = "getChecklistFieldTypeValuesList";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> values = null;

        String selectQuery = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            selectQuery = "select * from CheckListFieldTypeValues where CheckListFieldID =  ? and IsDeleted =0 ";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fieldTypeId)});

            if (cursor.getCount() > 0) {
                values = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        CommonClass values1 = new CommonClass();
                        // Maps the value ID to objectId and the description to objName, the two
                        // fields CommonClass carries here.
                        values1.setObjectId(cursor.getString(cursor.getColumnIndex("CheckListFieldTypeValueID")));
                        values1.setObjName(cursor.getString(cursor.getColumnIndex("CLFieldTypeValueDescription")));
                        values.add(values1);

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
        return values;
    }
    /**
     * Looks up one non-deleted value by its ID and returns only its description. Returns an empty
     * string when no row matches, when the row is deleted, or on error.
     */
    public String getChecklistFieldTypeValue(String id) {
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);

            String typeValues ="";
        String selectQuery="";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

                selectQuery = "select * from CheckListFieldTypeValues where CheckListFieldTypeValueID =  ? and IsDeleted =0 ";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                            // If several rows match, this overwrites the result each time, so the
                            // description of the last row is returned.
                            typeValues= cursor.getString(cursor.getColumnIndex("CLFieldTypeValueDescription"));

                    } while (cursor.moveToNext());
                }

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing the cursor in finally releases it even when the query or the reading throws.
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {

                // db stays null if getWritableDatabase threw. The NullPointerException from close
                // is then caught here and logged.
                db.close();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return typeValues;
    }
}

/*
 * Keeps the CheckListFields SQLite table in step with lists of ChecklistFields objects and reads
 * them back. Writes go either row by row with plain inserts (addChecklistFields) or through
 * bulkInsert, which updates a row by CheckListFieldID and inserts it only when no row matched, all
 * inside one transaction. Reads map cursor columns onto ChecklistFields setters: one field by ID,
 * the whole table, or the non-question fields of one checklist joined with their field type and a
 * task's stored values. Every method logs under MODULE, and each public method sets the shared
 * static TAG first.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;

import java.util.ArrayList;

/**
 * Data-access helper for checklist fields; the database handles it uses come from the
 * DatabaseHelper base class.
 */
public class AppChecklistFieldsHelper extends DatabaseHelper{
    public static final String MODULE = "AppChecklistFields";
    /**
     * Static and overwritten at the start of most methods, so its value is whichever method set it
     * last, across all instances.
     */
    public static String TAG = "";

    public AppChecklistFieldsHelper(Context context) {
        super(context);
    }
    //region addChecklistFields
    public void addChecklistFields(ArrayList<ChecklistFields> arrChecklistFields) {
        // Inserts one row per list element with no transaction and no update of existing rows.
        // IsQuestion and IsNowDate are not written here, so those columns get whatever the table
        // gives unspecified columns.
        TAG = "addChecklistFields";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int s = 0; s < arrChecklistFields.size(); s++) {
                ContentValues value = new ContentValues();
                // IDs are lowercased before storing, so later lookups by ID must also use
                // lowercase; SQLite's = on text is case-sensitive by default.
                value.put("CheckListFieldID", arrChecklistFields.get(s).getCheckListFieldID().toLowerCase());
                value.put("CheckListID", arrChecklistFields.get(s).getCheckListID().toLowerCase());
                value.put("FieldLabel", arrChecklistFields.get(s).getFieldLabel());
                value.put("FieldTypeID", arrChecklistFields.get(s).getFieldTypeID().toLowerCase());
                value.put("FieldDescription", arrChecklistFields.get(s).getFieldDescription());
                value.put("IsMandatory", arrChecklistFields.get(s).getIsMandatory());
                value.put("RowNo", arrChecklistFields.get(s).getRowNo());
                // IsDeleted is passed through AppUtils.parseBooleanString instead of being stored
                // as the raw string from the object.
                value.put("IsDeleted", AppUtils.parseBooleanString(arrChecklistFields.get(s).getIsDeleted()));
                value.put("CreatedBy", arrChecklistFields.get(s).getCreatedBy().toLowerCase());
                value.put("CreatedOn", arrChecklistFields.get(s).getCreatedOn());
                value.put("ModifiedBy", arrChecklistFields.get(s).getModifiedBy().toLowerCase());
                value.put("ModifiedOn", arrChecklistFields.get(s).getModifiedOn());
                db.insert("CheckListFields", null, value);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // Runs whether or not an exception occurred. Rows inserted before a failure stay
                // in the table, because nothing here rolls them back.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
    //endregion

    //region addChecklistFields_bulk
    public void addChecklistFields_bulk(ArrayList<ChecklistFields> arrChecklistFields) {
        TAG = "addChecklistFields_bulk:";
        Log.d(MODULE, TAG);
        // Start time for the elapsed-milliseconds log line written after bulkInsert returns.
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        // Sized to the list, so an empty list gives an empty array and bulkInsert then changes
        // nothing.
        ContentValues[] contentValues = new ContentValues[arrChecklistFields.size()];
        try {
            db = this.getWritableDatabase();
            for (int s = 0; s < arrChecklistFields.size(); s++) {
                ContentValues value = new ContentValues();
                value.put("CheckListFieldID", arrChecklistFields.get(s).getCheckListFieldID().toLowerCase());
                value.put("CheckListID", arrChecklistFields.get(s).getCheckListID().toLowerCase());
                value.put("FieldLabel", arrChecklistFields.get(s).getFieldLabel());
                value.put("FieldTypeID", arrChecklistFields.get(s).getFieldTypeID().toLowerCase());
                value.put("FieldDescription", arrChecklistFields.get(s).getFieldDescription());
                value.put("IsMandatory", arrChecklistFields.get(s).getIsMandatory());
                value.put("RowNo", arrChecklistFields.get(s).getRowNo());
                value.put("IsDeleted", AppUtils.parseBooleanString(arrChecklistFields.get(s).getIsDeleted()));
                value.put("CreatedBy", arrChecklistFields.get(s).getCreatedBy().toLowerCase());
                value.put("CreatedOn", arrChecklistFields.get(s).getCreatedOn());
                value.put("ModifiedBy", arrChecklistFields.get(s).getModifiedBy().toLowerCase());
                value.put("ModifiedOn", arrChecklistFields.get(s).getModifiedOn());
                // Unlike addChecklistFields, this path also stores IsQuestion and IsNowDate.
                value.put("IsQuestion", arrChecklistFields.get(s).getIsQuestion());
                value.put("IsNowDate", arrChecklistFields.get(s).getIsNowDate());

                contentValues[s] = value;
            }
            // bulkInsert opens its own handle and its own transaction. Its returned count is not
            // used here.
            bulkInsert(contentValues);
            long time = System.currentTimeMillis() - start;
            // Logs TAG followed directly by the elapsed time in milliseconds.
            Log.d(MODULE, TAG + time);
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
    //endregion

    //region bulkInsert
    public int bulkInsert(ContentValues[] values) {
        // Upserts every value in one transaction and returns only how many rows were newly
        // inserted, not how many were updated. For example, with three values where one ID already
        // exists, that row is updated and the count is 2 if both inserts succeed.
        long insert;
        int returnCount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // update an existing row first, insert only when nothing was updated
                int update = db.update("CheckListFields", value, "CheckListFieldID=?",
                        new String[]{value.getAsString("CheckListFieldID")});
                // Zero updated rows means no row has this CheckListFieldID, so the row is inserted
                // instead.
                if (update == 0) {
                    insert = db.insert("CheckListFields", null, value);
                    // SQLiteDatabase.insert returns the new row ID, or -1 on error, so only
                    // positive results are counted.
                    if (insert > 0) {
                        returnCount++;
                    }
                }

            }
            // Reached only if the loop finished without an SQLException. Otherwise endTransaction
            // rolls back every update and insert of this call, even though returnCount may already
            // be above zero.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Uses the shared TAG, so the log tag is whatever method name was set last.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return returnCount;
    }
    //endregion

    //region getChecklistFields
    public ChecklistFields getChecklistFields(String checkListFieldID) {
        // Returned as-is when no row matches, so callers get an object with unset fields rather
        // than null.
        ChecklistFields checkListFields = new ChecklistFields();
        SQLiteDatabase db = null;
        TAG="getChecklistFields";
        Log.d(MODULE, TAG);

        try {
            String selectQuery = "SELECT  * FROM CheckListFields where CheckListFieldID = ?";
            Log.v(MODULE, TAG +" selectQuery "+ selectQuery);
            db = this.getWritableDatabase();
            // The ID is compared exactly as given, so it must match the lowercased form stored by
            // the add methods.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checkListFieldID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Every matching row writes into the same object, so if several rows matched,
                    // the values of the last one win.
                    do {
                        checkListFields.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        checkListFields.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checkListFields.setFieldLabel(cursor.getString(cursor.getColumnIndex("FieldLabel")));
                        checkListFields.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));
                        checkListFields.setFieldDescription(cursor.getString(cursor.getColumnIndex("FieldDescription")));
                        checkListFields.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory")));
                        checkListFields.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        checkListFields.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checkListFields.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checkListFields.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checkListFields.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checkListFields.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    } while (cursor.moveToNext());
                }
            }
            // The cursor and database are closed inside the try block. An exception before this
            // point skips both closes and only logs.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // Also returned after an exception, possibly with only some of its fields set.
        return checkListFields;
    }
    //endregion

    //region getChecklistFieldsList
    public ArrayList<ChecklistFields> getChecklistFieldsList() {
        // Stays null when the table has no rows or the query fails, so callers must check for null
        // rather than for an empty list.
        ArrayList<ChecklistFields> arrChecklistFields = null;
        SQLiteDatabase db = null;
        TAG="getChecklistFieldsList";
        Log.d(MODULE, TAG);

        try {
            String selectQuery = "SELECT  * FROM CheckListFields";
            Log.v(MODULE, TAG +" selectQuery "+ selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The list is created only when at least one row exists, which is why an empty table
            // yields null.
            if (cursor.getCount() > 0) { // looping through all rows and adding to list
                arrChecklistFields = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistFields checkListFields = new ChecklistFields();
                        checkListFields.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        checkListFields.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checkListFields.setFieldLabel(cursor.getString(cursor.getColumnIndex("FieldLabel")));
                        checkListFields.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));
                        checkListFields.setFieldDescription(cursor.getString(cursor.getColumnIndex("FieldDescription")));
                        checkListFields.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory")));
                        checkListFields.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        checkListFields.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checkListFields.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checkListFields.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checkListFields.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checkListFields.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        // A new object is built for each row, so every list element holds its own
                        // row's values.
                        arrChecklistFields.add(checkListFields);
                    } while (cursor.moveToNext());
                }
            }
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
        // Null, or a list with one element per row in the order the query returned them.
        return arrChecklistFields;
    }
   //endregion

    public ArrayList<ChecklistFields> getChecklistFieldsListForTask(String checkListID,String taskId) {
        // Created up front, so this method returns an empty list, never null, when nothing matches
        // or an error occurs.
        ArrayList<ChecklistFields> arrChecklistFields = new ArrayList<>();
        SQLiteDatabase db = null;
        TAG = "getChecklistFieldsList";
        Log.d(MODULE, TAG);

        try {
            // Selects the checklist's fields that are not deleted and not questions, ordered by
            // RowNo. The task filter sits in the LEFT JOIN condition, so fields with no stored
            // value for this task still appear, with CoreValue as an empty string. Because
            // b.IsDeleted=0 is in the WHERE clause, a field whose type has no CheckListFieldType
            // row is dropped: there b.IsDeleted is NULL and the condition is not true.
            String selectQuery = "select  a.*, b.FieldTypeID, b.FieldTypeName, b.DataTypeID, "
                    + "IFNULL(c.CoreValue,'') As CoreValue, c.TaskID, c.CheckListTaskCoreID from CheckListFields a LEFT JOIN CheckListFieldType b on a.FieldTypeID = "
                    + "b.FieldTypeID  LEFT JOIN CheckListTaskCoreValues c on  a.CheckListFieldID = c.CheckListFieldID "
                    + " and c.TaskID = ? and c.IsDeleted =0 "
                    +"where a.CheckListID = ? and  a.IsDeleted=0 "
                    + " and a.IsQuestion = 0 and b.IsDeleted=0 "
                    + " ORDER BY a.RowNo ";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The arguments follow the placeholder order: taskId binds to c.TaskID first, then
            // checkListID to a.CheckListID.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId), String.valueOf(checkListID)});
            if (cursor.getCount() > 0) { // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistFields checkListFields = new ChecklistFields();
                        checkListFields.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        checkListFields.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checkListFields.setFieldLabel(cursor.getString(cursor.getColumnIndex("FieldLabel")));
                        // FieldTypeID appears twice in the result (from a.* and from b). Both hold
                        // the same value because the join matches on it, so either column index
                        // gives the same string.
                        checkListFields.setFieldTypeID(cursor.getString(cursor.getColumnIndex("FieldTypeID")));
                        checkListFields.setFieldDescription(cursor.getString(cursor.getColumnIndex("FieldDescription")));
                        checkListFields.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory")));
                        checkListFields.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        checkListFields.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checkListFields.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checkListFields.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checkListFields.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checkListFields.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));

                        checkListFields.setDataTypeId(cursor.getString(cursor.getColumnIndex("DataTypeID")));
                        // IFNULL turns a missing task value into an empty string, while
                        // CheckListTaskCoreID stays null when the task has no stored value for
                        // this field.
                        checkListFields.setCoreValue(cursor.getString(cursor.getColumnIndex("CoreValue")));
                        checkListFields.setCoreId(cursor.getString(cursor.getColumnIndex("CheckListTaskCoreID")));
                        // Every field returned for a task is marked editable here, whatever the
                        // row contains.
                        checkListFields.setIsEditable("true");
                        checkListFields.setIsQuestion(cursor.getString(cursor.getColumnIndex("IsQuestion")));
                        checkListFields.setIsNowDate(cursor.getString(cursor.getColumnIndex("IsNowDate")));
                        arrChecklistFields.add(checkListFields);
                    } while (cursor.moveToNext());
                }
            }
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
        // One element per matching field, in RowNo order.
        return arrChecklistFields;
    }
}

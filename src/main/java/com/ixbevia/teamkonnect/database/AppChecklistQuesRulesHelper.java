/*
 * Moves checklist question rule records between ChecklistQuesRules objects and the
 * ChecklistQuestionRules SQLite table. There are two write paths. One inserts rows one at a time.
 * The other builds one ContentValues per record and hands the whole array to bulkInsert, which
 * updates by CLQuestionRulesID and inserts only when nothing matched, all inside one transaction.
 * Both write paths lowercase the ID and user columns, so bulkInsert's lookup and the readers work
 * against lowercase keys. Reads return either every row or the row for one ID, with each column
 * read back as a string. Each public method writes its own name into the shared static TAG on
 * entry and logs under MODULE.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistQuesRules;

import java.util.ArrayList;

public class AppChecklistQuesRulesHelper extends DatabaseHelper {

    public static final String MODULE = "ppChecklistQuesRules";
    /**
     * This is static and reassigned at the start of most public methods, so it holds the name of
     * whichever method last started on any instance; bulkInsert logs with it without setting it.
     */
    public static String TAG = "";

    public AppChecklistQuesRulesHelper(Context context) {
        super(context);
    }


    /**
     * Plain insert with no update-or-insert step, so a row whose CLQuestionRulesID already exists
     * is handled by the table's constraints, not here. MaximumValue is written on this path too.
     */
    public void addChecklistQuesRules(ArrayList<ChecklistQuesRules> checklistQuesRules) {
        TAG = "addChecklistQuesRules";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            // Rows go in one at a time with no transaction. If a record throws partway, for
            // instance when toLowerCase is called on a null getter result, the rows before it stay
            // written and the rest are skipped.
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistQuesRules.size(); i++) {

                ContentValues values = new ContentValues();
                // IDs are lowercased before storage, and bulkInsert's update matches on these
                // stored values, so every write path has to lowercase the same way.
                values.put("CLQuestionRulesID", checklistQuesRules.get(i).getCLQuestionRulesID().toLowerCase());
                values.put("CheckListID", checklistQuesRules.get(i).getCheckListID().toLowerCase());
                values.put("CheckListHeaderID", checklistQuesRules.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListQuestionID", checklistQuesRules.get(i).getCheckListQuestionID().toLowerCase());
                values.put("Rules", checklistQuesRules.get(i).getRules());
                values.put("RulesValues", checklistQuesRules.get(i).getRulesValues());
                values.put("MaximumValue", checklistQuesRules.get(i).getMaximunValue());

                // IsDeleted is converted through AppUtils.parseBooleanString rather than stored as
                // the getter's raw text.
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistQuesRules.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistQuesRules.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistQuesRules.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistQuesRules.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistQuesRules.get(i).getModifiedOn());
                values.put("DeletedBy", checklistQuesRules.get(i).getDeletedBy().toLowerCase());
                values.put("DeletedOn", checklistQuesRules.get(i).getDeletedOn());

                // The returned row ID is not checked; SQLiteDatabase.insert reports a failure as
                // -1 rather than throwing, so such a row is simply skipped.
                db.insert("ChecklistQuestionRules", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // db is still null when getWritableDatabase itself threw; this inner catch keeps that
            // close call from raising out of finally.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    public void addChecklistQuesRules_bulk(ArrayList<ChecklistQuesRules> checklistQuesRules) {
        TAG = "addChecklistQuesRules_bulk:";
        Log.d(MODULE, TAG);

        // Start time for the elapsed milliseconds that are logged once the batch has been written.
        long currentTime = System.currentTimeMillis();
        // There is one slot per record, and every slot is filled before bulkInsert runs. An
        // exception while building, such as a null ID, therefore means nothing from this batch is
        // written.
        ContentValues[] conValues = new ContentValues[checklistQuesRules.size()];

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistQuesRules.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("CLQuestionRulesID", checklistQuesRules.get(i).getCLQuestionRulesID().toLowerCase());
                values.put("CheckListID", checklistQuesRules.get(i).getCheckListID().toLowerCase());
                values.put("CheckListHeaderID", checklistQuesRules.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListQuestionID", checklistQuesRules.get(i).getCheckListQuestionID().toLowerCase());
                values.put("Rules", checklistQuesRules.get(i).getRules());
                values.put("RulesValues", checklistQuesRules.get(i).getRulesValues());
                values.put("MaximumValue", checklistQuesRules.get(i).getMaximunValue());
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistQuesRules.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistQuesRules.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistQuesRules.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistQuesRules.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistQuesRules.get(i).getModifiedOn());
                values.put("DeletedBy", checklistQuesRules.get(i).getDeletedBy().toLowerCase());
                values.put("DeletedOn", checklistQuesRules.get(i).getDeletedOn());

                conValues[i] = values;
            }

            // The update-or-insert runs inside bulkInsert's own transaction. Its returned insert
            // count is not used here, and the SQLExceptions it catches never reach this method's
            // catch.
            bulkInsert(conValues);


            long timeDiff = System.currentTimeMillis() - currentTime;
            // This logs the method name followed directly by the elapsed milliseconds, e.g.
            // "addChecklistQuesRules_bulk:42" for a 42 ms batch.
            Log.d(MODULE, TAG + timeDiff);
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

    // Updates each row by its ID and inserts it when no row matched; returns the number of inserted rows.
    public int bulkInsert(ContentValues[] conValues) {
        // This counts inserts only; rows that were updated in place are not counted.
        int retVal = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : conValues) {
                // The update is keyed on the lowercased CLQuestionRulesID that callers put into
                // the values. An existing row is overwritten with every column in the
                // ContentValues, including the ID itself.
                int affected = db.update("ChecklistQuestionRules", value, "CLQuestionRulesID=?", new String[]{value.getAsString("CLQuestionRulesID")});
                // Only when no row matched does the record get inserted. For example, a batch of
                // three where two IDs already exist gives two updates and one insert, so the
                // method returns 1.
                if (affected == 0) {
                    long succ = db.insert("ChecklistQuestionRules", null, value);
                    // insert returns the new row ID, or -1 on failure, so only successful inserts
                    // are counted.
                    if (succ > 0) {
                        retVal++;
                    }
                }
            }
            // This is reached only when the loop completes. A SQLException skips it, so
            // endTransaction then rolls back every update and insert in the batch.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            // This runs on every path and commits only if setTransactionSuccessful was reached.
            db.endTransaction();
        }
        return retVal;
    }

    public ArrayList<ChecklistQuesRules> getChecklistQuestRulesList() {
        TAG = "getChecklistQuestRulesList";
        Log.d(MODULE, TAG);
        // The list stays null when the table is empty or the query fails, so callers get null
        // rather than an empty list in those cases.
        ArrayList<ChecklistQuesRules> questionRulesList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestionRules";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // The count check and moveToFirst both guard the do-while, which reads the first row
            // before advancing.
            if (cursor.getCount() > 0) {
                questionRulesList = new ArrayList<ChecklistQuesRules>();

                if (cursor.moveToFirst()) {
                    do {
                        ChecklistQuesRules checklistQuesRules = new ChecklistQuesRules();

                        checklistQuesRules.setCLQuestionRulesID(cursor.getString(cursor.getColumnIndex("CLQuestionRulesID")));
                        checklistQuesRules.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistQuesRules.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        checklistQuesRules.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        checklistQuesRules.setRules(cursor.getString(cursor.getColumnIndex("Rules")));
                        checklistQuesRules.setRulesValues(cursor.getString(cursor.getColumnIndex("RulesValues")));

                        // Read back as text whatever type was stored.
                        checklistQuesRules.setMaximunValue(cursor.getString(cursor.getColumnIndex("MaximumValue")));
                        checklistQuesRules.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistQuesRules.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistQuesRules.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistQuesRules.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistQuesRules.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistQuesRules.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        checklistQuesRules.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));

                        questionRulesList.add(checklistQuesRules);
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

        return questionRulesList;
    }

    public ChecklistQuesRules getChecklistQuesRules(String CLQuestionRulesID) {
        TAG = "getChecklistQuesRules";
        Log.d(MODULE, TAG);
        // The object is created up front, so an unknown ID or a failed query returns an object
        // whose fields this method never set, rather than null.
        ChecklistQuesRules checklistQuesRules = new ChecklistQuesRules();
        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestionRules where " +
                    "CLQuestionRulesID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The ID is bound as a query parameter and compared against the lowercased IDs that
            // the write paths store.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{CLQuestionRulesID});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // If more than one row matched, each pass overwrites this same object, so the
                    // last row read is the one returned.
                    do {

                        checklistQuesRules.setCLQuestionRulesID(cursor.getString(cursor.getColumnIndex("CLQuestionRulesID")));
                        checklistQuesRules.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistQuesRules.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        checklistQuesRules.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        checklistQuesRules.setRules(cursor.getString(cursor.getColumnIndex("Rules")));
                        checklistQuesRules.setRulesValues(cursor.getString(cursor.getColumnIndex("RulesValues")));

                        checklistQuesRules.setMaximunValue(cursor.getString(cursor.getColumnIndex("MaximumValue")));
                        checklistQuesRules.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistQuesRules.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistQuesRules.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistQuesRules.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistQuesRules.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistQuesRules.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        checklistQuesRules.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));

                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();

            // The database is closed only after the cursor has been fully read and closed, inside
            // the outer try rather than a finally block.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklistQuesRules;
    }
}

/*
 * Stores checklist questions in the ChecklistQuestion SQLite table and reads them back per
 * checklist. The bulk add method turns each ChecklistQuestion into ContentValues, lowercasing the
 * ID and user columns and converting the required-flags and IsDeleted through
 * AppUtils.parseBooleanString. It then passes the whole array to bulkInsert, which in one
 * transaction updates by CheckListQuestionID and inserts when no row matched.
 * getChecklistQuestionDetails returns every question of one checklist, with each column read as a
 * string. Methods record their name in the shared static TAG for logging.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;

import java.util.ArrayList;

public class AppChecklistQuestion extends DatabaseHelper {

    public static final String MODULE = "AppChecklistQuestion";
    /**
     * This is shared by all instances and overwritten on entry by the add and read methods, while
     * bulkInsert only reads it for its warning log.
     */
    public static String TAG = "";

    public AppChecklistQuestion(Context context) {
        super(context);
    }

    public void addChecklistQuestionsValues_bulk(ArrayList<ChecklistQuestion> checklistQuestion) {
        TAG = "addChecklistQuestionsValues_bulk:";
        Log.d(MODULE, TAG);
        long currentTime = System.currentTimeMillis();
        // Every slot is filled before anything is written, so an exception while building, for
        // example a null ID, leaves the table untouched for this batch.
        ContentValues[] conValues = new ContentValues[checklistQuestion.size()];
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < checklistQuestion.size(); i++) {

                ContentValues values = new ContentValues();
                // The lowercased question ID is the key that bulkInsert's update matches on.
                values.put("CheckListQuestionID", checklistQuestion.get(i).getCheckListQuestionID().toLowerCase());
                values.put("CheckListID", checklistQuestion.get(i).getCheckListID().toLowerCase());
                values.put("CheckListHeaderID", checklistQuestion.get(i).getCheckListHeaderID().toLowerCase());
                // RowNo and IsRules are stored as the getters return them, unlike the flag columns
                // that go through parseBooleanString.
                values.put("RowNo", checklistQuestion.get(i).getRowNo());
                values.put("Question", checklistQuestion.get(i).getQuestion());
                values.put("QuestionTypeID", checklistQuestion.get(i).getQuestionTypeID().toLowerCase());
                values.put("IsMandatory", AppUtils.parseBooleanString(checklistQuestion.get(i).getIsMandatory()));
                values.put("IsPhotoRequired", AppUtils.parseBooleanString(checklistQuestion.get(i).getIsPhotoRequired()));
                values.put("IsCommentsRequired", AppUtils.parseBooleanString(checklistQuestion.get(i).getIsCommentsRequired()));
                values.put("IsDeleted", AppUtils.parseBooleanString(checklistQuestion.get(i).getIsDeleted()));
                values.put("CreatedBy", checklistQuestion.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", checklistQuestion.get(i).getCreatedOn());
                values.put("ModifiedBy", checklistQuestion.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", checklistQuestion.get(i).getModifiedOn());
                values.put("DeletedBy", checklistQuestion.get(i).getDeletedBy().toLowerCase());
                values.put("DeletedOn", checklistQuestion.get(i).getDeletedOn());
                values.put("CheckListFieldID", checklistQuestion.get(i).getCheckListFieldID().toLowerCase());
                values.put("IsRules", checklistQuestion.get(i).getIsRules());

                conValues[i] = values;
            }

            // Runs the update-or-insert in bulkInsert's own transaction; the count of inserted
            // rows it returns is discarded here.
            bulkInsert(conValues);


            long timeDiff=System.currentTimeMillis() - currentTime;
            // Logs the method name directly followed by the elapsed milliseconds.
            Log.d(MODULE, TAG + timeDiff);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is null here if getWritableDatabase threw, and the inner catch keeps that
                // from escaping the finally block.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updates each row by its ID and inserts it when no row matched; returns the number of inserted rows.
    public int bulkInsert(ContentValues[] conValues) {
        int retVal = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : conValues) {
                // Each record first tries an update on its lowercased CheckListQuestionID. For
                // example, with four records of which one is new, three are updated, one is
                // inserted, and the method returns 1.
                int affected = db.update("ChecklistQuestion", value, "CheckListQuestionID=?", new String[]{value.getAsString("CheckListQuestionID")});
                if (affected == 0) {
                    long succ = db.insert("ChecklistQuestion", null, value);
                    // A result of -1 from insert means the row was not written, so it is not
                    // counted.
                    if (succ > 0) {
                        retVal++;
                    }
                }
            }
            // This is skipped when a SQLException is caught, in which case endTransaction rolls
            // back the whole batch, updates included.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return retVal;
    }

    public ArrayList<ChecklistQuestion> getChecklistQuestionDetails(String CheckListID) {
        TAG = "getChecklistQuestionDetails";
        Log.d(MODULE, TAG);
        // The list is created up front, so an unknown checklist or a failed query yields an empty
        // list, not null.
        ArrayList<ChecklistQuestion> checklistQuestionList = new ArrayList<ChecklistQuestion>();
        try {
            String selectQuery = "SELECT  * FROM ChecklistQuestion where CheckListID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The query has no ORDER BY, so rows come back in whatever order SQLite returns them;
            // RowNo is read but not used for sorting.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{CheckListID});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistQuestion checklistQuestionVl = new ChecklistQuestion();
                        checklistQuestionVl.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        checklistQuestionVl.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
                        checklistQuestionVl.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        checklistQuestionVl.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        checklistQuestionVl.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                        checklistQuestionVl.setQuestionTypeID(cursor.getString(cursor.getColumnIndex("QuestionTypeID")));
                        // The flag columns come back as the text form of whatever
                        // parseBooleanString stored, not as the original strings the object held.
                        checklistQuestionVl.setIsMandatory(cursor.getString(cursor.getColumnIndex("IsMandatory")));
                        checklistQuestionVl.setIsPhotoRequired(cursor.getString(cursor.getColumnIndex("IsPhotoRequired")));
                        checklistQuestionVl.setIsCommentsRequired(cursor.getString(cursor.getColumnIndex("IsCommentsRequired")));
                        checklistQuestionVl.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        checklistQuestionVl.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        checklistQuestionVl.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        checklistQuestionVl.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        checklistQuestionVl.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        checklistQuestionVl.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        checklistQuestionVl.setDeletedOn(cursor.getString(cursor.getColumnIndex("DeletedOn")));
                        checklistQuestionVl.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));
                        checklistQuestionVl.setIsRules(cursor.getString(cursor.getColumnIndex("IsRules")));

                        checklistQuestionList.add(checklistQuestionVl);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();

            try {
                // The close sits inside the outer try, after the cursor is closed, so it runs only
                // when reading succeeded.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklistQuestionList;
    }
}

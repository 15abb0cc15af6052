/*
 * Stores and reads checklist entry question rows in the ChecklistEntryQuestions SQLite table,
 * mapping them to and from ChecklistEntryQues objects. Rows are written either one insert per item
 * with IsUpdated '1', or through bulkInsert's update-then-insert transaction with IsUpdated '0'.
 * Reads rebuild objects from cursor columns; the per-entry read also adds header names, rule
 * values, validation rules and signature IDs from related tables. IsUpdated works as a change
 * flag: getUpdatedChecklisEntryQuesList returns rows marked '1' with their dates turned into
 * readable GMT text, and updateSynchedChecklistEntryQues sets them back to '0'. Date answers are
 * stored as 'Date(<milliseconds>)' text, and multi-select answers are mirrored into the
 * multiple-answer table through AppChecklistEntryQuesMultipleHelper.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ValidationRules;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Most methods get a handle from getWritableDatabase and close it before returning. Failures are
 * caught and logged rather than thrown, so callers receive -1, null, an empty list or a partly
 * filled list instead of an exception. bulkInsert differs: it catches only SQLException and lets
 * other exceptions propagate.
 */
public class AppChecklistEntryQuesHelper extends DatabaseHelper {
    /**
     * Used as the log tag for every Log call here except the warning in bulkInsert, which uses TAG
     * instead.
     */
    public static final String MODULE = "AppChecklistEntryQues";
    /**
     * Static, so it is shared by all instances, and most methods overwrite it on entry; bulkInsert
     * and updateSynchedChecklistEntryQues never set it and log with whatever value the last method
     * left.
     */
    public static String TAG = "";

    /**
     * These are QuestionControlTypeID codes, compared with equalsIgnoreCase to choose how the
     * Answer column is encoded in updateCheklistEntryQues or decoded in
     * getUpdatedChecklisEntryQuesList.
     */
    private final String MULTISELECTION = "8";
    private final String DATE = "9";
    private final String DATETIME = "10";

    public AppChecklistEntryQuesHelper(Context context) {
        super(context);
    }

    /**
     * ChecklistEntryQuestions Add Functions
     */

    public void addChecklistEntryQues(ArrayList<ChecklistEntryQues> arrChecklistEntryQues) {
        // Each item gets its own insert with no surrounding transaction. If an item throws, for
        // example when a null ID reaches toLowerCase, the catch ends the loop and the rows already
        // inserted stay in the table.
        TAG = "addChecklistAssets";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < arrChecklistEntryQues.size(); i++) {
                ContentValues values = new ContentValues();
                // IDs are stored lowercased. SQLite's '=' compares text case-sensitively by
                // default, so callers that look rows up by these IDs need to pass lowercase values
                // to match.
                values.put("CLEntryQuestionID", arrChecklistEntryQues.get(i).getCLEntryQuestionID().toLowerCase());
                values.put("CheckListEntryID", arrChecklistEntryQues.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListHeaderID", arrChecklistEntryQues.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListQuestionID", arrChecklistEntryQues.get(i).getCheckListQuestionID().toLowerCase());
                values.put("RowNo", arrChecklistEntryQues.get(i).getRowNo());
                values.put("CheckListQuestion", arrChecklistEntryQues.get(i).getCheckListQuestion());
                values.put("Answer", arrChecklistEntryQues.get(i).getAnswer());
                // Flag columns are stored in whatever form AppUtils.parseBooleanString returns,
                // while text columns such as Answer, PhotoLocation and EntryComments are stored as
                // given.
                values.put("AnswerIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getAnswerIsMandatory()));
                values.put("PhotoLocation", arrChecklistEntryQues.get(i).getPhotoLocation());
                values.put("PhotoIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getPhotoIsMandatory()));
                values.put("EntryComments", arrChecklistEntryQues.get(i).getEntryComments());
                values.put("CommentIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getCommentIsMandatory()));
                values.put("IsFlag", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsFlag()));
                values.put("IsHidden", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsHidden()));
                values.put("IsDeleted", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsDeleted()));
                values.put("CheckListRulesID", arrChecklistEntryQues.get(i).getCheckListRulesID().toLowerCase());
                values.put("CreatedBy", arrChecklistEntryQues.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", arrChecklistEntryQues.get(i).getCreatedOn());
                values.put("ModifiedBy", arrChecklistEntryQues.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", arrChecklistEntryQues.get(i).getModifiedOn());
                values.put("QuestionControlTypeID", arrChecklistEntryQues.get(i).getQuestionControlTypeID());
                values.put("CheckListFieldID", arrChecklistEntryQues.get(i).getCheckListFieldID().toLowerCase());
                // '1' marks the row as locally changed, which is the condition
                // getUpdatedChecklisEntryQuesList selects on; updateSynchedChecklistEntryQues
                // later resets it to '0'.
                values.put("IsUpdated", "1");
                // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails, and
                // the result is not checked. If CLEntryQuestionID carries a unique constraint, a
                // duplicate item is skipped and the loop continues.
                db.insert("ChecklistEntryQuestions", null, values);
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
     * Every ContentValues is built before anything is written, so an item that throws while being
     * built (such as one with a null ID) stops the method before any row is stored. Unlike
     * addChecklistEntryQues, rows whose CLEntryQuestionID already exists are overwritten instead
     * of added again.
     */
    public void addChecklistEntryQues_bulk(ArrayList<ChecklistEntryQues> arrChecklistEntryQues) {
        TAG = "addChecklistAssets_bulk:";
        Log.d(MODULE, TAG);
        // The start time is taken before the values are built, so the logged difference covers
        // both building the values and the transaction.
        long start_time = System.currentTimeMillis();
        // The array is sized from the list before the loop. If the loop is cut short by an
        // exception, bulkInsert is never reached, so bulkInsert never sees an unfilled slot.
        ContentValues[] values = new ContentValues[arrChecklistEntryQues.size()];
        SQLiteDatabase db = null;
        long diff_time;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < arrChecklistEntryQues.size(); i++) {
                ContentValues cvValues = new ContentValues();
                cvValues.put("CLEntryQuestionID", arrChecklistEntryQues.get(i).getCLEntryQuestionID().toLowerCase());
                cvValues.put("CheckListEntryID", arrChecklistEntryQues.get(i).getCheckListEntryID().toLowerCase());
                cvValues.put("CheckListHeaderID", arrChecklistEntryQues.get(i).getCheckListHeaderID().toLowerCase());
                cvValues.put("CheckListQuestionID", arrChecklistEntryQues.get(i).getCheckListQuestionID().toLowerCase());
                cvValues.put("RowNo", arrChecklistEntryQues.get(i).getRowNo());
                cvValues.put("CheckListQuestion", arrChecklistEntryQues.get(i).getCheckListQuestion());
                cvValues.put("Answer", arrChecklistEntryQues.get(i).getAnswer());
                cvValues.put("AnswerIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getAnswerIsMandatory()));
                cvValues.put("PhotoLocation", arrChecklistEntryQues.get(i).getPhotoLocation());
                cvValues.put("PhotoIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getPhotoIsMandatory()));
                cvValues.put("EntryComments", arrChecklistEntryQues.get(i).getEntryComments());
                cvValues.put("CommentIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getCommentIsMandatory()));
                cvValues.put("IsFlag", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsFlag()));
                cvValues.put("IsHidden", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsHidden()));
                cvValues.put("IsDeleted", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsDeleted()));
                cvValues.put("CheckListRulesID", arrChecklistEntryQues.get(i).getCheckListRulesID().toLowerCase());
                cvValues.put("CreatedBy", arrChecklistEntryQues.get(i).getCreatedBy().toLowerCase());
                cvValues.put("CreatedOn", arrChecklistEntryQues.get(i).getCreatedOn());
                cvValues.put("ModifiedBy", arrChecklistEntryQues.get(i).getModifiedBy().toLowerCase());
                cvValues.put("ModifiedOn", arrChecklistEntryQues.get(i).getModifiedOn());
                cvValues.put("QuestionControlTypeID", arrChecklistEntryQues.get(i).getQuestionControlTypeID());
                cvValues.put("CheckListFieldID", arrChecklistEntryQues.get(i).getCheckListFieldID().toLowerCase());
                // '0' keeps these rows out of getUpdatedChecklisEntryQuesList. Because bulkInsert
                // writes the whole value set, an existing row that is overwritten here also has
                // its IsUpdated reset to '0'.
                cvValues.put("IsUpdated", "0");
                values[i] = cvValues;
            }

            this.bulkInsert(values);
            diff_time = System.currentTimeMillis() - start_time;
            // Logs the elapsed milliseconds appended to the TAG text, for example
            // 'addChecklistAssets_bulk:245'.
            Log.d(MODULE, TAG + diff_time);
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
     * Upserts each value by CLEntryQuestionID inside one transaction: an update is tried first,
     * and an insert happens only when no row matched. The return value counts only new inserts, so
     * updating 3 existing rows and inserting 2 new ones returns 2.
     */
    public int bulkInsert(ContentValues[] values) {
        int rowsAffected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // All statements share one transaction. If any update or insert throws SQLException,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row from this
        // call.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long rowId;
                // On a match, every column in the value set is rewritten, including IsUpdated. The
                // key is taken from the same ContentValues, so it is the lowercased ID the caller
                // built.
                int rowsUpdatedImpl = db.update("ChecklistEntryQuestions", value, "CLEntryQuestionID=?", new String[]{value.getAsString("CLEntryQuestionID")});
                if (rowsUpdatedImpl == 0) { // new row
                    rowId = db.insert("ChecklistEntryQuestions", null, value);
                    // insert returns -1 on failure, so only positive row IDs are counted in
                    // rowsAffected.
                    if (rowId > 0) {
                        rowsAffected++;
                    }
                }
            }
            // This must run after the whole loop and before endTransaction; without it,
            // endTransaction discards everything written in this call.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            // In finally, so the transaction is always ended, committed or rolled back, even when
            // a non-SQL exception leaves this method.
            db.endTransaction();
        }

        return rowsAffected;
    }


    /**
     * CHECK LIST ENTRY QUES Get Function By ChecklistEntryQueston ID
     */

    public ArrayList<ChecklistEntryQues> getChecklistEntryQues(String checklistEntryQustionID) {
        // Looks rows up by CLEntryQuestionID with a bound parameter. The result is an empty list
        // when nothing matches, and null only if an exception happens before the list is created.
        TAG = "getChecklistAssets";
        Log.d(MODULE, TAG);

        ArrayList<ChecklistEntryQues> arrChecklistEntryQues = null;
        try {
            String selectQuery = "SELECT  * FROM ChecklistEntryQuestions where CLEntryQuestionID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null ID into the text 'null', so a null argument searches for
            // that literal string instead of failing.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistEntryQustionID)});
            arrChecklistEntryQues = new ArrayList<>();

            // When the count is 0, moveToFirst is never called and the list returned stays empty.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryQues objChecklistEntryQues = new ChecklistEntryQues();
                        objChecklistEntryQues.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
                        objChecklistEntryQues.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objChecklistEntryQues.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objChecklistEntryQues.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        objChecklistEntryQues.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objChecklistEntryQues.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
                        objChecklistEntryQues.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                        objChecklistEntryQues.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
                        objChecklistEntryQues.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
                        objChecklistEntryQues.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
                        objChecklistEntryQues.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
                        objChecklistEntryQues.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
                        objChecklistEntryQues.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
                        objChecklistEntryQues.setCheckListRulesID(cursor.getString(cursor.getColumnIndex("CheckListRulesID")));
                        objChecklistEntryQues.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objChecklistEntryQues.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objChecklistEntryQues.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objChecklistEntryQues.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objChecklistEntryQues.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
                        objChecklistEntryQues.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        arrChecklistEntryQues.add(objChecklistEntryQues);
                    } while (cursor.moveToNext());
                }
            }
            // If any mapping call above throws, control goes to the outer catch, which logs the
            // error and returns the rows added before the failure.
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
        return arrChecklistEntryQues;
    }

    /**
     * Builds the view of one checklist entry. It produces one object per non-deleted question,
     * each with its header name and header row, the type-1 rule value, validation rules and any
     * signature ID. Two more queries run for every row, so the cost grows with the number of
     * questions in the entry.
     */
    public ArrayList<ChecklistEntryQues> getChecklistEntryQuesList(String checklistEntryId) {
        TAG = "getChecklistAssets";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryQues> arrChecklistEntryQues = null;
        try {
            // Both JOINs must succeed: the header has to exist in CHECKLISTENTRYHEADER for the
            // same entry and in CHECKLISTHEADER, otherwise the question is left out. The LEFT JOIN
            // pivots rules into one row per question: type-1 values go into R1, type-2 values into
            // R2, 0 fills the other slot, and MAX merges them. For rules (1,'5') and (2,'10') this
            // yields R1='5' and R2='10'; a question with no such rules gets 0 from IFNULL.
            String selectQuery = "SELECT CQ.ROWNO, CQ.CHECKLISTENTRYID, CQ.QUESTIONCONTROLTYPEID, CHECKLISTENTRYHEADERID, CLENTRYQUESTIONID, CHECKLISTQUESTION, ANSWER, ANSWERISMANDATORY, PHOTOLOCATION, PHOTOISMANDATORY,\n" +
                    "ENTRYCOMMENTS, COMMENTISMANDATORY, ISFLAG, CQ.CHECKLISTQUESTIONID, CASE WHEN PHOTOLOCATION = '' THEN '0' ELSE '1' END PHOTO, CASE WHEN ENTRYCOMMENTS = '' THEN 'False' ELSE 'True' END COMMENT," +
                    "IFNULL(R1,0)  RULESVALUE1, IFNULL(R2,0) RULESVALUE2, CHECKLISTHEADERNAME, CHM.ROWNO HROWNO, IFNULL(IsHidden,0) IsHidden, CQ.CheckListFieldID FROM CHECKLISTENTRYQUESTIONS CQ "
                    + "JOIN CHECKLISTENTRYHEADER CH ON CH.CHECKLISTHEADERID = CQ.CHECKLISTHEADERID AND CQ.CHECKLISTENTRYID = Ch.CHECKLISTENTRYID "
                    + "JOIN CHECKLISTHEADER CHM ON CHM.CHECKLISTHEADERID = CH.CHECKLISTHEADERID" +
                    " LEFT JOIN (SELECT MAX(R1) R1, MAX(R2) R2,ChecklistQuestionId FROM (select RULESVALUES R1,0 R2, ChecklistQuestionId from checklistquestionrules where RULES =1 UNION select 0,RULESVALUES R2, ChecklistQuestionId from checklistquestionrules where RULES =2 ) D GROUP BY ChecklistQuestionId\n" +
                    ")RULES ON RULES.ChecklistQuestionId = CQ.CheckListQuestionID WHERE CQ.CHECKLISTENTRYID= ?  AND CQ.IsDeleted='0' ORDER BY  CHM.ROWNO, CQ.ROWNO";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // Rows come back sorted by header ROWNO and then by question ROWNO, and the list keeps
            // that order.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistEntryId)});
            arrChecklistEntryQues = new ArrayList<>();
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryQues objChecklistEntryQues = new ChecklistEntryQues();
                        objChecklistEntryQues.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objChecklistEntryQues.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objChecklistEntryQues.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
                        objChecklistEntryQues.setChecklistEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
                        objChecklistEntryQues.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
                        objChecklistEntryQues.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
                        objChecklistEntryQues.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                        objChecklistEntryQues.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
                        objChecklistEntryQues.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
                        objChecklistEntryQues.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
                        objChecklistEntryQues.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
                        objChecklistEntryQues.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
                        objChecklistEntryQues.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
                        objChecklistEntryQues.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        // RULESVALUE1 holds the type-1 rule value, or 0 when the question has
                        // none.
                        objChecklistEntryQues.setRulesVaue(cursor.getString(cursor.getColumnIndex("RULESVALUE1")));
                        // Runs a separate query for each row. The value stored is null, not an
                        // empty list, when the question has no rules of types 3 to 9.
                        objChecklistEntryQues.setLstValidationRules(getChecklistQuesValidationeValuesListByQuesId(cursor.getString(cursor.getColumnIndex("CheckListQuestionID"))));
                        objChecklistEntryQues.setChecklistHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
                        // HROWNO is an alias for the header's ROWNO, so it does not share a name
                        // with the question's ROWNO column in the same result.
                        objChecklistEntryQues.setChecklistHeaderRowNo(cursor.getString(cursor.getColumnIndex("HROWNO")));
                        objChecklistEntryQues.setIsHidden(cursor.getString(cursor.getColumnIndex("IsHidden")));
                        objChecklistEntryQues.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));

                        Log.v(MODULE, TAG + " selectQuerysign FLD_CHECKLISTENTERYQUESSIGNATURES_CHECKLISTQUESID " + cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        String selectQuerysign = "select * from ChecklistEntryQuesSignatures where CheckListEntryQuesID =  ? and IsDeleted =0";
                        Log.v(MODULE, TAG + " selectQuerysign " + selectQuerysign);
                        db = this.getWritableDatabase();
                        // Binds this row's CLEntryQuestionID to CheckListEntryQuesID and keeps
                        // only signatures with IsDeleted = 0.
                        Cursor cursorSign = db.rawQuery(selectQuerysign, new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")))});

                        Log.v(MODULE, TAG + " selectQuerysign " + cursorSign.getCount());
                        // The field is overwritten on every match, so when there are several
                        // signatures the last one returned is kept; when there are none, the field
                        // is not set.
                        if (cursorSign.getCount() > 0) {
                            if (cursorSign.moveToFirst()) {
                                do {
                                    objChecklistEntryQues.setIsQuesSignatureAvailable(cursorSign.getString(cursorSign.getColumnIndex("ChecklistEntryQuesSignID")));
                                } while (cursorSign.moveToNext());
                            }
                        }
                        if (cursorSign != null) {
                            cursorSign.close();
                        }

                        arrChecklistEntryQues.add(objChecklistEntryQues);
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
        return arrChecklistEntryQues;
    }


    /**
     * Reads the question's rules of types 3 through 9, mapping each one to its type, its value and
     * MaximumValue as the end value. The list is created only when a row matches, so no match
     * returns null and callers must handle that.
     */
    public ArrayList<ValidationRules> getChecklistQuesValidationeValuesListByQuesId(String stQuesId) {
        TAG = "getChecklistQuesValidationeValuesListByQuesId";
        Log.d(MODULE, TAG);
        ArrayList<ValidationRules> arrRShare = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "select * from ChecklistQuestionRules where CheckListQuestionID =  ? and IsDeleted =0 AND Rules IN (3,4,5,6,7,8,9)";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stQuesId)});
            if (cursor.getCount() > 0) {
                arrRShare = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ValidationRules objChkQuesRules = new ValidationRules();
                        objChkQuesRules.setRulesID(cursor.getString(cursor.getColumnIndex("Rules")));
                        objChkQuesRules.setRulesValue(cursor.getString(cursor.getColumnIndex("RulesValues")));
                        objChkQuesRules.setEndValue(cursor.getString(cursor.getColumnIndex("MaximumValue")));
                        arrRShare.add(objChkQuesRules);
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
                // Runs on both the normal and the error path. If getWritableDatabase itself threw,
                // db is still null, and the resulting exception is caught by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return arrRShare;
    }

    /**
     * CHECK LIST ENTRY QUES Get Function
     */

    public ArrayList<ChecklistEntryQues> getChecklisEntryQuesList() {
        // Reads every row of ChecklistEntryQuestions with no filter, including rows marked deleted
        // or hidden. The list is created only when the table has rows, so an empty table returns
        // null.
        TAG = "getTaskSharesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryQues> arrChecklisEntryQuesList = null;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM ChecklistEntryQuestions";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                arrChecklisEntryQuesList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryQues objChklstEntryQues = new ChecklistEntryQues();
                        objChklstEntryQues.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
                        objChklstEntryQues.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objChklstEntryQues.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objChklstEntryQues.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        objChklstEntryQues.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objChklstEntryQues.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
                        objChklstEntryQues.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                        objChklstEntryQues.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
                        objChklstEntryQues.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
                        objChklstEntryQues.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
                        objChklstEntryQues.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
                        objChklstEntryQues.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
                        objChklstEntryQues.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
                        objChklstEntryQues.setCheckListRulesID(cursor.getString(cursor.getColumnIndex("CheckListRulesID")));
                        objChklstEntryQues.setIsHidden(cursor.getString(cursor.getColumnIndex("IsHidden")));
                        objChklstEntryQues.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objChklstEntryQues.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        objChklstEntryQues.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        objChklstEntryQues.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objChklstEntryQues.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        objChklstEntryQues.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
                        objChklstEntryQues.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        arrChecklisEntryQuesList.add(objChklstEntryQues);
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
        return arrChecklisEntryQuesList;
    }

    /**
     * Checklist Entry Question Get By Updated
     */

    public ArrayList<ChecklistEntryQues> getUpdatedChecklisEntryQuesList() {
        // Collects rows whose IsUpdated is '1', turns stored Date(...) values into readable GMT
        // text, and attaches a signature ID when one exists. The list is created before the query,
        // so no matches give an empty list rather than null.
        TAG = "getUpdatedChecklisEntryQuesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryQues> arrChecklisEntryQuesList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            // Each CASE converts a stored 'Date(<ms>)' value to SQLite datetime text. substr from
            // position 6 skips the five characters of 'Date(' and takes 13 digits, integer
            // division by 1000 drops the milliseconds, and 'unixepoch' reads the result as
            // seconds. For 'Date(1500000000123)' this gives 1500000000 seconds, shown as UTC
            // 'YYYY-MM-DD HH:MM:SS'. A null or empty value gives ''.
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate " +
                    "FROM ChecklistEntryQuestions WHERE IsUpdated =  '" + "1" + "'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryQues objChklstEntryQues = new ChecklistEntryQues();
                        objChklstEntryQues.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
                        objChklstEntryQues.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
                        objChklstEntryQues.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
                        objChklstEntryQues.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
                        objChklstEntryQues.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
                        objChklstEntryQues.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
                        // A new formatter is built for each row. Its time zone is set to GMT, so
                        // the text shows the instant named by the stored millisecond count
                        // regardless of the device's zone.
                        SimpleDateFormat sdf_FordbEntry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        sdf_FordbEntry.setTimeZone(TimeZone.getTimeZone("GMT"));
                        String stQuesControlID = cursor.getString(cursor.getColumnIndex("QuestionControlTypeID"));
                        String stAnswer = cursor.getString(cursor.getColumnIndex("Answer"));

                        // Only date and date-time questions are decoded. A null
                        // QuestionControlTypeID makes equalsIgnoreCase throw, which ends the loop
                        // through the outer catch and returns the rows gathered before it.
                        if (stQuesControlID.equalsIgnoreCase(DATE) || stQuesControlID.equalsIgnoreCase(DATETIME)) {
                            if (stAnswer != null && stAnswer.trim().startsWith("Date(")) {
                                // Removes 'Date(' and the last character: 'Date(1500000000000)'
                                // becomes '1500000000000', which is parsed as epoch milliseconds
                                // and formatted as 'yyyy-MM-dd HH:mm:ss' in GMT. An answer in any
                                // other form comes back as an empty string.
                                String stDateTemp_dbEntry = stAnswer.substring("Date(".length(), stAnswer.length() - 1);
                                long longDate = Long.parseLong(stDateTemp_dbEntry);
                                objChklstEntryQues.setAnswer(sdf_FordbEntry.format(new Date(longDate)));

                            } else {
                                objChklstEntryQues.setAnswer("");
                            }
                        } else {
                            objChklstEntryQues.setAnswer(stAnswer);
                        }
                        String selectQuerysign = "select * from ChecklistEntryQuesSignatures where CheckListEntryQuesID =  ? and IsDeleted =0";
                        Log.v(MODULE, TAG + " selectQuery sign " + selectQuerysign);
                        db = this.getWritableDatabase();
                        // This lookup passes CLEntryQuestionID as the CheckListEntryQuesID
                        // parameter, as getChecklistEntryQuesList does.
                        Cursor cursorSign = db.rawQuery(selectQuerysign, new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")))});
                        if (cursorSign.getCount() > 0) {
                            if (cursorSign.moveToFirst()) {
                                do {
                                    // As in getChecklistEntryQuesList, only the last matching
                                    // signature ID is kept.
                                    objChklstEntryQues.setIsQuesSignatureAvailable(cursorSign.getString(cursorSign.getColumnIndex("ChecklistEntryQuesSignID")));
                                } while (cursorSign.moveToNext());
                            }
                        }
                        if (cursorSign != null) {
                            cursorSign.close();
                        }
                        objChklstEntryQues.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
                        objChklstEntryQues.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
                        objChklstEntryQues.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
                        objChklstEntryQues.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
                        objChklstEntryQues.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
                        objChklstEntryQues.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
                        objChklstEntryQues.setCheckListRulesID(cursor.getString(cursor.getColumnIndex("CheckListRulesID")));
                        objChklstEntryQues.setIsHidden(cursor.getString(cursor.getColumnIndex("IsHidden")));
                        objChklstEntryQues.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        objChklstEntryQues.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // CreatedOn and ModifiedOn are read from the derived _FineDate columns, so
                        // these objects carry readable dates instead of the stored 'Date(...)'
                        // text.
                        objChklstEntryQues.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        objChklstEntryQues.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objChklstEntryQues.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        objChklstEntryQues.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
                        objChklstEntryQues.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        arrChecklisEntryQuesList.add(objChklstEntryQues);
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
        return arrChecklisEntryQuesList;
    }

    /**
     * Checklist Entry Question Update
     */

    public long updateCheklistEntryQues(String checklistEntryQuestionID, ChecklistEntryQues objChecklistEntryQues) {
        // Writes one question's answer, photo, comment, flag, hidden state, modifier and IsUpdated
        // to the row whose CLEntryQuestionID equals the first argument. The Answer column is
        // encoded according to the control type. The return value is the number of rows updated,
        // or -1 if anything threw first.
        TAG = "updateCheklistEntryQues";
        Log.d(MODULE, TAG);
        long update = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The formatter reads only up to minutes and in GMT, so the rest of the reformatted
            // text is ignored by parse and the stored count is a GMT instant.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

            // The object's own CLEntryQuestionID is written into the key column, so if it differs
            // from checklistEntryQuestionID, the matched row's key becomes the object's value.
            values.put("CLEntryQuestionID", objChecklistEntryQues.getCLEntryQuestionID());
            // A null QuestionControlTypeID throws here; the outer catch logs it and the method
            // returns -1 without writing anything.
            if (objChecklistEntryQues.getQuestionControlTypeID().equalsIgnoreCase(DATE)) {
                if (objChecklistEntryQues.getFieldDate() != null && !objChecklistEntryQues.getFieldDate().trim().equalsIgnoreCase("")) {
                    // The picked date arrives as dd/MM/yyyy. It is reformatted into the yyyy-MM-dd
                    // form the formatter reads, and the resulting instant is stored as
                    // 'Date(<milliseconds>)', the form getUpdatedChecklisEntryQuesList decodes.
                    String answer = AppUtils.formatDate(objChecklistEntryQues.getFieldDate().trim(), "dd/MM/yyyy", "yyyy-MM-dd HH:mm:SS");
                    Date date = sdf.parse(answer);
                    answer = "Date(" + date.getTime() + ")";

                    values.put("Answer", answer);

                } else {
                    // A missing or blank date clears the stored answer instead of keeping the old
                    // one.
                    values.put("Answer", "");
                }
            } else if (objChecklistEntryQues.getQuestionControlTypeID().equalsIgnoreCase(DATETIME)) {
                String answer;
                if (objChecklistEntryQues.getFieldDate() != null && !objChecklistEntryQues.getFieldDate().trim().equalsIgnoreCase("")) {
                    // When a time is present, date and time are joined with a space and read as
                    // dd/MM/yyyy HH:mm; without a time, the date alone is converted, as for DATE
                    // questions.
                    if (objChecklistEntryQues.getFieldTime() != null && !objChecklistEntryQues.getFieldTime().trim().equalsIgnoreCase("")) {
                        answer = objChecklistEntryQues.getFieldDate().trim() + " " + objChecklistEntryQues.getFieldTime().trim();
                        answer = AppUtils.formatDate(answer, "dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm:SS");
                        Date date = sdf.parse(answer);
                        answer = "Date(" + date.getTime() + ")";
                    } else {
                        answer = AppUtils.formatDate(objChecklistEntryQues.getFieldDate().trim(), "dd/MM/yyyy", "yyyy-MM-dd HH:mm:SS");
                        Date date = sdf.parse(answer);
                        answer = "Date(" + date.getTime() + ")";
                    }
                    values.put("Answer", answer);
                } else {
                    values.put("Answer", "");
                }
            } else if (objChecklistEntryQues.getQuestionControlTypeID().equalsIgnoreCase(MULTISELECTION)) {
                // Multi-select answers are also stored as one row per chosen option in the
                // multiple-answer table. The old rows are deleted first, so the set of options is
                // replaced rather than added to.
                AppChecklistEntryQuesMultipleHelper helper = new AppChecklistEntryQuesMultipleHelper(context);
                if (objChecklistEntryQues.getMultiSelectId() != null && !objChecklistEntryQues.getMultiSelectId().equals("")) {
                    helper.deleteChecklistCoreMultiple(objChecklistEntryQues.getCLEntryQuestionID());
                    // IDs and descriptions are paired by index, with the IDs split on ',' and the
                    // answer on ', '. IDs 'a1,b2' with answer 'Red, Blue' give the rows (a1, Red)
                    // and (b2, Blue). The answer must split into at least as many parts as the
                    // IDs; otherwise desc[i] throws after the old rows were deleted, and the
                    // method returns -1 without updating the question row.
                    String[] id = objChecklistEntryQues.getMultiSelectId().split(",");
                    String[] desc = objChecklistEntryQues.getAnswer().split(", ");
                    // All new option rows share one creation stamp, in the same
                    // 'Date(<milliseconds>)' form used for answers.
                    String createdOn = "Date(" + System.currentTimeMillis() + ")";

                    ArrayList<ChecklistEntryQuesMultiple> list = new ArrayList<>();
                    for (int i = 0; i < id.length; i++) {
                        ChecklistEntryQuesMultiple bean = new ChecklistEntryQuesMultiple();
                        // Each option row gets a new random UUID as its key.
                        UUID multipleID = UUID.randomUUID();
                        bean.setChecklistEntryQuesMultipleID(multipleID + "");
                        bean.setCheckListEntryQuesID(objChecklistEntryQues.getCLEntryQuestionID());
                        bean.setCheckListFieldTypeValueID(id[i]);
                        bean.setCLFieldTypeValueDescription(desc[i]);
                        bean.setCreatedBy(AppUtils.G_USERID);
                        bean.setCreatedOn(createdOn);
                        bean.setIsUpdated("1");
                        list.add(bean);
                    }

                    helper.addCheckListTaskAnswerMultiple(list);
                    values.put("Answer", objChecklistEntryQues.getAnswer());
                } else {
                    // With no IDs, the stored options are removed and the answer is cleared, so
                    // deselecting everything leaves no option rows.
                    helper.deleteChecklistCoreMultiple(objChecklistEntryQues.getCLEntryQuestionID());
                    values.put("Answer", "");
                }
            } else {
                values.put("Answer", objChecklistEntryQues.getAnswer());
            }
            values.put("PhotoLocation", objChecklistEntryQues.getPhotoLocation());
            values.put("EntryComments", objChecklistEntryQues.getEntryComments());
            values.put("IsFlag", objChecklistEntryQues.getIsFlag());
            values.put("ModifiedBy", objChecklistEntryQues.getModifiedBy());
            values.put("ModifiedOn", objChecklistEntryQues.getModifiedOn());
            values.put("IsHidden", objChecklistEntryQues.getIsHidden());
            // IsUpdated comes from the caller; passing '1' is what makes the row appear in
            // getUpdatedChecklisEntryQuesList.
            values.put("IsUpdated", objChecklistEntryQues.getIsUpdated());
            // Returns the number of rows matched; 0 means no row has that CLEntryQuestionID.
            update = db.update("ChecklistEntryQuestions", values, "CLEntryQuestionID=?", new String[]{String.valueOf(checklistEntryQuestionID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return update;
    }

    /**
     * Checklist Entry Question Update Synched
     */

    public void updateSynchedChecklistEntryQues(ArrayList<ChecklistEntryQues> arrChecklisEntryQuesList) {
        // Each item opens and closes its own handle inside its own try, so one failing item is
        // logged and the remaining items are still reset to '0'. An ID that matches no row changes
        // nothing.
        for (ChecklistEntryQues objChecklistEntryQues : arrChecklisEntryQuesList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");
                db.update("ChecklistEntryQuestions", values, "CLEntryQuestionID = ?", new String[]{String.valueOf(objChecklistEntryQues.getCLEntryQuestionID())});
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
     * Lists rows whose PhotoLocation looks like a local device path and is not an http or https
     * URL, returning only the ID and the path. The list is created before the query, so no matches
     * give an empty list.
     */
    public ArrayList<ChecklistEntryQues> getUpdateCheklistEntryQuesImagesList() {
        TAG = "getUpdateTaskTimeSheetImagesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistEntryQues> arrChklstEntryQues = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT * FROM ChecklistEntryQuestions" +
                    " WHERE (PhotoLocation LIKE '%sdcard%' OR PhotoLocation LIKE '%storage%')" +
                    " AND PhotoLocation NOT LIKE 'http://%' AND PhotoLocation NOT LIKE 'https://%'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ChecklistEntryQues objChklstEntryQues = new ChecklistEntryQues();
                        objChklstEntryQues.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
                        objChklstEntryQues.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
                        arrChklstEntryQues.add(objChklstEntryQues);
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
        return arrChklstEntryQues;
    }


    /**
     * Replaces PhotoLocation for one row and returns the number of rows updated, or -1 on an
     * exception. Once an http or https value is written, the row no longer matches
     * getUpdateCheklistEntryQuesImagesList. IsUpdated is left unchanged.
     */
    public long updateChecklistEntryQuestImageURL(String checklistEntryQuestionID, String imgurl) {
        TAG = "updateTaskTimeSheetImageURL";
        Log.d(MODULE, TAG);
        long update = -1;
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("PhotoLocation", imgurl);
            update = db.update("ChecklistEntryQuestions", values, "CLEntryQuestionID=?", new String[]{String.valueOf(checklistEntryQuestionID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return update;
    }

    /**
     * Builds the ChecklistEntryQuestions values for each entry; nothing is written to the table.
     */

    public void addChecklistEntryQuestion(ArrayList<ChecklistEntryQues> arrChecklistEntryQues) {
        TAG = "addChecklistEntryQuestion";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < arrChecklistEntryQues.size(); i++) {
                ContentValues values = new ContentValues();
                // As in addChecklistEntryQues, a null ID makes toLowerCase throw, which ends the
                // loop through the catch.
                values.put("CLEntryQuestionID", arrChecklistEntryQues.get(i).getCLEntryQuestionID().toLowerCase());
                values.put("CheckListEntryID", arrChecklistEntryQues.get(i).getCheckListEntryID().toLowerCase());
                values.put("CheckListHeaderID", arrChecklistEntryQues.get(i).getCheckListHeaderID().toLowerCase());
                values.put("CheckListQuestionID", arrChecklistEntryQues.get(i).getCheckListQuestionID().toLowerCase());
                values.put("RowNo", arrChecklistEntryQues.get(i).getRowNo());
                values.put("CheckListQuestion", arrChecklistEntryQues.get(i).getCheckListQuestion());
                values.put("Answer", arrChecklistEntryQues.get(i).getAnswer());
                values.put("AnswerIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getAnswerIsMandatory()));
                values.put("PhotoLocation", arrChecklistEntryQues.get(i).getPhotoLocation());
                values.put("PhotoIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getPhotoIsMandatory()));
                values.put("EntryComments", arrChecklistEntryQues.get(i).getEntryComments());
                values.put("CommentIsMandatory", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getCommentIsMandatory()));
                values.put("IsFlag", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsFlag()));
                values.put("IsHidden", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsHidden()));
                values.put("IsDeleted", AppUtils.parseBooleanString(arrChecklistEntryQues.get(i).getIsDeleted()));
                values.put("CheckListRulesID", arrChecklistEntryQues.get(i).getCheckListRulesID().toLowerCase());
                values.put("CreatedBy", arrChecklistEntryQues.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", arrChecklistEntryQues.get(i).getCreatedOn());
                values.put("ModifiedBy", arrChecklistEntryQues.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", arrChecklistEntryQues.get(i).getModifiedOn());
                values.put("QuestionControlTypeID", arrChecklistEntryQues.get(i).getQuestionControlTypeID());
                values.put("CheckListFieldID", arrChecklistEntryQues.get(i).getCheckListFieldID().toLowerCase());
                values.put("IsUpdated", "1");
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

}

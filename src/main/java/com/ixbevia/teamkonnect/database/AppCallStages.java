/*
 * Stores and reads call stage records in the local SQLite table CallStages, and builds summary
 * lists of company calls grouped by stage, by user or by month. Writes go through
 * addCallStages_bulk, which turns each CallStages object into ContentValues and hands the array to
 * bulkInsert for one update-or-insert transaction, or through addCallStages for a single plain
 * insert. Reads run SQL with rawQuery and copy each cursor row into a CallStages or CommonClass
 * object. Every public method writes its own label into the static TAG before logging, so that
 * field is shared by all instances. Failures are logged rather than rethrown, and each method
 * returns whatever it built before the failure.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.CallStages;

import java.util.ArrayList;

/**
 * Every method that touches the database asks getWritableDatabase, inherited from DatabaseHelper,
 * for a handle at the moment it runs. No handle is kept in a field between calls.
 */
public class AppCallStages extends DatabaseHelper {

    /**
     * Fixed log tag passed to every Log call in this class except the warning in bulkInsert, which
     * uses TAG as its tag instead.
     */
    public static final String MODULE = "AppCallStages";
    /**
     * Reassigned at the start of each method with that method's name and prefixed to its log
     * messages. Because it is static, all instances share it, and it holds whichever label was set
     * last.
     */
    public static String TAG = "";

    /**
     * Passes the context to DatabaseHelper, which supplies the getWritableDatabase used by every
     * method here.
     */
    public AppCallStages(Context context) {
        super(context);
    }

    /**
     * Converts each CallStages into a ContentValues holding the nine table columns, keeping list
     * order, and passes the array to bulkInsert. Exceptions from building or writing are logged,
     * not thrown. With an empty list the array has length zero, and bulkInsert commits an empty
     * transaction.
     */
    public void addCallStages_bulk(ArrayList<CallStages> callStagesArrayList) {
        TAG = "addCallStages_bulk:";
        Log.d(MODULE, TAG);
        long start = System.currentTimeMillis();
        SQLiteDatabase database = null;
        ContentValues contentValues;
        // The array is sized before the try block, so a null list throws a NullPointerException to
        // the caller instead of reaching the catch below.
        ContentValues[] contentValuesArray = new ContentValues[callStagesArrayList.size()];
        try {
            // This handle is used only by the close in the finally block. The writes themselves
            // happen in bulkInsert, which calls getWritableDatabase on its own.
            database = getWritableDatabase();
            // Index i fills slot i of the array, so every slot is set before bulkInsert reads it,
            // and row order matches the list.
            for (int i = 0; i < callStagesArrayList.size(); i++) {
                contentValues = new ContentValues();
                contentValues.put("StageID", callStagesArrayList.get(i).getStageID());
                contentValues.put("StageName", callStagesArrayList.get(i).getStageName());
                contentValues.put("StageType", callStagesArrayList.get(i).getStageType());
                contentValues.put("SortOrder", callStagesArrayList.get(i).getSortOrder());
                contentValues.put("DeletedFlag", callStagesArrayList.get(i).getDeletedFlag());
                contentValues.put("CreatedBy", callStagesArrayList.get(i).getCreatedBy());
                contentValues.put("CreatedOn", callStagesArrayList.get(i).getCreatedOn());
                contentValues.put("ModifiedBy", callStagesArrayList.get(i).getModifiedBy());
                contentValues.put("ModifiedOn", callStagesArrayList.get(i).getModifiedOn());
                contentValuesArray[i] = contentValues;
            }
            // Rows whose StageID already exists are updated rather than inserted. For example, a
            // list of five stages where two already exist produces two updates and three inserts.
            bulkInsert(contentValuesArray);
            // The elapsed milliseconds cover building the array plus the whole bulkInsert
            // transaction, and are logged after the label held in TAG.
            long end = System.currentTimeMillis();
            long timeTakes = end - start;
            Log.d(MODULE, TAG + timeTakes);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The close sits in its own try. If getWritableDatabase threw and database is still
            // null, the resulting NullPointerException is logged here instead of escaping from the
            // finally block.
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updates existing rows by StageID and inserts the rest; returns the number of inserted rows
    public int bulkInsert(ContentValues[] values) {
        // Gets its own writable handle and does not close it, leaving the connection's lifetime to
        // the caller; addCallStages_bulk closes its handle afterwards.
        final SQLiteDatabase db = this.getWritableDatabase();
        int count = 0;
        // All updates and inserts share one transaction. Either the whole batch is committed, or,
        // when an exception skips setTransactionSuccessful, endTransaction rolls the whole batch
        // back.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // Matches StageID without regard to letter case, so an incoming id "ab" updates a
                // stored row "AB". The update rewrites every column present in value, StageID
                // included.
                int rowUpdate = db.update("CallStages", value, "StageID=?" + " COLLATE NOCASE", new String[]{value.getAsString("StageID")});
                // Inserts only when no existing row matched. If the update touched one or more
                // rows, the value is neither inserted nor counted.
                if (rowUpdate == 0) {
                    long id = db.insert("CallStages", null, value);
                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so only
                    // positive row ids raise the count.
                    if (id > 0) {
                        ++count;
                    }
                }
            }
            // Reached only when the loop finished without an exception; this marks the transaction
            // for commit when endTransaction runs.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            // Runs on success and on failure, so the transaction is always ended. After a caught
            // SQLException the batch is rolled back and the method still returns the count reached
            // before the failure.
            db.endTransaction();
        }
        // Counts inserts only. With three values where the first matches an existing StageID and
        // the other two insert, the result is 2.
        return count;
    }

    //INSERT CALL STAGE
    public void addCallStages(CallStages callStages) {
        TAG = "appCallStages";
        Log.d(MODULE, TAG);
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("StageID", callStages.getStageID());
            contentValues.put("StageName", callStages.getStageName());
            contentValues.put("StageType", callStages.getStageType());
            contentValues.put("SortOrder", callStages.getSortOrder());
            contentValues.put("DeletedFlag", callStages.getDeletedFlag());
            contentValues.put("CreatedBy", callStages.getCreatedBy());
            contentValues.put("CreatedOn", callStages.getCreatedOn());
            contentValues.put("ModifiedBy", callStages.getModifiedBy());
            contentValues.put("ModifiedOn", callStages.getModifiedOn());
            // Writes the same nine columns as the bulk path, but with a plain insert and no prior
            // update by StageID.
            database.insert("CallStages", null, contentValues);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    //IS CALL STAGE AVAILABLE
    public boolean isCallStagesAvailable(String StageID) {
        // Reports whether at least one CallStages row has exactly this StageID; returns false when
        // none matches or when an exception is logged.
        TAG = "isCallStagesAvailable";
        Log.d(MODULE, TAG);
        boolean isCallStagesAvailable = false;
        SQLiteDatabase database = null;
        try {
            // StageID is bound as a parameter. The comparison uses the default collation, so
            // unlike bulkInsert and getStageName the match is case sensitive.
            String selectQuery = "SELECT  * FROM CallStages where StageID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{StageID});
            // Any matching row makes the result true; the row contents are not read.
            if (cursor.getCount() > 0) {
                isCallStagesAvailable = true;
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
        return isCallStagesAvailable;
    }

    //GET CALL STAGES BY QUERY
    public ArrayList<CallStages> getCallStagesListByQuery(String query) {
        // Turns the rows of a caller-supplied query into CallStages objects, one per row, in
        // cursor order.
        TAG = "getCallStagesListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            // Runs the caller's SQL text as given, with no bound arguments. The result set must
            // include the nine CallStages columns read below.
            Cursor cursor = database.rawQuery(selectQuery, null);
            // The count check keeps moveToFirst and the do-while from reading an empty cursor.
            // With zero rows the returned list is simply empty.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    // getColumnIndex gives -1 for a column the query did not return, and reading
                    // index -1 throws. The catch then logs it, and the method returns the stages
                    // added before that row.
                    callStages.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                    callStages.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    callStages.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    callStages.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    callStages.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    callStages.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    callStages.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    callStages.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    //GET CALL STAGES SPINNER ITEMS BY QUERY
    public ArrayList<CommonClass> getSpinnerListByQuery(String query) {
        // Builds spinner entries from a caller-supplied query, placing a fixed prompt entry ahead
        // of the query's rows.
        TAG = "getSpinnerListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> arrayList = new ArrayList<>();
        // The first entry is a placeholder with an empty id and the label "Select Stage", so the
        // list always has at least one item and real stages start at index 1. A query returning
        // two stages gives a list of size 3.
        arrayList.add(new CommonClass("", "Select Stage"));
        SQLiteDatabase database = null;
        try {
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            // Only StageID and StageName are read, so the query may return any other columns as
            // long as these two are present. Each row becomes a CommonClass built from the id,
            // then the name.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String stageID = cursor.getString(cursor.getColumnIndex("StageID"));
                    String stageName = cursor.getString(cursor.getColumnIndex("StageName"));
                    arrayList.add(new CommonClass(stageID, stageName));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return arrayList;
    }

    /**
     * Returns one CallStages per non-deleted stage, ordered by SortOrder. Each carries the number
     * and total value of company calls whose latest call detail is in that stage.
     */
    public ArrayList<CallStages> getOpportunityCategoryList() {
        TAG = "getOpportunityCategoryList";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            // Both correlated subqueries join CompanyCall to its CallDetails rows that are not
            // deleted and have IsLatestCall = 1, then keep those whose StageID equals the outer
            // stage. Because that WHERE needs an AA match, calls with no such detail row drop out
            // even though the join is a LEFT JOIN. Two calls valued 100 and 250 give CallCount 2
            // and ValueSum 350. A stage with no calls gets CallCount 0 and a NULL ValueSum.
            String selectQuery =
                    "SELECT CS.*," +
                            " (CS.StageName) AS CustomName," +
                            " (Select COUNT(t1.CompanyCallID)" +
                            " FROM " +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE AA.StageID = CS.StageID" +
                            " ) AS CallCount," +
                            " (Select SUM(t1.Value)" +
                            " FROM" +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE AA.StageID = CS.StageID" +
                            " ) AS ValueSum" +
                            " FROM" +
                            " CallStages CS" +
                            " WHERE CS.DeletedFlag='0'" +
                            " ORDER BY CS.SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    callStages.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    // CustomName here equals CS.StageName. The per-user query further down fills
                    // the same alias with a person's name.
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    callStages.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    callStages.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    callStages.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    callStages.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    callStages.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    callStages.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    callStages.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    // getInt turns the COUNT result into the call count, which is 0 when no call
                    // is in the stage.
                    callStages.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    // Read as a string because SUM is NULL for a stage without calls, in which
                    // case getString returns null rather than a number.
                    callStages.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    /**
     * Uses the same query and row mapping as getOpportunityCategoryList, restricted to the
     * non-deleted stage whose StageID is '6'.
     */
    public ArrayList<CallStages> getOpportunityCategoryList_OpportunityStageOnly() {
        TAG = "getOpportunityCategoryList_OpportunityStageOnly";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            // Only the outer WHERE differs from getOpportunityCategoryList; the subqueries still
            // count and sum calls per outer stage row.
            String selectQuery =
                    "SELECT CS.*," +
                            " (CS.StageName) AS CustomName," +
                            " (Select COUNT(t1.CompanyCallID)" +
                            " FROM " +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE AA.StageID = CS.StageID" +
                            " ) AS CallCount," +
                            " (Select SUM(t1.Value)" +
                            " FROM" +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE AA.StageID = CS.StageID" +
                            " ) AS ValueSum" +
                            " FROM" +
                            " CallStages CS" +
                            " WHERE" +
                            " CS.DeletedFlag='0'" +
                            " AND CS.StageID = '6'" +
                            " ORDER BY CS.SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    callStages.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    callStages.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    callStages.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    callStages.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    callStages.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    callStages.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    callStages.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    callStages.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    callStages.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    callStages.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    /**
     * Uses the same query shape and row mapping as getOpportunityCategoryList, limited to
     * non-deleted stages whose StageID is one of '7', '8', '9' or '10', ordered by SortOrder.
     */
    public ArrayList<CallStages> getOpportunityCategoryList_AllActiveOpportunity() {
        TAG = "getOpportunityCategoryList_AllActiveOpportunity";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            String selectQuery =
                    "SELECT CS.*," +
                            " (CS.StageName) AS CustomName," +
                            " (Select COUNT(t1.CompanyCallID)" +
                            " FROM " +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE AA.StageID = CS.StageID" +
                            " ) AS CallCount," +
                            " (Select SUM(t1.Value)" +
                            " FROM" +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE AA.StageID = CS.StageID" +
                            " ) AS ValueSum" +
                            " FROM" +
                            " CallStages CS" +
                            " WHERE CS.DeletedFlag='0'" +
                            " AND CS.StageID IN('7','8','9','10')" +
                            " ORDER BY CS.SortOrder";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    callStages.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    callStages.setStageType(cursor.getString(cursor.getColumnIndex("StageType")));
                    callStages.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    callStages.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    callStages.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    callStages.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    callStages.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    callStages.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    callStages.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    callStages.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    /**
     * Returns one entry per non-deleted user in allusers with UserTypeID '1', '5' or '6' who is
     * ManagerID on at least one company call whose latest detail is in stage '7', '8', '9' or
     * '10'. Entries are sorted by full name.
     */
    public ArrayList<CallStages> getOpportunityCategoryList_AllActiveOpportunityRep() {
        TAG = "getOpportunityCategoryList_AllActiveOpportunityRep";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            // CustomName joins FirstName and Surname with one space; in SQLite, || with a NULL
            // operand yields NULL. The subqueries correlate on t1.ManagerID = CS.UserID, and
            // SQLite lets the outer WHERE use the CallCount alias, so users with zero matching
            // calls are dropped.
            String selectQuery =
                    "SELECT CS.UserID AS UserId," +
                            " CS.FirstName || ' ' || CS.Surname AS CustomName," +
                            " (Select COUNT(t1.CompanyCallID)" +
                            " FROM " +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE t1.ManagerID = CS.UserID " +
                            " AND AA.StageID IN ('7','8','9','10')) AS CallCount," +
                            " (Select SUM(t1.Value)" +
                            " FROM" +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE t1.ManagerID = CS.UserID " +
                            " AND AA.StageID IN ('7','8','9','10')) AS ValueSum" +
                            " FROM" +
                            " allusers CS" +
                            " WHERE" +
                            " CS.DeletedFlag='0'" +
                            " AND UserTypeID IN ('1','5','6')" +
                            " AND CallCount > 0 " +
                            " ORDER BY CustomName ASC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    // The CallStages object carries a user summary here: StageID holds the user id
                    // and StageName the full name, while the other stage fields stay unset.
                    callStages.setStageID(cursor.getString(cursor.getColumnIndex("UserId")));
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("CustomName")));
                    // The count is at least 1 because the query drops users without matching
                    // calls. ValueSum can still be null when every matched call's Value is NULL.
                    callStages.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    callStages.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    /**
     * Groups non-deleted company calls whose latest call detail is in stage '11' by the month and
     * year of that detail's CallDateTime, returning one entry per month and year, newest first.
     */
    public ArrayList<CallStages> getOpportunityCategoryList_AllClosedWon() {
        TAG = "getOpportunityCategoryList_AllClosedWon";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            // Takes 13 characters of CallDateTime from position 6, divides by 1000 and reads the
            // result as Unix seconds, so those characters must be a millisecond count. For
            // example, 86400000 becomes 86400 seconds, one day past the epoch, giving month '01'.
            // Unparsable text makes strftime return NULL, and the CASE falls to ''. The descending
            // text sort of year || ' ' || month follows time order, because years have four digits
            // and months two.
            String selectQuery =
                    "SELECT" +
                            " COUNT(t1.CompanyCallID) AS CallCount" +
                            " , SUM(t1.Value) AS ValueSum," +
                            " CASE strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch'))" +
                            " WHEN '01' THEN 'January'" +
                            " WHEN '02' THEN 'Febuary'" +
                            " WHEN '03' THEN 'March'" +
                            " WHEN '04' THEN 'April'" +
                            " WHEN '05' THEN 'May'" +
                            " WHEN '06' THEN 'June'" +
                            " WHEN '07' THEN 'July'" +
                            " WHEN '08' THEN 'August'" +
                            " WHEN '09' THEN 'September'" +
                            " WHEN '10' THEN 'October'" +
                            " WHEN '11' THEN 'November'" +
                            " WHEN '12' THEN 'December'" +
                            " ELSE ''" +
                            " END AS txt_month," +
                            " strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS month," +
                            " strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS year," +
                            " AA.CallDateTime" +
                            " FROM" +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments, A1.CallDateTime" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE t1.DeletedFlag='0'" +
                            " AND AA.StageID = '11' " +
                            " GROUP BY txt_month, year ORDER BY year || ' ' || month DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    // The label is the month name and year joined by a space. A row whose date did
                    // not parse has an empty month name and a null year, giving the string "
                    // null".
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("txt_month")) + " " + cursor.getString(cursor.getColumnIndex("year")));
                    callStages.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    callStages.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    // Month and year are also kept separately, as the two-digit and four-digit
                    // strings from strftime, so callers need not parse StageName.
                    callStages.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    callStages.setYear(cursor.getString(cursor.getColumnIndex("year")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    /**
     * Works the same way as getOpportunityCategoryList_AllClosedWon, except that only calls whose
     * latest detail is in stage '14' are grouped.
     */
    public ArrayList<CallStages> getOpportunityCategoryList_AllClosedLost() {
        TAG = "getOpportunityCategoryList_AllClosedLost";
        Log.d(MODULE, TAG);
        ArrayList<CallStages> callStagesArrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            // Uses the same date derivation, month-name CASE and newest-first ordering as the
            // stage '11' query; the two differ only in the stage literal.
            String selectQuery =
                    "SELECT" +
                            " COUNT(t1.CompanyCallID) AS CallCount" +
                            " , SUM(t1.Value) AS ValueSum," +
                            " CASE strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch'))" +
                            " WHEN '01' THEN 'January'" +
                            " WHEN '02' THEN 'Febuary'" +
                            " WHEN '03' THEN 'March'" +
                            " WHEN '04' THEN 'April'" +
                            " WHEN '05' THEN 'May'" +
                            " WHEN '06' THEN 'June'" +
                            " WHEN '07' THEN 'July'" +
                            " WHEN '08' THEN 'August'" +
                            " WHEN '09' THEN 'September'" +
                            " WHEN '10' THEN 'October'" +
                            " WHEN '11' THEN 'November'" +
                            " WHEN '12' THEN 'December'" +
                            " ELSE ''" +
                            " END AS txt_month," +
                            " strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS month," +
                            " strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) AS year," +
                            " AA.CallDateTime" +
                            " FROM" +
                            " CompanyCall t1" +
                            " LEFT JOIN" +
                            " (" +
                            " SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName," +
                            " A1.NextCallDateTime, IFNULL(A1.Comments,'') AS Comments, A1.CallDateTime" +
                            " FROM" +
                            " CallDetails A1" +
                            " INNER JOIN" +
                            " CallStages A2" +
                            " ON A1.StageID = A2.StageID" +
                            " WHERE" +
                            " A1.DeletedFlag = 0" +
                            " AND" +
                            " A1.IsLatestCall = 1" +
                            " ) AA ON t1.CompanyCallId = AA.CompanyCallId" +
                            " WHERE t1.DeletedFlag='0'" +
                            " AND AA.StageID = '14' " +
                            " GROUP BY txt_month, year ORDER BY year || ' ' || month DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    CallStages callStages = new CallStages();
                    // Builds the same month-plus-year label as the stage '11' list, with month and
                    // year also stored separately below.
                    callStages.setStageName(cursor.getString(cursor.getColumnIndex("txt_month")) + " " + cursor.getString(cursor.getColumnIndex("year")));
                    callStages.setCompanyCallCount(cursor.getInt(cursor.getColumnIndex("CallCount")));
                    callStages.setCompanyCallValueSum(cursor.getString(cursor.getColumnIndex("ValueSum")));
                    callStages.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    callStages.setYear(cursor.getString(cursor.getColumnIndex("year")));
                    callStagesArrayList.add(callStages);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return callStagesArrayList;
    }

    /**
     * Looks up a stage name by StageID, ignoring letter case. Returns an empty string when no row
     * matches or when an exception is logged.
     */
    public String getStageName(String StageID) {
        TAG = "getStageName";
        Log.d(MODULE, TAG);
        String StageName = "";
        try {
            // COLLATE NOCASE follows the same matching rule bulkInsert uses for updates, so an id
            // treated as existing there is also found here.
            String selectQuery = "SELECT" +
                    " * " +
                    " FROM " +
                    " CallStages" +
                    " where StageID = ? COLLATE NOCASE";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{StageID});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Each matching row overwrites StageName. If ids differing only by case both
                // exist, the name from the last row the cursor returns is kept.
                do {
                    StageName = cursor.getString(cursor.getColumnIndex("StageName"));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                // Closing happens inside the outer try. The inner catch keeps a failure of close
                // from replacing the name already read.
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return StageName;
    }

}

/*
 * Keeps the local SQLite table CompanyCall in step with CompanyCall objects, using the writable
 * database that DatabaseHelper provides. Writes copy each object's getters into ContentValues:
 * single inserts, a bulk upsert inside one transaction, and partial updates keyed by
 * CompanyCallID. Reads rebuild CompanyCall objects column by column, or build OpportunityList rows
 * from a join with the latest call detail, company, contact and lookup descriptions. The IsUpdated
 * column links a sync pair: getUpdatedCompanyCallList collects rows flagged '1', and
 * updateSynchedData sets the flag back to '0' for the ids it is given. Most methods log exceptions
 * instead of passing them on, so on failure callers see a null, an empty list or no change.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.OpportunityList;

import java.util.ArrayList;

/**
 * Extends DatabaseHelper, whose getWritableDatabase supplies the connection each method opens; the
 * class keeps no instance fields of its own.
 */
public class AppCompanyCall extends DatabaseHelper {

    /**
     * Tag for most Log calls here, so this class's messages can be filtered together; bulkInsert's
     * warning is the one call that uses TAG as the tag instead.
     */
    public static final String MODULE = "AppCompanyCall";
    /**
     * Static and mutable, so one value is shared by every instance and thread. Most methods
     * overwrite it with their own label on entry, and log lines print whichever label was set
     * last. bulkInsert and updateSynchedData never set it, so their messages carry the caller's or
     * the previous method's label.
     */
    public static String TAG = "";

    public AppCompanyCall(Context context) {
        super(context);
    }

    // Adding new CompanyCall_bulk
    public void addCompanyCall_bulk(ArrayList<CompanyCall> arCompanyCall) {
        // Copies each CompanyCall into a ContentValues at the same index and passes the whole
        // array to bulkInsert, which updates or inserts each row in one transaction. IsUpdated is
        // not put here, so a row that already exists keeps its stored IsUpdated value, and this
        // path never raises the sync flag. An empty list gives an empty array, and bulkInsert then
        // commits a transaction with no statements.
        TAG = "addCompanyCall_bulk:";
        Log.d(MODULE, TAG);

        int i = 0;
        SQLiteDatabase db = null;
        // The timing covers building the values and the bulk write; the elapsed milliseconds are
        // appended to TAG in the debug log below.
        long startTime = System.currentTimeMillis();
        // The array is sized from the list before the try, so each index is filled exactly once by
        // the loop. A null list throws here, outside the try, and the exception reaches the
        // caller.
        ContentValues[] cvArray = new ContentValues[arCompanyCall.size()];
        try {

            // This handle is used only for the close in finally; bulkInsert calls
            // getWritableDatabase itself.
            db = this.getWritableDatabase();
            for (i = 0; i < arCompanyCall.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CompanyCallID", arCompanyCall.get(i).getCompanyCallID());
                values.put("CompanyID", arCompanyCall.get(i).getCompanyID());
                values.put("UserID", arCompanyCall.get(i).getUserID());
                values.put("ContactID", arCompanyCall.get(i).getContactID());
                values.put("IsShared", arCompanyCall.get(i).getIsShared());
                values.put("ManagerID", arCompanyCall.get(i).getManagerID());
                values.put("IsActiveStatus", arCompanyCall.get(i).getIsActiveStatus());
                values.put("InitialCallDateTime", arCompanyCall.get(i).getInitialCallDateTime());
                values.put("OpportunityDateTime", arCompanyCall.get(i).getOpportunityDateTime());
                values.put("Interest", arCompanyCall.get(i).getInterest());
                values.put("RefCompanyCallID", arCompanyCall.get(i).getRefCompanyCallID());
                values.put("Value", arCompanyCall.get(i).getValue());
                values.put("InterestID", arCompanyCall.get(i).getInterestID());
                values.put("SourceFieldID", arCompanyCall.get(i).getSourceFieldID());
                values.put("CompetitorID", arCompanyCall.get(i).getCompetitorID());
                values.put("ContractExpirydate", arCompanyCall.get(i).getContractExpirydate());
                values.put("DeletedFlag", arCompanyCall.get(i).getDeletedFlag());
                values.put("CreatedBy", arCompanyCall.get(i).getCreatedBy());
                values.put("CreatedOn", arCompanyCall.get(i).getCreatedOn());
                values.put("ModifiedBy", arCompanyCall.get(i).getModifiedBy());
                values.put("ModifiedOn", arCompanyCall.get(i).getModifiedOn());
                values.put("BusinessProjectID", arCompanyCall.get(i).getBusinessProjectID());

                cvArray[i] = values;
            }

            // bulkInsert's count of newly inserted rows is not used here. A SQLException inside
            // bulkInsert is logged there, and because the transaction is then not marked
            // successful, none of the batch is kept.
            this.bulkInsert(cvArray);

            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            Log.d(MODULE, TAG + timeTaken);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null and this close throws as well;
                // the inner catch logs that so nothing escapes the method.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues into CompanyCall inside one transaction and returns how many rows
     * were newly inserted; rows updated in place are not counted. For example, given three values
     * where two ids already exist, two updates succeed, one insert runs, and the result is 1. Each
     * value must hold CompanyCallID, since that is the match key.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        // The transaction makes the batch all or nothing: endTransaction in finally commits only
        // if setTransactionSuccessful was reached.
        db.beginTransaction();
        try {
            // The match uses COLLATE NOCASE, so an id that differs only in letter case updates the
            // existing row instead of adding a second one. Because && short-circuits, insert runs
            // only when update touched no row. It is counted only when insert returns a row id
            // above 0; insert returns -1 on failure.
            for (ContentValues cv : values) {
                // Update an existing row first; insert only when no row matched
                if ((db.update("CompanyCall", cv, "CompanyCallID=? COLLATE NOCASE", new String[]{cv.getAsString("CompanyCallID")}) == 0) && db.insert("CompanyCall", null, cv) > 0) {
                    rowsAdded++;
                }
            }
            // Reached only if every statement ran without a SQLException. Any other exception type
            // skips both this line and the catch, is rolled back in finally, and propagates to the
            // caller.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The exception is not rethrown, so the method returns the count reached so far, even
            // though the rollback discards those rows.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return rowsAdded;
    }

    // Adding new CompanyCall
    public void addCompanyCall(CompanyCall companyCall) {
        // Inserts one row holding every column, IsUpdated included, taken as is from the object.
        // db.insert reports failure by returning -1 rather than throwing, and that value is
        // ignored here, so a row that cannot be inserted leaves the table unchanged with no log
        // line.
        TAG = "appCompanyCall";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            // open the database for read / write
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("CompanyCallID", companyCall.getCompanyCallID());
            values.put("CompanyID", companyCall.getCompanyID());
            values.put("UserID", companyCall.getUserID());
            values.put("ContactID", companyCall.getContactID());
            values.put("IsShared", companyCall.getIsShared());
            values.put("ManagerID", companyCall.getManagerID());
            values.put("IsActiveStatus", companyCall.getIsActiveStatus());
            values.put("InitialCallDateTime", companyCall.getInitialCallDateTime());
            values.put("OpportunityDateTime", companyCall.getOpportunityDateTime());
            values.put("Interest", companyCall.getInterest());
            values.put("RefCompanyCallID", companyCall.getRefCompanyCallID());
            values.put("Value", companyCall.getValue());
            values.put("InterestID", companyCall.getInterestID());
            values.put("SourceFieldID", companyCall.getSourceFieldID());
            values.put("CompetitorID", companyCall.getCompetitorID());
            values.put("ContractExpirydate", companyCall.getContractExpirydate());
            values.put("DeletedFlag", companyCall.getDeletedFlag());
            values.put("CreatedBy", companyCall.getCreatedBy());
            values.put("CreatedOn", companyCall.getCreatedOn());
            values.put("ModifiedBy", companyCall.getModifiedBy());
            values.put("ModifiedOn", companyCall.getModifiedOn());
            values.put("IsUpdated", companyCall.getIsUpdated());
            values.put("BusinessProjectID", companyCall.getBusinessProjectID());

            // insert
            db.insert("CompanyCall", null, values);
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

    // Update CompanyCall
    public void updateCompanyCall(CompanyCall companyCall) {
        // Overwrites some columns on the row whose CompanyCallID equals the object's id.
        // CompanyID, ContactID, OpportunityDateTime, RefCompanyCallID, SourceFieldID,
        // CompetitorID, ContractExpirydate, CreatedBy and CreatedOn keep their stored values. The
        // match has no COLLATE NOCASE, unlike bulkInsert. When no row matches, nothing changes and
        // nothing is reported.
        TAG = "updateCompanyCall";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            // open the database for read / write
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("UserID", companyCall.getUserID());
            values.put("IsShared", companyCall.getIsShared());
            values.put("ManagerID", companyCall.getManagerID());
            values.put("IsActiveStatus", companyCall.getIsActiveStatus());
            values.put("InitialCallDateTime", companyCall.getInitialCallDateTime());
            values.put("Interest", companyCall.getInterest());
            values.put("Value", companyCall.getValue());
            values.put("InterestID", companyCall.getInterestID());
            values.put("DeletedFlag", companyCall.getDeletedFlag());
            values.put("ModifiedBy", companyCall.getModifiedBy());
            values.put("ModifiedOn", companyCall.getModifiedOn());
            values.put("IsUpdated", companyCall.getIsUpdated());
            values.put("BusinessProjectID", companyCall.getBusinessProjectID());

            // Updating record
            db.update("CompanyCall", values, "CompanyCallID = ?", new String[]{String.valueOf(companyCall.getCompanyCallID())});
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

    // Update CompanyCall
    public void updateCompanyCall_OpportunityDateTime(CompanyCall companyCall) {
        // Changes only OpportunityDateTime and the ModifiedBy, ModifiedOn and IsUpdated columns,
        // so it records a new opportunity time without touching the fields updateCompanyCall
        // writes. It sets the same TAG label as updateCompanyCall, so log lines from the two look
        // identical.
        TAG = "updateCompanyCall";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            // open the database for read / write
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("OpportunityDateTime", companyCall.getOpportunityDateTime());
            values.put("ModifiedBy", companyCall.getModifiedBy());
            values.put("ModifiedOn", companyCall.getModifiedOn());
            values.put("IsUpdated", companyCall.getIsUpdated());

            // Updating record
            db.update("CompanyCall", values, "CompanyCallID = ?", new String[]{String.valueOf(companyCall.getCompanyCallID())});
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

    // Checks whether a company call with the given ID exists
    public boolean isCompanyCallAvailable(String companyCallID) {
        // Returns true when at least one row has exactly this CompanyCallID. It returns false when
        // none does and also when any step throws, so a database error reads the same as a missing
        // row. String.valueOf turns a null argument into the text "null", which is then searched
        // for literally.
        TAG = "isCompanyCallAvailable";
        Log.d(MODULE, TAG);

        boolean isAvailable = false;
        SQLiteDatabase db = null;

        try {
            String selectQuery = "SELECT  * FROM CompanyCall where CompanyCallID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyCallID)});

            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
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

        return isAvailable;
    }

    // get company call details
    public CompanyCall getCompanyCall(String companyCallId) {
        // Fills a CompanyCall from every column of the first matching row. It returns null when no
        // row matches or when reading fails, so callers must check for null. If several rows share
        // the id, only the first is read.
        TAG = "getCompanyCall";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        CompanyCall companyCall = null;

        try {

            String selectQuery = "SELECT * FROM CompanyCall WHERE CompanyCallID=?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyCallId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    companyCall = new CompanyCall();
                    companyCall.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                    companyCall.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                    companyCall.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    companyCall.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                    companyCall.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                    companyCall.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                    companyCall.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                    companyCall.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                    companyCall.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                    companyCall.setInterest(cursor.getString(cursor.getColumnIndex("Interest")));
                    companyCall.setRefCompanyCallID(cursor.getString(cursor.getColumnIndex("RefCompanyCallID")));
                    companyCall.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                    companyCall.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                    companyCall.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                    companyCall.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                    companyCall.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                    companyCall.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                    companyCall.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    companyCall.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    companyCall.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    companyCall.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    companyCall.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    companyCall.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));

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

        return companyCall;
    }

    // Getting All CompanyCall
    public ArrayList<OpportunityList> getCompanyCallList() {
        // Builds one OpportunityList per non-deleted CompanyCall that has a matching Company row,
        // most recently modified first. The subquery AA takes the call detail rows flagged
        // IsLatestCall = 1 and not deleted, together with their stage name. The LEFT JOIN keeps
        // company calls that have no such row; their call and stage fields come back null,
        // Comments comes back as '' through the outer IFNULL, and IsDueExpired is '0'.
        TAG = "getCompanyCallList:\t";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        final ArrayList<OpportunityList> arListCompanyCall = new ArrayList<>();

        try {

            // Timestamps are stored as text: substr(x,6,13) takes the 13 characters starting at
            // position 6 and divides them, as milliseconds, by 1000, and 'unixepoch' reads the
            // result as seconds. For example, characters 1700000000000 become 1700000000 seconds.
            // IsDueExpired is '1' when the latest call has a non-empty NextCallDateTime whose UTC
            // date is today or earlier, and '0' otherwise.
            String selectQuery = "SELECT  t1.CompanyCallID, t1.CompanyID, t2.CompanyName, t1.ContactID, " +
                    "(IFNULL(t3.FirstName,'') || ' ' || IFNULL(t3.SurName,'')) AS ContactName, " +
                    "t1.UserID, t1.IsShared, t1.ManagerId, t1.IsActiveStatus,  t1.InitialCallDateTime, " +
                    "t1.OpportunityDateTime, t1.Value,  t1.InterestID, S1.StringMapDescription AS InterestDesc, " +
                    "t1.SourceFieldID, S2.StringMapDescription AS SourceFieldDesc, t1.CompetitorID, " +
                    "S3.StringMapDescription AS CompetitorDesc, t1.ContractExpiryDate,  " +
                    "AA.CompanyCallId, AA.CallID, AA.StageID, AA.StageName,  AA.NextCallDateTime, " +
                    "IFNULL(AA.Comments,'') AS Comments, " +
                    "CASE WHEN IFNULL(AA.NextCallDateTime, '') <> '' AND " +
                    "date(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') <= date('now') " +
                    "THEN '1' ELSE '0' END AS IsDueExpired " +
                    "FROM  CompanyCall t1 " +
                    "LEFT JOIN ( " +
                    "SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName,  A1.NextCallDateTime, " +
                    "IFNULL(A1.Comments,'') AS Comments " +
                    "FROM  CallDetails A1 " +
                    "INNER JOIN  CallStages A2 ON A1.StageID = A2.StageID " +
                    "WHERE  A1.DeletedFlag = 0 " +
                    "AND  A1.IsLatestCall = 1 " +
                    ") AA ON t1.CompanyCallId = AA.CompanyCallId " +
                    "INNER JOIN Company t2 ON t1.CompanyID = t2.CompanyID  " +
                    "LEFT JOIN  Contact t3 ON t1.CompanyId = t3.CompanyID AND t1.ContactID = t3.ContactID " +
                    "LEFT JOIN  StringMap S1 ON t1.InterestID = S1.StringMapID " +
                    "AND S1.IsDeleted = 0 AND S1.EntityId = 3 AND S1.FieldId = 31 " +
                    "LEFT JOIN  StringMap S2 ON t1.SourceFieldID = S2.StringMapID " +
                    "AND S2.IsDeleted = 0 AND S2.EntityId = 3 AND S2.FieldId = 32 " +
                    "LEFT JOIN  StringMap S3 ON t1.CompetitorID = S3.StringMapID " +
                    "AND S3.IsDeleted = 0 AND S3.EntityId = 3 AND S3.FieldId = 33 " +
                    "WHERE t1.DeletedFlag = 0 ORDER BY datetime(substr(t1.ModifiedOn,6,13)/1000,'unixepoch') DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                // Rows are added in cursor order, so the list keeps the query's ModifiedOn
                // descending order.
                if (cursor.moveToFirst()) {
                    do {
                        OpportunityList opportunityList = new OpportunityList();
                        opportunityList.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        opportunityList.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        opportunityList.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        opportunityList.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        opportunityList.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        opportunityList.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        opportunityList.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        opportunityList.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                        opportunityList.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                        opportunityList.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        opportunityList.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        opportunityList.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        opportunityList.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        opportunityList.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                        opportunityList.setCompanyName(cursor.getString(cursor.getColumnIndex("CompanyName")));
                        // ContactName is built in SQL from the first name and surname joined by a
                        // space, with each null replaced by ''. A contact with only a first name
                        // gives that name followed by a space, and a call with no matching contact
                        // gives a single space.
                        opportunityList.setContactName(cursor.getString(cursor.getColumnIndex("ContactName")));
                        // The three descriptions come from StringMap joined on InterestID,
                        // SourceFieldID and CompetitorID under fixed EntityId and FieldId pairs. A
                        // missing or deleted entry leaves that description null while the row
                        // itself stays in the list.
                        opportunityList.setInterestDesc(cursor.getString(cursor.getColumnIndex("InterestDesc")));
                        opportunityList.setSourceFieldDesc(cursor.getString(cursor.getColumnIndex("SourceFieldDesc")));
                        opportunityList.setCompetitorDesc(cursor.getString(cursor.getColumnIndex("CompetitorDesc")));

                        // These five come from the latest call subquery; they are null when the
                        // company call has no undeleted latest call.
                        opportunityList.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        opportunityList.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        opportunityList.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                        opportunityList.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        opportunityList.setComments(cursor.getString(cursor.getColumnIndex("Comments")));

                        // The '1' or '0' flag is computed in the SQL, not here.
                        opportunityList.setIsDueExpired(cursor.getString(cursor.getColumnIndex("IsDueExpired")));

                        // Adding opportunity to list
                        arListCompanyCall.add(opportunityList);

                    } while (cursor.moveToNext());
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the list, so the returned list can be partial.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return arListCompanyCall;
    }

    // Getting CompanyCall list filtered by the given source
    public ArrayList<OpportunityList> getCompanyCallListByStage(String refID, int fromSource, String selectedMonthID,
                                                                String selectedYear, String strManagerID, String strStageID) {
        // Runs the same joined query as getCompanyCallList, with AA.CallDateTime added, then
        // appends a filter and an order chosen by fromSource. refID is a stage id for sources 0 to
        // 2 and a manager id for source 3. Month and year are used only by sources 4 and 5,
        // strManagerID by 2, 4 and 5, and strStageID only by 3. Any other fromSource adds no
        // filter and no ORDER BY.
        TAG = "getCompanyCallListByStage:\t";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        final ArrayList<OpportunityList> arListCompanyCall = new ArrayList<>();
        // Collects the bind values in the same order as the ? placeholders appended below; each
        // branch must add to both together.
        final ArrayList<String> selectionArgs = new ArrayList<>();

        try {

            String selectQuery = "SELECT  t1.CompanyCallID, t1.CompanyID, t2.CompanyName, t1.ContactID, " +
                    "(IFNULL(t3.FirstName,'') || ' ' || IFNULL(t3.SurName,'')) AS ContactName, " +
                    "t1.UserID, t1.IsShared, t1.ManagerId, t1.IsActiveStatus,  t1.InitialCallDateTime, " +
                    "t1.OpportunityDateTime, t1.Value,  t1.InterestID, S1.StringMapDescription AS InterestDesc, " +
                    "t1.SourceFieldID, S2.StringMapDescription AS SourceFieldDesc, t1.CompetitorID, " +
                    "S3.StringMapDescription AS CompetitorDesc, t1.ContractExpiryDate,  " +
                    "AA.CompanyCallId, AA.CallID, AA.StageID, AA.StageName,  AA.NextCallDateTime, " +
                    "IFNULL(AA.Comments,'') AS Comments, " +
                    "CASE WHEN IFNULL(AA.NextCallDateTime, '') <> '' AND " +
                    "date(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') <= date('now') " +
                    "THEN '1' ELSE '0' END AS IsDueExpired, " +
                    "AA.CallDateTime " +
                    "FROM  CompanyCall t1 " +
                    "LEFT JOIN ( " +
                    "SELECT A1.CompanyCallId, A1.CallID, A1.StageID, A2.StageName,  A1.NextCallDateTime, " +
                    "IFNULL(A1.Comments,'') AS Comments, A1.CallDateTime " +
                    "FROM  CallDetails A1 " +
                    "INNER JOIN  CallStages A2 ON A1.StageID = A2.StageID " +
                    "WHERE  A1.DeletedFlag = 0 " +
                    "AND  A1.IsLatestCall = 1 " +
                    ") AA ON t1.CompanyCallId = AA.CompanyCallId " +
                    "INNER JOIN Company t2 ON t1.CompanyID = t2.CompanyID  " +
                    "LEFT JOIN  Contact t3 ON t1.CompanyId = t3.CompanyID AND t1.ContactID = t3.ContactID " +
                    "LEFT JOIN  StringMap S1 ON t1.InterestID = S1.StringMapID " +
                    "AND S1.IsDeleted = 0 AND S1.EntityId = 3 AND S1.FieldId = 31 " +
                    "LEFT JOIN  StringMap S2 ON t1.SourceFieldID = S2.StringMapID " +
                    "AND S2.IsDeleted = 0 AND S2.EntityId = 3 AND S2.FieldId = 32 " +
                    "LEFT JOIN  StringMap S3 ON t1.CompetitorID = S3.StringMapID " +
                    "AND S3.IsDeleted = 0 AND S3.EntityId = 3 AND S3.FieldId = 33 " +
                    "WHERE t1.DeletedFlag = 0 ";

            //Filter the records by Stage ID
            if (fromSource == 0) {
                // Sources 0 and 1 build the same filter: one stage, ordered by the earliest
                // NextCallDateTime. Every branch filters on a column of AA, so company calls
                // without a latest call row drop out here, unlike in getCompanyCallList. In
                // ascending order, SQLite puts rows whose NextCallDateTime is null first.
                selectQuery += " AND AA.StageID = ? ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
                selectionArgs.add(String.valueOf(refID));
            } else if (fromSource == 1) {
                selectQuery += " AND AA.StageID = ? ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
                selectionArgs.add(String.valueOf(refID));
            } else if (fromSource == 2) {
                //Filter the records by Stage ID and, if given, by manager
                selectQuery += " AND AA.StageID = ?";
                selectionArgs.add(String.valueOf(refID));
                // TextUtils.isEmpty treats null and "" alike; either one skips the manager filter
                // and lists every manager's calls in the stage.
                if (!TextUtils.isEmpty(strManagerID)) {
                    selectQuery += " AND t1.ManagerId = ?";
                    selectionArgs.add(strManagerID);
                }
                selectQuery += " ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
            } else if (fromSource == 3) {
                //Filter the records by manager and stages 7 to 10, optionally by a single stage
                selectQuery += " AND t1.ManagerId = ? AND AA.StageID IN ('7','8','9','10')";
                // Here refID is matched against ManagerId, and the stage is limited to the four
                // listed values. strStageID can narrow the result to one of them. For example, "8"
                // keeps stage 8 only, while "11" contradicts the IN list and returns no rows.
                selectionArgs.add(String.valueOf(refID));
                if (!TextUtils.isEmpty(strStageID)) {
                    selectQuery += " AND AA.StageID = ?";
                    selectionArgs.add(strStageID);
                }
                selectQuery += " ORDER BY datetime(substr(AA.NextCallDateTime,6,13)/1000,'unixepoch') ASC";
            } else if (fromSource == 4) {
                //Get all and return the filtered as input values Year and Month
                selectQuery += " AND AA.StageID = '11'";
                // Keeps stage '11' calls whose latest CallDateTime falls in the given month and
                // year, newest first. strftime gives a two-digit month and a four-digit year,
                // compared as text with the bound strings, so selectedMonthID must be zero-padded:
                // "03" matches the third month, but "3" matches nothing.
                selectQuery += " AND strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ?" +
                        " AND strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ?";
                selectionArgs.add(String.valueOf(selectedMonthID));
                selectionArgs.add(String.valueOf(selectedYear));
                if (!TextUtils.isEmpty(strManagerID)) {
                    selectQuery += " AND t1.ManagerId = ?";
                    selectionArgs.add(strManagerID);
                }
                selectQuery += " ORDER BY datetime(substr(AA.CallDateTime,6,13)/1000,'unixepoch') DESC";
            } else if (fromSource == 5) {
                //Get all and return the filtered as input values Year and Month
                selectQuery += " AND AA.StageID = '14'";
                // Same as source 4 but for stage '14'. Month and year come from the UTC date of
                // CallDateTime, since no 'localtime' modifier is applied.
                selectQuery += " AND strftime('%m', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ?" +
                        " AND strftime('%Y', date(substr(AA.CallDateTime,6,13)/1000,'unixepoch')) = ?";
                selectionArgs.add(String.valueOf(selectedMonthID));
                selectionArgs.add(String.valueOf(selectedYear));
                if (!TextUtils.isEmpty(strManagerID)) {
                    selectQuery += " AND t1.ManagerId = ?";
                    selectionArgs.add(strManagerID);
                }
                selectQuery += " ORDER BY datetime(substr(AA.CallDateTime,6,13)/1000,'unixepoch') DESC";
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // When no branch added values, toArray returns an empty array, which suits a query
            // with no placeholders.
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // The row mapping matches getCompanyCallList field for field, so a change
                        // to one belongs in the other as well.
                        OpportunityList opportunityList = new OpportunityList();
                        opportunityList.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        opportunityList.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        opportunityList.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        opportunityList.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        opportunityList.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        opportunityList.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        opportunityList.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        opportunityList.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                        opportunityList.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                        opportunityList.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        opportunityList.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        opportunityList.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        opportunityList.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        opportunityList.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                        opportunityList.setCompanyName(cursor.getString(cursor.getColumnIndex("CompanyName")));
                        opportunityList.setContactName(cursor.getString(cursor.getColumnIndex("ContactName")));
                        opportunityList.setInterestDesc(cursor.getString(cursor.getColumnIndex("InterestDesc")));
                        opportunityList.setSourceFieldDesc(cursor.getString(cursor.getColumnIndex("SourceFieldDesc")));
                        opportunityList.setCompetitorDesc(cursor.getString(cursor.getColumnIndex("CompetitorDesc")));

                        opportunityList.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        opportunityList.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
                        opportunityList.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                        opportunityList.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
                        opportunityList.setComments(cursor.getString(cursor.getColumnIndex("Comments")));

                        opportunityList.setIsDueExpired(cursor.getString(cursor.getColumnIndex("IsDueExpired")));

                        // Adding opportunity to list
                        arListCompanyCall.add(opportunityList);

                    } while (cursor.moveToNext());
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return arListCompanyCall;
    }

    // Getting CompanyCall list for the given query
    public ArrayList<CompanyCall> getCompanyCallListByQuery(String selectQuery) {
        // Runs caller-supplied SQL as is, with no bind arguments, so any values must already be in
        // the string. The result must contain every column read below under these names, IsUpdated
        // and BusinessProjectID included. getColumnIndex returns -1 for a missing column; the
        // failure that follows is caught, and the list keeps only the rows built before it.
        TAG = "getCompanyCallListByQuery";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        final ArrayList<CompanyCall> arListCompanyCall = new ArrayList<>();

        try {

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CompanyCall companyCall = new CompanyCall();
                        companyCall.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        companyCall.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        companyCall.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        companyCall.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        companyCall.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        companyCall.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        companyCall.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        companyCall.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime")));
                        companyCall.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime")));
                        companyCall.setInterest(cursor.getString(cursor.getColumnIndex("Interest")));
                        companyCall.setRefCompanyCallID(cursor.getString(cursor.getColumnIndex("RefCompanyCallID")));
                        companyCall.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        companyCall.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        companyCall.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        companyCall.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        companyCall.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate")));
                        companyCall.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        companyCall.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        companyCall.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        companyCall.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        companyCall.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        companyCall.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        companyCall.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));

                        // Adding company call to list
                        arListCompanyCall.add(companyCall);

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

        return arListCompanyCall;
    }


    /**
     * Collects the rows whose IsUpdated is '1', which the add and update methods store when the
     * caller set that flag on the object. The five date columns are returned reformatted: each
     * _FineDate expression turns the stored timestamp into SQLite's 'YYYY-MM-DD HH:MM:SS' UTC
     * text, and a blank or null value becomes ''. Because those strings replace the raw values in
     * the returned objects, they no longer have the stored layout that substr(x,6,13) expects.
     */
    public ArrayList<CompanyCall> getUpdatedCompanyCallList() {
        TAG = "getUpdatedCompanyCallList";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        final ArrayList<CompanyCall> arListCompanyCall = new ArrayList<CompanyCall>();

        try {
            // Example: a ModifiedOn whose 13 characters from position 6 are 1700000000000 becomes
            // datetime(1700000000,'unixepoch'), while an empty ModifiedOn becomes '' rather than
            // null.
            String selectQuery = "SELECT  * " +
                    ", (CASE WHEN IFNULL(InitialCallDateTime, '')= '' THEN '' ELSE datetime(substr(InitialCallDateTime,6,13)/1000,'unixepoch') END) AS InitialCallDateTime_FineDate" +
                    ", (CASE WHEN IFNULL(OpportunityDateTime, '')= '' THEN '' ELSE datetime(substr(OpportunityDateTime,6,13)/1000,'unixepoch') END) AS OpportunityDateTime_FineDate" +
                    ", (CASE WHEN IFNULL(ContractExpirydate, '')= '' THEN '' ELSE datetime(substr(ContractExpirydate,6,13)/1000,'unixepoch') END) AS ContractExpirydate_FineDate" +
                    ", (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate" +
                    ", (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate " +
                    "FROM CompanyCall WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CompanyCall companyCall = new CompanyCall();

                        companyCall.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                        companyCall.setCompanyID(cursor.getString(cursor.getColumnIndex("CompanyID")));
                        companyCall.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        companyCall.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
                        companyCall.setIsShared(cursor.getString(cursor.getColumnIndex("IsShared")));
                        companyCall.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
                        companyCall.setIsActiveStatus(cursor.getString(cursor.getColumnIndex("IsActiveStatus")));
                        // Reads the formatted alias, not the stored column with the same base
                        // name.
                        companyCall.setInitialCallDateTime(cursor.getString(cursor.getColumnIndex("InitialCallDateTime_FineDate")));
                        companyCall.setOpportunityDateTime(cursor.getString(cursor.getColumnIndex("OpportunityDateTime_FineDate")));
                        companyCall.setInterest(cursor.getString(cursor.getColumnIndex("Interest")));
                        companyCall.setRefCompanyCallID(cursor.getString(cursor.getColumnIndex("RefCompanyCallID")));
                        companyCall.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                        companyCall.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                        companyCall.setSourceFieldID(cursor.getString(cursor.getColumnIndex("SourceFieldID")));
                        companyCall.setCompetitorID(cursor.getString(cursor.getColumnIndex("CompetitorID")));
                        companyCall.setContractExpirydate(cursor.getString(cursor.getColumnIndex("ContractExpirydate_FineDate")));
                        companyCall.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
                        companyCall.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        companyCall.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                        companyCall.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        companyCall.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                        companyCall.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                        companyCall.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));


                        // Adding company call to list
                        arListCompanyCall.add(companyCall);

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

        return arListCompanyCall;
    }

    // Resets the IsUpdated flag of the synced records
    public void updateSynchedData(ArrayList<CompanyCall> updatedCompanyCallList) {
        // Sets IsUpdated to '0' for each given CompanyCallID, so those rows drop out of the next
        // getUpdatedCompanyCallList. Each record opens, updates and closes the database on its
        // own, with no transaction. A failure on one record is logged and the loop goes on to the
        // next, and rows already reset stay reset. An empty list does nothing, while a null list
        // throws before any try.
        for (CompanyCall companyCall : updatedCompanyCallList) {
            try {
                // open the database for read / write
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                // Stored as the text '0', matching the text '1' that getUpdatedCompanyCallList
                // compares against.
                values.put("IsUpdated", "0");

                // Updating record
                db.update("CompanyCall", values, "CompanyCallID = ?", new String[]{String.valueOf(companyCall.getCompanyCallID())});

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

}

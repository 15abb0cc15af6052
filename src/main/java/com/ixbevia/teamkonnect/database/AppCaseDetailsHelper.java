/*
 * Writes CaseDetails objects into a local SQLite table named CaseDetails. addCaseDetails_bulk maps
 * each object to a twelve-column ContentValues and hands the array to bulkInsert. bulkInsert
 * updates rows whose CaseID matches case-insensitively and inserts the rest, all in one
 * transaction. The wrapper logs errors rather than throwing and closes the database when it
 * finishes.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CaseDetails;

import java.util.ArrayList;

public class AppCaseDetailsHelper extends DatabaseHelper {

    public static final String MODULE = "AppCaseDetailsHelper";
    public static String TAG = "";

    public AppCaseDetailsHelper(Context context) {
        super(context);
    }

    /**
     * Returns nothing, so the count of inserted rows from bulkInsert is dropped. Errors, including
     * a rollback, are visible only in the log.
     */
    public void addCaseDetails_bulk(ArrayList<CaseDetails> caseDetailses) {
        TAG = "addCaseDetails_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();

        ContentValues[] contentValues = new ContentValues[caseDetailses.size()];
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < caseDetailses.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("CaseID", caseDetailses.get(i).getCaseID());
                values.put("CaseNumber", caseDetailses.get(i).getCaseNumber());
                values.put("CompanyID", caseDetailses.get(i).getCompanyID());
                values.put("ContactID", caseDetailses.get(i).getContactID());
                values.put("CaseDescription", caseDetailses.get(i).getCaseDescription());
                values.put("AssignedTo", caseDetailses.get(i).getAssignedTo());
                values.put("CaseTitle", caseDetailses.get(i).getCaseTitle());
                values.put("CreatedBy", caseDetailses.get(i).getCreatedBy());
                values.put("CreatedDate", caseDetailses.get(i).getCreatedDate());
                values.put("ModifiedBy", caseDetailses.get(i).getModifiedBy());
                values.put("ModifiedDate", caseDetailses.get(i).getModifiedDate());
                values.put("DeletedFlag", caseDetailses.get(i).getDeletedFlag());

                contentValues[i] = values;
            }

            // The database fetched above stays open for bulkInsert and is closed in the finally
            // block.
            bulkInsert(contentValues);

            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is null if getWritableDatabase failed; the resulting exception is caught and
                // logged.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Returns how many rows were newly inserted; updated rows are not counted. An SQLException at
     * any row rolls back the whole batch, because setTransactionSuccessful is then skipped.
     */
    public int bulkInsert(ContentValues[] contentvalues) {

        SQLiteDatabase sqldb = this.getWritableDatabase();
        sqldb.beginTransaction();
        int returncount = 0;
        try {
            for (ContentValues cv : contentvalues) {
                // A result of zero means no stored row has this CaseID under case-insensitive
                // comparison, which sends the row to insert.
                long rowID = sqldb.update("CaseDetails", cv, "CaseID=? COLLATE NOCASE", new String[]{cv.getAsString("CaseID")});

                // only newly inserted rows are counted
                if (rowID == 0 && sqldb.insert("CaseDetails", null, cv) > 0)
                    returncount++;
            }
            sqldb.setTransactionSuccessful();
        } catch (SQLException sqle) {
            // Uses the static TAG as the log tag, which holds the label of the method that last
            // set it.
            Log.w(TAG, sqle);
        } finally {
            sqldb.endTransaction();
        }
        return returncount;
    }

}

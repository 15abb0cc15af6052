/*
 * Stores and reads call records in the CallDetails table of the app's SQLite database; most
 * methods open a writable database, do one job and close it. Writes come in three kinds: bulk
 * upserts keyed by CallID that mark rows as not pending, single inserts and updates that take the
 * IsUpdated flag from the caller, and a reset of IsLatestCall that marks rows pending. IsUpdated
 * '1' marks a row still to sync: getUpdatedCallDetailsList collects those rows with reformatted
 * dates, and updateSynchedData sets the flag back to '0'. Most methods log and swallow exceptions,
 * so callers get null, an empty list, false or no change instead of an error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CallDetails;

import java.util.ArrayList;

/**
 * Holds no connection between calls; each method asks the inherited getWritableDatabase for a
 * handle when it runs.
 */
public class AppCallDetails extends DatabaseHelper{

	/**
	 * Constant log tag used with TAG in every Log call of this class except the warning in
	 * bulkInsert.
	 */
	public static final String MODULE = "AppCallDetails";
	/**
	 * Static, so one value is shared by every instance; each method that sets it overwrites
	 * whatever the previous call left there before logging.
	 */
	public static String TAG = "";

	public AppCallDetails(Context context) {
		super(context);
	}

	/**
	 * Turns each CallDetails into a row and hands the whole batch to bulkInsert, then logs the
	 * elapsed milliseconds; the count of inserted rows is discarded.
	 */
	public void addCallDetails_bulk(ArrayList<CallDetails> arrCallDetails){

		TAG = "addCallDetails_bulk:";
		Log.d(MODULE, TAG);

		long start = System.currentTimeMillis();

		SQLiteDatabase database = null;
		// Sized to the list, so an empty list gives a zero-length array and bulkInsert commits an
		// empty transaction.
		ContentValues[] orarray = new ContentValues[arrCallDetails.size()];

		try {
			database = getWritableDatabase();

			for (int i = 0; i < arrCallDetails.size(); i++){
				ContentValues values = new ContentValues();

				values.put("CallID", arrCallDetails.get(i).getCallID());
				values.put("CompanyCallID", arrCallDetails.get(i).getCompanyCallID());
				values.put("CallDateTime", arrCallDetails.get(i).getCallDateTime());
				values.put("Comments", arrCallDetails.get(i).getComments());
				values.put("NextCallDateTime", arrCallDetails.get(i).getNextCallDateTime());
				values.put("StageID", arrCallDetails.get(i).getStageID());
				values.put("IsReScheduled", arrCallDetails.get(i).getIsReScheduled());
				values.put("IsLatestCall", arrCallDetails.get(i).getIsLatestCall());
				values.put("UserID", arrCallDetails.get(i).getUserID());
				values.put("DeletedFlag", arrCallDetails.get(i).getDeletedFlag());
				values.put("CreatedBy", arrCallDetails.get(i).getCreatedBy());
				values.put("CreatedOn", arrCallDetails.get(i).getCreatedOn());
				values.put("ModifiedBy", arrCallDetails.get(i).getModifiedBy());
				values.put("ModifiedOn", arrCallDetails.get(i).getModifiedOn());
				// Forced to "0" whatever the object holds, so rows arriving through this path are
				// never reported by getUpdatedCallDetailsList until something sets the flag again.
				values.put("IsUpdated", "0");

				orarray[i] = values;
			}

			// bulkInsert fetches its own handle through getWritableDatabase rather than using the
			// one opened above.
			bulkInsert(orarray);

			long end = System.currentTimeMillis();
			Log.d(MODULE, TAG + (end - start));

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

	/**
	 * Upserts every row inside one transaction and returns how many were inserted, not updated.
	 * Example: three rows where one CallID already exists gives one update, two inserts and a
	 * result of 2.
	 */
	public int bulkInsert(ContentValues[] variableinserts) {
		SQLiteDatabase database = getWritableDatabase();
		int added = 0;
		database.beginTransaction();
		try {
			// Update an existing row by CallID; insert only when no row matched
			for ( ContentValues values : variableinserts ) {
				// COLLATE NOCASE makes "ab1" match a stored "AB1"; a matched row has all of its
				// columns overwritten, including CallID itself. update returns the number of rows
				// changed, not a row id, so 0 means no match.
				long rowID = database.update("CallDetails", values, "CallID=? COLLATE NOCASE",
						new String[] { values.getAsString("CallID") });
				if ( rowID == 0 ) {
					rowID = database.insert("CallDetails", null, values);
					// insert returns -1 on failure instead of throwing, so only a positive id
					// counts as added.
					if ( rowID > 0 )
						added++;
				}
			}
			// If an SQLException ends the loop early this line is skipped and endTransaction rolls
			// back the whole batch, yet the count of inserts made before the exception is still
			// returned.
			database.setTransactionSuccessful();
		} catch ( SQLException e ) {
			Log.w(TAG, e);
		} finally {
			database.endTransaction();
		}
		return added;
	}
	
	/**
	 * Plain insert with no check for an existing CallID; IsUpdated comes from the object, and the
	 * insert result is ignored.
	 */
	public void addCallDetails(CallDetails callDetails){
		
		TAG = "appCallDetails";
		Log.d(MODULE, TAG);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("CallID", callDetails.getCallID());
			values.put("CompanyCallID", callDetails.getCompanyCallID());
			values.put("CallDateTime", callDetails.getCallDateTime());
			values.put("Comments", callDetails.getComments());
			values.put("NextCallDateTime", callDetails.getNextCallDateTime());
			values.put("StageID", callDetails.getStageID());
			values.put("IsReScheduled", callDetails.getIsReScheduled());
			values.put("IsLatestCall", callDetails.getIsLatestCall());
			values.put("UserID", callDetails.getUserID());
			values.put("DeletedFlag", callDetails.getDeletedFlag());
			values.put("CreatedBy", callDetails.getCreatedBy());
			values.put("CreatedOn", callDetails.getCreatedOn());
			values.put("ModifiedBy", callDetails.getModifiedBy());
			values.put("ModifiedOn", callDetails.getModifiedOn());
			values.put("IsUpdated", callDetails.getIsUpdated());

			database.insert("CallDetails", null, values);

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
	
	/**
	 * Matches CallID exactly, without the NOCASE collation bulkInsert uses. IsLatestCall,
	 * CreatedBy and CreatedOn are left as stored, and a CallID with no row changes nothing.
	 */
	public void updateCallDetails(CallDetails callDetails)
	{
		TAG = "updateCallDetails";
		Log.d(MODULE, TAG);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("CallID", callDetails.getCallID());
			values.put("CompanyCallID", callDetails.getCompanyCallID());
			values.put("CallDateTime", callDetails.getCallDateTime());
			values.put("Comments", callDetails.getComments());
			values.put("NextCallDateTime", callDetails.getNextCallDateTime());
			values.put("StageID", callDetails.getStageID());
			values.put("IsReScheduled", callDetails.getIsReScheduled());
			values.put("UserID", callDetails.getUserID());
			values.put("DeletedFlag", callDetails.getDeletedFlag());
			values.put("ModifiedBy", callDetails.getModifiedBy());
			values.put("ModifiedOn", callDetails.getModifiedOn());
			values.put("IsUpdated", callDetails.getIsUpdated());

			database.update("CallDetails", values, "CallID = ?", new String[] { callDetails.getCallID() });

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
	
	/**
	 * Clears IsLatestCall on every row of one company call and stamps the current user and time;
	 * IsUpdated '1' queues those rows for getUpdatedCallDetailsList.
	 */
	public void resetCallDetailsLatestCall(String callID)
	{
		// Same tag as updateCallDetails, so its log lines read as that method.
		TAG = "updateCallDetails";
		Log.d(MODULE, TAG);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("IsLatestCall", "0");
			values.put("ModifiedBy", AppUtils.G_USERID);
			values.put("ModifiedOn", AppUtils.GetDateTime_Sqlite());
			values.put("IsUpdated", "1");

			// The parameter is compared with CompanyCallID, not CallID, so several rows can change
			// at once; afterwards getLatestCall returns null for that value until a row is stored
			// with IsLatestCall '1'.
			database.update("CallDetails", values, "CompanyCallID = ?", new String[] { callID });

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
	
	
	/**
	 * Returns true when at least one row has exactly this CallID, and false both when none does
	 * and when the query throws.
	 */
	public boolean isCallDetailsAvailable(String callID){
		TAG = "isCallDetailsAvailable";
		Log.d(MODULE, TAG);

		boolean isAvailable = false;

		SQLiteDatabase database = null;
		try {
			String selectQuery = "SELECT  * FROM CallDetails where CallID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			database = getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, new String[] { callID });

			if (cursor.getCount() > 0) {
				isAvailable = true;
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
		
		return isAvailable;
	}
	
	/**
	 * Returns the row with this CallID, or null when there is none or an exception occurs.
	 */
	public CallDetails getCallDetail(String callID){
		TAG = "getCallDetail";
		Log.d(MODULE, TAG);

		CallDetails callDetail = null;

		String selectQuery = "SELECT * FROM CallDetails WHERE CallID=?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, new String[] { callID });

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// Each pass builds a new object and replaces the previous one, so if several
					// rows match, the last one the cursor yields is returned.
					do {
						callDetail = new CallDetails();

						callDetail.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
						callDetail.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
						callDetail.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime")));
						callDetail.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
						callDetail.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
						callDetail.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
						callDetail.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
						callDetail.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
						callDetail.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						callDetail.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
						callDetail.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						callDetail.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						callDetail.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						callDetail.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						callDetail.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));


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

		return callDetail;
	}
	
	
	/**
	 * Looks up by CompanyCallID the one row flagged as latest and not deleted; null when there is
	 * none.
	 */
	public CallDetails getLatestCall(String callID){
		TAG = "getLatestCall";
		Log.d(MODULE, TAG);

		CallDetails callDetail = null;

		// Both flags are compared as the text '1' and '0'; a row whose flag holds anything else is
		// not found.
		String selectQuery = "SELECT * FROM CallDetails"
							+ " WHERE CompanyCallID=?"
							+ " AND IsLatestCall = '1' AND DeletedFlag = '0'";
		
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, new String[] { callID });

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						callDetail = new CallDetails();

						callDetail.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
						callDetail.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
						callDetail.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime")));
						callDetail.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
						callDetail.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
						callDetail.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
						callDetail.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
						callDetail.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
						callDetail.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						callDetail.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
						callDetail.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						callDetail.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						callDetail.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						callDetail.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						callDetail.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));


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

		return callDetail;
	}
	
	/**
	 * Runs caller-supplied SQL and maps each row by column name, so the result must carry every
	 * CallDetails column under the table's names. Returns an empty list, never null, for no rows;
	 * an exception leaves the rows added before it.
	 */
	public ArrayList<CallDetails> getCallDetailsListByQuery(String query) {
		TAG = "getCallDetailsListByQuery";
		Log.d(MODULE, TAG);

		ArrayList<CallDetails> callDetailsList = new ArrayList<CallDetails>();

		String selectQuery = query;
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			// No selection arguments are passed, so the query must contain its values rather than
			// ? placeholders.
			Cursor cursor = database.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						CallDetails callDetail = new CallDetails();

						callDetail.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
						callDetail.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
						callDetail.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime")));
						callDetail.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
						callDetail.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime")));
						callDetail.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
						callDetail.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
						callDetail.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
						callDetail.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						callDetail.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
						callDetail.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						callDetail.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						callDetail.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						callDetail.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						callDetail.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

						callDetailsList.add(callDetail);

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

		return callDetailsList;
	}

	/**
	 * Collects rows with IsUpdated '1' for syncing, replacing the four date fields with readable
	 * text.
	 */
	public ArrayList<CallDetails> getUpdatedCallDetailsList() {
		TAG = "getUpdatedCallDetailsList";
		Log.d(MODULE, TAG);

		ArrayList<CallDetails> callDetailsList = new ArrayList<CallDetails>();
		// Each date takes 13 characters from position 6, divides them by 1000 to get seconds and
		// formats them with datetime(...,'unixepoch') as UTC 'YYYY-MM-DD HH:MM:SS'. Example:
		// characters 6 to 18 reading 1000000000000 become 1000000000 seconds. A NULL or empty date
		// becomes '' instead of being parsed.
		String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CallDateTime, '')= '' THEN '' ELSE datetime(substr(CallDateTime,6,13)/1000,'unixepoch') END) AS CallDateTime_FineDate, " +
				"(CASE WHEN IFNULL(NextCallDateTime, '')= '' THEN '' ELSE datetime(substr(NextCallDateTime,6,13)/1000,'unixepoch') END) AS NextCallDateTime_FineDate, " +
				"(CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, " +
				"(CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate" +
				" FROM CallDetails WHERE IsUpdated =  '1'";

		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						CallDetails callDetail = new CallDetails();

						callDetail.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
						callDetail.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
						// The _FineDate aliases are read here, so these objects carry formatted
						// dates while getCallDetail returns the stored strings.
						callDetail.setCallDateTime(cursor.getString(cursor.getColumnIndex("CallDateTime_FineDate")));
						callDetail.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
						callDetail.setNextCallDateTime(cursor.getString(cursor.getColumnIndex("NextCallDateTime_FineDate")));
						callDetail.setStageID(cursor.getString(cursor.getColumnIndex("StageID")));
						callDetail.setIsReScheduled(cursor.getString(cursor.getColumnIndex("IsReScheduled")));
						callDetail.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
						callDetail.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
						callDetail.setDeletedFlag(cursor.getString(cursor.getColumnIndex("DeletedFlag")));
						callDetail.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						callDetail.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
						callDetail.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						callDetail.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
						callDetail.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

						callDetailsList.add(callDetail);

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

		return callDetailsList;
	}

	/**
	 * Sets IsUpdated back to '0' for each CallID in the list, typically the rows
	 * getUpdatedCallDetailsList returned; a row whose CallID has since changed stays pending.
	 */
	public void updateSynchedData(ArrayList<CallDetails> callDetailsList) {

		for (CallDetails callDetails: callDetailsList) {
			try {
				// One handle per item; an exception on one item is logged and the loop moves on,
				// so earlier items stay cleared.
				SQLiteDatabase database = getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("IsUpdated", "0");

				database.update("CallDetails", values, "CallID = ?", new String[] { callDetails.getCallID() });

				try {
					database.close();
				} catch (Exception e) {
					// TAG is not set in this method, so these lines carry whatever tag the last
					// other call left.
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}



}

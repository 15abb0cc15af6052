/*
 * Reads and writes rows of the QuotationManager table, with QuotationId as the key that every
 * lookup, update and upsert matches on. Writers copy the 22 fields of a QuotationManagerClass into
 * ContentValues under matching column names; readers copy each row back into a
 * QuotationManagerClass or a CommonClass id/name pair. Each public method opens the database, does
 * its work and closes it before returning, so no connection is held between calls. Failures are
 * logged and turned into a default return (false, null, -1, 0 or a partial list) rather than
 * thrown, so callers only learn of errors through those values.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;

import java.util.ArrayList;

/**
 * Works through the database obtained from the DatabaseHelper base class; nothing is kept in
 * instance fields, so an instance can be created per call site from any Context.
 */
public class AppQuotationManagerHelper extends DatabaseHelper {

	/**
	 * Static and reassigned at the start of each public method except bulkInsert so that later log
	 * lines carry the method name; being shared by all instances, it holds whichever method last
	 * set it.
	 */
	public static String TAG = "";
	/**
	 * Fixed log tag that, paired with TAG, names this helper in every log line.
	 */
	public static final String MODULE = "appQuotationManagerHelper";

	public AppQuotationManagerHelper(Context applicationcontext) {
		super(applicationcontext);
	}

	// Is Quotation Manager Available
	public boolean isQuotationManagerAvailable(String QuotationId) {

		// Sets the shared TAG before any work so the log lines that follow are attributed to this
		// method.
		TAG = "isQuotationManagerAvailable"; Log.d(MODULE, TAG);

		boolean Success = false;
		String selectQuery;
		Cursor cursor = null;
		SQLiteDatabase SqliteDatabase = null;
		try {
			// The id is passed as a bound argument rather than joined into the SQL text, so quotes
			// in it cannot change the query.
			selectQuery = "SELECT  * FROM QuotationManager where QuotationId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SqliteDatabase = this.getWritableDatabase();
			cursor = SqliteDatabase.rawQuery(selectQuery, new String[]{QuotationId});
			int count = cursor.getCount();
			// Only the row count is used: one or more rows with this QuotationId gives true, so
			// duplicate rows still count as available.
			if (count > 0) {
				Success = true;
			}
		} catch (Exception e) {
			// Any failure, from opening the database or running the query, is logged and leaves
			// the result false, so "not found" and "error" look the same to the caller.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}finally {
			if (cursor != null)
				cursor.close();
			// Closing is wrapped in its own try so that a failure here cannot escape the method;
			// if the database was never opened, the variable is still null and that exception is
			// logged too.
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return Success;
	}

	// Add values to Quotation Manager
	public void addQuotationManager(ArrayList<QuotationManagerClass> bList) {

		// The list overload reuses one open database for all rows, and each row is inserted on its
		// own, outside any transaction.
		TAG = "appAssignToList";
		Log.d(MODULE, TAG);

		SQLiteDatabase SqliteDatabase = null;
		try {
			SqliteDatabase = this.getWritableDatabase();
			// Rows are inserted in list order; an empty list opens and closes the database without
			// writing anything.
			for (int i=0; i<bList.size(); i++) {
				ContentValues values = new ContentValues();

				values.put("CompanyId", bList.get(i).getCompanyId());
				values.put("ContactId", bList.get(i).getContactId());
				values.put("CreatedBy", bList.get(i).getCreatedBy());
				values.put("CreatedDate", bList.get(i).getCreatedDate());
				values.put("DeletedBy", bList.get(i).getDeletedBy());
				values.put("DeletedDate", bList.get(i).getDeletedDate());
				values.put("DeletedFlag", bList.get(i).getDeletedFlag());
				values.put("EntityId", bList.get(i).getEntityId());
				values.put("IsApproved", bList.get(i).getIsApproved());
				values.put("IsJobExists", bList.get(i).getIsJobExists());
				values.put("IsLatestDocument", bList.get(i).getIsLatestDocument());
				values.put("IsLinkToSharePoint", bList.get(i).getIsLinkToSharePoint());
				values.put("ModifiedBy", bList.get(i).getModifiedBy());
				values.put("ModifiedDate", bList.get(i).getModifiedDate());
				values.put("QuotationDate", bList.get(i).getQuotationDate());
				values.put("QuotationId", bList.get(i).getQuotationId());
				values.put("QuotationName", bList.get(i).getQuotationName());
				values.put("QuotationNo", bList.get(i).getQuotationNo());
				values.put("QuotoRunningNo", bList.get(i).getQuotoRunningNo());
				values.put("RecordId", bList.get(i).getRecordId());
				values.put("StyleId", bList.get(i).getStyleId());
				values.put("TemplateId", bList.get(i).getTemplateId());

				// insert signals a rejected row by returning -1 rather than throwing, and the
				// result is not checked, so a rejected row is skipped and the loop moves on to the
				// next one.
				SqliteDatabase.insert("QuotationManager", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}


	// Add values to Quotation Manager
	public void addQuotationManager(QuotationManagerClass bList) {

		// Single-object form of the insert above; it writes exactly one row and reports nothing
		// back to the caller.
		TAG = "appAssignTo";
		Log.d(MODULE, TAG);

		SQLiteDatabase SqliteDatabase = null;
		try {
			SqliteDatabase = this.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("CompanyId", bList.getCompanyId());
				values.put("ContactId", bList.getContactId());
				values.put("CreatedBy", bList.getCreatedBy());
				values.put("CreatedDate", bList.getCreatedDate());
				values.put("DeletedBy", bList.getDeletedBy());
				values.put("DeletedDate", bList.getDeletedDate());
				values.put("DeletedFlag", bList.getDeletedFlag());
				values.put("EntityId", bList.getEntityId());
				values.put("IsApproved", bList.getIsApproved());
				values.put("IsJobExists", bList.getIsJobExists());
				values.put("IsLatestDocument", bList.getIsLatestDocument());
				values.put("IsLinkToSharePoint", bList.getIsLinkToSharePoint());
				values.put("ModifiedBy", bList.getModifiedBy());
				values.put("ModifiedDate", bList.getModifiedDate());
				values.put("QuotationDate", bList.getQuotationDate());
				values.put("QuotationId", bList.getQuotationId());
				values.put("QuotationName", bList.getQuotationName());
				values.put("QuotationNo", bList.getQuotationNo());
				values.put("QuotoRunningNo", bList.getQuotoRunningNo());
				values.put("RecordId", bList.getRecordId());
				values.put("StyleId", bList.getStyleId());
				values.put("TemplateId", bList.getTemplateId());

				// Always inserts a new row, even when this QuotationId already exists; use
				// updateQuotationManager or bulkInsert to replace an existing row.
				SqliteDatabase.insert("QuotationManager", null, values);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	// Get Quotation Manager List
	public ArrayList<QuotationManagerClass> getQuotationManagerList() {

		TAG = "getQuotationManagerList"; Log.d(MODULE, TAG);

		// Stays null unless at least one row is read, so callers get null, not an empty list, for
		// an empty table or a failed query.
		ArrayList<QuotationManagerClass> quotationManagerClassArrayList = null;
		Cursor cursor = null;
		String selectQuery;
		SQLiteDatabase SqliteDatabase = null;
		try {
			selectQuery = "SELECT  * FROM QuotationManager";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SqliteDatabase = this.getWritableDatabase();
			cursor = SqliteDatabase.rawQuery(selectQuery, null);
			// The list is created only after a non-zero count, which is what separates the null
			// and non-empty results.
			if (cursor.getCount() > 0) {
				quotationManagerClassArrayList = new ArrayList<>();
				if (cursor.moveToFirst()) {
					do {
						// Columns are looked up by name for each row, so the order of columns in
						// the table does not matter, but every one of these names must exist.
						String QuotationId = cursor.getString(cursor.getColumnIndex("QuotationId"));
						String QuotationNo = cursor.getString(cursor.getColumnIndex("QuotationNo"));
						String QuotationDate = cursor.getString(cursor.getColumnIndex("QuotationDate"));

						String CompanyId = cursor.getString(cursor.getColumnIndex("CompanyId"));
						String ContactId = cursor.getString(cursor.getColumnIndex("ContactId"));
						String TemplateId = cursor.getString(cursor.getColumnIndex("TemplateId"));
						String StyleId = cursor.getString(cursor.getColumnIndex("StyleId"));
						String DeletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						String QuotoRunningNo = cursor.getString(cursor.getColumnIndex("QuotoRunningNo"));
						String IsApproved = cursor.getString(cursor.getColumnIndex("IsApproved"));
						String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String CreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String ModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String DeletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String DeletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String IsLatestDocument = cursor.getString(cursor.getColumnIndex("IsLatestDocument"));
						String IsJobExists = cursor.getString(cursor.getColumnIndex("IsJobExists"));
						String IsLinkToSharePoint = cursor.getString(cursor.getColumnIndex("IsLinkToSharePoint"));
						String QuotationName = cursor.getString(cursor.getColumnIndex("QuotationName"));
						String EntityId = cursor.getString(cursor.getColumnIndex("EntityId"));
						String RecordId = cursor.getString(cursor.getColumnIndex("RecordId"));

						// The constructor takes its arguments in this exact order, which differs
						// from the order of the column reads used when writing; keep both in step
						// when adding a column.
						QuotationManagerClass q_Class  = new QuotationManagerClass(QuotationId,QuotationNo,QuotationDate,
								CompanyId,ContactId,TemplateId,StyleId,DeletedFlag,QuotoRunningNo,IsApproved,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,
								DeletedBy,DeletedDate,IsLatestDocument,IsJobExists,IsLinkToSharePoint,QuotationName,EntityId,RecordId);
						quotationManagerClassArrayList.add(q_Class);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// Returns null for an empty table or an early failure; a failure partway through returns
		// the rows read up to that point.
		return quotationManagerClassArrayList;
	}

	//Get Quotation Manager list for spinner
	public ArrayList<CommonClass> getQuotationManagerListForSpinner() {

		TAG = "getQuotationManagerListForSpinner"; Log.d(MODULE, TAG);
		
		// Like getQuotationManagerList, this returns null rather than an empty list when the table
		// has no rows.
		ArrayList<CommonClass> commonClassArrayList = null;
		String selectQuery;
		SQLiteDatabase SqliteDatabase = null;
		Cursor cursor = null;
		try {
			selectQuery = "SELECT  * FROM QuotationManager";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SqliteDatabase = this.getWritableDatabase();
			cursor = SqliteDatabase.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				commonClassArrayList = new ArrayList<>();
				if (cursor.moveToFirst()) {
					do {
						// Each spinner entry pairs the QuotationId as its id with the
						// QuotationName as its label, despite the local variable names.
						String UserId = cursor.getString(cursor.getColumnIndex("QuotationId"));
						String UserName = cursor.getString(cursor.getColumnIndex("QuotationName"));

						CommonClass commonClass = new CommonClass(UserId, UserName);
						commonClassArrayList.add(commonClass);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return commonClassArrayList;
	}

	//Get Quotation Manager
	public QuotationManagerClass getQuotationManager(String _QuotationId) {

		TAG = "getQuotationManager"; Log.d(MODULE, TAG);

		// Stays null when no row has this QuotationId or the query fails.
		QuotationManagerClass quotationManagerClass = null;
		String selectQuery;
		SQLiteDatabase SqliteDatabase = null;
		Cursor cursor = null;
		try {
			selectQuery = "SELECT  * FROM QuotationManager"+" where QuotationId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SqliteDatabase = this.getWritableDatabase();
			// The id is bound as a query argument, just as in isQuotationManagerAvailable.
			cursor = SqliteDatabase.rawQuery(selectQuery, new String[]{_QuotationId});
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String QuotationId = cursor.getString(cursor.getColumnIndex("QuotationId"));
						String QuotationNo = cursor.getString(cursor.getColumnIndex("QuotationNo"));
						String QuotationDate = cursor.getString(cursor.getColumnIndex("QuotationDate"));

						String CompanyId = cursor.getString(cursor.getColumnIndex("CompanyId"));
						String ContactId = cursor.getString(cursor.getColumnIndex("ContactId"));
						String TemplateId = cursor.getString(cursor.getColumnIndex("TemplateId"));
						String StyleId = cursor.getString(cursor.getColumnIndex("StyleId"));
						String DeletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
						String QuotoRunningNo = cursor.getString(cursor.getColumnIndex("QuotoRunningNo"));
						String IsApproved = cursor.getString(cursor.getColumnIndex("IsApproved"));
						String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String CreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String ModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String DeletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String DeletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String IsLatestDocument = cursor.getString(cursor.getColumnIndex("IsLatestDocument"));
						String IsJobExists = cursor.getString(cursor.getColumnIndex("IsJobExists"));
						String IsLinkToSharePoint = cursor.getString(cursor.getColumnIndex("IsLinkToSharePoint"));
						String QuotationName = cursor.getString(cursor.getColumnIndex("QuotationName"));
						String EntityId = cursor.getString(cursor.getColumnIndex("EntityId"));
						String RecordId = cursor.getString(cursor.getColumnIndex("RecordId"));

						// Each pass of the loop replaces the object built by the one before, so
						// when several rows share the id, the last row the cursor returns is the
						// one handed back.
						quotationManagerClass  = new QuotationManagerClass(QuotationId,QuotationNo,QuotationDate,
								CompanyId,ContactId,TemplateId,StyleId,DeletedFlag,QuotoRunningNo,IsApproved,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,
								DeletedBy,DeletedDate,IsLatestDocument,IsJobExists,IsLinkToSharePoint,QuotationName,EntityId,RecordId);

					} while (cursor.moveToNext());
				}
			}
			// Unlike the other readers, closing happens inside the try, so an exception thrown
			// before this point skips both closes.
			if (cursor != null) cursor.close();
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return quotationManagerClass;
	}

	// Update QuotationManager
	public long updateQuotationManager(String _QuotationId, QuotationManagerClass bc) {

		TAG = "updateQuotationManager";	Log.d(MODULE, TAG);

		// Stays -1 when an exception occurs; otherwise it becomes the number of rows changed,
		// which is 0 when no row has _QuotationId.
		long returnValue = -1;
		SQLiteDatabase SqliteDatabase;
		try {
			SqliteDatabase = this.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("CompanyId", bc.getCompanyId());
			values.put("ContactId", bc.getContactId());
			values.put("CreatedBy", bc.getCreatedBy());
			values.put("CreatedDate", bc.getCreatedDate());
			values.put("DeletedBy", bc.getDeletedBy());
			values.put("DeletedDate", bc.getDeletedDate());
			values.put("DeletedFlag", bc.getDeletedFlag());
			values.put("EntityId", bc.getEntityId());
			values.put("IsApproved", bc.getIsApproved());
			values.put("IsJobExists", bc.getIsJobExists());
			values.put("IsLatestDocument", bc.getIsLatestDocument());
			values.put("IsLinkToSharePoint", bc.getIsLinkToSharePoint());
			values.put("ModifiedBy", bc.getModifiedBy());
			values.put("ModifiedDate", bc.getModifiedDate());
			values.put("QuotationDate", bc.getQuotationDate());
			// QuotationId is written from bc as well, so if bc holds a different id from
			// _QuotationId, the matched row is re-keyed: updating "Q1" with an object whose id is
			// "Q2" leaves that row under "Q2".
			values.put("QuotationId", bc.getQuotationId());
			values.put("QuotationName", bc.getQuotationName());
			values.put("QuotationNo", bc.getQuotationNo());
			values.put("QuotoRunningNo", bc.getQuotoRunningNo());
			values.put("RecordId", bc.getRecordId());
			values.put("StyleId", bc.getStyleId());
			values.put("TemplateId", bc.getTemplateId());

			// Every row that matches _QuotationId gets all 22 columns overwritten, including any
			// column where bc holds null.
			returnValue = SqliteDatabase.update("QuotationManager", values, "QuotationId=?", new String[]{_QuotationId});
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return returnValue;
	}

	/**
	 * Runs SQL text supplied by the caller, with no bound arguments; the result must have columns
	 * named UserID and Name, whatever table it reads.
	 */
	public ArrayList<CommonClass> getOfflineQuotationManagerListByQuery(String selectQuery) {

		TAG = "getOfflineQuotationManagerListByQuery"; Log.d(MODULE, TAG);

		// Created up front, so this method returns an empty list, never null, when there are no
		// rows or the query fails.
		ArrayList<CommonClass> quotationManagerArrayList = new ArrayList<>();
		SQLiteDatabase SqliteDatabase = null;
		Cursor cursor = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SqliteDatabase = this.getWritableDatabase();
			cursor = SqliteDatabase.rawQuery(selectQuery, null);
			// If either column name is missing, the lookup gives -1 and reading the value throws;
			// the exception is logged and the entries added before it are returned.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						CommonClass commonClass = new CommonClass();

						// The values go into the CommonClass through its setters rather than the
						// two-argument constructor used by the spinner method.
						String userId = (cursor.getString(cursor.getColumnIndex("UserID")));
						String  userName = (cursor.getString(cursor.getColumnIndex("Name")));
						commonClass.setObjectId(userId);
						commonClass.setObjName(userName);
						quotationManagerArrayList.add(commonClass);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// Returns the entries collected before any failure, which may be none.
		return quotationManagerArrayList;
	}

	public void addQuotationManager_bulk(ArrayList<QuotationManagerClass> bList) {

		TAG = "addQuotationManager_bulk:"; Log.d(MODULE, TAG);

		// Wall-clock start time in milliseconds, used only for the duration logged at the end.
		final long start = System.currentTimeMillis();
		// One slot per input object; every slot is filled before bulkInsert runs, and an empty
		// list gives an empty array that bulkInsert loops over zero times.
		ContentValues[] valueArray = new ContentValues[bList.size()];
		SQLiteDatabase SqliteDatabase = null;
		try {
			SqliteDatabase = this.getWritableDatabase();
			for (int i = 0; i<bList.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("CompanyId", bList.get(i).getCompanyId());
				values.put("ContactId", bList.get(i).getContactId());
				values.put("CreatedBy", bList.get(i).getCreatedBy());
				values.put("CreatedDate", bList.get(i).getCreatedDate());
				values.put("DeletedBy", bList.get(i).getDeletedBy());
				values.put("DeletedDate", bList.get(i).getDeletedDate());
				values.put("DeletedFlag", bList.get(i).getDeletedFlag());
				values.put("EntityId", bList.get(i).getEntityId());
				values.put("IsApproved", bList.get(i).getIsApproved());
				values.put("IsJobExists", bList.get(i).getIsJobExists());
				values.put("IsLatestDocument", bList.get(i).getIsLatestDocument());
				values.put("IsLinkToSharePoint", bList.get(i).getIsLinkToSharePoint());
				values.put("ModifiedBy", bList.get(i).getModifiedBy());
				values.put("ModifiedDate", bList.get(i).getModifiedDate());
				values.put("QuotationDate", bList.get(i).getQuotationDate());
				values.put("QuotationId", bList.get(i).getQuotationId());
				values.put("QuotationName", bList.get(i).getQuotationName());
				values.put("QuotationNo", bList.get(i).getQuotationNo());
				values.put("QuotoRunningNo", bList.get(i).getQuotoRunningNo());
				values.put("RecordId", bList.get(i).getRecordId());
				values.put("StyleId", bList.get(i).getStyleId());
				values.put("TemplateId", bList.get(i).getTemplateId());
				// The array index matches the list index, so bulkInsert handles rows in the
				// caller's order.
				valueArray[i] = values;
			}
			// bulkInsert does its own update-or-insert inside a transaction and does not close the
			// database, which is why this method closes it in its finally block; the insert count
			// it returns is not used here.
			bulkInsert(valueArray);
			long end = (System.currentTimeMillis() - start);

			// The elapsed milliseconds are appended straight after TAG, so a run of 153 ms logs
			// "addQuotationManager_bulk:153".
			Log.d(MODULE, TAG + end);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				SqliteDatabase.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}


	// Updates each row by QuotationId, inserting it when no row matched; returns the number inserted
	public int bulkInsert(ContentValues[] values) {
		// Opened here and not closed, so the caller is expected to close the database afterwards,
		// as addQuotationManager_bulk does.
		SQLiteDatabase db = this.getWritableDatabase();
		// All rows share one transaction, so either every update and insert in the array is kept
		// or, if a SQLException escapes, none of them are.
		db.beginTransaction();
		int returnCount = 0;
		try {
			for (ContentValues value : values) {

				// Each value must carry its QuotationId, since that id alone decides which
				// existing row the update replaces.
				int rows = db.update("QuotationManager", value, "QuotationId=?",
						new String[]{value.getAsString("QuotationId")});
				// Only a value that matched no existing row is inserted. For example, three values
				// where two ids already exist give two updates and one insert, and the method
				// returns 1.
				if (rows == 0) {
					long id = db.insert("QuotationManager", null, value);
					// insert returns the new row id, or -1 on failure, so only rows actually added
					// are counted; updated rows never add to the count.
					if (id > 0) {
						returnCount++;
					}
				}

			}
			// Reached only when every value was processed without a SQLException escaping; without
			// this call, endTransaction rolls back everything done above.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// Logs under the shared TAG, so the message carries whatever name the last public
			// method set, not this method's.
			Log.w(TAG, e);
		} finally {
			// Runs on both paths and either commits or rolls back, depending on whether
			// setTransactionSuccessful was reached.
			db.endTransaction();
		}
		return returnCount;
	}

}

/*
 * Stores and reads the multiple-choice answers of checklist questions in the
 * ChecklistEntryQuesMultiple SQLite table, where IsUpdated marks rows still to be synced. Rows
 * arrive either one at a time or in bulk; the bulk path first deletes each question's stored
 * answers and then upserts every row through bulkInsert, keyed on ChecklistEntryQuesMultipleID.
 * Readers join a question's answers into one separated string, or collect the rows flagged '1' so
 * that updateSynchedChecklistTaskEntryMultiple can clear the flag once they are sent. Every method
 * except bulkInsert opens the writable database itself and closes it before returning, and errors
 * are logged rather than thrown.
 */
package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;

import java.util.ArrayList;

/**
 * The lint suppression is needed because MODULE, used as the log tag, is longer than the length
 * that lint allows for tags.
 */
@SuppressLint("LongLogTag")
public class AppChecklistEntryQuesMultipleHelper extends DatabaseHelper {

	public static final String MODULE = "AppChecklistEntryQuesMultipleHelper";
	/**
	 * This is shared by all instances and threads, and each method overwrites it before logging,
	 * so a log line can carry the label of whichever method last ran.
	 */
	public static String TAG = "";

	public AppChecklistEntryQuesMultipleHelper(Context context) {
		super(context);
	}

	/**
	 * Each item is inserted as a new row, and no existing row is removed first. The ID and
	 * CreatedBy values are lowercased, so a null one throws; the catch logs it and skips the
	 * remaining items, while rows already inserted stay because no transaction is open.
	 */
	public void addCheckListTaskAnswerMultiple(
			ArrayList<ChecklistEntryQuesMultiple> addCheckListTaskCore) {
		TAG = "addCheckListTaskCoreMultiple";
		Log.d(MODULE, TAG);
		int i;
		SQLiteDatabase dbMetaData = null;

		try {
			dbMetaData = this.getWritableDatabase();
			// looping through all items and inserting a row for each
			for (i = 0; i < addCheckListTaskCore.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("ChecklistEntryQuesMultipleID",
						addCheckListTaskCore.get(i)
								.getChecklistEntryQuesMultipleID().toLowerCase());
				values.put("CheckListEntryQuesID", addCheckListTaskCore.get(i)
						.getCheckListEntryQuesID().toLowerCase());
				values.put("CheckListFieldTypeValueID", addCheckListTaskCore
						.get(i).getCheckListFieldTypeValueID().toLowerCase());
				values.put("CLFieldTypeValueDescription", addCheckListTaskCore
						.get(i).getCLFieldTypeValueDescription());
				values.put("CreatedBy", addCheckListTaskCore.get(i)
						.getCreatedBy().toLowerCase());
				values.put("CreatedOn", addCheckListTaskCore.get(i)
						.getCreatedOn());
				boolean isUpdated = AppUtils
						.parseBooleanString(addCheckListTaskCore.get(i)
								.getIsUpdated());
				// The parsed boolean is stored, not the raw string, so later matches on IsUpdated
				// depend on how the table stores it.
				values.put("IsUpdated", isUpdated);
				// Inserting Row
				dbMetaData.insert("ChecklistEntryQuesMultiple", null, values);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				dbMetaData.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * Within one transaction, this deletes every stored answer for each item's question and then
	 * hands all the new rows to bulkInsert. All the deletes run before any insert, so two items
	 * for the same question both survive. For example, with A and B both on question q: q is
	 * cleared twice, and then A and B are both inserted.
	 */
	public void addChecklistEntryQuesMultiple_bulk(
			ArrayList<ChecklistEntryQuesMultiple> checklistTaskQuesMultipleList) {
		TAG = "addDataLoggerChecklistEntryQues_bulk:";
		Log.d(MODULE, TAG);

		long startTime = System.currentTimeMillis();
		int i;

		final ContentValues[] bulkToInsert;

		// allocate the array ONCE
		bulkToInsert = new ContentValues[checklistTaskQuesMultipleList.size()];

		SQLiteDatabase dbMetaData = null;

		try {
			dbMetaData = this.getWritableDatabase();
			dbMetaData.beginTransaction();
			// looping through all items and collecting their rows
			for (i = 0; i < checklistTaskQuesMultipleList.size(); i++) {

				// drop the stored answers of this question before re-adding them
				dbMetaData.delete("ChecklistEntryQuesMultiple",
						"CheckListEntryQuesID=?", new String[] { checklistTaskQuesMultipleList.get(
						i).getCheckListEntryQuesID().toLowerCase() });

				ContentValues values = new ContentValues();
				values.put("ChecklistEntryQuesMultipleID",
						checklistTaskQuesMultipleList.get(i)
								.getChecklistEntryQuesMultipleID().toLowerCase());
				values.put("CheckListEntryQuesID",
						checklistTaskQuesMultipleList.get(i)
								.getCheckListEntryQuesID().toLowerCase());
				values.put("CheckListFieldTypeValueID",
						checklistTaskQuesMultipleList.get(i)
								.getCheckListFieldTypeValueID().toLowerCase());
				values.put("CLFieldTypeValueDescription",
						checklistTaskQuesMultipleList.get(i)
								.getCLFieldTypeValueDescription());
				values.put("CreatedBy", checklistTaskQuesMultipleList.get(i)
						.getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistTaskQuesMultipleList.get(i)
						.getCreatedOn());

				// Rows loaded in bulk are marked as already synced, so
				// getUpdatedChecklistTaskEntryMultipleList does not return them.
				values.put("IsUpdated", "0");

				bulkToInsert[i] = values;

			}
			bulkInsert(bulkToInsert);
			// The deletes and inserts commit only if this line is reached. An exception skips it,
			// and the endTransaction call in the finally block then rolls back the deletes.
			dbMetaData.setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			long timeTakenMills = (endTime - startTime);

			// The elapsed time in milliseconds is appended straight after TAG, giving for example
			// "addDataLoggerChecklistEntryQues_bulk:350".
			Log.d(MODULE, TAG + timeTakenMills);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// endTransaction is called only when a transaction is open, so it is not called if
				// beginTransaction never ran.
				if (dbMetaData.inTransaction()) {
					dbMetaData.endTransaction();
				}
				dbMetaData.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * Updates each row matched by its ChecklistEntryQuesMultipleID inside one
	 * transaction, inserting it when no row matches. Returns the number of
	 * newly inserted rows.
	 */
	public int bulkInsert(ContentValues[] values) {

		// Only new rows are counted: a row matched by update adds nothing, and a failed insert
		// returns -1, which the check skips. For example, with three values of which one ID
		// already exists, the result is 2. Only SQLException is caught. The database is left open
		// for the caller to close.
		SQLiteDatabase dbMetaData = this.getWritableDatabase();
		int numInserted = 0;
		dbMetaData.beginTransaction();
		try {
			for (ContentValues cv : values) {

				int rows = dbMetaData.update("ChecklistEntryQuesMultiple", cv,
						"ChecklistEntryQuesMultipleID=?",
						new String[] { cv
								.getAsString("ChecklistEntryQuesMultipleID") });
				if (rows == 0) {
					long rowID = dbMetaData.insert(
							"ChecklistEntryQuesMultiple", null, cv);
					if (rowID > 0) {
						numInserted++;
					}
				}
			}

			dbMetaData.setTransactionSuccessful();
		} catch (SQLException ex) {
			Log.w(TAG, ex);
		} finally {
			dbMetaData.endTransaction();
		}
		return numInserted;

	}

	/**
	 * This returns the CheckListFieldTypeValueID values of the question's rows, joined by commas.
	 * It returns an empty string when there are no rows or a failure occurs. The IDs were stored
	 * lowercased, but the argument is matched exactly as given.
	 */
	public String getChecklistFieldTypeMultipleId(String checklistEntryQuesID) {
		TAG = "isCategoryAvailable";
		Log.d(MODULE, TAG);
		String entryQuesMultipleIDStr = "";
		Cursor cursor = null;
		SQLiteDatabase dbMetaData = null;
		try {

			// Select the answers of the given question
			String selectQuery = "select * from ChecklistEntryQuesMultiple where CheckListEntryQuesID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			dbMetaData = this.getWritableDatabase();
			cursor = dbMetaData.rawQuery(selectQuery,
					new String[] { checklistEntryQuesID });

			// looping through all rows and joining the values
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {

					// Each value is added with a leading comma, so rows a and b build ",a,b". A
					// null column is added as the text "null".
					entryQuesMultipleIDStr = entryQuesMultipleIDStr + ","
							+ cursor.getString(cursor.getColumnIndex("CheckListFieldTypeValueID"));

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null && cursor != null) {
				cursor.close();
			}
			try {
				dbMetaData.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// drop the leading separator
		if (!entryQuesMultipleIDStr.equals("")) {
			// Cutting the first character turns ",a,b" into "a,b".
			String s1 = entryQuesMultipleIDStr.substring(1,
					entryQuesMultipleIDStr.length());
			return s1;
		} else {
			return entryQuesMultipleIDStr;
		}
	}

	/**
	 * This collects every row whose IsUpdated is '1' for syncing. The IsUpdated value itself is
	 * not copied into the objects.
	 */
	public ArrayList<ChecklistEntryQuesMultiple> getUpdatedChecklistTaskEntryMultipleList() {

		TAG = "getUpdatedChecklistTaskEntryMultipleList";
		Log.d(MODULE, TAG);
		ChecklistEntryQuesMultiple checklistTaskAnswerMultipleById;

		ArrayList<ChecklistEntryQuesMultiple> categoryMasterList = new ArrayList<ChecklistEntryQuesMultiple>();

		// Select the rows not yet synced
		String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate FROM ChecklistEntryQuesMultiple WHERE IsUpdated =  '1'";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		Cursor cursor = null;
		SQLiteDatabase dbMetaData = null;

		try {

			dbMetaData = this.getWritableDatabase();
			cursor = dbMetaData.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {

					checklistTaskAnswerMultipleById = new ChecklistEntryQuesMultiple();

					checklistTaskAnswerMultipleById
							.setChecklistEntryQuesMultipleID(cursor.getString(cursor.getColumnIndex("ChecklistEntryQuesMultipleID")));
					checklistTaskAnswerMultipleById.setCheckListEntryQuesID(cursor
							.getString(cursor.getColumnIndex("CheckListEntryQuesID")));
					checklistTaskAnswerMultipleById
							.setCheckListFieldTypeValueID(cursor.getString(cursor.getColumnIndex("CheckListFieldTypeValueID")));
					checklistTaskAnswerMultipleById
							.setCLFieldTypeValueDescription(cursor.getString(cursor.getColumnIndex("CLFieldTypeValueDescription")));
					checklistTaskAnswerMultipleById.setCreatedBy(cursor
							.getString(cursor.getColumnIndex("CreatedBy")));
					// The object's CreatedOn receives the formatted value, not the stored column.
					checklistTaskAnswerMultipleById.setCreatedOn(cursor
							.getString(cursor.getColumnIndex("CreatedOn_FineDate")));

					categoryMasterList.add(checklistTaskAnswerMultipleById);

				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				dbMetaData.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return categoryMasterList;
	}

	/**
	 * Clears IsUpdated for each item, matching on its ID exactly as given; the IDs read by
	 * getUpdatedChecklistTaskEntryMultipleList come back in their stored form. The database is
	 * opened and closed for each item and no transaction is used, so each update commits on its
	 * own. A failure on one item is logged and the loop moves on to the next.
	 */
	public void updateSynchedChecklistTaskEntryMultiple(
			ArrayList<ChecklistEntryQuesMultiple> synchedSuccessFullRequests) {

		for (ChecklistEntryQuesMultiple checklisttaskentrymultiple : synchedSuccessFullRequests) {

			SQLiteDatabase dbMetaData;
			try {
				dbMetaData = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("IsUpdated", "0");
				// update data
				dbMetaData
						.update("ChecklistEntryQuesMultiple",
								values,
								"ChecklistEntryQuesMultipleID = ?",
								new String[] { checklisttaskentrymultiple
										.getChecklistEntryQuesMultipleID() });

				try {
					dbMetaData.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}

	}

	/**
	 * Works like getChecklistFieldTypeMultipleId, but joins the CLFieldTypeValueDescription values
	 * with a comma and a space.
	 */
	public String getChecklistFieldTypeMultipleValues(String checklistEntryQuesID) {
		TAG = "isCategoryAvailable";
		Log.d(MODULE, TAG);
		String entryQuesMultipleIDStr = "";
		Cursor cursor = null;
		SQLiteDatabase dbMetaData = null;
		try {

			// Select the answers of the given question
			String selectQuery = "select * from ChecklistEntryQuesMultiple where CheckListEntryQuesID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			dbMetaData = this.getWritableDatabase();
			cursor = dbMetaData.rawQuery(selectQuery,
					new String[] { checklistEntryQuesID });

			// looping through all rows and joining the descriptions
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {

					// Rows "Yes" and "No" build ", Yes, No".
					entryQuesMultipleIDStr = entryQuesMultipleIDStr + ", "
							+ cursor.getString(cursor.getColumnIndex("CLFieldTypeValueDescription"));

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null && cursor != null) {
				cursor.close();
			}
			try {
				dbMetaData.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// drop the leading separator
		if (entryQuesMultipleIDStr.length() > 0) {
			// Two characters are cut to remove the comma and the space, so ", Yes, No" becomes
			// "Yes, No".
			String s1 = entryQuesMultipleIDStr.substring(2,
					entryQuesMultipleIDStr.length());
			return s1;
		} else {
			return entryQuesMultipleIDStr;
		}

	}

	/**
	 * Returns the number of rows deleted for the question. It returns -1 if an exception occurs
	 * before the delete completes. The argument is matched exactly, with no lowercasing.
	 */
	public long deleteChecklistCoreMultiple(String checklistEntryQuesID) {
		TAG = "deleteCoreMultiple";
		SQLiteDatabase dbMetaData = null;
		long delete_status = -1;
		try {
			// Deleting the rows of the given question
			dbMetaData = this.getWritableDatabase();
			delete_status = dbMetaData.delete("ChecklistEntryQuesMultiple",
					"CheckListEntryQuesID=?", new String[] { checklistEntryQuesID });
			try {
				dbMetaData.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return delete_status;
	}

}

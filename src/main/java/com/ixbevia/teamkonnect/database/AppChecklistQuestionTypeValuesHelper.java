/*
 * Stores and reads checklist question type value rows in the ChecklistQuestionTypeValues table of
 * the app's SQLite database. There are two write paths. One inserts rows one at a time. The other
 * turns each object into ContentValues and hands the whole array to bulkInsert, which updates by
 * QuestionTypeValueID and inserts only when nothing matched, all in one transaction. Both write
 * paths lowercase the value ID, QuestionTypeID, CreatedBy and ModifiedBy, so reads by ID should
 * use the lowercased form. Reads map cursor rows back into ChecklistQuestionTypeValues objects or
 * into CommonClass id/name pairs, and every method except bulkInsert sets the shared static TAG
 * first and closes the handle it opened.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestionTypeValues;

import java.util.ArrayList;

public class AppChecklistQuestionTypeValuesHelper extends DatabaseHelper {

	public AppChecklistQuestionTypeValuesHelper(Context context) {
		super(context);
	}

	/**
	 * Shared by every instance and overwritten at the start of each method except bulkInsert, so a
	 * log line carries the name of whichever method set it last; bulkInsert also uses it as its
	 * log tag.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppCheckQuestionType";

	/**
	 * Inserts each element as a new row with no transaction, so rows written before a failure stay
	 * written. A null value ID, QuestionTypeID, CreatedBy or ModifiedBy makes toLowerCase throw;
	 * the exception is caught and logged and the loop ends at that element.
	 */
	public void addChecklistQuestionTypeValues(
			ArrayList<ChecklistQuestionTypeValues> ChecklistQuestionTypeValues) {
		TAG = "addChecklistType";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase(); // get database to write

			for (int i = 0; i < ChecklistQuestionTypeValues.size(); i++) {
				ContentValues valueToInsert = new ContentValues();
				valueToInsert.put("QuestionTypeValueID",
						ChecklistQuestionTypeValues.get(i)
								.getQuestionTypeValueID().toLowerCase());
				valueToInsert.put("QuestionTypeValueDescription",
						ChecklistQuestionTypeValues.get(i)
								.getQuestionTypeValueDescription());
				valueToInsert.put("QuestionTypeID",
						ChecklistQuestionTypeValues.get(i).getQuestionTypeID()
								.toLowerCase());
				valueToInsert.put("QuestionTypeControlID",
						ChecklistQuestionTypeValues.get(i)
								.getQuestionTypeControlID());
				valueToInsert.put("SortOrder",
						ChecklistQuestionTypeValues.get(i).getSortOrder());
				// The raw flag is converted by AppUtils.parseBooleanString before storing, and
				// getChecklistQuestionTypeValuesListById later keeps only rows whose IsDeleted
				// equals 0, so the two must agree.
				valueToInsert.put(
						"IsDeleted",
						AppUtils.parseBooleanString(ChecklistQuestionTypeValues
								.get(i).getIsDeleted()));
				valueToInsert.put("CreatedBy",
						ChecklistQuestionTypeValues.get(i).getCreatedBy()
								.toLowerCase());
				valueToInsert.put("CreatedOn",
						ChecklistQuestionTypeValues.get(i).getCreatedOn());
				valueToInsert.put("ModifiedBy",
						ChecklistQuestionTypeValues.get(i).getModifiedBy()
								.toLowerCase());
				valueToInsert.put("ModifiedOn",
						ChecklistQuestionTypeValues.get(i).getModifiedOn());

				// inserting Row
				db.insert("ChecklistQuestionTypeValues", null, valueToInsert);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null here, and the resulting
				// NullPointerException is caught and logged by the inner handler.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * Uses the same field mapping as addChecklistQuestionTypeValues, but rows are collected first
	 * and written by bulkInsert. An existing QuestionTypeValueID is therefore updated in place
	 * instead of being added again.
	 */
	public void addChecklistQuestionTypeValues_bulk(
			ArrayList<ChecklistQuestionTypeValues> ChecklistQuestionTypeValues) {
		TAG = "addChecklistFieldType_bulk:";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		long starttime_Checklist = System.currentTimeMillis();
		// Has one slot per input element. If building any element throws, the loop stops before
		// bulkInsert is called, so nothing from this batch is written.
		ContentValues[] contentChecklistValues = new ContentValues[ChecklistQuestionTypeValues
				.size()];
		try {
			db = this.getWritableDatabase(); // get database to write
			for (int i = 0; i < ChecklistQuestionTypeValues.size(); i++) {
				ContentValues valueToInsert = new ContentValues();
				valueToInsert.put("QuestionTypeValueID",
						ChecklistQuestionTypeValues.get(i)
								.getQuestionTypeValueID().toLowerCase());
				valueToInsert.put("QuestionTypeValueDescription",
						ChecklistQuestionTypeValues.get(i)
								.getQuestionTypeValueDescription());
				valueToInsert.put("QuestionTypeID",
						ChecklistQuestionTypeValues.get(i).getQuestionTypeID()
								.toLowerCase());
				valueToInsert.put("QuestionTypeControlID",
						ChecklistQuestionTypeValues.get(i)
								.getQuestionTypeControlID());
				valueToInsert.put("SortOrder",
						ChecklistQuestionTypeValues.get(i).getSortOrder());
				valueToInsert.put(
						"IsDeleted",
						AppUtils.parseBooleanString(ChecklistQuestionTypeValues
								.get(i).getIsDeleted()));
				valueToInsert.put("CreatedBy",
						ChecklistQuestionTypeValues.get(i).getCreatedBy()
								.toLowerCase());
				valueToInsert.put("CreatedOn",
						ChecklistQuestionTypeValues.get(i).getCreatedOn());
				valueToInsert.put("ModifiedBy",
						ChecklistQuestionTypeValues.get(i).getModifiedBy()
								.toLowerCase());
				valueToInsert.put("ModifiedOn",
						ChecklistQuestionTypeValues.get(i).getModifiedOn());

				contentChecklistValues[i] = valueToInsert;
			}
			// The returned count of new rows is not used. bulkInsert fetches its own handle and
			// leaves it open, and this method's finally closes db.
			bulkInsert(contentChecklistValues);
			long starttime_Checklist_end = System.currentTimeMillis();
			// Reuses the start variable to hold elapsed milliseconds. For example, a start of 1000
			// and an end of 1250 gives 250, logged as "addChecklistFieldType_bulk:250".
			starttime_Checklist = starttime_Checklist_end
					- starttime_Checklist;
			Log.d(MODULE, TAG + starttime_Checklist);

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
	 * Upserts each ContentValues keyed on its QuestionTypeValueID inside one transaction and
	 * returns how many rows were newly inserted; updated rows are not counted. A SQLException
	 * skips setTransactionSuccessful, so endTransaction rolls back the whole batch, yet the count
	 * reached before the failure is still returned. Any other exception propagates to the caller
	 * after the rollback.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		int numInserted = 0;
		db.beginTransaction();
		try {
			for (ContentValues value : values) {
				int rows = db
						.update("ChecklistQuestionTypeValues",
								value,
								"QuestionTypeValueID=?",
								new String[] { value
										.getAsString("QuestionTypeValueID") });
				// Zero updated rows means no row has this ID yet. insert returns -1 on failure, so
				// only positive row IDs are counted. If IDs a and b are sent and only a exists, a
				// is updated, b is inserted, and the result is 1.
				if (rows == 0) {
					long rowid = db.insert("ChecklistQuestionTypeValues", null,
							value);
					if (rowid > 0) {
						numInserted++;
					}
				}
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}

		return numInserted;
	}

	/**
	 * Returns a new empty object, not null, when no row matches or the query fails, so callers
	 * must check a field such as the ID to tell a hit from a miss. Writes store the ID lowercased,
	 * so a mixed-case id may find nothing.
	 */
	public ChecklistQuestionTypeValues getChecklistQuestionTypeValues(String id) {
		ChecklistQuestionTypeValues ChecklistQuestionTypeValues = new ChecklistQuestionTypeValues();
		TAG = "getChecklistFieldType";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM ChecklistQuestionTypeValues"
					+ " where QuestionTypeValueID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			// String.valueOf turns a null id into the text "null", so a null id searches for that
			// literal instead of throwing.
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(id) });

			// looping through all matching rows; the last one wins
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {

					ChecklistQuestionTypeValues
							.setQuestionTypeValueID(cursor.getString(cursor
									.getColumnIndex("QuestionTypeValueID")));
					ChecklistQuestionTypeValues
							.setQuestionTypeValueDescription(cursor
									.getString(cursor
											.getColumnIndex("QuestionTypeValueDescription")));
					ChecklistQuestionTypeValues.setQuestionTypeID(cursor
							.getString(cursor.getColumnIndex("QuestionTypeID")));
					ChecklistQuestionTypeValues
							.setQuestionTypeControlID(cursor.getString(cursor
									.getColumnIndex("QuestionTypeControlID")));
					ChecklistQuestionTypeValues.setSortOrder(cursor
							.getString(cursor.getColumnIndex("SortOrder")));
					ChecklistQuestionTypeValues.setIsDeleted(cursor
							.getString(cursor.getColumnIndex("IsDeleted")));
					ChecklistQuestionTypeValues.setCreatedBy(cursor
							.getString(cursor.getColumnIndex("CreatedBy")));
					ChecklistQuestionTypeValues.setCreatedOn(cursor
							.getString(cursor.getColumnIndex("CreatedOn")));
					ChecklistQuestionTypeValues.setModifiedBy(cursor
							.getString(cursor.getColumnIndex("ModifiedBy")));
					ChecklistQuestionTypeValues.setModifiedOn(cursor
							.getString(cursor.getColumnIndex("ModifiedOn")));

				} while (cursor.moveToNext());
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

		return ChecklistQuestionTypeValues;
	}

	/**
	 * Returns null, not an empty list, when the table is empty or the query fails before the list
	 * is created, so callers must null-check the result. Rows flagged as deleted are included.
	 */
	public ArrayList<ChecklistQuestionTypeValues> getChecklistFieldTypeList() {
		ArrayList<ChecklistQuestionTypeValues> ChecklistQuestionTypeValuesList = null;
		TAG = "getChecklistFieldTypeList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM ChecklistQuestionTypeValues";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				ChecklistQuestionTypeValuesList = new ArrayList<ChecklistQuestionTypeValues>();
				if (cursor.moveToFirst()) {
					do {
						ChecklistQuestionTypeValues ChecklistQuestionTypeValues = new ChecklistQuestionTypeValues();
						ChecklistQuestionTypeValues
								.setQuestionTypeValueID(cursor.getString(cursor.getColumnIndex("QuestionTypeValueID")));
						ChecklistQuestionTypeValues
								.setQuestionTypeValueDescription(cursor.getString(cursor.getColumnIndex("QuestionTypeValueDescription")));
						ChecklistQuestionTypeValues
								.setQuestionTypeID(cursor.getString(cursor.getColumnIndex("QuestionTypeID")));
						ChecklistQuestionTypeValues
								.setQuestionTypeControlID(cursor.getString(cursor.getColumnIndex("QuestionTypeControlID")));
						ChecklistQuestionTypeValues
								.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
						ChecklistQuestionTypeValues
								.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						ChecklistQuestionTypeValues
								.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						ChecklistQuestionTypeValues
								.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						ChecklistQuestionTypeValues
								.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						ChecklistQuestionTypeValues
								.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));

						ChecklistQuestionTypeValuesList
								.add(ChecklistQuestionTypeValues);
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

		return ChecklistQuestionTypeValuesList;
	}

	/**
	 * The parameter is matched against QuestionTypeControlID, not QuestionTypeID. Only rows whose
	 * IsDeleted is 0 are kept, ordered by SortOrder, and each becomes a CommonClass with the value
	 * ID as object ID and the description as name. Returns null when nothing matches.
	 */
	public ArrayList<CommonClass> getChecklistQuestionTypeValuesListById(
			String fieldTypeId) {
		ArrayList<CommonClass> ChecklistImageArray = null;
		TAG = "getChecklistFieldTypeValuesList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {

			String selectQuery = "select * from ChecklistQuestionTypeValues where QuestionTypeControlID =  ?"
					+ " and IsDeleted =0 order by SortOrder";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(fieldTypeId) });

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				ChecklistImageArray = new ArrayList<CommonClass>();
				if (cursor.moveToFirst()) {
					do {
						CommonClass checklistAnswerFieldTypeValueArray = new CommonClass();
						checklistAnswerFieldTypeValueArray
								.setObjectId(cursor.getString(cursor
										.getColumnIndex("QuestionTypeValueID")));
						checklistAnswerFieldTypeValueArray.setObjName(cursor
								.getString(cursor
										.getColumnIndex("QuestionTypeValueDescription")));
						ChecklistImageArray
								.add(checklistAnswerFieldTypeValueArray);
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

		return ChecklistImageArray;
	}

}

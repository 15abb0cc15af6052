package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.QuestionType;

import java.util.ArrayList;

/**
 * Helper for the QuestionType table (QuestionTypeID, QuestionTypeDescription,
 * QuestionTypeControlID, SortOrder, IsDeleted): the checklist question types that SyncProcess
 * downloads, read back when a checklist's questions are copied into an entry.
 */
public class AppQuestionType extends DatabaseHelper {

	public AppQuestionType(Context context) {
		super(context);
	}

	public static String TAG = "";
	public static final String MODULE = "AppQuestionType";

	/**
	 * Builds every row first and writes them all in one transaction through bulkInsert. IDs are
	 * stored lowercased, as the checklist questions that point at them are.
	 */
	public void addQuestionTypeValues_bulk(ArrayList<QuestionType> questionTypes) {
		TAG = "addQuestionTypeValues_bulk:";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		long starttime = System.currentTimeMillis();
		ContentValues[] contentValues = new ContentValues[questionTypes.size()];
		try {
			db = this.getWritableDatabase(); // get database to write
			for (int i = 0; i < questionTypes.size(); i++) {
				ContentValues valueToInsert = new ContentValues();
				// A null QuestionTypeID throws here, before bulkInsert runs, so no row of the
				// whole list is stored.
				valueToInsert.put("QuestionTypeID",
						questionTypes.get(i).getQuestionTypeID().toLowerCase());
				valueToInsert.put("QuestionTypeDescription",
						questionTypes.get(i).getQuestionTypeDescription());
				valueToInsert.put("QuestionTypeControlID",
						questionTypes.get(i).getQuestionTypeControlID());
				valueToInsert.put("SortOrder",
						questionTypes.get(i).getSortOrder());
				valueToInsert.put("IsDeleted",
						AppUtils.parseBooleanString(questionTypes.get(i).getIsDeleted()));

				contentValues[i] = valueToInsert;
			}
			bulkInsert(contentValues);
			Log.d(MODULE, TAG + (System.currentTimeMillis() - starttime));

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
	 * Upserts by QuestionTypeID: update first, then insert only when no row matched. Returns the
	 * count of new rows only.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase db = this.getWritableDatabase();
		int numInserted = 0;
		db.beginTransaction();
		try {
			for (ContentValues value : values) {
				// The match is exact and case-sensitive. IDs written through
				// addQuestionTypeValues_bulk are lowercased, so values passed here directly need
				// the same case to hit an existing row.
				int rows = db.update("QuestionType", value, "QuestionTypeID=?",
						new String[] { value.getAsString("QuestionTypeID") });
				if (rows == 0) {
					long rowid = db.insert("QuestionType", null, value);
					// insert returns -1 on failure; updated rows are not counted.
					if (rowid > 0) {
						numInserted++;
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// Without setTransactionSuccessful, endTransaction rolls back every row of this call.
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}

		return numInserted;
	}

	/**
	 * Returns the QuestionTypeControlID of the question type, or "" when none matches or the query
	 * fails.
	 */
	public String getQuestionTypeControlId(String questionTypeId) {
		TAG = "getQuestionTypeControlId";
		Log.d(MODULE, TAG);

		String controlId = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// COLLATE NOCASE lets a mixed-case id find the lowercased stored ID.
			String selectQuery = "SELECT QuestionTypeControlID FROM QuestionType WHERE QuestionTypeID = ? COLLATE NOCASE";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			// A null id becomes the text "null", which normally matches nothing and gives "".
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(questionTypeId) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// When several rows match, only the first is used.
					controlId = cursor.getString(cursor.getColumnIndex("QuestionTypeControlID"));
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return controlId;
	}
}

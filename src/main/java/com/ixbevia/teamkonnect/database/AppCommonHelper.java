/*
 * Runs a caller-built SQL query and turns each result row into a CommonClass, with the RecordId
 * column as object ID and RecordName as name. The query runs with no bind arguments, so any values
 * must already be in the string, and its result must expose columns named RecordId and RecordName.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class AppCommonHelper extends DatabaseHelper {

	public AppCommonHelper(Context context) {
		super(context);
	}

	public static String TAG = "";
	public static final String MODULE = "AppCommonHelper";

	/**
	 * Returns a list in every case, never null. The list is empty when the query yields no rows,
	 * or when it fails, since the exception is caught and logged here.
	 */
	public ArrayList<CommonClass> getOfflineTaskRecorNameByQuery(String query) {
		ArrayList<CommonClass> ArrayList_OfflineRecorName = new ArrayList<CommonClass>();
		TAG = "getOfflineTaskListByQuery";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try {
			String selectQuery = query;
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						CommonClass commonClass = new CommonClass();
						commonClass.setObjectId(cursor.getString(cursor
								.getColumnIndex("RecordId")));
						commonClass.setObjName(cursor.getString(cursor
								.getColumnIndex("RecordName")));
						ArrayList_OfflineRecorName.add(commonClass);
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
				// If getWritableDatabase threw, db is null, and the NullPointerException from
				// close is logged by the inner catch.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return ArrayList_OfflineRecorName;
	}
}

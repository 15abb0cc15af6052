/*
 * Reads and writes rows of the "county" table, mapping its nine columns to and from County
 * objects. The write methods open a writable database, fill ContentValues from each County,
 * insert, and then close the database. addCounty_bulk builds the whole array first and hands it to
 * bulkInsert, which runs every insert inside one transaction. The read methods run a rawQuery,
 * build a County per row, and return null when no row matches or the read fails. Exceptions are
 * logged and swallowed, and the log tag is a static field that each method except bulkInsert
 * reassigns on entry.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.County;

import java.util.ArrayList;

/**
 * All the functionalities related to the AppCounty Table in database is
 * implemented in this file
 */
public class AppCountyHelper extends DatabaseHelper {
	public static final String MODULE = "appCountyHelper";
	/**
	 * Static, so all instances share it, and it holds the name of whichever method assigned it
	 * last; bulkInsert never sets it and logs with the caller's value.
	 */
	public static String TAG = "";

	public AppCountyHelper(Context context) {
		super(context);
	}

	/**
	 * Function to add all counties information into the counties table
	 */
	public void addCounty(ArrayList<County> countyList) {
		// Starts as null so the finally block can reach it; if opening fails, the close call
		// throws a NullPointerException, which the inner catch only logs.
		SQLiteDatabase db = null;
		TAG = "appCounty";
		Log.d(MODULE, TAG);
		try {
			// Open the database for write operation
			db = this.getWritableDatabase();

			for (int i = 0; i < countyList.size(); i++) {
				ContentValues values = new ContentValues();

				// This nine-column mapping is repeated in each write method and mirrored in each
				// read method, so a schema change must be made in all of them. The insert result
				// is ignored here, so a row that fails to insert is skipped without any log entry.
				values.put("CountyID", countyList.get(i).getCountyId());
				values.put("CountyName", countyList.get(i).getCountyName());
				values.put("CreatedBy", countyList.get(i).getCrtedBy());
				values.put("CreatedDate", countyList.get(i).getCrtedDate());
				values.put("ModifiedBy", countyList.get(i).getModiBy());
				values.put("ModifiedDate", countyList.get(i).getModiDate());
				values.put("DeletedBy", countyList.get(i).getDletedBy());
				values.put("DeletedDate", countyList.get(i).getDletedDate());
				values.put("DeletedFlag", countyList.get(i).getDletedFlag());

				// insert row
				db.insert("county", null, values);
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
	 * Function to add all counties information into the counties table in one transaction
	 */
	public void addCounty_bulk(ArrayList<County> countyList) {
		SQLiteDatabase db = null;
		TAG = "addCounty_bulk:";
		Log.d(MODULE, TAG);
		// Holds the start time in milliseconds and is later overwritten with the elapsed
		// milliseconds, which is the value logged.
		long timeInSec = System.currentTimeMillis();
		// Sized to the list so that index i of the list fills slot i; an empty list gives an empty
		// array and bulkInsert then inserts nothing.
		ContentValues[] values = new ContentValues[countyList.size()];
		try {
			// Open the database for write operation
			db = this.getWritableDatabase();

			ContentValues value;
			for (int i = 0; i < countyList.size(); i++) {
				value = new ContentValues();

				value.put("CountyID", countyList.get(i).getCountyId());
				value.put("CountyName", countyList.get(i).getCountyName());
				value.put("CreatedBy", countyList.get(i).getCrtedBy());
				value.put("CreatedDate", countyList.get(i).getCrtedDate());
				value.put("ModifiedBy", countyList.get(i).getModiBy());
				value.put("ModifiedDate", countyList.get(i).getModiDate());
				value.put("DeletedBy", countyList.get(i).getDletedBy());
				value.put("DeletedDate", countyList.get(i).getDletedDate());
				value.put("DeletedFlag", countyList.get(i).getDletedFlag());

				values[i] = value;
			}
			// insert rows
			this.bulkInsert(values);

			// The measured span covers building the values and the whole transaction in
			// bulkInsert.
			timeInSec = System.currentTimeMillis() - timeInSec;
			Log.d(MODULE, TAG + timeInSec);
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
	 * Inserts every row in a single transaction and returns how many inserts produced a row id.
	 * setTransactionSuccessful is reached only if the loop ends without an SQLException, so such
	 * an exception rolls back every row when endTransaction runs. A failed insert that returns -1
	 * instead of throwing is only left out of the count, and the other rows still commit. For
	 * example, with 3 values where the second returns -1, the result is 2. This method leaves the
	 * database open, and addCounty_bulk closes it.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase database = this.getWritableDatabase();
		database.beginTransaction();

		int rowsInserted = 0;

		try {
			final int size = values.length;

			for (int i = 0; i < size; i++) {
				ContentValues value = values[i];

				long status = database.insert("county", null, value);

				// insert returns the new row id, or -1 on failure, so only positive ids are
				// counted as inserted.
				if (status > 0) {
					++rowsInserted;
				}
			}
			database.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.w(TAG, e);
		} finally {
			database.endTransaction();
		}

		return rowsInserted;
	}

	/**
	 * Function to add an individual county information into the counties table
	 */
	public void addCounty(County county) {
		SQLiteDatabase db = null;
		TAG = "appCounty";
		Log.d(MODULE, TAG);
		try {
			// Open the database for write operation
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("CountyID", county.getCountyId());
			values.put("CountyName", county.getCountyName());
			values.put("CreatedBy", county.getCrtedBy());
			values.put("CreatedDate", county.getCrtedDate());
			values.put("ModifiedBy", county.getModiBy());
			values.put("ModifiedDate", county.getModiDate());
			values.put("DeletedBy", county.getDletedBy());
			values.put("DeletedDate", county.getDletedDate());
			values.put("DeletedFlag", county.getDletedFlag());

			// insert row
			db.insert("county", null, values);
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
	 * Function to get an individual county information form the county table
	 * based on the county id
	 */
	public County getCounty(String countyID) {
		// Returns null when no row has the id. If several rows share the id, each pass of the loop
		// replaces county, so the last row read wins.
		TAG = "getCounty";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		County county = null;
		Cursor cursor = null;
		try {

			String selectQuery = "SELECT  * FROM county where CountyID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			// For a null countyID, String.valueOf yields the text "null", so the query matches
			// only a stored id of "null".
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(countyID) });

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String countyId = cursor.getString(cursor.getColumnIndex("CountyID"));
						String countyname = cursor.getString(cursor.getColumnIndex("CountyName"));
						String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						county = new County(countyId, countyname, crtedBy, crtedDate, modiBy, modiDate, dletedBy, dletedDate, dletedFlag);

					} while (cursor.moveToNext());
				}
			}

			// Resources are only released when the query succeeded
			if (cursor != null)
				cursor.close();
			// Closing the database happens inside the outer try, so a failure to close is logged
			// here without affecting the returned county.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return county;
	}

	/**
	 * Function to get all counties information form the county table
	 */
	public ArrayList<County> getCountyList() {
		// Returns null, not an empty list, when the table has no rows, so callers must check for
		// null before iterating.
		TAG = "getCountyList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		ArrayList<County> countyList = null;
		Cursor cursor = null;
		String selectQuery = "SELECT  * FROM county";
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {
				countyList = new ArrayList<County>();
				if (cursor.moveToFirst()) {
					do {
						String countyId = cursor.getString(cursor.getColumnIndex("CountyID"));
						String countyname = cursor.getString(cursor.getColumnIndex("CountyName"));
						String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						countyList.add(new County(countyId, countyname, crtedBy, crtedDate, modiBy, modiDate, dletedBy, dletedDate, dletedFlag));

					} while (cursor.moveToNext());
				}
			}

			// The cursor is closed only on the success path, while the finally block closes the
			// database in every case.
			if (cursor != null)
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
		return countyList;
	}

	/**
	 * Function to get all counties information form the county table based on
	 * the query passed to it
	 */
	public ArrayList<County> getCountyList(String selectQuery) {
		// The caller's SQL is run as given, with no bind arguments. Its result must contain all
		// nine county columns by name. If one is missing, the read throws, the exception is
		// logged, and whatever list was built before the failure is returned, or null if none was
		// started.
		TAG = "getCountyListByQuery";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		ArrayList<County> countyList = null;
		Cursor cursor = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {
				countyList = new ArrayList<County>();
				if (cursor.moveToFirst()) {
					do {
						String countyId = cursor.getString(cursor.getColumnIndex("CountyID"));
						String countyname = cursor.getString(cursor.getColumnIndex("CountyName"));
						String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						countyList.add(new County(countyId, countyname, crtedBy, crtedDate, modiBy, modiDate, dletedBy, dletedDate, dletedFlag));

					} while (cursor.moveToNext());
				}
			}

			if (cursor != null)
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
		return countyList;
	}

	/**
	 * Function to check whether there is a county with the passed county ID or
	 * not
	 */
	public boolean isCountyAvailable(String countyId) {
		TAG = "isCountyAvailable";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean flagCountyAvailable = false;
		try {
			String selectQuery = "SELECT  * FROM county where CountyID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(countyId) });

			// Only the number of matching rows is checked, so no County is built. The flag stays
			// false if the query throws.
			flagCountyAvailable = cursor.getCount() > 0 ? true : false;
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// Unlike getCounty, this method closes the cursor in the finally block, so it is
			// released even when counting fails.
			if (cursor != null)
				cursor.close();
			try {
			db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return flagCountyAvailable;
	}
}

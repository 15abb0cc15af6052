/*
 * Stores and reads rows of the local SQLite table country, mapping the nine fields of each Country
 * object to columns of the same names. Writes go through addCountry, which inserts one country or
 * each country of a list as its own row, or through addCountry_bulk, which builds all the
 * ContentValues first and hands the array to bulkInsert so that every insert runs in one
 * transaction. Reads look a row up by CountryID, or list all rows sorted by name, and rebuild
 * Country objects column by column. Each public method sets the shared static TAG before logging,
 * opens the database through the inherited DatabaseHelper and logs any exception instead of
 * throwing it.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.Country;

import java.util.ArrayList;

public class AppCountryHelper extends DatabaseHelper {

	/**
	 * MODULE is the fixed log tag. TAG is a static label that each method overwrites with its own
	 * name, so every instance shares it and it holds whatever the last method set.
	 */
	public static final String MODULE = "appCountryHelper";
	public static String TAG = "";

	public AppCountryHelper(Context context) {
		super(context);

	}

	/**
	 * Inserts each country as a separate row with no enclosing transaction, so if an exception
	 * stops the loop, rows inserted before it stay stored and the rest are skipped after the error
	 * is logged.
	 */
	public void addCountry(ArrayList<Country> countries) {
		TAG = "appCountry";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();
			for (int i = 0; i < countries.size(); i++) {

				ContentValues values = new ContentValues();
				values.put("CountryID", countries.get(i).getCountryID());
				values.put("CountryName", countries.get(i).getCountryName());
				values.put("CreatedBy", countries.get(i).getCrtedBy());
				values.put("CreatedDate", countries.get(i).getCrtedDate());
				values.put("ModifiedBy", countries.get(i).getModiBy());
				values.put("ModifiedDate", countries.get(i).getModiDate());
				values.put("DeletedBy", countries.get(i).getDletedBy());
				values.put("DeletedDate", countries.get(i).getDletedDate());
				values.put("DeletedFlag", countries.get(i).getDletedFlag());
				// insert row
				db.insert("country", null, values);

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null here, and the exception from
				// close is caught and logged by the inner catch.
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

	}
	
	/**
	 * Fills an array sized to the list with one ContentValues per country, for example 500 entries
	 * for 500 countries, then passes the array to bulkInsert. The time from s to e in milliseconds
	 * is logged after the TAG.
	 */
	public void addCountry_bulk(ArrayList<Country> countries) {
		TAG = "addCountry_bulk:";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		long s= System.currentTimeMillis();
        ContentValues[] con=new ContentValues[countries.size()];

		try {
			db = this.getWritableDatabase();
			for (int i = 0; i < countries.size(); i++) {

				ContentValues values = new ContentValues();
				values.put("CountryID", countries.get(i).getCountryID());
				values.put("CountryName", countries.get(i).getCountryName());
				values.put("CreatedBy", countries.get(i).getCrtedBy());
				values.put("CreatedDate", countries.get(i).getCrtedDate());
				values.put("ModifiedBy", countries.get(i).getModiBy());
				values.put("ModifiedDate", countries.get(i).getModiDate());
				values.put("DeletedBy", countries.get(i).getDletedBy());
				values.put("DeletedDate", countries.get(i).getDletedDate());
				values.put("DeletedFlag", countries.get(i).getDletedFlag());
				 con[i]=values;
			}
			// The count of stored rows that bulkInsert returns is not used here.
			bulkInsert(con);
			long e = System.currentTimeMillis();
            Log.d(MODULE,TAG+(e-s));
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

	}
	
	/**
	 * Runs every insert inside one transaction. setTransactionSuccessful is reached only if the
	 * loop finishes without an SQLException. On such an exception, endTransaction in the finally
	 * block rolls back every insert made by this call.
	 */
	public int bulkInsert(ContentValues[] values) {
		final SQLiteDatabase db = getWritableDatabase();
		int insertCount = 0;
		db.beginTransaction();
		try {
			try {

				for (ContentValues value : values) {
					long id = db.insert("country", null, value);

					// Only positive row IDs are counted. For example, with three values where one
					// insert returns -1, the result is 2 and the transaction still commits.
					if (id > 0)
						insertCount++;
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				Log.w(TAG, e);
			}
		} finally {
			db.endTransaction();
		}
		return insertCount;
	}

	/**
	 * Single-object form of addCountry, with the same column mapping and the same handling of
	 * errors.
	 */
	public void addCountry(Country country) {
		TAG = "appCountry";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("CountryID", country.getCountryID());
			values.put("CountryName", country.getCountryName());
			values.put("CreatedBy", country.getCrtedBy());
			values.put("CreatedDate", country.getCrtedDate());
			values.put("ModifiedBy", country.getModiBy());
			values.put("ModifiedDate", country.getModiDate());
			values.put("DeletedBy", country.getDletedBy());
			values.put("DeletedDate", country.getDletedDate());
			values.put("DeletedFlag", country.getDletedFlag());
			// insert row
			db.insert("country", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

	}

	/**
	 * Uses a parameterised query on CountryID. If several rows match, each pass of the loop
	 * replaces country, so the last row returned wins. The result is null when no row matches.
	 */
	public Country getCountry(String countryID) {

		TAG = "getCountry";
		Log.d(MODULE, TAG);
		Country country = null;

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM country where CountryID = ?";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(countryID) });
			if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
				do {

					String cntryID = cursor.getString(cursor.getColumnIndex("CountryID"));
					String cntryName = cursor.getString(cursor.getColumnIndex("CountryName"));
					String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
					String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
					String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
					String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
					String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
					String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
					String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

					country = new Country(cntryID, cntryName, crtedBy, crtedDate, modiBy, modiDate, dletedBy,
							dletedDate, dletedFlag);

				} while (cursor.moveToNext());
			}
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			// On failure this returns straight away with whatever country holds, which may be
			// null.
			return country;
		}
		try {

			if (cursor != null) {
				cursor.close();
			}

			db.close();
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}

		return country;
	}

	/**
	 * Lists every row sorted by CountryName ascending. It returns null, not an empty list, when
	 * the table has no rows or the query fails.
	 */
	@SuppressWarnings("unused")
	public ArrayList<Country> getCountryList() {

		TAG = "getCountryList";
		Log.d(MODULE, TAG);
		ArrayList<Country> countryList = null;

		SQLiteDatabase Db = null;
		Cursor cursor = null;
		try {

			String selectQuery = "SELECT  * FROM country ORDER BY CountryName Asc";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			Db = this.getWritableDatabase();
			cursor = Db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0) {
				countryList = new ArrayList<Country>();
				// Non-empty results are read from the first row on, and each row adds one Country
				// in the order of the cursor.
				if (cursor.moveToFirst()) {
					do {
						String cntryID = cursor.getString(cursor.getColumnIndex("CountryID"));
						String cntryName = cursor.getString(cursor.getColumnIndex("CountryName"));
						String crtedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						Country country = new Country(cntryID, cntryName, crtedBy, crtedDate, modiBy, modiDate, dletedBy,
								dletedDate, dletedFlag);
						countryList.add(country);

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
				Db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}
		return countryList;

	}

	/**
	 * Reports whether at least one row has the given CountryID, using the same query as getCountry
	 * but only its row count. It returns false if an exception occurs.
	 */
	public boolean isCountryAvailable(String countryID) {

		TAG = "isCountryAvailable";
		Log.d(MODULE, TAG);

		boolean cntryAvailable = false;
		int count = 0;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM country where CountryID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(countryID) });
			count = cursor.getCount();
			if (count > 0) {
				cntryAvailable = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// The cursor is closed in the finally block, so it is released whether the query
			// succeeded or threw.
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		}

		return cntryAvailable;
	}

}

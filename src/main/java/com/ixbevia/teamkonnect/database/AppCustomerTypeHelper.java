/*
 * Stores CustomerType records in the "customertype" SQLite table and reads them back, using the
 * database that DatabaseHelper opens. Records can be written one by one with separate inserts,
 * singly, or through addCustomerType_bulk, which builds one ContentValues per record and passes
 * the array to bulkInsert for a single transaction. The reads fetch one type by CustomerTypeID,
 * fetch every row, or only test whether an ID exists. Every method catches its exceptions and logs
 * them, so callers see null, false or a count instead of an error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CustomerType;

import java.util.ArrayList;

public class AppCustomerTypeHelper extends DatabaseHelper {
	
	public static final String MODULE = "appCustomerTypeHelper";
	/**
	 * Static and rewritten at the start of every method except bulkInsert, so all instances share
	 * it and log messages carry whichever name was set last.
	 */
	public static String TAG = "";
	
	public AppCustomerTypeHelper(final Context context) {
		
		super(context);
	}
	
	/**
	 * Each record gets its own insert with no enclosing transaction. SQLiteDatabase.insert returns
	 * -1 on a constraint error without throwing, so such a record is skipped and the loop goes on.
	 * Any other exception ends the loop, and the rows already inserted stay.
	 */
	public void addCustomerType(final ArrayList<CustomerType> customerType) {
		
		TAG = "addCustomerTypeList";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			int i = 0;
			while (i < customerType.size()) {
				final ContentValues values = new ContentValues();
				values.put("CustomerTypeID", customerType.get(i).getCustomerTypeId());
				values.put("CustomerTypeName", customerType.get(i).getCustomerTypeName());
				values.put("CreatedBy", customerType.get(i).getCrtedBy());
				values.put("CreatedDate",  customerType.get(i).getCrtedDate());
				values.put("ModifiedBy", customerType.get(i).getModiBy());
				values.put("ModifiedDate", customerType.get(i).getModiDate());
				values.put("DeletedBy", customerType.get(i).getDletedBy());
				values.put("DeletedDate", customerType.get(i).getDletedDate());
				values.put("DeletedFlag", customerType.get(i).getDletedFlag());
				
				db.insert("customertype", null, values);
				i++;
			}
		} catch (final Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// db is still null here when getWritableDatabase threw, and the exception from
				// close is caught and logged below.
				db.close();
			} catch (final Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}
	
	/**
	 * Builds every ContentValues before any insert, then hands the array to bulkInsert. The count
	 * that bulkInsert returns is discarded. The logged figure is the elapsed milliseconds for
	 * building and inserting, appended straight after the TAG text.
	 */
	public void addCustomerType_bulk(final ArrayList<CustomerType> CustomerType) {
		
		TAG = "addCustomerType_bulk:";
		Log.d(MODULE, TAG);
		
		final long now = System.currentTimeMillis();
		
		// One slot per list element. An empty list gives an empty array, which bulkInsert commits
		// with no rows.
		ContentValues[] contentValues = new ContentValues[CustomerType.size()];
		
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			int i = 0;
			while (i < CustomerType.size()) {
				ContentValues values = new ContentValues();
				values.put("CustomerTypeID", CustomerType.get(i).getCustomerTypeId());
				values.put("CustomerTypeName", CustomerType.get(i).getCustomerTypeName());
				values.put("CreatedBy", CustomerType.get(i).getCrtedBy());
				values.put("CreatedDate",  CustomerType.get(i).getCrtedDate());
				values.put("ModifiedBy", CustomerType.get(i).getModiBy());
				values.put("ModifiedDate", CustomerType.get(i).getModiDate());
				values.put("DeletedBy", CustomerType.get(i).getDletedBy());
				values.put("DeletedDate", CustomerType.get(i).getDletedDate());
				values.put("DeletedFlag", CustomerType.get(i).getDletedFlag());
				contentValues[i] = values;
				i++;
			}
			bulkInsert(contentValues);
			final long then = System.currentTimeMillis() - now;
			Log.d(MODULE, TAG + then);
		} catch (final Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (final Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		
	}
	
	/**
	 * Inserts every entry inside one transaction and counts only positive row IDs, so an insert
	 * that returns -1 is left out of the count without stopping the loop. If an SQLException
	 * escapes, setTransactionSuccessful is skipped and endTransaction rolls back every insert, but
	 * the count so far is still returned. For example, with five entries where the third throws,
	 * it returns 2 and keeps no rows. It leaves the database open for the caller to close.
	 */
	public int bulkInsert(final ContentValues[] values) {
		int count = 0;
		SQLiteDatabase db = getWritableDatabase();
		
		db.beginTransaction();
		try {
			final int numValues = values.length;
			
			for (int i = 0; i < numValues; i++) {
				long rowId = db.insert("customertype", null, values[i]);
				if (rowId > 0) {
					count++;
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		
		return count;
	}
	
	/**
	 * Writes one record with the same column mapping as the list version. A failed insert is
	 * silent, because the row ID is not checked.
	 */
	public void addCustomerType(final CustomerType salePointsList) {
		
		TAG = "appCountry";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();
			values.put("CustomerTypeID", salePointsList.getCustomerTypeId());
			values.put("CustomerTypeName", salePointsList.getCustomerTypeName());
			values.put("CreatedBy", salePointsList.getCrtedBy());
			values.put("CreatedDate",  salePointsList.getCrtedDate());
			values.put("ModifiedBy", salePointsList.getModiBy());
			values.put("ModifiedDate", salePointsList.getModiDate());
			values.put("DeletedBy", salePointsList.getDletedBy());
			values.put("DeletedDate", salePointsList.getDletedDate());
			values.put("DeletedFlag", salePointsList.getDletedFlag());
			
			db.insert("customertype", null, values);
		} catch (final Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (final Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}
	
	/**
	 * Returns null when no row matches or anything throws. String.valueOf turns a null ID into the
	 * text "null", so the query then looks for that literal value.
	 */
	public CustomerType getCustType(final String getCustomerID) {
		
		TAG = "getCustType";
		Log.d(MODULE, TAG);
		
		CustomerType list = null;
		try {
			final String selectQuery = "SELECT  * FROM customertype where CustomerTypeID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			final SQLiteDatabase db = this.getWritableDatabase();
			final Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(getCustomerID) });
			// keeps the last matching row
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// Each column is read as a string by name, and the nine values go to the
						// CustomerType constructor in the same order the insert methods write
						// them.
						final String getID = cursor.getString(cursor
								.getColumnIndex("CustomerTypeID"));
						final String getName = cursor.getString(cursor
								.getColumnIndex("CustomerTypeName"));
						final String getCreaedBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						final String getCreatedDate = cursor.getString(cursor
								.getColumnIndex("CreatedDate"));
						final String getModifiedBy = cursor.getString(cursor
								.getColumnIndex("ModifiedBy"));
						final String getModifiedDate = cursor.getString(cursor
								.getColumnIndex("ModifiedDate"));
						final String getDeletedBy = cursor.getString(cursor
								.getColumnIndex("DeletedBy"));
						final String getDeletedDate = cursor.getString(cursor
								.getColumnIndex("DeletedDate"));
						final String getDeletedFlag = cursor.getString(cursor
								.getColumnIndex("DeletedFlag"));
						
						list = new CustomerType(getID, getName, getCreaedBy, getCreatedDate,
								 getModifiedBy, getModifiedDate,
								 getDeletedBy, getDeletedDate, getDeletedFlag);
						
					} while (cursor.moveToNext());
				}
			}
			// The cursor and database are closed only when the loop finishes normally. If the
			// reads throw, the outer catch skips these closes.
			if (cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (final Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (final Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return list;
	}
	
	/**
	 * Returns null rather than an empty list when the table is empty or the query fails, because
	 * the list is created only after getCount reports rows. Callers must check for null.
	 */
	public ArrayList<CustomerType> getCustTypeList() {
		
		TAG = "getCustTypeList";
		Log.d(MODULE, TAG);
		
		ArrayList<CustomerType> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			final String selectQuery = "SELECT  * FROM customertype";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			// looping through all
			// rows and adding to list
			if (cursor.getCount() > 0) {
				list = new ArrayList<CustomerType>();
				if (cursor.moveToFirst()) {
					do {
						final String getID = cursor.getString(cursor
								.getColumnIndex("CustomerTypeID"));
						final String getName = cursor.getString(cursor
								.getColumnIndex("CustomerTypeName"));
						final String getCreaedBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						final String getCreatedDate = cursor.getString(cursor
								.getColumnIndex("CreatedDate"));
						final String getModifiedBy = cursor.getString(cursor
								.getColumnIndex("ModifiedBy"));
						final String getModifiedDate = cursor.getString(cursor
								.getColumnIndex("ModifiedDate"));
						final String getDeletedBy = cursor.getString(cursor
								.getColumnIndex("DeletedBy"));
						final String getDeletedDate = cursor.getString(cursor
								.getColumnIndex("DeletedDate"));
						final String getDeletedFlag = cursor.getString(cursor
								.getColumnIndex("DeletedFlag"));
						
						// One CustomerType per row, in cursor order. No ORDER BY is given, so the
						// order is whatever SQLite returns.
						list.add(new CustomerType(getID, getName, getCreaedBy, getCreatedDate,
								 getModifiedBy, getModifiedDate,
								 getDeletedBy, getDeletedDate, getDeletedFlag));
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
		} catch (final Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (final Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return list;
	}
	
	/**
	 * Tests only whether a row with this CustomerTypeID exists. An error gives false, the same as
	 * not found.
	 */
	public boolean isCustTypeAvailable(final String getCOrdCI) {
		
		TAG = "isCustTypeAvailable";
		Log.d(MODULE, TAG);
		
		Cursor cursor = null;
		boolean status = false;
		SQLiteDatabase db = null;
		try {
			
			final String selectQuery = "SELECT  * FROM customertype where CustomerTypeID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(getCOrdCI) });
			
			// getCount makes the cursor run the query, so one match or many gives true.
			if (cursor.getCount() > 0) {
				status = true;
			}
		} catch (final Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null)
				cursor.close();
			
			try {
				db.close();
			} catch (final Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return status;
	}
	
}

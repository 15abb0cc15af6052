/*
 * Stores and reads rows of the "postcode" SQLite table, mapping each Postcode object to seven
 * named columns and back. Insert methods build ContentValues from the Postcode getters and write
 * one row per object, either one insert at a time or, through addPostCode_bulk, inside a single
 * transaction run by bulkInsert. Read methods run a SELECT, walk the cursor and build Postcode
 * objects from the seven column strings in a fixed constructor order. Most methods set the shared
 * static TAG before logging, and they log exceptions instead of throwing them, except bulkInsert,
 * which catches only SQLException.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.Postcode;

import java.util.ArrayList;

public class AppPostCodeHelper extends DatabaseHelper {

	/**
	 * Static, so it is shared by every instance and holds the label of whichever method last
	 * assigned it.
	 */
	public static String TAG = "";
	public static final String MODULE = "appPostCodeHelper";

	public AppPostCodeHelper(Context context) {
		super(context);
	}
	
	
	/*
	 * ******************************************************************************************
	 * Insert operation Methods
	 * ******************************************************************************************
	 */

	public void addPostCode(ArrayList<Postcode> mPostcodeList) {

		TAG = "appPostCode";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();

			// Each element is a separate insert with no enclosing transaction, so rows already
			// written stay even if a later element fails.
			for (int i = 0; i < mPostcodeList.size(); i++) {

				ContentValues values = new ContentValues();

				values.put("PostCodeID", mPostcodeList.get(i).getID());
				values.put("PostCodeName", mPostcodeList.get(i).getPostCode());
				values.put("SortOrder", mPostcodeList.get(i).getSortorder());
				values.put("CreatedOn", mPostcodeList.get(i).getCrtedOn());
				values.put("IsDeleted", mPostcodeList.get(i).getIsDeleted());
				// The key is spelled ModifedOn, the same spelling the read methods look up, so
				// both sides must change together.
				values.put("ModifedOn", mPostcodeList.get(i).getModiOn());
				values.put("ModifiedBy", mPostcodeList.get(i).getModiBy());
				
				
				// Inserting row
				db.insert("postcode", null, values);

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null here; the resulting exception is
				// caught and logged by the inner catch.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}
	
	public void addPostCode_bulk(ArrayList<Postcode> mPostcodeList) {

		TAG = "addPostCode_bulk:";
		Log.d(MODULE, TAG);
		
		long startTime;
		startTime = System.currentTimeMillis();

		SQLiteDatabase db = null;
		
        // One slot per list element, filled in list order, so bulkInsert receives exactly as many
        // values as there are postcodes.
        ContentValues[] values = new ContentValues[mPostcodeList.size()];  
    
		try {
			db = this.getWritableDatabase();

			for (int i = 0; i < mPostcodeList.size(); i++) {

				ContentValues cv = new ContentValues();
				cv.put("PostCodeID", mPostcodeList.get(i).getID());
				cv.put("PostCodeName", mPostcodeList.get(i).getPostCode());
				cv.put("SortOrder", mPostcodeList.get(i).getSortorder());
				cv.put("CreatedOn", mPostcodeList.get(i).getCrtedOn());
				cv.put("IsDeleted", mPostcodeList.get(i).getIsDeleted());
				cv.put("ModifedOn", mPostcodeList.get(i).getModiOn());
				cv.put("ModifiedBy", mPostcodeList.get(i).getModiBy());
	            values[i] = cv;
			}
			
			// bulkInsert opens its own handle through getWritableDatabase; the db opened above is
			// only closed afterwards in the finally block.
			bulkInsert(values);
			
			// Elapsed milliseconds, for example a start of 1000 and a current time of 1250 give
			// 250, logged directly after the tag.
			long endTime = System.currentTimeMillis() - startTime;
			
			Log.d(MODULE, TAG+endTime);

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
	 * Inserts every value into postcode inside one transaction and returns the number of inserts
	 * that produced a positive row id. For three values where the second is rejected, insert
	 * returns -1 for it, the count ends at 2, and rows one and three are committed.
	 */
	public int bulkInsert (ContentValues[] values) { 
        int numInserted = 0;
        SQLiteDatabase db = this.getWritableDatabase(); 
        // Grouping the inserts in one transaction commits them together instead of once per row.
        db.beginTransaction(); // <-- start from beginning
        try{
            for (ContentValues cv : values){
                long newID = db.insert("postcode", null, cv);
                // A failed insert returns -1, so only positive ids are counted.
                if (newID > 0) { 
                    ++numInserted; 
                }   
            }
            // Reached only when no SQLException escaped the loop; without this mark,
            // endTransaction rolls back every insert in the batch.
            db.setTransactionSuccessful();
        } catch(SQLException e) {
            // Error in between database transaction
        	Log.w(TAG, e);
        } finally { 
            // Runs in every case and either commits the batch, if it was marked successful, or
            // rolls it back.
            db.endTransaction(); 
        }     
        return numInserted; 
    } 

	

	/**
	 * Single-object form of the list insert, with the same column mapping and the same
	 * close-and-log handling.
	 */
	public void addPostCode(Postcode postCode) {

		TAG = "appPostCode";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;

		try {
			db = this.getWritableDatabase();

				ContentValues values = new ContentValues();

				values.put("PostCodeID", postCode.getID());
				values.put("PostCodeName", postCode.getPostCode());
				values.put("SortOrder", postCode.getSortorder());
				values.put("CreatedOn", postCode.getCrtedOn());
				values.put("IsDeleted", postCode.getIsDeleted());
				values.put("ModifedOn", postCode.getModiOn());
				values.put("ModifiedBy", postCode.getModiBy());
								
				// Inserting row
				db.insert("postcode", null, values);
			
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

	/*
	 * ******************************************************************************************
	 * Get operation Methods
	 * ******************************************************************************************
	 */
	
	
	public Postcode getPostCode(String PostCodeID) {
		

		// Stays null when no row matches or when the query fails, so callers must check for null.
		Postcode postCode = null;

		TAG = "getPostCode";
		Log.d(MODULE, TAG);

		try {

			// Select by ID query
			String selectQuery = "SELECT  * FROM postcode where PostCodeID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			
			SQLiteDatabase db = this.getWritableDatabase();
			// The ID is passed as a bound argument rather than being concatenated into the SQL.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { PostCodeID });

			// looping through all rows and keeping the last one
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					
					// Each pass overwrites postCode, so if several rows share the ID, the last row
					// the cursor returns is the one kept.
					do {
				
						String postCodeID = cursor.getString(cursor.getColumnIndex("PostCodeID"));
						String postcode = cursor.getString(cursor.getColumnIndex("PostCodeName"));
						String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
						String crtOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
						String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						String modiOn = cursor.getString(cursor.getColumnIndex("ModifedOn"));
						String modiby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
												
						// The constructor takes ID, name, sort order, created-on, is-deleted,
						// modified-on and modified-by in that order, matching the columns read
						// above.
						postCode = new Postcode(postCodeID, postcode, sortOrder, crtOn, isDel, modiOn, modiby);

										
					} while (cursor.moveToNext());

				}

			}

			try {
				if (cursor != null)
					cursor.close();

				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return postCode;
	}

	


	/*
	 * ******************************************************************************************
	 * Retrieve operation Methods
	 * ******************************************************************************************
	 */

	public boolean isPostCodeAvailable(String tempId) {

		boolean isAvailable = false;

		TAG = "isPostCodeAvailable";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {

			// Select by ID query
			String selectQuery = "SELECT  * FROM postcode where PostCodeID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { tempId });
			
			// Any matching row counts, whatever its IsDeleted value.
			if (cursor.getCount() > 0) {
				isAvailable = true;
			}
			

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				if (cursor != null)
					cursor.close();

				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvailable;
	}
	
	public ArrayList<Postcode> getPostCodeList() {
		
		// Remains null rather than empty when the table has no rows or the query fails.
		ArrayList<Postcode> PostcodeList = null;
		
		TAG = "getPostCodeList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM postcode";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			
			db = this.getWritableDatabase();
			// A null selection-argument array, because this query has no placeholders.
			cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				
				PostcodeList = new ArrayList<Postcode>();
				
				if (cursor.moveToFirst()) {
					
					do {
						
						String postCodeID = cursor.getString(cursor.getColumnIndex("PostCodeID"));
						String postcode = cursor.getString(cursor.getColumnIndex("PostCodeName"));
						String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
						String crtOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
						String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						String modiOn = cursor.getString(cursor.getColumnIndex("ModifedOn"));
						String modiby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
												
						Postcode postCode = new Postcode(postCodeID, postcode, sortOrder, crtOn, isDel, modiOn, modiby);

						PostcodeList.add(postCode);
										
					} while (cursor.moveToNext());

				}

			}

			// The cursor is closed inside the try on the normal path, while the database is closed
			// in the finally block.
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
		return PostcodeList;
	}
	
	/**
	 * Runs the given SQL unchanged with no bound arguments; its result must expose all seven
	 * column names read below for the rows to map to Postcode objects.
	 */
	public ArrayList<Postcode> getPostCodeListByQuery(String selectQuery) {
		
		ArrayList<Postcode> PostcodeList = null;
		
		TAG = "getPostCodeListByQuery";
		
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);			
			
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				
				// Created only when rows exist, so an empty result returns null, as in
				// getPostCodeList.
				PostcodeList = new ArrayList<Postcode>();
				
				if (cursor.moveToFirst()) {
					
					do {
						
						String postCodeID = cursor.getString(cursor.getColumnIndex("PostCodeID"));
						String postcode = cursor.getString(cursor.getColumnIndex("PostCodeName"));
						String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
						String crtOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
						String isDel = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						String modiOn = cursor.getString(cursor.getColumnIndex("ModifedOn"));
						String modiby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
												
						Postcode postCode = new Postcode(postCodeID, postcode, sortOrder, crtOn, isDel, modiOn, modiby);

						PostcodeList.add(postCode);
										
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
		// If reading a row fails partway, the catch logs it and the list built so far is returned.
		return PostcodeList;
	}

	
}

/*
 * Stores sort options in the tmsortby table and reads them back, using the database connection
 * that DatabaseHelper supplies. Each TMSortByClass maps to the SortById, SortByName and SortOrder
 * columns. Every method opens its own database handle and closes it before returning, so calls
 * share no open connection. Errors are logged and not thrown, so callers are not told when a write
 * fails, and a failed read returns whatever rows were collected before the error.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.util.ArrayList;

public class TMSortByHelper extends DatabaseHelper {
	
	public static final String MODULE = "TMSortByHelper";
	/**
	 * Every instance shares this field, and each method overwrites it on entry, so it names only
	 * the method that started most recently.
	 */
	public static String TAG = "";

	public TMSortByHelper(Context context) {
		super(context);
	}

	
	/**
	 * Inserts a single row built from the three getters of the given object; any exception is
	 * logged and the method returns normally.
	 */
	public void addSortBy(TMSortByClass tmsbc) {
		
		TAG = "addSortBy";
		Log.d(MODULE,TAG);
		
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("SortById", tmsbc.getSortById());
			values.put("SortByName", tmsbc.getSortByName());
			values.put("SortOrder", tmsbc.getSortOrder());
			
			db.insert("tmsortby", null, values);
		}
		catch(Exception e){
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}	
		}
	}
	
	
	/**
	 * Inserts the entries one by one, in list order, through one writable handle. No transaction
	 * wraps the loop, so an exception on one entry stops it and leaves the earlier rows in the
	 * table. An empty list opens and closes the database and inserts nothing.
	 */
	public void addSortByList(ArrayList<TMSortByClass> tmsbList) {
		
		 TAG = "addSortByList";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			for(int i = 0; i < tmsbList.size(); i++){
				ContentValues values = new ContentValues();
				values.put("SortById", tmsbList.get(i).getSortById());
				values.put("SortByName", tmsbList.get(i).getSortByName());
				values.put("SortOrder", tmsbList.get(i).getSortOrder());
				db.insert("tmsortby", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}finally{
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}	
		}
	}
	
	
	/**
	 * Returns the rows sorted by SortOrder ascending. Every column is read with getString, so each
	 * object holds text whatever the stored type. An empty table gives an empty list, never null.
	 */
	public ArrayList<TMSortByClass> getSortByList() {

		TAG = "getSortByList";
		Log.d(MODULE,TAG);

		ArrayList<TMSortByClass> tmsbList = new ArrayList<TMSortByClass>();

		// Select All Query
		String selectQuery = "SELECT  * FROM tmsortby ORDER BY SortOrder ASC";
		SQLiteDatabase db = null;
			
		try {
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
	
			// looping through all rows and adding to list
			if (cursor.getCount() > 0)
				if (cursor.moveToFirst()) {
					do {
						
						String sortById = cursor.getString(cursor.getColumnIndex("SortById"));
						String sortByName = cursor.getString(cursor.getColumnIndex("SortByName"));
						String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
	
						TMSortByClass tmsbsc = new TMSortByClass(sortById, sortByName, sortOrder);
	
						// Adding sort option to list
						tmsbList.add(tmsbsc);
					} while (cursor.moveToNext());
				}
			if(cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
		catch(Exception e){
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
			return tmsbList;
	}
}

package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;

import java.util.ArrayList;

/**
 * Helper for the tmfiltertype table, which stores the task manager filter types as FilterId,
 * FilterName and SortOrder rows.
 */
public class TMFilterTypeHelper extends DatabaseHelper {
	
	public static final String MODULE = "TMFilterTypeHelper";
	/**
	 * Shared static field that each method overwrites with its own name.
	 */
	public static String TAG = "";

	public TMFilterTypeHelper(Context context) {
		super(context);
	}

	
	/**
	 * Inserts each item as its own statement with no transaction, so a failure part way leaves the
	 * earlier rows in place.
	 */
	public void addFilterTypeList(ArrayList<TMFilterTypeClass> list) {
		
		TAG = "addFilterTypeList";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		// db.insert returns -1 instead of throwing when SQLite rejects a row. That row is skipped
		// without a log line and the loop goes on to the next one.
		try {
			db = this.getWritableDatabase();
			// An empty list opens and closes the database without writing anything.
			for(int i = 0; i < list.size(); i++){
				ContentValues values = new ContentValues();
				values.put("FilterId", list.get(i).getFilterId());
				values.put("FilterName", list.get(i).getFilterName());
				values.put("SortOrder", list.get(i).getSortOrder());
				db.insert("tmfiltertype", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}finally{
			// The close runs whether or not an insert threw. A failure while closing is only
			// logged.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}	
		}
	}
	
	
	/**
	 * Returns every row ordered by SortOrder; on an empty table or any error the list is empty or
	 * partial, never null.
	 */
	public ArrayList<TMFilterTypeClass> getFilterTypeList() {

		TAG = "getFilterTypeList";
		Log.d(MODULE,TAG);

		ArrayList<TMFilterTypeClass> list = new ArrayList<TMFilterTypeClass>();

		// Select All Query
		String selectQuery = "SELECT  * FROM tmfiltertype ORDER BY SortOrder ASC";
		SQLiteDatabase db = null;
			
		try {
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
	
			// looping through all rows and adding to list
			if (cursor.getCount() > 0)
				if (cursor.moveToFirst()) {
					do {
						
						// Each column is read with getString, so a numeric SortOrder comes back as
						// its text form. This matches the all-String constructor of
						// TMFilterTypeClass.
						String filterId = cursor.getString(cursor.getColumnIndex("FilterId"));
						String filterName = cursor.getString(cursor.getColumnIndex("FilterName"));
						String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
	
						list.add(new TMFilterTypeClass(filterId, filterName, sortOrder));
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
			return list;
	}
}

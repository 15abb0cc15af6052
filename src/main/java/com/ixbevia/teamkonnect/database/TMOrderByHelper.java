package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;

import java.util.ArrayList;

/**
 * Helper for the tmorderby table, which stores the task manager order-by options as OrderById,
 * OrderByName and SortOrder rows.
 */
public class TMOrderByHelper extends DatabaseHelper {
	
	public static final String MODULE = "TMOrderByHelper";
	/**
	 * Shared static field that each method overwrites with its own name.
	 */
	public static String TAG = "";

	public TMOrderByHelper(Context context) {
		super(context);
	}

	
	/**
	 * Inserts each item as its own statement with no transaction, so a failure part way leaves the
	 * earlier rows in place.
	 */
	public void addOrderByList(ArrayList<TMOrderByClass> list) {
		
		TAG = "addOrderByList";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		// A rejected row makes db.insert return -1 rather than throw. It is skipped without notice
		// and the later items are still written.
		try {
			db = this.getWritableDatabase();
			// An empty list writes nothing but still opens and closes the database.
			for(int i = 0; i < list.size(); i++){
				ContentValues values = new ContentValues();
				values.put("OrderById", list.get(i).getOrderById());
				values.put("OrderByName", list.get(i).getOrderByName());
				values.put("SortOrder", list.get(i).getSortOrder());
				db.insert("tmorderby", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}finally{
			// The close is attempted on every path out of the try. A failure is logged and not
			// rethrown.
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
	public ArrayList<TMOrderByClass> getOrderByList() {

		TAG = "getOrderByList";
		Log.d(MODULE,TAG);

		ArrayList<TMOrderByClass> list = new ArrayList<TMOrderByClass>();

		// Select All Query
		String selectQuery = "SELECT  * FROM tmorderby ORDER BY SortOrder ASC";
		SQLiteDatabase db = null;
			
		try {
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
	
			// looping through all rows and adding to list
			if (cursor.getCount() > 0)
				if (cursor.moveToFirst()) {
					do {
						
						// getString returns the text form of any stored type, so SortOrder reaches
						// TMOrderByClass as a String.
						String orderById = cursor.getString(cursor.getColumnIndex("OrderById"));
						String orderByName = cursor.getString(cursor.getColumnIndex("OrderByName"));
						String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
	
						list.add(new TMOrderByClass(orderById, orderByName, sortOrder));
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

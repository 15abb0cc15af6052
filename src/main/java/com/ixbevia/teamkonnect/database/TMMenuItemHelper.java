package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;

import java.util.ArrayList;

/**
 * Helper for the tmmenuitems table, which stores the task manager menu items as TaskMenuId,
 * TaskMenuName and TaskMenuSortOrder rows.
 */
public class TMMenuItemHelper extends DatabaseHelper {
	
	public static final String MODULE = "TMMenuItemHelper";
	/**
	 * Shared static field that each method overwrites with its own name.
	 */
	public static String TAG = "";

	public TMMenuItemHelper(Context context) {
		super(context);
	}

	
	/**
	 * Inserts each item as its own statement with no transaction, so a failure part way leaves the
	 * earlier rows in place.
	 */
	public void addMenuItemList(ArrayList<TMMenuItemClass> list) {
		
		TAG = "addMenuItemList";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
		// db.insert returns -1 instead of throwing when a row is rejected. That item is skipped
		// silently and the remaining items are still inserted.
		try {
			db = this.getWritableDatabase();
			// With an empty list the database is opened and closed and nothing is written.
			for(int i = 0; i < list.size(); i++){
				ContentValues values = new ContentValues();
				values.put("TaskMenuId", list.get(i).getTaskMenuId());
				values.put("TaskMenuName", list.get(i).getTaskMenuName());
				values.put("TaskMenuSortOrder", list.get(i).getTaskMenuSortOrder());
				db.insert("tmmenuitems", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}finally{
			// This close runs after the loop or after a logged exception. A close that throws is
			// only logged.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}	
		}
	}
	
	
	/**
	 * Returns every row ordered by TaskMenuSortOrder; on an empty table or any error the list is empty or
	 * partial, never null.
	 */
	public ArrayList<TMMenuItemClass> getMenuItemList() {

		TAG = "getMenuItemList";
		Log.d(MODULE,TAG);

		ArrayList<TMMenuItemClass> list = new ArrayList<TMMenuItemClass>();

		// Select All Query
		String selectQuery = "SELECT  * FROM tmmenuitems ORDER BY TaskMenuSortOrder ASC";
		SQLiteDatabase db = null;
			
		try {
			Log.v(MODULE, TAG+" selectQuery "+selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
	
			// looping through all rows and adding to list
			if (cursor.getCount() > 0)
				if (cursor.moveToFirst()) {
					do {
						
						// All three columns are read as text, TaskMenuSortOrder included, because
						// TMMenuItemClass takes Strings only.
						String taskMenuId = cursor.getString(cursor.getColumnIndex("TaskMenuId"));
						String taskMenuName = cursor.getString(cursor.getColumnIndex("TaskMenuName"));
						String taskMenuSortOrder = cursor.getString(cursor.getColumnIndex("TaskMenuSortOrder"));
	
						list.add(new TMMenuItemClass(taskMenuId, taskMenuName, taskMenuSortOrder));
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

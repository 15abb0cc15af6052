/*
 * Caches task filter rows in the local SQLite table TaskFilters and reads them back as TaskFilters
 * objects. addTaskFilters_bulk turns each object into a ContentValues row keyed by the column
 * names Id, Name, SortOrder and Type. It then passes the rows to bulkInsert, which writes them all
 * in one transaction. getAllFilters reads the table back ordered by Type and then SortOrder.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.util.ArrayList;

public class AppTaskFiltersHelper extends DatabaseHelper {
    /**
     * Static and reassigned on entry to addTaskFilters_bulk and getAllFilters, so logs show the
     * name of the method entered last, including those from bulkInsert.
     */
    public static String TAG="";
    public static final String MODULE = "appAllUsersHelper";

    public AppTaskFiltersHelper(Context context) {
        super(context);
    }

    //Method to Store data in TaskFilters Table.
    public void addTaskFilters_bulk(ArrayList<TaskFilters> taskFiltersArrayList)
    {
        TAG = "addTaskFilters_bulk:";
        Log.d(MODULE, "" +TAG);
        long start = System.currentTimeMillis();

        // One slot per list element, filled by index i below; an empty list gives an empty array,
        // and bulkInsert then writes nothing and returns 0.
        ContentValues[] insertValues = new ContentValues[(taskFiltersArrayList.size())];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for(int i=0;i<taskFiltersArrayList.size();i++)
            {
                ContentValues values = new ContentValues();
                values.put("Id", taskFiltersArrayList.get(i).getId());
                values.put("Name", taskFiltersArrayList.get(i).getName());
                values.put("SortOrder", taskFiltersArrayList.get(i).getSortOrder());
                values.put("Type", taskFiltersArrayList.get(i).getType());
                insertValues[i] = values;
            }
            // The returned insert count is not used here; SQL errors inside are logged and
            // swallowed by bulkInsert.
            bulkInsert(insertValues);
            long totalTime = System.currentTimeMillis() - start;
            Log.d(MODULE, TAG + totalTime);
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

    // Updates rows matching Id and Type, inserts the rest; returns the number of inserted rows
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int numInserted = 0;
        try {
            for (ContentValues cv : values) {
                // The pair Id and Type acts as the row key: for Id "5" and Type "2", an existing
                // matching row is overwritten and rowsUpdated is 1, otherwise rowsUpdated is 0 and
                // the row is inserted.
                int rowsUpdated = db.update("TaskFilters", cv, "Id=? AND Type=?",
                        new String[]{cv.getAsString("Id"),cv.getAsString("Type")});
                if (rowsUpdated == 0) {
                    long rowId = db.insert("TaskFilters", null, cv);
                    // insert returns -1 when it fails, so only stored rows are counted; updated
                    // rows never add to the count.
                    if (rowId > 0)
                        numInserted++;
                }
            }
            // Reached only when no SQLException was thrown; otherwise endTransaction rolls back
            // every update and insert of the batch.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            Log.w(TAG, ex);
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    /**
     * This method is for get list of all existing task filters
     * @return the filters ordered by type and sort order, or null if there are none
     */
    public ArrayList<TaskFilters> getAllFilters() {
        TAG = "getAllFilters";
        Log.d(MODULE, "" +TAG);
        ArrayList<TaskFilters> taskFiltersArrayList = null;
        Cursor cursor=null;
        try {
            String selectQuery = "SELECT  * FROM TaskFilters ORDER BY Type , SortOrder ASC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                taskFiltersArrayList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("Id"));
                        String name = cursor.getString(cursor.getColumnIndex("Name"));
                        // SortOrder is read as text and passed to TaskFilters as a String, though
                        // the query sorts by the stored column value.
                        String sortOrder = cursor.getString(cursor.getColumnIndex("SortOrder"));
                        String type = cursor.getString(cursor.getColumnIndex("Type"));
                        taskFiltersArrayList.add(new TaskFilters(id, name, sortOrder, type));
                        Log.d(MODULE,TAG+ " "+ id +" "+ name);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // If an exception occurs after the list was created, the rows read so far are returned.
        return taskFiltersArrayList;
    }

}

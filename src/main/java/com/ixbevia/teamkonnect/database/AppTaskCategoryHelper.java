/*
 * Reads and writes rows of the SQLite table taskcategory through the writable database that the
 * DatabaseHelper superclass hands out, mapping its seven columns to and from TaskCategoryClass, or
 * to CommonClass id and name pairs. Writes take two paths: plain inserts for one item or a list,
 * and an upsert path where addTaskCategory_bulk builds a ContentValues array and passes it to
 * bulkInsert, which updates by ID and inserts only when nothing matched, all in one transaction.
 * Reads run a query, walk the cursor, then close the cursor and the database. Most failures are
 * logged and swallowed, so callers see null, false or partial results rather than exceptions.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoryClass;

import java.util.ArrayList;

public class AppTaskCategoryHelper extends DatabaseHelper {
    /**
     * Fixed log tag that every Log call in this class passes as its first argument, except the
     * warning in bulkInsert.
     */
    public static final String MODULE = "AppTaskCategoryHelper";
    /**
     * Static and shared by all instances; each method except bulkInsert overwrites it with its own
     * label before logging, so it always holds the label of the most recent such call.
     */
    public static String TAG = "";

    public AppTaskCategoryHelper(Context contxt) {
        super(contxt);
    }

    /**
     * Inserts every list item as a new row without checking for an existing ID; an empty list
     * still opens and closes the database but writes nothing.
     */
    public void addTaskCategory(ArrayList<TaskCategoryClass> appTaskCategoryList) {
        try {
            TAG = "appTaskCategoryList";
            Log.d(MODULE, TAG);
           // Declared outside the try so the finally block can close it; if getWritableDatabase
           // throws, db stays null and the close throws a NullPointerException, which the inner
           // catch only logs.
           SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
               // The long returned by insert is ignored, so a row that fails to insert (insert
               // returns -1 instead of throwing) is skipped and the loop goes on with the next
               // item.
               for(int i=0;i<appTaskCategoryList.size();i++)
               {
                   ContentValues values = new ContentValues();
                   values.put("ID", appTaskCategoryList.get(i).getId());
                   values.put("CategoryName", appTaskCategoryList.get(i).getCategoryName());
                   values.put("CreatedBy", appTaskCategoryList.get(i).getCreatedBy());
                   values.put("CreatedOn", appTaskCategoryList.get(i).getCreatedOn());
                   values.put("ModifiedBy", appTaskCategoryList.get(i).getModifiedBy());
                   values.put("ModifiedOn", appTaskCategoryList.get(i).getModifiedOn());
                   values.put("IsDeleted", appTaskCategoryList.get(i).getIsDeleted());
                   // Inserting Row
                    db.insert("taskcategory", null, values);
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
        } catch (Throwable ex) {
            // Only Throwables that are not Exceptions, such as Errors, can reach here, because the
            // inner catch handles all Exceptions; they are passed on unchanged.
            throw ex;
        }
    }
    /**
     * Upsert path: converts the list to ContentValues and lets bulkInsert update or insert each
     * one inside a single transaction, then logs how long it took.
     */
    public void addTaskCategory_bulk(ArrayList<TaskCategoryClass> appTaskCategoryList) {
        try {

            TAG = "addTaskCategory_bulk";
            Log.d(MODULE, TAG);
            // Start time in milliseconds, subtracted below to log the elapsed time.
            long currentTime = System.currentTimeMillis();
            ContentValues values[] ;
            // One slot per list item; an empty list gives an empty array, for which bulkInsert
            // writes nothing and returns 0.
            values = new ContentValues[appTaskCategoryList.size()];

            SQLiteDatabase db = null;
            try {
                // bulkInsert fetches the database again itself and does not close it; the close
                // call in this method's finally block is made on db.
                db = this.getWritableDatabase();
                for(int i=0;i<appTaskCategoryList.size();i++) {
                     values[i] = new ContentValues();
                    values[i].put("ID", appTaskCategoryList.get(i).getId());
                    values[i].put("CategoryName", appTaskCategoryList.get(i).getCategoryName());
                    values[i].put("CreatedBy", appTaskCategoryList.get(i).getCreatedBy());
                    values[i].put("CreatedOn", appTaskCategoryList.get(i).getCreatedOn());
                    values[i].put("ModifiedBy", appTaskCategoryList.get(i).getModifiedBy());
                    values[i].put("ModifiedOn", appTaskCategoryList.get(i).getModifiedOn());
                    values[i].put("IsDeleted", appTaskCategoryList.get(i).getIsDeleted());
                }
                // The returned insert count is not used here.
                bulkInsert(values);
                long processingTime = System.currentTimeMillis() - currentTime;
                // The elapsed time is appended right after the label with no separator, e.g. a 42
                // ms run logs addTaskCategory_bulk42.
                Log.d(MODULE, TAG + processingTime);
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }
    /**
     * For each ContentValues it first updates rows whose ID matches and falls back to insert only
     * when the update touched none; returns the number of successful inserts, not updates.
     * Example: three values where two IDs already exist gives two updates, one insert and a result
     * of 1.
     */
    public int bulkInsert(ContentValues[] values) {
    int count = 0;
    SQLiteDatabase db = this.getWritableDatabase();
    db.beginTransaction(); // begin the transaction
    try{
        for (ContentValues cv : values) {
            // First try an update
            long rowID = db.update("taskcategory", cv, "ID" + "=?", new String[] {cv.getAsString("ID")});
            // update returns the number of rows changed, so 0 means no row with this ID existed
            // yet.
            if (rowID == 0) {
                // If no row was updated, try an insert
                rowID = db.insert("taskcategory", null, cv);
                // Check if insert succeeded
                if (rowID > 0) count++;
            }

        }

        // if everything went ok, commit the transaction
        db.setTransactionSuccessful();
    } catch (SQLException e) {
        // Logged under whatever the static TAG last held, for example addTaskCategory_bulk when
        // called from there. Because setTransactionSuccessful was skipped, endTransaction rolls
        // back every row of this call, yet the returned count still includes inserts made before
        // the failure.
        Log.w(TAG, e);
    } finally {
        //always call endTransaction after try/catch block, so in case of error, the DB will be rolled back
        db.endTransaction();
    }
    // Counts only rows added by insert; rows changed by update are not included.
    return count;
}
    /**
     * Same column mapping as the list version, for a single item; an existing row with the same ID
     * is not updated.
     */
    public void addTaskCategory(TaskCategoryClass appTaskCategory) {
        try {
            TAG = "appTaskCategory";
            Log.d(MODULE, TAG);
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("ID", appTaskCategory.getId());
                values.put("CategoryName", appTaskCategory.getCategoryName());
                values.put("CreatedBy", appTaskCategory.getCreatedBy());
                values.put("CreatedOn", appTaskCategory.getCreatedOn());
                values.put("ModifiedBy", appTaskCategory.getModifiedBy());
                values.put("ModifiedOn", appTaskCategory.getModifiedOn());
                values.put("IsDeleted", appTaskCategory.getIsDeleted());
                // Inserting Row
                db.insert("taskcategory", null, values);
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * Returns the row with the given ID, or null when there is none or any step throws.
     */
    public TaskCategoryClass getTaskCategory(String id) {
        TAG = "getTaskCategory";
        Log.d(MODULE, TAG);

        TaskCategoryClass crd = null;
        try {

            String selectQuery = "SELECT  * FROM taskcategory where ID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);


            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf on a null id yields the text "null", so the query then looks for that
            // literal ID rather than failing.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            // looping through all rows, keeping the last one
            if (cursor.getCount() > 0) {
                // If several rows share the ID, each pass replaces crd, so the last row read wins.
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a missing column, and getString(-1) then
                        // throws; the outer catch logs it and the method returns whatever crd held
                        // so far.
                        String iD = cursor.getString(cursor.getColumnIndex("ID"));
                        String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        crd = new TaskCategoryClass(iD,categoryName,createdBy,createdOn,modifiedBy,modifiedOn,isDeleted);

                    } while (cursor.moveToNext());
                }
            }

            // The cursor is closed before the database; both closes sit on the normal path and the
            // catch below closes neither.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return crd;
    }

    /**
     * Returns null, not an empty list, when the table has no rows or the query fails, so callers
     * need a null check.
     */
    public ArrayList<TaskCategoryClass> getTaskCategoryList() {
        try {

            TAG = "getTaskCategoryList";
            Log.d(MODULE, TAG);
            ArrayList<TaskCategoryClass> recordList = null;
            SQLiteDatabase db = null;
            try {
                String selectQuery = "SELECT  * FROM taskcategory";
                Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);

                // looping through all rows and adding to list
                if (cursor.getCount() > 0) {
                    // The list is created only once at least one row exists, which is why an empty
                    // table yields null.
                    recordList = new ArrayList<TaskCategoryClass>();
                    if (cursor.moveToFirst()) {
                        do {
                            String iD = cursor.getString(cursor.getColumnIndex("ID"));
                            String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                            String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                            String createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                            String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                            String modifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                            String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                            recordList.add(new TaskCategoryClass(iD,categoryName,createdBy,createdOn,modifiedBy,modifiedOn,isDeleted));

                        } while (cursor.moveToNext());
                    }
                }

                if (cursor != null)
                    cursor.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
            return recordList;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * Same query as getTaskCategoryList but keeps only ID and CategoryName as CommonClass pairs;
     * with no ORDER BY, items come in whatever order SQLite returns them.
     */
    public ArrayList<CommonClass> getTaskCategoryListForSpinner() {
        try {

            TAG = "getTaskCategoryListForSpinner";
            Log.d(MODULE, TAG);
            ArrayList<CommonClass> recordList = null;
            SQLiteDatabase db = null;
            try {
                String selectQuery = "SELECT  * FROM taskcategory";
                Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);

                // looping through all rows and adding to list
                if (cursor.getCount() > 0) {
                    // As above, null is returned for an empty table or on error.
                    recordList = new ArrayList<CommonClass>();
                    if (cursor.moveToFirst()) {
                        do {
                            String iD = cursor.getString(cursor.getColumnIndex("ID"));
                            String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));

                            recordList.add(new CommonClass(iD,categoryName));

                        } while (cursor.moveToNext());
                    }
                }

                if (cursor != null)
                    cursor.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
            return recordList;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * This method used to check if a record exist
     */
    public boolean isTaskCategoryAvailable(String id) {
        // Returns true when at least one row has the given ID; any exception leaves the result
        // false.
        try {
            TAG = "isTaskCategoryAvailable";
            Log.d(MODULE, TAG);

            boolean isAvailable = false;
            SQLiteDatabase db = null;
            // Declared outside the try so the finally block can close it even when the query
            // throws; it stays null if rawQuery never returned.
            Cursor cursor = null;
            try {
                String selectQuery = "SELECT  * FROM taskcategory where ID = ?";
                Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

                if (cursor.getCount() > 0)
                    isAvailable = true;

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            } finally {

                if (cursor != null)
                    cursor.close();

                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }

            return isAvailable;

        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * Runs the caller's SQL text as given, with no bind arguments; its result must contain columns
     * named ID and CategoryName, or reading them throws.
     */
    public ArrayList<CommonClass> getOfflineTaskCatListByQuery(String selectQuery)
    {
        TAG = "getOfflineTaskCatListByQuery";
        Log.d(MODULE, TAG);

        // Created up front, so unlike the other list readers this one returns an empty list rather
        // than null when nothing matches.
        ArrayList<CommonClass> recordList = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        try {

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Fills the pair through setters instead of the two-argument constructor
                        // used in getTaskCategoryListForSpinner.
                        CommonClass cc = new CommonClass();
                        cc.setObjectId(cursor.getString(cursor.getColumnIndex("ID")));
                        cc.setObjName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                        recordList.add(cc);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            // Also prints the stack trace; rows read before the exception stay in the list that is
            // returned.
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Never null, but may be partial if reading stopped on an exception.
        return recordList;
    }
}

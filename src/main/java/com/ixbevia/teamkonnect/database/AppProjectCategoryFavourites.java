/*
 * Stores and reads project-category favourite records in the ProjectCategoryFavourites SQLite
 * table, mapping each ProjectCategoryFavourite to nine columns and back. Writes go through a
 * single insert, a bulk path that updates by FavouriteID and inserts when no row matched, and two
 * update forms keyed either by FavouriteID or by category and user among rows whose IsDeleted is
 * '0'. The IsUpdated column marks rows waiting for sync: getUpdatedProjectCategoryFavorites reads
 * rows where it is '1' with their dates made readable, and updateSynchedFavorites sets it back to
 * '0' by FavouriteID. Most public methods open a writable database from the inherited helper,
 * close it before returning, and log exceptions instead of throwing, so callers see defaults such
 * as null, false, -1 or an empty list.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;

import java.util.ArrayList;

/**
 * Every query below names the table ProjectCategoryFavourites as a literal, and the database
 * handles come from getWritableDatabase inherited from DatabaseHelper.
 */
public class AppProjectCategoryFavourites extends DatabaseHelper {

    /**
     * Each method reassigns this to its own name before logging; being static, the value is shared
     * by every instance, so a log line carries whichever name was set last.
     */
    public static String TAG = "";
    /**
     * Used as the log tag in most Log calls here, with TAG appended to the message text.
     */
    public static final String MODULE = "AppPCategoryFavourites";

    public AppProjectCategoryFavourites(Context mContext) {
        super(mContext);
    }

    /**
     * Converts each favourite into a ContentValues row at the same index, then hands the whole
     * array to bulkInsert, which upserts them in one transaction. An empty list yields an empty
     * array and a transaction with no writes. Exceptions are logged and swallowed, and the elapsed
     * time is logged only when bulkInsert returns normally.
     */
    public void addProjectCategoryFavourites_bulk(ArrayList<ProjectCategoryFavourite> projectCategoryFavouriteList) {
        TAG = "addProjectCategoryFavourites_bulk:";

        Log.d(MODULE, TAG );
        // Start time for the duration logged after bulkInsert; a start of 1000 and an end of 1250
        // logs the tag followed by 250 milliseconds.
        long beforeTime = System.currentTimeMillis();

        // Sized to the list so the loop fills every slot and bulkInsert never meets an empty
        // entry.
        ContentValues[] cvArray = new ContentValues[projectCategoryFavouriteList.size()];

        // Kept outside the try so the finally block can reach it; if getWritableDatabase throws,
        // closing the still-null handle fails and that failure is logged by the inner catch.
        SQLiteDatabase db = null;

        try {
            //open connection to write data
            db = this.getWritableDatabase();

            ContentValues values;

            for (int i = 0; i < projectCategoryFavouriteList.size(); i++) {
                values = new ContentValues();

                // Keys must match the table's column names exactly, because bulkInsert passes this
                // map straight to update and insert and reads FavouriteID back by this key.
                values.put("FavouriteID", projectCategoryFavouriteList.get(i).getFavouriteId());
                values.put("ProjectCategoryID", projectCategoryFavouriteList.get(i).getProjectCategoryId());
                values.put("UserID", projectCategoryFavouriteList.get(i).getUserId());
                values.put("IsDeleted", projectCategoryFavouriteList.get(i).getIsDeleted());
                values.put("CreatedBy", projectCategoryFavouriteList.get(i).getCreatedBy());
                values.put("CreatedDate", projectCategoryFavouriteList.get(i).getCreatedDate());
                values.put("ModifiedBy", projectCategoryFavouriteList.get(i).getModifiedBy());
                values.put("ModifiedDate", projectCategoryFavouriteList.get(i).getModifiedDate());
                values.put("IsUpdated", projectCategoryFavouriteList.get(i).getIsUpdated());

                // Collecting row for bulk insert
                cvArray[i] = values;
            }

            // The returned count of newly inserted rows is not used here; rows that were updated
            // are not counted in it anyway.
            bulkInsert(cvArray);

            long diff = System.currentTimeMillis() - beforeTime;
            Log.d(MODULE, TAG+diff );

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing happens only after bulkInsert has finished, since bulkInsert itself does not
            // close the database it uses.
            try {
                //close database connection
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each row by FavouriteID: tries an update first and inserts only when no existing row
     * matched. All rows share one transaction, so a SQLException on any row skips
     * setTransactionSuccessful and endTransaction rolls back every row, earlier ones included.
     * Other exception types are not caught here but still pass through endTransaction before
     * reaching the caller. Returns only inserted rows; three rows of which two already exist
     * return 1.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();

        int numInserted = 0;
        int numUpdated = 0;
        db.beginTransaction();
        try {
            // The same clause serves every row; only the bound FavouriteID changes.
            String where = "FavouriteID" + "=?";
            for (ContentValues cv : values) {
                // The id is read from the row itself, so each ContentValues must carry
                // FavouriteID; the update also rewrites that column with the same value.
                String[] str = {cv.getAsString("FavouriteID")};
                numUpdated = db.update("ProjectCategoryFavourites", cv, where, str);
                // Zero means no row with this FavouriteID existed, so the row is inserted instead;
                // a positive count means it was updated and is not counted.
                if (numUpdated == 0) {
                    long newID = db.insert("ProjectCategoryFavourites", null, cv);
                    // SQLiteDatabase.insert reports failure by returning -1 rather than throwing,
                    // so only positive row ids count as inserted.
                    if (newID > 0) {
                        ++numInserted;
                    }
                }
            }
            // Reached only when every row went through without a SQLException; without this call
            // endTransaction discards all the changes.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    //Add ProjectCategoryFavourite details to ProjectCategoryFavourite Table
    public void addProjectCategoryFavourite(ProjectCategoryFavourite projectCategoryFavourite) {
        // A plain insert with no prior update, unlike the bulk path, so it does not look for an
        // existing row with the same FavouriteID; what happens on a clash is left to the table's
        // constraints, and the row id insert returns is discarded.
        TAG = "appProjectCategoryFavourite";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            //open connection to write data
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("FavouriteID", projectCategoryFavourite.getFavouriteId());
            values.put("ProjectCategoryID", projectCategoryFavourite.getProjectCategoryId());
            values.put("UserID", projectCategoryFavourite.getUserId());
            values.put("IsDeleted", projectCategoryFavourite.getIsDeleted());
            values.put("CreatedBy", projectCategoryFavourite.getCreatedBy());
            values.put("CreatedDate", projectCategoryFavourite.getCreatedDate());
            values.put("ModifiedBy", projectCategoryFavourite.getModifiedBy());
            values.put("ModifiedDate", projectCategoryFavourite.getModifiedDate());
            values.put("IsUpdated", projectCategoryFavourite.getIsUpdated());

            // Inserting Row
            db.insert("ProjectCategoryFavourites", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                //close database connection
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    //Update the ProjectCategoryFavourite details to ProjectCategoryFavourite Table
    public long updateProjectCategoryFavouriteDetail(String projectCategoryFavouriteId, ProjectCategoryFavourite projectCategoryFavourite) {
        // Matches by the given id but writes all nine columns, FavouriteID included, so a
        // favourite whose own id differs from the argument moves the matched row to that new id.
        TAG = "updateProjectCategoryFavouriteDetail";
        Log.d(MODULE, TAG );
        // Stays -1 only when an exception occurs before update returns, letting callers tell an
        // error apart from 0 rows matched. A null id becomes the text "null" through
        // String.valueOf and so matches no ordinary row.
        long isUpdated = -1;
        try {
            //open connection to write data
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("FavouriteID", projectCategoryFavourite.getFavouriteId());
            values.put("ProjectCategoryID", projectCategoryFavourite.getProjectCategoryId());
            values.put("UserID", projectCategoryFavourite.getUserId());
            values.put("IsDeleted", projectCategoryFavourite.getIsDeleted());
            values.put("CreatedBy", projectCategoryFavourite.getCreatedBy());
            values.put("CreatedDate", projectCategoryFavourite.getCreatedDate());
            values.put("ModifiedBy", projectCategoryFavourite.getModifiedBy());
            values.put("ModifiedDate", projectCategoryFavourite.getModifiedDate());
            values.put("IsUpdated", projectCategoryFavourite.getIsUpdated());

            // updating ProjectCategoryFavourite data to  ProjectCategoryFavourite Table
            isUpdated = db.update("ProjectCategoryFavourites", values, "FavouriteID" + "=?", new String[]{String.valueOf(projectCategoryFavouriteId)});
            try {
                //close database connection
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return isUpdated;
    }

    //Update the ProjectCategoryFavourite details to ProjectCategoryFavourite Table
    public long updateProjectCategoryFavouriteDetail(ProjectCategoryFavourite projectCategoryFavourite) {
        // Matches the active favourite by category and user, where IsDeleted is '0', instead of by
        // FavouriteID. Every active row for that pair is changed, so the result counts them all;
        // -1 means an exception was logged.
        TAG = "updateProjectCategoryFavouriteDetail";
        Log.d(MODULE, TAG );
        long isUpdated = -1;
        try {
            //open connection to write data
            SQLiteDatabase db = this.getWritableDatabase();

            // Only six columns are set, so FavouriteID, CreatedBy and CreatedDate keep their
            // stored values.
            ContentValues values = new ContentValues();
            values.put("ProjectCategoryID", projectCategoryFavourite.getProjectCategoryId());
            values.put("UserID", projectCategoryFavourite.getUserId());
            values.put("IsDeleted", projectCategoryFavourite.getIsDeleted());
            values.put("ModifiedBy", projectCategoryFavourite.getModifiedBy());
            values.put("ModifiedDate", projectCategoryFavourite.getModifiedDate());
            values.put("IsUpdated", projectCategoryFavourite.getIsUpdated());

            // updating the active favourite of this category and user
            isUpdated = db.update("ProjectCategoryFavourites", values, "ProjectCategoryID" + " = ? AND " + "UserID" + " = ? AND " + "IsDeleted" + " = '0'",
                    new String[]{String.valueOf(projectCategoryFavourite.getProjectCategoryId()), String.valueOf(projectCategoryFavourite.getUserId())});
            try {
                //close database connection
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return isUpdated;
    }

    //Get ProjectCategoryFavourite details based on the ProjectCategoryFavourite Id
    public ProjectCategoryFavourite getProjectCategoryFavourite(String projectCategoryFavouriteId) {
        // Returns null when nothing matched or an exception was logged; with duplicate
        // FavouriteIDs the last row the cursor yields wins.
        TAG = "getProjectCategoryFavourite";
        Log.d(MODULE, TAG );
        ProjectCategoryFavourite projectCategoryFavourite = null;
        try {
            //Select all ProjectCategoryFavourite details based on Id from ProjectCategoryFavourite Table
            String selectQuery = "SELECT * FROM " + "ProjectCategoryFavourites" + " WHERE " + "FavouriteID" + " = ?";

            // Logs the SQL with its placeholder, not the bound id.
            Log.v(MODULE, TAG + " selectQuery " +selectQuery);

            //open connection
            SQLiteDatabase db = this.getWritableDatabase();
            // The id is bound as a parameter, not spliced into the SQL text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectCategoryFavouriteId)});

            // looping through all rows, the last one is kept
            if (cursor.getCount() > 0) {
                // moveToFirst already returns false on an empty cursor, so the count check guards
                // the same case twice.
                if (cursor.moveToFirst()) {
                    do {

                        // A fresh object per row replaces the previous one, which is why only the
                        // last row survives the loop.
                        projectCategoryFavourite = new ProjectCategoryFavourite();
                        // getColumnIndex looks columns up by name, so the mapping does not depend
                        // on the column order SELECT * produces.
                        projectCategoryFavourite.setFavouriteId(cursor.getString(cursor.getColumnIndex("FavouriteID")));
                        projectCategoryFavourite.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        projectCategoryFavourite.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        projectCategoryFavourite.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        projectCategoryFavourite.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        projectCategoryFavourite.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        projectCategoryFavourite.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        projectCategoryFavourite.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        projectCategoryFavourite.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));


                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                //close cursor connection
                cursor.close();
            }
            try {
                //close database connection
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return projectCategoryFavourite;
    }

    //Get all ProjectCategoryFavourite List details
    public ArrayList<ProjectCategoryFavourite> getProjectCategoryFavouriteList() {
        // Returns every row, soft-deleted and unsynced ones included; with no ORDER BY the order
        // is up to SQLite. If an exception occurs mid-loop, the list keeps the rows added before
        // it.
        TAG = "getProjectCategoryFavouriteList";
        Log.d(MODULE, TAG );
        ArrayList<ProjectCategoryFavourite> projectCategoryFavouriteList = new ArrayList<ProjectCategoryFavourite>();
        SQLiteDatabase db = null;

        try {
            //Select all ProjectCategoryFavourite details
            String selectQuery = "SELECT  * FROM " + "ProjectCategoryFavourites";

            Log.v(MODULE, TAG + " selectQuery " +selectQuery);

            //open connection
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        ProjectCategoryFavourite projectCategoryFavourite = new ProjectCategoryFavourite();
                        projectCategoryFavourite.setFavouriteId(cursor.getString(cursor.getColumnIndex("FavouriteID")));
                        projectCategoryFavourite.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        projectCategoryFavourite.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        projectCategoryFavourite.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        projectCategoryFavourite.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        projectCategoryFavourite.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        projectCategoryFavourite.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        projectCategoryFavourite.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        projectCategoryFavourite.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

                        projectCategoryFavouriteList.add(projectCategoryFavourite);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                //close cursor connection
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                //close database connection
                db.close();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return projectCategoryFavouriteList;
    }

    //Check the ProjectCategoryFavourite details available or not in ProjectCategoryFavourite Table
    public boolean isProjectCategoryFavouriteAvailable(String projectCategoryFavouriteId) {
        // True when any row has this FavouriteID, whatever its IsDeleted value; false when none
        // does or the query failed.
        TAG = "isProjectCategoryFavouriteAvailable";
        Log.d(MODULE, TAG );
        boolean isProjectCategoryFavouriteExists = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // select query
            String selectQuery = "SELECT  * FROM " + "ProjectCategoryFavourites" + " where " + "FavouriteID" + " = ?";

            Log.v(MODULE, TAG + " selectQuery " +selectQuery);

            //open connection
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectCategoryFavouriteId)});

            // Only the row count is used, though SELECT * fetches whole rows.
            int count = cursor.getCount();
            if (count > 0)
                isProjectCategoryFavouriteExists = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing the cursor in finally means it is released even when counting throws.
            if (cursor != null) {
                //close cursor connection
                cursor.close();
            }
            try {
                //close database connection
                db.close();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isProjectCategoryFavouriteExists;
    }

    /**
     * Unlike the id-based overload, counts only rows for this category and user whose IsDeleted is
     * '0', so a soft-deleted favourite reports false. This is the same filter the
     * category-and-user update uses, so true means that update would match at least one row.
     */
    public boolean isProjectCategoryFavouriteAvailable(String categoryId, String userId) {
        TAG = "isProjectCategoryFavouriteAvailable";
        Log.d(MODULE, TAG );
        boolean isProjectCategoryFavouriteExists = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // select query
            String selectQuery = "SELECT * FROM " + "ProjectCategoryFavourites" + " WHERE " + "ProjectCategoryID" + " = ? AND " + "UserID" + " = ? AND " + "IsDeleted" + " = '0'";

            Log.v(MODULE, TAG + " selectQuery " +selectQuery);

            //open connection
            db = this.getWritableDatabase();
            // Bound in order: category first, then user.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId), String.valueOf(userId)});

            int count = cursor.getCount();
            if (count > 0)
                isProjectCategoryFavouriteExists = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                //close cursor connection
                cursor.close();
            }
            try {
                //close database connection
                db.close();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isProjectCategoryFavouriteExists;
    }

    /**
     * Collects rows waiting for sync, those whose IsUpdated is '1', and returns their dates in
     * readable form rather than as stored; the list is empty when none match or on error.
     */
    public ArrayList<ProjectCategoryFavourite> getUpdatedProjectCategoryFavorites(){
        TAG = "getUpdatedProjectCategoryFavorites";
        Log.d(MODULE, TAG );
        ArrayList<ProjectCategoryFavourite> projectCategoryFavouriteList = new ArrayList<ProjectCategoryFavourite>();
        SQLiteDatabase db = null;

        // The CASE turns a null or empty date into '' and otherwise takes 13 characters starting
        // at position 6 of the stored value, reads them as milliseconds, divides by 1000 into
        // seconds and formats them through datetime with 'unixepoch' as UTC text. If those
        // characters are 1234567890123, about 1234567890 seconds are passed on. The results arrive
        // as extra columns CreatedDate_FineDate and ModifiedDate_FineDate beside the raw ones.
        try {
            //Select all ProjectCategoryFavourite details not yet synced, with dates converted to readable form
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(" + "CreatedDate" + ", '')= '' THEN '' ELSE datetime(substr(" + "CreatedDate" + ",6,13)/1000,'unixepoch') END) AS " + "CreatedDate" + "_FineDate, " +
                    "(CASE WHEN IFNULL(" + "ModifiedDate" + ", '')= '' THEN '' ELSE datetime(substr(" + "ModifiedDate" + ",6,13)/1000,'unixepoch') END) AS " + "ModifiedDate" + "_FineDate " +
                    "FROM " + "ProjectCategoryFavourites" +
                    " WHERE " + "IsUpdated" + " =  '1'";

            Log.v(MODULE, TAG + " selectQuery " +selectQuery);

            //open connection
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        ProjectCategoryFavourite projectCategoryFavourite = new ProjectCategoryFavourite();
                        projectCategoryFavourite.setFavouriteId(cursor.getString(cursor.getColumnIndex("FavouriteID")));
                        projectCategoryFavourite.setProjectCategoryId(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        projectCategoryFavourite.setUserId(cursor.getString(cursor.getColumnIndex("UserID")));
                        projectCategoryFavourite.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        projectCategoryFavourite.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // Reads the formatted alias, not the raw CreatedDate, so objects from this
                        // method carry datetime text and no longer the stored format, unlike those
                        // from the other getters.
                        projectCategoryFavourite.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate"+"_FineDate")));
                        projectCategoryFavourite.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        // Same swap for ModifiedDate; an empty stored date comes back as ''.
                        projectCategoryFavourite.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate"+"_FineDate")));
                        projectCategoryFavourite.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));

                        projectCategoryFavouriteList.add(projectCategoryFavourite);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                //close cursor connection
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                //close database connection
                db.close();

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return projectCategoryFavouriteList;
    }

    /**
     * Clears the sync flag by setting IsUpdated to "0" on each listed favourite's FavouriteID, the
     * reverse of the filter getUpdatedProjectCategoryFavorites reads, so those rows drop out of
     * its next result. Other columns are left alone, and an id with no row changes nothing.
     */
    public void updateSynchedFavorites(ArrayList<ProjectCategoryFavourite> syncedFavoriteList) {
        for(ProjectCategoryFavourite favorite : syncedFavoriteList) {
            // Each favourite gets its own open, update and close, and a failure is logged before
            // moving on, so one bad entry does not stop the rest; with no shared transaction,
            // earlier updates stand if a later one fails. TAG is not reassigned here, so these
            // logs carry the name set by the last method.
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");

                db.update("ProjectCategoryFavourites", values, "FavouriteID" + " = ?", new String[]{String.valueOf(favorite.getFavouriteId())});
                try {
                    //close database connection
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }
}

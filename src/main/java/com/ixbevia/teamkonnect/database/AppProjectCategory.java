/*
 * Stores and reads project categories in the local SQLite table ProjectCategory. Server lists are
 * turned into ContentValues and upserted in one transaction, and single rows can be inserted or
 * updated. Reads serve three uses: a spinner list with a leading "Select" entry, a list with the
 * current user's favourites first, and the rows flagged IsUpdated='1' that are waiting for sync.
 * After a sync, updateSynchedCategory sets those flags back to '0'. TAG is static and is shared by
 * every instance and call.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;

import java.util.ArrayList;

public class AppProjectCategory extends DatabaseHelper {
    public static final String MODULE = "AppProjectCategory";
    /**
     * Several methods overwrite this with their own label before logging; bulkInsert and
     * updateSynchedCategory log whatever label was set last.
     */
    public static String TAG = "";

    public AppProjectCategory(Context context) {
        super(context);
    }

    /**
     * Upserts each row by ProjectCategoryID inside one transaction and counts only new inserts,
     * not rows that were updated; for 3 values where 1 id already exists it returns 2. The
     * database is left open for the caller to close.
     */
    public int bulkInsert(ContentValues[] values) {
        int numInserted = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                long newID;

                String s_id = cv.getAsString("ProjectCategoryID");

                // Update the existing row; insert only when no row matched
                if (db.update("ProjectCategory", cv, "ProjectCategoryID=?", new String[]{s_id}) == 0) {
                    // insert returns -1 on failure, so the check below leaves failed rows out of
                    // the count.
                    newID = db.insert("ProjectCategory", null, cv);
                    if (newID > 0) {
                        ++numInserted;
                    }
                }
            }
            // This is reached only if every row went through; on a SQLException it is skipped, so
            // endTransaction rolls back the whole batch even though numInserted may already be
            // above zero.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only SQLException is caught here; any other exception passes to the caller after the
            // finally block ends the transaction.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return numInserted;
    }

    /**
     * Maps each category to a ContentValues in list order and hands the array to bulkInsert, whose
     * count is discarded. An empty list gives an empty array and a transaction with no rows.
     */
    public void addProjectCategory_bulk(ArrayList<ProjectCategory> projectCategory_List) {
        TAG = "addProjectCategory_bulk:";
        Log.d(MODULE, TAG);

        // Start time, used to log the elapsed milliseconds once the batch is written.
        long timestamp = System.currentTimeMillis();
        SQLiteDatabase db = null;
        ContentValues[] values = new ContentValues[projectCategory_List.size()];
        try {
            // The handle is fetched here so the finally block can close the database after
            // bulkInsert has used it.
            db = this.getWritableDatabase();
            for (int index = 0; index < projectCategory_List.size(); index++) {
                ContentValues cv = new ContentValues();

                cv.put("ProjectCategoryID", projectCategory_List.get(index).getProjectCategoryId());
                cv.put("ProjectCategoryName", projectCategory_List.get(index).getProjectCategoryName());
                cv.put("IsDeleted", projectCategory_List.get(index).getIsDeleted());
                cv.put("CreatedBy", projectCategory_List.get(index).getCreatedBy());
                cv.put("CreatedDate", projectCategory_List.get(index).getCreatedDate());
                cv.put("ModifiedBy", projectCategory_List.get(index).getModifiedBy());
                cv.put("ModifiedDate", projectCategory_List.get(index).getModifiedDate());
                cv.put("IsUpdated", projectCategory_List.get(index).getIsUpdated());
                values[index] = cv;
            }
            bulkInsert(values);
            long totalTime = System.currentTimeMillis() - timestamp;
            Log.d(MODULE, TAG + totalTime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null; the inner catch logs the
                // resulting exception instead of letting it escape.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    /**
     * Returns non-deleted categories sorted by name, with a placeholder entry added first. The
     * query excludes the id the placeholder uses, so it never appears twice.
     */
    public ArrayList<CommonClass> getCategoriesForSpinner() {
        TAG = "getCategoriesForSpinner";
        Log.d(MODULE, TAG);

        ArrayList<CommonClass> categoryList = new ArrayList<>();
        SQLiteDatabase db = null;
        String selectQuery = "SELECT * FROM " + "ProjectCategory" + " WHERE IsDeleted='0' AND ProjectCategoryID <> '00000000-0000-0000-0000-000000000000' ORDER BY ProjectCategoryName ASC";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            // With no matching rows the list stays empty and the "Select" placeholder is not added
            // either.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    CommonClass category = new CommonClass("00000000-0000-0000-0000-000000000000", "Select");
                    categoryList.add(category);

                    do {
                        String s_id = c.getString(c.getColumnIndex("ProjectCategoryID"));
                        String s_category_name = c.getString(c.getColumnIndex("ProjectCategoryName"));

                        category = new CommonClass(s_id, s_category_name);
                        categoryList.add(category);

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return categoryList;
    }

    /**
     * The inner query left-joins the current user's non-deleted favourites, so IsFavorite is 1
     * when such a row exists and 0 otherwise. DISTINCT collapses repeated favourite rows for one
     * category. The outer ORDER BY puts favourites first, then sorts by name.
     */
    public ArrayList<ProjectCategory> getAllCategory() {
        TAG = "getAllCategory";
        Log.d(MODULE, TAG);

        ArrayList<ProjectCategory> categoryList = new ArrayList<>();
        SQLiteDatabase db = null;
        String selectQuery = "SELECT AA.*, (SELECT datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') FROM ProjectCategoryFavourites WHERE IsDeleted = 0 AND Userid = AA.UserID AND ProjectCategoryID=AA.ProjectCategoryID ORDER BY datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') DESC LIMIT 1) AS FavModifiedDate FROM ( SELECT DISTINCT t1.ProjectCategoryID, t1.ProjectCategoryName, t2.UserID, (CASE WHEN t2.UserID IS NULL THEN 0 ELSE 1 END) AS IsFavorite FROM ProjectCategory t1 LEFT JOIN ProjectCategoryFavourites t2 ON t1.ProjectCategoryID = t2.ProjectCategoryID and t2.UserID = ? AND t2.IsDeleted = 0 WHERE t1.IsDeleted=0 AND t1.ProjectCategoryID <> '00000000-0000-0000-0000-000000000000' ) AS AA ORDER BY AA.IsFavorite DESC,AA.ProjectCategoryName";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            db = this.getWritableDatabase();
            // The user id is bound to the join condition rather than the WHERE clause. Categories
            // favourited only by other users still appear, with IsFavorite 0.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(AppUtils.G_USERID)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        ProjectCategory category = new ProjectCategory();
                        String s_id = c.getString(c.getColumnIndex("ProjectCategoryID"));
                        String s_category_name = c.getString(c.getColumnIndex("ProjectCategoryName"));
                        // The CASE expression yields only 0 or 1, so parsing the text and testing
                        // > 0 gives the flag.
                        boolean isFavorite = Integer.parseInt(c.getString(c.getColumnIndex("IsFavorite"))) > 0;

                        category.setProjectCategoryId(s_id);
                        category.setProjectCategoryName(s_category_name);
                        category.setFavorite(isFavorite);

                        categoryList.add(category);

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return categoryList;
    }

    /**
     * Plain insert with no update fallback, unlike bulkInsert. The insert result is not returned,
     * so the caller cannot tell whether the row was written.
     */
    public void addProjectCategory(ProjectCategory category) {
        TAG = "appProjectCategory";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("ProjectCategoryID",category.getProjectCategoryId());
            values.put("ProjectCategoryName",category.getProjectCategoryName());
            values.put("IsDeleted",category.getIsDeleted());
            values.put("CreatedBy",category.getCreatedBy());
            values.put("CreatedDate",category.getCreatedDate());
            values.put("ModifiedBy",category.getModifiedBy());
            values.put("ModifiedDate",category.getModifiedDate());
            values.put("IsUpdated",category.getIsUpdated());

            db.insert("ProjectCategory", null, values);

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
     * Overwrites every column of the row whose id is s_category_id, ProjectCategoryID included. A
     * category carrying a different id therefore changes the row's key. Returns the affected row
     * count, or -1 if an exception occurs before the update completes.
     */
    public long updateProjectCategory(String s_category_id, ProjectCategory category) {

        TAG = "updateProjectCategoryDetail";
        Log.d(MODULE, TAG);
        long rowsAffected = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("ProjectCategoryID",category.getProjectCategoryId());
            values.put("ProjectCategoryName",category.getProjectCategoryName());
            values.put("IsDeleted",category.getIsDeleted());
            values.put("CreatedBy",category.getCreatedBy());
            values.put("CreatedDate",category.getCreatedDate());
            values.put("ModifiedBy",category.getModifiedBy());
            values.put("ModifiedDate",category.getModifiedDate());
            values.put("IsUpdated",category.getIsUpdated());

            rowsAffected = db.update("ProjectCategory", values, "ProjectCategoryID=?", new String[]{String.valueOf(s_category_id)});
            try {
                // The close happens only on the success path; it sits inside the outer try, so an
                // exception from update skips it.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return rowsAffected;
    }

    /**
     * Returns rows flagged IsUpdated='1' for upload. Their CreatedDate and ModifiedDate come from
     * the computed *_FineDate columns, not the raw text.
     */
    public ArrayList<ProjectCategory> getUpdatedProjectCategory() {
        TAG = "getUpdatedProjectCategory";
        Log.d(MODULE, TAG);

        ArrayList<ProjectCategory> categoryList = new ArrayList<>();
        SQLiteDatabase db = null;
        // Each *_FineDate takes 13 characters from position 6 as milliseconds, divides by 1000 and
        // formats the seconds as a datetime; for example 1500000000000 becomes 1500000000 seconds.
        // A null or empty date becomes '' instead of being passed to datetime.
        String selectQuery = "SELECT  * " +
                ", (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate" +
                ", (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate" +
                " FROM " + "ProjectCategory" + " WHERE IsUpdated" + " =  " + "'1'";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        try {
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        ProjectCategory category = new ProjectCategory();
                        String sProjectCategoryID = c.getString(c.getColumnIndex("ProjectCategoryID"));
                        String sProjectCategoryName = c.getString(c.getColumnIndex("ProjectCategoryName"));
                        String sIsDeleted = c.getString(c.getColumnIndex("IsDeleted"));
                        String sCreatedBy = c.getString(c.getColumnIndex("CreatedBy"));
                        // Reads the formatted alias, so the object holds a readable datetime
                        // rather than the stored form.
                        String sCreatedDate = c.getString(c.getColumnIndex("CreatedDate_FineDate"));
                        String sModifiedBy = c.getString(c.getColumnIndex("ModifiedBy"));
                        String sModifiedDate = c.getString(c.getColumnIndex("ModifiedDate_FineDate"));
                        String sIsUpdated = c.getString(c.getColumnIndex("IsUpdated"));

                        category.setProjectCategoryId(sProjectCategoryID);
                        category.setProjectCategoryName(sProjectCategoryName);
                        category.setIsDeleted(sIsDeleted);
                        category.setCreatedBy(sCreatedBy);
                        category.setCreatedDate(sCreatedDate);
                        category.setModifiedBy(sModifiedBy);
                        category.setModifiedDate(sModifiedDate);
                        category.setIsUpdated(sIsUpdated);

                        categoryList.add(category);

                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return categoryList;
    }

    /**
     * Clears IsUpdated to '0' for each synced category, one update at a time with no transaction,
     * opening and closing the database per item. A failure on one item is logged, the loop goes
     * on, and earlier items stay cleared.
     */
    public void updateSynchedCategory(ArrayList<ProjectCategory> listUpdatedCategory) {
        for (ProjectCategory lstSingleSynchedData : listUpdatedCategory) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");

                // Only the flag column is written, so any edits made since the upload list was
                // read are kept, but they are no longer marked for the next sync.
                db.update("ProjectCategory", values, "ProjectCategoryID = ?", new String[]{String.valueOf(lstSingleSynchedData.getProjectCategoryId())});
                try {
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

/*
 * Keeps a local SQLite table named BusinessProject in step with BusinessProject objects and reads
 * it back. For a batch, addBusinessProject_bulk turns each object into an eight-column
 * ContentValues and passes the array to bulkInsert, which updates or inserts each row inside one
 * transaction. addBusinessProject inserts a single row without checking for an existing one, and
 * isBusinessProjectAvailable tests whether an ID is present. The two query methods run a full
 * SELECT supplied by the caller and map each result row to an object. Each public method except
 * bulkInsert logs its errors instead of throwing them and closes the database in its finally
 * block.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.pojo.BusinessProject;

import java.util.ArrayList;

public class AppBusinessProject extends DatabaseHelper {

    public static final String MODULE = "AppBusinessProject";
    /**
     * Static and shared by every instance: each method overwrites it on entry, so log lines carry
     * the label of whichever method set it last.
     */
    public static String TAG = "";

    public AppBusinessProject(Context context) {
        super(context);
    }

    /**
     * Returns nothing and swallows errors, so callers cannot tell how many rows were inserted or
     * whether the batch was rolled back. An empty list yields an empty array, and bulkInsert then
     * commits an empty transaction.
     */
    public void addBusinessProject_bulk(ArrayList<BusinessProject> businessProjects) {
        TAG = "addBusinessProject_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();

        // One slot per project, filled in list order. bulkInsert needs every slot to be non-null.
        ContentValues[] contentValues = new ContentValues[businessProjects.size()];
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < businessProjects.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("BusinessProjectID", businessProjects.get(i).getBusinessProjectID());
                values.put("BusinessProjectName", businessProjects.get(i).getBusinessProjectName());
                values.put("BusinessProjectAddress", businessProjects.get(i).getBusinessProjectAddress());
                values.put("CreatedOn", businessProjects.get(i).getCreatedOn());
                values.put("CreatedBy", businessProjects.get(i).getCreatedBy());
                values.put("ModifiedOn", businessProjects.get(i).getModifiedOn());
                values.put("ModifiedBy", businessProjects.get(i).getModifiedBy());
                values.put("IsDeleted", businessProjects.get(i).getIsDeleted());

                contentValues[i] = values;
            }

            // bulkInsert fetches the writable database itself and does not close it. The finally
            // block below closes it once the batch is done.
            bulkInsert(contentValues);

            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here; the NullPointerException is
                // caught and logged like any other error.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }

    /**
     * Performs an upsert for each row. It first tries an update matching BusinessProjectID
     * case-insensitively, and inserts only if no row matched. Example: given IDs "ab1", "P2", "P3"
     * with "AB1" already stored, the first row is updated and the other two are inserted, so it
     * returns 2.
     */
    public int bulkInsert(ContentValues[] contentvalues) {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        sqldb.beginTransaction();
        int returncount = 0;
        try {
            for (ContentValues cv : contentvalues) {
                // update returns the number of rows changed, not a row ID; zero means the ID is
                // absent.
                long rowID = sqldb.update("BusinessProject", cv, "BusinessProjectID=? COLLATE NOCASE", new String[] {cv.getAsString("BusinessProjectID")});

                // only newly inserted rows are counted
                if(rowID==0 && sqldb.insert("BusinessProject", null, cv) > 0)
                    returncount++;
            }
            // Reached only if no SQLException escaped the loop. Otherwise endTransaction rolls
            // back every update and insert in the batch, yet the count of inserts already made is
            // still returned.
            sqldb.setTransactionSuccessful();
        } catch (SQLException sqle) {
            // Logged under the shared TAG, not MODULE, so the tag is whatever method name was set
            // last.
            Log.w(TAG,sqle);
        } finally {
            sqldb.endTransaction();
        }
        return returncount;
    }

    /**
     * Uses a plain insert, so a project whose ID is already stored is not updated. If the insert
     * fails, for example on a constraint, insert returns -1 and that result is ignored.
     */
    public void addBusinessProject(BusinessProject businessProjects) {
        TAG = "appBusinessProject";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("BusinessProjectID", businessProjects.getBusinessProjectID());
            values.put("BusinessProjectName", businessProjects.getBusinessProjectName());
            values.put("BusinessProjectAddress", businessProjects.getBusinessProjectAddress());
            values.put("CreatedOn", businessProjects.getCreatedOn());
            values.put("CreatedBy", businessProjects.getCreatedBy());
            values.put("ModifiedOn", businessProjects.getModifiedOn());
            values.put("ModifiedBy", businessProjects.getModifiedBy());
            values.put("IsDeleted", businessProjects.getIsDeleted());

            // Inserting Row
            db.insert("BusinessProject", null, values);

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
     * The ID match here is an exact comparison without COLLATE NOCASE, so it can report false for
     * an ID that bulkInsert would treat as present. The cursor is closed before the database is
     * closed.
     */
    public boolean isBusinessProjectAvailable(String businessProjectID) {
        TAG = "isBusinessProjectAvailable";
        Log.d(MODULE, TAG);
        boolean isProjectAvailable = false;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM BusinessProject where BusinessProjectID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{businessProjectID});
            int totalCount = cursor.getCount();
            cursor.close();
            // Any matching row counts, so duplicates also give true. When the query throws, the
            // method returns false.
            if (totalCount > 0)
                isProjectAvailable = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isProjectAvailable;
    }

    /**
     * Takes a complete SELECT statement with no bound arguments. Its result must contain all eight
     * column names read below. A missing column gives index -1, getString then throws, and the
     * method returns only the rows read before the failure.
     */
    public ArrayList<BusinessProject> getBusinessProjectListByQuery(String selectQuery) {
        TAG = "getBusinessProjectListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<BusinessProject> businessProjectsDetailses = new ArrayList<BusinessProject>();
        SQLiteDatabase db = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            int totalCount = cursor.getCount();
            // An empty result skips the loop and returns an empty list, never null.
            if (totalCount > 0 && cursor.moveToFirst()) {
                do {
                    BusinessProject businessProjects = new BusinessProject();
                    businessProjects.setBusinessProjectID(cursor.getString(cursor.getColumnIndex("BusinessProjectID")));
                    businessProjects.setBusinessProjectName(cursor.getString(cursor.getColumnIndex("BusinessProjectName")));
                    businessProjects.setBusinessProjectAddress(cursor.getString(cursor.getColumnIndex("BusinessProjectAddress")));
                    businessProjects.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    businessProjects.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    businessProjects.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    businessProjects.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    // IsDeleted is read back as a string, whatever type was stored.
                    businessProjects.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));

                    businessProjectsDetailses.add(businessProjects);

                } while (cursor.moveToNext());

            }

            if (cursor != null) {
                cursor.close();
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
        return businessProjectsDetailses;
    }

    /**
     * Like the list query, but only BusinessProjectID and BusinessProjectName must be present.
     * Each row becomes a CommonClass built from the ID and the name, in cursor order.
     */
    public ArrayList<CommonClass> getSpinnerListByQuery(String selectQuery) {
        TAG = "getSpinnerListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> projectList = new ArrayList<CommonClass>();
        SQLiteDatabase db = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            int totalCount = cursor.getCount();
            if (totalCount > 0 && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("BusinessProjectID"));
                    String name = cursor.getString(cursor.getColumnIndex("BusinessProjectName"));

                    projectList.add(new CommonClass(id, name));

                } while (cursor.moveToNext());

            }

            if (cursor != null) {
                cursor.close();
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
        return projectList;
    }

}

/*
 * Stores and reads project-to-group link rows in the local ProjectGroups SQLite table, and tracks
 * which rows are pending with an IsUpdated flag. Bulk loads go through addProjectGroups_bulk and
 * bulkInsert, which upsert by ProjectUserGroupID and set IsUpdated to '0'. Local add, update and
 * soft delete set it to '1' instead. getUpdatedProjectGroupsList selects the '1' rows with their
 * dates converted, and updateSynchedProjectGroupDetails resets those ids to '0', which drops them
 * from the next pending list. Each method opens the writable database itself, and most errors are
 * logged and swallowed rather than thrown.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ItemProjectMember;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;

import java.util.ArrayList;

/**
 * Every query names its tables and columns as string literals, so a schema rename has to be copied
 * into each method here.
 */
public class AppProjectGroups extends DatabaseHelper {

    /**
     * Log tag for every method except the SQLException warning in bulkInsert, which logs under TAG
     * instead.
     */
    public static final String MODULE = "AppProjectGroupsHelper";
    /**
     * Static and reassigned at the start of most methods, so all instances and threads share it
     * and it holds the label of whichever method set it last. bulkInsert and
     * updateSynchedProjectGroupDetails never set it, so they log with that leftover label.
     */
    public static String TAG = "";

    public AppProjectGroups(Context context) {
        super(context);
    }

    // BULK INSERT
    public void addProjectGroups_bulk(ArrayList<ProjectGroups> listObj) {
        TAG = "addProjectGroups_bulk:";
        Log.d(MODULE, TAG);

        // measure execution time for logging
        long synchStartTime = System.currentTimeMillis();

        // Get all Values to insert bulk
        ContentValues[] values = new ContentValues[listObj.size()];

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < listObj.size(); i++) {
                ContentValues contentValues = new ContentValues();

                // Each getter maps onto the column of the same name. A new column has to be added
                // here, in addProjectGroups and in updateProjectGroupsDetail alike.
                contentValues.put("ProjectUserGroupID", listObj.get(i).getProjectUserGroupID());
                contentValues.put("ProjectID", listObj.get(i).getProjectID());
                contentValues.put("GroupID", listObj.get(i).getGroupID());
                contentValues.put("IsDeleted", listObj.get(i).getIsDeleted());

                contentValues.put("CreatedBy", listObj.get(i).getCreatedBy());
                contentValues.put("CreatedDate", listObj.get(i).getCreatedDate());
                contentValues.put("ModifiedBy", listObj.get(i).getModifiedBy());
                contentValues.put("ModifiedDate", listObj.get(i).getModifiedDate());
                // Bulk-loaded rows are marked as not pending, so getUpdatedProjectGroupsList does
                // not return them. The local add, update and delete methods set '1' instead.
                contentValues.put("IsUpdated", "0");

                values[i] = contentValues;
            }

            // bulkInsert opens its own handle, and its count of inserted rows is discarded here.
            // The timing logged below covers building the array plus the whole transaction.
            bulkInsert(values);

            long synchEndTime = System.currentTimeMillis();
            long synchExecTime = synchEndTime - synchStartTime;

            Log.d(MODULE, TAG + synchExecTime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null, so this close throws
                // NullPointerException, which the inner catch only logs.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues by its ProjectUserGroupID inside one transaction and counts only
     * the new rows inserted, not the rows updated. For example, three values where one id already
     * exists give one update and two inserts, so it returns 2. Unlike the other methods, it leaves
     * the database open.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Start at 0 objects inserted since we are going to count how many we
        // actually insert
        int rowsInserted = 0;

        // The transaction is always ended in the finally block

        db.beginTransaction();

        try {
            // An update is tried first, and an insert only when the update touched no row. update
            // returns an affected-row count, kept in _id. insert returns the new row id, or -1
            // when the write fails, which is why only a positive id is counted.
            for (ContentValues value : values) {
                // Update the row if it already exists

                long _id = db.update("ProjectGroups", value, "ProjectUserGroupID=?", new String[] {
                        value.getAsString("ProjectUserGroupID")
                });

                // No existing row was updated, so insert it
                if (_id == 0) {
                    _id = db.insert("ProjectGroups", null, value);

                    // Increment rows inserted if successful
                    if (_id > 0) {
                        ++rowsInserted;
                    }
                }

            }
            // If we got to this point, there were no exceptions,
            // Mark the transaction as successful so it can be committed
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // On SQLException, setTransactionSuccessful is skipped, so endTransaction rolls back
            // every upsert from this call. Other exception types are not caught here and reach the
            // caller after the finally block.
            Log.w(TAG, e);
        } finally {
            // Commit the transaction and free up resources
            db.endTransaction();
        }
        return rowsInserted;
    }

    // addProjectGroups
    public void addProjectGroups(ProjectGroups listObj) {
        // Plain insert with no existence check. insert reports a failed write by returning -1,
        // which is ignored here, so the caller gets no signal either way.
        TAG = "appProjectGroups";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();

            contentValues.put("ProjectUserGroupID", listObj.getProjectUserGroupID());
            contentValues.put("ProjectID", listObj.getProjectID());
            contentValues.put("GroupID", listObj.getGroupID());
            contentValues.put("IsDeleted", listObj.getIsDeleted());

            contentValues.put("CreatedBy", listObj.getCreatedBy());
            contentValues.put("CreatedDate", listObj.getCreatedDate());
            contentValues.put("ModifiedBy", listObj.getModifiedBy());
            contentValues.put("ModifiedDate", listObj.getModifiedDate());
            // '1' marks the row as a local change that getUpdatedProjectGroupsList will return.
            contentValues.put("IsUpdated", "1");

            db.insert("ProjectGroups", null, contentValues);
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

    // updateProjectGroupsDetail
    public long updateProjectGroupsDetail(String projectUserGroupID, ProjectGroups listObj) {
        // Matches the row by the projectUserGroupID argument but writes every column from listObj,
        // ProjectUserGroupID included, so an object carrying a different id changes the row's key.
        // Returns the number of rows changed, 0 when none match, or -1 if an exception occurred.
        TAG = "updateProjectGroupsDetail";
        Log.d(MODULE, TAG);

        long JobId = -1;

        try {

            SQLiteDatabase database = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();

            contentValues.put("ProjectUserGroupID", listObj.getProjectUserGroupID());
            contentValues.put("ProjectID", listObj.getProjectID());
            contentValues.put("GroupID", listObj.getGroupID());
            contentValues.put("IsDeleted", listObj.getIsDeleted());

            contentValues.put("CreatedBy", listObj.getCreatedBy());
            contentValues.put("CreatedDate", listObj.getCreatedDate());
            contentValues.put("ModifiedBy", listObj.getModifiedBy());
            contentValues.put("ModifiedDate", listObj.getModifiedDate());
            contentValues.put("IsUpdated", "1");

            // String.valueOf on a null String gives the text "null", so a null id matches only a
            // row whose id is literally that text.
            JobId =
                    database.update("ProjectGroups", contentValues,
                            "ProjectUserGroupID=?", new String[] { String.valueOf(projectUserGroupID) });

            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return JobId;
    }

    // getProjectGroups by ProjectUserGroupID
    public ProjectGroups getProjectGroups(String projectUserGroupID) {
        // Returns the matching row as a ProjectGroups, or null when no row matches or any step
        // throws. If several rows share the id, the loop rebuilds listValues for each, so the last
        // row read wins. Dates come back as stored, unlike in getUpdatedProjectGroupsList.
        TAG = "getProjectGroups";
        Log.d(MODULE, TAG);

        ProjectGroups listValues = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery =
                    "SELECT * " + "FROM "
                            + "ProjectGroups" + " " + "WHERE "
                            + "ProjectUserGroupID" + " = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            // The writable handle is used for reads too, here and in every other query method.
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(projectUserGroupID) });

            // The do-while reads the current row before testing moveToNext, which is why
            // moveToFirst has to succeed before the loop is entered.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    listValues = new ProjectGroups();

                    listValues.setProjectUserGroupID(cursor.getString(cursor
                            .getColumnIndex("ProjectUserGroupID")));
                    listValues.setProjectID(cursor.getString(cursor
                            .getColumnIndex("ProjectID")));
                    listValues.setGroupID(cursor.getString(cursor
                            .getColumnIndex("GroupID")));
                    listValues.setIsDeleted(cursor.getString(cursor
                            .getColumnIndex("IsDeleted")));
                    listValues.setCreatedBy(cursor.getString(cursor
                            .getColumnIndex("CreatedBy")));
                    listValues.setCreatedDate(cursor.getString(cursor
                            .getColumnIndex("CreatedDate")));
                    listValues.setModifiedBy(cursor.getString(cursor
                            .getColumnIndex("ModifiedBy")));
                    listValues.setModifiedDate(cursor.getString(cursor
                            .getColumnIndex("ModifiedDate")));
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return listValues;
    }

    // getProjectGroupsList
    public ArrayList<ProjectGroups> getProjectGroupsList() {
        // Returns every row, including rows soft-deleted with IsDeleted '1', with raw stored
        // dates. The list is empty when the table is empty or the query fails, and holds the rows
        // read so far if a later row throws.
        TAG = "getProjectGroupsList";
        Log.d(MODULE, TAG);

        ArrayList<ProjectGroups> listValues = new ArrayList<ProjectGroups>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * " + "FROM " + "ProjectGroups";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ProjectGroups values = new ProjectGroups();

                    values.setProjectUserGroupID(cursor.getString(cursor
                            .getColumnIndex("ProjectUserGroupID")));
                    values.setProjectID(cursor.getString(cursor
                            .getColumnIndex("ProjectID")));
                    values.setGroupID(cursor.getString(cursor
                            .getColumnIndex("GroupID")));
                    values.setIsDeleted(cursor.getString(cursor
                            .getColumnIndex("IsDeleted")));
                    values.setCreatedBy(cursor.getString(cursor
                            .getColumnIndex("CreatedBy")));
                    values.setCreatedDate(cursor.getString(cursor
                            .getColumnIndex("CreatedDate")));
                    values.setModifiedBy(cursor.getString(cursor
                            .getColumnIndex("ModifiedBy")));
                    values.setModifiedDate(cursor.getString(cursor
                            .getColumnIndex("ModifiedDate")));

                    listValues.add(values);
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
        return listValues;
    }

    // isProjectGroupsAvailable()
    public boolean isProjectGroupsAvailable(String projectUserGroupID) {
        // True when at least one row carries the id. Any exception also yields false, the same
        // result as a missing row.
        TAG = "isProjectGroupsAvailable";
        Log.d(MODULE, TAG);

        boolean check = false;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            String selectQuery =
                    "SELECT  * " + "FROM "
                            + "ProjectGroups" + " " + "where "
                            + "ProjectUserGroupID" + " = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            database = this.getWritableDatabase();

            cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(projectUserGroupID) });

            if (cursor.getCount() > 0) {
                check = true;
            } else {
                check = false;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (cursor != null) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                try {
                    database.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return check;
    }

    /**
     * getProjectGroupsByProject
     * 
     * @param projectID
     */
    public ArrayList<ItemProjectMember> getProjectGroupsByProject(String projectID) {
        // Lists the groups linked to a project by joining Groups on GroupID. It keeps rows where
        // the link has IsDeleted 0 and the group has DeletedFlag 0, and sorts them by GroupName.
        // Each row becomes an ItemProjectMember: the link id goes into the member-or-group id, the
        // group id and name go into the user fields, and setGroup(true) is set. It logs under the
        // label getProjectMembersList.
        TAG = "getProjectMembersList";
        Log.d(MODULE, TAG);

        ArrayList<ItemProjectMember> listValues = new ArrayList<ItemProjectMember>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery =
                    "SELECT GP.GroupID, GP.GroupName, PGP.ProjectUserGroupID "
                            + " FROM Groups AS GP INNER JOIN ProjectGroups AS PGP ON "
                            + "GP.GroupID = PGP.GroupID "
                            + "WHERE PGP.ProjectID = ? AND "
                            + " PGP.IsDeleted = 0 AND "
                            + "GP.DeletedFlag = 0 ORDER BY GP.GroupName";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // Being an inner join, the query drops links whose GroupID has no row in Groups.
            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(projectID) });

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ItemProjectMember values = new ItemProjectMember();
                    values.setProjectMemberOrGroupID(cursor.getString(cursor
                            .getColumnIndex("ProjectUserGroupID")));
                    values.setUserID(cursor.getString(cursor
                            .getColumnIndex("GroupID")));
                    values.setUserName(cursor.getString(cursor
                            .getColumnIndex("GroupName")));
                    values.setGroup(true);
                    listValues.add(values);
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
        return listValues;
    }

    /**
     * 
     * getProjectGroupsByProjectSearch
     * 
     * @param projectID
     * @param groupName
     */
    public ArrayList<ItemProjectMember> getProjectGroupsByProjectSearch(String projectID, String groupName) {
        // Same as getProjectGroupsByProject, plus a substring filter on GroupName. The name is
        // wrapped in % signs, so "dev" matches "Web Dev Team". SQLite LIKE ignores ASCII case by
        // default, and any % or _ in the input acts as a wildcard. A null groupName becomes the
        // pattern %null% through string concatenation.
        TAG = "getProjectMembersList";
        Log.d(MODULE, TAG);

        ArrayList<ItemProjectMember> listValues = new ArrayList<ItemProjectMember>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery =
                    "SELECT GP.GroupID, GP.GroupName, PGP.ProjectUserGroupID "
                            + " FROM Groups AS GP INNER JOIN ProjectGroups AS PGP ON "
                            + "GP.GroupID = PGP.GroupID "
                            + "WHERE PGP.ProjectID = ? AND "
                            + " PGP.IsDeleted = 0 AND "
                            + "GP.DeletedFlag = 0 AND "
                            + "GP.GroupName like ? ORDER BY GP.GroupName";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[] {
                    String.valueOf(projectID), "%" + groupName + "%"
            });

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ItemProjectMember values = new ItemProjectMember();
                    values.setProjectMemberOrGroupID(cursor.getString(cursor
                            .getColumnIndex("ProjectUserGroupID")));
                    values.setUserID(cursor.getString(cursor
                            .getColumnIndex("GroupID")));
                    values.setUserName(cursor.getString(cursor
                            .getColumnIndex("GroupName")));
                    values.setGroup(true);
                    listValues.add(values);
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
        return listValues;
    }

    //
    // *********** SYNCH Methods ******************
    //

    // getUpdatedProjectGroupsList to Synch
    public ArrayList<ProjectGroups> getUpdatedProjectGroupsList() {
        // Collects rows with IsUpdated '1': rows added, edited or soft-deleted locally that
        // updateSynchedProjectGroupDetails has not yet cleared.
        TAG = "getProjectGroupsList";
        Log.d(MODULE, TAG);

        ArrayList<ProjectGroups> listValues = new ArrayList<ProjectGroups>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            // Each date is converted in SQL. A null or empty value stays ''. Otherwise substr
            // takes 13 characters starting at the sixth (SQLite positions are 1-based), dividing
            // by 1000 turns milliseconds into seconds, and datetime with 'unixepoch' formats them
            // as 'YYYY-MM-DD HH:MM:SS' in UTC. For example, 0000086400000 after five leading
            // characters gives 86400 seconds, one day past the epoch.
            String selectQuery =
                    "SELECT  * , "
                            + "(CASE WHEN IFNULL("
                            + "CreatedDate"
                            + ", '')= '' THEN '' ELSE datetime(substr("
                            + "CreatedDate"
                            + ",6,13)/1000,'unixepoch') END) AS "
                            + "CreatedDate"
                            + "_FineDate, "
                            + "(CASE WHEN IFNULL("
                            + "ModifiedDate"
                            + ", '')= '' THEN '' ELSE datetime(substr("
                            + "ModifiedDate"
                            + ",6,13)/1000,'unixepoch') END) AS "
                            + "ModifiedDate"
                            + "_FineDate FROM "
                            + "ProjectGroups" + " WHERE "
                            + "IsUpdated" + " =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ProjectGroups values = new ProjectGroups();

                    values.setProjectUserGroupID(cursor.getString(cursor
                            .getColumnIndex("ProjectUserGroupID")));
                    values.setProjectID(cursor.getString(cursor
                            .getColumnIndex("ProjectID")));
                    values.setGroupID(cursor.getString(cursor
                            .getColumnIndex("GroupID")));
                    values.setIsDeleted(cursor.getString(cursor
                            .getColumnIndex("IsDeleted")));

                    values.setCreatedBy(cursor.getString(cursor
                            .getColumnIndex("CreatedBy")));
                    // The converted _FineDate column replaces the raw value, so these objects
                    // carry formatted dates while the other readers return the stored text.
                    values.setCreatedDate(cursor.getString(cursor
                            .getColumnIndex("CreatedDate"
                                    + "_FineDate")));
                    values.setModifiedBy(cursor.getString(cursor
                            .getColumnIndex("ModifiedBy")));
                    values.setModifiedDate(cursor.getString(cursor
                            .getColumnIndex("ModifiedDate"
                                    + "_FineDate")));

                    listValues.add(values);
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
        return listValues;
    }

    // updateSynchedProjectGroupDetails
    public void updateSynchedProjectGroupDetails(ArrayList<ProjectGroups> listObj) {
        // Clears the pending flag for each given id, opening and closing the database once per
        // item. A failure on one item is logged and the loop moves on to the next. Only IsUpdated
        // changes, so the flag is cleared whatever the row now holds, including edits made after
        // getUpdatedProjectGroupsList read it. A null list throws before any try.
        SQLiteDatabase database = null;

        for (ProjectGroups listObjDetails : listObj) {
            try {
                database = this.getWritableDatabase();

                ContentValues contentValues = new ContentValues();
                contentValues.put("IsUpdated", "0");

                database.update("ProjectGroups", contentValues,
                        "ProjectUserGroupID = ?",
                        new String[] { String.valueOf(listObjDetails.getProjectUserGroupID()) });

                try {
                    database.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * 
     * deleteProjectGroupsDetail
     * 
     * @param projectUserGroupID
     */
    public long deleteProjectGroupsDetail(String projectUserGroupID) {
        // Soft delete: the row stays in the table with IsDeleted '1', stamped with
        // AppUtils.G_USERID and AppUtils.GetDateTime_Sqlite() as modifier and time. IsUpdated '1'
        // makes it show up in getUpdatedProjectGroupsList. The project queries drop the row, but
        // getProjectGroups and getProjectGroupsList still return it. Returns the number of rows
        // changed, 0 if no id matches, or -1 on an exception. It logs under the label
        // updateProjectGroupsDetail.
        TAG = "updateProjectGroupsDetail";
        Log.d(MODULE, TAG);

        long JobId = -1;

        try {

            SQLiteDatabase database = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();

            contentValues.put("IsDeleted", "1");
            contentValues.put("ModifiedBy", AppUtils.G_USERID);
            contentValues.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            contentValues.put("IsUpdated", "1");

            JobId =
                    database.update("ProjectGroups", contentValues,
                            "ProjectUserGroupID=?", new String[] { String.valueOf(projectUserGroupID) });

            try {
                database.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return JobId;
    }

}

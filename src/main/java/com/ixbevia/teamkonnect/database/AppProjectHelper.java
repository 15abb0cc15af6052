/*
 * Stores projects in the local ProjectDetails table and reads them back as Project or ProjectList
 * objects. Writes set an IsUpdated flag: addProject and updateProjectDetail store "1", the bulk
 * path through bulkInsert stores "0", getUpdatedProjectList returns the rows still at "1", and
 * updateSynchedProjectDetails sets them back to "0" once the caller has handled them. The list
 * queries join ProjectMembers, allusers and ChatHistoryProjects and choose their filter from
 * AppUtils.G_USERTYPE and AppUtils.G_USERID, so both must be set before those methods run. Most
 * methods get their own handle from getWritableDatabase, close it before returning, log failures
 * instead of throwing, and write their label into the shared static TAG.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Adds no per-instance state of its own. Every method gets a handle from the inherited
 * getWritableDatabase, so callers can create an instance wherever a Context is available and call
 * methods in any order. The only shared state is the pair of static logging strings below, plus
 * the IsUpdated column, which ties the write methods to the sync methods.
 */
public class AppProjectHelper extends DatabaseHelper
{
    /**
     * Used as the logcat tag by nearly every Log call in this class, so one filter catches all of
     * its output. The warning in bulkInsert is the exception: it logs under TAG instead.
     */
    public static final String MODULE = "AppProjectHelper";
    /**
     * Static and mutable, so one value is shared by every instance and thread. Each public method
     * except updateSynchedProjectDetails overwrites it with its own label on entry and adds it to
     * its log messages. A method that does not set it logs whatever label the previous call left.
     * For example, bulkInsert reached from addProject_bulk logs under "addProject_bulk:".
     */
    public static String TAG = "";

    /**
     * Only forwards the context to DatabaseHelper. This class does no setup of its own, and
     * nothing is read or written until a method asks for a database handle.
     */
    public AppProjectHelper(Context context)
    {
        super(context);
    }

    /**
     * Copies each Project in the list into its own ContentValues and passes the whole array to
     * bulkInsert. bulkInsert updates or inserts each row by ProjectID inside one transaction. Rows
     * written here get IsUpdated "0", so getUpdatedProjectList does not return them. The insert
     * count that bulkInsert returns is discarded; only the elapsed time is logged.
     */
    public void addProject_bulk(ArrayList<Project> Projectlist)
    {
        TAG = "addProject_bulk:";
        Log.d(MODULE, TAG);

        // Start of the timing logged after bulkInsert returns. For example, a start of 1000 ms and
        // an end of 1250 ms logs the label followed by 250.
        long startTime = System.currentTimeMillis();
        // Sized before the try block, so a null list throws NullPointerException out of this
        // method instead of being logged. An empty list gives a zero-length array; bulkInsert then
        // opens and commits a transaction that writes nothing.
        ContentValues[] values = new ContentValues[Projectlist.size()];
        SQLiteDatabase db = null;

        try
        {
            // bulkInsert gets its own handle, and the finally block closes this one after
            // bulkInsert has already ended its transaction. Keep that order if the steps are
            // rearranged.
            db = this.getWritableDatabase();
            for (int i = 0; i < Projectlist.size(); i++)
            {
                // A new ContentValues for each row. Reusing a single object would leave every
                // array slot pointing at the same instance, so only the last project's values
                // would be written, once per slot.
                ContentValues value = new ContentValues();

                // Each key must match a ProjectDetails column name exactly, because insert and
                // update map keys to columns by name. ProjectID is also the value bulkInsert reads
                // back to find an existing row.
                value.put("ProjectID", Projectlist.get(i).getProjectID());
                value.put("ProjectName", Projectlist.get(i).getProjectName());
                value.put("ProjectDescription", Projectlist.get(i).getProjectDescription());
                value.put("ProjectOwnerID", Projectlist.get(i).getProjectOwnerID());
                value.put("StartedDate", Projectlist.get(i).getStartedDate());
                value.put("ScheduledEndDate", Projectlist.get(i).getScheduledEndDate());
                value.put("IsDeleted", Projectlist.get(i).getIsDeleted());
                value.put("CreatedBy", Projectlist.get(i).getCreatedBy());
                value.put("CreatedDate", Projectlist.get(i).getCreatedDate());
                value.put("ModifiedBy", Projectlist.get(i).getModifiedBy());
                value.put("ModifiedDate", Projectlist.get(i).getModifiedDate());
                value.put("IsPrivate", Projectlist.get(i).getIsPrivate());
                value.put("ProjectCategoryID", Projectlist.get(i).getProjectCategoryID());
                // Marks rows from this bulk path as not pending. getUpdatedProjectList selects
                // only rows with "1", so these rows never appear there. addProject and
                // updateProjectDetail write "1" instead.
                value.put("IsUpdated","0");

                values[i] = value;
            }

            // Called only after the loop has filled every slot. bulkInsert reads every element,
            // and a null slot would throw inside its transaction, which endTransaction would then
            // roll back.
            bulkInsert(values);
            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);
        }
        catch (Exception ex)
        {
            // Any failure ends here and is only logged; the caller gets no signal. This includes
            // an exception that is not an SQLException escaping from bulkInsert after its
            // transaction was rolled back.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        finally
        {
            try
            {
                // Has its own try block so that a failure while closing, including a handle that
                // was never assigned, is logged instead of being thrown out of finally.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    // Updates each row by ProjectID, inserting it when no row matched
    public int bulkInsert(ContentValues[] values)
    {
        // Counts only rows that were newly inserted; rows matched by the update are not counted.
        // For example, three values where one ProjectID already exists return 2 if both inserts
        // succeed.
        int returnCount = 0;
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        // All updates and inserts share this one transaction. Either the whole batch is committed,
        // or an SQLException anywhere skips setTransactionSuccessful and endTransaction discards
        // every row written so far.
        db.beginTransaction();

        try
        {
            for (ContentValues value : values)
            {
                // Tries an update first, binding the row's own ProjectID as the argument. cnt is
                // the number of rows changed. An existing project has every supplied column
                // overwritten, including IsUpdated, which is set to whatever the ContentValues
                // holds.
                int cnt = db.update("ProjectDetails", value,
                        "ProjectID=?",
                        new String[]{value.getAsString("ProjectID")});
                // Zero changed rows means no row has this ProjectID yet, so the same values are
                // inserted as a new row.
                if (cnt == 0)
                {
                    // insert returns the new row id, or -1 when SQLite refuses the row. It reports
                    // a refused row through that value instead of throwing, so the batch
                    // continues. Only a positive id adds to the count.
                    if (db.insert("ProjectDetails", null, value) > 0)
                    {
                        returnCount++;
                    }
                }
            }
            // Reached only when the loop finished without throwing. It marks the batch for commit
            // when endTransaction runs in the finally block.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            // Logs under the shared TAG, meaning the label of whichever method set it last. Only
            // SQLException is caught here. Any other exception still passes through finally and
            // reaches the caller.
            Log.w(TAG, e);
        }
        finally
        {
            // Always runs: it commits if the transaction was marked successful and rolls back
            // otherwise. The handle is not closed here; the caller decides that.
            db.endTransaction();
        }

        // Returned unchanged whether endTransaction committed or rolled back. The value only
        // reflects the inserts reported during the loop.
        return returnCount;
    }

    public void addProject(Project objProject)
    {
        // Inserts one project as a new row with IsUpdated "1", so getUpdatedProjectList will
        // return it until updateSynchedProjectDetails clears the flag. Unlike bulkInsert, it does
        // not fall back to updating an existing ProjectID, and it does not report whether the
        // insert succeeded.
        TAG = "appProject";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try
        {
            db = this.getWritableDatabase();


            ContentValues values = new ContentValues();
            values.put("ProjectID", objProject.getProjectID());
            values.put("ProjectName", objProject.getProjectName());
            values.put("ProjectDescription", objProject.getProjectDescription());
            values.put("ProjectOwnerID", objProject.getProjectOwnerID());
            values.put("StartedDate", objProject.getStartedDate());
            values.put("ScheduledEndDate", objProject.getScheduledEndDate());
            values.put("IsDeleted", objProject.getIsDeleted());
            values.put("CreatedBy", objProject.getCreatedBy());
            values.put("CreatedDate", objProject.getCreatedDate());
            values.put("ModifiedBy", objProject.getModifiedBy());
            values.put("ModifiedDate", objProject.getModifiedDate());
            values.put("IsPrivate", objProject.getIsPrivate());
            values.put("ProjectCategoryID", objProject.getProjectCategoryID());
            // Flags the row as pending. The bulk path writes "0" for the same column.
            values.put("IsUpdated","1");
            // The values always hold fourteen keys, so the null second argument never comes into
            // play. If SQLite refuses the row, insert returns -1 instead of throwing.
            db.insert("ProjectDetails", null, values);
        }
        catch (Exception ex)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        finally
        {
            try
            {
                // Runs on every path out of the try, so the handle is closed even after a failed
                // insert. A close error is logged, not thrown.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    // Updating single Project details
    public long updateProjectDetail(String pProjectID, Project objProject)
    {
        // Rewrites every column of the row whose ProjectID equals pProjectID and flags it pending
        // with IsUpdated "1". ProjectID is one of the written values. If objProject holds a
        // different ID, the row is stored under that new ID afterwards.
        TAG = "updateProjectDetail";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        // Stays -1 when anything fails before or during the update. This lets a caller tell an
        // error apart from a valid 0, which means no row had that ID.
        long rowsAffected = -1;
        try
        {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("ProjectID", objProject.getProjectID());
            values.put("ProjectName", objProject.getProjectName());
            values.put("ProjectDescription", objProject.getProjectDescription());
            values.put("ProjectOwnerID", objProject.getProjectOwnerID());
            values.put("StartedDate", objProject.getStartedDate());
            values.put("ScheduledEndDate", objProject.getScheduledEndDate());
            values.put("IsDeleted", objProject.getIsDeleted());
            values.put("CreatedBy", objProject.getCreatedBy());
            values.put("CreatedDate", objProject.getCreatedDate());
            values.put("ModifiedBy", objProject.getModifiedBy());
            values.put("ModifiedDate", objProject.getModifiedDate());
            values.put("IsPrivate", objProject.getIsPrivate());
            values.put("ProjectCategoryID", objProject.getProjectCategoryID());
            values.put("IsUpdated","1");

            // update returns how many rows changed. For a ProjectID held by one row, that is 1 on
            // success and 0 when nothing matched. No insert is attempted when it is 0.
            rowsAffected = db.update("ProjectDetails", values, "ProjectID=?", new String[]{pProjectID});
            try
            {
                // Closed inside the main try, after the update has produced rowsAffected. A
                // failure while closing is logged without replacing the count already obtained.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception ex)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return rowsAffected;
    }

    // Getting single project
    public Project getProject(String pProjectID)
    {
        // Looks up one project by ID, bound as a query parameter. Returns null when no row matches
        // or any step throws. If several rows share the ID, each pass of the loop replaces the
        // object, so the row the cursor returns last wins.
        TAG = "getProject";
        Log.d(MODULE, TAG);
        Project Project = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery = "SELECT * FROM ProjectDetails WHERE ProjectID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pProjectID});
            // getCount runs the query. With zero rows the method skips the loop and returns the
            // null it started with.
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        // A fresh object for each row; with duplicate IDs only the one built from
                        // the final row is returned.
                        Project = new Project();
                        // Columns are found by name because SELECT * returns them in table order.
                        // Every value is read as text, so flags such as IsDeleted come back as
                        // strings like "0".
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                // The cursor is closed before the database handle, so the query's resources are
                // released first.
                cursor.close();
            }
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception ex)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return Project;
    }

    public String getProjectName(String pProjectID)
    {
        // Same lookup as getProject but selects only ProjectName. Returns the name from the last
        // matching row, or null when the ID is absent, the stored name is null, or the query
        // throws.
        TAG = "getProjectName";
        Log.d(MODULE, TAG);
        String Project = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery = "SELECT ProjectName FROM ProjectDetails WHERE ProjectID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pProjectID});
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        // Overwritten on each pass; with one matching row it is simply that row's
                        // name.
                        Project = cursor.getString(cursor.getColumnIndex("ProjectName"));
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        catch (Exception ex)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return Project;
    }

    // Getting all ProjectDetails
    public ArrayList<Project> getProjectList()
    {
        // Returns every row in ProjectDetails, including rows with IsDeleted other than "0", since
        // the query has no WHERE clause. The list is never null. After an exception it holds only
        // the projects built before the failing row, or none at all.
        TAG = "getProjectList";
        Log.d(MODULE, TAG);
        ArrayList<Project> ProjectList = new ArrayList<Project>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            // Select All Query
            String selectQuery = "SELECT  * FROM ProjectDetails";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        // Each Project copies all thirteen stored columns unchanged. Dates keep
                        // their raw stored form, unlike the list methods below, which decode them.
                        Project Project = new Project();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));

                        // Appended in cursor order. With no ORDER BY, that is whatever order
                        // SQLite scans the table in.
                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception ex)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        finally
        {
            try
            {
                // Runs after both success and failure, so the handle is released on every path
                // through this method.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        return ProjectList;
    }

    public ArrayList<Project> getProjectListByQuery(String pQuery)
    {
        // Runs the SQL text the caller passes and maps each result row to a Project. The result
        // must include all thirteen columns read below by name. If one is missing, getColumnIndex
        // returns -1, the read fails, and the method returns only the rows built before that
        // point.
        TAG = "getProjectListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<Project> ProjectList = new ArrayList<Project>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            // No bind arguments are passed, so any values the query needs must already be written
            // into the text by the caller.
            String selectQuery = pQuery;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        // Reads the same thirteen columns as getProjectList. Columns the query
                        // selects beyond these are ignored.
                        Project Project = new Project();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));

                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }

    public ArrayList<ProjectList> getProjectListInvited()
    {
        // Lists the projects the current user has a pending invitation to: not deleted, owned by
        // someone other than AppUtils.G_USERID, and with a ProjectMembers row for that user where
        // IsInvited is 1, IsAccepted 0, IsDeclined 0 and IsDeleted 0. Each row also carries the
        // owner's name, the member count and the user's own invitation flags.
        TAG = "getProjectListInvited";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> ProjectList = new ArrayList<ProjectList>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            // CreatedDate_FineDate takes the 13 characters that start at position 6 of CreatedDate
            // and divides them by 1000 to get whole seconds. It formats the result as 'YYYY-MM-DD
            // HH:MM:SS' in UTC; a null or empty CreatedDate gives ''. Username is FirstName, a
            // space and Surname from allusers. ProjectMemberCount counts invited, undeclined,
            // undeleted members. Each flag subquery takes the user's newest undeleted membership
            // row, ordered by its decoded date. The user ID is spliced into the text as a quoted
            // literal, so it must contain no single quote. The final ORDER BY sorts the raw
            // ModifiedDate text.
            String selectQuery = "select P.*, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate," +
                    "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username," +
                    "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0') AS ProjectMemberCount," +
                    "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0' ORDER BY " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') DESC) AS IsInvited," +
                    "(select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0' ORDER BY " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') DESC) AS IsAccepted," +
                    "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0' ORDER BY " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') DESC) AS IsDeclined," +
                    "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                    "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0') AS ProjectMemberID " +
                    "from ProjectDetails P " +
                    "WHERE P.IsDeleted = '0' AND P.ProjectOwnerID <> '" + AppUtils.G_USERID + "' " +
                    "AND P.ProjectID IN (select ProjectID from ProjectMembers " +
                    "where IsDeleted = 0 AND IsInvited = 1 " +
                    "AND IsAccepted = 0 AND IsDeclined =0 AND UserID = '" + AppUtils.G_USERID + "') ORDER BY P.ModifiedDate DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // Nothing is bound; every value the query needs is already inside its text.
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {

                if (cursor.moveToFirst())
                {
                    do
                    {

                        // ProjectList holds the Project columns plus membership and owner fields.
                        // IsPrivate is not copied here, and CreatedDate is set only from the
                        // converted value further down.
                        ProjectList Project = new ProjectList();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));

                        // These come from the per-user subqueries. IsInvited, IsAccepted,
                        // IsDeclined and ProjectMemberID are null when the user has no matching
                        // membership row.
                        Project.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
                        Project.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
                        Project.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
                        Project.setProjectMemberId(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
                        Project.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        // count(*) always produces a number, so this is "0" or higher, never null.
                        Project.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        // Either '' for a missing CreatedDate, or UTC text in 'YYYY-MM-DD
                        // HH:MM:SS' form built by the query.
                        String datevalue = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));

                        // convert the GMT creation date to local time
                        try
                        {
                            // The pattern stops at minutes. parse(String) finishes once the
                            // pattern is satisfied and ignores the trailing ':SS', so seconds are
                            // dropped.
                            SimpleDateFormat inputFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            // The query's datetime output is UTC, so the parser must read it as
                            // GMT. Without this, the device zone would be assumed and the
                            // displayed time would shift by the zone offset.
                            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date parsed = inputFormat.parse(datevalue);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm");
                            // Formats in the device's zone, in day/month/year order. For example,
                            // a decoded 10:30 UTC is shown as 16:00 on a device at UTC+5:30.
                            outputFormat.setTimeZone(TimeZone.getDefault());
                            datevalue = outputFormat.format(parsed);

                            Project.setCreatedDate(datevalue);

                        }
                        catch (ParseException pe)
                        {
                            // An empty CreatedDate_FineDate makes parse throw ParseException. The
                            // stack trace is printed, setCreatedDate is skipped, and the project
                            // is still added with no created date.
                            pe.printStackTrace();
                        }

                        // Added after the date step, so a project still appears in the list when
                        // its date could not be parsed.
                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }

    public ArrayList<ProjectList> getProjectListInvitedLast7Days()
    {
        // The same pending-invitation list as getProjectListInvited, limited to projects whose
        // decoded CreatedDate is later than seven days before now. It is ordered by decoded
        // ModifiedDate instead of the raw text.
        TAG = "getProjectListInvitedLast7Days";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> ProjectList = new ArrayList<ProjectList>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            // DATETIME('now', '-7 day') is the current UTC time minus 168 hours, in the same
            // 'YYYY-MM-DD HH:MM:SS' form as the decoded CreatedDate. Comparing the two as text
            // therefore orders them by time. A project created exactly seven days ago, to the
            // second, fails the strict > and is left out. A null CreatedDate decodes to NULL and
            // never passes.
            String selectQuery = "select P.*, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate," +
                    "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username," +
                    "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0') AS ProjectMemberCount," +
                    "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0' ORDER BY " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') DESC) AS IsInvited," +
                    "(select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0' ORDER BY " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') DESC) AS IsAccepted," +
                    "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0' ORDER BY " +
                    "datetime(substr(CreatedDate,6,13)/1000,'unixepoch') DESC) AS IsDeclined," +
                    "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                    "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0') AS ProjectMemberID " +
                    "from ProjectDetails P " +
                    "WHERE P.IsDeleted = '0' AND " +
                    "P.ProjectOwnerID <> '" + AppUtils.G_USERID + "' " +
                    "AND P.ProjectID IN (select ProjectID from ProjectMembers " +
                    "where IsDeleted = 0 AND IsInvited = 1 " +
                    "AND IsAccepted = 0 AND IsDeclined =0 AND UserID = '" + AppUtils.G_USERID + "') " +
                    "AND DATETIME(substr(P.CreatedDate,6,13)/1000,'unixepoch') > DATETIME('now', '-7 day') " +
                    "ORDER BY DATETIME(substr(P.ModifiedDate,6,13)/1000,'unixepoch') DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // The result has the same extra columns as in getProjectListInvited, so the mapping
            // below is identical.
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {

                if (cursor.moveToFirst())
                {
                    do
                    {

                        // Unread-message state is not computed here; only the OtherInvite and
                        // search queries select UnreadCount.
                        ProjectList Project = new ProjectList();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));

                        Project.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
                        Project.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
                        Project.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
                        Project.setProjectMemberId(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
                        Project.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        Project.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        // Holds '' when CreatedDate was missing, which makes the parse below fail.
                        String datevalue = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));

                        try {
                            SimpleDateFormat inputFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            // GMT matches the UTC text the query produced; using the device zone
                            // here would shift every shown time.
                            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date parsed = inputFormat.parse(datevalue);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm");
                            // Converts to the device's local time, e.g. 23:00 UTC on a device at
                            // UTC+2 becomes 01:00 on the following day.
                            outputFormat.setTimeZone(TimeZone.getDefault());
                            datevalue = outputFormat.format(parsed);

                            // Only reached when parsing succeeded. Otherwise the created date
                            // stays unset, while the other fields are already filled.
                            Project.setCreatedDate(datevalue);

                        } catch (ParseException pe) {
                            // A failed parse only prints a trace; the loop continues and the
                            // project is still added below.
                            pe.printStackTrace();
                        }

                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }


    public ArrayList<ProjectList> getProjectListOtherInvite()
    {
        // Builds the user's main project list and leaves out any project the user has only a
        // pending invitation to. Which other projects appear depends on AppUtils.G_USERTYPE. Every
        // row also reports whether the project has unread chat entries.
        TAG = "getProjectListOtherInvite";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> ProjectList = new ArrayList<ProjectList>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery;
            // If G_USERTYPE is null, equals throws; the outer catch logs it and an empty list is
            // returned. Type "1" sees every undeleted project except pending invitations.
            if(AppUtils.G_USERTYPE.equals("1"))
            {
                // These flag subqueries have no ORDER BY, so if the user has several undeleted
                // membership rows for one project, SQLite uses the first row it finds. IFNULL
                // makes IsAccepted '0' when the user has no membership row, while IsInvited,
                // IsDeclined and ProjectMemberID stay null. UnreadCount counts ChatHistoryProjects
                // rows for the project whose IsRead is '0'.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                        "AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID " +
                        "AND IsInvited='1' AND IsDeclined = '0' " +
                        " AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS " +
                        "IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                        "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0'" +
                        " AND P.ProjectID NOT IN (select ProjectID from ProjectMembers" +
                        " where IsDeleted = '0' " +
                        "AND IsInvited = 1 AND IsAccepted = 0 " +
                        "AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "')" +
                        " ORDER BY P.ModifiedDate DESC";
            }
            else if(AppUtils.G_USERTYPE.equals("5"))
            {
                // Type "5": a project qualifies if it is public (IsPrivate '0'), or private with
                // an accepted, undeclined, undeleted membership row for the user. Pending
                // invitations are still removed. For example, a private project where the user's
                // row has IsAccepted 0 is hidden.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                        "AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID " +
                        "AND IsInvited='1' AND IsDeclined = '0' " +
                        " AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS " +
                        "IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                        "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0'" +
                        " AND (IsPrivate = '0' OR (IsPrivate = 1 AND " +
                        "ProjectID IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 1 AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "')))" +
                        " AND P.ProjectID NOT IN (select ProjectID from ProjectMembers" +
                        " where IsDeleted = '0' " +
                        "AND IsInvited = 1 AND IsAccepted = 0 " +
                        "AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "')" +
                        " ORDER BY P.ModifiedDate DESC";
            }
            else
            {
                // Any other type sees only projects the user owns, created, or has an accepted
                // membership in. An invitation alone meets none of these three conditions, so this
                // branch needs no separate NOT IN clause.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                        "AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID " +
                        "AND IsInvited='1' AND IsDeclined = '0' " +
                        " AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS " +
                        "IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                        "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0'" +
                        " AND (P.ProjectOwnerID = '" + AppUtils.G_USERID + "' OR " +
                        "P.CreatedBy = '" + AppUtils.G_USERID + "' OR " +
                        "P.ProjectID IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 1 " + " AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "'))" +
                        " ORDER BY P.ModifiedDate DESC";
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // Nothing is bound here. The three branches differ only in their WHERE clauses, so the
            // column mapping below fits all of them.
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {

                if (cursor.moveToFirst())
                {
                    do
                    {

                        // Same mapping as the invited lists, plus the unread flag set below.
                        ProjectList Project = new ProjectList();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));

                        Project.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
                        Project.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
                        Project.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
                        Project.setProjectMemberId(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
                        Project.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        Project.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        // Decoded in SQL to UTC text, or '' when CreatedDate is missing.
                        String datevalue = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));

                        try {
                            SimpleDateFormat inputFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            // The input zone must match the UTC produced by the query's datetime
                            // call.
                            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date parsed = inputFormat.parse(datevalue);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm");
                            // Output is shown in the device's default zone as dd/MM/yyyy HH:mm.
                            outputFormat.setTimeZone(TimeZone.getDefault());
                            datevalue = outputFormat.format(parsed);

                            Project.setCreatedDate(datevalue);

                        } catch (ParseException pe) {
                            // On a ParseException the created date stays unset, but the unread
                            // flag and add below still run.
                            pe.printStackTrace();
                        }

                            // The count comes back as text and is parsed to int. Any value above
                            // zero sets the flag, e.g. "3" gives true and "0" gives false.
                            Project.setHasUnReadMessage(Integer.parseInt(cursor.getString(cursor.getColumnIndex("UnreadCount"))) > 0);

                            ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }

    public ArrayList<ProjectList> getProjectListOtherInviteLast7days()
    {
        // Applies the same three per-type filters as getProjectListOtherInvite, limited to
        // projects whose decoded CreatedDate is in the last seven days. Results are sorted newest
        // first by decoded ModifiedDate. The label set here ends in a colon and a tab, which come
        // before every message logged under it.
        TAG = "getProjectListOtherInviteLast7days:\t";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> ProjectList = new ArrayList<ProjectList>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1"))
            {
                // Type "1": every undeleted project except pending invitations, created later than
                // now minus seven days in UTC.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                        "AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID " +
                        "AND IsInvited='1' AND IsDeclined = '0' " +
                        " AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS " +
                        "IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                        "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0'" +
                        " AND P.ProjectID NOT IN (select ProjectID from ProjectMembers" +
                        " where IsDeleted = '0' " +
                        "AND IsInvited = 1 AND IsAccepted = 0 " +
                        "AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "') " +
                        "AND DATETIME(substr(P.CreatedDate,6,13)/1000,'unixepoch') > DATETIME('now', '-7 day')" +
                        " ORDER BY DATETIME(substr(P.ModifiedDate,6,13)/1000,'unixepoch') DESC";
            }
            else if(AppUtils.G_USERTYPE.equals("5"))
            {
                // Type "5": public projects, or private ones the user accepted, minus pending
                // invitations, all within the seven-day window.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                        "AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID " +
                        "AND IsInvited='1' AND IsDeclined = '0' " +
                        " AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS " +
                        "IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                        "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0'" +
                        " AND (IsPrivate = '0' OR (IsPrivate = 1 AND " +
                        "ProjectID IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 1 AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "'))) AND P.ProjectID NOT IN (select ProjectID from ProjectMembers" +
                        " where IsDeleted = '0' " +
                        "AND IsInvited = 1 AND IsAccepted = 0 " +
                        "AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "') " +
                        "AND DATETIME(substr(P.CreatedDate,6,13)/1000,'unixepoch') > DATETIME('now', '-7 day')" +
                        " ORDER BY DATETIME(substr(P.ModifiedDate,6,13)/1000,'unixepoch') DESC";
            }
            else
            {
                // Unlike getProjectListOtherInvite, CreatedBy counts here only when the user has
                // no pending invitation to that project; ownership and accepted membership still
                // qualify on their own. The seven-day test sits outside the parenthesised OR list,
                // so it applies to all three conditions.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) " +
                        "AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID " +
                        "AND IsInvited='1' AND IsDeclined = '0' " +
                        " AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND " +
                        "UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS " +
                        "IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND " +
                        "PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0' AND (" +
                        "P.ProjectOwnerID = '" + AppUtils.G_USERID + "' OR " +
                        "(P.CreatedBy = '" + AppUtils.G_USERID + "' AND " +
                        "P.ProjectID NOT IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 0 " + " AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "')) OR " +
                        "P.ProjectID IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 1 " + " AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "'))" +
                        " AND DATETIME(substr(P.CreatedDate,6,13)/1000,'unixepoch') > DATETIME('now', '-7 day')" +
                        " ORDER BY DATETIME(substr(P.ModifiedDate,6,13)/1000,'unixepoch') DESC";
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // Nothing is bound; the user ID and the time window are both written into the query
            // text.
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {

                if (cursor.moveToFirst())
                {
                    do
                    {

                        // Rows are mapped exactly as in getProjectListOtherInvite, so fields added
                        // there should be added here too to keep the two lists consistent.
                        ProjectList Project = new ProjectList();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        Project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));

                        Project.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
                        Project.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
                        Project.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
                        Project.setProjectMemberId(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
                        Project.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        Project.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        String datevalue = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));

                        try {
                            SimpleDateFormat inputFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            // The input is the UTC text from the query; parsing stops after the
                            // minutes.
                            Date parsed = inputFormat.parse(datevalue);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm");
                            outputFormat.setTimeZone(TimeZone.getDefault());
                            // Converts to the device's local zone in dd/MM/yyyy HH:mm form.
                            datevalue = outputFormat.format(parsed);

                            Project.setCreatedDate(datevalue);

                        } catch (ParseException pe) {
                            // Only a ParseException is handled here; the project keeps no created
                            // date and is still added.
                            pe.printStackTrace();
                        }

                        // True when at least one unread ChatHistoryProjects row exists for this
                        // project.
                        Project.setHasUnReadMessage(Integer.parseInt(cursor.getString(cursor.getColumnIndex("UnreadCount"))) > 0);

                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }

    public ArrayList<ProjectList> getProjectListInviteSearch(String pSearch)
    {
        // Searches undeleted projects by name and returns them sorted by name, ascending. It uses
        // the per-type visibility rules with two differences: pending invitations are not
        // excluded, and the membership subqueries do not check IsDeleted. pSearch is wrapped in %
        // signs, so "ab" matches any name containing "ab". An empty string matches every non-null
        // name, and a null pSearch becomes the text "null".
        TAG = "getProjectListInviteSearch";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> ProjectList = new ArrayList<ProjectList>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1"))
            {
                // Type "1": every undeleted project whose name matches. SQLite's LIKE ignores case
                // for ASCII letters by default, so "Ab" also finds "ab".
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ) AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ) AS IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND PM.UserID =  '" + AppUtils.G_USERID + "' ) AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0' AND P.ProjectName like ? ORDER BY ProjectName ASC";
            }
            else if(AppUtils.G_USERTYPE.equals("5"))
            {
                // Type "5": the name match is combined with the rule for public projects and
                // accepted private ones.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ) AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ) AS IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND PM.UserID =  '" + AppUtils.G_USERID + "' ) AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0' AND (IsPrivate = '0' OR (IsPrivate = 1 AND " +
                        "ProjectID IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 1 AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "'))) AND P.ProjectName like ? ORDER BY ProjectName ASC";
            }
            else
            {
                // Other types: projects the user owns or created, or has any undeleted, undeclined
                // invitation to. Pending and accepted memberships both match here.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0' AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ) AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' ) AS IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND PM.UserID =  '" + AppUtils.G_USERID + "' ) AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0' AND (P.ProjectOwnerID = '" + AppUtils.G_USERID + "' OR P.CreatedBy = '" + AppUtils.G_USERID + "' OR " +
                        "P.ProjectID IN (select ProjectID from ProjectMembers " +
                        "where IsDeleted = 0 AND IsInvited = 1 AND IsDeclined =0 AND UserID = '" + AppUtils.G_USERID + "')) AND P.ProjectName like ? ORDER BY ProjectName ASC";
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // the search text is bound as an argument instead of being inlined into the SQL
            cursor = db.rawQuery(selectQuery, new String[]{"%" + pSearch + "%"});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {

                if (cursor.moveToFirst())
                {
                    do
                    {

                        // ProjectCategoryID and IsPrivate are not copied in this method.
                        ProjectList Project = new ProjectList();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));

                        Project.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
                        Project.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
                        Project.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
                        Project.setProjectMemberId(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
                        Project.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        Project.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));


                        // Decoded UTC text, or '' when the stored date is missing.
                        String datevalue = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));

                        try
                        {
                            SimpleDateFormat inputFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm");
                            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            // Reads the UTC value; the seconds part is ignored by the minute-level
                            // pattern.
                            Date parsed = inputFormat.parse(datevalue);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm");
                            outputFormat.setTimeZone(TimeZone.getDefault());
                            // Changes the value to local device time for display.
                            datevalue = outputFormat.format(parsed);

                            Project.setCreatedDate(datevalue);

                        }
                        catch (ParseException pe)
                        {
                            // A row with an unparseable date keeps no created date but is still
                            // listed.
                            pe.printStackTrace();
                        }

                        // Same unread rule as the other lists: any count above zero sets the flag.
                        Project.setHasUnReadMessage(Integer.parseInt(cursor.getString(cursor.getColumnIndex("UnreadCount"))) > 0);

                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }


    public boolean isProjectAvailable(String pProjectID)
    {
        // Reports whether any row with this ProjectID exists, soft-deleted or not. false means
        // either that no row matched or that the query threw.
        TAG = "isProjectAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        boolean pFlag = false;
        Cursor cursor = null;
        try
        {
            // Only the row count decides the result; no column values are read.
            String selectQuery = "SELECT  * FROM ProjectDetails where ProjectID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pProjectID});
            if (cursor.getCount() > 0)
            {
                pFlag = true;
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            if (cursor != null && cursor != null)
            {
                // Closed in finally, so the cursor is released even when getCount throws.
                cursor.close();
            }
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return pFlag;
    }

    public boolean isProjectAvailableNotDeleted(String pProjectID)
    {
        // Same check as isProjectAvailable, but a row whose IsDeleted is not '0' does not count.
        // An ID that exists only as deleted gives false.
        TAG = "isProjectAvailableNotDeleted";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        boolean pFlag = false;
        Cursor cursor = null;
        try
        {
            String selectQuery = "SELECT  * FROM ProjectDetails WHERE ProjectID = ? AND IsDeleted = '0'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The ID is bound as a parameter, while the '0' in the query text selects undeleted
            // rows.
            cursor = db.rawQuery(selectQuery, new String[]{pProjectID});
            if (cursor.getCount() > 0)
            {
                pFlag = true;
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            if (cursor != null && cursor != null)
            {
                cursor.close();
            }
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return pFlag;
    }

    public ArrayList<ProjectList> getMyProjectList(String pProjectID)
    {
        // Applies the getProjectListOtherInvite filter for the current user type to one ProjectID.
        // Returns an empty list when that project is hidden from the user, and one element per
        // matching row otherwise. Messages are logged under the label "getProjectListByQuery".
        TAG = "getProjectListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> ProjectList = new ArrayList<ProjectList>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1"))
            {
                // Type "1": any undeleted project with this ID, unless the user has only a pending
                // invitation to it.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0'  AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0' AND P.ProjectID NOT IN (select ProjectID from ProjectMembers " +
                        "where IsDeleted = '0' AND IsInvited = 1 AND IsAccepted = 0 " +
                        "AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "') AND P.ProjectID = ? ORDER BY P.ModifiedDate DESC";
            }
            else if(AppUtils.G_USERTYPE.equals("5"))
            {
                // Type "5": public, or private with the user's accepted membership, and not a
                // pending invitation.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0'  AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0'" +
                        " AND (IsPrivate = '0' OR (IsPrivate = 1 AND " +
                        "ProjectID IN (select ProjectID from ProjectMembers where IsDeleted" +
                        " = 0 AND IsInvited = 1 AND IsAccepted = 1 AND IsDeclined = 0" +
                        " AND UserID = '" + AppUtils.G_USERID + "'))) AND P.ProjectID NOT IN (select ProjectID from ProjectMembers " +
                        "where IsDeleted = '0' AND IsInvited = 1 AND IsAccepted = 0 " +
                        "AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "') AND P.ProjectID = ? ORDER BY P.ModifiedDate DESC";
            }
            else
            {
                // Other types: owned, created, or accepted membership. Unlike the search variant,
                // a pending invitation alone does not qualify.
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                        "(select FirstName ||' '||  Surname from allusers where UserID = P.ProjectOwnerID) AS Username, " +
                        "(select count(*) from ProjectMembers where  ProjectID = P.ProjectID AND IsInvited='1' AND IsDeclined = '0'  AND IsDeleted = '0' ) AS ProjectMemberCount, " +
                        "(select IsInvited from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsInvited, " +
                        "IFNULL((select IsAccepted from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0'),'0') AS IsAccepted, " +
                        "(select IsDeclined from ProjectMembers where  ProjectID = P.ProjectID AND UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS IsDeclined, " +
                        "(select ProjectMemberID  from ProjectMembers PM where  PM.ProjectID = P.ProjectID AND PM.UserID =  '" + AppUtils.G_USERID + "' AND IsDeleted = '0') AS ProjectMemberID, " +
                        "(select count(*) from ChatHistoryProjects where  ProjectID = P.ProjectID AND IsRead='0') AS UnreadCount " +
                        "from ProjectDetails P " +
                        "WHERE P.IsDeleted = '0' AND (P.ProjectOwnerID = '" + AppUtils.G_USERID + "' OR P.CreatedBy = '" + AppUtils.G_USERID + "' OR " +
                        "P.ProjectID IN (select ProjectID from ProjectMembers " +
                        "where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1 " +
                        " AND IsDeclined = 0 AND UserID = '" + AppUtils.G_USERID + "')) AND P.ProjectID = ? ORDER BY P.ModifiedDate DESC";
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();

            // Only the project ID is bound; the user ID is already inside the query text.
            cursor = db.rawQuery(selectQuery, new String[]{pProjectID});
            // looping through all rows and adding to list
            if (cursor.getCount() > 0)
            {

                if (cursor.moveToFirst())
                {
                    do
                    {

                        ProjectList Project = new ProjectList();
                        Project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        Project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        Project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        Project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        Project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate")));
                        Project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate")));
                        Project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        Project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));

                        // Unlike the list methods, the stored CreatedDate is copied as it is,
                        // without conversion to local time. ProjectCategoryID and the unread flag
                        // are not set here.
                        Project.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        Project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        Project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));

                        Project.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
                        Project.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
                        Project.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
                        Project.setProjectMemberId(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
                        Project.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        Project.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        ProjectList.add(Project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return ProjectList;
    }

    public  ArrayList<Project> getUpdatedProjectList()
    {
        // Collects every project whose IsUpdated is '1'; in this class, addProject and
        // updateProjectDetail set that value. The four date fields of each returned Project hold
        // decoded UTC text in 'YYYY-MM-DD HH:MM:SS' form, or '' when the stored value is null or
        // empty, instead of the raw stored values. Messages are logged under the label
        // "getProjectMembersList".
        TAG = "getProjectMembersList";
        Log.d(MODULE, TAG);
        ArrayList<Project> ProjectList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            // Each CASE turns a null or empty date into ''. Otherwise it decodes 13 characters
            // starting at position 6 as milliseconds. For example, the digits 1234567890123 become
            // 1234567890 seconds, and integer division drops the remaining 123 ms.
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(StartedDate, '')= '' THEN '' ELSE datetime(substr(StartedDate,6,13)/1000,'unixepoch') END) AS StartedDate_FineDate, " +
                    "(CASE WHEN IFNULL(ScheduledEndDate, '')= '' THEN '' ELSE datetime(substr(ScheduledEndDate,6,13)/1000,'unixepoch') END) AS ScheduledEndDate_FineDate, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate " +
                    "FROM ProjectDetails " +
                    "WHERE IsUpdated =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Project project = new Project();
                        project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        // The decoded _FineDate columns replace the raw ones, so whatever receives
                        // these objects gets UTC date-time text, not the stored format.
                        project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate_FineDate")));
                        project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate_FineDate")));

                        project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        project.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
                        project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));

                        project.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        // Every column in the table, IsPrivate and ProjectCategoryID included, is
                        // carried over, so each object describes a full row.
                        ProjectList.add(project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return ProjectList;
    }

    public  ArrayList<Project> getUpdatedProjectList(String pProject)
    {
        // Same as the no-argument version, limited to one ProjectID. The list is empty when that
        // project does not exist or its flag is not '1'.
        TAG = "getProjectMembersList";
        Log.d(MODULE, TAG);
        ArrayList<Project> ProjectList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL(StartedDate, '')= '' THEN '' ELSE datetime(substr(StartedDate,6,13)/1000,'unixepoch') END) AS StartedDate_FineDate, " +
                    "(CASE WHEN IFNULL(ScheduledEndDate, '')= '' THEN '' ELSE datetime(substr(ScheduledEndDate,6,13)/1000,'unixepoch') END) AS ScheduledEndDate_FineDate, " +
                    "(CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                    "(CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate " +
                    "FROM ProjectDetails " +
                    "WHERE IsUpdated =  '1'" +
                    " AND ProjectID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // Only the project ID is bound; the flag is compared with the text '1' written into
            // the query.
            cursor = db.rawQuery(selectQuery, new String[]{pProject});
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Project project = new Project();
                        project.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        project.setProjectName(cursor.getString(cursor.getColumnIndex("ProjectName")));
                        project.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        project.setProjectOwnerID(cursor.getString(cursor.getColumnIndex("ProjectOwnerID")));
                        // The same decoded UTC text replaces the stored dates, as in the version
                        // without arguments.
                        project.setStartedDate(cursor.getString(cursor.getColumnIndex("StartedDate_FineDate")));
                        project.setScheduledEndDate(cursor.getString(cursor.getColumnIndex("ScheduledEndDate_FineDate")));

                        project.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        project.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        project.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
                        project.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        project.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));

                        project.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        project.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        ProjectList.add(project);
                    }
                    while (cursor.moveToNext());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {
            try
            {
                db.close();
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return ProjectList;
    }

    /**
     * Clears the pending flag of each given project by setting IsUpdated to '0'; it is the
     * counterpart of getUpdatedProjectList. Each project gets its own handle and its own update,
     * with no shared transaction. A failure on one project is logged, the loop moves on, and
     * projects already handled stay cleared. TAG is not set here, so log lines carry the label of
     * the previous call.
     */
    public void updateSynchedProjectDetails(ArrayList<Project> projects)
    {
        // The loop starts outside any try block, so a null list throws out of this method.
        for(Project obj:projects)
        {
            SQLiteDatabase db = null;
            try
            {
                db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                // Only IsUpdated is written; every other column of the row keeps its value.
                values.put("IsUpdated", "0");

                // Matches on ProjectID alone, so the flag is cleared whatever the row now holds.
                // An ID with no row changes nothing and raises no error.
                db.update("ProjectDetails", values, "ProjectID = ?", new String[]{obj.getProjectID()});
                try
                {
                    // Closed on each pass, so every project opens and closes its own handle.
                    db.close();
                }
                catch (Exception e)
                {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}

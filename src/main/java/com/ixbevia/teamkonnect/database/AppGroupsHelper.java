/*
 * Stores and reads group records in the local SQLite table Groups through the database connection
 * inherited from DatabaseHelper. Writes come in three forms: a single insert, an update keyed by
 * GroupID, and a bulk path where addGroups_bulk builds one ContentValues per group and hands the
 * array to bulkInsert, which upserts them inside one transaction. Reads map every column of Groups
 * back onto Groups objects, or map only ID and name onto ItemInviteMember entries for picking
 * groups that can still join a project. Every method catches its own exceptions and logs them
 * under the shared TAG, so callers see only default results such as null, -1, false or an empty
 * list.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.Groups;
import com.ixbevia.teamkonnect.pojo.ItemInviteMember;

import java.util.ArrayList;

/**
 * Database Helper Class for Manipulate the Data
 *
 */
public class AppGroupsHelper extends DatabaseHelper {
	public static final String MODULE = "AppGroupsHelper";// Module
															// Name
	public static String TAG = "";// Tag
									// Name

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context
	 */
	public AppGroupsHelper(Context context) {
		super(context);
	}

	/**
	 * to add or insert data to a particular table in DB.
	 * 
	 * @param sr_List
	 *            to insert data in a table of DB.
	 */
	public void addGroups_bulk(ArrayList<Groups> sr_List) {
		// Exceptions inside the try are logged and swallowed, so the caller cannot tell whether
		// any row was written.
		TAG = "addGroups_bulk:";
		Log.d(MODULE, TAG);
		long startTime = System.currentTimeMillis();
		ContentValues values = null;
		ContentValues[] cvArr = null;

		// Runs before the try, so a null list throws to the caller; an empty list gives a
		// zero-length array and bulkInsert commits an empty transaction.
		cvArr = new ContentValues[sr_List.size()];
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			for (int i = 0; i < sr_List.size(); i++) {
				values = new ContentValues();
				values.put("GroupID",
						sr_List.get(i).getGroupID());
				values.put("GroupName",
						sr_List.get(i).getGroupName());
				values.put("ShareCalls",
						sr_List.get(i).getShareCalls());
				values.put("ManagerID",
						sr_List.get(i).getManagerID());
				values.put("DeletedFlag",
						sr_List.get(i).getDeletedFlag());
				values.put("CreatedBy",
						sr_List.get(i).getCreatedBy());
				values.put("CreatedDate",
						sr_List.get(i).getCreatedDate());
				values.put("ModifiedBy",
						sr_List.get(i).getModifiedBy());
				values.put("ModifiedDate",
						sr_List.get(i).getModifiedDate());

				// Slot i matches element i of the input list, so the array stays in list order.
				cvArr[i] = values;
			}
			// The insert count returned by bulkInsert is dropped here, and the elapsed
			// milliseconds are logged only when it returns normally.
			bulkInsert(cvArr);
			long time = System.currentTimeMillis() - startTime;
			Log.d(MODULE, TAG + time);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} finally {
			try{
				// If getWritableDatabase threw, db is still null and the resulting
				// NullPointerException is caught and logged by the inner catch.
				db.close();
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}			
		}
	}

	/**
	 * to perform the bulk insert in DB; existing rows are updated, missing
	 * rows are inserted.
	 * 
	 * @param list
	 *            ContentValues
	 * @return rows inserted
	 */
	public int bulkInsert(ContentValues[] list) {
		// Each entry is upserted by its GroupID: an update is tried first and an insert happens
		// only when the update touched no rows.
		SQLiteDatabase db = this.getWritableDatabase();
		// If an SQLException escapes the loop, setTransactionSuccessful is never reached, so
		// endTransaction rolls back every entry, including the ones already written.
		db.beginTransaction();
		int numInserted = 0;
		try {
			for (ContentValues cv : list) {
				long newID = db.update(
						"Groups",
						cv,
						"GroupID=?",
						new String[] { cv
								.getAsString("GroupID") });
				// update returns the number of rows changed, so zero means no row has this GroupID
				// yet. insert returns -1 on failure instead of throwing, and such an entry is not
				// counted.
				if (newID <= 0) {
					newID = db.insert("Groups", null, cv);

					if (newID > 0)
						numInserted++;
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		// Only rows that were newly inserted are counted; for 3 entries of which 2 already exist,
		// the result is 1.
		return numInserted;
	}

	/**
	 * this method helps to add the data to the particular table in DB.
	 * 
	 * @param sr
	 *            Groups.
	 */
	public void addGroups(Groups sr) {
		// A plain insert with no existence check. A constraint failure makes SQLiteDatabase.insert
		// return -1, which is ignored here.
		TAG = "appGroups";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("GroupID", sr.getGroupID());
			values.put("GroupName", sr.getGroupName());
			values.put("ShareCalls", sr.getShareCalls());
			values.put("ManagerID", sr.getManagerID());
			values.put("DeletedFlag", sr.getDeletedFlag());
			values.put("CreatedBy", sr.getCreatedBy());
			values.put("CreatedDate", sr.getCreatedDate());
			values.put("ModifiedBy", sr.getModifiedBy());
			values.put("ModifiedDate", sr.getModifiedDate());
			db.insert("Groups", null, values);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} finally {
			try{
				db.close();
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}			
		}
	}


	/**
	 * This method help us to update data in table for particular GroupID.
	 * 
	 * @param GroupID
	 *            to search in table
	 * @param sr
	 *            to Update data in table.
	 * @return no of Rows effected.
	 */
	public long updateGroupsDetail(String GroupID, Groups sr) {
		// The WHERE clause uses the GroupID parameter, while the GroupID column is written from
		// sr. Passing "A" with an sr whose ID is "B" therefore moves row A to ID B.
		TAG = "updateGroupsDetail";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		// Stays -1 when an exception occurs before the update finishes; otherwise it holds the
		// number of rows changed, which is 0 when no row matched.
		long id = -1;

		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("GroupID", sr.getGroupID());
			values.put("GroupName", sr.getGroupName());
			values.put("ShareCalls", sr.getShareCalls());
			values.put("ManagerID", sr.getManagerID());
			values.put("DeletedFlag", sr.getDeletedFlag());
			values.put("CreatedBy", sr.getCreatedBy());
			values.put("CreatedDate", sr.getCreatedDate());
			values.put("ModifiedBy", sr.getModifiedBy());
			values.put("ModifiedDate", sr.getModifiedDate());
			id = db.update("Groups", values,
					"GroupID=?", new String[] { String.valueOf(GroupID) });
			try{
				db.close();
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return id;
	}

	/**
	 * to Read a Row in particular table for GroupID.
	 * 
	 * @param GroupID
	 *            To Search Perticular Row.
	 * @return Groups, or null if not found.
	 */
	public Groups getGroups(String GroupID) {
		// Returns null when no row matches or an exception occurs.
		TAG = "getGroups";
		Log.d(MODULE, TAG);
		Groups sr = null;

		SQLiteDatabase db = null;
		Cursor cursor = null;// Cursor
								// Object
		try {
			String selectQuery = "SELECT * FROM Groups WHERE GroupID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(GroupID) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// Each matching row replaces sr, so if several rows share the GroupID, the
					// last one read is returned.
					do {
						sr = new Groups();
						sr.setGroupID(cursor.getString(cursor
								.getColumnIndex("GroupID")));
						sr.setGroupName(cursor.getString(cursor
								.getColumnIndex("GroupName")));
						sr.setShareCalls(cursor.getString(cursor
								.getColumnIndex("ShareCalls")));
						sr.setManagerID(cursor.getString(cursor
								.getColumnIndex("ManagerID")));
						sr.setDeletedFlag(cursor.getString(cursor
								.getColumnIndex("DeletedFlag")));
						sr.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						sr.setCreatedDate(cursor.getString(cursor
								.getColumnIndex("CreatedDate")));
						sr.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						sr.setModifiedDate(cursor.getString(cursor
								.getColumnIndex("ModifiedDate")));

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
			try{
				db.close();
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return sr;
	}

	/**
	 * To Get All the Rows List From Particular Table of DB
	 * 
	 * @return ArrayList<Groups>
	 */
	public ArrayList<Groups> getGroupsList() {
		TAG = "getGroupsList";
		Log.d(MODULE, TAG);
		// The list is created before the try, so the caller always gets a list and never null: it
		// is empty when there are no rows, and on failure it keeps the rows mapped before the
		// exception.
		ArrayList<Groups> cplist = new ArrayList<Groups>();
		SQLiteDatabase db = null;
		Groups sr = null;
		Cursor cursor = null;// Cursor
		try {
			String selectQuery = "SELECT  * FROM Groups";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						sr = new Groups();
						sr.setGroupID(cursor.getString(cursor
								.getColumnIndex("GroupID")));
						sr.setGroupName(cursor.getString(cursor
								.getColumnIndex("GroupName")));
						sr.setShareCalls(cursor.getString(cursor
								.getColumnIndex("ShareCalls")));
						sr.setManagerID(cursor.getString(cursor
								.getColumnIndex("ManagerID")));
						sr.setDeletedFlag(cursor.getString(cursor
								.getColumnIndex("DeletedFlag")));
						sr.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						sr.setCreatedDate(cursor.getString(cursor
								.getColumnIndex("CreatedDate")));
						sr.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						sr.setModifiedDate(cursor.getString(cursor
								.getColumnIndex("ModifiedDate")));

						// A fresh Groups object is added per row, so the list entries do not share
						// state.
						cplist.add(sr);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
			
		} catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
        	try{
				db.close();
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}	
        }
		return cplist;
	}

	/**
	 * Checks whether a row exists in the Groups table for GroupID
	 * 
	 * @param GroupID
	 *            Get Relevent Row for GroupID
	 * @return true if the group is available.
	 */
	public boolean isGroupsAvailable(String GroupID) {
		TAG = "isGroupsAvailable";
		Log.d(MODULE, TAG);
		// Also stays false when the query throws, so a database error looks the same as a missing
		// group.
		boolean isAvailable = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;// Cursor
		try {
			String selectQuery = "SELECT  * FROM Groups where GroupID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			/*
			 * If the cursor holds at least one row the group is available,
			 * otherwise it is not.
			 */
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(GroupID) });

			// Only the row count matters here; the selected columns are never read.
			if (cursor.getCount() > 0) {
				isAvailable = true;
			}
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null && cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvailable;
	}

	/****
	 * Select the Groups which can still be added to the project with the
	 * given projectID.
	 * 
	 * @param ProjectID
	 *            String.
	 * @return list of groups as ItemInviteMember.
	 */
	
	public ArrayList<ItemInviteMember> getAllGroupsByUser(String ProjectID) {
		// Returns groups that have at least one member whose UserTypeID is 12 or whose user type
		// has IsManageProjects = 1. Groups already linked to the project by a ProjectGroups row
		// with IsDeleted = 0 are left out, so a group whose only link is soft-deleted appears
		// again. Results are sorted by GroupName.
		TAG = "getOfflineAllUsersListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<ItemInviteMember> list = new ArrayList<ItemInviteMember>();
		SQLiteDatabase db = null;
		try {

			String selectQuery = "select GroupID,GroupName from Groups where GroupID in (select GroupID from UserGroups where "
					+ "UserID in (select UserID from allusers where (UserTypeID = 12 OR "
					+ "UserTypeID in (select UserTypeID from UserType where IsManageProjects = 1))))"
					
					+ " AND GroupID NOT IN (select GroupID from ProjectGroups where "
					+ "ProjectID = ? AND IsDeleted = 0"
					+ ") ORDER BY GroupName ";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProjectID) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// The group's ID and name go into the user ID and user name fields, so
						// groups and users can share one list type.
						ItemInviteMember tmpUser = new ItemInviteMember();
						tmpUser.setUserID(cursor.getString(cursor
								.getColumnIndex("GroupID")));
						tmpUser.setUserName(cursor.getString(cursor
								.getColumnIndex("GroupName")));
						// Every row from this query gets member type "2".
						tmpUser.setTypeofMember("2");
						list.add(tmpUser);

					} while (cursor.moveToNext());
				}
			}

			// This close is skipped when an exception is thrown after rawQuery; only the database
			// is closed in finally.
			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// An empty list, never null, is returned when nothing matches or the query fails.
		return list;
	}
	
	
	/****
	 * Select the Groups for projects on the basis of projectID respect to search.
	 * 
	 * @param ProjectID
	 *            String.
	 * @param name
	 *            part of the group name to search for.
	 * @return list of groups as ItemInviteMember.
	 */
	
	public ArrayList<ItemInviteMember> getAllGroupsByUserSearch(String ProjectID, String name) {
		// Applies the same filters as getAllGroupsByUser, and also keeps only groups whose name
		// contains the given text.
		TAG = "getOfflineAllUsersListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<ItemInviteMember> list = new ArrayList<ItemInviteMember>();
		SQLiteDatabase db = null;
		try {

			String selectQuery = "select GroupID,GroupName from Groups where GroupID in (select GroupID from UserGroups where "
					+ "UserID in (select UserID from allusers where (UserTypeID = 12 OR "
					+ "UserTypeID in (select UserTypeID from UserType where IsManageProjects = 1))))"
					
					+ " AND GroupID NOT IN (select GroupID from ProjectGroups where "
					+ "ProjectID = ? AND IsDeleted = 0"
					+ ")"
					+ " AND GroupName like ? ORDER BY GroupName ";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// The text is wrapped in % for a substring match, so "dev" matches "Web Dev Team",
			// because SQLite LIKE ignores case for ASCII letters. % or _ inside name still act as
			// wildcards, and a null name becomes the pattern "%null%".
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(ProjectID), "%" + name + "%" });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ItemInviteMember tmpUser = new ItemInviteMember();
						tmpUser.setUserID(cursor.getString(cursor
								.getColumnIndex("GroupID")));
						tmpUser.setUserName(cursor.getString(cursor
								.getColumnIndex("GroupName")));
						// Uses the same member type "2" as the unfiltered query, so both lists can
						// be handled the same way by callers.
						tmpUser.setTypeofMember("2");
						list.add(tmpUser);

					} while (cursor.moveToNext());
				}
			}

			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return list;
	}
	
}

/*
 * Stores project-membership rows in the local SQLite table ProjectMembers and reads them back,
 * either as ProjectMembers objects or, joined with allusers, as ItemProjectMember list items for
 * display. Each public method opens its own writable connection, does one statement or query,
 * closes the connection, and logs rather than throws any exception. The IsUpdated column acts as a
 * change flag: rows loaded in bulk are stored with "0", local inserts and edits set "1", the
 * getUpdated… queries return only flagged rows, and updateSynchedProjectMemberDetails resets the
 * flag to "0". Soft deletion sets IsDeleted to "1", and most queries then filter on IsDeleted =
 * '0'.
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
import com.ixbevia.teamkonnect.pojo.ProjectMembers;

import java.util.ArrayList;

/**
 * Data-access helper for the ProjectMembers table, built on the connection handling inherited from
 * DatabaseHelper.
 */
public class AppProjectMembers extends DatabaseHelper{
	/**
	 * Static and shared by every instance: each method overwrites it with its own label before
	 * logging, so the label in a log line is that of the most recent call, and several methods
	 * reuse another method's label.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppProjectMembersHelper";
	public AppProjectMembers(Context applicationcontext) {
		super(applicationcontext);
	}
	
	/**
	 * Upserts a list of members through bulkInsert and logs the elapsed milliseconds; the count
	 * that bulkInsert returns is not passed on, and failures only reach the log.
	 */
	public void addProjectMembers_bulk(ArrayList<ProjectMembers> arrItem_ProjectMembers) {
		TAG = "addProjectMembers_bulk:";
		Log.d(MODULE, TAG);
		long lngStartTime = System.currentTimeMillis();
		int i;
		// One slot per input item, filled in the same order, so the array handed to bulkInsert is
		// exactly as long as the list; an empty list yields an empty array and nothing is written.
		ContentValues[] values = new ContentValues[arrItem_ProjectMembers.size()];
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			ContentValues contentValues;
			for (i = 0; i < arrItem_ProjectMembers.size(); i++) {
				contentValues = new ContentValues();
				contentValues.put("ProjectMemberID", arrItem_ProjectMembers.get(i).getProjectMemberID());
				contentValues.put("ProjectID", arrItem_ProjectMembers.get(i).getProjectID());
				contentValues.put("UserID", arrItem_ProjectMembers.get(i).getUserID());
				contentValues.put("IsInvited", arrItem_ProjectMembers.get(i).getIsInvited());
				contentValues.put("IsAccepted", arrItem_ProjectMembers.get(i).getIsAccepted());
				contentValues.put("AcceptedDate", arrItem_ProjectMembers.get(i).getAcceptedDate());
				contentValues.put("IsDeclined", arrItem_ProjectMembers.get(i).getIsDeclined());
				contentValues.put("DeclinedDate", arrItem_ProjectMembers.get(i).getDeclinedDate());
				contentValues.put("IsDeleted", arrItem_ProjectMembers.get(i).getIsDeleted());
				contentValues.put("CreatedBy", arrItem_ProjectMembers.get(i).getCreatedBy());
				contentValues.put("CreatedDate", arrItem_ProjectMembers.get(i).getCreatedDate());
				contentValues.put("ModifiedBy", arrItem_ProjectMembers.get(i).getModifiedBy());
				contentValues.put("ModifiedDate", arrItem_ProjectMembers.get(i).getModifiedDate());
				// Bulk-loaded rows are stored unflagged, so they do not show up in the getUpdated…
				// queries; because the update path in bulkInsert also writes this column, an
				// existing row that was flagged "1" is reset to "0" as well.
				contentValues.put("IsUpdated", "0");
				values[i] = contentValues;
			}

			// bulkInsert opens its own writable connection and runs the whole batch in one
			// transaction.
			this.bulkInsert(values);

			// Despite its name, this holds the elapsed time in milliseconds, not an end timestamp.
			long lngEndtime = System.currentTimeMillis() - lngStartTime;
			Log.d(MODULE, TAG + lngEndtime);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// Also reached when getWritableDatabase throws; database is then still null and
				// the resulting NullPointerException is caught and logged by the inner catch.
				database.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
	}

	/**
	 * Upserts each ContentValues by ProjectMemberID within a single transaction and returns only
	 * the number of newly inserted rows, so rows that were updated are not counted. For example,
	 * three values of which two already exist return 1.
	 */
	public int bulkInsert(ContentValues[] arrContentValues) {
		final SQLiteDatabase db = this.getWritableDatabase();
		int rowsAdded = 0;
		// Committing happens only if setTransactionSuccessful is reached; any earlier SQLException
		// makes endTransaction roll back every row in the batch.
		db.beginTransaction();
		try {
			for (ContentValues cv : arrContentValues) {
				// update the existing row first, insert only when no row matched
				int rows = db.update("ProjectMembers", cv, "ProjectMemberID=?", new String[] { cv.getAsString("ProjectMemberID") });
				// Zero means no row has this ProjectMemberID yet, so the values are inserted as a
				// new row.
				if (rows == 0) {
					long _id = db.insert("ProjectMembers", null, cv);
					// SQLiteDatabase.insert reports failure by returning -1 instead of throwing,
					// so only a positive row id counts as added.
					if (_id > 0) {
						rowsAdded++;
					}
				}
			}
			// Reached only if every update and insert in the loop completed without an
			// SQLException.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// Logs under the current value of the shared TAG field, not MODULE; the exception is
			// swallowed and the count so far is still returned even though the batch is rolled
			// back.
			Log.w(TAG, e);
		} finally {
			// Must run in every case, otherwise the transaction would stay open on this
			// connection.
			db.endTransaction();
		}
		return rowsAdded;
	}
	
	/**
	 * Inserts a single member row marked IsUpdated "1" so that the getUpdated… queries pick it up.
	 * No existence check is made; insert returns -1 instead of throwing when the row cannot be
	 * added, and that result is discarded.
	 */
	public void addProjectMembers(ProjectMembers objProjectMembers) {
		TAG = "appProjectMembers";
		Log.d(MODULE, TAG);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("ProjectMemberID", objProjectMembers.getProjectMemberID());
			contentValues.put("ProjectID", objProjectMembers.getProjectID());
			contentValues.put("UserID", objProjectMembers.getUserID());
			contentValues.put("IsInvited", objProjectMembers.getIsInvited());
			contentValues.put("IsAccepted", objProjectMembers.getIsAccepted());
			contentValues.put("AcceptedDate", objProjectMembers.getAcceptedDate());
			contentValues.put("IsDeclined", objProjectMembers.getIsDeclined());
			contentValues.put("DeclinedDate", objProjectMembers.getDeclinedDate());
			contentValues.put("IsDeleted", objProjectMembers.getIsDeleted());
			contentValues.put("CreatedBy", objProjectMembers.getCreatedBy());
			contentValues.put("CreatedDate", objProjectMembers.getCreatedDate());
			contentValues.put("ModifiedBy", objProjectMembers.getModifiedBy());
			contentValues.put("ModifiedDate", objProjectMembers.getModifiedDate());
			contentValues.put("IsUpdated", "1");
			database.insert("ProjectMembers", null, contentValues);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
	}
	
	/**
	 * Overwrites every column of the row whose ProjectMemberID equals the argument with the values
	 * of the given object, flags it IsUpdated "1", and returns the number of rows changed, or -1
	 * if an exception occurred.
	 */
	public long updateProjectMembersDetail(String strProjectId, ProjectMembers objProjectMembers) {
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rows_affect = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("ProjectMemberID", objProjectMembers.getProjectMemberID());
			contentValues.put("ProjectID", objProjectMembers.getProjectID());
			contentValues.put("UserID", objProjectMembers.getUserID());
			contentValues.put("IsInvited", objProjectMembers.getIsInvited());
			contentValues.put("IsAccepted", objProjectMembers.getIsAccepted());
			contentValues.put("AcceptedDate", objProjectMembers.getAcceptedDate());
			contentValues.put("IsDeclined", objProjectMembers.getIsDeclined());
			contentValues.put("DeclinedDate", objProjectMembers.getDeclinedDate());
			contentValues.put("IsDeleted", objProjectMembers.getIsDeleted());
			contentValues.put("CreatedBy", objProjectMembers.getCreatedBy());
			contentValues.put("CreatedDate", objProjectMembers.getCreatedDate());
			contentValues.put("ModifiedBy", objProjectMembers.getModifiedBy());
			contentValues.put("ModifiedDate", objProjectMembers.getModifiedDate());
			contentValues.put("IsUpdated", "1");
			// The key comes from the argument and not from the object, so a different
			// ProjectMemberID inside the object replaces the stored key.
			rows_affect = database.update("ProjectMembers", contentValues, "ProjectMemberID=?", new String[] { strProjectId });
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rows_affect;
	}

	/**
	 * Like updateProjectMembersDetail, but locates the row by project and user and considers only
	 * rows not soft-deleted; it returns the number of rows changed (0 when none match), or -1
	 * after an exception.
	 */
	public long updateProjectMembersByProject(String strProjectId,String strUserId, ProjectMembers objProjectMembers) {
		TAG = "updateProjectMembersByProject";
		Log.d(MODULE, TAG);
		long rows_affect = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("ProjectMemberID", objProjectMembers.getProjectMemberID());
			contentValues.put("ProjectID", objProjectMembers.getProjectID());
			contentValues.put("UserID", objProjectMembers.getUserID());
			contentValues.put("IsInvited", objProjectMembers.getIsInvited());
			contentValues.put("IsAccepted", objProjectMembers.getIsAccepted());
			contentValues.put("AcceptedDate", objProjectMembers.getAcceptedDate());
			contentValues.put("IsDeclined", objProjectMembers.getIsDeclined());
			contentValues.put("DeclinedDate", objProjectMembers.getDeclinedDate());
			contentValues.put("IsDeleted", objProjectMembers.getIsDeleted());
			contentValues.put("CreatedBy", objProjectMembers.getCreatedBy());
			contentValues.put("CreatedDate", objProjectMembers.getCreatedDate());
			contentValues.put("ModifiedBy", objProjectMembers.getModifiedBy());
			contentValues.put("ModifiedDate", objProjectMembers.getModifiedDate());
			contentValues.put("IsUpdated", "1");
			// Every matching, non-deleted row gets the same values, ProjectMemberID included.
			rows_affect = database.update("ProjectMembers", contentValues, "ProjectID=? AND UserID=? AND IsDeleted = '0'", new String[] { strProjectId, strUserId });
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rows_affect;
	}

	/**
	 * Looks up one row by ProjectMemberID (the argument is bound to that column whatever its name
	 * suggests) and returns it as a ProjectMembers object, or null when no row matches or an
	 * exception occurs.
	 */
	public ProjectMembers getProjectMembers(String strProjectId) {
		TAG = "getProjectMembers";
		Log.d(MODULE, TAG);
		ProjectMembers objProjectMembers = null;
		String selectQuery = "SELECT * FROM ProjectMembers WHERE ProjectMemberID = ?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectId) });
			// The if governs the whole do-while, so the loop runs only when at least one row
			// exists; if several rows match, each pass builds a fresh object and the last row is
			// the one returned.
			if (cursor.getCount() > 0 && cursor.moveToFirst())
			do{
				objProjectMembers = new ProjectMembers();
				objProjectMembers.setProjectMemberID(cursor.getString(cursor
						.getColumnIndex("ProjectMemberID")));
				objProjectMembers.setProjectID(cursor.getString(cursor
						.getColumnIndex("ProjectID")));
				objProjectMembers.setUserID(cursor.getString(cursor
						.getColumnIndex("UserID")));
				objProjectMembers.setIsInvited(cursor.getString(cursor
						.getColumnIndex("IsInvited")));
				objProjectMembers.setIsAccepted(cursor.getString(cursor
						.getColumnIndex("IsAccepted")));
				objProjectMembers.setAcceptedDate(cursor.getString(cursor
						.getColumnIndex("AcceptedDate")));
				objProjectMembers.setIsDeclined(cursor.getString(cursor
						.getColumnIndex("IsDeclined")));
				objProjectMembers.setDeclinedDate(cursor.getString(cursor
						.getColumnIndex("DeclinedDate")));
				objProjectMembers.setIsDeleted(cursor.getString(cursor
						.getColumnIndex("IsDeleted")));
				objProjectMembers.setCreatedBy(cursor.getString(cursor
						.getColumnIndex("CreatedBy")));
				objProjectMembers.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CreatedDate")));
				objProjectMembers.setModifiedBy(cursor.getString(cursor
						.getColumnIndex("ModifiedBy")));
				objProjectMembers.setModifiedDate(cursor.getString(cursor
						.getColumnIndex("ModifiedDate")));
			} while (cursor.moveToNext());
			if(cursor!=null)
				cursor.close();
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		// Still null when the cursor was empty.
		return objProjectMembers;
	}

	/**
	 * Returns every row in the table, including soft-deleted ones, with the date columns as
	 * stored; the result is an empty list, never null, when the table is empty or the query fails.
	 */
	public ArrayList<ProjectMembers> getProjectMembersList() {
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		ArrayList<ProjectMembers> arrProjectMembersList = new ArrayList<ProjectMembers>();
		String selectQuery = "SELECT  * FROM ProjectMembers";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ProjectMembers objProjectMembers = new ProjectMembers();
					objProjectMembers.setProjectMemberID(cursor.getString(cursor
							.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor
							.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor
							.getColumnIndex("UserID")));
					objProjectMembers.setIsInvited(cursor.getString(cursor
							.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor
							.getColumnIndex("IsAccepted")));
					objProjectMembers.setAcceptedDate(cursor.getString(cursor
							.getColumnIndex("AcceptedDate")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor
							.getColumnIndex("IsDeclined")));
					objProjectMembers.setDeclinedDate(cursor.getString(cursor
							.getColumnIndex("DeclinedDate")));
					objProjectMembers.setIsDeleted(cursor.getString(cursor
							.getColumnIndex("IsDeleted")));
					objProjectMembers.setCreatedBy(cursor.getString(cursor
							.getColumnIndex("CreatedBy")));
					objProjectMembers.setCreatedDate(cursor.getString(cursor
							.getColumnIndex("CreatedDate")));
					objProjectMembers.setModifiedBy(cursor.getString(cursor
							.getColumnIndex("ModifiedBy")));
					objProjectMembers.setModifiedDate(cursor.getString(cursor
							.getColumnIndex("ModifiedDate")));
					arrProjectMembersList.add(objProjectMembers);
				} while (cursor.moveToNext());
			}
			if(cursor!=null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// Rows read before a failure stay in the list, so an exception can yield a partial result.
		return arrProjectMembersList;
	}

	/**
	 * True when at least one row has the given ProjectMemberID, regardless of IsDeleted; false on
	 * no match or on any exception.
	 */
	public boolean isProjectMembersAvailable(String strProjectId) {
		TAG = "isProjectMembersAvailable";
		Log.d(MODULE, TAG);
		boolean isAvailable = false;
		String selectQuery = "SELECT  * FROM ProjectMembers where ProjectMemberID = ?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = this.getWritableDatabase();
			cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectId) });
			// Only the row count is used; no column is read.
			if (cursor.getCount() > 0) {
				isAvailable = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				if(cursor!=null)
					cursor.close();
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvailable;
	}

	/**
	 * Builds the display list of members of one project, joined with allusers for name and
	 * picture, and always marks each item as a single user rather than a group.
	 */
	public ArrayList<ItemProjectMember> getProjectMembersByProject(String strProjectId) {
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		ArrayList<ItemProjectMember> arrProjectMembersList = new ArrayList<ItemProjectMember>();
		// Keeps rows that are not deleted, are invited, are not declined and whose user is not
		// deleted, leaving out the current user; Name joins FirstName and Surname with a space,
		// and in SQLite the whole Name is NULL if either part is NULL. Because NULL <> '1' is not
		// true, a member whose IsDeclined is NULL is left out here.
		String selectQuery = "SELECT PM.ProjectMemberID, PM.ProjectID, U.UserID, U.FirstName || ' ' || U.Surname AS Name, U.ProfileImageURL, PM.IsInvited, PM.IsAccepted, PM.IsDeclined, PM.IsUpdated FROM allusers AS U INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID WHERE PM.ProjectID = ? AND PM.IsDeleted = '0' AND PM.IsInvited = '1' AND PM.IsDeclined <> '1' AND PM.UserID <> ? AND U.DeletedFlag = '0' ORDER BY Name";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			// The second parameter is the global AppUtils.G_USERID, so the outcome depends on
			// which user is logged in when the call is made.
			Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectId), String.valueOf(AppUtils.G_USERID) });
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ItemProjectMember objProjectMembers = new ItemProjectMember();
					objProjectMembers.setProjectMemberOrGroupID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
					objProjectMembers.setUserName(cursor.getString(cursor.getColumnIndex("Name")));
					objProjectMembers.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
					objProjectMembers.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
					objProjectMembers.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
					// Items from this table are never groups; the ID is stored through the shared
					// member-or-group setter.
					objProjectMembers.setGroup(false);
					arrProjectMembersList.add(objProjectMembers);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return arrProjectMembersList;
	}

	/**
	 * Same join and filters as getProjectMembersByProject, narrowed to members whose combined Name
	 * contains the search text.
	 */
	public ArrayList<ItemProjectMember> getProjectMembersByProjectSearch(String strProjectId, String strUserName) {
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		ArrayList<ItemProjectMember> arrProjectMembersList = new ArrayList<ItemProjectMember>();
		// The decline test here accepts '0', '-1' or NULL instead of "not '1'", so a NULL
		// IsDeclined is kept in this query but dropped by getProjectMembersByProject, and any
		// value other than those three is dropped. SQLite lets WHERE use the Name alias, and LIKE
		// ignores case for ASCII letters.
		String selectQuery = "SELECT PM.ProjectMemberID, PM.ProjectID, U.UserID, U.FirstName || ' ' || U.Surname AS Name, U.ProfileImageURL, PM.IsInvited, PM.IsAccepted, PM.IsDeclined, PM.IsUpdated FROM allusers AS U INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID WHERE PM.ProjectID = ? AND PM.IsDeleted = '0' AND PM.IsInvited = '1' AND (PM.IsDeclined = '0' OR PM.IsDeclined = '-1' OR PM.IsDeclined IS NULL) AND PM.UserID != ? AND U.DeletedFlag = '0' AND Name like ? ORDER BY Name";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			// The text is wrapped in % on both sides for a substring match, so "an" matches both
			// "Anna Lee" and "Ryan Cole"; a % or _ typed by the user acts as a wildcard, and an
			// empty string matches every non-null Name.
			Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectId), String.valueOf(AppUtils.G_USERID), "%" + strUserName + "%" });
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ItemProjectMember objProjectMembers = new ItemProjectMember();
					objProjectMembers.setProjectMemberOrGroupID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
					objProjectMembers.setUserName(cursor.getString(cursor.getColumnIndex("Name")));
					objProjectMembers.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
					objProjectMembers.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
					objProjectMembers.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
					objProjectMembers.setGroup(false);
					arrProjectMembersList.add(objProjectMembers);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return arrProjectMembersList;
	}

	/**
	 * Returns every row flagged IsUpdated "1", with its four date columns reformatted by SQLite as
	 * described below; the result is an empty list when nothing is flagged.
	 */
	public ArrayList<ProjectMembers> getUpdatedProjectMembersList() {
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		ArrayList<ProjectMembers> arrProjectMembersList = new ArrayList<ProjectMembers>();
		// Each …_FineDate column is '' when the stored date is NULL or empty; otherwise substr
		// takes 13 characters starting at the sixth, divides them by 1000 to turn milliseconds
		// into seconds, and datetime(…,'unixepoch') formats the result as a "YYYY-MM-DD HH:MM:SS"
		// UTC string. The string is therefore only meaningful if the stored value has those 13
		// digits at that position.
		String selectQuery = "SELECT  * , (CASE WHEN IFNULL(AcceptedDate, '')= '' THEN '' ELSE datetime(substr(AcceptedDate,6,13)/1000,'unixepoch') END) AS AcceptedDate_FineDate, (CASE WHEN IFNULL(DeclinedDate, '')= '' THEN '' ELSE datetime(substr(DeclinedDate,6,13)/1000,'unixepoch') END) AS DeclinedDate_FineDate, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate FROM ProjectMembers WHERE IsUpdated =  '1'";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ProjectMembers objProjectMembers = new ProjectMembers();
					objProjectMembers.setProjectMemberID(cursor.getString(cursor
							.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor
							.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor
							.getColumnIndex("UserID")));
					objProjectMembers.setIsInvited(cursor.getString(cursor
							.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor
							.getColumnIndex("IsAccepted")));
					objProjectMembers.setAcceptedDate(cursor.getString(cursor
							.getColumnIndex("AcceptedDate_FineDate")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor
							.getColumnIndex("IsDeclined")));
					objProjectMembers.setDeclinedDate(cursor.getString(cursor
							.getColumnIndex("DeclinedDate_FineDate")));
					objProjectMembers.setIsDeleted(cursor.getString(cursor
							.getColumnIndex("IsDeleted")));
					objProjectMembers.setCreatedBy(cursor.getString(cursor
							.getColumnIndex("CreatedBy")));
					objProjectMembers.setCreatedDate(cursor.getString(cursor
							.getColumnIndex("CreatedDate_FineDate")));
					objProjectMembers.setModifiedBy(cursor.getString(cursor
							.getColumnIndex("ModifiedBy")));
					objProjectMembers.setModifiedDate(cursor.getString(cursor
							.getColumnIndex("ModifiedDate_FineDate")));
					arrProjectMembersList.add(objProjectMembers);
				} while (cursor.moveToNext());
			}
			if(cursor!=null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return arrProjectMembersList;
	}

	/**
	 * Same as the no-argument overload, limited to the single ProjectMemberID given.
	 */
	public ArrayList<ProjectMembers> getUpdatedProjectMembersList(String strProjectMemberID) {
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		ArrayList<ProjectMembers> arrProjectMembersList = new ArrayList<ProjectMembers>();
		// The flag and the ID must both match, so an unflagged row with this ID yields an empty
		// list.
		String selectQuery = "SELECT  * , (CASE WHEN IFNULL(AcceptedDate, '')= '' THEN '' ELSE datetime(substr(AcceptedDate,6,13)/1000,'unixepoch') END) AS AcceptedDate_FineDate, (CASE WHEN IFNULL(DeclinedDate, '')= '' THEN '' ELSE datetime(substr(DeclinedDate,6,13)/1000,'unixepoch') END) AS DeclinedDate_FineDate, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate FROM ProjectMembers WHERE IsUpdated =  '1' AND ProjectMemberID =?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectMemberID) });
			// looping through all rows and adding to list
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ProjectMembers objProjectMembers = new ProjectMembers();
					objProjectMembers.setProjectMemberID(cursor.getString(cursor
							.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor
							.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor
							.getColumnIndex("UserID")));
					objProjectMembers.setIsInvited(cursor.getString(cursor
							.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor
							.getColumnIndex("IsAccepted")));
					objProjectMembers.setAcceptedDate(cursor.getString(cursor
							.getColumnIndex("AcceptedDate_FineDate")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor
							.getColumnIndex("IsDeclined")));
					objProjectMembers.setDeclinedDate(cursor.getString(cursor
							.getColumnIndex("DeclinedDate_FineDate")));
					objProjectMembers.setIsDeleted(cursor.getString(cursor
							.getColumnIndex("IsDeleted")));
					objProjectMembers.setCreatedBy(cursor.getString(cursor
							.getColumnIndex("CreatedBy")));
					objProjectMembers.setCreatedDate(cursor.getString(cursor
							.getColumnIndex("CreatedDate_FineDate")));
					objProjectMembers.setModifiedBy(cursor.getString(cursor
							.getColumnIndex("ModifiedBy")));
					objProjectMembers.setModifiedDate(cursor.getString(cursor
							.getColumnIndex("ModifiedDate_FineDate")));
					arrProjectMembersList.add(objProjectMembers);
				} while (cursor.moveToNext());
			}
			if(cursor!=null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return arrProjectMembersList;
	}

	/**
	 * Same as getUpdatedProjectMembersList, but the argument is bound to ProjectID, so this
	 * returns every flagged row of one project.
	 */
	public ArrayList<ProjectMembers> getUpdatedProjectMembersByProject(String strProjectMemberID) {
		TAG = "getProjectMembersList";
		Log.d(MODULE, TAG);
		ArrayList<ProjectMembers> arrProjectMembersList = new ArrayList<ProjectMembers>();
		String selectQuery = "SELECT  * , (CASE WHEN IFNULL(AcceptedDate, '')= '' THEN '' ELSE datetime(substr(AcceptedDate,6,13)/1000,'unixepoch') END) AS AcceptedDate_FineDate, (CASE WHEN IFNULL(DeclinedDate, '')= '' THEN '' ELSE datetime(substr(DeclinedDate,6,13)/1000,'unixepoch') END) AS DeclinedDate_FineDate, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate FROM ProjectMembers WHERE IsUpdated =  '1' AND ProjectID =?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		try {
			database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectMemberID) });
			// looping through all rows and adding to list
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ProjectMembers objProjectMembers = new ProjectMembers();
					objProjectMembers.setProjectMemberID(cursor.getString(cursor
							.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor
							.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor
							.getColumnIndex("UserID")));
					objProjectMembers.setIsInvited(cursor.getString(cursor
							.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor
							.getColumnIndex("IsAccepted")));
					objProjectMembers.setAcceptedDate(cursor.getString(cursor
							.getColumnIndex("AcceptedDate_FineDate")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor
							.getColumnIndex("IsDeclined")));
					objProjectMembers.setDeclinedDate(cursor.getString(cursor
							.getColumnIndex("DeclinedDate_FineDate")));
					objProjectMembers.setIsDeleted(cursor.getString(cursor
							.getColumnIndex("IsDeleted")));
					objProjectMembers.setCreatedBy(cursor.getString(cursor
							.getColumnIndex("CreatedBy")));
					objProjectMembers.setCreatedDate(cursor.getString(cursor
							.getColumnIndex("CreatedDate_FineDate")));
					objProjectMembers.setModifiedBy(cursor.getString(cursor
							.getColumnIndex("ModifiedBy")));
					objProjectMembers.setModifiedDate(cursor.getString(cursor
							.getColumnIndex("ModifiedDate_FineDate")));
					arrProjectMembersList.add(objProjectMembers);
				} while (cursor.moveToNext());
			}
			if(cursor!=null)
				cursor.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return arrProjectMembersList;
	}

	/**
	 * Resets IsUpdated to "0" for each member in the list, matched by ProjectMemberID, leaving all
	 * other columns unchanged.
	 */
	public void updateSynchedProjectMemberDetails(ArrayList<ProjectMembers> arrItem_ProjectMember) {
		for (ProjectMembers objItem : arrItem_ProjectMember) {			
			try {
				// A connection is opened and closed for every item, and each update commits on its
				// own; a failure on one item is logged and the loop moves on to the next.
				SQLiteDatabase database = this.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put("IsUpdated", "0");
				String whereClause = "ProjectMemberID = ?";
				database.update("ProjectMembers", contentValues, whereClause, new String[] { objItem.getProjectMemberID() });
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
	 * Soft-deletes the row with the given ProjectMemberID: the row stays in the table, gets
	 * IsDeleted "1" and the current user and time as modifier, and is flagged for the getUpdated…
	 * queries. Returns rows changed, or -1 after an exception.
	 */
	public long deleteProjectMembersDetail(String strProjectId) {
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rows_affect = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			// Queries that filter on IsDeleted = '0' stop returning this row;
			// getProjectMembersList, getProjectMembers and isProjectMembersAvailable still see it.
			contentValues.put("IsDeleted" , "1");
			contentValues.put("ModifiedBy" , AppUtils.G_USERID);
			contentValues.put("ModifiedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("IsUpdated" , "1");
			rows_affect = database.update("ProjectMembers", contentValues, "ProjectMemberID=?", new String[] { strProjectId });
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rows_affect;
	}

	/**
	 * Marks the given ProjectMemberID as accepted at the current time, records the current user as
	 * modifier and flags the row IsUpdated "1"; returns rows changed or -1.
	 */
	public long updateProjectMembersDetailAccepted(String strProjectId) {
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rows_affect = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("IsAccepted" , "1");
			// GetDateTime_Sqlite is called separately for AcceptedDate and ModifiedDate, so the
			// two values can differ if the clock moves between the calls.
			contentValues.put("AcceptedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("ModifiedBy" , AppUtils.G_USERID);
			contentValues.put("ModifiedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("IsUpdated" , "1");
			rows_affect = database.update("ProjectMembers", contentValues, "ProjectMemberID=?", new String[] { strProjectId });
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rows_affect;
	}

	/**
	 * Marks the given ProjectMemberID as declined now, with the same modifier and flag handling as
	 * the accepted variant; IsAccepted is not changed.
	 */
	public long updateProjectMembersDetailDeclined(String strProjectId) {
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rows_affect = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("IsDeclined" , "1");
			contentValues.put("DeclinedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("ModifiedBy" , AppUtils.G_USERID);
			contentValues.put("ModifiedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("IsUpdated" , "1");
			rows_affect = database.update("ProjectMembers", contentValues, "ProjectMemberID=?", new String[] { strProjectId });
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rows_affect;
	}

	/**
	 * Sets the row to accepted and not declined in one update, stamping both AcceptedDate and
	 * DeclinedDate with the current time along with the modifier fields and the IsUpdated flag;
	 * returns rows changed or -1.
	 */
	public long updateProjectMembersDetailAcceptedInvitedDeclined(String strProjectId) {
		TAG = "updateProjectMembersDetail";
		Log.d(MODULE, TAG);
		long rows_affect = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("IsAccepted" , "1");
			contentValues.put("AcceptedDate" , AppUtils.GetDateTime_Sqlite());
			// Clearing IsDeclined brings the member back into the decline filters of
			// getProjectMembersByProject and its search variant.
			contentValues.put("IsDeclined" , "0");
			contentValues.put("DeclinedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("ModifiedBy" , AppUtils.G_USERID);
			contentValues.put("ModifiedDate" , AppUtils.GetDateTime_Sqlite());
			contentValues.put("IsUpdated" , "1");
			rows_affect = database.update("ProjectMembers", contentValues, "ProjectMemberID=?", new String[] { strProjectId });
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return rows_affect;
	}

	/**
	 * True when the user has a non-deleted row in the project; false on no match or on any
	 * exception.
	 */
	public boolean getProjectMembersAvailableForProject(String strProjectId, String strUserId) {
		TAG = "isProjectMembersAvailable";
		Log.d(MODULE, TAG);
		boolean isAvailable = false;
		// Same condition as the update in updateProjectMembersByProject, so a true result means
		// that update will find at least one row.
		String selectQuery = "SELECT  * FROM ProjectMembers where ProjectID = ? AND UserID = ? AND IsDeleted = '0'";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = this.getWritableDatabase();
			cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectId), String.valueOf(strUserId) });
			if (cursor.getCount() > 0) {
				isAvailable = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				if(cursor!=null)
					cursor.close();
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return isAvailable;
	}

	/**
	 * Returns the non-deleted row of the given user in the given project with raw date columns, or
	 * null when none matches or an exception occurs; IsAccepted is read like every other column
	 * and is not part of the condition.
	 */
	public ProjectMembers getProjectMembersIsAcceptedProject(String strProjectId,String strUserId) {
		TAG = "getProjectMembers";
		Log.d(MODULE, TAG);
		ProjectMembers objProjectMembers = null;
		String selectQuery = "SELECT  * FROM ProjectMembers where ProjectID = ? AND UserID = ? AND IsDeleted = '0'";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(strProjectId), String.valueOf(strUserId) });
			// When several rows match, every pass replaces the object, so the last row from the
			// cursor is the one returned.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					objProjectMembers = new ProjectMembers();
					objProjectMembers.setProjectMemberID(cursor.getString(cursor.getColumnIndex("ProjectMemberID")));
					objProjectMembers.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
					objProjectMembers.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
					objProjectMembers.setIsInvited(cursor.getString(cursor.getColumnIndex("IsInvited")));
					objProjectMembers.setIsAccepted(cursor.getString(cursor.getColumnIndex("IsAccepted")));
					objProjectMembers.setAcceptedDate(cursor.getString(cursor.getColumnIndex("AcceptedDate")));
					objProjectMembers.setIsDeclined(cursor.getString(cursor.getColumnIndex("IsDeclined")));
					objProjectMembers.setDeclinedDate(cursor.getString(cursor.getColumnIndex("DeclinedDate")));
					objProjectMembers.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					objProjectMembers.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
					objProjectMembers.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
					objProjectMembers.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					objProjectMembers.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
				} while (cursor.moveToNext());
			}
			if(cursor!=null)
				cursor.close();
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return objProjectMembers;
	}
}

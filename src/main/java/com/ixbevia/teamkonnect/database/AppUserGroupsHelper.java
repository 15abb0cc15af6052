/*
 * Stores and reads UserGroups rows in a local SQLite table, using the writable database that
 * DatabaseHelper provides. Write methods copy the eight fields of a UserGroups object into
 * same-named columns. The bulk path builds an array and hands it to bulkInsert, which updates by
 * ID or inserts, all in one transaction. Read methods rebuild UserGroups objects from cursor
 * strings, test whether an ID exists, or list users of a group who are not active members of a
 * project. Most methods log and swallow exceptions, return a default value, and close the database
 * they opened.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.UserGroups;

import java.util.ArrayList;

public class AppUserGroupsHelper extends DatabaseHelper {
	/**
	 * Every method overwrites this static value with its own name on entry, so it is shared across
	 * all instances and calls, and log lines carry whichever name was set last.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppUserGroupsHelper";

	public AppUserGroupsHelper(Context context) {
		super(context);
	}

	/**
	 * Builds one ContentValues per list element, in list order, then upserts the whole array
	 * through bulkInsert and logs the elapsed milliseconds. An empty list produces an empty array
	 * and no writes. A null list throws at the array allocation, before the try block, so the
	 * exception reaches the caller.
	 */
	public void addUserGroups_bulk(ArrayList<UserGroups> listUserGroups) {

		TAG = "addUserGroups_bulk:";
		Log.d(MODULE, TAG);

		long currentTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		ContentValues[] bulkToInsert;
		bulkToInsert = new ContentValues[listUserGroups.size()];

		try {
			db = getWritableDatabase();

			for (int i = 0; i < listUserGroups.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("ID", listUserGroups.get(i).getID());
				values.put("UserID", listUserGroups.get(i).getUserID());
				values.put("GroupID", listUserGroups.get(i).getGroupID());
				values.put("DeletedFlag", listUserGroups.get(i).getDeletedFlag());
				values.put("CreatedBy", listUserGroups.get(i).getCreatedBy());
				values.put("CreatedDate", listUserGroups.get(i)
						.getCreatedDate());
				values.put("ModifiedBy", listUserGroups.get(i).getModifiedBy());
				values.put("ModifiedDate", listUserGroups.get(i)
						.getModifiedDate());
				bulkToInsert[i] = values;

			}

			// The count of newly inserted rows that bulkInsert returns is ignored here.
			bulkInsert(bulkToInsert);

			// The elapsed time covers building the values as well as the transaction itself.
			long timeinterval = System.currentTimeMillis() - currentTime;
			Log.d(MODULE, TAG + timeinterval);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null; the inner catch logs the
				// resulting exception instead of letting it escape the finally block.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * For each entry it updates the row whose ID matches, and inserts only when no row was
	 * updated. It returns how many inserts succeeded, not how many rows were written. For example,
	 * with IDs 1, 2 and 3 where 1 and 2 already exist, it makes two updates and one insert and
	 * returns 1. setTransactionSuccessful is reached only when the whole loop finishes. After a
	 * SQLException, endTransaction rolls back every earlier write, yet the partial count is still
	 * returned. This method does not close the database.
	 */
	public int bulkInsert(ContentValues[] values) {

		int inserts = 0;
		SQLiteDatabase db = null;
		db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				long newID = 0;
				int rows = 0;
				// update an existing row first, insert only when none matched
				rows = db.update("UserGroups", cv, "ID=?", new String[] { cv
						.getAsString("ID") });
				if (rows == 0) {
					newID = db.insert("UserGroups", null, cv);
					// SQLiteDatabase.insert returns -1 on failure, so only positive row ids are
					// counted.
					if (newID > 0) {
						inserts++;
					}

				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return inserts;
	}

	/**
	 * Unlike the bulk path, this performs a plain insert with no update-first check. The row id
	 * returned by insert is discarded, so a failed insert is silent.
	 */
	public void addUserGroups(UserGroups mUserGroups) {
		TAG = "appUserGroups";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("ID", mUserGroups.getID());
			values.put("UserID", mUserGroups.getUserID());
			values.put("GroupID", mUserGroups.getGroupID());
			values.put("DeletedFlag", mUserGroups.getDeletedFlag());
			values.put("CreatedBy", mUserGroups.getCreatedBy());
			values.put("CreatedDate", mUserGroups.getCreatedDate());
			values.put("ModifiedBy", mUserGroups.getModifiedBy());
			values.put("ModifiedDate", mUserGroups.getModifiedDate());

			db.insert("UserGroups", null, values);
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
	 * Overwrites all eight columns of the row whose ID equals PK_UserGroups, including ID itself,
	 * so the row's key becomes mUserGroups.getID(). It returns the number of rows changed: 0 when
	 * nothing matched, or -1 if an exception occurred before the update ran.
	 */
	public long updateUserGroupsDetail(String PK_UserGroups,
			UserGroups mUserGroups) {

		TAG = "updateUserGroupsDetail";
		Log.d(MODULE, TAG);

		long count = -1;

		try {

			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("ID", mUserGroups.getID());
			values.put("UserID", mUserGroups.getUserID());
			values.put("GroupID", mUserGroups.getGroupID());
			values.put("DeletedFlag", mUserGroups.getDeletedFlag());
			values.put("CreatedBy", mUserGroups.getCreatedBy());
			values.put("CreatedDate", mUserGroups.getCreatedDate());
			values.put("ModifiedBy", mUserGroups.getModifiedBy());
			values.put("ModifiedDate", mUserGroups.getModifiedDate());

			// String.valueOf of a null String yields the text "null", so a null key matches only a
			// row whose ID is literally "null".
			count = db.update("UserGroups", values,
					"ID=?", new String[] { String.valueOf(PK_UserGroups) });

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return count;
	}

	/**
	 * Returns the UserGroups built from the matching row, or null when no row matches or the query
	 * fails. Every column is read as a string.
	 */
	public UserGroups getUserGroups(String PK_UserGroups) {

		TAG = "getUserGroups";
		Log.d(MODULE, TAG);

		UserGroups mUserGroups = null;

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {

			String selectQuery = "SELECT * FROM UserGroups WHERE ID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(PK_UserGroups) });

			// looping through all rows, the last one is kept
			if (cursor.getCount() > 0) {
				// The do-while overwrites mUserGroups on each pass, so if the ID appeared more
				// than once, the cursor's last row would win.
				if (cursor.moveToFirst()) {
					do {
						mUserGroups = new UserGroups();

						mUserGroups.setID(cursor.getString(cursor
								.getColumnIndex("ID")));

						mUserGroups.setUserID(cursor.getString(cursor
								.getColumnIndex("UserID")));
						mUserGroups.setGroupID(cursor.getString(cursor
								.getColumnIndex("GroupID")));
						mUserGroups.setDeletedFlag(cursor.getString(cursor
								.getColumnIndex("DeletedFlag")));
						mUserGroups.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						mUserGroups.setCreatedDate(cursor.getString(cursor
								.getColumnIndex("CreatedDate")));
						mUserGroups.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						mUserGroups.setModifiedDate(cursor.getString(cursor
								.getColumnIndex("ModifiedDate")));

					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			return mUserGroups;
		}

		try {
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

		return mUserGroups;
	}

	/**
	 * Returns every row, including ones whose DeletedFlag is set. The list is empty when the table
	 * has no rows or the query throws.
	 */
	public ArrayList<UserGroups> getUserGroupsList() {

		TAG = "getUserGroupsList";
		Log.d(MODULE, TAG);

		ArrayList<UserGroups> listUserGroups = new ArrayList<UserGroups>();

		SQLiteDatabase db = null;
		try {

			String selectQuery = "SELECT  * FROM UserGroups";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						UserGroups mUserGroups = new UserGroups();

						mUserGroups.setID(cursor.getString(cursor
								.getColumnIndex("ID")));
						mUserGroups.setUserID(cursor.getString(cursor
								.getColumnIndex("UserID")));
						mUserGroups.setGroupID(cursor.getString(cursor
								.getColumnIndex("GroupID")));
						mUserGroups.setDeletedFlag(cursor.getString(cursor
								.getColumnIndex("DeletedFlag")));
						mUserGroups.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						mUserGroups.setCreatedDate(cursor.getString(cursor
								.getColumnIndex("CreatedDate")));
						mUserGroups.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						mUserGroups.setModifiedDate(cursor.getString(cursor
								.getColumnIndex("ModifiedDate")));

						listUserGroups.add(mUserGroups);
					} while (cursor.moveToNext());
				}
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

		return listUserGroups;
	}

	/**
	 * True when at least one row has this ID. False both when none does and when the query throws,
	 * so the two cases cannot be told apart.
	 */
	public boolean isUserGroupsAvailable(String PK_UserGroups) {

		TAG = "isUserGroupsAvailable";
		Log.d(MODULE, TAG);

		boolean isAvailable = false;

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM UserGroups where ID = ?";
			Log.v(MODULE, TAG + " selectQuery "
					+ selectQuery);

			db = getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(PK_UserGroups) });

			if (cursor.getCount() > 0) {
				isAvailable = true;

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {

			if (cursor != null) {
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

	/**
	 * Returns UserGroups objects with only UserID filled, one per user in groupID who has no
	 * ProjectMembers row for projectID with IsDeleted '0'. For example, if the group holds A, B
	 * and C, A is an active member and B's membership is deleted, the result is B and C.
	 */
	public ArrayList<UserGroups> getMemberinUserGroup(String groupID,
			String projectID) {

		TAG = "getMemberinUserGroup";
		Log.d(MODULE, TAG);

		ArrayList<UserGroups> listUserGroups = new ArrayList<UserGroups>();

		SQLiteDatabase db = null;
		try {

			// Under SQL NOT IN semantics, if any matching ProjectMembers row has a null UserID, no
			// user passes the filter and the list is empty. The UserGroups DeletedFlag is not
			// checked here.
			String selectQuery = "SELECT UserID FROM UserGroups"
					+ " WHERE GroupID =  ?"
					+ " AND UserID Not in (SELECT UserID FROM ProjectMembers"
					+ " WHERE ProjectID =  ?"
					+ " AND IsDeleted =  '0')";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] {
					String.valueOf(groupID), String.valueOf(projectID) });

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						UserGroups mUserGroups = new UserGroups();

						mUserGroups.setUserID(cursor.getString(cursor
								.getColumnIndex("UserID")));

						listUserGroups.add(mUserGroups);
					} while (cursor.moveToNext());
				}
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

		return listUserGroups;
	}

}

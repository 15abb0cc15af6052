/*
 * Stores and reads checklist comment rows in the SQLite table CheckListComments, using the
 * writable database inherited from DatabaseHelper. Write paths map each CheckListComments object
 * to ContentValues: ID and user fields are lowercased and the IsDeleted and IsUpdated flags go
 * through AppUtils.parseBooleanString. The bulk path hands its array to bulkInsert, which updates
 * by ID or else inserts, all in one transaction. Read paths turn cursor rows back into objects. A
 * sync pair first collects the rows whose IsUpdated is '1', then resets that flag to '0' for the
 * comments the caller passes back. Most methods log and swallow their exceptions.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListComments;

import java.util.ArrayList;

public class AppChecklistCommentsHelper extends DatabaseHelper {

	public AppChecklistCommentsHelper(Context applicationcontext) {
		super(applicationcontext);
	}

	/**
	 * Static and mutable, so it is shared by every instance; it holds the name set by whichever
	 * method last assigned it, and bulkInsert and updateSynchedChecklistComments log with that
	 * leftover value.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppChecklistCorevalues";
	/**
	 * Table name concatenated into every query and passed to every insert and update below.
	 */
	private static final String TABLE_NAME = "CheckListComments";

	/**
	 * @param comments
	 *            CheckListComments arraylist
	 * 
	 * */
	public void addCheckListComments(ArrayList<CheckListComments> comments) {
		// Each method reassigns the shared TAG before logging, so later log lines carry this
		// method's name.
		TAG = "addCHECKLISTCOMMENTS";
		Log.d(MODULE, TAG);
		SQLiteDatabase database = null;
		try {

			database = this.getWritableDatabase();

			// Inserts are not wrapped in a transaction, so if an item fails, the rows inserted
			// before it stay in the table.
			for (int i = 0; i < comments.size(); i++) {

				ContentValues values = new ContentValues();
				// toLowerCase throws NullPointerException on a null ID, CheckListID, TaskID,
				// CreatedBy or ModifiedBy; the catch below logs it and ends the loop at that item.
				values.put("CheckListCommentsID",
						comments.get(i).getCheckListCommentsID()
								.toLowerCase());
				values.put("CheckListID",
						comments.get(i).getCheckListID().toLowerCase());
				values.put("Comments", comments.get(i).getComments());
				values.put("TaskID",
						comments.get(i).getTaskID().toLowerCase());
				values.put(
						"IsDeleted",
						AppUtils.parseBooleanString(comments.get(i)
								.getIsDeleted()));
				values.put("CreatedBy",
						comments.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", comments.get(i).getCreatedOn());
				values.put("ModifiedBy",
						comments.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", comments.get(i).getModifiedOn());
				values.put(
						"IsUpdated",
						AppUtils.parseBooleanString(comments.get(i)
								.getIsUpdated()));

				// SQLiteDatabase.insert returns -1 on a constraint failure rather than throwing,
				// so a duplicate row is skipped silently and the loop continues.
				database.insert(TABLE_NAME, null, values);

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, database is still null here; the resulting
				// NullPointerException is caught and only logged.
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	public void addCheckListComments_bulk(ArrayList<CheckListComments> comments) {
		TAG = "addCHECKLISTCOMMENTS_bulk:";
		Log.d(MODULE, TAG);
		SQLiteDatabase database = null;
		// Start time for the elapsed milliseconds logged after bulkInsert; for example, start 1000
		// and end 1250 log "addCHECKLISTCOMMENTS_bulk:250".
		long start = System.currentTimeMillis();
		// Sized to the list, so an empty list gives an empty array, and bulkInsert then writes
		// nothing and returns 0.
		ContentValues values[] = new ContentValues[comments.size()];
		try {

			database = this.getWritableDatabase();

			// All values are built before any write, so a null field in any item throws before
			// bulkInsert runs and nothing is written.
			for (int i = 0; i < comments.size(); i++) {

				ContentValues value = new ContentValues();

				value.put("CheckListCommentsID",
						comments.get(i).getCheckListCommentsID()
								.toLowerCase());
				value.put("CheckListID",
						comments.get(i).getCheckListID().toLowerCase());
				value.put("Comments", comments.get(i).getComments());
				value.put("TaskID",
						comments.get(i).getTaskID().toLowerCase());
				value.put(
						"IsDeleted",
						AppUtils.parseBooleanString(comments.get(i)
								.getIsDeleted()));
				value.put("CreatedBy",
						comments.get(i).getCreatedBy().toLowerCase());
				value.put("CreatedOn", comments.get(i).getCreatedOn());
				value.put("ModifiedBy",
						comments.get(i).getModifiedBy().toLowerCase());
				value.put("ModifiedOn", comments.get(i).getModifiedOn());
				value.put(
						"IsUpdated",
						AppUtils.parseBooleanString(comments.get(i)
								.getIsUpdated()));

				values[i] = value;

			}
			// bulkInsert fetches its own writable database and does not close it; the finally
			// block below closes the handle opened at the start of this method.
			bulkInsert(values);

			long end = System.currentTimeMillis();
			Log.d(MODULE, TAG + (end - start));
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/* Updates each row by its ID and inserts it only when no row was updated; returns the number of inserted rows */
	public int bulkInsert(ContentValues[] values) {
		final SQLiteDatabase db = getWritableDatabase();

		// Counts only newly inserted rows; rows that were updated in place are not counted.
		int count = 0;
		// One transaction for the whole array, so on a SQLException either every row is committed
		// or none is.
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// update returns the number of rows it matched. IDs reach here lowercased, so they
				// match rows stored by the add methods.
				long rowID = db.update(TABLE_NAME, cv, "CheckListCommentsID=?", new String[]{cv.getAsString("CheckListCommentsID")});
				// Zero matched rows means the ID is new, so the row is inserted instead. For
				// example, with three values of which the first ID exists, one update and two
				// inserts give a result of 2.
				if (rowID == 0) {
					rowID = db.insert(TABLE_NAME, null, cv);
					// insert returns -1 on failure without throwing, so a failed insert is skipped
					// and not counted.
					if (rowID > 0) count++;
				}
			}
			// Without this mark, endTransaction rolls back every write made in the loop.
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			Log.w(TAG, ex);
			// The rollback discards the earlier inserts, so the count is reset to 0 to match.
			count = 0;
		} finally {
			db.endTransaction();
		}

		return count;
	}


	/**
	 * @param notes
	 *            CheckListComments
	 * 
	 * */

	public void addCheckListComment(CheckListComments notes) {

		// Single-item form of addCheckListComments: same column mapping and lowercasing, and the
		// same null-field and close behaviour.
		TAG = "addCHECKLISTCOMMENTS";
		Log.d(MODULE, TAG);
		SQLiteDatabase database = null;
		try {

			database = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("CheckListCommentsID", notes.getCheckListCommentsID()
					.toLowerCase());
			values.put("CheckListID", notes.getCheckListID().toLowerCase());
			values.put("Comments", notes.getComments());
			values.put("TaskID", notes.getTaskID().toLowerCase());
			values.put("IsDeleted",
					AppUtils.parseBooleanString(notes.getIsDeleted()));
			values.put("CreatedBy", notes.getCreatedBy().toLowerCase());
			values.put("CreatedOn", notes.getCreatedOn());
			values.put("ModifiedBy", notes.getModifiedBy().toLowerCase());
			values.put("ModifiedOn", notes.getModifiedOn());
			values.put("IsUpdated",
					AppUtils.parseBooleanString(notes.getIsUpdated()));

			database.insert(TABLE_NAME, null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * @param CheckListCommentsID
	 *            ID of the CheckListComments row
	 * @return CheckListComments details instance
	 * 
	 * */

	public CheckListComments getCheckListComments(String CheckListCommentsID) {

		TAG = "getChecklistCoreValues";
		Log.d(MODULE, TAG);
		// Always returned, even when nothing matches or an error occurs, so callers get an object
		// with unset fields rather than null.
		CheckListComments notes = new CheckListComments();

		try {
			String selectQuery = "SELECT  * FROM " + TABLE_NAME
					+ " where CheckListCommentsID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			SQLiteDatabase db = this.getWritableDatabase();
			// The argument is bound as given, without lowercasing; String.valueOf turns a null ID
			// into the text "null".
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(CheckListCommentsID) });

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					// Each pass overwrites the same object, so if several rows share the ID, the
					// last row's values are kept. IsUpdated is not read back here.
					do {
						// Fill the instance

						notes.setCheckListCommentsID(cursor.getString(cursor
								.getColumnIndex("CheckListCommentsID")));
						notes.setCheckListID(cursor.getString(cursor
								.getColumnIndex("CheckListID")));
						notes.setComments(cursor.getString(cursor
								.getColumnIndex("Comments")));
						notes.setTaskID(cursor.getString(cursor
								.getColumnIndex("TaskID")));
						notes.setIsDeleted(cursor.getString(cursor
								.getColumnIndex("IsDeleted")));
						notes.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						notes.setCreatedOn(cursor.getString(cursor
								.getColumnIndex("CreatedOn")));
						notes.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						notes.setModifiedOn(cursor.getString(cursor
								.getColumnIndex("ModifiedOn")));

					} while (cursor.moveToNext());
				}

			}
			// Cursor and database are closed inside the try, not in a finally, so an exception
			// while filling the object skips these closes.
			if (cursor != null)
				cursor.close();
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			return notes;
		}

		return notes;

	}

	/**
	 * 
	 * @return All CheckListComments Information
	 * 
	 * */

	public ArrayList<CheckListComments> getCheckListCommentsList() {
		TAG = "getChecklistCoreValuesList";
		Log.d(MODULE, TAG);

		// Stays null when the table is empty or the query fails, so callers must check for null
		// before using the list.
		ArrayList<CheckListComments> ListNote = null;

		String selectQuery = "SELECT  * FROM " + TABLE_NAME;
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			// The list is created only when at least one row exists; an empty table therefore
			// returns null, not an empty list.
			if (cursor.getCount() > 0) {
				ListNote = new ArrayList<CheckListComments>();
				if (cursor.moveToFirst()) {
					do {
						CheckListComments notes = new CheckListComments();
						// Fill the list

						notes.setCheckListCommentsID(cursor.getString(cursor
								.getColumnIndex("CheckListCommentsID")));
						notes.setCheckListID(cursor.getString(cursor
								.getColumnIndex("CheckListID")));
						notes.setComments(cursor.getString(cursor
								.getColumnIndex("Comments")));
						notes.setTaskID(cursor.getString(cursor
								.getColumnIndex("TaskID")));
						notes.setIsDeleted(cursor.getString(cursor
								.getColumnIndex("IsDeleted")));
						notes.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						notes.setCreatedOn(cursor.getString(cursor
								.getColumnIndex("CreatedOn")));
						notes.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						notes.setModifiedOn(cursor.getString(cursor
								.getColumnIndex("ModifiedOn")));

						ListNote.add(notes);

					} while (cursor.moveToNext());
				}

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

			try {
				// If getWritableDatabase threw, db is null; the resulting exception is caught and
				// logged.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

		return ListNote;
	}

	public ArrayList<CheckListComments> getCheckListCommentsListTaskId(
			String TaskId) {
		TAG = "getChecklistCoreValuesList";
		Log.d(MODULE, TAG);

		// Created up front, so this method returns an empty list, never null, when nothing matches
		// or an error occurs.
		ArrayList<CheckListComments> ListNote = new ArrayList<CheckListComments>();

		// The LEFT JOIN keeps comments that have no matching user row; for those, and whenever
		// FirstName or SurName is NULL, SQLite's || yields a NULL UserName. Deleted comments are
		// excluded, and rows are sorted by the CreatedOn text in ascending order.
		String selectQuery = "select  a.*, b.FirstName || ' '||b.SurName as UserName from "+TABLE_NAME+" a LEFT JOIN  allusers b on a.CreatedBy = b.UserID where a.TaskID = ? and a.IsDeleted = 0 Order by a.CreatedOn";

		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(TaskId) });

			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {
						CheckListComments notes = new CheckListComments();
						// Fill the list

						notes.setCheckListCommentsID(cursor.getString(cursor
								.getColumnIndex("CheckListCommentsID")));
						notes.setCheckListID(cursor.getString(cursor
								.getColumnIndex("CheckListID")));
						notes.setComments(cursor.getString(cursor
								.getColumnIndex("Comments")));
						notes.setTaskID(cursor.getString(cursor
								.getColumnIndex("TaskID")));
						notes.setIsDeleted(cursor.getString(cursor
								.getColumnIndex("IsDeleted")));
						notes.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						notes.setCreatedOn(cursor.getString(cursor
								.getColumnIndex("CreatedOn")));
						notes.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						notes.setModifiedOn(cursor.getString(cursor
								.getColumnIndex("ModifiedOn")));
						// UserName comes from the joined expression, not from the table, and is
						// set only by this method.
						notes.setUserName(cursor.getString(cursor
								.getColumnIndex("UserName")));

						ListNote.add(notes);

					} while (cursor.moveToNext());
				}

			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}
		return ListNote;

	}

	/**
	 * update - CheckList CheckListComments
	 * 
	 * @param CheckListCommentsID
	 * @param comments
	 *            CheckListComments Data
	 * 
	 * @return update status
	 * 
	 * */

	public long UpdateChecklistComments(String CheckListCommentsID,
			CheckListComments comments) {
		TAG = "UpdateChecklistComments";
		Log.d(MODULE, TAG);
		// Stays -1 when getWritableDatabase or update throws; otherwise it holds the number of
		// rows updated, which is 0 if the ID is absent.
		long status = -1;
		try {
			SQLiteDatabase database = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// Only these four columns change. ModifiedBy is written as given, without lowercasing,
			// and IsUpdated is written as returned by getIsUpdated, without parseBooleanString.
			values.put("Comments", comments.getComments());
			values.put("ModifiedBy", comments.getModifiedBy());
			values.put("ModifiedOn", comments.getModifiedOn());
			values.put("IsUpdated", comments.getIsUpdated());

			status = database.update(TABLE_NAME, values,
					"CheckListCommentsID" + " = ?",
					new String[] { String.valueOf(CheckListCommentsID) }); // return num of rows affected

			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return status;
	}

	/**
	 * 
	 * @return Updated Information of CheckListComments in Local DB to sync with
	 *         server
	 * 
	 * */
	public ArrayList<CheckListComments> getUpdatedChecklistCommentsList() {
		TAG = "getUpdatedChecklistCommentsList";
		Log.d(MODULE, TAG);

		ArrayList<CheckListComments> forwardedChecklistCoreValue = new ArrayList<CheckListComments>();

		// For each date column, an empty or NULL value becomes ''. Otherwise the query takes 13
		// characters from 1-based position 6, divides them by 1000 to get seconds, and formats
		// them as UTC "YYYY-MM-DD HH:MM:SS"; for example, the digits 1400000000000 become
		// 1400000000 seconds.
		String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate FROM "
				+ TABLE_NAME + " WHERE IsUpdated =  " + "'1'";

		Log.v(MODULE, TAG + " selectQuery " + selectQuery);

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {

			db = this.getWritableDatabase();

			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
					do {
						CheckListComments notes = new CheckListComments();

						notes.setCheckListCommentsID(cursor.getString(cursor
								.getColumnIndex("CheckListCommentsID")));
						notes.setCheckListID(cursor.getString(cursor
								.getColumnIndex("CheckListID")));
						notes.setComments(cursor.getString(cursor
								.getColumnIndex("Comments")));
						notes.setTaskID(cursor.getString(cursor
								.getColumnIndex("TaskID")));
						notes.setIsDeleted(cursor.getString(cursor
								.getColumnIndex("IsDeleted")));
						notes.setCreatedBy(cursor.getString(cursor
								.getColumnIndex("CreatedBy")));
						// CreatedOn and ModifiedOn are filled from the formatted aliases, not from
						// the stored text, so the objects returned here differ from the ones
						// returned by the other getters.
						notes.setCreatedOn(cursor.getString(cursor
								.getColumnIndex("CreatedOn_FineDate")));
						notes.setModifiedBy(cursor.getString(cursor
								.getColumnIndex("ModifiedBy")));
						notes.setModifiedOn(cursor.getString(cursor
								.getColumnIndex("ModifiedOn_FineDate")));

						forwardedChecklistCoreValue.add(notes);

					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {

			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}

		return forwardedChecklistCoreValue;

	}

	/* Update to DB on synching process */
	public void updateSynchedChecklistComments(
			ArrayList<CheckListComments> comments) {

		// The list is iterated outside any try, so a null list throws to the caller; an empty list
		// does nothing.
		for (CheckListComments values : comments) {

			// Each comment opens, updates and closes the database on its own, with no transaction,
			// so a failure on one comment is logged and the loop moves on to the next.
			try {
				SQLiteDatabase database = this.getWritableDatabase();

				ContentValues value = new ContentValues();

				// Clears the flag that getUpdatedChecklistCommentsList selects on, so a synced row
				// is not collected again until it is updated.
				value.put("IsUpdated", "0");

				// Matched by exact ID text; with the default binary comparison, a different letter
				// case updates nothing, and the zero row count is ignored.
				database.update(TABLE_NAME, value, "CheckListCommentsID"
						+ " = ?",
						new String[] { String.valueOf(values.getCheckListCommentsID()) });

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
}

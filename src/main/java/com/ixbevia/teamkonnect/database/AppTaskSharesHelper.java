/*
 * Writes and reads rows of the local "taskshares" table, each linking a TShare key to a TaskID and
 * a UserID with creation, modification and IsDeleted fields. The insert methods copy
 * TaskSharesClass getters into ContentValues, and the bulk path collects them in an array for
 * bulkInsert, which updates or inserts each row inside one transaction. The lookups run
 * parameterised raw queries and map cursor columns back into TaskSharesClass objects, booleans or
 * a TShare string. Most methods open the writable database from DatabaseHelper, close it in their
 * own cleanup, set the shared TAG label on entry, and log and swallow exceptions, so callers get
 * an empty, null, false or -1 result instead.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;

import java.util.ArrayList;

public class AppTaskSharesHelper extends DatabaseHelper {

	/**
	 * Used as the log tag by every Log call here except the warning in bulkInsert.
	 */
	public static final String MODULE = "AppTaskSharesHelper";

	public AppTaskSharesHelper(Context context) {
		super(context);

	}

	/**
	 * Static, so it is shared by all instances; each method except bulkInsert assigns its own
	 * label on entry, and the value stays until the next such assignment.
	 */
	public static String TAG = "";

	/* Inserts the given task shares into the local database */
	public void addTaskShares(ArrayList<TaskSharesClass> appTaskSharesList) {
		TAG = "appTaskSharesList";
		Log.d(MODULE, TAG);
		// add into local data base
		SQLiteDatabase db = null;
		try {
			// If this throws, db stays null and the close in finally raises, which the inner catch
			// logs.
			db = this.getWritableDatabase();
			int j = 0;
			// Each element is its own insert with no transaction; insert returns -1 on a
			// constraint error rather than throwing, so the loop carries on past rejected rows,
			// and the result is not checked.
			while (j < appTaskSharesList.size()) {

				ContentValues values = new ContentValues();

				values.put("TShare", appTaskSharesList.get(j).getTShare());
				values.put("TaskID", appTaskSharesList.get(j).getTaskID());
				values.put("UserID", appTaskSharesList.get(j).getUserID());
				values.put("CreatedOn", appTaskSharesList.get(j)
						.getCreatedOn());
				values.put("CreatedBy", appTaskSharesList.get(j)
						.getCreatedBy());
				values.put("IsDeleted", appTaskSharesList.get(j)
						.getIsDeleted());

				db.insert("taskshares", null, values);
				j++;
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * Added Method for Bulk Insertion through transaction concept
	 */
	public void addTaskShares_bulk(ArrayList<TaskSharesClass> appTaskSharesList) {
		TAG = "addTaskShares_bulk:";
		Log.d(MODULE, TAG);
		// Start time for the elapsed milliseconds logged after bulkInsert returns.
		long l = System.currentTimeMillis();
		// add into local data base
		//inserting bulk data through single transaction
		ContentValues[] insertValues = new ContentValues[appTaskSharesList.size()];

		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			int j = 0;
			while (j < appTaskSharesList.size()) {

				ContentValues values = new ContentValues();

				values.put("TShare", appTaskSharesList.get(j).getTShare());
				values.put("TaskID", appTaskSharesList.get(j).getTaskID());
				values.put("UserID", appTaskSharesList.get(j).getUserID());
				values.put("CreatedOn", appTaskSharesList.get(j)
						.getCreatedOn());
				values.put("CreatedBy", appTaskSharesList.get(j)
						.getCreatedBy());
				values.put("IsDeleted", appTaskSharesList.get(j)
						.getIsDeleted());
				insertValues[j] = values;

				j++;
			}
			// bulkInsert asks for its own writable database, which SQLiteOpenHelper returns as the
			// same open instance, so the close in finally also closes the handle it used; its
			// count is ignored here.
			bulkInsert(insertValues);

			long total = System.currentTimeMillis() - l;
			// The label and duration are joined with no separator, for example
			// "addTaskShares_bulk:37".
			Log.d(MODULE, TAG + total);

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * This Method Added for Bulk Data Insertion with single transaction
	 */
	public int bulkInsert(ContentValues[] values) {
		// Does not close the database; addTaskShares_bulk closes it afterwards.
		SQLiteDatabase db = this.getWritableDatabase();
		int numInserted = 0;
		// One transaction for the whole array means a single commit, and a thrown SQLException
		// rolls back every row written so far.
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// TaskID and TShare are read back as strings for the bind arguments, so an
				// existing row with the same pair is overwritten in place.
				int rowsUpdated = db.update("taskshares", cv,
						"TaskID=? AND TShare=?",
						new String[]{cv.getAsString("TaskID"), cv.getAsString("TShare")});

				// Example: three values where one pair already exists updates that row and inserts
				// the other two, returning 2 if both inserts succeed.
				if (rowsUpdated == 0) { // no existing row, insert it
					long rowid = db.insert("taskshares", null, cv);
					// insert returns -1 on failure, so only rows actually added are counted;
					// updated rows never count.
					if (rowid > 0) {
						numInserted++;
					}
				}
			}
			// Without this, endTransaction rolls back everything written above.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// Logs under whatever TAG was last assigned, since this method sets none.
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return numInserted;
	}

	/* Inserts the given task share into the local database */
	public void addTaskShares(TaskSharesClass tsc) {
		// Writes the same six columns as the list version, leaving ModifiedOn and ModifiedBy
		// unset.
		SQLiteDatabase db = null;
		TAG = "appTaskShares";
		Log.d(MODULE, TAG);
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("TShare", tsc.getTShare());
			values.put("TaskID", tsc.getTaskID());
			values.put("UserID", tsc.getUserID());
			values.put("CreatedOn", tsc.getCreatedOn());
			values.put("CreatedBy", tsc.getCreatedBy());
			values.put("IsDeleted", tsc.getIsDeleted());

			db.insert("taskshares", null, values);

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * Same as addTaskShares for one row, but also writes ModifiedOn and ModifiedBy.
	 */
	public void addTaskSharesDetails(TaskSharesClass tsc) {
		SQLiteDatabase db = null;
		TAG = "appTaskShares";
		Log.d(MODULE, TAG);
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("TShare", tsc.getTShare());
			values.put("TaskID", tsc.getTaskID());
			values.put("UserID", tsc.getUserID());
			values.put("CreatedOn", tsc.getCreatedOn());
			values.put("CreatedBy", tsc.getCreatedBy());
			values.put("ModifiedOn", tsc.getModifiedOn());
			values.put("ModifiedBy", tsc.getModifiedBy());
			values.put("IsDeleted", tsc.getIsDeleted());

			db.insert("taskshares", null, values);

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * Returns the TShare of an undeleted share for the task and user; the loop overwrites on each
	 * row, so with several matches the last row in cursor order wins, and "" is returned when none
	 * match or an error occurs.
	 */
	public String getTaskShareAvailableId(String task_id, String user_id) {
		SQLiteDatabase db = null;
		TAG = "getSignatureAvailableId";
		Log.d(MODULE, TAG);
		String taskShareId = "";

		Cursor c = null;

		try {
			String selectQuery = "SELECT  * FROM taskshares where TaskID = ?"
					+ "  and UserID = ? and  "
					+ "IsDeleted = 0";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// String.valueOf on a null id yields the text "null", so a null argument is matched as
			// that text instead of throwing.
			c = db.rawQuery(selectQuery, new String[]{String.valueOf(task_id), String.valueOf(user_id)});
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
					do {
						taskShareId = c.getString(c.getColumnIndex("TShare"));
					} while (c.moveToNext());
				}
			}

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			if (c != null)
				c.close();

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return taskShareId;
	}

	/**
	 * Looks up by TShare without filtering IsDeleted; the last matching row is kept, and null is
	 * returned when nothing matches.
	 */
	public TaskSharesClass getTaskShares(String tShare_id) {
		SQLiteDatabase db = null;
		TAG = "getTaskShares";
		Log.d(MODULE, TAG);

		Cursor c = null;
		TaskSharesClass tsc = null;

		try {

			String selectQuery = "SELECT  * FROM taskshares where TShare = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, new String[]{String.valueOf(tShare_id)});
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
					do {
						String tSharevalue = c.getString(c.getColumnIndex("TShare"));
						String ids_taskid = c.getString(c.getColumnIndex("TaskID"));
						String ids_userid = c.getString(c.getColumnIndex("UserID"));
						String ids_createdon = c.getString(c.getColumnIndex("CreatedOn"));
						String ids_createdby = c.getString(c.getColumnIndex("CreatedBy"));
						String ids_isdeleted = c.getString(c.getColumnIndex("IsDeleted"));

						tsc = new TaskSharesClass(tSharevalue, ids_taskid,
								ids_userid, ids_createdon, ids_createdby,
								ids_isdeleted);

					} while (c.moveToNext());
				}
			}

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			// Returns whatever was built so far; the cleanup below runs only when no exception
			// occurred.
			return tsc;
		}
		try {
			if (c != null)
				c.close();

			db.close();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return tsc;
	}

	/**
	 * Returns undeleted shares of one task, each carrying a display name from allusers; the list
	 * is empty rather than null when nothing matches.
	 */
	public ArrayList<TaskSharesClass> getTaskSharesListSigns(String task_id) {
		SQLiteDatabase db = null;
		ArrayList<TaskSharesClass> appTaskSharesList = new ArrayList<TaskSharesClass>();
		TAG = "getTaskSharesList";
		Log.d(MODULE, TAG);

		Cursor c = null;

		try {
			// The correlated subquery builds "FirstName Surname" for the row's UserID from
			// non-deleted users; SharedName is null when no such user exists or either name part
			// is null, since SQLite concatenation with null gives null. TaskShares here names the
			// same table as taskshares because SQLite table names ignore case.
			String selectQuery = "select  *, (select FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' and UserID = T.UserID) as SharedName from \n" +
					"TaskShares  as T where  T.TaskId = ? and IsDeleted = 0";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, new String[]{String.valueOf(task_id)});
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
					do {
						TaskSharesClass tsc = new TaskSharesClass();

						tsc.setTShare(c.getString(c.getColumnIndex("TShare")));
						tsc.setTaskID(c.getString(c.getColumnIndex("TaskID")));
						tsc.setUserID(c.getString(c.getColumnIndex("UserID")));
						tsc.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
						tsc.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
						tsc.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
						tsc.setTaskshareName(c.getString(c.getColumnIndex("SharedName")));
						appTaskSharesList.add(tsc);

					} while (c.moveToNext());
				}
			}
			// The cursor is closed only on the normal path; an exception skips this.
			if (c != null)
				c.close();

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return appTaskSharesList;
	}

	/**
	 * Returns every row, deleted or not, built with the six-argument constructor.
	 */
	public ArrayList<TaskSharesClass> getTaskSharesList() {
		SQLiteDatabase db = null;
		ArrayList<TaskSharesClass> appTaskSharesList = null;
		TAG = "getTaskSharesList";
		Log.d(MODULE, TAG);

		Cursor c = null;

		try {
			String selectQuery = "SELECT  * FROM taskshares";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, null);
			if (c.getCount() > 0) {
				// Created only when rows exist, so an empty table or an early exception returns
				// null instead of an empty list.
				appTaskSharesList = new ArrayList<TaskSharesClass>();
				if (c.moveToFirst()) {
					do {
						String tSharevalue = c.getString(c
								.getColumnIndex("TShare"));
						String ids_taskid = c.getString(c
								.getColumnIndex("TaskID"));
						String ids_userid = c.getString(c
								.getColumnIndex("UserID"));
						String ids_createdon = c.getString(c
								.getColumnIndex("CreatedOn"));
						String ids_createdby = c.getString(c
								.getColumnIndex("CreatedBy"));
						String ids_isdeleted = c.getString(c
								.getColumnIndex("IsDeleted"));

						TaskSharesClass tsc = new TaskSharesClass(tSharevalue,
								ids_taskid, ids_userid, ids_createdon,
								ids_createdby, ids_isdeleted);
						appTaskSharesList.add(tsc);
					} while (c.moveToNext());
				}
			}
			if (c != null)
				c.close();

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return appTaskSharesList;
	}

	/**
	 * True when any row has this TShare, including rows flagged as deleted.
	 */
	public boolean isTaskSharesAvailable(String tShare_id) {
		SQLiteDatabase db = null;
		TAG = "isTaskSharesAvailable";
		Log.d(MODULE, TAG);
		boolean taskSharesAvailable = false;

		Cursor c = null;

		try {
			String selectQuery = "SELECT  * FROM taskshares where TShare = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, new String[]{String.valueOf(tShare_id)});
			if (c.getCount() > 0) {
				taskSharesAvailable = true;
			}

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				if (c != null)
					c.close();

				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return taskSharesAvailable;
	}

	/**
	 * Unlike the single-key overload, only undeleted rows count.
	 */
	public boolean isTaskSharesAvailable(String task_id, String user_id) {
		SQLiteDatabase db = null;
		TAG = "isTaskSharesAvailable";
		Log.d(MODULE, TAG);
		boolean taskSharesAvailable = false;

		Cursor c = null;

		try {
			String selectQuery = "SELECT  * FROM taskshares where TaskID = ?"
					+ " and UserID = ?"
					+ " and IsDeleted = '0'";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, new String[]{String.valueOf(task_id), String.valueOf(user_id)});
			if (c.getCount() > 0) {
				taskSharesAvailable = true;
			}

		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		} finally {
			try {
				if (c != null)
					c.close();

				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return taskSharesAvailable;
	}

	/* delete all share records of the given task */
	public long deleteTaskShares(String task_id) {
		TAG = "deleteTaskShares:";
		long result = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			result = db.delete("taskshares", "TaskID=?", new String[]{String.valueOf(task_id)});

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		return result;
	}

    /* delete the task's share records, keeping those of users with a type 2 signature on the task */
    public long deleteTaskSharesExcluedSigns(String task_id) {
        TAG = "deleteTaskShares:";
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // task_id is bound twice, once for each placeholder. Example: task T has shares for
            // users A and B, and A has an undeleted type '2' signature on T with a non-empty
            // SignatureImageUrl; only B's row is removed and 1 is returned.
            result = db.delete("taskshares", "TaskID = ? " +
                    "AND UserID NOT IN(SELECT UserID FROM CheckListSignatures WHERE IsDeleted = 0 AND TaskID = ? AND SignTypeId = '2' AND (SignatureImageUrl !='' AND  SignatureImageUrl IS NOT NULL))",
                    new String[]{String.valueOf(task_id), String.valueOf(task_id)});

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return result;
    }
}

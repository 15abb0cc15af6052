package com.ixbevia.teamkonnect.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class AppTaskHelper extends DatabaseHelper {

	/**
	 * Shared static field overwritten by every method call, so concurrent calls can log each
	 * other's method names.
	 */
	public static String TAG = "";

	/**
	 * Runs a caller-built query that must return a column named "taskcount"; returns 0 when there
	 * is no row or any exception occurs.
	 */
	public int CheckConstrainToEditTask(String query) {
		TAG = "CheckConstrainToEditTask";
		Log.d("AppTaskHelper", TAG);
		SQLiteDatabase database = null;
		int count = 0;
		String selectQuery = query;
		try {

			Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
			database = this.getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			// Only the first row is read; further rows are ignored.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				count = cursor.getInt(cursor
						.getColumnIndex("taskcount"));
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			// database is still null if getWritableDatabase threw; the resulting exception is
			// caught and logged here.
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			}
		}

		return count;
	}

	/*
	 * Verifies whether the given task has any checklist entries that are not deleted.
	 */
	public boolean isChecklistTask(String taskId) {
		TAG = "isChecklistTask";
		Log.d("AppTaskHelper", TAG);
		SQLiteDatabase database = null;
		boolean flag = false;
		Cursor cursor = null;
		try {
			// IsDeleted is compared as the text '0', so only rows storing that exact value count
			// as live entries.
			String checkListQuery = "SELECT  * FROM ChecklistEntry where TaskID = ? AND IsDeleted = '0'";
			database = this.getWritableDatabase();
			// The id is passed as a bound argument rather than concatenated into the SQL.
			cursor = database.rawQuery(checkListQuery, new String[] { String.valueOf(taskId) });
			Log.v("AppTaskHelper",
					TAG + " selectQueryCount " + checkListQuery + " count  "
							+ cursor.getCount());
			// Any live row makes this a checklist task; the row contents are not read.
			if (cursor.getCount() > 0) {
				flag = true;
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null) {
				if (cursor != null) {
					cursor.close();
				}
			}
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			}
		}

		return flag;
	}

	/*
	 * Returns the TaskID of the first row of the given query.
	 */
	public String getTaskIdFromChat(String query) {
		TAG = "getTaskId";
		Log.d("AppTaskHelper", TAG);
		SQLiteDatabase database = null;
		String taskId = "";
		try {
			String selectQuery = query;
			Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
			database = this.getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				taskId = cursor.getString(cursor
						.getColumnIndex("TaskID"));
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			try {
				database.close();
			} catch (Exception e) {
				Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			}
		}

		return taskId;
	}

	/* Runs the given query and maps each row to a task */

	public ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> getOfflineTaskListByEntityIdByQuery(String query) {
		TAG = "getOfflineTaskListByEntityIdByQuery";
		Log.d("AppTaskHelper", TAG);
		ArrayList<com.ixbevia.teamkonnect.classes.TaskClass> taskList = new ArrayList<com.ixbevia.teamkonnect.classes.TaskClass>();
		SQLiteDatabase database = null;

		com.ixbevia.teamkonnect.classes.TaskClass taskClass = null;
		int log_length = 1000;
		try {
			// Log the query in chunks so long queries are not truncated
			for (int i = 0; i <= query.length() / log_length; i++) {
				int start = i * log_length;
				int end = (i + 1) * log_length;
				// Clamp the last chunk so substring never runs past the end of the query.
				end = end > query.length() ? query.length() : end;
				Log.v(TAG, query.substring(start, end));
			}

			String selectQuery = query;
			Log.v("AppTaskHelper", TAG + " selectQuery " + selectQuery);
			database = this.getWritableDatabase();

			Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				Log.v("AppTaskHelper", TAG + " selectQuery count "
						+ cursor.getCount());
				if (cursor.moveToFirst()) {
					do {
						taskClass = new com.ixbevia.teamkonnect.classes.TaskClass();
						taskClass.setTaskId(cursor.getString(cursor
								.getColumnIndex("TaskId")));
						taskClass.setCraetedOn(cursor.getString(cursor
								.getColumnIndex("CraetedOn")));
						taskClass.setRecordName(cursor.getString(cursor
								.getColumnIndex("RecordName")));
						taskClass.setTaskTitle(cursor.getString(cursor
								.getColumnIndex("TaskTitle")));
						taskClass.setRecordId(cursor.getString(cursor
								.getColumnIndex("RecordID")));
						taskClass.setEntityId(cursor.getString(cursor
								.getColumnIndex("EntityId")));
						taskClass.setPriority(cursor.getString(cursor
								.getColumnIndex("Priority")));
						taskClass.setCommentCount(cursor.getString(cursor
								.getColumnIndex("CommentCount")));
						taskClass.setChildCount(cursor.getString(cursor
								.getColumnIndex("ChildCount")));
						taskClass.setStarIcon(cursor.getString(cursor
								.getColumnIndex("StarIcon")));
						taskClass.setTickIcon(cursor.getString(cursor
								.getColumnIndex("TickIcon")));
						taskClass.setParentTaskId(cursor.getString(cursor
								.getColumnIndex("ParentTaskId")));
						taskClass.setAssignedBy(cursor.getString(cursor
								.getColumnIndex("AssignedBy")));
						taskClass
								.setChildTaskCompletedStatus(cursor
										.getString(cursor
												.getColumnIndex("ChildTaskCompletedStatus")));
						taskClass.setEventsCount(cursor.getString(cursor
								.getColumnIndex("EventsCount")));
						taskClass.setFlagged(cursor.getString(cursor
								.getColumnIndex("Flagged")));
						taskClass.setSignedOffStatus(cursor.getString(cursor
								.getColumnIndex("SignedOffStatus")));
						taskClass.setStatusDescription(cursor
								.getString(cursor
										.getColumnIndex("StatusDescription")));
						taskClass.setStatusId(cursor.getString(cursor
								.getColumnIndex("StatusId")));
						taskClass.setChecklistCount(cursor.getString(cursor
								.getColumnIndex("ChecklistCount")));
						// A fresh TaskClass per row keeps each list entry independent.
						taskList.add(taskClass);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("AppTaskHelper", TAG + ", Exception Occurs " + e);
			e.printStackTrace();
		} finally {
			// Unlike the other methods, this close is unguarded, so a failure opening the database
			// throws from finally as a NullPointerException.
			database.close();
		}
		return taskList;
	}

}

package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;

import java.util.ArrayList;

/**
 * Outbox for history wall entries made on the device, in the "updatehistorywall" table: the
 * historywall columns plus IsUpdated. SyncProcess uploads the pending images of these rows, posts
 * all rows and then clears the table.
 */
public class AppUpdateHistoryWallHelper extends DatabaseHelper {

	public static final String MODULE = "AppUpdHistoryWallHelper";
	/**
	 * Each method overwrites this shared tag on entry.
	 */
	public static String TAG = "";

	public AppUpdateHistoryWallHelper(Context context) {
		super(context);
	}

	/*** Insert UpdateHistoryWall ***/
	public void addUpdateHistoryWall(HistoryWallClass hwc) {
		TAG = "addUpdateHistoryWall";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("HistoryWallID", hwc.getHistoryWallId());
			values.put("EntityID", hwc.getEntityId());
			values.put("RecordID", hwc.getRecordId());
			values.put("TOUser", hwc.getToUser());
			values.put("ActionType", hwc.getActionTypes());
			values.put("ActionComments", hwc.getActionComments());
			values.put("DocumentName", hwc.getDocumentName());
			values.put("CreatedBy", hwc.getCreatedBy());
			values.put("CreatedDate", hwc.getCreatedDate());
			values.put("ModifiedBy", hwc.getModifiedBy());
			values.put("ModifiedDate", hwc.getModifiedDate());
			values.put("IsDeleted", hwc.getIsDeleted());
			// IsUpdated 1 marks the row's document as still waiting for upload. A row inserted
			// with any other value never appears in getUpdateHistoryWallImagesList.
			values.put("IsUpdated", hwc.getIsUpdated());
			// insert row
			db.insert("updatehistorywall", null, values);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
	}

	/**
	 * Every pending row, in insertion order. Never null; empty when the table is empty or the
	 * query fails.
	 */
	public ArrayList<HistoryWallClass> getUpdateHistoryWallList() {
		TAG = "getUpdateHistoryWallList";
		Log.d(MODULE, TAG);
		ArrayList<HistoryWallClass> hwcList = new ArrayList<HistoryWallClass>();
		SQLiteDatabase db = null;
		String selectQuery = "SELECT  * FROM updatehistorywall";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String historyWallId = cursor.getString(cursor.getColumnIndex("HistoryWallID"));
						String entityId = cursor.getString(cursor.getColumnIndex("EntityID"));
						String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
						String toUser = cursor.getString(cursor.getColumnIndex("TOUser"));
						String actionTypes = cursor.getString(cursor.getColumnIndex("ActionType"));
						String actionComments = cursor.getString(cursor.getColumnIndex("ActionComments"));
						String documentName = cursor.getString(cursor.getColumnIndex("DocumentName"));
						String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						// IsUpdated is read as an int while every other column is read as a
						// string, matching the HistoryWallClass constructor.
						int isUpdated = cursor.getInt(cursor.getColumnIndex("IsUpdated"));
						hwcList.add(new HistoryWallClass(historyWallId, entityId, recordId, toUser,
								actionTypes, actionComments, documentName, createdBy, createdDate,
								modifiedBy, modifiedDate, isDeleted, isUpdated));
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
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
		return hwcList;
	}

	/**
	 * Pending rows that carry a document (an image file under TeamKonnect/HistoryWall) whose
	 * upload to blob storage has not been marked done by updateHistoryWallImageURL. Never null.
	 */
	public ArrayList<HistoryWallUploadImage> getUpdateHistoryWallImagesList() {
		TAG = "getUpdateHistoryWallImagesList";
		Log.d(MODULE, TAG);
		ArrayList<HistoryWallUploadImage> imageList = new ArrayList<HistoryWallUploadImage>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// IFNULL makes a NULL DocumentName fail the same test as an empty one. A row is listed
		// only when the name has text and IsUpdated is 1.
		String selectQuery = "SELECT HistoryWallID, DocumentName FROM updatehistorywall WHERE IFNULL(DocumentName, '') <> '' AND IsUpdated = 1";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						imageList.add(new HistoryWallUploadImage(
								cursor.getString(cursor.getColumnIndex("HistoryWallID")),
								cursor.getString(cursor.getColumnIndex("DocumentName"))));
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
		return imageList;
	}

	/**
	 * Marks the row's image as uploaded (IsUpdated = 0), so it leaves the images list while the
	 * row itself still waits for the post. Returns the rows changed, or -1 on an exception.
	 */
	public long updateHistoryWallImageURL(String historyWallId) {
		TAG = "updateHistoryWallImageURL";
		Log.d(MODULE, TAG);
		long status = -1;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			// After this the row drops out of the images list but stays in
			// getUpdateHistoryWallList until the table is cleared or the row is removed.
			values.put("IsUpdated", 0);
			// A null id becomes "null", matches nothing, and the method returns 0.
			status = db.update("updatehistorywall", values, "HistoryWallID = ?", new String[]{String.valueOf(historyWallId)});
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
		return status;
	}

	/**
	 * Removes the one pending row with this HistoryWallID and returns the rows removed, or 0 on an
	 * exception.
	 */
	public int removeTableRecordsUsingId(String historyWallId) {
		TAG = "removeTableRecordsUsingId";
		Log.d(MODULE, TAG);
		int status = 0;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Every row carrying this HistoryWallID is deleted, so duplicates left by
			// addUpdateHistoryWall all go at once.
			status = db.delete("updatehistorywall", "HistoryWallID = ?", new String[]{String.valueOf(historyWallId)});
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
		return status;
	}

	/**
	 * Empties the outbox once the server has taken its rows.
	 */
	public int removeTableRecords() {
		return removeTableRecords("updatehistorywall");
	}
}

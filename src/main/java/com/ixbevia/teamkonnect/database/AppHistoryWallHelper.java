/*
 * Stores and reads history wall records in the local SQLite table historywall, using the writable
 * database inherited from DatabaseHelper. Rows can be written one by one from HistoryWallClass
 * objects, as a single transaction that updates by HistoryWallID or else inserts, or from a
 * JSONArray through two precompiled statements doing the same update-then-insert. Reads rebuild
 * HistoryWallClass objects, check whether an ID exists, run a comment query supplied by the
 * caller, or join historywall with allusers to build JobHistoryWallList display rows. Most methods
 * open the database at the start and close it before returning, and most first write their own
 * name into the shared static TAG for logging.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommentClass;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppHistoryWallHelper extends DatabaseHelper{
	
	/**
	 * Fixed log tag, so every log line from this helper can be filtered by one name.
	 */
	public static final String MODULE = "AppHistoryWallHelper";
	/**
	 * Static, so one value is shared by all instances; most methods overwrite it on entry so that
	 * later log lines carry that method's name, and bulkInsert logs with whatever its caller last
	 * set.
	 */
	public static String TAG = "";
	
	public AppHistoryWallHelper(Context context) {
		super(context);
	}
	
	/*** Insert HistoryWall list ***/
	public void addHistoryWall(ArrayList<HistoryWallClass> hwl){
		// The logged name differs from the one-row overload below, which lets the two overloads be
		// told apart in logs.
		TAG = "addHistoryWallList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			// get writable database (just to insert things)
			db = getWritableDatabase();
			// Each row goes through its own insert with no surrounding transaction, so every row
			// commits on its own; SQLiteDatabase.insert reports a failed row by returning -1
			// rather than throwing, so the loop carries on with the next row.
			for (int j = 0; j < hwl.size(); j++) {
				ContentValues values = new ContentValues();
				values.put("HistoryWallID", hwl.get(j).getHistoryWallId());
			    values.put("EntityID", hwl.get(j).getEntityId());
			    values.put("RecordID", hwl.get(j).getRecordId());
			    values.put("TOUser", hwl.get(j).getToUser());
			    values.put("ActionType", hwl.get(j).getActionTypes());
			    values.put("ActionComments", hwl.get(j).getActionComments());
			    values.put("DocumentName", hwl.get(j).getDocumentName());
			    values.put("CreatedBy", hwl.get(j).getCreatedBy());
			    values.put("CreatedDate", hwl.get(j).getCreatedDate());
			    values.put("ModifiedBy", hwl.get(j).getModifiedBy());
			    values.put("ModifiedDate", hwl.get(j).getModifiedDate());
			    values.put("IsDeleted", hwl.get(j).getIsDeleted());
			    // insert row
			    db.insert("historywall", null, values);
			}
		} catch (Exception e) {
			// Any exception thrown during the loop stops it, but the rows already inserted stay,
			// because nothing here is rolled back.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// If getWritableDatabase threw, db is still null here; the inner catch logs the
				// resulting exception, so this method never throws to its caller.
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
	}
	
	/*** Insert HistoryWall ***/
	public void addHistoryWall(HistoryWallClass hwc){
		TAG = "addHistoryWall";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			// get writable database (just to insert things)
			db = getWritableDatabase();
			// Same twelve columns as the list overload; IsUpdated is not set here.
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
		    // insert row
		    db.insert("historywall", null, values);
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
	
	/*** Insert Bulk HistoryWall ***/
	public void addHistoryWall_bulk(ArrayList<HistoryWallClass> hwl){
		// The colon ends the tag so the timing and count values logged below follow it directly.
		TAG = "addHistoryWall_bulk:";
		Log.d(MODULE, TAG);
		long l = System.currentTimeMillis();
		// One ContentValues per input row, in list order, so cv[j] matches hwl.get(j) when
		// bulkInsert walks the array.
		ContentValues[] cv = new ContentValues[hwl.size()];
		SQLiteDatabase db = null;
		try {
			// get writable database (just to insert things)
			db = getWritableDatabase();
			for (int j = 0; j < hwl.size(); j++) {
				ContentValues values = new ContentValues();
				values.put("HistoryWallID", hwl.get(j).getHistoryWallId());
			    values.put("EntityID", hwl.get(j).getEntityId());
			    values.put("RecordID", hwl.get(j).getRecordId());
			    values.put("TOUser", hwl.get(j).getToUser());
			    values.put("ActionType", hwl.get(j).getActionTypes());
			    values.put("ActionComments", hwl.get(j).getActionComments());
			    values.put("DocumentName", hwl.get(j).getDocumentName());
			    values.put("CreatedBy", hwl.get(j).getCreatedBy());
			    values.put("CreatedDate", hwl.get(j).getCreatedDate());
			    values.put("ModifiedBy", hwl.get(j).getModifiedBy());
			    values.put("ModifiedDate", hwl.get(j).getModifiedDate());
			    values.put("IsDeleted", hwl.get(j).getIsDeleted());
			    cv[j] = values;
			}
		    // Logs how many milliseconds building the ContentValues took; l is then reset so the
		    // next log times bulkInsert alone.
		    Log.d(MODULE, TAG + (System.currentTimeMillis() - l));
		    l = System.currentTimeMillis();
			// Rows whose HistoryWallID already exists are updated in place, so count holds only
			// the newly inserted rows; for example, 5 rows of which 3 exist log a count of 2.
			int count = bulkInsert(cv);
			Log.d(MODULE, TAG + (System.currentTimeMillis() - l));
			Log.d(MODULE, TAG + count);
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
	
	/** Update HistoryWall **/
	public long updateHistoryWallImageURL(String historyWallId) {
		// Takes only an ID; the one column changed is IsUpdated, which is set to "0" for the
		// matching row.
		TAG = "updateHistoryWallImageURL";
		Log.d(MODULE, TAG);
		// Stays -1 when an exception happens before the update runs, so callers can tell a failure
		// from 0, which means no row matched.
		long count = -1;
		try {
			// get writable database to update the row
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsUpdated", "0");
			// Returns the number of rows whose IsUpdated was changed, normally 0 or 1 per ID.
			count = db.update("historywall", values, "HistoryWallID=?", new String[] { String.valueOf(historyWallId) });
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return count;
	} 

	/**
	 * Updates each row by HistoryWallID and inserts it when no row matched.
	 * Returns the number of inserted rows.
	 */
	public int bulkInsert(ContentValues[] values) {
		// Opens its own handle and does not close it, so a caller that needs it closed, such as
		// addHistoryWall_bulk, has to close it afterwards.
		SQLiteDatabase db = this.getWritableDatabase();
		// One transaction covers the whole array, so all rows commit together, and this also
		// avoids a separate commit per row.
		db.beginTransaction();
		int result = 0;
		try {
			for (ContentValues cv : values) {
				// The HistoryWallID is read back as a string for the WHERE argument, and the same
				// ContentValues, key included, are used as the SET values.
				int current = db.update("historywall", cv, "HistoryWallID=?", new String[] {cv.getAsString("HistoryWallID")});
				// The && short-circuits, so insert runs only when the update touched no row;
				// insert returns the new row id, or -1 on failure, so only successful inserts add
				// to result.
				if(current == 0 && db.insert("historywall", null, cv) > 0){
					result++;
				}
			}
			// Without this mark, endTransaction in the finally rolls back every update and insert
			// made in the loop.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// Only SQLException is caught here; any other runtime exception still runs the finally
			// and then reaches the caller.
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return result;
	}
	
	 public void addHistoryWall_fast(JSONArray jaLoadHistoryWall) {
		 TAG = "addHistoryWall_fast:";
		Log.d(MODULE, TAG);
		long l = System.currentTimeMillis();
		// The insert statement's twelve placeholders are bound below in this column order, at
		// indexes 1 to 12.
		String sInsert = AppUtils.createInsert("historywall", new String[] { 
				"HistoryWallID",
				"EntityID",
				"RecordID",
				"TOUser",
				"ActionType",
				"ActionComments",
				"DocumentName",
				"CreatedBy",
				"CreatedDate",
				"ModifiedBy",
				"ModifiedDate",
				"IsDeleted" });
		// The update sets all twelve columns and is keyed on HistoryWallID, so the binding below
		// puts the column values at 1 to 12 and the key at 13.
		String sUpdate = AppUtils.createUpdate("historywall", new String[] { 
				"HistoryWallID", 
				"EntityID",
				"RecordID",
				"TOUser",
				"ActionType",
				"ActionComments",
				"DocumentName",
				"CreatedBy",
				"CreatedDate",
				"ModifiedBy",
				"ModifiedDate",
				"IsDeleted" },
				new String[] { "HistoryWallID" });
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Both statements are compiled once and reused for every JSON element, which avoids
			// re-parsing the SQL for each row.
			SQLiteStatement spInsert = db.compileStatement(sInsert);
			SQLiteStatement spUpdate = db.compileStatement(sUpdate);
			// Every upsert in the loop shares this transaction, so a single bad element rolls the
			// whole batch back.
			db.beginTransaction();
			JSONObject jbHistoryWallInfo = null;
			for (int i = 0; i < jaLoadHistoryWall.length(); i++) {
				// getString throws a JSONException when a key is missing, which jumps to the catch
				// below, so the batch is not marked successful; numeric JSON values are bound as
				// their string form.
				jbHistoryWallInfo = jaLoadHistoryWall.getJSONObject(i);
				// Clearing leaves no value from the previous element on a placeholder.
				spInsert.clearBindings();
				spInsert.bindString(1, jbHistoryWallInfo.getString("HistoryWallID"));
				spInsert.bindString(2, jbHistoryWallInfo.getString("EntityID"));
				spInsert.bindString(3, jbHistoryWallInfo.getString("RecordID"));
				spInsert.bindString(4, jbHistoryWallInfo.getString("TOUser"));
				spInsert.bindString(5, jbHistoryWallInfo.getString("ActionType"));
				spInsert.bindString(6, jbHistoryWallInfo.getString("ActionComments"));
				spInsert.bindString(7, jbHistoryWallInfo.getString("DocumentName"));
				spInsert.bindString(8, jbHistoryWallInfo.getString("CreatedBy"));
				spInsert.bindString(9, jbHistoryWallInfo.getString("CreatedDate"));
				spInsert.bindString(10, jbHistoryWallInfo.getString("ModifiedBy"));
				spInsert.bindString(11, jbHistoryWallInfo.getString("ModifiedDate"));
				spInsert.bindString(12, jbHistoryWallInfo.getString("IsDeleted"));
				
				spUpdate.clearBindings();
				spUpdate.bindString(1, jbHistoryWallInfo.getString("HistoryWallID"));
				spUpdate.bindString(2, jbHistoryWallInfo.getString("EntityID"));
				spUpdate.bindString(3, jbHistoryWallInfo.getString("RecordID"));
				spUpdate.bindString(4, jbHistoryWallInfo.getString("TOUser"));
				spUpdate.bindString(5, jbHistoryWallInfo.getString("ActionType"));
				spUpdate.bindString(6, jbHistoryWallInfo.getString("ActionComments"));
				spUpdate.bindString(7, jbHistoryWallInfo.getString("DocumentName"));
				spUpdate.bindString(8, jbHistoryWallInfo.getString("CreatedBy"));
				spUpdate.bindString(9, jbHistoryWallInfo.getString("CreatedDate"));
				spUpdate.bindString(10, jbHistoryWallInfo.getString("ModifiedBy"));
				spUpdate.bindString(11, jbHistoryWallInfo.getString("ModifiedDate"));
				spUpdate.bindString(12, jbHistoryWallInfo.getString("IsDeleted"));
				// Index 13 is the WHERE key, so the row matched is the one with this element's
				// HistoryWallID, and index 1 rewrites that same ID.
				spUpdate.bindString(13, jbHistoryWallInfo.getString("HistoryWallID"));
				
				// executeUpdateDelete returns the number of rows changed; 0 means the ID is not
				// stored yet, so the insert runs for that element only.
				if (spUpdate.executeUpdateDelete() == 0) {
					spInsert.execute();
				}
			}
			// Reached only after every element was upserted; the elapsed time logged next covers
			// building the SQL, compiling it and running the whole loop.
			db.setTransactionSuccessful();
			l = System.currentTimeMillis() - l;
			Log.d(MODULE, TAG + "Time Elapsed - " + l);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// Commits if setTransactionSuccessful ran and rolls back otherwise.
			db.endTransaction();
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}
	}

	/**
	 * Returns null when no row has this ID or when the query fails.
	 */
	public HistoryWallClass getHistoryWall(String HistoryWallId) {
		TAG = "getHistoryWall";
		Log.d(MODULE, TAG);
		HistoryWallClass hwc = null;
		Cursor c;
		// Select All Query
		String selectQuery = "SELECT  * FROM historywall where HistoryWallID = ?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, new String[] { String.valueOf(HistoryWallId) });
			// The loop visits every matching row, and each one replaces hwc, so when several rows
			// share an ID the last one read is returned.
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
					do {
						String historyWallId = c.getString(c.getColumnIndex("HistoryWallID"));
				        String entityId  = c.getString(c.getColumnIndex("EntityID"));
				        String recordId      = c.getString(c.getColumnIndex("RecordID"));
				        String toUser    = c.getString(c.getColumnIndex("TOUser"));
				        String actionTypes   = c.getString(c.getColumnIndex("ActionType"));
				        String actionComments      = c.getString(c.getColumnIndex("ActionComments"));
				        String documentName = c.getString(c.getColumnIndex("DocumentName"));
				        String createdBy = c.getString(c.getColumnIndex("CreatedBy"));
				        String createdDate = c.getString(c.getColumnIndex("CreatedDate"));
				        String modifiedBy  = c.getString(c.getColumnIndex("ModifiedBy"));
				        String modifiedDate      = c.getString(c.getColumnIndex("ModifiedDate"));
				        String isDeleted    = c.getString(c.getColumnIndex("IsDeleted"));
						// The last constructor argument is always 0 for rows read here.
						hwc = new HistoryWallClass(historyWallId, entityId, recordId, toUser,
								actionTypes, actionComments, documentName, createdBy, createdDate, 
								modifiedBy, modifiedDate, isDeleted, 0);
					} while (c.moveToNext());
				}
			}
			if (c != null) {
				c.close();
			}
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return hwc;
	}
	
	/**
	 * Unlike getHistoryWallListByLocalNotification, this returns null rather than an empty list
	 * when the table has no rows, so callers must check for null.
	 */
	public ArrayList<HistoryWallClass> getHistoryWallList() {
		TAG = "getHistoryWallList";
		Log.d(MODULE, TAG);
		ArrayList<HistoryWallClass> hwcList = null;
		SQLiteDatabase db = null;
		// Select All Query
		String selectQuery = "SELECT  * FROM historywall";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				// The list is created only when at least one row exists, and it is also null if
				// the query throws.
				hwcList = new ArrayList<HistoryWallClass>();
				if (cursor.moveToFirst()) {
					do {
						String historyWallId = cursor.getString(cursor.getColumnIndex("HistoryWallID"));
				        String entityId  = cursor.getString(cursor.getColumnIndex("EntityID"));
				        String recordId      = cursor.getString(cursor.getColumnIndex("RecordID"));
				        String toUser    = cursor.getString(cursor.getColumnIndex("TOUser"));
				        String actionTypes   = cursor.getString(cursor.getColumnIndex("ActionType"));
				        String actionComments      = cursor.getString(cursor.getColumnIndex("ActionComments"));
				        String documentName = cursor.getString(cursor.getColumnIndex("DocumentName"));
				        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
				        String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
				        String modifiedBy  = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
				        String modifiedDate      = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
				        String isDeleted    = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						HistoryWallClass hwc = new HistoryWallClass(historyWallId, entityId, recordId, toUser,
								actionTypes, actionComments, documentName, createdBy, createdDate, 
								modifiedBy, modifiedDate, isDeleted, 0);
						hwcList.add(hwc);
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
	 * Logs under the same name as getHistoryWallList, so their log lines cannot be told apart by
	 * TAG.
	 */
	public ArrayList<HistoryWallClass> getHistoryWallListByLocalNotification() {
		TAG = "getHistoryWallList";
		Log.d(MODULE, TAG);
		// Created up front, so an empty result or a failure gives an empty list instead of null.
		ArrayList<HistoryWallClass> hwcList = new ArrayList<HistoryWallClass>();
		SQLiteDatabase db = null;
		// Select All Query
		String selectQuery = "SELECT  * FROM historywall WHERE " +
							"HistoryWallID IN (SELECT " +
							"TaskId FROM LocalNotification)";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String historyWallId = cursor.getString(cursor.getColumnIndex("HistoryWallID"));
				        String entityId  = cursor.getString(cursor.getColumnIndex("EntityID"));
				        String recordId      = cursor.getString(cursor.getColumnIndex("RecordID"));
				        String toUser    = cursor.getString(cursor.getColumnIndex("TOUser"));
				        String actionTypes   = cursor.getString(cursor.getColumnIndex("ActionType"));
				        String actionComments      = cursor.getString(cursor.getColumnIndex("ActionComments"));
				        String documentName = cursor.getString(cursor.getColumnIndex("DocumentName"));
				        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
				        String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
				        String modifiedBy  = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
				        String modifiedDate      = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
				        String isDeleted    = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						HistoryWallClass hwc = new HistoryWallClass(historyWallId, entityId, recordId, toUser,
								actionTypes, actionComments, documentName, createdBy, createdDate, 
								modifiedBy, modifiedDate, isDeleted, 0);
						hwcList.add(hwc);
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
	 * Reads the matching rows only to count them; any count above zero means the ID is stored.
	 */
	public boolean isHistoryWallAvailable(String HistoryWallId) {
		TAG = "isHistoryWallAvailable";
		Log.d(MODULE, TAG);
		boolean iFlag = false;
		Cursor c = null;
		SQLiteDatabase db = null;
		// Select All Query
		String selectQuery = "SELECT  * FROM historywall where HistoryWallID = ?";
		Log.v(MODULE, TAG + " selectQuery " + selectQuery);
		try {
			db = this.getWritableDatabase();
			c = db.rawQuery(selectQuery, new String[] { String.valueOf(HistoryWallId) });
			if (c.getCount() > 0) {
				iFlag = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// The cursor is closed in finally, so it is also released when the query throws.
			if (c != null) {
				c.close();
			}
			try {
				db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
		}

		return iFlag;
	}

	
	/** Select Comments list by query**/
	public ArrayList<CommentClass> getOfflineCommentListByQuery(String sSelectQuery) {
		TAG = "getOfflineCommentListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<CommentClass> commentList = new  ArrayList<CommentClass>();
		SQLiteDatabase db = null;
        try {
        	Log.v(MODULE, TAG + " selectQuery " + sSelectQuery);
        	db = this.getWritableDatabase();
            Cursor c = db.rawQuery(sSelectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                	do {
                		CommentClass comment = new  CommentClass();
						// getColumnIndex returns -1 for a column the query lacks, which makes
						// getString throw; the catch then returns the comments read so far.
						comment.setActionComments(c.getString(c.getColumnIndex("ActionComments")));
						comment.setCreateddate(c.getString(c.getColumnIndex("CreatedDate")));
						comment.setEntityId(c.getString(c.getColumnIndex("EntityID")));
						comment.setIconFlag(c.getString(c.getColumnIndex("IconFlag")));
						comment.setUserId(c.getString(c.getColumnIndex("UserID")));
						comment.setUserName(c.getString(c.getColumnIndex("UserName")));
						commentList.add(comment);
                	} while(c.moveToNext());
                }
            }
            if (c != null) {
            	c.close();
            }
        } catch (Exception e) {
        	Log.e(MODULE, TAG + ", Exception Occurs " + e);
        	e.printStackTrace();
        } finally{
        	try {
        		db.close();
			} catch (Exception e2) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e2);
			}
        }
        return commentList;
	}
    
	/**
	 * Builds the display rows for one RecordId, newest CreatedDate first; history "1" keeps only
	 * ActionType 31 to 40, and any other value keeps all types. A null history throws before the
	 * try, so nothing is caught.
	 */
	public ArrayList<JobHistoryWallList> getOfflineHistoryWallList(String recordId, String history) {
		TAG = "getHistoryWallList";
		Log.d(MODULE, TAG);
		AzureStorageInfoHelper azh = new AzureStorageInfoHelper(context);
		// Storage settings for the current user, used only to turn a stored document name into a
		// full download URL.
		AzureStorageInfoClass AzureInfo = azh.getAzureStorageInfo(AppUtils.G_USERID);
		ArrayList<JobHistoryWallList> jobhistoryWallLists =  new ArrayList<JobHistoryWallList>();
		SQLiteDatabase db = null;
		try {
			String selectQuery = "";
			// The two queries select the same columns and differ only in the extra ActionType 31
			// to 40 filter; SQLite compares table and column names without regard to case, so
			// HistoryWall and ToUser name the historywall table and TOUser column written above.
			if (history.equals("1")) {
				// The colour and alignment CASEs map ActionType ranges of ten. For example, 15
				// gives '#25a8fb' and 'Left', and 25 gives '#ffb858' and 'Right'. Types 32 and 34
				// are left out of the 31 to 40 branch, so they get '#ffffff'.
				selectQuery = "SELECT (CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN '#25a8fb' "
						+"WHEN ((t1.ActionType BETWEEN 21 AND 30)OR(t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))"
								+"THEN '#ffb858' " 
								+"WHEN (t1.ActionType BETWEEN 31 AND 40)AND(t1.ActionType != 32 AND t1.ActionType != 34)"
								+"THEN '#2bc528' "
								+"WHEN (t1.ActionType = 32 OR t1.ActionType = 34)"
								+"THEN '#ffffff' "
								+"ELSE '#2bc528' "
								+"END)AS ActionColorCode, t1.ActionComments, "
								+"(CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN 'Left' "
								+"WHEN ((t1.ActionType BETWEEN 21 AND 30))"
								+"THEN 'Right' "
								+"WHEN ((t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))"
								+"THEN 'Left' "
								+"WHEN (t1.ActionType BETWEEN 31 AND 40)"
								+"THEN 'Right'"
								+" END)AS AlignText, "
								+"(IFNULL(t3.FirstName,'') || (CASE WHEN IFNULL(t3.SurName,'')<>'' THEN ' ' || IFNULL(t3.SurName,'') ELSE '' END)) AS AssignedToUserName, "
								+"(IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) AS CreatedUserName, "
								+"t1.CreatedDate, "
								+"t1.DocumentName AS DocumentDownloadURL, t1.DocumentName AS DocumentName, "
								+"t1.EntityID, "
								+"(strftime('%d/%m/%Y',date(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch')) || ' - ' || time(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch') || ' [ By ' || (IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) || ' ]') AS FormattedTimeMessage, "
								+ "t1.HistoryWallID,  "
								+ "t1.ActionType as IconFlag, "
								+ "'' AS StorageLocation, " 
								+ "t2.UserID  "
								+ "FROM HistoryWall t1 "
								+ "LEFT OUTER JOIN allusers t2 ON t1.CreatedBy = t2.UserID AND t2.DeletedFlag = 0 "
								+ "LEFT OUTER JOIN allusers t3 ON t1.ToUser = t3.UserID AND t3.DeletedFlag = 0 "
								+ "WHERE t1.IsDeleted = 0 "
								+ "AND t1.RecordId  = ? "
								+ "AND t1.ActionType BETWEEN 31 AND 40 ORDER BY t1.CreatedDate DESC";
			} else {
				// AlignText has no ELSE, so types outside the listed ranges, such as 45, get NULL,
				// which the Java code below turns into "Left"; that same 45 falls to the colour
				// ELSE and gets '#2bc528'. Names are the first name plus a space and the surname
				// only when the surname is non-empty, so first name F and surname S give "F S",
				// and a missing user gives "". FormattedTimeMessage reads ten characters of
				// CreatedDate starting at character 6 as Unix seconds, so "0000086400" gives
				// "02/01/1970 - 00:00:00 [ By name ]".
				selectQuery = "SELECT (CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN '#25a8fb' "
						+"WHEN ((t1.ActionType BETWEEN 21 AND 30)OR(t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))"
								+"THEN '#ffb858' " 
								+"WHEN (t1.ActionType BETWEEN 31 AND 40)AND(t1.ActionType != 32 AND t1.ActionType != 34)"
								+"THEN '#2bc528' "
								+"WHEN (t1.ActionType = 32 OR t1.ActionType = 34)"
								+"THEN '#ffffff' "
								+"ELSE '#2bc528' "
								+"END)AS ActionColorCode, t1.ActionComments, "
								+"(CASE WHEN (t1.ActionType BETWEEN 11 AND 20)THEN 'Left' "
								+"WHEN ((t1.ActionType BETWEEN 21 AND 30))"
								+"THEN 'Right' "
								+"WHEN ((t1.ActionType BETWEEN 51 AND 60)OR(t1.ActionType BETWEEN 61 AND 70)OR(t1.ActionType BETWEEN 81 AND 90))"
								+"THEN 'Left' "
								+"WHEN (t1.ActionType BETWEEN 31 AND 40)"
								+"THEN 'Right'"
								+" END)AS AlignText, "
								+"(IFNULL(t3.FirstName,'') || (CASE WHEN IFNULL(t3.SurName,'')<>'' THEN ' ' || IFNULL(t3.SurName,'') ELSE '' END)) AS AssignedToUserName, "
								+"(IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) AS CreatedUserName, "
								+"t1.CreatedDate, "
								+"t1.DocumentName AS DocumentDownloadURL, t1.DocumentName AS DocumentName, "
								+"t1.EntityID, "
								+"(strftime('%d/%m/%Y',date(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch')) || ' - ' || time(SUBSTR(t1.CreatedDate, 6, 10), 'unixepoch') || ' [ By ' || (IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) || ' ]') AS FormattedTimeMessage, "
								+ "t1.HistoryWallID,  "
								+ "t1.ActionType as IconFlag, "
								+ "'' AS StorageLocation, " 
								+ "t2.UserID  "
								+ "FROM HistoryWall t1 "
								+ "LEFT OUTER JOIN allusers t2 ON t1.CreatedBy = t2.UserID AND t2.DeletedFlag = 0 "
								+ "LEFT OUTER JOIN allusers t3 ON t1.ToUser = t3.UserID AND t3.DeletedFlag = 0 "
								+ "WHERE t1.IsDeleted = 0 "
								+ "AND t1.RecordId  = ?"
								+ " ORDER BY t1.CreatedDate DESC";
			}
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// The same recordId is bound to the single placeholder in either query.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(recordId) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// Each NULL column becomes "" so JobHistoryWallList never gets a null,
						// except AlignText, which falls back to "Left".
						String actionColorCode = cursor.getString(cursor.getColumnIndex("ActionColorCode")) == null ? "" : cursor.getString(cursor.getColumnIndex("ActionColorCode"));
						String actionComments = cursor.getString(cursor.getColumnIndex("ActionComments")) == null ? "" : cursor.getString(cursor.getColumnIndex("ActionComments"));
						String alignText = cursor.getString(cursor.getColumnIndex("AlignText")) == null ? "Left" : cursor.getString(cursor.getColumnIndex("AlignText"));
						String assignedToUser = cursor.getString(cursor.getColumnIndex("AssignedToUserName")) == null ? "" : cursor.getString(cursor.getColumnIndex("AssignedToUserName"));
						String createdUser = cursor.getString(cursor.getColumnIndex("CreatedUserName")) == null ? "" : cursor.getString(cursor.getColumnIndex("CreatedUserName"));
						String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate")) == null ? "" : cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String downloadURL = cursor.getString(cursor.getColumnIndex("DocumentDownloadURL")) == null ? "" : cursor.getString(cursor.getColumnIndex("DocumentDownloadURL"));
						try {
							// A row with no document keeps "" so the display shows no link;
							// otherwise the name is prefixed with the storage URL, the history
							// wall images path and a slash.
							if (!downloadURL.equals("")) {
								downloadURL = AzureInfo.getStorageURL() + AzureInfo.getHistoryWallImagesPath() + "/" + downloadURL;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						String documentName = cursor.getString(cursor.getColumnIndex("DocumentName")) == null ? "" : cursor.getString(cursor.getColumnIndex("DocumentName"));
						String entityId = cursor.getString(cursor.getColumnIndex("EntityID")) == null ? "" : cursor.getString(cursor.getColumnIndex("EntityID"));
						String formattedTime = cursor.getString(cursor.getColumnIndex("FormattedTimeMessage")) == null ? "" : cursor.getString(cursor.getColumnIndex("FormattedTimeMessage"));
						String historyWallId = cursor.getString(cursor.getColumnIndex("HistoryWallID")) == null ? "" : cursor.getString(cursor.getColumnIndex("HistoryWallID"));
						String iconFlag = cursor.getString(cursor.getColumnIndex("IconFlag")) == null ? "" : cursor.getString(cursor.getColumnIndex("IconFlag"));
						String storageLocation =cursor.getString(cursor.getColumnIndex("StorageLocation")) == null ? "" : cursor.getString(cursor.getColumnIndex("StorageLocation"));
						String userId = cursor.getString(cursor.getColumnIndex("UserID")) == null ? "" :cursor.getString(cursor.getColumnIndex("UserID"));
						JobHistoryWallList jobhistoryWallList = new JobHistoryWallList(actionColorCode, actionComments, alignText, assignedToUser, createdUser,
								createdDate, downloadURL, documentName, entityId, formattedTime, historyWallId, iconFlag, storageLocation, userId, false);
						jobhistoryWallLists.add(jobhistoryWallList);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// Closed here without the try and catch the other methods use, so an exception from
			// close itself reaches the caller.
			db.close();
		}
		return jobhistoryWallLists;
	}
}

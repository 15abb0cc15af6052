/*
 * Stores site visits in two SQLite tables and answers questions about them: CompanyVisits holds
 * one header row per record id with EntityID fixed at 6, and CompanyVisitDetails holds arrival and
 * leave rows keyed by CVTId and linked to a header by CVId. siteVisitDetails is the central flow:
 * it finds the header with getCVId and the current user's latest detail with getCVTId, consults
 * the isSiteLeft... and isArriveLeft... checks, then inserts a detail, fills in its leave fields
 * or refuses, and returns a two-digit status string. The static TAG is shared by every instance
 * and is overwritten at the start of most methods, so it only names the method that ran last.
 * IsUpdated marks rows still to be uploaded; getAllSiteVisitsList reads pending headers and
 * SetUpdateFinishedCompanyVisitsData clears the flag on the ones passed back to it.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;

import java.util.ArrayList;
import java.util.UUID;

public class AppCompanyVisitsHelper extends DatabaseHelper {

	/**
	 * Log label reassigned by most methods on entry; bulkInsert also uses it as the tag for its
	 * warning, so that warning carries whatever name the last method set.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppSiteVisitsHelper";
	
	public AppCompanyVisitsHelper(Context context) {
		super(context);
	}
	
	/**
	 * Inserts one header row built from a CompanyVisits object, always with EntityID "6". It
	 * returns the new row id, or -1 when SQLiteDatabase.insert fails. IsUpdated is not set here,
	 * unlike the overload below. The database is left open.
	 */
	public long InsertSiteVisits(CompanyVisits cv) {
		TAG = "InsertSiteVisits";
		Log.d(MODULE, TAG);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CVId", cv.getCVId());
		values.put("EntityID", "6");
		values.put("RecordID", cv.getRecordID());
		values.put("CreatedDate", cv.getCreatedDate());
		values.put("CreatedBy", cv.getCreatedBy());
		values.put("ModifiedDate", cv.getModifiedDate());
		values.put("ModifiedBy", cv.getModifiedBy());
		return sqLiteDatabase.insert("CompanyVisits", null, values);
	}
	
	/**
	 * Turns every CompanyVisits entry into a ContentValues row and hands the whole array to
	 * bulkInsert. The array is sized to the list, so an empty list gives an empty array and no
	 * writes. Any exception is logged and swallowed, and the caller gets no result.
	 */
	public void addSiteVisits_bulk(ArrayList<CompanyVisits> companyVisitsList) {
        TAG = "addSiteVisits_bulk:";
        Log.d(MODULE, TAG);
        // Start of the timing that is logged once bulkInsert returns.
        long startTime = System.currentTimeMillis();
        ContentValues[] values_list = new ContentValues[companyVisitsList.size()];
		SQLiteDatabase sqLiteDatabase = null;

        try
		{
			sqLiteDatabase = this.getWritableDatabase();
			for (int i = 0; i < companyVisitsList.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("CVId", companyVisitsList.get(i).getCVId());
				values.put("EntityID", "6");
				values.put("RecordID", companyVisitsList.get(i).getRecordID());
				values.put("CreatedDate", companyVisitsList.get(i).getCreatedDate());
				values.put("CreatedBy", companyVisitsList.get(i).getCreatedBy());
				values.put("ModifiedDate", companyVisitsList.get(i).getModifiedDate());
				values.put("ModifiedBy", companyVisitsList.get(i).getModifiedBy());
				values_list[i] = values;
			}
            // bulkInsert asks for the writable database again itself; this method only closes it
            // afterwards in the finally block.
            this.bulkInsert(values_list);

            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(MODULE, TAG + elapsedTime);
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally
		{
			// Closing sits in its own try because sqLiteDatabase is still null if
			// getWritableDatabase threw; that case is logged instead of escaping the finally
			// block.
			try
			{
				sqLiteDatabase.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * Upserts rows into CompanyVisits by CVId inside one transaction. Each row is first tried as
	 * an update; only when no row matched is it inserted. It returns the count of new inserts, not
	 * updates. For example, with three rows of which two CVIds already exist, it makes two updates
	 * and one insert and returns 1.
	 */
	public int bulkInsert(ContentValues[] values) {
		final String INSERT_TABLE = "CompanyVisits";
		int numInserted = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// All rows share this transaction, so a SQLException on any row skips
		// setTransactionSuccessful and endTransaction rolls back every row of the batch.
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				// newID here holds the number of rows the update changed, not a row id. A value of
				// 0 means no row carries this CVId yet.
				long newID = db.update(INSERT_TABLE, cv, "CVId=?",
						new String[]{cv.getAsString("CVId")});
				// Insert only rows that did not exist yet
				if (newID == 0) {
					// At this point the value really is a row id; insert returns -1 on failure,
					// and such a row is not counted.
					newID = db.insert(INSERT_TABLE, null, cv);
					if (newID > 0) {
						numInserted++;
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return numInserted;
	}
	
	/**
	 * Inserts the header row for a new visit from a detail object. The record id is passed
	 * separately, and the caller's IsUpdated value is stored with it. siteVisitDetails calls this
	 * with freshly generated ids when no header exists for the record.
	 */
	public long InsertSiteVisits(CompanyVisitDetailsClass cvdc, String RecordId, int isUpdated) {
		TAG = "InsertSiteVisits";
		Log.d(MODULE, TAG);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CVId", cvdc.getCVId());
		values.put("EntityID", "6");
		values.put("RecordID", RecordId);
		values.put("CreatedDate", cvdc.getCreatedDate());
		values.put("CreatedBy", cvdc.getCreatedBy());
		values.put("ModifiedDate", cvdc.getModifiedDate());
		values.put("ModifiedBy", cvdc.getModifiedBy());
		values.put("IsUpdated", isUpdated);
		return sqLiteDatabase.insert("CompanyVisits", null, values);
	}
	
	/**
	 * Inserts one arrival or leave row into CompanyVisitDetails. It returns the new row id, or -1
	 * when the insert fails; siteVisitDetails reacts to -1 by choosing a new CVTId.
	 */
	public long InsertSiteVisitDetails(CompanyVisitDetailsClass cvdc, int isUpdated) {
		TAG = "InsertSiteVisitDetails";
		Log.d(MODULE, TAG);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CVTId", cvdc.getCVTId());
		values.put("CVId", cvdc.getCVId());
		// A null position or date is stored as an empty string rather than NULL. The Java checks
		// further down treat null and "" alike as "no date".
		values.put("ArrivalLatitude", (cvdc.getArrivalLatitude() == null) ? "" : cvdc.getArrivalLatitude());
		values.put("ArrivalLongitude", (cvdc.getArrivalLongitude() == null) ? "" : cvdc.getArrivalLongitude());
		values.put("SiteArrivalDate", (cvdc.getSiteArrivalDate() == null) ? "" : cvdc.getSiteArrivalDate());
		values.put("LeftLatitude", (cvdc.getLeftLatitude() == null) ? "" : cvdc.getLeftLatitude());
		values.put("LeftLongitude", (cvdc.getLeftLongitude() == null) ? "" : cvdc.getLeftLongitude());
		values.put("SiteLeftDate", (cvdc.getSiteLeftDate() == null) ? "" : cvdc.getSiteLeftDate());
		// Audit columns get no such default, so a null here is passed through as it stands.
		values.put("CreatedDate", cvdc.getCreatedDate());
		values.put("CreatedBy", cvdc.getCreatedBy());
		values.put("ModifiedDate", cvdc.getModifiedDate());
		values.put("ModifiedBy", cvdc.getModifiedBy());
		values.put("IsUpdated", isUpdated);
		return sqLiteDatabase.insert("CompanyVisitDetails", null, values);
	}
	
	/**
	 * Writes the arrival position and time into the detail row that matches both CVTId and CVId.
	 * IsUpdated is always set to 1 here, which marks the row as changed locally. The result is the
	 * number of rows changed, which is 0 when no row matches, or -1 if an exception was caught.
	 */
	public long UpdateArrivalSiteVisit(CompanyVisitDetailsClass cvdc) {
		TAG = "UpdateArrivalSiteVisit";
		Log.d(MODULE, TAG);
		long io = -1;
		try {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ArrivalLatitude", cvdc.getArrivalLatitude());
			values.put("ArrivalLongitude", cvdc.getArrivalLongitude());
			values.put("SiteArrivalDate", cvdc.getSiteArrivalDate());
			values.put("ModifiedDate", cvdc.getModifiedDate());
			values.put("ModifiedBy", cvdc.getModifiedBy());
			// Hard-coded, unlike UpdateLeftSiteVisit, which takes the flag from its caller.
			values.put("IsUpdated", 1);
			io = sqLiteDatabase.update("CompanyVisitDetails", values,
					"CVTId = ? AND CVId = ?", new String[]{cvdc.getCVTId(), cvdc.getCVId()});
			try
			{
				sqLiteDatabase.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return io;
	}
	
	/**
	 * Writes the leave position and time into the detail row matching CVTId and CVId, with the
	 * caller's IsUpdated value. siteVisitDetails uses it to close an open visit. It returns the
	 * number of rows changed, or -1 on an exception.
	 */
	public long UpdateLeftSiteVisit(CompanyVisitDetailsClass cvdc, int isUpdated) {
		TAG = "UpdateLeftSiteVisit";
		Log.d(MODULE, TAG);
		long io = -1;
		try {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("LeftLatitude", cvdc.getLeftLatitude());
			values.put("LeftLongitude", cvdc.getLeftLongitude());
			values.put("SiteLeftDate", cvdc.getSiteLeftDate());
			values.put("ModifiedDate", cvdc.getModifiedDate());
			values.put("ModifiedBy", cvdc.getModifiedBy());
			values.put("IsUpdated", isUpdated);
			io = sqLiteDatabase.update("CompanyVisitDetails", values,
					"CVTId = ? AND CVId = ?", new String[]{cvdc.getCVTId(), cvdc.getCVId()});
			try
			{
				sqLiteDatabase.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return io;
	}
	
	/**
	 * Edits the arrival and leave times of the detail row matching CVTId alone. ModifiedBy is
	 * taken from AppUtils.G_USERID, not from a parameter.
	 */
	public long UpdateSiteVisitOnEdit(String CVTId, String SiteArrivalDate, String SiteLeftDate, String ModifiedDate, String strUpdated) {
		TAG = "UpdateSiteVisitOnEdit";
		Log.d(MODULE, TAG);
		long io = -1;
		try {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("SiteArrivalDate", SiteArrivalDate);
			values.put("SiteLeftDate", SiteLeftDate);
			values.put("ModifiedDate", ModifiedDate);
			values.put("ModifiedBy", AppUtils.G_USERID);
			// A strUpdated of "01" stores IsUpdated 0 and any other value stores 1. A null
			// strUpdated throws here; the outer catch turns that into a return of -1, and the
			// database is left open.
			if (strUpdated.equals("01")) {
				values.put("IsUpdated", 0);
			} else {
				values.put("IsUpdated", 1);
			}
			io = sqLiteDatabase.update("CompanyVisitDetails", values, "CVTId = ?",
					new String[]{CVTId});
			try
			{
				sqLiteDatabase.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return io;
	}
	
	/**
	 * Loads one detail row by task id and detail id through a join. It returns null when nothing
	 * matches or when an exception is caught.
	 */
	public CompanyVisitDetailsClass getCompanyVisitDetails(String TaskId, String SiteVisitId) {
		TAG = "getCompanyVisitDetails";
		Log.d(MODULE, TAG);
		CompanyVisitDetailsClass cvdc = null;
		try
		{
			// Both INNER JOINs must hit, so a visit whose RecordId has no Task row with IsDeleted
			// = 0 is not found. The user and user-type joins are outer joins, so a missing creator
			// only blanks the name fields. Missing coordinates read back as 0.
			String selectQuery = "SELECT "
					+ "t1.EntityId, "
					+ "t1.RecordId AS TaskId, "
					+ "t2.CVTId AS SiteVisitID, "
	                + "IFNULL(t2.ArrivalLatitude,0) AS ArrivalLatitude, "
	                + "IFNULL(t2.ArrivalLongitude,0) AS ArrivalLongitude, "
	                + "t2.SiteArrivalDate, "
	                + "IFNULL(t2.LeftLatitude,0) AS LeftLatitude, "
	                + "IFNULL(t2.LeftLongitude,0) AS LeftLongitude, "
	                + "t2.SiteLeftDate, "
	                + "IFNULL(t3.TaskTitle,'') AS TaskName, "
	                + "t4.UserID, "
	                + "(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL "
	                + "(t4.Surname,'') ELSE '' END)) "
	                + " AS CreatedUserName, "
	                + "IFNULL(t5.UserTypeName,'') AS CreatedUserType, "
	                + "t2.CVTId, t2.CVId, t2.CreatedDate, t2.CreatedBy, t2.ModifiedDate, t2.ModifiedBy "
	                + "FROM CompanyVisits t1 "
	                + "INNER JOIN CompanyVisitDetails t2 ON t1.CVId = t2.CVId "
	                + "INNER JOIN Task t3 ON t1.RecordId = t3.TaskId AND t3.IsDeleted = 0 "
	                + "LEFT OUTER JOIN User t4 ON t2.CreatedBy = t4.UserID "
	                + "LEFT OUTER JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID "
	                + "WHERE t1.RecordId = ? AND t2.CVTId = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			// String.valueOf turns a null id into the text "null", which is then matched literally
			// rather than as SQL NULL.
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery,
					new String[]{String.valueOf(TaskId), String.valueOf(SiteVisitId)});
			// Only the first matching row is read; the task name and creator columns are selected
			// but not copied into the result.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				String CVTId = cursor.getString(cursor.getColumnIndex("CVTId"));
				String CVId = cursor.getString(cursor.getColumnIndex("CVId"));
				String ArrivalLatitude = cursor.getString(cursor.getColumnIndex("ArrivalLatitude"));
				String ArrivalLongitude = cursor.getString(cursor.getColumnIndex("ArrivalLongitude"));
				String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
				String LeftLatitude = cursor.getString(cursor.getColumnIndex("LeftLatitude"));
				String LeftLongitude = cursor.getString(cursor.getColumnIndex("LeftLongitude"));
				String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
				String CreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
				String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
				String ModifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
				String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
				cvdc = new CompanyVisitDetailsClass(CVTId, CVId, ArrivalLatitude, ArrivalLongitude, SiteArrivalDate, LeftLatitude, LeftLongitude, SiteLeftDate, CreatedDate, CreatedBy, ModifiedDate, ModifiedBy);
			}
			// The cursor is closed whether or not a row was found; an exception before this point
			// skips both closes.
			if (cursor != null)
				cursor.close();

			try
			{
				sqLiteDatabase.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return cvdc;
	}
	
	/**
	 * Lists the visible visits of one task, newest first, as JobSiteVisitsClass items. An empty
	 * result returns null, not an empty list, so callers must check for null.
	 */
	public ArrayList<JobSiteVisitsClass> getSiteVisitsList(String TaskId) {
		TAG = "getCompanyVisitDetailsList";
		Log.d(MODULE, TAG);
		ArrayList<JobSiteVisitsClass> listCVDC = null;
		try
		{
			// Creator names here come from allusers, whereas getCompanyVisitDetails joins User.
			// Only headers with EntityID 6 are included.
			String selectQuery = "SELECT "
					+ "t1.EntityId, "
					+ "t1.RecordId AS TaskId, "
					+ "t2.CVTId AS SiteVisitID, "
	                + "IFNULL(t2.ArrivalLatitude,0) AS ArrivalLatitude, "
	                + "IFNULL(t2.ArrivalLongitude,0) AS ArrivalLongitude, "
	                + "t2.SiteArrivalDate, "
	                + "IFNULL(t2.LeftLatitude,0) AS LeftLatitude, "
	                + "IFNULL(t2.LeftLongitude,0) AS LeftLongitude, "
	                + "t2.SiteLeftDate, "
	                + "IFNULL(t3.TaskTitle,'') AS TaskName, "
	                + "t4.UserID, "
	                + "(IFNULL(t4.FirstName,'') || (CASE WHEN IFNULL(t4.FirstName,'') <> '' THEN ' ' || IFNULL "
	                + "(t4.Surname,'') ELSE '' END)) "
	                + " AS CreatedUserName, "
	                + "IFNULL(t5.UserTypeName,'') AS CreatedUserType "
	                + "FROM CompanyVisits t1 "
	                + "INNER JOIN CompanyVisitDetails t2 ON t1.CVId = t2.CVId "
	                + "INNER JOIN Task t3 ON t1.RecordId = t3.TaskId AND t3.IsDeleted = 0 "
	                + "LEFT OUTER JOIN allusers t4 ON t2.CreatedBy = t4.UserID "
	                + "LEFT OUTER JOIN UserType t5 ON t4.UserTypeId = t5.UserTypeID "
	                + "WHERE t1.EntityID = 6 AND t1.RecordId = ? "
	                + "ORDER BY (t2.ModifiedDate || t2.SiteArrivalDate) DESC";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(TaskId)});
			// Only this branch builds the list and closes the cursor and database.
			if (cursor != null && cursor.getCount() > 0) {
	            listCVDC = new ArrayList<>();

	            if (cursor.moveToFirst()) {
	                do {
	                	JobSiteVisitsClass jsvc = new JobSiteVisitsClass();
                        jsvc.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                        jsvc.setTaskName(cursor.getString(cursor.getColumnIndex("TaskName")));
                        jsvc.setEntityId(cursor.getString(cursor.getColumnIndex("EntityID")));
                        jsvc.setSiteVisitId(cursor.getString(cursor.getColumnIndex("SiteVisitID")));
                        jsvc.setSiteArrivalDate(cursor.getString(cursor.getColumnIndex("SiteArrivalDate")));
                        jsvc.setCreatedUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
                        jsvc.setCreatedUserType(cursor.getString(cursor.getColumnIndex("CreatedUserType")));
                        jsvc.setSiteLeftDate(cursor.getString(cursor.getColumnIndex("SiteLeftDate")));
                        jsvc.setArrivalLatitude(cursor.getString(cursor.getColumnIndex("ArrivalLatitude")));
                        jsvc.setArrivalLongitude(cursor.getString(cursor.getColumnIndex("ArrivalLongitude")));
                        jsvc.setLeftLatitude(cursor.getString(cursor.getColumnIndex("LeftLatitude")));
                        jsvc.setLeftLongitude(cursor.getString(cursor.getColumnIndex("LeftLongitude")));
	                    listCVDC.add(jsvc);
	                } while (cursor.moveToNext());
	            }
				if (cursor != null)
					cursor.close();

				try
				{
					sqLiteDatabase.close();
				}
				catch (Exception e)
				{
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return listCVDC;
	}
	
	/**
	 * Returns true when at least one Job row has this JobId. A caught exception yields false.
	 */
	public boolean isJobAvailable(String JobId) {
		TAG = "isJobAvailable";
		Log.d(MODULE, TAG);
		boolean isJob = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			String selectQuery = "SELECT  * FROM Job WHERE JobId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(JobId)});
			// rawQuery does not return null, so the count is read directly; the finally block
			// guards both closes.
			if (cursor.getCount() > 0) {
				isJob = true;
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
		return  isJob;
	}
	
	/**
	 * Returns true when any CompanyVisits header has this RecordID. It is the same presence check
	 * as getCVId, without fetching the id.
	 */
	public boolean isCVIdAvailable(String RecordId) {
		TAG = "isCVIdAvailable";
		Log.d(MODULE, TAG);
		boolean isCVId = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			String selectQuery = "SELECT * FROM CompanyVisits WHERE RecordID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(RecordId)});
			if (cursor.getCount() > 0) {
				isCVId = true;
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
		return  isCVId;
	}
	
	/**
	 * Returns true when a CompanyVisits header with this exact CVId exists.
	 */
	public boolean isCVIdAvailableByCVId(String CVId) {
		TAG = "isCVIdAvailableByCVId";
		Log.d(MODULE, TAG);
		boolean isCVId = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			String selectQuery = "SELECT * FROM CompanyVisits WHERE CVId = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CVId)});
			if (cursor.getCount() > 0) {
				isCVId = true;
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
		return  isCVId;
	}

	/**
	 * Returns true only when the current user's latest detail row for the record has both an
	 * arrival date and a leave date, meaning that visit is closed. It returns false when no such
	 * row exists, when either date is missing, or when an exception is caught.
	 */
	public boolean isArriveLeftDataAvailable(String RecordId) {
		TAG = "isArriveLeftDataAvailable";
		Log.d(MODULE, TAG);
		boolean isLeftAvailable = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			// Characters 6 to 15 of each stored date are read as a Unix seconds count and turned
			// into a day string. Only whether a value came back matters below, not the day itself.
			String selectQuery = "SELECT t1.rowid, t1.CVTId," +
					"DATE(SUBSTR(t1.SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(t1.SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate " +
					"FROM CompanyVisitDetails AS t1 INNER JOIN CompanyVisits t2 ON t1.CVId = t2.CVId " +
					"WHERE t2.RecordID = ? AND t1.CreatedBy = ? " +
					"ORDER BY t1.rowid DESC LIMIT 1";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[]{String.valueOf(RecordId), String.valueOf(AppUtils.G_USERID)});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
				String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
				if (SiteArrivalDate != null && !SiteArrivalDate.equals("") && SiteLeftDate != null && !SiteLeftDate.equals("")) {
					isLeftAvailable = true;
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
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return  isLeftAvailable;
	}
	
	/**
	 * Says whether a new visit may start for the record. It is false only when the current user's
	 * latest detail row has an arrival date but no leave date, which is an open visit. It is true
	 * when no row exists, when the latest row has no arrival date, or when it has both dates. A
	 * caught exception gives false.
	 */
	public boolean isSiteLeftDataAvailable(String RecordId) {
		TAG = "isSiteLeftDataAvailable";
		Log.d(MODULE, TAG);
		boolean isLeftAvailable = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			String selectQuery = "SELECT t1.rowid, t1.CVTId," +
					"DATE(SUBSTR(t1.SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(t1.SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate " +
					"FROM CompanyVisitDetails AS t1 INNER JOIN CompanyVisits t2 ON t1.CVId = t2.CVId " +
					"WHERE t2.RecordID = ? AND t1.CreatedBy = ? " +
					"ORDER BY t1.rowid DESC LIMIT 1";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[]{String.valueOf(RecordId), String.valueOf(AppUtils.G_USERID)});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
				String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
				// Traced cases: arrival set and leave set gives true; arrival set and leave empty
				// gives false; arrival empty gives true whatever the leave value.
				if (SiteArrivalDate != null && !SiteArrivalDate.equals("")) {
					if (SiteLeftDate != null && !SiteLeftDate.equals("")) {
						isLeftAvailable = true;
					}
				} else {
					isLeftAvailable = true;
				}
			} else {
				isLeftAvailable = true;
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
		return  isLeftAvailable;
	}
	
	/**
	 * The inverse question for one detail row: true only when the row with this CVTId, created by
	 * the current user, has an arrival date and no leave date. siteVisitDetails uses a true result
	 * to allow UpdateLeftSiteVisit.
	 */
	public boolean isSiteLeftDataAvailableByCVTId(String CVTId) {
		TAG = "isSiteLeftDataAvailableByCVTId";
		Log.d(MODULE, TAG);
		boolean isLeftAvailable = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			String selectQuery = "SELECT " +
					"DATE(SUBSTR(SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate " +
					"FROM CompanyVisitDetails " +
					"WHERE CVTId = ? AND CreatedBy = ?";
			
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[]{String.valueOf(CVTId), String.valueOf(AppUtils.G_USERID)});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
				String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
				if (SiteArrivalDate != null && !SiteArrivalDate.equals("")) {
					if (SiteLeftDate == null || SiteLeftDate.equals("")) {
						isLeftAvailable = true;
					}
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
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return  isLeftAvailable;
	}

	/**
	 * Like isSiteLeftDataAvailableByCVTId, but the row also has to have arrived on a day before
	 * today. siteVisitDetails answers "10" in that case instead of recording the leave time.
	 */
	public boolean isSiteLeftDataAvailableByCVTId_PrevDate(String CVTId) {
		TAG = "isSiteLeftDataAvailableByCVTId_PrevDate";
		Log.d(MODULE, TAG);
		boolean isLeftAvailable = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			String selectQuery = "SELECT " +
					"DATE(SUBSTR(SiteArrivalDate, 6, 10), 'unixepoch') AS SiteArrivalDate, " +
					"DATE(SUBSTR(SiteLeftDate, 6, 10), 'unixepoch') AS SiteLeftDate " +
					"FROM CompanyVisitDetails " +
					"WHERE DATE(SUBSTR(SiteArrivalDate, 6, 10), 'unixepoch') < DATE ('now') " +
					"AND CVTId = ? AND CreatedBy = ?";
			
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery,
					new String[]{String.valueOf(CVTId), String.valueOf(AppUtils.G_USERID)});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String SiteLeftDate = cursor.getString(cursor.getColumnIndex("SiteLeftDate"));
				String SiteArrivalDate = cursor.getString(cursor.getColumnIndex("SiteArrivalDate"));
				if (SiteArrivalDate != null && !SiteArrivalDate.equals("")) {
					if (SiteLeftDate == null || SiteLeftDate.equals("")) {
						isLeftAvailable = true;
					}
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
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return  isLeftAvailable;
	}

	/**
	 * Returns the CVId of a header whose RecordID matches, or null. Without ORDER BY, if several
	 * headers share a record id, SQLite decides which one comes first.
	 */
	public String getCVId(String RecordId) {
		TAG = "getCVId";
		Log.d(MODULE, TAG);
		String CVId = null;
		try
		{
			String selectQuery = "SELECT CVId "
					+ "FROM CompanyVisits "
	                + "WHERE RecordID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(RecordId)});
			// The cursor and database are closed only when a row was found.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					CVId = cursor.getString(cursor.getColumnIndex("CVId"));
				}
				if (cursor != null)
					cursor.close();

				try
				{
					sqLiteDatabase.close();
				}
				catch (Exception e)
				{
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return CVId;
	}
	
	/**
	 * Runs the same query as getCVId and returns the found CVId or null, and it logs under the
	 * name getCVId.
	 */
	public String isSiteVisitAvailable(String RecordId) {
		TAG = "getCVId";
		Log.d(MODULE, TAG);
		String CVId = null;
		try
		{
			String selectQuery = "SELECT CVId "
					+ "FROM CompanyVisits "
					+ "WHERE RecordID = ?";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(RecordId)});
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					CVId = cursor.getString(cursor.getColumnIndex("CVId"));
				}
				if (cursor != null)
					cursor.close();

				try
				{
					sqLiteDatabase.close();
				}
				catch (Exception e)
				{
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return CVId;
	}

	/**
	 * Returns the CVTId of the current user's most recent detail row for the record, chosen by the
	 * highest rowid, or null if that user has none. siteVisitDetails and siteVisitDetailsOverwrite
	 * use it as the visit to act on.
	 */
	public String getCVTId(String RecordId) {
		TAG = "getCVTId";
		Log.d(MODULE, TAG);
		String CVTId = null;
		try
		{
			String selectQuery = "SELECT t1.rowid, t1.CVTId "
					+ "FROM CompanyVisitDetails AS t1 INNER JOIN CompanyVisits t2 ON t1.CVId = t2.CVId "
	                + "WHERE t2.RecordID = ? "
	                + "AND t1.CreatedBy = ? "
	                + "ORDER BY t1.rowid DESC LIMIT 1";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery,
					new String[]{String.valueOf(RecordId), String.valueOf(AppUtils.G_USERID)});
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					CVTId = cursor.getString(cursor.getColumnIndex("CVTId"));
				}
				if (cursor != null)
					cursor.close();

				try
				{
					sqLiteDatabase.close();
				}
				catch (Exception e)
				{
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return CVTId;
	}

	/**
	 * Returns the given CVTId back when a detail row with that id exists, otherwise null. The
	 * local named CVId actually holds a CVTId, and the log label reads getCVTId.
	 */
	public String isCVTIdAvailable(String CVTId) {
		TAG = "getCVTId";
		Log.d(MODULE, TAG);
		String CVId = null;
		try
		{
			String selectQuery = "SELECT CVTId "
					+ "FROM CompanyVisitDetails "
					+ "WHERE CVTId = ?";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(CVTId)});
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					CVId = cursor.getString(cursor.getColumnIndex("CVTId"));
				}
				if (cursor != null)
					cursor.close();

				try
				{
					sqLiteDatabase.close();
				}
				catch (Exception e)
				{
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return CVId;
	}
	
	/**
	 * Records an arrival or a leave for a record and returns a status string. The code sets "01"
	 * when a write succeeded, "07" when the request does not fit the current visit state, "09"
	 * when the latest visit already has both dates, "10" when an open visit arrived on an earlier
	 * day, and keeps "08" when nothing was written. The three top-level branches are: header and
	 * detail both exist, header exists without a detail for this user, and no header at all.
	 */
	public String siteVisitDetails(String RecordId, CompanyVisitDetailsClass cvdc, int isUpdated) {
		String isEntered = "08";	// "01" for Success
		String CVId = getCVId(RecordId);
		if (CVId != null) {
			String CVTId = getCVTId(RecordId);
			if(CVTId != null) {
				// The request is pointed at the user's latest detail row, so an update further
				// down changes that row.
				cvdc.setCVId(CVId);
				cvdc.setCVTId(CVTId);
				// With no open visit, a new detail is inserted only when the latest row has no
				// arrival date. If the latest row already has both dates, the answer is "09" and
				// nothing is inserted.
				if(isSiteLeftDataAvailable(RecordId)) {
					if(isArriveLeftDataAvailable(RecordId)){
						isEntered = "09";
					} else if(cvdc.getSiteArrivalDate() != null) {
						long InsertSiteVisitDetails = InsertSiteVisitDetails(cvdc, isUpdated);
						// An insert that fails once is retried with a new random CVTId. Only the
						// second attempt's result decides between "01" and "08".
						if (InsertSiteVisitDetails == -1) { // Fail
							UUID CVTIdNew = UUID.randomUUID();
							cvdc.setCVTId(CVTIdNew.toString());
							InsertSiteVisitDetails = InsertSiteVisitDetails(cvdc, isUpdated);
							if (InsertSiteVisitDetails != -1) {
								isEntered = "01";
							}
						} else {
							isEntered = "01";
						}
					} else {
						isEntered = "07";
					}
				} else {
					// A visit is open. A request that carries an arrival without a leave is
					// refused as "07" instead of starting a second visit.
					if(cvdc.getSiteArrivalDate() != null && cvdc.getSiteLeftDate() == null) { 
						isEntered = "07";
					} else if (isSiteLeftDataAvailableByCVTId_PrevDate(CVTId)) {	// Open visit arrived on an earlier day
						isEntered = "10";
					} else if (isSiteLeftDataAvailableByCVTId(CVTId)) {
						// Fills the leave fields of the open row chosen above; any result other
						// than -1, including 0 changed rows, counts as "01".
						long UpdateLeftSiteVisit = UpdateLeftSiteVisit(cvdc, isUpdated);
						if(UpdateLeftSiteVisit != -1) {
							isEntered = "01";
						}
					} else {
						isEntered = "07";
					}
				}
			} else {
				// The header exists but this user has no detail rows yet, so one is inserted under
				// a new CVTId. This branch does not check whether an arrival date is present.
				UUID CVTIdNew = UUID.randomUUID();
				cvdc.setCVId(CVId);
				cvdc.setCVTId(CVTIdNew.toString());
				long InsertSiteVisitDetails = InsertSiteVisitDetails(cvdc, isUpdated);
				if (InsertSiteVisitDetails != -1) {
					isEntered = "01";
				}
			}
		} else {
			// No header exists, so new ids are generated for both the header and the detail.
			UUID CVIdNew = UUID.randomUUID();
			UUID CVTIdNew = UUID.randomUUID();
			cvdc.setCVId(CVIdNew.toString());
			cvdc.setCVTId(CVTIdNew.toString());
			// The header is written before the arrival check, so it stays even when the result is
			// "07". isSiteLeftDataAvailable is normally true here because the new header has no
			// details yet.
			long InsertSiteVisits = InsertSiteVisits(cvdc, RecordId, isUpdated);
			if (InsertSiteVisits != -1 && isSiteLeftDataAvailable(RecordId)) {
				if(cvdc.getSiteArrivalDate() != null) {
					long InsertSiteVisitDetails = InsertSiteVisitDetails(cvdc, isUpdated);
					if (InsertSiteVisitDetails == -1) {
						cvdc.setCVTId(CVTIdNew.toString());
						InsertSiteVisitDetails = InsertSiteVisitDetails(cvdc, isUpdated);
						if (InsertSiteVisitDetails != -1) {
							isEntered = "01";
						}
					} else {
						isEntered = "01";
					}
				} else {
					isEntered = "07";
				}
			}
		}
		return isEntered;
	}
	
	/**
	 * Overwrites the arrival fields of a visit and returns "01" on success or "08" otherwise. It
	 * takes CVId and CVTId from cvdc when they are non-empty, and otherwise looks them up by
	 * RecordId through getCVId and getCVTId. isArrived must not be null, since equals is called on
	 * it outside any try.
	 */
	public String siteVisitDetailsOverwrite(CompanyVisitDetailsClass cvdc, String isArrived, String RecordId, int isUpdated) {
		String isEntered = "08";	// "01" for Arrived
		String CVId = "";
		String CVTId = "";
		if (cvdc.getCVId() != null && !cvdc.getCVId().equals("")) {
			CVId = cvdc.getCVId();
		}
		if (cvdc.getCVTId() != null && !cvdc.getCVTId().equals("")) {
			CVTId = cvdc.getCVTId();
		}
		if (CVId.equals("")) {
			CVId = getCVId(RecordId);
		}
		if (CVTId.equals("")) {
			CVTId = getCVTId(RecordId);
		}
		// Only "Y" does any work; every other value returns "08" without touching the database.
		if (isArrived.equals("Y")) {
			cvdc.setCVId(CVId);
			cvdc.setCVTId(CVTId);
			long UpdateArrivalSiteVisit = UpdateArrivalSiteVisit(cvdc);
			if (UpdateArrivalSiteVisit != -1) { // Success
				isEntered = "01";
			}
		}
		return isEntered;
	}
	
	/**
	 * Returns every CompanyVisits header with IsUpdated = 1, meaning pending upload, as
	 * CompanyVisits objects. The list is never null and is empty when nothing is pending or an
	 * exception is caught. The list is then passed to SetUpdateFinishedCompanyVisitsData after the
	 * upload.
	 */
	public ArrayList<CompanyVisits> getAllSiteVisitsList() {
		TAG = "getAllSiteVisitsList";
		Log.d(MODULE, TAG);
        ArrayList<CompanyVisits> listCV = new ArrayList<>();
		try
		{
			String selectQuery = "SELECT * FROM CompanyVisits WHERE IsUpdated = 1";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
			// The cursor and database are closed only when there were rows; an empty result skips
			// both closes.
			if (cursor != null && cursor.getCount() > 0) {

				if (cursor.moveToFirst()) {
                    do {
                    	CompanyVisits cv = new CompanyVisits();
                    	cv.setCVId(cursor.getString(cursor.getColumnIndex("CVId")));
                    	cv.setEntityID(cursor.getString(cursor.getColumnIndex("EntityID")));	// EntityId = 6
                    	cv.setRecordID(cursor.getString(cursor.getColumnIndex("RecordID")));	// TaskId
                    	cv.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    	cv.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    	cv.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    	cv.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    	listCV.add(cv);
                    } while (cursor.moveToNext());
                }

				if (cursor != null)
					cursor.close();

				try
				{
					sqLiteDatabase.close();
				}
				catch (Exception e)
				{
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return listCV;
	}

	/**
	 * Clears IsUpdated on the uploaded CompanyVisits rows only, so a row marked between the read
	 * and this call stays pending. Returns the number of rows changed.
	 */
	public long SetUpdateFinishedCompanyVisitsData(ArrayList<CompanyVisits> uploaded) {
		// Each uploaded row is matched by its own CVId, not by the IsUpdated flag.
		TAG = "SetUpdateFinishedCompanyVisitsData";
		Log.d(MODULE, TAG);
		long io = -1;
		try {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IsUpdated", 0);
			// The changed counts are summed over the loop. For example, with three uploaded
			// entries of which one row has since been deleted, it returns 2. An empty list returns
			// 0.
			long changed = 0;
			// There is no transaction here, so if an exception stops the loop part way, the rows
			// already cleared stay cleared and the method returns -1.
			for (CompanyVisits cv : uploaded)
				changed += sqLiteDatabase.update("CompanyVisits", values, "CVId = ?", new String[]{cv.getCVId()});
			io = changed;
			try
			{
				sqLiteDatabase.close();
			}
			catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return io;
	}
}

/*
 * Stores and reads company records in the local UpdateCompany SQLite table, using the database
 * opened by the inherited DatabaseHelper. Callers pass CompanyClass objects in; each field is
 * mapped to a column of the same meaning, and the read methods rebuild CompanyClass objects from
 * rows in the same field order. Every public method opens the database, does one job, and closes
 * it again before returning, so calls need no set order and hold no connection between them.
 * Failures are logged under MODULE and TAG instead of being thrown; the return value then signals
 * the failure as null, an empty list, false or -1.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyClass;

import java.util.ArrayList;

/**
 * Works on the UpdateCompany table through the open/close support it inherits from DatabaseHelper.
 */
public class AppUpdateCompanyHelper extends DatabaseHelper {

	/**
	 * Fixed log tag passed as the first argument to every Log call in this class.
	 */
	public static final String MODULE = "appUpdateCompanyHelper";
	/**
	 * Names the method now running, for log lines; being static, it is shared by every instance,
	 * and each method overwrites it on entry before logging.
	 */
	public static String TAG = "";

	/**
	 * Passes the context to DatabaseHelper, which supplies getWritableDatabase and
	 * getReadableDatabase.
	 */
	public AppUpdateCompanyHelper(Context context) {
		super(context);
	}

	/**
	 * Inserts one row built from every getter of cc, including the audit columns Created*,
	 * Modified* and Deleted*; it returns nothing, so the caller gets no row id.
	 */
	public void addUpdateCompany(CompanyClass cc) {
		TAG = "appUpdateCompany";
		Log.d(MODULE, TAG);

		// Starts as null so that, if getWritableDatabase throws, the close in the finally block
		// fails with a NullPointerException that its own catch logs.
		SQLiteDatabase db = null;
		try {

			db = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();

			// No check for an existing CompanyID is made before inserting;
			// isUpdateCompanyAvailable is the method that reports whether a row exists.
			contentValues.put("CompanyID", cc.getCompId());
			contentValues.put("AccountManagerID", cc.getActMngrId());
			contentValues.put("Address1", cc.getAdd1());
			contentValues.put("Address2", cc.getAdd2());
			contentValues.put("Branch", cc.getBranch());
			contentValues.put("CompanyName", cc.getCompName());
			contentValues.put("CountryID", cc.getCountryId());
			contentValues.put("CountyID", cc.getCountyId());
			contentValues.put("CustomerTypeID", cc.getCustTypeId());
			contentValues.put("EmailID", cc.getEmail());
			contentValues.put("FaceBook", cc.getFb());
			contentValues.put("FaxNo", cc.getFaxNo());
			contentValues.put("GooglePlus", cc.getGglPlus());
			contentValues.put("Latitude", cc.getLati());
			contentValues.put("Longitude", cc.getLongi());
			contentValues.put("LinkedIN", cc.getLinkdIn());
			contentValues.put("OLDRefUserID", cc.getOldRefUsrId());
			contentValues.put("OldRefAccountManager", cc.getOldRefActMngr());
			contentValues.put("OldRefCompanyID", cc.getOldRefCompId());
			contentValues.put("ParentCompanyID", cc.getParentCompId());
			contentValues.put("PhoneNo", cc.getPhone());
			contentValues.put("PostCode", cc.getPostCode());
			contentValues.put("Suppliers", cc.getSuppliers());
			contentValues.put("Twitter", cc.getTwitter());
			contentValues.put("UserID", cc.getUsrId());
			contentValues.put("Website", cc.getWebSite());

			contentValues.put("CreatedBy", cc.getCrtdBy());
			contentValues.put("CreatedDate", cc.getCrtdDt());
			contentValues.put("ModifiedBy", cc.getModiBy());
			contentValues.put("ModifiedDate", cc.getModiDate());
			contentValues.put("DeletedBy", cc.getDletedBy());
			contentValues.put("DeletedDate", cc.getDletedDate());
			contentValues.put("DeletedFlag", cc.getDletedFlag());

			// Inserting Row

			db.insert("UpdateCompany", null, contentValues);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {

			// Runs on both the success and failure paths, so the database is released even after a
			// failed insert.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);

			}
		}
	}

	/**
	 * Inserts one row per list element, in list order, using the same column mapping as the
	 * single-object version.
	 */
	public void addUpdateCompany(ArrayList<CompanyClass> companyList) {
		TAG = "appUpdateCompanyList";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		try {
			// One database handle serves the whole loop; there is no transaction, so if element 3
			// of 5 throws, rows 1 and 2 stay inserted and rows 3 to 5 are skipped.
			db = this.getWritableDatabase();

			// An empty list inserts nothing; a null list throws at size(), which is caught and
			// logged, and the finally block still closes the database.
			for (int i = 0; i < companyList.size(); i++) {
				ContentValues contentValues = new ContentValues();

				contentValues.put("CompanyID", companyList.get(i).getCompId());
				contentValues.put("AccountManagerID",
						companyList.get(i).getActMngrId());
				contentValues.put("Address1", companyList.get(i).getAdd1());
				contentValues.put("Address2", companyList.get(i).getAdd2());
				contentValues.put("Branch", companyList.get(i).getBranch());
				contentValues.put("CompanyName", companyList.get(i).getCompName());
				contentValues.put("CountryID", companyList.get(i).getCountryId());
				contentValues.put("CountyID", companyList.get(i).getCountyId());
				contentValues.put("CustomerTypeID", companyList.get(i).getCustTypeId());
				contentValues.put("EmailID", companyList.get(i).getEmail());
				contentValues.put("FaceBook", companyList.get(i).getFb());
				contentValues.put("FaxNo", companyList.get(i).getFaxNo());
				contentValues.put("GooglePlus", companyList.get(i).getGglPlus());
				contentValues.put("Latitude", companyList.get(i).getLati());
				contentValues.put("Longitude", companyList.get(i).getLongi());
				contentValues.put("LinkedIN", companyList.get(i).getLinkdIn());
				contentValues.put("OLDRefUserID", companyList.get(i).getOldRefUsrId());
				contentValues.put("OldRefAccountManager", companyList.get(i).getOldRefActMngr());
				contentValues.put("OldRefCompanyID", companyList.get(i).getOldRefCompId());
				contentValues.put("ParentCompanyID", companyList.get(i).getParentCompId());
				contentValues.put("PhoneNo", companyList.get(i).getPhone());
				contentValues.put("PostCode", companyList.get(i).getPostCode());
				contentValues.put("Suppliers", companyList.get(i).getSuppliers());
				contentValues.put("Twitter", companyList.get(i).getTwitter());
				contentValues.put("UserID", companyList.get(i).getUsrId());
				contentValues.put("Website", companyList.get(i).getWebSite());

				contentValues.put("CreatedBy", companyList.get(i).getCrtdBy());
				contentValues.put("CreatedDate", companyList.get(i).getCrtdDt());
				contentValues.put("ModifiedBy", companyList.get(i).getModiBy());
				contentValues.put("ModifiedDate", companyList.get(i).getModiDate());
				contentValues.put("DeletedBy", companyList.get(i).getDletedBy());
				contentValues.put("DeletedDate",	companyList.get(i).getDletedDate());
				contentValues.put("DeletedFlag",	companyList.get(i).getDletedFlag());

				// Inserting Row

				db.insert("UpdateCompany", null, contentValues);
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
	}

	/**
	 * Returns the row whose CompanyID equals the argument, or null when no row matches or any step
	 * throws.
	 */
	public CompanyClass getUpdtCompany(String countryID) {
		TAG = "getUpdtCountry";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		Cursor cursor = null;
		CompanyClass country = null;
		try {
			String selectQuery = "SELECT  * FROM UpdateCompany where CompanyID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// The id is bound as a query argument rather than joined into the SQL text.
			cursor = db.rawQuery(selectQuery, new String[] { countryID });

			// Only when at least one row came back does it move to the first row and start
			// reading.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {

					do {

						// Each value is read by column name; if a column were absent,
						// getColumnIndex gives -1, getString throws, and the method ends in the
						// catch returning null.
						String COMP_ID = cursor.getString(cursor.getColumnIndex("CompanyID"));
						String ACCOUNT_MANAGER_ID = cursor.getString(cursor.getColumnIndex("AccountManagerID"));
						String ADD_1 = cursor.getString(cursor.getColumnIndex("Address1"));
						String ADD_2 = cursor.getString(cursor.getColumnIndex("Address2"));
						String BRANCH = cursor.getString(cursor.getColumnIndex("Branch"));
						String COMPANY_NAME = cursor.getString(cursor.getColumnIndex("CompanyName"));
						String COUNTRY_ID = cursor.getString(cursor.getColumnIndex("CountryID"));
						String COUNTY_ID = cursor.getString(cursor.getColumnIndex("CountyID"));
						String CUSTOMER_TYPE_ID = cursor.getString(cursor.getColumnIndex("CustomerTypeID"));
						String EMAIL_ID = cursor.getString(cursor.getColumnIndex("EmailID"));
						String FACE_BOOK = cursor.getString(cursor.getColumnIndex("FaceBook"));
						String FAX_NO = cursor.getString(cursor.getColumnIndex("FaxNo"));
						String GOOGLE_PLUS = cursor.getString(cursor.getColumnIndex("GooglePlus"));
						String LATITUDE = cursor.getString(cursor.getColumnIndex("Latitude"));
						String LONGITUDE = cursor.getString(cursor.getColumnIndex("Longitude"));
						String LINKED_IN = cursor.getString(cursor.getColumnIndex("LinkedIN"));
						String OLD_FER_USER_ID = cursor.getString(cursor.getColumnIndex("OLDRefUserID"));
						String OLD_REF_ACCOUNT_MANAGER = cursor.getString(cursor.getColumnIndex("OldRefAccountManager"));
						String OLD_REF_COMPANY_ID = cursor.getString(cursor.getColumnIndex("OldRefCompanyID"));
						String PARENT_COMPANY_ID = cursor.getString(cursor.getColumnIndex("ParentCompanyID"));
						String PHONE_NO = cursor.getString(cursor.getColumnIndex("PhoneNo"));
						String POST_CODE = cursor.getString(cursor.getColumnIndex("PostCode"));
						String SUPPLIERS = cursor.getString(cursor.getColumnIndex("Suppliers"));
						String TWITTER = cursor.getString(cursor.getColumnIndex("Twitter"));
						String USR_ID = cursor.getString(cursor.getColumnIndex("UserID"));
						String WEBSITE = cursor.getString(cursor.getColumnIndex("Website"));
						String crtBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						String crtdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
						String dletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
						String dletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
						String dletedFalg = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						// The object is replaced on every pass, so when several rows share one
						// CompanyID, the last row read is the one returned.
						country = new CompanyClass(COMP_ID, ACCOUNT_MANAGER_ID,
								ADD_1, ADD_2, BRANCH, COMPANY_NAME, COUNTRY_ID,
								COUNTY_ID, CUSTOMER_TYPE_ID, EMAIL_ID,
								FACE_BOOK, FAX_NO, GOOGLE_PLUS, LATITUDE,
								LONGITUDE, LINKED_IN, OLD_FER_USER_ID,
								OLD_REF_ACCOUNT_MANAGER, OLD_REF_COMPANY_ID,
								PARENT_COMPANY_ID, PHONE_NO, POST_CODE,
								SUPPLIERS, TWITTER, USR_ID, WEBSITE, crtBy,
								crtdDate, modiBy, modiDate, dletedBy,
								dletedDate, dletedFalg);

					} while (cursor.moveToNext());

				}
			}

			// Closing here, after the reads, frees the cursor and then the database on the normal
			// path.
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

		return country;
	}

	/**
	 * Collects every row whose UserID equals the argument, in cursor order; for example three rows
	 * with UserID "U1" give a list of three objects.
	 */
	public ArrayList<CompanyClass> getUpdtCompanyList(String userId) {
		TAG = "getUpdtCountryList:";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		Cursor cursor = null;

		// Created before the try, so callers receive an empty list, never null, when nothing
		// matches or an error occurs.
		ArrayList<CompanyClass> list = new ArrayList<CompanyClass>();
		try {
			String selectQuery = "SELECT  * FROM UpdateCompany where UserID=?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { userId });

			Log.d(MODULE, TAG + "cursor count " + cursor.getCount());
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {

					do {

						// Column values are read exactly as in getUpdtCompany and passed to the
						// same constructor in the same order.
						String COMP_ID = cursor.getString(cursor
								.getColumnIndex("CompanyID"));
						String ACCOUNT_MANAGER_ID = cursor.getString(cursor
								.getColumnIndex("AccountManagerID"));
						String ADD_1 = cursor.getString(cursor
								.getColumnIndex("Address1"));
						String ADD_2 = cursor.getString(cursor
								.getColumnIndex("Address2"));
						String BRANCH = cursor.getString(cursor
								.getColumnIndex("Branch"));
						String COMPANY_NAME = cursor.getString(cursor
								.getColumnIndex("CompanyName"));
						String COUNTRY_ID = cursor.getString(cursor
								.getColumnIndex("CountryID"));
						String COUNTY_ID = cursor.getString(cursor
								.getColumnIndex("CountyID"));
						String CUSTOMER_TYPE_ID = cursor.getString(cursor
								.getColumnIndex("CustomerTypeID"));
						String EMAIL_ID = cursor.getString(cursor
								.getColumnIndex("EmailID"));
						String FACE_BOOK = cursor.getString(cursor
								.getColumnIndex("FaceBook"));
						String FAX_NO = cursor.getString(cursor
								.getColumnIndex("FaxNo"));
						String GOOGLE_PLUS = cursor.getString(cursor
								.getColumnIndex("GooglePlus"));
						String LATITUDE = cursor.getString(cursor
								.getColumnIndex("Latitude"));
						String LONGITUDE = cursor.getString(cursor
								.getColumnIndex("Longitude"));
						String LINKED_IN = cursor.getString(cursor
								.getColumnIndex("LinkedIN"));
						String OLD_FER_USER_ID = cursor.getString(cursor
								.getColumnIndex("OLDRefUserID"));
						String OLD_REF_ACCOUNT_MANAGER = cursor.getString(cursor
								.getColumnIndex("OldRefAccountManager"));
						String OLD_REF_COMPANY_ID = cursor.getString(cursor
								.getColumnIndex("OldRefCompanyID"));
						String PARENT_COMPANY_ID = cursor.getString(cursor
								.getColumnIndex("ParentCompanyID"));
						String PHONE_NO = cursor.getString(cursor
								.getColumnIndex("PhoneNo"));
						String POST_CODE = cursor.getString(cursor
								.getColumnIndex("PostCode"));
						String SUPPLIERS = cursor.getString(cursor
								.getColumnIndex("Suppliers"));
						String TWITTER = cursor.getString(cursor
								.getColumnIndex("Twitter"));
						String USR_ID = cursor.getString(cursor
								.getColumnIndex("UserID"));
						String WEBSITE = cursor.getString(cursor
								.getColumnIndex("Website"));
						String crtBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						String crtdDate = cursor.getString(cursor
								.getColumnIndex("CreatedDate"));
						String modiBy = cursor.getString(cursor
								.getColumnIndex("ModifiedBy"));
						String modiDate = cursor.getString(cursor
								.getColumnIndex("ModifiedDate"));
						String dletedBy = cursor.getString(cursor
								.getColumnIndex("DeletedBy"));
						String dletedDate = cursor.getString(cursor
								.getColumnIndex("DeletedDate"));
						String dletedFalg = cursor.getString(cursor
								.getColumnIndex("DeletedFlag"));

						CompanyClass company = new CompanyClass(COMP_ID,
								ACCOUNT_MANAGER_ID, ADD_1, ADD_2, BRANCH,
								COMPANY_NAME, COUNTRY_ID, COUNTY_ID,
								CUSTOMER_TYPE_ID, EMAIL_ID, FACE_BOOK, FAX_NO,
								GOOGLE_PLUS, LATITUDE, LONGITUDE, LINKED_IN,
								OLD_FER_USER_ID, OLD_REF_ACCOUNT_MANAGER,
								OLD_REF_COMPANY_ID, PARENT_COMPANY_ID,
								PHONE_NO, POST_CODE, SUPPLIERS, TWITTER,
								USR_ID, WEBSITE, crtBy, crtdDate, modiBy,
								modiDate, dletedBy, dletedDate, dletedFalg);
						list.add(company);

					} while (cursor.moveToNext());

					// Logged only once the loop has ended, showing the full list built.
					Log.v(MODULE, TAG + " list " + list.toString());

				}
			}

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

		return list;

	}

	/**
	 * Deletes every row whose CompanyID equals the argument and returns how many were removed: 0
	 * when none match, -1 when an exception is caught.
	 */
	public long removeTableRecordsUsingId(String ref_system) {
		TAG = "removeTableRecords";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		// Stays -1 unless db.delete returns, which lets callers tell an error apart from a delete
		// that matched nothing.
		long removedRow = -1;
		try {
			// This string with the id joined in is used only for the log line; the delete below
			// binds the id as an argument instead.
			String selectQuery = "DELETE FROM UpdateCompany"
					+ " where CompanyID=" + "'" + ref_system + "'";

			Log.v(MODULE, TAG + " selectQuery removed " + selectQuery);
			db = this.getReadableDatabase();

			removedRow = db.delete("UpdateCompany", "CompanyID=?",
					new String[] { ref_system });

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return removedRow;
	}

	/**
	 * Updates the row found by refsystem with values from cc and returns the number of rows
	 * changed, or -1 when an exception is caught.
	 */
	public long updateUpdateCompany(String refsystem, CompanyClass cc) {
		TAG = "updateUpdateCompany";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		long success = -1;
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			// CompanyID is written from cc while the row is matched by refsystem, so the key
			// itself can change: refsystem "C1" with cc id "C2" turns row C1 into row C2.
			values.put("CompanyID", cc.getCompId());
			// AccountManagerID, the OldRef columns, UserID and the Created and Deleted columns are
			// not put here, so those columns keep their stored values.
			values.put("Address1", cc.getAdd1());
			values.put("Address2", cc.getAdd2());
			values.put("Branch", cc.getBranch());
			values.put("CompanyName", cc.getCompName());
			values.put("CountryID", cc.getCountryId());
			values.put("CountyID", cc.getCountyId());
			values.put("CustomerTypeID", cc.getCustTypeId());
			values.put("EmailID", cc.getEmail());
			values.put("FaceBook", cc.getFb());
			values.put("FaxNo", cc.getFaxNo());
			values.put("GooglePlus", cc.getGglPlus());
			values.put("Latitude", cc.getLati());
			values.put("Longitude", cc.getLongi());
			values.put("LinkedIN", cc.getLinkdIn());
			values.put("ParentCompanyID", cc.getParentCompId());
			values.put("PhoneNo", cc.getPhone());
			values.put("PostCode", cc.getPostCode());
			values.put("Suppliers", cc.getSuppliers());
			values.put("Twitter", cc.getTwitter());
			values.put("Website", cc.getWebSite());
			values.put("ModifiedBy", cc.getModiBy());
			values.put("ModifiedDate", cc.getModiDate());

			// Returns 0 when no row has CompanyID equal to refsystem; nothing is inserted in that
			// case.
			success = db.update("UpdateCompany", values, "CompanyID = ?",
					new String[] { refsystem });

			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return success;
	}

	/**
	 * Reports whether at least one UpdateCompany row has the given CompanyID; an exception also
	 * yields false.
	 */
	public boolean isUpdateCompanyAvailable(String companyID) {

		TAG = "isUpdateCompanyAvailable";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean flag = false;
		try {
			String selectQuery = "SELECT  * FROM UpdateCompany where CompanyID = ?";

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);

			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { companyID });

			// Only the row count is checked; no column is read from the cursor.
			if (cursor.getCount() > 0) {
				flag = true;
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} finally {
			// Runs in finally, so the cursor and database are closed whether or not the query
			// succeeded.
			if (cursor != null) {
				cursor.close();
			}

			// If getWritableDatabase threw, db is still null here and the resulting exception is
			// caught and logged.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);

			}
		}

		// Holds false unless the count check above set it to true.
		return flag;

	}

}

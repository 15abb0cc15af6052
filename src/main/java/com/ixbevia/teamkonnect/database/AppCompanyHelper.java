/*
 * Stores and reads company records in the local SQLite table company, copying each field of a
 * CompanyClass to and from a column of the same row. Writers build ContentValues from the getters.
 * The single and list inserts call insert directly, while addCompany_bulk hands an array to
 * bulkInsert, which updates rows by CompanyID and inserts only the unmatched ones inside one
 * transaction. Readers open a writable database, run a raw query and copy the cursor into a
 * CompanyClass, a BusinessListClass or a string, returning null, false or "" when nothing matches.
 * Each public method except bulkInsert writes its own label into the static TAG before logging,
 * and most errors are caught and logged instead of reaching the caller.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;

import java.util.ArrayList;

/**
 * Each method gets its database from the inherited getWritableDatabase and, apart from bulkInsert,
 * closes it before returning on its normal path.
 */
public class AppCompanyHelper extends DatabaseHelper {

	/**
	 * Static and mutable, so it is shared by every instance and overwritten at the start of most
	 * methods; when calls overlap, a log line from one call can carry another call's label.
	 * bulkInsert never sets it and uses it as its warning tag.
	 */
	public static String TAG = "";
	/**
	 * Fixed log tag for the debug, verbose and error lines of this class, with TAG appended to the
	 * message; only the warning in bulkInsert uses TAG as the tag instead.
	 */
	public static final String MODULE = "appCompanyHelper";

	public AppCompanyHelper(Context _context) {
		super(_context);
	}

	/**
	 * Inserts each CompanyClass as a new row, one insert call per element, with no enclosing
	 * transaction, so rows written before a failure stay written. A null list or a thrown
	 * exception ends the loop and is only logged, while an insert that SQLite rejects returns -1
	 * and the loop goes on.
	 */
	public void addCompany(ArrayList<CompanyClass> alCmp) {
		TAG = "appCompanyList";
		Log.d(MODULE, TAG);
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			for (int i = 0; i < alCmp.size(); i++) {
				ContentValues values = new ContentValues();
				// The 33 column names put here are the same ones getCompany and getCompanyList
				// read back, so a renamed column must change in all three places.
				values.put("CompanyID", alCmp.get(i).getCompId());
				values.put("AccountManagerID", alCmp.get(i).getActMngrId());
				values.put("Address1", alCmp.get(i).getAdd1());
				values.put("Address2", alCmp.get(i).getAdd2());
				values.put("Branch", alCmp.get(i).getBranch());
				values.put("CompanyName", alCmp.get(i).getCompName());
				values.put("CountryID", alCmp.get(i).getCountryId());
				values.put("CountyID", alCmp.get(i).getCountyId());
				values.put("CustomerTypeID", alCmp.get(i).getCustTypeId());
				values.put("EmailID", alCmp.get(i).getEmail());
				values.put("FaceBook", alCmp.get(i).getFb());
				values.put("FaxNo", alCmp.get(i).getFaxNo());
				values.put("GooglePlus", alCmp.get(i).getGglPlus());
				values.put("Latitude", alCmp.get(i).getLati());
				values.put("Longitude", alCmp.get(i).getLongi());
				values.put("LinkedIN", alCmp.get(i).getLinkdIn());
				values.put("OLDRefUserID", alCmp.get(i).getOldRefUsrId());
				values.put("OldRefAccountManager", alCmp.get(i).getOldRefActMngr());
				values.put("OldRefCompanyID", alCmp.get(i).getOldRefCompId());
				values.put("ParentCompanyID", alCmp.get(i).getParentCompId());
				values.put("PhoneNo", alCmp.get(i).getPhone());
				values.put("PostCode", alCmp.get(i).getPostCode());
				values.put("Suppliers", alCmp.get(i).getSuppliers());
				values.put("Twitter", alCmp.get(i).getTwitter());
				values.put("UserID", alCmp.get(i).getUsrId());
				values.put("Website", alCmp.get(i).getWebSite());

				values.put("CreatedBy", alCmp.get(i).getCrtdBy());
				values.put("CreatedDate", alCmp.get(i).getCrtdDt());
				values.put("ModifiedBy", alCmp.get(i).getModiBy());
				values.put("ModifiedDate", alCmp.get(i).getModiDate());
				values.put("DeletedBy", alCmp.get(i).getDletedBy());
				values.put("DeletedDate", alCmp.get(i).getDletedDate());
				values.put("DeletedFlag", alCmp.get(i).getDletedFlag());
				// Unlike bulkInsert, no lookup by CompanyID is done first, so whether a repeated
				// CompanyID gives a second row depends on the table's own constraints.
				database.insert("company", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// If getWritableDatabase threw, database is still null here and close throws, which
			// this inner catch logs.
			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	/**
	 * Converts the list to a ContentValues array in the same column order as addCompany, then
	 * passes it to bulkInsert so that all rows go in through one transaction as upserts keyed by
	 * CompanyID. The debug line written afterwards records the elapsed milliseconds.
	 */
	public void addCompany_bulk(ArrayList<CompanyClass> alCmp) {
		TAG = "addCompany_bulk:";
		Log.d(MODULE, TAG);
		// Start time for the duration logged after bulkInsert returns; for example, a start of
		// 1000 and an end of 1250 logs "addCompany_bulk:250".
		long time = System.currentTimeMillis();
		// Sized before the try, so a null list throws NullPointerException to the caller instead
		// of being logged.
		ContentValues tutorialValues[] = new ContentValues[alCmp.size()];
		SQLiteDatabase database = null;
		try {
			// This handle is used only for the close in finally; bulkInsert fetches its own
			// database through getWritableDatabase.
			database = getWritableDatabase();
			for (int i = 0; i < alCmp.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("CompanyID", alCmp.get(i).getCompId());
				values.put("AccountManagerID", alCmp.get(i).getActMngrId());
				values.put("Address1", alCmp.get(i).getAdd1());
				values.put("Address2", alCmp.get(i).getAdd2());
				values.put("Branch", alCmp.get(i).getBranch());
				values.put("CompanyName", alCmp.get(i).getCompName());
				values.put("CountryID", alCmp.get(i).getCountryId());
				values.put("CountyID", alCmp.get(i).getCountyId());
				values.put("CustomerTypeID", alCmp.get(i).getCustTypeId());
				values.put("EmailID", alCmp.get(i).getEmail());
				values.put("FaceBook", alCmp.get(i).getFb());
				values.put("FaxNo", alCmp.get(i).getFaxNo());
				values.put("GooglePlus", alCmp.get(i).getGglPlus());
				values.put("Latitude", alCmp.get(i).getLati());
				values.put("Longitude", alCmp.get(i).getLongi());
				values.put("LinkedIN", alCmp.get(i).getLinkdIn());
				values.put("OLDRefUserID", alCmp.get(i).getOldRefUsrId());
				values.put("OldRefAccountManager", alCmp.get(i).getOldRefActMngr());
				values.put("OldRefCompanyID", alCmp.get(i).getOldRefCompId());
				values.put("ParentCompanyID", alCmp.get(i).getParentCompId());
				values.put("PhoneNo", alCmp.get(i).getPhone());
				values.put("PostCode", alCmp.get(i).getPostCode());
				values.put("Suppliers", alCmp.get(i).getSuppliers());
				values.put("Twitter", alCmp.get(i).getTwitter());
				values.put("UserID", alCmp.get(i).getUsrId());
				values.put("Website", alCmp.get(i).getWebSite());

				values.put("CreatedBy", alCmp.get(i).getCrtdBy());
				values.put("CreatedDate", alCmp.get(i).getCrtdDt());
				values.put("ModifiedBy", alCmp.get(i).getModiBy());
				values.put("ModifiedDate", alCmp.get(i).getModiDate());
				values.put("DeletedBy", alCmp.get(i).getDletedBy());
				values.put("DeletedDate", alCmp.get(i).getDletedDate());
				values.put("DeletedFlag", alCmp.get(i).getDletedFlag());

				tutorialValues[i] = values;
			}
			// The count of new rows that bulkInsert returns is not kept here; rows whose CompanyID
			// already existed are updated rather than inserted.
			bulkInsert(tutorialValues);
			long timeTaken = System.currentTimeMillis() - time;
			Log.d(MODULE, TAG + timeTaken);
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
	 * Same column mapping as the list version, written for one record with a single insert call.
	 */
	public void addCompany(CompanyClass alCmp) {
		TAG = "appCompany";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("CompanyID", alCmp.getCompId());
			values.put("AccountManagerID", alCmp.getActMngrId());
			values.put("Address1", alCmp.getAdd1());
			values.put("Address2", alCmp.getAdd2());
			values.put("Branch", alCmp.getBranch());
			values.put("CompanyName", alCmp.getCompName());
			values.put("CountryID", alCmp.getCountryId());
			values.put("CountyID", alCmp.getCountyId());
			values.put("CustomerTypeID", alCmp.getCustTypeId());
			values.put("EmailID", alCmp.getEmail());
			values.put("FaceBook", alCmp.getFb());
			values.put("FaxNo", alCmp.getFaxNo());
			values.put("GooglePlus", alCmp.getGglPlus());
			values.put("Latitude", alCmp.getLati());
			values.put("Longitude", alCmp.getLongi());
			values.put("LinkedIN", alCmp.getLinkdIn());
			values.put("OLDRefUserID", alCmp.getOldRefUsrId());
			values.put("OldRefAccountManager", alCmp.getOldRefActMngr());
			values.put("OldRefCompanyID", alCmp.getOldRefCompId());
			values.put("ParentCompanyID", alCmp.getParentCompId());
			values.put("PhoneNo", alCmp.getPhone());
			values.put("PostCode", alCmp.getPostCode());
			values.put("Suppliers", alCmp.getSuppliers());
			values.put("Twitter", alCmp.getTwitter());
			values.put("UserID", alCmp.getUsrId());
			values.put("Website", alCmp.getWebSite());

			values.put("CreatedBy", alCmp.getCrtdBy());
			values.put("CreatedDate", alCmp.getCrtdDt());
			values.put("ModifiedBy", alCmp.getModiBy());
			values.put("ModifiedDate", alCmp.getModiDate());
			values.put("DeletedBy", alCmp.getDletedBy());
			values.put("DeletedDate", alCmp.getDletedDate());
			values.put("DeletedFlag", alCmp.getDletedFlag());
			db.insert("company", null, values);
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
	 * Looks up the row whose CompanyID equals id and builds a CompanyClass from all 33 columns.
	 * Returns null when no row matches or when an exception is caught.
	 */
	public CompanyClass getCompany(String id) {
		// This method's log lines carry the label "getCountry".
		TAG = "getCountry";
		Log.d(MODULE, TAG);
		CompanyClass alCmp = null;
		try {
			String selectQuery = "SELECT  * FROM company where CompanyID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = getWritableDatabase();
			// String.valueOf on a null id yields the text "null", so a null id matches only a row
			// whose CompanyID is that text.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// Every matching row is read, but each pass replaces alCmp, so with repeated
					// CompanyIDs the last row in cursor order is the one returned.
					do {

						// The trailing numbers mark the constructor's argument positions. All 33
						// arguments are strings, so a swapped pair would compile and silently fill
						// the wrong fields; the order must follow CompanyClass's constructor.
						alCmp = new CompanyClass(
								cursor.getString(cursor.getColumnIndex("CompanyID")), // 0
								cursor.getString(cursor.getColumnIndex("AccountManagerID")), // 1
								cursor.getString(cursor.getColumnIndex("Address1")), // 2
								cursor.getString(cursor.getColumnIndex("Address2")), // 3
								cursor.getString(cursor.getColumnIndex("Branch")), // 4
								cursor.getString(cursor.getColumnIndex("CompanyName")), // 5
								cursor.getString(cursor.getColumnIndex("CountryID")), // 6
								cursor.getString(cursor.getColumnIndex("CountyID")), // 7
								cursor.getString(cursor.getColumnIndex("CustomerTypeID")), // 8
								cursor.getString(cursor.getColumnIndex("EmailID")), // 9
								cursor.getString(cursor.getColumnIndex("FaceBook")), // 10
								cursor.getString(cursor.getColumnIndex("FaxNo")), // 11
								cursor.getString(cursor.getColumnIndex("GooglePlus")), // 12
								cursor.getString(cursor.getColumnIndex("Latitude")), // 13
								cursor.getString(cursor.getColumnIndex("Longitude")), // 14
								cursor.getString(cursor.getColumnIndex("LinkedIN")), // 15
								cursor.getString(cursor.getColumnIndex("OLDRefUserID")), // 16
								cursor.getString(cursor.getColumnIndex("OldRefAccountManager")), // 17
								cursor.getString(cursor.getColumnIndex("OldRefCompanyID")), // 18
								cursor.getString(cursor.getColumnIndex("ParentCompanyID")), // 19
								cursor.getString(cursor.getColumnIndex("PhoneNo")), // 20
								cursor.getString(cursor.getColumnIndex("PostCode")), // 21
								cursor.getString(cursor.getColumnIndex("Suppliers")), // 22
								cursor.getString(cursor.getColumnIndex("Twitter")), // 23
								cursor.getString(cursor.getColumnIndex("UserID")), // 24
								cursor.getString(cursor.getColumnIndex("Website")), // 25
								cursor.getString(cursor.getColumnIndex("CreatedBy")), // 26
								cursor.getString(cursor.getColumnIndex("CreatedDate")), // 27
								cursor.getString(cursor.getColumnIndex("ModifiedBy")), // 28
								cursor.getString(cursor.getColumnIndex("ModifiedDate")), // 29
								cursor.getString(cursor.getColumnIndex("DeletedBy")), // 30
								cursor.getString(cursor.getColumnIndex("DeletedDate")), // 31
								cursor.getString(cursor.getColumnIndex("DeletedFlag"))); // 32
					} while (cursor.moveToNext());
				}
			}
			// Cursor and database are closed only here, on the path where no exception was thrown.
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

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return alCmp;
	}

	/**
	 * Reads every row of company into a list in cursor order. An empty table gives null rather
	 * than an empty list, so callers must check for null before iterating.
	 */
	public ArrayList<CompanyClass> getCompanyList() {
		TAG = "getCompanyList";
		Log.d(MODULE, TAG);
		ArrayList<CompanyClass> alCmp = null;
		SQLiteDatabase db = null;
		try {
			String selectQuery = "SELECT  * FROM company";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				// The list is created only once at least one row is known to exist, which is why
				// the empty case returns null.
				alCmp = new ArrayList<CompanyClass>();
				if (cursor.moveToFirst()) {
					do {
						alCmp.add(new CompanyClass(
								cursor.getString(cursor.getColumnIndex("CompanyID")), // 0
								cursor.getString(cursor.getColumnIndex("AccountManagerID")), // 1
								cursor.getString(cursor.getColumnIndex("Address1")), // 2
								cursor.getString(cursor.getColumnIndex("Address2")), // 3
								cursor.getString(cursor.getColumnIndex("Branch")), // 4
								cursor.getString(cursor.getColumnIndex("CompanyName")), // 5
								cursor.getString(cursor.getColumnIndex("CountryID")), // 6
								cursor.getString(cursor.getColumnIndex("CountyID")), // 7
								cursor.getString(cursor.getColumnIndex("CustomerTypeID")), // 8
								cursor.getString(cursor.getColumnIndex("EmailID")), // 9
								cursor.getString(cursor.getColumnIndex("FaceBook")), // 10
								cursor.getString(cursor.getColumnIndex("FaxNo")), // 11
								cursor.getString(cursor.getColumnIndex("GooglePlus")), // 12
								cursor.getString(cursor.getColumnIndex("Latitude")), // 13
								cursor.getString(cursor.getColumnIndex("Longitude")), // 14
								cursor.getString(cursor.getColumnIndex("LinkedIN")), // 15
								cursor.getString(cursor.getColumnIndex("OLDRefUserID")), // 16
								cursor.getString(cursor.getColumnIndex("OldRefAccountManager")), // 17
								cursor.getString(cursor.getColumnIndex("OldRefCompanyID")), // 18
								cursor.getString(cursor.getColumnIndex("ParentCompanyID")), // 19
								cursor.getString(cursor.getColumnIndex("PhoneNo")), // 20
								cursor.getString(cursor.getColumnIndex("PostCode")), // 21
								cursor.getString(cursor.getColumnIndex("Suppliers")), // 22
								cursor.getString(cursor.getColumnIndex("Twitter")), // 23
								cursor.getString(cursor.getColumnIndex("UserID")), // 24
								cursor.getString(cursor.getColumnIndex("Website")), // 25
								cursor.getString(cursor.getColumnIndex("CreatedBy")), // 26
								cursor.getString(cursor.getColumnIndex("CreatedDate")), // 27
								cursor.getString(cursor.getColumnIndex("ModifiedBy")), // 28
								cursor.getString(cursor.getColumnIndex("ModifiedDate")), // 29
								cursor.getString(cursor.getColumnIndex("DeletedBy")), // 30
								cursor.getString(cursor.getColumnIndex("DeletedDate")), // 31
								cursor.getString(cursor.getColumnIndex("DeletedFlag")))); // 32

					} while (cursor.moveToNext());
				}
			}
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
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
		return alCmp;
	}

	/**
	 * Returns true when at least one row has the given CompanyID. Returns false when none does or
	 * when the query fails, so an error looks the same as absence.
	 */
	public boolean isCompanyAvailable(String id) {
		TAG = "isCompanyAvailable";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		boolean avail = false;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  * FROM company where CompanyID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			if (cursor.getCount() > 0) {
				avail = true;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// cursor starts as null and is closed in finally, so it is released whether the query
			// succeeded or threw.
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		}
		return avail;
	}

	/**
	 * Runs caller-supplied SQL unchanged, with no bound arguments, and builds one
	 * BusinessListClass per row. The query must select CompanyID, CompanyName and UserID as its
	 * first three columns in that order; any further columns are ignored. A query with no rows
	 * gives null.
	 */
	public ArrayList<BusinessListClass> getCompanyListByQuery(String selectQuery) {
		TAG = "getCompanyListByQuery";
		Log.d(MODULE, TAG);
		ArrayList<BusinessListClass> blcArrayList = null;
		SQLiteDatabase db = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				blcArrayList = new ArrayList<BusinessListClass>();
				if (cursor.moveToFirst()) {
					do {
						// Values are read by position, so only the order of the selected columns
						// matters, not their names or aliases.
						String CompanyIDI = cursor.getString(0);
						String CompanyName = cursor.getString(1);
						String UserIDI = cursor.getString(2);
						BusinessListClass businessListClass = new BusinessListClass();
						businessListClass.setCompanyID(CompanyIDI);
						businessListClass.setCompanyName(CompanyName);
						businessListClass.setUserID(UserIDI);
						blcArrayList.add(businessListClass);
					} while (cursor.moveToNext());
				}
			}
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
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

		return blcArrayList;
	}

	/**
	 * Runs caller-supplied SQL with no bound arguments and copies the result into a
	 * BusinessListClass. Most fields are read by column position and each SQL NULL becomes an
	 * empty string. The result must also contain a column named CreatedDate. Returns null when the
	 * query yields no rows or fails before the first row is read.
	 */
	public BusinessListClass getCompanyDetail(String query) {
		TAG = "getCompanyDetail";
		Log.d(MODULE, TAG);
		BusinessListClass businesslistclass;
		businesslistclass = null;
		SQLiteDatabase db = null;
		try {

			Log.v(MODULE, TAG + " selectQuery " + query);
			db = getWritableDatabase();
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// A new object is built for each row, so only the last row is returned.
						// Positions feed the setters as follows: 0 CompanyID, 1 CompanyName, 2
						// PrimaryContactFirstName, 3 PrimaryContactId, 4 PrimaryContactRole, 5
						// PostCode, 6 PostCodeID, 7 CountryName, 8 ParentCompany, 9 CountyID, 10
						// CountyName, 11 CustomerTypeID, 12 CustomerTypeName, 13 EmailID, 14
						// FaceBook, 15 FaxNo, 16 GooglePlus, 17 Latitude, 18 LinkedIN, 19
						// Longitude, 20 PhoneNo, 21 Twitter, 22 Website, 23 Address1.
						businesslistclass = new BusinessListClass();

						    if (cursor.getString(23) == null) {
							businesslistclass.setAddress1("");
							} else {
							businesslistclass.setAddress1(cursor.getString(23));
						}
						// CreatedDate is the only field looked up by name. If the result has no
						// such column, getColumnIndex returns -1, the read throws and the outer
						// catch logs it.
						if(cursor.getString(cursor.getColumnIndex("CreatedDate"))==null)
							businesslistclass.setCreatedDt("");
						else
							businesslistclass.setCreatedDt(cursor.getString(cursor.getColumnIndex("CreatedDate")));
						
						 // Fields with no source column are always set to "" here and below:
						 // CategoryId, RecordNumber, MCategoryId, ParentCompanyID, CategoryNames,
						 // CountryID and Status.
						 businesslistclass.setCategoryId("");
						if (cursor.getString(0) == null) {
							businesslistclass.setCompanyID("");
						} else

						{
							businesslistclass.setCompanyID(cursor.getString(0));
						}

						if (cursor.getString(1) == null) {
							businesslistclass.setCompanyName("");
						} else {
							businesslistclass.setCompanyName(cursor
									.getString(1));
						}

						if (cursor.getString(7) == null) {
							businesslistclass.setCountryName("");
						} else {
							businesslistclass.setCountryName(cursor
									.getString(7));
						}
						if (cursor.getString(13) == null) {
							businesslistclass.setEmailID("");
						} else {
							businesslistclass.setEmailID(cursor.getString(13));
						}
						if (cursor.getString(14) == null) {
							businesslistclass.setFaceBook("");
						} else {
							businesslistclass.setFaceBook(cursor.getString(14));
						}
						if (cursor.getString(15) == null) {
							businesslistclass.setFaxNo("");
						} else {
							businesslistclass.setFaxNo(cursor.getString(15));
						}
						if (cursor.getString(16) == null) {
							businesslistclass.setGooglePlus("");
						} else {
							businesslistclass
									.setGooglePlus(cursor.getString(16));
						}
						if (cursor.getString(18) == null) {
							businesslistclass.setLinkedIN("");
						} else {
							businesslistclass.setLinkedIN(cursor.getString(18));
						}
						if (cursor.getString(20) == null) {
							businesslistclass.setPhoneNo("");
						} else {
							businesslistclass.setPhoneNo(cursor.getString(20));
						}
						if (cursor.getString(5) == null) {
							businesslistclass.setPostCode("");
						} else {
							businesslistclass.setPostCode(cursor.getString(5));
						}
						businesslistclass.setRecordNumber("");
						if (cursor.getString(21) == null) {
							businesslistclass.setTwitter("");
						} else {
							businesslistclass.setTwitter(cursor.getString(21));
						}
						// UserID is taken from AppUtils.G_USERID rather than from the query
						// result.
						businesslistclass.setUserID(AppUtils.G_USERID);
						if (cursor.getString(22) == null) {
							businesslistclass.setWebsite("");
						} else {
							businesslistclass.setWebsite(cursor.getString(22));
						}
						businesslistclass.setMCategoryId("");
						if (cursor.getString(9) == null) {
							businesslistclass.setCountyID("");
						} else {
							businesslistclass.setCountyID(cursor.getString(9));
						}
						if (cursor.getString(10) == null) {
							businesslistclass.setCountyName("");
						} else {
							businesslistclass.setCountyName(cursor
									.getString(10));
						}
						if (cursor.getString(8) == null) {
							businesslistclass.setParentCompany("");
						} else {
							businesslistclass.setParentCompany(cursor
									.getString(8));
						}
						businesslistclass.setParentCompanyID("");
						if (cursor.getString(11) == null) {
							businesslistclass.setCustomerTypeID("");
						} else {
							businesslistclass.setCustomerTypeID(cursor
									.getString(11));
						}
						if (cursor.getString(12) == null) {
							businesslistclass.setCustomerTypeName("");
						} else {
							businesslistclass.setCustomerTypeName(cursor
									.getString(12));
						}
						businesslistclass.setCategoryNames("");

						if (cursor.getString(2) == null) {
							businesslistclass.setPrimaryContactFirstName("");
						} else {
							businesslistclass
									.setPrimaryContactFirstName(cursor
											.getString(2));
						}
						if (cursor.getString(4) == null) {
							businesslistclass.setPrimaryContactRole("");
						} else {
							businesslistclass.setPrimaryContactRole(cursor
									.getString(4));
						}

						if (cursor.getString(17) == null) {
							businesslistclass.setLatitude("");
						} else {
							businesslistclass.setLatitude(cursor.getString(17));
						}
						if (cursor.getString(19) == null) {
							businesslistclass.setLongitude("");
						} else {
							businesslistclass
									.setLongitude(cursor.getString(19));
						}
						if (cursor.getString(3) == null) {
							businesslistclass.setPrimaryContactId("");
						} else {
							businesslistclass.setPrimaryContactId(cursor
									.getString(3));
						}
						businesslistclass.setCountryID("");
						if (cursor.getString(6) == null) {
							businesslistclass.setPostCodeID("");
						} else {
							businesslistclass
									.setPostCodeID(cursor.getString(6));
						}
						businesslistclass.setStatus("");
					} while (cursor.moveToNext());
				}
			}
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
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

		return businesslistclass;

	}

	/**
	 * Upserts each ContentValues into company inside one transaction: a row whose CompanyID
	 * matches is updated in place, and otherwise a new row is inserted. Returns the number of
	 * inserts that produced a positive row id; updates are not counted. For example, three values
	 * where one CompanyID already exists give one update and two inserts, so 2 is returned. The
	 * database is left open for the caller to close.
	 */
	public int bulkInsert(ContentValues[] values) {
		SQLiteDatabase mDatabase = getWritableDatabase();
		// One transaction makes the batch all or nothing and avoids a separate commit for each
		// row.
		mDatabase.beginTransaction();
		int numInserted = 0;

		try {
			// Update existing rows by CompanyID, insert the rest
			for (ContentValues cv : values) {
				// Doing the update first also handles a CompanyID that appears twice in one batch:
				// the second occurrence finds the row the first one inserted and updates it.
				int update = mDatabase.update("company", cv,
						"CompanyID=?",
						new String[] { cv.getAsString("CompanyID") });

				if (update == 0) {
					long newID = mDatabase.insert("company", null, cv);
					if (newID > 0) {
						numInserted++;
					}
				}
			}

			// Marks the batch for commit only after every row has been handled; without this call,
			// endTransaction rolls everything back.
			mDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			// On SQLException the transaction stays unmarked, so endTransaction in finally rolls
			// back every change made by this call. The warning is logged under whatever label TAG
			// last held.
			Log.w(TAG, e);
		} finally {
			// Runs on every path, so the transaction never stays open after the method returns or
			// throws.
			mDatabase.endTransaction();

		}

		return numInserted;
	}

	/**
	 * Updates the row whose CompanyID equals compId with the editable fields of alCmp. Returns the
	 * number of rows changed, or -1 if an exception was caught before the update finished. Columns
	 * not put here, such as AccountManagerID, UserID, the OldRef columns and the Created and
	 * Deleted fields, keep their stored values.
	 */
	public long updateCompanyDetail(String compId, CompanyClass alCmp) {
		TAG = "updateCompanyDetail";
		Log.d(MODULE, TAG);
		long id = -1;
		try {
			SQLiteDatabase database = getWritableDatabase();
			ContentValues values = new ContentValues();
			// The new CompanyID comes from alCmp while the match uses compId, so the row is
			// re-keyed when they differ; for example, compId "5" with an alCmp id of "7" turns row
			// 5 into row 7.
			values.put("CompanyID", alCmp.getCompId());
			values.put("Address1", alCmp.getAdd1());
			values.put("Address2", alCmp.getAdd2());
			values.put("Branch", alCmp.getBranch());
			values.put("CompanyName", alCmp.getCompName());
			values.put("CountryID", alCmp.getCountryId());
			values.put("CountyID", alCmp.getCountyId());
			values.put("CustomerTypeID", alCmp.getCustTypeId());
			values.put("EmailID", alCmp.getEmail());
			values.put("FaceBook", alCmp.getFb());
			values.put("FaxNo", alCmp.getFaxNo());
			values.put("GooglePlus", alCmp.getGglPlus());
			values.put("Latitude", alCmp.getLati());
			values.put("Longitude", alCmp.getLongi());
			values.put("LinkedIN", alCmp.getLinkdIn());
			values.put("ParentCompanyID", alCmp.getParentCompId());
			values.put("PhoneNo", alCmp.getPhone());
			values.put("PostCode", alCmp.getPostCode());
			values.put("Suppliers", alCmp.getSuppliers());
			values.put("Twitter", alCmp.getTwitter());

			values.put("Website", alCmp.getWebSite());

			values.put("ModifiedBy", alCmp.getModiBy());
			values.put("ModifiedDate", alCmp.getModiDate());

			// update returns an int row count, which is widened to long here; 0 means no row had
			// that CompanyID.
			id = database.update("company", values, "CompanyID=?", new String[] { String.valueOf(compId) });

			try {
				database.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return id;
	}
	
	/**
	 * Returns the CompanyName stored for the given CompanyID, or "" when none matches or the query
	 * fails. If several rows match, the last one read wins, and a stored NULL name comes back as
	 * null.
	 */
	public String getCompanyNameById(String id) {
		TAG = "getCompanyNameById";
		Log.d(MODULE, TAG);
		String companyName = "";
		try {
			String selectQuery = "SELECT CompanyName FROM company WHERE CompanyID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						companyName = cursor.getString(cursor.getColumnIndex("CompanyName"));
					} while (cursor.moveToNext());
				}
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

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return companyName;
	}
	
	/**
	 * Looks up a company by an exact CompanyName match and returns "" when none matches or on
	 * failure. When several companies share the name, the CompanyID of the last row read is
	 * returned and the others are not reported.
	 */
	public String getCompanyIDByName(String name) {
		TAG = "getCompanyIDByName";
		Log.d(MODULE, TAG);
		String companyId = "";
		try {
			String selectQuery = "SELECT CompanyID FROM company WHERE CompanyName = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						companyId = cursor.getString(cursor.getColumnIndex("CompanyID"));
					} while (cursor.moveToNext());
				}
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

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return companyId;
	}

}

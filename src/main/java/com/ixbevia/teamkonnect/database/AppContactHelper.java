/*
 * Stores and reads contact rows in the SQLite table contact. Write paths build one ContentValues
 * per contact and store an IsPrimaryContact of "1" or "0" as "true" or "false". The bulk path
 * hands its array to bulkInsert, which updates by ContactID and inserts only when no row matched,
 * all in one transaction. Read paths walk a cursor from its first row and build contact objects,
 * some by column name and some by fixed position, so callers passing their own SQL must select
 * columns in that order. Each method opens the writable database itself and, on its normal path,
 * closes it, except bulkInsert, which leaves closing to its caller.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;

import java.util.ArrayList;

/**
 * Gets getWritableDatabase from DatabaseHelper; the contact table's column names appear as string
 * literals in each method, so renaming a column means editing every one of them.
 */
public class AppContactHelper extends DatabaseHelper {
	/**
	 * Constant log tag for every message from this class.
	 */
	public static final String MODULE = "appContactHelper";
	/**
	 * Static and shared by all instances; each method except bulkInsert overwrites it with its own
	 * name before logging, so a log line shows whichever method last set it.
	 */
	public static String TAG = "";

	public AppContactHelper(Context context) {
		super(context);
	}

	//Add Contact into database
	public void addContact(ArrayList<ContactClass> arrContact){
		TAG = "addContactList";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Each contact is inserted as its own statement, with no transaction and no check for
			// an existing ContactID; db.insert returns -1 instead of throwing when a row fails,
			// such as on a constraint violation, and the loop goes on.
			for (int i = 0; i < arrContact.size(); i++) {
				// A fresh ContentValues per contact, so no column value carries over from the
				// previous contact.
				ContentValues values = new ContentValues();
				values.put("ContactID", arrContact.get(i).getId());
				values.put("UserID", arrContact.get(i).getUsrId());
				values.put("CompanyID", arrContact.get(i).getCompId());
				values.put("Title", arrContact.get(i).getTTl());
				values.put("FirstName", arrContact.get(i).getFName());
				values.put("Surname", arrContact.get(i).getSurName());
				values.put("DepartmentID", arrContact.get(i).getDeptId());
				values.put("PhoneNo", arrContact.get(i).getPhone());
				values.put("JobTitleID", arrContact.get(i).getJobTTLID());
				values.put("EmailID", arrContact.get(i).getEmail());
				values.put("FaxNo", arrContact.get(i).getFaxNo());
				// Normalizes the primary flag: "1" becomes "true", "0" becomes "false", and any
				// other string is stored unchanged, e.g. "true" stays "true". A null flag throws
				// on equals; the catch logs it and the remaining contacts are skipped, while rows
				// already inserted stay.
				if(arrContact.get(i).getIsPrimaryContact().equals("1") || arrContact.get(i).getIsPrimaryContact().equals("0")) {
					if (arrContact.get(i).getIsPrimaryContact().equals("1")) {
						values.put("IsPrimaryContact", "true");
					} else {
						values.put("IsPrimaryContact", "false");
					}
				}else
					values.put("IsPrimaryContact", arrContact.get(i).getIsPrimaryContact());
				values.put("MobileNo", arrContact.get(i).getMblNo());
				values.put("Unsubscribe", arrContact.get(i).getUnSubscribe());
				values.put("CreatedDate", arrContact.get(i).getCrtedDate());
				values.put("CreatedBy", arrContact.get(i).getCrtedBy());
				values.put("ModifiedDate", arrContact.get(i).getModiDate());
				values.put("ModifiedBy", arrContact.get(i).getModiBy());
				values.put("DeletedDate", arrContact.get(i).getDletedDate());
				values.put("DeletedBy", arrContact.get(i).getDletedBy());
				values.put("DeletedFlag", arrContact.get(i).getDletedFlag());

				// Inserting Row
				db.insert("contact", null, values);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// db is still null if getWritableDatabase threw; the inner catch absorbs the exception
			// from close in that case.
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}
		}
	}

	/**
	 * Uses the same column mapping as addContact but collects all ContentValues first and passes
	 * them to bulkInsert, so existing ContactIDs are updated rather than duplicated and the batch
	 * commits or rolls back as a whole. The count bulkInsert returns is not used; only the elapsed
	 * time is logged.
	 */
	public void addContact_bulk(ArrayList<ContactClass> arrContact){
		TAG = "addContact_bulk:";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		long startTime = System.currentTimeMillis();
		// Sized to the list so index i holds contact i; an empty list gives an empty array, and
		// bulkInsert then commits a transaction with no statements.
		ContentValues[] contentValueArray = new ContentValues[arrContact.size()];
		try {
			db = this.getWritableDatabase();
			for (int i = 0; i < arrContact.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("ContactID", arrContact.get(i).getId());
				values.put("UserID", arrContact.get(i).getUsrId());
				values.put("CompanyID", arrContact.get(i).getCompId());
				values.put("Title", arrContact.get(i).getTTl());
				values.put("FirstName", arrContact.get(i).getFName());
				values.put("Surname", arrContact.get(i).getSurName());
				values.put("DepartmentID", arrContact.get(i).getDeptId());
				values.put("PhoneNo", arrContact.get(i).getPhone());
				values.put("JobTitleID", arrContact.get(i).getJobTTLID());
				values.put("EmailID", arrContact.get(i).getEmail());
				values.put("FaxNo", arrContact.get(i).getFaxNo());
				// Same flag normalization as the list addContact: "1" to "true", "0" to "false",
				// anything else unchanged.
				if(arrContact.get(i).getIsPrimaryContact().equals("1") || arrContact.get(i).getIsPrimaryContact().equals("0")) {
					if (arrContact.get(i).getIsPrimaryContact().equals("1")) {
						values.put("IsPrimaryContact", "true");
					} else {
						values.put("IsPrimaryContact", "false");
					}
				}else
					values.put("IsPrimaryContact", arrContact.get(i).getIsPrimaryContact());
				values.put("MobileNo", arrContact.get(i).getMblNo());
				values.put("Unsubscribe", arrContact.get(i).getUnSubscribe());
				values.put("CreatedDate", arrContact.get(i).getCrtedDate());
				values.put("CreatedBy", arrContact.get(i).getCrtedBy());
				values.put("ModifiedDate", arrContact.get(i).getModiDate());
				values.put("ModifiedBy", arrContact.get(i).getModiBy());
				values.put("DeletedDate", arrContact.get(i).getDletedDate());
				values.put("DeletedBy", arrContact.get(i).getDletedBy());
				values.put("DeletedFlag", arrContact.get(i).getDletedFlag());

				contentValueArray[i] = values;
			}
			bulkInsert(contentValueArray);
			long endTime = System.currentTimeMillis();
			long diffTime = endTime - startTime;
			// Logs the duration appended to TAG; e.g. a start at 1000 ms and an end at 1042 ms
			// logs "addContact_bulk:42".
			Log.d(MODULE, TAG + diffTime);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}
		}
	}

	/**
	 * Upserts each row keyed on its ContactID inside one transaction and returns how many rows
	 * were newly inserted; updated rows are not counted. E.g. three values where one ContactID
	 * already exists give one update and two inserts, so it returns 2. It does not close the
	 * database.
	 */
	public int bulkInsert(ContentValues[] contentValues) {
		SQLiteDatabase sqlDB = this.getWritableDatabase();
		int rowsInserted = 0;
		sqlDB.beginTransaction();
		try {
			for (ContentValues value : contentValues) {
				// The update uses the full value set, ContactID included, so a matched row
				// receives every column of the incoming contact.
				String where = "ContactID" + "=?";
				String[] whereArgs = new String[] {
						value.getAsString("ContactID") };
				int numRowsUpdate = sqlDB.update("contact", value, where,
						whereArgs);
				// Insert only when no existing row was updated
				if (numRowsUpdate == 0) {
					long _id = sqlDB.insert("contact", null, value);
					// insert returns the new rowid, or -1 on failure, so only a positive id is
					// counted.
					if (_id > 0) {
						rowsInserted++;
					}
				}
			}
			// Reached only if every row went through without an SQLException; without this call,
			// endTransaction rolls back every update and insert in the batch.
			sqlDB.setTransactionSuccessful();
		} catch (SQLException e) {
			// Logged under whatever TAG was last set; the exception is not rethrown, so the method
			// returns the count reached before the failure, and the transaction ends without being
			// marked successful.
			Log.w(TAG, e);
		} finally {
			// Runs on every path and commits or rolls back depending on whether
			// setTransactionSuccessful was reached.
			sqlDB.endTransaction();
		}
		return rowsInserted;
	}

	//Add Contact into database
	public void addContact(ContactClass cc){
		TAG = "addContact";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			// Single-contact form of the list addContact: same columns and flag mapping, and one
			// plain insert with no check for an existing ContactID.
			db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("ContactID", cc.getId());
				values.put("UserID", cc.getUsrId());
				values.put("CompanyID", cc.getCompId());
				values.put("Title", cc.getTTl());
				values.put("FirstName", cc.getFName());
				values.put("Surname", cc.getSurName());
				values.put("DepartmentID", cc.getDeptId());
				values.put("PhoneNo", cc.getPhone());
				values.put("JobTitleID", cc.getJobTTLID());
				values.put("EmailID", cc.getEmail());
				values.put("FaxNo", cc.getFaxNo());
				// A null flag throws here; the catch logs it and nothing is inserted.
				if(cc.getIsPrimaryContact().equals("1") || cc.getIsPrimaryContact().equals("0")) {
					if (cc.getIsPrimaryContact().equals("1")) {
						values.put("IsPrimaryContact", "true");
					} else {
						values.put("IsPrimaryContact", "false");
					}
				}else
				values.put("IsPrimaryContact", cc.getIsPrimaryContact());
				values.put("MobileNo", cc.getMblNo());
				values.put("Unsubscribe", cc.getUnSubscribe());
				values.put("CreatedDate", cc.getCrtedDate());
				values.put("CreatedBy", cc.getCrtedBy());
				values.put("ModifiedDate", cc.getModiDate());
				values.put("ModifiedBy", cc.getModiBy());
				values.put("DeletedDate", cc.getDletedDate());
				values.put("DeletedBy", cc.getDletedBy());
				values.put("DeletedFlag", cc.getDletedFlag());

				// Inserting Row
				db.insert("contact", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}
		}
	}

	/**
	 *getting a Contact from database by Id
	 */
	public ContactClass getContact(String contactId) {
		TAG = "getContact";
		Log.d(MODULE, TAG);
		ContactClass cc = null;
		try {
			String selectQuery = "SELECT  * FROM " + "contact" + " where " + "ContactID" + " = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { contactId });

			// keeps the last matching row
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// Columns are found by name, so their position in the table does not
						// matter; a missing column makes getString fail, and the outer catch then
						// leaves the method returning null.
						String  cntId = cursor.getString(cursor.getColumnIndex("ContactID")),
								empId = cursor.getString(cursor.getColumnIndex("UserID")),
								cmpId	= cursor.getString(cursor.getColumnIndex("CompanyID")),
								title = cursor.getString(cursor.getColumnIndex("Title")),
								fName = cursor.getString(cursor.getColumnIndex("FirstName")),
								sName = cursor.getString(cursor.getColumnIndex("Surname")),
								dpID = cursor.getString(cursor.getColumnIndex("DepartmentID")),
								phone = cursor.getString(cursor.getColumnIndex("PhoneNo")),
								jobId = cursor.getString(cursor.getColumnIndex("JobTitleID")),
								email = cursor.getString(cursor.getColumnIndex("EmailID")),
								faxNo = cursor.getString(cursor.getColumnIndex("FaxNo")),
								isPrmry = cursor.getString(cursor.getColumnIndex("IsPrimaryContact")),
								mbmNo = cursor.getString(cursor.getColumnIndex("MobileNo")),
								unSubscr = cursor.getString(cursor.getColumnIndex("Unsubscribe")),
								cDate = cursor.getString(cursor.getColumnIndex("CreatedDate")),
								cBy = cursor.getString(cursor.getColumnIndex("CreatedBy")),
								mDate = cursor.getString(cursor.getColumnIndex("ModifiedDate")),
								mCrtedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy")),
								delDate = cursor.getString(cursor.getColumnIndex("DeletedDate")),
								delBy = cursor.getString(cursor.getColumnIndex("DeletedBy")),
								delFlg = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						// The constructor takes the by-value before its date for the created,
						// modified and deleted pairs, which is not the order they are read in
						// above.
						cc = new ContactClass(cntId, empId, cmpId, title, fName, sName, dpID, phone, jobId, email, faxNo, isPrmry, mbmNo,
								unSubscr, cBy, cDate, mCrtedBy, mDate, delBy, delDate, delFlg);

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		// Null when no row has the id or when the query fails.
		return cc;
	}


	/**
	 * Getting all Contact From database
	 */
	public ArrayList<ContactClass> getContactList() {
		TAG = "getContactList";
		Log.d(MODULE, TAG);
		// Stays null unless the query returns at least one row, so callers get null rather than an
		// empty list for an empty table or a failed query.
		ArrayList<ContactClass> arrContact = null;
		try {
			// Select All Query
			String selectQuery = "SELECT  * FROM " + "contact";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				arrContact = new ArrayList<ContactClass>();
				if (cursor.moveToFirst()) {
					do {
						String  cntId = cursor.getString(cursor.getColumnIndex("ContactID")),
								empId = cursor.getString(cursor.getColumnIndex("UserID")),
								cmpId	= cursor.getString(cursor.getColumnIndex("CompanyID")),
								title = cursor.getString(cursor.getColumnIndex("Title")),
								fName = cursor.getString(cursor.getColumnIndex("FirstName")),
								sName = cursor.getString(cursor.getColumnIndex("Surname")),
								dpID = cursor.getString(cursor.getColumnIndex("DepartmentID")),
								phone = cursor.getString(cursor.getColumnIndex("PhoneNo")),
								jobId = cursor.getString(cursor.getColumnIndex("JobTitleID")),
								email = cursor.getString(cursor.getColumnIndex("EmailID")),
								faxNo = cursor.getString(cursor.getColumnIndex("FaxNo")),
								isPrmry = cursor.getString(cursor.getColumnIndex("IsPrimaryContact")),
								mbmNo = cursor.getString(cursor.getColumnIndex("MobileNo")),
								unSubscr = cursor.getString(cursor.getColumnIndex("Unsubscribe")),
								cDate = cursor.getString(cursor.getColumnIndex("CreatedDate")),
								cBy = cursor.getString(cursor.getColumnIndex("CreatedBy")),
								mDate = cursor.getString(cursor.getColumnIndex("ModifiedDate")),
								mCrtedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy")),
								delDate = cursor.getString(cursor.getColumnIndex("DeletedDate")),
								delBy = cursor.getString(cursor.getColumnIndex("DeletedBy")),
								delFlg = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

						// One ContactClass per row in cursor order; the query has no ORDER BY, so
						// the order is whatever SQLite returns.
						arrContact.add(new ContactClass(cntId, empId, cmpId, title, fName, sName, dpID, phone, jobId, email, faxNo, isPrmry, mbmNo,
														unSubscr, cBy, cDate, mCrtedBy, mDate, delBy, delDate, delFlg));

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return arrContact;
	}

	/**
	 * Getting Contacts From database by the given query
	 */
	public ArrayList<MyContactClass> getContactList(String selectQuery) {
		TAG = "getContactListBYQuery";
		Log.d(MODULE, TAG);
		ArrayList<MyContactClass> arrContact = null;
		try {
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			// The caller's SQL runs exactly as given, with no bound arguments.
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				// As in getContactList(), the result stays null when there are no rows or the
				// query fails.
				arrContact = new ArrayList<MyContactClass>();
				if (cursor.moveToFirst()) {
					do {
						// Reads by position, so the query must put company name, company id,
						// contact id, first name and surname first, in that order; any further
						// columns are ignored.
						String  cmpName = cursor.getString(0),
								cmpId = cursor.getString(1),
								cNTId = cursor.getString(2),
								fName = cursor.getString(3),
								sName = cursor.getString(4);

						arrContact.add(new MyContactClass(null, cNTId, fName, sName, cmpId, cmpName));

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return arrContact;
	}

	/**
	 * Returns id and display-name pairs for one company's contacts, sorted by name. The list is
	 * created up front, so the result is empty, never null, when nothing matches or the query
	 * fails.
	 */
	public ArrayList<CommonClass> getContactsByCompany4Spinner(String cmpID) {
		TAG = "getContactsByCompany4Spinner";
		Log.d(MODULE, TAG);
		ArrayList<CommonClass> lstContacts = new ArrayList<CommonClass>();
		SQLiteDatabase db = null;
		try {
			// Keeps only rows whose DeletedFlag is the string '0'; the company id is bound to the
			// placeholder.
			String strWhereClause = "DeletedFlag" + "='0' AND " + "CompanyID" + "=?";
			// USER_NAME joins first name and surname with one space, e.g. "Ann" and "Lee" give
			// "Ann Lee". In SQLite, || yields NULL if either part is NULL, so such a row gets a
			// null name and sorts first under ASC.
			String selectQuery = "SELECT " + "FirstName" + " || ' ' || " + "Surname" + " AS USER_NAME, * FROM " + "contact" + " WHERE " + strWhereClause + " ORDER BY USER_NAME ASC";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { cmpID });
			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String  uId = cursor.getString(cursor.getColumnIndex("ContactID")),
								uName = cursor.getString(cursor.getColumnIndex("USER_NAME"));

						lstContacts.add(new CommonClass(uId, uName));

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
				db.close(); // Closing database connection
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return lstContacts;
	}


	public boolean isContactAvailable(String contactId) {
		TAG = "isContactAvailable";
		Log.d(MODULE, TAG);
		Cursor cursor = null;
		SQLiteDatabase db = null;
		boolean flg = false;
		try {
			String selectQuery = "SELECT  * FROM " + "contact" + " where ContactID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { contactId });

			// Any number of matching rows counts as available; only zero rows or a failed query
			// give false.
			if (cursor.getCount() > 0) {
				flg = true;
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			// The cursor is closed in finally here, so it is released even when the query throws.
			try {
				if (cursor != null)
					cursor.close();

				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}
		}
		return flg;
	}
	/**
	 * Getting Contact Detail From database
	 */
	public com.ixbevia.teamkonnect.classes.ContactClass getContactDetail(String selectQuery) {
		TAG = "getContactDetail";
		Log.d(MODULE, TAG);
		com.ixbevia.teamkonnect.classes.ContactClass contactClass = null;
		try {

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// keeps the last matching row
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// Reads sixteen columns by position, 0 to 15, so the caller's query must
						// select them in exactly the order these variables list; a query with
						// fewer columns makes getString fail, and the method returns null.
						String	cName = cursor.getString(0),
								fName = cursor.getString(1),
								sName = cursor.getString(2),
								title = cursor.getString(3),
								eMail = cursor.getString(4),
								phone = cursor.getString(5),
								mblyNo = cursor.getString(6),
								postODC = cursor.getString(7),
								cntType = cursor.getString(8),
								codeNo = cursor.getString(9),
								cmpID = cursor.getString(10),
								isPmry = cursor.getString(11),
								cmpId = cursor.getString(12),
								cntId = cursor.getString(13),
								source	= cursor.getString(14),
								status = cursor.getString(15);

						// This is the ContactClass from the classes package, not the imported
						// database one. Its constructor takes the values in a different order from
						// the read order, with an empty string in the ninth slot.
						contactClass = new com.ixbevia.teamkonnect.classes.ContactClass(isPmry, cmpId, fName, source,
								status, codeNo, cmpID, phone, "", cntId, title, mblyNo, postODC, eMail, cName, sName, cntType);

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return contactClass;
	}

	/**
	 * Getting all Contact Detail From database
	 */
	public ArrayList<com.ixbevia.teamkonnect.classes.ContactClass> getContactDetailBYQuery(String selectQuery) {
		// Logs under the same TAG name as getContactDetail.
		TAG = "getContactDetail";
		Log.d(MODULE, TAG);
		// Created before the query, so the result is empty rather than null when no rows match or
		// the query fails.
		ArrayList<com.ixbevia.teamkonnect.classes.ContactClass> arrContactClass = new ArrayList<com.ixbevia.teamkonnect.classes.ContactClass>();
		try {

			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// Same sixteen-column positional layout and constructor mapping as
						// getContactDetail, but every row is kept instead of only the last.
						String	cName = cursor.getString(0),
								fName = cursor.getString(1),
								sName = cursor.getString(2),
								title = cursor.getString(3),
								eMail = cursor.getString(4),
								phone = cursor.getString(5),
								mblyNo = cursor.getString(6),
								postODC = cursor.getString(7),
								cntType = cursor.getString(8),
								codeNo = cursor.getString(9),
								cmpID = cursor.getString(10),
								isPmry = cursor.getString(11),
								cmpId = cursor.getString(12),
								cntId = cursor.getString(13),
								source	= cursor.getString(14),
								status = cursor.getString(15);

						arrContactClass.add(new com.ixbevia.teamkonnect.classes.ContactClass(isPmry, cmpId, fName, source,
								status, codeNo, cmpID, phone, "", cntId, title, mblyNo, postODC, eMail, cName, sName, cntType));

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return arrContactClass;
	}

	/**
	 * Updates only the editable columns of the row with the given ContactID; ids, company,
	 * unsubscribe, created and deleted columns are left untouched. Returns the number of rows
	 * changed, 0 if no row has that id, or -1 if an exception occurred before update returned.
	 */
	public long updateContact(String cntId, ContactClass cc) {
		TAG = "updateContact";
		Log.d(MODULE, TAG);
		long row_affected = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Title", cc.getTTl());
			values.put("FirstName", cc.getFName());
			values.put("Surname", cc.getSurName());
			values.put("DepartmentID", cc.getDeptId());
			values.put("PhoneNo", cc.getPhone());
			values.put("JobTitleID", cc.getJobTTLID());
			values.put("EmailID", cc.getEmail());
			values.put("FaxNo", cc.getFaxNo());
			// Stored as given, without the "1"/"0" to "true"/"false" mapping the add methods
			// apply.
			values.put("IsPrimaryContact", cc.getIsPrimaryContact());
			values.put("MobileNo", cc.getMblNo());
			values.put("ModifiedDate", cc.getModiDate());
			values.put("ModifiedBy", cc.getModiBy());

			row_affected = db.update("contact", values, "ContactID" + "=?", new String[] { cntId });

			// closing connection
			try {
				db.close(); // Closing database connection
			} catch (Exception e1) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e1);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return row_affected;
	}

}

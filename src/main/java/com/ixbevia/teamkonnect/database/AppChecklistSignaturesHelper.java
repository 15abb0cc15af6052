/*
 * Stores and reads checklist signature rows in the local SQLite table CheckListSignatures, using
 * the database access inherited from DatabaseHelper. Inserts lowercase the id and author columns
 * and convert the two flag strings with AppUtils.parseBooleanString. The bulk path builds a
 * ContentValues array and hands it to bulkInsert, which updates each row by CheckListSignID and
 * inserts it only when no row matched, all in one transaction. getUpdatedChecklistSignaturesList
 * reads rows whose IsUpdated is '1', and updateSynchedChecklistSignatures clears that flag again;
 * getUpdateChecklistSignaturesImagesList and updateChecklistSignatureImageURL work the same way
 * for image paths. Most methods open the database, close it before returning, and catch and log
 * exceptions, returning -1, null, an empty list or an empty object instead of throwing.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.util.ArrayList;

public class AppChecklistSignaturesHelper extends DatabaseHelper {
	/**
	 * Static, so one value is shared by all instances. Each method overwrites it with its own name
	 * before logging, except bulkInsert and updateSynchedChecklistSignatures, which log with
	 * whatever name was set last.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppChecklistSignatures";

	public AppChecklistSignaturesHelper(Context context) {
		super(context);
	}

	/**
	 * Inserts each signature as a new row with separate insert calls, with no transaction and no
	 * check for an existing CheckListSignID. Each insert commits on its own, so rows written
	 * before a failure stay in the table. This method never updates an existing row.
	 */
	public void addChecklistSignatures(ArrayList<ChecklistSignatures> checkListsignatures) {
		TAG = "addChecklistSignatures";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();

			for (int i=0; i<checkListsignatures.size(); i++) {
            	ContentValues values = new ContentValues();
            	// Ids and the CreatedBy/ModifiedBy values are lowercased. A null here throws
            	// NullPointerException, which the catch below logs, and that ends the loop. The
            	// read methods below pass their id arguments through without lowercasing them.
            	values.put("CheckListSignID", checkListsignatures.get(i).getCheckListSignID().toLowerCase());
            	values.put("CheckListID", checkListsignatures.get(i).getCheckListID().toLowerCase());
            	values.put("TaskID", checkListsignatures.get(i).getTaskID().toLowerCase());
            	values.put("UserID", checkListsignatures.get(i).getUserID().toLowerCase());
				values.put("SignatureImageURL", checkListsignatures.get(i).getSignatureImageURL());
				values.put("SignatureByName", checkListsignatures.get(i).getSignatureByName());
				values.put("SignatureDate", checkListsignatures.get(i).getSignatureDate());
				// IsDeleted and IsUpdated arrive as strings and are converted by
				// AppUtils.parseBooleanString before storage. The queries below filter on
				// IsDeleted = 0 and IsUpdated = '1'.
				values.put("IsDeleted", AppUtils.parseBooleanString(checkListsignatures.get(i).getIsDeleted()));
            	values.put("CreatedBy", checkListsignatures.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checkListsignatures.get(i).getCreatedOn());
				values.put("ModifiedBy", checkListsignatures.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checkListsignatures.get(i).getModifiedOn());
				values.put("SignTypeId", checkListsignatures.get(i).getSignTypeId());
				values.put("IsUpdated", AppUtils.parseBooleanString(checkListsignatures.get(i).getIsUpdated()));
                // insert returns -1 instead of throwing when a row fails. That result is ignored
                // here, so the loop goes on to the next item.
                db.insert("CheckListSignatures", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
	        try {
	        	// If getWritableDatabase threw, db is still null; the exception from close is then
	        	// caught and logged by the inner catch.
	        	db.close();
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }
        }	 
    }

	/**
	 * Builds one ContentValues per signature with the same column mapping as
	 * addChecklistSignatures, then passes the whole array to bulkInsert so the rows are upserted
	 * in one transaction. A failure while building, such as a null id, happens before bulkInsert
	 * is called, so nothing is written.
	 */
	public void addChecklistSignatures_bulk(ArrayList<ChecklistSignatures> checkListsignatures) {
		TAG = "addChecklistSignatures_bulk:";
		Log.d(MODULE, TAG);
		long start = System.currentTimeMillis();
		// Sized to the list, so slot i always holds the values for item i. An empty list gives an
		// empty array, and bulkInsert then writes nothing.
		ContentValues[] insertContentValues = new ContentValues[checkListsignatures.size()];
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			for (int i=0; i<checkListsignatures.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("CheckListSignID", checkListsignatures.get(i).getCheckListSignID().toLowerCase());
				values.put("CheckListID", checkListsignatures.get(i).getCheckListID().toLowerCase());
				values.put("TaskID", checkListsignatures.get(i).getTaskID().toLowerCase());
				values.put("UserID", checkListsignatures.get(i).getUserID().toLowerCase());
				values.put("SignatureImageURL", checkListsignatures.get(i).getSignatureImageURL());
				values.put("SignatureByName", checkListsignatures.get(i).getSignatureByName());
				values.put("SignatureDate", checkListsignatures.get(i).getSignatureDate());
				values.put("IsDeleted", AppUtils.parseBooleanString(checkListsignatures.get(i).getIsDeleted()));
				values.put("CreatedBy", checkListsignatures.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checkListsignatures.get(i).getCreatedOn());
				values.put("ModifiedBy", checkListsignatures.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checkListsignatures.get(i).getModifiedOn());
				values.put("SignTypeId", checkListsignatures.get(i).getSignTypeId());
				values.put("IsUpdated", AppUtils.parseBooleanString(checkListsignatures.get(i).getIsUpdated()));
				insertContentValues[i] = values;
			}
			// bulkInsert gets its own database reference. The insert count it returns is discarded
			// here.
			bulkInsert(insertContentValues);
			// The elapsed milliseconds cover both building the values and writing them, and are
			// appended straight onto the TAG text.
			long elapsed = System.currentTimeMillis() - start;
			Log.d(MODULE, TAG + elapsed);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}finally {
			try {
				db.close();
			}catch(Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}

	// Updates each row by CheckListSignID, inserting it when no row was updated; returns the number of inserted rows
	public int bulkInsert(ContentValues[] values) {
		// For example, with three values where one CheckListSignID already exists, that row is
		// updated in place and the other two are inserted, so the method returns 2. This method
		// does not close the database; addChecklistSignatures_bulk closes its own reference
		// afterwards.
		SQLiteDatabase db = getWritableDatabase();
		int result = 0;
		// The transaction groups all updates and inserts. If an SQLException escapes,
		// setTransactionSuccessful is skipped and endTransaction rolls back every row written in
		// this call.
		db.beginTransaction();
		try {
			for (ContentValues value : values) {
				// The key is read from the values themselves, so each entry must carry
				// CheckListSignID. The full value set, key included, overwrites the matched row.
				String key = value.getAsString("CheckListSignID");
				String[] args = {key};
				int update = db.update("CheckListSignatures", value, "CheckListSignID=?", args);
				// Zero rows changed means no row has this key yet, so the same values are
				// inserted.
				if (update == 0) {
					long rowId = db.insert("CheckListSignatures", null, value);
					// insert returns -1 on failure, so only successful inserts are counted.
					// Updated rows never add to the result.
					if (rowId > 0) {
						result++;
					}
				}
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// Exceptions other than SQLException are not caught here; they reach the caller after
			// endTransaction has run in finally.
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}
		return result;
	}
	
	/**
	 * Single-item form of addChecklistSignatures, with the same column mapping, lowercasing and
	 * plain insert. Exceptions are logged, not thrown.
	 */
	public void addChecklistSignature(ChecklistSignatures checkListsignatures) {
		TAG = "addCHECKLISTSIGNATURES";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			
        	ContentValues values = new ContentValues();
        	values.put("CheckListSignID", checkListsignatures.getCheckListSignID().toLowerCase());
        	values.put("CheckListID", checkListsignatures.getCheckListID().toLowerCase());
        	values.put("TaskID", checkListsignatures.getTaskID().toLowerCase());
        	values.put("UserID", checkListsignatures.getUserID().toLowerCase());
			values.put("SignatureImageURL", checkListsignatures.getSignatureImageURL());
			values.put("SignatureByName", checkListsignatures.getSignatureByName());
			values.put("SignatureDate", checkListsignatures.getSignatureDate());        
			values.put("IsDeleted", AppUtils.parseBooleanString(checkListsignatures.getIsDeleted()));
        	values.put("CreatedBy", checkListsignatures.getCreatedBy().toLowerCase());
			values.put("CreatedOn", checkListsignatures.getCreatedOn());
			values.put("ModifiedBy", checkListsignatures.getModifiedBy().toLowerCase());
			values.put("ModifiedOn", checkListsignatures.getModifiedOn());
			values.put("SignTypeId", checkListsignatures.getSignTypeId());
			values.put("IsUpdated", AppUtils.parseBooleanString(checkListsignatures.getIsUpdated()));
            // The insert result is ignored, so the caller gets no sign of a failed insert.
            db.insert("CheckListSignatures", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
	        try {
	        	db.close();
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }
        }	 
    }

	/**
	 * Looks up one signature by id and copies its columns into a ChecklistSignatures object;
	 * IsUpdated is not copied. When no row matches or the query fails, the empty object created
	 * below is returned, never null.
	 */
	public ChecklistSignatures getChecklistSignatures(String checklistSignID){
		TAG = "getChecklistSignatures";
        Log.d(MODULE, TAG);
        ChecklistSignatures checklistSignature = new ChecklistSignatures();
        try{
            String selectQuery = "SELECT  * FROM CheckListSignatures where CheckListSignID = ?";
	        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, new String[]{checklistSignID});
	        if (cursor.getCount() > 0) {
	            if (cursor.moveToFirst()) {
	                // Every matching row is written into the same object, so if several rows share
	                // the id, the last one read wins.
	                do {
		                checklistSignature.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
						checklistSignature.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
						checklistSignature.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
						checklistSignature.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                        checklistSignature.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
						checklistSignature.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
						checklistSignature.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate")));
						checklistSignature.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						checklistSignature.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						checklistSignature.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						checklistSignature.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						checklistSignature.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						checklistSignature.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));
	                } while (cursor.moveToNext());
	            }
	        }
	        // The cursor and database are closed only on the normal path. An exception thrown
	        // earlier skips both and goes to the outer catch.
	        if(cursor != null){
	        	cursor.close();
	        }
		    try {
		        db.close();
		    }catch(Exception e) {
		        Log.e(MODULE, TAG + ", Exception Occurs " + e);
		    }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklistSignature;
    }

	/**
	 * Reads every row of the table, deleted ones included, into new objects. Returns null when the
	 * table is empty or the query fails, while the other list methods return an empty list.
	 */
	public ArrayList<ChecklistSignatures> getChecklistSignaturesList(){
		TAG = "getChecklistSignaturesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistSignatures> checklistSignatures_list = null;
        SQLiteDatabase db = null;
        try{
	        String selectQuery = "SELECT  * FROM CheckListSignatures";
		    Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            try{
	            db = this.getWritableDatabase();
	            Cursor cursor = db.rawQuery(selectQuery, null);
	            if (cursor.getCount() > 0) {
	            	// The list is created only once at least one row exists, which is why the
	            	// empty case yields null.
	            	checklistSignatures_list= new ArrayList<>();
	                if (cursor.moveToFirst()) {
	                    do {
	                        ChecklistSignatures ChecklistSignatures = new ChecklistSignatures();
	                        ChecklistSignatures.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
							ChecklistSignatures.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
							ChecklistSignatures.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
							ChecklistSignatures.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                            ChecklistSignatures.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                            ChecklistSignatures.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
							ChecklistSignatures.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate")));
							ChecklistSignatures.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
							ChecklistSignatures.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
							ChecklistSignatures.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
							ChecklistSignatures.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
							ChecklistSignatures.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
							ChecklistSignatures.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));
	                        checklistSignatures_list.add(ChecklistSignatures);
	                    } while (cursor.moveToNext());
	                }
	            }
	            if(cursor != null){
	            	cursor.close();
	            }
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }finally {
		        try {
		        	db.close();
		        }catch(Exception e) {
		            Log.e(MODULE, TAG + ", Exception Occurs " + e);
		        }
	        }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklistSignatures_list;
    }

	/**
	 * Lists the non-deleted signatures of one task and checklist, ordered by SignTypeId.
	 * SignatureByName is filled from the computed UserFullName rather than from the stored column.
	 * Returns an empty list when nothing matches or on failure.
	 */
	public ArrayList<ChecklistSignatures> getChecklistSignaturesListByTaskId(String CurrentTaskID, String CurrentChecklistID){
		TAG = "getChecklistSignaturesList";
		Log.d(MODULE, TAG);
		ArrayList<ChecklistSignatures> checklistSignatures_list = new ArrayList<ChecklistSignatures>();
        SQLiteDatabase db = null;
        try{
	        // UserFullName joins first name and surname with a space. For SignTypeId 1 and 2,
	        // UserID is looked up in allusers; for 3, it is looked up as a ContactID in Contact.
	        // For example, a contact with FirstName 'X' and SurName 'Y' gives 'X Y'. Any other
	        // SignTypeId, an id with no match, or a NULL name part gives NULL, since || with NULL
	        // yields NULL in SQLite.
	        String selectQuery = "SELECT  *," +
					"(CASE " +
					"WHEN SignTypeId = 1 THEN (SELECT FirstName || ' ' ||SurName FROM allusers WHERE UserID = cls.UserID) " +
					"       WHEN SignTypeId = 2 THEN (SELECT FirstName || ' ' ||SurName FROM allusers WHERE UserID = cls.UserID)" +
					"       WHEN SignTypeId = 3 THEN (SELECT FirstName || ' ' ||SurName FROM Contact WHERE ContactID = cls.UserID) " +
					" END) AS UserFullName " +
					" FROM CheckListSignatures cls where cls.TaskID = ? and cls.ChecklistId = ? and cls.IsDeleted= 0 order by cls.SignTypeId ";
		    Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            try{
	            db = this.getWritableDatabase();
	            Cursor cursor = db.rawQuery(selectQuery, new String[]{CurrentTaskID, CurrentChecklistID});
	            if (cursor.getCount() > 0) {
	                if (cursor.moveToFirst()) {
	                    do {
	                        ChecklistSignatures ChecklistSignatures = new ChecklistSignatures();
	                        ChecklistSignatures.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
							ChecklistSignatures.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
							ChecklistSignatures.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
							ChecklistSignatures.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                            ChecklistSignatures.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                            // Takes the computed name, so a signer with no matching user or
                            // contact gets a null name here even if a SignatureByName is stored.
                            ChecklistSignatures.setSignatureByName(cursor.getString(cursor.getColumnIndex("UserFullName")));
							ChecklistSignatures.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate")));
							ChecklistSignatures.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
							ChecklistSignatures.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
							ChecklistSignatures.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
							ChecklistSignatures.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
							ChecklistSignatures.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
							ChecklistSignatures.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));
	                        checklistSignatures_list.add(ChecklistSignatures);
	                    } while (cursor.moveToNext());
	                }
	            }
	            if(cursor != null){
	            	cursor.close();
	            }
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }finally {
		        try {
		        	db.close();
		        }catch(Exception e) {
		            Log.e(MODULE, TAG + ", Exception Occurs " + e);
		        }
	        }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklistSignatures_list;
    }
    
    /**
     * Changes only ModifiedBy, ModifiedOn and IsUpdated for the row with the given id. Returns the
     * number of rows updated, or -1 if an exception was caught. Values are stored as given,
     * without the lowercasing or parseBooleanString conversion done on insert.
     */
    public long UpdateChecklistSigantureDetailIsUpdated(String CheckListSignID, ChecklistSignatures check) {
    	TAG = "UpdateCoreFieldDetail";
        Log.d(MODULE, TAG);
        long dbUpdate = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

			values.put("ModifiedBy", check.getModifiedBy());
			values.put("ModifiedOn", check.getModifiedOn());
			values.put("IsUpdated", check.getIsUpdated());
            
            dbUpdate = db.update("CheckListSignatures", values, "CheckListSignID=?", new String[]{CheckListSignID});
            try {
    	        db.close();
            }catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return dbUpdate;
    }

    /**
     * Does what UpdateChecklistSigantureDetailIsUpdated does, and also writes the signature date,
     * name and image URL. Returns the rows changed, or -1.
     */
    public long UpdateChecklistSigantureDetail(String CheckListSignID, ChecklistSignatures check) {
    	TAG = "UpdateCoreFieldDetail";
        Log.d(MODULE, TAG);
        long dbUpdate = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SignatureDate", check.getSignatureDate());
            values.put("SignatureByName", check.getSignatureByName());
			values.put("SignatureImageURL", check.getSignatureImageURL());
			values.put("ModifiedBy", check.getModifiedBy());
			values.put("ModifiedOn", check.getModifiedOn());
			values.put("IsUpdated", check.getIsUpdated());
            
            dbUpdate = db.update("CheckListSignatures", values, "CheckListSignID=?", new String[]{CheckListSignID});
            try {
    	        db.close();
            }catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return dbUpdate;
    }

	/**
	 * Moves the row to another task and user, together with the audit fields and IsUpdated. TaskID
	 * and UserID are stored as given, not lowercased.
	 */
	public long UpdateChecklistSigantureUser(String CheckListSignID, ChecklistSignatures check) {
		TAG = "UpdateCoreFieldDetail";
		Log.d(MODULE, TAG);
		long dbUpdate = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("TaskID", check.getTaskID());
			values.put("UserID", check.getUserID());
			values.put("ModifiedBy", check.getModifiedBy());
			values.put("ModifiedOn", check.getModifiedOn());
			values.put("IsUpdated", check.getIsUpdated());
			dbUpdate = db.update("CheckListSignatures", values, "CheckListSignID=?", new String[]{CheckListSignID});
			try {
				db.close();
			}catch(Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}catch(Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return dbUpdate;
	}

	/**
	 * Finds the id of a non-deleted signature for the given task and user. If several rows match,
	 * the loop keeps overwriting, so the last row read is returned. With no match or an error, the
	 * empty string is returned.
	 */
	public String getSignatureAvailableId(String CurrentTaskID, String CurrentContactID){
		TAG = "getSignatureAvailableId";
		Log.d(MODULE, TAG);
		String CheckListSignID = "";
        SQLiteDatabase db = null;
		Cursor cursor = null;
        try{
	        String selectQuery = "SELECT  * FROM CheckListSignatures where TaskID = ?  and UserID = ? and  IsDeleted = 0";
		    Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            try{
	            db = this.getWritableDatabase();
	            cursor = db.rawQuery(selectQuery, new String[]{CurrentTaskID, CurrentContactID});
	            if (cursor.getCount() > 0) {
	                if (cursor.moveToFirst()) {
	                    do {
	                        CheckListSignID = cursor.getString(cursor.getColumnIndex("CheckListSignID"));
	                    } while (cursor.moveToNext());
	                }
	            }
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }finally {
	        	// This method closes the cursor in finally, so the cursor is released even when
	        	// reading throws.
	        	if(cursor != null){
	        		cursor.close();
	        	}
		        try {
		        	db.close();
		        }catch(Exception e) {
		            Log.e(MODULE, TAG + ", Exception Occurs " + e);
		        }
	        }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return CheckListSignID;
    }

    /**
     * Returns the rows whose IsUpdated is '1', with SignatureDate, CreatedOn and ModifiedOn taken
     * from the computed *_FineDate columns. updateSynchedChecklistSignatures later sets the flag
     * to '0', which removes those rows from this result.
     */
    public ArrayList<ChecklistSignatures> getUpdatedChecklistSignaturesList(){
		TAG = "getUpdatedChecklistSignaturesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistSignatures> checklistSignatures_list = new ArrayList<ChecklistSignatures>();
        SQLiteDatabase db = null;
        try{
	        // Dates are stored with the epoch milliseconds starting at character 6; they are returned as readable date-times
	        String selectQuery = "SELECT  * , (CASE WHEN IFNULL(SignatureDate, '')= '' THEN '' ELSE datetime(substr(SignatureDate,6,13)/1000,'unixepoch') END) AS SignatureDate_FineDate, (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate FROM CheckListSignatures WHERE IsUpdated =  '1'";
		    Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            try{
	            db = this.getWritableDatabase();
	            Cursor cursor = db.rawQuery(selectQuery, null);
	            if (cursor.getCount() > 0) {
	                if (cursor.moveToFirst()) {
	                    do {
	                        ChecklistSignatures ChecklistSignatures = new ChecklistSignatures();
	                        ChecklistSignatures.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
							ChecklistSignatures.setCheckListID(cursor.getString(cursor.getColumnIndex("CheckListID")));
							ChecklistSignatures.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
							ChecklistSignatures.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                            ChecklistSignatures.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
                            ChecklistSignatures.setSignatureByName(cursor.getString(cursor.getColumnIndex("SignatureByName")));
							// The converted columns are copied, so these objects carry the
							// formatted text, not the stored values.
							ChecklistSignatures.setSignatureDate(cursor.getString(cursor.getColumnIndex("SignatureDate_FineDate")));
							ChecklistSignatures.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
							ChecklistSignatures.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
							ChecklistSignatures.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
							ChecklistSignatures.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
							ChecklistSignatures.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
							ChecklistSignatures.setSignTypeId(cursor.getString(cursor.getColumnIndex("SignTypeId")));
	                        checklistSignatures_list.add(ChecklistSignatures);
	                    } while (cursor.moveToNext());
	                }
	            }
	            if(cursor != null){
	            	cursor.close();
	            }
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }finally {
		        try {
		        	db.close();
		        }catch(Exception e) {
		            Log.e(MODULE, TAG + ", Exception Occurs " + e);
		        }
	        }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checklistSignatures_list;
    }
    
    /**
     * Sets IsUpdated to '0' for each given signature, opening and closing the database once per
     * item. A failing item is logged and the remaining items still run. TAG is not set here.
     */
    public void updateSynchedChecklistSignatures(ArrayList<ChecklistSignatures> ChecklistSignatures) {
    	for (ChecklistSignatures checkListsignatures : ChecklistSignatures) {
        	try {
            	SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("IsUpdated", "0");
                db.update("CheckListSignatures", values, "CheckListSignID = ?", new String[]{checkListsignatures.getCheckListSignID()});
                try {
                	db.close();
                } catch(Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    public ArrayList<ChecklistSignatures> getUpdateChecklistSignaturesImagesList(){
		TAG = "getUpdateTaskTimeSheetImagesList";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistSignatures> checkListSignatureList = new ArrayList<ChecklistSignatures>();
        SQLiteDatabase db = null;
        try{
	        // Signatures whose image is still a local file and not yet uploaded
	        String selectQuery = "SELECT * FROM CheckListSignatures WHERE (SignatureImageURL LIKE '%sdcard%' OR SignatureImageURL LIKE '%storage%') AND SignatureImageURL NOT LIKE 'http://%' AND SignatureImageURL NOT LIKE 'https://%'";
		    Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            try{
	            db = this.getWritableDatabase();
	            Cursor cursor = db.rawQuery(selectQuery, null);
	            if (cursor.getCount() > 0) {
	                if (cursor.moveToFirst()) {
	                    do {
	                        ChecklistSignatures checklistSignatures = new ChecklistSignatures();
	                        checklistSignatures.setCheckListSignID(cursor.getString(cursor.getColumnIndex("CheckListSignID")));
	                        checklistSignatures.setSignatureImageURL(cursor.getString(cursor.getColumnIndex("SignatureImageURL")));
	                        checkListSignatureList.add(checklistSignatures);
	                    } while (cursor.moveToNext());
	                }
	            }
	            if(cursor != null){
	            	cursor.close();
	            }
	        }catch(Exception e) {
	            Log.e(MODULE, TAG + ", Exception Occurs " + e);
	        }finally {
		        try {
		        	db.close();
		        }catch(Exception e) {
		            Log.e(MODULE, TAG + ", Exception Occurs " + e);
		        }
	        }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checkListSignatureList;
    }
    
    /**
     * Replaces only SignatureImageURL and leaves IsUpdated and the audit columns untouched.
     * Returns the rows changed, or -1.
     */
    public long updateChecklistSignatureImageURL(String CheckListSignID, String ImageURL) {
    	TAG = "updateChecklistEntrySignatureImageURL";
        Log.d(MODULE, TAG);
        long dbUpdate = -1;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SignatureImageURL", ImageURL);            
            dbUpdate = db.update("CheckListSignatures", values, "CheckListSignID=?", new String[]{CheckListSignID});
            try {
    	        db.close();
            }catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
		}catch(Exception e) {
		    Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
        return dbUpdate;
    }

    /**
     * Removes every signature row of the task, whatever its type, deleted flag or image. Returns
     * the rows deleted, or -1.
     */
    public long deleteChecklistSignatures(String TaskID) {
    	TAG = "deleteTaskNotify";
        long dbUpdate = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();            
            dbUpdate = db.delete("CheckListSignatures", "TaskID=?", new String[]{TaskID});
            try {
    	        db.close();
            }catch(Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }catch(Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return dbUpdate;
	}

	/**
	 * Removes only the task's SignTypeId '3' rows that are not deleted and have an empty or NULL
	 * image URL, so rows that already have an image remain.
	 */
	public long deleteChecklistSignaturesContact(String TaskID) {
		TAG = "deleteTaskNotify";
		Log.d(MODULE, TAG);
		long dbUpdate = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			dbUpdate = db.delete("CheckListSignatures", "TaskID=? and SignTypeId = '3' and IsDeleted = 0 and (SignatureImageUrl ='' OR  SignatureImageUrl IS NULL)", new String[]{TaskID});
			try {
				db.close();
			}catch(Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}catch(Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return dbUpdate;
	}

	/**
	 * Uses the same filter as deleteChecklistSignaturesContact, but for SignTypeId '2' rows.
	 */
	public long deleteChecklistSignaturesshared(String TaskID) {
		TAG = "deleteTaskNotify";
		Log.d(MODULE, TAG);
		long dbUpdate = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			dbUpdate = db.delete("CheckListSignatures", "TaskID=? and SignTypeId = '2' and IsDeleted = 0 and (SignatureImageUrl ='' OR  SignatureImageUrl IS NULL)", new String[]{TaskID});
			try {
				db.close();
			}catch(Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}catch(Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return dbUpdate;
	}
}

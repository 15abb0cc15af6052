/*
 * Stores, reads, edits and deletes contact rows in the local SQLite table "updatecontact",
 * converting between ContactClass objects and rows column by column. Each method opens the
 * database through the inherited helper, does one job and closes the database before returning, so
 * no connection is kept between calls. Writes use ContactID to find a row later: getUpdateContact,
 * removeTableRecordsUsingId, updateUpdateContact and isUpdateContactAvailable all match on it,
 * while getUpdateContactList matches on UserID. Exceptions are caught and logged, so callers learn
 * of failure only through the return value: null, an empty or partial list, -1 or false.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ContactClass;

import java.util.ArrayList;

public class AppUpdateContactHelper extends DatabaseHelper{

    /**
     * Log tag shared by every method; the per-call method name goes into TAG instead.
     */
    public static final String MODULE = "appUpdatContactHelper";
    /**
     * Static, so one value is shared by all instances; each public method overwrites it on entry,
     * and log lines show whichever method set it last.
     */
    public static String TAG = "";

    public AppUpdateContactHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one row per list element without a transaction, so if an exception stops the loop
     * midway, the rows already inserted stay. An empty list opens and closes the database with no
     * inserts; a null list throws on size(), which is caught and logged.
     */
    public void addUpdatContactList(ArrayList<ContactClass> crntPrjctList){
        TAG = "addUpdatContactList";
        Log.d(MODULE,TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < crntPrjctList.size(); i++) {

                ContentValues values = new ContentValues();

                // Column names here must match the ones read back in getUpdateContact and
                // getUpdateContactList, or values written under one name will not be found under
                // the other.
                values.put("ContactID", crntPrjctList.get(i).getId());
                values.put("UserID", crntPrjctList.get(i).getUsrId());
                values.put("CompanyID", crntPrjctList.get(i).getCompId());
                values.put("Title", crntPrjctList.get(i).getTTl());
                values.put("FirstName",crntPrjctList.get(i).getFName());
                values.put("Surname",crntPrjctList.get(i).getSurName() );
                values.put("DepartmentID", crntPrjctList.get(i).getDeptId());
                values.put("PhoneNo", crntPrjctList.get(i).getPhone());
                values.put("JobTitleID", crntPrjctList.get(i).getJobTTLID());
                values.put("EmailID", crntPrjctList.get(i).getEmail());
                values.put("FaxNo", crntPrjctList.get(i).getFaxNo());
                values.put("IsPrimaryContact", crntPrjctList.get(i).getIsPrimaryContact());
                values.put("MobileNo", crntPrjctList.get(i).getMblNo());
                values.put("Unsubscribe", crntPrjctList.get(i).getUnSubscribe());
                values.put("CreatedDate", crntPrjctList.get(i).getCrtedDate());
                values.put("CreatedBy", crntPrjctList.get(i).getCrtedBy());
                values.put("ModifiedDate", crntPrjctList.get(i).getModiDate());
                values.put("ModifiedBy", crntPrjctList.get(i).getModiBy());
                values.put("DeletedDate", crntPrjctList.get(i).getDletedDate());
                values.put("DeletedBy", crntPrjctList.get(i).getDletedBy());
                values.put("DeletedFlag", crntPrjctList.get(i).getDletedFlag());

                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing;
                // that value is dropped, so a failed row does not stop the loop or reach the
                // caller.
                db.insert("updatecontact", null, values);

            }
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try {
                // If getWritableDatabase threw, db is still null and this call throws a
                // NullPointerException, which the inner catch logs.
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    /**
     * Single-row form of addUpdatContactList, writing the same 21 columns; the insert result is
     * not returned, so the caller cannot tell whether the row was stored.
     */
    public void addUpdateContact(ContactClass crntPrjct){
        TAG = "addUpdateContact";
        Log.d(MODULE,TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("ContactID", crntPrjct.getId());
            values.put("UserID", crntPrjct.getUsrId());
            values.put("CompanyID", crntPrjct.getCompId());
            values.put("Title", crntPrjct.getTTl());
            values.put("FirstName",crntPrjct.getFName());
            values.put("Surname",crntPrjct.getSurName() );
            values.put("DepartmentID", crntPrjct.getDeptId() );
            values.put("PhoneNo", crntPrjct.getPhone());
            values.put("JobTitleID", crntPrjct.getJobTTLID());
            values.put("EmailID", crntPrjct.getEmail());
            values.put("FaxNo", crntPrjct.getFaxNo());
            values.put("IsPrimaryContact", crntPrjct.getIsPrimaryContact());
            values.put("MobileNo", crntPrjct.getMblNo());
            values.put("Unsubscribe", crntPrjct.getUnSubscribe());
            values.put("CreatedDate", crntPrjct.getCrtedDate());
            values.put("CreatedBy", crntPrjct.getCrtedBy());
            values.put("ModifiedDate", crntPrjct.getModiDate());
            values.put("ModifiedBy", crntPrjct.getModiBy());
            values.put("DeletedDate", crntPrjct.getDletedDate() );
            values.put("DeletedBy", crntPrjct.getDletedBy());
            values.put("DeletedFlag", crntPrjct.getDletedFlag());

            db.insert("updatecontact", null, values);
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }finally {
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    /**
     * Returns the contact whose ContactID equals Id, or null when no row matches or any exception
     * occurs.
     */
    public ContactClass getUpdateContact(String Id){
        TAG = "getUpdateContact";
        Log.d(MODULE,TAG);
        ContactClass updateContact = null;
        try {
            String selectQuery = "SELECT  * FROM updatecontact where ContactID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // A null Id becomes the text "null" through String.valueOf, so the query matches only
            // a row whose ContactID is that text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Id)});
            String id,usrId,compId,title,fName,surName,deptId,phone,jobTtlId,email,faxNo,isPrimary,mblNo,
                    unSub,crtdDate,crtdBy,moditdDate,modiBy,deltedDate,deltedBy,deltedFlag;
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each matching row replaces updateContact, so with duplicate ContactIDs the
                    // last row the cursor visits is the one returned.
                    do {
                        // getColumnIndex returns -1 for a column the table lacks, and
                        // getString(-1) then throws; the outer catch logs it and the method
                        // returns null or the contact built from an earlier row.
                        id = cursor.getString(cursor.getColumnIndex("ContactID"));
                        usrId = cursor.getString(cursor.getColumnIndex("UserID"));
                        compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        title = cursor.getString(cursor.getColumnIndex("Title"));
                        fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        surName = cursor.getString(cursor.getColumnIndex("Surname"));
                        deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        jobTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                        isPrimary = cursor.getString(cursor.getColumnIndex("IsPrimaryContact"));
                        mblNo = cursor.getString(cursor.getColumnIndex("MobileNo"));
                        unSub = cursor.getString(cursor.getColumnIndex("Unsubscribe"));
                        crtdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        moditdDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        deltedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        deltedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        deltedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        // The constructor gets CreatedBy before CreatedDate, and likewise
                        // ModifiedBy before ModifiedDate and DeletedBy before DeletedDate, which
                        // is the reverse of the order the columns are read above; any change must
                        // keep these pairs lined up with ContactClass's parameters.
                        updateContact = new ContactClass(id,usrId,compId,title,fName,surName,deptId,phone,
                                jobTtlId,email,faxNo,isPrimary,mblNo,unSub,crtdBy,crtdDate,
                                modiBy,moditdDate,deltedBy,deltedDate,deltedFlag);
                    }while (cursor.moveToNext());}
            }
            // The cursor and database are closed only when reading completes; an exception thrown
            // earlier jumps straight to the outer catch.
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }catch (Exception e){
            Log.e("appUpdatContactHelper",TAG+", Exception Occurs "+e);
        }
        return updateContact;
    }

    /**
     * Collects every row whose UserID equals csrId into a new list, which is never null: no match
     * gives an empty list, and an exception partway through returns the contacts added before it.
     */
    public ArrayList<ContactClass> getUpdateContactList(String csrId){
        TAG = "getUpdateContactList";
        Log.d(MODULE,TAG);
        ArrayList<ContactClass> updateContact = new ArrayList<>();

        try {

            String selectQuery = "SELECT  * FROM updatecontact where UserID=?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(csrId)});
            String id,usrId,compId,title,fName,surName,deptId,phone,jobTtlId,email,faxNo,isPrimary,mblNo,
                    unSub,crtdDate,crtdBy,moditdDate,modiBy,deltedDate,deltedBy,deltedFlag;
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        id = cursor.getString(cursor.getColumnIndex("ContactID"));
                        usrId = cursor.getString(cursor.getColumnIndex("UserID"));
                        compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        title = cursor.getString(cursor.getColumnIndex("Title"));
                        fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        surName = cursor.getString(cursor.getColumnIndex("Surname"));
                        deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        jobTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                        isPrimary = cursor.getString(cursor.getColumnIndex("IsPrimaryContact"));
                        mblNo = cursor.getString(cursor.getColumnIndex("MobileNo"));
                        unSub = cursor.getString(cursor.getColumnIndex("Unsubscribe"));
                        crtdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        moditdDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        deltedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        deltedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        deltedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

                        // Same argument order as in getUpdateContact, with each By value before
                        // its Date value; the two readers must stay in step.
                        updateContact.add(new ContactClass(id,usrId,compId,title,fName,surName,deptId,phone,
                                jobTtlId,email,faxNo,isPrimary,mblNo,unSub,crtdBy,crtdDate,
                                modiBy,moditdDate,deltedBy,deltedDate,deltedFlag));
                    } while (cursor.moveToNext());
                }
            }
            try {
                if (cursor != null)
                    cursor.close();
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        return updateContact;
    }

    /**
     * Deletes the rows whose ContactID equals id and returns how many were removed: 0 when none
     * matched, -1 if an exception occurred.
     */
    public long removeTableRecordsUsingId(String id){
        TAG = "removeTableRecords";
        Log.d(MODULE,TAG);
        long  result = -1;
        try {

            // This SQL text is only written to the log; the delete below passes id as a bound
            // argument instead of placing it inside the statement.
            String selectQuery = "DELETE FROM updatecontact where ContactID='"  + id + "'";
            Log.v(MODULE, TAG + " selectQuery removed " + selectQuery);

            SQLiteDatabase db = this.getReadableDatabase();
            result = db.delete("updatecontact", "ContactID=?", new String[]{String.valueOf(id)});
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        return result;
    }

    /**
     * Overwrites only the twelve editable columns (title, names, department, phone, job title,
     * email, fax, primary flag, mobile and the Modified pair) of the rows whose ContactID equals
     * Id. ContactID, UserID, CompanyID, Unsubscribe and the Created and Deleted columns keep their
     * stored values, and contactData's values for them are ignored.
     */
    public long updateUpdateContact(String Id, ContactClass contactData){
        TAG = "updateUpdateContact";
        Log.d(MODULE,TAG);
        long result = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Title", contactData.getTTl());
            contentValues.put("FirstName", contactData.getFName());
            contentValues.put("Surname", contactData.getSurName());
            contentValues.put("DepartmentID", contactData.getDeptId());
            contentValues.put("PhoneNo", contactData.getPhone());
            contentValues.put("JobTitleID", contactData.getJobTTLID());
            contentValues.put("EmailID", contactData.getEmail());
            contentValues.put("FaxNo", contactData.getFaxNo());
            contentValues.put("IsPrimaryContact", contactData.getIsPrimaryContact());
            contentValues.put("MobileNo", contactData.getMblNo());
            contentValues.put("ModifiedDate", contactData.getModiDate());
            contentValues.put("ModifiedBy", contactData.getModiBy());

            // update returns the number of rows changed, so 0 means no row had that ContactID;
            // result stays -1 only when an exception skipped this line.
            result = db.update("updatecontact", contentValues, "ContactID=?", new String[]{String.valueOf(Id)});
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        return result;
    }

    /**
     * Returns true when at least one row has ContactID equal to id, and false when none does or
     * the query fails.
     */
    public boolean isUpdateContactAvailable(String id) {
        TAG = "isUpdateContactAvailable";
        Log.d(MODULE,TAG);
        boolean result = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM updatecontact where ContactID=?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            // getCount reports every matching row, so duplicate ContactIDs still give true; only
            // zero rows gives false.
            if (cursor.getCount() > 0) {
                result = true;
            }

        } catch (Exception e) {
            Log.e("appUpdatContactHelper",TAG+", Exception Occurs "+e);
        }finally {
            // Unlike the two readers above, this one closes the cursor in finally, so it is
            // released even when the query throws.
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            }catch (Exception e){
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }

        return result;
    }

}

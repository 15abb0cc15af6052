/*
 * Reads and writes rows of the local SQLite User table and maps each row to and from a UserClass
 * by column name. Writers build ContentValues from the object's getters and call insert, or update
 * keyed on UserID. Readers run parameterised SELECTs and either count the matching rows or build a
 * UserClass from them. Every method opens its own handle through DatabaseHelper and tries to close
 * it after use, so calls share no open connection; they share only the static TAG label used in
 * log lines.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.UserClass;

/**
 * The database open methods come from DatabaseHelper, and the constructor passes the Context
 * straight to it.
 */
public class AppUserHelper extends DatabaseHelper {

    /**
     * Shared and mutable: each method overwrites it on entry, and every later log line from that
     * call starts its message with it.
     */
    public static String TAG = "";
    /**
     * Used as the tag argument of every Log call in this class, so all of its output can be
     * filtered under one name.
     */
    public static final String MODULE="appUserHelper";

    public AppUserHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one new User row built from all nineteen getters of userInfo. The result of insert
     * is discarded, and any exception, including a null userInfo, is logged and swallowed. The
     * method therefore returns normally whether or not a row was added.
     */
    public void addUser(UserClass userInfo){

        TAG="appUser";
        Log.d(MODULE, TAG);

        // Declared outside the try so that the finally block can reach it.
        SQLiteDatabase db = null;
        try{
            // Gets the data repository in write mode
            db = this.getWritableDatabase();
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put("UserID", userInfo.getId());
            values.put("Title",userInfo.getTtl());
            values.put("FirstName",userInfo.getFName());
            values.put("Surname",userInfo.getSurName());
            // This line and the matching line in updateUser lowercase the name, so stored UserName
            // values are lowercase; a null name throws here, and nothing is inserted.
            values.put("UserName",userInfo.getUName().toLowerCase());
            values.put("Password",userInfo.getPasswrd());
            values.put("PhoneNo",userInfo.getPhoneno());
            values.put("EmailID",userInfo.getEmail());
            values.put("Address1",userInfo.getAdd1());
            values.put("UserTypeID",userInfo.getUTypeId());
            values.put("DepartmentID",userInfo.getDeptId());
            values.put("JobTitleID",userInfo.getJobTtlId());

            values.put("LoginStatus",userInfo.getLoginStatus());
            values.put("IsRememberable",userInfo.getIsRememberable());
            values.put("CreatedDate",userInfo.getCrtdDate());
            values.put("ModifiedDate",userInfo.getModiDate());
            values.put("ServerDate",userInfo.getServerDt());
            values.put("PreviousSyncDate",userInfo.getPrevSyncDt());
            values.put("ProjectSyncDate",userInfo.getProjectSyncDate());

            // Insert the new row, returning the primary key value of the new row
            db.insert("User", null, values);

        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }finally {
            // If getWritableDatabase threw, db is still null here; the exception from close is
            // caught and logged, so it does not replace the one already logged.
            try{
                db.close();
            }
            catch (Exception ex){
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);

            }
        }
    }

    /**
     * Overwrites the row whose UserID equals id and returns the number of rows changed, as
     * reported by SQLiteDatabase.update, or -1 on an exception. PreviousSyncDate and
     * ProjectSyncDate are not written, so they keep their stored values; after insertion this
     * class changes them only through updateUserPrevsyncDt and updateUserProjectSyncDate.
     */
    public long updateUser(String id,UserClass userInfo) {

        TAG="updateUser";
        Log.d(MODULE, TAG);

        // A result of -1 means an exception happened before update returned, while 0 means no row
        // had that UserID.
        long newid = -1;

        try {
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // UserID is rewritten too, and the match uses the id argument, so they can differ:
            // with id "7" and getId() "9", the row formerly keyed 7 ends up under UserID 9.
            values.put("UserID", userInfo.getId());
            values.put("Title",userInfo.getTtl());
            values.put("FirstName",userInfo.getFName());
            values.put("Surname",userInfo.getSurName());
            values.put("UserName",userInfo.getUName().toLowerCase());
            values.put("Password",userInfo.getPasswrd());
            values.put("PhoneNo",userInfo.getPhoneno());
            values.put("EmailID",userInfo.getEmail());
            values.put("Address1",userInfo.getAdd1());
            values.put("UserTypeID",userInfo.getUTypeId());
            values.put("DepartmentID",userInfo.getDeptId());
            values.put("JobTitleID",userInfo.getJobTtlId());
            values.put("LoginStatus",userInfo.getLoginStatus());
            values.put("IsRememberable",userInfo.getIsRememberable());
            values.put("CreatedDate",userInfo.getCrtdDate());
            values.put("ModifiedDate",userInfo.getModiDate());
            values.put("ServerDate",userInfo.getServerDt());

            String whereClause = "UserID" + "=?";

            newid=db.update("User", values,whereClause,new String[]{id});

            // This close sits inside the outer try, so an exception in any earlier step skips it
            // and goes straight to the outer catch.
            try{
                db.close();
            }catch (Exception ex){
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);

            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return newid;
    }

    /**
     * Sets only PreviousSyncDate on the matching row and leaves every other column untouched. It
     * returns the rows affected: 0 for an unknown userId, or -1 on an exception.
     */
    public long updateUserPrevsyncDt(String userId,String prevSyncDt) {

        TAG="updateUserPrevsyncDt";
        Log.d(MODULE, TAG);

        long newid = -1;

        try {
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // prevSyncDt is stored exactly as passed; no format is checked.
            values.put("PreviousSyncDate",prevSyncDt);

            String whereClause = "UserID" + "=?";

            newid=db.update("User", values,whereClause,new String[]{userId});

            try{
                db.close();
            }catch (Exception ex){
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);

            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return newid;
    }

    /**
     * Works like updateUserPrevsyncDt but writes ProjectSyncDate, with the same return values:
     * rows affected, 0 for no match, -1 on an exception.
     */
    public long updateUserProjectSyncDate(String userId,String st_date) {

        TAG="updateUserProjectSyncDate";
        Log.d(MODULE, TAG);

        long newid = -1;

        try {
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("ProjectSyncDate",st_date);
            String whereClause = "UserID" + "=?";
            newid=db.update("User", values,whereClause,new String[]{userId});

            try{
                db.close();
            }catch (Exception ex){
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);

            }
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return newid;
    }


    /**
     * Returns true when at least one row has UserID equal to id. Any exception also yields false,
     * so a database error looks the same as a missing user.
     */
    public boolean checkUserByIDAvailable(String id) {

        TAG="isUserAvailable";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isExist ;
        int cnt;
        try {
            db = this.getReadableDatabase();

            String selectQuery = "SELECT  * FROM User where UserID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // String.valueOf turns a null id into the text "null", so a null argument searches for
            // that literal instead of failing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            isExist = false;
            // Rows are only counted and never read, so the matched columns do not matter.
            cnt=cursor.getCount();

            if (cnt > 0) {
                isExist = true;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            isExist = false;
        } finally {

            // Closing the cursor here also covers the path where rawQuery succeeded but getCount
            // threw.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return isExist;
    }

    /**
     * Returns true when a row has UserName equal to name. The argument is compared as given and is
     * not lowercased, unlike the values addUser and updateUser store. Errors return false.
     */
    public boolean checkUserByNameAvailable(String name) {

        TAG="checkUserByNameAvailable";
        Log.d(MODULE, TAG);

        String selectQuery = "SELECT * FROM User where UserName = ?" ;
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db =null;
        Cursor cursor = null;
        boolean isExist;
        int cnt;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            isExist = false;
            cnt=cursor.getCount();
            if (cnt > 0) {
                isExist = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            isExist = false;
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return isExist;
    }


    /**
     * Checks a login against the local table: true when one or more rows match both the username
     * and the adjusted password. An error returns false, which is the same result as a wrong
     * password.
     */
    public boolean offlineUserLogin(String uName,String pswrd) {

        TAG="offlineUserLogin";
        Log.d(MODULE, TAG);

        // The stored password is matched with a trailing newline
        String selectQuery = "SELECT  * FROM User where UserName = ? and Password = ?";
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db =null;
        Cursor cursor = null;
        boolean isExist;
        int cnt;
        try {
            db = this.getWritableDatabase();
            // The username goes through String.valueOf and is not lowercased. A null pswrd becomes
            // "null\n" through string concatenation, so it is compared as that text rather than
            // failing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(uName), pswrd + "\n"});
            isExist = false;
            cnt=cursor.getCount();
            if (cnt > 0) {
                isExist = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            isExist = false;
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return isExist;
    }

    /**
     * Builds a UserClass from the row whose UserID equals uId. It returns null when no row matches
     * or any step throws. If several rows match, each pass replaces info, so the last row read
     * wins.
     */
    public UserClass getUserDetail(String uId) {

        TAG="getUserDetail";
        Log.d(MODULE, TAG);

        // Select All Query
        String selectQuery = "SELECT  * FROM User where UserID = ?" ;
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db =null;
        Cursor cursor = null;
        UserClass info = null;
        try {
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(uId)});

            // An empty result logs a message and leaves info null; moveToFirst would also return
            // false in that case.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {
                        // Each column index is looked up by name, so the order of columns in the
                        // table does not affect the mapping.
                        String id = cursor.getString(cursor.getColumnIndex("UserID"));
                        String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String lName = cursor.getString(cursor.getColumnIndex("Surname"));
                        String uName = cursor.getString(cursor.getColumnIndex("UserName"));
                        String pswrd = cursor.getString(cursor.getColumnIndex("Password"));
                        String ph = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String add = cursor.getString(cursor.getColumnIndex("Address1"));
                        String utypeTd = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                        String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String jbTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String loginStatus = cursor.getString(cursor.getColumnIndex("LoginStatus"));
                        String isRemmbrbl = cursor.getString(cursor.getColumnIndex("IsRememberable"));
                        String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String serverDt = cursor.getString(cursor.getColumnIndex("ServerDate"));
                        String prevSynDt = cursor.getString(cursor.getColumnIndex("PreviousSyncDate"));
                        String prjSynDt = cursor.getString(cursor.getColumnIndex("ProjectSyncDate"));

                        // The argument order must follow the UserClass constructor. getString
                        // returns every column as text, whatever type it is stored as.
                        info= new UserClass(id,ttl,fName,lName,uName,pswrd,ph,email,add,utypeTd,deptId
                                ,jbTtlId,loginStatus,isRemmbrbl,crtdDt,modiDt,serverDt,prevSynDt,prjSynDt);
                    } while (cursor.moveToNext());
                }
            }
            else {
                Log.d(MODULE, TAG + " no userID ");
            }

            // Cleanup runs only on the success path; an exception above jumps to the catch without
            // closing the cursor or db.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + " no userID " + ex);
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return info;

    }

    /**
     * Does the same lookup as getUserDetail but keyed on UserName, with uName matched as given.
     * Nothing is logged when no row matches, so a null return is the only sign of that.
     */
    public UserClass getUserDetailbyNm(String uName) {

        TAG="getUserDetailbyNm";
        Log.d(MODULE, TAG);

        // Select All Query
        String selectQuery = "SELECT  * FROM User where UserName = ?" ;
        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db =null;
        Cursor cursor = null;
        UserClass info = null;
        try {
            db = this.getWritableDatabase();

            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(uName)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {
                        String id = cursor.getString(cursor.getColumnIndex("UserID"));
                        String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String lName = cursor.getString(cursor.getColumnIndex("Surname"));
                        // uName1 keeps the stored name apart from the uName argument, which is
                        // still in scope.
                        String uName1 = cursor.getString(cursor.getColumnIndex("UserName"));
                        String pswrd = cursor.getString(cursor.getColumnIndex("Password"));
                        String ph = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String add = cursor.getString(cursor.getColumnIndex("Address1"));
                        String utypeTd = cursor.getString(cursor.getColumnIndex("UserTypeID"));
                        String deptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String jbTtlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String loginStatus = cursor.getString(cursor.getColumnIndex("LoginStatus"));
                        String isRemmbrbl = cursor.getString(cursor.getColumnIndex("IsRememberable"));
                        String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String serverDt = cursor.getString(cursor.getColumnIndex("ServerDate"));
                        String prevSynDt = cursor.getString(cursor.getColumnIndex("PreviousSyncDate"));
                        String prjSynDt = cursor.getString(cursor.getColumnIndex("ProjectSyncDate"));
                        info= new UserClass(id,ttl,fName,lName,uName1,pswrd,ph,email,add,utypeTd,deptId
                                ,jbTtlId,loginStatus,isRemmbrbl,crtdDt,modiDt,serverDt,prevSynDt,prjSynDt);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return info;

    }
}

/*
 * Keeps a local SQLite copy of user records in the allusers table and answers the app's lookups
 * against it. The writers map each AllUsersClass getter to a same-named column. They either insert
 * one row, insert a list row by row, or build the whole list first in addAllUsers_bulk and pass it
 * to bulkInsert for a transactional update-or-insert. The readers run SQL on allusers, some also
 * reading ProjectMembers and UserType, and turn cursor rows into AllUsersClass, CommonClass,
 * ItemInviteMember or AssignedTo objects. Apart from bulkInsert, each public method catches and
 * logs any exception instead of throwing it and tries to close the connection it opened.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.pojo.AssignedTo;
import com.ixbevia.teamkonnect.pojo.ItemInviteMember;

import java.util.ArrayList;

/**
 * Gets its database connections from DatabaseHelper through getWritableDatabase and keeps no
 * per-instance state, so any number of instances can be created from a Context.
 */
public class AppAllUsersHelper extends DatabaseHelper {
    /**
     * Constant log tag shared by every method here; TAG is appended to it to name the operation.
     */
    public static final String MODULE = "appAllUsersHelper";

    /**
     * Only forwards the Context to DatabaseHelper; nothing is opened until a method asks for the
     * database.
     */
    public AppAllUsersHelper(Context context) {
        super(context);
    }

    /**
     * Static and mutable, so it is shared by all instances: each method overwrites it on entry,
     * and bulkInsert logs with whatever value was set last.
     */
    public static String TAG = "";

    /**
     * Inserts one user as a new allusers row with no conflict handling. SQLiteDatabase.insert
     * reports failure by returning -1 rather than throwing, and that value is ignored here, so the
     * caller gets no signal whether the row was written.
     */
    public void addAllUsers(AllUsersClass allUsers) {
        TAG = "appAllUsers";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Each column name must match the allusers schema exactly; the same list of 24 columns
            // is repeated in every writer and read back by getAllUsers and getAllUsersList.
            contentValues.put("UserID", allUsers.getId());
            contentValues.put("Title", allUsers.getTtl());
            contentValues.put("FirstName", allUsers.getfName());
            contentValues.put("Surname", allUsers.getSurName());
            // The user type is stored lowercased; a null type makes toLowerCase throw, which skips
            // the insert and only logs the exception.
            contentValues.put("UserTypeID", allUsers.getuTypeId().toLowerCase());
            contentValues.put("UserName", allUsers.getuName());
            contentValues.put("Password", allUsers.getuPass());
            contentValues.put("EmailID", allUsers.getEmail());
            contentValues.put("JobTitleID", allUsers.getJobTtlId());
            contentValues.put("DepartmentID", allUsers.getDeptId());
            contentValues.put("PhoneNo", allUsers.getPhoneno());

            contentValues.put("CreatedDate", allUsers.getCrtdDate());
            contentValues.put("CreatedBy", allUsers.getCrtBy());

            contentValues.put("ModifiedDate", allUsers.getModiDate());
            contentValues.put("ModifiedBy", allUsers.getModiBy());

            contentValues.put("DeletedFlag", allUsers.getDelFlag());
            contentValues.put("DeletedDate", allUsers.getDelDate());
            contentValues.put("DeletedBy", allUsers.getDelBy());
            contentValues.put("StatusCode", allUsers.getsCode());
            contentValues.put("CompanyID", allUsers.getCompanyID());
            contentValues.put("ContactID", allUsers.getContactID());

            contentValues.put("IsProjectRights", allUsers.getIsProjectRights());
            contentValues.put("IsSharepointRights", allUsers.getIsSharepointRights());
            contentValues.put("ProfileImageURL", allUsers.getProfileImageURL());

            db.insert("allusers", null, contentValues);

        } catch (Exception e) {
            // Exceptions are logged and never rethrown, so a void return does not mean the row
            // exists.
            android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Runs whether or not the insert succeeded; if getWritableDatabase itself threw, db is
            // still null and the exception from close is caught and logged here.
            try {
                db.close();
            } catch (Exception exception) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
            }
        }
    }

    /**
     * Overwrites every column of the row whose UserID equals id with the values from allUsers and
     * returns the count of rows changed. That count is 0 when no row matched, or -1 when any
     * exception occurred. Because UserID is written too, an allUsers whose getId differs from id
     * moves that row to the new UserID.
     */
    public long updateAllUsers(String id, AllUsersClass allUsers) {

        TAG = "updateAllUsers";
        Log.d(MODULE, TAG);

        // Starts at -1 so that a failure before update returns can be told apart from a clean
        // update that matched nothing (0).
        long re = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("UserID", allUsers.getId());
            contentValues.put("Title", allUsers.getTtl());
            contentValues.put("FirstName", allUsers.getfName());
            contentValues.put("Surname", allUsers.getSurName());
            // Lowercased here as on insert, so the stored form is the same whichever writer saved
            // the row.
            contentValues.put("UserTypeID", allUsers.getuTypeId().toLowerCase());
            contentValues.put("UserName", allUsers.getuName());
            contentValues.put("Password", allUsers.getuPass());
            contentValues.put("EmailID", allUsers.getEmail());
            contentValues.put("JobTitleID", allUsers.getJobTtlId());
            contentValues.put("DepartmentID", allUsers.getDeptId());
            contentValues.put("PhoneNo", allUsers.getPhoneno());

            contentValues.put("CreatedDate", allUsers.getCrtdDate());
            contentValues.put("CreatedBy", allUsers.getCrtBy());

            contentValues.put("ModifiedDate", allUsers.getModiDate());
            contentValues.put("ModifiedBy", allUsers.getModiBy());

            contentValues.put("DeletedFlag", allUsers.getDelFlag());
            contentValues.put("DeletedDate", allUsers.getDelDate());
            contentValues.put("DeletedBy", allUsers.getDelBy());
            contentValues.put("StatusCode", allUsers.getsCode());
            contentValues.put("CompanyID", allUsers.getCompanyID());
            contentValues.put("ContactID", allUsers.getContactID());
            contentValues.put("IsProjectRights", allUsers.getIsProjectRights());
            contentValues.put("IsSharepointRights", allUsers.getIsSharepointRights());
            contentValues.put("ProfileImageURL", allUsers.getProfileImageURL());
            // The key is bound as an argument rather than joined into the SQL; duplicate UserIDs
            // would all be overwritten and counted.
            re = db.update("allusers", contentValues, "UserID=?", new String[]{id});
            try {
                db.close();
            } catch (Exception exception) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
            }
        } catch (Exception e) {
            android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return re;
    }

    /**
     * Inserts each list entry as its own row, without a transaction, so every insert is committed
     * on its own. An exception on element k stops the loop: entries before k stay written and the
     * rest are skipped. An empty list opens and closes the database without writing.
     */
    public void addAllUsers(ArrayList<AllUsersClass> allUsers) {
        TAG = "appAllUsersList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < allUsers.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UserID", allUsers.get(i).getId());
                contentValues.put("Title", allUsers.get(i).getTtl());
                contentValues.put("FirstName", allUsers.get(i).getfName());
                contentValues.put("Surname", allUsers.get(i).getSurName());
                // A null user type on any element throws here and ends the whole loop, not just
                // that element.
                contentValues.put("UserTypeID", allUsers.get(i).getuTypeId().toLowerCase());
                contentValues.put("UserName", allUsers.get(i).getuName());
                contentValues.put("Password", allUsers.get(i).getuPass());
                contentValues.put("EmailID", allUsers.get(i).getEmail());
                contentValues.put("JobTitleID", allUsers.get(i).getJobTtlId());
                contentValues.put("DepartmentID", allUsers.get(i).getDeptId());
                contentValues.put("PhoneNo", allUsers.get(i).getPhoneno());

                contentValues.put("CreatedDate", allUsers.get(i).getCrtdDate());
                contentValues.put("CreatedBy", allUsers.get(i).getCrtBy());

                contentValues.put("ModifiedDate", allUsers.get(i).getModiDate());
                contentValues.put("ModifiedBy", allUsers.get(i).getModiBy());

                contentValues.put("DeletedFlag", allUsers.get(i).getDelFlag());
                contentValues.put("DeletedDate", allUsers.get(i).getDelDate());
                contentValues.put("DeletedBy", allUsers.get(i).getDelBy());
                contentValues.put("StatusCode", allUsers.get(i).getsCode());
                contentValues.put("CompanyID", allUsers.get(i).getCompanyID());
                contentValues.put("ContactID", allUsers.get(i).getContactID());
                contentValues.put("IsProjectRights", allUsers.get(i).getIsProjectRights());
                contentValues.put("IsSharepointRights", allUsers.get(i).getIsSharepointRights());
                contentValues.put("ProfileImageURL", allUsers.get(i).getProfileImageURL());

                // Plain insert, so entries already stored are not updated; use addAllUsers_bulk
                // when the list may repeat existing UserIDs.
                db.insert("allusers", null, contentValues);
            }
        } catch (Exception e) {
            android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception exception) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
            }
        }
    }

    /**
     * Converts the whole list into ContentValues first and only then writes them through
     * bulkInsert. An exception while building, such as a null user type, therefore writes nothing
     * at all. Existing UserIDs are updated and new ones inserted, and the elapsed milliseconds are
     * logged after TAG.
     */
    public void addAllUsers_bulk(ArrayList<AllUsersClass> allUsersList) {
        TAG = "addAllUsers_bulk:";
        Log.d(MODULE, TAG);
        long start = System.currentTimeMillis();
        // Sized to the list so that index i matches element i; an empty list gives a zero-length
        // array and bulkInsert then commits an empty transaction.
        ContentValues[] contentValuesList = new ContentValues[allUsersList.size()];
        SQLiteDatabase db = null;
        try {
            // This is the connection closed in finally; bulkInsert asks for the writable database
            // again and does not close it, leaving that to this method.
            db = this.getWritableDatabase();
            for (int i = 0; i < allUsersList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UserID", allUsersList.get(i).getId());
                contentValues.put("Title", allUsersList.get(i).getTtl());
                contentValues.put("FirstName", allUsersList.get(i).getfName());
                contentValues.put("Surname", allUsersList.get(i).getSurName());
                // Any exception here happens before bulkInsert runs, so the database is left
                // exactly as it was.
                contentValues.put("UserTypeID", allUsersList.get(i).getuTypeId().toLowerCase());
                contentValues.put("UserName", allUsersList.get(i).getuName());
                contentValues.put("Password", allUsersList.get(i).getuPass());
                contentValues.put("EmailID", allUsersList.get(i).getEmail());
                contentValues.put("JobTitleID", allUsersList.get(i).getJobTtlId());
                contentValues.put("DepartmentID", allUsersList.get(i).getDeptId());
                contentValues.put("PhoneNo", allUsersList.get(i).getPhoneno());

                contentValues.put("CreatedDate", allUsersList.get(i).getCrtdDate());
                contentValues.put("CreatedBy", allUsersList.get(i).getCrtBy());

                contentValues.put("ModifiedDate", allUsersList.get(i).getModiDate());
                contentValues.put("ModifiedBy", allUsersList.get(i).getModiBy());

                contentValues.put("DeletedFlag", allUsersList.get(i).getDelFlag());
                contentValues.put("DeletedDate", allUsersList.get(i).getDelDate());
                contentValues.put("DeletedBy", allUsersList.get(i).getDelBy());
                contentValues.put("StatusCode", allUsersList.get(i).getsCode());
                contentValues.put("CompanyID", allUsersList.get(i).getCompanyID());
                contentValues.put("ContactID", allUsersList.get(i).getContactID());

                contentValues.put("IsProjectRights", allUsersList.get(i).getIsProjectRights());
                contentValues.put("IsSharepointRights", allUsersList.get(i).getIsSharepointRights());
                contentValues.put("ProfileImageURL", allUsersList.get(i).getProfileImageURL());


                // UserID must be present in every entry because bulkInsert uses it as the update
                // key.
                contentValuesList[i] = contentValues;
            }

            // The number of newly inserted rows that bulkInsert returns is not used here.
            bulkInsert(contentValuesList);

            long finish = System.currentTimeMillis();
            long timeElapsed = finish - start;

            // TAG ends with a colon, so a 42 ms run logs as "addAllUsers_bulk:42".
            Log.d(MODULE, TAG + timeElapsed);

            } catch(Exception e){
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally{
                // Closes after bulkInsert has ended its transaction; a null db from a failed open
                // is absorbed by the inner catch.
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
        }


        // Updates each row by UserID, inserting it when no row matched; returns the number of inserted rows
        public int bulkInsert (ContentValues[]values){
            // Counts only inserted rows; rows that were updated add nothing. Example: three values
            // where two UserIDs are already stored give two updates of one row each, then one
            // update of zero rows followed by an insert, so res ends at 1.
            int res=0;

            // Not closed here; the caller owns closing the connection.
            SQLiteDatabase db=this.getWritableDatabase();
            // Every update and insert runs in one transaction, so the batch is all-or-nothing. If
            // an exception escapes the loop, setTransactionSuccessful is skipped and
            // endTransaction rolls back every row written so far.
            db.beginTransaction();
            try {
                for (ContentValues value : values) {
                    // update returns how many rows it changed. The key comes from the UserID
                    // inside each value, so every ContentValues must carry UserID, and a UserID
                    // held by several rows overwrites all of them.
                    long _id = db.update("allusers", value,
                            "UserID=?",
                            new String[]{value.getAsString("UserID")});

                    // Zero changed rows means no stored row has this UserID, so the value is
                    // inserted instead.
                    if (_id == 0) {
                        long roe = db.insert("allusers", null, value);
                        // insert returns the new row id, or -1 on failure; only a positive id
                        // counts as inserted.
                        if (roe > 0) {
                            res++;
                        }

                    }
                }
                // Reached only after every value was processed, which is what lets endTransaction
                // commit rather than roll back.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                // Only SQLException is caught, so the method still returns res. Other runtime
                // exceptions roll back through finally and then propagate to the caller, which in
                // addAllUsers_bulk catches them.
                Log.w(TAG, e);

            } finally {
                // Always ends the transaction, committing if setTransactionSuccessful ran and
                // rolling back otherwise.
                db.endTransaction();
            }

            return res;
        }


        /**
         * Looks up one user by exact UserID and rebuilds an AllUsersClass from all 24 stored
         * columns. It returns null when no row matches or any exception occurs. When several rows
         * share the UserID, each pass overwrites allUsers, so only the last row is returned.
         */
        public AllUsersClass getAllUsers (String userID){
            TAG = "getAllUsers";
            Log.d(MODULE, TAG);
            AllUsersClass allUsers = null;
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                String selectQuery = "SELECT  * FROM allusers where UserID = ?";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                // String.valueOf turns a null userID into the text "null", which is then bound and
                // matched literally.
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(userID)});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            // Columns are found by name, so the reads do not depend on the table's
                            // column order.
                            String id = res.getString(res.getColumnIndex("UserID"));
                            String ttl = res.getString(res.getColumnIndex("Title"));
                            String fName = res.getString(res.getColumnIndex("FirstName"));
                            String surName = res.getString(res.getColumnIndex("Surname"));
                            // Comes back in the lowercased form the writers stored, not as
                            // originally supplied.
                            String uTypeId = res.getString(res.getColumnIndex("UserTypeID"));
                            String uName = res.getString(res.getColumnIndex("UserName"));
                            String uPassword = res.getString(res.getColumnIndex("Password"));
                            String email = res.getString(res.getColumnIndex("EmailID"));
                            String jobTetleid = res.getString(res.getColumnIndex("JobTitleID"));
                            String deptID = res.getString(res.getColumnIndex("DepartmentID"));
                            String phone = res.getString(res.getColumnIndex("PhoneNo"));
                            String cDate = res.getString(res.getColumnIndex("CreatedDate"));
                            String cBy = res.getString(res.getColumnIndex("CreatedBy"));
                            String mDate = res.getString(res.getColumnIndex("ModifiedDate"));
                            String mBy = res.getString(res.getColumnIndex("ModifiedBy"));
                            String delFlg = res.getString(res.getColumnIndex("DeletedFlag"));
                            String delDate = res.getString(res.getColumnIndex("DeletedDate"));
                            String delBy = res.getString(res.getColumnIndex("DeletedBy"));
                            String sCode = res.getString(res.getColumnIndex("StatusCode"));
                            String companyId = res.getString(res.getColumnIndex("CompanyID"));
                            String contactId = res.getString(res.getColumnIndex("ContactID"));
                            String isProjectRights = res.getString(res.getColumnIndex("IsProjectRights"));
                            String isSharepointRights = res.getString(res.getColumnIndex("IsSharepointRights"));
                            String profileImageURL = res.getString(res.getColumnIndex("ProfileImageURL"));

                            // The constructor arguments follow the same order as the column reads
                            // above; all values are passed as strings.
                            allUsers = new AllUsersClass(id, ttl, fName, surName, uTypeId, uName, uPassword, email, jobTetleid, deptID, phone, cDate, cBy, mDate, mBy,
                                    delFlg, delDate, delBy, sCode, companyId, contactId, isProjectRights, isSharepointRights, profileImageURL);
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            return allUsers;
        }

        /**
         * Returns every stored user, including those whose DeletedFlag marks them deleted, in the
         * order SQLite yields them. The list is created only when the cursor has rows. An empty
         * table, or an exception before that point, therefore returns null rather than an empty
         * list, and callers must check for null.
         */
        public ArrayList<AllUsersClass> getAllUsersList () {
            TAG = "getAllUsersList";
            Log.d(MODULE, TAG);
            ArrayList<AllUsersClass> allUsersArrayList = null;
            SQLiteDatabase db = null;
            Cursor res = null;
            try {

                String selectQuery = "SELECT  * FROM allusers";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);
                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, null);
                if (res.getCount() > 0) {
                    // Created here and not at declaration, which is what makes the empty-table
                    // result null.
                    allUsersArrayList = new ArrayList<>();
                    if (res.moveToFirst()) {
                        do {
                            String id = res.getString(res.getColumnIndex("UserID"));
                            String ttl = res.getString(res.getColumnIndex("Title"));
                            String fName = res.getString(res.getColumnIndex("FirstName"));
                            String surName = res.getString(res.getColumnIndex("Surname"));
                            String uTypeId = res.getString(res.getColumnIndex("UserTypeID"));
                            String uName = res.getString(res.getColumnIndex("UserName"));
                            String uPassword = res.getString(res.getColumnIndex("Password"));
                            String email = res.getString(res.getColumnIndex("EmailID"));
                            String jobTetleid = res.getString(res.getColumnIndex("JobTitleID"));
                            String deptID = res.getString(res.getColumnIndex("DepartmentID"));
                            String phone = res.getString(res.getColumnIndex("PhoneNo"));
                            String cDate = res.getString(res.getColumnIndex("CreatedDate"));
                            String cBy = res.getString(res.getColumnIndex("CreatedBy"));
                            String mDate = res.getString(res.getColumnIndex("ModifiedDate"));
                            String mBy = res.getString(res.getColumnIndex("ModifiedBy"));
                            String delFlg = res.getString(res.getColumnIndex("DeletedFlag"));
                            String delDate = res.getString(res.getColumnIndex("DeletedDate"));
                            String delBy = res.getString(res.getColumnIndex("DeletedBy"));
                            String sCode = res.getString(res.getColumnIndex("StatusCode"));
                            String companyId = res.getString(res.getColumnIndex("CompanyID"));
                            String contactId = res.getString(res.getColumnIndex("ContactID"));
                            String isProjectRights = res.getString(res.getColumnIndex("IsProjectRights"));
                            String isSharepointRights = res.getString(res.getColumnIndex("IsSharepointRights"));
                            String profileImageURL = res.getString(res.getColumnIndex("ProfileImageURL"));


                            allUsersArrayList.add(new AllUsersClass(id, ttl, fName, surName, uTypeId, uName, uPassword, email, jobTetleid, deptID, phone, cDate, cBy, mDate, mBy,
                                    delFlg, delDate, delBy, sCode, companyId, contactId, isProjectRights, isSharepointRights, profileImageURL));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
            return allUsersArrayList;
        }

        /**
         * Builds id/name pairs for every user whose DeletedFlag is the text '0', with the label
         * formed as FirstName, a space, then Surname, sorted A to Z. It returns an empty list,
         * never null, when nothing matches or the query fails.
         */
        public ArrayList<CommonClass> getAllUsersListForSpinner () {
            TAG = "getAllUsersListForSpinner";
            Log.d(MODULE, TAG);
            ArrayList<CommonClass> allUsersArrayList = new ArrayList<CommonClass>();
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // In SQLite, || yields NULL when either part is NULL, so such a user gets a null
                // label and sorts first in ascending order. The * after the alias still supplies
                // UserID.
                String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' ORDER BY USER_NAME ASC";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, null);
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            String id = res.getString(res.getColumnIndex("UserID"));
                            String userName = res.getString(res.getColumnIndex("USER_NAME"));

                            allUsersArrayList.add(new CommonClass(id, userName));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
            return allUsersArrayList;
        }

        /**
         * Same as getAllUsersListForSpinner, but limited to user types '1', '5' and '6' and headed
         * by a placeholder with an empty id. Position 0 is therefore never a real user, and the
         * placeholder is returned even when the query fails.
         */
        public ArrayList<CommonClass> getAllRepsForSpinner () {
            TAG = "getAllRepsForSpinner";
            Log.d(MODULE, TAG);
            ArrayList<CommonClass> allRepsArrayList = new ArrayList<CommonClass>();
            // Added before the query, so the real reps start at index 1.
            allRepsArrayList.add(new CommonClass("", "Select Rep"));
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // The IN list compares text values against UserTypeID as stored by the writers, in
                // lowercased string form.
                String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN ('1','5','6') ORDER BY USER_NAME ASC";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, null);
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            String id = res.getString(res.getColumnIndex("UserID"));
                            String userName = res.getString(res.getColumnIndex("USER_NAME"));

                            allRepsArrayList.add(new CommonClass(id, userName));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
            return allRepsArrayList;
        }

        /**
         * Existence check: true when at least one row has this exact UserID, false when none does
         * or when an exception occurs.
         */
        public boolean isAllUsersAvailable (String userID) {
            TAG = "isAllUsersAvailable";
            Log.d(MODULE, TAG);
            boolean right = false;
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                String selectQuery = "SELECT  * FROM allusers where UserID = ?";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(userID)});
                // Only the row count is used; no columns are read.
                if (res.getCount() > 0) {
                    right = true;
                }
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                // The cursor is closed in finally here, so it is released even when the query
                // throws after opening it.
                if (res != null)
                    res.close();
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
            return right;
        }

        //get Offline All Users by Query
        public ArrayList<CommonClass> getOfflineAllUsersListByQuery (String query){
            TAG = "getOfflineAllUsersListByQuery";
            Log.d(MODULE, TAG);
            ArrayList<CommonClass> dataList = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // The caller's SQL runs unchanged with no bound arguments; its result must include
                // columns named UserID and UserName, the two read for each row.
                String selectQuery = query;
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);
                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, null);
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            CommonClass commonClass = new CommonClass();
                            commonClass.setObjectId(res.getString(res.getColumnIndex("UserID")));
                            // The name comes from the UserName column, not from a
                            // FirstName/Surname combination as in the other lists.
                            commonClass.setObjName(res.getString(res.getColumnIndex("UserName")));
                            dataList.add(commonClass);
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                // Rows added before the failure stay in dataList, so a partial list can be
                // returned.
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
                e.printStackTrace();
            } finally {
                try {
                    db.close();
                } catch (Exception e1) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e1);
                }
            }
            return dataList;
        }

        /**
         * Returns FirstName and Surname joined by a space; for example, Ann and Lee give "Ann
         * Lee". The UserID match ignores ASCII case because of COLLATE NOCASE. The result is ""
         * when no row matches or on error, and null when either name part is NULL.
         */
        public String getUserNameFull (String userID){
            TAG = "getUserNameFull";
            Log.d(MODULE, TAG);
            String userName = "";
            String selectQuery;
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // NOCASE applies to the comparison only, so an id stored as "AB12" is found with
                // "ab12".
                selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME FROM allusers where UserID = ? COLLATE NOCASE";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(userID)});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            // If several rows match, each pass overwrites userName and the last
                            // one wins.
                            userName = res.getString(res.getColumnIndex("USER_NAME"));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            return userName;
        }

        /**
         * Returns the stored ProfileImageURL for the user, matched ignoring case like
         * getUserNameFull. The result is "" when the user is absent or on error, and null when the
         * column holds NULL.
         */
        public String getProfileUrlUser (String userID){
            TAG = "getProfileUrlUser";
            Log.d(MODULE, TAG);
            String url = "";
            String selectQuery;
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                selectQuery = "SELECT ProfileImageURL FROM allusers where UserID = ? COLLATE NOCASE";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(userID)});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            url = res.getString(res.getColumnIndex("ProfileImageURL"));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            return url;
        }

        /**
         * Returns the IsSharepointRights value as stored text, for example '1' or '0', without
         * converting it to a boolean. It gives "" when the user is absent or on error. Unlike the
         * two lookups above, the UserID match here is case-sensitive.
         */
        public String getIsSharePointAccess (String userID){
            TAG = "getUserNameFull";
            Log.d(MODULE, TAG);
            String isShare = "";
            String selectQuery;
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                selectQuery = "SELECT IsSharepointRights FROM allusers where UserID = ?";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(userID)});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            isShare = res.getString(res.getColumnIndex("IsSharepointRights"));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            return isShare;
        }

        //get users who can still be invited to the given project
        public ArrayList<ItemInviteMember> getInviteMembersByUser (String projectID){
            TAG = "getOfflineAllUsersListByQuery";
            Log.d(MODULE, TAG);
            ArrayList<ItemInviteMember> dataList = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // Candidates are users of type 12, or of any type whose UserType row has
                // IsManageProjects = 1. From them the query removes the id held in
                // AppUtils.G_USERID and anyone with a live invitation to this project: a
                // ProjectMembers row that is not deleted, is invited, and has IsDeclined 0, -1 or
                // NULL. A member whose IsDeclined holds any other value appears again as a
                // candidate.
                String selectQuery = "SELECT UserID, FirstName || ' ' || Surname AS USER_NAME, ProfileImageURL  FROM allusers where (UserTypeID = 12 OR UserTypeID IN (select "
                        + "UserTypeID from UserType where IsManageProjects = 1)) AND UserID != ? "

                        + "AND UserID NOT IN (SELECT U.UserID FROM allusers AS U " +
                        "INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID " +
                        "WHERE PM.ProjectID = ? AND PM.IsDeleted = '0' " +
                        "AND PM.IsInvited = '1' AND (PM.IsDeclined = '0' OR PM.IsDeclined = '-1' OR PM.IsDeclined IS NULL) AND PM.UserID != ?) ORDER BY USER_NAME ";

                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);
                db = this.getWritableDatabase();
                // The three arguments fill the placeholders in textual order: G_USERID for the
                // outer exclusion, then projectID, then G_USERID again for the subquery. Changing
                // the SQL means changing this array in step.
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(projectID), String.valueOf(AppUtils.G_USERID)});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            ItemInviteMember itemInviteMember = new ItemInviteMember();
                            itemInviteMember.setUserID(res.getString(res.getColumnIndex("UserID")));
                            itemInviteMember.setUserName(res.getString(res.getColumnIndex("USER_NAME")));
                            itemInviteMember.setProfileURL(res.getString(res.getColumnIndex("ProfileImageURL")));
                            // Every row from this query is tagged with member type "1".
                            itemInviteMember.setTypeofMember("1");
                            dataList.add(itemInviteMember);
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
                e.printStackTrace();
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
            return dataList;
        }

        /**
         * Same candidates and ordering as getInviteMembersByUser, further limited to users whose
         * built full name contains searchText anywhere.
         */
        public ArrayList<ItemInviteMember> getInviteMembersByUserSearch (String projectID, String searchText){
            TAG = "getOfflineAllUsersListByQuery";
            Log.d(MODULE, TAG);
            ArrayList<ItemInviteMember> dataList = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // USER_NAME in the WHERE clause refers to the select-list alias, which SQLite
                // accepts.
                String selectQuery = "SELECT UserID, FirstName || ' ' || Surname AS USER_NAME, ProfileImageURL FROM allusers where (UserTypeID = 12 OR UserTypeID IN (select "
                        + "UserTypeID from UserType where IsManageProjects = 1)) AND UserID != ? "
                        + "AND UserID NOT IN (SELECT U.UserID FROM allusers AS U " +
                        "INNER JOIN ProjectMembers AS PM ON U.UserID = PM.UserID " +
                        "WHERE PM.ProjectID = ? AND PM.IsDeleted = '0' " +
                        "AND PM.IsInvited = '1' AND (PM.IsDeclined = '0' OR PM.IsDeclined = '-1' OR PM.IsDeclined IS NULL) AND PM.UserID != ?) AND USER_NAME like ? ORDER BY USER_NAME ";

                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);
                db = this.getWritableDatabase();
                // Wrapping the text in % gives a substring match, so "an" matches both "Ann Lee"
                // and "Dan Roe". SQLite LIKE ignores ASCII case by default, and a % or _ typed by
                // the user also acts as a wildcard.
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(AppUtils.G_USERID), String.valueOf(projectID), String.valueOf(AppUtils.G_USERID), "%" + searchText + "%"});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            ItemInviteMember itemInviteMember = new ItemInviteMember();
                            itemInviteMember.setUserID(res.getString(res.getColumnIndex("UserID")));
                            itemInviteMember.setUserName(res.getString(res.getColumnIndex("USER_NAME")));
                            itemInviteMember.setProfileURL(res.getString(res.getColumnIndex("ProfileImageURL")));
                            itemInviteMember.setTypeofMember("1");
                            dataList.add(itemInviteMember);
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
                e.printStackTrace();
            } finally {
                try {
                    db.close();
                } catch (Exception e) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
            return dataList;
        }


        /**
         * Same filter and order as getAllUsersListForSpinner, but each user becomes an AssignedTo
         * with its two trailing numeric arguments fixed at 0. It returns an empty list when
         * nothing matches.
         */
        public ArrayList<AssignedTo> getAllUserForAssignedToAlert () {
            TAG = "getAllUserForAssignedToAlert";
            Log.d(MODULE, TAG);
            ArrayList<AssignedTo> allUsersArrayList = new ArrayList<AssignedTo>();
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM allusers WHERE DeletedFlag='0' ORDER BY USER_NAME ASC";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                res = db.rawQuery(selectQuery, null);
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            String id = res.getString(res.getColumnIndex("UserID"));
                            String userName = res.getString(res.getColumnIndex("USER_NAME"));

                            allUsersArrayList.add(new AssignedTo(id, userName, 0, 0));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
            return allUsersArrayList;
        }

        /**
         * Lists users not flagged deleted who have a ProjectMembers row for projectID with
         * IsAccepted = 1 and IsDeleted = 0. The label is the built USER_NAME, while the sort is on
         * the stored UserName column.
         */
        public ArrayList<AssignedTo> getProjectMemebersByProjID (String projectID){
            TAG = "getProjectMemebers";
            Log.d(MODULE, TAG);
            ArrayList<AssignedTo> allUsersArrayList = new ArrayList<AssignedTo>();
            SQLiteDatabase db = null;
            Cursor res = null;
            try {
                // The IN subquery returns each user once even when several membership rows match,
                // so no one is listed twice.
                String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * " +
                        "FROM allusers WHERE DeletedFlag='0' AND UserID IN "
                        + "(Select UserID from ProjectMembers "
                        + "where ProjectID = ? AND IsAccepted=1 and IsDeleted=0) "
                        + " ORDER BY UserName ASC";
                android.util.Log.v(MODULE, TAG + " selectQuery " + selectQuery);

                db = this.getWritableDatabase();
                // Only projectID is bound; unlike the invite queries, the current user is not
                // excluded here.
                res = db.rawQuery(selectQuery, new String[]{String.valueOf(projectID)});
                if (res.getCount() > 0) {
                    if (res.moveToFirst()) {
                        do {
                            String id = res.getString(res.getColumnIndex("UserID"));
                            String userName = res.getString(res.getColumnIndex("USER_NAME"));

                            // Trailing numeric arguments are fixed at 0 here, as in
                            // getAllUserForAssignedToAlert.
                            allUsersArrayList.add(new AssignedTo(id, userName, 0, 0));
                        } while (res.moveToNext());
                    }
                }
                if (res != null)
                    res.close();
            } catch (Exception e) {
                android.util.Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    db.close();
                } catch (Exception exception) {
                    android.util.Log.e(MODULE, TAG + ", Exception Occurs " + exception);
                }
            }
            return allUsersArrayList;
        }

    }

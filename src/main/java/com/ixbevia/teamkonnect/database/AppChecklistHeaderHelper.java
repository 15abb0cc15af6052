/*
 * Saves checklist header records into the SQLite table ChecklistHeader and reads them back as
 * ChecklistHeader objects, using the connection from the inherited DatabaseHelper. There are two
 * write paths. addChecklistHeader inserts every record as a new row. addChecklisHeader_bulk builds
 * ContentValues and hands them to bulkInsert, which updates by CheckListHeaderID or inserts, all
 * in one transaction. The readers run parameterised SELECTs and copy each column into the object's
 * string setters. ID and user columns are lowercased on write, and the static TAG is rewritten by
 * each method except the constructor and bulkInsert.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistHeader;

import java.util.ArrayList;

public class AppChecklistHeaderHelper extends DatabaseHelper {
    /**
     * Shared by every instance and overwritten at the start of each logging method, so it holds
     * the name of whichever method was entered most recently. bulkInsert also uses it as its log
     * tag.
     */
    public static String TAG = "";
    /**
     * Tag for every log call except the warning in bulkInsert.
     */
    public static final String MODULE = "AppChecklistHeader";

    public AppChecklistHeaderHelper(Context context) {
        super(context);
    }

    /**
     * Plain insert with no check for an existing row. SQLiteDatabase.insert returns -1 instead of
     * throwing on a constraint failure, so a rejected row is skipped silently. No transaction
     * wraps the loop, so rows written before an exception stay in the table.
     */
    public void addChecklistHeader(ArrayList<ChecklistHeader> listChecklistHeader) {
        TAG = "addChecklistHeader";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < listChecklistHeader.size(); i++) {
                ContentValues cv = new ContentValues();
                // The ID and user columns are stored lowercased, while HeaderName, RowNo and the
                // timestamps are stored as given. A null value in any lowercased getter throws
                // NullPointerException, which ends the loop in the catch below.
                cv.put("CheckListHeaderID", listChecklistHeader.get(i).getCheckListHeaderID().toLowerCase());
                cv.put("CheckListId", listChecklistHeader.get(i).getCheckListId().toLowerCase());
                cv.put("RowNo", listChecklistHeader.get(i).getRowNo());
                cv.put("HeaderName", listChecklistHeader.get(i).getHeaderName());
                // The flag is stored as whatever AppUtils.parseBooleanString returns. The readers
                // fetch it with getString, so they return its stored form.
                cv.put("IsDeleted", AppUtils.parseBooleanString(listChecklistHeader.get(i).getIsDeleted()));
                cv.put("CreatedBy", listChecklistHeader.get(i).getCreatedBy().toLowerCase());
                cv.put("CreatedOn", listChecklistHeader.get(i).getCreatedOn());
                cv.put("ModifiedBy", listChecklistHeader.get(i).getModifiedBy().toLowerCase());
                cv.put("ModifiedOn", listChecklistHeader.get(i).getModifiedOn());
                cv.put("DeletedBy", listChecklistHeader.get(i).getDeletedBy().toLowerCase());
                cv.put("DeletedOn", listChecklistHeader.get(i).getDeletedOn());
                db.insert("ChecklistHeader", null, cv);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here. The resulting exception is
                // caught and logged by the inner catch.
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Converts the whole list first and only then writes it through bulkInsert, so a conversion
     * failure partway through leaves the table untouched. An empty list yields a zero-length array
     * and an empty transaction.
     */
    public void addChecklisHeader_bulk(ArrayList<ChecklistHeader> listChecklistHeader) {
        TAG = "addChecklisHeader_bulk:";
        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();

        SQLiteDatabase db = null;
        // Sized from the list up front, so index i lines up with list position i.
        ContentValues[] cvArray = new ContentValues[listChecklistHeader.size()];
        try {
            // This handle is only closed in finally; bulkInsert obtains its own handle through
            // getWritableDatabase.
            db = this.getWritableDatabase();
            for (int i = 0; i < listChecklistHeader.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("CheckListHeaderID", listChecklistHeader.get(i).getCheckListHeaderID().toLowerCase());
                cv.put("CheckListId", listChecklistHeader.get(i).getCheckListId().toLowerCase());
                // Same column mapping as addChecklistHeader. The lowercased CheckListHeaderID set
                // here is the key that bulkInsert matches on.
                cv.put("RowNo", listChecklistHeader.get(i).getRowNo());
                cv.put("HeaderName", listChecklistHeader.get(i).getHeaderName());
                cv.put("IsDeleted", AppUtils.parseBooleanString(listChecklistHeader.get(i).getIsDeleted()));
                cv.put("CreatedBy", listChecklistHeader.get(i).getCreatedBy().toLowerCase());
                cv.put("CreatedOn", listChecklistHeader.get(i).getCreatedOn());
                cv.put("ModifiedBy", listChecklistHeader.get(i).getModifiedBy().toLowerCase());
                cv.put("ModifiedOn", listChecklistHeader.get(i).getModifiedOn());
                cv.put("DeletedBy", listChecklistHeader.get(i).getDeletedBy().toLowerCase());
                cv.put("DeletedOn", listChecklistHeader.get(i).getDeletedOn());
                cvArray[i] = cv;
            }

            bulkInsert(cvArray);
            long endTime = System.currentTimeMillis();
            // The difference of two currentTimeMillis readings, in milliseconds. For example,
            // start 1000 and end 1250 logs TAG followed by 250.
            long insertSec = endTime - startTime;
            Log.d(MODULE, TAG + insertSec);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns only the number of rows newly inserted; rows that were updated are not counted. For
     * example, with three values of which two IDs already exist, that is two updates and one
     * insert, so it returns 1. The handle is left open, and closing it is up to the caller.
     */
    public int bulkInsert(ContentValues[] cvList) {
        int result = 0;
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        sqlDB.beginTransaction();
        try {
            for (ContentValues cv : cvList) {
                // Update the existing row first; insert only when no row matched
                int updateCount = sqlDB.update("ChecklistHeader", cv, "CheckListHeaderID=?", new String[]{cv.getAsString("CheckListHeaderID")});
                // insert returns the new row ID or -1, so only a successful insert raises the
                // count.
                if (updateCount == 0) {
                    if (sqlDB.insert("ChecklistHeader", null, cv) > 0) {
                        result++;
                    }
                }
            }
            // Without this call, endTransaction rolls back every update and insert made in the
            // loop.
            sqlDB.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only SQLException is caught here, and the transaction is then rolled back, yet the
            // count of inserts made before the failure is still returned. Other runtime exceptions
            // pass through after finally, and addChecklisHeader_bulk catches those.
            Log.w(TAG, e);
        } finally {
            sqlDB.endTransaction();
        }
        return result;
    }

    /**
     * Always returns a non-null object. If no row matches, none of its setters are called. If
     * several rows match, each one overwrites the fields, so the last row read wins.
     */
    public ChecklistHeader getChecklistHeader(String CheckListHeaderID) {
        TAG = "getChecklistHeader";
        Log.d(MODULE, TAG);
        ChecklistHeader pobj = new ChecklistHeader();
        try {
            String selectQuery = "SELECT  * FROM ChecklistHeader where CheckListHeaderID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The parameter is a String, so String.valueOf with a null argument gives the text
            // "null". The query then looks for that literal instead of a SQL NULL.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CheckListHeaderID)});
            // An empty result skips the mapping entirely, leaving pobj unfilled.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        pobj.setCheckListHeaderID(c.getString(c.getColumnIndex("CheckListHeaderID")));
                        pobj.setCheckListId(c.getString(c.getColumnIndex("CheckListId")));
                        pobj.setRowNo(c.getString(c.getColumnIndex("RowNo")));
                        pobj.setHeaderName(c.getString(c.getColumnIndex("HeaderName")));
                        pobj.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        pobj.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        pobj.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
                        pobj.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        pobj.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn")));
                        pobj.setDeletedBy(c.getString(c.getColumnIndex("DeletedBy")));
                        pobj.setDeletedOn(c.getString(c.getColumnIndex("DeletedOn")));

                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try {
                db.close(); // Closing database connection
            } catch (Exception ex08) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex08);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // On an exception during mapping, this returns the object with whatever fields were set
        // before the failure.
        return pobj;
    }

    /**
     * Same query as getChecklistHeader, but it keeps one object per matching row. It returns an
     * empty list when nothing matches or when the query fails before the first row.
     */
    public ArrayList<ChecklistHeader> getChecklistHeaderListbyHeaderid(String CheckListHeaderID) {
        TAG = "getChecklistHeaderListbyHeaderid";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistHeader> listChecklistHeader = new ArrayList<ChecklistHeader>();
        try {
            String selectQuery = "SELECT  * FROM ChecklistHeader where CheckListHeaderID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CheckListHeaderID)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        ChecklistHeader pobj = new ChecklistHeader();
                        pobj.setCheckListHeaderID(c.getString(c.getColumnIndex("CheckListHeaderID")));
                        pobj.setCheckListId(c.getString(c.getColumnIndex("CheckListId")));
                        pobj.setRowNo(c.getString(c.getColumnIndex("RowNo")));
                        pobj.setHeaderName(c.getString(c.getColumnIndex("HeaderName")));
                        pobj.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        pobj.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        pobj.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
                        pobj.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        pobj.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn")));
                        pobj.setDeletedBy(c.getString(c.getColumnIndex("DeletedBy")));
                        pobj.setDeletedOn(c.getString(c.getColumnIndex("DeletedOn")));


                        //adding to list
                        listChecklistHeader.add(pobj);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try {
                db.close(); // Closing database connection
            } catch (Exception ex08) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex08);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return listChecklistHeader;
    }

    /**
     * Unlike the other readers, this returns null rather than an empty list when the table has no
     * rows or the query throws. Callers must check for null before iterating.
     */
    public ArrayList<ChecklistHeader> getChecklisHeaderList() {
        TAG = "getChecklisHeaderList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<ChecklistHeader> listChecklistHeader = null;
        try {
            String selectQuery = "SELECT  * FROM ChecklistHeader";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                // Created only once at least one row exists, which is why an empty table yields
                // null.
                listChecklistHeader = new ArrayList<ChecklistHeader>();
                if (c.moveToFirst()) {
                    do {
                        ChecklistHeader pobj = new ChecklistHeader();
                        pobj.setCheckListHeaderID(c.getString(c.getColumnIndex("CheckListHeaderID")));
                        pobj.setCheckListId(c.getString(c.getColumnIndex("CheckListId")));
                        pobj.setRowNo(c.getString(c.getColumnIndex("RowNo")));
                        pobj.setHeaderName(c.getString(c.getColumnIndex("HeaderName")));
                        pobj.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        pobj.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        pobj.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
                        pobj.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        pobj.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn")));
                        pobj.setDeletedBy(c.getString(c.getColumnIndex("DeletedBy")));
                        pobj.setDeletedOn(c.getString(c.getColumnIndex("DeletedOn")));


                        //adding to list
                        listChecklistHeader.add(pobj);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db stays null if getWritableDatabase threw; the inner catch then logs the close
                // failure.
                db.close(); // Closing database connection
            } catch (Exception ex08) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex08);
            }
        }
        return listChecklistHeader;
    }

    /**
     * Returns every header whose CheckListId equals the argument, or an empty list. CheckListId is
     * stored lowercased, so a key in another case matches only if the column's collation ignores
     * case. There is no ORDER BY, so RowNo is read but the rows come back in no guaranteed order.
     */
    public ArrayList<ChecklistHeader> getChecklistHeaderDetails(String checkListid) {
        TAG = "getChecklistHeaderDetails";
        Log.d(MODULE, TAG);
        ArrayList<ChecklistHeader> listChecklistHeader = new ArrayList<ChecklistHeader>();
        try {
            String selectQuery = "SELECT  * FROM ChecklistHeader where CheckListId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // As in the other lookups, a null checkListid is bound as the text "null".
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(checkListid)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        ChecklistHeader pobj = new ChecklistHeader();
                        pobj.setCheckListHeaderID(c.getString(c.getColumnIndex("CheckListHeaderID")));
                        pobj.setCheckListId(c.getString(c.getColumnIndex("CheckListId")));
                        pobj.setRowNo(c.getString(c.getColumnIndex("RowNo")));
                        pobj.setHeaderName(c.getString(c.getColumnIndex("HeaderName")));
                        pobj.setIsDeleted(c.getString(c.getColumnIndex("IsDeleted")));
                        pobj.setCreatedBy(c.getString(c.getColumnIndex("CreatedBy")));
                        pobj.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
                        pobj.setModifiedBy(c.getString(c.getColumnIndex("ModifiedBy")));
                        pobj.setModifiedOn(c.getString(c.getColumnIndex("ModifiedOn")));
                        pobj.setDeletedBy(c.getString(c.getColumnIndex("DeletedBy")));
                        pobj.setDeletedOn(c.getString(c.getColumnIndex("DeletedOn")));


                        //adding to list
                        listChecklistHeader.add(pobj);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try {
                db.close(); // Closing database connection
            } catch (Exception ex08) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex08);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return listChecklistHeader;
    }
}

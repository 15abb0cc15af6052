/*
 * Stores and reads company call interest rows in the CompanyCallInterest table and joins them with
 * the Products table for product pick lists. Writes go through bulkInsert, which updates a row by
 * InterestID or inserts it when none matched, or through a plain single-row insert. Reads turn
 * cursor rows into CompanyCallInterest, ItemInterest or CommonClass objects. The IsUpdated flag
 * links the methods: deleteCompanyCallInterests sets it to '1', getUpdatedCompanyCallInterestList
 * returns the flagged rows, and updateSynchedData clears the flag for the rows passed in. Each
 * public method opens the writable database itself and closes it before returning, logging rather
 * than rethrowing errors.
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
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.ItemInterest;

import java.util.ArrayList;

public class AppCompanyCallInterest extends DatabaseHelper {
    /**
     * Shared by every instance and overwritten at the start of most methods; updateSynchedData
     * does not set it, so its log lines carry whatever label the previous call left.
     */
    public static String TAG = "";
    public static final String MODULE = "AppCompanyCallInterest";

    /*********************************
     * AppCompanyCallInterest constructor
     **********************************/
    public AppCompanyCallInterest(Context context) {
        super(context);
    }


    /**
     * Converts each interest into a ContentValues of eleven columns, Qty included, and hands the
     * whole array to bulkInsert so every row is upserted in one transaction. An empty list gives a
     * zero-length array and an empty transaction. The elapsed milliseconds are logged only when
     * bulkInsert returns normally.
     */
    public void addCompanyCallInterest_bulk(ArrayList<CompanyCallInterest> listCompanyCallInterest) {
        TAG = "addCompanyCallInterest_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();
        // The array is sized up front so index i always lines up with list position i; every slot
        // is filled before bulkInsert reads it.
        ContentValues[] cvArray = new ContentValues[listCompanyCallInterest.size()];
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            for (int i = 0; i < listCompanyCallInterest.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("InterestID", listCompanyCallInterest.get(i).getInterestID());
                values.put("CompanyCallID", listCompanyCallInterest.get(i).getCompanyCallID());
                values.put("ProductID", listCompanyCallInterest.get(i).getProductID());
                values.put("InterestValue", listCompanyCallInterest.get(i).getInterestValue());

                values.put("CreatedOn", listCompanyCallInterest.get(i).getCreatedOn());
                values.put("CreatedBy", listCompanyCallInterest.get(i).getCreatedBy());
                values.put("ModifiedOn", listCompanyCallInterest.get(i).getModifiedOn());
                values.put("ModifiedBy", listCompanyCallInterest.get(i).getModifiedBy());
                values.put("IsDeleted", listCompanyCallInterest.get(i).getIsDeleted());
                values.put("IsUpdated", listCompanyCallInterest.get(i).getIsUpdated());

                values.put("Qty", listCompanyCallInterest.get(i).getQty());

                cvArray[i] = values;
            }
            bulkInsert(cvArray);

            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here; the resulting exception is
                // caught and logged by the inner catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Updates each row matched by InterestID and inserts it when no row matched.
     *
     * @return number of newly inserted rows
     **********************************/
    public int bulkInsert(ContentValues[] values) {
        // Runs inside one transaction, so either every update and insert is kept or, after a
        // SQLException, none are: setTransactionSuccessful is then skipped and endTransaction
        // rolls back.
        SQLiteDatabase db = getWritableDatabase();
        int rowsInserted = 0;
        db.beginTransaction();

        try {
            for (ContentValues value : values) {
                // The match ignores case, so an incoming InterestID "ab12" updates an existing
                // "AB12" row instead of adding a second one. isCompanyCallInterestAvailable
                // compares with plain = and would not report that row for "ab12".
                int affected = db.update("CompanyCallInterest", value, "InterestID=? COLLATE NOCASE", new String[]{value.getAsString("InterestID")});

                // Only rows that matched nothing are inserted and counted. For three values where
                // two InterestIDs already exist, two updates and one insert run and the method
                // returns 1.
                if (affected == 0) {
                    long id = db.insert("CompanyCallInterest", null, value);
                    // insert returns -1 when the row could not be written, so only positive row
                    // ids add to the count.
                    if (id > 0) {
                        rowsInserted++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        // After a rollback this still returns the inserts counted before the failure, even though
        // none of them were kept.
        return rowsInserted;
    }

    /**
     * Create the company call interest in DB
     *
     * @param dev CompanyCallInterest
     **********************************/
    public void addCompanyCallInterest(CompanyCallInterest dev) {
        TAG = "appCompanyCallInterest";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            String tablePersonalEmail = "CompanyCallInterest";
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("InterestID", dev.getInterestID());
            values.put("CompanyCallID", dev.getCompanyCallID());
            values.put("ProductID", dev.getProductID());
            values.put("InterestValue", dev.getInterestValue());

            values.put("CreatedOn", dev.getCreatedOn());
            values.put("CreatedBy", dev.getCreatedBy());
            values.put("ModifiedOn", dev.getModifiedOn());
            values.put("ModifiedBy", dev.getModifiedBy());
            values.put("IsDeleted", dev.getIsDeleted());
            values.put("IsUpdated", dev.getIsUpdated());

            // Inserting Row
            db.insert(tablePersonalEmail, null, values);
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
     * @param CompanyCallInterestID
     * @return : True or False
     **********************************/
    public boolean isCompanyCallInterestAvailable(String CompanyCallInterestID) {
        TAG = "isCompanyCallInterestAvailable";
        Log.d(MODULE, TAG);
        boolean recordExists = false;
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM CompanyCallInterest" +
                    " where InterestID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CompanyCallInterestID)});

            if (cursor.getCount() > 0)
                recordExists = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return recordExists;
    }

    /***
     * @Description Function to get the companycall interest list by query
     * @param InterestListQuery as query for getting AppCompanyCallInterest list
     * @return : CompanyCallInterest list
     **********************************/
    public ArrayList<CompanyCallInterest> getCompanyCallInterestListByQuery(String InterestListQuery) {
        TAG = "getCompanyCallInterestListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CompanyCallInterest> listCompanyCallInterest = new ArrayList<>();
        try {
            String selectQuery = InterestListQuery;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is needed before the do-while so the first row is read rather than
            // skipped.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    CompanyCallInterest dev = new CompanyCallInterest();
                    dev.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                    dev.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                    dev.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
                    dev.setInterestValue(cursor.getString(cursor.getColumnIndex("InterestValue")));

                    dev.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    dev.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    dev.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    dev.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    dev.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    dev.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    listCompanyCallInterest.add(dev);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return listCompanyCallInterest;
    }


    /**
     * Builds spinner entries from any caller query that yields InterestID and InterestValue
     * columns.
     */
    public ArrayList<CommonClass> getSpinnerListByQuery(String SpinnerListQuery) {
        TAG = "getSpinnerListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CommonClass> listCompanyCallInterest = new ArrayList<>();
        // The "Select Stage" placeholder with an empty id always sits at index 0, so query rows
        // start at index 1 and an empty or failing query still returns a one-entry list.
        listCompanyCallInterest.add(new CommonClass("", "Select Stage"));
        try {
            String selectQuery = SpinnerListQuery;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    String id = cursor.getString(cursor.getColumnIndex("InterestID"));
                    String value = cursor.getString(cursor.getColumnIndex("InterestValue"));
                    listCompanyCallInterest.add(new CommonClass(id, value));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return listCompanyCallInterest;
    }


    /**
     * @return : CompanyCallInterest list
     **********************************/
    public ArrayList<CompanyCallInterest> getUpdatedCompanyCallInterestList() {
        TAG = "getUpdatedCompanyCallInterest";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CompanyCallInterest> listCompanyCallInterest = new ArrayList<>();
        try {
            // Each date takes 13 characters starting at character 6 of the stored text, divides
            // them by 1000 and formats them with SQLite datetime as seconds since the Unix epoch.
            // For example, digits 1500000000000 become 1500000000 seconds and then a 'YYYY-MM-DD
            // HH:MM:SS' UTC string. An empty or NULL stored value yields '' instead.
            String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate" +
                    " FROM CompanyCallInterest WHERE " +
                    "IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    CompanyCallInterest dev = new CompanyCallInterest();
                    dev.setInterestID(cursor.getString(cursor.getColumnIndex("InterestID")));
                    dev.setCompanyCallID(cursor.getString(cursor.getColumnIndex("CompanyCallID")));
                    dev.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
                    dev.setInterestValue(cursor.getString(cursor.getColumnIndex("InterestValue")));
                    // The formatted alias is read instead of the raw CreatedOn column; ModifiedOn
                    // below is handled the same way.
                    dev.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
                    dev.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    dev.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
                    dev.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    dev.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    dev.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
                    dev.setQty(cursor.getString(cursor.getColumnIndex("Qty")));
                    listCompanyCallInterest.add(dev);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return listCompanyCallInterest;
    }

    /***
     * @Description Function to get the productlist
     * @return : ItemInterest list
     **********************************/
    public ArrayList<ItemInterest> getProductsList() {
        TAG = "getProductsList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<ItemInterest> listProduct = new ArrayList<>();
        try {
            String selectQuery = "SELECT P.*, P.SellingPrice AS Value" +
                    " FROM Products AS P" +
                    " WHERE P.DeletedFlag = '0'" +
                    " ORDER BY P.ModifiedDate DESC";


            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    ItemInterest dev = new ItemInterest();

                    dev.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
                    dev.setProductCode(cursor.getString(cursor.getColumnIndex("ProductCode")));
                    dev.setProductName(cursor.getString(cursor.getColumnIndex("ProductName")));
                    dev.setProductDesc(cursor.getString(cursor.getColumnIndex("ProductDescription")));
                    dev.setCostPrice(cursor.getString(cursor.getColumnIndex("CostPrice")));
                    dev.setSellingPrice(cursor.getString(cursor.getColumnIndex("SellingPrice")));

                    dev.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                    dev.setSelect(false);

                    listProduct.add(dev);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return listProduct;
    }

    /***
     * @Description Function to get the productlist with the interests of a company call
     * @return : ItemInterest list
     **********************************/
    public ArrayList<ItemInterest> getProductsList(String companyCallId) {
        TAG = "getProductsList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<ItemInterest> listProduct = new ArrayList<>();
        try {
            // Value falls back to SellingPrice when the interest is missing or '0', while IsSelect
            // is '0' only when it is missing or ''. Example: no interest row gives Value =
            // SellingPrice and IsSelect '0'; InterestValue '250' gives Value '250' and IsSelect
            // '1'; InterestValue '0' gives Value = SellingPrice but IsSelect '1'. Two live
            // interest rows for the same product and call list that product twice.
            String selectQuery = "SELECT P.*, (CASE WHEN IFNULL(I.InterestValue, '0') = '0' THEN P.SellingPrice ELSE I.InterestValue END) AS Value," +
                    " (CASE WHEN IFNULL(I.InterestValue, '') = '' THEN '0' ELSE '1' END) AS IsSelect, (I.Qty)" +
                    " FROM Products AS P" +
                    " LEFT JOIN CompanyCallInterest AS I ON P.ProductID = I.ProductID AND I.IsDeleted = '0' AND I.CompanyCallID=?" +
                    " WHERE P.DeletedFlag = '0'" +
                    " ORDER BY P.ModifiedDate DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyCallId)});

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    ItemInterest dev = new ItemInterest();

                    dev.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
                    dev.setProductCode(cursor.getString(cursor.getColumnIndex("ProductCode")));
                    dev.setProductName(cursor.getString(cursor.getColumnIndex("ProductName")));
                    dev.setProductDesc(cursor.getString(cursor.getColumnIndex("ProductDescription")));
                    dev.setCostPrice(cursor.getString(cursor.getColumnIndex("CostPrice")));
                    dev.setSellingPrice(cursor.getString(cursor.getColumnIndex("SellingPrice")));

                    dev.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                    dev.setQtyValue(cursor.getString(cursor.getColumnIndex("Qty")));
                    String isSelected = cursor.getString(cursor.getColumnIndex("IsSelect"));
                    // The CASE always yields '0' or '1', so isSelected is never null here.
                    dev.setSelect(!isSelected.equals("0"));

                    listProduct.add(dev);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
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
        return listProduct;
    }


    /**
     * Sets IsUpdated back to '0' for the InterestID of each row passed in, so those rows stop
     * appearing in getUpdatedCompanyCallInterestList. Each update runs on its own without a
     * transaction. If one throws, the loop stops, updates already done stay applied, and the rest
     * stay flagged.
     */
    public void updateSynchedData(ArrayList<CompanyCallInterest> rowIdList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        String whereId;
        try {
            for (CompanyCallInterest rowId : rowIdList) {
                values = new ContentValues();
                values.put("IsUpdated", "0");
                whereId = "InterestID = ?";
                db.update("CompanyCallInterest", values, whereId, new String[]{String.valueOf(rowId.getInterestID())});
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
     * Soft-deletes all live interests of one company call: it stamps ModifiedOn and ModifiedBy
     * from AppUtils, sets IsDeleted to '1', and sets IsUpdated to '1' so
     * getUpdatedCompanyCallInterestList picks the rows up. It returns the number of rows changed,
     * or -1 if an exception was caught.
     */
    public long deleteCompanyCallInterests(String companyCallId) {
        TAG = "deleteCompanyCallInterests";
        Log.d(MODULE, TAG);
        long count = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ModifiedOn", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("IsDeleted", "1");
            values.put("IsUpdated", "1");
            // Rows already marked deleted are skipped, so they are neither restamped nor counted.
            // A call with three interests, one already deleted, returns 2; calling again returns
            // 0.
            count = db.update("CompanyCallInterest", values, "CompanyCallID=? AND IsDeleted='0'", new String[]{String.valueOf(companyCallId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return count;

    }

}

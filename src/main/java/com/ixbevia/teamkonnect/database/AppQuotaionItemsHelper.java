/*
 * Maps QuotationItemsClass objects to and from rows of the QuotationItems SQLite table, using
 * QuotationTransId as the key for lookups, updates and the insert-or-update path. Writers copy the
 * same seventeen getters into ContentValues. Readers read those seventeen columns back as strings
 * and pass them to the QuotationItemsClass constructor in a fixed order. Every public method
 * except bulkInsert sets the shared static TAG on entry, logs and swallows exceptions instead of
 * throwing, and closes the database before returning. addQuotationItems_bulk builds the rows and
 * leaves the writing to bulkInsert, which runs it inside a single transaction.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;

import java.util.ArrayList;

public class AppQuotaionItemsHelper extends DatabaseHelper {
    /**
     * Shared by every instance and thread, and overwritten on entry by each method except
     * bulkInsert, so a log line carries whichever name was set last. bulkInsert's warning uses
     * whatever value it holds at that moment as its log tag.
     */
    public static String TAG = "";
    /**
     * Constant log tag; the method name travels in TAG as the message prefix.
     */
    public final static String MODULE = "appQuotaionItemsHelper";

    /**
     * Only forwards the context to DatabaseHelper, which supplies getWritableDatabase.
     */
    public AppQuotaionItemsHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one item as a new row without checking for an existing QuotationTransId. The row id
     * returned by insert is discarded, so the caller gets no signal whether a row was actually
     * added.
     */
    public void addQuotationItems(QuotationItemsClass quotationItemsClass) {

        // Declared outside the try so finally can close it; if opening fails it is still null, and
        // the exception from close is logged by the inner catch.
        SQLiteDatabase db = null;
        TAG = "appAssignTo";
        Log.d(MODULE, TAG);

        try {
            db = this.getWritableDatabase(); // Write Data

            ContentValues values = new ContentValues();
            // Column names must match the QuotationItems schema exactly; getter values are stored
            // as given, nulls included.
            values.put("CostPrice", quotationItemsClass.getCostPrice());
            values.put("DeletedFlag", quotationItemsClass.getDeletedFlag());
            values.put("IsSelected", quotationItemsClass.getIsSelected());
            values.put("ItemDescription", quotationItemsClass.getItemDescription());
            values.put("MarginAmount", quotationItemsClass.getMarginAmount());
            values.put("ProductCode", quotationItemsClass.getProductCode());
            values.put("ProductId", quotationItemsClass.getProductId());
            values.put("ProductName", quotationItemsClass.getProductName());
            values.put("Quantity", quotationItemsClass.getQuantity());
            values.put("QuotationHeaderId", quotationItemsClass.getQuotationHeaderId());
            values.put("QuotationId", quotationItemsClass.getQuotationId());
            values.put("QuotationTransId", quotationItemsClass.getQuotationTransId());
            values.put("SellingPrice", quotationItemsClass.getSellingPrice());
            values.put("SortOrder", quotationItemsClass.getSortOrder());
            values.put("TotalAmount", quotationItemsClass.getTotalAmount());
            values.put("VATAmount", quotationItemsClass.getVATAmount());
            values.put("VATPercentage", quotationItemsClass.getVATPercentage());

            // Inserting Row
            db.insert("QuotationItems", null, values);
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
     * Builds one ContentValues per item in list order, then hands the whole array to bulkInsert
     * for insert-or-update by QuotationTransId; the count bulkInsert returns is not used.
     */
    public void addQuotationItems_bulk(ArrayList<QuotationItemsClass> quotationItemsClassArrayList) {
        SQLiteDatabase db = null;
        TAG = "addTask_bulk:";
        Log.d(MODULE, TAG);
        // Timing covers both building the values and the transaction; the elapsed milliseconds are
        // appended to TAG in the log, for example addTask_bulk:42.
        long startTime = System.currentTimeMillis();
        // Sized to the list, so item i fills slot i; an empty list gives an empty array, and
        // bulkInsert then commits an empty transaction.
        ContentValues values[] = new ContentValues[quotationItemsClassArrayList.size()];
        try {
            // This connection is only used by the close in finally; bulkInsert requests its own
            // writable database.
            db = this.getWritableDatabase(); // Write Data
            for (int i = 0; i < quotationItemsClassArrayList.size(); i++) {
                ContentValues values1 = new ContentValues();
                values1.put("CostPrice", quotationItemsClassArrayList.get(i).getCostPrice());
                values1.put("DeletedFlag", quotationItemsClassArrayList.get(i).getDeletedFlag());
                values1.put("IsSelected", quotationItemsClassArrayList.get(i).getIsSelected());
                values1.put("ItemDescription", quotationItemsClassArrayList.get(i).getItemDescription());
                values1.put("MarginAmount", quotationItemsClassArrayList.get(i).getMarginAmount());
                values1.put("ProductCode", quotationItemsClassArrayList.get(i).getProductCode());
                values1.put("ProductId", quotationItemsClassArrayList.get(i).getProductId());
                values1.put("ProductName", quotationItemsClassArrayList.get(i).getProductName());
                values1.put("Quantity", quotationItemsClassArrayList.get(i).getQuantity());
                values1.put("QuotationHeaderId", quotationItemsClassArrayList.get(i).getQuotationHeaderId());
                values1.put("QuotationId", quotationItemsClassArrayList.get(i).getQuotationId());
                values1.put("QuotationTransId", quotationItemsClassArrayList.get(i).getQuotationTransId());
                values1.put("SellingPrice", quotationItemsClassArrayList.get(i).getSellingPrice());
                values1.put("SortOrder", quotationItemsClassArrayList.get(i).getSortOrder());
                values1.put("TotalAmount", quotationItemsClassArrayList.get(i).getTotalAmount());
                values1.put("VATAmount", quotationItemsClassArrayList.get(i).getVATAmount());
                values1.put("VATPercentage", quotationItemsClassArrayList.get(i).getVATPercentage());

                values[i] = values1;
            }
            // SQLExceptions are caught inside bulkInsert, so this call returns normally even when
            // that transaction was rolled back.
            bulkInsert(values);

            long endTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + endTime);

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
     * Upserts each ContentValues, keyed by its QuotationTransId, inside one transaction and
     * returns how many rows were newly inserted; updated rows are not counted. Example: for ids A
     * (already stored) and B (new), the update for A touches 1 row and the update for B touches 0,
     * so only B is inserted and the result is 1.
     */
    public int bulkInsert(ContentValues[] values) {
        int count = 0;
        // Unlike the other methods, this one never closes the database itself.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // Update existing row first; insert only when nothing was updated
                if (db.update("QuotationItems", cv, "QuotationTransId=?", new String[]{cv.getAsString("QuotationTransId")}) == 0) {
                    // insert returns the new row id, or -1 on failure, so only a positive id
                    // increments the count.
                    if (db.insert("QuotationItems", null, cv) > 0) {
                        count++;
                    }
                }
            }
            // Reached only when every row went through without an SQLException; otherwise
            // endTransaction rolls back all rows of this call, and the returned count can still be
            // above zero even though nothing was kept.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Exception types other than SQLException are not caught here; they propagate once
            // finally has ended the transaction.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Overwrites every column of the rows whose QuotationTransId equals quotationItemsId and
     * returns the number of rows changed. QuotationTransId itself is also set from the object, so
     * passing an id that differs from the object's own rekeys the matched rows.
     */
    public long updateQuotationItems(String quotationItemsId, QuotationItemsClass quotationItemsClass) {
        TAG = "updateQuotationItems";
        Log.d(MODULE, TAG);
        // Stays -1 only when an exception occurs; update itself returns 0, not -1, when no row
        // matches.
        long id = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase(); // Write Data
            ContentValues values = new ContentValues();
            values.put("CostPrice", quotationItemsClass.getCostPrice());
            values.put("DeletedFlag", quotationItemsClass.getDeletedFlag());
            values.put("IsSelected", quotationItemsClass.getIsSelected());
            values.put("ItemDescription", quotationItemsClass.getItemDescription());
            values.put("MarginAmount", quotationItemsClass.getMarginAmount());
            values.put("ProductCode", quotationItemsClass.getProductCode());
            values.put("ProductId", quotationItemsClass.getProductId());
            values.put("ProductName", quotationItemsClass.getProductName());
            values.put("Quantity", quotationItemsClass.getQuantity());
            values.put("QuotationHeaderId", quotationItemsClass.getQuotationHeaderId());
            values.put("QuotationId", quotationItemsClass.getQuotationId());
            values.put("QuotationTransId", quotationItemsClass.getQuotationTransId());
            values.put("SellingPrice", quotationItemsClass.getSellingPrice());
            values.put("SortOrder", quotationItemsClass.getSortOrder());
            values.put("TotalAmount", quotationItemsClass.getTotalAmount());
            values.put("VATAmount", quotationItemsClass.getVATAmount());
            values.put("VATPercentage", quotationItemsClass.getVATPercentage());

            id = db.update("QuotationItems", values, "QuotationTransId=?", new String[]{quotationItemsId});

            // The close sits inside the try rather than in a finally, so an exception in an
            // earlier step skips it.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return id;
    }

    /**
     * Inserts each item separately, with no transaction and no key check. An exception stops the
     * loop, but rows already inserted stay, since each insert commits on its own.
     */
    public void addQuotationItems(ArrayList<QuotationItemsClass> quotationItemsClassArrayList) {
        SQLiteDatabase db = null;
        TAG = "appAssignToList";
        Log.d(MODULE, TAG);

        try {
            db = this.getWritableDatabase(); // Write Data
            for (int i = 0; i < quotationItemsClassArrayList.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("CostPrice", quotationItemsClassArrayList.get(i).getCostPrice());
                values.put("DeletedFlag", quotationItemsClassArrayList.get(i).getDeletedFlag());
                values.put("IsSelected", quotationItemsClassArrayList.get(i).getIsSelected());
                values.put("ItemDescription", quotationItemsClassArrayList.get(i).getItemDescription());
                values.put("MarginAmount", quotationItemsClassArrayList.get(i).getMarginAmount());
                values.put("ProductCode", quotationItemsClassArrayList.get(i).getProductCode());
                values.put("ProductId", quotationItemsClassArrayList.get(i).getProductId());
                values.put("ProductName", quotationItemsClassArrayList.get(i).getProductName());
                values.put("Quantity", quotationItemsClassArrayList.get(i).getQuantity());
                values.put("QuotationHeaderId", quotationItemsClassArrayList.get(i).getQuotationHeaderId());
                values.put("QuotationId", quotationItemsClassArrayList.get(i).getQuotationId());
                values.put("QuotationTransId", quotationItemsClassArrayList.get(i).getQuotationTransId());
                values.put("SellingPrice", quotationItemsClassArrayList.get(i).getSellingPrice());
                values.put("SortOrder", quotationItemsClassArrayList.get(i).getSortOrder());
                values.put("TotalAmount", quotationItemsClassArrayList.get(i).getTotalAmount());
                values.put("VATAmount", quotationItemsClassArrayList.get(i).getVATAmount());
                values.put("VATPercentage", quotationItemsClassArrayList.get(i).getVATPercentage());


                // Inserting Row
                db.insert("QuotationItems", null, values);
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
     * Returns the item stored under quotationItemsId, or null when no row matches or an exception
     * occurs. If several rows share that id, the loop keeps replacing the result, so the last row
     * the cursor yields wins.
     */
    public QuotationItemsClass getQuotationItems(String quotationItemsId) {
        TAG = "getQuotationItems";
        Log.d(MODULE, TAG);
        QuotationItemsClass quotationItemsClass = null;
        try {
            String selectQuery = "SELECT  * FROM QuotationItems where QuotationTransId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text null, so the query then matches only
            // rows keyed by that literal.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(quotationItemsId)});
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    // getString returns the text form of whatever is stored, so numeric columns
                    // such as Quantity or CostPrice come back as strings.
                    String f_quotationitemsId = c.getString(c.getColumnIndex("QuotationTransId"));
                    String f_QuotationId = c.getString(c.getColumnIndex("QuotationId"));
                    String f_QuotationHeaderId = c.getString(c.getColumnIndex("QuotationHeaderId"));
                    String f_productId = c.getString(c.getColumnIndex("ProductId"));
                    String f_ItemDescription = c.getString(c.getColumnIndex("ItemDescription"));
                    String f_Quantity = c.getString(c.getColumnIndex("Quantity"));
                    String f_CostPrice = c.getString(c.getColumnIndex("CostPrice"));
                    String f_SellingPrice = c.getString(c.getColumnIndex("SellingPrice"));
                    String f_VATPercentage = c.getString(c.getColumnIndex("VATPercentage"));
                    String f_VATAmount = c.getString(c.getColumnIndex("VATAmount"));
                    String f_TotalAmount = c.getString(c.getColumnIndex("TotalAmount"));
                    String f_MarginAmount = c.getString(c.getColumnIndex("MarginAmount"));
                    String f_DeletedFlag = c.getString(c.getColumnIndex("DeletedFlag"));
                    String f_SortOrder = c.getString(c.getColumnIndex("SortOrder"));
                    String f_ProductCode = c.getString(c.getColumnIndex("ProductCode"));
                    String f_ProductName = c.getString(c.getColumnIndex("ProductName"));
                    String f_IsSelected = c.getString(c.getColumnIndex("IsSelected"));


                    // Arguments follow the constructor's parameter order, which differs from the
                    // column order used when writing.
                    quotationItemsClass = new QuotationItemsClass(f_quotationitemsId, f_QuotationId, f_QuotationHeaderId, f_productId,
                            f_ItemDescription, f_Quantity, f_CostPrice, f_SellingPrice, f_VATPercentage, f_VATAmount,
                            f_TotalAmount, f_MarginAmount, f_DeletedFlag, f_SortOrder, f_ProductCode, f_ProductName, f_IsSelected);

                } while (c.moveToNext());
            }
            // Cursor and database are closed inside the try, so an exception while reading skips
            // both closes.
            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return quotationItemsClass;
    }

    /**
     * Returns every row, including those whose DeletedFlag is set, in the order SQLite yields
     * them. An empty table gives null rather than an empty list. If reading fails after the list
     * exists, the rows read so far are returned.
     */
    public ArrayList<QuotationItemsClass> getQuotationItemsList() {
        ArrayList<QuotationItemsClass> quotationItemsClassArrayList = null;
        TAG = "getQuotationItemsList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM QuotationItems";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                // Created only after the count check, which is why an empty table yields null.
                quotationItemsClassArrayList = new ArrayList<QuotationItemsClass>();

                if (c.moveToFirst()) {
                    do {
                        String f_quotationitemsId = c.getString(c.getColumnIndex("QuotationTransId"));
                        String f_QuotationId = c.getString(c.getColumnIndex("QuotationId"));
                        String f_QuotationHeaderId = c.getString(c.getColumnIndex("QuotationHeaderId"));
                        String f_productId = c.getString(c.getColumnIndex("ProductId"));
                        String f_ItemDescription = c.getString(c.getColumnIndex("ItemDescription"));
                        String f_Quantity = c.getString(c.getColumnIndex("Quantity"));
                        String f_CostPrice = c.getString(c.getColumnIndex("CostPrice"));
                        String f_SellingPrice = c.getString(c.getColumnIndex("SellingPrice"));
                        String f_VATPercentage = c.getString(c.getColumnIndex("VATPercentage"));
                        String f_VATAmount = c.getString(c.getColumnIndex("VATAmount"));
                        String f_TotalAmount = c.getString(c.getColumnIndex("TotalAmount"));
                        String f_MarginAmount = c.getString(c.getColumnIndex("MarginAmount"));
                        String f_DeletedFlag = c.getString(c.getColumnIndex("DeletedFlag"));
                        String f_SortOrder = c.getString(c.getColumnIndex("SortOrder"));
                        String f_ProductCode = c.getString(c.getColumnIndex("ProductCode"));
                        String f_ProductName = c.getString(c.getColumnIndex("ProductName"));
                        String f_IsSelected = c.getString(c.getColumnIndex("IsSelected"));


                        QuotationItemsClass quotationItemsClass = new QuotationItemsClass(f_quotationitemsId, f_QuotationId, f_QuotationHeaderId, f_productId,
                                f_ItemDescription, f_Quantity, f_CostPrice, f_SellingPrice, f_VATPercentage, f_VATAmount,
                                f_TotalAmount, f_MarginAmount, f_DeletedFlag, f_SortOrder, f_ProductCode, f_ProductName, f_IsSelected);

                        quotationItemsClassArrayList.add(quotationItemsClass);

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
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return quotationItemsClassArrayList;
    }

    /**
     * Pairs each row's QuotationTransId with the value of its UserName column as the CommonClass
     * id and name. It returns null for an empty table, and a partly filled list if reading fails
     * midway.
     */
    public ArrayList<CommonClass> getQuotationItemsListForSpinner() {
        ArrayList<CommonClass> commonClassArrayList = null;
        TAG = "getQuotationItemsListForSpinner";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM QuotationItems";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                commonClassArrayList = new ArrayList<CommonClass>();

                if (c.moveToFirst()) {
                    do {
                        String objectId = c.getString(c.getColumnIndex("QuotationTransId"));
                        String objectName = c.getString(c.getColumnIndex("UserName"));

                        CommonClass commonClass = new CommonClass(objectId, objectName);
                        commonClassArrayList.add(commonClass);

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
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return commonClassArrayList;
    }

    /**
     * Reports whether at least one row has QuotationTransId equal to the given id; any exception
     * yields false.
     */
    public boolean isQuotationItemsAvailable(String quotationItemsId) {
        TAG = "isQuotationItemsAvailable";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        boolean isFound = false;
        // Declared outside the try so the catch block can close it when reading fails.
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM QuotationItems where QuotationTransId = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quotationItemsId)});
            // Only the row count is used; none of the selected columns are read.
            if (cursor.getCount() > 0) {
                isFound = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isFound;
    }

    /**
     * Runs the caller's SQL text as given and maps each result row's UserID and Name columns into
     * a CommonClass, so the query must return columns with exactly those names. Unlike the other
     * list readers it never returns null: the list is created up front and comes back empty, or
     * partly filled, when nothing matches or an exception occurs.
     */
    public ArrayList<CommonClass> getOfflineQuotationManagerListByQuery(String query) {
        TAG = "getOfflineQuotationManagerListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CommonClass> processListByQueryObject = new ArrayList<CommonClass>();
        try {
            // No arguments are bound, so any values must already be written into the query text.
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0 && c.moveToFirst()) {

                do {
                    CommonClass processListByQuery = new CommonClass();
                    processListByQuery.setObjectId(c.getString(c.getColumnIndex("UserID")));
                    processListByQuery.setObjName(c.getString(c.getColumnIndex("Name")));


                    processListByQueryObject.add(processListByQuery);

                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return processListByQueryObject;
    }
}

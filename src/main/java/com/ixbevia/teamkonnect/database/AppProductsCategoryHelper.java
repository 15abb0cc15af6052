/*
 * Stores and reads product category rows in the ProductCategory table, with the columns
 * ProductCategoryId, ProductCategoryName and DeletedFlag, using the database opened by the parent
 * DatabaseHelper. Records come in as ProductsCategoryClass objects and are copied field by field
 * into ContentValues for writing. On reading, each cursor row is turned back into a new
 * ProductsCategoryClass. Each public method opens its own writable database reference and closes
 * it before returning, and errors are logged rather than thrown. Because of this, callers only see
 * failure as a missing, null or false result.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ProductsCategoryClass;

import java.util.ArrayList;

public class AppProductsCategoryHelper extends DatabaseHelper {

    public static final String MODULE = "AppProdCategoryHelper";

    /**
     * Shared by every instance and overwritten at the start of each method, so a log line carries
     * the name of the last method that set it; bulkInsert never sets it and logs under its
     * caller's value.
     */
    public static String TAG = "";

    // Constructor
    public AppProductsCategoryHelper(Context context) {
        super(context);

    }


    /* 1. Insert Products category */
    public void addProductsCategory(ProductsCategoryClass productsCategoryClass) {

        // The log label says addProducts although this overload inserts a single category.
        TAG = "addProducts";
        Log.d(MODULE, TAG);


        // Kept outside the try so the finally block can close it; if getWritableDatabase throws,
        // it is still null and the inner catch absorbs the resulting failure of close.
        SQLiteDatabase db = null;

        try {
            //3. get reference to writable DBHandler
            db = this.getWritableDatabase();

            //4. create ContentValues to add key "column"/value
            ContentValues values = new ContentValues();

            values.put("ProductCategoryId", productsCategoryClass.getProductCategoryId());
            values.put("ProductCategoryName", productsCategoryClass.getProductCategoryName());
            values.put("DeletedFlag", productsCategoryClass.getDeletedFlag());


            //6. insert
            db.insert("ProductCategory", // table
                    null, //nullColumnHack
                    values); // key/value -> keys = column names/ values = column values

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                //5. close database connection
                db.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }


    /* 1. Insert Products category List  */
    public void addProductsCategory(ArrayList<ProductsCategoryClass> setProductsData) {

        TAG = "addProductsCategory";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {

            //3. get reference to writable DBHandler
            db = this.getWritableDatabase();

            // Rows are inserted one by one without a transaction, so an exception part way through
            // leaves the earlier rows in the table and stops the rest.
            for (int i = 0; i < setProductsData.size(); i++) {

                //4. create ContentValues to add key "column"/value
                ContentValues values = new ContentValues();

                values.put("ProductCategoryId", setProductsData.get(i).getProductCategoryId());
                values.put("ProductCategoryName", setProductsData.get(i).getProductCategoryName());
                values.put("DeletedFlag", setProductsData.get(i).getDeletedFlag());

                //6. insert
                db.insert("ProductCategory", // table
                        null, //nullColumnHack
                        values); // key/value -> keys = column names/ values = column values
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                //5. close database connection
                db.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

    }

    //bulk product category insertion
    public void addProductsCategory_bulk(ArrayList<ProductsCategoryClass> productsCategoryArrayList) {

        TAG = "addProductsCategory_bulk:";
        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();

        // Sized to the list so index i of the list maps to slot i of the array; an empty list
        // yields an empty array and bulkInsert then writes nothing.
        ContentValues[] valuesArray = new ContentValues[productsCategoryArrayList.size()];


        SQLiteDatabase db = null;

        try {

            //3. get reference to writable DBHandler
            db = this.getWritableDatabase();

            for (int i = 0; i < productsCategoryArrayList.size(); i++) {

                //4. create ContentValues to add key "column"/value
                ContentValues values = new ContentValues();

                values.put("ProductCategoryId", productsCategoryArrayList.get(i).getProductCategoryId());
                values.put("ProductCategoryName", productsCategoryArrayList.get(i).getProductCategoryName());
                values.put("DeletedFlag", productsCategoryArrayList.get(i).getDeletedFlag());

                valuesArray[i] = values;

            }

            // The returned insert count is not used here; timing covers both building the values
            // and the whole transaction.
            bulkInsert(valuesArray);

            long bulkInsertTime = System.currentTimeMillis() - startTime;

            // Elapsed milliseconds are appended straight to the tag, for example a start at 1000
            // and an end at 1250 logs "addProductsCategory_bulk:250".
            Log.d(MODULE, TAG + bulkInsertTime);


        } catch (Exception ex) {

            Log.e(MODULE, TAG + ", Exception Occurs " + ex);

        } finally {
            try {
                //5. close database connection
                db.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

    }

    /**
     * Upserts every entry inside one transaction and returns how many rows were newly inserted;
     * updated rows are not counted, so for three entries where two ids already exist the result is
     * 1.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();
        // A single transaction makes the batch all-or-nothing and avoids a commit per row.
        db.beginTransaction();
        int insertCount = 0;

        try {

            for (ContentValues cv : values) {

                // Update an existing row; insert only when none matched
                int rows = db.update("ProductCategory", cv, "ProductCategoryId=?",
                        new String[]{cv.getAsString("ProductCategoryId")});

                // Zero affected rows means no row has this ProductCategoryId yet, so the same
                // values are inserted as a new row.
                if (rows == 0) {
                    long newID = db.insert("ProductCategory", null, cv);
                    if (newID > 0) {
                        ++insertCount;
                    }
                }
            }

            // Only marking success lets endTransaction commit; if a SQLException skips this line,
            // endTransaction rolls back every update and insert in the batch.
            db.setTransactionSuccessful();

        } catch (SQLException e) {

            Log.w(TAG, e);

        } finally {
            db.endTransaction();
        }

        return insertCount;
    }


    /*2. Select Category based on Product category id */
    public ProductsCategoryClass getProductCategory(String prodCategoryId) {

        TAG = "getProducts";
        Log.d(MODULE, TAG);

        ProductsCategoryClass productsCategoryClass = null;


        try {
            // The id is bound as a parameter, so its text is never spliced into the SQL.
            String selectQuery = "SELECT  * FROM ProductCategory where ProductCategoryId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();


            // String.valueOf of a null id yields the text "null", which is then matched as an
            // ordinary value.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(prodCategoryId)});

            // looping through all rows, keeping the last match
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each matching row replaces the previous object, so when several rows share
                    // the id the last one read is returned; with no match the result stays null.
                    do {

                        String productCategoryId = cursor.getString(cursor.getColumnIndex("ProductCategoryId"));
                        String productCategoryName = cursor.getString(cursor.getColumnIndex("ProductCategoryName"));
                        String deleted_flag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));


                        productsCategoryClass = new ProductsCategoryClass(productCategoryId, productCategoryName, deleted_flag);

                    } while (cursor.moveToNext());
                }
            }


            if (cursor != null) {
                cursor.close();
            }

            // The database reference is local to the try, so it is closed here rather than in a
            // finally block and stays open if the query throws.
            try {
                //5. close database connection
                db.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }


        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        // Null means either no row with this id or an error during the query.
        return productsCategoryClass;
    }


    /*  3. Select all Products category List */

    public ArrayList<ProductsCategoryClass> getProductCategoryList() {

        TAG = "getProductCategoryList";
        Log.d(MODULE, TAG);

        // Stays null when the table is empty or the query fails, so callers must check for null
        // rather than for an empty list.
        ArrayList<ProductsCategoryClass> productsCategoryArrayList = null;

        SQLiteDatabase db = null;

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM ProductCategory";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.getCount() > 0) {

                // The list is created only once at least one row exists, which is what makes an
                // empty table return null.
                productsCategoryArrayList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {

                        String productCategoryId = cursor.getString(cursor.getColumnIndex("ProductCategoryId"));
                        String productCategoryName = cursor.getString(cursor.getColumnIndex("ProductCategoryName"));
                        String deletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));

                        ProductsCategoryClass productsCategoryClass = new ProductsCategoryClass(productCategoryId,
                                productCategoryName, deletedFlag);


                        productsCategoryArrayList.add(productsCategoryClass);


                    } while (cursor.moveToNext());
                }
            }
            // Cursor close failures are caught separately so they are logged and do not skip the
            // database close in the outer finally.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                //5. close database connection
                db.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }


        return productsCategoryArrayList;
    }

    /*4. Check Product category is Present in Database*/

    public boolean isProductCategoryAvailable(String productCategoryId) {

        TAG = "isProductCategoryAvailable";
        Log.d(MODULE, TAG);


        boolean productAvailability_flag = false;

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            String selectQuery = "SELECT  * FROM ProductCategory where ProductCategoryId = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productCategoryId)});

            // Only the row count matters here; no columns are read, so any number of matching rows
            // above zero gives true.
            int cursor_count = cursor.getCount();

            if (cursor_count > 0) {
                productAvailability_flag = true;
            } else {
                productAvailability_flag = false;
            }


        } catch (Exception ex) {
            // A failed query leaves the flag false, so an error reads the same as a missing
            // category.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // The cursor is closed in finally so it is released even when getCount or the query
            // throws.
            if (cursor != null) {
                cursor.close();
            }

            try {
                //5. close database connection
                db.close();

            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }


        return productAvailability_flag;
    }

}

/*
 * Stores downloaded product sub-categories in the ProductSubCategory table. The bulk method turns
 * each ProductsSubCategoryClass into a ContentValues row. bulkInsert then writes the whole batch
 * in one transaction, updating rows whose ProductSubCategoryId already exists and inserting the
 * rest. TAG is static and is reset on entry to the bulk method.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ProductsSubCategoryClass;

import java.util.ArrayList;

/**
 * Helper for the ProductSubCategory table: the product sub-categories that SyncProcess downloads,
 * each belonging to one ProductCategory row through ProductCategoryId.
 */
public class AppProductsSubCategoryHelper extends DatabaseHelper {

    public static final String MODULE = "AppProdSubCatHelper";

    /**
     * Shared by every instance and overwritten at the start of each method.
     */
    public static String TAG = "";

    // Constructor
    public AppProductsSubCategoryHelper(Context context) {
        super(context);
    }

    //bulk product sub category insertion
    public void addProductSubCategory_bulk(ArrayList<ProductsSubCategoryClass> productsSubCategoryArrayList) {

        TAG = "addProductSubCategory_bulk:";
        Log.d(MODULE, TAG);

        long startTime = System.currentTimeMillis();

        // The array has one slot per list element. An empty list gives an empty array, so
        // bulkInsert commits an empty transaction and returns 0.
        ContentValues[] valuesArray = new ContentValues[productsSubCategoryArrayList.size()];

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            for (int i = 0; i < productsSubCategoryArrayList.size(); i++) {

                ContentValues values = new ContentValues();

                // These keys must be ProductSubCategory column names. ProductSubCategoryId is also
                // the key that bulkInsert matches on.
                values.put("ProductSubCategoryId", productsSubCategoryArrayList.get(i).getProductSubCategoryId());
                values.put("ProductCategoryId", productsSubCategoryArrayList.get(i).getProductCategoryId());
                values.put("ProductSubCategoryName", productsSubCategoryArrayList.get(i).getProductSubCategoryName());
                values.put("DeletedFlag", productsSubCategoryArrayList.get(i).getDeletedFlag());

                valuesArray[i] = values;
            }

            // The returned count of new rows is not used here.
            bulkInsert(valuesArray);

            long bulkInsertTime = System.currentTimeMillis() - startTime;

            // Logs elapsed milliseconds after the tag, for example
            // "addProductSubCategory_bulk:42".
            Log.d(MODULE, TAG + bulkInsertTime);

        } catch (Exception ex) {

            Log.e(MODULE, TAG + ", Exception Occurs " + ex);

        } finally {
            try {
                // If getWritableDatabase threw, db is still null. The inner catch logs the
                // resulting exception.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * Upserts every row inside one transaction, matching on ProductSubCategoryId, and returns the
     * number of newly inserted rows.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int insertCount = 0;

        try {

            for (ContentValues cv : values) {

                // Update an existing row; insert only when none matched
                int rows = db.update("ProductSubCategory", cv, "ProductSubCategoryId=?",
                        new String[]{cv.getAsString("ProductSubCategoryId")});

                // A match rewrites all four columns. For a batch of three where one id is stored,
                // that id is updated, the other two are inserted, and the method returns 2.
                if (rows == 0) {
                    // insert returns -1 on failure, so only positive row ids are counted.
                    long newID = db.insert("ProductSubCategory", null, cv);
                    if (newID > 0) {
                        ++insertCount;
                    }
                }
            }

            // An SQLException skips this line, so endTransaction rolls back the whole batch.
            db.setTransactionSuccessful();

        } catch (SQLException e) {

            Log.w(TAG, e);

        } finally {
            db.endTransaction();
        }

        return insertCount;
    }
}

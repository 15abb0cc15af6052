/*
 * Stores and reads rows of the "category" table, converting between CategoryClass objects and
 * ContentValues or Cursor rows keyed by column names such as CategoryID and CategoryName. Writes
 * go in by plain insert (addCategory, single or list), or through addCategory_bulk, which builds a
 * ContentValues array and hands it to bulkInsert to update existing CategoryIDs and insert the
 * rest in one transaction. Reads fetch by CategoryID, fetch the whole table, or run
 * caller-supplied SQL and map columns by name or by position. Each method sets the shared static
 * TAG before logging, and catches exceptions and logs them instead of throwing, so callers see
 * null, false, -1 or nothing on failure.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CategoryClass;

import java.util.ArrayList;

public class AppCategoryHelper extends DatabaseHelper {
    /**
     * Tag passed to every Log call except the warning in bulkInsert, which logs under TAG instead.
     */
    public static final String MODULE = "appCategoryHelper";
    /**
     * Static, so one value is shared by every instance and thread; each method overwrites it on
     * entry, and bulkInsert never sets it, so its warning logs under whatever the last method
     * left, e.g. "addCategory_bulk:" when reached from addCategory_bulk.
     */
    public static String TAG = "";

    public AppCategoryHelper(Context context) {
        super(context);
    }

    /**
     * Inserts every list item as a new row with no existence check, each insert committing on its
     * own since no transaction is opened. Insert results are discarded, so a row the table rejects
     * is skipped silently. An empty list opens and closes the database without writing; a null
     * list throws inside the try and is only logged.
     */
    public void addCategory(ArrayList<CategoryClass> alterCategoryList) {
        TAG = "appCategoryList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int list = 0; list < alterCategoryList.size(); list++) {
                ContentValues values = new ContentValues();
                values.put("CategoryID", alterCategoryList.get(list).getCategoryId());
                values.put("CategoryName", alterCategoryList.get(list).getCategoryName());
                values.put("CreatedBy", alterCategoryList.get(list).getCrtedBy());
                values.put("CreatedDate", alterCategoryList.get(list).getCrtedDate());
                values.put("ModifiedBy", alterCategoryList.get(list).getModiBy());
                values.put("ModifiedDate", alterCategoryList.get(list).getModiDate());
                values.put("DeletedBy", alterCategoryList.get(list).getDletedBy());
                values.put("DeletedDate", alterCategoryList.get(list).getDletedDate());
                values.put("DeletedFlag", alterCategoryList.get(list).getDletedFlag());

                // Inserting Row
                db.insert("category", null, values);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // db is still null if getWritableDatabase threw, so this close throws
                // NullPointerException; the inner catch keeps that from escaping the finally
                // block.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Maps the list into a ContentValues array of the same size and order, then lets bulkInsert
     * decide per row between update and insert; the elapsed time in milliseconds is logged
     * appended to TAG, e.g. "addCategory_bulk:42".
     */
    public void addCategory_bulk(ArrayList<CategoryClass> alterCategoryList) {
        TAG = "addCategory_bulk:";
        Log.d(MODULE, TAG);
        long s = System.currentTimeMillis();
        ContentValues[] categoryContentValues = new ContentValues[alterCategoryList.size()];
        SQLiteDatabase db = null;
        try {
            // This handle is not written through here; it is only used to close the database in
            // the finally block after bulkInsert has run.
            db = this.getWritableDatabase();
            for (int list = 0; list < alterCategoryList.size(); list++) {
                ContentValues values = new ContentValues();
                values.put("CategoryID", alterCategoryList.get(list).getCategoryId());
                values.put("CategoryName", alterCategoryList.get(list).getCategoryName());
                values.put("CreatedBy", alterCategoryList.get(list).getCrtedBy());
                values.put("CreatedDate", alterCategoryList.get(list).getCrtedDate());
                values.put("ModifiedBy", alterCategoryList.get(list).getModiBy());
                values.put("ModifiedDate", alterCategoryList.get(list).getModiDate());
                values.put("DeletedBy", alterCategoryList.get(list).getDletedBy());
                values.put("DeletedDate", alterCategoryList.get(list).getDletedDate());
                values.put("DeletedFlag", alterCategoryList.get(list).getDletedFlag());
                categoryContentValues[list] = values;
            }
            // The count of newly inserted rows returned by bulkInsert is discarded here.
            bulkInsert(categoryContentValues);
            long e = System.currentTimeMillis() - s;
            Log.d(MODULE, TAG + e);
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

    // Updates existing rows by CategoryID, inserts the rest; returns the number of inserted rows
    public int bulkInsert(ContentValues[] values) {
        // Not wrapped in a try, so a failure opening the database propagates to the caller;
        // addCategory_bulk catches and logs it.
        SQLiteDatabase db = this.getWritableDatabase();
        int result = 0;
        // All updates and inserts share one transaction: they are committed only if
        // setTransactionSuccessful is reached, and endTransaction in finally rolls back every row
        // otherwise. Only SQLException is caught; any other exception, such as a null element,
        // still leaves through endTransaction and propagates.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // The whole value set, including CategoryID itself, overwrites the matching rows.
                // Example with two values: an existing id gives update 1 and no insert; a new id
                // gives update 0, then insert returns a positive row id and result becomes 1.
                int update = db.update("category", value, "CategoryID" + "=?",  new String[]{value.getAsString("CategoryID")});
                if (update == 0) {
                    long _id = db.insert("category", null, value);
                    // insert reports failure as -1 instead of throwing, so only successful inserts
                    // are counted; updated rows never add to result.
                    if (_id > 0) {
                        result++;
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Logged with TAG as the log tag rather than MODULE.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }

        return result;
    }


    // addCategory method code starts
    public void addCategory(CategoryClass categoryClass) {
        // Same column mapping as the list version, for one object; the insert result is discarded
        // and no check is made for an existing CategoryID.
        TAG = "appCategory";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("CategoryID", categoryClass.getCategoryId());
            values.put("CategoryName", categoryClass.getCategoryName());
            values.put("CreatedBy", categoryClass.getCrtedBy());
            values.put("CreatedDate", categoryClass.getCrtedDate());
            values.put("ModifiedBy", categoryClass.getModiBy());
            values.put("ModifiedDate", categoryClass.getModiDate());
            values.put("DeletedBy", categoryClass.getDletedBy());
            values.put("DeletedDate", categoryClass.getDletedDate());
            values.put("DeletedFlag", categoryClass.getDletedFlag());

            // Inserting Row
            db.insert("category", null, values);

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
    // addCategory method code ends


    // isCatgryAvailable method code starts
    public boolean isCatgryAvailable(String category_Name) {
        // The argument is matched against the CategoryID column, not CategoryName.
        TAG = "isCatgryAvailable";
        Log.d(MODULE, TAG);
        boolean isCategoryAvailable = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + "category" + " where " + "CategoryID" + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // String.valueOf on a null String returns the text "null", so a null argument searches
            // for CategoryID = 'null' instead of failing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category_Name)});
            // Any exception leaves the result false, so false means either no matching row or a
            // failed query.
            if (cursor.getCount() > 0) {
                isCategoryAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isCategoryAvailable;
    }
    // isCatgryAvailable method code ends


    // getCategory method code starts
    public CategoryClass getCategory(String categoryID) {
        // When several rows share the id, each loop pass overwrites categoryClass, so the last row
        // read is returned; no match gives null.
        TAG = "getCategory";
        Log.d(MODULE, TAG);
        CategoryClass categoryClass = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + "category" + " where " + "CategoryID" + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a missing column and getString(-1) then
                        // throws; the outer catch logs it and the method returns whatever was
                        // built before, possibly null.
                        String categoryId = cursor.getString(cursor.getColumnIndex("CategoryID"));
                        String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String deletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String deletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String deletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        categoryClass = new CategoryClass(categoryId, categoryName,
                                createdBy, createdDate, modifiedBy,
                                modifiedDate, deletedBy, deletedDate, deletedFlag);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                // Closing runs inside the outer try here, not in a finally block; the inner catch
                // stops a close failure from being logged through the outer catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return categoryClass;
    }
    // getCategory method code ends

    // getCategoryList method code starts
    public ArrayList<CategoryClass> getCategoryList() {
        // Returns null, not an empty list, when the table has no rows or the query fails, so
        // callers need a null check.
        TAG = "getCategoryList";
        Log.d(MODULE, TAG);
        ArrayList<CategoryClass> listCategory = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + "category";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            // The list is created only once a row exists, which is why an empty table yields null.
            if (cursor.getCount() > 0) {
                listCategory = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String categoryId = cursor.getString(cursor.getColumnIndex("CategoryID"));
                        String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String deletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String deletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String deletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        CategoryClass categoryClass = new CategoryClass(categoryId, categoryName,
                                createdBy, createdDate, modifiedBy,
                                modifiedDate, deletedBy, deletedDate, deletedFlag);
                        listCategory.add(categoryClass);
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
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return listCategory;
    }
    // getCategoryList method code ends


    // isCategoryAvailable method code starts
    public boolean isCategoryAvailable(String category_Name) {
        // Runs the same CategoryID query as isCatgryAvailable and returns the same answer; only
        // the TAG value differs.
        TAG = "isCategoryAvailable";
        Log.d(MODULE, TAG);
        boolean isCategoryAvailable = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + "category" + " where " + "CategoryID" + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category_Name)});
            if (cursor.getCount() > 0) {
                isCategoryAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isCategoryAvailable;
    }
    // isCategoryAvailable method code ends

    // getCategoryListForSpinner method code starts
    public ArrayList<CategoryClass> getCategoryListForSpinner(String selectQuery) {
        // TAG is set to "getCategoryListByQuery", so log lines from this method appear under that
        // name. The SQL runs exactly as given with no bound arguments, and its result must include
        // all nine columns by name, since getColumnIndex is used for each field; no rows gives
        // null.
        TAG = "getCategoryListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CategoryClass> listCategory = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                listCategory = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String categoryId = cursor.getString(cursor.getColumnIndex("CategoryID"));
                        String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                        String createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String modifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String modifiedDate = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String deletedBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String deletedDate = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String deletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        CategoryClass categoryClass = new CategoryClass(categoryId, categoryName,
                                createdBy, createdDate, modifiedBy,
                                modifiedDate, deletedBy, deletedDate, deletedFlag);
                        listCategory.add(categoryClass);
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
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return listCategory;
    }
    // getCategoryListForSpinner method code ends


    // getCategoryListByQuery method code starts
    public ArrayList<CategoryClass> getCategoryListByQuery(String selectQuery) {
        // Reads columns by position, so the query must put the id, the name and the created-by
        // value first, in that order, e.g. SELECT CategoryID, CategoryName, CreatedBy FROM
        // category; only these three reach the three-argument constructor.
        TAG = "getCategoryListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CategoryClass> listCategory = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                listCategory = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String categoryId = cursor.getString(0);
                        String categoryName = cursor.getString(1);
                        String createdBy = cursor.getString(2);
                        CategoryClass categoryClass = new CategoryClass(categoryId, categoryName, createdBy);
                        listCategory.add(categoryClass);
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
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return listCategory;
    }
    // getCategoryListByQuery method code ends


    // getCategorysListByQuery method code starts
    public ArrayList<CategoryClass> getCategorysListByQuery(String selectQuery) {
        // Reads only the first two columns by position, id then name, and passes an empty string
        // as the third constructor argument; a query returning fewer than two columns throws and
        // is logged, leaving null or a partial list.
        TAG = "getCategoryListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CategoryClass> listCategory = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                listCategory = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String categoryId = cursor.getString(0);
                        String categoryName = cursor.getString(1);
                        CategoryClass categoryClass = new CategoryClass(categoryId, categoryName, "");
                        listCategory.add(categoryClass);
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
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return listCategory;
    }
    // getCategorysListByQuery method code ends


    // updateCategoryDetail method code starts
    public long updateCategoryDetail(String id, CategoryClass Category) {
        // Writes only CategoryID, CategoryName, ModifiedBy and ModifiedDate; created and deleted
        // fields keep their stored values. The row is chosen by id, while CategoryID is taken from
        // the object, so id "5" with an object id of "7" renames row 5 to 7.
        TAG = "updateCategoryDetail";
        Log.d(MODULE, TAG);
        // Stays -1 if anything before the update throws; otherwise holds the number of rows
        // changed, 0 when no row has that id.
        long rowsEffected = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("CategoryID", Category.getCategoryId());
            values.put("CategoryName", Category.getCategoryName());
            values.put("ModifiedBy", Category.getModiBy());
            values.put("ModifiedDate", Category.getModiDate());
            rowsEffected = db.update("category", values, "CategoryID" + "=?", new String[]{String.valueOf(id)});
            try {
                // The close sits inside the outer try after the update, so it is reached only once
                // update has returned.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowsEffected;
    }
    // updateCategoryDetail method code ends
}

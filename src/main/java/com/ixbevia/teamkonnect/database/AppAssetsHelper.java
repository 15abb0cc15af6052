/*
 * Stores and reads asset records in the SQLite table Assets, using the ImageID column for lookups,
 * updates and existence checks, on top of the database that DatabaseHelper opens. Write methods
 * copy the same nine AssetsClass fields into ContentValues. The bulk path sends them to
 * bulkInsert, which updates a row by ImageID and inserts only when no row matched, while the other
 * add methods insert with no check. Read methods run a raw query, walk the cursor from first to
 * last row, and build AssetsClass or CommonClass objects, reading a tenth column, FileDownloadURL,
 * that no write method here sets. Most public methods open the database themselves, close it
 * before returning, and log and swallow errors, so callers get null, false, -1 or a partial result
 * instead of an exception.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.classes.AssetsClass;

import java.util.ArrayList;

public class AppAssetsHelper extends DatabaseHelper {

    /**
     * Log tag for every message except the warning in bulkInsert, which uses TAG as its tag.
     */
    public static final String MODULE = "appAssetsHelper";
    /**
     * Static, so all instances share it: each public method except bulkInsert overwrites it with
     * its own label on entry, and logging uses whatever label was set last. For example,
     * bulkInsert's warning is tagged "addAssets_bulk:" when it is reached through addAssets_bulk.
     */
    public static String TAG = "";

    // constructor
    public AppAssetsHelper(Context context) { super(context);}

    /**
     * Plain insert of one asset with no ImageID check. SQLiteDatabase.insert reports a rejected
     * row by returning -1 rather than throwing, and that result is dropped here, so the caller is
     * never told.
     */
    public void addAssets(AssetsClass assets) {

        TAG = "appAssets";
        Log.d(MODULE, TAG );

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues cValues = new ContentValues();
            cValues.put("ImageID", assets.getImageID());
            cValues.put("RecordID", assets.getRecordID());
            cValues.put("FileName", assets.getFileName());
            cValues.put("Name", assets.getName());
            cValues.put("Type", assets.getType());
            cValues.put("UploadedBy", assets.getUploadedBy());
            cValues.put("UploadedDate", assets.getUploadedDate());
            cValues.put("DeletedFlag", assets.getDeletedFlag());
            cValues.put("EntityID", assets.getEntityID());

            db.insert("Assets", null, cValues);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
            // If getWritableDatabase threw, db is still null here, and the resulting close failure
            // is caught and logged like any other.
            try{db.close();}
            catch (Exception e) {Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
    }

    /**
     * Upsert path: builds one ContentValues per asset in list order and hands the array to
     * bulkInsert, which wraps all rows in one transaction. A null list throws NullPointerException
     * to the caller because size() runs before the try. An empty list yields a zero-length array
     * and an empty committed transaction.
     */
    public void addAssets_bulk(ArrayList<AssetsClass> assetsList) {

        TAG = "addAssets_bulk:";
        Log.d(MODULE, TAG );

        //create ContentValues to add key "column"/value
        long startTime = System.currentTimeMillis();
        ContentValues[] cValuesList = new ContentValues[assetsList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < assetsList.size(); i++) {

                ContentValues cValues = new ContentValues();
                cValues.put("ImageID", assetsList.get(i).getImageID());
                cValues.put("RecordID", assetsList.get(i).getRecordID());
                cValues.put("FileName", assetsList.get(i).getFileName());
                cValues.put("Name", assetsList.get(i).getName());
                cValues.put("Type", assetsList.get(i).getType());
                cValues.put("UploadedBy", assetsList.get(i).getUploadedBy());
                cValues.put("UploadedDate", assetsList.get(i).getUploadedDate());
                cValues.put("DeletedFlag", assetsList.get(i).getDeletedFlag());
                cValues.put("EntityID", assetsList.get(i).getEntityID());

                cValuesList[i] = cValues;
            }

            // The count returned by bulkInsert is discarded, and it would not include rows that
            // were updated rather than inserted.
            bulkInsert(cValuesList);

            // The elapsed milliseconds cover building the array and the whole transaction, and are
            // logged directly after TAG.
            long estimatedTime = System.currentTimeMillis() - startTime;
            Log.d(MODULE, TAG + estimatedTime );

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
            try{db.close();}
            catch (Exception e) {Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
    }

    /**
     * Returns the number of new rows inserted, not the number of rows touched. With three values
     * where one ImageID already exists, that row is updated, the other two are inserted, and the
     * result is 2. Opens the database but does not close it; addAssets_bulk closes it in its
     * finally.
     */
    public int bulkInsert(ContentValues[] cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        String table_name = "Assets";
        String primaryID_Column = "ImageID";

        int insertCount = 0;

        db.beginTransaction();
        try {
            for (ContentValues values : cv) {

                // 1. try to update record first
                int rowID = db.update(table_name, values, primaryID_Column + "=?" , new String[]{ values.getAsString(primaryID_Column) });

                if( rowID == 0){
                    // 2. if record was not found then insert it
                    long id = db.insert(table_name, null, values);
                    // insert returns -1 on failure, so only a positive rowid is counted.
                    if( id > 0 ) insertCount++;
                }
            }
            // Reached only when every row went through; without this call, endTransaction rolls
            // back every update and insert in the batch.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            // On SQLException the batch is rolled back, but insertCount still holds the inserts
            // made before the failure and is returned.
            Log.w(TAG, e);
        }
        finally {
            db.endTransaction();
        }
        return insertCount;
    }

    /**
     * Overwrites the row whose ImageID equals appAssetsId with all nine fields of assets,
     * including ImageID itself, so the row is re-keyed when the two ids differ. Returns the number
     * of rows changed: 0 when no row matches, and -1 when an exception happened before the update
     * returned.
     */
    public long updateAssets(String appAssetsId, AssetsClass assets) {

        TAG = "updateAssets";
        Log.d(MODULE, TAG );

        long checkInsertion = -1;
        try {
            // get a writable database to update
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();

            cValues.put("ImageID", assets.getImageID());
            cValues.put("RecordID", assets.getRecordID());
            cValues.put("FileName", assets.getFileName());
            cValues.put("Name", assets.getName());
            cValues.put("Type", assets.getType());
            cValues.put("UploadedBy", assets.getUploadedBy());
            cValues.put("UploadedDate", assets.getUploadedDate());
            cValues.put("DeletedFlag", assets.getDeletedFlag());
            cValues.put("EntityID", assets.getEntityID());

            checkInsertion = db.update("Assets", cValues, "ImageID=?", new String[]{ appAssetsId });
            try{db.close();}
            catch (Exception e) {Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return checkInsertion;
    }

    /**
     * Inserts each asset separately, with no transaction and no check for existing ImageIDs, so
     * each stored row stays stored. For example, a null element at index 2 throws after rows 0 and
     * 1 were inserted, and the loop stops there.
     */
    public void addAssets(ArrayList<AssetsClass> assetsList) {

        TAG = "appAssetsList";
        Log.d(MODULE, TAG );

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            for (int i = 0; i < assetsList.size(); i++)
            {
                ContentValues cValues = new ContentValues();
                cValues.put("ImageID", assetsList.get(i).getImageID());
                cValues.put("RecordID", assetsList.get(i).getRecordID());
                cValues.put("FileName", assetsList.get(i).getFileName());
                cValues.put("Name", assetsList.get(i).getName());
                cValues.put("Type", assetsList.get(i).getType());
                cValues.put("UploadedBy", assetsList.get(i).getUploadedBy());
                cValues.put("UploadedDate", assetsList.get(i).getUploadedDate());
                cValues.put("DeletedFlag", assetsList.get(i).getDeletedFlag());
                cValues.put("EntityID", assetsList.get(i).getEntityID());

                db.insert("Assets", null, cValues);

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally{
            try{db.close();}
            catch (Exception e) {Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
    }

    /**
     * The parameter orderId is matched against ImageID. Returns null when no row matches or when
     * any exception occurs.
     */
    public AssetsClass getAssets(String orderId) {

        TAG = "getAssets";
        Log.d(MODULE, TAG );
        AssetsClass assets = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            String selectQuery = "SELECT  * FROM Assets where ImageID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery );

            db = this.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", which is then matched as a
            // literal ImageID value.
            cursor = db.rawQuery(selectQuery, new String[]{ String.valueOf(orderId) });

            // keep the last matching row
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        String imageId = cursor.getString(cursor.getColumnIndex("ImageID"));
                        String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String fileName = cursor.getString(cursor.getColumnIndex("FileName"));
                        String name = cursor.getString(cursor.getColumnIndex("Name"));
                        String type = cursor.getString(cursor.getColumnIndex("Type"));
                        String uploadedBy = cursor.getString(cursor.getColumnIndex("UploadedBy"));
                        String uploadedDate = cursor.getString(cursor.getColumnIndex("UploadedDate"));
                        String deletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String entityID = cursor.getString(cursor.getColumnIndex("EntityID"));
                        // No write method in this class sets FileDownloadURL, so its value depends
                        // on how the row was created.
                        String FileDownloadURL = cursor.getString(cursor.getColumnIndex("FileDownloadURL"));

                        assets =  new AssetsClass(imageId,recordId,fileName,name,type,uploadedBy,uploadedDate,deletedFlag,entityID,FileDownloadURL);

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();
            try {
              db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return assets;
    }

    /**
     * Returns null, not an empty list, when the table has no rows, so callers must check for null
     * before iterating. An exception partway through the loop returns the rows read so far.
     */
    public ArrayList<AssetsClass> getAssetsList(){

        TAG = "getAssetsList";
        Log.d(MODULE, TAG );
        String selectQuery = null;
        ArrayList<AssetsClass> assets_list = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            selectQuery = "SELECT  * FROM Assets";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery );

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                assets_list = new ArrayList<AssetsClass>();

                if (cursor.moveToFirst()) {
                    do {
                        String imageId = cursor.getString(cursor.getColumnIndex("ImageID"));
                        String recordId = cursor.getString(cursor.getColumnIndex("RecordID"));
                        String fileName = cursor.getString(cursor.getColumnIndex("FileName"));
                        String name = cursor.getString(cursor.getColumnIndex("Name"));
                        String type = cursor.getString(cursor.getColumnIndex("Type"));
                        String uploadedBy = cursor.getString(cursor.getColumnIndex("UploadedBy"));
                        String uploadedDate = cursor.getString(cursor.getColumnIndex("UploadedDate"));
                        String deletedFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        String entityID = cursor.getString(cursor.getColumnIndex("EntityID"));
                        String FileDownloadURL = cursor.getString(cursor.getColumnIndex("FileDownloadURL"));

                        assets_list.add(new AssetsClass(imageId,recordId,fileName,name,type,uploadedBy,uploadedDate,deletedFlag,entityID,FileDownloadURL));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
        return assets_list;
    }

    /**
     * Maps each Assets row, in cursor order, to a CommonClass built from its ImageID and Name.
     * Like getAssetsList, it returns null when the table is empty.
     */
    public ArrayList<CommonClass> getAssetsListForSpinner(){

        TAG = "getAssetsListForSpinner";
        Log.d(MODULE, TAG );
        String selectQuery = null;
        ArrayList<CommonClass> commonClass = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            selectQuery = "SELECT  * FROM Assets";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery );

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                commonClass = new ArrayList<CommonClass>();

                if (cursor.moveToFirst()) {
                    do {
                        String imageId = cursor.getString(cursor.getColumnIndex("ImageID"));
                        // Reads the Name column from Assets. getColumnIndex returns -1 if the
                        // column is absent, and getString(-1) then throws, leaving the list partly
                        // filled, or null if nothing was added.
                        String name = cursor.getString(cursor.getColumnIndex("Name"));

                        commonClass.add(new CommonClass(imageId,name));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            }catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
        return commonClass;
    }

    /**
     * Only the row count matters, so one match or several gives true. A false result means either
     * no match or a failed query, and the caller cannot tell the two apart.
     */
    public boolean isAssetAvailable(String AssetId){

        TAG = "isAssetAvailable";
        Log.d(MODULE, TAG );
        String selectQuery = null;
        boolean isAssetsAvailable = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            selectQuery = "SELECT  * FROM Assets where ImageID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery );

            db = this.getWritableDatabase();
            // As in getAssets, a null AssetId becomes the string "null" before binding.
            cursor = db.rawQuery(selectQuery, new String[]{ String.valueOf(AssetId) });

            int Count = cursor.getCount();

            if(Count > 0) {
                isAssetsAvailable = true;
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            }catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
        return isAssetsAvailable;
    }

    //Get offline quotation manager list using query condition.
    public ArrayList<CommonClass> getOfflineQuotationManagerListByQuery(String selectQuery) {
        TAG = "getOfflineQuotationManagerListByQuery";
        Log.d(MODULE, TAG );
        // Unlike the other list readers, this starts with an empty list, so a query with no rows
        // returns an empty list rather than null.
        ArrayList<CommonClass> offlineQuotationManagerList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            Log.v(MODULE, TAG + " selectQuery " + selectQuery );

            db = this.getWritableDatabase();
            // Runs the caller's SQL verbatim with no bind arguments against the whole database,
            // not only Assets; the result set must expose UserID and Name columns.
            cursor = db.rawQuery(selectQuery, null);

            // loop through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do
                    {
                        CommonClass commonClass = new CommonClass();
                        // Each row becomes a CommonClass with UserID as its object id and Name as
                        // its name. A missing column throws, which ends the loop and returns the
                        // rows read so far.
                        commonClass.setObjectId(cursor.getString(cursor.getColumnIndex("UserID")));
                        commonClass.setObjName(cursor.getString(cursor.getColumnIndex("Name")));
                        offlineQuotationManagerList.add(commonClass);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                db.close();
            }catch (Exception e){Log.e(MODULE, TAG + ", Exception Occurs " + e);}
        }
        return  offlineQuotationManagerList;
    }
}

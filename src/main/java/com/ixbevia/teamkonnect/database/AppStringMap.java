/*
 * Stores and reads rows of the StringMap table, where each row ties an ID and a description to an
 * entity and a field, together with flags, a sort order, audit fields and custom text. For bulk
 * writes, addStringMap_bulk turns each StringMap into a ContentValues and passes the array to
 * bulkInsert. Inside one transaction, bulkInsert updates the row with a case-insensitive matching
 * ID, or inserts a new row when none matched. addStringMap inserts one row exactly as given. The
 * read methods run SQL against StringMap and map each row either to a full StringMap or to a
 * CommonClass holding an ID and a description. Every method except bulkInsert gets the writable
 * database, logs and swallows any Exception, and closes the database, so on failure the caller
 * gets an empty list, null, "" or false.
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
import com.ixbevia.teamkonnect.pojo.StringMap;

import java.util.ArrayList;

/**
 * Relies on the inherited getWritableDatabase from DatabaseHelper for every read and write.
 */
public class AppStringMap extends DatabaseHelper {
    public static final String MODULE = "AppStringMap";
    /**
     * Each method reassigns this at entry and uses it as the log prefix. Because it is static, it
     * holds the name of whichever method on any instance set it last.
     */
    public static String TAG = "";

    public AppStringMap(Context context) {
        super(context);
    }

    /**
     * Adding multiple String Map
     */
    public void addStringMap_bulk(ArrayList<StringMap> stringMapList) {
        // Wall-clock milliseconds from the start of the method until bulkInsert returns, logged
        // after TAG.
        long methodExecutionTime;

        TAG = "addStringMap_bulk:";
        Log.d(MODULE, TAG);

        long methodExecutionStartTime = System.currentTimeMillis();

        // One slot per list item, each filled by the loop below. An empty list gives a zero-length
        // array, so bulkInsert commits an empty transaction.
        ContentValues[] contentValues = new ContentValues[stringMapList.size()];

        SQLiteDatabase db = null;
        try {
            // bulkInsert calls getWritableDatabase again on its own; this handle is used only for
            // the close in the finally block.
            db = this.getWritableDatabase();

            for (int i = 0; i < stringMapList.size(); i++) {

                ContentValues values = new ContentValues();
                // IDs and user names are lowercased before storage. A null getter result throws
                // here, and the catch below skips bulkInsert, so no item from the list is written.
                values.put("StringMapID", stringMapList.get(i).getStringMapID().toLowerCase());
                values.put("StringMapDescription", stringMapList.get(i).getStringMapDescription());
                values.put("FieldID", stringMapList.get(i).getFieldID());
                values.put("EntityID", stringMapList.get(i).getEntityID());
                // Flags go through AppUtils.parseBooleanString here, while addStringMap stores the
                // getter values unchanged.
                values.put("IsDefault", AppUtils.parseBooleanString(stringMapList.get(i).getIsDefault()));
                values.put("SortOrder", stringMapList.get(i).getSortOrder());
                values.put("IsActive", AppUtils.parseBooleanString(stringMapList.get(i).getIsActive()));
                values.put("CreatedBy", stringMapList.get(i).getCreatedBy().toLowerCase());
                values.put("CreatedOn", stringMapList.get(i).getCreatedOn());
                values.put("ModifiedBy", stringMapList.get(i).getModifiedBy().toLowerCase());
                values.put("ModifiedOn", stringMapList.get(i).getModifiedOn());
                values.put("IsDeleted", AppUtils.parseBooleanString(stringMapList.get(i).getIsDeleted()));
                values.put("CustomText", stringMapList.get(i).getCustomText());

                contentValues[i] = values;
            }

            // The number of inserted rows returned by bulkInsert is not used here.
            bulkInsert(contentValues);

            methodExecutionTime = System.currentTimeMillis() - methodExecutionStartTime;
            Log.d(MODULE, TAG + methodExecutionTime);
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
     * Upserts each ContentValues by StringMapID and returns only the count of new rows; updated
     * rows are not counted. Example: for three values where one ID already exists in another case,
     * that update returns 1 and skips its insert, the other two inserts return positive row IDs,
     * and the method returns 2.
     */
    public int bulkInsert(ContentValues[] values) {

        SQLiteDatabase db = this.getWritableDatabase();

        // All updates and inserts run in one transaction. If an SQLException skips
        // setTransactionSuccessful, endTransaction rolls back the whole batch.
        db.beginTransaction();

        int numInserted = 0;
        try {
            for (ContentValues cv : values) {

                // Update an existing row first, insert only when nothing matched
                if (db.update("StringMap", cv, "StringMapID=? COLLATE NOCASE", new String[]{cv.getAsString("StringMapID")}) == 0) {
                    long newID = db.insert("StringMap", null, cv);
                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so only
                    // positive row IDs count as inserted.
                    if (newID > 0) {
                        ++numInserted;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            // Runs even after an exception, committing or rolling back depending on whether the
            // transaction was marked successful.
            db.endTransaction();
        }
        return numInserted;
    }

    /**
     * Adding a String Map
     */
    public void addStringMap(StringMap stringMap) {
        // Inserts one row with no update-first check, no lowercasing and no boolean parsing, so
        // the stored values are exactly what the getters return.
        TAG = "appStringMap";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("StringMapID", stringMap.getStringMapID());
            values.put("StringMapDescription", stringMap.getStringMapDescription());
            values.put("FieldID", stringMap.getFieldID());
            values.put("EntityID", stringMap.getEntityID());
            values.put("IsDefault", stringMap.getIsDefault());
            values.put("SortOrder", stringMap.getSortOrder());
            values.put("IsActive", stringMap.getIsActive());
            values.put("CreatedBy", stringMap.getCreatedBy());
            values.put("CreatedOn", stringMap.getCreatedOn());
            values.put("ModifiedBy", stringMap.getModifiedBy());
            values.put("ModifiedOn", stringMap.getModifiedOn());
            values.put("IsDeleted", stringMap.getIsDeleted());
            values.put("CustomText", stringMap.getCustomText());

            // Inserting Row
            db.insert("StringMap", null, values);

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
     * Checking String map available or not
     */
    public boolean isStringMapAvailable(String stringMapID) {
        TAG = "isStringMapAvailable";
        Log.d(MODULE, TAG);

        boolean isAvailable = false;

        SQLiteDatabase db = null;
        try {
            // This is a plain equality test, so the match is case-sensitive, unlike the NOCASE
            // match used by bulkInsert.
            String selectQuery = "SELECT  * FROM StringMap where StringMapID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf on a null String returns the text "null", so a null ID searches for
            // that literal value.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(stringMapID)});

            // Any number of matching rows above zero counts as available.
            if (c.getCount() > 0) {
                isAvailable = true;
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
        return isAvailable;
    }

    /**
     * Get String Map List by Query
     */
    public ArrayList<StringMap> getStringMapListByQuery(String selectQuery) {
        // The caller supplies the complete SQL with no bind arguments. The result set must include
        // every column read below: getColumnIndex returns -1 for a missing column, getString(-1)
        // then throws, and the method returns only the rows collected before that.
        TAG = "getStringMapListByQuery";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor;

        StringMap stringMap;
        ArrayList<StringMap> stringMapList = new ArrayList<>();

        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                // moveToFirst is still checked after getCount, so the do-while body runs only when
                // a first row exists.
                if (cursor.moveToFirst()) {
                    do {
                        stringMap = new StringMap();

                        // Every column is read as a string, including the numeric and flag
                        // columns, and copied into a new StringMap per row.
                        stringMap.setStringMapID(cursor.getString(cursor.getColumnIndex("StringMapID")));
                        stringMap.setStringMapDescription(cursor.getString(cursor.getColumnIndex("StringMapDescription")));
                        stringMap.setFieldID(cursor.getString(cursor.getColumnIndex("FieldID")));
                        stringMap.setEntityID(cursor.getString(cursor.getColumnIndex("EntityID")));
                        stringMap.setIsDefault(cursor.getString(cursor.getColumnIndex("IsDefault")));
                        stringMap.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                        stringMap.setIsActive(cursor.getString(cursor.getColumnIndex("IsActive")));
                        stringMap.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        stringMap.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                        stringMap.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        stringMap.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                        stringMap.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        stringMap.setCustomText(cursor.getString(cursor.getColumnIndex("CustomText")));

                        // Adding string map to list
                        stringMapList.add(stringMap);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor is closed on the success path only; the finally block closes the
            // database.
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
        return stringMapList;
    }

    /**
     * Get spinner List by Query
     */
    public ArrayList<CommonClass> getSpinnerListByQuery(String selectQuery) {
        // The caller's query needs at least StringMapID and StringMapDescription columns. Each row
        // becomes one CommonClass(id, description) in cursor order.
        TAG = "getSpinnerListByQuery";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor cursor;

        CommonClass stringMap;
        ArrayList<CommonClass> stringMapList = new ArrayList<>();

        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String stringMapId = cursor.getString(cursor.getColumnIndex("StringMapID"));
                        String stringMapDesc = cursor.getString(cursor.getColumnIndex("StringMapDescription"));

                        stringMap = new CommonClass(stringMapId, stringMapDesc);

                        // Adding spinner item to list
                        stringMapList.add(stringMap);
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
        return stringMapList;
    }

    // Get ToDo Status StringMapID by text
    public String getToDoStatusByTxt(String stringMapDesc) {
        // Searches only within the EntityID and FieldID pair fixed in the query below. It returns
        // the StringMapID of the first row whose description matches case-insensitively, or ""
        // when none matches or an error occurs.
        TAG = "getToDoStatusByTxt";
        Log.d(MODULE, TAG);

        String stringMapId = "";

        SQLiteDatabase db = null;
        Cursor cursor;

        try {
            String selectQuery = "SELECT * FROM StringMap WHERE EntityID = '21' AND FieldID = '211'" +
                    " AND StringMapDescription = ? COLLATE NOCASE";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf turns a null description into the text "null" before binding.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stringMapDesc)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read; any later matches are ignored.
                    stringMapId = cursor.getString(cursor.getColumnIndex("StringMapID"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed inside the main try rather than in a finally block.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return stringMapId;
    }

    // Get  StringMap by text
    public StringMap getStringMapByTxt(String stringMapDesc, String entityId, String fieldId) {
        // Parameterized form of the description lookup. It returns a StringMap built from the
        // first row matching the entity, field and case-insensitive description, or null when none
        // matches.
        TAG = "getStringMapByTxt";
        Log.d(MODULE, TAG);

        StringMap stringMap = null;

        SQLiteDatabase db = null;
        Cursor cursor;

        try {
            String selectQuery = "SELECT * FROM StringMap WHERE EntityID = ? AND FieldID = ?" +
                    " AND StringMapDescription = ? COLLATE NOCASE";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // Bind values must follow the placeholder order (entity, field, description), which
            // differs from the parameter order of the method.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(entityId), String.valueOf(fieldId),
                    String.valueOf(stringMapDesc)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    stringMap = new StringMap();

                    stringMap.setStringMapID(cursor.getString(cursor.getColumnIndex("StringMapID")));
                    stringMap.setStringMapDescription(cursor.getString(cursor.getColumnIndex("StringMapDescription")));
                    stringMap.setFieldID(cursor.getString(cursor.getColumnIndex("FieldID")));
                    stringMap.setEntityID(cursor.getString(cursor.getColumnIndex("EntityID")));
                    stringMap.setIsDefault(cursor.getString(cursor.getColumnIndex("IsDefault")));
                    stringMap.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    stringMap.setIsActive(cursor.getString(cursor.getColumnIndex("IsActive")));
                    stringMap.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    stringMap.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    stringMap.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    stringMap.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    stringMap.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                    stringMap.setCustomText(cursor.getString(cursor.getColumnIndex("CustomText")));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return stringMap;
    }

    // Get String Map list by entity and field id
    public ArrayList<CommonClass> getStringMapByFieldAndEntityId(String fieldId, String entityId) {
        // Builds an ID and description list for one entity and field, limited to active rows. Note
        // that the parameters are fieldId then entityId, but the bind values below must be
        // entityId then fieldId.
        TAG = "getStringMapByFieldAndEntityId";
        Log.d(MODULE, TAG);

        ArrayList<CommonClass> list = new ArrayList<>();

        SQLiteDatabase db = null;
        Cursor cursor;

        try {
            String selectQuery = "SELECT * FROM StringMap WHERE EntityID = ? AND FieldID = ?" +
                    " AND IsActive = 1 " + " COLLATE NOCASE";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(entityId), String.valueOf(fieldId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Uses the no-argument constructor plus setters, whereas
                        // getSpinnerListByQuery passes the ID and description to the constructor.
                        CommonClass commonClass = new CommonClass();
                        commonClass.setObjectId(cursor.getString(cursor.getColumnIndex("StringMapID")));
                        commonClass.setObjName(cursor.getString(cursor.getColumnIndex("StringMapDescription")));

                        list.add(commonClass);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // Besides the log line, this method also prints the stack trace.
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        // Empty when no active rows match or when the query fails.
        return list;
    }
}

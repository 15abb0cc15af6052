/*
 * Stores and reads rows of the updatecompanycategory table, each holding a company ID, category
 * ID, creator and creation date, and maps them to and from CompanyCategoryClass objects. Each
 * public method opens the database through the DatabaseHelper superclass, runs one insert, query,
 * update or delete, then closes it. No connection is kept between calls, so the methods can be
 * called in any order. Exceptions are logged under MODULE with the current TAG and are not
 * rethrown. Readers then return whatever they had built, and the delete and update methods return
 * -1.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;

import java.util.ArrayList;

public class AppUpdateCompCatgryHelper extends DatabaseHelper{
    /**
     * Set at the start of each method and added to its log lines. Being static, it holds the value
     * set by the most recent call on any instance.
     */
    public static String TAG="";
    public static final String MODULE = "appUpdateCompCatgryHelper";

    public AppUpdateCompCatgryHelper(Context context) {
        super(context);
    }

    /**
     * Inserts one row per list element over a single connection, with no transaction. If an
     * exception stops the loop partway, the earlier rows stay inserted and the later ones are
     * skipped. An empty list opens and closes the database without writing anything.
     */
    public void addUpdateCompCatgry( ArrayList<CompanyCategoryClass> compCatList )
    {
                TAG = "addUpdateCompCatgry";
                Log.d(MODULE, TAG);
                SQLiteDatabase database = null;
                try {
                     database = this.getWritableDatabase();
                    for (int i = 0; i <compCatList.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("CompanyID", compCatList.get(i).getCompId());
                        values.put("CategoryID", compCatList.get(i).getCatgryId());
                        values.put("CreatedBy", compCatList.get(i).getCrtdBy());
                        values.put("CreatedDate", compCatList.get(i).getCrtdDt());
                        // The row ID that insert returns is ignored. SQLiteDatabase.insert reports
                        // a rejected row by returning -1 rather than throwing, so the loop moves
                        // on to the next element.
                        database.insert("updatecompanycategory", null, values);
                    }
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                } finally {
                    // Runs whether the inserts succeeded or not. Its own try keeps a failing close
                    // from escaping the method.
                    try {
                        database.close();
                    } catch (Exception eClose) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
                    }
                }

    }
    /**
     * Writes the same four columns for a single object. Nothing here checks whether the company
     * and category pair is already stored, so isUpdateCompCatgryAvailable can be called first when
     * a duplicate row is unwanted.
     */
    public void addUpdateCompCatgry( CompanyCategoryClass compCat )
    {
            TAG = "addUpdateCompCatgry";
            Log.d(MODULE, TAG);
            SQLiteDatabase database = null;
            try {
                database = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("CompanyID",    compCat.getCompId());
                values.put("CategoryID", compCat.getCatgryId());
                values.put("CreatedBy",   compCat.getCrtdBy());
                values.put("CreatedDate", compCat.getCrtdDt());
                database.insert("updatecompanycategory", null, values);


            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } finally {
                try {
                    database.close();
                } catch (Exception eClose) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
                }
            }

    }

    /**
     * Returns every category row for one company, in cursor order. It gives an empty list when
     * nothing matches. It gives null if an exception happens before the list is created at the
     * assignment below, for example when opening the database fails. For example, compId "7" with
     * two stored categories yields a list of two objects.
     */
    public  ArrayList<CompanyCategoryClass> getUpdtCompCatgry(String compId){
        TAG = "getUpdtCompCatgry";
        Log.d(MODULE, TAG);


        SQLiteDatabase database = null ;

        Cursor cursor = null;
        ArrayList<CompanyCategoryClass> compCode= null;

        try {

            // Built only for the verbose log. The query that actually runs binds compId as a
            // parameter instead.
            String selectQuery ="SELECT  * FROM updatecompanycategory where CompanyID = '" + compId +"'";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            database = this.getWritableDatabase();
            // String.valueOf turns a null compId into the text "null", so that case matches rows
            // whose CompanyID is that text instead of throwing.
            cursor = database.rawQuery("SELECT  * FROM updatecompanycategory where CompanyID = ?",
                    new String[]{String.valueOf(compId)});

            compCode   = new ArrayList<CompanyCategoryClass>();

            // With zero rows, neither the count check nor moveToFirst lets the loop run, so the
            // list stays empty.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String compID       = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        String categoryId   = cursor.getString(cursor.getColumnIndex("CategoryID"));
                        String createdBy    = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdDate  = cursor.getString(cursor.getColumnIndex("CreatedDate"));

                        // Adding company category to list
                        compCode.add(new CompanyCategoryClass(compID, categoryId, createdBy, createdDate));
                    }
                    while (cursor.moveToNext());
                }
            }

            // The cursor and the database are closed only on this success path, inside the outer
            // try.
            if (cursor != null) {
                cursor.close();
            }

            try {
                database.close();
            } catch (Exception eClose) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return compCode;
    }

    /**
     * Looks up by category alone, across all companies, and returns a single object. The result is
     * null when no row matches or on an exception. For example, if category "3" is stored for
     * companies 1 and 2, the result is whichever of those rows the cursor returns last, because
     * the query has no ORDER BY.
     */
    public  CompanyCategoryClass getUpdtCompCatgryByCat(String categoryId){
        TAG = "getUpdtCompCatgry";
        Log.d(MODULE, TAG);
        SQLiteDatabase database = null ;
        Cursor cursor = null;
        CompanyCategoryClass compCode             = null;
        try {
            String selectQuery ="SELECT  * FROM updatecompanycategory where CategoryID = '" + categoryId +"'";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);
            database = this.getWritableDatabase();
            cursor = database.rawQuery("SELECT  * FROM updatecompanycategory where CategoryID = ?",
                    new String[]{String.valueOf(categoryId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String compID       = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        String categoryID   = cursor.getString(cursor.getColumnIndex("CategoryID"));
                        String createdBy    = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdDate  = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        // The last matching row wins
                        compCode = new CompanyCategoryClass(compID, categoryID, createdBy, createdDate);
                    }
                    while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            try {
                database.close();
            } catch (Exception eClose) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return compCode;
    }

    /**
     * Returns every row in the table. The list is created before the try, so the method never
     * returns null. It returns an empty list when the table is empty, and a partial list if an
     * exception stops the loop midway.
     */
    public  ArrayList<CompanyCategoryClass> getUpdtCompCatgryList(){

        TAG = "getUpdtCompCatgryList";
        Log.d(MODULE, TAG);

        SQLiteDatabase database = null ;
        Cursor cursor = null;
        ArrayList<CompanyCategoryClass> listEvent = new ArrayList<CompanyCategoryClass>();

        try {
            String selectQuery ="SELECT  * FROM updatecompanycategory";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            database = this.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String compID       = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        String catgry       = cursor.getString(cursor.getColumnIndex("CategoryID"));
                        String createdBy    = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String createdDate  = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        // Logs each company ID at info level as the rows are read.
                        Log.i(MODULE, TAG +" compID "+compID);

                        // Adding company category to list
                        listEvent.add(new CompanyCategoryClass(compID, catgry, createdBy, createdDate));
                    }
                    while (cursor.moveToNext());
                }

            }

            if (cursor != null) {
                cursor.close();
            }

            try {
                database.close();
            } catch (Exception eClose) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return listEvent;
    }

    /**
     * Deletes all category rows of one company. deletedId holds the number of rows
     * SQLiteDatabase.delete removed, which is 0 when none match. It stays at -1 only when an
     * exception occurs before the delete returns.
     */
    public long removeTableRecordsUsingId ( String compId ) {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);


        SQLiteDatabase database = null;
        long deletedId = -1;

        try {
            // Built only for the verbose log. The delete itself binds compId as an argument.
            String deleteQuery = "DELETE FROM updatecompanycategory where CompanyID='" + compId+"'";
            Log.v(MODULE, TAG + " deleteQuery :: " + deleteQuery);

            database = this.getReadableDatabase();
            deletedId = database.delete("updatecompanycategory", "CompanyID = ?",
                    new String[]{String.valueOf(compId)});

            try {
                database.close();
            } catch (Exception eClose) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return deletedId;
    }


    /**
     * The row of compId and cclass's category is overwritten with cclass's values; the company's
     * other category rows stay.
     */
    public long updateUpdtCompanyCatgry(String compId, CompanyCategoryClass cclass) {
        TAG = "updateUpdtCompanyCatgry";
        Log.d(MODULE, TAG);

        SQLiteDatabase database = null;
        // Stays -1 if an exception occurs before update returns. Otherwise it holds the count of
        // rows changed.
        long updatedId = -1 ;

        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("CompanyID", cclass.getCompId());
            contentValues.put("CategoryID", cclass.getCatgryId());
            contentValues.put("CreatedBy", cclass.getCrtdBy());
            contentValues.put("CreatedDate", cclass.getCrtdDt());

            // Rows are matched on the compId argument and on cclass's category, but CompanyID is
            // set from cclass. If the two company IDs differ, the row moves to the other company.
            // For example, with compId "5" and cclass holding company "6" and category "2", row
            // (5,2) becomes (6,2). When no row matches, the result is 0 and nothing is inserted.
            updatedId = (long) database.update("updatecompanycategory", contentValues,
                    "CompanyID=? AND CategoryID=?", new String[]{String.valueOf(compId), cclass.getCatgryId()});

            try {
                database.close();
            } catch (Exception eClose) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return updatedId;
    }

    /**
     * Returns true when at least one row pairs this company with this category. It returns false
     * when none does or on an exception.
     */
    public boolean isUpdateCompCatgryAvailable(String compId, String catgryId){

        TAG = "isUpdateCompCatgryAvailable";
        Log.d(MODULE, TAG);

        SQLiteDatabase database = null ;
        Cursor cursor = null;
        boolean existed = false;
        try {
            String selectQuery ="SELECT  * FROM updatecompanycategory where CompanyID = '"+compId+"' and CategoryID = '"+catgryId+"'";
            Log.v(MODULE, TAG+" selectQuery "+selectQuery);

            database = this.getWritableDatabase();
            cursor = database.rawQuery("SELECT  * FROM updatecompanycategory where CompanyID = ? and CategoryID = ?",
                    new String[]{String.valueOf(compId), String.valueOf(catgryId)});
            // Any positive count counts as present, so duplicate rows also give true.
            if (cursor.getCount() > 0) {
                existed = true;
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);

        }
        finally {
            // The finally block runs on every path. The cursor is null here when opening the
            // database or running the query failed.
            if (cursor != null) {
                cursor.close();
            }
            try {
                database.close();
            } catch (Exception eClose) {
                Log.e(MODULE, TAG + ", Exception Occurs " + eClose);
            }
        }
        return existed;
    }

}

/*
 * Stores and reads quotation file paths keyed by job id in the AssociatedQuotation table, through
 * the database that the DatabaseHelper superclass opens. Each method opens its own handle and
 * closes it before returning. Errors are logged rather than thrown, so callers get a default
 * instead: nothing, -1, null or false. The two-argument add checks whether the id exists, then
 * picks update or insert.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.AssociatedQuotationClass;

public class AssociatedQuotationHelper extends DatabaseHelper {

    public static final String MODULE = "AssociatedQuotationHelper";
    /**
     * Shared by every instance. Each method overwrites it with its own name on entry, so log lines
     * carry whichever method set it last.
     */
    public static String TAG = "";

    public AssociatedQuotationHelper(Context context){
        super(context);
    }

    public void addAssociatedQuotation(AssociatedQuotationClass associatedQuotationClass){
        TAG = "addAssociatedQuotation";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        try{
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("JobId", associatedQuotationClass.getJobId()); // ID
            values.put("filename", associatedQuotationClass.getFilename()); // Quotation File Path
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is
            // discarded here.
            db.insert("AssociatedQuotation", null, values);

        } catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing has its own try so that a close failure is logged instead of escaping the
            // finally block. This includes a null db left by a failed open.
            try{
                db.close();
            } catch (Exception e){
                Log.e(MODULE, TAG + ", Exception Occurs "+e);
            }
        }
    }

    /**
     * The existence check uses id_value, while the update matches rows on the object's own JobId,
     * so the two ids drive different steps.
     */
    public void addAssociatedQuotation(AssociatedQuotationClass associatedQuotationClass, String id_value){
        TAG = "addAssociatedQuotation-ifelse:";
        Log.d(MODULE, TAG);
        boolean availability = isAssociatedQuotationAvailable(id_value);
        if(availability){
            updateAssociatedQuotation(associatedQuotationClass);
        } else {
            addAssociatedQuotation(associatedQuotationClass);

        }
    }

    /**
     * Returns the number of rows db.update changed, not a row id. For example, it returns 0 when
     * no row has that JobId, 1 for a single match, and -1 only when an exception is caught.
     */
    public long updateAssociatedQuotation(AssociatedQuotationClass associatedQuotationClass){
        TAG = "updateAssociatedQuotation";
        Log.d(MODULE, TAG);
        long id = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("JobId", associatedQuotationClass.getJobId()); // ID
            values.put("filename", associatedQuotationClass.getFilename()); // Quotation File Path

            // updating row
            id = db.update("AssociatedQuotation", values, "JobId=?",
                    new String[]{associatedQuotationClass.getJobId()});

            try {
                db.close();
            } catch (Exception outerEX) {
                Log.e(MODULE, TAG + ", Exception Occurs " + outerEX);
            }

        } catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs "+e);
        }
        return id;
    }

    /**
     * Returns null when no row matches or an error occurs. When several rows share the JobId, the
     * loop overwrites the result each time, so the last row read is returned.
     */
    public AssociatedQuotationClass getAssociatedQuotation(String id_value){
        TAG = "getAssociatedQuotation:";
        Log.d(MODULE, TAG);
        AssociatedQuotationClass associatedQuotationClass = null;
        String selectQuery = "SELECT  * FROM AssociatedQuotation where JobId = ?";
        Log.v(MODULE, TAG+" selectQuery " + selectQuery );

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getWritableDatabase();
            // String.valueOf turns a null id_value into the text "null", which is then bound as
            // the JobId.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(id_value)});

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex("JobId"));
                        String filename = c.getString(c.getColumnIndex("filename"));
                        associatedQuotationClass = new AssociatedQuotationClass(id, filename);
                        Log.d(MODULE, TAG+id + "," + filename);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
            try{
                db.close();
            } catch (Exception outerEX){
                Log.e(MODULE, TAG+", Exception Occurs "+outerEX);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
        return associatedQuotationClass;
    }

    /**
     * Returns true when at least one row has the given JobId; any exception leaves the answer
     * false.
     */
    public boolean isAssociatedQuotationAvailable(String id_value){
        TAG = "isAssociatedQuotationAvailable";
        Log.d(MODULE, TAG);

        boolean availability = false;
        String selectQuery = "SELECT  * FROM AssociatedQuotation where JobId = ?";
        Log.v(MODULE, TAG+" selectQuery " + selectQuery );

        SQLiteDatabase db = null;
        Cursor c = null;
        try{
            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(id_value)});
            int count = c.getCount();
            if(count > 0){
                availability = true;
            }
        } catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // The cursor and database are released in finally, so they close on both the success
            // and the error path.
            if (c != null) {
                c.close();
            }
            try{
                db.close();
            } catch (Exception outerEX){
                Log.e(MODULE, TAG+", Exception Occurs "+outerEX);
            }
        }
        return availability;
    }
}

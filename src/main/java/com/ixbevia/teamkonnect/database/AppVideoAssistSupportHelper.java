/*
 * Stores and reads rows of the VideoAssistSupport SQLite table, keyed by CallID, copying each
 * row's columns to and from a VideoAssistSupport object and building CallList summaries that join
 * in status text and user names. Rows passed to addVideoAssistSupport_bulk go through bulkInsert,
 * which updates by CallID and inserts only when no row matched, and are stamped IsUpdated '0';
 * single adds and local edits stamp IsUpdated '1'. getUpdatedVideoAssistSupportList returns the
 * '1' rows, and passing those rows to updateSynchedVideoAssitDetails sets their flag back to '0'.
 * Most methods open a writable handle, close it themselves, and log exceptions instead of
 * throwing, returning null, -1, false or an empty list.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CallList;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

import java.util.ArrayList;

/**
 * Holds no instance fields of its own; every method reaches the database through the inherited
 * getWritableDatabase.
 */
public class AppVideoAssistSupportHelper extends DatabaseHelper {

    /**
     * Static, so one value is shared by every instance; all public methods except bulkInsert and
     * updateSynchedVideoAssitDetails overwrite it with their own name on entry, so log text shows
     * whichever method assigned it last.
     */
    public static String TAG = "";

    /**
     * Log tag used by every Log call here except the warning in bulkInsert, which logs under TAG
     * instead.
     */
    public static final String MODULE = "VideoAssistSupportHelp";

    public AppVideoAssistSupportHelper(Context context) {
        super(context);
    }

    /**
     * Converts each object in the list into a ContentValues row and hands the whole array to
     * bulkInsert, which updates or inserts by CallID inside one transaction.
     */
    public void addVideoAssistSupport_bulk(ArrayList<VideoAssistSupport> arrVideoAssistSupportHelper) {
        // Create Variables

        TAG = "addVideoAssistSupport_bulk:";

        Log.d(MODULE,TAG);

        // Start time in milliseconds, subtracted from the clock after bulkInsert so the log shows
        // how long the whole batch took.
        long start=System.currentTimeMillis();

        // Sized before the try block, so a null list throws a NullPointerException straight to the
        // caller; an empty list gives a zero-length array and bulkInsert then commits an empty
        // transaction and returns 0.
        ContentValues[] arrCV=new ContentValues[arrVideoAssistSupportHelper.size()];

        ContentValues  cv=null;

        SQLiteDatabase db=null;

        try
        {
            // Get Writable Database

            db=this.getWritableDatabase();

            // Loop - Video AssistSupport

            for(int L=0;L< arrVideoAssistSupportHelper.size();L++)
            {   // Add content - Video AssistSupport

                // A new ContentValues is needed for each item; reusing one object would leave
                // every array slot pointing at the same values, and only the last item's data
                // would be written.
                cv=new ContentValues();

                // CallID is the value bulkInsert uses in its WHERE clause to decide between
                // updating an existing row and inserting a new one.
                cv.put("CallID", arrVideoAssistSupportHelper.get(L).getCallID());
                cv.put("CallRequestedBy", arrVideoAssistSupportHelper.get(L).getCallRequestedBy());
                cv.put("CallAcceptedBy", arrVideoAssistSupportHelper.get(L).getCallAcceptedBy());
                cv.put("CallEstablishedOn", arrVideoAssistSupportHelper.get(L).getCallEstablishedOn());
                cv.put("SessionID", arrVideoAssistSupportHelper.get(L).getSessionID());
                cv.put("TokenID", arrVideoAssistSupportHelper.get(L).getTokenID());
                cv.put("CallConnectedOn", arrVideoAssistSupportHelper.get(L).getCallConnectedOn());
                cv.put("CallEndedOn", arrVideoAssistSupportHelper.get(L).getCallEndedOn());
                cv.put("CallStatusId", arrVideoAssistSupportHelper.get(L).getCallStatusId());
                cv.put("AppStatus", arrVideoAssistSupportHelper.get(L).getAppStatus());
                cv.put("ServerStatus", arrVideoAssistSupportHelper.get(L).getServerStatus());
                cv.put("IsVideo", arrVideoAssistSupportHelper.get(L).getIsVideo());
                cv.put("IsAudio", arrVideoAssistSupportHelper.get(L).getIsAudio());
                cv.put("IsLatestCall", arrVideoAssistSupportHelper.get(L).getIsLatestCall());
                cv.put("CallTitle", arrVideoAssistSupportHelper.get(L).getCallTitle());
                cv.put("EngineerComments", arrVideoAssistSupportHelper.get(L).getEngineerComments());
                cv.put("CustomerComments", arrVideoAssistSupportHelper.get(L).getCustomerComments());
                cv.put("IsDeleted", arrVideoAssistSupportHelper.get(L).getIsDeleted());
                cv.put("ArchiveID", arrVideoAssistSupportHelper.get(L).getArchiveID());
                cv.put("CreatedBy", arrVideoAssistSupportHelper.get(L).getCreatedBy());
                cv.put("CreatedDate", arrVideoAssistSupportHelper.get(L).getCreatedDate());
                cv.put("ModifiedBy", arrVideoAssistSupportHelper.get(L).getModifiedBy());
                cv.put("ModifiedDate", arrVideoAssistSupportHelper.get(L).getModifiedDate());
                cv.put("DeletedBy", arrVideoAssistSupportHelper.get(L).getDeletedBy());
                cv.put("DeletedDate", arrVideoAssistSupportHelper.get(L).getDeletedDate());
                // DownloadOn is written only on this bulk path, using the value
                // AppUtils.GetDateTime_Sqlite returns while the loop runs; addVideoAssistSupport
                // and the update methods leave it untouched.
                cv.put("DownloadOn", AppUtils.GetDateTime_Sqlite());
                // IsUpdated '0' keeps these rows out of getUpdatedVideoAssistSupportList; when
                // bulkInsert updates an existing row, this also replaces a local '1' flag on that
                // row with '0'.
                cv.put("IsUpdated", "0");

                // Add Content

                arrCV[L]=cv;
            }

            // The insert count returned by bulkInsert is not used here; rows that were updated
            // rather than inserted are not counted in it anyway.
            bulkInsert(arrCV);

            // Logs TAG followed directly by the elapsed milliseconds, for example a batch taking
            // 120 ms logs addVideoAssistSupport_bulk:120.
            Log.d(MODULE,TAG+(System.currentTimeMillis() - start));
        }
        catch (Exception e)
        {
            // Also receives exceptions other than SQLException thrown inside bulkInsert, since
            // bulkInsert catches only SQLException and lets the rest propagate after rolling back.
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        finally
        {
            // Close Database

            try
            {
                // db is still null if getWritableDatabase threw, in which case close raises a
                // NullPointerException that the inner catch only logs.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    // Bulk Insert Video AssistSupport Content

    public int bulkInsert(ContentValues[] values)
    {   // No of inserted records

        // Counts inserted rows only; a row that matched an existing CallID is updated and adds
        // nothing, so a batch of 5 with 2 existing CallIDs returns 3 when every insert succeeds.
        int numInserted = 0;

        // This handle is not closed here; the caller addVideoAssistSupport_bulk closes its own
        // handle in its finally block.
        SQLiteDatabase db = getWritableDatabase();
        // One transaction around the loop makes the batch all-or-nothing: either every row's
        // update or insert is committed together or none is.
        db.beginTransaction();

        try
        {   // Loop Content Values

            for (ContentValues cv : values)
            {   // Update data

                // update returns the number of rows changed; 0 means no row has this CallID and
                // the row must be inserted, while any positive count, including 2 when two rows
                // share the CallID, skips the insert.
                long newID = db.update("VideoAssistSupport",cv, "CallID" + "=?", new String[]{cv.getAsString("CallID")});

                if(newID==0)
                {   // Insert incase update fails to get records

                    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails,
                    // so only a positive id is counted.
                    newID=db.insert("VideoAssistSupport",null, cv);

                    if (newID > 0)
                    {   // Sucess on insert

                        numInserted=numInserted+1;
                    }
                }
            }

            // Reached only when every row was processed without an exception; if this line is
            // skipped, endTransaction rolls back every row written earlier in the loop.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {   // Show Exceptions

            // Only SQLException is caught here, and it is logged under TAG rather than MODULE; the
            // method then returns the count reached so far even though the transaction is rolled
            // back.
            Log.w(TAG, e);
        }
        finally
        {   // Close Transaction

            // Commits if setTransactionSuccessful was called and rolls back otherwise, and runs
            // even when a non-SQL exception is propagating.
            db.endTransaction();
        }

        // Return inserted count

        return numInserted;
    }

    // Add Video AssistSupport

    public void addVideoAssistSupport(VideoAssistSupport videoAssistSupportHelper)
    {   // Create Variables

        // Inserts one row built from every field of the object, without checking whether its
        // CallID already exists.
        TAG="addVideoAssistSupport";

        Log.d(MODULE,TAG);

        SQLiteDatabase db=null;

        try
        {
            // Get Writable Database

            db=this.getWritableDatabase();

            // Add content

            ContentValues cv=new ContentValues();

            cv.put("CallID", videoAssistSupportHelper.getCallID());
            cv.put("CallRequestedBy", videoAssistSupportHelper.getCallRequestedBy());
            cv.put("CallAcceptedBy", videoAssistSupportHelper.getCallAcceptedBy());
            cv.put("CallEstablishedOn", videoAssistSupportHelper.getCallEstablishedOn());
            cv.put("SessionID", videoAssistSupportHelper.getSessionID());
            cv.put("TokenID", videoAssistSupportHelper.getTokenID());
            cv.put("CallConnectedOn", videoAssistSupportHelper.getCallConnectedOn());
            cv.put("CallEndedOn", videoAssistSupportHelper.getCallEndedOn());
            cv.put("CallStatusId", videoAssistSupportHelper.getCallStatusId());
            cv.put("AppStatus", videoAssistSupportHelper.getAppStatus());
            cv.put("ServerStatus", videoAssistSupportHelper.getServerStatus());
            cv.put("IsVideo", videoAssistSupportHelper.getIsVideo());
            cv.put("IsAudio", videoAssistSupportHelper.getIsAudio());
            cv.put("IsLatestCall", videoAssistSupportHelper.getIsLatestCall());
            cv.put("CallTitle", videoAssistSupportHelper.getCallTitle());
            cv.put("EngineerComments", videoAssistSupportHelper.getEngineerComments());
            cv.put("CustomerComments", videoAssistSupportHelper.getCustomerComments());
            cv.put("IsDeleted", videoAssistSupportHelper.getIsDeleted());
            cv.put("ArchiveID", videoAssistSupportHelper.getArchiveID());
            cv.put("CreatedBy", videoAssistSupportHelper.getCreatedBy());
            cv.put("CreatedDate", videoAssistSupportHelper.getCreatedDate());
            cv.put("ModifiedBy", videoAssistSupportHelper.getModifiedBy());
            cv.put("ModifiedDate", videoAssistSupportHelper.getModifiedDate());
            cv.put("DeletedBy", videoAssistSupportHelper.getDeletedBy());
            cv.put("DeletedDate", videoAssistSupportHelper.getDeletedDate());
            // IsUpdated '1' marks the row for getUpdatedVideoAssistSupportList; insert's return
            // value is discarded, so a failed insert that returns -1 leaves no trace in the log.
            cv.put("IsUpdated", "1");

            // Insert Video Assist Support record

            db.insert("VideoAssistSupport", null, cv);
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        finally
        {   // Close Database

            try
            {
                // If getWritableDatabase threw, db is null here and the resulting
                // NullPointerException is only logged.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
    }

    // Update Video AssistSupport details

    public long updateVideoAssistSupportDetail(String callid,VideoAssistSupport videoAssistSupportHelper)
    {   // Create Variables
        // Overwrites every column of the row whose CallID equals callid with the object's fields
        // and marks it IsUpdated '1'.
        TAG="updateVideoAssistSupportDetail";

        Log.d(MODULE,TAG);

        SQLiteDatabase db=null;

        // Stays -1 when an exception occurs before the update runs, which lets callers tell a
        // failure apart from 0, meaning no matching row.
        long noupdate=-1;

        try
        {
            // Get Writable Database

            db = this.getWritableDatabase();

            // Add content

            ContentValues cv=new ContentValues();

            // The new CallID comes from the object while the WHERE clause uses the callid
            // argument, so when the two differ the row's key is changed to the object's value.
            cv.put("CallID", videoAssistSupportHelper.getCallID());
            cv.put("CallRequestedBy", videoAssistSupportHelper.getCallRequestedBy());
            cv.put("CallAcceptedBy", videoAssistSupportHelper.getCallAcceptedBy());
            cv.put("CallEstablishedOn", videoAssistSupportHelper.getCallEstablishedOn());
            cv.put("SessionID", videoAssistSupportHelper.getSessionID());
            cv.put("TokenID", videoAssistSupportHelper.getTokenID());
            cv.put("CallConnectedOn", videoAssistSupportHelper.getCallConnectedOn());
            cv.put("CallEndedOn", videoAssistSupportHelper.getCallEndedOn());
            cv.put("CallStatusId", videoAssistSupportHelper.getCallStatusId());
            cv.put("AppStatus", videoAssistSupportHelper.getAppStatus());
            cv.put("ServerStatus", videoAssistSupportHelper.getServerStatus());
            cv.put("IsVideo", videoAssistSupportHelper.getIsVideo());
            cv.put("IsAudio", videoAssistSupportHelper.getIsAudio());
            cv.put("IsLatestCall", videoAssistSupportHelper.getIsLatestCall());
            cv.put("CallTitle", videoAssistSupportHelper.getCallTitle());
            cv.put("EngineerComments", videoAssistSupportHelper.getEngineerComments());
            cv.put("CustomerComments", videoAssistSupportHelper.getCustomerComments());
            cv.put("IsDeleted", videoAssistSupportHelper.getIsDeleted());
            cv.put("ArchiveID", videoAssistSupportHelper.getArchiveID());
            cv.put("CreatedBy", videoAssistSupportHelper.getCreatedBy());
            cv.put("CreatedDate", videoAssistSupportHelper.getCreatedDate());
            cv.put("ModifiedBy", videoAssistSupportHelper.getModifiedBy());
            cv.put("ModifiedDate", videoAssistSupportHelper.getModifiedDate());
            cv.put("DeletedBy", videoAssistSupportHelper.getDeletedBy());
            cv.put("DeletedDate", videoAssistSupportHelper.getDeletedDate());
            // Marks the edited row for getUpdatedVideoAssistSupportList; DownloadOn is not in this
            // set, so it keeps its previous value.
            cv.put("IsUpdated", "1");

            // Update Video Assist Support record

            noupdate=db.update("VideoAssistSupport",cv, "CallID"+"=?",new String[]{callid});

            // Close Database

            try
            {
                // Closed inside the outer try, right after the update, once the row count has been
                // stored.
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        // Number of rows updated: 1 when one row has that CallID, 0 when none, -1 after an
        // exception.
        return noupdate;
    }

    // Get Video AssistSupport by callID

    public VideoAssistSupport getVideoAssistSupport(String callid)
    {   // Create Variables

        // Reads the row for one CallID into a fully populated VideoAssistSupport, or returns null
        // when no row matches.
        TAG="getVideoAssistSupport";

        Log.d(MODULE,TAG);

        // Remains null when the cursor is empty or an exception occurs, which is how callers learn
        // the CallID was not found.
        VideoAssistSupport videoAssistSupportHelper=null;

        SQLiteDatabase db=null;

        Cursor cursor=null;

        try
        {   // Select Query

            // CallID is passed as a bound argument through rawQuery rather than joined into the
            // SQL text.
            String selectQuery="SELECT  * FROM "+ "VideoAssistSupport"+" where "+ "CallID"+" = ?";

            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            // Get Writable Database

            db=this.getWritableDatabase();

            // Run the query

            cursor=db.rawQuery(selectQuery, new String[]{callid});

            // Prepare all the Video Assist Support content

            if(cursor.getCount()>0)
            {
                if (cursor.moveToFirst())
                {
                    // Each pass creates a fresh object, so if several rows share the CallID the
                    // one read last is returned.
                    do
                    {   // Get Video AssistSupport content

                        videoAssistSupportHelper = new VideoAssistSupport();

                        // Columns are looked up by name, so the table's column order does not
                        // matter to this mapping.
                        videoAssistSupportHelper.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        videoAssistSupportHelper.setCallRequestedBy(cursor.getString(cursor.getColumnIndex("CallRequestedBy")));
                        videoAssistSupportHelper.setCallAcceptedBy(cursor.getString(cursor.getColumnIndex("CallAcceptedBy")));
                        videoAssistSupportHelper.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                        videoAssistSupportHelper.setSessionID(cursor.getString(cursor.getColumnIndex("SessionID")));
                        videoAssistSupportHelper.setTokenID(cursor.getString(cursor.getColumnIndex("TokenID")));
                        videoAssistSupportHelper.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                        videoAssistSupportHelper.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                        videoAssistSupportHelper.setCallStatusId(cursor.getString(cursor.getColumnIndex("CallStatusId")));
                        videoAssistSupportHelper.setAppStatus(cursor.getString(cursor.getColumnIndex("AppStatus")));
                        videoAssistSupportHelper.setServerStatus(cursor.getString(cursor.getColumnIndex("ServerStatus")));
                        videoAssistSupportHelper.setIsVideo(cursor.getString(cursor.getColumnIndex("IsVideo")));
                        videoAssistSupportHelper.setIsAudio(cursor.getString(cursor.getColumnIndex("IsAudio")));
                        videoAssistSupportHelper.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        videoAssistSupportHelper.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                        videoAssistSupportHelper.setEngineerComments(cursor.getString(cursor.getColumnIndex("EngineerComments")));
                        videoAssistSupportHelper.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                        videoAssistSupportHelper.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        videoAssistSupportHelper.setArchiveID(cursor.getString(cursor.getColumnIndex("ArchiveID")));
                        videoAssistSupportHelper.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        videoAssistSupportHelper.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        videoAssistSupportHelper.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        videoAssistSupportHelper.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        videoAssistSupportHelper.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        videoAssistSupportHelper.setDeletedDate(cursor.getString(cursor.getColumnIndex("DeletedDate")));

                    } while (cursor.moveToNext());
                }
            }

            // Close Cursor

            if(cursor!=null)
            {
                // Closed before the database so the cursor is released while its connection is
                // still open.
                cursor.close();
            }

            // Close Database

            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        // Returns the object built from the last row read, or null.
        return videoAssistSupportHelper;
    }

    // Get Video AssistSupport list

    public ArrayList<VideoAssistSupport> getVideoAssistSupportList() {
        // Create Variables

        TAG = "getVideoAssistSupportList";

        Log.d(MODULE,TAG);

        // Created before the try so callers get an empty list, never null, both when the table is
        // empty and when the query fails.
        ArrayList<VideoAssistSupport> arrVideoAssistSupportHelper = new ArrayList<VideoAssistSupport>();

        SQLiteDatabase db = null;

        Cursor cursor = null;


        try {   // Select Query

            // No WHERE or ORDER BY, so every row is returned in whatever order SQLite produces.
            String selectQuery = "SELECT  * FROM " + "VideoAssistSupport";

            Log.v(MODULE,TAG + " selectQuery " + selectQuery);

            // Get Writable Database

            db = this.getWritableDatabase();

            // Run the query

            cursor = db.rawQuery(selectQuery, null);

            // Prepare all the Video Assist Support content

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {   // Get Video AssistSupport content

                        // A new object per row keeps each list entry independent of the next row's
                        // values.
                        VideoAssistSupport videoAssistSupportHelper = new VideoAssistSupport();

                        videoAssistSupportHelper.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        videoAssistSupportHelper.setCallRequestedBy(cursor.getString(cursor.getColumnIndex("CallRequestedBy")));
                        videoAssistSupportHelper.setCallAcceptedBy(cursor.getString(cursor.getColumnIndex("CallAcceptedBy")));
                        videoAssistSupportHelper.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                        videoAssistSupportHelper.setSessionID(cursor.getString(cursor.getColumnIndex("SessionID")));
                        videoAssistSupportHelper.setTokenID(cursor.getString(cursor.getColumnIndex("TokenID")));
                        videoAssistSupportHelper.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                        videoAssistSupportHelper.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                        videoAssistSupportHelper.setCallStatusId(cursor.getString(cursor.getColumnIndex("CallStatusId")));
                        videoAssistSupportHelper.setAppStatus(cursor.getString(cursor.getColumnIndex("AppStatus")));
                        videoAssistSupportHelper.setServerStatus(cursor.getString(cursor.getColumnIndex("ServerStatus")));
                        videoAssistSupportHelper.setIsVideo(cursor.getString(cursor.getColumnIndex("IsVideo")));
                        videoAssistSupportHelper.setIsAudio(cursor.getString(cursor.getColumnIndex("IsAudio")));
                        videoAssistSupportHelper.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        videoAssistSupportHelper.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                        videoAssistSupportHelper.setEngineerComments(cursor.getString(cursor.getColumnIndex("EngineerComments")));
                        videoAssistSupportHelper.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                        videoAssistSupportHelper.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        videoAssistSupportHelper.setArchiveID(cursor.getString(cursor.getColumnIndex("ArchiveID")));
                        videoAssistSupportHelper.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        videoAssistSupportHelper.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        videoAssistSupportHelper.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        videoAssistSupportHelper.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        videoAssistSupportHelper.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        videoAssistSupportHelper.setDeletedDate(cursor.getString(cursor.getColumnIndex("DeletedDate")));

                        // Add Video Assist Support to list

                        arrVideoAssistSupportHelper.add(videoAssistSupportHelper);

                    } while (cursor.moveToNext());
                }
            }

            // Close Cursor

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(MODULE,TAG + ", Exception Occurs " + e);

        } finally {   // Close Database

            try {
                // db may be null here if opening the database failed; the inner catch logs that
                // case.
                db.close();
            } catch (Exception e) {
                    Log.e(MODULE,TAG + ", Exception Occurs " + e);
            }
        }

        return arrVideoAssistSupportHelper;
    }

    // Check Video Assist support details availability by callID

    public boolean isVideoAssistSupportAvailable(String callID)
    {   // Create Variables

        // Reports whether at least one row has the given CallID; false also results when the query
        // throws.
        TAG="isVideoAssistSupportAvailable";

        Log.d(MODULE,TAG);

        SQLiteDatabase db=null;

        boolean isdata=false;

        Cursor cursor=null;

        try
        {   // Select Query

            // Same query as getVideoAssistSupport, but only the row count is used, so one or
            // several matches both give true.
            String selectQuery="SELECT  * FROM "+ "VideoAssistSupport"+" where "+ "CallID"+" = ?";

            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            // Get Writable Database

            db=this.getWritableDatabase();

            // Run the query

            cursor=db.rawQuery(selectQuery, new String[]{callID});

            // Check whether any record exists

            if(cursor.getCount()>0)
            {   // Success Response on count >0

                // getCount greater than zero covers any number of matching rows.
                isdata=true;
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        finally
        {   // Close Cursor

            // Checked for null because the cursor is never assigned when getWritableDatabase or
            // rawQuery throws.
            if(cursor!=null && cursor!=null)
            {
                cursor.close();
            }

            // Close Database

            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }

        // false when no row matched or an exception was logged.
        return isdata;
    }

    // Get Call List

    public ArrayList<CallList> getCallList()
    {   // Create Variables

        // Builds the call summary list for every row, newest first by CallEstablishedOn, with the
        // status description looked up per row.
        TAG = "getCallList";

        Log.d(MODULE, TAG);

        ArrayList<CallList> CallList =new ArrayList<CallList> ();

        SQLiteDatabase db=null;

        Cursor cursor=null;

        try
        {   // Select Query

            // The correlated subquery yields the VideoCallStatus description for the row's
            // CallStatusId, or NULL if none matches; the sort takes 13 characters of
            // CallEstablishedOn starting at the 6th, divides that millisecond count by 1000, for
            // example 1600000000000 to 1600000000 seconds, and formats it as Unix time, so rows
            // whose text does not convert sort last.
            String SelectQuery = "SELECT C.*, (SELECT S.VideoCallStatusDescription FROM VideoCallStatus AS S WHERE S.VideoCallStatusId = C.CallStatusId) AS CallStatusTxt FROM VideoAssistSupport AS C ORDER BY"+
                    " datetime(substr(C.CallEstablishedOn,6,13)/1000,'unixepoch') DESC";

            Log.v(MODULE,TAG + " selectQuery " + SelectQuery);

            // Get Writable Database

            db=this.getWritableDatabase();

            // Run the query

            cursor=db.rawQuery(SelectQuery, null);

            // getCount makes the cursor run the query and count all rows, so the logged count is
            // the full result size.
            Log.v(MODULE,TAG + " count " + cursor.getCount());

            // Prepare all the Video Assist Support content

            if(cursor.getCount()>0)
            {   // On Success Response get all data

                if (cursor.moveToFirst())
                {   // Get List

                    do
                    {   // Get Items

                        // Only six fields are filled; other CallList fields keep their defaults.
                        CallList callItem = new CallList();

                        callItem.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        callItem.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                        callItem.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                        callItem.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                        callItem.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                        // CallStatusTxt is NULL for rows whose CallStatusId has no entry in
                        // VideoCallStatus.
                        callItem.setCallStatusTxt(cursor.getString(cursor.getColumnIndex("CallStatusTxt")));

                        // Add Video Assist Support to list

                        CallList.add(callItem);
                    }
                    while (cursor.moveToNext());
                }
            }

            // Close cursor

            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {   // Exception Handling

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        finally
        {   // Close connectivity

            try
            {
                // Runs in finally, so the handle is closed even after a logged query failure,
                // unless opening it failed.
                db.close();
            }
            catch (Exception e)
            {   // Show error expection

                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // Return call list

        return CallList;
    }

    // Get Call List

    public ArrayList<CallList> getCallList(int PageNo)
    {   // Create Variables

        // Uses the same TAG text as the unpaged overload, so log lines do not show which one ran.
        TAG = "getCallList";

        Log.d(MODULE, TAG);

        ArrayList<CallList> CallList =new ArrayList<CallList> ();

        SQLiteDatabase db=null;

        Cursor cursor=null;

        try
        {   // Page Size

            // PageSize becomes the LIMIT, and OFFSET is the expression (PageNo - 1) that SQLite
            // evaluates; PageNo 1 gives OFFSET 0 and returns the 20 newest calls.
            int PageSize = 20;

            // Select Query

            String SelectQuery = "SELECT C.*, (SELECT S.VideoCallStatusDescription FROM VideoCallStatus AS S WHERE S.VideoCallStatusId = C.CallStatusId) AS CallStatusTxt FROM VideoAssistSupport AS C ORDER BY"+
                    " datetime(substr(C.CallEstablishedOn,6,13)/1000,'unixepoch') DESC LIMIT "+ PageSize + " OFFSET ("+ PageNo + " - 1)";

            Log.v(MODULE,TAG + " selectQuery " + SelectQuery);

            // Get Writable Database

            db=this.getWritableDatabase();

            // Run the query

            cursor=db.rawQuery(SelectQuery, null);

            // Logs how many rows this page returned, at most PageSize.
            Log.v(MODULE,TAG + " count " + cursor.getCount());

            // Prepare all the Video Assist Support content

            if(cursor.getCount()>0)
            {   // On Success Response get all data

                if (cursor.moveToFirst())
                {   // Get List

                    do
                    {   // Get Items

                        // Rows are mapped exactly as in the unpaged getCallList.
                        CallList callItem = new CallList();

                        callItem.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        callItem.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                        callItem.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                        callItem.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                        callItem.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                        callItem.setCallStatusTxt(cursor.getString(cursor.getColumnIndex("CallStatusTxt")));

                        // Add Video Assist Support to list

                        CallList.add(callItem);
                    }
                    while (cursor.moveToNext());
                }
            }

            // Close cursor

            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {   // Exception Handling

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
         }
        finally
        {   // Close connectivity

            try
            {
                db.close();
            }
            catch (Exception e)
            {   // Show error expection

                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // Return call list

        return CallList;
    }

    // Get Call Details

    public VideoAssistSupport getCallDetail(String callid)
    {   // Create Variables

        // Like getVideoAssistSupport, but the query also builds EngineerName from the user whose
        // UserID equals CallAcceptedBy.
        TAG="getCallDetail";

        Log.d(MODULE,TAG);

        VideoAssistSupport videoAssistSupportHelper=null;

        SQLiteDatabase db=null;

        Cursor cursor=null;

        try
        {   // Select Query

            // In SQLite, concatenating with || gives NULL if FirstName or Surname is NULL, and the
            // subquery is NULL when no user matches, so EngineerName can be null.
            String selectQuery = "SELECT C.*, (SELECT U.FirstName || ' ' || U.Surname FROM allusers AS U WHERE U.UserID = C.CallAcceptedBy) AS EngineerName FROM " + "VideoAssistSupport"
                    + " AS C where " + "CallID" + " = ?";

            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            // Get Writable Database

            db=this.getWritableDatabase();

            // Run the query

            cursor=db.rawQuery(selectQuery, new String[]{callid});

            // Prepare all the Video Assist Support content

            if(cursor.getCount()>0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {   // Get Video AssistSupport content

                        // As in getVideoAssistSupport, a later row with the same CallID replaces
                        // the earlier object.
                        videoAssistSupportHelper = new VideoAssistSupport();

                        videoAssistSupportHelper.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        videoAssistSupportHelper.setCallRequestedBy(cursor.getString(cursor.getColumnIndex("CallRequestedBy")));
                        videoAssistSupportHelper.setCallAcceptedBy(cursor.getString(cursor.getColumnIndex("CallAcceptedBy")));
                        videoAssistSupportHelper.setCallEstablishedOn(cursor.getString(cursor.getColumnIndex("CallEstablishedOn")));
                        videoAssistSupportHelper.setSessionID(cursor.getString(cursor.getColumnIndex("SessionID")));
                        videoAssistSupportHelper.setTokenID(cursor.getString(cursor.getColumnIndex("TokenID")));
                        videoAssistSupportHelper.setCallConnectedOn(cursor.getString(cursor.getColumnIndex("CallConnectedOn")));
                        videoAssistSupportHelper.setCallEndedOn(cursor.getString(cursor.getColumnIndex("CallEndedOn")));
                        videoAssistSupportHelper.setCallStatusId(cursor.getString(cursor.getColumnIndex("CallStatusId")));
                        videoAssistSupportHelper.setAppStatus(cursor.getString(cursor.getColumnIndex("AppStatus")));
                        videoAssistSupportHelper.setServerStatus(cursor.getString(cursor.getColumnIndex("ServerStatus")));
                        videoAssistSupportHelper.setIsVideo(cursor.getString(cursor.getColumnIndex("IsVideo")));
                        videoAssistSupportHelper.setIsAudio(cursor.getString(cursor.getColumnIndex("IsAudio")));
                        videoAssistSupportHelper.setIsLatestCall(cursor.getString(cursor.getColumnIndex("IsLatestCall")));
                        videoAssistSupportHelper.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                        videoAssistSupportHelper.setEngineerComments(cursor.getString(cursor.getColumnIndex("EngineerComments")));
                        videoAssistSupportHelper.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                        videoAssistSupportHelper.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        videoAssistSupportHelper.setArchiveID(cursor.getString(cursor.getColumnIndex("ArchiveID")));
                        videoAssistSupportHelper.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        videoAssistSupportHelper.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        videoAssistSupportHelper.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        videoAssistSupportHelper.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                        videoAssistSupportHelper.setDeletedBy(cursor.getString(cursor.getColumnIndex("DeletedBy")));
                        videoAssistSupportHelper.setDeletedDate(cursor.getString(cursor.getColumnIndex("DeletedDate")));
                        // EngineerName is filled only here; objects from the other read methods
                        // leave it unset.
                        videoAssistSupportHelper.setEngineerName(cursor.getString(cursor.getColumnIndex("EngineerName")));

                    } while (cursor.moveToNext());
                }
            }

            // Close Cursor

            if(cursor!=null)
            {
                cursor.close();
            }

            // Close Database

            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        return videoAssistSupportHelper;
    }

    // Update Call Details

    public long updateCallDetail(String callid,String callTitle,String customerComments,String modifiedBy,String modifiedDate)
    {   // Create Variables

        // Changes only the title, customer comments and modification fields of one row and marks
        // it IsUpdated '1'.
        TAG="updateCallDetail";

        Log.d(MODULE,TAG);

        SQLiteDatabase db=null;

        long noupdate=-1;

        try
        {   // Get Writable Database

            db=this.getWritableDatabase();

            // Add content

            ContentValues cv=new ContentValues();

            // Columns not put into cv keep their stored values, since update only writes the keys
            // present.
            cv.put("CallTitle", callTitle);
            cv.put("CustomerComments", customerComments);
            cv.put("ModifiedBy", modifiedBy);
            cv.put("ModifiedDate", modifiedDate);
            // The flag puts this row into getUpdatedVideoAssistSupportList.
            cv.put("IsUpdated", "1");

            // Update Video Assist Support record

            noupdate=db.update("VideoAssistSupport",cv,"CallID"+"=?",new String[]{callid});

            // Close Database

            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }

        // Rows updated, 0 when no row has that CallID, or -1 if an exception occurred first.
        return noupdate;
    }

    // Get updated Video AssistSupport list

    public ArrayList<VideoAssistSupport> getUpdatedVideoAssistSupportList()
    {   // Create Variables

        // Returns the rows with IsUpdated '1', holding only the fields that updateCallDetail can
        // change.
        TAG="getUpdatedVideoAssistSupportList";

        Log.d(MODULE,TAG);

        ArrayList<VideoAssistSupport> arrVideoAssistSupportHelper =new ArrayList<VideoAssistSupport>();

        SQLiteDatabase db=null;

        Cursor cursor=null;

        try
        {   // select Query

            // The IsUpdated comparison is against the text '1' as stored by the add and update
            // methods; ModifiedDate is rebuilt from 13 characters starting at the 6th, divided by
            // 1000 and formatted by datetime, and IFNULL turns a failed conversion into an empty
            // string.
            String selectQuery="SELECT "+"CallID"+","+"CallTitle"+","+"CustomerComments"+","+"ModifiedBy"+", IFNULL" +
                    " ( datetime(SUBSTR("+"ModifiedDate"+",6,13)/1000,'unixepoch'),'') AS "+"ModifiedDate"+" FROM "+"VideoAssistSupport"+ " WHERE "+"IsUpdated"+" =  '1'";

            Log.v(MODULE,TAG+" selectQuery "+selectQuery);

            // Get Writable Database

            db=this.getWritableDatabase();

            // Run the query

            cursor=db.rawQuery(selectQuery, null);

            // Prepare all the Video Assist Support content

            if(cursor.getCount()>0)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {   // Get Video AssistSupport content

                        // Only CallID, CallTitle, CustomerComments, ModifiedBy and ModifiedDate
                        // are set; every other field of these objects is left unset.
                        VideoAssistSupport videoAssistSupportHelper = new VideoAssistSupport();

                        videoAssistSupportHelper.setCallID(cursor.getString(cursor.getColumnIndex("CallID")));
                        videoAssistSupportHelper.setCallTitle(cursor.getString(cursor.getColumnIndex("CallTitle")));
                        videoAssistSupportHelper.setCustomerComments(cursor.getString(cursor.getColumnIndex("CustomerComments")));
                        videoAssistSupportHelper.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        // This ModifiedDate is the formatted datetime text or an empty string, not
                        // the stored column value.
                        videoAssistSupportHelper.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));

                        arrVideoAssistSupportHelper.add(videoAssistSupportHelper);

                    } while (cursor.moveToNext());
                }
            }

            // Close Cursor

            if(cursor!=null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        finally
        {   // Close Database

            try
            {
                db.close();
            }
            catch (Exception e)
            {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }

        // Empty when nothing is flagged or the query failed.
        return arrVideoAssistSupportHelper;
    }

    // Update Synched video assit details

    public void updateSynchedVideoAssitDetails(ArrayList<VideoAssistSupport> arrUpdateStatus)
    {
        // Clears IsUpdated for each CallID in the list, typically the rows taken from
        // getUpdatedVideoAssistSupportList; it does not set TAG, so its logs reuse the last
        // method's name.
        ContentValues cv;

        // A null list throws from the loop itself; each item opens and closes its own handle, so a
        // failure on one CallID is logged and the rest are still processed.
        for(VideoAssistSupport result : arrUpdateStatus)
        {
            SQLiteDatabase db = null;

            try
            {   // Get Writable Database

                db = this.getWritableDatabase();

                // Add content

                cv = new ContentValues();

                // '0' removes the row from getUpdatedVideoAssistSupportList until it is edited
                // again.
                cv.put("IsUpdated", "0");

                // Reset the updated flag

                db.update("VideoAssistSupport", cv, "CallID" + " = ?", new String[]{result.getCallID()});

                // Close Database

                try
                {
                    // Closed after every item, so the next iteration opens a fresh handle.
                    db.close();
                }
                catch (Exception e)
                {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
            catch (Exception e)
            {
                // The remaining items still run after this is logged, because the catch sits
                // inside the loop.
                Log.e(MODULE, TAG + ", Exception Occurs " + e);

            }
        }
    }
}

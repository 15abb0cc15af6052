/*
 * Stores and reads video call status records in the VideoCallStatus table, using the database
 * access inherited from DatabaseHelper. Each write maps the VideoCallStatus fields onto columns of
 * the same name. The bulk path goes through bulkInsert, which first updates rows by
 * VideoCallStatusId and inserts only ids that no update touched, all inside one transaction. Each
 * read queries by id, by description or over the whole table, and copies the columns back into a
 * new VideoCallStatus, leaving DownloadOn unread. Most methods log and swallow exceptions, so
 * callers see a failure only as a default result.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.VideoCallStatus;

import java.util.ArrayList;

public class AppVideoCallStatusHelper  extends DatabaseHelper {

    /**
     * Fixed log tag for every message from this class; TAG is appended to it to name the current
     * method.
     */
    public static final String MODULE = "AppVideoCallStatusHelper";

    /**
     * Static and overwritten at the start of each method, so the value reflects whichever method
     * was entered last on any instance; bulkInsert uses it directly as its log tag.
     */
    public static String TAG = "";

    public AppVideoCallStatusHelper(Context context) {
        super(context);
    }



    /**
     * Turns each status into a ContentValues row stamped with the current DownloadOn time, then
     * passes the whole array to bulkInsert, so existing ids are refreshed and new ones added. An
     * empty list yields an empty array and no writes. A null list throws before the try block and
     * reaches the caller.
     */
    public void addVideoCallStatus_bulk(ArrayList<VideoCallStatus> videoCallStatuseseList)
    {
        TAG = "addVideoCallStatus_bulk:";

        Log.d(MODULE, TAG);

        // Start time for the elapsed milliseconds that are logged once bulkInsert returns.
        long startTime = System.currentTimeMillis();
        int listSize = videoCallStatuseseList.size();

        ContentValues[] videoCallStatusValuesList = new ContentValues[listSize];

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            for (int i = 0; i < videoCallStatuseseList.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("VideoCallStatusId", videoCallStatuseseList.get(i).getVideoCallStatusId());
                values.put("VideoCallStatusDescription", videoCallStatuseseList.get(i).getVideoCallStatusDescription());
                values.put("SortOrder", videoCallStatuseseList.get(i).getSortOrder());
                values.put("CreatedOn", videoCallStatuseseList.get(i).getCreatedOn());
                values.put("CreatedBy", videoCallStatuseseList.get(i).getCreatedBy());
                values.put("ModifiedBy", videoCallStatuseseList.get(i).getModifiedBy());
                values.put("ModifedOn", videoCallStatuseseList.get(i).getModifedOn());
                values.put("IsDeleted", videoCallStatuseseList.get(i).getIsDeleted());
                // DownloadOn is set only on this bulk path; the single add and the update leave
                // that column untouched.
                values.put("DownloadOn", AppUtils.GetDateTime_Sqlite());

                videoCallStatusValuesList[i] =  values;
            }

            // Exceptions other than SQLException pass through bulkInsert and are logged by the
            // catch below, which also skips the timing log.
            bulkInsert(videoCallStatusValuesList);

            long finnishedIn = (System.currentTimeMillis()-startTime);
            Log.d(MODULE, TAG +finnishedIn);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try
            {
                // The nested try keeps a failure to close, including when db was never assigned,
                // from escaping the method.
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    // Updates rows that already exist by id and inserts the rest; returns the number of inserted rows
    public int bulkInsert(ContentValues[] values) {

        // Counts only inserted rows, not updated ones. Example: with three values where one id
        // already exists, the update changes one row, the other two are inserted, and the method
        // returns 2.
        int result = 0;

        final SQLiteDatabase db = this.getWritableDatabase();
        // One transaction wraps all rows, so the updates and inserts are committed together rather
        // than row by row.
        db.beginTransaction();

        try {

            int listSize = values.length;

            for (int i = 0; i < listSize; i++) {

                ContentValues val = values[i];


                // Despite the variable name, update returns the number of changed rows; zero means
                // no row has this VideoCallStatusId yet.
                long rowId = db.update("VideoCallStatus", val, "VideoCallStatusId=?",
                        new String[] { val.getAsString("VideoCallStatusId") });

                //no row exists with this ID, so we have to insert it
                if(rowId == 0){

                    // insert returns the new row id, or -1 on failure, so only a positive id is
                    // counted.
                    rowId = db.insert("VideoCallStatus", null, val);

                    if(rowId > 0){
                        result++;
                    }
                }

            }

            // Reached only if no row threw. On SQLException the transaction stays unmarked and
            // endTransaction rolls back every write from this call, yet the count reached so far
            // is still returned.
            db.setTransactionSuccessful();


        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            // Runs in every case and commits only when the transaction was marked successful; this
            // method does not close the database, which is left to the caller.
            db.endTransaction();
        }

        return result;
    }

    // Adding new video call status
    public void addVideoCallStatus(VideoCallStatus videoCallStatus) {
        TAG = "appVideoCallStatus";

        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            // Every column except DownloadOn is written, and the value returned by insert is
            // ignored, so a failed insert leaves no trace in this method's result.
            values.put("VideoCallStatusId", videoCallStatus.getVideoCallStatusId());
            values.put("VideoCallStatusDescription", videoCallStatus.getVideoCallStatusDescription());
            values.put("SortOrder", videoCallStatus.getSortOrder());
            values.put("CreatedOn", videoCallStatus.getCreatedOn());
            values.put("CreatedBy", videoCallStatus.getCreatedBy());
            values.put("ModifiedBy", videoCallStatus.getModifiedBy());
            values.put("ModifedOn", videoCallStatus.getModifedOn());
            values.put("IsDeleted", videoCallStatus.getIsDeleted());

            // Inserting Row
            db.insert("VideoCallStatus", null, values);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try
            {
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }


    }

    // Updating a video call status by id
    public long updateVideoCallStatusDetail(String videoCallStatusId, VideoCallStatus videoCallStatus)
    {
        TAG = "updateVideoCallStatusDetail";

        Log.d(MODULE, TAG);

        // Stays -1 when an exception occurs before the update runs. Otherwise it holds the number
        // of rows whose VideoCallStatusId equals the argument, so 0 means no such row.
        long result = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            // The id column is also rewritten from the object, so an object whose id differs from
            // the argument moves the matched row to the new id.
            values.put("VideoCallStatusId", videoCallStatus.getVideoCallStatusId());
            values.put("VideoCallStatusDescription", videoCallStatus.getVideoCallStatusDescription());
            values.put("SortOrder", videoCallStatus.getSortOrder());
            values.put("CreatedOn", videoCallStatus.getCreatedOn());
            values.put("CreatedBy", videoCallStatus.getCreatedBy());
            values.put("ModifiedBy", videoCallStatus.getModifiedBy());
            values.put("ModifedOn", videoCallStatus.getModifedOn());
            values.put("IsDeleted", videoCallStatus.getIsDeleted());

            // updating row
            result = db.update( "VideoCallStatus",
                    values,
                    "VideoCallStatusId = ?",
                    new String[] { String.valueOf(videoCallStatusId) });

            // This close sits inside the main try, so it is skipped when the update throws.
            try
            {
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    // Getting a video call status by id
    public VideoCallStatus getVideoCallStatus(String videoCallStatusId) {

        TAG = "getVideoCallStatus";

        Log.d(MODULE, TAG);

        // Stays null when no row matches or the query fails.
        VideoCallStatus teamlockerPost = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            String selectQuery = "";

            selectQuery = "SELECT  * FROM VideoCallStatus where VideoCallStatusId = ?" ;


            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(videoCallStatusId) });


            // looping through all rows, the last one is kept
            if (cursor.getCount() > 0  && cursor.moveToFirst()) {
                // When several rows share the id, each row replaces the previous object and only
                // the last row returned is kept.
                do {

                    teamlockerPost = new VideoCallStatus();

                    // getColumnIndex yields -1 for a missing column, which makes getString throw;
                    // the outer catch logs it and the partly filled object is returned.
                    teamlockerPost.setVideoCallStatusId(cursor.getString(cursor.getColumnIndex("VideoCallStatusId")));
                    teamlockerPost.setVideoCallStatusDescription(cursor.getString(cursor.getColumnIndex("VideoCallStatusDescription")));
                    teamlockerPost.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    teamlockerPost.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    teamlockerPost.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    teamlockerPost.setModifedOn(cursor.getString(cursor.getColumnIndex("ModifedOn")));
                    teamlockerPost.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    teamlockerPost.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));


                } while (cursor.moveToNext());
            }


            if (cursor != null) {
                cursor.close();

            }

            try{
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


        return teamlockerPost;

    }

    // Getting All VideoCallStatuseses
    public ArrayList<VideoCallStatus> getVideoCallStatusList() {

        TAG = "getVideoCallStatusList";

        Log.d(MODULE, TAG);

        // Returned empty when the table has no rows or the query fails at once; rows read before a
        // later failure stay in the list.
        ArrayList<VideoCallStatus> VideoCallStatusList = new ArrayList<>();

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            String selectQuery = "SELECT  * FROM VideoCallStatus";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);


            // looping through all rows and adding to list
            if (cursor.getCount() > 0  && cursor.moveToFirst()) {
                do {

                    VideoCallStatus videoCallStatus = new VideoCallStatus();

                    // Every column is read as a string, whatever type was stored, matching the
                    // String setters of VideoCallStatus.
                    videoCallStatus.setVideoCallStatusId(cursor.getString(cursor.getColumnIndex("VideoCallStatusId")));
                    videoCallStatus.setVideoCallStatusDescription(cursor.getString(cursor.getColumnIndex("VideoCallStatusDescription")));
                    videoCallStatus.setSortOrder(cursor.getString(cursor.getColumnIndex("SortOrder")));
                    videoCallStatus.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    videoCallStatus.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    videoCallStatus.setModifedOn(cursor.getString(cursor.getColumnIndex("ModifedOn")));
                    videoCallStatus.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    videoCallStatus.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));


                    VideoCallStatusList.add(videoCallStatus);
                } while (cursor.moveToNext());
            }


            if (cursor != null) {
                cursor.close();

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try{
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }


        return VideoCallStatusList;

    }


    // Checks whether a video call status with the given id exists
    public boolean isVideoCallStatusAvailable(String videoCallStatusId) {

        TAG = "isVideoCallStatusAvailable";

        Log.d(MODULE, TAG);

        // Any matching row makes this true, whatever its IsDeleted value, because the query does
        // not filter on that column; a query failure leaves it false.
        boolean isUserAvailable = false;

        String selectQuery = "" ;

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            selectQuery =  "SELECT  * FROM VideoCallStatus where VideoCallStatusId = ?" ;

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(videoCallStatusId) });

            // Only the row count matters here, so no column is read and the cursor never moves.
            if(cursor.getCount() > 0)
            {
                isUserAvailable = true;
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Closing in finally releases the cursor and the database on both the success path and
            // the error path.
            if (cursor != null) {
                cursor.close();

            }

            try{
               db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }


        return  isUserAvailable;

    }

    // Getting the video call status id for a description (case-insensitive)
    public String getCallStatusyByText(String videoCallStatusDesc) {

        TAG = "getCallStatusyByText";

        Log.d(MODULE, TAG);

       // Returned unchanged when no description matches or the query fails.
       String videoCallStatus = "00000000-0000-0000-0000-000000000000";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            // COLLATE NOCASE folds only ASCII letters, so 'abc' matches 'ABC', but descriptions
            // that differ only in the case of non-ASCII letters do not match.
            String selectQuery ="SELECT  * FROM VideoCallStatus where VideoCallStatusDescription = ? COLLATE NOCASE" ;

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(videoCallStatusDesc) });


            // looping through all rows, the last one is kept
            if (cursor.getCount() > 0  && cursor.moveToFirst()) {
                // If several rows share the description, each overwrites the previous id and the
                // id of the last row returned wins.
                do {


                    videoCallStatus = cursor.getString(cursor.getColumnIndex("VideoCallStatusId"));


                } while (cursor.moveToNext());
            }


            // On the success path the cursor and the database are closed here, in that order,
            // before the id is returned.
            if (cursor != null) {
                cursor.close();

            }

            try{
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


        return videoCallStatus;

    }
}

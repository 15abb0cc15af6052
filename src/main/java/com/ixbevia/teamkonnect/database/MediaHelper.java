/*
 * Stores and reads media records in the MediaDetails table and, when a media item is deleted, also
 * edits AlbumsDetails and SiteMedia. Most public methods open a writable database through the
 * inherited helper, run one statement or query, close the database, and catch and log any
 * exception. On failure, callers get a sentinel instead of an exception: -1, false, null or an
 * empty list, depending on the method. The three row-reading methods share the same mapping from
 * columns to the MediaClass constructor. A full delete runs in a fixed order on one open handle:
 * the MediaDetails row first, then album image lists, then SiteMedia.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.GalleryTitle;
import com.ixbevia.teamkonnect.classes.MediaClass;

import java.util.ArrayList;
import java.util.List;

/**
 * store and save data base activity for Media
 */
public class MediaHelper extends DatabaseHelper {

    /**
     * MODULE is the fixed log tag. TAG is static, so it is shared by all instances, and each
     * method overwrites it with its own name before logging.
     */
    public static final String MODULE = "MediaHelper";
    public static String TAG = "";
    Context mContext;

    public MediaHelper(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Add Media
     *
     * @param mMediaClass
     */
    public long saveMediaDetail(MediaClass mMediaClass) {
        TAG = ("saveMediaDetail");
        Log.d(MODULE, TAG);

        // This stays -1 if opening the database or inserting throws. SQLiteDatabase.insert also
        // returns -1 when the row is not inserted, so callers see -1 in both cases.
        long mediaId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            // These column names, including Latiude and Longitude as spelled here, must match the
            // names the read methods pass to getColumnIndex. The names must be changed together.
            values.put("JobID", mMediaClass.getmJobID());
            values.put("MediaGUID", mMediaClass.getmGuid());
            values.put("MediaName", mMediaClass.getmName());
            values.put("MediaThumbName", mMediaClass.getmThumbName());
            values.put("MediaType", mMediaClass.getmType());
            values.put("Longitude", mMediaClass.getmLangitude());
            values.put("Latiude", mMediaClass.getmLatitude());
            values.put("MediaDate", mMediaClass.getmDate());
            values.put("uploadflg", mMediaClass.getUploadflg());

            // Inserting Row
            mediaId = db.insert("MediaDetails", null, values);

            try {
                // Closing has its own try, so a failure while closing is only logged and the
                // insert result is still returned.
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mediaId;
    }

    /**
     * Update Media
     *
     * @param mMediaClass
     */
    public long updateMediaDetail(MediaClass mMediaClass) {
        TAG = ("updateMediaDetail");
        Log.d(MODULE, TAG);

        // This ends up holding the number of rows changed, not a row id. It is 0 when no row has
        // the GUID, and it stays -1 only when an exception is thrown.
        long id = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("JobID", mMediaClass.getmJobID());
            values.put("MediaGUID", mMediaClass.getmGuid());
            values.put("MediaName", mMediaClass.getmName());
            values.put("MediaThumbName", mMediaClass.getmThumbName());
            values.put("MediaType", mMediaClass.getmType());
            values.put("Longitude", mMediaClass.getmLangitude());
            values.put("Latiude", mMediaClass.getmLatitude());
            values.put("MediaDate", mMediaClass.getmDate());
            values.put("uploadflg", mMediaClass.getUploadflg());

            // Updating Row
            id = db.update("MediaDetails", values, "MediaGUID = ?",
                    new String[]{mMediaClass.getmGuid()});

            try {
                db.close(); // Closing database connection
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return id;
    }

    //Get all media from all album
    public List<MediaClass> getGalleryAllMedia() {
        TAG = ("getGalleryAllMedia");
        Log.d(MODULE, TAG);

        // The list is created only when the first row is reached. An empty table or a failed query
        // therefore returns null, so callers must null-check, unlike getAllMedia.
        List<MediaClass> mAllMediaList = null;
        SQLiteDatabase mDb = null;
        Cursor mCursor = null;
        try {

            String selectQuery = "SELECT  * FROM MediaDetails";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            mDb = this.getWritableDatabase();

            mCursor = mDb.rawQuery(selectQuery, null);

            // Both checks must pass before the list exists, so zero rows leaves mAllMediaList
            // null.
            if (mCursor.getCount() > 0) {

                if (mCursor.moveToFirst()) {
                    mAllMediaList = new ArrayList<MediaClass>();
                    do {

                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter. Only MediaID is read as an int; coordinates and the upload flag
                        // are read as strings.
                        int mId = mCursor.getInt(mCursor.getColumnIndex("MediaID"));
                        String mJobid = mCursor.getString(mCursor.getColumnIndex("JobID"));
                        String mMediaGuid = mCursor.getString(mCursor.getColumnIndex("MediaGUID"));
                        String mMediaName = mCursor.getString(mCursor.getColumnIndex("MediaName"));
                        String mMediaThumbName = mCursor.getString(mCursor.getColumnIndex("MediaThumbName"));
                        String mType = mCursor.getString(mCursor.getColumnIndex("MediaType"));
                        String mDate = mCursor.getString(mCursor.getColumnIndex("MediaDate"));
                        String mLatitude = mCursor.getString(mCursor.getColumnIndex("Latiude"));
                        String mlangitude = mCursor.getString(mCursor.getColumnIndex("Longitude"));
                        String muploadedflg = mCursor.getString(mCursor.getColumnIndex("uploadflg"));

                        // Latitude comes before longitude here, and the date follows them. Every
                        // row gets false for the last constructor argument.
                        MediaClass mMediaData = new MediaClass(mId, mJobid, mMediaGuid, mMediaName, mMediaThumbName,
                                mType, mLatitude, mlangitude, mDate, muploadedflg, false);

                        mAllMediaList.add(mMediaData);
                    } while (mCursor.moveToNext());
                }
            }

            // A nested try means a failed close is only logged, and the list already built is
            // still returned.
            try {

                if (mCursor != null) {
                    mCursor.close();
                }

                mDb.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mAllMediaList;
    }

    //Get all media date wise
    public List<MediaClass> getGalleryDateWiseMedia(String mStringDate) {
        TAG = ("getGalleryDateWiseMedia");
        Log.d(MODULE, TAG);

        List<MediaClass> mAllMediaList = null;
        SQLiteDatabase mDb = null;
        Cursor mCursor = null;
        try {

            // MediaDate is compared as exact text through a bound parameter. The argument must
            // therefore use the stored format, for example a date taken from getUploadHeaderTitle.
            String selectQuery = "SELECT  * FROM MediaDetails where MediaDate = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            mDb = this.getWritableDatabase();

            // String.valueOf of a null argument gives the text "null", which only matches rows
            // whose MediaDate holds that text.
            mCursor = mDb.rawQuery(selectQuery, new String[]{String.valueOf(mStringDate)});

            if (mCursor.getCount() > 0) {

                if (mCursor.moveToFirst()) {
                    // As in getGalleryAllMedia, a date with no rows returns null rather than an
                    // empty list.
                    mAllMediaList = new ArrayList<MediaClass>();
                    do {

                        int mId = mCursor.getInt(mCursor.getColumnIndex("MediaID"));
                        String mJobid = mCursor.getString(mCursor.getColumnIndex("JobID"));
                        String mMediaGuid = mCursor.getString(mCursor.getColumnIndex("MediaGUID"));
                        String mMediaName = mCursor.getString(mCursor.getColumnIndex("MediaName"));
                        String mMediaThumbName = mCursor.getString(mCursor.getColumnIndex("MediaThumbName"));
                        String mType = mCursor.getString(mCursor.getColumnIndex("MediaType"));
                        String mDate = mCursor.getString(mCursor.getColumnIndex("MediaDate"));
                        String mLatitude = mCursor.getString(mCursor.getColumnIndex("Latiude"));
                        String mlangitude = mCursor.getString(mCursor.getColumnIndex("Longitude"));
                        String muploadedflg = mCursor.getString(mCursor.getColumnIndex("uploadflg"));

                        MediaClass mMediaData = new MediaClass(mId, mJobid, mMediaGuid, mMediaName, mMediaThumbName,
                                mType, mLatitude, mlangitude, mDate, muploadedflg, false);

                        mAllMediaList.add(mMediaData);
                    } while (mCursor.moveToNext());
                }
            }

            try {

                if (mCursor != null) {
                    mCursor.close();
                }

                mDb.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mAllMediaList;
    }

    //Get All title with number of media
    public ArrayList<GalleryTitle> getUploadHeaderTitle() {
        TAG = ("getUploadHeaderTitle");
        Log.d(MODULE, TAG);

        ArrayList<GalleryTitle> mAllTitleList = null;
        GalleryTitle mTitle = null;

        SQLiteDatabase mDb = null;

        Cursor mCursor = null;
        try {

            // Media count per date, newest first
            String selectQuery = "SELECT MediaDate, COUNT(MediaDate) FROM MediaDetails"
                    + " GROUP BY MediaDate"
                    + " ORDER BY MediaDate DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            // A writable handle is opened even though this method only reads.
            mDb = this.getWritableDatabase();

            mCursor = mDb.rawQuery(selectQuery, null);

            if (mCursor.getCount() > 0) {

                // The list is created once at least one group exists; with no media rows the
                // method returns null.
                mAllTitleList = new ArrayList<GalleryTitle>();

                if (mCursor.moveToFirst()) {
                    do {

                        int mCount = 0;

                        // Columns are read by position: 0 is the MediaDate value and 1 is the row
                        // count for that date.
                        String mDate = mCursor.getString(0);
                        mCount = mCursor.getInt(1);

                        Log.d(MODULE, TAG + " title " + mDate + " count " + mCount);

                        // There is one title per distinct date. For example, three rows with the
                        // same MediaDate give one GalleryTitle with count 3. The DESC order is
                        // text order, so it is newest first only if dates sort as text.
                        mTitle = new GalleryTitle(mDate, mCount);

                        mAllTitleList.add(mTitle);
                    } while (mCursor.moveToNext());
                }
            }

            try {

                if (mCursor != null) {
                    mCursor.close();
                }

                mDb.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mAllTitleList;
    }

    //Get All media of JobID
    public ArrayList<MediaClass> getAllMedia(String mJobId) {
        TAG = ("getAllMedia:");
        Log.d(MODULE, TAG);

        SQLiteDatabase db = null;
        Cursor mCursor = null;
        // The list is created before the query, so no matches or an exception give an empty list,
        // never null. An exception partway through the loop leaves a partial list.
        ArrayList<MediaClass> mMediaList = new ArrayList<MediaClass>();
        try {
            // ORDER BY MediaDate DESC compares the stored date strings as text.
            String selectQuery = "SELECT * FROM MediaDetails where JobID" +
                    "=? ORDER BY MediaDate DESC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();

            mCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mJobId)});

            if (mCursor.getCount() > 0) {

                Log.v(MODULE, TAG + " cursor count " + mCursor.getCount());
                if (mCursor.moveToFirst()) {
                    do {

                        int mId = mCursor.getInt(mCursor.getColumnIndex("MediaID"));
                        String mJobid = mCursor.getString(mCursor.getColumnIndex("JobID"));
                        String mMediaGuid = mCursor.getString(mCursor.getColumnIndex("MediaGUID"));
                        String mMediaName = mCursor.getString(mCursor.getColumnIndex("MediaName"));
                        String mMediaThumbName = mCursor.getString(mCursor.getColumnIndex("MediaThumbName"));
                        String mType = mCursor.getString(mCursor.getColumnIndex("MediaType"));
                        String mDate = mCursor.getString(mCursor.getColumnIndex("MediaDate"));
                        String mLatitude = mCursor.getString(mCursor.getColumnIndex("Latiude"));
                        String mlangitude = mCursor.getString(mCursor.getColumnIndex("Longitude"));
                        String muploadedflg = mCursor.getString(mCursor.getColumnIndex("uploadflg"));

                        MediaClass mMediaData = new MediaClass(mId, mJobid, mMediaGuid, mMediaName, mMediaThumbName, mType,
                                mLatitude, mlangitude, mDate, muploadedflg, false);

                        mMediaList.add(mMediaData);
                    } while (mCursor.moveToNext());
                }
            } else {

                Log.v(MODULE, TAG + " cursor count " + mCursor.getCount());
            }
            // The cursor is closed before the database, and both closes happen inside the outer
            // try.
            if (mCursor != null) {
                mCursor.close();
            }

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mMediaList;
    }

    /**
     * Every row of MediaDetails is deleted through the inherited removeTableRecords, and the
     * deleted count is discarded. AlbumsDetails and SiteMedia are not touched here.
     */
    public void remveDatabaseEntry() {
        TAG = ("remveDatabaseEntry");
        Log.d(MODULE, TAG);
        try {
            removeTableRecords("MediaDetails");
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }

    /**
     * Delete entry from table
     *
     * @param mMediaClass
     * @return
     */
    public boolean removeFullMediaReferenceFromDB(MediaClass mMediaClass) {
        TAG = ("removeFullMediaReferenceFromDB");
        Log.d(MODULE, TAG);

        boolean isRemoved = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            //delete entry from MediaDetails table
            int mResult = db.delete("MediaDetails", "MediaID = " + mMediaClass.getmId(), null);

            // delete returns a count of zero or more, so this holds whenever the call returns.
            // Album and SiteMedia cleanup therefore run even when no MediaDetails row matched.
            if (mResult != -1) {
                Log.d(MODULE, TAG + " TABLE_MediaDetails Deleted " + mResult);

                //remove media from AlbumsDetails table
                int mResultAlbum = removeMediaFromAlbum(mMediaClass, db);

                // removeMediaFromAlbum returns -1 when no album text contains the id, or when it
                // failed. In that case the SiteMedia rows for this MediaID are left in place.
                if (mResultAlbum != -1) {
                    //delete entry from SiteMedia table
                    int mSiteMedia = db.delete("SiteMedia", "MediaID = " + mMediaClass.getmId(),
                            null);
                    Log.d(MODULE, TAG + " TABLE_SiteMedia Deleted " + mSiteMedia);
                }

                // This is true once the MediaDetails delete has returned, whatever happened to
                // albums or SiteMedia.
                isRemoved = true;
            }

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return isRemoved;
    }

    //remove media from album
    private int removeMediaFromAlbum(MediaClass mMediaClass, SQLiteDatabase db) {
        // This overwrites TAG, so the caller's later log lines also show this name.
        TAG = ("removeMediaFromAlbum");
        Log.d(MODULE, TAG);
        Cursor mCursor = null;
        // This stays -1 if no album matches. Otherwise it holds the result of the last album
        // update only.
        int mAlbumUpdate = -1;
        try {
            // Images holds media ids as text. LIKE '%id%' selects albums whose text contains the
            // id anywhere.
            String selectQuery = "SELECT Id,Images FROM AlbumsDetails WHERE Images LIKE '%"
                    + mMediaClass.getmId() + "%'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            mCursor = db.rawQuery(selectQuery, null);

            if (mCursor.getCount() > 0) {

                if (mCursor.moveToFirst()) {
                    do {
                        int mId = mCursor.getInt(0);
                        String mImages = mCursor.getString(1);
                        // For example, removing 7 from "5,7,9" replaces "7," and leaves "5,9". A
                        // one-character value such as "7" takes the else branch and becomes "".
                        if (mImages.length() > 1) {
                            mImages = mImages.replace(mMediaClass.getmId() + ",", "");
                        } else {
                            mImages = mImages.replace(mMediaClass.getmId() + "", "");
                        }

                        ContentValues mAlbumData = new ContentValues();
                        mAlbumData.put("Images", mImages);

                        // Only the album whose Id came from this row is rewritten, and the result
                        // is its count of updated rows.
                        mAlbumUpdate = db.update("AlbumsDetails", mAlbumData,
                                "Id=" + mId, null);

                        Log.d(MODULE, TAG + " TABLE_AlbumsDetails update " + mAlbumUpdate);
                    } while (mCursor.moveToNext());
                }
            }

            // Only the cursor is closed here; the caller owns and closes db.
            if (mCursor != null) {
                mCursor.close();
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return mAlbumUpdate;
    }

    //delete data of Id
    public int removeMediaUsingId(int mId) {
        // Log lines from this method appear under the text removeAlbumUsingDate.
        TAG = ("removeAlbumUsingDate");
        Log.d(MODULE, TAG);

        int mResult = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Only the MediaDetails row is deleted. Unlike removeFullMediaReferenceFromDB, album
            // lists and SiteMedia are left unchanged. The result is the number of rows deleted, or
            // -1 if an exception was thrown.
            mResult = db.delete("MediaDetails", "MediaID = " + mId, null);

            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return mResult;
    }
}

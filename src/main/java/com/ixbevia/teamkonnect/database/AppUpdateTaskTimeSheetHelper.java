/*
 * Stores and reads locally edited task timesheet entries in the UpdateTaskTimeSheet table, copying
 * each row to and from TaskTimeSheetClass one column at a time. Writes add rows, rewrite them by
 * TSIID, or change only the sign-off image or the comment. Reads return one row, the full list
 * with "Date(<millis>)" values turned into GMT text, or the rows whose sign-off image is still a
 * device path. The image list and updateUpdateTaskTimeSheetImageURL work as a pair: once the
 * stored path is replaced, the row no longer matches the image query. Every method opens its own
 * handle with getWritableDatabase and logs exceptions under MODULE instead of throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AppUpdateTaskTimeSheetHelper extends DatabaseHelper {
    public final static String MODULE = "AppUpdateTaskTSHelper";
    /**
     * Static and non-final, so all instances share it. Every method except getTaskStatus
     * overwrites it on entry, which means getTaskStatus errors are logged with the label of
     * whichever method ran last.
     */
    public static String TAG = "";

    public AppUpdateTaskTimeSheetHelper(Context context) {
        super(context);
    }
    
    /**
     * Inserts each entry as its own row with no enclosing transaction. If one element throws, for
     * example a null element, the loop stops and the rows already inserted stay. Per-row failures
     * that insert reports as -1 are not checked. A null list throws inside the try and is only
     * logged.
     */
    public void addUpdateTaskTimeSheet(ArrayList<TaskTimeSheetClass> appUpdateTaskTimeSheetList) {
        TAG = "appUpdateTaskTimeSheetList";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            for (int i = 0; i < appUpdateTaskTimeSheetList.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("TSIID", appUpdateTaskTimeSheetList.get(i).getTSIID());
                values.put("TaskID", appUpdateTaskTimeSheetList.get(i).getTaskID());
                values.put("TSDate", appUpdateTaskTimeSheetList.get(i).getTSDate());
                values.put("StartTime", appUpdateTaskTimeSheetList.get(i).getStartTime());
                values.put("EndTime", appUpdateTaskTimeSheetList.get(i).getEndTime());
                values.put("TimeSpent", appUpdateTaskTimeSheetList.get(i).getTimeSpent());
                values.put("Comments", appUpdateTaskTimeSheetList.get(i).getComments());
                values.put("CreatedOn", appUpdateTaskTimeSheetList.get(i).getCreatedOn());
                values.put("CreatedBy", appUpdateTaskTimeSheetList.get(i).getCreatedBy());
                values.put("ModifiedOn", appUpdateTaskTimeSheetList.get(i).getModifiedOn());
                values.put("ModifiedBy", appUpdateTaskTimeSheetList.get(i).getModifiedBy());
                values.put("IsDeleted", appUpdateTaskTimeSheetList.get(i).getIsDeleted());
                values.put("AuthorisedByName", appUpdateTaskTimeSheetList.get(i).getAuthorisedByName());
                values.put("SignOffImageURL", appUpdateTaskTimeSheetList.get(i).getSignOffImageURL());
                values.put("SignatureNotRequired", appUpdateTaskTimeSheetList.get(i).getSignatureNotRequired());
                values.put("WorkSignOffStatus", appUpdateTaskTimeSheetList.get(i).getWorkSignOffStatus());

                dataBase.insert("UpdateTaskTimeSheet", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, dataBase is still null here. The inner catch absorbs
            // the resulting NullPointerException, so the finally block never throws.
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Returns the new row ID from insert. It returns -1 if insert fails or if any exception
     * occurs, such as a null argument.
     */
    public long addUpdateTaskTimeSheet(TaskTimeSheetClass appUpdateTaskTimeSheet) {
        TAG = "appUpdateTaskTimeSheet";
        Log.d(MODULE, TAG);
        long insertTaskId = -1;
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("TSIID", appUpdateTaskTimeSheet.getTSIID());
            values.put("TaskID", appUpdateTaskTimeSheet.getTaskID());
            values.put("TSDate", appUpdateTaskTimeSheet.getTSDate());
            values.put("StartTime", appUpdateTaskTimeSheet.getStartTime());
            values.put("EndTime", appUpdateTaskTimeSheet.getEndTime());
            values.put("TimeSpent", appUpdateTaskTimeSheet.getTimeSpent());
            values.put("Comments", appUpdateTaskTimeSheet.getComments());
            values.put("CreatedOn", appUpdateTaskTimeSheet.getCreatedOn());
            values.put("CreatedBy", appUpdateTaskTimeSheet.getCreatedBy());
            values.put("ModifiedOn", appUpdateTaskTimeSheet.getModifiedOn());
            values.put("ModifiedBy", appUpdateTaskTimeSheet.getModifiedBy());
            values.put("IsDeleted", appUpdateTaskTimeSheet.getIsDeleted());
            values.put("AuthorisedByName", appUpdateTaskTimeSheet.getAuthorisedByName());
            values.put("SignOffImageURL", appUpdateTaskTimeSheet.getSignOffImageURL());
            values.put("SignatureNotRequired", appUpdateTaskTimeSheet.getSignatureNotRequired());
            values.put("WorkSignOffStatus", appUpdateTaskTimeSheet.getWorkSignOffStatus());

            insertTaskId = dataBase.insert("UpdateTaskTimeSheet", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return insertTaskId;
    }

    /**
     * If several rows share the TSIID, each pass of the loop replaces the result, so the last row
     * read wins. Returns null when nothing matches or on exception. Unlike
     * getUpdateTaskTimeSheetList, it leaves date strings exactly as stored.
     */
    public TaskTimeSheetClass getUpdateTaskTimeSheet(String UpdateTSIID) {
        TAG = "getUpdateTaskTimeSheet";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        TaskTimeSheetClass appUpdateTaskTimeSheet = null;

        try {
            String selectQuery = "SELECT  * FROM UpdateTaskTimeSheet where TSIID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            dataBase = this.getWritableDatabase();

            // String.valueOf on a null ID yields the text "null". That text is bound as the
            // parameter, so a null ID matches a row whose TSIID is that word rather than acting as
            // SQL NULL.
            cursor = dataBase.rawQuery(selectQuery, new String[]{String.valueOf(UpdateTSIID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String TSIID = cursor.getString(cursor.getColumnIndex("TSIID"));
                        String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String TSDate = cursor.getString(cursor.getColumnIndex("TSDate"));
                        String StartTime = cursor.getString(cursor.getColumnIndex("StartTime"));
                        String EndTime = cursor.getString(cursor.getColumnIndex("EndTime"));
                        String TimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String Comments = cursor.getString(cursor.getColumnIndex("Comments"));
                        String CreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String ModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String IsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String AuthorisedByName = cursor.getString(cursor.getColumnIndex("AuthorisedByName"));
                        String SignOffImageURL = cursor.getString(cursor.getColumnIndex("SignOffImageURL"));
                        String SignatureNotRequired = cursor.getString(cursor.getColumnIndex("SignatureNotRequired"));
                        String WorkSignOffStatus = cursor.getString(cursor.getColumnIndex("WorkSignOffStatus"));

                        // The constructor takes CreatedOn through IsDeleted before Comments, which
                        // differs from the column order used when writing. Keep this argument
                        // order in step with TaskTimeSheetClass.
                        appUpdateTaskTimeSheet = new TaskTimeSheetClass(TSIID, TaskID, TSDate, StartTime,
                                EndTime, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy,
                                IsDeleted, Comments, AuthorisedByName, SignOffImageURL, SignatureNotRequired,
                                WorkSignOffStatus);
                    } while (cursor.moveToNext());
                }
            }
            // Both closes run inside the try, so an exception thrown while reading rows jumps
            // straight to the outer catch and skips them.
            if (cursor != null) {
                cursor.close();
            }
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return appUpdateTaskTimeSheet;
    }

    /**
     * Reads every row, converting ModifiedOn, CreatedOn and TSDate when they are in the
     * "Date(<millis>)" form; other strings pass through unchanged. The SuppressLint covers the
     * per-row SimpleDateFormat built without a locale. A parse failure or a null TSDate ends the
     * loop, and the rows built before it are still returned.
     */
    @SuppressLint("SimpleDateFormat")
    public ArrayList<TaskTimeSheetClass> getUpdateTaskTimeSheetList() {
        TAG = "getUpdateTaskTimeSheetList";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        ArrayList<TaskTimeSheetClass> updateTaskTimeSheetArrayList = new ArrayList<>();
        try {

            String selectQueryTaskImages = "SELECT  * FROM UpdateTaskTimeSheet";
            Log.v(MODULE, TAG + " selectQuery " + selectQueryTaskImages);
            dataBase = this.getWritableDatabase();
            cursor = dataBase.rawQuery(selectQueryTaskImages, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String TSIID = cursor.getString(cursor.getColumnIndex("TSIID"));
                        String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String TSDate = cursor.getString(cursor.getColumnIndex("TSDate"));
                        String StartTime = cursor.getString(cursor.getColumnIndex("StartTime"));
                        String EndTime = cursor.getString(cursor.getColumnIndex("EndTime"));
                        String TimeSpent = cursor.getString(cursor.getColumnIndex("TimeSpent"));
                        String Comments = cursor.getString(cursor.getColumnIndex("Comments"));
                        String CreatedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                        String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String ModifiedOn = cursor.getString(cursor.getColumnIndex("ModifiedOn"));
                        String ModifiedBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String IsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                        String AuthorisedByName = cursor.getString(cursor.getColumnIndex("AuthorisedByName"));
                        String SignOffImageURL = cursor.getString(cursor.getColumnIndex("SignOffImageURL"));
                        String SignatureNotRequired = cursor.getString(cursor.getColumnIndex("SignatureNotRequired"));
                        String WorkSignOffStatus = cursor.getString(cursor.getColumnIndex("WorkSignOffStatus"));


                        // Values stored as "Date(<millis>)" are converted to GMT date-time strings
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Pinning GMT makes the same millisecond value format to the same text on
                        // any device zone. For example, "Date(0)" becomes "1970-01-01 00:00:00".
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        long DateTimeInMilliseconds = -1;
                        if (ModifiedOn != null && ModifiedOn.length() > 0) {
                            if (ModifiedOn.startsWith("Date(")) {
                                // substring(5, length - 1) drops the five-character "Date(" prefix
                                // and the last character, so "Date(1500)" yields "1500". Any other
                                // text inside the parentheses makes parseLong throw.
                                DateTimeInMilliseconds = Long.parseLong(
                                        ModifiedOn.substring(5, ModifiedOn.length() - 1));
                                ModifiedOn = sdf.format(new Date(DateTimeInMilliseconds));
                            }
                        }
                        // This runs after ModifiedOn is converted, so an empty CreatedOn receives
                        // already formatted text, and the Date( check below leaves it alone. If
                        // ModifiedOn is also null or empty, CreatedOn stays that way.
                        if (CreatedOn == null || CreatedOn.equals("")) {
                            CreatedOn = ModifiedOn;
                        }
                        if (CreatedOn != null && CreatedOn.length() > 0) {
                            if (CreatedOn.startsWith("Date(")) {
                                DateTimeInMilliseconds = Long.parseLong(
                                        CreatedOn.substring(5, CreatedOn.length() - 1));
                                CreatedOn = sdf.format(new Date(DateTimeInMilliseconds));
                            }
                        }

                        // Unlike the two fields above, TSDate has no null check, so a null value
                        // throws here and stops the whole read.
                        if (TSDate.length() > 0) {
                            if (TSDate.startsWith("Date(")) {
                                DateTimeInMilliseconds = Long.parseLong(
                                        TSDate.substring(5, TSDate.length() - 1));
                                TSDate = sdf.format(new Date(DateTimeInMilliseconds));

                                String date = TSDate;
                                // Keeps only the date part, so "1970-01-01 00:00:00" becomes
                                // "1970-01-01". Values that were not in the Date( form keep any
                                // time part they had.
                                String splitDate = date.split(" ")[0];
                                TSDate = splitDate;
                            }
                        }

                        TaskTimeSheetClass appUpdateTaskTimeSheet = new TaskTimeSheetClass(TSIID, TaskID,
                                TSDate, StartTime, EndTime, TimeSpent, CreatedOn, CreatedBy, ModifiedOn,
                                ModifiedBy, IsDeleted, Comments, AuthorisedByName, SignOffImageURL,
                                SignatureNotRequired, WorkSignOffStatus);

                        updateTaskTimeSheetArrayList.add(appUpdateTaskTimeSheet);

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
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateTaskTimeSheetArrayList;
    }

    public ArrayList<AzureUploadImage> getUpdateTaskTimeSheetImagesList() {
        TAG = "getUpdateTaskTimeSheetImagesList";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        ArrayList<AzureUploadImage> updateTaskTimeSheetImageList = new ArrayList<>();

        try {
            String selectQuery = "SELECT * FROM UpdateTaskTimeSheet WHERE (SignOffImageURL LIKE '%sdcard%' OR SignOffImageURL LIKE '%storage%') AND SignOffImageURL NOT LIKE 'http://%' AND SignOffImageURL NOT LIKE 'https://%'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            dataBase = this.getWritableDatabase();
            cursor = dataBase.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String TSIID = cursor.getString(cursor.getColumnIndex("TSIID"));
                        String TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
                        String ImageURL = cursor.getString(cursor.getColumnIndex("SignOffImageURL"));
                        AzureUploadImage azureUploadImage = new AzureUploadImage(TSIID, TaskID, ImageURL);
                        updateTaskTimeSheetImageList.add(azureUploadImage);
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
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updateTaskTimeSheetImageList;
    }

    /**
     * Matches rows by the given ID, not by the object's TSIID, yet writes the object's TSIID into
     * the row, so passing two different IDs re-keys the row. CreatedOn and CreatedBy are not put
     * and keep their stored values. Returns the affected row count, or -1 on exception.
     */
    public long updateUpdateTaskTimeSheet(String _updateTaskTimeSheetId, TaskTimeSheetClass appUpdateTaskTimeSheet) {
        TAG = "updateUpdateTaskTimeSheet";
        Log.d(MODULE, TAG);
        long updatedRecord = -1;

        try {
            SQLiteDatabase dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("TSIID", appUpdateTaskTimeSheet.getTSIID());
            values.put("TaskID", appUpdateTaskTimeSheet.getTaskID());
            values.put("TSDate", appUpdateTaskTimeSheet.getTSDate());
            values.put("StartTime", appUpdateTaskTimeSheet.getStartTime());
            values.put("EndTime", appUpdateTaskTimeSheet.getEndTime());
            values.put("TimeSpent", appUpdateTaskTimeSheet.getTimeSpent());
            values.put("Comments", appUpdateTaskTimeSheet.getComments());
            values.put("ModifiedOn", appUpdateTaskTimeSheet.getModifiedOn());
            values.put("ModifiedBy", appUpdateTaskTimeSheet.getModifiedBy());
            values.put("IsDeleted", appUpdateTaskTimeSheet.getIsDeleted());
            values.put("AuthorisedByName", appUpdateTaskTimeSheet.getAuthorisedByName());
            values.put("SignOffImageURL", appUpdateTaskTimeSheet.getSignOffImageURL());
            values.put("SignatureNotRequired", appUpdateTaskTimeSheet.getSignatureNotRequired());
            values.put("WorkSignOffStatus", appUpdateTaskTimeSheet.getWorkSignOffStatus());

            updatedRecord = dataBase.update("UpdateTaskTimeSheet", values, "TSIID=?", new String[]{String.valueOf(_updateTaskTimeSheetId)});
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return updatedRecord;
    }

    /**
     * Matches on both TSIID and TaskID and stores the _imageName argument as SignOffImageURL. Once
     * the stored text no longer contains "sdcard" or "storage", or once it starts with http or
     * https, the row drops out of getUpdateTaskTimeSheetImagesList. Returns the affected row
     * count, or -1 on exception.
     */
    public long updateUpdateTaskTimeSheetImageURL(String _updateTaskTimeSheetId, String _taskId, String _imageName, String _imageUrl) {
        TAG = "updateUpdateTaskTimeSheetImageURL";
        Log.d(MODULE, TAG);
        long updatedRecord = -1;

        try {
            SQLiteDatabase dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SignOffImageURL", _imageName);
            updatedRecord = dataBase.update("UpdateTaskTimeSheet", values, "TSIID=? AND TaskID=?", new String[]{String.valueOf(_updateTaskTimeSheetId), String.valueOf(_taskId)});
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return updatedRecord;
    }

    /**
     * Resolves a task's status text in one query. The subquery reads Task.Status for the TaskID,
     * and the outer query picks the TaskStatus row whose ID equals that value. Returns null when
     * the task is missing, when its Status has no TaskStatus row, or on exception.
     */
    public String getTaskStatus(String taskID) {
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        String taskStatus = null;
        try {
            String selectQueryTask = "SELECT TS.TaskStatus AS TaskStatus FROM TaskStatus TS WHERE TS.ID = " +
                    "(SELECT T.Status FROM Task T WHERE T.TaskID = ?)";
            dataBase = this.getWritableDatabase();
            cursor = dataBase.rawQuery(selectQueryTask, new String[]{String.valueOf(taskID)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    taskStatus = cursor.getString(cursor.getColumnIndex("TaskStatus"));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return taskStatus;
    }

    /**
     * Only counts matching rows: it returns true for one or more and false for none or on
     * exception. Here the cursor is closed in finally, so it is released even when the query
     * throws.
     */
    public boolean isUpdateTaskTimeSheetAvailable(String UpdateTSIID) {
        TAG = "isUpdateTaskTimeSheetAvailable";
        Log.d(MODULE, TAG);
        boolean isRecordAvailable = false;
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM UpdateTaskTimeSheet where TSIID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            dataBase = this.getWritableDatabase();
            cursor = dataBase.rawQuery(selectQuery, new String[]{String.valueOf(UpdateTSIID)});
            int recordCount = cursor.getCount();

            if (recordCount > 0) {
                isRecordAvailable = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isRecordAvailable;
    }

    /**
     * Runs caller-built SQL as-is with no bind arguments. The result must expose the columns
     * Comments, EndTime, StartTime, TSDate, TaskID, TimeSpent and TSIID. A missing column makes
     * getColumnIndex return -1, getString then throws, and the rows read so far are returned.
     */
    public ArrayList<ViewTimeSheetClass> getOfflineTaskTSListByQuery(String query) {
        TAG = "getOfflineTaskListByQuery";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        ArrayList<ViewTimeSheetClass> vtsList = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + query);
            dataBase = this.getWritableDatabase();
            cursor = dataBase.rawQuery(query, null);
            int recordCount = cursor.getCount();

            if (recordCount > 0) {
                // The list is created only once rows exist. Callers therefore get null, not an
                // empty list, when the query matches nothing or fails before this point.
                vtsList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        ViewTimeSheetClass vtsc = new ViewTimeSheetClass();
                        vtsc.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        vtsc.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                        vtsc.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
                        vtsc.setTSDate(cursor.getString(cursor.getColumnIndex("TSDate")));
                        vtsc.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        vtsc.setTimeSpent(cursor.getString(cursor.getColumnIndex("TimeSpent")));
                        vtsc.setTSIID(cursor.getString(cursor.getColumnIndex("TSIID")));

                        vtsList.add(vtsc);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return vtsList;
    }

    /**
     * Clears every row of UpdateTaskTimeSheet and returns the count that delete reports, or 0 on
     * exception.
     */
    public int removeTableRecords() {
        TAG = "removeTableRecords";
        Log.d(MODULE, TAG);
        int deletedRecordsCount = 0;

        try {
            SQLiteDatabase dataBase = this.getWritableDatabase();
            deletedRecordsCount = dataBase.delete("UpdateTaskTimeSheet", null, null);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return deletedRecordsCount;
    }

    /**
     * Changes only Comments and the modification stamp of rows with the given TSIID. The time
     * comes from AppUtils.GetDateTime and the user from AppUtils.G_USERID. Dates, times and
     * sign-off fields are left as stored. Returns the affected row count, or -1 on exception.
     */
    public long updateTaskTimeSheetFromEditTask(String _updateTaskTimeSheetId, String _taskTSComment) {
        TAG = "updateTaskTimeSheetFromEditTask";
        Log.d(MODULE, TAG);
        long updatedRecord = -1;

        try {
            String currentDateTime = AppUtils.GetDateTime();

            SQLiteDatabase dataBase = this.getWritableDatabase();
            ContentValues contentValue = new ContentValues();
            contentValue.put("Comments", _taskTSComment);
            contentValue.put("ModifiedOn", currentDateTime);
            contentValue.put("ModifiedBy", AppUtils.G_USERID);

            updatedRecord = dataBase.update("UpdateTaskTimeSheet", contentValue, "TSIID=?", new String[]{String.valueOf(_updateTaskTimeSheetId)});
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return updatedRecord;
    }
}

package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.util.ArrayList;

/**
 * Reads and writes the tasktimesheet table: the time sheets of each task with their sign-off
 * columns (AuthorisedByName, SignOffImageURL, SignatureNotRequired, WorkSignOffStatus). Rows
 * changed on the device are also queued in UpdateTaskTimeSheet through
 * AppUpdateTaskTimeSheetHelper, which keeps the same column names. Every method catches and logs
 * its own exceptions.
 */
public class AppTaskTimeSheetHelper extends DatabaseHelper {
    public final static String MODULE = "AppTaskTimeSheetHelper";
    /**
     * Static and shared by every instance. Each method overwrites it on entry.
     */
    public static String TAG = "";

    public AppTaskTimeSheetHelper(Context context) {
        super(context);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert failed or an
     * exception was caught.
     */
    public long addTaskTimeSheet(TaskTimeSheetClass taskTimeSheet) {
        TAG = "addTaskTimeSheet";
        Log.d(MODULE, TAG);
        // Starts at the same -1 that SQLiteDatabase.insert returns on failure, so callers check a
        // single value for both failure paths.
        long insertTaskId = -1;
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // No lookup on TSIID is made here. Whether a second row with the same TSIID is
            // rejected depends on the table's constraints; addTaskTimeSheet_bulk overwrites
            // instead.
            values.put("TSIID", taskTimeSheet.getTSIID());
            values.put("TaskID", taskTimeSheet.getTaskID());
            values.put("TSDate", taskTimeSheet.getTSDate());
            values.put("StartTime", taskTimeSheet.getStartTime());
            values.put("EndTime", taskTimeSheet.getEndTime());
            values.put("TimeSpent", taskTimeSheet.getTimeSpent());
            values.put("Comments", taskTimeSheet.getComments());
            values.put("CreatedOn", taskTimeSheet.getCreatedOn());
            values.put("CreatedBy", taskTimeSheet.getCreatedBy());
            values.put("ModifiedOn", taskTimeSheet.getModifiedOn());
            values.put("ModifiedBy", taskTimeSheet.getModifiedBy());
            values.put("IsDeleted", taskTimeSheet.getIsDeleted());
            values.put("AuthorisedByName", taskTimeSheet.getAuthorisedByName());
            values.put("SignOffImageURL", taskTimeSheet.getSignOffImageURL());
            values.put("SignatureNotRequired", taskTimeSheet.getSignatureNotRequired());
            values.put("WorkSignOffStatus", taskTimeSheet.getWorkSignOffStatus());

            insertTaskId = dataBase.insert("tasktimesheet", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // dataBase is still null if getWritableDatabase threw. The resulting
                // NullPointerException is caught and logged by the inner catch, and the method
                // still returns.
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return insertTaskId;
    }

    /**
     * Builds one ContentValues per time sheet and hands the whole array to bulkInsert, so a time
     * sheet whose TSIID is already stored is overwritten instead of duplicated.
     */
    public void addTaskTimeSheet_bulk(ArrayList<TaskTimeSheetClass> taskTimeSheetList) {
        TAG = "addTaskTimeSheet_bulk";
        Log.d(MODULE, TAG);
        long currentTime = System.currentTimeMillis();
        // An empty list yields an empty array. bulkInsert then commits an empty transaction and
        // returns 0.
        ContentValues[] valuesArray = new ContentValues[taskTimeSheetList.size()];
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            for (int i = 0; i < taskTimeSheetList.size(); i++) {
                TaskTimeSheetClass taskTimeSheet = taskTimeSheetList.get(i);
                ContentValues values = new ContentValues();

                values.put("TSIID", taskTimeSheet.getTSIID());
                values.put("TaskID", taskTimeSheet.getTaskID());
                values.put("TSDate", taskTimeSheet.getTSDate());
                values.put("StartTime", taskTimeSheet.getStartTime());
                values.put("EndTime", taskTimeSheet.getEndTime());
                values.put("TimeSpent", taskTimeSheet.getTimeSpent());
                values.put("Comments", taskTimeSheet.getComments());
                values.put("CreatedOn", taskTimeSheet.getCreatedOn());
                values.put("CreatedBy", taskTimeSheet.getCreatedBy());
                values.put("ModifiedOn", taskTimeSheet.getModifiedOn());
                values.put("ModifiedBy", taskTimeSheet.getModifiedBy());
                values.put("IsDeleted", taskTimeSheet.getIsDeleted());
                values.put("AuthorisedByName", taskTimeSheet.getAuthorisedByName());
                values.put("SignOffImageURL", taskTimeSheet.getSignOffImageURL());
                values.put("SignatureNotRequired", taskTimeSheet.getSignatureNotRequired());
                values.put("WorkSignOffStatus", taskTimeSheet.getWorkSignOffStatus());

                valuesArray[i] = values;
            }
            // Only an SQLException is caught inside bulkInsert. Any other runtime exception from
            // the loop rolls the transaction back there and is then logged by the catch below.
            bulkInsert(valuesArray);
            Log.d(MODULE, TAG + (System.currentTimeMillis() - currentTime));
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each row by TSIID inside one transaction and returns the number of rows inserted.
     */
    public int bulkInsert(ContentValues[] values) {
        int count = 0;
        SQLiteDatabase dataBase = this.getWritableDatabase();
        dataBase.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // First try an update
                long rowID = dataBase.update("tasktimesheet", cv, "TSIID=?", new String[]{cv.getAsString("TSIID")});
                if (rowID == 0) {
                    // If no row was updated, insert
                    rowID = dataBase.insert("tasktimesheet", null, cv);
                    // Only newly inserted rows are counted. For example, with 5 entries of which 2
                    // TSIIDs already exist, the result is 3.
                    if (rowID > 0) count++;
                }
            }
            // On an SQLException this is skipped, and endTransaction undoes every row written in
            // the loop, including those already counted.
            dataBase.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.w(TAG, e);
        } finally {
            dataBase.endTransaction();
        }
        return count;
    }

    /**
     * Returns null when no row has this TSIID.
     */
    public TaskTimeSheetClass getTaskTimeSheet(String taskTimeSheetId) {
        TAG = "getTaskTimeSheet";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        TaskTimeSheetClass taskTimeSheet = null;

        try {
            String selectQuery = "SELECT  * FROM tasktimesheet where TSIID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            dataBase = this.getWritableDatabase();

            // A null id becomes the string "null" and so matches no real TSIID.
            cursor = dataBase.rawQuery(selectQuery, new String[]{String.valueOf(taskTimeSheetId)});
            if (cursor.getCount() > 0) {
                // Only the first row is read. Further rows with the same TSIID are ignored.
                if (cursor.moveToFirst()) {
                    // If a column is missing from the table, getColumnIndex gives -1 and the read
                    // throws. The catch logs it and the method returns null.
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

                    // The constructor takes Comments after IsDeleted, not in column order.
                    taskTimeSheet = new TaskTimeSheetClass(TSIID, TaskID, TSDate, StartTime,
                            EndTime, TimeSpent, CreatedOn, CreatedBy, ModifiedOn, ModifiedBy,
                            IsDeleted, Comments, AuthorisedByName, SignOffImageURL, SignatureNotRequired,
                            WorkSignOffStatus);
                }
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
        return taskTimeSheet;
    }

    /**
     * Matches the row by taskTimeSheetId. CreatedOn and CreatedBy are not written, so they keep
     * their stored values. Returns the number of rows changed, or -1 on an exception.
     */
    public long updateTaskTimeSheet(String taskTimeSheetId, TaskTimeSheetClass taskTimeSheet) {
        TAG = "updateTaskTimeSheet";
        Log.d(MODULE, TAG);
        long updatedRecord = -1;
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // TSIID is taken from the object while the row is found by taskTimeSheetId. If the two
            // differ, the stored row's TSIID is changed to the object's value.
            values.put("TSIID", taskTimeSheet.getTSIID());
            values.put("TaskID", taskTimeSheet.getTaskID());
            values.put("TSDate", taskTimeSheet.getTSDate());
            values.put("StartTime", taskTimeSheet.getStartTime());
            values.put("EndTime", taskTimeSheet.getEndTime());
            values.put("TimeSpent", taskTimeSheet.getTimeSpent());
            values.put("Comments", taskTimeSheet.getComments());
            values.put("ModifiedOn", taskTimeSheet.getModifiedOn());
            values.put("ModifiedBy", taskTimeSheet.getModifiedBy());
            values.put("IsDeleted", taskTimeSheet.getIsDeleted());
            values.put("AuthorisedByName", taskTimeSheet.getAuthorisedByName());
            values.put("SignOffImageURL", taskTimeSheet.getSignOffImageURL());
            values.put("SignatureNotRequired", taskTimeSheet.getSignatureNotRequired());
            values.put("WorkSignOffStatus", taskTimeSheet.getWorkSignOffStatus());

            // Returns 0, not -1, when no row has this TSIID.
            updatedRecord = dataBase.update("tasktimesheet", values, "TSIID=?", new String[]{String.valueOf(taskTimeSheetId)});
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updatedRecord;
    }

    /**
     * Changes only Comments, ModifiedOn and ModifiedBy, as AppUpdateTaskTimeSheetHelper does for
     * the queued copy. Returns the number of rows changed, or -1 on an exception.
     */
    public long updateTaskTimeSheetFromEditTask(String taskTimeSheetId, String taskTSComment) {
        TAG = "updateTaskTimeSheetFromEditTask";
        Log.d(MODULE, TAG);
        long updatedRecord = -1;
        SQLiteDatabase dataBase = null;
        try {
            // The stamp and AppUtils.G_USERID are read at call time, so ModifiedOn and ModifiedBy
            // reflect this edit rather than the values held in the time sheet object.
            String currentDateTime = AppUtils.GetDateTime();

            dataBase = this.getWritableDatabase();
            ContentValues contentValue = new ContentValues();
            contentValue.put("Comments", taskTSComment);
            contentValue.put("ModifiedOn", currentDateTime);
            contentValue.put("ModifiedBy", AppUtils.G_USERID);

            updatedRecord = dataBase.update("tasktimesheet", contentValue, "TSIID=?", new String[]{String.valueOf(taskTimeSheetId)});
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updatedRecord;
    }

    /**
     * Records a work sign-off on one time sheet: WorkSignOffStatus becomes 1 and the authoriser's
     * name, the signature image and the signature-not-required flag are stored with the
     * modification stamp. The row is found by its TSIID alone; taskId is the task the sign-off was
     * requested for. Returns the number of rows changed (0 when no row has this TSIID), or -1 on
     * an exception.
     */
    public long updateTaskTimeSheetForSignleWorkSignOffStatus(String taskTimeSheetId, String taskId, String modifiedOn,
                                                             String modifiedBy, String authorisedByName,
                                                             String signOffImageURL, int signatureNotRequired) {
        TAG = "updateTaskTimeSheetForSignleWorkSignOffStatus";
        Log.d(MODULE, TAG + " task " + taskId);
        long updatedRecord = -1;
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Values are stored as strings. For example, signatureNotRequired 1 is written as "1",
            // matching getTaskTimeSheet, which reads every column back with getString.
            values.put("WorkSignOffStatus", "1");
            values.put("AuthorisedByName", authorisedByName);
            values.put("SignOffImageURL", signOffImageURL);
            values.put("SignatureNotRequired", String.valueOf(signatureNotRequired));
            values.put("ModifiedOn", modifiedOn);
            values.put("ModifiedBy", modifiedBy);

            updatedRecord = dataBase.update("tasktimesheet", values, "TSIID=?", new String[]{String.valueOf(taskTimeSheetId)});
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updatedRecord;
    }

    /**
     * Replaces the stored signature path with its uploaded URL. The row must match both TSIID and
     * TaskID. Returns the number of rows changed, or -1 on an exception.
     */
    public long updateTaskTimeSheetImageURL(String taskTimeSheetId, String taskId, String imageUrl) {
        TAG = "updateTaskTimeSheetImageURL";
        Log.d(MODULE, TAG);
        long updatedRecord = -1;
        SQLiteDatabase dataBase = null;
        try {
            dataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SignOffImageURL", imageUrl);
            // Because both keys must match, a TSIID stored under a different TaskID is left
            // unchanged and the result is 0.
            updatedRecord = dataBase.update("tasktimesheet", values, "TSIID=? AND TaskID=?", new String[]{String.valueOf(taskTimeSheetId), String.valueOf(taskId)});
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                dataBase.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return updatedRecord;
    }

    /**
     * Runs the caller's SQL as given, with no bound arguments. The result must include the
     * AuthorisedByName, Comments, CreatedUserName, CreatedUserType, EndTime, SignOffImageURL,
     * SignatureNotRequired, StartTime, TSDate, TSIID, TaskID, TimeSpent and WorkSignOffStatus
     * columns (the fields the online time sheet list carries). Never null; empty when there are
     * no rows or the query fails.
     */
    public ArrayList<ViewTimeSheetClass> getTimeSheets(String query) {
        TAG = "getTimeSheets";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        ArrayList<ViewTimeSheetClass> vtsList = new ArrayList<>();
        try {
            Log.v(MODULE, TAG + " selectQuery " + query);
            dataBase = this.getWritableDatabase();
            // No arguments are bound, so any values in the caller's SQL must already be embedded
            // in the query string.
            cursor = dataBase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ViewTimeSheetClass vtsc = new ViewTimeSheetClass();
                        vtsc.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        vtsc.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                        vtsc.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
                        vtsc.setTSDate(cursor.getString(cursor.getColumnIndex("TSDate")));
                        vtsc.setTSIID(cursor.getString(cursor.getColumnIndex("TSIID")));
                        vtsc.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        vtsc.setTimeSpent(cursor.getString(cursor.getColumnIndex("TimeSpent")));
                        // CreatedUserName and CreatedUserType are never written by this class's
                        // insert and update methods. The caller's query has to supply them, for
                        // example through a join or an alias.
                        vtsc.setCreatedUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
                        vtsc.setCreatedUserType(cursor.getString(cursor.getColumnIndex("CreatedUserType")));
                        vtsc.setSignatureNotRequired(cursor.getString(cursor.getColumnIndex("SignatureNotRequired")));
                        vtsc.setAuthorisedByName(cursor.getString(cursor.getColumnIndex("AuthorisedByName")));
                        vtsc.setSignOffImageURL(cursor.getString(cursor.getColumnIndex("SignOffImageURL")));
                        vtsc.setWorkSignOffStatus(cursor.getString(cursor.getColumnIndex("WorkSignOffStatus")));
                        vtsList.add(vtsc);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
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
        return vtsList;
    }

    /**
     * Runs the caller's work sign-off SQL as given and returns one ViewTimeSheetClass per row.
     * The result must include the Comments, CreatedUserName, CreatedUserType, EndTime, StartTime,
     * HoursApplicable, TSDate, TaskID, TaskTimeSheetID, TimeSpentMinutes and TotalHoursApplicable
     * columns (the fields the online sign-off details carry). The list is left raw because the
     * single sign-off reads it as a list of objects and the multiple sign-off as a list of time
     * sheets. Never null; empty when there are no rows or the query fails.
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getWorkSignOffDetails(String query) {
        TAG = "getWorkSignOffDetails";
        Log.d(MODULE, TAG);
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        // The elements are always ViewTimeSheetClass even though the raw list is returned. Callers
        // casting to any other type fail when they read an element.
        ArrayList<ViewTimeSheetClass> vtsList = new ArrayList<>();
        try {
            Log.v(MODULE, TAG + " selectQuery " + query);
            dataBase = this.getWritableDatabase();
            cursor = dataBase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ViewTimeSheetClass vtsc = new ViewTimeSheetClass();
                        vtsc.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
                        vtsc.setCreatedUserName(cursor.getString(cursor.getColumnIndex("CreatedUserName")));
                        vtsc.setCreatedUserType(cursor.getString(cursor.getColumnIndex("CreatedUserType")));
                        vtsc.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                        vtsc.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
                        vtsc.setHoursApplicable(cursor.getString(cursor.getColumnIndex("HoursApplicable")));
                        vtsc.setTSDate(cursor.getString(cursor.getColumnIndex("TSDate")));
                        vtsc.setTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                        // This query's column names differ from the tasktimesheet table:
                        // TaskTimeSheetID fills TSIID and TimeSpentMinutes fills TimeSpent, so the
                        // query must use these names or aliases.
                        vtsc.setTSIID(cursor.getString(cursor.getColumnIndex("TaskTimeSheetID")));
                        vtsc.setTimeSpent(cursor.getString(cursor.getColumnIndex("TimeSpentMinutes")));
                        vtsc.setTotalHoursApplicable(cursor.getString(cursor.getColumnIndex("TotalHoursApplicable")));
                        vtsList.add(vtsc);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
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
        return vtsList;
    }
}

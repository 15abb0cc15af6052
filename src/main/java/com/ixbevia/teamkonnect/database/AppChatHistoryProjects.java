/*
 * Stores and reads project chat messages in the ChatHistoryProjects table of the local SQLite
 * database, turning rows into ChatHistoryProjects or ItemMessage objects and back. Writes come in
 * three kinds: upserts of whole lists through bulkInsert, plain inserts of single rows, and
 * per-message edits (strike-through, edit, flag, unflag) that also set IsUpdated to '1'.
 * getUpdatedChatHistoryProjectsList gathers the rows carrying that flag and
 * updateSynchedChatDetails resets it to '0', so the two work as a pair. Most methods open the
 * writable database themselves, close it before returning, and catch and log exceptions, so
 * callers get an empty list, false, null or -1 rather than an error. The reads join allusers,
 * ChatFileProjects, Task, ProjectDetails and ProjectMembers, and they expect each stored date
 * string to hold a millisecond count at a fixed position.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Chat History Database Operations
 *
 */
public class AppChatHistoryProjects extends DatabaseHelper {
    /**
     * Fixed log tag passed as the first argument of Log.d, Log.v and Log.e throughout this class.
     */
    public static final String MODULE = "AppChatHistoryPHelper";
    /**
     * Static and mutable, so it is shared by every instance and thread; each public method
     * overwrites it on entry, and methods that never assign it (bulkInsert,
     * updateSynchedChatDetails) log with whatever text the last caller left behind.
     */
    public static String TAG = "";

    /**
     * Hands the context to DatabaseHelper, whose getWritableDatabase every method here uses to
     * reach the tables.
     */
    public AppChatHistoryProjects(Context context) {
        super(context);
    }

    /**
     * Adding new Chat
     * Adding multiple ChatHistory with bulk insertion
     */
    public void addChatHistoryProjects_bulk(ArrayList<ChatHistoryProjects> alChatHistory) {

        // Sets the shared tag first so the timing line and any error line below carry this
        // method's name.
        TAG = "addChatHistoryProjects_bulk:";
        Log.d(MODULE, TAG);
        long timeStart = System.currentTimeMillis();

        SQLiteDatabase db = null;
        // One ContentValues slot per input item, filled in list order; an empty list yields an
        // empty array, and bulkInsert then commits an empty transaction.
        ContentValues cvArr[] = new ContentValues[alChatHistory.size()];
        try {

            // This handle exists only so the finally block can close it; bulkInsert opens its own
            // handle and does the writing.
            db = this.getWritableDatabase();

            // Creating content values
            for (int i = 0; i < alChatHistory.size(); i++) {

                // Each row carries all twenty-two columns, including the flag fields, so an update
                // in bulkInsert overwrites every one of them with the incoming values.
                ContentValues values = new ContentValues();

                // ProjectChatHistoryID must be present, because bulkInsert uses it as the key that
                // decides between update and insert.
                values.put("ProjectChatHistoryID", alChatHistory.get(i).getProjectChatHistoryID());
                values.put("ChatContentTypeID", alChatHistory.get(i).getChatContentTypeID());
                values.put("ChatContentDescription", alChatHistory.get(i).getChatContentDescription());
                values.put("ProjectID", alChatHistory.get(i).getProjectID());
                values.put("FromUserID", alChatHistory.get(i).getFromUserID());
                values.put("ProjectChatFileID", alChatHistory.get(i).getProjectChatFileID());
                values.put("IsDeleted", alChatHistory.get(i).getIsDeleted());
                values.put("CreatedBy", alChatHistory.get(i).getCreatedBy());
                values.put("CreatedDate", alChatHistory.get(i).getCreatedDate());
                values.put("ModifiedBy", alChatHistory.get(i).getModifiedBy());
                values.put("ModifiedDate", alChatHistory.get(i).getModifiedDate());
                values.put("IsRead", alChatHistory.get(i).getIsRead());
                values.put("IsEdited", alChatHistory.get(i).getIsEdited());
                values.put("LastEditedDate", alChatHistory.get(i).getLastEditedDate());
                values.put("LastEditedBy", alChatHistory.get(i).getLastEditedBy());
                values.put("IsStrikeThrough", alChatHistory.get(i).getIsStrikeThrough());
                values.put("IsUpdated", alChatHistory.get(i).getIsUpdated());
                values.put("IsFlagged", alChatHistory.get(i).getIsFlagged());
                values.put("FlaggedBy", alChatHistory.get(i).getFlaggedBy());
                values.put("FlaggedDate", alChatHistory.get(i).getFlaggedDate());
                values.put("UnFlaggedBy", alChatHistory.get(i).getUnFlaggedBy());
                values.put("UnFlaggedDate", alChatHistory.get(i).getUnFlaggedDate());
                // add chathistory list
                cvArr[i] = values;
            }

            // The count of inserted rows that bulkInsert returns is discarded; only the elapsed
            // time is logged afterwards.
            bulkInsert(cvArr);

            long timeAfter = System.currentTimeMillis() - timeStart;
            Log.d(MODULE, TAG + timeAfter);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // If getWritableDatabase threw, db is still null and close raises a
            // NullPointerException, which this inner catch logs instead of letting it escape.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

    }


    /**
     * Updates each row by its ProjectChatHistoryID, inserting it when no row was updated.
     * Returns the number of inserted rows.
     */
    public int bulkInsert(ContentValues[] values) {
        // Opens its own handle and never closes it here; addChatHistoryProjects_bulk closes the
        // database after this returns.
        SQLiteDatabase db = this.getWritableDatabase();
        int result = 0; // number of rows inserted
        // All rows are written in one transaction: either every update and insert is kept, or,
        // when a SQLException stops the loop, none of them are.
        db.beginTransaction();

        try {
            for (ContentValues val : values) {

                // Tries an update keyed on the row's ProjectChatHistoryID first; for example, with
                // ids A and B where only A already exists, A is updated in place, B updates 0 rows
                // and is inserted, and the method returns 1.
                int rows = db.update("ChatHistoryProjects", val,
                        "ProjectChatHistoryID=?", new String[]{val.getAsString("ProjectChatHistoryID")});
                // Zero rows updated means no row with that id exists yet, so this is the only path
                // that adds a row.
                if (rows == 0) {
                    // SQLiteDatabase.insert reports failure by returning -1 rather than throwing,
                    // so a failed insert is skipped without a count and without rolling back the
                    // transaction.
                    if (db.insert("ChatHistoryProjects", null, val) > 0)
                        result++;
                }
            }
            // Reached only when the loop finishes; skipping it makes endTransaction roll back
            // every change made so far.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only SQLException is caught here; any other runtime exception propagates to the
            // caller after the finally block has ended the transaction.
            Log.w(TAG, e);
        } finally {
            db.endTransaction();
        }
        // Counts inserted rows only; rows that were updated in place are not included, so 0 can
        // mean every row already existed.
        return result;
    }

    /**
     * Adding new Chat
     */
    public void addChatHistoryProjects(ChatHistoryProjects objChatHistory) {

        // The tag text differs from the method name, so log searches need this exact string.
        TAG = "appChatHistoryProjects";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // Unlike the bulk path, the flag columns (IsFlagged, FlaggedBy and the rest) are left
            // out, so the table's own defaults apply to them.
            values.put("ProjectChatHistoryID", objChatHistory.getProjectChatHistoryID());
            values.put("ChatContentTypeID", objChatHistory.getChatContentTypeID());
            values.put("ChatContentDescription", objChatHistory.getChatContentDescription());
            values.put("ProjectID", objChatHistory.getProjectID());
            values.put("FromUserID", objChatHistory.getFromUserID());
            values.put("ProjectChatFileID", objChatHistory.getProjectChatFileID());
            values.put("IsDeleted", objChatHistory.getIsDeleted());
            values.put("CreatedBy", objChatHistory.getCreatedBy());
            values.put("CreatedDate", objChatHistory.getCreatedDate());
            values.put("ModifiedBy", objChatHistory.getModifiedBy());
            values.put("ModifiedDate", objChatHistory.getModifiedDate());
            values.put("IsRead", objChatHistory.getIsRead());
            values.put("IsEdited", objChatHistory.getIsEdited());
            values.put("LastEditedDate", objChatHistory.getLastEditedDate());
            values.put("LastEditedBy", objChatHistory.getLastEditedBy());
            values.put("IsStrikeThrough", objChatHistory.getIsStrikeThrough());
            values.put("IsUpdated", objChatHistory.getIsUpdated());

            // A plain insert with no existence check, unlike bulkInsert; the insert's result is
            // ignored, so a rejected row is not reported.
            db.insert("ChatHistoryProjects", null, values);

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
     * Adding new Chat Message
     */
    public void addChatHistoryProject(ItemMessage objChatHistory) {

        // Shares the naming pattern of addChatHistoryProjects but takes an ItemMessage, the form
        // the chat screens work with.
        TAG = "appChatHistoryProject";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // The message's chat id becomes the row key, the same key bulkInsert and the update
            // methods match on.
            values.put("ProjectChatHistoryID", objChatHistory.getChatID());
            values.put("ChatContentTypeID", objChatHistory.getMessageType());
            values.put("ChatContentDescription", objChatHistory.getMessage());
            values.put("ProjectID", objChatHistory.getProjectID());
            values.put("FromUserID", objChatHistory.getUserID());
            values.put("ProjectChatFileID", objChatHistory.getChatFileID());
            // A new local message starts undeleted, unedited, unflagged and with IsUpdated '0';
            // IsRead is not set here, so it takes the table default.
            values.put("IsDeleted", "0");
            values.put("CreatedBy", objChatHistory.getUserID());
            // Created and modified dates come from separate AppUtils calls; the list queries read
            // CreatedDate back through substr(CreatedDate,6,13), so this helper's format must put
            // the millisecond count at that position.
            values.put("CreatedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", objChatHistory.getUserID());
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsEdited", "0");
            // Empty strings rather than nulls, so the CASE expressions in the read queries treat
            // these dates as absent and yield ''.
            values.put("LastEditedDate", "");
            values.put("LastEditedBy", "");
            values.put("IsStrikeThrough", "0");
            values.put("IsUpdated", "0");
            values.put("IsFlagged", "0");
            values.put("FlaggedBy", "");
            values.put("FlaggedDate", "");
            values.put("UnFlaggedBy", "");
            values.put("UnFlaggedDate", "");

            // Plain insert whose result is ignored, so a duplicate or rejected row fails silently.
            db.insert("ChatHistoryProjects", null, values);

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
     * check whether ChatHistory is available
     */
    public boolean isChatHistoryProjectsAvailable(String chatID) {
        // Returns true when at least one row has the given id, deleted rows included, since the
        // query has no IsDeleted filter.
        TAG = "isChatHistoryProjectsAvailable";
        Log.d(MODULE, TAG);
        boolean cartexists = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // 2. build query
        try {

            // The id is bound as a parameter; String.valueOf turns a null id into the text "null",
            // which then only matches a row stored with that id.
            String selectQuery = "SELECT  * FROM ChatHistoryProjects where ProjectChatHistoryID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // Only the row count is read, so selecting all columns costs nothing beyond the match
            // itself.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatID)});
            int chatCount = cursor.getCount();
            if (chatCount > 0)
                cartexists = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            // Cursor and database are released here whether the query succeeded or not; if the
            // database never opened, close throws and is logged.
            if (cursor != null) {
                if (cursor != null)
                    cursor.close();
            }
            // When opening the database fails the method still returns false, so false means
            // either no such row or an error.
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return cartexists;
    }


    /**
     * Getting list of Chats of the specific project
     */
    public ArrayList<ItemMessage> getChatListByProject(String projectID) {
        // Returns an empty list when the project has no undeleted messages or when any step fails.
        TAG = "getChatListByProject";
        Log.d(MODULE, TAG);

        // The query adds computed columns to each message: the sender's name and profile image
        // looked up in allusers with a case-insensitive id match (NULL when no user matches), file
        // preview URL and name from ChatFileProjects ('' when absent), the message text with NULL
        // replaced by '', counts of undeleted Task rows tied to the message, and names of the
        // users who flagged and unflagged it. CreatedDate and LastEditedDate are converted to UTC
        // text by taking 13 characters from position 6, dividing by 1000 and passing the seconds
        // to datetime, for example 1234567890123 becomes 1234567890 seconds. Rows come out oldest
        // first.
        ArrayList<ItemMessage> chatList = new ArrayList<ItemMessage>();

        // 1. build the query
        String selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers"
                + " where UserID = FromUserID"
                + " COLLATE NOCASE) AS USER_NAME, (SELECT ProfileImageURL FROM allusers"
                + " where UserID = FromUserID"
                + " COLLATE NOCASE) AS ProfileImageURL, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate"
                + ", IFNULL((SELECT CFP.FilePreviewURL FROM ChatFileProjects CFP WHERE CFP."
                + "ProjectChatFileID = CHP.ProjectChatFileID), '') AS FilePreviewURL"
                + ", IFNULL((SELECT CFP.FileName FROM ChatFileProjects CFP WHERE CFP."
                + "ProjectChatFileID = CHP.ProjectChatFileID), '') AS FileName"
                + ", IFNULL(ChatContentDescription, '') AS Message"
                + ", (CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate"
                + ", (SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID = CHP.ProjectChatHistoryID"
                + "  AND IsDeleted = 0 ) AS TaskCount"
                + ", IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers"
                + " where UserID = FlaggedBy"
                + " COLLATE NOCASE), '') AS FlaggedName"
                + ",  IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers"
                + " where UserID = UnFlaggedBy"
                + " COLLATE NOCASE),'') AS UnFlaggedName"
                + "  FROM ChatHistoryProjects CHP"
                + " WHERE CHP.ProjectID = ? AND CHP.IsDeleted = '0' ORDER BY datetime(substr(CHP.CreatedDate,6,13)/1000,'unixepoch') ASC";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(projectID)});
            // The getCount check guards the do-while, which would otherwise read a row from an
            // empty cursor.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A fresh object per row; each one is appended to the list at the end of
                        // the loop.
                        ItemMessage objChat = new ItemMessage();

                        // Setting values
                        objChat.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        objChat.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                        objChat.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
                        objChat.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objChat.setUserID(cursor.getString(cursor.getColumnIndex("FromUserID")));
                        objChat.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
                        // USER_NAME is null when FromUserID matches no allusers row, and that null
                        // is passed to the setter as it is.
                        objChat.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        // UTC date from the database converted to local time
                        String OldDate = cursor.getString(cursor.getColumnIndex(
                                "CreatedDate_FineDate"));
                        // Turns the UTC text from CreatedDate_FineDate into the device's local
                        // time in dd/MM/yyyy HH:mm:ss form.
                        try {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                            // An empty CreatedDate_FineDate makes parse throw ParseException, and
                            // the empty catch leaves the sent time unset on this message.
                            Date datedb = sdf1.parse(OldDate);
                            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf2.setTimeZone(TimeZone.getDefault());
                            // The same instant is reformatted in the default zone, so a device at
                            // UTC+2 shows an hour of 14 for a stored hour of 12.
                            objChat.setSentTime(sdf2.format(datedb));
                        } catch (ParseException ex) {
                        }
                        objChat.setChatID(cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID")));
                        objChat.setPreviewUrl(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));
                        // Comparing the string with "1" throws if the column is NULL; the outer
                        // catch then ends the loop and the messages read so far are returned.
                        objChat.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1"));
                        String EditedDate = cursor.getString(cursor.getColumnIndex(
                                "LastEditedDate_FineDate"));
                        // Same UTC-to-local conversion as the sent time, but a failed parse, such
                        // as for a never-edited message whose text is '', sets the edited date to
                        // an empty string.
                        try {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date datedb = sdf2.parse(EditedDate);
                            SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf3.setTimeZone(TimeZone.getDefault());
                            objChat.setEditedDate(sdf3.format(datedb));
                        } catch (ParseException ex) {
                            objChat.setEditedDate("");
                        }
                        objChat.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objChat.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1"));
                        // TaskCount comes from the COUNT subquery, so it is 0 rather than NULL
                        // when the message has no tasks.
                        objChat.setTaskCount(cursor.getInt(cursor.getColumnIndex("TaskCount")));
                        objChat.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1"));
                        objChat.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        objChat.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        objChat.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        objChat.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        objChat.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        objChat.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));
                        // Flag and unflag dates are copied raw from their stored columns, unlike
                        // the created and edited dates, which are converted above.
                        chatList.add(objChat);
                    } while (cursor.moveToNext());
                }
            }
            // Closed only on the success path; the finally block closes just the database.
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            // Any failure, including one part way through the rows, is logged here and the
            // partially filled list is still returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }

        // Never null; callers can iterate the result without checking.
        return chatList;
    }

    /**
     * To make the all chats of the specific project has been read once list selected
     */
    public long setChatIsRead(String projectID) {
        // Marks every row of the project as read, whoever sent it and whatever its IsDeleted
        // value.
        TAG = "setChatIsRead";
        Log.d(MODULE, TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // now update the record on database
            ContentValues values = new ContentValues();
            // IsUpdated is not touched, so read status stays local and is not picked up by
            // getUpdatedChatHistoryProjectsList.
            values.put("IsRead", "1");

            // Returns the number of rows changed, 0 for a project with no messages, or -1 when an
            // exception occurred.
            result = db.update("ChatHistoryProjects",
                    values, "ProjectID=?", new String[]{String.valueOf(projectID)});
            try {
                // The database is closed only when the update succeeded; if update throws, control
                // goes straight to the outer catch.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        // Callers must tell -1 (failure) from 0 (no matching rows).
        return result;
    }

    /**
     * Checks whether any project visible to the current user has unread chats
     */
    public boolean isUnReadChatInMyProjects() {
        // Returns true as soon as any unread message exists in a project this user may see; the
        // rule for which projects count depends on AppUtils.G_USERTYPE.
        TAG = "isUnReadChatInMyProjects";
        Log.d(MODULE, TAG);
        boolean cartexists = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // 2. build query
        try {
            String selectQuery;
            String[] selectionArgs;
            // String.valueOf makes the global user id into the text bound to every placeholder
            // below.
            String userID = String.valueOf(AppUtils.G_USERID);
            // If G_USERTYPE is null this call throws, the catch logs it, and the method returns
            // false.
            if (AppUtils.G_USERTYPE.equals("1")) {
                // Type "1": every undeleted project, except those where this user has an
                // invitation still pending (invited, not accepted, not declined).
                selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE "
                        + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' AND P.ProjectID NOT IN (select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = 0 AND IsDeclined = 0 AND UserID = ?))"
                        + " AND IsRead='0'";
                // One placeholder in the query, so one argument; the count and order must match
                // the question marks exactly.
                selectionArgs = new String[]{userID};
            } else if (AppUtils.G_USERTYPE.equals("5")) {
                // Type "5": undeleted projects that are public, or private with an accepted,
                // undeleted membership for this user, excluding projects where the user's
                // invitation is still pending.
                selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE "
                        + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' "
                        + " AND ("
                        + "P.IsPrivate = '0'"
                        + " OR (P.IsPrivate = 1 AND P.ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1 AND IsDeclined = 0 AND "
                        + "UserID = ?)))"
                        + " AND P.ProjectID NOT IN (select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = 0 AND IsDeclined = 0 AND UserID = ?))"
                        + " AND IsRead='0'";
                // Two placeholders, both the user id: the first for the accepted-membership check,
                // the second for the pending-invitation exclusion.
                selectionArgs = new String[]{userID, userID};
            } else {
                // Any other type: undeleted projects the user owns, created, or holds an accepted,
                // undeleted membership in; pending invitations are not excluded here.
                selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE "
                        + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0'"
                        + " AND (P.ProjectOwnerID = ?"
                        + " OR P.CreatedBy = ?"
                        + " OR P.ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1 "
                        + " AND IsDeclined = 0 AND UserID = ?)))"
                        + " AND "
                        + "IsRead='0'";
                // Three placeholders in order: owner, creator, member; all take the same user id.
                selectionArgs = new String[]{userID, userID, userID};
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // Only the row count matters, so one unread row anywhere is enough to return true.
            cursor = db.rawQuery(selectQuery, selectionArgs);
            int chatCount = cursor.getCount();
            if (chatCount > 0)
                cartexists = true;

        } catch (Exception e) {
            // Errors, including a database that cannot be opened, are logged and reported as
            // false.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                if (cursor != null)
                    cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return cartexists;
    }

    /**
     * Checks whether any project visible to the current user, other than the given one, has unread chats
     */
    public boolean isUnReadChatInOtherProjects(String projectID) {
        // Same visibility rules as isUnReadChatInMyProjects, with the given project left out, for
        // example to ask whether other projects need attention while one is open.
        TAG = "isUnReadChatInOtherProjects";
        Log.d(MODULE, TAG);
        boolean cartexists = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // 2. build query
        try {
            String selectQuery;
            String[] selectionArgs;
            String userID = String.valueOf(AppUtils.G_USERID);
            // The excluded project id is bound last in every branch, matching the position of the
            // CP.ProjectID <> ? clause.
            String otherProjectID = String.valueOf(projectID);
            // If G_USERTYPE is null this call throws, the catch logs it, and the method returns
            // false.
            if (AppUtils.G_USERTYPE.equals("1")) {
                selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE "
                        + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' AND P.ProjectID NOT IN (select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = 0 AND IsDeclined = 0 AND UserID = ?))"
                        + " AND CP.ProjectID <> ?"
                        + " AND IsRead='0'";
                // Two placeholders: the user id for the pending-invitation exclusion, then the
                // project to skip.
                selectionArgs = new String[]{userID, otherProjectID};
            } else if (AppUtils.G_USERTYPE.equals("5")) {
                selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE "
                        + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0' "
                        + " AND ("
                        + "P.IsPrivate = '0'"
                        + " OR (P.IsPrivate = 1 AND P.ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1 AND IsDeclined = 0 AND "
                        + "UserID = ?)))"
                        + " AND P.ProjectID NOT IN (select ProjectID from ProjectMembers where IsInvited = 1 AND IsAccepted = 0 AND IsDeclined = 0 AND UserID = ?))"
                        + " AND CP.ProjectID <> ?"
                        + " AND IsRead='0'";
                // Three placeholders: user id for the membership check, user id for the
                // pending-invitation exclusion, then the project to skip.
                selectionArgs = new String[]{userID, userID, otherProjectID};
            } else {
                selectQuery = "SELECT  * FROM ChatHistoryProjects AS CP WHERE "
                        + " CP.ProjectID IN (SELECT ProjectID FROM ProjectDetails P WHERE P.IsDeleted = '0'"
                        + " AND (P.ProjectOwnerID = ?"
                        + " OR P.CreatedBy = ?"
                        + " OR P.ProjectID IN (select ProjectID from ProjectMembers where IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1 "
                        + " AND IsDeclined = 0 AND UserID = ?)))"
                        + " AND CP.ProjectID <> ?"
                        + " AND "
                        + "IsRead='0'";
                // Four placeholders: owner, creator and member checks with the user id, then the
                // project to skip.
                selectionArgs = new String[]{userID, userID, userID, otherProjectID};
            }

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null projectID becomes the text "null", which excludes no real project, so all
            // visible projects are checked.
            cursor = db.rawQuery(selectQuery, selectionArgs);
            int chatCount = cursor.getCount();
            if (chatCount > 0)
                cartexists = true;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                if (cursor != null)
                    cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return cartexists;
    }

    /**
     * Getting list of Chats Updated for Synchronous
     */
    public ArrayList<ChatHistoryProjects> getUpdatedChatHistoryProjectsList() {
        // Gathers rows changed locally (IsUpdated '1'), whether set by the edit, strike-through
        // and flag methods or by incoming bulk data that carried the flag.
        TAG = "getUpdatedChatHistoryProjectsList";
        Log.d(MODULE, TAG);

        // Five date columns are rewritten by the query as UTC text (yyyy-MM-dd HH:mm:ss) using the
        // same substr and divide-by-1000 conversion as the chat list; an empty or NULL date stays
        // ''.
        ArrayList<ChatHistoryProjects> objChatHistory = new ArrayList<ChatHistoryProjects>();

        // 1. build the query
        String selectQuery = "SELECT  * "
                + ", (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate"
                + ", (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate"
                + ", (CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate"
                + ", (CASE WHEN IFNULL(FlaggedDate, '')= '' THEN '' ELSE datetime(substr(FlaggedDate,6,13)/1000,'unixepoch') END) AS FlaggedDate_FineDate"
                + ", (CASE WHEN IFNULL(UnFlaggedDate, '')= '' THEN '' ELSE datetime(substr(UnFlaggedDate,6,13)/1000,'unixepoch') END) AS UnFlaggedDate_FineDate"
                + " FROM ChatHistoryProjects WHERE IsUpdated =  '1'";
        SQLiteDatabase db = null;
        try {

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // Not given a null check or finally-close of its own; it is closed only after the loop
            // completes.
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {

                        ChatHistoryProjects obj_objChatHistory = new ChatHistoryProjects();

                        // Setting values
                        obj_objChatHistory.setProjectChatHistoryID(cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID")));
                        obj_objChatHistory.setChatContentTypeID(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        obj_objChatHistory.setChatContentDescription(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        obj_objChatHistory.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        obj_objChatHistory.setFromUserID(cursor.getString(cursor.getColumnIndex("FromUserID")));
                        obj_objChatHistory.setProjectChatFileID(cursor.getString(cursor.getColumnIndex("ProjectChatFileID")));
                        obj_objChatHistory.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        obj_objChatHistory.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // The converted CreatedDate_FineDate is stored, not the raw column, so
                        // these objects carry readable UTC dates instead of the stored form.
                        obj_objChatHistory.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
                        obj_objChatHistory.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        obj_objChatHistory.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));
                        // IsRead and IsUpdated are not copied into the objects, so they stay at
                        // the ChatHistoryProjects defaults.
                        obj_objChatHistory.setIsEdited(cursor.getString(cursor.getColumnIndex("IsEdited")));
                        obj_objChatHistory.setLastEditedDate(cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate")));
                        obj_objChatHistory.setLastEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        obj_objChatHistory.setIsStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")));
                        obj_objChatHistory.setIsFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")));
                        obj_objChatHistory.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        obj_objChatHistory.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate_FineDate")));
                        obj_objChatHistory.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        obj_objChatHistory.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate_FineDate")));
                        // One object per flagged row, in whatever order SQLite returns them, since
                        // the query has no ORDER BY.
                        objChatHistory.add(obj_objChatHistory);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {

                cursor.close();
            }


        } catch (Exception e) {
            // A failure part way through is logged and the objects read so far are still returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }


        // Never null; an empty list means nothing is waiting, or that reading failed.
        return objChatHistory;
    }

    /**
     * Update Synchronized Status
     */
    public void updateSynchedChatDetails(ArrayList<ChatHistoryProjects> ListChatHistory) {

        // Each item gets its own open, update and close; a failure on one is logged and the loop
        // moves on to the next.
        for (ChatHistoryProjects objChatHistory : ListChatHistory) {
            try {
                // TAG is never set in this method, so error lines carry the tag of the last method
                // that ran.
                SQLiteDatabase db = this.getWritableDatabase();
                // now update the record on database
                ContentValues values = new ContentValues();
                // Resetting the flag drops the row out of getUpdatedChatHistoryProjectsList.
                values.put("IsUpdated", "0"); //already syncd

                // Matched by id only, so a row edited again after it was read for the sync also
                // has its flag cleared.
                db.update("ChatHistoryProjects", values, "ProjectChatHistoryID = ?",
                        new String[]{String.valueOf(objChatHistory.getProjectChatHistoryID())});
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }


    /**
     * To make the chat to strike through
     */
    public long setChatIsStrikeThrough(String chatID) {
        // Marks one message struck through and queues it for sync; the flag is never set back to
        // '0' in this class.
        TAG = "setChatIsStrikeThrough";
        Log.d(MODULE, TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // now update the record on database
            ContentValues values = new ContentValues();
            // Unlike the edit overloads, the modifier is always the global AppUtils.G_USERID.
            values.put("IsStrikeThrough", "1");
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Setting IsUpdated to '1' is what makes getUpdatedChatHistoryProjectsList pick the
            // row up.
            values.put("IsUpdated", "1"); //Updated for SYNC TO SERVER
            // Returns 1 when the id exists, 0 when it does not, -1 on failure; the database is
            // closed only on success.
            result = db.update("ChatHistoryProjects",
                    values, "ProjectChatHistoryID=?", new String[]{String.valueOf(chatID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * To make the chat to be edited
     */
    public long setChatIsEdited(String chatID, String msgText) {
        // Replaces the message text and records the global user as editor and modifier, then
        // queues the row for sync.
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // now update the record on database
            ContentValues values = new ContentValues();
            // The new text goes straight into ChatContentDescription; a null msgText stores NULL,
            // which the read queries turn into '' through IFNULL.
            values.put("ChatContentDescription", msgText);
            values.put("IsEdited", "1");
            values.put("LastEditedBy", AppUtils.G_USERID);
            // LastEditedDate and ModifiedDate each take their own AppUtils.GetDateTime_Sqlite
            // call, and the read queries later convert LastEditedDate with the same substr rule
            // used for CreatedDate.
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Without this flag the edit would stay local, since only rows with IsUpdated '1' are
            // gathered for sync.
            values.put("IsUpdated", "1"); //Updated for SYNC TO SERVER
            result = db.update("ChatHistoryProjects",
                    values, "ProjectChatHistoryID=?", new String[]{String.valueOf(chatID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * To make the chat to be edited
     */
    public long setChatIsEdited(String chatID, String msgText, String UserID) {
        // Same as the two-argument overload, except that the caller names the editing user rather
        // than AppUtils.G_USERID being used.
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // now update the record on database
            ContentValues values = new ContentValues();
            values.put("ChatContentDescription", msgText);
            values.put("IsEdited", "1");
            // UserID fills both LastEditedBy and ModifiedBy.
            values.put("LastEditedBy", UserID);
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", UserID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1"); //Updated for SYNC TO SERVER
            result = db.update("ChatHistoryProjects",
                    values, "ProjectChatHistoryID=?", new String[]{String.valueOf(chatID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Getting a chat by its ID
     */
    public ItemMessage getChatById(String chatID) {
        // Returns null when no undeleted row has this id or when any step fails.
        TAG = "getChatById";
        Log.d(MODULE, TAG);
        ItemMessage objChat = null;
        SQLiteDatabase db = null;
        Cursor cursor;
        // 2. build query
        try {
            // Same computed columns and date conversions as getChatListByProject, filtered to one
            // id; the ORDER BY only matters if several undeleted rows share the id.
            String selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers"
                    + " where UserID = FromUserID"
                    + " COLLATE NOCASE) AS USER_NAME, (SELECT ProfileImageURL FROM allusers"
                    + " where UserID = FromUserID"
                    + " COLLATE NOCASE) AS ProfileImageURL, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate"
                    + ", IFNULL((SELECT CFP.FilePreviewURL FROM ChatFileProjects CFP WHERE CFP."
                    + "ProjectChatFileID = CHP.ProjectChatFileID), '') AS FilePreviewURL"
                    + ", IFNULL((SELECT CFP.FileName FROM ChatFileProjects CFP WHERE CFP."
                    + "ProjectChatFileID = CHP.ProjectChatFileID), '') AS FileName"
                    + ", IFNULL(ChatContentDescription, '') AS Message"
                    + ", (CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate"
                    + " ,  (SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID = CHP.ProjectChatHistoryID"
                    + "  AND IsDeleted = 0 ) AS TaskCount"
                    + ", IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers"
                    + " where UserID = FlaggedBy"
                    + " COLLATE NOCASE), '') AS FlaggedName"
                    + ",  IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers"
                    + " where UserID = UnFlaggedBy"
                    + " COLLATE NOCASE),'') AS UnFlaggedName"
                    + "  FROM ChatHistoryProjects CHP"
                    + " WHERE CHP.ProjectChatHistoryID = ? AND CHP.IsDeleted = '0' ORDER BY datetime(substr(CHP.CreatedDate,6,13)/1000,'unixepoch') ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // A null chatID binds as the text "null" and normally returns no rows, giving null.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatID)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each pass replaces objChat, so with several matching rows the newest by
                    // creation time is returned.
                    do {
                        // A fresh object per row, so no field carries over from an earlier row.
                        objChat = new ItemMessage();

                        // Setting values
                        objChat.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
                        objChat.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                        objChat.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
                        objChat.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        objChat.setUserID(cursor.getString(cursor.getColumnIndex("FromUserID")));
                        objChat.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));
                        objChat.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        // UTC date from the database converted to local time
                        String OldDate = cursor.getString(cursor.getColumnIndex(
                                "CreatedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date datedb = sdf1.parse(OldDate);
                            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf2.setTimeZone(TimeZone.getDefault());
                            objChat.setSentTime(sdf2.format(datedb));
                        } catch (ParseException ex) {
                        }
                        objChat.setChatID(cursor.getString(cursor.getColumnIndex("ProjectChatHistoryID")));
                        objChat.setPreviewUrl(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));
                        objChat.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1"));
                        String EditedDate = cursor.getString(cursor.getColumnIndex(
                                "LastEditedDate_FineDate"));
                        try {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date datedb = sdf2.parse(EditedDate);
                            SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            sdf3.setTimeZone(TimeZone.getDefault());
                            objChat.setEditedDate(sdf3.format(datedb));
                        } catch (ParseException ex) {
                            objChat.setEditedDate("");
                        }
                        objChat.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        objChat.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1"));
                        objChat.setTaskCount(cursor.getInt(cursor.getColumnIndex("TaskCount")));
                        objChat.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1"));
                        objChat.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        objChat.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        objChat.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        objChat.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        objChat.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        objChat.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));
                    } while (cursor.moveToNext());
                }
            }
            // Closed only on the success path; on failure only the database is closed below.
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
        // A failure after objChat was created, such as a NULL IsEdited, still returns the partly
        // filled object.
        return objChat;
    }

    /**
     * Marks one message flagged by userID, stamps FlaggedBy, FlaggedDate, ModifiedBy and
     * ModifiedDate, and sets IsUpdated to '1' so it is gathered for sync; returns the number of
     * rows changed, 0 for an unknown id, or -1 when an exception occurred, with the database
     * closed only on success.
     */
    public long setChatIsFlagged(String chatID, String userID) {
        TAG = "setChatIsFlagged";
        Log.d(MODULE, TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // now update the record on database
            ContentValues values = new ContentValues();
            // Earlier UnFlaggedBy and UnFlaggedDate values are left in place, so after a
            // flag-unflag-flag cycle both pairs hold data.
            values.put("IsFlagged", "1");
            values.put("FlaggedBy", userID);
            values.put("FlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", userID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Queues the flag change for sync through getUpdatedChatHistoryProjectsList.
            values.put("IsUpdated", "1"); //Updated for SYNC TO SERVER
            result = db.update("ChatHistoryProjects",
                    values, "ProjectChatHistoryID=?", new String[]{String.valueOf(chatID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Clears the flag for one message, records who cleared it and when, and queues the row for
     * sync; returns the number of rows changed, 0 for an unknown id, or -1 on failure.
     */
    public long setChatIsUnFlagged(String chatID, String userID) {
        TAG = "setChatIsUnFlagged";
        Log.d(MODULE, TAG);
        long result = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // now update the record on database
            ContentValues values = new ContentValues();
            // FlaggedBy and FlaggedDate are not cleared, so the message keeps who last flagged it
            // alongside who unflagged it.
            values.put("IsFlagged", "0");
            // userID fills both UnFlaggedBy and ModifiedBy.
            values.put("UnFlaggedBy", userID);
            values.put("UnFlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1"); //Updated for SYNC TO SERVER
            values.put("ModifiedBy", userID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Matched by ProjectChatHistoryID only; an already unflagged message is still updated
            // and counted as one row.
            result = db.update("ChatHistoryProjects",
                    values, "ProjectChatHistoryID=?", new String[]{String.valueOf(chatID)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {

            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }
}

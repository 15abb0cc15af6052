/*
 * Stores and reads one-to-one chat messages in the local SQLite table ChatHistoryIndividuals. Rows
 * arrive in two ways: server records, which the bulk path merges by IndividualChatHistoryID, and
 * newly sent messages built from an ItemMessage. The edit, strike-through, flag and unflag setters
 * set IsUpdated to '1'. getUpdatedChatHistoryIndividualsList collects those rows, and
 * updateSynchedChatDetails sets IsUpdated back to '0' for the rows passed in, giving a
 * read-then-clear step around an upload. Read queries turn the stored date text into UTC datetimes
 * in SQL, and the message readers then reformat them for the device time zone.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Every read and write here goes through getWritableDatabase inherited from DatabaseHelper, even
 * the lookups that only read. Most methods close the database before returning and log exceptions
 * rather than passing them to the caller.
 */
public class AppChatHistoryIndividuals extends DatabaseHelper {

    /**
     * Used as the Android log tag by every method except bulkInsert.
     */
    public static final String MODULE = "AppChatHistoryInd";
    /**
     * This field is static, so all instances share it. Most methods overwrite it with their own
     * name on entry and add it to their log text, so a message carries the name of whichever
     * method set it last. updateSynchedChatDetails never sets it, and bulkInsert uses it as the
     * log tag itself.
     */
    public static String TAG = "";

    public AppChatHistoryIndividuals(Context context) {
        super(context);
    }

    /**
     * Copies each ChatHistoryIndividuals into a ContentValues row, then hands the whole array to
     * bulkInsert. bulkInsert updates rows whose ID already exists and inserts the rest. Any
     * exception while building the rows (for example a null list element) is logged and nothing is
     * written, because bulkInsert is only reached after the loop finishes.
     */
    public void addChatHistoryIndividuals_bulk(ArrayList<ChatHistoryIndividuals> chatArrayList) {
        TAG = "addChatHistoryIndividuals_bulk:";
        Log.d(MODULE, TAG);
        long startTime = System.currentTimeMillis();

        // One slot per list element, so index i in the array always matches element i of the list.
        // An empty list gives a zero-length array, and bulkInsert then runs an empty transaction.
        ContentValues[] arrayValues = new ContentValues[chatArrayList.size()];
        SQLiteDatabase db = null;

        try {

            // Kept in a local so the finally block can close it once bulkInsert has finished with
            // its own handle.
            db = this.getWritableDatabase();

            for (int i = 0; i < chatArrayList.size(); i++) {
                ContentValues folderValues = new ContentValues();

                // This column is the key bulkInsert matches on, so it must be present in every
                // row.
                folderValues.put("IndividualChatHistoryID", chatArrayList.get(i).getIndividualChatHistoryID());

                folderValues.put("ChatContentTypeID", chatArrayList.get(i).getChatContentTypeID());
                folderValues.put("ChatContentDescription", chatArrayList.get(i).getChatContentDescription());
                folderValues.put("SentBy", chatArrayList.get(i).getSentBy());
                folderValues.put("SentTo", chatArrayList.get(i).getSentTo());
                folderValues.put("IsChild", chatArrayList.get(i).getIsChild());
                folderValues.put("ParentID", chatArrayList.get(i).getParentID());
                folderValues.put("IndividualChatFileID", chatArrayList.get(i).getIndividualChatFileID());

                folderValues.put("IsDeleted", chatArrayList.get(i).getIsDeleted());
                folderValues.put("CreatedBy", chatArrayList.get(i).getCreatedBy());
                folderValues.put("CreatedDate", chatArrayList.get(i).getCreatedDate());
                folderValues.put("ModifiedBy", chatArrayList.get(i).getModifiedBy());
                folderValues.put("ModifiedDate", chatArrayList.get(i).getModifiedDate());

                // IsRead is written on this path only. The single-row inserts below leave it out.
                folderValues.put("IsRead", chatArrayList.get(i).getIsRead());
                folderValues.put("IsEdited", chatArrayList.get(i).getIsEdited());
                folderValues.put("LastEditedDate", chatArrayList.get(i).getLastEditedDate());
                folderValues.put("LastEditedBy", chatArrayList.get(i).getLastEditedBy());
                folderValues.put("IsStrikeThrough", chatArrayList.get(i).getIsStrikeThrough());
                folderValues.put("IsUpdated", chatArrayList.get(i).getIsUpdated());

                folderValues.put("IsFlagged", chatArrayList.get(i).getIsFlagged());
                folderValues.put("FlaggedBy", chatArrayList.get(i).getFlaggedBy());
                folderValues.put("FlaggedDate", chatArrayList.get(i).getFlaggedDate());
                folderValues.put("UnFlaggedBy", chatArrayList.get(i).getUnFlaggedBy());
                folderValues.put("UnFlaggedDate", chatArrayList.get(i).getUnFlaggedDate());

                arrayValues[i] = folderValues;
            }

            // Runs all rows inside one transaction in bulkInsert, so a SQLException there keeps
            // none of them.
            bulkInsert(arrayValues);

            long endTime = System.currentTimeMillis();
            // Logs the elapsed milliseconds for building the rows and writing them.
            Log.d(MODULE, TAG + (endTime - startTime));

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase failed, db is still null here and close throws a
                // NullPointerException, which the catch below logs.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

    }

    /**
     * Upserts each row by IndividualChatHistoryID inside a single transaction and returns how many
     * rows were newly inserted; rows that were only updated are not counted. For example, 3 values
     * where 1 ID already exists give one update, two inserts and a return of 2. An existing row is
     * overwritten with every column the value carries, including IsUpdated.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int returnCount = 0;
        // Batching the writes in one transaction lets the outcome be all or nothing, which the
        // finally block relies on.
        db.beginTransaction();
        try {
            // Update existing rows; insert those that did not exist yet
            for (ContentValues value : values) {
                // update returns the number of rows changed. Zero means no row has this ID yet, so
                // the row is inserted instead.
                long id = db.update("ChatHistoryIndividuals", value, "IndividualChatHistoryID=?", new String[]{value.getAsString("IndividualChatHistoryID")});
                if (id == 0) {
                    id = db.insert("ChatHistoryIndividuals", null, value);
                    // insert returns the new row id, or -1 when the insert fails. Only positive
                    // ids add to the count.
                    if (id > 0)
                        returnCount++;
                }
            }
            // Reached only when the loop finishes without a SQLException. Without this call,
            // endTransaction rolls back every row in the batch.
            db.setTransactionSuccessful();
        } catch (SQLException s) {
            // A SQLException skips setTransactionSuccessful, so the finally block rolls the batch
            // back. Other exception types are not caught here and reach the caller after the
            // transaction ends.
            Log.w(TAG, s);
        } finally {
            // Commits if the transaction was marked successful, otherwise rolls back. It runs on
            // every path so the transaction is never left open.
            db.endTransaction();
        }
        return returnCount;

    }

    /**
     * Inserts one server-shaped record as a new row with no update-first step, so it does not
     * merge with an existing ID the way bulkInsert does. IsRead and the flag columns are not part
     * of this insert. Failures are logged, not thrown.
     */
    public void addChatHistoryIndividuals(ChatHistoryIndividuals chatHistoryIndividuals) {
        TAG = "appChatHistoryIndividuals";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues folderValues = new ContentValues();
            folderValues.put("IndividualChatHistoryID", chatHistoryIndividuals.getIndividualChatHistoryID());

            folderValues.put("ChatContentTypeID", chatHistoryIndividuals.getChatContentTypeID());
            folderValues.put("ChatContentDescription", chatHistoryIndividuals.getChatContentDescription());
            folderValues.put("SentBy", chatHistoryIndividuals.getSentBy());
            folderValues.put("SentTo", chatHistoryIndividuals.getSentTo());
            folderValues.put("IsChild", chatHistoryIndividuals.getIsChild());
            folderValues.put("ParentID", chatHistoryIndividuals.getParentID());
            folderValues.put("IndividualChatFileID", chatHistoryIndividuals.getIndividualChatFileID());

            folderValues.put("IsDeleted", chatHistoryIndividuals.getIsDeleted());
            folderValues.put("CreatedBy", chatHistoryIndividuals.getCreatedBy());
            folderValues.put("CreatedDate", chatHistoryIndividuals.getCreatedDate());
            folderValues.put("ModifiedBy", chatHistoryIndividuals.getModifiedBy());
            folderValues.put("ModifiedDate", chatHistoryIndividuals.getModifiedDate());

            folderValues.put("IsEdited", chatHistoryIndividuals.getIsEdited());
            folderValues.put("LastEditedDate", chatHistoryIndividuals.getLastEditedDate());
            folderValues.put("LastEditedBy", chatHistoryIndividuals.getLastEditedBy());
            folderValues.put("IsStrikeThrough", chatHistoryIndividuals.getIsStrikeThrough());
            folderValues.put("IsUpdated", chatHistoryIndividuals.getIsUpdated());

            //Insert Row
            db.insert("ChatHistoryIndividuals", null, folderValues);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

    }

    /**
     * Builds a new row from a message the local user has just sent. Sender and creator are both
     * the message's user ID, and the created and modified dates come from
     * AppUtils.GetDateTime_Sqlite. ParentID and IndividualChatFileID are not set.
     */
    public void addChatHistoryIndividual(ItemMessage itemObj) {
        TAG = "appChatHistoryIndividual";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues folderValues = new ContentValues();
            folderValues.put("IndividualChatHistoryID", itemObj.getChatID());

            folderValues.put("ChatContentTypeID", itemObj.getMessageType());
            folderValues.put("ChatContentDescription", itemObj.getMessage());
            folderValues.put("SentBy", itemObj.getUserID());
            folderValues.put("SentTo", itemObj.getMessageTo());
            // Every flag-style column is stored as the text '0' or '1'. The readers compare these
            // values with "1" or '0', so they must stay in that form.
            folderValues.put("IsChild", "0");
            folderValues.put("IsDeleted", "0");
            folderValues.put("CreatedBy", itemObj.getUserID());
            // CreatedDate and ModifiedDate come from two separate calls. The read queries take the
            // epoch milliseconds from this text starting at its sixth character.
            folderValues.put("CreatedDate", AppUtils.GetDateTime_Sqlite());
            folderValues.put("ModifiedBy", itemObj.getUserID());
            folderValues.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());

            folderValues.put("IsEdited", "0");
            // Empty text rather than null. The read queries' CASE turns an empty date into '', and
            // the message readers then set an empty edited date when parsing '' fails.
            folderValues.put("LastEditedDate", "");
            folderValues.put("LastEditedBy", "");
            folderValues.put("IsStrikeThrough", "0");
            folderValues.put("IsUpdated", "0");

            // A new message starts unflagged, with no flag or unflag user or date recorded.
            folderValues.put("IsFlagged", "0");
            folderValues.put("FlaggedBy", "");
            folderValues.put("FlaggedDate", "");
            folderValues.put("UnFlaggedBy", "");
            folderValues.put("UnFlaggedDate", "");

            //Insert Row
            db.insert("ChatHistoryIndividuals", null, folderValues);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

    }

    /**
     * Returns true when at least one row has the given IndividualChatHistoryID, whether or not it
     * is marked deleted. Returns false when there is no match or when any exception occurs.
     */
    public boolean isChatHistoryIndividualsAvailable(String ChatID) {
        TAG = "isChatHistoryIndividualsAvailable";
        Log.d(MODULE, TAG);
        boolean isAvailable = false;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isTableExists = false;

        try {
            String selectQuery = "SELECT  * FROM ChatHistoryIndividuals where IndividualChatHistoryID = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // String.valueOf on a null String argument yields the text "null", so a null ID
            // searches for that literal and normally finds nothing.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ChatID)});
            // Only the row count is needed, so no column is read from the cursor.
            if (cursor.getCount() > 0)
                isTableExists = true;

            isAvailable = isTableExists;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();

                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return isAvailable;
    }

    /**
     * Returns the non-deleted messages exchanged between the two users, oldest first, as
     * ItemMessage objects ready for display. The list is empty when nothing matches or when the
     * query throws, so an empty result does not tell those two cases apart.
     */
    public ArrayList<ItemMessage> getChatListByUser(String _FromUserID, String _ToUserID) {
        TAG = "getChatListByUser";
        Log.d(MODULE, TAG);
        ArrayList<ItemMessage> chatArrayList = new ArrayList<ItemMessage>();
        String selectQuery = "";

        SQLiteDatabase db = null;
        Cursor cursor = null;

        // The query joins each message to allusers by SentBy, ignoring case, to get the sender's
        // full name and profile image. It also converts CreatedDate and LastEditedDate with
        // substr(date,6,13)/1000 and datetime(...,'unixepoch'). For example, thirteen characters
        // reading 1234567890123 become 1234567890 seconds, rendered as UTC text in yyyy-MM-dd
        // HH:mm:ss form, while an empty or null date yields ''.
        try {

            // Stored dates carry the epoch milliseconds from the 6th character on
            selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = SentBy COLLATE NOCASE) AS USER_NAME, (SELECT ProfileImageURL FROM allusers where UserID = SentBy COLLATE NOCASE) AS ProfileImageURL, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, (CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, (SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID= CHI.IndividualChatFileID  AND IsDeleted = 0 ) AS TaskCount, IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FlaggedBy COLLATE NOCASE), '') AS FlaggedName,  IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = UnFlaggedBy COLLATE NOCASE),'') AS UnFlaggedName  FROM ChatHistoryIndividuals CHI WHERE " +
                    "(CHI.SentBy = ? OR CHI.SentBy = ?) AND (CHI.SentTo = ? OR CHI.SentTo = ?)" +
                    " AND CHI.IsDeleted = '0' ORDER BY datetime(substr(CHI.CreatedDate,6,13)/1000,'unixepoch') ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // The four arguments fill (SentBy = from OR SentBy = to) AND (SentTo = from OR SentTo
            // = to). Messages from A to B and from B to A both match, as would a message a user
            // sent to themselves.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_FromUserID), String.valueOf(_ToUserID), String.valueOf(_FromUserID), String.valueOf(_ToUserID)});

            // An empty result skips the loop and returns the empty list.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        ItemMessage item = new ItemMessage();
                        // These fields have no column in this table, so they are set to empty
                        // text.
                        item.setProjectID("");
                        item.setMessage(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        item.setFileName("");
                        item.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        item.setUserID(cursor.getString(cursor.getColumnIndex("SentBy")));
                        // USER_NAME, unlike FlaggedName, is not wrapped in IFNULL. A sender
                        // missing from allusers therefore gives null here.
                        item.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));

                        item.setProfileURL(cursor.getString(cursor.getColumnIndex("ProfileImageURL")));

                        // This is the UTC text produced by the query, or '' when the stored
                        // CreatedDate was empty.
                        String sentTime = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The query's datetime output is UTC, so parsing it in GMT recovers
                            // the correct instant.
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dateObj = dateFormat.parse(sentTime);

                            dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            // The instant is reformatted as dd/MM/yyyy HH:mm:ss in the device's
                            // default time zone. When parsing fails (for example on ''), the empty
                            // catch below leaves the sent time unset on the item.
                            dateFormat.setTimeZone(TimeZone.getDefault());

                            item.setSentTime(dateFormat.format(dateObj));

                        } catch (ParseException e) {
                        }

                        item.setChatID(cursor.getString(cursor.getColumnIndex("IndividualChatHistoryID")));
                        item.setPreviewUrl("");
                        // IsEdited is stored as text, so "1" means edited and any other value
                        // means not edited.
                        item.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1"));

                        String lastEditedDateTime = cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate"));

                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dateObj = dateFormat.parse(lastEditedDateTime);

                            dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getDefault());

                            item.setEditedDate(dateFormat.format(dateObj));

                        } catch (ParseException e) {
                            // Covers the empty LastEditedDate written for new messages, so those
                            // items carry an empty edited date.
                            item.setEditedDate("");
                        }

                        item.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        item.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1"));

                        item.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1"));
                        item.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        // Unlike the sent and edited times, the flag and unflag dates are passed
                        // through as stored, without conversion.
                        item.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        item.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        item.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        // FlaggedName and UnFlaggedName are wrapped in IFNULL in the query, so a
                        // missing user gives '' rather than null.
                        item.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        item.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));

                        // Adding message to list
                        chatArrayList.add(item);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return chatArrayList;
    }

    /**
     * Returns every row with IsUpdated = '1', which the setters below and bulkInsert (when given
     * '1') can produce. Each row is returned as a ChatHistoryIndividuals object. The date fields
     * in the objects hold the query's converted UTC text rather than the stored form, and
     * IsUpdated and IsRead are not copied.
     */
    public ArrayList<ChatHistoryIndividuals> getUpdatedChatHistoryIndividualsList() {
        TAG = "getUpdatedChatHistoryIndividualsList";
        Log.d(MODULE, TAG);
        ArrayList<ChatHistoryIndividuals> HistoryIndividuals = new ArrayList<ChatHistoryIndividuals>();
        String selectQuery = "";

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            // Five date columns get the same conversion: the 13 characters from position 6,
            // divided by 1000 and rendered by datetime as UTC yyyy-MM-dd HH:mm:ss. An empty or
            // null source gives ''. The filter compares IsUpdated with the text '1'.
            selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, (CASE WHEN IFNULL(ModifiedDate, '')= '' THEN '' ELSE datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') END) AS ModifiedDate_FineDate, (CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, (CASE WHEN IFNULL(FlaggedDate, '')= '' THEN '' ELSE datetime(substr(FlaggedDate,6,13)/1000,'unixepoch') END) AS FlaggedDate_FineDate, (CASE WHEN IFNULL(UnFlaggedDate, '')= '' THEN '' ELSE datetime(substr(UnFlaggedDate,6,13)/1000,'unixepoch') END) AS UnFlaggedDate_FineDate FROM ChatHistoryIndividuals WHERE IsUpdated =  '1'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // The query has no placeholders, so no argument array is passed.
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        ChatHistoryIndividuals chatObj = new ChatHistoryIndividuals();

                        chatObj.setIndividualChatHistoryID(cursor.getString(cursor.getColumnIndex("IndividualChatHistoryID")));

                        chatObj.setChatContentTypeID(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        chatObj.setChatContentDescription(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        chatObj.setSentBy(cursor.getString(cursor.getColumnIndex("SentBy")));
                        chatObj.setSentTo(cursor.getString(cursor.getColumnIndex("SentTo")));
                        chatObj.setIsChild(cursor.getString(cursor.getColumnIndex("IsChild")));
                        chatObj.setParentID(cursor.getString(cursor.getColumnIndex("ParentID")));
                        chatObj.setIndividualChatFileID(cursor.getString(cursor.getColumnIndex("IndividualChatFileID")));

                        chatObj.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
                        chatObj.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                        // The converted alias is used here, not the raw CreatedDate column. The
                        // same applies to the modified, edited, flagged and unflagged dates below.
                        chatObj.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
                        chatObj.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        chatObj.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate_FineDate")));

                        chatObj.setIsEdited(cursor.getString(cursor.getColumnIndex("IsEdited")));
                        chatObj.setLastEditedDate(cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate")));
                        chatObj.setLastEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        chatObj.setIsStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")));

                        chatObj.setIsFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")));
                        chatObj.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        chatObj.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate_FineDate")));
                        chatObj.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        chatObj.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate_FineDate")));

                        // Adding chat to list
                        HistoryIndividuals.add(chatObj);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return HistoryIndividuals;
    }

    /**
     * Sets IsUpdated to '0' for each given chat's ID. Rows changed again after
     * getUpdatedChatHistoryIndividualsList read them are cleared as well. Each item opens and
     * closes its own database handle.
     */
    public void updateSynchedChatDetails(ArrayList<ChatHistoryIndividuals> chatList) {

        for (ChatHistoryIndividuals itemObj : chatList) {
            SQLiteDatabase db = null;
            try {

                // updating row - marking chat synched
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Only the pending flag changes. Content and dates stay as they were.
                values.put("IsUpdated", "0");

                // updating row
                db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID = ?", new String[]{String.valueOf(itemObj.getIndividualChatHistoryID())});
                try {
                    // Closed inside the loop because the next iteration reopens the database.
                    db.close();
                } catch (Exception ex) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + ex);
                }


            } catch (Exception ex) {
                // A failure on one item is logged and the loop moves on to the next. It uses
                // whatever TAG another method last set.
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }


    }

    /**
     * Marks one message as struck through and records AppUtils.G_USERID and the current time as
     * its modifier. Returns the number of rows updated: 0 when the ID is not found, and -1 when an
     * exception occurs.
     */
    public long setChatIsStrikeThrough(String chatId) {
        TAG = "setChatIsStrikeThrough";
        Log.d(MODULE, TAG);
        long affectedRow = -1;

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("IsStrikeThrough", "1");
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Setting IsUpdated to '1' puts the row into getUpdatedChatHistoryIndividualsList's
            // result until updateSynchedChatDetails clears it.
            values.put("IsUpdated", "1");

            // updating row
            affectedRow = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(chatId)});

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }


        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return affectedRow;
    }

    /**
     * Replaces the message text and sets IsEdited to '1', recording AppUtils.G_USERID as both last
     * editor and modifier. Returns the rows-updated count, 0 for an unknown ID and -1 on
     * exception.
     */
    public long setChatIsEdited(String chatId, String message) {
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long affectedRow = -1;

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ChatContentDescription", message);
            values.put("IsEdited", "1");
            values.put("LastEditedBy", AppUtils.G_USERID);
            // The edited and modified dates come from separate calls to GetDateTime_Sqlite, each
            // stored in the text form the read queries parse from its sixth character.
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", AppUtils.G_USERID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");

            // updating row
            affectedRow = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(chatId)});

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }


        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return affectedRow;
    }

    /**
     * Same as the two-argument overload except that the caller supplies the editing user instead
     * of AppUtils.G_USERID.
     */
    public long setChatIsEdited(String chatId, String message, String user_ID) {
        TAG = "setChatIsEdited";
        Log.d(MODULE, TAG);
        long affectedRow = -1;

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ChatContentDescription", message);
            values.put("IsEdited", "1");
            values.put("LastEditedBy", user_ID);
            values.put("LastEditedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", user_ID);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");

            // updating row
            affectedRow = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(chatId)});

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }


        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return affectedRow;
    }

    /**
     * Looks up one non-deleted message by its ID and maps it like getChatListByUser, except that
     * the profile URL is always empty. Returns null when no row matches, when the row is marked
     * deleted, or when an exception occurs.
     */
    public ItemMessage getChatById(String chatId) {
        TAG = "getChatById";
        Log.d(MODULE, TAG);
        ItemMessage chatObj = null;
        String selectQuery = "";

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // Uses the same user-name, flag-name and date-conversion subqueries as
            // getChatListByUser, minus the profile image, filtered to a single ID.
            selectQuery = "SELECT  *, (SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = SentBy COLLATE NOCASE) AS USER_NAME, (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate, " +
                    "(CASE WHEN IFNULL(LastEditedDate, '')= '' THEN '' ELSE datetime(substr(LastEditedDate,6,13)/1000,'unixepoch') END) AS LastEditedDate_FineDate, " +
                    " (SELECT COUNT(*) FROM Task WHERE ProjectChatHistoryID= CHI.IndividualChatFileID  AND IsDeleted = 0 ) AS TaskCount, " +
                    "IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = FlaggedBy COLLATE NOCASE), '') AS FlaggedName, " +
                    " IFNULL((SELECT FirstName|| ' ' || Surname AS USER_NAME FROM allusers where UserID = UnFlaggedBy COLLATE NOCASE),'') AS UnFlaggedName  FROM ChatHistoryIndividuals CHI WHERE CHI.IndividualChatHistoryID = ?" +
                    " AND CHI.IsDeleted = '0' ORDER BY datetime(substr(CHI.CreatedDate,6,13)/1000,'unixepoch') ASC";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chatId)});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each pass replaces chatObj, so if several rows share the ID, the last one in
                    // creation order is returned.
                    do {

                        chatObj = new ItemMessage();
                        chatObj.setProjectID("");
                        chatObj.setMessage(cursor.getString(cursor.getColumnIndex("ChatContentDescription")));
                        chatObj.setFileName("");
                        chatObj.setMessageType(cursor.getString(cursor.getColumnIndex("ChatContentTypeID")));
                        chatObj.setUserID(cursor.getString(cursor.getColumnIndex("SentBy")));
                        chatObj.setUserName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        // No profile image is selected in this query, so the URL is set to empty
                        // text.
                        chatObj.setProfileURL("");

                        String sentTime = cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate"));
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dateObj = dateFormat.parse(sentTime);

                            dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getDefault());

                            chatObj.setSentTime(dateFormat.format(dateObj));

                        } catch (ParseException e) {
                        }

                        chatObj.setChatID(cursor.getString(cursor.getColumnIndex("IndividualChatHistoryID")));
                        chatObj.setPreviewUrl("");
                        chatObj.setEdited(cursor.getString(cursor.getColumnIndex("IsEdited")).equals("1"));

                        String lastEditedDateTime = cursor.getString(cursor.getColumnIndex("LastEditedDate_FineDate"));

                        // As in getChatListByUser, an empty LastEditedDate_FineDate fails to parse
                        // and the edited date is set to empty text.
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date dateObj = dateFormat.parse(lastEditedDateTime);

                            dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getDefault());

                            chatObj.setEditedDate(dateFormat.format(dateObj));

                        } catch (ParseException e) {
                            chatObj.setEditedDate("");
                        }

                        chatObj.setEditedBy(cursor.getString(cursor.getColumnIndex("LastEditedBy")));
                        chatObj.setStrikeThrough(cursor.getString(cursor.getColumnIndex("IsStrikeThrough")).equals("1"));

                        chatObj.setFlagged(cursor.getString(cursor.getColumnIndex("IsFlagged")).equals("1"));
                        chatObj.setFlaggedBy(cursor.getString(cursor.getColumnIndex("FlaggedBy")));
                        chatObj.setFlaggedDate(cursor.getString(cursor.getColumnIndex("FlaggedDate")));
                        chatObj.setUnFlaggedBy(cursor.getString(cursor.getColumnIndex("UnFlaggedBy")));
                        chatObj.setUnFlaggedDate(cursor.getString(cursor.getColumnIndex("UnFlaggedDate")));
                        chatObj.setFlaggedName(cursor.getString(cursor.getColumnIndex("FlaggedName")));
                        chatObj.setUnFlaggedName(cursor.getString(cursor.getColumnIndex("UnFlaggedName")));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }

        return chatObj;
    }

    /**
     * Flags one message for the given user, stamping FlaggedBy, FlaggedDate and the modifier
     * fields, and marks the row pending with IsUpdated = '1'. The unflag columns are left as they
     * were. Returns the rows-updated count, or -1 on exception.
     */
    public long setChatIsFlagged(String chatId, String userId) {
        TAG = "setChatIsFlagged";
        Log.d(MODULE, TAG);
        long affectedRow = -1;

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("IsFlagged", "1");
            values.put("FlaggedBy", userId);
            values.put("FlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", userId);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            values.put("IsUpdated", "1");

            // updating row
            affectedRow = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(chatId)});

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return affectedRow;
    }

    /**
     * Clears the flag for the given user and stamps UnFlaggedBy, UnFlaggedDate and the modifier
     * fields. FlaggedBy and FlaggedDate are left in place, so both the flag and unflag records
     * remain on the row. Returns the rows-updated count, or -1 on exception.
     */
    public long setChatIsUnFlagged(String chatId, String userId) {
        TAG = "setChatIsUnFlagged";
        Log.d(MODULE, TAG);
        long affectedRow = -1;

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("IsFlagged", "0");
            values.put("UnFlaggedBy", userId);
            values.put("UnFlaggedDate", AppUtils.GetDateTime_Sqlite());
            values.put("ModifiedBy", userId);
            values.put("ModifiedDate", AppUtils.GetDateTime_Sqlite());
            // Like the other setters, this marks the row pending so the next read of updated rows
            // includes it.
            values.put("IsUpdated", "1");

            // updating row
            affectedRow = db.update("ChatHistoryIndividuals", values, "IndividualChatHistoryID=?", new String[]{String.valueOf(chatId)});

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return affectedRow;
    }

}

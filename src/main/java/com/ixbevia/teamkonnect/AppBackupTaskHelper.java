/*
 * Moves each task whose Status matches a fixed identifier and whose TaskID is not listed in
 * UpdateTask, together with its checklist, signature, comment, history, timesheet and category
 * rows, out of the live tables into matching BK_ tables, then deletes backup rows stamped a month
 * or more before the run. The one public method does all of this inside a single SQLite
 * transaction. For each table it first copies the qualifying rows with a shared UTC BackupOn
 * stamp, then deletes them, working from the most deeply nested child tables up to task itself.
 * The constructor builds the formatter that produces those stamps.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixbevia.teamkonnect.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Backups local SQLite CompletedStatus Task data.
 */
public class AppBackupTaskHelper extends DatabaseHelper {

    private String TAG = this.getClass().getName();
    /**
     * Compared case-insensitively against task.Status in every selection below; only tasks whose
     * Status equals this value are backed up and removed.
     */
    private final static String completedTaskStatus = "0470941c-fcd5-4484-abd1-0e8a12d6cb12";
    /**
     * Holds the local-time formatter set in the constructor; the backup logic below formats only
     * with utcDateFormat.
     */
    private SimpleDateFormat dateFormat = null;
    /**
     * Produces every BackupOn stamp and the purge cutoff. It is a per-instance field, and
     * SimpleDateFormat keeps mutable state, so calls on one instance from several threads would
     * share this formatter.
     */
    private SimpleDateFormat utcDateFormat = null;

    /***
     * Initializes AppBackupTaskHelper
     */
    public AppBackupTaskHelper(Context context) {
        // Lets DatabaseHelper set up access to the database that getWritableDatabase opens later.
        super(context);
        // Locale.ENGLISH keeps the digits plain ASCII whatever the device locale is, so the text
        // stays in the "yyyy-MM-dd HH:mm:ss" shape.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utcDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Fixes this formatter to GMT, so BackupOn values and the purge cutoff are compared in the
        // same time zone whatever the device's zone is.
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Returns nothing and throws nothing. A failure is only printed and leaves the database as it
     * was, so the caller cannot tell a rolled-back run from a completed one.
     */
    public void makeBackUpOldCompletedTasks() {
        SQLiteDatabase db = getWritableDatabase();
        // Every copy, delete and purge below belongs to this one transaction. A live row is
        // therefore never gone unless its backup copy is committed with it.
        db.beginTransaction();
        try {
            // Captured once, so every row backed up in this run carries the same BackupOn value.
            // That value is also the text the purge below reads back with date().
            String now = utcDateFormat.format(new Date());

            db.execSQL("INSERT OR REPLACE INTO BK_CheckListTaskCoreMultiple " +
                    "(CheckListTaskCoreMultipleID,CheckListTaskCoreID,CoreValue, CoreValueDescription," +
                    "CreatedBy,CreatedOn,IsDeleted,IsUpdated,BackupOn) " +
                    "SELECT ccm.CheckListTaskCoreMultipleID, ccm.CheckListTaskCoreID, ccm.CoreValue, ccm.CoreValueDescription," +
                    "ccm.CreatedBy,ccm.CreatedOn,ccm.IsDeleted, ccm.IsUpdated, '" + now + "' " +
                    "FROM CheckListTaskCoreMultiple AS ccm " +
                    "JOIN CheckListTaskCoreValues AS ccv ON ccm.CheckListTaskCoreID = ccv.CheckListTaskCoreID " +
                    "JOIN task AS t ON t.TaskID = ccv.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Uses the same join and filter as the copy above, inside the same transaction. It
            // therefore removes exactly the rows that were just copied.
            db.execSQL("DELETE FROM CheckListTaskCoreMultiple " +
                    "WHERE CheckListTaskCoreMultipleID IN (" +
                    "SELECT ccm.CheckListTaskCoreMultipleID FROM CheckListTaskCoreMultiple AS ccm " +
                    "JOIN CheckListTaskCoreValues AS ccv ON ccm.CheckListTaskCoreID = ccv.CheckListTaskCoreID " +
                    "JOIN task AS t ON t.TaskID = ccv.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Selects core values by their own TaskID, with no other parent table involved. The
            // filter is the same for every table: Status matches under NOCASE, so differently
            // cased identifiers still count, and the task is absent from UpdateTask. If UpdateTask
            // held a NULL TaskID, NOT IN would give NULL for every task and nothing would be
            // moved.
            db.execSQL("INSERT OR REPLACE INTO BK_CheckListTaskCoreValues " +
                    "(CheckListTaskCoreID,CheckListID,CheckListFieldID, CoreValue,TaskID,IsDeleted," +
                    "CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,IsUpdated,FieldDataTypeID,BackupOn) " +
                    " SELECT ccv.CheckListTaskCoreID, ccv.CheckListID, ccv.CheckListFieldID, ccv.CoreValue, " +
                    "ccv.TaskID, ccv.IsDeleted, ccv.CreatedBy, ccv.CreatedOn, ccv.ModifiedBy, ccv.ModifiedOn, " +
                    "ccv.IsUpdated, ccv.FieldDataTypeID, '" + now + "' " +
                    "FROM CheckListTaskCoreValues AS ccv " +
                    "JOIN task AS t ON t.TaskID = ccv.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Runs only after the multiple-value rows that join through this table have been
            // copied and deleted above.
            db.execSQL("DELETE FROM CheckListTaskCoreValues " +
                    "WHERE CheckListTaskCoreID IN (" +
                    "SELECT ccv.CheckListTaskCoreID FROM CheckListTaskCoreValues AS ccv " +
                    "JOIN task AS t ON t.TaskID = ccv.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Signatures carry TaskID directly, so only task has to remain for this join to work.
            db.execSQL("INSERT OR REPLACE INTO BK_CheckListSignatures " +
                    "(CheckListSignID,CheckListID,TaskID, UserID,SignatureImageURL," +
                    "SignatureByName,SignTypeId,SignatureDate,IsDeleted,CreatedBy,CreatedOn," +
                    "ModifiedBy,ModifiedOn,IsUpdated,BackupOn) " +
                    " SELECT cs.CheckListSignID, cs.CheckListID, cs.TaskID, cs.UserID, cs.SignatureImageURL, " +
                    "cs.SignatureByName, cs.SignTypeId, cs.SignatureDate, cs.IsDeleted, cs.CreatedBy, cs.CreatedOn, " +
                    "cs.ModifiedBy, cs.ModifiedOn, cs.IsUpdated, '" + now + "' " +
                    "FROM CheckListSignatures AS cs " +
                    "JOIN task AS t ON t.TaskID = cs.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Deletes by CheckListSignID, matching the rows copied just above.
            db.execSQL("DELETE FROM CheckListSignatures " +
                    "WHERE CheckListSignID IN (" +
                    "SELECT cs.CheckListSignID FROM CheckListSignatures AS cs " +
                    "JOIN task AS t ON t.TaskID = cs.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Comments join task directly by TaskID, like the signatures above.
            db.execSQL("INSERT OR REPLACE INTO BK_CheckListComments " +
                    "(CheckListCommentsID,CheckListID,Comments, TaskID,IsDeleted," +
                    "CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,IsUpdated,BackupOn) " +
                    " SELECT cc.CheckListCommentsID, cc.CheckListID, cc.Comments, cc.TaskID, " +
                    "cc.IsDeleted, cc.CreatedBy, cc.CreatedOn, cc.ModifiedBy, cc.ModifiedOn, " +
                    "cc.IsUpdated, '" + now + "' " +
                    "FROM CheckListComments AS cc " +
                    "JOIN task AS t ON t.TaskID = cc.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Removes the comment rows that were just copied, chosen by the same filter.
            db.execSQL("DELETE FROM CheckListComments " +
                    "WHERE CheckListCommentsID IN (" +
                    "SELECT cc.CheckListCommentsID FROM CheckListComments AS cc " +
                    "JOIN task AS t ON t.TaskID = cc.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Question-level signatures also carry TaskID directly. They are handled before
            // ChecklistEntryQuestions, although this join does not depend on that table.
            db.execSQL("INSERT OR REPLACE INTO BK_ChecklistEntryQuesSignatures " +
                    "(ChecklistEntryQuesSignID,CheckListID,TaskID, CheckListEntryQuesID,CheckListQuestionID," +
                    "SignatureImageURL,IsDeleted,CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,IsSaved,IsUpdated," +
                    "SignatureName,BackupOn) " +
                    " SELECT ceqs.ChecklistEntryQuesSignID, ceqs.CheckListID, ceqs.TaskID, ceqs.CheckListEntryQuesID, " +
                    "ceqs.CheckListQuestionID, ceqs.SignatureImageURL, ceqs.IsDeleted, ceqs.CreatedBy, ceqs.CreatedOn, " +
                    "ceqs.ModifiedBy, ceqs.ModifiedOn, ceqs.IsSaved, ceqs.IsUpdated, ceqs.SignatureName, '" + now + "' " +
                    "FROM ChecklistEntryQuesSignatures AS ceqs " +
                    "JOIN task AS t ON t.TaskID = ceqs.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Deletes by ChecklistEntryQuesSignID with the same task filter as the copy.
            db.execSQL("DELETE FROM ChecklistEntryQuesSignatures " +
                    "WHERE ChecklistEntryQuesSignID IN (" +
                    "SELECT ceqs.ChecklistEntryQuesSignID FROM ChecklistEntryQuesSignatures AS ceqs " +
                    "JOIN task AS t ON t.TaskID = ceqs.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            db.execSQL("INSERT OR REPLACE INTO BK_ChecklistEntryQuesMultiple " +
                    "(ChecklistEntryQuesMultipleID,CheckListEntryQuesID,CheckListFieldTypeValueID, CreatedBy," +
                    "CLFieldTypeValueDescription,CreatedOn,IsUpdated,BackupOn) " +
                    " SELECT ceqm.ChecklistEntryQuesMultipleID, ceqm.CheckListEntryQuesID, ceqm.CheckListFieldTypeValueID, " +
                    "ceqm.CreatedBy, ceqm.CLFieldTypeValueDescription, ceqm.CreatedOn, ceqm.IsUpdated, '" + now + "' " +
                    "FROM ChecklistEntryQuesMultiple AS ceqm " +
                    "JOIN ChecklistEntryQuestions AS ceq ON ceq.CLEntryQuestionID = ceqm.CheckListEntryQuesID " +
                    "JOIN ChecklistEntry AS ce ON ce.CheckListEntryID = ceq.CheckListEntryID " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Repeats the three-table join so the delete matches the copied rows exactly. Both
            // parents are still present at this point.
            db.execSQL("DELETE FROM ChecklistEntryQuesMultiple " +
                    "WHERE ChecklistEntryQuesMultipleID IN (" +
                    "SELECT ceqm.ChecklistEntryQuesMultipleID FROM ChecklistEntryQuesMultiple AS ceqm " +
                    "JOIN ChecklistEntryQuestions AS ceq ON ceq.CLEntryQuestionID = ceqm.CheckListEntryQuesID " +
                    "JOIN ChecklistEntry AS ce ON ce.CheckListEntryID = ceq.CheckListEntryID " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Questions reach task only through ChecklistEntry, so they are copied while the entry
            // rows still exist.
            db.execSQL("INSERT OR REPLACE INTO BK_ChecklistEntryQuestions " +
                    "(CLEntryQuestionID,CheckListEntryID,CheckListHeaderID, CheckListQuestionID,RowNo," +
                    "CheckListQuestion,Answer,AnswerIsMandatory,PhotoLocation,PhotoIsMandatory,EntryComments," +
                    "CommentIsMandatory,IsFlag,CheckListRulesID,IsHidden,IsDeleted,QuestionControlTypeID," +
                    "CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,CheckListFieldID,IsUpdated,BackupOn) " +
                    " SELECT ceq.CLEntryQuestionID, ceq.CheckListEntryID, ceq.CheckListHeaderID, ceq.CheckListQuestionID, " +
                    "ceq.RowNo, ceq.CheckListQuestion, ceq.Answer, ceq.AnswerIsMandatory, ceq.PhotoLocation, " +
                    "ceq.PhotoIsMandatory, ceq.EntryComments, ceq.CommentIsMandatory, ceq.IsFlag, ceq.CheckListRulesID, " +
                    "ceq.IsHidden, ceq.IsDeleted, ceq.QuestionControlTypeID, ceq.CreatedBy, ceq.CreatedOn, ceq.ModifiedBy, " +
                    "ceq.ModifiedOn, ceq.CheckListFieldID, ceq.IsUpdated, '" + now + "' " +
                    "FROM ChecklistEntryQuestions AS ceq " +
                    "JOIN ChecklistEntry AS ce ON ce.CheckListEntryID = ceq.CheckListEntryID " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            db.execSQL("DELETE FROM ChecklistEntryQuestions " +
                    "WHERE CLEntryQuestionID IN (" +
                    "SELECT ceq.CLEntryQuestionID FROM ChecklistEntryQuestions AS ceq " +
                    "JOIN ChecklistEntry AS ce ON ce.CheckListEntryID = ceq.CheckListEntryID " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            db.execSQL("INSERT OR REPLACE INTO BK_ChecklistEntryHeader " +
                    "(CheckListEntryHeaderID,CheckListEntryID,CheckListHeaderID, CheckListHeaderName," +
                    "CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,IsDeleted,IsUpdated,BackupOn) " +
                    " SELECT ceh.CheckListEntryHeaderID, ceh.CheckListEntryID, ceh.CheckListHeaderID, ceh.CheckListHeaderName, " +
                    "ceh.CreatedBy, ceh.CreatedOn, ceh.ModifiedBy, ceh.ModifiedOn, ceh.IsDeleted, ceh.IsUpdated, '" + now + "' " +
                    "FROM ChecklistEntryHeader AS ceh " +
                    "JOIN ChecklistEntry AS ce ON ce.CheckListEntryID = ceh.CheckListEntryID " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Deletes the header rows copied above while ChecklistEntry is still there to join
            // through.
            db.execSQL("DELETE FROM ChecklistEntryHeader " +
                    "WHERE CheckListEntryHeaderID IN (" +
                    "SELECT ceh.CheckListEntryHeaderID FROM ChecklistEntryHeader AS ceh " +
                    "JOIN ChecklistEntry AS ce ON ce.CheckListEntryID = ceh.CheckListEntryID " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Entries are the parent of the question and header tables above. They are copied only
            // after all of those children are gone, since their own selection needs just task.
            db.execSQL("INSERT OR REPLACE INTO BK_ChecklistEntry " +
                    "(CheckListEntryID,CheckListID,TaskID, IsDeleted,IsCompleted,ListStatus," +
                    "CompletedBy,CompletedOn,CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,DeletedBy," +
                    "DeletedOn,SignOffComments,SignatureImageURL,SignatureByName,IsUpdated,IsNotesAccepted," +
                    "IssueDate,SupersedesDate,Revision,BackupOn) " +
                    " SELECT ce.CheckListEntryID, ce.CheckListID, ce.TaskID, ce.IsDeleted, ce.IsCompleted, ce.ListStatus, " +
                    "ce.CompletedBy, ce.CompletedOn, ce.CreatedBy, ce.CreatedOn, ce.ModifiedBy, ce.ModifiedOn, ce.DeletedBy, " +
                    "ce.DeletedOn, ce.SignOffComments, ce.SignatureImageURL, ce.SignatureByName, ce.IsUpdated, ce.IsNotesAccepted, " +
                    "ce.IssueDate, ce.SupersedesDate, ce.Revision, '" + now + "' " +
                    "FROM ChecklistEntry AS ce " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // After this delete, no remaining statement joins through ChecklistEntry.
            db.execSQL("DELETE FROM ChecklistEntry " +
                    "WHERE CheckListEntryID IN (" +
                    "SELECT ce.CheckListEntryID FROM ChecklistEntry AS ce " +
                    "JOIN task AS t ON t.TaskID = ce.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // History rows are matched by RecordID equal to a qualifying TaskID. EntityID is not
            // checked, so any historywall row whose RecordID equals such a TaskID is moved.
            db.execSQL("INSERT OR REPLACE INTO BK_HistoryWall " +
                    "(HistoryWallID,EntityID,RecordID, TOUser,ActionType,ActionComments,DocumentName,CreatedBy," +
                    "CreatedDate,ModifiedBy,ModifiedDate,IsDeleted,BackupOn) " +
                    " SELECT hw.HistoryWallID, hw.EntityID, hw.RecordID, hw.TOUser, hw.ActionType, " +
                    "hw.ActionComments, hw.DocumentName, hw.CreatedBy, hw.CreatedDate, hw.ModifiedBy, " +
                    "hw.ModifiedDate, hw.IsDeleted, '" + now + "' " +
                    "FROM historywall AS hw " +
                    "JOIN task AS t ON t.TaskID = hw.RecordID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Uses the same RecordID join, so it removes exactly the history rows copied above.
            db.execSQL("DELETE FROM historywall " +
                    "WHERE HistoryWallID IN (" +
                    "SELECT hw.HistoryWallID FROM historywall AS hw " +
                    "JOIN task AS t ON t.TaskID = hw.RecordID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Timesheet rows join task by TaskID and are keyed by TSIID in the delete below.
            db.execSQL("INSERT OR REPLACE INTO BK_TaskTimeSheet " +
                    "(TSIID,TaskID,TSDate, StartTime,EndTime,TimeSpent,Comments,CreatedOn," +
                    "CreatedBy,ModifiedOn,ModifiedBy,IsDeleted,AuthorisedByName,SignOffImageURL,SignatureNotRequired," +
                    "WorkSignOffStatus,BackupOn) " +
                    " SELECT tts.TSIID, tts.TaskID, tts.TSDate, tts.StartTime, tts.EndTime, " +
                    "tts.TimeSpent, tts.Comments, tts.CreatedOn, tts.CreatedBy, tts.ModifiedOn, tts.ModifiedBy, " +
                    "tts.IsDeleted, tts.AuthorisedByName, tts.SignOffImageURL, tts.SignatureNotRequired, " +
                    "tts.WorkSignOffStatus, '" + now + "' " +
                    "FROM tasktimesheet AS tts " +
                    "JOIN task AS t ON t.TaskID = tts.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Deletes the timesheet rows copied above, selected by TSIID.
            db.execSQL("DELETE FROM tasktimesheet " +
                    "WHERE TSIID IN (" +
                    "SELECT tts.TSIID FROM tasktimesheet AS tts " +
                    "JOIN task AS t ON t.TaskID = tts.TaskID " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // Category links have no separate row key here. Each link is identified by TaskId and
            // CategoryId, and BackupOn is stamped on each one.
            db.execSQL("INSERT OR REPLACE INTO BK_TaskCategories " +
                    "(TaskId,CategoryId,CreatedBy, CreatedDate,BackupOn) " +
                    " SELECT tc.TaskId, tc.CategoryId, tc.CreatedBy, tc.CreatedDate, '" + now + "' " +
                    "FROM taskcategories AS tc " +
                    "JOIN task AS t ON t.TaskID = tc.TaskId " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // Deletes by TaskId, so every category link of a qualifying task is removed in one
            // step. That is the same set the copy above selected.
            db.execSQL("DELETE FROM taskcategories " +
                    "WHERE TaskId IN (" +
                    "SELECT tc.TaskId FROM taskcategories AS tc " +
                    "JOIN task AS t ON t.TaskID = tc.TaskId " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // task is copied last because every earlier selection joins through it. Removing it
            // any sooner would leave their rows unmatched and unmoved.
            db.execSQL("INSERT OR REPLACE INTO BK_Task " +
                    "(TaskID,EntityID,RecordID, TaskTitle,AssignTo,AssignedOn,DueOn,Details,ParentTaskID,IsChildTaskExist," +
                    "IsTimeSheetExist,CompletedOn,TimeSpent,Priority,Status,CreatedOn,CreatedBy,ModifiedOn,ModifiedBy," +
                    "IsDeleted,Flagged,AssignedBy,AssignedByDate,IsRecurringParent,RecurringTaskID,ProjectChatHistoryID," +
                    "IsAssignedUserSignRequired,IsSharedUserSignRequired,IsGroupNotify,BackupOn) " +
                    " SELECT t.TaskID, t.EntityID, t.RecordID, t.TaskTitle, t.AssignTo, " +
                    "t.AssignedOn, t.DueOn, t.Details, t.ParentTaskID, t.IsChildTaskExist, " +
                    "t.IsTimeSheetExist, t.CompletedOn, t.TimeSpent, t.Priority, t.Status, " +
                    "t.CreatedOn, t.CreatedBy, t.ModifiedOn, t.ModifiedBy, " +
                    "t.IsDeleted, t.Flagged, t.AssignedBy, t.AssignedByDate, t.IsRecurringParent, " +
                    "t.RecurringTaskID, t.ProjectChatHistoryID, t.IsAssignedUserSignRequired, t.IsSharedUserSignRequired, " +
                    "t.IsGroupNotify, '" + now + "' " +
                    "FROM task AS t " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)");
            // This is the final step of the move. Once it runs, the tasks and all their child rows
            // exist only in the BK_ tables.
            db.execSQL("DELETE FROM task " +
                    "WHERE TaskID IN (" +
                    "SELECT t.TaskID FROM task AS t " +
                    "WHERE t.Status = '" + completedTaskStatus + "' COLLATE NOCASE " +
                    "AND t.TaskID NOT IN (SELECT TaskID FROM UpdateTask)" +
                    ")");

            // purge backups that are at least one month old
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Goes back one calendar month. When the earlier month is shorter, Calendar clamps the
            // day: from the 31st of a month that follows a 30-day month, it lands on the 30th.
            cal.add(Calendar.MONTH, -1);
            // Reuses now as the cutoff text. Every backup stamp written earlier in this run is
            // later than this value, so the fresh backups survive the purge.
            now = utcDateFormat.format(cal.getTime());
            // date() drops the time of day on both sides, so the comparison is by whole UTC day. A
            // cutoff of 10:00:00 still deletes a backup stamped 23:00:00 on that same day, because
            // both reduce to the same date.
            db.execSQL("DELETE FROM BK_CheckListTaskCoreMultiple WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_CheckListTaskCoreValues WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_CheckListSignatures WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_CheckListComments WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_ChecklistEntryQuesSignatures WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_ChecklistEntryQuesMultiple WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_ChecklistEntryQuestions WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_ChecklistEntryHeader WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_ChecklistEntry WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_HistoryWall WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_TaskTimeSheet WHERE date(BackupOn) <= date('" + now + "')");
            db.execSQL("DELETE FROM BK_TaskCategories WHERE date(BackupOn) <= date('" + now + "')");
            // Each BK_ table is purged by its own BackupOn value, with no join. A child backup and
            // its parent task backup from the same run carry the same stamp, so they are removed
            // together.
            db.execSQL("DELETE FROM BK_Task WHERE date(BackupOn) <= date('" + now + "')");

            // Reached only if every statement above succeeded. Without this call, endTransaction
            // rolls everything back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Swallowing the exception here means the transaction is never marked successful. The
            // rollback then restores both the live tables and the backup tables.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}

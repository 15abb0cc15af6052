/*
 * Loads one page of a project's tasks from the local database on a worker thread and hands the
 * list to a listener fragment. The caller supplies an ordered list of string pairs. doInBackground
 * reads them by position and turns the owner, search and sort choices into SQL fragments. It then
 * picks one of many near-identical SELECT statements by status filter and by the global user type,
 * and passes the finished text to AppTaskHelper. onPreExecute shows an indeterminate progress
 * dialog, and onPostExecute closes it and calls the listener with the list and a code of 1 on
 * success or 16 when an exception was caught. The list and the dialog are fields shared by these
 * three steps, so they rely on AsyncTask calling them in that order.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Runs one offline task-list query per instance, since AsyncTask allows one execute per object.
 * The Void input type means execute() takes no arguments, so every query input comes from the
 * constructor's params list instead. The Integer result is the status code passed on to the
 * listener. The work is split across three steps: the dialog opens on the UI thread, the SQL is
 * built and run on a worker thread, and then the dialog closes and the listener is called back on
 * the UI thread.
 */
public class LoadProjectTaskList extends AsyncTask<Void, Void, Integer> {


    // Debug Purpose
    public static final String MODULE = "LoadProjectTaskList";
    /**
     * Static, so every instance shares it. doInBackground sets it to its own name before any work
     * starts, and the catch block puts it in front of the error log text.
     */
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    /**
     * Created in onPreExecute and dismissed in onPostExecute. It stays null until onPreExecute has
     * run, so onPostExecute relies on AsyncTask having called onPreExecute first.
     */
    ProgressDialog dialog = null;
    /**
     * Replaced in the constructor by the caller's list. doInBackground reads it by position: index
     * 0 into strUserID, 1 strProjID, 2 strChatHis, 3 strPageNo, 4 strSortBy, 5 strStatusFilter, 6
     * strOwner, 7 strSortField and 8 strSortOrder. The optional 9 and 10 go into searchString and
     * strCatOwnerFilterID. Indexes 0 to 8 must be present, because a shorter list makes get throw,
     * and the catch block turns that into result 16.
     */
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    /**
     * Starts as an empty list and is replaced at most once, by the value the chosen query returns.
     * The assignment is the last thing each branch does before result is set. So when an exception
     * is caught, the listener still receives this initial empty list. When no status branch
     * matches, it receives the empty list together with result 1.
     */
    ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();
    boolean network_flag;
    ProgressDialog mProgressDialog;

    /**
     * Context for both the progress dialog and the AppTaskHelper created in doInBackground.
     */
    Activity mActivity;
    /**
     * Must also implement TaskLstListener, because the constructor casts it to that interface to
     * get the callback.
     */
    Fragment mFragment;
    int Type;

    // call back
    TaskLstListener mCallBack;
    /**
     * Stores its arguments in the fields. The cast at the end throws ClassCastException during
     * construction if the fragment does not implement TaskLstListener, before any dialog is shown
     * or query is run. A null fragment casts to a null listener, and that only fails later, when
     * onPostExecute calls it.
     */
    public LoadProjectTaskList(Activity mActivity,
                               Fragment mFragment,
                               List<Pair<String, String>> params,
                               int Type, boolean network_flag) {
        // Held for the task's whole run, because both the dialog in onPreExecute and the helper in
        // doInBackground need it as their context.
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        // Keeps the caller's list object itself, not a copy. Changes the caller makes to that list
        // before doInBackground reads it therefore end up in the query.
        this.params = params;
        this.Type = Type;
        this.network_flag = network_flag;

        // Call Interface
        mCallBack = (TaskLstListener)mFragment;
    }

    /**
     * Runs on the UI thread before doInBackground starts, so the dialog is on screen for the whole
     * database read.
     */
    @Override
    protected void onPreExecute() {
        // Empty title, a fixed message and indeterminate progress. The returned dialog is kept in
        // the field so that onPostExecute can close it.
        dialog = ProgressDialog.show(mActivity, "", "Loading Task List...Please Wait", true);
    }

    /**
     * Runs on a worker thread and ignores its own varargs, which shadow the field; every input
     * comes from this.params. The stages are: read and normalise the parameters, build the owner
     * filter, category join, search filter and ORDER BY fragments, work out the date strings, then
     * run one query chosen by status filter and user type. It returns 1 once the status selection
     * has finished, whether or not a branch ran, and 16 if anything before that throws.
     */
    @Override
    protected Integer doInBackground(Void... params) {
        // Set before any other work so that an exception anywhere in the method is logged with
        // this tag.
        TAG = "doInBackground";
        // Assigned on both the try path and the catch path, so it always holds a value at the
        // return.
        int result;
        try{
            // Data Base Object
            AppTaskHelper appTaskHelper = new AppTaskHelper(mActivity);

            // Variable Declaration
            String strUserID = escapeQuotes(this.params.get(0).second);
            // Quotes are doubled because the id is placed between single quotes in the SQL text:
            // in the project test of every query and in the ProjectMembers subqueries.
            String strProjID = escapeQuotes(this.params.get(1).second);
            // Escaped the same way. escapeQuotes returns null for a null value, and the chat
            // history check below accepts null.
            String strChatHis = escapeQuotes(this.params.get(2).second);
            // Parsing and printing the number again normalises it. For example, " 03 " is trimmed
            // to "03", parsed to 3 and stored as "3". A null or non-numeric entry throws here,
            // which ends the method with result 16 before any query runs.
            String strPageNo = String.valueOf(Integer.parseInt(this.params.get(3).second.trim()));
            // Only compared with the fixed strings "0", "9" and "16" when strFilterSort is built,
            // so it is not escaped.
            String strSortBy = this.params.get(4).second;
            // Chooses which query runs. It is compared with "0", "9", "10", "11", "7" and "1" to
            // "6"; any other value runs no query at all.
            String strStatusFilter = this.params.get(5).second;
            // Compared with "2" to "7" to choose the owner filter and whether the category join is
            // added. A null value throws at the first comparison, which gives result 16.
            String strOwner = this.params.get(6).second;
            // Chooses the ORDER BY column: "1" CreatedOn, "2" ModifiedOn, "3" DueOn, "4"
            // ResultRowNo, "5" TaskTitle. Any other value adds no ordering.
            String strSortField = this.params.get(7).second;
            // "1" gives ascending order; every other value gives descending.
            String strSortOrder = this.params.get(8).second;
            // Stays empty unless entry 9 is supplied. An empty value adds no search filter and
            // leaves strWhere alone.
            String searchString = "";
            // Later checks treat this constant the same as an empty string: the category and staff
            // owner filters add nothing when the id equals it.
            String strCatOwnerFilterID = "00000000-0000-0000-0000-000000000000";// Default
            // Entries 9 and 10 are optional. They are read only when the list reaches ten entries
            // and entry 9 is not null, entry 10 only when present; otherwise the search stays
            // empty and the filter id keeps its default.
            if(this.params.size()>=10 && this.params.get(9)!=null){
                // Kept as given here; its quotes are doubled only when the search filter is built
                // further down.
                searchString = this.params.get(9).second;
                // Escaped because the owner "5" and "6" filters put it between quotes. With
                // exactly ten entries the default set above is kept.
                strCatOwnerFilterID = this.params.size() > 10 ? escapeQuotes(this.params.get(10).second) : strCatOwnerFilterID;
            }
            // Gets an AND clause on task title and timesheet comments only when a search string is
            // present.
            String strSearchFilter = "";
            // Stays empty unless a specific chat history id is given. When set, it goes into every
            // query's inner WHERE, right after the project test.
            String strHistoryWallFilter = "";
            // Set on both paths of the next if. Only the two status "0" queries use it; every
            // other status writes its own outer WHERE.
            String strWhere;

            // Null, empty and the default zero identifier all count as no chat history.
            if (strChatHis != null && !strChatHis.equals("") && !strChatHis.equals("00000000-0000-0000-0000-000000000000")) {
                strHistoryWallFilter = " AND T.ProjectChatHistoryID = '" + strChatHis + "' ";
                // With a chat history filter the not-completed clause is dropped. That only holds
                // when no later step sets strWhere again: an owner value from "2" to "7" or a
                // non-empty search both do.
                strWhere = "";
            } else {
                // The default outer clause hides tasks whose status text is "completed" in any
                // letter case.
                strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
            }

            // Owner filter, category column and category join
            String strOwnerFilter;
            // strCatField and strCatFilter go together. The first adds TC.CategoryName to the
            // inner column list and the second adds the joins that define the TC alias. Setting
            // one without the other leaves the query naming an alias or column that does not
            // exist.
            String strCatField;
            String strCatFilter;
            // Owner "2": keeps only tasks created by the current user.
            if (strOwner.equals("2")) {
                strOwnerFilter = " AND ResultTasks.CreatedBy = '" + strUserID + "'";
                strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                strCatField = "";
                strCatFilter = "";
            } else if (strOwner.equals("3")) {
                // Owner "3": keeps only tasks assigned to the current user.
                strOwnerFilter = " AND ResultTasks.AssignTo = '" + strUserID + "'";
                strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                strCatField = "";
                strCatFilter = "";
            } else if (!strOwner.equals("4")) {
                // Reached for owner values other than "2", "3" and "4". "7" takes the Personal
                // branch further down. "5", "6" and every remaining value are handled inside this
                // branch.
                if (!strOwner.equals("7")) {
                    // Category: the not-completed clause is set whether or not a usable category
                    // id was supplied.
                    if (strOwner.equals("5")) { // Category
                        strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                        Log.i("strCatOwnerFilterID", "" + strCatOwnerFilterID);
                        // Needs a real category id. A null, empty or default-constant id means no
                        // category filter, but the not-completed clause still applies.
                        if (strCatOwnerFilterID != null && !strCatOwnerFilterID.isEmpty() && !strCatOwnerFilterID.equals("00000000-0000-0000-0000-000000000000")) {
                            // Matches by category name, not by id: a task passes when the name
                            // from its category join equals the name of the TaskCategory row with
                            // the given ID. ResultTasks.CategoryName exists only because
                            // strCatField adds it to the inner select.
                            strOwnerFilter = " AND ResultTasks.CategoryName IN (Select CategoryName from TaskCategory WHERE ID='" + strCatOwnerFilterID + "')";
                            // Two left joins lead from each task to its link rows and then to the
                            // category rows. Tasks with no category stay in the inner result with
                            // a null name, and the IN test then rejects them. A task linked to
                            // several categories produces one inner row per link.
                            strCatFilter = "LEFT JOIN TaskCategories AS TCS ON T.TaskId = TCS.TaskId LEFT JOIN TaskCategory AS TC ON TC.ID = TCS.CategoryId ";
                            // The trailing comma lets the column sit directly before T.EntityId in
                            // each query's select list.
                            strCatField = "TC.CategoryName,";
                        } else {
                            // No usable category id, so all three fragments stay empty and no
                            // category join is added.
                            strCatField = "";
                            strOwnerFilter = "";
                            strCatFilter = "";
                        }
                    } else if (strOwner.equals("6")) { // Staff
                        // Logs the filter id before deciding, in the same way as the category
                        // branch.
                        Log.i("strCatOwnerFilterID", "" + strCatOwnerFilterID);
                        if (strCatOwnerFilterID != null && !strCatOwnerFilterID.isEmpty() && !strCatOwnerFilterID.equals("00000000-0000-0000-0000-000000000000")) {
                            // Staff filter: compares the creator with the id from entry 10, not
                            // with the current user.
                            strOwnerFilter = " AND ResultTasks.CreatedBy = '" + strCatOwnerFilterID + "'";
                            strCatField = "";
                        } else {
                            strCatField = "";
                            strOwnerFilter = "";
                        }
                        // Staff filtering needs no join, so this stays empty on both inner paths.
                        strCatFilter = "";
                        strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                    } else {
                        // Any other owner value: no owner filter, no join, and strWhere keeps
                        // whatever the chat history check gave it.
                        strCatField = "";
                        strOwnerFilter = "";
                        strCatFilter = "";
                    }
                } else { // Personal
                    // Personal: keeps tasks whose joined category name is exactly 'Personal'.
                    // SQLite's default binary collation makes this comparison case-sensitive.
                    strOwnerFilter = " AND ResultTasks.CategoryName = 'Personal'";
                    // The same joins as the category branch; they are needed because the filter
                    // above reads CategoryName.
                    strCatFilter = "LEFT JOIN TaskCategories AS TCS ON T.TaskId = TCS.TaskId LEFT JOIN TaskCategory AS TC ON TC.ID = TCS.CategoryId ";
                    strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                    // Adds the column that the Personal filter reads from ResultTasks.
                    strCatField = "TC.CategoryName,";
                }
            } else {
                // Owner "4": keeps only tasks assigned by the current user.
                strOwnerFilter = " AND ResultTasks.AssignedBy = '" + strUserID + "'";
                strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                strCatField = "";
                strCatFilter = "";
            }
            String strSortDirection;
            // For example, strSortOrder "1" with strSortField "5" gives " ORDER BY TaskTitle
            // COLLATE NOCASE ASC"; "0" in place of "1" gives DESC.
            if (strSortOrder.equals("1")) {
                strSortDirection = " ASC";
            } else {
                strSortDirection = " DESC";
            }

            // A non-empty search also sets strWhere back to the not-completed clause, overriding
            // the empty value a chat history filter may have set.
            if(!searchString.equals("")){
                // Doubling quotes keeps the text inside the LIKE literals; a search for it's
                // becomes it''s in the SQL. The LIKE wildcards % and _ in the user's text are
                // passed through as typed.
                String strSearchText = searchString.replace("'", "''");
                // Both paths set the same strWhere and filter, so having an owner filter does not
                // change the search clause.
                if(strOwnerFilter.equals("")) {
                    strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                    // A task matches when its title contains the text, or when an undeleted
                    // TaskTimeSheet row for it has comments matching the second pattern.
                    strSearchFilter =" AND ( TaskTitle LIKE '%"+strSearchText+"%' OR  TaskId IN(select TaskID from TaskTimeSheet WHERE  comments LIKE '% "+strSearchText+"%' AND IsDeleted=0))";
                } else {
                    strWhere = " WHERE (LOWER(ResultTasks.StatusDescription) <> 'completed') ";
                    strSearchFilter =" AND ( TaskTitle LIKE '%"+strSearchText+"%' OR  TaskId IN(select TaskID from TaskTimeSheet WHERE  comments LIKE '% "+strSearchText+"%' AND IsDeleted=0))";
                }
            }

            // Sub Menu Item Click
            String strFilterSort;
            // For sort-by values other than "0", "9" and "16", sort fields "1" to "5" build the
            // string from strOwnerFilter, the search filter and ORDER BY. The second half of this
            // if-else also always puts strOwnerFilter first.
            if (!strSortBy.equals("0") && !strSortBy.equals("9") && !strSortBy.equals("16")) {

                // The date comes from text. SQLite's substr takes 13 characters starting at the
                // sixth (counting from 1), dividing by 1000 turns that millisecond count into
                // seconds, and 'unixepoch' turns the seconds into a datetime. For example, if
                // those characters are 1500000000000, the value sorted on is the datetime of
                // 1500000000 seconds.
                if (strSortField.equals("1")) {
                    strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY datetime(substr(ResultTasks.CreatedOn,6,13)/1000,'unixepoch')" +
                            strSortDirection;
                } else if (strSortField.equals("2")) {
                    // The same conversion as the CreatedOn ordering, applied to ModifiedOn.
                    strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY datetime(substr(ResultTasks.ModifiedOn,6,13)/1000,'unixepoch')" +
                            strSortDirection;
                } else if (strSortField.equals("3")) {
                    // The same conversion applied to DueOn, so tasks sort by due moment.
                    strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY datetime(substr(ResultTasks.DueOn,6,13)/1000,'unixepoch')" +
                            strSortDirection;
                } else if (strSortField.equals("4")) {
                    // ResultRowNo is the rowid of the joined TaskPriority row, so this orders by
                    // priority row, not by task. Tasks with no priority get a null value, which
                    // SQLite puts first in ascending order.
                    strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY ResultRowNo" + strSortDirection;
                } else if (strSortField.equals("5")) {
                    // COLLATE NOCASE folds only ASCII letters, so titles that differ only in ASCII
                    // case sort together.
                    strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY TaskTitle COLLATE NOCASE" + strSortDirection;
                } else {
                    // An unknown sort field adds no ORDER BY, which leaves the row order to
                    // SQLite.
                    strFilterSort = strOwnerFilter + strSearchFilter;
                }

            } else if (strSortField.equals("1")) {
                // The branches from here produce the same strings as the block above. The only
                // difference is field "5", which names the column as ResultTasks.TaskTitle.
                strFilterSort = strOwnerFilter + strSearchFilter +
                        " ORDER BY datetime(substr(ResultTasks.CreatedOn,6,13)/1000,'unixepoch')" +
                        strSortDirection;
            } else if (strSortField.equals("2")) {
                strFilterSort = strOwnerFilter + strSearchFilter +
                        " ORDER BY datetime(substr(ResultTasks.ModifiedOn,6,13)/1000,'unixepoch')" +
                        strSortDirection;
            } else if (strSortField.equals("3")) {
                strFilterSort = strOwnerFilter + strSearchFilter +
                        " ORDER BY datetime(substr(ResultTasks.DueOn,6,13)/1000,'unixepoch')" +
                        strSortDirection;
            } else if (strSortField.equals("4")) {
                strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY ResultRowNo" + strSortDirection;
            } else if (strSortField.equals("5")) {
                strFilterSort = strOwnerFilter + strSearchFilter + " ORDER BY ResultTasks.TaskTitle COLLATE NOCASE" +
                        strSortDirection;
            } else {
                // With no recognised sort field, strFilterSort holds just the owner and search
                // filters.
                strFilterSort = strOwnerFilter + strSearchFilter;
            }


            // Logs the assembled fragment at info level before any query runs.
            Log.i("strFilterSort ", " " + strFilterSort);

            // Get the Current Date
            Calendar c = Calendar.getInstance();
            // Sets year, month and day to the values they already hold, so the time of day is
            // unchanged and the calendar still holds the current moment.
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


            // Week start date end date
            Calendar weekStartDateCal = (Calendar) c.clone();
            // Moves the calendar back to the first day of the locale's week. Example: in a locale
            // whose week starts on Sunday (1), a Wednesday (4) gives -(4 - 1) = -3, so the start
            // lands three days earlier. The time of day is carried along but is not used, because
            // only the date part is formatted below.
            weekStartDateCal.add(Calendar.DAY_OF_WEEK, -((weekStartDateCal.get(Calendar.DAY_OF_WEEK) - weekStartDateCal.getFirstDayOfWeek() + 7) % 7));
            // Cloned so that moving the end date does not move the start.
            Calendar weekEndDateCal = (Calendar) weekStartDateCal.clone();
            // Adding six days to the start gives the last day of a seven-day week; for example, a
            // Sunday start ends on the Saturday.
            weekEndDateCal.add(Calendar.DAY_OF_YEAR, 6);

            SimpleDateFormat df;
            // The yyyy-MM-dd pattern matches the date part that SQLite's date() and datetime()
            // print, so the strings built from it compare correctly as text.
            df = new SimpleDateFormat("yyyy-MM-dd");
            // Midnight is added so the BETWEEN test in the This Week queries starts at the very
            // beginning of the first day.
            String strWeekStartDate = df.format(weekStartDateCal.getTime()) + " 00:00:00";
            // 23:59:59 is added so that a task due late on the last day of the week still falls
            // inside the BETWEEN range.
            String strWeekEndDate = df.format(weekEndDateCal.getTime()) + " 23:59:59";
            Date date = new Date();

            // Today's date alone. The Due Today and Recently Modified queries compare date()
            // output against it.
            String strCurr_Date = new SimpleDateFormat("yyyy-MM-dd").format(date);
            String strCurrentStartDate = new SimpleDateFormat("yyyy-MM-dd").format(date) + " 00:00:00";
            // The status tests here and at "9", "10" and "11" are separate ifs, and "11" starts an
            // else-if chain through "7" and "1" to "6". The values are all different, so at most
            // one query runs. Inside each status, user types "1" and "5" from AppUtils.G_USERTYPE
            // get the unrestricted form, and every other type gets the form limited to tasks the
            // user can see.
            if (strStatusFilter.equals("0")) {
                // All tasks
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // The inner SELECT joins Task to ProjectDetails, then User, TaskStatus,
                    // TaskPriority, per-task comment and child counts, and any strCatFilter joins.
                    // The ProjectDetails join is an inner join, so tasks whose RecordId has no
                    // project row are dropped. It keeps EntityId 16, this project, undeleted tasks
                    // and strHistoryWallFilter. Here a task also needs one of: the user created
                    // it, is assigned it, has an undeleted TaskShares row for it, or is an
                    // invited, accepted, undeclined and undeleted ProjectMembers member of its
                    // project. The outer query then applies strWhere, strFilterSort and LIMIT 20.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR T.RecordID IN (SELECT ProjectID FROM ProjectMembers " +
                                    "WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 " +
                                    "AND UserID='" + strUserID + "' ))) AS ResultTasks " +
                                    strWhere + strFilterSort + " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // The column list is shared with the other queries. SignedOffStatus is '1'
                    // when the task has no undeleted timesheet row whose WorkSignOffStatus is
                    // null, 0 or empty, and '0' otherwise; EventsCount counts those same rows.
                    // CommentCount and ChildCount become 0 when their grouped joins find nothing.
                    // StarIcon and TickIcon turn priority and status text into icon names, and
                    // Comments takes whichever TaskTimeSheet row SQLite returns first. This form
                    // has no per-user test, so every undeleted task of the project that passes the
                    // other filters is listed.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0" +
                                    ") " +
                                    "AS ResultTasks " +
                                    strWhere + strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }

            }
            // Pending. From here on, every query writes its own outer WHERE and ignores strWhere,
            // so a chat history id does not loosen the status test.
            if (strStatusFilter.equals("9")) {
                // Pending
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // The outer WHERE keeps rows whose status text lowercases to 'pending'.
                    // strFilterSort is appended directly. With the fragments built above it starts
                    // with " AND " or " ORDER BY", or is empty, so it carries on this clause.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR T.RecordID IN (SELECT ProjectID FROM ProjectMembers " +
                                    "WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 " +
                                    "AND UserID='" + strUserID + "' ))) " +
                                    "AS ResultTasks  " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) = 'pending'" +
                                    strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // Unrestricted pending form: the same inner select without the per-user test,
                    // the same outer status test and the same ending.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0" +
                                    ") " +
                                    "AS ResultTasks " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) = 'pending'" +
                                    strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }

            }
            // In Progress follows the pending pattern, with the status text 'in progress'.
            if (strStatusFilter.equals("10")) {
                // In Progress
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Restricted form. It uses the same four visibility tests as the all-tasks
                    // query, including the membership test that needs an invited, accepted,
                    // undeclined and undeleted ProjectMembers row.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR T.RecordID IN (SELECT ProjectID FROM ProjectMembers " +
                                    "WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 " +
                                    "AND UserID='" + strUserID + "' ))) " +
                                    "AS ResultTasks  " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) = 'in progress'" +
                                    strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");

                } else {
                    // Unrestricted in-progress form. It differs from the restricted one only in
                    // having no visibility test.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "  FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0" +
                                    ") " +
                                    "AS ResultTasks " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) = 'in progress'" +
                                    strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            }
            // On Hold / Waiting. This test also starts the else-if chain, so statuses "7" and "1"
            // to "6" are checked only when it fails.
            if (strStatusFilter.equals("11")) {
                // On Hold / Waiting
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // The outer test compares with the lowercase text 'on hold / waiting', spaces
                    // and slash included, so a status stored with other spacing would not match.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR T.RecordID IN (SELECT ProjectID FROM ProjectMembers " +
                                    "WHERE IsDeleted = 0 AND IsInvited = 1 AND IsAccepted = 1  AND IsDeclined = 0 " +
                                    "AND UserID='" + strUserID + "' ))) " +
                                    "AS ResultTasks  " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) = 'on hold / waiting'" +
                                    strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");

                } else {
                    // Unrestricted on-hold form, with the same outer status test and no per-user
                    // check.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0" +
                                    ") " +
                                    "AS ResultTasks " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) = 'on hold / waiting'" +
                                    strFilterSort +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("7")) {
                // Completed
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Completed tasks, restricted form. Its membership test differs from the
                    // statuses above: it only asks whether the user id appears in ProjectMembers
                    // for this project, with no invited, accepted, declined or deleted checks. The
                    // ternary would turn a leading " WHERE " into " AND ". strFilterSort starts
                    // with " AND " or " ORDER BY", or is empty, so it is appended unchanged.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0  AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE (LOWER(ResultTasks.StatusDescription)= 'completed') " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " + strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // Unrestricted completed form: no visibility test, with the same
                    // completed-only outer clause and ending.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount" +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 ) AS ResultTasks " +
                                    "WHERE (LOWER(ResultTasks.StatusDescription)= 'completed') " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " +
                                            strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("1")) {
                // Due Today
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Due Today. SUBSTR takes ten characters from the sixth character of DueOn,
                    // and date() reads them as Unix seconds and prints YYYY-MM-DD. That text must
                    // equal strCurr_Date, and completed tasks are left out. For example, if those
                    // characters are 1500000000, the row is kept only when the calendar day of
                    // that second equals strCurr_Date.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0  AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE date(SUBSTR(ResultTasks.DueOn, 6, 10), 'unixepoch') = '" + strCurr_Date + "' " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " + strFilterSort.substring(6, strFilterSort.length()) :
                                            strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {

                    // Unrestricted due-today form: the same date and not-completed tests, without
                    // the visibility check.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 " +
                                    ") AS ResultTasks " +
                                    "WHERE date(SUBSTR(ResultTasks.DueOn, 6, 10), 'unixepoch') = '" + strCurr_Date + "' " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ?
                                            " AND " + strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("2")) {
                // This Week
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // This Week. datetime() of the same ten-character seconds value must lie
                    // between strWeekStartDate and strWeekEndDate, compared as text. For example,
                    // in a Sunday-to-Saturday week, a task due Saturday at 18:00:00 sorts below
                    // the Saturday 23:59:59 bound and is kept. One due at 00:00:00 the next Sunday
                    // sorts above it and is not.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE (datetime(SUBSTR(ResultTasks.DueOn, 6, 10), 'unixepoch') " +
                                    "BETWEEN '" + strWeekStartDate + "' " +
                                    "AND '" + strWeekEndDate + "') " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ?
                                            " AND " + strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");

                } else {
                    // Unrestricted this-week form, with the same BETWEEN bounds and not-completed
                    // test.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0" +
                                    ") AS ResultTasks " +
                                    "WHERE (datetime(SUBSTR(ResultTasks.DueOn, 6, 10), 'unixepoch') " +
                                    "BETWEEN '" + strWeekStartDate + "' " +
                                    "AND '" + strWeekEndDate + "') " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ?
                                            " AND " + strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("3")) {
                // Overdue
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Overdue. datetime() prints a date and a time, while SQLite's Date('now')
                    // prints only the current UTC date. Compared as text, any moment on that date
                    // sorts after the bare date, so only tasks due before it are kept. Completed
                    // tasks are excluded.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ", (Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE (datetime(SUBSTR(ResultTasks.DueOn, 6, 10), 'unixepoch') < Date('now')) " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " + strFilterSort.substring(6, strFilterSort.length()) : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // Unrestricted overdue query for user types "1" and "5". It takes the first ten
                    // digits of DueOn as seconds, like the restricted form.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0) " +
                                    "AS ResultTasks " +
                                    "WHERE (datetime(SUBSTR(ResultTasks.DueOn, 6, 10), 'unixepoch') < Date('now')) " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ?
                                            " AND " + strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("4")) {
                // Shared Tasks
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Shared. The outer WHERE keeps tasks that have an undeleted TaskShares row
                    // for the current user and are not completed. Any such task already passes the
                    // share term in the inner visibility test, so the inner restriction removes
                    // nothing more here.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ", (Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE ResultTasks.TaskId IN(SELECT TaskId " +
                                    "FROM TaskShares WHERE IsDeleted=0 AND UserId='" + strUserID + "') " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " +
                                            strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // Unrestricted shared form. Its outer share test is the same as in the
                    // restricted form, so for the same inputs the two forms return the same rows.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.DueOn, T.TaskId AS TaskId, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ", (Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0) " +
                                    "AS ResultTasks " +
                                    "WHERE ResultTasks.TaskId IN(SELECT TaskId " +
                                    "FROM TaskShares WHERE IsDeleted=0 " +
                                    "AND UserId='" + strUserID + "') " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ?
                                            " AND " + strFilterSort.substring(6, strFilterSort.length()) :
                                            strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("5")) {
                // Recently modified today
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Recently modified today. Ten characters from the sixth character of
                    // ModifiedOn, read as seconds by date(), must equal strCurr_Date, and
                    // completed tasks are excluded.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, " +
                                    "T.TaskId AS TaskId, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE date(SUBSTR(ResultTasks.ModifiedOn, 6, 10), 'unixepoch') = '" + strCurr_Date + "'  " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " +
                                            strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // Unrestricted recently-modified form, with the same ModifiedOn date test and
                    // not-completed test.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT TP.rowid AS ResultRowNo, " +
                                    "T.DueOn, T.ModifiedOn, T.CreatedOn, " +
                                    "T.TaskId AS TaskId, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ", (Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0) AS ResultTasks " +
                                    "WHERE date(SUBSTR(ResultTasks.ModifiedOn, 6, 10), 'unixepoch') = '" + strCurr_Date + "'  " +
                                    "AND LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    (strFilterSort.startsWith(" WHERE ") ? " AND " +
                                            strFilterSort.substring(6, strFilterSort.length())
                                            : strFilterSort) +
                                    " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            } else if (strStatusFilter.equals("6")) {
                // Flagged
                if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5")) {
                    // Flagged. The test T.Flagged = 1 is in the inner WHERE and reads the raw
                    // column, so a null flag is left out even though the Flagged output column
                    // shows it as 0. strFilterSort follows the not-completed clause directly.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ", (Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    "FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0  AND T.Flagged = 1 AND (" +
                                    "T.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy='" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = '" + strUserID + "') " +
                                    "OR T.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = '" + strUserID + "') " +
                                    "OR  '" + strUserID + "' IN (Select UserID FROM ProjectMembers WHERE  ProjectID = '" + strProjID + "'))) " +
                                    "AS ResultTasks " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    strFilterSort + " LIMIT 20 OFFSET (" + strPageNo + " - 1)");


                } else {
                    // Unrestricted flagged form: the same raw flag test inside and the same
                    // not-completed outer clause.
                    Lst_Tasks = appTaskHelper.getOfflineProjectTaskListByEntityIdByQuery
                            ("SELECT * FROM " +
                                    "(SELECT  TP.rowid AS ResultRowNo, T.TaskId AS TaskId, T.DueOn, " +
                                    "T.ModifiedOn, T.CreatedOn, T.CreatedBy, T.AssignTo, " +
                                    strCatField + " T.EntityId AS EntityId, T.TaskTitle AS TaskTitle," +
                                    "(SELECT COUNT (*) FROM Task WHERE ParentTaskID = T.TaskId " +
                                    "AND Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')) AS ChildTaskCompletedStatus, " +
                                    "TS.TaskStatus AS StatusDescription , " +
                                    "T.RecordID AS RecordID,T.AssignedOn AS CraetedOn, " +
                                    "T.AssignedBy AS AssignedBy," +
                                    "(CASE WHEN (SELECT IFNULL(COUNT(*),0) FROM TaskTimeSheet AS TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) = 0 THEN '1' ELSE '0' END) AS SignedOffStatus, " +
                                    "TP.Priority AS Priority," +
                                    "IFNULL(T.ParentTaskID,'00000000-0000-0000-0000-000000000000') AS ParentTaskId, " +
                                    "J.ProjectName  as RecordName," +
                                    "IFNULL(ST.CommentCnt,0) as CommentCount, " +
                                    "IFNULL(CT.ChdCnt,0) as ChildCount," +
                                    "IFNULL(T.Flagged, 0) AS Flagged, " +
                                    "IFNULL(T.Status,'00000000-0000-0000-0000-000000000000') AS StatusId," +
                                    "CASE WHEN TP.Priority ='High' THEN 'Red Star'" +
                                    "WHEN TP.Priority ='Low' THEN 'Blue Star' " +
                                    "WHEN TP.Priority ='Medium' THEN 'Orange Star' " +
                                    "ELSE 'Nothing' End StarIcon, " +
                                    "CASE WHEN TS.TaskStatus='In Progress' THEN 'Blue Tick' " +
                                    "WHEN TS.TaskStatus='On Hold / Waiting' THEN 'Gray Tick' " +
                                    "WHEN TS.TaskStatus='Completed' THEN 'Green Tick' " +
                                    "ELSE 'Gray Tick' END TickIcon," +
                                    "(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS " +
                                    "WHERE TTS.IsDeleted=0 AND (IFNULL(WorkSignOffStatus, 0) = 0 OR WorkSignOffStatus = '') " +
                                    "AND TTS.TaskID IN(T.TaskId)) AS EventsCount " +
                                    ",(Select Comments from TaskTimeSheet where TaskID = T.TaskId) as Comments " +
                                    " FROM Task AS T " +
                                    "INNER JOIN ProjectDetails AS J ON J.ProjectID= T.RecordId " +
                                    "LEFT JOIN User AS U ON T.CreatedBy = U.UserID " +
                                    "LEFT JOIN TaskStatus AS TS ON T.Status = TS.ID " +
                                    "LEFT JOIN TaskPriority AS TP ON T.Priority = TP.ID " +
                                    "LEFT JOIN (SELECT IFNULL(COUNT(),0) as CommentCnt, Hw.RecordId FROM HistoryWall AS Hw " +
                                    "LEFT JOIN Task AS Tk ON Tk.TaskId = Hw.RecordId AND Tk.EntityId = 16 " +
                                    "GROUP BY Hw.RecordId ) AS ST ON ST.RecordId = T.TaskId " +
                                    "LEFT JOIN(SELECT COUNT(*) AS ChdCnt, T1.ParentTaskID FROM Task AS t1 " +
                                    "LEFT OUTER JOIN Task AS t2 ON t2.ParentTaskID = t1.TaskID " +
                                    "GROUP BY t1.ParentTaskID) AS CT on CT.ParentTaskID = T.TaskId " +
                                    strCatFilter +
                                    " WHERE T.EntityId = 16 AND T.RecordId = '" + strProjID + "' " +
                                    strHistoryWallFilter +
                                    " AND T.IsDeleted = 0 AND T.Flagged = 1) AS ResultTasks " +
                                    "WHERE LOWER(ResultTasks.StatusDescription) <> 'completed' " +
                                    strFilterSort + " LIMIT 20 OFFSET (" + strPageNo + " - 1)");
                }
            }

            // Status Results
            result = 1;
        }catch(Exception e){
            // Every exception from reading parameters, building fragments or running the database
            // helper arrives here. The log line joins the class name, the tag and the exception
            // text.
            Log.e(MODULE, TAG+" Exception Occurs : "+e);
            // Status Results
            result = 16;
            // Also prints the full stack trace, which the log line above does not include.
            e.printStackTrace();
        }
        // 1 after the status selection, or 16 from the catch block.
        return result;
    }

    /**
     * Doubles every single quote so the value can sit inside a single-quoted SQL literal; for
     * example, a'b becomes a''b. A null input is returned as null instead of throwing.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Runs on the UI thread after doInBackground returns. It closes the dialog first, then tells
     * the listener whether the load succeeded.
     */
    @Override
    protected void onPostExecute(Integer result) {
        // The base AsyncTask implementation does nothing, so this call does not change the
        // outcome.
        super.onPostExecute(result);
        // Prints the code to standard output in addition to passing it to the listener.
        System.out.println("result : "+result);

        // Close Dialog
        if (dialog.isShowing()) {
            // Guarded by isShowing so that a dialog which is already gone is not dismissed again.
            dialog.dismiss();
        }


        // Only code 1 counts as success. The list is passed either way, and after a failure it is
        // the initial empty list.
        if (result == 1) {
            // Success: the flag is true, with the loaded page and code 1.
            mCallBack.onTasksListLoaded(true, Lst_Tasks, result);

        } else {
            // Failure: the flag is false, with the empty list and code 16.
            mCallBack.onTasksListLoaded(false, Lst_Tasks, result);
        }

    }


}

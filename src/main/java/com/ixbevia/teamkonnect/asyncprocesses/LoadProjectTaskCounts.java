/*
 * Counts a project's tasks from the local SQLite store for the task-filter screen, on a background
 * thread behind a progress dialog. Entity "6" groups the counts by creator, and entity "5" groups
 * them by category. doInBackground reads nine positional parameters and builds a base query plus a
 * chat-history clause. It appends a per-filter condition and, for most user types, a visibility
 * subquery. It then hands the SQL to AppTaskHelper and reports the returned TaskFilterClass list
 * through the fragment's TaskFiltersListener in onPostExecute. String values go into the SQL only
 * through sqlLiteral.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.listeners.TaskFiltersListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LoadProjectTaskCounts extends AsyncTask<Void, Void, Integer> {
    public final static String MODULE = "LoadProjectTaskCounts";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    ArrayList<TaskFilterClass> Lst_Tasks = new ArrayList<TaskFilterClass>();
    /**
     * The callback is cast from the fragment in the constructor, so that fragment must implement
     * TaskFiltersListener.
     */
    TaskFiltersListener mCallBack;
    int Type = 0;
    String query = "";
    boolean network_flag = false;

    /**
     * param is read by position in doInBackground, so its order is fixed: user id, record id, chat
     * history id, task status, from, task filter, entity id, search criteria and category, with an
     * optional tenth entry.
     */
    public LoadProjectTaskCounts(Activity mActivity, Fragment mFragment, List<Pair<String, String>> param, int Type, boolean network_flag) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.params = param;
        this.Type = Type;
        this.network_flag = network_flag;
        mCallBack = (TaskFiltersListener) mFragment;

    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(mActivity, "", "Loading Task List...Please Wait",
                true);

    }

    @Override
    protected Integer doInBackground(Void... voids) {
        TAG = "doInBackground";
        int flag = 0;
        try {
            AppTaskHelper dbTaskClass = new AppTaskHelper(mActivity);
            // At least nine entries are required. A shorter list throws IndexOutOfBoundsException,
            // which the catch below turns into status 5.
            String Str_UserId = params.get(0).second;
            String Str_RecordId = params.get(1).second;
            String Str_ChatHistoryId = params.get(2).second;
            String Str_TaskStatus = params.get(3).second;
            String Str_From = params.get(4).second;
            String Str_TaskFilter = params.get(5).second;
            String Str_EntityId = params.get(6).second;
            String Str_SearchCriteria = params.get(7).second;
            String Str_TaskCategory = params.get(8).second;
            if (params.size() >= 10 && params.get(9) != null) {
                String Str_Criteria = params.get(9).second;
            }
            String Str_GroupBy = "", Str_Where = "";
            // The chat-history restriction is added only when the id is non-null, non-empty and
            // not the all-zero GUID.
            if (Str_ChatHistoryId != null && !Str_ChatHistoryId.equals("") && !Str_ChatHistoryId.equals("00000000-0000-0000-0000-000000000000")) {
                // Entity "6" queries task directly as TT. Entity "5" filters inside a subquery
                // where task is aliased T, so the column prefix must match the query chosen below.
                if (Str_EntityId.equals("6")) {
                    Str_Where = " AND TT.ProjectChatHistoryID = " + sqlLiteral(Str_ChatHistoryId) + " ";
                } else {
                    Str_Where = " AND T.ProjectChatHistoryID = " + sqlLiteral(Str_ChatHistoryId) + " ";
                }
            }
            // Works out the bounds of the current week. Mon is the locale's first day of the week
            // at 00:00:00, and Sun is six days later at 23:59:59.
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH);
            now.set(year, month, now.get(Calendar.DAY_OF_MONTH));
            Calendar mon_cal = (Calendar) now.clone();
            // This steps back to the locale's first weekday. Example: on a Wednesday (DAY_OF_WEEK
            // 4) with Monday first (2), (4 - 2 + 7) % 7 = 2, so it moves back two days. With
            // Sunday first (1), it moves back three days to Sunday.
            mon_cal.add(Calendar.DAY_OF_YEAR, -((mon_cal.get(Calendar.DAY_OF_WEEK) - mon_cal.getFirstDayOfWeek() + 7) % 7));
            Calendar sun_cal = (Calendar) mon_cal.clone();
            sun_cal.add(Calendar.DAY_OF_YEAR, 6);
            // These bounds use the same "yyyy-MM-dd HH:mm:ss" layout as SQLite's datetime()
            // output, so BETWEEN and < compare them correctly as text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String Mon = sdf.format(mon_cal.getTime()) + " 00:00:00";
            String Sun = sdf.format(sun_cal.getTime()) + " 23:59:59";
            Date date = new Date();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // This is the start of today in local time. The overdue filter uses it so that tasks
            // due earlier today are not counted as past.
            String startdate = new SimpleDateFormat("yyyy-MM-dd").format(date) + " 00:00:00";
            if (Str_EntityId.equals("6")) {
                // One row per creator: the task count, the creator id and a display name built
                // from allUsers. The name is first name plus surname, with the space added only
                // when a first name exists.
                query = "Select  Distinct count(TT.TaskID),TT.CreatedBy,(Select (IFNULL(J.FirstName,'') || (CASE WHEN IFNULL(J.FirstName,'') <> \'\' THEN ' ' || IFNULL (J.Surname,'') ELSE '' END))   FROM allUsers  J WHERE J.UserID=TT.CreatedBy )as OwnerName"
                        + " FROM  task TT where TT.EntityId=16 and TT.RecordID=" + sqlLiteral(Str_RecordId) + " " + Str_Where
                        + " AND  TT.IsDeleted = 0 ";
                Str_GroupBy = " GROUP BY TT.CreatedBy";
            } else if (Str_EntityId.equals("5")) {
                // One row per category. The inner SELECT DISTINCT joins tasks to TaskCategories so
                // that a task in several categories is counted once in each. The outer join drops
                // deleted categories.
                query = "Select DISTINCT  count(TT.TaskID),TT.CategoryID ,TTC.CategoryName from( Select DISTINCT  T.TaskId,Tc.categoryId ,T.DueOn,T.Flagged,T.ModifiedOn,T.Status from TaskCategories Tc INNER JOIN Task T ON T.TaskId=Tc.TaskId  WHERE T.EntityId=16 AND T.RecordID=" + sqlLiteral(Str_RecordId) + " " + Str_Where + " AND T.IsDeleted=0) as TT INNER JOIN TaskCategory TTC on  TTC.ID=TT.CategoryID where TTC.IsDeleted=0 ";
                Str_GroupBy = " GROUP BY TT.CategoryID";
            }
            // This limits the count to tasks the user created, is assigned to or has an active
            // share on. It matches every task of the project when the user is listed in
            // ProjectMembers for it.
            String Str_SubQuery = " AND (TT.TaskId IN (SELECT TaskId FROM Task WHERE CreatedBy=" + sqlLiteral(Str_UserId) + ") OR TT.TaskId IN (SELECT TaskId FROM Task WHERE AssignTo = " + sqlLiteral(Str_UserId) + ") OR TT.TaskId IN (SELECT TaskId FROM TaskShares WHERE IsDeleted = 0 AND UserID = " + sqlLiteral(Str_UserId) + ") OR  " + sqlLiteral(Str_UserId) + " IN (Select UserID FROM ProjectMembers WHERE  ProjectID = " + sqlLiteral(Str_RecordId) + ")) ";
            // Filter codes: 0 open, 7 completed, 1 due today, 2 due this week, 3 overdue, 4 shared
            // with the user, 5 modified today, 6 flagged. Every branch except 7 excludes completed
            // tasks. User types "1" and "5" skip Str_SubQuery and see all matching tasks.
            if (Str_TaskFilter.equals("0")) {
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') " + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')" + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("7")) {
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') " + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') " + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("1")) {
                //  Due today
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    // SUBSTR(...,6,10) takes ten characters from position 6 as epoch seconds,
                    // which fits values of the form "Date(1234567890...)"; the results are
                    // compared as UTC dates against today in local time.
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')  AND date(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') = '" + today + "'" + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND date(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') = '" + today + "'" + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("2")) {
                //  Due This Week
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    // Due dates are converted from the epoch seconds embedded in DueOn and must
                    // fall between the week bounds computed above.
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')  AND (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') BETWEEN '" + Mon + "' AND '" + Sun + "')" + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') BETWEEN '" + Mon + "' AND '" + Sun + "')" + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("3")) {
                //  Due Past
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    // Overdue means due before the start of today rather than before the current
                    // moment.
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT  IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed')  AND  (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') < '" + startdate + "')" + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND  (datetime(SUBSTR(TT.DueOn, 6, 10), 'unixepoch') < '" + startdate + "')" + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("4")) {
                //  Shared with me
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    // This counts only tasks that have a non-deleted TaskShares row for this user.
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted=0 AND UserId=" + sqlLiteral(Str_UserId) + ") " + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.TaskId IN(SELECT TaskId FROM TaskShares WHERE IsDeleted=0 AND UserId=" + sqlLiteral(Str_UserId) + ") " + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("5")) {
                //  Modified today
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    // This uses the same epoch-substring conversion as the due-today branch,
                    // applied to ModifiedOn.
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND date(SUBSTR(TT.ModifiedOn, 6, 10), 'unixepoch') = '" + today + "'" + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND date(SUBSTR(TT.ModifiedOn, 6, 10), 'unixepoch') = '" + today + "'" + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            } else if (Str_TaskFilter.equals("6")) {
                //  Flagged
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + "  AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.Flagged=1 " + Str_GroupBy, Integer.parseInt(Str_EntityId));
                } else {
                    Lst_Tasks = dbTaskClass.getOfflineTaskListBFilterTypeByQuery(query + " AND  TT.Status NOT IN (SELECT ID FROM TaskStatus WHERE TaskStatus = 'Completed') AND TT.Flagged=1 " + Str_SubQuery + Str_GroupBy, Integer.parseInt(Str_EntityId));
                }
            }
            // Status 1 is also returned when the filter code matches no branch. In that case the
            // list stays empty.
            flag = 1;
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            // Any failure, whether missing parameters, a non-numeric entity id or a database
            // error, gives status 5. Because Lst_Tasks is only reassigned when a query returns,
            // the listener then receives the initial empty list.
            flag = 5;
        }
        return flag;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only status 1 is passed as success. The code itself is forwarded as well.
        if (result == 1) {
            mCallBack.onTaskFilterTypeLoaded(true, Lst_Tasks, result);
        } else {
            mCallBack.onTaskFilterTypeLoaded(false, Lst_Tasks, result);
        }
    }

    /**
     * Quotes a value for direct inclusion in SQL by wrapping it in single quotes and doubling
     * embedded ones, so O'Neil becomes 'O''Neil'. A null value becomes the text 'null' through
     * String.valueOf rather than SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}

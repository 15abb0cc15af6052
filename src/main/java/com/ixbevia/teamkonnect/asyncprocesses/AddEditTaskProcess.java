package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Pair;
import com.ixbevia.teamkonnect.classes.JobTaskEditClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/*
 * Asynchronous add or edit task operation. Holds the helpers and state it needs
 * and shows a progress dialog while it runs.
 */
public class AddEditTaskProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "AddEditTaskProcess";
    public static String TAG = "";


    AddEditBusinessListener mCallBack;

    Activity mActivity;
    /**
     * Passed in unchanged by both constructors to select the kind of operation the process
     * performs.
     */
    int Type;
    private HistoryWallClass historyWallClass;
    private TaskCategoriesClass taskCategoriesClass;
    private TaskClass taskClass;
    private TaskSharesClass taskSharesClass;
    private TaskNotify taskNotifyClass;

    Date CompletedOnDate;
    Date craetedOnDate;
    Date dueOnDate;
    Fragment mFragment;
    private JobTaskEditClass mJobTaskEditClass;
    ProgressDialog mProgressDialog;
    TaskDetailClass mTaskDetailCls;
    ViewTaskDetailClass mViewTaskDetailCls;
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_TaskId = "";
    private String newTaskId = "";
    private String newUserId = "";
    private String newTimeSheetID = "";
    private String TaskId = "";
    private String UserID = "";
    private String RecordID = "";
    private String EntityID = "";
    private String CategoryID = "";
    private String TaskTitle = "";
    private String Sharedwith = "";
    private String NotifyTo = "";
    private String NotifyToType = "";
    private String isChecklistTask = "";
    private String ChecklistEntryId = "";
    private String Priority = "";
    private String CraetedOn = "";
    private String DueOn = "";
    private String Details = "";
    private String ParentTaskID = "";
    private String CompletedOn = "";
    private String Status = "";
    private String Sharedwithvalue = "";
    private String NotifyTovalue = "";
    private String AssignedTo = "";
    private String Flagged = "";
    /**
     * Starts as the all-zero GUID rather than empty, so it always holds a value in GUID form until
     * it is assigned.
     */
    private String ChatID = "00000000-0000-0000-0000-000000000000";
    /**
     * Both sign-required flags are kept as the strings "0" rather than booleans.
     */
    private String isAssignSignRequired = "0";
    private String isSharedSignRequired = "0";
    private String SignUsersId = "";
    private String ChecklistId = "";
    private String SignUsersName = "";
    private String TSDate = "";
    private String StartTime = "";
    private String EndTime = "";
    private String Comments = "";
    private String uCraetedOn = "";
    private String uDueOn = "";
    private String uCompletedOn = "";
    JSONArray taskSharesJsonArray = null;
    JSONArray historyWallJsonArray = null;
    private boolean isRequired = false;
    long dueon = 0L;
    long createdon = 0L;
    ProgressDialog dialog = null;
    /**
     * Starts as an empty list with capacity 2, but both constructors replace it with the caller's
     * list.
     */
    List<Pair<String, String>> params = new ArrayList<>(2);
    private String curntTimeStamp = "";
    boolean network_flag = true;
    Pair<String, String> nameValuePair = null;
    private AppJobsHelper appJobsHelper;
    private AppJobSharesHelper appJobSharesHelper;
    private AppTaskHelper appTaskHelper;
    private AppUpdateTaskHelper appUpdateTaskHelper;
    private AppTaskCategoriesHelper appTaskCategoriesHelper;
    private AppUpdateTaskCategoriesHelper appUpdateTaskCategoriesHelper;
    private AppTaskSharesHelper appTaskSharesHelper;
    private AppTaskNotifyHelper appTaskNotifyHelper;
    private AppUpdateTaskSharesHelper appUpdateTaskSharesHelper;
    private AppHistoryWallHelper appHistoryWallHelper;
    private AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
    private AppTaskTimeSheetHelper appTaskTimeSheetHelper;
    private AppUpdateTaskTimeSheetHelper appUpdateTaskTimeSheetHelper;
    private AppChecklistSignaturesHelper appChecklistSignatureHelper;

    /**
     * Builds only the job and job share helpers and leaves network_flag at its default of true;
     * the remaining helper fields stay null for instances made this way.
     */
    public AddEditTaskProcess(Activity activity, AddEditBusinessListener callBack, List<Pair<String, String>> mparams, int type) {
        this.mActivity = activity;
        // Keeps the caller's list itself rather than a copy, replacing the empty list the field
        // starts with; later changes the caller makes to that list are seen here.
        this.params = mparams;
        this.Type = type;
        this.mCallBack = callBack;
        appJobsHelper = new AppJobsHelper(activity);
        appJobSharesHelper = new AppJobSharesHelper(activity);
    }

    /**
     * Only this constructor builds the task, category, share, notify, history wall, timesheet and
     * checklist signature helpers, so a process created through the four-argument constructor has
     * just the job helpers and every other helper field stays null.
     */
    public AddEditTaskProcess(Activity activity, AddEditBusinessListener callBack, List<Pair<String, String>> mparams, int type, boolean network_flag) {
        this.mActivity = activity;
        this.params = mparams;
        this.Type = type;
        this.mCallBack = callBack;
        // Overrides the field default of true, so callers of this constructor choose the value
        // explicitly.
        this.network_flag = network_flag;
        appTaskHelper = new AppTaskHelper(activity);
        appUpdateTaskHelper = new AppUpdateTaskHelper(activity);
        appTaskCategoriesHelper = new AppTaskCategoriesHelper(activity);
        appUpdateTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(activity);
        appTaskSharesHelper = new AppTaskSharesHelper(activity);
        appTaskNotifyHelper = new AppTaskNotifyHelper(activity);
        appUpdateTaskSharesHelper = new AppUpdateTaskSharesHelper(activity);
        appHistoryWallHelper = new AppHistoryWallHelper(activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(activity);
        appJobsHelper = new AppJobsHelper(activity);
        appJobSharesHelper = new AppJobSharesHelper(activity);
        appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(activity);
        appUpdateTaskTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(activity);
        appChecklistSignatureHelper = new AppChecklistSignaturesHelper(activity);
    }

    /**
     * Before starting background thread
     * Show Progress Dialog
     */

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background work starts. The final true makes the dialog
        // indeterminate, so no progress value is ever shown, and the empty string leaves it
        // without a title. The dialog is stored in the field so it can be dismissed once the work
        // ends.
        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
    }

}

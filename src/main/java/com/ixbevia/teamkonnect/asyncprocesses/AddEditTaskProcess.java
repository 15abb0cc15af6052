/*
 * Runs one task operation, chosen by Type, on a background thread and reports it to an
 * AddEditBusinessListener. onPreExecute shows a progress dialog. doInBackground does one of two
 * things. It may send the positional params to a ProspectorService endpoint and copy a successful
 * reply into the local database helpers. Or, when network_flag is false or Type is 7 or 8, it
 * checks the params itself and writes both the local tables and their update-table twins. The
 * outcome travels through shared fields such as Str_Msg, Str_TaskId and the detail objects, plus
 * the returned code, which onPostExecute reads. Params must follow the order each branch reads.
 */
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
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestion;
import com.ixbevia.teamkonnect.database.AppQuestionType;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Asynchronous add or edit task operation. Holds the helpers and state it needs
 * and shows a progress dialog while it runs.
 */
/***
 * Adds, edits and views tasks through the server or, when offline, the local database.
 *  Type=1 insert task
 *  Type=2 fetch task details for editing
 *  Type=3 view task details (server only)
 *  Type=4 edit task
 *  Type=5 insert timesheet detail (server only)
 *  Type=6 edit timesheet detail (server only)
 *  Type=7 insert checklist task (local only)
 *  Type=8 edit checklist task (local only)
 * */
public class AddEditTaskProcess extends AsyncTask<Void, Void, Integer> {

    public static final String MODULE = "AddEditTaskProcess";
    /**
     * Static, so all instances share it. doInBackground sets it to "doInBackground", then to
     * "TaskResponse" once a reply is being parsed. The error logs put it in front of their text to
     * show how far the run got.
     */
    public static String TAG = "";


    /**
     * Receives exactly one call from onPostExecute: onEditTaskDetailFetched for Type 2,
     * onViewTaskDetailFetched for Type 3, and onAddEditBussinessExecuted for types 1 and 4 to 8.
     * Any other Type value gets no callback at all.
     */
    AddEditBusinessListener mCallBack;

    Activity mActivity;
    /**
     * Branch selector read by both doInBackground and onPostExecute. The meaning of each value is
     * in the class comment, and it stays fixed for the life of this task.
     */
    int Type;
    /**
     * These five entity fields are scratch objects. Each branch overwrites them right before
     * handing them to a helper, so after a run they hold only the last row built, not a record of
     * everything written.
     */
    private HistoryWallClass historyWallClass;
    private TaskCategoriesClass taskCategoriesClass;
    private TaskClass taskClass;
    private TaskSharesClass taskSharesClass;
    private TaskNotify taskNotifyClass;

    /**
     * Parsed forms of the created, due and completed text. craetedOnDate has to be set before the
     * due value is read, because the offline due-date checks compare dueOnDate against it.
     */
    Date CompletedOnDate;
    Date craetedOnDate;
    Date dueOnDate;
    Fragment mFragment;
    private JobTaskEditClass mJobTaskEditClass;
    ProgressDialog mProgressDialog;
    /**
     * Filled only for Type 2. Online, one object is made per reply element, so with several
     * elements only the last survives. Offline, it comes straight from
     * AppTaskHelper.getEditTaskDetailClass.
     */
    TaskDetailClass mTaskDetailCls;
    /**
     * Filled only for Type 3, and only online. Like mTaskDetailCls, the last element of the reply
     * array wins, and an empty array leaves the field null when it is passed to the callback.
     */
    ViewTaskDetailClass mViewTaskDetailCls;
    /**
     * Holds the server StatusCode, or "01" or "02" set locally. It starts empty, so a Type 2 or
     * Type 3 reply with an empty array matches neither "01" nor "02" and ends with the failure
     * message and result 2.
     */
    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    /**
     * The user-facing text passed to every callback. On the offline failure paths it holds the
     * message of the first failed check, because the positional loops stop at that check.
     */
    String Str_Msg = "";
    /**
     * Raw service reply. "UH" and "INA" are reported as no internet connection; anything else
     * non-null is parsed as JSON according to Type.
     */
    String Str_Response = "";
    /**
     * Task id handed to onAddEditBussinessExecuted. It is the TaskID from the reply online, the
     * new random UUID for offline and checklist inserts, or the edited TaskId for offline edits.
     * It stays empty on failures that set no id.
     */
    String Str_TaskId = "";
    /**
     * TaskID field of an online insert or edit reply. The online Type 1 branch writes local rows
     * only when this is non-empty, and the online edit keys its category rows on it.
     */
    private String newTaskId = "";
    private String newUserId = "";
    /**
     * For Type 5 this is the TimeSheetID from the reply. For Type 6 it is params position 0, where
     * it names the local timesheet row to update.
     */
    private String newTimeSheetID = "";
    /**
     * Set from params by the edit branches, the timesheet branches and offline Type 2. The insert
     * branches (1 and 7) never set it, so it keeps its empty default there.
     */
    private String TaskId = "";
    private String UserID = "";
    private String RecordID = "";
    private String EntityID = "";
    private String CategoryID = "";
    private String TaskTitle = "";
    /**
     * Comma-separated user ids. The insert branches split it and make one share row per piece, so
     * "a,b" gives two rows, while an empty value gives one row whose user id is empty.
     */
    private String Sharedwith = "";
    /**
     * Comma-separated ids for notify rows, read only by offline Type 4 and by Type 7. NotifyToType
     * decides whether each id is stored as a user id (type "0") or as a group id (any other
     * value).
     */
    private String NotifyTo = "";
    private String NotifyToType = "";
    private String isChecklistTask = "";
    private String ChecklistEntryId = "";
    private String Priority = "";
    /**
     * Arrives as "yyyy-MM-dd HH:mm" text. When it parses in GMT it is replaced by "Date(<epoch
     * ms>)", while uCraetedOn keeps the entered text for the update tables. A value that fails to
     * parse is left as typed.
     */
    private String CraetedOn = "";
    private String DueOn = "";
    private String Details = "";
    /**
     * An empty value read from params is replaced by the all-zero id. The branches then compare
     * against that id to choose between top-level and child-task handling.
     */
    private String ParentTaskID = "";
    private String CompletedOn = "";
    private String Status = "";
    private String Sharedwithvalue = "";
    private String NotifyTovalue = "";
    private String AssignedTo = "";
    /**
     * The online branches turn "1" into "True" and "0" into "False" before storing. The offline
     * and checklist branches store the value exactly as passed.
     */
    private String Flagged = "";
    /**
     * Chat id given to new task rows. Only offline Type 1 and Type 7 replace it, from params
     * position 16. Edits copy the stored task's chat id into their update rows instead.
     */
    private String ChatID = "00000000-0000-0000-0000-000000000000";
    /**
     * These two flags start as "0". They are overwritten only by offline Type 4 (positions 20 and
     * 21) and Type 7 (positions 19 and 20); every other branch writes the defaults into TaskClass.
     */
    private String isAssignSignRequired = "0";
    private String isSharedSignRequired = "0";
    private String SignUsersId = "";
    private String ChecklistId = "";
    private String SignUsersName = "";
    private String StartTime = "";
    private String EndTime = "";
    private String Comments = "";
    /**
     * Entered due text, kept for the update tables and set only when a branch reads a due value.
     * Type 8 reads no due position, so its update rows get an empty due value.
     */
    private String uDueOn = "";
    private String uCompletedOn = "";
    /**
     * Both arrays are filled only from online Type 1 and Type 4 replies. No offline or checklist
     * branch sets them, so on those paths the null test on historyWallJsonArray always selects the
     * locally built history entries.
     */
    JSONArray taskSharesJsonArray = null;
    JSONArray historyWallJsonArray = null;
    /**
     * Set by the first failed offline check. It stops the positional loop, skips every write and
     * makes the branch return 2.
     */
    private boolean isRequired = false;
    long dueon = 0L;
    long createdon = 0L;
    /**
     * Created in onPreExecute and dismissed in onPostExecute. AsyncTask runs those two on the UI
     * thread before and after doInBackground, so the dialog exists whenever onPostExecute reads
     * it.
     */
    ProgressDialog dialog = null;
    /**
     * Positional name/value pairs. The initial empty list is replaced by the constructor argument,
     * and the branches read only each pair's second value, by index.
     */
    List<Pair<String, String>> params = new ArrayList<>(2);
    /**
     * "Date(<epoch ms>)" taken when a branch starts its writes; for example, 60000 ms gives
     * "Date(60000)". It fills the created, modified and updated slots of the local rows.
     */
    private String curntTimeStamp = "";
    /**
     * When true, types 1 to 6 go to the service. When false, or for types 7 and 8, the offline
     * branches run. The four-argument constructor leaves it true.
     */
    boolean network_flag = true;
    /**
     * Scratch pair reused by every positional loop; it holds only the pair read last.
     */
    Pair<String, String> nameValuePair = null;
    private AppJobsHelper appJobsHelper;
    private AppJobSharesHelper appJobSharesHelper;
    /**
     * Paired helpers: the App* helpers write the local rows, and the AppUpdate* ones write the
     * update-table copies. The branches give both copies of a row the same id so they can be
     * matched.
     */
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
     * Creates only the two job helpers. With this constructor the task, category, share, notify,
     * history, timesheet and signature helpers stay null, and network_flag keeps its default of
     * true.
     */
    public AddEditTaskProcess(Activity activity, AddEditBusinessListener callBack, List<Pair<String, String>> mparams, int type) {
        this.mActivity = activity;
        this.params = mparams;
        this.Type = type;
        this.mCallBack = callBack;
        appJobsHelper = new AppJobsHelper(activity);
        appJobSharesHelper = new AppJobSharesHelper(activity);
    }

    /**
     * Builds every helper the branches use and records network_flag. The offline branches and the
     * online local-copy steps call these helpers, so they need this constructor.
     */
    public AddEditTaskProcess(Activity activity, AddEditBusinessListener callBack, List<Pair<String, String>> mparams, int type, boolean network_flag) {
        this.mActivity = activity;
        this.params = mparams;
        this.Type = type;
        this.mCallBack = callBack;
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
        // Runs on the UI thread before doInBackground starts. The dialog is indeterminate, and it
        // stays up until onPostExecute dismisses it.
        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
    }

    // Timesheet
    private String TSDate = "";
    // Date values as entered, for the update tables
    private String uCraetedOn = "";

    /**
     * Return codes: 1 on success; 2 when a check or a server status rejects the request; 3 for
     * JSON that lacks an expected key or an unexpected reply; 4 for "UH" or "INA"; 5 for any other
     * exception on the online path. The online insert's "07" and "08" statuses, and Type values
     * with no branch on the chosen path, leave 0. Only the online path has a catch-all.
     */
    @Override
    protected Integer doInBackground(Void... voids) {
        TAG = "doInBackground";
        int result = 0;
        // Checklist tasks (types 7 and 8) have no service; they are stored locally for the sync.
        if (network_flag && Type != 7 && Type != 8) {
            // Anything thrown in here that the inner JSON catch does not take ends in result 5
            // with a generic message. This covers a NullPointerException or a failure inside a
            // helper.
            try
            {
                ConnectionUtil json = new ConnectionUtil();

                // Base endpoint. Types 2, 3 and 6 append their method name to it, while 1, 4 and 5
                // rebuild the full URL, which yields the same text.
                String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/";
                if (Type == 1) {
                    url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "InsertTask";
                    System.out.println("Str_InsertTask - " + url);
                } else if (Type == 2) {
                    url += "GetEditTaskDetails";
                    System.out.println("Str_EditTaskDetail - " + url);
                } else if (Type == 3) {
                    url += "VwTaskDetailsByTaskId";
                    System.out.println("Str_VwTaskDetailsByTaskId - " + url);
                } else if (Type == 4) {
                    url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "EditTask";
                    System.out.println("Str_EditTask - " + url);
                } else if (Type == 5) {
                    url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "InsertTaskTimeSheet";
                    System.out.println("Str_InsertTaskTimeSheet - " + url);
                } else if (Type == 6) {
                    url += "EditTaskTimeSheet";
                    System.out.println("Str_EditTaskTimeSheet - " + url);
                }

                // Every type uses GET with the positional params, so the order the caller built is
                // also the order the service receives.
                Str_Response = json.makeServiceCall(url, ConnectionUtil.GET, params, mActivity);

                System.out.println("Login Response is - " + Str_Response);
                // Three outcomes: a usable reply is parsed by Type, "UH" or "INA" gives result 4,
                // and anything else gives result 3.
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "TaskResponse";

                        JSONObject jsonObject;
                        // The Type 2 reply is a JSON array of task-detail objects. A non-array
                        // reply throws JSONException, which ends in result 3.
                        if (Type == 2) {
                            JSONArray jsonarray = new JSONArray(Str_Response);
                            // Each element replaces mTaskDetailCls and sets the status to "01", so
                            // the callback receives the last element read.
                            for (int i = 0; i < jsonarray.length(); i++) {

                                jsonObject = jsonarray.getJSONObject(i);
                                mTaskDetailCls = new TaskDetailClass();
                                // Each getString throws JSONException when its key is missing. The
                                // catch below turns that into result 3, and the partly filled
                                // object is still passed to the callback.
                                mTaskDetailCls.setAssignedTo(jsonObject.getString("AssignedTo"));
                                mTaskDetailCls.setCompletedOn(jsonObject.getString("CompletedOn"));
                                mTaskDetailCls.setCraetedOn(jsonObject.getString("CraetedOn"));
                                mTaskDetailCls.setDetails(jsonObject.getString("TaskDescription"));

                                mTaskDetailCls.setDueOn(jsonObject.getString("DueOn"));
                                mTaskDetailCls.setEntityId(jsonObject.getString("EntityID"));
                                mTaskDetailCls.setParentTaskID(jsonObject.getString("ParentTaskID"));
                                mTaskDetailCls.setPriority(jsonObject.getString("Priority"));
                                mTaskDetailCls.setPriortiyName(jsonObject.getString("PriortiyName"));
                                mTaskDetailCls.setRecordId(jsonObject.getString("RecordID"));
                                mTaskDetailCls.setRecordName(jsonObject.getString("RecordName"));
                                mTaskDetailCls.setStatus(jsonObject.getString("StatusId"));
                                mTaskDetailCls.setTaskCategoryId(jsonObject.getString("TaskCategoryId"));
                                mTaskDetailCls.setTaskID(jsonObject.getString("TaskID"));
                                mTaskDetailCls.setTaskShareUserId(jsonObject.getString("TaskShareUserId"));
                                mTaskDetailCls.setTaskTitle(jsonObject.getString("TaskTitle"));
                                mTaskDetailCls.setFlagged(jsonObject.getString("Flagged"));
                                mTaskDetailCls.setTotalTimeSpentHours(jsonObject.getString("TotalTimeSpentHours"));
                                mTaskDetailCls.setIsAssignedUserSignRequired(jsonObject.getString("IsAssignedUserSignRequired"));
                                mTaskDetailCls.setIsSharedUserSignRequired(jsonObject.getString("IsSharedUserSignRequired"));

                                mTaskDetailCls.setEventId(jsonObject.getString("TimeSheetID"));
                                mTaskDetailCls.setEventComments(jsonObject.getString("TimeSheetComments"));
                                mTaskDetailCls.setEventTSDate(jsonObject.getString("TimeSheetDate"));
                                mTaskDetailCls.setEventSTime(jsonObject.getString("TimeSheetStartTime"));
                                mTaskDetailCls.setEventETime(jsonObject.getString("TimeSheetEndTime"));
                                mTaskDetailCls.setEventDate(jsonObject.getString("TimesheetModifiedOn"));
                                // getInt followed by string concatenation, so a value of 1 becomes
                                // "1". A non-numeric value throws JSONException.
                                mTaskDetailCls.setIsChildTaskExist(jsonObject.getInt("IsChildTaskExist")+"");

                                // The id of whoever last modified the timesheet is looked up in
                                // the local users table to fill the event user's display name.
                                String tsUserId = jsonObject.getString("TimeSheetModifiedBy");
                                mTaskDetailCls.setEventUserId(tsUserId);

                                AppAllUsersHelper appAllUsersHelper = new AppAllUsersHelper(mActivity);
                                boolean isAllUsersAvailable = appAllUsersHelper.isAllUsersAvailable(tsUserId);
                                // When that user is not in the local table, the event user name
                                // keeps TaskDetailClass's default.
                                if (isAllUsersAvailable) {
                                    AppAllUsersHelper appAllUsersHelper1 = new AppAllUsersHelper(mActivity);
                                    String userName = appAllUsersHelper1.getUserNameFull(tsUserId);
                                    mTaskDetailCls.setEventUserName(userName);
                                }
                                // The task's checklist comes from the local tables, as offline.
                                TaskDetailClass local = appTaskHelper.getEditTaskDetailClass(mTaskDetailCls.getTaskID(), mTaskDetailCls.getEntityId());
                                // Only these four checklist fields come from the local record;
                                // every other field keeps the server value.
                                mTaskDetailCls.setIsChecklistTask(local.getIsChecklistTask());
                                mTaskDetailCls.setTaskChecklistId(local.getTaskChecklistId());
                                mTaskDetailCls.setChecklistEntryId(local.getChecklistEntryId());
                                mTaskDetailCls.setTaskChecklistName(local.getTaskChecklistName());
                                Str_Status = "01";
                            }

                            // Only a non-empty array sets "01" and result 1. An empty array leaves
                            // the status empty and gives result 2 with the failure message.
                            if (Str_Status.equals("01")) {
                                Str_Msg = "Task Details fetched Successfully";
                                result = 1;
                            } else if (Str_Status.equals("02")) {
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                result = 2;
                            } else {
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                result = 2;
                            }

                        } else if (Type == 3) {
                            // The Type 3 reply is also an array, read into the view-detail object
                            // with its own key names.
                            JSONArray jsonarray = new JSONArray(Str_Response);
                            for (int i = 0; i < jsonarray.length(); i++) {

                                jsonObject = jsonarray.getJSONObject(i);
                                mViewTaskDetailCls = new ViewTaskDetailClass();

                                mViewTaskDetailCls.setAssignedToId(jsonObject.getString("AssignedToId"));
                                mViewTaskDetailCls.setAssignedTovalue(jsonObject.getString("AssignedTovalue"));
                                mViewTaskDetailCls.setCategoryName(jsonObject.getString("CategoryName"));
                                mViewTaskDetailCls.setCraetedOn(jsonObject.getString("CraetedOn"));
                                mViewTaskDetailCls.setDueOn(jsonObject.getString("DueOn"));
                                mViewTaskDetailCls.setEntityId(jsonObject.getString("EntityId"));
                                // Same getInt conversion as the edit-detail branch; for example, 0
                                // becomes "0".
                                mViewTaskDetailCls.setIsChildTaskExist(jsonObject.getInt("IsChildTaskExist")+"");
                                mViewTaskDetailCls.setParentTaskID(jsonObject.getString("ParentTaskID"));
                                mViewTaskDetailCls.setPriority(jsonObject.getString("Priority"));
                                mViewTaskDetailCls.setPriortiyName(jsonObject.getString("PriorityText"));
                                mViewTaskDetailCls.setRecordId(jsonObject.getString("RecordId"));
                                mViewTaskDetailCls.setRecordName(jsonObject.getString("RecordName"));
                                mViewTaskDetailCls.setStatusId(jsonObject.getString("StatusId"));
                                mViewTaskDetailCls.setStatusText(jsonObject.getString("StatusText"));
                                mViewTaskDetailCls.setTaskCategoryId(jsonObject.getString("TaskCategoryId"));
                                mViewTaskDetailCls.setTaskDescription(jsonObject.getString("TaskDescription"));
                                mViewTaskDetailCls.setTaskID(jsonObject.getString("TaskId"));
                                mViewTaskDetailCls.setTaskShareUserId(jsonObject.getString("TaskShareUserId"));
                                mViewTaskDetailCls.setTaskTitle(jsonObject.getString("TaskTitle"));
                                mViewTaskDetailCls.setTaskShareName(jsonObject.getString("TaskShareName"));

                                Str_Status = "01";
                            }

                            // Same outcome rule as Type 2: at least one element gives result 1,
                            // and an empty array gives result 2.
                            if (Str_Status.equals("01")) {
                                Str_Msg = "Task Details fetched Successfully";
                                result = 1;
                            } else if (Str_Status.equals("02")) {
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                result = 2;
                            } else {
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                result = 2;
                            }

                        } else if (Type == 1) {
                            // The Type 1 reply is a single JSON object holding the status, the new
                            // ids and optional share and history arrays.
                            JSONObject result_json = new JSONObject(Str_Response);

                            // Optional keys are read only when present, so a reply without them
                            // leaves newTaskId, newUserId and the arrays at their previous values.
                            if (result_json.has("TaskID")) {
                                newTaskId = result_json.getString("TaskID");
                            }

                            if (result_json.has("UserID")) {
                                newUserId = result_json.getString("UserID");
                            }

                            if (result_json.has("TaskShares")) {
                                taskSharesJsonArray = result_json.getJSONArray("TaskShares");
                            }
                            if (result_json.has("TaskHistoryWall")) {
                                historyWallJsonArray = result_json.getJSONArray("TaskHistoryWall");
                            }

                            // StatusCode is required. Without it, getString throws and the run
                            // ends with result 3 before anything is written.
                            Str_Status = result_json.getString("StatusCode");
                            // Maps the server status to a message and a code. Only "01" copies
                            // anything into the local tables.
                            if (Str_Status.equals("06")) {
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;
                            } else if (Str_Status.equals("02")) {
                                Str_Msg = "Please select status";
                                result = 2;
                            } else if (Str_Status.equals("03")) {
                                Str_Msg = "Please enter the Date";
                                result = 2;
                            } else if (Str_Status.equals("04")) {
                                Str_Msg = "Please select priority";
                                result = 2;
                            } else if (Str_Status.equals("05")) {
                                Str_Msg = "Please enter the Task title";
                                result = 2;
                            } else if (Str_Status.equals("07")) {
                                // These two statuses give result 0 rather than 2. onPostExecute
                                // still reports any value other than 1 as a failure.
                                Str_Msg = "Please select Assigned to";
                                result = 0;
                            } else if (Str_Status.equals("08")) {
                                Str_Msg = "Due date must be greater than or equal to assigned date";
                                result = 0;
                            } else if (Str_Status.equals("01")) {
                                Str_Msg = "Task Inserted Successfully";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;

                                // Parser for the posted created, due and completed values, read in
                                // GMT. SimpleDateFormat is lenient by default, so out-of-range
                                // fields roll over instead of failing.
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                //Current Timestamp
                                Long time = System.currentTimeMillis();
                                String timenow = time.toString();
                                // For example, 60000 ms gives "Date(60000)". This stamp fills the
                                // created, modified and updated slots of the local task and share
                                // rows.
                                curntTimeStamp = "Date(" + timenow + ")";
                                // Text from AppUtils.GetDateTime, stored in the update-table
                                // category rows.
                                String curnttime = AppUtils.GetDateTime();

                                // Read the posted values back by position
                                for (int i = 0; i < params.size(); i++) {

                                    // The switch maps the loop index to a field. Positions 0 to 15
                                    // must hold, in order: user, record, entity, category ids,
                                    // title, shared-with, priority, created, due, details, parent,
                                    // completed, status, shared-with value, assigned-to and flag.
                                    // Extra entries are ignored.
                                    switch (i) {
                                        case 0:
                                            nameValuePair = params.get(i);
                                            UserID = nameValuePair.second;
                                            break;
                                        case 1:
                                            nameValuePair = params.get(i);
                                            RecordID = nameValuePair.second;
                                            break;
                                        case 2:
                                            nameValuePair = params.get(i);
                                            EntityID = nameValuePair.second;
                                            break;
                                        case 3:
                                            nameValuePair = params.get(i);
                                            CategoryID = nameValuePair.second;
                                            break;
                                        case 4:
                                            nameValuePair = params.get(i);
                                            TaskTitle = nameValuePair.second;
                                            break;
                                        case 5:
                                            nameValuePair = params.get(i);
                                            Sharedwith = nameValuePair.second;
                                            break;
                                        case 6:
                                            nameValuePair = params.get(i);
                                            Priority = nameValuePair.second;
                                            break;
                                        case 7:
                                            nameValuePair = params.get(i);
                                            CraetedOn = nameValuePair.second;
                                            // An empty or null created value is kept as is, and
                                            // uCraetedOn stays empty.
                                            if (CraetedOn != null && !CraetedOn.equals("")) {
                                                uCraetedOn = nameValuePair.second;
                                                try {
                                                    // On a ParseException, craetedOnDate keeps its
                                                    // previous value and CraetedOn keeps the raw text.
                                                    craetedOnDate = inputFormat.parse(CraetedOn);
                                                    Long time1 = craetedOnDate.getTime();
                                                    String timenow1 = time1.toString();
                                                    // For example, text that parses to 120000 ms becomes
                                                    // "Date(120000)".
                                                    CraetedOn = "Date(" + timenow1 + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        case 8:
                                            nameValuePair = params.get(i);
                                            DueOn = nameValuePair.second;
                                            // Same conversion as the created value: "yyyy-MM-dd
                                            // HH:mm" in GMT becomes "Date(<ms>)", and uDueOn keeps
                                            // the entered text.
                                            if (DueOn != null && !DueOn.equals("")) {
                                                uDueOn = nameValuePair.second;
                                                try {
                                                    dueOnDate = inputFormat.parse(DueOn);
                                                    Long time1 = dueOnDate.getTime();
                                                    String timenow1 = time1.toString();
                                                    DueOn = "Date(" + timenow1 + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        case 9:
                                            nameValuePair = params.get(i);
                                            Details = nameValuePair.second;
                                            break;
                                        case 10:
                                            nameValuePair = params.get(i);
                                            ParentTaskID = nameValuePair.second;
                                            // An empty parent becomes the all-zero id, which the
                                            // parent checks below skip. A null value throws here
                                            // and the run ends as result 5.
                                            if (ParentTaskID.equals("")) {
                                                ParentTaskID = "00000000-0000-0000-0000-000000000000";
                                            }
                                            break;
                                        case 11:
                                            nameValuePair = params.get(i);
                                            CompletedOn = nameValuePair.second;
                                            if (CompletedOn != null && !CompletedOn.equals("")) {
                                                uCompletedOn = nameValuePair.second;
                                                try {
                                                    CompletedOnDate = inputFormat.parse(CompletedOn);
                                                    Long time1 = CompletedOnDate.getTime();
                                                    String timenow1 = time1.toString();
                                                    CompletedOn = "Date(" + timenow1 + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        case 12:
                                            nameValuePair = params.get(i);
                                            Status = nameValuePair.second;
                                            break;
                                        case 13:
                                            nameValuePair = params.get(i);
                                            Sharedwithvalue = nameValuePair.second;
                                            break;
                                        case 14:
                                            nameValuePair = params.get(i);
                                            AssignedTo = nameValuePair.second;
                                            break;
                                        case 15:
                                            nameValuePair = params.get(i);
                                            Flagged = nameValuePair.second;

                                            // Values other than "1" and "0" pass through
                                            // unchanged.
                                            if (Flagged.equals("1")) {
                                                Flagged = "True";
                                            } else if (Flagged.equals("0")) {
                                                Flagged = "False";
                                            }
                                            break;

                                    }
                                }

                                //Add the Task to DB
                                if (newTaskId != null && !newTaskId.equals("")) {

                                    // Local task row built from the converted "Date(...)" values,
                                    // the server's task id and the fresh stamp in the created,
                                    // modified and updated slots. This branch writes no
                                    // update-table task row.
                                    taskClass = new TaskClass(newTaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "0", "0", CompletedOn, "0", curntTimeStamp, UserID, curntTimeStamp, AppUtils.G_USERID, "0", Priority, Status, Flagged, UserID, curntTimeStamp,isAssignSignRequired,isSharedSignRequired,"");
                                    appTaskHelper.addTask(taskClass);

                                    // Update Is child task Exists
                                    if ((ParentTaskID.length() != 0) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                                        // The parent's child flag is written only when it is not
                                        // already set, so repeated inserts under one parent do not
                                        // rewrite it.
                                        boolean isExist = appTaskHelper.getIsChildTaskExistValue(ParentTaskID);

                                        if (!isExist) {
                                            appTaskHelper.updateIsChildTaskExists(ParentTaskID, curntTimeStamp,1);
                                        }
                                    }

                                    //Add Task Categories
                                    appTaskCategoriesHelper.deleteTaskCategories(TaskId);

                                    // One category row per comma-separated id; for example,
                                    // "c1,c2" gives two rows. The local row carries CraetedOn and
                                    // the update row curnttime. split drops trailing empty pieces,
                                    // so "c1," gives one row.
                                    String[] strArr = CategoryID.split(",");
                                    for (int i = 0; i < strArr.length; i++) {
                                        taskCategoriesClass = new TaskCategoriesClass(strArr[i], UserID, CraetedOn, newTaskId);
                                        appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                                        appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(strArr[i], UserID, curnttime, newTaskId));
                                    }


                                    //Add Task Shares
                                    appTaskSharesHelper.deleteTaskShares(TaskId);
                                    // The null test sits in the loop condition, so a reply without
                                    // TaskShares writes no share rows.
                                    for (int i = 0; taskSharesJsonArray != null && i < taskSharesJsonArray.length(); i++) {

                                        JSONObject jsonObject1 = null;
                                        try {
                                            jsonObject1 = taskSharesJsonArray.getJSONObject(i);
                                            // Share id, task id and user id come from the reply
                                            // element. The created slot uses the task's CraetedOn
                                            // and the modified slot uses the fresh stamp.
                                            taskSharesClass = new TaskSharesClass(jsonObject1.getString("TaskSharedID") + "", jsonObject1.getString("TaskID"), jsonObject1.getString("UserID"), CraetedOn, UserID, curntTimeStamp, UserID, "0");
                                            appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                                        } catch (JSONException e) {
                                            // A malformed element is skipped and the loop goes on
                                            // with the next one.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                //Add History Wall
                                try {
                                    // Server history entries are copied field by field into the
                                    // local history table only; the update table gets none of
                                    // them.
                                    if (historyWallJsonArray != null && historyWallJsonArray.length() > 0) {
                                        for (int i = 0; i < historyWallJsonArray.length(); i++) {
                                            JSONObject jsonObject1 = historyWallJsonArray.getJSONObject(i);
                                            // Empty JSON objects in the array are skipped.
                                            if (jsonObject1 != null && jsonObject1.length() > 0) {
                                                String actionComments = jsonObject1.getString("ActionComments");
                                                String actionType = jsonObject1.getString("ActionType");
                                                String createBy = jsonObject1.getString("CreatedBy");
                                                String createdDate = jsonObject1.getString("CreatedDate");
                                                String documentName = jsonObject1.getString("DocumentName");
                                                String entityID =jsonObject1.getString("EntityID");
                                                String historyWallID = jsonObject1.getString("HistoryWallID");
                                                String isDeleted = jsonObject1.getString("IsDeleted");
                                                String modifiedBy = jsonObject1.getString("ModifiedBy");
                                                String modifiedDate = jsonObject1.getString("ModifiedDate");
                                                String recordID = jsonObject1.getString("RecordID");
                                                String toUser = jsonObject1.getString("TOUser");
                                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallID,entityID,recordID,toUser,actionType,actionComments,documentName,createBy,createdDate,
                                                        modifiedBy,modifiedDate,isDeleted,0));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A missing key stops the remaining entries. The insert still
                                    // keeps result 1, because this catch sets no code.
                                    e.printStackTrace();
                                }

                            } else {
                                // Any status not listed above gets result 2 and a generic message.
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                result = 2;
                            }
                        } else if (Type == 4) {
                            // The Type 4 reply has the same shape as the insert reply and is read
                            // with the same optional-key guards.
                            JSONObject result_json = new JSONObject(Str_Response);

                            if (result_json.has("TaskID")) {
                                newTaskId = result_json.getString("TaskID");
                            }

                            if (result_json.has("UserID")) {
                                newUserId = result_json.getString("UserID");
                            }

                            if (result_json.has("TaskShares")) {
                                taskSharesJsonArray = result_json.getJSONArray("TaskShares");
                            }
                            if (result_json.has("TaskHistoryWall")) {
                                historyWallJsonArray = result_json.getJSONArray("TaskHistoryWall");
                            }

                            // Status map for edits. "09" and "10" report open child tasks and
                            // unsigned events, and only "01" updates the local tables.
                            Str_Status = result_json.getString("StatusCode");
                            if (Str_Status.equals("05")) {
                                Str_Msg = "Please enter the Task title";
                                result = 2;
                            } else if (Str_Status.equals("02")) {
                                Str_Msg = "Please select status";
                                result = 2;
                            } else if (Str_Status.equals("03")) {
                                Str_Msg = "Please enter the AssignedDate";
                                result = 2;
                            } else if (Str_Status.equals("04")) {
                                Str_Msg = "Please select priority";
                                result = 2;
                            } else if (Str_Status.equals("08")) {
                                Str_Msg = "Due date must be greater than or equal to assigned date";
                                result = 2;
                            }  else if (Str_Status.equals("09")) {
                                Str_Msg = "This task still has uncompleted child tasks. Please complete all child tasks to complete the task";
                                result = 2;
                            } else if (Str_Status.equals("10")) {
                                Str_Msg = "This task still has unsigned events. Please sign off all events to complete the task";
                                result = 2;
                            }  else if (Str_Status.equals("01")) {
                                Str_Msg = "Task Updated Successfully";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;

                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                //Current Timestamp
                                Long time = System.currentTimeMillis();
                                String timenow = time.toString();
                                curntTimeStamp = "Date(" + timenow + ")";


                                SimpleDateFormat inputFormats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                inputFormats.setTimeZone(TimeZone.getTimeZone("GMT"));

                                // Minute-precision GMT formatter, used below with the stored
                                // scheduled date.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));


                                // Read the posted values back by position
                                for (int i = 0; i < params.size(); i++) {

                                    // Edit params add TaskId at position 0, so every later field
                                    // sits one place after its insert position: user at 1, record
                                    // at 2, entity at 3, and so on up to the flag at 15.
                                    switch (i) {
                                        case 0:
                                            nameValuePair = params.get(i);
                                            TaskId = nameValuePair.second;
                                            break;
                                        case 1:
                                            nameValuePair = params.get(i);
                                            UserID = nameValuePair.second;
                                            break;
                                        case 2:
                                            nameValuePair = params.get(i);
                                            RecordID = nameValuePair.second;
                                            break;
                                        case 3:
                                            nameValuePair = params.get(i);
                                            EntityID = nameValuePair.second;
                                            break;
                                        case 4:
                                            nameValuePair = params.get(i);
                                            CategoryID = nameValuePair.second;
                                            break;
                                        case 5:
                                            nameValuePair = params.get(i);
                                            TaskTitle = nameValuePair.second;
                                            break;
                                        case 6:
                                            nameValuePair = params.get(i);
                                            Sharedwith = nameValuePair.second;
                                            break;
                                        case 7:
                                            nameValuePair = params.get(i);
                                            Priority = nameValuePair.second;
                                            break;
                                        case 8:
                                            nameValuePair = params.get(i);
                                            CraetedOn = nameValuePair.second;
                                            // As in the insert branch, only a non-empty created
                                            // value is converted to "Date(<ms>)".
                                            if (!(CraetedOn == null) && !CraetedOn.equals("")) {
                                                uCraetedOn = nameValuePair.second;
                                                try {
                                                    craetedOnDate = inputFormat.parse(CraetedOn);
                                                    Long time1 = craetedOnDate.getTime();
                                                    String timenow1 = time1.toString();
                                                    CraetedOn = "Date(" + timenow1 + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                                                dtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                                try {
                                                    Date date68 = sdf.parse(uCraetedOn);
                                                    String strDate196 = dtFormat.format(date68);
                                                } catch (ParseException d) {
                                                    d.printStackTrace();
                                                }


                                                // Reads the task's stored due value, which is in
                                                // "Date(<ms>)" form. substring(5, length - 1) strips
                                                // the wrapper, so "Date(5000)" gives "5000".
                                                String scheduledDate = appTaskHelper.getscheduledDate(TaskId);
                                                if (scheduledDate.length() > 0) {
                                                    scheduledDate = scheduledDate.substring(5, scheduledDate.length() - 1);
                                                    final long timestamp = Long.parseLong(scheduledDate);
                                                    Date dateSelected = new Date(timestamp);
                                                    String strDate1 = sdf.format(dateSelected);

                                                    try {
                                                        Date date = sdf.parse(strDate1);
                                                        String strDate100 = dtFormat.format(date);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                            }

                                            break;
                                        case 9:
                                            nameValuePair = params.get(i);
                                            DueOn = nameValuePair.second;
                                            // Converted like the created value, with uDueOn
                                            // keeping the entered text.
                                            if (!(DueOn == null) && !DueOn.equals("")) {
                                                uDueOn = nameValuePair.second;
                                                try {
                                                    dueOnDate = inputFormat.parse(DueOn);
                                                    Long time1 = dueOnDate.getTime();
                                                    String timenow1 = time1.toString();
                                                    DueOn = "Date(" + timenow1 + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        case 10:
                                            nameValuePair = params.get(i);
                                            Details = nameValuePair.second;
                                            break;
                                        case 11:
                                            nameValuePair = params.get(i);
                                            ParentTaskID = nameValuePair.second;
                                            if (ParentTaskID.equals("")) {
                                                ParentTaskID = "00000000-0000-0000-0000-000000000000";
                                            }
                                            break;
                                        case 12:
                                            nameValuePair = params.get(i);
                                            CompletedOn = nameValuePair.second;
                                            if (!(CompletedOn == null) && !CompletedOn.equals("")) {
                                                uCompletedOn = nameValuePair.second;
                                                try {
                                                    CompletedOnDate = inputFormat.parse(CompletedOn);
                                                    Long time1 = CompletedOnDate.getTime();
                                                    String timenow1 = time1.toString();
                                                    CompletedOn = "Date(" + timenow1 + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        case 13:
                                            nameValuePair = params.get(i);
                                            Status = nameValuePair.second;
                                            break;
                                        case 14:
                                            nameValuePair = params.get(i);
                                            AssignedTo = nameValuePair.second;
                                            break;
                                        case 15:
                                            nameValuePair = params.get(i);
                                            Flagged = nameValuePair.second;
                                            // Same "1"/"0" to "True"/"False" mapping as in the
                                            // insert branch.
                                            if (Flagged.equals("1")) {
                                                Flagged = "True";
                                            } else if (Flagged.equals("0")) {
                                                Flagged = "False";
                                            }
                                            break;
                                    }
                                }

                                //Current Timestamp
                                Long modifiedTime = System.currentTimeMillis();
                                // Modified stamp for the local task row; for example, 60000 ms
                                // gives "Date(60000)".
                                String modifiedOn = "Date(" + modifiedTime.toString() + ")";

                                // Seconds-precision GMT parser matching getTime's output, so the
                                // round trip yields a whole-second epoch value.
                                SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));

                                Date date = null;
                                try {
                                    // getTime formats in GMT, as this parser reads the text.
                                    date = dateFormatLUW.parse(getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String strCreatedOn = "Date(" + date.getTime() + ")";

                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                // Update-table timestamp for the category rows rebuilt below.
                                String tmpDate = AppUtils.GetDateTime();

                                // Read before updateTaskDetail, so it still holds the task's old
                                // parent id for the child-count check below.
                                TaskClass getTask = appTaskHelper.getTask(TaskId);
                                // Blank strings fill the slots this edit does not supply.
                                // CraetedOn goes into both the created slot and the created-on
                                // slot.
                                taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "", "", CompletedOn, "", CraetedOn, "", modifiedOn, UserID, "", Priority, Status, Flagged, UserID, curntTimeStamp,isAssignSignRequired,isSharedSignRequired,"");
                                appTaskHelper.updateTaskDetail(TaskId, taskClass);

                                // If the task now has a parent, that parent's flag is set when
                                // missing. Then the old parent's flag is cleared when it has no
                                // children left. Example: moving a task from parent A to parent B
                                // sets B's flag and, if it was A's only child, clears A's.
                                if ((ParentTaskID.length() != 0) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                                    boolean isExist = appTaskHelper.getIsChildTaskExistValue(ParentTaskID);
                                    if (!isExist) {
                                        appTaskHelper.updateIsChildTaskExists(ParentTaskID, curntTimeStamp, 1);
                                    }
                                    if (appTaskHelper.getChildCount(getTask.getParentTaskId()) == 0) {
                                        appTaskHelper.updateIsChildTaskExists(getTask.getParentTaskId(), curntTimeStamp,0);
                                    }
                                }

                                //Add Task Categories
                                appTaskCategoriesHelper.deleteTaskCategories(TaskId);
                                // Categories are rebuilt after the delete above. The rows use
                                // newTaskId from the reply, not TaskId from params.
                                String[] strArr = CategoryID.split(",");
                                for (int i = 0; i < strArr.length; i++) {
                                    taskCategoriesClass = new TaskCategoriesClass(strArr[i], UserID, CraetedOn, newTaskId);
                                    appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                                    appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(strArr[i], UserID, tmpDate, newTaskId));
                                }

                                //Add Task Shares
                                if (taskSharesJsonArray != null) {
                                    // Share rows are replaced only when the reply carries
                                    // TaskShares; otherwise the existing local rows are kept.
                                    appTaskSharesHelper.deleteTaskShares(TaskId);
                                }
                                for (int i = 0; taskSharesJsonArray != null && i < taskSharesJsonArray.length(); i++) {

                                    JSONObject jsonObject1 = null;
                                    try {
                                        jsonObject1 = taskSharesJsonArray.getJSONObject(i);
                                        taskSharesClass = new TaskSharesClass(jsonObject1.getString("TaskSharedID") + "", jsonObject1.getString("TaskID"), jsonObject1.getString("UserID"), CraetedOn, UserID, curntTimeStamp, UserID, "0");
                                        appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                //Add History Wall

                                try {
                                    // Same copy of server history entries into the local table as
                                    // in the insert branch.
                                    if (historyWallJsonArray != null && historyWallJsonArray.length() > 0) {
                                        for (int i = 0; i < historyWallJsonArray.length(); i++) {
                                            JSONObject jsonObject1 = historyWallJsonArray.getJSONObject(i);
                                            if (jsonObject1 != null && jsonObject1.length() > 0) {
                                                String actionComments = jsonObject1.getString("ActionComments");
                                                String actionType = jsonObject1.getString("ActionType");
                                                String createBy = jsonObject1.getString("CreatedBy");
                                                String createdDate = jsonObject1.getString("CreatedDate");
                                                String documentName = jsonObject1.getString("DocumentName");
                                                String entityID =jsonObject1.getString("EntityID");
                                                String historyWallID = jsonObject1.getString("HistoryWallID");
                                                String isDeleted = jsonObject1.getString("IsDeleted");
                                                String modifiedBy = jsonObject1.getString("ModifiedBy");
                                                String modifiedDate = jsonObject1.getString("ModifiedDate");
                                                String recordID = jsonObject1.getString("RecordID");
                                                String toUser = jsonObject1.getString("TOUser");
                                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallID,entityID,recordID,toUser,actionType,actionComments,documentName,createBy,createdDate,
                                                        modifiedBy,modifiedDate,isDeleted,0));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Any status not listed gets result 2, and no local row is
                                // touched.
                                Str_Msg = "Sorry could not update Task details. Please try again.";
                                result = 2;
                            }
                        } else if (Type == 5) {
                            // Timesheet insert reply; TimeSheetID becomes the id of the local
                            // timesheet row.
                            JSONObject result_json = new JSONObject(Str_Response);

                            if (result_json.has("TaskID")) {
                                newTaskId = result_json.getString("TaskID");
                            }

                            if (result_json.has("UserID")) {
                                newUserId = result_json.getString("UserID");
                            }

                            if (result_json.has("TimeSheetID")) {
                                newTimeSheetID = result_json.getString("TimeSheetID");
                            }

                            // Both "05" and "01" report success, but only "01" stores the
                            // timesheet locally. "07", "08", "09" and "11" give result 2.
                            Str_Status = result_json.getString("StatusCode");
                            if (Str_Status.equals("05")) {
                                Str_Msg = "Time Sheet Details Added  Successfully";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;
                            } else if (result_json.getString("StatusCode").equals("07")) {
                                Str_Msg = "Please enter Date Completed";
                                result = 2;
                            } else if (result_json.getString("StatusCode").equals("08")) {
                                Str_Msg = "Please enter Start Time";
                                result = 2;
                            } else if (result_json.getString("StatusCode").equals("09")) {
                                Str_Msg = "Please enter End time";
                                result = 2;
                            } else if (result_json.getString("StatusCode").equals("11")) {
                                Str_Msg = "Task you have selected is already completed. You cannot add timesheet entries.";
                                result = 2;
                            } else if (Str_Status.equals("01")) {
                                Str_Msg = "Time Sheet Details Added  Successfully";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;

                                // Read the posted values back by position
                                for (int i = 0; i < params.size(); i++) {

                                    // Timesheet insert params: task at 0, user at 1, date at 2,
                                    // start time at 3, end time at 4, comments at 5.
                                    switch (i) {
                                        case 0:
                                            nameValuePair = params.get(i);
                                            TaskId = nameValuePair.second;
                                            break;
                                        case 1:
                                            nameValuePair = params.get(i);
                                            UserID = nameValuePair.second;
                                            break;
                                        case 2:
                                            nameValuePair = params.get(i);
                                            TSDate = nameValuePair.second;
                                            break;
                                        case 3:
                                            nameValuePair = params.get(i);
                                            StartTime = nameValuePair.second;
                                            break;
                                        case 4:
                                            nameValuePair = params.get(i);
                                            EndTime = nameValuePair.second;
                                            break;
                                        case 5:
                                            nameValuePair = params.get(i);
                                            Comments = nameValuePair.second;
                                            break;

                                    }
                                }


                                SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));

                                Date date = null;
                                try {
                                    // getTime and this parser share pattern and zone, so the round
                                    // trip gives the current moment cut to whole seconds; for
                                    // example, 12345 ms becomes 12000.
                                    date = dateFormatLUW.parse(getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                long timesheetsEpoch = date.getTime();
                                String strCreatedOn = "Date(" + timesheetsEpoch + ")";

                                // Total time spent, derived by AppUtils.mins_between_by_bosco from
                                // the date, start and end values.
                                String totalSpent = AppUtils.mins_between_by_bosco(TSDate, StartTime, EndTime);

                                long tsTimeEpoch = 0;
                                String tsTimeStamp = "";
                                // This parser has no zone set, so the date is read in the device's
                                // default zone, unlike the GMT parsers elsewhere.
                                SimpleDateFormat tsDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                // An empty date leaves tsTimeStamp empty, and so does one that
                                // fails to parse.
                                if (!TSDate.equals("")) {
                                    try {
                                        tsTimeEpoch = tsDateFormat.parse(TSDate).getTime();
                                        tsTimeStamp = "Date(" + tsTimeEpoch + ")";
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Local timesheet row under the server's id. The created slot gets
                                // the whole-second stamp, and the modified slots are left empty.
                                TaskTimeSheetClass taskTimeSheetClass = new TaskTimeSheetClass(newTimeSheetID, TaskId, tsTimeStamp, StartTime, EndTime, totalSpent, strCreatedOn, AppUtils.G_USERID, "", "", "0", Comments);
                                appTaskTimeSheetHelper.addTaskTimeSheet(taskTimeSheetClass);

                            } else {
                                Str_Msg = "Sorry could not insert Timesheet detail. Please try again.";
                                result = 2;
                            }
                        } else if (Type == 6) {
                            // The timesheet edit reply carries the status and task id; no new
                            // timesheet id is read from it.
                            JSONObject result_json = new JSONObject(Str_Response);

                            if (result_json.has("TaskID")) {
                                newTaskId = result_json.getString("TaskID");
                            }

                            if (result_json.has("UserID")) {
                                newUserId = result_json.getString("UserID");
                            }

                            // Same status map as the timesheet insert; only "01" updates the local
                            // row.
                            Str_Status = result_json.getString("StatusCode");
                            if (Str_Status.equals("05")) {
                                Str_Msg = "Time Sheet Details Update  Successfully";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;
                            } else if (result_json.getString("StatusCode").equals("07")) {
                                Str_Msg = "Please enter Date Completed";
                                result = 2;
                            } else if (result_json.getString("StatusCode").equals("08")) {
                                Str_Msg = "Please enter Start Time";
                                result = 2;
                            } else if (result_json.getString("StatusCode").equals("09")) {
                                Str_Msg = "Please enter End time";
                                result = 2;
                            } else if (result_json.getString("StatusCode").equals("11")) {
                                Str_Msg = "Task you have selected is already completed. You cannot update timesheet entries.";
                                result = 2;
                            } else if (Str_Status.equals("01")) {
                                Str_Msg = "Time Sheet Details Update  Successfully";
                                Str_TaskId = result_json.getString("TaskID");
                                result = 1;

                                // Read the posted values back by position
                                for (int i = 0; i < params.size(); i++) {

                                    // Edit params differ from the insert: timesheet id at 0, task
                                    // at 1, date at 2, start at 3, end at 4, comments at 5, user
                                    // at 6.
                                    switch (i) {
                                        case 0:
                                            nameValuePair = params.get(i);
                                            newTimeSheetID = nameValuePair.second;
                                            break;
                                        case 1:
                                            nameValuePair = params.get(i);
                                            TaskId = nameValuePair.second;
                                            break;
                                        case 2:
                                            nameValuePair = params.get(i);
                                            TSDate = nameValuePair.second;
                                            break;
                                        case 3:
                                            nameValuePair = params.get(i);
                                            StartTime = nameValuePair.second;
                                            break;
                                        case 4:
                                            nameValuePair = params.get(i);
                                            EndTime = nameValuePair.second;
                                            break;
                                        case 5:
                                            nameValuePair = params.get(i);
                                            Comments = nameValuePair.second;
                                            break;
                                        case 6:
                                            nameValuePair = params.get(i);
                                            UserID = nameValuePair.second;
                                            break;
                                    }
                                }

                                SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));

                                Date date = null;
                                try {
                                    date = dateFormatLUW.parse(getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                long timesheetsEpoch = date.getTime();
                                // Modified stamp at whole seconds; for example, 12345 ms gives
                                // "Date(12000)".
                                String strModifiedOn = "Date(" + timesheetsEpoch + ")";

                                String timesheetId = newTimeSheetID;
                                String totalSpent = AppUtils.mins_between_by_bosco(TSDate, StartTime, EndTime);

                                long tsTimeEpoch = 0;
                                String tsTimeStamp = "";
                                SimpleDateFormat tsDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                if (!TSDate.equals("")) {
                                    try {
                                        tsTimeEpoch = tsDateFormat.parse(TSDate).getTime();
                                        tsTimeStamp = "Date(" + tsTimeEpoch + ")";
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The task id comes from the reply rather than from params, and
                                // the created slots are passed empty.
                                TaskTimeSheetClass taskTimeSheetClass = new TaskTimeSheetClass(timesheetId, Str_TaskId, tsTimeStamp, StartTime, EndTime, totalSpent, "", "", strModifiedOn, AppUtils.G_USERID, "0", Comments);
                                // Updates the local row keyed by the timesheet id from params
                                // position 0.
                                appTaskTimeSheetHelper.updateTaskTimeSheet(timesheetId, taskTimeSheetClass);
                            } else {
                                Str_Msg = "Sorry could not update Task details. Please try again.";
                                result = 2;
                            }
                        }
                    } catch (JSONException e) {
                        // Any JSONException from the branches above lands here with result 3.
                        // Local writes made before it stay in place.
                        e.printStackTrace();
                        result = 3;
                        Str_Msg = "Sorry could not save business details. Please try again.";
                        Log.e("AddEditTaskProcess", TAG + " Exception Occurs : " + e);
                    }


                } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    // Result 4 lets the caller tell a connection problem apart from a rejected
                    // request.
                    result = 4;
                    Str_Msg = "No internet connection.";
                    Log.e("AddEditTaskProcess", TAG + Str_Status);
                } else {
                    // A non-null reply that is neither JSON-handled nor "UH"/"INA" cannot reach
                    // this point unless it is null; it is reported as result 3.
                    result = 3;
                    Log.e("AddEditTaskProcess", TAG + " UnknownResponse");
                    Str_Msg = "Sorry could not save task details. Please try again.";
                }

            } catch (Exception e) {
                // Catch-all for the online path. Helper failures during the local copy also end
                // here, after any rows already written.
                result = 5;
                Log.e("AddEditTaskProcess", TAG + " Exception Occurs - " + e);
                Str_Msg = "Sorry could not save task details. Please try again.";
            }

        } else {
            // Offline insert. It checks the params while reading them, then writes the task and
            // its related rows to both the local and update tables under a new random id.
            if (Type == 1) {
                // This UUID is the new task's id in every row written below, and it is returned
                // through Str_TaskId.
                UUID uniqueKey = UUID.randomUUID();

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                // Local-row stamp for the whole insert; for example, 60000 ms gives "Date(60000)".
                Long time = System.currentTimeMillis();
                String timenow = time.toString();
                curntTimeStamp = "Date(" + timenow + ")";

                // Same positions as the online insert, plus the chat id at 16. Title (4), priority
                // (6), status (12) and assigned-to (14) must be non-empty, and priority must not
                // be "Select".
                for (int i = 0; i < params.size(); i++) {

                    switch (i) {
                        case 0:
                            nameValuePair = params.get(i);
                            UserID = nameValuePair.second;
                            break;
                        case 1:
                            nameValuePair = params.get(i);
                            RecordID = nameValuePair.second;
                            break;
                        case 2:
                            nameValuePair = params.get(i);
                            EntityID = nameValuePair.second;
                            break;
                        case 3:
                            nameValuePair = params.get(i);
                            CategoryID = nameValuePair.second;
                            break;
                        case 4:
                            nameValuePair = params.get(i);
                            // A failed check sets status "02", a message and isRequired; the test
                            // after the switch then stops the loop.
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please enter Task Title";
                                isRequired = true;
                            } else {
                                TaskTitle = nameValuePair.second;
                            }
                            break;
                        case 5:
                            nameValuePair = params.get(i);
                            Sharedwith = nameValuePair.second;
                            break;
                        case 6:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("Select") || nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please Select Priority";
                                isRequired = true;
                            } else {
                                Priority = nameValuePair.second;
                            }
                            break;
                        case 7:

                            nameValuePair = params.get(i);
                            // Unlike the online branch, there is no empty check here. An empty or
                            // unparsable value stays as text, and craetedOnDate stays null.
                            CraetedOn = nameValuePair.second;
                            uCraetedOn = nameValuePair.second;
                            try {
                                craetedOnDate = inputFormat.parse(CraetedOn);
                                Long time1 = craetedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CraetedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 8:
                            nameValuePair = params.get(i);
                            DueOn = nameValuePair.second;
                            uDueOn = nameValuePair.second;
                            try {
                                // A due value that fails to parse also skips the
                                // due-before-created check, since both sit inside this try.
                                dueOnDate = inputFormat.parse(DueOn);
                                Long time1 = dueOnDate.getTime();
                                String timenow1 = time1.toString();
                                DueOn = "Date(" + timenow1 + ")";
                                // The due-date check needs craetedOnDate from position 7, which is
                                // why created must come before due in params. If created failed to
                                // parse, craetedOnDate is null, and the check is skipped.
                                if (craetedOnDate != null && dueOnDate.before(craetedOnDate)) {
                                    // A due date earlier than the created date fails validation.
                                    // An equal one passes, because before is strict.
                                    Str_Status = "02";
                                    Str_Msg = "Due date must be greater than or equal to assigned date";
                                    isRequired = true;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 9:
                            nameValuePair = params.get(i);
                            Details = nameValuePair.second;
                            break;
                        case 10:
                            nameValuePair = params.get(i);
                            ParentTaskID = nameValuePair.second;
                            if (ParentTaskID.equals("")) {
                                ParentTaskID = "00000000-0000-0000-0000-000000000000";
                            }
                            break;
                        case 11:
                            nameValuePair = params.get(i);
                            CompletedOn = nameValuePair.second;
                            uCompletedOn = nameValuePair.second;
                            try {
                                CompletedOnDate = inputFormat.parse(CompletedOn);
                                Long time1 = CompletedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CompletedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 12:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select Status";
                                isRequired = true;
                            } else {
                                Status = nameValuePair.second;
                            }
                            break;
                        case 13:
                            nameValuePair = params.get(i);
                            Sharedwithvalue = nameValuePair.second;
                            break;
                        case 14:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select AssignedTo";
                                isRequired = true;
                            } else {
                                AssignedTo = nameValuePair.second;
                            }
                            break;
                        case 15:
                            nameValuePair = params.get(i);
                            Flagged = nameValuePair.second;
                            break;
                        case 16:
                            nameValuePair = params.get(i);
                            ChatID = nameValuePair.second;
                            break;
                    }
                    // Stops at the first failed position, so later fields keep their defaults and
                    // Str_Msg names only that failure.
                    if (isRequired) {
                        break;
                    }
                }

                // All writes below run only when every checked position passed.
                if (!isRequired) {
                    SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));

                    Date date = null;
                    try {
                        // Stamp for the first history entries. getTimePlusOneSecond(0) is the
                        // current time cut to whole seconds; for example, 12345 ms gives
                        // "Date(12000)".
                        date = dateFormatLUW.parse(getTimePlusOneSecond(0));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long timesheetsEpoch = date.getTime();

                    String timeStamp = "Date(" + timesheetsEpoch + ")";

                    // dateFormat reads minute-precision GMT text, and sdf writes "dd/MM/yyyy hh:mm
                    // a" for the scheduled-date message.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                    // Update-table timestamp shared by every update row this insert writes.
                    String insertion = AppUtils.GetDateTime();
                    Log.i("CraetedOn", " " + CraetedOn + " uCraetedOn  " + uCraetedOn);


                    // When the created value is empty, nothing at all is written, yet the branch
                    // still reports success with the new id below.
                    if(!(CraetedOn == null || CraetedOn.isEmpty())) {
                        // The local row uses the converted "Date(...)" values. The update row on
                        // the next line uses the entered text and the insertion stamp, under the
                        // same id.
                        taskClass = new TaskClass(uniqueKey + "", RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "0", "0", CompletedOn, "0", curntTimeStamp, UserID, curntTimeStamp, AppUtils.G_USERID, "0", Priority, Status, Flagged, UserID, curntTimeStamp, ChatID, isAssignSignRequired, isSharedSignRequired, NotifyToType);
                        appTaskHelper.addTask(taskClass);
                        appUpdateTaskHelper.addUpdateTask(new TaskClass(uniqueKey + "", RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "0", "0", uCompletedOn, "0", insertion, UserID, insertion, AppUtils.G_USERID, "0", Priority, Status, Flagged, UserID, insertion, ChatID, isAssignSignRequired, isSharedSignRequired,NotifyToType));

                        // For a child task, the parent's child flag is set once. The update table
                        // then either has that flag patched on its existing parent row or receives
                        // a full copy of the parent read back from the local table.
                        if ((ParentTaskID.length() != 0) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                            boolean isExist = appTaskHelper.getIsChildTaskExistValue(ParentTaskID);
                            if (!isExist) {
                                appTaskHelper.updateIsChildTaskExists(ParentTaskID, insertion, 1);
                                boolean isUpdateAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(ParentTaskID);
                                if (isUpdateAvailable) {
                                    appUpdateTaskHelper.updateIsChildTaskExists(ParentTaskID, insertion);
                                } else {
                                    TaskClass updateTask = appTaskHelper.getTask(ParentTaskID);
                                    appUpdateTaskHelper.addUpdateTask(updateTask);
                                }
                            }
                        }

                        // One category row per comma-separated id in both tables, keyed by the new
                        // task id.
                        String[] strArr = CategoryID.split(",");
                        for (int i = 0; i < strArr.length; i++) {
                            taskCategoriesClass = new TaskCategoriesClass(strArr[i], UserID, CraetedOn, uniqueKey + "");
                            appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                            appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(strArr[i], UserID, insertion, uniqueKey + ""));
                        }

                        // Each share gets its own UUID, used in both the local row and its update
                        // copy. An empty Sharedwith still yields one row with an empty user id.
                        String[] strArr1 = Sharedwith.split(",");
                        for (int i = 0; i < strArr1.length; i++) {
                            UUID uniqueKey1 = UUID.randomUUID();
                            taskSharesClass = new TaskSharesClass(uniqueKey1 + "", uniqueKey + "", strArr1[i], CraetedOn, UserID, curntTimeStamp, UserID, "0");
                            appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                            appUpdateTaskSharesHelper.addUpdateTaskSharesDetails(new TaskSharesClass(uniqueKey1 + "", uniqueKey + "", strArr1[i], insertion, UserID, insertion, UserID, "0"));
                        }


                        //Add History Wall
                        if (historyWallJsonArray == null) {
                            // A top-level task gets "Task Created" on its own wall and, unless
                            // EntityID is "16", a second entry on the record named by EntityID and
                            // RecordID. A child task gets "Child Task Created" on both the parent
                            // and the new task.
                            if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                                String historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                                if (!EntityID.equals("16")) {
                                    historyUniqueId = AppUtils.createUniqueId();
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "11", "Task Created \"" + TaskTitle + "\"", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "11", "Task Created \"" + TaskTitle + "\"", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                }
                            } else {

                                String historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", ParentTaskID, "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", ParentTaskID, "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                                historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                            }

                            // Each following entry is stamped one second later; on a parse error the previous stamp is kept
                            try {
                                // Second stamp, one second after the first, for the scheduled
                                // entry.
                                date = dateFormatLUW.parse(getTimePlusOneSecond(1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            timesheetsEpoch = date.getTime();

                            timeStamp = "Date(" + timesheetsEpoch + ")";

                            // DueOn holds "Date(<ms>)" here when it parsed. The wrapper is
                            // stripped, so "Date(5000)" gives "5000".
                            String dueOn = DueOn;
                            if (dueOn.length() > 0) {
                                dueOn = dueOn.substring(5, dueOn.length() - 1);
                                final long timestamp = Long.parseLong(dueOn);
                                Date dateSelected = new Date(timestamp);
                                // Formatted with seconds. The minute-pattern parse below reads
                                // only the leading part and ignores the trailing seconds, and sdf
                                // then renders the result as "dd/MM/yyyy hh:mm a".
                                String strDate1 = dateFormatLUW.format(dateSelected);

                                String strDate10;
                                try {
                                    strDate10 = sdf.format(dateFormat.parse(strDate1));
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                    strDate10 = "";
                                }

                                String historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "21", "Task Scheduled for " + strDate10, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "21", "Task Scheduled for " + strDate10, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));


                            }


                            try {
                                // Third stamp, two seconds ahead, for the assignment entry.
                                date = dateFormatLUW.parse(getTimePlusOneSecond(2));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            timesheetsEpoch = date.getTime();

                            timeStamp = "Date(" + timesheetsEpoch + ")";

                            // Assignee name for the "Task Assigned to" entry. The entry also
                            // records AssignedTo as its target user.
                            String jobShareName = appJobSharesHelper.getJobSharesName(AssignedTo);

                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", AssignedTo, "13", "Task Assigned to " + jobShareName, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", AssignedTo, "13", "Task Assigned to " + jobShareName, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));


                            try {
                                // Fourth stamp, three seconds ahead, for the shared-with entry.
                                date = dateFormatLUW.parse(getTimePlusOneSecond(3));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            timesheetsEpoch = date.getTime();

                            timeStamp = "Date(" + timesheetsEpoch + ")";

                            // Only top-level tasks get the shared-with entry. Names are joined
                            // with commas in Sharedwith order, so two ids give "NameA,NameB"; an
                            // empty result writes nothing.
                            if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                                String[] strs = Sharedwith.split(",");
                                jobShareName = "";
                                for (int i = 0; i < strs.length; i++) {
                                    if (i == 0) {
                                        jobShareName += appJobSharesHelper.getJobSharesName(strs[i]);
                                    } else {
                                        jobShareName += "," + appJobSharesHelper.getJobSharesName(strs[i]);
                                    }
                                }

                                if (jobShareName != null && !jobShareName.equals("")) {
                                    historyUniqueId = AppUtils.createUniqueId();
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "14", " Task Shared With [" + jobShareName + "]", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "14", " Task Shared With [" + jobShareName + "]", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                                }
                            }
                        } else {
                            try {
                                // Server-supplied entries, copied into the local history table
                                // only.
                                if (historyWallJsonArray.length() > 0) {
                                    for (int i = 0; i < historyWallJsonArray.length(); i++) {
                                        JSONObject jsonObject1 = historyWallJsonArray.getJSONObject(i);
                                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                                            String actionComments = jsonObject1.getString("ActionComments");
                                            String actionType = jsonObject1.getString("ActionType");
                                            String createBy = jsonObject1.getString("CreatedBy");
                                            String createdDate = jsonObject1.getString("CreatedDate");
                                            String documentName = jsonObject1.getString("DocumentName");
                                            String entityID = jsonObject1.getString("EntityID");
                                            String historyWallID = jsonObject1.getString("HistoryWallID");
                                            String isDeleted = jsonObject1.getString("IsDeleted");
                                            String modifiedBy = jsonObject1.getString("ModifiedBy");
                                            String modifiedDate = jsonObject1.getString("ModifiedDate");
                                            String recordID = jsonObject1.getString("RecordID");
                                            String toUser = jsonObject1.getString("TOUser");
                                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallID, entityID, recordID, toUser, actionType, actionComments, documentName, createBy, createdDate,
                                                    modifiedBy, modifiedDate, isDeleted, 0));
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Reached whenever validation passed. Str_TaskId carries the new UUID as text.
                    Str_Msg = "Task Inserted Successfully";
                    Str_TaskId = uniqueKey+"";
                    result = 1;
                } else {
                    // Validation failed, and Str_Msg already holds the message of the first failed
                    // check.
                    result = 2;
                }
            }
            // Offline detail fetch. params must hold at least two entries, task id at 0 and entity
            // id at 1, or get throws.
            if (Type == 2) {
                int i = 0;
                nameValuePair = params.get(i);
                TaskId = nameValuePair.second;

                nameValuePair = params.get(1);
                EntityID= nameValuePair.second;

                // The detail object is built from local tables, and whatever the helper returns is
                // passed to the callback.
                mTaskDetailCls = appTaskHelper.getEditTaskDetailClass(TaskId,EntityID);

                // Str_Status is fixed to "01", so this path always reports result 1.
                Str_Status = "01";

                if (Str_Status.equals("01")) {
                    Str_Msg = "Task Details fetched Successfully";
                    result = 1;
                } else if (Str_Status.equals("02")) {
                    Str_Msg = "Sorry could not save Task details. Please try again.";
                    result = 2;
                } else {
                    Str_Msg = "Sorry could not save Task details. Please try again.";
                    result = 2;
                }

            }
            // Offline edit. It checks and reads positions 0 to 24, writes history entries for what
            // changed by comparing with the stored task, then rewrites the task, categories,
            // shares, notify rows and checklist signatures in both the local and update tables.
            if (Type == 4) {

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                Long time = System.currentTimeMillis();
                String timenow = time.toString();
                curntTimeStamp = "Date(" + timenow + ")";

                SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                // New and previously scheduled due dates, for the history wall
                Date newDueDate = null;
                // Texts for the history messages; they stay empty when no date was parsed.
                String newDueText = "";
                Date oldDueDate = null;
                String oldDueText = "";

                // Positions: 0 task, 1 user, 2 record, 3 entity, 4 category ids, 5 title, 6
                // shared-with, 7 priority, 8 created, 9 due, 10 details, 11 parent, 12 completed,
                // 13 status, 14 assigned-to, 15 flag, 16 notify ids, 17 notify type, 18 checklist
                // flag, 19 checklist entry, 20 and 21 sign flags, 22 sign user ids, 23 checklist,
                // 24 sign user names.
                for (int i = 0; i < params.size(); i++) {

                    switch (i) {
                        case 0:
                            nameValuePair = params.get(i);
                            TaskId = nameValuePair.second;
                            break;
                        case 1:
                            nameValuePair = params.get(i);
                            UserID = nameValuePair.second;
                            break;
                        case 2:
                            nameValuePair = params.get(i);
                            RecordID = nameValuePair.second;
                            break;
                        case 3:
                            nameValuePair = params.get(i);
                            EntityID = nameValuePair.second;
                            break;
                        case 4:
                            nameValuePair = params.get(i);
                            CategoryID = nameValuePair.second;
                            break;
                        case 5:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please enter Task Title";
                                isRequired = true;
                            } else {
                                TaskTitle = nameValuePair.second;
                            }
                            break;
                        case 6:
                            nameValuePair = params.get(i);
                            Sharedwith = nameValuePair.second;
                            break;
                        case 7:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("Select") || nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please Select Priority";
                                isRequired = true;
                            } else {
                                Priority = nameValuePair.second;
                            }
                            break;
                        case 8:
                            nameValuePair = params.get(i);
                            CraetedOn = nameValuePair.second;
                            uCraetedOn = nameValuePair.second;
                            try {
                                craetedOnDate = inputFormat.parse(CraetedOn);
                                Long time1 = craetedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CraetedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 9:
                            nameValuePair = params.get(i);
                            DueOn = nameValuePair.second;
                            uDueOn = nameValuePair.second;
                            try {
                                dueOnDate = inputFormat.parse(DueOn);
                                Long time1 = dueOnDate.getTime();
                                String timenow1 = time1.toString();
                                DueOn = "Date(" + timenow1 + ")";
                                // The created value at position 8 is parsed before this, so the
                                // due date can be compared with it. An earlier due date fails
                                // validation.
                                if (dueOnDate.before(craetedOnDate)) {
                                    Str_Status = "02";
                                    Str_Msg = "Due date must be greater than or equal to assigned date";
                                    isRequired = true;
                                }

                                // 24-hour "dd/MM/yyyy HH:mm" text in GMT, used in the scheduled
                                // and rescheduled messages.
                                SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                dtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                try {
                                    // The entered due text, parsed at minute precision in GMT so
                                    // it can be compared with the stored due date below.
                                    newDueDate = sdf.parse(uDueOn);
                                    newDueText = dtFormat.format(newDueDate);
                                } catch (ParseException d) {
                                    d.printStackTrace();
                                }


                                // Read before the task row is rewritten, so this is the previously
                                // stored due date. An empty result means none was stored, and
                                // oldDueDate stays null.
                                String scheduledDate = appTaskHelper.getscheduledDate(TaskId);
                                if (scheduledDate.length() > 0) {
                                    // Strips the "Date(" and ")" wrapper; for example,
                                    // "Date(5000)" gives 5000.
                                    scheduledDate = scheduledDate.substring(5, scheduledDate.length() - 1);
                                    final long timestamp = Long.parseLong(scheduledDate);
                                    Date dateSelected = new Date(timestamp);
                                    // Formatting and reparsing with sdf cuts the stored value to
                                    // whole minutes, matching newDueDate's precision, so dates in
                                    // the same minute compare equal.
                                    String strDate1 = sdf.format(dateSelected);

                                    try {
                                        oldDueDate = sdf.parse(strDate1);
                                        oldDueText = dtFormat.format(oldDueDate);
                                    } catch (ParseException d) {
                                        d.printStackTrace();
                                    }

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 10:
                            nameValuePair = params.get(i);
                            Details = nameValuePair.second;
                            break;
                        case 11:
                            nameValuePair = params.get(i);
                            ParentTaskID = nameValuePair.second;
                            if (ParentTaskID.equals("")) {
                                ParentTaskID = "00000000-0000-0000-0000-000000000000";
                            }
                            break;
                        case 12:
                            nameValuePair = params.get(i);
                            CompletedOn = nameValuePair.second;
                            uCompletedOn = nameValuePair.second;
                            try {
                                CompletedOnDate = inputFormat.parse(CompletedOn);
                                Long time1 = CompletedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CompletedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 13:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select Status";
                                isRequired = true;
                            } else {
                                Status = nameValuePair.second;
                                // Moving to a status whose text is "completed", compared ignoring
                                // case, triggers two more checks on the task.
                                String taskStatusText = appTaskHelper.getTaskStatusText(Status);
                                if (taskStatusText.equalsIgnoreCase("completed")) {
                                    // A child-status value of "1" blocks completion.
                                    String childTaskCompletedStatus = appTaskHelper.getChildTaskCompletedStatus(TaskId);
                                    if (!(childTaskCompletedStatus.isEmpty()) && (childTaskCompletedStatus.equals("1"))) {
                                        Str_Status = "02";
                                        Str_Msg = "This task still has uncompleted child tasks. Please complete all child tasks to complete the task.";
                                        isRequired = true;
                                        // This break leaves only the switch; the isRequired test
                                        // after the switch ends the loop.
                                        break;

                                    }

                                    // A positive count blocks completion. The helper's text must
                                    // be an integer, because Integer.parseInt throws otherwise.
                                    String signedOff = appTaskHelper.getSignedOffStatus(TaskId);
                                    int signedOffCount = Integer.parseInt(signedOff);
                                    if (signedOffCount > 0) {
                                        Str_Status = "02";
                                        Str_Msg = "This task still has unsigned events. Please sign off all events to complete the task.";
                                        isRequired = true;
                                        break;

                                    }
                                }


                            }
                            break;
                        case 14:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select AssignedTo";
                                isRequired = true;
                            } else {
                                AssignedTo = nameValuePair.second;
                                Log.i("AssignedTo", "AssignedTo" + AssignedTo);
                            }
                            break;
                        case 15:
                            nameValuePair = params.get(i);
                            Flagged = nameValuePair.second;
                            break;
                        case 16:
                            nameValuePair = params.get(i);
                            NotifyTo = nameValuePair.second;
                            break;
                        case 17:
                            nameValuePair = params.get(i);
                            NotifyToType = nameValuePair.second;
                            break;
                        case 18:
                            nameValuePair = params.get(i);
                            isChecklistTask = nameValuePair.second;
                            break;
                        case 19:
                            nameValuePair = params.get(i);
                            ChecklistEntryId = nameValuePair.second;
                            break;
                        case 20:
                            nameValuePair = params.get(i);
                            isAssignSignRequired = nameValuePair.second;
                            break;
                        case 21:
                            nameValuePair = params.get(i);
                            isSharedSignRequired = nameValuePair.second;
                            break;
                        case 22:
                            nameValuePair = params.get(i);
                            SignUsersId = nameValuePair.second;
                            break;
                        case 23:
                            nameValuePair = params.get(i);
                            ChecklistId = nameValuePair.second;
                            break;
                        case 24:
                            nameValuePair = params.get(i);
                            SignUsersName = nameValuePair.second;
                            break;
                    }
                    // Ends the loop at the first failure, so later positions are never read.
                    if (isRequired)
                        break;
                }

                Long modifiedTime = System.currentTimeMillis();
                // Modified stamp for the local task row; for example, 60000 ms gives
                // "Date(60000)".
                String modifiedOn = "Date(" + modifiedTime.toString() + ")";

                Date date = null;
                try {
                    // First history stamp at whole seconds. It is computed before the validation
                    // result is checked.
                    date = dateFormatLUW.parse(getTimePlusOneSecond(0));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long timesheetsEpoch = date.getTime();
                String strCreatedOn = "Date(" + timesheetsEpoch + ")";

                if (!isRequired) {

                    if (historyWallJsonArray == null) {
                        if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                            String historyUniqueId = AppUtils.createUniqueId();
                            // A top-level task gets "Task Updated" on its own wall and on the
                            // record named by EntityID and RecordID. A child task gets only "Child
                            // Task Updated" on itself.
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task Updated", "", AppUtils.G_USERID, strCreatedOn, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task Updated", "", AppUtils.G_USERID, strCreatedOn, "", "", "0", 0));

                            historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "12", "Task Updated '" + TaskTitle + "'", "", AppUtils.G_USERID, strCreatedOn, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "12", "Task Updated '" + TaskTitle + "'", "", AppUtils.G_USERID, strCreatedOn, "", "", "0", 0));

                        } else {
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", "" + TaskId, "", "12", "Child Task Updated", "", AppUtils.G_USERID, strCreatedOn, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Child Task Updated", "", AppUtils.G_USERID, strCreatedOn, "", "", "0", 0));

                        }

                        // Each following entry is stamped one second later; on a parse error the previous stamp is kept
                        try {
                            // Second stamp, one second ahead, for the schedule entry.
                            date = dateFormatLUW.parse(getTimePlusOneSecond(1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        timesheetsEpoch = date.getTime();

                        String timeStamp = "Date(" + timesheetsEpoch + ")";

                        // Schedule entry rules. No old due date but a new one gives "Task
                        // Scheduled for"; two different dates give "Task Rescheduled from old to
                        // new"; equal dates, or no new date, give nothing. Example: an old due of
                        // 10:00 and a new one of 11:00 on the same day writes one reschedule
                        // entry.
                        if (oldDueDate == null && newDueDate != null) {
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "21", "Task Scheduled for " + newDueText, "", AppUtils.G_USERID, timeStamp, "", "", "0", 1));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "21", "Task Scheduled for " + newDueText, "", AppUtils.G_USERID, timeStamp, "", "", "0", 1));
                        } else if (oldDueDate != null && newDueDate != null && newDueDate.compareTo(oldDueDate) != 0) {
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "21", "Task Rescheduled from " + oldDueText + " to " + newDueText, "", AppUtils.G_USERID, timeStamp, "", "", "0", 1));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "21", "Task  Rescheduled from " + oldDueText + " to " + newDueText, "", AppUtils.G_USERID, timeStamp, "", "", "0", 1));
                        }

                        try {
                            // Third stamp, two seconds ahead, for the reassignment entry.
                            date = dateFormatLUW.parse(getTimePlusOneSecond(2));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        timesheetsEpoch = date.getTime();

                        timeStamp = "Date(" + timesheetsEpoch + ")";

                        // The name resolved from the task's stored share value is compared with
                        // the new assignee's name. If they differ, a "Task Re-Assigned to" entry
                        // is written.
                        String taskSharesName = appTaskHelper.getTaskSharesName(TaskId);
                        taskSharesName = appJobSharesHelper.getJobSharesName(taskSharesName);
                        String jobShareName = appJobSharesHelper.getJobSharesName(AssignedTo);
                        if (!taskSharesName.equals(jobShareName)) {
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "13", "Task Re-Assigned to " + jobShareName, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "13", "Task Re-Assigned to " + jobShareName, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                        }


                        try {
                            // Fourth stamp, three seconds ahead, for the status entry.
                            date = dateFormatLUW.parse(getTimePlusOneSecond(3));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        timesheetsEpoch = date.getTime();

                        timeStamp = "Date(" + timesheetsEpoch + ")";


                        // This runs before updateTaskDetail, so getTaskStatus still returns the
                        // old status. A change writes an entry naming the new status.
                        if (!(appTaskHelper.getTaskStatus(TaskId).equals(Status))) {
                            String strStatus = appJobSharesHelper.getStatusName(Status);
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task status changed to " + strStatus, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task status changed to " + strStatus, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                        }


                    } else {

                        try {
                            // Server entries, copied into the local table only.
                            if (historyWallJsonArray.length() > 0) {
                                for (int i = 0; i < historyWallJsonArray.length(); i++) {
                                    JSONObject jsonObject1 = historyWallJsonArray.getJSONObject(i);
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        String actionComments = jsonObject1.getString("ActionComments");
                                        String actionType = jsonObject1.getString("ActionType");
                                        String createBy = jsonObject1.getString("CreatedBy");
                                        String createdDate = jsonObject1.getString("CreatedDate");
                                        String documentName = jsonObject1.getString("DocumentName");
                                        String entityID = jsonObject1.getString("EntityID");
                                        String historyWallID = jsonObject1.getString("HistoryWallID");
                                        String isDeleted = jsonObject1.getString("IsDeleted");
                                        String modifiedBy = jsonObject1.getString("ModifiedBy");
                                        String modifiedDate = jsonObject1.getString("ModifiedDate");
                                        String recordID = jsonObject1.getString("RecordID");
                                        String toUser = jsonObject1.getString("TOUser");
                                        appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallID, entityID, recordID, toUser, actionType, actionComments, documentName, createBy, createdDate,
                                                modifiedBy, modifiedDate, isDeleted, 0));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Read before the update, so it keeps the old parent id and the chat id that
                    // is copied into the update row below.
                    TaskClass updateTask = appTaskHelper.getTask(TaskId);

                    Log.e("NotifyToTypeCc",NotifyToType+"");
                    // Local row with "Date(...)" values. Blank slots are the ones this edit does
                    // not supply.
                    taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "", "", CompletedOn, "", CraetedOn, "", modifiedOn, UserID, "", Priority, Status, Flagged, UserID, curntTimeStamp,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                    appTaskHelper.updateTaskDetail(TaskId, taskClass);

                    // One update-table stamp, reused by the task, parent and category update rows.
                    String dateTime = AppUtils.GetDateTime();

                    // Upsert into the update table: an existing row is updated, otherwise a new
                    // one is added. Both carry the entered date text and the stored chat id.
                    boolean isTaskAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(TaskId);
                    if (isTaskAvailable) {
                        taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "", "", uCompletedOn, "", "", "", dateTime, UserID, "0", Priority, Status, Flagged, UserID, dateTime,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                        taskClass.setChatID(updateTask.getChatID());
                        appUpdateTaskHelper.updateUpdateTaskDetail(TaskId, taskClass);
                    } else {
                        taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "", "", uCompletedOn, "", "", "", dateTime, UserID, "0", Priority, Status, Flagged, UserID, dateTime,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                        taskClass.setChatID(updateTask.getChatID());
                        appUpdateTaskHelper.addUpdateTask(taskClass);
                    }

                    // For a child task, updateChildTask runs on the parent when
                    // isParentTaskCompleted reports true for this task.
                    if (!(ParentTaskID.equals("")) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                        boolean initialized = appTaskHelper.isParentTaskCompleted(TaskId);
                        if (initialized) {
                            appTaskHelper.updateChildTask(ParentTaskID);

                        }
                    }

                    // Same parent-flag handling as the offline insert, followed by clearing the
                    // old parent's flag when its child count is zero. Each flag change is mirrored
                    // into the update table.
                    if ((ParentTaskID.length() != 0) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                        boolean isExist = appTaskHelper.getIsChildTaskExistValue(ParentTaskID);
                        if (!isExist) {
                            appTaskHelper.updateIsChildTaskExists(ParentTaskID, dateTime, 1);
                            boolean isUpdateAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(ParentTaskID);
                            if (isUpdateAvailable) {
                                appUpdateTaskHelper.updateIsChildTaskExists(ParentTaskID, dateTime);
                            } else {
                                TaskClass updateTask1 = appTaskHelper.getTask(ParentTaskID);
                                appUpdateTaskHelper.addUpdateTask(updateTask1);
                            }
                        }
                        // updateTask holds the parent from before the edit, so this is the parent
                        // the task may have just left.
                        if (appTaskHelper.getChildCount(updateTask.getParentTaskId()) == 0) {
                            appTaskHelper.updateIsChildTaskExists(updateTask.getParentTaskId(), curntTimeStamp, 0);
                            isTaskAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(updateTask.getParentTaskId());
                            if (isTaskAvailable) {
                                appUpdateTaskHelper.updateIsChildTaskExists(updateTask.getParentTaskId(), dateTime);
                            } else {
                                TaskClass updateTask1 = appTaskHelper.getTask(updateTask.getParentTaskId());
                                appUpdateTaskHelper.addUpdateTask(updateTask1);
                            }
                        }
                    }

                    //If checklist task
                    AppTaskStatusHelper appTaskStatusHelper = new AppTaskStatusHelper(mActivity);
                    // Status id whose text is "Completed", used to tell whether this edit
                    // completes the task.
                    String completedStatus = appTaskStatusHelper.getTaskStatusyByText("Completed");
                    // isChecklistTask must be the exact text "true". When the task reaches the
                    // completed status, its checklist entry from position 19 is marked completed
                    // unless it already is.
                    if(isChecklistTask.equals("true") && Status.equals(completedStatus)){
                        AppChecklistEntryHelper appChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
                        boolean isChecklistCompleted = appChecklistEntryHelper.isChecklistCompleted(TaskId);
                        if(!isChecklistCompleted){
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            dt.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Long tt1 = System.currentTimeMillis();
                            String ts1 = tt1.toString();
                            ts1 = "Date(" + ts1 + ")";

                            ChecklistEntry checklistEntry = new ChecklistEntry();
                            checklistEntry.setListStatus("1");
                            checklistEntry.setIsCompleted("1");
                            checklistEntry.setCompletedBy(AppUtils.G_USERID);
                            checklistEntry.setCompletedOn(ts1);
                            checklistEntry.setModifiedBy(AppUtils.G_USERID);
                            checklistEntry.setModifiedOn(ts1);

                            appChecklistEntryHelper.updateChecklistEntryDetailsCompleted(ChecklistEntryId,checklistEntry);


                        }
                    }


                    // Categories are replaced in both tables. Each local row gets a fresh
                    // "Date(<ms>)" stamp, and each update row gets dateTime.
                    appTaskCategoriesHelper.deleteTaskCategories(TaskId);
                    appUpdateTaskCategoriesHelper.deleteUpdateTaskCategories(TaskId);
                    String[] strArr = CategoryID.split(",");
                    for (int i1 = 0; i1 < strArr.length; i1++) {
                        String time2 = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                        taskCategoriesClass = new TaskCategoriesClass(strArr[i1], UserID, time2, TaskId);
                        appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                        appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(strArr[i1], UserID, dateTime, TaskId));
                    }


                    try {
                        // Stamp four seconds ahead of now, used for the share and notify history
                        // entries.
                        date = dateFormatLUW.parse(getTimePlusOneSecond(4));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    timesheetsEpoch = date.getTime();

                    String timeStamp = "Date(" + timesheetsEpoch + ")";

                    // Read before the share rows are deleted, so it lists the users the task was
                    // shared with before this edit.
                    List<TaskSharesClass> taskSharedIDs  = appTaskHelper.getTaskSharedIDs(TaskId);
                    String[] strArr8 = Sharedwith.split(",");


                    // A Sharedwith that is non-empty and not the all-zero id rebuilds the shares;
                    // otherwise the else branch only deletes them.
                    if (!(Sharedwith == null) && !Sharedwith.equals("") && !Sharedwith.equals("00000000-0000-0000-0000-000000000000")) {


                        appTaskSharesHelper.deleteTaskSharesExcluedSigns(TaskId);
                        appUpdateTaskSharesHelper.deleteUpdateTaskSharesExcluedSigns(TaskId);
                        //Add Shares
                        String[] strArr1 = Sharedwith.split(",");
                        for (int i1 = 0; i1 < strArr1.length; i1++) {
                            UUID uniqueKey1 = UUID.randomUUID();
                            String time2 = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                            taskSharesClass = new TaskSharesClass(uniqueKey1 + "", TaskId, strArr1[i1], time2, AppUtils.G_USERID, modifiedOn, UserID, "0");

                            // A row is added only when the helper finds no share for this task and
                            // user after the delete. Rows left by deleteTaskSharesExcluedSigns are
                            // therefore not duplicated, and the update table gets the same test.
                            String availableId = appTaskSharesHelper.getTaskShareAvailableId(TaskId,strArr1[i1]);
                            if(availableId == null || availableId.equals("")){
                                appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                            }

                            availableId = appUpdateTaskSharesHelper.getUpdateTaskShareAvailableId(TaskId,strArr1[i1]);
                            if(availableId == null || availableId.equals("")){
                                appUpdateTaskSharesHelper.addUpdateTaskSharesDetails(new TaskSharesClass(uniqueKey1 + "", TaskId, strArr1[i1], dateTime, AppUtils.G_USERID, dateTime, UserID, "0"));
                            }

                            // A user missing from the pre-edit list gets a "Task Shared with"
                            // entry. Example: old shares {u1} and new "u1,u2" write one entry, for
                            // u2.
                            boolean isNewEntry = true;
                            for (int j = 0; j < taskSharedIDs.size(); j++) {
                                if(taskSharedIDs.get(j).getUserID().equals(strArr8[i1])){
                                    isNewEntry = false;
                                    break;
                                }

                            }
                            if(isNewEntry){
                                String jobShareNameTmp = appJobSharesHelper.getJobSharesName(strArr8[i1]);

                                if(jobShareNameTmp != null && !jobShareNameTmp.equals("")){
                                    String historyUniqueId = AppUtils.createUniqueId();
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "14", "Task Shared with " + jobShareNameTmp, "", UserID, timeStamp, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "14", "Task Shared with " + jobShareNameTmp, "", UserID, timeStamp, "", "", "0", 0));
                                }

                            }

                        }
                    }else{
                        // An empty Sharedwith removes the shares through the same two delete
                        // calls.
                        appTaskSharesHelper.deleteTaskSharesExcluedSigns(TaskId);
                        appUpdateTaskSharesHelper.deleteUpdateTaskSharesExcluedSigns(TaskId);
                    }


                    //Update NotifyTo Details
                    List<TaskNotify> taskNotifyIDs  = appTaskHelper.getTaskNotifyIDs(TaskId);
                    // Same split as the loop below; it indexes the new-entry comparison.
                    String[] strArr8Notify = NotifyTo.split(",");

                    // Notify rows are all deleted and rebuilt each time, with no per-user
                    // availability check. A history entry is written only for ids not in the
                    // earlier list.
                    if (!(NotifyTo == null) && !NotifyTo.equals("") && !NotifyTo.equals("00000000-0000-0000-0000-000000000000")) {
                        appTaskNotifyHelper.deleteTaskNotify(TaskId);
                        String[] strArrNotify = NotifyTo.split(",");
                        for (int i1 = 0; i1 < strArrNotify.length; i1++) {
                            UUID uniqueKey1 = UUID.randomUUID();
                            String time2 = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";

                            taskNotifyClass = new TaskNotify();
                            taskNotifyClass.setTaskNotifyID(uniqueKey1+"");
                            taskNotifyClass.setTaskID(TaskId);
                            taskNotifyClass.setUserID(strArrNotify[i1]);
                            taskNotifyClass.setCreatedBy(AppUtils.G_USERID);
                            taskNotifyClass.setCreatedOn(time2);
                            taskNotifyClass.setModifiedBy(AppUtils.G_USERID);
                            taskNotifyClass.setModifiedOn(modifiedOn);
                            taskNotifyClass.setIsDeleted("0");
                            taskNotifyClass.setIsUpdated("1");
                            taskNotifyClass.setTempDeletion("0");
                            // Type "0" stores each id as a user. Any other type stores it as a
                            // group id, with the all-zero id as the user.
                            if(NotifyToType.equals("0")){
                                taskNotifyClass.setUserID(strArrNotify[i1]);
                                taskNotifyClass.setNotifyGroupID("0");
                            }else{
                                taskNotifyClass.setUserID("00000000-0000-0000-0000-000000000000");
                                taskNotifyClass.setNotifyGroupID(strArrNotify[i1]);

                            }
                            appTaskNotifyHelper.addTaskNotifyClass(taskNotifyClass);
                            boolean isNewEntry = true;
                            // Compares against the user ids of the rows read before the delete.
                            for (int j = 0; j < taskNotifyIDs.size(); j++) {
                                if(taskNotifyIDs.get(j).getUserID().equals(strArr8Notify[i1])){
                                    isNewEntry = false;
                                    break;
                                }

                            }
                            if(isNewEntry){
                                String jobShareNameTmp = appJobSharesHelper.getJobSharesName(strArr8Notify[i1]);

                                if(jobShareNameTmp != null && !jobShareNameTmp.equals("")){
                                    String historyUniqueId = AppUtils.createUniqueId();
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "14", "Task Notify with " + jobShareNameTmp, "", UserID, timeStamp, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "14", "Task Notify with " + jobShareNameTmp, "", UserID, timeStamp, "", "", "0", 0));
                                }

                            }
                        }
                    }else{
                        appTaskNotifyHelper.deleteTaskNotify(TaskId);
                    }

                    //CheckList Signatures
                    if(!(SignUsersId == null || SignUsersId.equals("") || SignUsersId.equals("00000000-0000-0000-0000-000000000000"))) {
                        // The task's signature rows go through deleteChecklistSignaturesContact
                        // first. Each sign user then gets either a new row with an empty signature
                        // or, if the helper still finds an id for that user, an update of that
                        // row.
                        appChecklistSignatureHelper.deleteChecklistSignaturesContact(TaskId);
                        String[] ss = SignUsersId.split(",");
                        String[] ssName = SignUsersName.split(", ");

                        for (int i1 = 0; i1 < ss.length; i1++) {
                            String time2 = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                            String tempId = appChecklistSignatureHelper.getSignatureAvailableId(TaskId, ss[i1]);
                            if(tempId == null || tempId.equals("")){

                                UUID uniqueKey1 = UUID.randomUUID();

                                ChecklistSignatures checklistSignatures = new ChecklistSignatures();
                                checklistSignatures.setCheckListSignID(uniqueKey1+"");
                                checklistSignatures.setCheckListID(ChecklistId);
                                checklistSignatures.setTaskID(TaskId);
                                checklistSignatures.setUserID(ss[i1]);
                                checklistSignatures.setSignatureImageURL("");
                                checklistSignatures.setSignatureByName("");
                                checklistSignatures.setSignatureDate("");
                                checklistSignatures.setSignTypeId("3");
                                checklistSignatures.setIsDeleted("0");
                                checklistSignatures.setCreatedBy(AppUtils.G_USERID);
                                checklistSignatures.setCreatedOn(time2);
                                checklistSignatures.setModifiedBy(AppUtils.G_USERID);
                                checklistSignatures.setModifiedOn(time2);
                                checklistSignatures.setIsUpdated("1");
                                appChecklistSignatureHelper.addChecklistSignature(checklistSignatures);
                            }else{
                                ChecklistSignatures checklistSignatures = new ChecklistSignatures();
                                checklistSignatures.setTaskID(TaskId);
                                checklistSignatures.setUserID(ss[i1]);
                                checklistSignatures.setModifiedBy(AppUtils.G_USERID);
                                checklistSignatures.setModifiedOn(time2);
                                checklistSignatures.setIsUpdated("1");
                                appChecklistSignatureHelper.UpdateChecklistSigantureUser(tempId,checklistSignatures);
                            }
                        }
                    }else{
                        // With no sign users, the task's signature rows are only deleted.
                        appChecklistSignatureHelper.deleteChecklistSignaturesContact(TaskId);

                    }



                    // Success path; Str_TaskId echoes the edited id.
                    Str_Msg = "Task Updated Successfully";
                    Str_TaskId = TaskId;
                    result = 1;
                } else {
                    // Validation failed and nothing was written, since every write above sits
                    // inside the passed-validation block.
                    result = 2;
                }
            }

            // Checklist task insert, always local. It validates like the offline insert with
            // shifted positions and writes the task with categories, shares and history. It then
            // creates a checklist entry with entry headers and entry questions copied from the
            // chosen checklist, plus notify and signature rows.
            if (Type == 7) {
                UUID uniqueKey = UUID.randomUUID();

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                Long time = System.currentTimeMillis();
                String timenow = time.toString();
                curntTimeStamp = "Date(" + timenow + ")";

                // Positions: 0 user, 1 record, 2 entity, 3 category ids, 4 title, 5 checklist, 6
                // shared-with, 7 priority, 8 created, 9 due, 10 details, 11 parent, 12 completed,
                // 13 status, 14 assigned-to, 15 flag, 16 chat, 17 notify ids, 18 notify type, 19
                // and 20 sign flags, 21 sign user ids.
                for (int i = 0; i < params.size(); i++) {
                    switch (i) {
                        case 0:
                            nameValuePair = params.get(i);
                            UserID = nameValuePair.second;
                            break;
                        case 1:
                            nameValuePair = params.get(i);
                            RecordID = nameValuePair.second;
                            break;
                        case 2:
                            nameValuePair = params.get(i);
                            EntityID = nameValuePair.second;
                            break;
                        case 3:
                            nameValuePair = params.get(i);
                            CategoryID = nameValuePair.second;
                            break;
                        case 4:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please enter Task Title";
                                isRequired = true;
                            } else {
                                TaskTitle = nameValuePair.second;
                            }
                            break;
                        case 5:
                            nameValuePair = params.get(i);
                            ChecklistId = nameValuePair.second;
                            // An all-zero checklist id fails validation. Any other value is kept
                            // as ChecklistId and also put in AssignedTo, which position 14 then
                            // replaces when it is non-empty.
                            if(nameValuePair.second.equals("00000000-0000-0000-0000-000000000000")){
                                Str_Status = "02";
                                Str_Msg = "Please select checklist";
                                isRequired = true;

                            }else{
                                AssignedTo = nameValuePair.second;

                            }

                            break;
                        case 6:
                            nameValuePair = params.get(i);
                            Sharedwith = nameValuePair.second;
                            break;
                        case 7:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("Select") || nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please Select Priority";
                                isRequired = true;
                            } else {
                                Priority = nameValuePair.second;
                            }
                            break;
                        case 8:

                            nameValuePair = params.get(i);
                            CraetedOn = nameValuePair.second;
                            uCraetedOn = nameValuePair.second;
                            try {
                                craetedOnDate = inputFormat.parse(CraetedOn);
                                Long time1 = craetedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CraetedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 9:
                            nameValuePair = params.get(i);
                            DueOn = nameValuePair.second;
                            uDueOn = nameValuePair.second;
                            try {
                                dueOnDate = inputFormat.parse(DueOn);
                                Long time1 = dueOnDate.getTime();
                                String timenow1 = time1.toString();
                                DueOn = "Date(" + timenow1 + ")";
                                // Same due-before-created check as the offline edit, using the
                                // created value parsed at position 8.
                                if (dueOnDate.before(craetedOnDate)) {
                                    Str_Status = "02";
                                    Str_Msg = "Due date must be greater than or equal to assigned date";
                                    isRequired = true;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 10:
                            nameValuePair = params.get(i);
                            Details = nameValuePair.second;
                            break;
                        case 11:
                            nameValuePair = params.get(i);
                            ParentTaskID = nameValuePair.second;
                            if (ParentTaskID.equals("")) {
                                ParentTaskID = "00000000-0000-0000-0000-000000000000";
                            }
                            break;
                        case 12:
                            nameValuePair = params.get(i);
                            CompletedOn = nameValuePair.second;
                            uCompletedOn = nameValuePair.second;
                            try {
                                CompletedOnDate = inputFormat.parse(CompletedOn);
                                Long time1 = CompletedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CompletedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 13:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select Status";
                                isRequired = true;
                            } else {
                                Status = nameValuePair.second;
                            }
                            break;
                        case 14:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select AssignedTo";
                                isRequired = true;
                            } else {
                                AssignedTo = nameValuePair.second;
                            }
                            break;
                        case 15:
                            nameValuePair = params.get(i);
                            Flagged = nameValuePair.second;
                            break;
                        case 16:
                            nameValuePair = params.get(i);
                            ChatID = nameValuePair.second;
                            break;
                        case 17:
                            nameValuePair = params.get(i);
                            NotifyTo = nameValuePair.second;
                            break;
                        case 18:
                            nameValuePair = params.get(i);
                            NotifyToType = nameValuePair.second;
                            break;
                        case 19:
                            nameValuePair = params.get(i);
                            isAssignSignRequired = nameValuePair.second;
                            break;
                        case 20:
                            nameValuePair = params.get(i);
                            isSharedSignRequired = nameValuePair.second;
                            break;
                        case 21:
                            nameValuePair = params.get(i);
                            SignUsersId = nameValuePair.second;
                            break;

                    }
                    if (isRequired) {
                        break;
                    }
                }

                // The writes below run only when validation passed.
                if (!isRequired) {
                    SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));

                    Date date = null;
                    try {
                        // First history stamp at whole seconds; for example, 12345 ms gives
                        // "Date(12000)".
                        date = dateFormatLUW.parse(getTimePlusOneSecond(0));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long timesheetsEpoch = date.getTime();
                    String timeStamp = "Date(" + timesheetsEpoch + ")";

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                    String insertion = AppUtils.GetDateTime();
                    Log.i("CraetedOn", " " + CraetedOn + " uCraetedOn  " + uCraetedOn + "isAssignSignRequired  isSharedSignRequired" + isSharedSignRequired);

                    // An empty created value skips every write, including the checklist entry,
                    // while the branch still reports success.
                    if (!(CraetedOn == null || CraetedOn.isEmpty())) {

                        //Insert Details to TaskClass
                        taskClass = new TaskClass(uniqueKey + "", RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "0", "0", CompletedOn, "0", curntTimeStamp, UserID, curntTimeStamp, AppUtils.G_USERID, "0", Priority, Status, Flagged, UserID, curntTimeStamp, ChatID,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                        // The local row uses "Date(...)" values; the update row below uses the
                        // entered text, under the same UUID.
                        appTaskHelper.addTask(taskClass);
                        appUpdateTaskHelper.addUpdateTask(new TaskClass(uniqueKey + "", RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "0", "0", uCompletedOn, "0", insertion, UserID, insertion, AppUtils.G_USERID, "0", Priority, Status, Flagged, UserID, insertion, ChatID,isAssignSignRequired,isSharedSignRequired,NotifyToType));

                        //If child task and Update DB is child task is available
                        if ((ParentTaskID.length() != 0) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                            // Same parent child-flag handling as the offline insert, mirrored into
                            // the update table.
                            boolean isExists = appTaskHelper.getIsChildTaskExistValue(ParentTaskID);

                            if (!isExists) {
                                appTaskHelper.updateIsChildTaskExists(ParentTaskID, insertion, 1);
                                boolean isUpdateAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(ParentTaskID);
                                if (isUpdateAvailable) {
                                    appUpdateTaskHelper.updateIsChildTaskExists(ParentTaskID, insertion);
                                } else {
                                    TaskClass updateTask = appTaskHelper.getTask(ParentTaskID);
                                    appUpdateTaskHelper.addUpdateTask(updateTask);
                                }
                            }
                        }


                        //To CategoriesClass
                        String[] strArr = CategoryID.split(",");
                        // One category row per comma-separated id in both tables.
                        for (int h = 0; h < strArr.length; h++) {
                            taskCategoriesClass = new TaskCategoriesClass(strArr[h], UserID, CraetedOn, uniqueKey + "");
                            appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                            appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(strArr[h], UserID, insertion, uniqueKey + ""));
                        }

                        //To TaskSharesClass
                        String[] strArr1 = Sharedwith.split(",");
                        // One share row per piece of Sharedwith, each with its own UUID in both
                        // tables.
                        for (int i1 = 0; i1 < strArr1.length; i1++) {
                            UUID uniqueKey1 = UUID.randomUUID();
                            taskSharesClass = new TaskSharesClass(uniqueKey1 + "", uniqueKey + "", strArr1[i1], CraetedOn, UserID, curntTimeStamp, UserID, "0");
                            appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                            appUpdateTaskSharesHelper.addUpdateTaskSharesDetails(new TaskSharesClass(uniqueKey1 + "", uniqueKey + "", strArr1[i1], insertion, UserID, insertion, UserID, "0"));
                        }


                        //Add History Wall
                        if (historyWallJsonArray == null) {
                            // Same created-entry rules as the offline insert: top-level tasks also
                            // get a record entry unless EntityID is "16", and child tasks get
                            // entries on parent and child.
                            if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                                String historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                                if (!EntityID.equals("16")) {
                                    historyUniqueId = AppUtils.createUniqueId();
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "11", "Task Created \"" + TaskTitle + "\"", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "11", "Task Created \"" + TaskTitle + "\"", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                }
                            } else {

                                String historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", ParentTaskID, "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", ParentTaskID, "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                                historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "11", "Child Task Created", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                            }

                            // Each following entry is stamped one second later; on a parse error the previous stamp is kept
                            try {
                                // The later entries get stamps one to three seconds ahead of the
                                // first.
                                date = dateFormatLUW.parse(getTimePlusOneSecond(1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            timesheetsEpoch = date.getTime();

                            timeStamp = "Date(" + timesheetsEpoch + ")";

                            String dueOn = DueOn;
                            if (dueOn.length() > 0) {
                                // Strips the "Date(" and ")" wrapper, so "Date(5000)" gives
                                // "5000".
                                dueOn = dueOn.substring(5, dueOn.length() - 1);
                                final long timestamp = Long.parseLong(dueOn);
                                Date dateSelected = new Date(timestamp);
                                String strDate1 = dateFormatLUW.format(dateSelected);
                                String strDate10;
                                try {
                                    // The minute-pattern parse ignores the trailing seconds, and
                                    // sdf renders the result as "dd/MM/yyyy hh:mm a".
                                    strDate10 = sdf.format(dateFormat.parse(strDate1));
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                    strDate10 = "";
                                }

                                String historyUniqueId = AppUtils.createUniqueId();
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "21", "Task Scheduled for " + strDate10, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "21", "Task Scheduled for " + strDate10, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                            }

                            try {
                                date = dateFormatLUW.parse(getTimePlusOneSecond(2));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            timesheetsEpoch = date.getTime();

                            timeStamp = "Date(" + timesheetsEpoch + ")";
                            // Name of the assignee taken from position 14, or the checklist id
                            // from position 5 if position 14 was skipped.
                            String jobShareName = appJobSharesHelper.getJobSharesName(AssignedTo);

                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", AssignedTo, "13", "Task Assigned to " + jobShareName, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", AssignedTo, "13", "Task Assigned to " + jobShareName, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));


                            try {
                                date = dateFormatLUW.parse(getTimePlusOneSecond(3));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            timesheetsEpoch = date.getTime();

                            timeStamp = "Date(" + timesheetsEpoch + ")";

                            // Top-level tasks only; names are joined with commas, and an empty
                            // join writes nothing.
                            if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                                String[] strs = Sharedwith.split(",");
                                jobShareName = "";
                                for (int i1 = 0; i1 < strs.length; i1++) {
                                    if (i1 == 0) {
                                        jobShareName += appJobSharesHelper.getJobSharesName(strs[i1]);
                                    } else {
                                        jobShareName += "," + appJobSharesHelper.getJobSharesName(strs[i1]);
                                    }
                                }

                                if (jobShareName != null && !jobShareName.equals("")) {
                                    historyUniqueId = AppUtils.createUniqueId();
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "14", " Task Shared With [" + jobShareName + "]", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "14", " Task Shared With [" + jobShareName + "]", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                                }
                            }
                        } else {
                            try {
                                if (historyWallJsonArray.length() > 0) {
                                    for (int i1 = 0; i1 < historyWallJsonArray.length(); i1++) {
                                        JSONObject jsonObject1 = historyWallJsonArray.getJSONObject(i1);
                                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                                            String actionComments = jsonObject1.getString("ActionComments");
                                            String actionType = jsonObject1.getString("ActionType");
                                            String createBy = jsonObject1.getString("CreatedBy");
                                            String createdDate = jsonObject1.getString("CreatedDate");
                                            String documentName = jsonObject1.getString("DocumentName");
                                            String entityID = jsonObject1.getString("EntityID");
                                            String historyWallID = jsonObject1.getString("HistoryWallID");
                                            String isDeleted = jsonObject1.getString("IsDeleted");
                                            String modifiedBy = jsonObject1.getString("ModifiedBy");
                                            String modifiedDate = jsonObject1.getString("ModifiedDate");
                                            String recordID = jsonObject1.getString("RecordID");
                                            String toUser = jsonObject1.getString("TOUser");
                                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallID, entityID, recordID, toUser, actionType, actionComments, documentName, createBy, createdDate,
                                                    modifiedBy, modifiedDate, isDeleted, 0));
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Epoch value of the last history stamp, three seconds ahead when the
                        // entries above were built. It is reused for the notify entries below.
                        long notifyTime = date.getTime();

                        //Checklist entry for the new task
                        UUID entryKey = UUID.randomUUID();
                        // One new checklist entry links the task (uniqueKey) to the checklist. Its
                        // id, entryKey, ties the entry headers and questions below to it.
                        AppChecklistEntryHelper appChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
                        // The checklist record supplies the issue date, supersedes date and
                        // revision copied onto the entry.
                        Checklist checklist = new AppChecklistHelper(mActivity).getCheckListByChecklistId(ChecklistId);
                        ArrayList<ChecklistEntry> checklistEntries = new ArrayList<>();
                        String entryTime = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                        ChecklistEntry checklistEntry = new ChecklistEntry();
                        checklistEntry.setCheckListEntryID(entryKey + "");
                        checklistEntry.setTaskID(uniqueKey + "");
                        checklistEntry.setCheckListID(ChecklistId);
                        // The entry starts with list status and completed flag "0" and the updated
                        // flag "1", with empty completion and signature fields.
                        checklistEntry.setListStatus("0");
                        checklistEntry.setIsCompleted("0");
                        checklistEntry.setIsDeleted("0");
                        checklistEntry.setIsUpdated("1");
                        checklistEntry.setCreatedBy(AppUtils.G_USERID);
                        checklistEntry.setCreatedOn(entryTime);
                        checklistEntry.setCompletedBy("00000000-0000-0000-0000-000000000000");
                        checklistEntry.setCompletedOn("");
                        checklistEntry.setDeletedBy("");
                        checklistEntry.setDeletedOn("");
                        checklistEntry.setModifiedBy(AppUtils.G_USERID);
                        checklistEntry.setModifiedOn(entryTime);
                        checklistEntry.setIsNotesAccepted("0");
                        checklistEntry.setSignatureImageURL("");
                        checklistEntry.setSignatureByName("");
                        checklistEntry.setSignOffComments("");
                        checklistEntry.setIssueDate(checklist.getIssueDate());
                        checklistEntry.setSupersedesDate(checklist.getSupersedesDate());
                        checklistEntry.setRevision(checklist.getRevision());
                        checklistEntries.add(checklistEntry);
                        // Entry, headers and questions are added in that order, each list in one
                        // helper call.
                        appChecklistEntryHelper.addChecklistEntry(checklistEntries);

                        //Checklist entry headers
                        ArrayList checklistHeaders = new AppChecklistHeaderHelper(mActivity).getChecklistHeaderDetails(ChecklistId);
                        System.out.println("OnChecklist Selection " + checklistHeaders.size());
                        ArrayList<ChecklistEntryHeader> entryHeaders = new ArrayList<>();
                        AppChecklistEntryHeaderHelper appChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
                        Log.e("objCLEnteryHeader", "" + checklistHeaders.size());
                        // One entry header per checklist header, each with a fresh UUID and stamp,
                        // copying the header id, name and deleted flag.
                        if (checklistHeaders != null && checklistHeaders.size() > 0) {
                            for (int i1 = 0; i1 < checklistHeaders.size(); i1++) {
                                String headerTime = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                                UUID headerKey = UUID.randomUUID();
                                ChecklistHeader checklistHeader = (ChecklistHeader) checklistHeaders.get(i1);
                                ChecklistEntryHeader entryHeader = new ChecklistEntryHeader();
                                entryHeader.setCheckListEntryHeaderID(headerKey + "");
                                entryHeader.setCheckListEntryID(entryKey + "");
                                entryHeader.setCheckListHeaderID(checklistHeader.getCheckListHeaderID());
                                entryHeader.setCheckListHeaderName(checklistHeader.getHeaderName());
                                entryHeader.setCreatedBy(AppUtils.G_USERID);
                                entryHeader.setCreatedOn(headerTime);
                                entryHeader.setModifiedBy(AppUtils.G_USERID);
                                entryHeader.setIsDeleted(checklistHeader.getIsDeleted());
                                entryHeader.setModifiedOn(headerTime);
                                entryHeaders.add(entryHeader);
                            }
                            appChecklistEntryHeaderHelper.addChecklistEntryHeader(entryHeaders);
                        }

                        //Checklist entry questions
                        ArrayList checklistQuestions = new AppChecklistQuestion(mActivity).getChecklistQuestionDetails(ChecklistId);
                        System.out.println("OnChecklist question  Selection " + checklistHeaders.size());
                        ArrayList<ChecklistEntryQues> entryQuestions = new ArrayList<>();
                        AppChecklistEntryQuesHelper appChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
                        AppQuestionType appQuestionType = new AppQuestionType(mActivity);
                        Log.e("quesTypeObjHelperdd", "" + checklistQuestions.size());
                        // One entry question per checklist question. It copies the header, row,
                        // text, mandatory flags and field id, and starts with an empty answer,
                        // photo and comments.
                        if (checklistQuestions != null && checklistQuestions.size() > 0) {
                            for (int i1 = 0; i1 < checklistQuestions.size(); i1++) {
                                String questionTime = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                                UUID questionKey = UUID.randomUUID();
                                ChecklistQuestion checklistQuestion = (ChecklistQuestion) checklistQuestions.get(i1);
                                ChecklistEntryQues entryQues = new ChecklistEntryQues();
                                entryQues.setCLEntryQuestionID(questionKey + "");
                                entryQues.setCheckListEntryID(entryKey + "");
                                entryQues.setCheckListHeaderID(checklistQuestion.getCheckListHeaderID());
                                entryQues.setCheckListQuestionID(checklistQuestion.getCheckListQuestionID());
                                entryQues.setRowNo(checklistQuestion.getRowNo());
                                entryQues.setCheckListQuestion(checklistQuestion.getQuestion());
                                entryQues.setAnswer("");
                                entryQues.setAnswerIsMandatory(checklistQuestion.getIsMandatory());
                                entryQues.setPhotoLocation("");
                                entryQues.setPhotoIsMandatory(checklistQuestion.getIsPhotoRequired());
                                entryQues.setEntryComments("");
                                entryQues.setCommentIsMandatory(checklistQuestion.getIsCommentsRequired());
                                entryQues.setIsFlag("0");
                                entryQues.setIsHidden("0");
                                entryQues.setIsDeleted(checklistQuestion.getIsDeleted());
                                entryQues.setCheckListRulesID("00000000-0000-0000-0000-000000000000");
                                entryQues.setCreatedBy(AppUtils.G_USERID);
                                entryQues.setCreatedOn(questionTime);
                                entryQues.setModifiedBy(AppUtils.G_USERID);
                                entryQues.setModifiedOn(questionTime);
                                // The control type id is looked up from the question's type id.
                                entryQues.setQuestionControlTypeID(appQuestionType.getQuestionTypeControlId(checklistQuestion.getQuestionTypeID()));
                                entryQues.setIsUpdated("1");
                                entryQues.setCheckListFieldID(checklistQuestion.getCheckListFieldID());
                                entryQuestions.add(entryQues);
                            }
                            appChecklistEntryQuesHelper.addChecklistEntryQues(entryQuestions);
                        }

                        //NotifyTo Details
                        List<TaskNotify> taskNotifyIDs = appTaskHelper.getTaskNotifyIDs(TaskId);
                        String[] strArr8Notify = NotifyTo.split(",");
                        // Notify rows for the new task, one per id, stored as user or group ids by
                        // NotifyToType, as in the offline edit.
                        if (!(NotifyTo == null) && !NotifyTo.equals("") && !NotifyTo.equals("00000000-0000-0000-0000-000000000000")) {
                            appTaskNotifyHelper.deleteTaskNotify(TaskId);
                            String[] strArrNotify = NotifyTo.split(",");
                            for (int i1 = 0; i1 < strArrNotify.length; i1++) {
                                UUID uniqueKey1 = UUID.randomUUID();
                                String time2 = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";

                                taskNotifyClass = new TaskNotify();
                                taskNotifyClass.setTaskNotifyID(uniqueKey1 + "");
                                taskNotifyClass.setTaskID(uniqueKey + "");
                                taskNotifyClass.setCreatedBy(AppUtils.G_USERID);
                                taskNotifyClass.setCreatedOn(time2);
                                taskNotifyClass.setModifiedBy(AppUtils.G_USERID);
                                taskNotifyClass.setModifiedOn(time2);
                                taskNotifyClass.setIsDeleted("0");
                                taskNotifyClass.setIsUpdated("1");
                                taskNotifyClass.setTempDeletion("0");
                                if (NotifyToType.equals("0")) {
                                    taskNotifyClass.setUserID(strArrNotify[i1]);
                                    taskNotifyClass.setNotifyGroupID("0");
                                } else {
                                    taskNotifyClass.setUserID("00000000-0000-0000-0000-000000000000");
                                    taskNotifyClass.setNotifyGroupID(strArrNotify[i1]);
                                }
                                appTaskNotifyHelper.addTaskNotifyClass(taskNotifyClass);
                                boolean isNewEntry = true;
                                for (int j = 0; j < taskNotifyIDs.size(); j++) {
                                    if (taskNotifyIDs.get(j).getUserID().equals(strArr8Notify[i1])) {
                                        isNewEntry = false;
                                        break;
                                    }
                                }
                                if (isNewEntry) {
                                    // Uses notifyTime, so these entries share the last history
                                    // stamp.
                                    String notifyStamp = "Date(" + notifyTime + ")";
                                    String jobShareNameTmp = appJobSharesHelper.getJobSharesName(strArr8Notify[i1]);

                                    if (jobShareNameTmp != null && !jobShareNameTmp.equals("")) {
                                        String historyUniqueId = AppUtils.createUniqueId();
                                        appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "14", "Task Notify with " + jobShareNameTmp, "", UserID, notifyStamp, "", "", "0", 0));
                                        appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", uniqueKey + "", "", "14", "Task Notify with " + jobShareNameTmp, "", UserID, notifyStamp, "", "", "0", 0));
                                    }
                                }
                            }
                        } else {
                            appTaskNotifyHelper.deleteTaskNotify(TaskId);
                        }

                        //CheckList Signatures
                        if (!(SignUsersId == null || SignUsersId.equals("") || SignUsersId.equals("00000000-0000-0000-0000-000000000000"))) {
                            // One new signature row per sign user id, each with an empty signature
                            // and a fresh UUID, tied to the checklist and the new task.
                            appChecklistSignatureHelper.deleteChecklistSignaturesContact(TaskId);
                            String[] ss = SignUsersId.split(",");
                            for (int i1 = 0; i1 < ss.length; i1++) {
                                String time2 = "Date(" + Long.valueOf(System.currentTimeMillis()).toString() + ")";
                                UUID uniqueKey1 = UUID.randomUUID();

                                ChecklistSignatures checklistSignatures = new ChecklistSignatures();
                                checklistSignatures.setCheckListSignID(uniqueKey1 + "");
                                checklistSignatures.setCheckListID(ChecklistId);
                                checklistSignatures.setTaskID(uniqueKey + "");
                                checklistSignatures.setUserID(ss[i1]);
                                checklistSignatures.setSignatureImageURL("");
                                checklistSignatures.setSignatureByName("");
                                checklistSignatures.setSignatureDate("");
                                checklistSignatures.setSignTypeId("3");
                                checklistSignatures.setIsDeleted("0");
                                checklistSignatures.setCreatedBy(AppUtils.G_USERID);
                                checklistSignatures.setCreatedOn(time2);
                                checklistSignatures.setModifiedBy(AppUtils.G_USERID);
                                checklistSignatures.setModifiedOn(time2);
                                checklistSignatures.setIsUpdated("1");
                                appChecklistSignatureHelper.addChecklistSignature(checklistSignatures);
                            }
                        }

                    }
                    // Success path; Str_TaskId carries the new task UUID.
                    Str_Msg = " CheckList Task Inserted Successfully";
                    Str_TaskId = uniqueKey+"";
                    result = 1;
                } else {
                    // Validation failed, and Str_Msg holds the first failure.
                    result = 2;
                }
            }

            // Checklist task edit, always local. It reads a subset of the offline edit positions
            // and writes history for the update and any status change. It then rewrites the task
            // through the checklist-specific helpers, keeps parent flags in step, and marks the
            // checklist entry completed when the task is completed.
            if (Type == 8) {

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                Long time = System.currentTimeMillis();
                String timenow = time.toString();
                curntTimeStamp = "Date(" + timenow + ")";


                // Only positions 0 to 3, 5, 7, 8, 10 to 15, 18, 19 and 23 are read, at the same
                // places as the offline edit; the rest are ignored. No due value is read, so
                // uDueOn stays empty.
                for (int i = 0; i < params.size(); i++) {

                    switch (i) {
                        case 0:
                            nameValuePair = params.get(i);
                            TaskId = nameValuePair.second;
                            break;
                        case 1:
                            nameValuePair = params.get(i);
                            UserID = nameValuePair.second;
                            break;
                        case 2:
                            nameValuePair = params.get(i);
                            RecordID = nameValuePair.second;
                            break;
                        case 3:
                            nameValuePair = params.get(i);
                            EntityID = nameValuePair.second;
                            break;
                        case 5:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please enter Task Title";
                                isRequired = true;
                            } else {
                                TaskTitle = nameValuePair.second;
                            }
                            break;
                        case 7:
                            nameValuePair = params.get(i);
                            // An empty or "Select" priority is ignored here instead of failing
                            // validation, so Priority keeps its previous value.
                            if (!nameValuePair.second.equals("Select") && !nameValuePair.second.equals("")) {
                                Priority = nameValuePair.second;
                            }
                            break;
                        case 8:

                            nameValuePair = params.get(i);
                            CraetedOn = nameValuePair.second;
                            uCraetedOn = nameValuePair.second;
                            try {
                                craetedOnDate = inputFormat.parse(CraetedOn);
                                Long time1 = craetedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CraetedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 10:
                            nameValuePair = params.get(i);
                            Details = nameValuePair.second;
                            break;
                        case 11:
                            nameValuePair = params.get(i);
                            ParentTaskID = nameValuePair.second;
                            if (ParentTaskID.equals("")) {
                                ParentTaskID = "00000000-0000-0000-0000-000000000000";
                            }
                            break;
                        case 12:
                            nameValuePair = params.get(i);
                            CompletedOn = nameValuePair.second;
                            uCompletedOn = nameValuePair.second;
                            try {
                                CompletedOnDate = inputFormat.parse(CompletedOn);
                                Long time1 = CompletedOnDate.getTime();
                                String timenow1 = time1.toString();
                                CompletedOn = "Date(" + timenow1 + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 13:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select Status";
                                isRequired = true;
                            } else {
                                Status = nameValuePair.second;
                                String taskStatusText = appTaskHelper.getTaskStatusText(Status);
                                // Same completion checks as the offline edit: open child tasks or
                                // unsigned events block the completed status.
                                if (taskStatusText.equalsIgnoreCase("completed")) {
                                    String childTaskCompletedStatus = appTaskHelper.getChildTaskCompletedStatus(TaskId);
                                    if (!(childTaskCompletedStatus.isEmpty()) && (childTaskCompletedStatus.equals("1"))) {
                                        Str_Status = "02";
                                        Str_Msg = "This task still has uncompleted child tasks. Please complete all child tasks to complete the task.";
                                        isRequired = true;
                                        break;
                                    }

                                    String signedOff = appTaskHelper.getSignedOffStatus(TaskId);
                                    int signedOffCount = Integer.parseInt(signedOff);
                                    if (signedOffCount > 0) {
                                        Str_Status = "02";
                                        Str_Msg = "This task still has unsigned events. Please sign off all events to complete the task.";
                                        isRequired = true;
                                        break;

                                    }

                                }
                            }
                            break;
                        case 14:
                            nameValuePair = params.get(i);
                            if (nameValuePair.second.equals("")) {
                                Str_Status = "02";
                                Str_Msg = "Please select AssignedTo";
                                isRequired = true;
                            } else {
                                AssignedTo = nameValuePair.second;
                                Log.i("AssignedTo", "AssignedTo" + AssignedTo);
                            }
                            break;
                        case 15:
                            nameValuePair = params.get(i);
                            Flagged = nameValuePair.second;
                            break;
                        case 18:
                            nameValuePair = params.get(i);
                            isChecklistTask = nameValuePair.second;
                            break;
                        case 19:
                            nameValuePair = params.get(i);
                            ChecklistEntryId = nameValuePair.second;
                            break;
                        case 23:
                            nameValuePair = params.get(i);
                            ChecklistId = nameValuePair.second;
                            break;

                    }
                    if (isRequired) {
                        break;
                    }
                }

                Log.e("StatusAndCompDate", Status + "  uCompletedOn " + CompletedOn);

                //Current Timestamp
                Long modifiedTime = System.currentTimeMillis();
                // Modified stamp for the local task row.
                String modifiedOn = "Date(" + modifiedTime.toString() + ")";

                SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));

                Date date = null;
                try {
                    // First history stamp at whole seconds, computed before the validation result
                    // is checked.
                    date = dateFormatLUW.parse(getTimePlusOneSecond(0));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long timesheetsEpoch = date.getTime();

                String timeStamp = "Date(" + timesheetsEpoch + ")";

                // The history entries and all rewrites below run only when validation passed.
                if (!isRequired) {

                    if (historyWallJsonArray == null) {
                        if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                            String historyUniqueId = AppUtils.createUniqueId();
                            // Same update entries as the offline edit: top-level tasks get an
                            // entry on their own wall and on the record, and child tasks get one
                            // on themselves.
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task Updated", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task Updated", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                            historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "12", "Task Updated '" + TaskTitle + "'", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, EntityID, RecordID, "", "12", "Task Updated '" + TaskTitle + "'", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));

                        } else {
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", "" + TaskId, "", "12", "Child Task Updated", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Child Task Updated", "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                        }

                        // On a parse error the previous stamp is kept
                        try {
                            date = dateFormatLUW.parse(getTimePlusOneSecond(1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        timesheetsEpoch = date.getTime();

                        timeStamp = "Date(" + timesheetsEpoch + ")";


                        try {
                            // The stamp taken at one second ahead is replaced right away by this
                            // one at three seconds ahead, so the status entry is dated three
                            // seconds after the first.
                            date = dateFormatLUW.parse(getTimePlusOneSecond(3));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        timesheetsEpoch = date.getTime();

                        timeStamp = "Date(" + timesheetsEpoch + ")";


                        // Runs before the task row is rewritten, so getTaskStatus still returns
                        // the old status.
                        if (!(appTaskHelper.getTaskStatus(TaskId).equals(Status))) {
                            String strStatus = appJobSharesHelper.getStatusName(Status);
                            String historyUniqueId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task status changed to " + strStatus, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(historyUniqueId, "6", TaskId, "", "12", "Task status changed to " + strStatus, "", AppUtils.G_USERID, timeStamp, "", "", "0", 0));
                        }

                    } else {

                        try {
                            if (historyWallJsonArray.length() > 0) {
                                for (int i = 0; i < historyWallJsonArray.length(); i++) {
                                    JSONObject jsonObject1 = historyWallJsonArray.getJSONObject(i);
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        String actionComments = jsonObject1.getString("ActionComments");
                                        String actionType = jsonObject1.getString("ActionType");
                                        String createBy = jsonObject1.getString("CreatedBy");
                                        String createdDate = jsonObject1.getString("CreatedDate");
                                        String documentName = jsonObject1.getString("DocumentName");
                                        String entityID = jsonObject1.getString("EntityID");
                                        String historyWallID = jsonObject1.getString("HistoryWallID");
                                        String isDeleted = jsonObject1.getString("IsDeleted");
                                        String modifiedBy = jsonObject1.getString("ModifiedBy");
                                        String modifiedDate = jsonObject1.getString("ModifiedDate");
                                        String recordID = jsonObject1.getString("RecordID");
                                        String toUser = jsonObject1.getString("TOUser");
                                        appHistoryWallHelper.addHistoryWall(new HistoryWallClass(historyWallID, entityID, recordID, toUser, actionType, actionComments, documentName, createBy, createdDate,
                                                modifiedBy, modifiedDate, isDeleted, 0));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Read before the update, so it keeps the old parent id and the chat id for
                    // the update row.
                    TaskClass updateTask = appTaskHelper.getTask(TaskId);
                    Log.e("NotifyToTypeCc",NotifyToType+"");

                    // The due slot and the notify-type slot are passed empty;
                    // updateSpChecklistTaskDetail writes the row.
                    taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, "", Details, ParentTaskID, "", "", CompletedOn, "", CraetedOn, "", modifiedOn, UserID, "0", Priority, Status, Flagged, UserID, curntTimeStamp,isAssignSignRequired,isSharedSignRequired,"");
                    appTaskHelper.updateSpChecklistTaskDetail(TaskId, taskClass);

                    String tmpDate = AppUtils.GetDateTime();

                    // Upsert through the checklist-specific update-table helpers, copying the
                    // stored chat id.
                    boolean isTaskAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(TaskId);
                    if (isTaskAvailable) {
                        taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "", "", uCompletedOn, "", "", "", tmpDate, UserID, "0", Priority, Status, Flagged, UserID, tmpDate,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                        taskClass.setChatID(updateTask.getChatID());
                        appUpdateTaskHelper.updateUpdateSPChecklistTaskDetail(TaskId, taskClass);
                    } else {
                        taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "", "", uCompletedOn, "", "", "", tmpDate, UserID, "0", Priority, Status, Flagged, UserID, tmpDate,isAssignSignRequired,isSharedSignRequired,NotifyToType);
                        taskClass.setChatID(updateTask.getChatID());
                        appUpdateTaskHelper.addUpdateSPCheckListTask(taskClass);
                    }

                    // For a child task, updateChildTask runs on the parent when
                    // isParentTaskCompleted reports true for this task.
                    if (!(ParentTaskID.equals("")) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                        boolean initialized = appTaskHelper.isParentTaskCompleted(TaskId);
                        if (initialized) {
                            appTaskHelper.updateChildTask(ParentTaskID);

                        }
                    }

                    // Sets the new parent's flag when missing, mirrored into the update table
                    // through addUpdateSPCheckListTask when no update row exists.
                    if ((ParentTaskID.length() != 0) && !(ParentTaskID.equals("00000000-0000-0000-0000-000000000000"))) {
                        boolean isExist = appTaskHelper.getIsChildTaskExistValue(ParentTaskID);
                        if (!isExist) {
                            appTaskHelper.updateIsChildTaskExists(ParentTaskID, tmpDate, 1);
                            boolean isUpdateAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(ParentTaskID);
                            if (isUpdateAvailable) {
                                appUpdateTaskHelper.updateIsChildTaskExists(ParentTaskID, tmpDate);
                            } else {
                                TaskClass updateTask1 = appTaskHelper.getTask(ParentTaskID);
                                appUpdateTaskHelper.addUpdateSPCheckListTask(updateTask1);
                            }
                        }
                        // Clears the old parent's flag once its child count reaches zero.
                        if (appTaskHelper.getChildCount(updateTask.getParentTaskId()) == 0) {
                            appTaskHelper.updateIsChildTaskExists(updateTask.getParentTaskId(), curntTimeStamp, 0);
                            isTaskAvailable = appUpdateTaskHelper.isUpdateTaskAvailable(updateTask.getParentTaskId());
                            if (isTaskAvailable) {
                                appUpdateTaskHelper.updateIsChildTaskExists(updateTask.getParentTaskId(), tmpDate);
                            } else {
                                TaskClass updateTask1 = appTaskHelper.getTask(updateTask.getParentTaskId());
                                appUpdateTaskHelper.addUpdateSPCheckListTask(updateTask1);
                            }
                        }
                    }

                    //If checklist task
                    AppTaskStatusHelper appTaskStatusHelper = new AppTaskStatusHelper(mActivity);
                    String completedStatus = appTaskStatusHelper.getTaskStatusyByText("Completed");
                    // Marks the checklist entry from position 19 completed when the task reaches
                    // the completed status and the entry is not already complete.
                    if(isChecklistTask.equals("true") && Status.equals(completedStatus)){
                        AppChecklistEntryHelper appChecklistEntryHelper = new AppChecklistEntryHelper(mActivity);
                        boolean isChecklistCompleted = appChecklistEntryHelper.isChecklistCompleted(TaskId);
                        if(!isChecklistCompleted){
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            dt.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Long tt1 = System.currentTimeMillis();
                            String ts1 = tt1.toString();
                            ts1 = "Date(" + ts1 + ")";

                            ChecklistEntry checklistEntry = new ChecklistEntry();
                            checklistEntry.setListStatus("1");
                            checklistEntry.setIsCompleted("1");
                            checklistEntry.setCompletedBy(AppUtils.G_USERID);
                            checklistEntry.setCompletedOn(ts1);
                            checklistEntry.setModifiedBy(AppUtils.G_USERID);
                            checklistEntry.setModifiedOn(ts1);

                            appChecklistEntryHelper.updateChecklistEntryDetailsCompleted(ChecklistEntryId,checklistEntry);


                        }
                    }

                    // Success path; Str_TaskId echoes the edited id.
                    Str_Msg = "Task Updated Successfully";
                    Str_TaskId = TaskId;
                    result = 1;
                } else {
                    result = 2;
                }
            }
        }
        return result;
    }

    /**
     * Runs on the UI thread with doInBackground's code. It dismisses the dialog if it is still
     * showing, then passes success (result 1) or failure, with Str_Msg and the matching payload,
     * to one callback chosen by Type.
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // The check avoids dismissing a dialog that is already gone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (Type == 2) {
            if (result == 1) {
                mCallBack.onEditTaskDetailFetched(true, result, Str_Msg, mTaskDetailCls);
            } else {
                mCallBack.onEditTaskDetailFetched(false, result, Str_Msg, mTaskDetailCls);
            }
        }
        // Every write type reports through the same callback with Str_TaskId, which stays empty on
        // failures that set no id.
        if (Type == 1 || Type == 4 || Type == 5 || Type == 6 || Type == 7 || Type == 8) {
            if (result == 1) {
                mCallBack.onAddEditBussinessExecuted(true, result, Str_Msg, Str_TaskId);
            } else {
                mCallBack.onAddEditBussinessExecuted(false, result, Str_Msg, Str_TaskId);
            }
        }
        else if (Type == 3) {
            // Type 3 hands over mViewTaskDetailCls, which is null when the reply held no elements.
            if (result == 1) {
                mCallBack.onViewTaskDetailFetched(true, result, Str_Msg, mViewTaskDetailCls);
            } else {
                mCallBack.onViewTaskDetailFetched(false, result, Str_Msg, mViewTaskDetailCls);
            }
        }
    }

    /**
     * Returns the current time plus num seconds as "yyyy-MM-dd HH:mm:ss" text in GMT. The branches
     * parse it back, which drops the milliseconds, and call it with 0 to 4 to stamp history
     * entries one second apart. Example: at 12345 ms, num 2 gives text for 14345 ms, which parses
     * back to 14000.
     */
    public  String getTimePlusOneSecond( int num) {
        SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));
        long millis = new Date().getTime();
        Date date = new Date(millis + (num * 1000));
        return dateFormatLUW.format(date);
    }

    /**
     * Uses GMT, like getTimePlusOneSecond.
     */
    public String getTime(){
        // Text of the current moment at seconds precision; parsing it back with the same pattern
        // gives whole-second epoch values.
        SimpleDateFormat dateFormatLUW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatLUW.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormatLUW.format(new Date());
    }

}

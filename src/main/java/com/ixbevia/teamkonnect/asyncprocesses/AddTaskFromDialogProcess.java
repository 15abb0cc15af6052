/*
 * Carries out one task or timesheet operation on a worker thread and reports the outcome to an
 * AddEditBusinessListener. Type picks the operation: 1 inserts a task, 2 and 3 fetch task details
 * for editing and viewing, 4 edits a task, 5 adds a timesheet entry and 6 edits one. With
 * network_flag true, doInBackground sends the positional params to the service and maps the
 * returned StatusCode to a result code and message. On some success codes it also writes the
 * change into local helper tables. With network_flag false, types 1, 4 and 2 run against the local
 * helpers alone, and onPostExecute closes the progress dialog and calls the matching listener
 * method.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobTaskEditClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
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
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes from doInBackground: 0 is the starting value, and it is also what offline types 3,
 * 5 and 6 and online insert codes 07 and 08 return. 1 means success, 2 a validation failure or a
 * request the server rejected, 3 unparseable JSON, 4 no connection, and 5 any other exception in
 * the online branch. Only 1 makes onPostExecute pass true to the listener.
 */
public class AddTaskFromDialogProcess extends AsyncTask<Void, Void, Integer> {
    /**
     * Static, so every instance shares it. doInBackground overwrites it with the current stage
     * name and uses it as the prefix of its Log.e messages, so tasks running at the same time can
     * log each other's stage.
     */
    public static String TAG = "";

    /**
     * Tag passed to every Log.e call in doInBackground.
     */
    public static final String MODULE = "AddTaskFromDialog";
    /**
     * Str_Status holds the server's StatusCode, or 01 or 02 set locally. Str_Msg is the message
     * handed to the listener, Str_TaskId the ID handed to onAddEditBussinessExecuted, and
     * Str_Response the raw service body. All start empty, so a path that never sets them passes
     * empty strings on.
     */
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_TaskId = "";
    Activity mActivity;
    /**
     * Operation selector from 1 to 6; it chooses the endpoint, the response parser, the offline
     * branch and the listener callback. Any other value still calls the bare base URL online, but
     * nothing is parsed and onPostExecute calls no listener method.
     */
    int Type;
    AddEditBusinessListener mCallBack;

    private TaskClass taskClass;
    private TaskSharesClass taskSharesClass;
    private HistoryWallClass historyWallClass;
    private TaskCategoriesClass taskCategoriesClass;

    /**
     * IDs read from the service response: newTaskId from TaskID, newUserId from UserID and
     * newTimeSheetID from TimeSheetID. The online timesheet edit reuses newTimeSheetID for the ID
     * it reads from params[0].
     */
    private String newTaskId = "", newUserId = "", newTimeSheetID = "";
    /**
     * Task fields filled from params by position. The index each one comes from differs between
     * insert (Type 1, UserID first) and edit (Type 4, TaskId first).
     */
    private String TaskId = "", UserID = "", RecordID = "", EntityID = "", ChatID = "", CategoryID = "", TaskTitle = "";
    private String Sharedwith = "", Priority = "", CraetedOn = "", DueOn = "", Details = "", ParentTaskID = "";
    private String CompletedOn = "", Status = "", Sharedwithvalue = "", AssignedTo = "", Flagged = "";
    /**
     * Timesheet fields read from params by types 5 and 6 and passed to mins_between_by_bosco and
     * TaskTimeSheetClass.
     */
    private String TSDate = "", StartTime = "", EndTime = "", Comments = "";

    /**
     * Raw date strings as they arrived in params, saved before CraetedOn, DueOn and CompletedOn
     * are rewritten to the Date(millis) form. The offline paths write these raw values into the
     * AppUpdate task row.
     */
    private String uCraetedOn = "", uDueOn = "", uCompletedOn = "";

    /**
     * Arrays from the TaskShares and TaskHistoryWall keys of an insert or edit response. They stay
     * null when the key is absent or when no online response was parsed.
     */
    JSONArray taskSharesJsonArray = null, historyWallJsonArray = null;

    /**
     * Parsed forms of the created, due and completed inputs. craetedOnDate must already be set
     * when the due date is read, or the offline due-before-created check is skipped.
     */
    Date craetedOnDate, dueOnDate, CompletedOnDate;
    /**
     * Set by offline validation. Once it is true, the param loop stops and types 1 and 4 write
     * nothing locally.
     */
    private boolean isRequired = false;
    long dueon = 0, createdon = 0;
    ProgressDialog dialog = null;
    /**
     * Positional request values. The constructor replaces this list, and both the service call and
     * the local writes read it by index, so callers must keep the order each Type expects.
     */
    List<Pair<String, String>> params = new ArrayList<>(2);
    /**
     * Current time wrapped as Date(millis). It is set when an insert or edit writes locally and is
     * stored in the task and share rows.
     */
    private String curntTimeStamp = "";
    /**
     * True sends the request to the service; false, which only the five-argument constructor can
     * set, runs the offline branch.
     */
    boolean network_flag = true;
    /**
     * Scratch holder for the param being read.
     */
    Pair<String, String> nameValuePair = null;
    /**
     * Results of types 3 and 2, passed to onViewTaskDetailFetched and onEditTaskDetailFetched.
     * They stay null when nothing was parsed.
     */
    ViewTaskDetailClass mViewTaskDetailCls;
    TaskDetailClass mTaskDetailCls;
    Fragment mFragment;
    ProgressDialog mProgressDialog;
    /**
     * Local database helpers. The plain helpers hold current rows; the AppUpdate helpers receive
     * copies from the offline paths and, for categories, from the online paths too. The job
     * helpers are created by both constructors, the rest only by the five-argument one.
     */
    private AppTaskHelper appTaskHelper;
    private AppUpdateTaskHelper appUpdateTaskHelper;
    private AppTaskCategoriesHelper appTaskCategoriesHelper;
    private AppUpdateTaskCategoriesHelper appUpdateTaskCategoriesHelper;
    private AppTaskSharesHelper appTaskSharesHelper;
    private AppUpdateTaskSharesHelper appUpdateTaskSharesHelper;
    private AppHistoryWallHelper appHistoryWallHelper;
    private AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
    private AppTaskTimeSheetHelper appTaskTimeSheetHelper;
    private AppUpdateTaskTimeSheetHelper appUpdateTaskTimeSheetHelper;
    private AppJobsHelper appJobsHelper;
    private AppJobSharesHelper appJobSharesHelper;

    private JobTaskEditClass mJobTaskEditClass;

    /**
     * Builds only the job and job-share helpers and leaves network_flag true, so every Type goes
     * online. The task, category, share, history wall and timesheet helpers used by the local
     * writes are left null with this constructor.
     */
    public AddTaskFromDialogProcess(Activity activity, AddEditBusinessListener callBack, List<Pair<String, String>> paramVal, int type) {
        this.mActivity = activity;
        this.params = paramVal;
        this.Type = type;
        this.mCallBack = callBack;

        appJobsHelper = new AppJobsHelper(activity);
        appJobSharesHelper = new AppJobSharesHelper(activity);
    }

    /**
     * Builds every helper that the online and offline branches write to, and lets the caller
     * choose online (nwflag true) or offline handling.
     */
    public AddTaskFromDialogProcess(Activity activity, AddEditBusinessListener callBack, List<Pair<String, String>> paramVal, int type, boolean nwflag) {
        this.mActivity = activity;
        this.params = paramVal;
        this.Type = type;
        this.mCallBack = callBack;
        this.network_flag = nwflag;

        appTaskHelper = new AppTaskHelper(activity);
        appUpdateTaskHelper = new AppUpdateTaskHelper(activity);
        appTaskCategoriesHelper = new AppTaskCategoriesHelper(activity);
        appUpdateTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(activity);
        appTaskSharesHelper = new AppTaskSharesHelper(activity);
        appUpdateTaskSharesHelper = new AppUpdateTaskSharesHelper(activity);
        appHistoryWallHelper = new AppHistoryWallHelper(activity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(activity);
        appJobsHelper = new AppJobsHelper(activity);
        appJobSharesHelper = new AppJobSharesHelper(activity);
        appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(activity);
        appUpdateTaskTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(activity);
    }

    /**
     * Runs on the UI thread before doInBackground. The indeterminate dialog it creates, with an
     * empty title, is the one onPostExecute dismisses.
     */
    @Override
    protected void onPreExecute() {
        // display progress dialog
        dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
    }

    // do task in background
    @Override
    protected Integer doInBackground(Void... unused) {
        // Runs on a worker thread and returns a result code. Online, a JSONException in the
        // parsers becomes result 3 and any other exception becomes result 5; the offline branch
        // has no surrounding catch. Messages and detail objects are left in fields for
        // onPostExecute to read.
        int result = 0;
        Integer resultVal = 0;
        TAG = "doInBackground";
        // The online branch goes through ConnectionUtil.makeServiceCall. The else branch further
        // down never touches the network.
        if (network_flag) {

            try {
                ConnectionUtil mConnect = new ConnectionUtil();
                // Base endpoint. Each Type appends its own operation name, and a Type outside 1 to
                // 6 keeps the bare base URL.
                String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/";

                if (Type == 1) {
                    //Insert Task
                    Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "InsertTask";
                    System.out.println("Str_InsertTask - " + Str_Url);
                } else if (Type == 2) {
                    //EditTaskDetails
                    Str_Url = Str_Url + "GetEditTaskDetails";
                    System.out.println("Str_EditTaskDetail - " + Str_Url);

                } else if (Type == 3) {
                    //Service to bind the all Task details
                    Str_Url = Str_Url + "VwTaskDetailsByTaskId";
                    System.out.println("Str_VwTaskDetailsByTaskId - " + Str_Url);

                } else if (Type == 4) {
                    //EditTask
                    Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "EditTask";
                    System.out.println("Str_EditTask - " + Str_Url);

                } else if (Type == 5) {
                    //InsertTimeSheet
                    Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "InsertTaskTimeSheet";
                    System.out.println("Str_InsertTaskTimeSheet - " + Str_Url);

                } else if (Type == 6) {
                    //EditTimeSheet
                    Str_Url = Str_Url + "EditTaskTimeSheet";
                    System.out.println("Str_EditTaskTimeSheet - " + Str_Url);

                }
                // All six operations are sent as GET with the same positional params. The reply
                // comes back as a String: either a body, or one of the strings UH or INA, which
                // the code below treats as no connection.
                Str_Response = mConnect.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);
                System.out.println("Login Response is - " + Str_Response);
                // Only a non-null body other than UH and INA is parsed. A null body falls to the
                // else branch, where the equals call throws and the outer catch reports result 5.
                if (Str_Response != null && ((!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))) {
                    try {
                        TAG = "TaskResponse";

                        // The edit-details reply is a JSON array. Each object replaces
                        // mTaskDetailCls, so only the last element survives. A missing key makes
                        // getString throw, and the catch below returns result 3.
                        if (Type == 2) {
                            JSONArray contactsArray = new JSONArray(Str_Response);
                            for (int i = 0; i < contactsArray.length(); i++) {
                                JSONObject individualObj = contactsArray.getJSONObject(i);
                                mTaskDetailCls = new TaskDetailClass();
                                mTaskDetailCls.setAssignedTo(individualObj.getString("AssignedTo"));
                                mTaskDetailCls.setCompletedOn(individualObj.getString("CompletedOn"));
                                mTaskDetailCls.setCraetedOn(individualObj.getString("CraetedOn"));
                                mTaskDetailCls.setDetails(individualObj.getString("TaskDescription"));
                                mTaskDetailCls.setDueOn(individualObj.getString("DueOn"));
                                mTaskDetailCls.setEntityId(individualObj.getString("EntityID"));
                                mTaskDetailCls.setParentTaskID(individualObj.getString("ParentTaskID"));
                                mTaskDetailCls.setPriority(individualObj.getString("Priority"));
                                mTaskDetailCls.setPriortiyName(individualObj.getString("PriortiyName"));
                                mTaskDetailCls.setRecordId(individualObj.getString("RecordID"));
                                mTaskDetailCls.setRecordName(individualObj.getString("RecordName"));
                                mTaskDetailCls.setStatus(individualObj.getString("StatusId"));
                                mTaskDetailCls.setTaskCategoryId(individualObj.getString("TaskCategoryId"));
                                mTaskDetailCls.setTaskID(individualObj.getString("TaskID"));
                                mTaskDetailCls.setTaskShareUserId(individualObj.getString("TaskShareUserId"));
                                mTaskDetailCls.setTaskTitle(individualObj.getString("TaskTitle"));
                                mTaskDetailCls.setFlagged(individualObj.getString("Flagged"));
                                // Str_Status becomes 01 only inside the loop, so an empty array
                                // leaves it empty and yields result 2 with the save-failure
                                // message.
                                Str_Status = "01";
                            }

                            if (Str_Status.equals("01")) {

                                result = 1;
                                Str_Msg = "Task Details fetched Successfully";
                            } else {
                                if (Str_Status.equals("02")) {
                                    result = 2;
                                    Str_Msg = "Sorry could not save Task details. Please try again.";
                                } else {
                                    result = 2;
                                    Str_Msg = "Sorry could not save Task details. Please try again.";
                                }
                            }


                        } else if (Type == 3) {

                            // The view-details reply is parsed the same way into
                            // mViewTaskDetailCls. Several keys are spelled differently here
                            // (TaskId, EntityId, RecordId), and PriorityText feeds
                            // setPriortiyName.
                            JSONArray contactsArray = new JSONArray(Str_Response);
                            for (int i = 0; i < contactsArray.length(); i++) {
                                JSONObject individualObj = contactsArray.getJSONObject(i);
                                mViewTaskDetailCls = new ViewTaskDetailClass();
                                mViewTaskDetailCls.setAssignedToId(individualObj.getString("AssignedToId"));
                                mViewTaskDetailCls.setAssignedTovalue(individualObj.getString("AssignedTovalue"));
                                mViewTaskDetailCls.setCategoryName(individualObj.getString("CategoryName"));
                                mViewTaskDetailCls.setCraetedOn(individualObj.getString("CraetedOn"));
                                mViewTaskDetailCls.setDueOn(individualObj.getString("DueOn"));
                                mViewTaskDetailCls.setEntityId(individualObj.getString("EntityId"));
                                // IsChildTaskExist is read as an int and stored as its decimal
                                // string, so 1 becomes "1". A value that cannot be read as an int
                                // makes getInt throw, which leads to result 3.
                                mViewTaskDetailCls.setIsChildTaskExist("" + individualObj.getInt("IsChildTaskExist"));
                                mViewTaskDetailCls.setParentTaskID(individualObj.getString("ParentTaskID"));
                                mViewTaskDetailCls.setPriority(individualObj.getString("Priority"));
                                mViewTaskDetailCls.setPriortiyName(individualObj.getString("PriorityText"));
                                mViewTaskDetailCls.setRecordId(individualObj.getString("RecordId"));
                                mViewTaskDetailCls.setRecordName(individualObj.getString("RecordName"));
                                mViewTaskDetailCls.setStatusId(individualObj.getString("StatusId"));
                                mViewTaskDetailCls.setStatusText(individualObj.getString("StatusText"));
                                mViewTaskDetailCls.setTaskCategoryId(individualObj.getString("TaskCategoryId"));
                                mViewTaskDetailCls.setTaskDescription(individualObj.getString("TaskDescription"));
                                mViewTaskDetailCls.setTaskID(individualObj.getString("TaskId"));
                                mViewTaskDetailCls.setTaskShareUserId(individualObj.getString("TaskShareUserId"));
                                mViewTaskDetailCls.setTaskTitle(individualObj.getString("TaskTitle"));
                                mViewTaskDetailCls.setTaskShareName(individualObj.getString("TaskShareName"));
                                Str_Status = "01";
                            }

                            if (Str_Status.equals("01")) {

                                result = 1;
                                Str_Msg = "Task Details fetched Successfully";
                            } else {
                                if (Str_Status.equals("02")) {
                                    result = 2;
                                    Str_Msg = "Sorry could not save Task details. Please try again.";
                                } else {
                                    result = 2;
                                    Str_Msg = "Sorry could not save Task details. Please try again.";
                                }
                            }

                        } else if (Type == 1) {
                            // The insert reply is a JSON object. TaskID, UserID, TaskShares and
                            // TaskHistoryWall are optional, but StatusCode is read with getString,
                            // so a body without it ends in result 3.
                            JSONObject jsonObj = new JSONObject(Str_Response);
                            if (jsonObj.has("TaskID")) {
                                newTaskId = jsonObj.getString("TaskID");
                            }
                            if (jsonObj.has("UserID")) {
                                newUserId = jsonObj.getString("UserID");
                            }
                            if (jsonObj.has("TaskShares")) {
                                taskSharesJsonArray = jsonObj.getJSONArray("TaskShares");
                            }
                            if (jsonObj.has("TaskHistoryWall")) {
                                historyWallJsonArray = jsonObj.getJSONArray("TaskHistoryWall");
                            }
                            Str_Status = jsonObj.getString("StatusCode");
                            // Only code 01 writes anything locally; the other codes below set only
                            // the result and the message.
                            if (Str_Status.equals("01")) {

                                Str_Msg = "Task Inserted Successfully";
                                //new Task ID
                                Str_TaskId = jsonObj.getString("TaskID");
                                //Here we store the record to local database
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // Input dates arrive as yyyy-MM-dd HH:mm and are read as GMT, so
                                // the stored millis do not depend on the device time zone.
                                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                                Long timeStamp = System.currentTimeMillis();
                                // Wrapper form used throughout the local rows: the current millis
                                // inside Date(...). For example, 5000 ms gives Date(5000).
                                curntTimeStamp = "Date(" + timeStamp.toString() + ")";

                                // Plain date-time text from AppUtils, used for the AppUpdate
                                // category rows instead of the Date(millis) form.
                                String curntDateTime = AppUtils.GetDateTime();

                                // Maps insert params by index: 0 UserID, 1 RecordID, 2 EntityID, 3
                                // CategoryID, 4 TaskTitle, 5 Sharedwith, 6 Priority, 7 CraetedOn,
                                // 8 DueOn, 9 Details, 10 ParentTaskID, 11 CompletedOn, 12 Status,
                                // 13 Sharedwithvalue, 14 AssignedTo, 15 Flagged, 16 ChatID. Extra
                                // entries are ignored, and missing ones leave the field at its
                                // initial empty value.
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
                                            if (CraetedOn != null && !CraetedOn.equals("")) {
                                                uCraetedOn = nameValuePair.second;
                                                try {
                                                    craetedOnDate = sdf1.parse(CraetedOn);
                                                    // On success the text is replaced by Date(millis); a
                                                    // value one hour past the epoch becomes
                                                    // Date(3600000). On a ParseException the raw text is
                                                    // kept and craetedOnDate keeps its previous value.
                                                    CraetedOn = "Date(" + Long.valueOf(craetedOnDate.getTime()).toString() + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        case 8:
                                            nameValuePair = params.get(i);
                                            DueOn = nameValuePair.second;
                                            if (DueOn != null && !DueOn.equals("")) {
                                                uDueOn = nameValuePair.second;
                                                try {
                                                    dueOnDate = sdf1.parse(DueOn);
                                                    DueOn = "Date(" + Long.valueOf(dueOnDate.getTime()).toString() + ")";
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
                                            // An empty parent is stored as the placeholder GUID.
                                            // Later code skips all parent updates when
                                            // ParentTaskID equals that GUID.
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
                                                    CompletedOnDate = sdf1.parse(CompletedOn);
                                                    CompletedOn = "Date(" + Long.valueOf(CompletedOnDate.getTime()).toString() + ")";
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
                                            // Converts the form's 1 or 0 to True or False; any
                                            // other value is stored unchanged.
                                            if (Flagged.equals("1")) {
                                                Flagged = "True";
                                            } else if (Flagged.equals("0")) {
                                                Flagged = "False";
                                            }
                                            break;
                                        case 16:
                                            nameValuePair = params.get(i);
                                            ChatID = nameValuePair.second;
                                            break;
                                    }

                                }

                                // Local task, category and share rows are written only when the
                                // reply carried a non-empty TaskID. The history wall copy below
                                // runs either way.
                                if (newTaskId != null && !newTaskId.equals("")) {
                                    String LocalId;
                                    LocalId = "0";

                                    //Tasks Details
                                    String ScheduledOn = "0";
                                    String Remarks = "0";
                                    String FileAttachmentsIds = "0";
                                    // Builds the local task from the converted fields. It uses the
                                    // service's task ID, curntTimeStamp in the timestamp slots and
                                    // the global user ID, and puts "0" in the ScheduledOn,
                                    // Remarks, FileAttachmentsIds and LocalId slots.
                                    taskClass = new TaskClass(newTaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, ScheduledOn, Remarks, CompletedOn, FileAttachmentsIds, curntTimeStamp, UserID, curntTimeStamp, AppUtils.G_USERID, LocalId, Priority, Status, Flagged, UserID, curntTimeStamp, ChatID, "0", "0", "0");
                                    appTaskHelper.addTask(taskClass);
                                    //update is child task exists
                                    if (ParentTaskID.length() != 0 && !ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                                        // Sets the parent's child flag to 1 only when it is not
                                        // already set, so inserting a second child does not
                                        // rewrite the parent.
                                        if (!appTaskHelper.getIsChildTaskExistValue(ParentTaskID)) {
                                            int val = 1;
                                            //update for parent TAsk is ChildTaskExists=1
                                            appTaskHelper.updateIsChildTaskExists(ParentTaskID, curntTimeStamp, val);
                                        }
                                    }


                                    //Category Id
                                    String[] categoryIDs = CategoryID.split(",");
                                    // Adds one category row per comma-separated ID to both the
                                    // local and the AppUpdate helper. The local row takes
                                    // CraetedOn and the AppUpdate row curntDateTime. An empty
                                    // CategoryID still splits into one empty element, giving one
                                    // row with an empty category.
                                    for (int i = 0; i < categoryIDs.length; i++) {
                                        taskCategoriesClass = new TaskCategoriesClass(categoryIDs[i], UserID, CraetedOn, newTaskId);
                                        appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                                        appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(categoryIDs[i], UserID, curntDateTime, newTaskId));
                                    }

                                    //Task Shares Details
                                    for (int i = 0; i < taskSharesJsonArray.length(); i++) {
                                        try {
                                            JSONObject jObj = taskSharesJsonArray.getJSONObject(i);
                                            // Share rows come from the reply, not from Sharedwith,
                                            // so the IDs match the server's. A JSONException on
                                            // one element is printed and the loop moves on to the
                                            // next.
                                            taskSharesClass = new TaskSharesClass(jObj.getString("TaskSharedID")+"", jObj.getString("TaskID"), jObj.getString("UserID"),
                                                    CraetedOn, UserID, curntTimeStamp, UserID, "0");

                                            appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                //locally insert history wall database
                                try {
                                    // Copies each non-empty history wall object from the reply
                                    // into the local helper only, with 0 as the last argument. A
                                    // missing key ends the whole copy, and the entries already
                                    // stored before it stay.
                                    if (historyWallJsonArray != null && historyWallJsonArray.length() > 0) {
                                        for (int i1 = 0; i1 < historyWallJsonArray.length(); i1++) {
                                            JSONObject jsonObj1 = historyWallJsonArray.getJSONObject(i1);
                                            if (jsonObj1 != null && jsonObj1.length() > 0) {

                                                String ActionComments = jsonObj1.getString("ActionComments");
                                                String ActionType = jsonObj1.getString("ActionType");
                                                String CreatedBy = jsonObj1.getString("CreatedBy");
                                                String CreatedDate = jsonObj1.getString("CreatedDate");
                                                String DocumentName = jsonObj1.getString("DocumentName");
                                                String EntityID = jsonObj1.getString("EntityID");
                                                String HistoryWallID = jsonObj1.getString("HistoryWallID");
                                                String IsDeleted = jsonObj1.getString("IsDeleted");
                                                String ModifiedBy = jsonObj1.getString("ModifiedBy");
                                                String ModifiedDate = jsonObj1.getString("ModifiedDate");
                                                String RecordID = jsonObj1.getString("RecordID");
                                                String TOUser = jsonObj1.getString("TOUser");

                                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallID, EntityID, RecordID, TOUser, ActionType, ActionComments, DocumentName, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsDeleted, 0));

                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Set after the local writes, so a helper error thrown above
                                // reaches the outer catch and becomes result 5 instead of 1.
                                result = 1;
                            } else if (Str_Status.equals("02")) {
                                // Validation codes from the service: 02 to 05 give result 2 with a
                                // field message, while 07 and 08 give result 0. The listener
                                // receives all of them as failures.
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
                                Str_Msg = "Please select Assigned to";
                                result = 0;
                            } else if (Str_Status.equals("08")) {
                                Str_Msg = "Due date must be greater than or equal to assigned date";
                                result = 0;
                            } else if (Str_Status.equals("06")) {
                                // Code 06 reports result 1 with the save-failure message and the
                                // returned TaskID, so the listener receives it as success; nothing
                                // is written locally.
                                result = 1;
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                                Str_TaskId = jsonObj.getString("TaskID");
                            } else {
                                // Any unlisted code, including an empty one, gives result 2.
                                result = 2;
                                Str_Msg = "Sorry could not save Task details. Please try again.";
                            }
                        } else if (Type == 4) {

                            // The edit reply is read like the insert reply, with the same optional
                            // keys and the same required StatusCode.
                            JSONObject jsonObj = new JSONObject(Str_Response);
                            if (jsonObj.has("TaskID")) {
                                newTaskId = jsonObj.getString("TaskID");
                            }
                            if (jsonObj.has("UserID")) {
                                newUserId = jsonObj.getString("UserID");
                            }
                            if (jsonObj.has("TaskShares")) {
                                taskSharesJsonArray = jsonObj.getJSONArray("TaskShares");
                            }
                            if (jsonObj.has("TaskHistoryWall")) {
                                historyWallJsonArray = jsonObj.getJSONArray("TaskHistoryWall");
                            }
                            Str_Status = jsonObj.getString("StatusCode");
                            // Only code 01 rewrites the local rows; other codes only set the
                            // message.
                            if (Str_Status.equals("01")) {

                                Str_Msg = "Task Updated Successfully";
                                //new Task ID
                                Str_TaskId = jsonObj.getString("TaskID");
                                //Here we store the record to local database
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                                Long timeStamp = System.currentTimeMillis();
                                curntTimeStamp = "Date(" + timeStamp.toString() + ")";

                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String curntDateTime;

                                // sdf2 has the same pattern as sdf1 and is used to reformat
                                // scheduled dates. sdf3 below renders them as dd/MM/yyyy hh:mm a,
                                // in 12-hour form.
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));

                                //get column values
                                for (int i = 0; i < params.size(); i++) {
                                    // Edit params sit one index later than insert params: 0
                                    // TaskId, 1 UserID, 2 RecordID, 3 EntityID, 4 CategoryID, 5
                                    // TaskTitle, 6 Sharedwith, 7 Priority, 8 CraetedOn, 9 DueOn,
                                    // 10 Details, 11 ParentTaskID, 12 CompletedOn, 13 Status, 14
                                    // AssignedTo, 15 Flagged. There is no Sharedwithvalue or
                                    // ChatID.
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
                                            if (CraetedOn != null && !CraetedOn.equals("")) {
                                                uCraetedOn = nameValuePair.second;
                                                try {
                                                    craetedOnDate = sdf1.parse(CraetedOn);
                                                    CraetedOn = "Date(" + Long.valueOf(craetedOnDate.getTime()).toString() + ")";
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                // Renders the raw created text in 12-hour form. The
                                                // result is replaced below when the task already has
                                                // a stored scheduled date.
                                                SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                                                sdf3.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                String strscheduledDate = "";
                                                String Orgstr = uCraetedOn;

                                                try {
                                                    strscheduledDate = sdf3.format(sdf2.parse(Orgstr));
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                // Reads the stored scheduled date for TaskId from
                                                // the local task table. An empty string skips the
                                                // reformatting.
                                                String taskScheduledOn = appTaskHelper.getscheduledDate(TaskId);

                                                String scheduledDate = "";
                                                if (taskScheduledOn.length() > 0) {
                                                    // Stored values have the Date(millis) form, so
                                                    // dropping the first five characters and the last
                                                    // one leaves the number: Date(3630500) gives
                                                    // 3630500. Formatting with sdf2 and parsing back
                                                    // truncates it to the minute before sdf3 renders it.
                                                    String orgStrScheduledDate = taskScheduledOn.substring(5, taskScheduledOn.length() - 1);
                                                    long milliseconds = Long.parseLong(orgStrScheduledDate);
                                                    Date date = new Date(milliseconds);
                                                    scheduledDate = sdf2.format(date);
                                                    try {
                                                        strscheduledDate = sdf3.format(sdf2.parse(scheduledDate));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            break;
                                        case 9:
                                            nameValuePair = params.get(i);
                                            DueOn = nameValuePair.second;
                                            if (DueOn != null && !DueOn.equals("")) {
                                                uDueOn = nameValuePair.second;
                                                try {
                                                    dueOnDate = sdf1.parse(DueOn);
                                                    DueOn = "Date(" + Long.valueOf(dueOnDate.getTime()).toString() + ")";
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
                                            if (CompletedOn != null && !CompletedOn.equals("")) {
                                                uCompletedOn = nameValuePair.second;
                                                try {
                                                    CompletedOnDate = sdf1.parse(CompletedOn);
                                                    CompletedOn = "Date(" + Long.valueOf(CompletedOnDate.getTime()).toString() + ")";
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
                                            if (Flagged.equals("1")) {
                                                Flagged = "True";
                                            } else if (Flagged.equals("0")) {
                                                Flagged = "False";
                                            }
                                            break;
                                    }
                                }

                                //Times Stamps
                                Long tsLong = System.currentTimeMillis();
                                // Edit time in Date(millis) form, stored in the modified slot of
                                // the local task.
                                String modifiedTimeStamp = "Date(" + tsLong.toString() + ")";
                                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateformat1.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String ts = tsLong.toString();

                                Date curntCompleteDateTime = null;
                                try {
                                    // getTime formats the current time to whole seconds in GMT, so
                                    // parsing it back gives millis rounded down to the second;
                                    // 1234567 becomes 1234000.
                                    curntCompleteDateTime = dateformat1.parse(getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String completedTimeStamp = "Date(" + curntCompleteDateTime.getTime() + ")";
                                SimpleDateFormat dateformat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                dateformat2.setTimeZone(TimeZone.getTimeZone("GMT"));
                                // get updated date time
                                curntDateTime = AppUtils.GetDateTime();
                                String orgCreated = CraetedOn;
                                // Read before updateTaskDetail, so its parent ID is the one the
                                // task had before this edit. The child-count check below needs
                                // that old parent.
                                TaskClass previousTask = appTaskHelper.getTask(TaskId);
                                // Replacement row built from the edited fields plus
                                // modifiedTimeStamp and curntTimeStamp. updateTaskDetail writes it
                                // over the row keyed by TaskId.
                                taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "", "", CompletedOn, "", CraetedOn, "", modifiedTimeStamp, UserID, "", Priority, Status, Flagged, UserID, curntTimeStamp, "0", "0", "");
                                //call update method
                                appTaskHelper.updateTaskDetail(TaskId, taskClass);

                                //update is child task exists
                                if (ParentTaskID.length() != 0 && !ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                                    // Marks the new parent as having children unless it is already
                                    // marked.
                                    if (!appTaskHelper.getIsChildTaskExistValue(ParentTaskID)) {
                                        int val = 1;
                                        //update for parent TAsk is ChildTaskExists=1
                                        appTaskHelper.updateIsChildTaskExists(ParentTaskID, curntTimeStamp, val);
                                    }
                                    // Runs after the update, so if the task moved away from its
                                    // previous parent, that parent's count no longer includes it,
                                    // and a count of 0 clears its flag. The check runs only when
                                    // the edited task has a parent.
                                    if (appTaskHelper.getChildCount(previousTask.getParentTaskId()) == 0) {
                                        //update for parent TAsk is ChildTaskExists=0
                                        appTaskHelper.updateIsChildTaskExists(previousTask.getParentTaskId(), curntTimeStamp, 0);
                                    }
                                }

                                //delete previous Category Id and insert updated record
                                appTaskCategoriesHelper.deleteTaskCategories(TaskId);
                                //Category Id
                                String[] categoryIDs = CategoryID.split(",");
                                // Categories are replaced as a whole: the delete above removes the
                                // task's old local rows, then each comma-separated ID is added
                                // back. The new rows are keyed by newTaskId, the TaskID from the
                                // reply.
                                for (int i = 0; i < categoryIDs.length; i++) {
                                    taskCategoriesClass = new TaskCategoriesClass(categoryIDs[i], UserID, CraetedOn, newTaskId);
                                    appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                                    appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(categoryIDs[i], UserID, curntDateTime, newTaskId));
                                }

                                //delete previous Task SharesId and insert updated record
                                appTaskSharesHelper.deleteTaskShares(TaskId);
                                //Task Shares Details
                                for (int i = 0; i < taskSharesJsonArray.length(); i++) {
                                    // Shares are replaced the same way: old local rows are deleted
                                    // by TaskId and the reply's TaskShares entries are inserted. A
                                    // bad entry is printed and skipped.
                                    try {
                                        JSONObject jObj = taskSharesJsonArray.getJSONObject(i);
                                        taskSharesClass = new TaskSharesClass(jObj.getString("TaskSharedID")+"", jObj.getString("TaskID"), jObj.getString("UserID"),
                                                CraetedOn, UserID, curntTimeStamp, UserID, "0");

                                        appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //locally insert history wall database
                                try {
                                    // Same copy of reply history entries as the insert path, into
                                    // the local helper only.
                                    if (historyWallJsonArray != null && historyWallJsonArray.length() > 0) {
                                        for (int i1 = 0; i1 < historyWallJsonArray.length(); i1++) {
                                            JSONObject jsonObj1 = historyWallJsonArray.getJSONObject(i1);
                                            if (jsonObj1 != null && jsonObj1.length() > 0) {

                                                String ActionComments = jsonObj1.getString("ActionComments");
                                                String ActionType = jsonObj1.getString("ActionType");
                                                String CreatedBy = jsonObj1.getString("CreatedBy");
                                                String CreatedDate = jsonObj1.getString("CreatedDate");
                                                String DocumentName = jsonObj1.getString("DocumentName");
                                                String EntityID = jsonObj1.getString("EntityID");
                                                String HistoryWallID = jsonObj1.getString("HistoryWallID");
                                                String IsDeleted = jsonObj1.getString("IsDeleted");
                                                String ModifiedBy = jsonObj1.getString("ModifiedBy");
                                                String ModifiedDate = jsonObj1.getString("ModifiedDate");
                                                String RecordID = jsonObj1.getString("RecordID");
                                                String TOUser = jsonObj1.getString("TOUser");

                                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallID, EntityID, RecordID, TOUser, ActionType, ActionComments, DocumentName, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsDeleted, 0));
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                result = 1;

                            } else if (Str_Status.equals("05")) {
                                // Edit validation codes. Every code other than 01, listed or not,
                                // ends in result 2, and nothing is written locally.
                                result = 2;
                                Str_Msg = "Please enter the Task title";
                            } else if (Str_Status.equals("02")) {
                                result = 2;
                                Str_Msg = "Please select status";
                            } else if (Str_Status.equals("03")) {
                                result = 2;
                                Str_Msg = "Please enter the AssignedDate";
                            } else if (Str_Status.equals("04")) {
                                result = 2;
                                Str_Msg = "Please select priority";
                            } else if (Str_Status.equals("08")) {
                                result = 2;
                                Str_Msg = "Due date must be greater than or equal to assigned date";
                            } else if (Str_Status.equals("09")) {
                                result = 2;
                                Str_Msg = "This task still has uncompleted child tasks. Please complete all child tasks to complete the task";
                            } else if (Str_Status.equals("10")) {
                                result = 2;
                                Str_Msg = "This task still has unsigned events. Please sign off all events to complete the task";
                            } else {
                                result = 2;
                                Str_Msg = "Sorry could not update Task details. Please try again.";
                            }
                        } else if (Type == 5) {
                            // Timesheet insert reply. TimeSheetID is optional and becomes the
                            // local row's ID.
                            JSONObject jsonObj = new JSONObject(Str_Response);
                            if (jsonObj.has("TaskID")) {
                                newTaskId = jsonObj.getString("TaskID");
                            }
                            if (jsonObj.has("UserID")) {
                                newUserId = jsonObj.getString("UserID");
                            }

                            if (jsonObj.has("TimeSheetID")) {
                                newTimeSheetID = jsonObj.getString("TimeSheetID");
                            }

                            Str_Status = jsonObj.getString("StatusCode");
                            // Code 05 reports success without writing locally, and only 01 below
                            // adds the timesheet row. Codes 07, 08, 09 and 11 give result 2.
                            if (Str_Status.equals("05")) {

                                Str_Msg = "Time Sheet Details Added  Successfully";
                                //new Task ID
                                Str_TaskId = jsonObj.getString("TaskID");
                                result = 1;
                            } else if (Str_Status.equals("07")) {
                                Str_Msg = "Please enter Date Completed";
                                result = 2;
                            } else if (Str_Status.equals("08")) {
                                Str_Msg = "Please enter Start Time";
                                result = 2;
                            } else if (Str_Status.equals("09")) {
                                Str_Msg = "Please enter End time";
                                result = 2;
                            } else if (Str_Status.equals("11")) {
                                Str_Msg = "Task you have selected is already completed. You cannot add timesheet entries.";
                                result = 2;
                            } else if (Str_Status.equals("01")) {

                                Str_Msg = "Time Sheet Details Added  Successfully";
                                //new Task ID
                                Str_TaskId = jsonObj.getString("TaskID");
                                //get column values
                                for (int i = 0; i < params.size(); i++) {
                                    // Timesheet insert params: 0 TaskId, 1 UserID, 2 TSDate, 3
                                    // StartTime, 4 EndTime, 5 Comments.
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

                                //Insert local database
                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // The creation stamp comes from getTime parsed back in GMT, so it
                                // is truncated to whole seconds.
                                dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                Date currentDate = null;
                                try {
                                    currentDate = dateformat.parse(getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String curntTimeStamp1 = "Date(" + currentDate.getTime() + ")";
                                //get column value
                                String TimeSheetID = newTimeSheetID;
                                // Computed by AppUtils from the date and the two times exactly as
                                // they came in params, and stored as TotalTime unchanged.
                                String TotalTime = AppUtils.mins_between_by_bosco(TSDate, StartTime, EndTime);
                                // No time zone is set on this format, so TSDate is read in the
                                // device's default zone, unlike the GMT formats elsewhere. An
                                // empty or unparseable TSDate stores an empty date.
                                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                                String TimeSheetDate;
                                if (!TSDate.equals("")) {
                                    try {
                                        Date d = dateformat1.parse(TSDate);
                                        long timev = d.getTime();
                                        TimeSheetDate = "Date(" + timev + ")";
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        TimeSheetDate = "";
                                    }
                                } else {
                                    TimeSheetDate = "";
                                }
                                // Stores the row under the server's TimeSheetID, with the creation
                                // stamp and the global user ID; the empty strings and "0" fill the
                                // remaining slots.
                                TaskTimeSheetClass taskTimeSheetClass = new TaskTimeSheetClass(TimeSheetID, TaskId, TimeSheetDate, StartTime, EndTime, TotalTime, curntTimeStamp1, AppUtils.G_USERID, "", "", "0", Comments);
                                appTaskTimeSheetHelper.addTaskTimeSheet(taskTimeSheetClass);

                                result = 1;
                            } else {
                                result = 2;
                                Str_Msg = "Sorry could not insert Timesheet detail. Please try again.";
                            }
                        } else if (Type == 6) {
                            // Timesheet edit reply. The local update keys on the TimeSheetID taken
                            // from params, not from the reply.
                            JSONObject jsonObj = new JSONObject(Str_Response);
                            if (jsonObj.has("TaskID")) {
                                newTaskId = jsonObj.getString("TaskID");
                            }
                            if (jsonObj.has("UserID")) {
                                newUserId = jsonObj.getString("UserID");
                            }
                            Str_Status = jsonObj.getString("StatusCode");
                            // As with insert, 05 is success with no local change, and only 01
                            // updates the local row.
                            if (Str_Status.equals("05")) {

                                Str_Msg = "Time Sheet Details Update  Successfully";
                                //new Task ID
                                Str_TaskId = jsonObj.getString("TaskID");
                                result = 1;
                            } else if (Str_Status.equals("07")) {
                                Str_Msg = "Please enter Date Completed";
                                result = 2;
                            } else if (Str_Status.equals("08")) {
                                Str_Msg = "Please enter Start Time";
                                result = 2;
                            } else if (Str_Status.equals("09")) {
                                Str_Msg = "Please enter End time";
                                result = 2;
                            } else if (Str_Status.equals("11")) {
                                Str_Msg = "Task you have selected is already completed. You cannot update timesheet entries.";
                                result = 2;
                            } else if (Str_Status.equals("01")) {

                                Str_Msg = "Time Sheet Details Update  Successfully";
                                //new Task ID
                                Str_TaskId = jsonObj.getString("TaskID");
                                //update local database

                                for (int i = 0; i < params.size(); i++) {
                                    // Timesheet edit params: 0 TimeSheetID (into newTimeSheetID),
                                    // 1 TaskId, 2 TSDate, 3 StartTime, 4 EndTime, 5 Comments, 6
                                    // UserID.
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

                                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateformat1.setTimeZone(TimeZone.getTimeZone("GMT"));
                                //get current time stamp
                                Date curntCompleteDateTime = null;
                                try {
                                    curntCompleteDateTime = dateformat1.parse(getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                //Complete Time stamp
                                String completedTimeStamp = "Date(" + curntCompleteDateTime.getTime() + ")";

                                String TimeSheetID = newTimeSheetID;
                                //localDB update
                                String TotalTime = AppUtils.mins_between_by_bosco(TSDate, StartTime, EndTime);
                                // Same default-zone parsing of TSDate as the insert case, with an
                                // empty date when TSDate is empty or unparseable.
                                SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd");

                                String TimeSheetDate;
                                if (!TSDate.equals("")) {
                                    try {
                                        Date d = dateformat2.parse(TSDate);
                                        long timev = d.getTime();
                                        TimeSheetDate = "Date(" + timev + ")";
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        TimeSheetDate = "";
                                    }
                                } else {
                                    TimeSheetDate = "";
                                }
                                // The row takes the reply's TaskID (Str_TaskId) rather than the
                                // TaskId from params, and updateTaskTimeSheet matches it by
                                // TimeSheetID.
                                TaskTimeSheetClass taskTimeSheetClass = new TaskTimeSheetClass(TimeSheetID, Str_TaskId, TimeSheetDate, StartTime, EndTime, TotalTime, "", "", completedTimeStamp, AppUtils.G_USERID, "0", Comments);
                                appTaskTimeSheetHelper.updateTaskTimeSheet(TimeSheetID, taskTimeSheetClass);
                                result = 1;
                            } else {
                                result = 2;
                                Str_Msg = "Sorry could not update Task details. Please try again.";
                            }
                        }

                    } catch (JSONException e) {
                        // Any JSON problem in the chosen parser lands here. Local writes already
                        // made before the throw stay in place.
                        e.printStackTrace();
                        Str_Msg = "Sorry could not save business details. Please try again.";
                        result = 3;
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    }
                } else {
                    // UH and INA are both reported as no internet connection, with result 4.
                    if ((Str_Response.equals("UH")) || (Str_Response.equals("INA"))) {
                        Str_Msg = "No internet connection.";
                        result = 4;
                        Log.e(MODULE, TAG + Str_Status);
                    } else {
                        result = 3;
                        Log.e(MODULE, TAG + " UnknownResponse");
                        Str_Msg = "Sorry could not save task details. Please try again.";
                    }
                }
            } catch (Exception e) {
                // Any other exception in the online branch, including a helper failure during the
                // local writes, becomes result 5 with the generic save message.
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Sorry could not save task details. Please try again.";
                result = 5;
            }
        } else {
            // Offline insert. It validates the params, then writes the task, its categories,
            // shares and history wall entries to both the local and AppUpdate helpers under a new
            // random UUID.
            if (Type == 1) {

                // With no server available, a random UUID becomes the task ID; it is also the ID
                // returned to the listener.
                UUID MyUniqueID = UUID.randomUUID();
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                dateformat1.setTimeZone(TimeZone.getTimeZone("GMT"));

                Long timeStamp1 = System.currentTimeMillis();
                // Same Date(millis) stamp as the online insert, used in the local task and share
                // rows.
                curntTimeStamp = "Date(" + timeStamp1.toString() + ")";

                //get column values
                for (int i = 0; i < params.size(); i++) {
                    // Same index layout as the online insert, but required fields are checked as
                    // they are read. The first failure sets result 2, Str_Status 02 and
                    // isRequired, and the loop stops there.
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
                            if (TaskTitle.equals("")) {
                                Str_Msg = "Please enter Task Title";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 5:
                            nameValuePair = params.get(i);
                            Sharedwith = nameValuePair.second;
                            break;
                        case 6:
                            nameValuePair = params.get(i);
                            Priority = nameValuePair.second;
                            if (Priority.equals("Select") || Priority.equals("")) {
                                Str_Msg = "Please Select Priority";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 7:
                            nameValuePair = params.get(i);
                            CraetedOn = nameValuePair.second;
                            uCraetedOn = nameValuePair.second;
                            try {
                                // Unlike the online path, there is no empty check here. An empty
                                // or bad date throws ParseException, which leaves CraetedOn as the
                                // raw text and craetedOnDate unset.
                                craetedOnDate = dateformat1.parse(CraetedOn);
                                CraetedOn = "Date(" + Long.valueOf(craetedOnDate.getTime()).toString() + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 8:
                            nameValuePair = params.get(i);
                            DueOn = nameValuePair.second;
                            uDueOn = nameValuePair.second;
                            try {
                                dueOnDate = dateformat1.parse(DueOn);
                                DueOn = "Date(" + Long.valueOf(dueOnDate.getTime()).toString() + ")";
                                // Compares parsed instants, so a due time one minute before the
                                // created time fails while an equal time passes. The check is
                                // skipped if the created date did not parse.
                                if (craetedOnDate != null && dueOnDate.before(craetedOnDate)) {
                                    Str_Msg = "Due date must be greater than or equal to assigned date";
                                    result = 2;
                                    Str_Status = "02";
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
                                CompletedOnDate = dateformat1.parse(CompletedOn);
                                CompletedOn = "Date(" + Long.valueOf(CompletedOnDate.getTime()).toString() + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 12:
                            nameValuePair = params.get(i);
                            Status = nameValuePair.second;
                            if (Status.equals("")) {
                                Str_Msg = "Please select Status";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 13:
                            nameValuePair = params.get(i);
                            Sharedwithvalue = nameValuePair.second;
                            break;
                        case 14:
                            nameValuePair = params.get(i);
                            AssignedTo = nameValuePair.second;
                            if (AssignedTo.equals("")) {
                                Str_Msg = "Please select AssignedTo";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 15:
                            nameValuePair = params.get(i);
                            // Kept as sent; the offline path does not turn 1 and 0 into True and
                            // False.
                            Flagged = nameValuePair.second;
                            break;
                        case 16:
                            nameValuePair = params.get(i);
                            ChatID = nameValuePair.second;
                            break;
                    }
                    // Stops reading at the first failure, so later fields keep their initial
                    // values and are not validated.
                    if (isRequired) {
                        break;
                    }
                }
                // Nothing is written when any check failed; result 2 and its message go back to
                // the listener.
                if (!isRequired) {
                    //locally insert history wall database
                    SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dateformat2.setTimeZone(TimeZone.getTimeZone("GMT"));

                    Long timeStamp = System.currentTimeMillis();
                    String ts = timeStamp.toString();

                    Date curntCompleteDateTime = null;
                    try {
                        // History entries from one save get stamps one second apart, using offsets
                        // 0 to 3 here, so they sort in creation order: base time S, then S+1 s,
                        // S+2 s and S+3 s.
                        curntCompleteDateTime = dateformat2.parse(getTimePlusOneSecond(0));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Seconds-precision stamp used as the created date of the Task Created and
                    // Child Task Created entries.
                    String createdOnDate = "Date(" + curntCompleteDateTime.getTime() + ")";
                    SimpleDateFormat dateformat4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    dateformat4.setTimeZone(TimeZone.getTimeZone("GMT"));
                    // dateformat4 reads the minute-level text, and dateformat3 renders it as
                    // dd/MM/yyyy hh:mm a for the Task Scheduled comment.
                    SimpleDateFormat dateformat3 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    dateformat3.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String scheduledOn = "";


                    // Plain date-time text for the AppUpdate rows, which use it in place of the
                    // Date(millis) stamps.
                    String curntDateTime = AppUtils.GetDateTime();
                    // Insert task Offline
                    String Remarks = "0";
                    String ScheduledOn = "0";
                    String FileAttachmentsIds = "0";
                    String LocalId = "0";
                    String UpdatedOnDate = curntDateTime;

                    // Local task row, with the same layout as the online insert but keyed by the
                    // UUID.
                    taskClass = new TaskClass("" + MyUniqueID, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, ScheduledOn, Remarks, CompletedOn, FileAttachmentsIds, curntTimeStamp, UserID, curntTimeStamp, AppUtils.G_USERID, LocalId, Priority, Status, Flagged, UserID, curntTimeStamp, ChatID, "0", "0", "0");
                    appTaskHelper.addTask(taskClass);

                    // AppUpdate copy of the task. The raw u-prefixed dates replace the
                    // Date(millis) forms, and UpdatedOnDate replaces curntTimeStamp.
                    appUpdateTaskHelper.addUpdateTask(new TaskClass("" + MyUniqueID, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, ScheduledOn, Remarks, uCompletedOn, FileAttachmentsIds, UpdatedOnDate, UserID, UpdatedOnDate, AppUtils.G_USERID, LocalId, Priority, Status, Flagged, UserID, UpdatedOnDate, ChatID, "0", "0", "0"));
                    //update is child task exists
                    if (ParentTaskID.length() != 0 && !ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                        // If the parent is not flagged yet, this flags it locally and makes sure
                        // the AppUpdate table carries the change. It either updates the parent's
                        // existing AppUpdate row or copies the whole parent task into that table.
                        if (!appTaskHelper.getIsChildTaskExistValue(ParentTaskID)) {
                            int val = 1;
                            //update for parent TAsk is ChildTaskExists=1
                            appTaskHelper.updateIsChildTaskExists(ParentTaskID, UpdatedOnDate, val);

                            if (appUpdateTaskHelper.isUpdateTaskAvailable(ParentTaskID)) {
                                appUpdateTaskHelper.updateIsChildTaskExists(ParentTaskID, UpdatedOnDate);
                            } else {

                                TaskClass taskClass1 = appTaskHelper.getTask(ParentTaskID);
                                appUpdateTaskHelper.addUpdateTask(taskClass1);
                            }
                        }
                    }
                    // update to server both category and taskshares
                    if (!CategoryID.equals("") && !CategoryID.equals("00000000-0000-0000-0000-000000000000")) {
                        //Category Id
                        String[] categoryIDs = CategoryID.split(",");
                        // Categories are written only when CategoryID is neither empty nor the
                        // placeholder GUID. Each ID gets a local row stamped CraetedOn and an
                        // AppUpdate row stamped UpdatedOnDate.
                        for (int i = 0; i < categoryIDs.length; i++) {

                            taskCategoriesClass = new TaskCategoriesClass(categoryIDs[i], UserID, CraetedOn, "" + MyUniqueID);
                            appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                            appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(categoryIDs[i], UserID, UpdatedOnDate, "" + MyUniqueID));
                        }
                    }

                    // Each comma-separated user in Sharedwith gets one share. The whole step is
                    // skipped when Sharedwith is empty or the placeholder GUID.
                    if (!Sharedwith.equals("") && !Sharedwith.equals("00000000-0000-0000-0000-000000000000")) {
                        String[] shareIDs = Sharedwith.split(",");
                        for (int i = 0; i < shareIDs.length; i++) {
                            //Guid for shares
                            UUID ShareId = UUID.randomUUID();

                            // A fresh UUID per share is used for both the local row and the
                            // AppUpdate row, so the two rows refer to the same share.
                            taskSharesClass = new TaskSharesClass("" + ShareId, "" + MyUniqueID, "" + shareIDs[i], CraetedOn, UserID, curntTimeStamp, UserID, "0");
                            appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                            appUpdateTaskSharesHelper.addUpdateTaskSharesDetails(new TaskSharesClass("" + ShareId, "" + MyUniqueID, "" + shareIDs[i], UpdatedOnDate, UserID, UpdatedOnDate, UserID, "0"));
                        }
                    }

                    // historyWallJsonArray is assigned only in the online branch, so offline this
                    // block builds the history entries locally. The else branch copies reply
                    // entries the way the online paths do.
                    if (historyWallJsonArray == null) {
                        if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                            // Top-level task: the first entry is recorded against ent_id 6 and the
                            // new task's UUID, in both history wall helpers under the same ID.
                            String HistoryWallId = AppUtils.createUniqueId();
                            String ent_id = "6";
                            String ActionType = "11";
                            String toUser = "";
                            String docName = "";
                            String createdBy = AppUtils.G_USERID;
                            String createdDate = createdOnDate;
                            String modifiedBy = "";
                            String modifiedDate = "";
                            String IsDeleted = "0";
                            String ActionComments = "Task Created";
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, "" + MyUniqueID, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, "" + MyUniqueID, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));

                            // For any EntityID other than 16, a second entry goes against the
                            // task's own entity and record, with the title quoted in its comment.
                            if (!(EntityID.equals("16"))) {
                                String taskcreatedHistoryWallId = AppUtils.createUniqueId();
                                ActionComments = "Task Created \"" + TaskTitle + "\"";
                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(taskcreatedHistoryWallId, EntityID, RecordID, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(taskcreatedHistoryWallId, EntityID, RecordID, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            }
                        } else {
                            // Child task: the same Child Task Created text is written twice, first
                            // against the parent's ID and then, under a new ID, against the new
                            // task's UUID.
                            String HistoryWallId = AppUtils.createUniqueId();
                            String ent_id = "6";
                            String entity_id = ParentTaskID;
                            String ActionType = "11";
                            String toUser = "";
                            String docName = "";
                            String createdBy = AppUtils.G_USERID;
                            String createdDate = createdOnDate;
                            String modifiedBy = "";
                            String modifiedDate = "";
                            String IsDeleted = "0";
                            String ActionComments = "Child Task Created";
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));


                            HistoryWallId = AppUtils.createUniqueId();
                            entity_id = "" + MyUniqueID;

                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                        }

                        scheduledOn = "";

                        Long timeStamp2 = System.currentTimeMillis();
                        String curntTimeStamp2 = timeStamp2.toString();

                        // on a parse failure the previous time stamp is reused
                        Date currentDate = curntCompleteDateTime;
                        try {
                            currentDate = dateformat2.parse(getTimePlusOneSecond(1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        curntTimeStamp2 = "Date(" + currentDate.getTime() + ")";

                        // Writes a Task Scheduled entry only when DueOn is non-empty. It expects
                        // the Date(millis) form set above; Date(3600000) yields 3600000 after the
                        // substring.
                        String task_scheduledDate = DueOn;
                        if (task_scheduledDate.length() > 0) {
                            String orgStrScheduledDate = task_scheduledDate.substring(5, task_scheduledDate.length() - 1);
                            long milliseconds = Long.parseLong(orgStrScheduledDate);
                            Date date = new Date(milliseconds);
                            // dateformat2 produces seconds, and dateformat4's shorter pattern
                            // parses only up to the minutes and ignores the rest. The comment
                            // therefore shows the due time to the minute, in 12-hour form.
                            String scheduledDate = dateformat2.format(date);
                            try {
                                scheduledOn = dateformat3.format(dateformat4.parse(scheduledDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            String HistoryWallId = AppUtils.createUniqueId();
                            String ent_id = "6";
                            String entity_id = "" + MyUniqueID;
                            String ActionType = "21";
                            String toUser = "";
                            String docName = "";
                            String createdBy = AppUtils.G_USERID;
                            String createdDate = curntTimeStamp2;
                            String modifiedBy = "";
                            String modifiedDate = "";
                            String IsDeleted = "0";
                            String ActionComments = "Task Scheduled for " + scheduledOn;

                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                        }

                        Long timeStamp3 = System.currentTimeMillis();
                        String curntTimeStamp3 = timeStamp3.toString();

                        try {
                            currentDate = dateformat2.parse(getTimePlusOneSecond(2));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        curntTimeStamp3 = "Date(" + currentDate.getTime() + ")";

                        String presentAssignedToId = AssignedTo;
                        // The assigned user's display name comes from the job shares helper. The
                        // entry records the ID in TOUser and the name in its comment.
                        String presentAssignedToValue = appJobSharesHelper.getJobSharesName(presentAssignedToId);
                        {
                            String HistoryWallId = AppUtils.createUniqueId();
                            String ent_id = "6";
                            String entity_id = "" + MyUniqueID;
                            String ActionType = "13";
                            String toUser = presentAssignedToId;
                            String docName = "";
                            String createdBy = AppUtils.G_USERID;
                            String createdDate = curntTimeStamp3;
                            String modifiedBy = "";
                            String modifiedDate = "";
                            String IsDeleted = "0";
                            String ActionComments = "Task Assigned to " + presentAssignedToValue;

                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                        }

                        Long tsLong1 = System.currentTimeMillis();
                        String curntTimeStamp4 = tsLong1.toString();

                        try {
                            currentDate = dateformat2.parse(getTimePlusOneSecond(3));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        curntTimeStamp4 = "Date(" + currentDate.getTime() + ")";

                        // The Task Shared With entry is written for top-level tasks only. It lists
                        // the names of all Sharedwith users separated by commas, so two IDs give
                        // NameA,NameB.
                        if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                            String createdValue = "";
                            String[] sharedWithIDs = Sharedwith.split(",");
                            for (int i = 0; i < sharedWithIDs.length; i++) {
                                String sharedWithId = sharedWithIDs[i];
                                String sharedWithName = appJobSharesHelper.getJobSharesName(sharedWithId);
                                if (i == 0) {
                                    createdValue = createdValue + sharedWithName;
                                } else {
                                    createdValue = createdValue + "," + sharedWithName;
                                }
                            }
                            // Skipped when the joined names are empty. An empty Sharedwith still
                            // splits into one empty ID, so the name lookup for that empty ID
                            // decides whether an entry is written.
                            if (createdValue != null && !createdValue.equals("")) {
                                String HistoryWallId = AppUtils.createUniqueId();
                                String ent_id = "6";
                                String entity_id = "" + MyUniqueID;
                                String ActionType = "14";
                                String toUser = "";
                                String docName = "";
                                String createdBy = AppUtils.G_USERID;
                                String createdDate = curntTimeStamp4;
                                String modifiedBy = "";
                                String modifiedDate = "";
                                String IsDeleted = "0";
                                String ActionComments = " Task Shared With [" + createdValue + "]";

                                appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                                appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, ent_id, entity_id, toUser, ActionType, ActionComments, docName, createdBy, createdDate, modifiedBy, modifiedDate, IsDeleted, 0));
                            }
                        }
                    } else {
                        try {
                            if (historyWallJsonArray.length() > 0) {
                                for (int i1 = 0; i1 < historyWallJsonArray.length(); i1++) {
                                    JSONObject jsonObj1 = historyWallJsonArray.getJSONObject(i1);
                                    if (jsonObj1 != null && jsonObj1.length() > 0) {

                                        String ActionComments = jsonObj1.getString("ActionComments");
                                        String ActionType = jsonObj1.getString("ActionType");
                                        String CreatedBy = jsonObj1.getString("CreatedBy");
                                        String CreatedDate = jsonObj1.getString("CreatedDate");
                                        String DocumentName = jsonObj1.getString("DocumentName");
                                        String EntityID = jsonObj1.getString("EntityID");
                                        String HistoryWallID = jsonObj1.getString("HistoryWallID");
                                        String IsDeleted = jsonObj1.getString("IsDeleted");
                                        String ModifiedBy = jsonObj1.getString("ModifiedBy");
                                        String ModifiedDate = jsonObj1.getString("ModifiedDate");
                                        String RecordID = jsonObj1.getString("RecordID");
                                        String TOUser = jsonObj1.getString("TOUser");

                                        appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallID, EntityID, RecordID, TOUser, ActionType, ActionComments, DocumentName, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsDeleted, 0));
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reported to the listener with the UUID as the new task ID.
                    Str_Msg = "Task Inserted Successfully";
                    result = 1;
                    Str_TaskId = "" + MyUniqueID;
                }
            }

            //Update Offline Task Details
            if (Type == 4) {

                //Time Stamp----------
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Offline edit. It validates like the offline insert and adds completion rules,
                // then writes history entries that compare the stored task with the new values,
                // then rewrites the task, categories and shares in both helpers. sdf reads input
                // dates in GMT.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                Long timeStamp = System.currentTimeMillis();
                curntTimeStamp = "Date(" + timeStamp.toString() + ")";
                //---------------------

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));

                // Filled while reading DueOn. dueDate and dueDateTime come from the new due date,
                // scheduledOnDate and scheduledDate1 from the stored scheduled date, both to the
                // minute; the history step compares them.
                String dueDateTime = "";
                String scheduledDate1 = "";
                Date scheduledOnDate = null;
                Date dueDate = null;

                // Same index layout as the online edit. The first failed check sets isRequired and
                // ends the loop.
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
                            TaskTitle = nameValuePair.second;
                            if (TaskTitle.equals("")) {
                                Str_Msg = "Please enter Task Title";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 6:
                            nameValuePair = params.get(i);
                            Sharedwith = nameValuePair.second;
                            break;
                        case 7:
                            nameValuePair = params.get(i);
                            Priority = nameValuePair.second;
                            if (Priority.equals("Select") || Priority.equals("")) {
                                Str_Msg = "Please Select Priority";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 8:
                            nameValuePair = params.get(i);
                            CraetedOn = nameValuePair.second;
                            uCraetedOn = nameValuePair.second;
                            try {
                                craetedOnDate = sdf.parse(CraetedOn);
                                CraetedOn = "Date(" + Long.valueOf(craetedOnDate.getTime()).toString() + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 9:
                            nameValuePair = params.get(i);
                            DueOn = nameValuePair.second;
                            uDueOn = nameValuePair.second;
                            try {
                                dueOnDate = sdf.parse(DueOn);
                                DueOn = "Date(" + Long.valueOf(dueOnDate.getTime()).toString() + ")";

                                //check due date be after assigned to
                                if (craetedOnDate != null && dueOnDate.before(craetedOnDate)) {
                                    Str_Msg = "Due date must be greater than or equal to assigned date";
                                    result = 2;
                                    Str_Status = "02";
                                    isRequired = true;
                                }
                                // Shows both dates as dd/MM/yyyy HH:mm, in 24-hour form, unlike
                                // the offline insert's scheduled comment.
                                SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                try {
                                    // Re-parses the raw due text with sdf2, which has the same
                                    // pattern as sdf, so it succeeds whenever the parse above did.
                                    Date d = sdf2.parse(uDueOn);
                                    dueDate = d;
                                    dueDateTime = dateformat.format(d);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String taskScheduledOn = appTaskHelper.getscheduledDate(TaskId);
                                // previous scheduled date of the task, if any
                                if (taskScheduledOn.length() > 0) {
                                    // Strips Date( and ) from the stored value, then formats and
                                    // re-parses with sdf2 so the stored time is cut to the minute;
                                    // 3630500 ms becomes 3600000 ms, matching dueDate's precision.
                                    String orgStrScheduledDate = taskScheduledOn.substring(5, taskScheduledOn.length() - 1);
                                    long milliseconds = Long.parseLong(orgStrScheduledDate);
                                    Date date = new Date(milliseconds);
                                    String scheduledDate = sdf2.format(date);
                                    try {
                                        scheduledOnDate = sdf2.parse(scheduledDate);
                                        scheduledDate1 = dateformat.format(scheduledOnDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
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
                                CompletedOnDate = sdf.parse(CompletedOn);
                                CompletedOn = "Date(" + Long.valueOf(CompletedOnDate.getTime()).toString() + ")";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 13:
                            nameValuePair = params.get(i);
                            Status = nameValuePair.second;
                            if (Status.equals("")) {
                                Str_Msg = "Please select Status";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            } else if (appTaskHelper.getTaskStatusText(Status).equalsIgnoreCase("completed")) {
                                if (!appTaskHelper.getChildTaskCompletedStatus(TaskId).isEmpty() && appTaskHelper.getChildTaskCompletedStatus(TaskId).equals("1")) {
                                    Str_Msg = "This task still has uncompleted child tasks. Please complete all child tasks to complete the task.";
                                    result = 2;
                                    Str_Status = "02";
                                    isRequired = true;
                                } else if (Integer.parseInt(appTaskHelper.getSignedOffStatus(TaskId)) > 0) {
                                    Str_Msg = "This task still has unsigned events. Please sign off all events to complete the task.";
                                    result = 2;
                                    Str_Status = "02";
                                    isRequired = true;
                                }
                            }
                            break;
                        case 14:
                            nameValuePair = params.get(i);
                            AssignedTo = nameValuePair.second;
                            if (AssignedTo.equals("")) {
                                Str_Msg = "Please select AssignedTo";
                                result = 2;
                                Str_Status = "02";
                                isRequired = true;
                            }
                            break;
                        case 15:
                            nameValuePair = params.get(i);
                            Flagged = nameValuePair.second;
                            break;
                    }
                    if (isRequired) {
                        break;
                    }
                }

                //Times Stamps
                Long tsLong = System.currentTimeMillis();
                // These stamps are built whether or not validation passed; only the branch below
                // uses them.
                String modifiedTimeStamp = "Date(" + tsLong.toString() + ")";
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateformat1.setTimeZone(TimeZone.getTimeZone("GMT"));
                String ts = tsLong.toString();

                Date curntCompleteDateTime = null;
                try {
                    // Offset 0 is the base stamp for the Task Updated entries; later entries use
                    // offsets 1 to 4.
                    curntCompleteDateTime = dateformat1.parse(getTimePlusOneSecond(0));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String completedTimeStamp = "Date(" + curntCompleteDateTime.getTime() + ")";
                SimpleDateFormat dateformat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                dateformat2.setTimeZone(TimeZone.getTimeZone("GMT"));
                String orgCreated = CraetedOn;

                // All history entries here are written before updateTaskDetail, because they
                // compare the new values with the task's stored schedule, assignee and status.
                if (!isRequired) {
                    // on a parse failure the previous time stamp is reused
                    Date currentDate = curntCompleteDateTime;
                    if (historyWallJsonArray == null) {
                        if (ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                            String HistoryWallId = AppUtils.createUniqueId();
                            // Top-level task: one Task Updated entry for the task and one naming
                            // the title for its entity and record, both stamped
                            // completedTimeStamp.
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "12", "Task Updated", "", AppUtils.G_USERID, completedTimeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "12", "Task Updated", "", AppUtils.G_USERID, completedTimeStamp, "", "", "0", 0));

                            HistoryWallId = AppUtils.createUniqueId();
                            String ActionComments = "Task Updated '" + TaskTitle + "'";
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, EntityID, RecordID, "", "12", ActionComments, "", AppUtils.G_USERID, completedTimeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, EntityID, RecordID, "", "12", ActionComments, "", AppUtils.G_USERID, completedTimeStamp, "", "", "0", 0));
                        } else {
                            // Child task: one Child Task Updated entry, for the task only.
                            String HistoryWallId = AppUtils.createUniqueId();
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, "6", "" + TaskId, "", "12", "Child Task Updated", "", AppUtils.G_USERID, completedTimeStamp, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "12", "Child Task Updated", "", AppUtils.G_USERID, completedTimeStamp, "", "", "0", 0));
                        }

                        try {
                            currentDate = dateformat1.parse(getTimePlusOneSecond(1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String curntTimeStamp2 = "Date(" + currentDate.getTime() + ")";

                        // With no stored schedule and a parsed due date, a Task Scheduled entry is
                        // written. A stored schedule that differs from the new due date, compared
                        // to the minute, writes a rescheduled entry with the old and new times. An
                        // equal due date writes nothing.
                        if (scheduledOnDate == null && dueDate != null) {
                            //insert task scheduled on
                            String HistoryWalll = AppUtils.createUniqueId();
                            String ActionComments = "Task Scheduled for " + dueDateTime;

                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWalll, "6", TaskId, "", "21", ActionComments, "", AppUtils.G_USERID, curntTimeStamp2, "", "", "0", 1));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWalll, "6", TaskId, "", "21", ActionComments, "", AppUtils.G_USERID, curntTimeStamp2, "", "", "0", 1));
                        } else if (scheduledOnDate != null && dueDate != null && dueDate.compareTo(scheduledOnDate) != 0) {
                            //insert task rescheduled on
                            String HistoryWalll = AppUtils.createUniqueId();

                            // The local and AppUpdate comments differ in spacing; the AppUpdate
                            // one has two spaces after Task. Both schedule entries pass 1 as the
                            // last argument, unlike the other entries.
                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWalll, "6", TaskId, "", "21", "Task Rescheduled from " + scheduledDate1 + " to " + dueDateTime, "", AppUtils.G_USERID, curntTimeStamp2, "", "", "0", 1));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWalll, "6", TaskId, "", "21", "Task  Rescheduled from " + scheduledDate1 + " to " + dueDateTime, "", AppUtils.G_USERID, curntTimeStamp2, "", "", "0", 1));
                        }

                        try {
                            currentDate = dateformat1.parse(getTimePlusOneSecond(2));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String curntTimeStamp3 = "Date(" + currentDate.getTime() + ")";

                        // The previous assignee ID comes from getTaskSharesName. A change is
                        // detected by comparing display names from the job shares helper, so two
                        // IDs with the same name write no entry.
                        String previousAssignedToId = appTaskHelper.getTaskSharesName(TaskId);
                        String previousAssignedToValue = appJobSharesHelper.getJobSharesName(previousAssignedToId);
                        String presentAssignedToValue = appJobSharesHelper.getJobSharesName(AssignedTo);
                        if (!previousAssignedToValue.equals(presentAssignedToValue)) {
                            String HistoryWallId = AppUtils.createUniqueId();
                            String ActionComments = "Task Re-Assigned to " + presentAssignedToValue;

                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "13", ActionComments, "", AppUtils.G_USERID, curntTimeStamp3, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "13", ActionComments, "", AppUtils.G_USERID, curntTimeStamp3, "", "", "0", 0));
                        }

                        try {
                            currentDate = dateformat1.parse(getTimePlusOneSecond(3));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String curntTimeStamp4 = "Date(" + currentDate.getTime() + ")";

                        // A status change is detected by ID, and the comment uses the status name
                        // from the job shares helper.
                        String previousStatusId = appTaskHelper.getTaskStatus(TaskId);
                        if (!previousStatusId.equals(Status)) {
                            String actionComments = appJobSharesHelper.getStatusName(Status);
                            String HistoryWallId = AppUtils.createUniqueId();
                            String ActionComments = "Task status changed to " + actionComments;

                            appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "12", ActionComments, "", AppUtils.G_USERID, curntTimeStamp4, "", "", "0", 0));
                            appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "12", ActionComments, "", AppUtils.G_USERID, curntTimeStamp4, "", "", "0", 0));
                        }
                    } else {
                        try {
                            if (historyWallJsonArray.length() > 0) {
                                for (int i1 = 0; i1 < historyWallJsonArray.length(); i1++) {
                                    JSONObject jsonObj1 = historyWallJsonArray.getJSONObject(i1);
                                    if (jsonObj1 != null && jsonObj1.length() > 0) {

                                        String ActionComments = jsonObj1.getString("ActionComments");
                                        String ActionType = jsonObj1.getString("ActionType");
                                        String CreatedBy = jsonObj1.getString("CreatedBy");
                                        String CreatedDate = jsonObj1.getString("CreatedDate");
                                        String DocumentName = jsonObj1.getString("DocumentName");
                                        String EntityID = jsonObj1.getString("EntityID");
                                        String HistoryWallID = jsonObj1.getString("HistoryWallID");
                                        String IsDeleted = jsonObj1.getString("IsDeleted");
                                        String ModifiedBy = jsonObj1.getString("ModifiedBy");
                                        String ModifiedDate = jsonObj1.getString("ModifiedDate");
                                        String RecordID = jsonObj1.getString("RecordID");
                                        String TOUser = jsonObj1.getString("TOUser");

                                        appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallID, EntityID, RecordID, TOUser, ActionType, ActionComments, DocumentName, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsDeleted, 0));
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //Update Tasks Details
                    TaskClass previousTask = appTaskHelper.getTask(TaskId);

                    // previousTask, read just above and before the overwrite, keeps the old parent
                    // ID for the child-count check further down.
                    taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, CraetedOn, AssignedTo, DueOn, Details, ParentTaskID, "", "", CompletedOn, "", CraetedOn, "", modifiedTimeStamp, UserID, "", Priority, Status, Flagged, UserID, curntTimeStamp, "0", "0", "");
                    appTaskHelper.updateTaskDetail(TaskId, taskClass);

                    // Plain date-time text for the AppUpdate rows written from here on.
                    String UpdatedOnDate = AppUtils.GetDateTime();

                    //Tasks Update Details
                    if (appUpdateTaskHelper.isUpdateTaskAvailable(TaskId)) {
                        // Both branches build the same AppUpdate row from the raw dates. An
                        // existing AppUpdate row for the task is updated in place; otherwise one
                        // is added.
                        taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "", "", uCompletedOn, "", "", "", UpdatedOnDate, UserID, "0", Priority, Status, Flagged, UserID, UpdatedOnDate, "0", "0", "");
                        appUpdateTaskHelper.updateUpdateTaskDetail(TaskId, taskClass);
                    } else {
                        taskClass = new TaskClass(TaskId, RecordID, EntityID, TaskTitle, uCraetedOn, AssignedTo, uDueOn, Details, ParentTaskID, "", "", uCompletedOn, "", "", "", UpdatedOnDate, UserID, "0", Priority, Status, Flagged, UserID, UpdatedOnDate, "0", "0", "");
                        appUpdateTaskHelper.addUpdateTask(taskClass);
                    }

                    //current task completed update to todo
                    if (!ParentTaskID.equals("") && !ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {
                        // When the helper's isParentTaskCompleted reports the edited task as
                        // completed, updateChildTask is called on its parent.
                        boolean checkCurrentTaskCompleted = appTaskHelper.isParentTaskCompleted(TaskId);
                        if (checkCurrentTaskCompleted) {
                            //Parent Task
                            appTaskHelper.updateChildTask(ParentTaskID);
                        }
                    }

                    //update is child task exists
                    if (ParentTaskID.length() != 0 && !ParentTaskID.equals("00000000-0000-0000-0000-000000000000")) {

                        // Same new-parent flagging as the offline insert, keeping the AppUpdate
                        // table in step.
                        if (!appTaskHelper.getIsChildTaskExistValue(ParentTaskID)) {
                            int val = 1;
                            //update for parent TAsk is ChildTaskExists=1
                            appTaskHelper.updateIsChildTaskExists(ParentTaskID, UpdatedOnDate, val);

                            if (appUpdateTaskHelper.isUpdateTaskAvailable(ParentTaskID)) {
                                appUpdateTaskHelper.updateIsChildTaskExists(ParentTaskID, UpdatedOnDate);
                            } else {

                                TaskClass taskClass1 = appTaskHelper.getTask(ParentTaskID);
                                appUpdateTaskHelper.addUpdateTask(taskClass1);
                            }
                        }

                        // Runs only when the edited task has a parent. After the update, a
                        // previous parent left with no children has its flag cleared to 0 locally
                        // and in the AppUpdate table, either by updating its AppUpdate row or by
                        // copying the whole task there.
                        if (appTaskHelper.getChildCount(previousTask.getParentTaskId()) == 0) {
                            //update for parent TAsk is ChildTaskExists=0
                            appTaskHelper.updateIsChildTaskExists(previousTask.getParentTaskId(), curntTimeStamp, 0);

                            if (appUpdateTaskHelper.isUpdateTaskAvailable(previousTask.getParentTaskId())) {
                                appUpdateTaskHelper.updateIsChildTaskExists(previousTask.getParentTaskId(), UpdatedOnDate);
                            } else {
                                TaskClass taskClass1 = appTaskHelper.getTask(previousTask.getParentTaskId());
                                appUpdateTaskHelper.addUpdateTask(taskClass1);
                            }
                        }
                    }
                    // delete category and add again
                    appTaskCategoriesHelper.deleteTaskCategories(TaskId);
                    // Categories are replaced in both helpers. Each local row gets its own
                    // Date(millis) stamp taken inside the loop, and the stamps can repeat when
                    // iterations fall in the same millisecond.
                    appUpdateTaskCategoriesHelper.deleteUpdateTaskCategories(TaskId);
                    String[] categoryIDs = CategoryID.split(",");
                    for (int i = 0; i < categoryIDs.length; i++) {
                        Long timeStampCat = System.currentTimeMillis();
                        String curntTimeStampCat = "Date(" + timeStampCat.toString() + ")";
                        taskCategoriesClass = new TaskCategoriesClass(categoryIDs[i], UserID, curntTimeStampCat, TaskId);
                        appTaskCategoriesHelper.addTaskCategories(taskCategoriesClass);
                        appUpdateTaskCategoriesHelper.addUpdateTaskCategories(new TaskCategoriesClass(categoryIDs[i], UserID, UpdatedOnDate, TaskId));
                    }

                    try {
                        // Offset 4 places the share entries one second after the status entry.
                        currentDate = dateformat1.parse(getTimePlusOneSecond(4));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long shareTime = currentDate.getTime();
                    String curntTimeStamp111 = "Date(" + shareTime + ")";

                    // Read before the delete below, so it still lists the users the task was
                    // shared with before this edit.
                    List<TaskSharesClass> taskSharesList = appTaskHelper.getTaskSharedIDs(TaskId);
                    String previousSharedIDs = Sharedwith;
                    String previousSharedIDs1[] = previousSharedIDs.split(",");

                    // An empty Sharedwith leaves the existing shares untouched. Otherwise all
                    // shares are deleted from both helpers and rebuilt, each with a fresh UUID.
                    if (Sharedwith != null && !Sharedwith.equals("")) {
                        appTaskSharesHelper.deleteTaskShares(TaskId);
                        appUpdateTaskSharesHelper.deleteUpdateTaskShares(TaskId);
                        String[] sharedIDs = Sharedwith.split(",");
                        for (int i = 0; i < sharedIDs.length; i++) {
                            //Guid for shares
                            UUID ShareId = UUID.randomUUID();
                            Long timeStampCat = System.currentTimeMillis();
                            String curntTimeStampCat = "Date(" + timeStampCat.toString() + ")";
                            // The local row is stamped with Date(millis) values and the global
                            // user ID; its AppUpdate twin uses UpdatedOnDate.
                            taskSharesClass = new TaskSharesClass("" + ShareId, TaskId, "" + sharedIDs[i], curntTimeStampCat, AppUtils.G_USERID, modifiedTimeStamp, UserID, "0");
                            appTaskSharesHelper.addTaskSharesDetails(taskSharesClass);
                            appUpdateTaskSharesHelper.addUpdateTaskSharesDetails(new TaskSharesClass("" + ShareId, TaskId, "" + sharedIDs[i], UpdatedOnDate, AppUtils.G_USERID, UpdatedOnDate, UserID, "0"));
                            //share history only for users not shared before
                            boolean isEqualis = true;
                            // Scans the old shares for this user; a match means the user was
                            // shared before and gets no history entry.
                            for (int i1 = 0; i1 < taskSharesList.size(); i1++) {
                                if ((taskSharesList.get(i1).getUserID()).equals(sharedIDs[i])) {
                                    isEqualis = false;
                                    break;
                                }
                            }
                            // New users get a Task Shared with entry, created by UserID at
                            // shareTime, but only when the helper returns a non-empty name.
                            if (isEqualis) {
                                String createdDate = "Date(" + shareTime + ")";
                                String SharedName = appJobSharesHelper.getJobSharesName(sharedIDs[i]);
                                if (SharedName != null && !SharedName.equals("")) {
                                    String HistoryWallId = AppUtils.createUniqueId();
                                    String ActionComments = "Task Shared with " + SharedName;
                                    appHistoryWallHelper.addHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "14", ActionComments, "", UserID, createdDate, "", "", "0", 0));
                                    appUpdateHistoryWallHelper.addUpdateHistoryWall(new HistoryWallClass(HistoryWallId, "6", TaskId, "", "14", ActionComments, "", UserID, createdDate, "", "", "0", 0));
                                }
                            }
                        }
                    }
                    // Reported to the listener with the edited task's ID.
                    Str_Msg = "Task Updated Successfully";
                    result = 1;
                    Str_TaskId = TaskId;
                }
            }

            //Offline Edit Task Details
            if (Type == 2) {
                // Offline edit-details fetch: params 0 and 1 hold TaskId and EntityID, and the
                // local helper supplies the TaskDetailClass.
                nameValuePair = params.get(0);
                TaskId = nameValuePair.second;
                nameValuePair = params.get(1);
                EntityID = nameValuePair.second;

                mTaskDetailCls = new TaskDetailClass();
                // Replaces the empty object created just above with the helper's result, which is
                // what reaches onEditTaskDetailFetched.
                mTaskDetailCls = appTaskHelper.getEditTaskDetailClass(TaskId, EntityID);
                Str_Status = "01";
                // Str_Status was just set to 01, so this path yields result 1.
                if (Str_Status.equals("01")) {

                    result = 1;
                    Str_Msg = "Task Details fetched Successfully";
                } else {
                    if (Str_Status.equals("02")) {
                        result = 2;
                        Str_Msg = "Sorry could not save Task details. Please try again.";
                    } else {
                        result = 2;
                        Str_Msg = "Sorry could not save Task details. Please try again.";
                    }
                }
            }
        }
        // Autoboxed to Integer for onPostExecute.
        resultVal = result;
        return resultVal;
    }

    // can use UI thread here
    @Override
    protected void onPostExecute(final Integer result) {
        // Runs on the UI thread with the value returned by doInBackground.
        super.onPostExecute(result);
        // dialog is the one created in onPreExecute.
        System.out.println("result : " + result);
        // Dismiss Progress Dialog
        if (dialog.isShowing())
            dialog.dismiss();

        // Dispatches by Type. Each callback gets true only for result 1, together with the code
        // and Str_Msg.
        if (Type == 2) {
            if (result == 1) {
                mCallBack.onEditTaskDetailFetched(true, result, Str_Msg, mTaskDetailCls);
            } else {
                mCallBack.onEditTaskDetailFetched(false, result, Str_Msg, mTaskDetailCls);
            }
        } else if (Type == 1 || Type == 4 || Type == 5 || Type == 6) {
            // The four write operations share one callback and receive Str_TaskId, which is empty
            // unless a path above set it.
            if (result == 1) {
                mCallBack.onAddEditBussinessExecuted(true, result, Str_Msg, Str_TaskId);
            } else {
                mCallBack.onAddEditBussinessExecuted(false, result, Str_Msg, Str_TaskId);
            }
        } else if (Type == 3) {

            // Offline, Type 3 does no work, so this receives false, result 0 and a null detail
            // object.
            if (result == 1) {
                mCallBack.onViewTaskDetailFetched(true, result, Str_Msg, mViewTaskDetailCls);
            } else {
                mCallBack.onViewTaskDetailFetched(false, result, Str_Msg, mViewTaskDetailCls);
            }
        }
    }

    /**
     * Returns the current time plus incTime seconds, formatted to the second in GMT. Callers parse
     * it back to get ordered stamps; incTime 3 gives a time 3000 ms later.
     */
    public String getTimePlusOneSecond(int incTime) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));

        long ts = (new Date()).getTime();
        // incTime * 1000 is int arithmetic and overflows beyond about 2147483 seconds; the calls
        // in this class pass 0 to 4.
        Date newDate = new Date(ts + (incTime * 1000));

        return dateformat.format(newDate);
    }

    /**
     * Returns the current time formatted to the second in GMT, the same pattern as
     * getTimePlusOneSecond(0). Callers parse it back into millis with seconds precision.
     */
    public String getTime() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateformat.format(new Date());
    }
}

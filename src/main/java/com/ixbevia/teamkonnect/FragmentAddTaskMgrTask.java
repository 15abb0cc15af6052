/*
 * Collects a task's fields into Str_ strings, loaded lists and checked arrays, and FillData is the
 * single place that redraws every selection view from that state. onCreate reads the "EntityId"
 * argument, looks up the default priority and status, and starts six LoadCommonList loaders; all
 * their results return through onCommontListLoaded, told apart by loader id. Each popup and
 * picker, and the record list through onFinishSelect (which also reloads that record's parent
 * tasks and shared-with users), writes state and then calls FillData. Saving runs IsValid, then
 * FormAddTaskUrl, then AddTaskFromDialogProcess, whose result comes back in
 * onAddEditBussinessExecuted. Loaders can finish before the views exist, so their redraw is held
 * until initUI has run.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.AddTaskFromDialogProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Add-task form of the task manager (FragmentTaskManager, FragmentTaskManagerSearch,
 * FragmentTaskGroups). Unlike FragmentAddTask, which adds a task to a given contact or business,
 * the user first picks the task group (the entity) and then the record through
 * DialogFragmentRecordList. Lists come from LoadCommonList by loader id, like FragmentAddChecklist-
 * Task. The task is saved with AddTaskFromDialogProcess (type 1): sent to InsertTask when online,
 * otherwise stored in the local task tables and queued for the next sync. The optional "EntityId"
 * argument preselects the task group.
 */
public class FragmentAddTaskMgrTask extends Fragment implements DialogFragmentRecordList.SelectRecordDialogListener,
        CommonListListener, AddEditBusinessListener {

    public static final String MODULE = "FragmentAddTaskMgrTask";
    /**
     * These are static and shared by all instances. TAG is overwritten by each method and only
     * labels log lines.
     */
    public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";
    /**
     * Serves as both the placeholder text and the "nothing chosen" result. GetName and
     * GetSelectedNames return it when nothing matches, and IsValid and loader 11 compare against
     * it to turn it back into "".
     */
    public static String BTN_CAT_TEXT = "Select";
    /**
     * Marks "no choice" in the id fields. FormAddTaskUrl sends "" in its place for priority,
     * status, assigned user and parent, but sends NO_ID itself for shared-with on a child task and
     * for the chat id.
     */
    static final String NO_ID = "00000000-0000-0000-0000-000000000000";

    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Bundle Args;
    AppAllUsersHelper appAllUsersHelper;

    TextView Txt_Heading, btn_taskgroupselect, lbl_recordname, btn_recordnameselect, Txt_CategorySelect,
            Txt_ParentTaskSelect, Txt_AssignedTo, Txt_SharedWithSelect, Label_Shared_With, Txt_AssignedDate,
            Txt_AssignedTime, Txt_DueDate, Txt_DueTime, Txt_Priority, Txt_Status, Txt_CompleteDate, Txt_CompleteTime;
    EditText Txt_TaskTitle, Txt_TaskDetail;
    CheckBox Chk_Flagged;
    Button Btn_Add, Btn_More;

    ArrayList<CommonClass> Lst_TaskGroup = new ArrayList<CommonClass>(), Lst_Category = new ArrayList<CommonClass>(),
            Lst_ParentTask = new ArrayList<CommonClass>(), Lst_AssignedTo = new ArrayList<CommonClass>(),
            Lst_SharedWith = new ArrayList<CommonClass>(), Lst_Priority = new ArrayList<CommonClass>(),
            Lst_Status = new ArrayList<CommonClass>();
    /**
     * Multi-choice state of the category and shared-with dialogs, rebuilt whenever their list loads.
     */
    boolean[] checkedCategoryItems = new boolean[0], checkedSharedWithItems = new boolean[0];

    /**
     * The task group's id doubles as the entity id. It stays "1" unless a numeric "EntityId"
     * argument or a task-group choice replaces it. Str_RecordName starts on the same "Select"
     * placeholder as BTN_CAT_TEXT.
     */
    String Str_EntityId = "1", Str_TaskGroup = "", Str_RecordId = "", Str_RecordName = "Select";
    String Str_ParentTaskId = NO_ID, Str_AssignedId = NO_ID, Str_PriorityId = NO_ID, Str_StatusId = NO_ID;
    String Str_AssignedDate = "", Str_AssignedTime = "", Str_DueDate = "", Str_DueTime = "", Str_CompleteDate = "", Str_CompleteTime = "";
    String Str_CreatedDateOn = "", Str_DueOn = "", Str_CompleteOn = "", Str_TaskTitle = "", Str_TaskDetail = "",
            Str_CategoryId = "", Str_SharedWith = "", Str_SharedWithId = "", Str_Flagged = "0";
    /**
     * Defaults (current time, the current user) are set once; a view rebuilt later keeps the
     * user's choices.
     */
    boolean isFilled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            FRAGMENT_TITLE = "Task Manager";
            appAllUsersHelper = new AppAllUsersHelper(mContext);
            Args = getArguments();
            // The digits check keeps GetRecordLabel's Integer.parseInt from failing. For example,
            // "16" is taken, while "abc" or "" is ignored and "1" is kept.
            if (Args != null && Args.containsKey("EntityId") && Args.getString("EntityId") != null
                    && Args.getString("EntityId").matches("\\d+")) {
                Str_EntityId = Args.getString("EntityId");
            }

            // "normal" priority and "pending" status are the defaults, as in the other task forms.
            Str_PriorityId = new AppTaskPriorityHelper(mContext).getTaskPriorityByText("normal");
            Str_StatusId = new AppTaskStatusHelper(mContext).getTaskStatusyByText("pending");
            // A lookup that finds no matching row gives null or empty. NO_ID then stays in place
            // until loader 6 or 7 replaces it with the first item of its list.
            if (Str_PriorityId == null || Str_PriorityId.length() == 0) {
                Str_PriorityId = NO_ID;
            }
            if (Str_StatusId == null || Str_StatusId.length() == 0) {
                Str_StatusId = NO_ID;
            }

            // Loader ids: 5 category, 6 priority, 7 status, 8 users, 9 shared with, 11 task groups
            boolean online = AppUtils.isOnline(mContext);
            // Every loader runs on the thread pool, so results can arrive in any order.
            // onCommontListLoaded therefore handles each loader id on its own, and the online flag
            // read once above applies to all six.
            new LoadCommonList(mActivity, this, null, 5, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadCommonList(mActivity, this, null, 6, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadCommonList(mActivity, this, null, 7, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadCommonList(mActivity, this, null, 8, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new LoadCommonList(mActivity, this, null, 9, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // "0": the task groups of plain tasks, not of checklist tasks.
            new LoadCommonList(mActivity, this, FormUrl_uid(), 11, "0", online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            // Failures during setup are logged and sent as a bug report; the form still opens with
            // whatever state was set.
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_task_mgr_task, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {
            // The typeface is loaded before initUI, which applies it to every field.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
            btn_taskgroupselect = (TextView) view.findViewById(R.id.btn_taskgroupselect);
            lbl_recordname = (TextView) view.findViewById(R.id.lbl_recordname);
            btn_recordnameselect = (TextView) view.findViewById(R.id.btn_recordnameselect);
            Txt_TaskTitle = (EditText) view.findViewById(R.id.txtTaskTitleInAT);
            Txt_CategorySelect = (TextView) view.findViewById(R.id.btnCategorySelectInAT);
            Txt_ParentTaskSelect = (TextView) view.findViewById(R.id.btnParentTaskSelectInET);
            Txt_AssignedTo = (TextView) view.findViewById(R.id.btnAssignedToSelectInET);
            Label_Shared_With = (TextView) view.findViewById(R.id.label_shared_with);
            Txt_SharedWithSelect = (TextView) view.findViewById(R.id.btnSharedWithSelectInAT);
            Txt_AssignedDate = (TextView) view.findViewById(R.id.btnAssignedDateInAT);
            Txt_AssignedTime = (TextView) view.findViewById(R.id.btnAssignedTimeInAT);
            Txt_DueDate = (TextView) view.findViewById(R.id.btnDueDateInAT);
            Txt_DueTime = (TextView) view.findViewById(R.id.btnDueTimeInAT);
            Txt_Priority = (TextView) view.findViewById(R.id.btnPrioritySelectInET);
            Txt_Status = (TextView) view.findViewById(R.id.btnStatusSelectInET);
            Txt_CompleteDate = (TextView) view.findViewById(R.id.btnCompleteDateInAT);
            Txt_CompleteTime = (TextView) view.findViewById(R.id.btnCompleteTimeInAT);
            Txt_TaskDetail = (EditText) view.findViewById(R.id.txtLatestTaskInAT);
            Chk_Flagged = (CheckBox) view.findViewById(R.id.chk_flagged);
            Btn_Add = (Button) view.findViewById(R.id.btnAddInAT);

            // EditText, CheckBox and Button all extend TextView, so one array covers every styled
            // view.
            TextView[] fields = {Txt_Heading, btn_taskgroupselect, lbl_recordname, btn_recordnameselect, Txt_TaskTitle,
                    Txt_CategorySelect, Txt_ParentTaskSelect, Txt_AssignedTo, Label_Shared_With, Txt_SharedWithSelect,
                    Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate, Txt_DueTime, Txt_Priority, Txt_Status,
                    Txt_CompleteDate, Txt_CompleteTime, Txt_TaskDetail, Chk_Flagged, Btn_Add};
            for (TextView field : fields) {
                field.setTypeface(tf_dosis_book);
            }

            // The More button belongs to the activity's custom action-bar view, not this layout,
            // and is hidden while the form is shown.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            textViewAppTitle.setTypeface(tf_dosis_book);
            textViewAppTitle.setText("Task Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            // Re-read on every start, so later back-stack calls use the current activity's
            // manager.
            mManager = mActivity.getSupportFragmentManager();
            // onStart runs each time the fragment starts again, so FillData re-shows the held
            // choices before the listeners are attached.
            FillData();
            SetListeners();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * The first time: the assigned date and time are now (time rounded down to the half hour) and
     * the task is assigned to the current user. Every time: the views show the held choices.
     */
    public void FillData() {
        TAG = "FillData";
        Log.d(MODULE, TAG);
        try {
            // The defaults are applied only on the first fill. A later fill, such as one from a
            // loader callback, does not overwrite an assigned date or user the user has already
            // picked.
            if (!isFilled) {
                Calendar c = Calendar.getInstance();
                Str_AssignedDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                // Rounds down to the half hour. For example, 10:47 gives "10:30" and 10:12 gives
                // "10:00".
                int minute = c.get(Calendar.MINUTE) < 30 ? 0 : 30;
                Str_AssignedTime = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), minute);
                Str_AssignedId = AppUtils.G_USERID;
                isFilled = true;
            }
            Txt_AssignedDate.setText(ToDisplayDate(Str_AssignedDate));
            Txt_AssignedTime.setText(Str_AssignedTime);
            // A due or completion date or time that has not been set shows the "Select"
            // placeholder.
            Txt_DueDate.setText(Str_DueDate.length() > 0 ? ToDisplayDate(Str_DueDate) : BTN_CAT_TEXT);
            Txt_DueTime.setText(Str_DueTime.length() > 0 ? Str_DueTime : BTN_CAT_TEXT);
            Txt_CompleteDate.setText(Str_CompleteDate.length() > 0 ? ToDisplayDate(Str_CompleteDate) : BTN_CAT_TEXT);
            Txt_CompleteTime.setText(Str_CompleteTime.length() > 0 ? Str_CompleteTime : BTN_CAT_TEXT);
            // The name comes from the local users table through appAllUsersHelper, not from
            // Lst_AssignedTo, so it shows before loader 8 returns.
            Txt_AssignedTo.setText(Str_AssignedId.equals(NO_ID) ? BTN_CAT_TEXT : appAllUsersHelper.getUserNameFull(Str_AssignedId));
            // GetName shows "Select" until the list holding the id has loaded. For example, the
            // default priority appears only once loader 6 is back.
            Txt_Priority.setText(GetName(Lst_Priority, Str_PriorityId));
            Txt_Status.setText(GetName(Lst_Status, Str_StatusId));
            Txt_ParentTaskSelect.setText(GetName(Lst_ParentTask, Str_ParentTaskId));
            Txt_CategorySelect.setText(GetSelectedNames(Lst_Category, checkedCategoryItems));
            Txt_SharedWithSelect.setText(GetSelectedNames(Lst_SharedWith, checkedSharedWithItems));
            btn_taskgroupselect.setText(Str_TaskGroup.length() > 0 ? Str_TaskGroup : BTN_CAT_TEXT);
            btn_recordnameselect.setText(Str_RecordName);
            // GetRecordLabel parses Str_EntityId as an integer, so the entity id must be numeric
            // at this point. A throw here is caught below and skips SetSharedWithVisibility.
            lbl_recordname.setText(GetRecordLabel(Str_EntityId));
            SetSharedWithVisibility();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Reverses the three dash-separated parts and joins them with slashes. Text that does not
     * split into exactly three parts, such as "", is returned unchanged.
     */
    private String ToDisplayDate(String isoDate) {
        // "yyyy-MM-dd" is kept for sending, "dd/MM/yyyy" is shown.
        String[] parts = isoDate.split("-");
        return parts.length == 3 ? parts[2] + "/" + parts[1] + "/" + parts[0] : isoDate;
    }

    /**
     * Ids are compared ignoring case, and the first match wins. A missing id gives "Select".
     */
    private String GetName(ArrayList<CommonClass> list, String id) {
        for (CommonClass item : list) {
            if (item.getObjectId().equalsIgnoreCase(id)) {
                return item.getObjName();
            }
        }
        return BTN_CAT_TEXT;
    }

    /**
     * Builds ", A, C" and then drops the leading two characters. For example, checked {true,
     * false, true} over names A, B, C gives "A, C", and no checks give "Select".
     */
    private String GetSelectedNames(ArrayList<CommonClass> list, boolean[] checked) {
        String names = "";
        for (int i = 0; i < list.size() && i < checked.length; i++) {
            if (checked[i]) {
                names = names + ", " + list.get(i).getObjName();
            }
        }
        return names.length() > 0 ? names.substring(2) : BTN_CAT_TEXT;
    }

    /**
     * Same walk as GetSelectedNames but with a bare comma, so the example gives "idA,idC". No
     * checks give "" instead of the placeholder, so nothing is sent.
     */
    private String GetSelectedIds(ArrayList<CommonClass> list, boolean[] checked) {
        String ids = "";
        for (int i = 0; i < list.size() && i < checked.length; i++) {
            if (checked[i]) {
                ids = ids + "," + list.get(i).getObjectId();
            }
        }
        return ids.length() > 0 ? ids.substring(1) : "";
    }

    /**
     * The label over the record button names the kind of record of the chosen task group.
     */
    private String GetRecordLabel(String entityId) {
        // Entity ids not listed here fall to the generic label.
        switch (Integer.parseInt(entityId)) {
            case 1:
                return "Business Name";
            case 2:
                return "Contact Name";
            case 3:
                return "Sales Name";
            case 4:
                return "Quotation Name";
            case 5:
                return "Job Name";
            case 6:
                return "Task Name";
            case 8:
                return "Case Name";
            case 16:
                return "Project Name";
            case 20:
                return "Vehicle Name";
            default:
                return "Record Name";
        }
    }

    /**
     * Shared with is only offered for tasks without a parent task.
     */
    private void SetSharedWithVisibility() {
        // Matches FormAddTaskUrl, which drops the shared-with values when a parent task is set.
        int visibility = Str_ParentTaskId.equals(NO_ID) ? View.VISIBLE : View.GONE;
        Label_Shared_With.setVisibility(visibility);
        Txt_SharedWithSelect.setVisibility(visibility);
    }

    public void SetListeners() {
        // Btn_Add is a Button, so it fits the TextView array. Every view shares one listener that
        // dispatches on its id.
        TextView[] clickable = {btn_taskgroupselect, btn_recordnameselect, Txt_CategorySelect, Txt_ParentTaskSelect,
                Txt_AssignedTo, Txt_SharedWithSelect, Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate, Txt_DueTime,
                Txt_Priority, Txt_Status, Txt_CompleteDate, Txt_CompleteTime, Btn_Add};
        for (TextView view : clickable) {
            view.setOnClickListener(_OnClickListener);
        }
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The keyboard from the title or detail field is closed before any popup, picker
                // or save.
                HideKeyBoard();
                switch (v.getId()) {
                    case R.id.btn_taskgroupselect:
                        ShowTaskGroupPopup();
                        break;
                    case R.id.btn_recordnameselect:
                        GotoDialogRecordListFragment();
                        break;
                    case R.id.btnCategorySelectInAT:
                        ShowMultiChoicePopup(Lst_Category, checkedCategoryItems, Txt_CategorySelect);
                        break;
                    case R.id.btnSharedWithSelectInAT:
                        ShowMultiChoicePopup(Lst_SharedWith, checkedSharedWithItems, Txt_SharedWithSelect);
                        break;
                    case R.id.btnParentTaskSelectInET:
                        // The parent-task list belongs to a record, and loader 4 only runs after
                        // onFinishSelect, so a record has to be chosen first.
                        if (Str_RecordId.length() == 0) {
                            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select " + lbl_recordname.getText().toString(), 0);
                        } else {
                            ShowSingleChoicePopup(Lst_ParentTask, 1);
                        }
                        break;
                    case R.id.btnAssignedToSelectInET:
                        ShowSingleChoicePopup(Lst_AssignedTo, 2);
                        break;
                    case R.id.btnPrioritySelectInET:
                        ShowSingleChoicePopup(Lst_Priority, 3);
                        break;
                    case R.id.btnStatusSelectInET:
                        ShowSingleChoicePopup(Lst_Status, 4);
                        break;
                    // Picker ids: 1 assigned, 2 due, 3 completed
                    case R.id.btnAssignedDateInAT:
                        showDatePickerDialog(1);
                        break;
                    case R.id.btnAssignedTimeInAT:
                        showTimePickerDialog(1, Str_AssignedTime);
                        break;
                    case R.id.btnDueDateInAT:
                        showDatePickerDialog(2);
                        break;
                    case R.id.btnDueTimeInAT:
                        showTimePickerDialog(2, Str_DueTime);
                        break;
                    case R.id.btnCompleteDateInAT:
                        showDatePickerDialog(3);
                        break;
                    case R.id.btnCompleteTimeInAT:
                        showTimePickerDialog(3, Str_CompleteTime);
                        break;
                    case R.id.btnAddInAT:
                        SaveTask();
                        break;
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    //==============================================================================================//
    //                                     Selection popups
    //==============================================================================================//

    public void ShowTaskGroupPopup() {
        TAG = "ShowTaskGroupPopup";
        Log.d(MODULE, TAG);
        // Loader 11 may not have returned yet, or may have failed.
        if (Lst_TaskGroup.isEmpty()) {
            Toast.makeText(mContext, " Sorry,could not load task group list.", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[Lst_TaskGroup.size()];
        int selected = -1;
        for (int i = 0; i < Lst_TaskGroup.size(); i++) {
            names[i] = Lst_TaskGroup.get(i).getObjName();
            // Exact comparison against the entity id. When nothing matches, selected stays -1 and
            // the dialog opens with nothing checked.
            if (Lst_TaskGroup.get(i).getObjectId().equals(Str_EntityId)) {
                selected = i;
            }
        }
        new AlertDialog.Builder(mActivity).setTitle("Select")
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The task group's id is the entity id. The record belongs to the old
                        // entity, so it is cleared along with its parent-task list.
                        Str_EntityId = Lst_TaskGroup.get(which).getObjectId();
                        Str_TaskGroup = Lst_TaskGroup.get(which).getObjName();
                        Str_RecordId = "";
                        Str_RecordName = BTN_CAT_TEXT;
                        Str_ParentTaskId = NO_ID;
                        // Replaced with a fresh empty list; loader 4 fills it again only after a
                        // new record is chosen.
                        Lst_ParentTask = new ArrayList<CommonClass>();
                        FillData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    /**
     * forList: 1 parent task, 2 assigned to, 3 priority, 4 status.
     */
    public void ShowSingleChoicePopup(final ArrayList<CommonClass> list, final int forList) {
        TAG = "ShowSingleChoicePopup";
        Log.d(MODULE, TAG + " " + forList);
        if (list.isEmpty()) {
            Toast.makeText(mContext, " No items to select.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Picks the held id matching forList, so the current choice opens already checked.
        String current = forList == 1 ? Str_ParentTaskId : forList == 2 ? Str_AssignedId : forList == 3 ? Str_PriorityId : Str_StatusId;
        String[] names = new String[list.size()];
        int selected = -1;
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getObjName();
            if (list.get(i).getObjectId().equalsIgnoreCase(current)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle("Select")
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = list.get(which).getObjectId();
                        if (forList == 1) {
                            Str_ParentTaskId = id;
                        } else if (forList == 2) {
                            Str_AssignedId = id;
                        } else if (forList == 3) {
                            Str_PriorityId = id;
                        } else {
                            Str_StatusId = id;
                        }
                        FillData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null);
        // Only the parent-task popup gets a button that clears the choice.
        if (forList == 1) {
            // A parent task can be taken off again.
            builder.setNeutralButton("None", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Resetting to NO_ID makes FillData show the shared-with row again.
                    Str_ParentTaskId = NO_ID;
                    FillData();
                }
            });
        }
        builder.show();
    }

    /**
     * The array passed in is the field itself, so each toggle is written straight into
     * checkedCategoryItems or checkedSharedWithItems, even if the dialog is then closed without
     * Done. Done only redraws the label. The arrays are rebuilt to the list size when their loader
     * returns.
     */
    public void ShowMultiChoicePopup(ArrayList<CommonClass> list, final boolean[] checked, final TextView target) {
        TAG = "ShowMultiChoicePopup";
        Log.d(MODULE, TAG);
        if (list.isEmpty()) {
            Toast.makeText(mContext, " No items to select.", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getObjName();
        }
        new AlertDialog.Builder(mActivity).setTitle("Select")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Keeps the field array in step with what the dialog shows.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FillData();
                    }
                }).show();
    }

    protected void showDatePickerDialog(final int mPickerFor) {
        TAG = "showDatePickerDialog";
        Log.d(MODULE, TAG);
        // The picker always opens on today's date, not on a date already held.
        Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so month index 0 and day 5 give "-01-05" as the month
                // and day part.
                String date = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                if (mPickerFor == 1) {
                    Str_AssignedDate = date;
                } else if (mPickerFor == 2) {
                    Str_DueDate = date;
                } else {
                    Str_CompleteDate = date;
                }
                FillData();
            }
        }, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.setTitle("Select Date");
        // Not cancelable, so the dialog closes only through its own buttons.
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.show();
    }

    /**
     * Opens on the held "HH:mm" time, else on the current hour with minutes rounded down to 0 or
     * 30.
     */
    protected void showTimePickerDialog(final int mPickerFor, String timeText) {
        TAG = "showTimePickerDialog";
        Log.d(MODULE, TAG);
        Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
        // Same half-hour rounding as FillData, used when no time is held.
        int intMin = mCal.get(Calendar.MINUTE) < 30 ? 0 : 30;
        CustomTimePickerDialog mTimePickerDialog = new CustomTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                String time = String.format("%02d:%02d", hourOfDay, minute);
                if (mPickerFor == 1) {
                    Str_AssignedTime = time;
                } else if (mPickerFor == 2) {
                    Str_DueTime = time;
                } else {
                    Str_CompleteTime = time;
                }
                FillData();
            }
        }, mCal.get(Calendar.HOUR_OF_DAY), intMin, true);
        // A held "HH:mm", such as "09:30", opens the picker on 9 and 30. The title is set only
        // when nothing is held.
        if (timeText.length() > 0) {
            String[] temp = timeText.split(":");
            mTimePickerDialog.updateTime(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
        } else {
            mTimePickerDialog.setTitle("Select Time");
        }
        mTimePickerDialog.setCancelable(false);
        mTimePickerDialog.show();
    }

    /**
     * The record list goes on top of this form in content_frame; onFinishSelect brings the choice
     * back (request code 12345, as the other task forms).
     */
    public void GotoDialogRecordListFragment() {
        TAG = "GotoDialogRecordListFragment";
        Log.d(MODULE, TAG);
        try {
            // This one string is both the fragment tag and the back-stack name.
            FRAGMENT_TITLE = "DialogRecordListFragment";
            Bundle args = new Bundle();
            args.putString("EntityId", Str_EntityId);
            DialogFragmentRecordList mDialogRecordListFragment = new DialogFragmentRecordList();
            mDialogRecordListFragment.setArguments(args);
            mDialogRecordListFragment.setTargetFragment(this, 12345);
            FragmentTransaction mFragmentTransaction = mManager.beginTransaction();
            // add, not replace, keeps this form and its state underneath the record list.
            mFragmentTransaction.add(R.id.content_frame, mDialogRecordListFragment, FRAGMENT_TITLE);
            mFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            mFragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void onFinishSelect(String recordId, String recordName) {
        TAG = "onFinishSelect";
        Log.d(MODULE, TAG + " Record Id Selected " + recordId);
        Str_RecordId = recordId;
        Str_RecordName = recordName;
        // The parent task belonged to the previous record, so it is cleared. Shared-with checks
        // reset when loader 9 rebuilds the array.
        Str_ParentTaskId = NO_ID;
        if (btn_recordnameselect != null) {
            btn_recordnameselect.setText(Str_RecordName);
        }
        // The parent tasks and shared-with users of the chosen record (loaders 4 and 9)
        boolean online = AppUtils.isOnline(mContext);
        // Both loaders send the current entity and record through FormUrl.
        new LoadCommonList(mActivity, this, FormUrl(), 4, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new LoadCommonList(mActivity, this, FormUrl(), 9, online).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public List<Pair<String, String>> FormUrl() {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
        params.add(new Pair<String, String>("EntityId", Str_EntityId));
        params.add(new Pair<String, String>("RecordId", Str_RecordId));
        return params;
    }

    public List<Pair<String, String>> FormUrl_uid() {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
        params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
        return params;
    }

    //==============================================================================================//
    //                                           Save
    //==============================================================================================//

    /**
     * Gathers the form; a missing title or record stops here with the app's message, the rest is
     * checked by AddTaskFromDialogProcess (offline) or the service (online).
     */
    public boolean IsValid() {
        // The fields are read before checking, so even a failed check leaves the Str_ values
        // updated for the next attempt.
        Str_TaskTitle = Txt_TaskTitle.getText().toString().trim();
        Str_TaskDetail = Txt_TaskDetail.getText().toString().trim();
        Str_Flagged = Chk_Flagged.isChecked() ? "1" : "0";
        // FillData always sets both assigned parts on the first fill, so this is normally "date
        // time". The trim only matters when one part is empty.
        Str_CreatedDateOn = (Str_AssignedDate + " " + Str_AssignedTime).trim();
        // A due time is sent only when both parts are chosen. A date without a time gives "".
        Str_DueOn = (Str_DueDate.length() > 0 && Str_DueTime.length() > 0) ? Str_DueDate + " " + Str_DueTime : "";
        Str_CompleteOn = (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0) ? Str_CompleteDate + " " + Str_CompleteTime : "";
        Str_CategoryId = GetSelectedIds(Lst_Category, checkedCategoryItems);
        Str_SharedWithId = GetSelectedIds(Lst_SharedWith, checkedSharedWithItems);
        Str_SharedWith = GetSelectedNames(Lst_SharedWith, checkedSharedWithItems);
        // The placeholder that GetSelectedNames returns when nothing is checked is turned into an
        // empty value for sending.
        if (Str_SharedWith.equals(BTN_CAT_TEXT)) {
            Str_SharedWith = "";
        }
        if (Str_TaskTitle.length() == 0) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the Task title", 0);
            return false;
        }
        // Both an empty id and the NO_ID marker count as no record chosen.
        if (Str_RecordId.length() == 0 || Str_RecordId.equals(NO_ID)) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select " + lbl_recordname.getText().toString(), 0);
            return false;
        }
        return true;
    }

    /**
     * Positional request of AddTaskFromDialogProcess type 1: user, record, entity, categories,
     * title, shared with, priority, created, due, details, parent, completed, status, shared-with
     * names, assigned to, flagged, chat. Shared with is not sent for a task with a parent.
     */
    public List<Pair<String, String>> FormAddTaskUrl() {
        TAG = "FormAddTaskUrl";
        Log.d(MODULE, TAG);
        // The pairs are added in the fixed order listed above.
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(17);
        try {
            boolean hasParent = !Str_ParentTaskId.equals(NO_ID);
            params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            params.add(new Pair<String, String>("RecordID", Str_RecordId));
            params.add(new Pair<String, String>("EntityID", Str_EntityId));
            params.add(new Pair<String, String>("CategoryID", Str_CategoryId));
            params.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
            // With a parent, Sharedwith gets NO_ID and Sharedwithvalue gets "", whatever was
            // checked.
            params.add(new Pair<String, String>("Sharedwith", hasParent ? NO_ID : Str_SharedWithId));
            // The "no choice" marker becomes "" for the optional ids.
            params.add(new Pair<String, String>("Priority", Str_PriorityId.equals(NO_ID) ? "" : Str_PriorityId));
            // The key spelling "CraetedOn" is the service's.
            params.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
            params.add(new Pair<String, String>("DueOn", Str_DueOn));
            params.add(new Pair<String, String>("Details", Str_TaskDetail));
            params.add(new Pair<String, String>("ParentTaskID", hasParent ? Str_ParentTaskId : ""));
            params.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));
            params.add(new Pair<String, String>("Status", Str_StatusId.equals(NO_ID) ? "" : Str_StatusId));
            params.add(new Pair<String, String>("Sharedwithvalue", hasParent ? "" : Str_SharedWith));
            params.add(new Pair<String, String>("AssignedTo", Str_AssignedId.equals(NO_ID) ? "" : Str_AssignedId));
            params.add(new Pair<String, String>("Flagged", Str_Flagged));
            // The task is always sent with no chat history link.
            params.add(new Pair<String, String>("ProjectChatHistoryID", NO_ID));
        } catch (Exception e) {
            // On an exception, the pairs added so far are still returned.
            System.out.println("Error Occured At Form Url Add Task  - " + e.getMessage());
        }
        return params;
    }

    public void SaveTask() {
        TAG = "SaveTask";
        Log.d(MODULE, TAG);
        if (IsValid()) {
            // This fragment is passed in, so the result returns to onAddEditBussinessExecuted
            // through AddEditBusinessListener.
            new AddTaskFromDialogProcess(mActivity, this, FormAddTaskUrl(), 1, AppUtils.isOnline(mContext))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onAddEditBussinessExecuted(boolean IsOperationSuccess, int errorcode, String Message, String Id) {
        TAG = "onAddEditBussinessExecuted";
        Log.d(MODULE, TAG + " " + IsOperationSuccess + " " + errorcode + " " + Id);
        // An alert is shown for success and failure alike. The service's message is used when
        // there is one, otherwise the fixed text.
        AppUtils.showAlert(mActivity, ALERT_TITLE, (Message != null && Message.length() > 0) ? Message : "Sorry could not save Task details. Please try again.", 0);
        // Only success with error code 1 leaves the form; anything else keeps the entries for
        // another try.
        if (IsOperationSuccess && errorcode == 1) {
            // Back to the task list that opened the form, which reloads on start.
            mManager.popBackStack();
        }
    }

    @Override
    public void onViewTaskDetailFetched(boolean IsOperationSuccess, int errorcode, String Message, ViewTaskDetailClass objTaskdetail) {
    }

    @Override
    public void onEditTaskDetailFetched(boolean IsOperationSuccess, int errorcode, String Message, TaskDetailClass objViewTaskdetail) {
    }

    //==============================================================================================//
    //                                       List loaders
    //==============================================================================================//

    /**
     * One callback for every loader, told apart by LoaderId. Error codes: 2 loaded but empty, 3 or
     * 4 no network, 5 or 6 the load failed.
     */
    @Override
    public void onCommontListLoaded(boolean result, ArrayList<CommonClass> Data, int Errorcode, int LoaderId) {
        TAG = "onCommontListLoaded";
        Log.d(MODULE, TAG + " loader " + LoaderId + " code " + Errorcode);
        try {
            // A failed or null result falls through to the error-code branches. Codes other than 2
            // to 6 are ignored.
            if (result && Data != null) {
                if (LoaderId == 4) {
                    Lst_ParentTask = Data;
                } else if (LoaderId == 5) {
                    Lst_Category = Data;
                    // Resized to the new list, which also clears earlier category checks.
                    checkedCategoryItems = new boolean[Data.size()];
                } else if (LoaderId == 6) {
                    Lst_Priority = Data;
                    // Without a "normal" priority locally, the first one is the default.
                    if (Str_PriorityId.equals(NO_ID) && !Data.isEmpty()) {
                        // Takes the first loaded priority only when none was found in onCreate.
                        Str_PriorityId = Data.get(0).getObjectId();
                    }
                } else if (LoaderId == 7) {
                    Lst_Status = Data;
                    if (Str_StatusId.equals(NO_ID) && !Data.isEmpty()) {
                        Str_StatusId = Data.get(0).getObjectId();
                    }
                } else if (LoaderId == 8) {
                    Lst_AssignedTo = Data;
                } else if (LoaderId == 9) {
                    Lst_SharedWith = Data;
                    checkedSharedWithItems = new boolean[Data.size()];
                } else if (LoaderId == 11) {
                    Lst_TaskGroup = Data;
                    // Looks up the group's name for the preselected entity id. The "Select" result
                    // becomes "", so FillData shows the placeholder.
                    Str_TaskGroup = GetName(Lst_TaskGroup, Str_EntityId);
                    if (Str_TaskGroup.equals(BTN_CAT_TEXT)) {
                        Str_TaskGroup = "";
                    }
                }
                // Txt_Heading is null until initUI has run. onStart's FillData covers any result
                // that arrives before then.
                if (Txt_Heading != null) {
                    FillData();
                }
            } else if (Errorcode == 2) {
                if (LoaderId == 4) {
                    // An empty parent-task result clears the previous record's list; the other
                    // lists keep their earlier content.
                    Lst_ParentTask = new ArrayList<CommonClass>();
                }
                Log.d(MODULE, TAG + " Loaded but the list is empty, loader " + LoaderId);
            } else if (Errorcode == 3 || Errorcode == 4) {
                Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            } else if (Errorcode == 5 || Errorcode == 6) {
                Toast.makeText(mContext, " Sorry,could not load list.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() is null before the view exists or after it is destroyed. The resulting
            // exception is caught and only printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

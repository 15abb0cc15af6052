package com.ixbevia.teamkonnect;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fragment for viewing and editing a job task.
 */
public class FragmentEditJobTask extends Fragment implements
        DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener,
        AddEditContactsListener, AddEditBusinessListener,
        CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener,
        DownloadHistoryWallListListener, TimeSheetListListener,
        LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener,
        NotificationDetailListener,NotificationCountListener,DialogFragmentGroupNotifySelect.onSelection {

    Context mContext;

    public static String TAG = "";

    EditText Txt_TaskTitle, Txt_TaskDetail, Txt_TaskComments;

    TextView Txt_Priority, Txt_Status,Txt_Heading,Txt_SubHeading,
            Txt_AssignedTo,Txt_ParrentTaskSelect,
            Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate,Label_Parent_Task,
            Txt_DueTime, Txt_CategorySelect,Txt_SharedWithSelect, Txt_CompleteDate, Txt_CompleteTime,
            Label_TotalHoursValue,Label_Taskcomments,Label_Checklist_Name, Label_Notify_To,Txt_NotifyToSelect,Label_Sign_Users,Txt_SignUsers,
            Btn_reply;

    CheckBox Chk_Flagged,Chk_AssignedTo,Chk_Sharedwith;

    Button Btn_checklist;

    LinearLayout Lyt_ShowChildTasks, Lyt_TimeSheet, Lyt_ViewChecklist;

    ImageView imgView_Save, imageView_arrived, imageView_left;

    String[] CategoryItems;


    boolean[] checkedCategoryItems;

    String[] parentTasks;

    String[] priority;
    String[] status;
    String[] assignedTo;
   String  Str_ChecklistEntryId, Str_ChecklistId;



    ArrayList<CommonClass> Lst_ParentTask, Lst_Category,
            Lst_Priority, Lst_Status,Lst_AssignedTo;

    ArrayList<MoreMenuModel> Lst_MoreMenu;



    String Str_Priority = "", Str_ParentTask = "", Str_TaskTitle = "",
            Str_TaskDetail = "", Str_AssignedDate = "",  Str_DueDate = "", Str_CompleteDate = "",
            Str_AssignedTime = "", Str_DueTime = "", Str_CompleteTime = "",
            Str_Flagged = "", Str_ChkAssignedTo = "", Str_ChkSharedWith = "";

    private String userType="";
    String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000",Str_TaskId = "",Str_EntityId = "",
            Str_StatusId = "00000000-0000-0000-0000-000000000000",
            Str_AssignedToId = "00000000-0000-0000-0000-000000000000",
            Str_SharedWithId="00000000-0000-0000-0000-000000000000";
    String  Str_NotifyToId = "00000000-0000-0000-0000-000000000000",
            Str_SignUsersId = "00000000-0000-0000-0000-000000000000",
            Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000",
            Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
    String  Str_GroupNotifyToId = "0";
    String  Str_CategoryId = "00000000-0000-0000-0000-000000000000",
            Str_PriorityId = "00000000-0000-0000-0000-000000000000",
            Str_RecordId = "";
    String  Str_CompanyName = "Select";
    // Whether notifications go to single users or to a group
    String  NotiftyTOID = "notfitytouser";
    int selectedParentTaskPosition = 0, selectedAssignedToPosition = 0,
            selectedPriorityPosition = 0, selectedStatusPosition = 0;

    boolean checkEditFlag = false;
    boolean isChecklistTask = false;
    boolean isTaskDetailFilled = false;

    ArrayList<Integer> mSelectedCategoryItems = new ArrayList<>();
    ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<>();
    ArrayList<Integer> mSelectedSignSharedWithItems = new ArrayList<>();
    ArrayList<Integer> mSelectedNotifyToItems = new ArrayList<>();
    ArrayList<Integer> mSelectedGroupNotifyToItems = new ArrayList<>();
    ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<>();
    ArrayList<Integer> mSelectedSignedSignUserItems = new ArrayList<>();


    AppAllUsersHelper appAllUsersHelper;

    TaskClass objTaskCls;
    TaskDetailClass objTaskDetailCls;
    private String strTotalHours;


    /**
     * Fills the screen fields, the "more" menu and the comment entry from the task details.
     */
    private void SetData() {
        // TAG is static, so it is shared by every instance and every method and holds whichever
        // method set it last.
        TAG = "SetData";
        Log.d("FragmentEditJobTask", TAG);
        try {
            Str_TaskId = objTaskDetailCls.getTaskID();
            Str_EntityId = objTaskDetailCls.getEntityId();
            Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
            Str_ChecklistEntryId = objTaskDetailCls.getChecklistEntryId();
            Str_ChecklistId = objTaskDetailCls.getTaskChecklistId();
            Log.d("FragmentEditJobTask", TAG + " " + Str_ParentTaskId);
            Str_CompanyName = objTaskDetailCls.getRecordName();
            Str_RecordId = objTaskDetailCls.getRecordId();
            objTaskCls = new TaskClass();
            objTaskCls.setRecordId(Str_RecordId);
            objTaskCls.setRecordName(Str_CompanyName);
            objTaskCls.setEntityId(Str_EntityId);
            objTaskCls.setTaskId(Str_TaskId);

            // When the flag is null, isChecklistTask keeps its earlier value and none of the
            // checklist views are touched.
            if(objTaskDetailCls.getIsChecklistTask()!=null){
                if(objTaskDetailCls.getIsChecklistTask().equalsIgnoreCase("true")||
                        objTaskDetailCls.getIsChecklistTask().equalsIgnoreCase("1")){
                    isChecklistTask=true;
                }else{
                    isChecklistTask=false;
                }

                if(isChecklistTask){
                    Label_Notify_To.setVisibility(View.VISIBLE);
                    Txt_NotifyToSelect.setVisibility(View.VISIBLE);
                    Lyt_ViewChecklist.setVisibility(View.VISIBLE);
                    Label_Checklist_Name.setVisibility(View.VISIBLE);
                    Label_Sign_Users.setVisibility(View.VISIBLE);
                    Txt_SignUsers.setVisibility(View.VISIBLE);
                    Chk_AssignedTo.setVisibility(View.VISIBLE);
                    Chk_Sharedwith.setVisibility(View.VISIBLE);
                    // An assignee who has already signed can no longer toggle the
                    // signature-required box.
                    if(objTaskDetailCls.getIsAssignSigned()!=null){
                        if(objTaskDetailCls.getIsAssignSigned().equalsIgnoreCase("true")||
                                objTaskDetailCls.getIsAssignSigned().equalsIgnoreCase("1")){
                            Chk_AssignedTo.setEnabled(false);
                            Chk_AssignedTo.setClickable(false);
                        }
                    }
                    if(objTaskDetailCls.getIsShareSigned()!=null){
                        if(objTaskDetailCls.getIsShareSigned().equalsIgnoreCase("true")||
                                objTaskDetailCls.getIsShareSigned().equalsIgnoreCase("1")){
                            Chk_Sharedwith.setEnabled(false);
                            Chk_Sharedwith.setClickable(false);
                        }
                    }
                    // The reset values are replaced straight away by the detail's values, which
                    // may be null. The lists are emptied so that the CheckAndSet call that follows
                    // starts from no selection.
                    Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";
                    mSelectedSignSharedWithItems=new ArrayList<>();
                    Str_SharedWithSignId = objTaskDetailCls.getIsSignedSharedIds();
                    Str_NotifyToId = "00000000-0000-0000-0000-000000000000";
                    Str_GroupNotifyToId ="0";
                    mSelectedNotifyToItems=new ArrayList<>();
                    mSelectedGroupNotifyToItems=new ArrayList<>();
                    Str_NotifyToId = objTaskDetailCls.getTaskNotifyUserId();
                    Str_GroupNotifyToId = objTaskDetailCls.getTaskNotifyGroupId();
                    String isGroupNotify=objTaskDetailCls.getIsGroupNotify();
                    Log.e("isGroupNotify ", ""+isGroupNotify);
                    // getIsGroupNotify must not be null here, or the exception ends SetData in the
                    // catch. "1" means group notification and anything else means per-user.
                    if(isGroupNotify.equals("1")){
                        CheckAndSetGroupNotifyTos();
                        // NotiftyTOID is set after CheckAndSetGroupNotifyTos has run, while the
                        // user branch sets it before. Code reading this field inside those calls
                        // sees a different value in each case.
                        NotiftyTOID="notfitytogroup";
                    }else{
                        NotiftyTOID="notfitytouser";
                        CheckAndSetNotifyTos();
                    }
                    // The button keeps its default text when the checklist name is null or empty.
                    if(objTaskDetailCls.getTaskChecklistName()!=null&&objTaskDetailCls.getTaskChecklistName().length()>0&&!objTaskDetailCls.getTaskChecklistName().equals("")){
                        Btn_checklist.setText(objTaskDetailCls.getTaskChecklistName());
                    }
                    Str_SignUsersId = "00000000-0000-0000-0000-000000000000";
                    mSelectedSignedUserItems=new ArrayList<>();
                    Str_SignUsersId = objTaskDetailCls.getSignUserId();
                    Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000";
                    mSelectedSignedSignUserItems=new ArrayList<>();
                    Str_SignedUsersSignId = objTaskDetailCls.getIsSignedSignIds();
                    CheckAndSetSignUsers();
                }

            }

            // Only these entity ids get a labelled subheading. Any other id leaves the previous
            // subheading text in place.
            if(Str_CompanyName!=null&&!Str_CompanyName.equals("")){
                if(Str_EntityId.equals("1")){
                    Txt_SubHeading.setText("Business - "+Str_CompanyName);
                }else if(Str_EntityId.equals("2")){
                    Txt_SubHeading.setText("Contact - "+Str_CompanyName);
                }else if(Str_EntityId.equals("5")){
                    Txt_SubHeading.setText("Job - "+Str_CompanyName);
                }else if(Str_EntityId.equals("11")){
                    Txt_SubHeading.setText("Property - "+Str_CompanyName);
                }else if(Str_EntityId.equals("16")){
                    Txt_SubHeading.setText("Project - "+Str_CompanyName);
                }else if(Str_EntityId.equals("20")){
                    Txt_SubHeading.setText("Vehicle - "+Str_CompanyName);
                }else if(Str_EntityId.equals("8")){
                    Txt_SubHeading.setText("Case - "+Str_CompanyName);
                }
            }


            // A null or empty count skips the layout switch below. It also makes the parseInt
            // calls in the menu block throw, so the menu is then not built.
            String isChildTask = objTaskDetailCls.getIsChildTaskExist();
            if (isChildTask == null || isChildTask.equals("")
                    || isChildTask.length() <= 0) {

            } else {
                int chlidTskCont = Integer.parseInt(isChildTask);
                // A task with children can't itself pick a parent, and its time sheet is hidden in
                // favour of the child list.
                if (chlidTskCont > 0) {
                    Label_Parent_Task.setVisibility(View.GONE);
                    Txt_ParrentTaskSelect.setVisibility(View.GONE);
                    Str_ParentTask = "00000000-0000-0000-0000-000000000000";
                    Lyt_ShowChildTasks.setVisibility(View.VISIBLE);
                    Lyt_TimeSheet.setVisibility(View.GONE);
                } else {
                    Label_Parent_Task.setVisibility(View.VISIBLE);
                    Txt_ParrentTaskSelect.setVisibility(View.VISIBLE);
                    Lyt_TimeSheet.setVisibility(View.VISIBLE);
                    Lyt_ShowChildTasks.setVisibility(View.GONE);
                }
            }
            // Re-read from the detail, because the child-task branch above only clears
            // Str_ParentTask, not the id.
            Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
            if (Lst_ParentTask != null && Lst_ParentTask.size() > 0) {
                parentTasks = new String[Lst_ParentTask.size()];
                // A helper result of 0 becomes -1 here, and the code treats -1 as "not in the
                // list". Any other result is a 1-based position shifted to 0-based.
                selectedParentTaskPosition = AppUtils.GetCommonClsSelectedPosition(Lst_ParentTask,Str_ParentTaskId) - 1;
                for (int i = 0; i < Lst_ParentTask.size(); i++) {
                    parentTasks[i] = Lst_ParentTask.get(i).getObjName();
                }

                // The parent task isn't in the list, so the selection and the id fall back to the
                // empty id.
                if (selectedParentTaskPosition == -1) {
                    Txt_ParrentTaskSelect.setText("Select");
                    Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                } else {
                    Txt_ParrentTaskSelect.setText(Lst_ParentTask.get(selectedParentTaskPosition).getObjName());
                    Str_ParentTaskId = Lst_ParentTask.get(selectedParentTaskPosition).getObjectId();
                }

            }
            Str_AssignedToId = objTaskDetailCls.getAssignedTo();
            // The display name comes from the local user helper using the assigned id. This lookup
            // is separate from the assignedTo array built below.
            Txt_AssignedTo.setText(appAllUsersHelper.getUserNameFull(Str_AssignedToId));
            Log.i("Str_AssignedToId", " " + Str_AssignedToId + " , " + appAllUsersHelper.getUserNameFull(Str_AssignedToId));
            if (Lst_AssignedTo != null && Lst_AssignedTo.size() > 0) {
                assignedTo = new String[Lst_AssignedTo.size()];
                // Unlike parent, priority and status, a result of -1 is not corrected here.
                selectedAssignedToPosition = AppUtils.GetCommonClsSelectedPosition(Lst_AssignedTo,Str_AssignedToId) - 1;
                for (int i = 0; i < Lst_AssignedTo.size(); i++) {
                    assignedTo[i] = Lst_AssignedTo.get(i).getObjName();
                }
            }

            System.out.println("TaskTitle-" + objTaskDetailCls.getTaskTitle());
            Str_TaskTitle = objTaskDetailCls.getTaskTitle();
            Txt_TaskTitle.setText(Str_TaskTitle);
            Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_EditTask)+" "+Str_TaskTitle);
            Str_CategoryId = objTaskDetailCls.getTaskCategoryId();
            if (Str_CategoryId != null && Str_CategoryId.length() > 0) {
                // Category ids arrive comma-separated, for example "a,b" gives two selections. An
                // id repeated in the string is added twice to mSelectedCategoryItems.
                String[] sCategoryIds = Str_CategoryId.split(",");
                mSelectedCategoryItems=new ArrayList<>();
                for (int l = 0; l < sCategoryIds.length; l++) {
                    // Falls back to the first category when the id is not in the list
                    int indCat = 0;
                    for (int p = 0; p < Lst_Category.size(); p++) {
                        if (Lst_Category.get(p).getObjectId()
                                .equalsIgnoreCase(sCategoryIds[l])) {
                            indCat = p;
                            break;
                        }
                    }
                    Log.v("FragmentEditJobTask", TAG + " Test indCat " + indCat);
                    mSelectedCategoryItems.add(indCat);
                    // CategoryItems and checkedCategoryItems must already be at least as long as
                    // Lst_Category. Lst_Category is read here before the null check below, so a
                    // null list ends SetData in the catch.
                    CategoryItems[indCat] = Lst_Category.get(indCat).getObjName();
                    checkedCategoryItems[indCat] =true;

                }
                if (Lst_Category != null && Lst_Category.size() > 0) {
                    Log.d("FragmentEditJobTask", TAG + " Selected Items Are " + mSelectedCategoryItems);
                    Txt_CategorySelect.setText(getSelectedCategoryNames());
                }
            }
            // Shared-with is cleared and reloaded for every task, unlike sign and notify, which
            // are reloaded only for checklist tasks.
            Str_SharedWithId = "00000000-0000-0000-0000-000000000000";
            mSelectedSharedWithItems=new ArrayList<>();
            Str_SharedWithId = objTaskDetailCls.getTaskShareUserId();
            CheckAndSetSharedWiths();
            Str_PriorityId = objTaskDetailCls.getPriority();
            Str_Priority = objTaskDetailCls.getPriortiyName();
            if (Lst_Priority != null && Lst_Priority.size() > 0) {
                AppUtils.GetCommonClsSelectedPosition(Lst_Priority,
                        Str_PriorityId);

                priority = new String[Lst_Priority.size()];
                selectedPriorityPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Priority,
                        Str_PriorityId) - 1;

                for (int i = 0; i < Lst_Priority.size(); i++) {
                    priority[i] = Lst_Priority.get(i).getObjName();
                }


                // An unknown priority id shows the first entry instead of failing.
                if (selectedPriorityPosition == -1)
                    selectedPriorityPosition = 0;

                Txt_Priority.setText(Lst_Priority.get(selectedPriorityPosition)
                        .getObjName());
            }
            Str_StatusId = objTaskDetailCls.getStatus();
            if (Lst_Status != null && Lst_Status.size() > 0) {
                // The status spinner is only filled when the task has a status. Otherwise the
                // status text keeps whatever it held before.
                if(objTaskDetailCls.getStatus()!=null){
                    AppUtils.GetCommonClsSelectedPosition(Lst_Status, Str_StatusId);

                    status = new String[Lst_Status.size()];
                    selectedStatusPosition = AppUtils.GetCommonClsSelectedPosition(Lst_Status,Str_StatusId) - 1;
                    for (int i = 0; i < Lst_Status.size(); i++) {
                        status[i] = Lst_Status.get(i).getObjName();
                    }

                    // An unknown status id shows the first entry.
                    if (selectedStatusPosition == -1)
                        selectedStatusPosition = 0;

                    Txt_Status.setText(Lst_Status.get(selectedStatusPosition).getObjName());
                }
            }





            Str_TaskDetail = objTaskDetailCls.getDetails();
            // The details are stored URL-encoded, so "+" becomes a space and %XX is decoded. For
            // example, "a+b%2C" gives "a b,". A null detail throws into the catch.
            Str_TaskDetail = URLDecoder.decode(Str_TaskDetail, "UTF-8");
            Txt_TaskDetail.setText(Str_TaskDetail);

            // Both formats use GMT, so dates show in UTC rather than device time. For example, 0
            // ms gives "01/01/1970 00:00" for display and "1970-01-01 00:00" for the stored Str_
            // date and time pair.
            final SimpleDateFormat outputExcelFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            outputExcelFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            final SimpleDateFormat inputDBFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            inputDBFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            if (objTaskDetailCls.getCraetedOn() == null||objTaskDetailCls.getCraetedOn().equals("")||objTaskDetailCls.getCraetedOn().length() <= 0) {

            } else {
                // Drops the first five characters and the last one, and the rest must parse as a
                // long of epoch milliseconds. If it doesn't, the NumberFormatException goes to the
                // catch at the end, and every field after this point is left unset: the due date,
                // flags, menu and the edit or read-only state.
                String insYr = objTaskDetailCls.getCraetedOn().substring(5,
                        objTaskDetailCls.getCraetedOn().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");
                // The yyyy-MM-dd form is kept in the Str_ fields and the dd/MM/yyyy form goes on
                // screen. Both come from the same Date, so they always describe the same instant.
                String strdbDt = inputDBFormat.format(dt);

                String[] dbArr = strdbDt.split(" ");
                Str_AssignedDate = dbArr[0];
                Str_AssignedTime = dbArr[1];
                Txt_AssignedDate.setText(dtArr[0]);
                String[] dateArr = dtArr[1].split(":");
                Txt_AssignedTime.setText(dateArr[0] + ":" + dateArr[1]);
            }

            if (objTaskDetailCls.getDueOn() == null||objTaskDetailCls.getDueOn().equals("")||objTaskDetailCls.getDueOn().length() <= 0) {

            } else {
                // Same layout and failure rule as the created-on value: first five characters and
                // last character removed, and the rest must be numeric.
                String insYr = objTaskDetailCls.getDueOn().substring(5,
                        objTaskDetailCls.getDueOn().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");
                String strdbDt = inputDBFormat.format(dt);

                String[] dbArr = strdbDt.split(" ");
                Str_DueDate = dbArr[0];
                Str_DueTime = dbArr[1];
                Txt_DueDate.setText(dtArr[0]);
                String[] dateArr = dtArr[1].split(":");
                Txt_DueTime.setText(dateArr[0] + ":" + dateArr[1]);
            }

            if (objTaskDetailCls.getCompletedOn() == null||objTaskDetailCls.getCompletedOn().equals("")||objTaskDetailCls.getCompletedOn().length() <= 0) {

            } else {
                // Same parsing as above. Here the time is shown whole, which is already HH:mm.
                String insYr = objTaskDetailCls.getCompletedOn().substring(5,
                        objTaskDetailCls.getCompletedOn().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");
                String strdbDt = inputDBFormat.format(dt);

                String[] dbArr = strdbDt.split(" ");
                Str_CompleteDate = dbArr[0];
                Str_CompleteTime = dbArr[1];
                Txt_CompleteDate.setText(dtArr[0]);
                Txt_CompleteTime.setText(dtArr[1]);
            }



            // getFlagged and the two sign-required getters must be non-null. "true" or "1" in any
            // case counts as set, and anything else as unset.
            if(objTaskDetailCls.getFlagged().equalsIgnoreCase("true")||objTaskDetailCls.getFlagged().equalsIgnoreCase("1")){
                Chk_Flagged.setChecked(true);
                Str_Flagged = "1";
            }else{
                Chk_Flagged.setChecked(false);
                Str_Flagged = "0";
            }
            if(objTaskDetailCls.getIsAssignedUserSignRequired().equalsIgnoreCase("true")||objTaskDetailCls.getIsAssignedUserSignRequired().equalsIgnoreCase("1")){
                Chk_AssignedTo.setChecked(true);
                Str_ChkAssignedTo = "1";
            }else{
                Chk_AssignedTo.setChecked(false);
                Str_ChkAssignedTo = "0";
            }
            if(objTaskDetailCls.getIsSharedUserSignRequired().equalsIgnoreCase("true")||objTaskDetailCls.getIsSharedUserSignRequired().equalsIgnoreCase("1")){
                Chk_Sharedwith.setChecked(true);
                Str_ChkSharedWith = "1";
            }else{
                Chk_Sharedwith.setChecked(false);
                Str_ChkSharedWith = "0";
            }
            // This is only reached when the parsing above did not throw.
            isTaskDetailFilled = true;
            // The more menu is rebuilt from scratch on each call. Which entries appear depends on
            // whether there is a parent, the child count, edit mode, user type and whether this is
            // a checklist task.
            if (Str_ParentTaskId != null) {
                if (Str_ParentTaskId.equals("")
                        || Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                    // Reaching here needs isChildTask to be a number. A null or non-numeric value
                    // throws, and the catch skips the rest of the method.
                    if (Integer.parseInt(isChildTask) == 0) {
                        Lst_MoreMenu.clear();
                        if (checkEditFlag) {
                            Lst_MoreMenu.add(new MoreMenuModel("Add Event",
                                    R.drawable.add_event_drop_down_icon));
                        }

                        Lst_MoreMenu.add(new MoreMenuModel("View Events",
                                R.drawable.view_event_drop_down_icon));
                        if (userType.equals("5")) {
                            Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
                                    R.drawable.sitevisits_dropdown));
                        }

                        if(isChecklistTask){
                            Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist",
                                    R.drawable.ic_chklist_menu_white));
                        }

                        Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
                                R.drawable.comments_drop_down_icon));
                    } else if (Integer.parseInt(isChildTask) > 0) {
                        Lst_MoreMenu.clear();
                        if (userType.equals("5")) {
                            Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
                                    R.drawable.sitevisits_dropdown));
                        }
                        if(isChecklistTask){
                            Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist",
                                    R.drawable.ic_chklist_menu_white));
                        }
                        Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
                                R.drawable.comments_drop_down_icon));
                    }

                } else {
                    Lst_MoreMenu.clear();
                    if (checkEditFlag) {
                        Lst_MoreMenu.add(new MoreMenuModel("Add Event",
                                R.drawable.add_event_drop_down_icon));
                    }
                    Lst_MoreMenu.add(new MoreMenuModel("View Events",
                            R.drawable.view_event_drop_down_icon));
                    if (userType.equals("5")) {
                        Lst_MoreMenu.add(new MoreMenuModel("Site Visits",
                                R.drawable.sitevisits_dropdown));
                    }
                    if(isChecklistTask){
                        Lst_MoreMenu.add(new MoreMenuModel(" Task Checklist",
                                R.drawable.sitevisits_dropdown));
                    }
                    Lst_MoreMenu.add(new MoreMenuModel("Task Comments",
                            R.drawable.comments_drop_down_icon));
                }
            }

            if(objTaskDetailCls.getTotalTimeSpentHours()!=null){
                strTotalHours = objTaskDetailCls.getTotalTimeSpentHours();
                Label_TotalHoursValue.setText(strTotalHours);
            }

            // With no event, the reply button is hidden and the comment label keeps its default
            // text.
            if (objTaskDetailCls.getEventId() == null||objTaskDetailCls.getEventId().equals("")) {
                Btn_reply.setVisibility(View.GONE);
            } else {

                // The event date uses the same parsing, and only its date part is shown in the
                // comment label.
                String insYr = objTaskDetailCls.getEventDate().substring(5,
                        objTaskDetailCls.getEventDate().length() - 1);
                long l = Long.parseLong(insYr);
                Date dt = new Date(l);
                String str = outputExcelFormat.format(dt);
                String[] dtArr = str.split(" ");

                Label_Taskcomments.setText("Latest Task Comments by \n"
                        +" "+objTaskDetailCls.getEventUserName() +" - "+ dtArr[0]);

                Txt_TaskComments.setText(objTaskDetailCls.getEventComments());
                // The reply button reads "Add Entry" when the latest comment is the current user's
                // own, and "Reply" otherwise.
                if(objTaskDetailCls.getEventUserId().equals(AppUtils.G_USERID)){
                    Btn_reply.setText("Add Entry");
                }else{
                    Btn_reply.setText("Reply");
                }

            }

            // This runs after the signed checks above, so in edit mode setEnabled(true) makes both
            // signature checkboxes enabled again even when they were disabled for a signed state.
            if (checkEditFlag) {
                Txt_ParrentTaskSelect.setEnabled(true);
                Txt_TaskTitle.setEnabled(true);
                Txt_TaskDetail.setEnabled(true);
                Txt_AssignedTo.setEnabled(true);
                Txt_AssignedTime.setEnabled(true);
                Txt_AssignedDate.setEnabled(true);
                Txt_DueDate.setEnabled(true);
                Txt_DueTime.setEnabled(true);
                Txt_Priority.setEnabled(true);
                Txt_Status.setEnabled(true);
                Txt_CategorySelect.setEnabled(true);
                Txt_SharedWithSelect.setEnabled(true);
                Txt_CompleteDate.setEnabled(true);
                Txt_CompleteTime.setEnabled(true);
                Chk_Flagged.setEnabled(true);

                Btn_checklist.setClickable(true);
                Txt_NotifyToSelect.setEnabled(true);
                Chk_AssignedTo.setEnabled(true);
                Chk_Sharedwith.setEnabled(true);
                Txt_SignUsers.setEnabled(true);

                if (objTaskDetailCls.getEventId() == null||objTaskDetailCls.getEventId().equals("")) {

                } else {
                    // Only the author of the latest comment may edit its text in place. Everyone
                    // else gets a read-only comment and a Reply button.
                    if (objTaskDetailCls.getEventUserId().equals(
                            AppUtils.G_USERID)) {
                        Btn_reply.setVisibility(View.VISIBLE);
                        Btn_reply.setText("Add Entry");
                        Txt_TaskComments.setEnabled(true);
                    } else {
                        Btn_reply.setVisibility(View.VISIBLE);
                        Txt_TaskComments.setEnabled(false);
                        Btn_reply.setText("Reply");
                    }

                }

                imgView_Save.setVisibility(View.VISIBLE);
                imageView_arrived.setVisibility(View.VISIBLE);
                imageView_left.setVisibility(View.VISIBLE);

            } else {
                // Read-only mode also hides save and the arrived and left icons, so no task change
                // can be sent from this screen.
                Txt_ParrentTaskSelect.setEnabled(false);
                Txt_TaskTitle.setEnabled(false);
                Txt_TaskDetail.setEnabled(false);
                Txt_AssignedTo.setEnabled(false);
                Txt_AssignedTime.setEnabled(false);
                Txt_AssignedDate.setEnabled(false);
                Txt_DueDate.setEnabled(false);
                Txt_DueTime.setEnabled(false);
                Txt_Priority.setEnabled(false);
                Txt_Status.setEnabled(false);
                Txt_CategorySelect.setEnabled(false);
                Txt_SharedWithSelect.setEnabled(false);
                Txt_CompleteDate.setEnabled(false);
                Txt_CompleteTime.setEnabled(false);
                Chk_Flagged.setEnabled(false);
                Txt_TaskComments.setEnabled(false);
                Btn_reply.setEnabled(false);

                imgView_Save.setVisibility(View.GONE);
                imageView_arrived.setVisibility(View.GONE);
                imageView_left.setVisibility(View.GONE);

                Btn_checklist.setClickable(false);
                Txt_NotifyToSelect.setEnabled(false);
                Chk_AssignedTo.setEnabled(false);
                Chk_Sharedwith.setEnabled(false);
                Txt_SignUsers.setEnabled(false);
            }

        } catch (Exception ex) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError e) {

        }

    }

 }

package com.ixbevia.teamkonnect;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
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
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener,
        AddEditContactsListener, AddEditBusinessListener, CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener,
        DownloadHistoryWallListListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener,
        TaskArrivedLeftOnSiteListener, NotificationDetailListener, NotificationCountListener,
        DialogFragmentGroupNotifySelect.onSelection {
    public static String ALERT_TITLE = "";

    public static String BTN_CAT_TEXT = "Select";
    public static String TAG = "";
    String Str_ChecklistEntryId;
    String Str_ChecklistId;
    EditText Txt_TaskDetail, Txt_TaskTitle;
    ActionBarActivity mActivity;

    public String syncDate = "";

    boolean isChecklistTask = false;

    String Str_Status = "";
    String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
    String Str_NoId = "00000000-0000-0000-0000-000000000000";
    String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
    String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
    String Str_StatusId = "00000000-0000-0000-0000-000000000000";
    String Str_AssignedToId = "00000000-0000-0000-0000-000000000000";
    String Str_SignUsersId = "00000000-0000-0000-0000-000000000000";
    String Str_TaskId = "", Str_EntityId = "", Str_RecordId = "";

    String Str_CompleteOn = "", Str_DueOn = "", Str_CreatedDateOn = "", Str_AssignedDate = "", Str_DueDate = "",
            Str_CompleteDate = "", Str_CompleteTime = "", Str_AssignedTime = "", Str_DueTime = "";

    String Str_Flagged = "", Str_ChkAssignedTo = "", Str_ChkSharedWith = "";

    String Str_SharedWith = "", Str_NotifyTo = "", Str_TaskTitle = "", Str_TaskDetail = "";
    String selectedUsersNotifyToItemsID = "", selectedGroupNotifyToItemsID = "";

    public List<Pair<String, String>> FormEditTaskUrl() {
        TAG = "FormEditTaskUrl";
        Log.d("FragmentEditJobTask", TAG = " Str_CreatedDateOnDateEdit" + Str_CreatedDateOn);
        Log.d("FragmentEditJobTask", TAG + "editStr_CategoryId" + Str_CategoryId);
        final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            Log.d("FragmentEditJobTask", TAG + "ParentTaskID" + Str_ParentTaskId);
            pairs.add(new Pair<String, String>("TaskID", Str_TaskId));
            pairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            pairs.add(new Pair<String, String>("RecordID", Str_RecordId));
            pairs.add(new Pair<String, String>("EntityID", Str_EntityId));
            pairs.add(new Pair<String, String>("CategoryID", Str_CategoryId));
            pairs.add(new Pair<String, String>("TaskTitle", Str_TaskTitle));
            // if Sub task don't pass shared with parameter while save here

            if ((Str_ParentTaskId != null) && !(Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) && !(Str_ParentTaskId.equals(""))) {
                // Sub task hase some id
                pairs.add(new Pair<String, String>("Sharedwith", "00000000-0000-0000-0000-000000000000"));
            }else{
                // if sub task has no parent task id then can add any shared with value
                pairs.add(new Pair<String, String>("Sharedwith", getSelectedSharedWithIds()));
            }
            pairs.add(new Pair<String, String>("Priority", Str_PriorityId));
            pairs.add(new Pair<String, String>("CraetedOn", Str_CreatedDateOn));
            pairs.add(new Pair<String, String>("DueOn", Str_DueOn));
            pairs.add(new Pair<String, String>("Details", Str_TaskDetail));
            pairs.add(new Pair<String, String>("ParentTaskID", Str_ParentTaskId));

            // A task marked completed with no completion time gets the current local time here, so
            // this builder changes Str_CompleteOn as a side effect and a second call keeps the
            // first stamp.
            if (Str_Status != null && Str_Status.equalsIgnoreCase("completed") && (Str_CompleteOn == null || Str_CompleteOn.isEmpty())) {
                Str_CompleteOn = getDate();
            }
            pairs.add(new Pair<String, String>("CompletedOn", Str_CompleteOn));

            pairs.add(new Pair<String, String>("Status", Str_StatusId));

            pairs.add(new Pair<String, String>("AssignedTo", Str_AssignedToId));
            pairs.add(new Pair<String, String>("Flagged", Str_Flagged));

            if(isChecklistTask) {
                // With both notify lists empty the all-zero id is sent with an empty NotifyToType;
                // type "1" means groups and "0" means users.
                if(selectedUsersNotifyToItemsID.equals("") && selectedGroupNotifyToItemsID.equals("")){
                    pairs.add(new Pair<String, String>("NotifyTo", "00000000-0000-0000-0000-000000000000"));
                    Log.d("FragmentEditJobTask", TAG + "cond 1");

                    pairs.add(new Pair<String, String>("NotifyToType", ""));
                }else if(selectedUsersNotifyToItemsID.equals("")){
                    pairs.add(new Pair<String, String>("NotifyTo", selectedGroupNotifyToItemsID));
                    Log.d("FragmentEditJobTask", TAG + "cond 2" + selectedGroupNotifyToItemsID);
                    pairs.add(new Pair<String, String>("NotifyToType", "1"));
                }else if(selectedGroupNotifyToItemsID.equals("")){
                    pairs.add(new Pair<String, String>("NotifyTo", selectedUsersNotifyToItemsID));
                    Log.d("FragmentEditJobTask", TAG);
                    pairs.add(new Pair<String, String>("NotifyToType", "0"));
                }
            }else{
                // Non-checklist tasks add the NotifyTo key twice, first with the all-zero id and
                // then with an empty value, and send no NotifyToType.
                pairs.add(new Pair<String, String>("NotifyTo", "00000000-0000-0000-0000-000000000000"));

                pairs.add(new Pair<String, String>("NotifyTo", ""));
            }


            pairs.add(new Pair<String, String>("isChecklistTask", String.valueOf(isChecklistTask)));
            pairs.add(new Pair<String, String>("ChecklistEntryId", Str_ChecklistEntryId));

            pairs.add(new Pair<String, String>("IsAssignSignRequired", Str_ChkAssignedTo));
            pairs.add(new Pair<String, String>("IsShareSignRequired", Str_ChkSharedWith));
            // Sign users only apply to checklist tasks; other tasks send the all-zero id.
            if(isChecklistTask) {
                pairs.add(new Pair<String, String>("SignUsers", getSelectedSignUsersIds()));
            }else{
                pairs.add(new Pair<String, String>("SignUsers", "00000000-0000-0000-0000-000000000000"));
            }
            pairs.add(new Pair<String, String>("ChecklistId", Str_ChecklistId));

            pairs.add(new Pair<String, String>("SignUsersName", getSelectedSignUserNames()));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Edit Task  - " + e.getMessage());
        }
        return pairs;
    }

    /**
     * Builds the request pairs for a single record; SyncDate is sent as last stored by
     * getCurrentDateTime and is empty if that was never called.
     */
    public List<Pair<String, String>> FormUrlWithRecordId(String Str_Id) {
        TAG = "FormUrlWithRecordId";
        Log.d("FragmentEditJobTask", TAG);

        final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
        try {
            pairs.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            pairs.add(new Pair<String, String>("SyncDate", syncDate));
            pairs.add(new Pair<String, String>("RecordId", Str_Id));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return pairs;
    }


    /**
     * Stores the GMT timestamp in syncDate as well as returning it, so later calls to
     * FormUrlWithRecordId send this value.
     */
    public String getCurrentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        syncDate = df.format(new Date());
        return syncDate;
    }

    public String getDate() {
        // No time zone is set, so this is device local time, unlike getCurrentDateTime which
        // formats in GMT with the same pattern.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = df.format(new Date());
        return timeStamp;
    }

    /**
     * Rebuilds the outgoing fields from the date parts, text boxes and selections before saving;
     * returns false only when a checklist task cannot be completed.
     */
    public boolean IsValid() {
        boolean complete = true;
        Log.d("FragmentEditJobTask", TAG + " Str_StatusId is" + Str_StatusId);

        // Date and time are joined only when both parts are present, for example "2020-01-31" and
        // "14:05" give "2020-01-31 14:05"; otherwise the earlier value is kept.
        if (Str_AssignedDate.length() > 0 && Str_AssignedTime.length() > 0) {
            Str_CreatedDateOn = Str_AssignedDate + " " + Str_AssignedTime;
        }
        Str_CreatedDateOn = Str_CreatedDateOn.trim();
        if (Str_DueDate.length() > 0 && Str_DueTime.length() > 0) {
            Str_DueOn = Str_DueDate + " " + Str_DueTime;
        }
        Str_DueOn = Str_DueOn.trim();

        if (Str_CompleteDate.length() > 0 && Str_CompleteTime.length() > 0) {
            Str_CompleteOn = Str_CompleteDate + " " + Str_CompleteTime;
        }
        Str_CompleteOn = Str_CompleteOn.trim();

        Str_TaskTitle = Txt_TaskTitle.getText().toString();
        Str_TaskDetail = Txt_TaskDetail.getText().toString();

        Str_SharedWith = getSelectedSharedWithNames();
        // The button caption "Select" means nothing was picked, so it is turned into an empty
        // value.
        if (Str_SharedWith.equalsIgnoreCase(BTN_CAT_TEXT)) {
            Str_SharedWith = "";
        }

        Str_CategoryId = getSelectedCategoryIds();
        // The all-zero id means no category and is sent as empty; priority and parent task get the
        // same treatment below.
        if (Str_CategoryId.equalsIgnoreCase(Str_NoId)) {
            Str_CategoryId = "";
        }

        Str_NotifyTo = getSelectedNotifyToNames();
        if (Str_NotifyTo.equalsIgnoreCase(BTN_CAT_TEXT)) {
            Str_NotifyTo = "";
        }
        Str_SignUsersId = getSelectedSignUserNames();
        if (Str_SignUsersId.equalsIgnoreCase(BTN_CAT_TEXT)) {
            Str_SignUsersId = "";
        }
        if (Str_PriorityId.equals(Str_NoId)) {
            Str_PriorityId = "";
        }
        // Clearing the parent id to empty still makes FormEditTaskUrl treat the task as having no
        // parent.
        if (Str_ParentTaskId.equals(Str_NoId)) {
            Str_ParentTaskId = "";
        }

        // Runs only when a checklist task is being set to completed and its checklist is not
        // already completed; otherwise validation passes unchanged.
        if(isChecklistTask && new AppTaskHelper(mActivity).getTaskStatusText(Str_StatusId).equalsIgnoreCase("completed") && (!new AppChecklistEntryHelper(mActivity).isChecklistCompleted(Str_TaskId) )) {
            // All mandatory checklist items must be filled before the checklist entry is marked
            // completed; if not, an alert is shown and the save is refused.
            if(isAllMandatoryFilledChecklist()){
                TAG = "Update Checklist If All Mandatory Checked";
                Log.d("FragmentEditJobTask", TAG);

                final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Long timeInMillis = System.currentTimeMillis();
                    // Times are stored as "Date(<epoch millis>)", for example
                    // "Date(1700000000000)"; the GMT formatter above is not used for this value.
                    String dataformat = "Date(" + timeInMillis.toString() + ")";
                    AppChecklistEntryHelper listEntryHelper  = new AppChecklistEntryHelper(mActivity);

                    ChecklistEntry listEntry = new ChecklistEntry();

                    listEntry.setListStatus("1");
                    listEntry.setIsCompleted("1");
                    listEntry.setCompletedBy(AppUtils.G_USERID);
                    listEntry.setCompletedOn(dataformat);
                    listEntry.setModifiedBy(AppUtils.G_USERID);
                    listEntry.setModifiedOn(dataformat);
                    listEntryHelper.updateChecklistEntryDetailsCompleted(Str_ChecklistEntryId, listEntry);
                    // Returning true here means the checklist entry update has already been
                    // written locally before the task itself is saved.
                    return true;
                } catch (Exception e) {
                    Log.d("FragmentEditJobTask", TAG + "-" + e.getMessage());
                    return  false;
                }
            }else{
                AppUtils.showAlert(mActivity, ALERT_TITLE, "Please fill all mandatory field in checklist, before complete the task", 0);
                return  false;
            }
        }else {
            return complete;
        }
    }



}// End of Form Fragment Class

package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistAssetsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHeaderHelper;
import com.ixbevia.teamkonnect.database.AppNotifyGroup;
import com.ixbevia.teamkonnect.database.AppNotifyGroupUsers;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistAssets;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistHeader;
import com.ixbevia.teamkonnect.pojo.NotifyGroup;
import com.ixbevia.teamkonnect.pojo.NotifyGroupUsers;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers date formatting for the whole class. None of the methods shown parse
 * dates; CreatedOn and similar fields are kept as the server's strings.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer>{

    /**
     * TAG is static and shared by every instance. Each service method overwrites it on entry, then
     * again after the download, so log lines carry the prefix of the step that ran last.
     */
    public static String TAG = "";
    private Context contxt;



    /*asset master*/
    private void service_ChecklistAssets(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_ChecklistAssets: ";
        Log.d("SyncProcess", TAG + " ");
        // The list is filled only inside the parse loop and is handed to the helper in a single
        // call.
        ArrayList<ChecklistAssets> chekassetlist = new ArrayList<>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String listchecklistasset_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListAssets";
        // The full URL and, below, the full response body are printed to stdout. Large downloads
        // produce large log output.
        System.out.println("ListOfflineDownloadCheckListAssets Url - " + listchecklistasset_url);

        // Every service method sends the same nameValuePairs to its own endpoint under
        // AppUtils.G_SITE_URL.
        String getOfflineCheckListHeader_Resp = jsonServiceCaller.makeServiceCall_upgrade(listchecklistasset_url,
                2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadCheckListAssets List Response is - " + getOfflineCheckListHeader_Resp);

        // "UH" and "INA" are marker strings that the service caller returns in place of a body.
        // Any other non-null string is treated as a JSON array of rows.
        if (getOfflineCheckListHeader_Resp != null && !getOfflineCheckListHeader_Resp.equals("UH")
                && !getOfflineCheckListHeader_Resp.equals("INA")) {

            try {

                // TAG changes from the method prefix to the response label here. Errors logged
                // from the catch block use this label, while the network-failure branch still uses
                // the method prefix.
                TAG = "ListOfflineDownloadCheckListAssets List Response";
                JSONArray resp = new JSONArray(getOfflineCheckListHeader_Resp);

                // An empty array only logs its size and writes nothing, so existing local rows are
                // neither replaced nor cleared.
                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject obj = resp.getJSONObject(i);

                        ChecklistAssets chekassetobj = new ChecklistAssets();
                        // Every field is read with getString, which throws JSONException when a
                        // key is absent. One row missing any of these keys therefore aborts the
                        // whole batch.
                        chekassetobj.setCLAssetID(obj.getString("CLAssetID"));
                        chekassetobj.setCLAssetName(obj.getString("CLAssetName"));
                        chekassetobj.setCLAssetNo(obj.getString("CLAssetNo"));
                        chekassetobj.setCLAssetDescription(obj.getString("CLAssetDescription"));
                        chekassetobj.setIsDeleted(obj.getString("IsDeleted"));
                        chekassetobj.setCreatedBy(obj.getString("CreatedBy"));
                        chekassetobj.setCreatedOn(obj.getString("CreatedOn"));
                        chekassetobj.setModifiedBy(obj.getString("ModifiedBy"));
                        chekassetobj.setModifiedOn(obj.getString("ModifiedOn"));
                        chekassetlist.add(chekassetobj);
                    }

                    // The bulk insert runs once, after every row has been parsed. A parse failure
                    // part way through therefore leaves the local table untouched by this call.
                    AppChecklistAssetsHelper checassetdata_helper = new AppChecklistAssetsHelper(contxt);
                    checassetdata_helper.addChecklistAssets_bulk(chekassetlist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            // This branch is reached either when the response is null or when it is one of the two
            // marker strings, and it rethrows both cases as RuntimeException so the caller sees
            // the failure.
            if (getOfflineCheckListHeader_Resp.equals("UH")
                    || getOfflineCheckListHeader_Resp.equals("INA")) {

                // The two markers share one exception text, and the marker itself is appended in
                // brackets so the two cases can still be told apart.
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineCheckListHeader_Resp + ")");

            } else {
                // Any response that is neither a marker nor parsed above ends up here. The raw
                // body is placed in the exception message.
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineCheckListHeader_Resp + ")");

            }
        }

    }


    /*tasknotify*/
    private void service_TaskNotify(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_TaskNotify: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<TaskNotify> tasknotifylist = new ArrayList<TaskNotify>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String listtasknotify_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadTaskNotify";
        System.out.println("ListOfflineDownloadTaskNotify Url - " + listtasknotify_url);

        // The call is synchronous and returns the body as a string, so it must run off the main
        // thread, as this AsyncTask subclass provides.
        String getOfflineTasknotify_Resp = jsonServiceCaller.makeServiceCall_upgrade(listtasknotify_url,2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadTaskNotify List Response is - " + getOfflineTasknotify_Resp);

        if (getOfflineTasknotify_Resp != null && !getOfflineTasknotify_Resp.equals("UH") && !getOfflineTasknotify_Resp.equals("INA")) {

            try {

                TAG = "ListOfflineDownloadTaskNotify List Response";
                JSONArray resp = new JSONArray(getOfflineTasknotify_Resp);

                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    // resp.length() is re-read on every pass, but the array is not modified inside
                    // the loop, so the bound stays fixed.
                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject obj = resp.getJSONObject(i);

                        TaskNotify tasknotifyobj = new TaskNotify();
                        tasknotifyobj.setTaskNotifyID(obj.getString("TaskNotifyID"));
                        tasknotifyobj.setTaskID(obj.getString("TaskID"));
                        tasknotifyobj.setUserID(obj.getString("UserID"));
                        tasknotifyobj.setCreatedBy(obj.getString("CreatedBy"));
                        tasknotifyobj.setCreatedOn(obj.getString("CreatedOn"));
                        tasknotifyobj.setModifiedBy(obj.getString("ModifiedBy"));
                        tasknotifyobj.setModifiedOn(obj.getString("ModifiedOn"));
                        tasknotifyobj.setIsDeleted(obj.getString("IsDeleted"));
                        // IsUpdated and TempDeletion are always set to "0" for downloaded rows,
                        // whatever the server sent. Rows stored here start out as not locally
                        // changed or pending deletion.
                        tasknotifyobj.setIsUpdated("0");
                        tasknotifyobj.setTempDeletion("0");
                        tasknotifyobj.setNotifyGroupID(obj.getString("NotifyGroupID"));

                        tasknotifylist.add(tasknotifyobj);
                    }

                    // Each helper is built from contxt. contxt is never assigned in this class, so
                    // it must be set before any service method runs.
                    AppTaskNotifyHelper task_helper = new AppTaskNotifyHelper(contxt);
                    task_helper.addTaskNotify_bulk(tasknotifylist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                // The stack trace is printed as well as logged, and then execution falls through
                // to return normally.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {
            if (getOfflineTasknotify_Resp.equals("UH") || getOfflineTasknotify_Resp.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                // The exception thrown here is unchecked, even though the method declares throws
                // Exception.
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineTasknotify_Resp + ")");

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineTasknotify_Resp + ")");
            }
        }

    }


    /*checklistentry master*/
    private void service_ChecklistEntry(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_ChecklistEntry: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<ChecklistEntry> chklistentrylist = new ArrayList<ChecklistEntry>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String checklistentry_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntry";
        System.out.println("ListOfflineDownloadCheckListEntry Url - " + checklistentry_url);

        String getOfflineChklstentry_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, 2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadCheckListEntry List Response is - " + getOfflineChklstentry_Resp);

        if (getOfflineChklstentry_Resp != null && !getOfflineChklstentry_Resp.equals("UH") && !getOfflineChklstentry_Resp.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadCheckListEntry List Response";
                JSONArray resp = new JSONArray(getOfflineChklstentry_Resp);

                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    for (int i = 0; i < resp.length(); i++) {

                        // getJSONObject throws when an element is not an object, which sends the
                        // whole batch to the catch block.
                        JSONObject obj = resp.getJSONObject(i);

                        ChecklistEntry chklisentryobj = new ChecklistEntry();
                        chklisentryobj.setCheckListEntryID(obj.getString("CheckListEntryID"));
                        chklisentryobj.setCheckListID(obj.getString("CheckListID"));
                        chklisentryobj.setTaskID(obj.getString("TaskID"));
                        chklisentryobj.setIsDeleted(obj.getString("IsDeleted"));
                        chklisentryobj.setIsCompleted(obj.getString("IsCompleted"));
                        chklisentryobj.setCreatedBy(obj.getString("CreatedBy"));
                        chklisentryobj.setCreatedOn(obj.getString("CreatedOn"));
                        chklisentryobj.setListStatus(obj.getString("ListStatus"));
                        chklisentryobj.setCompletedBy(obj.getString("CompletedBy"));
                        chklisentryobj.setCompletedOn(obj.getString("CompletedOn"));
                        chklisentryobj.setModifiedBy(obj.getString("ModifiedBy"));
                        chklisentryobj.setModifiedOn(obj.getString("ModifiedOn"));
                        chklisentryobj.setDeletedBy(obj.getString("DeletedBy"));
                        chklisentryobj.setDeletedOn(obj.getString("DeletedOn"));
                        chklisentryobj.setSignOffComments(obj.getString("SignOffComments"));
                        chklisentryobj.setSignatureImageURL(obj.getString("SignatureImageURL"));
                        chklisentryobj.setSignatureByName(obj.getString("SignatureByName"));
                        chklisentryobj.setIsNotesAccepted(obj.getString("IsNotesAccepted"));
                        chklisentryobj.setIssueDate(obj.getString("IssueDate"));
                        chklisentryobj.setSupersedesDate(obj.getString("SupersedesDate"));
                        // The JSON key is RevisionNumber, but it is stored through setRevision.
                        chklisentryobj.setRevision(obj.getString("RevisionNumber"));

                        chklistentrylist.add(chklisentryobj);
                    }

                    AppChecklistEntryHelper checklistentry_helper = new AppChecklistEntryHelper(contxt);
                    checklistentry_helper.addChecklistEntry_bulk(chklistentrylist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {
            // The null check for the response happens only in the opening condition. This else
            // branch compares the response with the markers directly.
            if (getOfflineChklstentry_Resp.equals("UH") || getOfflineChklstentry_Resp.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineChklstentry_Resp + ")");

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineChklstentry_Resp + ")");
            }
        }

    }


    /*notification groups*/
    private void service_NotifyGroups(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_NotifyGroups: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<NotifyGroup> notifylist = new ArrayList<NotifyGroup>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String checklistentry_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadNotifyGroups";
        System.out.println("ListOfflineDownloadNotifyGroups Url - " + checklistentry_url);

        String getOfflineNotifyUserGroup_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, 2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadNotifyGroups List Response is - " + getOfflineNotifyUserGroup_Resp);

        if (getOfflineNotifyUserGroup_Resp != null && !getOfflineNotifyUserGroup_Resp.equals("UH") && !getOfflineNotifyUserGroup_Resp.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadNotifyGroups List Response";
                JSONArray resp = new JSONArray(getOfflineNotifyUserGroup_Resp);

                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject obj = resp.getJSONObject(i);

                        NotifyGroup notifyobj = new NotifyGroup();
                        notifyobj.setNotifyGroupID(obj.getString("NotifyGroupID"));
                        // The server key NotifyGroupName maps to the group name field.
                        notifyobj.setGroupName(obj.getString("NotifyGroupName"));
                        notifyobj.setIsDeleted(obj.getString("IsDeleted"));
                        notifyobj.setCreatedBy(obj.getString("CreatedBy"));
                        notifyobj.setCreatedOn(obj.getString("CreatedOn"));
                        notifyobj.setModifiedBy(obj.getString("ModifiedBy"));
                        notifyobj.setModifiedOn(obj.getString("ModifiedOn"));

                        notifylist.add(notifyobj);
                    }

                    // Groups are stored through their own helper, separate from the group-user
                    // links downloaded in service_NotifyGroupUsers.
                    AppNotifyGroup notify_helper = new AppNotifyGroup(contxt);
                    notify_helper.addNotifyUsersGroup_bulk(notifylist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {
            // As in the other methods, only the two marker strings produce the host message;
            // anything else produces the unknown-response message.
            if (getOfflineNotifyUserGroup_Resp.equals("UH") || getOfflineNotifyUserGroup_Resp.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineNotifyUserGroup_Resp + ")");

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineNotifyUserGroup_Resp + ")");
            }
        }

    }


    /*notification group users*/
    private void service_NotifyGroupUsers(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_NotifyGroupUsers: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<NotifyGroupUsers> notifylist = new ArrayList<NotifyGroupUsers>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String checklistentry_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadNotifyGroupUsers";
        System.out.println("ListOfflineDownloadNotifyGroupUsers Url - " + checklistentry_url);

        String getOfflineNotifyUserGroup_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, 2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadNotifyGroupUsers List Response is - " + getOfflineNotifyUserGroup_Resp);

        if (getOfflineNotifyUserGroup_Resp != null && !getOfflineNotifyUserGroup_Resp.equals("UH") && !getOfflineNotifyUserGroup_Resp.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadNotifyGroupUsers List Response";
                JSONArray resp = new JSONArray(getOfflineNotifyUserGroup_Resp);

                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject obj = resp.getJSONObject(i);

                        NotifyGroupUsers notifyobj = new NotifyGroupUsers();
                        notifyobj.setNotifyGroupUsersID(obj.getString("NotifyGroupUsersID"));
                        notifyobj.setUserID(obj.getString("UserID"));
                        notifyobj.setNotifyGroupID(obj.getString("NotifyGroupID"));
                        notifyobj.setIsDeleted(obj.getString("IsDeleted"));
                        notifyobj.setCreatedBy(obj.getString("CreatedBy"));
                        notifyobj.setCreatedOn(obj.getString("CreatedOn"));
                        notifyobj.setModifiedBy(obj.getString("ModifiedBy"));
                        notifyobj.setModifiedOn(obj.getString("ModifiedOn"));

                        notifylist.add(notifyobj);
                    }

                    AppNotifyGroupUsers group_users_helper = new AppNotifyGroupUsers(contxt);
                    // This helper's bulk method has the same name as the one on the group helper,
                    // but it is called with a list of NotifyGroupUsers.
                    group_users_helper.addNotifyUsersGroup_bulk(notifylist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {

            // This check mirrors the one in every other service method, so a change to the marker
            // handling needs to be repeated in each.
            if (getOfflineNotifyUserGroup_Resp.equals("UH") || getOfflineNotifyUserGroup_Resp.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineNotifyUserGroup_Resp + ")");

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineNotifyUserGroup_Resp + ")");
            }
        }

    }


    /*checklistheader master*/
    private void service_ChecklistHeader(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_ChecklistHeader: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<ChecklistHeader> checkheadlist = new ArrayList<ChecklistHeader>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String checklistentry_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListHeaders";
        System.out.println("ListOfflineDownloadCheckListHeaders Url - " + checklistentry_url);

        String getOfflineCheckListHeader_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, 2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadCheckListHeaders List Response is - " + getOfflineCheckListHeader_Resp);

        if (getOfflineCheckListHeader_Resp != null && !getOfflineCheckListHeader_Resp.equals("UH") && !getOfflineCheckListHeader_Resp.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadCheckListHeaders List Response";
                JSONArray resp = new JSONArray(getOfflineCheckListHeader_Resp);

                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject obj = resp.getJSONObject(i);

                        ChecklistHeader checkListHeaderobj = new ChecklistHeader();
                        checkListHeaderobj.setCheckListHeaderID(obj.getString("CheckListHeaderID"));
                        checkListHeaderobj.setCheckListId(obj.getString("CheckListId"));
                        // RowNo is kept as a string, as returned by getString, even if the JSON
                        // holds a number.
                        checkListHeaderobj.setRowNo(obj.getString("RowNo"));
                        checkListHeaderobj.setHeaderName(obj.getString("HeaderName"));
                        checkListHeaderobj.setIsDeleted(obj.getString("IsDeleted"));
                        checkListHeaderobj.setCreatedBy(obj.getString("CreatedBy"));
                        checkListHeaderobj.setCreatedOn(obj.getString("CreatedOn"));
                        checkListHeaderobj.setModifiedBy(obj.getString("ModifiedBy"));
                        checkListHeaderobj.setModifiedOn(obj.getString("ModifiedOn"));
                        checkListHeaderobj.setDeletedBy(obj.getString("DeletedBy"));
                        checkListHeaderobj.setDeletedOn(obj.getString("DeletedOn"));

                        checkheadlist.add(checkListHeaderobj);
                    }

                    // Headers are inserted in the order the server returned them; RowNo is stored
                    // as a field and the list is not sorted here.
                    AppChecklistHeaderHelper checklist_head_helper = new AppChecklistHeaderHelper(contxt);
                    checklist_head_helper.addChecklisHeader_bulk(checkheadlist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {

            // The marker strings are compared case-sensitively with equals.
            if (getOfflineCheckListHeader_Resp.equals("UH") || getOfflineCheckListHeader_Resp.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineCheckListHeader_Resp + ")");

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineCheckListHeader_Resp + ")");

            }

        }

    }


    /*checklistentryheader master*/
    private void service_ChecklistEntryHeader(List<Pair<String, String>> nameValuePairs) throws Exception {
        TAG = "service_ChecklistEntryHeader: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<ChecklistEntryHeader> checklisentryheaderlist = new ArrayList<ChecklistEntryHeader>();
        ConnectionUtil jsonServiceCaller = new ConnectionUtil();
        String checklistentryheader_url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryHeaders";
        System.out.println("ListOfflineDownloadCheckListEntryHeaders Url - " + checklistentryheader_url);

        String getOfflineCheckListHeader_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentryheader_url,2, nameValuePairs, null);
        System.out.println("ListOfflineDownloadCheckListEntryHeaders List Response is - " + getOfflineCheckListHeader_Resp);

        if (getOfflineCheckListHeader_Resp != null && !getOfflineCheckListHeader_Resp.equals("UH") && !getOfflineCheckListHeader_Resp.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadCheckListEntryHeaders List Response";
                JSONArray resp = new JSONArray(getOfflineCheckListHeader_Resp);

                if (resp.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject obj = resp.getJSONObject(i);

                        ChecklistEntryHeader checklist_entry_headerobj = new ChecklistEntryHeader();
                        // CheckListEntryID and CheckListHeaderID are copied as they are. Nothing
                        // here checks that matching entry or header rows exist locally.
                        checklist_entry_headerobj.setCheckListEntryHeaderID(obj.getString("CheckListEntryHeaderID"));
                        checklist_entry_headerobj.setCheckListEntryID(obj.getString("CheckListEntryID"));
                        checklist_entry_headerobj.setCheckListHeaderID(obj.getString("CheckListHeaderID"));
                        checklist_entry_headerobj.setCheckListHeaderName(obj.getString("CheckListHeaderName"));
                        checklist_entry_headerobj.setCreatedBy(obj.getString("CreatedBy"));
                        checklist_entry_headerobj.setCreatedOn(obj.getString("CreatedOn"));
                        checklist_entry_headerobj.setModifiedBy(obj.getString("ModifiedBy"));
                        checklist_entry_headerobj.setModifiedOn(obj.getString("ModifiedOn"));
                        checklist_entry_headerobj.setIsDeleted(obj.getString("IsDeleted"));
                        // IsUpdated is forced to "0" because rows freshly pulled from the server
                        // are not local edits.
                        checklist_entry_headerobj.setIsUpdated("0");

                        checklisentryheaderlist.add(checklist_entry_headerobj);
                    }

                    AppChecklistEntryHeaderHelper checklistentryhead_helper = new AppChecklistEntryHeaderHelper(contxt);
                    checklistentryhead_helper.addChecklistEntryHeader_bulk(checklisentryheaderlist);
                } else if (resp.length() == 0) {

                    Log.d("SyncProcess", TAG + " Size : " + resp.length());

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);

            }
        } else {

            // The same two markers decide which of the two exception texts is thrown.
            if (getOfflineCheckListHeader_Resp.equals("UH") || getOfflineCheckListHeader_Resp.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + getOfflineCheckListHeader_Resp + ")");

            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + getOfflineCheckListHeader_Resp + ")");

            }

        }

    }

}

package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChatFileProjects;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * TAG is static, so it is shared by every instance of this task. Each service method
     * overwrites it before logging.
     */
    public static String TAG = "";
    /**
     * isFirstSync decides the initial IsRead value of downloaded project chat rows.
     */
    private boolean isFirstSync = false;
    /**
     * contxt is the Context handed to each database helper for the bulk inserts.
     */
    private Context contxt;

    /**
     * Downloads the offline project list and stores it locally. It throws RuntimeException when
     * the connection layer returns a network sentinel or any unrecognised non-JSON answer.
     */
    private void service_ProjectDetails(List<Pair<String, String>> params) throws Exception {

        // -- end point - /ListOfflineProjectDetails
        TAG = "service_ProjectDetails: "; //Tag is assigned
        Log.d("SyncProcess", TAG + " ");

        // The list collects parsed rows so that they can be written in a single bulk call.
        ArrayList<Project> items = new ArrayList<Project>();

        ConnectionUtil c = new ConnectionUtil();
        // The endpoint path is appended to the site base URL taken from AppUtils.
        String requestUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc" + "/ListOfflineProjectDetails";
        System.out.println("ListOfflineProjectDetails Url - " + requestUrl);
        // The request goes out with method code 2 and the given params; no extra argument is
        // passed in the last position.
        String list = c.makeServiceCall_upgrade(requestUrl, 2, params, null);
        System.out.println("ListOfflineProjectDetails List Response is - " + list);

        // "UH" and "INA" are sentinel strings from ConnectionUtil, not JSON. They must be filtered
        // out before parsing, because new JSONArray would reject them and the failure would be
        // swallowed by the JSONException catch instead of being thrown.
        if(list != null && !list.equals("UH") && !list.equals("INA")) {
            try {
                TAG = "ListOfflineProjectDetails List Response";
                JSONArray array = new JSONArray(list);
                // An empty array is a valid reply and only logs its size. No bulk call is made, so
                // the existing local rows are left as they are.
                if (array.length() > 0 ) {
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                    // Elements are parsed in server order, and the bulk insert receives them in
                    // that same order.
                    for (int i=0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        Project g = new Project();

                        // getString throws JSONException when a key is absent. Every field listed
                        // here must therefore be present in each element, or the whole response is
                        // dropped by the catch below.
                        g.setProjectID(object.getString("ProjectID"));
                        g.setProjectName(object.getString("ProjectName"));
                        g.setProjectDescription(object.getString("ProjectDescription"));
                        g.setProjectOwnerID(object.getString("ProjectOwnerID"));
                        g.setStartedDate(object.getString("StartedDate"));
                        g.setScheduledEndDate(object.getString("ScheduledEndDate"));
                        g.setIsDeleted(object.getString("IsDeleted"));
                        g.setCreatedBy(object.getString("CreatedBy"));
                        g.setCreatedDate(object.getString("CreatedDate"));
                        g.setModifiedBy(object.getString("ModifiedBy"));
                        g.setModifiedDate(object.getString("ModifiedDate"));

                        g.setIsPrivate(object.getString("IsPrivate"));
                        g.setProjectCategoryID(object.getString("ProjectCategoryID"));

                        items.add(g);
                    }

                    // All rows are written in one bulk call after the whole array has parsed. A
                    // parse error on any element therefore leaves the local table unchanged for
                    // this endpoint.
                    new AppProjectHelper(contxt).addProject_bulk(items);

                }else if(array.length() == 0 ){
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }else{
            //Server error
            if(list.equals("UH") || list.equals("INA")){
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                // The sentinel value is kept in the message, so the caller can tell which of the
                // two network codes was returned.
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + list + ")");
            }else{
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + list + ")");
            }
        }
    }

    /**
     * Downloads project membership rows for offline use. Failures follow the same rules as the
     * project list.
     */
    private void service_ProjectMembers(List<Pair<String, String>> params) throws Exception {

        // -- end point - /ListOfflineProjectMembers
        TAG = "service_ProjectMembers: "; //Tag is assigned
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ProjectMembers> items = new ArrayList<ProjectMembers>();

        ConnectionUtil c = new ConnectionUtil();
        String requestUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc" + "/ListOfflineProjectMembers";
        System.out.println("ListOfflineProjectMembers Url - " + requestUrl);
        String list = c.makeServiceCall_upgrade(requestUrl, 2, params, null);
        System.out.println("ListOfflineProjectMembers List Response is - " + list);

        if(list != null && !list.equals("UH") && !list.equals("INA")) {
            try {
                TAG = "ListOfflineProjectDetails List Response";
                JSONArray array = new JSONArray(list);
                if (array.length() > 0 ) {
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                    for (int i=0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        ProjectMembers g = new ProjectMembers();

                        g.setProjectMemberID(object.getString("ProjectMemberID"));
                        // Every key read here is required; a single missing one aborts the whole
                        // member list.
                        g.setProjectID(object.getString("ProjectID"));
                        g.setUserID(object.getString("UserID"));
                        g.setIsInvited(object.getString("IsInvited"));
                        g.setIsAccepted(object.getString("IsAccepted"));
                        g.setAcceptedDate(object.getString("AcceptedDate"));
                        g.setIsDeclined(object.getString("IsDeclined"));
                        g.setDeclinedDate(object.getString("DeclinedDate"));
                        g.setIsDeleted(object.getString("IsDeleted"));
                        g.setCreatedBy(object.getString("CreatedBy"));
                        g.setCreatedDate(object.getString("CreatedDate"));
                        g.setModifiedBy(object.getString("ModifiedBy"));
                        g.setModifiedDate(object.getString("ModifiedDate"));

                        items.add(g);
                    }

                    // All members are inserted in one call only after every element has parsed, so
                    // a partial response is never stored.
                    new AppProjectMembers(contxt).addProjectMembers_bulk(items);

                }else if(array.length() == 0 ){
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }else{
            //Server error
            if(list.equals("UH") || list.equals("INA")){
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + list + ")");
            }else{
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + list + ")");
            }
        }
    }

    /**
     * Downloads the project-to-group links and stores them locally. The error handling matches the
     * other endpoints.
     */
    private void service_ProjectGroups(List<Pair<String, String>> params) throws Exception {

        // -- end point - /ListOfflineProjectGroups
        TAG = "service_ProjectGroups: "; //Tag is assigned
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ProjectGroups> items = new ArrayList<ProjectGroups>();

        ConnectionUtil c = new ConnectionUtil();
        String requestUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc" + "/ListOfflineProjectGroups";
        System.out.println("ListOfflineProjectGroups Url - " + requestUrl);
        String list = c.makeServiceCall_upgrade(requestUrl, 2, params, null);
        System.out.println("ListOfflineProjectGroups List Response is - " + list);

        if(list != null && !list.equals("UH") && !list.equals("INA")) {
            try {
                TAG = "ListOfflineProjectGroups List Response";
                JSONArray array = new JSONArray(list);
                if (array.length() > 0 ) {
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                    for (int i=0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        ProjectGroups g = new ProjectGroups();

                        // Each element must carry all of these keys, or the group list is
                        // discarded.
                        g.setProjectUserGroupID(object.getString("ProjectUserGroupID"));
                        g.setProjectID(object.getString("ProjectID"));
                        g.setGroupID(object.getString("GroupID"));
                        g.setIsDeleted(object.getString("IsDeleted"));
                        g.setCreatedBy(object.getString("CreatedBy"));
                        g.setCreatedDate(object.getString("CreatedDate"));
                        g.setModifiedBy(object.getString("ModifiedBy"));
                        g.setModifiedDate(object.getString("ModifiedDate"));

                        items.add(g);
                    }

                    // Groups are saved only once the full array has been read without error.
                    new AppProjectGroups(contxt).addProjectGroups_bulk(items);

                }else if(array.length() == 0 ){
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }else{
            //Server error
            if(list.equals("UH") || list.equals("INA")){
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + list + ")");
            }else{
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + list + ")");
            }
        }
    }

    /**
     * Downloads the project chat history. IsRead and IsUpdated are set locally rather than taken
     * from the server.
     */
    private void service_ProjectChatHistory(List<Pair<String, String>> params) throws Exception {

        // -- end point - /ListOfflineChatHistoryProjects
        TAG = "service_ProjectChatHistory: "; //Tag is assigned
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChatHistoryProjects> items = new ArrayList<ChatHistoryProjects>();

        ConnectionUtil c = new ConnectionUtil();
        String requestUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc" + "/ListOfflineChatHistoryProjects";
        System.out.println("ListOfflineChatHistoryProjects Url - " + requestUrl);
        String list = c.makeServiceCall_upgrade(requestUrl, 2, params, null);
        System.out.println("ListOfflineChatHistoryProjects List Response is - " + list);

        if(list != null && !list.equals("UH") && !list.equals("INA")) {
            try {
                TAG = "ListOfflineChatHistoryProjects List Response";
                JSONArray array = new JSONArray(list);
                if (array.length() > 0 ) {
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                    for (int i=0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        ChatHistoryProjects g = new ChatHistoryProjects();

                        // All of these keys are required in every element; getString fails on any
                        // that is absent.
                        g.setProjectChatHistoryID(object.getString("ProjectChatHistoryID"));
                        g.setChatContentTypeID(object.getString("ChatContentTypeID"));
                        g.setChatContentDescription(object.getString("ChatContentDescription"));
                        g.setProjectID(object.getString("ProjectID"));
                        g.setFromUserID(object.getString("FromUserID"));
                        g.setProjectChatFileID(object.getString("ProjectChatFileID"));
                        g.setIsDeleted(object.getString("IsDeleted"));
                        g.setCreatedBy(object.getString("CreatedBy"));
                        g.setCreatedDate(object.getString("CreatedDate"));
                        g.setModifiedBy(object.getString("ModifiedBy"));
                        g.setModifiedDate(object.getString("ModifiedDate"));

                        // On a first sync every downloaded project message is stored as already
                        // read ("1"), so a fresh install does not show the whole history as
                        // unread. On later syncs new rows are stored as unread ("0").
                        if(isFirstSync){
                            g.setIsRead("1");
                        }else{
                            g.setIsRead("0");
                        }

                        g.setIsEdited(object.getString("IsEdited"));

                        g.setLastEditedDate(object.getString("LastEditedDate"));
                        g.setLastEditedBy(object.getString("LastEditedBy"));
                        g.setIsStrikeThrough(object.getString("IsStrikeThrough"));
                        // IsUpdated is a local flag and is not read from the server. Every row
                        // written from this download starts at "0".
                        g.setIsUpdated("0");

                        g.setIsFlagged(object.getString("IsFlagged"));
                        g.setFlaggedBy(object.getString("FlaggedBy"));
                        g.setFlaggedDate(object.getString("FlaggedDate"));
                        g.setUnFlaggedBy(object.getString("UnFlaggedBy"));
                        g.setUnFlaggedDate(object.getString("UnFlaggedDate"));

                        items.add(g);
                    }

                    // Chat rows are written in one bulk call after the loop. A JSONException on
                    // any element means none of this batch is stored.
                    new AppChatHistoryProjects(contxt).addChatHistoryProjects_bulk(items);

                }else if(array.length() == 0 ){
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }else{
            //Server error
            if(list.equals("UH") || list.equals("INA")){
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + list + ")");
            }else{
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + list + ")");
            }
        }
    }

    /**
     * Downloads the metadata for files shared in project chats and stores it in bulk.
     */
    private void service_ProjectChatFileProject(List<Pair<String, String>> params) throws Exception {

        // -- end point - /ListOfflineChatFilesProjects
        TAG = "service_ProjectChatFileProject: "; //Tag is assigned
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChatFileProjects> items = new ArrayList<ChatFileProjects>();

        ConnectionUtil c = new ConnectionUtil();
        String requestUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc" + "/ListOfflineChatFilesProjects";
        System.out.println("ListOfflineChatFilesProjects Url - " + requestUrl);
        String list = c.makeServiceCall_upgrade(requestUrl, 2, params, null);
        System.out.println("ListOfflineChatFilesProjects List Response is - " + list);

        if(list != null && !list.equals("UH") && !list.equals("INA")) {
            try {
                TAG = "ListOfflineChatFilesProjects List Response";
                JSONArray array = new JSONArray(list);
                if (array.length() > 0 ) {
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                    for (int i=0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        ChatFileProjects g = new ChatFileProjects();

                        // Every file element must carry all of these keys, or no files from this
                        // response are stored.
                        g.setProjectChatFileID(object.getString("ProjectChatFileID"));
                        g.setProjectID(object.getString("ProjectID"));
                        g.setFolderID(object.getString("FolderID"));
                        g.setFileName(object.getString("FileName"));
                        g.setFileURL(object.getString("FileURL"));
                        g.setFilePreviewURL(object.getString("FilePreviewURL"));
                        g.setLibraryID(object.getString("LibraryID"));
                        g.setLibraryName(object.getString("LibraryName"));
                        g.setIsDeleted(object.getString("IsDeleted"));
                        g.setUploadedBy(object.getString("UploadedBy"));
                        g.setCreatedBy(object.getString("CreatedBy"));
                        g.setCreatedDate(object.getString("CreatedDate"));
                        g.setModifiedBy(object.getString("ModifiedBy"));
                        g.setModifiedDate(object.getString("ModifiedDate"));

                        items.add(g);
                    }

                    // File rows are saved together after every element has parsed.
                    new AppChatFileProjects(contxt).addChatFileProjects_bulk(items);

                }else if(array.length() == 0 ){
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }else{
            //Server error
            if(list.equals("UH") || list.equals("INA")){
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + list + ")");
            }else{
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + list + ")");
            }
        }
    }

    /**
     * Downloads the one-to-one chat history. Every stored row starts unread and not updated.
     */
    private void service_ProjectChatIndividuals(List<Pair<String, String>> params) throws Exception {

        // -- end point - /ListOfflineChatHistoryIndividuals
        TAG = "service_ProjectChatIndividuals: "; //Tag is assigned
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChatHistoryIndividuals> items = new ArrayList<ChatHistoryIndividuals>();

        ConnectionUtil c = new ConnectionUtil();
        String requestUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc" + "/ListOfflineChatHistoryIndividuals";
        System.out.println("ListOfflineChatHistoryIndividuals Url - " + requestUrl);
        String list = c.makeServiceCall_upgrade(requestUrl, 2, params, null);
        System.out.println("ListOfflineChatHistoryIndividuals List Response is - " + list);

        if(list != null && !list.equals("UH") && !list.equals("INA")) {
            try {
                TAG = "ListOfflineChatHistoryIndividuals List Response";
                JSONArray array = new JSONArray(list);
                if (array.length() > 0 ) {
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                    for (int i=0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        ChatHistoryIndividuals g = new ChatHistoryIndividuals();

                        // All of these keys must exist in every element, or the whole batch is
                        // skipped.
                        g.setIndividualChatHistoryID(object.getString("IndividualChatHistoryID"));
                        g.setChatContentTypeID(object.getString("ChatContentTypeID"));
                        g.setChatContentDescription(object.getString("ChatContentDescription"));
                        g.setSentBy(object.getString("SentBy"));
                        g.setSentTo(object.getString("SentTo"));
                        g.setIsChild(object.getString("IsChild"));
                        g.setParentID(object.getString("ParentID"));
                        g.setIndividualChatFileID(object.getString("IndividualChatFileID"));
                        g.setIsDeleted(object.getString("IsDeleted"));
                        g.setCreatedBy(object.getString("CreatedBy"));
                        g.setCreatedDate(object.getString("CreatedDate"));
                        g.setModifiedBy(object.getString("ModifiedBy"));
                        g.setModifiedDate(object.getString("ModifiedDate"));

                        // Individual chat rows get IsRead "0" whether or not this is the first
                        // sync, so every downloaded direct message starts unread.
                        if(isFirstSync){
                            g.setIsRead("0");
                        }else{
                            g.setIsRead("0");
                        }

                        g.setIsEdited(object.getString("IsEdited"));

                        g.setLastEditedDate(object.getString("LastEditedDate"));
                        g.setLastEditedBy(object.getString("LastEditedBy"));
                        g.setIsStrikeThrough(object.getString("IsStrikeThrough"));
                        // IsUpdated is set locally to "0" for each downloaded row; the server
                        // response is not consulted for it.
                        g.setIsUpdated("0");

                        g.setIsFlagged(object.getString("IsFlagged"));
                        g.setFlaggedBy(object.getString("FlaggedBy"));
                        g.setFlaggedDate(object.getString("FlaggedDate"));
                        g.setUnFlaggedBy(object.getString("UnFlaggedBy"));
                        g.setUnFlaggedDate(object.getString("UnFlaggedDate"));
                        g.setUnFlaggedDate(object.getString("UnFlaggedDate"));

                        items.add(g);
                    }

                    // Direct-message rows are written in one call once all elements have been
                    // read.
                    new AppChatHistoryIndividuals(contxt).addChatHistoryIndividuals_bulk(items);

                }else if(array.length() == 0 ){
                    Log.d("SyncProcess", TAG + " " + "Size : " + array.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        }else{
            //Server error
            if(list.equals("UH") || list.equals("INA")){
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + list + ")");
            }else{
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + list + ")");
            }
        }
    }

}

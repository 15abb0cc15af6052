package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that pushes locally changed rows to the server service. Each upload method posts
 * one pending set and marks those rows as synced only after the server answers with StatusCode 200
 * or 201. Any other answer throws, so the rows stay pending and are sent again on a later run.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * These id lists are filled while the company, category and contact JSON is built, not after
     * upload. They only ever grow within one instance, so a second build on the same task adds the
     * same ids again.
     */
    private ArrayList<String> uploadedCompIdList = new ArrayList<String>();
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<String>();
    private ArrayList<String> uploadedContactIdList = new ArrayList<String>();
    /**
     * All database helpers and the connection call take this context, so it must be set before any
     * upload method runs.
     */
    private Context contxt;
    /**
     * The log prefix is static and every method overwrites it on entry. Concurrent instances
     * therefore share the same prefix, and a log line shows whichever method set it last.
     */
    public static String TAG = "";

    /**
     * Sends every checklist entry header the helper returns and, on a 200 or 201 reply, marks the
     * same list as synced. A null or empty list makes no network call and only logs.
     */
    private void uploadData_ChecklistEntryHeader() throws Exception {

        TAG = "uploadData_ChecklistEntryHeader:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryHeaderHelper helper = new AppChecklistEntryHeaderHelper(contxt);
        ArrayList<ChecklistEntryHeader> checklistEntryHeaderList = helper.getChecklisEntryHeaderList();

        if (checklistEntryHeaderList != null && checklistEntryHeaderList.size() > 0) {
            Log.d("SyncProcess", TAG + "ChecklistEntryHeader list size " +
                    checklistEntryHeaderList.size());

            Log.d("SyncProcess", TAG + " Size : " +
                    checklistEntryHeaderList.size());
            ConnectionUtil connectionUtil = new ConnectionUtil();

            String urlString = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
                    "PostCheckListEntryHeaderJson?";

            System.out.println("PostCheckListEntryHeaderJson Url - " + urlString);

            // The whole list is sent in one request, so a single error reply leaves every header
            // in it unsynced.
            String response = connectionUtil.postServiceCallJSON(this.contxt,
                    urlString, 2, formParam_PostService(),
                    createChecklistEntryHeaderJson(checklistEntryHeaderList));

            System.out.println("PostCheckListEntryHeaderJson List Response is - " + response);

            // An empty body is rejected here, before parsing, because new JSONObject would fail on
            // it with a less useful message.
            if (response == null || response.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t" + "error response received " +
                        "from the server(" + response + ")");
            }
            TAG = "PostCheckListEntryHeaderJson Response";
            Log.d("SyncProcess", TAG + " - " + response);
            // The reply must be a JSON object with a StatusCode field. A missing field makes
            // getString throw a JSONException, which leaves the rows unsynced just like an error
            // status.
            JSONObject jsonObject = new JSONObject(response);
            // Both 200 and 201 count as success and lead to the same marking of the sent list as
            // synced.
            if (jsonObject.getString("StatusCode").equals("200")) {
                if (checklistEntryHeaderList != null && checklistEntryHeaderList.size() > 0) {
                    // The list marked here is the full list that was read. A header dropped from
                    // the payload by a JSONException is still marked as synced.
                    helper.updateSynchedChecklistEntryHeader(checklistEntryHeaderList);
                }
            } else if (jsonObject.getString("StatusCode").equals("201")) {
                if (checklistEntryHeaderList != null && checklistEntryHeaderList.size() > 0) {
                    helper.updateSynchedChecklistEntryHeader(checklistEntryHeaderList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION" + "\t:\t" + "error response received " +
                        "from the server(" + response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Builds one JSON object per header, with keys matching the server field names. The array
     * order follows the list order.
     */
    private JSONArray createChecklistEntryHeaderJson(ArrayList<ChecklistEntryHeader> updatedChecklistEntryHeaderList) {

        TAG = "createChecklistEntryHeaderJson";
        Log.d("SyncProcess", TAG);

        JSONArray finalJson = new JSONArray();

        for (int i = 0; i < updatedChecklistEntryHeaderList.size(); i++) {
            JSONObject subDetail = new JSONObject();
            try {
                subDetail.put("CheckListEntryHeaderID", updatedChecklistEntryHeaderList.get(i).
                        getCheckListEntryHeaderID());
                subDetail.put("CheckListEntryID", updatedChecklistEntryHeaderList.get(i).getCheckListEntryID());
                subDetail.put("CheckListHeaderID", updatedChecklistEntryHeaderList.get(i).getCheckListHeaderID());
                subDetail.put("CheckListHeaderName", updatedChecklistEntryHeaderList.get(i).getCheckListHeaderName());
                subDetail.put("IsDeleted", updatedChecklistEntryHeaderList.get(i).getIsDeleted());
                subDetail.put("CreatedBy", updatedChecklistEntryHeaderList.get(i).getCreatedBy());
                subDetail.put("CreatedOn", updatedChecklistEntryHeaderList.get(i).getCreatedOn());
                subDetail.put("ModifiedBy", updatedChecklistEntryHeaderList.get(i).getModifiedBy());
                subDetail.put("ModifiedOn", updatedChecklistEntryHeaderList.get(i).getModifiedOn());


                finalJson.put(subDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("SyncProcess", TAG + "finalJson " +
                finalJson.toString());
        return finalJson;
    }



    /**
     * Same flow as the header upload, for checklist question signatures. The raw list is passed
     * straight to the JSON builder and to the synced update.
     */
    private void uploadData_CheckListEntryQuestionSignatures() throws Exception {

        TAG = "uploadData_CheckListEntryQuestionSignatures:";
        Log.d("SyncProcess", TAG);
        AppChecklistEntryQuesSignaturesHelper helper = new AppChecklistEntryQuesSignaturesHelper(contxt);
        // Pulling updated CheckListEntryQuestionSignatures from database
        ArrayList ChecklistEntryQuesSignaturesList = helper.getUpdatedChecklistEntryQuesSignaturesList();

        Log.d("SyncProcess", TAG + "CheckListEntryQuestionSignatures list size " +
                ChecklistEntryQuesSignaturesList.size());

        if (ChecklistEntryQuesSignaturesList != null && ChecklistEntryQuesSignaturesList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " +
                    ChecklistEntryQuesSignaturesList.size());
            ConnectionUtil connectionUtil = new ConnectionUtil();

            String urlString = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
                    "PostCheckListEntryQuesSignaturesJson?";

            System.out.println("PostCheckListEntryQuesSignaturesJson Url - " + urlString);

            String response = connectionUtil.postServiceCallJSON(this.contxt,
                    urlString, 2, formParam_PostService(),
                    createChecklistEntryQuesSignaturesJson(ChecklistEntryQuesSignaturesList));

            System.out.println("PostCheckListEntryQuesSignaturesJson List Response is - " + response);

            if (response == null || response.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t" + "error response received" +
                        " from the server(" + response + ")");
            }
            // The prefix is replaced here, so the error logs that follow carry the response label
            // and not the method name.
            TAG = "PostCheckListSignaturesJson Response";
            Log.d("SyncProcess", TAG + " - " + response);
            JSONObject jsonObject = new JSONObject(response);
            // As with headers, 200 and 201 both mark the whole pulled list as synced.
            if (jsonObject.getString("StatusCode").equals("200")) {
                if (ChecklistEntryQuesSignaturesList != null && ChecklistEntryQuesSignaturesList.size() > 0) {
                    helper.updateSynchedChecklistEntryQuesSignatures(ChecklistEntryQuesSignaturesList);
                }
            } else if (jsonObject.getString("StatusCode").equals("201")) {
                if (ChecklistEntryQuesSignaturesList != null && ChecklistEntryQuesSignaturesList.size() > 0) {
                    helper.updateSynchedChecklistEntryQuesSignatures(ChecklistEntryQuesSignaturesList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION" + "\t:\t" + "error response received " +
                        "from the server(" + response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Builds the project category payload. Ids go out under ProjectCategoryID, and dates go under
     * CreatedDate and ModifiedDate, not the On names used for checklist rows.
     */
    private JSONArray createProjectCategoryJson(ArrayList<ProjectCategory> updateProjectCategoryList) {

        TAG = "createProjectCategoryJson";
        Log.d("SyncProcess", TAG);

        JSONArray finalJson = new JSONArray();

        for (int i = 0; i < updateProjectCategoryList.size(); i++) {
            JSONObject subDetail = new JSONObject();
            try {
                subDetail.put("ProjectCategoryID", updateProjectCategoryList.get(i).getProjectCategoryId());
                subDetail.put("ProjectCategoryName", updateProjectCategoryList.get(i).getProjectCategoryName());
                subDetail.put("IsDeleted", updateProjectCategoryList.get(i).getIsDeleted());
                subDetail.put("CreatedBy", updateProjectCategoryList.get(i).getCreatedBy());
                subDetail.put("CreatedDate", updateProjectCategoryList.get(i).getCreatedDate());
                subDetail.put("ModifiedBy", updateProjectCategoryList.get(i).getModifiedBy());
                subDetail.put("ModifiedDate", updateProjectCategoryList.get(i).getModifiedDate());


                finalJson.put(subDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Uploads favourite project categories. It follows the same rules as the other uploads:
     * nothing is sent for an empty list, and only a 200 or 201 reply marks the rows as synced.
     */
    private void uploadData_ProjectCategoryFavourite() throws Exception {

        TAG = "uploadData_ProjectCategoryFavourite:";
        Log.d("SyncProcess", TAG);
        AppProjectCategoryFavourites projectCategoryFavouritesHelper = new AppProjectCategoryFavourites(contxt);
        ArrayList<ProjectCategoryFavourite> ProjectCategoryFavouriteList = projectCategoryFavouritesHelper.getUpdatedProjectCategoryFavorites();

        Log.d("SyncProcess", TAG + "ProjectCategoryFavourite list size " +
                ProjectCategoryFavouriteList.size());

        if (ProjectCategoryFavouriteList != null && ProjectCategoryFavouriteList.size() > 0) {
            Log.d("SyncProcess", TAG + " Size : " +
                    ProjectCategoryFavouriteList.size());
            ConnectionUtil connectionUtil = new ConnectionUtil();

            String urlString = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" +
                    "PostProjectCategoryFavourites?";

            System.out.println("ProjectCategoryFavourite Url - " + urlString);

            String response = connectionUtil.postServiceCallJSON(this.contxt,
                    urlString, 2, formParam_PostService(),
                    createProjectCategoryFavouriteJson(ProjectCategoryFavouriteList));

            System.out.println("ProjectCategoryFavourite List Response is - " + response);

            if (response == null || response.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION" + "\t:\t" + "error response received " +
                        "from the server(" + response + ")");
            }
            TAG = "ProjectCategoryFavourite Response";
            Log.d("SyncProcess", TAG + " - " + response);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("StatusCode").equals("200")) {
                if (ProjectCategoryFavouriteList != null && ProjectCategoryFavouriteList.size() > 0) {
                    projectCategoryFavouritesHelper.updateSynchedFavorites(ProjectCategoryFavouriteList);
                }
            } else if (jsonObject.getString("StatusCode").equals("201")) {
                if (ProjectCategoryFavouriteList != null && ProjectCategoryFavouriteList.size() > 0) {
                    projectCategoryFavouritesHelper.updateSynchedFavorites(ProjectCategoryFavouriteList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION" + "\t:\t" + "error response received " +
                        "from the server(" + response + ")");
            }
        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }





    /**
     * One object per favourite. IsDeleted is sent as stored, so deletions reach the server as
     * flagged rows rather than being left out.
     */
    private JSONArray createProjectCategoryFavouriteJson(ArrayList<ProjectCategoryFavourite> updateProjectCategoryFavouriteList) {

        TAG = "createProjectCategoryFavouriteJson";
        Log.d("SyncProcess", TAG);

        JSONArray finalJson = new JSONArray();

        for (int i = 0; i < updateProjectCategoryFavouriteList.size(); i++) {
            JSONObject subDetail = new JSONObject();
            try {

                subDetail.put("FavouriteID", updateProjectCategoryFavouriteList.get(i).getFavouriteId());
                subDetail.put("ProjectCategoryID", updateProjectCategoryFavouriteList.get(i).getProjectCategoryId());
                subDetail.put("UserID", updateProjectCategoryFavouriteList.get(i).getUserId());
                subDetail.put("IsDeleted", updateProjectCategoryFavouriteList.get(i).getIsDeleted());
                subDetail.put("CreatedBy", updateProjectCategoryFavouriteList.get(i).getCreatedBy());
                subDetail.put("CreatedDate", updateProjectCategoryFavouriteList.get(i).getCreatedDate());
                subDetail.put("ModifiedBy", updateProjectCategoryFavouriteList.get(i).getModifiedBy());
                subDetail.put("ModifiedDate", updateProjectCategoryFavouriteList.get(i).getModifiedDate());
                finalJson.put(subDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJson;
    }

    /**
     * Besides building the payload, this records each company id in uploadedCompIdList. The id is
     * added before the put calls, so it is recorded even when its JSON object fails and is
     * skipped.
     */
    private JSONArray createBusinessDataJson(ArrayList<CompanyClass> updatedCompList) {
        TAG = "createBusinessDataJson";
        Log.d("SyncProcess", TAG);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < updatedCompList.size(); i++) {
            uploadedCompIdList.add(updatedCompList.get(i).getCompId());
            JSONObject compDetail = new JSONObject();
            try {
                compDetail.put("CompanyID", updatedCompList.get(i).getCompId());
                compDetail.put("AccountManagerID", updatedCompList.get(i).getActMngrId());
                compDetail.put("Address1", updatedCompList.get(i).getAdd1());
                compDetail.put("Address2", updatedCompList.get(i).getAdd2());
                compDetail.put("Branch", updatedCompList.get(i).getBranch());
                compDetail.put("CompanyName", updatedCompList.get(i).getCompName());
                compDetail.put("CountryID", updatedCompList.get(i).getCountryId());
                compDetail.put("CountyID", updatedCompList.get(i).getCountyId());
                compDetail.put("CustomerTypeID", updatedCompList.get(i).getCustTypeId());
                compDetail.put("EmailID", updatedCompList.get(i).getEmail());
                compDetail.put("FaceBook", updatedCompList.get(i).getFb());
                compDetail.put("FaxNo", updatedCompList.get(i).getFaxNo());
                compDetail.put("GooglePlus", updatedCompList.get(i).getGglPlus());
                compDetail.put("Latitude", updatedCompList.get(i).getLati());
                compDetail.put("Longitude", updatedCompList.get(i).getLongi());
                compDetail.put("LinkedIN", updatedCompList.get(i).getLinkdIn());
                compDetail.put("OLDRefUserID", updatedCompList.get(i).getOldRefUsrId());
                compDetail.put("OldRefAccountManager", updatedCompList.get(i).getOldRefActMngr());
                compDetail.put("OldRefCompanyID", updatedCompList.get(i).getOldRefCompId());
                compDetail.put("ParentCompanyID", updatedCompList.get(i).getParentCompId());
                compDetail.put("PhoneNo", updatedCompList.get(i).getPhone());
                compDetail.put("PostCode", updatedCompList.get(i).getPostCode());
                compDetail.put("Suppliers", updatedCompList.get(i).getSuppliers());
                compDetail.put("Twitter", updatedCompList.get(i).getTwitter());
                compDetail.put("UserID", updatedCompList.get(i).getUsrId());
                compDetail.put("Website", updatedCompList.get(i).getWebSite());
                compDetail.put("CreatedBy", updatedCompList.get(i).getCrtdBy());
                compDetail.put("CreatedDate", updatedCompList.get(i).getCrtdDt());
                compDetail.put("ModifiedBy", updatedCompList.get(i).getModiBy());
                compDetail.put("ModifiedDate", updatedCompList.get(i).getModiDate());
                compDetail.put("DeletedBy", updatedCompList.get(i).getDletedBy());
                compDetail.put("DeletedDate", updatedCompList.get(i).getDletedDate());
                compDetail.put("DeletedFlag", updatedCompList.get(i).getDletedFlag());

                jsonArray.put(compDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * The list tracked here gets the company id of each category row, not the category id. Two
     * categories of one company therefore add the same id twice.
     */
    private JSONArray createCompCatgryDataJson(ArrayList<CompanyCategoryClass> updatedCompCatgryList) {
        TAG = "createCompCatgryDataJson";
        Log.d("SyncProcess", TAG);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < updatedCompCatgryList.size(); i++) {
            uploadedCompCatgryIdList.add(updatedCompCatgryList.get(i).getCompId());
            JSONObject compDetail = new JSONObject();
            try {
                compDetail.put("CompanyID", updatedCompCatgryList.get(i).getCompId());
                compDetail.put("CategoryID", updatedCompCatgryList.get(i).getCatgryId());
                compDetail.put("CreatedBy", updatedCompCatgryList.get(i).getCrtdBy());
                compDetail.put("CreatedDate", updatedCompCatgryList.get(i).getCrtdDt());

                Log.v("SyncProcess", TAG + " compDetail " + compDetail.toString());
                jsonArray.put(compDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }


    /**
     * Records each contact id before its object is built, as the company builder does.
     */
    private JSONArray createContactDataJson(ArrayList<ContactClass> updatedContactList) {
        TAG = "createContactDataJson";
        Log.d("SyncProcess", TAG);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < updatedContactList.size(); i++) {
            uploadedContactIdList.add(updatedContactList.get(i).getId());
            JSONObject contactDetail = new JSONObject();
            try {
                contactDetail.put("ContactID", updatedContactList.get(i).getId());
                contactDetail.put("UserID", updatedContactList.get(i).getUsrId());
                contactDetail.put("CompanyID", updatedContactList.get(i).getCompId());
                contactDetail.put("Title", updatedContactList.get(i).getTTl());
                contactDetail.put("FirstName", updatedContactList.get(i).getFName());
                contactDetail.put("Surname", updatedContactList.get(i).getSurName());
                contactDetail.put("DepartmentID", updatedContactList.get(i).getDeptId());
                contactDetail.put("PhoneNo", updatedContactList.get(i).getPhone());
                contactDetail.put("JobTitleID", updatedContactList.get(i).getJobTTLID());
                contactDetail.put("EmailID", updatedContactList.get(i).getEmail());
                contactDetail.put("FaxNo", updatedContactList.get(i).getFaxNo());
                // IsPrimaryContact goes out as "1" only for "true" in any letter case, for example
                // "TRUE" gives "1" and "yes" gives "0". The stored value must not be null, since
                // equalsIgnoreCase is called on it.
                contactDetail.put("IsPrimaryContact", updatedContactList.get(i).getIsPrimaryContact().
                        equalsIgnoreCase("true") ? "1" : "0");
                contactDetail.put("MobileNo", updatedContactList.get(i).getMblNo());
                contactDetail.put("Unsubscribe", updatedContactList.get(i).getUnSubscribe());
                contactDetail.put("CreatedDate", updatedContactList.get(i).getCrtedDate());
                contactDetail.put("CreatedBy", updatedContactList.get(i).getCrtedBy());
                contactDetail.put("ModifiedDate", updatedContactList.get(i).getModiDate());
                contactDetail.put("ModifiedBy", updatedContactList.get(i).getModiBy());
                contactDetail.put("DeletedFlag", updatedContactList.get(i).getDletedFlag());
                contactDetail.put("DeletedDate", updatedContactList.get(i).getDletedDate());
                contactDetail.put("DeletedBy", updatedContactList.get(i).getDletedBy());

                jsonArray.put(contactDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }


    /*************************** Task Data Uploading ************************************/
    private JSONArray createTaskDataJson(ArrayList<TaskClass> updatedTasksList) {
        TAG = "createTaskDataJson";
        Log.d("SyncProcess", TAG);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < updatedTasksList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("TaskID", updatedTasksList.get(i).getTaskId());
                taskDetail.put("EntityID", updatedTasksList.get(i).getEntityId());
                taskDetail.put("RecordID", updatedTasksList.get(i).getRecordId());
                taskDetail.put("TaskTitle", updatedTasksList.get(i).getTaskTitle());
                taskDetail.put("AssignTo", updatedTasksList.get(i).getAssignTo());
                taskDetail.put("AssignedOn", updatedTasksList.get(i).getAssignedOn());
                taskDetail.put("DueOn", updatedTasksList.get(i).getDueOn());
                taskDetail.put("Details", updatedTasksList.get(i).getDetails());
                taskDetail.put("ParentTaskID", updatedTasksList.get(i).getParentTaskId());
                // Null or "" gives "0", so a task with no stored flag is sent as IsChildTaskExist
                // "0". Any other stored text is passed through unchanged.
                taskDetail.put("IsChildTaskExist", ((updatedTasksList.get(i).getIsCTaskExist() != null) &&
                        !updatedTasksList.get(i).getIsCTaskExist().equals("")) ?
                        updatedTasksList.get(i).getIsCTaskExist() : "0");
                taskDetail.put("IsTimeSheetExist", ((updatedTasksList.get(i).getIsTSheetExist() != null) &&
                        !updatedTasksList.get(i).getIsTSheetExist().equals("")) ?
                        updatedTasksList.get(i).getIsTSheetExist() : "0");

                taskDetail.put("CompletedOn", updatedTasksList.get(i).getCompletedOn());
                // TimeSpent is always sent as "0", whatever the task holds.
                taskDetail.put("TimeSpent", "0");
                taskDetail.put("CreatedOn", updatedTasksList.get(i).getCreatedOn());
                taskDetail.put("CreatedBy", updatedTasksList.get(i).getCreatedBy());
                // An unmodified task sends its creation time as ModifiedOn. For example, CreatedOn
                // "X" with an empty ModifiedOn sends "X" for both.
                taskDetail.put("ModifiedOn", ((updatedTasksList.get(i).getModifiedOn() != null) &&
                        (!updatedTasksList.get(i).getModifiedOn().equals(""))) ?
                        updatedTasksList.get(i).getModifiedOn() : updatedTasksList.get(i).getCreatedOn());
                // An empty or null modifier is sent as the all-zero id string.
                taskDetail.put("ModifiedBy", ((updatedTasksList.get(i).getModifiedBy() != null) &&
                        (!updatedTasksList.get(i).getModifiedBy().equals(""))) ?
                        updatedTasksList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                taskDetail.put("IsDeleted", updatedTasksList.get(i).getIsDeleted());
                taskDetail.put("Priority", updatedTasksList.get(i).getPriority());
                taskDetail.put("Status", updatedTasksList.get(i).getStatus());
                taskDetail.put("Flagged", updatedTasksList.get(i).getFlagged());
                taskDetail.put("AssignedBy", updatedTasksList.get(i).getAssignedBy());
                taskDetail.put("AssignedByDate", updatedTasksList.get(i).getAssignedByDate());


                // A task with no chat reference sends the all-zero id string as
                // ProjectChatHistoryID.
                String chatID = updatedTasksList.get(i).getChatID();
                if (chatID == null || chatID.equals("")) {
                    taskDetail.put("ProjectChatHistoryID", "00000000-0000-0000-0000-000000000000");
                } else {
                    taskDetail.put("ProjectChatHistoryID", updatedTasksList.get(i).getChatID());
                }

                String isAssignedUserSignRequired = updatedTasksList.get(i).getIsAssignedUserSignRequired();
                if (isAssignedUserSignRequired == null || isAssignedUserSignRequired.equals("")) {
                    taskDetail.put("IsAssignedUserSignRequired", "0");
                } else {
                    taskDetail.put("IsAssignedUserSignRequired", updatedTasksList.get(i).getIsAssignedUserSignRequired());
                }

                String isSharedUserSignRequired = updatedTasksList.get(i).getIsSharedUserSignRequired();
                if (isSharedUserSignRequired == null || isSharedUserSignRequired.equals("")) {
                    taskDetail.put("IsSharedUserSignRequired", "0");
                } else {
                    taskDetail.put("IsSharedUserSignRequired", updatedTasksList.get(i).getIsSharedUserSignRequired());
                }

                // This flag is trimmed before the empty check, unlike the other flags. A value of
                // "  " becomes "0" here, while the same text in IsAssignedUserSignRequired would
                // be sent as is.
                if ((updatedTasksList.get(i).getIsGroupNotify() == null) || updatedTasksList.get(i).getIsGroupNotify().trim().isEmpty()) {
                    taskDetail.put("IsGroupNotify", "0");
                } else {
                    taskDetail.put("IsGroupNotify", updatedTasksList.get(i).getIsGroupNotify());
                }
                jsonArray.put(taskDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Builds the task share payload. ModifiedOn and ModifiedBy fall back in the same way as for
     * tasks.
     */
    private JSONArray createTaskSharesDataJson(ArrayList<TaskSharesClass> updatedTaskSharesList) {
        TAG = "createTaskSharesDataJson";
        Log.d("SyncProcess", TAG);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < updatedTaskSharesList.size(); i++) {
            JSONObject taskDetail = new JSONObject();
            try {
                taskDetail.put("TShare", updatedTaskSharesList.get(i).getTShare());
                taskDetail.put("TaskID", updatedTaskSharesList.get(i).getTaskID());
                taskDetail.put("UserID", updatedTaskSharesList.get(i).getUserID());
                taskDetail.put("CreatedOn", updatedTaskSharesList.get(i).getCreatedOn());
                taskDetail.put("CreatedBy", updatedTaskSharesList.get(i).getCreatedBy());
                taskDetail.put("ModifiedOn", ((updatedTaskSharesList.get(i).getModifiedOn() != null) &&
                        (!updatedTaskSharesList.get(i).getModifiedOn().equals(""))) ?
                        updatedTaskSharesList.get(i).getModifiedOn() : updatedTaskSharesList.get(i).getCreatedOn());
                taskDetail.put("ModifiedBy", ((updatedTaskSharesList.get(i).getModifiedBy() != null) &&
                        (!updatedTaskSharesList.get(i).getModifiedBy().equals(""))) ?
                        updatedTaskSharesList.get(i).getModifiedBy() : "00000000-0000-0000-0000-000000000000");
                taskDetail.put("IsDeleted", updatedTaskSharesList.get(i).getIsDeleted());
                // Shares without a real user are not uploaded
                if (updatedTaskSharesList.get(i).getUserID() != null && (!updatedTaskSharesList.get(i).getUserID().
                        equals("00000000-0000-0000-0000-000000000000"))) {
                    // Only shares with a user id are added. A share whose UserID is null or the
                    // all-zero id is built but left out, so the array can be shorter than the
                    // input list.
                    jsonArray.put(taskDetail);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}

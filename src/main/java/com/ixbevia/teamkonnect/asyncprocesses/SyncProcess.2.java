package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.MobileSyncServices;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.database.AppUsrTypeHelper;
import com.ixbevia.teamkonnect.database.classes.UserTypeClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds the form parameters for sync requests and dispatches each numbered sync service
// to its handler.
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * This field is static, so it is shared by every instance. Each method overwrites it before
     * logging, so after a call it holds the name of whichever step ran last.
     */
    public static String TAG = "";
    private String prevSyncDate = "", projectSyncDate = "";
    /**
     * These flags choose the SyncType value that every form builder sends: F when isFirstSync is
     * set, otherwise M when showProgress is set, otherwise A.
     */
    private boolean isFirstSync = false, showProgress = true, isProjectSync = false;
    private Context contxt;
    private String androidId = "";

    /**
     * Sends projectSyncDate, not prevSyncDate, and sends no user id. Service 39 is the only caller
     * shown.
     */
    public List<Pair<String, String>> FormUrlWithOSType() {

        TAG = "FormUrlWithOSType";
        Log.d("SyncProcess", TAG);
        // The capacity of 2 is only a starting size. The list grows to hold all four pairs.
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("SyncDate", projectSyncDate));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            // isFirstSync is tested first, so a first sync always sends F, even when showProgress
            // is also true.
            if (this.isFirstSync) {
                nameValuePair.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            }
            // Insertion order is kept, so DevId is always the last pair in the request.
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePair;
    }
    /**
     * Sends the user id and prevSyncDate. Service 28 is the only caller shown.
     */
    public List<Pair<String, String>> FormUrlNew() {

        TAG = "FormUrlNew";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            // This key is spelled UserID, while the post-service builders use UserId. Keep each
            // spelling as it is, because the endpoint receives whichever one is sent.
            nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("SyncDate", prevSyncDate));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            if (this.isFirstSync) {
                nameValuePair.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePair;
    }
    /**
     * Sends both sync dates, so the server gets prevSyncDate and projectSyncDate in one request.
     */
    public List<Pair<String, String>> FormUrlNewSync() {

        TAG = "FormUrlNew";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("SyncDate", prevSyncDate));
            nameValuePair.add(new Pair<String, String>("ProjectSyncDate", projectSyncDate));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));
            // FilterType is 1 for a project sync and 0 for any other sync. It is always sent, so
            // the server never sees this key missing.
            if(isProjectSync){
                nameValuePair.add(new Pair<String, String>("FilterType","1"));
            }else{
                nameValuePair.add(new Pair<String, String>("FilterType","0"));
            }

            if (this.isFirstSync) {
                nameValuePair.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePair;
    }


    /**
     * Builds the same pairs as formParamMap_PostService. It differs only in the logging after the
     * list is built.
     */
    public List<Pair<String, String>> formParam_PostService() {

        TAG = "formParam_PostService";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<String, String>("SyncDate", this.prevSyncDate));
            nameValuePair.add(new Pair<String, String>("OSType", "1"));

            if (this.isFirstSync) {
                nameValuePair.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        // Logs the date and both flags that decided SyncType, so the chosen F, M or A value can be
        // traced in the log.
        Log.d("SyncProcess", TAG + "CHECK=" + this.prevSyncDate + " isFirstSync " + isFirstSync + "showProgress =" + showProgress);
        return nameValuePair;
    }

    /**
     * Has the same content and order as formParam_PostService, with no initial capacity hint.
     */
    public List<Pair<String, String>> formParamMap_PostService() {

        TAG = "formParamMap_PostService";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<>();
        try {
            nameValuePair.add(new Pair<>("UserId", AppUtils.G_USERID));
            nameValuePair.add(new Pair<>("SyncDate", this.prevSyncDate));
            nameValuePair.add(new Pair<>("OSType", "1"));

            if (this.isFirstSync) {
                nameValuePair.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Sends no user id and no sync date. Services 1, 4 and 5 use it, so their lists do not depend
     * on the user or on the last sync time.
     */
    public List<Pair<String, String>> formParam_empty() {

        TAG = "formParam_PostService";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("OSType", "1"));

            if (this.isFirstSync) {
                nameValuePair.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occurred At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePair;
    }

    /**
     * Sends the user id but no SyncDate at all, unlike FormUrlNew.
     */
    public List<Pair<String, String>> FormParam_CurrentDate() {
        TAG = "FormUrlNew";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePair.add(new Pair<String, String>("UserID", AppUtils.G_USERID));

            nameValuePair.add(new Pair<String, String>("OSType", "1"));

            if (this.isFirstSync) {
                nameValuePair.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                nameValuePair.add(new Pair<String, String>("SyncType", "M"));
            } else {
                nameValuePair.add(new Pair<String, String>("SyncType", "A"));
            }
            nameValuePair.add(new Pair<String, String>("DevId", androidId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePair;
    }


    // Returns 1 when the listed services were synced, 2 when none were listed,
    // 3 on a parse error and 0 otherwise.
    private int service_updatedServiceList(List<Pair<String, String>> nameValuePair) throws Exception {

        TAG = "service_updatedSyncList-";
        Log.d("SyncProcess", TAG+" ");
        // chk stays 0 only when the response is null. A UH or INA response throws before any
        // return.
        int chk = 0;
        ArrayList<MobileSyncServices> syncServicesList = new ArrayList<>();
        ConnectionUtil cutil = new ConnectionUtil();
        String Str_OfflienGetMobileSyncServicesList = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/GetMobileSyncServices";
        System.out.println("Str_OfflienGetMobileSyncServicesList Url - " + Str_OfflienGetMobileSyncServicesList);
        // The services to sync are not fixed in the app. The server returns the list, each entry
        // with a ServiceNumber and a NoOfRecords.
        String  reponse = cutil.makeServiceCall_upgrade(Str_OfflienGetMobileSyncServicesList, 1, nameValuePair, null);
        System.out.println("OfflineAllJobs List Response is - " + reponse);
        // UH and INA are the sentinel strings from ConnectionUtil that this code treats as no
        // connection. Both throw, while a null response is only logged.
        if (reponse == null || reponse.equals("UH") || reponse.equals("INA")) {
            if (reponse != null
                    && (reponse.equals("UH") || reponse.equals("INA"))) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                // This RuntimeException passes through the JSONException catch below and ends the
                // whole sync step.
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + reponse + ")");
            } else {
                Log.e("SyncProcess", TAG+" UnknownResponse");
            }
        } else {
            try {
                TAG = "OfflineAllJobs List Response";
                JSONArray updatedSyncServiceArray = new JSONArray(reponse);
                // The services are collected first and dispatched only after every entry has
                // parsed. A bad entry therefore yields 3 with no service synced.
                if (updatedSyncServiceArray.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : " + updatedSyncServiceArray.length());
                    for (int p = 0; p < updatedSyncServiceArray.length(); p++) {
                        JSONObject mSyncServiceObj = updatedSyncServiceArray.getJSONObject(p);
                        String noOfRecords = mSyncServiceObj.getString("NoOfRecords");
                        String serviceNumber = mSyncServiceObj.getString("ServiceNumber");
                        syncServicesList.add(new MobileSyncServices(noOfRecords, serviceNumber));
                    }
                    // A RuntimeException from any handler is not caught here, so chk is never set
                    // and the exception reaches the caller.
                    syncUpdatedServices(syncServicesList);
                    chk = 1;
                } else if (updatedSyncServiceArray.length() == 0) {
                    Log.d("SyncProcess", TAG+ " Size : " + updatedSyncServiceArray.length());
                    chk = 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                chk = 3;
            }
        }
        return chk;
    }

    /**
     * Services run one at a time in the order the server listed them. A throw from one handler
     * skips all the later ones.
     */
    private void syncUpdatedServices(ArrayList<MobileSyncServices> syncServicesList) throws Exception {
        if (syncServicesList.size()>0) {
            for (MobileSyncServices syncServices: syncServicesList){
                // ServiceNumber arrives as text. A value that is not a number throws
                // NumberFormatException and stops the remaining dispatch.
                switch (Integer.parseInt(syncServices.getServiceNumber())){
                    case 1:
                        // Services 1, 4 and 5 send the formParam_empty pairs. Most of the others
                        // send the pairs from FormUrl or FormUrlWithUID.
                        service1_UserTypesList(formParam_empty());
                        break;
                    case 2:
                        service2_CustomerTypeList(FormUrl());
                        break;
                    case 3:
                        service3_DebtList(FormUrl());
                        break;
                    case 4:
                        service4_FilterTaskTypesList(formParam_empty());
                        break;
                    case 5:
                        service5_SortByTypesList(formParam_empty());
                        break;
                    case 6:
                        service6_CountyList(FormUrl());
                        break;
                    case 7:
                        service7_JobtitlesList(FormUrl());
                        break;
                    case 8:
                        service8_BusinessCategoriesList(FormUrl());
                        break;
                    case 9:
                        service9_PostcodesList(FormUrl());
                        break;
                    case 10:
                        service10_CountryList(FormUrl());
                        break;
                    case 11:
                        service11_TaskPriorityList(FormUrl());
                        break;
                    case 12:
                        service12_TaskStatusList(FormUrl());
                        break;
                    case 13:
                        service13_JobStatusList(FormUrl());
                        break;
                    // No case exists for 14 or 44, so those numbers reach the default branch and
                    // nothing is synced for them.
                    case 15:
                        service15_TaskCategoryList(FormUrl());
                        break;
                    case 16:
                        service16_BusinessList(FormUrlWithUID());
                        break;
                    case 17:
                        service17_BusinessCategoryList(FormUrlWithUID());
                        break;
                    case 18:
                        service18_ContactList(FormUrlWithUID());
                        break;
                    case 19:
                        service19_QuotationManagerList(FormUrl());
                        break;
                    case 20:
                        service20_QuotationHeadersList(FormUrlWithUID());
                        break;
                    case 21:
                        service21_QuotationItemsList(FormUrlWithUID());
                        break;
                    case 22:
                        service22_ProductsList(FormUrlWithUID());
                        break;
                    case 23:
                        service23_ProductCategoryList(FormUrlWithUID());
                        break;
                    case 24:
                        service24_ProductSubCategoryList(FormUrlWithUID());
                        break;
                    case 25:
                        service25_JobsList(FormUrlWithUID());
                        break;
                    case 26:
                        service26_JobSharesList(FormUrlWithUID());
                        break;
                    case 27:
                        service27_JobPartsList(FormUrlWithUID());
                        break;
                    case 28:
                        // Service 28 is the only one shown that sends FormUrlNew, which carries
                        // prevSyncDate.
                        service28_TaskList(FormUrlNew());
                        break;
                    case 29:
                        service29_TaskSharesList(FormUrlWithUID());
                        break;
                    case 30:
                        service30_TaskTimeSheetList(FormUrlWithUID());
                        break;
                    case 31:
                        service31_SiteVisitsList(FormUrlWithUID());
                        break;
                    case 32:
                        service32_SiteVisitDetailsList(FormUrlWithUID());
                        break;
                    case 33:
                        service33_HistorywallList(FormUrlWithUID());
                        break;
                    case 34:
                        service34_AssetsList(FormUrl());
                        break;
                    case 35:
                        service35_TaskCategoriesList(FormUrlWithUID());
                        break;
                    case 36:
                        service_VideoCallStatusList(FormUrlWithUID());
                        break;
                    case 37:
                        service_VideoAssistSupportList(FormUrlWithUID());
                        break;
                    case 38:
                        // The project services send the FormUrlWithUIDProject pairs.
                        service_ProjectDetails(FormUrlWithUIDProject());
                        break;
                    case 39:
                        // Service 39 sends projectSyncDate through FormUrlWithOSType.
                        service_AllUsersList(FormUrlWithOSType());
                        break;
                    case 40:
                        service_Groups(FormUrlWithUIDProject());
                        break;
                    case 41:
                        service_UserGroups(FormUrlWithUIDProject());
                        break;
                    case 42:
                        service_ProjectMembers(FormUrlWithUIDProject());
                        break;
                    case 43:
                        service_ProjectGroups(FormUrlWithUIDProject());
                        break;
                    case 45:
                        service_ProjectChatFileProject(FormUrlWithUIDProject());
                        break;
                    case 46:
                        service_ProjectChatHistory(FormUrlWithUIDProject());
                        break;
                    case 47:
                        service_ProjectChatIndividuals(FormUrlWithUIDProject());
                        break;
                    case 48:
                        service_Checklist(FormUrlWithUID());
                        break;
                    case 49:
                        service_ChecklistAssets(FormUrlWithUID());
                        break;
                    case 50:
                        service_ChecklistEntry(FormUrlWithUID());
                        break;
                    case 51:
                        service_ChecklistEntryHeader(FormUrlWithUID());
                        break;
                    case 52:
                        service_ChecklistEntryQues(FormUrlWithUID());
                        break;
                    case 53:
                        service_ChecklistQuesRules(FormUrlWithUID());
                        break;
                    case 54:
                        service_TaskNotify(FormUrlWithUID());
                        break;
                    case 55:
                        service_ChecklistHeader(FormUrlWithUID());
                        break;
                    case 56:
                        service_ChecklistFieldType(FormUrlWithUID());
                        break;
                    case 57:
                        service_ChecklistFields(FormUrlWithUID());
                        break;
                    case 58:
                        service_ChecklistFieldTypeValues(FormUrlWithUID());
                        break;
                    case 59:
                        service_ChecklistCoreValues(FormUrlWithUID());
                        break;
                    case 60:
                        service_ChecklistTaskCoreMultiple(FormUrlWithUID());
                        break;
                    case 61:
                        service_ChecklistNotes(FormUrlWithUID());
                        break;
                    case 62:
                        service_ChecklistComments(FormUrlWithUID());
                        break;
                    case 63:
                        service_ChecklistSignatures(FormUrlWithUID());
                        break;
                    case 64:
                        service_ChecklistQuestionTypeValues(FormUrlWithUID());
                        break;
                    case 65:
                        service_StringMap(FormUrlWithUID());
                        break;
                    case 66:
                        service_CallStages(FormUrlWithUID());
                        break;
                    case 67:
                        service_CompanyCall(FormUrlWithUID());
                        break;
                    case 68:
                        service_CallDetails(FormUrlWithUID());
                        break;
                    case 69:
                        service_CheckListEntryQuesMultiple(FormUrlWithUID());
                        break;
                    case 70:
                        service_ProjectCategory(FormUrlWithUIDProject());
                        break;
                    case 71:
                        service_ProjectCategoryFavourites(FormUrlWithUIDProject());
                        break;
                    case 72:
                        service_BusinessProject(FormUrlWithUID());
                        break;
                    case 73:
                        service_CompanyCallInterest(FormUrlWithUID());
                        break;
                    case 74:
                        service_CaseDetailsList(FormUrlWithUID());
                        break;
                    case 75:
                        service_CheckListEntryQuestionSignatures(FormUrlWithUID());
                        break;
                    case 76:
                        service_QuestionType(FormUrlWithUID());
                        break;
                    case 77:
                        service_ChecklistRules(FormUrlWithUID());
                        break;
                    case 78:
                        service_ChecklistQuestion(FormUrlWithUID());
                        break;
                    case 79:
                        service_NotifyGroups(FormUrlWithUID());
                        break;
                    case 80:
                        service_NotifyGroupUsers(FormUrlWithUID());
                        break;
                    // Unknown or future service numbers are ignored without logging, so a new
                    // server service does nothing until a case is added here.
                    default:
                        break;
                }

            }

        } else {
            Log.d("SyncProcess", TAG+" Size : " + syncServicesList.size());
        }
    }

    /**
     * Fetches all user types and stores them in a single bulk call. The helper decides whether
     * existing rows are replaced.
     */
    private void service1_UserTypesList(List<Pair<String, String>> nameValuePair) throws Exception {

        TAG = "service1_UserTypesList-";
        Log.d("SyncProcess", TAG+" ");
        ArrayList<UserTypeClass> UserTypesList = new ArrayList<>();
        ConnectionUtil cutil = new ConnectionUtil();
        String Str_OfflineUserTypeList = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListUsertypes";
        System.out.println("Str_OfflineUserTypeList Url - " + Str_OfflineUserTypeList);
        String  reponse = cutil.makeServiceCall_upgrade(Str_OfflineUserTypeList, 1, nameValuePair, null);
        System.out.println("OfflineUserType List Response is - " + reponse);
        // A UH or INA response throws as no host. Any other outcome in this branch throws as an
        // unknown server response.
        if (reponse == null || reponse.equals("UH") || reponse.equals("INA")) {
            if (reponse.equals("UH") || reponse.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + reponse + ")");
            } else {
                Log.e("SyncProcess", TAG+" UnknownResponse");

                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + reponse + ")");
            }
        } else {
            try {
                TAG = "OfflineUserType List Response";
                // The body must be a JSON array. A non-array body ends in the JSONException catch,
                // which logs and stores nothing.
                JSONArray updatedUserTypesArray = new JSONArray(reponse);
                if (updatedUserTypesArray.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : " + updatedUserTypesArray.length());
                    for (int p = 0; p < updatedUserTypesArray.length(); p++) {
                        JSONObject mUserTypeObj = updatedUserTypesArray.getJSONObject(p);
                        // All three fields are read as strings, including IsManageProjects. A
                        // missing key throws JSONException, and no row is stored.
                        UserTypesList.add(new UserTypeClass(mUserTypeObj.getString("UserTypeID"),
                                mUserTypeObj.getString("UserTypeName"), mUserTypeObj.getString("IsManageProjects")));
                    }
                    // The bulk write runs only after every element has parsed, so a partial list
                    // is never stored.
                    AppUsrTypeHelper appUserHelper = new AppUsrTypeHelper(contxt);
                    appUserHelper.addUserType_bulk(UserTypesList);
                } else if (updatedUserTypesArray.length() == 0) {
                    Log.d("SyncProcess", TAG+ " Size : " + updatedUserTypesArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }
    /**
     * Follows the same pattern as service 1, with customer types.
     */
    private void service2_CustomerTypeList(List<Pair<String, String>> nameValuePair) throws Exception {

        TAG = "service2_CustomerTypeList-";
        Log.d("SyncProcess", TAG+" ");
        ArrayList<CustomerType> CustomerTypesList = new ArrayList<>();
        ConnectionUtil cutil = new ConnectionUtil();
        String Str_OfflineCustomTypeList = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/OfflineListCustomerType";
        System.out.println("Str_OfflineCustomTypeList Url - " + Str_OfflineCustomTypeList);
        String  reponse = cutil.makeServiceCall_upgrade(Str_OfflineCustomTypeList, 1, nameValuePair, null);
        System.out.println("OfflineCustomType List Response is - " + reponse);
        // A UH or INA response throws as no host. Other failures here throw as an unknown server
        // response.
        if (reponse == null
                || reponse.equals("UH") || reponse.equals("INA")) {
            if (reponse.equals("UH") || reponse.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException(
                        "UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + reponse + ")");
            } else {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + reponse + ")");
            }
        } else {
            try {
                TAG = "OfflineCustomType List Response";
                // A non-array body is caught below, logged, and nothing is stored.
                JSONArray updatedCustomTypesArray = new JSONArray(reponse);
                if (updatedCustomTypesArray.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : " + updatedCustomTypesArray.length());
                    for (int p = 0; p < updatedCustomTypesArray.length(); p++) {
                        JSONObject mCustomTypeObj = updatedCustomTypesArray.getJSONObject(p);
                        // All nine fields must be present, including the deleted fields, or
                        // JSONException aborts the whole batch. Each value is kept as a string.
                        CustomerTypesList.add(new CustomerType(mCustomTypeObj.getString("CustomerTypeID"),
                                mCustomTypeObj.getString("CustomerTypeName"), mCustomTypeObj.getString("CreatedBy"),
                                mCustomTypeObj.getString("CreatedDate"), mCustomTypeObj.getString("ModifiedBy"),
                                mCustomTypeObj.getString("ModifiedDate"), mCustomTypeObj.getString("DeletedBy"),
                                mCustomTypeObj.getString("DeletedDate"), mCustomTypeObj.getString("DeletedFlag")));
                    }
                    // Customer types are written in a single bulk call, and only after the whole
                    // array has parsed.
                    AppCustomerTypeHelper appCustomTypeHelper = new AppCustomerTypeHelper(contxt);
                    appCustomTypeHelper.addCustomerType_bulk(CustomerTypesList);
                } else if (updatedCustomTypesArray.length() == 0) {
                    Log.d("SyncProcess", TAG+ " Size : " + updatedCustomTypesArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }
}

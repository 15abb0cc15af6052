package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppBusinessProject;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppChecklistRules;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppQuestionType;
import com.ixbevia.teamkonnect.database.AppStringMap;
import com.ixbevia.teamkonnect.pojo.BusinessProject;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CallStages;
import com.ixbevia.teamkonnect.pojo.ChecklistRules;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.QuestionType;
import com.ixbevia.teamkonnect.pojo.StringMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is an AsyncTask that fetches lookup and call tables from the Prospector service and
 * writes each one in bulk to the local database. The service_* methods below block on the network,
 * so they belong on the background thread.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    /**
     * Context handed to every App* database helper built below. It must be set before any
     * service_* method reaches a non-empty response.
     */
    private Context contxt;
    /**
     * TAG is static, so every instance shares it. Each service_* method overwrites it first with
     * the method name and then with the response label, and log lines read whatever value was set
     * last.
     */
    public static String TAG = "";


    /**
     * Downloads the checklist rules and stores them. The args pairs are passed unchanged to
     * makeServiceCall_upgrade with mode 2. A non-empty JSON array is parsed and written in one
     * bulk call. An empty array writes nothing. A JSON error is logged and swallowed. The "UH" and
     * "INA" responses, and any other unmatched response, end in a RuntimeException for the caller.
     */
    private void service_ChecklistRules(List<Pair<String, String>> args) throws Exception {
        TAG = "service_ChecklistRules: ";
        Log.d("SyncProcess", TAG + " ");
        // Rows collect here first so the database sees a single bulk insert only after every row
        // has parsed.
        ArrayList<ChecklistRules> CrmentitiesCheckListRulesValues = new ArrayList<ChecklistRules>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListRulesMaster";
        System.out.println("ListOfflineDownloadCheckListRulesMaster Url - " + url);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadCheckListRulesMaster List Response is - " + string);

        // "UH" and "INA" are compared before any parsing, because these two values are reported as
        // a host error instead of being treated as JSON.
        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadCheckListRulesMaster List Response";
                // A body that is not a JSON array throws JSONException here. The catch below only
                // logs it, so the method returns normally with nothing stored.
                JSONArray jsonArray = new JSONArray(string);

                if (jsonArray.length() > 0) {
                    // The helper is built only when there is at least one row, so an empty
                    // response never touches the database.
                    AppChecklistRules appChecklistRules = new AppChecklistRules(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);

                        ChecklistRules checklistRules = new ChecklistRules();
                        // getString throws JSONException when a key is absent, and converts
                        // non-string values such as numbers or booleans to their text form. One
                        // row missing any of these keys discards the whole batch, because the bulk
                        // write below is never reached.
                        checklistRules.setChecklistRuleID(jsonObj.getString("ChecklistRuleID"));
                        checklistRules.setChecklistRuleDescription(jsonObj.getString("ChecklistRuleDescription"));
                        checklistRules.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistRules.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistRules.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        CrmentitiesCheckListRulesValues.add(checklistRules);


                    }
                    // Runs once, after the loop has finished, so a parse failure on any row leaves
                    // the table exactly as it was before.
                    appChecklistRules.addChecklistRulesValues_bulk(CrmentitiesCheckListRulesValues);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                // Parse errors are not rethrown. A caller cannot tell a malformed response apart
                // from an empty one, except through the log.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            // Only "UH" and "INA" are mapped to UNKNOWN_HOST_EXCEPTION. Every other response
            // reaching this branch is reported as an unknown server response. Both are unchecked,
            // so they propagate without being declared.
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }
    }

    //    ---------------------------------------QuestionType----------------------------------------------------------------------

    private void service_QuestionType(List<Pair<String, String>> args) throws Exception {
        TAG = "service_QuestionType: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<QuestionType> CrmentitiesQuestionTypeValues = new ArrayList<QuestionType>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionType";
        System.out.println("ListOfflineDownloadQuestionType Url - " + url);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadQuestionType List Response is - " + string);
        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {
                TAG = "ListOfflineDownloadQuestionType List Response";
                // A malformed body or a missing key on any row is caught below, and none of the
                // rows are stored.
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    AppQuestionType appQuestionType = new AppQuestionType(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);
                        QuestionType questionType = new QuestionType();
                        questionType.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        questionType.setQuestionTypeDescription(jsonObj.getString("QuestionTypeDescription"));
                        questionType.setQuestionTypeControlID(jsonObj.getString("QuestionTypeControlID"));
                        questionType.setSortOrder(jsonObj.getString("SortOrder"));
                        questionType.setIsDeleted(jsonObj.getString("IsDeleted"));
                        CrmentitiesQuestionTypeValues.add(questionType);
                    }
                    // A single bulk write after all rows have parsed. Moving it inside the loop
                    // would store partial batches.
                    appQuestionType.addQuestionTypeValues_bulk(CrmentitiesQuestionTypeValues);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            // Same split as the other endpoints: the two marker values raise the host exception,
            // and anything else raises the unknown-response exception.
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }
    }

    /**
     * Downloads the string map table and bulk-stores it. The rules match the other service_*
     * methods, and all twelve keys are required on every row.
     */
    private void service_StringMap(List<Pair<String, String>> args) throws Exception {
        TAG = "service_StringMap:\t";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<StringMap> CrmentitiesStringMapValues = new ArrayList<StringMap>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadStringMap";
        System.out.println("ListOfflineDownloadStringMap Url - " + url);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadStringMap List Response is - " + string);
        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {
                TAG = "ListOfflineDownloadStringMap List Response";
                // Parsing happens inside the try, so a bad body leaves the string map table
                // untouched.
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    AppStringMap appStringMap = new AppStringMap(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);

                        StringMap stringMap = new StringMap();

                        // Each getString below is required. A row missing any one of them aborts
                        // the whole list through the JSONException catch.
                        stringMap.setStringMapID(jsonObj.getString("StringMapID"));

                        stringMap.setStringMapDescription(jsonObj.getString("StringMapDescription"));

                        stringMap.setFieldID(jsonObj.getString("FieldID"));

                        stringMap.setEntityID(jsonObj.getString("EntityID"));

                        stringMap.setIsDefault(jsonObj.getString("IsDefault"));

                        stringMap.setSortOrder(jsonObj.getString("SortOrder"));

                        stringMap.setIsActive(jsonObj.getString("IsActive"));

                        stringMap.setCreatedBy(jsonObj.getString("CreatedBy"));

                        stringMap.setCreatedOn(jsonObj.getString("CreatedOn"));

                        stringMap.setModifiedBy(jsonObj.getString("ModifiedBy"));

                        stringMap.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        stringMap.setIsDeleted(jsonObj.getString("IsDeleted"));

                        CrmentitiesStringMapValues.add(stringMap);
                    }
                    // Reached only when every row has parsed, so the write is all-or-nothing with
                    // respect to parsing.
                    appStringMap.addStringMap_bulk(CrmentitiesStringMapValues);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }
    }

    /**
     * Downloads the call stages and bulk-stores them, following the same success, empty and
     * failure rules as the other endpoints.
     */
    private void service_CallStages(List<Pair<String, String>> args) throws Exception {
        TAG = "service_CallStages:\t";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<CallStages> callStagesesValues = new ArrayList<CallStages>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCallStages";
        System.out.println("ListOfflineDownloadCallStages Url - " + url);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadCallStages List Response is - " + string);
        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {
                TAG = "ListOfflineDownloadCallStages List Response";
                // JSONException from this point onward is logged and swallowed, so a failure here
                // returns normally without storing anything.
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    AppCallStages appCallStages = new AppCallStages(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);
                        CallStages callStages = new CallStages();
                        callStages.setStageID(jsonObj.getString("StageID"));
                        callStages.setStageName(jsonObj.getString("StageName"));
                        callStages.setStageType(jsonObj.getString("StageType"));
                        callStages.setSortOrder(jsonObj.getString("SortOrder"));
                        callStages.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        callStages.setCreatedBy(jsonObj.getString("CreatedBy"));
                        callStages.setCreatedOn(jsonObj.getString("CreatedOn"));
                        callStages.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        callStages.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        callStagesesValues.add(callStages);
                    }
                    // All stages are written together, after the loop has completed.
                    appCallStages.addCallStages_bulk(callStagesesValues);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }
    }

    /**
     * Downloads the business projects and bulk-stores them, under the same rules as the other
     * endpoints.
     */
    private void service_BusinessProject(List<Pair<String, String>> args) throws Exception {
        TAG = "service_BusinessProject:\t";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<BusinessProject> appBusinessProjects = new ArrayList<BusinessProject>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadBusinessProject";
        System.out.println("ListOfflineDownloadBusinessProject Url - " + url);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadBusinessProject List Response is - " + string);
        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {
                TAG = "ListOfflineDownloadBusinessProject List Response";
                // An empty array skips the database helper entirely. A malformed body is logged,
                // and nothing is stored.
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    AppBusinessProject appBusinessProject = new AppBusinessProject(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);
                        BusinessProject businessProject = new BusinessProject();
                        businessProject.setBusinessProjectID(jsonObj.getString("BusinessProjectID"));
                        businessProject.setBusinessProjectName(jsonObj.getString("BusinessProjectName"));
                        businessProject.setBusinessProjectAddress(jsonObj.getString("BusinessProjectAddress"));
                        businessProject.setCreatedOn(jsonObj.getString("CreatedOn"));
                        businessProject.setCreatedBy(jsonObj.getString("CreatedBy"));
                        businessProject.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        businessProject.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        businessProject.setIsDeleted(jsonObj.getString("IsDeleted"));
                        appBusinessProjects.add(businessProject);
                    }
                    // The bulk write sees either all parsed projects or, on a parse error, is
                    // never called.
                    appBusinessProject.addBusinessProject_bulk(appBusinessProjects);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }
    }

    /**
     * Downloads the company calls and bulk-stores them. Twenty-two keys are read per row, so a row
     * missing any of them drops the whole batch.
     */
    private void service_CompanyCall(List<Pair<String, String>> args) throws Exception {
        TAG = "service_CompanyCall:\t";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<CompanyCall> companyCallsValues = new ArrayList<CompanyCall>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCompanyCall";
        System.out.println("ListOfflineDownloadCompanyCall Url - " + url);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadCompanyCall List Response is - " + string);
        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadCompanyCall List Response";
                // A JSON error anywhere from here down is caught and logged with a message
                // specific to company calls. The method then returns normally.
                JSONArray jsonArray = new JSONArray(string);

                if (jsonArray.length() > 0) {
                    AppCompanyCall appCompanyCall = new AppCompanyCall(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);
                        // This per-row log already calls getString on UserID, BusinessProjectID
                        // and Value. If one of those keys is absent, the row fails here, before
                        // the object is built.
                        Log.e("ListOfflineCompany", url + " " + jsonObj.getString("UserID") + " " + jsonObj.getString("BusinessProjectID") + " value " + jsonObj.getString("Value"));

                        CompanyCall companyCall = new CompanyCall();
                        companyCall.setCompanyCallID(jsonObj.getString("CompanyCallID"));
                        companyCall.setCompanyID(jsonObj.getString("CompanyID"));
                        companyCall.setUserID(jsonObj.getString("UserID"));
                        companyCall.setContactID(jsonObj.getString("ContactID"));
                        companyCall.setIsShared(jsonObj.getString("IsShared"));
                        companyCall.setManagerID(jsonObj.getString("ManagerID"));
                        companyCall.setIsActiveStatus(jsonObj.getString("IsActiveStatus"));
                        companyCall.setInitialCallDateTime(jsonObj.getString("InitialCallDateTime"));
                        companyCall.setOpportunityDateTime(jsonObj.getString("OpportunityDateTime"));
                        companyCall.setInterest(jsonObj.getString("Interest"));
                        companyCall.setRefCompanyCallID(jsonObj.getString("RefCompanyCallID"));
                        companyCall.setValue(jsonObj.getString("Value"));
                        companyCall.setInterestID(jsonObj.getString("InterestID"));
                        companyCall.setSourceFieldID(jsonObj.getString("SourceFieldID"));
                        companyCall.setCompetitorID(jsonObj.getString("CompetitorID"));
                        companyCall.setContractExpirydate(jsonObj.getString("ContractExpirydate"));
                        companyCall.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        companyCall.setCreatedBy(jsonObj.getString("CreatedBy"));
                        companyCall.setCreatedOn(jsonObj.getString("CreatedOn"));
                        companyCall.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        companyCall.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        companyCall.setBusinessProjectID(jsonObj.getString("BusinessProjectID"));
                        companyCallsValues.add(companyCall);
                    }
                    // A single bulk write after every company call has parsed.
                    appCompanyCall.addCompanyCall_bulk(companyCallsValues);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occursfor companyCll : " + e);
            }
        } else {
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }
    }

    /**
     * Downloads the company call details and bulk-stores them. Unlike the other methods, args must
     * hold at least one pair, because the first pair is read for logging before the request is
     * made. An empty list throws IndexOutOfBoundsException before any network call.
     */
    private void service_CallDetails(List<Pair<String, String>> args) throws Exception {
        TAG = "service_CallDetails:\t";
        // args.get(0) is evaluated here, so an empty args list fails at this point.
        Log.d("SyncProcess", TAG + "  " + args + " " + args.get(0).first + " " + args.get(0).second);
        ArrayList<CallDetails> companyCallDetailsesValues = new ArrayList<CallDetails>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCompanyCallDetails";
        System.out.println("ListOfflineDownloadCompanyCallDetails Url - " + url + " " + args.get(0).first + " " + args.get(0).second);
        //call the makeServiceCall_upgrade method and store response
        String string = serviceCall.makeServiceCall_upgrade(url, 2, args, null);
        System.out.println("ListOfflineDownloadCompanyCallDetails List Response is - " + string);

        if (string != null && !string.equals("UH") && !string.equals("INA")) {
            try {

                TAG = "ListOfflineDownloadCompanyCallDetails List Response";
                // A malformed body or a missing key on any row is logged below, and no call
                // details are stored.
                JSONArray jsonArray = new JSONArray(string);

                if (jsonArray.length() > 0) {
                    AppCallDetails appCallDetails = new AppCallDetails(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(p);
                        CallDetails callDetails = new CallDetails();
                        callDetails.setCallID(jsonObj.getString("CallID"));
                        callDetails.setCompanyCallID(jsonObj.getString("CompanyCallID"));
                        callDetails.setCallDateTime(jsonObj.getString("CallDateTime"));
                        callDetails.setComments(jsonObj.getString("Comments"));
                        callDetails.setNextCallDateTime(jsonObj.getString("NextCallDateTime"));
                        callDetails.setStageID(jsonObj.getString("StageID"));
                        callDetails.setIsReScheduled(jsonObj.getString("IsReScheduled"));
                        callDetails.setIsLatestCall(jsonObj.getString("IsLatestCall"));
                        callDetails.setUserID(jsonObj.getString("UserID"));
                        callDetails.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        callDetails.setCreatedBy(jsonObj.getString("CreatedBy"));
                        callDetails.setCreatedOn(jsonObj.getString("CreatedOn"));
                        callDetails.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        callDetails.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        companyCallDetailsesValues.add(callDetails);

                    }

                    // Called only after the loop has completed, so a bad row leaves the stored
                    // call details as they were.
                    appCallDetails.addCallDetails_bulk(companyCallDetailsesValues);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else {
            // The two marker responses raise the host exception, and anything else raises the
            // unknown-response exception, as in every other service_* method.
            if (string.equals("UH") || string.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + string + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + string + ")");
            }
        }

    }

}

package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.database.AppUpdateCompCatgryHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompanyHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Shared by every instance and reassigned at the start of each method, so log lines carry the
     * prefix of whichever method set it last.
     */
    public static String TAG = "";


    private Context contxt;
    /**
     * Ids of company update rows to be deleted locally once the server accepts an upload with "01"
     * or "02".
     */
    private ArrayList<String> uploadedCompIdList = new ArrayList<String>();
    /**
     * Ids of company-category update rows, cleared under the same acceptance rule as
     * uploadedCompIdList.
     */
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<String>();
    /**
     * Filled only by service_getCurrentUTCTime from the server's "CurrentUTCTime" field. It stays
     * "" until that call returns a non-empty object.
     */
    private String currentSyncDate = "";


    /*******************************************************************************************************************************
     ************************************************ SERVICE CALLS SECTION ********************************************************
     *******************************************************************************************************************************/

    private void service_CompanyCallInterest(List<Pair<String, String>> formparams) throws Exception {

        // Downloads company call interests for the given form parameters and bulk-inserts them. An
        // empty array writes nothing, and an unreachable host aborts with a RuntimeException.
        TAG = "service_CompanyCallInterest:	";

        Log.d("SyncProcess", TAG + " ");

        String url = "";
        String responseString = "";

        ArrayList<CompanyCallInterest> companyCallInterestList = new ArrayList<CompanyCallInterest>();
        ConnectionUtil con_util = new ConnectionUtil();


        // Relative endpoint appended to the configured site base URL.
        url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflineDownloadCompanyCallInterest";

        System.out.println("ListOfflineDownloadCompanyCallInterest Url - "
                + url);

        responseString = con_util.makeServiceCall_upgrade(url, 2, formparams, null);

        System.out.println("ListOfflineDownloadCompanyCallInterest List Response is - "
                + responseString);
        // "UH" and "INA" are the sentinel replies checked for a host or connectivity failure.
        // Either one aborts the sync with an UNKNOWN_HOST_EXCEPTION instead of being parsed as
        // JSON.
        if (responseString == null || responseString.equals("UH") || responseString.equals("INA")) {
            if (responseString.equals("UH") || responseString.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:"
                        + "\t" + "Unable to find host(" + responseString + ")");
            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");
            }

        } else {
            // Only JSONException is caught here. A parse failure is logged and the method returns
            // normally, so the sync carries on and nothing from this response is stored. The
            // RuntimeExceptions above are outside this try and still abort the caller.
            try {

                TAG = "ListOfflineDownloadCompanyCallInterest List Response";
                JSONArray jArray = new JSONArray(responseString);

                if (jArray.length() > 0) {

                    // The helper is created only when there are rows, so an empty array never
                    // touches the database.
                    AppCompanyCallInterest appCompanyCallInterestHelper = new AppCompanyCallInterest(contxt);

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());

                    // getString throws JSONException when a key is missing. Because the bulk
                    // insert runs only after the loop, one bad row discards the whole batch, not
                    // just that row.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        CompanyCallInterest objCompanyCallInterest = new CompanyCallInterest();

                        objCompanyCallInterest.setInterestID((jsonObject.getString("InterestID")));
                        objCompanyCallInterest.setCompanyCallID((jsonObject.getString("CompanyCallID")));
                        objCompanyCallInterest.setProductID((jsonObject.getString("ProductID")));
                        objCompanyCallInterest.setInterestValue(((jsonObject.getString("InterestValue"))));
                        objCompanyCallInterest.setCreatedOn((jsonObject.getString("CreatedOn")));
                        objCompanyCallInterest.setCreatedBy((jsonObject.getString("CreatedBy")));
                        objCompanyCallInterest.setModifiedOn((jsonObject.getString("ModifiedOn")));
                        objCompanyCallInterest.setModifiedBy((jsonObject.getString("ModifiedBy")));
                        objCompanyCallInterest.setIsDeleted((jsonObject.getString("IsDeleted")));
                        objCompanyCallInterest.setQty((jsonObject.getString("InterestQuantity")));


                        companyCallInterestList.add(objCompanyCallInterest);


                    }
                    // A single bulk write of everything collected; a partial list is never
                    // written.
                    appCompanyCallInterestHelper.addCompanyCallInterest_bulk(companyCallInterestList);

                } else if (jArray.length() == 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log
                        .e("SyncProcess", TAG + " Exception Occurs : "
                                + e);
            }
        }

    }

    private void service_CheckListEntryQuesMultiple(List<Pair<String, String>> formparams) throws Exception {

        // Downloads checklist multiple-choice answers and stores them in one bulk call after every
        // row has parsed.
        TAG = "service_CheckListEntryQuesMultiple: ";

        Log.d("SyncProcess", TAG + " ");

        String url = "";
        String responseString = "";

        ArrayList<ChecklistEntryQuesMultiple> Mlist = new ArrayList<ChecklistEntryQuesMultiple>();
        ConnectionUtil con_util = new ConnectionUtil();


        url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuesMultiple";

        System.out.println("ListOfflineDownloadCheckListEntryQuesMultiple Url - "
                + url);

        responseString = con_util.makeServiceCall_upgrade(url, 2, formparams, null);

        System.out.println("ListOfflineDownloadCheckListEntryQuesMultiple List Response is - "
                + responseString);
        if (responseString == null || responseString.equals("UH") || responseString.equals("INA")) {
            if (responseString.equals("UH") || responseString.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:"
                        + "\t" + "Unable to find host(" + responseString + ")");
            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");
            }

        } else {
            try {

                TAG = "ListOfflineDownloadCheckListEntryQuesMultiple List Response";
                JSONArray jArray = new JSONArray(responseString);

                if (jArray.length() > 0) {

                    // Created only for a non-empty response.
                    AppChecklistEntryQuesMultipleHelper helper = new AppChecklistEntryQuesMultipleHelper(contxt);

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        ChecklistEntryQuesMultiple obj = new ChecklistEntryQuesMultiple();

                        obj.setChecklistEntryQuesMultipleID((jsonObject.getString("ChecklistEntryQuesMultipleID")));
                        obj.setCheckListEntryQuesID((jsonObject.getString("CheckListEntryQuesID")));
                        obj.setCheckListFieldTypeValueID((jsonObject.getString("CheckListFieldTypeValueID")));
                        obj.setCLFieldTypeValueDescription((jsonObject.getString("CLFieldTypeValueDescription")));
                        obj.setCreatedBy(((jsonObject.getString("CreatedBy"))));
                        obj.setCreatedOn((jsonObject.getString("CreatedOn")));

                        Mlist.add(obj);


                    }
                    // The bulk write happens after the loop, so a failed parse leaves this table
                    // untouched.
                    helper.addChecklistEntryQuesMultiple_bulk(Mlist);

                } else if (jArray.length() == 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log
                        .e("SyncProcess", TAG + " Exception Occurs : "
                                + e);
            }
        }

    }

    private void service_CheckListEntryQuestionSignatures(List<Pair<String, String>> formparams) throws Exception {

        // Downloads checklist signature records and stores them in bulk, with the local IsUpdated
        // and IsSaved values set below.
        TAG = "service_CheckListEntryQuestionSignatures: ";

        Log.d("SyncProcess", TAG + " ");

        String url = "";
        String responseString = "";

        ArrayList<ChecklistEntryQuestionSignatures> Mlist = new ArrayList<ChecklistEntryQuestionSignatures>();
        ConnectionUtil con_util = new ConnectionUtil();


        url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflineDownloadChecklistEntryQuesSignatures";

        System.out.println("ListOfflineDownloadChecklistEntryQuesSignatures Url - "
                + url);

        // Only this download also prints its form parameters, which makes it easier to trace what
        // was sent.
        System.out.println("ListOfflineDownloadChecklistEntryQuesSignatures Params - "
                + formparams);

        responseString = con_util.makeServiceCall_upgrade(url, 2, formparams, null);

        System.out.println("ListOfflineDownloadChecklistEntryQuesSignatures List Response is - "
                + responseString);
        if (responseString == null || responseString.equals("UH") || responseString.equals("INA")) {
            if (responseString.equals("UH") || responseString.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:"
                        + "\t" + "Unable to find host(" + responseString + ")");
            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");
            }

        } else {
            try {

                TAG = "ListOfflineDownloadChecklistEntryQuesSignatures List Response";
                JSONArray jArray = new JSONArray(responseString);

                if (jArray.length() > 0) {

                    // Created only for a non-empty response.
                    AppChecklistEntryQuesSignaturesHelper helper = new AppChecklistEntryQuesSignaturesHelper(contxt);

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        ChecklistEntryQuestionSignatures obj = new ChecklistEntryQuestionSignatures();

                        obj.setChecklistEntryQuesSignID((jsonObject.getString("ChecklistEntryQuesSignID")));
                        obj.setCheckListID((jsonObject.getString("CheckListID")));
                        obj.setTaskID((jsonObject.getString("TaskID")));
                        obj.setCheckListEntryQuesID((jsonObject.getString("CheckListEntryQuesID")));
                        obj.setCheckListQuestionID((jsonObject.getString("CheckListQuestionID")));
                        obj.setSignatureImageURL(((jsonObject.getString("SignatureImageURL"))));
                        obj.setSignatureName((jsonObject.getString("SignatureName")));
                        obj.setIsDeleted((jsonObject.getString("IsDeleted")));
                        obj.setCreatedBy((jsonObject.getString("CreatedBy")));
                        obj.setCreatedOn((jsonObject.getString("CreatedOn")));
                        obj.setModifiedBy((jsonObject.getString("ModifiedBy")));
                        obj.setModifiedOn((jsonObject.getString("ModifiedOn")));
                        // These two values are always set here, whatever the server sent, so every
                        // downloaded signature is stored with IsUpdated "0" and IsSaved 1.
                        obj.setIsUpdated("0");
                        obj.setIsSaved(1);

                        Mlist.add(obj);


                    }
                    // Written once for the whole batch after every row has parsed.
                    helper.addCHECKLISTENTERYQUESSIGNATURES_bulk(Mlist);

                } else if (jArray.length() == 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log
                        .e("SyncProcess", TAG + " Exception Occurs : "
                                + e);
            }
        }

    }

    private void service_getCurrentUTCTime(List<Pair<String, String>> formparams) throws Exception {

        // Fetches the server time into currentSyncDate. It is the only download that expects a
        // JSON object rather than an array.
        TAG = "service_getCurrentUTCTime-";

        Log.d("SyncProcess", TAG + " ");

        String url = "";
        String responseString = "";

        ConnectionUtil con_util = new ConnectionUtil();

        // Same base URL as the other endpoints.
        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetServerGMTTime";

        System.out.println("Str_Job GetServerGMTTimeProcess Url - " + url);

        // Passes 1 as the second argument, where every list download here passes 2.
        responseString = con_util.makeServiceCall_upgrade(url, 1, formparams, null);

        System.out.println("LoadGetServerGMTTimeProcess Response is - " + responseString);

        if (responseString == null || responseString.equals("UH") || responseString.equals("INA")) {
            if (responseString.equals("UH") || responseString.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:"
                        + "\t" + "Unable to find host(" + responseString + ")");
            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");
            }

        } else {

            // Unlike the list downloads, this parse is not wrapped in a try. A malformed reply
            // therefore propagates out of the method rather than being logged and skipped.
            JSONObject jsonObject = new JSONObject(responseString);

            if (jsonObject != null && jsonObject.length() > 0) {

                // Stores the server's clock reading for later use in this task. When the object is
                // empty, currentSyncDate keeps its previous value, which starts as "".
                currentSyncDate = jsonObject.getString("CurrentUTCTime");


            } else if (jsonObject.length() == 0) {

                Log.d("SyncProcess", TAG
                        + " Data : Empty");
            }
        }

    }

    private void service_ProjectCategory(List<Pair<String, String>> formparams) throws Exception {

        // Downloads project categories and bulk-inserts them once all rows have parsed.
        TAG = "PostProjectCategory: ";

        Log.d("SyncProcess", TAG + " ");

        String url = "";
        String responseString = "";

        ArrayList<ProjectCategory> projectCategoryList = new ArrayList<ProjectCategory>();
        ConnectionUtil con_util = new ConnectionUtil();


        url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflineDownloadProjectCategory";

        System.out.println("Str_ListOfflineProjectCategory Url - "
                + url);

        responseString = con_util.makeServiceCall_upgrade(url, 2, formparams, null);

        System.out.println("ListOfflineProjectCategory List Response is - "
                + responseString);
        if (responseString == null || responseString.equals("UH") || responseString.equals("INA")) {
            if (responseString.equals("UH") || responseString.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:"
                        + "\t" + "Unable to find host(" + responseString + ")");
            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");
            }

        } else {
            try {

                TAG = "ListOfflineProjectCategory List Response";
                JSONArray jArray = new JSONArray(responseString);

                if (jArray.length() > 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        ProjectCategory projectCategory = new ProjectCategory();

                        projectCategory.setProjectCategoryId((jsonObject.getString("ProjectCategoryID")));
                        projectCategory.setProjectCategoryName((jsonObject.getString("ProjectCategoryName")));
                        projectCategory.setIsDeleted(((jsonObject.getString("IsDeleted"))));
                        projectCategory.setCreatedBy((jsonObject.getString("CreatedBy")));
                        projectCategory.setCreatedDate((jsonObject.getString("CreatedDate")));
                        projectCategory.setModifiedBy((jsonObject.getString("ModifiedBy")));
                        projectCategory.setModifiedDate((jsonObject.getString("ModifiedDate")));

                        projectCategoryList.add(projectCategory);


                    }

                    // The helper is created only after every row has parsed, so a JSONException
                    // leaves the database untouched.
                    AppProjectCategory appProjectCategory = new AppProjectCategory(contxt);

                    appProjectCategory.addProjectCategory_bulk(projectCategoryList);

                } else if (jArray.length() == 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log
                        .e("SyncProcess", TAG + " Exception Occurs : "
                                + e);
            }
        }

    }

    private void service_ProjectCategoryFavourites(List<Pair<String, String>> formparams) throws Exception {

        // Downloads project category favourites per user and bulk-inserts them.
        TAG = "service_ProjectCategoryFavourites: ";

        Log.d("SyncProcess", TAG + " ");

        String url = "";
        String responseString = "";

        ArrayList<ProjectCategoryFavourite> projectCategoryFavouriteList = new ArrayList<ProjectCategoryFavourite>();
        ConnectionUtil con_util = new ConnectionUtil();


        url = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflineDownloadProjectCategoryFavourites";

        System.out.println("Str_ListOfflineProjectCategoryFavourites Url - "
                + url);

        responseString = con_util.makeServiceCall_upgrade(url, 2, formparams, null);

        System.out.println("ListOfflineProjectCategoryFavourites List Response is - "
                + responseString);
        if (responseString == null || responseString.equals("UH") || responseString.equals("INA")) {
            if (responseString.equals("UH") || responseString.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:"
                        + "\t" + "Unable to find host(" + responseString + ")");
            } else {

                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");
            }

        } else {
            try {

                TAG = "ListOfflineProjectCategoryFavourites List Response";
                JSONArray jArray = new JSONArray(responseString);

                if (jArray.length() > 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        ProjectCategoryFavourite projectCategoryFavourite = new ProjectCategoryFavourite();

                        projectCategoryFavourite.setFavouriteId((jsonObject.getString("FavouriteID")));
                        projectCategoryFavourite.setProjectCategoryId((jsonObject.getString("ProjectCategoryID")));
                        projectCategoryFavourite.setUserId((jsonObject.getString("UserID")));
                        projectCategoryFavourite.setIsDeleted(((jsonObject.getString("IsDeleted"))));
                        projectCategoryFavourite.setCreatedBy((jsonObject.getString("CreatedBy")));
                        projectCategoryFavourite.setCreatedDate((jsonObject.getString("CreatedDate")));
                        projectCategoryFavourite.setModifiedBy((jsonObject.getString("ModifiedBy")));
                        projectCategoryFavourite.setModifiedDate((jsonObject.getString("ModifiedDate")));

                        projectCategoryFavouriteList.add(projectCategoryFavourite);


                    }

                    // As with categories, the helper is only built once the full list is ready.
                    AppProjectCategoryFavourites appProjectCategoryFavourites = new AppProjectCategoryFavourites(contxt);

                    appProjectCategoryFavourites.addProjectCategoryFavourites_bulk(projectCategoryFavouriteList);

                } else if (jArray.length() == 0) {

                    Log.d("SyncProcess", TAG
                            + " Size : " + jArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log
                        .e("SyncProcess", TAG + " Exception Occurs : "
                                + e);
            }
        }

    }


    /*******************************************************************************************************************************
     ************************************************ UPLOAD DATA PROCESSES ********************************************************
     *******************************************************************************************************************************/

    private void uploadData_business() throws Exception {

        // Uploads this user's pending company updates as a JSON array. On acceptance it deletes
        // them locally; on any other reply it throws so the rows are kept.
        TAG = "uploadData_business:";

        Log.d("SyncProcess", TAG);

        String responseString = "";
        String url = "";

        AppUpdateCompanyHelper appUpdateCompanyHelper = new AppUpdateCompanyHelper(contxt);

        // The list is fetched for AppUtils.G_USERID, so only that user's pending updates are
        // uploaded.
        ArrayList list = appUpdateCompanyHelper.getUpdtCompanyList(AppUtils.G_USERID);

        Log.d("SyncProcess", TAG + "business list size " + list.size());

        if (list != null && list.size() > 0) {

            // The request body is built from the pending list.
            JSONArray jsonArray = createBusinessDataJson(list);
            Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

            ConnectionUtil con_util = new ConnectionUtil();


            url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostBusinessJSONDetails?";

            System.out.println("Str_PostBusinessData Url - "
                    + url);

            // Uploads go through makeServiceCall with the Context and a JSON body, not through
            // makeServiceCall_upgrade as the downloads do.
            responseString = con_util.makeServiceCall(contxt, url, 2, formParam_PostService(), jsonArray);

            System.out.println("PostBusinessData List Response is - "
                    + responseString);

            // An empty reply counts as a failure here, whereas the download methods pass it on to
            // the JSON parser.
            if (responseString == null || responseString.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");

            } else {

                TAG = "PostBusinessData Response";
                Log.d("SyncProcess", TAG + " - "
                        + responseString);

                // "01" and "02" are handled identically. Both delete the local update rows whose
                // ids are in uploadedCompIdList, so those rows are not sent again.
                if (responseString.equals("01")) {
                    for (int i = 0; i < uploadedCompIdList.size(); i++) {

                        appUpdateCompanyHelper.removeTableRecordsUsingId(uploadedCompIdList.get(i));
                    }
                } else if (responseString.equals("02")) {
                    for (int i = 0; i < uploadedCompIdList.size(); i++) {

                        appUpdateCompanyHelper.removeTableRecordsUsingId(uploadedCompIdList.get(i));
                    }
                } else if (responseString.equals("03")) {
                    Log.e("SyncProcess", TAG + " ErrorResponse");
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:"
                                    + "\t" + "error response received from the server("
                                    + responseString + ")");

                } else {
                    Log.e("SyncProcess", TAG + " ErrorResponse");
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:"
                                    + "\t" + "error response received from the server("
                                    + responseString + ")");
                }
            }
        } else {
            // With nothing pending, no request is made and nothing is deleted.
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    private void uploadData_businessCat() throws Exception {

        // Uploads pending company-category updates. Unlike the business upload, the list is not
        // filtered by user id.
        TAG = "uploadData_businessCat:";

        Log.d("SyncProcess", TAG);

        String responseString = "";
        String url = "";

        AppUpdateCompCatgryHelper appUpdateCompCatgryHelper = new AppUpdateCompCatgryHelper(contxt);

        // No user id is passed, so all pending category updates are included.
        ArrayList list = appUpdateCompCatgryHelper.getUpdtCompCatgryList();

        Log.d("SyncProcess", TAG + "business catagory list size " + list.size());

        if (list != null && list.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : " + list.size());

            ConnectionUtil con_util = new ConnectionUtil();


            url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostClientCategoryJSONDetails?";

            System.out.println("Str_PostcompCatgryData Url - "
                    + url);

            // Uses formParamMap_PostService for its parameters, while the business upload uses
            // formParam_PostService. The JSON body is built inline from the list.
            responseString = con_util.makeServiceCall(contxt, url, 2, formParamMap_PostService(), createCompCatgryDataJson(list));

            System.out.println("PostcompCatgryData List Response is - "
                    + responseString);

            if (responseString == null || responseString.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:"
                                + "\t" + "error response received from the server("
                                + responseString + ")");

            } else {

                TAG = "PostcompCatgryData Response";
                Log.d("SyncProcess", TAG + " - "
                        + responseString);

                // Same acceptance rule as the business upload: "01" or "02" clears the uploaded
                // category rows, and anything else throws and keeps them.
                if (responseString.equals("01")) {
                    for (int i = 0; i < uploadedCompCatgryIdList.size(); i++) {

                        appUpdateCompCatgryHelper.removeTableRecordsUsingId(uploadedCompCatgryIdList.get(i));
                    }
                } else if (responseString.equals("02")) {
                    for (int i = 0; i < uploadedCompCatgryIdList.size(); i++) {

                        appUpdateCompCatgryHelper.removeTableRecordsUsingId(uploadedCompCatgryIdList.get(i));
                    }
                } else if (responseString.equals("03")) {
                    Log.e("SyncProcess", TAG + " ErrorResponse");
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:"
                                    + "\t" + "error response received from the server("
                                    + responseString + ")");

                } else {
                    Log.e("SyncProcess", TAG + " ErrorResponse");
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:"
                                    + "\t" + "error response received from the server("
                                    + responseString + ")");
                }
            }
        } else {
            // With nothing pending, no request is sent.
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }
}

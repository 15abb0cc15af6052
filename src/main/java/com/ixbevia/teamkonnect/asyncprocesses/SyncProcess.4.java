package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppAssignToHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppJobStatusHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoryHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.database.classes.AssignToClass;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.database.classes.JobStatusClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoryClass;
import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pulls lookup and master lists from the prospector service and writes each list into its local
 * table in bulk. Every serviceNN method below follows the same pattern: request, classify the
 * reply, parse the JSON array, then store.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    private Context contxt;
    /**
     * Shared by every method and reassigned as each one runs, so log lines show whichever step
     * last set it. Because it is static, all instances of this task share one value.
     */
    public static String TAG = "";

    /**
     * Downloads the task status list and stores it in bulk. A host failure or unusable reply
     * throws a RuntimeException to the caller. A malformed body or a missing key is only logged,
     * and the method returns with nothing stored.
     */
    private void service12_TaskStatusList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service12_TaskStatusList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TaskStatusClass> lst_taskstatus = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The endpoint path must match the server path character for character.
        String Str_OfflineTaskStatusList = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/OfflineTaskStatus";
        System.out.println("Str_OfflineTaskStatusList Url - " + Str_OfflineTaskStatusList);
        // Every service call passes the same 1 and null arguments along with the caller's pairs.
        // Keep them identical across the methods unless ConnectionUtil changes.
        String Str_OfflineTaskStatusList_Response = conutil.makeServiceCall_upgrade(
                Str_OfflineTaskStatusList,1, pairs,null);
        System.out.println("OfflineTaskStatus List Response is - "
                + Str_OfflineTaskStatusList_Response);
        // "UH" and "INA" are sentinel strings returned by the connection layer instead of a body.
        // Any other non-null string is treated as JSON.
        if (Str_OfflineTaskStatusList_Response == null
                || Str_OfflineTaskStatusList_Response.equals("UH")
                || Str_OfflineTaskStatusList_Response.equals("INA")) {
            // Both sentinels are reported as a host or connectivity failure. The else branch
            // covers the remaining case of the outer condition.
            if (Str_OfflineTaskStatusList_Response.equals("UH")
                    || Str_OfflineTaskStatusList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                // Throwing here stops the rest of the sync sequence at this step, unlike a JSON
                // error, which is swallowed below.
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineTaskStatusList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server(" + Str_OfflineTaskStatusList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that the catch block's log names this response.
                TAG = "OfflineTaskStatus List Response";
                JSONArray jsonarray_offline_task_status_list = new JSONArray(Str_OfflineTaskStatusList_Response);
                // An empty array stores nothing and leaves the local table as it was. Only a
                // non-empty reply reaches the bulk insert.
                if (jsonarray_offline_task_status_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_task_status_list.length());
                    for (int i = 0; i < jsonarray_offline_task_status_list.length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_task_status_list.getJSONObject(i);
                        // getString throws JSONException on a missing key, so one incomplete
                        // record drops the whole batch. Key names such as "ModifedOn" must match
                        // the server's spelling exactly.
                        lst_taskstatus.add(new TaskStatusClass(
                                jsonobj.getString("ID"),
                                jsonobj.getString("TaskStatus"),
                                jsonobj.getString("CreatedOn"),
                                jsonobj.getString("ModifiedBy"),
                                jsonobj.getString("ModifedOn"),
                                jsonobj.getString("IsDeleted")));
                    }
                    // The helper is created only when there are rows to write.
                    AppTaskStatusHelper appTaskStatHelper = new AppTaskStatusHelper(contxt);
                    appTaskStatHelper.addTaskStatus_bulk(lst_taskstatus);
                } else if (jsonarray_offline_task_status_list
                        .length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_task_status_list.length());
                }
            } catch (JSONException e) {
                // Parse errors end this step quietly. The caller gets no exception and cannot tell
                // this case apart from an empty list.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }

    /**
     * Downloads the job status list and stores it in bulk. It handles failures the same way as the
     * task status step: host and unknown replies throw, and JSON errors are only logged.
     */
    private void service13_JobStatusList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service13_JobStatusList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<JobStatusClass> lst_jobstatus = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The endpoint path must match the server path exactly.
        String Str_OfflineJobStatusList = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/OfflineJobStatus";
        System.out.println("Str_OfflineJobStatus Url - " + Str_OfflineJobStatusList);
        String Str_OfflineJobStatusList_Response = conutil.makeServiceCall_upgrade(
                Str_OfflineJobStatusList,1, pairs,null);
        System.out.println("OfflineJobStatus List Response is - "+ Str_OfflineJobStatusList_Response);
        // "UH" and "INA" come from the connection layer, not from the server body.
        if (Str_OfflineJobStatusList_Response == null
                || Str_OfflineJobStatusList_Response.equals("UH")
                || Str_OfflineJobStatusList_Response.equals("INA")) {
            if (Str_OfflineJobStatusList_Response.equals("UH")
                    || Str_OfflineJobStatusList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineJobStatusList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server("+ Str_OfflineJobStatusList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that a JSON error is logged under this response name.
                TAG = "OfflineJobStatus List Response";
                JSONArray jsonarray_offline_job_status_list = new JSONArray(Str_OfflineJobStatusList_Response);
                // An empty array leaves the local job status table untouched.
                if (jsonarray_offline_job_status_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_job_status_list.length());
                    for (int i = 0; i < jsonarray_offline_job_status_list.length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_job_status_list.getJSONObject(i);
                        // The arguments are positional. Here IsDeleted comes before ModifedOn and
                        // ModifiedBy, which is a different order from the task status record. Keep
                        // it aligned with the JobStatusClass constructor.
                        lst_jobstatus.add(new JobStatusClass(
                                jsonobj.getString("ID"),
                                jsonobj.getString("JobStatus"),
                                jsonobj.getString("CreatedOn"),
                                jsonobj.getString("IsDeleted"),
                                jsonobj.getString("ModifedOn"),
                                jsonobj.getString("ModifiedBy")));
                    }
                    // Reached only when at least one record parsed. A JSON error in any record
                    // skips the insert for the whole list.
                    AppJobStatusHelper appJobStatHelper = new AppJobStatusHelper(contxt);
                    appJobStatHelper.addJobStatus_bulk(lst_jobstatus);
                } else if (jsonarray_offline_job_status_list
                        .length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_job_status_list.length());
                }
            } catch (JSONException e) {
                // Logged and swallowed, so the caller carries on to the next step.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }

    /**
     * Downloads the users that tasks can be assigned to and stores them in bulk. It follows the
     * same throw-or-log rules as the other steps.
     */
    private void service14_AssignedToList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service14_AssignedToList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<AssignToClass> lst_assignTo = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The endpoint path must match the server path exactly.
        String Str_OfflineAssignToList = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/OfflineAssignedToList";
        System.out.println("Str_OfflineAssignToList Url - " + Str_OfflineAssignToList);
        String Str_OfflineAssignToList_Response = conutil.makeServiceCall_upgrade(
                Str_OfflineAssignToList,1, pairs,null);
        System.out.println("OfflineAssignTo List Response is - "
                + Str_OfflineAssignToList_Response);
        // A sentinel reply means the host could not be reached, and any other non-null reply is
        // parsed as JSON.
        if (Str_OfflineAssignToList_Response == null
                || Str_OfflineAssignToList_Response.equals("UH")
                || Str_OfflineAssignToList_Response.equals("INA")) {
            if (Str_OfflineAssignToList_Response.equals("UH")
                    || Str_OfflineAssignToList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineAssignToList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server("+ Str_OfflineAssignToList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that the catch block's log names this response.
                TAG = "OfflineAssignTo List Response";
                JSONArray jsonarray_offline_assign_to_list = new JSONArray(Str_OfflineAssignToList_Response);
                // An empty array stores nothing.
                if (jsonarray_offline_assign_to_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_assign_to_list.length());
                    for (int i = 0; i < jsonarray_offline_assign_to_list.length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_assign_to_list
                                .getJSONObject(i);
                        // Seventeen positional fields, all read as strings. Every key must be
                        // present in each record, or the whole list is dropped.
                        AssignToClass atc = new AssignToClass(
                                jsonobj.getString("UserID"),
                                jsonobj.getString("Title"),
                                jsonobj.getString("FirstName"),
                                jsonobj.getString("Surname"),
                                jsonobj.getString("UserTypeID"),
                                jsonobj.getString("UserName"),
                                jsonobj.getString("EmailID"),
                                jsonobj.getString("JobTitleID"),
                                jsonobj.getString("DepartmentID"),
                                jsonobj.getString("PhoneNo"),
                                jsonobj.getString("CreatedDate"),
                                jsonobj.getString("CreatedBy"),
                                jsonobj.getString("ModifiedDate"),
                                jsonobj.getString("ModifiedBy"),
                                jsonobj.getString("DeletedFlag"),
                                jsonobj.getString("DeletedDate"),
                                jsonobj.getString("DeletedBy"));
                        lst_assignTo.add(atc);
                    }
                    // Runs only after every record has parsed.
                    AppAssignToHelper appAssignToHelper = new AppAssignToHelper(contxt);
                    appAssignToHelper.addAssignTo_bulk(lst_assignTo);
                } else if (jsonarray_offline_assign_to_list.length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_assign_to_list.length());
                }
            } catch (JSONException e) {
                // A JSON error ends this step without throwing.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }

    /**
     * Downloads task categories and stores them in bulk. Host and unknown replies throw, and JSON
     * errors are only logged.
     */
    private void service15_TaskCategoryList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service15_TaskCategoryList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TaskCategoryClass> lst_taskcat = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The local name says AssignTo, but this holds the task category endpoint. The path must
        // match the server exactly.
        String Str_OfflineAssignToList = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/OfflineTaskCategory";
        System.out.println("Str_OfflineTaskCategoryList Url - "+ Str_OfflineAssignToList);
        String Str_OfflineTaskCategoryList_Response = conutil.makeServiceCall_upgrade(
                Str_OfflineAssignToList,1, pairs,null);
        System.out.println("OfflineTaskCategory List Response is - "
                + Str_OfflineTaskCategoryList_Response);
        // "UH" and "INA" are connection-layer sentinels, and anything else non-null is parsed.
        if (Str_OfflineTaskCategoryList_Response == null
                || Str_OfflineTaskCategoryList_Response.equals("UH")
                || Str_OfflineTaskCategoryList_Response.equals("INA")) {
            if (Str_OfflineTaskCategoryList_Response.equals("UH")
                    || Str_OfflineTaskCategoryList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineTaskCategoryList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server("+ Str_OfflineTaskCategoryList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that a JSON error is logged under this response name.
                TAG = "OfflineTaskCategory List Response";
                JSONArray jsonarray_offline_job_task_category_list = new JSONArray(Str_OfflineTaskCategoryList_Response);
                // An empty array leaves the local task category table untouched.
                if (jsonarray_offline_job_task_category_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_job_task_category_list.length());
                    for (int i = 0; i < jsonarray_offline_job_task_category_list.length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_job_task_category_list
                                .getJSONObject(i);
                        // Positional arguments: ID, name, then created, modified and deleted
                        // fields. The "ModifedOn" key must match the server's spelling.
                        lst_taskcat.add(new TaskCategoryClass(
                                jsonobj.getString("ID"),
                                jsonobj.getString("CategoryName"),
                                jsonobj.getString("CreatedBy"),
                                jsonobj.getString("CreatedOn"),
                                jsonobj.getString("ModifiedBy"),
                                jsonobj.getString("ModifedOn"),
                                jsonobj.getString("IsDeleted")));
                    }
                    // Reached only when the whole array parsed without error.
                    AppTaskCategoryHelper appJobTaskCatHelper = new AppTaskCategoryHelper(contxt);
                    appJobTaskCatHelper.addTaskCategory_bulk(lst_taskcat);
                } else if (jsonarray_offline_job_task_category_list.length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_job_task_category_list.length());
                }
            } catch (JSONException e) {
                // Logged and swallowed, so the caller continues.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }

    /**
     * Downloads the business list and stores it as company rows. It also logs how long the
     * download takes and how long the download plus the store take.
     */
    private void service16_BusinessList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service16_BusinessList-";
        Log.d("SyncProcess", TAG + " ");

        // Measured from before the request, so both elapsed values include the network time.
        long timeelapsed1 = System.currentTimeMillis(),timeelapsed2;
        ArrayList<CompanyClass> lst_company = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The endpoint path must match the server path exactly.
        String Str_OfflineBusinessList = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflineBusiness";
        System.out.println("Str_OfflineBusinessList Url - "
                + Str_OfflineBusinessList);
        String Str_OfflineBusinessList_Response = conutil.makeServiceCall_upgrade(
                Str_OfflineBusinessList,1, pairs,null);
        System.out.println("OfflineBusiness List Response is - "
                + Str_OfflineBusinessList_Response);
        // Taken before the reply is checked, so the download time is logged even when the step
        // then throws.
        timeelapsed2 = System.currentTimeMillis();
        Log.d("SyncProcess", "Time Elapsed - After Download : "+(timeelapsed2-timeelapsed1));
        // A sentinel reply throws, and any other non-null reply is parsed as JSON.
        if (Str_OfflineBusinessList_Response == null
                || Str_OfflineBusinessList_Response.equals("UH")
                || Str_OfflineBusinessList_Response.equals("INA")) {
            if (Str_OfflineBusinessList_Response.equals("UH")
                    || Str_OfflineBusinessList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineBusinessList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server("+ Str_OfflineBusinessList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that the catch block's log names this response.
                TAG = "OfflineBusiness List Response";
                JSONArray jsonarray_offline_business_list = new JSONArray(
                        Str_OfflineBusinessList_Response);
                // An empty array stores nothing and logs no store time.
                if (jsonarray_offline_business_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_business_list.length());
                    for (int i = 0; i < jsonarray_offline_business_list.length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_business_list
                                .getJSONObject(i);
                        // Thirty-three positional arguments. The fifth, seventeenth, eighteenth
                        // and nineteenth are always empty strings because the reply does not
                        // supply them. Keep the order aligned with the CompanyClass constructor.
                        CompanyClass cc = new CompanyClass(
                                jsonobj.getString("CompanyID"),
                                jsonobj.getString("AccountManagerID"),
                                jsonobj.getString("Address1"),
                                jsonobj.getString("Address2"),
                                "",
                                jsonobj.getString("CompanyName"),
                                jsonobj.getString("CountryID"),
                                jsonobj.getString("CountyID"),
                                jsonobj.getString("CustomerTypeID"),
                                jsonobj.getString("EmailID"),
                                jsonobj.getString("FaceBook"),
                                jsonobj.getString("FaxNo"),
                                jsonobj.getString("GooglePlus"),
                                jsonobj.getString("Latitude"),
                                jsonobj.getString("Longitude"),
                                jsonobj.getString("LinkedIN"),
                                "",
                                "",
                                "",
                                jsonobj.getString("ParentCompanyID"),
                                jsonobj.getString("PhoneNo"),
                                jsonobj.getString("PostCode"),
                                jsonobj.getString("Suppliers"),
                                jsonobj.getString("Twitter"),
                                jsonobj.getString("UserID"),
                                jsonobj.getString("Website"),
                                jsonobj.getString("CreatedBy"),
                                jsonobj.getString("CreatedDate"),
                                jsonobj.getString("ModifiedBy"),
                                jsonobj.getString("ModifiedDate"),
                                jsonobj.getString("DeletedBy"),
                                jsonobj.getString("DeletedDate"),
                                jsonobj.getString("DeletedFlag"));
                        lst_company.add(cc);
                    }
                    // The bulk insert runs only after every record has parsed, so a missing key in
                    // any record stores no companies.
                    AppCompanyHelper appCompHelper = new AppCompanyHelper(contxt);
                    appCompHelper.addCompany_bulk(lst_company);
                    // Total time from before the request to after the insert. For example, a start
                    // at 1000 ms and an end at 4500 ms logs 3500.
                    Log.d("SyncProcess",
                            "Time Elapsed - After Store : "+(System.currentTimeMillis()-timeelapsed1));
                } else if (jsonarray_offline_business_list.length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_business_list.length());
                }
            } catch (JSONException e) {
                // A JSON error ends this step without throwing, and no store time is logged.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }

    /**
     * Downloads company-to-category links and stores them in bulk. It follows the same timing and
     * failure handling as the business list.
     */
    private void service17_BusinessCategoryList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service17_BusinessCategoryList-";
        Log.d("SyncProcess", TAG + " ");

        // Measured from before the request, so the logged times include the network time.
        long timeelapsed1 = System.currentTimeMillis(),timeelapsed2;
        ArrayList<CompanyCategoryClass> lst_ccc = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The path reads "ListOfflie". It must match the server path exactly.
        String Str_OfflineCompCategoryList = AppUtils.G_SITE_URL
                + "/api/Services/ProspectorService.svc/ListOfflieClientCategory";
        System.out.println("Str_OfflineCompCategoryList Url - "
                + Str_OfflineCompCategoryList);
        String Str_OfflineCompCategoryList_Response = conutil
                .makeServiceCall_upgrade(Str_OfflineCompCategoryList,1, pairs,null);
        System.out.println("OfflineCompCategory List Response is - "+ Str_OfflineCompCategoryList_Response);
        timeelapsed2 = System.currentTimeMillis();
        Log.d("SyncProcess", "Time Elapsed - After Download : "+(timeelapsed2-timeelapsed1));
        // "UH" and "INA" are connection-layer sentinels, and anything else non-null is parsed.
        if (Str_OfflineCompCategoryList_Response == null
                || Str_OfflineCompCategoryList_Response.equals("UH")
                || Str_OfflineCompCategoryList_Response.equals("INA")) {
            if (Str_OfflineCompCategoryList_Response.equals("UH")
                    || Str_OfflineCompCategoryList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineCompCategoryList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server("+ Str_OfflineCompCategoryList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that a JSON error is logged under this response name.
                TAG = "OfflineCompCategory List Response";
                JSONArray jsonarray_offline_compCatgry_list = new JSONArray(
                        Str_OfflineCompCategoryList_Response);
                // An empty array leaves the local link table untouched.
                if (jsonarray_offline_compCatgry_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_compCatgry_list.length());
                    for (int i = 0; i < jsonarray_offline_compCatgry_list
                            .length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_compCatgry_list
                                .getJSONObject(i);
                        // Each record is a pair of CompanyID and CategoryID, and both keys are
                        // required.
                        lst_ccc.add(new CompanyCategoryClass(
                                jsonobj.getString("CompanyID"),
                                jsonobj.getString("CategoryID")));
                    }
                    // Reached only when every record has parsed.
                    AppCompanyCatgryHelper appCompCatgryHelper = new AppCompanyCatgryHelper(contxt);
                    appCompCatgryHelper.addCompanyCatgry_bulk(lst_ccc);
                    Log.d("SyncProcess",
                            "Time Elapsed - After Store : "+(System.currentTimeMillis()-timeelapsed1));
                } else if (jsonarray_offline_compCatgry_list.length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_compCatgry_list.length());
                }
            } catch (JSONException e) {
                // Logged and swallowed, so the caller carries on.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }

    /**
     * Downloads contacts and stores them in bulk. Host and unknown replies throw, and JSON errors
     * are only logged.
     */
    private void service18_ContactList(List<Pair<String, String>> pairs)
            throws Exception {

        TAG = "service18_ContactList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ContactClass> lstcontacts = new ArrayList<>();
        ConnectionUtil conutil = new ConnectionUtil();
        // The path reads "ListOfflie". It must match the server path exactly.
        String Str_OfflineContactList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflieContact";
        System.out.println("Str_OfflineContactList Url - "+  Str_OfflineContactList);
        String Str_OfflineContactList_Response = conutil
                .makeServiceCall_upgrade(Str_OfflineContactList,1, pairs,null);
        System.out.println("OfflineContact List Response is - "
                + Str_OfflineContactList_Response);
        // A sentinel reply throws, and any other non-null reply is parsed as JSON.
        if (Str_OfflineContactList_Response == null
                || Str_OfflineContactList_Response.equals("UH")
                || Str_OfflineContactList_Response.equals("INA")) {
            if (Str_OfflineContactList_Response.equals("UH")
                    || Str_OfflineContactList_Response.equals("INA")) {
                Log.e("SyncProcess", TAG
                        + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("
                        + Str_OfflineContactList_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
                        + "error response received from the server("+ Str_OfflineContactList_Response + ")");
            }
        } else {
            try {
                // Set before parsing so that the catch block's log names this response.
                TAG = "OfflineContact List Response";
                JSONArray jsonarray_offline_contact_list = new JSONArray(
                        Str_OfflineContactList_Response);
                // An empty array stores nothing.
                if (jsonarray_offline_contact_list.length() > 0) {
                    Log.d("SyncProcess", TAG+" Size : "+jsonarray_offline_contact_list.length());
                    for (int i = 0; i < jsonarray_offline_contact_list.length(); i++) {
                        JSONObject jsonobj = jsonarray_offline_contact_list
                                .getJSONObject(i);
                        // Twenty-one positional string fields. A record missing any key makes
                        // getString throw, and the entire contact list is dropped.
                        ContactClass cc = new ContactClass(
                                jsonobj.getString("ContactID"),
                                jsonobj.getString("UserID"),
                                jsonobj.getString("CompanyID"),
                                jsonobj.getString("Title"),
                                jsonobj.getString("FirstName"),
                                jsonobj.getString("Surname"),
                                jsonobj.getString("DepartmentID"),
                                jsonobj.getString("PhoneNo"),
                                jsonobj.getString("JobTitleID"),
                                jsonobj.getString("EmailID"),
                                jsonobj.getString("FaxNo"),
                                jsonobj.getString("IsPrimaryContact"),
                                jsonobj.getString("MobileNo"),
                                jsonobj.getString("Unsubscribe"),
                                jsonobj.getString("CreatedBy"),
                                jsonobj.getString("CreatedDate"),
                                jsonobj.getString("ModifiedBy"),
                                jsonobj.getString("ModifiedDate"),
                                jsonobj.getString("DeletedBy"),
                                jsonobj.getString("DeletedDate"),
                                jsonobj.getString("DeletedFlag"));
                        lstcontacts.add(cc);
                    }
                    // The bulk insert runs only after the full list has been built.
                    AppContactHelper appCntHelper = new AppContactHelper(contxt);
                    appCntHelper.addContact_bulk(lstcontacts);
                } else if (jsonarray_offline_contact_list.length() == 0) {
                    Log.d("SyncProcess",TAG+" Size : "+jsonarray_offline_contact_list.length());
                }
            } catch (JSONException e) {
                // A JSON error ends this step without throwing.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : "+e);
            }
        }

    }


}

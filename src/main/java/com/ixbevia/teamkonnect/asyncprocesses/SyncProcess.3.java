package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCountryHelper;
import com.ixbevia.teamkonnect.database.AppCountyHelper;
import com.ixbevia.teamkonnect.database.AppDepartmntHelper;
import com.ixbevia.teamkonnect.database.AppJobTTLHelper;
import com.ixbevia.teamkonnect.database.AppPostCodeHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.DepartmentClass;
import com.ixbevia.teamkonnect.database.classes.JobTTLClass;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.database.classes.TaskPriorityClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that downloads lookup lists from the server and stores each one in its local
 * table. Every serviceN method follows the same pattern: call the service, parse a JSON array,
 * then write the whole batch at once.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    private Context contxt;
    /**
     * Shared static tag that every service method overwrites at entry and again once a response
     * arrives. Log lines therefore name whichever step ran last.
     */
    public static String TAG = "";

    /**
     * Downloads the department list and bulk-adds it to the department table. The table is not
     * cleared first, so what happens to existing rows is decided inside addDepartmnt_bulk.
     */
    private void service3_DebtList(List<Pair<String, String>> list) throws Exception {
        TAG = "service3_DebtList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<DepartmentClass> mList = new ArrayList<>();
        String Str_OfflineDeptmntList, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListDept";
        System.out.println("Str_OfflineDeptmntList Url - " + url);
        // The reply is either a JSON array body or one of the marker strings "UH" or "INA", which
        // are checked below.
        Str_OfflineDeptmntList = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("OfflineDeptmnt List Response is - " + Str_OfflineDeptmntList);

        // Only a real body is parsed here. Both marker strings fall through to the throws after
        // this block, so the caller sees a network failure as an exception rather than an empty
        // list.
        if (Str_OfflineDeptmntList != null && !Str_OfflineDeptmntList.equals("UH") && !Str_OfflineDeptmntList.equals("INA")) {
            try {
                TAG = "OfflineDeptmnt List Response";
                String DepartmentID, DepartmentName, CreatedBy, CreatedDate, ModifiedBy, ModifedOn, DeletedBy, DeletedOn, DeletedFlag;

                // A body that is not a JSON array throws JSONException here. It is caught below,
                // so nothing is stored and the method returns normally.
                JSONArray res_json = new JSONArray(Str_OfflineDeptmntList);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    // getString throws if any key is absent. One incomplete element therefore
                    // aborts the whole list, and none of it is written.
                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        DepartmentID = temp_obj.getString("DepartmentID");
                        DepartmentName = temp_obj.getString("DepartmentName");
                        CreatedBy = temp_obj.getString("CreatedBy");
                        CreatedDate = temp_obj.getString("CreatedDate");
                        ModifiedBy = temp_obj.getString("ModifiedBy");
                        ModifedOn = temp_obj.getString("ModifiedDate");
                        DeletedBy = temp_obj.getString("DeletedBy");
                        DeletedOn = temp_obj.getString("DeletedDate");
                        DeletedFlag = temp_obj.getString("DeletedFlag");

                        //Add to DepartmentList
                        mList.add(new DepartmentClass(DepartmentID,DepartmentName,CreatedBy,CreatedDate,ModifiedBy,
                                ModifedOn,DeletedBy,DeletedOn,DeletedFlag));
                    }
                    // Storage happens only after every element has parsed. The table is written
                    // with either the complete download or nothing at all.
                    AppDepartmntHelper departmntHelper = new AppDepartmntHelper(contxt);
                    departmntHelper.addDepartmnt_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                // Parse errors are logged and swallowed. Unlike a network failure, the caller is
                // not told that this list was skipped.
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            // Returning here keeps a parsed or unparsable body away from the marker checks below.
            return;
        }
        // "UH" and "INA" are both reported as an unknown-host failure, and the marker is put in
        // the message.
        if (Str_OfflineDeptmntList.equals("UH") || Str_OfflineDeptmntList.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + Str_OfflineDeptmntList + ")");
        }
        // Reached for any reply that is neither a usable body nor one of the two markers.
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_OfflineDeptmntList + ")");
    }

    /**
     * Downloads the task filter types and replaces the stored set with them.
     */
    private void service4_FilterTaskTypesList(List<Pair<String, String>> list) throws Exception {
        TAG = "service4_FilterTaskTypesList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TMFilterTypeClass> mList = new ArrayList<>();
        String str_Resp, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListFilterTaskTypes";
        Log.d(TAG, "Url - " + url);
        str_Resp = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        Log.d(TAG, "Service Response is - " + str_Resp);

        if (str_Resp != null && !str_Resp.equals("UH") && !str_Resp.equals("INA")) {
            try {
                TAG = "TMFilterTypeList Response";
                String str_FilterId, str_FilterName, str_SortOrder;
                TMFilterTypeClass objTMFilterType;

                // Same contract as the other lists: the body must be a JSON array of objects
                // carrying FilterId, FilterName and SortOrder.
                JSONArray res_json = new JSONArray(str_Resp);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    // A missing key in any element throws before the table is touched, so the old
                    // filter types survive a bad reply.
                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        str_FilterId = temp_obj.getString("FilterId");
                        str_FilterName = temp_obj.getString("FilterName");
                        str_SortOrder = temp_obj.getString("SortOrder");

                        objTMFilterType = new TMFilterTypeClass();
                        objTMFilterType.setFilterId(str_FilterId);
                        objTMFilterType.setFilterName(str_FilterName);
                        objTMFilterType.setSortOrder(str_SortOrder);
                        //Add to FilterTypeList
                        mList.add(objTMFilterType);
                    }

                    // Replace the stored filter types with the downloaded ones
                    TMFilterTypeHelper mHelper = new TMFilterTypeHelper(contxt);
                    // The old rows are removed just before the insert. That way a list is only
                    // cleared when there is a non-empty replacement ready.
                    mHelper.removeTableRecords("tmfiltertype");
                    // Insertion follows the order of the server array, for example element 0
                    // first.
                    mHelper.addFilterTypeList(mList);

                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // Network markers become an unknown-host exception, matching the other lists.
        if (str_Resp.equals("UH") || str_Resp.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + str_Resp + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + str_Resp + ")");
    }

    /**
     * Downloads the sort-by types and replaces the stored set with them.
     */
    private void service5_SortByTypesList(List<Pair<String, String>> list) throws Exception {
        TAG = "service5_SortByTypesList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TMSortByClass> mList = new ArrayList<>();
        String str_Resp, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListSortByTypes";
        Log.d(TAG, "Url - " + url);
        str_Resp = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        Log.d(TAG, "Service Response is - " + str_Resp);

        if (str_Resp != null && !str_Resp.equals("UH") && !str_Resp.equals("INA")) {
            try {
                TAG = "LoadTMSortByList Response";
                String str_SortById, str_SortByName, str_SortOrder;
                TMSortByClass objSortBy;

                // The body must be a JSON array of objects carrying SortById, SortByName and
                // SortOrder.
                JSONArray res_json = new JSONArray(str_Resp);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    // Every element is parsed before any delete, so a failing element leaves the
                    // current rows in place.
                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        str_SortById = temp_obj.getString("SortById");
                        str_SortByName = temp_obj.getString("SortByName");
                        str_SortOrder = temp_obj.getString("SortOrder");

                        objSortBy = new TMSortByClass();
                        objSortBy.setSortById(str_SortById);
                        objSortBy.setSortByName(str_SortByName);
                        objSortBy.setSortOrder(str_SortOrder);
                        //Add to SortByList
                        mList.add(objSortBy);
                    }

                    // Replace the stored sort-by types with the downloaded ones
                    TMSortByHelper mHelper = new TMSortByHelper(contxt);
                    // Clearing happens only inside the non-empty branch. Neither an empty nor an
                    // unparsable reply can wipe the sort-by table.
                    mHelper.removeTableRecords("tmsortby");
                    mHelper.addSortByList(mList);

                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // Network markers are turned into an unknown-host exception for the caller.
        if (str_Resp.equals("UH") || str_Resp.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + str_Resp + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + str_Resp + ")");
    }

    /**
     * Downloads the county list and bulk-adds it. No clearing is done here.
     */
    private void service6_CountyList(List<Pair<String, String>> list) throws Exception {
        TAG = "service6_CountyList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<County> mList = new ArrayList<>();
        String res, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListCountyDetails";
        System.out.println("Str_OfflineCountyList Url - " + url);
        res = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("OfflineCounty List Response is - " + res);

        // Any body other than the two markers is treated as JSON and parsed.
        if (res != null && !res.equals("UH") && !res.equals("INA")) {
            try {
                TAG = "OfflineCounty List Response";
                String CountyId, CountyName, CreatedBy, CreatedDate, ModifiedBy, ModifedOn, DeletedBy, DeletedOn, DeletedFlag;

                JSONArray res_json = new JSONArray(res);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    // The server key is "CountyID", capitalised as the service returns it.
                    // Renaming it on either side stops every county from parsing.
                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        CountyId = temp_obj.getString("CountyID");
                        CountyName = temp_obj.getString("CountyName");
                        CreatedBy = temp_obj.getString("CreatedBy");
                        CreatedDate = temp_obj.getString("CreatedDate");
                        ModifiedBy = temp_obj.getString("ModifiedBy");
                        ModifedOn = temp_obj.getString("ModifiedDate");
                        DeletedBy = temp_obj.getString("DeletedBy");
                        DeletedOn = temp_obj.getString("DeletedDate");
                        DeletedFlag = temp_obj.getString("DeletedFlag");

                        //Add to CountyList
                        mList.add(new County(CountyId, CountyName, CreatedBy, CreatedDate, ModifiedBy,
                                ModifedOn, DeletedBy, DeletedOn, DeletedFlag));
                    }
                    // Counties are written only after the full array has parsed without error.
                    AppCountyHelper countyHelper = new AppCountyHelper(contxt);
                    countyHelper.addCounty_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // The marker strings are thrown as an unknown-host failure.
        if (res.equals("UH") || res.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + res + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + res + ")");
    }

    /**
     * Downloads the job titles and bulk-adds them.
     */
    private void service7_JobtitlesList(List<Pair<String, String>> list) throws Exception {
        TAG = "service7_JobtitlesList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<JobTTLClass> mList = new ArrayList<>();
        String res, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListJobtitles";
        System.out.println("Str_OfflineJobTTLList Url - " + url);
        res = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("Str_OfflineJobTTL List Response is - " + res);

        if (res != null && !res.equals("UH") && !res.equals("INA")) {
            try {
                TAG = "Str_OfflineJobTTL List Response";
                String JobTTLId, JobTTL, CreatedBy, CreatedDate, ModifiedBy, ModifedOn, DeletedBy, DeletedOn, DeletedFlag;

                // The body must be a JSON array. Anything else is logged and skipped without
                // reaching the caller.
                JSONArray res_json = new JSONArray(res);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        // The fields are read from "JobTitleID" and "JobTitle", and all nine keys
                        // are required in every element.
                        JobTTLId = temp_obj.getString("JobTitleID");
                        JobTTL = temp_obj.getString("JobTitle");
                        CreatedBy = temp_obj.getString("CreatedBy");
                        CreatedDate = temp_obj.getString("CreatedDate");
                        ModifiedBy = temp_obj.getString("ModifiedBy");
                        ModifedOn = temp_obj.getString("ModifiedDate");
                        DeletedBy = temp_obj.getString("DeletedBy");
                        DeletedOn = temp_obj.getString("DeletedDate");
                        DeletedFlag = temp_obj.getString("DeletedFlag");

                        //Add to JobTTLList
                        mList.add(new JobTTLClass(JobTTLId, JobTTL, CreatedBy, CreatedDate, ModifiedBy,
                                ModifedOn, DeletedBy, DeletedOn, DeletedFlag));
                    }
                    // Job titles are written in one bulk call after all elements have parsed.
                    AppJobTTLHelper countyHelper = new AppJobTTLHelper(contxt);
                    countyHelper.addJobTTL_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // The marker strings become an unknown-host exception.
        if (res.equals("UH") || res.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + res + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + res + ")");
    }

    /**
     * Downloads the business categories and bulk-adds them.
     */
    private void service8_BusinessCategoriesList(List<Pair<String, String>> list) throws Exception {
        TAG = "service8_BusinessCategoriesList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<CategoryClass> mList = new ArrayList<>();
        String res, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineCategories";
        System.out.println("Str_OfflineCategoryList Url - " + url);
        res = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("OfflineCategory List Response is - " + res);

        if (res != null && !res.equals("UH") && !res.equals("INA")) {
            try {
                TAG = "OfflineCategory List Response";
                String CategoryId, CategoryName, CreatedBy, CreatedDate, ModifiedBy, ModifedOn, DeletedBy, DeletedOn, DeletedFlag;

                // Malformed JSON is swallowed by the catch below, and no categories are written.
                JSONArray res_json = new JSONArray(res);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        // Each element must carry "CategoryID", "CategoryName" and the seven audit
                        // keys, or the whole list is skipped.
                        CategoryId = temp_obj.getString("CategoryID");
                        CategoryName = temp_obj.getString("CategoryName");
                        CreatedBy = temp_obj.getString("CreatedBy");
                        CreatedDate = temp_obj.getString("CreatedDate");
                        ModifiedBy = temp_obj.getString("ModifiedBy");
                        ModifedOn = temp_obj.getString("ModifiedDate");
                        DeletedBy = temp_obj.getString("DeletedBy");
                        DeletedOn = temp_obj.getString("DeletedDate");
                        DeletedFlag = temp_obj.getString("DeletedFlag");

                        //Add to CategoryList
                        mList.add(new CategoryClass(CategoryId, CategoryName, CreatedBy, CreatedDate, ModifiedBy,
                                ModifedOn, DeletedBy, DeletedOn, DeletedFlag));
                    }
                    // Categories are stored together only once the complete array has been read.
                    AppCategoryHelper countyHelper = new AppCategoryHelper(contxt);
                    countyHelper.addCategory_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // The marker strings are thrown as an unknown-host failure.
        if (res.equals("UH") || res.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + res + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + res + ")");
    }

    /**
     * Downloads the postcodes and bulk-adds them. This response uses a different key set from the
     * other lists.
     */
    private void service9_PostcodesList(List<Pair<String, String>> list) throws Exception {
        TAG = "service9_PostcodesList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<Postcode> mList = new ArrayList<>();
        String res, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListPostcodes";
        System.out.println("Str_OfflinePostCodeList Url - " + url);
        res = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("OfflinePostCode List Response is - " + res);

        if (res != null && !res.equals("UH") && !res.equals("INA")) {
            try {
                TAG = "OfflinePostCode List Response";
                String PostCodeId, PostCodeName, PostCodeAbbr, CreatedOn, ModifiedOn, ModifiedBy, DeletedFlag;

                // The body must be a JSON array of postcode objects.
                JSONArray res_json = new JSONArray(res);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        // Keys here are "ID", "Postcode", "CreatedOn", "IsDeleted", "ModifedOn"
                        // and "ModifiedBy". "ModifedOn" is spelled exactly as the service sends
                        // it.
                        PostCodeId = temp_obj.getString("ID");
                        PostCodeName = temp_obj.getString("Postcode");
                        // The response carries no abbreviation, so every stored postcode gets an
                        // empty one.
                        PostCodeAbbr = "";
                        CreatedOn = temp_obj.getString("CreatedOn");
                        DeletedFlag = temp_obj.getString("IsDeleted");
                        ModifiedOn = temp_obj.getString("ModifedOn");
                        ModifiedBy = temp_obj.getString("ModifiedBy");

                        //Add to PostcodeList
                        mList.add(new Postcode(PostCodeId, PostCodeName, PostCodeAbbr, CreatedOn, DeletedFlag,
                                ModifiedOn, ModifiedBy));
                    }
                    // Postcodes are written together only after the entire array has parsed.
                    AppPostCodeHelper postCodeHelper = new AppPostCodeHelper(contxt);
                    postCodeHelper.addPostCode_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // Network markers are reported as an unknown-host failure.
        if (res.equals("UH") || res.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + res + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + res + ")");
    }

    /**
     * Downloads the country list and bulk-adds it.
     */
    private void service10_CountryList(List<Pair<String, String>> list) throws Exception {
        TAG = "service10_CountryList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<Country> mList = new ArrayList<>();
        String res, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListCountryDetails";
        System.out.println("Str_OfflineCountryList Url - " + url);
        res = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("OfflineCountry List Response is - " + res);

        if (res != null && !res.equals("UH") && !res.equals("INA")) {
            try {
                TAG = "OfflineCounty List Response";
                String CountryId, CountryName, CreatedBy, CreatedDate, ModifiedBy, ModifedOn, DeletedBy, DeletedOn, DeletedFlag;

                // Malformed JSON is logged and skipped, and no countries are written.
                JSONArray res_json = new JSONArray(res);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        // Each element needs "CountryID", "CountryName" and the seven audit keys.
                        // One missing key drops the whole batch.
                        CountryId = temp_obj.getString("CountryID");
                        CountryName = temp_obj.getString("CountryName");
                        CreatedBy = temp_obj.getString("CreatedBy");
                        CreatedDate = temp_obj.getString("CreatedDate");
                        ModifiedBy = temp_obj.getString("ModifiedBy");
                        ModifedOn = temp_obj.getString("ModifiedDate");
                        DeletedBy = temp_obj.getString("DeletedBy");
                        DeletedOn = temp_obj.getString("DeletedDate");
                        DeletedFlag = temp_obj.getString("DeletedFlag");

                        //Add to CountryList
                        mList.add(new Country(CountryId, CountryName, CreatedBy, CreatedDate, ModifiedBy,
                                ModifedOn, DeletedBy, DeletedOn, DeletedFlag));
                    }
                    // Countries are stored in a single bulk call after all elements have parsed.
                    AppCountryHelper countyHelper = new AppCountryHelper(contxt);
                    countyHelper.addCountry_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // The marker strings become an unknown-host exception.
        if (res.equals("UH") || res.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + res + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + res + ")");
    }

    /**
     * Downloads the task priorities and bulk-adds them.
     */
    private void service11_TaskPriorityList(List<Pair<String, String>> list) throws Exception {
        TAG = "service11_TaskPriorityList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TaskPriorityClass> mList = new ArrayList<>();
        String res, url;
        ConnectionUtil mConnectionUtil = new ConnectionUtil();

        url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineListPriority";
        System.out.println("Str_OfflineContactList Url - " + url);
        res = mConnectionUtil.makeServiceCall_upgrade(url, 1, list, null);
        System.out.println("OfflineTaskPriority List Response is - " + res);

        if (res != null && !res.equals("UH") && !res.equals("INA")) {
            try {
                TAG = "OfflineTaskPriority List Response";
                String Id, Priority, CreatedOn, ModifedOn, ModifiedBy, IsDeleted;

                // The body must be a JSON array of priority objects.
                JSONArray res_json = new JSONArray(res);
                if (res_json.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());

                    for (int i = 0; i < res_json.length(); i++) {
                        JSONObject temp_obj = res_json.getJSONObject(i);
                        // Keys follow the postcode style: "ID", "Priority", "CreatedOn",
                        // "ModifiedBy", "ModifedOn" and "IsDeleted".
                        Id = temp_obj.getString("ID");
                        Priority = temp_obj.getString("Priority");
                        CreatedOn = temp_obj.getString("CreatedOn");
                        ModifiedBy = temp_obj.getString("ModifiedBy");
                        ModifedOn = temp_obj.getString("ModifedOn");
                        IsDeleted = temp_obj.getString("IsDeleted");

                        //Add to TaskPriorityList
                        mList.add(new TaskPriorityClass(Id, Priority, CreatedOn, ModifiedBy,
                                ModifedOn, IsDeleted));
                    }
                    // Priorities are written together only once the full array has parsed.
                    AppTaskPriorityHelper taskPriorityHelper = new AppTaskPriorityHelper(contxt);
                    taskPriorityHelper.addTaskPriority_bulk(mList);
                } else if (res_json.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + res_json.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
            return;
        }
        // Network markers are thrown as an unknown-host failure, like every other list here.
        if (res.equals("UH") || res.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + res + ")");
        }
        Log.e("SyncProcess", TAG + " UnknownResponse");
        throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + res + ")");
    }
}

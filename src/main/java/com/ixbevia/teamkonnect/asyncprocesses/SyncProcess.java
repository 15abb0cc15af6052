package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.AppBackupTaskHelper;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.MobileSyncServices;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.database.AppUsrTypeHelper;
import com.ixbevia.teamkonnect.database.classes.UserTypeClass;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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
import com.ixbevia.teamkonnect.database.AppAllJobsHelper;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppProductsCategoryHelper;
import com.ixbevia.teamkonnect.database.AppProductsHelper;
import com.ixbevia.teamkonnect.database.AppProductsSubCategoryHelper;
import com.ixbevia.teamkonnect.database.AppQuotaionItemsHelper;
import com.ixbevia.teamkonnect.database.AppQuotationHeaderHelper;
import com.ixbevia.teamkonnect.database.AppQuotationManagerHelper;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.ProductsCategoryClass;
import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import com.ixbevia.teamkonnect.database.classes.ProductsSubCategoryClass;
import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppJobPartsHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Environment;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppAssetsHelper;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskFiltersHelper;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.database.classes.AssetsClass;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.pojo.TaskFilters;
import com.squareup.picasso.Picasso;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import com.ixbevia.teamkonnect.classes.CaseDetails;
import com.ixbevia.teamkonnect.database.AppCaseDetailsHelper;
import com.ixbevia.teamkonnect.database.AppGroupsHelper;
import com.ixbevia.teamkonnect.database.AppUserGroupsHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AppVideoCallStatusHelper;
import com.ixbevia.teamkonnect.database.TMMenuItemHelper;
import com.ixbevia.teamkonnect.database.TMOrderByHelper;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.pojo.Groups;
import com.ixbevia.teamkonnect.pojo.UserGroups;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import com.ixbevia.teamkonnect.pojo.VideoCallStatus;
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
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuesRulesHelper;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistQuesRules;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestion;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestionTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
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
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.database.AppUpdateContactHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import android.os.Build;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixbevia.teamkonnect.R;
import java.util.Arrays;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.compress.Compress;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import java.io.FileWriter;

/*
 * Background sync with the server: on first sync all lists are downloaded,
 * otherwise local changes are uploaded and updated records are fetched.
 */
// Builds the form parameters for sync requests and dispatches each numbered sync service
// to its handler.
/**
 * Background task that downloads lookup lists from the server and stores each one in its local
 * table. Every serviceN method follows the same pattern: call the service, parse a JSON array,
 * then write the whole batch at once.
 */
/**
 * Pulls lookup and master lists from the prospector service and writes each list into its local
 * table in bulk. Every serviceNN method below follows the same pattern: request, classify the
 * reply, parse the JSON array, then store.
 */
/**
 * The lint suppression covers date formatting for the whole class. None of the methods shown parse
 * dates; CreatedOn and similar fields are kept as the server's strings.
 */
/**
 * Extends AsyncTask with a Void parameter, no progress type and an Integer result. Each service_
 * method below pulls one offline checklist table from the server and bulk-writes it through its
 * database helper.
 */
/**
 * Every method here fetches one table from the offline-download service, parses it as a JSON array
 * and bulk-inserts it through a matching database helper. The methods share one pattern, so a
 * change to the error handling or parsing in one usually has to be repeated in all seven.
 */
/**
 * The class is an AsyncTask that fetches lookup and call tables from the Prospector service and
 * writes each one in bulk to the local database. The service_* methods below block on the network,
 * so they belong on the background thread.
 */
/**
 * SimpleDateFormat is built with a fixed pattern and no locale, which is why the lint warning is
 * suppressed.
 */
/**
 * An AsyncTask whose upload steps each read pending local rows, post them, and update local state
 * only after a success reply. A step that throws leaves its rows pending for a later run.
 */
/**
 * Background task that uploads locally changed records to the server and marks them as synched.
 * Each uploadData_ method reads its pending rows, sends them in one request and only updates local
 * sync state after a "200" or "201" StatusCode.
 */
/**
 * Background sync that pushes locally changed checklist, signature, call and category records to
 * the server and uploads signature images to Azure blob storage. Each upload step reads its
 * unsynced rows, sends them, and marks them synced only when the server accepts them.
 */
/**
 * Background task that pushes locally changed rows to the server service. Each upload method posts
 * one pending set and marks those rows as synced only after the server answers with StatusCode 200
 * or 201. Any other answer throws, so the rows stay pending and are sent again on a later run.
 */
/*
 * Builds JSON payloads for sync data (tasks, history, company visits, jobs,
 * calls, projects) and the user device details sent during a sync.
 */
/**
 * Runs the sync service calls on a background thread. The static TAG is overwritten by every step,
 * so log lines name whichever step ran last, including steps from other instances, because the
 * field is shared.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "SyncProcess";
    private ProgressDialog pd = null;
    private AppUserHelper usrHelperObj = null;
    /**
     * Stays empty if no user row is found for AppUtils.G_USERID, and then every request built from
     * it sends an empty SyncDate.
     */
    private String prevSyncDate = "";
    private String projectSyncDate = "";
    private boolean isProjectSync = false;
    private SyncListener syncCallback = null;
    private String androidId = "";

    /**
     * Taken before any request is sent. It is stored as the new sync date only on success, so
     * records changed on the server during this run still fall after it and come down on the next
     * run.
     */
    private String currentSyncDate = "";
    private SharedPreferences mpreferences;

    /**
     * isFirstSyncType chooses the full download. showProgress chooses both the dialog and the sent
     * SyncType, M for manual or A for automatic. isProjSync makes success move only the project
     * sync date.
     */
    public SyncProcess(Context context, boolean isFirstSyncType, boolean showProgress, SyncListener callback, boolean isProjSync) {
        contxt = context;
        usrHelperObj = new AppUserHelper(contxt);

        UserClass objUser = usrHelperObj.getUserDetail(AppUtils.G_USERID);
        if (objUser != null) {
            prevSyncDate = objUser.getPrevSyncDt();
            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
            projectSyncDate = objUser.getProjectSyncDate();
            Log.d(MODULE, TAG + "-  projectSyncDate -" + projectSyncDate);
        }

        // Sent as DevId in every parameter list built below.
        androidId = Settings.Secure.getString(contxt.getContentResolver(), Settings.Secure.ANDROID_ID);

        this.isFirstSync = isFirstSyncType;
        this.showProgress = showProgress;
        this.syncCallback = callback;
        this.isProjectSync = isProjSync;

        mpreferences = AppUtils.getAppPreference();

        // The site URL is read again on every sync, with an empty default, so the service calls
        // use the latest stored value.
        try {
            AppUtils.G_SITE_URL = mpreferences.getString("Shared_SiteURL", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        TAG = "onPreExecute-";
        Log.d(MODULE, TAG + " ");
        // Runs on the UI thread before doInBackground, so currentSyncDate is set before any
        // parameter list or log uses it.
        currentSyncDate = AppUtils.GetDateTime();

        if (showProgress) {
            String message = "Synchronizing...";
            // Indeterminate dialog. It is dismissed only in onPostExecute.
            pd = ProgressDialog.show(contxt, "", message, true);
        }

        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground-";
        Log.d(MODULE, TAG + " ");

        // The default is 3. Any exception caught below skips the assignments, so the caller gets
        // the generic "Sync failure!" message.
        int retval = 3;
        try {
            // Only sync when a network is available.
            if (AppUtils.isNetworkAvail(contxt)) {
                long execStartTime;

                // Failures of these two calls are swallowed here, so the rest of the sync still
                // runs without them.
                try {
                    // Sync UTC time.
                    service_getCurrentUTCTime(FormParam_CurrentDate());

                    // Sync Bug report settings service calling.
                    service_getBugReportSettings(FormParam_CurrentDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stored before the sync proper, so this records when a run started even if that
                // run later fails.
                SharedPreferences.Editor ed = mpreferences.edit();
                ed.putString("SyncRunDateTime", currentSyncDate);
                ed.apply();

                Log.d(MODULE, TAG + "-  isFirstSyncType -" + isFirstSync);

                int syncResult;
                // A first sync downloads every list and uploads nothing except device details. Its
                // result is always 1 unless an exception escapes.
                if (isFirstSync) {
                    // execTimeLog returns a fresh start time, so each call logs the time taken by
                    // the step just before it.
                    execStartTime = System.currentTimeMillis();

                    // Services Calling
                    SharedPreferences.Editor preferenceEditor = mpreferences.edit();
                    preferenceEditor.putBoolean("UserLoggedIn", true);
                    preferenceEditor.apply();


                    // Upload device details and status of sync
                    uploadData_UserDeviceDetails(0, false);
                    execStartTime = execTimeLog(execStartTime);


                    // Service TaskManagerMenuItemsList
                    service_TaskManagerMenuItems(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_AllUsersList
                    service_AllUsersList(FormUrlWithOSType());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Azure Storage Info List
                    service_AzureStorageInfo(FormAzureStorageInfoUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service TaskGroupList
                    service_TaskGroupList(FormUrl_UID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service TaskMgrMenuItemsList
                    service_TaskMgrMenuItemsList(formParam_empty());
                    execStartTime = execTimeLog(execStartTime);

                    // Service TaskOrderByList
                    service_TaskMgrOrderByList(formParam_empty());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Job Case Details List
                    service_CaseDetailsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 1 --- Calling webservice            for First Request
                    service1_UserTypesList(formParam_empty());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 2 --- Calling webservice            for First Request
                    service2_CustomerTypeList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 3 --- Calling webservice            for First Request
                    service3_DebtList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 4 --- Calling webservice            for First Request
                    service4_FilterTaskTypesList(formParam_empty());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 5 --- Calling webservice            for First Request
                    service5_SortByTypesList(formParam_empty());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 6 --- Calling webservice            for First Request
                    service6_CountyList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 7 --- Calling webservice            for First Request
                    service7_JobtitlesList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 8 --- Calling webservice            for First Request
                    service8_BusinessCategoriesList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 9 --- Calling webservice            for First Request
                    service9_PostcodesList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 10 -- Calling webservice            for First Request
                    service10_CountryList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 11 -- Calling webservice            for First Request
                    service11_TaskPriorityList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 12 -- Calling webservice            for First Request
                    service12_TaskStatusList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 13 -- Calling webservice            for First Request
                    service13_JobStatusList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);
                    execStartTime = execTimeLog(execStartTime);

                    // Service 15 -- Calling webservice            for First Request
                    service15_TaskCategoryList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 16 -- Calling webservice            for First Request
                    service16_BusinessList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 17 -- Calling webservice            for First Request
                    service17_BusinessCategoryList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 18 -- Calling webservice            for First Request
                    service18_ContactList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 19 -- Calling webservice            for First Request
                    service19_QuotationManagerList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 20 -- Calling webservice            for First Request
                    service20_QuotationHeadersList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 21 -- Calling webservice            for First Request
                    service21_QuotationItemsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 22 -- Calling webservice            for First Request
                    service22_ProductsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 23 -- Calling webservice            for First Request
                    service23_ProductCategoryList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 24 -- Calling webservice            for First Request
                    service24_ProductSubCategoryList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 25 -- Calling webservice            for First Request
                    service25_JobsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 26 -- Calling webservice            for First Request
                    service26_JobSharesList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 27 -- Calling webservice            for First Request
                    service27_JobPartsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 28 -- Calling webservice            for First Request
                    service28_TaskList(FormUrlNew());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 29 -- Calling webservice            for First Request
                    service29_TaskSharesList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 30 -- Calling webservice            for First Request
                    service30_TaskTimeSheetList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 31 -- Calling webservice            for First Request
                    service31_SiteVisitsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 32 -- Calling webservice            for First Request
                    service32_SiteVisitDetailsList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 33 -- Calling webservice            for First Request
                    service33_HistorywallList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 34 -- Calling webservice            for First Request
                    service34_AssetsList(FormUrl());
                    execStartTime = execTimeLog(execStartTime);

                    // Service 35 -- Calling webservice            for First Request
                    service35_TaskCategoriesList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_VideoCallStatusList for First Request
                    service_VideoCallStatusList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_VideoAssistSupportList for First Request
                    service_VideoAssistSupportList(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_Groups for First Request
                    service_Groups(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_UserGroups - Employee Group Users for First Request
                    service_UserGroups(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectDetails for First Request
                    service_ProjectDetails(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectMembers for First Request
                    service_ProjectMembers(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectGroups for First Request
                    service_ProjectGroups(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectChatFileProject for First Request
                    service_ProjectChatFileProject(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectChatHistory for First Request
                    service_ProjectChatHistory(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectChatIndividuals for First Request
                    service_ProjectChatIndividuals(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectCategory for First Request
                    service_ProjectCategory(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ProjectCategoryFavourites for First Request
                    service_ProjectCategoryFavourites(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_QuestionType for First Request
                    service_QuestionType(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistQuestionTypeValues for First Request
                    service_ChecklistQuestionTypeValues(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistFieldType for First Request
                    service_ChecklistFieldType(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistRules for First Request
                    service_ChecklistRules(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_Checklist for First Request
                    service_Checklist(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistFields for First Request
                    service_ChecklistFields(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistFieldTypeValues for First Request
                    service_ChecklistFieldTypeValues(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistHeader for First Request
                    service_ChecklistHeader(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistQuestion for First Request
                    service_ChecklistQuestion(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistQuesRules for First Request
                    service_ChecklistQuesRules(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistEntry for First Request
                    service_ChecklistEntry(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistEntryHeader for First Request
                    service_ChecklistEntryHeader(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistEntryQues for First Request
                    service_ChecklistEntryQues(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_CheckListEntryQuesMultiple for First Request
                    service_CheckListEntryQuesMultiple(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_CheckListEntryQuestionSignatures for First Request
                    service_CheckListEntryQuestionSignatures(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistComments for First Request
                    service_ChecklistComments(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistNotes for First Request
                    service_ChecklistNotes(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistSignatures for First Request
                    service_ChecklistSignatures(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistTaskCoreMultiple for First Request
                    service_ChecklistTaskCoreMultiple(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistCoreValues for First Request
                    service_ChecklistCoreValues(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_ChecklistAssets for First Request
                    service_ChecklistAssets(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_TaskNotify for First Request
                    service_TaskNotify(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_StringMap for First Request
                    service_StringMap(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_CallStages for First Request
                    service_CallStages(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_BusinessProject for First Request
                    service_BusinessProject(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_CompanyCall for First Request
                    service_CompanyCall(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_CallDetails for First Request
                    service_CallDetails(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_CompanyCallInterest for First Request
                    service_CompanyCallInterest(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_NotifyGroups for First Request
                    service_NotifyGroups(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Service Service_NotifyGroupUsers for First Request
                    service_NotifyGroupUsers(FormUrlWithUID());
                    execStartTime = execTimeLog(execStartTime);

                    // Reaching here means every download returned without throwing.
                    syncResult = 1;
                } else {

                    // Uploads come first, then updated records are fetched. Each uploadData_ call
                    // is made in this order, and an exception from any of them skips all later
                    // steps, including the fetch and the end log.
                    writeStartSyncLog();

                    uploadData_business();
                    uploadData_businessCat();
                    uploadData_Contact();
                    uploadData_Job();
                    uploadData_JobShares();
                    uploadData_UserCallComments();
                    uploadData_ProjectInformation();
                    uploadData_ProjectMembers();
                    uploadData_ProjectGroups();
                    uploadData_ProjectChatHistory();
                    uploadData_IndividualChatHistory();
                    uploadData_Task();
                    uploadData_TaskCat();
                    uploadData_CompanyVisits();
                    uploadData_CompanyVisitDetails();
                    uploadData_WorkSignOffImages();
                    uploadData_TaskTimeSheet();
                    uploadData_HistoryWall_Images();
                    uploadData_Comment();
                    uploadData_ProjectCategory();
                    uploadData_ProjectCategoryFavourite();
                    uploadData_ChecklistEntry();
                    uploadData_ChecklistEntryHeader();
                    uploadData_TaskChecklistImages();
                    uploadData_TaskChecklist();
                    uploadData_ChecklistTaskEntryMultpleValues();
                    uploadData_ChecklistQuestionSignImages();
                    uploadData_CheckListEntryQuestionSignatures();
                    uploadData_ChecklistComments();
                    uploadData_ChecklistSignImages();
                    uploadData_ChecklistSignatures();
                    uploadData_ChecklistCoreValues();
                    uploadData_ChecklistTaskCoreMultpleValues();
                    uploadData_TaskNotify();
                    uploadData_TaskShares();
                    uploadData_CompanyCall();
                    uploadData_CompanyCallInterest();
                    uploadData_CallDetails();

                    // The value from this call becomes the task result. Only 1 moves the sync
                    // dates forward. 2 is reported as success without moving them.
                    syncResult = service_updatedServiceList(FormUrlNewSync());

                    // Called after the fetch so that the device record can carry this run's
                    // result.
                    uploadData_UserDeviceDetails(syncResult, true);

                    // Both remote checks reuse the same parameter list and run only on incremental
                    // syncs.
                    service_checkUserRemoteWipe(FormParam_CheckRemoteWipe());

                    service_checkUserExportMobileDB(FormParam_CheckRemoteWipe());

                    writeEndSyncLog();
                }

                // Runs after both kinds of sync, but is skipped when an exception escapes earlier.
                makeBackUpOldCompletedTasks();
                retval = syncResult;

            } else {
                Log.d(MODULE, TAG + "Internet is unavailable.Check your settings.");
                // The caller shows the no-network message for this code.
                retval = 4;
            }

        } catch (UnsupportedEncodingException e1) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e1);
            e1.printStackTrace();
        } catch (UnknownHostException ue) {
            Log.e(MODULE, TAG + " Exception Occurs : " + ue);
            ue.printStackTrace();
        } catch (ConnectException ex) {
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            ex.printStackTrace();
        } catch (IOException e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        } catch (RuntimeException ex) {
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            ex.printStackTrace();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Runs on the UI thread. value comes from doInBackground.
     */
    @Override
    protected void onPostExecute(Integer value) {
        TAG = "onPostExecute-";
        Log.d(MODULE, TAG + " ");

        // A project sync moves only the project sync date. A normal successful sync moves both
        // dates to the time taken in onPreExecute.
        if (isProjectSync) {
            if (value == 1) {
                usrHelperObj.updateUserProjectSyncDate(AppUtils.G_USERID, currentSyncDate);
                Log.d(MODULE, TAG + " - Project Syncdate updated for all sync");
            } else {
                Log.d(MODULE, TAG + " - Sync failure (or) Sync not needed");
            }
        } else if (value == 1) {
            usrHelperObj.updateUserPrevsyncDt(AppUtils.G_USERID, currentSyncDate);
            Log.d(MODULE, TAG + " - Sync Success");
            usrHelperObj.updateUserProjectSyncDate(AppUtils.G_USERID, currentSyncDate);
            Log.d(MODULE, TAG + " - Project Syncdate updated for all sync");
        } else {
            Log.d(MODULE, TAG + " - Sync failure (or) Sync not needed");
        }

        // Errors while dismissing are swallowed so the listener below is still called.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // syncCallback is never null-checked, so the constructor must be given a listener. Codes 1
        // and 2 both report success.
        if (value == 1 || value == 2) {
            syncCallback.onSyncProcessCompleted(true, "Success!");
        } else if (value == 4) {
            syncCallback.onSyncProcessCompleted(false, "Internet is unavailable.\nCheck your settings.!");
        } else {
            syncCallback.onSyncProcessCompleted(false, "Sync failure!");
        }
        super.onPostExecute(value);
    }

    private void makeBackUpOldCompletedTasks() {
        AppBackupTaskHelper backUpTaskHelper = new AppBackupTaskHelper(contxt);
        backUpTaskHelper.makeBackUpOldCompletedTasks();
    }

    /**
     * Builds the request parameters: user id, OS type, sync type
     * (F = first, M = manual, A = automatic) and device id.
     */
    public List<Pair<String, String>> FormUrl_UID() {
        TAG = "FormUrlAllJobs";
        Log.d(MODULE, TAG);

        // The capacity of 2 is only a starting size. The list grows to hold all four pairs.
        final List<Pair<String, String>> retArray = new ArrayList<>(2);

        try {
            retArray.add(new Pair<>("UserId", AppUtils.G_USERID));
            retArray.add(new Pair<>("OSType", "1"));

            // First sync wins over the progress flag. With both flags true, F is sent.
            if (isFirstSync) {
                retArray.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                retArray.add(new Pair<>("SyncType", "M"));
            } else {
                retArray.add(new Pair<>("SyncType", "A"));
            }

            retArray.add(new Pair<>("DevId", androidId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + e.getMessage());
        }
        return retArray;
    }

    /**
     * Parameters for incremental lists: user, last successful sync date, OS type, sync type and
     * device id. With an empty prevSyncDate the server receives an empty SyncDate.
     */
    public List<Pair<String, String>> FormUrlWithUID() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        final List<Pair<String, String>> retArray = new ArrayList<>(2);

        try {
            retArray.add(new Pair<>("UserID", AppUtils.G_USERID));
            retArray.add(new Pair<>("SyncDate", prevSyncDate));
            Log.d(MODULE, TAG + " " + prevSyncDate);
            retArray.add(new Pair<>("OSType", "1"));

            if (isFirstSync) {
                retArray.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                retArray.add(new Pair<>("SyncType", "M"));
            } else {
                retArray.add(new Pair<>("SyncType", "A"));
            }

            retArray.add(new Pair<>("DevId", androidId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return retArray;
    }

    /**
     * Same as FormUrlWithUID, except that it sends the project sync date. That date moves forward
     * on project syncs as well as normal ones.
     */
    public List<Pair<String, String>> FormUrlWithUIDProject() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        final List<Pair<String, String>> retArray = new ArrayList<>(2);

        try {
            retArray.add(new Pair<>("UserID", AppUtils.G_USERID));
            retArray.add(new Pair<>("SyncDate", projectSyncDate));
            retArray.add(new Pair<>("OSType", "1"));

            if (isFirstSync) {
                retArray.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                retArray.add(new Pair<>("SyncType", "M"));
            } else {
                retArray.add(new Pair<>("SyncType", "A"));
            }

            retArray.add(new Pair<>("DevId", androidId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return retArray;
    }

    /**
     * Same as FormUrlWithUID but without the user id.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        final List<Pair<String, String>> retArray = new ArrayList<>(2);

        try {
            retArray.add(new Pair<>("SyncDate", prevSyncDate));
            retArray.add(new Pair<>("OSType", "1"));

            if (isFirstSync) {
                retArray.add(new Pair<>("SyncType", "F"));
            } else if (showProgress) {
                retArray.add(new Pair<>("SyncType", "M"));
            } else {
                retArray.add(new Pair<>("SyncType", "A"));
            }

            retArray.add(new Pair<>("DevId", androidId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return retArray;
    }

    /**
     * Sends only the user name and OS type, with no sync date or device id.
     */
    public List<Pair<String, String>> FormAzureStorageInfoUrl() {
        TAG = "FormAzureStorageInfoUrl";
        Log.d(MODULE, TAG);

        final List<Pair<String, String>> retArray = new ArrayList<>(2);

        try {
            retArray.add(new Pair<>("UserName", AppUtils.G_USERNAME));
            retArray.add(new Pair<>("OSType", "1"));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return retArray;
    }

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
        String  reponse = cutil.makeServiceCall_upgrade(Str_OfflienGetMobileSyncServicesList, ConnectionUtil.GET, nameValuePair, null);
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
        String  reponse = cutil.makeServiceCall_upgrade(Str_OfflineUserTypeList, ConnectionUtil.GET, nameValuePair, null);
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
        String  reponse = cutil.makeServiceCall_upgrade(Str_OfflineCustomTypeList, ConnectionUtil.GET, nameValuePair, null);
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
        Str_OfflineDeptmntList = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        str_Resp = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        str_Resp = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        res = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        res = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        res = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        res = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        res = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
        res = mConnectionUtil.makeServiceCall_upgrade(url, ConnectionUtil.GET, list, null);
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
                Str_OfflineTaskStatusList,ConnectionUtil.GET, pairs,null);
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
                Str_OfflineJobStatusList,ConnectionUtil.GET, pairs,null);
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
                Str_OfflineAssignToList,ConnectionUtil.GET, pairs,null);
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
                Str_OfflineAssignToList,ConnectionUtil.GET, pairs,null);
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
                Str_OfflineBusinessList,ConnectionUtil.GET, pairs,null);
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
                .makeServiceCall_upgrade(Str_OfflineCompCategoryList,ConnectionUtil.GET, pairs,null);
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
                .makeServiceCall_upgrade(Str_OfflineContactList,ConnectionUtil.GET, pairs,null);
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

    /**
     * Fetches the offline quotation manager list and stores it through AppQuotationManagerHelper.
     * If the response is an empty array, nothing is written. A parse failure is logged and
     * swallowed, so the sync goes on. A "UH" or "INA" response ends in a RuntimeException that
     * reaches the caller.
     */
    private void service19_QuotationManagerList(List<Pair<String, String>> linkedParams) throws Exception {

        // Set at entry so that both the entry log and the "UH"/"INA" failure logs carry this
        // method's name. The try block replaces it before parsing.
        TAG = "service19_QuotationManagerList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuotationManagerClass> qtnMngrClss = new ArrayList<>();
        ConnectionUtil cnnUtil = new ConnectionUtil();

		/*********************************Offline QuotaionManagerList  Starts*****************************************************/

        String Str_OfflineQuotationManager = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineQuotationManager" ;
        System.out.println("Str_OfflineQuotationManager Url - " + Str_OfflineQuotationManager);

        // The literal 1 and the trailing null are passed the same way by every service method
        // here. Keep them in step when changing the request form for one list.
        String response_OfflineQuotationManager = cnnUtil.makeServiceCall_upgrade(Str_OfflineQuotationManager, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineQuotationManager List Response is - " + response_OfflineQuotationManager);

        // "UH" = unknown host, "INA" = internet not available
        if(response_OfflineQuotationManager != null && !response_OfflineQuotationManager.equals("UH") &&
                !response_OfflineQuotationManager.equals("INA")){
            // The catch below takes only JSONException. Exceptions thrown by the bulk insert are
            // not caught here and leave the method.
            try {
                TAG = "OfflineQuotationManager List Response";

                // The body must be a top-level JSON array. A JSON object or a plain-text body
                // throws JSONException, which is caught below, so nothing is stored for this list.
                JSONArray jsonArray = new JSONArray(response_OfflineQuotationManager);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    // Every element is parsed before anything is written. If one element fails,
                    // for example a missing key, the whole batch is dropped rather than partly
                    // saved.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        QuotationManagerClass qmc;

                        // getString throws if a key is absent. Keys are matched exactly, including
                        // case. Numbers and booleans are turned into their text form, and a JSON
                        // null arrives as the text "null".
                        qmc = new QuotationManagerClass(

                                jsonObject.getString("QuotationID"),
                                jsonObject.getString("QuotationNo"),
                                jsonObject.getString("QuotationDate"),
                                jsonObject.getString("CompanyID"),
                                jsonObject.getString("ContactID"),
                                jsonObject.getString("TemplateID"),
                                jsonObject.getString("StyleID"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("QuotoRunningNo"),
                                jsonObject.getString("IsApproved"),
                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("CreatedDate"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("ModifiedDate"),
                                jsonObject.getString("DeletedBy"),
                                jsonObject.getString("DeletedDate"),
                                jsonObject.getString("IsLatestDocument"),
                                jsonObject.getString("IsJobExist"),
                                jsonObject.getString("IsLinkToSharepoint"),
                                jsonObject.getString("QuotationName"),
                                jsonObject.getString("EntityID"),
                                jsonObject.getString("RecordID") );

                    qtnMngrClss.add(qmc);
                    }

                    // One bulk call per response. The insert only runs after the whole array has
                    // parsed without error.
                    new AppQuotationManagerHelper(contxt).addQuotationManager_bulk(qtnMngrClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }
        }	else{

            // Only "UH" or "INA" reach the second branch, which throws UNKNOWN_HOST_EXCEPTION and
            // stops the caller's sequence.
            if( !response_OfflineQuotationManager.equals("UH") &&
                    !response_OfflineQuotationManager.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                // The raw server text is put into the message so it can be seen in the caller's
                // failure handling.
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineQuotationManager+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineQuotationManager+")");
            }
        }

		/*********************************Offline QuotaionManagerList  Ends*****************************************************/

    }

    /**
     * Same flow as the quotation manager sync, but for quotation headers (QuotationHeaderID,
     * QuotationID, name, SortOrder, DeletedFlag). Headers refer to quotations by QuotationID.
     */
    private void service20_QuotationHeadersList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service20_QuotationHeadersList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuotationHeadersClass> qtnHeadersClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline QuotaionHeadersList  Starts*****************************************************/

        String Str_OfflineQuotationHeaders = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineQuotationHeaders" ;
        System.out.println("Str_OfflineQuotationHeaders Url - " + Str_OfflineQuotationHeaders);

        // Same request form as the other lists: the same method value, the same parameters and no
        // extra argument.
        String response_OfflineQuotationHeaders = cnnUtl.makeServiceCall_upgrade(Str_OfflineQuotationHeaders, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineQuotationHeaders List Response is - " + response_OfflineQuotationHeaders);

        if(response_OfflineQuotationHeaders != null && !response_OfflineQuotationHeaders.equals("UH") &&
                !response_OfflineQuotationHeaders.equals("INA"))
        {
            try {

                TAG = "OfflineQuotationHeaders List Response";

                // A parse error anywhere in the array means none of the headers are stored.
                JSONArray jsonArray = new JSONArray(response_OfflineQuotationHeaders);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        QuotationHeadersClass qhc;

                        // The arguments are positional. Their order must match the
                        // QuotationHeadersClass constructor, because every argument is a String
                        // and the compiler cannot catch a swap.
                        qhc = new QuotationHeadersClass(

                                jsonObject.getString("QuotationHeaderID"),
                                jsonObject.getString("QuotationID"),
                                jsonObject.getString("QuotationHeaderName"),
                                jsonObject.getString("SortOrder"),
                                jsonObject.getString("DeletedFlag"));

                        qtnHeadersClss.add(qhc);

                    }

                    // Runs once, after every header has parsed.
                    new AppQuotationHeaderHelper(contxt).addQuotationHeader_bulk(qtnHeadersClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH" and "INA" both lead to UNKNOWN_HOST_EXCEPTION, and the caller's sequence stops
            // there.
            if( !response_OfflineQuotationHeaders.equals("UH") &&
                    !response_OfflineQuotationHeaders.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineQuotationHeaders+")");
            }else{
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineQuotationHeaders+")");
            }
        }

		/*********************************Offline QuotaionHeadersList  Ends*****************************************************/

    }

    /**
     * Syncs quotation line items. Each item carries QuotationID and ProductID, so it refers to
     * both quotations and products.
     */
    private void service21_QuotationItemsList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service21_QuotationItemsList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuotationItemsClass> qtnItemClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();


		/*********************************Offline QuotationItemsList  Starts*****************************************************/

        String Str_OfflineQuotationItems = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineQuotationItems" ;
        System.out.println("Str_OfflineQuotationItems Url - " + Str_OfflineQuotationItems);

        // Same request form as the other lists.
        String response_OfflineQuotationItems = cnnUtl.makeServiceCall_upgrade(Str_OfflineQuotationItems, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineQuotationItems List Response is - " + response_OfflineQuotationItems);

        if(response_OfflineQuotationItems != null && !response_OfflineQuotationItems.equals("UH") &&
                !response_OfflineQuotationItems.equals("INA"))
        {
            try {

                TAG = "OfflineQuotationItems List Response";

                JSONArray jsonArray = new JSONArray(response_OfflineQuotationItems);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        QuotationItemsClass qic;

                        // All the arguments are Strings in a fixed order. The third is always the
                        // empty string, because it is not read from the response. Quantity,
                        // prices, VAT and totals are stored as the text the server sent, with no
                        // arithmetic done here.
                        qic = new QuotationItemsClass(

                                jsonObject.getString("QuotationTransID"),
                                jsonObject.getString("QuotationID"),
                                "",
                                jsonObject.getString("ProductID"),
                                jsonObject.getString("ItemDescription"),
                                jsonObject.getString("Quantity"),
                                jsonObject.getString("CostPrice"),
                                jsonObject.getString("SellingPrice"),
                                jsonObject.getString("VATPercentage"),
                                jsonObject.getString("VATAmount"),
                                jsonObject.getString("TotalAmount"),
                                jsonObject.getString("MarginAmount"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("SortOrder"),
                                jsonObject.getString("ProductCode"),
                                jsonObject.getString("ProductName"),
                                jsonObject.getString("isSelected")  );

                        qtnItemClss.add(qic);

                    }

                    // A single bulk insert, reached only when every item has parsed.
                    new AppQuotaionItemsHelper(contxt).addQuotationItems_bulk(qtnItemClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH"/"INA" end with UNKNOWN_HOST_EXCEPTION. The other branch throws
            // SERVER_UNKNOWN_RESPONSE_EXCEPTION.
            if( !response_OfflineQuotationItems.equals("UH") &&
                    !response_OfflineQuotationItems.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineQuotationItems+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineQuotationItems+")");

            }
        }

		/*********************************Offline QuotationItemsList  Ends*****************************************************/

    }

    /**
     * Syncs the product catalogue. Each product refers to a category and a sub-category through
     * ProductCategoryID and ProductSubCategoryID.
     */
    private void service22_ProductsList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service22_ProductsList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<ProductsClass> prdtClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline Products  Starts*****************************************************/

        String Str_OfflineProducts = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProducts" ;
        System.out.println("Str_OfflineProducts Url - " + Str_OfflineProducts);

        // Same request form as the other lists.
        String response_OfflineProducts = cnnUtl.makeServiceCall_upgrade(Str_OfflineProducts, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineProducts Response is - " + response_OfflineProducts);

        if(response_OfflineProducts != null && !response_OfflineProducts.equals("UH") &&
                !response_OfflineProducts.equals("INA"))
        {
            try {

                TAG = "OfflineProducts Response";

                // If the array does not parse, no products are stored for this run.
                JSONArray jsonArray = new JSONArray(response_OfflineProducts);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductsClass pc;

                        // This is an 18-argument positional constructor, all of it Strings. Check
                        // the order against ProductsClass whenever fields are added. Prices and
                        // percentages stay as text.
                        pc = new ProductsClass(

                                jsonObject.getString("ProductID"),
                                jsonObject.getString("ProductCode"),
                                jsonObject.getString("ProductName"),
                                jsonObject.getString("ProductDescription"),
                                jsonObject.getString("ProductCategoryID"),
                                jsonObject.getString("ProductSubCategoryID"),
                                jsonObject.getString("ManufacturerName"),
                                jsonObject.getString("DiscountPercentage"),
                                jsonObject.getString("VATPercentage"),
                                jsonObject.getString("ShippingCode"),
                                jsonObject.getString("ShippingCharges"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("CreatedDate"),
                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("ModifiedDate"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("SellingPrice"),
                                jsonObject.getString("CostPrice"));

                        prdtClss.add(pc);
                    }

                    // Runs only after the whole product array has been read.
                    new AppProductsHelper(contxt).addProducts_bulk(prdtClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // A "UH"/"INA" response throws, and the caller's sequence stops there.
            if( !response_OfflineProducts.equals("UH") &&
                    !response_OfflineProducts.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineProducts+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineProducts+")");

            }
        }


		/*********************************Offline Products  Ends*****************************************************/

    }

    /**
     * Syncs product categories, each made of an ID, a name and DeletedFlag.
     */
    private void service23_ProductCategoryList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service23_ProductCategory-";

        Log.d("SyncProcess", TAG + " " );

        ArrayList<ProductsCategoryClass> prdtCatClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline ProductCategory  Starts*****************************************************/

        String Str_OfflineProductCategory = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProductCategory" ;
        System.out.println("Str_OfflineProductCategory Url - " + Str_OfflineProductCategory);

        // Same request form as the other lists.
        String response_OfflineProductCategory = cnnUtl.makeServiceCall_upgrade(Str_OfflineProductCategory, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineProductCategory Response is - " + response_OfflineProductCategory);

        if(response_OfflineProductCategory != null && !response_OfflineProductCategory.equals("UH") &&
                !response_OfflineProductCategory.equals("INA"))
        {
            try {

                TAG = "OfflineProductCategory Response";

                // A parse error here means no categories are stored.
                JSONArray jsonArray = new JSONArray(response_OfflineProductCategory);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductsCategoryClass pcc;

                        // Positional arguments: ID, name, DeletedFlag.
                        pcc = new ProductsCategoryClass(

                                jsonObject.getString("ProductCategoryID"),
                                jsonObject.getString("ProductCategoryName"),
                                jsonObject.getString("DeletedFlag"));

                        prdtCatClss.add(pcc);

                    }

                    // One bulk insert for the whole list.
                    new AppProductsCategoryHelper(contxt).addProductsCategory_bulk(prdtCatClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // Network-failure markers lead to UNKNOWN_HOST_EXCEPTION.
            if( !response_OfflineProductCategory.equals("UH") &&
                    !response_OfflineProductCategory.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineProductCategory+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineProductCategory+")");
            }
        }

		/*********************************Offline ProductCategory  Ends*****************************************************/

    }

    /**
     * Syncs product sub-categories. Each one refers to its parent category through
     * ProductCategoryID.
     */
    private void service24_ProductSubCategoryList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service24_ProductSubCategoryList-";

        Log.d("SyncProcess", TAG + " " );

        ArrayList<ProductsSubCategoryClass> prdtSubCatClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline ProductSubCategory  Starts*****************************************************/

        String Str_OfflineProductSubCategory = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProductSubCategory" ;
        System.out.println("Str_OfflineProductSubCategory Url - " + Str_OfflineProductSubCategory);

        // Same request form as the other lists.
        String response_OfflineProductSubCategory = cnnUtl.makeServiceCall_upgrade(Str_OfflineProductSubCategory, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineProductSubCategory Response is - " + response_OfflineProductSubCategory);

        if(response_OfflineProductSubCategory != null && !response_OfflineProductSubCategory.equals("UH") &&
                !response_OfflineProductSubCategory.equals("INA"))
        {
            try {

                TAG = "OfflineProductSubCategory Response";

                // A malformed body drops the whole sub-category batch.
                JSONArray jsonArray = new JSONArray(response_OfflineProductSubCategory);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductsSubCategoryClass psc;

                        // The first key ends in "Id", while the category key ends in "ID". The
                        // lookup is case-sensitive, so each spelling has to match the server field
                        // exactly.
                        psc = new ProductsSubCategoryClass(

                                jsonObject.getString("ProductSubCategoryId"),
                                jsonObject.getString("ProductSubCategoryName"),
                                jsonObject.getString("ProductCategoryID"),
                                jsonObject.getString("DeletedFlag"));

                        prdtSubCatClss.add(psc);
                    }

                    // A single bulk insert, made after every element has parsed.
                    new AppProductsSubCategoryHelper(contxt).addProductSubCategory_bulk(prdtSubCatClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH"/"INA" throw UNKNOWN_HOST_EXCEPTION here as well.
            if( !response_OfflineProductSubCategory.equals("UH") &&
                    !response_OfflineProductSubCategory.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineProductSubCategory+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineProductSubCategory+")");
            }
        }

		/*********************************Offline ProductSubCategory  Ends*****************************************************/

    }

    /**
     * Syncs jobs. Each job refers to a company, a contact and a quotation through their IDs.
     */
    private void service25_JobsList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service25_JobsList-";

        Log.d("SyncProcess", TAG + " " );

        ConnectionUtil cnnUtl = new ConnectionUtil();
        ArrayList<Jobs> jobListClss = new ArrayList<>();

		/*********************************Offline AllJobsList Starts*****************************************************/

        String Str_OfflineAllJobsList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineJobs" ;
        System.out.println("Str_OfflineAllJobsList Url - " + Str_OfflineAllJobsList);

        // Same request form as the other lists.
        String response_OfflineAllJobsList = cnnUtl.makeServiceCall_upgrade(Str_OfflineAllJobsList, ConnectionUtil.GET, linkedParams, null);
        System.out.println("OfflineAllJobs List Response is - " + response_OfflineAllJobsList);

        if(response_OfflineAllJobsList != null && !response_OfflineAllJobsList.equals("UH") &&
                !response_OfflineAllJobsList.equals("INA"))
        {
            try {
                TAG = "OfflineAllJobs List Response";

                // If any job fails to parse, no jobs are stored.
                JSONArray jsonArray = new JSONArray(response_OfflineAllJobsList);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Jobs jbsercv;

                        // This is a 24-argument positional constructor of Strings, listed in
                        // alphabetical key order. Keep it aligned with the Jobs constructor. The
                        // Signature field is copied as raw text.
                        jbsercv = new Jobs(

                                jsonObject.getString("CompanyID"),
                                jsonObject.getString("CompletedOn"),
                                jsonObject.getString("ContactID"),
                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("CreatedDate"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("Engineer"),
                                jsonObject.getString("EstimatedTime"),
                                jsonObject.getString("EstimationType"),
                                jsonObject.getString("JobDescription"),
                                jsonObject.getString("JobId"),
                                jsonObject.getString("JobRefNo"),
                                jsonObject.getString("JobRunningNo"),
                                jsonObject.getString("Jobtitle"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("ModifiedDate"),
                                jsonObject.getString("NameOfPerson"),
                                jsonObject.getString("PoNumber"),
                                jsonObject.getString("QuotationID"),
                                jsonObject.getString("ScheduledDate"),
                                jsonObject.getString("Signature"),
                                jsonObject.getString("Status"),
                                jsonObject.getString("TimeSpent"),
                                jsonObject.getString("WorkCompleted") );

                        jobListClss.add(jbsercv);
                    }

                    // One bulk insert, reached only after the whole array has parsed.
                    new AppAllJobsHelper(contxt).addAllJobs_bulk(jobListClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // Connection markers end in UNKNOWN_HOST_EXCEPTION.
            if( !response_OfflineAllJobsList.equals("UH") &&
                    !response_OfflineAllJobsList.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineAllJobsList+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineAllJobsList+")");
            }
        }

		/*********************************Offline AllJobsList  Ends*****************************************************/

    }

    /**
     * Syncs job share records. Each one links a JobID to a UserID.
     */
    private void service26_JobSharesList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service26_JobSharesList-";

        Log.d("SyncProcess", TAG + " " );

        ArrayList<JobShares> jobSharesClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline AllJobsShares Starts*****************************************************/

        String Str_OfflineJobShares = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineJobShares" ;
        System.out.println("Str_OfflineJobShares Url - " + Str_OfflineJobShares);

        // Same request form as the other lists.
        String response_OfflineJobShares = cnnUtl.makeServiceCall_upgrade(Str_OfflineJobShares, ConnectionUtil.GET, linkedParams, null);
        System.out.println("Offline JobShares List Response is - " + response_OfflineJobShares);

        if(response_OfflineJobShares != null && !response_OfflineJobShares.equals("UH") &&
                !response_OfflineJobShares.equals("INA"))
        {
            try {
                TAG = "Offline JobShares List Response";

                // A parse failure drops every share in the response.
                JSONArray jsonArray = new JSONArray(response_OfflineJobShares);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JobShares jbShrsercv;

                        // The last argument is always "0" and is not taken from the server. Every
                        // row synced here gets that value.
                        jbShrsercv = new JobShares(

                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("CreatedOn"),
                                jsonObject.getString("IsDeleted"),
                                jsonObject.getString("JShare"),
                                jsonObject.getString("JobID"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("ModifiedOn"),
                                jsonObject.getString("UserID"),
                                "0");

                        jobSharesClss.add(jbShrsercv);
                    }

                    // A single bulk insert, made after every share has parsed.
                    new AppJobSharesHelper(contxt).addJobShares_bulk(jobSharesClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH"/"INA" throw UNKNOWN_HOST_EXCEPTION, which ends the caller's sequence.
            if( !response_OfflineJobShares.equals("UH") &&
                    !response_OfflineJobShares.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineJobShares+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineJobShares+")");

            }
        }

		/*********************************Offline AllJobsShares  Ends*****************************************************/

    }

	/**
	 * Shared by every step and overwritten at the start of each method and again before parsing.
	 * Log lines therefore carry the name of whichever step last set it, not necessarily the step
	 * that wrote the line.
	 */
	public static String TAG = "";

    /**
     * Fetches the job parts list and stores it. A missing key in any element raises JSONException
     * before the bulk add runs, so that failure stores no part at all from this response.
     */
    private void service27_JobPartsList(List<Pair<String, String>> urlParams) throws Exception {
		TAG = "service27_JobPartsList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<JobParts> jobpartsList = new ArrayList<JobParts>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineJobParts = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineJobParts";
		System.out
				.println("Str_OfflineJobParts Url - " + Str_OfflineJobParts);
		String Str_OfflineJobpartsListResponse = ajt.makeServiceCall_upgrade(
				Str_OfflineJobParts, ConnectionUtil.GET, urlParams, null);
		System.out.println("OfflineJobParts List Response is - "
				+ Str_OfflineJobpartsListResponse);
		// "UH" and "INA" are replies that ConnectionUtil returns in place of a body. Both are
		// routed to the unknown-host branch below, so only other non-null text reaches the JSON
		// parser.
		if ((Str_OfflineJobpartsListResponse != null)
				&& !(Str_OfflineJobpartsListResponse
						.equals("UH"))
				&& !(Str_OfflineJobpartsListResponse
						.equals("INA"))) {
			// A JSONException ends the step quietly. It is logged, the method returns normally,
			// and later steps still run. Only the connection branches below stop the caller.
			try {
				TAG = "OfflineJobParts List Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(Str_OfflineJobpartsListResponse);

				// An empty array is a valid reply. It is logged with size 0, nothing is written
				// and no exception is thrown.
				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						// getString throws when a key is absent, so every listed field is required
						// in every element.
						jobpartsList.add(new JobParts(e.getString("CreatedBy"),
								e.getString("CreatedDate"), e
										.getString("DeletedFlag"), e
										.getString("JobID"), e
										.getString("JobPartID"), e
										.getString("ModifiedBy"), e
										.getString("ModifiedDate"), e
										.getString("Quantity"), e
										.getString("QuotationItemID")));
					}
                    (new AppJobPartsHelper(contxt)).addAllJobParts_bulk(jobpartsList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			// UH and INA are reported as an unreachable host. Any other reply reaching this branch
			// is reported as an unknown server response. Both are thrown as RuntimeException, so
			// the failure passes to the caller instead of being swallowed here.
			if ((Str_OfflineJobpartsListResponse
					.equals("UH"))
					|| (Str_OfflineJobpartsListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineJobpartsListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineJobpartsListResponse + ")");
			}
		}
	}

	// OfflineTask List
    private void service28_TaskList(List<Pair<String, String>> urlParams) throws Exception {
		TAG = "service28_TaskList-";
        Log.d("SyncProcess", TAG + " ");
		ArrayList<TaskClass> offlinetaskList = new ArrayList<TaskClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineTaskList;
		Str_OfflineTaskList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineTaskDetails";
		System.out
				.println("Str_OfflineTaskList Url - " + Str_OfflineTaskList);
		System.out.println("Str_OfflineTaskList " + urlParams);
		String Str_OfflineTasklistListResponse = ajt.makeServiceCall_upgrade(
				Str_OfflineTaskList, ConnectionUtil.GET, urlParams, null);
		System.out.println("OfflineTask List Response is - "
				+ Str_OfflineTasklistListResponse);
		if ((Str_OfflineTasklistListResponse != null)
				&& !(Str_OfflineTasklistListResponse
						.equals("UH"))
				&& !(Str_OfflineTasklistListResponse
						.equals("INA"))) {
				try {

				JSONArray jsonarray;
				TAG = "OfflineTask List Response";
				jsonarray = new JSONArray(Str_OfflineTasklistListResponse);
				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						offlinetaskList.add(new TaskClass(e
								.getString("TaskID"), e.getString("RecordID"),
								e.getString("EntityID"), e
										.getString("TaskTitle"), e
										.getString("AssignedOn"), e
										.getString("AssignTo"), e
										.getString("DueOn"), e
										.getString("Details"), e
										.getString("ParentTaskID"), e
										.getString("IsChildTaskExist"), e
										.getString("IsTimeSheetExist"), e
										.getString("CompletedOn"), e
										.getString("TimeSpent"), e
										.getString("CreatedOn"), e
										.getString("CreatedBy"), e
										.getString("ModifiedOn"), e
										.getString("ModifiedBy"), e
										.getString("IsDeleted"), e
										.getString("Priority"), e
										.getString("Status"), e
										.getString("Flagged"), e
										.getString("AssignedBy"), e
										.getString("AssignedByDate"), e
										.getString("IsRecurringParent"), e
										.getString("RecurringTaskID"), e
										.getString("ProjectChatHistoryID"), e
										.getString("IsAssignedUserSignRequired"), e
										.getString("IsSharedUserSignRequired"),
										e.getString("IsGroupNotify")));

					}

                    // Tasks must be stored before getTaskListByLocalNotification runs. That lookup
                    // reads the local task table, so reversing the order would miss tasks that
                    // arrived in this response.
                    AppTaskHelper ath = new AppTaskHelper(contxt);
					ath.addTask_bulk(offlinetaskList);

					// Closed the Unanswered answered local notification on Task
                    AppLocalNotificationHelper lnh = new AppLocalNotificationHelper(contxt);
                    AppNotificationHelper nh = new AppNotificationHelper(contxt);

					List<TaskClass> taskdetailsList = ath
							.getTaskListByLocalNotification();
					// For each task tied to a local notification, the notification is marked
					// synced. A server copy is then added unless one with the same id already
					// exists.
					for (TaskClass e : taskdetailsList) {
						lnh.updateSynced(e.getTaskId());
						NotificationClass sclass = lnh.getLocalNotification(e
								.getTaskId());
						// Record and entity ids are copied from the synced task before the
						// notification is saved. The stored notification then points at the task's
						// record.
						if (sclass != null) {
							sclass.setRecordId(e.getRecordId());
							sclass.setEntityId(e.getEntityId());
						}
						// isNotificationAvailable guards against duplicates, so running the sync
						// again does not add a second copy of the same notification.
						if ((sclass != null)
								&& (nh.isNotificationAvailable(sclass
										.getNotificationId()) == false)) {
							nh.addNotification(sclass);
						}
					}
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineTasklistListResponse
					.equals("UH"))
					|| (Str_OfflineTasklistListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineTasklistListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineTasklistListResponse + ")");
			}
		}
	}

	/********** Service - 29 OfflineTaskShares List - Start ***********/
	private void service29_TaskSharesList(
			List<Pair<String, String>> urlParams)
			throws Exception {
		TAG = "service29_TaskSharesList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<TaskSharesClass> offlineTSList = new ArrayList<TaskSharesClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineTaskSharesList = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/ListOfflineTaskShares";
		System.out.println("Str_OfflineTaskSharesList Url - "
				+ Str_OfflineTaskSharesList);
		String Str_OfflineTaskSharesListResponse = ajt.makeServiceCall_upgrade(
				Str_OfflineTaskSharesList, ConnectionUtil.GET, urlParams,
				null);
		System.out.println("OfflineTaskShares List Response is - "
				+ Str_OfflineTaskSharesListResponse);
		if ((Str_OfflineTaskSharesListResponse != null)
				&& !(Str_OfflineTaskSharesListResponse
						.equals("UH"))
				&& !(Str_OfflineTaskSharesListResponse
						.equals("INA"))) {
			try {
				TAG = "OfflineTaskShares List Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(Str_OfflineTaskSharesListResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						offlineTSList.add(new TaskSharesClass(e
								.getString("TShare"), e.getString("TaskID"), e
								.getString("UserID"), e.getString("CreatedOn"),
								e.getString("CreatedBy"), e
										.getString("IsDeleted")));

					}
                    AppTaskSharesHelper tsh =new AppTaskSharesHelper(contxt);
					tsh.addTaskShares_bulk(offlineTSList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineTaskSharesListResponse
					.equals("UH"))
					|| (Str_OfflineTaskSharesListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineTaskSharesListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineTaskSharesListResponse + ")");
			}
		}
	}

	/********** Service - 29 OfflineTaskShares List - Ends **************/

	/********** Service - 30 OfflineTaskTimeSheet List - Start ***********/
	private void service30_TaskTimeSheetList(List<Pair<String, String>> urlParams)throws Exception {
		TAG = "service30_TaskTimeSheetList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<TaskTimeSheetClass> tstList = new ArrayList<TaskTimeSheetClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineTaskTimeSheetList = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineTaskTimeSheet";
		System.out.println("Str_OfflineTaskTimeSheetList Url - "
				+ Str_OfflineTaskTimeSheetList);
		String Str_OfflineTaskTimeSheetListResponse = ajt
				.makeServiceCall_upgrade(Str_OfflineTaskTimeSheetList,
						ConnectionUtil.GET, urlParams, null);
		System.out.println("OfflineTaskTimeSheet List Response is - "
				+ Str_OfflineTaskTimeSheetListResponse);
		if ((Str_OfflineTaskTimeSheetListResponse != null)
				&& !(Str_OfflineTaskTimeSheetListResponse
						.equals("UH"))
				&& !(Str_OfflineTaskTimeSheetListResponse
						.equals("INA"))) {
			try {
				TAG = "OfflineTaskTimeSheet List Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(Str_OfflineTaskTimeSheetListResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						// ModifiedBy may arrive empty. In that case the row records CreatedBy as
						// the modifier. For example, ModifiedBy "" with CreatedBy "u7" stores "u7"
						// in that field, while a non-empty ModifiedBy is kept as is.
						String modify = e.getString("ModifiedBy");
						Log.d("SyncProcess", TAG + " modify : " + modify);
						if (modify == null || modify.equals("")) {
							modify = e.getString("CreatedBy");
						}
						Log.d("SyncProcess", TAG + " modify : " + modify);
						// The resolved modify value replaces ModifiedBy in the constructor. The
						// other fields are passed straight from the JSON element.
						tstList.add(new TaskTimeSheetClass(e.getString("TSIID"),
								e.getString("TaskID"), e.getString("TSDate"),
								e.getString("StartTime"), e
										.getString("EndTime"), e.getString("TimeSpent"),
								e.getString("CreatedOn"), e
										.getString("CreatedBy"), e
										.getString("ModifiedOn"), modify,
								e.getString("IsDeleted"), e
										.getString("Comments"), e
										.getString("AuthorisedByName"), e
										.getString("SignOffImageURL"), e
										.getString("SignatureNotRequired"), e
										.getString("WorkSignOffStatus")));
					}
                    AppTaskTimeSheetHelper atst =new AppTaskTimeSheetHelper(contxt);
					atst.addTaskTimeSheet_bulk(tstList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineTaskTimeSheetListResponse
					.equals("UH"))
					|| (Str_OfflineTaskTimeSheetListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineTaskTimeSheetListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineTaskTimeSheetListResponse + ")");
			}
		}
	}

	/********** Service - 30 OfflineTaskTimeSheet List - Ends **************/

	/********** Service - 31 SiteVisits List - Start ***********/
	private void service31_SiteVisitsList(List<Pair<String, String>> urlParams)
			throws Exception {
		TAG = "service31_SiteVisitsList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<CompanyVisits> siteVisitsList = new ArrayList<CompanyVisits>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_ListOfflineSiteVisitDetails = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineSiteVisits";
		System.out.println("Str_ListOfflineSiteVisitDetails Url - "
				+ Str_ListOfflineSiteVisitDetails);
		String Str_ListOfflineSiteVisitDetailsResponse = ajt
				.makeServiceCall_upgrade(Str_ListOfflineSiteVisitDetails,
						ConnectionUtil.GET, urlParams, null);
		System.out.println("ListOfflineSiteVisitDetails Response is - "
				+ Str_ListOfflineSiteVisitDetailsResponse);
		if ((Str_ListOfflineSiteVisitDetailsResponse != null)
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("UH"))
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("INA"))) {
			try {
				TAG = "ListOfflineSiteVisitDetails Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(
						Str_ListOfflineSiteVisitDetailsResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						siteVisitsList.add(new CompanyVisits(e
								.getString("CVId"), e.getString("EntityID"), e
								.getString("RecordId"), e
								.getString("CreatedDate"), e
								.getString("CreatedBy"), e
								.getString("ModifiedDate"), e
								.getString("ModifiedBy")));
					}

                    (new AppCompanyVisitsHelper(contxt)).addSiteVisits_bulk(siteVisitsList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_ListOfflineSiteVisitDetailsResponse
					.equals("UH"))
					|| (Str_ListOfflineSiteVisitDetailsResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			}
		}
	}

	/********** Service - 31 SiteVisits List - Ends **************/

	/********** Service - 32 SiteVisitDetails List - Start ***********/
	private void service32_SiteVisitDetailsList(
			List<Pair<String, String>> urlParams)
			throws Exception {
		TAG = "service32_SiteVisitDetailsList-";
		Log.d("SyncProcess", TAG + " ");
		ArrayList<CompanyVisitDetailsClass> cvdList = new ArrayList<CompanyVisitDetailsClass>();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_ListOfflineSiteVisitDetails = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineSiteVisitDetails";
		System.out.println("Str_ListOfflineSiteVisitDetails Url - "
				+ Str_ListOfflineSiteVisitDetails);
		String Str_ListOfflineSiteVisitDetailsResponse = ajt
				.makeServiceCall_upgrade(Str_ListOfflineSiteVisitDetails,
						ConnectionUtil.GET, urlParams, null);
		System.out.println("ListOfflineSiteVisitDetails Response is - "
				+ Str_ListOfflineSiteVisitDetailsResponse);
		if ((Str_ListOfflineSiteVisitDetailsResponse != null)
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("UH"))
				&& !(Str_ListOfflineSiteVisitDetailsResponse
						.equals("INA"))) {
			try {
				TAG = "ListOfflineSiteVisitDetails Response";
				JSONArray jsonarray;

				jsonarray = new JSONArray(
						Str_ListOfflineSiteVisitDetailsResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject e = jsonarray.getJSONObject(i);
						cvdList.add(new CompanyVisitDetailsClass(e
								.getString("CVTId"), e.getString("CVId"), e
								.getString("ArrivalLatitude"), e
								.getString("ArrivalLongitude"), e
								.getString("SiteArrivalDate"), e
								.getString("LeftLatitude"), e
								.getString("LeftLongitude"), e
								.getString("SiteLeftDate"), e
								.getString("CreatedDate"), e
								.getString("CreatedBy"), e
								.getString("ModifiedDate"), e
								.getString("ModifiedBy")));
					}

                    (new AppCompanyVisitDetailsHelper(contxt)).addCompanyVisitDetails_bulk(cvdList);
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_ListOfflineSiteVisitDetailsResponse
					.equals("UH"))
					|| (Str_ListOfflineSiteVisitDetailsResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_ListOfflineSiteVisitDetailsResponse + ")");
			}
		}
	}

	/********** Service - 32 SiteVisitDetails List - Ends **************/

	/********** Service - 33 OfflineHistoryWall List - Start ***********/
	// OfflineHistoryWall List
	private void service33_HistorywallList(List<Pair<String, String>> urlParams)throws Exception {
		TAG = "service33_HistorywallList-";
		Log.d("SyncProcess", TAG + " ");
		// Both elapsed-time logs measure from this point, before the download. If the download
		// takes 1200 ms and storing takes 800 ms, the logs show 1200 and then 2000, so the store
		// time alone is the difference.
		long startTimeMillis = System.currentTimeMillis();
		ConnectionUtil ajt = new ConnectionUtil();
		String Str_OfflineHistoryWall;
		Str_OfflineHistoryWall = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineHistorywall";
		System.out.println("Str_OfflineHistoryWall Url - "
				+ Str_OfflineHistoryWall);
		String Str_OfflineHistoryWalllistListResponse = ajt
				.makeServiceCall_upgrade(Str_OfflineHistoryWall,
						ConnectionUtil.GET, urlParams, null);
		System.out.println("OfflineTask List Response is - "
				+ Str_OfflineHistoryWalllistListResponse);
		long endTimeMillis = System.currentTimeMillis();
		Log.d("SyncProcess", "Time Elapsed - After Download : "+ (endTimeMillis-startTimeMillis));
		if ((Str_OfflineHistoryWalllistListResponse != null)
				&& !(Str_OfflineHistoryWalllistListResponse
						.equals("UH"))
				&& !(Str_OfflineHistoryWalllistListResponse
						.equals("INA"))) {
			try {

				JSONArray jsonarray;
				TAG = "OfflineHistoryWall List Response";
				jsonarray = new JSONArray(
						Str_OfflineHistoryWalllistListResponse);

				if (jsonarray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());

                	AppHistoryWallHelper hwh =new AppHistoryWallHelper(contxt);

					// The raw JSONArray is handed to the helper without building objects here. Any
					// missing-key checks therefore happen inside addHistoryWall_fast, not in this
					// loop.
					hwh.addHistoryWall_fast(jsonarray);

					// Closed the Unanswered answered local notification on
					// HistoryWall
                    AppLocalNotificationHelper lnh = new AppLocalNotificationHelper(contxt);
                    AppNotificationHelper nh = new AppNotificationHelper(contxt);

					// Runs after the store so that entries just written are included in the
					// lookup.
					List<HistoryWallClass> hwlist = hwh.getHistoryWallListByLocalNotification();

					for (HistoryWallClass e : hwlist) {
						// History wall entries are matched to local notifications by record id,
						// whereas tasks are matched by task id.
						lnh.updateSynced(e.getRecordId());
						NotificationClass sclass = lnh.getLocalNotification(e.getRecordId());
						// Unlike the task step, the notification is added without overwriting its
						// record or entity id. It also adds only when no notification with that id
						// exists yet.
						if ((sclass != null) && (nh.isNotificationAvailable(sclass.getNotificationId()) == false)) {
							nh.addNotification(sclass);
						}
					}
					endTimeMillis = System.currentTimeMillis();
					Log.d("SyncProcess","Time Elapsed - After Store : "+ (endTimeMillis-startTimeMillis));
				} else if (jsonarray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonarray.length());

				}
			} catch (JSONException e) {
				// Only JSONException is caught here. An error from the database helpers or from
				// the notification loop escapes to the caller.
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else {
			if ((Str_OfflineHistoryWalllistListResponse
					.equals("UH"))
					|| (Str_OfflineHistoryWalllistListResponse
							.equals("INA"))) {
				Log.e("SyncProcess", TAG
						+ "Internet is unavailable.Check your settings.");
				throw new RuntimeException(
						"UNKNOWN_HOST_EXCEPTION"
								+ "\t:\tUnable to find host("
								+ Str_OfflineHistoryWalllistListResponse + ")");
			} else {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException(
						"SERVER_UNKNOWN_RESPONSE_EXCEPTION"
								+ "\t:\terror response received from the server("
								+ Str_OfflineHistoryWalllistListResponse + ")");
			}
		}
	}

private void service_AllUsersList(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service_AllUsersList-";
Log.d("SyncProcess", TAG +" ");
long start_time = System.currentTimeMillis();
ConnectionUtil cu = new ConnectionUtil();

ArrayList<AllUsersClass> mAllUsersArr = new ArrayList<>();

        String Str_OfflineAllUsersList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineAllUsersList";
        System.out.println("Str_OfflineAllUsersList Url - " + Str_OfflineAllUsersList);

        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineAllUsersList, ConnectionUtil.GET, requestPair, null);
        System.out.println("OfflineAllUsers List Response is - " + responseStr);

        // A response is parsed only when it is non-null and is neither "UH" nor "INA".
        if (responseStr != null && !responseStr.equals("UH") && !responseStr.equals("INA")) {
            try {
                TAG = "OfflineAllUsers List Response-";
                JSONArray jsonArray = new JSONArray(responseStr);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG +" Size : "+jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is absent. Every one of these
                        // 24 fields must therefore be present in each element, or the whole list
                        // is dropped.
                        AllUsersClass auc = new AllUsersClass(
                                jo.getString("UserID"),
                                jo.getString("Title"),
                                jo.getString("FirstName"),
                                jo.getString("Surname"),
                                jo.getString("UserTypeID"),
                                jo.getString("UserName"),
                                jo.getString("Password"),
                                jo.getString("EmailID"),
                                jo.getString("JobTitleID"),
                                jo.getString("DepartmentID"),
                                jo.getString("PhoneNo"),
                                jo.getString("CreatedDate"),
                                jo.getString("CreatedBy"),
                                jo.getString("ModifiedDate"),
                                jo.getString("ModifiedBy"),
                                jo.getString("DeletedFlag"),
                                jo.getString("DeletedDate"),
                                jo.getString("DeletedBy"),
                                jo.getString("StatusCode"),
                                jo.getString("CompanyID"),
                                jo.getString("ContactID"),
                                jo.getString("IsProjectRights"),
                                jo.getString("IsSharepointRights"),
                                jo.getString("ProfileImageURL")
                        );
                        mAllUsersArr.add(auc);

                        // Remove the cached profile image when the user's image URL has changed
                        if (!isFirstSync) {
                            if(!jo.getString("ProfileImageURL").isEmpty()){

                                AppAllUsersHelper uh = new AppAllUsersHelper(contxt);
                                // This lookup must run before addAllUsers_bulk below. It reads the
                                // URL stored by the previous sync, and once the new list is stored
                                // the old URL can no longer be found.
                                String oldProfileImageURL = uh.getProfileUrlUser(jo.getString("UserID"));

                                if(!oldProfileImageURL.isEmpty()){
                                    // The file is deleted only when the stored URL is non-empty
                                    // and differs from the incoming one. An unchanged URL keeps
                                    // its cached image.
                                    if(!oldProfileImageURL.equals(jo.getString("ProfileImageURL"))){
                                        String root = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                                        String temp_fname = oldProfileImageURL.substring(oldProfileImageURL.lastIndexOf('/') + 1, oldProfileImageURL.length());

                                        File file = new File(root + temp_fname);
                                        if(file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Both timings are measured from the start of the method. The second one
                    // includes download, parsing and the database write.
                    long end_time = System.currentTimeMillis();
                    long difference = end_time - start_time;
                    Log.d("SyncProcess","Time Elapsed - After Download : "+difference);
                    AppAllUsersHelper adb = new AppAllUsersHelper(contxt);
                    // Users are stored in one bulk call after the loop. A JSONException on any
                    // element jumps to the catch and nothing from this response is stored, but
                    // files already deleted in earlier iterations stay deleted.
                    adb.addAllUsers_bulk(mAllUsersArr);
                    long end_time_1 = System.currentTimeMillis();
                    long difference_1 = end_time_1 - start_time;
                    Log.d("SyncProcess","Time Elapsed - After Store : "+difference_1);
                }
                else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG +" Exception Occurs : "+e);
            }
        }
        else if (!responseStr.equals("UH") && !responseStr.equals("INA")) {
            Log.e("SyncProcess", TAG +" UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+responseStr+")");
        }
        else {
            Log.e("SyncProcess", TAG +"Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + responseStr + ")");
        }

    }

    private void service_TaskManagerMenuItems(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service_TaskManagerMenuItems-";
Log.d("SyncProcess", TAG +" ");
long start_time = System.currentTimeMillis();
ConnectionUtil cu = new ConnectionUtil();

        String Str_ListProjectTaskManagerMenuItems = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListProjectTaskManagerMenuItems";
        System.out.println("Str_ListProjectTaskManagerMenuItems Url - " + Str_ListProjectTaskManagerMenuItems);

        // This call passes 2 as the second argument, while the other services in this class pass
        // 1.
        String responseStr = cu.makeServiceCall_upgrade(Str_ListProjectTaskManagerMenuItems, ConnectionUtil.POST, requestPair, null);
        System.out.println("ListProjectTaskManagerMenuItems List Response is - " + responseStr);

        if (responseStr != null && !responseStr.equals("UH") && !responseStr.equals("INA")) {
            try {
                TAG = "ListProjectTaskManagerMenuItems List Response-";

                // Parsing expects a JSON object here. A top-level array or any other text throws
                // JSONException, which is logged, and no filters are stored.
                JSONObject jo = new JSONObject(responseStr);
                if (jo != null) {
                    ArrayList<TaskFilters> mFilterByArr = new ArrayList<TaskFilters>();

                    // All three arrays are required. If any key is missing, getJSONArray throws
                    // before the loops run, and none of the filters are stored.
                    JSONArray jaFilterBy = jo.getJSONArray("TaskFilterBy");
                    JSONArray jatTaskMenuTypes = jo.getJSONArray("TaskMenuTypes");
                    JSONArray jaTaskSortBy = jo.getJSONArray("TaskSortBy");

                    Log.d("SyncProcess", TAG + " Size : " + jaFilterBy.length());
                    for (int i = 0; i < jaFilterBy.length(); i++) {
                        JSONObject jsonObj = jaFilterBy.getJSONObject(i);

                        TaskFilters tf = new TaskFilters(jsonObj.getString("FilterByID"),
                                jsonObj.getString("FilterByFieldName"),
                                jsonObj.getString("SortOrder"),
                                "1"
                        );

                        mFilterByArr.add(tf);
                    }
                    Log.d("SyncProcess", TAG + " Size : " + jatTaskMenuTypes.length());
                    for (int i = 0; i < jatTaskMenuTypes.length(); i++) {
                        JSONObject jsonObj = jatTaskMenuTypes.getJSONObject(i);

                        TaskFilters tf = new TaskFilters(jsonObj.getString("MenuFieldID"),
                                jsonObj.getString("MenuFieldName"),
                                jsonObj.getString("SortOrder"),
                                "2"
                        );

                        mFilterByArr.add(tf);
                    }
                    Log.d("SyncProcess", TAG + " Size : " + jaTaskSortBy.length());
                    for (int i = 0; i < jaTaskSortBy.length(); i++) {
                        JSONObject jsonObj = jaTaskSortBy.getJSONObject(i);

                        TaskFilters tf = new TaskFilters(jsonObj.getString("SortByID"),
                                jsonObj.getString("SortByFieldName"),
                                jsonObj.getString("SortOrder"),
                                "3"
                        );

                        mFilterByArr.add(tf);
                    }
                    AppTaskFiltersHelper atfh = new AppTaskFiltersHelper(contxt);
                    atfh.addTaskFilters_bulk(mFilterByArr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG +" Exception Occurs : "+e);
            }
        }
        else if (!responseStr.equals("UH") && !responseStr.equals("INA")) {
            Log.e("SyncProcess", TAG +" UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+responseStr+")");
        }
        else {
            Log.e("SyncProcess", TAG +"Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + responseStr + ")");
        }

    }

    private void downloadUserProfileImage(String imageURL) {
        Bitmap bitmap = null;
        try {
            // Any failure to open or decode the URL leaves bitmap null, and nothing is written to
            // disk.
            bitmap = BitmapFactory.decodeStream(new URL(imageURL).openStream());
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
        }

        if (bitmap != null) {
            String root = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
            File myDir = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/");

            // When the folder is missing, the image is written only if creating the folder
            // succeeds.
            if (!myDir.exists()) {
                if (myDir.mkdirs()) {
                    // The saved name is the last URL path segment, the same rule used when
                    // deleting stale images in service_AllUsersList. The two must stay in step, or
                    // stale files will not be found.
                    String temp_fname = imageURL.substring(imageURL.lastIndexOf('/') + 1, imageURL.length());

                    File file = new File(root + temp_fname);
                    try {
                        file.createNewFile();
                        Bitmap resizedBitmap = bitmap;
                        // Only images wider or taller than 2000 are scaled. Smaller images are
                        // written at their original size and never enlarged.
                        if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                            resizedBitmap = getResizedBitmap(bitmap, 2000, 2000);
                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so Android ignores the quality value here. The 75 and
                        // 70 used in the two branches produce the same output.
                        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
                        byte[] byteArray = stream.toByteArray();

                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(byteArray);
                        fos.close();

                        Log.i("File Saved", root + temp_fname);

                        // Picasso caches by file, so it must be invalidated after the file is
                        // overwritten. Otherwise views would keep showing the previous image for
                        // the same path.
                        Picasso.with(MyApplication.getAppContext()).invalidate(file);
                        Log.i("File Invalidated", root + temp_fname);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else {
                // mkdirs returns false when the directory already exists. This branch is therefore
                // where the write happens for an existing ProfileImages folder.
                if (!myDir.mkdirs()) {
                    String temp_fname = imageURL.substring(imageURL.lastIndexOf('/') + 1, imageURL.length());

                    File file = new File(root + temp_fname);
                    try {
                        file.createNewFile();
                        Bitmap resizedBitmap = bitmap;
                        if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                            resizedBitmap = getResizedBitmap(bitmap, 2000, 2000);
                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                        byte[] byteArray = stream.toByteArray();

                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(byteArray);
                        fos.close();

                        Log.i("File Saved", root + temp_fname);

                        Picasso.with(MyApplication.getAppContext()).invalidate(file);
                        Log.i("File Invalidated", root + temp_fname);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * ScaleToFit.CENTER keeps the aspect ratio and fits the whole image inside newWidth x
     * newHeight. For example, 4000x3000 into 2000x2000 scales by 0.5 and gives 2000x1500. The
     * result may be smaller than the target on one side.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        RectF src = new RectF(0, 0, width, height);
        RectF dst = new RectF(0, 0, newWidth, newHeight);

        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        // Passing true enables filtering, which smooths the downscaled pixels.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

        return resizedBitmap;
    }

    private void service34_AssetsList(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service34_AssetsList-";
Log.d("SyncProcess", TAG +" ");
ArrayList<AssetsClass> mAssetsArr = new ArrayList<AssetsClass>();
        ConnectionUtil cu = new ConnectionUtil();
        String Str_ListOfflineAssets = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineAssets";
        System.out.println("Str_ListOfflineAssets Url - " + Str_ListOfflineAssets);

        String responseStr = cu.makeServiceCall_upgrade(Str_ListOfflineAssets, ConnectionUtil.GET, requestPair, null);
        System.out.println("ListOfflineAssets List Response is - " + responseStr);

        if (responseStr != null && !responseStr.equals("UH") && !responseStr.equals("INA")) {

            try {
                TAG = "ListOfflineAssets List Response";
                JSONArray jsonArray = new JSONArray(responseStr);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG +" Size : "+jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        AssetsClass ac = new AssetsClass(
                                jo.getString("ImageID"),
                                jo.getString("RecordID"),
                                jo.getString("FileName"),
                                jo.getString("Name"),
                                jo.getString("Type"),
                                jo.getString("UploadedBy"),
                                jo.getString("UploadedDate"),
                                "0",
                                jo.getString("EntityID"),
                                jo.getString("FileDownloadURL")
                        );
                        mAssetsArr.add(ac);
                    }
                    // insert the assets into the local DB
                    AppAssetsHelper ah = new AppAssetsHelper(contxt);
                    // Assets are stored in one bulk call after all elements parse. A bad element
                    // means none of the assets are stored.
                    ah.addAssets_bulk(mAssetsArr);
                }
                else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG +" Exception Occurs : "+e);
            }
        }
        else if (!responseStr.equals("UH") && !responseStr.equals("INA")) {
            Log.e("SyncProcess", TAG +" UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+responseStr+")");
        }
        else {
            Log.e("SyncProcess", TAG +"Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + responseStr + ")");
        }
    }

    private void service35_TaskCategoriesList(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service35_TaskCategoriesList-";
Log.d("SyncProcess", TAG +" ");
ArrayList<TaskCategoriesClass> mTasksCategoriesArr = new ArrayList<>();
        ConnectionUtil cu = new ConnectionUtil();
        String Str_OfflineTaskCategoriesList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineTaskCategories";
        System.out.println("Str_OfflineTaskCategoriesList Url - " + Str_OfflineTaskCategoriesList);

        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineTaskCategoriesList, ConnectionUtil.GET, requestPair, null);
        System.out.println("OfflineTaskCategories List Response is - " + responseStr);

        if (responseStr != null && !responseStr.equals("UH") && !responseStr.equals("INA")) {
            try {
                TAG = "OfflineTaskCategories List Response";
                JSONArray jsonArray = new JSONArray(responseStr);
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG +" Size : "+jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        TaskCategoriesClass tcc = new TaskCategoriesClass(
                                jo.getString("CategoryId"),
                                jo.getString("CreatedBy"),
                                jo.getString("CreatedDate"),
                                jo.getString("TaskId")
                        );
                        mTasksCategoriesArr.add(tcc);
                    }
                    // insert the task categories into the local DB
                    AppTaskCategoriesHelper tdb = new AppTaskCategoriesHelper(contxt);
                    // Task categories follow the same rule: all are stored together, or none are
                    // if any element fails to parse.
                    tdb.addTaskCategories_bulk(mTasksCategoriesArr);
                }
                else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG +" Exception Occurs : "+e);
            }
        }
        else if (!responseStr.equals("UH") && !responseStr.equals("INA")) {
            Log.e("SyncProcess", TAG +" UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+responseStr+")");
        }
        else {
            Log.e("SyncProcess", TAG +"Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + responseStr + ")");
        }

    }
      
    private void service_AzureStorageInfo(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service_AzureStorageInfo-";
Log.d("SyncProcess", TAG +" ");
        String Str_OfflineAzureStorageInfo = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
        ConnectionUtil cu = new ConnectionUtil();

        System.out.println("Str_Job LoadOfflineAzureStorageInfoProcess Url - " + Str_OfflineAzureStorageInfo);
        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineAzureStorageInfo, ConnectionUtil.GET, requestPair, null);

        System.out.println("LoadOfflineAzureStorageInfoProcess Response is - " + responseStr);

        if (responseStr != null && !responseStr.equals("UH") && !responseStr.equals("INA")) {

            try {
                JSONObject jo = new JSONObject(responseStr);
                // An empty object skips storage, so the previously stored storage info remains in
                // place.
                if (jo != null && jo.length() > 0) {
                    String StorageKey = jo.getString("StorageKey");
                    String StorageName = jo.getString("StorageName");
                    String StorageURL = jo.getString("StorageURL");
                    String ContainerName = jo.getString("ContainerName");

                    String HistoryWallImagesPath = jo.getString("HistoryWallImagesPath");
                    String TaggedImagesVideosPath = jo.getString("TaggedImagesVideosPath");
                    String SignaturesPath = jo.getString("SignaturesPath");
                    String CheckListImagesPath = jo.getString("CheckListImagesPath");
                    String CheckListSignaturePath = jo.getString("CheckListSignaturePath");

                    AzureStorageInfoClass asic = new AzureStorageInfoClass(StorageKey, StorageName, StorageURL, ContainerName,
                            HistoryWallImagesPath, TaggedImagesVideosPath, SignaturesPath, CheckListImagesPath, CheckListSignaturePath);
                    AzureStorageInfoHelper asidb = new AzureStorageInfoHelper(contxt);

                    // Storage info is kept as one row per user, keyed by AppUtils.G_USERID. An
                    // existing row is updated and a missing one is added, so repeated syncs do not
                    // create duplicates.
                    if (asic != null) {
                        if (asidb.isAzureStorageInfoAvailable(AppUtils.G_USERID))
                            asidb.updateAzureStorageInfo(AppUtils.G_USERID, AppUtils.G_USERNAME, asic);
                        else
                            asidb.addAzureStorageInfo(AppUtils.G_USERID, AppUtils.G_USERNAME, asic);
                    }
                }
                else if(jo.length() == 0){
                    Log.d("SyncProcess", TAG + " Data : Empty");
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG +" Exception Occurs : "+e);
            }
        }
        else if (!responseStr.equals("UH") && !responseStr.equals("INA")) {
            Log.e("SyncProcess", TAG +" UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+responseStr+")");
        }
        else {
            Log.e("SyncProcess", TAG +"Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + responseStr + ")");
        }
    }

    //For Task Group
    private void service_TaskGroupList(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service_TaskGroupList-";
Log.d("SyncProcess", TAG +" ");
ArrayList<TaskCategory> mTasksGroupArr = new ArrayList<>();
        ConnectionUtil cu = new ConnectionUtil();
        String Str_OfflineTaskCategoryList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskTypes";
        System.out.println("Str_OfflineTaskCategoryList Url - " + Str_OfflineTaskCategoryList);

        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineTaskCategoryList, ConnectionUtil.GET, requestPair, null);
        System.out.println("OfflineTaskCategory List Response is - " + responseStr);

        if (responseStr != null && !responseStr.equals("UH") && !responseStr.equals("INA")) {

            try {
                TAG = "OfflineTaskCategory List Response";
                JSONArray jsonArray = new JSONArray(responseStr);
                // An empty array stores nothing, and the fixed group is not added either.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG +" Size : "+jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                      // Groups from the server get "0" as the second argument. The fixed group
                      // added below gets "1".
                      TaskCategory  tg = new TaskCategory(jo.getString("EntityId"),"0",jo.getString("TaskType"));
                        mTasksGroupArr.add(tg);
                    }
                    // insert the task groups not yet stored into the local DB
                    AppTaskGroupHelper tgdb = new AppTaskGroupHelper(contxt);
                    if (mTasksGroupArr != null) {

                        for (TaskCategory tg : mTasksGroupArr) {
                            // Only groups whose EntityId is not already stored are added, so
                            // repeated syncs leave existing rows unchanged.
                            if (!(tgdb.isTaskGroupAvailable(tg.getEntityId())))
                                tgdb.addTaskGroup(tg);
                        }
                        // This fixed group, with id "20", is added after the server groups on
                        // every non-empty response, without the availability check used above.
                        TaskCategory tg1 = new TaskCategory("20","1","Vehicle Tasks");
                        tgdb.addTaskGroup(tg1);
                    }

                }
                else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG +" Exception Occurs : "+e);
            }
        }
        else if (!responseStr.equals("UH") && !responseStr.equals("INA")) {
            Log.e("SyncProcess", TAG +" UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+responseStr+")");
        }
        else {
            Log.e("SyncProcess", TAG +"Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + responseStr + ")");
        }
    }

	/**
	 * Load taskmanager Menu Items List
	 */
	private void service_TaskMgrMenuItemsList(List<Pair<String, String>> prmParams) throws Exception 
	{
		// TAG is static, so every SyncProcess instance shares it and each method overwrites it;
		// log prefixes show whichever step last set it.
		TAG = "service_TaskMgrMenuItemsList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<TMMenuItemClass> arr_TMMenuItems = new ArrayList<TMMenuItemClass>();
		String Str_LoginURL = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListTaskManagerMenuItems";
		ConnectionUtil ServiceCall = new ConnectionUtil();
		Log.d(TAG,"Url - "+Str_LoginURL);
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_LoginURL,ConnectionUtil.GET,prmParams,null);
		Log.d(TAG,"Service Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "MoreMenuItemList Response";
				// Any parse failure below lands in the JSONException handler, which only logs, so
				// the method returns normally and the stored menu items stay as they were.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					// getString throws JSONException when a key is missing, so one incomplete
					// entry discards the whole batch before anything reaches the database.
					for (int i = 0; i < arr.length(); i++) 
					{
						JSONObject parentObj = arr.getJSONObject(i);
						TMMenuItemClass obj = new TMMenuItemClass();
						obj.setTaskMenuId(parentObj.getString("TaskMenuId"));
						obj.setTaskMenuName(parentObj.getString("TaskMenuName"));
						obj.setTaskMenuSortOrder(parentObj.getString("TaskMenuSortOrder"));
						arr_TMMenuItems.add(obj);
					}
					
					// The database is touched only after every entry has parsed, so a partly read
					// list is never stored.
					TMMenuItemHelper db = new TMMenuItemHelper(contxt);
					// Existing rows are cleared first so the table ends up holding exactly the
					// server's list; with an empty array this branch is skipped and the old rows
					// are kept.
					db.removeTableRecords("tmmenuitems");
					db.addMenuItemList(arr_TMMenuItems);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			// Reached for "UH" and "INA", which the code logs as the internet being unavailable;
			// any other response has already passed the first check.
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}

	/**
	 * Load taskmanager Order By Types List
	 */
	private void service_TaskMgrOrderByList(List<Pair<String, String>> prmParams) throws Exception 
	{
		// Shares the static TAG with the other steps, so it is reset here to mark this step in the
		// log.
		TAG = "service_TaskMgrOrderByList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<TMOrderByClass> arr_TMMenuItems = new ArrayList<TMOrderByClass>();
		String Str_LoginURL = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOrderByTypes";
		ConnectionUtil ServiceCall = new ConnectionUtil();
		Log.d(TAG,"Url - "+Str_LoginURL);
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_LoginURL,ConnectionUtil.GET,prmParams,null);
		Log.d(TAG,"Service Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "LoadTMOrderByList Response";
				// A body that is not a JSON array is only logged by the handler below, leaving the
				// stored order-by types unchanged.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					// Every entry needs OrderById, OrderByName and SortOrder; one missing key
					// drops the whole response.
					for (int i = 0; i < arr.length(); i++) 
					{
						JSONObject parentObj = arr.getJSONObject(i);
						TMOrderByClass obj = new TMOrderByClass();
						obj.setOrderById(parentObj.getString("OrderById"));
						obj.setOrderByName(parentObj.getString("OrderByName"));
						obj.setSortOrder(parentObj.getString("SortOrder"));
						arr_TMMenuItems.add(obj);
					}
					
					// Written only after the full list has parsed, so the table is never left half
					// replaced by a parse error.
					TMOrderByHelper db = new TMOrderByHelper(contxt);
					// Clearing before adding makes the table mirror the server list; an empty
					// response skips this and keeps the old rows.
					db.removeTableRecords("tmorderby");
					db.addOrderByList(arr_TMMenuItems);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
		}
	}

	/**
	 * Offline Download Case Details 
	 */
	private void service_CaseDetailsList(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_service_CaseDetailsList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<CaseDetails> arr_CaseDetails = new ArrayList<CaseDetails>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_OfflineCaseDetailsList = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCaseDetails";
		System.out.println("Str_OfflineCaseDetailsList Url - "+Str_OfflineCaseDetailsList);
		// This call passes 2 as the second argument where the menu, order-by and video lists pass
		// 1.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_OfflineCaseDetailsList,ConnectionUtil.POST,prmParams,null);
		System.out.println("OfflineCaseDetailsList List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "OfflineCaseDetails List Response";
				JSONArray arr = new JSONArray(responseStr);
				// An empty array leaves the stored case details untouched.
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						JSONObject parentObj = arr.getJSONObject(i);
						// All twelve fields are read as strings; org.json getString turns numbers
						// and booleans into their text form, and a missing key throws
						// JSONException, which drops every case in this response.
						CaseDetails obj = new CaseDetails(
								parentObj.getString("CaseID"),
								parentObj.getString("CaseNumber"),
								parentObj.getString("CompanyID"),
								parentObj.getString("ContactID"),
								parentObj.getString("CaseTitle"), 
								parentObj.getString("CaseDescription"),
								parentObj.getString("AssignedTo"),
								parentObj.getString("DeletedFlag"),
								parentObj.getString("CreatedBy"), 
								parentObj.getString("CreatedDate"), 
								parentObj.getString("ModifiedBy"), 
								parentObj.getString("ModifiedDate")); 
						arr_CaseDetails.add(obj);
					}
					
					// The table is not cleared first, so this bulk add goes on top of whatever
					// case rows are already stored.
					AppCaseDetailsHelper  db = new AppCaseDetailsHelper(contxt);
					if(arr_CaseDetails != null)
					{
						db.addCaseDetails_bulk(arr_CaseDetails);
					}
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 * Video Call Status List
	 */
	private void service_VideoCallStatusList(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_VideoCallStatusList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<VideoCallStatus> arr_VideoCallStatus = new ArrayList<VideoCallStatus>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineVideoCallStatus = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineVideoCallStatus";
		System.out.println("Str_ListOfflineVideoCallStatus Url - "+Str_ListOfflineVideoCallStatus);
		// Uses 1 as the second argument, like the menu and order-by lists.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineVideoCallStatus,ConnectionUtil.GET,prmParams,null);
		System.out.println("ListOfflineVideoCallStatus List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineVideoCallStatus List Response";
				// Parse failures are only logged; the method then returns normally and the caller
				// carries on with the next step.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// The key read here is "ModifedOn", spelled as the server sends it, and it
						// must match that spelling or the whole batch fails.
						JSONObject parentObj = arr.getJSONObject(i);
						VideoCallStatus obj = new VideoCallStatus();
						obj.setVideoCallStatusId(parentObj.getString("VideoCallStatusId"));
						obj.setVideoCallStatusDescription(parentObj.getString("VideoCallStatusDescription"));
						obj.setSortOrder(parentObj.getString("SortOrder"));
						obj.setCreatedOn(parentObj.getString("CreatedOn"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setModifedOn(parentObj.getString("ModifedOn"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setIsDeleted(parentObj.getString("IsDeleted"));
						arr_VideoCallStatus.add(obj);
					}
					// No clearing step here: the bulk add goes on top of any rows already stored.
					AppVideoCallStatusHelper db = new AppVideoCallStatusHelper(contxt);
					db.addVideoCallStatus_bulk(arr_VideoCallStatus);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 *  Video Assist Support List
	 */
	private void service_VideoAssistSupportList(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_VideoAssistSupportList-";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<VideoAssistSupport> arr_VideoAssistSupport = new ArrayList<VideoAssistSupport>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineVideoAssistSupport = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineVideoAssistSupport";
		System.out.println("Str_ListOfflineVideoAssistSupport Url - "+Str_ListOfflineVideoAssistSupport);
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineVideoAssistSupport,ConnectionUtil.GET,prmParams,null);
		System.out.println("ListOfflineVideoAssistSupport List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineVideoAssistSupport List Response";
				// Parse failures are only logged, so stored video assist rows stay as they were
				// and the caller is not told.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// Twenty-five keys are required per entry; the JSON key is "CallStatusID"
						// although the setter is setCallStatusId, and any missing key drops the
						// whole batch.
						JSONObject parentObj = arr.getJSONObject(i);
						VideoAssistSupport obj = new VideoAssistSupport();
						obj.setCallID(parentObj.getString("CallID"));
						obj.setCallRequestedBy(parentObj.getString("CallRequestedBy"));
						obj.setCallAcceptedBy(parentObj.getString("CallAcceptedBy"));
						obj.setCallEstablishedOn(parentObj.getString("CallEstablishedOn"));
						obj.setSessionID(parentObj.getString("SessionID"));
						obj.setTokenID(parentObj.getString("TokenID"));
						obj.setCallConnectedOn(parentObj.getString("CallConnectedOn"));
						obj.setCallEndedOn(parentObj.getString("CallEndedOn"));
						obj.setCallStatusId(parentObj.getString("CallStatusID"));
						obj.setAppStatus(parentObj.getString("AppStatus"));
						obj.setServerStatus(parentObj.getString("ServerStatus"));
						obj.setIsVideo(parentObj.getString("IsVideo"));
						obj.setIsAudio(parentObj.getString("IsAudio"));
						obj.setIsLatestCall(parentObj.getString("IsLatestCall"));
						obj.setCallTitle(parentObj.getString("CallTitle"));
						obj.setEngineerComments(parentObj.getString("EngineerComments"));
						obj.setCustomerComments(parentObj.getString("CustomerComments"));
						obj.setArchiveID(parentObj.getString("ArchiveID"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setCreatedDate(parentObj.getString("CreatedDate"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setModifiedDate(parentObj.getString("ModifiedDate"));
						obj.setDeletedBy(parentObj.getString("DeletedBy"));
						obj.setDeletedDate(parentObj.getString("DeletedDate"));
						obj.setIsDeleted(parentObj.getString("IsDeleted"));
						arr_VideoAssistSupport.add(obj);
					}
					// Added to the existing rows without clearing the table first.
					AppVideoAssistSupportHelper db = new AppVideoAssistSupportHelper(contxt);
					db.addVideoAssistSupport_bulk(arr_VideoAssistSupport);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 *  Upload user device details
	 */
	private void uploadData_UserDeviceDetails(int pParamInt,Boolean isLogin) throws Exception {
		// Unlike the download steps, this one never lets an exception reach the caller, because
		// the catch below takes every Exception.
		TAG = "uploadData_UserDeviceDetails:";
		Log.d("SyncProcess", TAG);
		try {			
			ConnectionUtil ServiceCall = new ConnectionUtil();

			String Str_PostAppUserDeviceDetails = AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/PostAppUserDeviceDetails";
			System.out.println("Str_PostAppUserDeviceDetails Url - "+ Str_PostAppUserDeviceDetails);

		
			// The JSON body is built by CreateUserDeviceDetailJson from pParamInt and isLogin, and
			// is sent as a POST.
			String responseStr = ServiceCall.postServiceCallJSONObject(contxt, Str_PostAppUserDeviceDetails, 2, null,
					CreateUserDeviceDetailJson(pParamInt,isLogin)
					);// Post Request
			System.out.println("PostUserDeviceDetails List Response is - "+ responseStr);
			// Here a response counts as usable when it is non-null and non-empty; "UH" and "INA"
			// are not singled out as in the download steps.
			if (responseStr != null && !responseStr.equals("")) 
			{
				TAG = "uploadData_PostAppUserDeviceDetails Response";
				Log.d("SyncProcess", TAG + " - " + responseStr);
				JSONObject json_data_objectheader = null;
				// A body that is not a JSON object, or has no StatusCode, throws JSONException,
				// which the outer catch prints and swallows.
				json_data_objectheader = new JSONObject(responseStr);
				String post_status = json_data_objectheader
						.getString("StatusCode");
				// StatusCode is compared as the text "200"; any other value is only logged and the
				// method still returns normally.
				if (post_status.equals("200")) {
					Log.d("SyncProcess", TAG + " Status : " + post_status);
				} else {
					Log.e("SyncProcess", TAG + " ErrorResponse");
				}
			} else {
				Log.e("SyncProcess", TAG+ " UnknownResponse");
				// This RuntimeException is caught by the catch below in the same method, so it
				// only ends up as a printed stack trace.
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
		} 
		catch (Exception _e) 
		{
			_e.printStackTrace();
		}
	}
	/**
	 * Offline Download Groups
	 */
	private void service_Groups(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_Groups: ";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<Groups> arr_Groups = new ArrayList<Groups>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineGroups = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineGroups";
		System.out.println("Str_ListOfflineGroups Url - "+Str_ListOfflineGroups);
		// Uses 2 as the second argument, like the case details and user groups lists.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineGroups,ConnectionUtil.POST,prmParams,null);
		System.out.println("ListOfflineGroups List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineGroups List Response";
				JSONArray arr = new JSONArray(responseStr);
				// An empty array leaves the stored groups unchanged.
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// Nine keys are required per group; one missing key drops the whole
						// response and nothing is written.
						JSONObject parentObj = arr.getJSONObject(i);
						Groups obj = new Groups(); 
						obj.setGroupID(parentObj.getString("GroupID"));
						obj.setGroupName(parentObj.getString("GroupName"));
						obj.setShareCalls(parentObj.getString("ShareCalls"));
						obj.setManagerID(parentObj.getString("ManagerID"));
						obj.setDeletedFlag(parentObj.getString("DeletedFlag"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setCreatedDate(parentObj.getString("CreatedDate"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setModifiedDate(parentObj.getString("ModifiedDate"));
						arr_Groups.add(obj);
					}
					
					// The bulk add goes on top of existing group rows; the table is not cleared
					// first.
					AppGroupsHelper db = new AppGroupsHelper(contxt);
					db.addGroups_bulk(arr_Groups);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}
	
	/**
	 * Offline Download User Groups
	 */
	private void service_UserGroups(List<Pair<String, String>> prmParams) throws Exception 
	{
		TAG = "service_UserGroups: ";
		Log.d("SyncProcess", TAG+" ");
		ArrayList<UserGroups> arr_UserGroups = new ArrayList<UserGroups>();
		ConnectionUtil ServiceCall = new ConnectionUtil();
		String Str_ListOfflineUserGroups = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineUserGroups";
		System.out.println("Str_ListOfflineUserGroups Url - "+Str_ListOfflineUserGroups);
		// Uses 2 as the second argument, matching the groups list that these rows refer to through
		// GroupID.
		String responseStr = ServiceCall.makeServiceCall_upgrade(Str_ListOfflineUserGroups,ConnectionUtil.POST,prmParams,null);
		System.out.println("ListOfflineUserGroups List Response is - "+responseStr);
		if(responseStr!=null && !responseStr.equals("UH") && !responseStr.equals("INA"))
		{
			try 
			{
				TAG = "ListOfflineUserGroups List Response";
				// A body that is not a JSON array is only logged; stored user-group links stay as
				// they were.
				JSONArray arr = new JSONArray(responseStr);
				if (arr.length() > 0) 
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
					for (int i = 0; i < arr.length(); i++) 
					{
						// Eight keys are required per entry; a missing one drops the whole batch
						// before the database write.
						JSONObject parentObj = arr.getJSONObject(i);
						UserGroups obj = new UserGroups();
						obj.setID(parentObj.getString("ID"));
						obj.setUserID(parentObj.getString("UserID"));
						obj.setGroupID(parentObj.getString("GroupID"));
						obj.setDeletedFlag(parentObj.getString("DeletedFlag"));
						obj.setCreatedBy(parentObj.getString("CreatedBy"));
						obj.setCreatedDate(parentObj.getString("CreatedDate"));
						obj.setModifiedBy(parentObj.getString("ModifiedBy"));
						obj.setModifiedDate(parentObj.getString("ModifiedDate"));
						arr_UserGroups.add(obj);
					}
					// The bulk add goes on top of existing rows; the table is not cleared first.
					AppUserGroupsHelper db = new AppUserGroupsHelper(contxt);
					db.addUserGroups_bulk(arr_UserGroups);
				}
				else if(arr.length()==0)
				{
					Log.d("SyncProcess",TAG+" Size : "+arr.length());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace(); 
				Log.e("SyncProcess",TAG+" Exception Occurs : "+e);
			}
		}
		else
		{
			// Reached for "UH" and "INA", which the code logs as the internet being unavailable;
			// the thrown exception leaves the method, so the caller sees this as a failed step.
			if (!responseStr.equals("UH")&& !responseStr.equals("INA")) 
			{
				Log.e("SyncProcess",TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server("+ responseStr + ")");
			}
			else
			{
				Log.e("SyncProcess",TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t" + "Unable to find host(" + responseStr + ")");
			}
		}
	}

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
        String list = c.makeServiceCall_upgrade(requestUrl, ConnectionUtil.POST, params, null);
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
        String list = c.makeServiceCall_upgrade(requestUrl, ConnectionUtil.POST, params, null);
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
        String list = c.makeServiceCall_upgrade(requestUrl, ConnectionUtil.POST, params, null);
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
        String list = c.makeServiceCall_upgrade(requestUrl, ConnectionUtil.POST, params, null);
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
        String list = c.makeServiceCall_upgrade(requestUrl, ConnectionUtil.POST, params, null);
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
        String list = c.makeServiceCall_upgrade(requestUrl, ConnectionUtil.POST, params, null);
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
                ConnectionUtil.POST, nameValuePairs, null);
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
        String getOfflineTasknotify_Resp = jsonServiceCaller.makeServiceCall_upgrade(listtasknotify_url,ConnectionUtil.POST, nameValuePairs, null);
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

        String getOfflineChklstentry_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, ConnectionUtil.POST, nameValuePairs, null);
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

        String getOfflineNotifyUserGroup_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, ConnectionUtil.POST, nameValuePairs, null);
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

        String getOfflineNotifyUserGroup_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, ConnectionUtil.POST, nameValuePairs, null);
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

        String getOfflineCheckListHeader_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentry_url, ConnectionUtil.POST, nameValuePairs, null);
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

        String getOfflineCheckListHeader_Resp = jsonServiceCaller.makeServiceCall_upgrade(checklistentryheader_url,ConnectionUtil.POST, nameValuePairs, null);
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




    /*ListOfflineDownloadCheckListEntryQuestions - URL */

    private void service_ChecklistEntryQues(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistEntryQues: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistEntryQues> chkListEntryQuesList = new ArrayList<ChecklistEntryQues>();

        ConnectionUtil cu = new ConnectionUtil();
        ChecklistEntryQues checklistEntryQues;

        String ChecklistEntryQuesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestions";

        System.out.println("ListOfflineDownloadCheckListEntryQuestions Url - " + ChecklistEntryQuesUrl);
        // The response is a raw string. "UH" and "INA" are sentinel strings for an unreachable
        // host, checked below. Any other non-null string is treated as a JSON array body.
        String ChecklistEntryQuesReponse = cu.makeServiceCall_upgrade(ChecklistEntryQuesUrl, ConnectionUtil.POST, params, null);

        System.out.println("ListOfflineDownloadCheckListEntryQuestions List Response is - " + ChecklistEntryQuesReponse);


        // Only a body that is not one of the sentinels reaches the JSON parser. The branches after
        // the try handle the sentinels.
        if ((ChecklistEntryQuesReponse != null) && ((!(ChecklistEntryQuesReponse.equals("UH"))) && (!(ChecklistEntryQuesReponse.equals("INA"))))) {
            try {
                // TAG is reset here so the catch block's log names the list being parsed rather
                // than the method.
                TAG = "ListOfflineDownloadCheckListEntryQuestions List Response";
                // Throws JSONException if the body is not a JSON array. That lands in the catch
                // below, so a non-array body does not stop the sync.
                JSONArray jsonArr = new JSONArray(ChecklistEntryQuesReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // getString throws JSONException when a key is absent. One incomplete object
                    // aborts the whole loop before the bulk write, so the table gets none of the
                    // rows, not just the rest of them.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistEntryQues = new ChecklistEntryQues();
                        checklistEntryQues.setCLEntryQuestionID(jsonObj.getString("CLEntryQuestionID"));
                        checklistEntryQues.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
                        checklistEntryQues.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
                        checklistEntryQues.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        checklistEntryQues.setRowNo(jsonObj.getString("RowNo"));
                        checklistEntryQues.setCheckListQuestion(jsonObj.getString("CheckListQuestion"));
                        checklistEntryQues.setAnswer(jsonObj.getString("Answer"));
                        checklistEntryQues.setAnswerIsMandatory(jsonObj.getString("AnswerIsMandatory"));
                        checklistEntryQues.setPhotoLocation(jsonObj.getString("PhotoLocation"));
                        checklistEntryQues.setPhotoIsMandatory(jsonObj.getString("PhotoIsMandatory"));
                        // The server key is "EntryComment" while the setter is setEntryComments.
                        // Keep the key exactly as the server sends it.
                        checklistEntryQues.setEntryComments(jsonObj.getString("EntryComment"));
                        checklistEntryQues.setCommentIsMandatory(jsonObj.getString("CommentIsMandatory"));
                        checklistEntryQues.setIsFlag(jsonObj.getString("IsFlag"));
                        checklistEntryQues.setCheckListRulesID(jsonObj.getString("CheckListRulesID"));
                        checklistEntryQues.setIsHidden(jsonObj.getString("IsHidden"));
                        checklistEntryQues.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistEntryQues.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistEntryQues.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistEntryQues.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistEntryQues.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistEntryQues.setQuestionControlTypeID(jsonObj.getString("QuestionControlTypeID"));
                        checklistEntryQues.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));

                        chkListEntryQuesList.add(checklistEntryQues);
                    }


                    // Rows are written only after every object has parsed, so the database never
                    // receives a partly parsed batch from this call.
                    AppChecklistEntryQuesHelper appChkEntryQuesHelper = new AppChecklistEntryQuesHelper(contxt);
                    appChkEntryQuesHelper.addChecklistEntryQues_bulk(chkListEntryQuesList);

                }
                else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : "
                            + jsonArr.length());

                }


            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistEntryQuesReponse.equals("UH")
                || ChecklistEntryQuesReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistEntryQuesReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistEntryQuesReponse + ")");
        }

    }

    /*ListOfflineDownloadCheckListEntryQuestionRules -URL*/
    private void service_ChecklistQuesRules(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistQuesRules: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistQuesRules> chkListQuesRulesList = new ArrayList<ChecklistQuesRules>();

        ConnectionUtil cu = new ConnectionUtil();
        ChecklistQuesRules checklistQuesRules;

        String ChecklistQuesRulesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestionRules";

        System.out.println("ListOfflineDownloadCheckListEntryQuestionRules Url - " + ChecklistQuesRulesUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistQuesRulesReponse = cu.makeServiceCall_upgrade(ChecklistQuesRulesUrl, ConnectionUtil.POST, params, null);

        System.out.println("ListOfflineDownloadCheckListEntryQuestionRules List Response is - " + ChecklistQuesRulesReponse);


        if ((ChecklistQuesRulesReponse != null) && ((!(ChecklistQuesRulesReponse.equals("UH"))) && (!(ChecklistQuesRulesReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListEntryQuestionRules List Response";
                JSONArray jsonArr = new JSONArray(ChecklistQuesRulesReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // A missing key in any object raises JSONException and skips the bulk write
                    // for the whole batch.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistQuesRules = new ChecklistQuesRules();
                        checklistQuesRules.setCLQuestionRulesID(jsonObj.getString("CLQuestionRulesID"));
                        checklistQuesRules.setCheckListID(jsonObj.getString("CheckListID"));
                        checklistQuesRules.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
                        checklistQuesRules.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        checklistQuesRules.setRules(jsonObj.getString("Rules"));
                        checklistQuesRules.setRulesValues(jsonObj.getString("RulesValues"));
                        // The server key is "MaximumValue" while the setter is spelled
                        // setMaximunValue. Renaming either side breaks the mapping.
                        checklistQuesRules.setMaximunValue(jsonObj.getString("MaximumValue"));
                        checklistQuesRules.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistQuesRules.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistQuesRules.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistQuesRules.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistQuesRules.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistQuesRules.setDeletedBy(jsonObj.getString("DeletedBy"));
                        checklistQuesRules.setDeletedOn(jsonObj.getString("DeletedOn"));
                        chkListQuesRulesList.add(checklistQuesRules);
                    }


                    // The bulk insert runs only after the full array has been turned into objects.
                    AppChecklistQuesRulesHelper appChecklistQuesRulesHelper = new AppChecklistQuesRulesHelper(contxt);
                    appChecklistQuesRulesHelper.addChecklistQuesRules_bulk(chkListQuesRulesList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : "
                            + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistQuesRulesReponse.equals("UH")
                || ChecklistQuesRulesReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistQuesRulesReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistQuesRulesReponse + ")");
        }
    }


    /*ListOfflineDownloadCheckList - URL*/
    private void service_Checklist(List<Pair<String, String>> params) throws Exception {
        TAG = "service_Checklist: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<Checklist> chkListList = new ArrayList<Checklist>();

        ConnectionUtil cu = new ConnectionUtil();
        Checklist checklist;

        String ChecklistUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckList";

        System.out.println("ListOfflineDownloadCheckList Url - " + ChecklistUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistReponse = cu.makeServiceCall_upgrade(ChecklistUrl, ConnectionUtil.POST, params, null);

        System.out.println("ListOfflineDownloadCheckList List Response is - " + ChecklistReponse);


        if ((ChecklistReponse != null) && ((!(ChecklistReponse.equals("UH"))) && (!(ChecklistReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckList List Response";
                JSONArray jsonArr = new JSONArray(ChecklistReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // All 22 keys must exist in every object, or the whole batch is dropped by the
                    // catch below.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklist = new Checklist();
                        checklist.setCheckListID(jsonObj.getString("CheckListID"));
                        checklist.setListNumber(jsonObj.getString("ListNumber"));
                        checklist.setListName(jsonObj.getString("ListName"));
                        checklist.setListDescription(jsonObj.getString("ListDescription"));
                        checklist.setVersion(jsonObj.getString("Version"));
                        checklist.setIsAllMandatory(jsonObj.getString("IsAllMandatory"));
                        checklist.setIsPhotoRequired(jsonObj.getString("IsPhotoRequired"));
                        checklist.setIsSignatureRequired(jsonObj.getString("IsSignatureRequired"));
                        checklist.setIsCommentsRequired(jsonObj.getString("IsCommentsRequired"));
                        checklist.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklist.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklist.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklist.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklist.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklist.setDeletedBy(jsonObj.getString("DeletedBy"));
                        checklist.setDeletedOn(jsonObj.getString("DeletedOn"));
                        checklist.setChecklistEntityID(jsonObj.getString("ChecklistEntityID"));
                        checklist.setChecklistCategoryID(jsonObj.getString("ChecklistCategoryID"));
                        checklist.setIsArchived(jsonObj.getString("IsArchived"));
                        checklist.setIssueDate(jsonObj.getString("IssueDate"));
                        checklist.setSupersedesDate(jsonObj.getString("SupersedesDate"));
                        // The server key is "RevisionNumber" while the setter is setRevision. The
                        // key must match the server, not the setter name.
                        checklist.setRevision(jsonObj.getString("RevisionNumber"));
                        chkListList.add(checklist);
                    }

                    // Written in one bulk call after parsing completes, so a parse failure leaves
                    // the table unwritten by this run.
                    AppChecklistHelper appChecklistHelper = new AppChecklistHelper(contxt);
                    appChecklistHelper.addChecklist_bulk(chkListList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistReponse.equals("UH")
                || ChecklistReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistReponse + ")");
        }

    }


    /*ListOfflineDownloadCheckListFieldType - URL*/
    private void service_ChecklistFieldType(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistFieldType: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistFieldType> checklistFieldTypeList = new ArrayList<ChecklistFieldType>();

        ConnectionUtil cu = new ConnectionUtil();
        ChecklistFieldType checklistFieldType;

        String ChecklistFieldTypeUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldType";

        System.out.println("ListOfflineDownloadCheckListFieldType Url - " + ChecklistFieldTypeUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistFieldTypeReponse = cu.makeServiceCall_upgrade(ChecklistFieldTypeUrl, ConnectionUtil.POST, params, null);

        System.out.println("ListOfflineDownloadCheckListFieldType List Response is - " + ChecklistFieldTypeReponse);


        if ((ChecklistFieldTypeReponse != null) && ((!(ChecklistFieldTypeReponse.equals("UH"))) && (!(ChecklistFieldTypeReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListFieldType List Response";
                JSONArray jsonArr = new JSONArray(ChecklistFieldTypeReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // Every object must carry all nine keys read below. A single gap discards the
                    // batch.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistFieldType = new ChecklistFieldType();
                        checklistFieldType.setFieldTypeID(jsonObj.getString("FieldTypeID"));
                        checklistFieldType.setFieldTypeName(jsonObj.getString("FieldTypeName"));
                        checklistFieldType.setSortOrder(jsonObj.getString("SortOrder"));
                        checklistFieldType.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistFieldType.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistFieldType.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistFieldType.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistFieldType.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistFieldType.setDataTypeID(jsonObj.getString("DataTypeID"));
                        checklistFieldTypeList.add(checklistFieldType);
                    }

                    // The bulk write happens only once the whole array has parsed.
                    AppChecklistFieldTypeHelper appChecklistFieldTypeHelper = new AppChecklistFieldTypeHelper(contxt);
                    appChecklistFieldTypeHelper.addChecklistFieldType_bulk(checklistFieldTypeList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistFieldTypeReponse.equals("UH")
                || ChecklistFieldTypeReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistFieldTypeReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistFieldTypeReponse + ")");
        }
    }

    /*ListOfflineDownloadCheckListFields - URL*/

    private void service_ChecklistFields(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistFields: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistFields> chkListFieldsList = new ArrayList<ChecklistFields>();

        ConnectionUtil cu = new ConnectionUtil();

        ChecklistFields checklistFields;

        String ChecklistFieldsUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFields";

        System.out.println("ListOfflineDownloadCheckListFields Url - " + ChecklistFieldsUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistFieldsReponse = cu.makeServiceCall_upgrade(ChecklistFieldsUrl, ConnectionUtil.POST, params, null);

        System.out.println("ListOfflineDownloadCheckListFields List Response is - " + ChecklistFieldsReponse);


        if ((ChecklistFieldsReponse != null) && ((!(ChecklistFieldsReponse.equals("UH"))) && (!(ChecklistFieldsReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListFields List Response";
                JSONArray jsonArr = new JSONArray(ChecklistFieldsReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // A missing key in any object aborts the loop before the write, so no field
                    // rows are stored.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistFields = new ChecklistFields();
                        checklistFields.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
                        checklistFields.setCheckListID(jsonObj.getString("CheckListID"));
                        checklistFields.setFieldLabel(jsonObj.getString("FieldLabel"));
                        checklistFields.setFieldTypeID(jsonObj.getString("FieldTypeID"));
                        checklistFields.setFieldDescription(jsonObj.getString("FieldDescription"));
                        checklistFields.setIsMandatory(jsonObj.getString("IsMandatory"));
                        checklistFields.setRowNo(jsonObj.getString("RowNo"));
                        checklistFields.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistFields.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistFields.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistFields.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistFields.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistFields.setIsQuestion(jsonObj.getString("IsQuestion"));
                        checklistFields.setIsNowDate(jsonObj.getString("IsNowDate"));
                        chkListFieldsList.add(checklistFields);
                    }

                    // The bulk write runs only after all objects have parsed.
                    AppChecklistFieldsHelper appChkFieldHelper = new AppChecklistFieldsHelper(contxt);
                    appChkFieldHelper.addChecklistFields_bulk(chkListFieldsList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistFieldsReponse.equals("UH")
                || ChecklistFieldsReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistFieldsReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistFieldsReponse + ")");
        }
    }

    /*ListOfflineDownloadCheckListFieldTypeValues - URL*/

    private void service_ChecklistFieldTypeValues(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistFieldTypeValues: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<ChecklistFieldTypeValues> chkListFieldTypeValuesList = new ArrayList<ChecklistFieldTypeValues>();
        ConnectionUtil cu = new ConnectionUtil();
        ChecklistFieldTypeValues checklistFieldTypeValues;

        String ChecklistFieldTypeValuesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldTypeValues";

        System.out.println("ListOfflineDownloadCheckListFieldTypeValues Url - " + ChecklistFieldTypeValuesUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistFieldTypeValuesReponse = cu.makeServiceCall_upgrade(ChecklistFieldTypeValuesUrl, ConnectionUtil.POST, params, null);

        System.out.println("ListOfflineDownloadCheckListFieldTypeValues List Response is - " + ChecklistFieldTypeValuesReponse);


        if ((ChecklistFieldTypeValuesReponse != null) && ((!(ChecklistFieldTypeValuesReponse.equals("UH"))) && (!(ChecklistFieldTypeValuesReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListFieldTypeValues List Response";
                JSONArray jsonArr = new JSONArray(ChecklistFieldTypeValuesReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // Each object must supply all nine keys read below, or the whole batch is
                    // skipped.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistFieldTypeValues = new ChecklistFieldTypeValues();
                        checklistFieldTypeValues.setCheckListFieldTypeValueID(jsonObj.getString("CheckListFieldTypeValueID"));
                        checklistFieldTypeValues.setCheckListID(jsonObj.getString("CheckListID"));
                        checklistFieldTypeValues.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
                        checklistFieldTypeValues.setCLFieldTypeValueDescription(jsonObj.getString("CLFieldTypeValueDescription"));
                        checklistFieldTypeValues.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistFieldTypeValues.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistFieldTypeValues.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistFieldTypeValues.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistFieldTypeValues.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        chkListFieldTypeValuesList.add(checklistFieldTypeValues);
                    }
                    // The bulk write follows a complete parse, so no partial list reaches the
                    // database.
                    AppChecklistFieldTypeValuesHelper appChkFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(contxt);
                    appChkFieldTypeValuesHelper.addChecklistFieldTypeValues_bulk(chkListFieldTypeValuesList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistFieldTypeValuesReponse.equals("UH")
                || ChecklistFieldTypeValuesReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistFieldTypeValuesReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistFieldTypeValuesReponse + ")");
        }

    }

    //region Member Fields

    //endregion

    private void service_ChecklistCoreValues(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistCoreValues: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistCoreValues> array_checklistcorevalues = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreValues";
        System.out.println("ListOfflineDownloadCheckListTaskCoreValues Url - " + str_ServicesUrl);
        // The call returns the body as a string, or one of the sentinels checked below. The
        // argument 2 is passed unchanged in every method here.
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListTaskCoreValues List Response is - "+str_Response);

        // Null and the two sentinel strings are the only transport failures recognised. Any other
        // string, including an empty one or an HTML error page, goes on to JSON parsing and fails
        // there quietly instead of throwing.
        if (str_Response == null ||str_Response.equals("UH") || str_Response.equals("INA"))
        {
            // "UH" and "INA" are reported as a host or connectivity failure and null as an unknown
            // server response. Both throw a RuntimeException, so the caller's sync stops at this
            // table.
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListTaskCoreValues List Response";
                // This throws a JSONException when the body is not a JSON array. The outer catch
                // logs it and the method returns, so the caller cannot tell this apart from a
                // successful download.
                JSONArray jarray = new JSONArray(str_Response);

                // With an empty array the helper is never called, so the rows already stored for
                // this table are left as they were.
                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    // An element that is not an object, or that lacks any key read below, throws
                    // out of the loop before the bulk insert. None of this batch is saved, not
                    // even the rows parsed before the bad one.
                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistCoreValues tempTask = new ChecklistCoreValues();

                            // getString throws when the key is absent. Numbers and booleans are
                            // converted to their string form, and a JSON null comes back as the
                            // text "null", so every column is stored as a string.
                            tempTask.setCheckListTaskCoreID(json_data.getString("CheckListTaskCoreID"));
                            tempTask.setCheckListID(json_data.getString("CheckListID"));
                            tempTask.setCheckListFieldID(json_data.getString("CheckListFieldID"));
                            tempTask.setCoreValue(json_data.getString("CoreValue"));
                            tempTask.setTaskID(json_data.getString("TaskID"));
                            tempTask.setIsDeleted(json_data.getString("IsDeleted"));
                            tempTask.setCreatedBy(json_data.getString("CreatedBy"));
                            tempTask.setCreatedOn(json_data.getString("CreatedOn"));
                            tempTask.setModifiedBy(json_data.getString("ModifiedBy"));
                            tempTask.setModifiedOn(json_data.getString("ModifiedOn"));
                            tempTask.setFieldDataTypeID(json_data.getString("FieldDataTypeID"));
                            // Every row saved from this download gets IsUpdated "0", whatever the
                            // server sent.
                            tempTask.setIsUpdated("0");

                            array_checklistcorevalues.add(tempTask);
                        }

                        // Insertion happens once, after the whole array has parsed. That is why
                        // one bad element drops the entire batch and never leaves part of it
                        // saved.
                        new AppChecklistCoreValuesHelper(contxt).addChecklistTaskCoreValues_bulk(array_checklistcorevalues);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads the task core multiple-value rows and stores them. The failure rules are the same
    // as for core values: transport sentinels throw, while parse errors are logged and nothing is
    // saved.
    private void service_ChecklistTaskCoreMultiple(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistTaskCoreMultiple: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<CheckListTaskCoreMultiple> array_checklistcoremultiple = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreMultiple";
        System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple List Response is - "+str_Response);

        // A null response and the sentinels "UH" and "INA" are the only cases that throw.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }
        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListTaskCoreMultiple List Response";
                // A body that is not a JSON array is caught below and only logged.
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        // Any missing key aborts the loop, and then the bulk insert below does not
                        // run.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            CheckListTaskCoreMultiple pojo = new CheckListTaskCoreMultiple();

                            pojo.setCheckListTaskCoreMultipleID(json_data.getString("CheckListTaskCoreMultipleID"));
                            pojo.setCheckListTaskCoreID(json_data.getString("CheckListTaskCoreID"));
                            pojo.setCoreValue(json_data.getString("CoreValue"));
                            pojo.setCoreValueDescription(json_data.getString("CoreValueDescription"));
                            pojo.setCreatedBy(json_data.getString("CreatedBy"));
                            pojo.setCreatedOn(json_data.getString("CreatedOn"));
                            // IsDeleted is forced to "0" here instead of read from the response,
                            // unlike the other tables. IsUpdated is also set to "0".
                            pojo.setIsDeleted("0");
                            pojo.setIsUpdated("0");

                            array_checklistcoremultiple.add(pojo);

                        }

                        // One bulk insert runs for the whole parsed list.
                        new AppChecklistCoreMultipleHelper(contxt).addCheckListTaskCoreMultiple_bulk(array_checklistcoremultiple);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist notes and stores them. Transport sentinels throw; parse errors are
    // logged and skip saving.
    private void service_ChecklistNotes(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistNotes: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<CheckListNotes> array_checklistnotes = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListNotes";
        System.out.println("ListOfflineDownloadCheckListNotes Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListNotes List Response is - "+str_Response);

        // Null, "UH" and "INA" are the only responses that abort the sync.
        if (str_Response == null || str_Response.equals("UH") || str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListNotes List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        // A missing key stops the loop before the insert, so nothing from this
                        // response is saved.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            CheckListNotes checkListNotes = new CheckListNotes();

                            // Unlike core values, comments and signatures, notes rows are built
                            // without calling setIsUpdated.
                            checkListNotes.setCheckListNotesID(json_data.getString("CheckListNotesID"));
                            checkListNotes.setCheckListID(json_data.getString("CheckListID"));
                            checkListNotes.setNotes(json_data.getString("Notes"));
                            checkListNotes.setIsDeleted(json_data.getString("IsDeleted"));
                            checkListNotes.setCreatedBy(json_data.getString("CreatedBy"));
                            checkListNotes.setCreatedOn(json_data.getString("CreatedOn"));
                            checkListNotes.setModifiedBy(json_data.getString("ModifiedBy"));
                            checkListNotes.setModifiedOn(json_data.getString("ModifiedOn"));

                            array_checklistnotes.add(checkListNotes);
                        }

                        // This runs only after every element has parsed.
                        new AppChecklistNotesHelper(contxt).addCheckListNotes_bulk(array_checklistnotes);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist comments and stores them. It follows the same rules: throw on the
    // transport sentinels, log and save nothing on any JSON error.
    private void service_ChecklistComments(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistComments: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<CheckListComments> array_checklistcomments = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListComments";
        System.out.println("ListOfflineDownloadCheckListComments Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListComments List Response is - "+str_Response);

        // Only null, "UH" and "INA" throw; every other string goes on to parsing.
        if (str_Response == null || str_Response.equals("UH") || str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }
        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListComments List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        // A missing key in any element discards the whole batch.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            CheckListComments checklistcomments = new CheckListComments();

                            checklistcomments.setCheckListCommentsID(json_data.getString("CheckListCommentsID"));
                            checklistcomments.setCheckListID(json_data.getString("CheckListID"));
                            checklistcomments.setComments(json_data.getString("Comments"));
                            checklistcomments.setTaskID(json_data.getString("TaskID"));
                            checklistcomments.setIsDeleted(json_data.getString("IsDeleted"));
                            checklistcomments.setCreatedBy(json_data.getString("CreatedBy"));
                            checklistcomments.setCreatedOn(json_data.getString("CreatedOn"));
                            checklistcomments.setModifiedBy(json_data.getString("ModifiedBy"));
                            checklistcomments.setModifiedOn(json_data.getString("ModifiedOn"));
                            // Downloaded comments are stored with IsUpdated "0".
                            checklistcomments.setIsUpdated("0");

                            array_checklistcomments.add(checklistcomments);
                        }

                        // One bulk insert covers the whole response.
                        new AppChecklistCommentsHelper(contxt).addCheckListComments_bulk(array_checklistcomments);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist signatures and stores them. Transport sentinels throw; JSON errors are
    // logged and nothing is saved.
    private void service_ChecklistSignatures(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistSignatures: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistSignatures> array_checklistsignatures = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListSignatures";
        System.out.println("ListOfflineDownloadCheckListSignatures Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListSignatures List Response is - "+str_Response);

        // Null, "UH" and "INA" are the only responses that throw.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }
        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListSignatures List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    // The helper is created only when the array is non-empty, so an empty response
                    // never touches the signatures store.
                    AppChecklistSignaturesHelper r_checklistSignatures = new AppChecklistSignaturesHelper(contxt);

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistSignatures pojo = new ChecklistSignatures();

                            // Every field, including SignatureImageURL and SignTypeId, must be
                            // present. A single missing key drops the whole batch.
                            pojo.setCheckListSignID(json_data.getString("CheckListSignID"));
                            pojo.setCheckListID(json_data.getString("CheckListID"));
                            pojo.setTaskID(json_data.getString("TaskID"));
                            pojo.setUserID(json_data.getString("UserID"));
                            pojo.setSignatureImageURL(json_data.getString("SignatureImageURL"));
                            pojo.setSignatureByName(json_data.getString("SignatureByName"));
                            pojo.setSignatureDate(json_data.getString("SignatureDate"));
                            pojo.setIsDeleted(json_data.getString("IsDeleted"));
                            pojo.setCreatedBy(json_data.getString("CreatedBy"));
                            pojo.setCreatedOn(json_data.getString("CreatedOn"));
                            pojo.setModifiedBy(json_data.getString("ModifiedBy"));
                            pojo.setModifiedOn(json_data.getString("ModifiedOn"));
                            pojo.setSignTypeId(json_data.getString("SignTypeId"));
                            // Downloaded signatures are stored with IsUpdated "0".
                            pojo.setIsUpdated("0");

                            array_checklistsignatures.add(pojo);
                        }

                        // Rows are written only after all elements have parsed.
                        r_checklistSignatures.addChecklistSignatures_bulk(array_checklistsignatures);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads question type values and stores them. Transport sentinels throw; JSON errors are
    // logged and nothing is saved.
    private void service_ChecklistQuestionTypeValues(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistQuestionTypeValues: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistQuestionTypeValues> array_questiontypevalues = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionTypeValues";
        System.out.println("ListOfflineDownloadQuestionTypeValues Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);

        System.out.println("ListOfflineDownloadQuestionTypeValues List Response is - "+str_Response);

        // Only null, "UH" and "INA" abort the caller.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadQuestionTypeValues List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    // The helper is created only for a non-empty response.
                    AppChecklistQuestionTypeValuesHelper checklistQuestions = new AppChecklistQuestionTypeValuesHelper(contxt);

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistQuestionTypeValues pojo = new ChecklistQuestionTypeValues();

                            pojo.setQuestionTypeValueID(json_data.getString("QuestionTypeValueID"));
                            pojo.setQuestionTypeValueDescription(json_data.getString("QuestionTypeValueDescription"));
                            pojo.setQuestionTypeID(json_data.getString("QuestionTypeID"));
                            pojo.setQuestionTypeControlID(json_data.getString("QuestionTypeControlID"));
                            // SortOrder is stored as a string, like every other column here.
                            pojo.setSortOrder(json_data.getString("SortOrder"));
                            pojo.setIsDeleted(json_data.getString("IsDeleted"));
                            pojo.setCreatedBy(json_data.getString("CreatedBy"));
                            pojo.setCreatedOn(json_data.getString("CreatedOn"));
                            pojo.setModifiedBy(json_data.getString("ModifiedBy"));
                            pojo.setModifiedOn(json_data.getString("ModifiedOn"));

                            // No IsUpdated flag is set on these rows.
                            array_questiontypevalues.add(pojo);
                        }

                        // One bulk insert runs after the full array has parsed.
                        checklistQuestions.addChecklistQuestionTypeValues_bulk(array_questiontypevalues);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist questions and stores them. Transport sentinels throw; JSON errors are
    // logged and nothing is saved.
    private void service_ChecklistQuestion(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistQuestion: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistQuestion> array_checklistQuestion = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();

        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListQuestions";
        System.out.println("ListOfflineDownloadCheckListQuestions Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, ConnectionUtil.POST,pair_list,null);
        System.out.println("ListOfflineDownloadCheckListQuestions List Response is - "+str_Response);
        // Unlike the other methods, this one also writes the full response body to the Android
        // log.
        Log.d("SyncProcess", TAG+" Str_Response"+str_Response);

        // Null, "UH" and "INA" are the only responses that throw.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");

                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListQuestions List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    // The helper is created only when there is at least one question.
                    AppChecklistQuestion checklistQuestions = new AppChecklistQuestion(contxt);

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistQuestion tempTask = new ChecklistQuestion();

                            // All of these keys, including DeletedBy, DeletedOn and IsRules, must
                            // exist on every element. One absent key throws and discards the
                            // batch, even for rows that were never deleted.
                            tempTask.setCheckListQuestionID(json_data.getString("CheckListQuestionID"));
                            tempTask.setCheckListID(json_data.getString("CheckListID"));
                            tempTask.setCheckListHeaderID(json_data.getString("CheckListHeaderID"));
                            tempTask.setRowNo(json_data.getString("RowNo"));
                            tempTask.setQuestion(json_data.getString("Question"));
                            tempTask.setQuestionTypeID(json_data.getString("QuestionTypeID"));
                            tempTask.setIsMandatory(json_data.getString("IsMandatory"));
                            tempTask.setIsPhotoRequired(json_data.getString("IsPhotoRequired"));
                            tempTask.setIsCommentsRequired(json_data.getString("IsCommentsRequired"));
                            tempTask.setIsDeleted(json_data.getString("IsDeleted"));
                            tempTask.setCreatedBy(json_data.getString("CreatedBy"));
                            tempTask.setCreatedOn(json_data.getString("CreatedOn"));
                            tempTask.setModifiedBy(json_data.getString("ModifiedBy"));
                            tempTask.setModifiedOn(json_data.getString("ModifiedOn"));
                            tempTask.setDeletedBy(json_data.getString("DeletedBy"));
                            tempTask.setDeletedOn(json_data.getString("DeletedOn"));
                            tempTask.setCheckListFieldID(json_data.getString("CheckListFieldID"));
                            tempTask.setIsRules(json_data.getString("IsRules"));

                            array_checklistQuestion.add(tempTask);
                        }

                        // Questions are inserted in a single bulk call after parsing completes.
                        checklistQuestions.addChecklistQuestionsValues_bulk(array_checklistQuestion);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);

                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    /**
     * Context handed to every App* database helper built below. It must be set before any
     * service_* method reaches a non-empty response.
     */
    private Context contxt;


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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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
        String string = serviceCall.makeServiceCall_upgrade(url, ConnectionUtil.POST, args, null);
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

    /**
     * Ids of company-category update rows, cleared under the same acceptance rule as
     * uploadedCompIdList.
     */
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<String>();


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

        responseString = con_util.makeServiceCall_upgrade(url, ConnectionUtil.POST, formparams, null);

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

        responseString = con_util.makeServiceCall_upgrade(url, ConnectionUtil.POST, formparams, null);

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

        responseString = con_util.makeServiceCall_upgrade(url, ConnectionUtil.POST, formparams, null);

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
        responseString = con_util.makeServiceCall_upgrade(url, ConnectionUtil.GET, formparams, null);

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

        responseString = con_util.makeServiceCall_upgrade(url, ConnectionUtil.POST, formparams, null);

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

        responseString = con_util.makeServiceCall_upgrade(url, ConnectionUtil.POST, formparams, null);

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

	private ArrayList<String> uploadedContactIdList=new ArrayList<String>();


	/**
	 * Each upload step posts all pending rows of one table as JSON and clears them only on a "01"
	 * or "02" reply. Any other reply throws, which stops the caller's sequence.
	 */
	private void uploadData_Contact()  throws Exception{


		TAG = "uploadData_Contact:";
		Log.d("SyncProcess", TAG);

		AppUpdateContactHelper mAppUpdateContactHelper = new AppUpdateContactHelper(contxt);

		ArrayList contList = mAppUpdateContactHelper
				.getUpdateContactList(AppUtils.G_USERID);

		// size() is called before the null check below, so a null list throws here rather than
		// reaching the "No Data Found" branch. The same order appears in every upload method.
		Log.d("SyncProcess", TAG + "contact list size " + contList.size());

		if (contList != null
				&& contList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + contList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostContactDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostContactsJSONDetails?";
			System.out.println("Str_PostContactData Url - "+strPostContactDataUrl);
			String strPostContactResponce=conUtil.makeServiceCall(contxt, strPostContactDataUrl, 2, formParam_PostService(), createContactDataJson(contList));
			System.out.println("PostContactData List Response is - "+strPostContactResponce);

			if(strPostContactResponce!=null && !strPostContactResponce.equals("")){
				TAG="PostContactData Response";
				Log.d("SyncProcess", TAG+" - "+strPostContactResponce);
				// "01" and "02" are both treated as success and clear the pending rows. "03" and
				// any other value throw, so the rows stay queued for a later sync.
				if (strPostContactResponce.equals("01")) {

					// Rows are removed by the ids in uploadedContactIdList, not by the list just
					// sent. This list is only filled outside this method, so an empty list removes
					// nothing even on success.
					for (int i = 0; i < uploadedContactIdList.size(); i++) {
						mAppUpdateContactHelper.removeTableRecordsUsingId(uploadedContactIdList
								.get(i));
					}


				} else {


					if (strPostContactResponce.equals("02")) {

						for (int i = 0; i < uploadedContactIdList.size(); i++) {
							mAppUpdateContactHelper.removeTableRecordsUsingId(uploadedContactIdList
									.get(i));
						}

					} else if (strPostContactResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");


	}

	private void uploadData_Task()  throws Exception{

		TAG = "uploadData_Task:";
		Log.d("SyncProcess", TAG);

		AppUpdateTaskHelper mAppUpdateTaskHelper = new AppUpdateTaskHelper(contxt);

		ArrayList<TaskClass> taskList = mAppUpdateTaskHelper
				.getUpdateTaskList();

		Log.d("SyncProcess", TAG + "task list size " + taskList.size());


		if (taskList != null
				&& taskList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + taskList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostTaskDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostTasksJsonDetails?";
			System.out.println("Str_PostTaskData Url - "+strPostTaskDataUrl);
			String strPostContactResponce=conUtil.makeServiceCall(contxt, strPostTaskDataUrl, 2, formParam_PostService(), createTaskDataJson(taskList));
			System.out.println("PostTaskData List Response is - "+strPostContactResponce);

			if(strPostContactResponce!=null && !strPostContactResponce.equals("")){
				TAG="PostTaskData Response";
				Log.d("SyncProcess", TAG+" - "+strPostContactResponce);
				// All pending task rows are cleared, not only the ones that were sent, so rows
				// added during the call would also be removed.
				if (strPostContactResponce.equals("01")) {

					mAppUpdateTaskHelper.removeTableRecords();


				} else {


					// Only on "02" are chat notifications sent for each uploaded task, and only
					// for tasks whose chat ID is non-empty and not the all-zero GUID. A failed
					// notification is printed and skipped, so the remaining tasks are still
					// handled and the rows are still removed.
					if (strPostContactResponce.equals("02")) {

						for(TaskClass task:taskList){

							try {
								if((task.getChatID()!=null && !task.getChatID().equals(""))
										&& !(task.getChatID().equals("00000000-0000-0000-0000-000000000000")))
									((MyApplication) contxt.getApplicationContext()).mService.sendChatTaskUpdated(task.getChatID(),task.getAssignedBy());
							}  catch (Exception e) {

								e.printStackTrace();
							}
						}

						mAppUpdateTaskHelper.removeTableRecords();

					} else if (strPostContactResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");


	}

	private void uploadData_TaskCat()  throws Exception{


		TAG = "uploadData_TaskCat:";
		Log.d("SyncProcess", TAG);

		AppUpdateTaskCategoriesHelper mAppUpdateTaskCategoriesHelper = new AppUpdateTaskCategoriesHelper(contxt);

		ArrayList taskCatList = mAppUpdateTaskCategoriesHelper.getUpdateTaskCategoriesList();

		Log.d("SyncProcess", TAG + "taskCat list size " + taskCatList.size());


		if (taskCatList != null
				&& taskCatList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + taskCatList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostTaskCategoriesDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostTaskCategoriesJsonDetails?";
			System.out.println("Str_PostTaskCategoriesData Url - "+strPostTaskCategoriesDataUrl);
			String strPostContactResponce=conUtil.makeServiceCall(contxt, strPostTaskCategoriesDataUrl, 2, formParam_PostService(), createTaskCatDataJson(taskCatList));
			System.out.println("PostTaskCategoriesData List Response is - "+strPostContactResponce);

			if(strPostContactResponce!=null && !strPostContactResponce.equals("")){
				TAG="PostTaskCategoriesData Response";
				Log.d("SyncProcess", TAG+" - "+strPostContactResponce);
				if (strPostContactResponce.equals("01")) {

					mAppUpdateTaskCategoriesHelper.removeTableRecords();
				} else {


					if (strPostContactResponce.equals("02")) {


						mAppUpdateTaskCategoriesHelper.removeTableRecords();

					} else if (strPostContactResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");

	}

	private void uploadData_TaskShares()  throws Exception{


		TAG = "uploadData_TaskShares:";
		Log.d("SyncProcess", TAG);

		AppUpdateTaskSharesHelper mAppUpdateTaskSharesHelper = new AppUpdateTaskSharesHelper(contxt);

		ArrayList taskSharesList = mAppUpdateTaskSharesHelper
				.getUpdateTaskSharesList();

		Log.d("SyncProcess", TAG + "taskShare list size " + taskSharesList.size());

		if (taskSharesList != null
				&& taskSharesList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + taskSharesList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostTaskSharesDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostTaskSharesJsonDetails?";
			System.out.println("Str_PostTaskSharesData Url - "+strPostTaskSharesDataUrl);
			String strPostContactResponce=conUtil.makeServiceCall(contxt, strPostTaskSharesDataUrl, 2, formParam_PostService(), createTaskSharesDataJson(taskSharesList));
			System.out.println("PostTaskSharesData List Response is - "+strPostContactResponce);

			if(strPostContactResponce!=null && !strPostContactResponce.equals("")){
				TAG="PostTaskSharesData Response";
				Log.d("SyncProcess", TAG+" - "+strPostContactResponce);
				if (strPostContactResponce.equals("01")) {

					mAppUpdateTaskSharesHelper.removeTableRecords();
				} else {


					if (strPostContactResponce.equals("02")) {

						mAppUpdateTaskSharesHelper.removeTableRecords();

					} else if (strPostContactResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostContactResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");



	}

	private void uploadData_CompanyVisits() throws Exception{
		TAG = "uploadData_CompanyVisits:";
		Log.d("SyncProcess", TAG);

		AppCompanyVisitsHelper mAppCompanyVisitsHelper=new AppCompanyVisitsHelper(contxt);

		ArrayList siteVisitList = mAppCompanyVisitsHelper
				.getAllSiteVisitsList();

		Log.d("SyncProcess", TAG + "Comment list size " + siteVisitList.size());


		if (siteVisitList != null
				&& siteVisitList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + siteVisitList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostSiteVisitsDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostSiteVisitsJsonDetails?";
			System.out.println("Str_PostSiteVisitsJsonDetails Url - "+strPostSiteVisitsDataUrl);

			String strPostSiteVisitsResponce=conUtil.makeServiceCall(contxt, strPostSiteVisitsDataUrl, 2, formParam_PostService(), createCompanyVisitsDataJson(siteVisitList));
			System.out.println("PostHistoryWallData List Response is - "+strPostSiteVisitsResponce);

			if(strPostSiteVisitsResponce!=null && !strPostSiteVisitsResponce.equals("")){
				TAG="PostOfflineCompanyVisitsData Response";
				Log.d("SyncProcess", TAG+" - "+strPostSiteVisitsResponce);
				if (strPostSiteVisitsResponce.equals("01")) {

					// Company visit rows are marked finished rather than deleted, unlike the other
					// tables.
					mAppCompanyVisitsHelper.SetUpdateFinishedCompanyVisitsData(siteVisitList);
				} else {


					if (strPostSiteVisitsResponce.equals("02")) {

						mAppCompanyVisitsHelper.SetUpdateFinishedCompanyVisitsData(siteVisitList);

					} else if (strPostSiteVisitsResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostSiteVisitsResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostSiteVisitsResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostSiteVisitsResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");

	}

	private void uploadData_CompanyVisitDetails() throws  Exception{
		TAG = "uploadData_CompanyVisitDetails:";
		Log.d("SyncProcess", TAG);

		AppCompanyVisitDetailsHelper mAppCompanyVisitDetailsHelper=new AppCompanyVisitDetailsHelper(contxt);

		ArrayList siteVisitDetailsList = mAppCompanyVisitDetailsHelper
				.getCompanyvisitDetailsList();

		Log.d("SyncProcess", TAG + "Comment list size " + siteVisitDetailsList.size());


		if (siteVisitDetailsList != null
				&& siteVisitDetailsList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + siteVisitDetailsList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostSiteVisitDetailsDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostSiteVisitDetailsJson?";
			System.out.println("Str_PostSiteVisitDetailsJson Url - "+strPostSiteVisitDetailsDataUrl);

			String strPostSiteVisitsResponce=conUtil.makeServiceCall(contxt, strPostSiteVisitDetailsDataUrl, 2, formParam_PostService(), createCompanyVisitDetailsDataJson(siteVisitDetailsList));
			System.out.println("PostSiteVisitDetailsJson List Response is - "+strPostSiteVisitsResponce);

			if(strPostSiteVisitsResponce!=null && !strPostSiteVisitsResponce.equals("")){
				TAG="PostOfflineCompanyVisitDetailsData Response";
				Log.d("SyncProcess", TAG+" - "+strPostSiteVisitsResponce);
				if (strPostSiteVisitsResponce.equals("01")) {

					mAppCompanyVisitDetailsHelper.SetUpdateFinishedCompanyVisitDetailsData(siteVisitDetailsList);
				} else {


					if (strPostSiteVisitsResponce.equals("02")) {

						mAppCompanyVisitDetailsHelper.SetUpdateFinishedCompanyVisitDetailsData(siteVisitDetailsList);
					} else if (strPostSiteVisitsResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostSiteVisitsResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostSiteVisitsResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostSiteVisitsResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");

	}

	/**
	 * Uploads each pending work sign-off image to blob storage, then records the remote URL
	 * locally. It throws on storage or file errors, and an exception stops the remaining images in
	 * the list.
	 */
	private void uploadData_WorkSignOffImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException{

		TAG = "uploadData_WorkSignOffImages:";
		Log.d("SyncProcess", TAG);


		AppUpdateTaskTimeSheetHelper mAppUpdateTaskTimeSheetHelper=new AppUpdateTaskTimeSheetHelper(contxt);

		ArrayList<AzureUploadImage> updateSignOffImgsList = mAppUpdateTaskTimeSheetHelper
				.getUpdateTaskTimeSheetImagesList();

		Log.d("SyncProcess", TAG + "Work Sign off Images list size " + updateSignOffImgsList.size());

		String fileName=null;

		//Update Work SignOff Images
		AppTaskTimeSheetHelper mAppTaskTimeSheetHelper=new AppTaskTimeSheetHelper(contxt);


		if (updateSignOffImgsList != null
				&& updateSignOffImgsList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updateSignOffImgsList.size());

			AzureStorageInfoHelper mAzureStorageInfoHelper=new AzureStorageInfoHelper(contxt);
			AzureStorageInfoClass mAzureStorageInfoClass=mAzureStorageInfoHelper
					.getAzureStorageInfo(AppUtils.G_USERID);
			String strContainerName =mAzureStorageInfoClass.getContainerName();
			String strStorageURL = mAzureStorageInfoClass.getStorageURL();
			String strSignaturesPath = mAzureStorageInfoClass.getSignaturesPath();
			// The container comes from the same user's stored storage info. The 1 is passed
			// through as it stands.
			CloudBlobContainer container = mAzureStorageInfoHelper
					.getContainerName(AppUtils.G_USERID,1);

			// Builds the blob folder from the signatures path minus its leading "container/" part,
			// plus a trailing slash. For example, container "docs" and path "docs/sigs" give
			// "sigs/".
			String strSigContainer=strSignaturesPath.replace(strContainerName+"/", "")+"/";

			for (AzureUploadImage uploadImage : updateSignOffImgsList) {

				TAG = "Uploading Signature to server on Post offline";

				// The blob name is the last path segment of the local file path.
				String[] columns=uploadImage.getImageURL().split("/");
				fileName=columns[columns.length-1];

				/*Re-encode the image as PNG and overwrite the local file*/
				Bitmap bitmap = BitmapFactory.decodeFile(uploadImage.getImageURL());
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 0 , bos);
				byte[] bitmapdata = bos.toByteArray();
				File WSO_Sing= new File(uploadImage.getImageURL());
				// The old file is deleted and recreated so the new bytes replace it entirely; the
				// same path is then reopened as SFile for the upload.
				WSO_Sing.delete();
				WSO_Sing.createNewFile();

				FileOutputStream fos = new FileOutputStream(WSO_Sing);
				fos.write(bitmapdata);
				fos.close();

				Environment.getExternalStorageDirectory();
				File SFile = new File(uploadImage.getImageURL());
				
				// A missing file ends the whole method with return, not just this item, so later
				// images in the list are not uploaded in this run.
				if (!SFile.isFile() || !SFile.exists()) {
					return;
				}
				String strPath = "";
				if(strSigContainer!=null && !strSigContainer.isEmpty())
					strPath = strSigContainer;

				strPath = strPath + fileName;
				container.getBlockBlobReference(strPath).uploadFromFile(SFile.getAbsolutePath());

				// The current time string is parsed as GMT, so getTime() gives epoch milliseconds
				// on the assumption that GetDateTime returns GMT text in this pattern.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				Date date = null;
				String str_date="";

				try {

					date = sdf.parse(AppUtils.GetDateTime());


				} catch (ParseException e) {
					e.printStackTrace();

				}
				// The timestamp is sent in the "Date(millis)" form, for example "Date(1000)" for
				// one second after the epoch. If the parse above fails, date stays null and this
				// line throws.
				str_date="Date(" + date.getTime() +")";



				// The stored URL is storage URL + container + "/" + blob path, so strStorageURL is
				// expected to end with a separator.
				String strImagePath=strStorageURL +strContainerName+"/"+strPath;

				// Both the main time sheet table and the pending update table get the new remote
				// URL, keyed by TSIID and task ID. The pending row also gets the upload time.
				mAppTaskTimeSheetHelper.updateTaskTimeSheetImageURL(uploadImage.getTSIID(), uploadImage.getTaskID(),strImagePath);

				mAppUpdateTaskTimeSheetHelper.updateUpdateTaskTimeSheetImageURL(uploadImage.getTSIID(), uploadImage.getTaskID(),strImagePath,str_date);
				System.out.println("Uploaded");
			}
		}else
			Log.d("SyncProcess", TAG + " - No Data Found");

	}

	private void uploadData_TaskTimeSheet()  throws Exception{
		TAG="uploadData_TaskTimeSheet:";
		Log.d("SyncProcess", TAG);

		AppUpdateTaskTimeSheetHelper mAppUpdateTaskTimeSheetHelper=new AppUpdateTaskTimeSheetHelper(contxt);

		ArrayList updateTaskSheetList = mAppUpdateTaskTimeSheetHelper.getUpdateTaskTimeSheetList();

		Log.d("SyncProcess", TAG + "TaskTimeSheet list size " + updateTaskSheetList.size());


		if (updateTaskSheetList != null
				&& updateTaskSheetList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updateTaskSheetList.size());
			ConnectionUtil conUtil=new ConnectionUtil();
			String strPostTaskTimeSheetDataUrl=AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostTaskTimeSheetJsonDetails?";
			System.out.println("Str_PostTaskTimeSheetData Url - "+strPostTaskTimeSheetDataUrl);

			// Time sheet rows are posted here. The image upload method updates the same pending
			// table, so if it runs first, the new image URLs are included in this post.
			String strPostTaskTimeSheetResponce=conUtil.makeServiceCall(
					contxt, strPostTaskTimeSheetDataUrl, 2, 
					formParam_PostService(), createTaskTimeSheetDataJson(updateTaskSheetList)
					);
			System.out.println("PostTaskTimeSheetData List Response is - "+strPostTaskTimeSheetResponce);

			if(strPostTaskTimeSheetResponce!=null && !strPostTaskTimeSheetResponce.equals("")){
				TAG="PostTaskTimeSheetData Response";
				Log.d("SyncProcess", TAG+" - "+strPostTaskTimeSheetResponce);
				if (strPostTaskTimeSheetResponce.equals("01")) {

					mAppUpdateTaskTimeSheetHelper.removeTableRecords();
				} else {


					if (strPostTaskTimeSheetResponce.equals("02")) {

						mAppUpdateTaskTimeSheetHelper.removeTableRecords();

					} else if (strPostTaskTimeSheetResponce.equals("03")) {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostTaskTimeSheetResponce+")");

					} else {
						Log.e("SyncProcess", TAG+" ErrorResponse");
						throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostTaskTimeSheetResponce+")");
					}

				}

			}else{
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+strPostTaskTimeSheetResponce+")");
			}


		} else
			Log.d("SyncProcess", TAG + " - No Data Found");



	}

    /**
     * Uploads each pending history wall image to blob storage and marks its row once the upload
     * succeeds. Storage, I/O and URI errors go to the caller.
     */
    private void uploadData_HistoryWall_Images() throws URISyntaxException, StorageException, IOException {

        TAG = "uploadData_HistoryWall_Images:";

        Log.d("SyncProcess", TAG);

        AppUpdateHistoryWallHelper AppHistoryWallHelper = new AppUpdateHistoryWallHelper(contxt);

        ArrayList<HistoryWallUploadImage> uploadlist = AppHistoryWallHelper.getUpdateHistoryWallImagesList();

        Log.d("SyncProcess", TAG + "Work Sign off Images list size " + uploadlist.size());

        AppUpdateHistoryWallHelper appHistoryWallHelper = new AppUpdateHistoryWallHelper(contxt);

        if ((uploadlist != null && uploadlist.size() > 0)) {

            Log.d("SyncProcess", TAG + " Size : " + uploadlist.size());

            AzureStorageInfoHelper helper = new AzureStorageInfoHelper(contxt);
            // Storage info is read once per call and shared by every image in the list.
            AzureStorageInfoClass azureStorageInfo = helper.getAzureStorageInfo(AppUtils.G_USERID);

            String containerName = azureStorageInfo.getContainerName();
            String containerPath = azureStorageInfo.getHistoryWallImagesPath();
            // The container comes from the helper keyed by the same user ID as the storage info.
            // Every blob in this pass goes into that one container.
            CloudBlobContainer container = helper.getContainerName(AppUtils.G_USERID, 2);
            String blobFolder = containerPath.replace(containerName + "/", "");
            for (HistoryWallUploadImage uploadImage : uploadlist) {
                TAG = "Uploading History Wall images to server on Post offline";
                String[] path = uploadImage.getDocumentName().split("/");
                String blobName = path[path.length - 1];
                // The local file lives under the external storage root in TeamKonnect/HistoryWall,
                // keyed by the full document name. Only the last path segment of that name becomes
                // the blob name.
                Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + uploadImage.getDocumentName());
                if (bmp != null) {
                    // Re-encode the image as PNG and overwrite the local file before uploading
                    ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 0 has no effect on the output.
                    // The image is re-encoded before the upload so the bytes sent are those
                    // written back here.
                    bmp.compress(Bitmap.CompressFormat.PNG, 0, bytearroutstream);
                    byte[] byteimageArray = bytearroutstream.toByteArray();

                    File imagefile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + uploadImage.getDocumentName());
                    // The existing file is deleted and recreated so the PNG bytes fully replace
                    // the old content instead of being written over part of it.
                    imagefile.delete();
                    imagefile.createNewFile();
                    FileOutputStream fileoutputstream = new FileOutputStream(imagefile);
                    fileoutputstream.write(byteimageArray);
                    fileoutputstream.close();
                    // A new File is built on the same path so the isFile and exists checks see the
                    // file as just written.
                    File imageFileTemp = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + uploadImage.getDocumentName());
                    if (imageFileTemp.isFile()) {
                        // The folder is the history wall images path with the leading
                        // "containerName/" stripped. For example, container "c1" and path
                        // "c1/wall/images" give folder "wall/images", so blob "a.png" becomes
                        // "wall/images/a.png". With no folder, the blob sits at the container
                        // root.
                        if (blobFolder != null && !blobFolder.isEmpty()) {
                            blobName = blobFolder + "/" + blobName;
                        }
                        if (imageFileTemp.exists()) {
                            CloudBlockBlob blob = container.getBlockBlobReference(blobName);
                            // Upload the file.
                            blob.uploadFromFile(imageFileTemp.getAbsolutePath());
                        } else {
                            // This returns from the whole method, not just this item, so images
                            // later in the list wait for the next sync.
                            return;
                        }
                        // The row is marked only after uploadFromFile returns. If the upload
                        // throws, the exception leaves the method and the row stays pending.
                        appHistoryWallHelper.updateHistoryWallImageURL(uploadImage.getHistoryWallID());
                        System.out.println("Uploaded");
                    } else {
                        // As above, a path that is not a regular file stops the rest of the list.
                        return;
                    }
                } else {
                    // A file that cannot be decoded as a bitmap, for example a missing or
                    // unreadable image, has its row removed by history wall ID instead of being
                    // uploaded, so it is not retried on the next sync.
                    appHistoryWallHelper.removeTableRecordsUsingId(uploadImage.getHistoryWallID());
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");

        }

    }

    /**
     * Sends all pending history wall comments in one request. On response "01" or "02" the whole
     * table is cleared. Any other response throws, so the rows remain for the next sync.
     */
    private void uploadData_Comment() throws Exception {
        TAG = "uploadData_Comment:";
        Log.d("SyncProcess", TAG);

        AppUpdateHistoryWallHelper appHistoryWallHelper = new AppUpdateHistoryWallHelper(contxt);
        ArrayList list = appHistoryWallHelper.getUpdateHistoryWallList();

        Log.d("SyncProcess", TAG + "Comment list size " + list.size());

        if ((list != null && list.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + list.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostHistoryWallData = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostHistoryWallJsonDetails?";

            System.out.println("Str_PostHistoryWallData Url - " + str_PostHistoryWallData);
            String postHistoryWallResponse = conUtil.makeServiceCall(contxt, str_PostHistoryWallData, 2, formParam_PostService(), createHWDataJson(list));
            System.out.println("PostHistoryWallData List Response is - " + postHistoryWallResponse);
            // A null or empty reply is treated as a failure before the codes are compared. This
            // also keeps the equals calls below from running on null.
            if (postHistoryWallResponse == null || postHistoryWallResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postHistoryWallResponse + ")");
            }
            TAG = "PostHistoryWallData Response";
            Log.d("SyncProcess", TAG + " - " + postHistoryWallResponse);
            if (postHistoryWallResponse.equals("01")) {
                // This clears every record, not only the ones sent. A row added after the read
                // above would be removed without being posted.
                appHistoryWallHelper.removeTableRecords();
            } else if (postHistoryWallResponse.equals("02")) {
                appHistoryWallHelper.removeTableRecords();
            } else if (postHistoryWallResponse.equals("03")) {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postHistoryWallResponse + ")");
            } else {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postHistoryWallResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Two lists are read: objJobList is the payload, and list is what gets marked as synced. They
     * come from different helper queries, so the rows marked are the ones that second query
     * returns.
     */
    private void uploadData_Job() throws Exception {
        TAG = "uploadData_Job:";
        Log.d("SyncProcess", TAG);

        AppJobsHelper objAppJobsHelper = new AppJobsHelper(contxt);
        ArrayList<Jobs> objJobList = objAppJobsHelper.getUpdatedJobDetails();
        ArrayList<Jobs> list = objAppJobsHelper.updatedJobDetails();

        Log.d("SyncProcess", TAG + "Job list size " + objJobList.size());

        if ((objJobList != null && objJobList.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objJobList.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostJobData = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostJobsJsonDetails?";

            System.out.println("Str_PostJobData Url - " + str_PostJobData);
            String postJobResponse = conUtil.makeServiceCall(contxt, str_PostJobData, 2, formParam_PostService(), createJobDataJson(objJobList));
            System.out.println("PostJobData List Response is - " + postJobResponse);
            if (postJobResponse == null || postJobResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postJobResponse + ")");
            }
            TAG = "PostJobData Response";
            Log.d("SyncProcess", TAG + " - " + postJobResponse);
            // Codes "01" and "02" both count as success and mark the jobs synced. "03" or any
            // other value throws, so nothing is marked.
            if (postJobResponse.equals("01")) {
                if (list != null && list.size() > 0) {
                    // The null and empty guard means an empty second list marks nothing, even
                    // though the post succeeded.
                    objAppJobsHelper.updateSynchedJobDetails(list);
                }
            } else if (postJobResponse.equals("02")) {
                if (list != null && list.size() > 0) {
                    objAppJobsHelper.updateSynchedJobDetails(list);
                }
            } else if (postJobResponse.equals("03")) {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postJobResponse + ")");
            } else {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postJobResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * This follows the same pattern as jobs: it posts the rows from getUpdatedJobSharesDetails and
     * marks those from updatedJobSharesDetails. Only "01" and "02" mark them.
     */
    private void uploadData_JobShares() throws Exception {
        TAG = "uploadData_JobShares:";
        Log.d("SyncProcess", TAG);

        AppJobSharesHelper appJobSharesHelper = new AppJobSharesHelper(contxt);
        ArrayList<JobShares> objJobSharesList = appJobSharesHelper.getUpdatedJobSharesDetails();
        ArrayList<JobShares> list = appJobSharesHelper.updatedJobSharesDetails();

        Log.d("SyncProcess", TAG + "JobShares list size " + objJobSharesList.size());

        if ((objJobSharesList != null && objJobSharesList.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objJobSharesList.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostJobShares = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostJobSharesJsonDetails?";

            System.out.println("Str_PostJobShares Url - " + str_PostJobShares);
            String postJobSharesResponse = conUtil.makeServiceCall(contxt, str_PostJobShares, 2, formParam_PostService(), createJobSharesDataJson(objJobSharesList));
            System.out.println("PostJobShares List Response is - " + postJobSharesResponse);
            if (postJobSharesResponse == null || postJobSharesResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postJobSharesResponse + ")");
            }
            TAG = "PostJobShares Response";
            Log.d("SyncProcess", TAG + " - " + postJobSharesResponse);
            if (postJobSharesResponse.equals("01")) {
                // Unlike the job path, this list is passed without a null or empty check.
                appJobSharesHelper.updateSynchedJobShareDetails(list);
            } else if (postJobSharesResponse.equals("02")) {
                appJobSharesHelper.updateSynchedJobShareDetails(list);
            } else if (postJobSharesResponse.equals("03")) {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postJobSharesResponse + ")");
            } else {
                Log.e("SyncProcess", TAG + " ErrorResponse");
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postJobSharesResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * This uses postServiceCallJSON, and the reply is parsed as a JSON object whose StatusCode
     * field decides the outcome, instead of a bare code string.
     */
    private void uploadData_UserCallComments() throws Exception {
        TAG = "uploadData_UserCallComments:";
        Log.d("SyncProcess", TAG);

        AppVideoAssistSupportHelper appVideoAssistHelper = new AppVideoAssistSupportHelper(contxt);
        ArrayList objVideoAssistLists = appVideoAssistHelper.getUpdatedVideoAssistSupportList();

        Log.d("SyncProcess", TAG + "PostUserCallComments list size " + objVideoAssistLists.size());

        if ((objVideoAssistLists != null && objVideoAssistLists.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objVideoAssistLists.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostUserCallComments = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostUserCallCommentsFromMobile?";

            System.out.println("PostUserCallComments Url - " + str_PostUserCallComments);
            String PostUserCallCommentsRespo = conUtil.postServiceCallJSON(contxt, str_PostUserCallComments, 2, formParam_PostService(), createCallDataJson(objVideoAssistLists));
            System.out.println("PostUserCallComments List Response is - " + PostUserCallCommentsRespo);

            if (PostUserCallCommentsRespo == null || PostUserCallCommentsRespo.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + PostUserCallCommentsRespo + ")");
            }
            TAG = "PostUserCallComments Response";
            Log.d("SyncProcess", TAG + " - " + PostUserCallCommentsRespo);
            // A reply that is not valid JSON, or that has no StatusCode, throws JSONException.
            // That propagates like the explicit failures and leaves the rows unsynced.
            JSONObject jsonObj = new JSONObject(PostUserCallCommentsRespo);

            // StatusCode "200" and "201" both mark the same list that was sent as synced. Any
            // other value throws.
            if (jsonObj.getString("StatusCode").equals("200")) {
                if (objVideoAssistLists != null && objVideoAssistLists.size() > 0) {
                    appVideoAssistHelper.updateSynchedVideoAssitDetails(objVideoAssistLists);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (objVideoAssistLists != null && objVideoAssistLists.size() > 0) {
                    appVideoAssistHelper.updateSynchedVideoAssitDetails(objVideoAssistLists);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + PostUserCallCommentsRespo + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }


    /**
     * Posts the updated projects as JSON and marks exactly the posted list as synced on StatusCode
     * "200" or "201". Anything else throws.
     */
    private void uploadData_ProjectInformation() throws Exception {
        TAG = "uploadData_ProjectInformation:";
        Log.d("SyncProcess", TAG);

        AppProjectHelper objAppProjectHelper = new AppProjectHelper(contxt);
        ArrayList objProjectList = objAppProjectHelper.getUpdatedProjectList();

        Log.d("SyncProcess", TAG + "Project list size " + objProjectList.size());

        if ((objProjectList != null && objProjectList.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objProjectList.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostProject = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostProjectDetails?";

            System.out.println("Str_PostProject Url - " + str_PostProject);
            String postProjectResponse = conUtil.postServiceCallJSON(contxt, str_PostProject, 2, formParam_PostService(), createProjectInfoJson(objProjectList));
            System.out.println("PostProject List Response is - " + postProjectResponse);
            if (postProjectResponse == null || postProjectResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectResponse + ")");
            }
            TAG = "PostProject Response";
            Log.d("SyncProcess", TAG + " - " + postProjectResponse);
            JSONObject jsonObj = new JSONObject(postProjectResponse);

            if (jsonObj.getString("StatusCode").equals("200")) {
                if (objProjectList != null && objProjectList.size() > 0) {
                    objAppProjectHelper.updateSynchedProjectDetails(objProjectList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (objProjectList != null && objProjectList.size() > 0) {
                    objAppProjectHelper.updateSynchedProjectDetails(objProjectList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }


    /**
     * Posts the updated project members as JSON. The same list is marked synced on StatusCode
     * "200" or "201". Any other code throws and leaves the rows pending.
     */
    private void uploadData_ProjectMembers() throws Exception {
        TAG = "uploadData_ProjectMembers:";
        Log.d("SyncProcess", TAG);

        AppProjectMembers objAppProjectMembers = new AppProjectMembers(contxt);
        ArrayList objProjectMembersList = objAppProjectMembers.getUpdatedProjectMembersList();

        Log.d("SyncProcess", TAG + "Project member list size " + objProjectMembersList.size());

        if ((objProjectMembersList != null && objProjectMembersList.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objProjectMembersList.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostProjectMember = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostProjectMembers?";

            System.out.println("Str_PostProjectMember Url - " + str_PostProjectMember);
            String postProjectMemResponse = conUtil.postServiceCallJSON(contxt, str_PostProjectMember, 2, formParam_PostService(), createProjectMembersJson(objProjectMembersList));
            System.out.println("PostProjectMember List Response is - " + postProjectMemResponse);
            if (postProjectMemResponse == null || postProjectMemResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectMemResponse + ")");
            }
            TAG = "PostProjectMember Response";
            Log.d("SyncProcess", TAG + " - " + postProjectMemResponse);
            JSONObject jsonObj = new JSONObject(postProjectMemResponse);

            if (jsonObj.getString("StatusCode").equals("200")) {
                if (objProjectMembersList != null && objProjectMembersList.size() > 0) {
                    objAppProjectMembers.updateSynchedProjectMemberDetails(objProjectMembersList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (objProjectMembersList != null && objProjectMembersList.size() > 0) {
                    objAppProjectMembers.updateSynchedProjectMemberDetails(objProjectMembersList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectMemResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }


    /**
     * Posts the updated project groups as JSON. The same list is marked synced on StatusCode "200"
     * or "201". Any other code throws.
     */
    private void uploadData_ProjectGroups() throws Exception {
        TAG = "uploadData_ProjectGroups:";
        Log.d("SyncProcess", TAG);

        AppProjectGroups objAppProjectGroups = new AppProjectGroups(contxt);
        ArrayList objProjectGroupsList = objAppProjectGroups.getUpdatedProjectGroupsList();

        Log.d("SyncProcess", TAG + "Project groups list size " + objProjectGroupsList.size());

        if ((objProjectGroupsList != null && objProjectGroupsList.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objProjectGroupsList.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostProjectGroup = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostProjectGroups?";

            System.out.println("Str_PostProjectGroup Url - " + str_PostProjectGroup);
            String postProjectGroupResponse = conUtil.postServiceCallJSON(contxt, str_PostProjectGroup, 2, formParam_PostService(), createProjectGroupsJson(objProjectGroupsList));
            System.out.println("PostProjectGroup List Response is - " + postProjectGroupResponse);
            if (postProjectGroupResponse == null || postProjectGroupResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectGroupResponse + ")");
            }
            TAG = "PostProjectGroup Response";
            Log.d("SyncProcess", TAG + " - " + postProjectGroupResponse);
            JSONObject jsonObj = new JSONObject(postProjectGroupResponse);

            if (jsonObj.getString("StatusCode").equals("200")) {
                if (objProjectGroupsList != null && objProjectGroupsList.size() > 0) {
                    objAppProjectGroups.updateSynchedProjectGroupDetails(objProjectGroupsList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (objProjectGroupsList != null && objProjectGroupsList.size() > 0) {
                    objAppProjectGroups.updateSynchedProjectGroupDetails(objProjectGroupsList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectGroupResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }


    /**
     * Posts the updated project chat history as JSON. The same list is marked synced on StatusCode
     * "200" or "201". Any other code throws, so those rows are sent again next time.
     */
    private void uploadData_ProjectChatHistory() throws Exception {
        TAG = "uploadData_ProjectChatHistory:";
        Log.d("SyncProcess", TAG);


        AppChatHistoryProjects objAppChatHistoryHelper = new AppChatHistoryProjects(contxt);
        ArrayList objChatHistoryProjectsList = objAppChatHistoryHelper.getUpdatedChatHistoryProjectsList();

        Log.d("SyncProcess", TAG + "ProjectChatHistory list size " + objChatHistoryProjectsList.size());

        if ((objChatHistoryProjectsList != null && objChatHistoryProjectsList.size() > 0)) {
            Log.d("SyncProcess", TAG + " Size : " + objChatHistoryProjectsList.size());

            ConnectionUtil conUtil = new ConnectionUtil();
            String str_PostChatHistory = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostChatHistoryProjects?";

            System.out.println("ProjectChatHistory Url - " + str_PostChatHistory);
            String postProjectChatResponse = conUtil.postServiceCallJSON(contxt, str_PostChatHistory, 2, formParam_PostService(), createProjectChatHistoryJson(objChatHistoryProjectsList));
            System.out.println("ProjectChatHistory List Response is - " + postProjectChatResponse);
            // Every upload method has the same check for a null or empty reply. It throws before
            // any local state changes.
            if (postProjectChatResponse == null || postProjectChatResponse.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectChatResponse + ")");
            }
            TAG = "ProjectChatHistory Response";
            Log.d("SyncProcess", TAG + " - " + postProjectChatResponse);
            JSONObject jsonObj = new JSONObject(postProjectChatResponse);

            if (jsonObj.getString("StatusCode").equals("200")) {
                if (objChatHistoryProjectsList != null && objChatHistoryProjectsList.size() > 0) {
                    objAppChatHistoryHelper.updateSynchedChatDetails(objChatHistoryProjectsList);
                }
            } else if (jsonObj.getString("StatusCode").equals("201")) {
                if (objChatHistoryProjectsList != null && objChatHistoryProjectsList.size() > 0) {
                    objAppChatHistoryHelper.updateSynchedChatDetails(objChatHistoryProjectsList);
                }
            } else {
                throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + postProjectChatResponse + ")");
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts pending individual chat history rows. A blank reply or any StatusCode other than "200"
     * or "201" throws, leaving the rows unsynched so they are picked up again on the next run.
     */
    private void uploadData_IndividualChatHistory() throws Exception
    {

        TAG = "uploadData_IndividualChatHistory:";
        Log.d("SyncProcess", TAG);

        ArrayList ArrUpdatedChatHistoryIndividuals;
        AppChatHistoryIndividuals objAppChatHistoryIndividuals = new AppChatHistoryIndividuals(
                this.contxt);

        ArrUpdatedChatHistoryIndividuals = objAppChatHistoryIndividuals
                .getUpdatedChatHistoryIndividualsList();
        // size() is called here before the null check below, so a null list from the helper fails
        // at this line rather than falling through to "No Data Found".
        Log.d("SyncProcess", TAG + "IndividualChatHistory list size "
                + ArrUpdatedChatHistoryIndividuals.size());

        if (ArrUpdatedChatHistoryIndividuals != null && ArrUpdatedChatHistoryIndividuals.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : "
                    + ArrUpdatedChatHistoryIndividuals.size());

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostChatHistoryIndividuals?";
            System.out.println("IndividualChatHistory Url - " + url);

            // The same list is both serialized into the request and later passed to
            // updateSynchedChecklistEntry-style calls. It must not be modified between the post
            // and the sync update, or rows could be marked synched that the server never received.
            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createIndividualChatHistoryJson(ArrUpdatedChatHistoryIndividuals));

            System.out.println("IndividualChatHistory List Response is - " + res);

            // A null or empty reply is treated as a failure distinct from an error StatusCode, so
            // it is reported as SERVER_UNKNOWN_RESPONSE_EXCEPTION.
            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "IndividualChatHistory Response";
                Log.d("SyncProcess", TAG + " - " + res);

                // The reply must be a JSON object with a string-readable "StatusCode". A reply
                // without that key makes getString throw, which also aborts the upload without
                // marking anything synched.
                JSONObject jResponseArray = new JSONObject(res);

                // "200" and "201" are both accepted as success and take the same action. Any other
                // code leaves local state untouched.
                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (ArrUpdatedChatHistoryIndividuals != null
                            && ArrUpdatedChatHistoryIndividuals.size() > 0) {

                        objAppChatHistoryIndividuals
                                .updateSynchedChatDetails(ArrUpdatedChatHistoryIndividuals);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (ArrUpdatedChatHistoryIndividuals != null && ArrUpdatedChatHistoryIndividuals.size() > 0) {
                        objAppChatHistoryIndividuals.updateSynchedChatDetails(ArrUpdatedChatHistoryIndividuals);
                    }
                } else {

                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Uploads checklist photos to blob storage, then stores the resulting blob URL on each
     * question row. Rows are handled one by one, so rows processed before a failure stay updated.
     */
    private void uploadData_TaskChecklistImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException
    {

        TAG = "uploadData_TaskChecklistImages:";
        Log.d("SyncProcess", TAG);

        ArrayList<ChecklistEntryQues> arr_updated;
        AppChecklistEntryQuesHelper objAppChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(
                this.contxt);

        arr_updated = objAppChecklistEntryQuesHelper.getUpdateCheklistEntryQuesImagesList();
        // As above, size() runs before the null check, so a null list throws here.
        Log.d("SyncProcess", TAG + "Checklist Images list size " + arr_updated.size());

        if (arr_updated != null && arr_updated.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : "
                    + arr_updated.size());

            AzureStorageInfoHelper azureStor = new AzureStorageInfoHelper(contxt);

            // Assumes storage info exists for the current user. A null result fails on
            // getContainerName.
            AzureStorageInfoClass azureClass = azureStor.getAzureStorageInfo(AppUtils.G_USERID);
            String Container = "";
            String StorageURL = "";
            String ChecklistImgPath = "";
            Container = azureClass.getContainerName();
            StorageURL = azureClass.getStorageURL();
            ChecklistImgPath = azureClass.getCheckListImagesPath();

            CloudBlobContainer container = azureStor.getContainerName(AppUtils.G_USERID, 4);

            // Strips the leading "container/" from the configured images path, because blob names
            // are relative to the container. For example, "files/checklist" with container "files"
            // becomes "checklist".
            String path = ChecklistImgPath.replace(Container+"/","");

            for (ChecklistEntryQues eachChecklistEntryQues : arr_updated)
            {

                // This prefix text is only a log label. It is set per item and replaces the method
                // prefix.
                TAG = "Uploading Signature to server on Post offline";

                // Only the last segment of the stored photo location is used. The file is always
                // read from the fixed TeamKonnect/Checklist folder on external storage, whatever
                // directory the stored path names.
                String[] filename = eachChecklistEntryQues.getPhotoLocation().split("/");

                String checklistImgName = filename[filename.length - 1];
                // decodeFile returns null for a missing or unreadable file. In that case the whole
                // loop ends at the return below, and later items are not uploaded in this run.
                Bitmap b = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/TeamKonnect/Checklist/" + checklistImgName);
                if(b != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Re-encodes the image as PNG and overwrites the original file, so the
                    // uploaded blob is always PNG data even if the name has another extension. The
                    // quality argument 0 is ignored by Android for PNG, which is lossless.
                    b.compress(Bitmap.CompressFormat.PNG, 0, stream);
                    byte[] byteArray = stream.toByteArray();
                    // The file is deleted and recreated before writing, so a failure between
                    // delete and write loses the local image.
                    File keyfile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/Checklist/" + checklistImgName);
                    keyfile.delete();
                    keyfile.createNewFile();
                    //write the bytes in file
                    FileOutputStream fos = new FileOutputStream(keyfile);
                    fos.write(byteArray);
                    fos.close();

                    File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/Checklist/" + checklistImgName);
                    if(file.isFile() && file.exists()){

                        if(path != null && !path.isEmpty()){
                            // Prefixes the blob name with the folder path, for example
                            // "checklist/img1.png". The same prefixed name is used for the blob
                            // and for the saved URL, and the two must stay in step.
                            checklistImgName = path+"/" + checklistImgName;
                        }
                        CloudBlockBlob blob = container.getBlockBlobReference(checklistImgName);
                        blob.uploadFromFile(file.getAbsolutePath());

                        String imageName = StorageURL + Container + "/" + checklistImgName;

                        // The URL is recorded only after uploadFromFile returns. If the upload
                        // throws, the row keeps its local photo location and is retried later.
                        objAppChecklistEntryQuesHelper.updateChecklistEntryQuestImageURL(eachChecklistEntryQues.getCLEntryQuestionID(), imageName);
                        System.out.println("Uploaded");
                    }
                    else{
                        // Stops processing of all remaining items, not just this one.
                        return;
                    }
                }
                else {
                    return;
                }

            }


        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts changed checklist question answers. It follows the same success and failure rules as
     * the chat history upload.
     */
    private void uploadData_TaskChecklist() throws Exception {

        TAG = "uploadData_TaskChecklist:";
        Log.d("SyncProcess", TAG);

        ArrayList<ChecklistEntryQues> arr_updated;
        AppChecklistEntryQuesHelper objAppChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(
                this.contxt);

        arr_updated = objAppChecklistEntryQuesHelper
                .getUpdatedChecklisEntryQuesList();
        Log.d("SyncProcess", TAG + "TaskChecklist list size "
                + arr_updated.size());

        if (arr_updated != null && arr_updated.size() > 0) {

            // Builds the full JSON once just for logging, and it is built again for the request
            // below, so the cost is paid twice.
            Log.d("SyncProcess", TAG + " Size : "
                    + arr_updated.size()
                    +" d"+createTaskChecklistJson(arr_updated));

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListEntryQuestionAnswersJson?";
            System.out.println("PostTaskChecklist Url - " + url);

            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createTaskChecklistJson(arr_updated));

            System.out.println("PostTaskChecklist List Response is - " + res);

            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "PostTaskChecklist Response";
                Log.d("SyncProcess", TAG + " - " + res);

                JSONObject jResponseArray = new JSONObject(res);

                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (arr_updated != null && arr_updated.size() > 0) {

                        objAppChecklistEntryQuesHelper
                                .updateSynchedChecklistEntryQues(arr_updated);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (arr_updated != null && arr_updated.size() > 0) {
                        objAppChecklistEntryQuesHelper.updateSynchedChecklistEntryQues(arr_updated);
                    }
                } else {

                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts changed multiple-choice answers for checklist entry questions. "200" and "201" mark
     * them synched, and anything else throws.
     */
    private void uploadData_ChecklistTaskEntryMultpleValues() throws Exception {

        TAG = "uploadData_ChecklistTaskEntryMultpleValues:";
        Log.d("SyncProcess", TAG);

        ArrayList userDatas;

        AppChecklistEntryQuesMultipleHelper objAppChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(
                this.contxt);

        userDatas = objAppChecklistEntryQuesMultipleHelper
                .getUpdatedChecklistTaskEntryMultipleList();

        // The "AssignTo" label is only log text. As elsewhere, size() here throws first if the
        // list is null.
        Log.d("SyncProcess", TAG + "AssignTo list size " + userDatas.size());

        if (userDatas != null && userDatas.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : " + userDatas.size());

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListEntryQuesAnswerMultipleJson?";
            System.out.println("PostCheckListEntryQuesAnswerMultipleJson Url - "
                    + url);

            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createChecklistTaskEntryMultipleJson(userDatas));

            System.out
                    .println("PostCheckListEntryQuesAnswerMultipleJson List Response is - "
                            + res);


            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "PostCheckListEntryQuesAnswerMultipleJson Response";
                Log.d("SyncProcess", TAG + " - " + res);

                JSONObject jResponseArray = new JSONObject(res);


                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (userDatas != null && userDatas.size() > 0) {

                        objAppChecklistEntryQuesMultipleHelper
                                .updateSynchedChecklistTaskEntryMultiple(userDatas);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (userDatas != null && userDatas.size() > 0) {
                        objAppChecklistEntryQuesMultipleHelper.updateSynchedChecklistTaskEntryMultiple(userDatas);
                    }
                } else {
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts changed checklist entry headers using the same request and response handling as the
     * other uploads.
     */
    private void uploadData_ChecklistEntry() throws Exception {

        TAG = "uploadData_ChecklistEntry:";
        Log.d("SyncProcess", TAG);

        ArrayList userDatas;

        AppChecklistEntryHelper objAppChecklistEntryHelper = new AppChecklistEntryHelper(
                this.contxt);

        userDatas = objAppChecklistEntryHelper.getUpdatedChecklistEntryList();
        Log.d("SyncProcess", TAG + "AssignTo list size " + userDatas.size());

        if (userDatas != null && userDatas.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : " + userDatas.size());

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListEntryJson?";
            System.out.println("PostCheckListEntryJson Url - " + url);

            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createChecklistEntryJson(userDatas));

            System.out.println("PostCheckListEntryJson List Response is - "
                    + res);

            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "PostCheckListEntryJson Response";
                Log.d("SyncProcess", TAG + " - " + res);

                JSONObject jResponseArray = new JSONObject(res);

                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (userDatas != null && userDatas.size() > 0) {

                        objAppChecklistEntryHelper
                                .updateSynchedChecklistEntry(userDatas);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (userDatas != null && userDatas.size() > 0) {
                        objAppChecklistEntryHelper.updateSynchedChecklistEntry(userDatas);
                    }
                } else {

                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts pending task notification rows. Unlike the other methods, the guard below has no null
     * check, so a null list is never tolerated.
     */
    private void uploadData_TaskNotify() throws Exception {
        TAG = "uploadData_TaskNotify:";
        Log.d("SyncProcess", TAG);
        ArrayList ArrContactCheckinDetailsList;
        AppTaskNotifyHelper objAppTaskNotifyContactCheckDetails = new AppTaskNotifyHelper(
                this.contxt);

        ArrContactCheckinDetailsList = objAppTaskNotifyContactCheckDetails
                .getUpdatedTaskNotifyList();

        Log.d("SyncProcess", TAG + "task list size "
                + ArrContactCheckinDetailsList.size());

        if (ArrContactCheckinDetailsList.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : "
                    + ArrContactCheckinDetailsList.size());

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostTaskNotifyJson?";
            System.out.println("Str_PostTaskNotifyJson Url - " + url);

            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createTaskNotifyDataJson(ArrContactCheckinDetailsList));

            System.out
                    .println("PostTaskNotifyJson List Response is - " + res);


            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "PostTaskNotifyJson Response";
                Log.d("SyncProcess", TAG + " - " + res);

                JSONObject jResponseArray = new JSONObject(res);

                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (ArrContactCheckinDetailsList != null
                            && ArrContactCheckinDetailsList.size() > 0) {

                        objAppTaskNotifyContactCheckDetails
                                .updateSynchedTaskNotify(ArrContactCheckinDetailsList);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (ArrContactCheckinDetailsList != null && ArrContactCheckinDetailsList.size() > 0) {
                        objAppTaskNotifyContactCheckDetails.updateSynchedTaskNotify(ArrContactCheckinDetailsList);
                    }
                } else {

                    // Both branches log and throw the same exception, so a raw "03" reply gets no
                    // different handling from any other unrecognized code.
                    if (res.equals("03")) {

                        Log.e("SyncProcess", TAG + " ErrorResponse");

                        throw new RuntimeException(
                                "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                        + res + ")");

                    } else {
                        Log.e("SyncProcess", TAG + " ErrorResponse");
                        throw new RuntimeException(
                                "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                        + res + ")");
                    }
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts changed checklist core values. The "202" code has its own branch but ends in the same
     * exception as any other unrecognized code.
     */
    private void uploadData_ChecklistCoreValues() throws Exception {
        TAG = "uploadData_ChecklistCoreValues:";
        Log.d("SyncProcess", TAG);

        ArrayList userDatas;

        AppChecklistCoreValuesHelper objAppChecklistEntryHelper = new AppChecklistCoreValuesHelper(
                this.contxt);

        userDatas = objAppChecklistEntryHelper
                .getUpdatedChecklistCoreValuesList();
        Log.d("SyncProcess", TAG + "AssignTo list size " + userDatas.size());

        if (userDatas != null && userDatas.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : " + userDatas.size());

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListTaskCoreValuesJson?";
            System.out.println("PostCheckListTaskCoreValuesJson Url - " + url);


            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createChecklistCoreValueJson(userDatas));

            System.out
                    .println("PostCheckListTaskCoreValuesJson List Response is - "
                            + res);

            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "PostCheckListTaskCoreValuesJson Response";
                Log.d("SyncProcess", TAG + " - " + res);

                JSONObject jResponseArray = new JSONObject(res);

                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (userDatas != null && userDatas.size() > 0) {

                        objAppChecklistEntryHelper
                                .updateSynchedChecklistCoreValues(userDatas);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (userDatas != null && userDatas.size() > 0) {
                        objAppChecklistEntryHelper.updateSynchedChecklistCoreValues(userDatas);
                    }
                } else if (jResponseArray.getString("StatusCode").equals("202")) {
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                } else {
                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

    /**
     * Posts changed multiple-value core answers for checklist tasks. The log prefix below reuses
     * the checklist entry label, so its log lines look like uploadData_ChecklistEntry output.
     */
    private void uploadData_ChecklistTaskCoreMultpleValues() throws Exception {

        TAG = "uploadData_ChecklistEntry:";
        Log.d("SyncProcess", TAG);

        ArrayList userDatas;

        AppChecklistCoreMultipleHelper objAppChecklistEntryHelper = new AppChecklistCoreMultipleHelper(
                this.contxt);

        userDatas = objAppChecklistEntryHelper
                .getUpdatedChecklistTaskCoreMultipleList();
        Log.d("SyncProcess", TAG + "AssignTo list size " + userDatas.size());

        if (userDatas != null && userDatas.size() > 0) {

            Log.d("SyncProcess", TAG + " Size : " + userDatas.size());

            ConnectionUtil objConnectionUtil = new ConnectionUtil();
            String url = AppUtils.G_SITE_URL
                    + "/api/Services/ProspectorService.svc/PostCheckListTaskCoreMultipleJson?";
            System.out.println("PostCheckListTaskCoreMultipleJson Url - " + url);

            String res = objConnectionUtil.postServiceCallJSON(this.contxt,
                    url, 2, formParam_PostService(),
                    createChecklistTaskCoreMultipleJson(userDatas));

            System.out
                    .println("PostCheckListTaskCoreMultipleJson List Response is - "
                            + res);

            if (res == null || res.equals("")) {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException(
                        "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                + res + ")");

            } else {

                TAG = "PostCheckListTaskCoreMultipleJson Response";
                Log.d("SyncProcess", TAG + " - " + res);

                JSONObject jResponseArray = new JSONObject(res);

                if (jResponseArray.getString("StatusCode").equals("200")) {

                    if (userDatas != null && userDatas.size() > 0) {

                        objAppChecklistEntryHelper
                                .updateSynchedChecklistTaskCoreMultiple(userDatas);
                    }

                } else if (jResponseArray.getString("StatusCode").equals("201")) {

                    if (userDatas != null && userDatas.size() > 0) {
                        objAppChecklistEntryHelper.updateSynchedChecklistTaskCoreMultiple(userDatas);
                    }
                } else {

                    throw new RuntimeException(
                            "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server("
                                    + res + ")");
                }
            }

        } else {
            Log.d("SyncProcess", TAG + " - No Data Found");
        }
    }

	/**
	 * Posts all unsynced checklist comments in one request. Rows are marked synced only when the
	 * status is "200" or "201". Any other reply throws, and the rows stay unsynced for the next
	 * run.
	 */
	private void uploadData_ChecklistComments()
			throws Exception {
		TAG = "uploadData_ChecklistComments:";
		Log.d("SyncProcess", TAG);

		AppChecklistCommentsHelper checklistCommentsHelper = new AppChecklistCommentsHelper(this.contxt);
		// Invoking method to read the unsynced checklist comments
		ArrayList updatedChecklistCommentsList = checklistCommentsHelper.getUpdatedChecklistCommentsList();
		Log.d("SyncProcess", TAG + "AssignTo list size " + updatedChecklistCommentsList.size());

		if (updatedChecklistCommentsList != null && updatedChecklistCommentsList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updatedChecklistCommentsList.size());
			ConnectionUtil serviceResponse = new ConnectionUtil();
			final String postCheckListCommentsAgTasksJsonPostURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListCommentsAgainstTasksJson?";
			System.out.println("PostCheckListCommentsAgainstTasksJson Url - " + postCheckListCommentsAgTasksJsonPostURL);

			String jsonResponse;
			// Invoking the service call for checklist comments
			jsonResponse = serviceResponse.postServiceCallJSON(this.contxt, postCheckListCommentsAgTasksJsonPostURL, 2, formParam_PostService(), createChecklistCommentsJson(updatedChecklistCommentsList));
			System.out.println("PostCheckListCommentsAgainstTasksJson List Response is - " + jsonResponse);

			// An empty or null body is treated as a failure, not as success, so nothing is marked
			// synced.
			if (jsonResponse == null || jsonResponse.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
			TAG = "PostCheckListCommentsAgainstTasksJson Response";
			Log.d("SyncProcess", TAG + " - " + jsonResponse);

			// The body must be a JSON object that holds a StatusCode string. Otherwise the parse
			// or lookup throws, and the rows stay unsynced.
			JSONObject jsonResp = new JSONObject(jsonResponse);
			// Action based on received status code
			if (jsonResp.getString("StatusCode").equals("200")) {
				if (updatedChecklistCommentsList != null && updatedChecklistCommentsList.size() > 0) {
					// Marking the local records as synced with the server
					checklistCommentsHelper.updateSynchedChecklistComments(updatedChecklistCommentsList);
				}
			}
			else if (jsonResp.getString("StatusCode").equals("201")) {

				if (updatedChecklistCommentsList != null && updatedChecklistCommentsList.size() > 0) {
					// Marking the local records as synced with the server
					checklistCommentsHelper.updateSynchedChecklistComments(updatedChecklistCommentsList);
				}
			}

			else {
				// The exception carries the raw response so the caller can log why the server
				// refused.
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads each pending checklist signature image to the user's Azure container and then stores
	 * its remote URL on the local record. The image is read from the ChecklistSignOff folder by
	 * the file name at the end of the stored URL.
	 */
	private void uploadData_ChecklistSignImages()
			throws FileNotFoundException, StorageException, IOException, URISyntaxException {
		TAG = "uploadData_ChecklistSignImages:";
		Log.d("SyncProcess", TAG);

		AppChecklistSignaturesHelper checklistSignHelper = new AppChecklistSignaturesHelper(this.contxt);
		// Invoking method to read the checklist signature images to upload
		ArrayList<ChecklistSignatures> updateChecklistSignaturesImagesList = checklistSignHelper.getUpdateChecklistSignaturesImagesList();
		Log.d("SyncProcess", TAG + "ChecklistSignatures Images list size " + updateChecklistSignaturesImagesList.size());

		AppTaskTimeSheetHelper taskTimeSheetHelper = new AppTaskTimeSheetHelper(this.contxt);

		if (updateChecklistSignaturesImagesList != null && updateChecklistSignaturesImagesList.size() > 0) {

			AzureStorageInfoHelper azureStorageHelper = new AzureStorageInfoHelper(this.contxt);

			// Retrieving the Azure storage info from the DB for the current user
			AzureStorageInfoClass azureStorageInfo = azureStorageHelper.getAzureStorageInfo(AppUtils.G_USERID);
			String containerName = azureStorageInfo.getContainerName();
			String storageURL = azureStorageInfo.getStorageURL();
			String checkListSignaturePath = azureStorageInfo.getCheckListSignaturePath();

			// Retrieving the Azure storage container for the current user
			CloudBlobContainer azureContainer = azureStorageHelper.getContainerName(AppUtils.G_USERID, 5);
			// Takes the container name out of the stored path so the blob name is relative to the
			// container. For example, with container "box" and path "box/sign", this gives "sign",
			// and "a.png" becomes blob "sign/a.png".
			String finalContainerPath = checkListSignaturePath.replace(containerName+"/","");

			for (ChecklistSignatures chSignatures : updateChecklistSignaturesImagesList) {

				TAG = "Uploading Signature to server on Post offline";

				ByteArrayOutputStream bytes;
				File signFile;
				String fileNameWithExtn = chSignatures.getSignatureImageURL();
				// Only the last path segment is kept, so this works whether the record holds a
				// local path or a full URL. A value with no "/" is used whole.
				String[] splitFileExt = fileNameWithExtn.split("/");
				int fileLengthofDes = splitFileExt.length;
				String fileName = splitFileExt[fileLengthofDes - 1];

				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/" + fileName);

				if (bitmap != null) {
					bytes = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument of 0 has no effect. Re-encoding and
					// rewriting the file leaves a clean PNG on disk before the upload reads it
					// back.
					bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
					byte[] byteArray = bytes.toByteArray();
					signFile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/" + fileName);
					// The old file is removed before the fresh bytes are written, so the upload
					// never picks up a mix of old and new content.
					signFile.delete();
					signFile.createNewFile();

					FileOutputStream fos = new FileOutputStream(signFile);
					fos.write(byteArray);
					fos.close();
				}
				else {
					// A missing or unreadable image ends the whole pass here, so signatures later
					// in the list stay unsent until the next run; the question-signature pass
					// below follows the same rule.
					return;
				}

				File sourceFile;
				CloudBlockBlob blob;
				sourceFile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/" + fileName);

				// This re-checks that the rewrite produced a regular file. If it did not, the pass
				// stops without touching the remaining records.
				if (sourceFile.isFile() && sourceFile.exists()) {
					
						// With an empty relative path, the blob sits at the container root under
						// its bare file name.
						if(finalContainerPath != null && !finalContainerPath.isEmpty()) {
						fileName = finalContainerPath + "/" + fileName;
						}
					
					// Retrieving the BLOB using the file name
					blob = azureContainer.getBlockBlobReference(fileName);
					// Uploading the file from source path to Azure storage container
					blob.uploadFromFile(sourceFile.getAbsolutePath());

					fileNameWithExtn = storageURL + containerName + "/" + fileName;

					// The local record switches to the remote URL only after the upload returns. A
					// failed upload throws before this line and keeps the local path for a retry.
					checklistSignHelper.updateChecklistSignatureImageURL(chSignatures.getCheckListSignID(), fileNameWithExtn);
					System.out.println("Uploaded");

				}
				else {
					return;
				}
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Posts unsynced checklist signature records in one request, with the same success rule as the
	 * comments step: only "200" or "201" marks the rows synced.
	 */
	private void uploadData_ChecklistSignatures()
			throws Exception {
		TAG = "uploadData_ChecklistSignatures:";
		Log.d("SyncProcess", TAG);

		AppChecklistSignaturesHelper checklistSignHelper = new AppChecklistSignaturesHelper(this.contxt);
		// Invoking method to read the unsynced checklist signatures
		ArrayList<ChecklistSignatures> updatedChecklistSignaturesList = checklistSignHelper.getUpdatedChecklistSignaturesList();
		Log.d("SyncProcess", TAG + "ChecklistSignatures list size " + updatedChecklistSignaturesList.size());

		if (updatedChecklistSignaturesList != null && updatedChecklistSignaturesList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updatedChecklistSignaturesList.size());
			ConnectionUtil serviceResponse = new ConnectionUtil();
			final String postCheckListSignaturesJsonPostURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListSignaturesJson?";
			System.out.println("PostCheckListSignaturesJson Url - " + postCheckListSignaturesJsonPostURL);

			String jsonResponse;
			// Invoking the service call for checklist signatures
			jsonResponse = serviceResponse.postServiceCallJSON(this.contxt, postCheckListSignaturesJsonPostURL, 2, formParam_PostService(), createChecklistSignaturesJson(updatedChecklistSignaturesList));
			System.out.println("PostCheckListSignaturesJson List Response is - " + jsonResponse);

			if (jsonResponse == null || jsonResponse.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
			TAG = "PostCheckListSignaturesJson Response";
			Log.d("SyncProcess", TAG + " - " + jsonResponse);

			JSONObject jsonResp = new JSONObject(jsonResponse);
			// Action based on received status code
			if (jsonResp.getString("StatusCode").equals("200")) {
				if (updatedChecklistSignaturesList != null && updatedChecklistSignaturesList.size() > 0) {
					// Marking the local records as synced with the server
					checklistSignHelper.updateSynchedChecklistSignatures(updatedChecklistSignaturesList);
				}
			}
			else if (jsonResp.getString("StatusCode").equals("201")) {

				if (updatedChecklistSignaturesList != null && updatedChecklistSignaturesList.size() > 0) {
					// Marking the local records as synced with the server
					checklistSignHelper.updateSynchedChecklistSignatures(updatedChecklistSignaturesList);
				}
			}

			else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Posts unsynced company calls. Only status "200" or "201" marks them synced; anything else
	 * throws and leaves them for the next run.
	 */
	private void uploadData_CompanyCall() throws Exception {
		TAG = "uploadData_CompanyCall:";
		Log.d("SyncProcess", TAG);

		AppCompanyCall appCompanyCall = new AppCompanyCall(this.contxt);
		// Invoking method to read the unsynced company calls
		ArrayList updatedCompanyCallList = appCompanyCall.getUpdatedCompanyCallList();
		Log.d("SyncProcess", TAG + "ChecklistSignatures list size " + updatedCompanyCallList.size());

		if (updatedCompanyCallList != null && updatedCompanyCallList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updatedCompanyCallList.size());
			ConnectionUtil serviceResponse = new ConnectionUtil();
			final String postCheckListSignaturesJsonPostURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallJson?";
			System.out.println("PostCompanyCallJson Url - " + postCheckListSignaturesJsonPostURL);

			String jsonResponse;
			// Invoking the service call for company calls
			jsonResponse = serviceResponse.postServiceCallJSON(this.contxt, postCheckListSignaturesJsonPostURL, 2, formParam_PostService(), createCompanyCallJson(updatedCompanyCallList));
			System.out.println("PostCompanyCallJson List Response is - " + jsonResponse);

			if (jsonResponse == null || jsonResponse.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
			TAG = "PostCompanyCallJson Response";
			Log.d("SyncProcess", TAG + " - " + jsonResponse);

			JSONObject jsonResp = new JSONObject(jsonResponse);
			// Action based on received status code
			if (jsonResp.getString("StatusCode").equals("200")) {
				if (updatedCompanyCallList != null && updatedCompanyCallList.size() > 0) {
					// Marking the local records as synced with the server
					appCompanyCall.updateSynchedData(updatedCompanyCallList);
				}
			}
			else if (jsonResp.getString("StatusCode").equals("201")) {

				if (updatedCompanyCallList != null && updatedCompanyCallList.size() > 0) {
					// Marking the local records as synced with the server
					appCompanyCall.updateSynchedData(updatedCompanyCallList);
				}
			}

			else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Posts unsynced company call interests, with the same accept-or-throw rule on StatusCode.
	 */
	private void uploadData_CompanyCallInterest() throws Exception {
		TAG = "uploadData_CompanyCallInterest:";
		Log.d("SyncProcess", TAG);

		AppCompanyCallInterest appCompanyCallInterest = new AppCompanyCallInterest(this.contxt);
		// Invoking method to read the unsynced company call interests
		ArrayList updatedCompanyCallInterestList = appCompanyCallInterest.getUpdatedCompanyCallInterestList();
		Log.d("SyncProcess", TAG + " list size " + updatedCompanyCallInterestList.size());

		if (updatedCompanyCallInterestList != null && updatedCompanyCallInterestList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updatedCompanyCallInterestList.size());
			ConnectionUtil serviceResponse = new ConnectionUtil();
			final String postCompanyCallInterestJsonPostURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallInterestJson?";
			System.out.println("PostCompanyCallInterestJson Url - " + postCompanyCallInterestJsonPostURL);

			String jsonResponse;
			// Invoking the service call for company call interests
			jsonResponse = serviceResponse.postServiceCallJSON(this.contxt, postCompanyCallInterestJsonPostURL, 2, formParam_PostService(), createCompanyCallInterestJson(updatedCompanyCallInterestList));
			System.out.println("PostCompanyCallInterestJson List Response is - " + jsonResponse);

			if (jsonResponse == null || jsonResponse.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
			TAG = "PostCompanyCallInterestJson Response";
			Log.d("SyncProcess", TAG + " - " + jsonResponse);

			JSONObject jsonResp = new JSONObject(jsonResponse);
			// Action based on received status code
			if (jsonResp.getString("StatusCode").equals("200")) {
				if (updatedCompanyCallInterestList != null && updatedCompanyCallInterestList.size() > 0) {
					// Marking the local records as synced with the server
					appCompanyCallInterest.updateSynchedData(updatedCompanyCallInterestList);
				}
			}
			else if (jsonResp.getString("StatusCode").equals("201")) {

				if (updatedCompanyCallInterestList != null && updatedCompanyCallInterestList.size() > 0) {
					// Marking the local records as synced with the server
					appCompanyCallInterest.updateSynchedData(updatedCompanyCallInterestList);
				}
			}

			else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Posts unsynced call details, with the same accept-or-throw rule on StatusCode.
	 */
	private void uploadData_CallDetails() throws Exception {
		TAG = "uploadData_CallDetails:";
		Log.d("SyncProcess", TAG);

		AppCallDetails appCallDetails = new AppCallDetails(this.contxt);
		// Invoking method to read the unsynced call details
		ArrayList updatedCallDetailsList = appCallDetails.getUpdatedCallDetailsList();
		Log.d("SyncProcess", TAG + "Unsynced list size " + updatedCallDetailsList.size());

		if (updatedCallDetailsList != null && updatedCallDetailsList.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updatedCallDetailsList.size());
			ConnectionUtil serviceResponse = new ConnectionUtil();
			final String postCompanyCallDetailsJsonPostURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallDetailsJson?";
			System.out.println("PostCompanyCallDetailsJson Url - " + postCompanyCallDetailsJsonPostURL);

			String jsonResponse;
			// Invoking the service call for call details
			jsonResponse = serviceResponse.postServiceCallJSON(this.contxt, postCompanyCallDetailsJsonPostURL, 2, formParam_PostService(), createCallDetailsJson(updatedCallDetailsList));
			System.out.println("PostCompanyCallDetailsJson List Response is - " + jsonResponse);

			if (jsonResponse == null || jsonResponse.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
			TAG = "PostCompanyCallDetailsJson Response";
			Log.d("SyncProcess", TAG + " - " + jsonResponse);

			JSONObject jsonResp = new JSONObject(jsonResponse);
			// Action based on received status code
			if (jsonResp.getString("StatusCode").equals("200")) {
				if (updatedCallDetailsList != null && updatedCallDetailsList.size() > 0) {
					// Marking the local records as synced with the server
					appCallDetails.updateSynchedData(updatedCallDetailsList);
				}
			}
			else if (jsonResp.getString("StatusCode").equals("201")) {

				if (updatedCallDetailsList != null && updatedCallDetailsList.size() > 0) {
					// Marking the local records as synced with the server
					appCallDetails.updateSynchedData(updatedCallDetailsList);
				}
			}

			else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Posts unsynced project categories. Only "200" or "201" marks them synced.
	 */
	private void uploadData_ProjectCategory()
			throws Exception {
		TAG = "uploadData_ProjectCategory:";
		Log.d("SyncProcess", TAG);

		AppProjectCategory projCat = new AppProjectCategory(this.contxt);
		// Invoking method to read the unsynced project categories
		ArrayList updatedProjectCategory = projCat.getUpdatedProjectCategory();
		Log.d("SyncProcess", TAG + "ProjectCategory list size " + updatedProjectCategory.size());

		if (updatedProjectCategory != null && updatedProjectCategory.size() > 0) {

			Log.d("SyncProcess", TAG + " Size : " + updatedProjectCategory.size());
			ConnectionUtil serviceResponse = new ConnectionUtil();
			final String postProjectCategoryPostURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostProjectCategory?";
			System.out.println("ProjectCategory Url - " + postProjectCategoryPostURL);

			String jsonResponse;
			// Invoking the service call for project categories
			jsonResponse = serviceResponse.postServiceCallJSON(this.contxt, postProjectCategoryPostURL, 2, formParam_PostService(), createProjectCategoryJson(updatedProjectCategory));
			System.out.println("ProjectCategory List Response is - " + jsonResponse);

			if (jsonResponse == null || jsonResponse.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
			TAG = "ProjectCategory Response";
			Log.d("SyncProcess", TAG + " - " + jsonResponse);

			JSONObject jsonResp = new JSONObject(jsonResponse);
			// Action based on received status code
			if (jsonResp.getString("StatusCode").equals("200")) {
				if (updatedProjectCategory != null && updatedProjectCategory.size() > 0) {
					// Marking the local records as synced with the server
					projCat.updateSynchedCategory(updatedProjectCategory);
				}
			}
			else if (jsonResp.getString("StatusCode").equals("201")) {

				if (updatedProjectCategory != null && updatedProjectCategory.size() > 0) {
					// Marking the local records as synced with the server
					projCat.updateSynchedCategory(updatedProjectCategory);
				}
			}

			else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + jsonResponse + ")");
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same flow as the checklist signature images, but it reads from the ChecklistQuestionsSign
	 * folder and updates question signature records by their own id. It uses the same
	 * CheckListSignaturePath for the blob prefix.
	 */
	private void uploadData_ChecklistQuestionSignImages()
			throws FileNotFoundException, StorageException, IOException, URISyntaxException {
		TAG = "uploadData_ChecklistQuestionSignImages:";
		Log.d("SyncProcess", TAG);

		AppChecklistEntryQuesSignaturesHelper checklistQuesellSignHelper = new AppChecklistEntryQuesSignaturesHelper(this.contxt);
		// Invoking method to read the checklist question signature images to upload
		ArrayList<ChecklistEntryQuestionSignatures> updateChecklistQuestionSignaturesImagesList = checklistQuesellSignHelper.getUpdateChecklistQuestionSignaturesImagesList();
		Log.d("SyncProcess", TAG + "ChecklistQuestionSignatures Images list size " + updateChecklistQuestionSignaturesImagesList.size());

		if (updateChecklistQuestionSignaturesImagesList != null && updateChecklistQuestionSignaturesImagesList.size() > 0) {

			AzureStorageInfoHelper azureStorageHelper = new AzureStorageInfoHelper(this.contxt);

			// Retrieving the Azure storage info from the DB for the current user
			AzureStorageInfoClass azureStorageInfo = azureStorageHelper.getAzureStorageInfo(AppUtils.G_USERID);
			String containerName = azureStorageInfo.getContainerName();
			String storageURL = azureStorageInfo.getStorageURL();
			String checkListSignaturePath = azureStorageInfo.getCheckListSignaturePath();

			// Retrieving the Azure storage container for the current user
			CloudBlobContainer azureContainer = azureStorageHelper.getContainerName(AppUtils.G_USERID, 5);
			// For example, container "box" and path "box/sign" give "sign", so "q.png" is stored
			// as "sign/q.png".
			String finalContainerPath = checkListSignaturePath.replace(containerName+"/","");

			for (ChecklistEntryQuestionSignatures chquesSignatures : updateChecklistQuestionSignaturesImagesList) {

				TAG = "Uploading question Signature to server on Post offline";

				ByteArrayOutputStream bytes;
				File signFile;
				String fileNameWithExtn = chquesSignatures.getSignatureImageURL();
				String[] splitFileExt = fileNameWithExtn.split("/");
				int fileLengthofDes = splitFileExt.length;
				String fileName = splitFileExt[fileLengthofDes - 1];

				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/" + fileName);

				if (bitmap != null) {
					bytes = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
					byte[] byteArray = bytes.toByteArray();
					signFile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/" + fileName);
					signFile.delete();
					signFile.createNewFile();

					FileOutputStream fos = new FileOutputStream(signFile);
					fos.write(byteArray);
					fos.close();
				}
				else {
					return;
				}

				File sourceFile;
				CloudBlockBlob blob;
				sourceFile = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/" + fileName);

				if (sourceFile.isFile() && sourceFile.exists()) {

					if(finalContainerPath != null && !finalContainerPath.isEmpty()) {
					fileName = finalContainerPath + "/" + fileName;
					}

					// Retrieving the BLOB using the file name
					blob = azureContainer.getBlockBlobReference(fileName);
					// Uploading the file from source path to Azure storage container
					blob.uploadFromFile(sourceFile.getAbsolutePath());

					// The saved URL is storageURL + container + "/" + blob name, so storageURL
					// needs its trailing separator.
					fileNameWithExtn = storageURL + containerName + "/" + fileName;

					// The local URL is replaced only after a successful upload. A thrown upload
					// leaves the record pending.
					checklistQuesellSignHelper.updateChecklistQuestionsSignatureImageURL(chquesSignatures.getChecklistEntryQuesSignID(), fileNameWithExtn);

					System.out.println("Uploaded");
				}
				else {
					return;
				}
			}
		}
		else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

    /**
     * These id lists are filled while the company, category and contact JSON is built, not after
     * upload. They only ever grow within one instance, so a second build on the same task adds the
     * same ids again.
     */
    private ArrayList<String> uploadedCompIdList = new ArrayList<String>();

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

	/**
	 * Each task category becomes one JSON object; a record whose put fails is logged and left out,
	 * so the array can be shorter than the input list.
	 */
	private JSONArray createTaskCatDataJson(ArrayList<TaskCategoriesClass> tcCategArr) {
		TAG = "createTaskCatDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray taskCatJsonArray = new JSONArray();
		for (int i = 0; i < tcCategArr.size(); i++) {
			JSONObject taskCatJson = new JSONObject();
			try {
				taskCatJson.put("TaskId", tcCategArr.get(i).getTaskId());
				// An empty or null category is sent as "1" so the server always receives a
				// category.
				taskCatJson.put(
						"CategoryId",
						(tcCategArr.get(i).getCategoryId() != null && !tcCategArr
								.get(i).getCategoryId().equals("")) ? tcCategArr
								.get(i).getCategoryId() : "1");
				taskCatJson.put("CreatedBy", tcCategArr.get(i).getCreatedBy());
				taskCatJson
						.put("CreatedDate", tcCategArr.get(i).getCreatedDate());
				taskCatJsonArray.put(taskCatJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return taskCatJsonArray;
	}

	/**
	 * Builds one JSON object per timesheet entry, filling blank audit fields with defaults;
	 * entries whose put throws are skipped.
	 */
	private JSONArray createTaskTimeSheetDataJson(ArrayList<TaskTimeSheetClass> tts) {
		TAG = "createTaskTimeSheetDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray tskTimeJsonArray = new JSONArray();
		for (int i = 0; i < tts.size(); i++) {
			JSONObject taskTimeJson = new JSONObject();
			try {
				taskTimeJson.put("TSIID",
						tts.get(i).getTSIID());
				taskTimeJson.put("TaskID",
						tts.get(i).getTaskID());
				taskTimeJson.put("TSDate",
						tts.get(i).getTSDate());
				taskTimeJson.put("StartTime",
						tts.get(i).getStartTime());
				taskTimeJson.put("EndTime",
						tts.get(i).getEndTime());
				taskTimeJson.put("TimeSpent",
						tts.get(i).getTimeSpent());
				taskTimeJson.put("CreatedOn",
						tts.get(i).getCreatedOn());
				taskTimeJson.put(
						"CreatedBy",
						(tts.get(i).getCreatedBy() != null && !tts.get(i).getCreatedBy().equals("")) ? tts
								.get(i).getCreatedBy() : AppUtils.G_USERID);
				taskTimeJson.put(
						"ModifiedOn",
						(tts.get(i).getModifiedOn() != null && !tts.get(i).getModifiedOn().equals("")) ? tts
								.get(i).getModifiedOn() : tts.get(i).getCreatedOn());
				taskTimeJson.put(
						"ModifiedBy",
						(tts.get(i).getModifiedBy() != null && !tts.get(i).getModifiedBy().equals("")) ? tts
								.get(i).getModifiedBy() : AppUtils.G_USERID);
				taskTimeJson.put("IsDeleted",
						tts.get(i).getIsDeleted());
				taskTimeJson.put("Comments",
						tts.get(i).getComments());
				// Sign-off fields are sent as empty strings when null, so each key is always
				// present in the record.
				taskTimeJson
						.put("AuthorisedByName",
								(tts.get(i).getAuthorisedByName() != null) ? tts
										.get(i).getAuthorisedByName() : "");
				taskTimeJson.put("SignOffImageURL",
						(tts.get(i).getSignOffImageURL() != null) ? tts.get(i)
								.getSignOffImageURL() : "");
				taskTimeJson
						.put("SignatureNotRequired",
								(tts.get(i).getSignatureNotRequired() != null) ? tts
										.get(i).getSignatureNotRequired() : "");
				taskTimeJson.put("WorkSignOffStatus",
						(tts.get(i).getWorkSignOffStatus() != null) ? tts.get(i)
								.getWorkSignOffStatus() : "");

				tskTimeJsonArray.put(taskTimeJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tskTimeJsonArray;
	}

	/**
	 * Builds history wall records; blank recipient and modifier ids and a blank modified date are
	 * replaced before sending.
	 */
	private JSONArray createHWDataJson(ArrayList<HistoryWallClass> commentsArr) {
		TAG = "createHWDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray hwJsonArray = new JSONArray();
		for (int i = 0; i < commentsArr.size(); i++) {
			JSONObject hwJson = new JSONObject();
			try {
				hwJson.put("HistoryWallID",
						commentsArr.get(i).getHistoryWallId());
				hwJson.put("EntityID", commentsArr.get(i).getEntityId());
				hwJson.put("RecordID", commentsArr.get(i).getRecordId());
				// An empty or null recipient or modifier is replaced by the all-zero GUID text so
				// the field still holds a GUID-shaped value.
				hwJson.put(
						"TOUser",
						(commentsArr.get(i).getToUser() != null && !commentsArr
								.get(i).getToUser().equals("")) ? commentsArr
								.get(i).getToUser()
								: "00000000-0000-0000-0000-000000000000");
				hwJson.put("ActionType", commentsArr.get(i).getActionTypes());
				hwJson.put("ActionComments",
						commentsArr.get(i).getActionComments());
				hwJson.put("CreatedBy", commentsArr.get(i).getCreatedBy());
				hwJson.put("CreatedDate", commentsArr.get(i).getCreatedDate());
				hwJson.put("DocumentName", commentsArr.get(i).getDocumentName());
				hwJson.put(
						"ModifiedBy",
						(commentsArr.get(i).getModifiedBy() != null && !commentsArr
								.get(i).getModifiedBy().equals("")) ? commentsArr
								.get(i).getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");
				// With no modification date the creation date is sent in its place.
				hwJson.put(
						"ModifiedDate",
						(commentsArr.get(i).getModifiedDate() != null && !commentsArr
								.get(i).getModifiedDate().equals("")) ? commentsArr
								.get(i).getModifiedDate()
								: commentsArr.get(i).getCreatedDate());
				hwJson.put("IsDeleted", commentsArr.get(i).getIsDeleted());

				hwJsonArray.put(hwJson);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return hwJsonArray;
	}

	/**
	 * Company visit dates are stored as wrapped epoch-millisecond text and are sent as "yyyy-MM-dd
	 * HH:mm:ss" in GMT; blank dates are sent as empty strings.
	 */
	private JSONArray createCompanyVisitsDataJson(ArrayList<CompanyVisits> cvarray) {
		TAG = "createCompanyVisitsDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray CVObjasArray = new JSONArray();
		for (int i = 0; i < cvarray.size(); i++) {
			JSONObject CVObj = new JSONObject();
			try {
				CVObj.put("CVId", cvarray.get(i).getCVId());
				CVObj.put("EntityID", cvarray.get(i).getEntityID());
				CVObj.put("RecordId", cvarray.get(i).getRecordID());
				// A new formatter is made per record and pinned to GMT, so the output text does
				// not depend on the device time zone; the same instant always formats to the same
				// string.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				if (cvarray.get(i).getCreatedDate() != null
						&& !cvarray.get(i).getCreatedDate().trim().equals("")) {
					// The stored date is cut from index 5 up to, but not including, the last
					// character, and the rest must parse as epoch milliseconds; any other shape
					// throws NumberFormatException, which the JSONException catch does not handle,
					// so it leaves the whole method. A value shorter than six characters throws
					// StringIndexOutOfBoundsException instead.
					long millis = Long.parseLong(cvarray.get(i)
							.getCreatedDate()
							.substring(
									5,
									cvarray.get(i).getCreatedDate().length() - 1));

					CVObj.put("CreatedDate", sdf.format(new Date(millis)));
				} else {
					CVObj.put("CreatedDate", "");
				}
				// Missing creator and modifier ids are sent as the all-zero GUID text, as in the
				// history wall records.
				CVObj.put(
						"CreatedBy",
						(cvarray.get(i).getCreatedBy() != null && !cvarray
								.get(i).getCreatedBy().equals("")) ? cvarray
								.get(i).getCreatedBy()
								: "00000000-0000-0000-0000-000000000000");

				if (cvarray.get(i).getModifiedDate() != null
						&& !cvarray.get(i).getModifiedDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getModifiedDate()
							.substring(
									5,
									cvarray.get(i).getModifiedDate().length() - 1));

					CVObj.put("ModifiedDate", sdf.format(new Date(millis)));
				} else {
					CVObj.put("ModifiedDate", "");
				}
				CVObj.put(
						"ModifiedBy",
						(cvarray.get(i).getModifiedBy() != null && !cvarray
								.get(i).getModifiedBy().equals("")) ? cvarray
								.get(i).getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");

				CVObjasArray.put(CVObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return CVObjasArray;
	}

	/**
	 * Visit detail records convert arrival, leave, created and modified dates with the same
	 * unwrap-and-format rule as company visits.
	 */
	private JSONArray createCompanyVisitDetailsDataJson(ArrayList<CompanyVisitDetailsClass> cvarray) {
		TAG = "createCompanyVisitDetailsDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray CVDObjasArray = new JSONArray();
		for (int i = 0; i < cvarray.size(); i++) {
			JSONObject CVDObj = new JSONObject();
			try {
				CVDObj.put("CVTId", cvarray.get(i).getCVTId());
				CVDObj.put("CVId", cvarray.get(i).getCVId());
				CVDObj.put("ArrivalLatitude", cvarray.get(i)
						.getArrivalLatitude());
				CVDObj.put("ArrivalLongitude", cvarray.get(i)
						.getArrivalLongitude());
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				if (cvarray.get(i).getSiteArrivalDate() != null
						&& !cvarray.get(i).getSiteArrivalDate().trim()
						.equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getSiteArrivalDate()
							.substring(
									5,
									cvarray.get(i).getSiteArrivalDate()
											.length() - 1));

					CVDObj.put("SiteArrivalDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("SiteArrivalDate", "");
				}
				CVDObj.put("LeftLatitude", cvarray.get(i).getLeftLatitude());
				CVDObj.put("LeftLongitude", cvarray.get(i).getLeftLongitude());
				if (cvarray.get(i).getSiteLeftDate() != null
						&& !cvarray.get(i).getSiteLeftDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getSiteLeftDate()
							.substring(
									5,
									cvarray.get(i).getSiteLeftDate().length() - 1));

					CVDObj.put("SiteLeftDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("SiteLeftDate", "");
				}

				if (cvarray.get(i).getCreatedDate() != null
						&& !cvarray.get(i).getCreatedDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getCreatedDate()
							.substring(
									5,
									cvarray.get(i).getCreatedDate().length() - 1));

					CVDObj.put("CreatedDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("CreatedDate", "");
				}
				CVDObj.put(
						"CreatedBy",
						(cvarray.get(i).getCreatedBy() != null && !cvarray
								.get(i).getCreatedBy().equals("")) ? cvarray
								.get(i).getCreatedBy()
								: "00000000-0000-0000-0000-000000000000");
				CVDObj.put(
						"ModifiedBy",
						(cvarray.get(i).getModifiedBy() != null && !cvarray
								.get(i).getModifiedBy().equals("")) ? cvarray
								.get(i).getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");

				if (cvarray.get(i).getModifiedDate() != null
						&& !cvarray.get(i).getModifiedDate().trim().equals("")) {
					long millis = Long.parseLong(cvarray.get(i)
							.getModifiedDate()
							.substring(
									5,
									cvarray.get(i).getModifiedDate().length() - 1));

					CVDObj.put("ModifiedDate", sdf.format(new Date(millis)));
				} else {
					CVDObj.put("ModifiedDate", "");
				}

				CVDObjasArray.put(CVDObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return CVDObjasArray;
	}

	/**
	 * Job fields are copied as stored, with no defaults; null getters drop their keys from the
	 * object.
	 */
	private JSONArray createJobDataJson(ArrayList<Jobs> job) {
		TAG = "createTaskDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jobJsonArray = new JSONArray();
		for (int i = 0; i < job.size(); i++) {
			JSONObject jobsJson = new JSONObject();
			try {
				jobsJson.put("JobId", job.get(i).getJobId());
				jobsJson.put("PoNumber", job.get(i).getPoNumber());
				jobsJson.put("JobRefNo", job.get(i).getJobRefNo());
				jobsJson.put("ScheduledDate", job.get(i).getScheduledDate());
				jobsJson.put("JobDescription", job.get(i).getJobDescription());
				jobsJson.put("Engineer", job.get(i).getEngineer());
				jobsJson.put("CompletedOn", job.get(i).getCompletedOn());
				jobsJson.put("WorkCompleted", job.get(i).getWorkCompleted());
				jobsJson.put("CompanyID", job.get(i).getCompanyID());
				jobsJson.put("ContactID", job.get(i).getContactID());
				jobsJson.put("CreatedBy", job.get(i).getCreatedBy());
				jobsJson.put("CreatedDate", job.get(i).getCreatedDate());
				jobsJson.put("ModifiedBy", job.get(i).getModifiedBy());
				jobsJson.put("ModifiedDate", job.get(i).getModifiedDate());
				jobsJson.put("DeletedFlag", job.get(i).getDeletedFlag());
				jobsJson.put("JobRunningNo", job.get(i).getJobRunningNo());
				jobsJson.put("EstimatedTime", job.get(i).getEstimatedTime());
				jobsJson.put("TimeSpent", job.get(i).getTimeSpent());
				jobsJson.put("Jobtitle", job.get(i).getJobtitle());
				jobsJson.put("QuotationID", job.get(i).getQuotationID());
				jobsJson.put("Status", job.get(i).getStatus());
				jobsJson.put("EstimationType", job.get(i).getEstimationType());

				jobJsonArray.put(jobsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jobJsonArray;
	}

	/**
	 * Only ModifiedBy gets a default here; other null fields are left out of the object.
	 */
	private JSONArray createJobSharesDataJson(ArrayList<JobShares> js) {
		TAG = "createTaskDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jobSharesJsonArray = new JSONArray();
		for (int i = 0; i < js.size(); i++) {
			JSONObject jobshrsJson = new JSONObject();
			try {
				jobshrsJson.put("JShare", js.get(i).getJShare());
				jobshrsJson.put("JobID", js.get(i).getJobID());
				jobshrsJson.put("UserID", js.get(i).getUserID());
				jobshrsJson.put("CreatedOn", js.get(i).getCreatedOn());
				jobshrsJson.put("CreatedBy", js.get(i).getCreatedBy());
				jobshrsJson.put("ModifiedOn", js.get(i).getModifiedOn());
				jobshrsJson.put(
						"ModifiedBy",
						(js.get(i).getModifiedBy() != null && !js.get(i)
								.getModifiedBy().equals("")) ? js.get(i)
								.getModifiedBy()
								: "00000000-0000-0000-0000-000000000000");
				jobshrsJson.put("IsDeleted", js.get(i).getIsDeleted());

				jobSharesJsonArray.put(jobshrsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jobSharesJsonArray;
	}

	/**
	 * Sends only the call id, title, customer comments and modification stamp for each call.
	 */
	private JSONArray createCallDataJson(ArrayList<VideoAssistSupport> vas) {
		TAG = "createCallDataJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray callJsonArray = new JSONArray();
		for (int i = 0; i < vas.size(); i++) {
			JSONObject callObj = new JSONObject();
			try {
				callObj.put("CallID", vas.get(i).getCallID());
				callObj.put("CallTitle", vas.get(i).getCallTitle());
				callObj.put("CustomerComments", vas.get(i)
						.getCustomerComments());
				callObj.put("ModifiedBy", vas.get(i)
						.getModifiedBy());
				callObj.put("ModifiedDate", vas.get(i)
						.getModifiedDate());

				callJsonArray.put(callObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return callJsonArray;
	}

	/**
	 * Builds the device and settings record sent with a sync. Any exception inside the try is
	 * printed and the object is returned as far as it was filled, so callers may receive fewer
	 * keys than listed below.
	 */
	public JSONObject CreateUserDeviceDetailJson(int syncstats, Boolean IsConsSync) {
		TAG = "CreateUserDeviceDetailJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		long stime = System.currentTimeMillis();
		String IsEnabledAutoSync = "";
		String IsNotificationSound = "";
		String AppStatus = "";
		String IsEnabledNotification = "";
		String IsConsecutiveSync = "";

		JSONObject userDevice = new JSONObject();
		try {
			String OSType = "1";
			String OSVersion = "Android ";
			String pushTokenID = "";
			String deviceModel;
			String appVersion;
			String defaultAutoSyncInt, syncInt;
			String CheckForNotificationInterval;
			String notiInt;
			String SyncRunDateTime = "";

			deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
			OSVersion = OSVersion + Build.VERSION.RELEASE;
			String[] autosyncIntArray = contxt.getResources().getStringArray(
					R.array.syncIntervalValues);
			defaultAutoSyncInt = mpreferences.getString("synclimit", "1");
			// indexOf returns -1 when the stored "synclimit" value is not in syncIntervalValues,
			// and indexing with -1 throws; the outer catch then returns userDevice with only the
			// keys put so far, which at this point is none.
			syncInt = autosyncIntArray[Arrays.asList(autosyncIntArray).indexOf(
					defaultAutoSyncInt)];
			String[] notiIntArray = contxt.getResources().getStringArray(
					R.array.notificatiionIntervalValues);
			notiInt = mpreferences.getString("notilimit", "1");
			// Same lookup rule as the sync interval: a stored "notilimit" missing from
			// notificatiionIntervalValues throws here and the device JSON comes back empty.
			CheckForNotificationInterval = notiIntArray[Arrays.asList(
					notiIntArray).indexOf(notiInt)];

			appVersion = contxt.getResources().getString(R.string.app_version);
			AppUserHelper auhelper = new AppUserHelper(contxt);
			String previousSyncDate = "";
			UserClass userDetail = auhelper.getUserDetail(AppUtils.G_USERID);
			// A status of 1 reports the date held in this task's currentSyncDate; any other status
			// reports the stored previous sync date of the current user, and stays empty if no
			// user row is found.
			if (syncstats == 1) {
				previousSyncDate = currentSyncDate;
			} else {
				if (userDetail != null) {
					previousSyncDate = userDetail.getPrevSyncDt();
					Log.d(SyncProcess.class.getSimpleName(), TAG + "- prevSyncDate -"
							+ previousSyncDate);
				}
			}

			// A failure reading this preference leaves SyncRunDateTime empty instead of failing
			// the whole record.
			try {
				SyncRunDateTime = mpreferences.getString("SyncRunDateTime",
						"");
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The token may be null; JSONObject.put with a null value removes the key, so
			// PushTokenID is then absent from the payload rather than sent as null.
			pushTokenID = FirebaseInstanceId.getInstance().getToken();
			// Only report whether a token is present; the token itself stays out of the log
			Log.d("FirebasePush-Token", "Token [" + (pushTokenID != null ? "set" : "null") + "]");

			// Boolean preferences are sent as "1" or "0" strings; the first three default to
			// enabled, the logged-in flag to false.
			IsEnabledAutoSync = (mpreferences.getBoolean("autosync", true)) ? "1"
					: "0";
			IsNotificationSound = (mpreferences.getBoolean("notification_alert", true)) ? "1"
					: "0";
			IsEnabledNotification = (mpreferences.getBoolean("notification", true)) ? "1"
					: "0";

			AppStatus = (MyApplication.isActivityVisible()) ? "Foreground"
					: "Background";

			IsConsecutiveSync = (IsConsSync) ? "1" : "0";

			userDevice.put("UserID", AppUtils.G_USERID);
			userDevice.put("DeviceID", androidId);
			userDevice.put("OSVersion", OSVersion);
			userDevice.put("OSType", OSType);
			userDevice.put("PushTokenID", pushTokenID);
			userDevice.put("DeviceModel", deviceModel);
			userDevice.put("AppVersion", appVersion);
			userDevice.put("IsEnabledAutoSync", IsEnabledAutoSync);
			userDevice.put("AutoSyncInterval", syncInt);
			userDevice.put("LastUpdatedDateTime", previousSyncDate);
			userDevice.put("LastSyncDateTime", SyncRunDateTime);
			userDevice.put("IsEnabledNotification", IsEnabledNotification);
			userDevice.put("IsNotificationSound", IsNotificationSound);
			userDevice.put("CheckForNotificationInterval",
					CheckForNotificationInterval);
			userDevice.put("AppStatus", AppStatus);
			userDevice.put("IsLoggedIn", (mpreferences.getBoolean("UserLoggedIn", false)) ? "1" : "0");
			userDevice.put("IsConsecutiveSync", IsConsecutiveSync);
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}
		// Runs on both the normal and the failed path, since the catch does not return.
		execTimeLog(stime);
		return userDevice;
	}

	/**
	 * One object per project member; members whose put throws are left out.
	 */
	private JSONArray createProjectMembersJson(ArrayList<ProjectMembers> projmemlist) {
		TAG = "createProjectMembersJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jProjectGroupsMembersJsonArray = new JSONArray();

		for (int i = 0; i < projmemlist.size(); i++) {
			JSONObject projectMembersJson = new JSONObject();
			try {
				projectMembersJson.put("ProjectMemberID", projmemlist.get(i)
						.getProjectMemberID());
				projectMembersJson.put("ProjectID", projmemlist.get(i)
						.getProjectID());
				projectMembersJson.put("UserID", projmemlist.get(i).getUserID());
				projectMembersJson.put("IsInvited", projmemlist.get(i)
						.getIsInvited());
				projectMembersJson.put("IsAccepted", projmemlist.get(i)
						.getIsAccepted());
				projectMembersJson.put("AcceptedDate", projmemlist.get(i)
						.getAcceptedDate());
				projectMembersJson.put("IsDeclined", projmemlist.get(i)
						.getIsDeclined());
				projectMembersJson.put("DeclinedDate", projmemlist.get(i)
						.getDeclinedDate());
				projectMembersJson
						.put("IsDeleted", projmemlist.get(i).getIsDeleted());
				projectMembersJson.put("CreatedBy", projmemlist.get(i)
						.getCreatedBy());
				projectMembersJson.put("CreatedDate", projmemlist.get(i)
						.getCreatedDate());
				projectMembersJson.put("ModifiedBy", projmemlist.get(i)
						.getModifiedBy());
				projectMembersJson.put("ModifiedDate", projmemlist.get(i)
						.getModifiedDate());

				jProjectGroupsMembersJsonArray.put(projectMembersJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jProjectGroupsMembersJsonArray;
	}

	/**
	 * One object per project group link; a failed put skips that group.
	 */
	private JSONArray createProjectGroupsJson(ArrayList<ProjectGroups> projgrplist) {
		TAG = "createProjectGroupsJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jProjectGroupsJsonArray = new JSONArray();
		for (int i = 0; i < projgrplist.size(); i++) {
			JSONObject projectGroupsJson = new JSONObject();
			try {
				projectGroupsJson.put("ProjectUserGroupID", projgrplist.get(i)
						.getProjectUserGroupID());
				projectGroupsJson.put("ProjectID", projgrplist.get(i)
						.getProjectID());
				projectGroupsJson.put("GroupID", projgrplist.get(i)
						.getGroupID());
				projectGroupsJson.put("IsDeleted", projgrplist.get(i)
						.getIsDeleted());
				projectGroupsJson.put("CreatedBy", projgrplist.get(i)
						.getCreatedBy());
				projectGroupsJson.put("CreatedDate", projgrplist.get(i)
						.getCreatedDate());
				projectGroupsJson.put("ModifiedBy", projgrplist.get(i)
						.getModifiedBy());
				projectGroupsJson.put("ModifiedDate", projgrplist.get(i)
						.getModifiedDate());

				jProjectGroupsJsonArray.put(projectGroupsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jProjectGroupsJsonArray;
	}

	/**
	 * One object per project; a failed put skips that project.
	 */
	private JSONArray createProjectInfoJson(ArrayList<Project> projlist) {
		TAG = "createProjectInfoJson";
		Log.d(SyncProcess.class.getSimpleName(), TAG);
		JSONArray jProjectJsonArray = new JSONArray();
		for (int i = 0; i < projlist.size(); i++) {
			JSONObject projectJson = new JSONObject();
			try {
				projectJson.put("ProjectID", projlist.get(i).getProjectID());
				projectJson.put("ProjectName", projlist.get(i).getProjectName());
				projectJson.put("ProjectDescription", projlist.get(i)
						.getProjectDescription());
				projectJson.put("ProjectOwnerID", projlist.get(i)
						.getProjectOwnerID());
				projectJson.put("StartedDate", projlist.get(i).getStartedDate());
				projectJson.put("ScheduledEndDate", projlist.get(i)
						.getScheduledEndDate());
				projectJson.put("IsDeleted", projlist.get(i).getIsDeleted());
				projectJson.put("CreatedBy", projlist.get(i).getCreatedBy());
				projectJson.put("CreatedDate", projlist.get(i).getCreatedDate());
				projectJson.put("ModifiedBy", projlist.get(i).getModifiedBy());
				projectJson
						.put("ModifiedDate", projlist.get(i).getModifiedDate());
				projectJson.put("IsPrivate", projlist.get(i).getIsPrivate());
				projectJson.put("ProjectCategoryID",
						projlist.get(i).getProjectCategoryID());

				jProjectJsonArray.put(projectJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jProjectJsonArray;
	}


    //region json creation of project chat history
    private JSONArray createProjectChatHistoryJson(ArrayList<ChatHistoryProjects> projectChatHistoryList)
    {
        TAG= "createProjectChatHistoryJson";
        Log.d("SyncProcess",TAG);
        JSONArray projectChatHistoryJsonArray = new JSONArray();


        for(int i=0;i<projectChatHistoryList.size();i++)
        {
            JSONObject projectChatHistoryJsonObject = new JSONObject();
            try
            {

                // JSONObject.put with a null value removes the key rather than storing null. Any
                // getter that returns null therefore leaves its field out of the object entirely.
                projectChatHistoryJsonObject.put("ProjectChatHistoryID",projectChatHistoryList.get(i).getProjectChatHistoryID());
                projectChatHistoryJsonObject.put("ChatContentTypeID",projectChatHistoryList.get(i).getChatContentTypeID());
                projectChatHistoryJsonObject.put("ChatContentDescription",projectChatHistoryList.get(i).getChatContentDescription());
                projectChatHistoryJsonObject.put("ProjectID",projectChatHistoryList.get(i).getProjectID());
                projectChatHistoryJsonObject.put("FromUserID",projectChatHistoryList.get(i).getFromUserID());
                projectChatHistoryJsonObject.put("ProjectChatFileID",projectChatHistoryList.get(i).getProjectChatFileID());
                projectChatHistoryJsonObject.put("IsChild","0");
                // The all-zero GUID is sent in place of a parent ID, the same placeholder used
                // below for an empty editor or flagger.
                projectChatHistoryJsonObject.put("ParentID","00000000-0000-0000-0000-000000000000");
                projectChatHistoryJsonObject.put("IsDeleted",projectChatHistoryList.get(i).getIsDeleted());
                projectChatHistoryJsonObject.put("CreatedBy",projectChatHistoryList.get(i).getCreatedBy());
                projectChatHistoryJsonObject.put("CreatedDate",projectChatHistoryList.get(i).getCreatedDate());
                projectChatHistoryJsonObject.put("ModifiedBy",projectChatHistoryList.get(i).getModifiedBy());
                projectChatHistoryJsonObject.put("ModifiedDate",projectChatHistoryList.get(i).getModifiedDate());
                projectChatHistoryJsonObject.put("IsEdited",projectChatHistoryList.get(i).getIsEdited());
                projectChatHistoryJsonObject.put("LastEditedDate",projectChatHistoryList.get(i).getLastEditedDate());
                // A null or empty editor ID is replaced by the all-zero GUID, so the key is always
                // present with a GUID-shaped value instead of being dropped or sent blank.
                String lastEditedBy =projectChatHistoryList.get(i).getLastEditedBy();
                if(lastEditedBy==null||lastEditedBy.equals(""))
                {
                    lastEditedBy="00000000-0000-0000-0000-000000000000";
                }
                projectChatHistoryJsonObject.put("LastEditedBy",lastEditedBy);
                projectChatHistoryJsonObject.put("IsStrikeThrough",projectChatHistoryList.get(i).getIsStrikeThrough());
                projectChatHistoryJsonObject.put("IsFlagged",projectChatHistoryList.get(i).getIsFlagged());
                // Uses the same null-or-empty to all-zero GUID rule as LastEditedBy. The flag date
                // next to it gets no substitute and is left out when null.
                String flaggedBy = projectChatHistoryList.get(i).getFlaggedBy();

                if(flaggedBy == null || flaggedBy.equals("")){
                    flaggedBy = "00000000-0000-0000-0000-000000000000";}
                projectChatHistoryJsonObject.put("FlaggedBy", flaggedBy);
                projectChatHistoryJsonObject.put("FlaggedDate", projectChatHistoryList.get(i).getFlaggedDate());

                // Uses the same substitution as FlaggedBy. Keep these three ID fields consistent
                // if the placeholder changes.
                String unFlaggedBy = projectChatHistoryList.get(i).getUnFlaggedBy();
                if(unFlaggedBy == null || unFlaggedBy.equals("")){
                    unFlaggedBy = "00000000-0000-0000-0000-000000000000";
                }
                projectChatHistoryJsonObject.put("UnFlaggedBy",unFlaggedBy);
                projectChatHistoryJsonObject.put("UnFlaggedDate", projectChatHistoryList.get(i).getUnFlaggedDate());

                projectChatHistoryJsonArray.put(projectChatHistoryJsonObject);

            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return projectChatHistoryJsonArray;
    }

    //endregion

    //region json creation of individual chat history
    private JSONArray createIndividualChatHistoryJson(ArrayList<ChatHistoryIndividuals> individualChatHistoryList)
    {
        TAG= "createIndividualChatHistoryJson";
        Log.d("SyncProcess",TAG);
        JSONArray individualChatHistoryJsonArray = new JSONArray();


        for(int i=0;i<individualChatHistoryList.size();i++)
        {
            JSONObject individualChatHistoryJsonObject = new JSONObject();
            try
            {

                individualChatHistoryJsonObject.put("IndividualChatHistoryID",individualChatHistoryList.get(i).getIndividualChatHistoryID());
                individualChatHistoryJsonObject.put("ChatContentTypeID",individualChatHistoryList.get(i).getChatContentTypeID());
                individualChatHistoryJsonObject.put("ChatContentDescription",individualChatHistoryList.get(i).getChatContentDescription());
                individualChatHistoryJsonObject.put("SentBy",individualChatHistoryList.get(i).getSentBy());
                individualChatHistoryJsonObject.put("SentTo",individualChatHistoryList.get(i).getSentTo());
                // The file ID is always the all-zero GUID, unlike the project builder, which
                // forwards the row's own file ID.
                individualChatHistoryJsonObject.put("IndividualChatFileID","00000000-0000-0000-0000-000000000000");
                individualChatHistoryJsonObject.put("IsChild","0");
                individualChatHistoryJsonObject.put("ParentID","00000000-0000-0000-0000-000000000000");
                individualChatHistoryJsonObject.put("IsDeleted",individualChatHistoryList.get(i).getIsDeleted());
                individualChatHistoryJsonObject.put("CreatedBy",individualChatHistoryList.get(i).getCreatedBy());
                individualChatHistoryJsonObject.put("CreatedDate",individualChatHistoryList.get(i).getCreatedDate());
                individualChatHistoryJsonObject.put("ModifiedBy",individualChatHistoryList.get(i).getModifiedBy());
                individualChatHistoryJsonObject.put("ModifiedDate",individualChatHistoryList.get(i).getModifiedDate());
                individualChatHistoryJsonObject.put("IsEdited",individualChatHistoryList.get(i).getIsEdited());
                individualChatHistoryJsonObject.put("LastEditedDate",individualChatHistoryList.get(i).getLastEditedDate());
                // Empty or null LastEditedBy, FlaggedBy and UnFlaggedBy become the all-zero GUID,
                // the same as in the project chat builder.
                String lastEditedBy =individualChatHistoryList.get(i).getLastEditedBy();
                if(lastEditedBy==null||lastEditedBy.equals("")){lastEditedBy="00000000-0000-0000-0000-000000000000";}

                individualChatHistoryJsonObject.put("LastEditedBy",lastEditedBy);

                individualChatHistoryJsonObject.put("IsStrikeThrough",individualChatHistoryList.get(i).getIsStrikeThrough());
                individualChatHistoryJsonObject.put("IsFlagged",individualChatHistoryList.get(i).getIsFlagged());
                String flaggedBy = individualChatHistoryList.get(i).getFlaggedBy();

                if(flaggedBy == null || flaggedBy.equals("")){
                    flaggedBy = "00000000-0000-0000-0000-000000000000";}

                individualChatHistoryJsonObject.put("FlaggedBy", flaggedBy);
                individualChatHistoryJsonObject.put("FlaggedDate", individualChatHistoryList.get(i).getFlaggedDate());

                String unFlaggedBy =individualChatHistoryList.get(i).getUnFlaggedBy();
                if(unFlaggedBy == null || unFlaggedBy.equals(""))
                {unFlaggedBy = "00000000-0000-0000-0000-000000000000";}
                individualChatHistoryJsonObject.put("UnFlaggedBy",unFlaggedBy);
                individualChatHistoryJsonObject.put("UnFlaggedDate", individualChatHistoryList.get(i).getUnFlaggedDate());
                individualChatHistoryJsonArray.put(individualChatHistoryJsonObject);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return individualChatHistoryJsonArray;
    }

    //endregion
                                                                                                      

    //region Create json for TaskChecklistEntryQuestions
    private JSONArray createTaskChecklistJson(ArrayList<ChecklistEntryQues> checklistEntryQuesList)
    {
        TAG= "createTaskChecklistJson";
        Log.d("SyncProcess",TAG);
        JSONArray checklistEntryJsonArray = new JSONArray();


        for(int i=0;i<checklistEntryQuesList.size();i++)
        {
            JSONObject checklistEntryJsonObject = new JSONObject();
            try
            {
                String photoLocation = "";
                // The length and empty-string checks repeat each other. Together with the null
                // check they keep the value "" when there is no photo.
                if(checklistEntryQuesList.get(i).getPhotoLocation()!=null && checklistEntryQuesList.get(i).getPhotoLocation().length() >0 && !checklistEntryQuesList.get(i).getPhotoLocation().equals(""))
                {
                    // Keeps only the text after the last "/". For example, "dir/sub/img1.jpg"
                    // becomes "img1.jpg", and a value with no slash is sent unchanged.
                    // String.split drops trailing empty pieces, so "dir/sub/" yields "sub".
                    String[] photoLocations = checklistEntryQuesList.get(i).getPhotoLocation().split("/");
                    photoLocation = photoLocations[photoLocations.length - 1];
                }
                checklistEntryJsonObject.put("CLEntryQuestionID",checklistEntryQuesList.get(i).getCLEntryQuestionID());
                checklistEntryJsonObject.put("CheckListEntryID",checklistEntryQuesList.get(i).getCheckListEntryID());
                checklistEntryJsonObject.put("Answer",checklistEntryQuesList.get(i).getAnswer());
                checklistEntryJsonObject.put("PhotoLocation",photoLocation);
                checklistEntryJsonObject.put("EntryComments",checklistEntryQuesList.get(i).getEntryComments());
                checklistEntryJsonObject.put("IsFlag",checklistEntryQuesList.get(i).getIsFlag());
                checklistEntryJsonObject.put("IsHidden",checklistEntryQuesList.get(i).getIsHidden());
                checklistEntryJsonObject.put("IsDeleted",checklistEntryQuesList.get(i).getIsDeleted());
                checklistEntryJsonObject.put("ModifiedBy",checklistEntryQuesList.get(i).getModifiedBy());
                checklistEntryJsonObject.put("ModifiedOn",checklistEntryQuesList.get(i).getModifiedOn());
                checklistEntryJsonObject.put("QuestionControlTypeID",checklistEntryQuesList.get(i).getQuestionControlTypeID());
                checklistEntryJsonObject.put("CheckListHeaderID",checklistEntryQuesList.get(i).getCheckListHeaderID());
                checklistEntryJsonObject.put("CheckListQuestionID",checklistEntryQuesList.get(i).getCheckListQuestionID());
                checklistEntryJsonObject.put("RowNo",checklistEntryQuesList.get(i).getRowNo());
                checklistEntryJsonObject.put("CheckListQuestion",checklistEntryQuesList.get(i).getCheckListQuestion());
                checklistEntryJsonObject.put("AnswerIsMandatory",checklistEntryQuesList.get(i).getAnswerIsMandatory());
                checklistEntryJsonObject.put("PhotoIsMandatory",checklistEntryQuesList.get(i).getPhotoIsMandatory());
                checklistEntryJsonObject.put("CommentIsMandatory",checklistEntryQuesList.get(i).getCommentIsMandatory());
                checklistEntryJsonObject.put("CreatedBy",checklistEntryQuesList.get(i).getCreatedBy());
                checklistEntryJsonObject.put("CreatedOn",checklistEntryQuesList.get(i).getCreatedOn());
                checklistEntryJsonObject.put("CheckListRulesID",checklistEntryQuesList.get(i).getCheckListRulesID());

                checklistEntryJsonArray.put(checklistEntryJsonObject);
                // Logs the full object, including answers and comments, for every row.
                Log.d("SyncProcess",TAG+" "+checklistEntryJsonObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checklistEntryJsonArray;
    }
    //endregion
    //region Create json for TaskChecklistEntryQuestionsMultiple

    private JSONArray createChecklistTaskEntryMultipleJson(ArrayList<ChecklistEntryQuesMultiple> checklistEntryQuesMultipleList)
    {
        TAG= "createChecklistTaskEntryMultipleJson";
        Log.d("SyncProcess",TAG);
        JSONArray checklistEntryQuesMultipleJsonArray = new JSONArray();


        for(int i=0;i<checklistEntryQuesMultipleList.size();i++)
        {
            JSONObject checklistEntryQuesMultipleJsonObject = new JSONObject();
            try
            {
                checklistEntryQuesMultipleJsonObject.put("ChecklistEntryQuesMultipleID",checklistEntryQuesMultipleList.get(i).getChecklistEntryQuesMultipleID());
                checklistEntryQuesMultipleJsonObject.put("CheckListEntryQuesID",checklistEntryQuesMultipleList.get(i).getCheckListEntryQuesID());
                checklistEntryQuesMultipleJsonObject.put("CheckListFieldTypeValueID",checklistEntryQuesMultipleList.get(i).getCheckListFieldTypeValueID());
                checklistEntryQuesMultipleJsonObject.put("CreatedBy",checklistEntryQuesMultipleList.get(i).getCreatedBy());
                checklistEntryQuesMultipleJsonObject.put("CreatedOn",checklistEntryQuesMultipleList.get(i).getCreatedOn());


                checklistEntryQuesMultipleJsonArray.put(checklistEntryQuesMultipleJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checklistEntryQuesMultipleJsonArray;

    }
    //endregion

    //region Create json for TaskChecklistEntry

    private JSONArray createChecklistEntryJson(ArrayList<ChecklistEntry> checklistEntryList)
    {
        TAG= "createChecklistEntryJson";
        Log.d("SyncProcess",TAG);
        JSONArray projectChecklistJsonArray = new JSONArray();


        for(int i=0;i<checklistEntryList.size();i++)
        {
            JSONObject projectChecklistJsonObject = new JSONObject();
            try
            {

                String signatureImageUrl = "";
                // Only a non-null, non-empty value is split. Otherwise SignatureImageURL is sent
                // as "".
                if(checklistEntryList.get(i).getSignatureImageURL()!=null && checklistEntryList.get(i).getSignatureImageURL().length() >0 && !checklistEntryList.get(i).getSignatureImageURL().equals(""))
                {
                    // For example, "a/b/sig.png" becomes "sig.png", so only the last path segment
                    // leaves the device.
                    String[] signaturePathArray = checklistEntryList.get(i).getSignatureImageURL().split("/");
                    signatureImageUrl = signaturePathArray[signaturePathArray.length - 1];
                }
                projectChecklistJsonObject.put("CheckListEntryID",checklistEntryList.get(i).getCheckListEntryID());
                projectChecklistJsonObject.put("TaskID",checklistEntryList.get(i).getTaskID());
                projectChecklistJsonObject.put("CheckListID",checklistEntryList.get(i).getCheckListID());
                projectChecklistJsonObject.put("ListStatus",checklistEntryList.get(i).getListStatus());
                projectChecklistJsonObject.put("IsCompleted",checklistEntryList.get(i).getIsCompleted());
                projectChecklistJsonObject.put("CompletedBy",checklistEntryList.get(i).getCompletedBy());
                projectChecklistJsonObject.put("CompletedOn",checklistEntryList.get(i).getCompletedOn());
                projectChecklistJsonObject.put("SignOffComments",checklistEntryList.get(i).getSignOffComments());
                projectChecklistJsonObject.put("SignatureImageURL",signatureImageUrl);
                projectChecklistJsonObject.put("SignatureByName",checklistEntryList.get(i).getSignatureByName());
                projectChecklistJsonObject.put("CreatedBy",checklistEntryList.get(i).getCreatedBy());
                projectChecklistJsonObject.put("CreatedOn",checklistEntryList.get(i).getCreatedOn());
                projectChecklistJsonObject.put("ModifiedBy",checklistEntryList.get(i).getModifiedBy());
                projectChecklistJsonObject.put("ModifiedOn",checklistEntryList.get(i).getModifiedOn());
                projectChecklistJsonObject.put("IsDeleted",checklistEntryList.get(i).getIsDeleted());
                projectChecklistJsonObject.put("DeletedBy",checklistEntryList.get(i).getDeletedBy());
                projectChecklistJsonObject.put("DeletedOn",checklistEntryList.get(i).getDeletedOn());
                projectChecklistJsonObject.put("IsNotesAccepted",checklistEntryList.get(i).getIsNotesAccepted());
                projectChecklistJsonObject.put("IssueDate",checklistEntryList.get(i).getIssueDate());
                projectChecklistJsonObject.put("SupersedesDate",checklistEntryList.get(i).getSupersedesDate());
                // The server key is RevisionNumber, while the value comes from getRevision.
                // Renaming either side changes what the server receives.
                projectChecklistJsonObject.put("RevisionNumber",checklistEntryList.get(i).getRevision());

                Log.d("SyncProcess",TAG+" "+projectChecklistJsonObject.toString());
                projectChecklistJsonArray.put(projectChecklistJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return projectChecklistJsonArray;
    }
    //endregion
    //region creation of taskNotify Data json
    private JSONArray createTaskNotifyDataJson(ArrayList<TaskNotify> toDoSnotifyList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray toDoSnotifyDataJsonArray = new JSONArray();

        for(int i=0;i<toDoSnotifyList.size();i++)
        {
            JSONObject toDoSnotifyDataJsonObject = new JSONObject();
            try
            {
                toDoSnotifyDataJsonObject.put("TaskNotifyID",toDoSnotifyList.get(i).getTaskNotifyID());
                toDoSnotifyDataJsonObject.put("TaskID",toDoSnotifyList.get(i).getTaskID());
                toDoSnotifyDataJsonObject.put("UserID",toDoSnotifyList.get(i).getUserID());
                toDoSnotifyDataJsonObject.put("IsDeleted",toDoSnotifyList.get(i).getIsDeleted());
                toDoSnotifyDataJsonObject.put("CreatedBy",toDoSnotifyList.get(i).getCreatedBy());
                toDoSnotifyDataJsonObject.put("CreatedOn",toDoSnotifyList.get(i).getCreatedOn());
                toDoSnotifyDataJsonObject.put("ModifiedBy",toDoSnotifyList.get(i).getModifiedBy());
                toDoSnotifyDataJsonObject.put("ModifiedOn",toDoSnotifyList.get(i).getModifiedOn());
                toDoSnotifyDataJsonObject.put("NotifyGroupID",toDoSnotifyList.get(i).getNotifyGroupID());

                toDoSnotifyDataJsonArray.put(toDoSnotifyDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return toDoSnotifyDataJsonArray;
    }
    //endregion


    //region creation of checklist core value Data json
    private JSONArray createChecklistCoreValueJson(ArrayList<ChecklistCoreValues> checkListCoreValueList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray checkListCoreValueDataJsonArray = new JSONArray();

        for(int i=0;i<checkListCoreValueList.size();i++)
        {
            JSONObject checkListCoreValueDataJsonObject = new JSONObject();
            try
            {
                // The formatters are built per element and pinned to GMT. The same millisecond
                // value then formats to the same text whatever the device time zone is. For
                // example, 0 ms gives "1970-01-01" and "1970-01-01 00:00:00".
                SimpleDateFormat dateTimeFormaOnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateTimeFormaOnd.setTimeZone(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat dateFormatOnly = new SimpleDateFormat("yyyy-MM-dd");
                dateFormatOnly.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Stays "" when a date or date-time field has no stored value, so an empty
                // CoreValue is sent for it rather than the raw text.
                String sendingDateTimeStr = "";
                // Date ("6") and date-time ("7") fields carry the epoch millis wrapped in a 5-character prefix and a 1-character suffix
                if(checkListCoreValueList.get(i).getFieldDataTypeID().equals("6")) {
                    if(checkListCoreValueList.get(i).getCoreValue() != null && !checkListCoreValueList.get(i).getCoreValue().equals("") && checkListCoreValueList.get(i).getCoreValue().length()>0) {
                        // substring(5, length-1) removes the first five characters and the last
                        // one. For example, "abcde123x" leaves "123". A value shorter than six
                        // characters throws StringIndexOutOfBoundsException, which the
                        // JSONException catch does not handle.
                        String dateTimePullStr = checkListCoreValueList.get(i).getCoreValue().substring(5, checkListCoreValueList.get(i).getCoreValue().length() - 1);
                        // Long.parseLong throws NumberFormatException on any non-digit leftover
                        // except a leading sign. That exception is not caught here either and
                        // leaves the whole method.
                        Long datelong = Long.parseLong(dateTimePullStr);
                        sendingDateTimeStr = dateFormatOnly.format(new Date(datelong));
                    }
                }
                else if(checkListCoreValueList.get(i).getFieldDataTypeID().equals("7")){
                    if(checkListCoreValueList.get(i).getCoreValue() != null && !checkListCoreValueList.get(i).getCoreValue().equals("") && checkListCoreValueList.get(i).getCoreValue().length()>0) {
                        String dateTimePullStr = checkListCoreValueList.get(i).getCoreValue().substring(5, checkListCoreValueList.get(i).getCoreValue().length() - 1);
                        Long datelong = Long.parseLong(dateTimePullStr);
                        // Type "7" keeps the time of day in the formatted text, while type "6"
                        // above keeps only the date.
                        sendingDateTimeStr =   dateTimeFormaOnd.format(new Date(datelong));
                    }
                }
                checkListCoreValueDataJsonObject.put("CheckListTaskCoreID",checkListCoreValueList.get(i).getCheckListTaskCoreID());
                checkListCoreValueDataJsonObject.put("CheckListID",checkListCoreValueList.get(i).getCheckListID());
                checkListCoreValueDataJsonObject.put("CheckListFieldID",checkListCoreValueList.get(i).getCheckListFieldID());
                // getFieldDataTypeID is called without a null check here and above. A null type ID
                // throws a NullPointerException before any field is written.
                if(checkListCoreValueList.get(i).getFieldDataTypeID().equals("6") || checkListCoreValueList.get(i).getFieldDataTypeID().equals("7")){
                    checkListCoreValueDataJsonObject.put("CoreValue",sendingDateTimeStr);
                }
                else{
                    checkListCoreValueDataJsonObject.put("CoreValue",checkListCoreValueList.get(i).getCoreValue());
                }
                checkListCoreValueDataJsonObject.put("TaskID",checkListCoreValueList.get(i).getTaskID());
                checkListCoreValueDataJsonObject.put("IsDeleted",checkListCoreValueList.get(i).getIsDeleted());
                checkListCoreValueDataJsonObject.put("CreatedBy",checkListCoreValueList.get(i).getCreatedBy());
                checkListCoreValueDataJsonObject.put("CreatedOn",checkListCoreValueList.get(i).getCreatedOn());
                checkListCoreValueDataJsonObject.put("ModifiedBy",checkListCoreValueList.get(i).getModifiedBy());
                checkListCoreValueDataJsonObject.put("ModifiedOn",checkListCoreValueList.get(i).getModifiedOn());




                checkListCoreValueDataJsonArray.put(checkListCoreValueDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListCoreValueDataJsonArray;
    }
    //endregion

    //region creation of checkListTaskCoreMultiple Data json
    private JSONArray createChecklistTaskCoreMultipleJson(ArrayList<CheckListTaskCoreMultiple> checkListTaskCoreMultipleList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);

        JSONArray checkListTaskCoreMultipleJsonArray = new JSONArray();

        for(int i=0;i<checkListTaskCoreMultipleList.size();i++)
        {
            JSONObject checkListTaskCoreMultipleJsonObject = new JSONObject();
            try
            {

                checkListTaskCoreMultipleJsonObject.put("CheckListTaskCoreMultipleID",checkListTaskCoreMultipleList.get(i).getCheckListTaskCoreMultipleID());
                checkListTaskCoreMultipleJsonObject.put("CheckListTaskCoreID",checkListTaskCoreMultipleList.get(i).getCheckListTaskCoreID());
                checkListTaskCoreMultipleJsonObject.put("CoreValue",checkListTaskCoreMultipleList.get(i).getCoreValue());
                checkListTaskCoreMultipleJsonObject.put("CreatedBy",checkListTaskCoreMultipleList.get(i).getCreatedBy());
                checkListTaskCoreMultipleJsonObject.put("CreatedOn",checkListTaskCoreMultipleList.get(i).getCreatedOn());


                checkListTaskCoreMultipleJsonArray.put(checkListTaskCoreMultipleJsonObject);
                // Logs every object built, after it has been added to the array.
                Log.d("SyncProcess",TAG+" "+checkListTaskCoreMultipleJsonObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListTaskCoreMultipleJsonArray;
    }
    //endregion

    //region creation of checkList Comments Data json
    private JSONArray createChecklistCommentsJson(ArrayList<CheckListComments> checkListCommentsList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray checkListCommentsDataJsonArray = new JSONArray();

        for(int i=0;i<checkListCommentsList.size();i++)
        {
            JSONObject checkListCommentsDataJsonObject = new JSONObject();
            try
            {
                checkListCommentsDataJsonObject.put("CheckListCommentsID",checkListCommentsList.get(i).getCheckListCommentsID());
                checkListCommentsDataJsonObject.put("CheckListID",checkListCommentsList.get(i).getCheckListID());
                checkListCommentsDataJsonObject.put("Comments",checkListCommentsList.get(i).getComments());
                checkListCommentsDataJsonObject.put("TaskID",checkListCommentsList.get(i).getTaskID());
                checkListCommentsDataJsonObject.put("IsDeleted",checkListCommentsList.get(i).getIsDeleted());
                checkListCommentsDataJsonObject.put("CreatedBy",checkListCommentsList.get(i).getCreatedBy());
                checkListCommentsDataJsonObject.put("CreatedOn",checkListCommentsList.get(i).getCreatedOn());
                checkListCommentsDataJsonObject.put("ModifiedBy",checkListCommentsList.get(i).getModifiedBy());
                checkListCommentsDataJsonObject.put("ModifiedOn",checkListCommentsList.get(i).getModifiedOn());




                checkListCommentsDataJsonArray.put(checkListCommentsDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListCommentsDataJsonArray;
    }
    //endregion

    //region creation of checkList sign Data json
    private JSONArray createChecklistSignaturesJson(ArrayList<ChecklistSignatures> checkListSignatureList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray checkListSignDataJsonArray = new JSONArray();

        for(int i=0;i<checkListSignatureList.size();i++)
        {
            JSONObject checkListSignDataJsonObject = new JSONObject();
            try
            {
                checkListSignDataJsonObject.put("CheckListSignID",checkListSignatureList.get(i).getCheckListSignID());
                checkListSignDataJsonObject.put("CheckListID",checkListSignatureList.get(i).getCheckListID());
                checkListSignDataJsonObject.put("TaskID",checkListSignatureList.get(i).getTaskID());
                checkListSignDataJsonObject.put("UserID",checkListSignatureList.get(i).getUserID());
                checkListSignDataJsonObject.put("SignatureImageURL",checkListSignatureList.get(i).getSignatureImageURL());
                checkListSignDataJsonObject.put("SignatureByName",checkListSignatureList.get(i).getSignatureByName());
                checkListSignDataJsonObject.put("SignatureDate",checkListSignatureList.get(i).getSignatureDate());
                checkListSignDataJsonObject.put("IsDeleted",checkListSignatureList.get(i).getIsDeleted());
                checkListSignDataJsonObject.put("CreatedBy",checkListSignatureList.get(i).getCreatedBy());
                checkListSignDataJsonObject.put("CreatedOn",checkListSignatureList.get(i).getCreatedOn());
                checkListSignDataJsonObject.put("ModifiedBy",checkListSignatureList.get(i).getModifiedBy());
                checkListSignDataJsonObject.put("ModifiedOn",checkListSignatureList.get(i).getModifiedOn());
                checkListSignDataJsonObject.put("SignTypeId",checkListSignatureList.get(i).getSignTypeId());


                checkListSignDataJsonArray.put(checkListSignDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListSignDataJsonArray;
    }
    //endregion

    //region json creation of companyCall
    private JSONArray createCompanyCallJson(ArrayList<CompanyCall> companyCallList)
    {
        TAG= "createCompanyCallJson";
        Log.d("SyncProcess",TAG);
        JSONArray companyCallJsonArray = new JSONArray();


        for(int i=0;i<companyCallList.size();i++)
        {
            JSONObject companyCallJsonObject = new JSONObject();
            try
            {
                companyCallJsonObject.put("CompanyCallID",companyCallList.get(i).getCompanyCallID());
                companyCallJsonObject.put("CompanyID",companyCallList.get(i).getCompanyID());
                companyCallJsonObject.put("UserID",companyCallList.get(i).getUserID());
                companyCallJsonObject.put("ContactID",companyCallList.get(i).getContactID());
                companyCallJsonObject.put("IsShared",companyCallList.get(i).getIsShared());
                companyCallJsonObject.put("ManagerID",companyCallList.get(i).getManagerID());
                companyCallJsonObject.put("IsActiveStatus",companyCallList.get(i).getIsActiveStatus());
                companyCallJsonObject.put("InitialCallDateTime",companyCallList.get(i).getInitialCallDateTime());
                companyCallJsonObject.put("OpportunityDateTime",companyCallList.get(i).getOpportunityDateTime());
                companyCallJsonObject.put("Interest",companyCallList.get(i).getInterest());
                companyCallJsonObject.put("RefCompanyCallID",companyCallList.get(i).getRefCompanyCallID());
                companyCallJsonObject.put("Value",companyCallList.get(i).getValue());
                companyCallJsonObject.put("InterestID",companyCallList.get(i).getInterestID());
                companyCallJsonObject.put("SourceFieldID",companyCallList.get(i).getSourceFieldID());
                companyCallJsonObject.put("CompetitorID",companyCallList.get(i).getCompetitorID());
                companyCallJsonObject.put("ContractExpirydate",companyCallList.get(i).getContractExpirydate());
                companyCallJsonObject.put("DeletedFlag",companyCallList.get(i).getDeletedFlag());
                companyCallJsonObject.put("CreatedBy",companyCallList.get(i).getCreatedBy());
                companyCallJsonObject.put("CreatedOn",companyCallList.get(i).getCreatedOn());
                companyCallJsonObject.put("ModifiedBy",companyCallList.get(i).getModifiedBy());
                companyCallJsonObject.put("ModifiedOn",companyCallList.get(i).getModifiedOn());
                companyCallJsonObject.put("BusinessProjectID",companyCallList.get(i).getBusinessProjectID());



                companyCallJsonArray.put(companyCallJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return companyCallJsonArray;
    }
    //endregion

    //region json creation of companyCallInterest
    private JSONArray createCompanyCallInterestJson(ArrayList<CompanyCallInterest> companyCallInterestList)
    {
        TAG= "createCompanyCallJson";
        Log.d("SyncProcess",TAG);
        JSONArray companyCallInterestJsonArray = new JSONArray();


        for(int i=0;i<companyCallInterestList.size();i++)
        {
            JSONObject companyCallInterestJsonObject = new JSONObject();
            try
            {
                companyCallInterestJsonObject.put("InterestID",companyCallInterestList.get(i).getInterestID());
                companyCallInterestJsonObject.put("CompanyCallID",companyCallInterestList.get(i).getCompanyCallID());
                companyCallInterestJsonObject.put("ProductID",companyCallInterestList.get(i).getProductID());
                companyCallInterestJsonObject.put("InterestValue",companyCallInterestList.get(i).getInterestValue());
                companyCallInterestJsonObject.put("CreatedOn",companyCallInterestList.get(i).getCreatedOn());
                companyCallInterestJsonObject.put("CreatedBy",companyCallInterestList.get(i).getCreatedBy());
                companyCallInterestJsonObject.put("ModifiedOn",companyCallInterestList.get(i).getModifiedOn());
                companyCallInterestJsonObject.put("ModifiedBy",companyCallInterestList.get(i).getModifiedBy());
                companyCallInterestJsonObject.put("IsDeleted",companyCallInterestList.get(i).getIsDeleted());
                companyCallInterestJsonObject.put("InterestQuantity",companyCallInterestList.get(i).getQty());


                companyCallInterestJsonArray.put(companyCallInterestJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return companyCallInterestJsonArray;
    }
    //endregion

    //region json creation of callDetails
    private JSONArray createCallDetailsJson(ArrayList<CallDetails> companyCallDetailsList)
    {
        TAG= "createCallDetailsJson";
        Log.d("SyncProcess",TAG);
        JSONArray companyCallDetailsJsonArray = new JSONArray();


        for(int i=0;i<companyCallDetailsList.size();i++)
        {
            JSONObject companyCallDetailsJsonObject = new JSONObject();
            try
            {
                companyCallDetailsJsonObject.put("CallID",companyCallDetailsList.get(i).getCallID());
                companyCallDetailsJsonObject.put("CompanyCallID",companyCallDetailsList.get(i).getCompanyCallID());
                companyCallDetailsJsonObject.put("CallDateTime",companyCallDetailsList.get(i).getCallDateTime());
                companyCallDetailsJsonObject.put("Comments",companyCallDetailsList.get(i).getComments());
                companyCallDetailsJsonObject.put("NextCallDateTime",companyCallDetailsList.get(i).getNextCallDateTime());
                companyCallDetailsJsonObject.put("StageID",companyCallDetailsList.get(i).getStageID());
                companyCallDetailsJsonObject.put("IsReScheduled",companyCallDetailsList.get(i).getIsReScheduled());
                companyCallDetailsJsonObject.put("IsLatestCall",companyCallDetailsList.get(i).getIsLatestCall());
                companyCallDetailsJsonObject.put("UserID",companyCallDetailsList.get(i).getUserID());
                companyCallDetailsJsonObject.put("DeletedFlag",companyCallDetailsList.get(i).getDeletedFlag());
                companyCallDetailsJsonObject.put("CreatedBy",companyCallDetailsList.get(i).getCreatedBy());
                companyCallDetailsJsonObject.put("CreatedOn",companyCallDetailsList.get(i).getCreatedOn());
                companyCallDetailsJsonObject.put("ModifiedBy",companyCallDetailsList.get(i).getModifiedBy());
                companyCallDetailsJsonObject.put("ModifiedOn",companyCallDetailsList.get(i).getModifiedOn());





                companyCallDetailsJsonArray.put(companyCallDetailsJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return companyCallDetailsJsonArray;
    }
    //endregion

    /**
     * These two flags pick the SyncType sent to the server. isFirstSync gives "F", otherwise
     * showProgress gives "M", otherwise "A". isFirstSync wins when both are true.
     */
    private boolean showProgress = true, isFirstSync = false;

    /**
     * Builds one JSON object per signature. A JSONException drops only that entry, and an empty
     * list gives an empty array.
     */
    private JSONArray createChecklistEntryQuesSignaturesJson(
            ArrayList<ChecklistEntryQuestionSignatures> arraylistChecklistQuesSignature) {
        TAG = "createChecklistEntryQuesSignaturesJson";
        Log.d("SyncProcess", TAG);
        JSONArray checklistEntryQuesSignaturesJsonArr = new JSONArray();
        for (int i = 0; i < arraylistChecklistQuesSignature.size(); i++) {
            JSONObject signatureJsonObj = new JSONObject();
            try {
                signatureJsonObj.put("ChecklistEntryQuesSignID", arraylistChecklistQuesSignature.get(i).getChecklistEntryQuesSignID());
                signatureJsonObj.put("CheckListID", arraylistChecklistQuesSignature.get(i).getCheckListID());
                signatureJsonObj.put("TaskID", arraylistChecklistQuesSignature.get(i).getTaskID());
                signatureJsonObj.put("CheckListEntryQuesID", arraylistChecklistQuesSignature.get(i).getCheckListEntryQuesID());
                signatureJsonObj.put("CheckListQuestionID", arraylistChecklistQuesSignature.get(i).getCheckListQuestionID());
                signatureJsonObj.put("SignatureImageURL", arraylistChecklistQuesSignature.get(i).getSignatureImageURL());
                signatureJsonObj.put("SignatureName", arraylistChecklistQuesSignature.get(i).getSignatureName());

                signatureJsonObj.put("IsDeleted", arraylistChecklistQuesSignature.get(i).getIsDeleted());
                signatureJsonObj.put("CreatedBy", arraylistChecklistQuesSignature.get(i).getCreatedBy());
                signatureJsonObj.put("CreatedOn", arraylistChecklistQuesSignature.get(i).getCreatedOn());
                signatureJsonObj.put("ModifiedBy", arraylistChecklistQuesSignature.get(i).getModifiedBy());
                signatureJsonObj.put("ModifiedOn", arraylistChecklistQuesSignature.get(i).getModifiedOn());
                System.out.println("SyncProcess " + TAG + " " + arraylistChecklistQuesSignature
                        .get(i).getIsDeleted() + " " + arraylistChecklistQuesSignature
                        .get(i).getChecklistEntryQuesSignID());
                checklistEntryQuesSignaturesJsonArr.put(signatureJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return checklistEntryQuesSignaturesJsonArr;
    }

    /**
     * Appends the text as given to SyncLog.txt; no newline is added. The folder is not created
     * here, so a missing folder is only printed.
     */
    private void writeLog(String str) {
        File logFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");
        Log.d("TAG", logFile.getPath());
        try {
            // true to set append to file flag
            FileWriter fw = new FileWriter(logFile, true);
            fw.write(str);
            fw.flush();
            fw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void writeStartSyncLog() {
        try {
            File logFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");

            // The folders are created first so that APP_PATH exists when the log file is opened
            // for append.
            AppMediaUtil.createPhotoFolders();

            Log.d("TAG", logFile.getPath());
            try {
                // true to set append to file flag
                FileWriter fw = new FileWriter(logFile, true);
                fw.write("Sync Started - " + AppUtils.getLocalTime());
                fw.write("\n\n");
                fw.flush();
                fw.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the start log, this does not create the folders. It relies on them already existing.
     */
    private void writeEndSyncLog() {
        try {
            File logFile = new File(AppMediaUtil.APP_PATH + "/SyncLog.txt");
            Log.d("TAG", logFile.getPath());
            try {
                // true to set append to file flag
                FileWriter fw = new FileWriter(logFile, true);
                fw.write("Sync Finished - " + AppUtils.getLocalTime());
                fw.write("\n\n");
                fw.flush();
                fw.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void service_checkUserRemoteWipe(List<Pair<String, String>> pairList) throws Exception {
        TAG = "service_checkUserRemoteWipe-";
        Log.d("SyncProcess", TAG + " ");
        long start_time = System.currentTimeMillis();
        ConnectionUtil connectionUtil = new ConnectionUtil();
        String Str_OfflineUserdetails = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineUserdetails";
        System.out.println("Str_OfflineUserdetails Url - " + Str_OfflineUserdetails);
        String Str_OfflineUserdetails_Response = connectionUtil.makeServiceCall_upgrade(Str_OfflineUserdetails, ConnectionUtil.GET, pairList, null);

        System.out.println("OfflineUserdetails List Response is - " + Str_OfflineUserdetails_Response);
        // "UH" and "INA" are the connection helper's markers for no host or no network. They
        // become a RuntimeException whose message starts with UNKNOWN_HOST_EXCEPTION, so callers
        // can tell them apart from SERVER_UNKNOWN_RESPONSE_EXCEPTION.
        if (Str_OfflineUserdetails_Response == null || Str_OfflineUserdetails_Response.equals("UH") || Str_OfflineUserdetails_Response.equals("INA")) {
            if (Str_OfflineUserdetails_Response.equals("UH") || Str_OfflineUserdetails_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_OfflineUserdetails_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_OfflineUserdetails_Response + ")");
            }
        } else {
            TAG = "OfflineUserdetails List Response-";
            // The body must be a JSON array. A non-array body, or an element without
            // "IsRemotelyWipe", throws JSONException, and that propagates to the caller.
            JSONArray jArray = new JSONArray(Str_OfflineUserdetails_Response);
            if (jArray.length() > 0) {
                Log.d("SyncProcess", TAG + " Size : " + jArray.length());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jobj = jArray.getJSONObject(i);
                    // Each element flagged "1" starts its own clearDataTask. Two flagged elements
                    // start two wipes. Passing false makes the task call clearDataAll rather than
                    // clearData.
                    if (jobj.getString("IsRemotelyWipe").equals("1"))
                        new clearDataTask(contxt, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                Log.d("SyncProcess", "Time Elapsed - After Download : " + (System.currentTimeMillis() - start_time));
            } else if (jArray.length() == 0) {
                Log.d("SyncProcess", TAG + " Size : " + jArray.length());
            }
        }
    }

    private void service_UpdateRemoteWipeFromMobile(List<Pair<String, String>> pairList) throws Exception {
        TAG = "service_UpdateRemoteWipeFromMobile-";
        Log.d("SyncProcess", TAG + " ");
        ConnectionUtil connectionUtil = new ConnectionUtil();
        String Str_UpdateRemoteWipeFromMobile = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateRemoteWipeFromMobile";
        System.out.println("Str_UpdateRemoteWipeFromMobile Url - " + Str_UpdateRemoteWipeFromMobile);
        String Str_UpdateRemoteWipeFromMobile_Response = connectionUtil.makeServiceCall_upgrade(Str_UpdateRemoteWipeFromMobile, ConnectionUtil.POST, pairList, null);

        System.out.println("OfflineUserdetails List Response is - " + Str_UpdateRemoteWipeFromMobile_Response);
        if (Str_UpdateRemoteWipeFromMobile_Response == null || Str_UpdateRemoteWipeFromMobile_Response.equals("UH") || Str_UpdateRemoteWipeFromMobile_Response.equals("INA")) {
            if (Str_UpdateRemoteWipeFromMobile_Response.equals("UH") || Str_UpdateRemoteWipeFromMobile_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_UpdateRemoteWipeFromMobile_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_UpdateRemoteWipeFromMobile_Response + ")");
            }
        } else {
            TAG = "UpdateRemoteWipeFromMobile Response-";
            // The body must be a JSON object with a StatusCode field. A missing field throws
            // instead of being treated as a failure.
            JSONObject jobj = new JSONObject(Str_UpdateRemoteWipeFromMobile_Response);
            String status = jobj.getString("StatusCode");
            // Only "200" logs the user out and closes the screens. The preferences are reset to
            // "NA" before the close broadcast, so anything reacting to the broadcast already sees
            // the logged-out state.
            if (status.equals("200")) {
                Log.d("SyncProcess", TAG + " Status : " + status);
                logoutUser();
                killApp();
            } else {
                Log.d("SyncProcess", TAG + " Status : " + status);
            }
        }
    }

    /**
     * This calls the same endpoint as the remote-wipe check but acts on IsExportMobileDB instead
     * of IsRemotelyWipe.
     */
    private void service_checkUserExportMobileDB(List<Pair<String, String>> pairList) throws Exception {
        TAG = "service_checkUserExportMobileDB-";
        Log.d("SyncProcess", TAG + " ");
        long start_time = System.currentTimeMillis();
        ConnectionUtil connectionUtil = new ConnectionUtil();
        String Str_OfflineUserdetails = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineUserdetails";
        System.out.println("Str_OfflineUserdetails Url - " + Str_OfflineUserdetails);
        String Str_OfflineUserdetails_Response = connectionUtil.makeServiceCall_upgrade(Str_OfflineUserdetails, ConnectionUtil.GET, pairList, null);

        System.out.println("OfflineUserdetails List Response is - " + Str_OfflineUserdetails_Response);
        if (Str_OfflineUserdetails_Response == null || Str_OfflineUserdetails_Response.equals("UH") || Str_OfflineUserdetails_Response.equals("INA")) {
            if (Str_OfflineUserdetails_Response.equals("UH") || Str_OfflineUserdetails_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_OfflineUserdetails_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_OfflineUserdetails_Response + ")");
            }
        } else {
            TAG = "OfflineUserdetails List Response-";
            JSONArray jArray = new JSONArray(Str_OfflineUserdetails_Response);
            if (jArray.length() > 0) {
                Log.d("SyncProcess", TAG + " Size : " + jArray.length());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jobj = jArray.getJSONObject(i);
                    // The export starts only if the network is up at this moment. Its failure is
                    // caught here, so the loop still checks the remaining elements.
                    if (jobj.getString("IsExportMobileDB").equals("1")) {
                        try {
                            if (AppUtils.isNetworkAvail(contxt))
                                new ExportDBTask(contxt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                Log.d("SyncProcess", "Time Elapsed - After Download : " + (System.currentTimeMillis() - start_time));
            } else if (jArray.length() == 0) {
                Log.d("SyncProcess", TAG + " Size : " + jArray.length());
            }
        }
    }

    private void service_UpdateExportMobileDB(List<Pair<String, String>> pairList) throws Exception {
        TAG = "service_UpdateExportMobileDB-";
        Log.d("SyncProcess", TAG + " ");
        ConnectionUtil connectionUtil = new ConnectionUtil();
        String Str_UpdateDBExportedStatusFromMobile = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateDBExportedStatusFromMobile";
        System.out.println("Str_UpdateDBExportedStatusFromMobile Url - " + Str_UpdateDBExportedStatusFromMobile);
        String Str_UpdateDBExportedStatusFromMobile_Response = connectionUtil.makeServiceCall_upgrade(Str_UpdateDBExportedStatusFromMobile, ConnectionUtil.POST, pairList, null);

        System.out.println("UpdateDBExportedStatusFromMobile List Response is - " + Str_UpdateDBExportedStatusFromMobile_Response);
        if (Str_UpdateDBExportedStatusFromMobile_Response == null || Str_UpdateDBExportedStatusFromMobile_Response.equals("UH") || Str_UpdateDBExportedStatusFromMobile_Response.equals("INA")) {
            if (Str_UpdateDBExportedStatusFromMobile_Response.equals("UH") || Str_UpdateDBExportedStatusFromMobile_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_UpdateDBExportedStatusFromMobile_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_UpdateDBExportedStatusFromMobile_Response + ")");
            }
        } else {
            TAG = "UpdateDBExportedStatusFromMobile Response-";
            JSONObject jobj = new JSONObject(Str_UpdateDBExportedStatusFromMobile_Response);
            String status = jobj.getString("StatusCode");
            // Both outcomes only log. A non-200 status is neither retried nor thrown.
            if (status.equals("200")) {
                Log.d("SyncProcess", TAG + " Status : " + status);
            } else {
                Log.d("SyncProcess", TAG + " Status : " + status);
            }
        }
    }

    private void service_getBugReportSettings(List<Pair<String, String>> pairList) throws Exception {
        TAG = "service_getBugReportSettings-";
        Log.d("SyncProcess", TAG + " ");
        ConnectionUtil connectionUtil = new ConnectionUtil();
        String Str_GetBugReportSettings = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetBugReportSettings";
        System.out.println("Str_GetBugReportSettings Url - " + Str_GetBugReportSettings);
        String Str_GetBugReportSettings_Response = connectionUtil.makeServiceCall_upgrade(Str_GetBugReportSettings, ConnectionUtil.POST, pairList, null);

        System.out.println("GetBugReportSettings List Response is - " + Str_GetBugReportSettings_Response);
        if (Str_GetBugReportSettings_Response == null || Str_GetBugReportSettings_Response.equals("UH") || Str_GetBugReportSettings_Response.equals("INA")) {
            if (Str_GetBugReportSettings_Response.equals("UH") || Str_GetBugReportSettings_Response.equals("INA")) {
                Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_GetBugReportSettings_Response + ")");
            } else {
                Log.e("SyncProcess", TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_GetBugReportSettings_Response + ")");
            }
        } else {
            TAG = "GetBugReportSettings List Response";
            JSONObject jobj = new JSONObject(Str_GetBugReportSettings_Response);
            // Every field is read with getString before apply(). A missing key throws before
            // apply(), so none of the settings from that response are saved.
            SharedPreferences.Editor editor = mpreferences.edit();
            editor.putString("Settings_SettingsID", jobj.getString("SettingsID"));
            editor.putString("Settings_FromEmail", jobj.getString("FromEmail"));
            // The password is decrypted before it is stored, so Settings_FromEmailPassword holds
            // the decrypted value. The log line records only that it arrived, not the value.
            String password = new Crypto().decrypt(jobj.getString("FromEmailPassword"), "YOUR_16_CHAR_KEY");
            Log.d("SyncProcess", TAG + " Pass received");
            editor.putString("Settings_FromEmailPassword", password);
            editor.putString("Settings_FromName", jobj.getString("FromName"));
            editor.putString("Settings_ToEmail", jobj.getString("ToEmail"));
            editor.putString("Settings_CCEmail", jobj.getString("CCEmail"));
            editor.putString("Settings_BCCEmail", jobj.getString("BCCEmail"));
            editor.putString("Settings_SMTPServer", jobj.getString("SMTPServer"));
            editor.putString("Settings_Port", jobj.getString("Port"));
            editor.putString("Settings_SSLRequired", jobj.getString("SSLRequired"));
            editor.putString("Settings_LastUpdatedBy", jobj.getString("LastUpdatedBy"));
            editor.putString("Settings_LastUpdatedDateTime", jobj.getString("LastUpdatedDateTime"));
            editor.apply();
        }
    }

    /**
     * The capacity of 2 is only an initial size; four pairs are added. Any exception is printed
     * and the list built so far is still returned.
     */
    public List<Pair<String, String>> FormParam_CheckRemoteWipe() {
        TAG = "FormParam_CheckRemoteWipe";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> hmap = new ArrayList<Pair<String, String>>(2);
        try {

            hmap.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            // prevSyncDate defaults to an empty string when it has not been set.
            hmap.add(new Pair<String, String>("SyncDate", prevSyncDate));
            hmap.add(new Pair<String, String>("OSType", "1"));
            hmap.add(new Pair<String, String>("DevId", androidId));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return hmap;
    }

    /**
     * Builds the report sent after a wipe. IsRemotelyWipe is always "0" here, and WipeDate is the
     * time the form is built.
     */
    public List<Pair<String, String>> formParam_UpdateRemoteWipe() {
        TAG = "formParam_UpdateRemoteWipe";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> hmap = new ArrayList<Pair<String, String>>(2);
        try {

            hmap.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            hmap.add(new Pair<String, String>("WipeDate", AppUtils.GetDateTime()));
            hmap.add(new Pair<String, String>("OSType", "1"));
            if (isFirstSync) {
                hmap.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                hmap.add(new Pair<String, String>("SyncType", "M"));
            } else {
                hmap.add(new Pair<String, String>("SyncType", "A"));
            }
            hmap.add(new Pair<String, String>("DevId", androidId));
            // This is a constant, so the same value is sent whatever the wipe outcome was.
            hmap.add(new Pair<String, String>("IsRemotelyWipe", "0"));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return hmap;
    }

    private void logoutUser() {
        SharedPreferences.Editor editor = mpreferences.edit();
        // "NA" is the logged-out marker for both the user and the company id.
        editor.putString("Shared_UserId", "NA");
        editor.putString("Shared_CompanyId", "NA");
        editor.apply();
    }

    // asks the running screens to close
    private void killApp() {
        LocalBroadcastManager.getInstance(contxt).sendBroadcast(new Intent("com.ixbevia.teamkonnect.action.close"));
    }

    private void updateSyncStatus(boolean isRunning) {
        SharedPreferences.Editor editor = mpreferences.edit();
        editor.putBoolean("SyncRunning", isRunning);
        // commit() writes synchronously, so the SyncRunning flag is on disk before this returns.
        // apply() elsewhere does not guarantee that.
        editor.commit();
    }

    /**
     * Same shape as the remote-wipe report, with ExportedDate and IsExportedDB in place of
     * WipeDate and IsRemotelyWipe.
     */
    public List<Pair<String, String>> formParam_UpdateExportMobileDB() {
        TAG = "formParam_UpdateExportMobileDB";
        Log.d("SyncProcess", TAG);
        List<Pair<String, String>> hmap = new ArrayList<Pair<String, String>>(2);
        try {

            hmap.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            hmap.add(new Pair<String, String>("ExportedDate", AppUtils.GetDateTime()));
            hmap.add(new Pair<String, String>("OSType", "1"));
            if (isFirstSync) {
                hmap.add(new Pair<String, String>("SyncType", "F"));
            } else if (showProgress) {
                hmap.add(new Pair<String, String>("SyncType", "M"));
            } else {
                hmap.add(new Pair<String, String>("SyncType", "A"));
            }
            hmap.add(new Pair<String, String>("DevId", androidId));
            hmap.add(new Pair<String, String>("IsExportedDB", "0"));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return hmap;
    }

    // logs the time since startTime and returns the current time
    private long execTimeLog(long startTime) {
        long elapsed = System.currentTimeMillis() - startTime;
        Log.d(TAG, "Time Elapsed : " + elapsed);
        return System.currentTimeMillis();
    }

    /**
     * Zips a copy of the database, pending local images and the two log files, then emails the
     * archive. The export status is reported to the server afterwards whatever the result.
     */
    class ExportDBTask extends AsyncTask<Void, String, String> {
        Context contxt;
        StringBuilder text = new StringBuilder();

        public ExportDBTask(Context contxt) {
            this.contxt = contxt;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            if (AppUtils.isNetworkAvail(contxt)) {
                try {
                    List<String> files = new ArrayList<>();
                    String zipFileName = AppMediaUtil.APP_PATH + "/ExportData.zip";

                    AppMediaUtil.createPhotoFolders();

                    // The copy must happen before zipping, because the zip reads the database from
                    // external storage under the app-name prefix, not from the live database.
                    AppUtils.copyAppDbToExternalStorage(contxt);

                    File appdb = Environment.getExternalStorageDirectory();
                    String dbName = contxt.getResources().getString(R.string.app_name) + "_TeamKonnect.sqlite";
                    files.add(appdb + "/" + dbName);

                    // Failure while collecting images is caught here, so the database and logs are
                    // still zipped without them.
                    try {
                        AppUpdateTaskTimeSheetHelper dbHelper = new AppUpdateTaskTimeSheetHelper(contxt);
                        ArrayList<AzureUploadImage> updateTaskTimeSheetImages = dbHelper.getUpdateTaskTimeSheetImagesList();
                        if (updateTaskTimeSheetImages != null && updateTaskTimeSheetImages.size() > 0) {
                            Log.d("SyncProcess", TAG + " Size : " + updateTaskTimeSheetImages.size());
                            for (AzureUploadImage img : updateTaskTimeSheetImages) {
                                // Only local paths are added. Null, empty and "http" values are
                                // skipped because they are not files on the device.
                                if (img.getImageURL() != null && !img.getImageURL().equals("") && !img.getImageURL().startsWith("http"))
                                    files.add(img.getImageURL());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        AppUpdateHistoryWallHelper dbHelper = new AppUpdateHistoryWallHelper(contxt);
                        ArrayList<HistoryWallUploadImage> updateHistoryWallImages = dbHelper.getUpdateHistoryWallImagesList();

                        if (updateHistoryWallImages != null && updateHistoryWallImages.size() > 0) {
                            Log.d("SyncProcess", TAG + " Size : " + updateHistoryWallImages.size());
                            for (HistoryWallUploadImage img : updateHistoryWallImages) {
                                // Document names are relative, so they are resolved under the
                                // HistoryWall folder on external storage.
                                if (img.getDocumentName() != null && !img.getDocumentName().equals("") && !img.getDocumentName().startsWith("http"))
                                    files.add(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/" + img.getDocumentName());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // add the sync and signalR log files
                    files.add(AppMediaUtil.APP_PATH + "/SyncLog.txt");
                    files.add(AppMediaUtil.APP_PATH + "/signalR.txt");

                    String[] st = files.toArray(new String[files.size()]);

                    Compress compress = new Compress(st, zipFileName);
                    compress.zip();

                    File db = new File(zipFileName);
                    // Visibility decides how the email is sent. The return text is the only signal
                    // of success or failure.
                    BugUtils.sendEmail_DB(contxt, db, MyApplication.isActivityVisible());
                    return "Database sent successfully.";
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return "Export DB failed - " + ex.getLocalizedMessage();
                }
            } else {
                return "Internet connection unavailable. please turn on your Network Connection.";
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so the network call goes to a new thread. It
            // runs even when the export failed or the network was unavailable.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        service_UpdateExportMobileDB(formParam_UpdateExportMobileDB());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            super.onPostExecute(result);
        }

    }

    /**
     * With wo_tagimg true it calls clearData; with false it calls clearDataAll. Remote wipe always
     * passes false.
     */
    class clearDataTask extends AsyncTask<Void, Void, Void> {
        Context contxt;
        DatabaseHelper dbhelper;
        boolean wo_tagimg;

        public clearDataTask(Context contxt, boolean wo_tagimg) {
            this.contxt = contxt;
            this.wo_tagimg = wo_tagimg;
            // The database helper is created in the constructor, on the caller's thread, not in
            // the background.
            dbhelper = new DatabaseHelper(contxt);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (wo_tagimg)
                dbhelper.clearData();
            else
                dbhelper.clearDataAll();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("SyncProcess", TAG + " - Offline data cleared.\nLogin again!");
            // The server is told about the wipe only after the data is cleared. A 200 reply then
            // logs the user out and closes the screens, so the network call needs its own thread
            // off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        service_UpdateRemoteWipeFromMobile(formParam_UpdateRemoteWipe());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            super.onPostExecute(result);
        }
    }

}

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

/*
 * Background sync with the server: on first sync all lists are downloaded,
 * otherwise local changes are uploaded and updated records are fetched.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "SyncProcess";
    /**
     * Static and shared by every instance. Each callback overwrites it, so log prefixes can mix
     * when two syncs overlap.
     */
    public static String TAG = "";
    private ProgressDialog pd = null;
    private AppUserHelper usrHelperObj = null;
    /**
     * Stays empty if no user row is found for AppUtils.G_USERID, and then every request built from
     * it sends an empty SyncDate.
     */
    private String prevSyncDate = "";
    private String projectSyncDate = "";

    private boolean isFirstSync = false;
    private boolean showProgress = true;
    private boolean isProjectSync = false;
    private SyncListener syncCallback = null;
    private String androidId = "";
    private ArrayList<String> uploadedCompIdList = new ArrayList<>();
    private ArrayList<String> uploadedCompCatgryIdList = new ArrayList<>();
    private ArrayList<String> uploadedContactIdList = new ArrayList<>();

    /**
     * Taken before any request is sent. It is stored as the new sync date only on success, so
     * records changed on the server during this run still fall after it and come down on the next
     * run.
     */
    private String currentSyncDate = "";
    private Context contxt;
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

}

package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.compress.Compress;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the sync service calls on a background thread. The static TAG is overwritten by every step,
 * so log lines name whichever step ran last, including steps from other instances, because the
 * field is shared.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Static and reassigned by nearly every method. Concurrent tasks and the inner tasks read and
     * write this same value.
     */
    public static String TAG = "";
    private Context contxt;
    /**
     * These two flags pick the SyncType sent to the server. isFirstSync gives "F", otherwise
     * showProgress gives "M", otherwise "A". isFirstSync wins when both are true.
     */
    private boolean showProgress = true, isFirstSync = false;
    private SharedPreferences mpreferences;
    private String prevSyncDate = "", androidId = "";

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
        String Str_OfflineUserdetails_Response = connectionUtil.makeServiceCall_upgrade(Str_OfflineUserdetails, 1, pairList, null);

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
        String Str_UpdateRemoteWipeFromMobile_Response = connectionUtil.makeServiceCall_upgrade(Str_UpdateRemoteWipeFromMobile, 2, pairList, null);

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
        String Str_OfflineUserdetails_Response = connectionUtil.makeServiceCall_upgrade(Str_OfflineUserdetails, 1, pairList, null);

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
        String Str_UpdateDBExportedStatusFromMobile_Response = connectionUtil.makeServiceCall_upgrade(Str_UpdateDBExportedStatusFromMobile, 2, pairList, null);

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
        String Str_GetBugReportSettings_Response = connectionUtil.makeServiceCall_upgrade(Str_GetBugReportSettings, 2, pairList, null);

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

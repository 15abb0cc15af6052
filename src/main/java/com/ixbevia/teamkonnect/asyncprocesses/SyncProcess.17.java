package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppTaskNotifyHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Background task that uploads locally changed records to the server and marks them as synched.
 * Each uploadData_ method reads its pending rows, sends them in one request and only updates local
 * sync state after a "200" or "201" StatusCode.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Shared, mutable log prefix. Every upload method overwrites it, so a log line carries
     * whichever prefix was set last, possibly by another method.
     */
    public static String TAG = "";
    private Context contxt;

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

}

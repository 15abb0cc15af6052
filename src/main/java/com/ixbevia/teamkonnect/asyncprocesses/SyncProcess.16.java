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
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * An AsyncTask whose upload steps each read pending local rows, post them, and update local state
 * only after a success reply. A step that throws leaves its rows pending for a later run.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
    /**
     * TAG is a shared static that each method overwrites as it runs. Log lines therefore show
     * whichever step last set it, and every instance writes to the same field.
     */
    public static String TAG = "";

    private Context contxt;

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

}

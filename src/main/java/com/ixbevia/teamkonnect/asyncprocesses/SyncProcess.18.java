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
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Background sync that pushes locally changed checklist, signature, call and category records to
 * the server and uploads signature images to Azure blob storage. Each upload step reads its
 * unsynced rows, sends them, and marks them synced only when the server accepts them.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	/**
	 * TAG is static and is rewritten by every step, so instances running at the same time
	 * overwrite each other's log prefix.
	 */
	public static String TAG = "";
	private Context contxt;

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
}

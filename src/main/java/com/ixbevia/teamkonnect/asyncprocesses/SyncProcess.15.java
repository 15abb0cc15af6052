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
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateContactHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * SimpleDateFormat is built with a fixed pattern and no locale, which is why the lint warning is
 * suppressed.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void,Void,Integer>{

	private Context contxt;
	/**
	 * TAG is static and is reassigned by every step, so log prefixes depend on the last step that
	 * ran and are shared by all instances.
	 */
	public static String TAG="";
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
					mAppCompanyVisitsHelper.SetUpdateFinishedCompanyVisitsData();
				} else {


					if (strPostSiteVisitsResponce.equals("02")) {

						mAppCompanyVisitsHelper.SetUpdateFinishedCompanyVisitsData();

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

					mAppCompanyVisitDetailsHelper.SetUpdateFinishedCompanyVisitDetailsData();
				} else {


					if (strPostSiteVisitsResponce.equals("02")) {

						mAppCompanyVisitDetailsHelper.SetUpdateFinishedCompanyVisitDetailsData();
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
}

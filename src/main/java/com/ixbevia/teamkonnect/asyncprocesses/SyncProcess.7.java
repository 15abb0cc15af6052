package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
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
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    private Context contxt;
    /**
     * One static tag is shared by all methods and instances. Each service overwrites it on entry
     * and again before parsing, so log prefixes show the step that last ran.
     */
    public static String TAG = "";
    /**
     * This flag defaults to false, so profile image cleanup runs unless the flag is set to true.
     */
    private boolean isFirstSync = false;

private void service_AllUsersList(List<Pair<String, String>> requestPair) throws Exception {
TAG = "service_AllUsersList-";
Log.d("SyncProcess", TAG +" ");
long start_time = System.currentTimeMillis();
ConnectionUtil cu = new ConnectionUtil();

ArrayList<AllUsersClass> mAllUsersArr = new ArrayList<>();

        String Str_OfflineAllUsersList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/OfflineAllUsersList";
        System.out.println("Str_OfflineAllUsersList Url - " + Str_OfflineAllUsersList);

        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineAllUsersList, 1, requestPair, null);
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
        String responseStr = cu.makeServiceCall_upgrade(Str_ListProjectTaskManagerMenuItems, 2, requestPair, null);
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
            Log.e("Error", e.getMessage());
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

        String responseStr = cu.makeServiceCall_upgrade(Str_ListOfflineAssets, 1, requestPair, null);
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

        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineTaskCategoriesList, 1, requestPair, null);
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
        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineAzureStorageInfo, 1, requestPair, null);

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

        String responseStr = cu.makeServiceCall_upgrade(Str_OfflineTaskCategoryList, 1, requestPair, null);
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

}

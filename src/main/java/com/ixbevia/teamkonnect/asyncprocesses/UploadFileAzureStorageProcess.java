/*
 * Uploads one file from the app media folder to an Azure blob container on a background thread,
 * then reports success and the blob URL to a listener. The constructor fixes the blob name, the
 * container and who receives the callback. onPreExecute may show a progress dialog, doInBackground
 * does the upload and returns a status code, and onPostExecute dismisses the dialog and calls the
 * listener on the UI thread. The listener is obtained by a cast at construction, so the activity
 * or fragment passed in must implement AzureStorageFileUploadListener or the constructor throws
 * ClassCastException.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Pair;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.listeners.AzureStorageFileUploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadFileAzureStorageProcess extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "UploadFileAzureStorageProcess";
    /**
     * Static, so every instance shares it and each running task overwrites it.
     */
    public static String TAG = "";
    // Progress Dialog
    ProgressDialog mProgressDialog;

    String Str_Status = "";
    String Str_Code = "";
    String Str_ErrorMsg = "";
    String Str_Msg = "";
    String Str_Response = "";
    String Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    String path = "";
    private String filename = "";
    private CloudBlobContainer container = null;
    private boolean progress_flag = true;
    String fileUrl = "";
    AzureStorageFileUploadListener mCallBack;

    /**
     * Only the activity is set and it receives the callback; filename, path and container keep
     * their empty or null defaults.
     */
    public UploadFileAzureStorageProcess(Activity activity) {
        mActivity = activity;
        mCallBack = (AzureStorageFileUploadListener) mActivity;
    }

    /**
     * The fragment, not the activity, receives the callback, so it must implement the listener.
     * Path takes the filename, so the blob is named after the local file.
     */
    public UploadFileAzureStorageProcess(Activity activity, Fragment fragment,
                                         String filename, CloudBlobContainer container) {
        mActivity = activity;
        mFragment = fragment;
        this.filename = filename;
        this.path = filename;
        this.container = container;
        mCallBack = (AzureStorageFileUploadListener) mFragment;
    }

    /**
     * path becomes the blob name inside the container, while filename locates the local file under
     * the media folder, so the two may differ; passing progress_flag false runs without a dialog.
     */
    public UploadFileAzureStorageProcess(Activity activity, Fragment fragment,
                                         String path, String filename, CloudBlobContainer container,
                                         boolean progress_flag) {
        mActivity = activity;
        mFragment = fragment;
        this.path = path;
        this.filename = filename;
        this.container = container;
        this.progress_flag = progress_flag;
        mCallBack = (AzureStorageFileUploadListener) mFragment;
    }

    @Override
    protected void onPreExecute() {
        // When the dialog is skipped, dialog stays null, which onPostExecute checks before
        // dismissing.
        if (this.progress_flag) {
            dialog = ProgressDialog.show(mActivity, "", "Uploading... Please Wait", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... args) {
        TAG = "doInBackground";
        // Status code: 1 means uploaded, 2 means not; a missing file and a thrown error both leave
        // it at 2.
        int is_file_uploaded = 2;
        try {
            TAG = "Uploading File to server";
            String picture_path = AppMediaUtil.APP_MEDIA_PATH;
            File rootDir = new File(picture_path + "/" + this.filename);
            if (rootDir.isFile() && rootDir.exists()) {
                CloudBlockBlob blob = container.getBlockBlobReference(this.path);
                // The file length is passed as the stream length, so the SDK knows the blob size
                // before reading.
                blob.upload(new FileInputStream(rootDir),
                        rootDir.length());
                // fileUrl is set only after a successful upload, so on failure the listener
                // receives the empty string.
                this.fileUrl = blob.getUri().toString();

                System.out.println("Uploaded");

                System.out.println("Uploaded-" + fileUrl);

                is_file_uploaded = 1;
            }
        } catch (Throwable ex) {
            Str_Msg = "Unknown Response";
        }
        return is_file_uploaded;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Dismiss the progress dialog
        System.out.println("result : " + result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // For example, result 1 calls the listener with true and the blob URL; result 2 calls it
        // with false and the empty fileUrl.
        if (result == 1)
            mCallBack.onUploadAzureStorageFileUploaded(true, fileUrl);
        else
            mCallBack.onUploadAzureStorageFileUploaded(false, fileUrl);

    }

}

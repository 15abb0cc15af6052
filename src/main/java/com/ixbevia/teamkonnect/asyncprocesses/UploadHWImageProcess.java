/*
 * Compresses an in-memory image to JPEG, writes it into a fixed folder under external storage, and
 * uploads that file as a block blob, then tells a SignatureUploadListener whether it worked.
 * network_flag gates all of this: when it is false nothing is written or sent and the task reports
 * failure. A non-empty BaseURL is prepended to the blob name as a virtual folder. As with the
 * other upload tasks, a progress dialog may be shown in onPreExecute and is dismissed in
 * onPostExecute before the listener is called on the UI thread.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Pair;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadHWImageProcess extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "UploadHWImageProcess";
    public static String TAG = "";
    // Progress Dialog
    ProgressDialog mProgressDialog;

    private File file;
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
    private Bitmap signatureImage = null;
    String path = "";
    private String signatureName = "";
    private CloudBlobContainer container = null;
    private String AccountName = "", AccountKey = "";
    private String DecryptedContainerName = "";
    private AccountContainer accountContainer = null;
    private Crypto crypto = null;
    private String key = "YOUR_16_CHAR_KEY";
    private boolean progress_flag = true;
    private boolean network_flag = true;
    private AppHistoryWallHelper appHistoryWallHelper;
    private AppUpdateHistoryWallHelper appUpdateHistoryWallHelper;
    private String BaseURL = "";
    SignatureUploadListener mCallBack;

    /**
     * Only the activity is set and cast to the listener; image, name and container keep their null
     * or empty defaults.
     */
    public UploadHWImageProcess(Activity activity) {
        mActivity = activity;
        mCallBack = (SignatureUploadListener) mActivity;
    }

    /**
     * network_flag keeps its default of true, so this constructor always takes the upload path,
     * and the fragment, not the activity, must implement the listener.
     */
    public UploadHWImageProcess(Activity activity, Fragment fragment,
                                Bitmap signatureimage, String singnaturename,
                                CloudBlobContainer container, String BaseURL) {
        mActivity = activity;
        mFragment = fragment;
        this.signatureImage = signatureimage;
        this.signatureName = singnaturename;
        this.container = container;
        this.BaseURL = BaseURL;
        mCallBack = (SignatureUploadListener) mFragment;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
    }

    /**
     * Passing network_flag false makes doInBackground skip both the local write and the upload and
     * report failure.
     */
    public UploadHWImageProcess(Activity activity, Fragment fragment,
                                String path, Bitmap signatureimage, String singnaturename,
                                CloudBlobContainer container, boolean progress_flag,
                                String BaseURL, boolean network_flag) {
        mActivity = activity;
        mFragment = fragment;
        this.path = path;
        this.signatureImage = signatureimage;
        this.signatureName = singnaturename;
        this.container = container;
        this.progress_flag = progress_flag;
        this.network_flag = network_flag;
        this.BaseURL = BaseURL;

        mCallBack = (SignatureUploadListener) mFragment;
        appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
        appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
    }

    @Override
    protected void onPreExecute() {
        if (this.progress_flag) {
            dialog = ProgressDialog.show(mActivity, "", "Uploading... Please Wait", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... args) {
        TAG = "doInBackground";
        int is_file_uploaded = 2;
        // Status code: 1 only after the upload call returns; 2 for the offline case, a missing
        // file or any thrown error.
        if (this.network_flag) {
            try {
                TAG = "Uploading Signature to server";
                // This folder is not created here; if it is missing, createNewFile throws
                // IOException and the catch below yields status 2.
                String picture_path = Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall/";
                this.file = new File(picture_path + this.signatureName);
                this.file.createNewFile();
                Bitmap bitmap = this.signatureImage;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // JPEG at quality 75 on the 0–100 scale; any transparency in the bitmap is lost in
                // this format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                byte[] bitmapdata = bos.toByteArray();

                // write the bytes in file
                FileOutputStream fos = new FileOutputStream(this.file);
                fos.write(bitmapdata);
                fos.close();

                // A fresh File for the same path confirms the write left a regular file before
                // uploading it.
                File rootDir = new File(picture_path + this.signatureName);
                if (rootDir.isFile() && rootDir.exists()) {
                    // For example, BaseURL "sites/12" and name "a.jpg" give the blob name
                    // "sites/12/a.jpg"; an empty or null BaseURL keeps the bare file name.
                    if (BaseURL != null && !BaseURL.isEmpty())
                        this.signatureName = BaseURL + "/" + this.signatureName;

                    CloudBlockBlob blob = container
                            .getBlockBlobReference(this.signatureName);
                    // uploadFromFile opens and reads the local file itself, so only the path is
                    // passed.
                    blob.uploadFromFile(rootDir.getAbsolutePath());
                    System.out.println("Uploaded");
                    is_file_uploaded = 1;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                Str_Msg = "Unknown Response";
            }
        } else {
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
        // Anything other than 1 is reported as false; the listener gets no detail about why.
        if (result == 1)
            mCallBack.onUploadSignatureLoaded(true);
        else
            mCallBack.onUploadSignatureLoaded(false);

    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter state is shared between threads,
     * and formats the current time in the default time zone with 24-hour hours down to seconds.
     */
    public String getTimeWithSeconds() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

}

/*
 * Turns a signature bitmap into PNG bytes and then either saves them into a fixed folder on
 * external storage or writes them to the storage root and uploads that file as a block blob.
 * network_flag picks the branch: false means save locally only, true means write and upload. In
 * both cases a status of 1 is reported to the SignatureUploadListener as success, so the caller
 * cannot tell a local save from an upload. The listener is obtained by a cast at construction, so
 * the activity or fragment passed in must implement it, and a progress dialog may wrap the work as
 * in the other upload tasks.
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
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadSignatureProcess extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "UploadSignatureProcess";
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
    private boolean network_flag = true;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    private Bitmap signatureImage = null;
    private String signatureName = "";
    private CloudBlobContainer container = null;
    private String AccountName = "", AccountKey = "";
    private String DecryptedContainerName = "";
    private AccountContainer accountContainer = null;
    private Crypto crypto = null;
    private String key = "YOUR_16_CHAR_KEY";
    private boolean progress_flag = true;
    private String BaseURL = "";
    SignatureUploadListener mCallBack;

    /**
     * Only the activity is set and it receives the callback; network_flag stays true, so execution
     * takes the upload branch with the default empty name and null container.
     */
    public UploadSignatureProcess(Activity activity) {
        mActivity = activity;
        mCallBack = (SignatureUploadListener) mActivity;
    }

    /**
     * Sets network_flag explicitly, while progress_flag stays true, so a dialog is always shown
     * with this constructor.
     */
    public UploadSignatureProcess(Activity activity, Fragment fragment,
                                  Bitmap signatureimage, String singnaturename,
                                  CloudBlobContainer container, String BaseURL, boolean network_flag) {
        mActivity = activity;
        mFragment = fragment;
        this.signatureImage = signatureimage;
        this.signatureName = singnaturename;
        this.container = container;
        this.BaseURL = BaseURL;
        this.network_flag = network_flag;

        mCallBack = (SignatureUploadListener) mFragment;
    }

    /**
     * network_flag is not set here and stays true, so this constructor always uploads and lets the
     * caller turn the dialog off instead.
     */
    public UploadSignatureProcess(Activity activity, Fragment fragment,
                                  Bitmap signatureimage, String singnaturename,
                                  CloudBlobContainer container, boolean progress_flag, String BaseURL) {
        mActivity = activity;
        mFragment = fragment;
        this.signatureImage = signatureimage;
        this.signatureName = singnaturename;
        this.container = container;
        this.progress_flag = progress_flag;
        this.BaseURL = BaseURL;

        mCallBack = (SignatureUploadListener) mFragment;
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
        // Status code: 1 for a finished local save or upload, 0 for a failed local write, 2 when
        // the upload did not happen.
        int is_file_uploaded = 2;
        // Offline branch: the image is kept on the device and nothing is sent to the container.
        if (!this.network_flag) {
            TAG = "Saving Signature Image in Sdcard";
            String picture_path = Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/";
            try {
                File mediaFolder = new File(picture_path);
                if (!mediaFolder.exists()) {
                    // mkdir creates only the last folder in the path; if its parent is missing it
                    // returns false, and the later write fails into status 0.
                    mediaFolder.mkdir();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File pictureFile = new File(picture_path + this.signatureName);

            try {
                // A failure here is only logged, because FileOutputStream below creates the file
                // if it does not yet exist.
                pictureFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            Bitmap b = this.signatureImage;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect and transparency is kept.
            b.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos;
            try {
                fos = new FileOutputStream(pictureFile);
                fos.write(bitmapdata);
                fos.close();

                // Reached only after the bytes are written and the stream closed, so 1 here means
                // the local file is complete.
                is_file_uploaded = 1;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Both exception types give 0, which onPostExecute reports as false just like 2.
                is_file_uploaded = 0;
            } catch (IOException e) {
                e.printStackTrace();
                is_file_uploaded = 0;
            }
        } else {
            try {
                TAG = "Uploading Signature to server";
                // Unlike the offline branch, this writes to the root of external storage, not to
                // the signature folder.
                this.file = new File(Environment.getExternalStorageDirectory() + File.separator
                        + this.signatureName);
                this.file.createNewFile();

                Bitmap b = this.signatureImage;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
                byte[] bitmapdata = bos.toByteArray();

                // write the bytes in file
                FileOutputStream fos;
                fos = new FileOutputStream(this.file);

                fos.write(bitmapdata);
                fos.close();
                File directory = Environment.getExternalStorageDirectory();
                File rootDir = new File(directory, this.signatureName);
                if (rootDir.isFile() && rootDir.exists()) {
                    // For example, BaseURL "orders/7" and name "sign.png" produce the blob
                    // "orders/7/sign.png"; with an empty BaseURL the blob is just "sign.png".
                    if (BaseURL != null && !BaseURL.isEmpty())
                        this.signatureName = BaseURL + "/" + this.signatureName;

                    CloudBlockBlob blob = container
                            .getBlockBlobReference(this.signatureName);
                    // The file length is given as the stream length, so the SDK knows the blob
                    // size before reading.
                    blob.upload(new FileInputStream(rootDir),
                            rootDir.length());
                    System.out.println("Uploaded");
                    is_file_uploaded = 1;
                }
            } catch (Throwable ex) {
                Str_Msg = "Unknown Response";
            }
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
        // For example, an offline save that returned 1 is reported as true, and both 0 and 2 are
        // reported as false.
        if (result == 1)
            mCallBack.onUploadSignatureLoaded(true);
        else
            mCallBack.onUploadSignatureLoaded(false);

    }

}

/*
 * Fetches encrypted blob-storage settings from a caller-supplied service URL and decrypts them. It
 * then opens one Azure Storage blob container, chosen by Type, and reports an AccountContainer to
 * a listener. doInBackground parses a JSON object and decrypts six fields with Crypto and the key
 * field. It splits the three container paths into a container name and a base path, builds a
 * storage account from a connection string, and creates the chosen container if needed with public
 * blob access. The result code and accountContainer pass through fields to onPostExecute on the UI
 * thread, which dismisses the optional dialog and reports success only for code 1. Each
 * constructor casts the fragment or context to AzureStorageInfoListener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes match the other loader tasks: 1 container ready, 2 empty object, 3 a response
 * matched none of the other cases, 4 UH or INA, 5 JSON failure, and 6 any other exception or any
 * Throwable raised during decryption or storage work.
 */
public class LoadAzureStorageInfoProcess extends
        AsyncTask<Void, Void, Integer> {
    String StorageName = "";
    String StorageKey = "";
    String SignatureContainerName="";
    String StorageURL="";

    public static final String MODULE = "LoadAzureStorageInfoProcess";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "",
            Str_Msg = "";
    String Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

    /**
     * Set in doInBackground to the container selected by Type; stays null when Type is not 1, 2 or
     * 3.
     */
    private CloudBlobContainer container = null;

    private String AccountName = "";
    private String HistoryWallContainerName = "";
    private String TaggedImagesContainerName = "";
    private String AccountKey = "";
    private String DecryptedStorageURL="";
    private String DecryptedContainerName="";
    /**
     * Built only on the full success path; onPostExecute passes it to the listener even when it is
     * still null after a failure.
     */
    private AccountContainer accountContainer = null;
    private Crypto crypto = null;
    /**
     * Selects the container: 1 the signatures path, 2 the history wall path, 3 the tagged images
     * path.
     */
    private int Type = 0;
    /**
     * Every Crypto.decrypt call below uses this one key, so all six encrypted fields must decrypt
     * with the same key.
     */
    private String key = "1234567891123456";

    private boolean progress_flag = true;

    AzureStorageInfoListener mCallBack;
    Context mActivity;
    Fragment mFragment;
    /**
     * Each base path holds the part of its decrypted path after the first slash, and stays empty
     * when the path has no slash.
     */
    private String SignatureBaseURL="";
    private String HistoryWallBaseURL = "";
    private String TaggedImagesBaseURL = "";


    /**
     * Url is the full service endpoint; unlike the other loader tasks, this one does not build its
     * own URL.
     */
    public LoadAzureStorageInfoProcess(Context activity,
                                       Fragment mFragment, List<Pair<String, String>> params, String Url,
                                       int _Type) {
        this.mActivity = activity;
        this.mFragment = mFragment;
        this.params = params;
        this.Str_Url = Url;
        this.Type = _Type;
        this.mCallBack = (AzureStorageInfoListener) mFragment;
    }

    public LoadAzureStorageInfoProcess(Context activity,
                                       Fragment mFragment, List<Pair<String, String>> params, String Url,
                                       int _Type, boolean progress_flag) {
        this.mActivity = activity;
        this.mFragment = mFragment;
        this.params = params;
        this.Str_Url = Url;
        this.Type = _Type;
        this.progress_flag = progress_flag;
        this.mCallBack = (AzureStorageInfoListener) mFragment;
    }

    /**
     * Context form: the context must implement AzureStorageInfoListener, and mActivity also serves
     * as the dialog's context.
     */
    public LoadAzureStorageInfoProcess(Context activity,
                                       List<Pair<String, String>> params, String Url, int _Type,
                                       boolean progress_flag) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Url;
        this.Type = _Type;
        this.progress_flag = progress_flag;
        this.mCallBack = (AzureStorageInfoListener) activity;
    }

    @Override
    protected void onPreExecute() {
        if (progress_flag) {
            dialog = ProgressDialog
                    .show(mActivity, "", "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";

        try {

            ConnectionUtil json = new ConnectionUtil();

            System.out
                    .println("Str_Job LoadAzureStorageInfoProcess Url - " + Str_Url);
            // Only the URL, method and query pairs are passed here; the context argument is null.
            Str_Response = json.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, null);
            System.out
                    .println("Login Response is - " + Str_Response);
            if (Str_Response != null && !(Str_Response.equals("UH"))
                    && !(Str_Response.equals("INA"))) {

                try {
                    TAG = "Job LoadAzureStorageInfoProcess Response";

                    JSONObject _LoginObj = new JSONObject(Str_Response);

                    if (_LoginObj != null) {

                        // An empty object {} skips decryption and returns 2. A missing key in a
                        // non-empty object throws JSONException before the inner try, so it
                        // returns 5 rather than 6.
                        if (_LoginObj.length() > 0) {



                            StorageName = _LoginObj.getString("StorageName");
                            HistoryWallContainerName = _LoginObj.getString("HistoryWallImagesPath");
                            StorageKey = _LoginObj.getString("StorageKey");
                            SignatureContainerName = _LoginObj.getString("SignaturesPath");
                            StorageURL = _LoginObj.getString("StorageURL");
                            TaggedImagesContainerName = _LoginObj.getString("TaggedImagesVideosPath");
                            try {
                                crypto = new Crypto();
                                // The two container paths decrypt in place, while the account
                                // name, key, storage URL and signature path decrypt into separate
                                // fields that the connection string and AccountContainer use.
                                AccountName = crypto.decrypt(StorageName, key);
                                HistoryWallContainerName = crypto.decrypt(HistoryWallContainerName, key);
                                AccountKey = crypto.decrypt(StorageKey, key);
                                DecryptedContainerName = crypto.decrypt(SignatureContainerName, key);
                                DecryptedStorageURL = crypto.decrypt(StorageURL, key);
                                TaggedImagesContainerName = crypto.decrypt(TaggedImagesContainerName, key);


                                // A path "container/sub/dirs" is split into the container name and its base path
                                if(HistoryWallContainerName!=null && HistoryWallContainerName.contains("/")){

                                    String[] wallArray = HistoryWallContainerName.split("/");
                                    if(wallArray.length>0){
                                        HistoryWallContainerName=wallArray[0];
                                        // For example, a decrypted "walls/team/pics" splits into
                                        // three parts, giving container "walls" and
                                        // HistoryWallBaseURL "team/pics"; the i==1 case starts the
                                        // path without a leading slash.
                                        for(int i=1;i<wallArray.length;i++){
                                            if(i==1){
                                                HistoryWallBaseURL = wallArray[i];
                                            }else {

                                                HistoryWallBaseURL = HistoryWallBaseURL + "/" + wallArray[i];
                                            }
                                        }
                                    }
                                }
                                // The same split applied to the signature path, filling
                                // SignatureBaseURL.
                                if(DecryptedContainerName!=null && DecryptedContainerName.contains("/")){

                                    String[] wallArray = DecryptedContainerName.split("/");
                                    if(wallArray.length>0){
                                        DecryptedContainerName=wallArray[0];
                                        for(int i=1;i<wallArray.length;i++){
                                            if(i==1){
                                                SignatureBaseURL = wallArray[i];
                                            }else {

                                                SignatureBaseURL = SignatureBaseURL + "/" + wallArray[i];
                                            }
                                        }
                                    }
                                }
                                // The same split applied to the tagged images path, filling
                                // TaggedImagesBaseURL.
                                if(TaggedImagesContainerName!=null && TaggedImagesContainerName.contains("/")){

                                    String[] wallArray = TaggedImagesContainerName.split("/");
                                    if(wallArray.length>0){
                                        TaggedImagesContainerName=wallArray[0];
                                        for(int i=1;i<wallArray.length;i++){
                                            if(i==1){
                                                TaggedImagesBaseURL = wallArray[i];
                                            }else {

                                                TaggedImagesBaseURL = TaggedImagesBaseURL + "/" + wallArray[i];
                                            }
                                        }
                                    }
                                }





                                // The connection string forces HTTPS and sets BlobEndpoint to the
                                // decrypted storage URL, so the client targets that endpoint
                                // rather than one derived from the account name.
                                CloudStorageAccount account = CloudStorageAccount
                                        .parse("DefaultEndpointsProtocol=https;"
                                                + "AccountName=" + AccountName + ";"
                                                + "AccountKey=" + AccountKey + ";"
                                                + "BlobEndpoint=" + DecryptedStorageURL);

                                CloudBlobClient serviceClient = account.createCloudBlobClient();

                                // Any other Type leaves container null, so createIfNotExists below
                                // throws NullPointerException, which the Throwable handler reports
                                // as result 6.
                                if (Type == 1) {
                                    container = serviceClient
                                            .getContainerReference(DecryptedContainerName);
                                } else if (Type == 2) {
                                    container = serviceClient
                                            .getContainerReference(HistoryWallContainerName);
                                } else if (Type == 3) {
                                    container = serviceClient
                                            .getContainerReference(TaggedImagesContainerName);
                                }
                                // createIfNotExists runs before exists, so the check reports
                                // whether the container is present after creation; it only logs
                                // and never changes the result.
                                container.createIfNotExists();
                                if (container.exists()) {
                                    Log.i("Container", "Exits");
                                } else {
                                    Log.i("Container", "Not Exits");
                                }
                                // BLOB access lets individual blobs be read by URL without the
                                // account key, while listing the container still needs
                                // credentials; uploadPermissions applies this on every run.
                                BlobContainerPermissions containerPermissions = new BlobContainerPermissions();
                                containerPermissions
                                        .setPublicAccess(BlobContainerPublicAccessType.BLOB);
                                container.uploadPermissions(containerPermissions);
                                // Each branch passes the same account fields plus the container
                                // name and base path that match Type; the third argument is the
                                // history wall container name in every branch.
                                if (Type == 1) {
                                    accountContainer = new AccountContainer(
                                            container, AccountName,
                                            HistoryWallContainerName, AccountKey,DecryptedStorageURL,DecryptedContainerName,SignatureBaseURL);
                                } else if (Type == 2) {
                                    accountContainer = new AccountContainer(
                                            container, AccountName,
                                            HistoryWallContainerName, AccountKey,DecryptedStorageURL,HistoryWallContainerName,HistoryWallBaseURL);
                                } else if (Type == 3) {
                                    accountContainer = new AccountContainer(
                                            container, AccountName,
                                            HistoryWallContainerName, AccountKey,DecryptedStorageURL,TaggedImagesContainerName,TaggedImagesBaseURL);
                                }

                            } catch (Throwable t) {
                                // Catching Throwable folds decryption, connection-string parsing
                                // and storage errors, including Errors, into result 6, and logs
                                // them at info level.
                                Log.i("Throwable Error", "" + t);
                                return 6;
                            }


                        } else if (_LoginObj.length() == 0) {

                            Str_Msg = Str_Status;
                            return 2;

                        }
                        // Reached only after the container and accountContainer were set, because
                        // every failure above returns early.
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Str_Msg = "Unknown Response";
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    return 5;
                }
            } else {
                // A null response reaches this branch as well; equals then throws
                // NullPointerException, which the outer catch returns as 6.
                if ((Str_Response.equals("UH"))
                        || (Str_Response.equals("INA"))) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    Log.e(MODULE, TAG + Str_Status);
                    return 4;
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    return 3;
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            return 6;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Success is true only for code 1; accountContainer may be null for every other code.
        if (result == 1) {

            mCallBack.onAzureStorageInfoLoaded(true, accountContainer, result);

        } else {
            mCallBack.onAzureStorageInfoLoaded(false, accountContainer, result);
        }

    }

}

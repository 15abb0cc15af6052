/*
 * Lets a user attach a picture and a description to a record's history wall, then posts it through
 * three background steps that chain by callback. onCreate asks for the storage details, and
 * onAzureStorageInfoLoaded keeps the returned container and base URL. Upload then runs
 * UploadImage, and the upload's result arrives in onUploadSignatureLoaded, which writes the
 * thumbnail and starts the insertion. The insertion's result arrives in
 * onHistoryWallListenerDetailsLoaded. The chosen bitmap and its generated file name are shared by
 * every step, so the blob, the thumbnail file and the DocumentName sent to the server all use the
 * same name.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadHistoryWallImageInsertionProcess;
import com.ixbevia.teamkonnect.asyncprocesses.UploadHWImageProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.ixbevia.teamkonnect.listeners.HistoryWallListener;
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a picture to a record's history wall. The picture is taken with the camera or picked from
 * the gallery and shown with a description field; Upload stores the JPEG under the HistoryWall
 * folder, sends it to the history-wall container of the Azure storage (UploadHWImageProcess), keeps
 * a thumbnail where the wall list looks for it, then inserts the wall entry (action type 35,
 * LoadHistoryWallImageInsertionProcess). Opened in content_frame by FragmentJobHistoryWallList and
 * DialogFragmentCallHistoryWallList, and shown as a dialog through its subclass
 * DialogFragmentCallHistoryWallImagePreview; it closes itself when the entry is saved.
 */
public class FragmentJobHistoryWallImagePreview extends DialogFragment implements AzureStorageInfoListener,
        SignatureUploadListener, HistoryWallListener {

    /**
     * Argument keys read in onCreate; each is optional and its field keeps its empty default when
     * the key is missing. The "isAllAccount" flag is read under a literal key rather than a
     * constant.
     */
    static final String ARG_JOB_ID = "JobId", ARG_JOB_TITLE = "JobTitle", ARG_ENTITY_ID = "EntityId", ARG_TASK_FROM = "TaskFrom";
    /**
     * Passed to startActivityForResult so onActivityResult can tell a camera result from a gallery
     * result.
     */
    static final int REQUEST_CAMERA = 101, REQUEST_GALLERY = 102;
    /**
     * Longest side of the picture that is uploaded, and of the thumbnail kept for the wall list.
     */
    static final int MAX_IMAGE_SIZE = 1024, THUMB_SIZE = 200;
    public static final String MODULE = "FragJobHWImagePreview";
    /**
     * TAG is static and shared, so every method overwrites it with its own name before logging; a
     * log line shows whichever method set it last.
     */
    public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";

    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Bundle Args;
    String strJobId = "", Str_Title = "", strEntityId = "", TaskFrom = "";
    boolean isAllAccount = false;

    TextView lbl_title;
    ImageView imgView_Preview;
    EditText txt_Description;
    Button btn_Camera, btn_Gallery, btn_Upload, btn_Cancel;

    Bitmap mSelectedImage;
    String Str_ImageName = "";
    /**
     * Stays null until onAzureStorageInfoLoaded succeeds; UploadImage refuses to upload while it
     * is null.
     */
    CloudBlobContainer container = null;
    String baseURL = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            if (Args != null) {
                if (Args.containsKey(ARG_JOB_ID)) {
                    strJobId = Args.getString(ARG_JOB_ID);
                }
                if (Args.containsKey(ARG_JOB_TITLE)) {
                    Str_Title = Args.getString(ARG_JOB_TITLE);
                }
                if (Args.containsKey(ARG_ENTITY_ID)) {
                    strEntityId = Args.getString(ARG_ENTITY_ID);
                }
                if (Args.containsKey(ARG_TASK_FROM)) {
                    TaskFrom = Args.getString(ARG_TASK_FROM);
                }
                // Defaults to false when the key is absent; it is not used anywhere in this class.
                isAllAccount = Args.getBoolean("isAllAccount", false);
            }
            Log.d(MODULE, TAG + " JobId - " + strJobId + " EntityId - " + strEntityId + " TaskFrom - " + TaskFrom);

            // UploadHWImageProcess writes into the HistoryWall folder and the wall list reads
            // thumbnails from its Thump folder, so both must exist.
            AppMediaUtil.createPhotoFolders();
            // mkdirs returns false without failing when the folder already exists, so repeated
            // opens are harmless.
            new File(AppMediaUtil.APP_HW_PATH).mkdirs();
            new File(AppMediaUtil.APP_HW_THUMP_PATH).mkdirs();

            // Type 2 returns the container of the history-wall images.
            if (AppUtils.isNetworkAvail(mContext)) {
                String api = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
                // The same request is repeated from UploadImage if this one has not filled the
                // container by the time the user presses Upload.
                new LoadAzureStorageInfoProcess(mActivity, this, FormAzureStorageInfoUrl(), api, 2, false)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getShowsDialog() && getDialog() != null) {
            // A window feature must be requested before any content is set, which is why this runs
            // before the layout is inflated.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_job_history_wall_image_preview, container, false);
        TAG = "onCreateView";
        try {
            // Loaded before initUI, which applies this typeface to the title, the description and
            // all four buttons.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            lbl_title = (TextView) view.findViewById(R.id.lbl_title);
            imgView_Preview = (ImageView) view.findViewById(R.id.imgView_Preview);
            txt_Description = (EditText) view.findViewById(R.id.txt_Description);
            btn_Camera = (Button) view.findViewById(R.id.btn_Camera);
            btn_Gallery = (Button) view.findViewById(R.id.btn_Gallery);
            btn_Upload = (Button) view.findViewById(R.id.btn_Upload);
            btn_Cancel = (Button) view.findViewById(R.id.btn_Cancel);

            lbl_title.setTypeface(tf_dosis_book);
            txt_Description.setTypeface(tf_dosis_book);
            btn_Camera.setTypeface(tf_dosis_book);
            btn_Gallery.setTypeface(tf_dosis_book);
            btn_Upload.setTypeface(tf_dosis_book);
            btn_Cancel.setTypeface(tf_dosis_book);

            lbl_title.setText(Str_Title);
            // The fragment keeps the bitmap across view re-creation, for example on return from
            // the back stack, so the preview is restored here.
            if (mSelectedImage != null) {
                imgView_Preview.setImageBitmap(mSelectedImage);
            }

            // As a dialog the screen sits over another one, whose action bar stays as it is.
            if (!getShowsDialog()) {
                // Assumes the activity's action bar has a custom view with these ids; otherwise
                // the exception is caught and only logged.
                Button Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
                Btn_More.setVisibility(View.GONE);
                TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
                textViewAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
                textViewAppTitle.setText("History Wall");
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            mManager = mActivity.getSupportFragmentManager();
            if (getShowsDialog() && getDialog() != null) {
                // Stretches the dialog to full width; its height follows the content.
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Runs on every start; setting the same listener again simply replaces the previous
            // one.
            SetListeners();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    private void SetListeners() {
        btn_Camera.setOnClickListener(_OnClickListener);
        btn_Gallery.setOnClickListener(_OnClickListener);
        btn_Upload.setOnClickListener(_OnClickListener);
        btn_Cancel.setOnClickListener(_OnClickListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClick";
            Log.d(MODULE, TAG);
            try {
                switch (v.getId()) {
                    case R.id.btn_Camera:
                        // No output Uri is passed, so the camera returns its picture as a bitmap
                        // in the "data" extra.
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                        break;
                    case R.id.btn_Gallery:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY);
                        break;
                    case R.id.btn_Upload:
                        HideKeyBoard();
                        UploadImage();
                        break;
                    case R.id.btn_Cancel:
                        HideKeyBoard();
                        Close();
                        break;
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * The camera hands back its picture in the "data" extra; a gallery pick is read from its
     * content Uri, scaled down so its longest side is at most MAX_IMAGE_SIZE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TAG = "onActivityResult";
        Log.d(MODULE, TAG + " request " + requestCode + " result " + resultCode);
        // A cancelled pick or empty data returns quietly, without any alert.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                bitmap = DecodeImage(data.getData());
            }
            if (bitmap != null) {
                SetSelectedImage(bitmap);
            } else {
                AppUtils.showAlert(mActivity, ALERT_TITLE, "Sorry, could not load the picture.", 0);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Reads the stream twice: first for the bounds only, then to decode with a power-of-two sample
     * size. Example: a 3000x2000 image gives 3000 > 1024, so sample becomes 2; 1500 > 1024, so
     * sample becomes 4; 750 fits, so the image decodes at about 750x500.
     */
    private Bitmap DecodeImage(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = mContext.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        int sample = 1;
        // Integer division, so a side equal to MAX_IMAGE_SIZE stays at sample 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = mContext.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Shows the picture to be posted; each new picture gets a new file name.
     */
    public void SetSelectedImage(Bitmap bitmap) {
        mSelectedImage = bitmap;
        // The upload, the thumbnail file and the inserted entry all use this name, so choosing
        // another picture also gives the next post a new name.
        Str_ImageName = AppUtils.createUniqueId() + ".jpg";
        if (imgView_Preview != null) {
            imgView_Preview.setImageBitmap(bitmap);
        }
    }

    /**
     * Checks run in order: a picture is chosen, the network is up, then the storage container is
     * loaded. Each failed check shows an alert and returns before anything is sent.
     */
    public void UploadImage() {
        TAG = "UploadImage";
        Log.d(MODULE, TAG);
        if (mSelectedImage == null) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select a picture to upload", 0);
            return;
        }
        if (!AppUtils.isNetworkAvail(mContext)) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
            return;
        }
        if (container == null) {
            // The storage details were not there yet; they are asked for again and the user can
            // retry once they arrive.
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Problem in getting azure storage credencials. Try again", 0);
            String api = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
            new LoadAzureStorageInfoProcess(mActivity, this, FormAzureStorageInfoUrl(), api, 2, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        new UploadHWImageProcess(mActivity, this, AppMediaUtil.APP_HW_PATH, mSelectedImage, Str_ImageName, container,
                true, baseURL, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public List<Pair<String, String>> FormAzureStorageInfoUrl() {
        TAG = "FormAzureStorageInfoUrl";
        Log.d(MODULE, TAG);
        // Sends the user name and OSType "1" exactly as they stand; the two entries are sent in
        // this order.
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
        try {
            params.add(new Pair<String, String>("UserName", AppUtils.G_USERNAME));
            params.add(new Pair<String, String>("OSType", "1"));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return params;
    }

    /**
     * The same fields as a wall comment plus the picture's file name. LoadHistoryWallImageInsertion-
     * Process stores the saved entry from these by position, so the order is fixed: record, entity,
     * comment, user, document.
     */
    public List<Pair<String, String>> FormInsertImageUrl() {
        TAG = "FormInsertImageUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(5);
        try {
            params.add(new Pair<String, String>("RecordId", strJobId));
            params.add(new Pair<String, String>("EntityId", strEntityId));
            // The description is trimmed and may be empty; a picture with no description is still
            // posted.
            params.add(new Pair<String, String>("ActionComments", txt_Description.getText().toString().trim()));
            params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            params.add(new Pair<String, String>("DocumentName", Str_ImageName));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return params;
    }

    @Override
    public void onAzureStorageInfoLoaded(boolean status, AccountContainer accountContainer, int mTag) {
        TAG = "onAzureStorageInfoLoaded";
        Log.d(MODULE, TAG + " " + status + " " + mTag);
        if (status && accountContainer != null) {
            // On failure the previous container and URL are kept, so a container that was never
            // loaded stays null and the next Upload asks again.
            container = accountContainer.getContainer();
            baseURL = accountContainer.getBaseURL();
        }
    }

    /**
     * After the upload a thumbnail is kept under the name the wall list looks for, then the wall
     * entry is inserted.
     */
    @Override
    public void onUploadSignatureLoaded(boolean isUpload) {
        TAG = "onUploadSignatureLoaded";
        Log.d(MODULE, TAG + " " + isUpload);
        if (!isUpload) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Problem in uploading the picture. Try again", 0);
            return;
        }
        try {
            // Built from the full selected bitmap, not from the uploaded file; it is saved as JPEG
            // at quality 75 under the same file name.
            Bitmap thumb = AppMediaUtil.getResizedBitmap(mSelectedImage, THUMB_SIZE, THUMB_SIZE);
            FileOutputStream fos = new FileOutputStream(new File(AppMediaUtil.APP_HW_THUMP_PATH, Str_ImageName));
            thumb.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.close();
        } catch (Exception e) {
            // A failed thumbnail is only logged; the wall entry is still inserted below.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/InsertHistoryWall";
        new LoadHistoryWallImageInsertionProcess(mActivity, this, FormInsertImageUrl(), url)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onHistoryWallListenerDetailsLoaded(boolean status, String statusCode, String message, int result) {
        TAG = "onHistoryWallListenerDetailsLoaded";
        Log.d(MODULE, TAG + " result " + result + " status " + statusCode);
        // Counts as success only when both the result is 1 and the status code is "01"; anything
        // else keeps the screen open so the user can retry.
        if (result == 1 && "01".equals(statusCode)) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Picture posted to the history wall", 0);
            Close();
        } else if (result == 4) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
        } else {
            // The server's message is shown when it is not empty; otherwise a generic text is
            // used.
            AppUtils.showAlert(mActivity, ALERT_TITLE, (message != null && message.length() > 0) ? message : "Sorry, could not post the picture.", 0);
        }
    }

    /**
     * A dialog is dismissed; in content_frame the screen goes back to the wall that opened it.
     */
    public void Close() {
        try {
            if (getShowsDialog()) {
                dismiss();
            } else {
                // Removes the top entry of the activity's back stack; mManager is set again in
                // onStart.
                mManager.popBackStack();
            }
        } catch (Exception e) {
            Log.e(MODULE, "Close, Exception Occurs " + e);
        }
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Before the view exists, or after it is gone, getView() is null; the resulting
            // exception is printed and the keyboard is left as it is.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

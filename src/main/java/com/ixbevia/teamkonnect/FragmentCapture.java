/*
 * Camera screen that previews the back camera, takes photos, records video, and stores each item
 * the user keeps as a media record tied to the job id passed in its arguments. onCreate reads the
 * arguments and starts the orientation sensor. onCreateView builds the controls through initUI,
 * onResume opens the camera and places a CameraPreview in the preview frame, and onStop stops any
 * recording, releases the camera and unregisters the sensor. A photo tap calls takePicture, then a
 * keep/remove dialog decides whether the rotated bitmap is saved and written through MediaHelper.
 * A video tap toggles between startRecording and stopMediaRecording, which grabs a still frame as
 * a thumbnail and asks the same question; a one-second Handler loop drives the timer meanwhile.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.database.MediaHelper;
import com.ixbevia.teamkonnect.widget.CameraPreview;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FragmentCapture extends Fragment {

    /**
     * MODULE is the fixed log tag. TAG is a label that each method overwrites before logging;
     * because it is static, every instance of this fragment writes the same field.
     */
    public static final String MODULE = "FragmentCapture";
    public static String TAG = "";

    /**
     * Both hold the host activity taken in onCreate, so onCreateView and the listeners depend on
     * onCreate having run first.
     */
    Context mContext;
    Activity mActivity;

    /**
     * Bundle keys read in onCreate; the job id read under ARG_JOB_ID is stored with every photo or
     * video record this screen saves.
     */
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_JOB_TITLE = "JobTitle";

    /**
     * Fragment manager of the host activity, used by the gallery button to pop the back stack.
     */
    private FragmentManager mManager;
    Bundle Args;

    /**
     * Opened in onResume and set back to null in releaseCamera; the photo, video and stop paths
     * all dereference it.
     */
    private Camera mCamera;
    CameraPreview cameraPreview;
    private ImageView mCameraClickView;

    private ImageView mVideoClickView;

    private ImageView mCameraCaptureView;
    private ImageView mGalleryView;

    FrameLayout cameraPreviewFrame;
    /**
     * Set to the back-facing id in initUI and used by Camera.open and by both orientation
     * calculations.
     */
    private int cameraId;
    /**
     * Non-null only between a successful startRecording and one of the stop paths or onStop, which
     * reset, release and null it.
     */
    MediaRecorder mVideoRecorder;
    /**
     * Path of the current or last video file; set only after the recorder has started, and cleared
     * to an empty string once its record is saved or the file is deleted.
     */
    String mVideoPath = null;
    /**
     * Chooses what a video tap does: true stops the recording, false starts one.
     */
    boolean isRecording = false;

    /**
     * Holds one of the ORIENTATION_ codes once the sensor reports; until then it stays -1, which
     * the photo rotation switch treats as its default of 90 degrees.
     */
    private int mOrientation = -1;
    /**
     * Obtained in onCreate and used to register the listener there and in onResume, and to
     * unregister it in onStop.
     */
    SensorManager sensorManager = null;

    /*--------------------------Timer View-------------------------------------------*/

    private LinearLayout mTimerLayout;

    /**
     * Shows the elapsed recording time as written by setRecordingTime; it sits inside
     * mTimerLayout, which is visible only while recording.
     */
    private TextView mTimerView;

    /*--------------------------------Timer View end----------------------------------------*/

    String Str_JobId;
    /**
     * Read from the arguments with the job id; it is only logged here.
     */
    String Str_Job_Title;

    /*--------------------------------------------font--------------------------------------*/

    private Typeface tf_dosis_book;
    /**
     * Loaded from assets in onCreateView; the dialogs and the timer text use the book face.
     */
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;

    /*---------------------------------Timer Variable----------------------------------------------------*/
    Handler mTimerHandler;
    /**
     * Seconds counted by the timer; reset to 0 when recording starts and again when it stops.
     */
    int startTime = 0;

    /**
     * Shows the current count, then increments it and reposts itself one second later, so it loops
     * until removeCallbacks runs in a stop path or in onStop. The first run, one second after
     * recording starts, shows 00 : 00 : 00 and raises the count to 1.
     */
    Runnable mCounterRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                setRecordingTime(startTime);
                startTime++;
                Log.d(MODULE, TAG + " total Time : " + startTime);
                mTimerHandler.postDelayed(mCounterRunnable, 1000);
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
    };

    /* screen orientation master list------------start------------------------*/


    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    /**
     * Device-pose codes set by the orientation listener and read only by the photo rotation
     * switch.
     */
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    /*-------------------------------------End----------------------------------------*/

    private static final int PREVIEW_SIZE_MAX_WIDTH = 640;
    /**
     * Width limits for determineBestSize: preview sizes at most 640 pixels wide, picture sizes at
     * most 1280.
     */
    private static final int PICTURE_SIZE_MAX_WIDTH = 1280;


    /*----------------------------Listeners---------------------------------------------------------*/
    private SensorEventListener orientationListener = new SensorEventListener() {

        // For the orientation sensor, values[1] is pitch and values[2] is roll, in degrees. Pitch
        // is tested first, so a reading of pitch -60 and roll 60 counts as portrait normal. When
        // no branch matches, for example a phone lying flat with pitch and roll both near 0,
        // mOrientation keeps its previous value.
        public void onSensorChanged(SensorEvent event) {
            TAG = "onSensorChanged:";
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Pitch strictly between -135 and -45, such as -90 for an upright phone, means the
                // top edge is up.
                if (y < -45 && y > -135) {
                    mOrientation = ORIENTATION_PORTRAIT_NORMAL;

                    Log.d(MODULE, TAG + "Top side of the phone is Up!");

                } else if (y > 45 && y < 135) {
                    mOrientation = ORIENTATION_PORTRAIT_INVERTED;


                    Log.d(MODULE, TAG + "Bottom side of the phone is Up!");

                } else if (z > 45) {
                    mOrientation = ORIENTATION_LANDSCAPE_NORMAL;

                    Log.d(MODULE, TAG + "Right side of the phone is Up!");

                } else if (z < -45) {
                    mOrientation = ORIENTATION_LANDSCAPE_INVERTED;


                    Log.d(MODULE, TAG + "Left side of the phone is Up!");

                }


            }
        }


        // Required by SensorEventListener; accuracy changes need no handling here.
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };




    /**
     * Captures the activity, reads the job arguments and registers the orientation listener at the
     * fastest rate. Any exception is logged and sent through BugUtils with the app-visibility
     * flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG="onCreate";
        Log.d(MODULE,TAG);
        try {
            mContext = getActivity();
            mActivity = getActivity();
            mManager = getActivity().getSupportFragmentManager();
            // Without arguments, Str_JobId stays null and the records saved later carry a null job
            // id.
            Args = getArguments();

            if (Args != null) {
                Str_JobId = Args.getString(ARG_JOB_ID);
                Str_Job_Title = Args.getString(ARG_JOB_TITLE);
                Log.d(MODULE, TAG + " JobId - " + Str_JobId + " JobTitle - " + Str_Job_Title);
            }

            sensorManager=(SensorManager)mActivity.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor;
            // Takes the first orientation sensor the device lists; an empty list only changes what
            // is logged.
            List<Sensor> orientationList = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

            if (orientationList.size() > 0) {
                sensor = orientationList.get(0);
            } else {
                sensor = null;
                Log.d(MODULE,TAG+"-Orientation sensor not present");
            }


            sensorManager.registerListener(orientationListener,sensor,SensorManager.SENSOR_DELAY_FASTEST,null);



        } catch (Exception e) {
            e.printStackTrace();

            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Inflates the capture layout and keeps the screen on while it is shown, so the display does
     * not sleep during a long recording. Fonts are loaded before initUI because initUI applies the
     * book face to the timer text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.fragment_capture, container, false);
        mRootView.setKeepScreenOn(true); //keep screen on.
        /*............................fonts...................................*/

        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

        /*.....................................................................*/

        TAG = "intiUI";
        if (mRootView != null)
            try {
                initUI(mRootView);

            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);

                e.printStackTrace();

                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        // The view is returned even if initUI threw, so the screen can appear with some controls
        // not wired.
        return mRootView;
    }


    /**
     * Finds the views and attaches the photo, video and gallery click handlers; no camera work
     * happens here, because the camera is opened later in onResume.
     */
    private void initUI(View view) {

        TAG = "initUI";
        Log.d(MODULE, TAG);

        try {
            // Created on the thread running initUI, which is the UI thread, so mCounterRunnable
            // runs there and may update mTimerView directly.
            mTimerHandler = new Handler();
            cameraPreviewFrame = (FrameLayout) view.findViewById(R.id.cameraPreview1);
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

            mCameraClickView = (ImageView) view.findViewById(R.id.imageViewCameraClick);
            // Photo button: disables itself, then issues takePicture from a pool thread, and
            // re-enables itself in onPostExecute.
            mCameraClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // doInBackground returns as soon as takePicture has been requested, so the
                    // button is clickable again before the picture callback and its dialog run.
                    // Running on THREAD_POOL_EXECUTOR avoids queueing behind other AsyncTasks on
                    // the default serial executor.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mCameraClickView.setClickable(false);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            TAG = "onClick";
                            Log.d(MODULE, TAG);
                            try {
                                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                                    // The camera stops its preview after taking a picture, so the
                                    // preview is restarted before the keep/remove dialog is shown
                                    // with the JPEG bytes.
                                    @Override
                                    public void onPictureTaken(byte[] data, Camera camera) {

                                        TAG = "onPictureTaken";
                                        Log.d(MODULE, TAG);

                                        try {
                                            mCamera.startPreview();
                                            camera.startPreview();
                                            showKeepMediaConfirmAlert(mContext, data);
                                        } catch (Exception e) {
                                            Log.e(MODULE, TAG + ", Exception Occurs " + e);

                                        }
                                    }

                                    // Reuses the album-creation dialog layout: the name field is
                                    // hidden and the two buttons are relabelled Keep and Remove.
                                    // The dialog cannot be cancelled, so one of the two buttons
                                    // must close it.
                                    private void showKeepMediaConfirmAlert(Context mContext, final byte[] data) {

                                        TAG = "showCrateAlbumAlert";
                                        Log.d(MODULE, TAG);
                                        try {

                                            final Dialog alertDialog = new Dialog(mContext);
                                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            alertDialog.setContentView(R.layout.alert_create_album);
                                            alertDialog.setCancelable(false);

                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            lp.copyFrom(alertDialog.getWindow().getAttributes());
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                                            // Width and height are applied after show, once the
                                            // dialog's window exists, making the dialog as wide as
                                            // the screen.
                                            alertDialog.show();
                                            alertDialog.getWindow().setAttributes(lp);
                                            TextView titalText = (TextView) alertDialog.findViewById(R.id.textViewATitle);
                                            titalText.setText(mContext.getString(R.string.app_name));
                                            titalText.setTypeface(tf_dosis_book);

                                            TextView msgText = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
                                            msgText.setText(mContext.getString(R.string.alert_keep_photo));
                                            msgText.setTypeface(tf_dosis_book);

                                            EditText editText = (EditText) alertDialog.findViewById(R.id.editTextANAme);
                                            editText.setTypeface(tf_dosis_book);
                                            editText.setVisibility(View.GONE);

                                            Button doneButton = (Button) alertDialog.findViewById(R.id.buttonADone);
                                            doneButton.setText(mContext.getString(R.string.btn_keep));
                                            doneButton.setTypeface(tf_dosis_book);
                                            doneButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    TAG = "onClick";
                                                    Log.d(MODULE, TAG);
                                                    try {

                                                        // Converts the pose recorded by the sensor into a
                                                        // bitmap rotation. For example, holding the phone
                                                        // upright gives 90, upside down gives 270, and right
                                                        // side up in landscape gives 0, so the image stays
                                                        // as decoded.
                                                        int rotationAngle = 90;

                                                        switch (mOrientation) {
                                                            case ORIENTATION_PORTRAIT_NORMAL:
                                                                rotationAngle = 90;
                                                                break;
                                                            case ORIENTATION_PORTRAIT_INVERTED:
                                                                rotationAngle = 270;
                                                                break;
                                                            case ORIENTATION_LANDSCAPE_NORMAL:
                                                                rotationAngle = 0;
                                                                break;
                                                            case ORIENTATION_LANDSCAPE_INVERTED:
                                                                rotationAngle = 180;
                                                                break;
                                                            default:
                                                                rotationAngle = 90;
                                                                break;
                                                        }

                                                        // Only logs the computed display orientation; it
                                                        // does not change the rotation chosen above.
                                                        logDisplayOrientation();
                                                        // Decodes the JPEG bytes and rotates them. If
                                                        // decoding yields null, the check below skips the
                                                        // save and the dialog is still dismissed.
                                                        Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                        final Bitmap rotateBitmap=AppMediaUtil.rotateBitmap(cameraBitmap,rotationAngle);

                                                        if (cameraBitmap != null) {


                                                            // The preview thumbnail is set on the UI thread
                                                            // while saving continues on the current thread.
                                                            mActivity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mCameraCaptureView.setImageBitmap(rotateBitmap);
                                                                }
                                                            });
                                                            // A null file name means the image was not stored,
                                                            // and then no record is written.
                                                            String mCapturedImageFileName = AppMediaUtil.saveCapturedImageOnSDCarrd(rotateBitmap);
                                                            if (mCapturedImageFileName != null) {

                                                                // Record fields: the current GPS latitude and
                                                                // longitude as text, type Photo, not in an album,
                                                                // volume 0. The image path and the thumbnail path
                                                                // share the file name under the two media
                                                                // directories.
                                                                GPSTracker mGpsTracker = new GPSTracker(mContext);

                                                                String mediaId = AppUtils.createUniqueId();
                                                                String mediaPath = AppMediaUtil.APP_MEDIA_PATH + "/" + mCapturedImageFileName;
                                                                String mediaThumbPath = AppMediaUtil.APP_MEDIA_THUMB_PATH + "/" + mCapturedImageFileName;
                                                                String latitude = "" + mGpsTracker.getLatitude();
                                                                String longitude = "" + mGpsTracker.getLongitude();
                                                                String mediaCapturedDate = AppMediaUtil.getCurrentFormatDate();
                                                                String mediaType = "Photo";
                                                                boolean isAddToAlbum = false;
                                                                String volumeDb = "0";
                                                                MediaClass mMediaClass = new MediaClass(Str_JobId, mediaId, mediaPath, mediaThumbPath, mediaType, latitude, longitude, mediaCapturedDate, volumeDb, isAddToAlbum);

                                                                MediaHelper mMediahelper = new MediaHelper(mContext);
                                                                // An insert id of -1 is treated as not saved; only
                                                                // the success case is logged.
                                                                long insertId = mMediahelper.saveMediaDetail(mMediaClass);

                                                                if (insertId != -1) {
                                                                    Log.d(MODULE, TAG + " mediaHelper rowId " + insertId);

                                                                }


                                                            }
                                                        }
                                                        alertDialog.dismiss();


                                                    } catch (Exception e) {
                                                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                                    }

                                                }
                                            });

                                            // Remove only closes the dialog; the photo bytes were
                                            // never written, so there is nothing to delete.
                                            Button cancelButton = (Button) alertDialog.findViewById(R.id.buttonACancel);
                                            cancelButton.setTypeface(tf_dosis_book);
                                            cancelButton.setText(mContext.getString(R.string.btn_remove));
                                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                        } catch (OutOfMemoryError e) {

                                            // OutOfMemoryError is an Error, not an Exception, so
                                            // it needs its own catch; it is logged and a garbage
                                            // collection is requested.
                                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                            System.gc();

                                        }


                                    }
                                });
                            } catch (Exception e) {
                                Log.e(MODULE, TAG + ", Exception Occurs " + e);
                            }


                            return null;
                        }

                        // Runs on the UI thread after the picture request has been issued, making
                        // the photo button usable again.
                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            mCameraClickView.setClickable(true);
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                }
            });

            // Video button: toggles recording using isRecording, switching the capture and gallery
            // views off while recording and back on when stopping.
            mVideoClickView = (ImageView) view.findViewById(R.id.imageViewVideoClick);
            mVideoClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TAG = "onClick";
                    Log.d(MODULE, TAG);

                    try {

                        // When recording, the views are re-enabled and stopMediaRecording runs on
                        // the UI thread; isRecording is cleared later, inside that method's
                        // picture callback.
                        if (isRecording) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCameraCaptureView.setEnabled(true);
                                    mGalleryView.setEnabled(true);
                                    stopMediaRecording();
                                }
                            });
                        } else {
                            mCameraCaptureView.setEnabled(false);
                            mGalleryView.setEnabled(false);
                            // Only a successful start sets isRecording and disables the photo
                            // button, which keeps takePicture from being triggered during
                            // recording.
                            boolean res = startRecording();
                            if (res) {
                                isRecording = res;
                                mCameraClickView.setEnabled(false);
                                //start counter.

                                mActivity.runOnUiThread(new Runnable() {
                                    // Hides the capture thumbnail, shows the timer at zero and
                                    // starts the one-second counter loop.
                                    @Override
                                    public void run() {
                                        mCameraCaptureView.setVisibility(View.INVISIBLE);
                                        mTimerLayout.setVisibility(View.VISIBLE);
                                        mTimerView.setText("00 : 00 : 00");
                                        startTime = 0;
                                        mTimerHandler.postDelayed(mCounterRunnable, 1000);
                                        Log.e(MODULE, TAG + ", startRecording isRecording " + isRecording);
                                    }
                                });

                            }
                        }
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    }

                }
            });

            // Looked up after the listeners above are attached; this works because those listeners
            // only read these fields when clicked.
            mCameraCaptureView = (ImageView) view.findViewById(R.id.imageViewCapture);
            mGalleryView = (ImageView) view.findViewById(R.id.imageViewGalleryClick);
            mGalleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TAG = "onClick-mGalleryView:";
                    Log.d(MODULE, TAG);
                    // The gallery button returns to the previous fragment on the back stack.
                    mManager.popBackStack();

                }
            });

            // Timer container, made visible when recording starts and hidden again by the stop
            // paths.
            mTimerLayout = (LinearLayout) view.findViewById(R.id.linearLayoutTimer);

            mTimerView = (TextView) view.findViewById(R.id.textViewTime);
            mTimerView.setTypeface(tf_dosis_book);


        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /*--------------------------------------------setRecording Time on UI--------------------------------------------------*/

    public void setRecordingTime(int totalTime) {
        // Splits a seconds count into hours, minutes and seconds. For example, 3725 gives 1 hour,
        // 2 minutes and 5 seconds, shown as 01 : 02 : 05. %02d sets a minimum width, so hours past
        // 99 simply use more digits. Locale.UK keeps ASCII digits whatever the device locale is.
        TAG = "setRecordingTime";

        try {

//        hour:min;sec

            int hour = totalTime / 3600;
            int min = (totalTime % 3600) / 60;
            int sec = totalTime % 60;

            String duration = String.format(Locale.UK, "%02d : %02d : %02d", hour, min, sec);

            mTimerView.setText(duration);
            Log.d(MODULE, TAG + " Time : " + duration);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /*------------------------------------Life Cycle Methods------------------------------------------------*/

    @Override
    public void onResume() {
        // Registers the orientation listener again and opens the back camera on each resume. The
        // camera stays held through onPause and is released only in onStop.
        super.onResume();
        TAG = "onResume";
        Log.d(MODULE, TAG);

        try {
            List<Sensor> orientationList = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (orientationList.size() > 0) {
                sensorManager.registerListener(orientationListener, orientationList.get(0), SensorManager.SENSOR_DELAY_FASTEST, null);
            }
            // With no cameras on the device, an alert is shown and mCamera stays null.
            if (Camera.getNumberOfCameras() > 0) {
                mCamera = Camera.open(cameraId);
                initCamera(mCamera);
            } else {
                AppUtils.showAlert(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.msg_no_camera));
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Sets orientation and parameters and starts the preview through startCameraPreview, then
     * wraps the camera in a new CameraPreview. Removing all views first keeps each resume from
     * stacking another preview on the old one.
     */
    void initCamera(Camera camera) {
        TAG = "initCamera";
        Log.d(MODULE, TAG);

        try {
            mCamera = camera;
            startCameraPreview();
            mCamera.startPreview();
            // startRecording later takes its preview surface from this view, so recording needs
            // initCamera to have run.
            cameraPreview = new CameraPreview(mContext, mCamera);
            cameraPreviewFrame.removeAllViews();
            cameraPreviewFrame.addView(cameraPreview, 0);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


    }

    /**
     * Only logs; camera release and sensor removal happen in onStop.
     */
    @Override
    public void onPause() {

        TAG = "onPause";
        Log.d(MODULE, TAG);
        super.onPause();
    }

    /**
     * Single entry point for freeing hardware from onStop; currently this is only the camera.
     */
    void releaseResources() {
        TAG = "releaseResources";
        Log.d(MODULE, TAG);
        try {
            releaseCamera();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


    }

    /**
     * Releases the camera if one is open and clears the field, so a repeated call finds null and
     * does nothing.
     */
    void releaseCamera() {
        TAG = "releaseCamera";
        Log.d(MODULE, TAG);
        try {
            if (mCamera != null) {
                // startRecording unlocks the camera for MediaRecorder, so the camera is locked
                // again here before it is stopped and released.
                mCamera.lock();
                mCamera.stopPreview();
                //Release the Camera
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    /**
     * Order matters: the display orientation and the preview and picture sizes are applied before
     * the preview starts.
     */
    private void startCameraPreview() {

        TAG = "startCameraPreview";
        Log.d(MODULE, TAG);

        try {
            determineDisplayOrientation();
            setupCamera();
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    /**
     * Sets how the preview is rotated on screen from the sensor mounting angle and the current
     * display rotation.
     */
    public void determineDisplayOrientation() {

        TAG = "determineDisplayOrientation:";
        Log.d(MODULE, TAG);

        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            // The Surface rotation constant is mapped to degrees; a value outside the four cases
            // leaves degrees at 0.
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;

            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result = 0;

            // The front camera preview is mirrored, so the angle is added and then negated. For
            // example, mounting 270 with display rotation 90 gives (270+90)%360 = 0, then
            // (360-0)%360 = 0.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (cameraInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // For the back camera, adding 360 keeps the value non-negative. For example,
                // mounting 90 with rotation 270 gives (90-270+360)%360 = 180, and mounting 90 with
                // rotation 0 gives 90.
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }

            Log.d(MODULE, TAG + result);
            mCamera.setDisplayOrientation(result);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    /**
     * Repeats the determineDisplayOrientation calculation but only logs the result; the photo Keep
     * handler calls it for diagnostics.
     */
    private void logDisplayOrientation() {

        TAG = "logDisplayOrientation:";
        Log.d(MODULE, TAG);
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;

            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result = 0;

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (cameraInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }

            Log.d(MODULE, TAG + result);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    /**
     * Picks the preview and picture sizes and applies them in one setParameters call. Because that
     * call is last, any failure before it leaves the camera's parameters unchanged.
     */
    public void setupCamera() {
        TAG = "setupCamera";
        Log.d(MODULE, TAG);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size bestPreviewSize = determineBestPreviewSize(parameters);
            Camera.Size bestPictureSize = determineBestPictureSize(parameters);

            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);

            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Preview sizes are capped at PREVIEW_SIZE_MAX_WIDTH and picture sizes at
     * PICTURE_SIZE_MAX_WIDTH; both go through determineBestSize.
     */
    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPreviewSizes(), PREVIEW_SIZE_MAX_WIDTH);
    }

    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPictureSizes(), PICTURE_SIZE_MAX_WIDTH);
    }

    /**
     * Returns the widest 4:3 size whose width is within the threshold. For example, from
     * 1920x1440, 1280x960 and 640x480 with a threshold of 1280, it picks 1280x960.
     */
    protected Camera.Size determineBestSize(List<Camera.Size> sizes, int widthThreshold) {
        TAG = "determineBestSize";
        Log.d(MODULE, TAG);
        Camera.Size bestSize = null;
        try {
            for (Camera.Size currentSize : sizes) {

                // The 4:3 test uses integer division: 640x480 gives 160 == 160 and passes,
                // 1280x720 gives 320 vs 240 and fails, and near-4:3 sizes such as 642x480 also
                // pass.
                boolean isDesiredRatio = (currentSize.width / 4) == (currentSize.height / 3);
                boolean isBetterSize = (bestSize == null) || currentSize.width > bestSize.width;
                boolean isInBounds = currentSize.width <= widthThreshold;

                if (isDesiredRatio && isInBounds && isBetterSize) {
                    bestSize = currentSize;
                }
            }

            // If no size qualifies, the first listed size is used whatever its width. An empty or
            // null list throws, the exception is caught, and null is returned.
            if (bestSize == null) {
                return sizes.get(0);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


        return bestSize;
    }


    /**
     * Ends a recording by first taking a still frame, which becomes the video's thumbnail, then
     * stopping and freeing the recorder inside the picture callback. Nothing happens when no
     * recorder exists.
     */
    protected void stopMediaRecording() {
        TAG = "stopMediaRecording";
        Log.d(MODULE, TAG);
        try {

            if (mVideoRecorder != null) {
                // takePicture is called while the recorder still holds the camera; every stop step
                // runs inside the callback, after the still has arrived.
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        TAG = "onPictureTaken";
                        Log.d(MODULE, TAG);
                        try {


                            // The preview is restarted after the still, and the dialog is shown
                            // before the recorder is stopped.
                            mCamera.startPreview();
                            camera.startPreview();
                            showKeepVideoConfirmAlert(mContext, data);


                            // MediaRecorder.stop throws a RuntimeException when no valid data was
                            // recorded. Catching it here lets reset and release still run.
                            try {
                                mVideoRecorder.stop();
                            } catch (RuntimeException e) {
                                Log.e(MODULE, TAG + ", Exception Occurs " + e);
                            }
                            mVideoRecorder.reset();
                            mVideoRecorder.release();
                            mVideoRecorder = null;
                            // Ends the timer loop and returns to photo mode; the UI reset is
                            // posted to the UI thread.
                            mTimerHandler.removeCallbacks(mCounterRunnable);
                            isRecording = false;
                            mCameraClickView.setEnabled(true);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startTime = 0;
                                    mCameraCaptureView.setVisibility(View.VISIBLE);
                                    mTimerLayout.setVisibility(View.INVISIBLE);
                                    Log.e(MODULE, TAG + ", stopMediaRecording isRecording " + isRecording);
                                }
                            });

                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        }
                    }

                    // Same dialog layout as the photo case. Keep stores a record whose media path
                    // is the video file and whose thumbnail is the rotated still; Remove deletes
                    // the video file.
                    private void showKeepVideoConfirmAlert(Context mContext, final byte[] data) {
                        TAG = "showCrateAlbumAlert";
                        Log.d(MODULE, TAG);
                        try {

                            final Dialog alertDialog = new Dialog(mContext);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setContentView(R.layout.alert_create_album);
                            alertDialog.setCancelable(false);

                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(alertDialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            alertDialog.show();
                            alertDialog.getWindow().setAttributes(lp);
                            TextView titalText = (TextView) alertDialog.findViewById(R.id.textViewATitle);
                            titalText.setText(mContext.getString(R.string.app_name));
                            titalText.setTypeface(tf_dosis_book);

                            TextView msgText = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
                            msgText.setText(mContext.getString(R.string.alert_keep_video));
                            msgText.setTypeface(tf_dosis_book);

                            EditText editText = (EditText) alertDialog.findViewById(R.id.editTextANAme);
                            editText.setTypeface(tf_dosis_book);
                            editText.setVisibility(View.GONE);

                            Button doneButton = (Button) alertDialog.findViewById(R.id.buttonADone);
                            doneButton.setText(mContext.getString(R.string.btn_keep));
                            doneButton.setTypeface(tf_dosis_book);
                            doneButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TAG = "onClick";
                                    Log.d(MODULE, TAG);
                                    // The dialog is dismissed before any work, so it closes even
                                    // if saving throws.
                                    alertDialog.dismiss();
                                    try {
                                        // The thumbnail is always rotated by a fixed 90 degrees,
                                        // unlike photos, which follow the sensor pose.
                                        Bitmap videoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        videoBitmap=AppMediaUtil.rotateBitmap(videoBitmap,90);
                                        if (videoBitmap != null) {
                                            // The thumbnail name comes from the video file name.
                                            // For example, a path ending in /abc_1.mp4 gives
                                            // abc_1, which is saved as abc_1.jpg.
                                            int index = mVideoPath.lastIndexOf("/");
                                            String videoName = mVideoPath.substring(index + 1).replace(".mp4", "").trim();
                                            String fileName = AppMediaUtil.saveVideoThumbnailOnSDCard(videoBitmap, videoName + ".jpg");
                                            if (fileName != null) {

                                                GPSTracker mGpsTracker = new GPSTracker(mContext);

                                                String mediaId = AppUtils.createUniqueId();
                                                String mediaPath = mVideoPath;
                                                String mediaThumbPath = AppMediaUtil.APP_VIDEO_THUMB_PATH + "/" + fileName;
                                                String latitude = "" + mGpsTracker.getLatitude();
                                                String longitude = "" + mGpsTracker.getLongitude();
                                                String mediaCapturedDate = AppMediaUtil.getCurrentFormatDate();
                                                String mediaType = "Video";
                                                boolean isAddToAlbum = false;
                                                String volumeDb = "0";

                                                // Fields match the photo record except that the type
                                                // is Video and the path points at the video file
                                                // under APP_VIDEO_PATH.
                                                MediaClass mMediaClass = new MediaClass(Str_JobId, mediaId, mediaPath, mediaThumbPath, mediaType, latitude, longitude, mediaCapturedDate, volumeDb, isAddToAlbum);

                                                MediaHelper mMediahelper = new MediaHelper(mContext);
                                                long insertId = mMediahelper.saveMediaDetail(mMediaClass);

                                                if (insertId != -1) {
                                                    Log.d(MODULE, TAG + " mediaHelper rowId " + insertId);
                                                    // The path is cleared only after a successful
                                                    // insert; otherwise it still names the kept file.
                                                    mVideoPath = "";
                                                }

                                            }

                                        }

                                    } catch (Exception e) {
                                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                    }
                                }
                            });

                            // Remove deletes the recorded file when the path is non-empty and the
                            // file exists, and clears the path only if the deletion succeeded.
                            Button cancelButton = (Button) alertDialog.findViewById(R.id.buttonACancel);
                            cancelButton.setTypeface(tf_dosis_book);
                            cancelButton.setText(mContext.getString(R.string.btn_remove));
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    if (mVideoPath.length() > 0) {
                                        File file = new File(mVideoPath);
                                        if (file.exists()) {
                                            if (file.delete()) {
                                                mVideoPath = "";
                                            }
                                        }
                                    }
                                }
                            });


                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        } catch (OutOfMemoryError e) {

                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                            System.gc();

                        }

                    }


                });
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


    }

    /**
     * Same stop sequence as stopMediaRecording, but without the dialog. The still is not used, and
     * the video file stays on disk with no media record written here.
     */
    protected void stopMediaRecording_withoutConfirm() {
        TAG = "stopMediaRecording";
        Log.d(MODULE, TAG);
        try {

            if (mVideoRecorder != null) {
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        TAG = "onPictureTaken";
                        Log.d(MODULE, TAG);
                        try {

                            mCamera.startPreview();
                            camera.startPreview();
                            // Here stop is not wrapped on its own. An exception from it jumps to
                            // the catch below and skips the remaining release and timer steps.
                            mVideoRecorder.stop();
                            mVideoRecorder.reset();
                            mVideoRecorder.release();
                            mVideoRecorder = null;
                            mTimerHandler.removeCallbacks(mCounterRunnable);
                            isRecording = false;
                            mCameraClickView.setEnabled(true);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startTime = 0;
                                    mCameraCaptureView.setVisibility(View.VISIBLE);
                                    mTimerLayout.setVisibility(View.INVISIBLE);
                                    Log.e(MODULE, TAG + ", stopMediaRecording isRecording " + isRecording);
                                }
                            });

                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        }
                    }
                });
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


    }

    protected boolean startRecording() {

        TAG = "startRecording";
        Log.d(MODULE, TAG);


        // Returns true only when the recorder has started. On any failure the recorder is freed,
        // the camera is locked again so the preview and photos keep working, and false is
        // returned.
        boolean res = false;
        try {


            /*-------------------------Set Video Output File Path-----------------------*/
            mCamera.unlock();
            //get video name is DateTime
            String videoName = AppUtils.createUniqueId() + "_" + AppUtils.GetDateTime_filename() + ".mp4";
            // The file name combines a unique id with a date-time string and the .mp4 extension,
            // inside the app video directory.
            String videoFileName = AppMediaUtil.APP_VIDEO_PATH + "/" + videoName;
            /*-----------------------------------------------------------------------------------*/

            mVideoRecorder = new MediaRecorder();
            // The camera must be unlocked before setCamera so MediaRecorder can use it. Sources
            // are set before the profile, because the profile then sets the output format,
            // encoders and bit rates.
            mVideoRecorder.setCamera(mCamera);
            mVideoRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mVideoRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The low-quality camcorder profile of the default camera is used for every recording.
            mVideoRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            mVideoRecorder.setOutputFile(videoFileName);
            // The recorder draws onto the same surface as the on-screen CameraPreview, so the
            // preview continues during recording.
            mVideoRecorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());
            // Recordings are always tagged as rotated 90 degrees, whatever pose the sensor
            // reports.
            mVideoRecorder.setOrientationHint(90);  // Set video orientation.
            mVideoRecorder.prepare();
            mVideoRecorder.start();


            // The path is stored only after start succeeds, so a failed attempt leaves the
            // previous value in place.
            mVideoPath = videoFileName;
            res = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            // Cleanup has its own try, so a second failure here is logged without escaping.
            try {
                if (mVideoRecorder != null) {
                    mVideoRecorder.reset();
                    mVideoRecorder.release();
                    mVideoRecorder = null;
                }
                if (mCamera != null) {
                    mCamera.lock();
                }
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return res;
    }


    /**
     * Stops any running recording, ends the timer loop, releases the camera and unregisters the
     * sensor, in that order, before the superclass onStop. An interrupted recording keeps its
     * file, and mVideoPath still points at it, but no record is written.
     */
    @Override
    public void onStop() {
        TAG = "onStop";
        Log.d(MODULE, TAG);
        try {

            // Stops a recording that is still running before the camera is released, since
            // releasing the camera while recording would be wrong. The field is set to null
            // afterwards.
            if (mVideoRecorder != null) {
                try {
                    mVideoRecorder.stop();
                } catch (RuntimeException e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
                mVideoRecorder.reset();
                mVideoRecorder.release();
                mVideoRecorder = null;
            }
            // Removing the runnable stops the self-reposting one-second loop, which would
            // otherwise keep touching the timer view.
            if (mTimerHandler != null) {
                mTimerHandler.removeCallbacks(mCounterRunnable);
            }
            // The camera is released only after the recorder, which was using it, has been freed
            // above.
            releaseResources();
            //unregister sensor changes
            sensorManager.unregisterListener(orientationListener);


        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    /**
     * Combines the display rotation with the screen's width and height to get an ActivityInfo
     * orientation constant. For example, a phone whose natural pose is portrait at rotation 90
     * with width greater than height gives LANDSCAPE. A device that is naturally landscape, at
     * rotation 0 with width greater than height, fails the first test and also gives LANDSCAPE,
     * while at rotation 90 it gives PORTRAIT.
     */
    private int getScreenOrientation() {
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            // The default case runs only for a rotation value outside the four Surface constants.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    Log.e(TAG,
                            "Unknown screen orientation. Defaulting to " +
                                    "portrait.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // Square screens fail both size tests and also take this branch.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    Log.e(TAG,
                            "Unknown screen orientation. Defaulting to " +
                                    "landscape.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }


}

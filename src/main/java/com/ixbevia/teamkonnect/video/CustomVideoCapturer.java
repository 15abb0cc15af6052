package com.ixbevia.teamkonnect.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.opentok.android.BaseVideoCapturer;

/**
 * The video source of the video assist call's publisher: the device camera, started when the
 * publisher publishes with video and stopped when it ends. It starts on the front camera where
 * there is one, and the call screen swaps it between the front and the rear camera.
 */
public class CustomVideoCapturer extends BaseVideoCapturer {

    public static final String MODULE = "CustomVideoCapturer";
    public static String TAG = "";

    private Context mContext;
    private Camera mCamera;
    private int mCameraIndex;
    private boolean isCapturing = false;
    // The camera needs a target for its preview frames; no view shows them here.
    private SurfaceTexture mSurfaceTexture = new SurfaceTexture(0);

    public CustomVideoCapturer(Context context) {
        mContext = context;
        int front = getFrontCameraIndex();
        // Falls back to the rear camera; with neither, the index is -1, Camera.open fails and
        // startCapture only logs.
        mCameraIndex = front >= 0 ? front : getRearCameraIndex();
    }

    @Override
    public synchronized void startCapture() {
        TAG = "startCapture";
        Log.d(MODULE, TAG);
        // A second start while capturing does nothing, so the open camera is not opened twice.
        if (isCapturing) {
            return;
        }
        try {
            mCamera = Camera.open(mCameraIndex);
            mCamera.setPreviewTexture(mSurfaceTexture);
            mCamera.startPreview();
            // Set only once the preview runs; on failure the half-opened camera is released, so a
            // later start can retry.
            isCapturing = true;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            releaseCamera();
        }
    }

    @Override
    public synchronized void stopCapture() {
        TAG = "stopCapture";
        Log.d(MODULE, TAG);
        releaseCamera();
        // Works with no camera open too, since releaseCamera checks for null.
        isCapturing = false;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            // Cleared even when stop or release threw, so the next start opens a fresh camera.
            mCamera = null;
        }
    }

    public boolean isFrontCamera() {
        // Index -1 returns false without querying camera info.
        return mCameraIndex >= 0 && getCameraFacing(mCameraIndex) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Index of the first front-facing camera, or -1 when there is none. */
    public int getFrontCameraIndex() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** Index of the first rear-facing camera, or -1 when there is none. */
    public int getRearCameraIndex() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Moves capture to the camera at the given index; a running capture is restarted on it. An
     * index of -1 (no such camera) leaves the current camera in use.
     */
    public synchronized void swapCamera(int index) {
        TAG = "swapCamera";
        Log.d(MODULE, TAG + " " + index);
        // Same index: nothing to restart.
        if (index < 0 || index == mCameraIndex) {
            return;
        }
        // Read before stopCapture clears it.
        boolean wasCapturing = isCapturing;
        stopCapture();
        mCameraIndex = index;
        if (wasCapturing) {
            startCapture();
        }
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the facing wins, in index order.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private int getCameraFacing(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing;
    }
}

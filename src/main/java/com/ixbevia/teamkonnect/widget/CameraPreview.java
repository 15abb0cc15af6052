package com.ixbevia.teamkonnect.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the capture screen shows its camera preview on. The screen opens the camera and
 * sets its orientation and sizes; this view only hands its surface to the camera once the surface
 * exists and again whenever it changes. The screen releases the camera itself.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public static final String MODULE = "CameraPreview";
    public static String TAG = "";

    private Camera mCamera;
    private SurfaceHolder mHolder;

    /**
     * The screen must pass an opened camera; with null, every callback throws, and the exception
     * is only logged.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        // The preview starts only from the callbacks, once the surface exists.
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        TAG = "surfaceCreated";
        Log.d(MODULE, TAG);
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        TAG = "surfaceChanged";
        Log.d(MODULE, TAG);
        // No surface yet: nothing to hand to the camera.
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before the surface is handed over again and then restarted.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TAG = "surfaceDestroyed";
        // Nothing is stopped here; the camera keeps running until the screen releases it.
        Log.d(MODULE, TAG);
    }
}

/*
 * Keeps a single controller, created by init with the application context; getInstance returns
 * null until init has run. The expected order is openDriver with a surface, startPreview, then
 * requestPreviewFrame once per wanted frame, and finally stopPreview, which releases the camera.
 * All public methods lock on the instance and share camera and previewing, so preview, frame and
 * torch calls made after stopPreview do nothing until the camera is opened again.
 */
package com.velvotro.business.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera for the scanner, runs its preview and hands single preview frames to the
 * decoder.
 */
public class CameraController {

    /**
     * Assigned once by init and never cleared.
     */
    private static CameraController instance;

    private final Context context;
    private Camera camera;
    /**
     * Guards startPreview against a second start and requestPreviewFrame against a stopped camera.
     */
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;

    private CameraController(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new CameraController(context.getApplicationContext());
        }
    }

    public static CameraController getInstance() {
        return instance;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // Rotates only the on-screen preview to portrait; the frame bytes keep the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // The size is read once on open, in sensor orientation: a 1280 by 720 preview sends
            // arg1 1280 and arg2 720, even on a portrait screen.
            Camera.Size size = parameters.getPreviewSize();
            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
            }
        }
        // Runs on every call, so reopening the scanner with a new surface holder attaches that
        // surface to a camera that is already open.
        camera.setPreviewDisplay(holder);
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Stops the preview and frees the camera; openDriver opens it again.
     */
    public synchronized void stopPreview() {
        if (camera != null) {
            if (previewing) {
                // The pending one-shot callback is cleared before stopping, so no frame reaches
                // the handler afterwards.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what, with arg1 width, arg2 height
     * and obj the NV21 bytes.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // Each call delivers at most one frame, so the decoder must ask again after each result.
        // The call is ignored unless the preview is running.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (handler != null) {
                        handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget();
                    }
                }
            });
        }
    }

    public synchronized void turnOnTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void turnOffTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Only called from the synchronized torch methods, which hold the lock. A RuntimeException
     * from devices that reject the mode is swallowed, so the torch silently keeps its state.
     */
    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException ignore) {
        }
    }
}

/*
 * Drives a scan loop between the main thread and a worker thread named QrDecode. The constructor
 * starts the worker and the camera preview, then asks for the first frame. Each frame reaches the
 * worker handler as an R.id.decode message, and the worker posts R.id.decode_succeeded or
 * R.id.decode_failed back here. A failure asks for the next frame, a success stops the loop and
 * passes the Result to the activity, and R.id.restart_preview resumes it. The running flag gates
 * every frame request, and quit must be called to stop the preview and end the worker thread.
 */
package com.velvotro.business.zxing.capture;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.velvotro.browser.R;
import com.velvotro.business.zxing.CaptureActivity;
import com.velvotro.business.zxing.camera.CameraController;
import com.velvotro.business.zxing.decode.QrDecoder;

import java.util.Vector;

/**
 * Runs on the UI thread: asks the camera for frames, has them decoded on a worker thread and
 * hands a found code to the activity.
 */
public class ScanHandler extends Handler {

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running;

    public ScanHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // One reader is built here with the hints, and afterwards it is used only on the worker
        // thread inside decodeHandler.
        final MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(QrDecoder.buildHints(decodeFormats, characterSet));
        decodeThread = new HandlerThread("QrDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    // decodeFrame takes arg1 as the width and arg2 as the height of the byte frame
                    // carried in obj.
                    Result result = QrDecoder.decodeFrame(reader, (byte[]) message.obj, message.arg1, message.arg2);
                    if (result != null) {
                        ScanHandler.this.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
                    } else {
                        ScanHandler.this.sendEmptyMessage(R.id.decode_failed);
                    }
                }
            }
        };
        // running must be true before requestFrame, which does nothing otherwise.
        running = true;
        CameraController.getInstance().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            // A new request follows every failed decode, so frames keep coming only while decodes
            // fail and running is true.
            CameraController.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
            activity.drawViewfinder();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            running = true;
            requestFrame();
        } else if (message.what == R.id.decode_succeeded) {
            // Stops the loop, so no further frame is requested until restart_preview arrives.
            running = false;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            requestFrame();
        }
    }

    public void quit() {
        running = false;
        CameraController.getInstance().stopPreview();
        decodeThread.quit();
        // Drops results the worker has already posted, so they are not handled after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}

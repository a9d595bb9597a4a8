/*
 * Robolectric tests for the QR scanner. scan starts CaptureActivity and fires the preview surface
 * callbacks. It then builds one grayscale NV21 frame holding a QR code and pushes it through the
 * shadow camera's preview callback. Each test checks what the decoded text led to: a URL loaded in
 * the browser's current tab, plain text shown with a copy button, or an SMS compose intent. The
 * last test calls QrDecoder.normalize directly on UTF-8 text that was read as Latin-1.
 */
package com.velvotro.business.zxing;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.business.zxing.camera.CameraController;
import com.velvotro.business.zxing.decode.QrDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Starts the scanner, lets the surface come up and feeds the camera one NV21 frame showing a QR code of text. */
    private static CaptureActivity scan(String text) throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = activity.findViewById(R.id.mo_scanner_preview_view);
        // The fake surface holder does not call back by itself, so surfaceCreated is invoked by
        // hand on each registered callback.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());
        }
        // The Camera is read from CameraController's field named camera by reflection, so frames
        // can be fed through its shadow.
        Field f = CameraController.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraController.getInstance());
        // The frame is built at the preview size the camera reports.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // The code is h by h, the frame's full height, and is centred horizontally below.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h);
        // NV21 is a full-size Y plane followed by interleaved VU at a quarter of its size, so
        // w*h*3/2 bytes, e.g. 640x480 gives 307200 + 153600 = 460800. Only Y is written; chroma
        // stays zero.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // qx shifts x by half the spare width; at 640x480 the code spans x 80 to 559, and
                // columns outside it stay white.
                int qx = x - (w - h) / 2;
                boolean dark = qx >= 0 && qx < h && qr.get(qx, y);
                // Luma 0 for a dark module, 255 for a light one.
                nv21[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Polls for up to ten seconds of wall time, advancing the looper 20 ms a round, until the
        // activity finishes or the text result panel shows.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !activity.isFinishing() && !activity.findViewById(R.id.text_result_view).isShown(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    @Test
    public void scannedUrlOpensInCurrentTab() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // The browser is started first so there is a current tab for the scanned URL to load into.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CaptureActivity activity = scan("https://example.org/qr?id=7");
        assertTrue(activity.isFinishing());
        android.webkit.WebView web = (android.webkit.WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        assertEquals("https://example.org/qr?id=7", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void scannedTextWithNoAppIsShownAndCanBeCopied() throws Exception {
        // With checkActivities(true), starting an activity nothing resolves throws; this is the
        // no-app case that leaves the text panel shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CaptureActivity activity = scan("plain words 42");
        View result = activity.findViewById(R.id.text_result_view);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("plain words 42", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        result.findViewById(R.id.btn_copy).performClick();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("plain words 42", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also finishes the scanner.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsCodeOpensMessageWithBody() throws Exception {
        // smsto:number:body is split: the data keeps smsto:number and the body goes into the
        // sms_body extra.
        CaptureActivity activity = scan("smsto:5550100:call me");
        android.content.Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:5550100", sent.getDataString());
        assertEquals("call me", sent.getStringExtra("sms_body"));

        // a code with only the number keeps it in the address
        sent = shadowOf(scan("smsto:5550100")).getNextStartedActivity();
        assertEquals("smsto:5550100", sent.getDataString());
        // With no body, no sms_body extra is set.
        assertNull(sent.getStringExtra("sms_body"));
    }

    @Test
    public void utf8ReadAsLatin1IsRestored() {
        // Builds the garbled form by decoding the UTF-8 bytes as ISO-8859-1, one char per byte.
        String mangled = new String("扫码".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        assertEquals("扫码", QrDecoder.normalize(mangled));
        // Text that is already right, including a non-ASCII Latin-1 letter, comes back unchanged.
        assertEquals("café", QrDecoder.normalize("café"));
    }
}

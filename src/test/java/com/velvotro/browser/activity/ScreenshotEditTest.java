/*
 * Robolectric test of the screenshot editor reached from the browser menu. The menu tap starts
 * CropEditActivity, whose surface views are brought up by hand. The test then draws a mosaic
 * stroke, undoes it, draws again and confirms, shares the image as a send intent, and saves it
 * under a numeric name. Drawing is checked through the static counter
 * MosaicsCanvas.committedCount, and results that appear later are polled with waitFor.
 */
package com.velvotro.browser.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.cropedit.CropEditActivity;
import com.velvotro.browser.manager.SnifferPaths;

import org.cyberio.apps.painter.MosaicsCanvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.velvotro.browser.activity.BrowserActivityTest.idle;
import static com.velvotro.browser.activity.BrowserActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotEditTest {

    /** What the device does, after the window's next pass, when a surface view comes up. */
    private static void surfaceUp(SurfaceView v) {
        // The fake holder only stores callbacks, so each one is called by hand: created first,
        // then changed with RGBA_8888 and the view's layout width and height.
        for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(v.getHolder());
            cb.surfaceChanged(v.getHolder(), PixelFormat.RGBA_8888, v.getLayoutParams().width, v.getLayoutParams().height);
        }
    }

    /**
     * Sends one down, one move and one up at the same timestamp with no meta state, making a
     * single stroke from (x0, y0) to (x1, y1).
     */
    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Polls every 20 ms for up to 10 s, draining the looper each time, then asserts the condition
     * so a timeout fails here.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void menuScreenshotMosaicUndoShareAndSave() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        type(browser, "example.org/shot");
        browser.findViewById(R.id.rl_menu).performClick();
        idle();
        browser.findViewById(R.id.btn_screen_shot).performClick();
        idle();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(CropEditActivity.class.getName(), next.getComponent().getClassName());
        CropEditActivity edit = Robolectric.buildActivity(CropEditActivity.class, next).setup().get();
        idle();
        // Brings up the main canvas's surface once the editor is built.
        surfaceUp(edit.findViewById(R.id.canvas));

        // Each 650 ms sleep lets real time pass before the next tap in the editor.
        Thread.sleep(650);
        edit.findViewById(R.id.btn_mosaics).performClick();
        idle();
        MosaicsCanvas mosaics = edit.findViewById(R.id.mosaics_canvas);
        surfaceUp(mosaics);
        stroke(mosaics, 10, 10, 40, 30);
        // The stroke must raise the counter to 1; undo drops it back to 0 at once, which is
        // checked without waiting.
        waitFor(() -> MosaicsCanvas.committedCount == 1);
        Thread.sleep(650);
        edit.findViewById(R.id.btn_mosaics_revert).performClick();
        assertEquals(0, MosaicsCanvas.committedCount);
        stroke(mosaics, 20, 20, 60, 40);
        waitFor(() -> MosaicsCanvas.committedCount == 1);
        Thread.sleep(650);
        // Confirming the mosaic closes its panel, leaving mosaics_view GONE.
        edit.findViewById(R.id.mosaics_ok).performClick();
        idle();
        assertEquals(View.GONE, edit.findViewById(R.id.mosaics_view).getVisibility());

        Thread.sleep(650);
        edit.findViewById(R.id.btn_share).performClick();
        // Share first writes share_shot.png into the image directory, and the test waits for that
        // file before picking a target.
        File shot = new File(SnifferPaths.getInstance().getImageDir() + "share_shot.png");
        waitFor(shot::exists);
        Thread.sleep(650);
        edit.findViewById(R.id.btn_share_facebook).performClick();
        Intent send = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
        Thread.sleep(650);
        edit.findViewById(R.id.btn_save).performClick();
        File dir = new File(SnifferPaths.getInstance().getImageDir());
        // Save writes one file named only by digits plus .png, such as 123.png, and exactly one
        // such file must appear.
        waitFor(() -> dir.listFiles((d, n) -> n.matches("\\d+\\.png")).length == 1);
        // Reports both surfaces destroyed, as the device would when the editor goes away.
        for (SurfaceView v : new SurfaceView[]{edit.findViewById(R.id.canvas), mosaics}) {
            for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceDestroyed(v.getHolder());
            }
        }
    }
}

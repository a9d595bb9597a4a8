/*
 * Drives CropEditActivity with native graphics through painting on PainterCanvas, undo, cropping,
 * mosaics and saving a PNG. openOn writes a solid-colour bitmap as a PNG and decodes it back into
 * CropBitmapHolder. It then builds the activity and gives the canvas the surface-created and size
 * calls a device would make. stroke sends a down, moves and an up, all with one timestamp. Results
 * are polled with waitFor between looper idles, and tests finish by sending surfaceDestroyed to
 * every holder callback.
 */
package com.velvotro.browser.cropedit;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.SnifferPaths;

import org.cyberio.apps.painter.MosaicsCanvas;
import org.cyberio.apps.painter.PainterCanvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropEditActivityTest {

    /**
     * Advances the main looper's clock by 50 ms, running anything due within that window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Each round sleeps 20 ms and advances 50 ms of looper time, for up to 10 seconds; the final
     * assert fails the test on timeout.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    /** What the device does when a surface view comes up with its laid-out size. */
    private static void surfaceUp(SurfaceView v, boolean created) {
        for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                cb.surfaceCreated(v.getHolder());
            }
            cb.surfaceChanged(v.getHolder(), PixelFormat.RGBA_8888, v.getLayoutParams().width, v.getLayoutParams().height);
        }
    }

    /**
     * Coordinates come as x,y pairs: the first pair is the down, the last the up, and each pair
     * between them a move. So 20,60, 90,60, 180,60 gives a down at (20,60), one move to (90,60)
     * and an up at (180,60); at least two pairs are needed.
     */
    private static void stroke(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length - 2; i += 2) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    private static CropEditActivity openOn(int w, int h) throws Exception {
        // Round-tripping through a PNG file hands CropBitmapHolder a bitmap decoded the way one
        // read from disk would be.
        Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(src).drawColor(Color.rgb(40, 160, 220));
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            CropBitmapHolder.setBitmap(BitmapFactory.decodeStream(in));
        }
        CropEditActivity activity = Robolectric.buildActivity(CropEditActivity.class).setup().get();
        idle();
        // The canvas needs its surface before it can draw.
        surfaceUp((SurfaceView) activity.findViewById(R.id.canvas), true);
        return activity;
    }

    @Test
    public void paintCropMosaicAndSaveWritesNewImage() throws Exception {
        CropEditActivity activity = openOn(200, 120);
        PainterCanvas canvas = activity.findViewById(R.id.canvas);
        stroke(canvas, 20, 60, 90, 60, 180, 60);
        // One stroke counts as one action, and revert is enabled once there is something to undo.
        waitFor(() -> PainterCanvas.actionCount == 1 && activity.findViewById(R.id.btn_revert).isEnabled());

        activity.findViewById(R.id.btn_crop).performClick();
        View cropView = activity.findViewById(R.id.crop_view);
        assertEquals(View.VISIBLE, cropView.getVisibility());
        idle();
        Thread.sleep(650);
        cropView.findViewById(R.id.iv_ok).performClick();
        idle();
        Bitmap cropped = CropBitmapHolder.getBitmap();
        // The crop is smaller than the 200×120 source on both sides, and it clears the paint
        // actions.
        assertTrue(cropped.getWidth() < 200 && cropped.getHeight() < 120);
        assertEquals(0, PainterCanvas.actionCount);
        // The cropped bitmap changes what the canvas shows, so its surface is sent its size again
        // without being recreated.
        surfaceUp(canvas, false);

        Thread.sleep(650);
        activity.findViewById(R.id.btn_mosaics).performClick();
        MosaicsCanvas mosaics = activity.findViewById(R.id.mosaics_canvas);
        surfaceUp(mosaics, true);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mosaics_view).getVisibility());
        // Only two pairs, so this is a down at (10,10) and an up at (40,30) with no move events.
        stroke(mosaics, 10, 10, 40, 30);
        waitFor(() -> MosaicsCanvas.committedCount == 1);
        activity.findViewById(R.id.mosaics_ok).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mosaics_view).getVisibility());
        assertEquals(View.VISIBLE, canvas.getVisibility());

        File dir = new File(SnifferPaths.getInstance().getImageDir());
        // Counts the files already there, so the save can be checked as exactly one new PNG.
        int before = dir.exists() ? dir.list().length : 0;
        Thread.sleep(650);
        activity.findViewById(R.id.btn_back).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertNotNull(dlg);
        // Back asks whether to save; the middle button saves and then finishes the activity.
        dlg.findViewById(R.id.common_btn_middle).performClick();
        waitFor(activity::isFinishing);
        File[] saved = dir.listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(before + 1, saved.length);
        Bitmap out;
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved[saved.length - 1])) {
            out = BitmapFactory.decodeStream(in);
        }
        // The saved image keeps the cropped size; the mosaic step does not resize it.
        assertEquals(cropped.getWidth(), out.getWidth());
        assertEquals(cropped.getHeight(), out.getHeight());
        for (SurfaceHolder.Callback cb : shadowOf(canvas).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceDestroyed(canvas.getHolder());
        }
        for (SurfaceHolder.Callback cb : shadowOf(mosaics).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceDestroyed(mosaics.getHolder());
        }
    }

    @Test
    public void undoTakesTheLastStrokeOutOfTheImage() throws Exception {
        CropEditActivity activity = openOn(160, 100);
        PainterCanvas canvas = activity.findViewById(R.id.canvas);
        // The pixel at the centre of the 160×100 image, read before any stroke.
        int plain = canvas.getThread().renderBitmap().getPixel(80, 50);
        stroke(canvas, 10, 50, 80, 50, 150, 50);
        waitFor(() -> PainterCanvas.actionCount == 1 && activity.findViewById(R.id.btn_revert).isEnabled());
        // The horizontal stroke at y=50 runs through x=80, so this pixel changes.
        assertNotEquals(plain, canvas.getThread().renderBitmap().getPixel(80, 50));
        activity.findViewById(R.id.btn_revert).performClick();
        // Revert removes the action and redraws at once, so the count and the pixel are back
        // without idling; the button is disabled only after the idle.
        assertEquals(0, PainterCanvas.actionCount);
        assertEquals(plain, canvas.getThread().renderBitmap().getPixel(80, 50));
        idle();
        assertTrue(!activity.findViewById(R.id.btn_revert).isEnabled());
        for (SurfaceHolder.Callback cb : shadowOf(canvas).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceDestroyed(canvas.getHolder());
        }
    }
}

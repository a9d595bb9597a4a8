/*
 * Runs a looper thread that paints a SurfaceView with either a pixelated copy of a source bitmap
 * with the user's strokes over it, or a single horizontal guide line. beginStroke, continueStroke
 * and endStroke post runnables to the handler, so stroke updates run on this thread, and finished
 * actions go into MosaicsCanvas's static list. setSourceBitmap must run before drawing into the
 * source, since it creates bufferCanvas and mosaicBitmap. createHandler needs the started thread's
 * looper and must precede any stroke or start/stop request.
 */
package org.cyberio.apps.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.edmodo.cropper.listener.StrokeEndListener;
import com.velvotro.browser.utils.BitmapUtils;

import org.cyberio.apps.pp.util.AppUtils;

public class MosaicsThread extends HandlerThread implements TickListener {

    /**
     * isIdle compares mode with the literal 0, which is the same value as MODE_IDLE.
     */
    static final int MODE_MOSAIC = 1;
    static final int MODE_GUIDE = 2;
    static final int MODE_IDLE = 0;

    private TickHandler handler;
    private SurfaceHolder surfaceHolder;

    private Paint paint;
    private Canvas bufferCanvas;
    /**
     * Volatile because waitForSource polls it on this thread while setSourceBitmap is called from
     * another.
     */
    private volatile Bitmap sourceBitmap;
    /**
     * Rebuilt whenever the source pixels or cellSize change, so it always matches the current
     * source.
     */
    private Bitmap mosaicBitmap;
    private float strokeWidth;
    /**
     * Side length in pixels of each square mosaic block, 6dp by default.
     */
    private int cellSize;

    private DrawAction currentAction;
    private int backgroundColor;
    /**
     * A value of -1 marks that no stroke is in progress; continueStroke tests lastX > 0.
     */
    private float lastX;
    private float lastY;

    private boolean paused;
    private int mode;

    public MosaicsThread(Context context, SurfaceHolder holder) {
        super("MosaicsThread");

        surfaceHolder = holder;

        strokeWidth = 20.0f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0, 0, 0));
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        backgroundColor = Color.WHITE;
        cellSize = AppUtils.dpToPx(context, 6.0f);

        lastX = -1;
        lastY = -1;
    }

    public void setModeGuide() {
        mode = MODE_GUIDE;
    }

    public void setModeMosaic() {
        mode = MODE_MOSAIC;
    }

    public void setModeIdle() {
        mode = MODE_IDLE;
    }

    public void pause() {
        paused = true;
    }

    public void unpause() {
        paused = false;
    }

    // Renders one frame for the current mode. Always unlocks the surface.
    @Override
    public void onTick() {
        // Sleeps in 100 ms steps until a source exists; if interrupted it returns early with the
        // source still null, which the null checks below handle.
        waitForSource();
        Canvas canvas = null;

        try {
            // lockCanvas returns null when the surface is not ready, so each drawing case checks
            // the canvas first.
            canvas = surfaceHolder.lockCanvas();
            switch (mode) {
                case MODE_IDLE:
                    break;
                case MODE_GUIDE:
                    if (canvas != null) {
                        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                            canvas.drawColor(backgroundColor);
                            // Integer division runs first: a 1000 or 1050 px tall source both give
                            // 1000/100*35 = 350, so the line sits at 35% of the height rounded
                            // down to whole hundredths, inset 50 px from each side.
                            canvas.drawLine(50, sourceBitmap.getHeight() / 100 * 35, sourceBitmap.getWidth() - 50, sourceBitmap.getHeight() / 100 * 35, paint);
                        }
                    }
                    break;
                case MODE_MOSAIC:
                    if (canvas != null) {
                        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                            // The mosaic is drawn first so the actions layer covers it.
                            drawMosaic(canvas);
                            drawActions(canvas);
                        }
                    }
                    break;
                default:
                    break;
            }
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
            // Throttle while idle
            if (isIdle()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public void setCellSize(int cellSize) {
        // Runs on the caller's thread and rebuilds the mosaic at once, so the next frame uses the
        // new block size.
        this.cellSize = cellSize;
        // re-create mosaic
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            mosaicBitmap = createMosaic(sourceBitmap);
        }
    }

    public void continueStroke(final float x, final float y) {
        handler.post(new Runnable() {
            public void run() {
                // lastX > 0 means a previous point of this stroke exists; a repeated identical
                // point returns before lastX and lastY are updated. Otherwise the point is offset
                // by one pixel so the segment has length.
                if (lastX > 0) {
                    if (lastX - x != 0 || lastY - y != 0) {
                        currentAction.extend(x, y);
                    } else {
                        return;
                    }
                } else {
                    currentAction.extend(x + 1, y);
                }
                lastX = x;
                lastY = y;
            }
        });
    }


    public void beginStroke(final float x, final float y) {
        handler.post(new Runnable() {
            public void run() {
                lastX = x;
                lastY = y;
                // Each stroke takes the paint's stroke width at the moment it begins, so a later
                // applyPreset does not change it.
                currentAction = new EraseAction(x, y, paint.getStrokeWidth());
                MosaicsCanvas.trimActions();
            }
        });
    }

    public void endStroke(final float x, final float y,
                          final StrokeEndListener callback) {
        handler.post(new Runnable() {
            public void run() {
                // Ending exactly where the last point was recorded counts as a tap and is extended
                // one pixel so something is drawn.
                if (lastX == x && lastY == y) {
                    // This was a tap. Connect to a nearby location to make sure
                    // we draw something.
                    currentAction.extend(x + 1, y);
                } else {
                    currentAction.extend(x, y);
                }
                // drawActions and renderResult draw only the first committedCount entries, so the
                // action counts as visible only after this increment.
                MosaicsCanvas.addAction(currentAction);
                MosaicsCanvas.committedCount++;

                // Resetting to -1 means a continueStroke without a new beginStroke takes the
                // one-pixel-offset branch; the callback runs on this thread, not the UI thread.
                lastX = -1;
                lastY = -1;
                currentAction = null;

                callback.end();
            }
        });
    }

    /**
     * Builds the same layering as a mosaic frame off-screen, on the caller's thread, in ARGB_4444;
     * returns null until a source exists.
     */
    public Bitmap renderResult() {
        if (sourceBitmap == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        if (mosaicBitmap != null) {
            canvas.drawBitmap(mosaicBitmap, 0, 0, null);
        }

        Bitmap actionsBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas actionsCanvas = new Canvas(actionsBitmap);
        actionsCanvas.drawColor(Color.TRANSPARENT);
        // The actions layer starts as a copy of the source with the strokes drawn on it; drawn
        // over the mosaic, it lets the mosaic show only where it is transparent.
        actionsCanvas.drawBitmap(sourceBitmap, 0, 0, null);

        // Unlike drawActions, this loop does not check the list size against committedCount.
        for (int i = 0; i < MosaicsCanvas.committedCount; i++) {
            MosaicsCanvas.getActionPathList().get(i).draw(actionsCanvas);
        }
        if (currentAction != null) {
            currentAction.draw(actionsCanvas);
        }

        canvas.drawBitmap(actionsBitmap, 0, 0, null);
        BitmapUtils.recycleBitmap(actionsBitmap);

        return bitmap;
    }

    public void waitForSource() {
        while (sourceBitmap == null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void requestStop() {
        // Both start and stop are message codes handled by TickHandler; handler is null until
        // createHandler has run.
        handler.sendEmptyMessage(260);
    }

    public void requestStart() {
        handler.sendEmptyMessage(259);
    }

    public void createHandler() {
        // HandlerThread.getLooper waits for a started thread's looper and returns null if start
        // has not been called, so call this after start.
        handler = new TickHandler(getLooper(), this);
    }

    public boolean isImageMode() {
        return mode == MODE_MOSAIC;
    }

    public boolean isIdle() {
        return mode == 0;
    }

    public void applyPreset(BrushPreset preset) {
        paint.setColor(preset.color);

        strokeWidth = preset.size;
        paint.setStrokeWidth(strokeWidth);

        // Blur is applied only when a style is set and the radius is positive; otherwise any
        // earlier mask filter is removed.
        if (preset.blurStyle != null && preset.blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(preset.blurRadius,
                    preset.blurStyle));
        } else {
            paint.setMaskFilter(null);
        }
    }

    public void setSourceBitmap(Bitmap sourceBitmap, boolean eraseSource) {
        this.sourceBitmap = sourceBitmap;
        // eraseSource fills the bitmap with the white background before use; bufferCanvas then
        // draws straight into the source's pixels.
        if (eraseSource) {
            this.sourceBitmap.eraseColor(backgroundColor);
        }

        bufferCanvas = new Canvas(this.sourceBitmap);
        // also create mosaic
        mosaicBitmap = createMosaic(this.sourceBitmap);
    }

    // Draws the bitmap onto the source, transformed by the matrix if one is given.
    public void drawBitmapWithMatrix(Bitmap b, Matrix m) {
        if (m != null) {
            // FILTER_BITMAP_FLAG smooths the image when the matrix scales or rotates it;
            // bufferCanvas must exist, so setSourceBitmap has to come first.
            bufferCanvas.drawBitmap(b, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            bufferCanvas.drawBitmap(b, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // re-create mosaic
        mosaicBitmap = createMosaic(this.sourceBitmap);
    }

    private void drawActions(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        // A full-size ARGB_8888 layer is allocated on every mosaic frame and recycled at the end.
        Bitmap actionsBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas actionsCanvas = new Canvas(actionsBitmap);
        actionsCanvas.drawColor(Color.TRANSPARENT);
        actionsCanvas.drawBitmap(sourceBitmap, 0, 0, null);

        // The count is read once so an increment from endStroke mid-loop does not change this
        // frame's bound.
        int count = MosaicsCanvas.committedCount;
        for (int i = 0; i < count; i++) {
            // prevent reading an action that is being cleared while still being drawn.
            if (i < MosaicsCanvas.getActionPathList().size()) {
                MosaicsCanvas.getActionPathList().get(i).draw(actionsCanvas);
            }
        }
        if (currentAction != null) {
            currentAction.draw(actionsCanvas);
        }

        canvas.drawBitmap(actionsBitmap, 0, 0, null);
        if (actionsBitmap != null && !actionsBitmap.isRecycled()) {
            actionsBitmap.recycle();
        }
    }


    private void drawMosaic(Canvas canvas) {
        if (mosaicBitmap != null) {
            canvas.drawBitmap(mosaicBitmap, 0, 0, null);
        }
    }

    private Bitmap createMosaic(Bitmap bitmap) {
        // Returns null for a missing, recycled or zero-sized bitmap, so mosaicBitmap can be null
        // and drawMosaic skips it.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap mosaic = null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w > 0 && h > 0) {
            mosaic = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(mosaic);

            // Example: w = 100 and cellSize = 12 give ceil(8.33) = 9 columns; the last starts at
            // 96 and its right edge is clamped to 100, a 4 px wide block.
            int numOfNodeX = (int) Math.ceil((float) w / cellSize);
            int numOfNodeY = (int) Math.ceil((float) h / cellSize);

            Paint p = new Paint();
            p.setAntiAlias(true);
            for (int x = 0; x < numOfNodeX; x++) {
                for (int y = 0; y < numOfNodeY; y++) {
                    int left = x * cellSize > w ? w : x * cellSize;
                    int top = y * cellSize > h ? h : y * cellSize;
                    int right = left + cellSize > w ? w : left + cellSize;
                    int bottom = top + cellSize > h ? h : top + cellSize;
                    // Each block takes the colour of its top-left pixel; x stays below
                    // ceil(w/cellSize), so left is always less than w and getPixel stays in range.
                    int color = bitmap.getPixel(left, top);
                    Rect rect = new Rect(left, top, right, bottom);
                    p.setColor(color);
                    c.drawRect(rect, p);
                }
            }
            c.save();
        }
        return mosaic;
    }
}

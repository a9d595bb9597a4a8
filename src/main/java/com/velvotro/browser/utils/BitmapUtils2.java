/*
 * Renders views into new bitmaps and derives scaled, cropped or status-bar-trimmed copies from
 * them. Every capture goes through drawViewToBitmap, which fills the bitmap with white, draws the
 * view and can stamp a watermark. The scaling methods then build a matrix with createScaleMatrix,
 * make a transformed copy with Bitmap.createBitmap and recycle the intermediate capture, so
 * callers own only the bitmap they get back. The activity capture draws the window's decor view
 * and either keeps the whole image or drops the rows above the visible display frame.
 */
package com.velvotro.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.BitmapCallback;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;

public class BitmapUtils2 {

    /**
     * Captures the view as RGB_565, keeps at most width × outScaleHeight rows from the top, and
     * scales them by scalex and scaley. The full-size capture is already recycled inside
     * cropScaleBitmap, so the later isRecycled check only skips a second recycle.
     */
    public static Bitmap getScaledViewBitmap(View view, float scalex, float scaley, float outScaleHeight) {
        Bitmap bitmap = BitmapUtils2.getViewBitmapWithConfig(view, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            return null;
        } else {
            Matrix matrix = createScaleMatrix(scalex, scaley);
            Bitmap bf = cropScaleBitmap(bitmap, matrix, outScaleHeight, scalex, scaley);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return bf;
        }
    }

    /**
     * outScaleHeight is a height-to-width ratio. With a 1080 px wide capture and a ratio of 1.5,
     * outHeight is 1620, so a 1920 px tall capture keeps only its top 1620 rows. A ratio of 2.0
     * gives 2160, which exceeds 1920, so the full height is used. The source is recycled here, so
     * callers must not use it afterwards.
     */
    private static Bitmap cropScaleBitmap(Bitmap bitmap, Matrix matrix, float outScaleHeight, float scalex, float scaley) {
        int screenHeight = bitmap.getHeight();
        int screenWidth = bitmap.getWidth();
        float outHeight = screenWidth * outScaleHeight;
        Bitmap bm = null;
        // Clamping to the real height keeps the crop rectangle inside the source, because
        // createBitmap throws when the region runs past the bitmap's bottom edge.
        if (outHeight > screenHeight) {
            bm = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, screenHeight, matrix, false);
        } else {
            bm = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, (int) outHeight, matrix, false);
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bm;
    }

    public static Bitmap decodeResourceBitmap(Context context, int bitmapid) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapid);
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = drawViewToBitmap(view, Bitmap.Config.RGB_565, false);
        return bitmap;
    }

    public static Bitmap getViewBitmapWithConfig(View view, Bitmap.Config config) {
        return drawViewToBitmap(view, config, false);
    }

    public static Bitmap getViewBitmapWithWatermark(View view, boolean withWaterMark) {
        return drawViewToBitmap(view, Bitmap.Config.RGB_565, withWaterMark);
    }

    /**
     * A view whose width and height are both 0 has not been laid out. It is measured with
     * unspecified specs and laid out to the screen size from AppEnv, so createBitmap gets non-zero
     * dimensions instead of throwing.
     */
    public static Bitmap drawViewToBitmap(View view, Bitmap.Config config, boolean withWaterMark) {
        if (view.getWidth() + view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, AppEnv.sScreenWidth, AppEnv.sScreenHeight);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        // The white fill becomes the background wherever the view draws nothing, instead of the
        // zeroed, black pixels of a fresh RGB_565 bitmap.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (withWaterMark) {
            // The watermark is decoded on every call and drawn at the bottom-right corner, with
            // its bottom edge 20 px above the bottom of the capture.
            Bitmap watermark = BitmapFactory.decodeResource(view.getResources(), R.drawable.watermark);
            canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth(), bitmap.getHeight() - watermark.getHeight() - 20, null);
        }
        return bitmap;
    }

    /**
     * Returns null when both factors are exactly 0, which createBitmap treats as no transform, so
     * (0, 0) keeps the original size. Every other pair becomes a post-scale matrix.
     */
    private static Matrix createScaleMatrix(float scalex, float scaley) {
        Matrix matrix = null;
        if (scalex == 0 && scaley == 0) {
            return matrix;
        }
        matrix = new Matrix();
        matrix.postScale(scalex, scaley);
        return matrix;
    }

    /**
     * Runs entirely on the calling thread. It captures the view, then either crops and scales it
     * as getScaledViewBitmap does (outHeight is the same height-to-width ratio) or scales the
     * whole capture. The callback, when non-null, receives the result before this method returns.
     */
    public static void captureScaledViewAsync(View view, BitmapCallback callback, float scalex, float scaley, boolean crop, float outHeight) {
        Logger.logDebug("ViewUtils", "getMagicDrawingCache start:" + String.valueOf(System.currentTimeMillis()));
        Bitmap bitmap = getViewBitmap(view);
        Logger.logDebug("ViewUtils", "getMagicDrawingCache end:" + String.valueOf(System.currentTimeMillis()));
        if (bitmap == null) {
            return;
        }
        Logger.logDebug("ViewUtils", "scaleBitmap start:" + String.valueOf(System.currentTimeMillis()));
        Matrix matrix = createScaleMatrix(scalex, scaley);
        Bitmap bm = null;
        if (crop) {
            bm = cropScaleBitmap(bitmap, matrix, outHeight, scalex, scaley);
        } else {
            bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Logger.logDebug("ViewUtils", "scaleBitmap end:" + String.valueOf(System.currentTimeMillis()));
        if (callback != null) {
            callback.onBitmapReady(bm);
        }
    }

    /**
     * Works like getScaledViewBitmap but scales the whole capture without cropping, and the caller
     * chooses the pixel config.
     */
    public static Bitmap getViewBitmapScaled(View view, float scalex, float scaley, Bitmap.Config config) {
        Bitmap bitmap = BitmapUtils2.getViewBitmapWithConfig(view, config);
        if (bitmap == null) {
            return null;
        } else {
            Matrix matrix = createScaleMatrix(scalex, scaley);
            Bitmap bf = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return bf;
        }
    }


    /**
     * Tolerates null, so the final fallback in captureActivityBitmap can call it whether or not a
     * capture exists.
     */
    private static void recycleBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap getActivityBitmap(Activity activity, boolean includeStatusBar, boolean withWaterMark) {
        return captureActivityBitmap(activity, includeStatusBar, withWaterMark);
    }

    /**
     * Both branches return a new bitmap and recycle the decor-view capture; only a null capture
     * reaches the last two lines, which return null.
     */
    public static Bitmap captureActivityBitmap(Activity activity, boolean includeStatusBar, boolean withWaterMark) {
        Bitmap bitmap = getViewBitmapWithWatermark(activity.getWindow().getDecorView(), withWaterMark);
        // The full capture is kept on API 19+ when includeStatusBar is true, or in full-screen
        // mode; otherwise the top rect.top rows are cut off.
        if ((Build.VERSION.SDK_INT > 18 && includeStatusBar) || ConfigManager.getInstance().isFullScreen()) {
            if (bitmap != null) {
                Bitmap bf = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                recycleBitmap(bitmap);
                return bf;
            }
        } else {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // rect.top, the top of the visible display frame, is taken as the status bar height.
            // For example, a 1080 × 1920 capture with rect.top 72 yields a 1080 × 1848 bitmap that
            // starts at row 72.
            int statusBarHeight = rect.top;
            Bitmap bf = null;
            if (bitmap != null) {
                bf = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - statusBarHeight);
                recycleBitmap(bitmap);
                return bf;
            }
        }
        recycleBitmap(bitmap);
        return null;
    }

}

/*
 * Bitmap helpers for decoding, scaling, converting and releasing images. The decode methods read
 * in two passes. The first uses inJustDecodeBounds to learn the size; the second uses an
 * inSampleSize from calculateInSampleSize, so large images load downsampled. Other methods scale a
 * bitmap to exact dimensions, turn a Drawable into a Bitmap, load a file as a circular drawable,
 * and cache a resource image as a share JPEG in the image directory.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.velvotro.browser.manager.SnifferPaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;

public final class BitmapUtils {

    /**
     * Writes the resource image only when the file is missing or force is true, and returns the
     * path either way; without force, an existing file is reused even if drawableRes differs.
     */
    public static String getAdBlockShareImagePath(Context ctx, int drawableRes, boolean force){
        String imagePath = SnifferPaths.getInstance().getImageDir() + "ad_block_share_img.jpg";
        File   file = new File(imagePath);
        if ( !file.exists() || force ) {
            Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), drawableRes);
            String dir = SnifferPaths.getInstance().getImageDir();
            FileUtils.saveBitmap(bitmap, dir, "ad_block_share_img.jpg");
        }
        return imagePath;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width  = options.outWidth;
        int inSampleSize = 1;

        // Each axis gets the rounded ratio of source to target, and the smaller ratio wins.
        // Example: a 4000x3000 source with a 1000x1000 target gives round(3.0)=3 and round(4.0)=4,
        // so inSampleSize is 3. Images already within the target keep 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth  = Math.round((float) width  / (float) reqWidth);

            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }

    /**
     * Returns null when bitmap is null, when quality is 0 or less, or when scaling fails.
     */
    public static Bitmap scaleBitmapIfValid(Bitmap bitmap, int destWidth, int destHeight, int quality) {
        try {
            if (null != bitmap && quality > 0) {
                return scaleBitmapExact(bitmap, destWidth, destHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scales each axis on its own to exactly destWidth by destHeight, so the aspect ratio changes
     * when proportions differ; for example, 200x100 to 100x100 uses scales 0.5 and 1.0. Returns
     * null if creation throws.
     */
    public static Bitmap scaleBitmapExact(Bitmap bitmap, int destWidth, int destHeight) {
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleW = (float) destWidth / (float) bitmapWidth;
            float scaleH = (float) destHeight / (float) bitmapHeight;
            matrix.postScale(scaleW, scaleH);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeSampledFile(String pathName, int targetWidth, int targetHeight, boolean forceSquare) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Switches the options from the bounds pass to a real, downsampled decode.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as is, so recycling it also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Drawables with no intrinsic size report -1, so both sides are clamped to at least 2
        // pixels to keep createBitmap from failing.
        width = Math.max(width, 2);
        height = Math.max(height, 2);

        Bitmap bitmap = null;
        try {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(width, height, config);

            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas, so the drawable fills the bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logVerbose("BitmapUtils", "Failed to create bitmap from drawable!");
        }
        // Null if allocation threw.
        return bitmap;
    }

    public static Bitmap decodeSampledStream(InputStream in, int targetWidth, int targetHeight) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // Both decode passes read the same stream, so a stream that cannot mark is wrapped in
            // a buffered one that can rewind.
            final InputStream stream = in.markSupported() ? in : new BufferedInputStream(in);
            // An unbounded mark limit lets reset rewind however much the bounds pass consumed.
            stream.mark(Integer.MAX_VALUE);

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.reset();

            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the file at path into a circular RoundedBitmapDrawable; a null path returns null.
     */
    public static Drawable loadDrawable(Context ctx, String path) {
        if(path == null) {
            return null;
        }
        final Resources resources = ctx.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, path);
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * Ignores null and already recycled bitmaps.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}

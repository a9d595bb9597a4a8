/*
 * Glide transformation that clips a loaded bitmap to the shape of a drawable mask. The mask is
 * drawn first onto a mask-sized ARGB_8888 canvas. The source, stretched to the mask's size, is
 * then drawn with SRC_IN, so only pixels under non-transparent mask areas survive, taking the
 * mask's alpha.
 */
package com.velvotro.browser.vclibrary.imageloader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class ImageLoadingListener extends BitmapTransformation {

    private Context context;
    private int maskResId;

    public ImageLoadingListener(Context context, int maskResId) {
        super(context);
        this.context = context;
        this.maskResId = maskResId;
    }

    @Override
    public String getId() {
        // Glide uses this id in cache keys, so including maskResId keeps results for different
        // masks apart.
        return ImageLoadingListener.class.getName() + maskResId;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return applyMask(pool, toTransform);
    }

    private Bitmap applyMask(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        } else {
            Bitmap toReuse = BitmapFactory.decodeResource(context.getResources(), maskResId);
            int width = toReuse.getWidth();
            int height = toReuse.getHeight();
            // The output takes the mask's width and height rather than outWidth and outHeight; a
            // pooled bitmap is reused when available, otherwise a new one is allocated.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            source = scaleBitmap(source, width, height);

            Paint paint = new Paint();
            Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
            Canvas canvas = new Canvas(result);
            // Integer division happens before the float conversion; because the source was just
            // scaled to the mask's size, these offsets normally come out as 0.
            float left = (source.getWidth() - toReuse.getWidth()) / 2;//获取左边距
            float top = (source.getHeight() - toReuse.getHeight()) / 2;//获取顶边距

            canvas.drawBitmap(toReuse, left, top, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, srcRect, srcRect, paint);
            return result;

        }
    }

    private Bitmap scaleBitmap(Bitmap source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        Matrix m = new Matrix();
        // Each axis scales independently, so the aspect ratio is not kept: 200x100 to 100x100 uses
        // factors 0.5 and 1.0; the last argument turns on filtering.
        m.postScale((float) width / sourceWidth, (float) height / sourceHeight);
        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
    }
}

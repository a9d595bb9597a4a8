/*
 * Glide transformation that center-crops a bitmap into a pooled bitmap of the target size. It
 * returns the unused pooled bitmap to the pool, or recycles it.
 */
package com.velvotro.browser.vclibrary.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 卡片图片: 居中裁剪到目标尺寸
 */
public class ImageTransformation extends BitmapTransformation {

    public ImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Falls back to ARGB_8888 when the source has no config, because the pool needs a concrete
        // config. The pool may return null when it has nothing to reuse.
        Bitmap toReuse = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap result = TransformationUtils.centerCrop(toReuse, toTransform, outWidth, outHeight);
        // When centerCrop did not draw into the pooled bitmap, that bitmap goes back to the pool.
        // If the pool refuses it, it is recycled to free its memory.
        if (toReuse != null && toReuse != result && !pool.put(toReuse)) {
            toReuse.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key; because it is the class name, every instance shares
        // cached results.
        return ImageTransformation.class.getName();
    }
}

/*
 * Wraps Glide so callers can load images by URL. loadBitmap fetches a full-size bitmap and reports
 * the outcome only through a ResultCallback. loadImage and loadImageInto bind the loaded image to
 * an ImageView. saveImage chains loadBitmap with a file write on the IO thread and reports back on
 * the UI thread. Where a size is given, its string form becomes the Glide cache signature, so the
 * same URL with a different size value is cached and fetched separately.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ResultCallback;
import com.velvotro.browser.database.BrowserDatabase;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.vclibrary.imageloader.ImageTransformation;

import java.io.File;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
    /**
     * Caches on disk with DiskCacheStrategy.ALL and cross-fades on display; only loadImageInto
     * builds its request this way.
     */
    private static DrawableRequestBuilder<String> buildRequest(Context context, String url) {
        return createRequest(context, url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade();
    }

    /**
     * The return value is null on every path; the bitmap reaches the caller only through callback.
     * A null url returns at once without calling the callback.
     */
    public static Bitmap loadBitmap(final Context context, String url, final long size, final ResultCallback<Bitmap> callback) {
        if(url==null){
            return null;
        }
        RequestListener<String, Bitmap> listener=null;
        try {
           listener = new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    callback.onError("");
                    // Returning false leaves Glide to carry on with its own failure and success
                    // handling for the target after the callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model,
                                     Target<Bitmap> target,
                                     boolean isFromMemoryCache,
                                     boolean isFirstResource) {
                    callback.onSuccess(resource);
                    return false;
                }
            };
            // A positive size becomes the cache signature, for example 2048 becomes "2048". A size
            // of zero or below uses Glide's default cache key for the URL.
            if(size>0){
                // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the bitmap is
                // decoded at its source dimensions. The returned target is not waited on.
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .signature(new com.bumptech.glide.signature.StringSignature(String.valueOf(size)))
                        .listener(listener)
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE);
            }else {
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .listener(listener)
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE);
            }

        } catch (Exception e) {
            // An exception thrown while building the request is reported as an error with an empty
            // message.
            e.printStackTrace();
            callback.onError("");
        }
        return null;

    }

    private static DrawableTypeRequest<String> createRequest(Context context, String url) {
        return Glide.with(context)
                .load(url);
    }

    /**
     * The size signature is applied here even when size is zero. A null holderDrawable falls back
     * to defaultMipmapResource as the placeholder. A null url skips Glide and shows the default
     * resource directly.
     */
    public static void loadImage(Context context, String url, long size, ImageView imageView, Drawable holderDrawable, int defaultMipmapResource) {
        Drawable futureDrawable;
        if (url != null) {
            futureDrawable = holderDrawable;
            if (futureDrawable == null) {
                futureDrawable = context.getResources().getDrawable(defaultMipmapResource);
            }
            Glide.with(context)
                    .load(url)
                    .signature(new com.bumptech.glide.signature.StringSignature(String.valueOf(size)))
                    .dontAnimate()
                    .placeholder(futureDrawable)
                    .error(defaultMipmapResource)
                    .into(imageView);
        } else {
            imageView.setImageResource(defaultMipmapResource);
        }
    }

    /**
     * Load errors are forwarded as onError with an empty message. A null url makes loadBitmap
     * return without calling back, so in that case this callback receives neither onSuccess nor
     * onError.
     */
    public static void saveImage(final Context context, String url, long size, final String filePath, ResultCallback<String> callback) {
        loadBitmap(context, url, size, new ResultCallback<Bitmap>() {
            @Override
            public void onError(String errMsg) {
                callback.onError("");
            }

            @Override
            public void onSuccess(final Bitmap result) {
                // The caller is notified on the UI thread once the file is written; a null bitmap
                // or a failed write gives onError.
                ThreadManager.postIo(new Runnable() {
                    @Override
                    public void run() {
                        String fileName = null;
                        String directory = null;
                        // Splits filePath into folder and name. For example, "/sdcard/pics/a.png"
                        // gives "/sdcard/pics" and "a.png", while a bare "a.png" has no parent and
                        // is saved in the default image directory.
                        if (filePath != null) {
                            File file = new File(filePath);
                            directory = file.getParent();
                            fileName = file.getName();
                        }
                        if (directory == null) {
                            directory = SnifferPaths.getInstance().getImageDir();
                        }
                        if (fileName == null) {
                            // Without a filePath the name is "images_" followed by the current
                            // time in milliseconds, with no extension added.
                            fileName = "images_" + System.currentTimeMillis();
                        }
                        final boolean saved = FileUtils.saveBitmap(result, directory, fileName);
                        // The path is recorded in the database whatever saveBitmap returned.
                        BrowserDatabase.getInstance(context).addImage(new File(directory, fileName).getPath());
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                if (saved) {
                                    callback.onSuccess("");
                                } else {
                                    callback.onError("");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * A null target throws before Glide is called. The card placeholder shows while the image
     * loads, and ImageTransformation is applied to the loaded image.
     */
    public static void loadImageInto(Context context, String url, ImageView target) {
        if (target == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }
        buildRequest(context, url)
                .placeholder(R.drawable.card_news_default_bg)
                .transform(new ImageTransformation(context))
                .into(target);
    }
}

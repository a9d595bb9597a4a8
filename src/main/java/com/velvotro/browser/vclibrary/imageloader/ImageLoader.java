/*
 * Static helpers that load images into an ImageView through Glide, from a resource id or a url.
 * loadImage and loadImageUrl always bind the request to the application context, cache on disk and
 * apply an ImageLoadingListener transform. loadFadeImage and loadFadeResource first check
 * isContextValid and return quietly when the context is gone. All four throw
 * IllegalArgumentException for a null ImageView before touching the context.
 */
package com.velvotro.browser.vclibrary.imageloader;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载工具类
 */

public class ImageLoader {

    public static void init(String uuid, String key) {
        // Passes uuid and key straight to ApiConfig.init; nothing else in this class reads them.
        ApiConfig.init(uuid, key);
    }

    /**
     * 根据 context 和图片来源（url 或资源 id）构造一个加载请求
     */
    private static DrawableTypeRequest<Object> buildRequest(Context context, final Object mOriginal) {
        // Glide.with ties the request to the given context's lifecycle, so a load started from an
        // Activity is dropped when that Activity is destroyed. An Integer source is treated as a
        // resource id and a String as a url.
        return Glide.with(context).load(mOriginal);
    }


    private static boolean isContextValid(Context context) {
        // True when context is non-null and either is not an Activity or is an Activity that is
        // not finishing. A null context gives false, as does a finishing Activity. The cast is
        // reached only when context is an Activity.
        return (context != null && !(context instanceof Activity)) || (context != null && !((Activity) context).isFinishing());
    }


    public static void loadImage(Context context, final int resourceId, ImageView imageView, final int drawableId, final int loadingId, final int failId) {

        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }

        // The application context keeps the request alive past the caller's Activity, so finishing
        // that Activity does not cancel the load. A null context throws NullPointerException here.
        Context applicationContext = context.getApplicationContext();

        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk. loadingId
        // shows while loading and failId on error, and drawableId goes to the ImageLoadingListener
        // transform.
        Glide.with(applicationContext).load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadingId)
                .error(failId).crossFade().transform(new ImageLoadingListener(applicationContext, drawableId)).into(imageView);


    }


    public static void loadImageUrl(Context context, final String imageUrl, ImageView imageView, final int drawableId, final int loadingId, final int failId) {

        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }

        Context applicationContext = context.getApplicationContext();

        // Same chain as loadImage but with a url source; a url that fails to load ends on the
        // failId drawable.
        Glide.with(applicationContext).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadingId)
                .error(failId).crossFade().transform(new ImageLoadingListener(applicationContext, drawableId)).into(imageView);


    }

    public static void loadFadeImage(Context context, final String url, ImageView imageView, final int loadingId, final int failId) {
        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }
        DrawableTypeRequest<Object> request;
        // When the context is null or a finishing Activity, nothing is loaded and the ImageView
        // keeps its current image.
        if (isContextValid(context)) {
            request = buildRequest(context, url);
        } else {
            return;
        }
        // thumbnail(0.5f) also requests a copy at half the target size, which shows first if it
        // arrives before the full image; crossFade animates each swap.
        request.thumbnail(0.5f).placeholder(loadingId).error(failId).crossFade().into(imageView);
    }

    public static void loadFadeResource(Context context, final int resId, ImageView imageView, final int loadingId, final int failId) {
        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }
        DrawableTypeRequest<Object> request;
        if (isContextValid(context)) {
            request = buildRequest(context, resId);
        } else {
            return;
        }

        // Unlike loadFadeImage, this has no thumbnail and no crossFade. Setting error before
        // placeholder gives the same result as the reverse order.
        request.error(failId).placeholder(loadingId).into(imageView);

    }

}

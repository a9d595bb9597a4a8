package com.velvotro.browser.vclibrary.imageloader;

import OooO0OO.OooO0O0.OooO00o.OooO0o_2;
import OooO0OO.OooO0O0.OooO00o.OooOO0O_2;
import OooO0OO.OooO0O0.OooO00o.OooOOoo.OooOOo0.OooO0O0_2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载工具类
 */

public class ImageLoader {

    /**
     * 根据 context 和图片来源（url 或资源 id）构造一个加载请求
     */
    private static OooO0o_2 buildRequest(Context context, final Object mOriginal) {
        return OooOO0O_2.OooOo0O(context).OooOo0O(mOriginal);
    }


    /**
     * A non-null context that is not an Activity always passes. An Activity passes only while it
     * is not finishing.
     */
    private static boolean isContextValid(Context context) {
        return (context != null && !(context instanceof Activity)) || (context != null && !((Activity) context).isFinishing());
    }


    /**
     * Only a null imageView is rejected here. The context must be non-null, or
     * getApplicationContext throws.
     */
    public static void loadImage(Context context, final int resourceId, ImageView imageView, final int drawableId, final int loadingId, final int failId) {

        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }

        // The request and the listener are both built on the application context, never on the
        // passed one.
        Context applicationContext = context.getApplicationContext();

        OooOO0O_2.OooOo0O(applicationContext).OooOo0(resourceId)
                .OooOOO(OooO0O0_2.ALL)
                .OoooOO0(loadingId)
                .OoooO00(failId).Oooo0o().OoooOoo(new ImageLoadingListener(applicationContext, drawableId)).OooOo00(imageView);


    }


    public static void loadImageUrl(Context context, final String imageUrl, ImageView imageView, final int drawableId, final int loadingId, final int failId) {

        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }

        Context applicationContext = context.getApplicationContext();

        OooOO0O_2.OooOo0O(applicationContext).OooOo0o(imageUrl)
                .OooOOO(OooO0O0_2.ALL)
                .OoooOO0(loadingId)
                .OoooO00(failId).Oooo0o().OoooOoo(new ImageLoadingListener(applicationContext, drawableId)).OooOo00(imageView);


    }

    /**
     * Returns silently without loading when the context is null or a finishing Activity. A null
     * imageView still throws first.
     */
    public static void loadFadeImage(Context context, final String url, ImageView imageView, final int loadingId, final int failId) {
        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }
        OooO0o_2 request;
        if (isContextValid(context)) {
            request = buildRequest(context, url);
        } else {
            return;
        }
        request.OoooOo0(0.5f).OoooOO0(loadingId).OoooO00(failId).Oooo0o().OooOo00(imageView);
    }

    /**
     * Uses the same context guard as loadFadeImage. This chain sets only the fail and loading ids
     * before the target.
     */
    public static void loadFadeResource(Context context, final int resId, ImageView imageView, final int loadingId, final int failId) {
        if (imageView == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }
        OooO0o_2 request;
        if (isContextValid(context)) {
            request = buildRequest(context, resId);
        } else {
            return;
        }

        request.OoooO00(failId).OoooOO0(loadingId).OooOo00(imageView);

    }

}

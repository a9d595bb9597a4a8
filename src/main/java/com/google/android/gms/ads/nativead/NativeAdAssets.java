/*
 * Abstract native ad: subclasses supply the text, icon, media and extras assets and release them
 * in destroy, and a LoadListener receives each loaded instance.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAdAssets {

    /**
     * Implemented by callers to receive the NativeAdAssets once a native ad has loaded.
     */
    public static interface LoadListener {

        public void onNativeAdLoaded(NativeAdAssets nativeAd);
    }

    /**
     * Image asset that exposes its content only as a Drawable.
     */
    public static abstract class Image {

        public abstract Drawable getDrawable();
    }

    public static abstract class Extras {

    }

    /**
     * Get body
     */
    public abstract String getBody();

    /**
     * Get call to action
     */
    public abstract String getCallToAction();

    /**
     * Get headline
     */
    public abstract String getHeadline();

    /**
     * Get icon
     */
    public abstract Image getIcon();

    /**
     * Get media content
     */
    public abstract MediaContent getMediaContent();

    /**
     * Get extras
     */
    protected abstract Object getExtras();

    public abstract void destroy();
}

package com.google.android.gms.ads.nativead;

/* Stand-in for the ads SDK (play-services-ads): a native ad's assets. */

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Only the headline, body, call to action and icon are kept here; the public NativeAd also has
 * images, advertiser, store, price and star rating.
 */
public abstract class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private boolean destroyed;
    private NativeAdViewHolder viewHolder;

    protected NativeAd(String headline, String body, String callToAction, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public String getHeadline() {
        return destroyed ? null : headline;
    }

    public String getBody() {
        return destroyed ? null : body;
    }

    public String getCallToAction() {
        return destroyed ? null : callToAction;
    }

    public Image getIcon() {
        return destroyed ? null : icon;
    }

    void bind(NativeAdViewHolder holder) {
        viewHolder = holder;
    }

    public void destroy() {
        destroyed = true;
        if (viewHolder != null) {
            viewHolder.nativeAdView.unbind(this);
            viewHolder = null;
        }
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

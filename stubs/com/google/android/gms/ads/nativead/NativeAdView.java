package com.google.android.gms.ads.nativead;

/* Stand-in for the ads SDK (play-services-ads): the layout a native ad is bound into. */

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View iconView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    /** Binds the ad to this view through the tree's NativeAdViewHolder; a destroyed ad lets go of it. */
    public void setNativeAd(NativeAd nativeAd) {
        // Here the ad is only stored and linked for unbinding; the public NativeAdView also tracks
        // impressions and clicks on the registered asset views.
        this.nativeAd = nativeAd;
        if (nativeAd != null) {
            nativeAd.bind(new NativeAdViewHolder(this));
        }
    }

    void unbind(NativeAd ad) {
        if (nativeAd == ad) {
            nativeAd = null;
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}

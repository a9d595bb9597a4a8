package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Options used when requesting a native ad.
 */
public final class NativeAdOptions {

    /**
     * Builder for native ad options.
     */
    public static final class Builder {

        /**
         * build() copies these defaults when a setter is never called: false, 0, 1 for AdChoices
         * placement, and null video options.
         */
        private boolean returnUrlsForImageAssets = false;
        private int mediaAspectRatio = 0;
        private boolean requestMultipleImages = false;
        private int adChoicesPlacement = 1;
        /**
         * Stays null unless setVideoOptions is called; build() passes that null through and
         * getVideoOptions returns it.
         */
        private VideoOptions videoOptions;
        private boolean requestCustomMuteThisAd = false;
        private boolean startMuted = false;
        private int imageOrientation = 0;

        /**
         * Sets whether images should be returned as URLs. Default is false.
         */
        public Builder setReturnUrlsForImageAssets(boolean shouldReturn) {
            returnUrlsForImageAssets = shouldReturn;
            return this;
        }

        /**
         * Specifies a preference for the aspect ratio of any media content that is part of the ad.
         *
         * @param mediaAspectRatio Defaults to 0.
         */
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            // No range check here or in the other int setters; any value is stored and returned as
            // given.
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        /**
         * Sets whether the ad should provide multiple images for ad image assets.
         * Default is false.
         */
        public Builder setRequestMultipleImages(boolean shouldRequest) {
            this.requestMultipleImages = shouldRequest;
            return this;
        }

        /**
         * Specify the position of the AdChoices icon.
         * <p>
         * Defaults to 1 if this method is not called.
         *
         * @param adChoicesPlacement the desired placement
         */
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        /**
         * Specifies video options that will be used to load videos.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /**
         * Indicates if ad options should request a custom mute control
         *
         * @param shouldRequestCustomMuteThisAd true if requesting a custom mute control
         * @return reference to the builder object
         */
        public Builder setRequestCustomMuteThisAd(boolean shouldRequestCustomMuteThisAd) {
            this.requestCustomMuteThisAd = shouldRequestCustomMuteThisAd;
            return this;
        }

        /**
         * Sets image orientation and whether videos start muted
         *
         * @param orientation         image orientation desired in returned ad, default is 0
         * @param videoMuteRatioTenth whether videos should start muted, default is false
         * @return reference to the builder object
         */
        public Builder setImageOrientationAndMute(int orientation, boolean videoMuteRatioTenth) {
            // Both values are set in one call, so changing the orientation also sets the muted
            // flag; pass false to keep the default.
            this.startMuted = videoMuteRatioTenth;
            this.imageOrientation = orientation;
            return this;
        }

        /**
         * Returns a {@link NativeAdOptions} configured with the settings specified.
         */
        public NativeAdOptions build() {
            // Field values are copied at build time, so later setter calls don't change options
            // already built; the VideoOptions object is shared by reference.
            return new NativeAdOptions(this, null);
        }
    }

    /**
     * All fields are final and set once from the builder, so an instance never changes after
     * build().
     */
    private final boolean returnUrlsForImageAssets;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;
    private final VideoOptions videoOptions;
    private final boolean requestCustomMuteThisAd;
    private final boolean startMuted;

    private final int imageOrientation;

    /**
     * Use {@link NativeAdOptions.Builder} to create instances of {@link NativeAdOptions}.
     */
    NativeAdOptions(Builder builder, NativeAdSpec spec) {
        // Copies each builder field one to one; a new builder field needs its own field and line
        // here or its value is dropped.
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
        this.startMuted = builder.startMuted;
        this.imageOrientation = builder.imageOrientation;
    }

    /**
     * Returns true if the ad should return image assets as URLs. Default is false.
     */
    public boolean shouldReturnUrlsForImageAssets() {
        return returnUrlsForImageAssets;
    }

    /**
     * Returns the specified preference for the aspect ratio of any media content that is part of the
     * ad.
     */
    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    /**
     * Returns whether the ad should provide multiple images for ad image assets. Default is false.
     */
    public boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    /**
     * Returns the desired position of the AdChoices icon.
     */
    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    /**
     * Returns the {@link VideoOptions} set on the builder.
     */
    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    /**
     * Indicates if ad options specified requesting a custom mute control
     */
    public final boolean shouldRequestCustomMuteThisAd() {
        return requestCustomMuteThisAd;
    }

    /**
     * Indicates if video should start muted in this ad
     */
    public final boolean shouldStartMuted() {
        return startMuted;
    }

    /**
     * returns desired image orientation for return images. Default is 0
     */
    public final int getImageOrientation() {
        return imageOrientation;
    }
}

package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zzfl;

public final class VideoOptions {

    private final boolean OooO00o;
    private final boolean OooO0O0;
    private final boolean OooO0OO;

    /**
     * Field OooO00o is returned by getStartMuted() and OooO0OO by getClickToExpandRequested(), so
     * getter and field names do not match.
     */
    public VideoOptions(zzfl adOptionsParcel) {
        this.OooO00o = adOptionsParcel.OooOOOO;
        this.OooO0O0 = adOptionsParcel.OooOOOo;
        this.OooO0OO = adOptionsParcel.OooOOo0;
    }

    public final boolean getClickToExpandRequested() {
        return this.OooO0OO;
    }

    public final boolean getCustomControlsRequested() {
        return this.OooO0O0;
    }

    public final boolean getStartMuted() {
        return this.OooO00o;
    }

    VideoOptions(VideoOptions.Builder builder, o00000O tag) {
        OooO00o = VideoOptions.Builder.OooO0o0(builder);
        OooO0O0 = VideoOptions.Builder.OooO0Oo(builder);
        OooO0OO = Builder.OooO0OO(builder);
    }

    public static final class Builder {
        /**
         * The first flag defaults to true and the other two to false.
         */
        private boolean OooO00o = true;
        private boolean OooO0O0 = false;
        private boolean OooO0OO = false;

        /**
         * Every call builds a new object, so one builder can produce several.
         */
        public VideoOptions build() {
            return new VideoOptions(this, null);
        }

        /**
         * Sets the first flag, which getStartMuted() on the built object returns; it returns this so
         * calls can be chained.
         */
        public VideoOptions.Builder setStartMuted(boolean startMuted) {
            this.OooO00o = startMuted;
            return this;
        }

        static boolean OooO0o0(VideoOptions.Builder builder) {
            return builder.OooO00o;
        }

        static boolean OooO0Oo(VideoOptions.Builder builder) {
            return builder.OooO0O0;
        }

        static boolean OooO0OO(VideoOptions.Builder builder) {
            return builder.OooO0OO;
        }
    }
}

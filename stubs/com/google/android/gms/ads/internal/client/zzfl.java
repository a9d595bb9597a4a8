// Stand-in for the ads SDK's video options parcel (play-services-ads), not served here: it carries a
// VideoOptions' three flags to the ad service and back.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.VideoOptions;

public final class zzfl {
    public final boolean OooOOOO;
    public final boolean OooOOOo;
    public final boolean OooOOo0;

    public zzfl(VideoOptions options) {
        this.OooOOOO = options.getStartMuted();
        this.OooOOOo = options.getCustomControlsRequested();
        this.OooOOo0 = options.getClickToExpandRequested();
    }
}

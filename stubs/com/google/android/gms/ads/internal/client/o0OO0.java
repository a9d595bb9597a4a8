// Stand-in for the ads SDK's ad-manager creator (play-services-ads), not served here: no ads creator
// module is loaded here, so no remote ad manager is made and the caller falls back to its local one.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.gt;

public class o0OO0 {
    public final o000O000 OooO0OO(Context context, zzq adSize, String adUnitId, gt adapterCreator, int kind) {
        return null;
    }
}

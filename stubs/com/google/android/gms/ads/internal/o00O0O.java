// Stand-in for the ads SDK's search-ad request info (play-services-ads), not served here: the ad unit
// (publisher id) and the version name of the request, with no query, host or extra parameters, as
// no search request carries them here.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzcag;

import java.util.Collections;
import java.util.Map;

final class o00O0O {
    private final String adUnitId;
    private String versionName = "";

    o00O0O(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void OooO0o(zzl request, zzcag versionInfo) {
        this.versionName = versionInfo.OooOOOO;
    }

    String OooO0Oo() {
        return "";
    }

    String OooO0OO() {
        return adUnitId;
    }

    String OooO00o() {
        return versionName;
    }

    Map<String, String> OooO0o0() {
        return Collections.emptyMap();
    }

    String OooO0O0() {
        return null;
    }
}

// Stand-in for the ads SDK's response info (play-services-ads), not served here: what an ad tells of
// the response that served it; OooO0Oo makes one that keeps the ad manager's response info (null when
// there is none); the callers read nothing from it.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.o00OOOOo;

public final class ResponseInfo {
    private final o00OOOOo info;

    public ResponseInfo() {
        this(null);
    }

    private ResponseInfo(o00OOOOo info) {
        this.info = info;
    }

    public static ResponseInfo OooO0Oo(o00OOOOo info) {
        return new ResponseInfo(info);
    }
}

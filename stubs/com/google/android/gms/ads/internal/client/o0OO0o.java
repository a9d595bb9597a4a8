// Stand-in for the ads SDK's ad-request parcel factory (play-services-ads), not served here: OooO00o
// is the shared factory; it makes the request parcel zzl of an internal request, which carries no
// values here beyond the app's package.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class o0OO0o {
    public static final o0OO0o OooO00o = new o0OO0o();

    public final zzl OooO00o(Context context, o0O0000O request) {
        return new zzl(0, 0L, new Bundle(), 0, new ArrayList<>(), false, 0, false, null, null, null, null,
                new Bundle(), new Bundle(), new ArrayList<>(), null, context.getPackageName(), false, null, 0, "",
                new ArrayList<>(), 0, null);
    }
}

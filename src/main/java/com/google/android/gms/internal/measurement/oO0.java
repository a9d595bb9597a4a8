package com.google.android.gms.internal.measurement;

import OooO0O0.OooO00o.OooO00o_2;

import android.net.Uri;

public final class oO0 {
    private static final OooO00o_2 OooO00o = new OooO00o_2();

    public static synchronized Uri OooO00o(String packageName) {
        OooO0O0.OooO00o.OooOO0O_2 cache = OooO00o;
        Uri uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
            cache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }
}

/*
 * Builds the content Uri under a fixed cache key on the first call and returns the cached Uri
 * afterwards. The method is synchronized because ArrayMap is not thread-safe.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class oO0 {
    private static final ArrayMap OooO00o = new ArrayMap();

    public static synchronized Uri OooO00o(String packageName) {
        SimpleArrayMap cache = OooO00o;
        Uri uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
            cache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }
}

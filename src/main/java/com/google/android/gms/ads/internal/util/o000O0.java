/*
 * Holds Bitmaps in a ConcurrentHashMap keyed by Integer.
 */
package com.google.android.gms.ads.internal.util;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class o000O0 {
    private final AtomicInteger OooO0O0 = new AtomicInteger(0);
    final Map OooO00o = new ConcurrentHashMap();

    /**
     * Returns the bitmap stored for the key, or null when there is none. A null key throws
     * NullPointerException because ConcurrentHashMap rejects null keys.
     */
    public final Bitmap OooO00o(Integer n) {
        return (Bitmap)this.OooO00o.get(n);
    }
}

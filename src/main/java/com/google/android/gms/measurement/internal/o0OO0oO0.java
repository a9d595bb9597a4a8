/*
 * Cache built with size 20 whose missing entries are computed by passing the host and a string key
 * to o0OOO0.OooOOo0.
 */
package com.google.android.gms.measurement.internal;

final class o0OO0oO0 extends util.cache.SizedCache {
    final o0OOO0 OooO;

    o0OO0oO0(o0OOO0 str, int i) {
        super(20);
        this.OooO = str;
    }

    @Override
    protected final Object create(Object key) {
        String str = (String) key;
        // A null or empty key throws here before the host is consulted.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        return o0OOO0.OooOOo0(this.OooO, str);
    }
}

/*
 * Wraps one long entry in the SharedPreferences that the store's OooOOO0 returns, falling back to
 * a fixed default when the key is absent. OooO00o loads the value on its first call and then
 * serves it from the cache. OooO0O0 writes through with apply and updates the cached value.
 */
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class o0O0o0 {
    final o0OO000 OooO0o0;
    private final String OooO00o;
    private final long OooO0O0;
    private boolean OooO0OO;
    private long OooO0Oo;

    public o0O0o0(o0OO000 store, String key, long defaultValue) {
        this.OooO0o0 = store;
        // A null or empty key is rejected here, after the store has already been assigned.
        Preconditions.checkNotEmpty(key);
        this.OooO00o = key;
        this.OooO0O0 = defaultValue;
    }

    // Reads the stored value once and caches it.
    public final long OooO00o() {
        if (!this.OooO0OO) {
            this.OooO0OO = true;
            this.OooO0Oo = this.OooO0o0.OooOOO0().getLong(this.OooO00o, this.OooO0O0);
        }

        return this.OooO0Oo;
    }

    public final void OooO0O0(long value) {
        SharedPreferences.Editor editor = this.OooO0o0.OooOOO0().edit();
        editor.putLong(this.OooO00o, value);
        editor.apply();
        // Writing does not set the loaded flag, so a first OooO00o after a write still reads the
        // preferences.
        this.OooO0Oo = value;
    }
}

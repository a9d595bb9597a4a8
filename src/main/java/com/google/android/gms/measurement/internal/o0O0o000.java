/*
 * Wraps one boolean entry in the SharedPreferences that the store's OooOOO0 returns, falling back
 * to a fixed default when the key is absent. OooO0O0 loads the value on its first call and then
 * serves it from the cache. OooO00o writes through with apply and updates the cached value.
 */
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class o0O0o000 {
    final o0OO000 OooO0o0;
    private final String OooO00o;
    private final boolean OooO0O0;
    private boolean OooO0OO;
    private boolean OooO0Oo;

    public o0O0o000(o0OO000 store, String key, boolean defaultValue) {
        this.OooO0o0 = store;
        // A null or empty key is rejected here, after the store has already been assigned.
        Preconditions.checkNotEmpty(key);
        this.OooO00o = key;
        this.OooO0O0 = defaultValue;
    }

    public final void OooO00o(boolean value) {
        SharedPreferences.Editor editor = this.OooO0o0.OooOOO0().edit();
        editor.putBoolean(this.OooO00o, value);
        editor.apply();
        // Writing does not set the loaded flag, so a first OooO0O0 after a write still reads the
        // preferences.
        this.OooO0Oo = value;
    }

    // Reads the stored value once and caches it.
    public final boolean OooO0O0() {
        if (!this.OooO0OO) {
            this.OooO0OO = true;
            this.OooO0Oo = this.OooO0o0.OooOOO0().getBoolean(this.OooO00o, this.OooO0O0);
        }

        return this.OooO0Oo;
    }
}

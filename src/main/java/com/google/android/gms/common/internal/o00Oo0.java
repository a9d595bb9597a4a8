/*
 * Holds options with an optional API name; equality and hashing depend only on that name.
 * Instances come from the nested builder.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

/**
 * Options holding an optional API name, which is written to a bundle under "api".
 */
public class o00Oo0 implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {
    private final String OooOOOo;
    /**
     * This shared default comes from a fresh builder whose name was never set, so its name is null
     * and OooO0O0 returns an empty bundle.
     */
    public static final o00Oo0 OooOOOO = o00Oo0.OooO00o().OooO00o();

    o00Oo0(String apiName, o0ooOOo marker) {
        this.OooOOOo = apiName;
    }

    public static OooO00o_2 OooO00o() {
        return new OooO00o_2(null);
    }

    public final Bundle OooO0O0() {
        Bundle bundle = new Bundle();
        // A null name leaves the bundle empty instead of storing an "api" entry.
        if (this.OooOOOo != null) {
            bundle.putString("api", this.OooOOOo);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof o00Oo0)) {
            return false;
        }
        o00Oo0 other = (o00Oo0) obj;
        // Two instances are equal exactly when their names compare equal, so both having null
        // names makes them equal.
        return Objects.equal(OooOOOo, other.OooOOOo);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(OooOOOo);
    }

    /**
     * OooO00o() builds a new o00Oo0 from the builder's current name field.
     */
    public static class OooO00o_2 {
        private String OooO00o;

        OooO00o_2(o00oO0o marker) {}

        public o00Oo0 OooO00o() {
            return new o00Oo0(OooO00o, null);
        }
    }
}

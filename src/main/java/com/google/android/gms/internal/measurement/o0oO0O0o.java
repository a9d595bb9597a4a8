/*
 * Builder for o0O0oo0o messages whose only setter passes a name to the held message and returns
 * this builder for chaining.
 */
package com.google.android.gms.internal.measurement;

public final class o0oO0O0o extends e implements q0 {
    private o0oO0O0o() {
        super(o0O0oo0o.zza);
    }

    public final o0oO0O0o OooOoO0(String name) {
        OooOo00();
        o0O0oo0o.access$600((o0O0oo0o) OooOOOo, name);
        return this;
    }

    o0oO0O0o(o0OO00o0 marker) {
        super(o0O0oo0o.zza);
    }
}

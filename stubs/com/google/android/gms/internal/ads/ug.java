// Stand-in for the ads SDK's flag (play-services-ads), not served here: a flag read through the flag
// reader or directly; with no served flag values it gives its default.
package com.google.android.gms.internal.ads;

public final class ug {
    private final Object defaultValue;

    public ug(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final Object OooO0o0() {
        return defaultValue;
    }
}

// Stand-in for the ads SDK's flag type (play-services-ads), not served here: a flag of the registry ch,
// holding the default value that the flag reader client.o0OO00O gives back.
package com.google.android.gms.internal.ads;

public final class ug {
    private final Object defaultValue;

    public ug(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object OooO00o() {
        return defaultValue;
    }

    public Object OooO0o0() {
        return defaultValue;
    }
}

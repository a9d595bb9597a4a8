// Stand-in for the ads SDK's provider checks (play-services-ads), not served here: hands the value
// back as given.
package com.google.android.gms.internal.ads;

public final class wt3 {
    public static <T> T OooO0O0(T value) {
        return value;
    }
}

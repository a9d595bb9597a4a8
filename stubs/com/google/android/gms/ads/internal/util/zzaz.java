// Stand-in for the ads SDK's error parcel (play-services-ads), not served here: keeps the message of
// the error it is made from.
package com.google.android.gms.ads.internal.util;

public final class zzaz {
    public final String OooOOOO;

    private zzaz(String message) {
        this.OooOOOO = message;
    }

    public static zzaz OoooooO(Throwable t) {
        return new zzaz(t.getMessage());
    }
}

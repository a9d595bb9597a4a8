// Stand-in for the ads SDK's paid-event value (play-services-ads), not served here: the precision
// type, currency code and value in micros that client/o0oOo0O0 hands to the paid-event listener
// ads.Oooo0; OooO00o makes one from them.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public static AdValue OooO00o(int precisionType, String currencyCode, long valueMicros) {
        return new AdValue(precisionType, currencyCode, valueMicros);
    }
}

/*
 * Immutable holder of an event's name, origin, params bundle and timestamp. OooO0O0 builds it from
 * a zzaw, and OooO00o turns it back into a new zzaw.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class o0oO0O0o {
    public final String OooO00o;
    public final String OooO0O0;
    public final Bundle OooO0Oo;
    public final long OooO0OO;

    public static o0oO0O0o OooO0O0(zzaw event) {
        return new o0oO0O0o(event.OooOOOO, event.OooOOo0, event.OooOOOo.ooOO(), event.OooOOo);
    }

    public final zzaw OooO00o() {
        // The params are copied into a new Bundle, so later changes to the returned event's bundle
        // do not reach this holder's bundle.
        return new zzaw(this.OooO00o, new zzau(new Bundle(this.OooO0Oo)), this.OooO0O0, this.OooO0OO);
    }

    @Override
    public final String toString() {
        String str = this.OooO0O0;
        String str2 = this.OooO00o;
        String valueOf = this.OooO0Oo.toString();
        // 21 is the length of the three labels: "origin=" is 7, ",name=" is 6 and ",params=" is 8.
        // The params text is not counted, so the builder may have to grow.
        StringBuilder stringBuilder = new StringBuilder((21 + String.valueOf(str).length()) + String.valueOf(str2).length());
        stringBuilder.append("origin=");
        stringBuilder.append(str);
        stringBuilder.append(",name=");
        stringBuilder.append(str2);
        stringBuilder.append(",params=");
        stringBuilder.append(valueOf);
        return stringBuilder.toString();
    }

    /**
     * Arguments come in the order name, origin, params, timestamp, while zzaw's constructor takes
     * the origin after the params.
     */
    public o0oO0O0o(String name, String origin, Bundle params, long timestamp) {
        this.OooO00o = name;
        this.OooO0O0 = origin;
        this.OooO0Oo = params;
        this.OooO0OO = timestamp;
    }
}

/*
 * Queries a mediation request for a set of strings, ints, flags and a Date.
 */
package com.google.android.gms.ads.mediation;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface OooO_2 {
    Set<String> OooO();

    int OooO0Oo();

    @Deprecated
    boolean OooO0o();

    @Deprecated
    Date OooO0oO();

    boolean OooO0oo();

    @Deprecated
    int OooOO0O();
}

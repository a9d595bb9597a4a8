/*
 * Each instance creates one o0O0000O and exposes it in a final field.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.o0O0000O;

public final class OooOO0_2 {
    public final o0O0000O OooO00o = new o0O0000O();
}

/*
 * Exposes a video controller object.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.internal.client.o0O00o0;

public interface o0OO00O {
    o0O00o0 getVideoController();
}

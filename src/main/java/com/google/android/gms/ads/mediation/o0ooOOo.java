/*
 * Declares one method that takes a Context.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface o0ooOOo {
    void OooO00o(Context context);
}

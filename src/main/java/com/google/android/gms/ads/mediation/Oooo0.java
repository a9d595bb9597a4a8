/*
 * Declares one method that takes a Context.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface Oooo0 {
    void OooO00o(Context context);
}

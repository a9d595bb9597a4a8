/*
 * Single-method contract that receives an Android Context and an Intent.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.Intent;

public interface o0OO00o0 {
    void OooO00o(Context context, Intent intent);
}

/*
 * Static factories for the o00O0O telemetry client, using either the default o00Oo0.OooOOOO
 * options or caller-supplied options; each call creates a new OooO0o_2.
 */
package com.google.android.gms.common.internal;

import android.content.Context;

public class o0OoOo0 {
    public static o00O0O OooO00o(Context context) {
        return OooO0O0(context, o00Oo0.OooOOOO);
    }

    public static o00O0O OooO0O0(Context context, o00Oo0 options) {
        return new com.google.android.gms.common.internal.o00Ooo.OooO0o_2(context, options);
    }
}

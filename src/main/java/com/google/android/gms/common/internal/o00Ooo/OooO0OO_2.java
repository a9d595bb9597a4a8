/*
 * Client factory registered with the ClientTelemetry API description in OooO0o_2; when a client is
 * needed it builds an OooO_2 from the supplied context, looper, settings, callbacks and listener.
 */
package com.google.android.gms.common.internal.o00Ooo;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OooOOOO;
import com.google.android.gms.common.internal.o00Oo0;

final class OooO0OO_2 extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO0O0(Context context, Looper looper, 
            com.google.android.gms.common.internal.OooO_2 clientSettings, Object options, 
            com.google.android.gms.common.api.internal.OooO0o_2 callbacks, 
            OooOOOO listener) {
        // The generic options object is cast to o00Oo0, so passing any other type throws
        // ClassCastException.
        return new OooO_2(context, looper, clientSettings, (o00Oo0) options, callbacks, listener);
    }
}

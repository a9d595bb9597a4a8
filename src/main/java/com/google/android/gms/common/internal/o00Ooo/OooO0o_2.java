/*
 * Public entry point for sending telemetry. The ClientTelemetry API (key, client factory OooO0OO_2
 * and name) is declared once as static state shared by every instance. Each OooO0O0 call wraps a
 * TelemetryData in an OooO0O0_2 task body, builds a request from it and hands that request to the
 * inherited OooO0Oo, which runs it against a connected OooO_2 client.
 */
package com.google.android.gms.common.internal.o00Ooo;

import android.content.Context;

import com.google.android.gms.common.api.internal.Oooo0;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.o00O0O;
import com.google.android.gms.common.internal.o00Oo0;
import com.google.android.gms.tasks.Task;

public final class OooO0o_2 extends com.google.android.gms.common.api.OooO_2<o00Oo0> implements o00O0O {
    public static final int OooOOO = 0;

    private static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<OooO_2> OooOO0O = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<OooO_2, o00Oo0> OooOO0o = new OooO0OO_2();
    /**
     * Must stay below the two fields it uses, because static initializers run in textual order.
     */
    private static final com.google.android.gms.common.api.OooO00o_2<o00Oo0> OooOOO0 = new com.google.android.gms.common.api.OooO00o_2<>("ClientTelemetry.API", OooOO0o, OooOO0O);

    public OooO0o_2(Context context, o00Oo0 options) {
        super(context, OooOOO0, options, com.google.android.gms.common.api.OooO_2.OooO00o_2.OooO00o);
    }

    @Override
    public final Task<Void> OooO0O0(TelemetryData data) {
        Oooo0.OooO00o_2 builder = Oooo0.OooO00o();
        builder.OooO0Oo(com.google.android.gms.internal.base.OooO0o_2.OooO00o);
        builder.OooO0OO(false);
        builder.OooO0O0(new OooO0O0_2(data));
        // The returned Task completes with null once OooO0O0_2 has forwarded the data, since that
        // body sets its result only after the proxy call.
        return OooO0Oo(builder.OooO00o());
    }
}

// Stand-in for the measurement SDK's service (play-services-measurement), not served here: holds
// the context, clock, logger and scheduler that its components reach through it, and counts the
// components created and initialized.
package com.google.android.gms.measurement.internal;

import android.content.Context;

final class ooo0Oo0 implements oO00O0o {
    private final Context context;
    private final com.google.android.gms.common.util.OooO_2 clock = System::currentTimeMillis;
    private final o0O0O0O logger = new o0O0O0O();
    private final o0o0000 scheduler = new o0o0000();
    private int componentsCreated;
    private int componentsInitialized;

    ooo0Oo0(Context context) {
        this.context = context;
    }

    @Override
    public final Context OooO0O0() {
        return context;
    }

    @Override
    public final com.google.android.gms.common.util.OooO_2 OooO0OO() {
        return clock;
    }

    @Override
    public final o0O0O0O OooO00o() {
        return logger;
    }

    @Override
    public final o0o0000 OooOo0o() {
        return scheduler;
    }

    /** A component was created. */
    final void OooO0oO() {
        componentsCreated++;
    }

    /** A component finished its initialization. */
    final void OooO0o0() {
        componentsInitialized++;
    }

    /** The stand-in has no worker thread, so the service may be used from any thread. */
    @Override
    public final void OooOooo() {
    }
}

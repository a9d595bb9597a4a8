// Stand-in for the measurement SDK's dependencies interface (play-services-measurement), not
// served here: what a component reaches through the service: context, clock, logger, scheduler.
package com.google.android.gms.measurement.internal;

import android.content.Context;

interface oO00O0o {
    o0O0O0O OooO00o();

    Context OooO0O0();

    com.google.android.gms.common.util.OooO_2 OooO0OO();

    o0o0000 OooOo0o();

    /** Checks that the service may be used from here. */
    void OooOooo();
}

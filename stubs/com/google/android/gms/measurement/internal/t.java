// Stand-in for the measurement SDK's upload component base (play-services-measurement), not
// served here: a component of the measurement service that belongs to an upload service host.
package com.google.android.gms.measurement.internal;

abstract class t extends oO0O0OoO {
    protected final f0 OooO0O0;

    t(f0 host) {
        super(host.Ooooo0o());
        this.OooO0O0 = host;
    }

    /** Whether the component has its own initialization to run. */
    protected abstract boolean OooOO0();
}

// Stand-in for the measurement SDK's scheduler (play-services-measurement), not served here: the
// stand-in keeps no worker threads of its own, so the components' thread checks have nothing to
// check and return.
package com.google.android.gms.measurement.internal;

final class o0o0000 {
    final void OooO0o() {
    }

    final void OooO0o0() {
    }

    /** A task for the worker runs at once on the caller's thread. */
    final void OooOoO0(Runnable task) {
        task.run();
    }
}

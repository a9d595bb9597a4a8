/*
 * Adapts an EventForwarder to the o00O00 callback type so it can be registered with the service.
 * Each received event's four values are passed to onEvent unchanged.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

final class o0oOO extends o00O00 {
    private final com.google.android.gms.measurement.internal.EventForwarder OooOOOO;

    o0oOO(com.google.android.gms.measurement.internal.EventForwarder eventForwarder) {
        this.OooOOOO = eventForwarder;
    }

    @Override
    public final int OooO0oo() {
        // Identity hash of the wrapped forwarder rather than of this stub, so two stubs around one
        // forwarder report the same value.
        return System.identityHashCode(OooOOOO);
    }

    @Override
    public final void o0000Oo0(String origin, String name, Bundle bundle, long timestamp) {
        OooOOOO.onEvent(origin, name, bundle, timestamp);
    }
}

// Stand-in for the measurement SDK's rules runtime logger builtin (play-services-measurement), not
// served here: holds the sink its messages go to.
package com.google.android.gms.internal.measurement;

public final class c5 {
    private final a5 sink;

    public c5(a5 sink) {
        this.sink = sink;
    }
}

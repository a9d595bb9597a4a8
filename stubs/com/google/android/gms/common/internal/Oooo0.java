// Stand-in for the Play services RootTelemetryConfigManager (play-services-basement), not served here:
// the telemetry settings the host last sent.
package com.google.android.gms.common.internal;

public final class Oooo0 {
    private static final Oooo0 INSTANCE = new Oooo0();
    private volatile RootTelemetryConfiguration config;

    private Oooo0() {
    }

    public static Oooo0 OooO0O0() {
        return INSTANCE;
    }

    public final RootTelemetryConfiguration OooO00o() {
        return config;
    }

    public final void OooO0OO(RootTelemetryConfiguration config) {
        if (config == null) {
            return;
        }
        RootTelemetryConfiguration current = this.config;
        if (current == null || current.getVersion() < config.getVersion()) {
            this.config = config;
        }
    }
}

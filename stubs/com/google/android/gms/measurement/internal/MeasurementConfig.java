// Stand-in for the measurement SDK's configuration (play-services-measurement), not served here:
// each setting read through a flag gives the flag's value; the app sets no others, so screen
// reporting stays on and the client is not the service's own package.
package com.google.android.gms.measurement.internal;

final class MeasurementConfig {
    /** Whether this client runs inside the measurement service's own package. */
    final boolean Oooo00O() {
        return false;
    }

    /** Whether screens are reported. */
    final boolean OooOoo() {
        return true;
    }

    final long OooOOOo(String appId, o0O0000O flag) {
        return ((Number) flag.OooO00o(null)).longValue();
    }

    final boolean OooOoOO(String appId, o0O0000O flag) {
        return (Boolean) flag.OooO00o(null);
    }

    final int OooO(String appId, o0O0000O flag) {
        return ((Number) flag.OooO00o(null)).intValue();
    }

    final double OooOo0O(String appId, o0O0000O flag) {
        return ((Number) flag.OooO00o(null)).doubleValue();
    }

    final String OooOOO0(String appId, o0O0000O flag) {
        return (String) flag.OooO00o(null);
    }

    /** Whether the service is reached through the Play services app: it is not installed here. */
    final boolean Oooo00o() {
        return false;
    }

    /** The measurement client's version, as the tree's persisted log messages record it. */
    final long OooOOOO() {
        return 74029L;
    }
}

// Stand-in for the measurement SDK's flag (play-services-measurement), not served here: holds its
// plain default and gives it, or the value a caller passes in place of it.
package com.google.android.gms.measurement.internal;

final class o0O0000O {
    private final Object defaultValue;

    o0O0000O(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    final Object OooO00o(Object value) {
        return value != null ? value : defaultValue;
    }
}

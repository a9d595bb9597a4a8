// Stand-in for the measurement SDK's supplier helpers (play-services-measurement), not served here.
package com.google.android.gms.internal.measurement;

final class oOO00000 {
    /** Memoizes: the supplier is asked once, the first time. */
    static oO0o0000 OooO00o(final oO0o0000 supplier) {
        return new oO0o0000() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object OooO00o() {
                if (!done) {
                    value = supplier.OooO00o();
                    done = true;
                }
                return value;
            }
        };
    }
}

// Stand-in for the measurement SDK's result receiver (play-services-measurement), not served here:
// it keeps the bundle the service hands it and gives it back to the waiting caller, or null when
// none came in time.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class o000O {
    private Bundle result;
    private boolean answered;

    public o000O() {
    }

    /** The service's answer. */
    public final void o00O0OO0(Bundle bundle) {
        synchronized (this) {
            this.result = bundle;
            this.answered = true;
            notifyAll();
        }
    }

    /** Waits up to timeoutMillis for the answer. */
    public final Bundle o00000oO(long timeoutMillis) {
        synchronized (this) {
            long deadline = System.currentTimeMillis() + timeoutMillis;
            long left = timeoutMillis;
            while (!answered && left > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    return null;
                }
                left = deadline - System.currentTimeMillis();
            }
            return result;
        }
    }

    public final String o00Oo0o(long timeoutMillis) {
        return (String) o00oOOOo(o00000oO(timeoutMillis), String.class);
    }

    public final Long o0000O0(long timeoutMillis) {
        return (Long) o00oOOOo(o00000oO(timeoutMillis), Long.class);
    }

    /** The answer's value (key "r") when it has the given type, else null. */
    public static Object o00oOOOo(Bundle bundle, Class type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return type.isInstance(value) ? value : null;
    }
}

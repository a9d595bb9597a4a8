package com.google.android.gms.internal.measurement;

import android.os.Binder;

public final class IdentitySafeCaller {
    // Calls the supplier; if it throws SecurityException, retries once with the
    // calling identity cleared and restores the identity afterwards.
    public static Object getWithoutCallerIdentity(ValueSupplier valueSupplier) {
        try {
            return valueSupplier.get();
        } catch (SecurityException e) {
            // The retry runs with this process's own identity instead of the caller's; a second
            // SecurityException propagates.
            long identity = Binder.clearCallingIdentity();
            try {
                return valueSupplier.get();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }
}

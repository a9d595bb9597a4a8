/*
 * Callback for one value; IdentitySafeCaller calls get a second time after a SecurityException.
 */
package com.google.android.gms.internal.measurement;

public interface ValueSupplier {
    Object get();
}

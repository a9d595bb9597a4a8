/*
 * Declares a generic single-method source of values, returned by get.
 */
package com.google.android.gms.internal.measurement;

public interface Supplier<T> {
    T get();
}

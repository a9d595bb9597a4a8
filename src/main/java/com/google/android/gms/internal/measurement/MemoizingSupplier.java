/*
 * Wraps a delegate Supplier and caches its first result for every later get call. toString shows
 * the cached value once it exists and the delegate before that.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;
import java.util.Objects;

final class MemoizingSupplier implements Serializable, Supplier {
    final Supplier delegate;
    /**
     * Writing the volatile initialized after value makes value visible to threads that later read
     * initialized as true. Both fields are transient, so a deserialized copy starts uncomputed and
     * asks the delegate again.
     */
    transient volatile boolean initialized;
    transient Object value;

    MemoizingSupplier(Supplier supplier) {
        Objects.requireNonNull(supplier);
        this.delegate = supplier;
    }

    // Double-checked locking so the delegate is asked at most once.
    @Override // com.google.android.gms.internal.measurement.Supplier
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next get tries
                    // again; a null result is cached like any other, because the flag, not the
                    // value, marks completion.
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.memoize(");
        if (this.initialized) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            obj = sb2.toString();
        } else {
            obj = this.delegate;
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}

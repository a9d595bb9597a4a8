/*
 * Wraps another supplier so its OooO00o result is produced once under a lock and then served from
 * a cache. After the first successful call the wrapped supplier is dropped, and toString reports
 * either the pending supplier or the cached result.
 */
package com.google.android.gms.internal.measurement;

import java.util.Objects;

@SuppressWarnings("all")
final class oOo00o00 implements oO0o0000 {

    /**
     * Wrapped supplier; it is set to null once its value is cached, which is how toString tells
     * the two states apart.
     */
    volatile oO0o0000 OooOOOO;
    volatile boolean OooOOOo;
    Object OooOOo0;

    oOo00o00(oO0o0000 supplier) {
        Objects.requireNonNull(supplier);
        this.OooOOOO = supplier;
    }

    @Override
    public final Object OooO00o() {
        // A 2-field variant of Double Checked Locking.
        if (!this.OooOOOo) {
            synchronized (this) {
                if (!this.OooOOOo) {
                    oO0o0000 delegate = this.OooOOOO;
                    delegate.getClass();
                    Object obj = delegate.OooO00o();
                    this.OooOOo0 = obj;
                    // The volatile flag is written after the plain cache field, so a thread that
                    // sees it true outside the lock also sees the cached value; if the delegate
                    // throws, the flag stays false and the next call retries.
                    this.OooOOOo = true;
                    this.OooOOOO = null;
                    return obj;
                }
            }
        }
        return this.OooOOo0;
    }

    @Override
    public final String toString() {
        Object obj = this.OooOOOO;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Suppliers.memoize(");
        if (obj == null) {
            stringBuilder.append("<supplier that returned ");
            stringBuilder.append(this.OooOOo0);
            stringBuilder.append(">");
        } else {
            stringBuilder.append(obj);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}

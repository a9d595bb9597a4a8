/*
 * Iterator over the positions of the wrapped string value, rereading its length on every call.
 */
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Yields each position of the wrapped string as a new string value. */
final class o00Ooo implements Iterator {
    final o00oO0o OooOOOo;
    private int OooOOOO = 0;

    @Override
    public final boolean hasNext() {
        return this.OooOOOO < o00oO0o.OooOOO0(this.OooOOOo).length();
    }

    @Override
    public final Object next() {
        int current = this.OooOOOO;
        if (current < o00oO0o.OooOOO0(this.OooOOOo).length()) {
            this.OooOOOO = current + 1;
            // For a wrapped "ab" this yields values holding "0" and then "1", after which next
            // throws NoSuchElementException.
            String position = String.valueOf(current);
            return new o00oO0o(position);
        }
        throw new NoSuchElementException();
    }

    o00Ooo(o00oO0o value) {
        super();
        this.OooOOOo = value;
    }
}

/*
 * Iterates over the characters of an o00oO0o string value, returning each as a new
 * single-character o00oO0o; for "ab" it yields "a" then "b", and a third next call throws
 * NoSuchElementException.
 */
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("all")
final class oo000o implements Iterator {

    /**
     * Index of the next character to return; it starts at 0 and is compared against the string's
     * current length on every call.
     */
    private int OooOOOO;

    final o00oO0o OooOOOo;

    oo000o(o00oO0o stringValue) {
        this.OooOOOo = stringValue;
        this.OooOOOO = 0;
    }

    @Override
    public final boolean hasNext() {
        int pos = OooOOOO;
        int len = o00oO0o.OooOOO0(this.OooOOOo).length();
        return pos < len;
    }

    @Override
    public final Object next() {

        int pos = OooOOOO;
        String value = o00oO0o.OooOOO0(OooOOOo);
        int vLen = value.length();
        if(pos < vLen){
            value = o00oO0o.OooOOO0(OooOOOo);
            // The index advances before the character is read, but the read uses the saved pos, so
            // each character is returned exactly once.
            ++OooOOOO;
            char originalChar = value.charAt(pos);
            String fString = String.valueOf(originalChar);
            return new o00oO0o(fString);
        }

        throw new NoSuchElementException();
    }
}

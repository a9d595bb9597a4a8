/*
 * Builds suppliers that cache their first result, or that always return one fixed object.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public final class Suppliers {
    public static Supplier memoize(Supplier supplier) {
        // Suppliers that are already memoizing are returned as they are, which avoids wrapping
        // them twice.
        if (!(supplier instanceof oOo00o00) && !(supplier instanceof MemoizingSupplier)) {
            return supplier instanceof Serializable ? new MemoizingSupplier(supplier) : new oOo00o00(supplier::get);
        }
        return supplier;
    }

    public static Supplier ofInstance(Object obj) {
        return new oO(obj);
    }
}

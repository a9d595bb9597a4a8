/*
 * Iterator over the keys of the map that zzau.OoooooO returns for the given zzau, casting each key
 * to String.
 */
package com.google.android.gms.measurement.internal;

import java.util.Iterator;

final class oo000o implements Iterator {
    final zzau OooOOOo;

    final Iterator OooOOOO;

    oo000o(zzau params) {
        this.OooOOOo = params;
        this.OooOOOO = zzau.OoooooO(params).keySet().iterator();
    }

    @Override
    public final String next() {
        return (String) this.OooOOOO.next();
    }

    @Override
    public final boolean hasNext() {
        return this.OooOOOO.hasNext();
    }

    @Override
    public final void remove() {
        // Any removal attempt throws, which leaves the key set unchanged.
        throw new UnsupportedOperationException("Remove not supported");
    }
}

/*
 * Request subclass of t1 that carries an optional body and header map. It reports each delivered
 * response string to an f40 before passing it on to the superclass.
 */
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.s0;
import com.google.android.gms.internal.ads.t0;
import com.google.android.gms.internal.ads.t1;
import com.google.android.gms.internal.ads.u;

import java.util.Collections;
import java.util.Map;

final class o0000 extends t1 {
    final byte[] OooOoo;
    final Map OooOooO;
    final f40 OooOooo;

    /**
     * The loader argument is not kept, and the f40 is the same one the loader may already have
     * logged this request to.
     */
    o0000(o0000O loader, int n, String string2, t0 t02, s0 s02, byte[] byArray, Map map, f40 f402) {
        super(n, string2, t02, s02);
        this.OooOoo = byArray;
        this.OooOooO = map;
        this.OooOooo = f402;
    }

    @Override
    public final Map OooOOOo() throws u {
        Map map = this.OooOooO;
        Map map2 = map;
        // A null header map becomes an empty map, so callers never receive null headers.
        if (map == null) {
            map2 = Collections.emptyMap();
        }
        return map2;
    }

    @Override
    protected final void OooOOoo(Object object) {
        // The typed delivery hook casts the response to String and sends it through OooOooO, so
        // f40 sees it before the superclass does.
        this.OooOooO((String)object);
    }

    @Override
    protected final void OooOooO(String string2) {
        this.OooOooo.OooO0oO(string2);
        super.OooOooO(string2);
    }

    @Override
    public final byte[] OooOoo0() throws u {
        byte[] byArray = this.OooOoo;
        byte[] byArray2 = byArray;
        if (byArray == null) {
            byArray2 = null;
        }
        return byArray2;
    }
}

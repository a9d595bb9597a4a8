/*
 * Builds a set of named buckets held in three parallel lists: names in OooO00o, lower bounds in
 * OooO0OO and upper bounds in OooO0O0. OooO0O0() turns the builder into an o00000O, which reads
 * the lists through the static accessors.
 */
package com.google.android.gms.ads.internal.util;

import java.util.ArrayList;
import java.util.List;

public final class o00000 {
    private final List OooO0O0 = new ArrayList();
    private final List OooO00o = new ArrayList();
    private final List OooO0OO = new ArrayList();

    // Inserts the bucket so that buckets stay sorted by lower bound, then by upper bound.
    public final o00000 OooO00o(String string2, double d, double d2) {
        int n;
        for (n = 0; n < this.OooO00o.size(); ++n) {
            double d3 = (Double)this.OooO0OO.get(n);
            double d4 = (Double)this.OooO0O0.get(n);
            // Example: after (a,0,5), adding (b,0,3) stops at index 0 because the lower bounds are
            // equal and 3 < 5, so b goes first; an exact duplicate never stops the scan and lands
            // after its twin.
            if (d < d3 || d3 == d && d2 < d4) {
                break;
            }
        }
        // All three lists are inserted at the same index, so position n describes one bucket in
        // each list.
        this.OooO00o.add(n, (Object)string2);
        this.OooO0OO.add(n, (Object)d);
        this.OooO0O0.add(n, (Object)d2);
        return this;
    }

    public final o00000O OooO0O0() {
        return new o00000O(this, null);
    }

    static List OooO0OO(o00000 builder) {
        return builder.OooO0O0;
    }

    static List OooO0Oo(o00000 builder) {
        return builder.OooO0OO;
    }

    static List OooO0o0(o00000 builder) {
        return builder.OooO00o;
    }
}

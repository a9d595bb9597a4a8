/*
 * Counts samples into fixed buckets copied from an o00000 builder. OooO0O0 records one value, and
 * OooO00o reports each bucket's count and share of all values recorded.
 */
package com.google.android.gms.ads.internal.util;

import java.util.ArrayList;
import java.util.List;

public final class o00000O {
    private final String[] OooO00o;
    /**
     * Bucket data kept as parallel arrays: lower bounds in OooO0OO, upper bounds in OooO0O0,
     * per-bucket counts in OooO0Oo, and the total of all recorded values in OooO0o0.
     */
    private final double[] OooO0OO;
    private final double[] OooO0O0;
    private final int[] OooO0Oo;
    private int OooO0o0;

    o00000O(o00000 builder, o00000O0 marker) {
        // The bucket count comes from the builder's upper-bound list; the builder keeps all three
        // lists the same length.
        int n = o00000.OooO0OO(builder).size();
        this.OooO00o = (String[])o00000.OooO0o0(builder).toArray(new String[n]);
        this.OooO0O0 = o00000O.OooO0OO(o00000.OooO0OO(builder));
        this.OooO0OO = o00000O.OooO0OO(o00000.OooO0Oo(builder));
        this.OooO0Oo = new int[n];
        this.OooO0o0 = 0;
    }

    private static final double[] OooO0OO(List list) {
        double[] dArray = new double[list.size()];
        int n = 0;
        while (n < dArray.length) {
            dArray[n] = (Double)list.get(n);
            ++n;
        }
        return dArray;
    }

    public final List OooO00o() {
        ArrayList arrayList = new ArrayList(this.OooO00o.length);
        int n = 0;
        while (n < this.OooO00o.length) {
            String string2 = this.OooO00o[n];
            double d = this.OooO0OO[n];
            double d2 = this.OooO0O0[n];
            int n2 = this.OooO0Oo[n];
            // The fraction is count divided by the total. With no values recorded it is 0/0, which
            // is NaN.
            double d3 = this.OooO0o0;
            Double.isNaN(n2);
            Double.isNaN(d3);
            o000000O bucket = new o000000O(string2, d, d2, n2 / d3, n2);
            arrayList.add(bucket);
            ++n;
        }
        return arrayList;
    }

    public final void OooO0O0(double d) {
        // The total grows even for values that fall in no bucket, so the fractions can sum to less
        // than 1.
        ++this.OooO0o0;
        int n = 0;
        while (n < this.OooO0OO.length) {
            double d2;
            double d3 = this.OooO0OO[n];
            // Buckets are half-open, lower bound inclusive and upper bound exclusive. Example with
            // [0,5) and [5,10): value 3 counts in the first bucket and stops at the second because
            // 3 < 5, while value 7 counts only in the second, giving fractions 0.5 and 0.5.
            if (d3 <= d && d < (d2 = this.OooO0O0[n])) {
                int[] nArray = this.OooO0Oo;
                nArray[n] = nArray[n] + 1;
            }
            // Buckets are sorted by lower bound, so no later bucket can hold the value.
            if (d < d3) {
                return;
            }
            ++n;
        }
    }
}

package com.google.android.gms.ads.internal.util;

import com.google.android.gms.common.internal.Objects;

/**
 * Immutable result for one bucket: a name, lower bound OooO0OO, upper bound OooO0O0, fraction
 * OooO0Oo and count OooO0o0.
 */
public final class o000000O {
    public final int OooO0o0;
    public final double OooO0O0;
    public final double OooO0OO;
    public final String OooO00o;
    public final double OooO0Oo;

    @Override
    public final boolean equals(Object bucket) {
        if (!(bucket instanceof o000000O)) {
            return false;
        }
        bucket = (o000000O)bucket;
        // The name is compared null-safely, the bounds with == and the fraction with
        // Double.compare, so two NaN fractions count as equal while NaN bounds never do.
        return Objects.equal(this.OooO00o, ((o000000O)bucket).OooO00o) && this.OooO0O0 == ((o000000O)bucket).OooO0O0 && this.OooO0OO == ((o000000O)bucket).OooO0OO && this.OooO0o0 == ((o000000O)bucket).OooO0o0 && Double.compare(this.OooO0Oo, ((o000000O)bucket).OooO0Oo) == 0;
    }

    @Override
    public final int hashCode() {
        Object[] objectArray = new Object[]{this.OooO00o, this.OooO0O0, this.OooO0OO, this.OooO0Oo, this.OooO0o0};
        return Objects.hashCode(objectArray);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this)
                .add("name", this.OooO00o)
                .add("minBound", this.OooO0OO)
                .add("maxBound", this.OooO0O0)
                .add("percent", this.OooO0Oo)
                .add("count", this.OooO0o0)
                .toString();
    }

    /**
     * Arguments come in the order name, lower bound, upper bound, fraction, count, which is the
     * order o00000O uses when it builds buckets.
     */
    public o000000O(String string2, double d, double d2, double d3, int n) {
        this.OooO00o = string2;
        this.OooO0OO = d;
        this.OooO0O0 = d2;
        this.OooO0Oo = d3;
        this.OooO0o0 = n;
    }
}

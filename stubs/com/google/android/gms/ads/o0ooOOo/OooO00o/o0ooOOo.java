// Stand-in for the ads SDK's signal cache (play-services-ads), not served here: the most entries it
// keeps and the list of the entries it let go, for the tree's map o00oO0o.
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import android.util.Pair;

import com.google.android.gms.internal.ads.fd1;

import java.util.ArrayList;
import java.util.List;

public final class o0ooOOo {
    private final fd1 reporting;
    private final int maxCount = 0;
    private final List<Pair<String, String>> evicted = new ArrayList<>();

    public o0ooOOo(fd1 reporting) {
        this.reporting = reporting;
    }

    static int OooO00o(o0ooOOo cache) {
        return cache.maxCount;
    }

    static List<Pair<String, String>> OooO0OO(o0ooOOo cache) {
        return cache.evicted;
    }
}

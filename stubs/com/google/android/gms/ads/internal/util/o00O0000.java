// Stand-in for the ads SDK's shared-preference watcher (play-services-ads), not served here: holds the
// context and the watch entries that the tree's listener util/o00 walks (none are registered here).
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class o00O0000 {
    private final Context context;
    private final List<o000OOo0> entries = new ArrayList<>();

    public o00O0000(Context context) {
        this.context = context;
    }

    static List<o000OOo0> OooO00o(o00O0000 owner) {
        return owner.entries;
    }
}

// Stand-in for the ads SDK's preference-watch entry (play-services-ads), not served here: the map of
// preference file names to the keys watched in each, which the tree's listener util/o00 reads.
package com.google.android.gms.ads.internal.util;

import java.util.HashMap;
import java.util.Map;

public class o000OOo0 {
    public final Map OooO00o = new HashMap();
}

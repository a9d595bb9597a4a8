// Stand-in for the ads SDK's handler type (play-services-ads), not served here: a plain Handler on the
// looper it is given, as the tree's ads utilities post to it.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class ir2 extends Handler {
    public ir2(Looper looper) {
        super(looper);
    }
}

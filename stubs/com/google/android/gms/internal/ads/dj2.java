// Stand-in for the ads SDK's chained task future (play-services-ads), not served here: a task's
// future followed by an async step (OooO0o), bounded by a timeout (OooO), and the future it
// ends in (OooO00o).
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeUnit;

public interface dj2 {
    dj2 OooO0o(f13 step);

    dj2 OooO(long timeout, TimeUnit unit);

    Object OooO00o();
}

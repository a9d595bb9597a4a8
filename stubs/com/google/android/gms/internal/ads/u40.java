// Stand-in for the ads SDK's shared executors (play-services-ads), not served here: a task handed to
// the background executor runs on a background thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class u40 {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static final j23 OooO00o = POOL::execute;
}

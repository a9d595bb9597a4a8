// Stand-in for the ads SDK's executors (play-services-ads), not served here: a task handed to the
// background executor runs on a background thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class v30 {
    public static final Executor OooO0O0 = Executors.newCachedThreadPool();
}

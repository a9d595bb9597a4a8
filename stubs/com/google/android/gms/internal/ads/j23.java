// Stand-in for the ads SDK's listening executor service (play-services-ads), not served here: an
// executor service whose submit calls hand back a TaskFuture of the task.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import shared.concurrent.tasks.futures.api.TaskFuture;

public interface j23 extends ExecutorService {
    TaskFuture o00oO0O(Runnable task);

    TaskFuture o00Ooo(Callable task);
}

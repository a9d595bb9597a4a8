package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Internal methods for passing Task results.
 */
public class TaskResults {

  /**
   * When status.o00oO0o() is true the result is passed on; otherwise an exception built from the
   * status is.
   */
  public static <TResult> void completeWithStatus(Status status, TResult result,
      TaskCompletionSource<TResult> taskSource) {
    if (status.o00oO0o()) {
      taskSource.OooO0OO(result);
    } else {
      taskSource.OooO0O0(new com.google.android.gms.common.api.OooO0O0_2(status));
    }
  }
}

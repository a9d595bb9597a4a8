package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Internal methods for passing Task results.
 */
public class TaskResults {

  /**
   * When status.isSuccess() is true the result is passed on; otherwise an exception built from the
   * status is.
   */
  public static <TResult> void completeWithStatus(Status status, TResult result,
      TaskCompletionSource<TResult> taskSource) {
    if (status.isSuccess()) {
      taskSource.setResult(result);
    } else {
      taskSource.setException(new com.google.android.gms.common.api.ApiException(status));
    }
  }
}

package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Pairs an API key with a task that completes with a boolean.
 */
final class PendingTaskHolder {
  private ApiKey<?> apiKey;

  private TaskCompletionSource<Boolean> task;

  PendingTaskHolder(ApiKey<?> apiKey, TaskCompletionSource<Boolean> task) {
    this.apiKey = apiKey;
    this.task = task;
  }

  /**
   * Returns the reference given to the constructor as is.
   */
  public final ApiKey<?> getApiKey() {
    return apiKey;
  }

  public final TaskCompletionSource<Boolean> getTask() {
    return task;
  }
}

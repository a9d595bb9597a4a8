package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of pending results and tasks that are failed when the client loses connection to
 * the service that handles them.
 */
public final class PendingResultManager {

  /**
   * Weak keys stop tracking from keeping an entry alive. The Boolean marks the entries that
   * cancelAll fails.
   */
  private final Map<BasePendingResult<?>, Boolean> pendingResults =
      Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<TaskCompletionSource<?>, Boolean> pendingTasks =
      Collections.synchronizedMap(new WeakHashMap<>());

  static Map getPendingTasks(PendingResultManager manager) {
    return manager.pendingTasks;
  }

  /**
   * Fails the tracked results and tasks with the given status. Without forceFailure only the
   * entries marked true are failed.
   */
  private final void cancelPending(boolean forceFailure, Status status) {
    HashMap pendingResultsCopy;
    // Each map is copied under its own lock, so the failure calls below run without the lock and
    // never iterate the live map.
    synchronized (pendingResults) {
      pendingResultsCopy = new HashMap(pendingResults);
    }

    HashMap pendingTasksCopy;
    synchronized (pendingTasks) {
      pendingTasksCopy = new HashMap(pendingTasks);
    }
    // Results are failed before tasks.
    for (Map.Entry entry : (Set<Map.Entry>) pendingResultsCopy.entrySet()) {
      if ((forceFailure) || (((Boolean) entry.getValue()).booleanValue())) {
        ((BasePendingResult) entry.getKey()).OooO0O0(status);
      }
    }

    for (Map.Entry entry : (Set<Map.Entry>) pendingTasksCopy.entrySet()) {
      if ((forceFailure) || (((Boolean) entry.getValue()).booleanValue())) {
        ((TaskCompletionSource) entry.getKey())
            .trySetException(new com.google.android.gms.common.api.ApiException(status));
      }
    }
  }

  /**
   * hasLifetime decides whether cancelAll fails this task; onConnectionLost fails it either way.
   */
  final <TResult> void trackTask(TaskCompletionSource<TResult> task, boolean hasLifetime) {
    pendingTasks.put(task, Boolean.valueOf(hasLifetime));
    task.getTask().addOnCompleteListener(new o0OoOo0(this, task));
  }

  /**
   * Calls {@link #cancelPending(boolean, Status)} with a status describing the disconnect,
   * forcing failure of every tracked entry.
   */
  final void onConnectionLost(int i, String disconnectReason) {
    StringBuilder builder = new StringBuilder("The connection to Google Play services was lost");
    // Codes other than 1 and 3 get no cause clause. For example, i = 1 with reason "x" gives "The
    // connection to Google Play services was lost due to service disconnection. Last reason for
    // disconnect: x".
    if (i == 1) {
      builder.append(" due to service disconnection.");
    } else if (i == 3) {
      builder.append(" due to dead object exception.");
    }
    if (disconnectReason != null) {
      builder.append(" Last reason for disconnect: ");
      builder.append(disconnectReason);
    }
    // Status code 20; every tracked entry is failed regardless of its flag.
    cancelPending(true, new Status(20, builder.toString()));
  }

  public final void cancelAll() {
    // Only the entries tracked with true are failed.
    cancelPending(false, OooO_2.OooOOOO);
  }

  final boolean hasPending() {
    return (!pendingResults.isEmpty()) || (!pendingTasks.isEmpty());
  }
}

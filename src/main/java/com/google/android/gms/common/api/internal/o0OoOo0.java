/*
 * Completion listener that removes its TaskCompletionSource from the PendingResultManager's
 * pending tasks when the task finishes, whatever the outcome, so finished tasks are no longer
 * tracked or cancelled by cancelAll.
 */
package com.google.android.gms.common.api.internal;

final class o0OoOo0 implements com.google.android.gms.tasks.OnCompleteListener {
    final PendingResultManager OooO0O0;
    final com.google.android.gms.tasks.TaskCompletionSource OooO00o;

    o0OoOo0(PendingResultManager pendingResultManager, com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        this.OooO0O0 = pendingResultManager;
        this.OooO00o = taskCompletionSource;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task completedTask) {
        PendingResultManager.getPendingTasks(this.OooO0O0).remove(this.OooO00o);
    }
}

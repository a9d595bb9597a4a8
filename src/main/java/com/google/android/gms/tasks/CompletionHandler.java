/*
 * Callback that CompletionQueue.drain invokes with the task once that task has completed.
 */
package com.google.android.gms.tasks;

interface CompletionHandler<TResult> {
    void handle(Task<TResult> task);
}

/*
 * Runs one continuation step on its executor and copies the outcome onto the derived task.
 * Cancellation carries over as cancellation, a returned value becomes the result, and a thrown
 * exception becomes the failure.
 */
package com.google.android.gms.tasks;

final class ContinueWithRunnable implements Runnable {
    final ContinueWithListener listener; 
    final Task task; 

    @Override
    public final void run() {
        // If the source task was canceled, the derived task is canceled too and the continuation
        // is never called.
        if (this.task.isCanceled()) {
            ContinueWithListener.getTaskSource(this.listener).trySetCancelled();
            return;
        }
        Object result;
        try {
            result = ContinueWithListener.getContinuation(this.listener).then(this.task);
        } catch (RuntimeExecutionException e) {
            // Unwraps the failure raised by getResult. Suppose the source failed with an
            // IOException and the continuation calls task.getResult(): the derived task then fails
            // with that IOException rather than with the wrapper.
            if (e.getCause() instanceof Exception) {
                ContinueWithListener.getTaskSource(this.listener).setException((Exception) e.getCause());
                return;
            }
            ContinueWithListener.getTaskSource(this.listener).setException(e);
            return;
        } catch (Exception e) {
            ContinueWithListener.getTaskSource(this.listener).setException(e);
            return;
        }
        ContinueWithListener.getTaskSource(this.listener).setResult(result);
    }

    ContinueWithRunnable(ContinueWithListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }
}

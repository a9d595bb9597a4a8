// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

// Runs a SuccessListener's callback on its executor.
final class o0O0O00 implements Runnable {
    final SuccessListener listener;
    final Task task;

    o0O0O00(SuccessListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListener.getLock(this.listener)) {
            OnSuccessListener onSuccessListener = SuccessListener.getListener(this.listener);
            if (onSuccessListener != null) {
                onSuccessListener.onSuccess(this.task.getResult());
            }
        }
    }
}

// Stand-in for the ads SDK's background-task runnable (play-services-ads), not served here: records the
// running thread on the tree's task util/o0O0O00, then runs the task's work.
package com.google.android.gms.ads.internal.util;

final class OooO00o_2 implements Runnable {
    private final o0O0O00 task;

    OooO00o_2(o0O0O00 task) {
        this.task = task;
    }

    @Override
    public void run() {
        o0O0O00.OooO0OO(task, Thread.currentThread());
        task.OooO00o();
    }
}

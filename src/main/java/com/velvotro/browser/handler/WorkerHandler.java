package com.velvotro.browser.handler;

import android.os.Looper;

import com.velvotro.browser.base.MessageHandler;

public class WorkerHandler extends MessageHandler {

    private static WorkerHandler instance;

    /**
     * One instance per looper: a call with another looper replaces it.
     */
    public static WorkerHandler getInstance(Looper looper) {
        if (null == instance || instance.getLooper() != looper) {
            instance = new WorkerHandler(looper);
        }
        return instance;
    }

    private WorkerHandler(Looper looper) {
        super(looper);
    }
}

package com.velvotro.browser.handler;

import android.os.Looper;

import com.velvotro.browser.base.MessageHandler;

public class WorkerHandler extends MessageHandler {

    private static WorkerHandler instance;

    /**
     * Only the first call's looper is used; later calls return the same instance.
     */
    public static WorkerHandler getInstance(Looper looper) {
        if (null == instance) {
            instance = new WorkerHandler(looper);
        }
        return instance;
    }

    private WorkerHandler(Looper looper) {
        super(looper);
    }
}

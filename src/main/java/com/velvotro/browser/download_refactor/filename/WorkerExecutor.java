package com.velvotro.browser.download_refactor.filename;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * Numbered background threads of the download engine: 0 for the manager, 1 for the database and
 * 3 for the controller. Each runs its tasks one after another.
 */
public class WorkerExecutor {
    private static final SparseArray<Handler> handlers = new SparseArray<>();

    public static synchronized Handler getHandler(int index) {
        Handler handler = handlers.get(index);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("download-worker-" + index);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(index, handler);
        }
        return handler;
    }

    public static Handler getExecutor(int index) {
        return getHandler(index);
    }

    /** Runs the task at once when already on that thread, otherwise queues it. */
    public static void execute(int index, Runnable task) {
        Handler handler = getHandler(index);
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void post(int index, Runnable task) {
        getHandler(index).post(task);
    }
}

/*
 * Owns the app's four message handlers. One runs on the main looper, and three run on background
 * HandlerThreads for io, network and logic work. The post methods only forward runnables to the
 * matching handler. Every handler is null until init runs, so any post before init throws
 * NullPointerException. removeAllCallbacks empties the queues but leaves the threads running.
 * postDelayed, postToUiThread and getWorkHandler are aliases for the UI and logic handlers.
 */
package com.velvotro.browser.manager;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.velvotro.browser.handler.DownloadHandler;
import com.velvotro.browser.handler.MainHandler;
import com.velvotro.browser.handler.PlainHandler;
import com.velvotro.browser.handler.WorkerHandler;

public class ThreadManager {

    private ThreadManager() {
    }

    private static MainHandler ioHandler;
    private static DownloadHandler networkHandler;
    private static WorkerHandler logicHandler;
    private static PlainHandler uiHandler;

    public static void postIo(Runnable runnable) {
        ioHandler.post(runnable);
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending runnable and message. The
     * null checks let this run before init.
     */
    public static void removeAllCallbacks() {
        if (ioHandler != null) {
            ioHandler.removeCallbacksAndMessages(null);
        }
        if (networkHandler != null) {
            networkHandler.removeCallbacksAndMessages(null);
        }
        if (logicHandler != null) {
            logicHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    public static MainHandler getIoHandler() {
        return ioHandler;
    }

    public static WorkerHandler getLogicHandler() {
        return logicHandler;
    }

    public static PlainHandler getUiHandler() {
        return uiHandler;
    }

    public static void postLogicDelayed(Runnable run, long timer) {
        logicHandler.postDelayed(run, timer);
    }

    public static void postIoDelayed(Runnable run, long timer) {
        ioHandler.postDelayed(run, timer);
    }

    public static void postNetworkDelayed(Runnable run, long timer) {
        networkHandler.postDelayed(run, timer);
    }

    public static void postUiDelayed(Runnable run, long timer) {
        uiHandler.postDelayed(run, timer);
    }

    public static void postDelayed(Runnable run, long timer) {
        postUiDelayed(run, timer);
    }

    public static void postToUiThread(Runnable run) {
        postUi(run);
    }

    public static WorkerHandler getWorkHandler() {
        return getLogicHandler();
    }

    public static void postLogic(Runnable run) {
        logicHandler.post(run);
    }

    public static void postNetwork(Runnable run) {
        networkHandler.post(run);
    }

    public static void postUi(Runnable run) {
        uiHandler.post(run);
    }

    public static void init() {
        // Bound to the main looper, so everything posted through postUi runs on the UI thread.
        uiHandler = new PlainHandler(Looper.getMainLooper());

        HandlerThread threadIO = null;
        threadIO = new HandlerThread("threadIO");
        // The thread must be started before getLooper, which blocks until the thread's looper is
        // ready.
        threadIO.start();
        ioHandler = MainHandler.getInstance(threadIO.getLooper());

        HandlerThread threadNetwork = null;
        threadNetwork = new HandlerThread("threadNetwork");
        threadNetwork.start();
        networkHandler = DownloadHandler.getInstance(threadNetwork.getLooper());

        HandlerThread threadLogic = null;
        threadLogic = new HandlerThread("threadLogic");
        threadLogic.start();
        logicHandler = WorkerHandler.getInstance(threadLogic.getLooper());

        // getLooper has already waited for each thread to run, and each thread records its id
        // before its looper exists. So getThreadId returns a real id here and not -1.
        Process.setThreadPriority(threadIO.getThreadId(),Process.THREAD_PRIORITY_BACKGROUND);
        Process.setThreadPriority(threadNetwork.getThreadId(),Process.THREAD_PRIORITY_BACKGROUND);
        Process.setThreadPriority(threadLogic.getThreadId(),Process.THREAD_PRIORITY_BACKGROUND);
    }

}

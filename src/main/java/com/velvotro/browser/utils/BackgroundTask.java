/*
 * Runs a subclass's doInBackground2 on a worker thread and hands its result back on the main
 * thread, in the style of AsyncTask. executeOnExecutor moves the task from PENDING to RUNNING,
 * calls onPreExecute on the calling thread, stores the params in the worker and submits the
 * FutureTask. The worker runs doInBackground2 and posts the result to a Handler on the main
 * looper. On the main thread, finish then calls onCancelled or onPostExecute and marks the task
 * FINISHED. Each instance can be executed only once.
 */
package com.velvotro.browser.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AsyncTask-style task: runs {@link #doInBackground2} on a thread pool and
 * delivers the result and progress on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Lifecycle of one task: PENDING until executeOnExecutor, RUNNING from then on, and FINISHED
     * once finish has run on the main thread.
     */
    public enum Status2 {
        PENDING, RUNNING, FINISHED
    }

    public static final Executor THREAD_POOL_EXECUTOR;

    /**
     * Pool sizing works with the 10-slot queue below. Up to 5 threads start first, then 10 tasks
     * wait in the queue, then extra threads are added up to 128. For example, with 5 busy threads
     * and 10 queued tasks, the 16th task starts a sixth thread. Idle threads above the core count
     * exit after KEEP_ALIVE seconds.
     */
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(10);

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    static {
        // Uses ThreadPoolExecutor's default rejection policy, so a submit that finds 128 threads
        // busy and the queue full throws RejectedExecutionException from execute.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * Read through isCancelled; finish uses it to choose between onCancelled and onPostExecute.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Set as soon as the worker starts, so done() knows the result was already posted and does not
     * post a second one.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    /**
     * Bound to the main looper, so handleMessage, and with it finish and onProgressUpdate, always
     * run on the main thread whichever thread posted.
     */
    private static final InternalHandler sHandler = new InternalHandler(Looper.getMainLooper());

    private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;

    private volatile Status2 status = Status2.PENDING;

    /**
     * Carries the task along with its payload. For a result, data[0] is the result; for progress,
     * the whole array is passed on.
     */
    private static class TaskMessage<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskMessage(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    protected void onFinished() {
    }

    /**
     * The default cancellation path ends in onFinished. An override that does not call super skips
     * it.
     */
    protected void onCancelled(Result result) {
        this.onFinished();
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPreExecute() {
    }

    @SuppressWarnings({"UnusedParameters"})
    protected void onPostExecute(final Result result) {
    }

    private static class InternalHandler extends Handler {
        public InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            TaskMessage result = (TaskMessage) msg.obj;
            // Message codes not listed here are ignored.
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_PROGRESS:
                    result.task.onProgressUpdate((Object[]) result.data);
                    break;
                default:
                    break;
            }
        }
    }

    private static final int MESSAGE_POST_RESULT = 0x1;

    private static final int MESSAGE_PROGRESS = 0x2;

    protected abstract Result doInBackground2(final Params... params);

    private abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    /**
     * Lowers the thread to background priority before running doInBackground2. It returns the
     * posted result so the FutureTask also keeps it for get().
     */
    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            taskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            return postResult(doInBackground2(params));
        }
    };

    /**
     * done() runs once call() completes, throws or is cancelled. If call() never started (for
     * example, the future was cancelled while still queued), a result, null in the cancelled case,
     * is posted so finish still runs. An exception from doInBackground2 is rethrown as a
     * RuntimeException on the pool thread.
     */
    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @SuppressWarnings("CallToThreadDumpStack")
        @Override
        protected void done() {
            try {
                postResultIfNotInvoked(get());
            } catch (InterruptedException e) {
                Logger.logDebug("AsyncTask", e.toString());
            } catch (ExecutionException e) {
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                postResultIfNotInvoked(null);
            }
        }
    };

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Status is set only after the callback returns, so the status stays RUNNING inside
        // onPostExecute or onCancelled.
        status = Status2.FINISHED;
    }

    /**
     * Wraps the result with this task so the shared static handler can route the result back to
     * the right instance.
     */
    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
                new TaskMessage<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = this.taskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor executor,
            Params... params) {
        // Only a PENDING task may start; a second execute call throws whether the task is still
        // running or already finished.
        if (this.status != Status2.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        this.status = Status2.RUNNING;

        // Runs synchronously on the caller's thread before any background work is queued.
        onPreExecute();

        // Must be assigned before the future is submitted so the worker thread sees the params
        // when call() runs.
        this.worker.params = params;

        executor.execute(this.future);

        return this;
    }
}

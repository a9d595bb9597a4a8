/*
 * Drives one download record to completion. run() creates a Looper on the calling thread and
 * handles three message kinds: 1 prepares the destination and temp file, 2 starts worker tasks for
 * the current continuing state, and 3 handles a finished worker. Each DownloadTask runs on its own
 * thread, issues one HTTP request (following up to five redirects) and streams bytes into its
 * Assignment of the shared SegmentedDownloadFile. After the first full response, disk allocation
 * can trigger a second, ranged probe; if the server answers it correctly, the file is split and
 * the state moves from preparing to resume to recovering. Workers share DownloadState under its
 * own lock, while the looper thread decides retries and calls finishDownload once no worker is
 * running.
 */
package com.velvotro.browser.download_refactor;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.download_refactor.SegmentedDownloadFile.Assignment;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.download_refactor.filename.FileNameHints;
import com.velvotro.browser.download_refactor.filename.FileNameUtils;
import com.velvotro.browser.download_refactor.filename.MimeTypes;
import com.velvotro.browser.download_refactor.DownloadListeners.DownloadEventListener;
import com.velvotro.browser.download_refactor.DownloadListeners.DownloadProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * A Runnable whose run() calls Looper.prepare() and then blocks in Looper.loop(), so the thread
 * running it must not already have a Looper; the loop ends when finishDownload or an error quits
 * it.
 */
public class DownloadThread implements Runnable {
    private final Context context;
    private final DownloadSystemInfo networkMonitor;
    private final DownloadRecord request;
    private final DownloadDatabaseTrimmer observer;
    /**
     * Created in run() and cleared after the loop exits; workers post message 3 to it and the disk
     * allocation callback posts message 2, so it must exist before any task starts.
     */
    private Handler handler;
    /**
     * Created in initDownload; the instance is also the lock for byte counters, continuing state
     * and connectingCount across worker threads.
     */
    private DownloadState info;
    /**
     * Temp file split into assignments; set by createTempFile or restoreFromFile and left null if
     * preparing the destination fails.
     */
    private SegmentedDownloadFile file;
    private final DownloadEventListener progressReporter;
    private final DownloadProgressListener storage;
    private final DownloadDatabase database;
    /**
     * Workers currently inside DownloadTask.run, guarded by this object's lock; decremented before
     * message 3 is posted, so onTaskDone sees a count without the finished task.
     */
    private int runningCount = 0;
    /**
     * Workers currently inside transferData, guarded by the info lock; a failing worker reads it
     * to learn whether another connection is still streaming.
     */
    private int connectingCount = 0;
    /**
     * tasks and futures are parallel lists: startTask appends to both in the same order and
     * onTaskDone removes by the same index, both on the looper thread.
     */
    private ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
    private ArrayList<Future<?>> futures = new ArrayList<Future<?>>();

    public DownloadThread(Context context, DownloadSystemInfo networkMonitor,
                          DownloadRecord request, DownloadDatabaseTrimmer observer,
                          DownloadEventListener progressReporter, DownloadProgressListener storage) {
        this.context = context;
        this.networkMonitor = networkMonitor;
        this.request = request;
        this.observer = observer;
        this.progressReporter = progressReporter;
        this.storage = storage;
        this.database = DownloadDatabase.getInstance();
    }

    /**
     * Starts worker tasks according to info.continuingState; retries is copied into each new task
     * so its retry count carries over a re-dispatch. initDownload calls it with 0, and message 2
     * passes its arg1.
     */
    private void handleState(int retries) {
        synchronized (info) {
            switch (info.continuingState) {
                case DownloadState.CS_DEFAULT:
                    // Default mode: one task for the next assignment, which on a fresh file covers
                    // the whole download.
                    final Assignment chunk = file.getNextAssignment(true);
                    DownloadTask downloadTask = new DownloadTask(chunk);
                    downloadTask.retryCount = retries;
                    startTask(downloadTask);
                    break;

                case DownloadState.CS_PREPARING:
                    // Segmenting is skipped for a one-thread limit or content of 500 KiB or less;
                    // the state stays preparing and the running task keeps its whole assignment.
                    if (info.maxThreads <= 1 || info.contentLength <= (500 * 1024)) {
                        // small file
                        return;
                    }
                    long fileSize = file.getFileSize();
                    // Ceiling division: for fileSize 1,000,001 and 2 threads, chunkSize is 500,001
                    // and end is min(1,000,002, 1,000,001) = 1,000,001, so the probe asks for
                    // bytes 500001-1000000.
                    long chunkSize = (fileSize + info.maxThreads - 1) / info.maxThreads;
                    long end = Math.min(chunkSize + chunkSize, fileSize);
                    // This range-only task has no assignment yet; parseContentRange gives it one
                    // if the server returns the expected partial response.
                    downloadTask = new DownloadTask(chunkSize, end);
                    downloadTask.retryCount = retries;
                    startTask(downloadTask);
                    break;
                case DownloadState.CS_RESUME: {
                    // After the probe split, pending assignments are handed out again, one task
                    // each, until getNextAssignment returns null.
                    Assignment task = file.getNextAssignment(false);
                    if (task != null) {
                        long cs = file.getFileSize();
                        int threads = info.maxThreads;
                        long sp = (cs + threads - 1) / threads;
                        do {
                            // An assignment with more than one even share left is split at sp
                            // first: with sp 500,001, a remaining span of 600,000 bytes is split,
                            // while 400,000 is started as is.
                            if (task.getEnd() - task.getCurrent() > sp) {
                                file.splitAssignment2(task, sp);
                            }
                            file.markAssignmentDone(task);
                            downloadTask = new DownloadTask(task);
                            downloadTask.retryCount = retries;
                            startTask(downloadTask);
                        } while ((task = file.getNextAssignment(true)) != null);
                    }
                    // Recovering is set even when no assignment was found, so later message-2
                    // deliveries (retries) only restart pending assignments without splitting
                    // again.
                    setContinuingState(DownloadState.CS_RECOVERING);
                    break;
                }
                case DownloadState.CS_RECOVERING: {
                    Assignment task = null;
                    // Starts one task for each assignment that getNextAssignment(true) still hands
                    // out; used after resume and for retries in segmented mode.
                    while ((task = file.getNextAssignment(true)) != null) {
                        DownloadTask _task = new DownloadTask(task);
                        _task.retryCount = retries;
                        startTask(_task);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Each task gets its own thread; the FutureTask wrapper lets onTaskDone block on get() until
     * the worker's run() has returned.
     */
    private void startTask(DownloadTask downloadTask) {
        tasks.add(downloadTask);
        FutureTask<Integer> futureTask = new FutureTask<Integer>(downloadTask, 0);
        Thread t = new Thread(futureTask);
        t.start();
        futures.add(futureTask);
    }

    /**
     * Check if the download has been paused or canceled, stopping the request
     * appropriately if it has been.
     */
    private void checkPaused()
            throws HttpStatusException {
        synchronized (request) {
            if (request.paused == 1) { // 暂停
                // A paused download keeps 188 if that is already its status, otherwise it reports
                // 194; neither code is retryable, so the worker ends without a retry.
                throw new HttpStatusException(request.status != 188 ? 194 : 188,
                        "download paused by owner");
            } else if (request.status == 490 || request.canceled != 0) { // 取消
                throw new HttpStatusException(490, "download canceled");
            }
        }
    }

    /**
     * Creates a new segmented temp file next to the destination and records its path on both info
     * and the request; on failure it throws 492 and file stays null.
     */
    private void createTempFile() throws HttpStatusException {
        synchronized (info) {
            info.tempFilePath = info.filePath + ".vcdownload";
            SegmentedDownloadFile file1 = new SegmentedDownloadFile(info.tempFilePath);
            if (!file1.createFile()) {
                throw new HttpStatusException(492, "Create file failed.");
            }
            file = file1;
            request.tempFilePath = info.tempFilePath;
        }
    }

    /**
     * Runs on the looper thread once no worker is running, or on setup errors, and ends by
     * quitting the looper. Pending message-2 retries are removed first so no new task starts
     * during shutdown.
     */
    private void finishDownload(int finalStatus) {
        handler.removeMessages(2);
        // A canceled download deletes both files and quits without writing a final status.
        if (request.canceled == 1) {
            new File(request.filePath).delete();
            new File(request.tempFilePath).delete();
            handler.getLooper().quit();
            return;
        }
        String errorMsg = null;
        if (file != null && file.isFileOpen()) {
            // Only a successful run is verified; saveAndClose still runs in finally, so the
            // segment header is written even when verification fails.
            if (finalStatus == 200) {
                try {
                    file.verifyComplete();
                } catch (DownloadException ex) {
                    errorMsg = "Close file exception: " + ex;
                    finalStatus = 491;
                } catch (IOException ex) {
                    errorMsg = "Close file exception: " + ex;
                    finalStatus = 492;
                } finally {
                    try {
                        file.saveAndClose();
                    } catch (IOException ex) {
                        // A close failure downgrades only a status that is still 200, so an
                        // earlier verification error keeps its own code and message.
                        if (finalStatus == 200) {
                            errorMsg = "Close file exception: " + ex;
                            finalStatus = 492;
                        }
                    }
                }
            } else {
                try {
                    file.saveAndClose();
                } catch (IOException ex) { }
            }
        }
        // renameToDestination clears info.tempFilePath only when the rename succeeds, so a path
        // that is still set means the final file was not produced.
        if (finalStatus == 200) {
            renameToDestination();
            if (info.tempFilePath != null) {
                errorMsg = "Rename file failed.";
                finalStatus = 492;
            }
        }
        if (info != null) {
            updateDatabaseProgress(true);
            // The last bytes reach the list too: a file under 4 KiB has had no progress report.
            this.progressReporter.onTaskProgress(request.id, info.currentBytes, info.contentLength, info.speed);
        }
        reportFinal(finalStatus, errorMsg, request.numFailed);
        Log.d("downloads", "Download thread exiting.");
        // The trimmer is notified only after the final status update has been queued.
        observer.recordInsert();
        handler.getLooper().quit();
    }

    /**
     * Deletes the existing destination first, including the empty placeholder prepareDestination
     * creates, because File.renameTo may fail when the target exists. Failures are only logged and
     * leave tempFilePath set for the caller to detect.
     */
    private void renameToDestination() {
        synchronized (info) {
            try {
                new File(info.filePath).delete();
                if (new File(info.tempFilePath).renameTo(new File(info.filePath))) {
                    info.tempFilePath = null;
                    request.tempFilePath = null;
                }
            } catch (Throwable ex) {
                Log.w("downloads", "finalize destination file error: " + ex);
            }
        }
    }

    /**
     * A missing header gives null, and Long.parseLong(null) throws NumberFormatException, so both
     * absent and malformed values return defaultValue.
     */
    public static long getHeaderLong(URLConnection conn, String name, long defaultValue) {
        try {
            return Long.parseLong(conn.getHeaderField(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Mutable per-download state shared by the looper thread and all workers; code locks on the
     * instance itself around updates that span several fields.
     */
    static class DownloadState {
        /**
         * Bytes written so far across all assignments.
         */
        public long currentBytes;
        /**
         * Expected total size; -1 means unknown.
         */
        public long contentLength = -1;

        public String filePath;
        public String requestUri;
        public int method;

        public String mimeType;
        public String tempFilePath;
        /**
         * One of the CS_ values, or -1 once ranged, segmented continuation has been ruled out.
         */
        public int continuingState;

        public URL url;
        /**
         * Smoothed bytes per second, maintained by updateSpeed.
         */
        public long speed;
        public long speedSampleTime;
        /**
         * Holds currentBytes as of the last speed sample, the baseline for the next speed delta.
         */
        public long totalBytes;
        /**
         * lastNotified* gate progress callbacks and lastDb* gate database writes; both pairs are
         * snapshots taken when the last report went out.
         */
        public long lastNotifiedBytes;
        public long lastNotifyTime;
        public long lastDbBytes;
        public long lastDbTime;

        public String etag;
        public int failureCount;
        /**
         * Upper bound on parallel connections: 2 by default, raised by restoreFromFile to the
         * stored assignment count.
         */
        public int maxThreads;

        public String contentDisposition;
        public String contentLocation;
        /**
         * Counted by the redirect loop in executeRequest.
         */
        public int redirectCount;
        public String extra;

        /**
         * Copies the persisted record, so a resumed download starts from its stored byte count and
         * size until restoreFromFile reads the temp file; contentDisposition and etag start null.
         */
        public DownloadState(DownloadRecord info) {
            method = 0;
            currentBytes = 0;
            lastNotifiedBytes = 0;
            lastNotifyTime = 0;
            lastDbBytes = 0;
            lastDbTime = 0;
            failureCount = 0;
            maxThreads = 2;
            extra = null;
            continuingState = DownloadState.CS_DEFAULT;
            mimeType = MimeTypes.normalize(info.mimeType);
            requestUri = info.uri;
            filePath = info.filePath;
            tempFilePath = info.tempFilePath;
            contentLength = info.totalBytes;
            currentBytes = info.currentBytes;
        }

        /** Regular download. */
        static final int CS_DEFAULT = 0;
        /** Chunked download, waiting for preparation of file. */
        static final int CS_PREPARING = 1;
        /** Resuming chunked download, waiting for preparation. */
        static final int CS_RESUME = 2;
        /** Resuming from interruption. */
        static final int CS_RECOVERING = 3;
    }

    /**
     * Changes the continuing state and, for any non-zero value, stores it in the temp file through
     * setThreadCount, tells the progress listener and queues a database update; restoreFromFile
     * reads it back with getThreadCount. Setting the current value again does nothing.
     */
    private void setContinuingState(int cs) {
        synchronized (info) {
            if (info.continuingState == cs)
                return;
            info.continuingState = cs;
            // The default state 0 is never persisted here.
            if (cs != 0) {
                file.setThreadCount(cs);
                notifyStatus(info.continuingState);
                ContentValues values = new ContentValues();
                values.put("continuing_state", info.continuingState);
                this.database.updateDownloadAsync(request.id, values, null);
            }
        }
    }

    private void notifyStatus(int continuingState) {
        storage.onTaskControl(request.id, continuingState);
    }

    /**
     * One HTTP request for one byte range, run on its own thread; its public fields carry the
     * outcome (status, retry count, Retry-After delay) back to onTaskDone on the looper thread.
     */
    class DownloadTask implements Runnable {
        /**
         * Set once any byte is read; run() then restarts the retry count.
         */
        public boolean hasData = false;
        /**
         * Delay in milliseconds taken from Retry-After by parseRetryAfter, or 0.
         */
        public int retryAfterSeconds = 0;
        /**
         * Whether a Range header is sent and a 206 is required instead of 200.
         */
        public boolean resumable = false;
        public int retryCount = 0;
        public int networkType = 0;
        /**
         * Starts as a generic failure, so an unexpected exit reports 491.
         */
        public int status = 491;
        /**
         * Half-open range [rangeStart, rangeEnd), used only while chunk is null.
         */
        private long rangeStart = 0;
        private long rangeEnd = -1;
        Assignment chunk = null;

        /**
         * An assignment that starts after byte 0 or ends before the file size covers only part of
         * the file, so it needs a ranged request; a fresh assignment covering the whole file is
         * fetched with a plain GET.
         */
        public DownloadTask(Assignment chunk) {
            this.chunk = chunk;
            resumable = (chunk.getCurrent() > 0 || chunk.getEnd() < file.getFileSize());
        }

        /**
         * Range-only task that probes whether the server honours ranges; it has no assignment
         * until parseContentRange adopts one.
         */
        public DownloadTask(long start, long end) {
            rangeStart = start;
            rangeEnd = end;
            resumable = true;
        }

        @Override
        public void run() {

            synchronized(DownloadThread.this) {
                runningCount++;
            }
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            status = 491;

            try {
                Log.i("downloads", "Download " + request.id
                        + " starting");
                NetworkInfo netInfo = networkMonitor.getNetworkInfo();
                if (netInfo != null) {
                    networkType = netInfo.getType();
                }
                // Bit 0 of the allowed network types permits mobile data; without it the download
                // waits for Wi-Fi.
                if (networkType == ConnectivityManager.TYPE_MOBILE && (request.allowedNetworkTypes & 1) == 0) {
                    throw new HttpStatusException(197, "queued for wifi");
                }

                executeRequest();
                status = 200;
            } catch (HttpStatusException ex) {
                status = ex.getStatusCode();
                // Retryable codes are 503, 500 and 495. A task that received data restarts its
                // count at 1, so only consecutive attempts without data use up the budget; at 5
                // the raw code stays and the download fails.
                if (DownloadThread.isRetryableStatus(status)) {
                    if (hasData) {
                        retryCount = 1;
                    } else {
                        retryCount++;
                    }
                    if (retryCount < 5) {
                        NetworkInfo info = networkMonitor.getNetworkInfo();
                        if (info != null && info.isConnected()) {
                            // On the same network type it retries directly. After a switch to
                            // mobile data it retries only if request flag bit 0 is set, otherwise
                            // it waits for Wi-Fi; after a switch to any other type it retries.
                            if (info.getType() == networkType) {
                                status = 195;
                            } else {
                                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    if ((request.flags & 1) != 0) {
                                        status = 195;
                                    } else {
                                        status = 197;
                                    }
                                } else {
                                    status = 195;
                                }
                            }
                        } else {
                            // No connected network: wait for connectivity.
                            status = 196;
                        }
                    }
                }
            } catch (CancellationException ex) {
                Log.d("downloads", "Download thread canceled: " + ex);
                status = 490;
            } catch (Throwable ex) {
                String msg = ex.getMessage();
                ex.printStackTrace();
                Log.w("downloads", "Exception for id " + request.id + ": " + msg, ex);
                status = 491;
            } finally {
                if (status == 200) {
                    TrafficStats.incrementOperationCount(1);
                } else if (status != 495) {
                    // A resumable request that fails in the preparing state while another
                    // connection is still streaming is counted as success, and the state becomes
                    // -1, so segmenting is abandoned and the other connection finishes alone. A
                    // 495 left after retries are used up is excluded.
                    synchronized (info) {
                        if (connectingCount > 0) {
                            if (info.continuingState == DownloadState.CS_PREPARING) {
                                if (resumable) {
                                    status = 200;
                                    setContinuingState(-1);
                                }
                            }
                        }
                    }
                }

                if (chunk != null) {
                    Log.i("downloads", "Download " + request.id + ": bytes" + chunk.getStart() + "-"
                            + (chunk.getEnd() - 1)
                            + " finished with status " + DownloadStatusText.describe(status));
                    // The assignment goes through pauseAssignment and is dropped before message 3
                    // is posted, so any retry dispatched afterwards starts from the file's current
                    // state.
                    file.pauseAssignment(chunk);
                    chunk = null;
                } else {
                    Log.i("downloads", "Download " + request.id
                            + ": null assignment finished with status "
                            + DownloadStatusText.describe(status));
                }
                synchronized(DownloadThread.this) {
                runningCount--;
                }
                // Posted last, after runningCount is decremented, so onTaskDone sees an accurate
                // count.
                handler.obtainMessage(3, this).sendToTarget();
            }
        }

        /**
         * Opens connections until a response is not a redirect: 200 and 206 stream data and
         * return, redirects loop with the new URL, and every other code throws. The condition
         * compares before incrementing, so at most five requests are made before 497.
         */
        private void executeRequest() throws HttpStatusException {
            for (info.redirectCount = 0;
                    info.redirectCount++ < 5;) {

                HttpURLConnection conn = null;
                try {
                    verifyFile();
                    conn = (HttpURLConnection) info.url.openConnection();
                    // Redirects are followed by hand so a 301 can update the stored URI and the
                    // count stays bounded.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);

                    addRequestHeaders(conn);

                    final int responseCode = conn.getResponseCode();
                    switch (responseCode) {
                        case HTTP_OK:
                            // A ranged request answered with 200 would put the whole file into a
                            // partial assignment, so it is rejected with 489, as is a 206 to a
                            // plain request below.
                            if (resumable) {
                                throw new HttpStatusException(
                                        489, "Expected partial, but received OK");
                            }
                            handleResponseHeaders(conn);
                            transferData(conn);
                            return;

                        case 206: // HTTP_PARTIAL
                            if (!resumable) {
                                throw new HttpStatusException(489,
                                        "Expected OK, but received partial");
                            }
                            handleResponseHeaders(conn);
                            transferData(conn);
                            return;

                        case HTTP_UNAVAILABLE:
                            parseRetryAfter(conn);
                            throw new HttpStatusException(HTTP_UNAVAILABLE,
                                    conn.getResponseMessage());

                        case HTTP_INTERNAL_ERROR:
                            throw new HttpStatusException(HTTP_INTERNAL_ERROR,
                                    conn.getResponseMessage());

                        case HTTP_MOVED_PERM:
                        case HTTP_MOVED_TEMP:
                        case HTTP_SEE_OTHER:
                        case HTTP_TEMP_REDIRECT:
                            // Take redirect url and try again
                            final String location = conn.getHeaderField("Location");
                            // Location is resolved against the current URL, so relative redirects
                            // work.
                            info.url = new URL(info.url, location);

                            if (responseCode == HTTP_MOVED_PERM) {
                                // Push updated URL back to database
                                info.requestUri = info.url.toString();
                            }
                            break;

                        // A 416 means the stored range no longer fits the resource; it is reported
                        // as 489, which is not retried.
                        case HTTP_RANGE_NOT_SATISFIABLE:
                            throw new HttpStatusException(489,
                                    "Requested range not satisfiable");

                        default:
                            HttpStatusException.throwForHttpResponse(responseCode,
                                    conn.getResponseMessage());
                    }

                } catch (IOException e) {
                    // Any I/O failure while connecting or reading headers becomes 495, which run()
                    // treats as retryable.
                    throw new HttpStatusException(HTTP_IO_ERROR, e);
                } finally {
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            throw new HttpStatusException(497,
                    "Too many redirects");
        }

        /**
         * Streams the response body into the task's assignment while connectingCount counts this
         * connection. If the file is not complete, disk space is allocated; on success with more
         * than one thread, the callback switches to preparing and posts message 2, which starts
         * the range probe in handleState.
         */
        private void transferData(HttpURLConnection conn) throws HttpStatusException {
            InputStream in = null;
            request.setStatus(192);
            synchronized (info) {
                connectingCount++;
            }
            if (!file.isComplete()) {
                file.allocateDiskSpace2(new AllocateCallback() {
                    @Override
                    public void onResult(int status, String msg) {
                        // A non-zero allocation status leaves the download on one connection.
                        if (status != 0)
                            return;
                        if (info.maxThreads > 1) {
                            setContinuingState(DownloadState.CS_PREPARING);
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                });
            }
            try {
                try {
                    try {
                        in = conn.getInputStream();
                    } catch (IOException e) {
                        throw new HttpStatusException(HTTP_IO_ERROR, e);
                    }

                    final byte buffer[] = new byte[4096];
                    int bytesNoProgress = 0;

                    while (true) {
                        // Pause and cancel are checked before every read, so they take effect
                        // within one buffer of 4096 bytes.
                        checkPaused();
                        int len = readStream(in, buffer);
                        if (len == -1) {
                            break;
                        }
                        hasData = true;
                        // writeChunk may shorten len to the assignment end, and only the written
                        // count goes into progress.
                        len = writeChunk(buffer, len);
                        bytesNoProgress += len;

                        /* Update header data every 100K */
                        if (bytesNoProgress >= 100 * 1024) {
                            file.writeHeader();
                            bytesNoProgress = 0;
                        }
                        addBytes(len);
                        // Stops as soon as the assignment reaches its end; any further bytes the
                        // server sends stay unread and the stream is closed below.
                        if (chunk.isFinished()) {
                            break;
                        }
                    }
                    // Reached on end of stream or a full assignment; a bounded assignment that is
                    // not finished fails with 495.
                    verifyLength();
                } catch (HttpStatusException ex) {
                    Log.v("downloads", "download " + chunk.getCurrent() + " for " + request.uri
                            + ", Stopped: " + ex.getMessage());
                    throw ex;
                } catch (IOException ex) {
                    Log.v("downloads", "download " + chunk.getCurrent() + " for " + request.uri
                            + ", IO error: " + ex.toString());
                    throw new HttpStatusException(492, ex);
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                // The header is written once more on every exit, so the stored progress matches
                // the data already written.
                try {
                    file.writeHeader();
                } catch (IOException e) {
                    ;
                }
                synchronized (info) {
                    connectingCount--;
                }
            }
        }

        /**
         * An IOException whose message is "unexpected end of stream" counts as a normal end, and
         * verifyLength then decides whether the assignment came up short; any other read error
         * becomes the retryable 495.
         */
        private int readStream(InputStream in, byte[] buffer) throws HttpStatusException {
            try {
                int len = -1;
                len = in.read(buffer);
                return len;
            } catch (IOException ex) {
                if ("unexpected end of stream".equals(ex.getMessage())) {
                    return -1;
                }
                throw new HttpStatusException(495,
                        "Failed reading response: " + ex, ex);
            }
        }

        /**
         * Clamps to the assignment end when it is known (end > 0): with current 990, end 1000 and
         * 4096 bytes read, only 10 are written and 10 returned. With an unknown end, everything is
         * written.
         */
        private int writeChunk(byte[] buffer, int len) throws HttpStatusException {
            if (chunk.getEnd() > 0 && (chunk.getEnd() - chunk.getCurrent() < len)) {
                len = (int) (chunk.getEnd() - chunk.getCurrent());
            }

            try {
                file.writeData(chunk, buffer, len);
            } catch (IOException ex) {
                Log.v("downloads", "download " + chunk.getCurrent() + " for " + request.uri
                        + ", write file error:" + len + " bytes.");
                throw new HttpStatusException(492, ex);
            }
            return len;
        }

        /**
         * Check that the assignment was received completely before the
         * server closed the stream.
         */
        private void verifyLength() throws HttpStatusException {
            // Assignments with an unknown end (0 or less) cannot be checked and always pass.
            if ((chunk.getEnd() > 0) && !chunk.isFinished()) {
                throw new HttpStatusException(495,
                        "closed socket before end of file");
            }
        }

        private String getUserAgent() {
            String userAgent = request.userAgent;
            if (userAgent == null) {
                userAgent = Constants.DEFAULT_USER_AGENT;
            }

            return userAgent;
        }

        /**
         * Prepare to execute request.
         */
        private void addRequestHeaders(HttpURLConnection conn) {
            // Record headers are added first, so a User-Agent the caller supplied wins over the
            // default below.
            for (Pair<String, String> header : request.getHeaders()) {
                conn.addRequestProperty(header.first, header.second);
            }

            // Only splice in user agent when not already defined
            if (conn.getRequestProperty("User-Agent") == null) {
                conn.addRequestProperty("User-Agent", getUserAgent());
            }

            // Identity encoding keeps the received bytes equal to the file bytes, so
            // Content-Length and Range offsets line up with what is written.
            conn.setRequestProperty("Accept-Encoding", "identity");

            if (resumable) {
                // If-Match asks the server to refuse the range if the resource no longer has the
                // stored ETag.
                if (info.etag != null) {
                    conn.addRequestProperty("If-Match", info.etag);
                }

                if (chunk == null) {
                    // HTTP range ends are inclusive while rangeEnd and assignment ends are
                    // exclusive, hence the -1: [500001, 1000001) becomes bytes=500001-1000000.
                    conn.addRequestProperty("Range", "bytes=" + rangeStart + "-" + (rangeEnd - 1));
                } else {
                    conn.addRequestProperty("Range", "bytes=" + chunk.getCurrent() + "-"
                            + (chunk.getEnd() - 1));
                }
            }
        }

        /**
         * Process response headers from first server response.
         */
        private void handleResponseHeaders(HttpURLConnection conn) throws HttpStatusException {
            // Get initial filename hint from content-disposition
            final String hintDisp = info.contentDisposition != null
                    ? FileNameUtils.parseContentDispositionFileName(info.contentDisposition) : null;

            // Ranged responses are only validated. A full response records size, type and ETag,
            // then checks free space for request.totalBytes before the temp file header is filled
            // in.
            final boolean canStart;
            if (resumable) {
                parseContentRange(conn);
                canStart = true;
            } else {
                readResponseHeaders(conn);

                canStart = DownloadStarter.canStartDownload(
                        JuziApp.getInstance(), DownloadPaths.getBaseDir(""), request.totalBytes);
                if (canStart) {
                    updateFileInfo();
                }
                updateDownloadInfo();
            }

            // The name is only resolved from the response when it is still the default one
            final boolean hasFinalName = hintDisp != null
                    || !info.filePath.contains("downloadfile");

            // The name is resolved before the storage check, so a 492 below is reported under the
            // resolved path.
            if (!resumable) {
                if (!hasFinalName) {
                    resolveFilename();
                }
                if (!canStart) {
                    throw new HttpStatusException(492,
                            "Not enough storage space");
                }
            }
            verifyFile();
        }

        private void verifyFile() throws HttpStatusException {
        }

        /**
         * Accepts a 206 only if its MIME type, ETag and Content-Range all match what is expected;
         * any difference throws 489.
         */
        private void parseContentRange(HttpURLConnection conn) throws HttpStatusException {
            final String contentType = MimeTypes.normalize(conn.getContentType());
            if (!info.mimeType.equals(contentType)) {
                throw new HttpStatusException(489, "MIME Type mismatched");
            }

            final String respEtag = conn.getHeaderField(HTTP_ETAG);
            // ETags are compared only when either side has one; two empty values pass.
            if (!TextUtils.isEmpty(respEtag) || !TextUtils.isEmpty(info.etag)) {
                if (!TextUtils.equals(info.etag, respEtag)) {
                    throw new HttpStatusException(489, "ETag header mismatched");
                }
            }

            long respTotal = -1;
            long respStart = 0, respEnd = 0;

            String raw = conn.getHeaderField(HTTP_CONTENT_RANGE);
            if (raw != null) {
                // Parses "bytes start-end/total" by position: for "bytes 500001-1000000/1000001",
                // start is 500001, end 1000000 and total 1000001. A part that fails to parse keeps
                // its default (total -1, start and end 0).
                int h1 = raw.indexOf("bytes ");
                if (h1 >= 0) {
                    h1 += "bytes ".length();
                    int h2 = raw.indexOf('-', h1);
                    if (h2 > 0) {
                        int h3 = raw.indexOf('/', h2 + 1);
                        if (h3 > 0) {
                            try {
                                respStart = Long.parseLong(raw.substring(h1, h2));
                            } catch (NumberFormatException e) { }
                            try {
                                respEnd = Long.parseLong(raw.substring(h2 + 1, h3));
                            } catch (NumberFormatException e) { }
                            try {
                                respTotal = Long.parseLong(raw.substring(h3 + 1));
                            } catch (NumberFormatException e) { }
                        }
                    }
                }
            }
            // The server must report the known total, start exactly at the requested offset and
            // reach at least the requested end: for the example against [500001, 1000001), 1000000
            // + 1 >= 1000001 passes.
            if (respTotal == info.contentLength &&
                    respStart == (chunk == null ? rangeStart : chunk.getCurrent()) &&
                    respEnd + 1 >= (chunk == null ? rangeEnd : chunk.getEnd())) {
                String transferEncoding = conn.getHeaderField(HTTP_TRANSFER_ENCODING);
                if (transferEncoding != null && transferEncoding.equalsIgnoreCase("chunked")) {
                    throw new HttpStatusException(489,
                            "can't know size of download, giving up");
                }
                // The probe succeeded, so the file is split for real: the first assignment is cut
                // at rangeStart bytes from its start, the next one is cut to the probe's length,
                // and this task adopts it as its chunk. The resume state then lets handleState
                // hand out the rest.
                if (info.continuingState == DownloadState.CS_PREPARING) {
                    final Assignment assignment = file.getAssignment(0);
                    file.splitAssignment2(assignment, rangeStart - assignment.getStart());
                    final Assignment task1 = file.getNextAssignment(true);
                    file.splitAssignment2(task1, rangeEnd - rangeStart);
                    chunk = task1;
                    setContinuingState(DownloadState.CS_RESUME);
                    handler.obtainMessage(2).sendToTarget();
                }
                return;
            }
            throw new HttpStatusException(489, "Content range mismatched");
        }

        /**
         * Process headers from server response.
         */
        private void readResponseHeaders(HttpURLConnection conn)
                throws HttpStatusException {
            Log.d("downloads", "mssignmeng:" + chunk);
            // Stores the full response's metadata, which later feeds file naming, the database and
            // the checks on ranged responses.
            info.contentDisposition = conn.getHeaderField(HTTP_CONTENT_DISPOSITION);
            info.contentLocation = conn.getHeaderField(HTTP_CONTENT_LOCATION);
            info.mimeType = MimeTypes.normalize(conn.getContentType());
            info.etag = conn.getHeaderField(HTTP_ETAG);

            final String transferEncoding = conn.getHeaderField(HTTP_TRANSFER_ENCODING);
            // When Transfer-Encoding is present the length counts as unknown (-1), even if
            // Content-Length is sent.
            if (transferEncoding == null) {
                info.contentLength = getHeaderLong(conn, HTTP_CONTENT_LENGTH, -1);
            } else {
                Log.i("downloads", "Ignoring Content-Length since Transfer-Encoding is also defined");
                info.contentLength = -1;
            }

            // A full response starts from byte 0, so progress starts over.
            info.currentBytes = 0;

            request.totalBytes = info.contentLength;
            // An unknown size rules out ranges and splitting, so the state becomes -1;
            // initDownload then refuses to continue such a download once bytes have been written.
            if (request.totalBytes < 0) {
                setContinuingState(-1);
            }
        }

        /**
         * A missing or negative Retry-After gives 0. Otherwise the seconds are clamped to 5..60, 0
         * to 5 random seconds are added and the result is stored in milliseconds: 120 becomes 60
         * plus up to 5, i.e. 60000 to 65000 ms, which onTaskDone clamps again to 60000.
         */
        private void parseRetryAfter(HttpURLConnection conn) {
            retryAfterSeconds = conn.getHeaderFieldInt(HTTP_RETRY_AFTER, -1);
            if (retryAfterSeconds < 0) {
                retryAfterSeconds = 0;
            } else {
                if (retryAfterSeconds < 5) {
                    retryAfterSeconds = 5;
                } else if (retryAfterSeconds > 60) {
                    retryAfterSeconds = 60;
                }
                // add some randomness to the delay
                retryAfterSeconds += RetryRandom.random.nextInt(6);
                retryAfterSeconds *= 1000; // to ms
            }
        }
    }

    /**
     * Called by every worker after each write; the byte count changes under the info lock, then
     * the speed, listener and database throttles decide whether to report.
     */
    private void addBytes(long len) {
        synchronized(info) {
            info.currentBytes += len;
        }
        updateSpeed();
        updateDatabaseProgress(false);
    }

    /**
     * Takes a speed sample at most every 500 ms from the bytes gained since the previous sample
     * and smooths it 3 parts old to 1 part new: an old 400000 and a new 800000 give 500000 B/s. A
     * progress callback fires only after more than 4 KiB and 500 ms since the last one.
     */
    private void updateSpeed() {
        final long now = SystemClock.elapsedRealtime();
        final long delta = now - info.speedSampleTime;

        synchronized (info) {
            /* update download speed */
            if (delta > 500) {
                long bytesPerSecond = (1000*(info.currentBytes-info.totalBytes) / delta);
                if(info.speed == 0) {
                    info.speed = bytesPerSecond;
                } else {
                    info.speed = (info.speed * 3 + bytesPerSecond) / 4;
                }
                info.speedSampleTime = now;
                info.totalBytes = info.currentBytes;
            }
            /* update download progress to applications */
            final long delta1 = info.currentBytes - info.lastNotifiedBytes;
            if (delta1 > 1024*4 && (now - info.lastNotifyTime) > 500) {
                this.progressReporter.onTaskProgress(request.id, info.currentBytes, info.contentLength, info.speed);
                info.lastNotifiedBytes = info.currentBytes;
                info.lastNotifyTime = now;
            }
        }
    }

    /**
     * Unless forced, writes current_bytes only when at least 2 s and 1 KiB have passed since the
     * last write; 900 bytes gained after 5 s still wait. finishDownload forces a final write.
     */
    private void updateDatabaseProgress(boolean force) {
        final long now = SystemClock.elapsedRealtime();
        synchronized(info) {
            final long delta = info.currentBytes - info.lastDbBytes;
            if (!force && ((delta < 1024) || (now - info.lastDbTime < 2000) )) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("current_bytes", info.currentBytes);
            this.database.updateDownloadAsync(request.id, values, null);
            info.lastDbBytes = info.currentBytes;
            info.lastDbTime = now;
        }
    }

    /**
     * Runs only when the response carried a Content-Disposition. The generated name is made unique
     * in the base download directory, the temp file is moved to the new path with replaceFilePath,
     * and the new path is pushed to the request and the download manager's item.
     */
    private void resolveFilename() {
        if (!TextUtils.isEmpty(info.contentDisposition)) {
            final String next = FileNameHints.pickNameHint(
                    info.contentDisposition,
                    FileNameHints.extractHostName(info.url.toString()),
                    false
            );
            final String generated = FileNameUtils.generateFileName(
                    info.url.toString(), next, info.mimeType, true);
            if (!TextUtils.isEmpty(generated)) {
                final String unique = DownloadPaths.resolveUniqueName(generated,
                        DownloadPaths.getBaseDir(""));
                info.filePath = DownloadPaths.getBaseDir("") + unique;
                info.tempFilePath = info.filePath + ".vcdownload";
                file.replaceFilePath(info.tempFilePath);

                // prepareDestination creates the new empty destination; because file is already
                // set, it does not create another temp file.
                prepareDestination(true);

                request.filePath = info.filePath;
                DownloadItemInfo downloadItemInfo = DownloadManager2.getInstance().getItem(request.id);
                if (downloadItemInfo != null) {
                    downloadItemInfo.mFilePath = info.filePath;
                }
            }
        }
    }

    /* Values for HTTP headers and responses. */
    private static final String HTTP_CONTENT_DISPOSITION = "Content-Disposition";
    private static final String HTTP_CONTENT_LOCATION = "Content-Location";
    private static final String HTTP_CONTENT_RANGE = "Content-Range";
    private static final String HTTP_CONTENT_LENGTH = "Content-Length";
    private static final String HTTP_ETAG = "ETag";
    private static final String HTTP_TRANSFER_ENCODING = "Transfer-Encoding";
    private static final String HTTP_RETRY_AFTER = "Retry-After";
    /**
     * Status used for I/O failures; retryable.
     */
    private static final int HTTP_IO_ERROR = 495;

    private static final int HTTP_UNAVAILABLE = 503;
    private static final int HTTP_INTERNAL_ERROR = 500;
    private static final int HTTP_MOVED_PERM = 301;
    private static final int HTTP_MOVED_TEMP = 302;
    private static final int HTTP_SEE_OTHER = 303;
    private static final int HTTP_TEMP_REDIRECT = 307;
    private static final int HTTP_RANGE_NOT_SATISFIABLE = 416;
    private static final int HTTP_OK = 200;

    /**
     * Only 503, 500 and the I/O code 495 are retried; run() turns them into 195, 196 or 197 while
     * retries remain.
     */
    public static boolean isRetryableStatus(int statusCode) {
        switch(statusCode) {
            case HTTP_UNAVAILABLE:
            case HTTP_INTERNAL_ERROR:
            case HTTP_IO_ERROR:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only while run() holds a handler, from its creation until Looper.loop() returns.
     */
    public boolean isStarted() {
        return handler != null;
    }

    /*
       初始化下载器
     */
    @Override
    public void run() {
        // Local URIs need no transfer and finish as 200, and a record without a file path fails
        // with 492; both report directly without a looper.
        if (DownloadDispatcher.isLocalUri(request.uri)) {
            reportFinal(200, "", 0);
            return;
        }
        if (TextUtils.isEmpty(request.filePath)) {
            Log.d("downloads", "Download " + request.id + " Invalid filename");
            reportFinal(492, "", 0);
            return;
        }

        // The looper keeps this thread alive and runs setup, dispatch and task completion one at a
        // time; loop() returns only after getLooper().quit().
        Looper.prepare();

        handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 1:
                            initDownload();
                            break;

                        case 3:
                            DownloadTask task = (DownloadTask) msg.obj;
                            onTaskDone(task);
                            break;

                        case 2:
                            handleState(msg.arg1);
                            break;
                    }
                } catch(Throwable ex) {
                    // Any exception in a handler step ends the download as 491; quitting a looper
                    // that finishDownload already quit is harmless.
                    try {
                        finishDownload(491);
                    } catch(Throwable ignored) {
                    }
                    handler.getLooper().quit();
                }
                return false;
            }
        });

        // Message 1 makes initDownload the first step of the loop.
        handler.obtainMessage(1).sendToTarget();

        Looper.loop();

        // Cleared so isStarted reports false once the loop has ended.
        handler = null;
    }

    /**
     * Runs on the looper thread for each finished task. The task is removed from both parallel
     * lists, and future.get() waits until its thread has fully left run(), since message 3 is
     * posted from inside run()'s finally block.
     */
    private void onTaskDone(DownloadTask task) {
        int finalStatus;
        int index = tasks.indexOf(task);
        tasks.remove(index);
        Future<?> future = futures.get(index);
        try {
            future.get();
        } catch (Exception ignored) {
        }
        futures.remove(index);

        finalStatus = task.status;
        // Status 195: retry after the server's delay clamped to 5 to 60 s, or after 2 s when no
        // other task is running; message 2 re-runs handleState with the task's retry count as
        // arg1.
        if (finalStatus == 195) {
            int delay;
            if (task.retryAfterSeconds < 5000) {
                delay = 5000;
            } else if (task.retryAfterSeconds > 60000) {
                delay = 60000;
            } else {
                delay = task.retryAfterSeconds;
            }
            if (runningCount == 0) {
                delay = 2000;
            }
            handler.sendMessageDelayed(handler.obtainMessage(2,
                    task.retryCount, 0), delay);
            return;
        }

        // Any other outcome waits while workers remain; the status of the last task to finish
        // becomes the download's final status.
        if (runningCount > 0) {
            return;
        }

        finishDownload(finalStatus);
    }

    /**
     * First looper step: builds DownloadState from the record, prepares the destination and temp
     * file, rejects inconsistent saved progress, then dispatches the first tasks.
     */
    private void initDownload() {
        request.setStatus(191);

        info = new DownloadState(request);
        try {
            info.url = new URL(info.requestUri);
        } catch (MalformedURLException e) {
            Log.d("downloads", "Aborting request for download " + request.id
                    + ": Bad request url: " + info.requestUri);
            request.setStatus(400);
            finishDownload(400);
            return;
        }

        final String respDisp = info.contentDisposition;
        final String hintDisp = respDisp != null
                ? FileNameUtils.parseContentDispositionFileName(respDisp) : null;
        // info.contentDisposition is not set yet, so hintDisp is null here and the decision rests
        // only on whether the path still contains the default name.
        final boolean hasFinalName = hintDisp != null
                || !info.filePath.contains("downloadfile");

        prepareDestination(hasFinalName);
        // A null file means prepareDestination failed and has already called finishDownload.
        if (file == null) {
            return;
        }

        // Saved bytes equal to the expected size leave nothing to fetch; this includes 0 of 0.
        if (info.currentBytes == info.contentLength) {
            Log.i("downloads", "Skipping initiating request for download " +
                    request.id + "; already completed");
            finishDownload(200);
            return;
        }

        if (info.contentLength > 0 && info.currentBytes  > info.contentLength) {
            Log.i("downloads", "Initiating request for download " +
                    request.id + "failed, conflicting file size: " + info.currentBytes + "/" + info.contentLength);
            finishDownload(489);
            return;
        }

        // -1 marks a download whose size was unknown or whose parallel attempt was abandoned, so
        // it cannot continue from a partial file.
        if (info.currentBytes > 0 && info.continuingState == -1) {
            Log.i("downloads", "Initiating request for download " +
                    request.id + "failed, continuing download is not supported: " + info.currentBytes + "/" + info.contentLength);
            finishDownload(489);
            return;
        }

        handleState(0);
    }

    /**
     * Checks that the destination directory is writable, falling back to the request's public
     * directory, clears stale files for a fresh download, optionally creates the empty
     * destination, and opens or creates the temp file. Failures call finishDownload instead of
     * throwing, so callers check file afterwards.
     */
    private void prepareDestination(boolean startDownload) {
        try {
            File destFile = new File(info.filePath);
            File destFileDir = destFile.getParentFile();
            // Check if the containing directory exists, or if it can be created
            if (destFileDir != null && !DiskSpaceChecker.isWritablePath(destFileDir.getPath(), null, false)) {
                // Otherwise, fall back to the public destination directory.
                String publicDir = request.publicDestinationDir;
                // The fallback is refused when none is configured or when it is the directory that
                // already failed.
                if (publicDir == null || publicDir.equals("")
                        || request.publicDestinationDir.equals(destFileDir.getPath())) {
                    finishDownload(492);
                    return;
                } else {
                    if (!DiskSpaceChecker.isWritablePath(new File(request.publicDestinationDir).getPath(),
                            null, false)) {
                        finishDownload(492);
                        return;
                    }
                    String fileName = destFile.getName();
                    info.filePath = request.publicDestinationDir + "/" + fileName;
                    destFile = new File(info.filePath);
                    //set tempFilePath = null for reset destFile and tempFile
                    info.tempFilePath = null;
                }
            }
            // Nothing downloaded and no known size: any earlier destination and temp file are
            // leftovers, so they are removed and the request's temp path is cleared.
            if (request.currentBytes == 0
                    && request.totalBytes == -1) {
                destFile.delete();
                if (!TextUtils.isEmpty(request.tempFilePath)) {
                    new File(request.tempFilePath).delete();
                    request.tempFilePath = null;
                }
            }
            if (!destFile.exists() && startDownload) {
                // Create the file
                destFile.createNewFile();
            }
            // An existing temp file is reused if it opens correctly; otherwise a new one is
            // created.
            if (file == null && !restoreFromFile())
                createTempFile();
            // Status 192 is written once the files are ready.
            updateStatus(192, "", 0);
        } catch (HttpStatusException ex) {
            finishDownload(ex.getStatusCode());
        } catch (Throwable ex) {
            finishDownload(492);
        }
    }

    /**
     * Restore {@link DownloadState} from another downloading file.
     */
    private boolean restoreFromFile() throws HttpStatusException {
        // Adopts the temp file only if it opens. A file in an unrecognised format is deleted,
        // while an I/O error leaves it in place. On success the byte count comes from the file,
        // and size and ETag from the record.
        synchronized (info) {
            if (TextUtils.isEmpty(info.tempFilePath)) {
                return false;
            }
            final SegmentedDownloadFile file1 = new SegmentedDownloadFile(info.tempFilePath);
            boolean successFlag = false;
            try {
                successFlag = file1.openExisting();
            } catch (DownloadFormatException e) {
                new File(info.tempFilePath).delete();
                return false;
            } catch (IOException e1) {
                return false;
            }

            if (!successFlag) {
                return false;
            }

            file = file1;
            info.currentBytes = file.getDownloadedBytes();
            info.contentLength = request.totalBytes;
            info.etag = request.etag;
            info.continuingState = file.getThreadCount();
            // A stored preparing state turns back into default, so the restored download starts
            // with one connection and only probes again after disk allocation.
            if (info.continuingState == DownloadState.CS_PREPARING) {
                info.continuingState = DownloadState.CS_DEFAULT;
            }
            // Never fewer threads than stored assignments, and at least the default of 2.
            info.maxThreads = Math.max(info.maxThreads, file.getAssignmentCount());

            return true;
        }
    }

    /**
     * Queues one database update with the status. When a DownloadState exists, it also notifies
     * the listener and writes paths (empty strings for null), MIME type, continuing state, time,
     * failure count and method, plus the URI only when it differs from the record's.
     */
    private void updateStatus(int finalStatus, String errorMsg, int numFailed) {
        Log.d("updateDownload2:", "finalStatus: " + finalStatus + " numFailed: " + numFailed);
        ContentValues values = new ContentValues();
        values.put("status", finalStatus);
        if (info != null) {
            notifyStatus(info.continuingState);
            values.put("file", info.filePath == null ? "" : info.filePath);
            values.put("download_file", info.tempFilePath == null ? "" : info.tempFilePath);
            values.put("mimetype", info.mimeType == null ? "" : info.mimeType);
            values.put("continuing_state", info.continuingState);
            values.put("lastmod", networkMonitor.getCurrentTimeMillis());
            values.put("numfailed", numFailed);
            values.put("method", info.method);
            if (!TextUtils.equals(request.uri, info.requestUri)) {
                values.put("uri", info.requestUri);
            }
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            values.put("errorMsg", errorMsg);
        }
        this.database.updateDownloadAsync(request.id, values, null);
    }

    /**
     * Persists what a full response revealed (temp path, ETag, MIME type, total size, continuing
     * state); ETag and MIME type are left unchanged when unknown.
     */
    private void updateDownloadInfo() {
        synchronized (info) {
            notifyStatus(info.continuingState);
            ContentValues values = new ContentValues();
            values.put("download_file", info.tempFilePath);
            if (info.etag != null) {
                values.put("etag", info.etag);
            }
            if (info.mimeType != null) {
                values.put("mimetype", info.mimeType);
            }

            values.put("total_bytes", request.totalBytes);
            values.put("continuing_state", info.continuingState);
            this.database.updateDownloadAsync(request.id, values, null);
        }
    }

    /**
     * Copies the request URL, ETag and content length into the temp file while holding the file's
     * lock, since workers may be writing to it.
     */
    private void updateFileInfo() {
        synchronized (file) {
            file.setUrl(info.requestUri);
            file.setETag(info.etag);
            file.setSizeIfUnknown(info.contentLength);
        }
    }

    /**
     * Notify DownloadManager to update finalStatus and failure count before thread
     * cleanup.
     */
    private void reportFinal(int finalStatus, String errorMsg, int numFailed) {
        // The database row is updated first, then the request object takes the final status.
        updateStatus(finalStatus, errorMsg, numFailed);
        request.setFinalStatus(finalStatus);
    }

}

/*
 * Holds the fields of one download row and owns the thread that transfers it. start launches a
 * DownloadThread that gets this record along with the progress and event listeners. setStatus
 * pushes every status code to the task listener, and setFinalStatus ends a run by clearing the
 * thread before reporting. toItemInfo turns the raw status into the classified values the UI
 * shows.
 */
package com.velvotro.browser.download_refactor;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The engine's copy of one downloads row plus its request headers. It runs the transfer of the
 * row on its own DownloadThread and reports status changes to the task listener.
 */
public class DownloadRecord {
    private final Context context;
    private final DownloadSystemInfo systemInfo;
    private final DownloadDatabaseTrimmer trimmer;
    private final DownloadListeners.DownloadTaskListener taskListener;
    private final DownloadListeners.DownloadProgressListener progressListener;
    private final DownloadListeners.DownloadEventListener eventListener;
    /**
     * The transfer thread; null before the first start and after setFinalStatus. Read and written
     * only while holding this record's lock.
     */
    private Thread thread;

    /**
     * -1 until a row id is set; the id also names the thread, e.g. "download-42".
     */
    public long id = -1L;
    public String uri;
    public String m3u8Url;
    public String filePath;
    public String tempFilePath;
    public String mimeType;
    public int virusCheck;
    public int visibility;
    public int status;
    public int numFailed;
    public int method;
    public long lastMod;
    public String notificationExtras;
    public String cookie;
    public String userAgent;
    public String referer;
    /**
     * Copied to mTotalBytes, where DiskSpaceChecker counts only a positive total.
     */
    public long totalBytes = -1;
    public long currentBytes;
    public String etag;
    public int scanned;
    public int deleted;
    public int allowedNetworkTypes;
    public boolean allowRoaming;
    public boolean allowMetered;
    public int bypassRecommendedSizeLimit;
    public int control;
    public int continuingState;
    public String publicDestinationDir;
    public int paused;
    public int canceled;
    public int flags;
    /**
     * getHeaders returns this list itself, so callers add request headers to it directly.
     */
    public final List<Pair<String, String>> headers = new ArrayList<>();

    public DownloadRecord(Context context, DownloadSystemInfo systemInfo, DownloadDatabaseTrimmer trimmer,
                          DownloadListeners.DownloadTaskListener taskListener,
                          DownloadListeners.DownloadProgressListener progressListener,
                          DownloadListeners.DownloadEventListener eventListener) {
        this.context = context;
        this.systemInfo = systemInfo;
        this.trimmer = trimmer;
        this.taskListener = taskListener;
        this.progressListener = progressListener;
        this.eventListener = eventListener;
    }

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    /**
     * Bit 0 of flags allows a retry after a switch to mobile data. A record that is not
     * transferring is started here.
     */
    public void setAllowedNetworkTypes(int types) {
        allowedNetworkTypes = types;
        // Types 3 (mobile and wifi) give flags 1 and types 2 (wifi only) give 0; every other bit
        // of flags is cleared.
        flags = types & 1;
        start();
    }

    private synchronized void start() {
        // While a thread is alive no second one is made, so one record never runs two transfers at
        // once.
        if (thread != null && thread.isAlive()) {
            return;
        }
        // A pause or cancel mark left from an earlier run is cleared before the new thread is
        // created.
        paused = 0;
        canceled = 0;
        thread = new Thread(new DownloadThread(context, systemInfo, this, trimmer,
                eventListener, progressListener), "download-" + id);
        thread.start();
    }

    /** A running transfer stops at its next check; a waiting one is marked paused at once. */
    public void pause() {
        synchronized (this) {
            // Marked under the lock start uses, so start cannot clear the mark between this line
            // and the liveness check.
            paused = 1;
            if (thread != null && thread.isAlive()) {
                return;
            }
        }
        // 194 is PAUSED in DownloadStatusText; it is reported outside the lock, so the listener
        // runs while the record is not locked.
        setStatus(194);
    }

    public void setStatus(int status) {
        this.status = status;
        taskListener.onTaskStatus(id, status);
    }

    public void setFinalStatus(int finalStatus) {
        synchronized (this) {
            // Clearing the thread first lets start, even one called by a listener reacting to this
            // status, create a new thread while the current one is still finishing.
            thread = null;
        }
        setStatus(finalStatus);
    }

    public DownloadItemInfo toItemInfo() {
        DownloadItemInfo info = new DownloadItemInfo();
        info.mId = id;
        info.mUrl = uri;
        info.mReferer = referer;
        info.mMediaType = mimeType;
        // Both dates come from lastMod.
        info.mDate = new Date(lastMod);
        info.mFinishDate = lastMod;
        info.mVirusStatus = virusCheck;
        // The UI gets the classified values from DownloadStatusMapper, while status keeps the raw
        // code.
        info.mStatus = DownloadStatusMapper.classifyStatus(status);
        info.mReason = DownloadStatusMapper.mapStatusToErrorType(status);
        info.mFilePath = filePath;
        info.mCurrentBytes = currentBytes;
        info.mTotalBytes = totalBytes;
        info.mCookie = cookie;
        info.mUserAgent = userAgent;
        info.mContinuingState = continuingState;
        return info;
    }
}

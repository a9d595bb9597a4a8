/*
 * Implements the DownloadManager2 listener to keep a static map from task id to file path, filled
 * from every list change and every added task. deleteFiles later uses that map to remove each
 * task's ".vcdownload" temp file and forget the task. deleteDownloads drops the database rows on
 * the database worker.
 */
package com.velvotro.browser.download_refactor.adapter;

import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DownloadListeners;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the file path of every known task, so that the ".vcdownload" temp file that a removed
 * task leaves behind can be deleted even when its downloaded file is kept.
 */
public class DownloadFileHelper implements DownloadListeners.DownloadListener2 {
    /**
     * Static, so every instance fills the same map; every access locks the map.
     */
    private static final Map<Long, String> sPaths = new HashMap<>();

    public static void deleteFiles(long[] taskIds) {
        if (taskIds == null) {
            return;
        }
        for (long id : taskIds) {
            String path;
            synchronized (sPaths) {
                // Removing under the lock and deleting outside it keeps file work out of the
                // locked section; an id that was never recorded gives null and is skipped.
                path = sPaths.remove(id);
            }
            if (path != null) {
                // For example /sdcard/Download/a.mp4 gives /sdcard/Download/a.mp4.vcdownload; the
                // downloaded file itself is left in place.
                File temp = new File(path + ".vcdownload");
                if (temp.exists()) {
                    temp.delete();
                }
            }
        }
    }

    /** Removes the rows of the given downloads on the database worker. */
    public static void deleteDownloads(final long[] ids) {
        if (ids == null) {
            return;
        }
        final DownloadDatabase database = DownloadDatabase.getInstance();
        // The ids array is read later on the worker, so the caller must not change it after this
        // call.
        database.postToWorker(new Runnable() {
            @Override
            public void run() {
                for (long id : ids) {
                    database.deleteDownload(id);
                }
            }
        });
    }

    private static void remember(DownloadItemInfo info) {
        // A later entry for the same id overwrites the earlier path; items without a path are
        // skipped.
        if (info != null && info.mFilePath != null) {
            synchronized (sPaths) {
                sPaths.put(info.mId, info.mFilePath);
            }
        }
    }

    @Override
    public void onDownloadStatus(long id, int status, int reason) {
    }

    @Override
    public void onDownloadProgress(long id, long progress, long max, long speed) {
    }

    @Override
    public void onDownloadListChanged(ArrayList<DownloadItemInfo> items) {
        if (items == null) {
            return;
        }
        for (DownloadItemInfo info : items) {
            remember(info);
        }
    }

    @Override
    public void onTasksDeleted(boolean isRemoveFile, long[] ids) {
    }

    @Override
    public void onTaskAdded(boolean success, long downloadId, DownloadItemInfo newInfo) {
        remember(newInfo);
    }
}

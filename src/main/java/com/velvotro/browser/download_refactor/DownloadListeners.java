package com.velvotro.browser.download_refactor;

import java.util.ArrayList;

/**
 * Callback interfaces of the download engine: record to controller, controller to manager,
 * manager to views.
 */
public class DownloadListeners {

    /** Controller events, passed on to the listener given to DownloadController.init. */
    public interface DownloadListenerBase {
        void onTaskChanged(long taskId, int status, int reason);

        void onTaskControl(long taskId, int control);

        void onTaskBytes(long taskId, long currentBytes, long totalBytes, long speed);

        void onTaskListUpdated(ArrayList<DownloadItemInfo> items);

        void onTasksDeleted(boolean result, long[] ids);

        void onTaskRemoved(boolean result, long id, DownloadItemInfo item);

        void onDataReset();
    }

    /** Raw status changes of one record. */
    public interface DownloadTaskListener {
        void onTaskStatus(long taskId, int status);
    }

    /** Continuing-state changes of a running transfer. */
    public interface DownloadProgressListener {
        void onTaskControl(long taskId, int control);
    }

    /** Byte progress of a running transfer. */
    public interface DownloadEventListener {
        void onTaskProgress(long taskId, long currentBytes, long totalBytes, long speed);
    }

    /** Listeners registered on DownloadManager2. */
    public interface DownloadListener2 {
        void onDownloadStatus(long id, int status, int reason);

        void onDownloadProgress(long id, long progress, long max, long speed);

        void onDownloadListChanged(ArrayList<DownloadItemInfo> items);

        void onTasksDeleted(boolean isRemoveFile, long[] ids);

        void onTaskAdded(boolean success, long downloadId, DownloadItemInfo newInfo);
    }

    /** The download list screen. */
    public interface DownloadActionListener {
        void updateSelectionState();
    }
}

/*
 * Keeps an in-memory map of download items keyed by id and passes controller events on to
 * registered DownloadListener2 listeners. Controller callbacks and connectivity changes arrive
 * through the DownloadListenerBase and StateListener methods. The ones that change data wrap their
 * work in a Runnable handed to WorkerExecutor. The matching apply* method then updates the map and
 * calls each non-null listener between beginDispatch and endDispatch. Adding and removing
 * listeners go through the same executor, while commands such as pause, delete or path changes go
 * straight to the DownloadController, and lookups read the map on the calling thread.
 */
package com.velvotro.browser.download_refactor;

import android.content.Context;

import com.velvotro.browser.download_refactor.DownloadListeners.DownloadListener2;
import com.velvotro.browser.download_refactor.DownloadListeners.DownloadListenerBase;
import com.velvotro.browser.download_refactor.connectivity.MonitorHandler.StateListener;
import com.velvotro.browser.download_refactor.connectivity.StringRegistry;
import com.velvotro.browser.download_refactor.adapter.DownloadFileHelper;
import com.velvotro.browser.download_refactor.database.DownloadDatabase.UpdateCallback;
import com.velvotro.browser.download_refactor.filename.ListenerList;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;
import com.velvotro.browser.utils.Logger;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadManager2 implements DownloadListenerBase, StateListener {
    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly built object.
     */
    private static volatile DownloadManager2 instance;
    /**
     * Id to item; applyItemsLoaded replaces the contents wholesale, and the other apply* methods
     * edit single entries on the worker.
     */
    private Map<Long, DownloadItemInfo> downloadItems;
    private boolean initialized;
    private ListenerList<DownloadListener2> listeners;
    private Context context;
    /**
     * Defaults to true; onNetworkChanged picks its branch by this flag.
     */
    public boolean onlyWifi;
    public DownloadController taskManager;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from each building one.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    @Override
    public void onMobileConnected() {
        // Passes null to the controller, the same call that onWifiConnected, onSwitchedToWifi and
        // reset make.
        this.taskManager.removeTasksByUrl(null);
    }

    @Override
    public void onDisconnected() {
    }

    public DownloadManager2() {
        this.listeners = new ListenerList<>();
        this.taskManager = new DownloadController();
        this.downloadItems = new HashMap();
        this.initialized = false;
        this.onlyWifi = true;
    }

    @Override
    public void onTaskRemoved(final boolean success, final long downloadId, final DownloadItemInfo item) {
        // Posted rather than applied inline, so the map change and the listener calls run through
        // WorkerExecutor instead of on the caller's thread.
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                DownloadManager2.this.applyItemAdded(downloadId, item, success);
            }
        });
    }

    /**
     * An id already in the map is ignored: the stored item is not replaced and listeners are not
     * told, so a second added event for id 7 is dropped.
     */
    private void applyItemAdded(long downloadId, DownloadItemInfo item, boolean success) {
        if (this.downloadItems.containsKey(Long.valueOf(downloadId))) {
            return;
        }
        this.downloadItems.put(Long.valueOf(downloadId), item);
        // beginDispatch and endDispatch bracket the loop, and endDispatch sits in finally so it
        // runs even when a listener throws.
        this.listeners.beginDispatch();
        try {
            Iterator<DownloadListener2> it = this.listeners.iterator();
            while (it.hasNext()) {
                DownloadListener2 lis = it.next();
                if (lis != null) {
                    lis.onTaskAdded(success, downloadId, item);
                }
            }
        } catch (ConcurrentModificationException e) {
            Logger.logException(e);
        } finally {
            this.listeners.endDispatch();
        }
    }

    /**
     * Null is ignored; otherwise the add is queued on the worker and does not take effect during
     * this call.
     */
    public void addListener(final DownloadListener2 listener) {
        if (listener != null) {
            postToWorker(new Runnable() {
                @Override
                public final void run() {
                    DownloadManager2.this.applyAddListener(listener);
                }
            });
        }
    }

    private void applyAddListener(DownloadListener2 listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns the controller's addTask result for the request.
     */
    public boolean isRequestReady(DownloadRequest req) {
        return this.taskManager.addTask(req);
    }

    /**
     * Hands the item to the controller's deleteTaskObjFileOf; the local map is not touched here.
     */
    public void addTask(final DownloadItemInfo item) {
        this.taskManager.deleteTaskObjFileOf(item);
    }

    public boolean deleteTasks(long[] taskId, boolean deleteFiles) {
        return this.taskManager.removeTasks(taskId, deleteFiles);
    }

    /**
     * Returns null for an unknown id; reads the map on the calling thread, not through the worker.
     */
    public DownloadItemInfo getItem(long taskId) {
        if (this.downloadItems.containsKey(Long.valueOf(taskId))) {
            return this.downloadItems.get(Long.valueOf(taskId));
        }
        return null;
    }

    /**
     * Returns false when the id is unknown or maps to null.
     */
    public boolean isContinuingSupported(long taskId) {
        if (this.downloadItems.get(Long.valueOf(taskId)) != null) {
            return this.downloadItems.get(Long.valueOf(taskId)).isContuningDownloadSupported();
        }
        return false;
    }

    public boolean isAnyActive() {
        return this.taskManager.refreshAllTasks();
    }

    /**
     * A null url gives null; when several items share a url, which one is returned depends on
     * HashMap iteration order.
     */
    public DownloadItemInfo findItemByUrl(String url) {
        for (Map.Entry<Long, DownloadItemInfo> entry : this.downloadItems.entrySet()) {
            DownloadItemInfo item = entry.getValue();
            if (item == null) {
                continue;
            }
            if (url != null && url.equals(item.mUrl)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The controller gets the context and this object first; initialized and context are set only
     * after that call returns.
     */
    public void init(Context context) {
        this.taskManager.init(context, this, true);
        this.initialized = true;
        this.context = context;
    }

    @Override
    public void onTasksDeleted(final boolean deleteFileOnly, final long[] taskId) {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                DownloadManager2.this.applyItemsRemoved(deleteFileOnly, taskId);
            }
        });
    }

    /**
     * Ids not in the map are skipped, yet listeners still receive the whole array, and
     * deleteFileOnly does not change what is removed from the map.
     */
    private void applyItemsRemoved(boolean deleteFileOnly, long[] taskId) {
        for (int i = 0; i < taskId.length; i++) {
            if (this.downloadItems.get(Long.valueOf(taskId[i])) != null) {
                this.downloadItems.remove(Long.valueOf(taskId[i]));
            }
        }
        this.listeners.beginDispatch();
        try {
            Iterator<DownloadListener2> it = this.listeners.iterator();
            while (it.hasNext()) {
                DownloadListener2 lis = it.next();
                if (lis != null) {
                    lis.onTasksDeleted(deleteFileOnly, taskId);
                }
            }
        } catch (ConcurrentModificationException e) {
            Logger.logException(e);
        } finally {
            this.listeners.endDispatch();
        }
        // Files are deleted after listeners are notified, for every id in the array.
        DownloadFileHelper.deleteFiles(taskId);
    }

    public boolean pauseTask(long taskId) {
        return this.taskManager.pauseTask(taskId);
    }

    public boolean setFilePath(long downloadId, String path, UpdateCallback callback) {
        return this.taskManager.updateFilePath(downloadId, path, callback);
    }

    @Override
    public void onTaskListUpdated(final ArrayList<DownloadItemInfo> items) {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                DownloadManager2.this.applyItemsLoaded(items);
            }
        });
    }

    /**
     * Clears first, so a null or empty list leaves the map empty, and listeners still get that
     * list as it is, null included. A later duplicate mId overwrites an earlier one: items with
     * ids 3, 5, 3 leave two entries.
     */
    private void applyItemsLoaded(ArrayList items) {
        this.downloadItems.clear();
        if (items != null && items.size() != 0) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                // Unchecked cast; every element must be a non-null DownloadItemInfo or the loop
                // throws.
                DownloadItemInfo item = (DownloadItemInfo) it.next();
                this.downloadItems.put(Long.valueOf(item.mId), item);
            }
        }
        this.listeners.beginDispatch();
        try {
            Iterator<DownloadListener2> it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                DownloadListener2 lis = it2.next();
                if (lis != null) {
                    lis.onDownloadListChanged(items);
                }
            }
        } catch (ConcurrentModificationException e) {
            Logger.logException(e);
        } finally {
            this.listeners.endDispatch();
        }
    }

    public void removeListener(final DownloadListener2 listener) {
        if (listener != null) {
            postToWorker(new Runnable() {
                @Override
                public final void run() {
                    DownloadManager2.this.applyRemoveListener(listener);
                }
            });
        }
    }

    private void applyRemoveListener(DownloadListener2 listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onNetworkChanged() {
        // With onlyWifi false, the controller gets null. Otherwise it gets the registry's
        // strings, and then items in the listed statuses are passed on.
        if (!this.onlyWifi) {
            this.taskManager.removeTasksByUrl(null);
        } else {
            this.taskManager.removeTasksByUrl(StringRegistry.getInstance().getAll());
            // Runs only in wifi-only mode, after the registry strings have been passed to the
            // controller.
            resumeActiveDownloads();
        }
    }

    // Passes every item in status 1, 2 or 4 to the controller.
    private void resumeActiveDownloads() {
        if (this.downloadItems == null) {
            return;
        }
        for (Map.Entry<Long, DownloadItemInfo> entry : this.downloadItems.entrySet()) {
            DownloadItemInfo item = entry.getValue();
            if (item != null && (item.mStatus == 1 || item.mStatus == 2 || item.mStatus == 4)) {
                this.taskManager.pauseTask(item.mId);
            }
        }
    }

    @Override
    public void onWifiConnected() {
        this.taskManager.removeTasksByUrl(null);
    }

    @Override
    public void onSwitchedToWifi() {
        this.taskManager.removeTasksByUrl(null);
    }

    @Override
    public void onTaskControl(final long downloadId, final int continuingState) {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                DownloadManager2.this.applyContinuingState(downloadId, continuingState);
            }
        });
    }

    /**
     * For an unknown id the state is dropped, and no listener is called either way.
     */
    private void applyContinuingState(long downloadId, int continuingState) {
        DownloadItemInfo item = this.downloadItems.get(Long.valueOf(downloadId));
        if (item != null) {
            item.mContinuingState = continuingState;
        }
    }

    @Override
    public void onTaskChanged(final long taskId, final int status, final int reason) {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                DownloadManager2.this.applyStatusChanged(taskId, status, reason);
            }
        });
    }

    /**
     * Status and reason are stored on the item before listeners are called, so a listener that
     * calls getItem sees the new values. An unknown id produces no callback.
     */
    private void applyStatusChanged(long taskId, int status, int reason) {
        DownloadItemInfo item = this.downloadItems.get(Long.valueOf(taskId));
        if (item != null) {
            item.mStatus = status;
            item.mReason = reason;
            this.listeners.beginDispatch();
            try {
                Iterator<DownloadListener2> it = this.listeners.iterator();
                while (it.hasNext()) {
                    DownloadListener2 lis = it.next();
                    if (lis != null) {
                        lis.onDownloadStatus(taskId, status, reason);
                    }
                }
            } catch (ConcurrentModificationException e) {
                Logger.logException(e);
            } finally {
                this.listeners.endDispatch();
            }
        }
    }

    @Override
    public void onDataReset() {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
            }
        });
    }

    @Override
    public void onTaskBytes(final long taskId, final long currentBytes, final long totalBytes, final long remainingBytes) {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                DownloadManager2.this.applyProgressChanged(taskId, currentBytes, totalBytes, remainingBytes);
            }
        });
    }

    /**
     * Only current and total bytes are stored; remainingBytes is forwarded to listeners without
     * being kept.
     */
    private void applyProgressChanged(long taskId, long currentBytes, long totalBytes, long remainingBytes) {
        DownloadItemInfo item = this.downloadItems.get(Long.valueOf(taskId));
        if (item != null) {
            item.mCurrentBytes = currentBytes;
            item.mTotalBytes = totalBytes;
            this.listeners.beginDispatch();
            try {
                Iterator<DownloadListener2> it = this.listeners.iterator();
                while (it.hasNext()) {
                    DownloadListener2 lis = it.next();
                    if (lis != null) {
                        lis.onDownloadProgress(taskId, currentBytes, totalBytes, remainingBytes);
                    }
                }
            } catch (ConcurrentModificationException e) {
                Logger.logException(e);
            } finally {
                this.listeners.endDispatch();
            }
        }
    }

    /**
     * Returns the controller's resetTask result.
     */
    public boolean isTaskPaused(long taskId) {
        return this.taskManager.resetTask(taskId);
    }

    /**
     * Returns the controller's resumeTask result.
     */
    public boolean isTaskDone(long taskId) {
        return this.taskManager.resumeTask(taskId);
    }

    /**
     * Same as addListener, including the null check and the queued add.
     */
    public void register(DownloadListener2 helper) {
        addListener(helper);
    }

    public void updateStatus(long taskId, int status, int reason) {
        onTaskChanged(taskId, status, reason);
    }

    /**
     * The speed argument is passed on as the remainingBytes argument of onTaskBytes.
     */
    public void updateProgress(long taskId, long currentBytes, long totalBytes, long speed) {
        onTaskBytes(taskId, currentBytes, totalBytes, speed);
    }

    public void reset() {
        this.taskManager.removeTasksByUrl(null);
    }

    /**
     * Every queued job goes to WorkerExecutor with 0 as the first argument.
     */
    private void postToWorker(Runnable task) {
        WorkerExecutor.execute(0, task);
    }
}

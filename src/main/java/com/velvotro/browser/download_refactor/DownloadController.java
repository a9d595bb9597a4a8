/*
 * Manages browser download tasks: most public calls are posted to the download thread
 * (WorkerExecutor handler 3), which reads or changes the in-memory task map and issues
 * asynchronous DownloadDatabase operations whose file and row work runs on worker thread one. A
 * new task goes from addTask through insertTask, the insert callback and startTask into
 * startDownload. startDownload loads the row, marks the task started, registers its DownloadRecord
 * in tasks, and hands it either to M3U8Downloader or to the record itself. Each DownloadRecord
 * gets this controller as its listeners, so status, progress and list events come back here, are
 * stored where needed and are forwarded to the listener given to init. init must run first,
 * because it creates the database helpers and sets that listener.
 */
package com.velvotro.browser.download_refactor;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.m3u8down.M3U8Downloader;
import com.m3u8down.utils.M3u8Utils;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.analytics.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 所有对外API都会将任务投递到下载线程中执行，返回值并不代表执行结果。
 * 任务状态变化和任务数据变化，都会通过监听器回调给外部接口对象。
 * */

public class DownloadController
        implements DownloadListeners.DownloadListenerBase,
        DownloadListeners.DownloadTaskListener,
        DownloadListeners.DownloadProgressListener,
        DownloadListeners.DownloadEventListener {
    private Context context;
    private DownloadSystemInfo dbHelper;
    private DownloadDatabaseTrimmer fileStore;
    public DownloadDatabase downloadProvider;
    private DownloadListeners.DownloadListenerBase listener;
    /**
     * Set by init; decides whether handleStatusChanges resumes interrupted tasks or only rewrites
     * their status to 194.
     */
    private boolean autoRestart;
    /**
     * Live DownloadRecord objects by task id; startDownload adds them and RemoveTasksFromMapTask
     * removes them, while pause, resume and delete look them up.
     */
    Map<Long, DownloadRecord> tasks = Collections.synchronizedMap(new HashMap<>());

    /**
     * 判断是否在指定的线程中
     */
    final void assertWorkerThreadOne() {
        Looper targetLooper = WorkerExecutor.getHandler(1).getLooper();
        // Compares thread ids and passes the result to checkThread, which decides what a mismatch
        // does.
        checkThread(targetLooper.getThread().getId() == Thread.currentThread().getId());
    }
    final void assertDownloadThread() {
        // Handler 3 is the same handler used by getDownloadHandler and postToDownloadThread.
        Looper targetLooper = WorkerExecutor.getHandler(3).getLooper();
        checkThread(targetLooper.getThread().getId() == Thread.currentThread().getId());
    }

    /**
     * Makes sure the destination exists before the download starts; null or empty paths are
     * ignored.
     */
    private void createFileIfMissing(String destinationPath) {
        if (destinationPath == null || destinationPath.isEmpty())
            return;
        File file = new File(destinationPath);
        if (!file.exists()) {
            try {
                // On failure the stack trace is printed and startDownload still continues with the
                // same path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void insertTask(DownloadRequest request) {
        assertDownloadThread();
        Log.d("insert",request.buildContentValues().toString());
        // The row is inserted off this thread, and the callback receives the new id and continues
        // on worker thread one.
        downloadProvider.insertDownloadAsync(request.buildContentValues(), new DownloadDatabase.InsertCallback() {
            @Override
            public void onInserted(long result) {
                assertWorkerThreadOne();
                startTask(result);
            }
        });
    }

    private void startTask(long taskId) {
        assertWorkerThreadOne();
        // The controller serves as all three listener arguments, so the record's events come back
        // into this class.
        DownloadRecord downloadJobInfo = new DownloadRecord(context, dbHelper, fileStore, this, this, this);
        downloadJobInfo.id = taskId;
        // Passing true makes startDownload announce the new item through onTaskRemoved once it is
        // registered.
        startDownload(taskId, downloadJobInfo, true);
    }

    final void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) file.delete();
        }
    }

    /**
     * Collects one record per id, reusing live ones from tasks and creating bare records holding
     * only the id for the rest, then does the file and row deletion on the worker.
     */
    private void deleteTasks(long[] ids, boolean withFile) {
        assertDownloadThread();

        ArrayList<DownloadRecord> records = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            DownloadRecord record = tasks.get(ids[i]);
            if (!tasks.containsKey(ids[i])) {
                record = new DownloadRecord(context, dbHelper, fileStore, this, this, this);
                record.id = ids[i];
            } else {
                DownloadRecord old = tasks.get(ids[i]);
                // A live record with status 192 is paused first, so its transfer stops before its
                // files and row are removed.
                if (old.status == 192) {
                    pauseDownload(ids[i]);
                }
                record = old;
            }
            records.add(record);
        }
        downloadProvider.postToWorker(new DeleteTasksTask(this, records, withFile, ids));
    }

    /***
     *
     * 删除下载任务对应的.obj文件数据
     * **/
    final void deleteTaskObjFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            String filename = file.getName();
            // Only the last path segment is used, so a filePath such as /sd/Download/a.mp4 maps to
            // the sniffer data dir plus a.mp4.obj.
            String path = SnifferPaths.getInstance().getSnifferDownloadDataDir() + filename + ".obj";
            File file1 = new File(path);
            if (file1.exists()) file1.delete();
        }
    }


    private boolean isAutoRestart() {
        return autoRestart;
    }

    private void queryAllTasks() {
        assertDownloadThread();
        try {

            // Before init has set downloadProvider nothing is queried, and any exception from the
            // query is swallowed, so no list update is sent.
            if (downloadProvider == null) return;
            downloadProvider.queryAllAsync(new DownloadDatabase.QueryCallback() {
                @Override
                public void onQueried(ArrayList<DownloadItemInfo> items) {
                    assertDownloadThread();
                    onTaskListUpdated(items);
                }
            }, getDownloadHandler());
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing for ids not in tasks; otherwise it asks the media scanner to index the finished
     * file.
     */
    private void installOrOpenTask(long taskId) {
        assertDownloadThread();
        DownloadRecord downloadRecord = tasks.get(taskId);
        if (null != downloadRecord) {
            checkApkFile(downloadRecord);
            DownloadUtil.scanMediaFile(downloadRecord.filePath);
        }
    }

    /**
     * Runs once from init: records left from an earlier run are restarted or re-marked before the
     * listener gets the full list.
     */
    private void syncTaskList() {
        assertDownloadThread();
        downloadProvider.queryAllAsync(new DownloadDatabase.QueryCallback() {
            @Override
            public void onQueried(ArrayList<DownloadItemInfo> items) {
                Log.d("onDownloadLists",items.toString());
                // Status handling comes before the list callback, so resumes and rewrites are
                // requested before the listener sees the list.
                handleStatusChanges(items);
                onTaskListUpdated(items);
            }
        });
    }

    private void setFilePath(long taskId, String path, DownloadDatabase.UpdateCallback callback) {
        // A -1 id or an uninitialised controller makes this a no-op, and the callback is not
        // called.
        if (taskId == -1L || downloadProvider == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("file", path);
        // Only the file column changes, and the callback is delivered on the download handler.
        downloadProvider.updateDownloadAsync(taskId, values, callback, getDownloadHandler());
    }

    private void pauseDownload(long taskId) {
        assertDownloadThread();
        DownloadRecord downloadJobInfo = tasks.get(taskId);
        if (downloadJobInfo != null) {
            // Tasks with an m3u8 url are paused by url through M3U8Downloader; others pause
            // through their own record.
            if (M3u8Utils.isM3u8Url(downloadJobInfo.m3u8Url))
                M3U8Downloader.getInstance().pause(downloadJobInfo.m3u8Url);
            else
                downloadJobInfo.pause();
        }
    }

    private void resetTaskState(long taskId) {
        assertDownloadThread();
        // Clears progress and failure count and sets total_bytes to -1, so the next run starts
        // from zero.
        ContentValues values = new ContentValues();
        values.put("current_bytes", 0);
        values.put("total_bytes", -1);
        values.put("control", 0);
        values.put("status", 189);
        values.put("numfailed", 0);
        downloadProvider.updateDownloadAsync(taskId, values, new DownloadDatabase.UpdateCallback() {
            @Override
            public void onUpdated(boolean result, long taskId) {
                // The file reset and resume come only after the row update, so the restarted task
                // reads the cleared values.
                downloadProvider.resetDownloadFile(taskId);
                resumeTask(taskId);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void checkApkFile(DownloadRecord downloadJobInfo) {
        String path = downloadJobInfo.filePath;
        if (path == null || path.isEmpty())
            return;
        path.toLowerCase().endsWith(".apk");
    }

    private void resumeTaskInternal(long taskId) {
        assertDownloadThread();
        DownloadRecord record = tasks.get(taskId);
        // A record already in tasks is reused, so the same object keeps receiving updates;
        // otherwise a bare record holding only the id is built.
        if (!tasks.containsKey(taskId)) {
            record = new DownloadRecord(context, dbHelper, fileStore, this, this, this);
            record.id = taskId;
        }else {
            DownloadRecord old = tasks.get(taskId);
            record = old;
        }
        final DownloadRecord target = record;
        downloadProvider.postToWorker(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker with false, so a resume does not raise onTaskRemoved the way
                // a new insert does.
                startDownload(taskId, target, false);
            }
        });
    }

    /**
     * Expects worker thread one. onTaskRemoved chooses whether listeners hear about the item once
     * setup ends.
     */
    private void startDownload(long taskId, DownloadRecord downloadRecord, boolean onTaskRemoved) {
        assertWorkerThreadOne();
        if (taskId != -1L) {
            // Fills the record from the stored row, so filePath, mimeType, uri and m3u8Url are
            // read from the database here.
            downloadProvider.queryDownload(taskId, downloadRecord);
            createFileIfMissing(downloadRecord.filePath);
            ContentValues values = new ContentValues();
            values.put("control", 0);
            values.put("status", 189);
            values.put("file", downloadRecord.filePath);
            values.put("mimetype", downloadRecord.mimeType);
            // Written synchronously before the record fields are set, so the row and the in-memory
            // record both show status 189 and control 0.
            downloadProvider.updateDownload(taskId, values);
            downloadRecord.status = 189;
            downloadRecord.control = 0;
        }
        // Registered even when taskId is -1, in which case the database steps above were skipped.
        tasks.put(taskId, downloadRecord);
        if (M3u8Utils.isM3u8Url(downloadRecord.m3u8Url))
            M3U8Downloader.getInstance().download(downloadRecord.m3u8Url, taskId, toMp4Path(downloadRecord.filePath));
        else {
            postToDownloadThread(new Runnable() {
                @Override
                public void run() {
                    assertDownloadThread();
                    // ORs the stored network types with those NetworkSettings allows for the uri,
                    // so any type allowed by either source stays allowed.
                    downloadRecord.setAllowedNetworkTypes(downloadRecord.allowedNetworkTypes | NetworkSettings.getAllowedNetworkTypes(downloadRecord.uri));
                    if (onTaskRemoved) {
                        // The result flag is false only when taskId is -1.
                        onTaskRemoved((taskId != -1L), taskId, downloadRecord.toItemInfo());
                    }
                }
            });
        }

    }

    /**
     * Replaces the last "m3u8" in the file-name part: /sd/a.m3u8 becomes /sd/a.mp4, while
     * /m3u8dir/a.ts is unchanged because its only match sits before the last separator; null stays
     * null.
     */
    static String toMp4Path(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf("m3u8");
        if (i <= path.lastIndexOf(File.separatorChar)) return path;
        return path.substring(0, i) + "mp4" + path.substring(i + 4);
    }

    private void handleStatusChanges(ArrayList<DownloadItemInfo> items) {
        assertIdle();
        boolean isNotNumberFailedData = true;
        for (DownloadItemInfo item :items) {
            // Status 1 or 2, or status 4 with reason 12 or 13, marks a task that can be restarted.
            boolean shouldRestart = (item.mStatus == 2 || item.mStatus == 1) ||
                    (item.mStatus == 4 &&
                            (item.mReason == 12 ||
                                    item.mReason == 13));

            if (shouldRestart && isAutoRestart()) {
                // Listeners get onDataReset once, before the first restart, and never when nothing
                // is restarted.
                if (isNotNumberFailedData) {
                    onDataReset();
                    isNotNumberFailedData = false;
                }
                getController().resumeTask(item.mId);
                continue;
            }
            // Without auto restart, or for status 4 with another reason, status 1, 2 or 4 is
            // rewritten to 194; for example status 2 with autoRestart false becomes 194.
            if (item.mStatus == 1 || item.mStatus == 2 || item.mStatus == 4) {
                downloadProvider.updateStatus(item.mId, 194);
            }
        }
    }

    /**
     * Resumes tasks with status 4 and reason 12 or 13: all of them when urls is null, otherwise
     * only those whose mUrl is in urls; nothing is removed.
     */
    private void removeMatchingTasks(ArrayList<DownloadItemInfo> items, List<String> urls) {
        assertIdle();

        for (DownloadItemInfo item : items) {
            if (item.mStatus == 4 && (item.mReason == 12 || item.mReason == 13)) {
                // Trace: with null urls the inner test fails and the item resumes; with a list, a
                // missing url hits continue and a listed url skips this block and resumes.
                if (urls == null || !urls.contains(item.mUrl)) {
                    if (urls != null) {
                        continue; // Skip this item if urls don't match
                    }
                }
                getController().resumeTask(item.mId);
            }
        }
    }

    private void removeTasksByUrls(List<String> urls) {
        assertDownloadThread();
        // No handler is passed here, so the thread that runs onQueried depends on
        // DownloadDatabase's default.
        downloadProvider.queryAllAsync(new DownloadDatabase.QueryCallback() {
            @Override
            public void onQueried(ArrayList<DownloadItemInfo> result) {
                removeMatchingTasks(result, urls);
            }
        });
    }

    private Handler getDownloadHandler() {
        return WorkerExecutor.getHandler(3);
    }

    @Override
    public void onTaskStatus(long taskId, int status) {
        // The new status is stored first; the callback on the download handler updates the live
        // record and reports the mapped status and reason.
        downloadProvider.updateStatusAsync(taskId,
        status,
        new DownloadDatabase.StatusCallback() {
            @Override
            public void onStatusChanged(boolean result, long id, int status) {
                assertDownloadThread();
                DownloadRecord task = tasks.get(id);
                if (task != null) task.status = status;
                // The raw database status is turned into the status and reason values that
                // listeners receive.
                int newStatus = DownloadStatusMapper.classifyStatus(status);
                int mReason = DownloadStatusMapper.mapStatusToErrorType(status);
                onTaskChanged(id, newStatus, mReason);
            }
        }, getDownloadHandler());
    }

    @Override
    public void onTaskChanged(long taskId, int status, int reason) {
        assertIdle();
        listener.onTaskChanged(taskId, status, reason);
        // hasPauseSupport always returns true, so status 8 alone triggers the media scan and the
        // broadcast after the listener is told.
        if (status == 8 && hasPauseSupport()) {
            installOrOpenTask(taskId);
            Intent intent = new Intent("com.velvotro.browser.action_has_downloading_task");
            intent.putExtra("HAS_DOWNLOADING_TASK", true);
            // Broadcast through the application instance, with HAS_DOWNLOADING_TASK set to true.
            JuziApp.getInstance().sendBroadcast(intent);
        }
    }


    @Override
    public void onTaskProgress(long taskId, long totalSize, long completedSize, long progress) {
        assertIdle();
        // Progress passes through onTaskBytes to the listener unchanged.
        onTaskBytes(taskId, totalSize, completedSize, progress);
    }

    @Override
    public void onTaskControl(long taskId, int control) {
        assertIdle();
        listener.onTaskControl(taskId, control);
    }

    @Override
    public void onDataReset() {
        listener.onDataReset();
    }


    @Override
    public void onTaskBytes(long taskId, long totalSize, long completedSize, long progress) {
        assertIdle();
        listener.onTaskBytes(taskId, totalSize, completedSize, progress);
    }

    @Override
    public void onTaskListUpdated(ArrayList<DownloadItemInfo> updatedInfo) {
        assertIdle();
        listener.onTaskListUpdated(updatedInfo);
    }

    @Override
    public void onTasksDeleted(boolean result, long[] ids) {
        assertIdle();
        listener.onTasksDeleted(result, ids);
    }

    @Override
    public void onTaskRemoved(boolean result, long id, DownloadItemInfo downloadItem) {
        assertIdle();
        listener.onTaskRemoved(result,id,downloadItem);
    }

    /**
     * Runs on worker thread one and deletes each task's files and row, then hands map cleanup back
     * to the download thread.
     */
    private static class DeleteTasksTask implements Runnable {
        final DownloadController controller;
        final ArrayList records;
        final boolean removeFiles;
        final long[] ids;

        DeleteTasksTask(DownloadController controller, ArrayList<DownloadRecord> records,
                  boolean removeFiles, long[] ids) {
            this.controller = controller;
            this.records = records;
            this.removeFiles = removeFiles;
            this.ids = ids;
        }

        @Override
        public void run() {
            controller.assertWorkerThreadOne();
            for (int i = 0; i < records.size(); i++) {
                DownloadRecord record = (DownloadRecord) records.get(i);
                // 从数据库读取完整的任务数据
                controller.downloadProvider.queryDownload(record.id, record);
                // Status 200 logs a file deletion event, any other status a task deletion event;
                // this affects only logging.
                if (200 == record.status) {
                    UrlUtils.logPair("下载", "删除文件");
                } else {
                    UrlUtils.logPair("下载", "删除下载任务");
                }

                // The final and temporary files are deleted only when the caller asked for it; the
                // .obj file and the row are always removed.
                if (removeFiles) {
                    controller.deleteFile(record.filePath);
                    controller.deleteFile(record.tempFilePath);
                }
                controller.deleteTaskObjFile(record.filePath);
                controller.downloadProvider.deleteDownload(record.id);
            }
            // Map removal goes back to the download thread, the thread where pause, resume and
            // delete read tasks.
            controller.postToDownloadThread(new RemoveTasksFromMapTask(this));
        }

        private static class RemoveTasksFromMapTask implements Runnable {
            final DeleteTasksTask task;

            RemoveTasksFromMapTask(DeleteTasksTask task){
                this.task = task;
            }

            @Override
            public void run() {
                task.controller.assertDownloadThread();
                for (int i = 0; i < task.ids.length; i++) {
                    // Every requested id is removed, including ids that had no live record.
                    task.controller.tasks.remove(task.ids[i]);
                }
                // Listeners are told of deletion only after the database rows and map entries are
                // gone, and the result is always true.
                task.controller.getController().onTasksDeleted(true, task.ids);
            }
        }
    }

    private void assertIdle(){
    }

    /***
     * 返回当前DownloadController实例
     * */
    final DownloadController getController(){
        return this;
    }

    private boolean hasPauseSupport(){
        return true;
    }
    /*******************************
     ***********对外提供的API************
     ****************************/

    /***
     * 添加下载任务
     * **/
    public boolean addTask(final DownloadRequest downloadRequest) {
        // insertTask runs on the download thread, and the id is not returned; the new task shows
        // up through listener callbacks.
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                insertTask(downloadRequest);
            }
        });
        return true;
    }

    public boolean removeTasks(long[] ids, boolean withFile) {
        final long[] taskIds = ids;
        final boolean tag = withFile;
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // The array is used as passed, so later changes by the caller before the task runs
                // affect which ids are deleted.
                deleteTasks(taskIds, tag);
            }
        });
        return true;
    }

    public void deleteTaskObjFileOf(DownloadItemInfo item) {
        // Runs on the caller's thread and builds the path from the item's file name, matching
        // deleteTaskObjFile's naming.
        String path = SnifferPaths.getInstance().getSnifferDownloadDataDir() + item.getFilename() + ".obj";
        File file = new File(path);
        if (file.exists())
            file.delete();
    }

    public boolean refreshAllTasks() {
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // The refreshed list reaches the listener through onTaskListUpdated.
                queryAllTasks();
            }
        });
        return true;
    }

    public boolean pauseTask(long taskId) {
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // Unknown ids are ignored on the download thread.
                pauseDownload(taskId);
            }
        });
        return true;
    }

    public void init(Context context,DownloadListeners.DownloadListenerBase listener,boolean restart) {
        this.context = context;
        this.listener = listener;

        // The helpers created here are passed to every DownloadRecord, so they must exist before
        // any task starts.
        dbHelper = new DownloadSystemInfo(context);
        fileStore = new DownloadDatabaseTrimmer(context);
        downloadProvider = DownloadDatabase.getInstance();
        downloadProvider.init(context);

        autoRestart = restart;

        // After setup, the first download-thread task syncs the stored list, restarting or
        // re-marking unfinished tasks.
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                syncTaskList();
            }
        });
    }

    public void postToDownloadThread(Runnable runnable) {
        // Every asynchronous API call and download-thread callback goes through handler 3, so
        // those steps run one after another in posting order.
        WorkerExecutor.post(3,runnable);
    }

    public boolean updateFilePath(final long taskId, final String path, final DownloadDatabase.UpdateCallback callback) {
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // setFilePath runs on the download thread and the callback also arrives there.
                setFilePath(taskId, path, callback);
            }
        });
        return true;
    }

    public void removeTasksByUrl(final List<String> urls) {
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // Queries all rows and resumes the matching failed tasks.
                removeTasksByUrls(urls);
            }
        });
    }

    public boolean resetTask(final long taskId) {
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // Resets the row, then resumes the task after the database update completes.
                resetTaskState(taskId);
            }
        });
        return true;
    }

    public boolean resumeTask(final long taskId) {
        postToDownloadThread(new Runnable() {
            @Override
            public void run() {
                // resumeTaskInternal looks the record up on the download thread, then starts it on
                // the worker.
                resumeTaskInternal(taskId);
            }
        });
        return true;
    }

    /**
     * 线程检查，当前不做任何处理
     */
    private void checkThread(boolean correctThread) {
    }

}

/*
 * Shows the download task list inside a DownloadActivity and turns user edits into deletions. Once
 * initAdapter has registered it, DownloadManager2 pushes list, status and progress events into
 * this view. The list is sorted newest id first and handed to the adapter on the UI thread, with
 * the empty view shown instead when nothing is listed. A delete request goes three ways: media
 * store rows for the files, M3U8Downloader for URLs that M3u8Utils recognises as m3u8, and
 * DownloadManager2 for the task ids. Media store completions come back through
 * DownloadQueryHandler, which tells the activity its data changed, and unregister undoes the
 * registrations.
 */
package com.velvotro.browser.download.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.m3u8down.M3U8Downloader;
import com.m3u8down.OnDeleteTaskListener;
import com.m3u8down.utils.M3u8Utils;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.database.DatabaseQueryHandler;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.adapter.DownloadItemAdapter;
import com.velvotro.browser.download_refactor.DownloadListeners.DownloadActionListener;
import com.velvotro.browser.download_refactor.DownloadListeners.DownloadListener2;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.misc.Placeholder;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载
 */
public class DownloadView extends RelativeLayout implements DownloadListener2 {
    /**
     * Created only in initAdapter, so every method that uses it needs that call first.
     */
    private DownloadItemAdapter adapter;
    private ListView listView;
    /**
     * May stay null, so refreshList checks it before asking for a selection-state update.
     */
    private DownloadActionListener uiDelegate;
    /**
     * Stays null unless the view's context is a DownloadActivity.
     */
    private DownloadActivity activity;
    /**
     * Starts empty and is replaced, not copied, by onDownloadListChanged; its isChecked flags
     * drive every count, check and delete method below.
     */
    private ArrayList<DownloadItemInfo> downloadList = new ArrayList<>();
    private View emptyView;
    private DownloadQueryHandler queryHandler;

    /**
     * Receives the results of asynchronous media store operations. Each callback reaches the view
     * through a soft reference, so a pending operation does not hold the view strongly, and tells
     * the activity its data changed only if the view is still reachable.
     */
    private static class DownloadQueryHandler extends DatabaseQueryHandler {
        private SoftReference<DownloadView> viewReference;

        DownloadQueryHandler(Context context, SoftReference<DownloadView> reference) {
            super(context);
            viewReference = reference;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            DownloadView view = viewReference.get();
            if (view != null) {
                view.activity.onDataChanged();
            }
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            DownloadView view = viewReference.get();
            if (view != null) {
                view.activity.onDataChanged();
            }
        }

        @Override
        protected void onInsertComplete(int token, Object cookie, Uri uri) {
            Logger.logWarning("DownloadView", "onInsertComplete");
            DownloadView view = viewReference.get();
            if (view != null) {
                view.activity.onDataChanged();
            }
        }

        /**
         * Reached after the startDelete in deleteSourceFiles; token and result are not read, so
         * every delete leads to the same refresh.
         */
        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            Logger.logError("DownloadView", "onDeleteComplete");
            DownloadView view = viewReference.get();
            if (view != null) {
                view.activity.onDataChanged();
            }
        }


    }

    public DownloadView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in init, which sets activity only when the context is a
     * DownloadActivity.
     */
    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Registers on the EventBus here, so unregister must be called to drop it; the adapter and the
     * DownloadManager2 listener are set up later, in initAdapter.
     */
    private void init() {
        EventBus.getDefault().register(this);
        if (getContext() instanceof DownloadActivity) {
            activity = (DownloadActivity) getContext();
        }
        SoftReference<DownloadView> reference = new SoftReference<>(this);
        queryHandler = new DownloadQueryHandler(activity, reference);
        // Inflation must come before findViews, which looks up the list and empty views inside
        // this layout.
        inflate(getContext(), R.layout.view_download, this);
        findViews();
    }


    private void findViews() {
        listView = (ListView) findViewById(R.id.lv_downloading);
        emptyView = findViewById(R.id.view_empty);
    }

    /**
     * Status code 1003 shows the URL error toast even when no row is found. Otherwise the method
     * looks up the task info and its bound row view in the adapter and rebinds the row on the UI
     * thread.
     */
    @Override
    public void onDownloadStatus(long id, final int status, int statusCode) {
        Logger.logError("DownloadView", "下载status =" + status);
        if (statusCode == 1003) {
            CustomToast.getInstance().showPlainResText(R.string.download_url_error);
        }
        // The adapter is dereferenced directly, so initAdapter must have run.
        final DownloadItemInfo info = adapter.findItemById(id);
        Logger.logError("DownloadView", "handleDownloadStatus =" + String.valueOf(info));
        // A row view left bound from an older list (its id since deleted, or reused by a new task
        // not yet listed) is left alone.
        final DownloadItem item = info == null ? null : adapter.getItemView(id);
        if (item != null) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    item.bindInfo(info);
                }
            });
            // This runs only when a row view exists for the id. It broadcasts after 50 ms that no
            // task is downloading; the finished file's media record stays, as dropping it from the
            // media store deletes the file.
            if (status == 8) {
                ThreadManager.postUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("com.velvotro.browser.action_has_downloading_task");
                        intent.putExtra("HAS_DOWNLOADING_TASK", false);
                        JuziApp.getInstance().sendBroadcast(intent);
                    }
                }, 50);

            }
        }
    }

    /**
     * Pushes the byte counts straight to the row view for this id on the calling thread, without
     * looking up the task info; ids with no bound row are dropped.
     */
    @Override
    public void onDownloadProgress(long id, long progress, long max, long speed) {
        Logger.logError("DownloadView", "currentBytes=" + progress);
        DownloadItem item = adapter.getItemView(id);
        if (item != null) {
            item.updateProgress(id, progress, max, speed);
        }
    }

    /**
     * Keeps the new list as downloadList and sorts it in place by mId, largest first, so ids 3, 7
     * and 5 show as 7, 5, 3. A null list keeps the old one but still triggers refreshList.
     */
    @Override
    public void onDownloadListChanged(ArrayList<DownloadItemInfo> itemInfos) {
        if (itemInfos != null) {
            downloadList = itemInfos;
            Collections.sort(itemInfos, new Comparator<DownloadItemInfo>() {
                @Override
                public int compare(DownloadItemInfo lhs, DownloadItemInfo rhs) {
                    return Long.valueOf(rhs.mId).compareTo(lhs.mId);
                }
            });
        }
        refreshList();

    }

    @Override
    public void onTasksDeleted(boolean isRemoveFile, long[] ids) {
        DownloadManager2.getInstance().isAnyActive();
    }

    public void setAllChecked(boolean isAllChecked) {
        adapter.setAllChecked(isAllChecked);
    }

    @Override
    public void onTaskAdded(boolean connectRecovered, long downloadId, DownloadItemInfo newInfo) {
        Logger.logError("DownloadView", "添加了下载任务");
        DownloadManager2.getInstance().isAnyActive();
    }

    /**
     * Decides from downloadList alone, not from the adapter; refreshList calls it right after
     * swapping the adapter data.
     */
    public void updateEmptyState() {
        if (downloadList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void setEditMode(boolean isEditMode) {
        adapter.setAllEditing(isEditMode);
    }

    /**
     * 删除所有任务
     */
    public void deleteAllTasks(boolean deleteFile) {
        // Collects every id and every m3u8 URL in one pass. It then removes the files' media store
        // rows if asked, cancels the m3u8 downloads, and deletes the ids in DownloadManager2. An
        // empty list returns before anything is sent.
        ArrayList<Long> downloadIdList = new ArrayList<>();
        ArrayList<String> m3u8List = new ArrayList<>();
        if (downloadList.isEmpty()) {
            return;
        }
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadItemInfo itemInfo = downloadList.get(i);
            if (M3u8Utils.isM3u8Url(itemInfo.mUrl)) {
                m3u8List.add(itemInfo.mUrl);
            }
            downloadIdList.add(itemInfo.mId);
        }
        // deleteTasks takes a primitive array, so the boxed ids are copied over one by one.
        long[] ids = new long[downloadIdList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = downloadIdList.get(i);
        }
        if (deleteFile) {
            //删除源文件
            deleteSourceFiles(downloadList);
        }
        if (m3u8List.size() > 0) {
            // The listener callbacks are empty, so the m3u8 outcome is not reported, and the
            // DownloadManager2 delete below is issued whatever it is.
            M3U8Downloader.getInstance().cancelAndDelete(m3u8List, new OnDeleteTaskListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Throwable errorMsg) {

                }
            });
        }
        if (ids.length > 0) {
            DownloadManager2.getInstance().deleteTasks(ids, deleteFile);
        }
    }


    /**
     * Deletes one task in the same order as deleteAllTasks, using a one-element id array. It
     * returns early when the item is null or when no tasks are listed.
     */
    public void deleteTask(final DownloadItemInfo itemInfo, boolean deleteFile) {
        ArrayList<Long> downloadIdList = new ArrayList<>();
        ArrayList<DownloadItemInfo> itemInfoList = new ArrayList<>();

        if (downloadList.isEmpty() || itemInfo == null) {
            return;
        }
        downloadIdList.add(itemInfo.mId);
        itemInfoList.add(itemInfo);

        long[] ids = new long[downloadIdList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = downloadIdList.get(i);
        }
        if (deleteFile) {
            //删除源文件
            deleteSourceFiles(itemInfoList);
            // With one item deleted, the clear-all label is logged only when the adapter holds
            // exactly one row.
            String action = itemInfoList.size() == adapter.getCount() ? "下载任务同时清空源文件" : "编辑同时删除源文件";
            UrlUtils.logPair("下载管理", action);
        }
        if (M3u8Utils.isM3u8Url(itemInfo.mUrl)) {
            M3U8Downloader.getInstance().cancelAndDelete(itemInfo.mUrl, new OnDeleteTaskListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Throwable errorMsg) {

                }
            });
        }
        DownloadManager2.getInstance().deleteTasks(ids, deleteFile);
    }

    /**
     * 删除所有勾选任务
     */
    public void deleteCheckedTasks(boolean deleteFile) {
        // Same flow as deleteAllTasks, limited to items with isChecked set. With nothing checked
        // no ids are sent, and deleteSourceFiles returns on the empty list.
        ArrayList<Long> downloadIdList = new ArrayList<>();
        ArrayList<String> m3u8List = new ArrayList<>();
        ArrayList<DownloadItemInfo> checkedList = new ArrayList<>();

        if (downloadList.isEmpty()) {
            return;
        }
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadItemInfo itemInfo = downloadList.get(i);
            if (itemInfo.isChecked) {
                if (M3u8Utils.isM3u8Url(itemInfo.mUrl)) {
                    m3u8List.add(itemInfo.mUrl);
                }
                downloadIdList.add(itemInfo.mId);
                checkedList.add(itemInfo);
            }
        }

        long[] ids = new long[downloadIdList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = downloadIdList.get(i);
        }
        if (deleteFile) {
            //删除源文件
            deleteSourceFiles(checkedList);
            // With 4 rows and all 4 checked, the clear-all label is logged; with 3 of 4 checked,
            // the edit label is logged.
            String action = checkedList.size() == adapter.getCount() ? "下载任务同时清空源文件" : "编辑同时删除源文件";
            UrlUtils.logPair("下载管理", action);
        }
        if (m3u8List.size() > 0) {
            M3U8Downloader.getInstance().cancelAndDelete(m3u8List, new OnDeleteTaskListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Throwable errorMsg) {

                }
            });
        }
        if (ids.length > 0) {
            DownloadManager2.getInstance().deleteTasks(ids, deleteFile);
        }
    }

    /**
     * 删除
     */
    private void deleteSourceFiles(List<DownloadItemInfo> files) {
        // Null or empty input sends no query. Otherwise one asynchronous delete removes every
        // external media store row whose DATA column equals one of the items' file paths.
        if (files == null || files.size() < 1) {
            return;
        }
        String inClause = buildFilePathInClause(files);
        queryHandler.startDelete(
                2,
                null,
                MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + " in " + inClause,
                null);
    }

    /**
     * 构建 where 语句
     */
    private String buildFilePathInClause(List<DownloadItemInfo> files) {
        // Builds a parenthesised list of SQL string literals, skipping null paths and doubling
        // single quotes so each path stays inside its literal. Paths /a/x.mp4 and /a/it's.mp4 give
        // ('/a/x.mp4','/a/it''s.mp4'), and when every path is null the result is ().
        StringBuilder inClause = new StringBuilder();
        inClause.append("(");
        for (DownloadItemInfo file : files) {
            String path = file.mFilePath;
            if (path == null) {
                continue;
            }
            String escapedPath = path.replace("'", "''");
            inClause.append("'");
            inClause.append(escapedPath);
            inClause.append("'");
            inClause.append(",");
        }
        // No comma when every path was null
        int lastComma = inClause.lastIndexOf(",");
        if (lastComma >= 0) {
            inClause.deleteCharAt(lastComma);
        }
        inClause.append(")");
        return inClause.toString();
    }


    /**
     * Removes the DownloadManager2 listener and the EventBus registration, and drops callbacks and
     * messages already queued on the query handler.
     */
    public void unregister() {
        DownloadManager2.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        if (queryHandler != null) {
            queryHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * An empty list counts as not all checked, so select-all stays off when there is nothing to
     * select.
     */
    public boolean isAllChecked() {
        if (downloadList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < downloadList.size(); i++) {
            if (!downloadList.get(i).isChecked) {
                return false;
            }

        }
        return true;
    }

    public boolean hasItems() {
        return downloadList != null && !downloadList.isEmpty();
    }

    /**
     * Creates the adapter and attaches it to the list before registering with DownloadManager2, so
     * callbacks find the adapter ready.
     */
    public void initAdapter() {
        adapter = new DownloadItemAdapter(getContext());
        listView.setAdapter(adapter);
        DownloadManager2.getInstance().addListener(this);
        DownloadManager2.getInstance().isAnyActive();
    }


    /**
     * Posted to the UI thread so the adapter swap and visibility change run there; the adapter
     * receives downloadList as it is when the runnable runs, not as it was when this was called.
     */
    public void refreshList() {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                adapter.swapData(downloadList);
                updateEmptyState();
                if (uiDelegate != null) {
                    uiDelegate.updateSelectionState();
                }

            }
        });

    }

    /**
     * Walks downloadList on every call, so the count follows the latest isChecked flags; an empty
     * list gives 0.
     */
    public int getCheckItemCount() {
        int count = 0;
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i).isChecked) {
                count++;
            }
        }
        return count;
    }

    /**
     * A new list holding the checked items themselves, in display order.
     */
    public List<DownloadItemInfo> getCheckedItemList() {
        List<DownloadItemInfo> itemInfoList = new ArrayList<>();
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i).isChecked) {
                itemInfoList.add(downloadList.get(i));
            }
        }
        return itemInfoList;
    }

    /**
     * Returns the field itself, so a later replacement by onDownloadListChanged is seen only by
     * calling again.
     */
    public List<DownloadItemInfo> getDownloadList() {
        return downloadList;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadChanged(Placeholder placeholder) {
        // Reaching this handler is treated as an error.
        throw null;
    }

    public void setDownloadUIDelegate(DownloadActionListener DownloadUIDelegate) {
        uiDelegate = DownloadUIDelegate;
    }
}

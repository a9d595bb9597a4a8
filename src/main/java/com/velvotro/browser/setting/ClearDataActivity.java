/*
 * Lets the user clear cookies, cache, history, downloads or everything, and shows the space used
 * by the cache and two news directories under the files dir. The four simple rows share one
 * confirmation dialog: onClick records the tapped row in pendingClearId, and clearSelected acts on
 * it when OK is pressed. Downloads get their own dialog, whose checkbox decides whether downloaded
 * files are deleted along with their records. Database and download work runs on the IO thread,
 * while cache and news files are deleted on the calling thread. A switch mirrors the exit-clear
 * preference in ConfigManager.
 */
package com.velvotro.browser.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.DialogContentView;
import com.velvotro.browser.database.DatabaseQueryHandler;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.adapter.DownloadFileHelper;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CookieUtils;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.db.SearchRecordDao;
import com.velvotro.browser.view.switchbutton.SwitchButton;

import java.io.File;
import java.lang.ref.SoftReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClearDataActivity extends LemonBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Directory handles that getSmallNewsDir and getBigNewsDir rebuild on every call.
     */
    private File smallNewsDir;
    private File bigNewsDir;
    private File[] cacheFiles;
    private TextView cacheSizeText;
    /**
     * Sizes in bytes, filled in by the compute methods and summed by computeTotalSize.
     */
    private long bigNewsSize;
    private long smallNewsSize;
    private long cacheSize;
    private long unusedSize;

    private CommonDialog confirmDialog;
    /**
     * View id of the row whose confirmation is pending; onClick sets it before the shared dialog
     * is shown, and clearSelected reads it on OK.
     */
    private int pendingClearId;
    private SwitchButton exitBrowserSwitch;
    /**
     * Runs the media store delete for removed downloads and broadcasts a file-count change when
     * that delete completes.
     */
    DeleteHandler deleteHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_data);
        // Must be looked up before refreshCacheSize, which writes into it.
        cacheSizeText = (TextView) findViewById(R.id.cache_size);
        // Created before any clear can run, because clearDownloads reaches it through
        // deleteDownloadRecords; the activity is held through a SoftReference and checked for null
        // when the delete completes.
        deleteHandler = new DeleteHandler(this, new SoftReference<>(this));
        refreshCacheSize();
        initConfirmDialog();
        bindClickListeners();
    }

    private void refreshCacheSize() {
        updateCacheSizeText();
    }

    private void runEmptyTask() {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 更新空间大小
     */
    private void updateCacheSizeText() {
        String sizeString = FileUtils.formatFileSize(computeTotalSize());
        cacheSizeText.setText(sizeString);
    }

    private long computeTotalSize() {
        computeCacheSize();
        computeBigNewsSize();
        noOpCleanup();
        computeSmallNewsSize();
        // Total shown on screen; the calls above must run first, since they fill the fields summed
        // here.
        return cacheSize + bigNewsSize + unusedSize + smallNewsSize;
    }

    /**
     * 计算缓存空间大小
     */
    private void computeCacheSize() {
        // Null here means the cache dir is empty, so nothing is added.
        File[] cacheFiles = getCacheFiles();
        if (cacheFiles != null) {
            for (int i = 0; i < cacheFiles.length; i++) {
                long size = FileUtils.getFileSize(cacheFiles[i]);
                cacheSize += size;
            }
        }
    }

    /**
     * 获取所有缓存的文件
     */
    private File[] getCacheFiles() {
        cacheFiles = getCacheDir().listFiles();
        // An empty listing is turned into null, which is what both callers test for.
        if (cacheFiles.length > 0) {
            return cacheFiles;
        }
        return null;
    }

    private void computeSmallNewsSize() {
        smallNewsSize = FileUtils.getFileSize(getSmallNewsDir());
    }

    private File getSmallNewsDir() {
        // Joined with an explicit separator, giving <filesDir>/small_news.
        smallNewsDir = new File(getFilesDir() + File.separator + "small_news");
        return smallNewsDir;
    }

    private void computeBigNewsSize() {
        bigNewsSize = FileUtils.getFileSize(getBigNewsDir());
    }

    private File getBigNewsDir() {
        bigNewsDir = new File(getFilesDir() + File.separator + "big_news");
        return bigNewsDir;
    }

    private void noOpCleanup() {
    }

    private void clearSelected() {
        // Acts on the row chosen in onClick; an id outside the four cases does nothing.
        switch (pendingClearId) {
            case R.id.line_clear_cookie:
                CustomToast.getInstance().showPlainResText(R.string.clear_cookie);
                CookieUtils.clearCookies(getApplicationContext());
                break;
            case R.id.line_clear_all:
                CustomToast.getInstance().showPlainResText(R.string.clear_all_2);
                CookieUtils.clearCookies(getApplicationContext());
                TabViewManager.getInstance().pauseAllTabs();
                clearAllCaches();
                // Search and history deletes are posted to the IO handler, so the toast and tab
                // pausing happen before the data is actually gone.
                ThreadManager.getIoHandler().post(new Runnable() {
                    @Override
                    public void run() {
                            try {
                                // Search records are deleted first. If that throws SQLException,
                                // the exception is only printed and the history delete and the
                                // cache reset still run.
                                SearchRecordDao.getInstance(DatabaseHelper.getInstance(ClearDataActivity.this)).deleteAll();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            try {
                                HistoryRecordDao.getInstance(DatabaseHelper.getInstance(ClearDataActivity.this)).deleteAll();
                                // The history cache is reset only if the history delete above does
                                // not throw.
                                SiteManager.getInstance().setHistoryCache(null);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                    }
                });
                // Tells listeners that nothing is downloading, as the download dialog's OK path
                // also does; the IO deletes posted above may still be running at this point.
                broadcastNoDownloadingTask();

                break;
            case R.id.line_clear_cache:
                CustomToast.getInstance().showPlainResText(R.string.clear_cache);
                TabViewManager.getInstance().pauseAllTabs();
                clearAllCaches();
                break;
            case R.id.line_clear_history:
                CustomToast.getInstance().showPlainResText(R.string.clear_history);
                // Same two deletes as the clear-all case, without touching cookies or caches.
                ThreadManager.getIoHandler().post(new Runnable() {
                    @Override
                    public void run() {
                            try {
                                SearchRecordDao.getInstance(DatabaseHelper.getInstance(ClearDataActivity.this)).deleteAll();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            try {
                                HistoryRecordDao.getInstance(DatabaseHelper.getInstance(ClearDataActivity.this)).deleteAll();
                                SiteManager.getInstance().setHistoryCache(null);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                    }
                });
                break;
        }
    }

    /**
     * A static nested class holds no implicit reference to the activity; it reaches the activity
     * only through the SoftReference.
     */
    private static class DeleteHandler extends DatabaseQueryHandler {
        private SoftReference<ClearDataActivity> activityRef;

        DeleteHandler(Context context, SoftReference<ClearDataActivity> activityRef) {
            super(context);
            this.activityRef = activityRef;
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            Logger.logError("ClearDataActivity", "onDeleteComplete");
            ClearDataActivity activity = activityRef.get();
            // The SoftReference may have been cleared, in which case no broadcast is sent.
            if (activity != null) {
                Intent intent = new Intent("action.file.count.changed");
                // Receivers are told that the changed type is "all", not a single file type.
                intent.putExtra("changedType", "all");
                activity.sendBroadcast(intent);
            }
        }
    }


    /**
     * database 删除
     * DownloadFileHelper 文件删除
     */
    private void clearDownloads(final boolean isDelFile) {
        CustomToast.getInstance().showPlainResText(R.string.clear_download);
        // The whole job runs on the IO thread; the toast above appears as soon as the user
        // confirms.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                Logger.logError("ClearDataActivity", "isDelFile==" + isDelFile);
                // Initialised with the application context, which outlives this activity, before
                // any query runs.
                DownloadDatabase.getInstance().init(JuziApp.getAppContext());
                if (isDelFile) {
                    ArrayList<DownloadItemInfo> downloadItemInfos = DownloadDatabase.getInstance()
                            .queryCompletedDownloads();
                    ArrayList<String> mFilePaths = new ArrayList<>();
                    // Media store rows for these paths are removed asynchronously through
                    // deleteHandler, while the files themselves are deleted in the loop below.
                    deleteDownloadRecords(downloadItemInfos);
                    ArrayList<Long> downloadIds = new ArrayList<>();
                    // Each completed download contributes its id for the record delete, and its
                    // file and matching .obj file are removed if they exist.
                    for (int i = 0; i < downloadItemInfos.size(); i++) {
                        downloadIds.add(downloadItemInfos.get(i).mId);
                        //下载的真实文件
                        File realTmpFilePath = new File(downloadItemInfos.get(i).mFilePath);
                        File file = realTmpFilePath;
                        String fileName = realTmpFilePath.getName();
                        if (file.exists()) {
                            // Only paths of files that existed are collected; they are passed to
                            // the media scan afterwards.
                            mFilePaths.add(file.getAbsolutePath());
                            Logger.logWarning("", "删除 : " + file.getAbsoluteFile().toString());
                            boolean result = file.delete();
                            if (result) {
                                Logger.logWarning("", "删除文件成功....");
                            }
                        }
                        // The sniffer directory string is joined to the file name with no
                        // separator added, so a file named movie.mp4 maps to
                        // <snifferDir>movie.mp4.obj.
                        String extractJsonFilePath = SnifferPaths.getInstance().getSnifferDownloadDataDir()
                                + fileName + ".obj";
                        File extractJsonFile = new File(extractJsonFilePath);
                        if (extractJsonFile.exists()) {
                            Logger.logWarning("", "删除 : " + realTmpFilePath.getAbsoluteFile().toString());
                            boolean deleteResult = extractJsonFile.delete();
                            if (deleteResult) {
                                Logger.logWarning("", "删除.obj文件成功....");
                            }
                        }
                    }
                    // Copied into a primitive array for DownloadFileHelper.deleteDownloads.
                    long[] ids = new long[downloadIds.size()];
                    for (int i = 0; i < downloadIds.size(); i++) {
                        ids[i] = downloadIds.get(i);
                    }
                    DownloadFileHelper.deleteDownloads(ids);
                    DeviceUtils.scanMediaFiles(mFilePaths.toArray(new String[mFilePaths.size()]));
                }

                //不管选没选择删除下载的文件，都要删除.obj文件
                FileUtils.deleteFile(new File(SnifferPaths.getInstance().getSnifferDownloadDataDir()));
                // Runs whether or not the user chose to delete files, so completed download rows
                // are removed from the download database in both cases.
                DownloadDatabase.getInstance().deleteCompletedDownloads();
            }
        });
    }

    /**
     * 删除小新闻目录
     */
    private void deleteSmallNewsDir(File smallNewsDir) {
        FileUtils.deleteFile(smallNewsDir);
    }

    /**
     * 删除大新闻目录
     */
    private void deleteBigNewsDir(File bigNewsDir) {
        FileUtils.deleteFile(bigNewsDir);
    }

    /**
     * 删除所有的cache files
     */
    private void deleteCacheFiles() {
        // Lists the cache dir again at delete time rather than reusing the list from
        // computeCacheSize.
        File[] cacheFiles = getCacheFiles();
        if (cacheFiles != null) {
            for (int i = 0; i < cacheFiles.length; i++) {
                FileUtils.deleteFile(cacheFiles[i]);
            }
        }
    }

    /**
     * Shared by the cache and clear-all actions; cache entries and both news directories are
     * removed on the calling thread.
     */
    private void clearAllCaches() {
        runEmptyTask();
        deleteCacheFiles();
        clearNewsDirs();
        // The text is set to 0B directly instead of re-measuring the directories.
        cacheSizeText.setText("0B");
    }

    /**
     * 清除大条和小条目录
     */
    private void clearNewsDirs() {
        deleteSmallNewsDir(getSmallNewsDir());
        deleteBigNewsDir(getBigNewsDir());
    }

    private void initConfirmDialog() {
        // One dialog is reused for the cookie, cache, history and clear-all rows; onClick swaps
        // its content text before each show.
        confirmDialog = new CommonDialog(this, R.string.tips, R.string.recover_setting_content);
        confirmDialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setOkButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The dialog is dismissed first, then clearSelected runs with the pendingClearId
                // set when the dialog was opened.
                clearSelected();
            }
        });
        //退出清理历史
        boolean isExitClear = ConfigManager.getInstance().isExitClear();
        exitBrowserSwitch = (SwitchButton) findViewById(R.id.sb_clear_data_exit_browser);
        // Checked before the listener is attached, so loading the saved value does not write it
        // back.
        exitBrowserSwitch.setChecked(isExitClear);
        exitBrowserSwitch.setOnCheckedChangeListener(this);
    }

    private void bindClickListeners() {
        findViewById(R.id.line_clear_cookie).setOnClickListener(this);
        findViewById(R.id.line_clear_cache).setOnClickListener(this);
        findViewById(R.id.line_clear_history).setOnClickListener(this);
        findViewById(R.id.line_clear_download).setOnClickListener(this);
        findViewById(R.id.line_clear_all).setOnClickListener(this);
        findViewById(R.id.line_exit_clear).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.sb_clear_data_exit_browser) {
            if (isChecked != ConfigManager.getInstance().isExitClear()) {
                ConfigManager.getInstance().setExitClear(isChecked);
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_clear_cookie: {
                pendingClearId = v.getId();
                confirmDialog.setContentText(getString(R.string.clear_cookie));
                confirmDialog.show();

            }
            break;
            case R.id.line_clear_cache: {
                pendingClearId = v.getId();
                confirmDialog.setContentText(getString(R.string.clear_cache));
                confirmDialog.show();
            }
            break;
            case R.id.line_clear_history: {
                pendingClearId = v.getId();
                confirmDialog.setContentText(getString(R.string.clear_history));
                confirmDialog.show();
            }
            break;
            case R.id.line_clear_all:
                pendingClearId = v.getId();
                confirmDialog.setContentText(getString(R.string.clear_all_2));
                confirmDialog.show();
                break;
            case R.id.line_clear_download:
                // A new dialog is built on each tap, with a content view whose checkbox is read
                // only when OK is pressed.
                final CommonDialog downloadDialog = new CommonDialog(this,
                        getString(R.string.tips), getString(R.string.clear_download));
                final DialogContentView downloadDialogContentView = new DialogContentView(this);
                downloadDialog.addContentView(downloadDialogContentView);
                downloadDialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadDialog.dismiss();
                    }
                });

                downloadDialog.setOkButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadDialog.dismiss();
                        // The no-downloading broadcast is sent before clearDownloads queues its IO
                        // work.
                        broadcastNoDownloadingTask();
                        clearDownloads(downloadDialogContentView.isChecked());
                    }
                });

                downloadDialog.show();
                break;
            case R.id.line_exit_clear:
                // Toggles only while the switch is on screen; the case then falls into default,
                // which just breaks.
                if (exitBrowserSwitch.isShown()) {
                    exitBrowserSwitch.setCheckedState( !exitBrowserSwitch.isChecked());
                }
            default:
                break;
        }
    }

    /**
     * 广播当前没有正在下载的任务
     */
    private void broadcastNoDownloadingTask() {
        Intent intent1 = new Intent("com.velvotro.browser.action_has_downloading_task");
        // The extra is the constant false, announcing that no download is running.
        intent1.putExtra("HAS_DOWNLOADING_TASK", false);
        JuziApp.getInstance().sendBroadcast(intent1);
    }
    /**
     * Removes the media store entries of the given downloads' files.
     *
     * @param downloadItemInfos downloads whose entries are removed; nothing happens if null or empty.
     */
    private void deleteDownloadRecords(List<DownloadItemInfo> downloadItemInfos) {
        // Returns early for null or empty input, so the clause builder below gets at least one
        // download.
        if (downloadItemInfos == null || downloadItemInfos.size() < 1) {
            return;
        }
        // The clause lists quoted file paths, which are matched against the DATA column below.
        String ids = buildDownloadIdsClause(downloadItemInfos);

        // Token 2 and a null cookie are passed through to onDeleteComplete, which ignores both and
        // only broadcasts the count change.
        deleteHandler.startDelete(2, null,
                MediaStore.Files.getContentUri("external"),
                android.provider.MediaStore.MediaColumns.DATA + " in " + ids, null);
    }
    /**
     * Builds a parenthesized, quoted list of the downloads' file paths for an SQL "in" clause.
     *
     * @param downloadItemInfos downloads to include; entries without a file path are skipped.
     */
    private String buildDownloadIdsClause(List<DownloadItemInfo> downloadItemInfos) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (DownloadItemInfo download : downloadItemInfos) {
            String escapeStr=download.mFilePath;
            if(escapeStr==null)
                continue;
            builder.append("'");
            // Single quotes are doubled for SQL, so the paths /a/b.mp4 and /c/it's.mp3 produce
            // ('/a/b.mp4','/c/it''s.mp3').
            escapeStr=escapeStr.replace("'","''");
            builder.append(escapeStr);
            builder.append("'");
            builder.append(",");
        }
        // Drops the comma appended after the last path.
        builder.deleteCharAt(builder.lastIndexOf(","));
        builder.append(")");
        return builder.toString();
    }
}

/*
 * Prepares one download from a URL and its response details, then checks it and either asks the
 * user through a dialog or queues it. The constructor derives a file name and base folder and
 * makes itself the static current starter. checkAndStart posts to the UI thread a chain of checks
 * (existing record, capacity, Wi-Fi-only rule) that ends in startDownload. startDownload either
 * opens DownloadDialog with the name, folder, size and user agent, or commits at once: it sets
 * network types and destination, queues the request, shows a started notice, reports an analytics
 * event and clears the static instance. The setters and startWhenAllowed act on the instance that
 * getInstance returns.
 */
package com.velvotro.browser.download_refactor;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.DialogToastActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.download_refactor.connectivity.StringRegistry;
import com.velvotro.browser.download_refactor.dialog.DownloadDialog;
import com.velvotro.browser.download.DownloadNetChangeDialog;
import com.velvotro.browser.download_refactor.filename.FileNameUtils;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.download_refactor.filename.FileNameHints;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.Logger;

import java.io.File;

/**
 * 下载开始器类
 * 1、检查下载记录
 * 2、检查网络连接状态
 * 3、显示下载弹窗
 * 4、确定下载，加入下载队列，并上报下载事件
 */
public class DownloadStarter {

    private String mUrl;
    private Context mContext;                           //上下文环境
    private DownloadRequest mTaskHandler;               //请求下载类
    /**
     * Most recently constructed starter; release clears it only after a direct commit, so after
     * the dialog path it stays set.
     */
    private static DownloadStarter sCurrent;

    /**
     * When true, startDownload opens the dialog instead of committing.
     */
    boolean mShowDialog = false;
    /**
     * When true, the committed request is told not to start immediately.
     */
    boolean mNotifyPending = false;
    /**
     * When true, checkNetworkAllowed passes off Wi-Fi, and commitDownload records the URL in
     * StringRegistry and passes -1 instead of 6 as the allowed network types.
     */
    boolean mCancelled = false;

    String mUserAgent;
    String mReferer;
    String mMimeType;
    String mContentDisposition;
    String mFileName;
    long mContentLength;
    String mCustomFolder;

    public DownloadStarter(Context context, DownloadRequest taskHandler,
            String userAgent, String url, String mimetype,
            String contentDisposition, long contentLength,
            String referer, boolean showDialog) {
        mContext = context;
        mTaskHandler = taskHandler;
        mUserAgent = userAgent;
        mUrl = url;
        mReferer = referer;

        mMimeType = mimetype;
        mContentDisposition = contentDisposition;
        mContentLength = contentLength;


        // resolveFileName reads mUrl, mMimeType and mContentDisposition, so it must run after they
        // are assigned.
        mFileName = resolveFileName();
        mCustomFolder = DownloadPaths.getBaseDir("");


        mShowDialog = showDialog;
        // Each new starter replaces the previous one as the current instance.
        sCurrent = this;
    }

    /**
     * Looks up an earlier task for the same URL. A finished record whose file is gone is deleted
     * by id; every path returns true, so checkAndStart never stops here.
     */
    private boolean checkExistingRecord() {
        DownloadItemInfo existRecord = DownloadManager2.getInstance().findItemByUrl(mUrl);
        if (existRecord != null) {
            // 已结束(8/16)且文件已不存在的记录会被删除
            if (existRecord.mStatus != 8 && existRecord.mStatus != 16
                    || new File(existRecord.mFilePath).exists()) {
                String path = null;
                if (existRecord.mFilePath != null) {
                    path = existRecord.mFilePath;
                }
                String[] arr = null;
                if (path != null) {
                    arr = path.split("/");
                }
                String fileName = null;
                if (arr != null && arr.length > 0) {
                    fileName = arr[arr.length - 1];
                }
                return true;
            } else {
                DownloadManager2.getInstance().deleteTasks(new long[]{existRecord.mId}, false);
            }
        }
        return true;
    }

    private boolean checkNetworkAllowed() {
        // When onlyWifi is false, this passes without checking
        // the network; otherwise only Wi-Fi or the user's consent to mobile data (mCancelled) passes.
        if (!DownloadManager2.getInstance().onlyWifi) {
            return true;
        }
        if (mCancelled || NetworkUtil.isWifiConnected(JuziApp.getAppContext())) {
            return true;
        }
        // Opens the network prompt as a new task and returns false so the caller stops; if
        // mContext is not a ContextWrapper nothing is shown, yet false is still returned.
        Intent intent = new Intent(mContext, DownloadNetChangeDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mContext instanceof ContextWrapper) {
            ((ContextWrapper) mContext).startActivity(intent);
        }
        return false;
    }

    /**
     * Commits in order: network types, unique name, destination, queueing, notice, report. If
     * setDestinationDir throws IllegalStateException, a log pair is written and the method returns
     * before queueing or reporting.
     */
    private void commitDownload() {
        if (mCancelled) {
            StringRegistry.getInstance().add(mUrl);
        }
        mTaskHandler.setAllowedNetworkTypes(!mCancelled ? 6 : -1);
        // Resolved again right before the destination is set, so a name set through setFileName or
        // chosen earlier is checked against the folder's current contents.
        mFileName = DownloadPaths.resolveUniqueName(mFileName, mCustomFolder);
        try {
            mTaskHandler.setDestinationDir(mCustomFolder, mFileName);
        }catch (IllegalStateException e){
            UrlUtils.logPair("下载", "下载路径错误");
            return;
        }
        //加入到下载队列
        DownloadManager2.getInstance().isRequestReady(mTaskHandler);
        // The "download started" toast shows in the browser's process: an image's opens the image
        // list at its file, any other's the download list.
        if (TextUtils.equals("image/jpeg", mMimeType)) {
            // Only the exact type image/jpeg takes this branch; image/png and any other type open
            // DialogToastActivity instead.
            CustomToast.getInstance().startCustomToastWithFile(mContext, mContext.getText(R.string.download_start),
                    mContext.getString(R.string.click_to_see), 2000, 3, new File(mCustomFolder, mFileName).getPath(), false);
        } else {
            mContext.startActivity(new Intent(mContext, DialogToastActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        //向分析中心发送下载开始
        reportDownloadStart();
    }

    /**
     * Chooses between the Content-Disposition hint and the URL's file name, then lets
     * generateFileName shape the final name from the URL and MIME type.
     */
    private String resolveFileName() {
        String resolvedFilename = FileNameHints.pickNameHint(mContentDisposition, FileNameHints.getUrlFileName(mUrl), false);
        resolvedFilename = FileNameUtils.generateFileName(mUrl, resolvedFilename, mMimeType, true);
        return resolvedFilename;
    }

    /**
     * Returns null once release has run and before any starter is constructed.
     */
    public static DownloadStarter getInstance() {
        return sCurrent;
    }

    /**
     * Reads the first two header entries of the request. A value of "cookie: a=1" yields "a=1"
     * (skipping 8 characters) and "User-Agent: X" yields "X" (skipping 12). The match is
     * case-sensitive, and header 1 overrides header 0 when both have the same kind.
     */
    private void reportDownloadStart() {

        final ContentValues values = mTaskHandler.buildContentValues();
        String cookies = values.getAsString("http_header_0");
        String cookies1 = values.getAsString("http_header_1");
        String userAgent = "";
        String cookie = "";
        if (!TextUtils.isEmpty(cookies)) {
            if (cookies.startsWith("cookie")) {
                cookie = cookies.substring(8);
            } else if (cookies.startsWith("User-Agent")) {
                userAgent = cookies.substring(12);
            }
        }
        if (!TextUtils.isEmpty(cookies1)) {
            if (cookies1.startsWith("cookie")) {
                cookie = cookies1.substring(8);
            } else if (cookies1.startsWith("User-Agent")) {
                userAgent = cookies1.substring(12);
            }
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        UrlUtils.logDownloadEvent(1, mUrl, userAgent, mContentDisposition, mReferer, mContentLength, mMimeType, cookie);
    }


    /**
     * Returns true for any arguments, so the checks that call it never stop there.
     */
    public static boolean canStartDownload(Context context, String path, long contentLength) {
        return true;
    }

    /**
     * The dialog path neither commits nor releases, so this starter stays current for later calls.
     * The direct path commits, then clears the static instance.
     */
    public void startDownload() {
        if (mShowDialog) {
            mFileName = DownloadPaths.resolveUniqueName(mFileName, mCustomFolder);
            Intent intentDownloadDialog = new Intent(mContext, DownloadDialog.class);
            intentDownloadDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentDownloadDialog.putExtra("filename", mFileName);
            intentDownloadDialog.putExtra("customFolder", mCustomFolder);
            intentDownloadDialog.putExtra("contentLength", mContentLength);
            intentDownloadDialog.putExtra("userAgent", mUserAgent);
            if (mContext instanceof ContextWrapper) {
                ((ContextWrapper) mContext).startActivity(intentDownloadDialog);
            }
        } else {
            if (mNotifyPending) {
                mTaskHandler.setStartImmediately(false);
            }
            commitDownload();
            release();
        }
    }

    /**
     * An empty or null URL returns before anything is posted. The checks run on the UI thread, and
     * the broadcast goes out before startDownload whether or not the dialog is shown.
     */
    public void checkAndStart() {
        // 下载的url为空则不下载
        if (TextUtils.isEmpty(mUrl)) {
            Logger.logWarning("DownloadManagerCheck", "params == null or url is empty!");
            return;
        }
        Logger.logError("sniper", "hide= mProcessDialog = 0");
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                // 查重
                if (!checkExistingRecord()) {
                    return;
                }
                if (!canStartDownload(mContext, mCustomFolder, mContentLength)) {
                    return;
                }
                if (!checkNetworkAllowed()) {
                    return;
                }
                Intent intent = new Intent("broad.download.show.dialog");
                mContext.sendBroadcast(intent);
                startDownload();
            }
        });
    }

    /**
     * Repeats the capacity and network checks on the calling thread, with no URL check, record
     * lookup or broadcast.
     */
    public void startWhenAllowed() {
        if (!canStartDownload(mContext, mCustomFolder, mContentLength)) {
            return;
        }
        if (!checkNetworkAllowed()) {
            return;
        }
        startDownload();
    }

    public void release() {
        sCurrent = null;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setShowDialog(boolean showDialog) {
        mShowDialog = showDialog;
    }

    public void setCancelled(boolean cancelled) {
        mCancelled = cancelled;
    }
}

/*
 * Downloads an APK from the URL in the start intent through the system DownloadManager, then opens
 * the package installer on the saved file and stops the service when that download completes.
 * onStartCommand registers one completion receiver and hands the enqueue work to an IO thread.
 * That thread stores the id returned by enqueue in downloadId. The receiver compares each
 * completion broadcast against downloadId, so only this service's download starts the install, and
 * onDestroy unregisters the receiver.
 */
package com.velvotro.browser.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;

import java.io.File;

public class DownloadApkService extends Service {

    /**
     * Id of the most recently enqueued download, written on the IO thread and read by the
     * receiver; each new start overwrites it, so only the latest request's completion opens the
     * installer.
     */
    private long downloadId;
    /**
     * Created on the first start that carries a URL and reused afterwards; null means there is
     * nothing to unregister in onDestroy.
     */
    private DownloadCompleteReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            String downloadUrl = extras.getString("download_url");
            if (downloadUrl != null) {
                // Registering only once keeps a single receiver, so one completion broadcast opens
                // the installer once.
                if (receiver == null) {
                    receiver = new DownloadCompleteReceiver();
                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));//下载完成广播
                }
                // The receiver is registered before the task is posted, so it already exists by
                // the time enqueue can finish.
                ThreadManager.postIo(new DownloadTask(downloadUrl));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the IO thread: shows a start toast on the UI thread, then enqueues the download for
     * url.
     */
    class DownloadTask implements Runnable {

        private String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            startDownload();
        }

        private void startDownload() {
            // The toast is posted to the UI thread because this code runs on the IO thread.
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    CustomToast.getInstance().showPlainText(getString(R.string.update_download_tip));
                }
            });

            try {
                // Makes sure the public Downloads folder exists before DownloadManager writes into
                // it; any failure is swallowed and the enqueue still goes ahead.
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!downloadDir.exists() || !downloadDir.isDirectory()) {
                    downloadDir.mkdirs();
                }
            } catch (Exception e) {
            }
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType("application/vnd.android.package-archive");
            // Fixed file name in public Downloads; the receiver rebuilds a path ending in
            // Downloads/vcbrowser.apk to open it.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "vcbrowser.apk");
            // Both mobile data and Wi-Fi are allowed.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);// 指定下载网络
            request.setTitle(getResources().getString(R.string.downloading));
            request.setVisibleInDownloadsUi(true);
            // Stored on the outer service so the receiver can match completion broadcasts to this
            // request.
            DownloadApkService.this.downloadId = downloadManager.enqueue(request);//开始下载
        }

    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads -1 when the broadcast carries no download id.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            // Completions of other downloads are ignored because their id differs from downloadId.
            if (action == DownloadManager.ACTION_DOWNLOAD_COMPLETE && downloadApkId == downloadId) {
                StringBuilder filePath = new StringBuilder(FileUtils.getExternalStorageDir().getAbsolutePath())
                        .append(File.separator)
                        .append(Environment.DIRECTORY_DOWNLOADS)
                        .append(File.separator)
                        .append("vcbrowser.apk");
                openApk(context, filePath.toString());
                // Stopping the service triggers onDestroy, which unregisters this receiver.
                stopSelf();
            }
        }

        /**
         * Opens the file with the APK MIME type; FLAG_ACTIVITY_NEW_TASK is needed because the
         * activity is started from a non-activity context.
         */
        private void openApk(Context context, String path) {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}

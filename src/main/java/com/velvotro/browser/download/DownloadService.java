package com.velvotro.browser.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvotro.browser.bean.DownloadInfo;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.starter.DownloadLauncher;

/**
 * Runs the download engine in its own process. Each start command may carry the wifi-only
 * setting and a download to begin ("DownloadInfo"; "type" marks image downloads).
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("key_only_wifi_download")) {
                DownloadManager2.getInstance().allowMobileData =
                        intent.getBooleanExtra("key_only_wifi_download", false);
            }
            DownloadInfo info = (DownloadInfo) intent.getSerializableExtra("DownloadInfo");
            if (info != null) {
                DownloadLauncher.getInstance().validateAndDownload(this, info.url, info.userAgent,
                        info.contentDisposition, info.mimetype, info.contentLength, info.pageUrl,
                        info.cookies, false, info.isNeedConfirm);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.velvotro.browser.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvotro.browser.bean.DownloadInfo;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.starter.DownloadLauncher;

/**
 * Runs the download engine in its own process. Each start command may carry the wifi-only
 * setting and a download to begin ("DownloadInfo"; "type" marks image downloads, which may be
 * data: URIs).
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("key_only_wifi_download")) {
                DownloadManager2.getInstance().onlyWifi =
                        intent.getBooleanExtra("key_only_wifi_download", false);
            }
            DownloadInfo info = (DownloadInfo) intent.getSerializableExtra("DownloadInfo");
            if (info != null && "image".equals(intent.getStringExtra("type"))) {
                DownloadLauncher.getInstance().download(this, info.url, info.userAgent, info.pageUrl,
                        info.mimetype, info.cookies, false, info.isNeedConfirm);
            } else if (info != null) {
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

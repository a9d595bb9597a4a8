package com.velvotro.browser.download_refactor;

/**
 * Allowed network types as a bit mask: 1 mobile, 2 wifi. DownloadManager2.allowMobileData holds
 * the wifi-only setting (key_only_wifi_download).
 */
public class NetworkSettings {

    public static int getAllowedNetworkTypes() {
        return DownloadManager2.getInstance().allowMobileData ? 2 : 3;
    }
}

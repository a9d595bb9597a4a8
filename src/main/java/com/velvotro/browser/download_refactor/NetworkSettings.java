package com.velvotro.browser.download_refactor;

import com.velvotro.browser.download_refactor.connectivity.StringRegistry;

/**
 * Allowed network types as a bit mask: 1 mobile, 2 wifi. DownloadManager2.onlyWifi holds
 * the wifi-only setting (key_only_wifi_download); an address in StringRegistry, which the user let
 * go on over mobile data, may use mobile data all the same.
 */
public class NetworkSettings {

    public static int getAllowedNetworkTypes(String url) {
        return DownloadManager2.getInstance().onlyWifi && !StringRegistry.getInstance().contains(url) ? 2 : 3;
    }
}

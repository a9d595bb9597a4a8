/*
 * Thin wrappers over ConnectivityManager for the state of the Ethernet, Wi-Fi and mobile networks,
 * plus a short label of a network type and subtype for logs.
 */
package com.velvotro.browser.download_refactor.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    private static NetworkInfo getNetworkInfo(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            // An exception from the system service gives null, the same result as a missing
            // manager, and isConnected treats null as not connected.
            return manager.getNetworkInfo(type);
        } catch (Exception e) {
            return null;
        }
    }

    public static NetworkInfo getEthernetNetworkInfo(Context context) {
        return getNetworkInfo(context, ConnectivityManager.TYPE_ETHERNET);
    }

    public static NetworkInfo getWifiNetworkInfo(Context context) {
        return getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);
    }

    public static NetworkInfo getMobileNetworkInfo(Context context) {
        return getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public static String describe(int type, int subtype) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile labels keep the subtype number, e.g. subtype 3 gives "mobile/3".
                return "mobile/" + subtype;
            default:
                // Other types keep both numbers, e.g. "type 7/0".
                return "type " + type + "/" + subtype;
        }
    }
}

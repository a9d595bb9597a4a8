/*
 * Static helpers that gather device and app values as strings, mostly by delegating to
 * DeviceUtils; CommonParamsInterceptor calls most of them on every request to build query
 * parameters. The time zone, random code and IP address are computed here, and getIpAddress
 * returns an empty string instead of throwing.
 */
package com.velvotro.browser.vclibrary.imageloader;

import android.content.Context;

import com.velvotro.browser.library.util.DeviceUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class DeviceInfo {

    public static String getPlatform() {
        return "android";
    }

    public static String getAppName() {
        return "downloader";
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(DeviceUtils.getVersionCode(context));
    }

    public static String getLanguage() {
        return DeviceUtils.getLanguage2();
    }

    public static String getOs() {
        return DeviceUtils.getReleaseVersion();
    }

    public static String getArea() {
        return DeviceUtils.getCountry2();
    }

    public static String getModel() {
        return DeviceUtils.getDeviceModel();
    }

    public static String getMachineId(Context context) {
        return DeviceUtils.getSecondaryInfo(context);
    }

    public static String getMcc(Context context) {
        return DeviceUtils.getAdditionalInfo(context);
    }

    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }

    /**
     * A new value on each call, from 0 to 49999 inclusive, so the cv parameter differs between
     * requests.
     */
    public static String getRandomCode() {
        Random random = new Random();
        return String.valueOf(random.nextInt(50000));
    }

    public static String getIpAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family, in interface
            // enumeration order; any exception lands in the catch below and yields an empty
            // string, as does finding no match.
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : networkInterfaces) {
                List<InetAddress> addresses = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addresses) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // 58 is the character code of ':', which appears only in IPv6 text forms,
                        // so its absence marks IPv4.
                        boolean isIPv4 = sAddr.indexOf(58) < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // Example: 'fe80::1%wlan0' becomes 'FE80::1'; an address without
                                // '%' is only uppercased.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } // exceptions are ignored
        return "";
    }
}

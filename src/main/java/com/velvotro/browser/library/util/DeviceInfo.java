/*
 * Gathers device and app details: locale country and language, Android release, brand and model, a
 * channel string set by setChannel, and the app's version code and name from PackageManager.
 */
package com.velvotro.browser.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

    /**
     * Stays null until setChannel is called; getAppChannel returns it as is and ignores its
     * Context.
     */
    private static String channel;

    public static void setChannel(String id){
        channel = id;
    }

    //返回设备信息
    //国家
    public static String getCountry2() {
        // May be empty when the default locale has only a language, such as "en" without a region.
        return Locale.getDefault().getCountry();
    }

    //语言
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }


    //系统版本
    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return getReleaseVersion();
    }

    public static String getAppChannel(Context context) {
        return channel;
    }

    //设备型号
    public static String getDeviceModel() {
        // Brand and model are joined with one space.
        return Build.BRAND + " " + Build.MODEL;
    }

    //附加信息
    public static String getAdditionalInfo(Context context) {
        // Both this method and getSecondaryInfo return "" whatever context is given.
        return "";
    }

    //次要信息
    public static String getSecondaryInfo(Context context) {

        return "";
    }


    /**
     * 获取应用程序的版本号
     **/
    public static int getVersionCode(Context context) {
        // Stays 0 if the lookup of this app's own package throws NameNotFoundException.
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * 获取应用程序的版本名称
     **/
    public static String getVersionName(Context context) {
        // Stays "" if the lookup throws; versionName read from PackageInfo may still be null when
        // the manifest sets none.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

}

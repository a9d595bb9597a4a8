/*
 * Reads package metadata through PackageManager: the label and install state of an APK file on
 * disk, the icon of an APK file, and the version code of the running app. The archive readers
 * parse the file with getPackageArchiveInfo, then point sourceDir and publicSourceDir at the file
 * path, because label and icon resources are loaded from those fields.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.velvotro.browser.bean.ApkInfo;

public final class ApkUtils {

    /**
     * Returns an ApkInfo with nothing set when the path is null or the file cannot be parsed;
     * otherwise it holds the label and whether a package with the same name is on the device.
     * Exceptions are printed, and the partly filled object is still returned.
     */
    public static ApkInfo getApkInfo(Context context, String apkPath) {

        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;

        ApkInfo apkInfo = new ApkInfo();
        if( apkPath == null ){
            return apkInfo;
        }

        try {
            info = pm.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);
            if( info != null ){
                ApplicationInfo appInfo = info.applicationInfo;
                // Label and icon are read from these source dirs, so they must point at the
                // archive for an uninstalled file.
                appInfo.sourceDir   =  apkPath;
                appInfo.publicSourceDir = apkPath;

                String appName = pm.getApplicationLabel(appInfo).toString();
                apkInfo.setName( appName);

                String packName =  appInfo.packageName;
                if( packName != null ){
                    // For a package that is not installed, getPackageInfo throws
                    // NameNotFoundException; the catch block then leaves installed unset rather
                    // than setting it to false.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
                    if(packageInfo == null) {
                        apkInfo.setInstalled(false);
                    }else{
                        apkInfo.setInstalled(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkInfo;
    }

    /**
     * Returns the archive's application icon, or null when the file cannot be parsed; package
     * name, version name and label are logged for a parsed archive.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {

        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        Drawable icon = null;
        info = pm.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);

        if( info != null ){
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir   =  apkPath;
            appInfo.publicSourceDir = apkPath;

            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version    = info.versionName;
            icon = pm.getApplicationIcon(appInfo);

            Log.i("ApkUtils", String.format("PkgInfo: %s",String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, version, appName )));
        }
        return icon;
    }

    /**
     * Returns this app's own versionCode, or 0 if the lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            String pkgName = ctx.getPackageName();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}

/*
 * Static helpers that return the SDK level, the application context from the JuziApp singleton,
 * and the public and app-private download directories as absolute paths.
 */
package com.velvotro.browser.download_refactor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.download_refactor.filename.DownloadDirResolver;

import java.io.File;

public class DownloadUtils {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static Context getAppContext() {
        return JuziApp.getInstance().getApplicationContext();
    }

    public static String getPublicDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * Appends the standard Downloads folder name to the directory DownloadDirResolver returns for
     * the app context, so a base of /base becomes /base/Download.
     */
    public static String getPrivateDownloadDir() {
        File oldFile = DownloadDirResolver.resolvePrivateDir(getAppContext());
        File newFile = new File(oldFile, Environment.DIRECTORY_DOWNLOADS);
        return newFile.getAbsolutePath();
    }
}

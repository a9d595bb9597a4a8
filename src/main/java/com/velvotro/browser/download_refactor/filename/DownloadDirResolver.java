package com.velvotro.browser.download_refactor.filename;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class DownloadDirResolver {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static File resolvePrivateDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }
}

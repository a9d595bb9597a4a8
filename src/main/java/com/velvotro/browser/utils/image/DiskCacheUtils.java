package com.velvotro.browser.utils.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.velvotro.browser.library.util.DesCipher;

import java.io.File;

public class DiskCacheUtils {

    /**
     * The named folder in the external cache when storage is mounted, else in the internal cache.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * The MD5 hex of the path, which the disk cache accepts as a key.
     */
    public static String toDiskKey(String path) {
        return DesCipher.md5HexOfString(path);
    }
}

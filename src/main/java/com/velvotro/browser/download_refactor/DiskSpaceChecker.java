package com.velvotro.browser.download_refactor;

import android.os.StatFs;
import android.text.TextUtils;

import com.velvotro.browser.download_refactor.filename.DownloadPaths;

import java.io.File;

public class DiskSpaceChecker {

    /** True when the folder of the item's file has room for the bytes still to come. */
    public static boolean hasEnoughSpace(DownloadItemInfo info) {
        String dir = null;
        if (info != null && !TextUtils.isEmpty(info.mFilePath)) {
            dir = new File(info.mFilePath).getParent();
        }
        if (dir == null || !new File(dir).exists()) {
            dir = DownloadPaths.getBaseDir("");
        }
        long needed = 0;
        if (info != null && info.mTotalBytes > 0) {
            needed = info.mTotalBytes - Math.max(info.mCurrentBytes, 0);
        }
        try {
            StatFs stat = new StatFs(dir);
            return stat.getAvailableBytes() > needed;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean check(DownloadItemInfo info) {
        return hasEnoughSpace(info);
    }

    /**
     * True when path is a folder that exists or can be made, and can be written. A non-null size also needs
     * that much free space.
     */
    public static boolean isWritablePath(String path, Long size, boolean create) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        if (!dir.isDirectory() || !dir.canWrite()) {
            return false;
        }
        if (size != null && size > 0) {
            try {
                return new StatFs(path).getAvailableBytes() > size;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Reports the VM's current heap size in whole megabytes and the system's available RAM as a
 * formatted size string.
 */
package com.velvotro.browser.vclibrary.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

public class MemoryUtils {

    public static String getJvmTotalMemory() {
        // The cast binds before the division; 268435456 bytes gives 262144 KB and then '256MB',
        // truncating at each step.
        int kb = (int) Runtime.getRuntime().totalMemory() / 1024;
        return String.valueOf(kb / 1024) + "MB";
    }

    public static String getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(context, memoryInfo.availMem);
    }
}

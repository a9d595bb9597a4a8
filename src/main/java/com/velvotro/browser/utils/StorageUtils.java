/*
 * Adds up total or free bytes across the writable storage volumes. The total comes from
 * StorageManager's volume list, read through reflection, while the free space comes from the list
 * kept by SnifferPaths, so the two figures may be based on different volumes. Each path is logged,
 * unwritable paths are skipped, and a null list gives 0.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.os.storage.StorageManager;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.manager.SnifferPaths;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StorageUtils {
    /**
     * Sums getTotalSpace over the writable paths only. For example, writable volumes of 32 GB and
     * 64 GB plus one unwritable volume give 96 GB.
     */
    public static long getTotalStorageSize() {
        long totalSize = 0;
        String[] volumePaths = getStorageVolumePaths();
        if (null != volumePaths) {
            for (int pathIndex = 0; pathIndex < volumePaths.length; ++pathIndex) {
                File fileStorage = new File(volumePaths[pathIndex]);
                boolean isWritable = fileStorage.canWrite();
                Logger.logWarning("", "paths[" + pathIndex + "] == " + volumePaths[pathIndex]);
                if (isWritable) {
                    totalSize += fileStorage.getTotalSpace();
                }
            }
        }
        return totalSize;
    }

    public static long getFreeStorageSize() {
        long freeSize = 0;
        // Uses SnifferPaths' list rather than getStorageVolumePaths, unlike getTotalStorageSize.
        String[] volumePaths = SnifferPaths.getInstance().getVolumePaths();
        if (null != volumePaths) {
            for (int pathIndex = 0; pathIndex < volumePaths.length; ++pathIndex) {
                File fileStorage = new File(volumePaths[pathIndex]);
                boolean isWritable = fileStorage.canWrite();
                Logger.logWarning("", "paths[" + pathIndex + "] == " + volumePaths[pathIndex]);
                if (isWritable) {
                    freeSize += fileStorage.getFreeSpace();
                }
            }
        }
        return freeSize;
    }

    /**
     * Calls StorageManager's getVolumePaths by reflection because it is not part of the public
     * API. Any failure is printed and null is returned, which makes both size methods report 0.
     */
    public static String[] getStorageVolumePaths() {
        String[] paths = null;
        StorageManager mSM = (StorageManager) JuziApp.getAppContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumePaths = mSM.getClass().getMethod("getVolumePaths");
            paths = (String[]) getVolumePaths.invoke(mSM);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }
}

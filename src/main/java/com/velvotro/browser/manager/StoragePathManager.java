/*
 * Singleton that reports storage paths: the primary external storage from Environment, and a
 * secondary volume picked from the volume list SnifferPaths supplies.
 */
package com.velvotro.browser.manager;

import android.os.Environment;

public class StoragePathManager {

    private static StoragePathManager instance;

    public static synchronized StoragePathManager getInstance() {
        if (instance == null) {
            instance = new StoragePathManager();
        }
        return instance;
    }

    public String getPrimaryStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The first mounted volume other than the primary one, or null when there is none.
     */
    public String getSecondaryStoragePath() {
        String primary = getPrimaryStoragePath();
        String[] paths = SnifferPaths.getInstance().getVolumePaths();
        if (paths != null) {
            for (String path : paths) {
                // Paths are compared as exact strings, and null entries in the list are skipped.
                if (path != null && !path.equals(primary)) {
                    return path;
                }
            }
        }
        // Also reached when SnifferPaths returns no list, or when every entry is null or equals
        // the primary path.
        return null;
    }
}

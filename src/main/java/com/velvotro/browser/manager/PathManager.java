/*
 * Singleton that builds the cache folder path under the directory SnifferPaths reports and makes
 * sure the folder exists.
 */
package com.velvotro.browser.manager;

import java.io.File;

public class PathManager {

    private static PathManager instance;

    public static synchronized PathManager getInstance() {
        if (instance == null) {
            instance = new PathManager();
        }
        return instance;
    }

    /**
     * The sniffer cache folder, ending with a separator; made when missing.
     */
    public String getCacheDir() {
        // For example, a sniffer dir of /x gives "/x/cache/".
        String dir = SnifferPaths.getInstance().getSnifferDir() + File.separator + "cache" + File.separator;
        File folder = new File(dir);
        if (!folder.exists()) {
            // The mkdirs result is not checked, so the path is returned whether or not the folder
            // could be made.
            folder.mkdirs();
        }
        return dir;
    }
}

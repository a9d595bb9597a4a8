/*
 * Builds the directory paths for the sniffer feature and creates each directory on demand. Most
 * paths live under a "sniffer" folder in the app's external files directory. The plug-data folder
 * and the first-run marker live in the internal files directory. Every getter rebuilds its path on
 * each call, stores it in a field, ensures the directory exists and returns it, so the fields only
 * record the last result. init calls most getters once to create the folders up front. The
 * download root can be overridden through a stored config value.
 */
package com.velvotro.browser.manager;

import android.app.Activity;
import android.os.storage.StorageManager;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.utils.ConfigWrapper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SnifferPaths {

    private static volatile SnifferPaths instance;
    /**
     * Shared by getConfigDir and getTmpDir, so it holds whichever of the two ran last.
     */
    private String currentDir;
    private String plugDataDir;
    private String snifferDir;
    private String imageDir;
    private String downloadRoot;
    private String snifferDownloadDir;
    private String updateDir;
    private String downloadDataDir;

    /**
     * mkdirs also creates missing parents. Its false result on failure is returned, but every
     * caller here ignores it.
     */
    private static boolean ensureDir(String string) {
        File dir = new File(string);
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    /**
     * Creates every folder except the tmp folder, which only appears when getTmpDir is first
     * called. getDownloadDir and the default getDownloadRoot produce the same path.
     */
    private void initDirs() {
        getSnifferDir();
        getDownloadDir();
        getDownloadRoot();
        getImageDir();
        getUpdateDir();
        getConfigDir();
        getSnifferDownloadDataDir();
        getPlugDataDir();
    }

    public static SnifferPaths getInstance() {
        if (null == instance) {
            synchronized (SnifferPaths.class) {
                if (null == instance) {
                    instance = new SnifferPaths();
                }
            }
        }
        return instance;
    }

    private SnifferPaths() {
    }

    /**
     * 获得sniffer图片根目录
     */
    public String getImageDir() {
        // Yields <external>/sniffer/sniffer_image/ with a trailing separator. getSnifferDir and
        // getPlugDataDir return paths without one.
        imageDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer")
                .append(File.separator)
                .append("sniffer_image")
                .append(File.separator)
                .toString();
        ensureDir(imageDir);
        return imageDir;
    }

    /**
     * 创建所有目录
     */
    public void init() {
        initDirs();
    }


    /**
     * A marker file records the first run. The first call creates it and returns true, and later
     * calls return false. If createNewFile fails, the result is still true and stays true on later
     * calls, since the file never appears.
     */
    public boolean isFirstRun() {
        String path = new StringBuffer().append(JuziApp.getInstance().getFilesDir().toString())
                .append(File.separator).append("first_run")
                .toString();
        File f = new File(path);
        if (f.exists()) {
            return false;
        } else {
            try {
                f.createNewFile();
                return true;
            } catch (IOException e) {
            }
            return true;
        }

    }

    /**
     * 获得sniffer根目录
     */
    public String getSnifferDir() {
        snifferDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer").toString();
        ensureDir(snifferDir);
        return snifferDir;
    }

    /**
     * 获得下载目录
     */
    public String getDownloadDir() {
        snifferDownloadDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer")
                .append(File.separator)
                .append("sniffer_download")
                .append(File.separator)
                .toString();
        ensureDir(snifferDownloadDir);
        return snifferDownloadDir;
    }

    /**
     * 获得配置目录
     */
    public String getConfigDir() {
        currentDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer")
                .append(File.separator)
                .append("sniffer_config")
                .append(File.separator)
                .toString();
        ensureDir(currentDir);
        return currentDir;
    }

    /**
     * 获得下载数据目录
     */
    public String getSnifferDownloadDataDir() {
        downloadDataDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer")
                .append(File.separator)
                .append("sniffer_download")
                .append(File.separator)
                .append("data")
                .append(File.separator)
                .toString();
        ensureDir(downloadDataDir);
        return downloadDataDir;
    }

    /**
     * 获取下载根目录，可供外部更改
     */
    public String getDownloadRoot() {
        // A stored "key_down_root" overrides the default. setDownloadRoot stores it too.
        downloadRoot = ConfigWrapper.getString("key_down_root", null);
        //如果没找到，默认用嗅探的路径
        if (downloadRoot == null) {
            downloadRoot = new StringBuffer().append(getExternalDir())
                    .append(File.separator)
                    .append("sniffer")
                    .append(File.separator)
                    .append("sniffer_download")
                    .append(File.separator)
                    .toString();
        }
        // A stored custom path is created here too, so setDownloadRoot itself does not need to
        // create the directory.
        ensureDir(downloadRoot);
        return downloadRoot;
    }

    public void setDownloadRoot(String path) {
        downloadRoot = path;
        ConfigWrapper.putString("key_down_root", path);
        ConfigWrapper.apply();
    }

    /**
     * 获取嗅探外置的存储目录（SD卡）
     */
    public String getExternalDir() {
        // getExternalFilesDir returns null when shared storage is unavailable. In that case
        // getPath throws NullPointerException out of every getter that builds on this path.
        return JuziApp.getInstance().getExternalFilesDir("").getPath();
    }

    public String getPlugDataDir() {
        plugDataDir = new StringBuffer().append(JuziApp.getInstance().getFilesDir().toString())
                .append(File.separator)
                .append("plug_data").toString();
        ensureDir(plugDataDir);
        return plugDataDir;
    }

    public String[] getVolumePaths() {
        StorageManager sm = (StorageManager) JuziApp.getInstance().getSystemService(Activity.STORAGE_SERVICE);
        String[] paths = null;
        try {
            // getVolumePaths is not part of the public StorageManager API, so it is looked up by
            // reflection. Any failure is printed, and the method returns null.
            Method method = sm.getClass().getMethod("getVolumePaths");
            paths = (String[]) method.invoke(sm);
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

    /**
     * 获取嗅探外置的存储目录（SD卡）
     */
    public String getExternalFilesDir2() {
        return JuziApp.getInstance().getExternalFilesDir("").getPath();
    }

    /**
     * 获得临时目录
     */
    public String getTmpDir() {
        // Writes the same field as getConfigDir, replacing the config path stored there.
        currentDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer")
                .append(File.separator)
                .append("tmp")
                .append(File.separator)
                .toString();
        ensureDir(currentDir);
        return currentDir;
    }

    public String getUpdateDir() {
        updateDir = new StringBuffer().append(getExternalDir())
                .append(File.separator)
                .append("sniffer")
                .append(File.separator)
                .append("sniffer_update")
                .append(File.separator)
                .toString();
        ensureDir(updateDir);
        return updateDir;
    }

}

package com.velvotro.browser.download_refactor.filename;

import android.text.TextUtils;

import com.velvotro.browser.manager.SnifferPaths;

import java.io.File;

/**
 * The download folder and unique names in it.
 */
public class DownloadPaths {

    /** The download root (the user's choice or the default), plus sub, ending with a separator. */
    public static String getBaseDir(String sub) {
        String root = SnifferPaths.getInstance().getDownloadRoot();
        if (!root.endsWith(File.separator)) {
            root = root + File.separator;
        }
        if (!TextUtils.isEmpty(sub)) {
            root = root + sub + File.separator;
        }
        new File(root).mkdirs();
        return root;
    }

    public static String getSavePath(String sub) {
        return getBaseDir(sub);
    }

    /**
     * Returns name, or name with "(n)" before its extension, so that neither the file nor its
     * ".vcdownload" temp file exists in dir yet.
     */
    public static String resolveUniqueName(String name, String dir) {
        if (TextUtils.isEmpty(name) || dir == null) {
            return name;
        }
        String base = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            base = name.substring(0, dot);
            ext = name.substring(dot);
        }
        String candidate = name;
        int n = 1;
        while (new File(dir, candidate).exists() || new File(dir, candidate + ".vcdownload").exists()) {
            candidate = base + "(" + n + ")" + ext;
            n++;
        }
        return candidate;
    }
}

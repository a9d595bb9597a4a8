package com.velvotro.browser.download_refactor.filename;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations of the file manager: delete, compare folders, move.
 */
public class FileDeleter {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Deletes path with everything under it. */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** True when both name the same folder, ignoring a trailing separator. */
    public static boolean isSameDir(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return trimSeparator(a).equals(trimSeparator(b));
    }

    private static String trimSeparator(String path) {
        while (path.length() > 1 && path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    public static String resolveTargetPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    /** Renames oldPath to newPath, or copies and deletes when they are on different volumes. */
    public static boolean moveFile(String oldPath, String newPath) {
        File src = new File(oldPath);
        File dst = new File(newPath);
        if (!src.exists() || dst.exists()) {
            return false;
        }
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        if (src.renameTo(dst)) {
            return true;
        }
        if (src.isDirectory()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            dst.delete();
            return false;
        }
        return src.delete();
    }
}

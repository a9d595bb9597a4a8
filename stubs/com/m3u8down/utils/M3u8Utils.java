/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): playlist and file helpers.
 */
package com.m3u8down.utils;

import com.m3u8down.M3U8DownloaderConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.util.Arrays;

public class M3u8Utils {

    public static boolean isM3u8Url(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.toLowerCase().endsWith(".m3u8");
    }

    /** "https://host:port" of url. */
    public static String getOrigin(String url) {
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getRawAuthority();
    }

    /** url without its last path segment and query, without a trailing slash. */
    public static String getBaseDirectory(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(0, path.lastIndexOf('/'));
    }

    /** Resolves a playlist line against the playlist's address. */
    public static String resolve(String playlistUrl, String line) {
        if (line.startsWith("http://") || line.startsWith("https://")) {
            return line;
        }
        if (line.startsWith("/")) {
            return getOrigin(playlistUrl) + line;
        }
        return getBaseDirectory(playlistUrl) + "/" + line;
    }

    /** The folder that holds the segments of url while it downloads. */
    public static String getSaveDir(String url) {
        return M3U8DownloaderConfig.getSaveDir() + File.separator + md5(url);
    }

    /** Joins the segment files of dir, in name order, into filePath, then removes dir. */
    public static void mergeToFile(String dir, String filePath) throws IOException {
        File folder = new File(dir);
        File[] parts = folder.listFiles((d, name) -> name.endsWith(".ts"));
        if (parts == null || parts.length == 0) {
            throw new IOException("No segments in " + dir);
        }
        Arrays.sort(parts);
        File target = new File(filePath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(target)) {
            for (File part : parts) {
                try (InputStream in = new FileInputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        deleteDir(folder);
    }

    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}

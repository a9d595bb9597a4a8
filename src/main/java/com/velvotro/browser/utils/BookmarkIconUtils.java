/*
 * Fetches missing site favicons in the background. Each name is used both as the host in an https
 * favicon address and as the file name under filesDir/icon, so an icon that is already saved is
 * never fetched again. fetchIcon does the HTTP request and decode, and FileUtils stores the
 * bitmap.
 */
package com.velvotro.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.manager.ThreadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BookmarkIconUtils {

    /**
     * For each icon name (a site host, see UrlUtils.getIconFileName) with no file under
     * filesDir/icon yet, fetches the site's favicon on the network thread and stores it there.
     */
    public static void loadIcons(List<String> iconNames) {
        if (iconNames == null || iconNames.isEmpty()) {
            return;
        }
        // The copy keeps later changes to the caller's list from affecting the loop on the network
        // thread.
        final List<String> names = new ArrayList<>(iconNames);
        ThreadManager.postNetwork(new Runnable() {
            @Override
            public void run() {
                String iconDir = String.format("%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon");
                for (String name : names) {
                    if (TextUtils.isEmpty(name) || new File(iconDir, name).exists()) {
                        continue;
                    }
                    Bitmap icon = fetchIcon("https://" + name + "/favicon.ico");
                    // A failed or undecodable fetch writes nothing, so that name is tried again on
                    // the next call.
                    if (icon != null) {
                        FileUtils.saveBitmap(icon, iconDir, name);
                    }
                }
            }
        });
    }

    /**
     * Returns a decoded bitmap only for an HTTP 200 response. Any other status, any exception, or
     * data BitmapFactory cannot decode gives null.
     */
    private static Bitmap fetchIcon(String address) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // Connecting and reading each time out after 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed and the connection dropped on every exit, including the early
            // null return.
            FileUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Static helpers for download code: a null-or-whitespace string test and a media-scan request for
 * a file path.
 */
package com.velvotro.browser.download_refactor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.download_refactor.filename.DownloadConstants;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class DownloadUtil {
    static SSLSocketFactory sSslSocketFactory = null;
    private static String sDefaultTag = DownloadConstants.DEFAULT_TAG;
    /**
     * Each row pairs a host suffix with a name.
     */
    private static final String[][] sHostChannels = {{".baidu.com", "AndroidDownloadManager"}};

    /**
     * True for null, empty or whitespace-only input such as "  "; trim strips characters up to
     * U+0020 from both ends.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Asks the media scanner to scan the given file.
     *
     * @param file the path of the file to scan
     */
    public static void scanMediaFile(String file) {
        if (file == null) {
            return;
        }
        Uri contentUri = Uri.parse("file://" + file);
        Context context = JuziApp.getInstance().getApplicationContext();
        // The scan broadcast is sent only when an application context is available.
        if (context != null) {
            Intent intent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            context.sendBroadcast(intent);
        }
    }


}

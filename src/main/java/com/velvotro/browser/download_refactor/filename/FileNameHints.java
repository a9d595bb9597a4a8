package com.velvotro.browser.download_refactor.filename;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Picks the name hint that FileNameUtils.generateFileName reads as its content-disposition
 * argument.
 */
public class FileNameHints {

    /**
     * Returns contentDisposition when it names a file. Otherwise, when useFallback is set and a
     * fallback name is given, a "filename=" hint for it; else null, so the URL decides.
     */
    public static String pickNameHint(String contentDisposition, String fallback, boolean useFallback) {
        if (!TextUtils.isEmpty(contentDisposition)
                && FileNameUtils.parseContentDispositionFileName(contentDisposition) != null) {
            return contentDisposition;
        }
        if (useFallback && !TextUtils.isEmpty(fallback)) {
            return "filename=" + fallback;
        }
        return null;
    }

    public static String extractHostName(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /** The last path segment of url, or null. */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }
}

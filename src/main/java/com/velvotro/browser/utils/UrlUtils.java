/*
 * Helpers that read, normalize and compare web addresses typed or loaded in the browser. getHost
 * is the shared parser: getDomain, isFacebookUrl and getIconFileName all build on it, and
 * isBlockedVideoSite builds on getDomain. isUrl, isValidUrl and isWebUrl decide whether text
 * counts as an address, while isSameUrl compares two addresses through stripUrl.
 */
package com.velvotro.browser.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.velvotro.browser.server.url.ServerUrls;

import java.util.Locale;

public class UrlUtils extends com.velvotro.browser.analytics.UrlUtils {

    /**
     * Returns null for empty text or when parsing throws, so every caller checks for null.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String target = url.trim();
        if (!target.contains("://")) {
            target = "http://" + target;
        }
        try {
            return Uri.parse(target).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The host without a leading "www.".
     */
    public static String getDomain(String url) {
        String host = getHost(url);
        if (host != null && host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    public static String getBaseUrl() {
        return ServerUrls.host;
    }

    /**
     * Trims the text and gives it an http scheme when it has none; null stays null.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        if (result.length() == 0) {
            return result;
        }
        if (!result.contains("://") && !result.startsWith("about:") && !result.startsWith("javascript:")
                && !result.startsWith("data:") && !result.startsWith("file:")) {
            result = "http://" + result;
        }
        return result;
    }

    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String target = text.trim();
        // Text containing a space is never treated as an address, so such input can be handled as
        // a search phrase.
        if (target.contains(" ")) {
            return false;
        }
        // These two schemes are accepted before the Patterns.WEB_URL check is reached.
        if (target.startsWith("file://") || target.startsWith("about:")) {
            return true;
        }
        return Patterns.WEB_URL.matcher(target).matches();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url.trim()) && isUrl(url);
    }

    public static boolean isWebUrl(String url) {
        // Unlike isValidUrl, this neither trims the text nor runs the pattern check.
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url);
    }

    public static boolean isFacebookUrl(String url) {
        String host = getHost(url);
        // This is a substring test on the lower-cased host, so "m.facebook.com" matches.
        return host != null && host.toLowerCase(Locale.US).contains("facebook.com");
    }

    public static boolean isBlockedVideoSite(String url) {
        String host = getDomain(url);
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        // endsWith lets subdomains such as "m.youtube.com" match, while "youtu.be" must match
        // exactly.
        return host.endsWith("youtube.com") || host.equals("youtu.be");
    }

    /**
     * Compares the URLs without scheme, a leading "www." and a trailing "/".
     */
    public static boolean isSameUrl(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        return stripUrl(first).equalsIgnoreCase(stripUrl(second));
    }

    private static String stripUrl(String url) {
        String result = url.trim();
        int index = result.indexOf("://");
        if (index >= 0) {
            result = result.substring(index + 3);
        }
        if (result.startsWith("www.")) {
            result = result.substring(4);
        }
        // A loop, so "a.com//" loses both slashes.
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Name of the site's icon and logo files: the page's host, or "" when it has none.
     */
    public static String getIconFileName(String url) {
        // "" rather than null, so the result can always be used as a file name.
        String host = getHost(url);
        return host == null ? "" : host;
    }

    /**
     * Same result as getIconFileName: the host, or "".
     */
    public static String toFileName(String url) {
        return getIconFileName(url);
    }

    /**
     * Also returns only the host, or "", not an encoded form of the URL.
     */
    public static String encodeUrl(String url) {
        return getIconFileName(url);
    }
}

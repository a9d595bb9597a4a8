/*
 * Builds request URLs by plain string concatenation, where the three append helpers differ only in
 * the separator they put before "key=value": "&", "#" or none. addCommonParams chains appendQuery
 * four times to tag a URL with app version, OS release, device model and the app uuid.
 * buildStatParams starts from ServerUrls.cdnHost with appendRawParam, so its first pair gets no
 * separator. Values go through encode before being appended, since the append helpers never
 * encode.
 */
package com.velvotro.browser.analytics;

import android.content.Context;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.server.url.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    public static String getProductName() {
        return ServerUrls.testUrl;
    }

    public static String passThrough(String baseUrl) {
        return baseUrl;
    }

    /**
     * The "&" prefix assumes baseUrl already carries a "?" query; for example appendQuery("h?a=1",
     * "b", "2") gives "h?a=1&b=2".
     */
    public static String appendQuery(String baseUrl, String key, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("&");
        builder.append(key);
        builder.append("=");
        builder.append(value);
        return builder.toString();
    }

    public static String addCommonParams(String url) {
        return addCommonParamsWithFlag(url, false);
    }

    /**
     * Pairs are appended in the order ver, os, mmod, mid, each value URL-encoded first, so a model
     * such as "a b" is sent as "a+b".
     */
    public static String addCommonParamsWithFlag(String url, boolean isIn) {
        String encodeVersion = encode(DeviceInfo.getVersionName(JuziApp.getAppContext()));
        String osVersion = encode(DeviceInfo.getReleaseVersion());
        String model = encode(DeviceInfo.getDeviceModel());
        String uuid = encode(JuziApp.getUuid());
        url = UrlUtils.appendQuery(url, "ver", encodeVersion);
        url = UrlUtils.appendQuery(url, "os", osVersion);
        url = UrlUtils.appendQuery(url, "mmod", model);
        url = UrlUtils.appendQuery(url, "mid", uuid);
        return url;
    }

    /**
     * Each call adds another "#", so two calls on "u" give "u#a=1#b=2".
     */
    public static String appendFragmentParam(String baseUrl, String key, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("#");
        builder.append(key);
        builder.append("=");
        builder.append(value);
        return builder.toString();
    }

    /**
     * No separator is inserted, so baseUrl must already end in "?", "&" or similar for the pair to
     * parse.
     */
    public static String appendRawParam(String baseUrl, String key, String value) {

        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append(key);
        builder.append("=");
        builder.append(value);
        return builder.toString();
    }


    public static String encode(String param) {
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        // Reached only when the UTF-8 encoding call throws; the unencoded param is returned as it
        // came in.
        return param;
    }

    public static void logDownloadEvent(int state, String url, String savePath, String filename, String mimetype, long contentLength, String userAgent, String referer) {

    }


    public static void reportEvent(Context mContext, String eventId) {


    }


    public static void reportEvent(String messagetype, String value) {
        logPair(messagetype, value);
    }

    public static void logMessage(String message) {

    }

    public static void logKeyValue(String cat, String key, String messagetype) {

    }

    public static void logPair(String messagetype, String value) {
    }


    /**
     * With a cdnHost ending in "?", the result is host followed by "mp=a&c=...&lan=..."; using the
     * raw helper for the first pair avoids a leading "&".
     */
    public static String buildStatParams() {
        String statUrl = ServerUrls.cdnHost;
        String mp = "a";
        statUrl = UrlUtils.appendRawParam(statUrl, "mp", encode(mp));
        statUrl = UrlUtils.appendQuery(statUrl, "c", encode(DeviceInfo.getAdditionalInfo(JuziApp.getAppContext())));
        statUrl = UrlUtils.appendQuery(statUrl, "lan", encode(DeviceInfo.getLanguage2()));
        return statUrl;
    }




}

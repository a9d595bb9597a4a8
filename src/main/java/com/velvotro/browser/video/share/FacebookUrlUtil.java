/*
 * Tells whether a URL's host contains "m.facebook.com", returning false for a null or empty URL or
 * when UrlUtils.getHost yields null.
 */
package com.velvotro.browser.video.share;

import android.text.TextUtils;

import com.velvotro.browser.utils.UrlUtils;

public class FacebookUrlUtil {

    /**
     * 判断是否是Facebook地址
     */
    public static boolean isFacebookMobileUrl(String url) {
        boolean ret = false;
        if (!TextUtils.isEmpty(url)) {
            String host = UrlUtils.getHost(url);
            if (host != null && host.contains("m.facebook.com")) {
                ret = true;
            }
        }
        return ret;
    }


}

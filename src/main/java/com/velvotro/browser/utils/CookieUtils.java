/*
 * Removes every WebView cookie, creating the CookieSyncManager instance first.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtils {

    public static void clearCookies(Context context){
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }
}

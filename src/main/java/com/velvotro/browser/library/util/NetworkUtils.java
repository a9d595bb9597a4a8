package com.velvotro.browser.library.util;

import android.content.Context;

public class NetworkUtils extends NetworkUtil {

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }
}

package com.velvotro.browser.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class KeyHelper {

    private static String installKey;

    /**
     * Loads the key this install was given on its first run, making it then.
     */
    public static void init(Context context) {
        installKey = ConfigWrapper.getString("install_key", null);
        if (TextUtils.isEmpty(installKey)) {
            installKey = UUID.randomUUID().toString();
            ConfigWrapper.putString("install_key", installKey);
            ConfigWrapper.apply();
        }
    }
}

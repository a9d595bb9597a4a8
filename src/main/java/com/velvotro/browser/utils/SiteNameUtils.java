package com.velvotro.browser.utils;

import android.text.TextUtils;

import java.util.Locale;

public class SiteNameUtils {

    /**
     * The one character drawn on a generated site logo: the first character of the name in upper
     * case, "_" for a character a file name cannot hold, "" for an empty name.
     */
    public static String getLogoText(String siteName) {
        if (TextUtils.isEmpty(siteName) || TextUtils.isEmpty(siteName.trim())) {
            return "";
        }
        String name = siteName.trim();
        String first = name.substring(0, Character.charCount(name.codePointAt(0)));
        return FileUtils.toFileName(first.toUpperCase(Locale.getDefault()));
    }
}

/*
 * Makes a file name from a title by handing it to SiteNameUtils.getLogoText.
 */
package com.velvotro.browser.utils;

public class FileNameUtils {

    public static String toFileName(String title) {
        return SiteNameUtils.getLogoText(title);
    }
}

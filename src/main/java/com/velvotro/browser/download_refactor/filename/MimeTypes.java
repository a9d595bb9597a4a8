package com.velvotro.browser.download_refactor.filename;

import java.util.Locale;

public class MimeTypes {

    /** Lower case, without parameters: "Text/HTML; charset=utf-8" gives "text/html". */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        mimeType = mimeType.trim().toLowerCase(Locale.ROOT);
        int semicolon = mimeType.indexOf(';');
        if (semicolon != -1) {
            mimeType = mimeType.substring(0, semicolon).trim();
        }
        return mimeType.isEmpty() ? null : mimeType;
    }
}

package com.velvotro.browser.download_refactor;

public class Constants {
    /** Sent when a download has no user agent of its own. */
    public static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";
}

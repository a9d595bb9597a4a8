/*
 * Checked exception that carries only a message string.
 */
package com.velvotro.browser.download_refactor;

public class DownloadException extends Exception {

    public DownloadException(String s) {
        super(s);
    }
}

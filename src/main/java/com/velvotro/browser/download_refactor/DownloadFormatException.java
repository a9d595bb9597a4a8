package com.velvotro.browser.download_refactor;

/**
 * this exception indicate the file is not an valid file
 */
public class DownloadFormatException extends Exception {

    /**
     * Creates an instance of this exception class.
     *
     * @param message The detailed reason why the exception occurred.
     */
    public DownloadFormatException(String message) {
        // The message is passed to Exception and returned by getMessage().
        super(message);
    }

}

package com.velvotro.browser.ytbdownload;

public interface VideoActionListener {

    /**
     * Called when a download button is clicked.
     */
    void onDownloadClicked();
}

/*
 * Reports a saved record with its file location, page details, MIME type and count.
 */
package com.velvotro.browser.callback;

public interface RecordCallback
{
    void onRecordSaved(String timestamp, String filePath, String fileName, String title, String url, String mime, long count);
}

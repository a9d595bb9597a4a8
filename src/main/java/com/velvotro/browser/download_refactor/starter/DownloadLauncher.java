/*
 * Routes a browser download request. URLs that DownloadDispatcher accepts are passed straight to
 * it. Other requests go through validateAndDownload, which drops empty URLs, a null context and
 * non-HTTP(S) schemes. startRequest then builds a DownloadRequest with cookie, user-agent and
 * referer headers and hands it to DownloadThread when the MIME type is unknown, or to
 * DownloadStarter otherwise.
 */
package com.velvotro.browser.download_refactor.starter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.velvotro.browser.download_refactor.DownloadDispatcher;
import com.velvotro.browser.download_refactor.DownloadRequest;

public class DownloadLauncher {

    private static DownloadLauncher instance;

    private DownloadLauncher() {

    }

    /**
     * The single instance is created on the first call.
     */
    public static DownloadLauncher getInstance() {
        if (instance == null) {
            instance = new DownloadLauncher();
        }

        return instance;
    }


    /*
     * Start download
     */

    public void download(Context context, String url, String userAgent, String referer, String mimetype, String cookies, boolean privateBrowsing,
        boolean fromContentMenu) {
        // Dispatchable URLs skip the URL validation and header setup below, and only the user
        // agent and referer are passed on.
        if (DownloadDispatcher.isDispatchable(url)) {
            DownloadDispatcher.dispatch(context, url, userAgent, referer);
            return;
        }

        // No Content-Disposition or length is known on this path, so null and 0 are passed.
        validateAndDownload(context, url, userAgent, null, mimetype, 0, referer, cookies, privateBrowsing, fromContentMenu);
    }

    public void enqueueDownload(Context context, String url, String userAgent, String contentDisposition, String mimetype, long contentLength, String
        referer, String cookies, boolean privateBrowsing) {
        // Always marks the request as coming from the context menu.
        validateAndDownload(context, url, userAgent, contentDisposition, mimetype, contentLength, referer, cookies, privateBrowsing, true);
    }

    public void validateAndDownload(Context context, String url, String userAgent, String contentDisposition, String mimetype, long contentLength, String
        referer, String cookies, boolean privateBrowsing, boolean fromContentMenu) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (context == null) {
            return;
        }

        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            return;
        }

        startRequest(context, url, userAgent, contentDisposition, mimetype, contentLength, referer, cookies, privateBrowsing, fromContentMenu);
    }

    public void startRequest(Context context, String url, String userAgent, String contentDisposition, String mimeType, long contentLength, String
        referer, String cookies, boolean privateBrowsing, boolean fromContentMenu) {

        Uri uri = Uri.parse(url);
        DownloadRequest request;
        try {
            // A URI that DownloadRequest rejects ends the download with no error reported.
            request = new DownloadRequest(uri);
        } catch (IllegalArgumentException e) {
            return;
        }

        request.markScanned();

        request.addHeader("cookie", cookies);
        request.addHeader("User-Agent", userAgent);
        request.addHeader("Referer", referer);

        request.setReferer(referer);
        request.setVisibility(1);


        // Without a MIME type, the request goes to a new DownloadThread with the cookies and URL.
        // With one, DownloadStarter receives the known type, disposition and length.
        if (mimeType == null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            new DownloadThread(context, request, url, cookies, referer, userAgent, fromContentMenu).start();
        } else {
            new com.velvotro.browser.download_refactor.DownloadStarter(context, request, userAgent, url, mimeType, contentDisposition, contentLength, referer, fromContentMenu).checkAndStart();
        }
    }
}

package com.velvotro.browser.download_refactor.starter;

import android.content.Context;
import android.text.TextUtils;

import com.velvotro.browser.download_refactor.DownloadRequest;
import com.velvotro.browser.download_refactor.DownloadStarter;
import com.velvotro.browser.download_refactor.filename.MimeTypes;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the MIME type, content disposition and length of a download whose type
 * the page did not give, then hands it to DownloadStarter.
 */
class DownloadThread extends Thread {
    private final Context mContext;
    private final DownloadRequest mRequest;
    private final String mUri;
    private final String mCookies;
    private final String mReferer;
    private final String mUserAgent;
    private final boolean mShowDialog;

    DownloadThread(Context context, DownloadRequest request, String uri, String cookies,
                   String referer, String userAgent, boolean showDialog) {
        mContext = context.getApplicationContext();
        mRequest = request;
        mUri = uri;
        mCookies = cookies;
        mReferer = referer;
        mUserAgent = userAgent;
        mShowDialog = showDialog;
    }

    @Override
    public void run() {
        String mimeType = null;
        String contentDisposition = null;
        long contentLength = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUri).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (!TextUtils.isEmpty(mUserAgent)) {
                conn.setRequestProperty("User-Agent", mUserAgent);
            }
            if (!TextUtils.isEmpty(mCookies)) {
                conn.setRequestProperty("Cookie", mCookies);
            }
            if (!TextUtils.isEmpty(mReferer)) {
                conn.setRequestProperty("Referer", mReferer);
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                mimeType = MimeTypes.normalize(conn.getContentType());
                contentDisposition = conn.getHeaderField("Content-Disposition");
                contentLength = parseContentLength(conn.getHeaderField("Content-Length"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (mimeType != null) {
            mRequest.setMimeType(mimeType);
        }
        new DownloadStarter(mContext, mRequest, mUserAgent, mUri, mimeType, contentDisposition,
                contentLength, mReferer, mShowDialog).checkAndStart();
    }

    private static long parseContentLength(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

/*
 * Network helpers. They build a browser-style user agent and an Apache HttpClient with fixed
 * timeouts, and they download a URL into an OutputStream with resume and retry. downloadToStream
 * keeps a running byte total across attempts, so each retry asks for the range starting where the
 * previous attempt stopped. A non-success status ends the download without an exception, while
 * repeated IOExceptions end in the last one being thrown. The two network-state checks forward to
 * NetworkUtil.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.library.util.NetworkUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HttpUtils {

    /**
     * The user agent joins the Android release and device model from Build with a WebKit-style
     * middle part, then appends the package name and version name as "package/version".
     */
    public static String createUserAgent(Context context) {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + ") AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36 "
                + context.getPackageName() + "/" + DeviceInfo.getVersionName(context);
    }

    public static HttpClient createHttpClient(String userAgent) {
        HttpParams params = new BasicHttpParams();
        // Allows 20 seconds to connect and 30 seconds of silence while reading, with 8 KiB socket
        // buffers. An empty user agent leaves the client's default in place.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        if (!TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(params, userAgent);
        }
        return new DefaultHttpClient(params);
    }

    /**
     * GETs the URL from byte offset on (a Range request when offset > 0) and copies at most
     * maxLength bytes (0 = no limit) into out, trying retries more times when the request fails.
     * Returns the number of bytes written; 0 when nothing came.
     */
    public static int downloadToStream(HttpClient client, String url, OutputStream out, long offset,
                                       String referer, int maxLength, int retries) throws IOException {
        IOException lastError = null;
        int total = 0;
        for (int attempt = 0; attempt <= retries; attempt++) {
            HttpGet request = new HttpGet(url);
            // The Range start is the caller's offset plus the bytes already written by earlier
            // attempts. For example, offset 1000 with 500 bytes written before an IOException
            // makes the retry send "bytes=1500-". A fresh download from offset 0 sends no Range
            // header.
            if (offset + total > 0) {
                request.addHeader("Range", "bytes=" + (offset + total) + "-");
            }
            if (!TextUtils.isEmpty(referer)) {
                request.addHeader("Referer", referer);
            }
            try {
                HttpResponse response = client.execute(request);
                int status = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();
                // Any status other than 200 or 206, or a response without a body, ends the call by
                // returning the bytes written so far instead of retrying. Aborting the request
                // releases the connection.
                if ((status != HttpStatus.SC_OK && status != HttpStatus.SC_PARTIAL_CONTENT) || entity == null) {
                    request.abort();
                    return total;
                }
                InputStream in = entity.getContent();
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    // A server that ignores Range answers 200 with the whole file, so the bytes
                    // already saved are read past first.
                    long skip = status == HttpStatus.SC_OK ? offset + total : 0;
                    // If the stream ends while skipping, the copy loop below reads nothing and the
                    // current total is returned.
                    while (skip > 0 && (len = in.read(buffer, 0, (int) Math.min(buffer.length, skip))) != -1) {
                        skip -= len;
                    }
                    while ((len = in.read(buffer)) != -1) {
                        // maxLength caps the total across all attempts, not each attempt. For
                        // example, with maxLength 1000, total 900 and a 8192-byte read, only 100
                        // bytes are written, total reaches 1000, and the request is aborted.
                        if (maxLength > 0 && total + len > maxLength) {
                            len = maxLength - total;
                        }
                        out.write(buffer, 0, len);
                        total += len;
                        if (maxLength > 0 && total >= maxLength) {
                            request.abort();
                            break;
                        }
                    }
                    out.flush();
                } finally {
                    FileUtils.closeQuietly(in);
                }
                return total;
            } catch (IOException e) {
                request.abort();
                lastError = e;
            }
        }
        // Reached only when every attempt failed with an IOException; the error from the last
        // attempt is thrown.
        throw lastError;
    }

    /**
     * Both checks forward to NetworkUtil unchanged.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }
}

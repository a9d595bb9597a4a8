/*
 * Base for the page parsers: load fetches a URL with the WebView's cookies and hands the body, or
 * null on failure, to parse. Subclasses override parse to build models and report them through the
 * callback.
 */
package com.velvotro.browser.download.parser;

import android.webkit.CookieManager;

public class VideoParser {

    ResultCallback callback;
    String url;

    public VideoParser(ResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    // Implemented by subclasses.
    public void parse(String content) {
        // Calling this base version throws NullPointerException, so load needs a subclass.
        throw null;
    }

    public void load(String url) {
        // Fetches the argument, not the url field; the subclasses use the field only for titles.
        String cookie = CookieManager.getInstance().getCookie(url);
        com.zhy.http.okhttp.builder.GetBuilder builder = com.zhy.http.okhttp.OkHttpUtils.get();
        if (cookie != null) {
            builder.addHeader("Cookie", cookie);
        }
        builder.url(url).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onResponse(String string, int id) {
                VideoParser.this.parse(string);
            }

            @Override
            public void onError(okhttp3.Call request, Exception e, int id) {
                VideoParser.this.parse(null);
            }
        });
    }
}

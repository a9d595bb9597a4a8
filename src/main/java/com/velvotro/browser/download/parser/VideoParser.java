package com.velvotro.browser.download.parser;

import android.webkit.CookieManager;

/**
 * Base for page scrapers. load fetches a page with the browser's cookies and passes the body, or
 * null on error, to parse.
 */
public class VideoParser {

    ResultCallback callback;
    String url;

    public VideoParser(ResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    // Implemented by subclasses.
    public void parse(String content) {
        throw null;
    }

    public void load(String url) {
        // Sends the cookies the browser holds for this URL, so the fetched page matches what the
        // user sees.
        String cookie = CookieManager.getInstance().getCookie(url);
        OooO0OO.OooO0o.OooO00o.OooO00o.OooO00o_2.OooO0O0().OooO00o("Cookie", cookie).OooO0O0(url).OooO0Oo().OooO0O0(new OooO0OO.OooO0o.OooO00o.OooO00o.OooO0OO.OooO0OO_2() {
            @Override
            public void OooO0o0(String string, int id) {
                VideoParser.this.parse(string);
            }

            @Override
            public void OooO0Oo(OooOO0.OooO_2 request, Exception e, int id) {
                VideoParser.this.parse(null);
            }
        });
    }
}

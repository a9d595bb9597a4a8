/*
 * Cookie jar that sends no cookies with any request and discards every cookie a response sets.
 */
package com.velvotro.browser.vclibrary.network;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.Collections;
import java.util.List;

public class EmptyCookieJar implements CookieJar {
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

    }
}

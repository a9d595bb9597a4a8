package com.zhy.http.okhttp.callback;

/* Stand-in for okhttputils (com.zhy:okhttputils): delivers the response body as a string. */

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}

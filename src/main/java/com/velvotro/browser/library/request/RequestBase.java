/*
 * Builds an OkHttp client and a Retrofit instance bound to a base URL, and lets subclasses adjust
 * each builder through the two abstract hooks called from initialize.
 */
package com.velvotro.browser.library.request;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import android.content.Context;

/**
 * 构造请求基类
 */
public abstract class RequestBase {
    /**
     * config and request stay null until initialize has run.
     */
    protected OkHttpClient config;
    protected Retrofit request;
    protected Context context;


    public void initialize(Context context, String url) {

        this.context = context;

        // 构造 Config
        OkHttpClient.Builder configBuilder = new OkHttpClient.Builder();
        // The hook runs before build, so whatever the subclass adds is in the client that is then
        // handed to Retrofit.
        configure(configBuilder);
        config = configBuilder.build();

        // 构造 Request
        Retrofit.Builder requestBuilder = new Retrofit.Builder();
        requestBuilder.baseUrl(url);
        requestBuilder.client(config);
        populateRequest(requestBuilder);
        request = requestBuilder.build();
    }

    protected abstract void configure(OkHttpClient.Builder builder);

    protected abstract void populateRequest(Retrofit.Builder builder);
}

package com.velvotro.browser.library.request;

import OooOO0.oo0o0Oo;

import OooOOO0.o00oO0o;

import android.content.Context;

/**
 * 构造请求基类
 */
public abstract class RequestBase {
    protected oo0o0Oo config;
    protected o00oO0o request;
    protected Context context;


    public void initialize(Context context, String url) {

        this.context = context;

        // 构造 Config
        oo0o0Oo.OooO00o_2 configBuilder = new oo0o0Oo.OooO00o_2();
        configure(configBuilder);
        config = configBuilder.OooO0OO();

        // 构造 Request
        o00oO0o.OooO0O0_2 requestBuilder = new o00oO0o.OooO0O0_2();
        requestBuilder.OooO0OO(url);
        requestBuilder.OooO0oO(config);
        populateRequest(requestBuilder);
        request = requestBuilder.OooO0o0();
    }

    protected abstract void configure(oo0o0Oo.OooO00o_2 builder);

    protected abstract void populateRequest(o00oO0o.OooO0O0_2 builder);
}

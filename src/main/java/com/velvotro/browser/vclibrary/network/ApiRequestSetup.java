package com.velvotro.browser.vclibrary.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import OooOOO0.o0O0O00.OooO0O0.OooOo00;
import OooOOO0.oo0o0Oo.OooO00o.OooOOO0_2;

import android.content.Context;

import com.velvotro.browser.library.request.RequestBase;

import java.util.concurrent.TimeUnit;

public class ApiRequestSetup extends RequestBase {

    private Context context4;

    public ApiRequestSetup(Context context) {
        context4 = context;
    }

    @Override
    protected void configure(OkHttpClient.Builder builder) {

        // 参数拦截
        CommonParamsInterceptor paramsInterceptor = new CommonParamsInterceptor(context4);
        EmptyCookieJar emptyCookieJar = new EmptyCookieJar();
        OkHttpClient.Builder clientBuilder =  builder
                .OooO00o(paramsInterceptor)
                .cookieJar(emptyCookieJar);
        clientBuilder.OooO0o(20000L, TimeUnit.MILLISECONDS)
                .OoooO0O(20000L, TimeUnit.MILLISECONDS)
                .o000oOoO(20000L, TimeUnit.MILLISECONDS);
        builder.OooO00o(new RetryInterceptor(2));

    }

    @Override
    protected void populateRequest(Retrofit.Builder builder) {
        builder.OooO0O0(OooOo00.OooO0o())
                .OooO0O0(OooOOO0.o0O0O00.OooO00o.OooO00o_2.OooO0o())
                .OooO00o(OooOOO0_2.OooO0Oo());
    }

    public Retrofit getClient() {
        return request;
    }
}

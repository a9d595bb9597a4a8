/*
 * Subclass of RequestBase that fills in its two hooks. configure sets up the OkHttp client with a
 * parameter interceptor, a cookie jar, 20-second timeouts and a retry interceptor. populateRequest
 * adds Retrofit converters, an RxJava2 call adapter and a main-thread callback executor. getClient
 * hands out the inherited request instance.
 */
package com.velvotro.browser.vclibrary.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import com.velvotro.browser.library.request.RequestBase;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.vclibrary.network.CommonParamsInterceptor;
import com.velvotro.browser.vclibrary.network.EmptyCookieJar;
import com.velvotro.browser.vclibrary.network.RetryInterceptor;

import java.util.concurrent.TimeUnit;

public class HttpClientProvider extends RequestBase {

    /**
     * Kept only so the parameter interceptor can be built from it in configure.
     */
    private Context context4;

    public HttpClientProvider(Context context) {
        context4 = context;
    }

    @Override
    protected void configure(OkHttpClient.Builder builder) {

        // 参数拦截
        CommonParamsInterceptor paramsInterceptor = new CommonParamsInterceptor(context4);
        EmptyCookieJar emptyCookieJar = new EmptyCookieJar();
        // OkHttp builder methods return the same builder, so clientBuilder and builder are one
        // object and every setting lands on the client being built.
        OkHttpClient.Builder clientBuilder =  builder
                .addInterceptor(paramsInterceptor)
                .cookieJar(emptyCookieJar);
        // 20000 ms, which is 20 seconds, for each of connect, read and write.
        clientBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS);
        // Added after the parameter interceptor; OkHttp runs application interceptors in the order
        // they were added.
        builder.addInterceptor(new RetryInterceptor(2));

    }

    @Override
    protected void populateRequest(Retrofit.Builder builder) {
        // Retrofit tries converter factories in order. Scalars comes first so String and primitive
        // bodies are handled before Gson, which would accept any type.
        builder.addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // answers on the main thread, as Retrofit gives them on a device
                .callbackExecutor(ThreadManager::postUi);
    }

    /**
     * Returns the inherited request field.
     */
    public Retrofit getClient() {
        return request;
    }
}

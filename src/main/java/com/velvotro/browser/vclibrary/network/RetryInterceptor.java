/*
 * OkHttp interceptor that repeats a request while the status is outside 200 to 299, for at most
 * maxRetries extra attempts, and returns the last response either way.
 */
package com.velvotro.browser.vclibrary.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.util.Log;

import java.io.IOException;

public class RetryInterceptor implements Interceptor {

    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //重写该拦截器为请求做重试
        Request request = chain.request();
        // 每个请求单独计数
        int retryCount = 0;

        //发送第一次请求
        Response response = chain.proceed(request);
        Log.i("sniper", request.url() + "重试 num:" + retryCount);

        // With maxRetries 2 and repeated 500s, three calls are made and the third response is
        // returned; the previous response is closed first to release its body.
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            Log.i("sniper", request.url() + "重试 num:" + retryCount);
            response.close();
            response = chain.proceed(request);

        }

        return response;
    }
}

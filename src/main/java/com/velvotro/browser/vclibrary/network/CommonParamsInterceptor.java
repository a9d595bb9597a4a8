/*
 * OkHttp interceptor that appends device and app query parameters, read from DeviceInfo, to every
 * outgoing request URL and forwards the rebuilt request down the chain.
 */
package com.velvotro.browser.vclibrary.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;

import com.velvotro.browser.vclibrary.imageloader.DeviceInfo;

import java.io.IOException;

public class CommonParamsInterceptor implements Interceptor {
    private Context context;

    public CommonParamsInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Values are read again on each request, so cv carries a fresh random number every time;
        // addQueryParameter appends, so a name already in the URL would appear twice.
        HttpUrl commonUrl = originalRequest.url().newBuilder()
                .addQueryParameter("mp", DeviceInfo.getPlatform())
                .addQueryParameter("appName", DeviceInfo.getAppName())
                .addQueryParameter("ver", DeviceInfo.getVersionName(context))
                .addQueryParameter("verCode", DeviceInfo.getVersionCode(context))
                .addQueryParameter("lan", DeviceInfo.getLanguage())
                .addQueryParameter("os", DeviceInfo.getOs())
                .addQueryParameter("mcc", DeviceInfo.getMcc(context))
                .addQueryParameter("area", DeviceInfo.getArea())
                .addQueryParameter("mmod", DeviceInfo.getModel())
                .addQueryParameter("mid", DeviceInfo.getMachineId(context))
                .addQueryParameter("cv", DeviceInfo.getRandomCode())
                .addQueryParameter("from", "googleplay")
                .build();
        // Only the URL changes; method, headers and body come from the original request.
        return chain.proceed(originalRequest.newBuilder().url(commonUrl).build());
    }
}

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
        HttpUrl commonUrl = originalRequest.url().newBuilder()
                .OooO0O0("mp", DeviceInfo.getPlatform())
                .OooO0O0("appName", DeviceInfo.getAppName())
                .OooO0O0("ver", DeviceInfo.getVersionName(context))
                .OooO0O0("verCode", DeviceInfo.getVersionCode(context))
                .OooO0O0("lan", DeviceInfo.getLanguage())
                .OooO0O0("os", DeviceInfo.getOs())
                .OooO0O0("mcc", DeviceInfo.getMcc(context))
                .OooO0O0("area", DeviceInfo.getArea())
                .OooO0O0("mmod", DeviceInfo.getModel())
                .OooO0O0("mid", DeviceInfo.getMachineId(context))
                .OooO0O0("cv", DeviceInfo.getRandomCode())
                .OooO0O0("from", "googleplay")
                .build();
        return chain.proceed(originalRequest.newBuilder().url(commonUrl).build());
    }
}

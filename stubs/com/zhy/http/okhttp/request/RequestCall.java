package com.zhy.http.okhttp.request;

/* Stand-in for okhttputils (com.zhy:okhttputils): one built request, run through OkHttpUtils. */

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request.Builder builder, Map<String, String> headers, int id) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with a null value are skipped here; okhttputils hands every header to
                // OkHttp, whose Headers.Builder throws on a null value.
                if (entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        this.request = builder.build();
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public synchronized Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public void execute(Callback callback) {
        if (callback != null) {
            callback.onBefore(request, id);
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}

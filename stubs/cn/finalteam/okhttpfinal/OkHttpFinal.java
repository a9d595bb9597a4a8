/*
 * Stand-in for the OkHttpFinal library (cn.finalteam:okhttpfinal), which no registry here serves.
 * init builds the shared OkHttp3 client from the configuration.
 */
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private OkHttpClient okHttpClient;
    private OkHttpFinalConfiguration configuration;

    private OkHttpFinal() {
    }

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        this.configuration = configuration;
        long timeout = configuration.getTimeout();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            init(new OkHttpFinalConfiguration.Builder().build());
        }
        return okHttpClient;
    }

    public OkHttpFinalConfiguration getConfiguration() {
        return configuration;
    }
}

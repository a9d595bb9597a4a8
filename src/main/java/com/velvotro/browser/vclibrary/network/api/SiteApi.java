/*
 * Wraps a lazily created singleton around a Retrofit Service interface, so each public method
 * forwards its arguments to the matching annotated Service method and returns the request without
 * running it. setClientProvider must run before any request method, because service stays null
 * until then and every forwarding method would throw NullPointerException. Methods returning Call
 * do nothing until the caller runs execute or enqueue, and a Call can run only once; the
 * Observable methods send their request when subscribed, and again for each new subscription.
 * Relative paths resolve against the base URL of the provider's client, while parseUrl2 and
 * downloadFile take a full URL.
 */
package com.velvotro.browser.vclibrary.network.api;

import com.velvotro.browser.vclibrary.bean.HomeSiteSyncResult;
import com.velvotro.browser.vclibrary.bean.LGResultBean;
import com.velvotro.browser.vclibrary.bean.SettingSyncResult;
import com.velvotro.browser.vclibrary.bean.SiteList;
import com.velvotro.browser.vclibrary.bean.SyncBookmarkResult;
import com.velvotro.browser.vclibrary.bean.VideoResult;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.http.HttpClientProvider;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务器接口
 */
public class SiteApi {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile SiteApi instance;
    /**
     * Null until setClientProvider is called; a later call replaces it, and requests built
     * afterwards use the new client.
     */
    private Service service;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static SiteApi getInstance() {
        if (instance == null) {
            synchronized (SiteApi.class) {
                if (instance == null) {
                    instance = new SiteApi();
                }
            }
        }
        return instance;
    }

    /**
     * create builds the implementation of Service from its annotations, so every request goes
     * through this client's base URL and settings.
     */
    public void setClientProvider(HttpClientProvider provider) {
        service = provider.getClient().create(Service.class);
    }

    public Call<Result<SiteList>> siteList(String version, int type) {
        return service.siteList(version, type);
    }

    public Call<VideoResult> getVideoList(String uuid, int page) {
        return service.getVideoList(uuid, page);
    }

    public Call<LGResultBean> uploadViewVideo(String uuid, String videoId) {
        return service.uploadViewVideo(uuid, videoId);
    }

    /**
     * All five values go in a form-encoded POST body, not in the URL.
     */
    public Call<LGResultBean> uploadDownloadUrl(String token, String pageUrl, String downloadUrl, String fileName, String destDir) {
        return service.uploadDownloadUrl(token, pageUrl, downloadUrl, fileName, destDir);
    }

    public Call<LGResultBean> NoVideoFeedback(String url, String pageUrl, String email) {
        return service.noVideoFeedback(url, pageUrl, email);
    }

    /**
     * baseUrl is used as the whole request address, and url is appended to it as the encoded query
     * parameter "url".
     */
    public Call<String> parseUrl2(String baseUrl, String url) {
        return service.parseUrl2(baseUrl, url);
    }

    public Call<Result<String>> userFeedBack(String content, String email, String deviceId, String appId,
                                             String appVersion, String model, String channel, String os) {
        return service.userFeedBack(content, email, deviceId, appId, appVersion, model, channel, os);
    }

    public Observable<Result<SettingSyncResult>> syncSetting(String token) {
        return service.syncSetting(token);
    }

    public Observable<Result<SettingSyncResult>> uploadSetting(String token, MultipartBody.Part file) {
        return service.uploadSetting(token, file);
    }

    public Observable<Result<HomeSiteSyncResult>> syncHomeSite(String token) {
        return service.syncHomeSite(token);
    }

    public Observable<Result<HomeSiteSyncResult>> uploadHomeSite(String token, MultipartBody.Part file) {
        return service.uploadHomeSite(token, file);
    }

    public Observable<Result<SyncBookmarkResult>> syncBookmark(String token) {
        return service.syncBookmark(token);
    }

    public Observable<Result<SyncBookmarkResult>> uploadBookmark(String token, MultipartBody.Part file) {
        return service.uploadBookmark(token, file);
    }

    /**
     * Unlike the sync uploads, this returns a Call, so it runs only through execute or enqueue.
     */
    public Call<Result<String>> uploadAvatar(String token, MultipartBody.Part file) {
        return service.uploadAvatar(token, file);
    }

    /**
     * The body is streamed rather than read into memory, so the subscriber must read it and close
     * it.
     */
    public Observable<ResponseBody> downloadFile(String url) {
        return service.downloadFile(url);
    }

    interface Service {

        @GET("site/list")
        Call<Result<SiteList>> siteList(@Query("version") String version, @Query("type") int type);

        @GET("video/list")
        Call<VideoResult> getVideoList(@Query("uuid") String uuid, @Query("page") int page);

        @GET("video/view")
        Call<LGResultBean> uploadViewVideo(@Query("uuid") String uuid, @Query("videoId") String videoId);

        @FormUrlEncoded
        @POST("download/url")
        Call<LGResultBean> uploadDownloadUrl(@Field("token") String token, @Field("pageUrl") String pageUrl,
                                             @Field("downloadUrl") String downloadUrl, @Field("fileName") String fileName,
                                             @Field("destDir") String destDir);

        @FormUrlEncoded
        @POST("video/feedback")
        Call<LGResultBean> noVideoFeedback(@Field("url") String url, @Field("pageUrl") String pageUrl,
                                           @Field("email") String email);

        @GET
        Call<String> parseUrl2(@Url String baseUrl, @Query("url") String url);

        @FormUrlEncoded
        @POST("user/feedback")
        Call<Result<String>> userFeedBack(@Field("content") String content, @Field("email") String email,
                                          @Field("deviceId") String deviceId, @Field("appId") String appId,
                                          @Field("appVersion") String appVersion, @Field("model") String model,
                                          @Field("channel") String channel, @Field("os") String os);

        @GET("sync/setting")
        Observable<Result<SettingSyncResult>> syncSetting(@Query("token") String token);

        /**
         * The token still travels in the query string, while the file travels as the multipart
         * body.
         */
        @Multipart
        @POST("sync/setting/upload")
        Observable<Result<SettingSyncResult>> uploadSetting(@Query("token") String token, @Part MultipartBody.Part file);

        @GET("sync/homesite")
        Observable<Result<HomeSiteSyncResult>> syncHomeSite(@Query("token") String token);

        @Multipart
        @POST("sync/homesite/upload")
        Observable<Result<HomeSiteSyncResult>> uploadHomeSite(@Query("token") String token, @Part MultipartBody.Part file);

        @GET("sync/bookmark")
        Observable<Result<SyncBookmarkResult>> syncBookmark(@Query("token") String token);

        @Multipart
        @POST("sync/bookmark/upload")
        Observable<Result<SyncBookmarkResult>> uploadBookmark(@Query("token") String token, @Part MultipartBody.Part file);

        @Multipart
        @POST("user/avatar")
        Call<Result<String>> uploadAvatar(@Query("token") String token, @Part MultipartBody.Part file);

        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String url);
    }
}

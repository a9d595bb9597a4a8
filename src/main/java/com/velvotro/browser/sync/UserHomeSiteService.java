/*
 * Background service that syncs a user's home-site data with a server. onHandleIntent reads a sync
 * type, token and user id from the intent and starts one of two sync flows. Each flow first asks
 * the server for its latest record. One flow compares the server timestamp with the locally stored
 * one to choose between uploading the local backup and downloading the online file; the other
 * always uploads. Results are recorded through HomeSiteSync as a per-user timestamp, and the three
 * Disposable fields let onDestroy cancel requests still running.
 */
package com.velvotro.browser.sync;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.velvotro.browser.library.rx.RetryWithDelay;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.bean.HomeSiteSyncResult;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.velvotro.browser.vclibrary.callback.ResultSubscriber;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserHomeSiteService extends IntentService {

    /**
     * Handles to the sync, download and upload requests; each is overwritten by the next request
     * of its kind and disposed in onDestroy.
     */
    private Disposable syncSubscription;
    private Disposable downloadSubscription;
    private Disposable uploadSubscription;

    public UserHomeSiteService() {
        super("UserHomeSiteService");
    }

    /**
     * Uploads only if saveLocalBackup reports success, sending the file at getLocalFilePath as
     * form field myfile with getOnlineFilePath as its file name. For a logged-in user the server
     * timestamp becomes the stored local time, so a later syncHomeSite2 run finds the two times
     * equal.
     */
    private void uploadHomeSiteIcon(final String userId, final String token) {
        if (HomeSiteSync.getInstance().saveLocalBackup()) {
            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), new File(HomeSiteSync.getInstance().getLocalFilePath()));
            MultipartBody.Part part = MultipartBody.Part.createFormData("myfile", HomeSiteSync.getInstance().getOnlineFilePath(), file);
            SiteApi.getInstance().uploadHomeSite(token, part)
                    .filter(new Predicate<Result<HomeSiteSyncResult>>() {
                        @Override
                        public boolean test(Result<HomeSiteSyncResult> result) throws Exception {
                            // A response with null data ends the chain without onSuccess, leaving
                            // the stored time unchanged.
                            return result.getData() != null;
                        }
                    })
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            uploadSubscription = disposable;
                        }
                    })
                    .retryWhen(new RetryWithDelay(5L))
                    .subscribe(new ResultSubscriber<HomeSiteSyncResult>() {
                        @Override
                        public void onSuccess(HomeSiteSyncResult result) throws Exception {
                            if (LoginManager.getInstance().isLoggedIn()) {
                                HomeSiteSync.getInstance().saveLocalTime(userId, result.timeStamp);
                            } else {
                                // A logged-out upload clears the stored time instead of keeping
                                // the server value.
                                HomeSiteSync.getInstance().saveLocalTime(userId, "");
                                System.out.println("--Mylog——主页图标上传");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }


    /**
     * Sync is allowed only when pc_homepage is on (default true). When pc_sync_in_wifi is also on
     * (default true), the network type must equal 1; otherwise any network passes.
     */
    private boolean isSyncAllowed() {
        boolean homeSiteSync = ConfigWrapper.getBoolean("pc_homepage", true);
        if (!homeSiteSync) {
            return false;
        }
        boolean isOnlySyncInWifi = ConfigWrapper.getBoolean("pc_sync_in_wifi", true);
        int networkType = NetworkUtil.getNetworkType(this);
        if (isOnlySyncInWifi) {
            return networkType == 1;
        } else {
            return true;
        }
    }

    /**
     * Downloads the file at result.url, writes the stream to getOnlineFilePath in doOnNext, then
     * calls restoreOnlineSites, so the restore runs only after the save returns without throwing.
     * A save failure also reaches retryWhen and re-requests the download. The stored time moves to
     * the server timestamp only for a logged-in user.
     */
    private void downloadHomeSite(final HomeSiteSyncResult result, final String userId) {
        downloadSubscription = SiteApi.getInstance().downloadFile(result.url)
                .filter(new Predicate<ResponseBody>() {
                    @Override
                    public boolean test(ResponseBody responseBody) throws Exception {
                        // A null body or stream ends the chain with nothing saved and no restore.
                        return responseBody != null && responseBody.byteStream() != null;
                    }
                })
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        FileUtils.saveStreamToFile(inputStream, new File(HomeSiteSync.getInstance().getOnlineFilePath()));
                    }
                })
                .retryWhen(new RetryWithDelay(5L))
                .subscribe(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        HomeSiteSync.getInstance().restoreOnlineSites();
                        System.out.println("--Mylog——主页图标下载");
                        if (LoginManager.getInstance().isLoggedIn()) {
                            HomeSiteSync.getInstance().saveLocalTime(userId, result.timeStamp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 网络情况不满足的情况下也需要将主页图片数据下载下来
     */
    private void syncHomeSite2(final String userToken, final String userId) {
        // Needs a token, but unlike syncHomeSiteIfAllowed it skips the config and network checks.
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        SiteApi.getInstance().syncHomeSite(userToken)
                .filter(new Predicate<Result<HomeSiteSyncResult>>() {
                    @Override
                    public boolean test(Result<HomeSiteSyncResult> homeSiteSyncResultResult) throws Exception {
                        // Only responses with data and a non-empty timeStamp reach onSuccess, so
                        // Long.parseLong below never receives an empty string.
                        return homeSiteSyncResultResult != null && homeSiteSyncResultResult.getData() != null &&
                                !TextUtils.isEmpty(homeSiteSyncResultResult.getData().timeStamp);
                    }
                })
                .doOnNext(new Consumer<Result<HomeSiteSyncResult>>() {
                    @Override
                    public void accept(Result<HomeSiteSyncResult> homeSiteSyncResultResult) throws Exception {

                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        syncSubscription = disposable;
                    }
                })
                .retryWhen(new RetryWithDelay(2L))
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ResultSubscriber<HomeSiteSyncResult>() {
                    @Override
                    public void onSuccess(HomeSiteSyncResult result) throws Exception {
                        // A missing local time counts as 0. Example: server 500, local empty gives
                        // 500 > 0, so download; server 500, local 500 gives upload; server 400,
                        // local 500 matches neither branch.
                        long serverTime = Long.parseLong(result.timeStamp);
                        long localTime = 0;
                        String localSaveTime = HomeSiteSync.getInstance().getLocalTime(userId);
                        if (!TextUtils.isEmpty(localSaveTime)) {
                            localTime = Long.parseLong(localSaveTime);
                        }

                        // An empty url leaves nothing to download, and equal times mean both sides
                        // agree, so both cases go to upload.
                        if (TextUtils.isEmpty(result.url) || serverTime == localTime) {
                            uploadHomeSiteIcon(userId, userToken);
                            return;
                        }

                        // A local time newer than the server's falls through with neither upload
                        // nor download.
                        if (serverTime > localTime) {
                            downloadHomeSite(result, userId);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Handles sync types 1 and 3. When the token is empty or isSyncAllowed fails, it clears the
     * stored time for the id held in config under userID, not the userId argument, and stops.
     * Otherwise it fetches the server record with the same filter, retry and delay as
     * syncHomeSite2, ignores its contents and always uploads.
     */
    private void syncHomeSiteIfAllowed(final String userToken, final String userId) {
        if (TextUtils.isEmpty(userToken) || !isSyncAllowed()) {
            HomeSiteSync.getInstance().saveLocalTime(ConfigWrapper.getString("userID", ""), "");
            return;
        }
        SiteApi.getInstance().syncHomeSite(userToken)
                .filter(new Predicate<Result<HomeSiteSyncResult>>() {
                    @Override
                    public boolean test(Result<HomeSiteSyncResult> homeSiteSyncResultResult) throws Exception {
                        return homeSiteSyncResultResult != null && homeSiteSyncResultResult.getData() != null &&
                                !TextUtils.isEmpty(homeSiteSyncResultResult.getData().timeStamp);
                    }
                })
                .doOnNext(new Consumer<Result<HomeSiteSyncResult>>() {
                    @Override
                    public void accept(Result<HomeSiteSyncResult> homeSiteSyncResultResult) throws Exception {

                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        syncSubscription = disposable;
                    }
                })
                .retryWhen(new RetryWithDelay(2L))
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ResultSubscriber<HomeSiteSyncResult>() {
                    @Override
                    public void onSuccess(HomeSiteSyncResult result) throws Exception {
                        uploadHomeSiteIcon(userId, userToken);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The null checks cover flows that never subscribed their request.
        if (syncSubscription != null) {
            syncSubscription.dispose();
        }
        if (downloadSubscription != null) {
            downloadSubscription.dispose();
        }
        if (uploadSubscription != null) {
            uploadSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing sync_type defaults to 3, which runs syncHomeSiteIfAllowed. Types 0 and 4 run
        // syncHomeSite2, and any other value does nothing.
        int syncType = intent.getIntExtra("sync_type", 3);
        String userToken = intent.getStringExtra("user_token");
        String userId = intent.getStringExtra("user_id");
        switch (syncType) {
            case 0:
                syncHomeSite2(userToken, userId);
                break;
            case 1:
                syncHomeSiteIfAllowed(userToken, userId);
                break;
            case 3:
                syncHomeSiteIfAllowed(userToken, userId);
                break;
            case 4:
                syncHomeSite2(userToken, userId);
                break;
            default:
                break;
        }
    }
}

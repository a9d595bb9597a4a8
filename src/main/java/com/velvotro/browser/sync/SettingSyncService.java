/*
 * Runs setting sync jobs on the IntentService worker thread: each intent picks a sync type, which
 * asks the server for the user's setting sync state and then either uploads the local settings
 * file or downloads the server copy and restores it. Server and local timestamps, kept per user id
 * through SyncManager, decide the direction: syncSettings compares them, while syncAndUpload
 * uploads after any reply that passes its filter. Each network call is an RxJava chain whose
 * Disposable is stored in one of three fields, and onDestroy disposes whichever of them are set.
 */
package com.velvotro.browser.sync;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.velvotro.browser.library.rx.RetryWithDelay;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.bean.SettingSyncResult;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.velvotro.browser.vclibrary.callback.ResultSubscriber;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class SettingSyncService extends IntentService {

    /**
     * Holds the latest subscription of a sync request so onDestroy can dispose it; syncSettings
     * and syncAndUpload both write it. It is set in doOnSubscribe, which sits above retryWhen, so
     * each retry replaces it with the new subscription.
     */
    private Disposable syncTask;
    /**
     * Set from the value subscribe returns in downloadSettings, so it covers the whole download
     * chain, retries included.
     */
    private Disposable downloadTask;
    /**
     * Set in doOnSubscribe above retryWhen, like syncTask, so it always refers to the most recent
     * upload attempt.
     */
    private Disposable uploadTask;

    public SettingSyncService() {
        super("SettingSyncService");
    }

    /**
     * Uploads the file at getLocalSettingFilePath as multipart field myfile. When canSyncNow
     * allows it, the upload needs hasSettingFileToUpload; otherwise it needs hasLocalSettingFile,
     * and both branches then send the same request. With no matching file, nothing is sent.
     */
    private void uploadLocalSettings(String user_id,String token) {
        if(canSyncNow()){
            if(SyncManager.getInstance().hasSettingFileToUpload()){
                // The form field is named "myfile". The part carries getSettingFilePath as its
                // file name, but its bytes come from getLocalSettingFilePath.
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), new File(SyncManager.getInstance().getLocalSettingFilePath()));
                MultipartBody.Part file1 = MultipartBody.Part.createFormData("myfile", SyncManager.getInstance().getSettingFilePath(), file);
                // Responses whose data is null are dropped by the filter, so onSuccess never runs
                // for them and no timestamp is saved.
                SiteApi.getInstance().uploadSetting(token, file1)
                        // 过滤返回数据为null的结果
                        .filter(new Predicate<Result<SettingSyncResult>>() {
                            @Override
                            public boolean test(Result<SettingSyncResult> result) throws Exception {
                                return result.getData() != null;
                            }
                        })
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                uploadTask=disposable;
                            }
                        })
                        .retryWhen(new RetryWithDelay(5l))
                        .subscribe(new ResultSubscriber<SettingSyncResult>() {
                            @Override
                            public void onSuccess(SettingSyncResult settingSyncResult) throws Exception {
                                //已登录时保存返回的时间戳，否则清空
                                if(LoginManager.getInstance().isLoggedIn()){
                                    // The stored time is later read back by syncSettings, so
                                    // saving the server timestamp here makes the next sync see
                                    // equal values and upload rather than download.
                                    SyncManager.getInstance().saveLocalSettingTime(user_id,settingSyncResult.timeStamp);
                                }else{
                                    // An empty stored time is read as 0 by syncSettings, so, for
                                    // example, any later server timestamp of 1700 with a url leads
                                    // to a download.
                                    SyncManager.getInstance().saveLocalSettingTime(user_id,"");
                                    SyncManager.getInstance().backupLocalSettings();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }else{
            // Same upload as above, reached when canSyncNow returns false; it checks
            // hasLocalSettingFile instead of hasSettingFileToUpload.
            if(SyncManager.getInstance().hasLocalSettingFile()){
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), new File(SyncManager.getInstance().getLocalSettingFilePath()));
                MultipartBody.Part file1 = MultipartBody.Part.createFormData("myfile", SyncManager.getInstance().getSettingFilePath(), file);
                SiteApi.getInstance().uploadSetting(token, file1)
                        // 过滤返回数据为null的结果
                        .filter(new Predicate<Result<SettingSyncResult>>() {
                            @Override
                            public boolean test(Result<SettingSyncResult> result) throws Exception {
                                return result.getData() != null;
                            }
                        })
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                uploadTask=disposable;
                            }
                        })
                        .retryWhen(new RetryWithDelay(5l))
                        .subscribe(new ResultSubscriber<SettingSyncResult>() {
                            @Override
                            public void onSuccess(SettingSyncResult settingSyncResult) throws Exception {
                                //已登录时保存返回的时间戳，否则清空
                                if(LoginManager.getInstance().isLoggedIn()){
                                    SyncManager.getInstance().saveLocalSettingTime(user_id,settingSyncResult.timeStamp);
                                }else{
                                    SyncManager.getInstance().saveLocalSettingTime(user_id,"");
                                    SyncManager.getInstance().backupLocalSettings();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }



    }
    /**
     * Returns false when pc_browser_setting is false. Otherwise, when pc_sync_in_wifi is true (the
     * default), it returns true only for network type 1, so type 0 gives false; with that option
     * false, any network type passes.
     */
    private boolean canSyncNow(){
        boolean canSync = ConfigWrapper.getBoolean("pc_browser_setting", true);
        if(!canSync){
            return false;
        }
        boolean bOnlyWifi = ConfigWrapper.getBoolean("pc_sync_in_wifi", true);
        int networkType = NetworkUtil.getNetworkType(this);
        if(bOnlyWifi){
            if(networkType == 1){
                return true;
            }else {
                return false;
            }
        }else {
            return true;
        }
    }
    private void downloadSettings(SettingSyncResult syncResult,String user_id){
        // Downloads syncResult.url and writes the body stream to getSettingFilePath in doOnNext,
        // so the file is saved before the subscriber calls restoreOnlineSettings.
        downloadTask = SiteApi.getInstance().downloadFile(syncResult.url)
                .filter(new Predicate<ResponseBody>() {
                    @Override
                    public boolean test(ResponseBody responseBody) throws Exception {
                        // Bodies without a stream are dropped, so no file is written and nothing
                        // is restored.
                        return responseBody != null && responseBody.byteStream() != null;
                    }
                })
                .map( new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // 保存设置文件到本地
                        FileUtils.saveToFile(inputStream, new File(SyncManager.getInstance().getSettingFilePath()));
                    }
                })
                .retryWhen(new RetryWithDelay(5l))
                .subscribe(new Consumer<InputStream>() {

                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // The server timestamp is stored only when logged in, so a logged-out
                        // restore keeps the old local time and the next syncSettings can download
                        // the same data again.
                        SyncManager.getInstance().restoreOnlineSettings();
                        //记录下载结果的时间戳
                        if(LoginManager.getInstance().isLoggedIn()){
                            SyncManager.getInstance().saveLocalSettingTime(user_id,syncResult.timeStamp);
                        }

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
    /**
     * Fetches the server sync state and picks upload or download by timestamp; an empty token
     * returns before any request is made.
     */
    private void syncSettings(final String token ,final String user_id) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SiteApi.getInstance().syncSetting(token)
                .filter(new Predicate<Result<SettingSyncResult>>() {
                    @Override
                    public boolean test(Result<SettingSyncResult> settingSyncResultResult) throws Exception {
                        // Replies with no data or an empty timeStamp are dropped, so neither
                        // upload nor download follows them.
                        return settingSyncResultResult != null && settingSyncResultResult.getData() != null
                                && !TextUtils.isEmpty(settingSyncResultResult.getData().timeStamp);
                    }
                })
                .doOnNext(new Consumer<Result<SettingSyncResult>>() {
                    @Override
                    public void accept(Result<SettingSyncResult> settingSyncResultResult) throws Exception {
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        syncTask = disposable;
                    }
                })
                .retryWhen(new RetryWithDelay(2l))
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(new ResultSubscriber<SettingSyncResult>() {
                    @Override
                    public void onSuccess(SettingSyncResult settingSyncResult) throws Exception {
                        //判断时间戳，是否有数据需要下载

                        long serverTimeStamp = Long.parseLong(settingSyncResult.timeStamp);
                        long localSaveSyncTime;
                        // Timestamps are compared as longs, so both must be numeric strings; a
                        // missing local time counts as 0.
                        String str = SyncManager.getInstance().getSettingLocalTime(user_id);
                        System.out.println("--settting-- 用户数据serverTimeStamp=="+serverTimeStamp + "本地数据localSaveSyncTime=="+str);
                        if(!TextUtils.isEmpty(str)){
                            localSaveSyncTime = Long.parseLong(str);
                        }else{
                            localSaveSyncTime = 0L;
                        }
                        // Example: server 1500 with local "1500" are equal, so local settings are
                        // uploaded; server 1500 with local "1200" and a url downloads; server 1200
                        // with local "1500" and a url matches neither branch and does nothing.
                        if(TextUtils.isEmpty(settingSyncResult.url) || (serverTimeStamp == localSaveSyncTime)){
                            /**同步请求返回url为空，或服务器时间戳=本地保存的时间戳，
                             * 检查本地设置并上传
                             * */
                            uploadLocalSettings(user_id, token);
                        }else if( serverTimeStamp > localSaveSyncTime){
                            //如果同步返回的时间戳大于本地保存的时间戳，就需要下载对应的用户数据，然后保存时间戳到本地
                            System.out.println("--setting--   下载用户数据  ");
                            downloadSettings(settingSyncResult,user_id);
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });

    }

    /**
     * Sends the same sync request as syncSettings but ignores the url and timestamp, uploading
     * whenever a reply passes the filter.
     */
    private void syncAndUpload(final String token ,final String user_id) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SiteApi.getInstance().syncSetting(token)
                .filter(new Predicate<Result<SettingSyncResult>>() {
                    @Override
                    public boolean test(Result<SettingSyncResult> settingSyncResultResult) throws Exception {
                        // Same filter as in syncSettings: a reply with no data or an empty
                        // timeStamp stops the chain, so no upload happens.
                        return settingSyncResultResult != null && settingSyncResultResult.getData() != null
                                && !TextUtils.isEmpty(settingSyncResultResult.getData().timeStamp);
                    }
                })
                .doOnNext(new Consumer<Result<SettingSyncResult>>() {
                    @Override
                    public void accept(Result<SettingSyncResult> settingSyncResultResult) throws Exception {
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        syncTask = disposable;
                    }
                })
                .retryWhen(new RetryWithDelay(2l))
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(new ResultSubscriber<SettingSyncResult>() {
                    @Override
                    public void onSuccess(SettingSyncResult settingSyncResult) throws Exception {
                        //同步完成，上传设置
                        uploadLocalSettings(user_id, token);

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });

    }

    @Override
    public void onDestroy() {
        // Each field stays null until its chain has been subscribed, so only chains that were
        // started are disposed.
        if (syncTask != null) {
            syncTask.dispose();
        }
        if(downloadTask != null){
            downloadTask.dispose();
        }
        if(uploadTask != null){
            uploadTask.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing sync_type defaults to 3. Types 1 and 3 sync and then upload, 0 resets local
        // settings before a timestamp sync, 4 runs the timestamp sync alone, and any other value
        // does nothing.
        int syncType = intent.getIntExtra("sync_type", 3);
        String user_token = intent.getStringExtra("user_token");
        String user_id = intent.getStringExtra("user_id");
        switch (syncType) {
            case 1:
            case 3:
                syncAndUpload(user_token, user_id);
                break;
            case 0://先保存本地文件，再与服务器同步
                System.out.println("--settting-- 保存本地文件");
                // Called before syncSettings subscribes, so it runs ahead of the sync request and
                // of any upload that request leads to.
                SyncManager.getInstance().resetLocalSettings();
               syncSettings(user_token, user_id);
               break;
            case 4:
                syncSettings(user_token, user_id);
                break;
        }
    }


}

/*
 * Syncs browser settings and home-page sites with the server for one user, working from intents
 * handled on the IntentService worker thread. startSync packs a sync type, a user token and a user
 * id into an intent, and onHandleIntent picks one of four flows by that type. The fetch flows read
 * the server record's timeStamp and compare it with the locally saved one. That comparison decides
 * whether to download the server file and restore it through SyncManager or HomeSiteSync, or to
 * upload the local file. The other flows upload the local file once the server answers. The six
 * Disposable fields keep the latest subscription of each chain so that onDestroy can cancel any
 * that are still pending.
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
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.library.rx.RetryWithDelay;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.UserHomeSiteDao;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.velvotro.browser.vclibrary.callback.ResultSubscriber;
import com.velvotro.browser.vclibrary.bean.HomeSiteSyncResult;
import com.velvotro.browser.vclibrary.bean.SettingSyncResult;
import com.velvotro.browser.vclibrary.bean.base.Result;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 云同步Service
 * 在服务中同步设置和主页信息
 */
public class SyncService extends IntentService {

    /**
     * These intent extra keys are written by startSync and read by onHandleIntent, so both sides
     * depend on the same strings.
     */
    private static final String EXTRA_SYNC_TYPE = "sync_type";
    private static final String EXTRA_USER_TOKEN = "user_token";
    private static final String EXTRA_USER_ID = "user_id";

    /**
     * The fetch and upload handles are set in doOnSubscribe, which sits before retryWhen, so each
     * retry replaces the stored subscription. The two file handles take the Disposable returned by
     * subscribe.
     */
    private Disposable settingDisposable;
    private Disposable settingFileDisposable;
    private Disposable settingUploadDisposable;
    private Disposable homeSiteDisposable;
    private Disposable homeSiteFileDisposable;
    private Disposable homeSiteUploadDisposable;

    /**
     * The name passed here labels the IntentService worker thread.
     */
    public SyncService() {
        super("SyncService");
    }

    /**
     * Downloads the server's home-site file from result.url, writes it to HomeSiteSync's online
     * file path and then restores sites from it. The server timeStamp is saved only if the user is
     * still logged in when the restore finishes, so a logout during the download leaves the local
     * time unchanged.
     */
    private void downloadHomeSiteFile(final HomeSiteSyncResult result, final String userId) {
        homeSiteFileDisposable = SiteApi.getInstance().downloadFile(result.url).filter(new Predicate<ResponseBody>() {
            @Override
            public boolean test(ResponseBody response) throws Exception {
                // A null response or a null byteStream() body stops the chain before anything is
                // written.
                return response != null && response.byteStream() != null;
            }
        }).map(new Function<ResponseBody, InputStream>() {
            @Override
            public InputStream apply(ResponseBody response) throws Exception {
                // The filter above has already rejected a null stream, so this map passes on a
                // non-null InputStream.
                return response.byteStream();
            }
        }).doOnNext(new Consumer<InputStream>() {
            @Override
            public void accept(InputStream inputStream) throws Exception {
                // The write happens in doOnNext, so the file is on disk before the subscriber
                // restores from it. A write failure becomes an error that reaches retryWhen.
                FileUtils.writeStreamToFile(inputStream, new File(HomeSiteSync.getInstance().getOnlineFilePath()));
            }
        }).retryWhen(new RetryWithDelay(5L)).subscribe(new Consumer<InputStream>() {
            @Override
            public void accept(InputStream inputStream) throws Exception {
                // Restores from the file just written at getOnlineFilePath.
                HomeSiteSync.getInstance().restoreOnlineSites();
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
     * Runs the same download, write and restore sequence as downloadHomeSiteFile, but for
     * settings. restoreOnlineSettings reads the written file and saveLocalSettingTime records the
     * server version.
     */
    private void downloadSettingFile(final SettingSyncResult result, final String userId) {
        settingFileDisposable = SiteApi.getInstance().downloadFile(result.url).filter(new Predicate<ResponseBody>() {
            @Override
            public boolean test(ResponseBody response) throws Exception {
                return response != null && response.byteStream() != null;
            }
        }).map(new Function<ResponseBody, InputStream>() {
            @Override
            public InputStream apply(ResponseBody response) throws Exception {
                return response.byteStream();
            }
        }).doOnNext(new Consumer<InputStream>() {
            @Override
            public void accept(InputStream inputStream) throws Exception {
                // getSettingFilePath is also the filename that uploadSetting2 sends with its
                // upload, so downloads and uploads refer to the same name.
                FileUtils.writeStreamToFile(inputStream, new File(SyncManager.getInstance().getSettingFilePath()));
            }
        }).retryWhen(new RetryWithDelay(5L)).subscribe(new Consumer<InputStream>() {
            @Override
            public void accept(InputStream inputStream) throws Exception {
                SyncManager.getInstance().restoreOnlineSettings();
                if (LoginManager.getInstance().isLoggedIn()) {
                    SyncManager.getInstance().saveLocalSettingTime(userId, result.timeStamp);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Type 3 flow. With a non-empty token it refreshes home sites when allowed and always requests
     * settings. Both of these paths end in an upload of local data, never a download. An empty or
     * null token ends the call with nothing sent.
     */
    private void syncHomeSiteAndSettings(String userToken, String userId) {
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        syncHomeSiteIfAllowed(userToken, userId);
        // The settings request is made whether or not home-site sync was allowed above.
        syncSettingThenUpload(userToken, userId);
    }

    /**
     * Type 4 flow. It fetches both records and lets the timestamp comparison in each fetch choose
     * download or upload. The token is passed on without an emptiness check.
     */
    private void syncFromServer(String userToken, String userId) {
        fetchSettingSync(userToken, userId);
        fetchHomeSiteSync(userToken, userId);
    }

    /**
     * 根据配置判断是否需要同步设置
     */
    private boolean canSyncSettings() {
        // Returns false when the pc_browser_setting flag is off. With pc_sync_in_wifi on, which is
        // the default, it returns true only when NetworkUtil.getNetworkType gives 1. With that
        // flag off, any network type passes. For example, both flags at their defaults and a type
        // of 0 give false.
        boolean isSyncSettings = ConfigWrapper.getBoolean("pc_browser_setting", true);
        if (!isSyncSettings) {
            return false;
        }
        boolean isSyncInWifi = ConfigWrapper.getBoolean("pc_sync_in_wifi", true);
        int type = NetworkUtil.getNetworkType(this);
        if (isSyncInWifi) {
            if (type == 1) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据配置判断是否需要同步主页
     */
    private boolean canSyncHomepage() {
        // Applies the same rule as canSyncSettings, but with the pc_homepage flag. Both methods
        // read pc_sync_in_wifi, so that one flag gates both kinds of sync.
        boolean isSyncHomepage = ConfigWrapper.getBoolean("pc_homepage", true);
        if (!isSyncHomepage) {
            return false;
        }
        boolean isSyncInWifi = ConfigWrapper.getBoolean("pc_sync_in_wifi", true);
        int type = NetworkUtil.getNetworkType(this);
        if (isSyncInWifi) {
            if (type == 1) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Type 0 flow. Local settings are reset before the requests start, so any downloaded settings
     * are applied on top of the reset state. Home sites get no reset.
     */
    private void resetAndSyncFromServer(String userToken, String userId) {
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        SyncManager.getInstance().resetLocalSettings();
        fetchSettingSync(userToken, userId);
        fetchHomeSiteSync(userToken, userId);
    }

    /**
     * Type 1 flow. Its steps match the type 3 flow in syncHomeSiteAndSettings.
     */
    private void syncHomeSiteAndSettingsAgain(String userToken, String userId) {
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        syncHomeSiteIfAllowed(userToken, userId);
        syncSettingThenUpload(userToken, userId);
    }

    /**
     * Requests the home-site record. The filter drops a null result, null data or an empty
     * timeStamp, so onSuccess only sees a non-empty version string. delay(500 ms) sits after
     * retryWhen, so it postpones delivery of the final result rather than each attempt.
     */
    private void fetchHomeSiteSync(final String userToken, final String userId) {
        SiteApi.getInstance().syncHomeSite(userToken).filter(new Predicate<Result<HomeSiteSyncResult>>() {
            @Override
            public boolean test(Result<HomeSiteSyncResult> result) throws Exception {
                return result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().timeStamp);
            }
        }).doOnNext(new Consumer<Result<HomeSiteSyncResult>>() {
            @Override
            public void accept(Result<HomeSiteSyncResult> result) throws Exception {

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs on every subscription, including each resubscription made by retryWhen,
                // because it sits upstream of it.
                homeSiteDisposable = disposable;
            }
        }).retryWhen(new RetryWithDelay(2L)).delay(500L, TimeUnit.MILLISECONDS).subscribe(new ResultSubscriber<HomeSiteSyncResult>() {
            @Override
            public void onSuccess(HomeSiteSyncResult result) throws Exception {
                // Worked case: the server says 20 and the local time is empty, which is treated as
                // 0, and a url is set, so 20 > 0 leads to a download. A local time of 20 leads to
                // an upload. A local time of 30 matches neither branch, so nothing happens. A
                // non-numeric timeStamp makes parseLong throw out of onSuccess.
                long onlineTimestamp = Long.parseLong(result.timeStamp);
                String localTimeString = HomeSiteSync.getInstance().getLocalTime(userId);
                long localTimestamp = !TextUtils.isEmpty(localTimeString) ? Long.parseLong(localTimeString) : 0;
                // With no url, syncOnline runs first, and the check below then uploads the local
                // sites.
                if (TextUtils.isEmpty(result.url)) {
                    HomeSiteSync.getInstance().syncOnline();
                }
                //下载站点最新版本
                if (TextUtils.isEmpty(result.url) || onlineTimestamp == localTimestamp) {
                    //如果url为空或版本相同，直接上传本地主页
                    uploadHomeSite2(userId, userToken);
                } else if (onlineTimestamp > localTimestamp) {
                    downloadHomeSiteFile(result, userId);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * A null context is ignored. The token and id are stored as given, null included. Types 0, 1,
     * 3 and 4 have flows. Any other value reaches onHandleIntent and does nothing.
     */
    public static void startSync(Context context, int syncType, String userToken, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra(EXTRA_SYNC_TYPE, syncType);
        intent.putExtra(EXTRA_USER_TOKEN, userToken);
        intent.putExtra(EXTRA_USER_ID, userId);
        // startService queues the intent, and IntentService handles queued intents one at a time
        // on its worker thread.
        context.startService(intent);
    }

    /**
     * 请求设置同步
     */
    private void fetchSettingSync(final String userToken, final String userId) {
        // Uses the same filter, retry and delay chain as fetchHomeSiteSync, but against the
        // settings endpoint, with its handle kept in settingDisposable.
        SiteApi.getInstance().syncSetting(userToken).filter(new Predicate<Result<SettingSyncResult>>() {
            @Override
            public boolean test(Result<SettingSyncResult> result) throws Exception {
                return result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().timeStamp);
            }
        }).doOnNext(new Consumer<Result<SettingSyncResult>>() {
            @Override
            public void accept(Result<SettingSyncResult> result) throws Exception {

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                settingDisposable = disposable;
            }
        }).retryWhen(new RetryWithDelay(2L)).delay(500L, TimeUnit.MILLISECONDS).subscribe(new ResultSubscriber<SettingSyncResult>() {
            @Override
            public void onSuccess(SettingSyncResult result) throws Exception {
                // Makes the same comparison as for home sites, except that an empty url goes
                // straight to upload with no syncOnline step. An older server version (online <
                // local) does nothing.
                long onlineTimestamp = Long.parseLong(result.timeStamp);
                String localTimeString = SyncManager.getInstance().getSettingLocalTime(userId);
                long localTimestamp = !TextUtils.isEmpty(localTimeString) ? Long.parseLong(localTimeString) : 0;
                //下载设置最新版本
                if (TextUtils.isEmpty(result.url) || onlineTimestamp == localTimestamp) {
                    //如果url为空或版本相同，直接上传本地设置
                    uploadSetting2(userId, userToken);
                } else if (onlineTimestamp > localTimestamp) {
                    downloadSettingFile(result, userId);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Uses the server reply only as a trigger. Any record with a non-empty timeStamp leads to
     * uploadSetting2 without comparing versions, and a filtered-out reply means no upload.
     */
    private void syncSettingThenUpload(final String userToken, final String userId) {
        SiteApi.getInstance().syncSetting(userToken).filter(new Predicate<Result<SettingSyncResult>>() {
            @Override
            public boolean test(Result<SettingSyncResult> result) throws Exception {
                return result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().timeStamp);
            }
        }).doOnNext(new Consumer<Result<SettingSyncResult>>() {
            @Override
            public void accept(Result<SettingSyncResult> result) throws Exception {

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                settingDisposable = disposable;
            }
        }).retryWhen(new RetryWithDelay(2L)).delay(500L, TimeUnit.MILLISECONDS).subscribe(new ResultSubscriber<SettingSyncResult>() {
            @Override
            public void onSuccess(SettingSyncResult result) throws Exception {
                uploadSetting2(userId, userToken);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * When home sync is not allowed, no request is made and the saved home-site time is cleared.
     * The time is cleared for the id stored under the userID config key, not for the userId
     * argument.
     */
    private void syncHomeSiteIfAllowed(final String userToken, final String userId) {
        if (!canSyncHomepage()) {
            HomeSiteSync.getInstance().saveLocalTime(ConfigWrapper.getString("userID", ""), "");
            return;
        }
        SiteApi.getInstance().syncHomeSite(userToken).filter(new Predicate<Result<HomeSiteSyncResult>>() {
            @Override
            public boolean test(Result<HomeSiteSyncResult> result) throws Exception {
                return result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().timeStamp);
            }
        }).doOnNext(new Consumer<Result<HomeSiteSyncResult>>() {
            @Override
            public void accept(Result<HomeSiteSyncResult> result) throws Exception {

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                homeSiteDisposable = disposable;
            }
        }).retryWhen(new RetryWithDelay(2L)).delay(500L, TimeUnit.MILLISECONDS).subscribe(new ResultSubscriber<HomeSiteSyncResult>() {
            @Override
            public void onSuccess(HomeSiteSyncResult result) throws Exception {
                // Any record that passes the filter triggers an upload, and the version is not
                // compared.
                uploadHomeSite2(userId, userToken);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 上传站点
     */
    private void uploadHomeSite2(final String userId, final String userToken) {
        // The upload happens only when saveLocalBackup returns true. The local file is sent as
        // form part myfile, with the online file path as its filename.
        if (HomeSiteSync.getInstance().saveLocalBackup()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(HomeSiteSync.getInstance().getLocalFilePath()));
            MultipartBody.Part body = MultipartBody.Part.createFormData("myfile", HomeSiteSync.getInstance().getOnlineFilePath(), requestFile);
            SiteApi.getInstance().uploadHomeSite(userToken, body).filter(new Predicate<Result<HomeSiteSyncResult>>() {
                @Override
                public boolean test(Result<HomeSiteSyncResult> result) throws Exception {
                    // A reply whose data is null is dropped here, so onSuccess is not called and
                    // the local time stays as it was.
                    return result.getData() != null;
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    homeSiteUploadDisposable = disposable;
                }
            }).retryWhen(new RetryWithDelay(5L)).subscribe(new ResultSubscriber<HomeSiteSyncResult>() {
                @Override
                public void onSuccess(HomeSiteSyncResult result) throws Exception {
                    // When logged in, the server's new timeStamp is stored as the local version,
                    // so the next fetch sees equal times and uploads instead of downloading. When
                    // logged out, the time is cleared and all UserHomeSiteDao rows are deleted.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        HomeSiteSync.getInstance().saveLocalTime(userId, result.timeStamp);
                    } else {
                        HomeSiteSync.getInstance().saveLocalTime(userId, "");
                        UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(SyncService.this)).deleteAll();
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 上传设置
     */
    private void uploadSetting2(final String userId, final String userToken) {
        // There are two upload branches. When settings sync is not allowed, the file is sent if
        // hasLocalSettingFile is true. Otherwise it is sent if hasSettingFileToUpload is true.
        // Both branches build the same request and handle success the same way.
        if (!canSyncSettings()) {
            if (SyncManager.getInstance().hasLocalSettingFile()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(SyncManager.getInstance().getLocalSettingFilePath()));
                MultipartBody.Part body = MultipartBody.Part.createFormData("myfile", SyncManager.getInstance().getSettingFilePath(), requestFile);
                SiteApi.getInstance().uploadSetting(userToken, body).filter(new Predicate<Result<SettingSyncResult>>() {
                    @Override
                    public boolean test(Result<SettingSyncResult> result) throws Exception {
                        return result.getData() != null;
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        settingUploadDisposable = disposable;
                    }
                }).retryWhen(new RetryWithDelay(5L)).subscribe(new ResultSubscriber<SettingSyncResult>() {
                    @Override
                    public void onSuccess(SettingSyncResult result) throws Exception {
                        // Keeps the same bookkeeping as the home-site upload, except that a
                        // logged-out user gets backupLocalSettings instead of a table wipe.
                        if (LoginManager.getInstance().isLoggedIn()) {
                            SyncManager.getInstance().saveLocalSettingTime(userId, result.timeStamp);
                        } else {
                            SyncManager.getInstance().saveLocalSettingTime(userId, "");
                            SyncManager.getInstance().backupLocalSettings();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            }
            // Returning here keeps the second upload check from also running in the disallowed
            // case.
            return;
        }
        if (SyncManager.getInstance().hasSettingFileToUpload()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(SyncManager.getInstance().getLocalSettingFilePath()));
            MultipartBody.Part body = MultipartBody.Part.createFormData("myfile", SyncManager.getInstance().getSettingFilePath(), requestFile);
            SiteApi.getInstance().uploadSetting(userToken, body).filter(new Predicate<Result<SettingSyncResult>>() {
                @Override
                public boolean test(Result<SettingSyncResult> result) throws Exception {
                    return result.getData() != null;
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    settingUploadDisposable = disposable;
                }
            }).retryWhen(new RetryWithDelay(5L)).subscribe(new ResultSubscriber<SettingSyncResult>() {
                @Override
                public void onSuccess(SettingSyncResult result) throws Exception {
                    // Stores the server version when logged in; otherwise clears the time and
                    // backs up the settings.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        SyncManager.getInstance().saveLocalSettingTime(userId, result.timeStamp);
                    } else {
                        SyncManager.getInstance().saveLocalSettingTime(userId, "");
                        SyncManager.getInstance().backupLocalSettings();
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Each of the six handles gets dispose() only if its chain was ever started; super.onDestroy
        // runs after all of them.
        if (settingDisposable != null) {
            // Disposing stops delivery, so a late result no longer restores files or writes sync
            // times after the service is gone.
            settingDisposable.dispose();
        }
        if (settingFileDisposable != null) {
            settingFileDisposable.dispose();
        }
        if (settingUploadDisposable != null) {
            settingUploadDisposable.dispose();
        }
        if (homeSiteDisposable != null) {
            homeSiteDisposable.dispose();
        }
        if (homeSiteFileDisposable != null) {
            homeSiteFileDisposable.dispose();
        }
        if (homeSiteUploadDisposable != null) {
            homeSiteUploadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing type extra defaults to 3, which is the syncHomeSiteAndSettings flow.
        int syncType = intent.getIntExtra(EXTRA_SYNC_TYPE, 3);
        String userToken = intent.getStringExtra(EXTRA_USER_TOKEN);
        String userId = intent.getStringExtra(EXTRA_USER_ID);

        // Type 2 and any unknown value match no case and do no work. Each case only starts chains
        // and then returns, and the chains using delay deliver after that, once onHandleIntent has
        // already finished.
        switch (syncType) {
            case 0:
                resetAndSyncFromServer(userToken, userId);
                break;
            case 1:
                syncHomeSiteAndSettingsAgain(userToken, userId);
                break;
            case 3:
                syncHomeSiteAndSettings(userToken, userId);
                break;
            case 4:
                syncFromServer(userToken, userId);
                break;
        }

    }
}

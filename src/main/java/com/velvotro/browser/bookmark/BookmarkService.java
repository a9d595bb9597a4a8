/*
 * Synchronizes bookmarks with the server by timestamp. syncBookmarks fetches the server's record,
 * then downloads when the server holds a file newer than the locally stored timestamp and uploads
 * otherwise. After a login-action download, bookmarks kept before login can be merged in and
 * uploaded. Each outcome goes through finish, which clears BookmarkManager's syncing flag and
 * posts a SyncBookmarkEvent, so only one sync runs at a time.
 */
package com.velvotro.browser.bookmark;

import android.text.TextUtils;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.velvotro.browser.library.rx.RxHelper;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.bean.SyncBookmarkResult;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.bean.events.SyncBookmarkEvent;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;
import com.velvotro.browser.vclibrary.callback.ResultSubscriber;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import java.io.File;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 书签云同步: 服务器版本较新时下载, 否则上传本地书签
 */
public class BookmarkService {

    /**
     * A manual sync (isLoginAction) reports success or failure; an automatic one only reports
     * success, quietly.
     */
    public static void syncBookmarks(final RxFragmentActivity activity, final boolean isLoginAction,
                                     final String token, final UserAccountData account) {
        // Without a token, or while another sync holds the flag, nothing starts and no event is
        // posted.
        if (TextUtils.isEmpty(token) || BookmarkManager.getInstance().isSyncing()) {
            return;
        }
        // Set before the request. Each failure and success branch below reaches finish, which
        // clears it; without that, the check above would keep returning early.
        BookmarkManager.getInstance().setSyncing(true);
        SiteApi.getInstance().syncBookmark(token)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Result<SyncBookmarkResult>>() {
                    @Override
                    public boolean test(Result<SyncBookmarkResult> result) throws Exception {
                        // A response without data or a timestamp is dropped here and reported as a
                        // failure, so onSuccess always has a timestamp to parse.
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getTimeStamp())) {
                            return true;
                        }
                        finish(isLoginAction, false);
                        return false;
                    }
                })
                .compose(activity.<Result<SyncBookmarkResult>>bindToLifecycle())
                .subscribe(new ResultSubscriber<SyncBookmarkResult>() {
                    @Override
                    public void onSuccess(SyncBookmarkResult result) throws Exception {
                        long onlineTimestamp = Long.parseLong(result.getTimeStamp());
                        String localTime = ConfigManager.getInstance().getBookmarkTimeStamp();
                        // With no stored timestamp the local side counts as 0, so any positive
                        // server timestamp that comes with a URL wins.
                        long localTimestamp = !TextUtils.isEmpty(localTime) ? Long.parseLong(localTime) : 0;
                        // Downloads only when the server has a file URL and a strictly newer
                        // timestamp: server 200 against local 150 downloads, while 150 against
                        // 200, equal values or an empty URL upload instead.
                        if (!TextUtils.isEmpty(result.getUrl()) && onlineTimestamp > localTimestamp) {
                            download(result, token, isLoginAction);
                        } else {
                            upload(token, isLoginAction);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish(isLoginAction, false);
                    }
                });
    }

    private static void download(final SyncBookmarkResult result, final String token, final boolean isLoginAction) {
        SiteApi.getInstance().downloadFile(result.getUrl())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // The server's file overwrites the online bookmark file before
                        // refreshOnlineBookmarks runs.
                        FileUtils.writeStreamToFile(body.byteStream(), new File(BookmarkManager.getInstance().getOnlineFilePath()));
                        BookmarkManager.getInstance().refreshOnlineBookmarks();
                        // Storing the server's timestamp makes the next sync see equal values and
                        // upload instead of downloading again.
                        ConfigManager.getInstance().setBookmarkTimeStamp(result.getTimeStamp());
                        if (isLoginAction) {
                            // Bookmarks kept on the device before signing in are merged in and the
                            // merged list goes back up.
                            File localFile = new File(BookmarkManager.getInstance().getDefaultFilePath());
                            // With no local file, or if loading it fails, the download alone
                            // counts as success.
                            if (localFile.exists() && BookmarkManager.getInstance().loadBookmarkFile(localFile, true)) {
                                upload(token, true);
                                return;
                            }
                        }
                        finish(isLoginAction, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        finish(isLoginAction, false);
                    }
                });
    }

    private static void upload(String token, final boolean isLoginAction) {
        // saveToFile runs before the online file is read into the request body.
        BookmarkManager.getInstance().saveToFile();
        File file = new File(BookmarkManager.getInstance().getOnlineFilePath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as the multipart form field "myfile", under the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("myfile", file.getName(), requestFile);
        SiteApi.getInstance().uploadBookmark(token, body)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultSubscriber<SyncBookmarkResult>() {
                    @Override
                    public void onSuccess(SyncBookmarkResult result) throws Exception {
                        // The server's new timestamp becomes the local one, so the next sync
                        // compares against this upload.
                        ConfigManager.getInstance().setBookmarkTimeStamp(result.getTimeStamp());
                        finish(isLoginAction, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish(isLoginAction, false);
                    }
                });
    }

    private static void finish(boolean isLoginAction, boolean success) {
        BookmarkManager.getInstance().setSyncing(false);
        if (success) {
            // Event code 1 marks a successful login-action sync, 2 a successful automatic one and
            // 0 a failed login-action one; a failed automatic sync posts nothing.
            RxHelper.getInstance().post(new SyncBookmarkEvent(isLoginAction ? 1 : 2));
        } else if (isLoginAction) {
            RxHelper.getInstance().post(new SyncBookmarkEvent(0));
        }
    }
}

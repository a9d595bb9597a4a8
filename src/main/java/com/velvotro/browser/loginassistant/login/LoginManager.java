/*
 * Singleton for sign-in state and account requests. Sign-in is judged only by a non-empty token
 * read from ConfigManager. Auto-sync also needs ConfigManager's isPcBookmark flag. uploadAvatar
 * wraps a file as a multipart part, sends it through SiteApi without blocking, and forwards the
 * outcome to a GenericCallback.
 */
package com.velvotro.browser.loginassistant.login;

import android.text.TextUtils;

import com.velvotro.browser.callback.GenericCallback;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.network.SiteListApiCallback;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录状态与账号相关请求
 */
public class LoginManager {

    /**
     * Volatile lets threads that skip the lock still see a fully built instance; the second null
     * check inside the lock stops two threads from each creating one.
     */
    private static volatile LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // A null or empty token counts as signed out.
        return !TextUtils.isEmpty(ConfigManager.getInstance().getToken());
    }

    /**
     * Bookmarks are synced on their own only for a signed-in user who keeps bookmark sync on.
     */
    public boolean isAutoSyncEnabled() {
        return isLoggedIn() && ConfigManager.getInstance().isPcBookmark();
    }

    /**
     * Uploads the avatar image as part "myfile"; the server answers with the user id.
     */
    public void uploadAvatar(String token, File avatar, final GenericCallback<String> callback) {
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        // The form field is "myfile", and the file's own name is sent as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("myfile", avatar.getName(), file);
        SiteApi.getInstance().uploadAvatar(token, part).enqueue(new SiteListApiCallback<String>() {
            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                // Only the throwable's message reaches the caller, and that message may be null.
                callback.onError(t.getMessage());
            }

            @Override
            public void onSuccess(String userId, Call<Result<String>> call, Response<Result<String>> response) {
                // The success value of the Result is passed straight through.
                callback.onSuccess(userId);
            }
        });
    }
}

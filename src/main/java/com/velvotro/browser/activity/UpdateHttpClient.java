/*
 * Serves the update library's HttpManager interface by passing its GET, POST and file-download
 * requests to OkHttpUtils. It forwards each result or error message to the library's callback. The
 * GET response is parsed as JSON into an UpdateInfo. The same parse also writes many settings into
 * static fields of FeatureFlags and JuziApp, so an update check also reconfigures the app.
 */
package com.velvotro.browser.activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import android.app.Activity;
import android.text.TextUtils;

import com.velvotro.browser.FeatureFlags;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.utils.ApkUtils;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateInfo;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * specific update application client implementation
 */

public class UpdateHttpClient implements HttpManager {
    private Activity activity;

    public UpdateHttpClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {


        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response or a JSON error is reported to the callback as an
                        // error.
                        if (!TextUtils.isEmpty(response)) {
                            UpdateInfo updateInfo = new UpdateInfo();
                            try {
                                JSONObject objString = new JSONObject(response);
                                // optString and optInt never throw on a missing key; they return
                                // "" and 0 instead. This is why each flag below states what a
                                // missing key turns into.
                                JuziApp.defaultString = objString.optString("versionCode");
                                int adPageInfo = objString.optInt("ad_play_banner");
                                // Only an exact 1 turns the flag on; a missing key (0) or any
                                // other number turns it off.
                                FeatureFlags.enableCache = adPageInfo == 1;
                                int downAdPageInfo = objString.optInt("ad_play_page");
                                FeatureFlags.enableSync = downAdPageInfo == 1;
                                // Unlike the flags above, a zero or missing value leaves
                                // enableUpdates as it was. Only a positive value changes it: 1
                                // sets true, while 2 or more sets false.
                                if(objString.optInt("right_bottom_ad") > 0){
                                    FeatureFlags.enableUpdates = objString.optInt("right_bottom_ad")==1;
                                }
                                // A non-positive or missing span keeps the current maxRetries, for
                                // example 5 stays 5 when the key is absent.
                                FeatureFlags.maxRetries = objString.optInt("right_bottom_ad_span")>0?objString.optInt("right_bottom_ad_span") : FeatureFlags.maxRetries;
                                // Here a non-positive or missing count resets threadLimit to 2
                                // rather than keeping its old value.
                                FeatureFlags.threadLimit = objString.optInt("addressbar_downmanager_count")>0?objString.optInt("addressbar_downmanager_count") : 2;
                                FeatureFlags.enableLogging = objString.optInt("rate_open") == 1;
                                int sessionFlagBInt = objString.optInt("feedback");
                                // The logic is inverted: the flag stays true unless feedback is
                                // exactly 2, so a missing key (0) gives true.
                                JuziApp.sessionFlagB = sessionFlagBInt != 2;

                                int displayMode = objString.optInt("youtube_mail_open");
                                // This is set with no check, so a missing key stores 0.
                                FeatureFlags.displayMode = displayMode;
                                int rateSpace = objString.optInt("rate_space");
                                // A zero or missing rate_space leaves pageLimit at its previous
                                // value.
                                if(rateSpace > 0){
                                    FeatureFlags.pageLimit = rateSpace;
                                }
                                int newVersionCode = objString.optInt("version");
                                String newVersionName = objString.optString("updatePkg");
                                String updateLog = objString.optString("updateMes");
                                int updateType = objString.optInt("updateType");

                                // setUpdate reads getVersionCode() and getUpdateType() from this
                                // same object, so it must come after the two setters earlier in
                                // the chain. For example, with installed version 10, server
                                // version 12 and updateType 1, an update is offered. With
                                // updateType 0, or with server version 10, it is not.
                                updateInfo.setOriginRes(response)
                                        .setVersionCode(newVersionCode)
                                        .setNewVersion(newVersionName)
                                        .setUpdateLog(updateLog)
                                        .setUpdateType(updateType)
                                        .setUpdate(ApkUtils.getVersionCode(JuziApp.getAppContext()) < updateInfo.getVersionCode()
                                                && updateInfo.getUpdateType() != 0)
                                        .setApkFileUrl(objString.optString("updateUrl"))
                                        .setShowIgnoreVersion(true);
                                callBack.onResponse(updateInfo);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                callBack.onError(e.getMessage());
                            }
                        } else {
                            callBack.onError("empty response");
                        }
                    }
                });

    }

    /**
     * Sends the params map as form fields and hands the raw response string to the callback
     * without parsing it.
     */
    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callBack) {

        ((PostFormBuilder) OkHttpUtils.post()
                .url(url))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }

                    // Errors are forwarded to the callback.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError(e.getMessage());
                    }
                });
    }

    /**
     * Downloads to fileDir/fileName through OkHttpUtils' FileCallBack, which writes the file and
     * reports progress. Each stage is relayed to the update library's FileCallback.
     */
    @Override
    public void download(String apkUrl, String fileDir, String fileName, final HttpManager.FileCallback callBack) {
        OkHttpUtils.get()
                .url(apkUrl)
                .build()
                .execute(new FileCallBack(fileDir,fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callBack.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request response, int id) {
                        // The base class runs its own start handling first; only then is the
                        // library told the download is about to begin.
                        super.onBefore(response, id);
                        callBack.onBefore();
                    }
                });
    }
}

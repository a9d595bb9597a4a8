package com.velvotro.browser.activity;

import OooO0OO.OooO0o.OooO00o.OooO00o.OooO0OO.OooO0OO_2;

import OooOO0.OooO_2;
import OooOO0.o000OOo;

import android.app.Activity;
import android.text.TextUtils;

import com.velvotro.browser.FeatureFlags;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.utils.ApkUtils;
import com.vector.update_app.OooO00o_2;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * specific update application client implementation
 */

public class UpdateHttpClient implements OooO00o_2 {
    /**
     * Adapts the update library's request interface to the HTTP client. Results and progress from
     * each request are passed on to the library callback.
     */
    private Activity activity;

    public UpdateHttpClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void Oooo(String url, Map<String, String> params, final OooO00o_2.OooO00o_3 callBack) {


        OooO0OO.OooO0o.OooO00o.OooO00o.OooO00o_2.OooO0O0()
                .OooO0O0(url)
                .OooO0Oo()
                .OooO0O0(new OooO0OO_2() {

                    @Override
                    public void OooO0Oo(OooO_2 call, Exception e, int id) {
                        callBack.OooO00o(e.getMessage());
                    }

                    @Override
                    public void OooO0o0(String response, int id) {
                        // An empty response or a JSON error ends without calling the callback, so
                        // the caller gets neither a result nor an error.
                        if (!TextUtils.isEmpty(response)) {
                            com.vector.update_app.OooO0O0_2 updateInfo = new com.vector.update_app.OooO0O0_2();
                            try {
                                JSONObject objString = new JSONObject(response);
                                JuziApp.defaultString = objString.optString("versionCode");
                                int adPageInfo = objString.optInt("ad_play_banner");
                                FeatureFlags.enableCache = adPageInfo == 1;
                                int downAdPageInfo = objString.optInt("ad_play_page");
                                FeatureFlags.enableSync = downAdPageInfo == 1;
                                // A missing or zero value keeps the current flag; any positive
                                // value other than 1 turns it off.
                                if(objString.optInt("right_bottom_ad") > 0){
                                    FeatureFlags.enableUpdates = objString.optInt("right_bottom_ad")==1;
                                }
                                // A non-positive value keeps the current maxRetries, but
                                // threadLimit falls back to 2 instead.
                                FeatureFlags.maxRetries = objString.optInt("right_bottom_ad_span")>0?objString.optInt("right_bottom_ad_span") : FeatureFlags.maxRetries;
                                FeatureFlags.threadLimit = objString.optInt("addressbar_downmanager_count")>0?objString.optInt("addressbar_downmanager_count") : 2;
                                FeatureFlags.enableLogging = objString.optInt("rate_open") == 1;
                                int sessionFlagBInt = objString.optInt("feedback");
                                // Only a value of exactly 2 clears sessionFlagB; a missing key
                                // reads as 0 and sets it.
                                JuziApp.sessionFlagB = sessionFlagBInt != 2;

                                int displayMode = objString.optInt("youtube_mail_open");
                                FeatureFlags.displayMode = displayMode;
                                int rateSpace = objString.optInt("rate_space");
                                if(rateSpace > 0){
                                    FeatureFlags.pageLimit = rateSpace;
                                }
                                int newVersionCode = objString.optInt("version");
                                String newVersionName = objString.optString("updatePkg");
                                String updateLog = objString.optString("updateMes");
                                int updateType = objString.optInt("updateType");

                                // The chained call compares the installed version code with a
                                // value read back from updateInfo, so the setters before it in the
                                // chain must run first.
                                updateInfo.OooOo(response)
                                        .OooOo0O(newVersionCode)
                                        .OooOOo(newVersionName)
                                        .OooOoo0(updateLog)
                                        .OooOoo(updateType)
                                        .OooOoOO(ApkUtils.getVersionCode(JuziApp.getAppContext()) < updateInfo.OooO0o0()
                                                && updateInfo.OooOO0o() != 0)
                                        .OooOoO0(objString.optString("updateUrl"))
                                        .OooOOoo(true);
                                callBack.OooO0O0(updateInfo);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    public void Oooo0(String url, Map<String, String> params, final OooO00o_2.OooO00o_3 callBack) {

        ((OooO0OO.OooO0o.OooO00o.OooO00o.OooO0O0.OooO0OO_2) OooO0OO.OooO0o.OooO00o.OooO00o.OooO00o_2.OooO0oO()
                .OooO0O0(url))
                .OooO0Oo(params)
                .OooO0OO()
                .OooO0O0(new OooO0OO_2() {
                    @Override
                    public void OooO0o0(String response, int id) {
                        callBack.OooO0O0(response);
                    }

                    // Errors are not forwarded; this callback only hears of successful responses.
                    @Override
                    public void OooO0Oo(OooO_2 call, Exception e, int id) {

                    }
                });
    }

    @Override
    public void OoooO00(String apkUrl, String fileDir, String fileName, final OooO00o_2.OooO0O0_2 callBack) {
        OooO0OO.OooO0o.OooO00o.OooO00o.OooO00o_2.OooO0O0()
                .OooO0O0(apkUrl)
                .OooO0Oo()
                .OooO0O0(new OooO0OO.OooO0o.OooO00o.OooO00o.OooO0OO.OooO0O0_2(fileDir,fileName) {
                    @Override
                    public void OooO00o(float progress, long total, int id) {
                        callBack.OooO0O0(progress, total);
                    }

                    @Override
                    public void OooO0Oo(OooO_2 call, Exception e, int id) {
                        callBack.OooO00o(e.getMessage());
                    }

                    @Override
                    public void OooO0o0(File response, int id) {
                        callBack.OooO0OO(response);
                    }

                    @Override
                    public void OooO0OO(o000OOo response, int id) {
                        super.OooO0OO(response, id);
                        callBack.OooO0Oo();
                    }
                });
    }
}

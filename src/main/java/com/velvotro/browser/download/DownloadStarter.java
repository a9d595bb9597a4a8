/*
 * Starts downloads by packing the request into a DownloadInfo and handing it to DownloadService
 * through an Intent, after first reporting the download URL and a derived file name to a remote
 * endpoint. startDownload and startImageDownload both funnel into startDownloadWithConfirm and
 * differ only in the confirm flag and, for images, a fixed image/jpeg type. The report is
 * fire-and-forget: it runs asynchronously, its callbacks only log, and any error in building it is
 * swallowed, so it does not keep the service from starting.
 */
package com.velvotro.browser.download;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.bean.DownloadInfo;
import com.velvotro.browser.download_refactor.filename.FileNameUtils;
import com.velvotro.browser.download_refactor.filename.FileNameHints;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.bean.LGResultBean;
import com.velvotro.browser.vclibrary.imageloader.TokenHelper;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

public class DownloadStarter {
    public static void startDownload(String pageUrl,
                                     final String url,
                                     String cookies,
                                     String userAgent,
                                     final String contentDisposition,
                                     final String mimetype, long contentLength) {
        // Confirmation is always requested on this path.
        startDownloadWithConfirm(pageUrl, url, cookies, userAgent, contentDisposition, mimetype, contentLength, true);
    }

    public static void startDownloadWithConfirm(final String pageUrl,
                                                final String url,
                                                String cookies,
                                                String userAgent,
                                                String contentDisposition,
                                                final String mimetype,
                                                final long contentLength,
                                                boolean isNeedConfirm) {
        // Sent before anything else, with an empty destDir; uploadDownloadUrl2 catches every
        // Throwable, so the service is still started if reporting fails.
        uploadDownloadUrl2(pageUrl,url,contentDisposition,"",mimetype);
        if (TextUtils.isEmpty(userAgent)) {
            // A missing or empty user agent falls back to the one stored under key_ua, which may
            // itself be null.
            userAgent = ConfigWrapper.getString("key_ua", null);
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(url);
        downloadInfo.setPageUrl(pageUrl);
        downloadInfo.setCookies(cookies);
        downloadInfo.setUserAgent(userAgent);
        downloadInfo.setContentDisposition(contentDisposition);
        downloadInfo.setMimetype(mimetype);
        downloadInfo.setContentLength(contentLength);
        downloadInfo.isNeedConfirm = isNeedConfirm;

        Intent it = new Intent(JuziApp.getInstance(), DownloadService.class);
        boolean isOnlyWifi = ConfigManager.getInstance().isOnlyWifiDownload();
        // The Wi-Fi-only setting is read at this moment and travels with the Intent, so the
        // service gets the value current when the download was started.
        it.putExtra("key_only_wifi_download", isOnlyWifi);
        it.putExtra("DownloadInfo", downloadInfo);
        // Only an exact image/jpeg type marks the request as an image; other image types start as
        // ordinary downloads.
        if (TextUtils.equals("image/jpeg", mimetype)) {
            it.putExtra("type","image");
        }
        JuziApp.getInstance().startService(it);
    }
    public static void startImageDownload(String pageUrl,final String url, boolean isNeedConfirm) {
        // Passes no cookies, user agent or disposition and a length of 0, so the stored user agent
        // is used and the service receives type image.
        startDownloadWithConfirm(pageUrl, url, null, null, null, "image/jpeg", 0, isNeedConfirm);
    }

    private static String buildDownloadToken(String contentDisposition, String url, String mimetype) {
        String fileName = null;
        // Returns a file name: a hint picked from the Content-Disposition value and the URL's file
        // name is turned into the final name by FileNameUtils using the MIME type.
        fileName = FileNameHints.pickNameHint(contentDisposition, FileNameHints.getUrlFileName(url), false);
        fileName = FileNameUtils.generateFileName(url, fileName, mimetype, true);
        return fileName;
    }
    public static void uploadDownloadUrl2(String pageUrl, String downloadUrl,String contentDisposition,String destDir,String mimetype){
        try{
            String fileName = buildDownloadToken(contentDisposition, downloadUrl, mimetype);
            Logger.logError("sniper", "upload download url :" + downloadUrl);
            // The request token is built from the app UUID and JuziApp.defaultString.
            String token = TokenHelper.createToken(JuziApp.getUuid(), JuziApp.defaultString);
            Call<LGResultBean> ret = SiteApi.getInstance().uploadDownloadUrl(token, pageUrl, downloadUrl, fileName,destDir);
            // enqueue runs the call off the calling thread; both callbacks only log, so the
            // server's answer is not used.
            ret.enqueue(new Callback<LGResultBean>() {
                @Override
                public void onFailure(Call<LGResultBean> call, Throwable t) {
                    Logger.logWarning("sniper", "uploadDownloadUrl fail:" + t.toString());
                }

                @Override
                public void onResponse(Call<LGResultBean> call, Response<LGResultBean> response) {
                    Logger.logWarning("sniper","uploadDownloadUrl onResponse = " + response.body());
                }
            });
        }catch (Throwable e){

        }
    }
}

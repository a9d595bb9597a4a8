/*
 * Process-wide helper that shares the screenshot file share_shot.png to a specific app through
 * AppShareUtils.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;

import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.utils.AppShareUtils;

/**
 * 分享工具类
 */
public class ShareHelper {

    private static ShareHelper instance;

    private boolean shown;

    private ShareHelper() {
    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void markShown() {
        if (!shown) {
            shown = true;
        }
    }

    private String shareTitle = "分享截图";
    /**
     * Built once when the instance is created; CropShareView.reset deletes the same file.
     */
    private String sharePath = SnifferPaths.getInstance().getImageDir() + "share_shot.png";

    /**
     * Each share method differs only in the package name that selects the target app.
     */
    public void shareToFacebook(Context context) {
        AppShareUtils.share(context, "com.facebook.katana", shareTitle, sharePath);
    }

    public void shareToTwitter(Context context) {
        AppShareUtils.share(context, "com.twitter.android", shareTitle, sharePath);
    }

    public void shareToWhatsapp(Context context) {
        AppShareUtils.share(context, "com.whatsapp", shareTitle, sharePath);
    }
}

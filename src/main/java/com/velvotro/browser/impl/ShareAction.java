/*
 * Shares the current tab as text plus a PNG snapshot of the anchor view, or a fixed home message
 * when the tab is empty. Each share method runs refreshShareData first, which picks the image path
 * and text, then saveBitmap writes the snapshot to that path. It then sends through a system
 * intent or through AppShareUtils with one fixed target package. copyLink stands apart and reads
 * only the current URL.
 */
package com.velvotro.browser.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.callback.ShareListener;
import com.velvotro.browser.R;
import com.velvotro.browser.manager.PathManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.BitmapUtils2;
import com.velvotro.browser.utils.AppShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 处理分享相关逻辑
 */
public class ShareAction implements ShareListener {
    private String shareTitle;
    private String websiteUrl;
    private String shareContent;
    private String imagePath;
    private View anchorView;

    /**
     * @param v 截图锚定的view
     */
    public ShareAction(View v) {
        // These resource values only matter until the first share, since every share path
        // refreshes them.
        anchorView = v;
        shareTitle = v.getContext().getString(R.string.share_title);
        websiteUrl = v.getContext().getString(R.string.official_website);
        shareContent = v.getContext().getString(R.string.share_content);
        imagePath = getShareDir() + "share.png";
    }

    /**
     * 保存截屏的图片到本地
     *
     * @return true/false分别代表存储成功与失败
     */
    private boolean saveBitmap(View v) {
        // Returns true once compress returns without throwing, and false when the view yields no
        // bitmap or when opening or writing the file throws. PNG is lossless, so the quality of 80
        // has no effect. The stream is closed in finally on both paths.
        boolean saveSuccess = false;
        FileOutputStream outputStream = null;
        Bitmap bitmap = BitmapUtils2.getViewBitmap(v);
        if (bitmap != null) {
            try {
                outputStream = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                saveSuccess = true;
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return saveSuccess;
    }

    /**
     * 获取分享图片在本地的存放目录
     *
     * @return 目录路径
     */
    private String getShareDir() {
        // File names are appended directly to this path, so it has to end with a separator.
        return PathManager.getInstance().getCacheDir();
    }

    /**
     * 分享前的数据刷新
     */
    private void refreshShareData() {
        // An empty tab shares the fixed home text and writes to share_home.png. Otherwise, title T
        // and URL U give "T --" + share_from + " U". If either is empty, the generic share_content
        // text is used with the URL, which may itself be empty.
        if (TabViewManager.getInstance().isCurrentTabEmpty()) {
            imagePath = getShareDir() + "share_home.png";
            shareTitle = JuziApp.getAppContext().getString(R.string.share_title);
            websiteUrl = JuziApp.getAppContext().getString(R.string.official_website);
            shareContent = JuziApp.getAppContext().getText(R.string.share_content).toString() + " --" + JuziApp.getAppContext().getText(R.string.share_from).toString() + websiteUrl;
        } else {
            imagePath = getShareDir() + "share.png";
            shareTitle = TabViewManager.getInstance().getCurrentTitle();
            websiteUrl = TabViewManager.getInstance().getCurrentUrl();

            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(websiteUrl)) {
                shareContent = shareTitle + " --" + JuziApp.getAppContext().getText(R.string.share_from).toString() + " " + websiteUrl;
            } else {
                shareContent = JuziApp.getAppContext().getText(R.string.share_content).toString() + " --" + JuziApp.getAppContext().getText(R.string.share_from).toString() + " " + websiteUrl;
            }
        }
    }

    @Override
    public void shareToSystem() {
        refreshShareData();
        saveBitmap(anchorView);
        // The share text goes into the SUBJECT extra, with the snapshot as the stream. NEW_TASK is
        // needed because the application context, not an activity, starts it. A missing handler is
        // caught, logged and reported by toast.
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.SUBJECT", shareContent);
        sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(imagePath)));
        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            JuziApp.getAppContext().startActivity(sendIntent);
        } catch (Exception e) {
            Logger.logException(e);
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }

    @Override
    public void shareToTwitter() {
        refreshShareData();
        saveBitmap(anchorView);
        // Uses the current activity instead of the application context, and targets one fixed
        // package.
        AppShareUtils.shareToApp(JuziApp.getCurrentActivity(), "com.twitter.android", shareContent, imagePath);
    }

    @Override
    public void shareToFacebook() {
        refreshShareData();
        saveBitmap(anchorView);
        AppShareUtils.shareToApp(JuziApp.getCurrentActivity(), "com.facebook.katana", shareContent, imagePath);
    }

    /**
     * 复制链接到系统剪切板
     */
    @Override
    public void copyLink() {
        // Skips refreshShareData. An empty or null current URL copies the official website string
        // instead.
        ClipboardManager clipboardManager = (ClipboardManager) JuziApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String curUrl = TabViewManager.getInstance().getCurrentUrl();
        if (!TextUtils.isEmpty(curUrl)) {
            ClipData clipData = ClipData.newPlainText(null, curUrl);
            clipboardManager.setPrimaryClip(clipData);
        } else {
            ClipData clipData = ClipData.newPlainText(null, JuziApp.getAppContext().getString(R.string.official_website));
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * 通过短信（sms）分享
     */
    @Override
    public void shareToSms() {
        refreshShareData();
        saveBitmap(anchorView);

        Intent smsIntent = new Intent(Intent.ACTION_SEND, Uri.parse("smsto:"));
        smsIntent.setType("image/png");
        smsIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        smsIntent.putExtra("sms_body", shareContent);
        smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = null;
        String className = null;
        PackageManager pm = JuziApp.getAppContext().getPackageManager();
        // Prefers the platform messaging package among the activities that accept this intent.
        // packageName keeps the last entry checked, but className stays null unless a match is
        // found, so without a match the intent stays implicit. An empty list leaves both null.
        List<ResolveInfo> list = pm.queryIntentActivities(smsIntent, 0);
        for (int i = 0; i < list.size(); i++) {
            packageName = list.get(i).activityInfo.packageName;
            if (TextUtils.equals(packageName, "com.android.mms")) {
                className = list.get(i).activityInfo.name;
                break;
            }
        }
        if (packageName != null && className != null) {
            smsIntent.setClassName(packageName, className);
        }
        try {
            JuziApp.getAppContext().startActivity(smsIntent);
        } catch (Exception e) {
            Logger.logException(e);
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }

    @Override
    public void shareToWhatsapp() {
        refreshShareData();
        saveBitmap(anchorView);
        AppShareUtils.shareToApp(JuziApp.getCurrentActivity(), "com.whatsapp", shareContent, imagePath);
    }

    @Override
    public void shareToAnyApp() {
        refreshShareData();
        saveBitmap(anchorView);
        // Sends the text as EXTRA_TEXT, unlike shareToSystem's SUBJECT, with an image type. A
        // failure only shows a toast and is not logged.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("image/*");
        try {
            JuziApp.getAppContext().startActivity(shareIntent);
        } catch (Exception e) {
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }
}

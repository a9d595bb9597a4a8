/*
 * A bottom sheet that shares a URL in one of four modes chosen by shareType: video playback (1),
 * long-pressed image (2), web-page image (3) and ad-block (4). Each constructor runs initData to
 * build a ShareContent whose text, type and image depend on the mode, then initViews to inflate
 * the layout, wire the seven targets and the edit-image entry to onClick, and size the window. A
 * click closes the sheet; for image content the picture is first downloaded and saved so its file
 * Uri can be attached before shareTo calls the matching ShareHelper method and logs stats for the
 * mode. The edit entry instead hands the bitmap to CropBitmapHolder and opens CropEditActivity. A
 * delayed loading dialog covers slow downloads.
 */
package com.velvotro.browser.video.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.StatsUtils;
import com.velvotro.browser.callback.ResultCallback;
import com.velvotro.browser.common.ui.LoadingDialog;
import com.velvotro.browser.cropedit.CropBitmapHolder;
import com.velvotro.browser.cropedit.CropEditActivity;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.BitmapUtils;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.ImageLoader;
import com.velvotro.browser.utils.Logger;

import java.io.File;

public class ShareDialog extends BottomDialog implements View.OnClickListener {
    private LinearLayout editImageLayout; // 是否显示编辑图片
    private TextView copyLinkView; // 复制链接
    private TextView messageView; // 短信
    private TextView emailView; // 邮件
    private TextView systemView; // 系统菜单
    private TextView twitterView; // Twitter
    private TextView whatsappView; // Whatsapp
    private TextView facebookView; // Facebook
    /**
     * Built once in initData; its image Uri is changed later in onClick when a downloaded image is
     * saved or fails.
     */
    ShareContent content;
    /**
     * Context for ShareHelper calls, ImageLoader in onClick and starting CropEditActivity;
     * editImage loads with its application context instead.
     */
    private Activity activity;
    private String shareUrl;
    private String shareTitle;
    private LinearLayout contentLayout;
    // 1 视频播放, 2 长按图片, 3 网页分享图片, 4 广告拦截
    private int shareType;
    private static final String TAG = ShareDialog.class.getSimpleName();
    /**
     * Width last applied to the window; it starts at 0, so the first updateWindowWidth applies the
     * width unless getDialogWidth returns 0.
     */
    private int lastWidth;


    /**
     * Runs on each global layout of the root view, such as after a rotation; the window changes
     * only when the orientation-based width differs from the last one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateWindowWidth();
        }
    };

    /**
     * Created lazily by the first delayed runnable that fires, reused afterwards, and dropped in
     * onDetachedFromWindow.
     */
    private LoadingDialog loadingDialog;


    public ShareDialog(Activity activity, String dialogTitle, String shareUrl, int shareType) {
        super(activity);

        // initData must come before initViews, because initViews reads the content type to show or
        // hide the edit row.
        initData(activity, dialogTitle, shareUrl, shareType);
        initViews();
    }

    /**
     * Same as the four-argument form with no dialog title, so video shares use the default prefix
     * and ad-block shares use the bare URL.
     */
    public ShareDialog(Activity activity, String shareUrl, int shareType) {
        super(activity);

        initData(activity, null, shareUrl, shareType);
        initViews();
    }


    /**
     * Loads the bitmap at the share URL; on success it replaces what CropBitmapHolder holds and
     * starts CropEditActivity, while an error or a null bitmap shows share_fail. The loading
     * dialog appears only if the load outlasts the 500 ms delay, because dismissLoading clears
     * loadingEnabled before the delayed runnable checks it.
     */
    private void editImage() {
        showLoadingDelayed();
        ImageLoader.loadBitmap(activity.getApplicationContext(), content.getShareUrl(), 0, new ResultCallback<Bitmap>() {
            @Override
            public void onError(String errorMsg) {
                Logger.logError(TAG, "onDownloadFailed --- ");
                dismissLoading();
                CustomToast.getInstance().showPlainResText(R.string.share_fail);

            }

            @Override
            public void onSuccess(Bitmap response) {
                Logger.logError(TAG, "onDownloadSuccess --- ");
                dismissLoading();

                if (response != null) {
                    CropBitmapHolder.recycle();
                    CropBitmapHolder.setBitmap(response);
                    Intent intent = new Intent(activity, CropEditActivity.class);
                    activity.startActivity(intent);
                } else {
                    CustomToast.getInstance().showPlainResText(R.string.share_fail);
                }
            }
        });

        // Stats are logged when the load starts, not when it ends; the video and ad-block modes
        // log nothing here.
        if (isLongPressShare()) {
            StatsUtils.logKeyValue("长按菜单", "长按图片", "编辑图片");
        } else if (isWebPageShare()) {
            StatsUtils.logKeyValue("网页操作", "分享图片", "编辑图片");
        }

    }

    /**
     * Clears loadingEnabled first so a pending delayed runnable skips showing, then hides a dialog
     * that is already shown.
     */
    final void dismissLoading() {
        loadingEnabled = false;
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Takes the longer screen side in landscape and the shorter in portrait, so the result fits
     * the current orientation whichever way AppEnv stored them, e.g. 1080 by 2340 gives 2340 in
     * landscape and 1080 in portrait.
     */
    private int getDialogWidth() {
        boolean landscape = isLandscape();
        if (landscape) {
            return Math.max(AppEnv.screenWidth, AppEnv.screenHeight);
        } else {
            return Math.min(AppEnv.screenWidth, AppEnv.screenHeight);
        }
    }

    private void closeDialog() {
        dismiss();
    }

    private boolean isWebPageShare() {
        return 3 == shareType;
    }

    /**
     * Modes 2 and 3 share the raw URL as text with type 2 (image); mode 1 uses type 1 with a
     * prefix; mode 4 uses type 3 with a prefix and an ad-block image file Uri. Any other shareType
     * leaves only the title and URL set, with the default type 1 and null text.
     */
    private void initData(Activity activity, String dialogTitle, String shareUrl, int shareType) {
        this.activity = activity;
        shareTitle = this.getContext().getString(R.string.share);
        this.shareUrl = shareUrl;
        this.shareType = shareType;

        content = new ShareContent(shareTitle);
        content.setShareUrl(this.shareUrl);
        boolean videoShare = 1 == shareType;
        boolean longPressShare = 2 == shareType;
        boolean webPageShare = 3 == shareType;

        if (longPressShare || webPageShare) {
            content.setType(2);
            content.setContent(shareUrl);
        } else if (videoShare) {
            String content = dialogTitle == null ? this.getContext().getString(R.string.share_video_prefix) + " " : dialogTitle;
            this.content.setContent(content + shareUrl);
            this.content.setType(1);
        } else if (4 == shareType) {
            // With no dialogTitle the ad-block text is just the URL.
            String content = dialogTitle == null ? "" : dialogTitle;
            this.content.setContent(content + shareUrl);
            this.content.setType(3);
            this.content.setImageUri(Uri.fromFile(new File(BitmapUtils.getAdBlockShareImagePath(getContext(), R.drawable.adblock_share_img, false))));
        }
    }


    /**
     * Reads the orientation from the current configuration on every call, so it follows rotation.
     */
    private boolean isLandscape() {
        boolean flag = false;
        Resources resources = getContext().getResources();
        Configuration cfg = resources.getConfiguration();
        int ori = cfg.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            flag = true;
        }
        return flag;
    }

    private boolean isVideoShare() {
        return 1 == shareType;
    }

    private boolean isLongPressShare() {
        return 2 == shareType;
    }


    /**
     * Returns early when the width matches the last one applied, so repeated layout passes do not
     * re-set the window attributes; otherwise it records the width, applies it and anchors the
     * window to the bottom.
     */
    private void updateWindowWidth() {
        int width = getDialogWidth();
        if (width == lastWidth) {
            return;
        }
        Window dlgwindow = getWindow();
        WindowManager.LayoutParams lp = dlgwindow.getAttributes();
        lastWidth = width;
        lp.width = lastWidth;
        Logger.logError(TAG, "onConfigurationChanged lp.width = " + lp.width);
        dlgwindow.setGravity(Gravity.BOTTOM);
        dlgwindow.setAttributes(lp);
    }

    /**
     * Called only from initViews with the type initData chose, so the edit row's visibility stays
     * fixed while the dialog lives.
     */
    private void updateEditLayout(int type) {
        // 图片分享时显示编辑入口
        if (type == 2) {
            editImageLayout.setVisibility(View.VISIBLE);
        } else {
            editImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the content to the target for the clicked view id, then logs under the long-press,
     * video or web-page category; ad-block and unknown modes share without logging, and an id with
     * no case does nothing. For image content onClick calls this only after the image Uri has been
     * set or cleared.
     */
    final void shareTo(View view) {

        switch (view.getId()) {
            case R.id.share_facebook:
                ShareHelper.shareToFacebook(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "Facebook");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "Facebook");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "Facebook");
                }
                break;
            case R.id.share_twitter:
                ShareHelper.shareToTwitter(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "Twitter");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "Twitter");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "Twitter");
                }
                break;
            case R.id.share_whatsapp:
                ShareHelper.shareToWhatsapp(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "WhatsApp");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "WhatsApp");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "WhatsApp");
                }
                break;
            case R.id.share_email:
                ShareHelper.shareByEmail(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "email");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "email");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "email");
                }
                break;
            case R.id.share_message:
                ShareHelper.shareBySms(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "message");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "message");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "message");
                }
                break;
            case R.id.copy_link:
                ShareHelper.copyLink(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "copylink");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "copylink");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "copylink");
                }
                break;
            //系统自带分享
            case R.id.vc_share_system:
                ShareHelper.share(activity, content);
                if (isLongPressShare()) {
                    StatsUtils.logKeyValue("长按菜单", "长按图片", "系统");
                } else if (isVideoShare()) {
                    StatsUtils.logKeyValue("视频播放", "分享", "系统");
                } else if (isWebPageShare()) {
                    StatsUtils.logKeyValue("网页操作", "分享图片", "系统");
                }
                break;
        }
    }

    /**
     * Starts true; the delayed runnable shows the loading dialog only while this is still true.
     */
    private boolean loadingEnabled = true;

    /**
     * Posts a runnable delayed by 500 ms that creates the loading dialog on first use and shows it
     * if loading has not been dismissed, so quick loads never show it.
     */
    private void showLoadingDelayed() {
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setLoadingText(getContext().getString(R.string.loading));
                }
                if (loadingEnabled) {
                    loadingDialog.show();
                }
            }
        }, 500);
    }

    /**
     * The width is applied once now and then again from layoutListener on each global layout of
     * the rl_root view.
     */
    public void initViews() {
        setContentView(R.layout.view_custom_share);
        editImageLayout = (LinearLayout) findViewById(R.id.share_ll_edit_img);
        findViewById(R.id.share_edit_Graffiti).setOnClickListener(this);
        updateEditLayout(content.getType());
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        facebookView = (TextView) findViewById(R.id.share_facebook);
        facebookView.setOnClickListener(this);

        twitterView = (TextView) findViewById(R.id.share_twitter);
        twitterView.setOnClickListener(this);

        whatsappView = (TextView) findViewById(R.id.share_whatsapp);
        whatsappView.setOnClickListener(this);

        emailView = (TextView) findViewById(R.id.share_email);
        emailView.setOnClickListener(this);

        messageView = (TextView) findViewById(R.id.share_message);
        messageView.setOnClickListener(this);

        copyLinkView = (TextView) findViewById(R.id.copy_link);
        copyLinkView.setOnClickListener(this);

        systemView = (TextView) findViewById(R.id.vc_share_system);
        systemView.setOnClickListener(this);

        updateWindowWidth();
        findViewById(R.id.rl_root).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    @Override
    public void onClick(final View view) {
        // The sheet is closed first for every click, including the edit entry.
        closeDialog();
        if (view.getId() == R.id.share_edit_Graffiti) {
            editImage();

            return;
        }
        // 图片分享先下载图片再分享
        if (2 == content.getType() && view.getId() != R.id.copy_link) {
            if (null != content.getShareUrl()) {
                showLoadingDelayed();
                ImageLoader.loadBitmap(activity, content.getShareUrl(), 0, new ResultCallback<Bitmap>() {
                    @Override
                    public void onError(String errorMsg) {
                        // On a download error the share goes ahead with the image Uri cleared, so
                        // the target gets only the text.
                        dismissLoading();
                        content.setImageUri(null);
                        shareTo(view);
                    }

                    @Override
                    public void onSuccess(final Bitmap response) {
                        // The bitmap is saved through ThreadManager.postIo to a fixed file in the
                        // sniffer image directory, replacing the previous one, and sharing resumes
                        // through ThreadManager.postUi once the Uri is set.
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(SnifferPaths.getInstance().getImageDir(), "js_share_img.jpg");
                                // Deleting first means a failed save leaves no file, so exists()
                                // below reflects this save and not an older image.
                                file.delete();
                                FileUtils.saveBitmap(response, SnifferPaths.getInstance().getImageDir(), "js_share_img.jpg");
                                if (file.exists()) {
                                    // The Uri is attached only if the save produced a file;
                                    // otherwise it is cleared and the share carries text only.
                                    content.setImageUri(Uri.fromFile(new File(file.getAbsolutePath())));
                                } else {
                                    content.setImageUri(null);
                                }

                                ThreadManager.postUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        shareTo(view);
                                    }
                                });
                            }
                        });

                    }
                });

            } else {
                CustomToast.getInstance().showPlainResText(R.string.share_fail);
            }

        } else {
            shareTo(view);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses and drops a loading dialog still showing when this sheet leaves the window;
        // one that was created but is not showing is kept.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


}

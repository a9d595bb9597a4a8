/*
 * A full-screen share panel that slides in from the right and offers seven share targets for a
 * video URL. The constructor styles the window, inflates the layout, looks up the seven TextViews,
 * makes this dialog their click listener and builds one ShareContent from the URL, in that order.
 * Each click closes the panel, passes the shared content and the constructor's context to the
 * matching ShareHelper method, and logs a stats event naming the target. show() then pins the
 * window to the right edge at full height.
 */
package com.velvotro.browser.video.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.StatsUtils;
import com.velvotro.browser.common.ui.BaseDialog;

public class FullscreenShareDialog extends BaseDialog implements View.OnClickListener {

    private TextView facebookView;
    private TextView twitterView;
    private TextView whatsappView;
    private TextView emailView;
    private TextView messageView;
    private TextView systemView;
    private TextView copyLinkView;

    /**
     * 分享的标题
     */
    private String shareTitle;
    /**
     * 分享的url
     */
    private String shareUrl;

    /**
     * Context given to the constructor; every ShareHelper call receives it rather than
     * getContext().
     */
    private Context context;

    /**
     * Built once by initContent and reused unchanged for every share target.
     */
    private ShareContent content;

    public FullscreenShareDialog(Context context, String url) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.getWindow().setWindowAnimations(R.style.dialog_anim_show_from_right);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_video_fs_share_layout);

        // findViews must follow setContentView, or findViewById would return null and
        // bindClickListeners would fail on the first setOnClickListener.
        findViews();
        bindClickListeners();
        initContent(url);
    }

    private void closeDialog() {
        dismiss();
    }

    private void initContent(String url) {
        shareTitle = this.getContext().getString(R.string.share);
        String title = getContext().getString(R.string.share_video_prefix);
        this.shareUrl = url;
        this.content = new ShareContent(shareTitle, title + " " + shareUrl);
        content.setShareUrl(this.shareUrl);
        content.setType(1);
    }

    private void bindClickListeners() {
        facebookView.setOnClickListener(this);
        twitterView.setOnClickListener(this);
        whatsappView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        systemView.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);

    }

    private void findViews() {
        facebookView = (TextView) findViewById(R.id.video_share_facebook);
        twitterView = (TextView) findViewById(R.id.video_share_twitter);
        whatsappView = (TextView) findViewById(R.id.video_share_whatsapp);
        emailView = (TextView) findViewById(R.id.video_share_email);
        messageView = (TextView) findViewById(R.id.video_share_shortmessage);
        systemView = (TextView) findViewById(R.id.video_share_system);
        copyLinkView = (TextView) findViewById(R.id.video_share_copy_link);
    }

    @Override
    public void onClick(View view) {

        // Every branch dismisses the panel, then starts the share, then logs under the
        // video-playback category; a view id with no case does nothing.
        switch (view.getId()) {
            case R.id.video_share_facebook:
                closeDialog();
                ShareHelper.shareToFacebook(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "Facebook");
                break;
            case R.id.video_share_twitter:
                closeDialog();
                ShareHelper.shareToTwitter(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "Twitter");
                break;
            case R.id.video_share_whatsapp:
                closeDialog();
                ShareHelper.shareToWhatsapp(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "WhatsApp");
                break;
            case R.id.video_share_email:
                closeDialog();
                ShareHelper.shareByEmail(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "email");
                break;
            case R.id.video_share_shortmessage:
                closeDialog();
                ShareHelper.shareBySms(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "message");
                break;
            case R.id.video_share_copy_link:
                closeDialog();
                ShareHelper.copyLink(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "copylink");
                break;
            case R.id.video_share_system:
                closeDialog();
                ShareHelper.share(context, content);
                StatsUtils.logKeyValue("视频播放", "分享", "系统");
                break;

        }
    }


    /**
     * Gravity and height are set after super.show(), on the attributes in place once the dialog is
     * showing; the width is left as it is.
     */
    @Override
    public void show() {
        super.show();
        Window dlgwindow = getWindow();
        WindowManager.LayoutParams lp = dlgwindow.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dlgwindow.setAttributes(lp);
    }
}

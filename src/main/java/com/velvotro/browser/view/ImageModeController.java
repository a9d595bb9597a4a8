/*
 * Manages a one-time hint window and a floating image-mode button for web pages. onCancel is the
 * entry point: after several checks on the current tab and config, the first call shows the hint
 * window and starts a 4-second timer that animates it out and shows the button. Later calls wait 2
 * seconds and then show the button through hideRunnable. onAccept cancels that wait and hides the
 * button. Clicking the image-mode text runs the hint-out animation once and turns image mode on,
 * and clicking the button injects the album script into the current tab's web view.
 */
package com.velvotro.browser.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ActionListener;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.JsInjector;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.UrlUtils;

/**
 * 图集相关的逻辑
 */

public class ImageModeController implements View.OnClickListener, ActionListener {
    private Activity activity;
    private ImageView suspensionButton;
    private View suspensionWindow;
    /**
     * True until the hint window first animates out; while it is true, onCancel can still take the
     * one-time hint path.
     */
    private boolean showPending = true;
    /**
     * True while the hint window is on screen, from its first display until animateButtonIn runs.
     */
    private boolean shown = false;
    /**
     * Set once the image-mode text is clicked; from then on animateButtonIn does nothing.
     */
    private boolean imageModeOn = false;

    public ImageModeController(Activity activity, ImageView suspensionButton, View
            suspensionWindow) {
        this.activity = activity;
        this.suspensionButton = suspensionButton;
        this.suspensionWindow = suspensionWindow;
        reset();
        bindClicks();
    }

    private void bindClicks() {
        activity.findViewById(R.id.tv_only_image).setOnClickListener(this);
        suspensionButton.setOnClickListener(this);
    }

    private void reset() {

    }

    /**
     * 收起提示窗口并显示浮标
     * 一旦开启图集模式，则不再执行
     */
    private void animateButtonIn() {
        // Returning early once image mode is on stops the 4-second call from scheduleHide from
        // replaying the animation after a click has already run it.
        if (imageModeOn) return;
        Animation animationOut = AnimationUtils.loadAnimation(activity, R.anim
                .suspension_window_out);
        suspensionWindow.startAnimation(animationOut);
        suspensionButton.setVisibility(View.VISIBLE);
        Animation animationIn = AnimationUtils.loadAnimation(activity, R.anim
                .suspension_window_btn_in);
        suspensionButton.startAnimation(animationIn);
        showPending = false;
        shown = false;
    }

    /**
     * 4秒后开始回退
     */
    private void scheduleHide() {
        // Runs animateButtonIn 4000 ms after the hint window appears.
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                animateButtonIn();
            }
        }, 4000L);
    }

    @Override
    public void onAccept() {
        // Cancels a pending delayed show of the button, then hides the button if it is visible.
        ThreadManager.getUiHandler().removeCallbacks(hideRunnable);
        if (suspensionButton.isShown()) {
            suspensionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {
        // Each guard returns without scheduling anything when the hint or button is already
        // showing, there is no tab manager or current tab, UrlUtils.isWebUrl rejects the current
        // URL, or the album feature is off in config.
        if (isShown()) return;
        if (TabViewManager.getInstance() == null) return;
        if (TabViewManager.getInstance().getCurrentTab() == null) return;
        if (!UrlUtils.isWebUrl(TabViewManager.getInstance().getCurrentTab().getUrl())) return;
        if (!ConfigManager.getInstance().isAlbumAvailable()) return;
        // The hint path runs only once. The config flag is cleared right away, and showPending
        // turns false when the hint animates out.
        if (showPending && ConfigManager.getInstance().isShowSusWin()) {
            // 第一次显示
            ConfigManager.getInstance().setShowSusWin(false);
            shown = true;
            // 开始晃动出现
            suspensionWindow.setVisibility(View.VISIBLE);
            scheduleHide();
        } else if (!shown) {
            // 正常显示
            ThreadManager.getUiHandler().removeCallbacks(hideRunnable);
            // Removing first makes repeated calls restart the 2-second wait instead of queueing
            // several runs; calls at 0 s and 1.5 s show the button at 3.5 s.
            ThreadManager.postUiDelayed(hideRunnable, 2000);
        }
    }

    public boolean isShown() {
        if (shown) return true;
        if (suspensionButton.isShown()) return true;
        return false;
    }

    /**
     * Shows the floating button after the delay. It repeats the tab, URL and album checks because
     * the current tab can change while it waits.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (suspensionButton == null)
                return;
            if (TabViewManager.getInstance() == null)
                return;
            if (TabViewManager.getInstance().getCurrentTab() == null)
                return;
            if (!UrlUtils.isWebUrl(TabViewManager.getInstance().getCurrentTab().getUrl()))
                return;
            if (!ConfigManager.getInstance().isAlbumAvailable()) return;
            suspensionButton.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_only_image:
                final TextView imageModeTextView = activity.findViewById(R.id.tv_only_image);
                // Disabling clicks on the text keeps this case from running again.
                imageModeTextView.setClickable(false);
                com.velvotro.browser.analytics.AnalyticsUtils.logPair("网页操作", "看图模式开启按钮");
                // animateButtonIn runs before imageModeOn is set, because it returns early once
                // the flag is true.
                animateButtonIn();
                imageModeOn = true;
                break;
            case R.id.suspension_window_btn:
                com.velvotro.browser.analytics.AnalyticsUtils.logPair("网页操作", "看图模式浮标");
                // Injects the album script into the current tab's underlying web view.
                JsInjector.injectAlbumIns(TabViewManager.getInstance().getCurrentTab()
                        .getWebView().getWebView());
                break;
        }
    }
}

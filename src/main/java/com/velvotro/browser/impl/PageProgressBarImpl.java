/*
 * Shows a simulated page-load progress on a top bar and a bottom bar, and switches the reload and
 * stop buttons, driven by ItemCheckListener callbacks that carry a tab index. Callbacks for the
 * current tab start or finish the animation; for another tab they only call that tab's
 * setTextSize. Starting sets the value and posts a START message, and advanceProgress then steps
 * the value and reposts itself with a stage delay until it passes 95. Finishing removes queued
 * START messages and posts FINISH, which adds 6 per step until the value reaches 100 or more, then
 * hides the bars. The callbacks and the handler share the progress and isLoading fields.
 */
package com.velvotro.browser.impl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velvotro.browser.callback.ItemCheckListener;
import com.velvotro.browser.common.ui.CommonProgressBar1;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.tabview.TabView;
import com.velvotro.browser.utils.Logger;

public class PageProgressBarImpl implements ItemCheckListener {
    /**
     * The value currently shown. Finishing can push it past 100; for example, 96 becomes 102.
     */
    private int progress = 0;
    /**
     * While true, startProgress keeps the current value instead of restarting from its argument.
     */
    private boolean isLoading = false;
    private View urlBarView;

    private CommonProgressBar1 topProgressBar;
    private CommonProgressBar1 bottomProgressBar;
    private View reloadButton;
    private View stopButton;
    private static final int DELAYED_MSG_FAKE_PROGRESS_START = 0x201;
    private static final int DELAYED_MSG_FAKE_PROGRESS_FINISH = 0x202;
    /**
     * Delays between steps, in milliseconds, as sendMessageDelayed takes them.
     */
    private static final long DELAYED_TIME_PROGRESS_STAGE1 = 6;
    private static final long DELAYED_TIME_PROGRESS_STAGE2 = 4;
    private static final long DELAYED_TIME_PROGRESS_STAGE3 = 30;
    private static final long DELAYED_TIME_PROGRESS_STAGEFINISH = 5;
    /**
     * Stage 1 runs to 40, stage 2 to 85, and stage 3 up to and including 95, so advancing stops at
     * 96.
     */
    private static final int PROGRESS_STAGE1_END = 40;
    private static final int PROGRESS_STAGE2_END = 85;
    private static final int PROGRESS_STAGE3_END = 95;
    private static final int PROGRESS_STAGEFINISH_END = 100;

    public PageProgressBarImpl(View urlBarView, CommonProgressBar1 topProgressBar,
                               CommonProgressBar1 bottomProgressBar, View reloadButton, View stopButton) {
        this.urlBarView = urlBarView;
        this.topProgressBar = topProgressBar;
        this.bottomProgressBar = bottomProgressBar;
        this.reloadButton = reloadButton;
        this.stopButton = stopButton;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates this object and runs its messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DELAYED_MSG_FAKE_PROGRESS_START:
                    advanceProgress();
                    break;
                case DELAYED_MSG_FAKE_PROGRESS_FINISH:
                    finishProgress();
                    break;
                default:
                    break;
            }
        }
    };

    private void advanceProgress() {
        // Each step passes false to setBarFadeOut, undoing the true that finishProgress's steps
        // set.
        topProgressBar.setBarFadeOut(false, ConfigManager.getInstance().isNightMode());
        // Worked timing: 0 to 40 takes 40 steps of 6 ms, 40 to 85 takes 45 steps of 4 ms, and 85
        // to 96 takes 11 steps of 30 ms. At 96 no branch matches, nothing is reposted, and the
        // chain ends.
        if (progress < PROGRESS_STAGE1_END) {
            progress++;
            topProgressBar.setProgress(progress);
            bottomProgressBar.setProgress(progress);
            handler.sendMessageDelayed(handler.obtainMessage(DELAYED_MSG_FAKE_PROGRESS_START),
                    DELAYED_TIME_PROGRESS_STAGE1);
        } else if (progress >= PROGRESS_STAGE1_END && progress < PROGRESS_STAGE2_END) {
            progress++;
            topProgressBar.setProgress(progress);
            bottomProgressBar.setProgress(progress);
            handler.sendMessageDelayed(handler.obtainMessage(DELAYED_MSG_FAKE_PROGRESS_START),
                    DELAYED_TIME_PROGRESS_STAGE2);
        } else if (progress >= PROGRESS_STAGE2_END && progress <= PROGRESS_STAGE3_END) {
            progress++;
            topProgressBar.setProgress(progress);
            bottomProgressBar.setProgress(progress);
            handler.sendMessageDelayed(handler.obtainMessage(DELAYED_MSG_FAKE_PROGRESS_START),
                    DELAYED_TIME_PROGRESS_STAGE3);
        }
        // The current tab receives the value through setTextSize on every call, including the last
        // call where no branch matches.
        if (TabViewManager.getInstance().getCurrentTab()!=null)
        TabViewManager.getInstance().getCurrentTab().setTextSize(progress);
    }

    private void startProgress(int p) {
        if (AppEnv.SHOW_BOTTOM_PROGRESS) {
            bottomProgressBar.setVisibility(View.VISIBLE);
        }
        // A visible URL bar hides the bottom bar again, overriding the step above.
        if (urlBarView.isShown()) {
            bottomProgressBar.setVisibility(View.INVISIBLE);
        }
        topProgressBar.setVisibility(View.VISIBLE);
        // Only a start from idle adopts p; a repeated start while loading keeps the current value.
        if (!isLoading) {
            progress = p;
            isLoading = true;
            topProgressBar.setProgress(p);
            if (AppEnv.SHOW_BOTTOM_PROGRESS) {
                bottomProgressBar.setProgress(progress);
            }
        }
        // Posted with no delay; advanceProgress reposts it from there.
        handler.sendMessage(handler.obtainMessage(DELAYED_MSG_FAKE_PROGRESS_START));
        reloadButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
    }

    private void finishProgress() {
        // Worked: from 96, one step sets 102 and reposts. The next call sees 102, hides the bars,
        // shows reload and clears isLoading.
        if (progress < PROGRESS_STAGEFINISH_END) {
            topProgressBar.setBarFadeOut(true, ConfigManager.getInstance().isNightMode());
            progress += 6;
            topProgressBar.setProgress(progress);
            bottomProgressBar.setProgress(progress);
            handler.sendMessageDelayed(handler.obtainMessage(DELAYED_MSG_FAKE_PROGRESS_FINISH),
                    DELAYED_TIME_PROGRESS_STAGEFINISH);
        } else {
            topProgressBar.setBarFadeOut(false, ConfigManager.getInstance().isNightMode());
            reloadButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
            topProgressBar.setVisibility(View.INVISIBLE);
            bottomProgressBar.setVisibility(View.INVISIBLE);
            isLoading = false;
        }
        // the current tab may be missing
        try {
            TabViewManager.getInstance().getCurrentTab().setTextSize(100);

        } catch (Throwable e) {
        }
    }

    @Override
    public void onItemChecked(int index, boolean activated) {
        if (TabViewManager.getInstance().getCurrentTab() == null) return;
        // An index other than the current tab only passes 100 to that tab's setTextSize.
        if (index != TabViewManager.getInstance().getCurrentTabId()) {
            TabView tab = TabViewManager.getInstance().getTabById(index);
            if (tab != null) {
                tab.setTextSize(100);
            }
            return;
        }
        TabViewManager.getInstance().getCurrentTab().setTextSize(100);
        // activated hides both buttons and leaves the animation running. Otherwise queued START
        // messages are removed so advancing stops, and FINISH carries on from the current value.
        if (activated) {
            reloadButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        } else {
            handler.removeMessages(DELAYED_MSG_FAKE_PROGRESS_START);
            Message message = new Message();
            message.what = DELAYED_MSG_FAKE_PROGRESS_FINISH;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onSelectionCleared() {
        // Marks the state idle so the next start adopts its argument, and hides both bars; the
        // buttons are left as they are.
        isLoading = false;
        topProgressBar.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemToggled(int index, boolean requestExit) {
        // Same guard as onItemChecked, but another tab's setTextSize gets 30.
        if (TabViewManager.getInstance().getCurrentTab() == null) return;
        if (index != TabViewManager.getInstance().getCurrentTabId()) {
            TabView tab = TabViewManager.getInstance().getTabById(index);
            if (tab != null) {
                tab.setTextSize(30);
            }
            return;
        }
        // requestExit false starts from 0. true hides the bars and both buttons without posting or
        // removing messages.
        if (!requestExit) {
            startProgress(0);
        } else {
            bottomProgressBar.setVisibility(View.INVISIBLE);
            topProgressBar.setVisibility(View.INVISIBLE);
            reloadButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemStateChanged(int progress, boolean reset, int index) {
        // Only the current tab is handled; other indexes are dropped.
        if (index != TabViewManager.getInstance().getCurrentTabId()) return;
        Logger.logError("AddressBarImpl","notifyProgressTabSwitched");
        // 100 or more counts as loaded. With reset, only the buttons are hidden; otherwise reload
        // returns, the bars hide and progress goes back to 0.
        if (progress >= 100) {
            Logger.logError("AddressBarImpl","progress=100");
            if (reset) {
                reloadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            } else {
                reloadButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);
                topProgressBar.setVisibility(View.INVISIBLE);
                bottomProgressBar.setVisibility(View.INVISIBLE);
                isLoading = false;
                this.progress = 0;
            }
        } else {
            Logger.logError("AddressBarImpl","progress="+String.valueOf(progress));
            this.progress = progress;
            // isLoading is cleared first so that startProgress adopts the given value. For
            // example, 50 without reset sets progress to 50 and continues in stage 2 with 4 ms
            // steps.
            isLoading = false;
            if (reset) {
                topProgressBar.setVisibility(View.INVISIBLE);
                bottomProgressBar.setVisibility(View.INVISIBLE);
            } else {
                startProgress(progress);
            }
        }
    }
}

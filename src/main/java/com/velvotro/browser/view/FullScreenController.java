package com.velvotro.browser.view;

import android.app.Activity;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ActionHandler;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * Hides and restores the top and bottom bars in full-screen mode, using a floating button to
 * restore them. Listens to config changes so the full-screen flag follows the setting.
 */
public class FullScreenController implements
        View.OnClickListener, SimpleCallback, PreferenceListener {
    private boolean fullScreenEnabled;
    private ActionHandler bottomBar, topBar;
    private FullScreenButton fullScreenButton;
    private boolean barsShown;
    private View fullScreenProgress;
    private Activity activity;
    private FindInPageBar searchView;

    public FullScreenController(Activity activity) {
        this.activity = activity;
    }

    public void bind(ActionHandler bottomBar, ActionHandler topBar, FindInPageBar
            searchView) {
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.searchView = searchView;
        fullScreenButton = activity.findViewById(R.id.full_screen_btn);
        fullScreenButton.setOnClickListener(this);
        fullScreenProgress = activity.findViewById(R.id.fullscreen_progress);
        // Read once here; later changes arrive only through onBooleanChanged.
        fullScreenEnabled = ConfigManager.getInstance()
                .isFullScreen();
        /**
         * 延时100ms定位右下角的图标
         */
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                // Places the button 110 px plus 10 dp in from the right and bottom edges. With 10
                // dp as 30 px on a 1080x1920 screen, the margins are 940 and 1780.
                int x = (int) (AppEnv.screenWidth - 110 - DimensionUtils
                        .dpToPx(activity, 10));
                int y = (int) (AppEnv.screenHeight - 110 - DimensionUtils
                        .dpToPx(activity,
                                10));
                fullScreenButton.setMargins(x, y);
                // Because of the 100 ms delay, this runs after the branch below has already set
                // visibility. So the button appears only when full screen is on.
                if (fullScreenEnabled) {
                    fullScreenButton.setVisibility(View.VISIBLE);
                }
            }
        }, 100);


        // With full screen on, barsShown starts false. With it off, it starts true, so turning
        // the setting on later lets onComplete hide the bars.
        if (fullScreenEnabled) {
            barsShown = false;//非全屏模式
        } else {
            fullScreenButton.setVisibility(View.GONE);
            barsShown = true;
        }
        // Stays registered until unregister() is called.
        ConfigManager.getInstance().addListener(this);
    }

    @Override
    public void onComplete() {
        // Hides the bars only while full screen is on and they are marked shown.
        if (fullScreenEnabled && barsShown) {
            hideBars(true);
        }
    }

    /**
     * @param animate : 为true时调用底栏的hideAnimated，否则调用hideNow
     */
    public void hideBars(boolean animate) {
        if (bottomBar.isShown()) {
            if (animate) {
                bottomBar.hideAnimated();
            } else {
                bottomBar.hideNow();
            }
        }
        if (topBar.isShown()) {
            topBar.hideAnimated();
        }
        fullScreenButton.setVisibility(View.VISIBLE);
        barsShown = false;
    }

    @Override
    public void onIntChanged(String key, int value) {
    }

    public void unregister() {
        ConfigManager.getInstance().removeListener(this);
    }


    /**
     * Repeats the placement from bind after 100 ms, for example after the screen size changes.
     * Visibility is left as it is.
     */
    public void updateButtonPosition() {
        ThreadManager.postUiDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int x = (int) (AppEnv.screenWidth - 110 -
                                                    DimensionUtils.dpToPx(activity, 10));
                                            int y = (int) (AppEnv.screenHeight - 110 -
                                                    DimensionUtils.dpToPx
                                                            (activity, 10));
                                            fullScreenButton.setMargins(x, y);
                                        }
                                    },
                100L);
    }


    /**
     * When animate is true the bottom bar gets show(), otherwise showNow(); both show it. During an
     * active find-in-page search the find bar is shown instead of the top bar. barsShown is set
     * so onComplete can hide the bars again.
     */
    public void showBars(boolean animate) {
        if (animate) {
            bottomBar.show();
        } else {
            bottomBar.showNow();
        }
        if (searchView.isSearching()) {
            searchView.show();
        } else {
            topBar.show();
        }
        fullScreenButton.setVisibility(View.GONE);
        barsShown = true;
    }

    @Override
    public void onBooleanChanged(String key, boolean value) {
        // Only the full-screen key changes state. A null key throws here.
        if (key.equals("ENABLE_FULL_SCREEN")) {
            fullScreenEnabled = value;
        }
    }

    @Override
    public void onClick(View v) {
        showBars(true);
        // INVISIBLE keeps the progress view's layout space while hiding it.
        fullScreenProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStringChanged(String key, String value) {
    }
}

/*
 * Base class for activities that adds two behaviours on top of the ad base class. While the
 * activity is resumed, a system-dialog watcher is registered. When a logged-in user presses Home,
 * it starts a bookmark sync and a sync request. The watcher is created in onResume and
 * unregistered in onPause. The class also times landscape stretches: lastLandscapeTime is set on
 * entering landscape, and a stretch of five seconds or more is logged to analytics when the device
 * returns to portrait or the activity is destroyed. Most other overrides only call through to
 * super.
 */
package com.velvotro.browser.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.velvotro.browser.admob.BaseAdActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.bookmark.SystemDialogWatcher;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.sync.SyncManager;
import com.velvotro.browser.utils.Logger;

abstract public class BaseActivity extends BaseAdActivity {
    /**
     * A new instance is built on every onResume. onPause relies on it being non-null, which holds
     * because onResume always comes before onPause.
     */
    private SystemDialogWatcher inactivityWatcher;
    private String logTag = "lemon";
    /**
     * Start of the current landscape stretch in epoch milliseconds, or 0 when not in landscape;
     * the later checks use 0 to tell that there is nothing to time.
     */
    private long lastLandscapeTime = 0;
    /**
     * Sent as the analytics value when a landscape stretch ends by rotating back to portrait.
     */
    protected String className = getClass().getSimpleName();

    private void setupSyncWatcher() {
        inactivityWatcher = new SystemDialogWatcher(this);
        inactivityWatcher.setListener(new SystemDialogWatcher.SystemDialogListener() {
            @Override
            public void onHomeKeyPressed() {
                //未登录时不同步
                if (!LoginManager.getInstance().isLoggedIn()) {
                    return;
                }
                UrlUtils.logKeyValue("书签云同步", "自动云同步", "点击home返回时同步");
                BookmarkManager.getInstance().syncOnline(BaseActivity.this, false);
                SyncManager.getInstance().requestSync(4);
            }

            @Override
            public void onRecentAppsPressed() {
            }
        });
        inactivityWatcher.register();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            lastLandscapeTime = System.currentTimeMillis();
            Logger.logWarning(logTag, "当前屏幕为横屏");
        } else {
            if (lastLandscapeTime > 0) {
                // Example: landscape entered at 10,000 ms and portrait at 16,500 ms gives 6,500,
                // which reaches the 5,000 ms threshold and is logged. Math.abs keeps a clock set
                // backwards from producing a negative span.
                long landscapeDuration = Math.abs(System.currentTimeMillis() - lastLandscapeTime);
                if (landscapeDuration >= 5000) {
                    /**超过五秒的横屏模式*/
                    UrlUtils.logPair("超过五秒横屏", className);
                }
            }
            // Reset so that a later portrait change without a new landscape stretch logs nothing.
            lastLandscapeTime = 0;
            Logger.logWarning(logTag, "当前屏幕为竖屏");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the timer when the activity is created already in landscape, since no
        // configuration change will report that.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            lastLandscapeTime = System.currentTimeMillis();
        } else {
            lastLandscapeTime = 0;
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // A landscape stretch still open at destruction is logged here with a fixed label instead
        // of the class name.
        if (lastLandscapeTime > 0) {
            long landscapeDuration = Math.abs(System.currentTimeMillis() - lastLandscapeTime);
            if (landscapeDuration >= 5000) {
                /**超过五秒的横屏模式*/
                UrlUtils.logPair("超过五秒横屏", "超过五秒横屏");
            }
        }
        lastLandscapeTime = 0;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Unregistered before super so the watcher does not fire while paused; onResume registers
        // a fresh one.
        inactivityWatcher.unregister();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Exceptions thrown while restoring state are logged, not rethrown, so a failed restore
        // does not crash the activity.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupSyncWatcher();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}

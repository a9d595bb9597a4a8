/*
 * Splash screen that loads an app-open ad while a progress bar fills, then opens BrowserActivity.
 * Three events lead to startHomeActivity: the ad being dismissed or failing to show, the ad
 * failing to load, or the bar passing its maximum. Whichever comes first clears waitingForAd. That
 * stops the progress thread and makes later load callbacks skip showing or navigating. If the app
 * is in the background at that moment, the launch is deferred through homePending until onResume.
 * The launch task copies the incoming intent, so a shared or viewed URL reaches the browser.
 */
package com.velvotro.browser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.admob.AppOpenAdManager;
import com.velvotro.browser.admob.BaseAdActivity;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 开屏动画界面
 */
public class WelcomeActivity extends BaseAdActivity {

    /**
     * This is incremented on the progress thread once per stepDelay sleep.
     */
    int elapsedTicks = 0;// 经过几个tick
    /**
     * This equals elapsedTicks * 3 and is compared against the bar maximum of 900.
     */
    int progress = 0;
    private ProgressBar progressBar;
    int stepDelay = 30;// 每个tick的延时

    private AppOpenAd appOpenAd = null;
    /**
     * This stays true until startHomeActivity runs. While true, the progress loop keeps running
     * and a loaded ad is still shown.
     */
    private boolean waitingForAd = true;
    /**
     * This guards loadAd so that a second request cannot start while one is in flight.
     */
    private boolean isLoadingAd = false;

    /**
     * This is set just before show() and cleared by the dismiss or failure callback. The progress
     * timeout checks it so that it does not leave while an ad is on screen.
     */
    private boolean isShowingAd = false;

    /**
     * This is set when home was requested while the app was in the background; onResume consumes
     * it.
     */
    private boolean homePending = false;

    /**
     * This stays 0 until an ad loads and is the base for isAdFresh.
     */
    private long adLoadTimeMillis = 0;

    private String logTag = "ADMOB_POLAR";

    /**
     * Shows the ad if one isn't already showing.
     */
    private void showAppOpenAd(Activity activity, final AppOpenAdManager.AdDismissListener
            adLisenear) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d(logTag, "The app open ad is already showing.");
            return;
        }

        // If the app open ad is not available yet, invoke the callback.
        if (!isAdReady()) {
            Log.d(logTag, "The app open ad is not ready yet.");
            // With no ad ready, the listener is called at once, so the caller still moves on to
            // home.
            adLisenear.onDismissed();
            return;
        }

        Log.d(logTag, "Loading -- Will show ad.");

        // The callback must be attached before show() so that dismissal or failure reaches the
        // listener and resets the state.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdReady() returns false.
                appOpenAd = null;
                isShowingAd = false;

                Log.d(logTag, "onAdDismissedFullScreenContent.");

                adLisenear.onDismissed();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so isAdReady() returns false.
                appOpenAd = null;
                isShowingAd = false;

                Log.d(logTag, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                adLisenear.onDismissed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(logTag, "onAdShowedFullScreenContent.");
            }
        });
        // This is set before show() because the progress timeout checks it from a posted UI task.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Returns true if the ad is still valid.
     */
    private boolean isAdReady() {
        // An ad counts as ready for 4 hours, which is 4 × 3,600,000 = 14,400,000 ms. One loaded 5
        // hours ago is treated as not ready.
        return appOpenAd != null && isAdFresh(4);
    }

    private void loadAd(final Context context) {
        Log.d(logTag, "LoadingActivity=== loadAd  ====");
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdReady()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(
                /* context= */ context,
                /* adUnitId= */ "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                /* adRequest= */ new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // The load time is recorded so that isAdFresh can measure the ad's age.
                        adLoadTimeMillis = (new Date()).getTime();

                        Log.d(logTag, "Loading == onAdLoaded, AppOpenAdManager.appIsPause = " + AppOpenAdManager.isInBackground);
                        // If the timeout or a failure has already sent the user home, the loaded
                        // ad is kept but not shown.
                        if (waitingForAd) {
                            tryShowAdThenHome();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        isLoadingAd = false;

                        Log.d(logTag, "onAdFailedToLoad: " + loadAdError.getMessage());
                        // The screen only navigates if nothing else has already done so.
                        if (waitingForAd) {
                            startHomeActivity(0);
                        }
                        Log.d(logTag, "startHomeActivity=====onAdFailedToLoad");
                    }


                });
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean isAdFresh(long maxHours) {
        // Before any load, adLoadTimeMillis is 0, so the difference is the whole epoch time and
        // the check is false.
        long dateDifference = (new Date()).getTime() - this.adLoadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * maxHours));
    }

    @Override
    public Object getSystemService(String name) {
        // Every system service lookup from this activity is answered by the application object
        // rather than by the activity.
        return JuziApp.getInstance().getSystemService(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_welcome_layout);
        // This lets the window lay out beyond the usual screen bounds for an edge-to-edge splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // At 3 per tick and 30 ms per tick, the bar reaches 900 after 300 ticks, about 9 s plus
        // sleep overhead. That is the fallback timeout.
        progressBar.setMax(900);


        // The ad request starts before the progress thread, so the load and the timeout run in
        // parallel.
        loadAd(this);

        startProgressAnimation();
    }

    @Override
    public void onBackPressed() {
        // 欢迎页面 屏蔽back键
    }

    @Override
    protected void onDestroy() {
        // Clearing with a null token removes every pending callback on the shared UI handler,
        // including a queued launch task and progress updates.
        ThreadManager.getUiHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceUtils.setFullScreen(this, true);
        // The flag is cleared first so that the deferred launch is posted only once.
        if (homePending) {
            homePending = false;
            // Posted: isInBackground is cleared only after this onResume returns.
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    startHomeActivity(0);
                }
            });
        }
    }

    /**
     * 进度动画
     */
    private void startProgressAnimation() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This runs off the UI thread and ends either when startHomeActivity clears
                // waitingForAd or through the timeout break below.
                while (waitingForAd) {
                    try {
                        elapsedTicks++;
                        Thread.sleep(stepDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Tick 300 gives 900, which still counts as a progress update. Tick 301 gives
                    // 903, which goes to the timeout branch.
                    progress = elapsedTicks * 3;
                    if (progress <= progressBar.getMax()) {
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                Logger.logMessage("progress : " + progress);
                                progressBar.setProgress(progress);
                            }
                        });
                    } else {
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                // The state is checked again on the UI thread because an ad may
                                // have started showing, or home may already have been requested,
                                // since this task was posted.
                                if (waitingForAd && !isShowingAd) {
                                    Log.d(logTag, "startHomeActivity=== == WHAT_FINISH");
                                    startHomeActivity(0);
                                }
                            }
                        });
                        // The thread stops after posting the timeout once, so startHomeActivity is
                        // not queued again from here.
                        break;
                    }
                }
            }
        }.start();
    }


    /**
     * 跳转到Home界面
     */
    private void startHomeActivity(long delayMillis) {

        // 停止等待广告
        waitingForAd = false;

        // Check if isInBackground is false before performing the logic
        if (!AppOpenAdManager.isInBackground) {
            // This marks the app initialized only on the path that actually launches the browser
            // now.
            JuziApp.getInstance().initialized = true;

            // A weak reference keeps the delayed task from holding the activity alive.
            WeakReference<WelcomeActivity> weakActivity = new WeakReference<WelcomeActivity>(this);
            ThreadManager.postUiDelayed(new LaunchBrowserTask(weakActivity), delayMillis);
        } else {
            // In the background, the launch is deferred; onResume sees this flag and calls
            // startHomeActivity again.
            homePending = true;
        }

    }


    /**
     * 显示开屏广告
     */
    private void tryShowAdThenHome() {
        // The listener fires on dismissal, on show failure, and when no ad is ready, so every path
        // ends in startHomeActivity.
        showAppOpenAd(this, new AppOpenAdManager.AdDismissListener() {
            @Override
            public void onDismissed() {
                Log.d(logTag, "startHomeActivity===onShowAdComplete");
                startHomeActivity(0);
            }
        });
    }


    /**
     * The class is static so that the queued task holds the activity only through the weak
     * reference.
     */
    private static class LaunchBrowserTask implements Runnable {

        WeakReference<WelcomeActivity> activityRef;

        LaunchBrowserTask(WeakReference<WelcomeActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void run() {
            final WelcomeActivity activity = activityRef.get();
            // The incoming intent is cloned, so its action, type, data and extras carry over to
            // BrowserActivity with only the target class changed.
            final Intent intent = (Intent) activity.getIntent().clone();
            intent.setClass(activity, BrowserActivity.class);


            // 分享处理
            final String action = intent.getAction();
            final String type = intent.getType();
            // For plain-text shares, the text is passed on as the goto URL only if UrlUtils
            // accepts it. For VIEW intents, the data URI string is passed on. Any failure here is
            // swallowed, and the browser still opens without a goto target.
            try {
                if (Intent.ACTION_SEND.equals(action)
                        && type != null && "text/plain".equals(type)) {
                    final String data = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (UrlUtils.isValidUrl(data)) {
                        intent.putExtra("com.velvotro.browser.BrowserActivity.goto", data);
                    }
                } else if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
                    intent.putExtra("com.velvotro.browser.BrowserActivity.goto", intent.getDataString());
                }
            } catch (Throwable ignored) {
            }
            activity.startActivity(intent);
            // The custom transition replaces the default one for the switch from splash to
            // browser.
            activity.overridePendingTransition(R.anim.fragment_close_enter, R.anim.fragment_close_exit);

            //Handler延时
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The splash is finished 2000 ms after the browser is started rather than
                    // right away.
                    activity.finish();
                }
            }, 2000);

        }
    }
}

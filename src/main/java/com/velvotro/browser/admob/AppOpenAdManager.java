/*
 * Tries to show an app-open ad each time the observed LifecycleOwner reaches onStart, over the
 * activity most recently started while no ad was on screen. When no fresh ad is held, the listener
 * is told at once and a load begins for a later start. After a dismissal or a failed show, the ad
 * is dropped and a replacement is loaded. isLoadingAd keeps loads from overlapping, isShowingAd
 * blocks a second show and freezes currentActivity, and loadTime makes an ad expire four hours
 * after loading.
 */
package com.velvotro.browser.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares one value: false after the observed owner resumes and true
     * after it pauses.
     */
    public static boolean isInBackground;

    /**
     * Set when a load succeeds, and cleared again when the shown ad is dismissed or fails to show.
     */
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;
    private boolean isShowingAd;

    /**
     * Milliseconds since the epoch at the last successful load; it is only read together with a
     * non-null appOpenAd.
     */
    private long loadTime;

    private Activity currentActivity;

    private void loadAd(Context context) {
        Log.d("code61234","AppOpen LoadAd--");
        // Skips the request while one is in flight or a fresh ad is already held, so at most one
        // load runs at a time.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(
                context,
                "ca-app-pub-0000000000000000/0000000000" ,
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                        Log.d("code61234", "onAdLoaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag lets the next showAd call try another load.
                        isLoadingAd = false;
                        Log.d("code61234", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * An ad counts only while it is younger than four hours. An ad loaded 3 hours ago gives
     * 10,800,000 ms, which is under the 14,400,000 ms limit, so it is available; at 5 hours it is
     * not.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null && isLoadTimeValid(4);
    }

    private void showAdIfAvailable(final Activity activity) {
        showAd(
                activity,
                new AdDismissListener() {
                    @Override
                    public void onDismissed() {

                    }
                });
    }

    private void showAd(Activity activity, final AdDismissListener listener) {
        if (isShowingAd) {
            Log.d("code61234", "The app open ad is already showing.");
            return;
        }
        if (!isAdAvailable()) {
            Log.d("code61234", "The app open ad is not ready yet.");
            // The listener still hears onDismissed, so a caller waiting on the ad can go on when
            // nothing is shown.
            listener.onDismissed();
            loadAd(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dropping the ad before reloading makes isAdAvailable false, so loadAd
                        // does not return early and fetches a replacement.
                        appOpenAd = null;
                        isShowingAd = false;

                        Log.d("code61234", "onAdDismissedFullScreenContent.");
                        listener.onDismissed();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;

                        Log.d("code61234", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        listener.onDismissed();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("code61234", "onAdShowedFullScreenContent.");
                    }
                });
        // Never show the ad over the welcome screen
        String clazz = currentActivity.getLocalClassName();
        if(!clazz.contains("WelcomeActivity")){
            Log.d("code61234","AppOpenAdManager === 显示广告");
            isShowingAd = true;
            appOpenAd.show(activity);
        }else{
            Log.d("code61234","AppOpenAdManager === loadingactivity 不应该显示广告了");
        }


    }

    private boolean isLoadTimeValid(long age) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * age));
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        isInBackground=false;
        Log.d("code61234", "app onResume :" + isInBackground);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        isInBackground=true;
        Log.d("code61234", "app onPause :" + isInBackground);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, the field keeps the activity the ad was shown over, so later
        // starts do not replace it.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Each start of the observed owner attempts a show, using the last activity recorded by
        // onActivityStarted.
        showAdIfAvailable(currentActivity);
    }

    /**
     * Called when an ad closes, fails to show, or was not ready, so callers resume the same way in
     * all three cases.
     */
    public interface AdDismissListener {
        void onDismissed();
    }
}

/*
 * Plays a crossfade between a day icon and a night icon on an overlay inflated from a ViewStub,
 * then reports the switch through NightModeListener. inflate() must run before either switch
 * method. Each switch shows the overlay and both icons, then animates one icon in and the other
 * out. When the incoming animation ends, the overlay is hidden and onModeSwitching is called.
 * onModeSwitched follows from a posted task that also clears both icons' animations.
 */
package com.velvotro.browser.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ThreadManager;

/**
 * Apart from the inflated views it keeps no state between switches; each switch loads fresh
 * animations and attaches new listeners to them.
 */
public class NightModeOverlay {
    private ImageView nightModeIcon, dayModeIcon;
    private Activity activity;
    private View overlayView;

    /**
     * Keeps only the activity; the views stay null until inflate() runs.
     */
    public NightModeOverlay(Activity activity, View container) {
        this.activity = activity;
    }

    /**
     * Call once before either switch method. The stub replaces itself with the inflated layout, so
     * the icons are looked up inside the returned view.
     */
    public void inflate() {
        overlayView = ((ViewStub) activity.findViewById(R.id.night_mode_layout)).inflate();
        dayModeIcon = overlayView.findViewById(R.id.iv_day_mode);
        nightModeIcon = overlayView.findViewById(R.id.iv_night_mode);
    }

    public void switchToNightMode(final NightModeListener listener) {
        final Animation inAni = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.night_mode_in);
        final Animation aniOut = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.night_mode_out);
        // The overlay and both icons are made visible first, so both icons are drawn while one
        // fades out and the other fades in.
        overlayView.setVisibility(View.VISIBLE);
        dayModeIcon.setVisibility(View.VISIBLE);
        nightModeIcon.setVisibility(View.VISIBLE);
        dayModeIcon.startAnimation(aniOut);
        nightModeIcon.startAnimation(inAni);

        inAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nightModeIcon.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                listener.onModeSwitching();
                // A delay of 0 still runs this on a later pass of the UI message queue, after
                // onModeSwitching and the current animation callback have returned.
                ThreadManager.postUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onModeSwitched();
                        dayModeIcon.clearAnimation();
                        nightModeIcon.clearAnimation();
                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        aniOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dayModeIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same sequence as switchToNightMode with the roles swapped: the day icon plays night_mode_in,
     * the night icon plays night_mode_out, and the end of the day icon's animation completes the
     * switch.
     */
    public void switchToDayMode(final NightModeListener listener) {
        final Animation inAni = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.night_mode_in);
        final Animation aniOut = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.night_mode_out);
        overlayView.setVisibility(View.VISIBLE);
        dayModeIcon.setVisibility(View.VISIBLE);
        nightModeIcon.setVisibility(View.VISIBLE);
        dayModeIcon.startAnimation(inAni);
        nightModeIcon.startAnimation(aniOut);

        inAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The day icon that just animated in is hidden together with the overlay.
                dayModeIcon.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                listener.onModeSwitching();
                ThreadManager.postUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onModeSwitched();
                        dayModeIcon.clearAnimation();
                        nightModeIcon.clearAnimation();
                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        aniOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nightModeIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * onModeSwitching comes when the overlay is hidden, and onModeSwitched follows from a posted
     * task.
     */
    public interface NightModeListener {
        void onModeSwitching();

        void onModeSwitched();
    }
}

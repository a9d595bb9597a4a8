/*
 * Slides back and forward arrows in from the screen edges during a horizontal swipe and, when the
 * gesture ends, either slides them away or completes tab navigation. onFling records where the
 * touch began and notifies the swipe callback, and the scroll callbacks pull one arrow in while
 * the other is hidden. onDrag applies one of two decision rules chosen by ConfigManager's slide
 * mode, then cancels the callback. At rest the back arrow sits one width left of the screen and
 * the forward arrow sits past the right edge.
 */
package com.velvotro.browser.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvotro.browser.callback.ActionListener;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.R;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.Logger;

/**
 * 显示前进后退箭头
 * 处理网页边缘滑动回退前进
 */
public class NavArrowController implements ScrollListener {

    private ImageView backArrow;
    private ImageView forwardArrow;
    private Activity activity;
    private ActionListener swipeCallback;
    private RelativeLayout bottomTipLayout;
    private float touchDownX;

    /**
     * Both arrows must exist in the activity layout. They are measured first because they are not
     * laid out yet, and without that the offscreen offsets below would be 0.
     */
    public NavArrowController(Activity activity) {
        this.activity = activity;
        backArrow = (ImageView) activity.findViewById(R.id.iv_arrow_back);
        forwardArrow = (ImageView) this.activity.findViewById(R.id.iv_arrow_forward);
        backArrow.setVisibility(View.GONE);
        forwardArrow.setVisibility(View.GONE);
        bottomTipLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_bottom_tip);
        measureView(backArrow);
        measureView(forwardArrow);
        backArrow.setTranslationX(-backArrow.getMeasuredWidth());
        forwardArrow.setTranslationX(AppEnv.screenWidth + forwardArrow.getMeasuredWidth());
    }

    /**
     * Mode 1: the side comes from where the touch began (within edgeWidth of an edge), and the
     * outcome from the absolute release position. With screenWidth 1080, edgeWidth 40 and
     * swipeThreshold 200, down at 20 and up at 150 hides the back arrow, while up at 300 goes
     * back. Down at 1060 and up at 950 (130 from the right) hides the forward arrow. A start in
     * the middle, or an arrow that is not shown, does nothing.
     */
    private void handleDragMove(float x) {
        if (touchDownX < AppEnv.edgeWidth) {
            // 处理后退
            if (!backArrow.isShown()) {
                return;
            }
            if (x < AppEnv.swipeThreshold) {
                hideBackArrow(x);
            } else {
                finishBackNavigation(x);
            }
        } else if (AppEnv.screenWidth - touchDownX < AppEnv.edgeWidth) {
            // 处理前进
            if (!forwardArrow.isShown()) {
                return;
            }
            if (AppEnv.screenWidth - x < AppEnv.swipeThreshold) {
                hideForwardArrow(x);
            } else {
                finishForwardNavigation(x);
            }
        }
    }

    /**
     * Mode 2: the side comes from which arrow is showing, with back checked first, and the outcome
     * from the distance moved. With swipeThreshold 200, down at 30 and up at 260 moves 230 and
     * goes back, while up at 200 moves 170 and hides the arrow.
     */
    private void handleSwipeRelease(float x) {
        if (backArrow.isShown()) {
            if (x > touchDownX && x - touchDownX > AppEnv.swipeThreshold) {
                // 后退
                finishBackNavigation(x);
            } else {
                hideBackArrow(x);
            }
        } else if (forwardArrow.isShown()) {
            // 前进
            if (x < touchDownX && touchDownX - x > AppEnv.swipeThreshold) {
                finishForwardNavigation(x);
            } else {
                hideForwardArrow(x);
            }
        }
    }

    private void resetState() {
    }

    private void hideBackArrow(float x) {
        // Allows 400 ms per arrow width of x: with a 100 px arrow, x 50 gives 200 ms and x 300
        // gives 1200 ms. Zero or less falls back to 100 ms.
        long duration = (long) (400f * x / backArrow.getMeasuredWidth());
        if (duration <= 0) {
            duration = 100;
        }

        backArrow.animate()
                .translationX(-backArrow.getMeasuredWidth())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        backArrow.setTranslationX(-backArrow.getMeasuredWidth());
                        backArrow.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * With a zero parent spec, getChildMeasureSpec gives EXACTLY for a fixed width and UNSPECIFIED
     * for MATCH_PARENT or WRAP_CONTENT. Height gets EXACTLY only when positive, so the view
     * reports its natural size.
     */
    private void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
                p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Duration scales with the distance left to the right edge: on a 1080 screen, x 540 gives 200
     * ms. goBack and the ConfigManager resets run only after the arrow has finished sliding out.
     */
    private void finishBackNavigation(float x) {
        long duration = (long) (400f * (AppEnv.screenWidth - x) / AppEnv.screenWidth);
        if (duration <= 0) {
            duration = 100;
        }

        backArrow.animate()
                .translationX(backArrow.getMeasuredWidth())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        backArrow.setTranslationX(-backArrow.getMeasuredWidth());
                        backArrow.setVisibility(View.GONE);
                        TabViewManager.getInstance().goBack();
                        resetState();
                        ConfigManager.getInstance().onNavigationFinished();
                        ConfigManager.getInstance().setPendingState(false);
                    }
                });
    }

    private void hideForwardArrow(float x) {
        // Uses the same scaling as the back finish: x 810 on 1080 gives 100 ms. When the animation
        // ends, the arrow rests at screenWidth rather than the constructor's offset.
        long duration = (long) (400f * (AppEnv.screenWidth - x) / AppEnv.screenWidth);
        if (duration <= 0) {
            duration = 100;
        }

        forwardArrow.animate()
                .translationX(AppEnv.screenWidth + forwardArrow.getMeasuredWidth())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        forwardArrow.setTranslationX(AppEnv.screenWidth);
                        forwardArrow.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Duration scales with x itself: x 270 on 1080 gives 100 ms. goForward waits until the arrow
     * has slid past the left edge.
     */
    private void finishForwardNavigation(float x) {
        long duration = (long) (400f * (x) / AppEnv.screenWidth);
        if (duration <= 0) {
            duration = 100;
        }

        forwardArrow.animate()
                .translationX(-forwardArrow.getMeasuredWidth())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        forwardArrow.setTranslationX(AppEnv.screenWidth);
                        forwardArrow.setVisibility(View.GONE);
                        TabViewManager.getInstance().goForward();
                        ConfigManager.getInstance().onNavigationFinished();
                        ConfigManager.getInstance().setPendingState(false);
                    }
                });
    }

    @Override
    public void onScrollStart() {
        // Each scroll start schedules a reset of both arrows to their hidden offsets 600 ms later,
        // whatever the gesture is doing by then.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 600ms后隐藏箭头
                forwardArrow.setTranslationX(AppEnv.screenWidth);
                forwardArrow.setVisibility(View.GONE);
                backArrow.setTranslationX(-backArrow.getMeasuredWidth());
                backArrow.setVisibility(View.GONE);
            }
        }, 600);
    }

    @Override
    public void onScrollHorizontal(float translationX) {
        // With a 100 px arrow, translationX 60 puts the back arrow at -40, still 40 px offscreen.
        // This is skipped while the forward arrow shows.
        if (!forwardArrow.isShown()) {
            backArrow.setVisibility(View.VISIBLE);
            backArrow.setTranslationX(-backArrow.getMeasuredWidth() + translationX);
        }
    }

    @Override
    public void onScrollVertical(float translationY) {
        // Places the forward arrow this far left of screenWidth: 80 puts it at 1000 on a 1080
        // screen. This is skipped while the back arrow shows.
        if (!backArrow.isShown()) {
            forwardArrow.setVisibility(View.VISIBLE);
            forwardArrow.setTranslationX(AppEnv.screenWidth - translationY);
        }
    }

    @Override
    public void onFling(float downX, float downY) {
        // Both decision rules in onDrag compare against this value, so it must be set first.
        touchDownX = downX;
        if (swipeCallback != null) {
            swipeCallback.onAccept();
        }
    }

    @Override
    public void onDrag(float upX, float upY) {
        Logger.logWarning("", "upX == " + upX);
        Logger.logWarning("", "mDownX == " + touchDownX);
        Logger.logWarning("", "AppEnv.SCREEN_WIDTH == " + AppEnv.screenWidth);
        // Modes other than 1 and 2 leave the arrows untouched, but the callback is still
        // cancelled.
        int gestureState = ConfigManager.getInstance().getSlideMode();
        if (gestureState == 1) {
            handleDragMove(upX);
        } else if (gestureState == 2) {
            handleSwipeRelease(upX);
        }
        if (swipeCallback != null) {
            swipeCallback.onCancel();
        }
    }

    public void setSwipeCallback(ActionListener callback) {
        this.swipeCallback = callback;
    }
}

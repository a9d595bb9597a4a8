/*
 * Card for one browser tab in a tab switcher. It shows the tab's preview bitmap and title, and
 * lets the user swipe the card sideways or press its close button to dismiss it. onTouchEvent
 * routes each gesture: ACTION_DOWN records the start point and a fresh VelocityTracker,
 * ACTION_MOVE decides whether a horizontal drag has begun and moves and fades the content, and
 * ACTION_UP either settles the card back or animates it off and calls the TabPageListener. bind
 * must run before updateScreenShot, which reads the tab it stores, and before touches arrive,
 * since the tap path calls the listener directly.
 */
package com.velvotro.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.tabview.TabView;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.Logger;

public class TabPage extends RelativeLayout implements View.OnClickListener {
    /**
     * Base duration in milliseconds. A swipe-driven close overwrites it with a scaled value, and
     * it keeps that value until a release that doesn't close resets it to 300, so the close button
     * uses whatever value is current.
     */
    protected int animDuration = 300;
    private TabView tabData;
    private TabPageListener tabPageListener;
    private ImageView screenShot;
    private TextView describeText;
    private View closeButton;
    private View contentRoot;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Width captured at ACTION_DOWN, used during that gesture as the reference for the fade and
     * for the one-third close threshold.
     */
    private int pageWidth;
    /**
     * Holds a tracker from ACTION_DOWN until a release that reaches the swipe path; it is null
     * otherwise.
     */
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public TabPage(Context context) {
        this(context, null);
    }

    public TabPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_multi_window, this);
        screenShot = (ImageView) findViewById(R.id.screen_shot);
        describeText = (TextView) findViewById(R.id.tv_describe);
        closeButton = findViewById(R.id.close);
        contentRoot = findViewById(R.id.multiwindow_root);
        // Fling limits come from the system in pixels per second, which matches the
        // computeCurrentVelocity(1000) units in onRelease.
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        closeButton.setOnClickListener(this);
    }


    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        pageWidth = getWidth();
        // Recycles a tracker left from a gesture that didn't reach the swipe cleanup before
        // obtaining a new one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private boolean onDrag(MotionEvent ev) {
        if (velocityTracker == null) {
            return super.onTouchEvent(ev);
        }
        velocityTracker.addMovement(ev);

        float currentDownX = ev.getX();
        float currentDownY = ev.getY();
        float dx = currentDownX - downX;
        float dy = currentDownY - downY;
        // A drag starts only when horizontal movement exceeds the touch slop while vertical
        // movement stays within it. Once set, dragging stays true until onRelease resets it, even
        // if dy later grows.
        if (Math.abs(dx) > AppEnv.touchSlop && Math.abs(dy) < AppEnv.touchSlop) {
            dragging = true;
            // Sends a copy of the event as ACTION_CANCEL, with the pointer index kept in the
            // action's upper bits. onTouchEvent passes that action to the base View, which clears
            // any pressed state from the down event.
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            int newAction = ev.getActionIndex() << 8 | MotionEvent.ACTION_CANCEL;
            cancelEvent.setAction(newAction);
            onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }

        if (dragging) {
            // Stops the parent from intercepting, so a scrolling container doesn't take over the
            // horizontal gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            contentRoot.setTranslationX(dx);

            // Opacity falls twice as fast as the offset grows. With pageWidth 1000 and dx 250,
            // alpha is 1 - 500/1000 = 0.5; from dx 500 on it is clamped to 0.
            float alpha = 1 - Math.abs(dx) * 2 / pageWidth;
            alpha = Math.max(0, Math.min(1, alpha));
            contentRoot.setAlpha(alpha);
            return true;
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
            contentRoot.setTranslationX(0);
            contentRoot.setAlpha(1.0f);
            return super.onTouchEvent(ev);
        }
    }

    private void onRelease(MotionEvent ev) {
        float currentDownX = ev.getX();
        float currentDownY = ev.getY();

        float dx = currentDownX - downX;
        float dy = currentDownY - downY;

        boolean shouldClose = false;
        boolean toLeft = false;
        // A release with neither axis beyond the touch slop counts as a tap and calls onTabRemoved
        // at once, returning before the tracker cleanup and drag reset below.
        if (velocityTracker == null || Math.abs(dx) < AppEnv.touchSlop && Math.abs(dy) < AppEnv.touchSlop) {
            // 点击
            tabPageListener.onTabRemoved(TabPage.this);
            return;
        }


        if (velocityTracker != null) {
            // Units of 1000 give velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);

            float xVel = Math.abs(velocityTracker.getXVelocity());
            float yVel = Math.abs(velocityTracker.getYVelocity());

            // Distance is checked before speed. pageWidth / 3 uses integer division, so with width
            // 1000 any |dx| over 333 closes. Otherwise a fling closes only if its horizontal speed
            // is within the system limits and greater than its vertical speed.
            if (Math.abs(dx) > pageWidth / 3) {
                shouldClose = true;
                // toLeft is true when dx > 0, and toLeft sends the card to +pageWidth, so the card
                // leaves in the direction the finger moved.
                toLeft = dx > 0;
            } else if (minFlingVelocity <= xVel && xVel <= maxFlingVelocity && yVel < xVel) {
                // 速度
                shouldClose = true;
                if (velocityTracker.getXVelocity() > 0) {
                    toLeft = true;
                }
            }
        }
        if (shouldClose) {
            // Scales the duration by the share of the width still to travel. With width 1000, |dx|
            // 400 and duration 300, it gives 600/1000 × 300 = 180 ms.
            animDuration = (int) ((getWidth() - Math.abs(dx)) / getWidth() * animDuration);
            contentRoot.animate().translationX(toLeft ? pageWidth : -pageWidth).alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (tabPageListener != null) {
                        // Both this swipe close and the close button call onTabAdded once their
                        // dismissal animation ends.
                        tabPageListener.onTabAdded(TabPage.this);
                    }
                }
            });
        } else {
            animDuration = 300;
            // Clearing the listener on the shared ViewPropertyAnimator stops an earlier close's
            // listener from calling onTabAdded when this snap-back ends.
            contentRoot.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        dragging = false;
    }

    public void updateScreenShot(float ratio) {
        Bitmap bitmap = tabData.getPreview();
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap screenShotBitmap = bitmap;
            screenShotBitmap = Bitmap.createBitmap(screenShotBitmap, 0, 0, screenShotBitmap.getWidth(), screenShotBitmap.getHeight());
            screenShot.setImageBitmap(screenShotBitmap);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenShot.getLayoutParams();
            // Width is fixed at 125 dp and height follows ratio: at density 2 that is 250 px wide,
            // and ratio 1.6 makes it 400 px tall.
            layoutParams.width = (int) DimensionUtils.dpToPx(getContext(), 125);
            layoutParams.height = (int) (layoutParams.width * ratio);
            screenShot.setLayoutParams(layoutParams);
        } else {
            // Without a usable preview (null or recycled) the launcher icon is shown, and the
            // layout size is left as it was.
            screenShot.setImageResource(R.drawable.ic_launcher);
        }
    }

    public void updateTheme() {
        // The card for the current tab gets a highlighted background and a different text color;
        // every other card gets a transparent background and white text.
        if (getTabId() == TabViewManager.getInstance().getCurrentTabId()) {
            screenShot.setBackgroundResource(R.drawable.screen_shot_bg_pre);
            describeText.setTextColor(getResources().getColor(R.color.set_about));
        } else {
            screenShot.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            describeText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 传入数据用来赋值
     *
     * @param tab      TabView的数据类
     * @param listener 用来响应一部分事件回调 比如点击切换或者关闭
     * @param ratio    一个screenShot的ratio值
     */
    public void bind(TabView tab, TabPageListener listener, float ratio, boolean animated) {
        this.tabData = tab;
        this.tabPageListener = listener;

        String title = null;
        Bitmap bitmap = null;
        if (tab != null) {
            title = tab.getDisplayTitle();
            bitmap = tab.getPreview();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap screenShotBitmap = bitmap;
            screenShotBitmap = Bitmap.createBitmap(screenShotBitmap, 0, 0, screenShotBitmap.getWidth(), screenShotBitmap.getHeight());
            screenShot.setImageBitmap(screenShotBitmap);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenShot.getLayoutParams();
            layoutParams.width = (int) DimensionUtils.dpToPx(getContext(), 125);
            layoutParams.height = (int) (layoutParams.width * ratio);
            screenShot.setLayoutParams(layoutParams);
        } else {
            screenShot.setImageResource(R.drawable.ic_launcher);
        }
        // A null or empty title leaves the previous text in place. The title "home.html" is
        // replaced by the localized home page string.
        if (!TextUtils.isEmpty(title)) {
            Logger.logError("TabPage", "title is : " + title);
            if (TextUtils.equals(title, "home.html")){
                title = JuziApp.getAppContext().getString(R.string.home_page);
            }
            describeText.setText(title);
        }
        updateTheme();
    }


    public Integer getTabId() {
        // With no bound tab the id is 0.
        return tabData != null ? tabData.getTabIndex() : 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            contentRoot.animate().translationX(getWidth()).alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (tabPageListener != null) {
                        tabPageListener.onTabAdded(TabPage.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are handled here. Down is always consumed so the later move and
        // up events come to this view. Every other action, including the synthetic cancel, goes to
        // the base implementation.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return onDrag(event);
            case MotionEvent.ACTION_UP:
                onRelease(event);
                break;
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
        }
        return super.onTouchEvent(event);
    }
}

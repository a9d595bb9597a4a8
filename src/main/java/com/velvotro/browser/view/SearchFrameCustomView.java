/*
 * A placeholder whose height follows its place in the window: after each layout on API levels
 * above 18, it collapses to zero height if it lies below the window's top with a nonzero height,
 * and takes AppEnv.navigationBarHeight if it sits at the window's top with zero height. The change
 * is posted, so the new layout params apply in a later layout pass.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.env.AppEnv;

/**
 * 根据自身在window中的位置调整高度的占位View.
 */
public class SearchFrameCustomView extends View {

    public SearchFrameCustomView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //控件距离window的top位置
        int[] location = new int[2];
        this.getLocationInWindow(location);
        int localTop = location[1];

        if (Build.VERSION.SDK_INT > 18) {
            // 高度在post中修改，避免在onLayout内直接改变布局
            int height = getHeight();
            // After either change the next layout matches neither branch, for example zero height
            // below the top, so the view settles instead of toggling on every pass.
            if (localTop > 0 && height != 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.height = 0;
                        setLayoutParams(layoutParams);
                    }
                });
            } else if (localTop == 0 && height == 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.height = AppEnv.navigationBarHeight;
                        setLayoutParams(layoutParams);
                    }
                });
            }
        }

    }

    public SearchFrameCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFrameCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Image button the user drags around the screen with one finger, treating a touch that ends near
 * where it began as a click. onTouchEvent records the down point, and each move recentres the
 * button under the finger by rewriting its RelativeLayout margins, clamped to AppEnv's screen
 * size. The parent layout must therefore be a RelativeLayout. Every touch event is consumed here,
 * so the stored listener is called from notifyClick and not by the framework's own click handling.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.utils.Logger;

/**
 * 可拖动的全屏按钮
 */
public class FullScreenButton extends ImageButton {
    private boolean pressed;//是否按下
    private float rawY;//触点Y位置
    private float rawX;//触点X位置
    private float viewWidth;//控件宽度
    private float viewHeight;//控件高度
    private float downRawX;//按下时触电X位置
    private float downRawY;//按下时触电Y位置
    private View.OnClickListener clickListener;//点击监听器

    public FullScreenButton(Context context) {
        this(context, null);
    }

    public FullScreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyClick() {
        Logger.logWarning("", "doBtnClick!!!!!!!!");

        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    /**
     * 更新按钮位置
     */
    private void updatePosition() {
        // Centres the button on the finger. For example, rawX 1070 with width 40 gives 1050, but
        // 1070+20 exceeds a 1080 screen width, so the margin is clamped to 1040; rawX 5 gives -15,
        // which is clamped to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        int marginLeft = (int) (rawX - viewWidth / 2);
        int marginTop = (int) (rawY - viewHeight / 2);

        // 左右碰撞检测
        if (marginLeft < 0) {
            marginLeft = 0;
        }
        else if ((rawX + viewWidth / 2) > AppEnv.screenWidth){
            marginLeft = (int)(AppEnv.screenWidth - viewWidth);
        }

        // 上下碰撞检测
        if(marginTop < 0){
            marginTop = 0;
        }
        else if((rawY + viewHeight / 2) > AppEnv.screenHeight){
            marginTop = (int)(AppEnv.screenHeight- viewHeight);
        }


        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        this.setLayoutParams(layoutParams);
    }

    private void updatePressed() {
        setPressed(pressed);
    }

    /**
     * 移动按钮位置
     *
     * @param left 距离左边位置
     * @param top  距离顶部位置
     */
    public void setMargins(int left, int top) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        this.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The size is read once, on the first touch, when the view has already been laid out;
        // later size changes are not picked up.
        if (viewWidth == 0) {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //touch按下时处理的逻辑
                pressed = true;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = event.getRawX();
                rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //手指按下后移动的逻辑
                rawX = event.getRawX();
                rawY = event.getRawY();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                //当用户up时处理的逻辑
                pressed = false;
                // rawX/rawY hold the last DOWN or MOVE position, not the UP event's, so a drag of
                // 10 px or more on either axis counts as a move and no click is sent.
                if (Math.abs(downRawX - rawX) < 10 && Math.abs(downRawY - rawY) < 10) {
                    notifyClick();
                }
                break;
        }
        updatePressed();
        // Always consumed, so the MOVE and UP events of the gesture keep arriving.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}

/*
 * Bottom bar of three buttons and a check box, inflated into this LinearLayout. Before each child
 * is drawn, and on each drawable-state change, the left margins are recomputed from button
 * visibility. This way GONE buttons leave no leading gap. Touches that reach the bar near a
 * visible check box click it, and setEnabled passes the resulting state on to the children.
 * Subclasses replace initViews to inflate their own layout and fill buttons.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.UiUtils;

/**
 * 底部按钮，
 * 多个按钮用LinearLayout实现，无容器，没有按钮的点击效果
 */

public class CommonBottomBar1 extends LinearLayout {

    /**
     * Order is left, middle, right. adjustButtonMargins treats index 0 as the leftmost button and
     * never touches its margin.
     */
    protected Button[] buttons;
    private CommonCheckBox1 checkBox;
    /**
     * Pixel gap placed before every button that follows a non-GONE button; it starts from
     * dpToPx(8) and setBtnMargin replaces it.
     */
    private int buttonMargin;
    private boolean touchDisabled; // 强制屏蔽掉对勾的点击事件

    public CommonBottomBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonBottomBar1(Context context) {
        super(context);
        initViews();
    }

    /**
     * Called from both constructors. buttons and checkBox must be filled here, because drawing and
     * touch handling read them.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_bottom_btns_bar1, this);
        Button cancel = (Button) findViewById(R.id.common_btn_left);
        Button ok = (Button) findViewById(R.id.common_btn_middle);
        Button option = (Button) findViewById(R.id.common_btn_right);
        checkBox = (CommonCheckBox1) findViewById(R.id.common_check);
        buttons = new Button[]{cancel, ok, option};
        buttonMargin = DimensionUtils.dpToPx(getContext(), 8.0F);

    }

    /**
     * Recomputing margins before every child draw makes visibility changes show up without a
     * separate hook.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        adjustButtonMargins();
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void drawableStateChanged() {
        adjustButtonMargins();
        super.drawableStateChanged();
    }

    /**
     * Each visible button after the first gets buttonMargin on its left unless every button
     * before it is GONE. An INVISIBLE neighbour still takes up space, so the gap is kept. Example:
     * left GONE, middle visible gives the middle a left margin of 0.
     */
    private void adjustButtonMargins() {
        // 按钮间距调整
        if (buttons != null && buttons.length > 1) {
            for (int i = 1; i < buttons.length; i++) {
                if (buttons[i].getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttons[i].getLayoutParams();
                    boolean precededByButton = false;
                    for (int j = 0; j < i; j++) {
                        if (buttons[j].getVisibility() != View.GONE) {
                            precededByButton = true;
                        }
                    }
                    if (!precededByButton) {
                        lp.leftMargin = 0;
                    } else {
                        lp.leftMargin = buttonMargin;
                    }
                    buttons[i].setLayoutParams(lp);
                }
            }
        }
    }

    public Button getButtonCancel() {
        return (Button) findViewById(R.id.common_btn_left);
    }

    public Button getButtonOK() {
        return (Button) findViewById(R.id.common_btn_middle);
    }

    public Button getButtonOption() {
        return (Button) findViewById(R.id.common_btn_right);
    }

    public CommonCheckBox1 getCheckBox() {
        return checkBox;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (checkBox!=null && checkBox.getVisibility() == View.VISIBLE && !touchDisabled) {
            // Ten times the 10 dp value widens the hit area on every side. If dpToPx returns 20
            // px, taps up to 200 px beyond the check box's bounds still click it.
            int expand = DimensionUtils.dpToPx(getContext(), 10.0F) * 10;
            float touchX = event.getX();
            float touchY = event.getY();
            if (touchX > checkBox.getLeft() - expand && touchX < checkBox.getRight() + expand && touchY > checkBox.getTop() - expand && touchY < checkBox.getBottom() + expand) {
                checkBox.performClick();
            }
        }
        // The click above does not consume the event; the superclass still handles it and supplies
        // the return value.
        return super.onTouchEvent(event);
    }

    /**
     * 设置按钮自适应宽度
     */
    public void setAutoAdjustButtonWidth(boolean autoAdjust) {
        if (buttons != null) {
            for (Button b : buttons) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) b.getLayoutParams();
                // true lets each button size to its content. false sets width 0, which
                // LinearLayout fills only through layout weight.
                lp.width = autoAdjust ? LayoutParams.WRAP_CONTENT : 0;
                b.setLayoutParams(lp);
            }
        }
    }

    /**
     * Applies to every button after the first, whatever its visibility; the next
     * adjustButtonMargins pass uses the new value but sets 0 when every earlier button is GONE.
     */
    public void setBtnMargin(int margin) {
        if (buttons == null || buttons.length == 1) {
            return;
        }
        buttonMargin = margin;

        for (int i = 1; i < buttons.length; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttons[i].getLayoutParams();
            lp.leftMargin = margin;
            buttons[i].setLayoutParams(lp);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reads back the state the superclass stored rather than the argument, and hands it to the
        // children.
        UiUtils.setChildrenEnabled(this, isEnabled());
    }

}

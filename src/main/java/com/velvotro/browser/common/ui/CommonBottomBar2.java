/*
 * Variant of the bottom bar whose buttons sit in a container, with a divider view after each one.
 * initViews is replaced, so no check box is looked up, and buttonMargin stays 0 unless
 * setBtnMargin is called. Before each draw and on each state change, the visible buttons are
 * restyled as a joined group: the first, middle and last get different backgrounds, and the last
 * gets a different text colour. The inherited margin pass then runs from super.drawChild.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvotro.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部按钮，
 * 多个按钮用到了LinearLayout容器，有按钮的点击效果
 */

public class CommonBottomBar2 extends CommonBottomBar1 {

    /**
     * Holds the buttons and their dividers; the view right after each button in it is taken as
     * that button's divider.
     */
    private LinearLayout buttonContainer;

    public CommonBottomBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonBottomBar2(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_bottom_btns_bar2, this);
        buttonContainer = (LinearLayout) findViewById(R.id.common_ll_btns);
        Button cancel = (Button) findViewById(R.id.common_btn_left);
        Button ok = (Button) findViewById(R.id.common_btn_middle);
        Button option = (Button) findViewById(R.id.common_btn_right);
        buttons = new Button[]{cancel, ok, option};
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        adjustButtonBackgrounds();
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void drawableStateChanged() {
        adjustButtonBackgrounds();
        super.drawableStateChanged();
    }

    /**
     * Every divider is hidden first, then shown again only after visible buttons that are not
     * last. Example: with left and right visible and middle GONE, left gets the lb background,
     * gray text and a visible divider. Right gets the rb background and the set_about colour, and
     * the middle's divider stays hidden.
     */
    private void adjustButtonBackgrounds() {
        // 按钮背景调整
        if (buttons == null) {
            return;
        }
        List<Button> visibleButton = new ArrayList<Button>();
        for (Button b : buttons) {
            // For the container's last child, this index runs past the end, and getChildAt returns
            // null, which the check below covers.
            int nextId = buttonContainer.indexOfChild(b) + 1;
            View leftDiv = buttonContainer.getChildAt(nextId);
            if (leftDiv != null) {
                leftDiv.setVisibility(View.GONE);
            }
            if (b.getVisibility() == View.VISIBLE) {
                visibleButton.add(b);
            }
        }

        // A single visible button gets the plain container background and keeps its current text
        // colour. With none visible, the loop below does nothing.
        if (visibleButton.size() == 1) {
            visibleButton.get(0).setBackgroundResource(R.drawable.common_bar_btn_container);
        } else {
            for (int i = 0; i < visibleButton.size(); i++) {
                Button b = visibleButton.get(i);
                if (i == visibleButton.size() - 1) {
                    b.setBackgroundResource(R.drawable.common_bar_btn_rb);
                    b.setTextColor(getResources().getColor(R.color.set_about));
                } else {
                    if (i == 0) {
                        b.setBackgroundResource(R.drawable.common_bar_btn_lb);
                        b.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        b.setBackgroundResource(R.drawable.common_bar_btn_mb);
                        b.setTextColor(getResources().getColor(R.color.gray));
                    }
                    int nextId = buttonContainer.indexOfChild(b) + 1;
                    View leftDiv = buttonContainer.getChildAt(nextId);
                    if (leftDiv != null) {
                        leftDiv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

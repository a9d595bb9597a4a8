/*
 * Bottom bar for selection mode with a check box, a check-all label, a delete button and a
 * complete button. Tapping the check box forwards to the check-all label, so one click listener
 * set through getCheckAllBtn serves both views. Callers keep the box's checked state and the
 * delete button's enabled state in step through setCheckAll and setDeleteBtnEnabled.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

/**
 * 全选、删除、完成
 */
public class CommonBottomBar3 extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private TextView checkAllText;
    private TextView deleteText;
    private TextView completeText;

    public CommonBottomBar3(Context context) {
        this(context, null);
    }

    public CommonBottomBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_bottom_bar3, this);
        checkBox = (CommonCheckBox1) findViewById(R.id.common_check);
        checkAllText = (TextView) findViewById(R.id.tv_check_all);
        deleteText = (TextView) findViewById(R.id.btn_delete);

        // Forwarding keeps a single select-all handler, whichever of the two views is tapped.
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAllText.performClick();
            }
        });

        completeText = (TextView) findViewById(R.id.btn_complete);

    }

    public TextView getCheckAllBtn() {
        return checkAllText;
    }

    public TextView getDeleteBtn() {
        return deleteText;
    }

    public TextView getTvComplete() {
        return completeText;
    }

    /**
     * Unchecking resets the label to the check_all text. Checking leaves the label as it is, so
     * the caller sets any other text.
     */
    public void setCheckAll(boolean checked) {
        if (!checked) {
            checkAllText.setText(R.string.check_all);
        }
        checkBox.setChecked(checked);
    }

    public void setDeleteBtnEnabled(boolean enabled) {
        deleteText.setEnabled(enabled);
    }
}

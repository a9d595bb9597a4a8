/*
 * A content row with a text line and a check box: tapping the text toggles the box, and isChecked
 * reports a cached flag that both paths keep in step with the box.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class DialogContentView extends RelativeLayout implements View.OnClickListener {

    private TextView contentView;

    private CommonCheckBox1 checkBox;
    private boolean checked;

    public DialogContentView(Context context) {
        this(context, null);
    }

    public DialogContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_dialog_content, this);
        checkBox = (CommonCheckBox1) findViewById(R.id.check_box);
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setOnClickListener(this);
        checked = checkBox.isChecked();
        // The callback's boolean is the box's new checked state, so checked follows taps on the
        // box itself.
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View view, boolean checkNow) {
                checked = checkNow;
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // Flips the cached flag first and then pushes it to the box; if the box's listener fires,
        // it stores the same value.
        checked = !checked;
        checkBox.setChecked(checked);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }
}

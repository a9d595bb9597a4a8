/*
 * Shows a short tip as a dialog, horizontally centred with a vertical offset derived from the
 * screen height, with an optional clickable action, and dismisses itself after a delay. Set the
 * text, action and duration before show(), because show() reads durationMs when it posts the
 * dismiss to the action view's message queue. Each new show() cancels the dismiss posted by the
 * previous one.
 */
package com.velvotro.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;
import com.velvotro.browser.env.AppEnv;

public class CustomToastDialog extends BaseDialog {
    private static final String TAG = CustomToastDialog.class.getSimpleName();
    private Activity activity;
    private TextView tipText;
    private TextView actionText;
    private LinearLayout rootLayout;
    private View middleLine;
    private View bottomArrow;
    /**
     * Delay in milliseconds before the dialog dismisses itself; only show() reads it, so later
     * changes affect only the next show().
     */
    private int durationMs = 3000;
    private Runnable dismissRunnable;

    /**
     * The context must be an Activity; any other context makes this cast throw.
     */
    public CustomToastDialog(Context context) {
        super(context, R.style.custom_toast_dialog);
        setContentView(R.layout.custom_toast_dialog);
        setCanceledOnTouchOutside(false);
        activity = (Activity) context;
        initViews();
    }

    public void setDuration(int durationMS) {
        durationMs = durationMS;
    }

    public void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        tipText = (TextView) findViewById(R.id.text_tip);
        actionText = (TextView) findViewById(R.id.tv_click);
        // The action text stays hidden until setActionListener supplies a non-null listener.
        // setActionText only makes the divider line visible, not the text.
        actionText.setVisibility(View.GONE);
        middleLine = findViewById(R.id.tv_middle_vertical_line);
        bottomArrow = findViewById(R.id.bottom_arrow_iv);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        int offset = (int) (JuziApp.getAppContext().getResources().getDimension(R.dimen.dialog_loading_margin_bottom_height));
        layoutParams.x = 0;
        // y is half the screen height minus a dimension resource: with a 1920 px screen and a 200
        // px dimension, y is 760.
        layoutParams.y = AppEnv.sScreenHeight / 2 - offset;
        window.setAttributes(layoutParams);
    }

    public void setActionText(String resource) {
        if (resource != null) {
            actionText.setText(resource);
            middleLine.setVisibility(View.VISIBLE);
        }
    }

    public void setTipText(String resource) {
        if (resource != null) {
            tipText.setText(resource);
        }
    }

    public void setActionListener(View.OnClickListener listener) {
        if (listener != null) {
            actionText.setVisibility(View.VISIBLE);
            actionText.setOnClickListener(listener);
        }
    }

    void setArrowVisible(boolean visible) {
        bottomArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Every show() replaces any earlier pending dismiss with its own delayed dismiss.
        actionText.removeCallbacks(dismissRunnable);
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
        actionText.postDelayed(dismissRunnable, durationMs);
    }
}

/*
 * Dialog that slides in from the bottom edge: the constructor pins the window to the bottom and
 * sets its animation, and show stretches it to the full display width.
 */
package com.velvotro.browser.video.share;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;

/**
 * 底部弹框;
 */
public class BottomDialog extends BaseDialog {
    private Context mContext;


    public BottomDialog(Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_show_from_bottom);
    }

    @Override
    public void show() {
        super.show();

        // The context is cast to Activity, so it must be one; the width is set after each show,
        // using the display width at that moment.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        window.setAttributes(lp);
    }
}

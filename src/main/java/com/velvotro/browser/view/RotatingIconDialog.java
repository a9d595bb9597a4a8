/*
 * A dialog whose icon spins without end while it is shown. It can call a timeout callback once
 * after a set delay. The constructor sets the description, the icon and a looping rotation
 * animator. show starts the animator and, when a callback is present, posts the timeout; dismiss
 * cancels the animator.
 */
package com.velvotro.browser.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;

/**
 * 旋转图标的对话框
 */
public class RotatingIconDialog extends BaseDialog {
    private TextView descriptionView;
    private ObjectAnimator rotateAnimator;
    /**
     * show only posts a timeout when this is non-null.
     */
    private DelayCallback callback;
    /**
     * The delay passed to postDelayed. It starts at -1, and Handler treats a negative delay as
     * zero.
     */
    private int delayMillis = -1;

    public RotatingIconDialog(Context context, int descriptionResId, int imageResId) {
        super(context, R.style.common_dialog);
        this.setContentView(R.layout.dialog_feed_back);
        descriptionView = (TextView) findViewById(R.id.description);
        descriptionView.setText(context.getResources().getString(descriptionResId));
        // Touches outside do not close the dialog, so it stays up until dismiss is called.
        setCanceledOnTouchOutside(false);

        ImageView imageView = (ImageView) findViewById(R.id.icon_dialog);
        imageView.setImageDrawable(context.getResources().getDrawable(imageResId));
        // Turns the icon from 0 to 360 degrees in 700 ms at constant speed, restarting each time,
        // so it makes one full turn every 0.7 s for as long as it runs.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(700);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops the infinite animator from running on after the dialog is gone.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
        if (callback != null) {
            // Posting through descriptionView's handler runs the callback on the UI thread.
            descriptionView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onTimeout();
                }
            }, delayMillis);
        }
    }

    public interface DelayCallback {
        void onTimeout();
    }
}

/*
 * Shows a loading screen with a spinning icon and closes it when the "broad.download.show.dialog"
 * broadcast arrives or when the screen is paused, whichever happens first. The receiver and the
 * animator are both set up in onCreate, but the animation only starts in onResume.
 */
package com.velvotro.browser.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.Logger;

/**
 * Loading动画页面
 */
public class LoadingActivity extends Activity {

    private int status = -1;
    private TextView descriptionView;
    private ObjectAnimator animator;

    private void registerDownloadReceiver() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("broad.download.show.dialog");
        // The highest possible priority puts this receiver first in line for an ordered broadcast
        // with this action.
        iFilter.setPriority(Integer.MAX_VALUE);
        // From Android 13 on, a receiver registered at run time must declare whether it is
        // exported; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new LoadingActivity.MyReceiver(), iFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new LoadingActivity.MyReceiver(), iFilter);
        }
        Logger.logError("debuglog", "regist broad dialog: ");
    }

    public class MyReceiver extends BroadcastReceiver {
        private final String receiverTag = this.getClass().getName();
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logError("debuglog", "receive broad dialog: " + intent.getAction());
            // Closes the loading screen that registered this receiver, whatever the intent
            // carries.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feed_back);
        registerDownloadReceiver();
        descriptionView = findViewById(R.id.description);
        descriptionView.setText(getResources().getString(R.string.loading));
        ImageView iv_icon_dialog = findViewById(R.id.icon_dialog);
        iv_icon_dialog.setImageDrawable(getResources().getDrawable(R.drawable.login_loading));
        // Rotates the icon from 0 to 360 degrees in 700 ms at constant speed, restarting forever,
        // so it makes one full turn every 700 ms.
        animator = ObjectAnimator.ofFloat(iv_icon_dialog, "rotation", 0f, 360f);
        animator.setDuration(700);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logError("debuglog", "onPause = ==");
        // Because the screen finishes on every pause, it never comes back from the background.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(animator != null) {
            animator.start();
        }
    }
}

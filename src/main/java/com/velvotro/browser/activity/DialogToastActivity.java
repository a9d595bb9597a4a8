package com.velvotro.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.utils.CustomToast;

public class DialogToastActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialogtoast);
        // A click on the toast opens the download list.
        CustomToast.getInstance().showClickableResText(this, R.string.download_start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 可点击Toast, 点击后跳转到下载页面
                Intent intent = new Intent(DialogToastActivity.this, DownloadActivity.class);
                // The intent is started from the application context, which has no task of its
                // own, so FLAG_ACTIVITY_NEW_TASK is needed or the start fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JuziApp.getInstance().startActivity(intent);
            }
        });
        // The screen only carries the toast, so it closes when the toast's 2000 ms are over. Its
        // window is attached after the toast's, so this runs after the toast's own dismiss.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

}

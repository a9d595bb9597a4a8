/*
 * Shows a download notice as a dialog-style activity: the intent's "message" extra, ellipsized,
 * under the download title, with the left button hidden; the middle button closes it with a
 * fade-out.
 */
package com.velvotro.browser.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonDialogActivity;

/**
 * 下载提醒Activity
 */
public class DownloadAlertDialog extends CommonDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String message = intent.getStringExtra("message");
            // An empty or absent message leaves the content text untouched.
            if (!TextUtils.isEmpty(message)){
                setContentTextEllipsis(message,true);
            }
            setTitle(R.string.download);
            setButtonVisible(R.id.common_btn_left,false);
        }
        // Attached outside the intent check, so the close button works even without an intent.
        setMiddleButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,android.R.anim.fade_out);
            }
        });
    }
}

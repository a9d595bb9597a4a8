package com.velvotro.browser.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonDialogActivity;

public class DownloadNetChangeDialog extends CommonDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            setTitle(R.string.tips);
            setContentText(R.string.net_changed_when_downloading);
            // The middle button is labelled as download, yet both buttons only close the dialog
            // with a fade.
            setButtonText(R.id.common_btn_middle,R.string.download);
        }
        setMiddleButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
        // Same action as the middle button.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
    }
}

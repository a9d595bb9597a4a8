/*
 * Tells the user the network changed during a download and offers to go on. The middle button,
 * labelled as download, calls setCancelled(true) and then startDownload on the shared
 * DownloadStarter, when one exists. Both buttons close with a fade-out.
 */
package com.velvotro.browser.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonDialogActivity;
import com.velvotro.browser.download_refactor.DownloadStarter;

public class DownloadNetChangeDialog extends CommonDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Title, text and button label are only set when an intent is present; the listeners are
        // attached either way.
        if (intent != null) {
            setTitle(R.string.tips);
            setContentText(R.string.net_changed_when_downloading);
            setButtonText(R.id.common_btn_middle,R.string.download);
        }
        // Download goes on with the pending download on mobile data.
        setMiddleButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadStarter starter = DownloadStarter.getInstance();
                // A null instance means the tap only closes the dialog.
                if (starter != null) {
                    starter.setCancelled(true);
                    starter.startDownload();
                }
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
        // Only closes the dialog.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
    }
}

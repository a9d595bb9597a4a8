package com.velvotro.browser.download_refactor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.download_refactor.DownloadStarter;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;

import java.io.File;

/**
 * Confirm screen of a download: the user may edit the file name, then the pending
 * DownloadStarter goes on, or is released on cancel.
 */
public class DownloadDialog extends Activity implements View.OnClickListener {
    private EditText nameEdit;
    private String customFolder;
    private String extension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        nameEdit = findViewById(R.id.et_name);
        TextView sizeText = findViewById(R.id.tv_size);
        Intent intent = getIntent();
        final String fileName = intent.getStringExtra("filename");
        customFolder = intent.getStringExtra("customFolder");
        long size = intent.getLongExtra("contentLength", 0);
        if (!TextUtils.isEmpty(fileName)) {
            nameEdit.setText(fileName);
            int index = fileName.lastIndexOf(".");
            if (index > 0) {
                nameEdit.setSelection(index);
                extension = fileName.substring(index);
            }
        }
        if (size > 0) {
            sizeText.setText(FileUtils.formatFileSize(size));
        } else {
            sizeText.setText(R.string.size_unknown);
        }
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DownloadStarter starter = DownloadStarter.getInstance();
        if (v.getId() == R.id.btn_ok) {
            String filename = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(filename) || filename.lastIndexOf(".") == 0) {
                CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                return;
            }
            if (!TextUtils.isEmpty(extension) && !filename.endsWith(extension)) {
                filename = filename + extension;
            }
            if (customFolder != null && new File(customFolder, filename).exists()) {
                CustomToast.getInstance().showTimedResText(R.string.download_file_name_exists, 3000);
                return;
            }
            if (starter != null) {
                starter.setFileName(filename);
                starter.setShowDialog(false);
                starter.startWhenAllowed();
            }
        } else if (starter != null) {
            starter.release();
        }
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        DownloadStarter starter = DownloadStarter.getInstance();
        if (starter != null) {
            starter.release();
        }
        super.onBackPressed();
    }
}

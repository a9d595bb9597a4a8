/*
 * Activity shown as a dialog that lets the user name a base64-encoded image before it is saved.
 * onCreate inflates the layout, binds the views, reads the intent extras into fields and views,
 * and then wires the two buttons. readIntent must run after bindViews because it writes into the
 * views bindViews finds. On OK the name is checked, the original extension is added back and the
 * save folder is checked for a clash. The data then goes to DownloadDispatcher.saveBase64Image,
 * and a clickable toast opens DownloadActivity.
 */
package com.velvotro.browser.download_refactor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.download_refactor.DownloadDispatcher;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;

import java.io.File;

public class DownloadBase64ImgDialog extends Activity implements View.OnClickListener{
    private String fileName;
    private String extension;
    private String mimeType;
    private String referer;
    private String imgData;
    private EditText nameEdit;
    private TextView sizeText;


    private void bindViews() {
        nameEdit = findViewById(R.id.et_name);
        sizeText = findViewById(R.id.tv_size);

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fileName = intent.getStringExtra("filename");
            imgData = intent.getStringExtra("imgData");
            mimeType = intent.getStringExtra("mimeType");
            referer = intent.getStringExtra("referer");
            long size = intent.getLongExtra("contentLength", 0);
            // The name and size are shown only when a filename extra is present; otherwise both
            // views keep their layout defaults.
            if (!TextUtils.isEmpty(fileName)) {
                nameEdit.setText(fileName);
                // Runs after the text is set and puts the cursor before the extension. For
                // photo.png the dot is at index 5, so the selection goes to 5 and extension
                // becomes ".png". A name whose only dot comes first, such as ".png", gets no
                // extension.
                nameEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = fileName.lastIndexOf(".");
                        if (index > 0) {
                            nameEdit.setSelection(index);
                            extension = fileName.substring(index);
                        }
                    }
                });
                if (size > 0) {
                    sizeText.setText(FileUtils.formatFileSize(size));
                } else {
                    sizeText.setText(R.string.size_unknown);
                }
            }
        }
    }

    private void setClickListeners() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                // Fades the dialog out with no enter animation for the screen underneath.
                overridePendingTransition(0, android.R.anim.fade_out);
                break;
            case R.id.btn_ok:
                String filename = nameEdit.getText().toString();
                // Also rejects a name made only of spaces.
                if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(filename.replace(" ", ""))) {
                    CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                    return;
                }
                // Trimming happens before the extension is added back. A long name whose ".png"
                // was cut off is re-suffixed, giving 50 characters plus ".png".
                if (filename.length() > 50) {
                    filename = filename.substring(0, 50);
                }
                if (!TextUtils.isEmpty(extension) && !filename.endsWith(extension)) {
                    filename = filename + extension;
                }
                // A last dot at index 0 means nothing comes before the extension, as when the user
                // deletes the base name and leaves ".png".
                if (filename.lastIndexOf(".") == 0) {
                    CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                    return;
                }
                String savePath = DownloadPaths.getSavePath(null);
                File savedFile = new File(savePath, filename);
                // An existing file keeps the dialog open with a toast, so the user can choose
                // another name.
                if (savedFile.exists()) {
                    CustomToast.getInstance().showTimedResText(R.string.download_file_name_exists, 3000);
                    return;
                }
                DownloadDispatcher.saveBase64Image(imgData, filename, mimeType, referer);

                CustomToast.getInstance(). showClickableResText(this, R.string.download_start, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JuziApp.getInstance(), DownloadActivity.class);
                        // The app context is used instead of this Activity, which finishes right
                        // away, and Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from
                        // a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        JuziApp.getInstance().startActivity(intent);
                    }
                });
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);

        bindViews();
        readIntent();
        setClickListeners();
    }
}

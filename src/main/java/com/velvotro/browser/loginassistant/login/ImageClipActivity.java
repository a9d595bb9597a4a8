/*
 * Lets the user crop an image passed in as the intent's data Uri, then saves the crop as a JPEG
 * file and returns that file's Uri as the activity result. onCreate wires the cancel and confirm
 * buttons to onClick. Confirm runs saveClip, which ends by finishing the activity. Cancel, a null
 * crop or a failed file open all finish without calling setResult, so the caller gets the default
 * canceled result.
 */
package com.velvotro.browser.loginassistant.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.view.clipview.view.ClipViewLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪: 显示传入的图片, 确定后返回裁剪结果文件的 Uri
 */
public class ImageClipActivity extends LemonBaseActivity implements View.OnClickListener {

    private ClipViewLayout clipViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_clip);
        clipViewLayout = (ClipViewLayout) findViewById(R.id.clip_view_layout);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        Uri uri = getIntent().getData();
        // Without a data Uri the clip view is left with no image.
        if (uri != null) {
            clipViewLayout.setImageSrc(uri);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_ok:
                saveClip();
                break;
        }
    }

    private void saveClip() {
        Bitmap bitmap = clipViewLayout.getCroppedBitmap();
        if (bitmap == null) {
            finish();
            return;
        }
        // The mkdirs result is not checked; a directory that already exists is fine here.
        File dir = new File(LogoutActivity.TEMP_DIR);
        dir.mkdirs();
        // The millisecond time stamp in the name, clip_<millis>.jpg, makes each save a new file
        // instead of overwriting an earlier one.
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality is 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(file));
            setResult(RESULT_OK, intent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing in finally releases the stream whether or not the write succeeded.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        finish();
    }
}

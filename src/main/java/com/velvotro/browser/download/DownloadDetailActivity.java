/*
 * Shows the details of one download, passed as a serializable DownloadItemInfo under the
 * "DownloadItemInfo" extra: file name, formatted total size, whether resuming is supported,
 * containing folder and source URL. onCreate binds the text views before showDownloadInfo fills
 * them, and finish adds a slide transition.
 */
package com.velvotro.browser.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.utils.FileUtils;

/**
 * 下载详情
 */
public class DownloadDetailActivity extends LemonBaseActivity{
    private TextView fileNameView;
    private TextView sizeView;
    private TextView supportView;
    private TextView pathView;
    private TextView urlView;
    private DownloadItemInfo downloadInfo;

    /**
     * Cuts the file path at its last "/" to get the folder, so "/sdcard/Download/a.apk" gives
     * "/sdcard/Download". A path with no "/", or an empty path, is returned as is.
     */
    private String getParentPath() {
        String path = downloadInfo.mFilePath;

        if (!TextUtils.isEmpty(path) && path.lastIndexOf("/") != -1) {
            path = path.substring(0, path.lastIndexOf("/"));
        }

        return path;
    }

    private void bindViews() {
        fileNameView = (TextView) findViewById(R.id.tv_file_name);
        sizeView = (TextView) findViewById(R.id.tv_file_size);
        supportView = (TextView) findViewById(R.id.tv_support_point);
        pathView = (TextView) findViewById(R.id.tv_file_path);
        urlView = (TextView) findViewById(R.id.tv_file_url);
    }

    private void showDownloadInfo() {
        if (getIntent() == null) {
            return;
        }

        // Without this extra the views stay unfilled and downloadInfo stays null.
        if(getIntent().hasExtra("DownloadItemInfo")) {
            downloadInfo = (DownloadItemInfo) getIntent().getSerializableExtra("DownloadItemInfo");
            fileNameView.setText(downloadInfo.getFilename());
            sizeView.setText(FileUtils.formatFileSize(downloadInfo.mTotalBytes));

            if (downloadInfo.isContuningDownloadSupported()) {
                supportView.setText(R.string.support);
            } else {
                supportView.setText(R.string.not_support);
            }

            pathView.setText(getParentPath());
            urlView.setText(downloadInfo.mUrl);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish gives the slide transition to every way the screen closes, the default
        // back handling included.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_detail);
        bindViews();
        showDownloadInfo();
    }

}

/*
 * Shows the name, size, path and download time of one file, passed in as a serialized
 * BaseFileClass under "file_info". start() builds that intent, and onCreate loads the data before
 * filling the views.
 */
package com.velvotro.browser.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.bean.BaseFileClass;
import com.velvotro.browser.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FilePropActivity extends LemonBaseActivity {
    private BaseFileClass fileInfo;
    private SimpleDateFormat dateFormat;
    private void initData() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fileInfo = (BaseFileClass) getIntent().getSerializableExtra("file_info");
    }

    public static void start(Context context, BaseFileClass fileClass) {
        Intent intent = new Intent(context, FilePropActivity.class);
        intent.putExtra("file_info", fileClass);
        context.startActivity(intent);
    }

    private void initViews() {
        TextView fileName = (TextView) findViewById(R.id.tv_file_name);
        TextView fileSize = (TextView) findViewById(R.id.tv_file_size);
        TextView filePath = (TextView) findViewById(R.id.tv_file_path);
        TextView downloadTime = (TextView) findViewById(R.id.tv_file_download_time);
        fileName.setText(fileInfo.getName());
        fileSize.setText(FileUtils.formatSize(fileInfo.getSize()));
        filePath.setText(fileInfo.getPath());
        // getDate() is read as seconds, so multiplying by 1000 gives milliseconds; the long
        // literal keeps the product in long arithmetic. The result is shown as year-month-day
        // hour:minute:second in the device locale.
        downloadTime.setText(dateFormat.format(fileInfo.getDate() * 1000L));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_prop);
        // initData must come first, because initViews reads fileInfo and dateFormat.
        initData();
        initViews();
    }
}

/*
 * Opens one of three screens when a file shortcut is tapped, chosen by the action type given at
 * construction. Each branch builds an Intent from the application context and marks it to start in
 * a new task. Only the image branch passes extras, including the stored file path.
 */
package com.velvotro.browser.view;

import android.content.Intent;
import android.view.View;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.download.DecompresstionFolderActivity;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.download.FileClassifyDetailActivity;

/**
 * 文件捷径点击事件处理
 *
 */
public class FileShortcutClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 1 opens decompression, 2 opens downloads, 3 opens the image
     * category; any other value makes the click do nothing.
     */
    private int actionType;
    /**
     * Read only by the image branch; it stays null when the one-argument constructor is used, and
     * the Intent then carries a null "file_path" extra.
     */
    private String filePath;

    public FileShortcutClickListener(int actionType) {
        this.actionType = actionType;
    }
    public FileShortcutClickListener(int actionType, String filePath) {
        this.actionType = actionType;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            //点击解压
            case 1:
                // Starting an activity from the application context rather than an Activity
                // requires FLAG_ACTIVITY_NEW_TASK, which is why every branch adds it.
                Intent decompressionIntent = new Intent(JuziApp.getAppContext(), DecompresstionFolderActivity.class);
                decompressionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JuziApp.getAppContext().startActivity(decompressionIntent);
                break;
            //点击下载
            case 2:
                Intent downloadIntent = new Intent(JuziApp.getAppContext(), DownloadActivity.class);
                downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JuziApp.getAppContext().startActivity(downloadIntent);
                break;
            //点击图像类型
            case 3:
                Intent imageIntent = new Intent(JuziApp.getAppContext(), FileClassifyDetailActivity.class);
                // The detail screen receives the category as the "type" extra and the path as the
                // "file_path" extra.
                imageIntent.putExtra("type", "image");
                imageIntent.putExtra("file_path", filePath);
                imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JuziApp.getAppContext().startActivity(imageIntent);
                break;
            default:
                break;
        }
    }
}

/*
 * Receives a tapped row's path and whether it is a folder.
 */
package com.velvotro.browser.folder;

/**
 * 文件/目录项点击监听器
 */
public interface OnFileClickListener {

    public void onFileClick(String path, boolean isFolder);

}

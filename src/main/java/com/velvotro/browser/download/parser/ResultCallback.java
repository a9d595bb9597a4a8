/*
 * Receives the video models from one parse; the list may be empty.
 */
package com.velvotro.browser.download.parser;

import java.util.ArrayList;

import com.velvotro.browser.ytbdownload.VideoModel;

/**
 * 网页加载获取视频地址后回调
 */
public interface ResultCallback {
    void onResult(ArrayList<VideoModel> videoModels);
}

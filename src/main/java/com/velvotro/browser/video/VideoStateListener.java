package com.velvotro.browser.video;

/**
 * 视频状态变化监听
 */
public interface VideoStateListener {
    /**
     * 状态变化通知
     */
    void onConfirm();

}

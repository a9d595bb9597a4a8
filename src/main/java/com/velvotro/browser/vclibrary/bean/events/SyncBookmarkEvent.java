/*
 * Event whose public int type field can be changed after construction.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * 书签同步结果
 */
public class SyncBookmarkEvent {
    public int type;

    public SyncBookmarkEvent(int type) {
        this.type = type;
    }
}

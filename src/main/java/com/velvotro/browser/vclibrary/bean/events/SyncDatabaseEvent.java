/*
 * Event with a public, mutable int type field set in the constructor.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * 数据库变化: 1 = 历史记录, 2 = 首页网站
 */
public class SyncDatabaseEvent {
    public int type;

    public SyncDatabaseEvent(int type) {
        this.type = type;
    }
}

/*
 * Receives the unread system-news count that PushManager2.queryUnreadCount reports from its IO
 * thread.
 */
package com.velvotro.browser.push.news;

public interface UnreadCountCallback {
    void onUnreadCount(long unreadCount);
}

/*
 * Singleton that counts unread system news through SystemNewsDao on the IO thread and hands the
 * number to an UnreadCountCallback.
 */
package com.velvotro.browser.push.news;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SystemNewsDao;

/**
 * 系统消息
 */
public class PushManager2 {

    private static volatile PushManager2 instance;

    public static PushManager2 getInstance() {
        if (instance == null) {
            synchronized (PushManager2.class) {
                if (instance == null) {
                    instance = new PushManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Counts unread system news on the IO thread; the callback runs there too.
     */
    public void queryUnreadCount(final UnreadCountCallback callback) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                // Starting at 0 means a failed query still reaches the callback, and reports 0.
                long count = 0;
                try {
                    count = SystemNewsDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext())).countUnread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This callback runs on the IO thread, so any UI work in it has to be moved to the
                // main thread.
                callback.onUnreadCount(count);
            }
        });
    }
}

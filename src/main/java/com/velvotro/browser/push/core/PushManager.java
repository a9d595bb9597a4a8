/*
 * Keeps one site-list listener per type. On registration it checks the database for a stored list
 * version of that type to decide which callback to fire. Both callbacks run on the IO thread
 * posted through ThreadManager, not on the caller's thread.
 */
package com.velvotro.browser.push.core;

import android.util.SparseArray;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.vclibrary.bean.db.SiteListVersion;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SiteListVersionDao;

/**
 * 按站点类型分发站点列表推送
 */
public class PushManager {

    private static volatile PushManager instance;
    /**
     * SparseArray is not thread-safe, so writes are guarded by synchronizing on it.
     */
    private final SparseArray<PushListener> listeners = new SparseArray<>();

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the listener of this type and delivers the first push on the IO thread.
     */
    public void registerListener(final int type, final PushListener listener) {
        synchronized (listeners) {
            // A second registration for the same type replaces the earlier listener.
            listeners.put(type, listener);
        }
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                SiteListVersion version = null;
                try {
                    // A failed lookup is logged and leaves version null, which leads to
                    // onPushRequest.
                    version = SiteListVersionDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext())).findByType(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (version != null) {
                    // onPush is given null here, not a list.
                    listener.onPush(null);
                } else {
                    listener.onPushRequest();
                }
            }
        });
    }
}

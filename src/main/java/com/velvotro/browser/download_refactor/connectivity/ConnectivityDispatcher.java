/*
 * Fans connectivity events out to registered listeners: init builds a MonitorHandler on the given
 * handler's looper with this dispatcher as its listener, then starts a ConnectivityMonitor whose
 * broadcast receiver posts message codes that the handler turns into StateListener calls on this
 * object. Each of the five callbacks then walks the shared listener list between beginDispatch and
 * endDispatch. Listeners can be added before or after init, but none is called until init has run
 * and a change is seen.
 */
package com.velvotro.browser.download_refactor.connectivity;

import android.content.Context;
import android.os.Handler;

import com.velvotro.browser.download_refactor.connectivity.MonitorHandler.StateListener;
import com.velvotro.browser.download_refactor.filename.ListenerList;

import java.util.Iterator;

/**
 * 分发网络连接状态变化
 *
 */
public class ConnectivityDispatcher
        implements
          MonitorHandler.StateListener {
    /**
     * Created lazily by getInstance; the public constructor still allows other, separate
     * instances.
     */
    private static ConnectivityDispatcher instance = null;

    /**
     * Filled through addListener and iterated by each of the five dispatch methods.
     */
    private ListenerList<StateListener> listeners;
    private ConnectivityMonitor         monitor;

    /**
     * 构造
     */
    public ConnectivityDispatcher() {
        this.listeners = new ListenerList<MonitorHandler.StateListener>();
    }

    /**
     * 获取单例
     *
     * @return ConnectivityDispatcher单例
     */
    public static ConnectivityDispatcher getInstance() {
        // Created on the first call; later calls return that same object.
        if (instance == null) {
            instance = new ConnectivityDispatcher();
        }

        return instance;
    }

    @Override
    public void onDisconnected() {
        // The finally block makes endDispatch run even when a listener throws, so each
        // beginDispatch is paired with exactly one endDispatch; the four methods below repeat the
        // same bracket.
        this.listeners.beginDispatch();
        try {
            Iterator<StateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StateListener listener = iterator.next();
                // Entries the iterator yields as null are skipped rather than called.
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        } finally {
            this.listeners.endDispatch();
        }
    }

    @Override
    public void onNetworkChanged() {
        this.listeners.beginDispatch();
        try {
            Iterator<StateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StateListener listener = iterator.next();
                if (listener != null) {
                    listener.onNetworkChanged();
                }
            }
        } finally {
            this.listeners.endDispatch();
        }
    }

    @Override
    public void onWifiConnected() {
        this.listeners.beginDispatch();
        try {
            Iterator<StateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StateListener listener = iterator.next();
                if (listener != null) {
                    listener.onWifiConnected();
                }
            }
        } finally {
            this.listeners.endDispatch();
        }
    }

    @Override
    public void onSwitchedToWifi() {
        this.listeners.beginDispatch();
        try {
            Iterator<StateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StateListener listener = iterator.next();
                if (listener != null) {
                    listener.onSwitchedToWifi();
                }
            }
        } finally {
            this.listeners.endDispatch();
        }
    }

    @Override
    public void onMobileConnected() {
        this.listeners.beginDispatch();
        try {
            Iterator<StateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StateListener listener = iterator.next();
                if (listener != null) {
                    listener.onMobileConnected();
                }
            }
        } finally {
            this.listeners.endDispatch();
        }
    }

    /**
     * 添加监听
     *
     * @param listener
     */
    public void addListener(StateListener listener) {
        // Null is dropped here, so addListener never stores a null listener.
        if (listener == null) {
            return;
        }

        this.listeners.add(listener);
    }

    /**
     * 初始化并立即开始
     *
     * @param context
     * @param handler
     */
    public void init(final Context context, final Handler handler) {
        // Messages are handled on the looper of the supplied handler, so listener callbacks run on
        // that looper's thread. Each call builds and starts a new monitor with its own receiver.
        MonitorHandler mh = new MonitorHandler(handler.getLooper(), context, ConnectivityDispatcher.this);
        this.monitor = new ConnectivityMonitor(context, mh);
        this.monitor.start();
    }
}

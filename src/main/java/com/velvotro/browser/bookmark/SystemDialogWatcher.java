/*
 * Turns the system broadcast sent when system dialogs close into home-key and recent-apps
 * callbacks. setListener creates the receiver; register and unregister attach and detach it on the
 * stored context. onReceive maps the broadcast's reason extra to one listener method. The calls
 * must go setListener, then register, then unregister; register before setListener does nothing.
 */
package com.velvotro.browser.bookmark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监控系统事件
 */
public class SystemDialogWatcher {
    private SystemDialogListener listener;
    private SystemDialogReceiver receiver;
    private IntentFilter filter;
    private Context context;

    public SystemDialogWatcher(Context context) {
        this.context = context;

        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Each call builds a new receiver, so it belongs before register: unregister acts on whichever
     * receiver is current.
     */
    public void setListener(SystemDialogListener listener) {
        this.listener = listener;
        receiver = new SystemDialogReceiver();
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Must follow a matching register, because Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    class SystemDialogReceiver extends BroadcastReceiver {

        final String reasonKey = "reason";
        final String globalActionsValue = "globalactions";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                //如果是系统广播事件，判断事件类型
                String reason = intent.getStringExtra(reasonKey);
                // A missing reason, and any reason other than homekey or recentapps, is ignored.
                if (reason != null) {
                    if (listener != null) {
                        if (reason.equals(homeKeyValue)) {
                            listener.onHomeKeyPressed();
                        } else if (reason.equals(recentAppsValue)) {
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }
    }

    public interface SystemDialogListener {
        public void onRecentAppsPressed();

        public void onHomeKeyPressed();
    }

}

/*
 * Tracks whether ethernet, Wi-Fi and mobile networks are connected and turns each connectivity
 * broadcast into at most one message code for the handler. start refreshes the state once to set a
 * baseline, then registers a receiver for CONNECTIVITY_ACTION. On each broadcast the receiver
 * saves the previous three flags, refreshes them through NetworkHelper, and compares old with new
 * to pick a code from 100 to 104 or none. The connected flags are AtomicBooleans, while the type
 * name, subtype name and description strings are written and read together under one lock.
 */
package com.velvotro.browser.download_refactor.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velvotro.browser.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

class ConnectivityMonitor {
    private static final String TAG = "download.ConnectivityMonitor";
    /**
     * Guards typeName, subtypeName and description so the three are updated and logged as one set.
     */
    private Object             lock;
    private Context            context;
    private Handler            handler;
    private IntentFilter       filter;
    private BroadcastReceiver  receiver;

    private AtomicBoolean      ethernetConnected;
    private AtomicBoolean      wifiConnected;
    private AtomicBoolean      mobileConnected;
    private String             typeName;
    private String             subtypeName;
    private String             description;

    /**
     * 构造
     * 
     * @param context
     * @param handler
     */
    public ConnectivityMonitor(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;        
        this.lock = new Object();
        this.ethernetConnected = new AtomicBoolean(false);
        this.wifiConnected = new AtomicBoolean(false);
        this.mobileConnected = new AtomicBoolean(false);

        this.filter = new IntentFilter();
        this.filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);        
    }
    
    /**
     * 重置连接状态
     */
    private void resetState() {       
        this.ethernetConnected.set(false);
        this.wifiConnected.set(false);
        this.mobileConnected.set(false);

        synchronized (this.lock) {
            typeName = "";
            subtypeName = "";
            description = "";
        }
    }
    
    /**
     * 更新连接状态
     */
    private void updateState() {
        boolean connected;
        
        // Ethernet
        NetworkInfo ethernetInfo = NetworkHelper.getEthernetNetworkInfo(context);
        connected = NetworkHelper.isConnected(ethernetInfo);
        this.ethernetConnected.set(connected);

        // Wifi
        NetworkInfo wifiInfo = NetworkHelper.getWifiNetworkInfo(context);
        connected = NetworkHelper.isConnected(wifiInfo);
        this.wifiConnected.set(connected);
        
        // Mobile
        NetworkInfo mobileInfo = NetworkHelper.getMobileNetworkInfo(context);
        connected = NetworkHelper.isConnected(mobileInfo);
        this.mobileConnected.set(connected);
        
        // The active network's details come from the first connected type in the order ethernet,
        // Wi-Fi, mobile. With Wi-Fi and mobile both up, Wi-Fi's info is recorded; with none up,
        // all three strings become empty.
        if (this.ethernetConnected.get()) {
            updateNetworkInfo(ethernetInfo);
        } else if (this.wifiConnected.get()) {
            updateNetworkInfo(wifiInfo);
        } else if (this.mobileConnected.get()) {
            updateNetworkInfo(mobileInfo);
        } else {
            updateNetworkInfo(null);
        }
    }

    /**
     * 发送消息
     * 
     * @param msgId
     */
    private void sendMessage(final int msgId) {
        // Message.obtain takes a pooled message aimed at the handler, which processes it later on
        // its own looper.
        Message.obtain(this.handler, msgId).sendToTarget();
    }
    
    /**
     * 更新连接信息
     * 
     * @param info
     */
    private void updateNetworkInfo(NetworkInfo info) {
        String tn = null;
        String stn = null;
        String des = null;
        // A null info leaves all three values null, which the checks below store as empty strings,
        // so the fields never hold null after an update.
        if (info != null) {
            tn = info.getTypeName();
            stn = info.getSubtypeName();
            des = NetworkHelper.describe(info.getType(), info.getSubtype());
        }

        synchronized (this.lock) {
            if (TextUtils.isEmpty(tn)) {
                this.typeName = "";
            } else {
                this.typeName = tn;
            }

            if (TextUtils.isEmpty(stn)) {
                this.subtypeName = "";
            } else {
                this.subtypeName = stn;
            }

            if (TextUtils.isEmpty(des)) {
                this.description = "";
            } else {
                this.description = des;
            }
        }
    }    
    
    /**
     * 更新并打印日志
     */
    private void refreshAndLog() {
        // Without a context no NetworkInfo can be queried, so every flag is cleared instead.
        if (this.context == null) {
            resetState();
        } else {
            updateState();

            // Read under the lock so the three logged strings belong to the same update.
            synchronized (this.lock) {
                Logger.logError(TAG,
                        "ConnectivityMonitor.onReceive(" + this.typeName + ", " 
                                + this.subtypeName + ", " 
                                + this.description + "), "
                                + "ethernet: " + this.ethernetConnected.get() + ", "
                                + "wifi: " + this.wifiConnected.get() + ", "
                                + "mobile: " + this.mobileConnected.get());
            }
        }
    }

    /**
     * 开始连接监听
     */
    public void start() {
        // Refreshing before registering sets the baseline that the first broadcast is compared
        // with; without it, a Wi-Fi link already up at start would look new and send 102.
        refreshAndLog();

        this.receiver = new ConnectivityReceiver();
        this.context.registerReceiver(this.receiver, this.filter);
    }

    /**
     * 网络连接变化广播处理
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // With no handler there is nowhere to post, so the broadcast is ignored and the stored
            // state is not refreshed either.
            if (handler == null) {
                return;
            }

            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }

            // The previous flags must be captured before refreshAndLog overwrites them.
            boolean preEthConnected = ethernetConnected.get();
            boolean preWifiConnected = wifiConnected.get();
            boolean preMobileConnected = mobileConnected.get();
            refreshAndLog();

            // Ethernet and Wi-Fi count as one class. For example, mobile only before and Wi-Fi now
            // gives 101, nothing before and ethernet now gives 102, and Wi-Fi before and still
            // Wi-Fi, even with mobile added, sends nothing. When nothing is connected, 100 is sent
            // on every such broadcast, even if the previous state was already disconnected.
            if (ethernetConnected.get() || wifiConnected.get()) {
                if (!preEthConnected && !preWifiConnected) {
                    if (preMobileConnected) {
                        // switched from mobile to wifi/ethernet
                        sendMessage(101);
                    } else {
                        // wifi/ethernet connected
                        sendMessage(102);
                    }
                }
            } else if (mobileConnected.get()) {
                // Mobile is now the only link. This gives 104 only if nothing was up before,
                // nothing if mobile alone was already up, and 103 if ethernet or Wi-Fi was up.
                if (!preEthConnected && !preWifiConnected) {
                    if (!preMobileConnected) {
                        // mobile connected
                        sendMessage(104);
                    }
                } else {
                    // switched from wifi/ethernet to mobile
                    sendMessage(103);
                }
            } else {
                // disconnected
                sendMessage(100);
            }
        }
    }    
}

/*
 * Runs on the looper passed in and turns message codes into actions. Codes 100 to 104 become the
 * matching StateListener callback, and codes 107, 202 and 203 show a toast with a fixed string
 * resource through CustomToast.
 */
package com.velvotro.browser.download_refactor.connectivity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.CustomToast;

/**
 * 連線監聽消息處理
 */
public class MonitorHandler extends Handler {

    /**
     * Callbacks the dispatcher forwards; code 103 maps to onNetworkChanged, which the monitor
     * sends when ethernet or Wi-Fi drops to mobile only.
     */
    public interface StateListener {
        public void onNetworkChanged();
        public void onDisconnected();
        public void onSwitchedToWifi();
        public void onMobileConnected();
        public void onWifiConnected();
    }

    private Context context;
    private StateListener listener;

    public MonitorHandler(Looper looper, Context context, StateListener listener) {
        super(looper);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // The check comes before the switch, so with a null listener even the toast codes are
        // dropped.
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 100:
                listener.onDisconnected();
                break;

            case 101:
                listener.onSwitchedToWifi();
                break;

            case 102:
                listener.onWifiConnected();
                break;

            case 103:
                listener.onNetworkChanged();
                break;

            case 104:
                listener.onMobileConnected();
                break;

            case 107:
                CustomToast.getInstance().showPlainResText(R.string.s_download_text_interrupted);
                break;

            case 203:
                CustomToast.getInstance().showPlainResText(R.string.s_download_text_auto_start_hint);
                break;

            case 202:
                CustomToast.getInstance().showPlainResText(R.string.error_available_space);
                break;

            // Any other code is ignored.
            default:
                break;
        }
    }
}

/*
 * Wraps a Context to supply the wall-clock time and the active network, plus delay and timeout
 * defaults that are fixed at zero.
 */
package com.velvotro.browser.download_refactor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class DownloadSystemInfo {
    private Context context;

    public DownloadSystemInfo(Context context) {
        this.context = context;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前网络信息
     *
     * @return 如果出错或网络不可用返回null，否则返回NetworkInfo
     */
    public NetworkInfo getNetworkInfo() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service logs a warning, while having no active network logs only
        // at verbose level. Both cases return null.
        if (manager == null) {
            Log.w("downloads", "couldn't get connectivity manager");
            return null;
        }

        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        if (activeInfo == null) {
            Log.v("downloads", "network is not available");
        }
        return activeInfo;
    }

    /**
     * Always returns a boxed zero, whatever the system state; getDefaultTimeout does the same.
     */
    public Long getDefaultDelay() {
        return 0L;
    }

    public Long getDefaultTimeout() {
        return 0L;
    }
}

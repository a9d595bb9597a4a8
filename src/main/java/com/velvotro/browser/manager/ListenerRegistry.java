/*
 * Process-wide holder for UI callbacks that one component registers and another reads later. The
 * registry is a lazily created singleton using double-checked locking on a volatile field. release
 * clears most of the listeners and first tells the fullscreen callback to hide its custom view. It
 * then drops the instance, so the next getInstance builds a fresh registry in which every listener
 * starts null. Callers that still hold the old object keep seeing whatever release left in it.
 */
package com.velvotro.browser.manager;

import android.view.View;

import com.velvotro.browser.callback.FullscreenCallbacks;
import com.velvotro.browser.callback.PointListener;
import com.velvotro.browser.callback.RecordCallback;
import com.velvotro.browser.callback.TabCallback;
import com.velvotro.browser.callback.WebViewCallbacks;

public class ListenerRegistry {

    /**
     * Has a setter and is cleared in release, but no getter appears in this class.
     */
    private TabCallback mainListener;
    private RecordCallback downloadListener;
    private View.OnLongClickListener longClickListener;
    private FullscreenCallbacks webListener;
    private PointListener tabListener;
    private WebViewCallbacks sniffListener;

    /**
     * volatile makes sure a thread that sees a non-null instance also sees a fully constructed
     * object under double-checked locking.
     */
    private static volatile ListenerRegistry instance;

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        if (null == instance) {
            synchronized (ListenerRegistry.class) {
                if (null == instance) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }


    public void setMainListener(TabCallback mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * longClickListener and tabListener are not nulled here. They stay on the old object, while
     * the new registry that getInstance creates starts without them.
     */
    public void release() {
        mainListener = null;
        downloadListener = null;
        sniffListener = null;
        if (webListener != null) {
            // The fullscreen custom view is hidden before the reference is dropped, so it is not
            // left on screen with no callback to close it.
            webListener.onHideCustomView();
        }
        webListener = null;
        instance = null;
    }

    public void setDownloadListener(RecordCallback recordCallback) {
        this.downloadListener = recordCallback;
    }


    public RecordCallback getDownloadListener() {
        return downloadListener;
    }

    public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
    }

    public View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setWebListener(FullscreenCallbacks webListener) {
        this.webListener = webListener;
    }

    public FullscreenCallbacks getWebListener() {
        return webListener;
    }

    public void setTabListener(PointListener tabListener) {
        this.tabListener = tabListener;
    }

    public PointListener getTabListener() {
        return tabListener;
    }

    public void setSniffListener(WebViewCallbacks webViewCallbacks) {
        this.sniffListener = webViewCallbacks;
    }

    public WebViewCallbacks getSniffListener() {
        return sniffListener;
    }
}

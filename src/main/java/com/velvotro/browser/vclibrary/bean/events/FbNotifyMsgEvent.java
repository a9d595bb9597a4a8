/*
 * Immutable event pairing a notification type string with a URL; both are set once in the
 * constructor.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * Facebook 消息通知
 */
public class FbNotifyMsgEvent {
    private String fbNotifyType;
    private String url;

    public FbNotifyMsgEvent(String fbNotifyType, String url) {
        this.fbNotifyType = fbNotifyType;
        this.url = url;
    }

    public String getFbNotifyType() {
        return fbNotifyType;
    }

    public String getUrl() {
        return url;
    }
}

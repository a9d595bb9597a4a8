/*
 * Seven no-argument callbacks, one per share target, each handled entirely by the implementer.
 */
package com.velvotro.browser.callback;

/**
 * Targets of the share sheet.
 */
public interface ShareListener {
    void shareToSystem();

    void shareToTwitter();

    void shareToFacebook();

    void copyLink();

    void shareToSms();

    void shareToWhatsapp();

    void shareToAnyApp();
}

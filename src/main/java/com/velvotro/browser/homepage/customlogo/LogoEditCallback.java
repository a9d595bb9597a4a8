package com.velvotro.browser.homepage.customlogo;

/**
 * Notified when a site list has loaded and when loading it failed.
 */
public interface LogoEditCallback {
    void onComplete();

    void onError();
}

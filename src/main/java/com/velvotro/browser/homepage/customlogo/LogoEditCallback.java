package com.velvotro.browser.homepage.customlogo;

/**
 * Notified when editing of the home logos begins and when it ends.
 */
public interface LogoEditCallback {
    void onEditStart();

    void onEditEnd();
}

/*
 * Page commands: back, forward, zoom in or out, reload and stop loading.
 */
package com.velvotro.browser.callback;

public interface NavigationController
{
    void goBack();
    void zoomOut();
    void goForward();
    void zoomIn();
    void reloadPage();
    void stopLoading();
}

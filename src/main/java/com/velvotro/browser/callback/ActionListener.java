/*
 * Two-outcome listener: onAccept for acceptance, onCancel for cancellation.
 */
package com.velvotro.browser.callback;

public interface ActionListener
{
    void onAccept();
    void onCancel();
}

/*
 * Receives a single pair of strings, one label and one value.
 */
package com.velvotro.browser.callback;

public interface StringPairListener
{
    void onPairReceived(String label, String value);
}

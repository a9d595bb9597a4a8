/*
 * Reports a changed setting by key, with separate methods for string, boolean and int values.
 */
package com.velvotro.browser.callback;

public interface PreferenceListener
{
    void onStringChanged(String key, String value);
    void onBooleanChanged(String key, boolean newValue);
    void onIntChanged(String key, int newValue);
}

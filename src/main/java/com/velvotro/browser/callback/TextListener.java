/*
 * Text input events: each change to the query, its submission, and clearing.
 */
package com.velvotro.browser.callback;

public interface TextListener
{
    void onTextChanged(String query);
    void onSubmit(String query);
    void onClear();
}

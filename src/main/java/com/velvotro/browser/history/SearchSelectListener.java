/*
 * Callback that receives the address of a search record the user picked.
 */
package com.velvotro.browser.history;

public interface SearchSelectListener {
    public void onSearchSelected(String record);
}

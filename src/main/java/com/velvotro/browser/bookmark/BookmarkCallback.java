/*
 * Declares a single no-argument callback, onUpdated, for implementers to provide.
 */
package com.velvotro.browser.bookmark;

public interface BookmarkCallback {


    void onUpdated();

}

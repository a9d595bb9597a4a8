/*
 * Immutable event carrying one list position, fixed at construction.
 */
package com.velvotro.browser.vclibrary.bean.events;

public class SyncSiteItemHideEvent {
    private int position;

    public SyncSiteItemHideEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

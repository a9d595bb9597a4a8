/*
 * Event with public, mutable int fields type and value; receivers read them directly.
 */
package com.velvotro.browser.vclibrary.bean.events;

public class GoBrowserActivityEvent {
    public int type;
    public int value;

    public GoBrowserActivityEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}

/*
 * Carries a single granted-or-not flag; the constructor routes through setGranted, so both paths
 * store the value the same way.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * 权限更新event
 */
public class LocationPerEvent {

    private boolean isGranted;

    public LocationPerEvent(boolean isGranted) {
        setGranted(isGranted);
    }

    public boolean isGranted() {
        return isGranted;
    }

    public void setGranted(boolean granted) {
        isGranted = granted;
    }
}

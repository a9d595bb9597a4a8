/*
 * Holds two boolean flags with plain getters and setters; each defaults to false until its setter
 * runs, so an unset flag reads as off.
 */
package com.velvotro.browser.vclibrary.bean;

public class ApplicationTagBean {
    private boolean adLocationHome;
    private boolean presetSystemNewsData;

    public boolean isAdLocationHome() {
        return adLocationHome;
    }

    public boolean isPresetSystemNewsData() {
        return presetSystemNewsData;
    }

    public void setAdLocationHome(boolean adLocationHome) {
        this.adLocationHome = adLocationHome;
    }

    public void setPresetSystemNewsData(boolean presetSystemNewsData) {
        this.presetSystemNewsData = presetSystemNewsData;
    }
}

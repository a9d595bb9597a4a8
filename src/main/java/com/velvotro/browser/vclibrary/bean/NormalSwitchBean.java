/*
 * Describes one switchable item by a description, an icon, a url and an on/off status;
 * switchStatus defaults to false and the strings to null until they are set.
 */
package com.velvotro.browser.vclibrary.bean;

public class NormalSwitchBean {

    private String des;
    private String icon;
    private boolean switchStatus;
    private String url;

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Plain mutable holder of five strings (an inject timing, hook, host, extension name and extension
 * version), with a getter and a setter for each and no other logic. No value is checked, defaulted
 * or parsed, so each field stays null until its setter is called.
 */
package com.velvotro.browser.bean;

public class JsInfo {
    private String injectTiming;
    private String hook;
    private String extVer;
    private String host;
    private String extName;

    public String getExtName() {
        return extName;
    }

    public String getExtVer() {
        return extVer;
    }

    public String getHook() {
        return hook;
    }

    public String getHost() {
        return host;
    }

    public String getInjectTiming() {
        return injectTiming;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setExtVer(String extVer) {
        this.extVer = extVer;
    }

    public void setHook(String hook) {
        this.hook = hook;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInjectTiming(String injectTiming) {
        this.injectTiming = injectTiming;
    }
}

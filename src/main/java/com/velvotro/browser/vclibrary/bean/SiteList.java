/*
 * Pairs a list of Site entries with a version string for that list. Both are stored references, so
 * getSiteList returns the list that was set, or null if none was.
 */
package com.velvotro.browser.vclibrary.bean;

import java.util.List;

/**
 * 首页网站列表及其版本
 */

public class SiteList {

    private String siteListVersion;
    private List<Site> siteList;

    public String getSiteListVersion() {
        return siteListVersion;
    }

    public void setSiteListVersion(String siteListVersion) {
        this.siteListVersion = siteListVersion;
    }

    public List<Site> getSiteList() {
        return siteList;
    }

    public void setSiteList(List<Site> siteList) {
        this.siteList = siteList;
    }
}

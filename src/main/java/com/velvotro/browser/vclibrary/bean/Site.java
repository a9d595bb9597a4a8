/*
 * Mutable site model whose fields are copied one by one into HomeSite, UserHomeSite and SiteInfo
 * rows. Any field a constructor does not set keeps its default: null for strings, 0 for id and
 * order, and false for custom.
 */
package com.velvotro.browser.vclibrary.bean;

/**
 * 首页网站
 */
public class Site {

    private long id;
    private String siteId;
    private String siteName;
    private String siteAddr;
    private String sitePic;
    private long order;
    private boolean custom;

    /**
     * Creates an empty site; every field is filled later through setters.
     */
    public Site() {
    }

    /**
     * siteId and sitePic stay null, so anything copied from this site has no id string or picture.
     */
    public Site(String siteName, String siteAddr) {
        this.siteName = siteName;
        this.siteAddr = siteAddr;
    }

    /**
     * siteId stays null.
     */
    public Site(String siteName, String siteAddr, String sitePic) {
        this.siteName = siteName;
        this.siteAddr = siteAddr;
        this.sitePic = sitePic;
    }

    /**
     * The fullest constructor, yet id, order and custom still have to be set with setters.
     */
    public Site(String siteId, String siteName, String siteAddr, String sitePic) {
        this.siteId = siteId;
        this.siteName = siteName;
        this.siteAddr = siteAddr;
        this.sitePic = sitePic;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteAddr() {
        return siteAddr;
    }

    public void setSiteAddr(String siteAddr) {
        this.siteAddr = siteAddr;
    }

    public String getSitePic() {
        return sitePic;
    }

    public void setSitePic(String sitePic) {
        this.sitePic = sitePic;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}

/*
 * ORMLite entity for the HomeSite table. It holds the same fields as Site plus a persisted order
 * and custom flag. Two constructors build it: the Site one leaves id at 0 so the database can
 * assign it, and the SiteInfo one carries an explicit id.
 */
package com.velvotro.browser.vclibrary.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velvotro.browser.vclibrary.bean.Site;

@DatabaseTable(tableName = "HomeSite")
public class HomeSite {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "siteId")
    private String siteId;
    @DatabaseField(columnName = "siteName")
    private String siteName;
    @DatabaseField(columnName = "siteAddr")
    private String siteAddr;
    @DatabaseField(columnName = "sitePic")
    private String sitePic;
    /**
     * order is a long, so callers can sort rows by it; its default is 0.
     */
    @DatabaseField(columnName = "order")
    private long order;
    @DatabaseField(columnName = "custom")
    private boolean custom;

    /**
     * ORMLite needs this no-argument constructor to create objects when reading rows.
     */
    public HomeSite() {
    }

    /**
     * id stays 0 here, which leaves the key to the database on insert.
     */
    public HomeSite(Site site, long order, boolean custom) {
        this.siteId = site.getSiteId();
        this.siteName = site.getSiteName();
        this.siteAddr = site.getSiteAddr();
        this.sitePic = site.getSitePic();
        this.order = order;
        this.custom = custom;
    }

    /**
     * Unlike the Site constructor, this copies the given id into the row. The SiteInfo's type is
     * not copied.
     */
    public HomeSite(SiteInfo siteInfo, long id, long order, boolean custom) {
        this.id = id;
        this.siteId = siteInfo.getSiteId();
        this.siteName = siteInfo.getSiteName();
        this.siteAddr = siteInfo.getSiteAddr();
        this.sitePic = siteInfo.getSitePic();
        this.order = order;
        this.custom = custom;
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

/*
 * ORMLite entity for the SiteInfo table. It copies Site's id, name, address and picture and adds
 * an int type. There are no setters, so values are fixed at construction. HomeSite can be built
 * from a SiteInfo.
 */
package com.velvotro.browser.vclibrary.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velvotro.browser.vclibrary.bean.Site;

@DatabaseTable(tableName = "SiteInfo")
public class SiteInfo {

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
    @DatabaseField(columnName = "type")
    private int type;

    /**
     * The no-argument constructor ORMLite needs when reading rows.
     */
    public SiteInfo() {
    }

    /**
     * Copies only Site's string fields; Site's id, order and custom are not carried over.
     */
    public SiteInfo(Site site, int type) {
        this.siteId = site.getSiteId();
        this.siteName = site.getSiteName();
        this.siteAddr = site.getSiteAddr();
        this.sitePic = site.getSitePic();
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteAddr() {
        return siteAddr;
    }

    public String getSitePic() {
        return sitePic;
    }

    public int getType() {
        return type;
    }
}

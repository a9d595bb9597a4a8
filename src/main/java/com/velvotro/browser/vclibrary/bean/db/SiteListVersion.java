/*
 * ORMLite entity for the SiteListVersion table. It pairs an int type with a version string. id is
 * generated on insert, and both other fields are set through setters.
 */
package com.velvotro.browser.vclibrary.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SiteListVersion")
public class SiteListVersion {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "type")
    private int type;
    /**
     * Kept as a string, so any comparison of versions is text-based unless callers parse it.
     */
    @DatabaseField(columnName = "version")
    private String version;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

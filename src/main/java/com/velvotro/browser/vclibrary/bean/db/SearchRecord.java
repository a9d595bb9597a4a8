/*
 * ORMLite entity for the SearchRecord table: the entered text or address, its type and a
 * timestamp.
 */
package com.velvotro.browser.vclibrary.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "SearchRecord")
public class SearchRecord {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "searchAddr")
    private String searchAddr;
    /**
     * 1 = search, 2 = URL
     */
    @DatabaseField(columnName = "type")
    private int type;
    @DatabaseField(columnName = "ts")
    private Date ts;

    /**
     * The no-argument constructor ORMLite needs when reading rows.
     */
    public SearchRecord() {
    }

    /**
     * id is left at 0 so the database generates it on insert.
     */
    public SearchRecord(String searchAddr, int type, Date ts) {
        this.searchAddr = searchAddr;
        this.type = type;
        this.ts = ts;
    }

    public long getId() {
        return id;
    }

    public String getSearchAddr() {
        return searchAddr;
    }

    public int getType() {
        return type;
    }

    public Date getTs() {
        return ts;
    }
}

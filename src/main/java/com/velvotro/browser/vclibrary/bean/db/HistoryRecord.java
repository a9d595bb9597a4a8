/*
 * ORMLite entity for the HistoryRecord table. Each column maps to one field: address, title, an
 * int count, a timestamp and an int source. id has no setter because the database assigns it.
 */
package com.velvotro.browser.vclibrary.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "HistoryRecord")
public class HistoryRecord {

    /**
     * Stays 0 on a new object until ORMLite inserts the row and writes back the generated key.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "historyAddr")
    private String historyAddr;
    @DatabaseField(columnName = "historyTitle")
    private String historyTitle;
    /**
     * Stored as a plain int; this class never changes it except through setCount.
     */
    @DatabaseField(columnName = "count")
    private int count;
    /**
     * Persisted by ORMLite's default Date handling; it is null until setTs is called.
     */
    @DatabaseField(columnName = "ts")
    private Date ts;
    /**
     * An int whose values this class does not define.
     */
    @DatabaseField(columnName = "source")
    private int source;

    public long getId() {
        return id;
    }

    public String getHistoryAddr() {
        return historyAddr;
    }

    public void setHistoryAddr(String historyAddr) {
        this.historyAddr = historyAddr;
    }

    public String getHistoryTitle() {
        return historyTitle;
    }

    public void setHistoryTitle(String historyTitle) {
        this.historyTitle = historyTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getTs() {
        return ts;
    }

    public void setTs(Date ts) {
        this.ts = ts;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

/*
 * ORMLite entity for the SystemNews table. Each row stores a title, a content URL, a received time
 * and a read flag. On a new object read is false and receivedTime is null until set.
 */
package com.velvotro.browser.vclibrary.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "SystemNews")
public class SystemNews {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "contentURL")
    private String contentURL;
    /**
     * A Date column; nothing here fills it automatically, so callers must set it.
     */
    @DatabaseField(columnName = "receivedTime")
    private Date receivedTime;
    /**
     * Starts false and changes only through setRead.
     */
    @DatabaseField(columnName = "read")
    private boolean read;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public Date getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(Date receivedTime) {
        this.receivedTime = receivedTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}

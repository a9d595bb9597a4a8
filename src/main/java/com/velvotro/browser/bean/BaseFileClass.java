/*
 * Mutable holder for one entry of a file category list, extended by ApkInfo, DocInfo,
 * ImageItemInfo, MusicInfo, UnknownInfo, VideoInfo and ZipInfo. isChecked is a public field, while
 * the editing and installed flags and the file fields go through accessors.
 */
package com.velvotro.browser.bean;

import java.io.Serializable;

/**
 * 文件分类列表中的一项
 */
public class BaseFileClass implements Serializable {
    public boolean isChecked;
    private boolean editing;
    private long id;
    private String name;
    private String path;
    private long size;
    private long date;
    private boolean installed;

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    @Override
    public String toString() {
        // Prints the runtime class's simple name, so a VideoInfo shows as VideoInfo{...}. The
        // checked, editing and installed flags are left out.
        return getClass().getSimpleName() + "{id=" + getId() + ", name='" + getName() + "', path='" + getPath()
                + "', size=" + getSize() + ", date=" + getDate() + "}";
    }
}

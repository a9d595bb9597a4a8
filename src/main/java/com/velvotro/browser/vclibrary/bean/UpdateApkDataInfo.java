/*
 * Describes an update package by its description, md5, version name and code, download url and
 * update time, with plain accessors. toString lists all six fields.
 */
package com.velvotro.browser.vclibrary.bean;

public class UpdateApkDataInfo {

    private String desc;
    private String md5;
    private String ver;
    private String url;
    private int vercode;
    private long updateTime;

    public String getDesc() {
        return desc;
    }

    public String getMd5() {
        return md5;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }

    public int getVercode() {
        return vercode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    @Override
    public String toString() {
        // Strings print inside quotes and numbers without them, so a fresh instance shows
        // desc='null' and vercode=0.
        return "UpdateApkDataInfo{" +
                "desc='" + desc + '\'' +
                ", md5='" + md5 + '\'' +
                ", ver='" + ver + '\'' +
                ", url='" + url + '\'' +
                ", vercode=" + vercode +
                ", updateTime=" + updateTime +
                '}';
    }
}

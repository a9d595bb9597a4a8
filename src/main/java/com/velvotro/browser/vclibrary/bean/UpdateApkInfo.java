/*
 * Wraps the result of an update check: status and version numbers, message and package strings, an
 * injectjs string, and a nested UpdateApkDataInfo with package details. getData returns the nested
 * object as set, or null when none was set.
 */
package com.velvotro.browser.vclibrary.bean;

public class UpdateApkInfo {

    private int version;
    private String cv;
    private UpdateApkDataInfo data;
    private int updateStatus;
    private String injectjs;
    private String updateMes;
    private String updatePkg;

    public String getCv() {
        return cv;
    }

    public UpdateApkDataInfo getData() {
        return data;
    }

    public String getInjectjs() {
        return injectjs;
    }

    public String getUpdateMes() {
        return updateMes;
    }

    public String getUpdatePkg() {
        return updatePkg;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public int getVersion() {
        return version;
    }

    /**
     * versionCode is a String while version is an int. The two are stored separately, and neither
     * is derived from the other.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public void setData(UpdateApkDataInfo data) {
        this.data = data;
    }

    public void setInjectjs(String injectjs) {
        this.injectjs = injectjs;
    }

    public void setUpdateMes(String updateMes) {
        this.updateMes = updateMes;
    }

    public void setUpdatePkg(String updatePkg) {
        this.updatePkg = updatePkg;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    private String versionCode;


    @Override
    public String toString() {
        // Prints only version and injectjs; data and every other field are left out, so a logged
        // instance will not show them.
        return "version=" + version+
        ",injectjs = "+injectjs
        ;
    }
}

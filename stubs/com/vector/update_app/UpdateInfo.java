// Stand-in for the update-app library (com.vector.update_app, not served on Maven Central):
// the description of an available update, filled by the app's HttpManager.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private String originRes;
    private int versionCode;
    private String newVersion;
    private String updateLog;
    private int updateType;
    private boolean update;
    private String apkFileUrl;
    private boolean showIgnoreVersion;

    public UpdateInfo setOriginRes(String originRes) {
        this.originRes = originRes;
        return this;
    }

    public UpdateInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateInfo setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateInfo setUpdateType(int updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateInfo setUpdate(boolean update) {
        this.update = update;
        return this;
    }

    public UpdateInfo setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateInfo setShowIgnoreVersion(boolean showIgnoreVersion) {
        this.showIgnoreVersion = showIgnoreVersion;
        return this;
    }

    public String getOriginRes() {
        return originRes;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public boolean isShowIgnoreVersion() {
        return showIgnoreVersion;
    }

    /**
     * Update type 2 must be installed before going on.
     */
    public boolean isConstraint() {
        return updateType == 2;
    }
}

/*
 * Serializable record of one download: the request it came from (URL, page URL, cookies, user
 * agent, content disposition, MIME type) and its progress (status, byte counts, speed, creation
 * and finish times). Fields are public and also exposed through plain getters and setters, so
 * callers may use either, and none of them checks its input. transfer2DB copies a subset of the
 * fields into a new DownloadItemInfo, which is how this object becomes the other download record
 * type.
 */
package com.velvotro.browser.bean;

import com.velvotro.browser.download_refactor.DownloadItemInfo;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes; changing it makes Java deserialization of older data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7656568547258006330L;
    public String pageUrl;
    public String cookies;
    public String url;
    public String userAgent;
    public String contentDisposition;
    public String mimetype;
    /**
     * contentLength and currentBytes are plain longs with no special value for an unknown size
     * enforced here; transfer2DB passes them through unchanged as total and current bytes.
     */
    public long contentLength;
    public String fileName;
    public String destination;
    public int status;
    public long currentBytes;
    public long speed;
    public long createDate;
    public long finishDate;

    /**
     * isNeedConfirm has no accessor and is left out of toString and transfer2DB, so it is
     * reachable only through the public field.
     */
    public boolean isNeedConfirm;

    public String getContentDisposition() {
        return contentDisposition;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getCookies() {
        return cookies;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public String getDestination() {
        return destination;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public String getMimetype() {
        return mimetype;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public long getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }


    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "pageUrl='" + pageUrl + '\'' +
                ", cookies='" + cookies + '\'' +
                ", url='" + url + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", contentDisposition='" + contentDisposition + '\'' +
                ", mimetype='" + mimetype + '\'' +
                ", contentLength=" + contentLength +
                ", fileName='" + fileName + '\'' +
                ", destination='" + destination + '\'' +
                ", status=" + status +
                ", currentBytes=" + currentBytes +
                ", speed=" + speed +
                ", createDate=" + createDate +
                ", finishDate=" + finishDate +
                '}';
    }

    /**
     * Builds a new DownloadItemInfo on every call, mapping pageUrl to mReferer, mimetype to
     * mMediaType, destination to mFilePath and contentLength to mTotalBytes. fileName,
     * contentDisposition, speed, createDate and isNeedConfirm are not copied, and the String
     * references are shared rather than duplicated.
     */
    public DownloadItemInfo transfer2DB() {
        DownloadItemInfo downloadItemInfo = new DownloadItemInfo();
        downloadItemInfo.mUrl = this.url;
        downloadItemInfo.mReferer = this.pageUrl;
        downloadItemInfo.mMediaType = this.mimetype;
        downloadItemInfo.mStatus = this.status;
        downloadItemInfo.mFilePath = this.destination;
        downloadItemInfo.mCurrentBytes = this.currentBytes;
        downloadItemInfo.mTotalBytes = this.contentLength;
        downloadItemInfo.mCookie = this.cookies;
        downloadItemInfo.mUserAgent = this.userAgent;
        downloadItemInfo.mFinishDate = this.finishDate;
        return downloadItemInfo;
    }
}

package com.velvotro.browser.download_refactor;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * One row of the download list as shown to the UI. mStatus and mReason are the classified values
 * from DownloadStatusMapper.
 */
public class DownloadItemInfo implements Serializable {
    public long mId;
    public String mUrl;
    public String mReferer;
    public String mMediaType;
    public Date mDate;
    public long mFinishDate;
    public int mVirusStatus;
    public int mStatus;
    public int mReason;
    public String mFilePath;
    public long mCurrentBytes;
    public long mTotalBytes = -1;
    public String mCookie;
    public String mUserAgent;
    public int mContinuingState;
    public boolean isChecked;
    public boolean isEditing;

    public String getFilename() {
        if (mFilePath == null) {
            return "";
        }
        return new File(mFilePath).getName();
    }

    /** State -1 means the server gave no ranged reply, so partial data cannot be continued. */
    public boolean isContuningDownloadSupported() {
        return mContinuingState != -1;
    }

    @Override
    public String toString() {
        return "DownloadItemInfo{" + mId + ", " + mUrl + ", " + mStatus + ", " + mFilePath + "}";
    }
}

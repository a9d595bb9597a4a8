/*
 * Carries a sync record of three strings (a time stamp, a url and a uId) and can be passed between
 * Android components as a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because a Parcel is read back by position and not by name.
 */
package com.velvotro.browser.vclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取同步的数据
 */

public class HomeSiteSyncResult implements Parcelable {
    public HomeSiteSyncResult() {
    }

    public String timeStamp;
    public String url;
    public String uId;

    @Override
    public String toString() {
        return "HomeSiteSyncResult{" +
                "timeStamp='" + timeStamp + '\'' +
                ", url='" + url + '\'' +
                ", uId='" + uId + '\'' +
                '}';
    }

    /**
     * Platform hook that rebuilds instances through the protected Parcel constructor; newArray
     * only allocates, so every slot starts out null.
     */
    public static final Parcelable.Creator<HomeSiteSyncResult> CREATOR = new Parcelable.Creator<HomeSiteSyncResult>() {
        @Override
        public HomeSiteSyncResult createFromParcel(Parcel source) {
            return new HomeSiteSyncResult(source);
        }

        @Override
        public HomeSiteSyncResult[] newArray(int size) {
            return new HomeSiteSyncResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order timeStamp, url, uId must match the reads below; swapping two writes
        // would silently swap those values after the round trip.
        dest.writeString(this.timeStamp);
        dest.writeString(this.url);
        dest.writeString(this.uId);
    }

    protected HomeSiteSyncResult(Parcel in) {
        this.timeStamp = in.readString();
        this.url = in.readString();
        this.uId = in.readString();
    }
}

/*
 * Carries a bookmark sync record of a time stamp, a url and a uId behind getters and setters, and
 * can travel between Android components as a Parcel. Unlike the other sync result types, its
 * fields are private, so callers must go through the accessors; toString prints all three.
 */
package com.velvotro.browser.vclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncBookmarkResult implements Parcelable {
    public SyncBookmarkResult() {
    }

    private String timeStamp;
    private String url;
    private String uId;

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public String getuId() {
        return uId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // An unset field prints as null inside the quotes, for example timeStamp='null'.
        return "SyncBookmarkResult{" +
                "timeStamp='" + timeStamp + '\'' +
                ", url='" + url + '\'' +
                ", uId='" + uId + '\'' +
                '}';
    }

    public static final Parcelable.Creator<SyncBookmarkResult> CREATOR = new Parcelable.Creator<SyncBookmarkResult>() {
        @Override
        public SyncBookmarkResult createFromParcel(Parcel source) {
            return new SyncBookmarkResult(source);
        }

        @Override
        public SyncBookmarkResult[] newArray(int size) {
            return new SyncBookmarkResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Shares the order timeStamp, url, uId with the Parcel constructor. writeString accepts
        // null and readString returns it as null, so unset fields survive the round trip.
        dest.writeString(this.timeStamp);
        dest.writeString(this.url);
        dest.writeString(this.uId);
    }

    protected SyncBookmarkResult(Parcel in) {
        this.timeStamp = in.readString();
        this.url = in.readString();
        this.uId = in.readString();
    }
}

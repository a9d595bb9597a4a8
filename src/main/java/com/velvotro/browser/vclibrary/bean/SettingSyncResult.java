/*
 * Carries a setting sync record of a time stamp, a url and a uId that can cross Android component
 * boundaries as a Parcel; the fields are written and read in one fixed order.
 */
package com.velvotro.browser.vclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingSyncResult implements Parcelable {
    public SettingSyncResult() {
    }

    public String timeStamp;
    public String url;
    public String uId;

    public static final Parcelable.Creator<SettingSyncResult> CREATOR = new Parcelable.Creator<SettingSyncResult>() {
        @Override
        public SettingSyncResult createFromParcel(Parcel source) {
            return new SettingSyncResult(source);
        }

        @Override
        public SettingSyncResult[] newArray(int size) {
            return new SettingSyncResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeStamp);
        dest.writeString(this.url);
        dest.writeString(this.uId);
    }

    /**
     * Reads in the order writeToParcel wrote; a new field must be added at the same position in
     * both places.
     */
    protected SettingSyncResult(Parcel in) {
        this.timeStamp = in.readString();
        this.url = in.readString();
        this.uId = in.readString();
    }
}

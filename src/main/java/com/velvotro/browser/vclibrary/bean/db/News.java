/*
 * Parcelable carrier for a news item's title and URL. writeToParcel and the Parcel constructor
 * must keep the same field order, or title and URL swap when the item crosses an Intent or Bundle.
 */
package com.velvotro.browser.vclibrary.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

public class News implements Parcelable {

    private String title;
    private String url;

    public News() {
    }

    /**
     * Reads in the order writeToParcel writes: title first, then url.
     */
    protected News(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild News objects and arrays from a Parcel.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}

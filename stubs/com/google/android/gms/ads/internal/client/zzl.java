// Stand-in for the ads SDK's ad-request parcel (play-services-ads), not served here: it keeps the
// fields that the tree's creator client/o0OOooO0 reads and writes them back under the same field ids.
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zzl implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Creator<zzl> CREATOR = new o0OOooO0();

    private final int versionCode;
    private final long birthday;
    private final Bundle extras;
    private final int gender;
    private final List<String> keywords;
    private final boolean isTestDevice;
    private final int tagForChildDirectedTreatment;
    private final boolean manualImpressionsEnabled;
    private final String publisherProvidedId;
    private final zzfh searchAdRequestParcel;
    private final Location location;
    private final String contentUrl;
    private final Bundle networkExtras;
    private final Bundle customTargeting;
    private final List<String> categoryExclusions;
    private final String requestAgent;
    private final String requestPackage;
    private final boolean isDesignedForFamilies;
    private final zzc adInfo;
    private final int tagForUnderAgeOfConsent;
    private final String maxAdContentRating;
    private final List<String> neighboringContentUrls;
    private final int httpTimeoutMillis;
    private final String adString;

    public zzl(int versionCode, long birthday, Bundle extras, int gender, List<String> keywords, boolean isTestDevice,
               int tagForChildDirectedTreatment, boolean manualImpressionsEnabled, String publisherProvidedId,
               zzfh searchAdRequestParcel, Location location, String contentUrl, Bundle networkExtras,
               Bundle customTargeting, List<String> categoryExclusions, String requestAgent, String requestPackage,
               boolean isDesignedForFamilies, zzc adInfo, int tagForUnderAgeOfConsent, String maxAdContentRating,
               List<String> neighboringContentUrls, int httpTimeoutMillis, String adString) {
        this.versionCode = versionCode;
        this.birthday = birthday;
        this.extras = extras;
        this.gender = gender;
        this.keywords = keywords;
        this.isTestDevice = isTestDevice;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.publisherProvidedId = publisherProvidedId;
        this.searchAdRequestParcel = searchAdRequestParcel;
        this.location = location;
        this.contentUrl = contentUrl;
        this.networkExtras = networkExtras;
        this.customTargeting = customTargeting;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        this.requestPackage = requestPackage;
        this.isDesignedForFamilies = isDesignedForFamilies;
        this.adInfo = adInfo;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.neighboringContentUrls = neighboringContentUrls;
        this.httpTimeoutMillis = httpTimeoutMillis;
        this.adString = adString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, versionCode);
        SafeParcelWriter.writeLong(out, 2, birthday);
        SafeParcelWriter.writeBundle(out, 3, extras, false);
        SafeParcelWriter.writeInt(out, 4, gender);
        SafeParcelWriter.writeStringList(out, 5, keywords, false);
        SafeParcelWriter.writeBoolean(out, 6, isTestDevice);
        SafeParcelWriter.writeInt(out, 7, tagForChildDirectedTreatment);
        SafeParcelWriter.writeBoolean(out, 8, manualImpressionsEnabled);
        SafeParcelWriter.writeString(out, 9, publisherProvidedId, false);
        SafeParcelWriter.writeParcelable(out, 10, searchAdRequestParcel, flags, false);
        SafeParcelWriter.writeParcelable(out, 11, location, flags, false);
        SafeParcelWriter.writeString(out, 12, contentUrl, false);
        SafeParcelWriter.writeBundle(out, 13, networkExtras, false);
        SafeParcelWriter.writeBundle(out, 14, customTargeting, false);
        SafeParcelWriter.writeStringList(out, 15, categoryExclusions, false);
        SafeParcelWriter.writeString(out, 16, requestAgent, false);
        SafeParcelWriter.writeString(out, 17, requestPackage, false);
        SafeParcelWriter.writeBoolean(out, 18, isDesignedForFamilies);
        SafeParcelWriter.writeParcelable(out, 19, adInfo, flags, false);
        SafeParcelWriter.writeInt(out, 20, tagForUnderAgeOfConsent);
        SafeParcelWriter.writeString(out, 21, maxAdContentRating, false);
        SafeParcelWriter.writeStringList(out, 22, neighboringContentUrls, false);
        SafeParcelWriter.writeInt(out, 23, httpTimeoutMillis);
        SafeParcelWriter.writeString(out, 24, adString, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}

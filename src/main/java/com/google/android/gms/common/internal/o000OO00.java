package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for zzj. Ids 1 to 4 are bundle, features, an int and configuration; absent ids leave
 * null or zero.
 */
public final class o000OO00 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.Oooo0O0(parcel);
      Feature[] features = null;
      ConnectionTelemetryConfiguration configuration = null;
      Bundle bundle = null;
      int field3Value = 0;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.OooOoo(parcel);
         switch (SafeParcelReader.OooOo0O(header)) {
            case 1:
               bundle = SafeParcelReader.OooO0o(parcel, header);
               break;
            case 2:
               features = SafeParcelReader.OooOOoo(parcel, header, Feature.CREATOR);
               break;
            case 3:
               field3Value = SafeParcelReader.OooOooo(parcel, header);
               break;
            case 4:
               configuration = SafeParcelReader.OooOOOO(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
               break;
            default:
               SafeParcelReader.Oooo0(parcel, header);
         }
      }

      SafeParcelReader.OooOo0(parcel, end);
      // Constructor order is bundle, features, the id 3 int, then configuration.
      return new zzj(bundle, features, field3Value, configuration);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzj[size];
   }
}

/*
 * Parcelable creator that rebuilds a zzj from a safe-parcel stream. It reads a Bundle (id 1), a
 * typed Feature array (id 2), an int (id 3) and a nested ConnectionTelemetryConfiguration (id 4).
 * It skips unknown ids and checks that reading stopped at the object's end.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000OO00 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields stay null, or 0 for the int.
      Feature[] features = null;
      ConnectionTelemetryConfiguration configuration = null;
      Bundle bundle = null;
      int field3Value = 0;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               bundle = SafeParcelReader.createBundle(parcel, header);
               break;
            case 2:
               features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
               break;
            case 3:
               field3Value = SafeParcelReader.readInt(parcel, header);
               break;
            case 4:
               configuration = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // The constructor takes the bundle first and the configuration last, matching id order 1, 2,
      // 3, 4.
      return new zzj(bundle, features, field3Value, configuration);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzj[size];
   }
}

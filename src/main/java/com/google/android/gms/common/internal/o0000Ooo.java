/*
 * Parcelable creator that rebuilds a zax from a safe-parcel stream. It reads three int fields with
 * ids 1 to 3 and a typed Scope array with id 4, and skips any other id. It then checks that
 * reading ended exactly at the object's declared end.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0000Ooo implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Fields that are absent from the parcel keep these defaults: 0 for the ints and null for
      // the scopes array. If a field repeats, the last value read wins.
      int field1Value = 0;
      int field2Value = 0;
      int field3Value = 0;
      Scope[] scopes = null;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               field1Value = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               field2Value = SafeParcelReader.readInt(parcel, header);
               break;
            case 3:
               field3Value = SafeParcelReader.readInt(parcel, header);
               break;
            case 4:
               scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zax(field1Value, field2Value, field3Value, scopes);
   }

   @Override
   public final Object[] newArray(int size) {
      // Parcel uses this to build typed arrays of zax; every slot starts as null.
      return new zax[size];
   }
}

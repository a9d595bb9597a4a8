/*
 * Parcelable creator for zzaj that reads field id 1 as an int, skips every other field, and checks
 * that reading ended at the object's end.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000O0o implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      // Stays 0 when field 1 is absent; if the field repeats, the last value wins.
      int field1Value = 0;

      while (in.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(in);
         if (SafeParcelReader.getFieldId(header) != 1) {
            SafeParcelReader.skipUnknownField(in, header);
         } else {
            field1Value = SafeParcelReader.readInt(in, header);
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      return new zzaj(field1Value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzaj[size];
   }
}

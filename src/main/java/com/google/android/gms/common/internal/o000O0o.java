package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for zzaj. Only field id 1 is read and every other id is skipped; a missing field leaves
 * zero.
 */
public final class o000O0o implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.Oooo0O0(in);
      int field1Value = 0;

      while (in.dataPosition() < end) {
         int header = SafeParcelReader.OooOoo(in);
         if (SafeParcelReader.OooOo0O(header) != 1) {
            SafeParcelReader.Oooo0(in, header);
         } else {
            field1Value = SafeParcelReader.OooOooo(in, header);
         }
      }

      SafeParcelReader.OooOo0(in, end);
      return new zzaj(field1Value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzaj[size];
   }
}

/*
 * Decodes a zzen object from a safe-parcel stream. Field 1 and field 2 are ints, and field 3 is a
 * string. Any field that is absent keeps its default: 0, 0 or null.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0oO0Ooo implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
       int end = SafeParcelReader.validateObjectHeader(parcel);
       int secondValue = 0;
       int firstValue = 0;
       String stringValue = null;

       // Headers are read until the data position reaches end, as returned by validateObjectHeader at the
       // start.
       while(parcel.dataPosition() < end) {
           int header = SafeParcelReader.readHeader(parcel);
           switch(SafeParcelReader.getFieldId(header)) {
           case 1:
               firstValue = SafeParcelReader.readInt(parcel, header);
               break;
           case 2:
               secondValue = SafeParcelReader.readInt(parcel, header);
               break;
           case 3:
               stringValue = SafeParcelReader.createString(parcel, header);
               break;
           default:
              // Unknown field ids are skipped instead of rejected, so a parcel carrying extra
              // fields still decodes.
              SafeParcelReader.skipUnknownField(parcel, header);
           }
       }

       // Checks that decoding stopped exactly at the end of the object, so a position past the end
       // is detected.
       SafeParcelReader.ensureAtEnd(parcel, end);
       // The argument order follows the field ids, so field 1 comes first and field 2 second.
       return new zzen(firstValue, secondValue, stringValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzen[size];
   }
}

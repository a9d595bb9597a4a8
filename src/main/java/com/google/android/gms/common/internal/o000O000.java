/*
 * Parcelable creator that rebuilds a RootTelemetryConfiguration from a safe-parcel stream. It
 * reads ints for ids 1, 4 and 5 and booleans for ids 2 and 3, skips unknown ids, and verifies that
 * reading finished at the object's end.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000O000 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int field1Value = 0;
      int field4Value = 0;
      int field5Value = 0;
      // Any field that is missing defaults to false or 0.
      boolean field3Flag = false;
      boolean field2Flag = false;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               field1Value = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               field2Flag = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 3:
               field3Flag = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 4:
               field4Value = SafeParcelReader.readInt(parcel, header);
               break;
            case 5:
               field5Value = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow id order rather than declaration order: id 1, then the id 2 flag, then
      // the id 3 flag, then ids 4 and 5. The id 2 flag is declared after the id 3 flag, so keep
      // the names tied to the ids when editing.
      return new RootTelemetryConfiguration(field1Value, field2Flag, field3Flag, field4Value, field5Value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new RootTelemetryConfiguration[size];
   }
}

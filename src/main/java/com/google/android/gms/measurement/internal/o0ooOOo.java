/*
 * Turns zzaw objects into parcels and back in the SafeParcel format. OooO00o writes four fields
 * under ids 2 to 5 inside an object header. createFromParcel reads fields by id in whatever order
 * they appear until the header's end, then builds a new zzaw from them.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class o0ooOOo implements Parcelable.Creator
{
    /**
     * The ids written here must match the cases in createFromParcel; with the last argument false,
     * a null string or null params is left out of the parcel rather than written.
     */
    static void OooO00o(zzaw event, Parcel parcel, int flags){
        int header=SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, event.OooOOOO, false);
        SafeParcelWriter.writeParcelable(parcel, 3, event.OooOOOo, flags, false);
        SafeParcelWriter.writeString(parcel, 4, event.OooOOo0, false);
        SafeParcelWriter.writeLong(parcel, 5, event.OooOOo);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel){
        int end=SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps its default here, so a parcel without id 5 gives a
        // timestamp of 0 and one without id 3 gives null params.
        String name=null;
        zzau params=null;
        String origin=null;
        long timestamp=0L;
        while(parcel.dataPosition()<end){
            int header=SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)){
            case 2:
                name=SafeParcelReader.createString(parcel, header);
                break;
            case 3:
                params=SafeParcelReader.createParcelable(parcel, header, zzau.CREATOR);
                break;
            case 4:
                origin=SafeParcelReader.createString(parcel, header);
                break;
            case 5:
                timestamp=SafeParcelReader.readLong(parcel, header);
                break;
            // Unknown ids are skipped over, so a parcel with extra fields still reads.
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        // Fails if reading did not stop exactly at the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaw(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size){
        return new zzaw[size];
    }
}

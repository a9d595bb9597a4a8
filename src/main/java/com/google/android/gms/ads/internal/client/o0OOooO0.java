/*
 * Rebuilds a zzl from a SafeParcel-encoded Parcel and creates zzl arrays for Parcelable.Creator.
 * After the object header yields the end position, the loop reads one field header at a time and
 * routes it by id. Ints, a long, booleans and strings are read directly. Ids 5, 15 and 22 become
 * string lists, ids 3, 13 and 14 become Bundles, and ids 10, 11 and 19 nest zzfh, Location and zzc
 * objects through their own creators. Every id from 1 to 24 is handled, and any other id is
 * skipped.
 */
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Reads a {@link zzl} from a parcel, field by field; unknown fields are skipped. */
public final class o0OOooO0 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String stringField24 = null;
        int intField7 = 0;
        // End position of this object in the parcel; bytes past it belong to whatever was written
        // next.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ArrayList<String> listField5 = null;
        boolean boolField6 = false;
        String stringField9 = null;
        zzfh appInfoParcel = null;
        Location location = null;
        String stringField12 = null;
        Bundle bundle2 = null;
        Bundle bundle3 = null;
        boolean boolField18 = false;
        String stringField16 = null;
        String stringField17 = null;
        zzc customInfoParcel = null;
        String stringField21 = null;
        ArrayList<String> listField22 = null;
        long longField2 = 0;
        int intField20 = 0;
        ArrayList<String> listField15 = null;
        int intField1 = 0;
        int intField4 = 0;
        int intField23 = 0;
        boolean boolField8 = false;
        // Fields can appear in any order and any may be missing, in which case it keeps its
        // default; for example, a parcel holding only id 1 = 7 yields a zzl with intField1 7,
        // longField2 0 and every reference null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    longField2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    // Decoded as an ArrayList of Strings; it remains null rather than empty when
                    // the field is absent.
                    listField5 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    boolField6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    boolField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    appInfoParcel = SafeParcelReader.createParcelable(parcel, header, zzfh.CREATOR);
                    break;
                case 11:
                    // Uses the platform Location.CREATOR, so the nested bytes must follow
                    // Location's own parcel layout.
                    location = SafeParcelReader.createParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    bundle2 = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 14:
                    bundle3 = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 15:
                    listField15 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 16:
                    stringField16 = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    stringField17 = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    boolField18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    customInfoParcel = SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 20:
                    intField20 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    stringField21 = SafeParcelReader.createString(parcel, header);
                    break;
                case 22:
                    listField22 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 23:
                    intField23 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    stringField24 = SafeParcelReader.createString(parcel, header);
                    break;
                // Skips by the size in the header, so parcels carrying ids above 24, or id 0,
                // still read without error.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ended beyond end, which happens when a field's declared size is wrong.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field id, 1 through 24. Keeping ids and positions aligned matters
        // because several neighbours share a type, for example the three Bundles from ids 3, 13
        // and 14, and a swap would still compile.
        return new zzl(intField1, longField2, bundle, intField4, listField5, boolField6, intField7, boolField8, stringField9, appInfoParcel, location, stringField12, bundle2, bundle3, listField15, stringField16, stringField17, boolField18, customInfoParcel, intField20, stringField21, listField22, intField23, stringField24);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}

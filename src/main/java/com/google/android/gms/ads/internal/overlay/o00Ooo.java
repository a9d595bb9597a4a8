/*
 * Rebuilds an AdOverlayInfoParcel from a Parcel in the SafeParcel format. validateObjectHeader
 * gives the end offset, and the loop reads one header at a time and sends each field id to the
 * matching reader. Fields that never appear keep null, false or 0. Ids the switch does not list,
 * such as 15 and 20 to 23, are skipped by their recorded size, so a parcel with extra fields still
 * decodes. ensureAtEnd then checks that reading stopped exactly at the end offset before the
 * constructor is called.
 */
package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzcag;

public final class o00Ooo implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Offset just past the object's last byte; the loop never starts a new field at or beyond
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzc infoField2 = null;
        IBinder binderField3 = null;
        IBinder binderField4 = null;
        IBinder binderField5 = null;
        IBinder binderField6 = null;
        String stringField7 = null;
        String stringField9 = null;
        IBinder binderField10 = null;
        String stringField13 = null;
        zzcag parcelField14 = null;
        String stringField16 = null;
        zzj parcelField17 = null;
        IBinder binderField18 = null;
        String stringField19 = null;
        String stringField24 = null;
        String stringField25 = null;
        IBinder binderField26 = null;
        IBinder binderField27 = null;
        IBinder binderField28 = null;
        boolean booleanField8 = false;
        // Defaults apply when ids 11 or 12 are absent. The declaration order differs from the
        // constructor, which takes intField11 before intField12.
        int intField12 = 0;
        int intField11 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // Nested parcelables are built through their own CREATOR, so the whole zzc,
                    // zzcag or zzj body is read inside these calls.
                    infoField2 = SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 3:
                    binderField3 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    binderField4 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    binderField5 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    binderField6 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    booleanField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    binderField10 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 11:
                    intField11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    intField12 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    stringField13 = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    parcelField14 = SafeParcelReader.createParcelable(parcel, header, zzcag.CREATOR);
                    break;
                case 16:
                    stringField16 = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    parcelField17 = SafeParcelReader.createParcelable(parcel, header, zzj.CREATOR);
                    break;
                case 18:
                    binderField18 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 19:
                    stringField19 = SafeParcelReader.createString(parcel, header);
                    break;
                case 24:
                    stringField24 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    stringField25 = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    binderField26 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 27:
                    binderField27 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 28:
                    binderField28 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown ids are stepped over rather than rejected, so decoding still works
                    // when the writer adds fields.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the position is not exactly end, so a truncated or overrunning field fails
        // here instead of producing a partial object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel holding only ids 2 and 8 gives an object with infoField2 and
        // booleanField8 set, intField11 and intField12 at 0, and every binder and string null.
        return new AdOverlayInfoParcel(infoField2, binderField3, binderField4, binderField5, binderField6, stringField7, booleanField8, stringField9, binderField10, intField11, intField12, stringField13, parcelField14, stringField16, parcelField17, binderField18, stringField19, stringField24, stringField25, binderField26, binderField27, binderField28);
    }

    @Override
    public final Object[] newArray(int size) {
        // The elements start as null, and a size of 0 gives an empty array.
        return new AdOverlayInfoParcel[size];
    }
}

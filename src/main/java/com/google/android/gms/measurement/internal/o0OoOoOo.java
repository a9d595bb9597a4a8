/*
 * Binder stub for the measurement service interface. Each transaction code selects which
 * Parcelable and primitive arguments to read, in a fixed order, before one abstract service method
 * is called. The read order in each case must match the order in which the caller wrote the
 * parcel, or later fields are read from the wrong offsets. Handled codes write a no-exception
 * header and then any result; codes without a case return false.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.o0000O;
import com.google.android.gms.internal.measurement.o0000OO0;

import java.util.List;

public abstract class o0OoOoOo extends o0000O implements o0O000Oo {
    public o0OoOoOo() {
        // Passed to the o0000O base as the interface descriptor string.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    // Reads the arguments of each transaction code, checks the parcel and dispatches the call.
    @Override
    protected final boolean o000000O(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        zzq appMetadata;
        // Codes without a case here, such as 3 or 8, reach default and return false.
        switch (code) {
            case 1: {
                // Event first, then app metadata, in the order the caller writes them.
                zzaw event = (zzaw) o0000OO0.OooO00o(parcel, zzaw.CREATOR);
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                // Called after the last argument is read and before the service method, in every
                // case that handles a code.
                o0000OO0.OooO0OO(parcel);
                o00OO0(event, appMetadata);
                // The no-exception header is written only after the method returns, so an
                // exception thrown by the method skips it.
                reply.writeNoException();
                return true;
            }
            case 2: {
                zzkw userAttribute = (zzkw) o0000OO0.OooO00o(parcel, zzkw.CREATOR);
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o00OoOOo(userAttribute, appMetadata);
                reply.writeNoException();
                return true;
            }
            // Takes only the app metadata and, like cases 6, 18 and 20, sends back nothing but the
            // header.
            case 4:
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o00OOO00(appMetadata);
                reply.writeNoException();
                return true;
            case 5: {
                zzaw event = (zzaw) o0000OO0.OooO00o(parcel, zzaw.CREATOR);
                // Two strings follow the event and are read in the caller's order.
                String firstArg = parcel.readString();
                String secondArg = parcel.readString();
                o0000OO0.OooO0OO(parcel);
                o00OoO(event, firstArg, secondArg);
                reply.writeNoException();
                return true;
            }
            case 6:
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o0000oO0(appMetadata);
                reply.writeNoException();
                return true;
            case 7: {
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                // The boolean is read with o0000OO0.OooO0oO after the metadata; swapping these two
                // reads would misparse the parcel.
                boolean flag = o0000OO0.OooO0oO(parcel);
                o0000OO0.OooO0OO(parcel);
                List list = o000OO0o(appMetadata, flag);
                reply.writeNoException();
                // The list is written after the header, because the reading side reads the header
                // first.
                reply.writeTypedList(list);
                return true;
            }
            case 9: {
                zzaw event = (zzaw) o0000OO0.OooO00o(parcel, zzaw.CREATOR);
                String firstArg = parcel.readString();
                o0000OO0.OooO0OO(parcel);
                byte[] bytes = o000OOo0(event, firstArg);
                reply.writeNoException();
                // The returned byte array follows the header.
                reply.writeByteArray(bytes);
                return true;
            }
            case 10: {
                // The long is read before the three strings, matching the order in which the
                // caller wrote them.
                long longArg = parcel.readLong();
                String firstArg = parcel.readString();
                String secondArg = parcel.readString();
                String thirdArg = parcel.readString();
                o0000OO0.OooO0OO(parcel);
                o00Oo0Oo(longArg, firstArg, secondArg, thirdArg);
                reply.writeNoException();
                return true;
            }
            case 11: {
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                String result = o000o0O0(appMetadata);
                reply.writeNoException();
                // A single string result follows the header.
                reply.writeString(result);
                return true;
            }
            case 12: {
                // Conditional property and then metadata; case 13 reads the property alone.
                zzac conditionalProperty = (zzac) o0000OO0.OooO00o(parcel, zzac.CREATOR);
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o00ooO0o(conditionalProperty, appMetadata);
                reply.writeNoException();
                return true;
            }
            case 13: {
                zzac conditionalProperty = (zzac) o0000OO0.OooO00o(parcel, zzac.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o000O0o0(conditionalProperty);
                reply.writeNoException();
                return true;
            }
            case 14: {
                // Here the strings and the boolean come before the metadata, the reverse of the
                // order in case 7.
                String firstArg = parcel.readString();
                String secondArg = parcel.readString();
                boolean flag = o0000OO0.OooO0oO(parcel);
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                List list = o00o0oo(firstArg, secondArg, flag, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 15: {
                String firstArg = parcel.readString();
                String secondArg = parcel.readString();
                String thirdArg = parcel.readString();
                boolean flag = o0000OO0.OooO0oO(parcel);
                o0000OO0.OooO0OO(parcel);
                // Same shape as case 14, but with three strings and no metadata.
                List list = o000O0(firstArg, secondArg, thirdArg, flag);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 16: {
                String firstArg = parcel.readString();
                String secondArg = parcel.readString();
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                List list = o00OOO0(firstArg, secondArg, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 17: {
                String firstArg = parcel.readString();
                String secondArg = parcel.readString();
                String thirdArg = parcel.readString();
                o0000OO0.OooO0OO(parcel);
                List list = o000ooOO(firstArg, secondArg, thirdArg);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            // Cases 18 and 20 break instead of returning, and share the header write after the
            // switch.
            case 18:
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o00oOoo0(appMetadata);
                break;
            case 19: {
                Bundle bundle = (Bundle) o0000OO0.OooO00o(parcel, Bundle.CREATOR);
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o000O0O(bundle, appMetadata);
                reply.writeNoException();
                return true;
            }
            case 20:
                appMetadata = (zzq) o0000OO0.OooO00o(parcel, zzq.CREATOR);
                o0000OO0.OooO0OO(parcel);
                o00o0Ooo(appMetadata);
                break;
            // Returning false tells the Binder caller that this stub did not handle the code.
            default:
                return false;
        }
        // Reached only by cases 18 and 20.
        reply.writeNoException();
        return true;
    }
}

/*
 * Client-side proxy that turns each measurement service call into a Binder transaction. Every
 * method follows one pattern: obtain a data parcel from o000000O, write its arguments in a fixed
 * order, then send it with a numeric transaction code. Calls that return something go through
 * o00000oO, read the reply parcel and then recycle it. Calls with no result go through o0000O0.
 * Parcelable arguments and booleans are written by o0000OO0 helpers, while strings and longs are
 * written directly on the parcel.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.o000OO;
import com.google.android.gms.internal.measurement.o0000OO0;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy for the measurement service: each call writes its arguments to a parcel
 * and sends it with the matching transaction code.
 */
public final class o0O000O extends o000OO implements o0O000Oo {
    /**
     * Hands the remote binder and the interface descriptor string to the superclass, which carries
     * out the transactions for every method below.
     */
    o0O000O(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final byte[] o000OOo0(zzaw eventEnvelope, String str) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, eventEnvelope);
        // The string follows the envelope, and a Binder parcel is read back in write order, so
        // swapping these two lines would misread both values.
        data.writeString(str);
        // Transaction 9 expects a reply. Its byte array is copied out before recycle, because a
        // recycled parcel can be handed out again and must not be read.
        Parcel reply = o00000oO(9, data);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void o00OO0(zzaw eventEnvelope, zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, eventEnvelope);
        o0000OO0.OooO0o0(data, appMetadata2);
        // Transaction 1 returns nothing to read, so no reply parcel is taken or recycled here.
        o0000O0(1, data);
    }

    @Override
    public final void o00OoO(zzaw eventEnvelope, String str, String str2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, eventEnvelope);
        data.writeString(str);
        data.writeString(str2);
        o0000O0(5, data);
    }

    @Override
    public final List o000OO0o(zzq appMetadata2, boolean z) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, appMetadata2);
        // Argument order is part of the wire format for transaction 7: the metadata goes first,
        // then the flag.
        o0000OO0.OooO0Oo(data, z);
        Parcel reply = o00000oO(7, data);
        // The reply is decoded as a list of zzkw items through zzkw.CREATOR. An empty list comes
        // back empty, and a list the service wrote as null comes back as null.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzkw.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void o000O0o0(zzac conditionalProperty) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, conditionalProperty);
        o0000O0(13, data);
    }

    @Override
    public final void o00OoOOo(zzkw userAttribute, zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, userAttribute);
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(2, data);
    }

    @Override
    public final void o00o0Ooo(zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(20, data);
    }

    @Override
    public final void o00OOO00(zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(4, data);
    }

    @Override
    public final void o000O0O(Bundle bundle, zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        // The Bundle is written through the same parcelable helper as the metadata, ahead of it.
        o0000OO0.OooO0o0(data, bundle);
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(19, data);
    }

    @Override
    public final List o000O0(String str, String str2, String str3, boolean z) throws RemoteException {
        Parcel data = o000000O();
        // The first string argument is always sent as null.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        // Unlike transaction 14, the boolean here is the last argument, and no app metadata is
        // sent.
        o0000OO0.OooO0Oo(data, z);
        Parcel reply = o00000oO(15, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzkw.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List o000ooOO(String str, String str2, String str3) throws RemoteException {
        Parcel data = o000000O();
        // The first string argument is always sent as null.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = o00000oO(17, data);
        // This query returns zzac records rather than zzkw, decoded through zzac.CREATOR.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String o000o0O0(zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, appMetadata2);
        Parcel reply = o00000oO(11, data);
        // The reply carries one string, which Parcel.readString returns as null when the service
        // wrote null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void o00oOoo0(zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(18, data);
    }

    @Override
    public final List o00OOO0(String str, String str2, zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        data.writeString(str);
        data.writeString(str2);
        // For transaction 16 the metadata comes after the two strings.
        o0000OO0.OooO0o0(data, appMetadata2);
        Parcel reply = o00000oO(16, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void o00ooO0o(zzac conditionalProperty, zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, conditionalProperty);
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(12, data);
    }

    @Override
    public final void o00Oo0Oo(long j, String str, String str2, String str3) throws RemoteException {
        Parcel data = o000000O();
        // Wire order for transaction 10 is the long first, then three strings.
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        o0000O0(10, data);
    }

    @Override
    public final void o0000oO0(zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        o0000OO0.OooO0o0(data, appMetadata2);
        o0000O0(6, data);
    }

    @Override
    public final List o00o0oo(String str, String str2, boolean z, zzq appMetadata2) throws RemoteException {
        Parcel data = o000000O();
        data.writeString(str);
        data.writeString(str2);
        o0000OO0.OooO0Oo(data, z);
        o0000OO0.OooO0o0(data, appMetadata2);
        // Transaction 14 takes two strings, then the flag, then the metadata. Like transactions 7
        // and 15, it replies with a zzkw list.
        Parcel reply = o00000oO(14, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzkw.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}

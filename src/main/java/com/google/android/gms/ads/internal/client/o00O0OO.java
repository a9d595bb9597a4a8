package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.c9;

/**
 * Stub for IOnAdInspectorClosedListener. Only code 1 is handled; it carries one zze payload and
 * gets an empty reply after the exception header.
 */
public abstract class o00O0OO extends b9 implements oo0oOO0 {
    public o00O0OO() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override // com.google.android.gms.internal.ads.b9
    protected final boolean o0O0OOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        zze zzeVar = (zze) c9.OooO00o(data, zze.CREATOR);
        c9.OooO0OO(data);
        o00OO0O(zzeVar);
        reply.writeNoException();
        return true;
    }
}

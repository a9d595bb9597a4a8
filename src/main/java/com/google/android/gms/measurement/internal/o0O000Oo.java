/*
 * Contract of the measurement service as seen by callers: eighteen remote operations, each
 * declared to throw RemoteException because it crosses a process boundary. o0O000O implements it
 * by writing each method's arguments into a parcel under that method's own transaction code, so a
 * change to any signature here must be matched there.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Remote interface of the measurement service.
 */
public interface o0O000Oo extends IInterface {
    void o00OOO00(zzq appMetadata2) throws RemoteException;

    void o000O0o0(zzac appForOrigin) throws RemoteException;

    void o00oOoo0(zzq appMetadata2) throws RemoteException;

    String o000o0O0(zzq appMetadata2) throws RemoteException;

    List o000ooOO(String str, String str2, String str3) throws RemoteException;

    List o00OOO0(String str, String str2, zzq appMetadata2) throws RemoteException;

    List o000O0(String str, String str2, String str3, boolean z) throws RemoteException;

    List o000OO0o(zzq appMetadata2, boolean z) throws RemoteException;

    List o00o0oo(String str, String str2, boolean z, zzq appMetadata2) throws RemoteException;

    void o00OO0(zzaw logEventResult, zzq appMetadata2) throws RemoteException;

    void o00OoO(zzaw logEventResult, String str, String str2) throws RemoteException;

    /**
     * This is the only operation that returns raw bytes. Its proxy sends transaction 9 and reads a
     * byte-array reply.
     */
    byte[] o000OOo0(zzaw logEventResult, String str) throws RemoteException;

    void o00Oo0Oo(long j, String str, String str2, String str3) throws RemoteException;

    void o0000oO0(zzq appMetadata2) throws RemoteException;

    void o00ooO0o(zzac appForOrigin, zzq appMetadata2) throws RemoteException;

    void o000O0O(Bundle uploadRequest, zzq appMetadata2) throws RemoteException;

    void o00OoOOo(zzkw appForOrigin, zzq appMetadata2) throws RemoteException;

    void o00o0Ooo(zzq appMetadata2) throws RemoteException;
}

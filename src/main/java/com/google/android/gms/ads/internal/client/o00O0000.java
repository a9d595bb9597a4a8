package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.c9;

/**
 * Stub for IFullScreenContentCallback. Code 1 carries one zze payload, and codes 2 to 5 carry
 * none; each code maps to one callback.
 */
public abstract class o00O0000 extends b9 implements o0O0ooO {
    public o00O0000() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override // com.google.android.gms.internal.ads.b9
    protected final boolean o0O0OOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            zze zzeVar = (zze) c9.OooO00o(data, zze.CREATOR);
            c9.OooO0OO(data);
            oo000o(zzeVar);
        } else if (code != 2) {
            if (code != 3) {
                if (code == 4) {
                    OooO0OO();
                } else {
                    if (code != 5) {
                        return false;
                    }
                    OooO0O0();
                }
            } else {
                OooO0Oo();
            }
        } else {
            OooO0o0();
        }
        // Every handled code, including 1, ends here with an empty reply after the header. Unknown
        // codes have already returned false.
        reply.writeNoException();
        return true;
    }
}

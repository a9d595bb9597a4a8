/*
 * Holds an IMuteThisAdReason and fetches its OooO0OO string once, in the constructor, so toString
 * returns that cached value without making another remote call.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.i40;

public final class o00O0OO0 {
    private final o00O0O0O OooO0O0;
    private final String OooO00o;

    public o00O0OO0(o00O0O0O muteThisAdReason) {
        String str;
        this.OooO0O0 = muteThisAdReason;
        try {
            str = muteThisAdReason.OooO0OO();
        } catch (RemoteException e) {
            i40.OooO0o0("", e);
            str = null;
        }
        this.OooO00o = str;
    }

    @Override
    public final String toString() {
        return this.OooO00o;
    }
}

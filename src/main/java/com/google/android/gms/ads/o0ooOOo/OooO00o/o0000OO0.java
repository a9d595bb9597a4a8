/*
 * Handles the outcome of a future that yields an ArrayList of URIs for the owner OooO0OO_2. It
 * follows the flow of o000 but skips the owner's o0O0Oo step and uses the checks o0O0Ooo and
 * o0O0o000 in its place. On success, the list goes to the listener. When the owner check or
 * forceAppend is true, each URI's string is passed to o0O0oO(owner).OooO0OO. On failure, the
 * listener receives an "Internal error" message, and a RemoteException is logged.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.o0OO00O;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.kx;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.v13;

import java.util.ArrayList;

final class o0000OO0 implements v13 {
    final boolean OooO0O0;
    final kx OooO00o;
    final OooO0OO_2 OooO0OO;

    o0000OO0(OooO0OO_2 owner, kx listener, boolean forceAppend) {
        this.OooO0OO = owner;
        this.OooO00o = listener;
        this.OooO0O0 = forceAppend;
    }

    @Override
    public final void OooO0O0(Object result) {
        // The result must be an ArrayList, not just any List. Another type throws
        // ClassCastException, which the catch below does not handle.
        ArrayList<Uri> builtUris = (ArrayList) result;
        try {
            this.OooO00o.o000o0O(builtUris);
            if (OooO0OO_2.o0O0Ooo(this.OooO0OO) || this.OooO0O0) {
                for (Uri appendedUri : builtUris) {
                    // URIs passing o0O0o000 are rewritten by o0O0o0oO with the owner's o0O0oOo0
                    // value and "1" before being passed on.
                    if (this.OooO0OO.o0O0o000(appendedUri)) {
                        Uri appendedUri2 = OooO0OO_2.o0O0o0oO(this.OooO0OO, appendedUri, OooO0OO_2.o0O0oOo0(this.OooO0OO), "1");
                        OooO0OO_2.o0O0oO(this.OooO0OO).OooO0OO(appendedUri2.toString(), null);
                    } else {
                        // Other URIs are passed unchanged, but only when this boolean flag is
                        // true. A null flag value would throw NullPointerException when unboxed.
                        ug appendFlag = ch.o0O0OoO;
                        if (((Boolean) o0OO00O.OooO0OO().OooO0O0(appendFlag)).booleanValue()) {
                            OooO0OO_2.o0O0oO(this.OooO0OO).OooO0OO(appendedUri.toString(), null);
                        }
                    }
                }
            }
        } catch (RemoteException remoteException) {
            i40.OooO0o0("", remoteException);
        }
    }

    @Override
    public final void OooO00o(Throwable throwable) {
        try {
            // getMessage() may be null, which gives the text "Internal error: null".
            this.OooO00o.OooOo00("Internal error: " + throwable.getMessage());
        } catch (RemoteException remoteException) {
            i40.OooO0o0("", remoteException);
        }
    }
}

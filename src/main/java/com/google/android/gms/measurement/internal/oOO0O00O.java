/*
 * Runnable that asks the remote measurement service for the user properties of an app id and
 * origin, and hands the callback a Bundle built from them. The connection object provides the
 * service through O0000000.Oooo00o and is notified through Oooo0oO after a successful fetch. The
 * finally block sends the result to Oooo0oO().Oooo000 on every path, including the early return
 * and a remote exception.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

final class oOO0O00O implements Runnable {
    final O0000000 OooOo00;
    final String OooOOOO;
    final boolean OooOOo;
    final String OooOOOo;
    final zzq OooOOo0;
    final com.google.android.gms.internal.measurement.o00O000 OooOOoo;

    @Override
    public final void run() {
        // The callback always gets a bundle, empty when the lookup fails
        Bundle result = new Bundle();
        try {
            o0O000Oo remoteService = O0000000.Oooo00o(this.OooOo00);
            if (remoteService == null) {
                this.OooOo00.OooO00o.OooO00o().OooOOOo().OooO0OO("Failed to get user properties; not connected to service", this.OooOOOO, this.OooOOOo);
                return;
            }
            com.google.android.gms.common.internal.Preconditions.checkNotNull(this.OooOOo0);
            // The includeInternal flag and the request are passed through unchanged; the request
            // must be non-null.
            List<zzkw> userProperties = remoteService.o00o0oo(this.OooOOOO, this.OooOOOo, this.OooOOo, this.OooOOo0);
            Bundle properties = new Bundle();
            if (userProperties != null) {
                for (zzkw userAttribute : userProperties) {
                    String stringValue = userAttribute.OooOOoo;
                    // Per property, a string value wins, then a long, then a double; a property
                    // with all three null is left out, and one with both "x" and 5 keeps only "x".
                    if (stringValue != null) {
                        properties.putString(userAttribute.OooOOOo, stringValue);
                    } else {
                        Long l = userAttribute.OooOOo;
                        if (l != null) {
                            properties.putLong(userAttribute.OooOOOo, l);
                        } else {
                            Double d = userAttribute.OooOo0;
                            if (d != null) {
                                properties.putDouble(userAttribute.OooOOOo, d);
                            }
                        }
                    }
                }
            }
            // The result is replaced only after the whole list is copied, so a failure part way
            // leaves the empty bundle in place.
            result = properties;
            O0000000.Oooo0oO(this.OooOo00);
        } catch (RemoteException e) {
            this.OooOo00.OooO00o.OooO00o().OooOOOo().OooO0OO("Failed to get user properties; remote exception", this.OooOOOO, e);
        } finally {
            this.OooOo00.OooO00o.Oooo0oO().Oooo000(this.OooOOoo, result);
        }
    }

    oOO0O00O(O0000000 connection, String appId, String origin, zzq request, boolean includeInternal, com.google.android.gms.internal.measurement.o00O000 callback) {
        this.OooOo00 = connection;
        this.OooOOOO = appId;
        this.OooOOOo = origin;
        this.OooOOo0 = request;
        this.OooOOo = includeInternal;
        this.OooOOoo = callback;
    }
}

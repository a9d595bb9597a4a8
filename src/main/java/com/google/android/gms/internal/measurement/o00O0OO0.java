/*
 * Connects the measurement owner to its service and initializes it. When run, it first asks the
 * owner whether the package name and app id may be forwarded. If the owner refuses, those two
 * values and the tag are set to null. It then creates and stores the service client, or logs and
 * stops if there is none. Otherwise it builds the init parameters from the dynamite module
 * versions and calls initialize with the wrapped context and the first clock reading. It catches
 * exceptions itself, so the base class failure path is not reached for them.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamite.DynamiteModule;

final class o00O0OO0 extends o00Oo00 {
    final o0OoOoOo OooOo0o;
    final String OooOOoo;
    final String OooOo00;
    final Context OooOo0;
    final Bundle OooOo0O;

    o00O0OO0(o0OoOoOo measurement, String packageName, String appId, Context context, Bundle params) {
        super(measurement, true);
        this.OooOo0o = measurement;
        this.OooOOoo = packageName;
        this.OooOo00 = appId;
        this.OooOo0 = context;
        this.OooOo0O = params;
    }

    @Override
    public final void OooO00o() {
        String packageName;
        String appId;
        String tag;
        try {
            // The strings are only forwarded when the owner accepts them.
            if (o0OoOoOo.OooO(this.OooOo0o, this.OooOOoo, this.OooOo00)) {
                appId = this.OooOo00;
                packageName = this.OooOOoo;
                tag = o0OoOoOo.OooOo0O(this.OooOo0o);
            } else {
                packageName = null;
                appId = null;
                tag = null;
            }
            Preconditions.checkNotNull(this.OooOo0);
            o0OoOoOo measurement = this.OooOo0o;
            o0OoOoOo.OooOooO(measurement, measurement.OooOo00(this.OooOo0, true));
            if (o0OoOoOo.OooOOoo(this.OooOo0o) == null) {
                Log.w(o0OoOoOo.OooOo0O(this.OooOo0o), "Failed to connect to measurement client.");
                return;
            }
            int localVersion2 = DynamiteModule.getLocalVersion(this.OooOo0, "com.google.android.gms.measurement.dynamite");
            int otherVersion = DynamiteModule.getRemoteVersion(this.OooOo0, "com.google.android.gms.measurement.dynamite");
            // The higher version is reported, and the flag below is true only when the local
            // version is newer: for example, local 5 and remote 7 give 7 and false.
            int maxVersion = Math.max(localVersion2, otherVersion);
            zzcl initParams = new zzcl(74029L, maxVersion, otherVersion < localVersion2, tag, packageName, appId, this.OooOo0O,
                    com.google.android.gms.measurement.internal.o0OOO0OO.OooO00o(this.OooOo0));
            Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0o))
                    .initialize(com.google.android.gms.dynamic.ObjectWrapper.wrap(this.OooOo0), initParams, this.OooOOOO);
        } catch (Exception e) {
            o0OoOoOo.OooOooo(this.OooOo0o, e, true, false);
        }
    }
}

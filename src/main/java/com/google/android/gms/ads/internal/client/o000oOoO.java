/*
 * Shared converter from an IBinder to an o00O00OO for IMobileAdsSettingManagerCreator: null gives
 * null, a binder registered locally under that descriptor is returned as is, and any other binder
 * is wrapped in a new o00O00OO.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.k40;

public final class o000oOoO implements k40 {

    public static final o000oOoO OooO00o = new o000oOoO();

    private o000oOoO() {
    }

    @Override
    public final Object OooO00o(Object obj) {
        o00O00OO creatorProxy;
        if (obj == null) {
            creatorProxy = null;
        } else {
            // Any non-null argument must be an IBinder; another type fails this cast.
            IBinder binder = (IBinder) obj;
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            if (queryLocalInterface instanceof o00O00OO) {
                creatorProxy = (o00O00OO) queryLocalInterface;
            } else creatorProxy = new o00O00OO(binder);
        }
        return creatorProxy;
    }
}

package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class StringProviderProxy extends o000OO implements o00O00OO {
    StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}

/*
 * Wraps an IBinder in BaseProxy together with a fixed interface descriptor string.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import ipc.base.BaseProxy;

public final class StringProviderProxy extends BaseProxy implements o00O00OO {
    StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}

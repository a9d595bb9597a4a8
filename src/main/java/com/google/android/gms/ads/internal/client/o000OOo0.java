/*
 * Proxy for ICorrelationIdProvider with no calls; it only binds a binder to that descriptor.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BaseProxy;

public final class o000OOo0 extends BaseProxy implements IInterface {

    o000OOo0(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}

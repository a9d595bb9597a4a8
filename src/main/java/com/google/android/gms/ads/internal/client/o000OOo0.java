package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.a9;

/**
 * Remote form of ICorrelationIdProvider. It declares no calls of its own.
 */
public final class o000OOo0 extends a9 implements IInterface {

    o000OOo0(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}

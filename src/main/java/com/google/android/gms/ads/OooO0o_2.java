/*
 * Builds an OooO0OO_2 from nine providers given to the constructor, making one new instance per
 * call of OooO0O0. Most providers are read through bu3.OooO0O0. The context and zzcag providers
 * are instead cast to sb0 and ec0 and read through their OooO00o, so the objects passed in those
 * two slots must really be of those types. The executor is the shared static u40.OooO00o, which is
 * handed to wt3.OooO0O0 before use. The values go to the OooO0OO_2 constructor in a fixed order
 * that must match its parameter list.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.o0ooOOo.OooO00o.OooO0OO_2;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.bu3;
import com.google.android.gms.internal.ads.dg2;
import com.google.android.gms.internal.ads.ec0;
import com.google.android.gms.internal.ads.fd1;
import com.google.android.gms.internal.ads.j23;
import com.google.android.gms.internal.ads.mb0;
import com.google.android.gms.internal.ads.nt3;
import com.google.android.gms.internal.ads.sb0;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.vl2;
import com.google.android.gms.internal.ads.wt3;
import com.google.android.gms.internal.ads.zzcag;

import java.util.concurrent.ScheduledExecutorService;

public final class OooO0o_2 implements nt3 {
    private final bu3 OooO00o;
    private final bu3 OooO0O0;
    private final bu3 OooO0OO;
    private final bu3 OooO0Oo;
    // Stored but not read; the shared value from u40 is passed instead
    private final bu3 OooO0o0;
    private final bu3 OooO0o;
    private final bu3 OooO0oO;
    private final bu3 OooO0oo;
    private final bu3 OooO;

    /**
     * Arguments are stored as given, in parameter order; nothing is checked or read until OooO0O0
     * runs.
     */
    public OooO0o_2(bu3 appConfigProvider, bu3 contextProvider, bu3 adRequestProvider, bu3 signalProvider, bu3 threadProvider, bu3 schedulerProvider, bu3 adInfoProvider, bu3 eventProvider, bu3 zzcagProvider){
        this.OooO00o = appConfigProvider;
        this.OooO0O0 = contextProvider;
        this.OooO0OO = adRequestProvider;
        this.OooO0Oo = signalProvider;
        this.OooO0o0 = threadProvider;
        this.OooO0o = schedulerProvider;
        this.OooO0oO = adInfoProvider;
        this.OooO0oo = eventProvider;
        this.OooO = zzcagProvider;
    }

    @Override
    public final Object OooO0O0(){
        mb0 appConfig = (mb0) OooO00o.OooO0O0();
        // A provider in this slot that is not an sb0 throws ClassCastException here.
        Context context = ((sb0) OooO0O0).OooO00o();
        a6 adRequest = (a6) OooO0OO.OooO0O0();
        dg2 signals = (dg2) OooO0Oo.OooO0O0();
        j23 executor = u40.OooO00o;
        wt3.OooO0O0(executor);
        ScheduledExecutorService scheduler = (ScheduledExecutorService) OooO0o.OooO0O0();
        fd1 adInfo = (fd1) OooO0oO.OooO0O0();
        vl2 events = (vl2) OooO0oo.OooO0O0();
        zzcag parcel = ((ec0) OooO).OooO00o();
        return new OooO0OO_2(appConfig, context, adRequest, signals, executor,
                scheduler, adInfo, events, parcel);
    }
}

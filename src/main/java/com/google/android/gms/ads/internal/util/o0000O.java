/*
 * Loads URLs through one r0 request queue shared by all instances, created on first construction
 * under a static lock. The queue comes from o0OO00O.OooO0O0 when OooO0o_2.OooO00o() is false and
 * the flag ch.o00Ooo0O is on; otherwise it comes from v1.OooO00o. OooO00o queues a plain o000OO
 * request for a URL. OooO0O0 queues an o0000 request with a method, headers and body. Its returned
 * future is also the request's t0 listener, and the failure reporter completes it with null.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.common.util.OooO0o_2;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.n0;
import com.google.android.gms.internal.ads.r0;
import com.google.android.gms.internal.ads.u;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.v1;
import com.google.android.gms.internal.ads.z40;

import java.util.Map;

import vendor.shared.concurrent.future.api.ResultFuture;

public final class o0000O {
    /**
     * OooO0O0 is the lock guarding creation of the shared queue OooO00o, which is set at most
     * once.
     */
    private static final Object OooO0O0 = new Object();
    private static r0 OooO00o;
    @Deprecated
    public static final o0000O00 OooO0OO = new o00000OO();

    public o0000O(Context context) {
        // The application context is used when there is one, so the long-lived shared queue does
        // not hold a shorter-lived context.
        Context context2 = context;
        if (context.getApplicationContext() != null) {
            context2 = context.getApplicationContext();
        }
        Object object = OooO0O0;
        synchronized (object) {
            // The shared request queue is created only once.
            if (OooO00o == null) {
                r0 r02;
                ch.OooO00o(context2);
                if (!OooO0o_2.OooO00o()) {
                    ug flag = ch.o00Ooo0O;
                    boolean bl = (Boolean)com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(flag);
                    if (bl) {
                        r02 = o0OO00O.OooO0O0(context2);
                        OooO00o = r02;
                        return;
                    }
                }
                r02 = v1.OooO00o(context2, null);
                OooO00o = r02;
            }
            return;
        }
    }

    public final ResultFuture OooO00o(String string2) {
        z40 future = new z40();
        o000OO request = new o000OO(string2, null, future);
        // This is an instance method, so the constructor has already set the shared queue; the z40
        // future is handed to the request and returned.
        OooO00o.OooO00o(request);
        return future;
    }

    public final ResultFuture OooO0O0(int n, String string2, Map map, byte[] byArray) {
        o0000O0 callback = new o0000O0(null);
        o0000Ooo failureReporter = new o0000Ooo(this, string2, callback);
        f40 f402 = new f40(null);
        n0 request = new o0000(this, n, string2, callback, failureReporter, byArray, map, f402);
        // When f40.OooOO0O() is true, the request's headers and body are first logged to f40 as a
        // GET. A u thrown while reading them is logged, and the request is still queued.
        if (f40.OooOO0O()) {
            try {
                f402.OooO0Oo(string2, "GET", request.OooOOOo(), request.OooOoo0());
            }
            catch (u u2) {
                i40.OooO0oO(u2.getMessage());
            }
        }
        OooO00o.OooO00o(request);
        return callback;
    }
}

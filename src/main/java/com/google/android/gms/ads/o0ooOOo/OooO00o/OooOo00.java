/*
 * Produces a timed signal-generation future. Each call to OooO0O0 takes a client, a fetcher and a
 * builder from the three injected providers. It sends a GENERATE_SIGNALS request carrying the
 * builder's OooO0OO value, chains the fetcher onto the returned future, and caps the chain with a
 * timeout read from configuration. The class keeps no state beyond the three provider references.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.ads.internal.client.o0OO00O;
import com.google.android.gms.internal.ads.bu3;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dj2;
import com.google.android.gms.internal.ads.ej2;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.kq0;
import com.google.android.gms.internal.ads.nj2;
import com.google.android.gms.internal.ads.nt3;
import com.google.android.gms.internal.ads.ug;

import java.util.concurrent.TimeUnit;

public final class OooOo00 implements nt3 {
    private final bu3 OooO00o;
    private final bu3 OooO0O0;
    private final bu3 OooO0OO;

    public OooOo00(bu3 client, bu3 inputs, bu3 info) {
        this.OooO00o = client;
        this.OooO0O0 = inputs;
        this.OooO0OO = info;
    }

    @Override
    public final Object OooO0O0() {
        ej2 signalClient = (nj2) this.OooO00o.OooO0O0();
        // The second provider must be an Oooo0 and the third a kq0, or these casts throw
        // ClassCastException.
        Oooo000 signalFetcher = ((Oooo0) this.OooO0O0).OooO0O0();
        jq0 builder = ((kq0) this.OooO0OO).OooO0O0();

        dj2 outgoingFuture = signalClient.OooO0O0(gj2.GENERATE_SIGNALS, builder.OooO0OO());
        dj2 chainedFuture = outgoingFuture.OooO0o(signalFetcher);

        // Timeout in seconds comes from a configuration flag
        ug timeoutFlag = ch.o00oOOOo;
        // The flag value is unboxed on the next line, so a null value would throw
        // NullPointerException.
        Integer timeoutSeconds = (Integer) o0OO00O.OooO0OO().OooO0O0(timeoutFlag);
        dj2 timeoutFuture = chainedFuture.OooO(timeoutSeconds.intValue(), TimeUnit.SECONDS);

        return timeoutFuture.OooO00o();
    }
}

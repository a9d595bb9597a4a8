/*
 * Turns an InputStream into an o000oOoO wrapped by z13.OooO0oo, and attaches the JSON text of the
 * OooOOOO Bundle from the stored zzbun.
 */
package com.google.android.gms.ads;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.o0ooOOo;
import com.google.android.gms.ads.o0ooOOo.OooO00o.o000oOoO;
import com.google.android.gms.internal.ads.f13;
import com.google.android.gms.internal.ads.z13;
import com.google.android.gms.internal.ads.zzbun;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class OooOo implements f13 {
    public final zzbun OooO00o;

    public OooOo(zzbun extras){
        this.OooO00o = extras;
    }

    @Override
    public final ListenableFuture OooO00o(Object extra) throws IOException {
        zzbun params = this.OooO00o;
        // The argument must be an InputStream or this cast throws ClassCastException; the reader
        // decodes it with the platform default charset.
        InputStream inputStream = (InputStream) extra;
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream));
        o000oOoO signalResponse = new o000oOoO(reader);
        Bundle bundleExtra = params.OooOOOO;
        try {
            // o0ooOOo.OooO0O0().OooOO0 converts the Bundle and its JSON is stored as text; only a
            // JSONException leads to the fallback below.
            signalResponse.OooO0O0 = o0ooOOo.OooO0O0().OooOO0(bundleExtra).toString();
        } catch (JSONException e) {
            // Fall back to an empty JSON object
            signalResponse.OooO0O0 ="{}";
        }
        return z13.OooO0oo(signalResponse);
    }
}

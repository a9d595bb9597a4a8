/*
 * Applies a bundle with a timestamp through the sink's Oooo000 only when OooOoOO().OooOOo() is
 * null or empty. In any other case it logs that only developer consent is used and drops the
 * bundle. The fields are public and final, so each instance carries one fixed request.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

public final class oOOoOOO0 implements Runnable {
    public final oO0OO00 OooOOOO;
    public final Bundle OooOOOo;
    public final long OooOOo0;

    @Override
    public final void run() {
        oO0OO00 sink = this.OooOOOO;
        Bundle bundle = this.OooOOOo;
        long timestamp = this.OooOOo0;
        if (TextUtils.isEmpty(sink.OooO00o.OooOoOO().OooOOo())) {
            // TextUtils.isEmpty treats null and an empty string alike, so both reach this call;
            // the middle argument is always 0.
            sink.Oooo000(bundle, 0, timestamp);
        } else {
            sink.OooO00o.OooO00o().OooOo0O().OooO00o("Using developer consent only; google app id found");
        }
    }

    public oOOoOOO0(oO0OO00 sink, Bundle bundle, long timestamp) {
        this.OooOOOO = sink;
        this.OooOOOo = bundle;
        this.OooOOo0 = timestamp;
    }
}
